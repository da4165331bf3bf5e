/*
 * Lists airport counters for self pickup and lets the user pick one by tapping a row. Each row
 * shows an icon chosen by the counter type, the counter address, the service hours and a check
 * mark. The click handler flips the checked flags on the shared list items, records the pick in
 * choosed and calls notifyDataSetChanged. That call rebinds every row from the updated flags, and
 * getChoosed hands the current pick to the caller.
 */
package cn.fenritor.android.flight.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.entity.commonentity.FlightCounterInfo;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class FlightAirportZiquAdapter extends BaseAdapter{

	private Context context;
	private ArrayList<FlightCounterInfo> counterinfolist;
	/**
	 * Null until a row is picked, and set back to null when the picked row is tapped again.
	 * updateData does not reset it.
	 */
	private FlightCounterInfo choosed;//选择的机场自取
	public FlightAirportZiquAdapter(Context context) {
		this.context=context;
	}
	
	@Override
	public int getCount() {
		return counterinfolist==null?0:counterinfolist.size();
	}

	@Override
	public FlightCounterInfo getItem(int position) {
		return counterinfolist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final FlightCounterInfo flightCounterInfo = counterinfolist.get(position);
		CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView, context, R.layout.flightairportziqu_adapteritem);
		if(flightCounterInfo!=null){
			ImageView typeview = viewHolder.getView(R.id.airport_ziqu_typeimg,ImageView.class);
			TextView yinyebutv = viewHolder.getView(R.id.airport_ziqu_yinyebutv,TextView.class);
			TextView fuwutimetv = viewHolder.getView(R.id.airport_ziqu_fuwutimetv,TextView.class);
			ImageView ziqu_checkimg = viewHolder.getView(R.id.airport_ziqu_checkimg,ImageView.class);
			String jclx = flightCounterInfo.getJclx();
			// Only the exact string "1" selects the start icon. Any other value, null included,
			// gets the arrived icon.
			if("1".equals(jclx)){
				typeview.setImageResource(R.mipmap.flight_ziqu_start);
			}else{
				typeview.setImageResource(R.mipmap.flight_ziqu_arrived);
			}
			SetViewUtils.setView(yinyebutv, flightCounterInfo.getGtdz());
			// Cleared first so a reused row does not keep another counter's hours when this one
			// has none or an unexpected format.
			fuwutimetv.setText("");
			if(StringUtils.isNotBlank(flightCounterInfo.getFwsj())){
				// Colons are stripped first, so "08:00-20:00" becomes "0800-2000", nine
				// characters, and is rebuilt as "08:00-20:00". Other lengths leave the text
				// blank.
				String fwsj = flightCounterInfo.getFwsj().replaceAll(":", "");
				if(fwsj.length()==9){
					SetViewUtils.setView(fuwutimetv, "服务时间："+fwsj.substring(0,2)+":"+fwsj.substring(2,7)+":"+fwsj.substring(7));
				}
			}
			// Captured as final for the listener. It holds the state at bind time, which stays
			// current because every click ends with a rebind.
			final boolean ischecked = flightCounterInfo.isIschecked();
			if(ischecked){
				ziqu_checkimg.setVisibility(View.VISIBLE);
			}else{
				ziqu_checkimg.setVisibility(View.INVISIBLE);
			}
			viewHolder.convertView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Tapping the checked row unselects it and leaves nothing chosen. Tapping an
					// unchecked row first clears every checked item, then checks this one. After
					// such a click exactly one item is checked and choosed points to it.
					if(ischecked){
						choosed = null;
						flightCounterInfo.setIschecked(false);
					}else{
						for (int i = 0; i < counterinfolist.size(); i++) {
							FlightCounterInfo counterInfo = counterinfolist.get(i);
							if(counterInfo.isIschecked()){
								counterInfo.setIschecked(false);
							}
						}
						flightCounterInfo.setIschecked(true);
						choosed = flightCounterInfo;
					}
					notifyDataSetChanged();
				}
			});
		}
		return viewHolder.convertView;
	}

	public void updateData(ArrayList<FlightCounterInfo> counterinfolist) {
		this.counterinfolist = counterinfolist;
		notifyDataSetChanged();
	}

	public FlightCounterInfo getChoosed() {
		return choosed;
	}

}
