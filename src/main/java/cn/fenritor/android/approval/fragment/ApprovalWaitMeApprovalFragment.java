/*
 * Shows one tab of an approval list in an expandable list, fetching pages of 50 from the server
 * into ApprovalMyApprovalListAdapter and keeping every group expanded. The tag is kept in the
 * fragment arguments and picks the spzt value sent; it also goes back to the host
 * ApprovalMyApprovalListActivity with the total count for its titles. All loading goes through
 * doRequest. The first onResume, pull-down, search, retry and onActivityResult reload from offset
 * 0, while pull-up appends the next page. refreshRequest must have built request before any of
 * these run, since doRequest writes into it.
 */
package cn.fenritor.android.approval.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.ApprovalMyApprovalListActivity;
import cn.fenritor.android.approval.adapter.ApprovalMyApprovalListAdapter;
import cn.fenritor.android.approval.entity.TravelAndApprovalWaitApprovalinfos;
import cn.fenritor.android.approval.request.TravelAndApprovalWaitApprovalRequest;
import cn.fenritor.android.approval.response.TravelAndApprovalMyApprovalListResponse;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ScreenUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshExpandableListView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 待审批
 */

public class ApprovalWaitMeApprovalFragment extends BaseFragment {
    /**
     * Selects the list variant: 0 sends spzt "1", 1 sends spzt "2", and any other value leaves
     * spzt as the request already had it. It is also passed to the adapter and to refreshtitles.
     */
    int tag;
    /**
     * Query sent by doRequest. It is built in refreshRequest or replaced from onActivityResult,
     * and doRequest overwrites its start, count and spzt on every call.
     */
    public TravelAndApprovalWaitApprovalRequest request;
    @ViewInject(R.id.approval_approvallist_search_tv)
    TextView search_tv;
    @ViewInject(R.id.approval_approvallist_search_edit)
    ClearEditText search_edit;
    @ViewInject(R.id.approval_approvallist_listview)
    PullToRefreshExpandableListView listView;
    /**
     * The no-argument constructor is the one the system uses when it recreates the fragment; tag
     * is then read back from the arguments that the other constructor set.
     */
    public ApprovalWaitMeApprovalFragment(){}
    /**
     * Saving tag under "TAG" lets onCreateView restore it after recreation; the field alone would
     * not survive.
     */
    public ApprovalWaitMeApprovalFragment(int tag){
        this.tag = tag;
        Bundle bundle = new Bundle();
        bundle.putInt("TAG", tag);
        setArguments(bundle);
    }
    @ViewInject(R.id.approval_approvallist_errorlayout)
    ContentErrorLayout contentErrorLayout;
    ApprovalMyApprovalListAdapter adapter;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.approval_waitmeapproval_fragment, container, false);
        x.view().inject(this,view);
        // Reads tag back from the arguments on every view creation, so the arguments must hold
        // "TAG" even when the field is already set.
        tag = getArguments().getInt("TAG");
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds the error layout to the pull-to-refresh list before any request can report into
        // it.
        contentErrorLayout.init(listView,1);
        contentErrorLayout.setErrorXianShow(false);
        contentErrorLayout.setCommonButtonLayout(new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                // Retry reloads from the current offset without appending.
                doRequest(start,false);
            }
        });
        list = new ArrayList<>();
        // The adapter is created once per view; doRequest then clears it or appends to it rather
        // than replacing it.
        adapter = new ApprovalMyApprovalListAdapter(getActivity(), tag);
        listView.getRefreshableView().setAdapter(adapter);
        listView.getRefreshableView().setDividerHeight(ScreenUtils.dip2px(getActivity(),10));
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ExpandableListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
                // Pull-down restarts from offset 0 and replaces the list.
                doRequest(0,false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
                // Paging advances by count (50) before the request, so the second page asks for
                // start 50. A failed page steps the offset back, so the next pull asks again.
                start = start+count;
                doRequest(start,true);
            }
        });
        // With the indicators removed and the group click listener below consuming taps, groups
        // stay open as doRequest expanded them.
        listView.getRefreshableView().setGroupIndicator(null);
        listView.getRefreshableView().setChildIndicator(null);
        listView.getRefreshableView().setOnGroupClickListener(onGroupClickListener);
        listView.getRefreshableView().setOnGroupExpandListener(ongroupexpandListener);
        search_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The trimmed search text becomes the request key and a fresh first page loads.
                // Request already exists by then, because the first onResume builds it.
                request.setKey(search_edit.getTextTrim());
                doRequest(0,false);
            }
        });
    }

    /**
     * Returning true marks the click as handled, so tapping a header never collapses or expands a
     * group.
     */
    ExpandableListView.OnGroupClickListener onGroupClickListener = new ExpandableListView.OnGroupClickListener() {
        @Override
        public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                return true;
        }
    };
    ExpandableListView.OnGroupExpandListener ongroupexpandListener = new ExpandableListView.OnGroupExpandListener() {
        @Override
        public void onGroupExpand(int i) {

        }
    };
    private List<TravelAndApprovalWaitApprovalinfos> list;
    /**
     * Offset of the current page. Pull-up adds count before asking, and a failed append subtracts
     * it again.
     */
    int start=0;
    /**
     * Page size sent with every request.
     */
    int count=50;
    /**
     * Makes only the first onResume trigger a load; later resumes keep the list as it is.
     */
    private boolean isfirst = true;
    @Override
    public void onResume() {
        super.onResume();
        if(isfirst){
            refreshRequest(tag,null);
            isfirst = false;
        }
    }

    /**
     * With a non-null req, the caller's tag and request both replace the current ones. With null,
     * a fresh request is built and tag is kept. Either way the list reloads from offset 0.
     */
    public void refreshRequest(int tag,TravelAndApprovalWaitApprovalRequest req){
        if(req!=null){
            this.tag = tag;
            request = req;
        }else{
            request = new TravelAndApprovalWaitApprovalRequest();
        }
        doRequest(0,false);
    }
    /**
     * Every load passes through here. start is both stored and sent, so later pull-ups continue
     * from it.
     */
    public void doRequest(int start, final boolean isAdd){
        this.start = start;
        request.setStart(start);
        request.setCount(count);
        // Tag 0 maps to spzt "1" and tag 1 to "2". Any other tag sends whatever spzt the request
        // already holds.
        if(tag==0){
            request.setSpzt("1");
        }else if(tag==1){
            request.setSpzt("2");
        }
        // A replacing load empties the adapter and zeroes the host title count before the request,
        // so the old rows and count are gone while it runs.
        if(!isAdd){
            adapter.cleanData();
            ((ApprovalMyApprovalListActivity)getActivity()).refreshtitles(tag,0);
        }
        // Any error page from the previous load is hidden before the new request starts.
        contentErrorLayout.setSuccessViewShow();
        ProgressDialog pd = new ProgressDialog(getActivity(),true,true);
        pd.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getApprovalList(request.toXML()),
                new ProgressDialog.HpptRequestCallBackImpl() {
                    @Override
                    public String onSuccess(String result) {
                        listView.onRefreshComplete();
                        TravelAndApprovalMyApprovalListResponse response = PraseUtils.parseJson(result,TravelAndApprovalMyApprovalListResponse.class);
                        if(response.isSuccess()){
                            if(response.getDdfzjh()!=null&&!response.getDdfzjh().isEmpty()){
                                // A reply under 20 groups turns off pull-up, so no further page
                                // can be requested; 20 or more keeps both directions. With 50
                                // requested, a reply of 35 still allows pull-up.
                                if(response.getDdfzjh().size()<20){
                                    listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                                }else{
                                    listView.setMode(PullToRefreshBase.Mode.BOTH);
                                }
                                adapter.update(response.getDdfzjh(),isAdd);
                                // This local count shadows the page size only inside this block.
                                // It covers all groups the adapter holds, not just the new page,
                                // so every group ends up expanded.
                                int count = adapter.getGroupCount();
                                for(int i= 0;i<count;i++){
                                    listView.getRefreshableView().expandGroup(i);
                                }
                            }else if(isAdd){
                                ToastUtils.Toast_default("暂无更多数据");
                            }else{
                                contentErrorLayout.setFailViewShowMesage(R.mipmap.no_data,getResources().getString(R.string.noinfoerror));
                            }
                            // Totalcount is parsed for the host titles. A missing or non-numeric
                            // value is swallowed, and the title keeps its earlier count.
                            try {
                                ((ApprovalMyApprovalListActivity) getActivity()).refreshtitles(tag, Integer.parseInt(response.getTotalcount()));
                            }catch (Exception e){

                            }
                        }else{
                            if(isAdd){
                                // Here start is doRequest's parameter and count is the field (50),
                                // since the block's local count is out of scope. A failed request
                                // for 100 resets the offset to 50.
                                ApprovalWaitMeApprovalFragment.this.start = start - count;
                                ToastUtils.Toast_default(response.getRtp());
                            }else{
                                contentErrorLayout.setFailViewShowMesage(R.mipmap.system_wrong,getResources().getString(R.string.noinfoerror),response.getRtp());
                            }
                            try {
                                ((ApprovalMyApprovalListActivity) getActivity()).refreshtitles(tag, Integer.parseInt(response.getTotalcount()));
                            }catch (Exception e){

                            }

                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog pd) {
                        listView.onRefreshComplete();
                    // Network state picks the error page: with no connection the no-net image is
                    // shown, otherwise the system-exception page with a refresh label.
                    if(!isAdd){
                        if (!CommonlyLogic.isNetworkConnected(getActivity())){
                            contentErrorLayout.setFailViewShowMesage(R.mipmap.no_net,"",msg);
                        }else {
                            contentErrorLayout.setFailViewShowMesage(R.mipmap.system_exception,R.string.refresh_data,msg);
                        }
                    }else{
                        ApprovalWaitMeApprovalFragment.this.start = start - count;
                        ToastUtils.Toast_default(msg);
                    }

                        ((ApprovalMyApprovalListActivity)getActivity()).refreshtitles(tag,0);

                    }
                });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request field takes the extra's value. A reload from offset 0 follows only when that
        // value is non-null.
        if(data!=null){
            request = (TravelAndApprovalWaitApprovalRequest) data.getSerializableExtra("TravelAndApprovalWaitApprovalRequest");
            if (request!=null){
                doRequest(0,false);
            }
        }
    }

    /**
     * Returns the query currently in use; it stays null until the first onResume or
     * onActivityResult assigns it.
     */
    public TravelAndApprovalWaitApprovalRequest getRequest() {
        return request;
    }
}
