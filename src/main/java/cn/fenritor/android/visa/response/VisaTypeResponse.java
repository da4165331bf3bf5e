/*
 * Wraps one list of VisaType entries in a BaseResponse; the list is null until setQzlxjh is
 * called, and the getter returns that same list.
 */
package cn.fenritor.android.visa.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.visa.entity.VisaType;

import java.util.List;

public class VisaTypeResponse extends BaseResponse {

	private List<VisaType> qzlxjh;

	public List<VisaType> getQzlxjh() {
		return qzlxjh;
	}

	public void setQzlxjh(List<VisaType> qzlxjh) {
		this.qzlxjh = qzlxjh;
	}

}
