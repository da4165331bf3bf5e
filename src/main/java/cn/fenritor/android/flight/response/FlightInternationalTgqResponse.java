package cn.fenritor.android.flight.response;

import cn.fenritor.android.commonly.response.BaseResponse;

/**
 * International refund and change rules. Each *gd flag is 0 for not allowed and 1 for allowed,
 * kept as a string.
 */
public class FlightInternationalTgqResponse extends BaseResponse {
	private String wjgd;//	否	String	无偌	国际	0:不允许；1：允许；
	private String tgqsm;//	否	String	无偌	国际	退改签说明
	private String tlgd;//	否	String	无偌	国际	0:不允许；1：允许；
	private String gqgd;//	否	String	无偌	国际	0:不允许；1：允许；
	private String tpgd;//	否	String	无偌	国际	0:不允许；1：允许；
	private String xlgd;//	否	String	无偌	国际	0:不允许；1：允许；
	/**
	 * Text describing where the information came from.
	 */
	private String xssm;//	否	String	无偌	国际	信息来源说明
	public String getTlgd() {
		return tlgd;
	}
	public void setTlgd(String tlgd) {
		this.tlgd = tlgd;
	}
	public String getWjgd() {
		return wjgd;
	}
	public void setWjgd(String wjgd) {
		this.wjgd = wjgd;
	}
	public String getTpgd() {
		return tpgd;
	}
	public void setTpgd(String tpgd) {
		this.tpgd = tpgd;
	}
	public String getGqgd() {
		return gqgd;
	}
	public void setGqgd(String gqgd) {
		this.gqgd = gqgd;
	}
	public String getXlgd() {
		return xlgd;
	}
	public void setXlgd(String xlgd) {
		this.xlgd = xlgd;
	}
	public String getXssm() {
		return xssm;
	}
	public void setXssm(String xssm) {
		this.xssm = xssm;
	}
	public String getTgqsm() {
		return tgqsm;
	}
	public void setTgqsm(String tgqsm) {
		this.tgqsm = tgqsm;
	}
	

}
