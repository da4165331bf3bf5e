/*
 * Shows debt records awaiting repayment, one row per MemberCentDebetListinfos. Each row carries a
 * booking date, a state label, a person, a product type, start-city text, an amount, a departure
 * time and a last repayment date. Rows are added by refreshAdapter, which either replaces or
 * appends, and are removed by cleanData. getView binds through CommonViewHolder, which supplies
 * the row view and looks up its children by id.
 */
package cn.fenritor.android.member.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.member.entity.MemberCentDebetListinfos;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class MemberCentDebetListAdapter extends BaseAdapter {
	Context context;
	private List<MemberCentDebetListinfos> list = new ArrayList<MemberCentDebetListinfos>();

	public MemberCentDebetListAdapter(Context context) {
		this.context = context;
	}

	/**
	 * With isrefresh false the rows are cleared before adding; with true the new rows are
	 * appended. A null or empty infos adds nothing. Entries are copied into the adapter's own list
	 * rather than keeping the caller's list.
	 */
	public void refreshAdapter(List<MemberCentDebetListinfos> infos, boolean isrefresh) {
		if (!isrefresh)
			list.clear();
		if (infos != null && !infos.isEmpty()) {
			list.addAll(infos);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public MemberCentDebetListinfos getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView, context, R.layout.membercent_debet_list_item);
		TextView orderdate_tv = viewHolder.getView(R.id.membercent_debet_item_orderdate_tv);
		TextView orderstate_tv = viewHolder.getView(R.id.membercent_debet_item_orderstate_tv);
		TextView name_tv = viewHolder.getView(R.id.membercent_debet_item_name_tv);
		TextView producttype_tv = viewHolder.getView(R.id.membercent_debet_item_producttype_tv);
		TextView startcity_tv = viewHolder.getView(R.id.membercent_debet_item_startcity_tv);
		TextView price_tv = viewHolder.getView(R.id.membercent_debet_item_price_tv);
		TextView outdate_tv = viewHolder.getView(R.id.membercent_debet_item_outdate_tv);
		TextView lastdate_tv = viewHolder.getView(R.id.membercent_debet_item_lastdate_tv);
		MemberCentDebetListinfos qkdjh = getItem(position);

		// The booking date keeps at most its first 10 characters after the fixed label, so a
		// 19-character timestamp is cut to 10. A blank value leaves the label on its own.
		StringBuilder orderDate = new StringBuilder();
		orderDate.append("预订时间：");
		if (StringUtils.isNotBlank(qkdjh.getYdsj())) {
			if (qkdjh.getYdsj().length() > 10) {
				orderDate.append(qkdjh.getYdsj().substring(0, 10));
			} else {
				orderDate.append(qkdjh.getYdsj());
			}
		}
		SetViewUtils.setView(orderdate_tv, orderDate.toString());
		SetViewUtils.setView(orderstate_tv, qkdjh.getQkzt() == null ? "" : codeTranseZw(qkdjh.getYdsj()));
		SetViewUtils.setView(name_tv, qkdjh.getCjr() == null ? "" : qkdjh.getCjr());
		// The product code is turned into display text by CommonlyLogic.getDdlxZWByCode.
		SetViewUtils.setView(producttype_tv, qkdjh.getCpbh() == null ? "" : CommonlyLogic.getDdlxZWByCode(qkdjh.getCpbh()));
		SetViewUtils.setView(startcity_tv, qkdjh.getHcmc() == null ? "" : qkdjh.getHcmc());
		SetViewUtils.setView(price_tv, qkdjh.getQkje()==null?"":qkdjh.getQkje());
		SetViewUtils.setView(outdate_tv, qkdjh.getCfdatetime() == null ? "" : qkdjh.getCfdatetime());
		// A null last repayment date still shows the label, with nothing after it.
		SetViewUtils.setView(lastdate_tv, qkdjh.getZhhkr() == null ? "最后还款日：" : "最后还款日："
				+ qkdjh.getZhhkr());
		return viewHolder.convertView;
	}

	/**
	 * Returns the same fixed label for any argument.
	 */
	private String codeTranseZw(String qkdjh){
		return "待还款";
	}
	/**
	 * Empties the rows and redraws, so getCount returns zero.
	 */
	public void cleanData() {
		list.clear();
		notifyDataSetChanged();
	}

}
