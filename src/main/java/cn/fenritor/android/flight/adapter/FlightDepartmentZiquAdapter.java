/*
 * Lists department counters for self pickup, showing the counter address, the service hours and a
 * check mark for the checked item. Tapping an unchecked row unchecks every other item in the
 * shared list, checks the tapped one and redraws. Tapping the checked row does nothing, so the
 * selection can move to another row but a tap cannot clear it. No selection field is kept; the
 * caller reads the checked flags from the list.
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
import cn.fenritor.android.flight.entity.commonentity.FlightDepartmentInfo;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class FlightDepartmentZiquAdapter extends BaseAdapter{

	private Context context;
	private ArrayList<FlightDepartmentInfo> departmentinfolist;
	public FlightDepartmentZiquAdapter(Context context) {
		this.context=context;
	}
	@Override
	public int getCount() {
		return departmentinfolist==null?0:departmentinfolist.size();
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
		final FlightDepartmentInfo flightDepartmentInfo = departmentinfolist.get(position);
		CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView, context, R.layout.flightdepartmentziquadapter_item);
		TextView ziqu_yinyebutv = viewHolder.getView(R.id.department_ziqu_yinyebutv,TextView.class);
		TextView yinyecontent = viewHolder.getView(R.id.department_ziqu_yinyecontent,TextView.class);
		ImageView ziqu_checkimg = viewHolder.getView(R.id.department_ziqu_checkimg,ImageView.class);
		SetViewUtils.setView(ziqu_yinyebutv, flightDepartmentInfo.getBmdz());
		// Colons are removed and the nine-character form is rebuilt with colons after the hour
		// fields, e.g. "09:30-17:00" → "0930-1700" → "09:30-17:00". Any other length leaves the
		// hours text untouched.
		if(StringUtils.isNotBlank(flightDepartmentInfo.getFwsj())){
			String fwsj = flightDepartmentInfo.getFwsj().replaceAll(":", "");
			if(fwsj.length()==9){
					SetViewUtils.setView(yinyecontent, "服务时间："+fwsj.substring(0,2)+":"+fwsj.substring(2,7)+":"+fwsj.substring(7));
			}
		}
		// Read once at bind time. Each accepted click ends in notifyDataSetChanged, so the
		// captured value is refreshed before the next tap.
		final boolean ischecked = flightDepartmentInfo.isIschecked();
		
		if(ischecked){
			ziqu_checkimg.setVisibility(View.VISIBLE);
		}else{
			ziqu_checkimg.setVisibility(View.INVISIBLE);
		}
		viewHolder.convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// There is no branch for an already checked row, so a tap there changes nothing
				// and triggers no redraw.
				if(!ischecked){
					for (int i = 0; i < departmentinfolist.size(); i++) {
						FlightDepartmentInfo departmentInfo = departmentinfolist.get(i);
						if(departmentInfo.isIschecked()){
							departmentInfo.setIschecked(false);
						}
					}
					flightDepartmentInfo.setIschecked(true);
					notifyDataSetChanged();
				}
			}
		});
		return viewHolder.convertView;
	}

	public void updateData(ArrayList<FlightDepartmentInfo> departmentinfolist) {
		this.departmentinfolist=departmentinfolist;
		notifyDataSetChanged();
	}
}
