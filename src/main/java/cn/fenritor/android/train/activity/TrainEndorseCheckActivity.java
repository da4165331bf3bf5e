/*
 * Drives the train ticket change confirmation screen: it reads the order, the chosen train and the
 * chosen seat from the shared CacheTrainB2GData singleton, mounts the section fragments into their
 * layouts, and shows a bottom price bar with one apply button. initWidget loads the cache and
 * builds the fragments, then refreshPrice asks for matched fees, and setBottomPriceInfoAttribute
 * turns a list of matched fee items into price rows and the total held in allPrice. onResume runs
 * refreshView once to fetch the order's insurance and fill in passenger contacts and travel info.
 * Pressing the button runs the travel-standard checks in oscl and, after a confirm dialog,
 * requestEndorse fills the shared request field and posts it.
 */
package cn.fenritor.android.train.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.traincache.CacheTrainB2GData;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.BookOrderTravelInfoIsCompleteResault;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.CommonBudgetControlinfo;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.PriceItem;
import cn.fenritor.android.commonly.entity.b2gentity.CommonTravelInfo;
import cn.fenritor.android.commonly.entity.commonentity.CommonInsuranceTypeInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.CommonBottomPriceFragment;
import cn.fenritor.android.commonly.fragment.CommonOrderEditInsuranceFragment;
import cn.fenritor.android.commonly.inter.CommonBudgetControlInter;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.request.CommonBudgetControlRequest;
import cn.fenritor.android.commonly.request.OrderDetailInsuranceRequest;
import cn.fenritor.android.commonly.response.OrderDetailInsuranceResponse;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.flight.fragment.b2gfragment.CommonOrderEditTravelinfoFragment;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.train.entity.b2bentity.MatchTrainBxPriceInfo;
import cn.fenritor.android.train.entity.b2bentity.TrainApplyEndorseRequest;
import cn.fenritor.android.train.entity.b2bentity.TrainCcdx;
import cn.fenritor.android.train.entity.b2bentity.TrainNumberInfo;
import cn.fenritor.android.train.entity.b2bentity.TrainOrder;
import cn.fenritor.android.train.entity.b2bentity.TrainPassengerInfo;
import cn.fenritor.android.train.entity.b2bentity.TrainTicketPriceInfo;
import cn.fenritor.android.train.entity.b2bentity.TrainZwdx;
import cn.fenritor.android.train.fragment.b2gfragment.PassengerInformationFragmnet;
import cn.fenritor.android.train.fragment.b2gfragment.TrainInsuranceInfoFragment;
import cn.fenritor.android.train.fragment.b2gfragment.TrainOnLinesChooseSeatFrgment;
import cn.fenritor.android.train.fragment.b2gfragment.TraincheciFragment;
import cn.fenritor.android.train.logic.b2glogic.TrainBookLogic;
import cn.fenritor.android.train.logic.b2glogic.TrainLogic;
import cn.fenritor.android.train.logic.b2glogic.TrainOrderLogic;
import cn.fenritor.android.train.prot.b2gprot.DialogInterface;
import cn.fenritor.android.train.request.MatchTrainBxRequest;
import cn.fenritor.android.train.response.TrainApplyEndorseResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 改签确认
 */
@ContentView(R.layout.act_train_endorse_check)
public class TrainEndorseCheckActivity extends BaseActivity
{
    @ViewInject(R.id.act_train_endorse_check_topview)
    TopView                          topView;
    @ViewInject(R.id.act_train_endorse_check_ccxx_layout)
    LinearLayout ccxx_layout;
    public TraincheciFragment        traincheciFragment   = new TraincheciFragment(5);
    @ViewInject(R.id.act_train_endorse_check_pesenger_info_layout)
    LinearLayout pesenger_info_layout;
    public PassengerInformationFragmnet informationFragmnet=new PassengerInformationFragmnet(3);
    @ViewInject(R.id.act_train_endorse_check_on_lines_layout)
    LinearLayout                     ll_on_lines_choose_seat;
    public TrainOnLinesChooseSeatFrgment onLinesChooseSeatFrgment = new TrainOnLinesChooseSeatFrgment();
    @ViewInject(R.id.act_train_endorse_check_insurance_layout)
    LinearLayout insurance_layout;
    TrainInsuranceInfoFragment insuranceInfoFragment= new TrainInsuranceInfoFragment();
    @ViewInject(R.id.act_train_endorse_check_buy_insurance_layout)
    LinearLayout buy_insurance_layout;
    public CommonOrderEditInsuranceFragment insuranceFragment = new CommonOrderEditInsuranceFragment();
    @ViewInject(R.id.act_train_endorse_check_travel_info_layout)
    LinearLayout                     travel_info_layout;
    public CommonOrderEditTravelinfoFragment commonOrderEditTravelinfoFragment = new CommonOrderEditTravelinfoFragment();
    @ViewInject(R.id.act_train_endorse_check_endorse_reason_layout)
    EditText reason_layout;
    /**
     * Snapshots of the cached order, chosen train and chosen seat, taken in initWidget; several
     * methods re-read the cache directly instead of using these fields, so both are expected to
     * hold the same data while this screen is open.
     */
    TrainOrder               order;
    TrainCcdx trainCcdx;
    TrainZwdx trainZwdx;
    /**
     * Total change cost shown in the bottom bar and sent as the budget amount; formatPriceData
     * resets it to zero and rebuilds it on every call.
     */
    double allPrice;
    /**
     * Insurance picks reported by the insurance fragment's callback; null means nothing is chosen,
     * and the insurance price row is then left out.
     */
    ArrayList<CommonInsuranceTypeInfo> commonInsuranceTypeInfos;
    @ViewInject(R.id.act_train_endorse_check_price_info_layout)
    LinearLayout                     price_info_layout;
    public CommonBottomPriceFragment submitfragment       = new CommonBottomPriceFragment();

