/*
 * Shared helpers for the international flight screens, reached through one lazily created
 * instance. The order-edit helpers inflate one row per wfhcjh entry of a listing into a container.
 * They fill each row's date, label, divider, city and duration views, and open a detail dialog
 * when the block is tapped. Other helpers read the cached search request in CacheFlightCommonData
 * to turn its crsl, etsl and yesl strings into counts, a price notice or a warning dialog, and
 * they refresh the cached booking-control response over the network. The warning dialogs need an
 * Activity context, because their reset button finishes it and opens the search screen.
 */
package cn.fenritor.android.flight.logic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.flight.activity.FlightTicketInternationalCabinListActivity;
import cn.fenritor.android.flight.activity.FlightTicketSearchActivity;
import cn.fenritor.android.flight.entity.international.FlightTicketListingInternationalDCabinInfo;
import cn.fenritor.android.flight.entity.international.FlightTicketListingInternationalInfo;
import cn.fenritor.android.flight.request.FlightB2GSearchRequest;
import cn.fenritor.android.flight.request.b2grequest.FlightInternationalBookControlRequest;
import cn.fenritor.android.flight.response.FlightInternationalBookControlResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

import org.xutils.ex.HttpException;

/**
 * Holds no instance fields; the state it reads or writes lives in CacheFlightCommonData and in the
 * views passed in, so the shared instance carries nothing between calls.
 */
public class InternationalFlightCommonLogic {

    /**
     * Shared instance, created on the first getInstance call and reused afterwards.
     */
    private static InternationalFlightCommonLogic internationallogic = null;

    /**
     * Returns the shared instance, creating it lazily while the field is still null.
     */
    public static InternationalFlightCommonLogic getInstance() {
        if (internationallogic == null) {
            internationallogic = new InternationalFlightCommonLogic();
        }
        return internationallogic;
    }

