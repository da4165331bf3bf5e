/*
 * Carries the refund cost figures for one ticket number as text fields that Gson fills from JSON
 * keys. Each key matches its field name, except one. Amounts stay strings, so callers must parse
 * them before doing arithmetic. A key missing from the response leaves its field null.
 */
package cn.fenritor.android.flight.entity.commonentity;

import com.google.gson.annotations.SerializedName;

public class FlightTicketRefundCostResponseInfo {
	/** 票号 */
	private String ph;
	/** 退票服务费 */
	private String tpf;
	@SerializedName("try")
	private String tryf;
	/** 退基建 */
	private String tjj;
	/** 退保险费（出行人总和） */
	private String tbxf;
	/** 退保险费（详单） */
	private String tbxfs;
	/** 退附加费（退外放费） */
	private String tfwf;
	/** 退其他附加 */
	private String tqtf;
	/** 退收外放费 */
	private String nswf;

	public String getPh() {
		return ph;
	}

	public void setPh(String ph) {
		this.ph = ph;
	}

	public String getTpf() {
		return tpf;
	}

	public void setTpf(String tpf) {
		this.tpf = tpf;
	}

	public String getTryf() {
		return tryf;
	}

	public void setTryf(String tryf) {
		this.tryf = tryf;
	}

	public String getTjj() {
		return tjj;
	}

	public void setTjj(String tjj) {
		this.tjj = tjj;
	}

	public String getNswf() {
		return nswf;
	}

	public void setNswf(String nswf) {
		this.nswf = nswf;
	}

	public String getTbxfs() {
		return tbxfs;
	}

	public void setTbxfs(String tbxfs) {
		this.tbxfs = tbxfs;
	}

	public String getTbxf() {
		return tbxf;
	}

	public void setTbxf(String tbxf) {
		this.tbxf = tbxf;
	}

	public String getTfwf() {
		return tfwf;
	}

	public void setTfwf(String tfwf) {
		this.tfwf = tfwf;
	}

	public String getTqtf() {
		return tqtf;
	}

	public void setTqtf(String tqtf) {
		this.tqtf = tqtf;
	}

}
