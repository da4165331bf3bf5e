/*
 * Builds hotel search state from shared caches: it picks the city to search, summarises the chosen
 * filters as display text, and fills the GetHotelListRequest held in HotelCache before a list
 * query. fromatHotelListSearchRequest is the entry point and runs the other request steps in a
 * fixed order: city, filters, then keyword or surround location, range, dates and the domestic or
 * international flag. State is shared through the HotelCache singleton, SharedPreferencesUtils
 * keys and static fields on VeApplication, so each step changes the same request object rather
 * than returning a new one.
 */
package cn.fenritor.android.hotel.logic;

import android.widget.ImageView;

import cn.fenritor.android.cache.dbcache.CacheHotelCityCompose;
import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.entity.b2centity.Dzdx;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.HotelCity;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.hotel.entity.BaseDataBrand;
import cn.fenritor.android.hotel.entity.BaseDataFacilitie;
import cn.fenritor.android.hotel.entity.BaseDataPrice;
import cn.fenritor.android.hotel.entity.BaseDataStar;
import cn.fenritor.android.hotel.entity.BaseDataTheme;
import cn.fenritor.android.hotel.entity.ChildrenChooseAge;
import cn.fenritor.android.hotel.entity.HotelCacheSearch;
import cn.fenritor.android.hotel.entity.HotelChooseRzrCountModel;
import cn.fenritor.android.hotel.entity.HotelPoi;
import cn.fenritor.android.hotel.entity.KeyWord;
import cn.fenritor.android.hotel.entity.MetroStation;
import cn.fenritor.android.hotel.entity.TradingArea;
import cn.fenritor.android.hotel.request.GetHotelListRequest;
import cn.fenritor.android.hotel.response.HotelBaseDataListResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class HotelSearchLogic {

	/**
	 * 获取当前application 的city对象 搜索缓存城市》当前定位城市》上次选择城市》北京
	 * 
	 * @return
	 */
	public static CityContent getCurrentCity() {
		CityContent currentCity = new CityContent();
		String hitorycheckCityName = SharedPreferencesUtils.get("HOTEL_CITY_SEARCHHISTORY_NAME");
		String historycheckCityCode = SharedPreferencesUtils.get("HOTEL_CITY_SEARCHHISTORY_CODE");
		String historycheckCitygngj = SharedPreferencesUtils.get("HOTEL_CITY_SEARCHHISTORY_GNGJ");

		String checkCityName = SharedPreferencesUtils.get("HOTEL_CITY_HISTORY_NAME");
		String checkCityCode = SharedPreferencesUtils.get("HOTEL_CITY_HISTORY_CODE");
		// The search-history city needs both name and code. Its city code comes from the
		// search-history key, like its id.
		if (StringUtils.isNotBlank(hitorycheckCityName) && StringUtils.isNotBlank(historycheckCityCode)) {
			currentCity.setCityId(historycheckCityCode);
			currentCity.setCityCode(historycheckCityCode);
			currentCity.setCityName(hitorycheckCityName);
			currentCity.setGngj(historycheckCitygngj);
		} else if (VeApplication.nearPlaceResponse != null && VeApplication.nearPlaceResponse.getDzjh() != null && !VeApplication.nearPlaceResponse.getDzjh().isEmpty() && VeApplication.nearPlaceResponse.getDzjh().get(0) != null) {
			Dzdx dzdx =  VeApplication.nearPlaceResponse.getDzjh().get(0);
			HotelCity hotelCityByCode = CacheHotelCityCompose.getInstance().getHotelCityByCode(dzdx.getCsbh());
			if (hotelCityByCode != null) {
				CityContent cityContent = hotelCityByCode.changeTo();
				if(cityContent!=null){
					currentCity = cityContent;
				}else{
					currentCity.setCityName(dzdx.getCsmc());
					currentCity.setCityId(dzdx.getCsbh());
					currentCity.setCityCode(dzdx.getCsbh());
				}
			}else{
				currentCity.setCityName(dzdx.getCsmc());
				currentCity.setCityId(dzdx.getCsbh());
				currentCity.setCityCode(dzdx.getCsbh());
			}
		} else if (StringUtils.isNotBlank(checkCityName) && StringUtils.isNotBlank(checkCityCode)) {
			currentCity.setCityId(checkCityCode);
			currentCity.setCityCode(checkCityCode);
			currentCity.setCityName(checkCityName);
		} else {
			currentCity.setCityId("10119");
			currentCity.setCityCode(checkCityCode);
			currentCity.setCityName("北京");
		}
		return currentCity;
	}

	/**
	 * Clickability follows the icon: the close icon can be tapped and the arrow icon cannot.
	 */
	public static void doCleanShwo(ImageView arrow, boolean isShwoClean) {
		arrow.setClickable(isShwoClean);
		if (isShwoClean) {
			arrow.setImageResource(R.mipmap.icon_close);
		} else {
			arrow.setImageResource(R.mipmap.arrow_more);
		}
	}

	/**
	 * 格式化页面显示字段
	 * 
	 * @param response
	 * @return
	 */
	public static String formatScreenChooseShowValue(HotelBaseDataListResponse response) {
		// Each list is scanned from index 1, so its first entry is never shown even when checked.
		// Every checked label gets a leading comma and the first comma is cut at the end: a
		// checked price "A" and star "B" give ",A,B" and then "A,B".
		StringBuilder show = new StringBuilder();
		if(response!=null){
			ArrayList<BaseDataPrice> prices = response.getJgjh();
			if(prices!=null&&!prices.isEmpty()){
				int len = prices.size();
				for (int i = 1; i < len; i++) {
					 BaseDataPrice hotelData = prices.get(i);
					 if(hotelData!=null){
						 if(hotelData.isChecked()){
							 show.append("," + hotelData.getQc());
						 } 
					 }
				}
			}
			ArrayList<BaseDataStar> stars = response.getXjjh();
			if(stars!=null&&!stars.isEmpty()){
				int len = stars.size();
				for (int i = 1; i < len; i++) {
					 BaseDataStar data = stars.get(i);
					 if(data!=null){
						 if(data.isChecked()){
							 show.append("," + data.getXjmc());
						 } 
					 }
				}
			}
			ArrayList<BaseDataBrand> simbds = response.getJjppjh();
			if(simbds!=null&&!simbds.isEmpty()){
				int len = simbds.size();
				for (int i = 1; i < len; i++) {
					 BaseDataBrand data = simbds.get(i);
					 if(data!=null){
						 if(data.isChecked()){
							 show.append("," + data.getJc());
						 } 
					 }
				}
			}
			ArrayList<BaseDataBrand> highbds =response.getGjppjh();
			if(highbds!=null&&!highbds.isEmpty()){
				int len = highbds.size();
				for (int i = 1; i < len; i++) {
					 BaseDataBrand data = highbds.get(i);
					 if(data!=null){
						 if(data.isChecked()){
							 show.append("," + data.getJc());
						 } 
					 }
				}
			}
			ArrayList<BaseDataBrand> luxurybds = response.getHhppjh();
			if(luxurybds!=null&&!luxurybds.isEmpty()){
				int len = luxurybds.size();
				for (int i = 1; i < len; i++) {
					 BaseDataBrand data = luxurybds.get(i);
					 if(data!=null){
						 if(data.isChecked()){
							 show.append("," + data.getJc());
						 } 
					 }
				}
			}
			ArrayList<BaseDataTheme> themes = response.getZtjh();
			if(themes!=null&&!themes.isEmpty()){
				int len = themes.size();
				for (int i = 1; i < len; i++) {
					 BaseDataTheme data = themes.get(i);
					 if(data!=null){
						 if(data.isChecked()){
							 show.append("," + data.getZtjc());
						 } 
					 }
				}
			}
			ArrayList<BaseDataFacilitie> fas = response.getSsjh();
			if(fas!=null&&!fas.isEmpty()){
				int len = fas.size();
				for (int i = 1; i < len; i++) {
					 BaseDataFacilitie data = fas.get(i);
					 if(data!=null){
						 if(data.isChecked()){
							 show.append("," + data.getSsjc());
						 } 
					 }
				}
			}
		}
		// Nothing checked, or a single checked empty label (show is just ","), yields "不限".
		return show.length() > 1 ? show.substring(1) : "不限";
	}

	/**
	 * 格式化利用缓存中的数据 得到请求对象
	 */
	public static void fromatHotelListSearchRequest(int type,HotelCache cacheData) {
		// Type 1 runs the keyword step and type 2 the surround step. Any other value, such as 3
		// for condition screening, runs neither and keeps the request's existing location fields.
		GetHotelListRequest request = cacheData.getHotelListRequest();
		HotelCacheSearch cacheSearch = cacheData.getCacheSearch();
		formatCityId(type, cacheData);
		formatScreenRequest(type,cacheData);
		if (1 == type) {
			formatKeyWorderRequest(request,cacheSearch);
		} else if (2 == type) {
			formatSurrRequest(cacheData);
		}
		// Distance is only sent for surround search, and every other type clears it to null.
		fromatRange(2 == type, request, cacheSearch);
		// Dates are copied from the cache on every call, so the request always carries the cache's
		// current check-in and check-out days.
		request.setRzrq(cacheData.getCheckInDay());
		request.setLdrq(cacheData.getCheckOutDay());
		boolean isinternationa = cacheSearch.isinternationa();
		if(isinternationa){
			request.setGngj("0");
		}else{
			request.setGngj("1");
		}
	}

	/**
	 * 格式化城市编号
	 * 
	 * @param type
	 *            1:关键字搜索2:周边搜索 3:条件筛选
	 */
	private static void formatCityId(int type,HotelCache cache) {
		// The sort rule is cleared on every search, and the type is saved into the cached search
		// so later code can tell which search built the request. Type 3 leaves szcs untouched,
		// while type 2 sends an empty city and relies on the coordinates set by formatSurrRequest.
		cache.getHotelListRequest().setPxgz(null);
		HotelCacheSearch cacheSearch = cache.getCacheSearch();
		cacheSearch.setType(type);
		if (1 == type) {
			cache.getHotelListRequest().setSzcs(cacheSearch.getDesCityId());
		} else if (2 == type) {
			cache.getHotelListRequest().setSzcs("");
		}
	}

	/**
	 * 根据缓存筛选条件和缓存的筛选提交数据设置筛选请求
	 * 
	 * @param type
	 * @param cache
	 */
	public static void formatScreenRequest(int type,HotelCache cache) {
		// The international flag is read from HotelCache.getInstance(), not from the cache
		// argument, so the two must be the same object for the flag to match the data.
		boolean isinternational =  HotelCache.getInstance().getCacheSearch().isinternationa();
		HotelBaseDataListResponse baseData = cache.getBaseData(isinternational);
		HotelBaseDataListResponse baseData2 = cache.getBaseData2();
		GetHotelListRequest hotelListRequest = cache.getHotelListRequest();
		// Type 3 reads filters from baseData2, and every other type reads from the domestic or
		// international base data. If the chosen source is null, no filter field is touched and
		// values from an earlier search remain in the request.
		if (3 == type ? baseData2 != null : baseData != null) {
			hotelListRequest.setJdpp(3 == type ? baseData2.getBrandSearchCode() : baseData.getBrandSearchCode());
			BaseDataPrice data = 3 == type ? baseData2.getPriceSearchBround() : baseData.getPriceSearchBround();
			if(data!=null){
				hotelListRequest.setJgs(data.getJgs());
				hotelListRequest.setJgz(data.getJgz());
				if(isinternational){
					HotelCache.getInstance().getCacheSearch().setJgs(data.getJgs());
					HotelCache.getInstance().getCacheSearch().setJgz(data.getJgz());
				}
			}else{
				hotelListRequest.setJgs(null);
				hotelListRequest.setJgz(null);
			}
			// For international searches the cached search's price range wins. When data is
			// non-null its values were just copied there, so the result is the same. When data is
			// null, the earlier cached jgs and jgz replace the nulls set above.
			if(isinternational){
				String jgs = HotelCache.getInstance().getCacheSearch().getJgs();
				String jgz = HotelCache.getInstance().getCacheSearch().getJgz();
				hotelListRequest.setJgs(jgs);
				hotelListRequest.setJgz(jgz);
			}
			hotelListRequest.setXj(3 == type ? baseData2.getHotelStartSearchCode() : baseData.getHotelStartSearchCode());
			hotelListRequest.setJdxxsslbjh(3 == type ? baseData2.getFacitSearchCoder() : baseData.getFacitSearchCoder());
			hotelListRequest.setJdzt(3 == type ? baseData2.getThemeSearchCoder() : baseData.getThemeSearchCoder());
		}
	}

	/**
	 * 根据周边搜索显示条件，获取周边搜索条件 基本信息（类型，经纬度，搜索中文）
	 */
	private static void formatSurrRequest(HotelCache cache) {
		GetHotelListRequest hotelListRequest = cache.getHotelListRequest();
		// Surround search uses lx "4" with the keyword cleared. bdjd carries longitude and bdwd
		// latitude, both taken from VeApplication's static fields as they are at call time.
		hotelListRequest.setLx("4");
		hotelListRequest.setJdzwmc("");
		hotelListRequest.setBdjd(String.valueOf(VeApplication.mlontitude));
		hotelListRequest.setBdwd(String.valueOf(VeApplication.mlatitude));
	}

	/**
	 * 设置范围数据
	 * 
	 * @param isSurround
	 */
	private static void fromatRange(boolean isSurround, GetHotelListRequest hotelListRequest,HotelCacheSearch cacheSearch) {
		hotelListRequest.setJl(isSurround ? cacheSearch.getRange() : null);
	}

	/**
	 * 格式请求关键字数据，特殊处理 行政区/商圈 地铁
	 */
	public static void formatKeyWorderRequest(GetHotelListRequest hotelListRequest,HotelCacheSearch cacheSearch) {
		// Sources are tried in this order: the free-text key (lx "3"), then a POI's coordinates
		// (lx "2"), then a district keyword; if none applies, all five fields are blanked. Each
		// branch sets all five fields, so nothing from a previous search is carried over.
		HotelPoi poi = cacheSearch.getPoi();
		KeyWord dis = cacheSearch.getDis();
		String searchValue = cacheSearch.getSearchKey();
		if (StringUtils.isNotBlank(searchValue)) {
			hotelListRequest.setJdzwmc(searchValue);
			hotelListRequest.setSqxzq("");
			hotelListRequest.setBdjd("");
			hotelListRequest.setBdwd("");
			hotelListRequest.setLx("3");
		} else if (poi != null) {
			hotelListRequest.setJdzwmc("");
			hotelListRequest.setSqxzq("");
			hotelListRequest.setBdjd(poi.getBdjd());
			hotelListRequest.setBdwd(poi.getBdwd());
			hotelListRequest.setLx("2");
		} else if (dis != null) {
			// A district keyword first sends its own category as lx and its code as sqxzq. A
			// chosen trading area (category "1") or metro station (category "6") then replaces
			// this with that point's coordinates, lx "2" and no area code.
			hotelListRequest.setBdjd(dis.getJd());
			hotelListRequest.setBdwd(dis.getWd());
			hotelListRequest.setLx(dis.getFllx());
			hotelListRequest.setJdzwmc("");
			hotelListRequest.setSqxzq(dis.getCode());
			if ("1".equals(dis.getFllx())) {
				// 商圈
				TradingArea tradingArea = dis.getCheckSQ();
				// A trading area named "不限" keeps the district-level request instead of switching
				// to coordinates.
				if (tradingArea != null && !"不限".equals(tradingArea.getSqmc())) {
					hotelListRequest.setSqxzq("");
					hotelListRequest.setBdjd(tradingArea.getSqjd());
					hotelListRequest.setBdwd(tradingArea.getSqwd());
					hotelListRequest.setLx("2");
				}
			} else if ("6".equals(dis.getFllx())) {
				// 地铁
				MetroStation station = dis.getCheckZD();
				if (station != null) {
					hotelListRequest.setSqxzq("");
					hotelListRequest.setBdjd(station.getZdjd());
					hotelListRequest.setBdwd(station.getZdwd());
					hotelListRequest.setLx("2");
				}
			}
		} else {
			hotelListRequest.setBdjd("");
			hotelListRequest.setBdwd("");
			hotelListRequest.setLx("");
			hotelListRequest.setJdzwmc("");
			hotelListRequest.setSqxzq("");
		}
	}

	/**
	 * Returns a model with three child-age slots, each shown as "不携带" with an empty value. Other
	 * fields of the model keep their defaults.
	 */
	public static HotelChooseRzrCountModel getInternationalRzrModel(){
		HotelChooseRzrCountModel model = new HotelChooseRzrCountModel();
		ArrayList<ChildrenChooseAge> childrenChooseAges = new ArrayList<ChildrenChooseAge>();
		for (int i=0;i<3;i++) {
			ChildrenChooseAge chooseagemodel = new ChildrenChooseAge();
			chooseagemodel.setShowvalue("不携带");
			chooseagemodel.setValue("");
			childrenChooseAges.add(chooseagemodel);
		}
		model.setChildrenChooseAges(childrenChooseAges);
		return model;
	}
}
