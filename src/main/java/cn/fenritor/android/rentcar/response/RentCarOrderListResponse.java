package cn.fenritor.android.rentcar.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.rentcar.entity.RentCarOrderListDdjhInfos;

import java.util.ArrayList;

/**
 * Ride orders of one page; total counts every order that matches.
 */
public class RentCarOrderListResponse extends BaseResponse {
	private int total;// 查询结果总数
	private ArrayList<RentCarOrderListDdjhInfos> ddjh;// 订单集合

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public ArrayList<RentCarOrderListDdjhInfos> getDdjh() {
		return ddjh;
	}

	public void setDdjh(ArrayList<RentCarOrderListDdjhInfos> ddjh) {
		this.ddjh = ddjh;
	}
}
