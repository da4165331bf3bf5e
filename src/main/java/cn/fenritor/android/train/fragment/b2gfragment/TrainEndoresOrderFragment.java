/*
 * Lists train change orders one page at a time in a pull-to-refresh list, backed by
 * TrainEndoresOrderAdapter. Every load sends the single shared gqRequest, after filling blank
 * fields with defaults, with the current start offset set on it. The server's total bounds paging:
 * pulling down resets start to 0, and pulling up advances it by count until it reaches total. Each
 * result is also reported to the host, which must be a TrainOrderListActivity, through
 * endoresList. refreshScreenData swaps in a new filter request and reloads from the first page.
 */
package cn.fenritor.android.train.fragment.b2gfragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.train.activity.TrainEndorseOrderDetailsActivity;
import cn.fenritor.android.train.activity.TrainOrderListActivity;
import cn.fenritor.android.train.adapter.b2gadapter.TrainEndoresOrderAdapter;
import cn.fenritor.android.train.entity.b2bentity.TrainGqs;
import cn.fenritor.android.train.entity.b2bentity.TrainOrderScreen;
import cn.fenritor.android.train.request.b2grequest.SearchTrainOrderGqRequest;
import cn.fenritor.android.train.response.b2gresponse.SearchTrainOrderGqResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

/**
 * 改签管理列表
 */
