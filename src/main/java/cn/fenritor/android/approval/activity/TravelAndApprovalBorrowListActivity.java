/*
 * Shows a paged, pull-to-refresh list of loan documents loaded from the server. borrowlistRequest
 * carries the query state: scope ("1" personal, "" all), filter conditions, and start and count.
 * doRequest(true) reloads from the first page, and doRequest(false) fetches the next page. Rows
 * from later pages are appended into the list of the first-page response, borrowlistResponse, and
 * that one list is what the adapter shows. Pull-up is turned off once the shown count equals the
 * server's sjzts total. A reload happens on every onResume, after the add-loan screen returns
 * (request 100), and after the filter screen returns a new request (request 200).
 */
package cn.fenritor.android.approval.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.fenritor.android.approval.adapter.TravelAndApprovalBorrowListAdapter;
import cn.fenritor.android.approval.entity.TravelAndApprovalBorrowListinfos;
import cn.fenritor.android.approval.request.TravelAndApprovalBorrowListRequest;
import cn.fenritor.android.approval.response.TravelAndApprovalBorrowListResponse;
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
 * 借款单据
 */
@ContentView(R.layout.travelandapproval_applylist_layout)
public class TravelAndApprovalBorrowListActivity extends BaseActivity {
    @ViewInject(R.id.travelandapproval_bussinesstrip_list_layout)
    LinearLayout list_layout;
    @ViewInject(R.id.travelandapproval_bussinesstrip_list_listview)
    PullToRefreshListView listView;
    @ViewInject(R.id.travelandapproval_bussinesstrip_list_errorlayout)
    ContentErrorLayout errorLayout;
    @ViewInject(R.id.travelandapproval_bussinesstrip_list_submitbtn)
    SubmitButton submitButton;
    @ViewInject(R.id.travelandapproval_bussinesstrip_list_topview)
    TopView topView;
    TravelAndApprovalBorrowListAdapter adapter;

    /**
     * Empty list used only to build the adapter. Later updates pass the response's own list
     * instead.
     */
    private List<TravelAndApprovalBorrowListinfos> list;

    TravelAndApprovalBorrowListRequest borrowlistRequest;
    /**
     * First-page response. null means no first page is held, and later pages are appended to its
     * jzdjh list.
     */
    TravelAndApprovalBorrowListResponse borrowlistResponse;
    /**
     * Scope value sent as cxfwlx: "1" for personal documents, "" for all.
     */
    private String currentList = "1";


