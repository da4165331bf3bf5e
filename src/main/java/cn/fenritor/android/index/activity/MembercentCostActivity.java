/*
 * Lists either cost centres or projects, chosen by the "tag" intent extra: 1, the default, means
 * cost centres and any other value means projects. Rows load in pages of count (20) through a
 * pull-to-refresh list. Pulling down reloads from offset 0, and pulling up asks for the next
 * offset. The fields start, count and total carry the paging state between the refresh callbacks
 * and the two request methods. onResume only puts the list into the refreshing state and issues no
 * request itself, so the load is expected to come from the list's pull-down callback. Server and
 * network failures are shown through the ContentErrorLayout over the list.
 */
package cn.fenritor.android.index.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.TravelAndApprovalProcessActivity;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.b2gentity.CostMx;
import cn.fenritor.android.commonly.entity.b2gentity.ProjectMx;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.request.B2GRequest.CostRequest;
import cn.fenritor.android.commonly.request.B2GRequest.ProjectRequest;
import cn.fenritor.android.commonly.response.B2GResponse.CostResponse;
import cn.fenritor.android.commonly.response.B2GResponse.ProjectResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.adapter.MembercentCostAdapter;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 成本中心 / 项目
 */
@ContentView(R.layout.membercent_cost_layout)
public class MembercentCostActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.membercent_cost_topview)
    TopView topView;
    @ViewInject(R.id.membercent_approval_process_layout)
    TextView process_layout;
    @ViewInject(R.id.membercent_supplystandard_layout)
    TextView supplystandard_layout;
    @ViewInject(R.id.membercent_cost_listview)
    PullToRefreshListView listView;
    /**
     * The adapter is built with two empty lists plus the tag. Cost results go in through
     * refreshAdapter and project results through refreshAdapter2.
     */
    MembercentCostAdapter adapter;

    int tag;//1成本 2：项目

    @ViewInject(R.id.membercent_cost_errolayout)
    ContentErrorLayout contentErrorLayout;
    /**
     * These two request objects are reused for every page. Only start and count are rewritten
     * before each send.
     */
    private CostRequest cstRequest = new CostRequest();
    private ProjectRequest projRequest = new ProjectRequest();

    /**
     * start is the offset of the page being asked for, and count is the fixed page size.
     */
    int start = 0;
    int count = 20;
    /**
     * total holds the number of rows in the last non-empty page and is what decides whether a
     * pull-up fetches more.
     */
    int total;
    @Override
    public void initWidget() {
        // A missing extra counts as 1, which means cost centres.
        tag = getIntent().getIntExtra("tag", 1);
        initTopview();

        contentErrorLayout.init(listView, 1);
        contentErrorLayout.setErrorXianShow(false);
        contentErrorLayout.setButtonsVisible(false);

        adapter = new MembercentCostAdapter(this, new ArrayList<>(), new ArrayList<>(), tag);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // start goes back to 0, and the request is sent with isAdd false, so a pull-down
                // reloads from the first page.
                start = 0;
                if (tag == 1)
                    doCostRequest(0, false);
                else
                    doProjectRequest(0, false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // start moves forward before the check, even when no request follows. For example,
                // two full pages of 20 bring start to 40. If the next page returns 7, total
                // becomes 7, and the next pull-up moves start to 60 without loading anything. A
                // later pull-down puts it back to 0.
                start += count;
                // Another page is requested only while the last page came back full; otherwise the refresh
                // spinner is stopped and a done message shown.
                if (total >= count) { // 加载
                    if (tag == 1)
                        doCostRequest(start, true);
                    else
                        doProjectRequest(start, true);
                } else {
                    // postAtTime takes an absolute uptime in milliseconds, and 500 is already in
                    // the past, so this runs on the next pass of the message loop rather than half
                    // a second later.
                    new Handler().postAtTime(new Runnable() {
                        @Override
                        public void run() {
                            listView.onRefreshComplete();
                            ToastUtils.Toast_default("数据已经加载完毕");
                        }
                    }, 500L);
                }
            }
        });
        supplystandard_layout.setOnClickListener(this);

        process_layout.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume, including a return from a screen this activity opened, puts the list back
        // into refresh.
        lodingView(false);
    }

    /**
     * With isFush false, pulling in both directions is turned back on and any error view is
     * swapped for the list before the refresh starts.
     */
    public void lodingView(boolean isFush) {
        if (!isFush) {
            listView.setMode(PullToRefreshBase.Mode.BOTH);
            contentErrorLayout.setSuccessViewShow();
        }
        listView.setRefreshing();
    }

    /**
     * 成本中心
     */
    private void doCostRequest(final int start, final boolean isAdd) {

        cstRequest.setStart(start);
        cstRequest.setCount(count);

        new ProgressDialog(this, false, true).startNetWork(
                new RequestForJson(VeApplication.getAppTravelType()).getCostCenter(cstRequest.toXML()),
                new ProgressDialog.HpptRequestCallBackImpl() {
                    @Override
                    public String onSuccess(String json) {
                        CostResponse response = PraseUtils.parseJson(json, CostResponse.class);
                        // The spinner is stopped before the branch, so every success path ends the
                        // refresh.
                        listView.onRefreshComplete();
                        if (response.isSuccess()) {
                            ArrayList<CostMx> cbzxjh = response.getCbzxjh();
                            if (cbzxjh != null) {
                                // total changes only when the list is non-null. A null list leaves
                                // the previous page's size in place for the next pull-up check.
                                total = cbzxjh.size();
                            } else {
                                contentErrorLayout.setFailViewShowMesage(R.mipmap.no_data,
                                        "暂无数据");
                            }
                            // The adapter is called even when the list is null, so the adapter
                            // receives the null along with isAdd.
                            adapter.refreshAdapter(response.getCbzxjh(), isAdd);
                        } else {
                            // getRtp supplies the text shown for a failure that the server
                            // reports.
                            contentErrorLayout.setFailViewShowMesage(R.mipmap.system_wrong,
                                    response.getRtp());
                        }

                        return null;
                    }

                    @Override
                    public void onFailure(HttpException error,
                                          String msg, ProgressDialog dialog) {
                        listView.onRefreshComplete();
                        // When the device is online, the failure is shown as a system exception
                        // with a refresh label. When it is offline, the error view instead gets a
                        // "去设置" button that passes this activity to CommonlyLogic.jumpActivity.
                        if (CommonlyLogic.isNetworkConnected(MembercentCostActivity.this)) {
                            contentErrorLayout.setFailViewShowMesage(R.mipmap.system_exception, R.string.refresh_data, msg);
                        } else {
                            contentErrorLayout.setFailViewShowMesage(R.mipmap.no_net, "", msg);
                            contentErrorLayout.
                                    setOtherButtonOnclickListener("去设置", new ContentErrorLayoutInterface() {
                                        @Override
                                        public void doButtonOnclick() {
                                            CommonlyLogic.jumpActivity(MembercentCostActivity.this);
                                        }
                                    });
                        }

                    }
                });

    }

    /**
     * 项目
     */
    private void doProjectRequest(final int start, final boolean isAdd) {
        projRequest.setStart(start);
        projRequest.setCount(count);
        // Any earlier error view is cleared before the project request goes out. The cost request
        // does not do this.
        contentErrorLayout.setSuccessViewShow();
        RequestParams params = new RequestForJson(VeApplication.getAppTravelType()).getProject(projRequest.toXML());
        new ProgressDialog(MembercentCostActivity.this, false, true).startNetWork(params,
                new ProgressDialog.HpptRequestCallBackImpl() {
                    @Override
                    public String onSuccess(String json) {
                        listView.onRefreshComplete();
                        ProjectResponse response = PraseUtils.parseJson(json, ProjectResponse.class);
                        if (response.isSuccess()) {
                            List<ProjectMx> xmjh = response.getXmjh();
                            // A null or empty project page shows the no-data view and leaves both
                            // the adapter and total unchanged.
                            if (xmjh == null || xmjh.isEmpty()) {
                                contentErrorLayout.setFailViewShowMesage(R.mipmap.no_data,
                                        "暂无数据");
                            } else {
                                total = xmjh.size();
                                // isAdd is passed through as is: false from a pull-down and true
                                // from a pull-up.
                                adapter.refreshAdapter2(xmjh, isAdd);
                            }
                        } else {// 系统错误
                            contentErrorLayout.setFailViewShowMesage(R.mipmap.system_wrong,
                                    response.getRtp());
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException error,
                                          String msg, ProgressDialog dialog) {
                        listView.onRefreshComplete();
                        // Project failures always show the same picture with the error message and
                        // do not check whether the network is connected.
                        contentErrorLayout.setFailViewShowMesage(R.mipmap.pic_no_net_conect_error,
                                msg);
                    }
                });

    }

    private void initTopview() {
        if (tag == 1)
            topView.setTitle("成本中心");
        else
            topView.setTitle("项目");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.membercent_supplystandard_layout:       //支出补助标准
                // No tag is sent, so MembercentCostcentreActivity opens on the travel-standards
                // list.
                startActivity(new Intent(MembercentCostActivity.this, MembercentCostcentreActivity.class));

                break;

            case R.id.membercent_approval_process_layout:          //审批流程
                startActivity(new Intent(MembercentCostActivity.this, TravelAndApprovalProcessActivity.class).putExtra("tag", 3));
                break;

            default:
                break;
        }
    }
}
