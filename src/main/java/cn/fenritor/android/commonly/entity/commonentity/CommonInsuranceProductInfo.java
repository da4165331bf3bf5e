/*
 * Insurance product holding a list of CommonInsuranceTypeInfo plans plus a name, a description and
 * two flags.
 */
package cn.fenritor.android.commonly.entity.commonentity;

import java.io.Serializable;
import java.util.List;

/**
 * 保险产品计划-通用
 * @ClassName: CommonInsuranceProductInfo 
 */
public class CommonInsuranceProductInfo implements Serializable {
	private List<CommonInsuranceTypeInfo> cpjh;// 产品计划
	private String xzmc;
	private String xzsm;
	private boolean ischecked ;

	public List<CommonInsuranceTypeInfo> getCpjh() {
		return cpjh;
	}

	public void setCpjh(List<CommonInsuranceTypeInfo> cpjh) {
		this.cpjh = cpjh;
	}
	public boolean ischecked() {
		return ischecked;
	}
	public void setIschecked(boolean ischecked) {
		this.ischecked = ischecked;
	}

	public String getXzmc() {
		return xzmc;
	}

	public void setXzmc(String xzmc) {
		this.xzmc = xzmc;
	}

	public String getXzsm() {
		return xzsm;
	}

	public void setXzsm(String xzsm) {
		this.xzsm = xzsm;
	}

	public boolean isOrderInsurance() {
		return isOrderInsurance;
	}

	/**
	 * Stores the flag and pushes the same value into each plan currently in cpjh, so cpjh must be
	 * set first; plans added afterwards keep their own value. A null or empty list only stores the
	 * flag, and ischecked is never propagated.
	 */
	public void setOrderInsurance(boolean isOrderInsurance) {
		this.isOrderInsurance = isOrderInsurance;
		if(cpjh!=null&&!cpjh.isEmpty()) {
			for (int i = 0; i < cpjh.size(); i++) {
				CommonInsuranceTypeInfo commonInsuranceTypeInfo = cpjh.get(i);
				commonInsuranceTypeInfo.setOrderInsurance(isOrderInsurance);
			}
		}
	}

	private boolean isOrderInsurance;
}
