/*
 * Shows a paged, pull-to-refresh expandable list of coupons loaded from the server in pages of 20.
 * initWidget builds one shared request with fixed filter values, then attaches the adapter, the
 * refresh listener and the filter fragment. onResume, refreshRequest and pull-down reload from
 * offset 0, while pull-up moves the offset forward by 20 and appends. Every load goes through
 * doRequest, which writes the paging values and kjlx "1" onto the shared request, and its callback
 * updates total, the adapter or the error layout. The fields start, total and request are shared
 * by the listener, doRequest and that callback.
 */
package cn.fenritor.android.index.activity;

import android.os.Handler;
import android.widget.ExpandableListView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.adapter.MemberCentCouponsAdapter;
import cn.fenritor.android.index.entity.MemberCentTicketListinfo;
import cn.fenritor.android.index.fragment.MemberCentTicketFilterFragment;
import cn.fenritor.android.index.request.MemberCentDiscountListRequest;
import cn.fenritor.android.index.response.MemberCentTicketListResponse;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshExpandableListView;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 优惠券列表
 */
@ContentView(R.layout.membercent_coupons_layout)
public class MemberCentCouponsActivity extends BaseActivity{
    @ViewInject(R.id.membercent_coupons_contenterrorlayout)
     ContentErrorLayout contentErrorLayout;//页面切换布局
    @ViewInject(R.id.membercent_coupons_topview)
     TopView topView;//头部view
    @ViewInject(R.id.membercent_coupons_listview)
     PullToRefreshExpandableListView listView;//列表
     MemberCentCouponsAdapter adapter;
     /**
      * Row count reported by the server. It is set only when totalCount parses, so it stays 0
      * until then and keeps its old value after a blank or non-numeric count.
      */
     int total;//总条数
     /**
      * Offset of the page last requested. doRequest overwrites it, and pull-up adds 20 to it
      * before comparing with total.
      */
     int start=0;//使用查询条数
     /**
      * Replaced through refreshRequest, and each doRequest changes this same object.
      */
     public MemberCentDiscountListRequest request;//列表请求
     MemberCentTicketFilterFragment filterFragment=new MemberCentTicketFilterFragment();//筛选
     @Override
    public void initWidget() {
        // Default filter values. pxfs and zt are sent unchanged until refreshRequest swaps in
        // another request.
        request=new MemberCentDiscountListRequest();
        request.setPxfs("1");
        request.setZt("2");
        // The error layout wraps the list so it can switch between the list and an empty or
        // failure view.
        contentErrorLayout.init(listView,1);
        contentErrorLayout.setErrorXianShow(false);
        adapter=new MemberCentCouponsAdapter(this,new ArrayList<MemberCentTicketListinfo>(),listView);
        listView.getRefreshableView().setAdapter(adapter);
        // Passing null removes the default expand arrow on group rows.
        listView.getRefreshableView().setGroupIndicator(null);
        // BOTH turns on pull-down (reload) and pull-up (next page).
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ExpandableListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
                // Pull-down restarts from the first page and replaces the data instead of
                // appending.
                start=0;
                doRequest(start,false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
                // Example with total 45: the offset goes from 0 to 20 and then to 40, both below
                // 45, so those pages load and append. The next pull makes it 60, which fails the
                // test and shows the end toast instead of sending a request.
                start=start+20;
                if(start<total){
                    doRequest(start,true);
                }else{
                    ToastUtils.Toast_default("数据已经加载完毕！");
                    // No request runs in this branch, so the refresh indicator has to be closed
                    // here. It is closed one second later on the main thread.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            listView.onRefreshComplete();
                        }
                    },1000);
                }
            }
        });
        // The filter fragment fills its container in this screen's layout.
        getSupportFragmentManager().beginTransaction().replace(R.id.membercent_coupons_filter_layout,filterFragment).commit();
    }

    /**
     * 更新请求
     */
    public void refreshRequest(MemberCentDiscountListRequest request){
        // The new object replaces the old one, so later pull-down and pull-up pages reuse its
        // filter. doRequest still overrides count, start and kjlx.
        this.request=request;
        doRequest(0,false);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen reloads the first page and replaces the list.
        doRequest(0,false);
    }
    /**
     * 网络请求
     * @param start
     * @param isAdd 是否添加在listview后面，或者刷新之前移除之前的数据
     */
    public void doRequest(final int start, final boolean isAdd){
        // These are set on every call, so any paging or kjlx value in a request from
        // refreshRequest is overwritten. The count of 20 matches the step in onPullUpToRefresh.
        request.setCount(20);
        request.setStart(start);
        this.start=start;
        request.setKjlx("1");
        // Shows the list before the call so an earlier empty or error view does not stay up while
        // loading.
        contentErrorLayout.setSuccessViewShow();
        // apptraveltype is inherited from BaseActivity, and the request body is the request as
        // serialized by toXML.
        new ProgressDialog(this,true,true).startNetWork(new RequestForJson(apptraveltype).queryMemberCoupons(request.toXML()),new ProgressDialog.HpptRequestCallBackImpl(){
            @Override
            public String onSuccess(String t) {
                // Both callbacks close the refresh indicator first, so it closes whether the call
                // succeeds or fails.
                listView.onRefreshComplete();
                MemberCentTicketListResponse response= PraseUtils.parseJson(t,MemberCentTicketListResponse.class);
                if(response.isSuccess()){
                    if(StringUtils.isNotBlank(response.getTotalCount())){
                        // A non-numeric count is only logged, and total keeps its previous value.
                        try {
                            total=Integer.parseInt(response.getTotalCount());//总条数
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // A null or empty list switches to the no-data view without touching the
                    // adapter, even on a pull-up page.
                    if(response.getYhjjh()==null||response.getYhjjh().isEmpty()){
                        contentErrorLayout.setFailViewShowMesage(R.mipmap.no_data,"暂无数据");
                    }else{
                        contentErrorLayout.setSuccessViewShow();
                        // When isAdd is true the page is appended; when false it replaces the
                        // list.
                        adapter.update(response.getYhjjh(),isAdd);
                    }
                }else{
                    // A failure reported by the server shows the message carried in rtp.
                    contentErrorLayout.setFailViewShowMesage(R.mipmap.system_wrong,response.getRtp());
                }
                return null;
            }
            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                listView.onRefreshComplete();
                // If the device is connected, it gets the generic error view with the refresh
                // string. Without a network, the view also gets a settings button that calls
                // CommonlyLogic.jumpActivity.
                if(CommonlyLogic.isNetworkConnected(MemberCentCouponsActivity.this)){
                    contentErrorLayout.setFailViewShowMesage(R.mipmap.system_exception,R.string.refresh_data,msg);
                }else{
                    contentErrorLayout.setFailViewShowMesage(R.mipmap.no_net,msg);
                    contentErrorLayout.setOtherButtonOnclickListener("去设置", new ContentErrorLayoutInterface() {
                        @Override
                        public void doButtonOnclick() {
                            CommonlyLogic.jumpActivity(MemberCentCouponsActivity.this);
                        }
                    });
                }
            }
        });
    }
    /**
     * Builds three fixed coupon entries in memory. Entries 1 and 2 get their own amounts, zt and
     * sycp, and entry 0 takes the else branch.
     */
    private List<MemberCentTicketListinfo> getResponseData(){
        List<MemberCentTicketListinfo> yhjjh=new ArrayList<>();
        for(int i=0;i<3;i++){
            MemberCentTicketListinfo yhjdx=new MemberCentTicketListinfo();
            if(i==1){
                yhjdx.setGmje("300");
                yhjdx.setMc("天降红包国内机票30元");
                yhjdx.setJe("500");
                yhjdx.setYxq("2017-11-30");
                yhjdx.setYhsm("满1000减500");
                yhjdx.setKjlx("1");
                yhjdx.setZt("1");
                yhjdx.setSycp("0100");
                yhjdx.setSygz("1、此优惠用于手机票新用户APP预订国内机票（仅含票面价），每一订单满500减5元");
            }else if(i==2){
                yhjdx.setGmje("30");
                yhjdx.setMc("天降红包国内机票30元");
                yhjdx.setJe("100");
                yhjdx.setYxq("2017-11-30");
                yhjdx.setYhsm("任意使用");
                yhjdx.setKjlx("1");
                yhjdx.setZt("4");
                yhjdx.setSycp("0200");
                yhjdx.setSygz("1、一个用户只可参与一次活动，限国内机票使用，且一次性使用，不拆分，不转增，不体现，不与其他优惠券红包同时使用。");
            }else{
                yhjdx.setGmje("20");
                yhjdx.setMc("天降红包国内机票30元");
                yhjdx.setJe("50");
                yhjdx.setYxq("2017-11-30");
                yhjdx.setYhsm("满100减50");
                yhjdx.setKjlx("1");
                yhjdx.setZt("5");
                yhjdx.setSycp("0300");
                yhjdx.setSygz("1、限国内机票使用，且一次性使用，不拆分，不转增，不体现，不与其他优惠券红包同时使用。");
            }
            yhjjh.add(yhjdx);
        }
        return yhjjh;
    }
}
