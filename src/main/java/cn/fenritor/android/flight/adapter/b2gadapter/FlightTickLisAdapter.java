/*
 * Binds flight search results to list rows, one row per flight, filling each with the airline logo
 * and name, flight number, on-time rate, departure and arrival airports with terminals, times, a
 * next-day offset, a stop marker, the lowest price and the seat state. The rows come from the
 * constructor list or from updataFlis, which takes the flights from a response, reports their
 * count through the listing interface and redraws. On a tap, forward may first show a code-share
 * notice, then forwardActivity opens the cabin list screen with the listing stamped with the
 * response's sid. updateInterface must run before updataFlis, and forwardActivity needs a non-null
 * response from updataFlis.
 */
package cn.fenritor.android.flight.adapter.b2gadapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.flight.activity.FlightTicketCabinListActivity;
import cn.fenritor.android.flight.entity.b2gentity.FilghtTicketListingInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketDetailResInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightListingPassengerInfo;
import cn.fenritor.android.flight.inter.FlightTicketListingInterface;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.response.b2gresponse.FilghtTicketListingResponseInfo;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

public class FlightTickLisAdapter extends BaseAdapter {
    /**
     * Intent extra key under which forwardActivity passes the tapped listing to the cabin list
     * screen.
     */
    public static final String      TICKETLISTINGINFO 	= "ticketListingInfo";

    private Context                 context;
    /**
     * Backing rows; may be null, which getCount treats as zero rows, and updataFlis replaces the
     * whole list.
     */
    private List<FilghtTicketListingInfo> flis;
    /**
     * Last response given to updataFlis; forwardActivity copies its sid into the listing before
     * navigating.
     */
    private FilghtTicketListingResponseInfo listingresponse;
    private CacheFlightCityCompose cityCompose = new CacheFlightCityCompose();
    private FlightTicketListingInterface      listingInterface;
	/**
	 * Read once, when the adapter is built, from the shared preference key APPTRAVELTYPE.
	 */
	private final String apptraveltype;

    public FlightTickLisAdapter(Context context, List<FilghtTicketListingInfo> flis) {
        this.context = context;
        this.flis = flis;
        this.apptraveltype = SharedPreferencesUtils.get("APPTRAVELTYPE");
    }

    @Override
    public int getCount() {
        return flis == null ? 0 : flis.size();
    }

    @Override
    public Object getItem(int position) {
        // Rows are not exposed here; callers reach the listings through getDatas.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final FilghtTicketListingInfo ticketListingInfo = flis.get(position);
        CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.flight_ticketlisting_newitem);
        ImageView img = cvh.getView(R.id.flight_ticketlisting_adapteritem_flight_img, ImageView.class);//航空公司logo
        TextView hangbanhao = cvh.getView(R.id.flight_ticketlisting_adapteritem_flight_fno, TextView.class);
        TextView hangbanname = cvh.getView(R.id.flight_ticketlisting_adapteritem_flight_name, TextView.class);
        ImageView weiimg = cvh.getView(R.id.itemlist_weiimg, ImageView.class);
        TextView zhundianlv = (TextView) cvh.getView(R.id.flight_ticketlisting_adapteritem_frt);
        TextView chufahangzhanlou = cvh.getView(R.id.flight_ticketlisting_adapteritem_dtm, TextView.class);
        TextView chufatime = cvh.getView(R.id.flight_ticketlisting_adapteritem_starttime, TextView.class);
        TextView arrivezhanlou = cvh.getView(R.id.flight_ticketlisting_adapteritem_arrivecity, TextView.class);
        TextView arrivetime = cvh.getView(R.id.flight_ticketlisting_adapteritem_arrivetime, TextView.class);

        TextView ticketprice = cvh.getView(R.id.flight_ticketlisting_adapteritem_ticketprice, TextView.class);
        TextView ticketpriceqi = cvh.getView(R.id.flight_ticketlisting_adapteritem_ticketpriceqi, TextView.class);
        TextView ticketstate = cvh.getView(R.id.flight_ticketlisting_adapteritem_ticketstate, TextView.class);
        //折扣状态
        TextView discountstate = cvh.getView(R.id.flight_ticketlisting_adapteritem_discountstate, TextView.class);

