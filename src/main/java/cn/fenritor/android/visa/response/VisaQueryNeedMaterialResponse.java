/*
 * Wraps a single list of VisaInfoDetailProfessionalListInfo entries in a BaseResponse; the getter
 * returns the stored list itself, or null if none was set.
 */
package cn.fenritor.android.visa.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.visa.entity.VisaInfoDetailProfessionalListInfo;

import java.util.List;

public class VisaQueryNeedMaterialResponse extends BaseResponse {
	private List<VisaInfoDetailProfessionalListInfo> rqfljh;

	public List<VisaInfoDetailProfessionalListInfo> getRqfljh() {
		return rqfljh;
	}

	public void setRqfljh(List<VisaInfoDetailProfessionalListInfo> rqfljh) {
		this.rqfljh = rqfljh;
	}

}
