/*
 * Plain, non-Serializable holder of eighteen String fields and one boolean flag. It carries all
 * thirteen fields of MemberCentCeateSumaryQkddx plus zhhkr, ydsj, cjr, hcmc and qkzt. There is no
 * conversion method, so moving data between the two classes is a field-by-field copy.
 */
package cn.fenritor.android.member.entity;

public class MemberCentDebetListinfos {
	private String zhhkr;
	private String cprq;
	private String cpbh;
	private String ydsj;
	private String cjr;
	private String hcmc;
	private String pzlx;
	private String pjsm;
	/**
	 * qkje and qkzt are stored independently; setting one never updates the other.
	 */
	private String qkje;
	private String qkzt;
	private String tkid;
	/**
	 * tkno and tkid are likewise separate, and no link between them is checked.
	 */
	private String tkno;
	private String zddbh;

	private String cfdatetime;
	private String pnrno;
	private String cpmx;
	private String ywdh;
	private String ywdlx;
	/**
	 * A primitive boolean, so it starts false on every new instance and can never read as null,
	 * unlike the String fields.
	 */
	private boolean ischecked;

	/**
	 * The getter is named ischecked while the setter is setIschecked; code that finds these
	 * accessors by name must use these exact names.
	 */
	public boolean ischecked() {
		return ischecked;
	}

	public void setIschecked(boolean ischecked) {
		this.ischecked = ischecked;
	}

	public String getTkno() {
		return tkno;
	}

	public void setTkno(String tkno) {
		this.tkno = tkno;
	}

	public String getCjr() {
		return cjr;
	}

	public void setCjr(String cjr) {
		this.cjr = cjr;
	}

	public String getQkzt() {
		return qkzt;
	}

	public void setQkzt(String qkzt) {
		this.qkzt = qkzt;
	}

	public String getYdsj() {
		return ydsj;
	}

	public void setYdsj(String ydsj) {
		this.ydsj = ydsj;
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

	public String getZhhkr() {
		return zhhkr;
	}

	public void setZhhkr(String zhhkr) {
		this.zhhkr = zhhkr;
	}

	public String getHcmc() {
		return hcmc;
	}

	public void setHcmc(String hcmc) {
		this.hcmc = hcmc;
	}

	public String getCpmx() {
		return cpmx;
	}

	public void setCpmx(String cpmx) {
		this.cpmx = cpmx;
	}

	public String getYwdlx() {
		return ywdlx;
	}

	public void setYwdlx(String ywdlx) {
		this.ywdlx = ywdlx;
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
