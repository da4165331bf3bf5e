/*
 * Loads the cities, date groups and orders with their fee amounts for one travel record that the
 * launching screen passes in, and lets the user pick orders to turn into a detail list. initWidget
 * reads the intent extras, builds the request and adapter, and mounts the bottom price fragment.
 * onResume triggers doRequest once, and its success handler fills per-city totals before handing
 * the cities to the adapter and to setBottom. setBottom rebuilds the selected subset, its popup
 * list and the total from the current check flags. onActivityResult merges date groups returned
 * under request code 200 and passes results from the generate screen (code 100) back to the caller
 * with result code 200.
 */
package cn.fenritor.android.approval.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.adapter.TravelAndApprovalReimburseDetailAdapter;
import cn.fenritor.android.approval.adapter.TravelAndApprovalSelectPriceDetailAdapter;
import cn.fenritor.android.approval.entity.TravelAndApprovalDetailCityinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalDetailDateinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalDetailOrderinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalGetReimburseListinfos;
import cn.fenritor.android.approval.request.TravelAndApprovalReimburseDetailRequest;
import cn.fenritor.android.approval.response.TravelAndApprovalApplyDeatilResponse;
import cn.fenritor.android.approval.response.TravelAndApprovalReimburseDetailResponse;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.fragment.CommonBottomPriceFragment;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.gzby.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * The layout and the view fields below are bound by the xUtils view injection annotations rather
 * than by findViewById.
 */
@ContentView(R.layout.travelandapproval_reimburse_detail_layout)
public class TravelAndApprovalReimburseDetailActivity extends BaseActivity {
    @ViewInject(R.id.travelandapproval_reimburse_topview)
    TopView topView;
    @ViewInject(R.id.travelandapproval_reimburse_people_tv)
    TextView name_tv;
    @ViewInject(R.id.travelandapproval_reimburse_date_tv)
    TextView date_tv;
    @ViewInject(R.id.travelandapproval_reimburse_item_tv)
    TextView item_tv;
    @ViewInject(R.id.travelandapproval_reimburse_listview)
    ListViewForScrollView listView;
    @ViewInject(R.id.travelandapproval_reimburse_bottom_layout)
    LinearLayout bottom_layout;
    /**
     * A value of 1 means the "data" extra is a TravelAndApprovalApplyDeatilResponse; any other
     * value, including the default 0 when the extra is missing, means it is a
     * TravelAndApprovalGetReimburseListinfos.
     */
    int type;
    /**
     * Only one of infos and deatilResponse is read from the intent, chosen by type; infos is also
     * what decides the default all-checked state after loading.
     */
    TravelAndApprovalGetReimburseListinfos infos;
    TravelAndApprovalApplyDeatilResponse deatilResponse;
    /**
     * Taken from getSqdh or getDdbh depending on type; it is sent on the request and stored in
     * ApprovalCache before the generate screen opens.
     */
    String sqdh;
    String startDate;
    String endDate;
    List<TravelAndApprovalGetReimburseListinfos> resultlistinfos;
    /**
     * Date groups returned under request code 200; they replace the sjrqjh of the city at
     * ApprovalCache adapterPosition.
     */
    List<TravelAndApprovalDetailDateinfos> selectitems;
    TravelAndApprovalReimburseDetailRequest request;
    TravelAndApprovalReimburseDetailResponse response;
    public TravelAndApprovalReimburseDetailAdapter adapter;
    /**
     * One fragment and one info object are reused, so each setBottom call overwrites the same
     * BottomPriceInfo before refreshing the fragment.
     */
    CommonBottomPriceFragment bottomPriceFragment = new CommonBottomPriceFragment();
    BottomPriceInfo bottomPriceInfo = new BottomPriceInfo();
    /**
     * Starts empty; the adapter only receives real rows through update after the request succeeds.
     */
    List<TravelAndApprovalDetailCityinfos> list;
    /**
     * Cities that are checked or hold at least one checked order; it is rebuilt by setBottom and
     * sent to the generate screen.
     */
    List<TravelAndApprovalDetailCityinfos> selectlist;
    /**
     * Ensures the list is fetched only on the first onResume.
     */
    boolean isFirst = true;

