/*
 * Adds one package-private list of PriceCalendar entries, jgjh, with a getter and setter, to the
 * fields inherited from BaseResponse.
 */
package cn.fenritor.android.ticket.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.ticket.entity.PriceCalendar;

import java.util.ArrayList;

/**
 * 价格日历描述数据结构
 * */
public class QueryCalendarPriceResponse extends BaseResponse{
 ArrayList<PriceCalendar> jgjh;

public ArrayList<PriceCalendar> getJgjh() {
	return jgjh;
}

public void setJgjh(ArrayList<PriceCalendar> jgjh) {
	this.jgjh = jgjh;
}
}
