/*
 * Shows the order entries whose status is "0" as check-box rows and records the ones the user
 * ticks in chooseData, which is kept across redraws. Each tick or untick sends the new count to
 * the host CommonRefundReasonActivity through refreshRefundPrice, and getAllChooseData returns the
 * same list for the caller to read the selection.
 */
package cn.fenritor.android.commonly.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.CommonRefundReasonActivity;
import cn.fenritor.android.commonly.entity.commonentity.CommonOrderDetailInfo;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

public class CommonOrderSelectPersonDialogAdapter extends BaseAdapter {
	
	Context context;
	ArrayList<CommonOrderDetailInfo> data = new ArrayList<CommonOrderDetailInfo>();
	/**
	 * Ticked entries, looked up with contains and remove and so matched by the entries' equals;
	 * the click listener's contains checks keep duplicates out.
	 */
	ArrayList<CommonOrderDetailInfo> chooseData = new ArrayList<CommonOrderDetailInfo>();

	
	public CommonOrderSelectPersonDialogAdapter(Context context) {
		super();
		this.context = context;
	}

	/**
	 * Adds the entries of orderDatas whose getZt() is "0" to data and skips the rest, then redraws
	 * the list.
	 */
	public void refreshCommonOrderSelectPersonDialogAdapter(ArrayList<CommonOrderDetailInfo> orderDatas) {
		// Only entries with status "0" are listed
		for (CommonOrderDetailInfo data : orderDatas) {
			if("0".equals(data.getZt())) {
				this.data.add(data);
			}
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call and convertView is ignored, so the checkbox state
		// is set from chooseData on each redraw.
		convertView = View.inflate(context, R.layout.ticket_order_select_person_dialog_grid_item, null);
		final CheckBox select = (CheckBox) convertView.findViewById(R.id.ticket_person_check_box);
		TextView name = (TextView) convertView.findViewById(R.id.ticket_person_name);
		
		final CommonOrderDetailInfo item = (CommonOrderDetailInfo) getItem(position);
		SetViewUtils.setView(name, item.getXm());
		select.setChecked(chooseData.contains(item));
		
		// The listener casts context to CommonRefundReasonActivity, so the adapter must be built
		// with that activity as its context, or the first click throws ClassCastException.
		select.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A CheckBox toggles itself before its click listener runs, so isChecked already
				// gives the state the user has just chosen.
				if(select.isChecked()) {
					if(!chooseData.contains(item)) {
						chooseData.add(item);
					}
				} else {
					if(chooseData.contains(item)) {
						chooseData.remove(item);
					}
				}
				((CommonRefundReasonActivity)context).refreshRefundPrice(chooseData.size());
			}
		});
		return convertView;
	}
	
	/**
	 * Returns the adapter's own list, so later ticks also show up in what the caller holds.
	 */
	public ArrayList<CommonOrderDetailInfo> getAllChooseData() {
		return chooseData;
	}
}
