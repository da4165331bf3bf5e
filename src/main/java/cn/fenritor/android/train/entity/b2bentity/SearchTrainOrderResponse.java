/*
 * Response that extends BaseResponse with a list of TrainOrders and an int total. total is set on
 * its own and is not derived from the size of the list.
 */
package cn.fenritor.android.train.entity.b2bentity;

import cn.fenritor.android.commonly.response.BaseResponse;

import java.util.List;

public class SearchTrainOrderResponse extends BaseResponse{
	private static final long serialVersionUID = 1L;
	
	private int total;
	private List<TrainOrders> ddjh;
	
	public List<TrainOrders> getDdjh() {
		return ddjh;
	}

	public void setDdjh(List<TrainOrders> ddjh) {
		this.ddjh = ddjh;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}
	
}
