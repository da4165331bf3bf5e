/*
 * Lists refund ticket orders a page at a time in a pull-to-refresh list, using the same
 * start/count scheme as the common order list but against the scenery refund query. The request is
 * created with the fragment and then reused. loadData fills default filters and dates on it, and
 * the callbacks update the adapter, the error layout and the activity's refund figure through
 * refundList. Pull-down reloads page 0, and pull-up advances start by count and appends while
 * total exceeds start.
 */
package cn.fenritor.android.ticket.fragment;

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
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.ticket.activity.TicketOrderListActivity;
import cn.fenritor.android.ticket.adapter.OrderRefundTicketListAdapter;
import cn.fenritor.android.ticket.request.TicketOrderRefundListRequest;
import cn.fenritor.android.ticket.response.TicketOrderRefundListResponse;
import cn.fenritor.vip.ui.gzby.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

public class OrderRefundTicketListFragment extends BaseFragment {
    private OrderRefundTicketListAdapter adapter;
    private PullToRefreshListView listView;
    /**
     * Built with the fragment, so a request exists before the first load and before getRequest is
     * called.
     */
    private TicketOrderRefundListRequest request = new TicketOrderRefundListRequest();
    private TicketOrderRefundListResponse response;
    private ContentErrorLayout contentEL;
    /**
     * Total refund count from the last successful response, compared against start on pull-up.
     */
    int total;
    final int count = 20;
    /**
     * Offset of the last page requested; advanced by count on each pull-up.
     */
    int start = 0;
    boolean isFirst = true;
    private Intent intent;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.order_refund_ticket_list_fragment, container, false);
        contentEL = (ContentErrorLayout) view.findViewById(R.id.refund_order_list_error_deal);
        listView = (PullToRefreshListView) view.findViewById(R.id.refund_order_list);
        contentEL.init(listView, 1);
        contentEL.setErrorXianShow(false);
        intent = getActivity().getIntent();
        request.setDateType("0");
        adapter = new OrderRefundTicketListAdapter(getActivity());
        listView.setAdapter(adapter);
        // The first page loads as soon as the views are bound, replacing rather than appending.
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
                // Example with total 30: start goes 0 to 20 (30 > 20, load and append), then 20 to
                // 40, where 30 > 40 fails, so only the toast shows.
                start = start + count;
                if (total > start) {
                    loadData(start, true);
                } else {
                    ToastUtils.Toast_default("数据已加载完成");
                    // Posted to a Handler rather than called inline, so the indicator is released
                    // after this listener returns.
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
                // Retry builds a new request, dropping the old dates, with the filter taken from
                // the activity's currentList, and reloads at the current start.
                request = new TicketOrderRefundListRequest();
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
        // With isFush false, both pull directions are re-enabled and the error view is cleared
        // before the indicator shows.
        if (!isFush) {
            listView.setMode(PullToRefreshBase.Mode.BOTH);
            contentEL.setSuccessViewShow();
        }
        listView.setRefreshing();
    }

    public void refreshvCurrentView(TicketOrderRefundListRequest request) {
        // Restarts at offset 0 with the given request, or with a fresh one carrying only date type
        // 0 when the argument is null.
        start = 0;
        if (request != null)
            this.request = request;
        else {
            this.request = new TicketOrderRefundListRequest();
            this.request.setDateType("0");
        }
        loadData(start, false);
    }

    public void loadData(int start, final boolean isAdd) {

        request.setStart(start);
        request.setCount(count);
        // For B2G (apptraveltype is inherited from BaseFragment), a blank sxfw defaults to 1 and a
        // blank cllx becomes an empty string.
        if ("B2G".equals(apptraveltype)) {
            if (StringUtils.isBlank(request.getSxfw())) {
                request.setSxfw("1");
            }
            if (StringUtils.isBlank(request.getCllx())) {
                request.setCllx("");
            }
        }
        String now = VeDate.getStringDateShort();
        // Only null dates are filled here, so an empty-string date is sent unchanged; dates once
        // filled persist on the reused request for later pages.
        if (request.getEndDate() == null) {
            request.setEndDate(now);
        }
        if (request.getBeginDate() == null) {
            // The begin date is derived from the end date through getNextMonthShort with -6.
            request.setBeginDate(VeDate.getNextMonthShort(request.getEndDate(), -6));
        }
        // The XML form of the request goes to the scenery refund query, and the callback receives
        // the raw JSON.
        new ProgressDialog(getActivity(), false, true).startNetWork(
                new RequestForJson(VeApplication.getAppTravelType()).SCENERY_B2C_queryRefundOrder(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

                    @Override
                    public String onSuccess(String json) {
                        contentEL.setSuccessViewShow();
                        response = PraseUtils.parseJson(json, TicketOrderRefundListResponse.class);
                        if (response.isSuccess()) {
                            total = response.getTotalCount();
                            // A zero total replaces the success view with the no-data view, the
                            // error layout buttons hidden and the request's getFaildInfo as text.
                            if (total == 0) {
                                contentEL.setButtonsVisible(false);
                                contentEL.setFailViewShowMesage(R.mipmap.no_data, request.getFaildInfo());
                                contentEL.setOtherButtonOnclickListener("", null);
                            }
                            // isAdd chooses between append and replace; refundList then receives
                            // the total.
                            adapter.refreshOrderRefundTicketListAdapter(response.getDdjh(), isAdd);
                            ((TicketOrderListActivity) getActivity()).refundList(total);
                            listView.onRefreshComplete();
                        } else {
                            // Server rejection shows the service error text with the response rtp.
                            contentEL.setButtonsVisible(false);
                            contentEL.setFailViewShowMesage(R.mipmap.system_wrong, getResources().getString(R.string.serviceerror), response.getRtp());
                            contentEL.setOtherButtonOnclickListener("", null);
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog pd) {
                        listView.onRefreshComplete();
                        // Only a failed first page, judged by the parameter start, swaps the list
                        // for an error view and reports 0 through refundList; failed appends keep
                        // the rows already shown.
                        if (start == 0) {
                            ((TicketOrderListActivity) getActivity()).refundList(0);
                            contentEL.setButtonsVisible(false);
                            // With a connection, the system exception view with refresh text is
                            // shown; without one, the no-network view is given a settings button
                            // that calls CommonlyLogic.jumpActivity.
                            if (CommonlyLogic.isNetworkConnected(getActivity())) {
                                contentEL.setFailViewShowMesage(R.mipmap.system_exception, R.string.refresh_data, msg);
                            } else {
                                contentEL.setFailViewShowMesage(R.mipmap.no_net, "", msg);
                                contentEL.setOtherButtonOnclickListener("去设置", new ContentErrorLayoutInterface() {
                                    @Override
                                    public void doButtonOnclick() {
                                        CommonlyLogic.jumpActivity(getActivity());
                                    }
                                });
                            }
                            contentEL.setOtherButtonOnclickListener("", null);

                        }
                    }
                });
    }

    /**
     * Returns the live request object, so changes made by a caller carry into the next load.
     */
    public TicketOrderRefundListRequest getRequest() {
        return request;
    }
}
