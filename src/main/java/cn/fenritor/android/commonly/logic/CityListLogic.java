/*
 * Builds the data for the city picker of flight, train and hotel screens from the cached city
 * tables, the hot-city database tables and the saved city history. One path (getCityListData,
 * getCityListAdapter) groups cities into a first-letter map plus a sorted letter array for a
 * CityListAdapter, and reports hot cities through HotCityCallBack. The other path (initCityData,
 * initCheckData) returns an ordered list of labelled groups: a current-location placeholder first,
 * then history, hot and one group per initial. The three static compose fields are shared by every
 * call, and searchData filters an existing list before SortUtils orders it.
 */
package cn.fenritor.android.commonly.logic;

import android.app.Activity;
import android.text.TextUtils;

import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.cache.dbcache.CacheHotelCityCompose;
import cn.fenritor.android.cache.dbcache.CacheTool;
import cn.fenritor.android.cache.dbcache.CacheTrainCityCompose;
import cn.fenritor.android.commonly.adapter.CityListAdapter;
import cn.fenritor.android.commonly.entity.CityContentGroupData;
import cn.fenritor.android.commonly.entity.FlightCityHisory;
import cn.fenritor.android.commonly.entity.HotelCityHistory;
import cn.fenritor.android.commonly.entity.TrainCityHistory;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.FlightHotCity;
import cn.fenritor.android.commonly.entity.commonentity.HotelHotCity;
import cn.fenritor.android.commonly.entity.commonentity.TrainHotCity;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.commonly.utils.SortUtils;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.index.VeApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.xutils.DbManager;
import org.xutils.ex.DbException;

/**
 * 城市选择列表
 */
public class CityListLogic {
	
	/**
	 * Shared cache accessors used by every static method here, one each for flight, hotel and
	 * train city data.
	 */
	private static CacheFlightCityCompose flightCompose=new CacheFlightCityCompose();
	private static CacheHotelCityCompose hotelCompose=new CacheHotelCityCompose();
	private static CacheTrainCityCompose trainCompose=new CacheTrainCityCompose();
	
	 /**
	  * In getCityListData, exectLocation is always called first. exectHot follows only after a
	  * city map was loaded, and it also gets the list on a database error, possibly empty.
	  */
	 public static interface HotCityCallBack{
		 public void exectLocation();
		 public void exectHot(List<CityContent> hotcity);
		 public void exectHistory(List<CityContent>historyCity);
	 }

	
	
