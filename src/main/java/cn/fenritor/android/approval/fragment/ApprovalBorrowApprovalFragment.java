/*
 * Shows the approval records of one order in an expandable list whose groups are opened and locked
 * open. onCreateView inflates the layout and attaches the adapter. If the arguments hold a
 * GetOrderApprovalRecordsRequest under the key "GetOrderApprovalRecordsRequest", it passes that
 * request to refreshView. refreshView sends the request's XML through a ProgressDialog network
 * call; when records come back, the adapter gets the grouped rows and every real group is
 * expanded. A failed call, an unsuccessful response or an empty record list hides the whole root
 * view instead. The host can also call refreshView, setVisibleOrGone and getViewHeight directly.
 */
package cn.fenritor.android.approval.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import cn.fenritor.android.approval.adapter.ApprovalBorrowApprovalAdapter;
import cn.fenritor.android.commonly.entity.b2gentity.OrderApprovalInfo;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.request.B2GRequest.GetOrderApprovalRecordsRequest;
import cn.fenritor.android.commonly.response.B2GResponse.GetOrderApprovalRecordsResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.visa.customview.ExpandableListViewForScrollView;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.xutils.ex.HttpException;

/**
 * Description:差旅申请流程
 */
public class ApprovalBorrowApprovalFragment extends BaseFragment {
    ExpandableListViewForScrollView listView;
    GetOrderApprovalRecordsRequest request;
    ApprovalBorrowApprovalAdapter adapter;
    View rootView;
    LinearLayout alllayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.approval_borrowapproval_fragment, container, false);
        listView = (ExpandableListViewForScrollView) rootView.findViewById(R.id.approval_borrowapproval_fragment_listview);
        // alllayout is the inner container that setVisibleOrGone toggles; it is separate from
        // rootView, which the network callbacks hide or show.
        alllayout = (LinearLayout) rootView.findViewById(R.id.approval_borrowapproval_fragment_layout);
        adapter = new ApprovalBorrowApprovalAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setGroupIndicator(null);//设置展开的图片为空
        // With no group indicator and no divider, the adapter's own row layouts draw the whole
        // list.
        listView.setDivider(null);
        // A fragment created without a bundle loads nothing here and stays empty until the host
        // calls refreshView itself.
        if (getArguments() != null) {
            GetOrderApprovalRecordsRequest insuranceRequest = (GetOrderApprovalRecordsRequest) getArguments().getSerializable("GetOrderApprovalRecordsRequest");
            if (insuranceRequest != null) {
                refreshView(insuranceRequest);
            }
        }
        return rootView;
    }

    /**
     * Expands groups 0 to count-1, then installs a group click listener that returns true. That
     * consumes each group click, so the default expand and collapse toggle never runs and the
     * groups stay open. For example, with count 3, groups 0, 1 and 2 are opened and a fourth group
     * added after them stays collapsed.
     */
    private void lockExpendList(int count) {
        for (int i = 0; i < count; i++)
            listView.expandGroup(i);
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
    }

    /**
     * A null request is ignored. Otherwise the request is kept in the field and sent. The reply
     * arrives later in the callback, which uses rootView and the adapter, so this must run only
     * after onCreateView has set them.
     */
    public void refreshView(GetOrderApprovalRecordsRequest request) {
        if (request != null) {
            this.request = request;
            new ProgressDialog(getActivity(), true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getOrderApprovalRecords(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
                @Override
                public String onSuccess(String result) {
                    // The raw JSON reply is mapped onto GetOrderApprovalRecordsResponse before any
                    // check is made.
                    GetOrderApprovalRecordsResponse response = PraseUtils.parseJson(result, GetOrderApprovalRecordsResponse.class);
                    if (response.isSuccess()) {
                        // The root view stays visible only when the response reports success and
                        // its spjljh record list is non-empty; every other outcome falls through
                        // to one of the hide branches.
                        if (response.getSpjljh() != null && !response.getSpjljh().isEmpty()) {
                            SetViewUtils.setVisible(rootView, true);
                            ArrayList<ArrayList<OrderApprovalInfo>> datas = response.getShowList();
                            // Only the real groups are expanded, so the extra empty group
                            // appended below is not expanded by this call.
                            int count = datas.size();
                            datas.add(new ArrayList<OrderApprovalInfo>());
                            // The grouped rows and the formatDatas result are handed to the
                            // adapter together. This must happen before lockExpendList, because
                            // expandGroup needs the groups to already exist in the adapter.
                            adapter.refreshView(datas, response.formatDatas());
                            lockExpendList(count);
                        } else {
                            SetViewUtils.setVisible(rootView, false);
                        }
                    } else {
                        SetViewUtils.setVisible(rootView, false);
                    }
                    return null;
                }

                @Override
                public void onFailure(HttpException e, String result, ProgressDialog progressDialog) {
                    // A network failure hides the view in the same way as an empty or unsuccessful
                    // reply.
                    SetViewUtils.setVisible(rootView, false);
                }
            });
        }
    }

    public void setVisibleOrGone(boolean isShow) {
        if (isShow) {
            SetViewUtils.setVisible(alllayout, true);
        } else {
            SetViewUtils.setVisible(alllayout, false);
        }
    }

    /**
     * View.getHeight returns 0 until the root view has been laid out, so callers get a real height
     * only after the layout pass.
     */
    public int getViewHeight() {
        int height = rootView.getHeight();
        return height;
    }

}
