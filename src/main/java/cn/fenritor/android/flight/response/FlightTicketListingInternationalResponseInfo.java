/*
 * Holds an international flight listing response (itineraries, airlines, departure and arrival
 * airports) and turns it into filter groups for a screening view. getScreenGroupJh is the main
 * entry: it asks each getScreen* helper for a list of ScreenChildBase options, wraps each list in
 * a SCreenGroupItem with a group title, and returns the groups in a fixed order. addBxChildBase
 * puts a '不限' option at the front of every option list. Time slots, cabins, aircraft size, price
 * and transfer-duration bands come from constants. Airline, airport and transfer-city options come
 * from the response fields: the airline list shortens hkgsjh in place, and transfer-city names
 * come from the CacheFlightCityCompose cache. getWfhcjhByInternationalSearchtype separately splits
 * itineraries into direct or transfer ones.
 */
package cn.fenritor.android.flight.response;

import android.text.TextUtils;

import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.commonly.entity.commonentity.FlightCity;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.flight.entity.FlightTicketListingInternationalHkgsListInfo;
import cn.fenritor.android.flight.entity.FlightTicketListingInternationalJcListInfo;
import cn.fenritor.android.flight.entity.international.FlightTicketListingInternationalDCabinInfo;
import cn.fenritor.android.flight.entity.international.FlightTicketListingInternationalInfo;
import cn.fenritor.android.flight.entity.international.FlightTicketListingInternationalSCabinInfo;
import cn.fenritor.android.train.entity.b2bentity.SCreenGroupItem;
import cn.fenritor.android.train.entity.b2bentity.ScreenChildBase;

import java.util.ArrayList;
import java.util.List;

public class FlightTicketListingInternationalResponseInfo extends BaseResponse{

	private String sid;
	/**
	 * Itineraries of the listing. Each one holds legs (its own getWfhcjh), and each leg holds
	 * flight segments (getHdjh); the transfer-city and direct-flight logic below walks through
	 * these.
	 */
	private List<FlightTicketListingInternationalInfo> wfhcjh;
	private boolean isscreenrequestdata;
	/**
	 * Airline entries behind the airline filter. getScreenHkgsjh removes entries with repeated ezm
	 * codes from this list itself, so later readers see the shortened list.
	 */
	private List<FlightTicketListingInternationalHkgsListInfo> hkgsjh;

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public List<FlightTicketListingInternationalInfo> getWfhcjh() {
		return wfhcjh;
	}

	public void setWfhcjh(List<FlightTicketListingInternationalInfo> wfhcjh) {
		this.wfhcjh = wfhcjh;
	}

	public boolean isscreenrequestdata() {
		return isscreenrequestdata;
	}

	public void setIsscreenrequestdata(boolean isscreenrequestdata) {
		this.isscreenrequestdata = isscreenrequestdata;
	}

	public List<FlightTicketListingInternationalHkgsListInfo> getHkgsjh() {
		return hkgsjh;
	}
	public void setHkgsjh(List<FlightTicketListingInternationalHkgsListInfo> hkgsjh) {
		this.hkgsjh = hkgsjh;
	}
	/**
	 * Departure (qfjcjh) and arrival (ddjcjh) airport lists, read by getScreenjcjh for flag 0 and
	 * flag 1 respectively.
	 */
	private List<FlightTicketListingInternationalJcListInfo> qfjcjh;
	private List<FlightTicketListingInternationalJcListInfo> ddjcjh;
	
	public List<FlightTicketListingInternationalJcListInfo> getQfjcjh() {
		return qfjcjh;
	}

	public void setQfjcjh(List<FlightTicketListingInternationalJcListInfo> qfjcjh) {
		this.qfjcjh = qfjcjh;
	}

	public List<FlightTicketListingInternationalJcListInfo> getDdjcjh() {
		return ddjcjh;
	}

	public void setDdjcjh(List<FlightTicketListingInternationalJcListInfo> ddjcjh) {
		this.ddjcjh = ddjcjh;
	}
	
