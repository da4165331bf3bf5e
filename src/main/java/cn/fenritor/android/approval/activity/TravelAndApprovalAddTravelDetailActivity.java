/*
 * Collects one day of a travel plan, split into traffic, lodging, treat and other costs, and
 * writes it into the shared ApprovalCache list, which the calling screen gets back with result
 * code 105. initWidget reads the launch extras and packs them into one Bundle for four category
 * fragments. It adds all four to one container and shows the first, and the tab rows then switch
 * which fragment is visible. Both save buttons run checkEdit, which gathers each fragment's list
 * into fydx, and then assembleDatas, which totals them into a new entry dated with the shown date.
 * Save returns the cached list and finishes, while save-and-add stays open and moves the date
 * forward a day.
 */
package cn.fenritor.android.approval.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.entity.TravalAndApprovalAddApplyPriceTypeModel;
import cn.fenritor.android.approval.entity.TravalandApprovalApplyTravelinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyLiveinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyOtherinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTrafficinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTravelinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTreatinfos;
import cn.fenritor.android.approval.fragment.TravelAndApprovalUnderLiveFragment;
import cn.fenritor.android.approval.fragment.TravelAndApprovalUnderOtherFragment;
import cn.fenritor.android.approval.fragment.TravelAndApprovalUnderTrafficFragment;
import cn.fenritor.android.approval.fragment.TravelAndApprovalUnderTreatFragment;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.utils.CalendarActivity;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.gzby.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * Screen that edits one travel-plan day. It listens to its own clicks, so onClick dispatches by
 * view id for the date text, the four tab rows and the two save buttons.
 */
@ContentView(R.layout.travelandapproval_underdetail_fragment)
public class TravelAndApprovalAddTravelDetailActivity extends BaseActivity implements View.OnClickListener {
	@ViewInject(R.id.travelandapproval_underdetail_topview)
	TopView topview;
	@ViewInject(R.id.travelandapproval_underdetail_date_tv)
	TextView date_tv;
	@ViewInject(R.id.travelandapproval_underdetail_traffic_img)
	ImageView traffic_img;
	@ViewInject(R.id.travelandapproval_underdetail_hotel_img)
	ImageView hotel_img;
	@ViewInject(R.id.travelandapproval_underdetail_treat_img)
	ImageView treat_img;
	@ViewInject(R.id.travelandapproval_underdetail_other_img)
	ImageView other_img;
	@ViewInject(R.id.travelandapproval_underdetail_layout)
	LinearLayout under_layout;
	@ViewInject(R.id.travelandapproval_addpricedetail_saveandadd_btn)
	SubmitButton saveandadd_btn;
	@ViewInject(R.id.travelandapproval_addpricedetail_save_btn)
	SubmitButton save_btn;
	/**
	 * The tab rows and their labels are looked up by hand in initWidget; refreshFragmentShow
	 * recolours the labels to mark the current tab.
	 */
	private LinearLayout traffic_layout;
	private LinearLayout live_layout;
	private LinearLayout treat_layout;
	private LinearLayout other_layout;
	private TextView traffic_tv;
	private TextView live_tv;
	private TextView treat_tv;
	private TextView other_tv;
	/**
	 * Read only when the screen is opened with isDetail and without isEdit; it supplies the start
	 * date and, in setPassData's detail branches, the category lists.
	 */
	TravalandApprovalApplyTravelinfos detailXcdx;
	/**
	 * Cost model read from the intent when isDetail is false; in edit mode its non-null category
	 * lists are handed to the fragments as starting data.
	 */
	TravalAndApprovalAddApplyPriceTypeModel editFydx;
	public TravelAndApprovalUnderTrafficFragment trafficFragment = new TravelAndApprovalUnderTrafficFragment();
	public TravelAndApprovalUnderLiveFragment liveFragment = new TravelAndApprovalUnderLiveFragment();
	TravelAndApprovalUnderTreatFragment treatFragment =  new TravelAndApprovalUnderTreatFragment();
	TravelAndApprovalUnderOtherFragment otherFragment = new TravelAndApprovalUnderOtherFragment();
	/**
	 * Filled by setPassData in the order traffic, live, treat, other, which must match the tab ids
	 * 0 to 3 used by refreshFragmentShow.
	 */
	List<Fragment> fragments = new ArrayList<Fragment>();
	/**
	 * Launch flags from the intent. isEdit picks the title and makes assembleDatas replace an
	 * entry at the cache's detailPosition instead of appending one.
	 */
	boolean isDetail;
	boolean isEdit;
	/**
	 * Entries added by this screen in add mode; onBackPressed asks for confirmation only while
	 * this list is empty.
	 */
	List<TravelAndApprovalAddApplyTravelinfos> xcjh;
	/**
	 * Replaced by each passing checkEdit, it holds the fragment lists that assembleDatas totals.
	 */
	TravalAndApprovalAddApplyPriceTypeModel fydx;
	String travelDate;
	/**
	 * dateStart is the shown date and is also given to the fragments; dateEnd bounds the calendar
	 * and may be null, in which case no maxDate is sent.
	 */
	String dateStart;
	String dateEnd;
	CityContent startCity;
	List<CityContent> endCitys;
	ArrayList<Contact> contacts;

