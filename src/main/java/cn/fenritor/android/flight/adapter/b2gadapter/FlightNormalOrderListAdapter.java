/*
 * Groups a flat list of flight orders by their glbj value and shows each group as one outer row
 * holding a nested ListView of FlightNormalOrderChildListAdapter rows. Nothing is shown until
 * updateData builds the groups. getView then sets the nested list's height to the sum of its row
 * heights, so all of a group's orders are laid out inside the outer row. getCount reports groups,
 * while getRealilyCount reports individual orders.
 */
package cn.fenritor.android.flight.adapter.b2gadapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.flight.entity.b2gentity.FlightNormalOrderListGroupInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightNormalOrderListInfo;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

public class FlightNormalOrderListAdapter extends BaseAdapter {

	private Context context;
	private List<FlightNormalOrderListGroupInfo> groupinfos;
	private List<FlightNormalOrderListInfo> ods;
	private String rqlx;

	public FlightNormalOrderListAdapter(Context context) {
		super();
		this.context = context;
	}

	@Override
	public int getCount() {
		return groupinfos == null ? 0 : groupinfos.size();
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
		final FlightNormalOrderListGroupInfo flightNormalOrderListGroupInfo = groupinfos
				.get(position);
		List<FlightNormalOrderListInfo> orderListInfos = flightNormalOrderListGroupInfo
				.getOrderListInfos();
		CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context,
				R.layout.flightnormalorderlistadapter_groupitem);
		ListView lvview = cvh.getView(
				R.id.flightnormalorderlistadapter_groupitem_lv, ListView.class);
		// A fresh child adapter is built on each bind because a recycled outer row may now show a
		// different group.
		final FlightNormalOrderChildListAdapter childadapter = new FlightNormalOrderChildListAdapter(
				context, orderListInfos,rqlx);
		lvview.setAdapter(childadapter);

		int totalHeight = 0;
		// Each child row is inflated and measured with a 0 spec, which is MeasureSpec.UNSPECIFIED
		// with size 0, so it reports its natural height.
		for (int i = 0; i < childadapter.getCount(); i++) {
			// getCount()返回数据项的数目
			View listItem = childadapter.getView(i, null, lvview);
			listItem.measure(0, 0); // 计算子项View 的宽高
			totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
		}

		int count = childadapter.getCount();
		android.view.ViewGroup.LayoutParams params = lvview.getLayoutParams();
		// listView.getDividerHeight()获取子项间分隔符占用的高度
		int lvtalheight = totalHeight + (lvview.getDividerHeight() * (count - 1));
		params.height = lvtalheight;

		// params.height最后得到整个ListView完整显示需要的高度
		lvview.setLayoutParams(params);

		return cvh.convertView;
	}

	/**
	 * Rebuilds all groups from ods, which is kept by reference. rqlx is stored for the child
	 * adapters. Orders are visited in list order and matched against a working copy from which
	 * grouped orders are removed.
	 */
	public void updateData(List<FlightNormalOrderListInfo> ods,
			String rqlx) {
		this.ods = ods;
		this.rqlx = rqlx;
		// 用于存放被挑到组中的数据
		List<FlightNormalOrderListGroupInfo> groupinfos = new ArrayList<FlightNormalOrderListGroupInfo>();

		if (ods != null && !ods.isEmpty()) {
			List<FlightNormalOrderListInfo> orderinfos = null;
			// 将所有的订单都设置成未挑选进入组中
			for (int w = 0; w < ods.size(); w++) {
				// Resets the shared flags so a grouping left over from an earlier call cannot make
				// an order be skipped.
				ods.get(w).setIsfindGldd(false);
			}

			// 创建复制对象
			List<FlightNormalOrderListInfo> cppyOds = new ArrayList<FlightNormalOrderListInfo>();
			// The copy is shallow: removing from cppyOds leaves ods intact, while the isfindGldd
			// flags set below live on the same order objects.
			cppyOds.addAll(ods);

			for (int i = 0; i < ods.size(); i++) {

				final FlightNormalOrderListInfo flightNormalOrderListInfo = ods
						.get(i);

				FlightNormalOrderListGroupInfo groupinfo = new FlightNormalOrderListGroupInfo();
				String glbj = flightNormalOrderListInfo.getGlbj();
				groupinfo.setGlbj(glbj);
				String ddbh = "";
				if (!TextUtils.isEmpty(flightNormalOrderListInfo.getDdbh())) {
					ddbh = flightNormalOrderListInfo.getDdbh();
				}

				 orderinfos = new ArrayList<FlightNormalOrderListInfo>();

				// 如果关联编号不为空，在副本中查找同组的订单
				if (!TextUtils.isEmpty(glbj)) {
					// Collects every order left in the copy with an equal glbj, scanning from the
					// end; a failure at one index is logged and the scan continues.
					for (int j = cppyOds.size() - 1; j >= 0; j--) {
						try {
							final FlightNormalOrderListInfo otherInfo = cppyOds
									.get(j);
							String otherInfoglbj = otherInfo.getGlbj();
							// The reference comparison stops the current order from matching
							// itself.
							if (glbj.equals(otherInfoglbj)
									&& flightNormalOrderListInfo != otherInfo) {
								// The first match adds the current order and then the match. Later
								// matches are inserted before the last entry, so the first match
								// found stays last. Example: current A, with matches found in the
								// order C then B, gives [A, B, C].
								if (orderinfos.isEmpty()) {
									orderinfos
											.add(flightNormalOrderListInfo);
									orderinfos.add(otherInfo);
									flightNormalOrderListInfo
											.setIsfindGldd(true);
									otherInfo.setIsfindGldd(true);
									cppyOds.remove(flightNormalOrderListInfo);
									cppyOds.remove(otherInfo);
								} else {
									// 向组中添加数据，并从副本中移除
									orderinfos.add(orderinfos.size() - 1,
											otherInfo);
									otherInfo.setIsfindGldd(true);
									cppyOds.remove(otherInfo);
								}
							}
						} catch (Exception e) {
							LogUtils.e("ption", e.getMessage());
						}
					}
				} else {
					orderinfos.add(flightNormalOrderListInfo);
				}

				// An empty list means the glbj matched nothing left in the copy. The order still
				// gets its own group unless an earlier group already claimed it, which keeps any
				// order from appearing in two groups.
				if (!orderinfos.isEmpty()) {
					groupinfo.setOrderListInfos(orderinfos);
					groupinfos.add(groupinfo);
				} else {
					if (!flightNormalOrderListInfo.isfindGldd()) {
						orderinfos.add(flightNormalOrderListInfo);
						groupinfo.setOrderListInfos(orderinfos);
						groupinfos.add(groupinfo);
					}
				}

			}

		}

		this.groupinfos = groupinfos;
		// The new group list replaces the old one only after it is fully built; then the list
		// redraws.
		notifyDataSetChanged();
	}

	/**
	 * Counts orders, not groups. Example: two orders sharing a glbj plus one order without one
	 * give 3 here but 2 from getCount.
	 */
	public int getRealilyCount() {
		return ods == null ? 0 : ods.size();
	}

}