	/**
	 * Groups come out in a fixed order: transfer city, airline, departure period, arrival period,
	 * price range, aircraft type, cabin, transfer duration. Calling this also removes duplicate
	 * airlines from hkgsjh in place, through getScreenHkgsjh.
	 */
	public ArrayList<SCreenGroupItem> getScreenGroupJh() {
		ArrayList<SCreenGroupItem> groupitems = new ArrayList<SCreenGroupItem>();
		//中转城市jh
		ArrayList<ScreenChildBase> screenZzjcjh = getScreenZzjcjh(0);
		SCreenGroupItem Zzcsitem = new SCreenGroupItem();
		Zzcsitem.setShowgroup("不限");
		Zzcsitem.setGroupType("中转城市");
		Zzcsitem.setScreenType("");
		Zzcsitem.setChildata(screenZzjcjh);
		groupitems.add(Zzcsitem);
		
		//航空公司jh
		ArrayList<ScreenChildBase> screenHkgsjh = getScreenHkgsjh();
		// Each getScreen* list always holds at least the '不限' entry from addBxChildBase, so this
		// check and the ones below always pass and every group is added.
		if (!screenHkgsjh.isEmpty()) {
			SCreenGroupItem item = new SCreenGroupItem();
			item.setShowgroup("不限");
			item.setGroupType("航空公司");
			// Only the airline group carries screen type "4"; every other group here sets an empty
			// string.
			item.setScreenType("4");
			item.setChildata(screenHkgsjh);
			groupitems.add(item);
		}
		
		//起飞时间jh
		ArrayList<ScreenChildBase> screenTimejh = getScreenTimejh();
		if (!screenTimejh.isEmpty()) {
			SCreenGroupItem item = new SCreenGroupItem();
			item.setShowgroup("不限");
			item.setGroupType("起飞时段");
			item.setScreenType("");
			item.setChildata(screenTimejh);
			groupitems.add(item);
		}
		
		//到达时间jh
		ArrayList<ScreenChildBase> backscreenTimejh = getScreenTimejh();
		if (!backscreenTimejh.isEmpty()) {
			SCreenGroupItem item = new SCreenGroupItem();
			item.setShowgroup("不限");
			item.setGroupType("到达时段");
			item.setScreenType("");
			item.setChildata(backscreenTimejh);
			groupitems.add(item);
		}
		
		//票价范围jh
		ArrayList<ScreenChildBase> screenPjjh = getScreenPjjh();
		if (!screenPjjh.isEmpty()) {
			SCreenGroupItem Pjfwitem = new SCreenGroupItem();
			Pjfwitem.setShowgroup("不限");
			Pjfwitem.setGroupType("票价范围");
			Pjfwitem.setScreenType("");
			Pjfwitem.setChildata(screenPjjh);
			groupitems.add(Pjfwitem);
		}
		
		//机型类型jh
		ArrayList<ScreenChildBase> screenjxjh = getScreenjxjh();
		if (!screenjxjh.isEmpty()) {
			SCreenGroupItem jxitem = new SCreenGroupItem();
			jxitem.setShowgroup("不限");
			jxitem.setGroupType("飞机类型");
			jxitem.setScreenType("");
			jxitem.setChildata(screenjxjh);
			groupitems.add(jxitem);
		}
		
		//舱位jh
		ArrayList<ScreenChildBase> screenCabinjh = getScreenCabinjh();
		if (!screenCabinjh.isEmpty()) {
			SCreenGroupItem cabinitem = new SCreenGroupItem();
			cabinitem.setShowgroup("不限");
			cabinitem.setGroupType("舱位");
			cabinitem.setScreenType("");
			cabinitem.setChildata(screenCabinjh);
			groupitems.add(cabinitem);
		}
		
		//中转时长
		ArrayList<ScreenChildBase> screenZzscjh = getScreenZzscjh();
		if (!screenZzscjh.isEmpty()) {
			SCreenGroupItem Zzscitem = new SCreenGroupItem();
			Zzscitem.setShowgroup("不限");
			Zzscitem.setGroupType("中转时长");
			Zzscitem.setScreenType("");
			Zzscitem.setChildata(screenZzscjh);
			groupitems.add(Zzscitem);
		}
		
		return groupitems;
	}
	
