/*
 * Response wrapper that holds the list of arrival-time ranges in ddsjjh, reached only through its
 * getter and setter.
 */
package cn.fenritor.android.hotel.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.hotel.entity.b2gentity.ArriveTime;

import java.util.ArrayList;

/**
 * 预计到达时间区间
 *
 */
public class ArriveTimeResponse extends BaseResponse {
	private ArrayList<ArriveTime> ddsjjh;

	public ArrayList<ArriveTime> getDdsjjh() {
		return ddsjjh;
	}

	public void setDdsjjh(ArrayList<ArriveTime> ddsjjh) {
		this.ddsjjh = ddsjjh;
	}
}
