/*
 * One entry in a three-level nesting: it holds gymc, gy_shbh and xsj strings, a tcjh list of
 * VisaInfoDetailTaocanInfos, and an isShow flag. Each VisaInfoDetailTaocanInfos in turn holds a
 * list of VisaInfoDetailPackageInfo.
 */
package cn.fenritor.android.visa.entity;

import java.util.List;

public class VisaInfoDetailFuwuInfos {
   private String gymc;//供应商名称
   private String gy_shbh; //供应商编号
    /**
     * Stored as text, so arithmetic on this value needs parsing first.
     */
    private String xsj;//销售价
   private List<VisaInfoDetailTaocanInfos> tcjh;
	/**
	 * Defaults to false and changes only through setShow; nothing else in this class reads it.
	 */
	private boolean isShow ;
	public boolean isShow() {
		return isShow;
	}
	public void setShow(boolean isShow) {
		this.isShow = isShow;
	}
	public List<VisaInfoDetailTaocanInfos> getTcjh() {
		return tcjh;
	}
	public void setTcjh(List<VisaInfoDetailTaocanInfos> tcjh) {
		this.tcjh = tcjh;
	}
	public String getGy_shbh() {
		return gy_shbh;
	}
	public void setGy_shbh(String gy_shbh) {
		this.gy_shbh = gy_shbh;
	}

	public String getGymc() {
		return gymc;
	}

	public void setGymc(String gymc) {
		this.gymc = gymc;
	}

	public String getXsj() {
		return xsj;
	}
	public void setXsj(String xsj) {
		this.xsj = xsj;
	}
	
}
