/*
 * Shows a list of pre-deposit bill entries fetched in pages of 20. Pull-down and the error
 * layout's button reload from offset 0, while pull-up advances start by 20 and appends. Every load
 * goes through refreshView, which sends rewardListRequest as XML via RequestForJson.preDepositBill
 * and feeds the parsed PreDepositBillResponse to MemberCentWalletListAdapter. The start field and
 * the request's start move together, and a failed pull-up steps both back. When the host is
 * MemberCentWalletListActivity, each load also tells it whether the request carries screen
 * conditions.
 */
package cn.fenritor.android.index.fragment;

import android.os.Bundle;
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
import cn.fenritor.android.index.adapter.MemberCentWalletListAdapter;
import cn.fenritor.android.index.request.ProDepositBillRequest;
import cn.fenritor.android.index.response.PreDepositBillResponse;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.xutils.ex.HttpException;

public class MemberCentWalletListFragment extends BaseFragment {
    private ContentErrorLayout contentErrorLayout;
    private PullToRefreshListView listView;
    private MemberCentWalletListAdapter adapter;
    /**
     * Public so the host can set conditions before calling refreshView; its start is the paging
     * offset sent to the server.
     */
    public ProDepositBillRequest rewardListRequest = new ProDepositBillRequest();
    /**
     * Offset of the last requested page; the listeners here only ever move it in steps of 20.
     */
    int start = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentErrorLayout = (ContentErrorLayout) inflater.inflate(R.layout.member_cent_recharge_list_fragment, container, false);
        listView = (PullToRefreshListView) contentErrorLayout.findViewById(R.id.member_cent_reward_order_list_fragment_listview);
        // Starts empty; rows arrive only through adapter.refreshData after a successful load.
        adapter = new MemberCentWalletListAdapter(getActivity(), new ArrayList<>());
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                start = 0;
                rewardListRequest.setStart(start);
                refreshView(false);

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Next page, e.g. 0 becomes 20 after the first page, appended below the rows
                // already shown.
                start = start + 20;
                rewardListRequest.setStart(start);
                refreshView(true);

            }
        });
        contentErrorLayout.init(listView, 1);
        contentErrorLayout.setButtonsVisible(false);
        contentErrorLayout.setErrorXianShow(false);
        // The common button reloads from the first page.
        contentErrorLayout.setCommonButtonLayout(new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                refreshView(false);

            }
        });
        return contentErrorLayout;
    }


    /**
     * isAdd true fetches the page at the current start and appends it; false reloads from 0 and
     * replaces the rows.
     */
    public void refreshView(final boolean isAdd) {
        // The start field is reset here as well, so a later pull up counts on from 0.
        if (!isAdd) {
            start = 0;
            rewardListRequest.setStart(0);
        }
        // The host updates its screen notice from existScreen before the request is sent.
        if (getActivity() instanceof MemberCentWalletListActivity) {
            ((MemberCentWalletListActivity) getActivity()).refreshScreenNotice(rewardListRequest.existScreen());
        }
        // toXML is evaluated here, so the XML string sent reflects the request as it stands at
        // this call.
        new ProgressDialog(getActivity(), true).startNetWork(new RequestForJson(apptraveltype).preDepositBill(rewardListRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String result) {
                // The pull spinner stops and the list view is shown first; an empty or error view
                // may then replace it.
                listView.onRefreshComplete();
                contentErrorLayout.setSuccessViewShow();
                PreDepositBillResponse res = PraseUtils.parseJson(result, PreDepositBillResponse.class);
                if (res.isSuccess()) {
                    // No rows: a reload shows the empty view, while a pull-up only toasts that all
                    // data is loaded and keeps the rows already shown.
                    if (res.getZdjh() == null || res.getZdjh().isEmpty()) {
                        StringBuilder add = new StringBuilder();
                        if (!isAdd) {
                            contentErrorLayout.setFailViewShowMesage(R.mipmap.no_data, "暂时没有相关内容");
                        } else {
                            ToastUtils.Toast_default("数据已加载完成");
                        }
                    } else {
                        // A page shorter than 20 is treated as the last one, so pull-up is turned
                        // off with PULL_FROM_START; a full page of 20 turns both directions on
                        // again.
                        if (res.getZdjh().size() < 20) {
                            ToastUtils.Toast_default("数据已加载完成");
                            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        } else {
                            listView.setMode(PullToRefreshBase.Mode.BOTH);

                        }
                        adapter.refreshData(res.getZdjh(), isAdd);
                    }
                } else {
                    contentErrorLayout.setFailViewShowMesage(R.mipmap.system_wrong, "访问中断，努力修复中~\n\r请稍后尝试访问");
                }

                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                listView.onRefreshComplete();
                // Undoes the pull-up's advance, e.g. 40 back to 20, so the next pull-up asks for
                // the same page again.
                if (isAdd) {
                    start = start - 20;
                    rewardListRequest.setStart(start);
                }
                // With a connection the generic error view shows the refresh text; without one the
                // no-network view gets an extra button that calls CommonlyLogic.jumpActivity.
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

    /**
     * True once the adapter holds at least one row; false before onCreateView has created the
     * adapter.
     */
    public boolean hasData() {
        if (adapter != null && adapter.getCount() > 0) {
            return true;
        }
        return false;
    }
}
