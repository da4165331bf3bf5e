/*
 * Handles the submit step of the international flight order form. It recomputes a price breakdown
 * whenever passengers, insurance, delivery or coupons change, and shows that breakdown in an
 * embedded bottom price bar. The bar's submit button starts a chain of steps: checkBaseInfo, the
 * B2G control-mode check, an optional whitelist request, a certificate-nationality warning and an
 * optional budget check, then the booking request and navigation. The host
 * FlightTicketInternationalOrderEditActivity and its other fragments feed state in through the
 * public refresh methods. checkPersonsInfo builds chulicontact during validation, and the
 * whitelist, budget and booking requests all send that list.
 */
package cn.fenritor.android.flight.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.flightcache.CacheFlightB2CData;
import cn.fenritor.android.cache.flightcache.CacheFlightB2GData;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.entity.BookOrderTravelInfoIsCompleteResault;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.CommonBudgetControlinfo;
import cn.fenritor.android.commonly.entity.CommonDeliveryTypeInfo;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.PriceItem;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.b2gentity.CommonTravelInfo;
import cn.fenritor.android.commonly.entity.b2gentity.Reason;
import cn.fenritor.android.commonly.entity.commonentity.CommonInsuranceTypeInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.entity.commonentity.LinkInfo;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.fragment.CommonBottomPriceFragment;
import cn.fenritor.android.commonly.inter.CommonBudgetControlInter;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.request.CommonBudgetControlRequest;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.CheckColumn;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.flight.activity.FlightOrderDetailActivity;
import cn.fenritor.android.flight.activity.FlightTicketInternationalOrderEditActivity;
import cn.fenritor.android.flight.activity.PlaneOrderListActivity;
import cn.fenritor.android.flight.entity.FlightInternationalBookTicketRequestInsuranceInfo;
import cn.fenritor.android.flight.entity.FlightInternationalBookTicketRequestPassengerInfo;
import cn.fenritor.android.flight.entity.FlightInternationalBookTicketResponseOrderInfo;
import cn.fenritor.android.flight.entity.FlightTicketInternationalCabinInfo;
import cn.fenritor.android.flight.entity.GetUsefulCertificateInfo;
import cn.fenritor.android.flight.entity.InternationalTravelInfo;
import cn.fenritor.android.flight.entity.InternationalvalidWhiteInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightBookTicketInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightViolationInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightInternationalTicketDetailPrice;
import cn.fenritor.android.flight.entity.international.FlightTicketInternationalXsjCabinInfo;
import cn.fenritor.android.flight.entity.international.FlightTicketListingInternationalInfo;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.logic.InternationalFlightCommonLogic;
import cn.fenritor.android.flight.request.FlightB2GSearchRequest;
import cn.fenritor.android.flight.request.FlightInternationalBookTicketRequest;
import cn.fenritor.android.flight.request.FlightInternationalvalidWhiteListRequest;
import cn.fenritor.android.flight.response.FlightInternationalBookControlResponse;
import cn.fenritor.android.flight.response.FlightInternationalBookTicketResponse;
import cn.fenritor.android.flight.response.FlightInternationalvalidWhiteListResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.entity.MemberCentTicketListinfo;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.logic.YouhuiJineLogic;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

/**
 * 国际机票订单填写，下单控制的fragment
 */
public class FlightInternationalOrderEditSubmitOrderFragment extends BaseFragment {
    /**
     * Selected cabin, read from the host activity in initData. It supplies prices, passenger and
     * age limits, name filters and the ids sent in requests. It must be set before the first price
     * refresh, because refreshTotalPrice dereferences it.
     */
    private FlightTicketInternationalCabinInfo choosecabininfo;

    /**
     * Minimum age in years, parsed from the cabin. It stays 0 when the value is empty, "0" or
     * unparseable, and checkPersonsInfo treats 0 as no limit.
     */
    private int zxnlxz;
    /**
     * Minimum passenger count from the cabin; 0 disables the check in checkBaseInfo.
     */
    private int zxrsxz;
    /**
     * Maximum passenger count from the cabin; 0 disables the check in checkBaseInfo.
     */
    private int zdrsxz;
    /**
     * Maximum age in years from the cabin; 0 disables the upper age check in checkPersonsInfo.
     */
    private int zdnlxz;
    /**
     * Filled in initBookOrderXz from the cabin's slash-separated bsygj value; empty when that
     * value is empty or "---".
     */
    private List<String> bsygjs;
    /**
     * Substrings taken from the cabin's slash-separated cjrmgl value. A passenger whose name
     * contains any of them is rejected in checkPersonsInfo.
     */
    private List<String> bsycjrms;
    /**
     * Filled in initBookOrderXz from the cabin's slash-separated sygj value; empty when that value
     * is empty or "---".
     */
    private List<String> sygjs;

    /**
     * Passengers as picked on the form, set through refreshContact. Validation and the certificate
     * warning read this list, while the whitelist, budget and booking requests use chulicontact
     * instead.
     */
    private List<Contact> contacts;
    /**
     * Chosen insurance types. Entries of type 2 are left out of the price sums and are sent with
     * sfzsbx "1" in the booking request.
     */
    private ArrayList<CommonInsuranceTypeInfo> insuranceinsos;
    /**
     * Contact person taken from contactFragment in checkBaseInfo, once its input check passes. It
     * stays null until then, and getBookOrderRequest skips the contact fields while it is null.
     */
    private LinkInfo linkInfo;
    /**
     * Replaced with a new object on every refreshTotalPrice, so counts and prices from an earlier
     * passenger list never carry over. The price rows in initPriceInfoListData read it.
     */
    private FlightInternationalTicketDetailPrice detailPrice;
    /**
     * Delivery fee from refreshJourneyPrice. It counts toward the total only while
     * hascheckedjourney is true, and in that case checkBaseInfo also requires deliveryTypeInfo.
     */
    private double journeyprice;
    private boolean hascheckedjourney;
    private CommonDeliveryTypeInfo deliveryTypeInfo;
    /**
     * Bottom bar that holds the total, the price detail list and the submit button. It is created
     * with this fragment and placed into the layout container in onCreateView.
     */
    private CommonBottomPriceFragment bottompricefragment = new CommonBottomPriceFragment();
    /**
     * Passenger list built by checkPersonsInfo once every check passes; null until the first
     * successful check. Every later submit step iterates this list rather than contacts.
     */
    private ArrayList<Contact> chulicontact;
    /**
     * Sum from refreshTotalPrice minus any coupons applied in initPriceInfoListData, floored at 0
     * after a coupon. The same value is sent as the budget amount in doBudgeContral.
     */
    private double totalprice;
    /**
     * Makes onResume copy the passenger-type allowances and compute the first price only once.
     */
    private boolean isfirst = true;
    /**
     * Coupon data from refreshCentcouponsData, passed to YouhuiJineLogic for the ticket and
     * insurance discounts.
     */
    private ArrayList<MemberCentTicketListinfo> youhuiquandata;
    private FlightTicketListingInternationalInfo internationallistInfo;
    /**
     * Certificate types usable for this booking. When the list is non-empty, each passenger's
     * certificate is chosen through getShowZjdxByUsefulCertificateInfos; otherwise it comes from
     * the passenger's own list alone.
     */
    private ArrayList<GetUsefulCertificateInfo> zjjh;
    /**
     * Set by refreshMaxPassengerCount. While it keeps its default 0, checkBaseInfo rejects any
     * non-empty passenger list.
     */
    private int maxPassengerCountint;

    /**
     * Whether adult, child and infant passengers may be booked on this cabin. The values are
     * copied on the first onResume and checked in checkPersonsInfo.
     */
    public boolean isCanChooseAdult = true;
    public boolean isCanChooseChildren = true;
    public boolean isCanChooseBaby = true;

    /**
     * Inflates the layout, swaps the bottom price fragment into its container, hides a zero total
     * there, and loads the cabin data. Price computation itself waits for the first onResume.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.flightinternationalordereditsubmitorderfragment_layout, container, false);
        LinearLayout layout1 = (LinearLayout) layout.findViewById(R.id.flightinternationalordereditsubmitorderfragment_layout_view);
        FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.flightinternationalordereditsubmitorderfragment_layout_view,bottompricefragment);
        fragmentTransaction.commit();
        bottompricefragment.setIsshowtotalfuzero(false);
        initData();
        return layout;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Only the first resume copies the three allowance flags from the host's
     * internationalHbareaFragment and computes the initial price. Later resumes keep the copied
     * values; afterwards these flags change only when the public fields are set directly.
     */
    @Override
    public void onResume() {
        if (isfirst) {
            isCanChooseAdult = ((FlightTicketInternationalOrderEditActivity) getActivity()).internationalHbareaFragment.isCanChooseAdult;
            isCanChooseChildren = ((FlightTicketInternationalOrderEditActivity) getActivity()).internationalHbareaFragment.isCanChooseChildren;
            isCanChooseBaby = ((FlightTicketInternationalOrderEditActivity) getActivity()).internationalHbareaFragment.isCanChooseBaby;

            refreshTotalPrice();
            isfirst = false;
        }
        super.onResume();
    }

