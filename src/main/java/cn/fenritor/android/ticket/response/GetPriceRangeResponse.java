/*
 * Adds a single list of MpBaseData entries, with a getter and setter, to the fields inherited from
 * BaseResponse.
 */
package cn.fenritor.android.ticket.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.ticket.entity.MpBaseData;

import java.util.ArrayList;

/**
 * 获取价格筛选数据结构
 * */
public class GetPriceRangeResponse extends BaseResponse{
 /**
  * Package-private, so same-package code can bypass the accessors.
  */
 ArrayList<MpBaseData> priceRangeList;

public ArrayList<MpBaseData> getPriceRangeList() {
	return priceRangeList;
}

public void setPriceRangeList(ArrayList<MpBaseData> priceRangeList) {
	this.priceRangeList = priceRangeList;
}
 
}
