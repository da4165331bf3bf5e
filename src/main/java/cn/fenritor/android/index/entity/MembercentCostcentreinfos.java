/*
 * Mutable bean holding two string fields, cmc and cdh. They are read and written only through
 * plain accessors, with no validation.
 */
package cn.fenritor.android.index.entity;

/**
 * 
 * Description:成本中心
 */
public class MembercentCostcentreinfos {
	private String cmc;
	private String cdh;
	public String getCmc() {
		return cmc;
	}

	public void setCmc(String cmc) {
		this.cmc = cmc;
	}

	public String getCdh() {
		return cdh;
	}

	public void setCdh(String cdh) {
		this.cdh = cdh;
	}

}
