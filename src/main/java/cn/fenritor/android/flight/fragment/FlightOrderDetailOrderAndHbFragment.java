/*
 * Builds the order-number header and the flight-segment list of an order detail screen from one
 * order response. A host calls refreshHbFragmentData only after onCreateView has injected the two
 * container layouts. Each call clears both containers and rebuilds them. The global flag
 * CacheFlightCommonData.flightisinternational picks the branch. Domestic orders get one card per
 * segment, each with a grid of action buttons. International orders get one summary block that
 * opens a detail dialog when tapped, then a cabin-class row whose link opens the refund/change
 * rules popup.
 */
package cn.fenritor.android.flight.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.entity.commonentity.FlightCity;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.flight.adapter.FlightOrderDetailGnGridViewAdapter;
import cn.fenritor.android.flight.entity.b2gentity.FlightOrderDetailHbInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightOrderDetailPassengerInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightOrderDetailTgqResInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightGetOrderBaseInfo;
import cn.fenritor.android.flight.entity.international.FlightInternationalOrderDetailHbInfo;
import cn.fenritor.android.flight.entity.international.FlightOrderDetailGjHcInfo;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.logic.FlightOrderCommonLogic;
import cn.fenritor.android.flight.response.FlightInternationalTgqResponse;
import cn.fenritor.android.flight.response.b2gresponse.FlightGetOrderInfoByNoResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ScrollViewForGridView;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 订票详情中订单号和航班信息列表
 */
public class FlightOrderDetailOrderAndHbFragment extends BaseFragment {

    /**
     * Root view inflated in onCreateView and returned to the fragment manager.
     */
    private View allview;

