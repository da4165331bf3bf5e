/*
 * Lists the coupons usable for an order in an expandable list and returns the one the user taps.
 * initData reads the earlier choice, the query request and the contact and insurance counts from
 * the intent. Each onResume reloads the first page of 20 and replaces the list. A successful load
 * updates the adapter with the current choice and expands every group. A failure fills the error
 * layout, with a settings button when offline.
 */
package cn.fenritor.android.member.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.index.adapter.MemberCentChooseCouponsAdapter;
import cn.fenritor.android.index.entity.MemberCentTicketListinfo;
import cn.fenritor.android.index.entity.QueryUsableCouponsRequest;
import cn.fenritor.android.index.response.MemberCentGetCouponsResponse;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 我的优惠券选择界面
 *
 */
@ContentView(R.layout.act_member_cent_choose_coupons_list)
public class MemberCentChooseCouponsListActivity extends BaseActivity {
    /**
     * Injected by xUtils from the ContentView layout before initWidget runs.
     */
    @ViewInject(R.id.act_member_cent_choose_coupons_list_topview)
    TopView topView;
    @ViewInject(R.id.act_member_cent_choose_coupons_list_listview)
    ExpandableListView listView;
    @ViewInject(R.id.act_member_cent_choose_coupons_list_error_layout)
    ContentErrorLayout contentErrorLayout;
    @ViewInject(R.id.act_member_cent_choose_coupons_list_layout)
    LinearLayout layout_content;

    /**
     * initData replaces this with the intent extra, which may be null; onResume recreates it in
     * that case.
     */
    QueryUsableCouponsRequest request = new QueryUsableCouponsRequest();
    /**
     * doRequest takes its own start parameter, which shadows this field.
     */
    int start = 0;
    int total;
    MemberCentChooseCouponsAdapter adapter;
    /**
     * chooseList starts as the caller's earlier choice and is handed to the adapter on each
     * update.
     */
    ArrayList<MemberCentTicketListinfo> chooseList,displayList;
    /**
     * Defaults to 1 contact and 0 insured when the caller passes no extras.
     */
    int contactNum = 1,insuranceNum =0;  //联系人数和保险人数

    @Override
    public void initWidget() {
        initData();
        initView();
    }

    private void initData() {
        topView.setTitle("我的优惠券");
        chooseList = (ArrayList<MemberCentTicketListinfo>) getIntent().getSerializableExtra("ChooseList");
        request = (QueryUsableCouponsRequest) getIntent().getSerializableExtra("QueryUsableCouponsRequest");
        contactNum = getIntent().getIntExtra("CONTACTS", 1);
        insuranceNum = getIntent().getIntExtra("INSURANCES", 0);

    }