	@Override
	public void initWidget() {
		traffic_tv = (TextView) findViewById(R.id.travelandapproval_underdetail_traffic_tv);
		live_tv = (TextView) findViewById(R.id.travelandapproval_underdetail_hotel_tv);
		treat_tv =  (TextView) findViewById(R.id.travelandapproval_underdetail_treat_tv);
		other_tv = (TextView) findViewById(R.id.travelandapproval_underdetail_other_tv);
		traffic_layout = (LinearLayout) findViewById(R.id.travelandapproval_underdetail_traffic_layout);
		live_layout = (LinearLayout) findViewById(R.id.travelandapproval_underdetail_hotel_layout);
		treat_layout = (LinearLayout) findViewById(R.id.travelandapproval_underdetail_treat_layout);
		other_layout = (LinearLayout) findViewById(R.id.travelandapproval_underdetail_other_layout);
		// initJumpData must run before the title is set and before setPassData, since both use the
		// flags and values it reads.
		initJumpData();
		if (isEdit) {
			topview.setTitle("修改行程计划");
		}else {
			topview.setTitle("添加行程计划");
		}
		xcjh = new ArrayList<TravelAndApprovalAddApplyTravelinfos>();
		fydx = new TravalAndApprovalAddApplyPriceTypeModel();
		setPassData();
		// setPassData has already committed a transaction adding all four fragments; this second
		// transaction hides all but traffic, so the screen opens on the traffic tab.
		refreshFragmentShow(0);
		date_tv.setOnClickListener(this);
		traffic_layout.setOnClickListener(this);
		live_layout.setOnClickListener(this);
		treat_layout.setOnClickListener(this);
		other_layout.setOnClickListener(this);
		saveandadd_btn.setOnClickListener(this);
		save_btn.setOnClickListener(this);
	}
	/**
	 * 给fragment传值
	 */
	private void setPassData(){
		// The same Bundle is set on all four fragments, so each sees the same keys. A fresh add
		// sends only the dates, start city, end cities and contacts.
		Bundle bundle=new Bundle();
		bundle.putString("dateStart", dateStart);
		bundle.putString("dateEnd", dateEnd);
		bundle.putSerializable("startCity", startCity);
		bundle.putSerializable("endCity", (Serializable)endCitys);
		bundle.putSerializable("contacts", contacts);
		// Category lists go in only for an edit that has a model. Each non-null category sets
		// isEdit true, and with isDetail the list is taken from detailXcdx instead of editFydx.
		if (isEdit && editFydx != null) {
			if (editFydx.getJtxcjh() != null) {
				bundle.putBoolean("isEdit", true);
				if (isDetail) {
					bundle.putBoolean("isDetail", isDetail);
					bundle.putSerializable("jtxcjh", (Serializable)detailXcdx.getJtxcjh());
				}else{
				bundle.putSerializable("jtxcjh", (Serializable)editFydx.getJtxcjh());
				}
			}
			if (editFydx.getZsxcjh() != null) {
				if (isDetail) {
					bundle.putBoolean("isDetail", isDetail);
					bundle.putSerializable("zsxcjh", (Serializable)detailXcdx.getZsxcjh());
				}else{
				bundle.putSerializable("zsxcjh", (Serializable)editFydx.getZsxcjh());
				}
				bundle.putBoolean("isEdit", true);
			}
			// The treat list is stored under the key zdxcjh.
			if (editFydx.getZdfjh() != null) {
				if (isDetail) {
					bundle.putBoolean("isDetail", isDetail);
					bundle.putSerializable("zdxcjh", (Serializable)detailXcdx.getZdfjh());
				}else{
				bundle.putSerializable("zdxcjh", (Serializable)editFydx.getZdfjh());
				}
				bundle.putBoolean("isEdit", true);
			}
			if (editFydx.getQtxcjh() != null) {
				if (isDetail) {
					bundle.putBoolean("isDetail", isDetail);
					bundle.putSerializable("qtxcjh", (Serializable)detailXcdx.getQtxcjh());
				}else{
				bundle.putSerializable("qtxcjh", (Serializable)editFydx.getQtxcjh());
				}
				bundle.putBoolean("isEdit", true);
			}
		}
		trafficFragment.setArguments(bundle);
		liveFragment.setArguments(bundle);
		treatFragment.setArguments(bundle);
		otherFragment.setArguments(bundle);
		fragments.add(trafficFragment);
		fragments.add(liveFragment);
		fragments.add(treatFragment);
		fragments.add(otherFragment);
		// All four fragments share one container; which one is visible is decided later by show
		// and hide, not by replace.
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		for (Fragment fragmemt : fragments) {
			transaction.add(R.id.travelandapproval_underdetail_layout, fragmemt);
		}
		transaction.commit();
	}
	/**
	 * 读取跳转传入的数据
	 */
	private void initJumpData() {
		// Missing flags default to false, so a plain launch is add mode and takes its values from
		// the else branch.
		isDetail = getIntent().getBooleanExtra("isDetail", false);
		isEdit = getIntent().getBooleanExtra("isEdit", false);
		// With isDetail and isEdit both true, only the flags are read, so dateStart stays null and
		// the date text is empty.
		if (isDetail) {
			if (!isEdit) {
				detailXcdx = (TravalandApprovalApplyTravelinfos) getIntent().getSerializableExtra("detailInfos");
				dateStart = detailXcdx.getXcrq();
			}
		}else{
			editFydx = (TravalAndApprovalAddApplyPriceTypeModel) getIntent().getSerializableExtra("detailInfos");
			dateStart = getIntent().getStringExtra("dateStart");
			dateEnd = getIntent().getStringExtra("dateEnd");
			startCity = (CityContent) getIntent().getSerializableExtra("startCity");
			endCitys = (List<CityContent>) getIntent().getSerializableExtra("endCity");
			contacts = (ArrayList<Contact>) getIntent().getSerializableExtra("contacts");
		}
		date_tv.setText(dateStart);
	}
	