	/**
	 * 获得城市列表适配器
	 * 
	 * @param model 0 为机票，1 为火车
	 * @param activity
	 * @param callback
	 * @return
	 */
	public static CityListAdapter getCityListData(int model,Activity activity,HotCityCallBack callback){
		// The location callback fires before any data is read, so the caller can show that section
		// even when no city map is found.
		callback.exectLocation();
		String city_areas[] = {};
		Map<String, List<CityContent>>cityMap=null;
		// Model 0 reads flight cities with the fixed journey-type string "1" and model 1 reads
		// train cities. Any other model leaves cityMap null, so the adapter gets an empty letter
		// array and a null map.
		if(model==0){
			cityMap = flightCompose.getAllFlightCity("1", CacheTool.KindState.FLIGHT_CITY);
		}else if(2!=model&&1==model){
			cityMap = trainCompose.getAllTrainCity();
			
		}
		if(cityMap!=null){
			city_areas = new String[cityMap.keySet().size()];

			Iterator<String> iter = cityMap.keySet().iterator();
			int count = 0;
			if(model==0){
				// 加载热门城市数据
				DbManager xDbManager = VeApplication.getXDbManager(1);
				List<CityContent> cityContents=new ArrayList<CityContent>();
				try {
					List<FlightHotCity> findAll = xDbManager.findAll(FlightHotCity.class);
					if(findAll!=null&&findAll.size()>0){
						for (int i = 0; i < findAll.size(); i++) {
							FlightHotCity flightHotCity = findAll.get(i);
							cityContents.add(flightHotCity.changeTo());
							// Breaking at index 19 caps the hot list at 20 entries.
							if(i==19)break;
						}
					}
					callback.exectHot(cityContents);
				} catch (DbException e) {
					// A failed query still delivers whatever was converted before the error, so
					// the hot section never stays waiting for a callback.
					callback.exectHot(cityContents);
					e.printStackTrace();
				}
				
			}else if(2==model){
				DbManager xDbManager = VeApplication.getXDbManager(1);
				List<CityContent> cityContents=new ArrayList<CityContent>();
				try {
					List<HotelHotCity> findAll = xDbManager.findAll(HotelHotCity.class);
					if(findAll!=null&&findAll.size()>0){
						for (int i = 0; i < findAll.size(); i++) {
							HotelHotCity hotelHotCity = findAll.get(i);
							cityContents.add(hotelHotCity.changeTo());
							// Hotel hot cities are also capped at 20.
							if(i==19)break;
						}
					}
					callback.exectHot(cityContents);
				} catch (DbException e) {
					callback.exectHot(cityContents);
					e.printStackTrace();
				}
				
			}else if(1==model){
				
				DbManager xDbManager = VeApplication.getXDbManager(1);
				List<CityContent> cityContents=new ArrayList<CityContent>();
				try {
					List<TrainHotCity> findAll = xDbManager.findAll(TrainHotCity.class);
					if(findAll!=null&&findAll.size()>0){
						for (int i = 0; i < findAll.size(); i++) {
							TrainHotCity trainHotCity = findAll.get(i);
							cityContents.add(trainHotCity.changeTo());
							// Train hot cities stop at index 15, so at most 16 are shown.
							if(i==15)break;
						}
					}
					callback.exectHot(cityContents);
				} catch (DbException e) {
					callback.exectHot(cityContents);
					e.printStackTrace();
				}
				
			}
			
			// The map keys are copied into the array and sorted, which fixes the A–Z order the
			// adapter uses for its sections.
			while (iter.hasNext()) {
				city_areas[count] = iter.next();
				count++;
			}
			Arrays.sort(city_areas);
		}
		
		CityListAdapter adapter=new  CityListAdapter(model,activity,city_areas,cityMap);
		return adapter;
	}
	
	/**
	 * 根据给定城市数据获得城市列表适配器
	 * 
	 * @param activity
	 * @param model
	 * @param data
	 * @return
	 */
	public static CityListAdapter getCityListAdapter(Activity activity,int model,ArrayList<CityContent>data){
		String city_areas[] = {};
		HashMap<String, List<CityContent>>cityMap=new HashMap<String, List<CityContent>>();
		// Cities are bucketed by getFirstLetter. For example, a list of 北京, 上海 and 广州 with
		// initials B, S and G gives three one-item buckets and the sorted letters B, G, S. Null or
		// empty data gives an empty letter array and an empty map.
		if(data!=null&&!data.isEmpty()){
			for (CityContent item : data) {
				String firstL = item.getFirstLetter();
				if (cityMap.get(firstL) == null) {
					cityMap.put(firstL, new ArrayList<CityContent>());
				}
				cityMap.get(firstL).add(item);
			}
			city_areas = new String[cityMap.keySet().size()];
			Iterator<String> iter = cityMap.keySet().iterator();
			int count = 0;
			// 收集首字母
			while (iter.hasNext()) {
				city_areas[count] = iter.next();
				count++;
			}
			Arrays.sort(city_areas);
		}
		CityListAdapter adapter=new  CityListAdapter(model,activity,city_areas,cityMap);
		return adapter;
	}

