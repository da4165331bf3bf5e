/*
 * Holds the fields of a new application and turns itself into XML with XStream in toXML. Callers
 * fill it through the setters, including the traveller, itinerary and attachment lists, and then
 * call toXML. Each field becomes an element named after the field. The aliases give each list item
 * and the root element a short tag instead of a fully qualified class name.
 */
package cn.fenritor.android.approval.request;

import cn.fenritor.android.approval.entity.TravalAndApprovalAddApplyPriceTypeModel;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyCcbzinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyLiveinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyOtherinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyPeopleinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTrafficinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTravelinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTreatinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddpicinfos;
import cn.fenritor.android.commonly.request.BaseRequest;

import com.thoughtworks.xstream.XStream;

import java.util.List;

/**
 * 申请单新增请求
 */
public class TravelAndApprovalAddApplyRequest extends BaseRequest {
	/**
	 * toXML writes each field name as its own element name, so renaming a field changes the
	 * element the receiver sees. XStream leaves fields that are still null out of the output.
	 */
	private String sfdc;
	/**
	 * 申请单名称
	 */
	private String ccsqdbt;
	/**
	 * 申请单号
	 */
	private String sqdh;
	private String sftssp;

	/**
	 * 特殊审批说明
	 */
	private String tsspsm;

	/**
	 * 附件集合
	 */
	private List<TravelAndApprovalAddpicinfos> fjjh;
	/**
	 * 成本中心
	 */
	private String cbzx;

	/**
	 * 出发地
	 */
	private String cfd;
	/**
	 * 目的地
	 */
	private String mdd;
	/**
	 * 出差开始日期
	 */
	private String ccrqs;
	/**
	 * 出差结束日期
	 */
	private String ccrqz;
	/**
	 * 费用预算总金额
	 */
	private String fyyshj;
	private String czlx;
	private String cllx;

	/**
	 * 项目代码
	 */
	private String xmdh;
	private String clsx;
	/**
	 * 借支金额
	 */
	private String jzje;
	/**
	 * 出行人集合
	 */
	private List<TravelAndApprovalAddApplyPeopleinfos> cxrjh;
	/**
	 * 行程集合
	 */
	private List<TravelAndApprovalAddApplyTravelinfos> xcjh;
	/**
	 * 出发地id
	 */
	private String cfdid;
	/**
	 * 目的地id
	 */
	private String mddid;

	/**
	 * With XStream's default name coder, an underscore in a field name is written doubled, so this
	 * field appears as vip__tssp in the XML.
	 */
	private String vip_tssp;

	public String getVip_tssp() {
		return vip_tssp;
	}

	public void setVip_tssp(String vip_tssp) {
		this.vip_tssp = vip_tssp;
	}


	public String getSfdc() {
		return sfdc;
	}

	public void setSfdc(String sfdc) {
		this.sfdc = sfdc;
	}

	public String getTsspsm() {
		return tsspsm;
	}

	public void setTsspsm(String tsspsm) {
		this.tsspsm = tsspsm;
	}

	/**
	 * Returns the stored list itself, so changes the caller makes to it show up in the next toXML.
	 */
	public List<TravelAndApprovalAddpicinfos> getFjjh() {
		return fjjh;
	}


	public void setFjjh(List<TravelAndApprovalAddpicinfos> fjjh) {
		this.fjjh = fjjh;
	}


	public String getCcsqdbt() {
		return ccsqdbt;
	}

	public void setCcsqdbt(String ccsqdbt) {
		this.ccsqdbt = ccsqdbt;
	}

	public String getSqdh() {
		return sqdh;
	}

	public void setSqdh(String sqdh) {
		this.sqdh = sqdh;
	}

	public String getSftssp() {
		return sftssp;
	}

	public void setSftssp(String sftssp) {
		this.sftssp = sftssp;
	}

	public String getCbzx() {
		return cbzx;
	}

	public void setCbzx(String cbzx) {
		this.cbzx = cbzx;
	}

	public String getCfd() {
		return cfd;
	}

	public void setCfd(String cfd) {
		this.cfd = cfd;
	}

	public String getMdd() {
		return mdd;
	}

	public void setMdd(String mdd) {
		this.mdd = mdd;
	}

	public String getFyyshj() {
		return fyyshj;
	}

	public void setFyyshj(String fyyshj) {
		this.fyyshj = fyyshj;
	}

	public String getCzlx() {
		return czlx;
	}

	public void setCzlx(String czlx) {
		this.czlx = czlx;
	}

	public String getCllx() {
		return cllx;
	}

	public void setCllx(String cllx) {
		this.cllx = cllx;
	}

	public String getXmdh() {
		return xmdh;
	}

	public void setXmdh(String xmdh) {
		this.xmdh = xmdh;
	}

	public String getClsx() {
		return clsx;
	}

	public void setClsx(String clsx) {
		this.clsx = clsx;
	}

	public String getJzje() {
		return jzje;
	}

	public void setJzje(String jzje) {
		this.jzje = jzje;
	}

	public List<TravelAndApprovalAddApplyPeopleinfos> getCxrjh() {
		return cxrjh;
	}

	public void setCxrjh(List<TravelAndApprovalAddApplyPeopleinfos> cxrjh) {
		this.cxrjh = cxrjh;
	}

	public List<TravelAndApprovalAddApplyTravelinfos> getXcjh() {
		return xcjh;
	}

	public void setXcjh(List<TravelAndApprovalAddApplyTravelinfos> xcjh) {
		this.xcjh = xcjh;
	}

	public String getCfdid() {
		return cfdid;
	}

	public void setCfdid(String cfdid) {
		this.cfdid = cfdid;
	}

	public String getMddid() {
		return mddid;
	}

	public void setMddid(String mddid) {
		this.mddid = mddid;
	}

	public String getCcrqs() {
		return ccrqs;
	}

	public void setCcrqs(String ccrqs) {
		this.ccrqs = ccrqs;
	}

	public String getCcrqz() {
		return ccrqz;
	}

	public void setCcrqz(String ccrqz) {
		this.ccrqz = ccrqz;
	}

	@Override
	public String toXML(){
		// A new XStream is built on every call, so the aliases below apply only to this call and
		// calls share no state.
		XStream xStream=new XStream();
		// An alias applies to every instance of its class met while walking the object graph. That
		// includes instances nested inside list entries, so classes not held directly by a field
		// here still get short tags, for example each cxrjh entry is written as a cxrdx element.
		xStream.alias("cxrdx", TravelAndApprovalAddApplyPeopleinfos.class);
		xStream.alias("xcdx", TravelAndApprovalAddApplyTravelinfos.class);
		xStream.alias("jtxcdx", TravelAndApprovalAddApplyTrafficinfos.class);
		xStream.alias("zsxcdx", TravelAndApprovalAddApplyLiveinfos.class);
		xStream.alias("zdfdx", TravelAndApprovalAddApplyTreatinfos.class);
		xStream.alias("qtxcdx", TravelAndApprovalAddApplyOtherinfos.class);
		xStream.alias("ccbzdx", TravelAndApprovalAddApplyCcbzinfos.class);
		xStream.alias("fjdx", TravelAndApprovalAddpicinfos.class);
		xStream.alias("rcdx", TravalAndApprovalAddApplyPriceTypeModel.class);
		// Without this alias, the root element would carry the fully qualified class name instead
		// of request.
		xStream.alias("request", TravelAndApprovalAddApplyRequest.class);
		// Fields inherited from BaseRequest are written too, alongside the ones declared here.
		return xStream.toXML(this);
	}

}