	/**
	 * 时段筛选项
	 */
	public ArrayList<ScreenChildBase> getScreenTimejh() {
		ArrayList<ScreenChildBase> childbaselist = new ArrayList<ScreenChildBase>();
		// Each slot's code is its range text without the label, e.g. i = 1 yields code
		// "06:00-12:00" shown as "上午(06:00-12:00)". After addBxChildBase the list has five
		// entries, with '不限' first.
		for (int i = 0; i < 4; i++) {
			if (i == 0) {//凌晨(00:00-06:00)
				ScreenChildBase base = new ScreenChildBase();
				base.setShowValue("凌晨(00:00-06:00)");
				base.setCode("00:00-06:00");
				childbaselist.add(base);
			} else if (i == 1) {//上午 (06:00-12:00)
				ScreenChildBase base = new ScreenChildBase();
				base.setShowValue("上午(06:00-12:00)");
				base.setCode("06:00-12:00");
				childbaselist.add(base);
			} else if (i == 2){//下午(12:00-18:00)
				ScreenChildBase base = new ScreenChildBase();
				base.setShowValue("下午(12:00-18:00)");
				base.setCode("12:00-18:00");
				childbaselist.add(base);
			} else if (i == 3){//晚上(18:00-23:59) 
				ScreenChildBase base = new ScreenChildBase();
				base.setShowValue("晚上(18:00-23:59)");
				base.setCode("18:00-23:59");
				childbaselist.add(base);
			}
		}
		addBxChildBase(childbaselist);
		return childbaselist;
	}
	
	/**
	 * 舱位筛选项
	 */
	public ArrayList<ScreenChildBase> getScreenCabinjh() {
		List<String> cabinlist = new ArrayList<String>();
		cabinlist.add("经济舱");
		cabinlist.add("公务舱");
		cabinlist.add("头等舱");
		ArrayList<ScreenChildBase> childbaselist = new ArrayList<ScreenChildBase>();
		// Codes follow list position: 经济舱 gets "0", 公务舱 gets "1", 头等舱 gets "2". The result has
		// four entries once '不限' is prepended.
		for(int i=0;i<cabinlist.size();i++){
			String s = cabinlist.get(i);
			ScreenChildBase childbase = new ScreenChildBase();
			childbase.setShowValue(s);
			if (i == 0) {
				childbase.setCode("0");
			} else if (i == 1) {
				childbase.setCode("1");
			} else if (i == 2){
				childbase.setCode("2");
			}
			childbaselist.add(childbase);
		}
		addBxChildBase(childbaselist);
		return childbaselist;
	}
	
	/**
	 * 舱位产品筛选项
	 */
	public ArrayList<ScreenChildBase> getScreenCabinProductjh() {
		List<String> productchooselist = new ArrayList<String>();
		productchooselist.add("普通");
		productchooselist.add("特惠");
		productchooselist.add("特价");
		productchooselist.add("促销");
		productchooselist.add("尊享");
		productchooselist.add("官网");
		productchooselist.add("OTA");
		productchooselist.add("协议");
		ArrayList<ScreenChildBase> childbaselist = new ArrayList<ScreenChildBase>();
		for(int i=0;i<productchooselist.size();i++){
			String product = productchooselist.get(i);
			ScreenChildBase childbase = new ScreenChildBase();
			childbase.setShowValue(product);
			// Product codes are the display words themselves, unlike the numeric codes of the
			// other fixed lists.
			childbase.setCode(product);
			childbaselist.add(childbase);
		}
		addBxChildBase(childbaselist);
		return childbaselist;
	}
	