    /**
     * The cache reads must come first: initData dereferences trainCcdx and the cached order, and
     * refreshPrice reads trainZwdx for the fare difference.
     */
    @Override
    public void initWidget()
    {
        order = CacheTrainB2GData.getInstance().getTrainOrder();
        trainCcdx = CacheTrainB2GData.getInstance().getTrainCcdx();
        trainZwdx = CacheTrainB2GData.getInstance().getTrainZwdx();
        initData();
        refreshPrice();
    }

    /**
     * Builds one FragmentTransaction for all section fragments and commits it once at the end.
     * Each fragment gets its arguments before it is mounted, and it is only swapped in when not
     * already added; its container's leftover child views are removed first so the replace does
     * not sit on top of stale views.
     */
    private void initData()
    {
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        Bundle bun = new Bundle();
        // The train section receives change details built from the chosen train and the current
        // order, plus the order's card value, but only when both the order and its order info
        // exist.
        bun.putSerializable("SearchTrainGqDetailResponse", TrainOrderLogic.formatGqInfo(CacheTrainB2GData.getInstance().getTrainCcdx(), CacheTrainB2GData.getInstance().getTrainOrder()));
        if (!(null == CacheTrainB2GData.getInstance().getTrainOrder() || null == CacheTrainB2GData.getInstance().getTrainOrder().getDdxx())) {
            bun.putString("Bycard", CacheTrainB2GData.getInstance().getTrainOrder().getDdxx().getBycard());
        }
        traincheciFragment.setArguments(bun);
        if (!traincheciFragment.isAdded())
        {
            if (ccxx_layout.getChildCount() > 0)
            {
                ccxx_layout.removeAllViews();
            }
            beginTransaction.replace(R.id.act_train_endorse_check_ccxx_layout, traincheciFragment);
        }
        Bundle list = new Bundle();
        // Requires a cached order, because getTrainOrder() is dereferenced here without a null
        // check.
        list.putSerializable("TrainPassengerInfo", CacheTrainB2GData.getInstance().getTrainOrder().getCkjh());
        informationFragmnet.setArguments(list);
        if (!informationFragmnet.isAdded())
        {
            if (pesenger_info_layout.getChildCount() > 0)
            {
                pesenger_info_layout.removeAllViews();
            }
            beginTransaction.replace(R.id.act_train_endorse_check_pesenger_info_layout, informationFragmnet);
        }
        // Online seat selection is shown only for train numbers starting with C, G or D: G101
        // shows the section and K528 hides it. trainCcdx must already be non-null at this point.
        if (trainCcdx.getCch().startsWith("C") || trainCcdx.getCch().startsWith("G") || trainCcdx.getCch().startsWith("D"))
        {
            SetViewUtils.setVisible(ll_on_lines_choose_seat, true);
        } else
        {
            SetViewUtils.setVisible(ll_on_lines_choose_seat, false);
        }
        Bundle onLines = new Bundle();
        onLines.putSerializable("TrainZwdx", trainZwdx);
        onLines.putString("TrainNumber", null != trainCcdx ? trainCcdx.getCch() : "");
        onLinesChooseSeatFrgment.setArguments(onLines);
        if (!onLinesChooseSeatFrgment.isAdded())
        {
            if (ll_on_lines_choose_seat.getChildCount() > 0)
            {
                ll_on_lines_choose_seat.removeAllViews();
            }
            beginTransaction.replace(R.id.act_train_endorse_check_on_lines_layout, onLinesChooseSeatFrgment);
        }
        // TYPE 1 together with ISCANEDIT false opens the travel info section read-only; ISWEIBEI
        // passes along the cached violation flag.
        Bundle arguments = new Bundle();
        arguments.putInt("TYPE", 1);
        // SEARCHTYPE is set only when the travel type string is non-blank, and that string must be
        // numeric or parseInt throws NumberFormatException.
        if (null != order && null != order.getClxx() && StringUtils.isNotBlank(order.getClxx().getCllx()))
        {
            arguments.putInt("SEARCHTYPE", Integer.parseInt(order.getClxx().getCllx()));
        }
        arguments.putBoolean("ISWEIBEI", CacheTrainB2GData.getInstance().isViolate());
        arguments.putBoolean("ISCANEDIT", false);
        commonOrderEditTravelinfoFragment.setArguments(arguments);
        if (!commonOrderEditTravelinfoFragment.isAdded())
        {
            if (travel_info_layout.getChildCount() > 0)
            {
                travel_info_layout.removeAllViews();
            }
            beginTransaction.replace(R.id.act_train_endorse_check_travel_info_layout, commonOrderEditTravelinfoFragment);
        }
        if (!insuranceInfoFragment.isAdded())
        {
            if (insurance_layout.getChildCount() > 0)
            {
                insurance_layout.removeAllViews();
            }
            beginTransaction.replace(R.id.act_train_endorse_check_insurance_layout, insuranceInfoFragment);
        }
        Bundle insurancebundle = new Bundle();
        insurancebundle.putInt("TYPE", 1);
        // Whenever the user changes insurance picks, the choice is stored for the price rows and
        // written into the shared endorse request's insurance list, then fees are matched again so
        // the total follows. A null list clears both places.
        insuranceFragment.setCommonOrderEditInsuranceInterface(new CommonOrderEditInsuranceFragment.CommonOrderEditInsuranceInterface()
        {
            public void refreshhasChooseInsuranceInfoList(ArrayList<CommonInsuranceTypeInfo> insuranceinsos)
            {
                if (null != insuranceinsos)
                {
                    TrainEndorseCheckActivity.this.commonInsuranceTypeInfos = insuranceinsos;
                    request.setBxjh(TrainLogic.formatInsuranceInfo(insuranceinsos));
                } else
                {
                    TrainEndorseCheckActivity.this.commonInsuranceTypeInfos = null;
                    request.setBxjh(null);
                }
                refreshPrice();
            }
        });
        insuranceFragment.setArguments(insurancebundle);
        if (!insuranceFragment.isAdded())
        {
            if (buy_insurance_layout.getChildCount() > 0)
            {
                buy_insurance_layout.removeAllViews();
            }
            beginTransaction.replace(R.id.act_train_endorse_check_buy_insurance_layout, insuranceFragment);
        }
        if (!submitfragment.isAdded())
        {
            if (price_info_layout.getChildCount() > 0)
            {
                price_info_layout.removeAllViews();
            }
            beginTransaction.replace(R.id.act_train_endorse_check_price_info_layout, submitfragment);
        }
        beginTransaction.commit();
    }

