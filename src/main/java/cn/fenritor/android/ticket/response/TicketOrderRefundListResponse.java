package cn.fenritor.android.ticket.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.ticket.entity.TicketOrderRedundList;

import java.util.ArrayList;

/**
 * 门票退票订单列表数据结构
 */
public class TicketOrderRefundListResponse extends BaseResponse {
	/**
	 * Total count of all refund orders, which can be larger than the size of ddjh when results are paged.
	 */
	private int totalCount;// 总的记录数
	private ArrayList<TicketOrderRedundList> ddjh;// 退票订单集合

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public ArrayList<TicketOrderRedundList> getDdjh() {
		return ddjh;
	}

	public void setDdjh(ArrayList<TicketOrderRedundList> ddjh) {
		this.ddjh = ddjh;
	}
}
