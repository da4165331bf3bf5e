/*
 * Each row shows one SupportVisaIsland name from getSszm. Its check flag styles it as selected
 * (white background, marker image shown, highlight text colour) or unselected (grey background,
 * marker hidden, dark grey text). Tapping a row makes it the only checked item and redraws the
 * list, and tapping a row that is already checked keeps it checked.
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
import cn.fenritor.android.visa.entity.SupportVisaIsland;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

/**适配国家选择页左侧岛屿选择列表
 */
public class VisaSelectCountrySortIslandAdapter extends BaseAdapter {
	Context context;
	List<SupportVisaIsland> list;

	public VisaSelectCountrySortIslandAdapter(Context context, List<SupportVisaIsland> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list yields zero rows.
		return list == null?0:list.size();
	}

	@Override
	public SupportVisaIsland getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		CommonViewHolder viewHolder = CommonViewHolder.getCVH(view, context,R.layout.visa_selectcountry_sortisland_item);
		LinearLayout rootview = (LinearLayout) viewHolder.getView(R.id.visa_selectcountry_select_layout);
		ImageView blue_img = (ImageView) viewHolder.getView(R.id.visa_selectcountry_select_img);
		TextView  name_tv = (TextView) viewHolder.getView(R.id.visa_selectcountry_sortisland_tv);
		
		final SupportVisaIsland item = getItem(position);
		SetViewUtils.setView(name_tv, item.getSszm());
		// Both branches set the marker, the background and the text colour, so a recycled row
		// never keeps the previous item's look.
		if(item.isCheck()){
			SetViewUtils.setVisible(blue_img, true);
			rootview.setBackgroundColor(context.getResources().getColor(R.color.white));
			name_tv.setTextColor(context.getResources().getColor(R.color.topview_bg));
		}else{
			SetViewUtils.setVisible(blue_img, false);
			rootview.setBackgroundColor(context.getResources().getColor(R.color.light_grey_bg));
			name_tv.setTextColor(context.getResources().getColor(R.color.text_dark_gray));
		}
		rootview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Example: three rows, with row 0 checked. Tapping row 2 checks it and unchecks
				// rows 0 and 1. Tapping row 2 again leaves it checked, so once any row is chosen
				// one row always stays selected.
				if(item.isCheck()){
					item.setCheck(true);
				}else{
					item.setCheck(true);
					for(int i=0;i<list.size();i++){
						if(i!=position){
							list.get(i).setCheck(false);
						}
					}
				}
				// Redraws all rows so the previous selection loses its highlight.
				notifyDataSetChanged();
			}
		});
		return viewHolder.convertView;
	}
	
	/**
	 * Takes the new list by reference. Its check flags decide which row appears selected.
	 */
	public void update(List<SupportVisaIsland> list){
		this.list = list;
		notifyDataSetChanged();
	}
}
