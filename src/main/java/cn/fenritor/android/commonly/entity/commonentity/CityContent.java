/*
 * City entity built on PinLetterBaseItemEntity, filled field by field and converted on demand into
 * flight, train or hotel history records or into HotelCity and TrainCity objects, with each call
 * producing a new object. saveHistory picks one history conversion by an int type and passes the
 * result to VeDbUtils.saveOrUpdateHistoryCity. clone gives a shallow copy.
 */
package cn.fenritor.android.commonly.entity.commonentity;

import cn.fenritor.android.commonly.entity.FlightCityHisory;
import cn.fenritor.android.commonly.entity.HotelCityHistory;
import cn.fenritor.android.commonly.entity.PinLetterBaseItemEntity;
import cn.fenritor.android.commonly.entity.TrainCityHistory;
import cn.fenritor.android.commonly.utils.VeDbUtils;

import java.io.Serializable;

import org.apache.commons.lang.StringUtils;

public class CityContent extends PinLetterBaseItemEntity implements Serializable,Cloneable{

	private static final long serialVersionUID = -1441443497897261122L;
	
	/**
	 * cityName and cityCode start as "", so converters receive "" rather than null when they are
	 * unset; every other field starts null.
	 */
	String cityName = "";
	String cityCode = "";
	String cityJanpin;
	String cityId;
	String sycp;
	
	// 城市国际代号
	String gngj;
	
	String iscitycode;
	String lon;
	String lat;
	String cityEName;
	String gjmc;
	
	//用于全球城市检索
	String superCityName;
	String airport;
	String provinceName;
	String shoteName;
	String firstLetter;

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
	
	public String getCityJanpin() {
		return cityJanpin;
	}

	public void setCityJanpin(String cityJanpin) {
		this.cityJanpin = cityJanpin;
	}

	public String getCityId() {
		return cityId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	/**
	 * Returns "" for null or whitespace-only values, so callers can group by letter without a null
	 * check; for example, " " gives "".
	 */
	public String getFirstLetter() {
		return StringUtils.isNotBlank(firstLetter)?firstLetter:"";
	}

	public void setFirstLetter(String firstLetter) {
		this.firstLetter = firstLetter;
	}

	public String getSuperCityName() {
		return superCityName;
	}

	public void setSuperCityName(String superCityName) {
		this.superCityName = superCityName;
	}
	public String getCityEName() {
		return cityEName;
	}

	public void setCityEName(String cityEName) {
		this.cityEName = cityEName;
	}
	public String getAirport() {
		return airport;
	}

	public void setAirport(String airport) {
		this.airport = airport;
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

	public String getSycp() {
		return sycp;
	}

	public void setSycp(String sycp) {
		this.sycp = sycp;
	}

	/**
	 * Copies name, code, gngj, cityId and iscitycode, and stamps createDate with the current epoch
	 * milliseconds as a decimal string, so two saves of one city get different dates.
	 */
	public FlightCityHisory changeToFlight(){
		FlightCityHisory cityHistory = new FlightCityHisory();
		cityHistory.setCityCode(cityCode);
		cityHistory.setCityName(cityName);
		cityHistory.setGngj(gngj);
		cityHistory.setCityId(cityId);
		cityHistory.setIscitycode(iscitycode);
		cityHistory.setCreateDate(String.valueOf(System.currentTimeMillis()));
		return cityHistory;
	}
	/**
	 * Unlike the flight form, it copies sycp and leaves out cityId and iscitycode; createDate is
	 * stamped the same way.
	 */
	public HotelCityHistory changeToHotel(){
		HotelCityHistory cityHistory = new HotelCityHistory();
		cityHistory.setCityCode(cityCode);
		cityHistory.setCityName(cityName);
		cityHistory.setGngj(gngj);
		cityHistory.setCreateDate(String.valueOf(System.currentTimeMillis()));
		cityHistory.setSycp(sycp);
		return cityHistory;
	}
	/**
	 * cityCode goes to the hotel id, cityJanpin to setShoteName and cityEName to setHoteleName; no
	 * date is set.
	 */
	public HotelCity changeToHotelCity(){
		HotelCity cityHistory = new HotelCity();
		cityHistory.setHotelId(cityCode);
		cityHistory.setShoteName(cityJanpin);
		cityHistory.setHotelName(cityName);
		cityHistory.setHoteleName(cityEName);
		cityHistory.setGngj(gngj);
		return cityHistory;
	}
	/**
	 * Only code, name and a millisecond createDate are copied; gngj is not carried over.
	 */
	public TrainCityHistory changeToTrain(){
		TrainCityHistory trainHistory = new TrainCityHistory();
		trainHistory.setCityCode(cityCode);
		trainHistory.setCityName(cityName);
		trainHistory.setCreateDate(String.valueOf(System.currentTimeMillis()));
		return trainHistory;
	}
	
	/**
	 * Copies code, name and cityEName into a new TrainCity, with no date stamped.
	 */
	public TrainCity changeToTrainCity(){
		TrainCity trainHistory = new TrainCity();
		trainHistory.setTrainCode(cityCode);
		trainHistory.setTrainName(cityName);
		trainHistory.setTraineName(cityEName);
		return trainHistory;
	}
	
	public String getProvinceName() {
		return provinceName;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}
	public String getGjmc() {
		return gjmc;
	}

	public void setGjmc(String gjmc) {
		this.gjmc = gjmc;
	}
	
	public String getShoteName() {
		return shoteName;
	}

	public void setShoteName(String shoteName) {
		this.shoteName = shoteName;
	}

	/**
	 * Type 0 saves a flight history, 1 a train history and 2 a hotel history; any other value
	 * saves nothing and raises no error.
	 */
	public void saveHistory(int type) {
		if (0 == type) { // 机票
			VeDbUtils.saveOrUpdateHistoryCity(changeToFlight());
		} else if (1 == type) { // 火车票
			VeDbUtils.saveOrUpdateHistoryCity(changeToTrain());
		} else if (2 == type) { // 酒店
			VeDbUtils.saveOrUpdateHistoryCity(changeToHotel());
		}
	}
	
	/**
	 * Object.clone copies every field, inherited ones included, as references, which is harmless
	 * for the immutable Strings here. This class implements Cloneable, so the catch branch that
	 * would return null is not reached.
	 */
	@Override
    public CityContent clone()  {
		CityContent cityContent = null;
        try {
			cityContent = (CityContent) super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
        return cityContent;
    }
}
