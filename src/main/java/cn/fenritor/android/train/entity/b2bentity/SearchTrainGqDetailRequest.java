/*
 * Request that adds one String, gqdh, to BaseRequest, with a plain getter and setter and no
 * default value.
 */
package cn.fenritor.android.train.entity.b2bentity;

import cn.fenritor.android.commonly.request.BaseRequest;

public class SearchTrainGqDetailRequest extends BaseRequest{
	private static final long serialVersionUID = 1L;
	
	private String gqdh;

	public String getGqdh() {
		return gqdh;
	}

	public void setGqdh(String gqdh) {
		this.gqdh = gqdh;
	}
}
