/*
 * Shows a visa order that has just been booked. On the first resume it requests the order detail
 * for the order number passed in the intent. It parses the reply into a response and fills four
 * fragments: a success notice, base info, more info and a bottom price bar. initBottom derives fee
 * fields from the response, and formatePriceData reads those fields to build the price breakdown.
 * initBottom also picks the bar's single action, either sending for approval or paying. The
 * approval flow hands back a callback interface that is kept, so approvers picked in a later
 * activity result can be passed to it.
 */
package cn.fenritor.android.visa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.PriceItem;
import cn.fenritor.android.commonly.entity.b2gentity.ApproverPeopleInfo;
import cn.fenritor.android.commonly.entity.b2gentity.RelatedOrderInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.CommonBottomPriceFragment;
import cn.fenritor.android.commonly.inter.CommonSendApproveInterface;
import cn.fenritor.android.commonly.inter.OrderDetailInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.pay.entity.OrderInfo;
import cn.fenritor.android.ticket.fragment.TicketOrderSuccessFragment;
import cn.fenritor.android.visa.entity.VisaOrderDetailInfo;
import cn.fenritor.android.visa.entity.VisaOrderDetailbxinfos;
import cn.fenritor.android.visa.entity.VisaOrderDetailfpinfos;
import cn.fenritor.android.visa.entity.VisaOrderDetailpsinfos;
import cn.fenritor.android.visa.fragment.VisaReserveSuccessBaseinfoFragment;
import cn.fenritor.android.visa.fragment.VisaReserveSuccessMoreinfosFragment;
import cn.fenritor.android.visa.request.VisaOrderDetailRequest;
import cn.fenritor.android.visa.response.VisaOrderDetailResponse;
import cn.fenritor.vip.ui.gzby.R;
import cn.fenritor.vip.ui.gzby.wxapi.WXPayEntryActivity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * xUtils inflates the layout named in ContentView and binds each ViewInject field to its view id.
 */
@ContentView(R.layout.visa_reserve_success_layout)
public class VisaReserveSuccessActivity extends BaseActivity {
    @ViewInject(R.id.visa_reserve_success_topview)
    TopView topView;
    @ViewInject(R.id.visa_reserve_success_title_tv)
    TextView title_tv;
    @ViewInject(R.id.visa_reserve_success_bottom_layout)
    LinearLayout bottom_layout;
    @ViewInject(R.id.visa_reserve_success_notice_layout)
    LinearLayout notice_layout;
    @ViewInject(R.id.visa_reserve_success_baseinfo_layout)
    LinearLayout priceinfo_layout;
    @ViewInject(R.id.visa_reserve_success_moreinfos_layout)
    LinearLayout moreinfos_layout;

