/*
 * Groups one package entry with its name, visa type, display price and country code, plus a qzjh
 * list of VisaListProductinfos and an isShow flag. Unlike the product class it holds, it does not
 * implement Serializable, so an instance cannot itself go through Java serialization.
 */
package cn.fenritor.android.visa.entity;

import java.util.List;

/**
 * 套餐信息列表下各columnitem组
 */
public class VisaListTopiteminfos {
	/**
	 * 套餐名称
	 */
	private String fzmc;
	/**
	 * 签证类型
	 */
	private String qzlx;
	/**
	 * 签证类型名称
	 */
	private String qzlxmc;
	/**
	 * 领签回复
	 */
	private String lqhf;
	/**
	 * 显示价
	 */
	private String xsj;
	/**
	 * 国家代码
	 */
	private String gjdm;

	private List<VisaListProductinfos> qzjh;// 签证产品集合

	/**
	 * The flag starts as false and stays false until setShow(true) is called. Its accessor pair
	 * follows the boolean bean pattern isShow/setShow.
	 */
	private boolean isShow;// 是否显示产品信息

	public boolean isShow() {
		return isShow;
	}

	public void setShow(boolean isShow) {
		this.isShow = isShow;
	}

	public List<VisaListProductinfos> getQzjh() {
		return qzjh;
	}

	public void setQzjh(List<VisaListProductinfos> qzjh) {
		this.qzjh = qzjh;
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

	public String getQzlxmc() {
		return qzlxmc;
	}

	public void setQzlxmc(String qzlxmc) {
		this.qzlxmc = qzlxmc;
	}

	public String getLqhf() {
		return lqhf;
	}

	public void setLqhf(String lqhf) {
		this.lqhf = lqhf;
	}

	public String getXsj() {
		return xsj;
	}

	public void setXsj(String xsj) {
		this.xsj = xsj;
	}

	public String getGjdm() {
		return gjdm;
	}

	public void setGjdm(String gjdm) {
		this.gjdm = gjdm;
	}

}
