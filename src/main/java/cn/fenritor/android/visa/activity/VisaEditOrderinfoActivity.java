/*
 * Builds and submits a visa order from the product picked on an earlier screen. initWidget loads
 * the product fields through initJumpData, then initFragment attaches every form section in one
 * transaction. Sections report changes through callbacks for coupons, invoice and travel type;
 * each updates the shared request or price fields and calls setBottom, which recomputes the total
 * and rebuilds the bottom bar. The submit button runs hasedit, then a budget check for B2G travel
 * type 1, then dorequest, which fills the rest of the request and opens the success screen once an
 * order number arrives.
 */
package cn.fenritor.android.visa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.ticketcache.TicketDataCache;
import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.cache.visacache.VisaCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.activity.RegularPassengerEditActivity;
import cn.fenritor.android.commonly.entity.BookOrderTravelInfoIsCompleteResault;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.CommonBudgetControlinfo;
import cn.fenritor.android.commonly.entity.CommonDeliveryTypeInfo;
import cn.fenritor.android.commonly.entity.CommonInvoiceInfo;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.PriceItem;
import cn.fenritor.android.commonly.entity.b2gentity.CommonTravelInfo;
import cn.fenritor.android.commonly.entity.b2gentity.TravelXckzInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.CommonBottomPriceFragment;
import cn.fenritor.android.commonly.fragment.CommonOrderEditDistributionInfoFragment;
import cn.fenritor.android.commonly.fragment.CommonOrderEditServiceInfoFragment;
import cn.fenritor.android.commonly.inter.CommonBudgetControlInter;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.request.CommonBudgetControlRequest;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.fragment.b2gfragment.CommonOrderEditTravelinfoFragment;
import cn.fenritor.android.flight.fragment.b2gfragment.VipTravelFragment;
import cn.fenritor.android.flight.inter.CommonFragmentInterface;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.entity.MemberCentTicketListinfo;
import cn.fenritor.android.index.entity.QueryUsableCouponsRequest;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.customview.topview.TopViewCommonLogic;
import cn.fenritor.android.member.fragment.MemberCentCouponsFragment;
import cn.fenritor.android.member.fragment.MemberCentReceiveCouponsFragment;
import cn.fenritor.android.ticket.logic.TicketLogic;
import cn.fenritor.android.visa.entity.VisaCostCentreInfos;
import cn.fenritor.android.visa.entity.VisaFillinfoDistributionInfos;
import cn.fenritor.android.visa.entity.VisaFillinfoInvoiceInfos;
import cn.fenritor.android.visa.entity.VisaListProductinfos;
import cn.fenritor.android.visa.entity.VisaTravelerInfo;
import cn.fenritor.android.visa.fragment.FillInfoApplyFragment;
import cn.fenritor.android.visa.fragment.FillInfoDispatchFragment;
import cn.fenritor.android.visa.fragment.FillInfodateandNumFragment;
import cn.fenritor.android.visa.fragment.VisaFillinfoNameruleFragment;
import cn.fenritor.android.visa.inter.OrdernumImpl;
import cn.fenritor.android.visa.logic.VisaYudingLogic;
import cn.fenritor.android.visa.request.VisaCreatOrderRequest;
import cn.fenritor.android.visa.response.VisaInfoDetailResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.visa_fill_info_layout)
public class VisaEditOrderinfoActivity extends BaseActivity{
    /**
     * Created on first use by sureFinish and then reused; both back handlers check whether it is
     * showing before they prompt again.
     */
    CustomDialog dialog;
    @ViewInject(R.id.visa_fillinfo_topview)
    TopView topView;

    @ViewInject(R.id.visa_fillinfo_nameandrule_layout)
    LinearLayout nameandrule_layout;
    /**
     * Each section fragment is created once per activity instance; initFragment attaches it only
     * when isAdded is false.
     */
    VisaFillinfoNameruleFragment nameruleFragment=new VisaFillinfoNameruleFragment();

    @ViewInject(R.id.visa_fill_info_dateandnum_layout)
    LinearLayout dateandnum;
    /**
     * Public because setBottom reads num from it and dorequest reads travel_date and num from it.
     */
    public FillInfodateandNumFragment fillInfodateandNumFragment=new FillInfodateandNumFragment();

    @ViewInject(R.id.visa_fillinfo_traveltype_layout)
    LinearLayout travel_layout;
    VipTravelFragment vipTravelFragment=new VipTravelFragment();

    @ViewInject(R.id.visa_fill_info_apply_layout)
    LinearLayout apply;
    public FillInfoApplyFragment fillInfoApplyFragment=new FillInfoApplyFragment();

    @ViewInject(R.id.visa_fillinfo_travelinfo_layout)
    LinearLayout travelinfo_layout;
    CommonOrderEditTravelinfoFragment travelinfoFragment=new CommonOrderEditTravelinfoFragment();

    @ViewInject(R.id.visa_fill_info_dispatch_layout)
    LinearLayout dispatch;
    FillInfoDispatchFragment fillInfoDispatchFragment=new FillInfoDispatchFragment();

