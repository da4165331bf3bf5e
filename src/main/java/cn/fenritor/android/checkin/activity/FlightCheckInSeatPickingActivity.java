/*
 * Loads the seat map for one check-in trip, lets the user pick a single free seat and submits the
 * check-in. initWidget reads the intent extras (flag, BDF, airwaysinfo, seatListRequest) and
 * builds the header and the submit button. The first onResume sends the seat list request; its
 * response is kept in listparseJson and drawn as two GridViews, a header row of column labels
 * above the seat grid. Tapping a seat writes its number into seatnumber, which the submit button
 * reads. Submission may pass through an email dialog and image code dialogs before the success
 * screen opens, and failures appear in contenterrorlayout, whose left button reloads the seat list
 * and whose right button closes the screen.
 */
package cn.fenritor.android.checkin.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.checkincache.CheckInCache;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.checkin.adapter.FlightCheckInPickSeatHorizontalAdapter;
import cn.fenritor.android.checkin.adapter.FlightCheckInPickSeatsAdapter;
import cn.fenritor.android.checkin.entity.SeatInfo;
import cn.fenritor.android.checkin.entity.SeatInfoList;
import cn.fenritor.android.checkin.inter.CommonInputEmailInterface;
import cn.fenritor.android.checkin.request.b2grequest.FlightCheckInQuickCheckInRequest;
import cn.fenritor.android.checkin.request.b2grequest.FlightGetSeatListRequest;
import cn.fenritor.android.checkin.response.FlightCheckInFlightFromAirwaysInfo;
import cn.fenritor.android.checkin.response.b2gresponse.FlightGetSeatListResponse;
import cn.fenritor.android.checkin.response.b2gresponse.FlightQuickCheckInResponse;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ScreenUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.inter.SubmitBtnListener;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.utils.FlightUtils;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.DefinHorizontalScrollView;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 值机选座
 */
@ContentView(R.layout.flightcheckinseatpickingactivity_layout)
public class FlightCheckInSeatPickingActivity extends BaseActivity {
	@ViewInject(R.id.flightcheckinseatpickingactivity_layout_topview)
	TopView layout_topview;
	@ViewInject(R.id.flightcheckinseatpickingactivity_layout_hkgsname)
	TextView hkgsname;
	@ViewInject(R.id.flightcheckinseatpickingactivity_layout_hbnumber)
	TextView hbnumber;
	@ViewInject(R.id.flightcheckinseatpickingactivity_layout_date)
	TextView layout_date;
	@ViewInject(R.id.flightcheckinseatpickingactivity_layout_passengername)
	TextView passengername;
	@ViewInject(R.id.flightcheckinseatpickingactivity_layout_contenterrorlayout)
	ContentErrorLayout contenterrorlayout;
	@ViewInject(R.id.flightcheckinseatpickingactivity_layout_seatlineral)
	LinearLayout seatlineral;
	@ViewInject(R.id.flightcheckinseatpickingactivity_layout_seatnumber)
	TextView seatnumber;//选择的座位
	private GridView gridView,gridView_num;// 视图1,2
	private DefinHorizontalScrollView hScrollView,defineSc;// 水平

	private ArrayList<SeatInfo> listLeft;
	private String fno;
	private int columnWidth;// 列宽
	private int column;// 列数
	private int columnWidthDp=42;
	private int columnHeightDp=30;

	private String bdf;//为"1"时提交前需输入邮箱
	private FlightCheckInFlightFromAirwaysInfo airwaysinfo;
	private FlightGetSeatListRequest seatListRequest;
	/**
	 * Last seat list response. Its lcid is overwritten with the request's lcid and later reused
	 * for submission, so a submit depends on a seat list having loaded.
	 */
	private FlightGetSeatListResponse listparseJson;
	private String errcup;
	private String flag;
	/**
	 * Image code answer and sfcf value carried between check-in retries. The next
	 * doCheckInQuickCheckInRequest sets each back to null, so it applies to one resend only.
	 */
	private String checkInYzm;
	private String checkInSfcf;

