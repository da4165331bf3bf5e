/*
 * Static helpers over the xUtils DbManager instances that VeApplication.getXDbManager returns for
 * an integer argument; most methods ask for argument 1 or 2, while the general findAll and one
 * cleanHistory overload pass the caller's value through. Many write methods follow one pattern:
 * look up an existing row by a key column, copy its id into the incoming entity and update,
 * otherwise insert with saveBindingId, and several history saves then call deleteCityHisory to
 * drop the oldest row. Batch methods apply the same lookup-or-insert to lists of base data such as
 * flight, hotel and train cities, provinces, areas and nationalities. Search methods build LIKE or
 * equality filters, convert hits to CityContent and, for most fuzzy city searches, sort them
 * against the key with SortUtils; the flight city search scans a map held by CacheTool instead of
 * querying. Database errors are printed or silently dropped in place, so a failure shows up as a
 * null or empty result or as a write that did not happen.
 */
package cn.fenritor.android.commonly.utils;

import android.text.TextUtils;

import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.cache.dbcache.CacheHotelCityCompose;
import cn.fenritor.android.cache.dbcache.CacheTool;
import cn.fenritor.android.commonly.entity.AddressAreaInfo;
import cn.fenritor.android.commonly.entity.AddressCityInfo;
import cn.fenritor.android.commonly.entity.AddressProvinceInfo;
import cn.fenritor.android.commonly.entity.FlightCityHisory;
import cn.fenritor.android.commonly.entity.HotelCityHistory;
import cn.fenritor.android.commonly.entity.Nationality;
import cn.fenritor.android.commonly.entity.TrainCityHistory;
import cn.fenritor.android.commonly.entity.b2gentity.AddressInfo;
import cn.fenritor.android.commonly.entity.commonentity.AirComp;
import cn.fenritor.android.commonly.entity.commonentity.BankHistory;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.FlightCity;
import cn.fenritor.android.commonly.entity.commonentity.FlightHotCity;
import cn.fenritor.android.commonly.entity.commonentity.HotelCity;
import cn.fenritor.android.commonly.entity.commonentity.HotelHotCity;
import cn.fenritor.android.commonly.entity.commonentity.TrainCity;
import cn.fenritor.android.commonly.entity.commonentity.TrainHotCity;
import cn.fenritor.android.flight.entity.FlightBtnSearchHistory;
import cn.fenritor.android.hotel.entity.HotelPoi;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.entity.MemberCentSearchHistoryListinfos;
import cn.fenritor.android.libary.customview.index.ViewInfo;
import cn.fenritor.android.rentcar.entity.RentCarCommonAddress;
import cn.fenritor.android.rentcar.entity.RentCarFlightNumHistorys;
import cn.fenritor.android.rentcar.entity.RentCarSearchHistory;
import cn.fenritor.android.ticket.entity.TicketSearchHistory;
import cn.fenritor.android.train.entity.b2bentity.TrainSearchHistory;
import cn.fenritor.android.travel.entity.TravelContrastProductHistory;
import cn.fenritor.android.travel.entity.TravelProductHistory;
import cn.fenritor.android.travel.entity.TravelSearchHistory;
import cn.fenritor.android.visa.entity.SupportVisaCountry;
import cn.fenritor.android.visa.entity.VisaCountryContent;
import cn.fenritor.android.visa.entity.VisaCountryHistory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.xutils.DbManager;
import org.xutils.db.Selector;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

/**
 * 数据库操作类
 */
public class VeDbUtils {

  
    /**
     * 查询集合
     *
     * @param cla 表对象
     * @return
     */
    public static <T> List<T> findAll(Class<T> cla, int model) {
        // Shorthand for the full overload with no filter and no ordering; model goes straight to
        // VeApplication.getXDbManager, so the caller picks which manager the table is read from.
        return findAll(cla, null, model);
    }

    /**
     * 查询集合
     *
     * @param cla   表对象
     * @param where 查询条件
     * @return
     */
    public static <T> List<T> findAll(Class<T> cla, WhereBuilder where, int model) {
        // Adds only a filter; ordering stays off because the null column name fails the isNotBlank
        // test in the full overload.
        return findAll(cla, where, null, false, model);
    }

    /**
     * 查询集合
     *
     * @param cla                表对象
     * @param where              查询条件
     * @param orderByColumnName  排序字段
     * @param desc               true 降序 false 升序
     * @param connect_compent_dao
     * @return
     */
    public static <T> List<T> findAll(Class<T> cla, WhereBuilder where, String orderByColumnName, boolean desc, int connect_compent_dao) {
        // Starts as null so a DbException makes the method return null; callers such as
        // findAllPosByNumber therefore see null, not an empty list, after a failure.
        List<T> result = null;
        try {
            // Unlike most methods in this class the manager is chosen by the caller, so the same
            // table class can be read through whichever manager argument the caller passes.
            Selector<T> selector = VeApplication.getXDbManager(connect_compent_dao).selector(cla);
            if (where != null) {
                selector.where(where);
            }
            // A blank or null column name skips ordering entirely and leaves row order to SQLite;
            // the desc flag is handed to Selector.orderBy unchanged, true giving descending order.
            if (StringUtils.isNotBlank(orderByColumnName))

                selector.orderBy(orderByColumnName, desc);

            result = selector.findAll();

        } catch (DbException e) {
            e.printStackTrace();
        }


        return result;
    }

