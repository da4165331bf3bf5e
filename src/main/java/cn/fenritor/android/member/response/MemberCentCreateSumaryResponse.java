/*
 * Response to creating a settlement summary, carrying its number, name and application time as
 * strings. The time stays unparsed text, so any date handling falls to the reader.
 */
package cn.fenritor.android.member.response;

import cn.fenritor.android.commonly.response.BaseResponse;

public class MemberCentCreateSumaryResponse extends BaseResponse {

	private String jsdbh;// 结算单编号
	private String jsdmc;// 结算单名称
	private String sqsj;// 申请时间

	public String getJsdbh() {
		return jsdbh;
	}

	public void setJsdbh(String jsdbh) {
		this.jsdbh = jsdbh;
	}

	public String getJsdmc() {
		return jsdmc;
	}

	public void setJsdmc(String jsdmc) {
		this.jsdmc = jsdmc;
	}

	public String getSqsj() {
		return sqsj;
	}

	public void setSqsj(String sqsj) {
		this.sqsj = sqsj;
	}

}
