/*
 * Supplies an expandable filter list with three groups, labelled from the fixed group array.
 * Groups 0 and 2 take their children from fixed string rows, while group 1 reads both its children
 * and its count from the toRepeatValue array passed in. Each group header shows the group label
 * and, when the matching map (hashmap0, hashmap1 or hashmap2) is non-empty, a choice text read
 * from that map. The maps are held by reference and read on every getGroupView call, so changes
 * the caller makes show on the next redraw.
 */
package cn.fenritor.android.flightdynamic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import cn.fenritor.vip.ui.gzby.R;

import java.util.HashMap;

public class FlightDynamicScreenAdapter extends BaseExpandableListAdapter {
	/**
	 * The index into this array is also the row index into child and chooses which map
	 * getGroupView reads.
	 */
	private String[] group = { "计划时间", "航空公司", "航班状态" };
	private String[][] child;

	private Context context;

	TextView groupText;
	/**
	 * Looked up by integer keys in getGroupView: keys 0 to 4 for hashmap0 and hashmap2, and 0 to 8
	 * for hashmap1.
	 */
	private HashMap<Integer, String> hashmap0;
	private HashMap<Integer, String> hashmap1;
	private HashMap<Integer, String> hashmap2;

	private String[] toRepeatValue;

	public FlightDynamicScreenAdapter(Context context,HashMap<Integer, String> hashmap0,HashMap<Integer, String> hashmap1,HashMap<Integer, String> hashmap2, String[] toRepeatValue) {
		super();
		// the airline row is served from toRepeatValue directly
		child = new String[][] {
				{ "不限", "上午(00:00-12:00)", "中午(12:00-14:00)", "下午(14:00-18:00)",
						"晚上(18:00-24:00)" }, this.toRepeatValue,
				{ "不限", "未起飞", "飞行中", "已到达" } };
		this.context = context;
		this.hashmap0=hashmap0;
		this.hashmap1=hashmap1;
		this.hashmap2=hashmap2;
		this.toRepeatValue = toRepeatValue;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		if (1 == groupPosition) {
			return toRepeatValue.length;
		}
		return child[groupPosition][childPosition];
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		// Inflates a new view on every call without reusing convertView, so no text from an
		// earlier child carries over.
		View view = View.inflate(context, R.layout.item_screen_child, null);
		TextView tvClidName_dynamic = (TextView) view.findViewById(R.id.tvClidName_dynamic);
			// Group 1 text comes from toRepeatValue by position. Other groups go through getChild
			// into child; for example, group 2 child 1 gives "未起飞".
			if (1 == groupPosition) {
				tvClidName_dynamic.setText(toRepeatValue[childPosition]);
			} else {
				tvClidName_dynamic.setText(getChild(groupPosition, childPosition).toString());
			}
		return view;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Group 1's count follows the length of toRepeatValue, so the airline rows can differ in
		// number from the fixed rows.
		if (1 == groupPosition) {
			return toRepeatValue.length;
		}
		return child[groupPosition].length;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return group[groupPosition];
	}

	@Override
	public int getGroupCount() {
		return group.length;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {

			// Always inflates a new header. The groupText field is pointed at this header on each
			// call, so it refers only to the last header drawn.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_dynamic_screen, parent, false);
			 TextView typetext = (TextView) convertView.findViewById(R.id.tV_itme_type);
			 groupText = (TextView) convertView.findViewById(R.id.tV_itme_dynamic_name);
			 typetext.setText(group[groupPosition]);
			// The key 0 value is written first, then replaced by the first non-null value among
			// keys 1 to 4. Example: {0:"不限", 2:"下午(14:00-18:00)"} shows "下午(14:00-18:00)". Every
			// loop pass makes the same lookups, so the result equals a single pass. An empty map
			// leaves the layout's own text.
			if(groupPosition==0&&hashmap0.size()!=0){
				for (int i = 0; i < hashmap0.size(); i++) {
				    if(hashmap0.get(0)!=null){
			            groupText.setText(hashmap0.get(0));
				    }
				    if(hashmap0.get(1)!=null){
			            groupText.setText(hashmap0.get(1));
					}else if(hashmap0.get(2)!=null){
				        groupText.setText(hashmap0.get(2));	
					}else if(hashmap0.get(3)!=null){
				        groupText.setText(hashmap0.get(3));
					}else if(hashmap0.get(4)!=null){
				        groupText.setText(hashmap0.get(4));
					}
			}
			//isExpanded如果group被选中，则为true
			}else if (1==groupPosition&&hashmap1.size()!=0) {
				// The same rule for the airline group, checking keys 1 to 8 after key 0.
				for (int i = 0; i < hashmap1.size(); i++) {
				    if(hashmap1.get(0)!=null){
			            groupText.setText(hashmap1.get(0));
				    }
				    if(hashmap1.get(1)!=null){
			            groupText.setText(hashmap1.get(1));
					}else if(hashmap1.get(2)!=null){
				        groupText.setText(hashmap1.get(2));	
					}else if(hashmap1.get(3)!=null){
				        groupText.setText(hashmap1.get(3));
					}else if(hashmap1.get(4)!=null){
				        groupText.setText(hashmap1.get(4));
					}else if(hashmap1.get(5)!=null){
				        groupText.setText(hashmap1.get(5));
					}else if(hashmap1.get(6)!=null){
				        groupText.setText(hashmap1.get(6));
					}else if(hashmap1.get(7)!=null){
				        groupText.setText(hashmap1.get(7));
					}else if(hashmap1.get(8)!=null){
				        groupText.setText(hashmap1.get(8));
					}
			}
			}else if(2==groupPosition&&hashmap2.size()!=0){
				// The same rule for the status group, checking keys 1 to 4 after key 0.
				for (int i = 0; i < hashmap2.size(); i++) {
				    if(hashmap2.get(0)!=null){
			            groupText.setText(hashmap2.get(0));
				    }
				    if(hashmap2.get(1)!=null){
			            groupText.setText(hashmap2.get(1));
					}else if(hashmap2.get(2)!=null){
				        groupText.setText(hashmap2.get(2));	
					}else if(hashmap2.get(3)!=null){
				        groupText.setText(hashmap2.get(3));
					}else if(hashmap2.get(4)!=null){
				        groupText.setText(hashmap2.get(4));
					}
			}
			}
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Every child reports selectable, so clicks on any child reach the list's child click
		// handling.
		return true;
	}

}
