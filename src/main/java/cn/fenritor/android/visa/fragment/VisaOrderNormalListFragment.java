/*
 * Lists visa orders page by page in a pull-to-refresh list. Pulling down reloads from the first
 * record and pulling up appends the next page, and both go through doRequest using the shared
 * request object. Pages hold 20 records. The first successful response is kept in orderResponse
 * and later pages are appended into its list, so the adapter always receives the accumulated
 * response. The total zts decides when pull-up is switched off and is reported to the host
 * VisaOrderListActivity, which the code casts to. refreshvCurrentView and getRequest let the host
 * swap or read the filter, and onResume puts the list back into its refreshing state.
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
import cn.fenritor.android.visa.activity.VisaOrderDetailActivity;
import cn.fenritor.android.visa.activity.VisaOrderListActivity;
import cn.fenritor.android.visa.adapter.VisaOrderListAdapter;
import cn.fenritor.android.visa.entity.VisaOrderListInfo;
import cn.fenritor.android.visa.request.VisaOrderListRequest;
import cn.fenritor.android.visa.response.VisaOrderListResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class VisaOrderNormalListFragment extends BaseFragment {
    @ViewInject(R.id.visa_order_list_contenterrorlayout)
    ContentErrorLayout contentErrorLayout;
    @ViewInject(R.id.visa_order_list_pulltorefresh_listView)
    PullToRefreshListView listView;
    VisaOrderListAdapter adapter;
    /**
     * Empty list handed to the adapter when it is created; later data reaches the adapter through
     * updataFlis instead.
     */
    private ArrayList<VisaOrderListInfo> list;
    private VisaOrderListRequest request;
    /**
     * Holds the first page of the current load plus every appended page; a pull-down clears it
     * until its response arrives.
     */
    private VisaOrderListResponse orderResponse;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.visa_order_normal_list_fragment,container,false);
        list = new ArrayList<>();
        // A fresh request is built on each view creation with date type 1, so a filter set through
        // refreshvCurrentView before this point is replaced.
        request = new VisaOrderListRequest();
        request.setRqlx("1");//日期类型默认为1
        x.view().inject(this,view);
        return view;
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only for B2G, and only if sxfw is still blank, sxfw is given 1 before the first load; a
        // request passed in later through refreshvCurrentView keeps its own sxfw.
        if("B2G".equals(apptraveltype) && StringUtils.isBlank(request.getSxfw())){
            request.setSxfw("1");//未设置时默认为1
        }
        contentErrorLayout.init(listView,1);
        contentErrorLayout.setErrorXianShow(false);
        contentErrorLayout.setCommonLeftButtonLayout("去预订签证", null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                startActivity(new Intent(getActivity(), VisaMainActivity.class));
            }
        },null);
        // BOTH allows pull-down reload and pull-up paging; doRequest narrows this to
        // PULL_FROM_START once every record is loaded.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new VisaOrderListAdapter(getActivity(),list);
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
                Intent intent = new Intent((VisaOrderListActivity)getActivity(), VisaOrderDetailActivity.class);
                // The position is shifted by one before the adapter is indexed, so a tap at
                // position 1 opens the first order; only the order's ddbh is passed on.
                VisaOrderListInfo item = adapter.getItem(position-1);
                intent.putExtra("ddbh",item.getDdbh());
                startActivityForResult(intent,100);
            }
        });
    }
    /**
     * Only replaces the filter; nothing loads until the next refresh. A null argument restores the
     * default request with date type 1, which drops the paging fields and sxfw.
     */
    public void refreshvCurrentView(VisaOrderListRequest visaOrderListRequest){
        if(visaOrderListRequest!=null){
            this.request = visaOrderListRequest;
        }else {
            this.request = new VisaOrderListRequest();
            request.setRqlx("1");//日期类型默认为1
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Every resume, the first one included, puts the list back into its refreshing state.
        refreshView(false);
    }
    /**
     * With refresh false the mode is reset to BOTH, so pull-up paging works again after an earlier
     * load reached the end. Any exception, such as one from a missing activity, is caught and
     * ignored.
     */
    public void refreshView(boolean refresh){
        try{
            if(contentErrorLayout!=null&&!getActivity().isFinishing()){
                if(!refresh){
                    listView.setMode(PullToRefreshBase.Mode.BOTH);
                }
                contentErrorLayout.setSuccessViewShow();
            }
            listView.setRefreshing();
        }catch (Exception e){

        }
    }
    /**
     * isClear true restarts at record 0 with a page of 20 and forgets the previous response.
     * isClear false asks for the next slice, starting at the adapter's count and capped at 20.
     * Example: zts 47 with 40 shown gives start 40 and count 7; with 20 shown, 27 remain, so count
     * is 20.
     */
    public void doRequest(final boolean isClear) {
        if(isClear){
            request.setStart(0);
            orderResponse=null;
            listView.setMode(PullToRefreshBase.Mode.BOTH);
            request.setCount(20);
        }else{
            request.setStart(adapter.getCount());
            // Pull-up depends on orderResponse from an earlier successful pull-down to know the
            // total.
            int zts = orderResponse.getZts();
            int count = zts -adapter.getCount();
            if(count>20){
                request.setCount(20);
            }else{
                request.setCount(count);
            }
        }
        contentErrorLayout.setSuccessViewShow();
        final String requestXML = request.toXML();
        new ProgressDialog(getActivity(),false,true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).queryOrders(requestXML),

                new ProgressDialog.HpptRequestCallBackImpl() {
                    @Override
                    public String onSuccess(String responseInfo) {
                        listView.onRefreshComplete();
                        VisaOrderListResponse response = PraseUtils.parseJson(responseInfo, VisaOrderListResponse.class);
                        if(response.isSuccess()){
                            // A pull-down keeps the whole new response. An empty first page
                            // switches to the no-data view, with its booking button and a prompt
                            // built from the request's ksrq and jsrq.
                            if(isClear){
                                orderResponse = response;
                                List<VisaOrderListInfo> ddxxjh = orderResponse.getDdxxjh();
                                if(ddxxjh==null||ddxxjh.isEmpty()){
                                    contentErrorLayout.setButtonsVisible(true);
                                    contentErrorLayout.setFailViewShowMesage(R.mipmap.no_data, CommonlyLogic.getOrderNoDataPromot(request.getKsrq(),request.getJsrq()));
                                }
                            }else{
                                List<VisaOrderListInfo> ddxxjh = response.getDdxxjh();
                                if(ddxxjh==null||ddxxjh.isEmpty()){
                                    ToastUtils.Toast_default("暂无更多数据！");
                                }else{
                                    // New records go into the stored response's own list, so
                                    // orderResponse grows with each page and is passed whole to
                                    // the adapter below.
                                    List<VisaOrderListInfo> oldFlis = orderResponse.getDdxxjh();
                                    oldFlis.addAll(ddxxjh);
                                }
                            }
                            adapter.updataFlis(orderResponse);
                            ((VisaOrderListActivity)getActivity()).commonList(orderResponse.getZts());
                            int zts = response.getZts();
                            // Once the adapter holds every record, pull-up is disabled. With zts
                            // 47, pages of 20, 20 and 7 reach 47 after the third load.
                            if(zts==adapter.getCount()){
                                listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                                ToastUtils.Toast_default("数据已经加载完毕！");
                            }

                        }else{
                            // A failed server answer hides the buttons. On pull-down the list is
                            // replaced by an error view showing rtp or a fallback text; on pull-up
                            // the loaded records stay and only a toast appears.
                            contentErrorLayout.setButtonsVisible(false);
                            if(isClear){
                                contentErrorLayout.setFailViewShowMesage(R.mipmap.system_wrong,getResources().getString(R.string.serviceerror),response.getRtp()==null?"未获取到订单列表！":response.getRtp());
                            }else{
                                ToastUtils.Toast_default("下拉刷新请求数据失败！");
                            }
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException error, String msg,ProgressDialog progressDialog) {
                        // A transport failure always ends the refresh animation. Only a pull-down
                        // changes the view and resets the host's count to 0; a failed pull-up
                        // leaves the list untouched.
                        listView.onRefreshComplete();
                        if(isClear){
                            contentErrorLayout.setButtonsVisible(false);
                            // When connected, an exception view with a retry text is shown;
                            // otherwise a no-network view offers a button that calls
                            // CommonlyLogic.jumpActivity.
                            if(CommonlyLogic.isNetworkConnected(getActivity())){
                                contentErrorLayout.setFailViewShowMesage(R.mipmap.system_exception, R.string.refresh_data,msg);
                            }else {
                                contentErrorLayout.setFailViewShowMesage(R.mipmap.no_net, "",msg);
                                contentErrorLayout.setOtherButtonOnclickListener("去设置", new ContentErrorLayoutInterface() {

                                    @Override
                                    public void doButtonOnclick() {
                                        CommonlyLogic.jumpActivity(getActivity());

                                    }
                                });
                            }
                            ((VisaOrderListActivity)getActivity()).commonList(0);
                        }
                    }
                });
    }
    /**
     * Returns the live request, so changes the host makes to it apply to the next doRequest.
     */
    public VisaOrderListRequest getRequest(){
        return request;
    }
}
