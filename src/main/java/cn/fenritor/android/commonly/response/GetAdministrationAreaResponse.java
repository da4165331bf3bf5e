/*
 * Reply that carries three area lists, of ProvinceInfo, CityInfo and AreaInfo entries, each with
 * its own string field (sfxgsj, csxgsj, qxgsj). It also overrides isSuccess with the same test the
 * base class uses.
 */
package cn.fenritor.android.commonly.response;

import cn.fenritor.android.commonly.entity.commonentity.AreaInfo;
import cn.fenritor.android.commonly.entity.commonentity.CityInfo;
import cn.fenritor.android.commonly.entity.commonentity.ProvinceInfo;

import java.util.List;

public class GetAdministrationAreaResponse extends BaseResponse{
	private String sfxgsj;

	private String csxgsj;

	private String qxgsj;

	private List<ProvinceInfo> sfjh;

	private List<CityInfo> csjh;

	private List<AreaInfo> xzqjh;

	public String getSfxgsj() {
		return sfxgsj;
	}

	public void setSfxgsj(String sfxgsj) {
		this.sfxgsj = sfxgsj;
	}

	public String getCsxgsj() {
		return csxgsj;
	}

	public void setCsxgsj(String csxgsj) {
		this.csxgsj = csxgsj;
	}

	public String getQxgsj() {
		return qxgsj;
	}

	public void setQxgsj(String qxgsj) {
		this.qxgsj = qxgsj;
	}

	public List<ProvinceInfo> getSfjh() {
		return sfjh;
	}

	public void setSfjh(List<ProvinceInfo> sfjh) {
		this.sfjh = sfjh;
	}

	public List<CityInfo> getCsjh() {
		return csjh;
	}

	public void setCsjh(List<CityInfo> csjh) {
		this.csjh = csjh;
	}

	public List<AreaInfo> getXzqjh() {
		return xzqjh;
	}

	public void setXzqjh(List<AreaInfo> xzqjh) {
		this.xzqjh = xzqjh;
	}

	/**
	 * Same rule as BaseResponse.isSuccess: "1" or "0" in sts is success, and anything else,
	 * including null, is not. It reads the public sts field directly rather than calling getSts.
	 */
	@Override
	public boolean isSuccess() {
		return "1".equals(sts) || "0".equals(sts);
	}
}
