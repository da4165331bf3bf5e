/*
 * Holds the change-fee calculation result for a non-standard travel ticket. It has four double
 * amounts and one String field, nsw, each set and read independently, with no totals derived here.
 */
package cn.fenritor.android.flight.response.b2gresponse;

import cn.fenritor.android.commonly.response.BaseResponse;

/**
 * 非标准 差旅 计算改签费
 *
 */
public class FlightCountChangeTicketCostResponse extends BaseResponse
{
	/**
	 * Like the other doubles here, this defaults to 0.0 when never set, so a missing amount cannot
	 * be told apart from a real zero.
	 */
	private double gqf;	//改签费 
	private double fwf;	//服务费
	private String nsw;
	private double qtf;	//其他费
	private double cj;	//差价
	public double getGqf()
	{
		return gqf;
	}
	public void setGqf(double gqf)
	{
		this.gqf = gqf;
	}
	public double getFwf()
	{
		return fwf;
	}
	public void setFwf(double fwf)
	{
		this.fwf = fwf;
	}
	public String getNsw()
	{
		return nsw;
	}
	public void setNsw(String nsw)
	{
		this.nsw = nsw;
	}
	public double getQtf()
	{
		return qtf;
	}
	public void setQtf(double qtf)
	{
		this.qtf = qtf;
	}
	public double getCj()
	{
		return cj;
	}
	public void setCj(double cj)
	{
		this.cj = cj;
	}

}