    /**
     * Guards refreshView so that the insurance lookup and the contact refresh run on the first
     * resume only, not every time the user returns from another screen.
     */
    boolean isFirst = true;

    @Override
    protected void onResume()
    {
        super.onResume();
        if (isFirst)
        {
            isFirst = false;
            refreshView();
        }
    }

    /**
     * Does nothing without a cached order. Otherwise it queries existing insurance by order number
     * and passes the passengers as contacts to the insurance fragment. In B2G mode with travel
     * type "1", it also formats the order's travel info, shows that section and asks the fragment
     * to redraw.
     */
    private void refreshView()
    {
        if (null != order)
        {
            OrderDetailInsuranceRequest orderDetailInsuranceRequest = new OrderDetailInsuranceRequest();
            orderDetailInsuranceRequest.setDdlx("06001");
            if (null != order.getDdxx())
            {
                orderDetailInsuranceRequest.setDdbh(order.getDdxx().getDdbh());
            }
            refreshInsurance(orderDetailInsuranceRequest);
            ArrayList<Contact> contacts = TrainOrderLogic.formatTrainPessenger(CacheTrainB2GData.getInstance().getTrainOrder().getCkjh());
            insuranceFragment.refreshContacts(contacts);
            if ("B2G".equals(apptraveltype) && null != order.getClxx())
            {
                if ("1".equals(order.getClxx().getCllx()))
                {
                    TrainOrderLogic.formatTravelInfo(order.getClxx());
                    SetViewUtils.setVisible(travel_info_layout, true);
                    commonOrderEditTravelinfoFragment.refreshViewShow();
                }
            }
        }
    }

