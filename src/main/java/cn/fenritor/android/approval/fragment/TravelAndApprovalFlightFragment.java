/*
 * Collects one traffic plan for a travel application and returns it to the host screen as a
 * TravelAndApprovalAddApplyTrafficinfos. onViewCreated reads the dates and cities, fills the form
 * from a plan being edited, and then either locks the form or wires up the pickers. The calendar
 * answers through onActivityResult under request code 101, while the city and class dialogs write
 * straight into the fields that getData reads later. Subclasses override only the five small hooks
 * (code index, kind, two titles, class items), so all the form logic is shared.
 */
package cn.fenritor.android.approval.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.TravelAndApprovalAddTrafficActivity;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTrafficinfos;
import cn.fenritor.android.approval.logic.TaveAndapprovalBaseDataLogic;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.CalendarActivity;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Form for one flight of a travel application: the date (within the trip's dates), the departure
 * and arrival cities (the application's cities), the flight number and cabin if known, the
 * budget and a note. The arguments hold SDATE, EDATE and CITYS, and, when the host edits a plan
 * (TAG 1), the plan as "jtlist"; with noEdit the plan is only shown. On save, getData builds the
 * traffic item and TravelAndApprovalAddTrafficActivity.doSubmit files it. The train form is the
 * same with its own kind, labels and seat classes.
 */
public class TravelAndApprovalFlightFragment extends BaseFragment implements View.OnClickListener {

	@ViewInject(R.id.travelandapproval_traffic_date_tv)
	TextView date_tv;
	@ViewInject(R.id.travelandapproval_traffic_date_arrow_img)
	ImageView date_arrow_img;
	@ViewInject(R.id.travelandapproval_traffic_startcity_tv)
	TextView startcity_tv;
	@ViewInject(R.id.travelandapproval_traffic_endcity_tv)
	TextView endcity_tv;
	@ViewInject(R.id.travelandapproval_traffic_number_title_tv)
	TextView number_title_tv;
	@ViewInject(R.id.travelandapproval_traffic_number_edit)
	ClearEditText number_edit;
	@ViewInject(R.id.travelandapproval_traffic_class_title_tv)
	TextView class_title_tv;
	@ViewInject(R.id.travelandapproval_traffic_class_tv)
	TextView class_tv;
	@ViewInject(R.id.travelandapproval_traffic_budget_edit)
	ClearEditText budget_edit;
	@ViewInject(R.id.travelandapproval_traffic_reason_edit)
	ClearEditText reason_edit;
	@ViewInject(R.id.travelandapproval_traffic_save_btn)
	SubmitButton save_btn;

	/**
	 * currentDate starts as startDate and is then replaced by the edited plan's cfrq or by the
	 * calendar's choice; getData sends it back as cfrq.
	 */
	String startDate, endDate, currentDate;
	/** The cities to choose from: the departure city of the application, then its destinations. */
	List<CityContent> citys = new ArrayList<CityContent>();
	/**
	 * These default to the first and last entries of citys, so with a single city both are the
	 * same city; they stay null when citys is empty, which checkSelectInfo then rejects.
	 */
	CityContent startCity, endCity;
	/** The plan being edited (TAG 1), else null. */
	TravelAndApprovalAddApplyTrafficinfos jtlist;
	/**
	 * Read only when TAG is 1, so a new plan is always editable.
	 */
	boolean noEdit;
	/** Index of the edited plan from the arguments, or -1. */
	public int position;

	/** Index of this kind in TaveAndapprovalBaseDataLogic's code tables. */
	int getCodeIndex() {
		// The save button passes 0 to doSubmit for index 0 and 1 for any other index, so the train
		// form (index 2) submits with 1.
		return 0;
	}

	/** Traffic kind sent as jtcplx: 1 flight, 2 train, 3 other. */
	String getJtcplx() {
		return "1";
	}

	String getNumberTitle() {
		return "航班号";
	}

	String getClassTitle() {
		return "舱位";
	}

	/**
	 * The picked label is stored in cw exactly as shown, so these strings are the values sent.
	 */
	String[] getClassItems() {
		return new String[]{"经济舱", "公务舱", "头等舱"};
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.travelandapproval_traffic_fragment, container, false);
		x.view().inject(this, view);
		return view;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The titles come from the hooks, so the same layout serves both the flight form and the
		// train form.
		SetViewUtils.setView(number_title_tv, getNumberTitle());
		SetViewUtils.setView(class_title_tv, getClassTitle());
		// TAG comes from the host activity's intent, while the plan, its position and the dates
		// come from this fragment's arguments.
		int tag = getActivity().getIntent().getIntExtra("TAG", 0);
		startDate = getArguments().getString("SDATE");
		endDate = getArguments().getString("EDATE");
		// The cached departure city goes first so that it becomes the default start, and the
		// destinations follow so that the last one becomes the default end. For example, start A
		// with CITYS [B, C] gives citys [A, B, C], a start of A and an end of C.
		if (ApprovalCache.getInstance().startCity != null) {
			citys.add(ApprovalCache.getInstance().startCity);
		}
		List<CityContent> argCitys = (List<CityContent>) getArguments().getSerializable("CITYS");
		if (argCitys != null) {
			citys.addAll(argCitys);
		}
		if (!citys.isEmpty()) {
			startCity = citys.get(0);
			endCity = citys.get(citys.size() - 1);
		}
		// This is set before setData so that an edited plan's own date overrides it.
		currentDate = startDate;
		if (1 == tag) {
			jtlist = (TravelAndApprovalAddApplyTrafficinfos) getArguments().getSerializable("jtlist");
			noEdit = getActivity().getIntent().getBooleanExtra("noEdit", false);
			position = getArguments().getInt("position", -1);
			// setData replaces the default cities with new objects built from the plan's names and
			// codes.
			setData();
		}
		refreshCityView();
		SetViewUtils.setView(date_tv, currentDate);
		// In read-only mode no listener is attached, so the date, cities and class cannot change
		// either.
		if (noEdit) {
			setReadOnly();
			return;
		}
		// A trip of one day leaves nothing to choose
		if (startDate != null && endDate != null && VeDate.getDays(endDate, startDate) >= 1) {
			date_tv.setOnClickListener(this);
		} else {
			// The hidden arrow signals that the date is fixed; currentDate stays as startDate or
			// as the plan's date.
			SetViewUtils.setVisible(date_arrow_img, false);
		}
		startcity_tv.setOnClickListener(this);
		endcity_tv.setOnClickListener(this);
		class_tv.setOnClickListener(this);
		save_btn.setOnClickListener(this);
	}

	private void setData() {
		if (jtlist == null) {
			return;
		}
		currentDate = jtlist.getCfrq();
		startCity = toCity(jtlist.getXccfd(), jtlist.getXccfdszm());
		endCity = toCity(jtlist.getXcddd(), jtlist.getXcdddszm());
		SetViewUtils.setView(number_edit, jtlist.getHbh());
		SetViewUtils.setView(class_tv, jtlist.getCw());
		SetViewUtils.setView(budget_edit, jtlist.getXxfyhj());
		SetViewUtils.setView(reason_edit, jtlist.getFysm());
		// The button text changes to show that saving replaces an existing plan.
		save_btn.setText("保存");
	}

	/**
	 * Only the name and the code are set, which is all that getData reads from a city.
	 */
	private CityContent toCity(String name, String code) {
		CityContent city = new CityContent();
		city.setCityName(name);
		city.setCityCode(code);
		return city;
	}

	/**
	 * The hints are cleared so that empty fields show blank instead of a prompt; class_tv needs no
	 * disabling because it never gets a listener in this mode.
	 */
	private void setReadOnly() {
		SetViewUtils.setVisible(save_btn, false);
		SetViewUtils.setVisible(date_arrow_img, false);
		number_edit.setHint("");
		reason_edit.setHint("");
		budget_edit.setHint("");
		number_edit.setEnabled(false);
		budget_edit.setEnabled(false);
		reason_edit.setEnabled(false);
	}

	private void refreshCityView() {
		SetViewUtils.setView(startcity_tv, startCity != null ? startCity.getCityName() : "");
		SetViewUtils.setView(endcity_tv, endCity != null ? endCity.getCityName() : "");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.travelandapproval_traffic_date_tv:
				// minDate and maxDate keep the choice within the trip; the chosen date comes back
				// to onActivityResult under 101.
				Intent intent = new Intent(getActivity(), CalendarActivity.class);
				intent.putExtra("TITEL_VALUE", "选择行程日期");
				intent.putExtra("minDate", startDate);
				intent.putExtra("maxDate", endDate);
				intent.putExtra("DATE", currentDate);
				intent.putExtra("MODEL", 1);
				startActivityForResult(intent, 101);
				break;
			case R.id.travelandapproval_traffic_startcity_tv:
				showCityDialog("选择出发城市", true);
				break;
			case R.id.travelandapproval_traffic_endcity_tv:
				showCityDialog("选择到达城市", false);
				break;
			case R.id.travelandapproval_traffic_class_tv:
				showClassDialog();
				break;
			case R.id.travelandapproval_traffic_save_btn:
				// The host is called only when the check passes, and the failing case shows a
				// toast.
				if (checkSelectInfo(true)) {
					((TravelAndApprovalAddTrafficActivity) getActivity()).doSubmit(getCodeIndex() == 0 ? 0 : 1);
				}
				break;
			default:
				break;
		}
	}

	private void showCityDialog(String title, final boolean isStart) {
		// With no cities the tap does nothing, since there is nothing to pick from.
		if (citys.isEmpty()) {
			return;
		}
		final CustomDialog dialog = new CustomDialog(getActivity());
		dialog.setTitle(title);
		dialog.setType(1);
		String[] items = new String[citys.size()];
		for (int i = 0; i < citys.size(); i++) {
			items[i] = citys.get(i).getCityName();
		}
		// The first item is always preselected, whatever city is currently set.
		dialog.setSingleItems(items, 0, true, new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (isStart) {
					// Start and end are picked independently from the same list, so both may end
					// up as the same city.
					startCity = citys.get(position);
				} else {
					endCity = citys.get(position);
				}
				refreshCityView();
				dialog.dismiss();
			}
		});
		dialog.setCanceledOnTouchOutside(true);
		dialog.showDialogBottom();
	}

	private void showClassDialog() {
		final String[] items = getClassItems();
		final CustomDialog dialog = new CustomDialog(getActivity());
		dialog.setTitle(getClassTitle());
		dialog.setType(1);
		dialog.setSingleItems(items, 0, true, new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// getData reads this text back, so the label shown is the value sent.
				SetViewUtils.setView(class_tv, items[position]);
				dialog.dismiss();
			}
		});
		dialog.setCanceledOnTouchOutside(true);
		dialog.showDialogBottom();
	}

	/**
	 * True when the departure and arrival cities and the budget are given; isToast says what is
	 * missing. The host also calls it quietly to learn whether anything was entered.
	 */
	public boolean checkSelectInfo(boolean isToast) {
		String message = null;
		// The cities are checked first, so when both the cities and the budget are missing only
		// the city message shows.
		if (startCity == null || endCity == null) {
			message = "请选择出发和到达城市";
		} else if (TextUtils.isEmpty(budget_edit.getTextTrim())) {
			message = "请填写费用预算";
		}
		if (message != null && isToast) {
			ToastUtils.Toast_default(message);
		}
		return message == null;
	}

	/**
	 * Each call builds a new object from the current fields. The edited plan's jtid is carried
	 * over so the result stands for that plan, and a new plan gets no jtid.
	 */
	public TravelAndApprovalAddApplyTrafficinfos getData() {
		TravelAndApprovalAddApplyTrafficinfos info = new TravelAndApprovalAddApplyTrafficinfos();
		if (jtlist != null) {
			info.setJtid(jtlist.getJtid());
		}
		info.setJtcplx(getJtcplx());
		// The name and the fylb code are both taken from TaveAndapprovalBaseDataLogic's tables at
		// this kind's index.
		info.setJtcplxmc(TaveAndapprovalBaseDataLogic.taveAndapprovaname[getCodeIndex()]);
		info.setFylb(TaveAndapprovalBaseDataLogic.taveAndapprovacode[getCodeIndex()]);
		info.setCfrq(currentDate);
		if (startCity != null) {
			info.setXccfd(startCity.getCityName());
			info.setXccfdszm(startCity.getCityCode());
		}
		if (endCity != null) {
			info.setXcddd(endCity.getCityName());
			info.setXcdddszm(endCity.getCityCode());
		}
		info.setHbh(number_edit.getTextTrim());
		info.setCw(class_tv.getText().toString());
		info.setXxfyhj(budget_edit.getTextTrim());
		info.setFysm(reason_edit.getTextTrim());
		// The traveller's name and id come from ApprovalCache, not from this form.
		info.setCxrxm(ApprovalCache.getInstance().cxrStr);
		info.setCxrid(ApprovalCache.getInstance().cxridStr);
		info.setCzlx("1");
		return info;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// data is null when the calendar closes without a choice, and the current date is then
		// kept; resultCode is not checked.
		if (requestCode == 101 && data != null) {
			currentDate = data.getStringExtra("CHOOSE_DATE");
			SetViewUtils.setView(date_tv, currentDate);
		}
	}
}
