/*
 * Holds three String values and, through changeTo, copies them into a new AddressAreaInfo as area
 * ID, area and father.
 */
package cn.fenritor.android.commonly.entity.commonentity;

import cn.fenritor.android.commonly.entity.AddressAreaInfo;

/**
 * 城市信息实体
 * @ClassName: AreaInfo 
 */
public class AreaInfo {
	private String xzq;
	private String xzqmc;
	private String szcsbh;
	public String getXzq() {
		return xzq;
	}

	public void setXzq(String xzq) {
		this.xzq = xzq;
	}

	public String getXzqmc() {
		return xzqmc;
	}

	public void setXzqmc(String xzqmc) {
		this.xzqmc = xzqmc;
	}

	public String getSzcsbh() {
		return szcsbh;
	}

	public void setSzcsbh(String szcsbh) {
		this.szcsbh = szcsbh;
	}

	/**
	 * Each call returns a new object, and nulls are copied as null with no checks.
	 */
	public AddressAreaInfo changeTo(){
		AddressAreaInfo areainfo = new AddressAreaInfo();
		areainfo.setAreaID(xzq);
		areainfo.setArea(xzqmc);
		areainfo.setFather(szcsbh);
		return areainfo;
	}

    
}
