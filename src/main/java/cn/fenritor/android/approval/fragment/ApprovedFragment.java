/*
 * Lists BPM approval records with approval status "1", bounded by dates from DateUtils, in a
 * pull-to-refresh list built in code and placed inside a ContentErrorLayout. onActivityCreated
 * wires the adapter, the retry and close buttons and the paging listener, and arequest performs
 * the first load. Paging moves start in steps of 20: pull-down resets it to 0 and replaces the
 * rows, while pull-up asks for more only when the adapter holds exactly start rows. Replies update
 * the adapter and switch the layout between the list and a message, but only while the host
 * activity is alive.
 */
package cn.fenritor.android.approval.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.approval.adapter.TravelApprovalPendingAdapter;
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

/**
 * 已审批
 */
public class ApprovedFragment extends BaseFragment {
    public PullToRefreshListView listView;
    public TravelApprovalPendingAdapter adapter;
    public ApprovalListBPMRequest bpmRequest;
    public ApprovalListBPMResponse response;
    public ContentErrorLayout contentLayout;
    /**
     * Offset of the last requested page, moved in steps of 20.
     */
    private int start;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.act_travel_approved_fragment, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This list builds its adapter with 1, while ApprovedUnFragmnet uses 0.
        adapter = new TravelApprovalPendingAdapter(getActivity(), 1);
        bpmRequest = new ApprovalListBPMRequest();
        contentLayout = (ContentErrorLayout) getView().findViewById(R.id.content_travel_layout);
        // Left button reloads with isRefresh true, replacing the rows from whatever start the
        // request already holds.
        contentLayout.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                arequest(true,"");
            }
        });
        // Right button closes the host activity.
        contentLayout.setRightButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                getActivity().finish();
            }
        });
        // The list is created here and handed to contentLayout.init, rather than found in the
        // inflated view.
        listView = new PullToRefreshListView(getActivity());
        listView.setAdapter(adapter);
        contentLayout.init(listView,0);
        // The first load runs before the refresh listener is attached.
        arequest(true,"");
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                start = 0;
                bpmRequest.setStart(start);
                arequest(true,"");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                // start is advanced first, then compared with the adapter's row count. After a
                // full first page of 20 rows, 20 equals 20 and the request asks from 20. After a
                // short page of 13 rows they differ and no request is made.
                start += 20;
                if (start == adapter.getCount()) {
                    bpmRequest.setStart(start);
                    arequest(false,"");
                } else {
                    // Instead of requesting, ends the refresh after 500 ms and shows a fixed
                    // toast.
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
    }

    /**
     * Sets the fixed filters on every call and leaves start as the caller set it. name goes into
     * cxygxm, and every caller here passes an empty string. isRefresh is handed to adapter.addAll:
     * the first load and pull-down pass true, pull-up passes false.
     */
    public void arequest(Boolean isRefresh,String name) {
        bpmRequest.setApprovalStatu("1");
        bpmRequest.setStartDate(DateUtils.getYesterdayDate(365));
        bpmRequest.setEndDate(DateUtils.getStringDateShort());
        bpmRequest.setCxygxm(name);
        ProgressDialog pd = new ProgressDialog(getActivity(), true);
        pd.startNetWork(new RequestForJson("B2G").approvalListBPM(bpmRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String result) {
                // Skips all view work once the activity is gone or finishing, because the reply
                // can arrive after the user has left.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    listView.onRefreshComplete();
                    response = PraseUtils.parseJson(result, ApprovalListBPMResponse.class);
                    if (response.isSuccess()) {
                        adapter.addAll(response.getOds(), isRefresh);
                        // A successful reply with rows shows the list; an empty one shows the
                        // no-data message.
                        if (!response.getOds().isEmpty())
                            contentLayout.setSuccessViewShow();
                        else
                            contentLayout.setFailViewShow(getActivity().getResources().getString(R.string.flight_internodata));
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
                if (getActivity() != null && !getActivity().isFinishing())
                    contentLayout.setFailViewShow(getActivity().getResources().getString(R.string.flight_interneterror));
            }
        });
    }

}
