package cn.fenritor.android.commonly.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import cn.fenritor.android.index.VeApplication;

/**
 * Started with the home screen: makes sure the local city database is in place and its cities
 * (flight, hotel, train) are loaded into the caches, in the background, then stops.
 */
public class UpdateCityService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		VeApplication.loadDbData();
		stopSelf(startId);
		return START_NOT_STICKY;
	}
}