    /**
     * Holds the last parsed order detail; formatePriceData, goApprvoal and the pay click read this
     * field rather than a parameter.
     */
    VisaOrderDetailResponse response;
    double visaPrice;
    double visaTotalPrice;
    int number;
    /**
     * Total service fee, or -1 when the response carries none; formatePriceData leaves out the
     * service-fee row on -1.
     */
    double totalFwf;
    /**
     * Per-person service fee, the total divided by the traveler count, so a total of 100 over 2
     * travelers gives 50.
     */
    double fwf;
    /**
     * Visa delivery fee, 0 when the response has no delivery section or no fee in it.
     */
    double visaDispatch;
    /**
     * Invoice delivery fee, 0 when the invoice section or its fee is missing.
     */
    double invoiceDispatch;
    /**
     * Delivery total taken from Pszj as sent, not summed from the two fees above.
     */
    double dispatchPrice;
    /**
     * Stays null until goApprvoal's callback stores it; while null, approvers returned in
     * onActivityResult are dropped.
     */
    private CommonSendApproveInterface chooseapprovepeopleinterface; // 送审选择人员
    String ddbh;
    /**
     * Raw flag from the intent; only the exact string "1" makes the more-info fragment receive
     * true.
     */
    public String sfxsgys ;
    /**
     * The fragments are created as fields so that refreshData can call into the same instances
     * committed in initWidget.
     */
    TicketOrderSuccessFragment successFragment = new TicketOrderSuccessFragment(); // 下单成功的显示
    VisaReserveSuccessBaseinfoFragment priceinfoFragment = new VisaReserveSuccessBaseinfoFragment(); // 基础信息
    VisaReserveSuccessMoreinfosFragment moreinfosFragment = new VisaReserveSuccessMoreinfosFragment(); // 更多信息
    CommonBottomPriceFragment commonBottomPriceFragment = new CommonBottomPriceFragment(); // 底部价格及按钮
    /**
     * Makes the detail load only on the first onResume; later reloads come from the approval
     * flow's refreshViewRequest.
     */
    boolean isFirst = true;
    @Override
    public void initWidget() {
        // Order number used as the key of the detail request and the source of everything shown.
        ddbh = getIntent().getStringExtra("ddbh");
        sfxsgys = getIntent().getStringExtra("GYSH");
        topView.setTitle("预订成功");
        topView.setGoBackbutton(new TopView.Dobutton() {

            @Override
            public void execute() {
                // The top back button closes this screen and opens the visa order list without the
                // "tag" extra that onBackPressed adds.
                finish();
                Intent intent = new Intent(VisaReserveSuccessActivity.this, VisaOrderListActivity.class);
                startActivity(intent);
            }
        });

        Bundle bundle=new Bundle();
        // A missing extra gives null, which "1".equals turns into false rather than a crash.
        bundle.putBoolean("GYSH","1".equals(sfxsgys));
        moreinfosFragment.setArguments(bundle);

        // All four containers are filled in one commit; the fragments show no order data until
        // refreshData runs after the network reply.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.visa_reserve_success_notice_layout, successFragment)
                .replace(R.id.visa_reserve_success_baseinfo_layout, priceinfoFragment)
                .replace(R.id.visa_reserve_success_moreinfos_layout, moreinfosFragment)
                .replace(R.id.visa_reserve_success_bottom_layout, commonBottomPriceFragment).commit();

    }

    @Override
    protected void onResume() {
        if (isFirst) {
            isFirst = false;
            doRequest();
        }

        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
        // System back also lands on the order list, here with tag 0.
        Intent intent = new Intent(VisaReserveSuccessActivity.this, VisaOrderListActivity.class);
        intent.putExtra("tag",0);
        this.startActivity(intent);
    }

    // ---------------请求网络---------------

