/*
 * Shows the scenic-spot introduction. The xUtils annotations inflate the layout and bind the
 * views. initWidget then sets the title and puts a freshly created introduction fragment into the
 * introduce_content container in a single transaction.
 */
package cn.fenritor.android.ticket.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.LinearLayout;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.ticket.fragment.TicketDetailsIntroduceContentFragment;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 景区介绍
 */
@ContentView(R.layout.act_ticket_details_introduce)
public class TicketDetailsIntroduceActivity extends BaseActivity {
	@ViewInject(R.id.act_ticket_details_introduce_top_view)
	TopView topView;
	@ViewInject(R.id.act_ticket_details_introduce_introduce_content)
	LinearLayout introduce_content;
	@ViewInject(R.id.act_ticket_details_introduce_weather)
	LinearLayout introduce_weather;
	TicketDetailsIntroduceContentFragment introduceFragemnt;
	@Override
	public void initWidget() {
		topView.setTitle("景区介绍");
		FragmentManager fragmentMgr = getSupportFragmentManager();
		FragmentTransaction beginTransaction = fragmentMgr.beginTransaction();
		// A new fragment is created on every call and kept in the field, replacing any earlier
		// reference.
		introduceFragemnt = new TicketDetailsIntroduceContentFragment();
		// A fragment made on the line above is not yet added, so this branch always runs. It
		// clears leftover child views and swaps the fragment into the container.
		if (!introduceFragemnt.isAdded()) {
			if (introduce_content.getChildCount() > 0) {
				introduce_content.removeAllViews();
			}
			beginTransaction.replace(R.id.act_ticket_details_introduce_introduce_content, introduceFragemnt);
		}
		// commit only schedules the transaction. The fragment's view appears once the manager runs
		// it, not on return from this call.
		beginTransaction.commit();
	}
}
