/*
 * Shows a paged list of travel applications, filtered by a status chosen from type, in a
 * pull-to-refresh list wrapped by a ContentErrorLayout that switches between the list and error or
 * empty screens. After the view is inflated, initRequest, initContentError and initAdapter run in
 * that order, so the request and adapter exist before any refresh fires. A pull from the top or a
 * retry button goes through doRequestNetWork(true), which resets the start offset and the cached
 * response. A pull from the bottom moves the offset past the loaded rows and appends. The shared
 * orderesponse holds every row loaded so far, and the adapter is fed from its list.
 */
package cn.fenritor.android.approval.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.approval.adapter.TravelAndApprovalListFragmentAdapter;
import cn.fenritor.android.approval.request.TravelAndApprovalListRequest;
import cn.fenritor.android.approval.response.TravelAndApprovalListResponse;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TravelAndApprovalListFragment extends BaseFragment
{
    @ViewInject(R.id.travelandapprovallistuncommittedfragment_layout_pulv)
    PullToRefreshListView      pulv;
    @ViewInject(R.id.travelandapprovallistuncommittedfragment_layout_contenterror)
    ContentErrorLayout         contentErrorLayout;
    /**
     * Chooses the status filter in initRequest and the paging offset rule; it must be set through
     * setType before the view is created, because initRequest and initAdapter read it then.
     */
    private int type;
    /**
     * Holds the filter and paging state reused by every request; only the start offset changes
     * between pages.
     */
    public TravelAndApprovalListRequest   detailrequest;

    private TravelAndApprovalListFragmentAdapter listfragmentadapter;

    /**
     * Set false once a successful page arrives, and true after a failed clean load or an empty
     * first result, so callers can tell whether the list still needs loading.
     */
    public boolean isneedrequest=true;

    /**
     * Accumulated response: null means the next successful page starts a fresh list; otherwise its
     * rows are appended to this one.
     */
    TravelAndApprovalListResponse             orderesponse;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.travelandapprovallistfragment_layout, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        initData();
        super.onViewCreated(view, savedInstanceState);
    }

    private void initData(){
        initRequest();
        initContentError();
        initAdapter();
    }

    private void initContentError() {
            // Both the left button and the common button retry with a full clean reload.
            contentErrorLayout.setCommonLeftButtonLayout("重新查询", null, new ContentErrorLayoutInterface()
            {
                @Override
                public void doButtonOnclick()
                {
                    getRequestData(true);
                }
            }, null);
        contentErrorLayout.setCommonButtonLayout(new ContentErrorLayoutInterface()
        {

            @Override
            public void doButtonOnclick()
            {
                getRequestData(true);
            }
        });
        // BOTH enables pull-down refresh and pull-up paging; the success handler narrows it to
        // PULL_FROM_START when no more rows exist.
        pulv.setMode(PullToRefreshBase.Mode.BOTH);

        contentErrorLayout.init(pulv, 1);
    }

    private void initAdapter(){
        listfragmentadapter = new TravelAndApprovalListFragmentAdapter(getActivity(),type);
        pulv.setAdapter(listfragmentadapter);
        pulv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2()
        {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView)
            {
                doRequestNetWork(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView)
            {
                // The next page's offset comes from the rows already shown: with 10 rows loaded,
                // type 0 asks from 11 and the other types ask from 10.
                if(type==0){
                    detailrequest.setStart(listfragmentadapter.getCount()+1);
                }else{
                    detailrequest.setStart(listfragmentadapter.getCount());
                }
                doRequestNetWork(false);
            }
        });
    }

    private void initRequest(){
        detailrequest=new TravelAndApprovalListRequest();
        // Maps type to the status code sent with the request: 0 to "1", 1 to "2", 2 to "4", 3 to
        // "3"; any other type leaves it unset.
        if(type==0){
            detailrequest.setSqzt("1");
        }else if(type==1){
            detailrequest.setSqzt("2");

        }else if(type==2){
            detailrequest.setSqzt("4");

        }else if(type==3){
            detailrequest.setSqzt("3");
        }
    }

    /**
     * Acts only when islean is true: it shows the list view and puts the list into refreshing
     * state, which fires onPullDownToRefresh and so doRequestNetWork(true). With false it does
     * nothing.
     */
    public void getRequestData(boolean islean){


        if (islean){
            contralSuccessViewShow();
            pulv.setRefreshing();
        }
    }

    private void doRequestNetWork(final boolean isclean){
        if(isclean){
            // A clean load always restarts at offset 0, replacing any offset left by paging.
            detailrequest.setStart(0);
        }

        new ProgressDialog(getActivity(),false,true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getMyApplicationList(detailrequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl()
        {
            @Override
            public String onSuccess(String json)
            {
                // The callback can arrive while the screen is closing; in that case no views are
                // touched.
                if (getActivity()==null||getActivity().isFinishing()){
                    return null;
                }
                pulv.onRefreshComplete();
                final TravelAndApprovalListResponse orderesponsedata = PraseUtils.parseJson(json, TravelAndApprovalListResponse.class);
                // Clearing the cache here makes the success branch below treat the page as a first
                // page. This happens before success is checked, so a failed reload also empties
                // the list.
                if(isclean){
                    /**
                     * 设置首页订单为null
                     */
                    orderesponse=null;
                    listfragmentadapter.updateData(null);
                    pulv.setMode(PullToRefreshBase.Mode.BOTH);

                }

                if (orderesponsedata.isSuccess()){
                    // First page: it is stored as the cache. When it has no rows, the no-data
                    // message is built from the request's start and end dates, and pull-up paging
                    // is switched off.
                    if (orderesponse == null){
                        contralSuccessViewShow();
                        orderesponse = orderesponsedata;
                        listfragmentadapter.updateData(orderesponse.getDdjh());
                        isneedrequest = false;
                        if(orderesponse.getDdjh()==null||orderesponse.getDdjh().isEmpty()){
                            String rqsshow = VeDate.getHotelDate(detailrequest.getKsrq(), false, false, false);
                            String rqzshow = VeDate.getHotelDate(detailrequest.getJsrq(), false, false, false);
                            String orderNoDataPromot = CommonlyLogic.getOrderNoDataPromot(rqsshow,rqzshow);
                            contralFailViewShow(orderNoDataPromot,1);
                            isneedrequest=true;
                            pulv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }
                    }else{
                        // Later page: its rows are appended to the cached list. An empty page
                        // turns off pull-up and tells the user that all data is loaded.
                        isneedrequest=false;
                        if(orderesponsedata.getDdjh()!=null&&!orderesponsedata.getDdjh().isEmpty()){
                            orderesponse.getDdjh().addAll(orderesponsedata.getDdjh());
                            listfragmentadapter.updateData(orderesponse.getDdjh());
                            pulv.setMode(PullToRefreshBase.Mode.BOTH);
                        }else{
                            pulv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                            ToastUtils.Toast_default("数据已经加载完毕！");
                        }
                    }
                }else{
                    // A failed later page keeps the rows already shown; only a failed clean load
                    // shows the server-error screen with the returned message.
                    if(isclean){
                        isneedrequest=true;
                        contralFailViewShow(orderesponsedata.getRtp(),2);
                        listfragmentadapter.updateData(null);
                    }
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog){
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                pulv.onRefreshComplete();

                // Network failures follow the same rule: only a clean load is replaced by the
                // error screen.
                if(isclean){
                    contralFailViewShow(msg,0);
                    isneedrequest=true;
                }
            }
        });
    }

    public void setType(int type) {
        this.type = type;
    }

    public void contralSuccessViewShow()
    {
        contentErrorLayout.setSuccessViewShow();
    }

    /**
     * 失败页面控制
     */
    public void contralFailViewShow(String rtp, int i)
    {
        // i picks the screen: 0 for a network failure, 1 for an empty result with the retry
        // buttons visible, 2 for a server error; any other value changes nothing.
        if (i == 0)
        {
            contentErrorLayout.setButtonsVisible(false);
            /**
             * 判断网络
             */
            if (CommonlyLogic.isNetworkConnected(getActivity()))
            {
                contentErrorLayout.setFailViewShowMesage(R.mipmap.system_exception, getActivity().getResources().getString(R.string.refresh_data), rtp);
            }
            else
            {
                contentErrorLayout.setFailViewShowMesage(R.mipmap.no_net, "", rtp);
                contentErrorLayout.setOtherButtonOnclickListener("去设置", new ContentErrorLayoutInterface()
                {

                    @Override
                    public void doButtonOnclick()
                    {
                        CommonlyLogic.jumpActivity(getActivity());
                    }
                });
            }
        }
        else if (i == 1)
        {
            contentErrorLayout.setButtonsVisible(true);
            contentErrorLayout.setFailViewShowMesage(R.mipmap.no_data, rtp);
        }
        else if (i == 2)
        {
            contentErrorLayout.setButtonsVisible(false);
            contentErrorLayout.setFailViewShowMesage(R.mipmap.system_wrong, getActivity().getResources().getString(R.string.serviceerror), rtp);
        }
    }

}
