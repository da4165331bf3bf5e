/*
 * Maps one row of the address_province table, the top level of the address lists; it has no parent
 * column.
 */
package cn.fenritor.android.commonly.entity;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 地址选择用的省份，省份编号为主键
 */
@Table(name = "address_province")
public class AddressProvinceInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Set provinceID before saving, since the key is not generated; city rows point to it through
	 * father.
	 */
	@Column(name = "provinceID", isId = true, autoGen = false)
	private String provinceID;// 省份编号
	@Column(name = "province")
	private String province;// 省份名称

	public String getProvinceID() {
		return provinceID;
	}

	public void setProvinceID(String provinceID) {
		this.provinceID = provinceID;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}
}
