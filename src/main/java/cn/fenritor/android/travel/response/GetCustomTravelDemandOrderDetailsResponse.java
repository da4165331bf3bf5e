/*
 * Holds the fields of one custom travel demand order's details as read back from a response, each
 * exposed through a getter and setter with no checks or conversion. Every value is kept as a
 * String, including dates, head counts, budgets and the guide type code, so parsing and validation
 * fall to the caller.
 */
package cn.fenritor.android.travel.response;

import cn.fenritor.android.commonly.response.BaseResponse;

/**
 * 定制旅游 需求单详情 响应报文
 * 
 */
public class GetCustomTravelDemandOrderDetailsResponse extends BaseResponse {
	private String cfmc; //出发目的地名称
	/**
	 * Start and end of the departure range are two separate Strings; nothing here checks that
	 * cfrqs comes before cfrqz.
	 */
	private String cfrqs; // 出发日期（开始）
	private String cfrqz; // 出发日期（结束）

	/**
	 * Adult and child counts share this one String, and the pair is neither split nor checked
	 * here, so a caller must parse it and handle a missing part.
	 */
	private String cyrs; // 出游人数（大人数量（不填为0），儿童数量（不填为0）
	/**
	 * Stored as text even though it holds a whole number, so numeric use needs parsing and can
	 * fail on non-numeric input.
	 */
	private String cyts; //出游天数（整数）
	private String ddzt; // 订单状态
	/**
	 * The codes 1 and 2 are kept as text, so comparisons must use the strings "1" and "2" rather
	 * than ints.
	 */
	private String dzlx; // 导游类型（1:独家陪同,2:无导陪同）
	private String dztm; //导游姓名
	private String email; // 当前登录人邮箱
	/**
	 * fyyss and fyysz are two independent Strings with no relation enforced between them here.
	 */
	private String fyyss; // 期望费用预算
	private String fyysz; // 期望费用预算
	private String gsmc; // 当前登录人归属公司
	private String lxr; // 当前登录人
	private String mdmc; //目的地名称

	private String qtbz; //其他标注
	private String sfkqx;	 //是否可签协议
	private String sj; // 当前登录人手机号
	private String xqdbh;
	/**
	 * The stated date format is not enforced: setYdsj accepts any String, including null.
	 */
	private String ydsj; //预订时间（格式（YYYY-MM-DD））


	public String getCfmc() {
		return cfmc;
	}

	public void setCfmc(String cfmc) {
		this.cfmc = cfmc;
	}

	public String getCfrqs() {
		return cfrqs;
	}

	public void setCfrqs(String cfrqs) {
		this.cfrqs = cfrqs;
	}

	public String getCfrqz() {
		return cfrqz;
	}

	public void setCfrqz(String cfrqz) {
		this.cfrqz = cfrqz;
	}

	public String getCyrs() {
		return cyrs;
	}

	public void setCyrs(String cyrs) {
		this.cyrs = cyrs;
	}

	public String getCyts() {
		return cyts;
	}

	public void setCyts(String cyts) {
		this.cyts = cyts;
	}

	public String getDdzt() {
		return ddzt;
	}

	public void setDdzt(String ddzt) {
		this.ddzt = ddzt;
	}

	public String getDzlx() {
		return dzlx;
	}

	public void setDzlx(String dzlx) {
		this.dzlx = dzlx;
	}

	public String getDztm() {
		return dztm;
	}

	public void setDztm(String dztm) {
		this.dztm = dztm;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getFyyss() {
		return fyyss;
	}

	public void setFyyss(String fyyss) {
		this.fyyss = fyyss;
	}

	public String getFyysz() {
		return fyysz;
	}

	public void setFyysz(String fyysz) {
		this.fyysz = fyysz;
	}

	public String getGsmc() {
		return gsmc;
	}

	public void setGsmc(String gsmc) {
		this.gsmc = gsmc;
	}

	public String getLxr() {
		return lxr;
	}

	public void setLxr(String lxr) {
		this.lxr = lxr;
	}

	public String getMdmc() {
		return mdmc;
	}

	public void setMdmc(String mdmc) {
		this.mdmc = mdmc;
	}

	public String getQtbz() {
		return qtbz;
	}

	public void setQtbz(String qtbz) {
		this.qtbz = qtbz;
	}

	public String getSfkqx() {
		return sfkqx;
	}

	public void setSfkqx(String sfkqx) {
		this.sfkqx = sfkqx;
	}

	public String getSj() {
		return sj;
	}

	public void setSj(String sj) {
		this.sj = sj;
	}

	public String getXqdbh() {
		return xqdbh;
	}

	public void setXqdbh(String xqdbh) {
		this.xqdbh = xqdbh;
	}

	public String getYdsj() {
		return ydsj;
	}

	public void setYdsj(String ydsj) {
		this.ydsj = ydsj;
	}
}
