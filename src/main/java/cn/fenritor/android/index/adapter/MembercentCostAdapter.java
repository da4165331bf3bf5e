/*
 * Lists either CostMx or ProjectMx entries by their bh code and mc name, chosen by tag: 1 uses
 * list and any other value uses list2. getCount, getItem and getView all branch on the same tag,
 * and each list has its own refresh method that replaces or appends entries.
 */
package cn.fenritor.android.index.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.b2gentity.CostMx;
import cn.fenritor.android.commonly.entity.b2gentity.ProjectMx;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

public class MembercentCostAdapter extends BaseAdapter {
	Context context;
	ArrayList<CostMx> list;
	List<ProjectMx> list2;
	int tag;//1成本中心 其他项目

	/**
	 * A null argument becomes an empty list, so with b false the rows are still cleared and
	 * nothing is added.
	 */
	public void refreshAdapter(List<CostMx> list, boolean b) {
		if (list == null) {
			list = new ArrayList<CostMx>();
		}

		if (b == false) {
			this.list.clear();
		}
		this.list.addAll(list);
		notifyDataSetChanged();
	}

	public void refreshAdapter2(List<ProjectMx> list, boolean b) {
		// Unlike refreshAdapter, this method creates list2 itself when it is null. A null or empty
		// argument only skips the append.
		if (list2 == null) {
			list2 = new ArrayList<ProjectMx>();
		}

		if (b == false) {
			list2.clear();
		}

		if (list != null && !list.isEmpty()) {
			list2.addAll(list);
		}

		notifyDataSetChanged();
	}

	/**
	 * 创建一个新的实例 MembercentcostAdapter.
	 */

	public MembercentCostAdapter(Context context, ArrayList<CostMx> list,
			List<ProjectMx> list2, int tag) {
		this.context = context;
		this.list = list;
		this.list2 = list2;
		this.tag = tag;
	}

	@Override
	public int getCount() {
		int count = 0;

		// Only the list selected by tag is counted, so the other list may be null.
		if (tag == 1) {
			if (list != null) {
				count = list.size();
			}
		} else {
			if (list2 != null) {
				count = list2.size();
			}
		}

		return count;
	}

	@Override
	public Object getItem(int position) {
		return tag == 1 ? list.get(position) : list2.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context,
				R.layout.membercent_cost_item);
		TextView code_tv = cvh.getView(R.id.membercent_cost_code_tv);
		TextView name_tv = cvh.getView(R.id.membercent_cost_name_tv);

		if (tag == 1) {
			// The cast matches the list that getItem picks for the same tag.
			CostMx cm = (CostMx) getItem(position);
			SetViewUtils.setView(code_tv, cm.getBh());
			SetViewUtils.setView(name_tv, cm.getMc());
		} else {
			ProjectMx pm = (ProjectMx) getItem(position);
			SetViewUtils.setView(code_tv, pm.getBh());
			SetViewUtils.setView(name_tv, pm.getMc());
		}

		return cvh.convertView;
	}

}
