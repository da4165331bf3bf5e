/*
 * Holds one complaint or suggestion entry as nine String fields with plain getters and setters. No
 * field is validated or derived, and each is null until set, so callers must handle null when
 * displaying it.
 */
package cn.fenritor.android.index.entity;

public class MemberCentSuggestListinfos {
	private String lxr;//联系人
	private String lxdh;//联系电话
	private String tpdz;//投诉图片地址
	private String tsnr;//投诉内容
	private String tsbt;//投诉标题
	private String lx;//类型
	private String tssj;//投诉时间
	private String tsbh;//投诉编号
	/**
	 * Stored as raw text. Nothing here maps it to a label, unlike the formatZt methods of the
	 * record classes.
	 */
	private String clzt;//处理状态

	public String getLxr() {
		return lxr;
	}

	public void setLxr(String lxr) {
		this.lxr = lxr;
	}

	public String getLxdh() {
		return lxdh;
	}

	public void setLxdh(String lxdh) {
		this.lxdh = lxdh;
	}

	public String getTpdz() {
		return tpdz;
	}

	public void setTpdz(String tpdz) {
		this.tpdz = tpdz;
	}

	public String getTsnr() {
		return tsnr;
	}

	public void setTsnr(String tsnr) {
		this.tsnr = tsnr;
	}

	public String getTsbt() {
		return tsbt;
	}

	public void setTsbt(String tsbt) {
		this.tsbt = tsbt;
	}

	public String getLx() {
		return lx;
	}

	public void setLx(String lx) {
		this.lx = lx;
	}

	public String getTssj() {
		return tssj;
	}

	public void setTssj(String tssj) {
		this.tssj = tssj;
	}

	public String getTsbh() {
		return tsbh;
	}

	public void setTsbh(String tsbh) {
		this.tsbh = tsbh;
	}

	public String getClzt() {
		return clzt;
	}

	public void setClzt(String clzt) {
		this.clzt = clzt;
	}

	
}
