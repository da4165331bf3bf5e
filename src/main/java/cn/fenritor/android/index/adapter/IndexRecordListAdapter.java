/*
 * Feeds a list widget with one summary row per Cpdx record. getView inflates
 * index_record_list_item only when no recycled view is passed, and caches its six TextViews in a
 * HolderView stored as the view's tag. On each call it rewrites the fields from the record,
 * including a label built from the record name plus a suffix picked by its Cpbh code. It also
 * shows or hides the discount view for that record.
 */
package cn.fenritor.android.index.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.entity.Cpdx;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class IndexRecordListAdapter extends BaseAdapter{
	private Context context;
	
	/**
	 * Kept as the caller's list object, not a copy, and may be null, which getCount treats as
	 * empty.
	 */
	private ArrayList<Cpdx> datas;

	public IndexRecordListAdapter(Context context,
			ArrayList<Cpdx> datas) {
		super();
		this.context = context;
		this.datas = datas;
	}
	
	/**
	 * A null list is ignored and the current rows stay; any other list, including an empty one,
	 * replaces them.
	 */
	public void refreshAdapter(ArrayList<Cpdx> list){
		if (list != null) {
			this.datas = list;
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return datas!=null?datas.size():0;
	}

	@Override
	public Cpdx getItem(int position) {
		// Positions at or past the end give null, which getView skips, leaving the recycled row's
		// old text in place.
		return getCount()>position?datas.get(position):null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holderView = null;
		if (convertView == null) {
			holderView = new HolderView();
			convertView = View.inflate(context, R.layout.index_record_list_item, null);
			holderView.item_purchase_num = (TextView) convertView.findViewById(R.id.index_record_list_item_purchase_num);
			holderView.item_purchase_name = (TextView) convertView.findViewById(R.id.index_record_list_item_purchase_name);
			holderView.item_violation_num = (TextView) convertView.findViewById(R.id.index_record_list_item_violation_num);
			holderView.item_loss = (TextView) convertView.findViewById(R.id.index_record_list_item_loss);
			holderView.item_discount = (TextView) convertView.findViewById(R.id.index_record_list_item_discount);
			holderView.item_average = (TextView) convertView.findViewById(R.id.index_record_list_item_average);
			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();
		}
		Cpdx item = getItem(position);
		if(item!=null){
			SetViewUtils.setView(holderView.item_purchase_num, String.valueOf(item.getGmcs()));
			StringBuilder purchase_name = new StringBuilder();
			if(StringUtils.isNotBlank(item.getCpmc())){
				purchase_name.append(item.getCpmc());
			}
			// The suffix depends only on Cpbh: "0300" gives 入住, "0100", "0200" or "0600" give 出行,
			// and anything else gives 购买. For Cpmc "A" and Cpbh "0200" the label is "A出行(次)".
			if("0300".equals(item.getCpbh())){
				purchase_name.append("入住");
			}else if("0100".equals(item.getCpbh())||"0200".equals(item.getCpbh())||"0600".equals(item.getCpbh())){
				purchase_name.append("出行");
			}else{
				purchase_name.append("购买");
			}
			purchase_name.append("(次)");
			SetViewUtils.setView(holderView.item_purchase_name, purchase_name.toString());
			SetViewUtils.setView(holderView.item_violation_num,String.valueOf( item.getWbcs()));
			SetViewUtils.setView(holderView.item_loss, item.getSsje());
			// Visibility is set in both branches because the view may be reused from a row that
			// showed a discount. The value is passed with 10 to Arith.mul, formatted by
			// FormatUtils.formatPrice and suffixed with 折.
			if(item.getZk()>0){
				SetViewUtils.setVisible(holderView.item_discount, true);
				SetViewUtils.setView(holderView.item_discount, FormatUtils.formatPrice(Arith.mul(item.getZk(), 10))+"折");
			}else{
				SetViewUtils.setVisible(holderView.item_discount, false);
			}
			SetViewUtils.setView(holderView.item_average, item.getPjjg());
		}
		return convertView;
	}

	/**
	 * Static, so it holds no reference to the adapter; one instance rides on each inflated row as
	 * its tag.
	 */
	public static class HolderView {
		TextView item_purchase_num;
		TextView item_purchase_name;
		TextView item_violation_num;
		TextView item_loss;
		TextView item_discount;
		TextView item_average;
	}

}
