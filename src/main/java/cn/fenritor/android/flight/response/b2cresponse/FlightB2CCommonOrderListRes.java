/*
 * Wraps a paged B2C order list reply, where tct is the total count sent as text and ods holds the
 * orders received so far. hasMore compares the two to decide whether to page further.
 * changeB2COrderListtoCommon turns the reply into the common FlightQueryTicketOrderResponse by
 * converting each order with changeToComonData().
 */
package cn.fenritor.android.flight.response.b2cresponse;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.flight.entity.b2centity.FlightB2CCommonOrderListResOdsInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightNormalOrderListInfo;
import cn.fenritor.android.flight.response.b2gresponse.FlightQueryTicketOrderResponse;

import java.util.ArrayList;
import java.util.List;

public class FlightB2CCommonOrderListRes extends BaseResponse { 
	 /**
	  * Starts at "0" so hasMore can parse it when no value was set; any non-numeric text makes
	  * Integer.parseInt throw NumberFormatException.
	  */
	 private String tct="0";
	 private List<FlightB2CCommonOrderListResOdsInfo> ods;
	 private boolean hasMore=true;
	 
	 
	public String getTct() {
		return tct;
	}
	public void setTct(String tct) {
		this.tct = tct;
	}
	public List<FlightB2CCommonOrderListResOdsInfo> getOds() {
		return ods;
	}
	public void setOds(List<FlightB2CCommonOrderListResOdsInfo> ods) {
		this.ods = ods;
	}
	/**
	 * With tct "25", 10 orders give true and 25 orders give false; a null ods gives true without
	 * reading tct.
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
	 * Reads only from its argument, not from this object, and when ods is null or empty ddjh is
	 * never set on the result.
	 */
	public FlightQueryTicketOrderResponse changeB2COrderListtoCommon(FlightB2CCommonOrderListRes flightB2CCommonOrderListRes) {
		FlightQueryTicketOrderResponse orderresponse = new FlightQueryTicketOrderResponse();
		orderresponse.setSts(flightB2CCommonOrderListRes.getSts());
		orderresponse.setErm(flightB2CCommonOrderListRes.getErm());
		orderresponse.setErc(flightB2CCommonOrderListRes.getErc());
		orderresponse.setRtp(flightB2CCommonOrderListRes.getRtp());
		if(flightB2CCommonOrderListRes.getOds()!=null && !flightB2CCommonOrderListRes.getOds().isEmpty()){
		List<FlightB2CCommonOrderListResOdsInfo> ods = flightB2CCommonOrderListRes.getOds();
		List<FlightNormalOrderListInfo> b2gods = new ArrayList<>();
		for (int i = 0; i < ods.size(); i++) {
			FlightB2CCommonOrderListResOdsInfo flightB2CCommonOrderListResOdsInfo = ods.get(i);
			FlightNormalOrderListInfo flightNormalOrderListInfo = flightB2CCommonOrderListResOdsInfo.changeToComonData();
			b2gods.add(flightNormalOrderListInfo);
		}
		orderresponse.setDdjh(b2gods);
		}
		 return orderresponse;
	 }
	 
	 
	 
	 
}