    @ViewInject(R.id.visa_fillinfo_service_layout)
    LinearLayout service_layout;
    public CommonOrderEditServiceInfoFragment serviceInfoFragment = new CommonOrderEditServiceInfoFragment();

    @ViewInject(R.id.visa_fillinfo_invoice_layout)
    LinearLayout invoice_layout;
    CommonOrderEditDistributionInfoFragment invoiceFragment =new CommonOrderEditDistributionInfoFragment();

    @ViewInject(R.id.visa_fill_info_cuopons_list_layout)
    LinearLayout cuopons_list_layout;
    public MemberCentReceiveCouponsFragment receiveCouponsFragment=new MemberCentReceiveCouponsFragment();

    @ViewInject(R.id.visa_fill_info_cuoponsinfo_layout)
    LinearLayout cuoponsinfo_layout;
    public MemberCentCouponsFragment centCouponsFragment=new MemberCentCouponsFragment();

    /**
     * The same instance is put into one Bundle that both coupon fragments receive, so both query
     * with identical criteria.
     */
    public QueryUsableCouponsRequest usableCouponsRequest=new QueryUsableCouponsRequest();

    @ViewInject(R.id.visa_fill_info_order_layout)
    LinearLayout orderinfo;
    CommonBottomPriceFragment commonBottomPriceFragment=new CommonBottomPriceFragment();

    /**
     * The bottom bar model, refilled on every setBottom call: the button list is replaced each
     * time and the price is overwritten.
     */
    BottomPriceInfo bottomPriceInfo = new BottomPriceInfo();

    @ViewInject(R.id.visa_fillinfo_commond_edit)
    EditText commond_edit;
    private String tcid;

    /**
     * One request object gathers data from several places: the invoice callback sets sfxyfp and
     * fpdx, the B2G submit path sets the travel project fields, and dorequest sets everything
     * else.
     */
    VisaCreatOrderRequest request=new VisaCreatOrderRequest();
    /**
     * Assigned only when the submit button is tapped, from VisaCache, so it is still null while
     * initFragment runs.
     */
    List<Contact> contacts;
    public VisaListProductinfos infochecked;
    VisaInfoDetailResponse detailResponse;

    /**
     * The per-person service fee in use; it is set only by refreshFwf, so it stays 0 until the
     * travel type callback fires.
     */
    public double finalfwf;
    /**
     * Travel type reported by the travel type fragment; it starts at 1 and is used to choose the
     * fee, budget check and cost centre handling.
     */
    int travelType=1;
    /**
     * Traveller count copied from the date and count fragment at the start of each setBottom call.
     */
    int number;
    double invoicePrice;
    public double ygfwf;
    public double ysfwf;
    /**
     * Fee times traveller count, or 0 when the fee is not positive.
     */
    double totalfwf;
    /**
     * Visa delivery fee, plus the invoice delivery fee when an invoice is requested.
     */
    double totaldiapach;
    public double price;
    double visaPrice;
    /**
     * Visa fee plus delivery plus service fee, before any coupon; this pre-coupon figure is what
     * the budget check receives.
     */
    double totalPrice;
    double dis_price;
    public String gysid;
    public String sfxsgys;
    public String yxrqz;
    public String fuwushang;
    public String qxgz;
    public String taocan;
    public String fwxm;
    public String qzmc;
    String qzId;
    /**
     * Coupon discount from the coupon fragment callback; the float literal 0f widens to 0.0.
     */
    double couponPrice = 0f;
    /**
     * Breakdown row for the coupon, appended as is by formatPriceData when it is non-null.
     */
    PriceInfo couponPriceinfo;

    @Override
    public void initWidget() {
        // Empties the shared contact list that submit later reads as the traveller list, so the
        // form starts with no travellers.
        VisaCache.getInstance().getContacts().clear();
        topView.setTitle("订单填写");
        // The back order matches onKeyDown: close the price popup first, then any open dialog, and
        // only then ask to leave.
        topView.setGoBackbutton(new TopView.Dobutton() {
            @Override
            public void execute() {
                if (commonBottomPriceFragment.booleanPopWindowIsShow()) {
                    commonBottomPriceFragment.dissPopWindow();
                }else if(dialog!=null&&dialog.isShowing()){
                    dialog.dismiss();
                }else
                    sureFinish();
            }
        });
        TopViewCommonLogic.getInstance().setTopviewRightButtonBackToHome(topView, this, null);
        // Must run before initFragment, because initFragment puts tcid into the coupon query.
        initJumpData();
        initFragment();
    }