    /**
     * Rebuilds detailPrice from the cabin prices, the passenger counts, the insurance choices and
     * the delivery fee, then sets totalprice and refreshes the service info view and the bottom
     * bar. Every refresh method calls it, so any change on the form redoes the whole calculation.
     */
    private void refreshTotalPrice() {
        detailPrice = new FlightInternationalTicketDetailPrice();
        detailPrice.setFlighttraveltype(CacheFlightCommonData.flighttravle_type);
        // Each price entry fills one passenger type according to jglx: "1" fills the adult
        // setters, "2" the children setters and "3" the baby setters. Any other value is ignored,
        // and a later entry of the same type overwrites an earlier one.
        List<FlightTicketInternationalXsjCabinInfo> jgjh = choosecabininfo.getJgjh();
        if (jgjh != null && !jgjh.isEmpty()) {
            for (int i = 0; i < jgjh.size(); i++) {
                FlightTicketInternationalXsjCabinInfo flightTicketInternationalXsjCabinInfo = jgjh.get(i);
                String jglx = flightTicketInternationalXsjCabinInfo.getJglx();
                double pj = flightTicketInternationalXsjCabinInfo.getPj();
                double sf = flightTicketInternationalXsjCabinInfo.getSf();
                double fwf = flightTicketInternationalXsjCabinInfo.getFwf();
                double yhje = flightTicketInternationalXsjCabinInfo.getYhje();
                if ("1".equals(jglx)) {
                    detailPrice.setTicketPriceAdult(pj);
                    detailPrice.setTicketPriceAdultSf(sf);
                    detailPrice.setFandianPriceAdult(yhje);
                    detailPrice.setServicePrice(fwf);
                } else if ("2".equals(jglx)) {
                    detailPrice.setTicketPriceChildren(pj);
                    detailPrice.setTicketPriceChildrenSf(sf);
                    detailPrice.setFandianPriceChildren(yhje);
                    detailPrice.setChildrenServicePrice(fwf);
                } else if ("3".equals(jglx)) {
                    detailPrice.setTicketPriceBady(pj);
                    detailPrice.setTicketPriceBabySf(sf);
                    detailPrice.setFandianPriceBaby(yhje);
                    detailPrice.setBabyServicePrice(fwf);
                }
            }
        }

        // Index 0, 1 and 2 of the result are used as the adult, child and infant counts here and
        // in checkPersonsInfo. The cast means contacts must be an ArrayList.
        int[] cklxCount = FlightCommonLogic.getCklxCount((ArrayList<Contact>) contacts);
        detailPrice.setAdultCount(cklxCount[0]);
        detailPrice.setChildrenCount(cklxCount[1]);
        detailPrice.setBadyCount(cklxCount[2]);

        // Sums bxjg × insurancechooseCount over every non-gift insurance type into a single
        // per-person price. A bxjg that fails to parse is skipped without error.
        double insurancepricetal = 0;
        int[] insurancecklxsz = new int[3];
        if (insuranceinsos != null && !insuranceinsos.isEmpty()) {
            for (int i = 0; i < insuranceinsos.size(); i++) {
                CommonInsuranceTypeInfo commonInsuranceTypeInfo = insuranceinsos.get(i);
                int type = commonInsuranceTypeInfo.getType();
                boolean haszengsongbaoxian = false;
                if (type == 2) {
                    haszengsongbaoxian = true;
                }
                if (!haszengsongbaoxian) {
                    try {
                        double xsj = Double.valueOf(commonInsuranceTypeInfo.getBxjg());
                        int insurancechooseCount = commonInsuranceTypeInfo.getInsurancechooseCount();
                        double mul = Arith.mul(xsj, insurancechooseCount);
                        insurancepricetal = Arith.add(mul, insurancepricetal);
                    } catch (Exception e) {
                    }
                }
            }
            // Insured head counts come only from the first insurance type's contact list. They
            // stay 0 when no insurance is chosen.
            CommonInsuranceTypeInfo commonInsuranceTypeInfo = insuranceinsos.get(0);
            List<Contact> contactList = commonInsuranceTypeInfo.getContactList();

            insurancecklxsz = FlightCommonLogic.getCklxCount((ArrayList<Contact>) contactList);

        }

        // Every passenger type receives the same insurance unit price, which is the per-person sum
        // from above. Example: one type with bxjg "30" and count 1, covering two adults, gives 30
        // for each type and an insurance total of 30 × 2 = 60.
        detailPrice.setInsurancePriceAdult(insurancepricetal);
        detailPrice.setInsurancePriceBaby(insurancepricetal);
        detailPrice.setInsurancePriceChildren(insurancepricetal);
        detailPrice.setInsurancePriceAdultCount(insurancecklxsz[0]);
        detailPrice.setInsurancePriceChildrenCount(insurancecklxsz[1]);
        detailPrice.setInsurancePriceBabyCount(insurancecklxsz[2]);

        // The delivery fee counts only while delivery is checked, so unchecking it zeroes the fee
        // without clearing journeyprice.
        if (hascheckedjourney) {
            detailPrice.setJourneyPrice(journeyprice);
        } else {
            detailPrice.setJourneyPrice(0);
        }

        // Ticket, tax, service and rebate totals are each the sum over adult, child and infant of
        // unit price × passenger count, computed with Arith.
        double adultprice = Arith.mul(detailPrice.getTicketPriceAdult(), detailPrice.getAdultCount());
        double childrenprice = Arith.mul(detailPrice.getTicketPriceChildren(), detailPrice.getChildrenCount());
        double babyprice = Arith.mul(detailPrice.getTicketPriceBady(), detailPrice.getBadyCount());
        double ticketpricetal = Arith.add(adultprice, Arith.add(childrenprice, babyprice));
        double adultcabinpricesf = Arith.mul(detailPrice.getTicketPriceAdultSf(), detailPrice.getAdultCount());
        double childrencabinpricesf = Arith.mul(detailPrice.getTicketPriceChildrenSf(), detailPrice.getChildrenCount());
        double babycabinpricesf = Arith.mul(detailPrice.getTicketPriceBabySf(), detailPrice.getBadyCount());
        double ticketcabinsftal = Arith.add(adultcabinpricesf, Arith.add(childrencabinpricesf, babycabinpricesf));


        double adultinsurance = Arith.mul(detailPrice.getInsurancePriceAdult(), detailPrice.getInsurancePriceAdultCount());
        double childreninsurance = Arith.mul(detailPrice.getInsurancePriceChildren(), detailPrice.getInsurancePriceChildrenCount());
        double babyinsurance = Arith.mul(detailPrice.getInsurancePriceBaby(), detailPrice.getInsurancePriceBabyCount());
        double insurancetal = Arith.add(adultinsurance, Arith.add(childreninsurance, babyinsurance));


        double adultservice = Arith.mul(detailPrice.getServicePrice(), detailPrice.getAdultCount());
        double childrenservice = Arith.mul(detailPrice.getChildrenServicePrice(), detailPrice.getChildrenCount());
        double babyservice = Arith.mul(detailPrice.getBabyServicePrice(), detailPrice.getBadyCount());
        double servicepricetal = Arith.add(adultservice, Arith.add(childrenservice, babyservice));

        double jouerney = detailPrice.getJourneyPrice();

        // The yhje rebate total is stored on detailPrice but is not added into totalprice.
        double fandianadultpricetal = Arith.mul(detailPrice.getFandianPriceAdult(), detailPrice.getAdultCount());
        double fandianchildrental = Arith.mul(detailPrice.getFandianPriceChildren(), detailPrice.getChildrenCount());
        double fandianbabytal = Arith.mul(detailPrice.getFandianPriceBaby(), detailPrice.getBadyCount());
        double fandianpricetal = Arith.add(fandianadultpricetal, Arith.add(fandianchildrental, fandianbabytal));


        detailPrice.setTicketPriceTal(ticketpricetal);
        detailPrice.setTicketPriceSfTal(ticketcabinsftal);
        detailPrice.setInsurancePriceTal(insurancetal);
        detailPrice.setServicePriceTal(servicepricetal);
        detailPrice.setJourneyPrice(jouerney);
        detailPrice.setFandianPriceTal(fandianpricetal);


        // Total = tickets + taxes + insurance + service + delivery. Example: two adults at pj
        // 1000, sf 300 and fwf 20, with no insurance or delivery, give 2000 + 600 + 0 + 40 + 0 =
        // 2640.
        totalprice = Arith.add(ticketpricetal, Arith.add(ticketcabinsftal, Arith.add(insurancetal, Arith.add(servicepricetal, jouerney))));

        // With a passenger list, the service line shows the fee and the head count, and it is
        // visible only when the service total is non-zero. With no list it is always hidden.
        if (contacts != null) {
            ((FlightTicketInternationalOrderEditActivity) getActivity()).serviceInfoFragment.refreshServiceInfoViewShow("¥" + FormatUtils.formatPrice(servicepricetal) + "(" + contacts.size() + "人)", "");
            ((FlightTicketInternationalOrderEditActivity) getActivity()).serviceInfoFragment.setviewisshow(servicepricetal != 0);
        } else {
            ((FlightTicketInternationalOrderEditActivity) getActivity()).serviceInfoFragment.refreshServiceInfoViewShow("¥" + FormatUtils.formatPrice(servicepricetal), "");
            ((FlightTicketInternationalOrderEditActivity) getActivity()).serviceInfoFragment.setviewisshow(false);
        }


        // Coupons are deducted from totalprice inside this call. Because totalprice was just
        // reassigned above, discounts never stack across repeated refreshes.
        refreshBootomPrice();
    }

