package cn.fenritor.android.commonly.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.member.logic.MemberLoginLogic;

/**
 * Started with the home screen: fetches the company's parameters (approval switches, prices,
 * ...) from the back end into the caches, then stops.
 */
public class UpdateParasService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		MemberLoginLogic.getParas(VeApplication.getAppContext(), null);
		stopSelf(startId);
		return START_NOT_STICKY;
	}
}
