/*
 * Shows a paged, pull-to-refresh list of refund orders. The first load is started from onResume:
 * refreshView enables both pull directions and calls setRefreshing, and all requests are sent from
 * the refresh listener through doRequest. A pull-down reloads from offset 0. A pull-up advances
 * start by count and appends the next page into the first response's list, and the adapter shows
 * that list. sum holds the server total and limits paging, and start is stepped back when a later
 * page fails. The filter request can be replaced through onActivityResult. A successful reply
 * casts the host to RentCarOrderListActivity, so that must be the host.
 */
package cn.fenritor.android.rentcar.fragment;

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
import cn.fenritor.android.rentcar.activity.RentCarOrderListActivity;
import cn.fenritor.android.rentcar.activity.RentCarSpecialCarSearchActivity;
import cn.fenritor.android.rentcar.adapter.RentCarRefundOrderListAdapter;
import cn.fenritor.android.rentcar.entity.RentCarRefundOrderListDdjhInfos;
import cn.fenritor.android.rentcar.request.RentCarRefundOrderListRequest;
import cn.fenritor.android.rentcar.response.RentCarRefundOrderListResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class RentCarRefundOrderListFragment extends BaseFragment {

    @ViewInject(R.id.rent_car_refund_order_list_contenterrorlayout)
    ContentErrorLayout contentErrorLayout;

    @ViewInject(R.id.rent_car_refund_order_list_listview)
    PullToRefreshListView listView;

    private  RentCarRefundOrderListAdapter adapter;

    RentCarRefundOrderListRequest request;
    RentCarRefundOrderListResponse response ;
    ArrayList<RentCarRefundOrderListDdjhInfos> list =new ArrayList<>();

    /**
     * start is the row offset of the next page, count is the page size, and sum is the total from
     * the latest successful reply. sum is 0 until the first reply, so an early pull-up stops at
     * once.
     */
    int start = 0;
    int count =20;
    int sum;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.rentcar_refundorderlist_fragment, container, false);
        x.view().inject(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        request =new RentCarRefundOrderListRequest();
        // "1" is the default sxfw value. A request returned through onActivityResult replaces this
        // whole object.
        request.setSxfw("1");
        // Only pull-up is allowed at first. refreshView switches to BOTH on each resume.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.getRefreshableView().setDivider(null);
        adapter =new RentCarRefundOrderListAdapter(getActivity(),list);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                doRequest(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // With sum 45, pull-ups move start 0→20 and fetch, then 20→40 and fetch, then
                // 40→60, which is at least 45. The last one shows the finished toast and ends the
                // refresh indicator one second later instead of requesting.
                start += count;
                if(start>=sum){
                    ToastUtils.Toast_default("数据已加载完成");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            listView.onRefreshComplete();
                        }
                    }, 1000L);
                }else{
                    // Once a first page is stored, this passes false, so the page at the new start
                    // is fetched and appended.
                    doRequest(response==null);
                }

            }
        });
        // The list itself is the content view that the error layout hides while a failure or empty
        // screen is shown.
        contentErrorLayout.init(listView, 1);
        contentErrorLayout.setErrorXianShow(false);
        // The left button of the empty screen opens the special-car search screen. It is shown
        // only when the first page comes back empty.
        contentErrorLayout.setCommonLeftButtonLayout("去预订用车",null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                startActivity(new Intent(getActivity(),RentCarSpecialCarSearchActivity.class));
            }
        },null);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshView(false);
    }

    public void refreshView(boolean isFush) {

        // Only a false argument resets the mode to BOTH and clears any error screen before the
        // refresh starts. true just starts the refresh.
        if(!isFush){
           listView.setMode(PullToRefreshBase.Mode.BOTH);
            contentErrorLayout.setSuccessViewShow();

        }

        listView.setRefreshing();

    }

    public void doRequest(final boolean isclear){
        // Clearing resets the offset and drops the stored response, so the next success replaces
        // the list instead of appending to it.
        if(isclear){
            start=0;
            response=null;
        }
        request.setStart(start);
        request.setCount(count);
        // An earlier error or empty screen is hidden before each request. The outcome below may
        // show one again.
        contentErrorLayout.setSuccessViewShow();
        new ProgressDialog(getActivity(),false,true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).car_getRefundOrder(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String s) {
                // The refresh indicator is ended first, before parsing, so it stops even when the
                // reply reports failure.
                listView.onRefreshComplete();
                RentCarRefundOrderListResponse rentCarOrderListResponse = PraseUtils.parseJson(s,RentCarRefundOrderListResponse.class);
                if(rentCarOrderListResponse.isSuccess()){
                    ((RentCarOrderListActivity) getActivity()).refreshToolButtonView(1,rentCarOrderListResponse.getTotal());
                    sum=rentCarOrderListResponse.getTotal();
                    if(isclear){
                        response=rentCarOrderListResponse;
                        List<RentCarRefundOrderListDdjhInfos> ddjhInfoses =response.getDdjh();
                        // A null or empty first page shows the no-data screen, with a prompt built
                        // from the request's rqs and rqz values. The buttons are made visible so
                        // the booking button can be used.
                        if(ddjhInfoses==null || ddjhInfoses.isEmpty()){
                            contentErrorLayout.setButtonsVisible(true);
                            contentErrorLayout.setFailViewShowMesage(R.mipmap.no_data,CommonlyLogic.getOrderNoDataPromot(request.getRqs(),request.getRqz()));
                        }
                    }else{

                        List<RentCarRefundOrderListDdjhInfos> ddjhInfoses =rentCarOrderListResponse.getDdjh();
                        // An empty later page only shows a toast. Nothing is appended, but start
                        // stays advanced.
                        if(ddjhInfoses==null || ddjhInfoses.isEmpty()){
                            ToastUtils.Toast_default("暂无更多数据！");
                        }
                        // Pages are appended into the first response's list, which the adapter
                        // then shows. Pull-up reloads from row 0 while response is null.
                        List<RentCarRefundOrderListDdjhInfos> ddjhInfoses1 =response.getDdjh();
                        if(ddjhInfoses!=null){
                            ddjhInfoses1.addAll(ddjhInfoses);
                        }
                    }

                    // The adapter always receives the stored first-page response, whose list now
                    // holds every page loaded so far.
                    adapter.updateData(response);
                }else{
                    contentErrorLayout.setButtonsVisible(false);
                    // A server failure on the first page shows the error screen. On a later page
                    // it steps start back, so the next pull-up asks for the same offset again: for
                    // example a failed page at 20 resets start to 0, and the next pull-up requests
                    // 20 again.
                    if(isclear){
                        contentErrorLayout.setFailViewShowMesage(R.mipmap.system_wrong, getResources().getString(R.string.serviceerror), rentCarOrderListResponse.getRtp());
                    }else{
                        start -= count;
                        ToastUtils.Toast_default("下拉刷新请求数据失败！");
                    }

                }


                return null;
            }

            @Override
            public void onFailure(HttpException e, String s, ProgressDialog progressDialog) {
                listView.onRefreshComplete();
                // Network failures on later pages are silent apart from ending the refresh and
                // stepping the offset back.
                if(isclear){
                    contentErrorLayout.setButtonsVisible(false);
                    if(CommonlyLogic.isNetworkConnected(getActivity())){
                        contentErrorLayout.setFailViewShowMesage(R.mipmap.system_exception,R.string.refresh_data,s);
                    }else{
                        contentErrorLayout.setFailViewShowMesage(R.mipmap.no_net,"",s);
                        contentErrorLayout.setOtherButtonOnclickListener("去设置", new ContentErrorLayoutInterface() {
                            @Override
                            public void doButtonOnclick() {
                                CommonlyLogic.jumpActivity(getActivity());
                            }
                        });
                    }

                }else{
                    start -= count;
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a result that carries a RentCarRefundOrderListRequest extra changes anything. The
        // new filter replaces the current request and the list reloads from offset 0. Any other
        // result is ignored.
        if(data!=null){
            RentCarRefundOrderListRequest request =(RentCarRefundOrderListRequest)data.getSerializableExtra("RentCarRefundOrderListRequest");
            if(request!=null){
                this.request=request;
                doRequest(true);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returns the live request object that doRequest sends, including its current start and count.
     */
    public RentCarRefundOrderListRequest getRequest(){
        return  request;
    }
}
