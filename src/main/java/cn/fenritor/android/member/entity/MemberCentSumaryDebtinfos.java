/*
 * Plain, non-Serializable holder of eleven String fields, used as the element type of
 * MemberCentSumaryinfos.qkdjh. It has no logic, so every value is returned exactly as set and is
 * null until assigned.
 */
package cn.fenritor.android.member.entity;

public class MemberCentSumaryDebtinfos {
	private String cpbh;
	private String cprq;
	/**
	 * qkdje and qkje are separate fields; neither is derived from or checked against the other.
	 */
	private String qkdje;
	private String qkdzt;
	/**
	 * qkdztzw is stored next to qkdzt rather than computed from it, so a caller that sets one must
	 * set the other too.
	 */
	private String qkdztzw;
	private String zhhkr;
	private String cxrxm;

	/**
	 * qkdxcms and qkdcxms differ only in letter order and are distinct fields, so take care to
	 * call the intended accessor.
	 */
	private String qkdxcms;
	private String qkdcxms;
	private String cfdatetime;
	private String qkje;

	public String getCxrxm() {
		return cxrxm;
	}

	public void setCxrxm(String cxrxm) {
		this.cxrxm = cxrxm;
	}

	public String getQkdztzw() {
		return qkdztzw;
	}

	public void setQkdztzw(String qkdztzw) {
		this.qkdztzw = qkdztzw;
	}

	public String getQkdzt() {
		return qkdzt;
	}

	public void setQkdzt(String qkdzt) {
		this.qkdzt = qkdzt;
	}

	public String getCprq() {
		return cprq;
	}

	public void setCprq(String cprq) {
		this.cprq = cprq;
	}

	public String getQkdje() {
		return qkdje;
	}

	public void setQkdje(String qkdje) {
		this.qkdje = qkdje;
	}

	public String getCpbh() {
		return cpbh;
	}

	public void setCpbh(String cpbh) {
		this.cpbh = cpbh;
	}

	public String getZhhkr() {
		return zhhkr;
	}

	public void setZhhkr(String zhhkr) {
		this.zhhkr = zhhkr;
	}

	public String getQkdxcms() {
		return qkdxcms;
	}

	public void setQkdxcms(String qkdxcms) {
		this.qkdxcms = qkdxcms;
	}

	public String getQkdcxms() {
		return qkdcxms;
	}

	public void setQkdcxms(String qkdcxms) {
		this.qkdcxms = qkdcxms;
	}

	public String getQkje() {
		return qkje;
	}

	public void setQkje(String qkje) {
		this.qkje = qkje;
	}

	public String getCfdatetime() {
		return cfdatetime;
	}

	public void setCfdatetime(String cfdatetime) {
		this.cfdatetime = cfdatetime;
	}

}
