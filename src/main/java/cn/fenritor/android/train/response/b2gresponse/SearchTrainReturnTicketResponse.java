/*
 * Extends BaseResponse with ddjh, a list of TrainReturn entries, and an int total, plus a static
 * getter for the class's serialization version.
 */
package cn.fenritor.android.train.response.b2gresponse;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.train.entity.b2bentity.TrainReturn;

import java.util.List;

public class SearchTrainReturnTicketResponse extends BaseResponse {

	private static final long serialVersionUID = 1L;
	/**
	 * Not derived from ddjh: it stays 0 until setTotal is called, whatever the list holds.
	 */
	private int total;
	private List<TrainReturn> ddjh;
	/**
	 * Returns the class constant 1L; it reads no instance state.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
	public List<TrainReturn> getDdjh() {
		return ddjh;
	}
	public void setDdjh(List<TrainReturn> ddjh) {
		this.ddjh = ddjh;
	}
	public int getTotal() {
		return total;
	}
	public void setTotal(int total) {
		this.total = total;
	}
	
	
}
