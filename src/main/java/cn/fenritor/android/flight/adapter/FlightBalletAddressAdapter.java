/*
 * Lists self-pickup addresses and lets the user select one; getChoosed returns the selection, or
 * null when there is none. Each row shows the pickup address, an explanation line that is always
 * set empty, and a check mark driven by the item's checked flag. Clicks change the flags on the
 * shared list items and the choosed field. notifyDataSetChanged then redraws all rows from those
 * flags.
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
import cn.fenritor.android.flight.entity.commonentity.FlightBalletAddressInfo;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

public class FlightBalletAddressAdapter extends BaseAdapter{

	private Context context;
	private ArrayList<FlightBalletAddressInfo> balletinfolist;
	private FlightBalletAddressInfo choosed;
	public FlightBalletAddressAdapter(Context context) {
		this.context=context;
	}
	@Override
	public int getCount() {
		return balletinfolist==null?0:balletinfolist.size();
	}

	@Override
	public FlightBalletAddressInfo getItem(int position) {
		return balletinfolist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final FlightBalletAddressInfo flightBalletAddressInfo = balletinfolist.get(position);
		CommonViewHolder commonViewHolder = CommonViewHolder.getCVH(convertView, context, R.layout.flightballetziqu_adapteritem);
		TextView yinyebutv = commonViewHolder.getView(R.id.ballet_ziqu_yinyebutv,TextView.class);
		TextView yinyebuexpliantv = commonViewHolder.getView(R.id.ballet_ziqu_yinyebuexpliantv,TextView.class);
		ImageView ziqu_checkimg = commonViewHolder.getView(R.id.airport_ziqu_checkimg,ImageView.class);
		// For a null entry the row is returned without setting text, check mark or click handler.
		if(flightBalletAddressInfo!=null){
			SetViewUtils.setView(yinyebutv, flightBalletAddressInfo.getZqdz());
			// Blanked on each bind so a reused row shows no leftover text.
			SetViewUtils.setView(yinyebuexpliantv, "");
			
			final boolean ischecked = flightBalletAddressInfo.isIschecked();
			if(ischecked){
				ziqu_checkimg.setVisibility(View.VISIBLE);
			}else{
				ziqu_checkimg.setVisibility(View.INVISIBLE);
			}
			
			commonViewHolder.convertView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// A tap on the checked row clears it and choosed. A tap on any other row
					// unchecks all items, then selects that row and stores it in choosed.
					if(ischecked){
						choosed=null;
						flightBalletAddressInfo.setIschecked(false);
					}else{
						for (int i = 0; i < balletinfolist.size(); i++) {
							FlightBalletAddressInfo balletInfo = balletinfolist.get(i);
							if(balletInfo.isIschecked()){
								balletInfo.setIschecked(false);
							}
						}
						flightBalletAddressInfo.setIschecked(true);
						choosed=flightBalletAddressInfo;
					}
					notifyDataSetChanged();
				}
			});
		}
		return commonViewHolder.convertView;
	}
	public void updateData(ArrayList<FlightBalletAddressInfo> balletinfolist) {
		this.balletinfolist=balletinfolist;
		notifyDataSetChanged();
	}

	public FlightBalletAddressInfo getChoosed() {
		return choosed;
	}

}
