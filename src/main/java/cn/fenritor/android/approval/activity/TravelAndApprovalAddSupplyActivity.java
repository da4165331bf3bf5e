/*
 * Collects a supplement slip and sends it. initWidget reads the intent extras, sets every date to
 * today, draws the form, wires the click handlers and the save/submit buttons, and loads the slip
 * if one is being edited. Picks from dialogs, the city list and the calendar update fields that
 * refreshView draws again. Dictionary codes (xflx, fws) are written straight into the shared
 * request object. doRequest fills the rest of that object just before sending and then either
 * returns the slip number to the caller or opens the slip's detail screen.
 */
package cn.fenritor.android.approval.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.entity.TravelAndApprovalShijianinfos;
import cn.fenritor.android.approval.fragment.CommonBottomButtonsFragment;
import cn.fenritor.android.approval.request.TravelAndApprovalAddSupplyRequest;
import cn.fenritor.android.approval.request.TravelAndApprovalSupplyDetailRequest;
import cn.fenritor.android.approval.response.TravelAndApprovalAddSupplyResponse;
import cn.fenritor.android.approval.response.TravelAndApprovalSupplyDetailResponse;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.activity.CityListActivity;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.utils.CalendarActivity;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 新增/修改费用补录单: records a fee, a trip or both that were not booked through the app, so
 * that they can be claimed later. type 2 with "fybldh" edits that slip, anything else adds one.
 * Opened for a result (SETRESULT) with BXLX (99004 travel, 99006 daily costs), the kind is fixed
 * and the screen answers with the new slip number; otherwise the saved slip is shown.
 */
@ContentView(R.layout.travelandapproval_addsupply_layout)
public class TravelAndApprovalAddSupplyActivity extends BaseActivity implements View.OnClickListener {
	@ViewInject(R.id.travelandapproval_addsupply_topview)
	TopView topView;
	@ViewInject(R.id.travelandapproval_addsupply_bxlx_tv)
	TextView bxlx_tv;// 费用类型
	@ViewInject(R.id.travelandapproval_addsupply_bllx_tv)
	TextView bllx_tv;// 补录类型
	@ViewInject(R.id.travelandapproval_addsupply_needreimburse_layout)
	LinearLayout needreimburse_layout;
	@ViewInject(R.id.travelandapproval_addsupply_needreimburse_img)
	ImageView needreimburse_img;// 是否需要报销
	@ViewInject(R.id.travelandapproval_addsupply_price_layout)
	LinearLayout price_layout;// 费用信息
	@ViewInject(R.id.travelandapproval_addsupply_spendtype_tv)
	TextView spendtype_tv;// 消费类型
	@ViewInject(R.id.travelandapproval_addsupply_happenprice_edit)
	ClearEditText happenprice_edit;// 费用发生金额
	@ViewInject(R.id.travelandapproval_addsupply_happendate_tv)
	TextView happendate_tv;// 费用发生时间
	@ViewInject(R.id.travelandapproval_addsupply_service_tv)
	TextView service_tv;// 服务商
	@ViewInject(R.id.travelandapproval_addsupply_receipt_edit)
	ClearEditText receipt_edit;// 发票号
	@ViewInject(R.id.travelandapproval_addsupply_ordernum_edit)
	ClearEditText ordernum_edit;// 订单号
	@ViewInject(R.id.travelandapproval_addsupply_pricenote_edit)
	EditText pricenote_edit;// 费用说明
	@ViewInject(R.id.travelandapproval_addsupply_travel_layout)
	LinearLayout travel_layout;// 行程信息
	@ViewInject(R.id.travelandapproval_addsupply_startcity_tv)
	TextView startcity_tv;
	@ViewInject(R.id.travelandapproval_addsupply_arrivecity_tv)
	TextView arrivecity_tv;
	@ViewInject(R.id.travelandapproval_addsupply_datestart_layout)
	LinearLayout datestart_layout;
	@ViewInject(R.id.travelandapproval_addsupply_datestart_content_tv)
	TextView datestart_content_tv;
	@ViewInject(R.id.travelandapproval_addsupply_datestart_week_tv)
	TextView datestart_week_tv;
	@ViewInject(R.id.travelandapproval_addsupply_dateend_layout)
	LinearLayout dateend_layout;
	@ViewInject(R.id.travelandapproval_addsupply_dateend_content_tv)
	TextView dateend_content_tv;
	@ViewInject(R.id.travelandapproval_addsupply_dateend_week_tv)
	TextView dateend_week_tv;
	@ViewInject(R.id.addsupply_days_tv)
	TextView days_tv;
	@ViewInject(R.id.travelandapproval_addsupply_travelnote_edit)
	EditText travelnote_edit;// 行程说明