    /**
     * Builds the bottom bar model: a single submit button, the price detail rows and the formatted
     * total. It then pushes the model into bottompricefragment.
     */
    private void refreshBootomPrice() {
        BottomPriceInfo priceInfo = new BottomPriceInfo();
        ArrayList<GroupButton.ButtonConfig> buttons = new ArrayList<>();
        GroupButton.ButtonConfig config = new GroupButton.ButtonConfig();
        config.setTitle("提交订单");
        buttons.add(config);
        priceInfo.setOscl(new GroupButton.OnItemsClickListener() {
            @Override
            public void onClick(View v, GroupButton.ButtonConfig config) {
                // The click is matched on the button title, so this string must stay identical to
                // the title set above, or the submit chain never starts.
                if ("提交订单".equals(config.getTitle())) {
                    doSubmitOrder();
                }
            }
        });
        priceInfo.setButtons(buttons);
        priceInfo.setIsviewheightmatch_parent(true);
        ArrayList<PriceInfo> dataList = new ArrayList<>();
        // Must run before setPrice, because it deducts coupons from totalprice.
        initPriceInfoListData(dataList);
        priceInfo.setPrice(FormatUtils.formatPrice(totalprice));
        bottompricefragment.refreshBootomPriceViewShow(priceInfo);
        bottompricefragment.refreshPriceData(dataList);
        bottompricefragment.setUserPriceInfoDialog(true);
    }

    /**
     * Appends rows for ticket price, tax, service fee, insurance (when present), delivery (when
     * non-zero) and coupons (when non-zero). It also lowers totalprice by the coupon amount.
     */
    private void initPriceInfoListData(ArrayList<PriceInfo> dataList) {


        PriceInfo jiageprice = new PriceInfo();
        jiageprice.setName("票价");
        double goticketPriceTal = detailPrice.getTicketPriceTal();
        double goflightBadyBuliderAndFuelTal = detailPrice.getTicketPriceSfTal();
        double add = Arith.add(goticketPriceTal, goflightBadyBuliderAndFuelTal);
        // The ticket row total excludes taxes, which get their own row below.
        jiageprice.setTotoalPrice(goticketPriceTal);
        ArrayList<PriceItem> pricejh = new ArrayList<>();
        int goadultCount = detailPrice.getAdultCount();
        // Adult lines depend only on the count. Child and infant lines also need a non-zero unit
        // price, and addPriceItem drops zero unit prices in every case.
        if (goadultCount != 0) {
            addPriceItem(pricejh, goadultCount, "成人", FormatUtils.formatPrice(detailPrice.getTicketPriceAdult()));
        }
        int gochildrenCount = detailPrice.getChildrenCount();
        if (gochildrenCount != 0) {
            double ticketPriceChildren = detailPrice.getTicketPriceChildren();
            if (ticketPriceChildren != 0) {
                addPriceItem(pricejh, gochildrenCount, "儿童", FormatUtils.formatPrice(ticketPriceChildren));
            }
        }
        int gobadyCount = detailPrice.getBadyCount();
        if (gobadyCount != 0) {
            double ticketPriceBaby = detailPrice.getTicketPriceBady();
            if (ticketPriceBaby != 0) {
                addPriceItem(pricejh, gobadyCount, "婴儿", FormatUtils.formatPrice(ticketPriceBaby));
            }
        }


        jiageprice.setFjjh(pricejh);
        dataList.add(jiageprice);
        ArrayList<PriceItem> dispatchItems = new ArrayList<PriceItem>();
        // Ticket coupon amount for category "1", computed against the pre-tax ticket total. The
        // same dispatchItems list is passed to the insurance coupon lookup as well and is finally
        // shown as the coupon row's detail.
        double cpyouhuijine = YouhuiJineLogic.getInstance().getYouhuijine(youhuiquandata, goticketPriceTal, "1", dispatchItems);

        PriceInfo sfjiageprice = new PriceInfo();
        sfjiageprice.setName("税费");
        sfjiageprice.setTotoalPrice(goflightBadyBuliderAndFuelTal);
        ArrayList<PriceItem> sfpricejh = new ArrayList<>();
        // Tax lines are offered for every passenger type that has a count; addPriceItem drops
        // those whose unit price parses to zero.
        if (goadultCount != 0) {
            addPriceItem(sfpricejh, goadultCount, "成人", FormatUtils.formatPrice(detailPrice.getTicketPriceAdultSf()));
        }

        if (gochildrenCount != 0) {
            addPriceItem(sfpricejh, gochildrenCount, "儿童", FormatUtils.formatPrice(detailPrice.getTicketPriceChildrenSf()));
        }


        if (gobadyCount != 0) {
            addPriceItem(sfpricejh, gobadyCount, "婴儿", FormatUtils.formatPrice(detailPrice.getTicketPriceBabySf()));
        }
        sfjiageprice.setFjjh(sfpricejh);
        dataList.add(sfjiageprice);




        // The service row is always added and carries the total head count in its name. Detail
        // lines are attached only when the service total is positive, and each line only when its
        // price × count is positive.
        PriceInfo fwfpriceinfo = new PriceInfo();
        int passengercount = detailPrice.getAdultCount() + detailPrice.getChildrenCount() + detailPrice.getBadyCount();
        fwfpriceinfo.setName("服务费(" + passengercount + ")人");
        double servicetalprice = 0;
        servicetalprice = Arith.add(detailPrice.getServicePriceTal(), servicetalprice);
        fwfpriceinfo.setTotoalPrice(servicetalprice);
        if (servicetalprice > 0) {

            ArrayList<PriceItem> servicespriceitem = new ArrayList<>();
            if (Arith.mul(detailPrice.getServicePrice(), detailPrice.getAdultCount()) > 0) {
                addPriceItem(servicespriceitem, detailPrice.getAdultCount(), "成人服务费", FormatUtils.formatPrice(detailPrice.getServicePrice()));
            }
            if (Arith.mul(detailPrice.getChildrenServicePrice(), detailPrice.getChildrenCount()) > 0) {
                addPriceItem(servicespriceitem, detailPrice.getChildrenCount(), "儿童服务费", FormatUtils.formatPrice(detailPrice.getChildrenServicePrice()));
            }
            if (Arith.mul(detailPrice.getBabyServicePrice(), detailPrice.getBadyCount()) > 0) {
                addPriceItem(servicespriceitem, detailPrice.getBadyCount(), "婴儿服务费", FormatUtils.formatPrice(detailPrice.getBabyServicePrice()));
            }


            fwfpriceinfo.setFjjh(servicespriceitem);
        }
        dataList.add(fwfpriceinfo);

        double insurancetal = 0;
        insurancetal = Arith.add(detailPrice.getInsurancePriceTal(), insurancetal);


        double bxyouhuijine = 0;
        boolean booleanHasZsBx = FlightCommonLogic.booleanHasZsBx(insuranceinsos);
        // The insurance row appears when insurance costs something or when a gift insurance is
        // chosen. Gift insurance adds nothing to the price, so its row can show a total of 0.
        if (insurancetal > 0 || booleanHasZsBx) {
            PriceInfo bxpriceinfo = new PriceInfo();
            bxpriceinfo.setName("保险");
            bxpriceinfo.setTotoalPrice(insurancetal);
            ArrayList<PriceItem> bxxiPriceitemInfos = getBxxiPriceitemInfos();

            bxpriceinfo.setFjjh(bxxiPriceitemInfos);
            dataList.add(bxpriceinfo);
           // The insurance coupon is looked up only when the insurance row is shown.
           bxyouhuijine = YouhuiJineLogic.getInstance().getYouhuijine(youhuiquandata, insurancetal, "2", dispatchItems);
        }

        double journeyPrice = detailPrice.getJourneyPrice();
        if (journeyPrice != 0) {
            PriceInfo journeyprice = new PriceInfo();
            journeyprice.setName("配送费");
            journeyprice.setTotoalPrice(journeyPrice);
            dataList.add(journeyprice);
        }

        // Combined ticket and insurance discount. It is shown as a negative row and subtracted
        // from totalprice with a floor of 0. Example: 2640 − 100 = 2540, while a 3000 discount
        // leaves 0.
        double add4 = Arith.add(cpyouhuijine, bxyouhuijine);

        if (add4 != 0) {
            PriceInfo priceInfo = new PriceInfo();
            priceInfo.setName("优惠券");
            priceInfo.setTotoalPrice(-add4);
            priceInfo.setFjjh(dispatchItems);
            dataList.add(priceInfo);
        }
        if(add4>0){
            double sub = Arith.sub(totalprice, add4);
            if (sub > 0) {
                totalprice = sub;
            } else {
                totalprice = 0;
            }
        }

    }

