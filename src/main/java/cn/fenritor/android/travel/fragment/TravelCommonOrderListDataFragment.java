/*
 * Lists travel orders page by page in a pull-to-refresh list wrapped by a ContentErrorLayout,
 * which shows the empty, failed and offline states. Each onResume switches the list to pulling in
 * both directions and calls setRefreshing. Pulling down reloads from offset 0 and replaces the
 * rows, while pulling up asks for the next count records and appends them until start reaches sum,
 * the total from the last successful reply. refreshView(int, boolean) sends the shared request and
 * reports the total back to the hosting TravelOrderListActivity, which the fragment casts to.
 * queryAll drops the search conditions and reloads.
 */
package cn.fenritor.android.travel.fragment;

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
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.travel.activity.TravelH5QuerySearchActivity;
import cn.fenritor.android.travel.activity.TravelOrderListActivity;
import cn.fenritor.android.travel.adapter.TravelOrderListAdapter;
import cn.fenritor.android.travel.request.TravelSearchTripOrdersRequest;
import cn.fenritor.android.travel.response.TravelSearchTripOrdersResponse;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.ex.HttpException;

public class TravelCommonOrderListDataFragment extends BaseFragment {
    ContentErrorLayout contentErrorLayout;
    private int count = 20;//每页记录数
    /**
     * Offset of the last requested page; pull-down and queryAll reset it to 0.
     */
    private int start;//当前记录数
    /**
     * Total order count from the newest successful reply; it stays 0 until one arrives, so a
     * pull-up before then only shows the "all loaded" toast.
     */
    private int sum;//总记录数
    TravelOrderListAdapter adapter;
    TravelSearchTripOrdersRequest request;
    PullToRefreshListView pull_scroll_view;

    public TravelSearchTripOrdersRequest getRequest() {
        return request;
    }

