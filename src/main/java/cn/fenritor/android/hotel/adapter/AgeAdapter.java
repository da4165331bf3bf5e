/*
 * Backs the age-picker grid: one cell per age option, filled from the list given to updateData,
 * with the count staying 0 until that call. The age passed to the constructor is the current pick.
 * Each cell's background stroke gets the topview_bg colour when its getValue equals that pick's
 * value. Every other cell gets text_pale_dark_gray.
 */
package cn.fenritor.android.hotel.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.hotel.entity.ChildrenChooseAge;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

public class AgeAdapter extends BaseAdapter {
	/**
	 * The current pick, compared by getValue against every option; when null, no cell is outlined
	 * in the highlight colour.
	 */
	private final ChildrenChooseAge childrenChooseAgechoose;

	private List<ChildrenChooseAge> allAges;

	private final Context context;

	public AgeAdapter(Context context, ChildrenChooseAge childrenChooseAgechoose) {
		this.context = context;
		this.childrenChooseAgechoose = childrenChooseAgechoose;
	}

	@Override
	public int getCount() {
		return allAges == null ? 0 : allAges.size();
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
		// getCVH is handed the recycled convertView and the layout id; the holder's convertView is
		// what this method returns.
		CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.ageitem_layout);
		ChildrenChooseAge childrenChooseAge = allAges.get(position);
		TextView view = (TextView) cvh.getView(R.id.ageitem_layout_tv);
		SetViewUtils.setView(view, childrenChooseAge.getShowvalue());
		if (childrenChooseAgechoose != null) {
			if (childrenChooseAgechoose.getValue().equals(childrenChooseAge.getValue())) {
				// Every branch sets the stroke, so a recycled cell that was highlighted for
				// another position is reset to grey instead of keeping the old colour.
				GradientDrawable mGroupDrawable = (GradientDrawable) view.getBackground();
				mGroupDrawable.setStroke(1, context.getResources().getColor(R.color.topview_bg));
			} else {
				GradientDrawable mGroupDrawable = (GradientDrawable) view.getBackground();
				mGroupDrawable.setStroke(1, context.getResources().getColor(R.color.text_pale_dark_gray));
			}
		}else {
			GradientDrawable mGroupDrawable = (GradientDrawable) view.getBackground();
			mGroupDrawable.setStroke(1, context.getResources().getColor(R.color.text_pale_dark_gray));
		}
		return cvh.convertView;
	}

	/**
	 * Keeps the caller's list reference and redraws the grid.
	 */
	public void updateData(List<ChildrenChooseAge> allAges) {
		this.allAges = allAges;
		notifyDataSetChanged();
	}

}
