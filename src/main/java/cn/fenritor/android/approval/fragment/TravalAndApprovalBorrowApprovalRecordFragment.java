/*
 * Shows approval records in a pull-to-refresh expandable list whose groups are all kept open.
 * onCreateView injects the list with xUtils and attaches an empty adapter. If the arguments hold a
 * request under "GetOrderApprovalRecordsRequest", onCreateView passes it to refreshView.
 * refreshView stores the request, sends it as XML behind a progress dialog, and then fills the
 * adapter, shows a no-data message or shows the reply's getErm text in the ContentErrorLayout
 * root. The pull-to-refresh indicator is stopped on both success and failure.
 */
package cn.fenritor.android.approval.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import cn.fenritor.android.approval.adapter.TravelAndApprovalBorrowApprovalRecordAdapter;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.request.B2GRequest.GetOrderApprovalRecordsRequest;
import cn.fenritor.android.commonly.response.B2GResponse.GetOrderApprovalRecordsResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshExpandableListView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 审批列表
 */
public class TravalAndApprovalBorrowApprovalRecordFragment extends BaseFragment {
    /**
     * Starts with null data and is filled only from refreshView.
     */
    TravelAndApprovalBorrowApprovalRecordAdapter adapter;
    @ViewInject(R.id.traval_and_approval_borrow_approval_record_fragment_listview)
    PullToRefreshExpandableListView listView;
    ContentErrorLayout view;
    GetOrderApprovalRecordsRequest request;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view=(ContentErrorLayout) inflater.inflate(R.layout.traval_and_approval_borrow_approval_record_fragment,container,false);
        // Injection has to come before the configuration below, because listView is set only by
        // this call.
        x.view().inject(this,view);
        adapter=new TravelAndApprovalBorrowApprovalRecordAdapter(getActivity(),null);
        // The adapter, indicator and divider go on the inner ExpandableListView returned by
        // getRefreshableView, not on the pull-to-refresh wrapper.
        listView.getRefreshableView().setAdapter(adapter);
        listView.getRefreshableView().setGroupIndicator(null);
        listView.getRefreshableView().setDivider(null);
        view.init(listView,1);
        if(getArguments()!=null){
            GetOrderApprovalRecordsRequest request=(GetOrderApprovalRecordsRequest) getArguments().getSerializable("GetOrderApprovalRecordsRequest");
            if(request!=null){
                refreshView(request);
            }
        }
        return view;
    }

    public void refreshView(GetOrderApprovalRecordsRequest request) {
        if(request!=null){
            // Only a non-null request replaces the stored one.
            this.request=request;
            new ProgressDialog(getActivity(),true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getOrderApprovalRecords(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
                @Override
                public String onSuccess(String result) {
                    // Runs before the reply is parsed, so the refresh indicator stops whatever the
                    // reply holds.
                    listView.onRefreshComplete();
                    GetOrderApprovalRecordsResponse response=PraseUtils.parseJson(result,GetOrderApprovalRecordsResponse.class);
                    if(response.isSuccess()){
                        // For a successful reply without records, the adapter is left untouched
                        // and the no-data message is shown instead.
                        if(response.getSpjljh()==null||response.getSpjljh().isEmpty()){
                            view.setFailViewShowMesage("暂无数据");
                        }else{
                            adapter.refreshView(response.formatDatas());
                        }
                        // Runs for every successful reply, empty ones included, so any groups
                        // added by adapter.refreshView are expanded.
                        lockExpendList();
                    }else{
                        view.setFailViewShowMesage(response.getErm());
                    }
                    return null;
                }

                @Override
                public void onFailure(HttpException error, String msg, ProgressDialog pd) {
                    // Only stops the refresh indicator. The list and the message area keep their
                    // previous state.
                    listView.onRefreshComplete();
                }
            });
        }
    }

    //锁住展开的列表
    private void lockExpendList(){
        // Expands each group of the inner list's adapter. The click listener then returns true,
        // which consumes group taps so none can be collapsed.
        int count= listView.getRefreshableView().getExpandableListAdapter().getGroupCount();
        for(int i=0;i<count;i++){
            listView.getRefreshableView().expandGroup(i);
        }
        listView.getRefreshableView().setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
    }
}
