/*
 * Keeps the query string whole; splitting it into individual people does not happen here.
 */
package cn.fenritor.android.member.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**群组人员信息
*/
public class MemberCentGetGrysListRequest extends BaseRequest{

	private String qj;  // |String|N|200|会员身份证件、姓名，多个人员以; 分隔

	public String getQj() {
		return qj;
	}

	public void setQj(String qj) {
		this.qj = qj;
	}
	
	
}
