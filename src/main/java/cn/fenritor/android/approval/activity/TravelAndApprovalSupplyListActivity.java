/*
 * Lists expense supplement records in one of two modes, chosen by the integer "tag" intent extra.
 * With tag 1 it pages through collectionCostList results with doRequest, appends each later page
 * into the first response's list, and offers a button that opens the add screen. With any other
 * tag it pages through getExpenseAccountOrder results with doReimbursementRequest, marks rows
 * already in the incoming selection, and shows the selection and its summed price in a bottom
 * fragment. Each mode uses only its own adapter, request and paging fields, so every branch on tag
 * must keep them paired. The filter screen and the detail screen report back through
 * onActivityResult with request codes 200 and 101.
 */
package cn.fenritor.android.approval.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.fenritor.android.approval.adapter.TravelAndApprovalSelectSupplyListAdapter;
import cn.fenritor.android.approval.adapter.TravelAndApprovalSelectedListAdapter;
import cn.fenritor.android.approval.adapter.TravelAndApprovalSupplyListAdapter;
import cn.fenritor.android.approval.entity.TravelAndApprovalGetReimburseListinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalSupplyListinfos;
import cn.fenritor.android.approval.request.TravelAndApprovalGetReimburseListRequest;
import cn.fenritor.android.approval.request.TravelAndApprovalSupplyListRequest;
import cn.fenritor.android.approval.response.TravelAndApprovalGetReimburseListResponse;
import cn.fenritor.android.approval.response.TravelAndApprovalSupplyListResponse;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.activity.OrderListScreenActivity;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.fragment.CommonBottomPriceFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.gzby.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 *
 * 费用补录单列表
 */
@ContentView( value = R.layout.travelandapproval_bussinesstrip_list_layout )
public class TravelAndApprovalSupplyListActivity extends BaseActivity
{

    @ViewInject( value = R.id.travelandapproval_reimbursement_bottom_layout)
    LinearLayout bottom_layout; //选择的补录单信息

    @ViewInject( value = R.id.travelandapproval_bussinesstrip_list_topview )
    TopView topView ;        // 返回 title  筛选按钮

    @ViewInject( value = R.id.travelandapproval_bussinesstrip_list_listview )
    PullToRefreshListView listView;                           // 数据

    @ViewInject( value = R.id.travelandapproval_bussinesstrip_list_errorlayout )
    ContentErrorLayout errorLayout;       // 错误信息

    /**
     * Passed to errorLayout.init as the content view the error layout works with.
     */
    @ViewInject(value = R.id.travelandapproval_bussinesstrip_list_layout)
    LinearLayout list_layout;
    @ViewInject(value = R.id.travelandapproval_bussinesstrip_list_submitbtn)
    SubmitButton submitButton;
    /**
     * Rows for mode 1 only; created in initWidget and handed to adapter, though doRequest later
     * passes response.getBldjh() to adapter.update instead.
     */
    List<TravelAndApprovalSupplyListinfos> list;

    TravelAndApprovalSupplyListAdapter adapter;
    /**
     * Popup list adapter for chosen records; setBottom builds a new one after every successful
     * page load, and refreshPrice writes to whichever instance is current, so refreshPrice needs
     * setBottom to have run first.
     */
    TravelAndApprovalSelectSupplyListAdapter selectSupplylist_adapter;

    /**
     * Created with the activity so initView can attach it before any data arrives; it is attached
     * only when tag is not 1.
     */
    CommonBottomPriceFragment bottomPriceFragment = new CommonBottomPriceFragment();
    BottomPriceInfo bottomPriceInfo = new BottomPriceInfo();

    /**
     * Exists only when tag is not 1; doReimbursementRequest and setBottom dereference it, so they
     * must stay confined to that mode.
     */
    public TravelAndApprovalSelectedListAdapter selectedListAdapter;

    TravelAndApprovalSupplyListRequest request;
    /**
     * Holds the first page of mode 1, and later pages are appended to its getBldjh() list; its
     * getSjzts() gives the total for paging. Null means no first page is loaded yet.
     */
    TravelAndApprovalSupplyListResponse response;

    int tag; //1为添加补录单入口  2为选择（申请补录）入口

