/*
 * Builds and edits the base information of a subscription order in one of two modes chosen by the
 * "type" argument. Mode "0700" shows theme and destination chips, and mode "0100" shows departure
 * and arrival cities, a date range and a price-or-discount field. onViewCreated reads the
 * arguments, sets which views are visible, prefills from the host activity's order when isedit is
 * 1, and then builds the option lists. Later choices come back through onActivityResult from the
 * city and keyword pickers, or through the bottom dialogs built by showDialog. The results are
 * kept in public fields and in the TravelCache and VisaCache singletons, where other screens can
 * read them.
 */
package cn.fenritor.android.index.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.cache.visacache.VisaCache;
import cn.fenritor.android.commonly.activity.CityListActivity;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.DataCallBack;
import cn.fenritor.android.commonly.utils.AnimatorUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.commonly.utils.VerificationView;
import cn.fenritor.android.index.activity.MemberCentAllThemeActivity;
import cn.fenritor.android.index.activity.MemberCentMyOrderActivity;
import cn.fenritor.android.index.entity.MembercentMyorderListInfos;
import cn.fenritor.android.libary.customview.FlowLayout;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.wheel.TimePickerView;
import cn.fenritor.android.member.request.b2c.MemberModifyRequest;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.android.travel.activity.TravelKeywordNewSearchActivity;
import cn.fenritor.android.travel.entity.TravelKeywordHotCityinfos;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.android.visa.adapter.VisaOrderListFilterAdapter;
import cn.fenritor.android.visa.entity.VisaOrderListFilter;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Implements View.OnClickListener so that one onClick switch handles every view registered in
 * onViewCreated. The host must be a MemberCentMyOrderActivity, because several methods cast
 * getActivity() to it.
 */
public class MembercentMyorderBaseinfoFragment extends BaseFragment implements View.OnClickListener {


    @ViewInject(R.id.membercent_myorder_baxeinfo_travel_layout)
    RelativeLayout travel_layout;
    @ViewInject(R.id.membercent_myorder_baseinfo_taveltheme_tv)
    TextView traveltheme_tv;
    @ViewInject(R.id.membercent_myorder_baseinfo_travel_scrollbar_layout)
    public LinearLayout scrollbar_layout;
    @ViewInject(R.id.membercent_myorder_baxeinfo_destination_layout)
    RelativeLayout destination_layout;
    @ViewInject(R.id.membercent_myorder_baseinfo_destination_tv)
    TextView destination_tv;
    @ViewInject(R.id.membercent_myorder_diparturecity_tv)
    public TextView diparturecity_tv;
    @ViewInject(R.id.membercent_myorder_arrivecity_tv)
    public TextView arrivecity_tv;
    @ViewInject(R.id.membercent_myorder_startdate_tv)
    public TextView startdate_tv;
    @ViewInject(R.id.membercent_myorder_lastdate_tv)
    public TextView lastDate_tv;
    @ViewInject(R.id.membercent_myorder_price_content_tv)
    public EditText price_content_edit;
    @ViewInject(R.id.membercent_myorder_discount_tv)
    TextView discounttitle_tv;
    @ViewInject(R.id.membercent_myorder_discount_content_tv)
    TextView content_tv;
    @ViewInject(R.id.membercent_myorder_my_order_flight_layout)
    LinearLayout flight_layout;
    @ViewInject(R.id.membercent_myorder_discount_alllayout)
    RelativeLayout discouun_layout;
    @ViewInject(R.id.membercent_myorder_baseinfo_taveltheme_flowlayout)
    public FlowLayout taveltheme_flowlayout;
    @ViewInject(R.id.membercent_myorder_baseinfo_destination_flowlayout)
    FlowLayout destination_flowlayout;
    @ViewInject(R.id.membercent_myorder_discount_title_layout)
    LinearLayout title_layout;
    @ViewInject(R.id.membercent_myorder_price_tv)
    TextView price_tv;
    @ViewInject(R.id.arrow)
    ImageView arrow;
    @ViewInject(R.id.membercent_myorder_change_img)
    ImageView change_img;
    //目的地城市
    ArrayList<TravelKeywordHotCityinfos> infos;
    /**
     * Holds the code of the chosen line type. initData sets it to the code paired with "自由行", and
     * a type 0 pick in showDialog replaces it.
     */
    public String lineType;

    /**
     * Holds the single-choice entry last seen as chosen in showDialog. The sure button reads it,
     * so it must be set before a confirm can apply anything.
     */
    VisaOrderListFilter list;
    /**
     * Holds the entry last toggled in the multi-choice (type 1) dialog. Nothing reads it after the
     * toggle.
     */
    VisaOrderListFilter listMany;
    //出发城市
    public CityContent departrueCity;
    //到达城市
    public CityContent arriveCity;
    //计划城市
    CityContent planCity;

    //出发日期
    public String departure_date;
    //到达日期
    public String arrive_date;
    /**
     * Selects the direction of the swap animation in change_person. It starts true and flips after
     * each swap that passes the empty-text check.
     */
    private boolean noChange = true;