    /**
     * Posts the request's XML behind a progress dialog. The two insurance sections become visible
     * only when the reply succeeds with a non-empty list; otherwise, and on a network failure,
     * their visibility stays as the layout set it. The success callback always returns null.
     */
    public void refreshInsurance(OrderDetailInsuranceRequest request)
    {
        if (null != request)
        {
            new ProgressDialog(this, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).COMM_B2C_OrdergetInsurance(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl()
            {
                public String onSuccess(String json)
                {
                    OrderDetailInsuranceResponse response = PraseUtils.parseJson(json, OrderDetailInsuranceResponse.class);
                    if (response.isSuccess())
                    {
                        if (response.getBxjh() != null && !response.getBxjh().isEmpty())
                        {
                            SetViewUtils.setVisible(insurance_layout, true);
                            SetViewUtils.setVisible(buy_insurance_layout, true);
                        }
                    }
                    return null;
                }

                @Override
                public void onFailure(HttpException error, String msg, ProgressDialog dialog)
                {
                }
            });
        }
    }

    /**
     * Builds a fee-match request for the change with business type "3", travel type from the
     * order, and departure as the date and time joined by one space. It then hands the request,
     * with this activity, to TrainLogic.matchTrainBxRequest. Without a cached order, only the
     * business type is set.
     */
    private void refreshPrice()
    {
        MatchTrainBxRequest requeset = new MatchTrainBxRequest();
        requeset.setYwlx("3");
        TrainOrder trainOrder = CacheTrainB2GData.getInstance().getTrainOrder();
        if (null != trainOrder)
        {
            TrainNumberInfo ccxx = trainOrder.getCcxx();
            if (null != ccxx)
            {
                requeset.setCfsj(ccxx.getCfrq() + " " + ccxx.getCfsj());
            }
            if (null != trainOrder.getClxx())
            {
                requeset.setCllx(trainOrder.getClxx().getCllx());
            }
            ArrayList<TrainPassengerInfo> trainPassengerInfos = trainOrder.getCkjh();
            // Holds one entry per passenger: the new seat price minus what that passenger paid,
            // numbered from "0" by list position. If any guard below fails, the list stays empty
            // but is still set on the request.
            ArrayList<TrainTicketPriceInfo> infos = new ArrayList<>();
            // 计算票价差
            if (null != trainPassengerInfos && !trainPassengerInfos.isEmpty() && null != trainZwdx && StringUtils.isNotBlank(trainZwdx.getCpjg()))
            {
                for (int i = 0; i < trainPassengerInfos.size(); i++)
                {
                    TrainTicketPriceInfo priceInfo = new TrainTicketPriceInfo();
                    // New price 553.0 with 443.5 paid gives 109.5; a cheaper seat gives a negative
                    // value. Both strings must parse as doubles, or parseDouble throws
                    // NumberFormatException.
                    double price = Double.parseDouble(trainZwdx.getCpjg());
                    double oldPrice = Double.parseDouble(trainPassengerInfos.get(i).getDrpj());
                    priceInfo.setCkpj(String.valueOf(price - oldPrice));
                    priceInfo.setSxh(String.valueOf(i));
                    infos.add(priceInfo);
                }
            }
            requeset.setPjjh(infos);
        }
        TrainLogic.matchTrainBxRequest(this, requeset);
    }

    /**
     * Order matters here: formatPriceData recomputes allPrice, so it must run before the total is
     * formatted for the bar. The bar gets the rows, the total, a single apply button whose title
     * oscl matches, and oscl as its click listener.
     */
    public void setBottomPriceInfoAttribute(ArrayList<MatchTrainBxPriceInfo> priceInfoArrayList)
    {
        BottomPriceInfo bottomPriceInfo = new BottomPriceInfo();
        ArrayList<PriceInfo> data = formatPriceData(priceInfoArrayList);
        submitfragment.refreshPriceData(data);
        bottomPriceInfo.setPrice(FormatUtils.formatPrice(allPrice));
        ArrayList<GroupButton.ButtonConfig> buttonConfigs = new ArrayList<>();
        GroupButton.ButtonConfig config = new GroupButton.ButtonConfig("申请改签");
        buttonConfigs.add(config);
        bottomPriceInfo.setButtons(buttonConfigs);
        bottomPriceInfo.setTitle("改签费用 ：");
        bottomPriceInfo.setOscl(oscl);
        bottomPriceInfo.setIsviewheightmatch_parent(true);
        submitfragment.refreshBootomPriceViewShow(bottomPriceInfo);
    }

