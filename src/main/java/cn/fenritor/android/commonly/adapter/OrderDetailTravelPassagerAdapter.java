/*
 * Shows one row per Contact with a 1-based sequence number, the name, a cost-centre text that
 * falls back to "无", and a violation block shown only when getWbsxmc is not blank. Rows are
 * inflated once and their views cached in a HolderView stored as the view tag, so recycled rows
 * skip the findViewById calls. The constructor turns a null list into an empty one and refreshView
 * ignores null, so datas stays non-null after construction.
 */
package cn.fenritor.android.commonly.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 *     出行人列表适配器
 */
public class OrderDetailTravelPassagerAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<Contact> datas;
	
	public OrderDetailTravelPassagerAdapter(Context context,ArrayList<Contact> datas) {
		super();
		this.context=context;
		this.datas=datas==null?new ArrayList<Contact>():datas;
	}
	@Override
	public int getCount() {
		return datas!=null?datas.size():0;
	}
	@Override
	public Contact getItem(int position) {
		// Positions past the end return null instead of throwing; getView then leaves that row's
		// views as they were.
		return getCount()>position?datas.get(position):null;
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holderView;
		if(convertView==null){
			holderView=new HolderView();
			convertView=View.inflate(context, R.layout.order_detail_travel_fragment_list_item, null);
			holderView.order_detail_travel_fragment_listview_item_name=(TextView) convertView.findViewById(R.id.order_detail_travel_fragment_listview_item_name);
			holderView.order_detail_travel_fragment_listview_item_violation_layout=(LinearLayout) convertView.findViewById(R.id.order_detail_travel_fragment_listview_item_violation_layout);
			holderView.order_detail_travel_fragment_listview_item_violation=(TextView) convertView.findViewById(R.id.order_detail_travel_fragment_listview_item_violation);
			holderView.order_detail_travel_fragment_listview_item_costcentre=(TextView) convertView.findViewById(R.id.order_detail_travel_fragment_listview_item_costcentre);
			holderView.order_detail_travel_fragment_listview_item_number=(TextView) convertView.findViewById(R.id.order_detail_travel_fragment_listview_item_number);
			convertView.setTag(holderView);
		}else
			holderView=(HolderView) convertView.getTag();
		Contact item = getItem(position);
		if(item!=null){
			// Numbering comes from the position, not the Contact, so position 0 shows "1" and
			// numbers follow list order.
			SetViewUtils.setView(holderView.order_detail_travel_fragment_listview_item_number, (position+1)+"");
			SetViewUtils.setView(holderView.order_detail_travel_fragment_listview_item_name, item.getName());
			SetViewUtils.setView(holderView.order_detail_travel_fragment_listview_item_costcentre, StringUtils.isNotBlank(item.getCmc())?item.getCmc():"无");
			
			// Visibility is set in both branches because a recycled row may still show the block
			// from a contact that had a violation.
			if(StringUtils.isNotBlank(item.getWbsxmc())){
				SetViewUtils.setVisible(holderView.order_detail_travel_fragment_listview_item_violation_layout,true);
				SetViewUtils.setView(holderView.order_detail_travel_fragment_listview_item_violation,item.getWbsxmc());
			}else{
				SetViewUtils.setVisible(holderView.order_detail_travel_fragment_listview_item_violation_layout,false);
			}
		}
		return convertView;
	}
	/**
	 * 刷新列表
	 */
	public void refreshView(ArrayList<Contact> datas){
		// A null argument keeps the current data and does not trigger a redraw.
		if(datas!=null){
			this.datas=datas;
			notifyDataSetChanged();
		}
	}
	/**
	 * Holds the five child views of one inflated row; it is attached with setTag and read back
	 * with getTag when the row is reused.
	 */
	private static class HolderView{
		private TextView order_detail_travel_fragment_listview_item_name;
		private TextView order_detail_travel_fragment_listview_item_costcentre;
		private LinearLayout order_detail_travel_fragment_listview_item_violation_layout;
		private TextView order_detail_travel_fragment_listview_item_violation;
		private TextView order_detail_travel_fragment_listview_item_number;
	}
}
