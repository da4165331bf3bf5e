/*
 * Shows a paged list of reimbursement records fetched as JSON, with title tabs that switch the
 * query scope, a filter screen, and shortcuts that open the new-reimbursement editor or the
 * supplementary travel list. One request object carries the scope, filter and paging fields.
 * doRequest either resets that request to the first page or advances it past the rows the adapter
 * already holds. The success callback then either keeps the new response or appends its rows to
 * the kept one. The kept response is what the adapter is refreshed from, and its total count
 * decides whether pull-up loading stays on. Every resume, return from the editor, tab switch or
 * new filter reloads from the first page.
 */
package cn.fenritor.android.approval.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.fenritor.android.approval.adapter.TravelAndApprovalReimbursementListAdapter;
import cn.fenritor.android.approval.entity.TravelAndApprovalReimbursementListinfos;
import cn.fenritor.android.approval.logic.TaveAndapprovalBaseDataLogic;
import cn.fenritor.android.approval.request.TravelAndApprovalReimbursementListRequest;
import cn.fenritor.android.approval.response.TravelAndApprovalReimbursementListResponse;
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
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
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

@ContentView(R.layout.travelandapproval_reimbursement_list_layout)
public class TravelAndApprovalReimbursementListActivity extends BaseActivity {

    @ViewInject(R.id.travelandapproval_bussinesstrip_list_topview)
    TopView topView;

    @ViewInject(R.id.travelandapproval_bussinesstrip_list_errorlayout)
    ContentErrorLayout errorLayout;

    @ViewInject(R.id.travelandapproval_bussinesstrip_add_submitbtn)
    SubmitButton add_submitbtn;

    @ViewInject(R.id.travelandapproval_bussinesstrip_supply_submitbtn)
    SubmitButton supply_submitbtn;
    @ViewInject(R.id.travelandapproval_bussinesstrip_list_layout)
    LinearLayout list_layout;

    @ViewInject(R.id.travelandapproval_bussinesstrip_list_listview)
    PullToRefreshListView listView;

    /**
     * Scope value written into the request's cxfwlx: "1" for the left tab labelled personal
     * documents and empty for the right tab labelled all documents, so the screen starts on the
     * left tab.
     */
    private String currentList = "1";

    TravelAndApprovalReimbursementListAdapter adapter;

    TravelAndApprovalReimbursementListRequest request;
    /**
     * Response of the last first-page load; later pages are appended into its bxdjh list so that
     * it holds every loaded row. It is set to null at the start of each reload.
     */
    TravelAndApprovalReimbursementListResponse response;

    /**
     * Backing list given to the adapter when it is created; after that the adapter is refreshed
     * from the kept response's list instead.
     */
    List<TravelAndApprovalReimbursementListinfos> reimbursementListinfoses;

