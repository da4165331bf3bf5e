/*
 * List response carrying cxjh, an ArrayList of RentCarSpecialModelInfo entries, and the string
 * xcsm. Both are returned exactly as stored and are null until set.
 */
package cn.fenritor.android.rentcar.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.rentcar.entity.RentCarSpecialModelInfo;

import java.util.ArrayList;

public class RentCarSpecialListResponse extends BaseResponse {
	private ArrayList<RentCarSpecialModelInfo> cxjh;
	private String  xcsm;
	public ArrayList<RentCarSpecialModelInfo> getCxjh() {
		return cxjh;
	}

	public void setCxjh(ArrayList<RentCarSpecialModelInfo> cxjh) {
		this.cxjh = cxjh;
	}

	public String getXcsm() {
		return xcsm;
	}

	public void setXcsm(String xcsm) {
		this.xcsm = xcsm;
	}
}
