/*
 * Collects an international booking and serializes it to XML under the root element request. The
 * booking covers contact data, delivery or self-pickup details, approval and policy-breach
 * reasons, a passenger list and an insurance list. Passengers are written as cjrdx and insurance
 * entries as bxdx. Unlike the other request classes, it builds XStream with a custom
 * XmlFriendlyReplacer so that underscores in field names are written unchanged. Nothing here
 * checks the delivery fields against the pickup fields: whichever are set appear in the XML, and
 * unset ones are left out.
 */
package cn.fenritor.android.flight.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.flight.entity.FlightInternationalBookTicketRequestInsuranceInfo;
import cn.fenritor.android.flight.entity.FlightInternationalBookTicketRequestPassengerInfo;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.XmlFriendlyReplacer;
import com.thoughtworks.xstream.io.xml.XppDriver;

import java.util.List;

/**
 * 
 * @ClassName:FlightInternationalBookTicketRequest
 * @Description:国际预定
 * @PackageName:cn.fenritor.android.flight.request
 */

public class FlightInternationalBookTicketRequest extends BaseRequest {
	private String sid;// 搜索ID
	private String cwid;// 舱位ID
	private String lxrsj;// 联系人手机
	private String lxrxm;// 联系人姓名
	/**
	 * pslx is stored as given. No code here ties its value to the pickup fields (zqrq, zqsj) or
	 * the delivery fields (psrq, pssj, psdz), so the caller decides which group to fill.
	 */
	private String pslx;// 配送类型
	private String sjr;// 收件人
	private String yzbm;// 邮政编码
	private String sjdz;// 收件地址
	private String sjrdh;// 收件人电话
	private String zqrq;// 自取日期
	private String zqsj;// 自取时间
	private String psrq;// 配送日期
	private String pssj;// 配送时间
	private String psdz;// 配送地址
	private String expc;// expc
	/**
	 * The underscore in this name is why toXML uses a custom replacer. Renaming the field changes
	 * the element name the XML carries.
	 */
	private String vip_tssp;// VIP特殊商品价格计算
	private String cllx;// 材料类型
	private String bz;// 备注
	private String xmdh;// 项目代号
	private String hcid;// 航次ID
	private String zcid;// 指针id
	private String ccsxsm;// 仓位属性说明
	private String spdh;// 审批单号
	private String wbyybh;// 违背原因编号
	private String wbyysm;// 违背原因说明
	private String kdgs;// kdgs
	private String pssf;// pssf
	private String pscs;// pscs
	private String psqx;// psqx
	private String lxryx;// 联系人邮箱

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getHcid() {
		return hcid;
	}

	public void setHcid(String hcid) {
		this.hcid = hcid;
	}

	public String getCwid() {
		return cwid;
	}

	public void setCwid(String cwid) {
		this.cwid = cwid;
	}

	public String getZcid() {
		return zcid;
	}

	public void setZcid(String zcid) {
		this.zcid = zcid;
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

	public String getVip_tssp() {
		return vip_tssp;
	}

	public void setVip_tssp(String vip_tssp) {
		this.vip_tssp = vip_tssp;
	}

	/**
	 * Both lists are kept by reference as passed to their setters. Although declared mid-class,
	 * they serialize like the other fields: one container element each, or nothing while null.
	 */
	private List<FlightInternationalBookTicketRequestPassengerInfo> cjrjh;// 乘机人集合
	private List<FlightInternationalBookTicketRequestInsuranceInfo> bxjh;// 保险集合

	public List<FlightInternationalBookTicketRequestPassengerInfo> getCjrjh() {
		return cjrjh;
	}

	public void setCjrjh(
			List<FlightInternationalBookTicketRequestPassengerInfo> cjrjh) {
		this.cjrjh = cjrjh;
	}

	public List<FlightInternationalBookTicketRequestInsuranceInfo> getBxjh() {
		return bxjh;
	}

	public void setBxjh(
			List<FlightInternationalBookTicketRequestInsuranceInfo> bxjh) {
		this.bxjh = bxjh;
	}

	@Override
	public String toXML() {
		// XmlFriendlyReplacer("__", "_") sets the replacement for '$' to "__" and for '_' to "_".
		// With XStream's default replacer, vip_tssp would be written as vip__tssp; with this one
		// it stays vip_tssp.
		XStream xStream = new XStream(new XppDriver(
				new XmlFriendlyReplacer("__", "_")));
		// The root alias uses this.getClass(), so a subclass instance would also be written under
		// request.
		xStream.alias("request", this.getClass());
		xStream.alias("cjrdx",
				FlightInternationalBookTicketRequestPassengerInfo.class);
		// Without the cjrdx and bxdx aliases, list entries would carry fully qualified class
		// names. An empty bxjh writes an empty element, while a null one writes none.
		xStream.alias("bxdx",
				FlightInternationalBookTicketRequestInsuranceInfo.class);
		return xStream.toXML(this);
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

	public String getKdgs() {
		return kdgs;
	}

	public void setKdgs(String kdgs) {
		this.kdgs = kdgs;
	}

	public String getPssf() {
		return pssf;
	}

	public void setPssf(String pssf) {
		this.pssf = pssf;
	}

	public String getPscs() {
		return pscs;
	}

	public void setPscs(String pscs) {
		this.pscs = pscs;
	}

	public String getPsqx() {
		return psqx;
	}

	public void setPsqx(String psqx) {
		this.psqx = psqx;
	}

	public String getLxryx() {
		return lxryx;
	}

	public void setLxryx(String lxryx) {
		this.lxryx = lxryx;
	}

}
