/*
 * Wraps a B2C refund order list reply, where tct is the total count as text and ods holds the
 * refund orders received. hasMore decides whether to page further. changeB2CrefundlistdatatoCommon
 * maps the reply onto FlightQueryTicketReturnOrderResponse.
 */
package cn.fenritor.android.flight.response.b2cresponse;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.flight.entity.b2centity.FlightB2CRefundOrderListResOdsInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightQueryTicketReturnOrderInfo;
import cn.fenritor.android.flight.response.b2gresponse.FlightQueryTicketReturnOrderResponse;

import java.util.ArrayList;
import java.util.List;

public class FlightB2CRefundOrderListRes extends BaseResponse{
	private String tct;
	private List<FlightB2CRefundOrderListResOdsInfo> ods;
	public String getTct() {
		return tct;
	}
	public void setTct(String tct) {
		this.tct = tct;
	}
	public List<FlightB2CRefundOrderListResOdsInfo> getOds() {
		return ods;
	}
	public void setOds(List<FlightB2CRefundOrderListResOdsInfo> ods) {
		this.ods = ods;
	}
	/**
	 * With ods null it returns true. Otherwise tct "12" with 12 orders gives false and with 4
	 * orders gives true, while a null or non-numeric tct throws NumberFormatException.
	 */
	public boolean hasMore() {
		boolean hasMore = true;
		if(ods != null){
			int _totalCount = Integer.parseInt(tct);
			int infoSize = ods.size();
			if(_totalCount <= infoSize){
				hasMore = false;
			}
		}
		return hasMore;
	}
	/**
	 * Reads from this object rather than from an argument. Each order is converted with
	 * changeToCommonData() in list order, and a null or empty ods leaves ddjh unset.
	 */
	public FlightQueryTicketReturnOrderResponse changeB2CrefundlistdatatoCommon() {
		FlightQueryTicketReturnOrderResponse orderresponse = new FlightQueryTicketReturnOrderResponse();
		orderresponse.setSts(getSts());
		orderresponse.setErm(getErm());
		orderresponse.setErc(getErc());
		orderresponse.setRtp(getRtp());
		if(ods!=null && !ods.isEmpty()){
		List<FlightB2CRefundOrderListResOdsInfo> b2cflightQueryTicketReturnOrderInfo = ods;
		List<FlightQueryTicketReturnOrderInfo> b2gods = new ArrayList<>();
		for (int i = 0; i < b2cflightQueryTicketReturnOrderInfo.size(); i++) {
			FlightB2CRefundOrderListResOdsInfo flightB2CRefundOrderListResOdsInfo = b2cflightQueryTicketReturnOrderInfo.get(i);
			FlightQueryTicketReturnOrderInfo flightQueryTicketReturnOrderInfo = flightB2CRefundOrderListResOdsInfo.changeToCommonData();
			b2gods.add(flightQueryTicketReturnOrderInfo);
		}
		orderresponse.setDdjh(b2gods);
		}
		return orderresponse;
	}
	
}
