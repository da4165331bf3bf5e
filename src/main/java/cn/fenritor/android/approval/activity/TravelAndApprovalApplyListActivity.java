/*
 * Lists travel applications page by page, with pull-down refresh and pull-up loading. A scope
 * switch sets cxfwlx to "1" for personal documents or to an empty string for all. A screening
 * screen can return a whole replacement request. Every full reload goes through doRequest(true):
 * on resume, on a scope change and after screening. doRequest(false) fetches the next slice and
 * appends it to the response held from the first page. Both the bottom button and the empty-state
 * button open the add-application screen.
 */
package cn.fenritor.android.approval.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.fenritor.android.approval.adapter.TravelAndApprovalApplyListAdapter;
import cn.fenritor.android.approval.entity.TravelAndApprovalApplyListinfos;
import cn.fenritor.android.approval.request.TravelAndApprovalApplyListRequest;
import cn.fenritor.android.approval.response.TravelAndApprovalApplyListResponse;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.activity.OrderListScreenActivity;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ScreenUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * @desc 出差申请列表
 */
@ContentView(R.layout.travelandapproval_applylist_layout)
public class TravelAndApprovalApplyListActivity extends BaseActivity {


    @ViewInject(R.id.travelandapproval_bussinesstrip_list_layout)
    LinearLayout list_layout;//外层布局
    /**
     * Scope sent as cxfwlx: "1" for personal documents, an empty string for all; the two title
     * buttons change it.
     */
    private String currentList = "1";//1是个人单据

    @ViewInject(R.id.travelandapproval_bussinesstrip_list_topview)
    TopView topView;
    @ViewInject(R.id.travelandapproval_bussinesstrip_list_submitbtn)
    SubmitButton submitButton;
    @ViewInject(R.id.travelandapproval_bussinesstrip_list_errorlayout)
    ContentErrorLayout errorLayout;
    @ViewInject(R.id.travelandapproval_bussinesstrip_list_listview)
    PullToRefreshListView listView;
    /**
     * Holds the first page's response; load-more results are appended to its sqdjh list, and each
     * full reload clears it to null when it starts.
     */
    TravelAndApprovalApplyListResponse response;//出差申请返回的对象
    TravelAndApprovalApplyListRequest request;//出差申请列表请求对象
    TravelAndApprovalApplyListAdapter adapter;
    private List<TravelAndApprovalApplyListinfos> list;//出差申请数据的集合