    /**
     * Read once from CacheLoginMemberInfo when the fragment object is created. The multi-choice
     * confirm uses its phone and email to prefill the fields of the host's moreinfoFragment.
     */
    public LoginResponse loginResponse = CacheLoginMemberInfo.getVipMember();
    /**
     * Comes from the "type" argument. initType only handles "0700" and "0100", so any other value
     * leaves the layout at its inflated visibility.
     */
    String type;
    /**
     * Holds one CityContent for each travel destination and is kept in step with infos.
     * refreshTravelCity joins its names into the chip text.
     */
    public List<CityContent> currentCity;
    /**
     * Taken from the host activity in onViewCreated. It may be null, which initType checks before
     * prefilling.
     */
    MembercentMyorderListInfos myorderListInfos;
    //编辑还是新建标识
    int isedit;
    /**
     * Holds the chosen subscription codes, each followed by "/"; picks A and B give "A/B/".
     * setCurrentChoose matches codes by substring, so this format is enough to preselect both.
     */
    String orderWays;

    /**
     * Names and codes are parallel arrays: initData pairs name i with code i, so both arrays in
     * each pair must have the same length.
     */
    String[] travelType_arr = new String[]{"自由行", "跟团游", "当地游", "半自助"};
    String[] travelCode_arr = new String[]{"100102", "100101", "100105", "100106"};
    /**
     * The plan codes are "0" for price and "1" for discount. They are the same values initType
     * compares against the order's getLx().
     */
    String[] planType_arr = new String[]{"价格", "折扣"};
    String[] planTypeCode_arr = new String[]{"0", "1"};
    /**
     * Nine discount options paired with the codes "9" down to "1". initData marks "低于9折", code
     * "9", as the default.
     */
    String[] discount_arr = new String[]{"低于9折", "低于8折", "低于7折", "低于6折", "低于5折", "低于4折", "低于3折", "低于2折", "低于1折"};
    String[] discountCode_arr = new String[]{"9", "8", "7", "6", "5", "4", "3", "2", "1"};

    /**
     * Holds the plan code "0" or "1". A type 2 pick sets it, and resetView and initData reset it
     * to "0".
     */
    public String selectType;
    public String selectDiscount;

    /**
     * Two buffers shared by the type 1 confirm and by the cancel of showMemberInfoCheckDialog. The
     * confirm empties both before it rebuilds them, so each confirm starts fresh.
     */
    StringBuffer sb = new StringBuffer();
    StringBuffer codeSb = new StringBuffer();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without attaching it, because the fragment manager adds the
        // returned view to the container.
        View view = inflater.inflate(R.layout.membercent_myorder_baseinfo_fragment, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reads the order from the host activity before initType, since edit mode prefills every
        // field from this object.
        myorderListInfos = ((MemberCentMyOrderActivity) getActivity()).membercentMyorderListInfos;
        // Must be created before initType, because edit mode in travel mode adds the order's
        // cities to this list.
        currentCity = new ArrayList<>();
        // The order of these calls matters. initJumpData sets type and isedit, which initType
        // reads, and initData then builds the option lists that the dialogs and resetView depend
        // on.
        initJumpData();
        initType();
        initData();
        if (isedit == 0) {

        }
        // Only the views registered here reach onClick, so a new case in the switch also needs a
        // matching registration.
        travel_layout.setOnClickListener(this);
        arrivecity_tv.setOnClickListener(this);
        diparturecity_tv.setOnClickListener(this);
        change_img.setOnClickListener(this);
        startdate_tv.setOnClickListener(this);
        lastDate_tv.setOnClickListener(this);
        title_layout.setOnClickListener(this);
        content_tv.setOnClickListener(this);
        destination_layout.setOnClickListener(this);
    }

    /**
     * Rebuilds the theme chips from TravelCache.ztmc. It is public so that code outside this
     * fragment can re-render the chips after changing the cache.
     */
    public void refreshTravelThemeText() {
        refreshView(0, TravelCache.getInstance().ztmc, traveltheme_tv, taveltheme_flowlayout);
    }

    /**
     * For "0100" it returns the flight fields to empty cities, today's dates and price mode. For
     * any other type it clears the theme cache and both chip rows.
     */
    public void resetView(String type) {
        if ("0100".equals(type)) {
            departrueCity = new CityContent();
            arriveCity = new CityContent();
            diparturecity_tv.setText("");
            arrivecity_tv.setText("");
            departure_date = VeDate.getStringDateShort();
            arrive_date = VeDate.getStringDateShort();
            startdate_tv.setText(VeDate.getFormateHotelDate(VeDate.getStringDateShort(), false));
            lastDate_tv.setText(VeDate.getFormateHotelDate(VeDate.getStringDateShort(), false));
            discounttitle_tv.setText("价格");
            // Marks only the "价格" entry as chosen so that the next plan dialog opens on price.
            // selectPlan must already exist, so initData has to run first.
            selectType = planTypeCode_arr[0];
            for (VisaOrderListFilter bean : selectPlan) {
                bean.setIschoosed(selectType.equals(bean.getCode()));
            }
            price_content_edit.setText("");
            price_tv.setVisibility(View.VISIBLE);
            price_content_edit.setVisibility(View.VISIBLE);
            content_tv.setVisibility(View.GONE);
            arrow.setVisibility(View.GONE);
        } else {
            // Empties both theme strings in the cache so that a later delete callback in
            // refreshView splits empty text rather than stale themes.
            TravelCache.getInstance().ztbh = "";
            TravelCache.getInstance().ztmc = "";
            // infos stays null until an edit prefill or a destination picker result has set it,
            // hence the check.
            if (infos != null) {
                infos.clear();
            }
            refreshView(0, null, traveltheme_tv, taveltheme_flowlayout);
            refreshView(1, null, destination_tv, destination_flowlayout);
        }
    }

