/*
 * Collects what is needed to book a flight ticket (contact, project and approval references,
 * travel type, passenger, itinerary and insurance lists, and delivery or self-pickup details) and
 * serializes it with XStream. Callers fill the fields through the setters and call toXML. toXML
 * emits a root element named request with one child element per non-null field, named after the
 * field. The three lists become wrapper elements whose items are renamed by alias, and a fourth
 * alias covers a type that has no field of its own here.
 */
package cn.fenritor.android.flight.request.b2grequest;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.flight.entity.FlightBookTicketContactInsuranceInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightBookTicketContactInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightBookTicketContactTravelInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightBookTicketTravelInfo;

import com.thoughtworks.xstream.XStream;

import java.util.List;

/**
 * Getters and setters only read or replace a field, and lists are stored by reference, so changes
 * a caller makes to a list after setCjrjh, setHcjh or setBxjh still show up in the next toXML.
 */
public class FlightBookTicketRequest extends BaseRequest {
	
	private String lxrxm;//联系人姓名*	
	private String lxrsj;//联系人手机*	
	private String kdgs;//开票公司****
	private String lxryx;//联系人邮箱
	private String xmdh;//项目代号。(该订单属于该项目)*	
	private String ccsxsm;
	private String spdh;//审批单号。(该审批单已经被审批通过)*
	private String wbyybh;//外部订单原因代码(查询外部订单原因列表)	
	private String wbyysm;//外部订单原因说明(查询外部订单原因列表)	
	private String bz;//备注
	private String cllx;//差旅类型：me--个人因公，mp--个人因私，ce--公司因公，cp--公司因私
	/**
	 * Passenger list; toXML writes each FlightBookTicketContactInfo item as a cjrdx element inside
	 * cjrjh.
	 */
	private List<FlightBookTicketContactInfo> cjrjh;	
	/**
	 * Each FlightBookTicketTravelInfo item is written as an hcdx element inside the hcjh element.
	 */
	private List<FlightBookTicketTravelInfo> hcjh;//航程集合*
	private String psrq;//配送日期yyyy-MM-dd
	private String pssj;//配送时间（上午、下午、或0800-1200  1200-0200   2000-0800）	
	private String yzbm;//邮政编码	
	private String sjdz;//收件地址*
	private String sjrdh;//收件人电话
	private String pscs;//配送城市*	
	private String pssf;//配送省份*	
	private String psdz;//配送地址*	
	private String psqx;//配送区县(该参数目前设置为可选)
	/**
	 * Nothing here ties pslx to the fields that are filled in: setting both the delivery fields
	 * and the self-pickup fields zqrq and zqsj is not prevented, and every non-null one is
	 * serialized.
	 */
	private String pslx;//配送类型 1-自取 2-快递
	private String sjr;//收件人
	private String zqrq;//自取日期 yyyy-MM-dd
	private String zqsj;//自取时间（上午、下午、或0800-1200  1200-0200   2000-0800）
	private String expc;//是否是外部系统的EXPC订单号 ·     N -否；Y 是
	/**
	 * Each insurance item is written as a bxdx element inside bxjh.
	 */
	private List<FlightBookTicketContactInsuranceInfo> bxjh;//保险集合*
	private String vip_tssp;//是否试单 ·是是 ,否否,必传参数

