/*
 * Response whose ddjh holds international order entries; changeBookTicketInfos turns them into
 * FlightBookTicketInfo objects so the same list type as the domestic booking response can be used.
 */
package cn.fenritor.android.flight.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.flight.entity.FlightInternationalBookTicketResponseOrderInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightBookTicketInfo;

import java.util.ArrayList;
import java.util.List;

public class FlightInternationalBookTicketResponse extends BaseResponse {
	List<FlightInternationalBookTicketResponseOrderInfo> ddjh;

	public List<FlightInternationalBookTicketResponseOrderInfo> getDdjh() {
		return ddjh;
	}

	public void setDdjh(List<FlightInternationalBookTicketResponseOrderInfo> ddjh) {
		this.ddjh = ddjh;
	}

	/**
	 * Walks ddjh in order, calling changeToBookTicketInfo on each entry, and returns a new list
	 * each call; three orders give three results in the same order.
	 */
	public ArrayList<FlightBookTicketInfo> changeBookTicketInfos() {
		ArrayList<FlightBookTicketInfo> bookTicketInfos = new ArrayList<>();
		// A null or empty ddjh yields an empty list, never null.
		if(ddjh != null && !ddjh.isEmpty()){
			for(int i=0;i<ddjh.size();i++){
				FlightInternationalBookTicketResponseOrderInfo order = ddjh.get(i);
				FlightBookTicketInfo bookTicketInfo = order.changeToBookTicketInfo();
				bookTicketInfos.add(bookTicketInfo);
			}
		}
		return bookTicketInfos;
	}
}