    @Override
    public void initWidget() {
        request = new TravelAndApprovalApplyListRequest();
        request.setCxfwlx(currentList);
        initTopView();
        errorLayout.init(list_layout, 1);
        errorLayout.setErrorXianShow(false);//去除处于顶部的线
        // Shown with the no-data view, this opens the same add-application screen as the bottom
        // button.
        errorLayout.setCommonLeftButtonLayout("新增出差申请单", null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                Intent intent = new Intent(TravelAndApprovalApplyListActivity.this, TravelAndApprovalAddApplyActivity.class);
                startActivity(intent);
            }
        }, null);

        list = new ArrayList<>();
        adapter = new TravelAndApprovalApplyListAdapter(TravelAndApprovalApplyListActivity.this, list);
        listView.setAdapter(adapter);
        // Converts a 10 dp gap between rows into pixels for this screen's density.
        listView.getRefreshableView().setDividerHeight(ScreenUtils.dip2px(TravelAndApprovalApplyListActivity.this, 10));
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                //刷新
                doRequest(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                //加载更多
                doRequest(false);
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //新增申请单
                Intent intent = new Intent(TravelAndApprovalApplyListActivity.this, TravelAndApprovalAddApplyActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the list after the user returns from any screen,
        // such as the add-application screen.
        doRequest(true);
    }

    /**
     * When isClear is true, the list restarts at offset 0 with a page of 20 and both pull
     * directions are turned back on. When it is false, the next slice after the rows the adapter
     * already shows is requested.
     */
    private void doRequest(final boolean isClear) {
        if (isClear) {
            response = null;
            request.setStart(0);
            request.setCount(20);
            listView.setMode(PullToRefreshBase.Mode.BOTH);
        } else {
            // Load-more with no first page held falls back to a full reload.
            if (response == null) {
                doRequest(true);
                return;
            }
            request.setStart(adapter.getCount());
            // sjzts is the server's total and must parse as an integer. Example: with a total of
            // 45 and 40 rows shown, the request asks for start 40 and count 5; with a total of
            // 100, it asks for 20.
            int zts = Integer.parseInt(response.getSjzts()) - adapter.getCount();
            if (zts > 20) {
                request.setCount(20);
            } else {
                request.setCount(zts);
            }
        }
        // Clears any earlier error or empty view before the new request starts.
        errorLayout.setSuccessViewShow();
        new ProgressDialog(TravelAndApprovalApplyListActivity.this, true, true).startNetWork(
                new RequestForJson(VeApplication.getAppTravelType()).getTravelList2(
                        request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String t) {
                // Stops the pull indicator first so that it ends in every branch below.
                listView.onRefreshComplete();
                TravelAndApprovalApplyListResponse travelAndApprovalApplyListResponse = PraseUtils
                        .parseJson(t, TravelAndApprovalApplyListResponse.class);
                if (travelAndApprovalApplyListResponse.isSuccess()) {
                    if (isClear) {
                        response = travelAndApprovalApplyListResponse;
                        List<TravelAndApprovalApplyListinfos> listinfoses = response.getSqdjh();
                        if (listinfoses == null || listinfoses.isEmpty()) {
                            errorLayout.setButtonsVisible(true);
                            errorLayout.setFailViewShowMesage(R.mipmap.no_data, "暂无数据");
                        }
                    } else {
                        //加载更多
                        if (response == null) {
                            return null;
                        }
                        List<TravelAndApprovalApplyListinfos> listinfoses = travelAndApprovalApplyListResponse.getSqdjh();
                        if (listinfoses == null || listinfoses.isEmpty()) {
                            ToastUtils.Toast_default("暂无更多数据！");
                        }
                        // New rows go into the held response's own list, so the adapter always
                        // receives the whole accumulated list.
                        List<TravelAndApprovalApplyListinfos> listhas = response.getSqdjh();
                        if (listinfoses != null) {
                            listhas.addAll(listinfoses);
                        }
                    }
                    adapter.update(response.getSqdjh());
                    //数据全部请求完了，设置listView为只能下拉刷新
                    if (adapter.getCount() == Integer.parseInt(response.getSjzts())) {
                        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                } else {
                    // Server-side errors hide the action buttons and show the error layout, with a
                    // separate message for a failed load-more.
                    errorLayout.setButtonsVisible(false);
                    if (isClear) {
                        errorLayout.setFailViewShowMesage(R.mipmap.system_wrong,
                                getResources().getString(R.string.serviceerror),
                                travelAndApprovalApplyListResponse.getRtp());
                    } else {
                        errorLayout.setFailViewShowMesage(R.mipmap.system_wrong, "加载更多数据失败！");
                    }
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg,
                                  ProgressDialog pd) {
                listView.onRefreshComplete();
                // A transport failure during load-more only stops the indicator, and the rows
                // already shown stay.
                if (isClear) {
                    errorLayout.setButtonsVisible(false);
                    // Checks the network state to tell a server problem apart from a missing
                    // connection.
                    if (CommonlyLogic.isNetworkConnected(TravelAndApprovalApplyListActivity.this)) {
                        errorLayout.setFailViewShowMesage(R.mipmap.system_exception,
                                R.string.refresh_data, msg);
                    } else {
                        errorLayout.setFailViewShowMesage(R.mipmap.no_net, "", msg);

                    }
                }
            }
        });
    }

    private void initTopView() {
        submitButton.setText("新增出差申请单");
        topView.showTitleCheckLayout();
        topView.setTitleLeftBtnText("个人单据");
        topView.setTitleRightBtnText("全部单据");
        topView.setTitleLeftBtnListener(new TopView.TitleCheckBtnClickListener() {

            @Override
            public void onClick() {
                // Only cxfwlx changes and the other screening fields in the request stay, so the
                // list is fully reloaded and the filter notice is updated.
                currentList = "1";
                request.setCxfwlx(currentList);
                doRequest(true);
                refreshScreenNotice(request.isScreeningCondition());
            }
        });
        topView.setTitleRightBtnListener(new TopView.TitleCheckBtnClickListener() {

            @Override
            public void onClick() {
                currentList = "";
                request.setCxfwlx(currentList);
                doRequest(true);
                refreshScreenNotice(request.isScreeningCondition());
            }
        });
        topView.setRighttext("筛选");
        topView.setDobutton(new TopView.Dobutton() {
            @Override
            public void execute() {
                // The current request, with its filters, goes to the screening screen; a request
                // under the same key is read back in onActivityResult.
                Intent intent = new Intent(TravelAndApprovalApplyListActivity.this, OrderListScreenActivity.class);
                intent.putExtra("TYPE", 23);
                intent.putExtra("TravelAndApprovalApplyListRequest", request);
                // Request code 200 is the code onActivityResult checks.
                startActivityForResult(intent, 200);
            }
        });
    }

    /**
     * 刷新筛选图标提示
     *
     * @param isShow
     */
    public void refreshScreenNotice(boolean isShow) {
        topView.setRighttextNoticeShow(isShow);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code is accepted, as long as data is present.
        if (requestCode == 200 && data != null) {
            // The returned request replaces the current one, including its scope setting, only
            // when it is not null.
            TravelAndApprovalApplyListRequest screenRequest = (TravelAndApprovalApplyListRequest) data
                    .getSerializableExtra("TravelAndApprovalApplyListRequest");
            if (screenRequest != null) {
                request = screenRequest;
                // The notice is updated from the new request's conditions, and the list then
                // reloads from the first page.
                refreshScreenNotice(request.isScreeningCondition());
                doRequest(true);
            }
        }
    }

}
