/*
 * Plain request bean on BaseRequest that only carries two string fields, clkxm and clkdh, through
 * getters and setters.
 */
package cn.fenritor.android.commonly.request.B2CRequest;

import cn.fenritor.android.commonly.request.BaseRequest;

public class FrequentPassengerSearchRequest extends BaseRequest {

	private String clkxm;
	private String clkdh;

	public String getClkxm() {
		return clkxm;
	}

	public void setClkxm(String clkxm) {
		this.clkxm = clkxm;
	}

	public String getClkdh() {
		return clkdh;
	}

	public void setClkdh(String clkdh) {
		this.clkdh = clkdh;
	}
}
