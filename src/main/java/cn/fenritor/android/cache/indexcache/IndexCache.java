/*
 * Keeps app-wide static switches for which home-page modules are open, plus a lazily built map of
 * home-page icons. refreshModelState sets several switches from the product codes in
 * CacheData.cpbh. getMainBitmap reads the switches to choose a white or dark icon for each module.
 * The map is built only on the first call, so refreshModelState has to run before that call for
 * the icons to match the switches.
 */
package cn.fenritor.android.cache.indexcache;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.commonly.utils.PropertiesUtil;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.index.entity.MembercentMyTravelB2GDateinfos;
import cn.fenritor.vip.ui.gzby.R;

import java.util.HashMap;
import java.util.List;

public class IndexCache {
	public static boolean isShowCouponsDialog = false;
	public static List<MembercentMyTravelB2GDateinfos> choosedxcjh;
	/**
	 * Keyed 0 to 10 by home-page slot. It is private and assigned only inside getMainBitmap, so
	 * once built it is reused for the life of the process.
	 */
	private static HashMap<Integer, Bitmap> mainBitmap = null;
	public static boolean isOpenHotel = true;
	public static boolean isOpenTravel = false;
	public static boolean isOpenCar = false;
	public static boolean isOpenBus = false;
	public static boolean isOpenTicket = false;
	public static boolean isOpenVisa = false;
	public static boolean isOpenAirSer = false;
	public static boolean isOpenTrain = true;
	public static boolean isOpenFlightDynamic = true;
	public static boolean isApplyChooseMul = false;	//是否许多选择出行事由胡出差预订	
	public static boolean isOpenCheckIn = true;//默认是开放的
			/**刷新模块的开放状态*/
	public static void refreshModelState() {
		// Each switch becomes true only if the cpbh string contains that code. For example, a cpbh
		// holding 0300 and 0600 opens hotel and train and closes the other five set here. Bus,
		// flight dynamic, check-in, multi-choice and the coupon dialog are not touched.
		isOpenHotel = CacheData.cpbh.contains("0300");// 酒店预订
		isOpenTrain = CacheData.cpbh.contains("0600");// 火车票
		isOpenTravel = CacheData.cpbh.contains("0700");// 旅游
		isOpenCar = CacheData.cpbh.contains("1000");// 机场接送
		isOpenTicket= CacheData.cpbh.contains("0800");//门票
		isOpenVisa= CacheData.cpbh.contains("0900");//签证
		isOpenAirSer= CacheData.cpbh.contains("0500");//机加服务
	}

	@SuppressLint("UseSparseArrays")
	public static HashMap<Integer, Bitmap> getMainBitmap(Context context) {
		if (mainBitmap == null) {
			if (!"ZGLT".equals(SharedPreferencesUtils
					.get(PropertiesUtil.COMPID))) {
			}
			// Slots 0, 3, 4, 6, 7 and 10 always get the same icon. Slots 1, 2, 5, 8 and 9 get a
			// white icon when their module is open and a dark one otherwise. Slots 6, 7 and 10
			// each decode the same resource separately.
			mainBitmap = new HashMap<Integer, Bitmap>();
			mainBitmap.put(0, BitmapFactory.decodeResource(
					context.getResources(), R.mipmap.flightwhite));
			// Train and hotel are read through their getters while travel, bus and car read the
			// fields directly; both give the same value.
			if (isOpenTrain()) { // 火车票
				mainBitmap.put(1, BitmapFactory.decodeResource(
						context.getResources(), R.mipmap.trainwhite));
			} else {
				mainBitmap.put(1, BitmapFactory.decodeResource(
						context.getResources(), R.mipmap.traindark));
			}
			if (isOpenHotel()) { // 酒店
				mainBitmap.put(2, BitmapFactory.decodeResource(
						context.getResources(), R.mipmap.hotelwhite));
			} else {
				mainBitmap.put(2, BitmapFactory.decodeResource(
						context.getResources(), R.mipmap.hoteldark));
			}
			mainBitmap.put(3, BitmapFactory.decodeResource(
					context.getResources(), R.mipmap.chailvwhite));
			mainBitmap.put(4, BitmapFactory.decodeResource(
					context.getResources(), R.mipmap.merberwhite));
			if (isOpenTravel) {
				mainBitmap.put(5, BitmapFactory.decodeResource(
						context.getResources(), R.mipmap.travelwhite));
			} else {
				mainBitmap.put(5, BitmapFactory.decodeResource(
						context.getResources(), R.mipmap.traveldark));
			}
			mainBitmap.put(6, BitmapFactory.decodeResource(
					context.getResources(), R.mipmap.index_online));		//机票服务
			mainBitmap.put(7, BitmapFactory.decodeResource(
					context.getResources(), R.mipmap.index_online));		//国旅机票服务
			if (isOpenBus) { // 汽车
				mainBitmap.put(8, BitmapFactory.decodeResource(
						context.getResources(), R.mipmap.buswhite));
			} else {
				mainBitmap.put(8, BitmapFactory.decodeResource(
						context.getResources(), R.mipmap.busdark));
			}
			if(isOpenCar){
				mainBitmap.put(9, BitmapFactory.decodeResource(
					context.getResources(), R.mipmap.carwhitel));
			}else{
				mainBitmap.put(9, BitmapFactory.decodeResource(
						context.getResources(), R.mipmap.cardrak));
			}
			mainBitmap.put(10, BitmapFactory.decodeResource(
					context.getResources(), R.mipmap.index_online));	//在线预订
		}
		return mainBitmap;
	}

	public static boolean isOpenHotel() {
		return isOpenHotel;
	}

	public static void setIsOpenHotel(boolean isOpenHotel) {
		IndexCache.isOpenHotel = isOpenHotel;
	}

	public static boolean isOpenTrain() {
		return isOpenTrain;
	}

	public static void setIsOpenTrain(boolean isOpenTrain) {
		IndexCache.isOpenTrain = isOpenTrain;
	}
}
