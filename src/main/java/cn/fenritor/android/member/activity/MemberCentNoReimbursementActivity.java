/*
 * Loads the member's unsettled debt orders 20 at a time into a pull-to-refresh list, lets the
 * member check orders, and sends the checked ones to create a settlement. Callbacks share the same
 * state: start (the paging offset), request (the date range, product filter and paging), datas
 * (every row loaded so far) and checkedDatas (the adapter's checked rows, reported back through
 * MemberCentNoreimInter). A pull-down, a filter confirm or a successful settlement resets start to
 * 0 and calls doRequest(false), which replaces the rows. A pull-up moves start on by 20 and calls
 * doRequest(true), which appends the rows and takes start back if the load fails. Every change of
 * rows or checks ends in refreshBottomView, which redraws the total.
 */
package cn.fenritor.android.member.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.adapter.MemberCentNoReimListAdapter;
import cn.fenritor.android.member.entity.MemberCentDebetListinfos;
import cn.fenritor.android.member.inter.MemberCentNoreimInter;
import cn.fenritor.android.member.inter.PopwindowConfirmListener;
import cn.fenritor.android.member.request.MemberCentCeateSumaryRequest;
import cn.fenritor.android.member.request.MemberCentDebetListRequest;
import cn.fenritor.android.member.response.MemberCentDebetListResponse;
import cn.fenritor.android.pay.logic.PayLogic;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 未报销订单: the debt orders not yet put into a settlement. The member checks some of them (or all)
 * and makes a settlement of them; the filter narrows the list by product and booking date, the
 * last 90 days by default.
 */