        //退改签情况
        TextView ticketrefund = cvh.getView(R.id.flight_ticketlisting_adapteritem_refund, TextView.class);
        //第二天到达状态
        TextView twotime = cvh.getView(R.id.flight_ticketlisting_adapteritem_twotime, TextView.class);
        //经停的情况
        TextView jingting_tv = cvh.getView(R.id.flight_ticketlisting_adapteritem_jingting_tv, TextView.class);
        TextView flight_jx = (TextView) cvh.getView(R.id.flight_ticketlisting_adapteritem_flight_jx);
        //准点率旁的分隔线
        TextView frtline = (TextView) cvh.getView(R.id.flight_ticketlisting_adapteritem_frtline);
        //价格的标题
        TextView ticketpricetv = cvh.getView(R.id.flight_ticketlisting_adapteritem_ticketpricetv, TextView.class);
        // A null cabin object means no bookable cabin, and the price block below then shows the
        // flight as sold out.
        FlightTicketDetailResInfo cwdx = ticketListingInfo.getCwdx();//舱位对象
        String airlineCode = ticketListingInfo.getHkgs();//航空公司二字码
        // The airline code must be non-null here; the logo is looked up by its lowercase form.
        String lowerCode = airlineCode.toLowerCase();
        // The cast requires the adapter's context to be an Activity.
        SetViewUtils.set_img_icon_flight((Activity) context, img, lowerCode);
        String airlineName = cityCompose.getAirComp(airlineCode);
        FlightCommonLogic.setHbhViewShow(hangbanhao, ticketListingInfo.getHbh(), context,R.color.indicator_blue);
        ticketListingInfo.getJx();
        hangbanname.setText(airlineName);
        SetViewUtils.setView(flight_jx, ticketListingInfo.getJx());
        // Reset first because a recycled row may have hidden the separator for an earlier flight.
        frtline.setVisibility(View.VISIBLE);
        try {
            // A blank rate or a parsed value of 0 clears the text and hides the separator;
            // otherwise, for example "92" shows "准点率:" followed by the formatted number and "%".
            if (ticketListingInfo.getZdl() != null && !TextUtils.isEmpty(ticketListingInfo.getZdl())) {
                Double zdlValue = Double.valueOf(ticketListingInfo.getZdl());
                if (zdlValue == 0) {
                    zhundianlv.setText("");
                    frtline.setVisibility(View.GONE);
                } else {
                    zhundianlv.setText("准点率:" + FormatUtils.formatPrice(zdlValue.doubleValue()) + "%");
                }
            } else {
                zhundianlv.setText("");
                frtline.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // A rate that Double.valueOf cannot parse is shown as its raw text, and the separator
            // stays visible.
            zhundianlv.setText(ticketListingInfo.getZdl());
        }
        String dpc = ticketListingInfo.getCfjc();//三字码
        String cfhzl = TextUtils.isEmpty(ticketListingInfo.getCfhzl()) ? "" : ticketListingInfo.getCfhzl();//航站楼
        String dpcairport = cityCompose.getAirport(dpc);//机场名称
        dpcairport = TextUtils.isEmpty(dpcairport) ? "" : dpcairport;
        // The longer suffix is checked first, so a name ending in "国际机场" loses the whole suffix
        // instead of keeping "国际"; a missing airport name yields just the terminal.
        if (dpcairport.contains("国际机场")) {
            dpcairport = dpcairport.replace("国际机场", "");
        } else if (dpcairport.contains("机场")) {
            dpcairport = dpcairport.replace("机场", "");
        }
        chufahangzhanlou.setText(dpcairport + cfhzl);
        chufatime.setText(ticketListingInfo.getCfsj());
        String arc = ticketListingInfo.getDdjc();//三字码
        String ddhzl = TextUtils.isEmpty(ticketListingInfo.getDdhzl()) ? "" : ticketListingInfo.getDdhzl();//航站楼
        String arcairport = cityCompose.getAirport(arc);
        arcairport = TextUtils.isEmpty(arcairport) ? "" : arcairport;
        if (arcairport.contains("国际机场")) {
            arcairport = arcairport.replace("国际机场", "");
        } else if (arcairport.contains("机场")) {
            arcairport = arcairport.replace("机场", "");
        }
        arrivezhanlou.setText(arcairport + ddhzl);
        String art = ticketListingInfo.getDdsj();
        // The arrival time may carry a day offset after a plus sign: "01:20+1" gives "01:20" in
        // the time field and "+1" in the next-day field, while a value with no plus clears that
        // field.
        String[] split = art.split("\\+");
        if (split.length > 1) {
            SetViewUtils.setView(arrivetime, split[0]);
            SetViewUtils.setView(twotime, "+" + split[1]);
        } else {
            SetViewUtils.setView(arrivetime, art);
            SetViewUtils.setView(twotime, "");
        }
        String sto = ticketListingInfo.getSfjt();
        // The stop marker shows only when the flag is exactly "1"; any other value, null included,
        // hides it.
        if ("1".equals(sto)) {
            jingting_tv.setVisibility(View.VISIBLE);
        } else {
            jingting_tv.setVisibility(View.GONE);
        }
        // Kept as text because the cabin branch compares it with "0" to detect a missing price.
        String formatPrice = FormatUtils.formatPrice(ticketListingInfo.getMinPrice());
		ticketprice.setText(formatPrice);
        // Default state for a priced flight, restored on every call before the cabin cases
        // override it.
        ticketpricetv.setVisibility(View.VISIBLE);
        discountstate.setVisibility(View.VISIBLE);
        ticketrefund.setVisibility(View.VISIBLE);
        ticketprice.setVisibility(View.VISIBLE);
        weiimg.setVisibility(View.GONE);
        ticketstate.setVisibility(View.VISIBLE);
        ticketpriceqi.setVisibility(View.VISIBLE);
        ticketpricetv.setText("¥");
        // No cabin: only the seat state stays visible, filled as if zero seats remained.
        if (cwdx == null) {
            ticketpricetv.setVisibility(View.GONE);
            ticketprice.setVisibility(View.GONE);
            discountstate.setVisibility(View.GONE);
            ticketrefund.setVisibility(View.GONE);
            weiimg.setVisibility(View.GONE);
            ticketstate.setVisibility(View.VISIBLE);
            ticketpriceqi.setVisibility(View.GONE);
            String ticketcount = "0";//默认直接卖完
            FlightCommonLogic.getSeatNum(ticketcount, ticketstate, false, context);
        } else {
            SetViewUtils.setView(ticketrefund, cwdx.getTgqjc());
            boolean booleanIsWeiBei = cwdx.booleanIsWeiBei();//是否违背
            // The violation icon needs both the cabin's own flag and the cached setting that
            // allows showing it.
            if (booleanIsWeiBei && CacheB2GData.booleanIsShowWeiImg()) {
                weiimg.setVisibility(View.VISIBLE);
            } else {
                weiimg.setVisibility(View.GONE);
            }
            String ticketcount = cwdx.getZws();//舱位数量
            // The seat count is normalised before getSeatNum writes it into the state view, which
            // is hidden next and shown again only when the count is "0".
            ticketcount = FlightCommonLogic.getSeatNumC(ticketcount);
            FlightCommonLogic.getSeatNum(ticketcount, ticketstate, false, context);
            ticketstate.setVisibility(View.GONE);
            discountstate.setVisibility(View.GONE);
            // A price that formats to "0" replaces the price with the "获取特价" label and hides the
            // refund and discount text.
            if ("0".equals(formatPrice)) {
                ticketprice.setVisibility(View.GONE);
                ticketpricetv.setText("获取特价");
                ticketrefund.setVisibility(View.GONE);
                ticketpriceqi.setVisibility(View.GONE);
                discountstate.setVisibility(View.GONE);
            }
            // Runs after the price check, so a zero seat count wins: the whole price area is
            // hidden and only the sold-out state shows.
            if ("0".equals(ticketcount)) {
                ticketpricetv.setVisibility(View.GONE);
                ticketprice.setVisibility(View.GONE);
                discountstate.setVisibility(View.GONE);
                ticketrefund.setVisibility(View.GONE);
                ticketpriceqi.setVisibility(View.GONE);
                ticketstate.setVisibility(View.VISIBLE);
            }
        }
        // Refund text is hidden when the setting is off, whether or not the row is attached yet.
        // Any exception from the setting lookup is ignored.
        try {
            boolean showFlightTgqXs = FlightCommonLogic.isShowFlightTgqXs();
            if (!showFlightTgqXs && ticketrefund.getVisibility() == View.VISIBLE) {
                ticketrefund.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
        View convertView1 = cvh.convertView;
        // Returns the row view that CommonViewHolder created or reused.
        return cvh.convertView;
    }

    /**
     * Returns true at the first non-null passenger whose wbsxdm is non-empty; a null or empty
     * list, or one with only null entries, gives false.
     */
    private boolean boooleanCabinIsWeibei(List<FlightListingPassengerInfo> cjrjh) {
        if (cjrjh != null && !cjrjh.isEmpty()) {
            for (int i = 0; i < cjrjh.size(); i++) {
                FlightListingPassengerInfo flightListingPassengerInfo = cjrjh.get(i);
                if (flightListingPassengerInfo != null) {
                    String wbsxdm = flightListingPassengerInfo.getWbsxdm();
                    if (!TextUtils.isEmpty(wbsxdm)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * A "*" in the flight number marks a code-share flight: a dialog names the operating flight
     * number, empty if none is given, and only "确定" goes on to navigate, while "取消" just closes
     * it. The flight number must be non-null.
     */
    public void forward(final FilghtTicketListingInfo ticketListingInfo) {
        String fln = ticketListingInfo.getHbh();
        final String cfn = TextUtils.isEmpty(ticketListingInfo.getCyhbh()) ? "" : ticketListingInfo.getCyhbh();
        boolean contains = fln.contains("*");
        if (contains) {
            final CustomDialog customDialog = new CustomDialog(context);
            customDialog.setTitle("提示");
            customDialog.setMessage("您预订的是共享航班，实际承运航班号是 " + cfn + ",请按实际承运航班办理值机！");
            customDialog.setLeftButton("取消", new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    customDialog.dismiss();
                }
            });
            customDialog.setRightButton("确定", new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    forwardActivity(ticketListingInfo);
                    customDialog.dismiss();
                }
            });
            customDialog.show();
        } else {
            forwardActivity(ticketListingInfo);
        }
    }

    /**
     * Replaces the rows with the response's flight list, or clears them for a null response, and
     * reports the new count, 0 when there are no rows. listingInterface is used without a null
     * check, so updateInterface must have been called first.
     */
    public void updataFlis(FilghtTicketListingResponseInfo listingresponse) {
        this.listingresponse = listingresponse;
        if (listingresponse != null) {
            flis = listingresponse.getHbjh();
            listingInterface.refreshTitleHbCount(flis == null ? 0 : flis.size());
        } else {
            flis = null;
            listingInterface.refreshTitleHbCount(0);
        }
        // Makes the ListView ask for rows again with the new list.
        notifyDataSetChanged();
    }

    public void updateInterface(FlightTicketListingInterface listingInterfaces) {
        this.listingInterface = listingInterfaces;
    }

    /**
     * Copies the sid from the last response into the listing, so a response must have been set,
     * then starts the cabin list screen from the adapter's context.
     */
    private void forwardActivity(FilghtTicketListingInfo ticketListingInfo) {
        Intent intent = new Intent(context, FlightTicketCabinListActivity.class);
        ticketListingInfo.setSid(listingresponse.getSid());
        intent.putExtra(TICKETLISTINGINFO, ticketListingInfo);
        context.startActivity(intent);
    }

    /**
     * Returns the backing list itself, which may be null; updataFlis replaces it.
     */
    public List<FilghtTicketListingInfo> getDatas() {
        return flis;
    }
}
