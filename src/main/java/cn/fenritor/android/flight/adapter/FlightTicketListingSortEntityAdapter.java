/*
 * Binds a list of sort options to list rows. Each row shows the option's name centred, plus a
 * check image and a text colour that mark whether the option is selected. The list starts as null,
 * so getCount reports 0 until updateData supplies entries and redraws through
 * notifyDataSetChanged.
 */
package cn.fenritor.android.flight.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.entity.FlightTicketListingSortEntity;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

public class FlightTicketListingSortEntityAdapter extends BaseAdapter{

	private final Context context;
	/**
	 * Null until updateData is called. getCount treats null as empty, so the list asks getView for
	 * no rows before then.
	 */
	private List<FlightTicketListingSortEntity> sortEntities;

	public FlightTicketListingSortEntityAdapter(Context context){
		this.context = context;
	}
	
	@Override
	public int getCount() {
		return sortEntities == null ? 0 : sortEntities.size();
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
		CommonViewHolder viewholder = CommonViewHolder.getCVH(convertView, context, R.layout.flightsearchcabinchooselistadapter_item);
		ImageView cabin_img = viewholder.getView(R.id.flightsearchcabin_img, ImageView.class);
		TextView cabinname = viewholder.getView(R.id.flightsearchcabin_cabinname, TextView.class);
		// Rows are read by position straight from the list last passed to updateData.
		FlightTicketListingSortEntity sortEntity = sortEntities.get(position);
		String pxname = sortEntity.getPxname();
		SetViewUtils.setView(cabinname, pxname);
		cabinname.setGravity(Gravity.CENTER);
		boolean ischeckd = sortEntity.ischeckd();
		if(ischeckd){
			cabin_img.setVisibility(View.VISIBLE);
			cabinname.setTextColor(context.getResources().getColor(R.color.indicator_blue));
		}else{
			// INVISIBLE rather than GONE keeps the image's space, so the name stays in the same
			// place whether or not the row is checked.
			cabin_img.setVisibility(View.INVISIBLE);
			cabinname.setTextColor(context.getResources().getColor(R.color.text_pale_black));
		}
		return viewholder.convertView;
	}

	/**
	 * Keeps the caller's list reference rather than a copy, so changes made later to that same
	 * list appear on the next redraw.
	 */
	public void updateData(List<FlightTicketListingSortEntity> sortEntities) {
		this.sortEntities = sortEntities;
		notifyDataSetChanged();
	}

}
