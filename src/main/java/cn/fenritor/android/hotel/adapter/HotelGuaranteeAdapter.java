/*
 * Lists guarantee options as rows of a name plus a check mark, and marks the row whose key matches
 * the selected Item given at construction. Each row view is inflated once, and its two child views
 * are cached in a ViewHolder stored as the view's tag, so recycled rows skip findViewById. The
 * data list and the selection are fixed at construction. listData must not be null, because
 * getCount calls size on it.
 */
package cn.fenritor.android.hotel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.hotel.entity.b2gentity.Item;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class HotelGuaranteeAdapter extends BaseAdapter {

	private ArrayList<Item> listData = null;
	private Context context = null;
	/**
	 * Selected option, matched against rows by key rather than by object identity.
	 */
	private Item ischeck = null;
	
	public HotelGuaranteeAdapter(ArrayList<Item> listData, Context context,
			Item ischeck) {
		super();
		this.listData = listData;
		this.context = context;
		this.ischeck = ischeck;
	}
	public final class ViewHolder {
		public TextView keywordk_itemname;
		public ImageView keywordk_itemcheck;
	}
	@Override
	public int getCount() {
		return listData.size();
	}

	@Override
	public Item getItem(int position) {
		return  listData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View conview, ViewGroup parent) {
		ViewHolder holder;
		if (conview == null) {
			holder = new ViewHolder();
			conview = LayoutInflater.from(context).inflate(
					R.layout.hotel_guarantee_list_item, null);
			holder.keywordk_itemname = (TextView) conview.findViewById(R.id.keywordk_itemname);
			holder.keywordk_itemcheck = (ImageView) conview.findViewById(R.id.keywordk_itemcheck);
			conview.setTag(holder);
		} else {
			holder = (ViewHolder) conview.getTag();
		}
		Item item = listData.get(position);
		if (item != null) {
			holder.keywordk_itemname.setText(item.getValue());
			// A null selection or a blank key marks no row. Otherwise only the row with an equal
			// key shows the mark: selected key "2" marks the row with key "2" and hides the mark
			// on every other row. INVISIBLE rather than GONE keeps the icon's space in the layout.
			if(ischeck!=null&&StringUtils.isNotBlank(ischeck.getKey())){
				if(ischeck.getKey().equals(item.getKey())){
					holder.keywordk_itemcheck.setVisibility(View.VISIBLE);
				}else{
					holder.keywordk_itemcheck.setVisibility(View.INVISIBLE);
				}
			}else{
				holder.keywordk_itemcheck.setVisibility(View.INVISIBLE);
			}
		}
		
		return conview;
	}

}
