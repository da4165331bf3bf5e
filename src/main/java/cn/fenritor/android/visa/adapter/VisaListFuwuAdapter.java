package cn.fenritor.android.visa.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.android.visa.entity.VisaListTaocanInfos;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

/**
 * The packages of a visa group in the visa list: each package shows its name over the list of its
 * products, which can be booked from there.
 */
public class VisaListFuwuAdapter extends BaseAdapter {
	private Context context;
	private List<VisaListTaocanInfos> list;
	/**
	 * The product adapter of the row drawn last.
	 */
	public VisaListPulltoAdapter adapter;

	public VisaListFuwuAdapter(Context context, List<VisaListTaocanInfos> list) {
		super();
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public VisaListTaocanInfos getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = LayoutInflater.from(context).inflate(R.layout.visa_list_pullto_product_item, null);
		TextView name = (TextView) convertView.findViewById(R.id.visa_list_fuwu_item_tv);
		ListViewForScrollView listView = (ListViewForScrollView) convertView.findViewById(R.id.visa_list_pullto_product_listview);
		VisaListTaocanInfos item = getItem(position);
		name.setText(item.getTcflmc());
		adapter = new VisaListPulltoAdapter(context, item.getQzjh(), item);
		listView.setAdapter(adapter);
		return convertView;
	}
}
