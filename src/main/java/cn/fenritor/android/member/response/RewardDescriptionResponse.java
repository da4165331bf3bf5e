/*
 * Response data that adds one string, jlsm, to the fields inherited from BaseResponse.
 */
package cn.fenritor.android.member.response;

import cn.fenritor.android.commonly.response.BaseResponse;

/**
 * 奖励说明
 */
public class RewardDescriptionResponse extends BaseResponse{
	private String jlsm;//奖励说明

	public String getJlsm() {
		return jlsm;
	}

	public void setJlsm(String jlsm) {
		this.jlsm = jlsm;
	}
	
}