    @Override
    public void initWidget() {
        // Must run before the request is built because it fills sqdh, startDate and endDate.
        initJumpData();
        initTopview();
        request = new TravelAndApprovalReimburseDetailRequest();
        // With no "data" extra sqdh stays null and the request keeps whatever default it has.
        if (sqdh != null) {
            request.setSqdh(sqdh);
        }
        adapter = new TravelAndApprovalReimburseDetailAdapter(this, list);
        listView.setAdapter(adapter);
        // Created here so setBottom can clear it on the first response.
        selectlist = new ArrayList<>();
        getSupportFragmentManager().beginTransaction().replace(R.id.travelandapproval_reimburse_bottom_layout, bottomPriceFragment).commit();
    }

    private void initJumpData() {
        list = new ArrayList<>();
        type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            deatilResponse = (TravelAndApprovalApplyDeatilResponse) getIntent().getSerializableExtra("data");
            if (deatilResponse != null) {
                sqdh = deatilResponse.getSqdh();
                startDate = deatilResponse.getCcrqs();
                endDate = deatilResponse.getCcrqz();
                // In this branch the person name comes from ApprovalCache cxrStr, not from the
                // response.
                SetViewUtils.setView(name_tv, ApprovalCache.getInstance().cxrStr);
                // Shown as start, "至", end; a null date is concatenated as the text "null".
                SetViewUtils.setView(date_tv, deatilResponse.getCcrqs() + "至" + deatilResponse.getCcrqz());
                // A null ccsy is shown as an empty string here, while the other branch passes
                // getCcsy through unchanged.
                SetViewUtils.setView(item_tv, deatilResponse.getCcsy() == null ? "" : deatilResponse.getCcsy());
            }
        } else {
            infos = (TravelAndApprovalGetReimburseListinfos) getIntent().getSerializableExtra("data");
            if (infos != null) {
                sqdh = infos.getDdbh();
                // The start date comes from getCxrq here but from getCcrqs in the type 1 branch.
                startDate = infos.getCxrq();
                endDate = infos.getCcrqz();
                SetViewUtils.setView(name_tv, infos.getCcry());
                SetViewUtils.setView(date_tv, infos.getCxrq() + "至" + infos.getCcrqz());
                SetViewUtils.setView(item_tv, infos.getCcsy());
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from child screens also calls onResume; skipping the reload there keeps the
        // locally changed check state instead of refetching it.
        if (isFirst) {
            isFirst = false;
            doRequest();
        }
    }

    private void doRequest() {
        request.setRqlx("1");//日期类型
        request.setRqq(startDate);//开始日期
        request.setRqz(endDate);//结束日期
        // The request XML is posted through getExpenseAccountCcsqd and the parsed result is
        // handled in onSuccess below.
        new ProgressDialog(TravelAndApprovalReimburseDetailActivity.this, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getExpenseAccountCcsqd(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String result) {
                //解析报文
                response = PraseUtils.parseJson(result, TravelAndApprovalReimburseDetailResponse.class);
                // On failure the server's rtp message is shown, or a default text if rtp is null.
                if (response.isSuccess()) {
                    //选择上一个页面的时候 做一个默认选中处理
                    if (infos != null && infos.isCheck()) {
                        // When the incoming list item was checked, every city and order is marked
                        // checked and selectprice is the sum of all fyje, e.g. orders of 100.5 and
                        // 200 give formatPrice(300.5).
                        for (int i = 0; i < response.getCityjh().size(); i++) {
                            response.getCityjh().get(i).setCheck(true);
                            double selectprice = 0;
                            for (int j = 0; j < response.getCityjh().get(i).getSjrqjh().size(); j++) {
                                for (int k = 0; k < response.getCityjh().get(i).getSjrqjh().get(j).getDdjh().size(); k++) {
                                    // Double.parseDouble throws on a null or non-numeric fyje.
                                    selectprice += Double.parseDouble(response.getCityjh().get(i).getSjrqjh().get(j).getDdjh().get(k).getFyje());
                                    response.getCityjh().get(i).getSjrqjh().get(j).getDdjh().get(k).setCheck(true);
                                }
                            }
                            response.getCityjh().get(i).setSelectprice(FormatUtils.formatPrice(selectprice));
                        }
                    }
                    //执行计算城市总计
                    for (int i = 0; i < response.getCityjh().size(); i++) {
                        // allprice sums every order of the city whatever its check state, unlike
                        // selectprice.
                        double allprice = 0;
                        for (int j = 0; j < response.getCityjh().get(i).getSjrqjh().size(); j++) {
                            for (int k = 0; k < response.getCityjh().get(i).getSjrqjh().get(j).getDdjh().size(); k++) {
                                allprice += Double.parseDouble(response.getCityjh().get(i).getSjrqjh().get(j).getDdjh().get(k).getFyje());
                            }
                        }
                        response.getCityjh().get(i).setAllprice(FormatUtils.formatPrice(allprice));
                    }
                    // The adapter is updated first, then setBottom derives the selection from the
                    // same city list.
                    adapter.update(response.getCityjh());
                    //设置bottomview
                    setBottom(response.getCityjh());
                } else {
                    ToastUtils.Toast_default(response.getRtp() == null ? "获取列表失败" : response.getRtp());
                }

                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
                // Only a toast is shown; isFirst is already false, so resuming does not retry.
                ToastUtils.Toast_default("网络异常，请重试！");
            }
        });
    }

