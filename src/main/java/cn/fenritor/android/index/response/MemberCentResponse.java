/*
 * Flattens a member's account figures into sixteen String fields on top of BaseResponse, each with
 * a plain getter and setter and no derived values. Amounts, counts and points all arrive as
 * Strings, so nothing here parses, totals or validates them, and every field is null until set.
 * The unread counts for the two platforms are independent fields with no combined value.
 */
package cn.fenritor.android.index.response;

import cn.fenritor.android.commonly.response.BaseResponse;

public class MemberCentResponse extends BaseResponse {

	private String azwdsl; // 安卓未读数量
	private String dhked; // 额度
	private String ioswdsl; // iOS未读数量
	private String jlze; // 奖励总额
	private String yckye; // 剩余余额
	private String ddjl; // 订单奖励
	private String fxydjl;
	private String kyjf; // 剩余积分
	private String ljjf; // 累计积分
	private String smjl;
	private String ydhjf; // 已兑换积分
	private String kykq; // 可用卡券
	private String sfkqk;
	private String kyyhq; // 可用优惠劵
	private String ffhylxmc;

	public String getFfhylxmc() {
		return ffhylxmc;
	}

	public void setFfhylxmc(String ffhylxmc) {
		this.ffhylxmc = ffhylxmc;
	}

	/**
	 * Accessors are ordered differently from the field declarations, so find a field's pair by
	 * name rather than by position.
	 */
	public String getYckye() {
		return yckye;
	}

	public void setYckye(String yckye) {
		this.yckye = yckye;
	}

	public String getKyyhq() {
		return kyyhq;
	}

	public void setKyyhq(String kyyhq) {
		this.kyyhq = kyyhq;
	}

	public String getKykq() {
		return kykq;
	}

	public void setKykq(String kykq) {
		this.kykq = kykq;
	}

	public String getJlze() {
		return jlze;
	}

	public void setJlze(String jlze) {
		this.jlze = jlze;
	}

	public String getDdjl() {
		return ddjl;
	}

	public void setDdjl(String ddjl) {
		this.ddjl = ddjl;
	}

	public String getSmjl() {
		return smjl;
	}

	public void setSmjl(String smjl) {
		this.smjl = smjl;
	}

	public String getFxydjl() {
		return fxydjl;
	}

	public void setFxydjl(String fxydjl) {
		this.fxydjl = fxydjl;
	}

	public String getKyjf() {
		return kyjf;
	}

	public void setKyjf(String kyjf) {
		this.kyjf = kyjf;
	}

	public String getLjjf() {
		return ljjf;
	}

	public void setLjjf(String ljjf) {
		this.ljjf = ljjf;
	}

	public String getYdhjf() {
		return ydhjf;
	}

	public void setYdhjf(String ydhjf) {
		this.ydhjf = ydhjf;
	}

	public String getIoswdsl() {
		return ioswdsl;
	}

	public void setIoswdsl(String ioswdsl) {
		this.ioswdsl = ioswdsl;
	}

	public String getAzwdsl() {
		return azwdsl;
	}

	public void setAzwdsl(String azwdsl) {
		this.azwdsl = azwdsl;
	}

	public String getSfkqk() {
		return sfkqk;
	}

	public void setSfkqk(String sfkqk) {
		this.sfkqk = sfkqk;
	}

	public String getDhked() {
		return dhked;
	}

	public void setDhked(String dhked) {
		this.dhked = dhked;
	}

	/**
	 * Declared after the accessors, away from the other fields; its position makes no difference
	 * to Java, and it stays null until setZdqked is called.
	 */
	private String zdqked;

	public String getZdqked() {
		return zdqked;
	}

	public void setZdqked(String zdqked) {
		this.zdqked = zdqked;
	}

}