    /**
     * 页面跳转数据
     */
    private void initJumpData() {
        // Either source may be present. When both are, the detail response is applied second, so
        // its values replace those of the list item, including null strings.
        infochecked= VisaYudingLogic.getVisaListProductinfos();
        detailResponse= VisaYudingLogic.getVisaInfoDetailResponse();
        if(infochecked!=null) {
            // scj must be numeric text when it is non-blank, since it goes straight into
            // Double.parseDouble.
            if (StringUtils.isNotBlank(infochecked.getScj()))
                price =Double.parseDouble(infochecked.getScj());
            qzId=infochecked.getQzid();
            qzmc=infochecked.getQzmc();
            gysid=infochecked.getGy_shbh();
            fuwushang=infochecked.getGymc();
            fwxm=infochecked.getBhxm();
            qxgz=infochecked.getQxgz();
            taocan=infochecked.getTcflmc();
            tcid=infochecked.getTcfl();
            // Both service fees are read only in B2G mode; in other modes they stay 0, so the
            // service fee never applies there.
            if("B2G".equals(apptraveltype)){
                if (StringUtils.isNotBlank(infochecked.getYgfwf()))
                    ygfwf=Double.parseDouble(infochecked.getYgfwf());
                if (StringUtils.isNotBlank(infochecked.getYsfwf()))
                    ysfwf=Double.parseDouble(infochecked.getYsfwf());
            }
            yxrqz=infochecked.getYxqz();
            sfxsgys=infochecked.getSfxsgys();
        }
        // Like the list item, this branch parses the fees only when they are non-blank, so an
        // empty value keeps the earlier one.
        if(detailResponse!=null) {
            if (StringUtils.isNotBlank(detailResponse.getScj()))
                price =Double.parseDouble(detailResponse.getScj());
            qzId=detailResponse.getQzid();
            qzmc=detailResponse.getQzmc();
            gysid=detailResponse.getGy_shbh();
            fuwushang=detailResponse.getGymc();
            fwxm=detailResponse.getBhxm();
            qxgz=detailResponse.getQxgz();
            taocan=detailResponse.getTcflmc();
            tcid=detailResponse.getTcfl();
            if("B2G".equals(apptraveltype)){
                if (StringUtils.isNotBlank(detailResponse.getYgfwf()))
                    ygfwf=Double.parseDouble(detailResponse.getYgfwf());
                if (StringUtils.isNotBlank(detailResponse.getYsfwf()))
                    ysfwf=Double.parseDouble(detailResponse.getYsfwf());
            }
            yxrqz=detailResponse.getYxqz();
            sfxsgys=detailResponse.getSfxsgys();
        }
    }

    /**
     * Type 1 selects ygfwf and type 2 selects ysfwf; any other type keeps the current fee.
     * refreshService uses number from the last setBottom, and setBottom then recomputes the totals
     * with the new fee.
     */
    private void refreshFwf(int type){
        if(type==1)
            finalfwf=ygfwf;
        else if(type==2)
            finalfwf=ysfwf;
        refreshService(number);
        setBottom();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recomputes the bar each time the screen returns to the front, for example after the
        // passenger editor, so counts and prices changed elsewhere are picked up.
        setBottom();
    }