    /**
     * Sends a budget check for the change amount. The trip application number and project id come
     * from the travel info section when present, the booker id from the logged-in member, and one
     * person entry per passenger from transformationPerson. Fixed codes fill the product, source
     * and order-type fields, and the three result flags are forwarded unchanged to inter when it
     * is non-null.
     */
    private void budgetControl(final CommonBudgetControlInter inter)
    {
        CommonBudgetControlRequest controlRequest = new CommonBudgetControlRequest();
        CommonTravelInfo commonTravelInfo = commonOrderEditTravelinfoFragment.getCurrentTravelInfo();
        if (commonTravelInfo != null)
        {
            controlRequest.setCcsqdh(commonTravelInfo.getApn());
            if (commonTravelInfo.getCurrentProjectMx() != null)
            {
                controlRequest.setXmid(commonTravelInfo.getCurrentProjectMx().getBh());
            }
        }
        controlRequest.setCpbh("0600");
        controlRequest.setCzly("1");
        controlRequest.setDdlb("2");
        controlRequest.setDdlx("06003");
        controlRequest.setYsje(String.valueOf(allPrice));
        if (CacheLoginMemberInfo.getVipMember() != null)
        {
            controlRequest.setYdrid(CacheLoginMemberInfo.getVipMember().getClkid());
        }
        controlRequest.setRylist(transformationPerson());
        CommonlyLogic.budgetControl(this, controlRequest, new CommonBudgetControlInter()
        {
            public void controlResult(boolean yzjg, boolean sfZzyd, boolean sfzxzf)
            {

                if (null != inter)
                {
                    inter.controlResult(yzjg, sfZzyd, sfzxzf);
                }

            }
        });
    }

    /**
     * Copies three fields of each cached passenger into a budget entry, keeping passenger order.
     * Returns an empty list, never null, when there is no order or no passengers.
     */
    public List<CommonBudgetControlinfo> transformationPerson()
    {
        List<CommonBudgetControlinfo> listTrainCkdx = new ArrayList<CommonBudgetControlinfo>();
        if (CacheTrainB2GData.getInstance().getTrainOrder() != null)
        {
            List<TrainPassengerInfo> listContact = CacheTrainB2GData.getInstance().getTrainOrder().getCkjh();
            if (listContact != null && !listContact.isEmpty())
            {

                for (int i = 0, len = listContact.size(); i < len; i++)
                {
                    TrainPassengerInfo item = listContact.get(i);
                    CommonBudgetControlinfo tc = new CommonBudgetControlinfo();
                    tc.setXm(item.getCkmc());
                    tc.setCbzxid(item.getCbzx());
                    tc.setClkid(item.getClkid());
                    listTrainCkdx.add(tc);
                }
            }
        }
        return listTrainCkdx;
    }

