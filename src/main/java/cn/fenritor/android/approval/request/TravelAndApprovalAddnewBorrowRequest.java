/*
 * Collects the fields of a new loan request as strings, plus a list of attachments, and serializes
 * them to XML. Callers set what they need and then call toXML. Null fields produce no element, and
 * each attachment is written as fjdx under a request root, as in
 * TravelAndApprovalAddSupplyRequest.
 */
package cn.fenritor.android.approval.request;

import cn.fenritor.android.approval.entity.TravelAndApprovalAddpicinfos;
import cn.fenritor.android.commonly.request.BaseRequest;

import com.thoughtworks.xstream.XStream;

import java.util.List;

public class TravelAndApprovalAddnewBorrowRequest  extends BaseRequest {
	private String 								jzlx; 				//借支类型 
	private String 								jzsy; 				//借支事由 
	private String 								jzid ; 				//借支ID 
	private String 								jzsm ; 				//借支说明 
	private String 								czlx ; 				//操作类型 1.保存 2.提交
	
	private String 								sqdh ; 				//申请单号 
	private String 								clsx ; 				//处理顺序 
	private String 								jkr; 				//票据抬头 
	/**
	 * Held as text: an amount like "500.00" is sent as set, with no check that it parses as a
	 * number.
	 */
	private String 								jkje; 				//借款金额
	private List<TravelAndApprovalAddpicinfos> 	fjjh; 				//附件集合 
	
	
	
	public List<TravelAndApprovalAddpicinfos> getFjjh() {
		return fjjh;
	}

	public void setFjjh(List<TravelAndApprovalAddpicinfos> fjjh) {
		this.fjjh = fjjh;
	}

	public String getJzlx() {
		return jzlx;
	}

	public void setJzlx(String jzlx) {
		this.jzlx = jzlx;
	}

	public String getJzsy() {
		return jzsy;
	}

	public void setJzsy(String jzsy) {
		this.jzsy = jzsy;
	}

	public String getJzid() {
		return jzid;
	}

	public void setJzid(String jzid) {
		this.jzid = jzid;
	}

	public String getJzsm() {
		return jzsm;
	}

	public void setJzsm(String jzsm) {
		this.jzsm = jzsm;
	}

	public String getCzlx() {
		return czlx;
	}

	public void setCzlx(String czlx) {
		this.czlx = czlx;
	}

	public String getSqdh() {
		return sqdh;
	}

	public void setSqdh(String sqdh) {
		this.sqdh = sqdh;
	}

	public String getClsx() {
		return clsx;
	}

	public void setClsx(String clsx) {
		this.clsx = clsx;
	}

	public String getJkr() {
		return jkr;
	}

	public void setJkr(String jkr) {
		this.jkr = jkr;
	}

	public String getJkje() {
		return jkje;
	}

	public void setJkje(String jkje) {
		this.jkje = jkje;
	}

	@Override
	public String toXML() {
		// The aliases are registered on a new XStream on each call. Dropping the fjdx alias would
		// change the element name the attachments carry in the XML.
		XStream xStream = new XStream();
		xStream.alias("fjdx",TravelAndApprovalAddpicinfos.class);
		xStream.alias("request", TravelAndApprovalAddnewBorrowRequest.class);
		return xStream.toXML(this);
	}
	
}
