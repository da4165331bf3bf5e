/*
 * Lists the cities of a trip, each holding date groups (Sjrqjh) that hold orders (Ddjh), and lets
 * the user select a whole city at once. Ticking a city checks all its orders, sums their Fyje into
 * the city's select price and adds the city to selectitems. Unticking reverses this, and either
 * way the host detail activity receives the new selection through setBottom. Tapping the detail
 * area stores the city's position in ApprovalCache and opens the per-date detail screen for that
 * city. refreshList resets a given city to unselected.
 */
package cn.fenritor.android.approval.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.TravelAndApprovalReimburseDateDeatilActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalReimburseDetailActivity;
import cn.fenritor.android.approval.entity.TravelAndApprovalDetailCityinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalDetailDateinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalDetailOrderinfos;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

public class TravelAndApprovalReimburseDetailAdapter extends BaseAdapter{
	Context context;
	List<TravelAndApprovalDetailCityinfos> list;
	/**
	 * Cities currently ticked, in the order they were ticked; the host receives this same list
	 * through setBottom.
	 */
	public List<TravelAndApprovalDetailCityinfos> selectitems;
	public TravelAndApprovalReimburseDetailAdapter(Context context,List<TravelAndApprovalDetailCityinfos> list) {
		super();
		this.context = context;
		this.list = list;
		selectitems = new ArrayList<>();
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public TravelAndApprovalDetailCityinfos getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView, context, R.layout.travelandapproval_reimburse_detail_item);
		TextView date_tv = (TextView) viewHolder.getView(R.id.travelandapproval_reimburse_date_tv);
		TextView city_tv = (TextView) viewHolder.getView(R.id.travelandapproval_reimburse_city_tv);
		final ImageView check_img = (ImageView) viewHolder.getView(R.id.travelandapproval_reimburse_select_img);
		TextView price_tv = (TextView) viewHolder.getView(R.id.travelandapproval_reimburse_price_tv);
		TextView selectprice_tv = (TextView) viewHolder.getView(R.id.travelandapproval_reimburse_selectprice_tv);
		LinearLayout detail_layout = (LinearLayout) viewHolder.getView(R.id.travelandapproval_reimburse_detail_layout);
		final TravelAndApprovalDetailCityinfos item = getItem(position);
		SetViewUtils.setView(city_tv, item.getCitymc());
		// Needs at least one date group: the range runs from the first group's formatted Cxrq to
		// the last group's Cxrq with its first five characters dropped, so a yyyy-MM-dd value ends
		// as MM-dd.
		String date = VeDate.format(item.getSjrqjh().get(0).getCxrq())+" 至 "+item.getSjrqjh().get(item.getSjrqjh().size()-1).getCxrq().substring(5);
		SetViewUtils.setView(date_tv, date);
		if(item.isCheck()){
			check_img.setImageResource(R.mipmap.mytravel_check);
		}else{
			check_img.setImageResource(R.mipmap.mytravel_uncheck);
		}
		price_tv.setText("¥"+FormatUtils.formatPrice(item.getAllprice()));
		selectprice_tv.setText("¥"+FormatUtils.formatPrice(item.getSelectprice()));
		check_img.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(item.isCheck()){
					item.setCheck(false);
					for(int i=0;i<item.getSjrqjh().size();i++){
						for(int j=0;j<item.getSjrqjh().get(i).getDdjh().size();j++){
							item.getSjrqjh().get(i).getDdjh().get(j).setCheck(false);
							item.setSelectprice(FormatUtils.formatPrice(0.0));
						}
					}
					// remove uses equals, so it drops the first entry equal to this city.
					selectitems.remove(item);
				}else{
					item.setCheck(true);
					// Running total of Fyje parsed as double; the select price is rewritten after
					// each order, so it ends as the full sum, e.g. orders of 100 and 50.5 give
					// 150.5 before formatting; a Fyje that is not a number throws
					// NumberFormatException.
					double price = 0;
					for(int i=0;i<item.getSjrqjh().size();i++){
						for(int j=0;j<item.getSjrqjh().get(i).getDdjh().size();j++){
							item.getSjrqjh().get(i).getDdjh().get(j).setCheck(true);
							price = price + Double.parseDouble(item.getSjrqjh().get(i).getDdjh().get(j).getFyje());
							item.setSelectprice(FormatUtils.formatPrice(price));
						}
					}
					selectitems.add(item);
				}
				((TravelAndApprovalReimburseDetailActivity)context).setBottom(selectitems);
				notifyDataSetChanged();
			}
		});
		detail_layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Stored in the shared ApprovalCache singleton rather than in the intent; the city
				// itself travels as the extra named data, and the result returns under request
				// code 200.
				ApprovalCache.getInstance().adapterPosition = position;
				Intent intent = new Intent(context,TravelAndApprovalReimburseDateDeatilActivity.class);
				intent.putExtra("data", item);
				((TravelAndApprovalReimburseDetailActivity) context).startActivityForResult(intent, 200);
			}
		});
		return viewHolder.convertView;
	}

	/**
	 * Replaces the list by reference; selectitems keeps whatever entries it already had.
	 */
	public void update(List<TravelAndApprovalDetailCityinfos> list) {
		this.list = list;
		notifyDataSetChanged();
	}
	/**
	 * Matches by equals, so a null data matches nothing and only the redraw happens; a matching
	 * city is unticked, its select price set to 0 and all its orders unchecked, while selectitems
	 * is left unchanged.
	 */
	public void refreshList(TravelAndApprovalDetailCityinfos data){
		for(int i=0;i<list.size();i++){
			if(data != null && data.equals(list.get(i))){
				list.get(i).setCheck(false);
				list.get(i).setSelectprice(FormatUtils.formatPrice(0.0));
				for(int j=0;j<list.get(i).getSjrqjh().size();j++){
					for(int k=0;k<list.get(i).getSjrqjh().get(j).getDdjh().size();k++){
						list.get(i).getSjrqjh().get(j).getDdjh().get(k).setCheck(false);
					}
				}
			}
		}
		notifyDataSetChanged();
	}
	
}