	/**
	 * Each screen this activity starts uses its own code, and onActivityResult routes results by
	 * that code. Two pickers sharing a code would overwrite each other's fields.
	 */
	private static final int REQUEST_START_CITY = 101, REQUEST_ARRIVE_CITY = 102, REQUEST_START_DATE = 103,
			REQUEST_END_DATE = 104, REQUEST_HAPPEN_DATE = 105;
	/**
	 * Indexed by bllx minus one: "1" maps to 0, "2" to 1, "3" to 2. getBllxIndex and the dialog
	 * handler keep this mapping.
	 */
	private static final String[] BLLX_NAMES = {"补录费用", "补录行程", "补录费用和行程"};
	/**
	 * Parallel to BXLX_NAMES: the same index gives a code and its label, so the two arrays must
	 * stay in the same order.
	 */
	private static final String[] BXLX_CODES = {"99004", "99006"};
	private static final String[] BXLX_NAMES = {"差旅费用", "日常费用"};

	CommonBottomButtonsFragment bottomButtonsFragment = new CommonBottomButtonsFragment();
	/**
	 * One request instance lives as long as the screen. Dictionary picks and the detail load write
	 * into it over time, and doRequest overwrites the remaining fields on each send.
	 */
	TravelAndApprovalAddSupplyRequest request = new TravelAndApprovalAddSupplyRequest();
	/** The slip being edited (type 2), else null. */
	String fybldh;
	boolean isSetResult;
	/**
	 * When true, the expense-type row ignores clicks, so the type passed in the intent cannot
	 * change.
	 */
	boolean isBxlxFixed;
	/** 1 fee, 2 trip, 3 both. */
	String bllx = "1";
	String bxlx = BXLX_CODES[0];
	/**
	 * Sent as sfxybx "1" when true and "0" when false.
	 */
	boolean needReimburse = true;
	CityContent startCity, arriveCity;
	String dateStart, dateEnd, happenDate;

	@Override
	public void initWidget() {
		// Any value other than 2, or no extra at all, means a new slip.
		int type = getIntent().getIntExtra("type", 1);
		isSetResult = getIntent().getBooleanExtra("SETRESULT", false);
		String givenBxlx = getIntent().getStringExtra("BXLX");
		// A blank or missing BXLX keeps the default code and leaves the type dialog open for use.
		if (StringUtils.isNotBlank(givenBxlx)) {
			bxlx = givenBxlx;
			isBxlxFixed = true;
		}
		// If type is 2 but the fybldh extra is missing, fybldh stays null. The screen then acts as
		// "add": it uses the new-slip title and loads no detail.
		if (2 == type) {
			fybldh = getIntent().getStringExtra("fybldh");
		}
		topView.setTitle(fybldh == null ? "新增费用补录单" : "修改费用补录单");
		// The trip start, trip end and expense date all start as today. The trip therefore starts
		// one day long, with end equal to start.
		dateStart = VeDate.getStringDateShort();
		dateEnd = dateStart;
		happenDate = dateStart;
		refreshView();
		bxlx_tv.setOnClickListener(this);
		bllx_tv.setOnClickListener(this);
		needreimburse_layout.setOnClickListener(this);
		spendtype_tv.setOnClickListener(this);
		service_tv.setOnClickListener(this);
		happendate_tv.setOnClickListener(this);
		startcity_tv.setOnClickListener(this);
		arrivecity_tv.setOnClickListener(this);
		datestart_layout.setOnClickListener(this);
		dateend_layout.setOnClickListener(this);
		// The fragment is put in place before setBottom hands it the button config.
		getSupportFragmentManager().beginTransaction().replace(R.id.travelandapproval_addsupply_bottom_layout, bottomButtonsFragment).commit();
		setBottom();
		// Runs last, so fillData overwrites the defaults set above once the response arrives.
		if (fybldh != null) {
			doDetailRequest();
		}
	}