    private void initData() {

        // Each list is built only when it is null or empty, so calling this again keeps choices
        // the user has already made.
        if (travelType == null || travelType.size() == 0) {
            travelType = new ArrayList<>();
            for (int i = 0; i < travelType_arr.length; i++) {
                VisaOrderListFilter bean = new VisaOrderListFilter();
                bean.setName(travelType_arr[i]);
                bean.setCode(travelCode_arr[i]);
                travelType.add(bean);
                // The default is chosen by name. "自由行" is marked chosen and its code, "100102",
                // becomes lineType.
                if ("自由行".equals(travelType_arr[i])) {
                    bean.setIschoosed(true);
                    lineType = bean.getCode();
                }
            }

        }

        if (selectPlan == null || selectPlan.size() == 0) {
            selectPlan = new ArrayList<>();
            for (int i = 0; i < planType_arr.length; i++) {
                VisaOrderListFilter bean = new VisaOrderListFilter();
                bean.setName(planType_arr[i]);
                bean.setCode(planTypeCode_arr[i]);
                selectPlan.add(bean);

                // "价格" is the default, so selectType starts as "0" and the price field is shown.
                if ("价格".equals(planType_arr[i])) {
                    bean.setIschoosed(true);
                    selectType = bean.getCode();
                }
            }
        }

        if (discount == null || discount.size() == 0) {
            discount = new ArrayList<>();
            for (int i = 0; i < discount_arr.length; i++) {
                VisaOrderListFilter bean = new VisaOrderListFilter();
                bean.setName(discount_arr[i]);
                bean.setCode(discountCode_arr[i]);
                discount.add(bean);
                // "低于9折" is the default, so selectDiscount starts as "9".
                if ("低于9折".equals(discount_arr[i])) {
                    bean.setIschoosed(true);
                    selectDiscount = bean.getCode();
                }
            }

        }
    }

    private void initJumpData() {
        // The arguments must exist and contain "type", because initType calls type.equals without
        // a null check. A missing "isedit" reads as 0 through getInt, which means a new order.
        type = getArguments().getString("type");
        isedit = getArguments().getInt("isedit");
    }

    /**
     * 根据类型设置界面
     */
    private void initType() {
//        订单类型 0700--旅游 0100--机票
        if (type.equals("0700")) {
            // Travel mode hides the flight block and the price/discount row, and shows the theme
            // row and its scroll area.
            SetViewUtils.setVisible(flight_layout, false);
            travel_layout.setVisibility(View.VISIBLE);
            scrollbar_layout.setVisibility(View.VISIBLE);
            discouun_layout.setVisibility(View.GONE);


        } else if (type.equals("0100")) {
            // Flight mode hides the theme and destination rows, shows the flight block and the
            // price/discount row, and starts in price mode.
            SetViewUtils.setVisible(flight_layout, true);
            SetViewUtils.setVisible(destination_layout, false);
            travel_layout.setVisibility(View.GONE);
            scrollbar_layout.setVisibility(View.GONE);
            discouun_layout.setVisibility(View.VISIBLE);

            discounttitle_tv.setText("价格");
            price_tv.setVisibility(View.VISIBLE);
            price_content_edit.setVisibility(View.VISIBLE);
            content_tv.setVisibility(View.GONE);
            arrow.setVisibility(View.GONE);
        }
        // Both date labels default to today in both modes. departure_date and arrive_date keep the
        // raw short date string that the date pickers use as their start value.
        startdate_tv.setText(VeDate.getFormateHotelDate(VeDate.getStringDateShort(), false));
        lastDate_tv.setText(VeDate.getFormateHotelDate(VeDate.getStringDateShort(), false));
        departure_date = VeDate.getStringDateShort();
        arrive_date = VeDate.getStringDateShort();

        // Edit mode copies the saved order into the fields. Any other isedit value only clears the
        // theme code in the cache.
        if (isedit == 1) {
            if (myorderListInfos != null) {
                // Copies the order's subscription codes so that the multi-choice dialog opens with
                // them preselected through setCurrentChoose.
                orderWays = myorderListInfos.getTsfs();
                infos = new ArrayList<>();
                if (type.equals("0700")) {//旅游
                    // ztmc must be in the cache before the chips are built, because their delete
                    // callback splits TravelCache.ztmc to find the entry to remove.
                    TravelCache.getInstance().ztmc = myorderListInfos.getXlztmc();
                    refreshView(0, myorderListInfos.getXlztmc(), traveltheme_tv, taveltheme_flowlayout);
                    TravelCache.getInstance().ztbh = myorderListInfos.getXlzt();
                    TravelCache.getInstance().ztmc = myorderListInfos.getXlztmc();
                    refreshView(1, myorderListInfos.getDdcsmc(), destination_tv, destination_flowlayout);
                    // Splits the ids and the names in parallel. If there are fewer names than ids,
                    // the extra cities get the name "", so ids "a,b,c" with names "X,Y" give a
                    // third city named "".
                    if (myorderListInfos.getDdcs() != null && myorderListInfos.getDdcsmc() != null) {
                        String[] cityStr = myorderListInfos.getDdcs().split(",");
                        String[] citymcStr = myorderListInfos.getDdcsmc().split(",");
                        for (int i = 0; i < cityStr.length; i++) {

                            CityContent cityContent = new CityContent();
                            cityContent.setCityId(cityStr[i]);
                            cityContent.setCityName(citymcStr.length > i ? citymcStr[i] : "");
                            currentCity.add(cityContent);

                            TravelKeywordHotCityinfos cityinfos = new TravelKeywordHotCityinfos();
                            cityinfos.setRmbh(cityStr[i]);
                            cityinfos.setRmmc(citymcStr.length > i ? citymcStr[i] : "");
                            infos.add(cityinfos);
                        }
                    }
                } else if (type.equals("0100")) {//机票
                    // Shows the saved city names, and changeCity keeps their codes so that the
                    // city pickers open on the saved cities.
                    diparturecity_tv.setText(myorderListInfos.getCfcsmc());
                    arrivecity_tv.setText(myorderListInfos.getDdcsmc());
                    changeCity(myorderListInfos);
                    // The saved dates are used only when both are present. Otherwise the labels
                    // show today, and departure_date and arrive_date keep today's value from
                    // above.
                    if (myorderListInfos.getQfrs() != null && myorderListInfos.getQfrz() != null) {
                        startdate_tv.setText(VeDate.getFormateHotelDate(myorderListInfos.getQfrs(), false));
                        lastDate_tv.setText(VeDate.getFormateHotelDate(myorderListInfos.getQfrz(), false));
                        departure_date = myorderListInfos.getQfrs();
                        arrive_date = myorderListInfos.getQfrz();
                    } else {
                        startdate_tv.setText(VeDate.getFormateHotelDate(VeDate.getStringDateShort(), false));
                        lastDate_tv.setText(VeDate.getFormateHotelDate(VeDate.getStringDateShort(), false));
                    }

                    // An lx of "0" restores price mode with the saved jg, and "1" restores
                    // discount mode with the saved zk text. Any other value keeps the price layout
                    // that initType has already set for "0100".
                    if (myorderListInfos.getLx() != null && myorderListInfos.getLx().equals("0")) {
                        discounttitle_tv.setText("价格");
                        price_tv.setVisibility(View.VISIBLE);
                        price_content_edit.setVisibility(View.VISIBLE);
                        content_tv.setVisibility(View.GONE);
                        arrow.setVisibility(View.GONE);
                        price_content_edit.setText(myorderListInfos.getJg());
                    } else if (myorderListInfos.getLx() != null && myorderListInfos.getLx().equals("1")) {
                        discounttitle_tv.setText("折扣");
                        price_tv.setVisibility(View.GONE);
                        price_content_edit.setVisibility(View.GONE);
                        content_tv.setVisibility(View.VISIBLE);
                        arrow.setVisibility(View.VISIBLE);
                        content_tv.setText(myorderListInfos.getZk());
                    }
                }
            }

        } else {
            TravelCache.getInstance().ztbh = "";
        }

    }

