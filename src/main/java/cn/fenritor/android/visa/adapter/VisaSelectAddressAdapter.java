/*
 * Lists supplier addresses for single-choice selection. Each row shows the region, the address,
 * and the contact with a phone number, plus a check image that follows the item's check flag.
 * Tapping a row's check area toggles that item, and checking it clears every other item so that at
 * most one stays selected. The whole list is then passed to the hosting VisaSelectAddressActivity
 * through setGysdzjh, and all rows are redrawn.
 */
package cn.fenritor.android.visa.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.visa.activity.VisaSelectAddressActivity;
import cn.fenritor.android.visa.entity.VisaGysAddressinfos;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

public class VisaSelectAddressAdapter extends BaseAdapter {
	Context context;
	List<VisaGysAddressinfos> list;

	public VisaSelectAddressAdapter(Context context, List<VisaGysAddressinfos> list) {
		this.context = context;
		this.list = list;
	}
	@Override
	public int getCount() {
		// A null list counts as empty, giving zero rows.
		return list==null?0:list.size();
	}

	@Override
	public VisaGysAddressinfos getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		// CommonViewHolder supplies the row view for this layout and looks up its children by id.
		// The view returned at the end is the holder's convertView.
		CommonViewHolder  viewHolder = CommonViewHolder.getCVH(view, context, R.layout.visa_selectaddress_item);
		LinearLayout check_layout = (LinearLayout) viewHolder.getView(R.id.visa_selectaddress_check_layout);
		ImageView check_img = (ImageView) viewHolder.getView(R.id.visa_selectaddress_check_img);
		TextView reidion_tv = (TextView) viewHolder.getView(R.id.visa_selectaddress_region_tv);
		TextView address_tv = (TextView) viewHolder.getView(R.id.visa_selectaddress_address_tv);
		TextView tel_tv = (TextView) viewHolder.getView(R.id.visa_selectaddress_tel_tv);
		
		final VisaGysAddressinfos item = getItem(position);
		SetViewUtils.setView(reidion_tv, item.getQymc());
		SetViewUtils.setView(address_tv, item.getGysdz());
		// The contact and the phone number share one line, separated by two spaces.
		SetViewUtils.setView(tel_tv, item.getSjr()+"  "+item.getGysdh());
		if(item.isCheck()){
			check_img.setImageResource(R.mipmap.mytravel_check);
		}else{
			check_img.setImageResource(R.mipmap.mytravel_uncheck);
		}
		// The listener captures this row's position and item. Its cast requires context to be a
		// VisaSelectAddressActivity.
		check_layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Example: items 0 and 2, with 0 checked. Tapping 2 checks it and clears 0.
				// Tapping 2 again unchecks it and leaves nothing selected.
				if(item.isCheck()){
					item.setCheck(false);
				}else{
					item.setCheck(true);
					for(int i=0;i<list.size();i++){
						if(i!=position){
							list.get(i).setCheck(false);
						}
					}
				}
				((VisaSelectAddressActivity)context).setGysdzjh(list);
				// Redraws every row so each check image matches the updated flags, not just the
				// tapped one.
				notifyDataSetChanged();
			}
		});
		return viewHolder.convertView;
	}

}
