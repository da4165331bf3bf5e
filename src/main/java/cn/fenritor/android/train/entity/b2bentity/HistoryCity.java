/*
 * Records deptDate plus two name-and-code pairs as strings. The fixed serialVersionUID keeps the
 * stream identifier stable when fields are added, so instances written earlier can still be read.
 */
package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

public class HistoryCity implements Serializable{

	private static final long serialVersionUID = -7744515147406371737L;
	private String	deptDate;
	/**
	 * These four fields start as empty strings, not null, so their getters return "" until set;
	 * the setters still accept null, and deptDate has no default at all.
	 */
	private String	cityName = "";
	private String	cityCode = "";
	private String	ddCityName = "";
	private String	ddCityCode = "";

	public String getDeptDate() {
		return deptDate;
	}

	public void setDeptDate(String deptDate) {
		this.deptDate = deptDate;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getDdCityName() {
		return ddCityName;
	}

	public void setDdCityName(String ddCityName) {
		this.ddCityName = ddCityName;
	}

	public String getDdCityCode() {
		return ddCityCode;
	}

	public void setDdCityCode(String ddCityCode) {
		this.ddCityCode = ddCityCode;
	}

}
