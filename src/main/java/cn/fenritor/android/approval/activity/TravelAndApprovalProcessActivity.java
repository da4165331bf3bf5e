/*
 * Shows one of three fixed process pages, chosen by the int "tag" extra. Tags 1 and 2 each set a
 * title and fill a ListView with five hard-coded steps through TravelAndApprovalProcessAdapter.
 * Tag 3 hides the list and puts an ApprovalProcessListFragment into procss_content_layout instead.
 * Any other tag leaves the title and content unset.
 */
package cn.fenritor.android.approval.activity;

import android.widget.LinearLayout;
import android.widget.ListView;

import cn.fenritor.android.approval.adapter.TravelAndApprovalProcessAdapter;
import cn.fenritor.android.approval.fragment.ApprovalProcessListFragment;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.travelandapproval_process_layout)
public class TravelAndApprovalProcessActivity extends BaseActivity {

    @ViewInject(R.id.procss_topview)
    TopView topView;
    @ViewInject(R.id.procss_listview)
    ListView listView;
    @ViewInject(R.id.procss_content_layout)
    private LinearLayout procss_content_layout;

    /**
     * Filled once in initView and handed to the adapter, so the adapter shows these strings in
     * insertion order.
     */
    List<String> list = new ArrayList<>();
    TravelAndApprovalProcessAdapter adapter;
    boolean isFirst = true;
    int tag;

    @Override
    public void initWidget() {
        // Defaults to 1, so a caller that passes no tag gets the first step list.
        tag = getIntent().getIntExtra("tag", 1);
        initView();
    }

    private void initView() {
        if (tag == 1) {
            topView.setTitle("借支流程");
            list.add("费用借支者自行向行政部门填写借支单");
            list.add("借支单送本部门负责人复核并签字");
            list.add("报销人送报销单至财务部，由会计审核");
            list.add("经审核无误的“费用报销单”送呈总经理批");
            list.add("出纳根据总经理审批后的报销单支付款借支金额");
            // The adapter is created only after all five steps are added, so the list renders
            // complete on first layout.
            adapter = new TravelAndApprovalProcessAdapter(this, list);
            listView.setAdapter(adapter);
        } else if (tag == 2) {
            topView.setTitle("报销流程");
            list.add("费用报销者自行向行政部门填写报销单");
            list.add("报销单送本部门负责人复核并签字");
            list.add("报销人送报销单至财务部，由会计审核");
            list.add("经审核无误的“报销单”送呈总经理批");
            list.add("出纳根据总经理审批后的报销单支付款报销金额");
            adapter = new TravelAndApprovalProcessAdapter(this, list);
            listView.setAdapter(adapter);
        } else if (tag == 3) {
            topView.setTitle("审批流程");
            // The list is hidden and the container shown before the fragment is placed, so only
            // the fragment's content is visible.
            SetViewUtils.setVisible(listView, false);
            SetViewUtils.setVisible(procss_content_layout, true);
            // replace swaps out whatever fragment the container already holds, so a second call
            // would not stack fragments.
            getSupportFragmentManager().beginTransaction().replace(R.id.procss_content_layout, new ApprovalProcessListFragment()).commit();
        }

    }

    protected void onResume() {
        super.onResume();
        if (isFirst) {
            isFirst = false;
        }

    }
}