    private void doRequest() {

        VisaOrderDetailRequest request = new VisaOrderDetailRequest();
        request.setDdbh(ddbh);

        String requestXML = request.toXML();

        // Sends the XML-built detail request through a progress dialog, using the app travel type;
        // a failure only shows a toast and leaves the page unfilled.
        new ProgressDialog(VisaReserveSuccessActivity.this, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).queryOrderDetail(requestXML), new ProgressDialog.HpptRequestCallBackImpl() {

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
                ToastUtils.Toast_default("网络异常，请重试！");
            }

            @Override
            public String onSuccess(String result) {
                // Stored in the field so that later clicks and formatePriceData use this same
                // object.
                response = PraseUtils.parseJson(result, VisaOrderDetailResponse.class);

                // On success the page is filled; otherwise the server's Rtp message is shown,
                // falling back to a fixed text when Rtp is null.
                if (response.isSuccess()) {
                    if (response != null) {
                        refreshData(response);
                    } else {
                        ToastUtils.Toast_default("暂无数据！");
                    }
                } else {
                    ToastUtils.Toast_default(response.getRtp() == null ? "未获取到预订成功信息！" : response.getRtp());
                }

                return null;
            }
        });

    }

    // ----------------刷新页面数据---------------

    private void refreshData(VisaOrderDetailResponse response) {
        // The title line shows the visa name from Qzmc.
        title_tv.setText(response.getQzmc());
        priceinfoFragment.refreshView(response);
        moreinfosFragment.refreshView(response);
        initBottom(response);
    }

    /**
     * Builds the bottom bar from the response: its buttons, its click handling, the fee fields and
     * the displayed total.
     */
    private void initBottom(final VisaOrderDetailResponse response) {
        BottomPriceInfo bottompriceinfo = new BottomPriceInfo();

        ArrayList<GroupButton.ButtonConfig> buttonconfig = new ArrayList<GroupButton.ButtonConfig>();
        // Shows the approval button only for B2G travel when the cached search type is 1 and Sfkss
        // is "1"; otherwise a pay button appears when Kzf is "1", and with neither the bar has no
        // buttons.
        if ("B2G".equals(apptraveltype) && CacheB2GData.getSearchType() == 1 && response.getSfkss().equals("1")) {
            GroupButton.ButtonConfig button1 = new GroupButton.ButtonConfig("送审");
            buttonconfig.add(button1);
        } else {
            if ("1".equals(response.getKzf())) {
                GroupButton.ButtonConfig button1 = new GroupButton.ButtonConfig("去支付");
                buttonconfig.add(button1);
            }
        }

        bottompriceinfo.setButtons(buttonconfig);

        // Visa fee per person times the traveler count; Ttf "1200" with Qzrs "2" gives a visa
        // total of 2400.
        visaPrice = Double.parseDouble(response.getTtf()); // 单人签证费
        number = Integer.parseInt(response.getQzrs()); // 签证人数
        visaTotalPrice = Arith.mul(visaPrice, number); // 单人签证费*签证人数

        if (response.getFwf() != null) { // 服务费总额及每人服务费
            totalFwf = Double.parseDouble(response.getFwf());
            fwf = Arith.div(totalFwf, number);

        } else {
            // -1 marks the service fee as absent for formatePriceData; fwf is then left at its
            // earlier value and not shown.
            totalFwf = -1;
        }
        if (response.getPsdx() != null && response.getPsdx().getPsf() != null) {
            visaDispatch = Double.parseDouble(response.getPsdx().getPsf());
        } else {
            visaDispatch = 0;
        }
        if (response.getFpdx() != null && response.getFpdx().getFppsf() != null) {
            invoiceDispatch = Double.parseDouble(response.getFpdx().getFppsf());
        } else {
            invoiceDispatch = 0;
        }
        dispatchPrice = Double.parseDouble(response.getPszj());

        // Must come after the fee assignments above, because formatePriceData reads those fields
        // rather than the response.
        commonBottomPriceFragment.refreshPriceData(formatePriceData());
        // The order amount is cut to two decimals, not rounded: "3620.125" becomes front "3620"
        // plus ".12", giving "3620.12". A value with up to two decimals, or none, is shown as
        // formatted.
        String price = FormatUtils.formatPrice(response.getDdje()).toString();
        // 显示底部金额的时候只显示两位小数点，不四舍五入，直接截断
        if (price.contains(".")) {
            String frontPrice = price.substring(0, price.indexOf("."));
            String afterPrice = price.substring(price.indexOf(".") + 1);
            if (afterPrice.length() > 2) {
                bottompriceinfo.setPrice(frontPrice + price.substring(price.indexOf("."), price.indexOf(".") + 3));
            } else {
                bottompriceinfo.setPrice(price);
            }
        } else {
            bottompriceinfo.setPrice(price);
        }
        bottompriceinfo.setIsviewheightmatch_parent(true);
        bottompriceinfo.setShowpopheight(50);
        // The click is matched on the button's title, so these strings must equal the titles given
        // to the ButtonConfig entries above.
        bottompriceinfo.setOscl(new GroupButton.OnItemsClickListener() {

            @Override
            @RequiresApi(api = 16)
            public void onClick(View v, GroupButton.ButtonConfig config) {
                if (config.getTitle().equals("去支付")) {
                    // Opens payment with fixed scene and pay-type codes and one OrderInfo carrying
                    // this order's number, type code and amount. This screen then finishes, so
                    // going back from payment does not return here.
                    Intent intent = new Intent(VisaReserveSuccessActivity.this, WXPayEntryActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("SceneType", "21");
                    bundle.putString("PAY_TYPE", "81053405");
                    if(response!= null){
                        String clx = response.getCllx();
                        bundle.putString("CLLX",clx);
                    }
                    ArrayList<OrderInfo> orderInfos = new ArrayList<OrderInfo>();
                    OrderInfo orderInfo = new OrderInfo();
                    orderInfo.setDdbh(response.getDdbh());
                    orderInfo.setCpbh("0900");
                    orderInfo.setDdlx("09001");
                    orderInfo.setDdje(response.getDdje());
                    orderInfos.add(orderInfo);

                    bundle.putSerializable("OrderInfos", orderInfos);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    VisaReserveSuccessActivity.this.finish();
                } else if (config.getTitle().equals("送审")) { // 送审
                    goApprvoal();
                }
            }
        });

        commonBottomPriceFragment.refreshBootomPriceViewShow(bottompriceinfo);
    }

    /**
     * Passes this order, under the same type code the pay path uses, to the shared approval view.
     * Its callback reloads the detail when asked and keeps the interface used later for chosen
     * approvers.
     */
    private void goApprvoal() {
        List<RelatedOrderInfo> orderinfo = new ArrayList<RelatedOrderInfo>();

        if(response != null){
            RelatedOrderInfo info = new RelatedOrderInfo();
            info.setOno(response.getDdbh());
            info.setOtp("09001");
            orderinfo.add(info);
        }

        CommonlyLogic.showApprovalViewShow(VisaReserveSuccessActivity.this, "11", "1", false, orderinfo, null, null, new OrderDetailInterface() {

            @Override
            public void refreshViewRequest() {
                doRequest();
            }

            @Override
            public void refreshCommonSendApproveInterface(CommonSendApproveInterface approveinterface) {
                chooseapprovepeopleinterface = approveinterface;
            }
        });
    }

    /**
     * Builds the price list for the bottom fragment. It has a visa-fee row with one item (visa
     * name, unit price, count), an optional service-fee row, and a delivery row listing the visa
     * and invoice delivery fees.
     */
    private ArrayList<PriceInfo> formatePriceData() {
        ArrayList<PriceInfo> priceinfos = new ArrayList<PriceInfo>();
        PriceInfo priceinfo = new PriceInfo();
        priceinfo.setName("签证费");
        priceinfo.setTotoalPrice(visaTotalPrice);
        ArrayList<PriceItem> priceItems = new ArrayList<PriceItem>();
        PriceItem priceItem = new PriceItem();
        priceItem.setName(response.getQzmc());
        priceItem.setUnitPrice(FormatUtils.formatPrice(visaPrice));
        priceItem.setNumber(number);
        priceItems.add(priceItem);
        priceinfo.setFjjh(priceItems);
        priceinfos.add(priceinfo);
        // Only a real service fee adds a row; its explain text is built by plain double
        // concatenation, so a fee of 50 reads "¥50.0每人".
        if (totalFwf != -1) { // 签证人数*服务费
            PriceInfo serviceInfo = new PriceInfo();
            serviceInfo.setName("服务费");
            serviceInfo.setTotoalPrice(totalFwf);
            serviceInfo.setExplain("¥" + fwf + "每人");
            priceinfos.add(serviceInfo);
        }

        // The delivery row's total is Pszj, while its two items show the separate fees without a
        // count.
        PriceInfo dispatchInfo = new PriceInfo();
        dispatchInfo.setName("配送费");
        dispatchInfo.setTotoalPrice(dispatchPrice);
        ArrayList<PriceItem> dispatchItems = new ArrayList<PriceItem>();
        PriceItem dispatchItem = new PriceItem();
        dispatchItem.setName("签证配送费");
        dispatchItem.setUnitPrice(FormatUtils.formatPrice(visaDispatch));
        dispatchItems.add(dispatchItem);
        PriceItem invoiceItem = new PriceItem();
        invoiceItem.setName("发票配送费");
        invoiceItem.setUnitPrice(FormatUtils.formatPrice(invoiceDispatch));
        dispatchItems.add(invoiceItem);
        dispatchInfo.setFjjh(dispatchItems);
        priceinfos.add(dispatchInfo);
        return priceinfos;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Contacts picked for approval come back under "contacts"; converted and non-empty, they
        // go to the interface stored from the approval callback.
        if (requestCode == CommonlyLogic.SENDAPPROVECHOOSEPEOPLEREQUESTCODE) {
            if (data != null) {
                @SuppressWarnings("unchecked")
                ArrayList<Contact> clmmx = (ArrayList<Contact>) data.getExtras().getSerializable("contacts");
                List<ApproverPeopleInfo> changeClkMXToApproverPeople = CommonlyLogic.changeClkMXToApproverPeople(clmmx);
                if (changeClkMXToApproverPeople != null && !changeClkMXToApproverPeople.isEmpty()) {
                    refreshSendApproveChoosePeople(changeClkMXToApproverPeople);
                }
            }
        } else if (requestCode == CommonlyLogic.WRITETRAVELINFOCOMPLETE && resultCode == 101) {
            goApprvoal();
        }
    }

    /**
     * Forwards approvers to the stored approval interface; does nothing if goApprvoal has not yet
     * supplied one.
     */
    public void refreshSendApproveChoosePeople(List<ApproverPeopleInfo> changeClkMXToApproverPeople) {
        if (chooseapprovepeopleinterface != null) {
            chooseapprovepeopleinterface.refreshsendApproveChoosePeople(changeClkMXToApproverPeople);
        }
    }

    /**
     * Builds a detail response filled with fixed values. Traced through initBottom it gives a visa
     * total of 1200 × 2 = 2400, visa and invoice delivery fees of 10 each, a delivery total of 20
     * and an amount of 3620. With Kzf "0", no pay button appears outside the approval path.
     */
    private VisaOrderDetailResponse getFailData() {
        VisaOrderDetailResponse response = new VisaOrderDetailResponse();
        response.setDdbh("456747");
        response.setZtmc("已预订");
        response.setQzlx("10025001");
        response.setQzmc("美国个人旅游签证加急预约（成都）");
        response.setCfrq("2017-05-12");
        response.setTcmc("标准服务");
        response.setLqhf("成都");
        response.setQzrs("2");
        response.setZfmc("未支付");
        response.setYdrq("2017-01-01");
        response.setTtf("1200");
        response.setZfkm("支付宝");
        response.setZfsj("2017-01-02");
        response.setZfzh("13900000000");
        response.setTsyq("尽快办理");
        response.setBhxm("代陪签，翻译材料");
        response.setQxgz("送签前取消收取100元/人");
        response.setKqx("0");
        response.setKzf("0");
        response.setSfkt("1");
        response.setGysmc("示例供应商");
        response.setBxzj("2400");
        response.setPszj("20");
        response.setDdje("3620");
        List<VisaOrderDetailInfo> peopleinfos = new ArrayList<VisaOrderDetailInfo>();
        // Two travelers, each with two insurance entries of 600, for four entries in total.
        for (int i = 0; i < 2; i++) {
            VisaOrderDetailInfo visaorderdetailinfo = new VisaOrderDetailInfo();
            visaorderdetailinfo.setLkxm("张三");
            visaorderdetailinfo.setZjhm("000000199001010000");
            visaorderdetailinfo.setZjlx("身份证");
            visaorderdetailinfo.setDhhm("13900000000");
            visaorderdetailinfo.setSfqx("0");

            List<VisaOrderDetailbxinfos> orderdetailbxinfos = new ArrayList<VisaOrderDetailbxinfos>();
            for (int j = 0; j < 2; j++) {
                VisaOrderDetailbxinfos visaorderdetailbxinfos = new VisaOrderDetailbxinfos();
                visaorderdetailbxinfos.setBxlx("旅游险");
                visaorderdetailbxinfos.setBxfs("1");
                visaorderdetailbxinfos.setSfzsbx("0");
                visaorderdetailbxinfos.setBxf("600");
                orderdetailbxinfos.add(visaorderdetailbxinfos);
            }
            visaorderdetailinfo.setBxjh(orderdetailbxinfos);
            peopleinfos.add(visaorderdetailinfo);
        }
        response.setQzrjh(peopleinfos);

        VisaOrderDetailpsinfos visaOrderDetailpsinfos = new VisaOrderDetailpsinfos();
        visaOrderDetailpsinfos.setPsfs("顺丰快递");
        visaOrderDetailpsinfos.setPsdz("示例省示例市示例区示例路1号");
        visaOrderDetailpsinfos.setLxr("李四");
        visaOrderDetailpsinfos.setLxdh("13900000000");
        visaOrderDetailpsinfos.setPsf("10");
        response.setPsdx(visaOrderDetailpsinfos);

        VisaOrderDetailfpinfos visaOrderDetailfpinfos = new VisaOrderDetailfpinfos();
        visaOrderDetailfpinfos.setFplx("纸质发票");
        visaOrderDetailfpinfos.setFptt("李四");
        visaOrderDetailfpinfos.setFpmx("代办签证费");
        visaOrderDetailfpinfos.setNsrsbh("00000000000");
        visaOrderDetailfpinfos.setSjrxm("示例有限公司");
        visaOrderDetailfpinfos.setSjrdh("5550000");
        visaOrderDetailfpinfos.setSjrdz("示例省示例市示例区示例路1号");
        visaOrderDetailfpinfos.setFppsfs("邮政快递");
        visaOrderDetailfpinfos.setFppsf("10");
        response.setFpdx(visaOrderDetailfpinfos);
        return response;
    }
}
