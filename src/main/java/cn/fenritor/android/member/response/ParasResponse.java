/*
 * Response data that adds a single list of Pme entries, csjh, to BaseResponse, stored and returned
 * by reference.
 */
package cn.fenritor.android.member.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.member.entity.Pme;

import java.util.List;

public class ParasResponse extends BaseResponse {
	private List<Pme> csjh;

	public List<Pme> getCsjh() {
		return csjh;
	}

	public void setCsjh(List<Pme> csjh) {
		this.csjh = csjh;
	}
	
}
