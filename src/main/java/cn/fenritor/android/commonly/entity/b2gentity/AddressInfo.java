/*
 * Holds one saved mailing address with recipient, phone, post code and the province, city and area
 * as both names and codes, plus the courier choices that apply to it. Values are only stored;
 * nothing here builds add from the parts or checks that names and codes agree.
 */
package cn.fenritor.android.commonly.entity.b2gentity;

import cn.fenritor.android.flight.entity.commonentity.FlightExpressInfo;
import java.io.Serializable;
import java.util.ArrayList;

public class AddressInfo implements Serializable {
	private String id;// 地址编号
	private String nm;// 收件人
	private String tel;// 电话
	private String pcd;// 邮编
	private String province;// 省
	/**
	 * The province, city and area code fields share their names with those in
	 * CommonDeliveryTypeInfo.
	 */
	private String proviceCode;// 省编号
	private String city;// 市
	private String cityCode;// 市编号
	private String area;// 区
	private String areaCode;// 区编号
	private String address;// 详细地址
	/**
	 * Kept apart from address, so changing any part does not update it.
	 */
	private String add;// 完整地址
	/**
	 * Starts false and changes only through setIschecked.
	 */
	private boolean ischecked;
	/**
	 * Null until set; each address carries its own list of FlightExpressInfo entries.
	 */
	private ArrayList<FlightExpressInfo> expressinfo;// 快递公司集合

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getNm() {
		return nm;
	}

	public void setNm(String nm) {
		this.nm = nm;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getPcd() {
		return pcd;
	}

	public void setPcd(String pcd) {
		this.pcd = pcd;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getProviceCode() {
		return proviceCode;
	}

	public void setProviceCode(String proviceCode) {
		this.proviceCode = proviceCode;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getAdd() {
		return add;
	}

	public void setAdd(String add) {
		this.add = add;
	}

	public boolean isIschecked() {
		return ischecked;
	}

	public void setIschecked(boolean ischecked) {
		this.ischecked = ischecked;
	}

	public ArrayList<FlightExpressInfo> getExpressinfo() {
		return expressinfo;
	}

	public void setExpressinfo(ArrayList<FlightExpressInfo> expressinfo) {
		this.expressinfo = expressinfo;
	}

}
