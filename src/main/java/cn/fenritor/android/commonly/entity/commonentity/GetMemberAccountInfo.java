/*
 * Plain holder for a member account's detail fields: string descriptors plus three double amounts.
 * There is no logic beyond getters and setters.
 */
package cn.fenritor.android.commonly.entity.commonentity;

/**
 * 
*@description:账户信息详细数据
 */
public class GetMemberAccountInfo {
	private String mco;//账户归属方
	private String cna;//分销商名称
	private String csn;//账户名称
	private String bit;//基础
	private String rbr;//归属人
	/**
	 * The three amounts are primitive doubles, so an amount that is never set reads as 0.0 rather
	 * than null. A missing value cannot be told apart from zero.
	 */
	private double pde;//预留
	private double mde;//累计消费
	private double deb;//累计抵离
	private String sle;//帐号状态
	private String pay;//权限
	private String pnu;//凭证使用规则
	public String getMco() {
		return mco;
	}
	public void setMco(String mco) {
		this.mco = mco;
	}
	public String getCna() {
		return cna;
	}
	public void setCna(String cna) {
		this.cna = cna;
	}
	public String getCsn() {
		return csn;
	}
	public void setCsn(String csn) {
		this.csn = csn;
	}
	public String getBit() {
		return bit;
	}
	public void setBit(String bit) {
		this.bit = bit;
	}
	public String getRbr() {
		return rbr;
	}
	public void setRbr(String rbr) {
		this.rbr = rbr;
	}
	public double getPde() {
		return pde;
	}
	public void setPde(double pde) {
		this.pde = pde;
	}
	public double getMde() {
		return mde;
	}
	public void setMde(double mde) {
		this.mde = mde;
	}
	public double getDeb() {
		return deb;
	}
	public void setDeb(double deb) {
		this.deb = deb;
	}
	public String getSle() {
		return sle;
	}
	public void setSle(String sle) {
		this.sle = sle;
	}
	public String getPay() {
		return pay;
	}
	public void setPay(String pay) {
		this.pay = pay;
	}
	public String getPnu() {
		return pnu;
	}
	public void setPnu(String pnu) {
		this.pnu = pnu;
	}
	
}