	/**
	 * Builds the save and submit buttons. One listener serves both, and each send is gated by
	 * checkInput.
	 */
	private void setBottom() {
		BottomPriceInfo bottomPriceInfo = new BottomPriceInfo();
		ArrayList<GroupButton.ButtonConfig> buttonConfigs = new ArrayList<GroupButton.ButtonConfig>();
		GroupButton.ButtonConfig save = new GroupButton.ButtonConfig("保存");
		save.setBackrecouscode(R.drawable.button_empty_yellow);
		save.setTextColor(R.drawable.button_empty_text);
		GroupButton.ButtonConfig submit = new GroupButton.ButtonConfig("提交");
		submit.setBackrecouscode(R.drawable.button_orange);
		buttonConfigs.add(save);
		buttonConfigs.add(submit);
		bottomPriceInfo.setButtons(buttonConfigs);
		bottomPriceInfo.setOscl(new GroupButton.OnItemsClickListener() {
			@Override
			public void onClick(View v, GroupButton.ButtonConfig config) {
				if (checkInput()) {
					// czlx 0 saves, 1 submits
					doRequest("提交".equals(config.getTitle()) ? "1" : "0");
				}
			}
		});
		bottomButtonsFragment.setBottomPriceInfo(bottomPriceInfo);
	}

	/** Shows the current choices; the fee and trip sections follow the kind of the slip. */
	private void refreshView() {
		// Any code other than "99006" is labelled 差旅费用, including codes that come back from the
		// server.
		SetViewUtils.setView(bxlx_tv, "99006".equals(bxlx) ? BXLX_NAMES[1] : BXLX_NAMES[0]);
		SetViewUtils.setView(bllx_tv, BLLX_NAMES[getBllxIndex()]);
		needreimburse_img.setImageResource(needReimburse ? R.mipmap.pay_way_check_sel : R.mipmap.pay_way_check_nor);
		// bllx "1" shows only the fee section, "2" only the trip section, and "3" both.
		SetViewUtils.setVisible(price_layout, !"2".equals(bllx));
		SetViewUtils.setVisible(travel_layout, !"1".equals(bllx));
		SetViewUtils.setView(happendate_tv, happenDate);
		SetViewUtils.setView(startcity_tv, startCity != null ? startCity.getCityName() : "");
		SetViewUtils.setView(arrivecity_tv, arriveCity != null ? arriveCity.getCityName() : "");
		SetViewUtils.setView(datestart_content_tv, VeDate.getFormatDatemonthandday("MM-dd", dateStart));
		SetViewUtils.setView(dateend_content_tv, VeDate.getFormatDatemonthandday("MM-dd", dateEnd));
		SetViewUtils.setView(datestart_week_tv, VeDate.getWeekz(dateStart));
		SetViewUtils.setView(dateend_week_tv, VeDate.getWeekz(dateEnd));
		// getDays is given the end date first. onActivityResult treats a negative result of this
		// same call as an end before the start.
		SetViewUtils.setView(days_tv, VeDate.getDays(dateEnd, dateStart) + "天");
	}