    public void setBottom(){
        // Builds a single button titled "提交订单". The click listener further down matches on this
        // exact title.
        GroupButton.ButtonConfig buttonConfig=new GroupButton.ButtonConfig();
        buttonConfig.setTitle("提交订单");
        ArrayList<GroupButton.ButtonConfig> buttonConfigs_list=new ArrayList<>();
        buttonConfigs_list.add(buttonConfig);
        bottomPriceInfo.setButtons(buttonConfigs_list);
        bottomPriceInfo.setIsviewheightmatch_parent(true);
        bottomPriceInfo.setShowpopheight(50);

        number=fillInfodateandNumFragment.num;
        // Unit price times traveller count; for example 350.5 × 3 = 1051.5.
        visaPrice= Arith.mul(price,number);
        // 签证费只保留两位小数
        String price=FormatUtils.formatPrice(visaPrice).toString();
        if(price.contains(".")) {
            String frontPrice = price.substring(0, price.indexOf("."));
            String afterPrice = price.substring(price.indexOf(".") + 1);
            if (afterPrice.length() > 2) {
                visaPrice = Double.parseDouble(frontPrice + price.substring(price.indexOf("."), price.indexOf(".") + 3));
            } else
                visaPrice = Double.parseDouble(price);
        }else
            visaPrice = Double.parseDouble(price);

        // Visa delivery fee as currently held by the dispatch fragment.
        dis_price=fillInfoDispatchFragment.disprice;
        // sfxyfp is "1" only after the invoice callback reports a chosen invoice; in that case its
        // delivery fee is added, for example 10 + 20 = 30.
        if(request.getSfxyfp()!=null&&request.getSfxyfp().equals("1")){
            VisaFillinfoInvoiceInfos invoiceInfos=request.getFpdx();
            if(invoiceInfos!=null&&!StringUtils.isBlank(invoiceInfos.getFppsf()))
                invoicePrice=Double.parseDouble(invoiceInfos.getFppsf());
            else
                invoiceInfos.setFppsf("0");
            totaldiapach=Arith.add(invoicePrice,dis_price);
        }
        else
            totaldiapach=dis_price;

        // For example, a fee of 50 with 3 travellers gives 150; a zero or negative fee gives 0.
        if(finalfwf>0)
            totalfwf=Arith.mul(finalfwf,number);
        else
            totalfwf=0;

        // Each BigDecimal is built from the double's String form, so the decimal text is added
        // exactly rather than the binary doubles. For example, 1051.55 + 30 + 150 gives 1231.55.
        if(finalfwf>0) {
            BigDecimal bigDecimal1 = new BigDecimal(String.valueOf(visaPrice));
            BigDecimal bigDecimal2 = new BigDecimal(String.valueOf(totaldiapach));
            BigDecimal bigDecimal3 = new BigDecimal(String.valueOf(totalfwf));
            BigDecimal bigDecimal4 = bigDecimal2.add(bigDecimal3);
            totalPrice = bigDecimal1.add(bigDecimal4).doubleValue();
        }else{
            BigDecimal bigDecimal1 = new BigDecimal(String.valueOf(visaPrice));
            BigDecimal bigDecimal2 = new BigDecimal(String.valueOf(totaldiapach));
            totalPrice = bigDecimal1.add(bigDecimal2).doubleValue();
        }

        // Subtracts the coupon from the total. A discount larger than the total shows as 0 instead
        // of a negative price.
        BigDecimal bigDecimal1 = new BigDecimal(String.valueOf(totalPrice));
        BigDecimal bigDecimal2 = new BigDecimal(String.valueOf(couponPrice));
        double allprice = bigDecimal1.subtract(bigDecimal2).doubleValue();
        if(allprice<0){
            bottomPriceInfo.setPrice(String.valueOf(0));
        }else
            bottomPriceInfo.setPrice(String.valueOf(allprice));
        // Replaced on every setBottom call. The listener reads fields at click time, so it always
        // sees the latest prices and form state.
        bottomPriceInfo.setOscl(new GroupButton.OnItemsClickListener() {
            @Override
            public void onClick(View v, GroupButton.ButtonConfig config) {
                if(config.getTitle().equals("提交订单")) {
                    // Takes the current traveller list at click time. hasedit, yzclxx and
                    // dorequest all rely on this assignment.
                    contacts= VisaCache.getInstance().getContacts();
                    if(hasedit()) {
                        // Only B2G orders with travel type 1 go through the budget check; every
                        // other case submits straight away.
                        if("B2G".equals(apptraveltype)&&travelType==1){
                            // A null result means the travel information is complete. The budget
                            // callback checks this before it lets the order go ahead.
                            final BookOrderTravelInfoIsCompleteResault resault = CommonlyLogic.booleanBookOrderIsComplete(11, VisaCache.getInstance().getContacts(), TravelCache.getInstance().cllx, travelinfoFragment.getCurrentTravelInfo(), VisaEditOrderinfoActivity.this, false);
                            CommonTravelInfo travelInfo=travelinfoFragment.getCurrentTravelInfo();
                            // Copies the project id, project name, travel items and approval
                            // number from the current travel info onto the order.
                            if(travelInfo!=null) {
                                request.setCcxm(travelInfo.getPid());
                                if(travelInfo.getCurrentProjectMx()!=null)
                                    request.setCcxmmc(travelInfo.getCurrentProjectMx().getMc());
                                request.setCcsx(travelInfo.getTravelitems());
                                request.setSpdh(travelInfo.getApn());
                            }

                            // The product and order codes are fixed values sent unchanged; the
                            // approval number and project id come from the same travel info as
                            // above.
                            CommonBudgetControlRequest controlRequest = new CommonBudgetControlRequest();
                            controlRequest.setCcsqdh(travelInfo.getApn());
                            controlRequest.setCpbh("0900");
                            controlRequest.setCzly("1");
                            controlRequest.setDdlb("2");
                            controlRequest.setDdlx("09001");
                            controlRequest.setXmid(travelInfo.getPid());
                            controlRequest.setYsje(String.valueOf(totalPrice));
                            if (CacheLoginMemberInfo.getVipMember()!= null) {
                                controlRequest.setYdrid(CacheLoginMemberInfo.getVipMember().getClkid());
                            }
                            // One entry per traveller with cost centre, employee id and name; the
                            // list is sent empty when there are no contacts.
                            List<CommonBudgetControlinfo> rylist = new ArrayList<CommonBudgetControlinfo>();
                            if (contacts != null && !contacts.isEmpty()) {
                                for (Contact contact : contacts) {
                                    CommonBudgetControlinfo controlinfo = new CommonBudgetControlinfo();
                                    controlinfo.setCbzxid(contact.getCct());
                                    controlinfo.setClkid(contact.getEmpId());
                                    controlinfo.setXm(contact.getName());
                                    rylist.add(controlinfo);
                                }
                            }
                            controlRequest.setRylist(rylist);

                            CommonlyLogic.budgetControl(VisaEditOrderinfoActivity.this, controlRequest, new CommonBudgetControlInter() {
                                @Override
                                public void controlResult(boolean yzjg, boolean sfZzyd, boolean sfzxzf) {
                                    // Submits only when the budget check passes and the travel
                                    // info was complete. vip_tssp is a fixed code when sfZzyd is
                                    // set; otherwise it is "1" when sfzxzf is set and empty when
                                    // it is not.
                                    if (yzjg && resault == null) {
                                        if (sfZzyd) {
                                            request.setVip_tssp("31205001");
                                        } else
                                            request.setVip_tssp(sfzxzf ? "1" : "");
                                        dorequest();
                                    }
                                }
                            });
                        }else
                            dorequest();
                    }
                }
            }
        });
        commonBottomPriceFragment.setIsshowtotalfuzero(false);
        // The breakdown is pushed before the view refresh, so the popup and the bar show the same
        // figures.
        commonBottomPriceFragment.refreshPriceData(formatPriceData());
        commonBottomPriceFragment.refreshBootomPriceViewShow(bottomPriceInfo);
    }


