/*
 * Fetches hotel keyword-search data, namely POI lists and a city's districts. Each method
 * serializes a request to XML, sends it through RequestForJson under the app's current travel
 * type, and runs it in a ProgressDialog. Both hand the raw response string to a DataCallBack
 * without parsing it, so callers do their own JSON parsing.
 */
package cn.fenritor.android.hotel.logic;

import android.app.Activity;

import cn.fenritor.android.commonly.inter.DataCallBack;
import cn.fenritor.android.hotel.request.DistrictRequest;
import cn.fenritor.android.hotel.request.PoiListRequest;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog.HpptRequestCallBackImpl;
import cn.fenritor.android.libary.httputils.RequestForJson;

import org.xutils.ex.HttpException;

public class HotelKeyWordLogic {

	public static  void getPoiListData(final Activity context,PoiListRequest request,final DataCallBack callback){
		// Success and failure both go to callback.execute, so the callback receives either the
		// response body or the error message as a plain String and has to tell them apart itself.
		new ProgressDialog(context, false).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).poiList(request.toXML()), new HpptRequestCallBackImpl() {
			
			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				if(callback!=null){
					callback.execute(msg);
				}
			}
			
			@Override
			public String onSuccess(String responseInfo) {
				if(callback!=null){
					callback.execute(responseInfo);
				}
				return null;
			}
		});
	}
	public static  void getDistrictData(final Activity context,String csbh,final DataCallBack callback){
		DistrictRequest request=new DistrictRequest();
			// Only the city code csbh is set on the district request.
			request.setCsbh(csbh);
		new ProgressDialog(context, false).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getDistrict(request.toXML()), new HpptRequestCallBackImpl() {
			
			// A failed district request produces no callback call at all.
			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
			}
			
			@Override
			public String onSuccess(String responseInfo) {
				if(callback!=null){
					callback.execute(responseInfo);
				}
				return null;
			}
		});
	}
}