    /**
     * Adds a detail line of the given count and unit price. A unit price that parses to zero, such
     * as "0", is left out, while a string that fails to parse is kept.
     */
    private void addPriceItem(ArrayList<PriceItem> pricejh, int goadultCount, String name, String unitPrice) {
        PriceItem goadultitem = new PriceItem();
        goadultitem.setType(1);
        goadultitem.setName(name);
        goadultitem.setUnitPrice(unitPrice);
        goadultitem.setNumber(goadultCount);
        try {
            Double aDouble = Double.valueOf(unitPrice);
            if(aDouble!=0) {
                pricejh.add(goadultitem);
            }
        } catch (Exception e) {
            pricejh.add(goadultitem);
        }
    }

    /**
     * One detail line per chosen insurance type. The name gets "(往返程)" when flighttravle_type is
     * 2, and "(绑保)" or "(赠保)" for type 1 or type 2. Each line carries the chosen count and the
     * size of that type's contact list.
     */
    private ArrayList<PriceItem> getBxxiPriceitemInfos() {
        ArrayList<PriceItem> bxfjjh = new ArrayList<>();
        if (insuranceinsos != null && !insuranceinsos.isEmpty()) {
            for (int i = 0; i < insuranceinsos.size(); i++) {
                CommonInsuranceTypeInfo commonInsuranceTypeInfo = insuranceinsos.get(i);
                StringBuffer insurancebuffer = new StringBuffer();
                insurancebuffer.append(commonInsuranceTypeInfo.getBxmc());
                int insurancechooseCount = commonInsuranceTypeInfo.getInsurancechooseCount();
                PriceItem item = new PriceItem();
                item.setType(1);
                if (CacheFlightCommonData.flighttravle_type == 2) {
                    insurancebuffer.append("(往返程)");
                }
                int type = commonInsuranceTypeInfo.getType();
                if (type == 1) {
                    insurancebuffer.append("(绑保)");
                } else if (type == 2) {
                    insurancebuffer.append("(赠保)");
                }
                item.setName(insurancebuffer.toString());
                item.setUnitPrice(commonInsuranceTypeInfo.getBxjg());
                item.setNumber(insurancechooseCount);
                item.setPersionNum(commonInsuranceTypeInfo.getContactList().size());
                bxfjjh.add(item);
            }
        }
        return bxfjjh;
    }

    /**
     * Pulls the flight listing and the chosen cabin from the host activity, then parses the
     * cabin's booking limits; the host must have set both before this fragment's view is created.
     */
    private void initData() {
        internationallistInfo = ((FlightTicketInternationalOrderEditActivity) getActivity()).internationallistInfo;
        choosecabininfo = ((FlightTicketInternationalOrderEditActivity) getActivity()).cabininfo;
        initBookOrderXz();
    }

    /**
     * Parses age and head-count limits into ints and splits the slash-separated lists. A numeric
     * limit stays 0 when its text is empty, "0" or unparseable; for example, "12" gives 12 and
     * "abc" gives 0. A list stays empty when its text is empty or "---".
     */
    private void initBookOrderXz() {
        String zxnl = choosecabininfo.getZxnl();
        String zdnl = choosecabininfo.getZdnl();
        String zxrs = choosecabininfo.getZxrs();
        String zdrs = choosecabininfo.getZdrs();
        String sygj = choosecabininfo.getSygj();
        String bsygj = choosecabininfo.getBsygj();
        String cjrmgl = choosecabininfo.getCjrmgl();
        zxnlxz = 0;
        if (!TextUtils.isEmpty(zxnl) && !"0".equals(zxnl)) {
            try {
                zxnlxz = Integer.parseInt(zxnl);
            } catch (Exception e) {
            }
        }
        zdnlxz = 0;
        if (!TextUtils.isEmpty(zdnl) && !"0".equals(zdnl)) {
            try {
                zdnlxz = Integer.parseInt(zdnl);
            } catch (Exception e) {
            }
        }
        zxrsxz = 0;
        if (!TextUtils.isEmpty(zxrs) && !"0".equals(zxrs)) {
            try {
                zxrsxz = Integer.parseInt(zxrs);
            } catch (Exception e) {
            }
        }
        zdrsxz = 0;
        if (!TextUtils.isEmpty(zdrs) && !"0".equals(zdrs)) {
            try {
                zdrsxz = Integer.parseInt(zdrs);
            } catch (Exception e) {
            }
        }
        // For example, "A/B" yields the entries A and B.
        sygjs = new ArrayList<String>();
        if (!TextUtils.isEmpty(sygj) && !"---".equals(sygj)) {
            String[] split = sygj.split("/");
            for (int i = 0; i < split.length; i++) {
                String gj = split[i];
                sygjs.add(gj);
            }
        }
        bsygjs = new ArrayList<String>();
        if (!TextUtils.isEmpty(bsygj) && !"---".equals(bsygj)) {
            String[] split = bsygj.split("/");
            for (int i = 0; i < split.length; i++) {
                String gj = split[i];
                bsygjs.add(gj);
            }
        }
        bsycjrms = new ArrayList<String>();
        if (!TextUtils.isEmpty(cjrmgl) && !"---".equals(cjrmgl)) {
            String[] split = cjrmgl.split("/");
            for (int i = 0; i < split.length; i++) {
                String cjrmc = split[i];
                bsycjrms.add(cjrmc);
            }
        }
    }

    /**
     * Starts the submit chain: base checks, then vaildGkfs, validWhite, validGwy and
     * doBudgeContral, ending in doSubmitOrderRequest. Each step calls the next only on success.
     */
    private void doSubmitOrder() {
        if (checkBaseInfo()) {
            vaildGkfs();
        }
    }

    /**
     * Only for B2G with searchType 1. If FlightCommonLogic.booleanIsGkyd returns a passenger from
     * chulicontact, a dialog names that passenger and the chain stops; otherwise it moves on to
     * validWhite. chulicontact must already have been built by checkBaseInfo.
     */
    private void vaildGkfs() {
        if ("B2G".equals(VeApplication.getAppTravelType()) && CacheB2GData.searchType == 1) {
            Contact contact = FlightCommonLogic.booleanIsGkyd(chulicontact);
            if (contact != null) {
                CustomDialog dialog = new CustomDialog(getActivity());
                dialog.setTitle("提示");
                dialog.setMessage("乘机人:" + contact.getName() + "由于管控方式设定不允许预订，请重新选择乘机人");
                dialog.setLeftButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.showDialog();
            } else {
                validWhite();
            }
        } else {
           validWhite();
        }
    }

    /**
     * Checks in a fixed order and stops at the first failure: passengers present, head-count
     * limits, per-passenger checks (which build chulicontact), contact input, the B2G travel
     * completeness check and the delivery address.
     */
    private boolean checkBaseInfo() {
        if (contacts == null || contacts.size() == 0) {
            ToastUtils.Toast_default("请添加相应的乘机人");
            return false;
        }
        // A maxPassengerCountint still at its default of 0 fails every non-empty list here.
        if (contacts.size() > maxPassengerCountint) {
            ToastUtils.Toast_default("当前允许的最大乘机人数为" + maxPassengerCountint + "人");
            return false;
        }
        if (zxrsxz != 0 && contacts.size() < zxrsxz) {
            ToastUtils.Toast_default("当前后台控制的最小乘机人数为" + zxrsxz + "人");
            return false;
        }
        if (zdrsxz != 0 && contacts.size() > zdrsxz) {
            ToastUtils.Toast_default("当前后台控制的最大乘机人数为" + zdrsxz + "人");
            return false;
        }
        // Must come before the B2G block and later steps, because it builds the chulicontact list
        // those steps use.
        if (!checkPersonsInfo()) {
            return false;
        }
        boolean checkinput = ((FlightTicketInternationalOrderEditActivity) getActivity()).contactFragment.checkInput(true);
        if (!checkinput) {
            return false;
        }
        // Saved only after the contact input check passes, so getBookOrderRequest sees a validated
        // contact.
        linkInfo = ((FlightTicketInternationalOrderEditActivity) getActivity()).contactFragment.getLinkInfo();

        // For B2G with searchType 1, a non-null result means data is missing. Type 0 opens the
        // travel info supplement screen; any other type opens the passenger editor at the returned
        // index. The submit stops in both cases.
        if ("B2G".equals(VeApplication.getAppTravelType()) && CacheB2GData.searchType == 1) {
            CommonTravelInfo commontravelinfo = ((FlightTicketInternationalOrderEditActivity) getActivity()).travelInfoFragment.getCurrentTravelInfo();
            boolean hbContactIsWeiBei = FlightCommonLogic.getHbContactIsWeiBei(chulicontact);
            BookOrderTravelInfoIsCompleteResault bookOrderTravelInfoIsCompleteResault = CommonlyLogic.booleanBookOrderIsComplete(31,chulicontact, CacheB2GData.searchType, commontravelinfo, getActivity(), hbContactIsWeiBei);
            if (bookOrderTravelInfoIsCompleteResault != null) {
                int type = bookOrderTravelInfoIsCompleteResault.getType();
                if (type == 0) {
                    ((FlightTicketInternationalOrderEditActivity) getActivity()).travelInfoFragment.setIswebei(hbContactIsWeiBei);
                    ((FlightTicketInternationalOrderEditActivity) getActivity()).travelInfoFragment.toTravelInfoSupplementActivity();
                } else {
                    int index = bookOrderTravelInfoIsCompleteResault.getIndex();
                    Contact contact = bookOrderTravelInfoIsCompleteResault.getContact();
                    ((FlightTicketInternationalOrderEditActivity) getActivity()).passengerinfoFragment.goToRegularEditPassengerActivity(contact, index, false);
                }
                return false;
            }

        }

        // With delivery checked, an address choice is required before the request can be built.
        if(hascheckedjourney){
            if(deliveryTypeInfo==null){
                ToastUtils.Toast_default("请先选择地址信息");
                return false;
            }
        }
        return true;

    }

