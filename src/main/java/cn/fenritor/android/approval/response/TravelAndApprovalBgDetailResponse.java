/*
 * Holds the detail of one change to an application: change id, application number, reason,
 * approval state and name, two permission flags, the application object ccsqddx and the bgsxjh
 * list of changed attributes. All accessors store and return values as given. The nested object
 * and list stay null until set and are shared by reference with whoever set them.
 */
package cn.fenritor.android.approval.response;

import cn.fenritor.android.approval.entity.TravelAndApprovalBgApplyinfo;
import cn.fenritor.android.approval.entity.TravelAndApprovalBgdxinfo;
import cn.fenritor.android.commonly.response.BaseResponse;

import java.util.List;

public class TravelAndApprovalBgDetailResponse extends BaseResponse {

	private String bgid;//变更编号
	private String sqdh;//申请单号
	private String bgyy;//变更原因
	private String sfkss;//是否可实时
	private String sfksc;//是否可收藏
	private String spzt;//审批状态
	private String spztmc;//审批状态名称
	/**
	 * A single object, not a list, so one change detail carries exactly one application.
	 */
	private TravelAndApprovalBgApplyinfo ccsqddx;//出差申请单对象
	/**
	 * List of TravelAndApprovalBgdxinfo entries; it may be null, and the getter gives the caller
	 * the same list object.
	 */
	private List<TravelAndApprovalBgdxinfo> bgsxjh;//变更属性集合
	
	public String getBgyy() {
		return bgyy;
	}
	public void setBgyy(String bgyy) {
		this.bgyy = bgyy;
	}
	public String getSpztmc() {
		return spztmc;
	}
	public void setSpztmc(String spztmc) {
		this.spztmc = spztmc;
	}
	public String getBgid() {
		return bgid;
	}
	public void setBgid(String bgid) {
		this.bgid = bgid;
	}
	public String getSqdh() {
		return sqdh;
	}
	public void setSqdh(String sqdh) {
		this.sqdh = sqdh;
	}
	public String getSfkss() {
		return sfkss;
	}
	public void setSfkss(String sfkss) {
		this.sfkss = sfkss;
	}
	public String getSfksc() {
		return sfksc;
	}
	public void setSfksc(String sfksc) {
		this.sfksc = sfksc;
	}
	public String getSpzt() {
		return spzt;
	}
	public void setSpzt(String spzt) {
		this.spzt = spzt;
	}
	public List<TravelAndApprovalBgdxinfo> getBgsxjh() {
		return bgsxjh;
	}
	public void setBgsxjh(List<TravelAndApprovalBgdxinfo> bgsxjh) {
		this.bgsxjh = bgsxjh;
	}
	public TravelAndApprovalBgApplyinfo getCcsqddx() {
		return ccsqddx;
	}
	public void setCcsqddx(TravelAndApprovalBgApplyinfo ccsqddx) {
		this.ccsqddx = ccsqddx;
	}

}