@ContentView(R.layout.membercent_noreim_layout)
public class MemberCentNoReimbursementActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.membercent_noreim_topview)
    TopView topView;
    /**
     * The filter popup is shown anchored on this view.
     */
    @ViewInject(R.id.membercent_noreim_line_tv)
    TextView line_tv;
    @ViewInject(R.id.membercent_noreim_errorlayout)
    ContentErrorLayout errorLayout;
    @ViewInject(R.id.membercent_noreim_listview)
    PullToRefreshListView listView;
    @ViewInject(R.id.membercent_noreim_bottom_layout)
    View bottom_layout;
    @ViewInject(R.id.membercent_noreim_allcheck_img)
    ImageView allcheck_img;
    @ViewInject(R.id.membercent_noreim_total_tv)
    TextView total_tv;
    @ViewInject(R.id.membercent_noreim_submit_btn)
    Button submit_btn;

    /**
     * The adapter holds the check state that isAllChecked and refreshAllItemChecked work on.
     */
    private MemberCentNoReimListAdapter adapter;
    /**
     * One request object serves every load, so the filter and the date range stay on it between
     * pages; createSumary copies its dates.
     */
    private MemberCentDebetListRequest request = new MemberCentDebetListRequest();
    /**
     * Every row loaded so far across pages; a fresh load replaces it with a new list, and a
     * pull-up adds to it.
     */
    private List<MemberCentDebetListinfos> datas = new ArrayList<MemberCentDebetListinfos>();
    /**
     * The rows the adapter last reported as checked; each fresh load resets it, and
     * refreshBottomView sums it.
     */
    private List<MemberCentDebetListinfos> checkedDatas = new ArrayList<MemberCentDebetListinfos>();
    /**
     * The product names last confirmed in the filter, handed back to the popup each time it is
     * shown.
     */
    private List<String> productTypeNameList = new ArrayList<String>();
    private MembercentNoReimPopwindow popwindow;
    /**
     * Offset of the first row of the page being asked for; it moves in steps of 20 to match the
     * count sent in doRequest, for example 0, then 20, then 40.
     */
    private int start = 0;

    @Override
    public void initWidget() {
        topView.setTitle("未报销订单");
        topView.setRighttext("筛选");
        topView.setDobutton(new TopView.Dobutton() {
            @Override
            public void execute() {
                showPopup();
            }
        });
        // The default range is the 90 days up to today: ksrq is today shifted by -90 days, and
        // jsrq is today.
        request.setKsrq(VeDate.getNextDay(VeDate.getStringDateShort(), "-90"));
        request.setJsrq(VeDate.getStringDateShort());
        // The adapter reports its checked rows here after a change; a null list becomes an empty
        // one so refreshBottomView can loop over it.
        adapter = new MemberCentNoReimListAdapter(this, new MemberCentNoreimInter() {
            @Override
            public void refreshMembercentNoreimCheckedInter(List<MemberCentDebetListinfos> checked) {
                checkedDatas = checked == null ? new ArrayList<MemberCentDebetListinfos>() : checked;
                refreshBottomView();
            }
        });
        errorLayout.init(listView, 1);
        errorLayout.setErrorXianShow(false);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull-down starts again from the first page and replaces the list.
                start = 0;
                doRequest(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull-up asks for the next page of 20; doRequest takes the step back on
                // failure, so the same page is asked for next time.
                start += 20;
                doRequest(true);
            }
        });
        findViewById(R.id.membercent_noreim_allcheck_layout).setOnClickListener(this);
        submit_btn.setOnClickListener(this);
        // Draws the bar before any data arrives: with datas empty the bar is hidden and the total
        // reads 0.
        refreshBottomView();
        doRequest(false);
    }

    /**
     * Queries the page at start; isAdd true appends the result to datas, while false replaces
     * datas and drops every check.
     */
    private void doRequest(final boolean isAdd) {
        request.setStart(start);
        // This page size must match the step of 20 used by pull-up and the full-page test below.
        request.setCount(20);
        // Shows the list again in case an earlier load left the error view up.
        errorLayout.setSuccessViewShow();
        new ProgressDialog(this, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).queryDebtOrder(request.toXML()),
                new ProgressDialog.HpptRequestCallBackImpl() {
                    @Override
                    public String onSuccess(String json) {
                        // Stops the pull spinner before the result is looked at, whatever it is.
                        listView.onRefreshComplete();
                        MemberCentDebetListResponse response = PraseUtils.parseJson(json, MemberCentDebetListResponse.class);
                        if (response.isSuccess()) {
                            // A fresh load drops the earlier rows and checks before the new page
                            // is added.
                            if (!isAdd) {
                                datas = new ArrayList<MemberCentDebetListinfos>();
                                checkedDatas = new ArrayList<MemberCentDebetListinfos>();
                            }
                            if (response.getQkdjh() != null) {
                                datas.addAll(response.getQkdjh());
                            }
                            // Nothing is loaded at all, so the no-data picture is shown with a
                            // message built from the current date range.
                            if (datas.isEmpty()) {
                                errorLayout.setButtonsVisible(false);
                                errorLayout.setFailViewShowMesage(R.mipmap.no_data,
                                        CommonlyLogic.getOrderNoDataPromot(request.getKsrq(), request.getJsrq()));
                            } else if (response.getQkdjh() == null || response.getQkdjh().size() < 20) {
                                listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                            } else {
                                listView.setMode(PullToRefreshBase.Mode.BOTH);
                            }
                            adapter.refreshAdapter(datas, isAdd);
                            refreshBottomView();
                        } else if (isAdd) {
                            start -= 20;
                            ToastUtils.Toast_default(response.getRtp());
                        } else {
                            errorLayout.setFailViewShowMesage(R.mipmap.pic_service_broke_error, response.getRtp());
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                        listView.onRefreshComplete();
                        // A network failure on a fresh load shows the error view; on an append it
                        // only takes back the offset.
                        if (!isAdd) {
                            errorLayout.setButtonsVisible(false);
                            errorLayout.setFailViewShowMesage(R.mipmap.system_exception, R.string.refresh_data, msg);
                        } else {
                            start -= 20;
                        }
                    }
                });
    }

    /**
     * The bottom bar shows whether all orders are checked and the sum of the checked amounts.
     */
    private void refreshBottomView() {
        // The bar is hidden while no rows are loaded.
        SetViewUtils.setVisible(bottom_layout, !datas.isEmpty());
        allcheck_img.setImageResource(adapter.isAllChecked() ? R.mipmap.pay_way_check_sel : R.mipmap.pay_way_check_nor);
        // Sums qkje over the checked rows with Arith.add; a blank amount is skipped, and one that
        // fails to parse is logged and skipped, so '120.5', '', 'x' and '30' give 150.5.
        double total = 0;
        for (MemberCentDebetListinfos item : checkedDatas) {
            if (StringUtils.isNotBlank(item.getQkje())) {
                try {
                    total = Arith.add(total, Double.parseDouble(item.getQkje()));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        SetViewUtils.setView(total_tv, "合计：¥" + FormatUtils.formatPrice(String.valueOf(total)));
    }

    /**
     * Each tap builds a new popup; its confirm stores the products, the dates and the product
     * number on request, then reloads from the first page.
     */
    private void showPopup() {
        popwindow = new MembercentNoReimPopwindow(this, 0, 0, new PopwindowConfirmListener() {
            @Override
            public void confirm(List<String> productType, String ksrq, String jsrq) {
                productTypeNameList.clear();
                productTypeNameList.addAll(productType);
                request.setKsrq(ksrq);
                request.setJsrq(jsrq);
                // The product number sent to the server is derived from the chosen product names
                // by PayLogic.
                request.setCpbh(PayLogic.getProductTypeNum(productTypeNameList));
                start = 0;
                doRequest(false);
            }
        });
        popwindow.show(line_tv, productTypeNameList, request.getKsrq(), request.getJsrq());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.membercent_noreim_allcheck_layout:
                adapter.refreshAllItemChecked();
                break;
            case R.id.membercent_noreim_submit_btn:
                createSumary();
                break;
            default:
                break;
        }
    }

    /**
     * 生成结算单 of the checked orders, then loads the list again without them.
     */
    private void createSumary() {
        // With nothing checked, no request is sent; a toast asks the member to pick orders.
        if (checkedDatas == null || checkedDatas.isEmpty()) {
            ToastUtils.Toast_default("请选择需要结算的订单");
            return;
        }
        MemberCentCeateSumaryRequest sumaryRequest = new MemberCentCeateSumaryRequest();
        // The settlement carries the same date range as the list its orders were picked from.
        sumaryRequest.setKsrq(request.getKsrq());
        sumaryRequest.setJsrq(request.getJsrq());
        sumaryRequest.setQkdjh(checkedDatas);
        new ProgressDialog(this, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).creatSumaryOrder(sumaryRequest.toXML()),
                new ProgressDialog.HpptRequestCallBackImpl() {
                    @Override
                    public String onSuccess(String json) {
                        BaseResponse response = PraseUtils.parseJson(json, BaseResponse.class);
                        if (response.isSuccess()) {
                            ToastUtils.Toast_default("结算单已生成");
                            // Reloads from the first page, so the list is fetched again after the
                            // settlement is made.
                            start = 0;
                            doRequest(false);
                        } else {
                            ToastUtils.Toast_default(response.getRtp());
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                    }
                });
    }
}
