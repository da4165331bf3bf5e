/*
 * Maps one row of the flight_city_history table and turns it into the shared CityContent through
 * changeTo, which it overrides from CityBaseData. id is the row key and is separate from cityCode,
 * so a city appears once only if the saving code removes older rows with the same code.
 */
package cn.fenritor.android.commonly.entity;

import cn.fenritor.android.commonly.entity.commonentity.CityBaseData;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 机票城市选择历史，按 cityCode 去重、按 createDate 排序
 */
@Table(name = "flight_city_history")
public class FlightCityHisory extends CityBaseData implements Serializable {
	private static final long serialVersionUID = 1L;
	@Column(name = "id", isId = true)
	private int id;
	@Column(name = "cityCode")
	private String cityCode;// 城市代码
	@Column(name = "cityName")
	private String cityName;// 城市名称
	@Column(name = "cityId")
	private String cityId;
	@Column(name = "gngj")
	private String gngj;// 是否国际
	@Column(name = "iscitycode")
	private String iscitycode;// 是否城市机场
	/**
	 * Held as text, so ordering by this column compares characters, which matches numeric order
	 * only while all values have the same number of digits.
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

	public String getCityId() {
		return cityId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public String getGngj() {
		return gngj;
	}

	public void setGngj(String gngj) {
		this.gngj = gngj;
	}

	public String getIscitycode() {
		return iscitycode;
	}

	public void setIscitycode(String iscitycode) {
		this.iscitycode = iscitycode;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	@Override
	public CityContent changeTo() {
		// Copies code, name, id, international flag and city-airport flag; id and createDate stay
		// behind, so the result carries no history data.
		CityContent cityContent = new CityContent();
		cityContent.setCityCode(cityCode);
		cityContent.setCityName(cityName);
		cityContent.setCityId(cityId);
		cityContent.setGngj(gngj);
		cityContent.setIscitycode(iscitycode);
		return cityContent;
	}
}
