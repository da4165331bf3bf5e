/*
 * Shows a paged, pull-to-refresh list of visa order refund records and opens a refund detail
 * screen when a row is tapped. One request object carries the query across calls: onCreateView
 * builds a default, refreshvCurrentView may replace it, and doRequest rewrites its start and count
 * before serializing it to XML for queryRefundOrders. onResume calls setRefreshing, which drives
 * the pull-down listener and so a clearing request, while pull-up appends the next page. The first
 * successful response is kept in cancelListResponse, later pages are appended to its list, and the
 * whole response is pushed to the adapter and its getZts value to the host activity.
 */
package cn.fenritor.android.visa.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.visa.activity.VisaMainActivity;
import cn.fenritor.android.visa.activity.VisaOrderListActivity;
import cn.fenritor.android.visa.activity.VisaOrderRefundDetailActivity;
import cn.fenritor.android.visa.adapter.VisaOrderCancelListAdapter;
import cn.fenritor.android.visa.entity.VisaOrderListCancelInfos;
import cn.fenritor.android.visa.request.VisaOrderCancelListRequest;
import cn.fenritor.android.visa.response.VisaOrderCancelListResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class VisaOrderCancelListFragment extends BaseFragment{

    /**
     * Shared query. Each doRequest overwrites its start and count, while its other filters persist
     * until refreshvCurrentView replaces the object.
     */
    private VisaOrderCancelListRequest request;
    private VisaOrderCancelListAdapter adapter;
    /**
     * Response from the latest clearing request. Rows from later pages are added into its
     * getTpxxjh list, so it holds every loaded row. Paging reads its getZts, so a clearing request
     * must have succeeded first.
     */
    private VisaOrderCancelListResponse cancelListResponse;
    @ViewInject(R.id.visa_cancel_list_pulltorefresh_listView)
    PullToRefreshListView listView;
    @ViewInject(R.id.visa_cancel_list_contenterrorlayout)
    ContentErrorLayout contentErrorLayout;
    /**
     * Empty list given to the adapter at construction. The displayed rows come later through
     * updataFlis.
     */
    ArrayList<VisaOrderListCancelInfos>list;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.visa_order_cancel_list_fragment, container, false);
        // Builds the default query with rqlx "1", the same default that refreshvCurrentView
        // restores when it is passed null.
        this.list = new ArrayList<>();
        this.request = new VisaOrderCancelListRequest();
        this.request.setRqlx("1");
        // Injection fills listView and contentErrorLayout, so it must run before onViewCreated
        // touches them.
        x.view().inject(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // For the B2G travel type, sxfw defaults to "1" only when it is blank, so a value already
        // on the request is kept.
        if("B2G".equals(apptraveltype)&& StringUtils.isBlank(request.getSxfw())){
            request.setSxfw("1");
        }
        contentErrorLayout.init(listView,1);
        contentErrorLayout.setErrorXianShow(false);
        // The empty-state button opens VisaMainActivity.
        contentErrorLayout.setCommonLeftButtonLayout("去预订签证", null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                startActivity(new Intent(getActivity(),VisaMainActivity.class));
            }
        },null);
        adapter = new VisaOrderCancelListAdapter(getActivity(),list);
        listView.setAdapter(adapter);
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
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), VisaOrderRefundDetailActivity.class);
                // The click position counts one row ahead of the adapter index, so tapping the
                // first record gives position 1 and reads item 0. That item's getTpdh value is
                // passed as "ddbh".
                intent.putExtra("ddbh",adapter.getItem(position-1).getTpdh());
                // Started for a result with request code 101.
                startActivityForResult(intent,101);
            }
        });
    }
    /**
     * Only swaps the query. Nothing is loaded until the next refreshView or onResume. Passing null
     * resets the query to the default with rqlx "1".
     */
    public void refreshvCurrentView(VisaOrderCancelListRequest visaOrderCancelListRequest){
        if(visaOrderCancelListRequest!= null){
            this.request = visaOrderCancelListRequest;
        }else{
            this.request = new VisaOrderCancelListRequest();
            this.request.setRqlx("1");
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from offset 0, so the list is fetched again after returning from
        // the detail screen.
        refreshView(false);
    }

    /**
     * With isFush false, re-enables both pull directions and hides any error view before
     * refreshing. With true, it only triggers the refresh indicator.
     */
    public void refreshView(boolean isFush){
        if(!isFush){
            listView.setMode(PullToRefreshBase.Mode.BOTH);
            contentErrorLayout.setSuccessViewShow();
        }
        listView.setRefreshing();
    }


    /**
     * With isClear true, restarts at offset 0 with a page of 20. Otherwise it starts at the
     * adapter's row count and asks for the rest up to 20. For example, with getZts 45 and 40 rows
     * shown, start is 40 and count is 5.
     */
    public void doRequest(final boolean isClear){
            if(isClear){
                request.setStart(0);
                cancelListResponse = null;
                // Pull-up may have been turned off after the last page, so it is re-enabled here.
                listView.setMode(PullToRefreshBase.Mode.BOTH);
                request.setCount(20);
            }else{
                request.setStart(adapter.getCount());
                int zts = cancelListResponse.getZts();
                int count = zts - adapter.getCount();
                if(count > 20){
                    request.setCount(20);
                }else{
                    request.setCount(count);
                }
            }
        // Clears any earlier error screen before the call starts.
        contentErrorLayout.setSuccessViewShow();
        String requestXML = request.toXML();
        new ProgressDialog(getActivity(),false,true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).queryRefundOrders(requestXML), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String result) {
                // Stops the refresh indicator first, whatever the outcome.
                listView.onRefreshComplete();
                VisaOrderCancelListResponse response = PraseUtils.parseJson(result,VisaOrderCancelListResponse.class);
                if(response.isSuccess()){
                    if(isClear){
                        // A clearing response replaces the stored one entirely. With no rows, the
                        // no-data view shows a prompt built from the request's getKsrq and getJsrq
                        // values.
                        cancelListResponse = response;
                        List<VisaOrderListCancelInfos> listInfos = cancelListResponse.getTpxxjh();
                        if(listInfos == null || listInfos.isEmpty()){
                            contentErrorLayout.setButtonsVisible(true);
                            contentErrorLayout.setFailViewShowMesage(R.mipmap.no_data, CommonlyLogic.getOrderNoDataPromot(request.getKsrq(),request.getJsrq()));
                        }
                        cancelListResponse.getZts();
                    }else{
                        // The toast only reports an empty page. The stored response and adapter
                        // are still refreshed below.
                        List<VisaOrderListCancelInfos> listInfos = response.getTpxxjh();
                        if(listInfos==null|| listInfos.isEmpty()){
                            ToastUtils.Toast_default("暂无更多数据！");
                        }
                        // Appends into the stored response's list, not the new response, so the
                        // adapter gets the accumulated rows.
                        List<VisaOrderListCancelInfos> lists = cancelListResponse.getTpxxjh();
                        if(listInfos != null){
                            lists.addAll(listInfos);
                        }
                    }
                    // The activity cast on the next line requires the host to be
                    // VisaOrderListActivity.
                    adapter.updataFlis(cancelListResponse);
                    ((VisaOrderListActivity)getActivity()).refundList(cancelListResponse.getZts());
                    // Once loaded rows equal getZts, for example 45 of 45, only pull-down stays
                    // active, so no further pages are requested.
                    if(cancelListResponse.getZts()==adapter.getCount()){
                        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                }else{
                    // When the server reports failure, a clearing request shows the error view
                    // with getRtp, or a fallback text when that is null. A paging request only
                    // toasts and keeps the rows already loaded.
                    contentErrorLayout.setButtonsVisible(false);
                    if(isClear){
                        contentErrorLayout.setFailViewShowMesage(R.mipmap.system_wrong, getResources().getString(R.string.serviceerror),response.getRtp()==null?"未获取到退款单列表！":response.getRtp());
                    }else{
                        ToastUtils.Toast_default("下拉刷新请求数据失败！");
                    }
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
                    listView.onRefreshComplete();
                // Transport failures change the view only for clearing requests and then report 0
                // to the host activity. A failed page just ends the indicator. The message and
                // image depend on whether a network connection exists.
                if(isClear){
                    contentErrorLayout.setButtonsVisible(false);
                    if(CommonlyLogic.isNetworkConnected(getActivity())){
                        contentErrorLayout.setFailViewShowMesage(R.mipmap.system_exception,R.string.refresh_data,msg);
                    }else{
                        contentErrorLayout.setFailViewShowMesage(R.mipmap.no_net, "", msg);
                        // When offline, adds a button that calls CommonlyLogic.jumpActivity.
                        contentErrorLayout.setOtherButtonOnclickListener("去设置", new ContentErrorLayoutInterface() {
                            @Override
                            public void doButtonOnclick() {
                                CommonlyLogic.jumpActivity(getActivity());
                            }
                        });
                    }
                    ((VisaOrderListActivity)getActivity()).refundList(0);
                }
            }
        });
    }

    /**
     * Returns the live request object, so changes made by a caller apply to the next doRequest.
     */
    public VisaOrderCancelListRequest getRequest() {
        return request;
    }
}
