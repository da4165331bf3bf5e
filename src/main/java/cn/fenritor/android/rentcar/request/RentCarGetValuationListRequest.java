/*
 * Holds the cxzbh, cplxbh, csid and gyshbh identifiers as Strings for a vehicle price lookup, each
 * passed through its accessor unchanged.
 */
package cn.fenritor.android.rentcar.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 
 * 获取车辆价格
 *
 */
public class RentCarGetValuationListRequest extends BaseRequest{
	/**
	 * 车型组编号
	 */
	private String cxzbh;
	/**
	 * cplxbh and csid have no defaults and stay null until they are set.
	 */
	private String cplxbh;
	private String csid;
	/**
	 * 供应商
	 */
	private String gyshbh;
	public String getCplxbh() {
		return cplxbh;
	}
	public void setCplxbh(String cplxbh) {
		this.cplxbh = cplxbh;
	}
	public String getCsid() {
		return csid;
	}
	public void setCsid(String csid) {
		this.csid = csid;
	}
	public String getCxzbh() {
		return cxzbh;
	}
	public void setCxzbh(String cxzbh) {
		this.cxzbh = cxzbh;
	}
	public String getGyshbh() {
		return gyshbh;
	}
	public void setGyshbh(String gyshbh) {
		this.gyshbh = gyshbh;
	}
}
