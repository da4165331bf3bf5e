/*
 * Request carrying a single type string over BaseRequest's fields, stored without any check.
 */
package cn.fenritor.android.commonly.request.B2GRequest;

import cn.fenritor.android.commonly.request.BaseRequest;

public class ReasonOfContraryRequest extends BaseRequest {
	private String type;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

}
