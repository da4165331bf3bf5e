/*
 * Carries an operation type plus application, reimbursement, loan and linked-order identifiers as
 * plain strings, with getters and setters and no logic. No toXML override is declared here, so
 * serialization is left to BaseRequest.
 */
package cn.fenritor.android.approval.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class TravelAndApprovalDeleteListRequest extends BaseRequest {
	
	private String 				czlx; 				//操作类型 
	private String 				sqdh ; 				//申请单号 
	private String 				bxdh; 				//报销单号 
	private String 				jzid ; 				//借支id 
	private String 				bldh ; 				//关联申请单或代订单单号 
	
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
	public String getBxdh() {
		return bxdh;
	}
	public void setBxdh(String bxdh) {
		this.bxdh = bxdh;
	}
	public String getJzid() {
		return jzid;
	}
	public void setJzid(String jzid) {
		this.jzid = jzid;
	}
	public String getBldh() {
		return bldh;
	}
	public void setBldh(String bldh) {
		this.bldh = bldh;
	} 
	
	
}
