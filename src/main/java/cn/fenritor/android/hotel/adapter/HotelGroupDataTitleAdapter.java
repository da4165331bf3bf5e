/*
 * Feeds a list view one row per GroupDataTitleBrand, showing each entry's child title and painting
 * the row white when the entry is checked and transparent when it is not. The list is held by
 * reference: updateData swaps it in and redraws, and gettitleBrands hands back that same list, so
 * callers can change check flags and call updateData again to repaint. Until updateData is first
 * called the adapter reports zero rows.
 */
package cn.fenritor.android.hotel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.hotel.entity.GroupDataTitleBrand;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

/**
 * 团队基础数据组Adapter类
 */
public class HotelGroupDataTitleAdapter extends BaseAdapter{
	private final Context context;
	private List<GroupDataTitleBrand> titleBrands;

	public HotelGroupDataTitleAdapter(Context context) {
		super();
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the view can be attached before data arrives and getView
		// is not asked for any row.
		return titleBrands == null ? 0 : titleBrands.size();
	}

	@Override
	public Object getItem(int position) {
		// Items and ids are not exposed here; the entry behind a row is reached by position
		// through gettitleBrands.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		CommonViewHolder viewholder = CommonViewHolder.getCVH(convertView,context, R.layout.hotelbasedatakeywordtwoadapter_layout);
		GroupDataTitleBrand groupDataTitleBrand = titleBrands.get(position);
		TextView adapter_layout_name = viewholder.getView(R.id.hotelbasedatakeywordtwoadapter_layout_name, TextView.class);
		LinearLayout layout_lineral = viewholder.getView(R.id.hotelbasedatakeywordtwoadapter_layout_lineral, LinearLayout.class);

		String showValue = groupDataTitleBrand.getChildtitle();

		SetViewUtils.setView(adapter_layout_name, showValue);

		// Both branches set a colour, so a recycled row never keeps the highlight of the entry it
		// showed before.
		boolean check = groupDataTitleBrand.ischeck();
		if(check){
			layout_lineral.setBackgroundColor(context.getResources().getColor(R.color.white));
		}else {
			layout_lineral.setBackgroundColor(context.getResources().getColor(R.color.transparent));
		}

		return viewholder.convertView;
	}

	public void updateData(List<GroupDataTitleBrand> titleBrands) {
		this.titleBrands = titleBrands;
		this.notifyDataSetChanged();
	}

	public List<GroupDataTitleBrand> gettitleBrands() {
		return titleBrands;
	}

}
