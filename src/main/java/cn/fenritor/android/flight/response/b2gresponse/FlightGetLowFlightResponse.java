/*
 * Holds a single low-price flight result, using the same FilghtTicketListingInfo type as the
 * flight listing's entries.
 */
package cn.fenritor.android.flight.response.b2gresponse;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.flight.entity.b2gentity.FilghtTicketListingInfo;

/**
 * 获取低价航班接口返回
 */
public class FlightGetLowFlightResponse extends BaseResponse
{
	/**
	 * Null when no flight was set, so callers must check it before use.
	 */
	private FilghtTicketListingInfo hbdx;	//航班对象

	public FilghtTicketListingInfo getHbdx()
	{
		return hbdx;
	}

	public void setHbdx(FilghtTicketListingInfo hbdx)
	{
		this.hbdx = hbdx;
	}

}
