/*
 * Shows the member's subscription records in a list that can be pulled down to reload from the
 * start or pulled up to load more, each load sending a start/count request through
 * subscribeSearch. The last parsed reply is kept in response: paging sizes its request from that
 * reply's rows and folds new rows into it, and the travel option of the bottom dialog reads its
 * flag and rows. An empty first page shows a no-data view whose two buttons open
 * MemberCentMyOrderActivity for a blank travel ("0700") or flight ("0100") subscription. Failed
 * loads show an error view chosen by network state.
 */
package cn.fenritor.android.index.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.adapter.MembercentMyorderListAdapter;
import cn.fenritor.android.index.entity.MembercentMyorderListInfos;
import cn.fenritor.android.index.response.MembercentMyorderListResponse;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.membercent_myorderlist_layout)
public class MembercentMyorderListActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.membercent_myorderlist_topview)
    TopView topView;
    @ViewInject(R.id.membercent_myorderlist_listview)
    PullToRefreshListView listView;
    @ViewInject(R.id.membercent_myorderlist_errorlayout)
    ContentErrorLayout errorlayout;
    @ViewInject(R.id.membercent_myorderlist_list_layout)
    LinearLayout list_layout;
    @ViewInject(R.id.membercent_myorderlist_submitbtn)
    SubmitButton submitbtn;

    boolean isRefresh = false;
    MembercentMyorderListAdapter adapter;
    List<MembercentMyorderListInfos> lists;
    /**
     * Last reply kept across loads. A reload sets it to null until its reply is parsed, and
     * pull-up paging and the dialog's travel option both read it.
     */
    MembercentMyorderListResponse response;
    @Override
    public void initWidget() {
        initTopView();
        errorlayout.init(list_layout, 1);
        errorlayout.setErrorXianShow(false);
        // Buttons of the empty-data view: the first opens a blank travel subscription ("0700"),
        // the second a blank flight one ("0100"). Both pass isedit 0 and request code 100.
        errorlayout.setCommonLeftButtonLayout("订阅旅游","订阅低价机票",new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                Intent intent = new Intent(MembercentMyorderListActivity.this,
                        MemberCentMyOrderActivity.class);
                intent.putExtra("type", "0700");
                intent.putExtra("isedit", 0);
                startActivityForResult(intent, 100);
            }
        }, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                Intent intent = new Intent(MembercentMyorderListActivity.this,
                        MemberCentMyOrderActivity.class);
                intent.putExtra("type", "0100");
                intent.putExtra("isedit", 0);
                startActivityForResult(intent, 100);
            }
        });
        // Both directions start enabled. onSuccess narrows this to pull-from-start once every row
        // of the stored reply is on screen, and a reload sets BOTH again.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
               doRequest(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                doRequest(false);
            }
        });
        // The adapter starts on an empty list. Each successful reply later hands it the whole row
        // list of the stored reply.
        lists=new ArrayList<MembercentMyorderListInfos>();
        adapter=new MembercentMyorderListAdapter(MembercentMyorderListActivity.this,lists);
        listView.setAdapter(adapter);

        submitbtn.setOnClickListener(this);
    }
    @Override
    public void onResume() {
        super.onResume();

        // Runs on every return to this screen, including after the subscription editor closes, so
        // the list state is reset each time.
        refreshView(false);
    }
    /**
     * isFush true keeps the current mode and view. Every call in this class passes false, which
     * re-enables both pull directions and hides any error view.
     */
    public void refreshView(boolean isFush) {

        if (!isFush) {
            listView.setMode(PullToRefreshBase.Mode.BOTH);
            errorlayout.setSuccessViewShow();
        }
        // Only puts the list into its refreshing state. Loads go through doRequest from the pull
        // listeners set in initWidget.
        listView.setRefreshing();
    }
    /**
     * isClear true asks for the first 20 rows and drops the stored reply. false asks for the rows
     * after those the adapter already holds.
     */
    public void doRequest(final boolean isClear) {
        final BaseRequest baseRequest = new BaseRequest();
        if (isClear) {
            baseRequest.setStart(0);
            // Dropped so that a failed reload leaves no reply behind, and the dialog's travel
            // option then only closes.
            this.response=null;
            listView.setMode(PullToRefreshBase.Mode.BOTH);
            baseRequest.setCount(20);
        } else {
            // Example: the stored reply holds 45 rows and the adapter shows 20, so start is 20 and
            // sy is 25, which is above 20, giving count 20. With 30 rows, sy is 10 and count is
            // 10.
            baseRequest.setStart(adapter.getCount());
            int zts=this.response.getDyjh().size();
            int sy=zts-adapter.getCount();
            if(sy>20){
                baseRequest.setCount(20);
            }else{
                baseRequest.setCount(sy);
            }
        }
        // Hides any earlier error view before the request goes out.
        errorlayout.setSuccessViewShow();
        final String requestXml = baseRequest.toXML();
        new ProgressDialog(MembercentMyorderListActivity.this, false, true).startNetWork(new RequestForJson(
                VeApplication.getAppTravelType()).subscribeSearch(requestXml), new ProgressDialog.HpptRequestCallBackImpl() {

            @Override
            public String onSuccess(String o) {
                // Ends the refresh animation first, whatever the reply holds.
                listView.onRefreshComplete();

                // Replaces the stored reply on every success. A page load then folds its rows into
                // the earlier reply, and later paging counts against that list.
                MembercentMyorderListResponse previous = response;
                response=PraseUtils.parseJson(o, MembercentMyorderListResponse.class);
                if (response.isSuccess()) {

                    if (isClear) {
                        List<MembercentMyorderListInfos> myorderListInfoses=response.getDyjh();
                        // Only a reload with no rows swaps in the empty view with the two
                        // subscription buttons. An empty page on pull-up just shows a toast.
                        if (myorderListInfoses == null || myorderListInfoses.isEmpty()) {
                            errorlayout.setButtonsVisible(true);
                            errorlayout.setFailViewShowMesage(R.mipmap.no_data,"暂时没有相关内容");
                       }
                    } else {
                        List<MembercentMyorderListInfos> myorderListInfoses=response.getDyjh();
                        if (myorderListInfoses == null || myorderListInfoses.isEmpty()) {
                            ToastUtils.Toast_default("暂无更多数据！");
                        }
                        // The new page is appended to the rows of the earlier reply, which then
                        // stays the stored reply.
                        if (previous != null && previous.getDyjh() != null) {
                            List<MembercentMyorderListInfos> myorderListInfoses1 = previous.getDyjh();
                            if (myorderListInfoses != null) {
                                myorderListInfoses1.addAll(myorderListInfoses);
                            }
                            response = previous;
                        }
                    }
                    // Inside the success branch the adapter always gets the stored reply's full
                    // row list, not only the page just received.
                    adapter.update(response.getDyjh());

                    // When the adapter holds every row of the stored reply, pull-up is turned off
                    // and only pull-down reload remains. A null row list leaves the mode
                    // unchanged.
                    if (response.getDyjh() != null
                            && response.getDyjh().size() == adapter.getCount()) {
                        if (isRefresh) {

                        }
                        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }

                    }
                 else {
                    // A failed reply during paging keeps the rows on screen and shows nothing. On
                    // reload it replaces the list with an error view without buttons.
                    if (isClear) {
                        errorlayout.setButtonsVisible(false);
						errorlayout.setFailViewShowMesage(R.mipmap.system_wrong,
                                "访问中断，努力修复中~\n\r请稍后尝试访问");
                    }
                }
                return null;
            }


            @Override
            public void onFailure(HttpException t, String strMsg, ProgressDialog dialog) {
                listView.onRefreshComplete();
                // Paging failures only stop the refresh, while a reload failure replaces the list
                // with an error view.
                if (isClear) {
                    errorlayout.setButtonsVisible(false);
                    // With a network, the exception view shows the refresh_data text. Without one,
                    // the no-network view also gets a "去设置" button that calls
                    // CommonlyLogic.jumpActivity.
                    if (CommonlyLogic.isNetworkConnected(MembercentMyorderListActivity.this)) {
                        errorlayout.setFailViewShowMesage(R.mipmap.system_exception,
                                R.string.refresh_data, strMsg);
                    } else {
                        errorlayout.setFailViewShowMesage(R.mipmap.no_net, "", strMsg);
                        errorlayout.setOtherButtonOnclickListener("去设置", new ContentErrorLayoutInterface() {

                            @Override
                            public void doButtonOnclick() {
                                CommonlyLogic.jumpActivity(MembercentMyorderListActivity.this);
                            }
                        });
                    }
                }
            }

        });
    }
    private void initTopView() {
        topView.setTitle("订阅记录");
        topView.setGoBackbutton(new TopView.Dobutton() {

            @Override
            public void execute() {
                finish();
            }
        });
    }
    @Override
    public void onClick(View view) {
        if(view.getId()== R.id.membercent_myorderlist_submitbtn){
            // Bottom dialog offering a new flight subscription, the travel subscription, or
            // cancel. Each choice dismisses it.
            final CustomDialog dialog = new CustomDialog(MembercentMyorderListActivity.this);
            View v = View.inflate(MembercentMyorderListActivity.this,
                    R.layout.membercent_myorderlist_producttype_dialog, null);
            TextView plan_tv = (TextView) v.findViewById(R.id.membercent_myorderlist_plan_tv);
            TextView travel = (TextView) v.findViewById(R.id.membercent_myorderlist_travel_tv);
            TextView cancle_tv = (TextView) v.findViewById(R.id.membercent_myorderlist_cancle_tv);
            dialog.setContentView(v);
            dialog.setType(1);
            dialog.setCanceledOnTouchOutside(true);
            dialog.showDialogBottom();

            plan_tv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(MembercentMyorderListActivity.this,
                            MemberCentMyOrderActivity.class);
                    // The flight option always opens a blank form, whatever the stored reply
                    // holds.
                    intent.putExtra("type", "0100");
                    intent.putExtra("isedit", 0);
                    startActivityForResult(intent, 100);
                    dialog.dismiss();
                }
            });

            travel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    // A value of "1" in sfkdyly opens a blank travel subscription. Any other value
                    // edits an existing "0700" one. Without a loaded reply, or with a failed one,
                    // the tap only closes the dialog.
                    if (response == null || !response.isSuccess()) {
                        dialog.dismiss();
                        return;
                    }
                    if ("1".equals(response.getSfkdyly())) {
                        Intent intent = new Intent(MembercentMyorderListActivity.this,MemberCentMyOrderActivity.class);
                        intent.putExtra("type", "0700");
                        intent.putExtra("isedit", 0);
                        // This uses startActivity with no request code, unlike the empty-view
                        // buttons. The list still resets from onResume on return.
                        startActivity(intent);
                    } else {
                        // Edit the last existing travel subscription
                        MembercentMyorderListInfos orderinfos = null;
                        // Scans every row and keeps the last one whose cplx is "0700". If none
                        // matches, orderinfos stays null and is still put in the intent.
                        for (int i = 0;i < response.getDyjh().size();i++) {
                            if ("0700".equals(response.getDyjh().get(i).getCplx())) {
                                orderinfos = response.getDyjh().get(i);
                            }
                        }
                        Intent intent = new Intent(MembercentMyorderListActivity.this,MemberCentMyOrderActivity.class);
                        intent.putExtra("type",  "0700");
                        intent.putExtra("isedit", 1);
                        intent.putExtra("orderinfos",  orderinfos);
                        startActivity(intent);
                    }
                    dialog.dismiss();
                }
            });

            cancle_tv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        }
    }
}
