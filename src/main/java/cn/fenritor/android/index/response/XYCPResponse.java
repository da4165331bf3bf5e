/*
 * Wraps one ArrayList of XYCP under xycpjh on BaseResponse; the setter keeps the given reference
 * and the getter returns null until set.
 */
package cn.fenritor.android.index.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.index.entity.XYCP;

import java.util.ArrayList;

public class XYCPResponse extends BaseResponse {

	private ArrayList<XYCP> xycpjh;

	public ArrayList<XYCP> getXycpjh() {
		return xycpjh;
	}

	public void setXycpjh(ArrayList<XYCP> xycpjh) {
		this.xycpjh = xycpjh;
	}
	
}
