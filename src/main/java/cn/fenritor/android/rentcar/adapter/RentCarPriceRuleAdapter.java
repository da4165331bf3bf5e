/*
 * Renders price rules, one row per rule, each with a usage-type label, an optional HTML remark
 * block and a nested list of price details. refreshData copies the given rules into a list the
 * adapter owns, so later changes to the caller's list don't show here. Row views are recycled
 * through a HolderView kept in the view tag, and each bind builds a fresh
 * RentCarPriceRulePriceDetailsAdapter for the nested list.
 */
package cn.fenritor.android.rentcar.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.android.rentcar.entity.RentCarPriceRule;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class RentCarPriceRuleAdapter extends BaseAdapter {
	
	/**
	 * Never null: it is created in the constructor and afterwards only cleared and refilled.
	 */
	private ArrayList<RentCarPriceRule> list;
	
	Context context;
	
	
	public RentCarPriceRuleAdapter(Context context){
	   this.context=context;
	   list=new ArrayList<RentCarPriceRule>();
    }
    
	public void refreshData(ArrayList<RentCarPriceRule> list) {
		// Clearing first means a null or empty argument leaves zero rows instead of keeping the
		// old rules.
		this.list.clear();
		if(list!=null&&!list.isEmpty()){
			this.list.addAll(list);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list!=null?list.size():0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Holds a row's child views so findViewById runs only when the row is first inflated.
	 */
	private static class HolderView{
		TextView use_car_type_tv,appoint_use_car_promot_tv,use_car_remark_tv;
		ListViewForScrollView price_details_lv;
		LinearLayout use_car_remark_lly;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holderView=null;
		if(convertView==null){
			holderView=new HolderView();	
			convertView=LayoutInflater.from(context).inflate(R.layout.rent_car_price_rule_adapter, null);
			holderView.use_car_type_tv=(TextView) convertView.findViewById(R.id.price_rule_adapter_use_car_type_tv);
			holderView.price_details_lv=(ListViewForScrollView) convertView.findViewById(R.id.price_rule_adapter_price_details_lv);
			holderView.appoint_use_car_promot_tv=(TextView) convertView.findViewById(R.id.price_rule_adapter_appoint_use_car_promot_tv);
			holderView.use_car_remark_lly=(LinearLayout) convertView.findViewById(R.id.price_rule_adapter_use_car_remark_lly);
			holderView.use_car_remark_tv=(TextView) convertView.findViewById(R.id.price_rule_adapter_use_car_remark_tv);
			convertView.setTag(holderView);
		}else{
			holderView=(HolderView) convertView.getTag();
		}
		
		RentCarPriceRule item=list.get(position);
		
		// Only a jjlb of exactly "1" counts as immediate use; any other value, null included, is
		// labelled as a reservation and shows the reservation prompt.
		if("1".equals(item.getJjlb())){//立即用车
			SetViewUtils.setVisible(holderView.appoint_use_car_promot_tv, false);
			SetViewUtils.setView(holderView.use_car_type_tv, "立即用车");
		}else{
			SetViewUtils.setVisible(holderView.appoint_use_car_promot_tv, true);
			SetViewUtils.setView(holderView.use_car_type_tv, "预约用车");
		}
		
		// A null, empty or whitespace-only remark hides the whole remark container; otherwise the
		// text is parsed as HTML.
		if(StringUtils.isNotBlank(item.getGzbz())){//规则备注
			SetViewUtils.setVisible(holderView.use_car_remark_lly, true);
			holderView.use_car_remark_tv.setText(Html.fromHtml(item.getGzbz()));
		}else{
			SetViewUtils.setVisible(holderView.use_car_remark_lly, false);
		}
		
		// The nested list gets a new adapter on each bind, so a recycled row never shows the
		// previous rule's details.
		RentCarPriceRulePriceDetailsAdapter priceDetailsAdapter=new RentCarPriceRulePriceDetailsAdapter(context, item.getFysmjh());
		holderView.price_details_lv.setAdapter(priceDetailsAdapter);
		
		return convertView;
	}

}