    /**
     * Rebuilds the price rows and allPrice from zero each time, so repeated refreshes never
     * double-count. Rows are added in a fixed order: fare difference, handling fee, service fee,
     * insurance. Each sum is added through BigDecimal built from its decimal string, so 0.1 plus
     * 0.2 stays 0.3 instead of 0.30000000000000004. Requires a cached order, since getCkjh() is
     * read unguarded.
     */
    private ArrayList<PriceInfo> formatPriceData(ArrayList<MatchTrainBxPriceInfo> list)
    {
        allPrice = 0.0D;
        ArrayList<TrainPassengerInfo> trainPassengerInfos = CacheTrainB2GData.getInstance().getTrainOrder().getCkjh();
        ArrayList<PriceInfo> priceInfoArrayList = new ArrayList<>();
        // 票价差价
        double allTicketPrice = 0;
        if (null != trainPassengerInfos && !trainPassengerInfos.isEmpty() && null != trainZwdx && StringUtils.isNotBlank(trainZwdx.getCpjg()))
        {
            PriceInfo priceInfo = new PriceInfo();
            priceInfo.setName("改签差价");
            ArrayList<PriceItem> result = new ArrayList<>();
            // Each passenger line is the new price plus the negated paid price, and the row total
            // is their sum: two passengers at 109.5 each give 219.0. Unlike the fee rows, this row
            // is added even when the difference is zero or negative.
            for (int i = 0; i < trainPassengerInfos.size(); i++)
            {
                double price = Double.parseDouble(trainZwdx.getCpjg());
                double oldPrice = -Double.parseDouble(trainPassengerInfos.get(i).getDrpj());
                PriceItem item = new PriceItem();
                item.setType(3);
                item.setName(trainPassengerInfos.get(i).getCkmc());
                item.setUnitPrice(String.valueOf(price + oldPrice));
                result.add(item);
                allTicketPrice += (price + oldPrice);
            }
            priceInfo.setFjjh(result);
            priceInfo.setTotoalPrice(allTicketPrice);
            priceInfoArrayList.add(priceInfo);
            allPrice = new BigDecimal(String.valueOf(allPrice)).add(new BigDecimal(String.valueOf(allTicketPrice))).doubleValue();
        }
        // 手续费
        double sxf = 0;
        double fwf = 0;
        // Handling fees are summed only from non-blank strings, while service fees are summed from
        // every item. With a null or empty list both stay 0, and their rows are left out.
        if (null != list && !list.isEmpty())
        {
            for (MatchTrainBxPriceInfo item : list)
            {
                if (StringUtils.isNotBlank(item.getSxf()))
                {
                    sxf += Double.parseDouble(item.getSxf());
                }
                fwf += item.getFwf();
            }
        }
        // A row is added only for a non-zero sum, so fees that net to exactly zero are hidden.
        if (0 != sxf)
        {
            PriceInfo servicePriceInfo = new PriceInfo();
            servicePriceInfo.setName("12306手续费");
            servicePriceInfo.setTotoalPrice(sxf);
            priceInfoArrayList.add(servicePriceInfo);
            allPrice = new BigDecimal(String.valueOf(allPrice)).add(new BigDecimal(String.valueOf(sxf))).doubleValue();
        }
        // 服务费
        if (0 != fwf)
        {
            PriceInfo servicePriceInfo = new PriceInfo();
            servicePriceInfo.setName("服务费");
            servicePriceInfo.setTotoalPrice(fwf);
            priceInfoArrayList.add(servicePriceInfo);
            allPrice = new BigDecimal(String.valueOf(allPrice)).add(new BigDecimal(String.valueOf(fwf))).doubleValue();
        }

        // 保险费
        if (null != commonInsuranceTypeInfos)
        {
            // The value from TrainLogic.getInsurancePrice is treated as a per-passenger amount and
            // multiplied by the passenger count for both the row and the total: 20.0 for 3
            // passengers adds 60.0. A zero price leaves the row out, and each chosen product
            // becomes a line with its unit price, the passenger count and the copies chosen.
            String insurancePrice = String.valueOf(TrainLogic.getInsurancePrice(commonInsuranceTypeInfos));
            if (0 != Double.parseDouble(insurancePrice))
            {
                PriceInfo servicePriceInfo = new PriceInfo();
                servicePriceInfo.setName("保险费");
                servicePriceInfo.setTotoalPrice(Double.parseDouble(insurancePrice) * trainPassengerInfos.size());
                ArrayList<PriceItem> itemArrayList = new ArrayList<>();
                for (int i = 0; i < commonInsuranceTypeInfos.size(); i++)
                {
                    PriceItem item = new PriceItem();
                    item.setType(3);
                    item.setName(commonInsuranceTypeInfos.get(i).getBxmc());
                    item.setUnitPrice(commonInsuranceTypeInfos.get(i).getBxjg());
                    item.setPersionNum(trainPassengerInfos.size());// 保险是乘客数量
                    item.setNumber(commonInsuranceTypeInfos.get(i).getInsurancechooseCount());// 每份保险数量
                    itemArrayList.add(item);
                }
                servicePriceInfo.setFjjh(itemArrayList);
                priceInfoArrayList.add(servicePriceInfo);
                allPrice = new BigDecimal(String.valueOf(allPrice)).add(new BigDecimal(String.valueOf(Double.parseDouble(insurancePrice) * trainPassengerInfos.size()))).doubleValue();
            }
        }
        return priceInfoArrayList;
    }

