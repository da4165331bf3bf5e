/*
 * Extends BaseResponse with ckjh, a list of PassengerToreturn entries, exposed through a getter
 * and setter with no other logic.
 */
package cn.fenritor.android.train.response.b2gresponse;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.train.entity.b2bentity.PassengerToreturn;

import java.util.List;

public class GetTrainAccountResponse extends BaseResponse{
	private List<PassengerToreturn> ckjh;

	public List<PassengerToreturn> getCkjh() {
		return ckjh;
	}

	public void setCkjh(List<PassengerToreturn> ckjh) {
		this.ckjh = ckjh;
	}
	
}
