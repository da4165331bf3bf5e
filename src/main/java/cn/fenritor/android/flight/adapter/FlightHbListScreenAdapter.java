/*
 * Drives an expandable filter panel in which each group holds selectable child options and child 0
 * of a group acts as the catch-all option. A tap on a child updates the choose flags stored on the
 * shared group and child objects, then notifyDataSetChanged redraws every row from those flags.
 * The type passed at construction decides which children also show an airline logo next to their
 * label.
 */
package cn.fenritor.android.flight.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.train.entity.b2bentity.SCreenGroupItem;
import cn.fenritor.android.train.entity.b2bentity.ScreenChildBase;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

public class FlightHbListScreenAdapter extends BaseExpandableListAdapter {
	/**
	 * 0 shows logos in groups whose screen type is "4", 1 shows them only in the group at position
	 * 1, and any other value shows none.
	 */
	private final int type;
	private ArrayList<SCreenGroupItem> list;
	private final String apptraveltype;
	private Context context;

	public FlightHbListScreenAdapter(int type, ArrayList<SCreenGroupItem> list, Context context) {
		super();
		this.type = type;
		this.list = list;
		this.apptraveltype = SharedPreferencesUtils.get("APPTRAVELTYPE");
		this.context = context;
	}
	/**
	 * 子view
	 */
	public ScreenChildBase getChild(final int groupPosition, final int childPosition) {
		return list.get(groupPosition).getChildata().get(childPosition);
	}

	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@SuppressLint("InflateParams")
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call and convertView is ignored, so no state from
		// another child carries over.
		View view = LayoutInflater.from(context).inflate(R.layout.flight_item_childscreen, null);
		TextView tv = (TextView) view.findViewById(R.id.tvClidName_newdynamic);
		final ImageView ivIsSelect = (ImageView) view.findViewById(R.id.imChecTrue);
		ImageView hkgsimg = (ImageView) view.findViewById(R.id.flightscreen_hkgsimg);
		final ScreenChildBase chile = getChild(groupPosition, childPosition);
		final SCreenGroupItem sCreenGroupItem = list.get(groupPosition);
		final String screenType = sCreenGroupItem.getScreenType();
		if(type==0){
			if("4".equals(screenType)){
				setHkgsImage(hkgsimg, chile);
			}
		}else if(type==1){
			if(groupPosition==1){
				setHkgsImage(hkgsimg, chile);
			}
		}
		tv.setText(chile.getShowValue());
		SetViewUtils.setVisible(ivIsSelect, chile.isChoose());
		view.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				if (childPosition == 0) {
					// 第0项：选中"全部"，清除其他选择
					getGroup(groupPosition).getChildata().get(0).setChoose(true);
					getGroup(groupPosition).cleanChoose();
				} else {
					// A tap on an already chosen option only clears it; it does not fall back to
					// selecting child 0.
					if (chile.isChoose()) {// 本身已选择 ，取消选择
						chile.setChoose(false);
					} else {// 现在选择
						// Picking a specific option deselects child 0; if isChooseAll then returns
						// true, the group is reset so child 0 is chosen again and cleanChoose
						// runs.
						chile.setChoose(true);
						getGroup(groupPosition).getChildata().get(0).setChoose(false);
						if(getGroup(groupPosition).isChooseAll()){
							//选择全
							getGroup(groupPosition).getChildata().get(0).setChoose(true);
							getGroup(groupPosition).cleanChoose();
						}
					}
				}
				notifyDataSetChanged();
			}

		});
		return view;
	}

	/**
	 * The "不限" option gets no logo. Other codes are lowercased before the lookup, and the context
	 * is cast to Activity, so the adapter must be built with an Activity whenever logos are shown.
	 */
	private void setHkgsImage(ImageView hkgsimg, final ScreenChildBase chile) {
		if(!"不限".equals(chile.getShowValue())){
			String code = chile.getCode();
			String xiaoxie = code.toLowerCase();
			SetViewUtils.set_img_icon_flight((Activity)context, hkgsimg, xiaoxie);
		}
	}

	public int getChildrenCount(int groupPosition) {
		// A group whose child list is null reports zero children, so no child view is requested
		// for it.
		return list.get(groupPosition).getChildata() == null ? 0 : list.get(groupPosition).getChildata().size();
	}

	/**
	 * 组view
	 */
	public SCreenGroupItem getGroup(int groupPosition) {
		return list.get(groupPosition);
	}

	public int getGroupCount() {

		return list.size();
	}

	public long getGroupId(int groupPosition) {

		return groupPosition;
	}

	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		View view = LayoutInflater.from(context).inflate(R.layout.flight_item_groupscreen, parent, false);
		TextView tV_itme_name = (TextView) view.findViewById(R.id.tV_itme_name);
		TextView tV_itme_type = (TextView) view.findViewById(R.id.tV_itme_type);
		ImageView img = (ImageView) view.findViewById(R.id.groupexpandimg);
		SCreenGroupItem group = getGroup(groupPosition);
		group.getChildata();
		tV_itme_name.setText(group.getShowgroup());
		tV_itme_type.setText(group.getGroupType());
		// The arrow points down while the group is expanded and right while it is collapsed.
		img.setImageResource(isExpanded?R.mipmap.arrow_down:R.mipmap.arrow_right);
		return view;
	}
	public boolean hasStableIds() {

		// Group and child ids are plain positions, so they stay stable only while the order of the
		// lists does not change.
		return true;
	}

	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
