/*
 * Edits one trip segment of a travel application: its start and end dates, its traffic, lodging
 * and other expense items, and a reason text, with totals per kind and overall. The segment list
 * arrives in the "LIST" argument, while read-only mode and the application's trip dates come from
 * ApprovalCache. refreshView picks the segment at index, shows its dates and feeds its three item
 * lists to the adapters. Adding items and choosing dates run in other activities; onActivityResult
 * writes their results into the current segment, redraws, recomputes totals and publishes the list
 * to ApprovalCache.newXcjh. While no segment exists, an unsaved placeholder running from the trip
 * start to the next day is shown.
 */
package cn.fenritor.android.approval.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.TravelAndApprovalAddLiveActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalAddOtherActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalAddTrafficActivity;
import cn.fenritor.android.approval.adapter.TravelAndApprovalApplyJtTravelAdapter;
import cn.fenritor.android.approval.adapter.TravelAndApprovalApplyQtTravelAdapter;
import cn.fenritor.android.approval.adapter.TravelAndApprovalApplyZsTravelAdapter;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyLiveinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyOtherinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTrafficinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTravelinfos;
import cn.fenritor.android.approval.response.TravelAndApprovalApplyDeatilResponse;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.CalendarActivity;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/** 申请差旅--添加行程fragmetn
 *	
 */
public class TravelAndApprovalApplyTravelFragment extends BaseFragment implements View.OnClickListener{

	@ViewInject(R.id.travelandapproval_applydetail_delete_img) ImageView delete_img;
	@ViewInject(R.id.travelandapproval_applydetail_firstdate_img) ImageView firstdate_img;
	@ViewInject(R.id.travelandapproval_applydetail_enddate_img) ImageView enddate_img;
	@ViewInject(R.id.travelandapproval_applydetail_firstdate_tv) TextView firstdate_tv;
	@ViewInject(R.id.travelandapproval_applydetail_enddate_tv) TextView enddate_tv;
	@ViewInject(R.id.travelandapproval_apply_traffic_layout) LinearLayout traffic_layout;// 机票-有无 通栏
	@ViewInject(R.id.travelandapproval_traffic_first_tv) TextView traffic_first_tv;			//  机票-无
	@ViewInject(R.id.travelandapproval_traffic_listview) ListViewForScrollView traffic_listview;// 机票-有
	@ViewInject(R.id.travelandapproval_apply_trafficadd_img) TextView trafficadd_tv;// 增加机票按钮
	@ViewInject(R.id.travelandapproval_apply_live_layout) LinearLayout live_layout;// 住宿-有无 通栏
	@ViewInject(R.id.travelandapproval_live_first_tv) TextView live_first_tv;				// 住宿-无
	@ViewInject(R.id.travelandapproval_live_listview) ListViewForScrollView live_listview;// 住宿-有
	@ViewInject(R.id.travelandapproval_apply_liveadd_img) TextView liveadd_tv;// 增加住宿按钮
	@ViewInject(R.id.travelandapproval_apply_other_layout) LinearLayout other_layout;// 其他-有无 通栏
	@ViewInject(R.id.travelandapproval_other_first_tv) TextView other_first_tv;				// 其他-无
	@ViewInject(R.id.travelandapproval_other_listview) ListViewForScrollView other_listview;// 其他-有
	@ViewInject(R.id.travelandapproval_apply_otheradd_img) TextView otheradd_tv;// 增加其他按钮
	@ViewInject(R.id.travelandapproval_trafficprice_tv) TextView trafficprice_tv;	// 机票价格
	@ViewInject(R.id.travelandapproval_liveprice_tv) TextView liveprice_tv;		// 住宿价格
	@ViewInject(R.id.travelandapproval_otherprice_tv) TextView otherprice_tv;	// 其他价格
	@ViewInject(R.id.travelandapproval_allprice_tv)  TextView allprice_tv;			// 总计价格
	@ViewInject(R.id.travelandapproval_reason_edit) EditText reason_edit;				// 理由控件
	
