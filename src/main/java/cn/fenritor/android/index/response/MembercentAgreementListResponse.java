/*
 * Wraps one List of MembercentAgreementListinfos under xycpjh on BaseResponse; XYCPResponse uses
 * the same field name but a different element type.
 */
package cn.fenritor.android.index.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.index.entity.MembercentAgreementListinfos;

import java.util.List;

public class MembercentAgreementListResponse extends BaseResponse{

	private List<MembercentAgreementListinfos> xycpjh;

	public List<MembercentAgreementListinfos> getXycpjh() {
		return xycpjh;
	}

	public void setXycpjh(List<MembercentAgreementListinfos> xycpjh) {
		this.xycpjh = xycpjh;
	}
}
