/*
 * Maps a hot-city record to the trainHotCitys table with the same station fields as TrainCity, but
 * without csbh or a base class, and converts itself to CityContent. Its province column is named
 * provinceName, while TrainCity uses provincename.
 */
package cn.fenritor.android.commonly.entity.commonentity;

import org.apache.commons.lang.StringUtils;
import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "trainHotCitys")
public class TrainHotCity {

	/**
	 * isId makes this the primary-key column for the mapper.
	 */
	@Column(name = "id", isId = true)
	private int id;// 主键

	/**
	 * 城市名称
	 */
	@Column(name = "trainname")
	private String trainName;
	/**
	 * 城市编码
	 */
	@Column(name = "traincode")
	private String trainCode;
	/**
	 * 城市名称英文
	 */
	@Column(name = "trainename")
	private String traineName;
	/**
	 * 城市名称简写
	 */
	@Column(name = "shotename")
	private String shoteName;
	/**
	 * 所处城市名称
	 */
	@Column(name = "cityname")
	private String cityName;
	/**
	 * 所处省份名称
	 */
	@Column(name = "provinceName")
	private String provincename;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTrainName() {
		return trainName;
	}

	public void setTrainName(String trainName) {
		this.trainName = trainName;
	}

	/**
	 * Unlike TrainCity, the code is stored and returned exactly as given, with no upper-casing and
	 * no blank-to-"" step.
	 */
	public String getTrainCode() {
		return trainCode;
	}

	public void setTrainCode(String trainCode) {
		this.trainCode = trainCode;
	}

	public String getTraineName() {
		return traineName;
	}

	public void setTraineName(String traineName) {
		this.traineName = traineName;
	}

	public String getShoteName() {
		return shoteName;
	}

	public void setShoteName(String shoteName) {
		this.shoteName = shoteName;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getProvincename() {
		return provincename;
	}

	public void setProvincename(String provincename) {
		this.provincename = provincename;
	}

	/**
	 * This copies fewer fields than TrainCity.changeTo: province name, short name and city ID are
	 * never set on the result.
	 */
	public CityContent changeTo() {
		CityContent city = new CityContent();
		city.setCityCode(trainCode);
		city.setCityName(trainName);
		city.setSuperCityName(cityName);
		city.setFirstLetter(getFirstLetter());
		city.setCityEName(traineName);
		return city;

	}

	/**
	 * Same rule as in TrainCity: the first character of shoteName in upper case, or "" when
	 * shoteName is null or blank.
	 */
	public String getFirstLetter() {
		return StringUtils.isNotBlank(shoteName) ? shoteName.substring(0, 1).toUpperCase() : "";
	}

}
