/*
 * Wraps one list of MembercentStandardinfos under clbzmsjh on top of BaseResponse; the setter
 * keeps the given reference and the getter returns null until it is set.
 */
package cn.fenritor.android.index.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.index.entity.MembercentStandardinfos;

import java.util.ArrayList;

public class GetTravelStandsMsResponse extends BaseResponse{

	private ArrayList<MembercentStandardinfos> clbzmsjh;

	public ArrayList<MembercentStandardinfos> getClbzmsjh() {
		return clbzmsjh;
	}

	public void setClbzmsjh(ArrayList<MembercentStandardinfos> clbzmsjh) {
		this.clbzmsjh = clbzmsjh;
	}
	
}
