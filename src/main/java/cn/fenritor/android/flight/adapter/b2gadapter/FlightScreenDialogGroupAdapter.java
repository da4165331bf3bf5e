/*
 * Lists the filter group names as rows and gives the row at positionindex a white background, with
 * every other row in the no_data_default colour. updateData replaces the list and the highlighted
 * index together and then redraws. Moving the highlight therefore means calling it again with the
 * same list and a new index.
 */
package cn.fenritor.android.flight.adapter.b2gadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.train.entity.b2bentity.SCreenGroupItem;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

public class FlightScreenDialogGroupAdapter extends BaseAdapter {
	private final Context context;
	private ArrayList<SCreenGroupItem> screenGroupJh;
	/**
	 * Starts at 0. An index outside the list leaves every row in the default colour.
	 */
	private int positionindex;

	public FlightScreenDialogGroupAdapter(Context context) {
		super();
		this.context = context;
	}

	@Override
	public int getCount() {
		return screenGroupJh==null ? 0 : screenGroupJh.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommonViewHolder commonViewHolder = CommonViewHolder.getCVH(convertView, context, R.layout.flightscreendialoggroupadapter_layout);
		TextView adapter_layout_tv = (TextView) commonViewHolder.getView(R.id.flightscreendialoggroupadapter_layout_tv);
		LinearLayout lineral = (LinearLayout) commonViewHolder.getView(R.id.flightscreendialoggroupadapter_layout_lineral);
		// Both branches set a colour because a recycled row could otherwise keep the highlight of
		// the row it last showed.
		if(position ==positionindex){
			lineral.setBackgroundColor(context.getResources().getColor(R.color.white));
		}else{
			lineral.setBackgroundColor(context.getResources().getColor(R.color.no_data_default));
		}
		SCreenGroupItem sCreenGroupItem = screenGroupJh.get(position);
		SetViewUtils.setView(adapter_layout_tv,sCreenGroupItem.getGroupType());
		return commonViewHolder.convertView;
	}

	/**
	 * The list reference is stored as given, so later changes the caller makes to it show up on
	 * the next redraw.
	 */
	public void updateData(ArrayList<SCreenGroupItem> screenGroupJh, int position) {
		this.screenGroupJh = screenGroupJh;
		this.positionindex = position;
		notifyDataSetChanged();
	}

}
