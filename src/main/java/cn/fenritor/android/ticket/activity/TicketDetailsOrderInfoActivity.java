/*
 * Shows the ticket booking notes. Injected views are bound from the layout. initWidget titles the
 * bar and mounts a newly built order-info fragment into the order_info container through a single
 * committed transaction.
 */
package cn.fenritor.android.ticket.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.LinearLayout;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.ticket.fragment.TicketDetailsOrderInfoFragment;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 门票预订说明
 */
@ContentView(R.layout.act_ticket_details_order_info)
public class TicketDetailsOrderInfoActivity extends BaseActivity {
	@ViewInject(R.id.act_ticket_details_order_info_top_view)
	TopView top_view;
	@ViewInject(R.id.act_ticket_details_order_info_order_info)
	LinearLayout order_info;
	TicketDetailsOrderInfoFragment orderInfoFragment;
	@Override
	public void initWidget() {
		top_view.setTitle("门票预订说明");
		FragmentManager fragmentMgr = getSupportFragmentManager();
		FragmentTransaction beginTransaction = fragmentMgr.beginTransaction();
		orderInfoFragment = new TicketDetailsOrderInfoFragment();
		// The fragment was just constructed and is never already added, so the container is always
		// emptied and the replace always queued.
		if (!orderInfoFragment.isAdded()) {
			if (order_info.getChildCount() > 0) {
				order_info.removeAllViews();
			}
			beginTransaction.replace(R.id.act_ticket_details_order_info_order_info, orderInfoFragment);
		}
		// The commit is asynchronous, so the order-info fragment's view exists only after the
		// manager executes it.
		beginTransaction.commit();
	}
}