	/**
	 * 查找城市列表的数据
	 * @param data
	 * @param search
	 * @return
	 */
	public static ArrayList<CityContent> searchData(ArrayList<CityContent>data,String search){
		ArrayList<CityContent> result=new ArrayList<CityContent>();
		if(data!=null&&!data.isEmpty()){
			// The city name is matched with the search text as typed, while airport, English name,
			// the getCityJanpin value and the first letter are matched against its upper-case
			// form. A blank search returns every item unfiltered.
			if(StringUtils.isNotBlank(search)){
				for (CityContent item : data) {
					if(item.getAirport().contains(search.toUpperCase())||item.getCityName().contains(search)||item.getCityEName().contains(search.toUpperCase())||item.getCityJanpin().contains(search.toUpperCase())||item.getFirstLetter().contains(search.toUpperCase())){
						result.add(item);
					}
				}
			}else{
				result.addAll(data);
			}
		}
		// The result is sorted even when it is empty or unfiltered, and the search text goes along
		// to SortUtils.
		SortUtils.sortCityContentsData(result,search);
		return result;
	}
	
	
	/**
	 * 加载热门城市数据
	 */
	private static void initHotCityData(List<CityContentGroupData> groupdatas, int journeyType,int type) {
		String letter = "热门";
		List<CityContent> contents = null;
		// Types 0 and 4 use flight hot data, type 1 uses train, and the hotel types pass their
		// code from getCityListCplx. For any other type contents stays null and no hot group is
		// added.
		if (type == 0||type==4) {
			contents = VeDbUtils.getFlightHotData(journeyType);
		} else if (type == 1) {
			contents = VeDbUtils.getTrainHotData(journeyType);
		}else if(type==2||type==6||type==7||type==8||type==9||type==10){
			String cityListCplx = getCityListCplx(type);
			contents = VeDbUtils.getHotelHotData(journeyType, cityListCplx);
		}
		if (contents != null &&!contents.isEmpty()) {
			CityContentGroupData groupData = new CityContentGroupData(letter, contents);
			groupdatas.add(groupData);
		}
	}

	/**
	 * 获得城市支持的入口类型
	 * 
	 * @param type
	 * @return
	 */
	public static String getCityListCplx(int type) {
		// Types 2, 6, 7, 8 and 9 each get a fixed code, and every other type gets null. The hotel
		// paths use this code to filter cities by the text in their sycp field.
		String cplx = null;
		if (type == 2) {
			cplx = "0300";
		} else if (type == 6) {
			cplx = "1000";
		} else if (type == 7) {
			cplx = "0700";
		} else if (type == 8) {
			cplx = "0800";
		} else if (type == 9) {
			cplx = "0900";
		}
		return cplx;
	}

	/**
	 * 加载历史城市数据
	 */
	private static void initHistoryCityData(List<CityContentGroupData> groupdatas, int journeyType,int type) {
		String letter = "历史";
		// History groups are filled by the add*HistoryCityListData helpers, and each helper stops
		// once six cities are collected.
		List<CityContent> contents = new ArrayList<CityContent>();
		if (type == 0||type==4) {
			ArrayList<CityContent> cityContents = flightCompose.selectHistory(FlightCityHisory.class);
			addFlightHistoryCityListData(cityContents, contents, journeyType);
		} else if (type == 1) {
			ArrayList<CityContent> cityContents = trainCompose.selectHistory(TrainCityHistory.class);
			addTrainHistoryCityListData(cityContents, contents);
		}else if(type==2||type==6||type==7||type==8||type==9||type==10){
			String cityListCplx = getCityListCplx(type);
			ArrayList<CityContent> cityContents = hotelCompose.selectHistory(HotelCityHistory.class);
			addHotelHistoryCityListData(cityContents, contents, cityListCplx, journeyType);
		}
		if(contents!=null&&!contents.isEmpty()) {
			CityContentGroupData groupData = new CityContentGroupData(letter, contents);
			groupdatas.add(groupData);
		}
	}
	
