/*
 * Request with the same four string fields as the cancellation request, hbh, hc, qfrq and lxdh.
 * Each is a plain property with no checks, so any field not set stays null when the request is
 * built.
 */
package cn.fenritor.android.flightdynamic.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class CustomB2GFlightSchedule extends BaseRequest {
    private String hbh;
    private String hc;
    private String qfrq;
    private String lxdh;
    

    public String getHbh() {
        return hbh;
    }

    public void setHbh(String hbh) {
        this.hbh = hbh;
    }

    public String getHc() {
        return hc;
    }

    public void setHc(String hc) {
        this.hc = hc;
    }

    public String getQfrq() {
        return qfrq;
    }

    public void setQfrq(String qfrq) {
        this.qfrq = qfrq;
    }

	public String getLxdh() {
		return lxdh;
	}

	public void setLxdh(String lxdh) {
		this.lxdh = lxdh;
	}

}
