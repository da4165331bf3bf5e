/*
 * Shows DepositBill records as list rows: the date as month-day, the balance only when present,
 * the status text coloured by jyzt, the amount and the description. Tapping a row opens the order
 * detail screen with that record. Row views are cached in a HolderView stored in the row's tag,
 * and refreshData replaces or appends records in the same list.
 */
package cn.fenritor.android.index.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.index.activity.MemberCentPerdpostiOrderDetailActivity;
import cn.fenritor.android.index.entity.DepositBill;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class MemberCentWalletListAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<DepositBill> jljh;

	/**
	 *
	 * 创建一个新的实例 MemberCentWalletListAdapter.
	 */

	public MemberCentWalletListAdapter(Context context,ArrayList<DepositBill> jljh) {
		this.context = context;
		// A null list is replaced with an empty one, so getCount and getItem never touch null. A
		// non-null list is kept by reference and changed in place by refreshData.
		this.jljh = jljh==null?new ArrayList<DepositBill>():jljh;
	}

	/**
	 * A null argument is ignored completely, even with isAdd false, so the current rows stay.
	 * Otherwise isAdd false clears the rows before appending.
	 */
	public void refreshData(ArrayList<DepositBill> jljh,boolean isAdd){
		if(jljh!=null){
			if(!isAdd){
				this.jljh.clear();
			}
			this.jljh.addAll(jljh);
			notifyDataSetChanged();
		}
	}
	@Override
	public int getCount() {
		return jljh.size();
	}

	@Override
	public DepositBill getItem(int position) {
		// A position at or past the end returns null, and getView checks for this before binding.
		return getCount()>position?jljh.get(position):null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private static class HolderView {
		private TextView member_cent_wallet_list_item_date;
		private LinearLayout member_cent_wallet_list_item_balance_layout;
		private TextView member_cent_wallet_list_item_balance;
		private TextView member_cent_wallet_list_item_staue;
		private TextView member_cent_wallet_list_item_price;
		private TextView member_cent_wallet_list_item_describe;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holderView = null;
		// Views are inflated and looked up only for a new row. A reused row takes the HolderView
		// from its tag and skips the findViewById calls.
		if(convertView==null){
			holderView = new HolderView();
			convertView = View.inflate(context, R.layout.member_cent_wallet_list_item, null);
			holderView.member_cent_wallet_list_item_date = (TextView) convertView.findViewById(R.id.member_cent_wallet_list_item_date);
			holderView.member_cent_wallet_list_item_balance_layout = (LinearLayout) convertView.findViewById(R.id.member_cent_wallet_list_item_balance_layout);
			holderView.member_cent_wallet_list_item_balance = (TextView) convertView.findViewById(R.id.member_cent_wallet_list_item_balance);
			holderView.member_cent_wallet_list_item_staue = (TextView) convertView.findViewById(R.id.member_cent_wallet_list_item_staue);
			holderView.member_cent_wallet_list_item_price = (TextView) convertView.findViewById(R.id.member_cent_wallet_list_item_price);
			holderView.member_cent_wallet_list_item_describe = (TextView) convertView.findViewById(R.id.member_cent_wallet_list_item_describe);
			convertView.setTag(holderView);
		}else{
			holderView = (HolderView) convertView.getTag();
		}
		final DepositBill item = getItem(position);
		if(item!=null){
			//设置时间日期
			if(StringUtils.isNotBlank(item.getSj())){
				// VeDate reformats sj to month-day. When sj is blank the date view is not touched.
				String sj =  VeDate.getFormatDate("MM-dd", item.getSj());
				SetViewUtils.setView(holderView.member_cent_wallet_list_item_date, sj);
			}

			//账户余额
			if(StringUtils.isNotBlank(item.getZhye())){
				SetViewUtils.setVisible(holderView.member_cent_wallet_list_item_balance_layout, true);
				SetViewUtils.setView(holderView.member_cent_wallet_list_item_balance, item.getZhye());
			}else{
				SetViewUtils.setVisible(holderView.member_cent_wallet_list_item_balance_layout, false);
			}
			//状态
			SetViewUtils.setView(holderView.member_cent_wallet_list_item_staue, item.formatZt());
			formatStaueColor(holderView.member_cent_wallet_list_item_staue, item.getJyzt());

			//金额
			StringBuilder price = new StringBuilder();
			// A blank je gives an empty string, so the price view is still set, and cleared.
			if(StringUtils.isNotBlank(item.getJe())) price.append(item.getJe());
			SetViewUtils.setView(holderView.member_cent_wallet_list_item_price, price.toString());

			SetViewUtils.setView(holderView.member_cent_wallet_list_item_describe, item.getMs());

			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent = new Intent(context, MemberCentPerdpostiOrderDetailActivity.class);
					// YYCJ is 2 when lx equals this code and 1 otherwise. The whole item goes
					// along as DepositBill.
					intent.putExtra("YYCJ", "81053406".equals(item.getLx())?2:1);
					intent.putExtra("DepositBill", item);
					context.startActivity(intent);
				}
			});
		}
		return convertView;
	}

	/**
	 * 设置状态文字颜色
	 */
	private void formatStaueColor(TextView staueTv,String staueType) {
		
		// jyzt "1" gives green and "0" gives red. Any other value leaves the text colour
		// unchanged.
		if("1".equals(staueType)){
			staueTv.setTextColor(context.getResources().getColor(R.color.text_green));
		}else if("0".equals(staueType)){
			staueTv.setTextColor(context.getResources().getColor(R.color.red));
		}
	}
}
