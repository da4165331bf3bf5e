/*
 * Carries one saved-address edit: an operation flag, an address id, and the recipient's name,
 * phone, postcode, province, city, district and street detail. All nine values are strings stored
 * exactly as set; nothing here checks the flag's value or whether the other fields are filled.
 */
package cn.fenritor.android.flight.request.b2grequest;

import cn.fenritor.android.commonly.request.BaseRequest;

public class ModifyCommonAddressRequest extends BaseRequest {

	/**
	 * Fixed serialization id: adding or removing fields does not change it, so data serialized by
	 * older builds still maps onto this class.
	 */
	private static final long serialVersionUID = 1L;

	private String xglx;// 0-添加 1-修改
	private String dzbh;// 地址编号
	private String sjr;// 收件人
	private String sjh;// 手机号
	private String yzbm;// 邮政编码
	private String sss;// 所属省
	private String ssc;// 所属城市
	private String ssq;// 所属区
	private String xxdz;// 详细地址

	public String getXglx() {
		return xglx;
	}

	public void setXglx(String xglx) {
		this.xglx = xglx;
	}

	public String getDzbh() {
		return dzbh;
	}

	public void setDzbh(String dzbh) {
		this.dzbh = dzbh;
	}

	public String getSjr() {
		return sjr;
	}

	public void setSjr(String sjr) {
		this.sjr = sjr;
	}

	public String getSjh() {
		return sjh;
	}

	public void setSjh(String sjh) {
		this.sjh = sjh;
	}

	public String getYzbm() {
		return yzbm;
	}

	public void setYzbm(String yzbm) {
		this.yzbm = yzbm;
	}

	public String getSss() {
		return sss;
	}

	public void setSss(String sss) {
		this.sss = sss;
	}

	public String getSsc() {
		return ssc;
	}

	public void setSsc(String ssc) {
		this.ssc = ssc;
	}

	public String getSsq() {
		return ssq;
	}

	public void setSsq(String ssq) {
		this.ssq = ssq;
	}

	public String getXxdz() {
		return xxdz;
	}

	public void setXxdz(String xxdz) {
		this.xxdz = xxdz;
	}

}
