/*
 * Shows an expandable list of visa providers. Each row has the provider name, a price from getXsj
 * prefixed with ¥, and a nested ListViewForScrollView of packages driven by a
 * VisaInfoDetailTaocanAdapter. Whether a row is expanded is stored on its VisaInfoDetailFuwuInfos
 * through isShow and setShow, so the state survives view recycling. Tapping the header flips that
 * flag and redraws the whole list. The public adapter field only ever refers to the package
 * adapter of the row built last.
 */
package cn.fenritor.android.visa.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.android.visa.entity.VisaInfoDetailFuwuInfos;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

public class VisaInfoDetailFuwushangAdapter extends BaseAdapter {
	private Context context;
	public VisaInfoDetailTaocanAdapter adapter;
	List<VisaInfoDetailFuwuInfos> list;
	public VisaInfoDetailFuwushangAdapter(Context context,List<VisaInfoDetailFuwuInfos> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public VisaInfoDetailFuwuInfos getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	/**
	 * Holds a row's child views in the convertView tag, so a recycled row does not look them up
	 * again with findViewById.
	 */
	class HolderView{
		RelativeLayout fuwus_layout;
		TextView fuwushang;
		TextView price;
		ImageView arrow;
		LinearLayout pull_layout;
		ListViewForScrollView listView;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		HolderView holderView = null;
		if(convertView==null){
			holderView = new HolderView();
			convertView= LayoutInflater.from(context).inflate(R.layout.visa_infodetail_fuwushang_item, null);
			holderView.fuwus_layout = (RelativeLayout)convertView.findViewById(R.id.visa_infodetail_fuwushashang_layout);
			holderView.fuwushang = (TextView)convertView.findViewById(R.id.visa_infodetail_fuwushashang_tv);
			holderView.price = (TextView)convertView.findViewById(R.id.visa_detailinfo_price);
			holderView.arrow = (ImageView)convertView.findViewById(R.id.visa_infodetail_fuwushashang_arrow);
			holderView.pull_layout = (LinearLayout)convertView.findViewById(R.id.visa_infodetail_pull_layout);
			holderView.listView = (ListViewForScrollView)convertView.findViewById(R.id.visa_infodetail_listview);
			convertView.setTag(holderView);
		}else{
			holderView = (HolderView)convertView.getTag();
		}
		final VisaInfoDetailFuwuInfos item = getItem(position);
		holderView.price.setText("¥"+FormatUtils.formatPrice(item.getXsj()));
		holderView.fuwushang.setText(item.getGymc());
		// A new package adapter is built on every call, because a recycled row may have shown
		// another provider's packages. The field is overwritten each time.
		adapter = new VisaInfoDetailTaocanAdapter(context, item.getTcjh(), item);
		holderView.listView.setAdapter(adapter);
		// The arrow and the panel are set in both branches, because a recycled row may come from
		// an expanded or from a collapsed item.
		if(item.isShow()){
			holderView.arrow.setBackgroundResource(R.mipmap.arrow_top);
			holderView.pull_layout.setVisibility(View.VISIBLE);
		}else{
			holderView.arrow.setBackgroundResource(R.mipmap.arrow_down);
			holderView.pull_layout.setVisibility(View.GONE);
		}
		holderView.fuwus_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(item.isShow()){
					item.setShow(false);
				}else{
					item.setShow(true);
				}
				// Redrawing runs getView again, which reads the flipped isShow and swaps the arrow
				// and the panel.
				notifyDataSetChanged();
			}
		});
		return convertView;
	}
	/**
	 * Keeps the caller's list reference; a null list shows an empty list, because getCount treats
	 * it as zero.
	 */
	public void update(List<VisaInfoDetailFuwuInfos> list) {
		this.list = list;
		notifyDataSetChanged();
	}

}
