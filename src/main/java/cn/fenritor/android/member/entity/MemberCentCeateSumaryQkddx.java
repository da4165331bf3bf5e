/*
 * Plain, non-Serializable holder of thirteen String fields with getters and setters and no logic.
 * Every field name here also appears in MemberCentDebetListinfos, which adds zhhkr, ydsj, cjr,
 * hcmc, qkzt and a checked flag. No method converts between the two classes, so keeping them
 * aligned means copying fields one by one.
 */
package cn.fenritor.android.member.entity;

public class MemberCentCeateSumaryQkddx {
	private String cprq;
	private String cpbh;
	private String ywdh;
	private String ywdlx;
	private String cfdatetime;
	private String pnrno;
	/**
	 * tkno and tkid are separate fields, and no link between them is enforced.
	 */
	private String tkno;
	private String cpmx;
	private String pzlx;
	private String pjsm;
	/**
	 * qkje is text like the other fields; any arithmetic on it needs parsing that handles null,
	 * blank or non-numeric values.
	 */
	private String qkje;
	private String tkid;
	private String zddbh;

	public String getTkno() {
		return tkno;
	}

	public void setTkno(String tkno) {
		this.tkno = tkno;
	}

	public String getQkje() {
		return qkje;
	}

	public void setQkje(String qkje) {
		this.qkje = qkje;
	}

	public String getCpbh() {
		return cpbh;
	}

	public void setCpbh(String cpbh) {
		this.cpbh = cpbh;
	}

	public String getYwdlx() {
		return ywdlx;
	}

	public void setYwdlx(String ywdlx) {
		this.ywdlx = ywdlx;
	}

	public String getCpmx() {
		return cpmx;
	}

	public void setCpmx(String cpmx) {
		this.cpmx = cpmx;
	}

	public String getPjsm() {
		return pjsm;
	}

	public void setPjsm(String pjsm) {
		this.pjsm = pjsm;
	}

	public String getYwdh() {
		return ywdh;
	}

	public void setYwdh(String ywdh) {
		this.ywdh = ywdh;
	}

	public String getPzlx() {
		return pzlx;
	}

	public void setPzlx(String pzlx) {
		this.pzlx = pzlx;
	}

	public String getCprq() {
		return cprq;
	}

	public void setCprq(String cprq) {
		this.cprq = cprq;
	}

	public String getTkid() {
		return tkid;
	}

	public void setTkid(String tkid) {
		this.tkid = tkid;
	}

	public String getCfdatetime() {
		return cfdatetime;
	}

	public void setCfdatetime(String cfdatetime) {
		this.cfdatetime = cfdatetime;
	}

	public String getZddbh() {
		return zddbh;
	}

	public void setZddbh(String zddbh) {
		this.zddbh = zddbh;
	}

	public String getPnrno() {
		return pnrno;
	}

	public void setPnrno(String pnrno) {
		this.pnrno = pnrno;
	}
}
