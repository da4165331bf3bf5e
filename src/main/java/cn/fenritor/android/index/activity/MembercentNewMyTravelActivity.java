/*
 * Shows the member's trips grouped by date, loaded through getTourInfo and filtered to four trip
 * types before display. Pull-down sends the request built from the shared request object. Pull-up
 * only advances that object's start offset by 20, or ends the refresh with a toast once the offset
 * reaches total. The success handler sets total and sjts, updates the adapter and the title count,
 * and adds one blank trailing entry when every group is shown. An empty result shows a prompt that
 * opens the flight search screen.
 */
package cn.fenritor.android.index.activity;

import android.content.Intent;
import android.os.Handler;
import android.widget.ListView;
import android.widget.Toast;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.flight.activity.FlightTicketSearchActivity;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.adapter.MembercentNewMyTravelAdapter;
import cn.fenritor.android.index.entity.MembercentMyTravelDateinfos;
import cn.fenritor.android.index.entity.MembercentMyTravelTravelinfos;
import cn.fenritor.android.index.request.MembercentMyTravelRequest;
import cn.fenritor.android.index.response.MembercentMyTravelResponse;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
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

@ContentView(R.layout.membercent_new_mytravel_layout)
public class MembercentNewMyTravelActivity extends BaseActivity {
    @ViewInject(R.id.membercent_new_mytravel_topview)
    TopView topView;
    @ViewInject(R.id.membercent_new_mytravel_errorlayout)
    ContentErrorLayout errorLayout;
    @ViewInject(R.id.membercent_new_mytravel_listview)
    PullToRefreshListView listView;

    MembercentMyTravelRequest request;
    MembercentNewMyTravelAdapter myTravelAdapter;

    List<MembercentMyTravelDateinfos> list;

