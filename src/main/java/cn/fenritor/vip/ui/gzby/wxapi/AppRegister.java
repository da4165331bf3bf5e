/*
 * Registers the app with the WeChat SDK whenever this receiver gets a broadcast. It builds an
 * IWXAPI for the app id stored under WX_APP_ID in SharedPreferencesUtils, then calls registerApp
 * with that id. The intent's action is not checked.
 */
package cn.fenritor.vip.ui.gzby.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		IWXAPI msgApi = WXAPIFactory.createWXAPI(context,
				SharedPreferencesUtils.get("WX_APP_ID"));
		msgApi.registerApp(SharedPreferencesUtils.get("WX_APP_ID"));
	}

}