    /**
     * Handles the bottom bar button and closes the price popup first. Without an order or travel
     * info, or with a travel type other than "1", a plain confirm dialog follows. Type "1" must
     * first pass yzclxx; then, if the cached violation flag is set, getGkfs decides: "1" warns and
     * lets the user confirm, "2" blocks and asks for another train or seat, and anything else
     * shows a toast to search again. Without a violation, a plain confirm is shown, and every
     * confirm ends in requestEndorse.
     */
    GroupButton.OnItemsClickListener oscl         = new GroupButton.OnItemsClickListener()
                                                  {
                                                      @Override
                                                      public void onClick(View v, GroupButton.ButtonConfig config)
                                                      {
                                                          LogUtils.e("config_id", config.getViewId());
                                                          // Matching is by title text, so this string must
                                                          // stay equal to the button title built in
                                                          // setBottomPriceInfoAttribute.
                                                          if (config.getTitle().equals("申请改签"))
                                                          {
                                                              submitfragment.dissPopWindow();
                                                              if (checkInfo()) {
                                                                  TrainOrder trainOrder = CacheTrainB2GData.getInstance().getTrainOrder();
                                                                  if (null == trainOrder || null == trainOrder.getClxx()){
                                                                      TrainLogic.TextDialog(TrainEndorseCheckActivity.this, "温馨提示", "确定改签？", new DialogInterface()
                                                                      {
                                                                          @Override
                                                                          public void execute()
                                                                          {
                                                                              requestEndorse();
                                                                          }
                                                                      });
                                                                  } else {
                                                                      if ("1".equals(trainOrder.getClxx().getCllx())){
                                                                          // When yzclxx returns false, nothing further happens
                                                                          // here; yzclxx may already have opened the travel
                                                                          // info supplement screen.
                                                                          if (yzclxx()) {
                                                                              if (CacheTrainB2GData.getInstance().isViolate()){
                                                                                  if ("1".equals(informationFragmnet.getGkfs())){
                                                                                      TrainLogic.TextDialog(TrainEndorseCheckActivity.this, "违背提醒", "违背事项:\n您的当前订单中有乘客违背了差旅标准,请确认是否继续改签？", new DialogInterface()
                                                                                      {
                                                                                          @Override
                                                                                          public void execute()
                                                                                          {
                                                                                              requestEndorse();
                                                                                          }
                                                                                      });
                                                                                  } else if("2".equals(informationFragmnet.getGkfs())){
                                                                                      TrainLogic.travleViolationPromotDialog(TrainEndorseCheckActivity.this,"违背提醒", "由于管控方式设定不允许改签，请重新选择车次座席");
                                                                                  } else {
                                                                                      ToastUtils.Toast_default("匹配差旅标准失败，请重新查询");
                                                                                  }

                                                                              } else {
                                                                                  TrainLogic.TextDialog(TrainEndorseCheckActivity.this, "温馨提示", "确定改签？", new DialogInterface()
                                                                                  {
                                                                                      @Override
                                                                                      public void execute()
                                                                                      {
                                                                                          requestEndorse();
                                                                                      }
                                                                                  });
                                                                              }

                                                                          }
                                                                      } else {
                                                                          TrainLogic.TextDialog(TrainEndorseCheckActivity.this, "温馨提示", "确定改签？", new DialogInterface()
                                                                          {
                                                                              @Override
                                                                              public void execute()
                                                                              {
                                                                                  requestEndorse();
                                                                              }
                                                                          });
                                                                      }
                                                                  }
                                                              }
                                                          }
                                                      }
                                                  };
    /**
     * Shared endorse request created with the activity. The insurance callback writes its
     * insurance list and requestEndorse fills in the rest, so a later submit reuses any fields set
     * earlier.
     */
    TrainApplyEndorseRequest  request      = new TrainApplyEndorseRequest();

