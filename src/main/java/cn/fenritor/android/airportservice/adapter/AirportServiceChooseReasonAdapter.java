/*
 * Backs a single-choice list of cancellation reasons, where each row shows a reason's name and a
 * check mark driven by that reason's choose flag. The flags live on the CancelReason objects
 * themselves. Row clicks change them, getView redraws from them after notifyDataSetChanged, and
 * getChooseReason reads the selection back from the same list. Picking the reason named "其他原因"
 * tells the hosting activity's fragment to switch its extra input on.
 */
package cn.fenritor.android.airportservice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.airportservice.activity.AirportServiceChooseReasonActivity;
import cn.fenritor.android.airportservice.entity.CancelReason;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

public class AirportServiceChooseReasonAdapter extends BaseAdapter{

	Context context;
	ArrayList<CancelReason> list;
	
	public AirportServiceChooseReasonAdapter(Context context) {
		this.context = context;
		
	}
	
	/**
	 * Keeps the caller's list object itself, not a copy of its contents; a null argument is
	 * ignored and the previous list stays shown.
	 */
	public void refreshView(ArrayList<CancelReason> list){
		if(null != list){
			this.list = list;
			notifyDataSetChanged();
		}
	}
	
	@Override
	public int getCount() {
		return null != list ? list.size() : 0;
	}

	@Override
	public CancelReason getItem(int position) {
			return null != list ? list.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		HolderView holder;
		if (convertView == null) {
			holder = new HolderView();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.airport_service_choose_reason_adapter, null);
			holder.content = (TextView) convertView.findViewById(R.id.airport_service_choose_reason_adapter_content_tv);
			holder.choose_img = (ImageView) convertView.findViewById(R.id.airport_service_choose_reason_adapter_choose_img);
			convertView.setTag(holder);
		} else {
			holder = (HolderView) convertView.getTag();
		}
		// getItem returns null only when list is null, and then getCount is 0, so no row reaches
		// this point.
		final CancelReason cancelReason = getItem(position);
		
		SetViewUtils.setView(holder.content, cancelReason.getQxyymc());
		if(cancelReason.isChoose()){
			SetViewUtils.setVisible(holder.choose_img, true);
			
		}else{
			SetViewUtils.setVisible(holder.choose_img, false);
		}
		
		
		// Tapping a chosen row clears it and leaves nothing selected. Tapping an unchosen row
		// chooses it and clears every other row, so at most one flag is set. The context must be
		// AirportServiceChooseReasonActivity or the cast throws.
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				
				if(cancelReason.isChoose()){
					cancelReason.setChoose(false);
					if(cancelReason.getQxyymc().equals("其他原因")){
						((AirportServiceChooseReasonActivity)context).chooseReasonFragment.refreshOtherEdit(false);
					}
				}else{
					cancelReason.setChoose(true);
					// Choosing any reason other than "其他原因" also switches the other-reason input
					// off, because this choice unselects "其他原因".
					if(cancelReason.getQxyymc().equals("其他原因")){
						((AirportServiceChooseReasonActivity)context).chooseReasonFragment.refreshOtherEdit(true);
					}else{
						((AirportServiceChooseReasonActivity)context).chooseReasonFragment.refreshOtherEdit(false);
					}
					for(int i=0;i<list.size();i++){
						if(i != position){
							list.get(i).setChoose(false);
						}
					}
					
				}
				notifyDataSetChanged();
			}
		});
		
		return convertView;
	}

	
	/**
	 * Returns the first reason whose flag is set, or null when nothing is chosen or no list has
	 * been supplied.
	 */
	public CancelReason getChooseReason(){
		if (list == null || list.isEmpty()) {
			return null;
		}
		for(CancelReason reason : list){
			if(reason.isChoose()){
				return reason;
			}
		}
		return null;
	}
	
	class HolderView {
		TextView content;
		ImageView choose_img;
	}
}