	private static void addHotelHistoryCityListData(ArrayList<CityContent> cityContents, List<CityContent> contents,
			String cityListCplx,int journeyType) {
		// The journey type is compared as a string with each city's getGngj value.
		String gngj = String.valueOf(journeyType);
		if(cityContents!=null&&!cityContents.isEmpty()){
			for (int j = 0; j < cityContents.size(); j++) {
				CityContent cityContent = cityContents.get(j);
				if(cityContent!=null){
					// A missing sycp becomes an empty string, so contains() cannot fail. Such a
					// city then passes only when cityListCplx is null.
					String sycp = TextUtils.isEmpty(cityContent.getSycp())?"":cityContent.getSycp();
					// cityListCplx is null for type 10, in which case no product code filter is applied.
					if (cityListCplx == null || sycp.contains(cityListCplx)) {
						String gngj1 = cityContent.getGngj();
						// Because && binds tighter than ||, a city is kept when its gngj equals
						// the journey type, or when the journey type is not "0" and the city's
						// gngj is blank. With journeyType 1, a blank city is kept; with
						// journeyType 0, it is dropped.
						if (!"0".equals(gngj) && StringUtils.isBlank(gngj1) || gngj.equals(gngj1)) {
							contents.add(cityContent);
						}
					}
					// The check runs after every non-null entry, so the loop ends as soon as six
					// cities are collected.
					if(contents.size()==6)break;
				}
			}
		}
	}
	
	private static void addTrainHistoryCityListData(ArrayList<CityContent> cityContents, List<CityContent> contents) {
		if(cityContents!=null&&!cityContents.isEmpty()){
			for (int j = 0; j < cityContents.size(); j++) {
				CityContent cityContent = cityContents.get(j);
				if(cityContent!=null){
					// Train history has no journey-type or product filter: the first six non-null
					// entries are taken in stored order.
					contents.add(cityContent);
					if(contents.size()==6)break;
				}
			}
		}
	}
	
	private static void addFlightHistoryCityListData(ArrayList<CityContent> cityContents, List<CityContent> contents,
			int journeyType) {
		String gngj = String.valueOf(journeyType);
		if(cityContents!=null&&!cityContents.isEmpty()){
			for (int j = 0; j < cityContents.size(); j++) {
				CityContent cityContent = cityContents.get(j);
				if(cityContent!=null){
					String gngj1 = cityContent.getGngj();
					// Flight history keeps only exact journey-type matches, so cities with a blank
					// gngj are dropped here, unlike in the hotel filter.
					if(gngj.equals(gngj1)){
						contents.add(cityContent);
					}
					if(contents.size()==6)break;
				}
			}
		}
	}
	
	 /**
	  * 定位城市数据
	  * @param groupdatas
	  * @param journeyType
	  * @param type
	  */
		private static void initLoactionCityData(List<CityContentGroupData> groupdatas,
				int journeyType,int type) {
			String letter = "当前";
			List<CityContent> contents = new ArrayList<CityContent>();
			// The current-location group holds one empty CityContent as a placeholder. journeyType
			// and type are not read.
			CityContent citycontent=new CityContent();
	    	contents.add(citycontent);
			CityContentGroupData groupData = new CityContentGroupData(letter, contents);
			groupdatas.add(groupData);
		}
	 
	
	/**
	 * 加载全部城市数据，按首字母分组
	 * @param groupdatas
	 * @param journeyType
	 * @param type
	 */
	private static void initLoaclCityData(List<CityContentGroupData> groupdatas, int journeyType,int type) {
		String gngj = String.valueOf(journeyType);
		Map<String, List<CityContent>> cityMap=null;
		if (type == 0||type==4) {
			cityMap = flightCompose.getAllFlightCity(gngj, CacheTool.KindState.FLIGHT_CITY);
		} else if (type==2||type==6||type==7||type==8||type==9) {
			String cityListCplx = getCityListCplx(type);
			cityMap = hotelCompose.getAllHotelCity(gngj, CacheTool.KindState.HOTEL_CITY,cityListCplx);
		} else if (type == 1) {
			cityMap = trainCompose.getAllTrainCity();
		}
		
		if(cityMap!=null){
			int count=0;
			String[] city_areas = new String[cityMap.keySet().size()];
			Iterator<String> iter = cityMap.keySet().iterator();
			while (iter.hasNext()) {
				city_areas[count] = iter.next();
				count++;
			}
			Arrays.sort(city_areas);
			// 获得所有城市数据
			int citysize = 0;
			// For each sorted letter the inner loop scans all keys for the matching one, so groups
			// are appended in alphabetical order. Each bucket is sorted in place with
			// quickSortByList before it is wrapped.
			for (int j = 0; j < city_areas.length; j++) {
				String cityindex = city_areas[j];
				Iterator<String> iter1 = cityMap.keySet().iterator();
				while (iter1.hasNext()) {
					String key = iter1.next();
					List<CityContent> contents = cityMap.get(key);
					if (cityindex.equals(key)&&contents!=null&&!contents.isEmpty()) {
						SortUtils.quickSortByList(contents, 0, contents.size() - 1);
						// citysize adds up the cities placed into groups, and it is used only in
						// the log line below.
						citysize = citysize + contents.size();
						CityContentGroupData groupData = new CityContentGroupData(key, contents);
						groupdatas.add(groupData);
					}
				}
			}
			LogUtils.e("-------------------------城市数据条数", citysize + "条");
		}
	}
	
