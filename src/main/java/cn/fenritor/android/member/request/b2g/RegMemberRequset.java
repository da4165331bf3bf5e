/*
 * Bundles the member-registration form (company, industry, size, address, postal code, contact,
 * mobile and email) as strings on top of the shared request base. Setters store values exactly as
 * given and getters return them unchanged. Nothing is trimmed, validated or required, so a field
 * left unset is sent on as null.
 */
package cn.fenritor.android.member.request.b2g;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 会员注册
 */
public class RegMemberRequset extends BaseRequest {

	/**
	 * Java serialization checks this value when reading an instance back; because it is fixed at
	 * 1, added or removed fields do not cause a version-mismatch rejection.
	 */
	private static final long serialVersionUID = 1L;
	// 公司名称
	private String gsmc;
	private String csbh;
	// 所属行业
	private String sshy;
	// 企业规模
	private String qygm;
	// 公司地址
	private String gsdz;
	// 邮政编码
	private String yzbm;
	// 联系人
	private String lxr;
	// 联系手机
	private String lxsj;
	// 电子邮箱
	private String dzyx;

	public String getGsmc() {
		return gsmc;
	}

	public void setGsmc(String gsmc) {
		this.gsmc = gsmc;
	}

	public String getCsbh() {
		return csbh;
	}

	public void setCsbh(String csbh) {
		this.csbh = csbh;
	}

	public String getSshy() {
		return sshy;
	}

	public void setSshy(String sshy) {
		this.sshy = sshy;
	}

	public String getQygm() {
		return qygm;
	}

	public void setQygm(String qygm) {
		this.qygm = qygm;
	}

	public String getGsdz() {
		return gsdz;
	}

	public void setGsdz(String gsdz) {
		this.gsdz = gsdz;
	}

	public String getYzbm() {
		return yzbm;
	}

	public void setYzbm(String yzbm) {
		this.yzbm = yzbm;
	}

	public String getLxr() {
		return lxr;
	}

	public void setLxr(String lxr) {
		this.lxr = lxr;
	}

	public String getLxsj() {
		return lxsj;
	}

	public void setLxsj(String lxsj) {
		this.lxsj = lxsj;
	}

	public String getDzyx() {
		return dzyx;
	}

	public void setDzyx(String dzyx) {
		this.dzyx = dzyx;
	}
}
