/*
 * Sends a cancel request for one settlement summary and then tells the caller to reload. The
 * request object is serialized with toXML and passed to RequestForJson.cancelSumaryOrder, and
 * ProgressDialog runs that call. The MembercentNoreimRefreshCallback fires whether the server
 * reports success, reports failure, or the network call fails, so the list can always be reloaded
 * from the server.
 */
package cn.fenritor.android.member.logic;

import android.content.Context;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.inter.MembercentNoreimRefreshCallback;
import cn.fenritor.android.member.request.MemberCentCancelSumaryRequest;

import org.xutils.ex.HttpException;

/**
 * 未处理的费用结算单逻辑
 */
public class MembercentNoreimLogic {
	
	private MembercentNoreimLogic(){}
	private static MembercentNoreimLogic instance = null;
	/**
	 * Lazily creates the shared instance on the first call; cancelSettlementOrder is static, so it
	 * needs no instance.
	 */
	public static MembercentNoreimLogic getInstance(){
		if(instance == null){
			instance = new MembercentNoreimLogic();
		}
		return instance;
	}
	
	/**
	 * 取消单个的未处理结算单
	 * @param context
	 * @param isShow
	 * @param cancelSumaryRequest
	 * @param refreshCallback
	 */
	public static void cancelSettlementOrder(Context context, boolean isShow,
			final MemberCentCancelSumaryRequest cancelSumaryRequest,final MembercentNoreimRefreshCallback refreshCallback) {
		
		ProgressDialog pd = new ProgressDialog(context,isShow);
		String requestJson = cancelSumaryRequest.toXML();
		pd.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).cancelSumaryOrder(requestJson), new ProgressDialog.HpptRequestCallBackImpl() {
			
			@Override
			public String onSuccess(String datatJsonStr) {
				
				// The body is parsed only to read isSuccess, and both branches fire the same
				// callback, so the caller's reload does not depend on the result.
				BaseResponse baseResponse = PraseUtils.parseJson(datatJsonStr, BaseResponse.class);
				if(baseResponse.isSuccess()){
					if(refreshCallback!=null){
						refreshCallback.refreshViewData();
					}
					
				}else{
					if(refreshCallback!=null){
						refreshCallback.refreshViewData();
					}
				}
				return null;
			}
			
			@Override
			public void onFailure(HttpException error, String msg,
					ProgressDialog pd) {
				// A null callback is allowed here and in onSuccess; in that case the request still
				// runs, but nothing is reloaded.
				if(refreshCallback!=null){
					refreshCallback.refreshViewData();
				}
			}
		});
		
	}

}
