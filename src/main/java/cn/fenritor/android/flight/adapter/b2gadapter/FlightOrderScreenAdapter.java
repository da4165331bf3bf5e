/*
 * Shows each label of the given array as one row and puts a marker image beside only the row whose
 * position equals the index fixed at construction. Rows reuse their views through
 * CommonViewHolder, and because getItem returns null and getItemId returns 0, callers have to work
 * with row positions.
 */
package cn.fenritor.android.flight.adapter.b2gadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.gzby.R;

public class FlightOrderScreenAdapter extends BaseAdapter{
	private final Context context;

	private final String[] status;
	/**
	 * Fixed for the adapter's lifetime. A value outside 0 to length-1, such as -1, leaves every
	 * marker hidden.
	 */
	private final int currentindex;

	@Override
	public int getCount() {
		return status==null ? 0 : status.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	public FlightOrderScreenAdapter(Context context,String[] datetypestatus, int currentindex) {
		super();
		this.context = context;
		this.status = datetypestatus;
		this.currentindex = currentindex;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.flightsearchcabinchooselistadapter_item);
		TextView typename= (TextView) cvh.getView(R.id.flightsearchcabin_cabinname);
		ImageView cabin_img = (ImageView) cvh.getView(R.id.flightsearchcabin_img);
		// Both branches set the visibility because a recycled row may still show the marker from
		// the row it drew before.
		if(position == currentindex){
			cabin_img.setVisibility(View.VISIBLE);
		}else{
			cabin_img.setVisibility(View.GONE);
		}
		SetViewUtils.setView(typename, status[position]);
		return cvh.convertView;
	}
}
