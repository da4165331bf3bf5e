/*
 * Carries a single field, ygzj, which has no default, so an unset value stays null.
 */
package cn.fenritor.android.index.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class GetTravelStandsMsRequest extends BaseRequest{
	/**
	 * 员工总数 ygzs
	 * 没有为空
	 */
	private String ygzj;

	public String getYgzj() {
		return ygzj;
	}

	public void setYgzj(String ygzj) {
		this.ygzj = ygzj;
	}
	
	
}
