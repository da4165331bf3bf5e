/*
 * Expandable-list adapter that uses visa groups as its groups and one shared package list as the
 * children of every group. Each group view is inflated fresh on every call and filled with a type
 * label, the group name and the raw price text. The class has no constructor or setter that
 * assigns context or either list, so code in the same package must set those fields before the
 * list is shown, or the count and view methods throw.
 */
package cn.fenritor.android.visa.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.visa.entity.VisaListDivideInfos;
import cn.fenritor.android.visa.entity.VisaListTaocanInfos;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

public class VisaListProductNewAdapter extends BaseExpandableListAdapter {
	private Context context;
	List<VisaListDivideInfos> divideInfoses;
	List<VisaListTaocanInfos> taocanInfoses;

	@Override
	public int getGroupCount() {
		return divideInfoses.size();
	}

	@Override
	public int getChildrenCount(int position) {
		// The group position is ignored, so every group reports the size of the same shared list.
		return taocanInfoses.size();
	}
	 
	@Override
	public VisaListDivideInfos getGroup(int position) {
		return divideInfoses.get(position);
	}

	@Override
	public VisaListTaocanInfos getChild(int groupPosition, int childPosition) {
		// Only childPosition is used, so every group returns the same child at the same index.
		return taocanInfoses.get(childPosition);
	}

	@Override
	public long getGroupId(int position) {
		return position;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	/**
	 * The ids are plain positions, so they change when the lists change and are not stable.
	 */
	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int position, boolean isExpanded,
			View convertView, ViewGroup parent) {
		// convertView is never reused, so each call inflates a new view.
		View view = LayoutInflater.from(context).inflate(
				R.layout.visa_list_listview_item, null);

		TextView qzlx = (TextView) view.findViewById(R.id.visa_travel_img);
		TextView title = (TextView) view
				.findViewById(R.id.visa_list_product_title);
		TextView price = (TextView) view
				.findViewById(R.id.visa_list_search_price);
		RelativeLayout pull_layout = (RelativeLayout) view
				.findViewById(R.id.visa_list_pull_layout);
		ImageView pull_img = (ImageView) view.findViewById(R.id.pullto_img);
		
		final VisaListDivideInfos visaListDivideInfos = getGroup(position);
		// The qzlx code picks a drawable and a label; an unknown code leaves the layout defaults,
		// and a null code throws on equals.
		if (visaListDivideInfos.getQzlx().equals("10025001")) {
			pull_img.setBackgroundResource(R.drawable.visa_travel);
			qzlx.setText("旅游");
		} else if (visaListDivideInfos.getQzlx().equals("10025002")) {
			pull_img.setBackgroundResource(R.drawable.visa_bussiness);
			qzlx.setText("商务");
		} else if (visaListDivideInfos.getQzlx().equals("10025003")) {
			pull_img.setBackgroundResource(R.drawable.visa_visit);
			qzlx.setText("探亲");
		} else if (visaListDivideInfos.getQzlx().equals("10025004")) {
			pull_img.setBackgroundResource(R.drawable.visa_school);
			qzlx.setText("留学");
		} else if (visaListDivideInfos.getQzlx().equals("10025005")) {
			pull_img.setBackgroundResource(R.drawable.visa_play);
			qzlx.setText("夏令营");
		} else if (visaListDivideInfos.getQzlx().equals("10025006")) {
			pull_img.setBackgroundResource(R.drawable.visa_other);
			qzlx.setText("其他");
		}
		title.setText(visaListDivideInfos.getFzmc());
		// The price is set as it arrives, without the FormatUtils formatting or "¥" prefix that
		// the other adapters add.
		price.setText(visaListDivideInfos.getXsj());

		pull_layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			}
		});
		return view;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		return null;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}

}
