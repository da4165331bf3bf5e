/*
 * Binds one settlement order's debt entries into rows of a nested RecyclerView. Each row shows a
 * product name derived from the product number, the amount owed, and the departure and booking
 * dates. MemberCentSettlementOrderListAdpter creates one per order row and feeds it through
 * updateData; until then the list is null and no rows appear.
 */
package cn.fenritor.android.member.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.member.entity.MemberCentSumaryDebtinfos;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class MemberCentSettlementOrderListChildInfoAdapter extends RecyclerView.Adapter{
	
	private List<MemberCentSumaryDebtinfos> qkdjh;
	private final Context context;
	
	public MemberCentSettlementOrderListChildInfoAdapter(Context context) {
		this.context=context;
	}
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// With a null parent the layout's root size attributes are dropped, so explicit params
		// make each row fill the width and wrap its height.
		View view= LayoutInflater.from(context).inflate(R.layout.membercentsettlementorderlist_item, null, true);
		RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
		view.setLayoutParams(lp);
		return new MemberCentSettlementOrderListChildInfoAdapterViewHolder(view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		MemberCentSumaryDebtinfos memberCentSumaryDebtinfos = qkdjh.get(position);
		TextView list_item_type = ((MemberCentSettlementOrderListChildInfoAdapterViewHolder) holder).list_item_type;
		TextView list_item_mc = ((MemberCentSettlementOrderListChildInfoAdapterViewHolder) holder).list_item_mc;
		TextView list_item_price = ((MemberCentSettlementOrderListChildInfoAdapterViewHolder) holder).list_item_price;
		TextView list_item_cfsj = ((MemberCentSettlementOrderListChildInfoAdapterViewHolder) holder).list_item_cfsj;
		TextView list_item_ydsj = ((MemberCentSettlementOrderListChildInfoAdapterViewHolder) holder).list_item_ydsj;
		// 产品类型
		String cplx = "";
		// A null or empty product number becomes the empty string before
		// TravelLogic.idChangeToProductName maps it to the label shown.
		if (TextUtils.isEmpty(memberCentSumaryDebtinfos.getCpbh())) {
			cplx = "";
		} else {
			cplx = memberCentSumaryDebtinfos.getCpbh();
		}
		String idChangeToProductName = TravelLogic.idChangeToProductName(cplx);
		SetViewUtils.setView(list_item_type, idChangeToProductName);
		SetViewUtils.setView(list_item_price, memberCentSumaryDebtinfos.getQkje());
		// The departure value follows a prefix and is cut to its first 10 characters, e.g. a
		// 19-character value keeps characters 0 to 9; shorter values show whole and a blank value
		// leaves only the prefix.
		StringBuilder cfdate=new StringBuilder();
		cfdate.append("出发:");
		if (StringUtils.isNotBlank(memberCentSumaryDebtinfos.getCfdatetime())){
			if(memberCentSumaryDebtinfos.getCfdatetime().length()>10){
				cfdate.append(memberCentSumaryDebtinfos.getCfdatetime().substring(0,10));
			}else{
				cfdate.append(memberCentSumaryDebtinfos.getCfdatetime());
			}
		}
		SetViewUtils.setView(list_item_cfsj, cfdate.toString());

		// The booking date gets the same truncation under its own prefix.
		StringBuilder cprq=new StringBuilder();
		cprq.append("预订:");
		if (StringUtils.isNotBlank(memberCentSumaryDebtinfos.getCprq())){
			if(memberCentSumaryDebtinfos.getCprq().length()>10){
				cprq.append(memberCentSumaryDebtinfos.getCprq().substring(0,10));
			}else{
				cprq.append(memberCentSumaryDebtinfos.getCprq());
			}
		}
		SetViewUtils.setView(list_item_ydsj, cprq.toString());

	}

	@Override
	public int getItemCount() {
		// Null data yields zero rows.
		return qkdjh==null ? 0 : qkdjh.size();
	}
	/**
	 * Caches a row's text views when the row is created so binding only reads fields.
	 */
	private static class MemberCentSettlementOrderListChildInfoAdapterViewHolder extends RecyclerView.ViewHolder {
		TextView list_item_type;
		TextView list_item_mc;
		TextView list_item_price;
		TextView list_item_cfsj;
		TextView list_item_ydsj;
		public MemberCentSettlementOrderListChildInfoAdapterViewHolder(View convertView) {
			super(convertView);
			this.list_item_type = (TextView) convertView.findViewById(R.id.membercentsettlementorderlist_item_type);
			this.list_item_mc = (TextView) convertView.findViewById(R.id.membercentsettlementorderlist_item_mc);
			this.list_item_price = (TextView) convertView.findViewById(R.id.membercentsettlementorderlist_item_price);
			this.list_item_cfsj = (TextView) convertView.findViewById(R.id.membercentsettlementorderlist_item_cfsj);
			this.list_item_ydsj = (TextView) convertView.findViewById(R.id.membercentsettlementorderlist_item_ydsj);
		}
	}

	public void updateData(List<MemberCentSumaryDebtinfos> qkdjh){
		// Stores the given list itself and redraws every row.
		this.qkdjh=qkdjh;
		this.notifyDataSetChanged();
	}
}
