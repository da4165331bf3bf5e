/*
 * Wraps a B2C endorsement order list reply, where tct is the total count as text and cos holds the
 * changed orders received. hasMore tells whether more pages remain. changeB2CEndorsedatatoCommon
 * maps the reply onto FlightQueryTicketChangeOrderResponse.
 */
package cn.fenritor.android.flight.response.b2cresponse;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.flight.entity.b2centity.FlightB2CEndorseOrderListResCosInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightQueryTicketChangeOrderInfo;
import cn.fenritor.android.flight.response.b2gresponse.FlightQueryTicketChangeOrderResponse;

import java.util.ArrayList;
import java.util.List;

public class FlightB2CEndorseOrderListRes extends BaseResponse{
	private List<FlightB2CEndorseOrderListResCosInfo> cos;
	/**
	 * Has no default value, so hasMore throws NumberFormatException from Integer.parseInt when cos
	 * is set but tct is still null.
	 */
	private String tct;
	public String getTct() {
		return tct;
	}
	public void setTct(String tct) {
		this.tct = tct;
	}
	public List<FlightB2CEndorseOrderListResCosInfo> getCos() {
		return cos;
	}
	public void setCos(List<FlightB2CEndorseOrderListResCosInfo> cos) {
		this.cos = cos;
	}
	/**
	 * Returns true when cos is null; otherwise it returns false once cos holds at least tct
	 * entries, so tct "8" with 8 entries gives false and with 5 entries gives true.
	 */
	public boolean hasMore() {
		boolean hasMore = true;
		if(cos != null){
			int _totalCount = Integer.parseInt(tct);
			int infoSize = cos.size();
			if(_totalCount <= infoSize){
				hasMore = false;
			}
		}
		return hasMore;
	}
	/**
	 * Copies rtp, erc, erm and sts from the argument b2cendorse. Each cos element is converted
	 * with changeToCommonData() in list order into ddjh, and a null element throws
	 * NullPointerException.
	 */
	public FlightQueryTicketChangeOrderResponse changeB2CEndorsedatatoCommon(FlightB2CEndorseOrderListRes b2cendorse) {
		// Uses only the argument's values, so the receiver can be any instance; a null or empty
		// cos leaves ddjh unset.
		FlightQueryTicketChangeOrderResponse changerorderresponse = new FlightQueryTicketChangeOrderResponse();
		changerorderresponse.setRtp(b2cendorse.getRtp());
		changerorderresponse.setErc(b2cendorse.getErc());
		changerorderresponse.setErm(b2cendorse.getErm());
		changerorderresponse.setSts(b2cendorse.getSts());
		if(b2cendorse.getCos() != null && !b2cendorse.getCos().isEmpty()){
			List<FlightB2CEndorseOrderListResCosInfo> cos = b2cendorse.getCos();
			List<FlightQueryTicketChangeOrderInfo> b2gcos = new ArrayList<>();
			for (int i = 0; i < cos.size(); i++) {
				FlightB2CEndorseOrderListResCosInfo flightB2CEndorseOrderListResCosInfo = cos.get(i);
				FlightQueryTicketChangeOrderInfo flightQueryTicketChangeOrderInfo = flightB2CEndorseOrderListResCosInfo.changeToCommonData();
				b2gcos.add(flightQueryTicketChangeOrderInfo);
			}
			changerorderresponse.setDdjh(b2gcos);
		}
		return changerorderresponse;
	}
	
}