	/**
	 *  刷新fragment
	 */
	private void refreshFragmentShow(int id) {
		// Highlights the chosen tab's icon and label colour and greys the other three. An id
		// outside 0 to 3 changes no tab and hides every fragment.
		if (id == 0) {
			traffic_img.setImageResource(R.mipmap.approval_select_traffic);
			hotel_img.setImageResource(R.mipmap.approval_unselect_hotel);
			treat_img.setImageResource(R.mipmap.approval_unselect_tea);
			other_img.setImageResource(R.mipmap.approval_unselect_other);
			traffic_tv.setTextColor(getResources().getColor(R.color.topview_bg));
			live_tv.setTextColor(getResources().getColor(R.color.toolbutton_textcolor));
			treat_tv.setTextColor(getResources().getColor(R.color.toolbutton_textcolor));
			other_tv.setTextColor(getResources().getColor(R.color.toolbutton_textcolor));
		}else if(id == 1){
			traffic_img.setImageResource(R.mipmap.approval_unselect_traffic);
			hotel_img.setImageResource(R.mipmap.approval_select_hotel);
			treat_img.setImageResource(R.mipmap.approval_unselect_tea);
			other_img.setImageResource(R.mipmap.approval_unselect_other);
			traffic_tv.setTextColor(getResources().getColor(R.color.toolbutton_textcolor));
			live_tv.setTextColor(getResources().getColor(R.color.topview_bg));
			treat_tv.setTextColor(getResources().getColor(R.color.toolbutton_textcolor));
			other_tv.setTextColor(getResources().getColor(R.color.toolbutton_textcolor));
		}else if(id == 2){
			traffic_img.setImageResource(R.mipmap.approval_unselect_traffic);
			hotel_img.setImageResource(R.mipmap.approval_unselect_hotel);
			treat_img.setImageResource(R.mipmap.approval_select_tea);
			other_img.setImageResource(R.mipmap.approval_unselect_other);
			traffic_tv.setTextColor(getResources().getColor(R.color.toolbutton_textcolor));
			live_tv.setTextColor(getResources().getColor(R.color.toolbutton_textcolor));
			treat_tv.setTextColor(getResources().getColor(R.color.topview_bg));
			other_tv.setTextColor(getResources().getColor(R.color.toolbutton_textcolor));
		}else if(id == 3){
			traffic_img.setImageResource(R.mipmap.approval_unselect_traffic);
			hotel_img.setImageResource(R.mipmap.approval_unselect_hotel);
			treat_img.setImageResource(R.mipmap.approval_unselect_tea);
			other_img.setImageResource(R.mipmap.approval_select_other);
			traffic_tv.setTextColor(getResources().getColor(R.color.toolbutton_textcolor));
			live_tv.setTextColor(getResources().getColor(R.color.toolbutton_textcolor));
			treat_tv.setTextColor(getResources().getColor(R.color.toolbutton_textcolor));
			other_tv.setTextColor(getResources().getColor(R.color.topview_bg));
		}
		// Shows only the fragment whose index equals id; for example, id 2 shows treatFragment and
		// hides the other three.
		FragmentTransaction ft = this.getSupportFragmentManager().beginTransaction();
		for (int i = 0; i < fragments.size(); i++) {
			Fragment fg = fragments.get(i);
			if (i == id) {
				ft.show(fg);
			} else {
				ft.hide(fg);
			}
		}
		ft.commit();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.travelandapproval_addpricedetail_saveandadd_btn:
			if(checkEdit()){
				// assembleDatas runs before the date moves on, so the saved entry keeps the date
				// that was shown.
				assembleDatas();
				// Calendar rolls over month ends, so day 31 of a month becomes day 1 of the next;
				// VeDate parses and formats the string on each side.
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(VeDate.strToDate(dateStart));
				calendar.add(Calendar.DAY_OF_MONTH, 1);
				Date date = calendar.getTime();
				dateStart = VeDate.dateToStr(date);
				date_tv.setText(dateStart);
				// Each fragment gets the new date so its next entries start from the following
				// day.
				trafficFragment.refreshStartDate(dateStart);
				liveFragment.refreshStartDate(dateStart);
				treatFragment.refreshStartDate(dateStart);
				otherFragment.refreshStartDate(dateStart);
				ToastUtils.Toast_default("保存成功！");
			}
			break;
		case R.id.travelandapproval_addpricedetail_save_btn:
			if(checkEdit()){
				assembleDatas();
				Intent intent = new Intent();
				// Returns the whole shared cache list, not just this screen's entries, with result
				// code 105.
				intent.putExtra("xcjh", (Serializable)ApprovalCache.getInstance().xcjh);
				setResult(105, intent);
				finish();
			}
			break;
		case R.id.travelandapproval_underdetail_date_tv:
			Intent intent = new Intent(TravelAndApprovalAddTravelDetailActivity.this, CalendarActivity.class);
			intent.putExtra("TITEL_VALUE", "行程日期");
			// The picker is bounded from dateStart to one day after dateEnd. It opens on the
			// cached leaveDate if one was picked before, otherwise on dateStart.
			intent.putExtra("minDate", dateStart);
			if (dateEnd != null) {
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(VeDate.strToDate(dateEnd));
			calendar.add(Calendar.DAY_OF_MONTH, 1);
			intent.putExtra("maxDate", VeDate.dateToStr(calendar.getTime()));
			}
			if (ApprovalCache.getInstance().leaveDate == null) {
				intent.putExtra("DATE", dateStart);	
			}else{
				intent.putExtra("DATE", ApprovalCache.getInstance().leaveDate);	
			}
			intent.putExtra("MODEL", 1);
			// Request code 100 is the one onActivityResult handles.
			startActivityForResult(intent,100);
			break;
		case R.id.travelandapproval_underdetail_traffic_layout:
			refreshFragmentShow(0);
			break;
		case R.id.travelandapproval_underdetail_hotel_layout:
			refreshFragmentShow(1);
			break;
		case R.id.travelandapproval_underdetail_treat_layout:
			refreshFragmentShow(2);
			break;
		case R.id.travelandapproval_underdetail_other_layout:
			refreshFragmentShow(3);
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// With no entry added here, the user must confirm leaving. Otherwise the screen leaves at
		// once. In edit mode the local list never grows, so the prompt always shows.
		if (xcjh == null || xcjh.isEmpty()) {
			final CustomDialog dialog = new CustomDialog(this);
			dialog.setTitle("提示");
			dialog.setMessage("您的费用明细尚未保存，确定放弃吗？");
			dialog.setRightButton("取消", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			// Confirming leaves either way. A null cache list is replaced by an empty one and the
			// screen closes without a result; otherwise the cached list goes back with code 105.
			dialog.setLeftButton("确定", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (ApprovalCache.getInstance().xcjh == null) {
						ApprovalCache.getInstance().xcjh = new ArrayList<TravelAndApprovalAddApplyTravelinfos>();
						finish();
					}else{
						Intent intent = new Intent();
						intent.putExtra("xcjh", (Serializable)ApprovalCache.getInstance().xcjh);
						setResult(105, intent);
						finish();
					}
				}
			});
			dialog.showDialog();
		} else {
			// Same exit rule as the dialog's confirm button, but super.onBackPressed closes the
			// screen when the cache list was null.
			if (ApprovalCache.getInstance().xcjh == null) {
				ApprovalCache.getInstance().xcjh = new ArrayList<TravelAndApprovalAddApplyTravelinfos>();
				super.onBackPressed();
			}else{
				Intent intent = new Intent();
				intent.putExtra("xcjh", (Serializable)ApprovalCache.getInstance().xcjh);
				setResult(105, intent);
				finish();
			}
		}
	}
	
	/**
	 * 组装数据
	 */
	private void assembleDatas() {
		// Builds one entry from the shown date, the flag Sfjhfy set to "1", and Fyys set to the
		// sum of every item total across the four lists.
		TravelAndApprovalAddApplyTravelinfos travelinfos = new TravelAndApprovalAddApplyTravelinfos();
		travelinfos.setXcrq(date_tv.getText().toString());
		travelinfos.setSfjhfy("1");
		// Each total is parsed as a double, so a null or non-numeric total throws. For example,
		// traffic items 120.5 and 30 plus one lodging item 200 give Fyys "350.5", and no items at
		// all give "0.0".
		double jtf = 0.0, zsf = 0.0, zdf = 0.0, qtf = 0.0;
		if (fydx.getJtxcjh() != null && !fydx.getJtxcjh().isEmpty()) {
			for (int i = 0; i < fydx.getJtxcjh().size(); i++) {
				jtf += Double.parseDouble(fydx.getJtxcjh().get(i).getXxfyhj());
			}
		}
		if (fydx.getZsxcjh() != null && !fydx.getZsxcjh().isEmpty()) {
			for (int i = 0; i < fydx.getZsxcjh().size(); i++) {
				zsf += Double.parseDouble(fydx.getZsxcjh().get(i).getXxfyhj());
			}
		}
		// Treat items are summed from getZdfhj and other items from getQtfyhj; traffic and lodging
		// both use getXxfyhj.
		if (fydx.getZdfjh() != null && !fydx.getZdfjh().isEmpty()) {
			for (int i = 0; i < fydx.getZdfjh().size(); i++) {
				zdf += Double.parseDouble(fydx.getZdfjh().get(i).getZdfhj());
			}
		}
		if (fydx.getQtxcjh() != null && !fydx.getQtxcjh().isEmpty()) {
			for (int i = 0; i < fydx.getQtxcjh().size(); i++) {
				qtf += Double.parseDouble(fydx.getQtxcjh().get(i).getQtfyhj());
			} 
		}
		travelinfos.setFyys(String.valueOf(jtf + zsf + zdf + qtf));
		if (!isEdit) {
			// In add mode the new entry goes into this screen's local list, and the new entry is
			// then appended to the shared cache list, which is created first if it is
			// still null.
			xcjh.add(travelinfos);
			if (ApprovalCache.getInstance().xcjh == null) {
				ApprovalCache.getInstance().xcjh = new ArrayList<TravelAndApprovalAddApplyTravelinfos>();
				ApprovalCache.getInstance().xcjh.add(travelinfos);
			}else{
				ApprovalCache.getInstance().xcjh.add(travelinfos);
			}
		}else{
			// Edit mode replaces the entry at the cache's detailPosition. The cache list must
			// already exist and that index must be in range; the local list is left unchanged.
			ApprovalCache.getInstance().xcjh.set(ApprovalCache.getInstance().detailPosition, travelinfos);
		}
	}
	
	/**
	 *  所有fragment数据检查
	 */
	private boolean checkEdit() {
		// Returns false with a prompt when no date is shown, and false without a prompt when every
		// fragment check fails. Returns true when at least one check passes; || stops at the first
		// passing check.
		if (TextUtils.isEmpty(date_tv.getText())) {
			ToastUtils.Toast_default("选择出行日期");
		} else if(trafficFragment.cheackEdit() || liveFragment.checkEdit() || treatFragment.checkEdit() || otherFragment.checkEdit()){
			// The fragment checks run again here on a fresh fydx, and only a non-empty list fills
			// the matching field, so a category whose list is empty stays unset.
			fydx = new TravalAndApprovalAddApplyPriceTypeModel();
			if (trafficFragment.cheackEdit() && trafficFragment.getJtxcjh() != null && !trafficFragment.getJtxcjh().isEmpty()) {
				fydx.setJtxcjh(trafficFragment.getJtxcjh());
			}
			if (liveFragment.checkEdit() && liveFragment.getZsxcjh() != null && !liveFragment.getZsxcjh().isEmpty()) {
				fydx.setZsxcjh(liveFragment.getZsxcjh());
			}
			if (treatFragment.checkEdit() && treatFragment.getZdfjh() != null && !treatFragment.getZdfjh().isEmpty()) {
				fydx.setZdfjh(treatFragment.getZdfjh());
			}
			if (otherFragment.checkEdit() && otherFragment.getQtxcjh() != null && !otherFragment.getQtxcjh().isEmpty()) {
				fydx.setQtxcjh(otherFragment.getQtxcjh());
			}
			return true;
		}
		return false;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request 100, the calendar, is handled. A pick that returns no data or a blank date
		// leaves everything as it was.
		switch (requestCode) {
		case 100:
			if (data != null) {
				travelDate = data.getStringExtra("CHOOSE_DATE");
				if (StringUtils.isNotBlank(travelDate)) {
					// The chosen date is kept in the shared cache so the next picker opens on it,
					// and becomes the day that this entry and save-and-add go from.
					ApprovalCache.getInstance().leaveDate = travelDate;
					dateStart = travelDate;
					date_tv.setText(dateStart);
					trafficFragment.refreshStartDate(dateStart);
					liveFragment.refreshStartDate(dateStart);
					treatFragment.refreshStartDate(dateStart);
					otherFragment.refreshStartDate(dateStart);
				}
			}
			break;

		default:
			break;
		}
	}
}
