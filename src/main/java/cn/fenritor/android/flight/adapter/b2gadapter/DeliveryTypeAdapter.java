/*
 * Shows delivery options from a list of Dlv entries, using the same item layout as the sort-option
 * adapter. Each row is labelled with getPsfsmc(), and the check image is shown only for entries
 * whose isCheck() is true. The list is fixed in the constructor; the adapter has no method to
 * replace it.
 */
package cn.fenritor.android.flight.adapter.b2gadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.Dlv;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

public class DeliveryTypeAdapter extends BaseAdapter{

	private Context context;
	private List<Dlv> dlv;

	public DeliveryTypeAdapter(Context context,List<Dlv> dlv){
		this.context = context;
		this.dlv = dlv;
	}
	
	@Override
	public int getCount() {
		return dlv == null ? 0 : dlv.size();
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
		CommonViewHolder viewholder = CommonViewHolder.getCVH(convertView,context ,R.layout.flightsearchcabinchooselistadapter_item);
		ImageView cabin_img = viewholder.getView(R.id.flightsearchcabin_img, ImageView.class);
		TextView cabinname = viewholder.getView(R.id.flightsearchcabin_cabinname, TextView.class);
		// Reads the entry by position from the list given to the constructor; getCount has already
		// treated a null list as empty.
		Dlv dlvinfo = dlv.get(position);
		boolean ischoosed = dlvinfo.isCheck();
		if(ischoosed){
			cabin_img.setVisibility(View.VISIBLE);
		}else{
			// GONE, unlike the sort adapter's INVISIBLE, removes the image's space on unchecked
			// rows, so the label shifts toward where the image would be.
			cabin_img.setVisibility(View.GONE);
		}
		SetViewUtils.setView(cabinname, dlvinfo.getPsfsmc());
		return viewholder.convertView;
	}

}
