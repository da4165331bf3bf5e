/*
 * Extends BaseResponse with one string field, tpdh, exposed only through a getter and setter.
 */
package cn.fenritor.android.train.response;

import cn.fenritor.android.commonly.response.BaseResponse;

public class TrainRetrunTicketResponse extends BaseResponse{
	private String tpdh;//退票单号

	public String getTpdh() {
		return tpdh;
	}

	public void setTpdh(String tpdh) {
		this.tpdh = tpdh;
	}
	
}