    /**
     * Resets both approval flags first, so a budget result from an earlier attempt cannot leak
     * into this request. For B2G with searchType 1, it asks the budget check and books only when
     * yzjg is true, keeping the returned flags. Other modes book directly.
     */
    private void doBudgeContral() {
        bookordersfZzyd = false;
        bookordersfZxzf = false;
        if ("B2G".equals(apptraveltype)&&CacheB2GData.searchType == 1) {
            CommonBudgetControlRequest contralRequest = new CommonBudgetControlRequest();
            CommonTravelInfo currenttravelInfo = ((FlightTicketInternationalOrderEditActivity) getActivity()).travelInfoFragment.getCurrentTravelInfo();
            if (currenttravelInfo != null) {
                contralRequest.setCcsqdh(currenttravelInfo.getApn());
                contralRequest.setXmid(currenttravelInfo.getPid());
            }
            LoginResponse vipMember = CacheLoginMemberInfo.getVipMember();
            if (vipMember != null) {
                contralRequest.setYdrid(vipMember.getClkid());
            }
            // The budget amount is totalprice after any coupon deduction.
            contralRequest.setYsje(String.valueOf(totalprice));
            contralRequest.setCpbh("0200");
            contralRequest.setDdlb("2");
            contralRequest.setCzly("1");
            contralRequest.setDdlx("02001");
            List<CommonBudgetControlinfo> rylist = new ArrayList<CommonBudgetControlinfo>();
            // One budget entry per chulicontact passenger, with employee id, name and cost center.
            for (int i = 0; i < chulicontact.size(); i++) {
                Contact contact = chulicontact.get(i);
                CommonBudgetControlinfo controlinfo = new CommonBudgetControlinfo();
                int i1 = i + 1;
                controlinfo.setClkid(contact.getEmpId());
                controlinfo.setXm(contact.getName());
                controlinfo.setCbzxid(contact.getCct());
                ZJDX showZjdx = OrderLogic.getShowZjdx(contact.getZjjh());
                if (showZjdx != null) {
                    String zjhm = showZjdx.getZjhm();
                    String zjlx = showZjdx.getZjlx();
                }
                rylist.add(controlinfo);
            }
            contralRequest.setRylist(rylist);
            CommonlyLogic.budgetControl(getActivity(), contralRequest, new CommonBudgetControlInter() {
                @Override
                public void controlResult(boolean yzjg, boolean sfZzyd, boolean sfzxzf) {
                    if (yzjg) {
                        bookordersfZzyd = sfZzyd;
                        bookordersfZxzf = sfzxzf;
                        doSubmitOrderRequest();
                    }
                }
            });
        } else {
            doSubmitOrderRequest();
        }
    }

