/*
 * Extends BaseResponse with wbxxjh, a list of AgainStanderd entries, and a gkfs string; both are
 * plain fields set and read through accessors.
 */
package cn.fenritor.android.train.response.b2gresponse;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.train.entity.b2bentity.AgainStanderd;

import java.util.ArrayList;

public class AgainStanderdTrainTicketResponse extends BaseResponse {
	private ArrayList<AgainStanderd> wbxxjh;
	private String gkfs;

	public ArrayList<AgainStanderd> getWbxxjh() {
		return wbxxjh;
	}

	public void setWbxxjh(ArrayList<AgainStanderd> wbxxjh) {
		this.wbxxjh = wbxxjh;
	}

	public String getGkfs() {
		return gkfs;
	}

	public void setGkfs(String gkfs) {
		this.gkfs = gkfs;
	}

	
}
