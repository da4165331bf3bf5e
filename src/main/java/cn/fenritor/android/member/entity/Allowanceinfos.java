/*
 * Pairs cclx and cclxmc with a list of AllowanceDetailInfos entries.
 */
package cn.fenritor.android.member.entity;

import java.util.ArrayList;

public class Allowanceinfos
{
	private String cclx;
	private String cclxmc;
	/**
	 * Null until setCclxjh is called; the getter returns the same list, so a caller that modifies
	 * it changes this object.
	 */
	private ArrayList<AllowanceDetailInfos> cclxjh;
	public String getCclxmc()
	{
		return cclxmc;
	}

	public void setCclxmc(String cclxmc)
	{
		this.cclxmc = cclxmc;
	}

	
	public String getCclx()
	{
		return cclx;
	}
	public void setCclx(String cclx)
	{
		this.cclx = cclx;
	}
	public ArrayList<AllowanceDetailInfos> getCclxjh()
	{
		return cclxjh;
	}
	public void setCclxjh(ArrayList<AllowanceDetailInfos> cclxjh)
	{
		this.cclxjh = cclxjh;
	}
	
}
