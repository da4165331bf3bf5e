/*
 * Shows a two-column grid of recommended sceneries on a scenery-details screen, and opens the
 * details screen again for whichever one is tapped. On the first onResume it builds a
 * hot-recommend request from the cached details reply in SceneryDetailsCacheUtils.response and
 * sends it through a ProgressDialog. The success callback parses the JSON into the shared
 * `response` field and hands the scenery list to the adapter, run through
 * TicketLogic.screenRepeatList when details are available. The item click handler reads the same
 * `response` field, so taps before a reply has arrived do nothing.
 */
package cn.fenritor.android.ticket.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.ticket.activity.TicketSceneryDetailsActivity;
import cn.fenritor.android.ticket.adapter.TicketSceneryDetailsRecommendAdapter;
import cn.fenritor.android.ticket.entity.NearScenery;
import cn.fenritor.android.ticket.logic.DividerGridItemDecoration;
import cn.fenritor.android.ticket.logic.SceneryDetailsCacheUtils;
import cn.fenritor.android.ticket.logic.TicketLogic;
import cn.fenritor.android.ticket.request.HotRecommentRequest;
import cn.fenritor.android.ticket.response.NearSceneryResponse;
import cn.fenritor.android.ticket.response.SceneryDetailsResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 景点详情 的推荐
 *
 */
public class TicketSceneryDetailsRecommendFragment extends BaseFragment {
    /**
     * Filled by the xUtils injection in onCreateView, so it is null until that call has run.
     */
    @ViewInject(R.id.ticket_scenery_details_recommend_fragment_recyclerView_gridView_hot)
    RecyclerView               recyclerView;
    private TicketSceneryDetailsRecommendAdapter mAdapter;
                                                 /**
                                                  * Makes sure the recommend request is sent only once
                                                  * per fragment instance, not on every return to the
                                                  * foreground.
                                                  */
                                                 private boolean isFirst = true;
                                                 /**
                                                  * Last parsed reply, written by the network callback
                                                  * and read by the click handler.
                                                  */
                                                 NearSceneryResponse  response;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.ticket_scenery_details_recommend_fragment, container, false);
        // This has to run before onViewCreated calls initView, which dereferences recyclerView
        // straight away.
        x.view().inject(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        // Overriding canScrollVertically to false means the grid never scrolls vertically by
        // itself.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };


        recyclerView.addItemDecoration(new DividerGridItemDecoration(getActivity()));
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        recyclerView.setVerticalScrollBarEnabled(false);
        // The adapter is created here, before onResume sends the request, so the callback at the
        // refresh step always has an adapter to fill.
        mAdapter = new TicketSceneryDetailsRecommendAdapter(getActivity());
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickLitener(new TicketSceneryDetailsRecommendAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // TicketLogic.screenRepeatList filters the reply's list in place, so position
                // indexes the same list the adapter was given.
                if (response != null && response.getJqjh() != null) {
                    // The tapped scenery's id is passed to a new TicketSceneryDetailsActivity
                    // under the extra key "scenerId".
                    String scenerId = response.getJqjh().get(position).getJqid();
                    startActivity(new Intent(getActivity(), TicketSceneryDetailsActivity.class).putExtra("scenerId", scenerId));
                }

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }

        });


    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFirst) {
            isFirst = false;
            // The cached details reply may be null, and HotScenicRequest allows for that.
            HotScenicRequest(SceneryDetailsCacheUtils.response);
        }
    }


    /**
     * 去请求推荐景区的接口
     */
    public void HotScenicRequest(final SceneryDetailsResponse sceneryDetailsResponse) {
        HotRecommentRequest hotRecommentRequest = new HotRecommentRequest();
        hotRecommentRequest.setCxlx("1");
        // With no details reply, only the query type is set, so no city or theme numbers go into
        // the request.
        if (sceneryDetailsResponse != null) {
            hotRecommentRequest.setCsbh(sceneryDetailsResponse.getSscs());
            hotRecommentRequest.setZtbh(sceneryDetailsResponse.getZtbh());
        }

        String xmlMsg = hotRecommentRequest.toXML();
        ProgressDialog progressDialog = new ProgressDialog(getActivity(), true, true);
        progressDialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).SCENERY_B2C_queryHotScenic(xmlMsg), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                // The field is overwritten before the success check, so a failed reply also
                // replaces any earlier list the click handler would read.
                response = PraseUtils.parseJson(json, NearSceneryResponse.class);
                // A failed reply leaves the adapter untouched and shows the reply's rtp text
                // instead.
                if (response.isSuccess()) {
                    //这里需要过滤一下，自己不能显示自己
                    ArrayList<NearScenery> data = null == sceneryDetailsResponse
                            ? response.getJqjh()
                            : TicketLogic.screenRepeatList(sceneryDetailsResponse.getJqid(), response.getJqjh());
                    // When the details reply was null, the unfiltered list goes straight to the
                    // adapter.
                    mAdapter.resreshView(data);
                } else {
                    ToastUtils.Toast_default(response.getRtp());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException e, String s, ProgressDialog progressDialog) {
                // A transport failure shows only the message string s; `response` keeps its
                // previous value.
                ToastUtils.Toast_default(s);
            }
        });
    }


}
