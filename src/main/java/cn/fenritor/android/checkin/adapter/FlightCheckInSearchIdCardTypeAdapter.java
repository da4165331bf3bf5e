/*
 * Shows a pick list of ID card types, one row per CardTypeInfo, with the type's display name and a
 * check mark on checked entries. The adapter keeps its own list: refreshData empties it, copies in
 * the caller's entries and notifies the view, so later changes to the caller's list show only
 * after refreshData is called again.
 */
package cn.fenritor.android.checkin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.checkin.entity.CardTypeInfo;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.utils.FlightUtils;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

public class FlightCheckInSearchIdCardTypeAdapter extends BaseAdapter {
	private Context context;
	private List<CardTypeInfo> cradtypeinfolist;
	public FlightCheckInSearchIdCardTypeAdapter(Context context) {
		super();
		this.context = context;
		// Created empty here so getCount gives 0 and refreshData can clear it before any data
		// arrives.
		cradtypeinfolist	=new ArrayList<CardTypeInfo>();
	}
	public void refreshData(List<CardTypeInfo> cradtypeinfolist){
		this.cradtypeinfolist.clear();
		// A null argument leaves the list empty rather than failing.
		if(cradtypeinfolist!=null)
			this.cradtypeinfolist.addAll(cradtypeinfolist);
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return cradtypeinfolist==null?0:cradtypeinfolist.size();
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
		CardTypeInfo cardTypeInfo=cradtypeinfolist.get(position);
		// The row comes from CommonViewHolder with the item layout, and viewholder.convertView is
		// the view returned to the list.
		CommonViewHolder viewholder=CommonViewHolder.getCVH(convertView, context, R.layout.flightcheckinsearchidcardtypeitem);
		TextView item_typename= viewholder.getView(R.id.flightcheckinsearchidcardtype_item_typename, TextView.class);
		ImageView checkimg= viewholder.getView(R.id.flightcheckinsearchidcardtype_item_checkedimg, ImageView.class);
		// The shown name is derived from the itp code through FlightUtils, not taken from zjmc.
		SetViewUtils.setView(item_typename, FlightUtils.getInstance().fromatFlightCardType(cardTypeInfo.getItp()));
		// Check mark visibility follows isIscheck and is set on every call, whether true or false.
		SetViewUtils.setVisible(checkimg,cardTypeInfo.isIscheck());
		return viewholder.convertView;
	}

}
