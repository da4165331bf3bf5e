/*
 * Shows a paged list of point records for one category, fetched from the server and kept in a
 * pull-to-refresh list inside a ContentErrorLayout that swaps between the list and an empty or
 * error view. Pulling down reloads from offset 0 and replaces the rows. Pulling up advances the
 * shared start offset by count and appends rows only while the server-reported total is still
 * larger. Each page goes through requestNet, whose callbacks update total, the adapter and the
 * error layout.
 */
package cn.fenritor.android.member.fragment;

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
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.adapter.MemberCentCreditDetailsAdapter;
import cn.fenritor.android.member.request.PointsDetailsSearchRequest;
import cn.fenritor.android.member.response.PointsDetailsSearchResponse;
import cn.fenritor.vip.ui.gzby.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 我的积分界面-积分明细
 */
public class MemberCentCreditsDetailsFragment extends BaseFragment {
    /**
     * Injected by x.view().inject in onCreateView, so it is null until that call has run.
     */
    @ViewInject(R.id.member_cent_credits_details_fragment_list_view)
    PullToRefreshListView pullToRefreshListView;
    MemberCentCreditDetailsAdapter adapter;
    ContentErrorLayout contentErrorLayout;
    /**
     * Point category sent as jfxflx in every request; the no-argument constructor leaves it null.
     */
    String type;
    /**
     * Offset of the most recently requested page; pull-down resets it to 0 and pull-up adds count
     * to it before checking total.
     */
    int start;
    /**
     * Record count from the last successful response's sjzts; it starts at 0 and keeps its
     * previous value when sjzts is blank.
     */
    int total;
    /**
     * Page step of 20, used only to advance start; it is not put into the request.
     */
    int count=20;
    public MemberCentCreditsDetailsFragment(){

    }
    public MemberCentCreditsDetailsFragment(String type) {
        this.type = type;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated root is itself the ContentErrorLayout, so the same object hosts the list
        // and shows the empty or error states.
        contentErrorLayout= (ContentErrorLayout) inflater.inflate(R.layout.member_cent_credits_details_fragment, container, false);
        x.view().inject(this,contentErrorLayout);
        return contentErrorLayout;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sets up the adapter and listeners, then fires the first page request.
        refreshView();
    }

    private void refreshView() {
        adapter=new MemberCentCreditDetailsAdapter(getActivity());
        // The list is handed to the error layout here, before any request callback switches
        // between success and failure views.
        contentErrorLayout.init(pullToRefreshListView,1);
        contentErrorLayout.setButtonsVisible(false);
        contentErrorLayout.setErrorXianShow(false);
        // The left button reloads the first page with isAdd false; it does not reset the start
        // field.
        contentErrorLayout.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                requestNet(0,false);
            }
        });
        // The right button closes the host activity.
        contentErrorLayout.setRightButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                getActivity().finish();
            }
        });
        pullToRefreshListView.getRefreshableView().setSelected(false);
        pullToRefreshListView.setAdapter(adapter);
        // BOTH turns on pull-down reload and pull-up load-more.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshListView
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                    @Override
                    public void onPullDownToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        start = 0;
                        requestNet(start,false);
                    }

                    @Override
                    public void onPullUpToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        // Example with total 45: pull-ups move start to 20 and then 40, each
                        // appending a page; the next one moves it to 60, which is not below 45, so
                        // the else branch runs.
                        start += count;
                        if(total>start){
                            requestNet(start,true);
                        }else{
                            // No request is made here, so this runnable stops the refresh
                            // indicator, which onSuccess would otherwise do.
                            ToastUtils.Toast_default("数据已加载完成");
                            Handler handler = new Handler();
                            handler.postAtTime(new Runnable() {
                                public void run() {
                                    pullToRefreshListView.onRefreshComplete();
                                }
                            }, 1000);
                        }
                    }
                });
        // First load replaces the list content starting at offset 0.
        requestNet(0,false);
    }

    /**
     * The start parameter shadows the field, so each caller passes the offset itself; isAdd tells
     * the adapter to append (pull-up) or replace.
     */
    private void requestNet(int start,boolean isAdd) {
        PointsDetailsSearchRequest request=new PointsDetailsSearchRequest();
        request.setStart(start);
        request.setJfxflx(type);
        // The kssj start date comes from VeDate, using today's short date string and the offset
        // "-365".
        request.setKssj(VeDate.getNextDay(VeDate.getStringDateShort(),"-365"));
        // ProgressDialog sends the XML built from the request and reports through onSuccess or
        // onFailure; the travel type comes from VeApplication.
        new ProgressDialog(getActivity(),true,true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).pointsDetailsSearch(request.toXML()),new ProgressDialog.HpptRequestCallBackImpl(){

            @Override
            public String onSuccess(String json) {
                PointsDetailsSearchResponse response= PraseUtils.parseJson(json,PointsDetailsSearchResponse.class);
                if(response.isSuccess()){
                    // The pull indicator is stopped only when the server reports success.
                    pullToRefreshListView.onRefreshComplete();
                    contentErrorLayout.setSuccessViewShow();
                    if(StringUtils.isNotBlank(response.getSjzts())){
                        // A non-numeric sjzts makes Integer.parseInt throw NumberFormatException.
                        total=Integer.parseInt(response.getSjzts());
                    }
                    // When total is 0 the adapter is left untouched and the no-data image and
                    // message are shown instead.
                    if(total>0) {
                        adapter.refreshView(response.getJfjh(),isAdd);
                    }else{
                        contentErrorLayout.setFailViewShowMesage(R.mipmap.no_data,"暂无积分");
                    }
                }else{
                    contentErrorLayout.setFailViewShowMesage(R.mipmap.system_wrong,"访问中断，努力修复中~\n\r请稍后尝试访问");
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg,ProgressDialog dialog) {
                // Connectivity picks the image: system_exception with a refresh label when a
                // network is up, no_net otherwise; both show msg.
                if (CommonlyLogic.isNetworkConnected(getActivity())){
                    contentErrorLayout.setFailViewShowMesage(R.mipmap.system_exception,R.string.refresh_data,msg);
                }else{
                    contentErrorLayout.setFailViewShowMesage(R.mipmap.no_net,"",msg);
                }

            }
        });
    }

}
