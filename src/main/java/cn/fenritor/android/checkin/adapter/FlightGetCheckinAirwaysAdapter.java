/*
 * Lists the airlines open for check-in, one row per FlightCheckinAirwaysDataInfo in the list given
 * at construction, with the airline's logo, its code plus name, and a check mark when it is
 * selected. The list is read directly, not copied, so the caller owns it and must notify the
 * adapter after changing it.
 */
package cn.fenritor.android.checkin.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.entity.b2gentity.FlightCheckinAirwaysDataInfo;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

/**
 * 获取值机航司的 适配器
 */
public class FlightGetCheckinAirwaysAdapter extends BaseAdapter {
	/**
	 * Read by getCount and getView; a null list gives no rows.
	 */
	private List<FlightCheckinAirwaysDataInfo> airs;
	private Context context;
	/**
	 * context must be an Activity, because getView casts it to one for the icon lookup; any other
	 * Context throws ClassCastException there.
	 */
	public FlightGetCheckinAirwaysAdapter(Context context,List<FlightCheckinAirwaysDataInfo> airs) {
		super();
		this.airs=airs;
		this.context=context;
	}

	@Override
	public int getCount() {
		return airs==null?0:airs.size();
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
		FlightCheckinAirwaysDataInfo flightCheckinAirwaysDataInfo=airs.get(position);
		CommonViewHolder viewholder=CommonViewHolder.getCVH(convertView, context, R.layout.flightcheckinsearchairwaysdata_item);
		ImageView item_hkgsimg= viewholder.getView(R.id.flightcheckinsearchairwaysdata_item_hkgsimg, ImageView.class);
		TextView hkgsname= viewholder.getView(R.id.flightcheckinsearchairwaysdata_item_hkgsname, TextView.class);
		ImageView checkedimg= viewholder.getView(R.id.flightcheckinsearchairwaysdata_item_checkedimg, ImageView.class);
	 	String twozima=flightCheckinAirwaysDataInfo.getHkgs();
		// hkgs must be non-null here. The icon name is "air_line_" plus the code in lower case, so
		// code "XY" looks up "air_line_xy".
		String xiaoxie=twozima.toLowerCase();
		String flighticonname="air_line_"+xiaoxie;
		SetViewUtils.set_img_icon((Activity) context, item_hkgsimg,flighticonname);
		// The label joins code and name with no separator, so code "XY" is shown directly followed
		// by the name.
		String awn=flightCheckinAirwaysDataInfo.getHkgszw();
		// With an empty hkgszw the name view is cleared, so a recycled row does not keep an earlier
		// airline's name.
		if(!TextUtils.isEmpty(awn))
			SetViewUtils.setView(hkgsname, twozima+awn);
		else
			hkgsname.setText("");
		boolean ischecked=flightCheckinAirwaysDataInfo.isIschecked();
		// Check mark visibility is set on every call from ischecked.
		SetViewUtils.setVisible(checkedimg, ischecked);
		return viewholder.convertView;
	}

}
