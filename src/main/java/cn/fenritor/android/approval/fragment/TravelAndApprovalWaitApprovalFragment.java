/*
 * Shows a paged list of approval items for one status, chosen by tag, using a pull-to-refresh list
 * and an error or empty-state layout. doRequest is the only path to the server. It writes the
 * offset, page size and status into the shared request, sends it through a progress dialog, and
 * then either reloads or extends the adapter and switches the list's pull mode. Reloads come from
 * pull-down, pull-up, the error layout's retry button, onResume when tag is 1, refreshRequest from
 * the host, and onActivityResult. For tag 1 the item count is reported to the host activity.
 */
package cn.fenritor.android.approval.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.fenritor.android.approval.activity.TravelAndApprovalWaitApprovalActivity;
import cn.fenritor.android.approval.adapter.TravelAndApprovalWaitApprovalAdapter;
import cn.fenritor.android.approval.entity.TravelAndApprovalWaitApprovalinfos;
import cn.fenritor.android.approval.request.TravelAndApprovalWaitApprovalRequest;
import cn.fenritor.android.approval.response.TravelAndApprovalWaitApprovalResponse;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ScreenUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TravelAndApprovalWaitApprovalFragment extends BaseFragment{
    @ViewInject(R.id.waitapproval_listview)
    PullToRefreshListView listView;
    private List<TravelAndApprovalWaitApprovalinfos> list;
    TravelAndApprovalWaitApprovalAdapter adapter;
    @ViewInject(R.id.waitapproval_contentErrorLayout)
    ContentErrorLayout contentErrorLayout;
    TravelAndApprovalWaitApprovalRequest request;
    /**
     * start is the offset of the most recent page request and count is the page size. Each pull-up
     * adds 20, so successive pages start at 0, 20, 40.
     */
    int start=0;
    int count=20;
    /**
     * tag selects the status sent to the server and whether the host activity is notified. It is
     * set only through the int constructor or refreshRequest, so with the no-arg constructor it
     * stays 0.
     */
    int tag;
    public TravelAndApprovalWaitApprovalFragment(){

    }
    public TravelAndApprovalWaitApprovalFragment(int tag){
        this.tag=tag;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.travelandapproval_waitapproval_fragment, container, false);
        // A default request exists from view creation, so the first doRequest has an object to
        // fill.
        request=new TravelAndApprovalWaitApprovalRequest();
        x.view().inject(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        contentErrorLayout.init(listView, 1);
        contentErrorLayout.setErrorXianShow(false);
        contentErrorLayout.setCommonButtonLayout(new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                // The retry button resends at the current start offset with isAdd false, so its
                // result is handled as a full reload rather than an appended page.
                doRequest(start,false);
            }
        });
        list=new ArrayList<>();
        adapter=new TravelAndApprovalWaitApprovalAdapter(getActivity(),list,tag);
        listView.setAdapter(adapter);
        // Converts 10 dp to pixels for the gap between list items.
        listView.getRefreshableView().setDividerHeight(ScreenUtils.dip2px(getActivity(),10.0F));
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down reloads from offset 0 and resets start, so the next pull-up
                // continues from the first page.
                start=0;
                doRequest(start,false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up moves the offset forward one page and marks the request as an append.
                start+=count;
                doRequest(start,true);
            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();
        // Only tag 1 reloads on every resume. Passing null makes refreshRequest keep tag and
        // install a fresh request, which drops any filters set earlier.
        if(1==tag){
            refreshRequest(1,null);
        }
    }

    /**
     * With a request, adopts both the given page tag and that request. With null, only the request
     * is replaced and tag stays as it was. Either way the list reloads from offset 0.
     */
    public void refreshRequest(int currentpager, TravelAndApprovalWaitApprovalRequest request){
        if(request!=null){
            tag=currentpager;
            this.request=request;
        }else{
            this.request=new TravelAndApprovalWaitApprovalRequest();
        }
        doRequest(0,false);
    }
    private void doRequest(int start,boolean isAdd) {
        request.setStart(start);
        request.setCount(count);
        // Tags 1 to 4 map directly to spzt values. Any other tag leaves spzt as it already is on
        // the request.
        if(tag==1){
            request.setSpzt("1");
        }else if(tag==2){
            request.setSpzt("2");
        }else if(tag==3){
            request.setSpzt("3");
        }else if(tag==4){
            request.setSpzt("4");
        }
        // Switches back to the list view before sending, so an earlier error or empty screen is
        // cleared while loading.
        contentErrorLayout.setSuccessViewShow();
        new ProgressDialog(getActivity(),true,true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getApprovalList(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String result) {
                // Stops the pull indicator first, so it ends in every branch below.
                listView.onRefreshComplete();
                TravelAndApprovalWaitApprovalResponse response = PraseUtils.parseJson(result, TravelAndApprovalWaitApprovalResponse.class);
                if(response.isSuccess()){
                    // An empty page means "no more" after a pull-up, but means "no data" after a
                    // reload.
                    if(response.getDdjh()==null||response.getDdjh().isEmpty()){
                        if(isAdd){
                            ToastUtils.Toast_default("暂无更多数据");
                        }else{
                            contentErrorLayout.setFailViewShowMesage(R.mipmap.no_data, getResources().getString(R.string.noinfoerror));
                        }
                    }else{
                        // A short page means the server has nothing more. With count 20, a page of
                        // 7 items switches the list to PULL_FROM_START, disabling pull-up, while a
                        // full 20 keeps BOTH directions enabled.
                        if(response.getDdjh().size()<count){
                            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                            ToastUtils.Toast_default("数据加载完毕");
                        }else{
                            listView.setMode(PullToRefreshBase.Mode.BOTH);
                        }
                        adapter.update(response.getDdjh(),isAdd);
                    }
                    // For tag 1 the host must be a TravelAndApprovalWaitApprovalActivity, because
                    // of the cast; it receives the adapter's total count after the update.
                    if(1==tag){
                        ((TravelAndApprovalWaitApprovalActivity)getActivity()).waitApprovalList( adapter.getCount());
                    }
                }else{
                    // A server-side error shows only a toast for an append, keeping the existing
                    // list, but shows the error layout with the server message for a reload.
                    if(isAdd){
                        ToastUtils.Toast_default(response.getRtp());
                    }else{
                        contentErrorLayout.setFailViewShowMesage( R.mipmap.system_wrong, getResources().getString(R.string.serviceerror),response.getRtp());
                    }
                }
                return null;
            }
            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                listView.onRefreshComplete();
                // The error icon depends on whether a network connection exists. Appends only show
                // the message, so rows already loaded stay visible.
                if(!isAdd){
                    if(CommonlyLogic.isNetworkConnected(getActivity())){
                        contentErrorLayout.setFailViewShowMesage(R.mipmap.system_exception, R.string.refresh_data, msg);
                    }else{
                        contentErrorLayout.setFailViewShowMesage( R.mipmap.no_net, "", msg);
                    }
                }else{
                    ToastUtils.Toast_default(msg);
                }
                // After a failure the host is told the count is 0, whatever the adapter still
                // holds.
                if(1==tag){
                    ((TravelAndApprovalWaitApprovalActivity)getActivity()).waitApprovalList(0);
                }
            }
        });

    }
    /**
     * Replaces the request with the one returned in the result Intent and reloads from offset 0,
     * but only when the extra holds a request.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(data!=null){
            request=(TravelAndApprovalWaitApprovalRequest) data.getSerializableExtra("TravelAndApprovalWaitApprovalRequest");
            if(request!=null){
                doRequest(0,false);
            }
        }
    }

    /**
     * Exposes the current request, including any status and offset written by the last doRequest.
     */
    public TravelAndApprovalWaitApprovalRequest getRequest() {
        return request;
    }
}