	/**
	 * 在列表首位插入默认选中的“不限”项
	 */
	private void addBxChildBase(ArrayList<ScreenChildBase> childbaselist) {
		ScreenChildBase childbase = new ScreenChildBase();
		childbase.setShowValue("不限");
		childbase.setCode("");
		childbase.setChoose(true);
		// Inserting at index 0 shifts the caller's entries down by one. Position 0 of every
		// returned list is therefore this entry, and it is the only one whose choose flag is set
		// here.
		childbaselist.add(0, childbase);
	}
	
	/**
	 * 航空公司筛选项，先去除二字码重复的航空公司
	 */
	public ArrayList<ScreenChildBase> getScreenHkgsjh() {
		ArrayList<ScreenChildBase> childbaselist = new ArrayList<ScreenChildBase>();
		if (hkgsjh!=null&&!hkgsjh.isEmpty()) {
			// Walks backwards so that removing entry i only shifts later positions, leaving
			// indices 0..i-1 valid for the next pass. An entry is dropped while another entry
			// still shares its ezm, so e.g. codes CA, MU, CA shrink to two entries.
			for(int i=hkgsjh.size()-1;i>=0;i--){
				FlightTicketListingInternationalHkgsListInfo flightTicketListingInternationalHkgsListInfo = hkgsjh.get(i);
				boolean findOtherXthkgs = findOtherXthkgs(hkgsjh,i,flightTicketListingInternationalHkgsListInfo);
				if(findOtherXthkgs){
					hkgsjh.remove(flightTicketListingInternationalHkgsListInfo);
				}
			}
			for(int i=0;i<hkgsjh.size();i++){
				FlightTicketListingInternationalHkgsListInfo flightTicketListingInternationalHkgsListInfo = hkgsjh.get(i);
				String ezm = flightTicketListingInternationalHkgsListInfo.getEzm();
				String hkgsjc = flightTicketListingInternationalHkgsListInfo.getHkgsjc();
				// Entries missing either the code or the display name are left out of the options
				// but stay in hkgsjh.
				if(TextUtils.isEmpty(ezm) || TextUtils.isEmpty(hkgsjc)){
					continue;
				}
				ScreenChildBase childbase = new ScreenChildBase();
				childbase.setCode(ezm);
				childbase.setShowValue(hkgsjc);
				childbaselist.add(childbase);
			}
		}
		addBxChildBase(childbaselist);
		return childbaselist;
	}
	
