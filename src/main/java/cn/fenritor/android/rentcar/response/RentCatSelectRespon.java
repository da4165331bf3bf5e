/*
 * Cancel-reason response that keeps a list of Qxyydx entries and converts them into CommonReason
 * objects.
 */
package cn.fenritor.android.rentcar.response;

import cn.fenritor.android.commonly.CommonReason;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.rentcar.entity.Qxyydx;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询取消原因
 */
public class RentCatSelectRespon extends BaseResponse {
	private List<Qxyydx> qxyyjh;
	public List<Qxyydx> getQxyyjh() {
		return qxyyjh;
	}
	public void setQxyyjh(List<Qxyydx> qxyyjh) {
		this.qxyyjh = qxyyjh;
	}
	/**
	 * Builds a new list on each call. A null qxyyjh gives an empty list, and null entries are
	 * skipped, so three entries with one null give two reasons, each from changeTo.
	 */
	public ArrayList<CommonReason> formatDatas(){
		ArrayList<CommonReason> datas = new ArrayList<CommonReason>();
		if(qxyyjh != null){
			for (Qxyydx reason : qxyyjh) {
				if(reason != null){
					datas.add(reason.changeTo());
				}
			}
		}
		return datas;
	}
	
}
