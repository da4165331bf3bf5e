/*
 * Holds a province number and name. changeTo converts them into an AddressProvinceInfo.
 */
package cn.fenritor.android.commonly.entity.commonentity;

import cn.fenritor.android.commonly.entity.AddressProvinceInfo;

/**
 * 
 *@description:省份信息
 *
 */
public class ProvinceInfo{
	private String sfbh;//省份编号
	private String sfmc;//省份名称
	public String getSfmc() {
		return sfmc;
	}
	public void setSfmc(String sfmc) {
		this.sfmc = sfmc;
	}
	public String getSfbh() {
		return sfbh;
	}
	public void setSfbh(String sfbh) {
		this.sfbh = sfbh;
	}
	/**
	 * Creates a new AddressProvinceInfo on each call. sfbh goes to provinceID and sfmc goes to
	 * province, both unchanged.
	 */
	public AddressProvinceInfo changeTo() {
		AddressProvinceInfo addressInfo = new AddressProvinceInfo();
		addressInfo.setProvinceID(sfbh);
		addressInfo.setProvince(sfmc);
		return addressInfo;
	}
}