    @Override
    public void initWidget() {
        borrowlistRequest = new TravelAndApprovalBorrowListRequest();
        borrowlistRequest.setCxfwlx(currentList);
        initTopView();
        errorLayout.init(list_layout, 1);
        errorLayout.setErrorXianShow(false);
        // The empty-state button opens the add-loan screen under request code 100, the same as the
        // submit button, so its return reloads the list.
        errorLayout.setCommonLeftButtonLayout("新增借支单", null, new ContentErrorLayoutInterface() {

            @Override
            public void doButtonOnclick() {
                Intent intent = new Intent(TravelAndApprovalBorrowListActivity.this, TravelAndApprovalAddBorrowActivity.class);
                intent.putExtra("isEdit", false);
                startActivityForResult(intent, 100);
            }
        }, null);
        listView.getRefreshableView().setDividerHeight(ScreenUtils.dip2px(this, 10));
        // Pull-down reloads from the start, and pull-up appends the next page.
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                doRequest(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                doRequest(false);
            }
        });
        list = new ArrayList<>();
        adapter = new TravelAndApprovalBorrowListAdapter(this, list);
        listView.setAdapter(adapter);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    Intent intent = new Intent(TravelAndApprovalBorrowListActivity.this, TravelAndApprovalAddBorrowActivity.class);
                    intent.putExtra("isEdit", false);
                    startActivityForResult(intent, 100);
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the first page each time the screen comes to the front, including on return from
        // the screens it starts.
        doRequest(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the add-loan screen reloads, whatever its result code.
        if (requestCode == 100) {
            doRequest(true);
        }else if (requestCode == 200 && data !=null) {
            TravelAndApprovalBorrowListRequest screenRequest = (TravelAndApprovalBorrowListRequest)data.getSerializableExtra("TravelAndApprovalBorrowListRequest");
            if (screenRequest != null) {
                borrowlistRequest = screenRequest;
                refreshScreenNotice(borrowlistRequest.isScreeningCondition());
                doRequest(true);
            }
        }
    }

    private void doRequest(final boolean isClear) {
        // A reset asks for the first 20 rows, drops the stored response and re-enables pull-up.
        if (isClear) {
            borrowlistRequest.setStart(0);
            borrowlistResponse = null;
            listView.setMode(PullToRefreshBase.Mode.BOTH);
            borrowlistRequest.setCount(20);
        } else if (borrowlistResponse == null) {
            doRequest(true);
            return;
        } else {
            // Starts after the rows shown and asks for the remainder, capped at 20. With sjzts
            // "45" and 40 rows shown, start is 40 and count is 5. With 20 shown, count is 20. A
            // non-numeric sjzts makes parseInt throw.
            borrowlistRequest.setStart(adapter.getCount());
            int zts = Integer.parseInt(borrowlistResponse.getSjzts());
            int count = zts - adapter.getCount();
            if (count > 20) {
                borrowlistRequest.setCount(20);
            } else {
                borrowlistRequest.setCount(count);
            }
        }
        // Switches to the content view before loading, hiding any earlier error or empty view.
        errorLayout.setSuccessViewShow();
        new ProgressDialog(this, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getAdvanceRequestList(borrowlistRequest.toXML()),
                new ProgressDialog.HpptRequestCallBackImpl() {

                    @Override
                    public String onSuccess(String json) {
                        listView.onRefreshComplete();
                        TravelAndApprovalBorrowListResponse baseResponse = PraseUtils.parseJson(json, TravelAndApprovalBorrowListResponse.class);
                        if (baseResponse.isSuccess()) {
                            // Only a first page replaces the stored response. If it has no rows,
                            // the no-data view shows with its add button visible.
                            if (isClear) {
                                borrowlistResponse = baseResponse;
                                List<TravelAndApprovalBorrowListinfos> list = borrowlistResponse.getJzdjh();
                                if (list == null || list.isEmpty()) {
                                    errorLayout.setButtonsVisible(true);
                                    errorLayout.setFailViewShowMesage(R.mipmap.no_data, "暂无数据");
                                }
                              } else {
                                // A reset that ran while this page was loading sets the stored
                                // response to null, so this page is discarded.
                                if (borrowlistResponse == null) {
                                    return null;
                                }
                                List<TravelAndApprovalBorrowListinfos> infos = baseResponse.getJzdjh();
                                if (infos == null || infos.isEmpty()) {
                                    ToastUtils.Toast_default("暂无更多数据！");
                                } else {
                                    List<TravelAndApprovalBorrowListinfos> list = borrowlistResponse.getJzdjh();
                                    // Appends into the stored response's list, which the adapter
                                    // is then given whole.
                                    list.addAll(infos);
                                }
                            }
                            adapter.update(borrowlistResponse.getJzdjh());
                            // With a total of 45 and 45 rows shown, pull-up is disabled. If the
                            // counts never match, both directions stay on.
                            if (adapter.getCount() == Integer.parseInt(borrowlistResponse.getSjzts())) {
                                listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                            }
                        } else {
                            // A server-reported failure shows the error view with its rtp text for
                            // a first page, but only a toast for a later page.
                            errorLayout.setButtonsVisible(false);
                            if (isClear) {
                                errorLayout.setFailViewShowMesage(R.mipmap.system_wrong, getResources().getString(R.string.serviceerror), baseResponse.getRtp());
                            } else {
                                ToastUtils.Toast_default("下拉刷新请求数据失败！");
                            }
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                        // Ends the refresh indicator in every case. Only a first-page failure
                        // changes the view, choosing the no-network icon when no connection is
                        // found.
                        listView.onRefreshComplete();
                        if (isClear) {
                            errorLayout.setButtonsVisible(false);
                            if (CommonlyLogic.isNetworkConnected(TravelAndApprovalBorrowListActivity.this)) {
                                errorLayout.setFailViewShowMesage(R.mipmap.system_exception, R.string.refresh_data, msg);
                            } else {
                                errorLayout.setFailViewShowMesage(R.mipmap.no_net, "", msg);
                            }
                        }
                    }
                });
    }

    private void initTopView() {
        submitButton.setText("新增借支单");
        topView.showTitleCheckLayout();
        topView.setTitleLeftBtnText("个人单据");
        topView.setTitleRightBtnText("全部单据");
        topView.setTitleLeftBtnListener(new TopView.TitleCheckBtnClickListener() {
            @Override
            public void onClick() {
                // Switches to personal scope and reloads, keeping any filter conditions, then
                // updates the filter badge.
                currentList = "1";
                borrowlistRequest.setCxfwlx(currentList);
                doRequest(true);
                refreshScreenNotice(borrowlistRequest.isScreeningCondition());

            }
        });
        topView.setTitleRightBtnListener(new TopView.TitleCheckBtnClickListener() {
            @Override
            public void onClick() {
                // Switches to all documents, with the same reload and badge refresh.
                currentList = "";
                borrowlistRequest.setCxfwlx(currentList);
                doRequest(true);
                refreshScreenNotice(borrowlistRequest.isScreeningCondition());
            }
        });
        topView.setRighttext("筛选");
        topView.setDobutton(new TopView.Dobutton() {
            @Override
            public void execute() {
                Intent intent = new Intent(TravelAndApprovalBorrowListActivity.this,OrderListScreenActivity.class);
                // Opens the shared filter screen as type 25 with the current request. Its result
                // arrives under request code 200.
                intent.putExtra("TYPE", 25);
                intent.putExtra("TravelAndApprovalBorrowListRequest", borrowlistRequest);
                startActivityForResult(intent, 200);
            }
        });
    }
    // 订单筛选角标显示
    public void refreshScreenNotice(boolean isShow) {
        // The badge on the 筛选 button shows while the request holds filter conditions.
        topView.setRighttextNoticeShow(isShow);

    }
}
