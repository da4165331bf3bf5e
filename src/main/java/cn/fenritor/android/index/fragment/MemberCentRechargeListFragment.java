/*
 * Pulls recharge records from the server in pages and shows them in a pull-to-refresh list inside
 * a ContentErrorLayout, which also displays the empty, error and no-network states. The public
 * rewardListRequest is shared state: its start offset is the paging cursor, and any filters on it
 * are sent with each request as XML. Pulling down, or tapping the error layout's button, reloads
 * from offset 0 and replaces the list. Pulling up moves the offset by 20 and appends, as long as
 * the offset stays below the total the server last reported.
 */
package cn.fenritor.android.index.fragment;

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
import cn.fenritor.android.index.activity.MemberCentWalletListActivity;
import cn.fenritor.android.index.adapter.MemberCentRechargeListAdapter;
import cn.fenritor.android.index.request.RechargeRecordRequest;
import cn.fenritor.android.index.response.RechargeRecordResponse;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.xutils.ex.HttpException;

public class MemberCentRechargeListFragment extends BaseFragment{

    private PullToRefreshListView listView;
    private ContentErrorLayout contentErrorLayout;
    private MemberCentRechargeListAdapter adapter;

    /**
     * Record count from the last successful response. While it is 0, before any load, a pull-up
     * only shows the "all loaded" toast.
     */
    int total = 0;
    /**
     * Callers may set filters here and then call refreshView(false). start is overwritten by the
     * paging logic.
     */
    public RechargeRecordRequest rewardListRequest = new RechargeRecordRequest();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentErrorLayout = (ContentErrorLayout)inflater.inflate(R.layout.member_cent_recharge_list_fragment, container, false);
        listView = (PullToRefreshListView)contentErrorLayout.findViewById(R.id.member_cent_reward_order_list_fragment_listview);
        adapter = new MemberCentRechargeListAdapter(getActivity(), new ArrayList<>());
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshView(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pages are assumed to hold 20 records. With total 45: from start 0, next is 20
                // and loads; from 20, next is 40 and loads; from 40, next is 60, which is not
                // below 45, so nothing is requested.
                int next = rewardListRequest.getStart() + 20;
                if(next < total) {
                    rewardListRequest.setStart(next);
                    refreshView(true);
                }else{
                    // No request is sent on this path, so the Runnable itself must end the pull
                    // indicator, or the list would stay in its refreshing state.
                    new Handler().postAtTime(new Runnable() {
                        @Override
                        public void run() {
                            listView.onRefreshComplete();
                            ToastUtils.Toast_default("数据已加载完成");
                        }
                    }, 500);
                }
            }
        });
        contentErrorLayout.init(listView, 1);
        contentErrorLayout.setButtonsVisible(false);
        contentErrorLayout.setErrorXianShow(false);
        // The error layout's main button reloads from the first page.
        contentErrorLayout.setCommonButtonLayout(new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                refreshView(false);
            }
        });
        return contentErrorLayout;
    }

    /**
     * When isAdd is false, the offset is reset to 0 and the adapter's data is replaced. When it is
     * true, the offset already set by the pull-up handler is used and the results are appended.
     */
    public void refreshView(final boolean isAdd){
        if(!isAdd){
            rewardListRequest.setStart(0);
        }
        // Tells a MemberCentWalletListActivity host whether the request carries filters. Other
        // hosts are skipped.
        if(getActivity() instanceof MemberCentWalletListActivity) {
            ((MemberCentWalletListActivity) getActivity()).refreshScreenNotice(rewardListRequest.existScreen());
        }
        new ProgressDialog(getActivity(), true).startNetWork(new RequestForJson(apptraveltype).rechargeRecord(rewardListRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String result) {
                // Every successful response first ends the pull indicator and switches back to the
                // list view. Only then is the body checked.
                listView.onRefreshComplete();
                contentErrorLayout.setSuccessViewShow();
                RechargeRecordResponse response = PraseUtils.parseJson(result, RechargeRecordResponse.class);
                if(response.isSuccess()){
                    // total is refreshed on each success, so the pull-up limit follows the
                    // server's current count.
                    total = response.getZts();
                    // An empty page shows the no-data view even after a pull-up, and the adapter
                    // is left unchanged.
                    if(null == response.getCzjh() || response.getCzjh().isEmpty()){
                        contentErrorLayout.setFailViewShowMesage(R.mipmap.no_data, "暂时没有相关内容");
                    }else {
                        adapter.refreshData(response.getCzjh(), isAdd);
                    }
                }else{
                    contentErrorLayout.setFailViewShowMesage(R.mipmap.system_wrong, "访问中断，努力修复中~\n\r请稍后尝试访问");
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog pd) {
                // If the device is online, a generic error with a refresh label is shown. If it is
                // offline, a no-network view offers "去设置", which calls CommonlyLogic.jumpActivity.
                if(CommonlyLogic.isNetworkConnected(getActivity())){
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

    /**
     * 判断列表是否已有数据
     *
     * @return 有数据返回true
     */
    public boolean hasData(){
        // Returns false before onCreateView has created the adapter, and also when the list is
        // empty.
        return null != adapter && adapter.getCount() > 0;
    }

}
