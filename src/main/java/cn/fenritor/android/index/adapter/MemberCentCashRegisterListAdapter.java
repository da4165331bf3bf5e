/*
 * Binds a list of TXDX records to list rows and opens a detail screen when a row is tapped. The
 * adapter holds one list, either the caller's or a new empty one, and refreshData replaces or
 * extends it in place before asking the view to redraw. getView reuses recycled rows through a
 * HolderView kept in the row tag. It then fills date, status, amount and description from the
 * record at that position, and attaches a click listener that carries the record into
 * MemberCentPerdpostiOrderDetailActivity.
 */
package cn.fenritor.android.index.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.index.activity.MemberCentPerdpostiOrderDetailActivity;
import cn.fenritor.android.index.entity.TXDX;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class MemberCentCashRegisterListAdapter extends BaseAdapter {

	private ArrayList<TXDX> cashRegisterItems;
	private Context context;

	public MemberCentCashRegisterListAdapter(Context context,
			ArrayList<TXDX> list) {
		super();
		this.context = context;
		// A null list is swapped for an empty one so getCount and refreshData never touch null; a
		// non-null list is kept by reference, so later refreshes change the caller's list too.
		if (list == null) {
			list = new ArrayList<TXDX>();
		}
		this.cashRegisterItems = list;
	}

	public void refreshData(ArrayList<TXDX> refreshList, boolean isAdd) {
		// A null refreshList leaves data and view untouched; with isAdd false the current rows are
		// dropped first, so passing an empty list clears the view.
		if (refreshList != null) {
			if (!isAdd)
				cashRegisterItems.clear();
			cashRegisterItems.addAll(refreshList);
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return cashRegisterItems.size();
	}

	@Override
	public TXDX getItem(int position) {
		// Positions at or past the end give null instead of throwing, and getView then skips
		// binding for that row.
		return getCount() > position ? cashRegisterItems.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holderView;
		// Only a fresh inflate looks up the child views; recycled rows get them back from the tag
		// set below, so findViewById runs once per row view.
		if (convertView == null) {
			holderView = new HolderView();
			convertView = View.inflate(context,
					R.layout.member_cent_wallet_list_item, null);
			holderView.member_cent_wallet_list_item_date = (TextView) convertView
					.findViewById(R.id.member_cent_wallet_list_item_date);
			holderView.member_cent_wallet_list_item_balance = (TextView) convertView
					.findViewById(R.id.member_cent_wallet_list_item_balance);
			holderView.member_cent_wallet_list_item_staue = (TextView) convertView
					.findViewById(R.id.member_cent_wallet_list_item_staue);
			holderView.member_cent_wallet_list_item_price = (TextView) convertView
					.findViewById(R.id.member_cent_wallet_list_item_price);
			holderView.member_cent_wallet_list_item_describe = (TextView) convertView
					.findViewById(R.id.member_cent_wallet_list_item_describe);
			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();
		}
		final TXDX item = getItem(position);
		if (item != null) {
			// The time is reformatted to month-day, for example a time on 14 September shows as
			// 09-14; when the time is blank the field is not written at all.
			if (StringUtils.isNotBlank(item.getTxsj()))
				SetViewUtils.setView(holderView.member_cent_wallet_list_item_date,
						VeDate.getFormatDate("MM-dd", item.getTxsj()));
			SetViewUtils.setView(holderView.member_cent_wallet_list_item_staue, item.formatZt());
			StringBuilder sb = new StringBuilder();
			if (StringUtils.isNotBlank(item.getTxje()))
				sb.append(item.getTxje());
			SetViewUtils.setView(holderView.member_cent_wallet_list_item_price, sb.toString());
			SetViewUtils.setView(holderView.member_cent_wallet_list_item_describe,
					item.getSbyy());
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// YYCJ is sent as 4 and the tapped record as TXDX, so TXDX must be a type an
					// Intent extra can hold.
					Intent intent = new Intent(context,
							MemberCentPerdpostiOrderDetailActivity.class);
					intent.putExtra("YYCJ", 4);
					intent.putExtra("TXDX", item);
					context.startActivity(intent);
				}
			});
		}
		return convertView;
	}

	private static class HolderView {
		private TextView member_cent_wallet_list_item_date; // 例如09-14
		private TextView member_cent_wallet_list_item_staue; // 状态
		private TextView member_cent_wallet_list_item_price; // 金额
		private TextView member_cent_wallet_list_item_balance; // 余额
		private TextView member_cent_wallet_list_item_describe; // 描述
	}

}
