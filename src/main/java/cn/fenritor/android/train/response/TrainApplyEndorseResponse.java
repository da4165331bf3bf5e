/*
 * Returns the change request number (gqdh) produced when applying to change a ticket, on top of
 * BaseResponse.
 */
package cn.fenritor.android.train.response;

import cn.fenritor.android.commonly.response.BaseResponse;

/**
 * 申请改签返回
 */
public class TrainApplyEndorseResponse extends BaseResponse{
	private String gqdh;//改签单号

	public String getGqdh() {
		return gqdh;
	}

	public void setGqdh(String gqdh) {
		this.gqdh = gqdh;
	}
}
