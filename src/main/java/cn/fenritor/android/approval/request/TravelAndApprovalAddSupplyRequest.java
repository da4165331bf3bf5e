/*
 * Holds the fields of an expense supplement entry as plain strings, from trip places and dates to
 * invoice, order and amount data, plus a list of attachments, and turns them into XML. Callers
 * fill it through the setters in any order and then call toXML, which writes every non-null field
 * of the object, inherited ones included, under a request root element. No parsing, range check or
 * formatting happens here. The attachment list is stored by reference, not copied.
 */
package cn.fenritor.android.approval.request;

import cn.fenritor.android.approval.entity.TravelAndApprovalAddpicinfos;
import cn.fenritor.android.commonly.request.BaseRequest;

import com.thoughtworks.xstream.XStream;

import java.util.List;

public class TravelAndApprovalAddSupplyRequest extends BaseRequest {

	private String 							fpdm;			//发票代码
	private String 							blrid; 			//办理人ID
	private String 							bllx; 			//办理类型
	private String 							cfdid; 			//出发地ID
	private String 							cfdmc; 			//出发地名称
	private String 							mddid; 			//目的地ID 
	
	private String 							mddmc; 			//目的地名称 
	private String 							xcrqs; 			//行程日起始 
	private String 							xcrqz; 			//行程日终止 
	private String 							xcsm; 			//行程说明 
	private String 							bxlx; 			//报销类型 1因公 2因私
	
	
	private String 							bldh; 			//关联申请单或代办单单号 
	/**
	 * The codes documented here (0 save, 1 submit) differ from those documented for czlx in
	 * TravelAndApprovalAddnewBorrowRequest (1 save, 2 submit), so pick the value for this class
	 * specifically.
	 */
	private String 							czlx; 			//操作类型 0 保存 1提交 
	private String 							fws; 			//附单号 
	private String 							fph; 			//发票号 
	private String 							ddbh; 			//订单编号 
	
	private String 							xflx; 			//消费类型 
	/**
	 * Kept as text and sent exactly as set: a value such as "12.50" reaches the XML unchanged,
	 * with no rounding or numeric check in this class.
	 */
	private String 							fyfsje; 		//费用发生金额 
	private String 							fyfssj; 		//费用发生时间
	private String 							sqdh; 			//申请单号 
	private String 							cbzx; 			//成本中心 
	
	
	private String 							xm; 			//授课标题 
	private String 							bxdh; 			//报销单号 
	private String 							bxje; 			//报销金额 
	private String 							fysm; 			//费用说明 
	private String 							sfxybx; 		//是否需要报销 
	
	
	/**
	 * A null list writes no fjjh element at all, while an empty list writes an empty one; each
	 * entry becomes an fjdx element.
	 */
	private List<TravelAndApprovalAddpicinfos> 	fjjh; 			//附件集合 
	
	/**
	 * Returns the stored list itself, so later changes the caller makes to it are what toXML
	 * serializes.
	 */
	public List<TravelAndApprovalAddpicinfos> getFjjh() {
		return fjjh;
	}

	public void setFjjh(List<TravelAndApprovalAddpicinfos> fjjh) {
		this.fjjh = fjjh;
	}

	public String getFpdm() {
		return fpdm;
	}

	public void setFpdm(String fpdm) {
		this.fpdm = fpdm;
	}

	public String getBlrid() {
		return blrid;
	}

	public void setBlrid(String blrid) {
		this.blrid = blrid;
	}

	public String getBllx() {
		return bllx;
	}

	public void setBllx(String bllx) {
		this.bllx = bllx;
	}

	public String getCfdid() {
		return cfdid;
	}

	public void setCfdid(String cfdid) {
		this.cfdid = cfdid;
	}

	public String getCfdmc() {
		return cfdmc;
	}

	public void setCfdmc(String cfdmc) {
		this.cfdmc = cfdmc;
	}

	public String getMddid() {
		return mddid;
	}

	public void setMddid(String mddid) {
		this.mddid = mddid;
	}

	public String getMddmc() {
		return mddmc;
	}

	public void setMddmc(String mddmc) {
		this.mddmc = mddmc;
	}

	public String getXcrqs() {
		return xcrqs;
	}

	public void setXcrqs(String xcrqs) {
		this.xcrqs = xcrqs;
	}

	public String getXcrqz() {
		return xcrqz;
	}

	public void setXcrqz(String xcrqz) {
		this.xcrqz = xcrqz;
	}

	public String getXcsm() {
		return xcsm;
	}

	public void setXcsm(String xcsm) {
		this.xcsm = xcsm;
	}

	public String getBxlx() {
		return bxlx;
	}

	public void setBxlx(String bxlx) {
		this.bxlx = bxlx;
	}

	public String getBldh() {
		return bldh;
	}

	public void setBldh(String bldh) {
		this.bldh = bldh;
	}

	public String getCzlx() {
		return czlx;
	}

	public void setCzlx(String czlx) {
		this.czlx = czlx;
	}

	public String getFws() {
		return fws;
	}

	public void setFws(String fws) {
		this.fws = fws;
	}

	public String getFph() {
		return fph;
	}

	public void setFph(String fph) {
		this.fph = fph;
	}

	public String getDdbh() {
		return ddbh;
	}

	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}

	public String getXflx() {
		return xflx;
	}

	public void setXflx(String xflx) {
		this.xflx = xflx;
	}

	public String getFyfsje() {
		return fyfsje;
	}

	public void setFyfsje(String fyfsje) {
		this.fyfsje = fyfsje;
	}

	public String getFyfssj() {
		return fyfssj;
	}

	public void setFyfssj(String fyfssj) {
		this.fyfssj = fyfssj;
	}

	public String getSqdh() {
		return sqdh;
	}

	public void setSqdh(String sqdh) {
		this.sqdh = sqdh;
	}

	public String getCbzx() {
		return cbzx;
	}

	public void setCbzx(String cbzx) {
		this.cbzx = cbzx;
	}

	public String getXm() {
		return xm;
	}

	public void setXm(String xm) {
		this.xm = xm;
	}

	public String getBxdh() {
		return bxdh;
	}

	public void setBxdh(String bxdh) {
		this.bxdh = bxdh;
	}

	public String getBxje() {
		return bxje;
	}

	public void setBxje(String bxje) {
		this.bxje = bxje;
	}

	public String getFysm() {
		return fysm;
	}

	public void setFysm(String fysm) {
		this.fysm = fysm;
	}

	public String getSfxybx() {
		return sfxybx;
	}

	public void setSfxybx(String sfxybx) {
		this.sfxybx = sfxybx;
	}

	@Override
	public String toXML() {
		// A fresh XStream is built on every call, so the aliases below apply only to this
		// serialization.
		XStream xStream = new XStream();
		// Without these aliases XStream names elements after the fully qualified class names; with
		// them each attachment is written as fjdx and the root as request.
		xStream.alias("fjdx",TravelAndApprovalAddpicinfos.class);
		xStream.alias("request", TravelAndApprovalAddSupplyRequest.class);
		return xStream.toXML(this);
	}

	
}
