/*
 * Shows reimbursable travel requests, each with a check mark, the traveller, a date range, a
 * subject, three amounts and an expandable nested list of its orders (sqddjh). All selection state
 * lives in each item's check and show flags, so getView only redraws from them. Checking a row
 * checks every order in it and expands it, while unchecking clears every order; either way the
 * host activity's setBottom runs. refershAdapter rebuilds a row's check from its checked orders,
 * refreshList unchecks one matching order, and update replaces or appends rows.
 */
package cn.fenritor.android.approval.adapter;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.TravelAndApprovalNewReimbursementApplyListActivity;
import cn.fenritor.android.approval.entity.TravelAndApprovalDetailOrderinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalGetReimburseListinfos;
import cn.fenritor.android.commonly.utils.AnimatorUtils;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

public class TravelAndApprovalReimbursementApplyListAdapter extends BaseAdapter {
	Context context;
	List<TravelAndApprovalGetReimburseListinfos> list;
	List<TravelAndApprovalDetailOrderinfos> selectList;

	public TravelAndApprovalReimbursementApplyListAdapter(Context context, List<TravelAndApprovalGetReimburseListinfos> list) {
		this.context = context;
		this.list = list;
		this.selectList = new ArrayList<TravelAndApprovalDetailOrderinfos>();
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public TravelAndApprovalGetReimburseListinfos getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView, context, R.layout.travelandapproval_reimbursement_applylist_item);
		LinearLayout item_layout = (LinearLayout) viewHolder.getView(R.id.travelandapproval_item_layout);
		ImageView check_img = (ImageView) viewHolder.getView(R.id.travelandapproval_check_img);
		TextView people_tv = (TextView) viewHolder.getView(R.id.travelandapproval_travelpeople_tv);
		TextView date_tv = (TextView) viewHolder.getView(R.id.travelandapproval_traveldate_tv);
		TextView theme_tv = (TextView) viewHolder.getView(R.id.travelandapproval_traveltheme_tv);
		TextView borrowprice_tv = (TextView) viewHolder.getView(R.id.travelandapproval_supply_price_tv);
		TextView subsidyprice_tv = (TextView) viewHolder.getView(R.id.travelandapproval_subsidy_price_tv);
		TextView budget_tv = (TextView) viewHolder.getView(R.id.travelandapproval_hasreimbursement_price_tv);
		RelativeLayout detail_layout = (RelativeLayout) viewHolder.getView(R.id.travelandapproval_hasreimbursement_detail_layout);
		ImageView arrow_img = (ImageView) viewHolder.getView(R.id.travelandapproval_hasreimbursement_detail_arrow_img);
		final LinearLayout travel_layout = (LinearLayout) viewHolder.getView(R.id.travelandapproval_hasreimbursement_travel_detail_layout);
		ListViewForScrollView listview = (ListViewForScrollView) viewHolder.getView(R.id.travelandapproval_hasreimbursement_travel_detail_listview);
		TextView hasreimburse_tv = (TextView) viewHolder.getView(R.id.member_cent_applylist_hasreimburse_tv);
		final TravelAndApprovalGetReimburseListinfos item = getItem(position);
		people_tv.setText(item.getCcry());
		// substring(5) drops the first five characters of each date: a yyyy-MM-dd value keeps only
		// MM-dd, and a value shorter than five characters throws.
		date_tv.setText(item.getCxrq().substring(5)+"至"+item.getCcrqz().substring(5));
		theme_tv.setText(item.getCcsy());
		budget_tv.setText("¥"+FormatUtils.formatPrice(item.getFyys()));
		borrowprice_tv.setText("¥"+FormatUtils.formatPrice(item.getJzje()));
		subsidyprice_tv.setText("¥"+FormatUtils.formatPrice(item.getCcbz()));
		if (item.isCheck()) {
			check_img.setImageResource(R.mipmap.mytravel_check);
		} else {
			check_img.setImageResource(R.mipmap.mytravel_uncheck);
		}
		item_layout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Checking also sets show, so a newly checked row expands; unchecking leaves the
				// expansion as it is.
				if (item.isCheck()) {
					item.setCheck(false);
					for (int i = 0; i < item.getSqddjh().size(); i++) {
						item.getSqddjh().get(i).setCheck(false);
					}
				} else {
					item.setCheck(true);
					item.setShow(true);
					for (int i = 0; i < item.getSqddjh().size(); i++) {
						item.getSqddjh().get(i).setCheck(true);
					}
				}
				((TravelAndApprovalNewReimbursementApplyListActivity)context).setBottom();
				notifyDataSetChanged();
			}
		});
		
		// A new nested adapter is built on each bind from the current item and position.
		TravelAndApprovalReimburseDateDetailAdapter adapter = new TravelAndApprovalReimburseDateDetailAdapter(context, item, position);
		listview.setAdapter(adapter);
		
		// Rows whose status is 已报销 hide the check image with INVISIBLE, which keeps its space, and
		// tell the nested adapter to switch to its reimbursed display.
		if ("已报销".equals(item.getBxzt())) {
			SetViewUtils.setVisible(hasreimburse_tv, true);
			check_img.setVisibility(View.INVISIBLE);
			adapter.refreshReimburse();
		} else {
			SetViewUtils.setVisible(hasreimburse_tv, false);
			check_img.setVisibility(View.VISIBLE);
		}
		
		if (item.isShow()) {
			arrow_img.setImageResource(R.mipmap.arrow_top);
			travel_layout.setVisibility(View.VISIBLE);
		} else {
			arrow_img.setImageResource(R.mipmap.arrow_down);
			travel_layout.setVisibility(View.GONE);
		}
		detail_layout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (item.isShow()) {
					item.setShow(false);
					// After the animation starts, notifyDataSetChanged re-binds the row, and that
					// bind also sets travel_layout's visibility from the show flag.
					AnimatorUtils.animateForVisableOrGone(travel_layout, false, null);
				} else {
					item.setShow(true);
					AnimatorUtils.animateForVisableOrGone(travel_layout, true, null);
				}
				notifyDataSetChanged();
			}
		});
		return viewHolder.convertView;
	}
	
	/**
	 * With isAdd false, the current rows are cleared before the new ones are added; with isAdd
	 * true, the new rows are appended. A null or empty list adds nothing but still redraws. The
	 * clear acts on the list passed to the constructor.
	 */
	public void update(List<TravelAndApprovalDetailOrderinfos> selectList,List<TravelAndApprovalGetReimburseListinfos> list,boolean isAdd){
		this.selectList = selectList;
		if (!isAdd) {
			this.list.clear();
		}
		if (list != null && !list.isEmpty()) {
			this.list.addAll(list);
		}
		notifyDataSetChanged();
	}
	
	public void refershAdapter(int position,List<TravelAndApprovalDetailOrderinfos> datas){
		int count=0;
		for(int i=0;i<datas.size();i++){
			if(datas.get(i).isCheck()){
				count++;
			}
		}
		// Counts the checked orders in datas and compares the count with the size of the row's own
		// order list. For example, 3 of 3 checks and expands the row, while 2 of 3 unchecks it and
		// leaves the expansion alone.
		if(count==list.get(position).getSqddjh().size()){
			list.get(position).setCheck(true);
			list.get(position).setShow(true);
		}else{
			list.get(position).setCheck(false);
		}
		notifyDataSetChanged();
	}
	
	public List<TravelAndApprovalGetReimburseListinfos> getList(){
		// Returns the adapter's own list, so changes made by the caller change what the adapter
		// shows.
		return list;
	}
	
	public void refreshList(TravelAndApprovalDetailOrderinfos data){
		for (int i = 0; i < list.size(); i++) {
			for (int j = 0; j < list.get(i).getSqddjh().size(); j++) {
				// Matching uses the order class's equals and scans every row, so every equal order
				// is unchecked; a null data unchecks nothing.
				if (data != null && data.equals(list.get(i).getSqddjh().get(j))) {
					list.get(i).getSqddjh().get(j).setCheck(false);
				}
			}
		}
		notifyDataSetChanged();
	}
	
}
