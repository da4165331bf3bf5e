/*
 * Lists a provider's package categories as flat rows. Each row shows the category name above a
 * nested ListViewForScrollView, whose own VisaInfoDetailProductAdapter renders that category's
 * packages from getQzjh using the provider info and the category itself.
 */
package cn.fenritor.android.visa.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.android.visa.entity.VisaInfoDetailFuwuInfos;
import cn.fenritor.android.visa.entity.VisaInfoDetailTaocanInfos;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

/**
 * 
 * 对服务的adapter
 */
public class VisaInfoDetailTaocanAdapter extends BaseAdapter {

	private Context context;
	List<VisaInfoDetailTaocanInfos> list;
	/**
	 * Holds the inner adapter of the row built most recently; every getView call replaces it.
	 */
	public VisaInfoDetailProductAdapter adapter;
	VisaInfoDetailFuwuInfos fuwuInfoses;

	public VisaInfoDetailTaocanAdapter(Context context,
			List<VisaInfoDetailTaocanInfos> list,VisaInfoDetailFuwuInfos fuwuInfoses) {
		this.context = context;
		this.list = list;
		this.fuwuInfoses = fuwuInfoses;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public VisaInfoDetailTaocanInfos getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Every call inflates a fresh row and creates a fresh inner adapter, so nested lists are
		// never reused between positions.
		convertView = LayoutInflater.from(context).inflate(
				R.layout.visa_list_pullto_product_item, null);
		TextView name = (TextView) convertView
				.findViewById(R.id.visa_list_fuwu_item_tv);
		ListViewForScrollView listView = (ListViewForScrollView) convertView
				.findViewById(R.id.visa_list_pullto_product_listview);
		VisaInfoDetailTaocanInfos item = getItem(position);
		name.setText(item.getTcflmc());
		adapter = new VisaInfoDetailProductAdapter(context, item.getQzjh(),fuwuInfoses,item);
		listView.setAdapter(adapter);
		return convertView;
	}
}
