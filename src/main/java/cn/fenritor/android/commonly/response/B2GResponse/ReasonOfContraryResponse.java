/*
 * Response holding a list of Reason entries. The getter returns the stored list itself, so a
 * caller that changes it changes the response, and it returns null if the list was never set.
 */
package cn.fenritor.android.commonly.response.B2GResponse;

import cn.fenritor.android.commonly.entity.b2gentity.Reason;
import cn.fenritor.android.commonly.response.BaseResponse;
import java.util.ArrayList;

public class ReasonOfContraryResponse extends BaseResponse {
	private ArrayList<Reason> yyjh;// 原因集合

	public ArrayList<Reason> getYyjh() {
		return yyjh;
	}

	public void setYyjh(ArrayList<Reason> yyjh) {
		this.yyjh = yyjh;
	}

}