    private void refreshView(int type, String ddcsmc, TextView
            destination_tv, FlowLayout destination_flowlayout) {
        // Non-blank text becomes one chip per comma-separated item, each with a delete callback
        // that receives the tapped item's text as json. Blank text shows the placeholder and
        // removes all chips.
        if (StringUtils.isNotBlank(ddcsmc)) {
            SetViewUtils.setVisible(destination_tv, false);
            TravelLogic.addFlowLayoutViewAndDelete(destination_flowlayout, R.layout.membercent_myorderlist_travel_theme_style,
                    ddcsmc, getActivity(), ",", new DataCallBack() {
                        @Override
                        public void execute(String json) {
                            // 0：行程主题  1：目的地城市
                            if (type == 0) {
                                // Removes the tapped theme by its position from the names and
                                // codes alike. For example, ztmc "A,B,C" with ztbh "1,2,3" and a
                                // tap on "B" gives "A,C," and "1,3,".
                                String[] textArray = TravelCache.getInstance().ztmc.split(",");
                                for (int i = 0; i < textArray.length; i++) {
                                    if (json.equals(textArray[i])) {
                                        TravelCache.getInstance().ztmc = getThemeNumber(TravelCache.getInstance().ztmc, i);
                                        TravelCache.getInstance().ztbh = getThemeNumber(TravelCache.getInstance().ztbh, i);
                                    }
                                }
                                // The placeholder comes back only when no theme name is left in
                                // the cache.
                                if (StringUtils.isNotBlank(TravelCache.getInstance().ztmc)) {
                                    SetViewUtils.setVisible(destination_tv, false);
                                } else {
                                    SetViewUtils.setVisible(destination_tv, true);
                                }
                            } else if (1 == type) {
                                // This keeps only the cities whose rmmc differs from the tapped
                                // text, so every entry with that name is removed, from infos and
                                // from currentCity alike.
                                infos = getCityList(infos, json);
                                // Walks backwards so that remove(i) does not shift entries that
                                // have not been checked yet.
                                for (int i = currentCity.size() - 1; i >= 0; i--) {
                                    if (json.equals(currentCity.get(i).getCityName())) {
                                        currentCity.remove(i);
                                    }
                                }
                                // When the last destination is gone, currentCity is emptied as
                                // well, so that both lists stay empty together and the placeholder
                                // returns.
                                if (infos != null && !infos.isEmpty()) {
                                    SetViewUtils.setVisible(destination_tv, false);
                                } else {
                                    currentCity.clear();
                                    SetViewUtils.setVisible(destination_tv, true);
                                }
                            }
                        }
                    });
        } else {
            // Reached for null, empty or blank text, which is how resetView clears a row.
            SetViewUtils.setVisible(destination_tv, true);
            destination_flowlayout.removeAllViews();
        }

    }

