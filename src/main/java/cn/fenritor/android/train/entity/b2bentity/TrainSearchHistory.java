/*
 * xUtils entity mapped to train_search_history, one row per search: departure and arrival station
 * codes and names, the travel date, and createDate as the search time in milliseconds stored as
 * text. id is the identity column, and every other column is a String with no checks.
 */
package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A recent train search, from one station to another; kept through xUtils in the history database,
 * newest by createDate first.
 */
@Table(name = "train_search_history")
public class TrainSearchHistory implements Serializable {
	private static final long serialVersionUID = 1L;
	@Column(name = "id", isId = true)
	private int id;
	/**
	 * Code and name are separate columns, and nothing here keeps them matching for the same
	 * station.
	 */
	@Column(name = "cityCode")
	private String cityCode; // 出发站编号
	@Column(name = "cityName")
	private String cityName; // 出发站名称
	@Column(name = "ddCityCode")
	private String ddCityCode; // 到达站编号
	@Column(name = "ddCityName")
	private String ddCityName; // 到达站名称
	/**
	 * Stored as text, so ordering on this column compares strings. Millisecond values with the
	 * same number of digits still order newest-first correctly.
	 */
	@Column(name = "createDate")
	private String createDate; // 搜索时间，毫秒
	@Column(name = "startTime")
	private String startTime; // 出发日期

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getDdCityCode() {
		return ddCityCode;
	}

	public void setDdCityCode(String ddCityCode) {
		this.ddCityCode = ddCityCode;
	}

	public String getDdCityName() {
		return ddCityName;
	}

	public void setDdCityName(String ddCityName) {
		this.ddCityName = ddCityName;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
}