    /**
     * 按照单个对象的字段查询并获取第一个记录
     *
     * @param cla
     * @param colum
     * @param code
     * @return
     */
    public static <T> T searchCityHistoryBycode(Class<T> cla, String colum, String code) {
        T cityHistory = null;
        List<T> citise;
        try {
            // Always reads manager 2, the one the history upsert methods below write to; the code
            // is compared with "=", so only an exact value match counts.
            Selector<T> select = VeApplication.getXDbManager(2).selector(cla);
            // With a blank column no filter is set, so the method returns the first row of the
            // whole table in default order rather than null.
            if (StringUtils.isNotBlank(colum)) {
                WhereBuilder builder = WhereBuilder.b().and(colum, "=", code);
                select.where(builder);
            }
            citise = select.findAll();
            // Only the first match is returned; when several rows share the code the rest are
            // ignored, and the upsert methods update just that first row's id.
            if (citise != null && !citise.isEmpty()) {
                cityHistory = citise.get(0);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }

        return cityHistory;
    }

    /**
     * 按照单个对象的字段查询并获取第一个记录
     *
     * @param cla
     * @param colum1
     * @param code1
     * @return
     */
    public static <T> T searchAddressHistoryBycode(Class<T> cla, String colum1, String code1, String colum2, String code2) {
        T cityHistory = null;
        List<T> citise;
        try {
            // Same manager and first-row rule as searchCityHistoryBycode, but with up to two
            // equality clauses joined by AND.
            Selector<T> select = VeApplication.getXDbManager(2).selector(cla);
            // colum1 gates the whole filter, while each clause is added only when its own code is
            // non-blank; for example cityCode "SHA" with a blank ddCityCode filters on cityCode
            // alone and returns the first stored row from that origin whatever its other column
            // holds.
            if (StringUtils.isNotBlank(colum1)) {
                WhereBuilder builder = WhereBuilder.b();
                if (StringUtils.isNotBlank(code1)) {
                    builder.and(colum1, "=", code1);
                }
                if (StringUtils.isNotBlank(code2)) {
                    builder.and(colum2, "=", code2);
                }
                select.where(builder);
            }

            citise = select.findAll();
            if (citise != null && !citise.isEmpty()) {
                cityHistory = citise.get(0);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }

        return cityHistory;
    }

    /**
     * 记录数超过len时删除最旧的一条记录
     *
     * @param cla 表对象
     * @param len 剩余记录数
     */
    public static <T> void deleteCityHisory(Class<T> cla, int len) {
        // Trims with createDate as the age column, so the table class passed here needs a
        // createDate column for the ordering to work.
        deleteCityHisory(cla, len, "createDate");
    }

    /**
     * 记录数超过len时删除最旧的一条记录
     *
     * @param cla                表对象
     * @param len                剩余记录数
     * @param orderByColumnName  排序字段
     */
    public static <T> void deleteCityHisory(Class<T> cla, int len, String orderByColumnName) {
    	// Sorted descending by the given column, the last list element is the row with the
    	// smallest value, which is the oldest one when the column holds sortable date strings.
    	DbManager xDbManager = VeApplication.getXDbManager(2);
        try {
            Selector<T> select = xDbManager.selector(cla);
            select.orderBy(orderByColumnName, true);
            List<T> initDatas = select.findAll();
            // Only one row is removed per call, so the table shrinks to len only when it held at
            // most len + 1 rows; callers run this right after each single insert or update, which
            // holds the table at len once it reaches that size. Example: len 6 and seven rows
            // after a save deletes the seventh in descending order and leaves six.
            if (initDatas.size() > len) {
                T city = initDatas.get(initDatas.size() - 1);
                xDbManager.delete(city);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除单个记录信息
     *
     * @param xlbh 航班号
     */
    public static void deleteSingleHisory(String xlbh) {
    	DbManager xDbManager = VeApplication.getXDbManager(2);
        try {
        	// The flight-number row is found by its num column through searchCityHistoryBycode on
        	// manager 2; when no row matches nothing is deleted.
        	RentCarFlightNumHistorys contrastProductHistory = searchCityHistoryBycode(RentCarFlightNumHistorys.class, "num", xlbh);
            if (contrastProductHistory != null) {
                xDbManager.delete(contrastProductHistory);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 将表清空
     *
     * @param cla 表对象
     */
    public static <T> void deleteAll(Class<T> cla) {
        DbManager xDbManager = VeApplication.getXDbManager(2);
        try {
            // Passing the class deletes every row of that table on manager 2 while the table
            // itself remains.
            xDbManager.delete(cla);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取初始化的城市集合
     *
     * @param key
     * @param gngj 国内国际 ：1 国内，0国际
     * @return
     */
    public static ArrayList<CityContent> searchFlightCityBylike(String key, String gngj) {
    	VeApplication.getXDbManager(1);
    	ArrayList<CityContent> flight_Cities = new ArrayList<CityContent>();
        List<FlightCity> cities = new ArrayList<FlightCity>();
    	try {
			// Candidates come from the in-memory flight city map that CacheTool holds under the
			// key supplied by CacheFlightCityCompose, not from a query; a null map or a null key
			// throws inside the try, lands in the broad catch and leaves an empty result.
			HashMap<String, FlightCity> flightcitymap = (HashMap<String, FlightCity>)CacheTool.get(CacheTool.KindState.FLIGHT_CITY,
					CacheFlightCityCompose.getInstance().getCacheKey());
			// The key is upper-cased once; airport code, English name and short name are
			// upper-cased too, so those three match regardless of case, while city name and
			// airport name are compared as stored. Example: key "pek" becomes "PEK" and matches an
			// airport code stored as "pek" or "PEK".
			String s = key.toUpperCase();
	        Iterator<Map.Entry<String, FlightCity>> iter = flightcitymap.entrySet().iterator();  
	        while (iter.hasNext()) {  
	            Map.Entry<String, FlightCity> entry1 = iter.next();  
	            FlightCity entry = entry1.getValue();  
	            // Null or empty fields become "" so the contains checks never throw; an empty
	            // field matches only an empty key, and an empty key matches every entry of the
	            // requested gngj.
	            String airportcode = TextUtils.isEmpty(entry.getAirportCode())? "" : entry.getAirportCode().toUpperCase();
	            String cityname = TextUtils.isEmpty(entry.getCityName())? "" : entry.getCityName();
	            String cityename = TextUtils.isEmpty(entry.getCityeName())? "" : entry.getCityeName().toUpperCase();
	            String shoteename = TextUtils.isEmpty(entry.getShoteName())? "" : entry.getShoteName().toUpperCase();
	            String airportName = TextUtils.isEmpty(entry.getAirportName())? "" : entry.getAirportName();
	            String gngj1 =TextUtils.isEmpty(entry.getGngj())? "" : entry.getGngj();
	            // The gngj argument must equal the entry's value exactly, so an entry with no gngj
	            // never matches "1" or "0".
	            if(gngj.equals(gngj1)){
		            if(airportcode.contains(s) || cityname.contains(s) || cityename.contains(s) || shoteename.contains(s) || airportName.contains(s)){
			            cities.add(entry);
		            }
	            }
	        }  
            // Each match is converted with changeTo into CityContent, the same type the hotel and
            // train searches return.
            if (cities != null && !cities.isEmpty()) {
            	for(int i = 0 ; i < cities.size();i++){
            		flight_Cities.add(cities.get(i).changeTo());
            	}
            }
            
		} catch (Exception e) {
			// Entries converted before an exception stay in the list, and the list is still sorted
			// against the original key and returned.
			e.printStackTrace();
		}
    	
    	//排序
    	SortUtils.sortCityContentsData(flight_Cities, key);
        return flight_Cities;
    }

    /**
     *  通过酒店查询所属的城市信息
     * @param key
     * @return
     */
	public static CityContent searchFlightCityByHotelCode(String key) {
		CityContent cityContent = null;
    	// The hotel code is resolved through CacheHotelCityCompose; that HotelCity's hotel name
    	// then becomes the search key limited to gngj "1", and the first entry after sorting is
    	// returned, or null when the code is unknown or nothing matches.
    	HotelCity hotelcity = CacheHotelCityCompose.getInstance().getHotelCityByCode(key);
		if(hotelcity != null){
			ArrayList<CityContent> citys = searchFlightCityBylike(hotelcity.getHotelName(),"1");
			if((citys != null) && (!citys.isEmpty())){
				cityContent = citys.get(0);
			}
		}
		return cityContent;
	}

	/**
	 * 根据酒店ID查询第一个城市
	 * @param key
	 * @return
	 */
	public static CityContent searchTrainCityByHotelCode(String key) {
		CityContent cityContent = null;
		// Delegates and keeps only the first element; null comes back both when the hotel code is
		// unknown and when no train city name contains the hotel name.
		ArrayList<CityContent> citys = searchAllTrainCityByHotelCode(key);
		if((citys != null) && (!citys.isEmpty())){
			cityContent = citys.get(0);
		}
		return cityContent;
	}
	/**
	 * 根据酒店ID查询所有的城市
	 * @param key
	 * @return
	 */
	public static ArrayList<CityContent> searchAllTrainCityByHotelCode(String key) {
		ArrayList<CityContent> cityContent = null;
		// Returns null, not an empty list, when the cache has no HotelCity for the code; otherwise
		// the hotel name is matched against the train cityname column with LIKE through
		// searchTrainCityByName.
		HotelCity hotelcity = CacheHotelCityCompose.getInstance().getHotelCityByCode(key);
		if(hotelcity != null){
			cityContent = searchTrainCityByName(hotelcity.getHotelName());
		}
		return cityContent;
	}
    /**
     * 通过关键字模糊搜索签证的国家
     *
     * @param key
     * @return
     */
    public static ArrayList<VisaCountryContent> searchVisaCountryBylike(String key) {
    	// Reads manager 1, the same manager visaInsertOrUpdateData writes the SupportVisaCountry
    	// rows to.
    	DbManager xDbManager = VeApplication.getXDbManager(1);
        ArrayList<VisaCountryContent> visa_countries = new ArrayList<VisaCountryContent>();
        try {
            Selector<SupportVisaCountry> select = xDbManager.selector(SupportVisaCountry.class);
            // Seven columns are OR-ed with a %key% pattern, so a row matches when any of them
            // contains the key; LIKE treats % and _ inside the key as wildcards, and a null key
            // becomes the text "null" through string concatenation.
            WhereBuilder builder = WhereBuilder.b()
                    .or("gjmc", "LIKE", "%" + key + "%")
                    .or("pyjx", "LIKE", "%" + key + "%")
                    .or("gjjc", "LIKE", "%" + key + "%")
                    .or("pyqc", "LIKE", "%" + key + "%")
                    .or("hzqc", "LIKE", "%" + key + "%")
                    .or("ywqc", "LIKE", "%" + key + "%")
                    .or("ywjc", "LIKE", "%" + key + "%");
            select.where(builder);
            List<SupportVisaCountry> countryses = select.findAll();
            // Results keep database order; unlike the city searches no sorting is applied before
            // returning.
            if (countryses != null && !countryses.isEmpty()) {
                for (int i = 0; i < countryses.size(); i++) {
                    visa_countries.add(countryses.get(i).changeTo());
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return visa_countries;
    }

    /**
     * 新增或修改签证集合
     * @param countries
     */
    public static void visaInsertOrUpdateData(List<SupportVisaCountry> countries){
    	DbManager xDbManager = VeApplication.getXDbManager(1);
        try {
            // The whole list goes to one save call on manager 1 with no lookup first, so every
            // element is written as an insert.
            xDbManager.save(countries);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存或更新用车航班号历史
     *
     * @param save 航班号历史实体
     */
    public static void saveOrUpdateFlightnumHistory(RentCarFlightNumHistorys save) {
        DbManager xDbManager = VeApplication.getXDbManager(2);
        try {
        	// Upsert keyed on num: an existing row's id is copied into the incoming entity so
        	// saveOrUpdate overwrites that row instead of adding a second row with the same
        	// number.
        	RentCarFlightNumHistorys cityCode = searchCityHistoryBycode(RentCarFlightNumHistorys.class, "num", save.getNum());
            if (cityCode != null) {
            	save.setId(cityCode.getId());
                xDbManager.saveOrUpdate(save);
            } else {
                // saveBindingId inserts the row and writes the generated id back into the entity,
                // so the caller's object carries its new id afterwards.
                xDbManager.saveBindingId(save);
            }

        } catch (DbException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 获取用车最近的航班号历史
     *
     */
    public static ArrayList<RentCarFlightNumHistorys> getRentcarFlightnumHistory() {
        DbManager xDbManager = VeApplication.getXDbManager(2);
        ArrayList<RentCarFlightNumHistorys> arrayList = new ArrayList<RentCarFlightNumHistorys>();
        try {
            Selector<RentCarFlightNumHistorys> selector = xDbManager.selector(RentCarFlightNumHistorys.class);
            // Descending createDate puts the newest number first; neither this method nor
            // saveOrUpdateFlightnumHistory trims the table, so every distinct stored number is
            // returned.
            selector.orderBy("createDate", true);
            
            List<RentCarFlightNumHistorys> list = selector.findAll();
            if (list != null) {
                arrayList.addAll(list);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    /**
     * 保存或更新最近的机票服务城市实体
     *
     * @param save 服务城市实体
     */
    public static void saveOrUpdateHistoryCity(FlightCityHisory save) {
        DbManager xDbManager = VeApplication.getXDbManager(2);
        try {
            // One stored row per cityCode: saving the same city again replaces that row rather
            // than adding a duplicate, and no trimming follows.
            FlightCityHisory cityCode = searchCityHistoryBycode(FlightCityHisory.class, "cityCode", save.getCityCode());
            if (cityCode != null) {
                save.setId(cityCode.getId());
                xDbManager.saveOrUpdate(save);
            } else {
                xDbManager.saveBindingId(save);
            }

        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存或更新门票的关键字
     *
     * @param save
     */
    public static void saveTicketSearchHistory(TicketSearchHistory save) {
        DbManager xDbManager = VeApplication.getXDbManager(2);
        try {
            // Keyed on the search text in name; after the update or insert the table is cut back
            // to six rows ordered by createDate.
            TicketSearchHistory cityCode = searchCityHistoryBycode(TicketSearchHistory.class, "name", save.getName());
            if (cityCode != null) {
                save.setId(cityCode.getId());
                // update writes to the row whose id was copied in just above; without that id
                // there would be no row for the update to target.
                xDbManager.update(save);
            } else {
                xDbManager.saveBindingId(save);

            }
            deleteCityHisory(TicketSearchHistory.class, 6);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 保存或更新最近的服务城市实体
     *
     * @param save 服务城市实体
     */
    public static void saveTrainCityHistory(TrainSearchHistory save) {
        DbManager xDbManager = VeApplication.getXDbManager(2);
        try {
        	// Origin cityCode and destination ddCityCode together identify a route; with a blank
        	// ddCityCode only the origin is matched, so an origin-only save overwrites the first
        	// stored route from that origin.
        	TrainSearchHistory cityCode = searchAddressHistoryBycode(TrainSearchHistory.class, "cityCode", save.getCityCode(), "ddCityCode", save.getDdCityCode());
            if (cityCode != null) {
                save.setId(cityCode.getId());
                xDbManager.update(save);
            } else {
                xDbManager.saveBindingId(save);
            }

            // Keeps the six most recent routes by createDate.
            deleteCityHisory(TrainSearchHistory.class,6);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存旅游的目的地的历史
     *
     * @param save
     */
    public static void saveTravelSearchHistory(TravelSearchHistory save) {
        // The timestamp is refreshed before the lookup, so both an updated and an inserted row
        // count as newest when the table is trimmed to five below.
        save.setCreateDate(VeDate.getStringDate());
        DbManager xDbManager = VeApplication.getXDbManager(2);
        try {
            TravelSearchHistory cityCode = searchCityHistoryBycode(TravelSearchHistory.class, "mdbh", save.getMdbh());
            if (cityCode != null) {
                save.setId(cityCode.getId());
                xDbManager.update(save);
            } else {
                xDbManager.saveBindingId(save);
            }

            deleteCityHisory(TravelSearchHistory.class, 5);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存最近使用的旅游产品
     *
     * @param save
     */
    public static void saveOrUpdateTravelProduct(TravelProductHistory save) {
    	DbManager xDbManager = VeApplication.getXDbManager(2);
        try {
            // Keyed on cpid; the cpid copied back equals the one just searched for, so only the
            // copied id changes which row is written.
            TravelProductHistory cityCode = searchCityHistoryBycode(TravelProductHistory.class, "cpid", save.getCpid());
            if (cityCode != null) {
                save.setId(cityCode.getId());
                save.setCpid(cityCode.getCpid());
                xDbManager.update(save);
            } else {
                xDbManager.saveBindingId(save);
            }
            // Trimmed to 100 rows ordered by the ccsj column instead of createDate, so ccsj values
            // decide which product is dropped.
            deleteCityHisory(TravelProductHistory.class, 100, "ccsj");
        } catch (DbException e) {
            e.printStackTrace();
        }

    }

    /**
     * 保存集合中的产品
     */
    public static void saveOrUpdateAllProducts(MemberCentSearchHistoryListinfos save) {
        DbManager xDbManager = VeApplication.getXDbManager(2);
        try {
            // A saved entry is identified by the pair typeCode and productCode; this method does
            // not trim the table.
            MemberCentSearchHistoryListinfos cityCode = searchAddressHistoryBycode(MemberCentSearchHistoryListinfos.class, "typeCode", save.getTypeCode(), "productCode", save.getProductCode());
            if (cityCode != null) {
                save.setId(cityCode.getId());
                xDbManager.update(save);
            } else {
                xDbManager.saveBindingId(save);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }

    }

    /**
     * 保存要比较的产品
     *
     * @param save
     */
    public static void saveOrUpdateTravelContrastProduct(TravelContrastProductHistory save) {
        DbManager xDbManager = VeApplication.getXDbManager(2);

        try {
            // Chooses update or insert by whether a row with the same xlbh already exists.
            TravelContrastProductHistory contrastProductHistory = searchCityHistoryBycode(TravelContrastProductHistory.class, "xlbh", save.getXlbh());
            if (contrastProductHistory != null) {
                xDbManager.update(save);
            } else {
                xDbManager.saveBindingId(save);
            }

            // Trimmed to eight rows ordered by the lssj column.
            deleteCityHisory(TravelContrastProductHistory.class, 8,"lssj");
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static boolean isHasAddContrast(String xlbh) {
        // True exactly when searchCityHistoryBycode finds a row whose xlbh equals the argument; a
        // database error makes that lookup return null and this method false.
        TravelContrastProductHistory contrastProductHistory = searchCityHistoryBycode(TravelContrastProductHistory.class, "xlbh", xlbh);
        return contrastProductHistory == null ? false : true;
    }

    /**
     * 删除单个记录信息
     *
     * @param xlbh 单个记录主键
     */
    public static void deleteContrastProduct(String xlbh) {
        DbManager xDbManager = VeApplication.getXDbManager(2);
        try {
            // Removes only the first row with that xlbh; any other rows with the same value stay.
            TravelContrastProductHistory contrastProductHistory = searchCityHistoryBycode(TravelContrastProductHistory.class, "xlbh", xlbh);
            if (contrastProductHistory != null) {
                xDbManager.delete(contrastProductHistory);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存签证查询国家的记录
     *
     * @param save
     */
    public static void saveVisaCountrySearchHistory(VisaCountryHistory save) {
        DbManager xDbManager = VeApplication.getXDbManager(2);
        try {
            // Keyed on the country column; afterwards the table is trimmed to ten rows by
            // createDate.
            VisaCountryHistory countryHistory = searchCityHistoryBycode(VisaCountryHistory.class, "country", save.getCountry());
            if (countryHistory != null) {
                save.setId(countryHistory.getId());
                xDbManager.update(save);
            } else {
                xDbManager.saveBindingId(save);

            }
            deleteCityHisory(VisaCountryHistory.class, 10);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 用车-保存-(收藏)
     * @param poi
     */
    public static void saveOrUpdateRentCarSave(RentCarSearchHistory poi) {
        DbManager xDbManager = VeApplication.getXDbManager(2);
        try {
            // This method, saveRentCarSearchHistory and saveOrUpdateRentCar all write the
            // RentCarSearchHistory table but key on different columns and trim it to different
            // sizes, 20 here, 5 and 6 there; each trim applies to the whole table, not to one kind
            // of entry.
            RentCarSearchHistory countryHistory = searchCityHistoryBycode(RentCarSearchHistory.class, "csbh", poi.getCsbh());
            if (countryHistory != null) {
                poi.setId(countryHistory.getId());
                xDbManager.update(poi);
            } else {
                xDbManager.saveBindingId(poi);

            }
            deleteCityHisory(RentCarSearchHistory.class, 20);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 用车-查询-收藏(保存)记录
     */
    public static ArrayList<RentCarSearchHistory> getRentcarSave() {
        DbManager xDbManager = VeApplication.getXDbManager(2);
        ArrayList<RentCarSearchHistory> arrayList = new ArrayList<RentCarSearchHistory>();
        try {
            Selector<RentCarSearchHistory> selector = xDbManager.selector(RentCarSearchHistory.class);
            // Newest first by createDate; every row of the table is returned, whichever of the
            // three save methods wrote it.
            selector.orderBy("createDate", true);

            List<RentCarSearchHistory> list = selector.findAll();
            if (list != null) {
                arrayList.addAll(list);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return arrayList;
    }
    /**
     * 保存用车查询的记录
     *
     * @param save
     */
    public static void saveRentCarSearchHistory(RentCarSearchHistory save) {
        DbManager xDbManager = VeApplication.getXDbManager(2);
        try {
        	// Keyed on name; the trim below cuts the shared RentCarSearchHistory table to five
        	// rows.
        	RentCarSearchHistory cityCode = searchCityHistoryBycode(RentCarSearchHistory.class, "name", save.getName());
            if (cityCode != null) {
                save.setId(cityCode.getId());
                xDbManager.update(save);
            } else {
                xDbManager.saveBindingId(save);
            }

            deleteCityHisory(RentCarSearchHistory.class,5);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }


    /**
     * 保存或更新城市
     *
     * @param save
     */
    public static void saveOrUpdateCity(ArrayList<FlightCity> save) {
        // Batch upsert of FlightCity rows on manager 1; null or empty lists are ignored.
        DbManager xDbManager = VeApplication.getXDbManager(1);
        if ((save != null) && (!save.isEmpty())) {
            try {
                int len = save.size();
                FlightCity item;
                for (int i = 0; i < len; i++) {
                    item = save.get(i);
                	if(item != null){
	                    // Candidates share the airport code and the item's gngj value, which is
	                    // compared against the domeflag column.
	                    ArrayList<FlightCity> list = searchFlightCityByCode(item.getAirportCode(),item.getGngj());
	                    if ((list != null) && (!list.isEmpty())) {
	                    	boolean isadd = false;
	                    	for(int j = 0; j < list.size(); j++){
	                    		FlightCity flightCity = list.get(j);
	                    		String iscitycode = flightCity.getIscitycode();
	                    		String iscitycode2 = item.getIscitycode();
	                    		// A stored row is updated when its iscitycode equals the incoming
	                    		// one, or when it has none and the incoming value is "0"; every
	                    		// qualifying stored row is updated in turn, with the item's id
	                    		// switched to each row's id. A null incoming iscitycode throws
	                    		// here, and the outer catch then abandons the rest of the batch.
	                    		if(iscitycode2.equals(iscitycode)){
	                    			isadd = true;
	                    			updateFlightItem(xDbManager, item, flightCity, iscitycode2);
	                    		}else{
	                    			if(TextUtils.isEmpty(iscitycode) && "0".equals(iscitycode2)){
	                    				isadd = true;
	                    				updateFlightItem(xDbManager, item, flightCity, iscitycode2);
	                    			}
	                    		}
	                    	}
	                    	// No stored row qualified, so the item is inserted even when rows with
	                    	// the same airport code exist, for example an incoming iscitycode "1"
	                    	// next to a stored "0".
	                    	if(!isadd){
	                    		saveFlightItem(xDbManager, item);
	                    	}
	                    } else {
	                    	saveFlightItem(xDbManager, item);
	                    }  
                	}
                   
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * 新增机票基础数据
     * @param xDbManager
     * @param item
     */
	private static void saveFlightItem(DbManager xDbManager, FlightCity item) {
		String iscitycode2 = item.getIscitycode();
		try{
			// Errors are dropped per item so one failing row does not end the loop in
			// saveOrUpdateCity.
			xDbManager.saveBindingId(item);
		}catch (Exception e) {
		}
	}
	
	/**
     * 修改机票基础数据
     * @param xDbManager
     * @param item
     */
	private static void updateFlightItem(DbManager xDbManager,
			FlightCity item, FlightCity flightCity, String iscitycode2) {
		// Taking the stored row's id makes update overwrite that row with the item's fields;
		// errors are dropped as in saveFlightItem.
		item.setId(flightCity.getId());
        try {
			xDbManager.update(item);
		} catch (Exception e) {
		}
    	
	}

	/**
     * 按机场三字码和国内国际查询机票城市
     *
     * @param airportCode 机场三字码
     */
    public static ArrayList<FlightCity> searchFlightCityByCode(String airportCode, String gjgn) {
    	DbManager xDbManager = VeApplication.getXDbManager(1);
        List<FlightCity> flight_Cities = null;
        try {
            Selector<FlightCity> select = xDbManager.selector(FlightCity.class);
            // Both clauses are equalities joined by AND; the result is null after an error, which
            // saveOrUpdateCity checks before use.
            WhereBuilder builder = WhereBuilder.b().and("domeflag", "=", gjgn).and("airportCode", "=", airportCode);
            select.where(builder);
            flight_Cities = select.findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return (ArrayList<FlightCity>) flight_Cities;
    }

    public static void saveOrUpdateHotelCity(ArrayList<HotelCity> save) {
        DbManager xDbManager = VeApplication.getXDbManager(1);
        if ((save != null) && (!save.isEmpty())) {
            try {
                int len = save.size();
                HotelCity item;
                for (int i = 0; i < len; i++) {
                    item = save.get(i);
                	// Items without a hotel id are skipped; the first stored row found for the
                	// hotel id lends its id so update overwrites it.
                	if((item != null) && (StringUtils.isNotBlank(item.getHotelId()))){
	                    ArrayList<HotelCity> list = searchHotelCityByCode(item.getHotelId(), item.getGngj());
	                    if ((list != null) && (!list.isEmpty())) {
	                        item.setId(list.get(0).getId());
	                        try {
								xDbManager.update(item);
							} catch (Exception e) {
							}
	                    } else {
	                    	// Per-row exceptions are caught and dropped in both branches, so the
	                    	// loop moves on to the next item.
	                    	if(!TextUtils.isEmpty(item.getHotelId())){
	                    		try {
									xDbManager.saveBindingId(item);
								} catch (Exception e) {
								}
	                    	}
	                        
	                    }
                	}
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public static void saveOrUpdateTrainCity(ArrayList<TrainCity> save) {
    	DbManager xDbManager = VeApplication.getXDbManager(1);
        if ((save != null) && (!save.isEmpty())) {
            try {
                int len = save.size();
                TrainCity item;
                for (int i = 0; i < len; i++) {
                    item = save.get(i);
                	// Same upsert keyed on train code: blank codes are skipped, the first stored
                	// row's id is reused, and per-row errors are dropped.
                	if((item != null) && (StringUtils.isNotBlank(item.getTrainCode()))){
	                    ArrayList<TrainCity> list = searchTrainCityByCode(item.getTrainCode());
	                    if ((list != null) && (!list.isEmpty())) {
	                        item.setId(list.get(0).getId());
	                        try {
								xDbManager.update(item);
							} catch (Exception e) {
							}
	                    } else {
	                        try {
								xDbManager.saveBindingId(item);
							} catch (Exception e) {
							}
	                    }
                	}
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static List<AirComp> searchAirportBylike( String key) {
    	DbManager xDbManager = VeApplication.getXDbManager(1);
        List<AirComp> airComps = null;
        try {
            Selector<AirComp> select = xDbManager.selector(AirComp.class);
            // Filters AirComp on a single LIKE over the column named column; the result is null
            // after a database error.
            WhereBuilder builder = WhereBuilder.b()
                    .or("column", "LIKE", "%" + key + "%");
            select.where(builder);
            airComps = select.findAll();

        } catch (DbException e) {
            e.printStackTrace();
        }

        return airComps;
    }

    public static ArrayList<CityContent> searchHotelCityBylike(String key, String sycp, String gngj) {
    	DbManager xDbManager = VeApplication.getXDbManager(1);
        ArrayList<CityContent> cities = new ArrayList<CityContent>();
        List<HotelCity> searchcities;

        try {
            Selector<HotelCity> select = xDbManager.selector(HotelCity.class);
            // The query narrows by name with LIKE on three columns, and the sycp and gngj filters
            // are applied afterwards in memory.
            WhereBuilder builder = WhereBuilder.b()
                    .or("hotelname", "LIKE","%"+key+"%")
                    .or("hotelename", "LIKE","%"+key+"%")
                    .or("shotename", "LIKE","%"+key+"%");
            select.where(builder);
            searchcities = select.findAll();
            if (searchcities != null && !searchcities.isEmpty()) {
            	for(int i = 0 ; i < searchcities.size();i++){
            		HotelCity city = searchcities.get(i);
            		String sycp1 = TextUtils.isEmpty(city.getSycp())? "" : city.getSycp();
            		String gngj1 = TextUtils.isEmpty(city.getGngj())? "" : city.getGngj();
            		// sycp is a substring test while gngj must match exactly; an empty sycp
            		// argument lets every row through, and a stored sycp that contains the
            		// requested code anywhere passes.
            		if(sycp1.contains(sycp) && gngj1.equals(gngj)){
            			cities.add(city.changeTo());
            		}
            	}
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        
        //排序
      	SortUtils.sortCityContentsData(cities, key);
        return cities;

    }

    private static ArrayList<HotelCity> searchHotelCityByCode(String code, String domeflag) {
    	DbManager xDbManager = VeApplication.getXDbManager(1);
        List<HotelCity> searchcities = null;
        try {
            Selector<HotelCity> select = xDbManager.selector(HotelCity.class);
            // Returns the stored rows for a hotel id, or null after a database error;
            // saveOrUpdateHotelCity uses only the first.
            WhereBuilder builder = WhereBuilder.b().and("hotelid", "=", code);
            select.where(builder);
            searchcities = select.findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return (ArrayList<HotelCity>) searchcities;
    }


    /**
     * 保存初始化查询的时候选择的城市的历史记录
     *
     * @param save
     */
    public static void saveOrUpdateHistoryCity(HotelCityHistory save) {
    	DbManager xDbManager = VeApplication.getXDbManager(2);
        try {
            // Keyed by cityCode; the insert branch uses plain save rather than saveBindingId, and
            // no trimming follows.
            HotelCityHistory cityHisory = searchCityHistoryBycode(HotelCityHistory.class, "cityCode", save.getCityCode());
            if (cityHisory != null) {
                save.setId(cityHisory.getId());
                xDbManager.saveOrUpdate(save);
            } else {
                xDbManager.save(save);

            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static ArrayList<CityContent> searchTrainCityBylike(String key) {
    	DbManager xDbManager = VeApplication.getXDbManager(1);
        ArrayList<CityContent> cities = new ArrayList<CityContent>();
        List<TrainCity> searchcities;
        try {
            Selector<TrainCity> select = xDbManager.selector(TrainCity.class);
            // Four columns are OR-ed with %key%, then the hits are converted and sorted against
            // the key by SortUtils.
            WhereBuilder builder = WhereBuilder.b()
                    .or("traincode", "LIKE", "%" + key + "%")
                    .or("trainname", "LIKE", "%" + key + "%")
                    .or("trainename", "LIKE", "%" + key + "%")
                    .or("shotename", "LIKE", "%" + key + "%");
            select.where(builder);
            searchcities = select.findAll();
            if (searchcities != null && !searchcities.isEmpty()) {
            	for(int i = 0 ; i < searchcities.size();i++){
            		cities.add(searchcities.get(i).changeTo());
            	}
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        //排序
      	SortUtils.sortCityContentsData(cities, key);
        return cities;
    }

    public static ArrayList<CityContent> searchTrainCityByName(String key) {
    	DbManager xDbManager = VeApplication.getXDbManager(1);
        ArrayList<CityContent> cities = new ArrayList<CityContent>();
        List<TrainCity> searchcities;
        try {
            Selector<TrainCity> select = xDbManager.selector(TrainCity.class);
            // Only cityname is searched and no sorting is applied, so callers that take the first
            // element get database order.
            WhereBuilder builder = WhereBuilder.b()
                    .or("cityname", "LIKE", "%" + key + "%");
            select.where(builder);
            searchcities = select.findAll();
            if (searchcities != null && !searchcities.isEmpty()) {
            	for(int i = 0 ; i < searchcities.size();i++){
            		cities.add(searchcities.get(i).changeTo());
            	}
            }
        } catch (DbException e) {
            e.printStackTrace();
        }

        return cities;
    }

    public static ArrayList<TrainCity> searchTrainCityByCode(String code) {
    	DbManager xDbManager = VeApplication.getXDbManager(1);
        List<TrainCity> cities = null;
        try {
            Selector<TrainCity> select = xDbManager.selector(TrainCity.class);
            // Exact traincode match on manager 1; returns null after a database error.
            WhereBuilder builder = WhereBuilder.b().and("traincode", "=", code);
            select.where(builder);
            cities = select.findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return (ArrayList<TrainCity>) cities;
    }

    public static void saveOrUpdateHistoryCity(TrainCityHistory save) {
    	DbManager xDbManager = VeApplication.getXDbManager(2);
        try {
            // Keyed by cityCode with the same copy-id-then-saveOrUpdate pattern; no trimming
            // follows.
            TrainCityHistory cityHisory = searchCityHistoryBycode(TrainCityHistory.class, "cityCode", save.getCityCode());
            if (cityHisory != null) {
                save.setId(cityHisory.getId());
                xDbManager.saveOrUpdate(save);
            } else {
                xDbManager.saveBindingId(save);

            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static ArrayList<HotelPoi> searchPoiBy(HotelPoi save) {
    	DbManager xDbManager = VeApplication.getXDbManager(2);
        ArrayList<HotelPoi> cities = new ArrayList<HotelPoi>();
        List<HotelPoi> searchcities;
        try {

            Selector<HotelPoi> select = xDbManager.selector(HotelPoi.class);
            // With a null probe no filter is set and every POI row is returned; otherwise only the
            // probe's non-blank fields add a clause, so a probe with just a name matches on name
            // alone.
            if (save != null) {
                WhereBuilder builder = WhereBuilder.b();
                if (StringUtils.isNotBlank(save.getPnm())) {
                    builder.or("dbm", "=", save.getPnm());
                }
                if (StringUtils.isNotBlank(save.getLon())) {
                    builder.and("jd", "=", save.getLon());
                }
                if (StringUtils.isNotBlank(save.getLat())) {
                    builder.and("wd", "=", save.getLat());
                }
                if (StringUtils.isNotBlank(save.getCnm())) {
                    builder.and("csmc", "=", save.getCnm());
                }
                if (StringUtils.isNotBlank(save.getCsbh())) {
                    builder.and("csbh", "=", save.getCsbh());
                }
                select.where(builder);
            }

            // Newest first, so list.get(0) in saveOrUpdatePoi is the most recently stored match.
            select.orderBy("createDate", true);
            searchcities = select.findAll();
            if (searchcities != null && !searchcities.isEmpty()) {
                cities.addAll(searchcities);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }

        return cities;
    }

    /**
     * 保存POI点信息
     *
     * @param poi
     */
    public static void saveOrUpdatePoi(HotelPoi poi) {
    	DbManager xDbManager = VeApplication.getXDbManager(2);
        try {
            if (poi != null) {
                ArrayList<HotelPoi> list = searchPoiBy(poi);
                if ((list != null) && (!list.isEmpty())) {
                    // Only the update path stamps a fresh createDate; an inserted POI keeps
                    // whatever date the caller set, which matters because the trim below orders by
                    // createDate.
                    poi.setCreateDate(VeDate.getStringDate());
                    // HotelPoi is keyed through _id accessors rather than id, so the stored row's
                    // _id is what makes update hit it.
                    poi.set_id(list.get(0).get_id());
                    xDbManager.update(poi);
                } else {

                    xDbManager.saveBindingId(poi);
                }
                // Keeps eight POIs; a null poi skips both the save and the trim.
                deleteCityHisory(HotelPoi.class, 8);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same effect as deleteAll: all rows of the table on manager 2 are removed.
     */
    public static <T> void cleanHistory(Class<T> cla) {
    	DbManager xDbManager = VeApplication.getXDbManager(2);
        try {
            xDbManager.delete(cla);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Variant where the caller supplies the manager argument, so tables behind other managers can
     * be emptied too.
     */
    public static <T> void cleanHistory(Class<T> cla, int connecttype) {
    	DbManager xDbManager = VeApplication.getXDbManager(connecttype);
        try {
            xDbManager.delete(cla);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存或更新银行卡历史记录
     *
     * @param save
     */
    public static void saveOrUpdateBank(BankHistory save) {

        try {
        	DbManager xDbManager = VeApplication.getXDbManager(2);
            if (save != null) {
                // A bank entry is identified by the pair klx and yhkh; a match reuses the stored
                // _id and overwrites that row.
                List<BankHistory> list = searchBankByLike(save);
                if ((list != null) && (!list.isEmpty())) {
                    save.set_id(list.get(0).get_id());
                    xDbManager.update(save);
                } else {

                    xDbManager.saveBindingId(save);
                    // After an insert all rows with the same klx are read back and each is written
                    // to the log through LogUtils.e; the list is not returned.
                    List<BankHistory> data = searchBankByType(save.getKlx());
                    if (data != null) {
                        for (BankHistory item : data) {
                            LogUtils.e(item.toString());
                        }
                    }
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static List<BankHistory> searchBankByType(String type) {
        List<BankHistory> cities = null;
        try {
        	DbManager xDbManager = VeApplication.getXDbManager(2);
            Selector<BankHistory> select = xDbManager.selector(BankHistory.class);

            // Exact klx match; the result is null after a database error.
            WhereBuilder builder = WhereBuilder.b()
                    .and("klx", "=", type);// 类型
            select.where(builder);
            cities = select.findAll();

        } catch (DbException e) {
            e.printStackTrace();
        }

        return cities;
    }

    public static List<BankHistory> searchBankByLike(BankHistory bankHistory) {
        List<BankHistory> cities = null;
        try {
        	DbManager xDbManager = VeApplication.getXDbManager(2);
            Selector<BankHistory> select = xDbManager.selector(BankHistory.class);

            // With a null argument the query is unfiltered and returns every BankHistory row.
            if (bankHistory != null) {
                WhereBuilder builder = WhereBuilder.b()
                        .and("klx", "=", bankHistory.getKlx())
                        .and("yhkh", "=", bankHistory.getYhkh());
                select.where(builder);
            }
            cities = select.findAll();

        } catch (DbException e) {
            e.printStackTrace();
        }

        return cities;
    }


    public static void saveOrUpdateFlightHotCity(ArrayList<FlightHotCity> hotcitylist) {
        DbManager xDbManager = VeApplication.getXDbManager(1);
        if ((hotcitylist != null) && (!hotcitylist.isEmpty())) {
            try {
                ArrayList<FlightHotCity> saves = new ArrayList<FlightHotCity>();
                int len = hotcitylist.size();
                FlightHotCity item;
                for (int i = 0; i < len; i++) {

                    item = hotcitylist.get(i);
                    ArrayList<FlightHotCity> list = searchFlightHotCityByCode(item.getAirportCode(), item.getGngj());
                    if ((list != null) && (!list.isEmpty())) {
                        item.setId(list.get(0).getId());
                        // The stored row's id is reused and saveOrUpdate overwrites it; a
                        // DbException from any item ends the loop, leaving earlier items written.
                        xDbManager.saveOrUpdate(item);
                    } else {
                        saves.add(item);

                        xDbManager.saveBindingId(item);
                    }
                }
            } catch (DbException e) {
                e.printStackTrace();
            }
        }

    }

    private static ArrayList<FlightHotCity> searchFlightHotCityByCode(String cityCode, String gngj) {
    	DbManager xDbManager = VeApplication.getXDbManager(1);
        List<FlightHotCity> flight_Cities = null;
        try {
            Selector<FlightHotCity> select = xDbManager.selector(FlightHotCity.class);
            WhereBuilder builder = WhereBuilder.b().and("domeflag", "=", gngj).and("airportCode", "=", cityCode);
            select.where(builder);
            flight_Cities = select.findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return (ArrayList<FlightHotCity>) flight_Cities;
    }

    public static void saveOrUpdateHotelHotCity(ArrayList<HotelHotCity> hothotellist) {
        DbManager xDbManager = VeApplication.getXDbManager(1);
        if ((hothotellist != null) && (!hothotellist.isEmpty())) {
            try {

                ArrayList<HotelHotCity> saves = new ArrayList<HotelHotCity>();
                int len = hothotellist.size();
                HotelHotCity item;
                for (int i = 0; i < len; i++) {
                    item = hothotellist.get(i);
                        // Every item is inserted without any lookup; a DbException stops the loop
                        // at that item while earlier ones stay written.
                        saves.add(item);

                        xDbManager.saveBindingId(item);
                }
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    private static ArrayList<HotelHotCity> searchHotelHotCityByCode(String cityCode, String domeflag) {
    	DbManager xDbManager = VeApplication.getXDbManager(1);
        List<HotelHotCity> searchcities = null;
        try {
            Selector<HotelHotCity> select = xDbManager.selector(HotelHotCity.class);
            // Exact match on domeflag and hotelid together; null after a database error.
            WhereBuilder builder = WhereBuilder.b().and("domeflag", "=", domeflag).and("hotelid", "=", cityCode);
            select.where(builder);
            searchcities = select.findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return (ArrayList<HotelHotCity>) searchcities;
    }

    public static void saveOrUpdateTrainHotCity(ArrayList<TrainHotCity> trainHotCities) {
    	DbManager xDbManager = VeApplication.getXDbManager(1);
        if ((trainHotCities != null) && (!trainHotCities.isEmpty())) {
            try {
                int len = trainHotCities.size();
                ArrayList<TrainHotCity> saves = new ArrayList<TrainHotCity>();
                TrainHotCity item;
                for (int i = 0; i < len; i++) {
                    item = trainHotCities.get(i);

                    // Keyed on train code alone: existing rows are overwritten through
                    // saveOrUpdate, new codes are inserted.
                    ArrayList<TrainHotCity> list = searchTrainHotCityByCode(item.getTrainCode());
                    if ((list != null) && (!list.isEmpty())) {
                        item.setId(list.get(0).getId());
                        xDbManager.saveOrUpdate(item);
                    } else {
                        saves.add(item);

                        xDbManager.saveBindingId(item);
                    }
                }
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    public static void save_city_hitory(int ddtype, CityContent cityContent) {

        // ddtype selects the history table: 0 goes to the flight overload, 1 to the train one, and
        // 2, 6, 7, 8, 9 or 10 to the hotel one, while any other value saves nothing. The
        // CityContent is converted first, and the converted type picks which
        // saveOrUpdateHistoryCity overload runs.
        if (0 == ddtype) {
            saveOrUpdateHistoryCity(cityContent.changeToFlight());
        } else if ((2 == ddtype)|| (6 == ddtype)|| (7 == ddtype)|| (8 == ddtype) || (9 == ddtype) || (10 == ddtype)) {
            saveOrUpdateHistoryCity(cityContent.changeToHotel());
        } else if (1 == ddtype) {
            saveOrUpdateHistoryCity(cityContent.changeToTrain());
        }
    }

    private static ArrayList<TrainHotCity> searchTrainHotCityByCode(String trainCode) {
    	DbManager xDbManager = VeApplication.getXDbManager(1);
        List<TrainHotCity> cities = null;
        try {
            Selector<TrainHotCity> select = xDbManager.selector(TrainHotCity.class);
            // Exact traincode match on manager 1; null after a database error.
            WhereBuilder builder = WhereBuilder.b().and("traincode", "=", trainCode);
            select.where(builder);
            cities = select.findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return (ArrayList<TrainHotCity>) cities;
    }
    
    
    
    
    public static void saveAddressInfo(AddressInfo address) {
    	DbManager xDbManager = VeApplication.getXDbManager(2);
        try {
            // Inserts without any lookup; the generated id is written back into the AddressInfo.
            xDbManager.saveBindingId(address);
        } catch (DbException e) {
            e.printStackTrace();
        }
	}
    
    public static void updateAddressInfo(AddressInfo editaddressinfo) {
    	DbManager xDbManager = VeApplication.getXDbManager(2);
        try {
            // saveOrUpdate decides by the entity's id whether to overwrite an existing row or
            // insert a new one.
            xDbManager.saveOrUpdate(editaddressinfo);
        } catch (DbException e) {
            e.printStackTrace();
        }
	}
    public static ArrayList<RentCarSearchHistory> getCarPoiHistory(RentCarSearchHistory save) {
        DbManager xDbManager = VeApplication.getXDbManager(2);
        ArrayList<RentCarSearchHistory> cities = new ArrayList<RentCarSearchHistory>();
        List<RentCarSearchHistory> searchcities;
        try {

            Selector<RentCarSearchHistory> select = xDbManager.selector(RentCarSearchHistory.class);
            // Same probe pattern as searchPoiBy over name, lon, lat, csbh and model: only
            // non-blank fields add a clause, a null probe returns every row, and results come
            // newest first.
            if (save != null) {
                WhereBuilder builder = WhereBuilder.b();
                if (StringUtils.isNotBlank(save.getName())) {
                    builder.or("name", "=", save.getName());
                }
                if (StringUtils.isNotBlank(save.getLon())) {
                    builder.and("lon", "=", save.getLon());
                }
                if (StringUtils.isNotBlank(save.getLat())) {
                    builder.and("lat", "=", save.getLat());
                }
                if (StringUtils.isNotBlank(save.getCsbh())) {
                    builder.and("csbh", "=", save.getCsbh());
                }
                if (StringUtils.isNotBlank(save.getModel())) {
                    builder.and("model", "=", save.getModel());
                }

                select.where(builder);
            }

            select.orderBy("createDate", true);
            searchcities = select.findAll();
            if (searchcities != null) {
                cities.addAll(searchcities);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return cities;
    }
    
    public static ArrayList<RentCarCommonAddress> getCarCommonAddressHistory(RentCarCommonAddress save) {
        DbManager xDbManager = VeApplication.getXDbManager(2);
        ArrayList<RentCarCommonAddress> cities = new ArrayList<RentCarCommonAddress>();
        List<RentCarCommonAddress> searchcities;
        try {

            Selector<RentCarCommonAddress> select = xDbManager.selector(RentCarCommonAddress.class);
            // Same filtering and ordering as getCarPoiHistory, applied to the RentCarCommonAddress
            // table.
            if (save != null) {
                WhereBuilder builder = WhereBuilder.b();
                if (StringUtils.isNotBlank(save.getName())) {
                    builder.or("name", "=", save.getName());
                }
                if (StringUtils.isNotBlank(save.getLon())) {
                    builder.and("lon", "=", save.getLon());
                }
                if (StringUtils.isNotBlank(save.getLat())) {
                    builder.and("lat", "=", save.getLat());
                }
                if (StringUtils.isNotBlank(save.getCsbh())) {
                    builder.and("csbh", "=", save.getCsbh());
                }
                if (StringUtils.isNotBlank(save.getModel())) {
                    builder.and("model", "=", save.getModel());
                }

                select.where(builder);
            }

            select.orderBy("createDate", true);
            searchcities = select.findAll();
            if (searchcities != null) {
                cities.addAll(searchcities);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return cities;
    }
    
    /**
     * 保存用车常用地址
     * @param save
     */
    public static void saveOrUpdateRentCarCommonAddress(RentCarCommonAddress save) {
        DbManager xDbManager = VeApplication.getXDbManager(2);
        try {
        	// Keyed on dzlx: saving an address with a dzlx already stored overwrites that row,
        	// otherwise a new row is inserted; the table is not trimmed.
        	RentCarCommonAddress cityCode = searchCityHistoryBycode(RentCarCommonAddress.class, "dzlx", save.getDzlx());
            if (cityCode != null) {
                save.setId(cityCode.getId());
                xDbManager.update(save);
            } else {
                xDbManager.saveBindingId(save);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
    /**
     * 删除用车常用地址
     * @param dzlx
     */
    public static void deleteRentCarCommonAddress(String dzlx) {
    	DbManager xDbManager = VeApplication.getXDbManager(2);
        try {
        	// Deletes the first row with the given dzlx, if there is one.
        	RentCarCommonAddress cityCode = searchCityHistoryBycode(RentCarCommonAddress.class, "dzlx", dzlx);
            if (cityCode != null) {
                xDbManager.delete(cityCode);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    
    /**
     * 保存用车搜索结果的缓存
     *
     * @param poi
     */
    public static void saveOrUpdateRentCar(RentCarSearchHistory poi) {
        DbManager xDbManager = VeApplication.getXDbManager(2);
        try {
            if (poi != null) {
                // Matching uses a probe built from the entity's own name, coordinates, csbh and
                // model; a hit gets a fresh createDate and the newest match's id, then the shared
                // RentCarSearchHistory table is cut to six rows.
                ArrayList<RentCarSearchHistory> list = getCarPoiHistory(poi);
                if ((list != null) && (!list.isEmpty())) {
                    poi.setCreateDate(VeDate.getStringDate());
                    poi.setId(list.get(0).getId());
                    xDbManager.update(poi);
                } else {
                	
                    xDbManager.saveBindingId(poi);
                }
                deleteCityHisory(RentCarSearchHistory.class, 6);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
    /**
     * 删除单个记录信息
     *
     * @param xlbh 单个记录主键
     */
    public static void deleteRentCarSave(String xlbh) {
        DbManager xDbManager = VeApplication.getXDbManager(2);
        try {
        	// Removes the first row whose csbh equals the argument, the same key
        	// saveOrUpdateRentCarSave uses.
        	RentCarSearchHistory contrastProductHistory = searchCityHistoryBycode(RentCarSearchHistory.class, "csbh", xlbh);
            if (contrastProductHistory != null) {
                xDbManager.delete(contrastProductHistory);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
    /**
     *  读取机票常用城市
     * @param ddtypel
     * @return
     */
    public static List<CityContent> getFlightHotData(int ddtypel) {
    	List<CityContent> citycontens = new ArrayList<CityContent>();
    	DbManager xDbManager = VeApplication.getXDbManager(1);
    	// The int becomes the text compared with each row's gngj, so 1 becomes "1".
    	String gngj = String.valueOf(ddtypel);
    	List<String> airport = new ArrayList<String>();
		try {
			List<FlightHotCity> findAll = xDbManager.findAll(FlightHotCity.class);
			if((findAll != null) && (!findAll.isEmpty())){
				for(int k = 0; k < findAll.size(); k++){
					FlightHotCity flightHotCity = findAll.get(k);
					String gngj1 = flightHotCity.getGngj();
					if(gngj.equals(gngj1)){
						// Duplicate airport codes are dropped, keeping the first row in table
						// order; airport holds the codes already added.
						if(!airport.contains(flightHotCity.getAirportCode())){
							citycontens.add(flightHotCity.changeTo());
							airport.add(flightHotCity.getAirportCode());
						}
					}
				}
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
    	return citycontens;
	}
    /**
     *  读取火车票常用城市
     * @param ddtypel
     * @return
     */
	public static List<CityContent> getTrainHotData(int ddtypel) {
		List<CityContent> citycontens = new ArrayList<CityContent>();
		DbManager xDbManager = VeApplication.getXDbManager(1);
    	String gngj = String.valueOf(ddtypel);
    	List<String> trainhotcodes = new ArrayList<String>();
		try {
			List<TrainHotCity> findAll = xDbManager.findAll(TrainHotCity.class);
			if((findAll != null) && (!findAll.isEmpty())){
				for(int k = 0; k < findAll.size(); k++){
					TrainHotCity trainCity = findAll.get(k);
					// Rows are deduplicated by train code, keeping the first one in table order.
					if(!trainhotcodes.contains(trainCity.getTrainCode())){
						citycontens.add(trainCity.changeTo());
						trainhotcodes.add(trainCity.getTrainCode());
					}
				}
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
    	return citycontens;
	}
    
    /**
     *  读取酒店常用城市
     * @param ddtypel
     * @param sycp 酒店城市支持的产品
     * @return
     */
	public static List<CityContent> getHotelHotData(int ddtypel, String sycp) {
		List<CityContent> citycontens = new ArrayList<CityContent>();
		DbManager xDbManager = VeApplication.getXDbManager(1);
    	String gngj = String.valueOf(ddtypel);
    	List<String> hotelid = new ArrayList<String>();
		try {
			List<HotelHotCity> findAll = xDbManager.findAll(HotelHotCity.class);
			if((findAll != null) && (!findAll.isEmpty())){
				for(int k = 0; k < findAll.size(); k++){
					HotelHotCity hotelhotCity = findAll.get(k);
					String gngj1 = hotelhotCity.getGngj();
					String sycp1 = TextUtils.isEmpty(hotelhotCity.getSycp())? "" : hotelhotCity.getSycp();
					// A row qualifies when its gngj equals the request, or when it has no gngj and
					// "1" is requested, and in both cases its sycp must contain the requested
					// sycp; duplicates by hotel id are dropped. Example: a row with empty gngj
					// appears for ddtypel 1 but not for ddtypel 0.
					if(gngj.equals(gngj1)){
						if(!hotelid.contains(hotelhotCity.getHotelId()) && sycp1.contains(sycp)){
							citycontens.add(hotelhotCity.changeTo());
							hotelid.add(hotelhotCity.getHotelId());
						}
					}else{
						if(TextUtils.isEmpty(gngj1) && "1".equals(gngj)){
							if(!hotelid.contains(hotelhotCity.getHotelId()) && sycp1.contains(sycp)){
								citycontens.add(hotelhotCity.changeTo());
								hotelid.add(hotelhotCity.getHotelId());
							}
						}
					}
				}
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		// Fallback only when nothing qualified, gngj is "0" and sycp is exactly "0300": the fixed
		// list from getHotHotelDataLs is returned instead of an empty one.
		if(citycontens.isEmpty() && ("0".equals(gngj)) && ("0300".equals(sycp))){
			List<CityContent> hotelDataLs = getHotHotelDataLs();
			citycontens.addAll(hotelDataLs);
		}
    	return citycontens;
	}
	/**
	 *  读取酒店常用城市的默认数据
	 * @return
	 */
	private static List<CityContent> getHotHotelDataLs() {
		// Builds the fixed fallback list of fifteen cities in a set order, each made by
		// getCityContent from its code and display name.
		List<CityContent> hotlistdatas = new ArrayList<CityContent>();
		//曼谷
		hotlistdatas.add(getCityContent("13071","曼谷"));
		//首尔
		hotlistdatas.add(getCityContent("14792","首尔"));
		//大阪
		hotlistdatas.add(getCityContent("13628","大阪"));
		//巴厘岛
		hotlistdatas.add(getCityContent("30960","巴厘岛"));
		//洛杉矶
		hotlistdatas.add(getCityContent("13363","洛杉矶"));
		//清迈
		hotlistdatas.add(getCityContent("30895","清迈"));
		//京都
		hotlistdatas.add(getCityContent("13003","京都"));
		//吉隆坡
		hotlistdatas.add(getCityContent("13016","吉隆坡"));
		//甲米
		hotlistdatas.add(getCityContent("30898","甲米"));
		//巴黎
		hotlistdatas.add(getCityContent("13162","巴黎"));
		//拉斯维加斯
		hotlistdatas.add(getCityContent("13368","拉斯维加斯"));
		//纽约
		hotlistdatas.add(getCityContent("13516","纽约"));
		//伦敦
		hotlistdatas.add(getCityContent("46062","伦敦"));
		//芽庄
		hotlistdatas.add(getCityContent("30715","芽庄"));
		//东京
		hotlistdatas.add(getCityContent("14801","东京"));
		
		return hotlistdatas;
	}
	/**
	 * 根据酒店code 获取基本的城市信息
	 * @param code
	 * @param name
	 * @return
	 */
	private static CityContent getCityContent(String code, String name) {
		// The one code fills both cityId and cityCode; gngj "0" and sycp "0300" match the values
		// under which getHotelHotData falls back to this list.
		CityContent citycontent = new CityContent();
		citycontent.setCityId(code);
		citycontent.setCityCode(code);
		citycontent.setCityName(name);
		citycontent.setGngj("0");
		citycontent.setSycp("0300");
		return citycontent;
	}

	public static void updatePosition(ViewInfo viewInfo) {
		DbManager xDbManager = VeApplication.getXDbManager(1);
		try {
			// Writes the changed ViewInfo by its id on manager 1, the manager findAllPosByNumber
			// reads from.
			xDbManager.update(viewInfo);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 获取 ViewInfo 表数据(根据number字段进行升序排)
	 */
	public static List<ViewInfo> findAllPosByNumber() {
		// Ascending by number on manager 1; returns null after a database error, as the general
		// findAll does.
		return findAll(ViewInfo.class, null, "number", false, 1);
	}
	
	
	/**
	 * 保存省份
	 *
	 * @param provinceinfos
	 */
	public static void saveOrUpdateProvinceInfo(List<AddressProvinceInfo> provinceinfos) {
		DbManager xDbManager = VeApplication.getXDbManager(1);
		if ((provinceinfos != null) && (!provinceinfos.isEmpty())) {
			try {
				for(int i = 0; i < provinceinfos.size(); i++){
					AddressProvinceInfo addressProvinceInfo = provinceinfos.get(i);
					// Matched on provinceID, and the copied provinceID equals the searched one;
					// existing entries go through saveOrUpdate, new ones are inserted, and a
					// DbException stops the batch at that element.
					List<AddressProvinceInfo> list = searchProvinceCityByCode(addressProvinceInfo.getProvinceID());
					if ((list != null) && (!list.isEmpty())) {
						addressProvinceInfo.setProvinceID(list.get(0).getProvinceID());
						xDbManager.saveOrUpdate(addressProvinceInfo);
					} else {
						xDbManager.saveBindingId(addressProvinceInfo);
					}
					
					
				}
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
		
	}
	/**
     * 解析省份
     *
     *
     */
    private static List<AddressProvinceInfo> searchProvinceCityByCode(String provinceID) {
    	DbManager xDbManager = VeApplication.getXDbManager(1);
    	List<AddressProvinceInfo> provinceInfos = null;
        try {
            Selector<AddressProvinceInfo> select = xDbManager.selector(AddressProvinceInfo.class);
            WhereBuilder builder = WhereBuilder.b().and("provinceID", "=", provinceID);
            select.where(builder);
            provinceInfos = select.findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return provinceInfos;
    }
    /**
	 * 保存城市管理数据
	 *
	 * @param cityinfos
	 */
	public static void saveOrUpdateAddressCityInfo(List<AddressCityInfo> cityinfos) {
		DbManager xDbManager = VeApplication.getXDbManager(1);
		if ((cityinfos != null) && (!cityinfos.isEmpty())) {
			try {
				for(int i = 0; i < cityinfos.size(); i++){
					AddressCityInfo addressCityInfo = cityinfos.get(i);
					// Same pattern keyed on cityID: saveOrUpdate for known ids, insert for new
					// ones, batch stops on a DbException.
					List<AddressCityInfo> list = searchAddressCityByCode(addressCityInfo.getCityID());
					if ((list != null) && (!list.isEmpty())) {
						addressCityInfo.setCityID(list.get(0).getCityID());
						xDbManager.saveOrUpdate(addressCityInfo);
					} else {
						xDbManager.saveBindingId(addressCityInfo);
					}
					
					
				}
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
		
	}
	/**
     * 解析城市管理数据
     *
     *
     */
    private static List<AddressCityInfo> searchAddressCityByCode(String cityID) {
    	DbManager xDbManager = VeApplication.getXDbManager(1);
    	List<AddressCityInfo> addressCityInfos = null;
        try {
            Selector<AddressCityInfo> select = xDbManager.selector(AddressCityInfo.class);
            WhereBuilder builder = WhereBuilder.b().and("cityID", "=", cityID);
            select.where(builder);
            addressCityInfos = select.findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return addressCityInfos;
    }
    /**
	 * 保存区管理数据
	 *
	 * @param areas
	 */
	public static void saveOrUpdateAddressAreaInfo(List<AddressAreaInfo> areas) {
		DbManager xDbManager = VeApplication.getXDbManager(1);
		if ((areas != null) && (!areas.isEmpty())) {
			try {
				for(int i = 0; i < areas.size(); i++){
					AddressAreaInfo addressAreaInfo = areas.get(i);
					// Same pattern keyed on areaID.
					List<AddressAreaInfo> addressAreaInfos = searchAddressAreaByCode(addressAreaInfo.getAreaID());
					if ((addressAreaInfos != null) && (!addressAreaInfos.isEmpty())) {
						addressAreaInfo.setAreaID(addressAreaInfos.get(0).getAreaID());
						xDbManager.saveOrUpdate(addressAreaInfo);
					} else {
						xDbManager.saveBindingId(addressAreaInfo);
					}
					
					
				}
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
		
	}
	/**
     * 解析区管理数据
     * @param areaID
     * @return
     *
     */
    private static List<AddressAreaInfo> searchAddressAreaByCode(String areaID) {
    	DbManager xDbManager = VeApplication.getXDbManager(1);
    	List<AddressAreaInfo> addressAreaInfos = null;
        try {
            Selector<AddressAreaInfo> select = xDbManager.selector(AddressAreaInfo.class);
            WhereBuilder builder = WhereBuilder.b().and("areaID", "=", areaID);
            select.where(builder);
            addressAreaInfos = select.findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return addressAreaInfos;
    }
    
    /**
	 *  保存国籍信息
	 *
	 * @param save
	 */
	public static void saveOrUpdateNational(ArrayList<Nationality> save) {
		DbManager xDbManager = VeApplication.getXDbManager(1);
		if ((save != null) && (!save.isEmpty())) {
			try {
				int len = save.size();
				Nationality item;
				for (int i = 0; i < len; i++) {
					item = save.get(i);
					// Items without gjezm are skipped; others are matched by gjezm and the stored
					// row's _id is reused so update overwrites it, and any exception ends the
					// batch because the catch wraps the whole loop.
					if((item != null) && (StringUtils.isNotBlank(item.getGjezm()))){
						List<Nationality> list = searchNationalByCode(item.getGjezm());
						if ((list != null) && (!list.isEmpty())) {
							item.set_id(list.get(0).get_id());
							xDbManager.update(item);
						} else {
							
							xDbManager.saveBindingId(item);
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	}
	
	/**
	 * 解析国籍信息
	 *
	 *
	 */
	public static List<Nationality> searchNationalByCode(String gjezm) {
		DbManager xDbManager = VeApplication.getXDbManager(1);
		List<Nationality> addressAreaInfos = null;
		try {
			Selector<Nationality> select = xDbManager.selector(Nationality.class);
			// A blank code sets no filter and returns the whole Nationality table.
			if(StringUtils.isNotBlank(gjezm)){
				WhereBuilder builder = WhereBuilder.b().and("gjezm", "=", gjezm);
				select.where(builder);
			}
			addressAreaInfos = select.findAll();
		} catch (DbException e) {
			e.printStackTrace();
		}
		return addressAreaInfos;
	}
	
	/**
	 * 模糊解析国籍信息
	 *
	 *
	 */
	public static List<Nationality> searchNationalByLike(String code) {
		DbManager xDbManager = VeApplication.getXDbManager(1);
		List<Nationality> addressAreaInfos = null;
		try {
			Selector<Nationality> select = xDbManager.selector(Nationality.class);
			// Six columns are OR-ed with %code%; a blank code skips the filter and returns every
			// row.
			if(StringUtils.isNotBlank(code)){
				WhereBuilder builder = WhereBuilder.b()
	                    .or("gjzw", "LIKE","%"+code+"%")
	                    .or("gjpy", "LIKE","%"+code+"%")
	                    .or("gjpyszm", "LIKE","%"+code+"%")
	                    .or("gjyw", "LIKE","%"+code+"%")
	                    .or("gjywsx", "LIKE","%"+code+"%")
	                    .or("gjezm", "LIKE","%"+code+"%");
				select.where(builder);
			}
			addressAreaInfos = select.findAll();
		} catch (DbException e) {
			e.printStackTrace();
		}
		return addressAreaInfos;
	}
	
	public static void saveOrUpdateFlightSearchCityHistory(FlightBtnSearchHistory history){
		if(history != null){
	    	DbManager xDbManager = VeApplication.getXDbManager(2);
			try {
				// A stored search counts as the same only when cfcscode, ddcscode, cfcsiscitycode,
				// ddcsiscitycode and flighttraveltype all match; the table is not trimmed here.
				FlightBtnSearchHistory searchHistory = searchFlightSearchHistory(history);
				if(searchHistory != null){
					history.setId(searchHistory.getId());
					xDbManager.update(history);
				}else{
					xDbManager.saveBindingId(history);
				}
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
	}

	public static ArrayList<FlightBtnSearchHistory> getFlightBtnSearchHistoryData(){
		ArrayList<FlightBtnSearchHistory> list = new ArrayList<FlightBtnSearchHistory>();
		DbManager xDbManager = VeApplication.getXDbManager(2);
		try {
			Selector<FlightBtnSearchHistory> selector = xDbManager.selector(FlightBtnSearchHistory.class);
			// Descending by the column spelled createdate, so the newest search comes first.
			selector.orderBy("createdate", true);

			if (selector.findAll() != null) {
	    		list.addAll(selector.findAll());
	    	}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 *机票搜索框历史记录
	 *
	 *
	 */
	private static FlightBtnSearchHistory searchFlightSearchHistory(FlightBtnSearchHistory history) {
		FlightBtnSearchHistory cityHistory = null;
		List<FlightBtnSearchHistory> citise;
		try {
			Selector<FlightBtnSearchHistory> select = VeApplication.getXDbManager(2).selector(FlightBtnSearchHistory.class);
			WhereBuilder builder = WhereBuilder.b();
			// All five clauses are equalities joined by AND; flighttraveltype goes through
			// Integer.valueOf so it is compared as an Integer.
			builder.and("cfcscode", "=", history.getCfcscode()).and("ddcscode", "=", history.getDdcscode())
			.and("cfcsiscitycode", "=", history.getCfcsiscitycode()).and("ddcsiscitycode", "=", history.getDdcsiscitycode())
			.and("flighttraveltype", "=", Integer.valueOf(history.getFlighttraveltype()));
			select.where(builder);

			citise = select.findAll();

			if (citise != null && !citise.isEmpty()) {
				cityHistory = citise.get(0);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}

		return cityHistory;
	}
}
