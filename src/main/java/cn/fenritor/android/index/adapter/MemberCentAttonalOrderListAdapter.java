/*
 * Feeds a list of GZDX records, showing per row a circular avatar from getWxtx, a name, a time and
 * a state text. Rows are inflated once from member_cent_reward_code_list_item and reused through a
 * HolderView tag. One ImageOptions built in the constructor is shared by every avatar load.
 * refreshData either appends items or replaces the contents, and the state text's color is chosen
 * from getJlzt.
 */
package cn.fenritor.android.index.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.entity.GZDX;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class MemberCentAttonalOrderListAdapter extends BaseAdapter {
	private Context context;

	/**
	 * Circular crop, placeholder stretched with FIT_XY, loaded image CENTER_CROP, and ic_headimage
	 * shown both while loading and on failure.
	 */
	ImageOptions imageOptions;
	
	private ArrayList<GZDX> jljh;

	public MemberCentAttonalOrderListAdapter(Context context, ArrayList<GZDX> jljh) {
		this.context = context;
		// A null argument becomes a new empty list, so jljh is never null and getCount needs no
		// check. A non-null argument is kept by reference, so refreshData's clear and addAll also
		// change the caller's list.
		this.jljh = jljh == null ? new ArrayList<>() : jljh;
		imageOptions = new ImageOptions.Builder().setCircular(true).setPlaceholderScaleType(ImageView.ScaleType.FIT_XY)
				.setImageScaleType(ImageView.ScaleType.CENTER_CROP).setLoadingDrawableId(R.mipmap.ic_headimage).setFailureDrawableId(R.mipmap.ic_headimage).build();
	}
	
	/**
	 * A null list changes nothing. With isAdd false the contents are replaced, so a non-null empty
	 * list empties the adapter; with true the items are appended. From 10 rows, a list of 5 gives
	 * 15 with isAdd true and 5 with false.
	 */
	public void refreshData(ArrayList<GZDX> list, boolean isAdd){
		if (null != list) {
			if (!isAdd) {
				jljh.clear();
			}
			jljh.addAll(list);
			notifyDataSetChanged();
		}
	}

	
	@Override
	public int getCount() {
		return jljh.size();
	}

	@Override
	public GZDX getItem(int position) {
		// Positions at or past the end give null, which getView skips, leaving the reused row's
		// old content.
		return getCount()>position?jljh.get(position):null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holderView;
		if (null == convertView) {
			holderView = new HolderView();
			convertView = View.inflate(context, R.layout.member_cent_reward_code_list_item, null);
			holderView.member_cent_reward_order_list_item_code_img = (ImageView) convertView.findViewById(R.id.member_cent_reward_order_list_item_code_img);
			holderView.member_cent_reward_order_list_item_code_time = (TextView) convertView.findViewById(R.id.member_cent_reward_order_list_item_code_time);
			holderView.member_cent_reward_order_list_item_code_name = (TextView) convertView.findViewById(R.id.member_cent_reward_order_list_item_code_name);
			holderView.member_cent_reward_order_list_item_state_tv = (TextView) convertView.findViewById(R.id.member_cent_reward_order_list_item_state_tv);
			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();
		}
		GZDX item = getItem(position);
		if (null != item) {
			x.image().bind(holderView.member_cent_reward_order_list_item_code_img, item.getWxtx(), imageOptions);
			SetViewUtils.setView(holderView.member_cent_reward_order_list_item_code_name, item.getWxnc());
			SetViewUtils.setView(holderView.member_cent_reward_order_list_item_code_time, item.getGzsj());
			SetViewUtils.setView(holderView.member_cent_reward_order_list_item_state_tv, item.formatZt());
			// Only "0" (red) and "1" (indicator_blue) set a color; any other value keeps the color
			// the reused view last had.
			if ("0".equals(item.getJlzt())) {
				holderView.member_cent_reward_order_list_item_state_tv.setTextColor(context.getResources().getColor(R.color.red));
			} else if ("1".equals(item.getJlzt())) {
				holderView.member_cent_reward_order_list_item_state_tv.setTextColor(context.getResources().getColor(R.color.indicator_blue));
			}
		}
		return convertView;
	}
	
	private static class HolderView{
		private RelativeLayout member_cent_reward_order_list_item_code_layout;
		private ImageView member_cent_reward_order_list_item_code_img;
		private TextView member_cent_reward_order_list_item_code_time;
		private TextView member_cent_reward_order_list_item_code_name;
		private TextView member_cent_reward_order_list_item_state_tv;
	}
}