    /**
     * Recomputes the selected cities and the bottom bar from the check flags in the given list;
     * callers must have set selectprice on any city that can be selected.
     */
    public void setBottom(final List<TravelAndApprovalDetailCityinfos> list) {
        //设置选中行程费用弹窗
        selectlist.clear();
        // A fresh popup view and adapter are built on every call.
        View view = View.inflate(this, R.layout.visa_dispatch_info_dialog, null);
        ListView listview = (ListView) view.findViewById(R.id.dispatch_info_listview);
        RelativeLayout other_layout = (RelativeLayout) view.findViewById(R.id.dispatch_info_layout);
        //保存选定的订单
        boolean isSelect = false;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isCheck()) {//全选
                selectlist.add(list.get(i));
            } else {
                // Reset for each city so one city's checked order does not include the next one.
                isSelect = false;
                for (int j = 0; j < list.get(i).getSjrqjh().size(); j++) {
                    for (int k = 0; k < list.get(i).getSjrqjh().get(j).getDdjh().size(); k++) {
                        if (list.get(i).getSjrqjh().get(j).getDdjh().get(k).isCheck()) {//选择一个
                            isSelect = true;
                        }
                    }
                }
                if (isSelect) {
                    selectlist.add(list.get(i));
                }
            }
        }
        TravelAndApprovalSelectPriceDetailAdapter selectSupplylist_adapter = new TravelAndApprovalSelectPriceDetailAdapter(this, selectlist);
        listview.setAdapter(selectSupplylist_adapter);
        //设置内容
        bottomPriceInfo.setView(view);
        bottomPriceInfo.setDetail_title("已选申请单");
        bottomPriceInfo.setIsviewheightmatch_parent(true);
        bottomPriceInfo.setShowpopheight(50);
        bottomPriceInfo.setHideTitle(true);
        bottomPriceInfo.setId(R.color.translucent);
        // Tapping the area outside the popup list closes the popup when it is showing.
        other_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (bottomPriceFragment.booleanPopWindowIsShow()) {
                    bottomPriceFragment.dissPopWindow();
                }
            }
        });
        //设置按钮
        ArrayList<GroupButton.ButtonConfig> buttons = new ArrayList<GroupButton.ButtonConfig>();
        GroupButton.ButtonConfig button;
        button = new GroupButton.ButtonConfig();
        button.setTitle("生成明细单");
        buttons.add(button);
        bottomPriceInfo.setButtons(buttons);
        //设置按钮监听
        bottomPriceInfo.setOscl(new GroupButton.OnItemsClickListener() {

            @Override
            public void onClick(View v, GroupButton.ButtonConfig config) {
                // The generate screen opens only when at least one city is selected; otherwise a
                // toast asks for a choice.
                if (selectlist != null && !selectlist.isEmpty()) {
                    // The record number travels through ApprovalCache, while the selection and tag
                    // 2 travel as extras.
                    ApprovalCache.getInstance().sqdh = sqdh;
                    Intent intent;
                    intent = new Intent(TravelAndApprovalReimburseDetailActivity.this, TravelAndApprovalGenerateDetailActivity.class);
                    intent.putExtra("selectlist", (Serializable) selectlist);
                    intent.putExtra("tag", 2);
                    // Request code 100 is matched in onActivityResult to relay the result.
                    startActivityForResult(intent, 100);
                } else {
                    ToastUtils.Toast_default("请至少选择一个行程费用");
                }

            }
        });
        //设置总价
        double price = 0;
        // The total sums selectprice of each selected city, e.g. "120.00" and "80.5" give
        // formatPrice(200.5).
        for (int i = 0; i < selectlist.size(); i++) {
            price += Double.parseDouble(selectlist.get(i).getSelectprice());
        }
        bottomPriceInfo.setPrice(FormatUtils.formatPrice(price));
        bottomPriceFragment.refreshBootomPriceViewShow(bottomPriceInfo);
    }

    private void initTopview() {
        topView.setTitle("出差申请单");
        topView.setGoBackbutton(new TopView.Dobutton() {
            @Override
            public void execute() {
                // Closes without setResult, so the caller gets no result data.
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result data here carries date groups whose order check flags were changed elsewhere.
        if (requestCode == 200) {
            if (data != null) {
                selectitems = (List<TravelAndApprovalDetailDateinfos>) data.getSerializableExtra("selectinfos");
                if (selectitems != null && !selectitems.isEmpty()) {
                    //更新adapter并且设置bottomview
                    response.getCityjh().get(ApprovalCache.getInstance().adapterPosition).setSjrqjh(selectitems);
                    // x counts checked orders and length counts all orders, both across every
                    // city.
                    int x = 0, length = 0;
                    for (int i = 0; i < response.getCityjh().size(); i++) {
                        double price = 0;
                        for (int j = 0; j < response.getCityjh().get(i).getSjrqjh().size(); j++) {
                            for (int k = 0; k < response.getCityjh().get(i).getSjrqjh().get(j).getDdjh().size(); k++) {
                                if (response.getCityjh().get(i).getSjrqjh().get(j).getDdjh().get(k).isCheck()) {
                                    price += Double.parseDouble(response.getCityjh().get(i).getSjrqjh().get(j).getDdjh().get(k).getFyje());
                                    x++;
                                }
                                length++;
                            }
                        }
                        // selectprice is recomputed for each city from its checked orders only.
                        response.getCityjh().get(i).setSelectprice(FormatUtils.formatPrice(price));
                    }
                    for (int i = 0; i < response.getCityjh().size(); i++) {
                        // Every city becomes checked only when all orders across all cities are
                        // checked; with x = 3 and length = 4 all cities are unchecked.
                        if (x == length) {
                            response.getCityjh().get(i).setCheck(true);
                        } else {
                            response.getCityjh().get(i).setCheck(false);
                        }
                    }
                    // Both the bottom bar and the list are refreshed from the merged data.
                    setBottom(response.getCityjh());
                    adapter.update(response.getCityjh());
                }
            }
        } else if (requestCode == 100 && resultCode != RESULT_CANCELED && data != null) {
            //通过包返回
            resultlistinfos = (List<TravelAndApprovalGetReimburseListinfos>) data.getSerializableExtra("model");
            // The model list from the generate screen is handed back unchanged with result code
            // 200 and this screen closes; cancelled returns or missing data keep it open.
            Intent intent = new Intent();
            intent.putExtra("model", (Serializable) resultlistinfos);
            setResult(200, intent);
            finish();
        }
    }
}
