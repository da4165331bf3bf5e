/*
 * Runs a one-second timer and broadcasts the elapsed or remaining time to the action named by the
 * caller. onStartCommand reads the action, an ORDER_TYPE and a ddsj value in seconds, then starts
 * tiemDown. Each tick moves divSecond by one second, down for type 2 and up otherwise, and
 * broadcasts the formatted text with an end flag. onDestroy cancels the task and the timer.
 */
package cn.fenritor.android.rentcar.activity;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import cn.fenritor.android.commonly.utils.LogUtils;

import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.lang.StringUtils;

public class RentCarTimeingService extends Service {
	Timer mTimer;
	TimerTask mTimerTask;
	private String BORAD_ACTION;
	private RentCarReservedAvtivity reservedAvtivity=new RentCarReservedAvtivity();

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	long divSecond;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		LogUtils.i("", "活动onStartCommand启动");
		if (intent != null) {
			BORAD_ACTION = intent.getStringExtra("BORAD_ACTION");
			int type=intent.getIntExtra("ORDER_TYPE", 1);
			String ddsj=intent.getStringExtra("ddsj");
			if(StringUtils.isNotBlank(ddsj)){
				// The sign of ddsj is dropped and seconds become milliseconds, so "-90" and "90"
				// both give 90000.
				divSecond =Math.abs(Integer.parseInt(ddsj))*1000;
				// A second start command cancels the previous Timer before a new one starts
				// changing divSecond.
				tiemDown(divSecond,type);
			}
		}
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mTimerTask != null)
			mTimerTask.cancel();
		if (mTimer != null)
			mTimer.cancel();
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}
	/**
	 * Only the old Timer is cancelled here, and mTimerTask is then replaced, so at most one timer
	 * ticks per service instance.
	 */
	public void tiemDown(long time, final int type){
		if (mTimer != null)
			mTimer.cancel();
		mTimer = new Timer();
		mTimerTask = new TimerTask() {
			@Override
			public void run() {
				// 类型2倒计时，其他正计时
				if(2==type){
					divSecond -= 1000; 
				}else{
					divSecond += 1000; 
				}
				Intent intent = new Intent();
				intent.putExtra("data", formatTime(divSecond));
				// end becomes true once the count reaches zero or below; scheduling continues, and
				// the receiver decides what to do.
				intent.putExtra("end", divSecond<=0);
				intent.setAction(BORAD_ACTION);
				sendBroadcast(intent);// 广播倒计时数据
			}
		};
		// With no initial delay, the first tick already applies a one-second step: a 90 s
		// countdown first broadcasts "1分29秒".
		mTimer.schedule(mTimerTask, 0, 1000);
	}

	/**
	 * Days are folded into hours, and zero parts are left out: 90061000 ms gives 25时1分1秒, 3600000
	 * gives 1时, and zero or negative input gives an empty string; milliseconds are computed but
	 * never appended.
	 */
	public static String formatTime(long ms) {
		int ss = 1000;
		int mi = ss * 60;
		int hh = mi * 60;
		int dd = hh * 24;

		long day = ms / dd;
		long hour = (ms - day * dd) / hh;
		long minute = (ms - day * dd - hour * hh) / mi;
		long second = (ms - day * dd - hour * hh - minute * mi) / ss;
		long milliSecond = ms - day * dd - hour * hh - minute * mi - second
				* ss;

		StringBuilder value = new StringBuilder();

		if (day > 0 || hour > 0) {
			value.append((hour+day*24)).append("时");
		} 
		if (minute > 0) {
			value.append(minute).append("分");
		} 
		if (second > 0) {
			value.append(second).append("秒");
		} 
		return value.toString();
	}

}
