/*
 * Carries nine text fields for an order's number, status, dates and flags, each null until its
 * setter stores the argument unchanged. The same names appear in MeetSendOrderInfo, but neither
 * class converts to the other. As with the other entities, no serialVersionUID is declared, so
 * changing the field set breaks reading previously serialized instances.
 */
package cn.fenritor.android.rentcar.entity;

import java.io.Serializable;

public class RentCarOrderInfo implements Serializable {

	private String ddbh;

	private String ddzt;

	private String ddztzw;

	private String ydrq;

	private String zfzt;

	private String sfqx;

	private String sfzf;

	private String sftd;

	/**
	 * sfqr and the other sf-prefixed flags are Strings with no enforced values. Readers must
	 * compare the text and treat null as unset.
	 */
	private String sfqr;

	public String getDdbh() {
		return ddbh;
	}

	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}

	public String getDdzt() {
		return ddzt;
	}

	public void setDdzt(String ddzt) {
		this.ddzt = ddzt;
	}

	public String getDdztzw() {
		return ddztzw;
	}

	public void setDdztzw(String ddztzw) {
		this.ddztzw = ddztzw;
	}

	public String getSfqr() {
		return sfqr;
	}

	public void setSfqr(String sfqr) {
		this.sfqr = sfqr;
	}

	public String getSfqx() {
		return sfqx;
	}

	public void setSfqx(String sfqx) {
		this.sfqx = sfqx;
	}

	public String getSftd() {
		return sftd;
	}

	public void setSftd(String sftd) {
		this.sftd = sftd;
	}

	public String getSfzf() {
		return sfzf;
	}

	public void setSfzf(String sfzf) {
		this.sfzf = sfzf;
	}

	public String getYdrq() {
		return ydrq;
	}

	public void setYdrq(String ydrq) {
		this.ydrq = ydrq;
	}

	public String getZfzt() {
		return zfzt;
	}

	public void setZfzt(String zfzt) {
		this.zfzt = zfzt;
	}

}