    /**
     * Offset advanced by 20 on each pull-up and not reset anywhere in this class.
     */
    private int start;
    /**
     * Number of date groups kept by the last filterData call, not the number of trips.
     */
    private int total;
    /**
     * Guards the blank trailing entry so it is added at most once per doRequest.
     */
    boolean hasAdd;
    /**
     * Trip count summed by filterData and shown under the title.
     */
    int sjts;
    @Override
    public void initWidget() {
        topView.setTitle("我的行程");
        request = new MembercentMyTravelRequest();
        list = new ArrayList<MembercentMyTravelDateinfos>();
        myTravelAdapter=new MembercentNewMyTravelAdapter(MembercentNewMyTravelActivity.this, list);
        // The adapter goes on the inner ListView that the pull-to-refresh view wraps.
        listView.getRefreshableView().setAdapter(myTravelAdapter);
        // The error layout swaps with listView. Its retry button re-enables both pull directions
        // and shows the list again.
        errorLayout.init(listView, 1);
        errorLayout.setLeftButtonOnclickListener(
                null,
                null,
                new ContentErrorLayoutInterface() {

                    @Override
                    public void doButtonOnclick() {
                        refreshView(false);
                    }
                });
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                doRequest();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                // Example: with start 0 and total 5, start becomes 20, which is not below 5, so
                // the toast branch runs.
                start += 20;

                if (start < total) {
                    // Only updates the request object. The new offset is sent the next time
                    // doRequest serializes it.
                    request.setStart(start);
                } else {
                    // Ends the refresh and tells the user that all data has been loaded.
                    new Handler().postAtTime(new Runnable() {

                        @Override
                        public void run() {
                            listView.onRefreshComplete();
                            Toast.makeText(MembercentNewMyTravelActivity.this,
                                    R.string.Data_has_been_loaded_to_complete, Toast.LENGTH_LONG)
                                    .show();
                        }
                    }, 1500);

                }

            }
        });
    }
    private void refrshTitleCount(int count){
        topView.setTitleBelowText("共"+count+"条");
    }
    @Override
    protected void onResume() {
        super.onResume();
        refreshView(false);
    }
    public void refreshView(boolean isFush) {

        if (!isFush) {
            listView.setMode(PullToRefreshBase.Mode.BOTH);
            errorLayout.setSuccessViewShow();
        }
        listView.setRefreshing();
    }

    private void doRequest(){
        // Reset so each response may add its own trailing entry.
        hasAdd = false;
        String requestXml = request.toXML();
        new ProgressDialog(this, false, true).startNetWork(
                new RequestForJson(VeApplication.getAppTravelType()).getTourInfo(requestXml),
                new ProgressDialog.HpptRequestCallBackImpl() {

                    @Override
                    public String onSuccess(String o) {
                        // Stops before touching views once the activity is finishing.
                        if(MembercentNewMyTravelActivity.this==null||MembercentNewMyTravelActivity.this.isFinishing())
                            return null;
                         MembercentMyTravelResponse response= PraseUtils.parseJson(o, MembercentMyTravelResponse.class);
                        listView.onRefreshComplete();
                        if(response.isSuccess()) {
                            List<MembercentMyTravelDateinfos> filterDatas = filterData(response.getRqjh());
                            if (filterDatas != null && !filterDatas.isEmpty()) {
                                errorLayout.setSuccessViewShow();
                                listView.onRefreshComplete();
                                // total counts kept date groups. A day with three trips still
                                // counts as one.
                                total = filterDatas.size();
                                // sjts was just set by filterData, so the title shows trips, not
                                // groups.
                                refrshTitleCount(sjts);
                                myTravelAdapter.upDate(filterDatas);
                                // Example: three kept days give total 3. Once the adapter shows 3,
                                // pull-up is turned off and a fourth, empty entry is appended and
                                // passed to the adapter again.
                                if (myTravelAdapter.getCount() == total) {
                                    listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                                    if (!hasAdd) {
                                       hasAdd = true;
                                       filterDatas.add(new MembercentMyTravelDateinfos());
                                       myTravelAdapter.upDate(filterDatas);
                                    }
                                }
                            } else {
                                refrshTitleCount(0);
                                errorLayout.setFailViewShowMesage(R.mipmap.pic_travel_error, "您还没有计划的行程！");
                                errorLayout.setErrorXianShow(false);
                                // The empty-state button opens FlightTicketSearchActivity to start
                                // planning a trip.
                                errorLayout.setLeftButtonOnclickListener("开启您的行程", R.drawable.travel_defalutbg, false, null,
                                        new ContentErrorLayoutInterface() {
                                            @Override
                                            public void doButtonOnclick() {
                                                startActivity(new Intent(MembercentNewMyTravelActivity.this
                                                , FlightTicketSearchActivity.class));
                                            }
                                        });
                            }
                        }else {
                            // The server's rtp text is shown when present, otherwise a default
                            // failure message.
                            errorLayout.setFailViewShowMesage(R.mipmap.system_wrong,
                                    response.getRtp()==null?"获取行程失败！":response.getRtp());
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException t, String strMsg, ProgressDialog dialog) {
                        listView.onRefreshComplete();
                        // With a network, the exception view shows refresh_data. Without one, a
                        // "去设置" button calls CommonlyLogic.jumpActivity.
                        if (CommonlyLogic.isNetworkConnected(MembercentNewMyTravelActivity.this)) {
                            errorLayout.setFailViewShowMesage(R.mipmap.system_exception,
                                    R.string.refresh_data, strMsg);
                        } else {
                            errorLayout.setFailViewShowMesage(R.mipmap.no_net, strMsg);
                            errorLayout.setOtherButtonOnclickListener("去设置", new ContentErrorLayoutInterface() {

                                @Override
                                public void doButtonOnclick() {
                                    CommonlyLogic.jumpActivity(MembercentNewMyTravelActivity.this);
                                }
                            });
                        }

                    }


                });

    }

    // Keeps only trips of types 0100, 0200, 0300 and 0600, drops days left empty, and counts the kept trips into sjts
    private List<MembercentMyTravelDateinfos> filterData(List<MembercentMyTravelDateinfos> rqjh) {
        // Reset first so repeated loads do not add onto the previous count.
        sjts = 0;
        List<MembercentMyTravelDateinfos> filterData = new ArrayList<>();
        if (rqjh != null && !rqjh.isEmpty()) {
            for (int i = 0;i < rqjh.size();i++) {
                List<MembercentMyTravelTravelinfos> dateInfos = rqjh.get(i).getXcjh();
                List<MembercentMyTravelTravelinfos> travelTravelinfoses = new ArrayList<>();
                // Days with a null or empty xcjh keep no trips and are dropped below.
                if (dateInfos != null && ! dateInfos.isEmpty()) {
                    for (int j = 0;j < dateInfos.size();j++) {
                        MembercentMyTravelTravelinfos rqdx = dateInfos.get(j);
                        // Example: a day with trips of types 0100 and 0500 keeps only the 0100
                        // one, and a day holding only 0700 is dropped.
                        if ( dateInfos.get(j).getXclx().equals("0100") ||
                             dateInfos.get(j).getXclx().equals("0200") ||
                             dateInfos.get(j).getXclx().equals("0300") ||
                             dateInfos.get(j).getXclx().equals("0600") ) {
                           travelTravelinfoses.add(rqdx);
                        }
                    }    
                }
                // A new day object gets only xccs, xcrq and the filtered trips, so the original
                // days are left unchanged.
                MembercentMyTravelDateinfos membercentMyTravelDateinfos = new MembercentMyTravelDateinfos();
                if (!travelTravelinfoses.isEmpty()) {
                    membercentMyTravelDateinfos.setXccs(rqjh.get(i).getXccs());
                    membercentMyTravelDateinfos.setXcrq(rqjh.get(i).getXcrq());
                    membercentMyTravelDateinfos.setXcjh(travelTravelinfoses);
                    filterData.add(membercentMyTravelDateinfos);
                }
            }
        } 
        // Example: kept days with 1 and 2 trips give sjts 3.
        if (!filterData.isEmpty()) {
            for (int i = 0;i < filterData.size();i++) {
                sjts += filterData.get(i).getXcjh().size();
            }
        }
        return filterData;
    }
}
