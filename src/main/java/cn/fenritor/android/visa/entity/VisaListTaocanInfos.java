/*
 * Describes one package with its category code, category name, cpid and a qzjh list of
 * VisaListProducts. VisaListDivideInfos groups these objects in its tcjh list.
 */
package cn.fenritor.android.visa.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 签证大厅 套餐基本信息
 */
public class VisaListTaocanInfos implements Serializable {
	/**
	 * 套餐分类
	 */
	private String tcfl;
	/**
	 * 套餐分类名称
	 */
	private String tcflmc;
	/**
	 * 产品ID
	 */
	private String cpid;

	/**
	 * getQzjh returns this very list, not a copy, so a caller's changes show up here. The field
	 * stays null until setQzjh runs.
	 */
	private List<VisaListProducts> qzjh;

	public List<VisaListProducts> getQzjh() {
		return qzjh;
	}

	public void setQzjh(List<VisaListProducts> qzjh) {
		this.qzjh = qzjh;
	}

	public String getTcfl() {
		return tcfl;
	}

	public void setTcfl(String tcfl) {
		this.tcfl = tcfl;
	}

	public String getTcflmc() {
		return tcflmc;
	}

	public void setTcflmc(String tcflmc) {
		this.tcflmc = tcflmc;
	}

	public String getCpid() {
		return cpid;
	}

	public void setCpid(String cpid) {
		this.cpid = cpid;
	}

}
