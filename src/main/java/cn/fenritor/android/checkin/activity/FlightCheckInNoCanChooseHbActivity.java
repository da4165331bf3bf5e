/*
 * Shows the trips returned for the check-in query handed over by the previous screen and lets the
 * user pick one for seat selection. The query from the intent is sent on the first resume. A
 * failure response fills the ContentErrorLayout, a response with Sfyz "1" asks for an image code
 * and resends the same request object, and any other success fills the list. Tapping a row whose
 * Zjzt is "1" sends a second request built from the flight number prefix and Cfcs. On success it
 * opens FlightCheckInSeatPickingActivity with the row, a seat-list request and the flag from the
 * intent.
 */
package cn.fenritor.android.checkin.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.fenritor.android.checkin.adapter.FlightGetFlightFromAirwaysAdapter;
import cn.fenritor.android.checkin.request.b2grequest.FlightCheckInCheckSupportBoardRequest;
import cn.fenritor.android.checkin.request.b2grequest.FlightGetFlightFromAirwaysRequest;
import cn.fenritor.android.checkin.request.b2grequest.FlightGetSeatListRequest;
import cn.fenritor.android.checkin.response.FlightCheckInFlightFromAirwaysInfo;
import cn.fenritor.android.checkin.response.b2gresponse.FlightCheckInSupportBoardResponse;
import cn.fenritor.android.checkin.response.b2gresponse.FlightGetFlightFromAirwaysResponse;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.flight.inter.SubmitBtnListener;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 点击在线值机
 */
@ContentView(R.layout.flightcheckincanchoosehbactivity_layout)
public class FlightCheckInNoCanChooseHbActivity extends BaseActivity {

	@ViewInject(R.id.flightcheckincanchoosehbactivity_lv)
	ListView hbactivity_lv;
	@ViewInject(R.id.flightcheckincanchoosehbactivity_topview)
	TopView topview;
	@ViewInject(R.id.flightcheckincanchoosehbactivity_cabinlistlineral)
	LinearLayout cabinlistlineral;
	@ViewInject(R.id.flightcheckincanchoosehbactivity_contenterrorlayout)
	ContentErrorLayout contenterrorlayout;

	
	/**
	 * Comes from the intent and is reused by every retry; the image-code callbacks change its Yzm
	 * and Sfcf fields in place before resending it.
	 */
	private FlightGetFlightFromAirwaysRequest airwaysrequest;
	/**
	 * Latest parsed trip response; refreshData and getSeatListRequest read it, so they depend on a
	 * successful load having set it first.
	 */
	private FlightGetFlightFromAirwaysResponse airwaysresponse;
	
	private FlightGetFlightFromAirwaysAdapter airwaysAdapter;

	/**
	 * Only the first resume sends the query, so coming back from seat picking keeps the current
	 * list instead of reloading.
	 */
	private boolean isfirst = true;
	
	private String errcup;
	/**
	 * Passed through unchanged to the seat-picking screen.
	 */
	private String flag;

	@Override
	public void initWidget() {
		initView();
	}

