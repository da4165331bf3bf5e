package cn.fenritor.android.ticket.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.ticket.entity.TicketOrderList;

import java.util.ArrayList;

/**
 * 门票订单列表数据结构
 */
public class TicketOrderListResponse extends BaseResponse {
	/**
	 * Total count of all orders, which can be larger than the size of ddjh when results are paged.
	 */
	private int totalCount;// 总的记录数
	private ArrayList<TicketOrderList> ddjh;// 订单集合

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public ArrayList<TicketOrderList> getDdjh() {
		return ddjh;
	}

	public void setDdjh(ArrayList<TicketOrderList> ddjh) {
		this.ddjh = ddjh;
	}
}
