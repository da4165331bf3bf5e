/*
 * Hosts the ticket search screen as three fragments: a search box, the search history and scenic
 * results. Each fragment is placed in its own container in a single transaction during setup. The
 * fragments are exposed through public fields, and two methods let other code show or hide the
 * history and scenic containers, for example while a search is being typed.
 */
package cn.fenritor.android.ticket.activity;

import android.support.v4.app.FragmentTransaction;
import android.widget.LinearLayout;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.ticket.fragment.SeachHistoryFragment;
import cn.fenritor.android.ticket.fragment.SeachScenicFragment;
import cn.fenritor.android.ticket.fragment.TicketSearchFragment;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.act_ticke_search)
public class TicketSearchActivity extends BaseActivity {
    @ViewInject(R.id.ticket_search_topview)
    TopView ticket_search_topview;
    @ViewInject(R.id.ll_search)
    LinearLayout ll_search;
    @ViewInject(R.id.ll_history_search)
    LinearLayout ll_history_search;
    @ViewInject(R.id.ll_scenic)
    LinearLayout ll_scenic;
    public TicketSearchFragment ticketSearchFragment;
    public SeachHistoryFragment seachHistoryFragment;
    public SeachScenicFragment seachScenicFragment;
    /**
     * The transaction is kept in a public field, but it is already committed at the end of
     * initWidget.
     */
    public FragmentTransaction beginTransaction;

    @Override
    public void initWidget() {
        ticket_search_topview.setTitle("搜索");
        beginTransaction = getSupportFragmentManager().beginTransaction();
        ticketSearchFragment = new TicketSearchFragment();
        // Each fragment is newly created, so the isAdded() check passes and any views already in
        // the container are removed before replace.
        if (!ticketSearchFragment.isAdded()) {
            if (ll_search.getChildCount() > 0) {
                ll_search.removeAllViews();
            }
            beginTransaction.replace(R.id.ll_search, ticketSearchFragment);
        }

        seachHistoryFragment = new SeachHistoryFragment();
        if (!seachHistoryFragment.isAdded()) {
            if (ll_history_search.getChildCount() > 0) {
                ll_history_search.removeAllViews();
            }
            beginTransaction.replace(R.id.ll_history_search, seachHistoryFragment);
        }

        seachScenicFragment = new SeachScenicFragment();
        if (!seachScenicFragment.isAdded()) {
            if (ll_scenic.getChildCount() > 0) {
                ll_scenic.removeAllViews();
            }
            beginTransaction.replace(R.id.ll_scenic, seachScenicFragment);
        }
        beginTransaction.commit();

    }

    /**
     * 搜索内容时显示
     */
    public void setSearchVisiable(boolean isVisiable) {
        // Only the scenic results container is toggled. The search box stays visible.
        SetViewUtils.setVisible(ll_scenic, isVisiable);
    }

    /**
     * 历史搜索
     */
    public void setHistoryVisiable(boolean isVisiable) {
        // Toggles only the history container. It is independent of setSearchVisiable, so both
        // lists can be visible at once.
        SetViewUtils.setVisible(ll_history_search, isVisiable);
    }
}
