/*
 * Request holding four string fields, hbh, qfrq, hc and lxdh, as plain getters and setters on top
 * of BaseRequest. Nothing is validated or defaulted, so any field left unset stays null.
 */
package cn.fenritor.android.flightdynamic.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 取消关注航班
 *
 */
public class CancelB2GFlightSchedule extends BaseRequest {
    private String hbh;//航班号
    private String qfrq;//起飞日期
    private String hc;
    private String lxdh;

    public String getHbh() {
        return hbh;
    }

    public void setHbh(String hbh) {
        this.hbh = hbh;
    }

    public String getQfrq() {
        return qfrq;
    }

    public void setQfrq(String qfrq) {
        this.qfrq = qfrq;
    }

	public String getHc() {
		return hc;
	}

	public void setHc(String hc) {
		this.hc = hc;
	}

	public String getLxdh() {
		return lxdh;
	}

	public void setLxdh(String lxdh) {
		this.lxdh = lxdh;
	}

}
