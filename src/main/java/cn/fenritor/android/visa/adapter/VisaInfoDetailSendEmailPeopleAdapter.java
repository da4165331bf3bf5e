/*
 * Shows a single-choice list of VisaInfoDetailProfessionalListInfo entries. Each row shows getRqmc
 * and a checked or unchecked image chosen from the entry's ischeck flag. The choice is stored on
 * the entries themselves, so it survives recycling and can be read by anyone holding the same
 * list. Tapping a checked row only clears it. Tapping an unchecked row clears every entry and then
 * checks that one, so exactly one is checked afterwards.
 */
package cn.fenritor.android.visa.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.visa.entity.VisaInfoDetailProfessionalListInfo;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

public class VisaInfoDetailSendEmailPeopleAdapter extends BaseAdapter {
	private final Context activity;
	private final List<VisaInfoDetailProfessionalListInfo> jtps;

	public VisaInfoDetailSendEmailPeopleAdapter(Context activity, List<VisaInfoDetailProfessionalListInfo> jtps) {
		this.activity = activity;
		this.jtps = jtps;
	}

	@Override
	public int getCount() {
		return jtps==null?0:jtps.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		CommonViewHolder commonViewHolder=CommonViewHolder.getCVH(view, activity, R.layout.visasendmateriemail_gridview_item);
		final ImageView amageview = commonViewHolder.getView(R.id.visasendmateri_img, ImageView.class);
		TextView rqmcView = commonViewHolder.getView(R.id.visasendmateri_tankrenyuan, TextView.class);
		final VisaInfoDetailProfessionalListInfo visaInfoDetailProfessionalListInfo = jtps.get(i);
		// Captured when the row is built. It stays current because every tap calls
		// notifyDataSetChanged, which rebuilds the rows and their listeners with the new flags.
		final boolean ischeck = visaInfoDetailProfessionalListInfo.ischeck();
		if (ischeck) {
			amageview.setImageResource(R.mipmap.visa_button_checked);
		} else {
			amageview.setImageResource(R.mipmap.visa_button_unchecked);
		}
		// This is the same entry as the one captured above.
		VisaInfoDetailProfessionalListInfo info = jtps.get(i);
		commonViewHolder.convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(ischeck){
					visaInfoDetailProfessionalListInfo.setIscheck(false);
				}else{
					// Clearing every entry first keeps the choice single. For example, with rows 0
					// and 2 checked, tapping row 1 leaves only row 1 checked.
					for(int j=0;j<jtps.size();j++){
						VisaInfoDetailProfessionalListInfo visaInfoDetailProfessionalListInfo = jtps.get(j);
						boolean isjy = visaInfoDetailProfessionalListInfo.ischeck();
						if(isjy){
							visaInfoDetailProfessionalListInfo.setIscheck(false);
						}
					}
					visaInfoDetailProfessionalListInfo.setIscheck(true);
				}
				notifyDataSetChanged();
			}
		});
		SetViewUtils.setView(rqmcView, info.getRqmc());
		return commonViewHolder.convertView;
	}
}
