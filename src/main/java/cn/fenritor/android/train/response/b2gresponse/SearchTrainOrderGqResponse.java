/*
 * Extends BaseResponse with ddjh, a list of TrainGqs entries, and an int total, both stored as
 * given by their setters.
 */
package cn.fenritor.android.train.response.b2gresponse;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.train.entity.b2bentity.TrainGqs;

import java.util.List;

public class SearchTrainOrderGqResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
	/**
	 * Separate from ddjh's size: it stays 0 until setTotal is called, and nothing here keeps the
	 * two in step.
	 */
	private int total;
	private List<TrainGqs> ddjh;

	public List<TrainGqs> getDdjh() {
		return ddjh;
	}

	public void setDdjh(List<TrainGqs> ddjh) {
		this.ddjh = ddjh;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}
}
