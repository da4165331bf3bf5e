/*
 * Carries two lists in one reply: VisaGysAddressinfos entries under gysdzjh and
 * VisaQueryExpressInfo entries under kdjh. Each accessor reads or writes its field directly, so
 * unset lists are null and returned lists are the stored objects.
 */
package cn.fenritor.android.visa.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.visa.entity.VisaGysAddressinfos;
import cn.fenritor.android.visa.entity.VisaQueryExpressInfo;

import java.util.List;

public class VisaQueryExpressInfoResponse extends BaseResponse {

	private List<VisaGysAddressinfos> gysdzjh;
	private List<VisaQueryExpressInfo> kdjh;

	public List<VisaGysAddressinfos> getGysdzjh() {
		return gysdzjh;
	}

	public void setGysdzjh(List<VisaGysAddressinfos> gysdzjh) {
		this.gysdzjh = gysdzjh;
	}

	public List<VisaQueryExpressInfo> getKdjh() {
		return kdjh;
	}

	public void setKdjh(List<VisaQueryExpressInfo> kdjh) {
		this.kdjh = kdjh;
	}

}