    /**
     * Holds the order-number header; xUtils fills it in onCreateView, so it is null before then.
     */
    @ViewInject(R.id.flighorderdetail_ordernumberlineral)
    LinearLayout ordernumberlineral;
    /**
     * Receives one card per segment for domestic orders, or the summary block plus the cabin row
     * for international ones.
     */
    @ViewInject(R.id.flighorderdetail_hbdetaillineral)
    LinearLayout hbdetaillineral;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        allview = inflater.inflate(R.layout.flightorderdetailorderandhbfragment_layout, container, false);
        // Injection has to happen here, before refreshHbFragmentData, which uses both injected
        // layouts without a null check.
        x.view().inject(this,allview);
        return allview;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Call only after onCreateView. Because both containers are cleared first, calling again with
     * a new response replaces the content rather than appending to it.
     */
    public void refreshHbFragmentData(FlightGetOrderInfoByNoResponse goresponse,FlightGetOrderInfoByNoResponse backresponse){
        // Without this clearing, each refresh would stack another header and another set of
        // segment cards.
        if(ordernumberlineral.getChildCount()>0){
            ordernumberlineral.removeAllViews();
        }
        if(hbdetaillineral.getChildCount()>0){
            hbdetaillineral.removeAllViews();
        }
        
        // With a null parent, the XML root's layout attributes are ignored, and the LinearLayout's
        // default params apply on addView.
        View goviewnumber = LayoutInflater.from(getActivity()).inflate(R.layout.ordernumber_layout, null);
        initOrderNumberView(goresponse,goviewnumber);
        ordernumberlineral.addView(goviewnumber);
        // The flag is cached global state and must match the response. The international branch
        // calls getGjhcxx().getGjhcjh() with no null check on getGjhcxx().
        if(!CacheFlightCommonData.flightisinternational){//国内
            List<FlightOrderDetailHbInfo> fif = goresponse.getHdjh();
            // A null or empty segment list leaves the segment area empty, while the header above
            // still shows.
            if(fif!=null&&fif.size()>0){
                for (int i = 0; i < fif.size(); i++) {
                    View gohblayout = LayoutInflater.from(getActivity()).inflate(
                            R.layout.flight_detailinfo_sharing_new, null);
                    LinearLayout lll = ((LinearLayout) gohblayout.findViewById(R.id.lll));
                    // The cabin row holding the button grid goes into the card's lll container
                    // before the card is filled. initCheckinAndHbLineral looks up the grid by id
                    // inside the card and needs it to be there.
                    View cabininfo_lineral = LayoutInflater.from(getActivity()).inflate(
                            R.layout.orderdetail_cabininfo_lineral_layout_gridbutton, null);
                    lll.addView(cabininfo_lineral);
                    FlightOrderDetailHbInfo flightOrderDetailHbInfo = fif.get(i);
                    // 返回航班基本信息页面
                    FlightCommonLogic.flight_info_view(gohblayout, flightOrderDetailHbInfo, getActivity());
                    //航班办理登机的按钮设置
                    initCheckinAndHbLineral(gohblayout,flightOrderDetailHbInfo,goresponse);
                    // Cards are appended in list order, so the display order follows getHdjh().
                    hbdetaillineral.addView(gohblayout);
                }
            }
        }else{//国际            
            // Declared final so the summary block's click listener can capture the same list.
            final List<FlightInternationalOrderDetailHbInfo> gjhcjh = goresponse.getGjhcxx().getGjhcjh();
            if(gjhcjh!=null&&!gjhcjh.isEmpty()){
                LinearLayout hbinfolayout = (LinearLayout) LayoutInflater.from(
                        getActivity()).inflate(R.layout.flightinternationalorderedithbinfo_layout, null);
                LinearLayout layout_lineral = (LinearLayout) hbinfolayout.findViewById(R.id.internationaldetaiviewshow_layout_lineral);

                // Type 2 labels the first two segments 去程 and 回程 and shows only indexes 0 and 1.
                // Any other type shows every segment with an empty label, which hides the label
                // view.
                if(CacheFlightCommonData.orderdetailflighttravle_type == 2){//往返显示去程回程
                    FlightInternationalOrderDetailHbInfo gohbinfo = gjhcjh.get(0);
                    View goorderedithbinfo_liem = LayoutInflater.from(getActivity()).inflate(
                            R.layout.flightinternationalorderedithbinfo_liem_layout, null);
                    initInternationalOrderDetailHbViewShow(gohbinfo, goorderedithbinfo_liem,
                            "去程");
                    layout_lineral.addView(goorderedithbinfo_liem);
                    // A type-2 order with a single segment shows only the outbound row.
                    if(gjhcjh.size()>1){
                        FlightInternationalOrderDetailHbInfo backflightInternationalOrderDetailHbInfo = gjhcjh.get(1);
                        View backorderedithbinfo_liem = LayoutInflater.from(getActivity()).inflate(
                                R.layout.flightinternationalorderedithbinfo_liem_layout, null);
                        initInternationalOrderDetailHbViewShow(backflightInternationalOrderDetailHbInfo, backorderedithbinfo_liem, "回程");
                        layout_lineral.addView(backorderedithbinfo_liem);
                    }
                }else{
                    for (int i = 0; i < gjhcjh.size(); i++) {
                        FlightInternationalOrderDetailHbInfo flightInternationalOrderDetailHbInfo = gjhcjh.get(i);
                        View orderedithbinfo_liem = LayoutInflater.from(getActivity()).inflate(
                                R.layout.flightinternationalorderedithbinfo_liem_layout, null);
                        initInternationalOrderDetailHbViewShow(flightInternationalOrderDetailHbInfo,
                                orderedithbinfo_liem,"");
                        layout_lineral.addView(orderedithbinfo_liem);
                    }
                }
                hbdetaillineral.addView(hbinfolayout);
                
                // The order-level getCrjtx value is copied onto every segment object. The dialog
                // built later from this same list therefore sees it on each entry.
                if(gjhcjh!=null&&!gjhcjh.isEmpty()){
                    for (int i = 0; i < gjhcjh.size(); i++) {
                        FlightInternationalOrderDetailHbInfo flightInternationalOrderDetailHbInfo = gjhcjh.get(i);
                        flightInternationalOrderDetailHbInfo.setCrjtx(goresponse.getGjhcxx().getCrjtx());
                    }
                }
                // A new dialog is built on every tap, so it always reflects the segment objects as
                // they are at that moment.
                hbinfolayout.setOnClickListener(new View.OnClickListener() {
                    
                    @Override
                    public void onClick(View v) {
                        CustomDialog dialog = new CustomDialog(getActivity());
                        View dialogview  = LayoutInflater.from(getActivity()).inflate(R.layout.flightcabinlisthbdetailfragment_layout_scroolview, null);
                        LinearLayout addlineral = (LinearLayout) dialogview.findViewById(R.id.flightcabinlisthbdetailfragment_layout_scroolview_addlineral);
                        // Fills the dialog's scroll container from the captured list, which
                        // already carries the copied crjtx values.
                        FlightCommonLogic.refreshInternationalHbOrderDetailViewShow(gjhcjh,getActivity(),addlineral);
                        dialog.setCustomView(dialogview);
                        dialog.setTitleGone();
                        dialog.setType(1);
                        dialog.showDialog();
                    }
                });
                // Added after the summary block, so the cabin row appears below it in
                // hbdetaillineral.
                View ordereditcabininfo_liem_layout = LayoutInflater.from(getActivity()).inflate(
                        R.layout.flightinternationalorderdetailcabininfo_liem_layout, null);
                initcabininfo_liem_layoutView(ordereditcabininfo_liem_layout,goresponse.getGjhcxx());
                hbdetaillineral.addView(ordereditcabininfo_liem_layout);
            }
        }
    }

