/*
 * Maps one row of the train_city_history table, keyed by an id separate from the city codes, and
 * stores a first city and an arrival city with a save time. changeTo converts it to CityContent as
 * required by CityBaseData.
 */
package cn.fenritor.android.commonly.entity;

import cn.fenritor.android.commonly.entity.commonentity.CityBaseData;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 火车票城市选择历史；ddCityCode/ddCityName 为到达城市
 */
@Table(name = "train_city_history")
public class TrainCityHistory extends CityBaseData implements Serializable {
	private static final long serialVersionUID = 1L;
	@Column(name = "id", isId = true)
	private int id;
	@Column(name = "cityCode")
	private String cityCode;// 城市代码
	@Column(name = "cityName")
	private String cityName;// 城市名称
	@Column(name = "ddCityCode")
	private String ddCityCode;// 到达城市代码
	@Column(name = "ddCityName")
	private String ddCityName;// 到达城市名称
	/**
	 * Held as text like the other history tables, so text ordering matches numeric order only
	 * while lengths are equal.
	 */
	@Column(name = "createDate")
	private String createDate;// 保存时间（毫秒）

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

	@Override
	public CityContent changeTo() {
		// Only cityCode and cityName are copied; the arrival city, id and createDate are dropped,
		// so converting loses the second city.
		CityContent cityContent = new CityContent();
		cityContent.setCityCode(cityCode);
		cityContent.setCityName(cityName);
		return cityContent;
	}
}
