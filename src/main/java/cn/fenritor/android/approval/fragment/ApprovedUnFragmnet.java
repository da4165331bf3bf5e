/*
 * Lists BPM approval records with approval status "0", filtered by the name held in sceedBen, in a
 * pull-to-refresh list built in code inside a ContentErrorLayout. onActivityCreated creates the
 * request, list, adapter and listeners. Every onResume, which follows it, loads the first page
 * through arequest. Paging moves start in steps of 20: pull-down and the retry button reset it to
 * 0 and replace the rows, and pull-up requests more only when the adapter holds exactly start
 * rows. Replies touch the views only while the host activity is alive.
 */
package cn.fenritor.android.approval.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.approval.adapter.TravelApprovalPendingAdapter;
import cn.fenritor.android.approval.entity.TravelSceedBen;
import cn.fenritor.android.approval.request.ApprovalListBPMRequest;
import cn.fenritor.android.approval.response.ApprovalListBPMResponse;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.utils.DateUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.ex.HttpException;

public class ApprovedUnFragmnet extends BaseFragment {
    public PullToRefreshListView listView;
    public TravelApprovalPendingAdapter adapter;
    public ApprovalListBPMRequest bpmRequest;
    public ApprovalListBPMResponse response;
    /**
     * Supplies the name sent as cxygxm on every request.
     */
    public TravelSceedBen sceedBen;
    private ContentErrorLayout contentLayout;
    private int start;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.act_travel_not_approved_fragmnet, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // bpmRequest must exist before onResume, which runs after this method and calls arequest.
        bpmRequest  = new ApprovalListBPMRequest();
        sceedBen = new TravelSceedBen();
        listView = new PullToRefreshListView(getActivity());
        contentLayout = (ContentErrorLayout) getView().findViewById(R.id.content_not_travel_layout);
        contentLayout.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                // Retry starts over from offset 0 and replaces the rows.
                start = 0;
                bpmRequest.setStart(start);
                arequest(true);
            }
        });
        // Right button closes the host activity.
        contentLayout.setRightButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                getActivity().finish();
            }
        });
        contentLayout.init(listView,0);
        adapter  = new TravelApprovalPendingAdapter(getActivity(), 0);
        // Both pull directions stay enabled; the row-count check in pull-up decides whether
        // another page is fetched.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                start=0;
                bpmRequest.setStart(start);
                arequest(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                // After two full pages of 20, start becomes 40 and matches the 40 rows, so the
                // request asks from 40. With 37 rows the values differ and only the toast follows.
                start = start+20;
                if(start==adapter.getCount()){
                    bpmRequest.setStart(start);
                    arequest(false);
                }else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            listView.onRefreshComplete();
                            ToastUtils.Toast_default("数据已加载完成");
                        }
                    },500);
                }
            }
        });

    }

    /**
     * Sets the status, date bounds and name on each call, keeping start as the caller left it.
     * isRefresh goes to adapter.addAll: true for reloads, false for pull-up.
     */
    public void arequest(Boolean isRefresh){
        bpmRequest.setApprovalStatu("0");
        bpmRequest.setStartDate(DateUtils.getYesterdayDate(365));
        bpmRequest.setEndDate(DateUtils.getStringDateShort());
        bpmRequest.setCxygxm(sceedBen.getName());
        ProgressDialog pd = new ProgressDialog(getActivity(),true);
        pd.startNetWork(new RequestForJson("B2G").approvalListBPM(bpmRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String result) {
                // View work happens only while the activity is alive and not finishing.
                if(getActivity()!=null&&!getActivity().isFinishing()) {
                    response = PraseUtils.parseJson(result, ApprovalListBPMResponse.class);
                    listView.onRefreshComplete();
                    if (response.isSuccess()) {
                        adapter.addAll(response.getOds(), isRefresh);
                        // Only a reply with rows switches to the list view; an empty one leaves
                        // the layout in its current state.
                        if (!response.getOds().isEmpty()) {
                            contentLayout.setSuccessViewShow();
                        }
                    } else {
                        // A failed reply shows the rtp text it carries.
                        contentLayout.setFailViewShow(response.getRtp());
                    }
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog pd) {
                // A transport failure shows the fixed network-error string.
                if(getActivity()!=null&&!getActivity().isFinishing())
                    contentLayout.setFailViewShow(getActivity().getResources().getString(R.string.flight_interneterror));
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from the first page with isRefresh true, replacing the list.
        start = 0;
        bpmRequest.setStart(start);
        arequest(true);
    }
}