    /**
     * Sends the booking request as XML through a progress dialog. If the response succeeds and the
     * order list is non-empty, it navigates on, first showing jebhtx in a dialog when present. A
     * failed response or an empty order list shows the failure notice instead.
     */
    private void doSubmitOrderRequest() {
        FlightInternationalBookTicketRequest bookOrderRequest = getBookOrderRequest();
        new ProgressDialog(getActivity(), true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).International_bookTicket(bookOrderRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                final FlightInternationalBookTicketResponse flightInternationalBookTicketResponse = PraseUtils.parseJson(json, FlightInternationalBookTicketResponse.class);
                if (flightInternationalBookTicketResponse.isSuccess()) {
                    List<FlightInternationalBookTicketResponseOrderInfo> ddjh = flightInternationalBookTicketResponse.getDdjh();
                    if (ddjh != null && !ddjh.isEmpty()) {
                        FlightInternationalBookTicketResponseOrderInfo flightInternationalBookTicketResponseOrderInfo = ddjh.get(0);
                        String jebhtx = flightInternationalBookTicketResponseOrderInfo.getJebhtx();
                        if (!TextUtils.isEmpty(jebhtx)) {
                            CustomDialog dialog = new CustomDialog(getActivity());
                            dialog.setTitle("提示");
                            dialog.setMessage(jebhtx);
                            dialog.setLeftButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ArrayList<FlightBookTicketInfo> flightBookTicketInfos = flightInternationalBookTicketResponse.changeBookTicketInfos();
                                    toNextActivity(flightBookTicketInfos);
                                }
                            });
                            // The dialog cannot be dismissed by an outside touch, so its confirm
                            // button, which navigates, is the only way forward.
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.showDialog();
                        } else {
                            ArrayList<FlightBookTicketInfo> flightBookTicketInfos = flightInternationalBookTicketResponse.changeBookTicketInfos();
                            toNextActivity(flightBookTicketInfos);
                        }

                    } else {
                        submitInternationalOrderNotice(flightInternationalBookTicketResponse, 1);
                    }
                } else {
                    submitInternationalOrderNotice(flightInternationalBookTicketResponse, 1);
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {

            }
        });
    }

    /**
     * Mode 0 shows the configured success text ydcgts, if any. Any other mode shows ydsbts when
     * configured; otherwise it shows the response's rtp, or "下单失败" when rtp is empty. Mode 0 never
     * reads the response, which is why toNextActivity can pass null.
     */
    private void submitInternationalOrderNotice(FlightInternationalBookTicketResponse flightInternationalBookTicketResponse, int i) {
        FlightInternationalBookControlResponse internationalControlResponse = CacheFlightCommonData.getInternationalControlResponse();
        if (i == 0) {
            if (internationalControlResponse != null) {
                String ydcgts = internationalControlResponse.getYdcgts();
                if (!TextUtils.isEmpty(ydcgts)) {
                    ToastUtils.Toast_default(ydcgts);
                }
            }
        } else {
            if (internationalControlResponse != null) {
                String ydsbts = internationalControlResponse.getYdsbts();
                if (TextUtils.isEmpty(ydsbts)) {
                    ToastUtils.Toast_default(TextUtils.isEmpty(flightInternationalBookTicketResponse.getRtp()) ? "下单失败" : flightInternationalBookTicketResponse.getRtp());
                } else {
                    ToastUtils.Toast_default(ydsbts);
                }
            } else {
                ToastUtils.Toast_default(TextUtils.isEmpty(flightInternationalBookTicketResponse.getRtp()) ? "下单失败" : flightInternationalBookTicketResponse.getRtp());
            }
        }
    }

    /**
     * After the success notice, more than one booked ticket opens the order list, while zero or
     * one (or null) opens the order detail with flag 1 and the ticket list. Both paths then finish
     * this screen, close the order edit activities and clear the flight caches for the current
     * travel type.
     */
    private void toNextActivity(ArrayList<FlightBookTicketInfo> btks) {
        submitInternationalOrderNotice(null, 0);
        if (btks != null && btks.size() > 1) {
            Intent intent = new Intent(getActivity(), PlaneOrderListActivity.class);
            startActivity(intent);
            getActivity().finish();
            VeApplication.clean_acitivitys(FlightTicketInternationalOrderEditActivity.class);
            if ("B2G".equals(apptraveltype)) {
                CacheFlightB2GData.cleanData();
            } else if ("B2C".equals(apptraveltype)) {
                CacheFlightB2CData.cleanData();
            }
            CacheFlightCommonData.clearn_data();
        } else {
            Intent intent = new Intent(getActivity(), FlightOrderDetailActivity.class);
            intent.putExtra("flag", 1);
            intent.putExtra("BTKS", btks);
            startActivity(intent);
            getActivity().finish();
            VeApplication.clean_acitivitys(FlightTicketInternationalOrderEditActivity.class);
            if ("B2G".equals(apptraveltype)) {
                CacheFlightB2GData.cleanData();
            } else if ("B2C".equals(apptraveltype)) {
                CacheFlightB2CData.cleanData();
            }
            CacheFlightCommonData.clearn_data();
        }
    }

    /**
     * Builds the booking request from the cabin, the listing, the B2G travel data, the contact
     * person, chulicontact passengers, the insurance choices and the delivery choice. It reads
     * state left by the validation chain, so it must run only after that chain.
     */
    private FlightInternationalBookTicketRequest getBookOrderRequest() {
        FlightInternationalBookTicketRequest bookticketrequest = new FlightInternationalBookTicketRequest();
        // A granted bookordersfZzyd sets a fixed code; otherwise the flag bookordersfZxzf selects
        // "1" or an empty string.
        if (bookordersfZzyd) {
            bookticketrequest.setVip_tssp("31205001");
        } else {
            bookticketrequest.setVip_tssp(bookordersfZxzf ? "1" : "");
        }
        bookticketrequest.setSid(internationallistInfo.getSid());
        bookticketrequest.setHcid(internationallistInfo.getHcid());
        bookticketrequest.setCwid(choosecabininfo.getCwid());
        bookticketrequest.setZcid(choosecabininfo.getZcid());
        // b2g数据
        if ("B2G".equals(VeApplication.getAppTravelType())) {
            bookticketrequest.setCllx("" + CacheB2GData.searchType);
            bookticketrequest.setBz("");
            // For B2G travel, project, travel items and approval number come from the current
            // travel info. A reason is attached only when the cabin's clxx reports a violation and
            // a reason was chosen.
            if (CacheB2GData.searchType == 1) {// 差旅
                CommonTravelInfo currentTravelInfo = ((FlightTicketInternationalOrderEditActivity) getActivity()).travelInfoFragment.getCurrentTravelInfo();
                if (currentTravelInfo != null) {
                    bookticketrequest.setXmdh(currentTravelInfo.getPid());
                    bookticketrequest.setCcsxsm(currentTravelInfo.getTravelitems());
                    bookticketrequest.setSpdh(currentTravelInfo.getApn());
                    InternationalTravelInfo clxx = choosecabininfo.getClxx();
                    if(clxx!=null&&clxx.booleanIsWeiBei()){
                        Reason reason = currentTravelInfo.getReason();
                        if(reason!=null){
                            bookticketrequest.setWbyybh(reason.getBh());
                            bookticketrequest.setWbyysm(reason.getYy());
                        }
                    }
                }
            }
        }
        if (linkInfo != null) {
            bookticketrequest.setLxrsj(linkInfo.getLinkTel().trim());
            bookticketrequest.setLxrxm(linkInfo.getLinker());
            bookticketrequest.setLxryx(linkInfo.getEmail());
        }
        List<FlightInternationalBookTicketRequestPassengerInfo> cjrjh = new ArrayList<>();
        if (chulicontact != null && !chulicontact.isEmpty()) {
            for (int i = 0; i < chulicontact.size(); i++) {
                Contact contact = chulicontact.get(i);
                FlightInternationalBookTicketRequestPassengerInfo info = new FlightInternationalBookTicketRequestPassengerInfo();
                // The passenger name sent is the English name.
                info.setXm(contact.geteName());
                String passengertype = contact.getPassengertype();
                // Passenger type "1", "2" and "3" map to ADT, CHD and INF for both type fields;
                // any other value leaves them unset.
                if ("1".equals(passengertype)) {
                    info.setCjrlx("ADT");
                    info.setCrlx("ADT");
                } else if ("2".equals(passengertype)) {
                    info.setCjrlx("CHD");
                    info.setCrlx("CHD");
                } else if ("3".equals(passengertype)) {
                    info.setCjrlx("INF");
                    info.setCrlx("INF");
                }
                info.setCsrq(contact.getBirthday());
                info.setCjrsj(contact.getPhone());
                info.setGj(contact.getNat());
                info.setXb(contact.getSex());

                // An infant takes the English name of the entry just before it in chulicontact as
                // crxm. An infant in first place would make get(-1) throw, and the catch then
                // leaves crxm unset.
                if ("3".equals(passengertype)) {
                    try {
                        Contact contact1 = chulicontact.get(i - 1);
                        info.setCrxm(contact1.geteName());
                    } catch (Exception e) {

                    }
                }
                // The certificate is picked the same way as in checkPersonsInfo, so the request
                // carries the certificate that was validated.
                ZJDX showZjdx;
                if (zjjh != null && !zjjh.isEmpty()) {
                    showZjdx = OrderLogic.getShowZjdxByUsefulCertificateInfos(contact.getZjjh(), zjjh);
                } else {
                    showZjdx = OrderLogic.getShowZjdx(contact.getZjjh());
                }
                if (showZjdx != null) {
                    String zjlx = showZjdx.getZjlx();
                    info.setZjlx(zjlx);
                    String zjhm = showZjdx.getZjhm();
                    info.setZjhm(zjhm);

                    String zjyxq = showZjdx.getZjyxq();
                    info.setZjyxq(zjyxq);
                    // An empty issuing country falls back to the passenger's nationality.
                    if (TextUtils.isEmpty(showZjdx.getZjqfg())) {
                        info.setZjqfg(contact.getNat());
                    } else {
                        info.setZjqfg(showZjdx.getZjqfg());
                    }
                }
                // sfxybx is "1" when FlightCommonLogic reports that this passenger needs any of
                // the chosen insurances, otherwise "0".
                boolean booleanIsNeedInsuranceThisContact = FlightCommonLogic.booleanIsNeedInsuranceThisContact(contact, insuranceinsos);
                if (booleanIsNeedInsuranceThisContact) {
                    info.setSfxybx("1");
                } else {
                    info.setSfxybx("0");
                }
                // An empty passenger type lx is sent as "3".
                info.setCxrlx(TextUtils.isEmpty(contact.getLx()) ? "3" : contact.getLx());
                info.setClkid(contact.getEmpId());

                // For B2G with searchType 1, each passenger carries a cost center, and the first
                // violation entry is sent only while CacheB2GData.booleanIsShowWeiImg is true.
                if ("B2G".equals(VeApplication.getAppTravelType()) && CacheB2GData.searchType == 1) {
                    String cct = contact.getCct();
                    info.setCbzxdh(cct);
                    List<FlightViolationInfo> violationinfos = contact.getViolationinfos();
                    if (violationinfos != null && !violationinfos.isEmpty() && CacheB2GData.booleanIsShowWeiImg()) {
                        FlightViolationInfo flightViolationInfo = violationinfos.get(0);
                        info.setWbsxdm(flightViolationInfo.getWbsxdm());
                        info.setWbsxsm(flightViolationInfo.getWbsxsm());
                    }
                }
                cjrjh.add(info);
            }
        }

        // One insurance entry per chosen type, carrying the copy count and insurance code; sfzsbx
        // is "1" for type 2 and "0" otherwise.
        List<FlightInternationalBookTicketRequestInsuranceInfo> bxjh = new ArrayList<>();
        if (insuranceinsos != null && !insuranceinsos.isEmpty()) {
            for (int j = 0; j < insuranceinsos.size(); j++) {
                CommonInsuranceTypeInfo commonInsuranceTypeInfo = insuranceinsos.get(j);
                FlightInternationalBookTicketRequestInsuranceInfo bookinsuranceinfo = new FlightInternationalBookTicketRequestInsuranceInfo();
                bookinsuranceinfo.setBxfs("" + commonInsuranceTypeInfo.getInsurancechooseCount());
                bookinsuranceinfo.setBxlx(commonInsuranceTypeInfo.getBxbh());
                if (2 == commonInsuranceTypeInfo.getType()) {
                    bookinsuranceinfo.setSfzsbx("1");
                } else {
                    bookinsuranceinfo.setSfzsbx("0");
                }
                bxjh.add(bookinsuranceinfo);
            }
        }

        // The delivery date and time fill both the zq* and the ps* fields, and the address and
        // express company each fill two fields as well.
        if(hascheckedjourney) {
            if (deliveryTypeInfo != null) {
                bookticketrequest.setPslx(deliveryTypeInfo.getDeliveryType());
                bookticketrequest.setSjr(deliveryTypeInfo.getRecipient());
                bookticketrequest.setYzbm(deliveryTypeInfo.getPost());
                bookticketrequest.setSjdz(deliveryTypeInfo.getDeliveryAddress());
                bookticketrequest.setSjrdh(deliveryTypeInfo.getRecipPhone());

                bookticketrequest.setZqrq(deliveryTypeInfo.getDeliveryDate());
                bookticketrequest.setZqsj(deliveryTypeInfo.getDeliveryTime());

                bookticketrequest.setPsrq(deliveryTypeInfo.getDeliveryDate());
                bookticketrequest.setPssj(deliveryTypeInfo.getDeliveryTime());

                bookticketrequest.setPsdz(deliveryTypeInfo.getDeliveryAddress());



                bookticketrequest.setExpc(deliveryTypeInfo.getExpCompany());
                bookticketrequest.setKdgs(deliveryTypeInfo.getExpCompany());

                bookticketrequest.setPssf(deliveryTypeInfo.getProviceCode());
                bookticketrequest.setPscs(deliveryTypeInfo.getCityCode());
                bookticketrequest.setPsqx(deliveryTypeInfo.getAreaCode());

            }
        }else{
            // Without delivery, pslx is sent as "11".
            bookticketrequest.setPslx("11");
        }
        bookticketrequest.setCjrjh(cjrjh);
        bookticketrequest.setBxjh(bxjh);
        return bookticketrequest;
    }

    /**
     * When the cabin's sfyzbmd is "1", it sends every chulicontact passenger's English name and
     * certificate for a whitelist check. A yzjg of "1" continues to validGwy; any other result
     * shows yzbtgmd in a dialog and stops. Cabins without the flag skip straight to validGwy.
     */
    private void validWhite() {
        String sfyzbmd = choosecabininfo.getSfyzbmd();
        if ("1".equals(sfyzbmd)) {
            FlightInternationalvalidWhiteListRequest whitelistrequest = new FlightInternationalvalidWhiteListRequest();
            whitelistrequest.setZcid(choosecabininfo.getZcid());
            whitelistrequest.setSid(internationallistInfo.getSid());
            whitelistrequest.setHbh(internationallistInfo.getHcid());
            whitelistrequest.setCw(choosecabininfo.getCwid());
            List<InternationalvalidWhiteInfo> whitepassengers = new ArrayList<>();
            if (chulicontact != null && !chulicontact.isEmpty()) {
                for (int i = 0; i < chulicontact.size(); i++) {
                    Contact contact = chulicontact.get(i);
                    InternationalvalidWhiteInfo whiteinfo = new InternationalvalidWhiteInfo();
                    whiteinfo.setLkxm(contact.geteName());
                    // The certificate here is picked from the passenger's own list only, without
                    // the usable-type filter zjjh.
                    ZJDX showZjdx = OrderLogic.getShowZjdx(contact.getZjjh());
                    if (showZjdx != null) {
                        String zjlx = showZjdx.getZjlx();
                        String zjhm = showZjdx.getZjhm();
                        whiteinfo.setZjlx(zjlx);
                        whiteinfo.setZjhm(zjhm);
                    }
                    whitepassengers.add(whiteinfo);
                }
            }
            whitelistrequest.setCjrjh(whitepassengers);
            new ProgressDialog(getActivity(), true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).InternationalvalidWhiteList(whitelistrequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
                @Override
                public String onSuccess(String json) {
                    FlightInternationalvalidWhiteListResponse flightInternationalvalidWhiteListResponse = PraseUtils.parseJson(json, FlightInternationalvalidWhiteListResponse.class);
                    String yzjg = flightInternationalvalidWhiteListResponse.getYzjg();
                    String yzbtgmd = flightInternationalvalidWhiteListResponse.getYzbtgmd();
                    if ("1".equals(yzjg)) {
                        validGwy();
                    } else {
                        CustomDialog dialog = new CustomDialog(getActivity());
                        dialog.setTitle("提示");
                        dialog.setMessage(yzbtgmd + " 验证白名单不通过!");
                        dialog.setLeftButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.showDialog();
                    }
                    return null;
                }

                @Override
                public void onFailure(HttpException error, String msg, ProgressDialog dialog) {

                }
            });
        } else {
            validGwy();
        }
    }

    /**
     * Scans contacts for the first passenger whose chosen certificate type equals
     * CacheData.zjcode[5] while the nationality is not "TW", ignoring case. A match shows a
     * confirm dialog; otherwise the budget step runs at once.
     */
    private void validGwy() {
        boolean istabz = true;
        int contactindex = -1;
        for (int i = 0; i < contacts.size(); i++) {
            Contact contact = contacts.get(i);
            String nat = contact.getNat();
            ZJDX getcurrentCertNumberInfo;
            if (zjjh != null && !zjjh.isEmpty()) {
                getcurrentCertNumberInfo = OrderLogic.getShowZjdxByUsefulCertificateInfos(contact.getZjjh(), zjjh);
            } else {
                getcurrentCertNumberInfo = OrderLogic.getShowZjdx(contact.getZjjh());
            }
            if(getcurrentCertNumberInfo!=null){
                String certType2 = getcurrentCertNumberInfo.getZjlx();
                String certcode2 = OrderLogic.getCardCodeByName(certType2);
                String certNumber2 = getcurrentCertNumberInfo.getZjhm();
                String zjyxq = getcurrentCertNumberInfo.getZjyxq();
                if (CacheData.zjcode[5].equals(certType2) && !"TW".equalsIgnoreCase(nat)) {
                    istabz = false;
                    contactindex = i;
                    break;
                }
            }
        }

        if (!istabz) {
            final CustomDialog dialog = new CustomDialog(getActivity());
            dialog.setTitle("提示");
            dialog.setMessage("非台湾籍旅客选择台胞证可能会影响您的正常登机，请仔细核对您的证件信息！是否继续预订?");
            // Continuing runs the budget step anyway. Editing instead opens the passenger editor
            // for the matched contact at its index in contacts.
            dialog.setLeftButton("继续预订", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doBudgeContral();
                    dialog.dismiss();
                }
            });
            final int finalContactindex = contactindex;
            dialog.setRightButton("修改信息", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    ((FlightTicketInternationalOrderEditActivity) getActivity()).passengerinfoFragment.goToRegularEditPassengerActivity(contacts.get(finalContactindex), finalContactindex, false);

                }
            });
            dialog.showDialog();
        } else {
            doBudgeContral();
        }
    }

    /**
     * Replaces the passenger list and recomputes all prices. The list is later cast to ArrayList,
     * so it must be one.
     */
    public void refreshContact(List<Contact> contacts) {
        this.contacts = contacts;
        refreshTotalPrice();
    }

    /**
     * Replaces the chosen insurance types and recomputes all prices.
     */
    public void refreshHasChooseInsuranceTypeInfo(ArrayList<CommonInsuranceTypeInfo> insuranceinsos) {
        this.insuranceinsos = insuranceinsos;
        refreshTotalPrice();
    }

    /**
     * Validates the passenger mix and each passenger's data, showing a toast and returning false
     * at the first failure. Only when everything passes is chulicontact rebuilt for the requests.
     */
    private boolean checkPersonsInfo() {
        int[] cklxCount = FlightCommonLogic.getCklxCount((ArrayList<Contact>) contacts);
        int adultcount = cklxCount[0];
        int childrencount = cklxCount[1];
        int babycount = cklxCount[2];
        // A passenger type the cabin disallows, as copied on the first onResume, fails the check
        // when at least one such passenger is chosen.
        if (!isCanChooseAdult && adultcount > 0) {

                ToastUtils.Toast_default("当前航班舱位限制不能选择成人乘机人,请更换乘机人或选择其他舱位");
                return false;

        }
        if (!isCanChooseChildren && childrencount > 0) {
                ToastUtils.Toast_default("当前航班舱位限制不能选择儿童乘机人,请更换乘机人或选择其他舱位");
                return false;

        }
        if (!isCanChooseBaby && babycount > 0) {

                ToastUtils.Toast_default("当前航班舱位限制不能选择婴儿乘机人,请更换乘机人或选择其他舱位");
                return false;

        }


        // Passenger counts must equal the adult, child and infant counts of the original search,
        // compared as strings. For example, searching 1 adult and then choosing 2 adults shows the
        // notice dialog.
        FlightB2GSearchRequest goSearchRequest = CacheFlightCommonData.goSearchRequest;
        if (goSearchRequest != null) {
            if (!String.valueOf(adultcount).equals(goSearchRequest.getCrsl()) || !String.valueOf(childrencount).equals(goSearchRequest.getEtsl()) || !String.valueOf(babycount).equals(goSearchRequest.getYesl())) {
                InternationalFlightCommonLogic.getInstance().showInternationalChoosePassengerNoticeDialog(getActivity());
                return false;
            }
        }

        // Per passenger, the checks run in this order: name format, forbidden substrings, name
        // length, certificate presence, type and number, issuing country, expiry, sex, birthday,
        // age limits and nationality.
        for (int i = 0; i < contacts.size(); i++) {
            Contact contactinfo = contacts.get(i);
            String name = contactinfo.geteName();
            String birthday = contactinfo.getBirthday();
            String sex = contactinfo.getSex();
            String nat = contactinfo.getNat();
            ZJDX getcurrentCertNumberInfo;
            if (zjjh != null && !zjjh.isEmpty()) {
                getcurrentCertNumberInfo = OrderLogic.getShowZjdxByUsefulCertificateInfos(contactinfo.getZjjh(), zjjh);
            } else {
                getcurrentCertNumberInfo = OrderLogic.getShowZjdx(contactinfo.getZjjh());
            }
            int pasindex= i + 1;
            String checkOrderEditName = CheckColumn.checkOrderEditName(name);
            if (!TextUtils.isEmpty(checkOrderEditName)) {

                ToastUtils.Toast_default("第" + pasindex + "个乘机人" + checkOrderEditName + ",请完善乘机人信息");
                return false;
            }

            // Substring test, so any name that contains a listed entry anywhere is rejected.
            if (bsycjrms != null && !bsycjrms.isEmpty()) {
                for (int j = 0; j < bsycjrms.size(); j++) {
                    String s = bsycjrms.get(j);
                    if (name.contains(s)) {
                        ToastUtils.Toast_default("乘机人" + name + "姓名包含特殊字符 " + s + " ,请重新完善乘机人信息");
                        return false;
                    }
                }
            }
            // A numeric cjrxmcd caps the name length, with 0 meaning no cap. Non-numeric values
            // are ignored. Example: "20" rejects any name longer than 20 characters.
            FlightInternationalBookControlResponse internationalControlResponse = CacheFlightCommonData.getInternationalControlResponse();
            if (internationalControlResponse != null) {
                //乘机人姓名长度限制  0为不做限制
                String cjrxmcd = internationalControlResponse.getCjrxmcd();
                if (!TextUtils.isEmpty(cjrxmcd) && !"0".equals(cjrxmcd)) {
                    boolean numeric = StringUtils.isNumeric(cjrxmcd);
                    if (numeric) {
                        int i1 = Integer.parseInt(cjrxmcd);
                        if (name.length() > i1) {
                            ToastUtils.Toast_default("乘机人" + name + "姓名长度最大限制为" + i1 + "位,请完善乘机人信息");
                            return false;
                        }
                    }
                }
            }
            if (getcurrentCertNumberInfo == null) {
                ToastUtils.Toast_default("乘机人" + name + "证件信息有误,请完善乘机人信息");
                return false;
            }
            String certType2 = getcurrentCertNumberInfo.getZjlx();
            String certcode2 = OrderLogic.getCardCodeByName(certType2);
            String certNumber2 = getcurrentCertNumberInfo.getZjhm();
            String zjyxq = getcurrentCertNumberInfo.getZjyxq();
            if (TextUtils.isEmpty(certType2)) {
                ToastUtils.Toast_default("乘机人" + name + "，证件类型不能为空,请完善乘机人信息");
                return false;
            }
            // The certificate type in CacheData.zjcode[0] also goes through CheckColumn.checkSFZ,
            // where any non-blank result counts as a format error. The zjcode[1] type and all
            // other types only need a number that is neither empty nor ".".
            if (CacheData.zjcode[0].equals(certType2)) {
                if (TextUtils.isEmpty(certNumber2)) {
                    ToastUtils.Toast_default("乘机人" + name + "，证件号码不能为空,请完善乘机人信息");
                    return false;
                } else {
                    String string = CheckColumn.checkSFZ(certNumber2);
                    if (StringUtils.isNotBlank(string)) {
                        ToastUtils.Toast_default("乘机人" + name + "，证件号码格式错误,请完善乘机人信息");
                        return false;
                    }
                }
            } else {
                if (CacheData.zjcode[1].equals(certType2)) {
                    if (TextUtils.isEmpty(certNumber2) || ".".equals(certNumber2)) {
                        ToastUtils.Toast_default("乘机人" + name + "，护照号码不能为空,请完善乘机人信息");
                        return false;
                    }
                } else {
                    if (TextUtils.isEmpty(certNumber2) || ".".equals(certNumber2)) {
                        ToastUtils.Toast_default("乘机人" + name + "，证件号码不能为空,请完善乘机人信息");
                        return false;
                    }
                }
            }
            String gjdm = getcurrentCertNumberInfo.getZjqfg();
            if (TextUtils.isEmpty(gjdm)) {
                ToastUtils.Toast_default("乘机人" + name + "，证件签发国不能为空,请完善乘机人信息");
                return false;
            }
            if (TextUtils.isEmpty(zjyxq)) {
                ToastUtils.Toast_default("乘机人" + name + "，证件有效期不能为空,请完善乘机人信息");
                return false;
            }
            if (TextUtils.isEmpty(sex)) {
                ToastUtils.Toast_default("乘机人" + name + "性别为空,请完善乘机人信息");
                return false;
            }
            if (TextUtils.isEmpty(birthday)) {
                ToastUtils.Toast_default("乘机人" + name + "出生日期空,请完善乘机人信息");
                return false;
            }
            // Age limits are compared in days, taking each year as 365 days with no leap-year
            // allowance. Example: a minimum of 12 needs at least 4380 days between today and the
            // birthday, and a maximum of 65 allows at most 23725.
            long days = VeDate.getDays(VeDate.getStringDateShort(), birthday);
            if (zxnlxz != 0) {
                long zxnlxzdays = zxnlxz * 365;
                if (days < zxnlxzdays) {
                    ToastUtils.Toast_default("当前航班最小年龄限制为" + zxnlxz + "岁,乘机人" + name + "不符合购买条件!");
                    return false;
                }
            }
            if (zdnlxz != 0) {
                long zdnlxzdays = zdnlxz * 365;
                if (days > zdnlxzdays) {
                    ToastUtils.Toast_default("当前航班最大年龄限制为" + zdnlxz + "岁,乘机人" + name + "不符合购买条件!");
                    return false;
                }
            }
            if (TextUtils.isEmpty(nat)) {
                ToastUtils.Toast_default("乘机人" + name + "国籍信息不能为空,请完善乘机人信息");
                return false;
            }
        }


        // Built only after every per-passenger check passes. With no adults, infants are refused
        // and any other list is taken as is.
        chulicontact = new ArrayList<>();
        chulicontact.clear();
        if (adultcount == 0) {
            if (babycount > 0) {
                ToastUtils.Toast_default("婴儿不能单独预订机票");
                return false;
            } else {
                chulicontact.addAll(contacts);
            }
        } else {
            ArrayList<Contact> clonecontactlist = new ArrayList<>();
            clonecontactlist.addAll(contacts);
            if (childrencount == 0) {
                if (babycount == 0) {
                    chulicontact.addAll(clonecontactlist);
                } else {
                    // More infants than adults is refused. Otherwise
                    // CommonlyLogic.getOneAdultandOneBabyList supplies the order that
                    // getBookOrderRequest relies on when it names each infant's preceding entry.
                    if (babycount > adultcount) {
                        ToastUtils.Toast_default("一位成人只能携带一位婴儿!");
                        return false;
                    }
                    ArrayList<Contact> oneAdultandOneBabyList = CommonlyLogic.getOneAdultandOneBabyList(clonecontactlist);
                    chulicontact.addAll(oneAdultandOneBabyList);
                }
            } else {
                if (babycount == 0) {
                    chulicontact.addAll(clonecontactlist);
                } else {
                    int i = (int)Arith.mul(adultcount,2);
                    if(babycount>adultcount){
                        ToastUtils.Toast_default("一位成人只能携带一位婴儿!");
                        return false;
                    }
                    ArrayList<Contact> oneAdultandOneBabyList = CommonlyLogic.getOneAdultandOneBabyList(clonecontactlist);
                    chulicontact.addAll(oneAdultandOneBabyList);
                }
            }
        }
        return true;
    }

    /**
     * Approval results from the budget check. doBudgeContral resets them on each attempt, and
     * getBookOrderRequest turns them into vip_tssp.
     */
    boolean bookordersfZzyd = false;
    boolean bookordersfZxzf = false;

    /**
     * Stores the delivery fee, the checked state and the chosen address, then recomputes all
     * prices.
     */
    public void refreshJourneyPrice(double journeyprice, boolean hascheckedjourney, CommonDeliveryTypeInfo deliveryTypeInfo) {
        this.journeyprice = journeyprice;
        this.hascheckedjourney = hascheckedjourney;
        this.deliveryTypeInfo = deliveryTypeInfo;
        refreshTotalPrice();
    }

    /**
     * The list is cast to ArrayList, so callers must pass one.
     */
    public void setUsefulCertificateInfos(List<GetUsefulCertificateInfo> zjjh) {
        this.zjjh = (ArrayList<GetUsefulCertificateInfo>) zjjh;
    }

    /**
     * Stores the cap checked in checkBaseInfo; it has no effect on the displayed prices.
     */
    public void refreshMaxPassengerCount(int maxPassengerCountint) {
        this.maxPassengerCountint = maxPassengerCountint;
    }

    /**
     * Stores the coupon data and recomputes the prices, which applies the discounts. couponsPrice
     * and priceInfo are not read.
     */
    public void refreshCentcouponsData(ArrayList<MemberCentTicketListinfo> data, double couponsPrice,PriceInfo priceInfo) {
        this.youhuiquandata = data;
        refreshTotalPrice();
    }
}
