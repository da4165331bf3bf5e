/*
 * Holds the one settlement number that picks the summary to cancel, stored and returned unchanged.
 */
package cn.fenritor.android.member.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**取消汇总单
 * */
public class MemberCentCancelSumaryRequest extends BaseRequest{
	private String jsdh;			//	|String|N|32|结算单号

	public String getJsdh() {
		return jsdh;
	}

	public void setJsdh(String jsdh) {
		this.jsdh = jsdh;
	}
	
	
}
