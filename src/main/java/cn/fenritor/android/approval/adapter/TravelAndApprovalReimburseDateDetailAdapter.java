/*
 * Lists the orders of one reimbursement group, each with a check icon, its price, a date and a
 * type label, and lets the user tick orders. The group's own check flag drives its orders: while
 * it is set, every bind re-checks all orders, and unchecking any order clears it. Each tap toggles
 * one order, has the host apply-list activity update its bottom bar through setBottom, and
 * redraws. refreshReimburse marks all orders as reimbursed.
 */
package cn.fenritor.android.approval.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.TravelAndApprovalNewReimbursementApplyListActivity;
import cn.fenritor.android.approval.entity.TravelAndApprovalDetailOrderinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalGetReimburseListinfos;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

public class TravelAndApprovalReimburseDateDetailAdapter extends BaseAdapter{
	Context context;
	List<TravelAndApprovalDetailOrderinfos> list;
	/**
	 * Group whose Sqddjh list is shown; list is that same list object, so check changes made here
	 * land in the group.
	 */
	TravelAndApprovalGetReimburseListinfos getReimburseListinfos;
	int upPosition;
	public TravelAndApprovalReimburseDateDetailAdapter(Context context,TravelAndApprovalGetReimburseListinfos getReimburseListinfos,int upPosition) {
		super();
		this.context = context;
		this.getReimburseListinfos = getReimburseListinfos;
		this.upPosition = upPosition; 
		list = getReimburseListinfos.getSqddjh();
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public TravelAndApprovalDetailOrderinfos getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView, context, R.layout.travelandapproval_reimbursedate_item);
		ImageView check_img = (ImageView) viewHolder.getView(R.id.travelandapproval_remiburse_check_img);
		TextView price_tv = (TextView) viewHolder.getView(R.id.travelandapproval_remiburse_price_tv);
		TextView type_tv = (TextView) viewHolder.getView(R.id.travelandapproval_remiburse_date_type_tv);
		TextView date_tv = (TextView) viewHolder.getView(R.id.travelandapproval_remiburse_date_tv);
		TextView reimburse_tv = (TextView) viewHolder.getView(R.id.member_cent_applydetail_hasreimburse_tv);
		final TravelAndApprovalDetailOrderinfos item = getItem(position);
		// The reimbursed state is set on every bind, so a recycled view shows the badge and the
		// check only for its current order.
		if("已报销".equals(item.getBxzt())){
			SetViewUtils.setVisible(reimburse_tv, true);
			// INVISIBLE rather than GONE keeps the icon's space, so reimbursed and open rows line
			// up.
			check_img.setVisibility(View.INVISIBLE);
		}else{
			SetViewUtils.setVisible(reimburse_tv, false);
			check_img.setVisibility(View.VISIBLE);
		}
		// While the group is checked, binding any single row checks all orders in the group, not
		// just this one.
		if(getReimburseListinfos.isCheck()){
			for(int i=0;i<list.size();i++){
				list.get(i).setCheck(true);
			}
		}
		if(item.isCheck()){
			check_img.setImageResource(R.mipmap.mytravel_check);
		}else{
			check_img.setImageResource(R.mipmap.mytravel_uncheck);
		}
		price_tv.setText("¥"+FormatUtils.formatPrice(item.getFyje()));
		String date;
		// Only the first 10 characters go to the formatter; a 19-character value is cut to 10, and
		// a shorter one is passed whole.
		if(item.getCxrq().length() > 10){
			date = item.getCxrq().substring(0,10);
		}else{
			date = item.getCxrq();
		}
		SetViewUtils.setView(date_tv, VeDate.getHotelDate(date, false, false, false));
		// Any code not listed here, 99001 for example, falls through to the 其他 label.
		if(item.getYwlx().equals("01001")){
			type_tv.setText("飞机票");
		}else if(item.getYwlx().equals("03001")){
			type_tv.setText("酒店");
		}else if(item.getYwlx().equals("06001")){
			type_tv.setText("火车票");
		}else if(item.getYwlx().equals("07001")){
			type_tv.setText("旅游");
		}else if(item.getYwlx().equals("08001")){
			type_tv.setText("门票");
		}else if(item.getYwlx().equals("09001")){
			type_tv.setText("签证");
		}else if(item.getYwlx().equals("10001")){
			type_tv.setText("用车");
		}else if(item.getYwlx().equals("05001")){
			type_tv.setText("机场服务");
		}else{
			type_tv.setText("其他");
		}
		viewHolder.convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Unchecking also clears the group flag; without that, the re-check loop in
				// getView would tick this order again on the redraw below.
				if(item.isCheck()){
					item.setCheck(false);
					getReimburseListinfos.setCheck(false);
				}else{
					item.setCheck(true);
				}
				((TravelAndApprovalNewReimbursementApplyListActivity)context).setBottom();
				notifyDataSetChanged();
			}
		});
		return viewHolder.convertView;
	}

	/**
	 * Sets every order's status to 已报销, so after the redraw each row shows the badge and hides its
	 * check icon.
	 */
	public void refreshReimburse(){
		for(int i=0;i<list.size();i++){
			list.get(i).setBxzt("已报销");
		}
		notifyDataSetChanged();
	}
}
