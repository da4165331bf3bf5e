/*
 * Wraps one List of MembercentCostcentreinfos under cbzxjh on BaseResponse; the list is stored and
 * returned by reference and is null until set.
 */
package cn.fenritor.android.index.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.index.entity.MembercentCostcentreinfos;

import java.util.List;

public class MembercentCostcentreResponse extends BaseResponse{

	private List<MembercentCostcentreinfos> cbzxjh;

	public List<MembercentCostcentreinfos> getCbzxjh() {
		return cbzxjh;
	}

	public void setCbzxjh(List<MembercentCostcentreinfos> cbzxjh) {
		this.cbzxjh = cbzxjh;
	}
}
