/*
 * Plain holder for one entry of Allowanceinfos.cclxjh: six String fields with getters and setters,
 * no logic, and not Serializable.
 */
package cn.fenritor.android.member.entity;

public class AllowanceDetailInfos
{
	private String cslxmc;
	private String cslxbh;
	private String jtlxmc;
	private String jtlxbh;
	/**
	 * Stored as text; nothing in this class parses or validates it, so any numeric use must parse
	 * it and handle blank or malformed values.
	 */
	private String bzje;
	private String bzlx;
	
	public String getCslxmc()
	{
		return cslxmc;
	}
	public void setCslxmc(String cslxmc)
	{
		this.cslxmc = cslxmc;
	}
	public String getCslxbh()
	{
		return cslxbh;
	}
	public void setCslxbh(String cslxbh)
	{
		this.cslxbh = cslxbh;
	}
	public String getJtlxmc()
	{
		return jtlxmc;
	}
	public void setJtlxmc(String jtlxmc)
	{
		this.jtlxmc = jtlxmc;
	}
	public String getJtlxbh()
	{
		return jtlxbh;
	}
	public void setJtlxbh(String jtlxbh)
	{
		this.jtlxbh = jtlxbh;
	}
	public String getBzje()
	{
		return bzje;
	}
	public void setBzje(String bzje)
	{
		this.bzje = bzje;
	}
	public String getBzlx()
	{
		return bzlx;
	}
	public void setBzlx(String bzlx)
	{
		this.bzlx = bzlx;
	}
}
