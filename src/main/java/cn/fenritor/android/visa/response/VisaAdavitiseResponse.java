/*
 * Extends BaseResponse with one list of VisaAdavitiseinfos. The list is stored and returned as the
 * same reference, or is null if it was never set.
 */
package cn.fenritor.android.visa.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.visa.entity.VisaAdavitiseinfos;

import java.util.List;

public class VisaAdavitiseResponse extends BaseResponse {

	private List<VisaAdavitiseinfos> ggjh;

	public List<VisaAdavitiseinfos> getGgjh() {
		return ggjh;
	}

	public void setGgjh(List<VisaAdavitiseinfos> ggjh) {
		this.ggjh = ggjh;
	}
}
