/*
 * Adds one list of WebParma objects to BaseResponse; the setter keeps the caller's list reference,
 * so later changes to that list show through the getter.
 */
package cn.fenritor.android.index.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.index.entity.WebParma;

import java.util.ArrayList;

public class B2CWebParamsResponse extends BaseResponse {

	private static final long serialVersionUID = 1L;
	private ArrayList<WebParma> fcts;

	
	public ArrayList<WebParma> getFcts() {
		return fcts;
	}

	public void setFcts(ArrayList<WebParma> fcts) {
		this.fcts = fcts;
	}
}
