/*
 * Holds the refund-cost calculation result for a non-standard travel ticket. It has three String
 * values and a list of refund detail entries, each set and read independently with no derived
 * totals.
 */
package cn.fenritor.android.flight.response.b2gresponse;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.flight.entity.commonentity.FlightTicketRefundCostResponseInfo;

import java.util.List;

/**
 * 非标准差旅 计算退票费  
 *
 */
public class FlightCountTicketRefundCostResponse extends BaseResponse
{
	/**
	 * Unlike the change-fee response, every amount here is a String. Callers must parse these
	 * before doing arithmetic and must handle null or non-numeric text.
	 */
	private String tfze;
	private String sxf;	//手续费
	private String fwf;	//服务费
	/**
	 * Null until setTfxxjh is called. The setter keeps the given list reference.
	 */
	private List<FlightTicketRefundCostResponseInfo> tfxxjh;	//退票信息集合

	public String getTfze()
	{
		return tfze;
	}

	public void setTfze(String tfze)
	{
		this.tfze = tfze;
	}

	public String getSxf()
	{
		return sxf;
	}

	public void setSxf(String sxf)
	{
		this.sxf = sxf;
	}

	public String getFwf()
	{
		return fwf;
	}

	public void setFwf(String fwf)
	{
		this.fwf = fwf;
	}

	public List<FlightTicketRefundCostResponseInfo> getTfxxjh()
	{
		return tfxxjh;
	}

	public void setTfxxjh(List<FlightTicketRefundCostResponseInfo> tfxxjh)
	{
		this.tfxxjh = tfxxjh;
	}

}
