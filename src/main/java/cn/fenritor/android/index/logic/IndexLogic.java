/*
 * Sends two requests through a ProgressDialog, each built from a RequestForJson and an empty
 * BaseRequest serialized with toXML. getParaComps parses the reply into GetParaCompsResponse and,
 * when the reply reports success and has a non-empty csjh, stores csjh in shared preferences under
 * "CACHE_LOGIN_INFO". doLoginOutRequest ignores the reply. Both failure callbacks do nothing, so a
 * failed call leaves the stored value untouched.
 */
package cn.fenritor.android.index.logic;

import android.content.Context;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.response.GetParaCompsResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;

import org.xutils.ex.HttpException;

public class IndexLogic {
	
	/**
	 * 获取参数列表
	 * @param context
	 * @param apptype    
	 */
	public static void getParaComps(Context context, String apptype) {
		ProgressDialog pd2 = new ProgressDialog(context, false, true);
		RequestForJson params = new RequestForJson(apptype);
		BaseRequest baseRequest = new BaseRequest();
		pd2.startNetWork(params.getParaComps(baseRequest.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {
					
					@Override
					public void onFailure(HttpException exception, String msg,
							ProgressDialog pd) {}
					
					@Override
					public String onSuccess(String msg) {
						GetParaCompsResponse gpcs = PraseUtils.parseJson(msg,GetParaCompsResponse.class);
						// Only a successful reply with a non-null, non-empty csjh overwrites the
						// cached value, so an empty csjh keeps whatever was stored before.
						if (gpcs.isSuccess()) {
							if (gpcs.getCsjh() != null&&!gpcs.getCsjh().isEmpty()) {
								SharedPreferencesUtils.putObject("CACHE_LOGIN_INFO",	gpcs.getCsjh());
							}
							// Both branches return null, so the callback's return value carries
							// nothing back.
							return null;
						}
						return null;
					}
				});
	}
	
	public static void doLoginOutRequest(Context context) {

		ProgressDialog pd2 = new ProgressDialog(context, true, true);
		// Here the app type comes from VeApplication, while getParaComps takes it from its caller.
		RequestForJson params = new RequestForJson(
				VeApplication.getAppTravelType());
		BaseRequest bre = new BaseRequest();
		pd2.startNetWork(params.memberLoginout(bre.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {

					@Override
					public void onFailure(HttpException exception, String msg,
							ProgressDialog pd) {
						
					}

					@Override
					public String onSuccess(String msg) {
						return null;
					}
				});
	}

}
