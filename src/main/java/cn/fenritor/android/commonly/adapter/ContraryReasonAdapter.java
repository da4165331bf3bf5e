/*
 * Shows Reason entries as list rows, each with a text value and a check icon. refresh swaps in a
 * new list and redraws. getView inflates a row once, stores its two child views in a HolderView
 * tag, and on reuse rebinds the text and the icon's visibility from the item's ischeck flag.
 */
package cn.fenritor.android.commonly.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.b2gentity.Reason;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

public class ContraryReasonAdapter extends BaseAdapter
{
	private Context context;
	private List<Reason> reaList;
	private String checkName;

	Handler handler;

	public ContraryReasonAdapter(Context context, String checkName)
	{
		this.context = context;
		reaList = new ArrayList<Reason>();
		this.checkName = checkName;
	}

	public void refresh(List<Reason> reaList)
	{
		// The caller's list is kept by reference, not copied, so later changes to it show up on
		// the next redraw.
		this.reaList = reaList;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount()
	{
		return reaList.size();
	}

	@Override
	public Reason getItem(int position)
	{
		return reaList.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// The row position doubles as the item id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		HolderView holder;
		// A new row is inflated only when there is no recycled view; its looked-up children are
		// cached in the tag so reused rows skip findViewById.
		if (convertView == null)
		{
			holder = new HolderView();
			convertView = LayoutInflater.from(context).inflate(R.layout.contrary_reason_page_choose_list_item, null);

			holder.choose_list_item_check_icon = (ImageView) convertView.findViewById(R.id.choose_list_item_check_icon);
			holder.choose_list_item_value = (TextView) convertView.findViewById(R.id.choose_list_item_value);
			convertView.setTag(holder);
		}
		else
		{
			holder = (HolderView) convertView.getTag();
		}

		Reason rea = this.getItem(position);
		if (rea != null)
		{
			SetViewUtils.setView(holder.choose_list_item_value, rea.getYy());

			if (rea.ischeck())
			{
				SetViewUtils.setVisible(holder.choose_list_item_check_icon, true);
			}
			else
			{
				// Unchecked rows use INVISIBLE rather than GONE, so the icon keeps its space and
				// the text stays aligned. Setting it here also clears a checked look left on a
				// recycled row.
				holder.choose_list_item_check_icon.setVisibility(View.INVISIBLE);
			}
		}

		return convertView;
	}

	private class HolderView
	{
		/**
		 * 原因：choose_list_item_value
		 * 被选中：choose_list_item_check_icon
		 */
		ImageView choose_list_item_check_icon;
		TextView choose_list_item_value;
	}
}
