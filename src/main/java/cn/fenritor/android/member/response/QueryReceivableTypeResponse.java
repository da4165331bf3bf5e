/*
 * Response data that adds one list of CouponsClassification entries, fljjh, to BaseResponse; the
 * list is stored and returned by reference, and is null until set.
 */
package cn.fenritor.android.member.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.member.entity.CouponsClassification;

import java.util.ArrayList;

public class QueryReceivableTypeResponse extends BaseResponse {
	private ArrayList<CouponsClassification> fljjh;

	public ArrayList<CouponsClassification> getFljjh() {
		return fljjh;
	}

	public void setFljjh(ArrayList<CouponsClassification> fljjh) {
		this.fljjh = fljjh;
	}
	
}