    private void initView() {
        contentErrorLayout.init(layout_content, 1);
        contentErrorLayout.setErrorXianShow(false);
        adapter = new MemberCentChooseCouponsAdapter(this, listView);
        listView.setAdapter(adapter);
        // No arrow is needed, since initViewShow expands every group and blocks collapsing.
        listView.setGroupIndicator(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Guards against a caller that sent no request extra.
        if (request == null) {
            request = new QueryUsableCouponsRequest();
        }
        // isAdd false makes every resume reload page 0 instead of appending.
        doRequest(0, false);
    }

    public void doRequest(final int start, final boolean isAdd) {
        request.setCount(20);
        request.setStart(start);
        // Shows the content again before loading, so an earlier error view is cleared.
        contentErrorLayout.setSuccessViewShow();
        new ProgressDialog(this, true, true).startNetWork(new RequestForJson(apptraveltype).queryUsableCoupons(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                // Connected means a server-side problem, shown with a refresh option. Otherwise a
                // no-network view appears with a "去设置" button that calls
                // CommonlyLogic.jumpActivity.
                if (CommonlyLogic.isNetworkConnected(MemberCentChooseCouponsListActivity.this)) {
                    contentErrorLayout.setFailViewShowMesage(R.mipmap.system_exception, R.string.refresh_data, msg);
                } else {
                    contentErrorLayout.setFailViewShowMesage(R.mipmap.no_net, msg);
                    contentErrorLayout.setOtherButtonOnclickListener("去设置", new ContentErrorLayoutInterface() {

                        @Override
                        public void doButtonOnclick() {
                            CommonlyLogic.jumpActivity(MemberCentChooseCouponsListActivity.this);
                        }
                    });
                }
            }

            @Override
            public String onSuccess(String t) {
                MemberCentGetCouponsResponse response = PraseUtils.parseJson(t, MemberCentGetCouponsResponse.class);
                if (response.isSuccess()) {
                    // A null or empty cpjh list shows the empty-data state instead of calling the
                    // adapter.
                    if (response.getCpjh() == null || response.getCpjh().isEmpty()) {
                        contentErrorLayout.setFailViewShowMesage(R.mipmap.no_data, "暂无数据");
                    } else {
                        adapter.update(response.getCpjh(), chooseList,isAdd);
                        //展开所有分组
                        initViewShow();
                    }
                } else {
                    // Shows the failure message from getRtp.
                    contentErrorLayout.setFailViewShowMesage(R.mipmap.system_wrong, R.string.refresh_data, response.getRtp());
                }
                return null;
            }
        });
    }

    /**
     * These setters overwrite the counts read from the intent extras.
     */
    private void refreshContactNum(final int contactNum){
        this.contactNum = contactNum;
    }

    private void refreshInsuranceNum(final int insuranceNum){
        this.insuranceNum = insuranceNum;
    }

    private void initViewShow() {
        // Read after the adapter update, so the count matches the newly loaded groups.
        int count = listView.getExpandableListAdapter().getGroupCount();
        for (int i = 0; i < count; i++) {
            listView.expandGroup(i);
        }
        // Returning true consumes group taps, so expanded groups cannot collapse.
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
        // A tapped coupon is the order's choice: it goes back to the order form (result code 100).
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Each tap builds a new one-element list, so the result holds only the tapped
                // coupon and drops any earlier choice.
                chooseList = new ArrayList<MemberCentTicketListinfo>();
                chooseList.add(adapter.getChild(groupPosition, childPosition));
                setResult(100, new Intent().putExtra("ChooseList", chooseList));
                finish();
                return true;
            }
        });
    }

    /**
     * Builds three fixed entries in a loop: index 1 and index 2 get their own values, and index 0
     * falls to the else branch.
     */
    private List<MemberCentTicketListinfo> getResponseData(){
        List<MemberCentTicketListinfo> yhjjh = new ArrayList<MemberCentTicketListinfo>();
        for(int i=0;i<3;i++)
        {
            MemberCentTicketListinfo yhjdx = new MemberCentTicketListinfo();
            if(i==1)
            {
                yhjdx.setGmje("300");
                yhjdx.setMc("天降红包国内机票30元");
                yhjdx.setJe("500");
                yhjdx.setYxq("2017-11-30");
                yhjdx.setYhsm("满1000减500");
                yhjdx.setKjlx("1");
                yhjdx.setZt("1");
                yhjdx.setSycp("0100");
                yhjdx.setSygz("1、此优惠用于手机票新用户APP预订国内机票（仅含票面价），每一订单满500减5元");
            }
            else if(i==2)
            {
                yhjdx.setGmje("30");
                yhjdx.setMc("天降红包国内机票30元");
                yhjdx.setJe("100");
                yhjdx.setYxq("2017-11-30");
                yhjdx.setYhsm("任意使用");
                yhjdx.setKjlx("1");
                yhjdx.setZt("4");
                yhjdx.setSycp("0200");
                yhjdx.setSygz("1、一个用户只可参与一次活动，限国内机票使用，且一次性使用，不拆分，不转增，不体现，不与其他优惠券红包同时使用。");
            }
            else{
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
