/*
 * Lists notices as groups in a pull-to-refresh expandable list and pages through the server
 * results. Every load goes through refreshData, which sends the shared noticeListRequest with its
 * start offset and kind lx. It hands the shared ggdxGorups list, which also backs the adapter, to
 * the parsed response to fill. Pull-down and tab switches clear the list and restart at offset 0,
 * while pull-up moves the offset on by 20 until it would pass the server total. After each
 * successful load every group is expanded and group clicks are swallowed. Errors and empty results
 * are shown through ContentErrorLayout.
 */
package cn.fenritor.android.index.activity;

import android.os.Handler;
import android.view.View;
import android.widget.ExpandableListView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.adapter.MemberCentNoticeAdapter;
import cn.fenritor.android.index.entity.GgdxGorup;
import cn.fenritor.android.index.request.GetNoticeListRequest;
import cn.fenritor.android.index.response.GetNoticeListResponse;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshExpandableListView;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 公告讯息页面
 *
 */
@ContentView(R.layout.member_cent_notice_list_layout)
public class MemberCentNoticeListActivity extends BaseActivity {
    @ViewInject(R.id.member_cent_notice_topview)
    private TopView topview;
    @ViewInject(R.id.member_cent_notice_contentlayout)
    private ContentErrorLayout contentlayout;
    @ViewInject(R.id.member_cent_notice_listview)
    private PullToRefreshExpandableListView listview;

    private MemberCentNoticeAdapter adapter;

    /**
     * One request object serves every load, so the paging offset and the selected tab (lx) persist
     * between requests.
     */
    private GetNoticeListRequest noticeListRequest = new GetNoticeListRequest();
    private ArrayList<GgdxGorup> ggdxGorups = new ArrayList<GgdxGorup>();
    /**
     * Total count from the last response, stored even when that response reports failure; pull-up
     * compares the next offset against it.
     */
    private int total;

    @Override
    public void initWidget() {
        initTopView();
        contentlayout.init(listview, 1);
        adapter = new MemberCentNoticeAdapter(this, ggdxGorups);
        listview.getRefreshableView().setAdapter(adapter);
        listview.getRefreshableView().setGroupIndicator(null);
        listview.setMode(PullToRefreshBase.Mode.BOTH);
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                noticeListRequest.setStart(0);
                refreshData(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                // With start 20 and total 45, next is 40, so that page loads; from 40, next is 60,
                // which exceeds 45, so the toast shows and no request is sent. With total exactly
                // 40, offset 40 is still requested because the test is <=.
                int next = noticeListRequest.getStart() + 20;
                if (next <= total) {
                    noticeListRequest.setStart(next);
                    refreshData(false);
                } else {
                    ToastUtils.Toast_default("数据已经加载完毕!");
                    // No request callback runs on this path, so a posted runnable ends the pull-up
                    // indicator instead.
                    new Handler().postAtTime(new Runnable() {
                        @Override
                        public void run() {
                            listview.onRefreshComplete();
                        }
                    }, 500);
                }
            }
        });

        refreshData(true);
    }

    private void initTopView() {
        // apptraveltype comes from BaseActivity. Only B2G gets the two-tab header, with company
        // notices as lx "0" and provider notices as lx "1"; other types show the provider title
        // alone.
        if ("B2G".equals(apptraveltype)){
            topview.showTitleCheckLayout();
            topview.setTitleLeftBtnText("公司公告");
            topview.setTitleLeftBtnListener(new TopView.TitleCheckBtnClickListener() {
                @Override
                public void onClick() {
                    // Tapping the tab that is already selected does nothing, so the list is not
                    // reloaded.
                    if(!"0".equals(noticeListRequest.getLx())){
                        noticeListRequest.setLx("0");
                        refreshData(true);
                    }
                }
            });
            topview.setTitleRightBtnText("服务商公告");
            topview.setTitleRightBtnListener(new TopView.TitleCheckBtnClickListener() {
                @Override
                public void onClick() {
                    if(!"1".equals(noticeListRequest.getLx())){
                        // Switching tabs always starts from a cleared list. The start offset is
                        // reset along with it, so the first page is loaded.
                        noticeListRequest.setLx("1");
                        refreshData(true);
                    }
                }
            });
        }else{
            topview.setTitle("服务商公告");
        }
    }

    /**
     * When isClear is true, the method empties the shared list, resets the offset and notifies the
     * adapter before the request, so old rows vanish at once. Pull-up passes false to keep the
     * earlier pages.
     */
    private void refreshData(boolean isClear) {
        if (isClear) {
            ggdxGorups.clear();
            noticeListRequest.setStart(0);
            adapter.notifyDataSetChanged();
        }
        // The list is shown before the request, hiding any earlier error view; the callbacks may
        // replace it again.
        contentlayout.setSuccessViewShow();
        new ProgressDialog(this, true).startNetWork(new RequestForJson(apptraveltype).getNoticeList(noticeListRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                // Both callbacks end the refresh indicator so that a pull gesture never stays
                // pending.
                listview.onRefreshComplete();
                GetNoticeListResponse response = PraseUtils.parseJson(json, GetNoticeListResponse.class);
                total = response.getTotal();
                if (response.isSuccess()) {
                    // Only cleared loads empty the list, so rows from earlier pages are still in
                    // the list given to formatData.
                    response.formatData(ggdxGorups);
                    adapter.notifyDataSetChanged();
                    lockExpendList();
                    // Checked after the response is merged, so the no-data view appears only when
                    // no groups are left at all.
                    if (ggdxGorups.isEmpty()) {
                        contentlayout.setFailViewShowMesage(R.mipmap.no_data, getResources().getString(R.string.data_null));
                    }
                } else {
                    contentlayout.setFailViewShowMesage(R.mipmap.system_wrong, R.string.refresh_data, response.getRtp());

                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                listview.onRefreshComplete();
                // Connectivity separates a server-side failure, which offers a refresh, from being
                // offline, which adds a button that opens settings through
                // CommonlyLogic.jumpActivity.
                if (CommonlyLogic.isNetworkConnected(MemberCentNoticeListActivity.this)) {
                    contentlayout.setFailViewShowMesage(R.mipmap.system_exception, R.string.refresh_data, msg);
                } else {
                    contentlayout.setFailViewShowMesage(R.mipmap.no_net, msg);
                    contentlayout.setOtherButtonOnclickListener("去设置", new ContentErrorLayoutInterface() {
                        @Override
                        public void doButtonOnclick() {
                            CommonlyLogic.jumpActivity(MemberCentNoticeListActivity.this);
                        }
                    });
                }
            }
        });
    }

    // 设置list 屏蔽点击
    private void lockExpendList() {
        // The count is read from the adapter on the inner list, so it reflects the groups just
        // loaded.
        int count = listview.getRefreshableView().getExpandableListAdapter().getGroupCount();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                listview.getRefreshableView().expandGroup(i);
            }
            // Returning true consumes every group click, so the expanded groups cannot collapse;
            // the listener is set only when there is at least one group.
            listview.getRefreshableView().setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v,
                                            int groupPosition, long id) {
                    return true;
                }
            });
        }
    }
}
