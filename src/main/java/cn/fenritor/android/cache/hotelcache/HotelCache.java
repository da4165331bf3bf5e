/*
 * Holds the hotel booking state that screens share through one instance created when the class
 * loads. That state covers the domestic and international base data, district keywords, the list
 * request, the chosen hotel, the search type and the stay dates. getCheckInDay and getCheckOutDay
 * derive dates from checkInDay and nightCount. cleanAllData returns most fields to their starting
 * values but leaves checkInDay and baseData2 as they are. cacheSearch is static, so every
 * HotelCache object shares it.
 */
package cn.fenritor.android.cache.hotelcache;

import android.text.TextUtils;

import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.hotel.entity.BaseDataKeyWord;
import cn.fenritor.android.hotel.entity.HotelCacheSearch;
import cn.fenritor.android.hotel.entity.b2gentity.Hotel;
import cn.fenritor.android.hotel.request.GetHotelListRequest;
import cn.fenritor.android.hotel.response.HotelBaseDataListResponse;

import java.util.ArrayList;

public class HotelCache {
	private HotelBaseDataListResponse baseData;
	private HotelBaseDataListResponse internationalbaseData;
	private HotelBaseDataListResponse baseData2;
	private static HotelCache hotelCache = new HotelCache();
	private ArrayList<BaseDataKeyWord> districtData;
	private int nightCount = 1;
	/**
	 * Set to today's short date string when the instance is built, which happens once as the class
	 * loads.
	 */
	private String checkInDay = VeDate.getStringDateShort();
	private static HotelCacheSearch cacheSearch = new HotelCacheSearch();
	private GetHotelListRequest hotelListRequest;
	private Hotel chooseHotelCache;
	private int hotelSearchType;
	public static HotelCache getInstance() {
		return hotelCache;
	}
	
	public HotelCacheSearch getCacheSearch(){
		return cacheSearch;
	}
	
	

	/**
	 * The flag picks which of the two base-data slots is read; setBaseData with the same flag
	 * writes that slot.
	 */
	public HotelBaseDataListResponse getBaseData(boolean isinternational) {
		return isinternational?internationalbaseData:baseData;
	}

	public void setBaseData(HotelBaseDataListResponse baseData,boolean isinternational) {
		if(isinternational){
			internationalbaseData = baseData;
		}else{
			this.baseData = baseData;
		}
		
	}

	public ArrayList<BaseDataKeyWord> getDistrictData() {
		return districtData;
	}

	public void setDistrictData(ArrayList<BaseDataKeyWord> districtData) {
		this.districtData = districtData;
	}

	public HotelBaseDataListResponse getBaseData2() {
		return baseData2;
	}

	public void setBaseData2(HotelBaseDataListResponse baseData2) {
		this.baseData2 = baseData2;
	}

	public int getNightCount() {
		return nightCount;
	}

	public void setNightCount(int nightCount) {
		this.nightCount = nightCount;
	}

	public void setCheckInDay(String checkInDay) {
		this.checkInDay = checkInDay;
	}

	/**
	 * Falls back to today's date when the stored value is null or empty, without storing that
	 * date.
	 */
	public String getCheckInDay() {
		return TextUtils.isEmpty(checkInDay) ? VeDate.getStringDateShort()
				: checkInDay;
	}

	public GetHotelListRequest getHotelListRequest() {
		// Created on first use and again after cleanAllData nulls it, so this getter does not
		// return null.
		if(hotelListRequest==null){
			hotelListRequest = new GetHotelListRequest();
		}
		return hotelListRequest;
	}

	public void setHotelListRequest(GetHotelListRequest hotelListRequest) {
		this.hotelListRequest = hotelListRequest;
	}
	public void cleanAllData(){
		cacheSearch.cleanAll();
		hotelListRequest = null;
		chooseHotelCache = null;
		districtData = null;
		baseData = null;
		hotelSearchType = 0;
		nightCount = 1;
		internationalbaseData = null;
	}

	public Hotel getChooseHotelCache() {
		return chooseHotelCache;
	}

	public void setChooseHotelCache(Hotel chooseHotelCache) {
		this.chooseHotelCache = chooseHotelCache;
	}
	/**
	 * Reads the checkInDay field directly rather than the fallback in getCheckInDay, and passes
	 * nightCount to VeDate.getNextDay as a string, e.g. "2" for two nights.
	 */
	public  String getCheckOutDay(){
		return VeDate.getNextDay(checkInDay, String.valueOf(nightCount));
	}

	public int getHotelSearchType() {
		return hotelSearchType;
	}

	public void setHotelSearchType(int hotelSearchType) {
		this.hotelSearchType = hotelSearchType;
	}

	public HotelBaseDataListResponse getInternationalbaseData() {
		return internationalbaseData;
	}

	public void setInternationalbaseData(
			HotelBaseDataListResponse internationalbaseData) {
		this.internationalbaseData = internationalbaseData;
	}
	
	
}
