/*
 * Response type adding one lbjh list of GwyBankBaseDataInfo entries to BaseResponse, read and
 * written only through its getter and setter.
 */
package cn.fenritor.android.flight.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.flight.entity.GwyBankBaseDataInfo;

import java.util.List;

public class GwyBankBaseDataResponse extends BaseResponse{
	private List<GwyBankBaseDataInfo> lbjh;

	public List<GwyBankBaseDataInfo> getLbjh() {
		return lbjh;
	}

	public void setLbjh(List<GwyBankBaseDataInfo> lbjh) {
		this.lbjh = lbjh;
	}
}
