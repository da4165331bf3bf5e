package cn.fenritor.android.flight.entity.commonentity;

import java.io.Serializable;

/**
 * Serializable express option holding a fee, a company code and a company name, plus an ischecked
 * flag that starts false.
 */
public class FlightExpressInfo implements Serializable {
	private boolean ischecked;
	/**
	 * The fee is a double that defaults to 0.0, so an unset fee reads as free.
	 */
	private double kdf;
	private String kdgsbh;// 快递公司CODE
	private String kdgsmc;// 快递公司名称

	public String getKdgsbh() {
		return kdgsbh;
	}

	public void setKdgsbh(String kdgsbh) {
		this.kdgsbh = kdgsbh;
	}

	public String getKdgsmc() {
		return kdgsmc;
	}

	public void setKdgsmc(String kdgsmc) {
		this.kdgsmc = kdgsmc;
	}

	public double getKdf() {
		return kdf;
	}

	public void setKdf(double kdf) {
		this.kdf = kdf;
	}

	/**
	 * The getter is named ischecked, not isIschecked, so callers must use this exact name.
	 */
	public boolean ischecked() {
		return ischecked;
	}

	public void setIschecked(boolean ischecked) {
		this.ischecked = ischecked;
	}
}