	/**
	 * Maps bllx to an index into BLLX_NAMES. For example, "3" gives 2, and "1" or any unknown
	 * value gives 0.
	 */
	private int getBllxIndex() {
		return "2".equals(bllx) ? 1 : "3".equals(bllx) ? 2 : 0;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.travelandapproval_addsupply_bxlx_tv:
				if (!isBxlxFixed) {
					// The dialog opens with the current type selected: index 1 for "99006",
					// otherwise 0.
					showChooseDialog("费用类型", BXLX_NAMES, "99006".equals(bxlx) ? 1 : 0, new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							// position indexes BXLX_CODES directly. This works because the dialog
							// lists BXLX_NAMES in the same order.
							bxlx = BXLX_CODES[position];
							refreshView();
						}
					});
				}
				break;
			case R.id.travelandapproval_addsupply_bllx_tv:
				showChooseDialog("补录类型", BLLX_NAMES, getBllxIndex(), new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						// Position 0 becomes "1", 1 becomes "2", and 2 becomes "3", which is the
						// inverse of getBllxIndex.
						bllx = String.valueOf(position + 1);
						refreshView();
					}
				});
				break;
			case R.id.travelandapproval_addsupply_needreimburse_layout:
				needReimburse = !needReimburse;
				refreshView();
				break;
			case R.id.travelandapproval_addsupply_spendtype_tv:
				// The choices come from ApprovalCache. The picked code is stored in request.xflx,
				// or in request.fws for the service provider below.
				showDataDialog("消费类型", ApprovalCache.getInstance().spendtypes, spendtype_tv, true);
				break;
			case R.id.travelandapproval_addsupply_service_tv:
				showDataDialog("服务商", ApprovalCache.getInstance().services, service_tv, false);
				break;
			case R.id.travelandapproval_addsupply_happendate_tv:
				// The expense date has no lower bound and today as its upper bound.
				startCalendar("费用发生时间", null, VeDate.getStringDateShort(), happenDate, REQUEST_HAPPEN_DATE);
				break;
			case R.id.travelandapproval_addsupply_startcity_tv:
				startCityList("行程出发地", startCity, REQUEST_START_CITY);
				break;
			case R.id.travelandapproval_addsupply_arrivecity_tv:
				startCityList("行程目的地", arriveCity, REQUEST_ARRIVE_CITY);
				break;
			case R.id.travelandapproval_addsupply_datestart_layout:
				// The trip start has no bounds. The trip end below uses the current start as its
				// minimum.
				startCalendar("行程日期", null, null, dateStart, REQUEST_START_DATE);
				break;
			case R.id.travelandapproval_addsupply_dateend_layout:
				startCalendar("行程日期", dateStart, null, dateEnd, REQUEST_END_DATE);
				break;
			default:
				break;
		}
	}

	/**
	 * Wraps the caller's listener so the caller's handler runs first and the dialog then closes.
	 * index sets which row starts selected.
	 */
	private void showChooseDialog(String title, String[] items, int index, final AdapterView.OnItemClickListener listener) {
		final CustomDialog dialog = new CustomDialog(this);
		dialog.setTitle(title);
		dialog.setType(1);
		dialog.setSingleItems(items, index, true, new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				listener.onItemClick(parent, view, position, id);
				dialog.dismiss();
			}
		});
		dialog.setCanceledOnTouchOutside(true);
		dialog.showDialogBottom();
	}

	/** A choice of a base-data dictionary; the code goes into the request (xflx or fws). */
	private void showDataDialog(String title, final List<TravelAndApprovalShijianinfos> datas, final TextView textView, final boolean isSpendType) {
		// With no cached dictionary, a "暂无…" toast is shown instead of an empty dialog.
		if (datas == null || datas.isEmpty()) {
			ToastUtils.Toast_default("暂无" + title);
			return;
		}
		String[] items = new String[datas.size()];
		// Falls back to row 0 when no code matches, for example before anything has been picked.
		// The loop does not stop at the first match, so with duplicate codes the last match is
		// selected.
		int index = 0;
		String chosen = isSpendType ? request.getXflx() : request.getFws();
		for (int i = 0; i < datas.size(); i++) {
			items[i] = datas.get(i).getSjmc();
			if (datas.get(i).getSjbh() != null && datas.get(i).getSjbh().equals(chosen)) {
				index = i;
			}
		}
		showChooseDialog(title, items, index, new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The label goes to the screen and the code goes to the request, so the shown name
				// and the sent code change together.
				SetViewUtils.setView(textView, datas.get(position).getSjmc());
				if (isSpendType) {
					request.setXflx(datas.get(position).getSjbh());
				} else {
					request.setFws(datas.get(position).getSjbh());
				}
			}
		});
	}

	private void startCalendar(String title, String minDate, String maxDate, String date, int requestCode) {
		Intent intent = new Intent(this, CalendarActivity.class);
		intent.putExtra("TITEL_VALUE", title);
		// A null bound is left out of the intent, not sent as null.
		if (minDate != null) {
			intent.putExtra("minDate", minDate);
		}
		if (maxDate != null) {
			intent.putExtra("maxDate", maxDate);
		}
		intent.putExtra("DATE", date);
		intent.putExtra("MODEL", 1);
		startActivityForResult(intent, requestCode);
	}

	private void startCityList(String title, CityContent current, int requestCode) {
		Intent intent = new Intent(this, CityListActivity.class);
		intent.putExtra("TOPVIEW_TITLE", title);
		intent.putExtra("MODEL", 2);
		// current may be null before any city is chosen.
		intent.putExtra("CURRENT_CITY", current);
		startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A null data Intent returns before refreshView, so a picker closed without a result
		// changes nothing.
		super.onActivityResult(requestCode, resultCode, data);
		if (data == null) {
			return;
		}
		switch (requestCode) {
			case REQUEST_START_CITY:
			case REQUEST_ARRIVE_CITY:
				CityContent city = (CityContent) data.getSerializableExtra("cityContent");
				// A result with a null city name is ignored, which keeps the earlier city.
				if (city != null && city.getCityName() != null) {
					if (requestCode == REQUEST_START_CITY) {
						startCity = city;
					} else {
						arriveCity = city;
					}
				}
				break;
			case REQUEST_START_DATE:
				String start = data.getStringExtra("CHOOSE_DATE");
				if (start != null) {
					dateStart = start;
					// the trip cannot end before it starts
					if (VeDate.getDays(dateEnd, dateStart) < 0) {
						dateEnd = dateStart;
					}
				}
				break;
			case REQUEST_END_DATE:
				// The end date is not compared with the start here. Only the minDate passed when
				// the calendar opened bounds it.
				if (data.getStringExtra("CHOOSE_DATE") != null) {
					dateEnd = data.getStringExtra("CHOOSE_DATE");
				}
				break;
			case REQUEST_HAPPEN_DATE:
				if (data.getStringExtra("CHOOSE_DATE") != null) {
					happenDate = data.getStringExtra("CHOOSE_DATE");
				}
				break;
			default:
				break;
		}
		// Runs for every request code that came back with data, including unknown ones.
		refreshView();
	}

	/**
	 * Checks only the sections the current kind sends and stops at the first problem. For example,
	 * bllx "3" with no spend type shows only 请选择消费类型. Service provider, invoice number, order
	 * number and notes are optional.
	 */
	private boolean checkInput() {
		String message = null;
		if (!"2".equals(bllx)) {
			if (StringUtils.isBlank(request.getXflx())) {
				message = "请选择消费类型";
			} else if (TextUtils.isEmpty(happenprice_edit.getTextTrim())) {
				message = "请填写费用发生金额";
			}
		}
		// The trip check runs only if the fee checks passed.
		if (message == null && !"1".equals(bllx)) {
			if (startCity == null || arriveCity == null) {
				message = "请选择行程出发地和目的地";
			}
		}
		if (message != null) {
			ToastUtils.Toast_default(message);
			return false;
		}
		return true;
	}

	/**
	 * Fills the request from the screen state and sends it. czlx "0" saves and "1" submits.
	 */
	private void doRequest(String czlx) {
		request.setCzlx(czlx);
		// Null in add mode, which marks a new slip rather than an edit.
		request.setBldh(fybldh);
		request.setBllx(bllx);
		request.setBxlx(bxlx);
		request.setSfxybx(needReimburse ? "1" : "0");
		// When no member is cached, blrid keeps whatever value the request already had.
		if (CacheLoginMemberInfo.getVipMember() != null) {
			request.setBlrid(CacheLoginMemberInfo.getVipMember().getClkid());
		}
		// Fields of a section the current kind does not use are sent as null. So after a switch
		// from "3" to "2", the fee values and the xflx/fws codes that were entered earlier are not
		// sent.
		boolean hasPrice = !"2".equals(bllx);
		request.setFyfsje(hasPrice ? happenprice_edit.getTextTrim() : null);
		request.setFyfssj(hasPrice ? happenDate : null);
		request.setFph(hasPrice ? receipt_edit.getTextTrim() : null);
		request.setDdbh(hasPrice ? ordernum_edit.getTextTrim() : null);
		request.setFysm(hasPrice ? pricenote_edit.getText().toString().trim() : null);
		if (!hasPrice) {
			request.setXflx(null);
			request.setFws(null);
		}
		boolean hasTravel = !"1".equals(bllx);
		request.setCfdid(hasTravel && startCity != null ? startCity.getCityCode() : null);
		request.setCfdmc(hasTravel && startCity != null ? startCity.getCityName() : null);
		request.setMddid(hasTravel && arriveCity != null ? arriveCity.getCityCode() : null);
		request.setMddmc(hasTravel && arriveCity != null ? arriveCity.getCityName() : null);
		request.setXcrqs(hasTravel ? dateStart : null);
		request.setXcrqz(hasTravel ? dateEnd : null);
		request.setXcsm(hasTravel ? travelnote_edit.getText().toString().trim() : null);
		new ProgressDialog(this, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).collectionCost(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String json) {
				TravelAndApprovalAddSupplyResponse response = PraseUtils.parseJson(json, TravelAndApprovalAddSupplyResponse.class);
				if (response.isSuccess()) {
					ToastUtils.Toast_default("保存成功！");
					// Prefers the number the server returns and falls back to the edited slip's
					// number. In add mode the fallback is null.
					String number = StringUtils.isNotBlank(response.getFybldh()) ? response.getFybldh() : fybldh;
					// When opened for a result, the slip number goes back to the caller. Otherwise
					// VeApplication is asked to remove the activity registered under that name,
					// and a new detail screen is started for this slip.
					if (isSetResult) {
						Intent intent = new Intent();
						intent.putExtra("fybldh", number);
						setResult(RESULT_OK, intent);
					} else {
						VeApplication.removeActivityByName("TravelAndApprovalNewSupplyDetailActivity");
						Intent intent = new Intent(TravelAndApprovalAddSupplyActivity.this, TravelAndApprovalNewSupplyDetailActivity.class);
						intent.putExtra("fybldh", number);
						startActivity(intent);
					}
					// The form closes only after a successful save. On an error reply it stays
					// open with its inputs.
					finish();
				} else {
					// Shows the server's rtp text when it has one, otherwise a generic failure
					// message.
					ToastUtils.Toast_default(StringUtils.isNotBlank(response.getRtp()) ? response.getRtp() : "保存失败！");
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				// After a network failure the form stays open, so the user can press save or
				// submit again.
				ToastUtils.Toast_default("网络异常，请重试！");
			}
		});
	}

	/** Loads the slip being edited and fills the form with it. */
	private void doDetailRequest() {
		// Loads the slip in fybldh and hands a successful reply to fillData.
		TravelAndApprovalSupplyDetailRequest detailRequest = new TravelAndApprovalSupplyDetailRequest();
		detailRequest.setFybldh(fybldh);
		new ProgressDialog(this, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).collectionCostDetail(detailRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String json) {
				TravelAndApprovalSupplyDetailResponse response = PraseUtils.parseJson(json, TravelAndApprovalSupplyDetailResponse.class);
				if (response.isSuccess()) {
					fillData(response);
				} else {
					// On an error reply the screen stays open with today's defaults and nothing
					// filled in.
					ToastUtils.Toast_default(response.getRtp());
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				// Unlike a failed save, a failed load closes the screen, so there is no form left
				// that would overwrite the slip.
				ToastUtils.Toast_default("网络异常，请重试！");
				finish();
			}
		});
	}

	/**
	 * Copies a loaded slip into the screen state, the request and the input views. Blank bllx,
	 * bxlx, dates and city names keep their defaults.
	 */
	private void fillData(TravelAndApprovalSupplyDetailResponse response) {
		if (StringUtils.isNotBlank(response.getBllx())) {
			bllx = response.getBllx();
		}
		if (StringUtils.isNotBlank(response.getBxlx())) {
			bxlx = response.getBxlx();
		}
		// Only an explicit "0" turns reimbursement off. A null or any other value leaves it on.
		needReimburse = !"0".equals(response.getSfxybx());
		request.setXflx(response.getXflx());
		SetViewUtils.setView(spendtype_tv, response.getXflxmc());
		request.setFws(response.getFws());
		SetViewUtils.setView(service_tv, response.getFwsmc());
		// These four values are copied only into the request, not into any view, so a save sends
		// them back as they were loaded.
		request.setCbzx(response.getCbzx());
		request.setXm(response.getXm());
		request.setSqdh(response.getSqdh());
		request.setFjjh(response.getFjjh());
		SetViewUtils.setView(happenprice_edit, response.getFyfsje());
		if (StringUtils.isNotBlank(response.getFyfssj())) {
			// Keeps at most the first 10 characters. For example, a 19-character value keeps its
			// first 10, and a value of 10 or fewer is kept whole.
			happenDate = response.getFyfssj().length() > 10 ? response.getFyfssj().substring(0, 10) : response.getFyfssj();
		}
		SetViewUtils.setView(receipt_edit, response.getFph());
		SetViewUtils.setView(ordernum_edit, response.getDdbh());
		SetViewUtils.setView(pricenote_edit, response.getFysm());
		// A city is rebuilt only when its name is present. Its code is copied as given and may be
		// null.
		if (StringUtils.isNotBlank(response.getCfdmc())) {
			startCity = new CityContent();
			startCity.setCityName(response.getCfdmc());
			startCity.setCityCode(response.getCfdid());
		}
		if (StringUtils.isNotBlank(response.getMddmc())) {
			arriveCity = new CityContent();
			arriveCity.setCityName(response.getMddmc());
			arriveCity.setCityCode(response.getMddid());
		}
		if (StringUtils.isNotBlank(response.getXcrqs())) {
			dateStart = response.getXcrqs();
		}
		if (StringUtils.isNotBlank(response.getXcrqz())) {
			dateEnd = response.getXcrqz();
		}
		SetViewUtils.setView(travelnote_edit, response.getXcsm());
		// Redraws last, so the kind, type, reimbursement flag, dates and cities set above all show
		// together.
		refreshView();
	}
}