	/**
	 * Reports whether any entry at a position other than i has the same ezm as the given entry. A
	 * null or empty ezm is compared as the empty string, so it matches only entries whose ezm is
	 * exactly empty.
	 */
	private boolean findOtherXthkgs(List<FlightTicketListingInternationalHkgsListInfo> hkgsjh2, int i,
			FlightTicketListingInternationalHkgsListInfo flightTicketListingInternationalHkgsListInfo) {
		if(hkgsjh2!=null&&!hkgsjh2.isEmpty()){
			for(int j=0;j<hkgsjh2.size();j++){
				FlightTicketListingInternationalHkgsListInfo flightTicketListingInternationalHkgsListInfo2 = hkgsjh2.get(j);
				String rzm = TextUtils.isEmpty(flightTicketListingInternationalHkgsListInfo.getEzm())?"":flightTicketListingInternationalHkgsListInfo.getEzm();
				if(rzm.equals(flightTicketListingInternationalHkgsListInfo2.getEzm())&&j!=i){
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * 中转城市筛选项
	 */
	public ArrayList<ScreenChildBase> getScreenZzjcjh(int flag) {
		ArrayList<ScreenChildBase> childbaselist = new ArrayList<ScreenChildBase>();
		// Flag 0 and flag 1 build the same transfer-city list; any other flag returns just the
		// '不限' entry.
		if (flag == 0) {
			getZzjcjhChildBase(childbaselist,0);
		}else if (flag==1) {
			getZzjcjhChildBase(childbaselist,1);
		}
		addBxChildBase(childbaselist);
		return childbaselist;
	}
	
	/**
	 * 机场筛选项，flag 0：起飞机场 1：到达机场
	 */
	public ArrayList<ScreenChildBase> getScreenjcjh(int flag) {
		// Any flag other than 0 or 1, or a null or empty airport list, leaves only the '不限' entry.
		ArrayList<ScreenChildBase> childbaselist = new ArrayList<ScreenChildBase>();
		if (flag == 0) {
			getjcjhChildBase(childbaselist,qfjcjh);
		}else if (flag==1) {
			getjcjhChildBase(childbaselist,ddjcjh);
		}
		addBxChildBase(childbaselist);
		return childbaselist;
	}

	/**
	 * Appends one option per airport in list order, using szm as the code and jcmc as the label.
	 * Airports lacking either value are skipped, and duplicates are not removed.
	 */
	private void getjcjhChildBase(ArrayList<ScreenChildBase> childbaselist, List<FlightTicketListingInternationalJcListInfo> jcjh) {
		if(jcjh!=null&&!jcjh.isEmpty()){
			for(int i=0;i<jcjh.size();i++){
				FlightTicketListingInternationalJcListInfo filghtTicketListingJcInfo = jcjh.get(i);
				String szm = filghtTicketListingJcInfo.getSzm();
				String jcmc = filghtTicketListingJcInfo.getJcmc();
				if(TextUtils.isEmpty(szm) || TextUtils.isEmpty(jcmc)){
					continue;
				}
				ScreenChildBase childbase = new ScreenChildBase();
				childbase.setCode(szm);
				childbase.setShowValue(jcmc);
				childbaselist.add(childbase);
			}
		}
	}

	/**
	 * Gathers distinct transfer-city codes across every leg of every itinerary, in first-seen
	 * order. It then turns each code into an option labelled with its city name; codes the cache
	 * cannot resolve are dropped.
	 */
	private void getZzjcjhChildBase(ArrayList<ScreenChildBase> childbaselist,int i) {
		if(wfhcjh!=null&&!wfhcjh.isEmpty()){
			List<String> zzCityCode = new ArrayList<String>();
			for(int j=0;j<wfhcjh.size();j++){
				FlightTicketListingInternationalInfo flightTicketListingInternationalInfo = wfhcjh.get(j);
				// This local list shadows the field wfhcjh and holds the legs of one itinerary.
				List<FlightTicketListingInternationalDCabinInfo> wfhcjh = flightTicketListingInternationalInfo.getWfhcjh();
				if(wfhcjh!=null&&!wfhcjh.isEmpty()){
					for(int k=0;k<wfhcjh.size();k++){
						FlightTicketListingInternationalDCabinInfo flightTicketListingInternationalDCabinInfo = wfhcjh.get(k);
						List<FlightTicketListingInternationalSCabinInfo> hdjh = flightTicketListingInternationalDCabinInfo.getHdjh();
						if(hdjh!=null&&!hdjh.isEmpty()){
							addZzCityCode(zzCityCode,hdjh);
						}
					}
				}
			}
			if(!zzCityCode.isEmpty()){
				for (int j = 0; j < zzCityCode.size(); j++) {
					String zzcitycode = zzCityCode.get(j);
					// Each code is looked up through the CacheFlightCityCompose singleton; a null
					// result means no option for that code.
					FlightCity flightCity = CacheFlightCityCompose.getInstance().getFlightCity(zzcitycode);
					if(flightCity!=null){
						ScreenChildBase childbase = new ScreenChildBase();
						childbase.setCode(zzcitycode);
						childbase.setShowValue(flightCity.getCityName());
						childbaselist.add(childbase);
					}
				}
			}
		}
	}

	// 除最后一段外，每段的到达城市即为中转城市
	private void addZzCityCode(List<String> zzCityCode,
			List<FlightTicketListingInternationalSCabinInfo> hdjh) {
		// A single-segment list adds nothing. For example, segments arriving at HKG and then LAX
		// add only HKG, and the contains check keeps codes unique across all itineraries.
		if(hdjh!=null&&!hdjh.isEmpty()){
			for(int i=0;i<hdjh.size();i++){
				FlightTicketListingInternationalSCabinInfo flightTicketListingInternationalSCabinInfo = hdjh.get(i);
				if(i!=hdjh.size()-1){
					String ddjc = flightTicketListingInternationalSCabinInfo.getDdjc();
					if(!TextUtils.isEmpty(ddjc) && !zzCityCode.contains(ddjc)){
						zzCityCode.add(ddjc);
					}
				}
			}
		}
	}
	
	/**
	 * 机型筛选项
	 */
	public ArrayList<ScreenChildBase> getScreenjxjh() {
		ArrayList<ScreenChildBase> childbaselist = new ArrayList<ScreenChildBase>();
		// Codes "1" to "3" map to large, medium and small aircraft, in that order.
		for (int i = 0; i < 3; i++) {
			if (i == 0) {
				ScreenChildBase childbase = new ScreenChildBase();
				childbase.setCode("1");
				childbase.setShowValue("大型飞机");
				childbaselist.add(childbase);
			} else if (i == 1) {
				ScreenChildBase childbase = new ScreenChildBase();
				childbase.setCode("2");
				childbase.setShowValue("中型飞机");
				childbaselist.add(childbase);
			} else if (i == 2){
				ScreenChildBase childbase = new ScreenChildBase();
				childbase.setCode("3");
				childbase.setShowValue("小型飞机");
				childbaselist.add(childbase);
			}
		}
		addBxChildBase(childbaselist);
		return childbaselist;
	}

	/**
	 * 中转次数筛选项
	 */
	private ArrayList<ScreenChildBase> getScreenZzcsjh() {
		ArrayList<ScreenChildBase> childbaselist = new ArrayList<ScreenChildBase>();
		// Codes count transfers: "0" is direct, up to "3" for more than two transfers.
		for (int i = 0; i < 4; i++) {
			if (i == 0) {
				ScreenChildBase childbase = new ScreenChildBase();
				childbase.setCode("0");
				childbase.setShowValue("直飞");
				childbaselist.add(childbase);
			} else if (i == 1) {
				ScreenChildBase childbase = new ScreenChildBase();
				childbase.setCode("1");
				childbase.setShowValue("中转一程");
				childbaselist.add(childbase);
			} else if (i == 2){
				ScreenChildBase childbase = new ScreenChildBase();
				childbase.setCode("2");
				childbase.setShowValue("中转两程");
				childbaselist.add(childbase);
			} else if (i == 3){
				ScreenChildBase childbase = new ScreenChildBase();
				childbase.setCode("3");
				childbase.setShowValue("中转两程以上");
				childbaselist.add(childbase);
			}
		}
		addBxChildBase(childbaselist);
		return childbaselist;
	}
	
	/**
	 * 中转时长筛选项
	 */
	private ArrayList<ScreenChildBase> getScreenZzscjh() {
		ArrayList<ScreenChildBase> childbaselist = new ArrayList<ScreenChildBase>();
		// The loop makes four passes, but only indices 0 to 2 create entries. The list therefore
		// holds three duration bands plus '不限': code "0" for 0-4 h, "1" for 4-12 h, "2" for over
		// 12 h.
		for (int i = 0; i < 4; i++) {
			if (i == 0) {
				ScreenChildBase childbase = new ScreenChildBase();
				childbase.setCode("0");
				childbase.setShowValue("0-4小时");
				childbaselist.add(childbase);
			} else if (i == 1) {
				ScreenChildBase childbase = new ScreenChildBase();
				childbase.setCode("1");
				childbase.setShowValue("4-12小时");
				childbaselist.add(childbase);
			} else if (i == 2){
				ScreenChildBase childbase = new ScreenChildBase();
				childbase.setCode("2");
				childbase.setShowValue("12小时以上");
				childbaselist.add(childbase);
			} 
		}
		addBxChildBase(childbaselist);
		return childbaselist;
	}
	
	/**
	 * 票价范围筛选项
	 */
	private ArrayList<ScreenChildBase> getScreenPjjh() {
		ArrayList<ScreenChildBase> childbaselist = new ArrayList<ScreenChildBase>();
		// Codes "0" to "3" index the price bands in ascending order; the last band is open-ended
		// above 10000.
		for (int i = 0; i < 4; i++) {
			if (i == 0) {
				ScreenChildBase childbase = new ScreenChildBase();
				childbase.setCode("0");
				childbase.setShowValue("0-2000");
				childbaselist.add(childbase);
			} else if (i == 1) {
				ScreenChildBase childbase = new ScreenChildBase();
				childbase.setCode("1");
				childbase.setShowValue("2000-5000");
				childbaselist.add(childbase);
			} else if (i == 2){
				ScreenChildBase childbase = new ScreenChildBase();
				childbase.setCode("2");
				childbase.setShowValue("5000-10000");
				childbaselist.add(childbase);
			} else if (i == 3){
				ScreenChildBase childbase = new ScreenChildBase();
				childbase.setCode("3");
				childbase.setShowValue("10000以上");
				childbaselist.add(childbase);
			}
		}
		addBxChildBase(childbaselist);
		return childbaselist;
	}

	/**
	 * 列表根据航班方式筛选
	 * @param flightinternationalsearchtype 
	 *  0表示直飞  1表示中转
	 */
	public List<FlightTicketListingInternationalInfo> getWfhcjhByInternationalSearchtype(int flightinternationalsearchtype) {
		// Builds a new list and leaves wfhcjh untouched. A type other than 0 or 1 yields an empty
		// list, as does a null or empty wfhcjh.
		List<FlightTicketListingInternationalInfo> wfhcjhnew = new ArrayList<FlightTicketListingInternationalInfo>();
		if(wfhcjh!=null&&!wfhcjh.isEmpty()){
			for(int i=0;i<wfhcjh.size();i++){
				FlightTicketListingInternationalInfo flightTicketListingInternationalInfo = wfhcjh.get(i);
				List<FlightTicketListingInternationalDCabinInfo> cwwfhcjh = flightTicketListingInternationalInfo.getWfhcjh();
				// Direct means no leg has more than one segment. For example, one leg with
				// segments PEK-HKG and HKG-LAX makes the itinerary a transfer one.
				boolean booleanIsZf = booleanIsZf(cwwfhcjh);
				if(flightinternationalsearchtype==0){
					if(booleanIsZf){
						wfhcjhnew.add(flightTicketListingInternationalInfo);
					}else{
						continue;
					}
				}else if(flightinternationalsearchtype==1){
					if(!booleanIsZf){
						wfhcjhnew.add(flightTicketListingInternationalInfo);
					}else{
						continue;
					}
				}
			}
		}
		return wfhcjhnew;
	}
	
	/**
	 * Starts from true and returns false at the first leg with two or more segments. Null or empty
	 * leg lists and segment lists count as direct.
	 */
	private boolean booleanIsZf(List<FlightTicketListingInternationalDCabinInfo> cwwfhcjh) {
		boolean iszf = true;
		if(cwwfhcjh!=null&&!cwwfhcjh.isEmpty()){
			for (int i = 0; i < cwwfhcjh.size(); i++) {
				FlightTicketListingInternationalDCabinInfo flightTicketListingInternationalDCabinInfo = cwwfhcjh.get(i);
				List<FlightTicketListingInternationalSCabinInfo> hdjh = flightTicketListingInternationalDCabinInfo.getHdjh();
				if(hdjh!=null&&!hdjh.isEmpty()){
					if(hdjh.size()>1){
						return false;
					}
				}
			}
		}
		return iszf;
	}

}