    @Override
    public void initWidget() {
        request = new TravelAndApprovalReimbursementListRequest();
        // The scope must be set before the first load, which onResume triggers right after this
        // setup.
        request.setCxfwlx(currentList);

        initTopView();

        errorLayout.init(list_layout, 1);
        errorLayout.setErrorXianShow(false);
        // These two buttons open the same screens as add_submitbtn and supply_submitbtn; they are
        // made visible only when a first-page load returns no rows.
        errorLayout.setCommonLeftButtonLayout("新增报销单", "差旅补录单", new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                Intent intent = new Intent(TravelAndApprovalReimbursementListActivity.this,TaveAndapprovalBaseDataLogic.getAddExpenseActivity());
                intent.putExtra("isEdit", false);
                // Request code 100 makes onActivityResult reload from the first page when the
                // editor returns, whatever its result code.
                startActivityForResult(intent, 100);
            }
        }, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                Intent intent = new Intent(TravelAndApprovalReimbursementListActivity.this,TravelAndApprovalSupplyListActivity.class);
                intent.putExtra("tag",1);
                // The supply list is started without a request code, so coming back from it
                // reloads only through onResume.
                startActivity(intent);
            }
        });

        reimbursementListinfoses = new ArrayList<TravelAndApprovalReimbursementListinfos>();
        adapter = new TravelAndApprovalReimbursementListAdapter(TravelAndApprovalReimbursementListActivity.this, reimbursementListinfoses);
        // Puts a 10 dp gap between list rows, converted to pixels for this screen's density.
        listView.getRefreshableView().setDividerHeight(ScreenUtils.dip2px(this, 10));
        listView.setAdapter(adapter);

        // Pull-down restarts from the first page; pull-up asks for the next page, which doRequest
        // turns into a full reload if no first page has been kept.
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
        supply_submitbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TravelAndApprovalReimbursementListActivity.this,TravelAndApprovalSupplyListActivity.class);
                intent.putExtra("tag",1);
                startActivity(intent);
            }
        });
        add_submitbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    Intent intent = new Intent(TravelAndApprovalReimbursementListActivity.this,TaveAndapprovalBaseDataLogic.getAddExpenseActivity());
                    intent.putExtra("isEdit", false);
                    startActivityForResult(intent, 100);
            }
        });

        //刷新筛选状态提示
        refreshScreenNotice(request.isScreeningCondition());
    }

    /**
     * 新增报销单
     */
    private void showTypeDialog() {
        final CustomDialog dialog = new CustomDialog(TravelAndApprovalReimbursementListActivity.this);

        final String[] types = {"99004", "99006"};
        String[] values = {"差旅费用报销单", "日常费用报销单"};
        dialog.setSingleItems(values, index, true, new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                index = position;
                Intent intent = new Intent(TravelAndApprovalReimbursementListActivity.this,TaveAndapprovalBaseDataLogic.getAddExpenseActivity());
                intent.putExtra("isEdit", false);
                intent.putExtra("TYPE", types[position]);
                startActivityForResult(intent, 100);
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.setType(1);
        dialog.showDialogBottom();
    }

    int index = 0;

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after initWidget and again each time the screen comes back, so returning from any
        // started screen reloads the first page and drops the pages loaded before.
        doRequest(true);
    }

    /**
     * isClear true loads the first page and false loads the next page, with a page size of 20. For
     * example, a total sjzts of "45" with 40 rows loaded gives start 40 and count min(20, 45 - 40)
     * = 5.
     */
    private void doRequest(boolean isClear) {
        if (isClear) {
            // Clearing the kept response makes a next-page callback that arrives late drop its
            // rows, because the append branch returns when response is null.
            response = null;
            request.setStart(0);
            request.setCount(20);
            // Turns pull-up back on; the success path turns it off once every row is loaded.
            listView.setMode(PullToRefreshBase.Mode.BOTH);
        } else if (response == null) {
            // Without a kept first page there is no total to page against, so the call falls back
            // to a full reload.
            doRequest(true);
            return;
        } else {
            request.setStart(adapter.getCount());
            // sjzts is parsed with Integer.parseInt, so a non-numeric total throws
            // NumberFormatException here.
            int zts = Integer.parseInt(response.getSjzts());
            int count = zts - adapter.getCount();
            if (count > 20) {
                request.setCount(20);
            } else {
                request.setCount(count);
            }
        }
        // Hides any earlier error view before the new call, so the list is visible while it loads.
        errorLayout.setSuccessViewShow();
        ProgressDialog progressDialog=new ProgressDialog(TravelAndApprovalReimbursementListActivity.this, true,true);
                progressDialog.startNetWork(
        new RequestForJson(VeApplication.getAppTravelType()).getExpenseAccountList(request.toXML())
        , new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String result) {
                // Stops the pull spinner whether or not the server reports success.
                listView.onRefreshComplete();
                TravelAndApprovalReimbursementListResponse reimbursementListResponse=PraseUtils.parseJson(result,TravelAndApprovalReimbursementListResponse.class);
                if(reimbursementListResponse.isSuccess()){
                    if (isClear){
                        // Keeps the whole first-page response; its bxdjh list becomes the list
                        // that later pages are added to.
                        response=reimbursementListResponse;
                        List<TravelAndApprovalReimbursementListinfos> listinfoses = TravelAndApprovalReimbursementListActivity.this.response.getBxdjh();
                        // An empty first page shows the no-data view together with the add and
                        // supply buttons.
                        if (listinfoses == null || listinfoses.isEmpty()) {
                            errorLayout.setButtonsVisible(true);
                            errorLayout.setFailViewShowMesage(R.mipmap.no_data, "暂无数据");
                        }                    }else{
                        // The kept response is null here only if a reload started while this page
                        // was loading, so this stale page is dropped.
                        if (TravelAndApprovalReimbursementListActivity.this.response == null) {
                            return null;
                        }
                        List<TravelAndApprovalReimbursementListinfos> listinfoses = reimbursementListResponse.getBxdjh();
                        if (listinfoses == null || listinfoses.isEmpty()) {
                            // An empty next page only shows a toast, and the rows already loaded
                            // stay.
                            ToastUtils.Toast_default("暂无更多数据！");
                        }
                        List<TravelAndApprovalReimbursementListinfos> listinfoses1 = TravelAndApprovalReimbursementListActivity.this.response.getBxdjh();
                        if (listinfoses != null) {
                            // Appends into the kept response's own list, so the adapter.update
                            // below sees every loaded row.
                            listinfoses1.addAll(listinfoses);
                        }
                    }
                    adapter.update(TravelAndApprovalReimbursementListActivity.this.response.getBxdjh());
                    // Once the adapter count reaches the reported total, for example 45 of 45
                    // rows, only pull-down stays enabled, so no request asks past the end.
                    if (adapter.getCount()==Integer.parseInt(TravelAndApprovalReimbursementListActivity.this.response.getSjzts())) {
                        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                }else{
                    // For a failure reported by the server, the buttons are hidden. A first-page
                    // failure shows the server's rtp text, and a next-page failure shows a fixed
                    // message.
                    errorLayout.setButtonsVisible(false);
                    if (isClear) {
                        errorLayout.setFailViewShowMesage(R.mipmap.system_wrong, getResources().getString(R.string.serviceerror), reimbursementListResponse.getRtp());
                    } else {
                        errorLayout.setFailViewShowMesage(R.mipmap.system_wrong, "加载更多数据失败！");
                    }
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
                listView.onRefreshComplete();
                // Transport failures are shown only for first-page loads; a failed next page just
                // ends the refresh and keeps its rows. The image and text depend on whether the
                // device reports a network connection.
                if (isClear) {
                    errorLayout.setButtonsVisible(false);
                    if (CommonlyLogic.isNetworkConnected(TravelAndApprovalReimbursementListActivity.this)) {
                        errorLayout.setFailViewShowMesage(R.mipmap.system_exception, R.string.refresh_data, msg);
                    } else {
                        errorLayout.setFailViewShowMesage(R.mipmap.no_net, "", msg);
                    }
                }
            }
        });
    }

    /**
     * 初始化头部
     */
    private void initTopView() {
        // Two title tabs switch the query scope, and the right-side text opens the filter screen.
        topView.showTitleCheckLayout();
        topView.setTitleLeftBtnText("个人单据");
        topView.setTitleRightBtnText("全部单据");
        topView.setTitleLeftBtnListener(new TopView.TitleCheckBtnClickListener() {
            @Override
            public void onClick() {
                // Switching tabs keeps the other filter fields in the request and reloads from the
                // first page.
                currentList = "1";
                request.setCxfwlx(currentList);
                doRequest(true);
                //刷新筛选状态提示
                refreshScreenNotice(request.isScreeningCondition());
            }
        });
        topView.setTitleRightBtnListener(new TopView.TitleCheckBtnClickListener() {
            @Override
            public void onClick() {
                currentList = "";
                request.setCxfwlx(currentList);
                doRequest(true);
                //刷新筛选状态提示
                refreshScreenNotice(request.isScreeningCondition());
            }
        });
        topView.setRighttext("筛选");
        topView.setDobutton(new TopView.Dobutton() {
            @Override
            public void execute() {
                Intent intent = new Intent(TravelAndApprovalReimbursementListActivity.this,
                        OrderListScreenActivity.class);
                intent.putExtra("TYPE", 22);
                // The filter screen receives the whole current request, including the scope and
                // paging fields, along with TYPE 22. onActivityResult reads the edited request
                // back under the same extra key with request code 200.
                intent.putExtra("TravelAndApprovalReimbursementListRequest",
                        TravelAndApprovalReimbursementListActivity.this.request);
                TravelAndApprovalReimbursementListActivity.this.startActivityForResult(intent, 200);
            }
        });
    }

    /**
     * 刷新筛选提示
     */
    public void refreshScreenNotice(boolean isShow) {
        // Shows or hides the marker beside the filter text on the title bar.
        topView.setRighttextNoticeShow(isShow);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 comes from the new-reimbursement editor, and 200 comes from the filter
        // screen.
        if (requestCode == 100) {
            doRequest(true);
        } else if (requestCode == 200) {
            // When the filter screen returns no data or no request extra, the current request and
            // list stay as they are.
            if (data != null) {
                TravelAndApprovalReimbursementListRequest screened = (TravelAndApprovalReimbursementListRequest) data
                        .getSerializableExtra("TravelAndApprovalReimbursementListRequest");
                if (screened != null) {
                    // The returned request replaces the current one outright, so its scope and
                    // filters apply to this load and the later ones; currentList keeps its old
                    // value until a tab is tapped.
                    request = screened;
                    refreshScreenNotice(request.isScreeningCondition());
                    doRequest(true);
                }
            }
        }
    }
}