    /**
     * 国际机票订单编辑加载航班信息
     *
     * @param listinginfo
     * @param lineralview
     * @param context
     */
    public void orderEditHbShow(final FlightTicketListingInternationalInfo listinginfo, LinearLayout lineralview, final Context context) {
        // The outer block is built first but is only attached to lineralview after all rows are
        // added, so an empty or null wfhcjh returns before anything is attached or made clickable.
        LinearLayout hbinfolayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.flightinternationalorderedithbinfo_layout, null);
        LinearLayout layout_lineral = (LinearLayout) hbinfolayout.findViewById(R.id.internationaldetaiviewshow_layout_lineral);
        List<FlightTicketListingInternationalDCabinInfo> wfhcjh = listinginfo.getWfhcjh();
        if (wfhcjh == null || wfhcjh.isEmpty()) {
            return;
        }
        // When the cached trip type is 2, only the first two wfhcjh entries are shown, labelled 去
        // and 回; the first row shows its divider line and the second hides it.
        if (CacheFlightCommonData.flighttravle_type == 2) {
            //国际往返
            FlightTicketListingInternationalDCabinInfo flightTicketListingInternationalDCabinInfo = wfhcjh.get(0);
            View goorderedithbinfo_liem = LayoutInflater.from(context).inflate(R.layout.flightinternationalorderedithbinfo_liem_layout_new, null);
            getInstance().initOrderEditHbDetailViewShow(flightTicketListingInternationalDCabinInfo, goorderedithbinfo_liem, "去", true, context);
            layout_lineral.addView(goorderedithbinfo_liem);
            FlightTicketListingInternationalDCabinInfo flightTicketListingInternationalDCabinInfo1 = wfhcjh.get(1);
            View backorderedithbinfo_liem = LayoutInflater.from(context).inflate(R.layout.flightinternationalorderedithbinfo_liem_layout_new, null);
            getInstance().initOrderEditHbDetailViewShow(flightTicketListingInternationalDCabinInfo1, backorderedithbinfo_liem, "回", false, context);
            layout_lineral.addView(backorderedithbinfo_liem);
        } else {
            // Otherwise every entry gets a row labelled with its 1-based position, and each row
            // except the last shows its divider; for example, three entries give labels 1, 2 and
            // 3, with dividers on rows 1 and 2.
            for (int i = 0; i < wfhcjh.size(); i++) {
                FlightTicketListingInternationalDCabinInfo flightTicketListingInternationalDCabinInfo = wfhcjh.get(i);
                View orderedithbinfo_liem = LayoutInflater.from(context).inflate(R.layout.flightinternationalorderedithbinfo_liem_layout_new, null);
                int index = i + 1;
                if (wfhcjh.size() > 1) {
                    if (i != wfhcjh.size() - 1) {
                        getInstance().initOrderEditHbDetailViewShow(flightTicketListingInternationalDCabinInfo, orderedithbinfo_liem, index + "", true, context);
                    } else {
                        getInstance().initOrderEditHbDetailViewShow(flightTicketListingInternationalDCabinInfo, orderedithbinfo_liem, index + "", false, context);
                    }
                } else {
                    // A lone entry gets an empty label, which hides the label view, and it gets no
                    // divider.
                    getInstance().initOrderEditHbDetailViewShow(flightTicketListingInternationalDCabinInfo, orderedithbinfo_liem, "", false, context);
                }
                layout_lineral.addView(orderedithbinfo_liem);
            }
        }
        lineralview.addView(hbinfolayout);
        // Each tap builds a new dialog and fills it from the whole listinginfo via
        // FlightCommonLogic, not from the rows built here.
        hbinfolayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomDialog dialog = new CustomDialog(context);
                View dialogview = LayoutInflater.from(context).inflate(R.layout.flightcabinlisthbdetailfragment_layout_scroolview, null);
                LinearLayout addlineral = (LinearLayout) dialogview.findViewById(R.id.flightcabinlisthbdetailfragment_layout_scroolview_addlineral);
                FlightCommonLogic.refreshInternationalHbDetailViewShow(listinginfo, context, addlineral);
                dialog.setCustomView(dialogview);
                dialog.setTitleGone();
                dialog.setType(1);
                dialog.showDialog();
            }
        });
    }

    /**
     * 加载航班信息详情页面 订单编辑
     *
     * @param dcabininfo
     * @param orderedithbinfo_liem
     * @param hblx
     * @param isshowdisline
     */
    public void initOrderEditHbDetailViewShow(FlightTicketListingInternationalDCabinInfo dcabininfo, View orderedithbinfo_liem, String hblx, boolean isshowdisline, Context context) {
        TextView viewshow_layout_hbsj = (TextView) orderedithbinfo_liem.findViewById(R.id.internationaldetaiviewshow_layout_hbsj);
        TextView layout_hblx = (TextView) orderedithbinfo_liem.findViewById(R.id.internationaldetaiviewshow_layout_hblx);
        TextView startcity_tv = (TextView) orderedithbinfo_liem.findViewById(R.id.internationaldetaiviewshow_layout_startcity);
        TextView arrivecitycitytv = (TextView) orderedithbinfo_liem.findViewById(R.id.internationaldetaiviewshow_layout_arrivecitycity);
        TextView layout_taketimetv = (TextView) orderedithbinfo_liem.findViewById(R.id.internationaldetaiviewshow_layout_taketime);
        ImageView dislineimg = (ImageView) orderedithbinfo_liem.findViewById(R.id.interorderedit_item_cfsj_real_disline);
        //起飞日期 + 时间
        String cprq = dcabininfo.getCfrq();
        String hotelDate = VeDate.getCalenderDate(cprq, false);
        String cfsj = dcabininfo.getCfsj();
        // When cfrq contains no colon and cfsj is non-empty, cfsj is inserted after the first 日 of
        // the formatted date; for example, with cfsj 08:30, the first 日 becomes "日 08:30".
        int sj = cprq.indexOf(":");
        if (!TextUtils.isEmpty(cfsj) && sj == -1) {
            int indexOf = hotelDate.indexOf("日");
            if (indexOf != -1) {
                hotelDate = hotelDate.replaceFirst("日", "日 " + cfsj);
            }
        }
        // A string longer than two characters gets its last two characters coloured
        // text_pale_black, and EXCLUSIVE_INCLUSIVE lets text appended later take the same colour;
        // for example, a 12-character date colours indexes 10 and 11. Shorter or empty strings are
        // set as plain text.
        if (!TextUtils.isEmpty(hotelDate) && (hotelDate.length() > 2)) {
            SpannableStringBuilder style = new SpannableStringBuilder(hotelDate);
            style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.text_pale_black)),
                    style.length() - 2, style.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            viewshow_layout_hbsj.setText(style);
        } else {
            SetViewUtils.setView(viewshow_layout_hbsj, hotelDate);
        }
        // An empty hblx hides the label view instead of showing blank text.
        if (TextUtils.isEmpty(hblx)) {
            layout_hblx.setVisibility(View.GONE);
        } else {
            layout_hblx.setVisibility(View.VISIBLE);
            SetViewUtils.setView(layout_hblx, hblx);
        }
        // The divider view may be absent from the inflated layout, so it is only toggled when it
        // is found.
        if (dislineimg != null) {
            if (isshowdisline) {
                dislineimg.setVisibility(View.VISIBLE);
            } else {
                dislineimg.setVisibility(View.GONE);
            }
        }
        //获取出发城市三字码
        String cfjc = dcabininfo.getCfjc();
        // cfjc is looked up in the city cache; any exception thrown by the lookup or by reading
        // the name leaves the start city blank instead of breaking the row.
        try {
            SetViewUtils.setView(startcity_tv, CacheFlightCityCompose.getInstance().getFlightCity(cfjc).getCityName());
        } catch (Exception e) {
            SetViewUtils.setView(startcity_tv, "");
        }

        //获取到达城市三字码
        String ddjc = dcabininfo.getDdjc();
        // Same lookup for the arrival code ddjc, with the same blank fallback.
        try {
            SetViewUtils.setView(arrivecitycitytv, CacheFlightCityCompose.getInstance().getFlightCity(ddjc).getCityName());
        } catch (Exception e) {
            SetViewUtils.setView(arrivecitycitytv, "");
        }
        // fxsj is shown as given, with no formatting.
        SetViewUtils.setView(layout_taketimetv, dcabininfo.getFxsj());
    }

    /**
     * 获取国际控制信息
     *
     * @param context
     */
    public void getInternationalFlightBookControlResponse(final Context context) {
        FlightInternationalBookControlRequest bookControlRequest = new FlightInternationalBookControlRequest();
        // cleanData is called on the cached response before the request is sent; only a successful
        // response replaces it below, so a failed or unsuccessful call leaves that cleaned object
        // in the cache.
        FlightInternationalBookControlResponse internationalControlResponse = CacheFlightCommonData.getInternationalControlResponse();
        if (internationalControlResponse != null) {
            internationalControlResponse.cleanData();
        }
        ProgressDialog dialog = new ProgressDialog(context, false);
        // The request body is the XML form of a new FlightInternationalBookControlRequest with no
        // fields set here, sent with the app's current travel type.
        dialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getInternationalFlightBookContral(bookControlRequest.toXML()),
                new ProgressDialog.HpptRequestCallBackImpl() {
                    @Override
                    public String onSuccess(String json) {
                        FlightInternationalBookControlResponse flightBookControlResponse = PraseUtils.parseJson(json, FlightInternationalBookControlResponse.class);
                        // Only a response whose isSuccess is true replaces the cached one.
                        if (flightBookControlResponse.isSuccess()) {
                            CacheFlightCommonData.setInternationalControlResponse(flightBookControlResponse);
                        }
                        return null;
                    }

                    // Failures are ignored: nothing is cached or shown here.
                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog dialog) {

                    }
                });
    }

    /**
     * 获取常旅乘机人信息个数
     *
     * @return
     */
    public int[] getInternationalChooseCount() {
        // The result holds crsl, etsl and yesl at indexes 0, 1 and 2, and each defaults to 0.
        int[] cklxsz = new int[3];
        FlightB2GSearchRequest goSearchRequest = CacheFlightCommonData.goSearchRequest;
        int crsl = 0;
        int etsl = 0;
        int yesl = 0;
        // With no cached search request, all three counts stay 0.
        if (goSearchRequest != null) {
            // Each string is parsed on its own, so one bad or empty value only zeroes its own
            // slot; for example, crsl "2", etsl "" and yesl "1" give [2, 0, 1].
            try {
                crsl = Integer.parseInt(goSearchRequest.getCrsl());
            } catch (Exception e) {
            }
            try {
                etsl = Integer.parseInt(goSearchRequest.getEtsl());
            } catch (Exception e) {
            }
            try {
                yesl = Integer.parseInt(goSearchRequest.getYesl());
            } catch (Exception e) {
            }
        }

        cklxsz[0] = crsl;
        cklxsz[1] = etsl;
        cklxsz[2] = yesl;
        return cklxsz;
    }

    /**
     * 显示国际机票乘客人数提示对话框
     *
     * @param context
     */
    public void showInternationalChoosePassengerNoticeDialog(final Context context) {
        final CustomDialog dialog = new CustomDialog(context);
        dialog.setTitle("提示");
        // The message uses the raw crsl, etsl and yesl strings from the cached search request
        // rather than the parsed counts, so goSearchRequest must be set before this is called.
        FlightB2GSearchRequest goSearchRequest = CacheFlightCommonData.goSearchRequest;
        StringBuffer cretyrcount = new StringBuffer();
        cretyrcount.append("此价格限定为");
        cretyrcount.append(goSearchRequest.getCrsl()+"成人 ");
        cretyrcount.append(goSearchRequest.getEtsl()+"儿童 ");
        cretyrcount.append(goSearchRequest.getYesl()+"婴儿 "+"价格,");
        cretyrcount.append("请选择指定人数及乘机人类型");
        dialog.setMessage(cretyrcount.toString());
        // The left button clears the cached flight and search data, passes
        // FlightTicketInternationalCabinListActivity to VeApplication.clean_acitivitysFromStack,
        // finishes this screen and opens the search screen; the casts require context to be an
        // Activity.
        dialog.setLeftButton("返回首页重新查询", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CacheFlightCommonData.clearn_data();
                CacheFlightCommonData.clearn_Searchdata();
                VeApplication.clean_acitivitysFromStack(FlightTicketInternationalCabinListActivity.class);
                ((Activity) context).finish();
                Intent intent = new Intent(context, FlightTicketSearchActivity.class);
                ((Activity) context).startActivity(intent);
            }
        });
        // The right button only dismisses the dialog and leaves the current screen and cache as
        // they are.
        dialog.setRightButton("恩,知道了", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.showDialog();
    }

    /**
     * 国际机票预定可销售个数小于选择的乘机人个数提示
     *
     * @param context
     * @param maxcanchoosecount
     */
    public void showInternationalChoosePassengerNoticeDialog(final Context context, int maxcanchoosecount) {
        final CustomDialog dialog = new CustomDialog(context);
        dialog.setTitle("提示");
        // Same dialog as the other overload, except that the message reports maxcanchoosecount as
        // the most seats that can be sold.
        dialog.setMessage("本次预订最多可销售的座位数为" + maxcanchoosecount + "个,超过预定人数,不能进行预定!");
        // Same reset-and-return behaviour as the left button of the other overload, including the
        // need for an Activity context.
        dialog.setLeftButton("返回首页重新查询", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CacheFlightCommonData.clearn_data();
                CacheFlightCommonData.clearn_Searchdata();
                VeApplication.clean_acitivitysFromStack(FlightTicketInternationalCabinListActivity.class);
                ((Activity) context).finish();
                Intent intent = new Intent(context, FlightTicketSearchActivity.class);
                ((Activity) context).startActivity(intent);
            }
        });
        dialog.setRightButton("恩,知道了", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.showDialog();
    }

    public String getInternationalJgNoticeString(Context context) {
        // Builds the price notice from the parsed counts, wrapping them between the
        // flight_internationallistfirst and flight_internationallistlast strings.
        int[] internationalChooseCount = InternationalFlightCommonLogic.getInstance().getInternationalChooseCount();
        int crsl = internationalChooseCount[0];
        int etsl = internationalChooseCount[1];
        int yrsl = internationalChooseCount[2];
        String s = null;
        // The result stays null unless crsl is positive and etsl or yrsl is also positive; for
        // example, [2, 1, 0] gives first + "2成人+1儿童" + last, while [2, 0, 0] or [0, 1, 0] gives
        // null.
        if ((etsl > 0 || yrsl > 0) && crsl > 0) {
            StringBuffer buffer = new StringBuffer();
            String first = context.getResources().getString(R.string.flight_internationallistfirst);
            String last = context.getResources().getString(R.string.flight_internationallistlast);
            buffer.append(first);
            buffer.append(crsl + "成人");
            // A zero child or infant count is left out of the text entirely.
            if (etsl > 0) {
                buffer.append("+" + etsl + "儿童");
            }
            if (yrsl > 0) {
                buffer.append("+" + yrsl + "婴儿");
            }
            buffer.append(last);
            s = buffer.toString();
        }
        // Callers receive null whenever the condition above fails, so they must check for it
        // before showing the text.
        return s;
    }

}