	/**
	 * Segment currently shown. refreshView and result code 102 replace it, and the date results
	 * and price totals write into it.
	 */
	TravelAndApprovalAddApplyTravelinfos  xcdx; // 行程信息
 	TravelAndApprovalApplyJtTravelAdapter jtTravelAdapter; // 机票适配器
 	TravelAndApprovalApplyQtTravelAdapter qtTravelAdapter; // 其他适配器
 	TravelAndApprovalApplyZsTravelAdapter zsTravelAdapter; // 住宿适配器
 	List<TravelAndApprovalAddApplyLiveinfos> zsLists; // 申请单--住宿集合
 	List<TravelAndApprovalAddApplyOtherinfos> qtLists; // 申请单--其他集合
 	List<TravelAndApprovalAddApplyTrafficinfos> jtLists;//  申请单--机票集合
 	/**
 	 * Segments of the application; null or empty makes refreshView show a placeholder. The reason
 	 * text, the delete button and returned segments all address the element at index.
 	 */
 	List<TravelAndApprovalAddApplyTravelinfos> xcjh;// 行程集合
 	TravelAndApprovalApplyDeatilResponse deatilResponse;//申请单信息
 	/**
 	 * Dates on screen for the shown segment, also handed to the calendar as its preselected date.
 	 */
 	String start_day;
 	String end_day;
 	/**
 	 * Position in xcjh of the shown segment. Only refreshView's non-empty branch changes it, so it
 	 * stays 0 until a caller passes another value.
 	 */
 	int index = 0;
 	/**
 	 * Read-only flag from ApprovalCache: it hides the delete, date and add controls and, with no
 	 * segments, the expense sections.
 	 */
 	boolean noEdit;
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.travelandapproval_applytravel_detail_fragment, container, false);
		x.view().inject(this, view);
		return view;
	}
 
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		noEdit =  ApprovalCache.getInstance().noEdit;
		deatilResponse = ApprovalCache.getInstance().getResponse();
		xcjh = (List<TravelAndApprovalAddApplyTravelinfos>) getArguments().getSerializable("LIST");
		// The three adapters are built before refreshView runs; refreshView then hands them the
		// traffic, lodging and other items of the segment it picks, and that segment.
		jtTravelAdapter = new TravelAndApprovalApplyJtTravelAdapter(getActivity(), jtLists, xcdx, noEdit);
		traffic_listview.setAdapter(jtTravelAdapter);
		zsTravelAdapter = new TravelAndApprovalApplyZsTravelAdapter(getActivity(), zsLists, xcdx, noEdit);
		live_listview.setAdapter(zsTravelAdapter);
		qtTravelAdapter = new TravelAndApprovalApplyQtTravelAdapter(getActivity(), qtLists, xcdx, noEdit);
		other_listview.setAdapter(qtTravelAdapter);
		// In read-only mode the reason field shows the fixed text "无" and takes no input;
		// otherwise it is enabled again explicitly.
		if(noEdit){
			SetViewUtils.setVisible(delete_img, false);
			SetViewUtils.setVisible(firstdate_img, false);
			SetViewUtils.setVisible(enddate_img, false);
			SetViewUtils.setVisible(trafficadd_tv, false);
			SetViewUtils.setVisible(liveadd_tv, false);
			SetViewUtils.setVisible(otheradd_tv, false);
			SetViewUtils.setView(reason_edit, "无");
			reason_edit.setEnabled(false);
			reason_edit.setFocusable(false);
		}else{
			reason_edit.setEnabled(true);
			reason_edit.setFocusable(true);
		}
		// Runs after the adapters exist because it calls upDate on all three; index is still 0
		// here, so the first segment or the placeholder is shown.
		refreshView(index);
		delete_img.setOnClickListener(this);
		firstdate_img.setOnClickListener(this);
		enddate_img.setOnClickListener(this);
		trafficadd_tv.setOnClickListener(this);
		liveadd_tv.setOnClickListener(this);
		otheradd_tv.setOnClickListener(this);
		reason_edit.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Only non-empty text is stored, so clearing the field keeps the segment's
				// previous reason; with no segments the text is kept nowhere.
				if(s.toString().length()>0) {
					if(xcjh!=null && !xcjh.isEmpty()){
						xcjh.get(index).setXcsm(s.toString());
					}
				}
			}
		});
	}

	/** 根据行程地点 刷新界面
	 * @param index
	 */
	public void refreshView(int index){
		// The placeholder built here is not put into xcjh, so its dates live only on screen until
		// an added item returns a segment through result code 102.
		if(xcjh==null || xcjh.isEmpty()){
			start_day = deatilResponse.getCcrqs();
			// The end defaults to the day after the application's trip start date.
			end_day = VeDate.getNextDay(start_day, "1");
			xcdx = new TravelAndApprovalAddApplyTravelinfos(); 
			xcdx.setXcrq(start_day);
			xcdx.setXcrqz(end_day);
			// Read-only with no segments hides all three expense sections instead of showing their
			// empty hints.
			if(noEdit){
				SetViewUtils.setVisible(traffic_layout, false);
				SetViewUtils.setVisible(live_layout, false);
				SetViewUtils.setVisible(other_layout, false);
			}else{
				SetViewUtils.setVisible(traffic_layout, true);
				SetViewUtils.setVisible(live_layout, true);
				SetViewUtils.setVisible(other_layout, true);
				traffic_first_tv.setVisibility(View.VISIBLE);
				traffic_listview.setVisibility(View.GONE);
				live_first_tv.setVisibility(View.VISIBLE);
				live_listview.setVisibility(View.GONE);
				other_first_tv.setVisibility(View.VISIBLE);
				other_listview.setVisibility(View.GONE);
			}
		}else{
			// This branch switches the current segment, stores index and shows its dates.
			xcdx = xcjh.get(index);
			this.index = index;
			start_day = xcdx.getXcrq();
			end_day = xcdx.getXcrqz();
		}
		// Both branches end here, so the labels and adapters always match xcdx whichever branch
		// set it.
		SetViewUtils.setView(firstdate_tv, start_day);
		SetViewUtils.setView(enddate_tv, end_day);
		jtTravelAdapter.upDate(xcdx.getJtxcjh(), xcdx);
		zsTravelAdapter.upDate(xcdx.getZsxcjh(), xcdx);
		qtTravelAdapter.upDate(xcdx.getQtxcjh(), xcdx);
	}

	
	/**
	 * 刷新行程点集合
	 * @param xcdx
	 */
	private void refreshXcjh(TravelAndApprovalAddApplyTravelinfos xcdx) {
		// Redraws only when at most one segment exists; with more, the visibility set by the
		// caller stands without a redraw.
		if (xcjh.size() <= 1) {
			refreshView(index);
		}
	}
	
	/** 刷新机票 删除
	 * @param jtList
	 */
	public void refreshJTDelete(List<TravelAndApprovalAddApplyTrafficinfos> jtList){
		// Null or empty shows the empty hint, otherwise the list, then refreshXcjh may redraw; the
		// lodging and other methods below follow the same pattern.
		if(jtList==null || jtList.isEmpty()){
			traffic_first_tv.setVisibility(View.VISIBLE);
			traffic_listview.setVisibility(View.GONE);
		}else{
			traffic_first_tv.setVisibility(View.GONE);
			traffic_listview.setVisibility(View.VISIBLE);
		}
		refreshXcjh(xcdx);
	}
	/** 刷新住宿 删除
	 * @param zsList
	 */
	public void refreshZSDelete(List<TravelAndApprovalAddApplyLiveinfos> zsList){
		if(zsList==null || zsList.isEmpty()){
			live_first_tv.setVisibility(View.VISIBLE);
			live_listview.setVisibility(View.GONE);
		}else{
			live_first_tv.setVisibility(View.GONE);
			live_listview.setVisibility(View.VISIBLE);
		}
		refreshXcjh(xcdx);
	}
	/** 刷新其他 删除
	 * @param qtList
	 */
	public void refreshQTDelete(List<TravelAndApprovalAddApplyOtherinfos> qtList){
		if(qtList==null || qtList.isEmpty()){
			other_first_tv.setVisibility(View.VISIBLE);
			other_listview.setVisibility(View.GONE);
		}else{
			other_first_tv.setVisibility(View.GONE);
			other_listview.setVisibility(View.VISIBLE);
		}
		refreshXcjh(xcdx);
	}



	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.travelandapproval_applydetail_delete_img:// 删除行程
			// Deleting needs at least two segments; with one, a toast says one must stay.
			// Confirming removes the segment at index from xcjh.
			if (xcjh.size() > 1) {
				final CustomDialog dialog = new CustomDialog(getActivity());
				dialog.setTitle("提示");
				dialog.setMessage("您是否确定删除本段行程？");
				dialog.setRightButton("确定", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						xcjh.remove(index);
						dialog.dismiss();
					}
				});
				dialog.setLeftButton("取消", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				dialog.setCanceledOnTouchOutside(true);
				dialog.showDialog();
			} else {
				ToastUtils.Toast_default("至少保留一段行程");
			}
			break;
		case R.id.travelandapproval_applydetail_firstdate_img:// 出发日期
			Intent intent4 = new Intent(getActivity(), CalendarActivity.class);
			intent4.putExtra("TITEL_VALUE", "行程出发日期");
			// Both pickers allow dates from the trip start up to the day after the trip end, with
			// the current date preselected; request codes 104 and 105 tell the results apart.
			intent4.putExtra("minDate", deatilResponse.getCcrqs());
			intent4.putExtra("maxDate", VeDate.getNextDay(deatilResponse.getCcrqz(),"1"));
			intent4.putExtra("DATE", start_day);
			intent4.putExtra("MODEL", 1);
			startActivityForResult(intent4, 104);
			break;
		case R.id.travelandapproval_applydetail_enddate_img:// 结束日期
			Intent intent5 = new Intent(getActivity(), CalendarActivity.class);
			intent5.putExtra("TITEL_VALUE", "行程结束日期");
			intent5.putExtra("minDate", deatilResponse.getCcrqs());
			intent5.putExtra("maxDate", VeDate.getNextDay(deatilResponse.getCcrqz(),"1"));
			intent5.putExtra("DATE", end_day);
			intent5.putExtra("MODEL", 1);
			startActivityForResult(intent5, 105);
			break;
		case R.id.travelandapproval_apply_trafficadd_img:
			Intent intent = new Intent(getActivity(), TravelAndApprovalAddTrafficActivity.class);
			// All three add screens receive the current segment and use request code 102, so their
			// results share one branch that takes back the whole updated segment.
			intent.putExtra("xcdx", xcdx);
			startActivityForResult(intent, 102);
			break;
		case R.id.travelandapproval_apply_liveadd_img:
			Intent intent2 = new Intent(getActivity(), TravelAndApprovalAddLiveActivity.class);
			intent2.putExtra("xcdx", xcdx);
			startActivityForResult(intent2, 102);
			break;
		case R.id.travelandapproval_apply_otheradd_img:
			Intent intent3 = new Intent(getActivity(), TravelAndApprovalAddOtherActivity.class);
			intent3.putExtra("xcdx", xcdx);
			startActivityForResult(intent3, 102);
			break;
		default:
			break;
		}
	}
 

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results without data are ignored for every request code.
		if(data!=null){
			switch (requestCode) {
			case 102:// 新增交通、住宿或其他
				// The returned segment replaces the segment at index, or is appended when the list
				// is empty; a missing list is created first.
				xcdx = (TravelAndApprovalAddApplyTravelinfos) data.getSerializableExtra("xcdx");
				data.getBooleanExtra("noEdit", false);
				// Example: with xcjh empty and index 0, the returned segment becomes element 0,
				// and refreshView(0) then takes its non-empty branch and shows it.
				if(xcjh!=null && !xcjh.isEmpty()){
					xcjh.set(index, xcdx);
				}else{
					if(xcjh==null){
						xcjh = new ArrayList<TravelAndApprovalAddApplyTravelinfos>();
					}
					xcjh.add(xcdx);
				}
				refreshView(index);
				// Each kind shows its list once it holds items, in place of its empty hint.
				refreshJTDelete(xcdx.getJtxcjh());
				refreshZSDelete(xcdx.getZsxcjh());
				refreshQTDelete(xcdx.getQtxcjh());
				refreshBottomPrice(xcdx);
				// Publishes the list, including the returned segment, to ApprovalCache under
				// newXcjh.
				ApprovalCache.getInstance().newXcjh = xcjh;
				break;
			case 104:// 行程开始时间
				if (data != null) {
					// Only the range limits passed to the calendar constrain the date; start and
					// end are stored independently on the current segment.
					start_day = data.getStringExtra("CHOOSE_DATE");
					SetViewUtils.setView(firstdate_tv, start_day);
					xcdx.setXcrq(start_day);
				}
				break;
			case 105:// 行程结束时间
				if (data != null) {
					end_day = data.getStringExtra("CHOOSE_DATE");
					SetViewUtils.setView(enddate_tv, end_day);
					xcdx.setXcrqz(end_day);
				}
				break;
			default:
				break;
			}
		}
	}

	/** 刷新底部价格
	 * @param xcdx2
	 */
	private void refreshBottomPrice(
			TravelAndApprovalAddApplyTravelinfos xcdx2) {
		// Each amount sums its items' budgets; one that is blank or not a number adds nothing.
		double jtf = 0;
		double zsf = 0;
		double qtf = 0;
		// Example: traffic budgets "300" and "120.5" give jtf 420.5; lodging budgets "" and "abc"
		// leave zsf at 0; a null list leaves its sum at 0.
		if (xcdx2.getJtxcjh() != null) {
			for (TravelAndApprovalAddApplyTrafficinfos jt : xcdx2.getJtxcjh()) {
				try { jtf = Arith.add(Double.parseDouble(jt.getXxfyhj()), jtf); } catch (Exception e) { }
			}
		}
		if (xcdx2.getZsxcjh() != null) {
			for (TravelAndApprovalAddApplyLiveinfos zs : xcdx2.getZsxcjh()) {
				try { zsf = Arith.add(Double.parseDouble(zs.getXxfyhj()), zsf); } catch (Exception e) { }
			}
		}
		if (xcdx2.getQtxcjh() != null) {
			for (TravelAndApprovalAddApplyOtherinfos qt : xcdx2.getQtxcjh()) {
				try { qtf = Arith.add(Double.parseDouble(qt.getQtfyhj()), qtf); } catch (Exception e) { }
			}
		}
		// The summed budget is stored on the segment as fyys, with czlx set to "1", before the
		// labels are drawn.
		xcdx2.setCzlx("1");
		xcdx2.setFyys(FormatUtils.formatPrice(jtf+zsf+qtf)); // 事前预算总费用
		SetViewUtils.setView(trafficprice_tv, "¥" + FormatUtils.formatPrice(jtf)); // 机票价格
		SetViewUtils.setView(liveprice_tv, "¥" + FormatUtils.formatPrice(zsf)); // 住宿价格
		SetViewUtils.setView(otherprice_tv, "¥" + FormatUtils.formatPrice(qtf)); // 其他价格
		// The total label uses the same sum as fyys; in the example above it shows 420.5 + 0 + 0.
		SetViewUtils.setView(allprice_tv, "¥" + FormatUtils.formatPrice(jtf+zsf+qtf)); // 总计价格
	}
}
