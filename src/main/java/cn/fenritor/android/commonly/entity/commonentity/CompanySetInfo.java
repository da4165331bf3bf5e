/*
 * Company settings holder with thirteen String fields, most of them yes/no style options, and only
 * plain getters and setters. Values are stored as given, with no parsing, defaults or validation,
 * so every field is null until set and callers decide how to read each value.
 */
package cn.fenritor.android.commonly.entity.commonentity;

/**
 * 企业管理----企业设置
 * @ClassName: CompanySetInfo 
 */
public class CompanySetInfo {
	/**
	 * Even the flag fields are Strings, so a test must compare the exact text received using
	 * equals rather than a boolean check.
	 */
	private String cplx;//企业类型
	private String iscbzx;//是否加入超标考核
	private String isxm;//是否允许查看个人姓名
	private String isclsx;//是否允许查看乘坐邮寄地址
	private String isspdh;//是否允许查看审批单号
	private String isyzspdh;//是否要求预订时需要审批单号
	private String isxg;//是否允许保险修改包标设置
	private String iswbyy;//是否允许系统打电话让用户选择是否需要保险
	private String isTgfp;//是否显示团购飞票
	private String isYg;//是否只允许员工预定

	/**
	 * These are kept as raw strings like the flags above, and nothing in this class fixes their
	 * meaning.
	 */
	private String isysyg;
	private String cxrysfbx;
	private String ydrsfcjr;

	public String getCplx() {
		return cplx;
	}

	public void setCplx(String cplx) {
		this.cplx = cplx;
	}

	public String getIscbzx() {
		return iscbzx;
	}

	public void setIscbzx(String iscbzx) {
		this.iscbzx = iscbzx;
	}

	public String getIsxm() {
		return isxm;
	}

	public void setIsxm(String isxm) {
		this.isxm = isxm;
	}

	public String getIsclsx() {
		return isclsx;
	}

	public void setIsclsx(String isclsx) {
		this.isclsx = isclsx;
	}

	public String getIsspdh() {
		return isspdh;
	}

	public void setIsspdh(String isspdh) {
		this.isspdh = isspdh;
	}

	public String getIsyzspdh() {
		return isyzspdh;
	}

	public void setIsyzspdh(String isyzspdh) {
		this.isyzspdh = isyzspdh;
	}

	public String getIsxg() {
		return isxg;
	}

	public void setIsxg(String isxg) {
		this.isxg = isxg;
	}

	public String getIswbyy() {
		return iswbyy;
	}

	public void setIswbyy(String iswbyy) {
		this.iswbyy = iswbyy;
	}
	public String getIsTgfp() {
		return isTgfp;
	}

	public void setIsTgfp(String isTgfp) {
		this.isTgfp = isTgfp;
	}


	public String getIsYg() {
		return isYg;
	}

	public void setIsYg(String isYg) {
		this.isYg = isYg;
	}

	public String getIsysyg() {
		return isysyg;
	}

	public void setIsysyg(String isysyg) {
		this.isysyg = isysyg;
	}

	public String getCxrysfbx() {
		return cxrysfbx;
	}

	public void setCxrysfbx(String cxrysfbx) {
		this.cxrysfbx = cxrysfbx;
	}

	public String getYdrsfcjr() {
		return ydrsfcjr;
	}

	public void setYdrsfcjr(String ydrsfcjr) {
		this.ydrsfcjr = ydrsfcjr;
	}
}