    /**
     * The visa fee row is always present. The service fee row appears only for a positive total
     * fee, the delivery group appears unless totaldiapach equals -1, and the coupon row appears
     * when the coupon callback supplied one.
     */
    private ArrayList<PriceInfo> formatPriceData(){
        ArrayList<PriceInfo> priceInfos=new ArrayList<>();
        PriceInfo priceInfo=new PriceInfo();
        priceInfo.setName("签证费");
        priceInfo.setTotoalPrice(visaPrice);
        ArrayList<PriceItem> priceItems=new ArrayList<>();
        PriceItem priceItem=new PriceItem();
        priceItem.setName(qzmc);
        // Uses the field price, the unrounded unit price, while the row total above uses the
        // truncated visaPrice.
        priceItem.setUnitPrice(FormatUtils.formatPrice(price));
        priceItem.setNumber(number);
        priceItems.add(priceItem);
        priceInfo.setFjjh(priceItems);
        priceInfos.add(priceInfo);
        if(totalfwf>0.0){
            PriceInfo servicePriceinfo=new PriceInfo();
            servicePriceinfo.setName("服务费");
            // Joins the raw double to the text, so a fee of 50 reads "¥50.0每人".
            servicePriceinfo.setExplain("¥"+finalfwf+"每人");
            servicePriceinfo.setTotoalPrice(totalfwf);
            priceInfos.add(servicePriceinfo);
        }
        if(totaldiapach!=-1){
            PriceInfo dispatchPrice=new PriceInfo();
            dispatchPrice.setName("配送费");
            dispatchPrice.setTotoalPrice(totaldiapach);
            ArrayList<PriceItem> dispatchItems=new ArrayList<>();
            PriceItem dispatchItem=new PriceItem();
            dispatchItem.setName("签证配送费");
            // Lists both delivery fees separately under one group whose total is totaldiapach.
            dispatchItem.setUnitPrice(FormatUtils.formatPrice(dis_price));
            dispatchItems.add(dispatchItem);
            PriceItem invoiceItem=new PriceItem();
            invoiceItem.setName("发票配送费");
            invoiceItem.setUnitPrice(FormatUtils.formatPrice(invoicePrice));
            dispatchItems.add(invoiceItem);
            dispatchPrice.setFjjh(dispatchItems);
            priceInfos.add(dispatchPrice);
        }
        if(couponPriceinfo!=null)
            priceInfos.add(couponPriceinfo);
        return priceInfos;
    }

