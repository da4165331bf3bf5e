/*
 * Holds ticket search and booking state in one lazily created instance. priceCalendar and
 * refundReasons are static, so they live apart from the instance and are reached through static
 * accessors. Screening data, theme choices, price ranges, contacts, travel info and the screen
 * bean are plain instance fields with getters and setters.
 */
package cn.fenritor.android.cache.ticketcache;

import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.libary.calender.PriceData;
import cn.fenritor.android.rentcar.entity.RentCarTravelInfo;
import cn.fenritor.android.ticket.entity.ScreenBean;
import cn.fenritor.android.ticket.entity.Theme;
import cn.fenritor.android.train.entity.b2bentity.SCreenGroupItem;

import java.util.ArrayList;

public class TicketDataCache {
	public CityContent cityContent;
	public CityContent currentCity;

	private static TicketDataCache instance;

	private TicketDataCache() {
	}

	/**
	 * 获取单例
	 */
	public synchronized static TicketDataCache getInstance() {
		// Runs under the class lock, so concurrent first calls share one instance.
		if (null == instance) {
			instance = new TicketDataCache();
		}
		return instance;
	}

	/** 筛选的数据 **/
	private ArrayList<SCreenGroupItem> creenData = new ArrayList<SCreenGroupItem>();

	/**
	 * Starts as an empty list, so this returns a non-null list until a caller sets null.
	 */
	public ArrayList<SCreenGroupItem> getCreenData() {
		return creenData;
	}

	public void setCreenData(ArrayList<SCreenGroupItem> creenData) {
		this.creenData = creenData;
	};

	/** 主题筛选数据ID **/
	private String screenThemeID;

	public String getScreenThemeID() {
		return screenThemeID;
	}

	public void setScreenThemeID(String screenThemeID) {
		this.screenThemeID = screenThemeID;
	};

	/** 主题筛选数据 **/
	public ArrayList<Theme> screenThemeData;

	/** 当前所有已选取的主题数据 **/
	public ArrayList<Theme> allChooseListTheme;

	/** 格式化后的价格区间 **/
	public String[] priceRangeArray;

	/** 价格日历 **/
	public static ArrayList<PriceData> priceCalendar;

	/**
	 * 返回价格日历数据
	 */
	public static ArrayList<PriceData> getPriceCalendar() {
		return priceCalendar;
	}

	/**
	 * 设置价格日历数据
	 */
	public static void setPriceCalendar(ArrayList<PriceData> priceCalendar) {
		// Stores the list reference as given, so a caller that keeps and changes the list changes
		// the cached calendar too.
		TicketDataCache.priceCalendar = priceCalendar;
	}

	/**
	 * 清除价格日历
	 */
	public static void cleanPriceCalendar() {
		// Delegates to the setter with null, so getPriceCalendar returns null until a new calendar
		// is set.
		setPriceCalendar(null);
	}

	/** 退票原因 **/
	public static String[] refundReasons;

	/**
	 * 获取退票原因
	 */
	public static String[] getRefundReasons() {
		return refundReasons;
	}

	/**
	 * 设置退票原因
	 */
	public static void setRefundReasons(String[] refundReasons) {
		TicketDataCache.refundReasons = refundReasons;
	}

	public void clearRefundReason() {
		// Though an instance method, it clears the static refundReasons shared with the static
		// getter; the null check only skips a redundant assignment.
		if (null != refundReasons) {
			refundReasons = null;
		}
	}

	private ArrayList<Contact> chooseContact;

	public ArrayList<Contact> getChooseContact() {
		return chooseContact;
	}

	public void setChooseContact(ArrayList<Contact> chooseContact) {
		this.chooseContact = chooseContact;
	}

	/** 公共的出行信息 **/
	private RentCarTravelInfo commonTravelInfo;

	public RentCarTravelInfo getCommonTravelInfo() {
		return commonTravelInfo;
	}

	public void setCommonTravelInfo(RentCarTravelInfo commonTravelInfo) {
		this.commonTravelInfo = commonTravelInfo;
	}

	/** 存储筛选的操作 **/
	private ScreenBean screenBean;

	public ScreenBean getScreenBean() {
		return screenBean;
	}

	public void setScreenBean(ScreenBean screenBean) {
		this.screenBean = screenBean;
	}
	
	
}
