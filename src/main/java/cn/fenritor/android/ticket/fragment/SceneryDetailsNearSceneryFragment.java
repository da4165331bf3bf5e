/*
 * Loads scenic spots near the current one into one list page of the details pager. When cached
 * details exist, it sends their coordinates and screens the result against the current spot's id.
 * onCreateView finds the views and registers the root with the pager. onViewCreated builds the
 * adapter and error layout before the first request at offset 0. The parent fragment calls
 * requestSceneryNet again on tab clicks and pulls. Each callback ends the activity's
 * pull-to-refresh, stores totalCount for the parent's paging check, and switches the error layout
 * between list, empty, service-error and network states.
 */
package cn.fenritor.android.ticket.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.ViewPagerForScrollView;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.ticket.activity.TicketSceneryDetailsActivity;
import cn.fenritor.android.ticket.adapter.SceneryListAdapter;
import cn.fenritor.android.ticket.entity.NearScenery;
import cn.fenritor.android.ticket.logic.SceneryDetailsCacheUtils;
import cn.fenritor.android.ticket.logic.TicketLogic;
import cn.fenritor.android.ticket.request.NearSceneryRequest;
import cn.fenritor.android.ticket.response.NearSceneryResponse;
import cn.fenritor.android.ticket.response.SceneryDetailsResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.xutils.ex.HttpException;

public class SceneryDetailsNearSceneryFragment extends BaseFragment {
    private ViewPagerForScrollView viewPager;
    private int type;
    private ListViewForScrollView listView;
    private SceneryListAdapter snsAdapter;
    /**
     * Last parsed response; replaced on every success callback.
     */
    private NearSceneryResponse response;
    ContentErrorLayout contentErrorLayout;
    /**
     * totalCount from the last successful response, read by the parent before each pull; 0 until
     * one arrives.
     */
    public int total;

    public SceneryDetailsNearSceneryFragment() {
    }

    public SceneryDetailsNearSceneryFragment(ViewPagerForScrollView viewPager, int type) {
        this.viewPager = viewPager;
        this.type = type;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.scenery_details_near_info_fragment, container, false);
        contentErrorLayout = (ContentErrorLayout) view.findViewById(R.id.scenery_detail_near_scenery_content_error_layout);
        listView = (ListViewForScrollView) view.findViewById(R.id.scenery_detail_near_scenery_list);
        if (null != viewPager) {
            // Registers the root view under this page's index, so the pager can look the page up
            // by position.
            viewPager.setObjectForPosition(view, type);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come before the request, because the success callback uses snsAdapter and
        // contentErrorLayout, which initData sets up.
        initData(view);
        refeshFauseAble(false);
        requestSceneryNet(SceneryDetailsCacheUtils.response,0, false);
    }

    private void initData(View view) {
        snsAdapter = new SceneryListAdapter(getActivity());
        listView.setAdapter(snsAdapter);
        listView.setDivider(null);
        /**初始化错误布局*/
        contentErrorLayout.init(listView, 1);
        contentErrorLayout.setCommonButtonLayout(new ContentErrorLayoutInterface() { //刷新的按钮
            @Override
            public void doButtonOnclick() {
                // Retry button: reloads from offset 0 and replaces the list.
                requestSceneryNet(SceneryDetailsCacheUtils.response,0, false);
            }
        });
    }

    public void refeshFauseAble(boolean can) {
        if (getView() != null) {
            getView().setFocusableInTouchMode(can);
            getView().setFocusable(can);
        }
        if (listView != null) {
            listView.setFocusableInTouchMode(can);
            listView.setFocusable(can);
        }
    }

    /**
     * Queries scenic spots near the current one, starting at start. Coordinates and ordering are
     * sent only when details exist, and the result is filtered by id only when details exist.
     */
    public void requestSceneryNet(final SceneryDetailsResponse sceneryDetailsResponse,final int start, final boolean isAdd) {
        // A fresh request object is built on each call, so no values carry over from an earlier
        // request.
        NearSceneryRequest csr = new NearSceneryRequest();
        csr.setCxlx("1");
        csr.setStart(start);
        if (null != sceneryDetailsResponse) {
            csr.setWd(sceneryDetailsResponse.getJqwd());
            csr.setJd(sceneryDetailsResponse.getJqjd());
            csr.setOrderBy("6");
        }
        new ProgressDialog(getActivity(), true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).SCENERY_B2C_queryCityScenic(csr.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String result) {
                response = PraseUtils.parseJson(result, NearSceneryResponse.class);
                ((TicketSceneryDetailsActivity)getActivity()).scenery_details_content_info_lly.onRefreshComplete();
                if (response.isSuccess()) {
                    // Shown first. If the screened list turns out empty, the next step switches to
                    // the empty state.
                    contentErrorLayout.setSuccessViewShow();
                    // Taken before screening, so it counts the server's items even if
                    // screenRepeatList removes some. The parent compares its start against this.
                    total = response.getTotalCount();
                    snsAdapter.setType("1");
                    ArrayList<NearScenery> list = null == sceneryDetailsResponse
                            ? response.getJqjh()
                            : TicketLogic.screenRepeatList(sceneryDetailsResponse.getJqid(),response.getJqjh());
                    if (null == list || list.isEmpty()) {
                        contentErrorLayout.setFailViewShowMesage(R.mipmap.no_data, getResources().getString(R.string.noinfoerror));
                    } else {
                        // isAdd is false for first load, retry and tab click, and true only for
                        // the parent's pulls.
                        snsAdapter.refreshSceneryListAdapter(list, isAdd);
                    }
                } else {
                    // The server's rtp text is passed to the error layout along with the generic
                    // service error message.
                    contentErrorLayout.setFailViewShowMesage(R.mipmap.system_wrong, getResources().getString(R.string.serviceerror), response.getRtp());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog mydialog) {
                ((TicketSceneryDetailsActivity)getActivity()).scenery_details_content_info_lly.onRefreshComplete();
                // With a connection the failure is shown as a service problem with a refresh
                // prompt. Without one, a button is added that calls CommonlyLogic.jumpActivity.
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
}