    /**
     * Paging offset and page size for selection mode only; doRequest uses its own fixed size of
     * 20.
     */
    int start = 0;
    int count = 20;
    /**
     * Server total from the last reimburse-list response; pull-up only requests more while total
     * is greater than start.
     */
    int total;
    /**
     * Starts as the list passed in under "seletlist" and also stored in ApprovalCache; setBottom
     * later replaces it with the adapter's own selection list.
     */
    List<TravelAndApprovalGetReimburseListinfos> selectlist; //以选择的补录单信息
    //传给上页
    List<TravelAndApprovalGetReimburseListinfos> resultlistinfos;

    /**
     * Kept across calls so the fields set by the filter screen carry over to later loads.
     */
    TravelAndApprovalGetReimburseListRequest getListRequest = new TravelAndApprovalGetReimburseListRequest();
    @Override
    public void initWidget()
    {
        // A missing extra defaults to mode 1, the plain list with the add button.
        tag = getIntent().getIntExtra("tag", 1);
        selectlist = (List<TravelAndApprovalGetReimburseListinfos>) getIntent().getSerializableExtra("seletlist");
        // A null incoming selection becomes an empty list so ApprovalCache and later code hold a
        // list rather than null.
        if(selectlist == null)
            selectlist = new ArrayList<TravelAndApprovalGetReimburseListinfos>();

        ApprovalCache.getInstance().setReimburseList(selectlist);
        initTopView();
        initView();
        request = new TravelAndApprovalSupplyListRequest();
        errorLayout.init(list_layout, 1);
        errorLayout.setErrorXianShow(false);
        // The empty view's left button opens the add screen with type 1, the same target as
        // submitButton; onResume reloads the list on return.
        errorLayout.setCommonLeftButtonLayout("新增补录单",null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                startActivity( new Intent(TravelAndApprovalSupplyListActivity.this , TravelAndApprovalAddSupplyActivity.class).putExtra("type",1));
            }
        }, null);
        // The adapter created here decides which load path can run: adapter serves doRequest,
        // selectedListAdapter serves doReimbursementRequest.
        if(tag == 1) {
            list = new ArrayList();
            adapter = new TravelAndApprovalSupplyListAdapter(TravelAndApprovalSupplyListActivity.this, list);
            listView.setAdapter(adapter);
        }else{
            //选择的补录单
            selectedListAdapter = new TravelAndApprovalSelectedListAdapter(this,new ArrayList<TravelAndApprovalGetReimburseListinfos>());
            listView.setAdapter(selectedListAdapter);
        }
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                if(tag == 1) {
                    doRequest(true);
                }else{
                    start = 0;
                    doReimbursementRequest(0, false);
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if(tag == 1) {
                    // Passing response == null turns a pull-up made before any first page into a
                    // full reload, since the append path reads response.getSjzts().
                    doRequest(response == null);
                }else{
                    // The offset advances by one page before the total check: with total 45 and
                    // count 20, pulls request offsets 20 and 40, and the next pull reaches 60 and
                    // only shows the finished toast.
                    start += count;
                    if(total>start){
                        doReimbursementRequest(start,true);
                    }else{
                        ToastUtils.Toast_default("数据已加载完成");
                        // No request is sent here, so nothing else would end the pull-up
                        // indicator; it is closed after 1000 ms.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                listView.onRefreshComplete();
                            }
                        },1000);
                    }
                }
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                startActivity( new Intent(TravelAndApprovalSupplyListActivity.this , TravelAndApprovalAddSupplyActivity.class).putExtra("type",1));
            }
        });
        // Shows or hides the filter marker on the top bar to match the current request.
        refreshScreenNotice(request.isScreeningCondition());
    }

    /**
     * The list is reloaded on every resume, including the first one after initWidget and each
     * return from the add screen. In the selection mode it resets start and reloads from the
     * first page.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(tag == 1) {
            doRequest(true);
        }else{
            start = 0;
            doReimbursementRequest(start, false);

        }
    }
    //请求补录单列表
    private void doReimbursementRequest(int start,final boolean isAdd){
        // The parameter shadows the start field; callers pass the offset they want, 0 for a fresh
        // load.
        getListRequest.setStart(start);
        getListRequest.setCount(count);
        // These four fields are set on every call and replace any values the filter screen put
        // into getListRequest; the end date is today, and the start date comes from today through
        // VeDate.getDayForPreYear with -1.
        getListRequest.setDdlx("00001");
        getListRequest.setRqlx("1");
        getListRequest.setRqz(VeDate.getStringDateShort());
        getListRequest.setRqq(VeDate.getDayForPreYear(VeDate.getStringDateShort(),-1));
        // The normal content is shown before the request so a previous error view does not stay
        // up.
        errorLayout.setSuccessViewShow();
        new ProgressDialog(this, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getExpenseAccountOrder(getListRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

            @Override
            public String onSuccess(String result) {
                listView.onRefreshComplete();
                TravelAndApprovalGetReimburseListResponse getReiburseListResponse = PraseUtils.parseJson(result, TravelAndApprovalGetReimburseListResponse.class);
                if (getReiburseListResponse.isSuccess()) {
                    // getSjzts is parsed as an int; total drives the pull-up limit.
                    total = Integer.parseInt(getReiburseListResponse.getSjzts());
                    if (total == 0) {
                        // An empty result shows the no-data view with buttons visible, so the add
                        // button stays reachable.
                        errorLayout.setButtonsVisible(true);
                        errorLayout.setFailViewShowMesage(R.mipmap.no_data, "暂无数据");
                    }
                    //判定是否选中
                    if(selectlist != null && !selectlist.isEmpty()) {
                        for (int i = 0; i < getReiburseListResponse.getDdjh().size(); i++) {
                            TravelAndApprovalGetReimburseListinfos getReimburseListinfos = getReiburseListResponse.getDdjh().get(i);
                            for (int j = 0; j < selectlist.size(); j++) {
                                if (getReimburseListinfos.getDdbh().equals(selectlist.get(j).getDdbh())) {
                                    getReimburseListinfos.setCheck(true);
                                }
                            }
                        }
                    }
                    // isAdd tells the adapter whether to append this page or replace its rows;
                    // setBottom then rebuilds the bottom bar from the adapter's selection.
                    selectedListAdapter.update(selectlist, getReiburseListResponse.getDdjh(), isAdd);
                    setBottom();

                } else {
                    // A server-side failure hides the buttons and shows getRtp as the detail
                    // message.
                    errorLayout.setButtonsVisible(false);
                    errorLayout.setFailViewShowMesage(R.mipmap.system_wrong, getResources().getString(R.string.serviceerror), getReiburseListResponse.getRtp());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException exception, String msg, ProgressDialog progressDialog) {
                listView.onRefreshComplete();
                // A failed load-more keeps the rows already shown; only a first-page failure
                // replaces them with an error view, picked by whether the device has a network.
                if (!isAdd) {
                    errorLayout.setButtonsVisible(false);
                    if (CommonlyLogic.isNetworkConnected(TravelAndApprovalSupplyListActivity.this)) {
                        errorLayout.setFailViewShowMesage(R.mipmap.system_exception, R.string.refresh_data, msg);
                    } else {
                        errorLayout.setFailViewShowMesage(R.mipmap.no_net, "", msg);
                    }
                }

            }
        });

    }

    private List<TravelAndApprovalSupplyListinfos> changeInfos(List<TravelAndApprovalGetReimburseListinfos> getlistinfos){
        List<TravelAndApprovalSupplyListinfos> supplyinfos = new ArrayList<TravelAndApprovalSupplyListinfos>();
        if(getlistinfos==null || getlistinfos.isEmpty())
            return supplyinfos;

        for(int i =0;i<getlistinfos.size();i++){
            TravelAndApprovalSupplyListinfos info = new TravelAndApprovalSupplyListinfos();
            info.setXflxmc(getlistinfos.get(i).getCfd());
            info.setFyfsje(getlistinfos.get(i).getPj());
            info.setFws(getlistinfos.get(i).getCxr());
            info.setFyfssj(getlistinfos.get(i).getCxrq());
        }

        return supplyinfos;
    }
    /**
     * Mode 1 shows the add button; the other mode hides it and attaches the price fragment to the
     * bottom layout instead.
     */
    private void initView(){
        if(tag == 1){
            submitButton.setVisibility(View.VISIBLE);
        }else{
            submitButton.setVisibility(View.GONE);

            getSupportFragmentManager().beginTransaction().replace(R.id.travelandapproval_reimbursement_bottom_layout, bottomPriceFragment).commit();
        }

    }
    private void setBottom(){
        // Each call inflates a fresh popup view and adapter, so after every page load the bottom
        // bar reflects the adapter's current selection.
        View view = View.inflate(this, R.layout.visa_dispatch_info_dialog, null);
        ListView listview = (ListView) view.findViewById(R.id.dispatch_info_listview);
        RelativeLayout other_layout = (RelativeLayout) view.findViewById(R.id.dispatch_info_layout);

        selectSupplylist_adapter = new TravelAndApprovalSelectSupplyListAdapter(this);
        listview.setAdapter(selectSupplylist_adapter);
        // From here on selectlist refers to the adapter's selection list, which the generate
        // button and refreshPrice read.
        selectlist = selectedListAdapter.getSelectlistinfos();
        selectSupplylist_adapter.update(selectlist);
        bottomPriceInfo.setView(view);
        bottomPriceInfo.setDetail_title("已选补录单");
        bottomPriceInfo.setIsviewheightmatch_parent(true);
        bottomPriceInfo.setShowpopheight(50);
        bottomPriceInfo.setHideTitle(true);
        bottomPriceInfo.setId(R.color.translucent);
        // Tapping the area around the list closes the popup if it is open.
        other_layout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                if(bottomPriceFragment.booleanPopWindowIsShow()){
                    bottomPriceFragment.dissPopWindow();
                }
            }
        });

        ArrayList<GroupButton.ButtonConfig> buttons = new ArrayList<GroupButton.ButtonConfig>();
        GroupButton.ButtonConfig button = new GroupButton.ButtonConfig();
        button.setTitle("生成明细单");
        buttons.add(button);
        bottomPriceInfo.setButtons(buttons);
        bottomPriceInfo.setOscl(new GroupButton.OnItemsClickListener() {
            @Override
            public void onClick(View v, GroupButton.ButtonConfig config) {
                // The listener reads the field at tap time, so the check uses the selection as it
                // is then, not as it was when the button was built.
                if(selectlist == null || selectlist.isEmpty()) {
                    ToastUtils.Toast_default("至少选择一项行程费用");
                    return;
                }
                // The selection goes both into ApprovalCache and into the intent; onActivityResult
                // handles request code 101 by passing the result on and finishing.
                ApprovalCache.getInstance().setSupplylist(selectlist);
                Intent intent = new Intent(TravelAndApprovalSupplyListActivity.this, TravelAndApprovalGenerateDetailActivity.class);
                intent.putExtra("selectlist", (Serializable) selectlist);
                intent.putExtra("isAdd", true);
                intent.putExtra("TAG",tag);
                startActivityForResult(intent,101);
            }
        });
        refreshPrice(selectlist);
    }
    /**
     * Sums getPj of every record as a double, so values "12.50" and "30" give 42.5 before
     * FormatUtils.formatPrice; a null or empty list gives 0, and a getPj that is not a number
     * makes Double.parseDouble throw.
     */
    public void refreshPrice(List<TravelAndApprovalGetReimburseListinfos> data){
        selectSupplylist_adapter.update(data);
        double price = 0;
        if(data != null && !data.isEmpty()){
            for(int i=0;i<data.size();i++){
                price += Double.parseDouble(data.get(i).getPj());
            }
        }
        bottomPriceInfo.setPrice(FormatUtils.formatPrice(price));
        // The fragment redraws from bottomPriceInfo, which setBottom filled with the view, title
        // and button.
        bottomPriceFragment.refreshBootomPriceViewShow(bottomPriceInfo);
    }
    /**
     * Loads the mode 1 list; isClear chooses between reloading from the first page and appending
     * the next page.
     */
    private void doRequest(final boolean isClear) {
        // A clear load resets paging and turns pull-up back on, since an earlier load may have
        // switched it off after reaching the total.
        if (isClear) {
            response = null;
            request.setStart(0);
            request.setCount(20);
            listView.setMode(PullToRefreshBase.Mode.BOTH);
        } else {
            // Load-more starts after the rows already shown and asks for at most 20: with a total
            // of 47 and 40 rows shown, the count is 7.
            request.setStart(adapter.getCount());
            int zts = Integer.parseInt(response.getSjzts()) - adapter.getCount();
            if(zts>20){
                request.setCount(20);
            }else{
                request.setCount(zts);
            }
        }
        errorLayout.setSuccessViewShow();
        new ProgressDialog(TravelAndApprovalSupplyListActivity.this, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).collectionCostList(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String result) {
                listView.onRefreshComplete();
                TravelAndApprovalSupplyListResponse supplyListResponse = PraseUtils.parseJson(result,TravelAndApprovalSupplyListResponse.class);
                if (supplyListResponse.isSuccess()) {

                    if (isClear) {
                        // A clear load replaces response, so later appends go into this response's
                        // list.
                        response = supplyListResponse;

                        List<TravelAndApprovalSupplyListinfos> listinfoses = response.getBldjh();

                        if (listinfoses == null || listinfoses.isEmpty()) {
                            errorLayout.setFailViewShowMesage(R.mipmap.no_data, "暂无数据！");
                        }
                    } else {
                        // If a clear load reset response while this append was in flight, the
                        // appended page is dropped.
                        if (response == null) {
                            return null;
                        }
                        List<TravelAndApprovalSupplyListinfos> listinfoses = supplyListResponse.getBldjh();
                        if (listinfoses == null || listinfoses.isEmpty()) {
                            ToastUtils.Toast_default("暂无更多数据！");
                        }
                        // The new page goes into the list owned by response, which is then given
                        // to the adapter, so adapter.getCount() grows and sets the next offset.
                        List<TravelAndApprovalSupplyListinfos> listhas = response.getBldjh();

                        if (listinfoses != null) {
                            listhas.addAll(listinfoses);
                        }
                    }
                    adapter.update(response.getBldjh());
                    // Once every row the server reported is shown, as with 47 of 47, pull-up is
                    // switched off.
                    if (adapter.getCount() == Integer.parseInt(response.getSjzts())) {
                        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                } else {
                    // A load-more failure gets a short message; a first-page failure shows the
                    // server detail from getRtp.
                    if (isClear) {
                        errorLayout.setFailViewShowMesage(R.mipmap.system_wrong, getResources().getString(R.string.serviceerror), supplyListResponse.getRtp());
                    } else {
                        errorLayout.setFailViewShowMesage(R.mipmap.system_wrong, "加载更多数据失败！");
                    }

                }

                return null;
            }

            @Override
            public void onFailure(HttpException exception, String msg, ProgressDialog progressDialog) {
                listView.onRefreshComplete();
                // A network failure during load-more only ends the refresh and leaves the rows as
                // they are.
                if (isClear) {
                    if (CommonlyLogic.isNetworkConnected(TravelAndApprovalSupplyListActivity.this)) {
                        errorLayout.setFailViewShowMesage(R.mipmap.system_exception, R.string.refresh_data, msg);
                    } else {
                        errorLayout.setFailViewShowMesage(R.mipmap.no_net, "", msg);
                    }
                }

            }
        });
    }



    private void initTopView(){
        submitButton.setText("新增补录单");
        topView.setTitle("费用补录单");
        topView.setRighttext("筛选");
        topView.setDobutton(new TopView.Dobutton() {
            @Override
            public void execute() {
                // Each mode sends its own request object to the filter screen under its own key
                // and TYPE value, 24 or 27; both come back with request code 200.
                if(tag == 1) {
                    Intent intent = new Intent(TravelAndApprovalSupplyListActivity.this, OrderListScreenActivity.class);
                    intent.putExtra("TYPE", 24);
                    intent.putExtra("TravelAndApprovalSupplyListRequest", request);
                    startActivityForResult(intent, 200);
                }else{
                    Intent intent = new Intent(TravelAndApprovalSupplyListActivity.this, OrderListScreenActivity.class);
                    intent.putExtra("TYPE", 27);
                    intent.putExtra("TravelAndApprovalGetReimburseListRequest", getListRequest);
                    startActivityForResult(intent, 200);

                }
            }
        });
    }
    public void refreshScreenNotice(boolean isShow){
        topView.setRighttextNoticeShow(isShow);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that carry no intent are ignored.
        if(data == null){
            return;
        }
        // The detail screen's "model" list goes to this activity's caller with result code 200,
        // and then this screen closes.
        if(requestCode == 101){
            resultlistinfos = (List<TravelAndApprovalGetReimburseListinfos>) data.getSerializableExtra("model");
            Intent intent = new Intent();
            intent.putExtra("model", (Serializable) resultlistinfos);
            setResult(200, intent);
            finish();
        }else if (requestCode == 200 && data != null) {
            if(tag == 1) {
                // A null request from the filter screen leaves the current request in place.
                TravelAndApprovalSupplyListRequest screenRequest = (TravelAndApprovalSupplyListRequest) data.getSerializableExtra("TravelAndApprovalSupplyListRequest");
                if (screenRequest != null) {
                    request = screenRequest;
                    refreshScreenNotice(request.isScreeningCondition());
                    doRequest(true);
                }
            }else{
                // A returned request replaces getListRequest, and the list reloads from offset 0.
                TravelAndApprovalGetReimburseListRequest screenRequest = (TravelAndApprovalGetReimburseListRequest) data.getSerializableExtra("TravelAndApprovalGetReimburseListRequest");
                if (screenRequest != null) {
                    getListRequest = screenRequest;
                    doReimbursementRequest(0,false);
                }
            }
        }
    }

}
