/*
 * Shows ticket orders a page at a time in a pull-to-refresh list, fetched from the scenery order
 * query with start/count paging. onCreateView wires the views and the booking and retry buttons,
 * then requests the first page. Pull-down reloads from offset 0, while pull-up advances the shared
 * start offset by count and appends the new page. loadData fills default filters and a date window
 * on the shared request, and its callbacks update the adapter, the error layout and the hosting
 * TicketOrderListActivity. A failed append rolls start back, so the same page is asked for again.
 */
package cn.fenritor.android.ticket.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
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
import cn.fenritor.android.ticket.activity.TicketOrderListActivity;
import cn.fenritor.android.ticket.activity.TicketQueryActivity;
import cn.fenritor.android.ticket.adapter.TicketOrderListAdapter;
import cn.fenritor.android.ticket.request.TicketOrderListRequest;
import cn.fenritor.android.ticket.response.TicketOrderListResponse;
import cn.fenritor.vip.ui.gzby.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

public class OrderCommonListFragment extends BaseFragment {
    private TicketOrderListAdapter adapter;
    private PullToRefreshListView listView;
    private TicketOrderListRequest request;
    private TicketOrderListResponse response;
    private ContentErrorLayout contentEL;
    /**
     * Total order count from the last successful response; pull-up compares against it to decide
     * whether another page exists.
     */
    int total;
    /**
     * Page size sent as the request count, and the step added to start on each pull-up.
     */
    final int count = 20;
    /**
     * Offset of the last page requested; loadData callbacks read their own parameter copy but
     * write this field when rolling back.
     */
    int start = 0;
    /**
     * Makes onResume run its refresh only on the first resume of this instance.
     */
    boolean isFirst = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.order_common_list_fragment, container, false);
        contentEL = (ContentErrorLayout) view.findViewById(R.id.common_order_list_error_deal);
        listView = (PullToRefreshListView) view.findViewById(R.id.common_order_list);
        contentEL.init(listView, 1);
        contentEL.setErrorXianShow(false);

        // Button on the empty-result view opens TicketQueryActivity.
        contentEL.setCommonLeftButtonLayout("去预订门票", null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                startActivity(new Intent(getActivity(), TicketQueryActivity.class));
            }
        }, null);
        request = new TicketOrderListRequest();
        // Date type 0 is set on every freshly built request in this class.
        request.setDateType("0");
        adapter = new TicketOrderListAdapter(getActivity());
        listView.setAdapter(adapter);
        // The first page is requested as soon as the views exist, replacing rather than appending.
        loadData(start, false);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down resets paging and replaces the adapter contents with page 0.
                start = 0;
                loadData(0, false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Example with total 45: start goes 0 to 20 (45 > 20, load and append), then 20 to
                // 40 (45 > 40, load), then 40 to 60, where 45 > 60 fails and only the toast shows;
                // start stays advanced in that case.
                start = start + count;
                if (total > start) {
                    loadData(start, true);
                } else {
                    ToastUtils.Toast_default("数据已加载完成");
                    // Posted to a Handler rather than called inline, so the refresh indicator is
                    // released after this listener returns.
                    new Handler().postAtTime(new Runnable() {
                        @Override
                        public void run() {
                            listView.onRefreshComplete();
                        }
                    }, 1000);
                }
            }
        });
        contentEL.setCommonButtonLayout(new ContentErrorLayoutInterface() {

            @Override
            public void doButtonOnclick() {
                // Retry discards the old request together with its dates, so loadData rebuilds the
                // default window; the filter comes from the activity's currentList, and the load
                // uses start as it now stands.
                request = new TicketOrderListRequest();
                request.setDateType("0");
                request.setSxfw(((TicketOrderListActivity) getActivity()).currentList);
                loadData(start, false);
                ((TicketOrderListActivity) getActivity()).refreshTopView();
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFirst) {
            isFirst = false;
            start = 0;
            refreshView(false);
        }
    }

    public void refreshView(boolean isFush) {
        // With isFush false, both pull directions are re-enabled and the error or empty view is
        // cleared before the indicator shows; with true, only the indicator is shown.
        if (!isFush) {
            listView.setMode(PullToRefreshBase.Mode.BOTH);
            contentEL.setSuccessViewShow();
        }
        listView.setRefreshing();
    }

    public void refreshvCurrentView(TicketOrderListRequest request) {
        // Paging restarts at 0; a null argument drops all earlier filters and dates, so loadData
        // fills the defaults again.
        start = 0;
        if (request != null)
            this.request = request;
        else {
            this.request = new TicketOrderListRequest();
            this.request.setDateType("0");
        }
        loadData(start, false);
    }

    public void loadData(int start, final boolean isAdd) {
        // The same request object is mutated and reused, so values set here persist into later
        // pages and reloads.
        request.setStart(start);
        request.setCount(count);
        // apptraveltype is inherited from BaseFragment; for B2G a blank sxfw defaults to 1 and a
        // blank cllx is set to an empty string.
        if ("B2G".equals(apptraveltype)) {
            if (StringUtils.isBlank(request.getSxfw())) {
                request.setSxfw("1");
            }
            if (StringUtils.isBlank(request.getCllx())) {
                request.setCllx("");
            }
        }
        // Dates are filled only when blank, so once set they fix the window for every later page
        // of this request.
        String now = VeDate.getStringDateShort();
        if (StringUtils.isBlank(request.getEndDate())) {
            request.setEndDate(now);
        }
        if (StringUtils.isBlank(request.getBeginDate())) {
            // The begin date is derived from the end date through getNextMonthShort with -6.
            request.setBeginDate(VeDate.getNextMonthShort(request.getEndDate(), -6));
        }
        // The XML form of the request goes to the scenery order query, and the callback receives
        // the raw JSON.
        new ProgressDialog(getActivity(), false, true).startNetWork(
                new RequestForJson(VeApplication.getAppTravelType()).SCENERY_B2C_querySceneryOrder(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

                    @Override
                    public String onSuccess(String json) {
                        Log.e("near",json);
                        // The success view is shown first and is then replaced by the no-data view
                        // when the total is 0.
                        contentEL.setSuccessViewShow();
                        response = PraseUtils.parseJson(json, TicketOrderListResponse.class);
                        if (response.isSuccess()) {
                            total = response.getTotalCount();
                            // For an empty result the error layout buttons are made visible,
                            // unlike in the other failure views here, and the text comes from the
                            // request's getFaildInfo.
                            if(total==0){
                                contentEL.setButtonsVisible(true);
                                contentEL.setFailViewShowMesage(R.mipmap.no_data, request.getFaildInfo());
                                contentEL.setOtherButtonOnclickListener("",null);
                            }
                            // isAdd decides between appending the page and replacing the list; the
                            // activity is then passed the total through commonList.
                            adapter.refreshTicketOrderListAdapter(response.getDdjh(), isAdd);
                            ((TicketOrderListActivity) getActivity()).commonList(total);
                            // The pull indicator is released here and in the failure branches.
                            listView.onRefreshComplete();
                        } else {
                            // Server-side rejection: the error view shows the service error text
                            // plus the response rtp.
                            contentEL.setButtonsVisible(false);
                            contentEL.setFailViewShowMesage(R.mipmap.system_wrong, getResources().getString(R.string.serviceerror), response.getRtp());
                            contentEL.setOtherButtonOnclickListener("",null);
                            // Rolls the field back one page, using the parameter start, which
                            // equals the field when a pull-up calls in. Example: after a pull-up
                            // the field is 40; the page fails, start returns to 20, and the next
                            // pull-up asks for 40 again.
                            if (isAdd) {
                                OrderCommonListFragment.this.start = start - count;
                            }
                            listView.onRefreshComplete();
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog pd) {
                        // Same rollback as in the rejection branch, here for transport failures.
                        if (isAdd) {
                            OrderCommonListFragment.this.start = start - count;
                        }
                        listView.onRefreshComplete();
                        // Only a failed first page replaces the list with an error view and
                        // reports 0 to the activity; a failed append keeps the rows already shown.
                        if (start == 0) {
                            ((TicketOrderListActivity) getActivity()).commonList(0);
                            contentEL.setButtonsVisible(false);
                            // With a connection, the system exception view with refresh text is
                            // shown; without one, the no-network view gets a settings button that
                            // calls CommonlyLogic.jumpActivity.
                            if (CommonlyLogic.isNetworkConnected(getActivity())) {
                                contentEL.setFailViewShowMesage(R.mipmap.system_exception, R.string.refresh_data, msg);
                            }else
                            {
                                contentEL.setFailViewShowMesage(R.mipmap.no_net, "", msg);
                                contentEL.setOtherButtonOnclickListener("去设置", new ContentErrorLayoutInterface() {
                                    @Override
                                    public void doButtonOnclick() {
                                        CommonlyLogic.jumpActivity(getActivity());
                                    }
                                });
                            }

                        }
                    }
                });
    }

    /**
     * Returns the live request, so a caller that changes it affects the next loadData.
     */
    public TicketOrderListRequest getRequest() {
        return request;
    }
}
