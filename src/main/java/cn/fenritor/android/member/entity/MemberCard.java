/*
 * Plain holder of two String fields, clkh and zgsmc, with getters and setters and no logic.
 */
package cn.fenritor.android.member.entity;

public class MemberCard
{
	private String clkh;
	private String zgsmc;
	public String getClkh()
	{
		return clkh;
	}
	public void setClkh(String clkh)
	{
		this.clkh = clkh;
	}
	public String getZgsmc()
	{
		return zgsmc;
	}
	public void setZgsmc(String zgsmc)
	{
		this.zgsmc = zgsmc;
	}
}
