/*
 * Reply that adds one string field, wxts, to the status fields it inherits from BaseResponse.
 */
package cn.fenritor.android.commonly.response;

//发送手机验证码
public class MobileValideCodeSendResponse extends BaseResponse {

	
	private String wxts;

	public String getWxts() {
		return wxts;
	}

	public void setWxts(String wxts) {
		this.wxts = wxts;
	}
}
