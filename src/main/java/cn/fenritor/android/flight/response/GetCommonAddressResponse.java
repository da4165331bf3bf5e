/*
 * Response type adding one dzjh list of AddressInfo entries to BaseResponse, with a plain getter
 * and setter and no other logic.
 */
package cn.fenritor.android.flight.response;

import cn.fenritor.android.commonly.entity.b2gentity.AddressInfo;
import cn.fenritor.android.commonly.response.BaseResponse;

import java.util.List;

public class GetCommonAddressResponse extends BaseResponse{
	private List<AddressInfo> dzjh;

	public List<AddressInfo> getDzjh() {
		return dzjh;
	}

	public void setDzjh(List<AddressInfo> dzjh) {
		this.dzjh = dzjh;
	}
}
