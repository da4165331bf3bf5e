/*
 * Holds the start and end of a date range as two unparsed strings. Nothing here checks their
 * format or that the start comes before the end.
 */
package cn.fenritor.android.member.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**社保提成列表
 * */
public class MemberCentAllowanceListRequest extends BaseRequest {

	private String rqs;			// |String|N|20|时间区间起始
	private String rqz;			// |String|N|20|时间区间结束

	public String getRqs() {
		return rqs;
	}

	public void setRqs(String rqs) {
		this.rqs = rqs;
	}

	public String getRqz() {
		return rqz;
	}

	public void setRqz(String rqz) {
		this.rqz = rqz;
	}


}
