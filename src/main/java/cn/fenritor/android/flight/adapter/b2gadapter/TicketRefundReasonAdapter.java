/*
 * Shows refund or endorse reasons as rows, each with its yysm text and a checkbox image chosen by
 * the reason's check flag. The list is null until updateData sets it, so the adapter starts with
 * zero rows.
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
import cn.fenritor.android.flight.entity.FlightRefundOrEndorseReasonInfo;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

public class TicketRefundReasonAdapter extends BaseAdapter {
	private Context context;
	private List<FlightRefundOrEndorseReasonInfo> reas;
	
	public TicketRefundReasonAdapter(Context context) {
		this.context=context;
	}

	public int getCount() {
		return reas == null ? 0 : reas.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
		CommonViewHolder commonViewHolder=CommonViewHolder.getCVH(convertView, context, R.layout.flight_refund_style_lv_item);
		FlightRefundOrEndorseReasonInfo Reason=reas.get(position);
		TextView reason_tv=commonViewHolder.getView(R.id.flight_refundchoosestyle_reason_tv, TextView.class);
		ImageView reason_img=commonViewHolder.getView(R.id.flight_refundchoosestyle_reason_img, ImageView.class);
		SetViewUtils.setView(reason_tv, Reason.getYysm());
		// Both images are set explicitly because a recycled row would otherwise keep the previous
		// reason's checkbox.
		if(Reason.ischeck()){
			reason_img.setImageResource(R.mipmap.refundstylecheckboxselected);
		}else{
			reason_img.setImageResource(R.mipmap.refundstylecheckboxunselected);
		}
		
		return commonViewHolder.convertView;
	}
	
	/**
	 * Replaces the list and redraws; changing an item's check flag in place also needs a redraw
	 * before the image updates.
	 */
	public void updateData(List<FlightRefundOrEndorseReasonInfo> reas){
		this.reas=reas;
		notifyDataSetChanged();
	}
}
