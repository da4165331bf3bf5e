/*
 * Shows nearby scenic spots. A list fragment fills the main area and a filter fragment fills the
 * bottom bar. Both fragments are built in the constructor and exposed as public fields. Filters
 * picked elsewhere come back through onActivityResult, are stored in the TicketDataCache singleton
 * and are forwarded to the list fragment. onDestroy clears the cached filter and theme selection.
 * initTopView and scrollRefreshTool let other code update the title, the "共N条" count and the
 * bottom bar.
 */
package cn.fenritor.android.ticket.activity;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.LinearLayout;

import cn.fenritor.android.cache.ticketcache.TicketDataCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.ticket.entity.ScreenBean;
import cn.fenritor.android.ticket.fragment.TicketNearSceneryFilterFragment;
import cn.fenritor.android.ticket.fragment.TicketNearSceneryFragment;
import cn.fenritor.vip.ui.gzby.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 附近景点
 */
@ContentView(R.layout.near_scenery_layout)
public class TicketNearSceneryActivity extends BaseActivity {
    @ViewInject(R.id.near_scenery_layout)
    LinearLayout near_scenery_layout;
    @ViewInject(R.id.near_scenery_topview)
    TopView near_scenery_tp;
    @ViewInject(R.id.near_scenery_bottom_view)
    LinearLayout bottom_view_lly;
    /**
     * Both fragments are created in the constructor, so they are non-null from construction and
     * reachable through the activity before initWidget runs.
     */
    public TicketNearSceneryFilterFragment filterFragment;
    public TicketNearSceneryFragment ticketNearSceneryFragment;

    public TicketNearSceneryActivity() {
        ticketNearSceneryFragment = new TicketNearSceneryFragment();
        filterFragment = new TicketNearSceneryFilterFragment();
    }

    /**
     * With count 12, the line below the title reads "共12条". The title itself comes from the
     * "Title" extra through refreshTitle.
     */
    public void initTopView(int count) {
        String title = getIntent().getStringExtra("Title");
        refreshTitle(title);
        near_scenery_tp.setTitleBelowText("共" + count + "条");
    }

    @Override
    public void initWidget() {
        FragmentManager fragmentMgr = getSupportFragmentManager();
        FragmentTransaction beginTransaction = fragmentMgr.beginTransaction();
        // Each fragment is created once per activity instance, so on the first initWidget neither
        // is added. Both replacements then go into one transaction and appear together.
        if (!ticketNearSceneryFragment.isAdded()) {
            // 添加 fragment 时，判断原来是否有其他 fragment
            if (near_scenery_layout.getChildCount() > 0) {
                // 移除原来旧的 fragment
                near_scenery_layout.removeAllViews();
            }
            // 添加 fragment
            beginTransaction.replace(R.id.near_scenery_layout, ticketNearSceneryFragment);
        }
        if (!filterFragment.isAdded()) {
            if (bottom_view_lly.getChildCount() > 0) {
                bottom_view_lly.removeAllViews();
            }
            beginTransaction.replace(R.id.near_scenery_bottom_view, filterFragment);
        }
        beginTransaction.commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // FHM_SCREEN is the result code this screen takes as returned filters; other codes are ignored.
        if (resultCode == TicketScreenActivity.FHM_SCREEN && data != null) {
            ScreenBean screenList = (ScreenBean) data.getSerializableExtra("screenList");
            // The cache is written even when the extra is missing, which clears any cached filter.
            // The list fragment is notified only for a non-null filter.
            TicketDataCache.getInstance().setScreenBean(screenList);
            if (screenList != null) {
                ticketNearSceneryFragment.setResultRequest(screenList);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The filter and theme selection live in a process-wide singleton, so clearing them here
        // stops them from carrying over into the next visit.
        TicketDataCache.getInstance().setScreenBean(null);
        TicketDataCache.getInstance().allChooseListTheme = null;
    }

    /**
     * A blank or missing title falls back to "景点列表".
     */
    public void refreshTitle(String title) {
        if (StringUtils.isNotBlank(title)) {
            near_scenery_tp.setTitle(title);
        } else {
            near_scenery_tp.setTitle("景点列表");
        }
    }

    /**
     * true shows the bottom filter bar and false hides it, with the animation applied by
     * SetViewUtils.
     */
    public void scrollRefreshTool(boolean isShow) {
        SetViewUtils.setVisibleAnimal(bottom_view_lly, isShow);
    }
}
