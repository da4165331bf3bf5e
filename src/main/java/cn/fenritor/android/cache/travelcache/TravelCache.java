/*
 * Keeps travel-product search and screen state as public fields of one lazily created shared
 * instance, which travel screens read and write directly. The search criteria live in
 * getTripProductsRequest and travelRouteScreenCacheData, both created along with the cache.
 * Responses, the selected city, dates and ids stay null until assigned. cleanCacheRequest clears a
 * subset of the search inputs before a new search.
 */
package cn.fenritor.android.cache.travelcache;

import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.travel.entity.HotTheme;
import cn.fenritor.android.travel.entity.TravelContrastProductHistory;
import cn.fenritor.android.travel.entity.TravelKeywordHotCityinfos;
import cn.fenritor.android.travel.entity.TravelRouteScreenCacheData;
import cn.fenritor.android.travel.request.GetTripProductsRequest;
import cn.fenritor.android.travel.response.GetTripProductDetailResponse;
import cn.fenritor.android.travel.response.TravelGetTripBasicDataResponse;
import cn.fenritor.android.travel.response.TravelGetTripOrdersDetailResponse;
import cn.fenritor.android.travel.response.TrvaleGetTripProductPriceDetailResponse;

import java.util.ArrayList;

public class TravelCache {

	/**
	 * Starts at 1, and cleanCacheRequest does not reset it.
	 */
	public int cllx=1;
	public ArrayList<TravelContrastProductHistory> histories;
	public int productType;
	public ArrayList<HotTheme> chooseList;
	private static TravelCache travelCache;
	public ArrayList<TravelKeywordHotCityinfos> list;
	public String gjz;
	public int contrastProductNum;
	public int budgetCount;
	public int numDayCount;
	
	/**
	 * Five slots, all null until screens fill them; valid indexes are 0 to 4 only.
	 */
	public  String[] hadSelectedOrderListScreenItems = new String[5];
	/**
	 * Synchronized so that concurrent first calls still create a single instance.
	 */
	public static synchronized TravelCache getInstance() {
		if (travelCache == null) {
			travelCache = new TravelCache();
		}
		return travelCache;
	}
	public TravelGetTripBasicDataResponse tripBasicDataResponse;
	public TravelGetTripOrdersDetailResponse travelOrdersDetailResponse;
	public TrvaleGetTripProductPriceDetailResponse priceDetailResponse;
	public CityContent currenCity;
	public String lowestPrice;
	public String startDate;
	public String endDate;
	//筛选时选中的路线类型和行路类型
	public String routeTypeId;
	public String seriesTypeId;
	//筛选返回的对象
	public TravelGetTripBasicDataResponse travelRouteScreenResponse;
	//搜索返回的对象
	public GetTripProductDetailResponse response;
	//搜索的条件对象
	public GetTripProductsRequest getTripProductsRequest=new GetTripProductsRequest();
	//路线编号
	public String routeNumber;
	public int searchType;
	public String productLineName;
	public String themeTypeId;
	
	public TravelRouteScreenCacheData travelRouteScreenCacheData=new TravelRouteScreenCacheData();
	public String tittle;
 public String lkid;
 public String mdbh;
 public String ztbh;
 public String ztmc;
 public String xllx;
 public CityContent cityContent;
 /**
  * Sets type and productType to 0 and sets xllx, tittle, mdbh, ztbh and gjz to empty strings
  * rather than null. Other fields, such as routeTypeId, the dates and getTripProductsRequest, keep
  * their values.
  */
 public void cleanCacheRequest(){
	 type=0;
	 xllx="";
	 tittle="";
	 mdbh="";
	 ztbh="";
	 productType=0;
	 gjz="";
 }
	public int type=0;//0默认情况，1为通过侧边栏进入的专享，2为通过侧边栏进入的定制
}
