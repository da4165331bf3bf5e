/*
 * Response holding one text field, returned exactly as it was set and null until then.
 */
package cn.fenritor.android.member.response;

import cn.fenritor.android.commonly.response.BaseResponse;

public class IntegralRuleResponse extends BaseResponse {
	private String jfsm;

	public String getJfsm() {
		return jfsm;
	}

	public void setJfsm(String jfsm) {
		this.jfsm = jfsm;
	}

}
