/*
 * Shows a paged, pull-to-refresh list of airport-service orders inside a ContentErrorLayout, which
 * also shows empty and error views with a button that opens the search screen. One shared
 * GetOrderListRequest carries the filter: requestNet writes start and count into it, fills blank
 * date bounds and sends it as XML. Pulling down reloads from offset 0 and replaces the rows;
 * pulling up moves start by one page and appends while start stays below the last reported total.
 * The host must be AirportServiceOrderListActivity, because the fragment casts getActivity() to
 * read currentList and to report totals through refreshCount.
 */
package cn.fenritor.android.airportservice.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.airportservice.activity.AirportServiceOrderListActivity;
import cn.fenritor.android.airportservice.activity.AirportServiceSearchActivity;
import cn.fenritor.android.airportservice.adapter.AirportServiceOrderListAdapter;
import cn.fenritor.android.airportservice.request.GetOrderListRequest;
import cn.fenritor.android.airportservice.response.GetOrderListResponse;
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

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

/**
 * 订单列表页
 */
public class AirportServiceOrderListFragment extends BaseFragment {
    private PullToRefreshListView listView;
    private AirportServiceOrderListAdapter orderListAdapter;
    private ContentErrorLayout contentLayout;

    /**
     * start is the offset of the newest page asked for, and total is the order count from the last
     * successful response; pull-up compares the two to decide whether another page exists.
     */
    public int start, total;
    /**
     * Page size, so pages begin at offsets 0, 20, 40 and so on.
     */
    private int count = 20;
    /**
     * Filter and paging state shared by every load; requestNet changes it in place,
     * refreshvCurrentView may replace it, and getRequest hands out this same object.
     */
    GetOrderListRequest request = new GetOrderListRequest();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is the ContentErrorLayout itself, and initData later places the list
        // inside it.
        contentLayout = (ContentErrorLayout) inflater.inflate(R.layout.airport_service_order_list_fragment, container, false);
        return contentLayout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initData runs here rather than in onCreateView because it casts getActivity() to read
        // the activity's currentList.
        initData();
    }

    private void initData() {
        // The list is built in code and given to contentLayout.init as its success content.
        listView = new PullToRefreshListView(getActivity());
        listView.getRefreshableView().setVerticalScrollBarEnabled(false);
        listView.getRefreshableView().setDivider(null);
        contentLayout.init(listView, 0);
        contentLayout.setErrorXianShow(false);
        contentLayout.setCommonLeftButtonLayout("去预订机场服务", null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                startActivity(new Intent(getActivity(), AirportServiceSearchActivity.class));
            }
        }, null);
        orderListAdapter = new AirportServiceOrderListAdapter(getActivity());
        // BOTH turns on pull-down, which reloads the first page, and pull-up, which loads the next
        // page.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setAdapter(orderListAdapter);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                // A pull-down passes isAdd false, so the adapter swaps its rows for the first page
                // instead of adding to them.
                start = 0;
                requestNet(start, false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                // Example: with total 35, the first pull-up moves start from 0 to 20 and loads 20
                // to 39; the next moves it to 40, which is not below 35, so no request is sent.
                start += count;
                if (start < total) {
                    requestNet(start, true);
                } else {
                    // Even without a request, the pull has to be ended with onRefreshComplete so
                    // the indicator stops, and a toast says that everything has loaded.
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
        // The first load uses Rqlx "0" and takes Sxfw from the host activity's currentList.
        request.setRqlx("0");
        request.setSxfw(((AirportServiceOrderListActivity) getActivity()).currentList);
        requestNet(start, false);

    }

    @Override
    public void onResume() {
        super.onResume();
        // start is set to 0 first, so any reload begins at the first page.
        start = 0;
        refreshView(false);
    }

    /**
     * With isFush false, both pull directions are turned back on and the list view replaces any
     * empty or error view before refreshing starts; with true, only the refreshing state is set.
     */
    public void refreshView(boolean isFush) {
        if (!isFush) {
            listView.setMode(PullToRefreshBase.Mode.BOTH);
            contentLayout.setSuccessViewShow();
        }
        listView.setRefreshing();
    }

    /**
     * A null argument gives a new request with only Rqlx "0", which drops the earlier filter,
     * including Sxfw and the dates; either way the first page then replaces the rows.
     */
    public void refreshvCurrentView(GetOrderListRequest getOrderListRequest) {
        start = 0;
        if (getOrderListRequest != null) {
            request = getOrderListRequest;
        } else {
            request = new GetOrderListRequest();
            request.setRqlx("0");
        }
        requestNet(start, false);
    }

    /**
     * The start parameter hides the field of the same name, and this method never writes the
     * field; the onFailure check below reads the parameter.
     */
    public void requestNet(final int start, final boolean isAdd) {
        request.setStart(start);
        request.setCount(count);
        // 设置属性服务显示的
        if ("B2G".equals(apptraveltype) && StringUtils.isBlank(request.getSxfw())) {
            request.setSxfw("1");
        }
        String now = VeDate.getStringDateShort();
        // Rqz falls back to today first, so that the Rqs fallback, one month before Rqz, can be
        // computed from it.
        if (StringUtils.isBlank(request.getRqz())) {
            request.setRqz(now);
        }
        if (StringUtils.isBlank(request.getRqs())) {
            request.setRqs(VeDate.getNextMonthShort(request.getRqz(), -1));
        }

        new ProgressDialog(getActivity(), false, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).airserGetOrderList(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String result) {
                Log.e("response", result);
                // The JSON reply is parsed into a GetOrderListResponse; isSuccess separates a
                // business failure from a transport failure, which goes to onFailure instead.
                GetOrderListResponse response = PraseUtils.parseJson(result, GetOrderListResponse.class);
                if (response.isSuccess()) {
                    contentLayout.setSuccessViewShow();
                    listView.onRefreshComplete();
                    total = response.getTotal();
                    // A total of zero shows the no-data image and a message built from the Rqs to
                    // Rqz range; the adapter is not called in that case.
                    if (total == 0) {
                        contentLayout.setButtonsVisible(true);
                        contentLayout.setFailViewShowMesage(R.mipmap.no_data, CommonlyLogic.getOrderNoDataPromot(request.getRqs(), request.getRqz()));
                        contentLayout.setOtherButtonOnclickListener("", null);
                    } else {
                        // isAdd true appends this page, and false replaces the current rows.
                        orderListAdapter.addAll(response.getDdjh(), isAdd);
                    }
                    ((AirportServiceOrderListActivity) getActivity()).refreshCount(0, total);
                } else {
                    // Server-side failure: the error view shows the service-error text along with
                    // the response's Rtp, and the activity is told the count is 0.
                    listView.onRefreshComplete();
                    contentLayout.setButtonsVisible(false);
                    contentLayout.setFailViewShowMesage(R.mipmap.system_wrong, getResources().getString(R.string.serviceerror), response.getRtp());
                    contentLayout.setOtherButtonOnclickListener("", null);
                    ((AirportServiceOrderListActivity) getActivity()).refreshCount(0, 0);
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                listView.onRefreshComplete();
                // Only a failed first page replaces the screen with an error view; a failed later
                // page just stops the indicator and keeps the rows already loaded.
                if (start == 0) {
                    contentLayout.setButtonsVisible(false);
                    // While still connected, a system-exception image is shown; otherwise a
                    // no-network image appears with a button that opens the phone's network
                    // settings.
                    if (CommonlyLogic.isNetworkConnected(getActivity())) {
                        contentLayout.setFailViewShowMesage(R.mipmap.system_exception, R.string.refresh_data, msg);
                    } else {
                        contentLayout.setFailViewShowMesage(R.mipmap.no_net, "", msg);
                        contentLayout.setOtherButtonOnclickListener("去设置", new ContentErrorLayoutInterface() {
                            @Override
                            public void doButtonOnclick() {
                                //跳转手机系统网络设置页面
                                CommonlyLogic.jumpActivity(getActivity());
                            }
                        });
                    }
                    ((AirportServiceOrderListActivity) getActivity()).refreshCount(0, 0);
                }
            }
        });
    }

    /**
     * Returns the live shared request, not a copy, so changes a caller makes carry into the next
     * requestNet.
     */
    public GetOrderListRequest getRequest() {
        return request;
    }
}
