/*
 * Request for a project lookup carrying a project name plus the strings sfyd and orderBy. All
 * three are stored as given through plain getters and setters, and stay null until set.
 */
package cn.fenritor.android.commonly.request.B2GRequest;

import cn.fenritor.android.commonly.request.BaseRequest;

public class ProjectRequest extends BaseRequest {
	private String mc;// 项目名称
	private String sfyd;
	private String orderBy;

	public String getMc() {
		return mc;
	}

	public void setMc(String mc) {
		this.mc = mc;
	}

	public String getSfyd() {
		return sfyd;
	}

	public void setSfyd(String sfyd) {
		this.sfyd = sfyd;
	}

	public String getOrderBy() {
		return orderBy;
	}

	public void setOrderBy(String orderBy) {
		this.orderBy = orderBy;
	}

}