    /**
     * 组装并提交订单
     */
    private void dorequest() {
        request.setQzid(qzId);
        request.setGy_shbh(gysid);
        request.setCfrq(fillInfodateandNumFragment.travel_date);
        // The traveller count is read again from the fragment rather than from number, so it
        // matches the form at submit time.
        request.setQzrs(String.valueOf(fillInfodateandNumFragment.num));
        request.setLxr(fillInfoDispatchFragment.sjr);
        request.setLxdh(fillInfoDispatchFragment.tel);
        // Special requirements are set only when the box is non-empty; otherwise the request is
        // left as it is.
        if(!commond_edit.getText().toString().equals(""))
            request.setTsyq(commond_edit.getText().toString());
        //设置持证人信息
        List<VisaTravelerInfo> traveler_list =new ArrayList<>();
        // contacts is non-null here because the click handler assigned it before calling this
        // method.
        for (Contact contact : contacts) {
            //实例化持证人类
            VisaTravelerInfo  ticketHolders = new VisaTravelerInfo();
            //设置持证人姓名
            ticketHolders.setQzrxm(contact.getName());
            //设置持证人手机号
            if(StringUtils.isNotBlank(contact.getPhone())) {
                // Removes spaces from the phone number before sending it.
                String phone=contact.getPhone().replace(" ", "");
                ticketHolders.setSjh(phone);
            }
            //证件信息
            if(contact.getZjjh()!=null&&!contact.getZjjh().isEmpty()){
                if(contact.getZjjh()!=null&&!contact.getZjjh().isEmpty()) {
                    // Only a document whose type equals "1003401" is copied. If several match, the
                    // last one in the list wins; if none match, type and number stay unset.
                    for (int k = 0; k < contact.getZjjh().size(); k++) {
                        if (StringUtils.isNotBlank(contact.getZjjh().get(k).getZjlx())&&contact.getZjjh().get(k).getZjlx().equals("1003401")) {
                            ticketHolders.setZjlx(contact.getZjjh().get(k).getZjlx());
                            if (StringUtils.isNotBlank(contact.getZjjh().get(k).getZjhm())) {
                                ticketHolders.setZjhm(contact.getZjjh().get(k).getZjhm());
                            }
                        }
                    }
                }
            }
            // cllx is the same for every traveller. Cost centre and employee id are attached per
            // traveller only for travel type 1.
            if("B2G".equals(apptraveltype)){
                request.setCllx(String.valueOf(travelType));
                if (travelType == 1) {
                    VisaCostCentreInfos visaCostCentreInfos = new VisaCostCentreInfos();
                    visaCostCentreInfos.setCbzxdh(contact.getCct());
                    visaCostCentreInfos.setCbzxmc(contact.getCmc());
                    ticketHolders.setCbzxdx(visaCostCentreInfos);
                    ticketHolders.setClkid(contact.getEmpId());
                }
            }
            //向持证人集合中增加一个成员
            traveler_list.add(ticketHolders);
        }
        request.setQzrjh(traveler_list);

        //配送信息
        VisaFillinfoDistributionInfos distributionInfos = new VisaFillinfoDistributionInfos();
        distributionInfos.setPsdz(fillInfoDispatchFragment.address_tv.getText().toString());
        // Uses the delivery option marked as selected; with several selected the last one wins,
        // and with none selected the method and fee stay unset.
        for (int i = 0; i < fillInfoDispatchFragment.disinfo_list.size(); i++) {
            if(fillInfoDispatchFragment.disinfo_list.get(i).isSelect()) {
                distributionInfos.setPsfs(fillInfoDispatchFragment.disinfo_list.get(i).getDm());
                distributionInfos.setPsf(String.valueOf(fillInfoDispatchFragment.disinfo_list.get(i).getPrice()));
            }
        }
        distributionInfos.setLxdh(fillInfoDispatchFragment.tel);
        distributionInfos.setLxr(fillInfoDispatchFragment.sjr);

        //设置取件人信息
        request.setPsdx(distributionInfos);
        // When an order number comes back, the success screen opens with the order number and the
        // sfxsgys flag, and this screen finishes.
        VisaYudingLogic.doCreatOrderRequest(this, request,new OrdernumImpl() {
            @Override
            public void getDdbh(String ddbh) {
                Intent intent=new Intent(VisaEditOrderinfoActivity.this,VisaReserveSuccessActivity.class);
                intent.putExtra("ddbh",ddbh);
                intent.putExtra("GYSH",sfxsgys);
                startActivity(intent);
                finish();
                VeApplication.clean_acitivitys(VisaEditOrderinfoActivity.class);
            }
        });
    }

    /**
     * 总体判断
     */
    public boolean hasedit(){
        // The applicant check runs first, and the dispatch check runs only when it passes. B2G
        // orders whose travel info fragment has search type 1 must also pass yzclxx.
        if(fillInfoApplyFragment.checkEdit()&&fillInfoDispatchFragment.checkInput(true)) {
            if("B2G".equals(apptraveltype)&&1==travelinfoFragment.getSearchType()){
                return yzclxx();
            }else
                return true;

        }
        return false;
    }

    /**
     * 验证差旅信息
     * @return
     */
    public boolean yzclxx(){
        // A null result means complete, and the method returns true. Type 0 opens the travel info
        // supplement screen. Any other type opens the passenger editor for the contact at fault
        // with request code 110, if that contact may be edited. Both of these return false.
        BookOrderTravelInfoIsCompleteResault isCompleteResault= CommonlyLogic.booleanBookOrderIsComplete(11,contacts,travelinfoFragment.getSearchType(), travelinfoFragment.getCurrentTravelInfo(), VisaEditOrderinfoActivity.this,false);
        if(isCompleteResault!=null){
            if(isCompleteResault.getType()==0){
                travelinfoFragment.toTravelInfoSupplementActivity();
            }else{
                Contact wrongInfo=isCompleteResault.getContact();
                if(wrongInfo!=null&& CommonlyLogic.iscaneditThisContact(wrongInfo,true)){
                    Intent intent=new Intent(this, RegularPassengerEditActivity.class);
                    intent.putExtra("YYCJ",11);
                    intent.putExtra("TYPE",1);
                    intent.putExtra("ZJJH", TicketLogic.getTicketNeedZJJH());
                    intent.putExtra("Contact",wrongInfo);
                    intent.putExtra("MODEL",1);
                    // The result comes back to onActivityResult under code 110, which replaces the
                    // edited contact.
                    startActivityForResult(intent,110);
                }
            }
        }else {
            return true;
        }
        return false;
    }

