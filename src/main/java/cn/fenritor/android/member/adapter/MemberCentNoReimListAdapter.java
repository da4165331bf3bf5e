/*
 * Lists debt records that the user can tick, each row showing a check icon, a product icon chosen
 * from the product code, an amount, start-city text and a booking date. The checked state lives on
 * the entries themselves, so the adapter holds the caller's list directly rather than a copy. Row
 * taps and refreshAllItemChecked both change these flags, report the checked set to the optional
 * MemberCentNoreimInter listener and redraw. getCheckedMembercentSettlementorderList and
 * isAllChecked read the same flags.
 */
package cn.fenritor.android.member.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.member.entity.MemberCentDebetListinfos;
import cn.fenritor.android.member.inter.MemberCentNoreimInter;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class MemberCentNoReimListAdapter extends BaseAdapter
	{
		Context context;
		private List<MemberCentDebetListinfos> list;
	    private MemberCentNoreimInter noreimInter;
	    public MemberCentNoReimListAdapter(Context context, MemberCentNoreimInter inter)
			{
				this.context = context;
				this.noreimInter = inter;
			}

	    /**
	     * Stores the given list reference itself, so flags set by later taps change the caller's
	     * entries. A null infos makes getCount return 0.
	     */
	    public void refreshAdapter(List<MemberCentDebetListinfos> infos, boolean isrefresh)
			{

				this.list = infos;
				notifyDataSetChanged();
			}

		@Override
		public int getCount()
			{
				return list == null ? 0 : list.size();
			}

		@Override
		public MemberCentDebetListinfos getItem(int position)
			{
				return list.get(position);
			}

		@Override
		public long getItemId(int position)
			{
				return position;
			}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
			{
				CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView, context,
						R.layout.membercent_noreim_list_item);
				ImageView select_iv = viewHolder.getView(R.id.membercent_noreim_item_select_iv);
				ImageView ticket_iv = viewHolder.getView(R.id.membercent_noreim_item_ticket_iv);
				LinearLayout membercent_noreim_item_ll = viewHolder.getView(R.id.membercent_noreim_item_ll);
				TextView money_tv = viewHolder.getView(R.id.membercent_noreim_item_money_tv);
				TextView adressname_tv = viewHolder.getView(R.id.membercent_noreim_item_adressname_tv);
				TextView ordertime_tv = viewHolder.getView(R.id.membercent_noreim_item_ordertime_tv);
				final MemberCentDebetListinfos qkdjh = getItem(position);
				// The state is captured when the row is bound. The click handler stores its
				// negation, so each tap flips the flag relative to what was drawn.
				final boolean ischecked = qkdjh.ischecked();
				if (ischecked)
					select_iv.setImageResource(R.mipmap.pay_way_check_sel);
				else
					select_iv.setImageResource(R.mipmap.pay_way_check_nor);

				StringBuilder orderDate = new StringBuilder();
				orderDate.append("预订时间：");
				if (StringUtils.isNotBlank(qkdjh.getYdsj()))
					{
						if (qkdjh.getYdsj().length() > 10)
							{
								orderDate.append(qkdjh.getYdsj().substring(0, 10));
							}
						else
							{
								orderDate.append(qkdjh.getYdsj());
							}
					}
				SetViewUtils.setView(ordertime_tv, orderDate.toString());
				// The amount gets a ¥ prefix, or stays empty when it is null.
				SetViewUtils.setView(money_tv, qkdjh.getQkje() == null ? "" : "¥" + qkdjh.getQkje());
				SetViewUtils.setView(adressname_tv, qkdjh.getHcmc() == null ? "" : qkdjh.getHcmc());
				// Codes "0100" and "0200" share the plane icon. Each check runs on its own, but
				// the codes differ, so at most one can match.
				if ("0100".equals(qkdjh.getCpbh()))
					{
						ticket_iv.setImageResource(R.mipmap.membercent_plane);
					}
				if ("0200".equals(qkdjh.getCpbh()))
					{
						ticket_iv.setImageResource(R.mipmap.membercent_plane);
					}
				if ("0300".equals(qkdjh.getCpbh()))
					{
						ticket_iv.setImageResource(R.mipmap.membercent_hotel);
					}
				if ("0400".equals(qkdjh.getCpbh()))
					{
						ticket_iv.setImageResource(R.mipmap.membercent_insurance);
					}
				if ("0500".equals(qkdjh.getCpbh()))
					{
						ticket_iv.setImageResource(R.mipmap.membercent_service);
					}
				if ("0600".equals(qkdjh.getCpbh()))
					{
						ticket_iv.setImageResource(R.mipmap.membercent_train);
					}
				if ("0700".equals(qkdjh.getCpbh()))
					{
						ticket_iv.setImageResource(R.mipmap.membercent_tourism);
					}
				if ("0800".equals(qkdjh.getCpbh()))
					{
						ticket_iv.setImageResource(R.mipmap.membercent_ticket);
					}
				if ("0900".equals(qkdjh.getCpbh()))
					{
						ticket_iv.setImageResource(R.mipmap.membercent_visa);
					}
				if ("1000".equals(qkdjh.getCpbh()))
					{
						ticket_iv.setImageResource(R.mipmap.membercent_car);
					}
				membercent_noreim_item_ll.setOnClickListener(new View.OnClickListener()
					{

						@Override
						public void onClick(View v)
							{
								// The flag is flipped first so the listener receives the updated
								// checked list; the redraw then updates the icons.
								qkdjh.setIschecked(!ischecked);
								if (noreimInter != null)
									noreimInter.refreshMembercentNoreimCheckedInter(getCheckedMembercentSettlementorderList());
								notifyDataSetChanged();
							}
					});
				return viewHolder.convertView;
			}

		/**
		 * Builds a new list of checked entries in list order. It returns an empty list, not null,
		 * when nothing is checked or the list is null.
		 */
		public List<MemberCentDebetListinfos> getCheckedMembercentSettlementorderList()
			{
				List<MemberCentDebetListinfos> checkedqkdjh = new ArrayList<MemberCentDebetListinfos>();
				if (list != null && !list.isEmpty())
					{
						for (int i = 0; i < list.size(); i++)
							{
								MemberCentDebetListinfos qkdjh1 = list.get(i);
								if (qkdjh1.ischecked())
									checkedqkdjh.add(qkdjh1);
							}
					}
				return checkedqkdjh;
			}

		/**
		 * Like refreshAdapter, this keeps the given reference rather than copying it.
		 */
		public void updateData(List<MemberCentDebetListinfos> qkdjh){
			this.list=qkdjh;
			notifyDataSetChanged();
		}
		/**
		 * Toggles select-all: if every row is checked all are cleared, otherwise all are set, so 2
		 * of 3 checked becomes 3 of 3. The listener then gets the whole list when all rows are now
		 * checked, or null after clearing. An empty or null list does nothing, not even a listener
		 * call.
		 */
		public void refreshAllItemChecked(){
			if(list!=null&&list.size()>0){
				if(isAllChecked())
					allItemChecked(false);
				else 
					allItemChecked(true);
				if(noreimInter != null){
					if(isAllChecked())
						noreimInter.refreshMembercentNoreimCheckedInter(list);
					else 
					  	noreimInter.refreshMembercentNoreimCheckedInter(null);
				}
				notifyDataSetChanged();
			}
		}
		
		/**
		 * 判断是否全部选中
		 */
		public boolean isAllChecked(){
			// An empty or null list returns false; otherwise the first unchecked entry ends the
			// scan.
			if(list!=null&&list.size()>0){
				for(int i=0;i<list.size();i++){
					if(!list.get(i).ischecked())
						return false;
				}
				return true;
			}
			return false;
		}
		/**
		 * 全部选中或全不选中
		 */
		public void allItemChecked(boolean flag){
			// Sets every entry's flag without redrawing or notifying the listener;
			// refreshAllItemChecked does both afterwards.
			if(list!=null&&list.size()>0){
				for(int i=0;i<list.size();i++){
					list.get(i).setIschecked(flag);
				}
			}
		}
	}
