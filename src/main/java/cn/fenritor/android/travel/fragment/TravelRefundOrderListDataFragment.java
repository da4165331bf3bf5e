/*
 * Loads the user's refund orders page by page from the travel service into a pull-to-refresh list
 * wrapped in a ContentErrorLayout, which switches between the list and empty, error or no-network
 * views. onResume calls refreshView(false), which puts the list into its refreshing state. The
 * pull handlers then call refreshView(int, boolean), whose callbacks parse the response, feed the
 * adapter and report the total to the hosting TravelOrderListActivity. The fields start, count and
 * sum hold the paging state shared by the handlers and the callbacks, and start is stepped back
 * when an appended page fails.
 */
package cn.fenritor.android.travel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import cn.fenritor.android.travel.activity.TravelH5QuerySearchActivity;
import cn.fenritor.android.travel.activity.TravelOrderListActivity;
import cn.fenritor.android.travel.adapter.TravelRefundOrderListAdapter;
import cn.fenritor.android.travel.request.TravelSearchTripRefundOrdersRequest;
import cn.fenritor.android.travel.response.TravelSearchTripRefundOrdersResponse;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.ex.HttpException;

public class TravelRefundOrderListDataFragment extends BaseFragment {
    ContentErrorLayout contentErrorLayout;
    TravelRefundOrderListAdapter adapter;
    PullToRefreshListView pull_scroll_view;
    TravelSearchTripRefundOrdersRequest request;
    //分页起始位置
    private int start;
    /**
     * Page size, used both as the request count and as the step for start. A value of 20 asks for
     * offsets 0, 20, 40 and so on.
     */
    private int count=20;
    /**
     * Total order count from the last successful response. It stays 0 until one arrives, so a
     * pull-up before then already counts as "all loaded".
     */
    private int sum;

    public TravelSearchTripRefundOrdersRequest getRequest() {
        return request;
    }