	private void initView() {

		topview.setTitle("选择行程");
		// Cast of the Serializable extra; doFromAirwaysRequest calls toXML on it, so the launching
		// screen has to supply this extra.
		airwaysrequest = (FlightGetFlightFromAirwaysRequest) getIntent().getSerializableExtra("airwaysRequest");
		airwaysAdapter = new FlightGetFlightFromAirwaysAdapter(this);
		hbactivity_lv.setAdapter(airwaysAdapter);
		flag = getIntent().getStringExtra("flag");

		contenterrorlayout.init(cabinlistlineral, 1);
		// On the failure view, the left button retries the same query and the right button closes
		// this screen.
		contenterrorlayout.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {

			@Override
			public void doButtonOnclick() {
				doFromAirwaysRequest();
			}
		});
		contenterrorlayout.setRightButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {

			@Override
			public void doButtonOnclick() {
				finish();
			}
		});
	}

	@Override
	protected void onResume() {
		if(isfirst) {
			doFromAirwaysRequest();
			isfirst = false;
		}
		super.onResume();
	}
	
	//查询行程清单
	private void doFromAirwaysRequest() {
		// The same request object is sent each time, so a retry after the image-code prompt
		// carries the Yzm and Sfcf values that the dialog set.
		new ProgressDialog(this, true, true).startNetWork(new RequestForJson(apptraveltype).getCheckInFlight(airwaysrequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

			@Override
			public String onSuccess(String json) {
				// Results that arrive after the screen has begun finishing are dropped.
				if(FlightCheckInNoCanChooseHbActivity.this != null && !FlightCheckInNoCanChooseHbActivity.this.isFinishing()) {
					airwaysresponse = PraseUtils.parseJson(json, FlightGetFlightFromAirwaysResponse.class);
					if(!airwaysresponse.isSuccess()) {
						// Type 2 picks the system_wrong image, and Dnwz is passed as the URL for
						// the extra button, so a non-empty Dnwz shows a button that opens it.
						contralFailViewShow(FlightCheckInNoCanChooseHbActivity.this, airwaysresponse.getRtp(),airwaysresponse.getDnwz(), 2);
					} else {
						if("1".equals(airwaysresponse.getSfyz())) {//未录入验证码或验证码错误
							// In this screen Sfcf is set to "1" only by the dialog's retrieve
							// callback, so in that case only the picture is swapped instead of
							// opening a second dialog.
							if("1".equals(airwaysrequest.getSfcf())) {//重发验证码
								FlightCommonLogic.changeVerificationPicture(airwaysresponse.getYztp());
							} else {//显示验证码
								FlightCommonLogic.showImgCodeDialog(FlightCheckInNoCanChooseHbActivity.this, airwaysresponse.getYztp(), new SubmitBtnListener() {
									
									@Override
									public void comfirm(String code) {
										airwaysrequest.setYzm(code);
										// Resetting Sfcf to "0" means a later code-required
										// response opens a fresh dialog rather than only swapping
										// the picture.
										airwaysrequest.setSfcf("0");
										doFromAirwaysRequest();
									}
									
									@Override
									public void retrieveVerificationCode() {
										airwaysrequest.setSfcf("1");
										doFromAirwaysRequest();
									}
								});
							}
						} else {
							// A success without a code request shows the content and binds the
							// trip list.
							contralSuccessViewShow();
							refreshData();
						}
					}
					
				} 
				return null;
			}
			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				if(FlightCheckInNoCanChooseHbActivity.this != null && !FlightCheckInNoCanChooseHbActivity.this.isFinishing()) {
					// Type 0 picks the no-network or system-exception image based on current
					// connectivity; no URL is passed, so the extra button is blanked.
					contralFailViewShow(FlightCheckInNoCanChooseHbActivity.this, getResources().getString(R.string.flight_interneterror), null, 0);
				}
			}
		});
	}
	/**
	 * Chooses the failure image from i: 0 checks connectivity, 1 shows no_data, 2 shows
	 * system_wrong, and any other value changes no image. It then sets the extra button. A
	 * non-empty cup gives it the label 前往官网 and an ACTION_VIEW intent for cup. Otherwise its text
	 * is set empty with a no-op handler, which replaces any earlier URL handler.
	 */
	protected void contralFailViewShow(Context context,String ert, final String cup,int i) {
		if(i == 0){
			if(CommonlyLogic.isNetworkConnected(context)){
				// 网络连接成功，提示系统异常，请刷新
				// 数据！
				contenterrorlayout
						.setFailViewShowMesage(
								R.mipmap.system_exception,
								R.string.refresh_data, ert);
			}else{
				// 网络连接失败，提示请检查您的网络设置！
				contenterrorlayout.setFailViewShowMesage(
						R.mipmap.no_net, "", ert);
			}
		}else if(i == 1){
			contenterrorlayout.setFailViewShowMesage(R.mipmap.no_data, ert);
		}else if(i == 2){
			contenterrorlayout.setFailViewShowMesage(R.mipmap.system_wrong, ert);
		}
		if(!TextUtils.isEmpty(cup)){
			contenterrorlayout.setOtherButtonOnclickListener("前往官网", new ContentErrorLayoutInterface() {

				@Override
				public void doButtonOnclick() {
					Intent intent = new  Intent();
					intent.setAction("android.intent.action.VIEW");
					Uri content_url = Uri.parse(cup);
					intent.setData(content_url);
					startActivity(intent);
				}
			});
		}else{
			contenterrorlayout.setOtherButtonOnclickListener("", new ContentErrorLayoutInterface() {

				@Override
				public void doButtonOnclick() {
				}
			});
		}
	}
	protected void contralSuccessViewShow(){
		contenterrorlayout.setSuccessViewShow();
	}
	
	/**
	 * The adapter gets the whole response, but the click listener is attached only when Hdjh has
	 * entries and reads that list by position, so adapter rows must line up with list indices.
	 */
	protected void refreshData() {
		airwaysAdapter.updateData(airwaysresponse);
		final List<FlightCheckInFlightFromAirwaysInfo> flist = airwaysresponse.getHdjh();
		if(flist != null && flist.size() >0) {
			hbactivity_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					final FlightCheckInFlightFromAirwaysInfo flightCheckInFlightFromAirwaysInfo = flist.get(arg2);
					String ick = flightCheckInFlightFromAirwaysInfo.getZjzt();
					// Rows whose Zjzt is not "1" ignore taps.
					if("1".equals(ick)) {
						//查询是否支持登机牌
						final FlightGetSeatListRequest seatListRequest = getSeatListRequest(flightCheckInFlightFromAirwaysInfo);
						FlightCheckInCheckSupportBoardRequest supportboardrequest = new FlightCheckInCheckSupportBoardRequest();
						String fno = flightCheckInFlightFromAirwaysInfo.getHbh();
						// Example: flight number AB1234 gives Hkgs "AB"; an empty number leaves
						// Hkgs unset.
						if(!TextUtils.isEmpty(fno) && fno.length() >0) {
							String hkgstwozm = fno.substring(0, 2);
							supportboardrequest.setHkgs(hkgstwozm);
						}
						supportboardrequest.setCfcs(flightCheckInFlightFromAirwaysInfo.getCfcs());
						new ProgressDialog(FlightCheckInNoCanChooseHbActivity.this, true, true).startNetWork(new RequestForJson(apptraveltype).checkSupportBoard(supportboardrequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
							
							@Override
							public String onSuccess(String json) {
								if(FlightCheckInNoCanChooseHbActivity.this != null && !FlightCheckInNoCanChooseHbActivity.this.isFinishing()) {
									FlightCheckInSupportBoardResponse parseJson = PraseUtils.parseJson(json, FlightCheckInSupportBoardResponse.class);
									// Only a successful support check moves on; a failure response
									// or a network error does nothing further here.
									if(parseJson.isSuccess()) {
										toCheckInseatPickingActivity(parseJson, flightCheckInFlightFromAirwaysInfo, seatListRequest);
									}
								}
								return null;
							}
							
							@Override
							public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
								
							}
						});
						
					}
				}
			});
		}
	}

	/**
	 * Combines the Lcid from the last trip response with the row's Hbh and Hkgs; this Hkgs comes
	 * from the row, not from the two-character prefix used for the support check.
	 */
	protected FlightGetSeatListRequest getSeatListRequest(FlightCheckInFlightFromAirwaysInfo flightCheckInFlightFromAirwaysInfo) {
		FlightGetSeatListRequest flightGetSeatListRequest = new FlightGetSeatListRequest();
		flightGetSeatListRequest.setLcid(airwaysresponse.getLcid());
		flightGetSeatListRequest.setHbh(flightCheckInFlightFromAirwaysInfo.getHbh());
		flightGetSeatListRequest.setHkgs(flightCheckInFlightFromAirwaysInfo.getHkgs());
		return flightGetSeatListRequest;
	}

	private void toCheckInseatPickingActivity(
			FlightCheckInSupportBoardResponse parseJson,
			FlightCheckInFlightFromAirwaysInfo flightCheckInFlightFromAirwaysInfo, FlightGetSeatListRequest seatListRequest) {
		
		// BdF from the support response is forwarded under the key BDF.
		String bdF = parseJson.getBdF();
		Intent intent = new Intent(this,FlightCheckInSeatPickingActivity.class);
		intent.putExtra("flag", flag);
		intent.putExtra("BDF", bdF);
		intent.putExtra("airwaysinfo", flightCheckInFlightFromAirwaysInfo);
		intent.putExtra("seatListRequest", seatListRequest);
		startActivity(intent);
	}

	
}