	@Override
	public void initWidget() {
		initView();
		contenterrorlayout.init(seatlineral,1);
		contenterrorlayout.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
			@Override
			public void doButtonOnclick() {
				doGetSeatListRequest();
			}
		});
		contenterrorlayout.setRightButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
			@Override
			public void doButtonOnclick() {
				finish();
			}
		});
	}
	/**
	 * The seat list loads only on the first onResume, so coming back to this screen does not
	 * rebuild the grid and lose the chosen seat. Later reloads come only from the error layout's
	 * left button.
	 */
	private boolean isfirst=true;
	@Override
	protected void onResume() {
		if(isfirst) {
			doGetSeatListRequest();
			isfirst=false;
		}
		super.onResume();
	}

	@SuppressWarnings("unchecked")
	private void doGetSeatListRequest() {
		// With a null seatListRequest (a flag other than "0" or "1"), nothing is sent and no error
		// view is shown.
		if (seatListRequest!=null) {
			new ProgressDialog(FlightCheckInSeatPickingActivity.this,true).startNetWork(new RequestForJson(apptraveltype).getCheckInSeatList(seatListRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

				@Override
				public String onSuccess(String json) {
					if (FlightCheckInSeatPickingActivity.this==null|| FlightCheckInSeatPickingActivity.this.isFinishing()) {
						return null;
					}
					listparseJson=PraseUtils.parseJson(json, FlightGetSeatListResponse.class);
					// Copies the request's lcid onto the response, overriding any parsed value, so
					// doCheckInQuickCheckInRequest can take it from listparseJson.
					listparseJson.setLcid(seatListRequest.getLcid());
					if (!listparseJson.isSuccess()) {
						contralFailViewShow(listparseJson.getRtp(), listparseJson.getDnwz(), 2);
					} else {
						//防抓取验证码
						if("1".equals(listparseJson.getSfyz())) {
							// When sfyz is "1", the seat map is not drawn. If the last request had
							// sfcf "1" (a new picture was asked for), the open dialog's picture is
							// swapped; otherwise a new dialog opens. Both callbacks change the
							// same seatListRequest field and call this method again, so yzm and
							// sfcf stay on it for later loads.
							if("1".equals(seatListRequest.getSfcf())) {
								FlightCommonLogic.changeVerificationPicture(listparseJson.getYztp());
							} else {
								FlightCommonLogic.showImgCodeDialog(FlightCheckInSeatPickingActivity.this, listparseJson.getYztp(), new SubmitBtnListener() {

									@Override
									public void comfirm(String code) {
										seatListRequest.setYzm(code);
										seatListRequest.setSfcf("0");
										doGetSeatListRequest();

									}
									@Override
									public void retrieveVerificationCode() {
										seatListRequest.setSfcf("1");
										doGetSeatListRequest();
									}

								});
							}
						}else {//成功
							// Hides the error view first, then builds the grids from
							// listparseJson.
							contralSuccessViewShow();
							refreshViewShow();
						}
					}
					return null;
				}

				@Override
				public void onFailure(HttpException error, String msg,ProgressDialog dialog) {
					// A transport failure uses mode 0 with no cup, so only the
					// connectivity-dependent message appears and no link button is offered.
					contralFailViewShow(getResources().getString(R.string.flight_interneterror), null, 0);
				}
			});
		}

	}

	/**
	 * Fills contenterrorlayout by mode i: 0 is a transport failure (system_exception plus refresh
	 * text when online, no_net otherwise), 1 is no data, and 2 is a failure reported by the
	 * server. A non-empty cup turns the extra button into "前往官网", which opens cup as a URL with
	 * ACTION_VIEW; an empty or null cup leaves the button untitled with a click that does nothing.
	 * Example: a failed response with dnwz "" gives the system_wrong image and no link.
	 */
	protected void contralFailViewShow(String ert, final String cup, int i) {
		if (FlightCheckInSeatPickingActivity.this==null||FlightCheckInSeatPickingActivity.this.isFinishing()) {
			return;
		}
		if (i == 0) {
			if (CommonlyLogic.isNetworkConnected(this)) {
				contenterrorlayout.setFailViewShowMesage(R.mipmap.system_exception, R.string.refresh_data, ert);
			} else {
				contenterrorlayout.setFailViewShowMesage(R.mipmap.no_net, "", ert);
			}
		} else if (i == 1) {
			contenterrorlayout.setFailViewShowMesage(R.mipmap.no_data, ert);
		} else if (i == 2) {
			contenterrorlayout.setFailViewShowMesage(R.mipmap.system_wrong, ert);
		}
		if (TextUtils.isEmpty(cup)) {
			contenterrorlayout.setOtherButtonOnclickListener(null, new ContentErrorLayoutInterface() {

				@Override
				public void doButtonOnclick() {
				}
			});
		} else {
			contenterrorlayout.setOtherButtonOnclickListener("前往官网", new ContentErrorLayoutInterface() {

				@Override
				public void doButtonOnclick() {
					Intent intent = new Intent();
					intent.setAction("android.intent.action.VIEW");
					Uri content_url = Uri.parse(cup);
					intent.setData(content_url);
					startActivity(intent);
				}
			});
		}
	}

	protected void contralSuccessViewShow() {
		if (FlightCheckInSeatPickingActivity.this==null|| FlightCheckInSeatPickingActivity.this.isFinishing()) {
			return;
		}
		contenterrorlayout.setSuccessViewShow();
	}
	protected void refreshViewShow() {//列表GridView
		List<SeatInfoList> cifs=listparseJson.getZwlb();
		// An empty or missing zwlb leaves the grids unbuilt, so the screen shows the success state
		// with no seats.
		if(cifs==null||cifs.size()<=0){
			return;
		}
		// The size of the first row's zwjh fixes the column count for both grids. Longer later
		// rows are cut and shorter ones padded in createList.
		column = cifs.get(0).getZwjh().size();
		ArrayList<SeatInfo> seatsList = createList(cifs);

		// 计算每列的宽度
		columnWidth = ScreenUtils.dip2px(this, columnWidthDp);

		// 设置列
		// 得到控件后，设置视图
		gridView = (GridView) findViewById(R.id.gridView);

		// 每列的宽度
		gridView.setColumnWidth(columnWidth);

		// 列的数量
		gridView.setNumColumns(column);

		//设置gridview的宽和高
		LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) gridView.getLayoutParams();
		// Sizes are in pixels. Example: 6 columns at 42 dp with dip2px at density 2 give 84 px
		// each, so the width is 6*84+10 = 514 px. The height allows 40 dp per entry of zwlb,
		// header row included, so 11 rows give 11*80 = 880 px.
		linearParams.width=column*columnWidth+10;
		linearParams.height=cifs.size()*ScreenUtils.dip2px(this,columnHeightDp+10);
		gridView.setLayoutParams(linearParams);

		// The adapter and the click listener share the same seatsList, so a grid position is
		// directly a list index.
		FlightCheckInPickSeatsAdapter pickSeatsAdapter = new FlightCheckInPickSeatsAdapter(this, seatsList);
		// 设置contentview adapter
		gridView.setAdapter(pickSeatsAdapter);

		// 设置点击座位
		gridView.setOnItemClickListener(new onItemSelectListener(seatsList));

		// The header grid uses the same column width and count, so its labels sit over the seat
		// columns; it is one row tall.
		gridView_num = (GridView) findViewById(R.id.gridView_num);
		gridView_num.setColumnWidth(columnWidth);
		gridView_num.setNumColumns(column);
		gridView_num.setBackgroundColor(getResources().getColor(R.color.topview_bg));
		LinearLayout.LayoutParams linearParamss = (LinearLayout.LayoutParams) gridView_num.getLayoutParams();
		linearParamss.width=column*columnWidth+10;
		linearParamss.height=ScreenUtils.dip2px(this,columnHeightDp);
		gridView_num.setLayoutParams(linearParamss);

		//取出第一行的数据
		List<SeatInfo> listNum = cifs.get(0).getZwjh();
		FlightCheckInPickSeatHorizontalAdapter horizontaladapter = new FlightCheckInPickSeatHorizontalAdapter(this, listNum);

		// 设置contentview adapter
		gridView_num.setAdapter(horizontaladapter);
	}
	/**
	 * Flattens rows 1..n-1 into one row-major list with exactly column entries per non-empty row.
	 * Seats beyond column are dropped, and short rows are padded with blank SeatInfo objects.
	 * Example: with column 6, a row of 4 seats adds 4 seats and 2 blanks, and a row of 8 adds its
	 * first 6. A null or empty row adds nothing, so the rows after it move up one grid line.
	 */
	private ArrayList<SeatInfo> createList(List<SeatInfoList> cifs) {
		ArrayList<SeatInfo> list = new ArrayList<>();
		listLeft = new ArrayList<SeatInfo>();
		for (int i = 1; i < cifs.size(); i++) {// 要跳过第一行，第一行只用于显示列头
			SeatInfoList seatInfoList = cifs.get(i);
			List<SeatInfo> sets = seatInfoList.getZwjh();
			if (sets!=null&&sets.size()>0) {
				int size = sets.size();
				for (int j = 0; j < sets.size(); j++) {
					if (j < column) {
						list.add(sets.get(j));
					}
				}
				if (size < column) {
					int cancount = column - size;
					for (int j = 0; j < cancount; j++) {
						SeatInfo seatInfo = new SeatInfo();
						list.add(seatInfo);
					}
				}
			}
		}
		return list;
	}



	private void initView() {
		layout_topview.setTitle("");
		flag = getIntent().getStringExtra("flag");
		bdf = getIntent().getStringExtra("BDF");
		airwaysinfo = (FlightCheckInFlightFromAirwaysInfo) getIntent().getSerializableExtra("airwaysinfo");
		// Flags "0" and "1" load seatListRequest the same way; any other flag leaves it null. The
		// flag is also passed on to the success screen.
		if ("0".equals(flag)) {
			seatListRequest = (FlightGetSeatListRequest) getIntent().getSerializableExtra("seatListRequest");
		}
		if ("1".equals(flag)) {
			seatListRequest = (FlightGetSeatListRequest) getIntent().getSerializableExtra("seatListRequest");
		}
		// Without airwaysinfo, the title stays empty and no submit action is attached.
		if(airwaysinfo!=null){

			String fct = airwaysinfo.getCfcs()==null?"":airwaysinfo.getCfcs();
			String tct = airwaysinfo.getDdcs()==null?"":airwaysinfo.getDdcs();
			// Airport names come from the city cache by the cfcs and ddcs codes. A missing entry
			// becomes an empty string, which gives a title with an empty side of the "-".
			String departairport = CacheFlightCityCompose.getInstance().getAirport(fct)==null?"":CacheFlightCityCompose.getInstance().getAirport(fct);
			String s = CacheFlightCityCompose.getInstance().getAirport(tct)==null?"":CacheFlightCityCompose.getInstance().getAirport(tct);
			layout_topview.setTitle(departairport + "-" + s);
			layout_topview.setTitleTextSize(15.0f);
			layout_topview.setRighttext("提交");

			String awy=airwaysinfo.getHkgs();//航空公司的二字代码
			fno=airwaysinfo.getHbh();

			SetViewUtils.setView(hkgsname, CacheFlightCityCompose.getInstance().getAirComp(awy));
			SetViewUtils.setView(hbnumber, fno);
			// Only the part of cfsj before the first space is formatted and shown as the date.
			String[] split=airwaysinfo.getCfsj().split(" ");
			SetViewUtils.setView(layout_date, FlightUtils.getInstance().formatDateShwo(split[0],CacheData.formattime, false, true, false));
			SetViewUtils.setView(passengername,CheckInCache.getInstance().passengerName);
			layout_topview.setDobutton(new TopView.Dobutton() {

				@Override
				public void execute() {
					// The selection is read back from seatnumber, which the grid click listener
					// sets and clears, so empty text means no seat is chosen.
					final String seatnum = seatnumber.getText().toString();
					if (TextUtils.isEmpty(seatnum)) {
						ToastUtils.Toast_default("您还没有选择值机座位,请选择值机座位");
					} else {
						// When bdf is "1", an email must be entered first, and cancelling the
						// dialog submits nothing. Any other value sends an empty email.
						if ("1".equals(bdf)) {
							FlightCommonLogic.showInputEmailDialog(FlightCheckInSeatPickingActivity.this, new CommonInputEmailInterface() {
								@Override
								public void confirm(String email) {
									doCheckInQuickCheckInRequest(email, seatnum);
								}

								@Override
								public void cancle() {
								}
							});
						} else {
							doCheckInQuickCheckInRequest("", seatnum);
						}
					}

				}
			});
		}

		hScrollView = (DefinHorizontalScrollView) findViewById(R.id.hScrollView);
		defineSc=(DefinHorizontalScrollView)findViewById(R.id.defineSc);
		// 添加滚动回调
		defineSc.setView(hScrollView);
		hScrollView.setView(defineSc);
	}

	/**
	 * 提交
	 */
	protected void doCheckInQuickCheckInRequest(final String email,final String seatnum) {
		// Builds a new request on each call, with lcid from listparseJson and hkgs from
		// airwaysinfo.
		final FlightCheckInQuickCheckInRequest checkInrequest = new FlightCheckInQuickCheckInRequest();
		checkInrequest.setLcid(listparseJson.getLcid());
		checkInrequest.setZwh(seatnum);
		checkInrequest.setHkgs(airwaysinfo.getHkgs());
		checkInrequest.setYxdz(email);
		if (checkInYzm != null) {
			checkInrequest.setYzm(checkInYzm);
			checkInYzm = null;
		}
		if (checkInSfcf != null) {
			checkInrequest.setSfcf(checkInSfcf);
			checkInSfcf = null;
		}
		new ProgressDialog(FlightCheckInSeatPickingActivity.this, true).startNetWork(new RequestForJson(apptraveltype).handleCheckIn(checkInrequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

			@Override
			public String onSuccess(String res) {
				if (FlightCheckInSeatPickingActivity.this==null|| FlightCheckInSeatPickingActivity.this.isFinishing()) {
					return null;
				}
				FlightQuickCheckInResponse flightQuickCheckInResponse = PraseUtils.parseJson(res, FlightQuickCheckInResponse.class);
				if (!flightQuickCheckInResponse.isSuccess()) {
					contralFailViewShow(flightQuickCheckInResponse.getRtp(), flightQuickCheckInResponse.getDnwz(), 2);
				} else {
					if("1".equals(flightQuickCheckInResponse.getSfyz())) {
						// The captcha handling is the same as for the seat list. Each retry
						// re-enters this method, which builds a new request, so the yzm and sfcf
						// from the callbacks are kept in fields and copied onto the resent request.
						if("1".equals(checkInrequest.getSfcf())) {
							FlightCommonLogic.changeVerificationPicture(flightQuickCheckInResponse.getYztp());
						} else {
							FlightCommonLogic.showImgCodeDialog(FlightCheckInSeatPickingActivity.this, flightQuickCheckInResponse.getYztp(), new SubmitBtnListener() {

								@Override
								public void comfirm(String code) {
									checkInrequest.setYzm(code);
									checkInrequest.setSfcf("0");
									checkInYzm = code;
									checkInSfcf = "0";
									// The retry rebuilds the request from the checkInYzm and
									// checkInSfcf fields set just above.
									doCheckInQuickCheckInRequest(email, seatnum);
								}
								@Override
								public void retrieveVerificationCode() {
									checkInrequest.setSfcf("1");
									checkInSfcf = "1";
									doCheckInQuickCheckInRequest(email, seatnum);
								}

							});
						}
					} else {
						toCheckInSeatPickingSuccessActivity(flightQuickCheckInResponse);
					}
				}
				return null;
			}

			@Override
			public void onFailure(HttpException arg0, String arg1,ProgressDialog dialog) {
				contralFailViewShow(getResources().getString(R.string.flight_interneterror), null, 0);
			}
		});

	}

	/**
	 * Passes flag and the response's zjdh (as "ORN") to the success screen, then finishes, so
	 * going back does not return to this seat map.
	 */
	public void toCheckInSeatPickingSuccessActivity(FlightQuickCheckInResponse flightQuickCheckInResponse) {
		Intent intent = new Intent(this, FlightCheckInSeatPickingSuccessActivity.class);
		intent.putExtra("flag", flag);
		intent.putExtra("ORN", flightQuickCheckInResponse.getZjdh());
		startActivity(intent);
		finish();
	}

	/**
	 * Keeps at most one seat highlighted: oldView remembers the last tapped selectable cell, and
	 * selecting a different one resets it to seat_canselect with tag false. Only seats with zwys
	 * "1" and zwlx "1" react, and such a view's tag must be a Boolean holding its selected state.
	 */
	class onItemSelectListener implements AdapterView.OnItemClickListener{

		private String strZwh;
		View oldView = null;
		List<SeatInfo> list;

		public onItemSelectListener(ArrayList<SeatInfo> seatsList) {
			list = seatsList;
		}

		@Override
		public void onItemClick(AdapterView<?> arg0, View view, int postion,long arg3) {
			// Positions line up with seatsList because the adapter and this listener share the
			// same list. Padded blank seats have no zwys, so the comparison below simply skips
			// them.
			SeatInfo seat = list.get(postion);
			if("1".equals(seat.getZwys())){ //座位状态
				if(seat.getZwlx().equals("1")){//座位类型
					// Tapping the selected seat again clears it and seatnumber. Tapping a free
					// seat marks it and shows its zwbh.
					if((boolean)view.getTag()){//如果选中
						view.setBackgroundResource(R.mipmap.seat_canselect);
						view.setTag(false);
						seatnumber.setText("");
					}else{
						view.setBackgroundResource(R.mipmap.seat_isselect);
						view.setTag(true);
						strZwh=seat.getZwbh();
						seatnumber.setText(strZwh);
					}
					if(oldView!=null&&oldView != view){
						oldView.setBackgroundResource(R.mipmap.seat_canselect);
						oldView.setTag(false);
					}
					oldView = view;
				}
			}
		}
	}


}
