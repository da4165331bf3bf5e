/*
 * Maps one row of the address_area table, the lowest level of the province, city and area lists
 * used to pick an address.
 */
package cn.fenritor.android.commonly.entity;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 地址选择用的区县，father 为所属城市编号
 */
@Table(name = "address_area")
public class AddressAreaInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * The key is not generated, so areaID must be set before the row is saved.
	 */
	@Column(name = "areaID", isId = true, autoGen = false)
	private String areaID;// 区县编号
	@Column(name = "area")
	private String area;// 区县名称
	@Column(name = "father")
	private String father;// 所属城市编号

	public String getAreaID() {
		return areaID;
	}

	public void setAreaID(String areaID) {
		this.areaID = areaID;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getFather() {
		return father;
	}

	public void setFather(String father) {
		this.father = father;
	}
}