    /**
     * Shows the cabin class name and wires the rules link. gjhcxx is final so the listener can
     * read it later.
     */
    private void initcabininfo_liem_layoutView(View ordereditcabininfo_liem_layout, final FlightOrderDetailGjHcInfo gjhcxx) {
        TextView cabinname =  (TextView) ordereditcabininfo_liem_layout.findViewById(R.id.flightinternationalordereditcabininfo_liem_layout_cabinname);
        SetViewUtils.setView(cabinname, gjhcxx.getCwdjmc());
        TextView liem_layout_tgqsm = (TextView) ordereditcabininfo_liem_layout.findViewById(R.id.flightinternationalordereditcabininfo_liem_layout_tgqsm);
        liem_layout_tgqsm.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // The rules response is read at tap time from the captured object, not when the
                // row is built.
                FlightInternationalTgqResponse flightInternationalTgqResponse = gjhcxx.getFlightInternationalTgqResponse();
                List<FlightOrderDetailTgqResInfo> internationalInfos = FlightCommonLogic.getInternationalInfos(flightInternationalTgqResponse);
                // When the converted list is empty, a fallback message is passed, saying the rules
                // follow the airline's terms and the user should contact the airline or customer
                // service. Otherwise the message is an empty string and the list entries are
                // shown.
                FlightCommonLogic.createFlightTgqPopwindow(internationalInfos, internationalInfos.isEmpty()?"退改签以航司客规为准，详情请联系航空公司或客服":"", null, null, null, getActivity());
            }
        });
    }

    /**
     * Fills one international segment row. dancheng is the direction label, and an empty label
     * hides it.
     */
    private void initInternationalOrderDetailHbViewShow(FlightInternationalOrderDetailHbInfo flightInternationalOrderDetailHbInfo,
            View orderedithbinfo_liem, String dancheng) {
        TextView viewshow_layout_hbsj = (TextView) orderedithbinfo_liem
                .findViewById(R.id.internationaldetaiviewshow_layout_hbsj);
        TextView layout_hblx = (TextView) orderedithbinfo_liem.findViewById(R.id.internationaldetaiviewshow_layout_hblx);
        TextView startcity_tv = (TextView) orderedithbinfo_liem
                .findViewById(R.id.internationaldetaiviewshow_layout_startcity);
        TextView arrivecitycitytv = (TextView) orderedithbinfo_liem.findViewById(R.id.internationaldetaiviewshow_layout_arrivecitycity);
        
        TextView layout_taketimetv = (TextView) orderedithbinfo_liem.findViewById(R.id.internationaldetaiviewshow_layout_taketime);
        String cprq = flightInternationalOrderDetailHbInfo.getCfrq();

        // Only the text before the first space is formatted. A value made of a date, a space and a
        // time keeps just the date part for VeDate.getHotelDate.
        if (!TextUtils.isEmpty(cprq)) {
            String hotelDate = VeDate.getHotelDate(cprq.split(" ")[0], false);
            SetViewUtils.setView(viewshow_layout_hbsj, hotelDate);
        }
        if(TextUtils.isEmpty(dancheng)){
            // INVISIBLE, unlike GONE, keeps the label's space, so rows with and without a label
            // line up.
            layout_hblx.setVisibility(View.INVISIBLE);
        }else{
            layout_hblx.setVisibility(View.VISIBLE);
            SetViewUtils.setView(layout_hblx, dancheng);
        }
        String cfjc = flightInternationalOrderDetailHbInfo.getCfcs();
        // Any exception from the city lookup or from getCityName blanks the field instead of
        // aborting the refresh.
        try {
            SetViewUtils.setView(startcity_tv,
                    CacheFlightCityCompose.getInstance().getFlightCity(cfjc).getCityName());
        } catch (Exception e) {
            SetViewUtils.setView(startcity_tv, "");
        }

        String ddjc = flightInternationalOrderDetailHbInfo.getDdcs();
        // The arrival city follows the same rule: on any failure the field is shown empty.
        try {
            SetViewUtils.setView(arrivecitycitytv,
                    CacheFlightCityCompose.getInstance().getFlightCity(ddjc).getCityName());
        } catch (Exception e) {
            SetViewUtils.setView(arrivecitycitytv, "");
        }
        // The getFxsc value is shown unformatted in the take-time field.
        SetViewUtils.setView(layout_taketimetv, flightInternationalOrderDetailHbInfo.getFxsc());

    }
    
    /**
     * Builds the action grid for one domestic segment. The order of the labels in the list is the
     * order of the buttons.
     */
    private void initCheckinAndHbLineral(View hblayout, final FlightOrderDetailHbInfo flightOrderDetailHbInfo, final FlightGetOrderInfoByNoResponse response) {
        ScrollViewForGridView gridView = (ScrollViewForGridView) hblayout.findViewById(R.id.flight_info_sharing_gridbuttonview);
        // The adapter and the click listener share this one list, so a clicked position maps
        // straight to its label.
        final List<String> buttons = new ArrayList<String>();
        String cci = flightOrderDetailHbInfo.getSfkzj();
        String cat = flightOrderDetailHbInfo.getSfgzhbdt();
        String jj = flightOrderDetailHbInfo.getJj();
        String sj = flightOrderDetailHbInfo.getSj();
        // Each flag counts as on only when it equals "1". Null or any other value leaves its
        // button out.
        if("1".equals(cat)){
            buttons.add("航班动态");
        }
        String cfsj = flightOrderDetailHbInfo.getCfsj();
        String stringDateShort = VeDate.getStringDateShort();
        
        // If a product check throws, the hotel and attraction buttons may be skipped silently. The
        // buttons after this block are still added.
        try {
            if(CacheData.isOpenCurrentProduct("0300")){
                buttons.add("目的地酒店");
            }
            String ddjc = flightOrderDetailHbInfo.getDdjc();
            // An arrival city whose gngj is "0" counts as international and suppresses the
            // attractions button. If the lookup fails, the value stays false.
            boolean isinternational = false;
            try {
                if(!TextUtils.isEmpty(ddjc)){
                    FlightCity flightCity = CacheFlightCityCompose.getInstance().getFlightCity(ddjc);
                    String gngj = flightCity.getGngj();
                    if("0".equals(gngj)){
                        isinternational = true;
                    }
                }
            } catch (Exception e) {
            }
            if(CacheData.isOpenCurrentProduct("0800")&&!isinternational){
                buttons.add("目的地景点");
            }
        } catch (Exception e) {
        }
        if("1".equals(jj)){
            buttons.add("接机");
        }
        if("1".equals(sj)){
            buttons.add("送机");
        }
        if("1".equals(cci)){
            buttons.add("在线值机");
        }
        // Rebooking is always added, so the grid is never empty. Example: sfgzhbdt "1", jj "1",
        // other flags "0", both product checks false and rules off gives 航班动态, 接机, 再次预定.
        buttons.add("再次预定");
        boolean showFlightTgqXs = FlightCommonLogic.isShowFlightTgqXs();
        // The rules button appears only when FlightCommonLogic.isShowFlightTgqXs returns true.
        if(showFlightTgqXs)buttons.add("退改签说明");
        final FlightOrderDetailGnGridViewAdapter gngridviewadapter = new FlightOrderDetailGnGridViewAdapter(getActivity(),
                buttons);
        gridView.setAdapter(gngridviewadapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The label text, not the position, is passed on. In the example above, tapping
                // position 1 passes "接机".
                String s = buttons.get(position);
                FlightOrderCommonLogic.getInstance().jumpOrderdetailToOtherGn(s, getActivity(), response, flightOrderDetailHbInfo);
            }
        });
    }

    /**
     * Shows a toast asking the user to choose passengers for check-in and returns false for every
     * input, including null or an empty list.
     */
    private boolean checkChooseCheckInPassengerData(List<FlightOrderDetailPassengerInfo> pif) {
        if (pif != null && pif.size() > 0) {
            for (int i = 0; i < pif.size(); i++) {
                FlightOrderDetailPassengerInfo info = pif.get(i);
                
            }
        }
        ToastUtils.Toast_default("请选择需要值机的乘机人");
        return false;
    }

    /**
     * Fills the header from getJbxx(). When that is null, every field is left as inflated,
     * including the order number, which is only set inside the block.
     */
    private void initOrderNumberView(FlightGetOrderInfoByNoResponse goresponse, View goviewnumber) {
        TextView ordernumber = (TextView) goviewnumber.findViewById(R.id.flightorderdetail_ordernumber);
        TextView orderstatus = (TextView) goviewnumber.findViewById(R.id.flightorderdetail_orderstatus);
        TextView shenpistatus = (TextView) goviewnumber.findViewById(R.id.flightorderdetail_shenpistatus);
        TextView view = (TextView) goviewnumber.findViewById(R.id.flightorderdetail_orderstatusygys);
        TextView orderdetail_ydsj = (TextView) goviewnumber.findViewById(R.id.flightorderdetail_ydsj);
        TextView ordernumber_ygys = (TextView) goviewnumber.findViewById(R.id.flightorderdetail_ordernumber_ygys);
        
        FlightGetOrderBaseInfo jbxx = goresponse.getJbxx();
        if(jbxx!=null){
            String osn = jbxx.getDdzt();
            SetViewUtils.setView(orderstatus, osn);
            SetViewUtils.setView(ordernumber, goresponse.getOrn());
            String aps = jbxx.getSpzt();
            String cllx = jbxx.getCllx();
            // The business/personal tag appears only when the app travel type is "B2G". A cllx of
            // "1" shows 因公 and, when spzt is non-empty, adds the approval status with a "|"
            // prefix, so spzt "X" shows "|X". Any other cllx, null included, shows 因私.
            if ("B2G".equals(VeApplication.getAppTravelType())) {
                if("1".equals(cllx)){
                    ordernumber_ygys.setVisibility(View.VISIBLE);
                    ordernumber_ygys.setText("因公");
                    if(!TextUtils.isEmpty(aps)){
                        SetViewUtils.setView(shenpistatus, "|"+aps);
                    }
                }else{ 
                    ordernumber_ygys.setVisibility(View.VISIBLE);
                    ordernumber_ygys.setText("因私");
                }
            }
            // Booking time is shown unformatted from getYdsj.
            SetViewUtils.setView(orderdetail_ydsj, jbxx.getYdsj());
        }
    }
    
    
}
