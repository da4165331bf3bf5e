/*
 * Holds six string fields of travel information behind plain getters and setters. Nothing is
 * validated or derived, so null or empty values pass through unchanged, and the whole object is
 * Serializable so it can be sent as one value.
 */
package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

public class TrainTravelInfo implements Serializable {

	private String wbyybh;// 外部原因编号
	private String wbyysm;
	private String cxsx;
	private String cxsqdh;
	private String cllx;
	private String xmmc;

	public String getWbyybh() {
		return wbyybh;
	}

	public void setWbyybh(String wbyybh) {
		this.wbyybh = wbyybh;
	}

	public String getWbyysm() {
		return wbyysm;
	}

	public void setWbyysm(String wbyysm) {
		this.wbyysm = wbyysm;
	}

	public String getCxsx() {
		return cxsx;
	}

	public void setCxsx(String cxsx) {
		this.cxsx = cxsx;
	}

	public String getCxsqdh() {
		return cxsqdh;
	}

	public void setCxsqdh(String cxsqdh) {
		this.cxsqdh = cxsqdh;
	}

	public String getCllx() {
		return cllx;
	}

	public void setCllx(String cllx) {
		this.cllx = cllx;
	}

	public String getXmmc() {
		return xmmc;
	}

	public void setXmmc(String xmmc) {
		this.xmmc = xmmc;
	}
}
