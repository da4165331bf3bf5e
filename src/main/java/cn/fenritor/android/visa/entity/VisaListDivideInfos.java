/*
 * Holds one listing group: several text fields, a tcjh list of VisaListTaocanInfos and an isShow
 * flag. Each VisaListTaocanInfos holds VisaListProducts in turn, so this class sits at the top of
 * a three-level tree. Every value is stored exactly as given, with no checks.
 */
package cn.fenritor.android.visa.entity;

import java.io.Serializable;
import java.util.List;

public class VisaListDivideInfos implements Serializable {

	private String fzid;
	private String fzmc;
	private String qzlx;
	private String lqhf;
	private String mszl;
	private String xsj;
	private String xssm;

	/**
	 * getTcjh returns this same list reference, so a caller's edits change this object. The list
	 * stays null until setTcjh runs, and it must itself be serializable for Java serialization of
	 * this object to succeed.
	 */
	private List<VisaListTaocanInfos> tcjh;

	private boolean isShow;// 是否显示套餐信息

	public boolean isShow() {
		return isShow;
	}

	public void setShow(boolean isShow) {
		this.isShow = isShow;
	}

	public String getXssm() {
		return xssm;
	}

	public void setXssm(String xssm) {
		this.xssm = xssm;
	}

	public List<VisaListTaocanInfos> getTcjh() {
		return tcjh;
	}

	public void setTcjh(List<VisaListTaocanInfos> tcjh) {
		this.tcjh = tcjh;
	}

	public String getFzid() {
		return fzid;
	}

	public void setFzid(String fzid) {
		this.fzid = fzid;
	}

	public String getFzmc() {
		return fzmc;
	}

	public void setFzmc(String fzmc) {
		this.fzmc = fzmc;
	}

	public String getQzlx() {
		return qzlx;
	}

	public void setQzlx(String qzlx) {
		this.qzlx = qzlx;
	}

	public String getLqhf() {
		return lqhf;
	}

	public void setLqhf(String lqhf) {
		this.lqhf = lqhf;
	}

	public String getMszl() {
		return mszl;
	}

	public void setMszl(String mszl) {
		this.mszl = mszl;
	}

	public String getXsj() {
		return xsj;
	}

	public void setXsj(String xsj) {
		this.xsj = xsj;
	}

}
