/*
 * Feeds an expandable list of notices: each group comes from a `GgdxGorup` and shows its `getTime`
 * text as a header, and its children are the `Ggdx` entries in `getGgjh`. Group and child lookups
 * return null or zero instead of throwing for positions past the end. Tapping a child opens
 * `MemberCentNoticeDetailActivity` with that notice's `bh` and `lx`.
 */
package cn.fenritor.android.index.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.activity.MemberCentNoticeDetailActivity;
import cn.fenritor.android.index.entity.Ggdx;
import cn.fenritor.android.index.entity.GgdxGorup;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class MemberCentNoticeAdapter extends BaseExpandableListAdapter {

	private ArrayList<GgdxGorup> datas;
	private Context context;

	public MemberCentNoticeAdapter(Context context,ArrayList<GgdxGorup> datas) {
		super();
		this.datas = datas;
		this.context=context;
	}

	@Override
	public int getGroupCount() {
		return datas != null ? datas.size() : 0;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A group with a null `getGgjh` reports zero children, so it expands to nothing.
		return (getGroupCount() > groupPosition &&
				getGroup(groupPosition).getGgjh()!=null) ? getGroup(groupPosition).getGgjh().size() : 0;
	}

	@Override
	public GgdxGorup getGroup(int groupPosition) {
		// Positions at or past the group count give null, and the view and child methods check for
		// it.
		return getGroupCount() > groupPosition ? datas.get(groupPosition) : null;
	}

	 @Override
	public Ggdx getChild(int groupPosition, int childPosition) {
		// Returns a child only when its group exists and `childPosition` is below that group's
		// child count. For example, with 3 children, position 3 yields null.
		return (getGroup(groupPosition) != null && getChildrenCount(groupPosition) > childPosition) ?getGroup(groupPosition).getGgjh().get(childPosition)  : null;
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are positions, which matches `hasStableIds` returning false.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		final GroupHolderView holderView;
		if (convertView == null) {
			holderView = new GroupHolderView();
			// Group rows reuse a hotel group layout, with its read marker and image hidden.
			convertView = View.inflate(context, R.layout.hotelpermanentfragment_group_item, null);
			holderView.group_item_tv = (TextView) convertView.findViewById(R.id.hotelpermanentfragment_group_item_tv);
			holderView.group_item_img = (ImageView) convertView.findViewById(R.id.hotelpermanentfragment_group_item_img);
			holderView.read_img = (ImageView) convertView.findViewById(R.id.hotelpermanentfragment_group_item_read_img);
			SetViewUtils.setVisible(holderView.read_img, false);
			SetViewUtils.setVisible(holderView.group_item_img, false);
			// Background, hidden images and the fixed 35dp height are applied only at inflation,
			// because recycled views keep them.
			convertView.setBackgroundColor(context.getResources().getColor(R.color.pale_grey_bg));
			AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) context.getResources().getDimension(R.dimen.dp_35));
			convertView.setLayoutParams(layoutParams);
			convertView.setTag(holderView);
		} else {
			holderView = (GroupHolderView) convertView.getTag();
		}
		GgdxGorup item = getGroup(groupPosition);
		//群组赋值
		if(item!=null){
			// A null group leaves the recycled header text unchanged.
			SetViewUtils.setView(holderView.group_item_tv,item.getTime());
		}
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		final ChildHolderView holderView;
		if (convertView == null) {
			holderView=new ChildHolderView();
			convertView = View.inflate(context, R.layout.member_cent_notice_list_item, null);
			holderView.member_cent_notice_list_item_title = (TextView) convertView.findViewById(R.id.member_cent_notice_list_item_title);
			holderView.member_cent_notice_list_item_ms = (TextView) convertView.findViewById(R.id.member_cent_notice_list_item_ms);
			convertView.setTag(holderView);
		} else {
			holderView = (ChildHolderView) convertView.getTag();
		}

		final Ggdx item = getChild(groupPosition, childPosition);
		if(item!=null){
			SetViewUtils.setView(holderView.member_cent_notice_list_item_title, item.getBt());
			// A blank nr clears any previous text on a recycled view.
			if(StringUtils.isNotBlank(item.getNr())){
				// `nr` is rendered as HTML, so markup in the notice shows as formatted text.
				holderView.member_cent_notice_list_item_ms.setText(Html.fromHtml(item.getNr()));
			} else {
				holderView.member_cent_notice_list_item_ms.setText("");
			}
			// The listener is replaced on every bind, so a recycled row opens the notice currently
			// shown. `TYPE` is fixed at 0 here.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent=new Intent(context, MemberCentNoticeDetailActivity.class);
					intent.putExtra("TYPE", 0);
					intent.putExtra("GGBH", item.getBh());
					intent.putExtra("GGLX", item.getLx());
					context.startActivity(intent);
				}
			});
		}
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Returning false leaves child taps to the listener set in `getChildView`.
		return false;
	}

	private static class GroupHolderView {
		private ImageView read_img;
		private ImageView group_item_img;
		private TextView group_item_tv;
	}
	
	private static class ChildHolderView{
		private TextView member_cent_notice_list_item_title;
		private TextView member_cent_notice_list_item_ms;
	}
}
