/*
 * Shows the options of one filter group as checkable rows, where each option's isChoose flag holds
 * its state. Clicking row 0 selects it and calls cleanChoose on the group item. Clicking any other
 * row toggles it and unselects row 0, and if isChooseAll then reports true, it returns to row 0
 * selected plus cleanChoose. updateData must supply the options and their group item before any
 * row is drawn, because getView reads the group item without a null check.
 */
package cn.fenritor.android.flight.adapter.b2gadapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.train.entity.b2bentity.SCreenGroupItem;
import cn.fenritor.android.train.entity.b2bentity.ScreenChildBase;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

public class FlightScreenDialogChildAdapter extends BaseAdapter {
	private final Context context;
	private ArrayList<ScreenChildBase> childata;
	private SCreenGroupItem sCreenGroupItem;

	public FlightScreenDialogChildAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return childata==null ? 0 : childata.size();
	}

	@Override
	public Object getItem(int i) {
		return null;
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(final int position, View view, ViewGroup viewGroup) {

		// A new row is inflated on every call and the recycled view is ignored, so nothing from a
		// previous row carries over.
		view = LayoutInflater.from(context).inflate(R.layout.flight_item_childdialogscreen, null
		);
		String screenType = sCreenGroupItem.getScreenType();
		TextView tv = (TextView) view.findViewById(R.id.tvClidName_newdynamic);
		ImageView ivIsSelect = (ImageView) view.findViewById(R.id.imChecTrue);
		ImageView hkgsimg = (ImageView) view.findViewById(R.id.flightscreen_hkgsimg);
		final ScreenChildBase chile = childata.get(position);
		// Icons are loaded only for groups whose screen type is "4".
		if("4".equals(screenType)){
			setHkgsImage(hkgsimg, chile);
		}
		tv.setText(chile.getShowValue());
		boolean ischoose = chile.isChoose();
		if (ischoose) {
			ivIsSelect.setImageResource(R.mipmap.approval_checked);
		} else {
			ivIsSelect.setImageResource(R.mipmap.unselected_new);
		}
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Row 0 is handled through the group item's own list rather than chile, and it is
				// only ever selected here, never toggled off.
				if (position == 0) {
					sCreenGroupItem.getChildata().get(0).setChoose(true);
					sCreenGroupItem.cleanChoose();
				}else{
					if (chile.isChoose()) {
						chile.setChoose(false);
					} else {
						chile.setChoose(true);
						sCreenGroupItem.getChildata().get(0).setChoose(false);
						if(sCreenGroupItem.isChooseAll()){//子项全部选中时，改为只选中第一项
							sCreenGroupItem.getChildata().get(0).setChoose(true);
							sCreenGroupItem.cleanChoose();
						}
					}
				}
				// Redraws every row, because a click can change the flags of rows other than the
				// one tapped.
				notifyDataSetChanged();
			}
		});

		return view;
	}


	public void updateData(ArrayList<ScreenChildBase> childata, SCreenGroupItem sCreenGroupItem) {
		this.childata = childata;
		this.sCreenGroupItem = sCreenGroupItem;
		notifyDataSetChanged();
	}
	private void setHkgsImage(ImageView hkgsimg, ScreenChildBase chile) {
		// The option with the listed show value gets no icon. The others pass their code in
		// lowercase, so "AB" becomes "ab". The code must not be null, and the context must be an
		// Activity.
		if(!"不限".equals(chile.getShowValue())){
			String code = chile.getCode();
			String xiaoxie = code.toLowerCase();
			SetViewUtils.set_img_icon_flight((Activity)context, hkgsimg, xiaoxie);
		}
	}
}