    private void initFragment() {
        // All section changes go into one transaction that is committed at the end of this method.
        // Leftover child views are cleared before each replace.
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        if (!nameruleFragment.isAdded()){
            if(nameandrule_layout.getChildCount()>0)
                nameandrule_layout.removeAllViews();
            transaction.replace(R.id.visa_fillinfo_nameandrule_layout,nameruleFragment);
        }
        if (!fillInfodateandNumFragment.isAdded()){
            if(dateandnum.getChildCount()>0)
                dateandnum.removeAllViews();
            transaction.replace(R.id.visa_fill_info_dateandnum_layout,fillInfodateandNumFragment);
        }
        if (!fillInfoApplyFragment.isAdded()){
            if(apply.getChildCount()>0)
                apply.removeAllViews();
            transaction.replace(R.id.visa_fill_info_apply_layout,fillInfoApplyFragment);
        }

        // The query uses VisaCache values and the tcid set by initJumpData.
        usableCouponsRequest.setCpbh("0900");
        usableCouponsRequest.setCxrq(VisaCache.getInstance().visaDate);
        usableCouponsRequest.setCs1(VisaCache.getInstance().gjdm);
        usableCouponsRequest.setCs2(VisaCache.getInstance().lqhf);
        usableCouponsRequest.setCs3(VisaCache.getInstance().qzlx);
        usableCouponsRequest.setCs4(tcid);
        Bundle receiveCoupons = new Bundle();
        receiveCoupons.putSerializable("QueryUsableCouponsRequest",usableCouponsRequest);
        // contacts has not been assigned yet at this point, so the count passed is 0.
        receiveCoupons.putInt("CONTACTS",(contacts != null && !contacts.isEmpty())?contacts.size() : 0);
        receiveCouponsFragment.setArguments(receiveCoupons);
        centCouponsFragment.setArguments(receiveCoupons);
        // When the user picks coupons, the discount and its breakdown row are stored and setBottom
        // applies them.
        centCouponsFragment.setCouponsOrderWriteInter(new MemberCentCouponsFragment.CommonMemberCentCouponsOrderWriteInter() {
            @Override
            public void refreshData(ArrayList<MemberCentTicketListinfo> data, double couponsPrice, PriceInfo priceInfo) {
                couponPrice = couponsPrice;
                couponPriceinfo=priceInfo;
                setBottom();
            }
        });
        // Unlike the other sections, both coupon fragments are replaced without an isAdded check.
        transaction.replace(R.id.visa_fill_info_cuopons_list_layout,receiveCouponsFragment);
        transaction.replace(R.id.visa_fill_info_cuoponsinfo_layout,centCouponsFragment);

        if (!fillInfoDispatchFragment.isAdded()){
            if(dispatch.getChildCount()>0)
                dispatch.removeAllViews();
            transaction.replace(R.id.visa_fill_info_dispatch_layout,fillInfoDispatchFragment);
        }

        //发票信息
        Bundle bundle3 = new Bundle();
        bundle3.putInt("TYPE", 5);
        bundle3.putInt("SCENARIOS", 2);
        bundle3.putInt("SEARCHTYPE",CacheB2GData.searchType);
        // A chosen invoice sets sfxyfp to "1" and builds the invoice object from the delivery
        // info, with postPrice as the invoice delivery fee. Otherwise sfxyfp is "0", so setBottom
        // ignores any earlier fpdx.
        invoiceFragment.setCommonDeliverinfoInterface(new CommonOrderEditDistributionInfoFragment.CommonDeliverinfoInterface() {
            @Override
            public void refreshJourneyPrice(double journeyprice, boolean hascheckedjourney, CommonDeliveryTypeInfo deliveryTypeInfo) {
                if(hascheckedjourney){
                    CommonInvoiceInfo invoiceInfo=deliveryTypeInfo.getInvoiceinfo();
                    VisaFillinfoInvoiceInfos fillinfoInvoiceInfos=new VisaFillinfoInvoiceInfos();
                    fillinfoInvoiceInfos.setFplx(invoiceInfo.getFplx());
                    fillinfoInvoiceInfos.setFptt(invoiceInfo.getFptt());
                    fillinfoInvoiceInfos.setFpmx(deliveryTypeInfo.getDistrRemark());
                    fillinfoInvoiceInfos.setNsrsbh(invoiceInfo.getNsrsbh());
                    fillinfoInvoiceInfos.setSjrxm(deliveryTypeInfo.getRecipient());
                    fillinfoInvoiceInfos.setSjrdh(deliveryTypeInfo.getRecipPhone());
                    fillinfoInvoiceInfos.setSjrdz(deliveryTypeInfo.getDeliveryAddress());
                    fillinfoInvoiceInfos.setFppsfs(deliveryTypeInfo.getDeliveryType());
                    fillinfoInvoiceInfos.setKdgs(deliveryTypeInfo.getExpCompany());
                    fillinfoInvoiceInfos.setFppsf(String.valueOf(deliveryTypeInfo.getPostPrice()));
                    request.setSfxyfp("1");
                    request.setFpdx(fillinfoInvoiceInfos);
                }else{
                    request.setSfxyfp("0");
                }
                setBottom();
            }
        });
        invoiceFragment.setArguments(bundle3);
        if (!invoiceFragment.isAdded()){
            if(invoice_layout.getChildCount()>0)
                invoice_layout.removeAllViews();
            transaction.replace(R.id.visa_fillinfo_invoice_layout,invoiceFragment);
        }

        if (!commonBottomPriceFragment.isAdded()){
            if(orderinfo.getChildCount()>0)
                orderinfo.removeAllViews();
            transaction.replace(R.id.visa_fill_info_order_layout,commonBottomPriceFragment);
        }

        // Outside B2G the travel type, travel info and service sections are hidden and their
        // fragments are never added.
        if("B2G".equals(apptraveltype)){
            SetViewUtils.setVisible(travel_layout,true);
            SetViewUtils.setVisible(travelinfo_layout,true);
            SetViewUtils.setVisible(service_layout,true);
            Bundle bundle4=new Bundle();
            bundle4.putInt("TYPE",11);
            vipTravelFragment.setArguments(bundle4);
            vipTravelFragment.setFragmentinterface(new CommonFragmentInterface() {
                @Override
                public void refreshTravelXckzInfo(TravelXckzInfo xckzInfo) {

                }

                @Override
                public void refreshTravelType(int type) {
                    travelinfoFragment.setSearchType(type);
                    travelinfoFragment.refreshViewShow();
                    fillInfoApplyFragment.setType(type);
                    receiveCouponsFragment.refreshTravelType(type);
                    centCouponsFragment.refreshTravelType(type);
                    invoiceFragment.setSearchtype(type);
                    travelType=type;
                    setBottom();
                    refreshFwf(type);
                }

                @Override
                public void againGetTravelStandPrice() {

                }
            });
            if (!vipTravelFragment.isAdded()){
                if(travel_layout.getChildCount()>0)
                    travel_layout.removeAllViews();
                transaction.replace(R.id.visa_fillinfo_traveltype_layout,vipTravelFragment);
            }

            if (!serviceInfoFragment.isAdded()){
                if(service_layout.getChildCount()>0)
                    service_layout.removeAllViews();
                transaction.replace(R.id.visa_fillinfo_service_layout,serviceInfoFragment);
            }

            Bundle bundletravel=new Bundle();
            bundletravel.putInt("TYPE",5);
            bundletravel.putInt("SEARCHTYPE",CacheB2GData.searchType);
            bundletravel.putBoolean("ISWEIBEI",false);
            // Arguments are set before the commit, while the fragment is not yet attached.
            travelinfoFragment.setArguments(bundletravel);
            if (!travelinfoFragment.isAdded()){
                if(travelinfo_layout.getChildCount()>0)
                    travelinfo_layout.removeAllViews();
                transaction.replace(R.id.visa_fillinfo_travelinfo_layout,travelinfoFragment);
            }

        }else{
            SetViewUtils.setVisible(travel_layout,false);
            SetViewUtils.setVisible(travelinfo_layout,false);
            SetViewUtils.setVisible(service_layout,false);
        }
        // The commit is asynchronous, so the fragments attach after initWidget returns.
        transaction.commit();
    }