    /**
     * Fills the shared request from the cached order, the chosen train and seat, and the section
     * fragments, then posts its XML. Does nothing without a cached order; the order info,
     * trainCcdx and trainZwdx must all be non-null.
     */
    private void requestEndorse()
    {
        TrainOrder trainOrder = CacheTrainB2GData.getInstance().getTrainOrder();
        if (null != trainOrder)
        {
            request.setDdbh(trainOrder.getDdxx().getDdbh());
            request.setVersion(trainOrder.getVersion());
            // Seat choice is attached only when TrainBookLogic allows online seat selection for
            // this train number.
            if (TrainBookLogic.isCanOnLineChooseSeat(trainCcdx.getCch()))
            {
                request.setZxxz(onLinesChooseSeatFrgment.formateRequest());
            }
            // 进行判断是B2c还是B2g
            if ("B2C".equals(apptraveltype))
            {
                // B2C sends the passengers' ticket numbers joined by commas with no trailing
                // comma, so A1 and B2 become "A1,B2" and an empty list gives "". The passenger
                // list itself must be non-null.
                StringBuilder sb = new StringBuilder();
                ArrayList<TrainPassengerInfo> ckjh = trainOrder.getCkjh();
                for (int i = 0; i < ckjh.size(); i++)
                {
                    if (i == ckjh.size() - 1)
                    {
                        sb.append(ckjh.get(i).getCpbh());
                    } else
                    {
                        sb.append(ckjh.get(i).getCpbh() + ",");
                    }
                }
                request.setPh(sb.toString());
            }else if ("B2G".equals(apptraveltype)){
                // B2G sends the passenger list from the passenger section. For travel type "1" it
                // also sends the violation reason code and text picked in the travel info section,
                // when a reason exists.
                if (null != trainOrder.getClxx()){
                    if ("1".equals(trainOrder.getClxx().getCllx())){
                        // 因公
                        CommonTravelInfo commonTravelInfo = commonOrderEditTravelinfoFragment.getCurrentTravelInfo();
                        if (null != commonTravelInfo && null != commonTravelInfo.getReason()){
                            request.setWbyybh(commonTravelInfo.getReason().getBh());
                            request.setWbyysm(commonTravelInfo.getReason().getYy());
                        }
                    }

                }
                request.setCkjh(informationFragmnet.formatPassenger());
            }

            request.setCch(trainCcdx.getCch());
            request.setCfzd(trainCcdx.getCfzd());
            // Departure date is the cached query date; the arrival date is derived from it by
            // VeDate.getNextDay using the train's getYxts value.
            request.setCfrq(CacheTrainB2GData.getInstance().getQueryTime());
            request.setCfsj(trainCcdx.getCfsj());
            request.setDdrq(VeDate.getNextDay(CacheTrainB2GData.getInstance().getQueryTime(), trainCcdx.getYxts()));
            request.setDdsj(trainCcdx.getDdsj());
            request.setDdzd(trainCcdx.getDdzd());
            request.setBycard(trainCcdx.getBycard());

            // 换到站
            if (CacheTrainB2GData.getInstance().isChangeArrive())
            {
                request.setSfbg("1");
            }

            // 改签原因
            request.setGqyy(reason_layout.getText().toString());

            request.setZwlx(trainZwdx.getZwlx());

            // The reply decides what happens next. Success with a change number shows a dialog
            // whose OK opens the change detail screen with that number and MODEL 3, then finishes
            // this activity and clears its stored instances. Success without a number only shows a
            // notice and stays on this screen. A failed reply shows the server's message or a
            // default text, and a network failure shows msg.
            new ProgressDialog(TrainEndorseCheckActivity.this, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getTrainApplyEndorse(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl()
            {
                public String onSuccess(String json)
                {
                    final TrainApplyEndorseResponse response = PraseUtils.parseJson(json, TrainApplyEndorseResponse.class);
                    if (response.isSuccess())
                    {

                        if (StringUtils.isNotBlank(response.getGqdh()))
                        {
                            TrainLogic.TextOnlySureDialog(TrainEndorseCheckActivity.this, "改签申请成功", "您已成功提交改签申请", new DialogInterface()
                            {

                                @Override
                                public void execute()
                                {
                                    Intent intent = new Intent(TrainEndorseCheckActivity.this, TrainEndorseOrderDetailsActivity.class);
                                    intent.putExtra("Orderid", response.getGqdh());
                                    intent.putExtra("MODEL", 3);
                                    startActivity(intent);
                                    finish();
                                    VeApplication.clean_acitivitys(TrainEndorseCheckActivity.class);
                                }
                            });
                        }else {
                             TrainLogic.travleViolationPromotDialog(TrainEndorseCheckActivity.this, "改签申请成功", "您已成功提交改签申请，正在为您审核办理，请关注改签详情查看办理进度");
                        }
                    } else
                    {
                        ToastUtils.Toast_default(StringUtils.isNotBlank(response.getRtp()) ? response.getRtp() : "申请失败");
                    }

                    return null;
                }

                @Override
                public void onFailure(HttpException error, String msg, ProgressDialog dialog)
                {
                    ToastUtils.Toast_default(msg);
                }
            });

        }

    }

    private boolean checkInfo()
    {

        return true;
    }


    /**
     * Validates travel info through CommonlyLogic.bookOrderIsComplete: a null result means
     * complete and returns true. Any non-null result returns false, and type 0 also opens the
     * travel info supplement screen. Requires order and its travel info to be non-null and getCllx
     * to be numeric, or parseInt throws.
     */
    public boolean yzclxx() {
        BookOrderTravelInfoIsCompleteResault bookOrderTravelInfoIsCompleteResault = CommonlyLogic.bookOrderIsComplete(3, order.formatContact(), Integer.parseInt(order.getClxx().getCllx()), commonOrderEditTravelinfoFragment.getCurrentTravelInfo(),this,CacheTrainB2GData.getInstance().isViolate());
        if (null != bookOrderTravelInfoIsCompleteResault){
            if (bookOrderTravelInfoIsCompleteResault.getType() == 0){
                commonOrderEditTravelinfoFragment.toTravelInfoSupplementActivity();
            }
            return false;
        } else {
            return true;
        }
    }
}