    /**
     * A request set before onCreateView is replaced by the new one that initView creates.
     */
    public void setRequest(TravelSearchTripRefundOrdersRequest request) {
        this.request = request;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.travel_order_list_data_fragment,container,false);
        // The layout has to be found before initView runs, because initView hands the list to it.
        contentErrorLayout= (ContentErrorLayout) view.findViewById(R.id.travel_order_list_data_content_error_layout);
        initView();
        return view;
    }
    private void initView(){
        // The list is built in code rather than inflated; contentErrorLayout.init then hosts it as
        // the content view.
        pull_scroll_view=new PullToRefreshListView(getActivity());
        pull_scroll_view.getRefreshableView().setVerticalScrollBarEnabled(false);
        contentErrorLayout.init(pull_scroll_view, 0);
        contentErrorLayout.setErrorXianShow(false);
        contentErrorLayout.setCommonLeftButtonLayout("去预订旅游", null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                startActivity(new Intent(getActivity(), TravelH5QuerySearchActivity.class));
            }
        }, null);
        adapter=new TravelRefundOrderListAdapter(getActivity());
        pull_scroll_view.setAdapter(adapter);
        // Starts with a fresh request at offset 0 and page size count, so every filter begins
        // empty.
        request=new TravelSearchTripRefundOrdersRequest();
        request.setStart(0);
        request.setCount(count);
        // Only pull-up works at first; refreshView(false) later switches to BOTH so pull-down can
        // reload.
        pull_scroll_view.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        pull_scroll_view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down resets paging and loads page one with isAdd false, so the adapter
                // receives a fresh first page.
                start=0;
                refreshView(0,false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up moves forward one page. With sum 45, start goes 20, then 40, then 60; at
                // 60 it is not below 45, so no request is sent.
                start+=count;
                if(start>=sum){
                    ToastUtils.Toast_default("数据已加载完成");
                    // Even when nothing is loaded, the pull indicator must still be closed, so
                    // onRefreshComplete is posted through a Handler on this thread.
                    new Handler().postAtTime(new Runnable() {
                        @Override
                        public void run() {
                            pull_scroll_view.onRefreshComplete();
                        }
                    }, 1000);
                }else{
                    refreshView(start,true);
                }
            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so coming back to the screen shows current data.
        refreshView(false);
    }
    /**
     * With isFush false, both pull directions are enabled and any error view is hidden.
     * setRefreshing only shows the refreshing state; the load itself comes through the listener
     * set in initView.
     */
    public void refreshView(boolean isFush){
        if(!isFush){
            pull_scroll_view.setMode(PullToRefreshBase.Mode.BOTH);
            contentErrorLayout.setSuccessViewShow();
        }
        pull_scroll_view.setRefreshing();
    }
    /**
     * The start parameter hides the field, so the callbacks write the field through the qualified
     * this when they roll back. isAdd marks an appended page rather than a first page.
     */
    public void refreshView(final int start, final boolean isAdd) {
        // The cast needs the host to be TravelOrderListActivity; the current list type is sent as
        // a string.
        if("B2G".equals(apptraveltype)){
            request.setSxfw(((TravelOrderListActivity) getActivity()).getCurrentListType()+"");
        }
        request.setStart(start);
        request.setCount(count);
        // Shows the list before sending, so an earlier error view does not stay over the new
        // results.
        contentErrorLayout.setSuccessViewShow();
        new ProgressDialog(getActivity(), false, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).searchTripRefundOrders(request.toXML()),
                new ProgressDialog.HpptRequestCallBackImpl() {
                    @Override
                    public String onSuccess(String json) {
                        // If the activity is gone or finishing, the UI is left alone, but an
                        // appended page still rolls back start.
                        if (!(getActivity() == null || getActivity().isFinishing())) {
                            pull_scroll_view.onRefreshComplete();
                            TravelSearchTripRefundOrdersResponse response= PraseUtils.parseJson(json, TravelSearchTripRefundOrdersResponse.class);
                            if(response.isSuccess()){
                                // Integer.valueOf throws NumberFormatException when zts is not a
                                // number, and nothing here catches it.
                                sum=Integer.valueOf(response.getZts());
                                if(sum==0){
                                    // A filtered search with no results offers a button that
                                    // clears the filters through queryAll. An unfiltered search
                                    // clears that button instead.
                                    if(!request.isNoConditions()){
                                        contentErrorLayout.setButtonsVisible(true);
                                        contentErrorLayout.setFailViewShowMesage(R.mipmap.no_data, CommonlyLogic.getOrderNoDataPromot(request.getKsrq(), request.getJsrq()));
                                        contentErrorLayout.setOtherButtonOnclickListener("查看所有旅游订单", new ContentErrorLayoutInterface() {
                                            @Override
                                            public void doButtonOnclick() {
                                                queryAll();
                                            }
                                        });
                                    }else{
                                        contentErrorLayout.setButtonsVisible(true);
                                        contentErrorLayout.setFailViewShowMesage(R.mipmap.no_data, CommonlyLogic.getOrderNoDataPromot(request.getKsrq(), request.getJsrq()));
                                        contentErrorLayout.setOtherButtonOnclickListener("", null);
                                    }
                                }
                                // This also runs when sum is 0. The host's tool button is then
                                // updated with the total.
                                adapter.refresh(response.getDdxxjh(),isAdd);
                                ((TravelOrderListActivity)getActivity()).refreshToolButtonView(1, sum);
                            }else{
                                // A service-side failure steps start back one page, so the next
                                // pull-up asks for the same offset again.
                                if(isAdd){
                                    TravelRefundOrderListDataFragment.this.start=start-count;
                                }
                                contentErrorLayout.setButtonsVisible(false);
                                contentErrorLayout.setFailViewShowMesage(R.mipmap.system_wrong, getResources().getString(R.string.serviceerror), response.getRtp());
                            }
                        } else if(isAdd){
                            TravelRefundOrderListDataFragment.this.start=start-count;
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                        pull_scroll_view.onRefreshComplete();
                        if(isAdd){
                            TravelRefundOrderListDataFragment.this.start=start-count;
                        }
                        // A connected network points to a server problem. No connection shows a
                        // "去设置" button that opens the settings jump.
                        if (CommonlyLogic.isNetworkConnected(getActivity())) {
                            contentErrorLayout.setFailViewShowMesage(R.mipmap.system_exception, R.string.refresh_data, msg);
                        } else {
                            contentErrorLayout.setFailViewShowMesage(R.mipmap.no_net, "", msg);
                            contentErrorLayout.setOtherButtonOnclickListener("去设置", new ContentErrorLayoutInterface() {
                                @Override
                                public void doButtonOnclick() {
                                    CommonlyLogic.jumpActivity(getActivity());
                                }
                            });
                        }
                    }
                });
    }
    private void queryAll(){ //清除筛选条件后查询全部
        // Resets paging so the reload asks for page one. The host then redraws its top view to
        // match the cleared filters.
        start=0;
        request.clean_seccing();
        ((TravelOrderListActivity)getActivity()).refreshTopView();
        refreshView(false);
    }
}
