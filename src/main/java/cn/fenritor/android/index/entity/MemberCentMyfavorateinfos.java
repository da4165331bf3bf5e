/*
 * Holds one favourite product entry as strings plus a checkbox flag for list selection. It has no
 * logic beyond its accessors.
 */
package cn.fenritor.android.index.entity;

public class MemberCentMyfavorateinfos {
	private String sfyx;//是否有效
	private String cpbh;//产品编号
	private String gysid;
	private String cpmc;//产品名称
	private String zdj;//最低价
	private String cplx;//产品类型
	private String tbtp;//图标图片
	/**
	 * UI-only state held as a primitive that starts false, so new entries begin unchecked. isCheck
	 * and setCheck expose it as the bean property check.
	 */
	private boolean isCheck;//单选框是否选择

	public String getSfyx() {
		return sfyx;
	}

	public void setSfyx(String sfyx) {
		this.sfyx = sfyx;
	}

	public String getGysid() {
		return gysid;
	}

	public void setGysid(String gysid) {
		this.gysid = gysid;
	}

	public boolean isCheck() {
		return isCheck;
	}
	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}
	public String getCplx() {
		return cplx;
	}
	public void setCplx(String cplx) {
		this.cplx = cplx;
	}
	public String getCpbh() {
		return cpbh;
	}
	public void setCpbh(String cpbh) {
		this.cpbh = cpbh;
	}
	public String getCpmc() {
		return cpmc;
	}
	public void setCpmc(String cpmc) {
		this.cpmc = cpmc;
	}
	public String getZdj() {
		return zdj;
	}
	public void setZdj(String zdj) {
		this.zdj = zdj;
	}
	public String getTbtp() {
		return tbtp;
	}
	public void setTbtp(String tbtp) {
		this.tbtp = tbtp;
	}
	
}
