/*
 * Holds a list of MemberCentMyfavorateinfos and a count kept as a String; both are set
 * independently, and nothing keeps the count equal to the list's size.
 */
package cn.fenritor.android.index.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.index.entity.MemberCentMyfavorateinfos;

import java.util.List;

public class MemberCentMyfavorateResponse extends BaseResponse{

	//我收藏的产品集合
	private List<MemberCentMyfavorateinfos> cpjh;
	//数据总条数
	private String sjzts;
	public List<MemberCentMyfavorateinfos> getCpjh() {
		return cpjh;
	}
	public void setCpjh(List<MemberCentMyfavorateinfos> cpjh) {
		this.cpjh = cpjh;
	}
	public String getSjzts() {
		return sjzts;
	}
	public void setSjzts(String sjzts) {
		this.sjzts = sjzts;
	}
}
