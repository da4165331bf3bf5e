/*
 * A list adapter for the home-page bill entries. refreshData copies entries into the adapter's own
 * list. getView shows each entry's icon, its name and a count badge. A tap opens an activity
 * chosen by matching the entry's name against six fixed labels.
 */
package cn.fenritor.android.index.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.ApprovalMyApprovalListActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalAddApplyActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalAddBorrowActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalAddSupplyActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalListActivity;
import cn.fenritor.android.approval.logic.TaveAndapprovalBaseDataLogic;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.entity.ApplyBillEntity;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

/**
 * b2g首页申请单
 * */
public class B2GApplyBillAdapter extends BaseAdapter {
	Context context;
	/**
	 * Created empty in the constructor and only refilled by refreshData, so getView never sees
	 * null.
	 */
	ArrayList<ApplyBillEntity> list;

	public B2GApplyBillAdapter(Context context) {
		this.context = context;
		list = new ArrayList<ApplyBillEntity>();
	}

	/**
	 * Returns the adapter's own list, not a copy, so changes made through it change what getView
	 * shows.
	 */
	public ArrayList<ApplyBillEntity> getList() {
		return list;
	}

	/**
	 * A null or empty argument clears every row, and the view is notified in every case.
	 */
	public void refreshData(ArrayList<ApplyBillEntity> list) {
		this.list.clear();
		if (list != null && list.size() > 0) {
			this.list.addAll(list);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public ApplyBillEntity getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holderView;
		// Reuses a recycled row and its cached child views when there is one, so findViewById runs
		// only once per inflated row.
		if (convertView == null) {
			holderView = new HolderView();
			convertView = LayoutInflater.from(context).inflate(R.layout.b2g_apply_bill_adapter, null);
			holderView.img = (ImageView) convertView.findViewById(R.id.b2g_apply_bill_adapter_img);
			holderView.tv = (TextView) convertView.findViewById(R.id.b2g_apply_bill_adapter_tv);
			holderView.news_notice_layout = (RelativeLayout) convertView.findViewById(R.id.b2g_apply_bill_adapter_news_notice_layout);
			holderView.news_notice_num = (TextView) convertView.findViewById(R.id.b2g_apply_bill_adapter_news_notice_num);
			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();
		}
		final ApplyBillEntity applyBillEntity = list.get(position);
		
		holderView.img.setImageResource(applyBillEntity.getResId());
		SetViewUtils.setView(holderView.tv, applyBillEntity.getName());
		// A count of 0 or less hides the badge. A count from 1 to 99 shows the number, and a
		// larger count shows the cap: 42 gives "42", 150 gives "99+". Both branches set the
		// visibility, because a recycled row may still show an earlier badge.
		if (applyBillEntity.getNewsNum()>0) {
			SetViewUtils.setVisible(holderView.news_notice_layout, true);
			if (applyBillEntity.getNewsNum()>99) {
				SetViewUtils.setView(holderView.news_notice_num, "99+");
			}else {
				SetViewUtils.setView(holderView.news_notice_num,String.valueOf(applyBillEntity.getNewsNum()));

			}
			
		}else {
			SetViewUtils.setVisible(holderView.news_notice_layout, false);

		}
		// The listener is set on every bind so that a recycled row opens the entry now at its
		// position.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// An entry whose name matches none of the six labels does nothing on tap. The
				// expense target class comes from
				// TaveAndapprovalBaseDataLogic.getAddExpenseActivity at tap time.
				if ("单据审批".equals(applyBillEntity.getName())) {
					B2GApplyBillAdapter.this.context.startActivity(new Intent(B2GApplyBillAdapter.this.context, ApprovalMyApprovalListActivity.class));
				}else if ("我的单据".equals(applyBillEntity.getName())) {
					B2GApplyBillAdapter.this.context.startActivity(new Intent(B2GApplyBillAdapter.this.context, TravelAndApprovalListActivity.class));
				}else if ("出差申请".equals(applyBillEntity.getName())) {
					B2GApplyBillAdapter.this.context.startActivity(new Intent(B2GApplyBillAdapter.this.context, TravelAndApprovalAddApplyActivity.class));
				}else if ("借款".equals(applyBillEntity.getName())) {
					B2GApplyBillAdapter.this.context.startActivity(new Intent(B2GApplyBillAdapter.this.context, TravelAndApprovalAddBorrowActivity.class));
				}else if ("报销".equals(applyBillEntity.getName())) {
					B2GApplyBillAdapter.this.context.startActivity(new Intent(B2GApplyBillAdapter.this.context, TaveAndapprovalBaseDataLogic.getAddExpenseActivity()));
				}else if ("补录".equals(applyBillEntity.getName())) {
					B2GApplyBillAdapter.this.context.startActivity(new Intent(B2GApplyBillAdapter.this.context, TravelAndApprovalAddSupplyActivity.class));
				}
			}
		});
		return convertView;
	}

	private static class HolderView {
		ImageView img;
		TextView tv;
		TextView news_notice_num;
		RelativeLayout news_notice_layout;
	}
}
