/*
 * Lists cost centers for picking one. refreshAdapter appends to or replaces the CostMx list.
 * getView binds each row's bh code, mc name and kyed available budget over alternating row
 * shading. Tapping a row returns that CostMx to the hosting Activity as result code 100 and
 * finishes it. The cti field holds the current cost code, set from the constructor or from
 * setCurrentCost.
 */
package cn.fenritor.android.commonly.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.logic.TaveAndapprovalBaseDataLogic;
import cn.fenritor.android.commonly.entity.b2gentity.CostMx;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class CostCenterAdapter extends BaseAdapter {

	private Activity context;
	List<CostMx> list;
	LayoutInflater inflater;
	String cti;

	public CostCenterAdapter(Activity context, CostMx currentCost) {
		this.context = context;
		list = new ArrayList<CostMx>();
		inflater = LayoutInflater.from(context);
		// A null currentCost leaves cti null.
		if (currentCost != null) {
			cti = currentCost.getBh();
		}

	}

	/**
	 * With isAdd true the new items are appended, e.g. 20 existing plus 10 loaded gives 30 rows.
	 * With false the list is cleared first. A null argument counts as empty, so
	 * refreshAdapter(null, false) just empties the list.
	 */
	public void refreshAdapter(List<CostMx> list, boolean isAdd) {
		if (list == null)
			list = new ArrayList<CostMx>();
		if (!isAdd) {
			this.list.clear();
		}
		this.list.addAll(list);
		this.notifyDataSetChanged();

	}

	public void setCurrentCost(String cti) {
		this.cti = cti;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public CostMx getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		final CostMx model = getItem(position);
		if (convertView == null) {
			ViewHodler hodler = new ViewHodler();
			convertView = inflater.inflate(R.layout.travel_cost_center_item,
					null);
			hodler.cost_layout = (LinearLayout) convertView
					.findViewById(R.id.cost_layout);

			hodler.check_img = (ImageView) convertView
					.findViewById(R.id.check_img);
			hodler.cost_title = (TextView) convertView
					.findViewById(R.id.cost_title);

			hodler.cost_desc = (TextView) convertView
					.findViewById(R.id.cost_desc);

			hodler.available_budget = (TextView) convertView
					.findViewById(R.id.available_budget);

			convertView.setTag(hodler);
		}

		// Both paths read the holder from the tag, because a newly inflated row stores it there
		// just above.
		ViewHodler hodler = (ViewHodler) convertView.getTag();
		hodler.cost_title.setText(model.getBh());
		hodler.cost_desc.setText(model.getMc());
		// The budget view is hidden when isSHDMSpecial() returns true and shown otherwise, and
		// this is rechecked on every bind.
		SetViewUtils.setVisible(hodler.available_budget,
				!TaveAndapprovalBaseDataLogic.isSHDMSpecial());
		// A blank budget clears the text, so a recycled row does not show another item's
		// budget.
		if (StringUtils.isNotBlank(model.getKyed())) {
			hodler.available_budget.setText(model.getKyed());
		} else {
			hodler.available_budget.setText("");
		}

		// Even positions get light grey and odd ones white, e.g. rows 0, 2 and 4 are grey. The
		// color is set on every bind, so a recycled row follows its new position.
		if (position % 2 == 0) {
			hodler.cost_layout.setBackgroundColor(Color
					.parseColor("#f2f2f2"));
		} else {
			hodler.cost_layout.setBackgroundColor(Color
					.parseColor("#ffffff"));

		}
		// A fresh listener is attached on each bind so that it captures this row's model, not the
		// item the recycled view first showed.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent i = new Intent();
				// putExtra with an object compiles only because CostMx is Serializable or
				// Parcelable.
				i.putExtra("CostMx", model);
				context.setResult(100, i);
				context.finish();

			}
		});
		return convertView;
	}

	class ViewHodler {

		TextView cost_title;
		TextView cost_desc;
		TextView available_budget;
		ImageView check_img;

		LinearLayout cost_layout;
	}

}
