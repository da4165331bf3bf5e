/*
 * Pages through the user's hotel orders in a pull-to-refresh list wrapped in a ContentErrorLayout,
 * which swaps between the list and empty or error pages. The start, count and total fields drive
 * paging: pulling down resets start to 0, and pulling up advances it by count until total is
 * reached. Each fetch sends the shared request object, whose filters screenForRefresh sets, as XML
 * through ProgressDialog. onSuccess updates total, the host activity's counter and the adapter.
 * onFailure rolls back a failed page and shows an error page only if the list is empty. onResume
 * always reloads from the first page.
 */
package cn.fenritor.android.hotel.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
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
import cn.fenritor.android.hotel.activity.HotelOrderListActivity;
import cn.fenritor.android.hotel.activity.HotelSearchAcitivity;
import cn.fenritor.android.hotel.adapter.HotelOrderListAdapter;
import cn.fenritor.android.hotel.entity.HotelOrder;
import cn.fenritor.android.hotel.request.HoteOrderListRequest;
import cn.fenritor.android.hotel.response.HoteOrderListResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.xutils.ex.HttpException;

@SuppressLint("ValidFragment")
public class HotelOrderListDataFragment extends BaseFragment {
    private PullToRefreshListView listview;
    private ContentErrorLayout layout;
    private HotelOrderListAdapter adapter;
    /**
     * Offset of the page most recently requested. Both refresh listeners change it before
     * doRequestNetWork copies it into the request.
     */
    private int start;
    /**
     * Page size sent with every request, and also the step for pull-up paging.
     */
    private int count = 20;
    /**
     * Taken from the response's tct on each successful page. It is 0 before the first success, so
     * an early pull-up stops immediately.
     */
    private int total;
    /**
     * This single instance is reused for every fetch. Filters persist across pages, while start
     * and count are overwritten on each call.
     */
    private HoteOrderListRequest request = new HoteOrderListRequest();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        listview = new PullToRefreshListView(getActivity(), PullToRefreshBase.Mode.PULL_FROM_END);
        adapter = new HotelOrderListAdapter(getActivity());
        listview.getRefreshableView().setDivider(null);
        listview.getRefreshableView().setVerticalScrollBarEnabled(false);
        layout = (ContentErrorLayout) inflater.inflate(R.layout.hotel_order_list_data_fragment, container, false);
        layout.init(listview, 0);
        listview.setAdapter(adapter);
        // Replaces the PULL_FROM_END mode given at construction so that both directions work.
        listview.setMode(PullToRefreshBase.Mode.BOTH);
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts at offset 0 and passes false, marking the result as a first
                // page.
                start = 0;
                doRequestNetWork(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // With total 45, a pull-up from start 20 moves to 40 and loads. The next pull-up
                // moves to 60, which is not below 45, so a toast appears and the indicator closes
                // after 500 ms, while start stays at 60.
                start = start + count;
                if (start < total) {
                    doRequestNetWork(true);
                } else {
                    ToastUtils.Toast_default("数据已加载完了");
                    listview.onRefreshComplete(500);
                }
            }
        });
        // The empty-state button sends the user to hotel search.
        layout.setCommonLeftButtonLayout("去预订酒店", null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                Intent intent = new Intent(getActivity(), HotelSearchAcitivity.class);
                getActivity().startActivity(intent);
            }
        }, null);
        // The retry button starts a fresh first-page refresh.
        layout.setCommonButtonLayout(new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                refreshView(false);
            }
        });
        return layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting start on every resume means returning to the screen always reloads from the
        // first page.
        start = 0;
        refreshView(false);
    }

    /**
     * 刷新列表数据
     */
    public void refreshView(boolean isFush) {
        // A first-page refresh restores both pull modes and shows the list view before loading.
        // doRequestNetWork is reached only from the refresh listener, so loading relies on
        // setRefreshing driving that listener.
        if (!isFush) {
            listview.setMode(PullToRefreshBase.Mode.BOTH);
            layout.setSuccessViewShow();
        }
        listview.setRefreshing();
    }

    /**
     * 请求网络数据
     */
    private void doRequestNetWork(final boolean isFush) {
        // The current offset and page size are written into the shared request right before it is
        // serialized.
        request.setStart(start);
        request.setCount(count);
        new ProgressDialog(getActivity(), false, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getHoteOrderList(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

            @Override
            public String onSuccess(String str) {
                // If the activity is gone or finishing, the response is ignored entirely, so no
                // views are touched after the screen closes.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    listview.onRefreshComplete();
                    HoteOrderListResponse response = PraseUtils.parseJson(str, HoteOrderListResponse.class);
                    if (response.isSuccess()) {
                        layout.setSuccessViewShow();
                        // total is refreshed with every successful page, so a later pull-up
                        // compares against the latest server count.
                        total = response.getTct();
                        // Only a HotelOrderListActivity host receives the total, under index 0.
                        if (getActivity() instanceof HotelOrderListActivity) {
                            ((HotelOrderListActivity) getActivity()).refreshCount(0, total);
                        }
                        ArrayList<HotelOrder> listData = response.getDdjh();
                        // For an empty result, the no-data page shows a prompt built from the
                        // request's rqs and rqz dates, and its buttons are made visible. The
                        // adapter is still refreshed afterwards.
                        if (listData == null || listData.isEmpty()) {
                            String rqsshow;
                            String rqzshow;
                            if (request.existScreen()) {
                                rqsshow = VeDate.getHotelDate(request.getRqs(), false, false, false);
                                rqzshow = VeDate.getHotelDate(request.getRqz(), false, false, false);
                                String orderNoDataPromot = CommonlyLogic.getOrderNoDataPromot(rqsshow, rqzshow);
                                layout.setFailViewShowMesage(R.mipmap.no_data, orderNoDataPromot);
                                layout.setButtonsVisible(true);
                            } else {
                                rqsshow = VeDate.getHotelDate(request.getRqs(), false, false, false);
                                rqzshow = VeDate.getHotelDate(request.getRqz(), false, false, false);
                                String orderNoDataPromot = CommonlyLogic.getOrderNoDataPromot(rqsshow, rqzshow);
                                layout.setFailViewShowMesage(R.mipmap.no_data, orderNoDataPromot);
                                layout.setButtonsVisible(true);
                            }
                        }
                        // isFush is passed through unchanged: false for pull-down and resume
                        // refreshes, true for pull-up pages.
                        adapter.refresh(listData, isFush);
                    } else {
                        // For a response that is not a success, the list is emptied and the
                        // service-error page shows the response's rtp.
                        adapter.refresh(new ArrayList<HotelOrder>(), false);
                        layout.setButtonsVisible(false);
                        layout.setFailViewShowMesage(R.mipmap.system_wrong, getActivity().getResources().getString(R.string.serviceerror), response.getRtp());
                    }
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
                listview.onRefreshComplete();
                // A failed pull-up returns the offset to the page that was not loaded.
                if (isFush) {
                    start = start - count;
                }
                // Existing rows are kept after a failure. The error page replaces the list only
                // when nothing is loaded. Example: a failed pull-up from 20 to 40 returns start to
                // 20, and the 20 rows already shown stay.
                if (adapter.getCount() == 0) {
                    layout.setButtonsVisible(false);
                    // A connected device gets the system-exception page. An offline device gets
                    // the no-network page plus a settings button that calls
                    // CommonlyLogic.jumpActivity.
                    if (CommonlyLogic.isNetworkConnected(getActivity())) {
                        layout.setFailViewShowMesage(R.mipmap.system_exception, R.string.refresh_data, msg);
                    } else {
                        layout.setFailViewShowMesage(R.mipmap.no_net, "", msg);
                        layout.setOtherButtonOnclickListener("去设置", new ContentErrorLayoutInterface() {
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
     * 获取查询请求
     */
    public HoteOrderListRequest getRequest() {
        // Returns the live request rather than a copy, so changes made to it affect the next
        // fetch.
        return request;
    }

    /**
     * 刷新筛选条件
     */
    public void screenForRefresh(HoteOrderListRequest req) {
        // Copies the offset and eight filter fields into the shared request but does not fetch.
        // The caller must trigger a refresh afterwards for the new filters to take effect.
        this.start = req.getStart();
        this.request.setSzcs(req.getSzcs());
        this.request.setJdzwmc(req.getJdzwmc());
        this.request.setRqlx(req.getRqlx());
        this.request.setRqs(req.getRqs());
        this.request.setRqz(req.getRqz());
        this.request.setRzr(req.getRzr());
        this.request.setDdzt(req.getDdzt());
        this.request.setCllx(req.getCllx());
    }
}
