/*
 * Response wrapper holding one list, lbjh, of TravelAndApprovalBaseDatainfos entries. The getter
 * returns the stored list itself, and the list is null until set.
 */
package cn.fenritor.android.approval.response;

import cn.fenritor.android.approval.entity.TravelAndApprovalBaseDatainfos;
import cn.fenritor.android.commonly.response.BaseResponse;

import java.util.List;

public class TravelAndApprovalBaseResponse extends BaseResponse{
	private List<TravelAndApprovalBaseDatainfos> lbjh;

	public List<TravelAndApprovalBaseDatainfos> getLbjh() {
		return lbjh;
	}

	public void setLbjh(List<TravelAndApprovalBaseDatainfos> lbjh) {
		this.lbjh = lbjh;
	}
	

}
