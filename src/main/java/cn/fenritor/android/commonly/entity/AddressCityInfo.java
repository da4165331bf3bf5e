/*
 * Maps one row of the address_city table, the middle level between a province and its areas.
 */
package cn.fenritor.android.commonly.entity;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 地址选择用的城市，father 为所属省份编号
 */
@Table(name = "address_city")
public class AddressCityInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * cityID is the key and is not generated; rows in address_area refer to it through their
	 * father column.
	 */
	@Column(name = "cityID", isId = true, autoGen = false)
	private String cityID;// 城市编号
	@Column(name = "city")
	private String city;// 城市名称
	@Column(name = "father")
	private String father;// 所属省份编号

	public String getCityID() {
		return cityID;
	}

	public void setCityID(String cityID) {
		this.cityID = cityID;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getFather() {
		return father;
	}

	public void setFather(String father) {
		this.father = father;
	}
}
