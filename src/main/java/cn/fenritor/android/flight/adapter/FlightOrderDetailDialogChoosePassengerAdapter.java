/*
 * Lists contacts in a dialog, showing each contact's name and a check mark that reflects the
 * contact's check flag.
 */
package cn.fenritor.android.flight.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

public class FlightOrderDetailDialogChoosePassengerAdapter extends BaseAdapter{
	private Context context;
	/**
	 * The list passed to the constructor is stored as given, so changes to the caller's list show
	 * up on the next redraw.
	 */
	private List<Contact> passengers;
	
	public FlightOrderDetailDialogChoosePassengerAdapter(Context context,ArrayList<Contact> passengers){
		this.context=context;
		this.passengers=passengers;
	}

	@Override
	public int getCount() {
		// A null list is shown as an empty list.
		return passengers==null?0:passengers.size();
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
		// The row layout and view ids are shared with the cabin chooser; here the name text holds
		// the contact's name.
		Contact flightOrderDetailPassengerInfo = passengers.get(position);
		CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView, context, R.layout.flightsearchcabinchooselistadapter_item);
		TextView cabinname = viewHolder.getView(R.id.flightsearchcabin_cabinname, TextView.class);
		ImageView cabin_img = viewHolder.getView(R.id.flightsearchcabin_img, ImageView.class);
		SetViewUtils.setView(cabinname, flightOrderDetailPassengerInfo.getName());
		boolean checkInChecked = flightOrderDetailPassengerInfo.isCheck();
		if(checkInChecked){
			cabin_img.setVisibility(View.VISIBLE);
		}else{
			// INVISIBLE rather than GONE keeps the check mark's space, so names line up whether or
			// not a contact is checked.
			cabin_img.setVisibility(View.INVISIBLE);
		}
		return viewHolder.convertView;
	}

}