public class TrainEndoresOrderFragment extends BaseFragment {
    private ContentErrorLayout contentLayout;
    private PullToRefreshListView listView;
    private TrainEndoresOrderAdapter endoresOrderAdapter;
    /**
     * Offset of the page being requested. It is advanced before the bound check on a pull-up, so
     * it can end up past total until a pull-down resets it.
     */
    private int start;
    private int total;
    private SearchTrainOrderGqRequest gqRequest = new SearchTrainOrderGqRequest();
    private SearchTrainOrderGqResponse gqResponse;
    /**
     * Step added to start on each pull-up. It is not set on the request here.
     */
    private int count = 20;
    public TrainOrderScreen screen;
    public List<TrainGqs> cos;
    boolean isFirst = true;//首次显示时才刷新

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the root's own layout_* attributes are not applied from a
        // container.
        contentLayout = (ContentErrorLayout) LayoutInflater.from(getActivity()).inflate(R.layout.act_endores_order_fragment, null);
        return contentLayout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    private void initData() {
        // The list is created in code and handed to the content layout as its content, instead of
        // being declared in the inflated layout.
        listView = new PullToRefreshListView(getActivity());
        listView.getRefreshableView().setSelector(R.color.transparent);
        listView.getRefreshableView().setVerticalScrollBarEnabled(false);
        listView.getRefreshableView().setDivider(null);
        contentLayout.init(listView, 0);
        contentLayout.setErrorXianShow(false);
        endoresOrderAdapter = new TrainEndoresOrderAdapter(getActivity());
        listView.setAdapter(endoresOrderAdapter);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                start = 0;
                refreshView(start, false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                // Example with total 45: pull-ups request start 20 and then 40, and the next one
                // computes 60, which is not below 45. No request is sent; the refresh indicator is
                // closed and a toast is shown after 500 ms.
                start = start + count;
                if (start < total) {
                    refreshView(start, true);
                } else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            listView.onRefreshComplete();
                            ToastUtils.Toast_default("数据已加载完成");
                        }
                    }, 500);
                }

            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String orderId = endoresOrderAdapter.list.get(position - 1).getDdbh();//减1因为有个头部，所以减1
                Intent intent = new Intent(getActivity(), TrainEndorseOrderDetailsActivity.class);
                intent.putExtra("Orderid", orderId);
                startActivity(intent);
            }
        });
        // The first load uses rqlx "1"; a later refreshScreenData(null) resets the request with
        // "0" instead.
        gqRequest.setRqlx("1");
        refreshView(start, false);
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

    /**
     * Sends no request itself: it only puts the list into the refreshing state. When isFush is
     * false, it first restores both pull directions and the success view, so a previous failure
     * view is cleared.
     */
    public void refreshView(boolean isFush) {
        if (!isFush) {
            listView.setMode(PullToRefreshBase.Mode.BOTH);
            contentLayout.setSuccessViewShow();
        }
        listView.setRefreshing();
    }

    /**
     * isclean is passed through unchanged to adapter.addall: false for the first page and for
     * filter changes, true for pull-up pages.
     */
    public void refreshView(final int start, final boolean isclean) {
        gqRequest.setStart(start);
        // Defaults for "B2G" are applied only to blank fields: getSxfw() becomes "1", and a blank
        // getCllx() is normalised to "".
        if ("B2G".equals(apptraveltype)) {
            if (StringUtils.isBlank(gqRequest.getSxfw())) {
                gqRequest.setSxfw("1");
            }
            if (StringUtils.isBlank(gqRequest.getCllx())) {
                gqRequest.setCllx("");
            }
        }

        // The date range defaults to three months back from today, and only blank fields are
        // filled. Because the same request object is reused, the dates set on the first load stay
        // fixed for all later pages until the request is replaced.
        String now = VeDate.getStringDateShort();
        if (StringUtils.isBlank(gqRequest.getJsrq()))
            gqRequest.setJsrq(now);
        if (StringUtils.isBlank(gqRequest.getKsrq()))
            gqRequest.setKsrq(VeDate.getNextMonthShort(now, -3));
        new ProgressDialog(getActivity(), false, true).startNetWork(new RequestForJson(apptraveltype).getTrainEndorseOrder(gqRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                // Callbacks can arrive after the activity has gone, so the views and the host cast
                // are touched only while it is alive and not finishing.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    listView.onRefreshComplete();
                    gqResponse = PraseUtils.parseJson(json, SearchTrainOrderGqResponse.class);
                    if (gqResponse.isSuccess()) {
                        contentLayout.setSuccessViewShow();
                        // Stored for the pull-up bound check, which compares the next start
                        // against it.
                        total = gqResponse.getTotal();

                        cos = gqResponse.getDdjh();

                        // An empty or missing page still goes to addall with the same isclean
                        // flag, shows the request's own no-data text, and reports a count of 0 to
                        // the host.
                        if (cos == null || cos.isEmpty()) {
                            contentLayout.setButtonsVisible(false);
                            contentLayout.setFailViewShowMesage(R.mipmap.no_data, gqRequest.getFaildInfo());
                            endoresOrderAdapter.addall(cos, isclean);
                            ((TrainOrderListActivity) getActivity()).endoresList(0);
                        } else {
                            endoresOrderAdapter.addall(cos, isclean);
                            ((TrainOrderListActivity) getActivity()).endoresList(total);
                        }

                    } else {
                        contentLayout.setButtonsVisible(false);
                        contentLayout.setFailViewShowMesage(R.mipmap.system_wrong, getResources().getString(R.string.serviceerror), gqResponse.getRtp());
                        ((TrainOrderListActivity) getActivity()).endoresList(0);
                    }
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    listView.onRefreshComplete();
                    contentLayout.setButtonsVisible(false);
                    // Failure handling depends on connectivity: with a network, a system-exception
                    // view with a refresh action is shown; without one, a no-network view gets an
                    // extra "去设置" button that calls CommonlyLogic.jumpActivity. Both cases report
                    // a count of 0.
                    if (CommonlyLogic.isNetworkConnected(getActivity())) {
                        contentLayout.setFailViewShowMesage(R.mipmap.system_exception, R.string.refresh_data, msg);
                    } else {
                        contentLayout.setFailViewShowMesage(R.mipmap.no_net, "", msg);
                        contentLayout.setOtherButtonOnclickListener("去设置", new ContentErrorLayoutInterface() {
                            @Override
                            public void doButtonOnclick() {
                                CommonlyLogic.jumpActivity(getActivity());
                            }
                        });
                    }
                    ((TrainOrderListActivity) getActivity()).endoresList(0);
                }
            }
        });
    }

    /**
     * Replaces the whole request object, so defaults and the date range are filled again on the
     * next load only where the new request leaves them blank.
     */
    public void refreshScreenData(SearchTrainOrderGqRequest ticketRequest) {
        start = 0;
        if (ticketRequest != null) {
            gqRequest = ticketRequest;
        } else
        {
            gqRequest = new SearchTrainOrderGqRequest();
            gqRequest.setRqlx("0");
        }
        refreshView(start, false);
    }

    /**
     * Returns the live request object the fragment keeps sending, so any change a caller makes to
     * it applies to the next load.
     */
    public SearchTrainOrderGqRequest getGqRequest(){
        return gqRequest;
    }
}
