/*
 * Adds one private list of Theme entries, ztjh, to BaseResponse, set and read unchanged through
 * its setter and getter.
 */
package cn.fenritor.android.ticket.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.ticket.entity.Theme;

import java.util.ArrayList;

public class ScenicThemeResponse extends BaseResponse {
	private ArrayList<Theme> ztjh;

	public ArrayList<Theme> getZtjh() {
		return ztjh;
	}

	public void setZtjh(ArrayList<Theme> ztjh) {
		this.ztjh = ztjh;
	}
}