    private ArrayList<TravelKeywordHotCityinfos> getCityList(final ArrayList<TravelKeywordHotCityinfos> content,
                                                             final String text) {
        // Builds a new list and leaves the list passed in unchanged, so the caller must assign the
        // result.
        ArrayList<TravelKeywordHotCityinfos> result = new ArrayList<>();
        for (TravelKeywordHotCityinfos item : content) {
            if (!item.getRmmc().equals(text)) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * 去掉逗号分隔字符串中指定位置的一项
     */
    private String getThemeNumber(final String text, int index) {
        // Rebuilds the text without the item at index and adds "," after every kept item. "A,B,C"
        // with index 1 gives "A,C,", and an index out of range keeps every item. The trailing
        // comma does no harm later, because String.split drops trailing empty strings.
        String[] textArray = text.split(",");
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < textArray.length; i++) {
            if (i != index) {
                result.append(textArray[i]);
                result.append(",");
            }
        }
        if (StringUtils.isNotBlank(result.toString())) {
            String s = result.toString().substring(result.toString().length() - 1, result
                    .toString().length());
        }
        return result.toString();
    }

    private void changeCity(MembercentMyorderListInfos myorderListInfos) {
        // Creates new CityContent objects rather than changing existing ones, and fills them with
        // the saved codes and names.
        departrueCity = new CityContent();
        arriveCity = new CityContent();
        departrueCity.setCityCode(myorderListInfos.getCfcs());
        departrueCity.setCityName(myorderListInfos.getCfcsmc());
        arriveCity.setCityCode(myorderListInfos.getDdcs());
        arriveCity.setCityName(myorderListInfos.getDdcsmc());
    }

    @Override
    public void onClick(View v) {

        Intent intent;
        switch (v.getId()) {
            // Each request code here pairs with a branch in onActivityResult: 100 for departure,
            // 200 for arrival, 147 for the single plan city and 148 for the travel destinations.
            case R.id.membercent_myorder_baxeinfo_travel_layout: //行程主题
                intent = new Intent(getActivity(), MemberCentAllThemeActivity.class);
                startActivityForResult(intent, 154);
                break;

            case R.id.membercent_myorder_baxeinfo_destination_layout: //目的地
                // Travel mode opens the keyword search with the current infos list, so that it can
                // show the existing choice. Otherwise one city is picked with MODEL 2, and
                // planCity is created empty first so that CURRENT_CITY is never null.
                if ("0700".equals(type)) {
                    intent = new Intent(getActivity(), TravelKeywordNewSearchActivity.class);
                    intent.putExtra("TOPVIEW_TITLE", "目的地");
                    intent.putExtra("CITYS", infos);
                    startActivityForResult(intent, 148);
                } else {
                    intent = new Intent(getActivity(), CityListActivity.class);
                    intent.putExtra("TOPVIEW_TITLE", "目的地城市");
                    intent.putExtra("MODEL", 2);
                    if (planCity == null) {
                        planCity = new CityContent();
                    }
                    intent.putExtra("CURRENT_CITY", planCity);
                    startActivityForResult(intent, 147);
                }
                break;

            case R.id.membercent_myorder_change_img: {//交换出发地到达地的内容
                // change_person swaps the two CityContent fields and slides the views rather than
                // changing their text. The view tags are then exchanged here.
                change_person(diparturecity_tv, arrivecity_tv);
                CityContent temp = (CityContent) diparturecity_tv.getTag();
                diparturecity_tv.setTag(arrivecity_tv.getTag());
                arrivecity_tv.setTag(temp);
            }
            break;
            case R.id.membercent_myorder_diparturecity_tv: { //出发城市
                intent = new Intent(getActivity(), CityListActivity.class);
                intent.putExtra("TOPVIEW_TITLE", "出发城市");
                intent.putExtra("MODEL", 0);
                // departrueCity is still null in a new order until a pick or a swap sets it, so
                // the picker may receive a null current city.
                intent.putExtra("CURRENT_CITY", departrueCity);
                startActivityForResult(intent, 100);
                break;
            }

            case R.id.membercent_myorder_arrivecity_tv: { //到达城市
                intent = new Intent(getActivity(), CityListActivity.class);
                intent.putExtra("MODEL", 0);
                intent.putExtra("TOPVIEW_TITLE", "到达城市");
                intent.putExtra("CURRENT_CITY", arriveCity);
                startActivityForResult(intent, 200);
                break;
            }

            case R.id.membercent_myorder_startdate_tv: //出发日期
                // The picker opens on departure_date. Its result is stored twice: as the
                // "year-month-day" string it was built from, and as a formatted label.
                SetViewUtils.showDateChooseDialog(getActivity(), TimePickerView.Type.YEAR_MONTH_DAY, "日期选择", departure_date, 1, false, new TimePickerView.OnTimeSelectListener() {

                    @Override
                    public void onTimeSelect(String year, String month, String day, String hour, String minus) {

                        startdate_tv.setText(VeDate.getFormateHotelDate(year + "-" + month + "-" + day, false));
                        departure_date = year + "-" + month + "-" + day;
                    }

                });
                break;

            case R.id.membercent_myorder_lastdate_tv: //到达日期
                // Works the same way as the departure date but writes arrive_date and lastDate_tv.
                // Nothing here checks the order of the two dates.
                SetViewUtils.showDateChooseDialog(getActivity(), TimePickerView.Type.YEAR_MONTH_DAY, "日期选择", arrive_date, 1, false, new TimePickerView.OnTimeSelectListener() {

                    @Override
                    public void onTimeSelect(String year, String month, String day, String hour, String minus) {

                        lastDate_tv.setText(VeDate.getFormateHotelDate(year + "-" + month + "-" + day, false));
                        arrive_date = year + "-" + month + "-" + day;
                    }

                });

                break;

            case R.id.membercent_myorder_discount_title_layout: //选择折扣或价格
                // Type 2 opens the plan dialog. Its choice switches between the price field and
                // the discount text.
                showDialog(selectPlan, discounttitle_tv, 2);
                break;

            case R.id.membercent_myorder_discount_content_tv: //选择折扣
                // Type 3 opens the discount dialog, whose code is stored in selectDiscount.
                showDialog(discount, content_tv, 3);
                break;


        }
    }

    /**
     * 交换出发地到达地
     */
    private void change_person(final TextView
                                       diparturecity_tv, TextView arrivecity_tv) {

        // Both cities must have text before a swap. If either is empty, the hints are restored and
        // the user is asked to pick both first.
        if (TextUtils.isEmpty(diparturecity_tv.getText()) || TextUtils.isEmpty(arrivecity_tv.getText())) {
            diparturecity_tv.setHint("出发城市");
            arrivecity_tv.setHint("到达城市");
            ToastUtils.Toast_default("请先选择出发到达城市");
            return;
        }

        // The stored cities are swapped so that later reads of departrueCity and arriveCity match
        // the new sides.
        CityContent tempCity = departrueCity;
        departrueCity = arriveCity;
        arriveCity = tempCity;

        diparturecity_tv.setHint("");
        arrivecity_tv.setHint("");


        // Measures each label with UNSPECIFIED specs to get its natural text width. Each move
        // length is the screen width minus that width minus 20dp; on a 1080px screen at density 3,
        // a 200px label moves 1080 − 200 − 60 = 820px.
        int screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        diparturecity_tv.measure(w, h);
        int departure_width = diparturecity_tv.getMeasuredWidth();


        int w1 = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h1 = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        arrivecity_tv.measure(w1, h1);
        int arrive_width = arrivecity_tv.getMeasuredWidth();
        int departureMoveLength = screenWidth - departure_width - dip2px(20);
        int arriveMoveLength = screenWidth - arrive_width - dip2px(20);


        // Swaps alternate between translateXCity and translateXCity2, with the directions
        // reversed, as noChange toggles.
        if (noChange) {
            AnimatorUtils.translateXCity(diparturecity_tv, true, departureMoveLength);
            AnimatorUtils.translateXCity(arrivecity_tv, false, arriveMoveLength);

        } else {
            AnimatorUtils.translateXCity2(diparturecity_tv, false, departureMoveLength);
            AnimatorUtils.translateXCity2(arrivecity_tv, true, arriveMoveLength);
        }
        if (noChange) {
            noChange = false;
        } else {
            noChange = true;
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent, as when the picker closes without a result, leaves every field as it was.
        if (data != null) {
            if (requestCode == 100) {
                departrueCity = (CityContent) data.getSerializableExtra("cityContent");
                if (departrueCity != null) {
                    // Picked cities are also written to the shared VisaCache, where code outside
                    // this fragment can read them.
                    VisaCache.getInstance().departureCity = departrueCity;
                    refreshCity(true, VisaCache.getInstance().departureCity);
                }
            } else if (requestCode == 200) {
                arriveCity = (CityContent) data.getSerializableExtra("cityContent");
                if (arriveCity != null) {
                    VisaCache.getInstance().arriveCity = arriveCity;
                    refreshCity(false, VisaCache.getInstance().arriveCity);
                }
            } else if (requestCode == 147) {
                planCity = (CityContent) data.getSerializableExtra("cityContent");
                if (planCity != null) {
                    refreshTravelCity();
                }
            } else if (requestCode == 148) {
                // currentCity is emptied before infos is replaced, so that a null or empty result
                // leaves no stale cities and refreshTravelCity shows the placeholder.
                currentCity.clear();
                infos = (ArrayList<TravelKeywordHotCityinfos>) data.getSerializableExtra("TravelKeywordHotCityinfos");
                if (infos != null && !infos.isEmpty()) {
                    for (int i = 0; i < infos.size(); i++) {
                        // Each keyword result is turned into a CityContent with changeTo, so that
                        // both lists hold the same cities in the same order.
                        currentCity.add(infos.get(i).changeTo());

                    }
                }
                refreshTravelCity();

            }
        }
    }

    private void refreshTravelCity() {
        // Uses a local buffer, so the field sb that the dialogs rely on is not touched. Names are
        // joined without a trailing comma: ["X","Y"] gives "X,Y", and an empty list gives "".
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < currentCity.size(); i++) {

            if (i == (currentCity.size() - 1)) {
                sb.append(currentCity.get(i).getCityName());
            } else {
                sb.append(currentCity.get(i).getCityName() + ",");
            }
        }
        refreshView(1, sb.toString(), destination_tv, destination_flowlayout);

    }

    private void refreshCity(boolean isDepartrue, CityContent selectCity) {
        if (isDepartrue) {
            // Only the label is updated. The caller has already stored the CityContent.
            SetViewUtils.setView(diparturecity_tv, selectCity.getCityName());
        } else {
            SetViewUtils.setView(arrivecity_tv, selectCity.getCityName());
        }

    }


    private int px2dip(float pxValue) {
        // Rounds to the nearest whole number by adding 0.5 before truncating.
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    private int dip2px(float dpValue) {
        // Converts dp to pixels with the same rounding; at density 2.75, 20dp gives 55.5 and then
        // 55.
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * These lists back showDialog. They keep their ischoosed flags between openings, so each
     * dialog shows the last choice made.
     */
    ArrayList<VisaOrderListFilter> travelType;
    ArrayList<VisaOrderListFilter> selectPlan;
    ArrayList<VisaOrderListFilter> discount;

    private void setCurrentChoose(ArrayList<VisaOrderListFilter> filters, String chooseNumber) {
        // A blank chooseNumber changes nothing. Otherwise every entry whose code is a substring of
        // chooseNumber is marked, and no entry is ever unmarked here.
        if (!StringUtils.isBlank(chooseNumber)) {
            for (int i = 0; i < filters.size(); i++) {
                VisaOrderListFilter visaOrderListFilters = filters.get(i);
                if (chooseNumber.contains(visaOrderListFilters.getCode())) {
                    visaOrderListFilters.setIschoosed(true);
                }
            }
        }

    }


    /**
     * The type argument picks the mode: 0 for line type, 1 for multi-choice subscription, 2 for
     * price or discount, and 3 for the discount level. Only type 1 allows several entries to be
     * chosen at once.
     */
    public void showDialog(final ArrayList<VisaOrderListFilter> filters, final TextView textView, final int type) {
        final CustomDialog dialog = new CustomDialog(getActivity());
        View view = View.inflate(getActivity(), R.layout.visa_order_state_dialog, null);
        dialog.setContentView(view);
        TextView cancel_tv = (TextView) view.findViewById(R.id.visa_order_state_cancel_tv);
        TextView sure_tv = (TextView) view.findViewById(R.id.visa_order_state_sure_tv);
        TextView title_tv = (TextView) view.findViewById(R.id.visa_order_state_dialog_titlename);
        ListView listView = (ListView) view.findViewById(R.id.visa_order_state_listview);
        if (type == 0) {
            title_tv.setText("选择线路类型");

        } else if (type == 1) {
            title_tv.setText("选择订阅方式(多选)");
            setCurrentChoose(filters, orderWays);

        } else if (type == 2) {
            title_tv.setText("选择类型");
            setCurrentChoose(filters, selectType);
        } else if (type == 3) {
            title_tv.setText("选择折扣");
            setCurrentChoose(filters, selectDiscount);
        }

        // list starts as the last entry already marked, so a confirm without a tap keeps the
        // current choice.
        for (int i = 0; i < filters.size(); i++) {
            VisaOrderListFilter visaOrderListFilters = filters.get(i);
            if (visaOrderListFilters.ischoosed()) {
                list = visaOrderListFilters;
            }
        }

        final VisaOrderListFilterAdapter adapter = new VisaOrderListFilterAdapter(getActivity(), filters);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Type 1 toggles the tapped entry and keeps the dialog open. Every other type
                // marks only the tapped entry, applies it at once and closes the dialog.
                if (type == 1) {
                    listMany = filters.get(position);
                    if (listMany.ischoosed()) {
                        listMany.setIschoosed(false);
                    } else {
                        listMany.setIschoosed(true);
                    }
                } else {
                    list = filters.get(position);
                    list.setIschoosed(true);
                    for (int i = 0; i < filters.size(); i++) {
                        VisaOrderListFilter visaOrderListFilter = filters.get(i);
                        if (i != position) {
                            visaOrderListFilter.setIschoosed(false);
                        }
                    }
                    if (list != null && list.ischoosed()) {
                        textView.setText(list.getName());
                        if (type == 0) {
                            lineType = list.getCode();
                        } else if (type == 3) {
                            selectDiscount = list.getCode();
                        } else if (type == 2) {
                            selectType = list.getCode();
                        }
                        // In the plan dialog, the chosen name decides whether the price field or
                        // the discount text with its arrow is shown.
                        if (type == 2) {
                            if (textView.getText().equals("价格")) {
                                price_tv.setVisibility(View.VISIBLE);
                                arrow.setVisibility(View.GONE);
                                price_content_edit.setVisibility(View.VISIBLE);
                                content_tv.setVisibility(View.GONE);

                            } else if (textView.getText().equals("折扣")) {
                                price_tv.setVisibility(View.GONE);
                                arrow.setVisibility(View.VISIBLE);
                                price_content_edit.setVisibility(View.GONE);
                                content_tv.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    dialog.dismiss();
                }
                // Re-renders the list so that the new check marks appear.
                adapter.updateData(filters);
            }
        });
        // Both buttons are hidden through SetViewUtils.setVisible with false, but they keep their
        // listeners.
        SetViewUtils.setVisible(cancel_tv, false);
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        SetViewUtils.setVisible(sure_tv, false);
        sure_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Type 1 rebuilds the names with "," and the codes with "/"; picking codes P and Q
                // gives the text "nameP,nameQ", an orderWays of "P/Q/" and "P/Q" for setTsfs.
                // Entries 0 and 1 also show or hide sections 1 and 2 of the host's
                // moreinfoFragment, so at least two filters are required.
                if (type == 1) {
                    sb.setLength(0);
                    codeSb.setLength(0);
                    for (int i = 0; i < filters.size(); i++) {

                        if (!filters.get(0).ischoosed()) {
                            ((MemberCentMyOrderActivity) getActivity()).moreinfoFragment.setVisibleorGone(1, false);
                        } else {
                            ((MemberCentMyOrderActivity) getActivity()).moreinfoFragment.setVisibleorGone(1, true);
                            // The phone field is prefilled from the login data only when a number
                            // is known.
                            if (loginResponse.getSjh() != null) {
                                ((MemberCentMyOrderActivity) getActivity()).moreinfoFragment.mobilphone_edit.setText(loginResponse.getSjh());
                            }
                        }
                        if (!filters.get(1).ischoosed()) {
                            ((MemberCentMyOrderActivity) getActivity()).moreinfoFragment.setVisibleorGone(2, false);
                        } else {
                            ((MemberCentMyOrderActivity) getActivity()).moreinfoFragment.setVisibleorGone(2, true);
                            if (loginResponse.getEmail() != null) {
                                ((MemberCentMyOrderActivity) getActivity()).moreinfoFragment.email_edit.setText(loginResponse.getEmail());
                            }
                        }
                        if (filters.get(i).ischoosed()) {
                            sb.append(filters.get(i).getName() + ",");
                            codeSb.append(filters.get(i).getCode() + "/");
                        }
                    }
                    // An empty choice keeps the dialog open, stops it from closing on an outside
                    // touch and shows a toast. A non-empty choice drops the trailing separator
                    // before showing or sending the result.
                    if (StringUtils.isNotBlank(sb.toString())) {
                        textView.setText(sb.substring(0, sb.length() - 1));
                        orderWays = codeSb.toString();
                        ((MemberCentMyOrderActivity) getActivity()).addmyorderRequest.setTsfs(codeSb.substring(0, codeSb.length() - 1));
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.dismiss();
                    } else {
                        ToastUtils.Toast_default("至少选择一种订阅方式");
                        dialog.setCanceledOnTouchOutside(false);
                    }

                } else
                    if (list != null && list.ischoosed()) {
                        textView.setText(list.getName());
                        if (type == 0) {
                            lineType = list.getCode();
                        } else if (type == 3) {
                            selectDiscount = list.getCode();
                        } else if (type == 2) {
                            selectType = list.getCode();
                        }
                        if (type == 2) {
                            if (textView.getText().equals("价格")) {
                                price_tv.setVisibility(View.VISIBLE);
                                arrow.setVisibility(View.GONE);
                                price_content_edit.setVisibility(View.VISIBLE);
                                content_tv.setVisibility(View.GONE);

                            } else if (textView.getText().equals("折扣")) {
                                price_tv.setVisibility(View.GONE);
                                arrow.setVisibility(View.VISIBLE);
                                price_content_edit.setVisibility(View.GONE);
                                content_tv.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                dialog.dismiss();
            }


        });
        // The dialog is shown from the bottom and can be closed by touching outside it.
        dialog.setType(1);
        dialog.setCanceledOnTouchOutside(true);
        dialog.showDialogBottom();
    }

    /**
     * Collects email, phone and a verification code, prefilled from the login data. The cancel
     * button expects sb to be non-empty, because it removes the last character before restoring
     * the text.
     */
    private void showMemberInfoCheckDialog(final LoginResponse response, final TextView textView) {
        final CustomDialog dialog = new CustomDialog(getActivity());
        dialog.setTitle("信息填写");
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.menber_info_check_layout, null);
        final ClearEditText email_et = (ClearEditText) view.findViewById(R.id.menber_info_check_layout_email_et);
        final ClearEditText phone_et = (ClearEditText) view.findViewById(R.id.menber_info_check_layout_phone_et);
        final ClearEditText code_et = (ClearEditText) view.findViewById(R.id.menber_info_check_layout_checkcode_et);
        VerificationView verificationView = (VerificationView) view.findViewById(R.id.menber_info_check_layout_checkcode_tv);
        verificationView.setPhoneView(phone_et, "JP", "COMM-0062");
        if (StringUtils.isNotBlank(response.getEmail())) {
            SetViewUtils.setView(email_et, response.getEmail());
        }
        if (StringUtils.isNotBlank(response.getSjh())) {
            SetViewUtils.setView(phone_et, response.getSjh());
        }
        dialog.setCustomView(view);
        dialog.setLeftButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                textView.setText(sb.substring(0, sb.length() - 1));
                orderWays = codeSb.toString();
            }
        });
        dialog.setRightButton("提交", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submission needs all three fields to be non-blank. It then sends the phone as
                // sjh and the email as yx to the host's doMemberRequest.
                if (StringUtils.isNotBlank(email_et.getTextTrim().toString())) {
                    if (StringUtils.isNotBlank(phone_et.getTextTrim().toString())) {
                        if (StringUtils.isNotBlank(code_et.getTextTrim().toString())) {
                            dialog.dismiss();
                            MemberModifyRequest memberModifyRequest = new MemberModifyRequest();
                            memberModifyRequest.setSjh(phone_et.getTextTrim().toString());
                            memberModifyRequest.setYx(email_et.getTextTrim().toString());
                            ((MemberCentMyOrderActivity) getActivity()).doMemberRequest(memberModifyRequest);
                        } else
                            ToastUtils.Toast_default("请输入验证码");
                    } else
                        ToastUtils.Toast_default("请输入手机号码");
                } else
                    ToastUtils.Toast_default("请输入手机号码");

            }

        });

        dialog.showDialog();
    }

}
