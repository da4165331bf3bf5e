/*
 * Maps a train-station record to the trainCitys table, keeps its code in upper case, and converts
 * itself to the shared CityContent shape. TrainCityRes.changeTo builds these records from response
 * objects, and changeTo here passes them on as CityContent, deriving the first letter from the
 * short name.
 */
package cn.fenritor.android.commonly.entity.commonentity;

import org.apache.commons.lang.StringUtils;
import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "trainCitys")
public class TrainCity extends CityBaseData {


	/**
	 * isId makes this the primary-key column for the xUtils database mapper.
	 */
	@Column(name = "id",isId=true)
	private int id;// 主键

	/**
	 * 车站名称
	 */
	@Column(name = "trainname")
	private String trainName;
	/**
	 * 车站编码
	 */
	@Column(name = "traincode")
	private String trainCode;
	/**
	 * 车站名称英文
	 */
	@Column(name = "trainename")
	private String traineName;
	/**
	 * 车站名称简写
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
	@Column(name = "provincename")
	private String provincename;
	
	@Column(name = "csbh")
	private String csbh;
	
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
	 * The code is upper-cased on read as well as on write, so it comes out upper case even if the
	 * field was filled without the setter. A null, empty or whitespace-only code gives "".
	 */
	public String getTrainCode() {
		return StringUtils.isNotBlank(trainCode) ? trainCode.toUpperCase() : "";
	}

	public void setTrainCode(String trainCode) {
		// A blank value is stored as "" instead of being kept as is. For example, " " becomes ""
		// and "bjp" becomes "BJP".
		this.trainCode = StringUtils.isNotBlank(trainCode) ? trainCode.toUpperCase() : "";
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

	public String getCsbh() {
		return csbh;
	}

	public void setCsbh(String csbh) {
		this.csbh = csbh;
	}

	@Override
	public CityContent changeTo() {
		CityContent city = new CityContent();
		// This reads the field directly rather than calling getTrainCode(), so a value set without
		// the setter passes through unchanged.
		city.setCityCode(trainCode);
		city.setCityName(trainName);
		city.setSuperCityName(cityName);
		city.setProvinceName(provincename);
		city.setFirstLetter(getFirstLetter());
		city.setCityEName(traineName);
		city.setShoteName(shoteName);
		// csbh becomes the city ID of the result.
		city.setCityId(csbh);
		return city;
	}

	/**
	 * Returns the first character of shoteName in upper case, so "bj" gives "B". A null or blank
	 * value gives "", and a non-blank value always has at least one character, so substring(0, 1)
	 * is in range.
	 */
	public String getFirstLetter() {
		return StringUtils.isNotBlank(shoteName) ? shoteName.substring(0, 1).toUpperCase() : "";
	}


}
