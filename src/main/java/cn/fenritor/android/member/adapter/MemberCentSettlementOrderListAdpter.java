/*
 * Lists settlement orders in a BaseAdapter. Each row shows the amount, settlement date and status
 * label, plus a check box, a swipe-out delete action and an expandable nested RecyclerView of the
 * order's debt entries. Check and expand states live on each MemberCentSumaryinfos, so a tap flips
 * the flag and redraws the whole list through notifyDataSetChanged. Check changes and delete taps
 * go to the MemberCentSettlementOrderInter given at construction. The adapter never removes
 * entries itself, so new data must come through updateData or cleanData.
 */
package cn.fenritor.android.member.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.swipeview.SwipeView;
import cn.fenritor.android.member.entity.MemberCentSumaryinfos;
import cn.fenritor.android.member.inter.MemberCentSettlementOrderInter;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class MemberCentSettlementOrderListAdpter extends BaseAdapter {

	private Context context;
	/**
	 * Receives the current checked entries and delete requests; check taps skip it when null.
	 */
	private final MemberCentSettlementOrderInter orderInter;
	private List<MemberCentSumaryinfos> jsdjh;
	/**
	 * Swipe rows reported as swiping or open; onOpen closes every other one listed and onClose
	 * removes the closed one.
	 */
	private ArrayList<SwipeView> unClosedSwipeView = new ArrayList<>();

	public MemberCentSettlementOrderListAdpter(Context context, MemberCentSettlementOrderInter orderInter) {
		this.context=context;
		this.orderInter=orderInter;
	}

	@Override
	public int getCount() {
		// Null data, as after cleanData, gives an empty list.
		return jsdjh==null ? 0 : jsdjh.size();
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
		final MemberCentSumaryinfos memberCentSumaryinfos = jsdjh.get(position);
		CommonViewHolder commonViewHolder = CommonViewHolder.getCVH(convertView, context, R.layout.membercentsettlementorderlistadpter_item);
		final ImageView checkimg = commonViewHolder.getView(R.id.membercentsettlementorderlistadpter_item_checkimg);
		TextView item_price = commonViewHolder.getView(R.id.membercentsettlementorderlistadpter_item_price);
		TextView listadpter_item_time = commonViewHolder.getView(R.id.membercentsettlementorderlistadpter_item_time);
		SwipeView swipeView = commonViewHolder.getView(R.id.membercentsettlementorderlistadpter_item_swipview);
		RecyclerView recycleview = commonViewHolder.getView(R.id.membercentsettlementorderlistadpter_item_recycleview);
		TextView item_delete = commonViewHolder.getView(R.id.membercentsettlementorderlistadpter_item_delete);
		LinearLayout item_zksqlineral = commonViewHolder.getView(R.id.membercentsettlementorderlistadpter_item_zksqlineral);
		LinearLayout recycleview_lineral = commonViewHolder.getView(R.id.membercentsettlementorderlistadpter_item_recycleview_lineral);
		ImageView adpter_item_zksqimg = commonViewHolder.getView(R.id.membercentsettlementorderlistadpter_item_zksqimg);
		TextView listadpter_item_ddzt = commonViewHolder.getView(R.id.membercentsettlementorderlistadpter_item_ddzt);
		TextView item_zksqtv = commonViewHolder.getView(R.id.membercentsettlementorderlistadpter_item_zksqtv);

		// A new layout manager and child adapter are made on every getView, and with vertical
		// scrolling turned off the nested list never scrolls by itself.
		LinearLayoutManager layout = new LinearLayoutManager(context) {
			@Override
			public boolean canScrollVertically() {
				//禁止纵向滚动
				return false;
			}
		};
		recycleview.setLayoutManager(layout);
		recycleview.setVerticalScrollBarEnabled(false);
		MemberCentSettlementOrderListChildInfoAdapter childInfoAdapter = new MemberCentSettlementOrderListChildInfoAdapter(context);
		recycleview.setAdapter(childInfoAdapter);
		// The child adapter takes this order's debt entries as its whole data.
		childInfoAdapter.updateData(memberCentSumaryinfos.getQkdjh());

		SetViewUtils.setView(item_price, memberCentSumaryinfos.getQkje());
		SetViewUtils.setView(listadpter_item_time, memberCentSumaryinfos.getJsrq());
		//结算单状态
		String jsdzt = memberCentSumaryinfos.getJsdzt();
		// Status codes 1, 2 and 9 map to labels; a blank or any other code does not set the label
		// here.
		if (StringUtils.isNotBlank(jsdzt)){
			if ("1".equals(jsdzt)){
				//待结款
				SetViewUtils.setView(listadpter_item_ddzt,"待结款");
			}else if ("2".equals(jsdzt)){
				//已审核已结款
				SetViewUtils.setView(listadpter_item_ddzt,"已审核已结款");
			}else if("9".equals(jsdzt)){
				//已取消
				SetViewUtils.setView(listadpter_item_ddzt,"已取消");
			}
		}

		// The flag is read once at bind time, and the click handler below flips this captured
		// value.
		final boolean ischecked = memberCentSumaryinfos.ischecked();
		if(ischecked){
			checkimg.setImageResource(R.mipmap.pay_way_check_sel);
		}else{
			checkimg.setImageResource(R.mipmap.pay_way_check_nor);
		}
		swipeView.setOnSwipeStatusChangeListener(new SwipeView.OnSwipeStatusChangeListener() {
			@Override
			public void onSwiping(SwipeView swipingSwipeView) {
				// A view that starts swiping is recorded as unclosed.
				MemberCentSettlementOrderListAdpter.this.unClosedSwipeView.add(swipingSwipeView);
			}
			
			@Override
			public void onOpen(SwipeView openedSwipeView) {
				// Every other recorded view is closed so only this one stays open, then it is
				// recorded if swiping had not already added it.
				for (int i = 0; i < unClosedSwipeView.size(); i++) {
					if (unClosedSwipeView.get(i) != openedSwipeView) {
						unClosedSwipeView.get(i).close();
					}
				}
				if (!unClosedSwipeView.contains(openedSwipeView)) {
					unClosedSwipeView.add(openedSwipeView);
				}
			}

			@Override
			public void onClose(SwipeView closedSwipeView) {
				// Removes the first matching entry from the list.
				unClosedSwipeView.remove(closedSwipeView);
			}
		});

		checkimg.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The entry is updated before the checked list is built so the report includes
				// this tap; the redraw then swaps the check icon.
				memberCentSumaryinfos.setIschecked(!ischecked);
				if(orderInter!=null){
					orderInter.refreshcheckedmembercentsettlementorder(getCheckedMembercentSettlementorderList());
				}
				notifyDataSetChanged();
				
			}
		});
		item_delete.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Deletion is left to orderInter; the row stays until new data is supplied.
				orderInter.deletemembercentsettlementorder(memberCentSumaryinfos);
			}
		});
		// 是否展开
		final boolean isexpand = memberCentSumaryinfos.isexpand();
		// Expanded rows show the nested list with a down arrow and 收起, collapsed rows hide it with
		// a right arrow and 明细.
		recycleview_lineral.setVisibility(isexpand ? View.VISIBLE : View.GONE);
		if (isexpand) {
			adpter_item_zksqimg.setImageResource(R.mipmap.arrow_down);
			SetViewUtils.setView(item_zksqtv,"收起");
		} else {
			adpter_item_zksqimg.setImageResource(R.mipmap.arrow_right);
			SetViewUtils.setView(item_zksqtv,"明细");
		}
		item_zksqlineral.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Keeping the flag on the entity preserves the state when row views are reused;
				// the redraw applies it.
				memberCentSumaryinfos.setIsexpand(!isexpand);
				notifyDataSetChanged();
			}
		});
		return commonViewHolder.convertView;
	}
	
	private List<MemberCentSumaryinfos> getCheckedMembercentSettlementorderList(){
		// Collects checked entries in list order into a fresh list; null or empty data gives an
		// empty list.
		List<MemberCentSumaryinfos> checkedjsdjh=new ArrayList<>();
		if(jsdjh!=null && !jsdjh.isEmpty()){
			for (int i = 0; i < jsdjh.size(); i++) {
				MemberCentSumaryinfos memberCentSumaryinfos=jsdjh.get(i);
				if(memberCentSumaryinfos.ischecked()){
					checkedjsdjh.add(memberCentSumaryinfos);
				}
			}
		}
		
		return checkedjsdjh;
	}
	
	public void updateData(List<MemberCentSumaryinfos> jsdjh){
		// Keeps the caller's list itself, so later changes to it appear on the next redraw.
		this.jsdjh=jsdjh;
		this.notifyDataSetChanged();
	}
	
	public void cleanData(){
		// Setting the data to null makes getCount return zero rows.
		this.jsdjh=null;
		this.notifyDataSetChanged();
	}
}