	public List<FlightBookTicketTravelInfo> getHcjh() {
		return hcjh;
	}
	public void setHcjh(List<FlightBookTicketTravelInfo> hcjh) {
		this.hcjh = hcjh;
	}	
	public String getCllx() {
		return cllx;
	}
	public void setCllx(String cllx) {
		this.cllx = cllx;
	}
	public String getBz() {
		return bz;
	}
	public void setBz(String bz) {
		this.bz = bz;
	}
	public String getXmdh() {
		return xmdh;
	}
	public void setXmdh(String xmdh) {
		this.xmdh = xmdh;
	}
	public String getCcsxsm() {
		return ccsxsm;
	}
	public void setCcsxsm(String ccsxsm) {
		this.ccsxsm = ccsxsm;
	}
	public String getSpdh() {
		return spdh;
	}
	public void setSpdh(String spdh) {
		this.spdh = spdh;
	}
	public String getWbyybh() {
		return wbyybh;
	}
	public void setWbyybh(String wbyybh) {
		this.wbyybh = wbyybh;
	}
	public String getWbyysm() {
		return wbyysm;
	}
	public void setWbyysm(String wbyysm) {
		this.wbyysm = wbyysm;
	}
	public String getLxrsj() {
		return lxrsj;
	}
	public void setLxrsj(String lxrsj) {
		this.lxrsj = lxrsj;
	}
	public String getLxrxm() {
		return lxrxm;
	}
	public void setLxrxm(String lxrxm) {
		this.lxrxm = lxrxm;
	}
	public String getPslx() {
		return pslx;
	}
	public void setPslx(String pslx) {
		this.pslx = pslx;
	}
	public String getSjr() {
		return sjr;
	}
	public void setSjr(String sjr) {
		this.sjr = sjr;
	}
	public String getYzbm() {
		return yzbm;
	}
	public void setYzbm(String yzbm) {
		this.yzbm = yzbm;
	}
	public String getSjdz() {
		return sjdz;
	}
	public void setSjdz(String sjdz) {
		this.sjdz = sjdz;
	}
	
	public String getSjrdh() {
		return sjrdh;
	}
	public void setSjrdh(String sjrdh) {
		this.sjrdh = sjrdh;
	}
	public String getZqrq() {
		return zqrq;
	}
	public void setZqrq(String zqrq) {
		this.zqrq = zqrq;
	}
	public String getZqsj() {
		return zqsj;
	}
	public void setZqsj(String zqsj) {
		this.zqsj = zqsj;
	}
	public String getPsrq() {
		return psrq;
	}
	public void setPsrq(String psrq) {
		this.psrq = psrq;
	}
	public String getPssj() {
		return pssj;
	}
	public void setPssj(String pssj) {
		this.pssj = pssj;
	}
	

	public String getPsdz() {
		return psdz;
	}
	public void setPsdz(String psdz) {
		this.psdz = psdz;
	}
	
	public String getExpc() {
		return expc;
	}
	public void setExpc(String expc) {
		this.expc = expc;
	}

	public List<FlightBookTicketContactInfo> getCjrjh() {
		return cjrjh;
	}
	public void setCjrjh(List<FlightBookTicketContactInfo> cjrjh) {
		this.cjrjh = cjrjh;
	}
	public List<FlightBookTicketContactInsuranceInfo> getBxjh() {
		return bxjh;
	}
	public void setBxjh(List<FlightBookTicketContactInsuranceInfo> bxjh) {
		this.bxjh = bxjh;
	}
	
	@Override
	public String toXML() {
		// A new XStream per call keeps these aliases from being shared with other request types
		// serialized elsewhere.
		XStream xStream=new XStream();
		xStream.alias("request", getClass());
		xStream.alias("hcdx", FlightBookTicketTravelInfo.class);
		xStream.alias("cjrdx", FlightBookTicketContactInfo.class);
		// No field in this class has type FlightBookTicketContactTravelInfo; the alias clxxdx
		// applies to any instance of it met while serializing the nested list items.
		xStream.alias("clxxdx", FlightBookTicketContactTravelInfo.class);				
		xStream.alias("bxdx", FlightBookTicketContactInsuranceInfo.class);
		// Null fields are omitted from the output, while an empty list still produces its empty
		// wrapper element; fields are written under their Java names, so renaming a field changes
		// the produced XML.
		return xStream.toXML(this);
	}
	public String getKdgs() {
		return kdgs;
	}
	public void setKdgs(String kdgs) {
		this.kdgs = kdgs;
	}
	public String getLxryx() {
		return lxryx;
	}
	public void setLxryx(String lxryx) {
		this.lxryx = lxryx;
	}
	
	public String getPscs() {
		return pscs;
	}
	public void setPscs(String pscs) {
		this.pscs = pscs;
	}
	public String getPssf() {
		return pssf;
	}
	public void setPssf(String pssf) {
		this.pssf = pssf;
	}
	public String getPsqx() {
		return psqx;
	}
	public void setPsqx(String psqx) {
		this.psqx = psqx;
	}
	public String getVip_tssp() {
		return vip_tssp;
	}
	public void setVip_tssp(String vip_tssp) {
		this.vip_tssp = vip_tssp;
	}
	
	
	
}
