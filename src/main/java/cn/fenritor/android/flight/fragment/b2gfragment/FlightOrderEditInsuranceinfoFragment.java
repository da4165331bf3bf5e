/*
 * Drives the insurance block of the flight order edit screen. onViewCreated uses the app travel
 * type, the B2G backend switch and cached counts to fix whether insurance shows and which copy
 * counts can be picked, and initInsuranceInfoList turns that range into the count list. The host
 * then calls setInterFace, refreshViewShow with the insurance query response, and
 * refreshContactsSize when passengers change. The last two lead into
 * refreshChoooseedInsuranceViewShow, which redraws the name and price line and reports price and
 * count through the order edit interface. Two bottom dialogs let the user change the product and
 * the copy count.
 */
package cn.fenritor.android.flight.fragment.b2gfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.activity.FlightTicketOrderEditActivity;
import cn.fenritor.android.flight.adapter.b2gadapter.FlightOrderEditInsuranceAdapter;
import cn.fenritor.android.flight.adapter.b2gadapter.FlightOrderEditInsuranceCountAdapter;
import cn.fenritor.android.flight.entity.b2gentity.FlightQueryInsuranceInfo;
import cn.fenritor.android.flight.entity.commonentity.InsuranceCountInfo;
import cn.fenritor.android.flight.inter.FlightTicketOrderEditInterface;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.response.b2gresponse.FlightQueryInsuranceResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class FlightOrderEditInsuranceinfoFragment extends BaseFragment implements
		View.OnClickListener {

	@ViewInject(R.id.chooseinsurance_lineral)
	LinearLayout chooseinsurance_lineral;
	@ViewInject(R.id.service_explain_img)
	ImageView service_explain_img;
	@ViewInject(R.id.chooseinsurance_explain)
	ImageView chooseinsurance_explain;

	@ViewInject(R.id.insurance_count_lineeral)
	LinearLayout insurance_count_lineeral;
	@ViewInject(R.id.hkgsinsurancename)
	TextView hkgsinsurancename;
	@ViewInject(R.id.insurance_count)
	TextView insurance_count;
	@ViewInject(R.id.flight_service_price)
	TextView flight_service_price;
	@ViewInject(R.id.insurance_lineral)
	LinearLayout insurance_lineral;
	@ViewInject(R.id.given_insurance_lineral)
	LinearLayout given_insurance_lineral;
	@ViewInject(R.id.giveinsurance_tv)
	TextView giveinsurance_tv;
	@ViewInject(R.id.insurance_arrowxmore_img)
	ImageView insurance_arrowxmore_img;

	/**
	 * Gates display and pricing: when false, setInsuranceViewShow keeps the block hidden and the
	 * price reported to the host is 0.0.
	 */
	private boolean iscanshow = true;

	/**
	 * Set only in the B2G gifted case (type 2); public so the host can read it.
	 */
	public boolean isGivenInsurance;

	/**
	 * Product whose name and price are shown; chosen by refreshViewShow (idv "1", else first item)
	 * or by confirming the product dialog.
	 */
	public FlightQueryInsuranceInfo currentinsurance;

	private FlightQueryInsuranceResponse insuranceResponse;

	private FlightOrderEditInsuranceAdapter editInsuranceAdapter;

	private FlightOrderEditInsuranceCountAdapter insurancecountAdapter;
	private int contactsize;

	/**
	 * When true, round trips do not double the displayed price in
	 * refreshChoooseedInsuranceViewShow.
	 */
	private boolean notaddbackinsurance;
	/**
	 * Together with the min and max below, bounds the count list; min 1, max 2, current 1 gives
	 * entries 1 and 2 with 1 chosen.
	 */
	private int currentinsurancecount;
	private int maxinsurancecount;
	private int mininsurancecount;
	private int insurancetype;// 1 份数不可修改，2 赠送保险，3 可选择份数
	/**
	 * Only used for the gifted-insurance banner text.
	 */
	private int giveinsurancecount;

	/**
	 * One entry per count from min to max inclusive; the count dialog adapter and its confirm loop
	 * share this list, so a tapped choice persists between openings.
	 */
	private List<InsuranceCountInfo> insuranceinfolist;

	private FlightTicketOrderEditInterface ordereditinter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = null;
		view = inflater.inflate(R.layout.flightordereditinsuranceinfofragment,
				container, false);

		// Binds the @ViewInject fields; onViewCreated relies on them being filled.
		x.view().inject(this, view); // 注入view和事件

		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		notaddbackinsurance = FlightCommonLogic.notaddbackinsurance();
		String appTravelType = VeApplication.getAppTravelType();
		// B2C reads counts from the activity's writeHbareaFragment through getters, always makes
		// the count row clickable and caps the range at 2.
		if ("B2C".equals(appTravelType)) {
			int currentInsuranceCount = ((FlightTicketOrderEditActivity) getActivity()).writeHbareaFragment
					.getCurrentInsuranceCount();
			int minInsuranceCount = ((FlightTicketOrderEditActivity) getActivity()).writeHbareaFragment
					.getMinInsuranceCount();
			currentinsurancecount = currentInsuranceCount;
			mininsurancecount = minInsuranceCount;
			insurance_count_lineeral.setClickable(true);
			insurance_count_lineeral
					.setOnClickListener(FlightOrderEditInsuranceinfoFragment.this);
			maxinsurancecount = 2;
			iscanshow = true;
		} else if ("B2G".equals(appTravelType)) {
			if ("1".equals(CacheB2GData.insuranceisopen)) {// 后台开关为打开状态
				int cabininsurancecount = ((FlightTicketOrderEditActivity) getActivity()).writeHbareaFragment.minInsuranceCount;// 当前舱位的最低保险数量
				int cabincurrentinsurancecount = ((FlightTicketOrderEditActivity) getActivity()).writeHbareaFragment.currentInsuranceCount;// 订单保险的数量
				// A non-zero cabin minimum takes precedence over the cached insurance type; the
				// range starts at that minimum and the count row gets no click listener here.
				if (cabininsurancecount != 0) {
					iscanshow = true;
					mininsurancecount = cabininsurancecount;
					currentinsurancecount = cabincurrentinsurancecount;
					maxinsurancecount = 2;
				} else {
					// Cached type and count decide the mode: type 1 fixes the count and hides the
					// arrow, type 2 shows the gifted banner instead of the block, type 3 lets the
					// count row open the count dialog.
					insurancetype = CacheB2GData.insurancetype;
					int insurance = CacheB2GData.insurancecount;
					mininsurancecount = 0;
					maxinsurancecount = 2;
					currentinsurancecount = insurance;// 订单保险的数目
					if (insurancetype == 1) {
						insurance_count_lineeral.setClickable(false);
						insurance_arrowxmore_img.setVisibility(View.GONE);
						// A fixed count of zero means nothing to sell, so the block is hidden.
						if (currentinsurancecount == 0) {
							iscanshow = false;
							setInsuranceViewShow(false);
						}
					} else if (insurancetype == 2) {
						insurance_count_lineeral.setClickable(false);
						insurance_arrowxmore_img.setVisibility(View.GONE);
						isGivenInsurance = true;
						giveinsurancecount = insurance;
						SetViewUtils.setView(giveinsurance_tv,
								"已经为您赠送" + giveinsurancecount + "份保险");
						// iscanshow is cleared before setInsuranceViewShow, so the call always
						// hides the block.
						iscanshow = false;
						setInsuranceViewShow(false);
						given_insurance_lineral.setVisibility(View.VISIBLE);
					} else if (insurancetype == 3) {
						insurance_count_lineeral.setClickable(true);
						insurance_count_lineeral
								.setOnClickListener(FlightOrderEditInsuranceinfoFragment.this);
					}
				}

			} else {// 后台开关为关闭状态
				// With the switch closed the count is zero and the block stays hidden.
				mininsurancecount = 0;
				currentinsurancecount = 0;
				maxinsurancecount = 2;
				iscanshow = false;
				setInsuranceViewShow(false);
			}

		}
		// Must run after the range is set; min 0, max 2, current 1 yields entries 0, 1, 2 with 1
		// chosen.
		initInsuranceInfoList();
		chooseinsurance_lineral.setOnClickListener(this);
		chooseinsurance_explain.setOnClickListener(this);
		service_explain_img.setOnClickListener(this);
		super.onViewCreated(view, savedInstanceState);
	}

	private void initTestInsuranceData() {
	}

	/**
	 * If currentinsurancecount lies outside min..max, no entry starts chosen; if min exceeds max
	 * the list is empty.
	 */
	private void initInsuranceInfoList() {
		insuranceinfolist = new ArrayList<InsuranceCountInfo>();
		for (int i = mininsurancecount; i <= maxinsurancecount; i++) {
			InsuranceCountInfo countInfo = new InsuranceCountInfo();
			countInfo.setCount(i);
			if (i == currentinsurancecount) {
				countInfo.setIschoosed(true);
			}
			insuranceinfolist.add(countInfo);
		}
		insurancecountAdapter = new FlightOrderEditInsuranceCountAdapter(
				getActivity(), insuranceinfolist);
	}

	/**
	 * When showable and given a response, marks every item with idv "1" as chosen, the last such
	 * item becoming currentinsurance, and builds the product dialog adapter over the same item
	 * list.
	 */
	public void refreshViewShow(
			FlightQueryInsuranceResponse insuranceResponse) {
		if (iscanshow && insuranceResponse != null) {
			this.insuranceResponse = insuranceResponse;
			List<FlightQueryInsuranceInfo> ines = insuranceResponse.getIns();
			if (ines != null && ines.size() > 0) {
				for (int i = 0; i < ines.size(); i++) {
					FlightQueryInsuranceInfo flightQueryInsuranceInfo = ines
							.get(i);
					String idv = flightQueryInsuranceInfo.getIdv();
					if ("1".equals(idv)) {
						flightQueryInsuranceInfo.setIschoose(true);
						currentinsurance = flightQueryInsuranceInfo;
					}
				}
				// currentinsurance keeps any earlier value unless an idv "1" item replaced it, so
				// the first-item fallback applies only when nothing was set.
				if (currentinsurance == null) {
					FlightQueryInsuranceInfo flightQueryInsuranceInfo = ines
							.get(0);
					flightQueryInsuranceInfo.setIschoose(true);
					currentinsurance = flightQueryInsuranceInfo;
				}
				refreshChoooseedInsuranceViewShow();
			}
			editInsuranceAdapter = new FlightOrderEditInsuranceAdapter(
					getActivity(), ines);
		} else {
			// Hidden insurance or no response reports a zero price, so only the count reaches the
			// host.
			ordereditinter.refreshInsurancePriceAndCount(0.0,
					currentinsurancecount);
		}

	}

	@Override
	public void onClick(View v) {
		// insurance_count_lineeral only receives this listener in B2C and in B2G type 3.
		switch (v.getId()) {
		case R.id.chooseinsurance_lineral:
			showInsuranceInfoDialog();
			break;
		case R.id.chooseinsurance_explain:
			final CustomDialog customDialog = new CustomDialog(getActivity());
			customDialog.setTitle("保险提示");
			// Without a chosen product the tip dialog opens with just its title.
			if (currentinsurance != null) {
				customDialog.setMessage(currentinsurance.getIdp());
			}
			customDialog.setRightButton("确定", new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					customDialog.dismiss();
				}
			});
			customDialog.setCanceledOnTouchOutside(true);
			customDialog.showDialog();
			break;
		case R.id.insurance_count_lineeral:
			showInsuranceCountDialog();
			break;
		default:
			break;
		}
	}

	/**
	 * Item taps only move the chosen flag in insuranceinfolist; confirm copies the flagged count
	 * into currentinsurancecount and redraws, while cancel keeps the moved flag but leaves the
	 * count as it was.
	 */
	private void showInsuranceCountDialog() {
		final CustomDialog customDialog = new CustomDialog(getActivity());
		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.flight_search_cabinchoose_dialog, null);
		TextView canclebutton = (TextView) view
				.findViewById(R.id.flightsearch_cabinlist_canclebutton);
		TextView verifybutton = (TextView) view
				.findViewById(R.id.flightsearch_cabinlist_verifybutton);
		ListView cabinlist_lv = (ListView) view
				.findViewById(R.id.flightsearch_cabinlist_lv);
		SetViewUtils.setView(
				((TextView) view.findViewById(R.id.dialog_titlename)), "选择保险份数");
		cabinlist_lv.setAdapter(insurancecountAdapter);
		cabinlist_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Clears every flag so exactly one stays chosen; arg2 is the list position, which
				// indexes insuranceinfolist because the adapter was built from it.
				for (int i = 0; i < insuranceinfolist.size(); i++) {
					InsuranceCountInfo insuranceCountInfo = insuranceinfolist
							.get(i);
					if (insuranceCountInfo.isIschoosed()) {
						insuranceCountInfo.setIschoosed(false);
					}
				}
				insuranceinfolist.get(arg2).setIschoosed(true);
				insurancecountAdapter.notifyDataSetChanged();
			}

		});

		canclebutton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				customDialog.dismiss();
			}
		});

		verifybutton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// With one flag set, the loop picks that entry's count.
				for (int i = 0; i < insuranceinfolist.size(); i++) {
					InsuranceCountInfo insuranceCountInfo = insuranceinfolist
							.get(i);
					if (insuranceCountInfo.isIschoosed()) {
						currentinsurancecount = insuranceCountInfo.getCount();
					}
				}
				customDialog.dismiss();
				refreshChoooseedInsuranceViewShow();
			}
		});

		customDialog.setType(1);
		customDialog.setCanceledOnTouchOutside(true);
		customDialog.setContentView(view);
		customDialog.showDialogBottom();
	}

	/**
	 * Same dialog layout as the count picker, listing products through editInsuranceAdapter; taps
	 * move ischoose across the response's items and confirm makes the flagged one
	 * currentinsurance.
	 */
	private void showInsuranceInfoDialog() {
		final CustomDialog customDialog = new CustomDialog(getActivity());
		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.flight_search_cabinchoose_dialog, null);
		TextView canclebutton = (TextView) view
				.findViewById(R.id.flightsearch_cabinlist_canclebutton);
		TextView verifybutton = (TextView) view
				.findViewById(R.id.flightsearch_cabinlist_verifybutton);
		ListView cabinlist_lv = (ListView) view
				.findViewById(R.id.flightsearch_cabinlist_lv);
		SetViewUtils.setView(
				((TextView) view.findViewById(R.id.dialog_titlename)), "选择保险信息");
		cabinlist_lv.setAdapter(editInsuranceAdapter);
		cabinlist_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				List<FlightQueryInsuranceInfo> ines = insuranceResponse
						.getIns();
				for (int i = 0; i < ines.size(); i++) {
					FlightQueryInsuranceInfo flightQueryInsuranceInfo2 = ines
							.get(i);
					if (flightQueryInsuranceInfo2.isIschoose()) {
						flightQueryInsuranceInfo2.setIschoose(false);
					}
				}
				ines.get(arg2).setIschoose(true);
				editInsuranceAdapter.notifyDataSetChanged();
			}

		});

		canclebutton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				customDialog.dismiss();
			}
		});

		verifybutton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// If no response has arrived, the loop is skipped and currentinsurance stays as it
				// was.
				List<FlightQueryInsuranceInfo> ines = insuranceResponse == null ? null
						: insuranceResponse.getIns();
				for (int i = 0; ines != null && i < ines.size(); i++) {
					if (ines.get(i).isIschoose()) {
						currentinsurance = ines.get(i);
					}
				}
				refreshChoooseedInsuranceViewShow();
				customDialog.dismiss();
			}
		});

		customDialog.setType(1);
		customDialog.setCanceledOnTouchOutside(true);
		customDialog.setContentView(view);
		customDialog.showDialogBottom();
	}

	/**
	 * The displayed price is the per-copy price getJsj, doubled for round trips unless
	 * notaddbackinsurance is set; for example 20 on a round trip shows 40 with the passenger count
	 * and copies.
	 */
	protected void refreshChoooseedInsuranceViewShow() {
		if (currentinsurance != null) {
			SetViewUtils.setView(hkgsinsurancename, currentinsurance.getInm());
			double stp = currentinsurance.getJsj();
			if (CacheFlightCommonData.flighttravle_type == 2
					&& !notaddbackinsurance) {
				stp = Arith.mul(stp, 2.0);
			}
			// One-way shows the plain price; other trip types prefix it with the full-journey
			// mark.
			if (CacheFlightCommonData.flighttravle_type == 1) {
				SetViewUtils.setView(insurance_count,
						"¥" + FormatUtils.formatPrice(stp) + "/x" + contactsize
								+ "人x" + currentinsurancecount + "份");
				
			} else {
				SetViewUtils.setView(insurance_count,
						"(全程)¥" + FormatUtils.formatPrice(stp) + "/x"
								+ contactsize + "人x" + currentinsurancecount
								+ "份");
				
			}
			// The host receives the undoubled getJsj value, or 0.0 when insurance is not shown,
			// together with the current count.
			if (iscanshow) {
				ordereditinter.refreshInsurancePriceAndCount(
						currentinsurance.getJsj(), currentinsurancecount);
			} else {
				ordereditinter.refreshInsurancePriceAndCount(0.0,
						currentinsurancecount);
			}

		}
		// Runs even when no product is chosen yet.
		refreshServiceViewShow();
	}

	private void refreshServiceViewShow() {
		if (CacheFlightCommonData.flighttravle_type == 1) {

		}
	}

	/**
	 * A null or empty passenger list counts as 0 people before the price line is redrawn.
	 */
	public void refreshContactsSize(List<Contact> contact) {
		if (contact == null || contact.size() == 0) {
			contactsize = 0;
		} else {
			contactsize = contact.size();
		}
		refreshChoooseedInsuranceViewShow();
	}

	/**
	 * Must be called before refreshViewShow or any redraw with a chosen product, since those call
	 * this interface.
	 */
	public void setInterFace(FlightTicketOrderEditInterface ordereditinter) {
		this.ordereditinter = ordereditinter;
	}

	/**
	 * Showing requires both isShow and iscanshow, so once iscanshow is false the block stays
	 * hidden whatever isShow is.
	 */
	public void setInsuranceViewShow(boolean isShow) {
		if (isShow && iscanshow) {
			insurance_lineral.setVisibility(View.VISIBLE);
		} else {
			insurance_lineral.setVisibility(View.GONE);
		}
		refreshServiceViewShow();
	}

}
