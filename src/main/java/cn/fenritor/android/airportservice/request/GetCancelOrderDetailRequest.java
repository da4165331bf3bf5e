/*
 * Carries only tgdh, the one value sent when requesting a cancel order's detail.
 */
package cn.fenritor.android.airportservice.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class GetCancelOrderDetailRequest extends BaseRequest {
	private String tgdh;

	public String getTgdh() {
		return tgdh;
	}

	public void setTgdh(String tgdh) {
		this.tgdh = tgdh;
	}
}