    /**
     * Swaps the request used by later loads; initView builds its own request when the view is
     * created, replacing whatever was set before.
     */
    public void setRequest(TravelSearchTripOrdersRequest request) {
        this.request = request;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.travel_order_list_data_fragment, container, false);
        contentErrorLayout = (ContentErrorLayout) view.findViewById(R.id.travel_order_list_data_content_error_layout);
        initView();
        return view;
    }

    private void initView() {
        pull_scroll_view = new PullToRefreshListView(getActivity());
        pull_scroll_view.getRefreshableView().setVerticalScrollBarEnabled(false);
        pull_scroll_view.getRefreshableView().setDivider(null);
        contentErrorLayout.init(pull_scroll_view, 0);
        contentErrorLayout.setErrorXianShow(false);
        // The left button on the failure view opens the travel search page.
        contentErrorLayout.setCommonLeftButtonLayout("去预订旅游", null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                startActivity(new Intent(getActivity(), TravelH5QuerySearchActivity.class));
            }
        }, null);
        adapter = new TravelOrderListAdapter(getActivity());
        pull_scroll_view.setAdapter(adapter);
        request = new TravelSearchTripOrdersRequest();
        request.setStart(0);
        request.setCount(count);
        // Starts with pull-up only; refreshView(boolean) with false widens this to both
        // directions.
        pull_scroll_view.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        pull_scroll_view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down starts over: offset 0 and isAdd false, so the adapter's rows are
                // replaced.
                start = 0;
                refreshView(0, false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Advanced before the check: with sum 45, pull-ups request offsets 20 and 40, and
                // the third moves start to 60 and only shows the toast.
                start += count;
                if (start >= sum) {
                    ToastUtils.Toast_default("数据已加载完成");
                    // No request is sent on this path, so the pull gesture is ended here;
                    // otherwise the list would keep its refreshing state.
                    new Handler().postAtTime(new Runnable() {
                        @Override
                        public void run() {
                            pull_scroll_view.onRefreshComplete();
                        }
                    }, 1000);
                } else {
                    refreshView(start, true);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the fragment resumes, with pull-down enabled and any failure view
        // cleared.
        refreshView(false);
    }

    /**
     * With isFush false it also enables pull-down and clears a shown failure view. In both cases
     * loading is started by putting the pull view into its refreshing state, not by calling the
     * request method directly.
     */
    public void refreshView(boolean isFush) {
        if (!isFush) {
            pull_scroll_view.setMode(PullToRefreshBase.Mode.BOTH);
            contentErrorLayout.setSuccessViewShow();
        }
        pull_scroll_view.setRefreshing();
    }

    /**
     * Sends one page request from offset start, and isAdd tells the adapter whether to append the
     * page or replace the list. The parameter shadows the field, so only the callers change the
     * field.
     */
    public void refreshView(final int start, final boolean isAdd) {
        // apptraveltype is inherited from BaseFragment; for B2G the activity's current list type
        // is sent as sxfw, turned into a string by concatenation.
        if ("B2G".equals(apptraveltype)) {
            request.setSxfw((((TravelOrderListActivity) (getActivity())).getCurrentListType()) + "");
        }
        request.setStart(start);
        request.setCount(count);
        Log.i("xml", request.toXML());
        new ProgressDialog(getActivity(), false, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).searchTripOrders(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {

                Log.i("json", json);
                if (getActivity() == null || getActivity().isFinishing())
                    return null;
                // Ended before parsing, so the gesture finishes whatever the reply holds.
                pull_scroll_view.onRefreshComplete();
                TravelSearchTripOrdersResponse response = PraseUtils.parseJson(json, TravelSearchTripOrdersResponse.class);
                if (response.isSuccess()) {
                    // zts arrives as a string, so a non-numeric total makes Integer.valueOf throw
                    // NumberFormatException here.
                    sum = Integer.valueOf(response.getZts());
                    if (sum == 0) {
                        // When the request has search conditions, the empty view also offers a
                        // button that drops them through queryAll. Without conditions there is
                        // nothing wider to show, so that button is cleared.
                        if (!request.isNoConditions()) {
                            contentErrorLayout.setButtonsVisible(true);
                            contentErrorLayout.setFailViewShowMesage(R.mipmap.no_data, CommonlyLogic.getOrderNoDataPromot(request.getKsrq(), request.getJsrq()));
                            contentErrorLayout.setOtherButtonOnclickListener("查看所有旅游订单", new ContentErrorLayoutInterface() {
                                @Override
                                public void doButtonOnclick() {
                                    queryAll();
                                }
                            });
                        } else {
                            contentErrorLayout.setButtonsVisible(true);
                            contentErrorLayout.setFailViewShowMesage(R.mipmap.no_data, CommonlyLogic.getOrderNoDataPromot(request.getKsrq(), request.getJsrq()));
                            contentErrorLayout.setOtherButtonOnclickListener("", null);
                        }
                    } else {
                        contentErrorLayout.setSuccessViewShow();
                        adapter.refresh(response.getDdxxjh(), isAdd);
                    }

                    ((TravelOrderListActivity) getActivity()).refreshToolButtonView(0, sum);
                } else {
                    // Server-side failure: buttons are hidden and the generic service error is
                    // shown together with the reply's rtp text.
                    contentErrorLayout.setButtonsVisible(false);
                    contentErrorLayout.setFailViewShowMesage(R.mipmap.system_wrong, getResources().getString(R.string.serviceerror), response.getRtp());
                }

                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                pull_scroll_view.onRefreshComplete();
                contentErrorLayout.setButtonsVisible(false);
                // When a network is connected, the request itself failed and a refresh prompt is
                // shown; otherwise the view offers "去设置", which jumps to the settings page through
                // CommonlyLogic.jumpActivity.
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
     * 查询全部
     */
    private void queryAll() {
        // start and the request are reset first, so the activity's top view and the reload started
        // by refreshView(false) both see the request after clean_seccing.
        start = 0;
        request.clean_seccing();
        ((TravelOrderListActivity) getActivity()).refreshTopView();
        refreshView(false);
    }

}
