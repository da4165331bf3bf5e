/*
 * Wraps one tp list, the same element type CGxdqrfxlbinfo stores in its tp field.
 */
package cn.fenritor.android.hotel.entity;

import java.util.List;

public class CGxdqrfxlbtpinfo {
	private List<CGxdqrfxlbtpinfodetail> tp;

	public List<CGxdqrfxlbtpinfodetail> getTp() {
		return tp;
	}

	public void setTp(List<CGxdqrfxlbtpinfodetail> tp) {
		this.tp = tp;
	};
}
