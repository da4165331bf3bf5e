/*
 * Shows a list of marketing activities fetched from the server in a RecyclerView, with a
 * ContentErrorLayout that swaps in an empty or error view. initWidget sets up the list and
 * adapter, then calls doRequest. The error layout's button calls doRequest again, and each call
 * first restores the list view before the response decides what to show.
 */
package cn.fenritor.android.index.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.adapter.MarketingListAdapter;
import cn.fenritor.android.index.response.MarketingListResponse;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 描述:营销活动列表
 */
@ContentView(R.layout.marketing_list_layout)
public class MarketingListActivity extends BaseActivity {
    @ViewInject(R.id.marketing_list_recycleview)
    RecyclerView recyclerView;
    MarketingListAdapter adapter;
    MarketingListResponse response;
    @ViewInject(R.id.marketing_list_contenterrorlayout)
    ContentErrorLayout contentErrorLayout;
    @ViewInject(R.id.marketing_list_topview)
    TopView topView;
    @Override
    public void initWidget() {
        topView.setTitle("活动中心");
        // The error layout wraps the recycler view, and its button below re-runs the same request
        // as a retry.
        contentErrorLayout.init(recyclerView,1);
        contentErrorLayout.setErrorXianShow(false);
        contentErrorLayout.setCommonButtonLayout(new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                doRequest();
            }
        });
        // The layout manager overrides canScrollVertically to return true unconditionally, so the
        // list always accepts vertical scrolling.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this){
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setFocusable(false);
        adapter = new MarketingListAdapter(this);
        recyclerView.setAdapter(adapter);
        doRequest();
    }

    private void doRequest(){
        BaseRequest baseRequest = new BaseRequest();
        // The list view is restored before each request, so a retry clears the previous error view
        // while loading.
        contentErrorLayout.setSuccessViewShow();
        ProgressDialog progressDialog = new ProgressDialog(this,true);
        progressDialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).activityList(baseRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String t) {
                // The parsed response is stored in a field, and the adapter receives its hdjjh
                // list only when the list is non-empty.
                response = PraseUtils.parseJson(t,MarketingListResponse.class);
                if(response.isSuccess()){
                    // A null or empty list counts as no data: the no-data image is shown with the
                    // serviceerror string. A response that is not successful shows its rtp text
                    // with the system-wrong image.
                    if(response.getHdjjh()==null||response.getHdjjh().isEmpty()){
                        contentErrorLayout.setFailViewShowMesage(R.mipmap.no_data,getResources().getString(R.string.serviceerror));
                    }else {
                        adapter.refreshAdapter(response.getHdjjh());
                    }
                }else {
                    contentErrorLayout.setFailViewShowMesage(R.mipmap.system_wrong,response.getRtp());
                }

                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
                // Transport failures are split by connectivity. When connected, the
                // system-exception image, the refresh_data text and the error message are shown;
                // when offline, the no-network image is shown with the message.
                if(CommonlyLogic.isNetworkConnected(MarketingListActivity.this)){
                    contentErrorLayout.setFailViewShowMesage(R.mipmap.system_exception,R.string.refresh_data,msg);
                }else {
                    contentErrorLayout.setFailViewShowMesage(R.mipmap.no_net,"",msg);
                }
            }
        });
    }
}
