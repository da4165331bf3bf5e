/*
 * Carries ProjectMx records in xmjh with the count sjzts, with plain accessors.
 */
package cn.fenritor.android.commonly.response.B2GResponse;

import cn.fenritor.android.commonly.entity.b2gentity.ProjectMx;
import cn.fenritor.android.commonly.response.BaseResponse;

import java.util.List;

public class ProjectResponse extends BaseResponse{
	private static final long serialVersionUID = 1L;
	/**
	 * These fields have package access, so classes in this package can read or write them without
	 * the accessors.
	 */
	int sjzts;
	List<ProjectMx> xmjh;
	public int getSjzts() {
		return sjzts;
	}
	public void setSjzts(int sjzts) {
		this.sjzts = sjzts;
	}
	public List<ProjectMx> getXmjh() {
		return xmjh;
	}
	public void setXmjh(List<ProjectMx> xmjh) {
		this.xmjh = xmjh;
	}
	
	
}