	/**
	 * 加载城市 数据
	 * @param type 种类
	 * @param datachoose 城市数据种类
	 * @return
	 */
	public static List<CityContentGroupData> initCityData( int type, int datachoose) {
		List<CityContentGroupData> groupdatas = new ArrayList<CityContentGroupData>();
		// The order of these calls sets the group order: location, history, hot, then the letter
		// groups. The first argument is passed on as the journey type and the second picks the
		// kind of data.
		initLoactionCityData(groupdatas, type, datachoose);
		initHistoryCityData(groupdatas, type, datachoose);
		initHotCityData(groupdatas, type, datachoose);
		initLoaclCityData(groupdatas, type, datachoose);
		return groupdatas;
	}
	
	/**
	  * 根据给定城市数据按首字母分组
	  * @param type
	  * @param datachoose
	  * @param mCityList
	  * @return
	  */
	public static List<CityContentGroupData> initCheckData(int type,
			int datachoose, ArrayList<CityContent> mCityList) {
		List<CityContentGroupData> groupdatas = new ArrayList<CityContentGroupData>();
		initLoactionCityData(groupdatas, type, datachoose);
		 String city_areas[] = {};
		HashMap<String, List<CityContent>>cityMap=new HashMap<String, List<CityContent>>();
		// This builds the same first-letter buckets as getCityListAdapter but keeps the given
		// order inside each bucket. The only extra group is the location placeholder, with no
		// history or hot groups.
		if(mCityList!=null&&!mCityList.isEmpty()){
			for (CityContent item : mCityList) {
				String firstL = item.getFirstLetter();
				if (cityMap.get(firstL) == null) {
					cityMap.put(firstL, new ArrayList<CityContent>());
				}
				cityMap.get(firstL).add(item);
			}
			city_areas = new String[cityMap.keySet().size()];
			Iterator<String> iter = cityMap.keySet().iterator();
			int count = 0;
			// 收集首字母
			while (iter.hasNext()) {
				city_areas[count] = iter.next();
				count++;
			}
			Arrays.sort(city_areas);
		}
		if(cityMap!=null){
			for (int j = 0; j < city_areas.length; j++) {
				String cityindex = city_areas[j];
				Iterator<String> iter1 = cityMap.keySet().iterator();
				while (iter1.hasNext()) {
					String key = iter1.next();
					List<CityContent> contents = cityMap.get(key);
					if (cityindex.equals(key)&&contents!=null&&!contents.isEmpty()) {
						CityContentGroupData groupData = new CityContentGroupData(key, contents);
						groupdatas.add(groupData);
					}
				}
			}
		}
		return groupdatas;
	}

	/**
	 * 根据城市修改城市的标识
	 * @param cityContent
	 */
	public static void changeCityContentIsCityCode(CityContent cityContent) {
		if(cityContent!=null){
			String cityCode = cityContent.getCityName();
			// Only the names 北京 and 上海 get iscitycode "1". Other cities keep whatever value they
			// already had.
			if("北京".equals(cityCode)||"上海".equals(cityCode)){
				cityContent.setIscitycode("1");
			}
		}
	}
}
