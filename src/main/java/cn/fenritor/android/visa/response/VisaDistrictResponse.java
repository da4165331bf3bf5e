/*
 * Extends BaseResponse with one VisaDistrict list held in lqhfjh. The setter keeps the caller's
 * list itself rather than a copy.
 */
package cn.fenritor.android.visa.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.visa.entity.VisaDistrict;

import java.util.List;

public class VisaDistrictResponse extends BaseResponse {

	private List<VisaDistrict> lqhfjh;

	public List<VisaDistrict> getLqhfjh() {
		return lqhfjh;
	}

	public void setLqhfjh(List<VisaDistrict> lqhfjh) {
		this.lqhfjh = lqhfjh;
	}

	
}
