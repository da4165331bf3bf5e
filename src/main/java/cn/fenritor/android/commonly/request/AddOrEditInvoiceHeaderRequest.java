/*
 * Request fields for adding or editing an invoice header. They are the change type, header number,
 * invoice type and title, taxpayer number, company address and phone, bank name and account, and
 * ygys. They come on top of whatever BaseRequest defines. Each field is a String with a plain
 * getter and setter, and all start null.
 */
package cn.fenritor.android.commonly.request;

/**
 * Setters store values as given, with no trimming or validation. An empty or malformed taxpayer
 * number or bank account is therefore kept unchanged.
 */
public class AddOrEditInvoiceHeaderRequest extends BaseRequest {
	private String xglx;// 修改类型
	private String ttbh;// 抬头编号
	private String fplx;// 发票类型
	private String fptt;// 发票抬头
	private String nsrsbh;// 纳税人识别号
	private String gsdz;// 公司地址
	private String gsdh;// 公司电话
	private String yhmc;// 开户银行
	private String yhzh;// 银行账号
	/**
	 * ygys has no label, and it is held and returned like the other fields.
	 */
	private String ygys;

	public String getXglx() {
		return xglx;
	}

	public void setXglx(String xglx) {
		this.xglx = xglx;
	}

	public String getTtbh() {
		return ttbh;
	}

	public void setTtbh(String ttbh) {
		this.ttbh = ttbh;
	}

	public String getFplx() {
		return fplx;
	}

	public void setFplx(String fplx) {
		this.fplx = fplx;
	}

	public String getFptt() {
		return fptt;
	}

	public void setFptt(String fptt) {
		this.fptt = fptt;
	}

	public String getNsrsbh() {
		return nsrsbh;
	}

	public void setNsrsbh(String nsrsbh) {
		this.nsrsbh = nsrsbh;
	}

	public String getGsdz() {
		return gsdz;
	}

	public void setGsdz(String gsdz) {
		this.gsdz = gsdz;
	}

	public String getGsdh() {
		return gsdh;
	}

	public void setGsdh(String gsdh) {
		this.gsdh = gsdh;
	}

	public String getYhmc() {
		return yhmc;
	}

	public void setYhmc(String yhmc) {
		this.yhmc = yhmc;
	}

	public String getYhzh() {
		return yhzh;
	}

	public void setYhzh(String yhzh) {
		this.yhzh = yhzh;
	}

	public String getYgys() {
		return ygys;
	}

	public void setYgys(String ygys) {
		this.ygys = ygys;
	}

}