    /**
     * Shown only in B2G mode with a positive fee. With a fee of 50 and 3 travellers the texts are
     * "¥50.0x3人" and "服务费收取¥50.0每人".
     */
    public void refreshService(int num){
        SetViewUtils.setVisible(service_layout, "B2G".equals(apptraveltype)&&finalfwf>0);
        serviceInfoFragment.refreshServiceInfoViewShow("¥"+String.valueOf(finalfwf)+ "x" + num + "人","服务费收取¥"+String.valueOf(finalfwf)+"每人");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 110 comes from the passenger editor opened by yzclxx. Every traveller with the same
        // name is replaced by the returned contact; other codes go to the applicant fragment.
        if(requestCode==110){
            // 编辑页未返回数据（如直接返回）时不做处理
            if(data==null)
                return;
            Contact contact=(Contact)data.getSerializableExtra("Contact");
            for (int i = 0; i < contacts.size(); i++) {
                if(contacts.get(i).getName().equals(contact.getName())){
                    contacts.set(i,contact);
                }
            }
            fillInfoApplyFragment.adapter.upDate(contacts, travelType);
        }else
            fillInfoApplyFragment.onActivityResult(requestCode,resultCode,data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back behaves like the top bar back button. The method returns true for every key code,
        // so no key event reaches the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (commonBottomPriceFragment.booleanPopWindowIsShow()) {
                    commonBottomPriceFragment.dissPopWindow();
                }else if(dialog!=null&&dialog.isShowing()){
                    dialog.dismiss();
                }else
                    sureFinish();
                break;
        }
        return true;
    }


    //提示是否退出页面

    private void sureFinish() {
        // Cancel only closes the dialog. Confirm clears the price calendar cache in
        // TicketDataCache and then closes the screen; a tap outside the dialog also dismisses it.
        if(dialog==null){
            dialog=new CustomDialog(this);
            dialog.setTitle("提示");
            dialog.setMessage("您的订单尚未完成，是否确定要离开当前页面？");
            dialog.setLeftButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.setRightButton("确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    //移除cache内的key
                    TicketDataCache.cleanPriceCalendar();
                    finish();
                }
            });
            dialog.setCanceledOnTouchOutside(true);
        }
        dialog.showDialog();

    }
}
