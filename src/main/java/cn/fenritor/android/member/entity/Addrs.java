/*
 * Holds one address as eight String fields and converts it with chageTo into an AddressInfo; it is
 * Serializable with a fixed serialVersionUID.
 */
package cn.fenritor.android.member.entity;

import cn.fenritor.android.commonly.entity.b2gentity.AddressInfo;

import java.io.Serializable;

public class Addrs
		implements Serializable
{
	/**
	 * Kept at 1L so serialized Addrs stay readable after fields are added or removed; changing it
	 * makes older streams fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	
	private String dzbh;
	private String sjr;
	private String sjh;
	private String yzbm;
	private String sss;
	private String ssc;
	private String ssq;
	private String xxdz;
	
	public String getDzbh()
	{
		return dzbh;
	}
	public void setDzbh(String dzbh)
	{
		this.dzbh = dzbh;
	}
	public String getSjr()
	{
		return sjr;
	}
	public void setSjr(String sjr)
	{
		this.sjr = sjr;
	}
	public String getSjh()
	{
		return sjh;
	}
	public void setSjh(String sjh)
	{
		this.sjh = sjh;
	}
	public String getYzbm()
	{
		return yzbm;
	}
	public void setYzbm(String yzbm)
	{
		this.yzbm = yzbm;
	}
	public String getSss()
	{
		return sss;
	}
	public void setSss(String sss)
	{
		this.sss = sss;
	}
	public String getSsc()
	{
		return ssc;
	}
	public void setSsc(String ssc)
	{
		this.ssc = ssc;
	}
	public String getSsq()
	{
		return ssq;
	}
	public void setSsq(String ssq)
	{
		this.ssq = ssq;
	}
	public String getXxdz()
	{
		return xxdz;
	}
	public void setXxdz(String xxdz)
	{
		this.xxdz = xxdz;
	}
	/**
	 * Builds a new AddressInfo on each call by copying field by field: xxdz fills both add and
	 * address, yzbm goes to pcd, and null fields pass through as null.
	 */
	public AddressInfo chageTo(){
		AddressInfo address = new AddressInfo();
		address.setId(dzbh);
		address.setNm(sjr);
		address.setTel(sjh);
		address.setPcd(yzbm);
		address.setAdd(xxdz);
		address.setAddress(xxdz);
		address.setProviceCode(sss);
		address.setCityCode(ssc);
		address.setAreaCode(ssq);
		return address;
	}
}
