/*
 * Binds international flight search results into list rows and opens a flight's cabin list when a
 * row is tapped. updataFlis stores the response, takes its wfhcjh list as the rows, reports the
 * row count through listingInterface and refreshes the list. getView fills each row from one
 * FlightTicketListingInternationalInfo: its first leg always, its second leg only in round-trip
 * mode, plus the lowest price for each passenger type and a marker shown only in B2G mode. A tap
 * checks the first leg's departure time against the limits in the cached booking-control response,
 * then may block the tap, warn first or open the cabin list. updateInterface has to be called
 * before updataFlis, because updataFlis calls the listener on both of its branches.
 */
package cn.fenritor.android.flight.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.entity.commonentity.AirComp;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.flight.activity.FlightTicketInternationalCabinListActivity;
import cn.fenritor.android.flight.entity.international.FilghtTicketListingInternationalMinPriceInfo;
import cn.fenritor.android.flight.entity.international.FlightTicketListingInternationalDCabinInfo;
import cn.fenritor.android.flight.entity.international.FlightTicketListingInternationalInfo;
import cn.fenritor.android.flight.entity.international.FlightTicketListingInternationalSCabinInfo;
import cn.fenritor.android.flight.entity.international.InternationalListTravelInfo;
import cn.fenritor.android.flight.inter.FlightNoticeDialogInterface;
import cn.fenritor.android.flight.inter.FlightTicketListingInterface;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.response.FlightInternationalBookControlResponse;
import cn.fenritor.android.flight.response.FlightTicketListingInternationalResponseInfo;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

/**
 * 国际机票列表Adapter
 *
 */
public class FlightTickInternationalAdapter extends BaseAdapter{
    /**
     * Used to inflate rows, read colours, show dialogs and start activities, and cast to Activity
     * for airline icons, so it must be an Activity; any other Context throws inside getView and
     * the catch there clears that row's click listener.
     */
    private Context context ;
    public FlightTickInternationalAdapter(Context context){
        this.context = context ;
    }
    /**
     * Rows shown by the list, assigned only in updataFlis from the response's wfhcjh; null is
     * treated as an empty list.
     */
    private List<FlightTicketListingInternationalInfo> ticketListings ;
    /**
     * Whole search response; toNextActivity reads its sid, so it must still be set when a row is
     * tapped.
     */
    private FlightTicketListingInternationalResponseInfo listingresponse ;
    /**
     * Receives the row count each time updataFlis runs; set through updateInterface.
     */
    private FlightTicketListingInterface listingInterface ;
    @Override
    public int getCount() {
        // A null row list gives zero rows, so getView is never asked for a row before data
        // arrives.
        return ticketListings==null?0:ticketListings.size();
    }

    @Override
    public Object getItem(int i) {
        // Rows are not exposed through getItem; getView reads ticketListings directly, so callers
        // of getItem get null for every position.
        return null;
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int i, View itemView, ViewGroup viewGroup) {
        // ListView passes a used row back as itemView, so every optional view below is set to both
        // VISIBLE and GONE on its branches; otherwise a recycled row would keep an earlier
        // flight's state.
        CommonViewHolder cvh = CommonViewHolder.getCVH(itemView, context, R.layout.flightickinternationaladapter_newitem);
        // Any exception while binding leaves the row partly filled and jumps to the catch at the
        // end, which removes the row's click listener.
        try {
            // i is within 0..getCount()-1, so ticketListings is non-null here.
            final FlightTicketListingInternationalInfo flightTicketListingInternationalInfo = ticketListings.get(i);
            RelativeLayout item_lineral = cvh.getView(R.id.flightticketinternationaladapter_item_lineral, RelativeLayout.class) ;
            //机票去程基础模块
            TextView gostarttime = cvh.getView(R.id.flightticketinternationaladapter_item_gostarttime, TextView.class) ;
            TextView gozc_tv = cvh.getView(R.id.flightticketinternationaladapter_item_gozc_tv, TextView.class) ;
            TextView gozhuan_tv = cvh.getView(R.id.flightticketinternationaladapter_item_gozhuan_tv, TextView.class) ;
            TextView goarrivetime_tv = (TextView) cvh.getView(R.id.flightticketinternationaladapter_item_goarrivetime_tv) ;
            TextView goarrivetimeadd_tv = (TextView) cvh.getView(R.id.flightticketinternationaladapter_item_goarrivetimeadd_tv) ;
            TextView gostartairporttv = (TextView) cvh.getView(R.id.flightticketinternationaladapter_item_gostartairporttv) ;
            TextView goarriveairporttv = cvh.getView(R.id.flightticketinternationaladapter_item_goarriveairporttv, TextView.class) ;
            TextView gofxsctv = cvh.getView(R.id.flightticketinternationaladapter_item_gofxsctv, TextView.class) ;
            LinearLayout gohkgsonelineral = cvh.getView(R.id.flightticketinternationaladapter_item_gohkgsonelineral, LinearLayout.class) ;
            TextView gohkgstv = cvh.getView(R.id.flightticketinternationaladapter_item_gohkgstv, TextView.class) ;
            ImageView gohkgsimg = cvh.getView(R.id.flightticketinternationaladapter_item_gohkgsimg, ImageView.class) ;
            LinearLayout gohkgstwolineral = cvh.getView(R.id.flightticketinternationaladapter_item_gohkgstwolineral, LinearLayout.class) ;
            TextView gotwohkgstv = cvh.getView(R.id.flightticketinternationaladapter_item_gotwohkgstv, TextView.class) ;
            ImageView gotwohkgsimg = cvh.getView(R.id.flightticketinternationaladapter_item_gotwohkgsimg, ImageView.class) ;

            TextView goimg = cvh.getView(R.id.flightticketinternationaladapter_item_goimg, TextView.class) ;

            // Element 0 of wfhcjh fills the outbound section; element 1 fills the return section,
            // and only in round-trip mode.
            List<FlightTicketListingInternationalDCabinInfo> wfhcjh = flightTicketListingInternationalInfo.getWfhcjh() ;
            if(wfhcjh!=null&&!wfhcjh.isEmpty()){
                FlightTicketListingInternationalDCabinInfo flightTicketListingInternationalDCabinInfo = wfhcjh.get(0) ;
                SetViewUtils.setView(gostarttime, flightTicketListingInternationalDCabinInfo.getCfsj());
                String zzcs = flightTicketListingInternationalDCabinInfo.getZzcs() ;
                List<FlightTicketListingInternationalSCabinInfo> hdjh = flightTicketListingInternationalDCabinInfo.getHdjh() ;
                // zzcs is a stop count held as a string: null, empty or "0" shows "直飞" and hides
                // the city text, while "2" shows "转2次".
                if(!TextUtils.isEmpty(zzcs)&&!"0".equals(zzcs)){
                    SetViewUtils.setView(gozc_tv, "转"+zzcs+"次");
                    // The stop city text comes from the leg's segment list hdjh; an empty result
                    // hides the view instead of showing a blank.
                    String zzCity = FlightCommonLogic.getZzCity(hdjh) ;
                    if (TextUtils.isEmpty(zzCity)) {
                        gozhuan_tv.setVisibility(View.GONE);
                    }
                    else{
                        gozhuan_tv.setVisibility(View.VISIBLE);
                        SetViewUtils.setView(gozhuan_tv, (zzCity));
                    }
                }
                else{
                    SetViewUtils.setView(gozc_tv, "直飞");
                    gozhuan_tv.setVisibility(View.GONE);
                }

                // The arrival time may carry a day offset after a '+': "06:30+1" shows "06:30"
                // with a "+1" badge, while "06:30" shows whole and hides the badge.
                String ddsj = flightTicketListingInternationalDCabinInfo.getDdsj();
                if(!TextUtils.isEmpty(ddsj)){
                    String[] split = ddsj.split("\\+");
                    if(split!=null&&split.length>1){
                        goarrivetimeadd_tv.setVisibility(View.VISIBLE);
                        SetViewUtils.setView(goarrivetimeadd_tv, "+"+split[1]);
                        SetViewUtils.setView(goarrivetime_tv, split[0]);
                    }
                    else{
                        SetViewUtils.setView(goarrivetime_tv, flightTicketListingInternationalDCabinInfo.getDdsj());
                        goarrivetimeadd_tv.setVisibility(View.GONE);
                    }
                }else{
                    // An empty arrival time only hides the badge; the time text itself is left as
                    // it was.
                    goarrivetimeadd_tv.setVisibility(View.GONE);
                }

                String cfjc = flightTicketListingInternationalDCabinInfo.getCfjc() ;
                String ddjc = flightTicketListingInternationalDCabinInfo.getDdjc() ;
                // A null or empty terminal suffix becomes "" so the concatenations below never
                // print "null".
                String cfhzl = TextUtils.isEmpty(flightTicketListingInternationalDCabinInfo.getCfhzl())?"":flightTicketListingInternationalDCabinInfo.getCfhzl() ;
                String ddhzl = TextUtils.isEmpty(flightTicketListingInternationalDCabinInfo.getDdhzl())?"":flightTicketListingInternationalDCabinInfo.getDdhzl() ;
                // The airport name is looked up by cfjc in CacheFlightCityCompose; if the lookup
                // throws, including when getFlightCity yields null and getAirportName then fails,
                // only the suffix is shown.
                try {
                    SetViewUtils.setView(gostartairporttv, CacheFlightCityCompose.getInstance().getFlightCity(cfjc).getAirportName()+cfhzl);
                } catch (Exception e) {
                    SetViewUtils.setView(gostartairporttv,""+cfhzl);
                }

                try {
                    SetViewUtils.setView(goarriveairporttv, CacheFlightCityCompose.getInstance().getFlightCity(ddjc).getAirportName()+ddhzl);
                } catch (Exception e) {
                    SetViewUtils.setView(goarriveairporttv, ""+ddhzl);
                }

                // At most two airlines from the segments are shown, each with an icon. One airline
                // shows its name alone. With two or more the first name gets a trailing ",", and
                // with three or more the second gets "...". Airlines A, B, C show as "A," and
                // "B...".
                List<AirComp> hkgsAirInfo = FlightCommonLogic.getHkgsAirInfo(hdjh) ;
                if(hkgsAirInfo!=null&&!hkgsAirInfo.isEmpty()) {
                    gohkgsonelineral.setVisibility(View.VISIBLE);
                    AirComp airComp = hkgsAirInfo.get(0) ;
                    // The lowercased airline code is the key set_img_icon_flight uses to pick the
                    // icon.
                    String onegoairCode = airComp.getAirCode().toLowerCase();
                    SetViewUtils.set_img_icon_flight((Activity)context,gohkgsimg,onegoairCode);
                    if(hkgsAirInfo.size()>1){
                        SetViewUtils.setView(gohkgstv, airComp.getShotName()+",");
                        gohkgstwolineral.setVisibility(View.VISIBLE);
                        airComp = hkgsAirInfo.get(1);
                        String twogoairCode = airComp.getAirCode().toLowerCase();
                        SetViewUtils.set_img_icon_flight((Activity)context,gotwohkgsimg,twogoairCode);
                        if(hkgsAirInfo.size()>2){
                            SetViewUtils.setView(gotwohkgstv, airComp.getShotName()+"...");
                        }
                        else{
                            SetViewUtils.setView(gotwohkgstv, airComp.getShotName());
                        }
                    }
                    else{
                        SetViewUtils.setView(gohkgstv, airComp.getShotName());
                        gohkgstwolineral.setVisibility(View.GONE);
                    }
                }
                else{
                    // No airline info hides the first slot, and the second slot sits inside it.
                    gohkgsonelineral.setVisibility(View.GONE);
                }

                // Flight duration is shown as received.
                String fxsj = flightTicketListingInternationalDCabinInfo.getFxsj() ;
                SetViewUtils.setView(gofxsctv, fxsj);

            }
            //机票返程基本模块
            LinearLayout backitemlineral = (LinearLayout) cvh.getView(R.id.flightticketinternationaladapter_item_backitemlineral) ;
            TextView backstarttimetv = (TextView) cvh.getView(R.id.flightticketinternationaladapter_item_backstarttimetv) ;
            TextView backzc = (TextView) cvh.getView(R.id.flightticketinternationaladapter_item_backzc_tv) ;
            TextView backzhuan = cvh.getView(R.id.flightticketinternationaladapter_item_backzhuan_tv, TextView.class) ;
            TextView backarrivetime_tv = (TextView) cvh.getView(R.id.flightticketinternationaladapter_item_backarrivetime_tv) ;
            TextView backarrivetimeadd_tv = cvh.getView(R.id.flightticketinternationaladapter_item_backarrivetimeadd_tv, TextView.class) ;
            TextView backstartairport_tv = cvh.getView(R.id.flightticketinternationaladapter_item_backstartairport_tv, TextView.class) ;
            TextView backarriveairport_tv = (TextView) cvh.getView(R.id.flightticketinternationaladapter_item_backarriveairport_tv) ;
            TextView backfxsc_tv = cvh.getView(R.id.flightticketinternationaladapter_item_backfxsc_tv, TextView.class) ;
            LinearLayout backhkgsonelineral = cvh.getView(R.id.flightticketinternationaladapter_item_backhkgsonelineral, LinearLayout.class) ;
            TextView backhkgstv = cvh.getView(R.id.flightticketinternationaladapter_item_backhkgs_tv, TextView.class) ;
            ImageView backhkgsimg = cvh.getView(R.id.flightticketinternationaladapter_item_backhkgsimg, ImageView.class) ;
            LinearLayout backhkgstwolineral = cvh.getView(R.id.flightticketinternationaladapter_item_backhkgstwolineral, LinearLayout.class) ;
            TextView backtwohkgstv = cvh.getView(R.id.flightticketinternationaladapter_item_backtwohkgs_tv, TextView.class) ;
            ImageView backtwohkgsimg = cvh.getView(R.id.flightticketinternationaladapter_item_backtwohkgsimg, ImageView.class) ;

            // goimg and arrivetv are the direction labels that are shown or hidden by trip mode
            // further down.
            TextView arrivetv = cvh.getView(R.id.flightticketinternationaladapter_item_arriveimg, TextView.class) ;
            ImageView itemlist_weiimg = cvh.getView(R.id.itemlist_weiimg,ImageView.class);
            TextView adultprice = cvh.getView(R.id.flighttickinternationaladapter_item_adultprice, TextView.class) ;
            TextView childrenprice = cvh.getView(R.id.flighttickinternationaladapter_item_childrenprice, TextView.class) ;
            TextView babyprice = cvh.getView(R.id.flighttickinternationaladapter_item_babyprice, TextView.class) ;
            // All three prices start hidden, so only passenger types present in zdjgjh appear on a
            // recycled row.
            adultprice.setVisibility(View.GONE); childrenprice.setVisibility(View.GONE);babyprice.setVisibility(View.GONE);
            // The marker shows only in B2G app mode with CacheB2GData.searchType equal to 1, when
            // the row has clxx, clxx.booleanIsWeiBei() is true and
            // CacheB2GData.booleanIsShowWeiImg() is true; every other case hides it.
            if("B2G".equals(VeApplication.getAppTravelType())&&CacheB2GData.searchType==1) {
                InternationalListTravelInfo clxx=flightTicketListingInternationalInfo.getClxx();
                if (clxx == null) {
                    itemlist_weiimg.setVisibility(View.GONE);
                } else {
                    if(clxx.booleanIsWeiBei()&&CacheB2GData.booleanIsShowWeiImg()) {
                        itemlist_weiimg.setVisibility(View.VISIBLE);
                    }else{
                        itemlist_weiimg.setVisibility(View.GONE);
                    }
                }
            }else{
                itemlist_weiimg.setVisibility(View.GONE);
            }

            //国际机票的最低价
            List<FilghtTicketListingInternationalMinPriceInfo> zdjgjh = flightTicketListingInternationalInfo.getZdjgjh() ;
            // An empty or null price list leaves all three price views hidden.
            if(zdjgjh!=null&&!zdjgjh.isEmpty()){
                for (int j = 0 ; j <zdjgjh.size();j++) {
                    FilghtTicketListingInternationalMinPriceInfo filghtTicketListingInternationalMinPriceInfo = zdjgjh.get(j);
                    // jglx "1" is the adult price, "2" gets the "儿童:" prefix and "3" the "婴儿:"
                    // prefix. Any other type forces the adult view to "¥0". Entries are applied in
                    // order, so for a list holding jglx "1" with hszj 2300 followed by jglx "9",
                    // the adult view ends as "¥0".
                    if("1".equals(filghtTicketListingInternationalMinPriceInfo.getJglx())){
                        adultprice.setVisibility(View.VISIBLE);
                        SetViewUtils.setView(adultprice, "¥"+filghtTicketListingInternationalMinPriceInfo.getHszj());
                    }
                    else if("2".equals(filghtTicketListingInternationalMinPriceInfo.getJglx())){
                        childrenprice.setVisibility(View.VISIBLE);
                        SetViewUtils.setView(childrenprice, "儿童:"+"¥"+filghtTicketListingInternationalMinPriceInfo.getHszj());
                    }
                    else if("3".equals(filghtTicketListingInternationalMinPriceInfo.getJglx())){
                        babyprice.setVisibility(View.VISIBLE);
                        SetViewUtils.setView(babyprice, "婴儿:"+"¥"+filghtTicketListingInternationalMinPriceInfo.getHszj());
                    }else {
                        adultprice.setVisibility(View.VISIBLE);
                        SetViewUtils.setView(adultprice, "¥"+0);
                    }
                }
            }
            //如果是往返机票
            if(CacheFlightCommonData.flighttravle_type == 2){
                // size()>1 alone guarantees a second leg; with only one leg the return section
                // stays hidden even in round-trip mode.
                if(wfhcjh!=null&&!wfhcjh.isEmpty()&&wfhcjh.size()>1){
                    backitemlineral.setVisibility(View.VISIBLE);
                    // The return leg is bound with the same rules as the outbound leg above, into
                    // the back* views.
                    final FlightTicketListingInternationalDCabinInfo backfilghtTicketListingInternationalDCabinInfo = wfhcjh.get(1) ;
                    SetViewUtils.setView(backstarttimetv, backfilghtTicketListingInternationalDCabinInfo.getCfsj());
                    String zzcs = backfilghtTicketListingInternationalDCabinInfo.getZzcs() ;
                    List<FlightTicketListingInternationalSCabinInfo> hdjh =  backfilghtTicketListingInternationalDCabinInfo.getHdjh() ;
                    // Same stop-count rule: empty or "0" is direct, otherwise the count and the
                    // stop city.
                    if(!TextUtils.isEmpty(zzcs)&&!"0".equals(zzcs)){
                        SetViewUtils.setView(backzc, "转"+zzcs+"次");
                        String zzCity = FlightCommonLogic.getZzCity(hdjh) ;
                        if (TextUtils.isEmpty(zzCity)) {
                            backzhuan.setVisibility(View.GONE);
                        }
                        else{
                            backzhuan.setVisibility(View.VISIBLE);
                            SetViewUtils.setView(backzhuan, (zzCity));
                        }
                    }
                    else{
                        SetViewUtils.setView(backzc, "直飞");
                        backzhuan.setVisibility(View.GONE);
                    }

                    String ddsj = backfilghtTicketListingInternationalDCabinInfo.getDdsj() ;
                    if(!TextUtils.isEmpty(ddsj)) {
                        // Same '+' split for the return arrival day offset.
                        String[] split = ddsj.split("\\+");
                        if (split != null && split.length > 1) {
                            backarrivetimeadd_tv.setVisibility(View.VISIBLE);
                            SetViewUtils.setView(backarrivetimeadd_tv, "+" + split[1]);
                            SetViewUtils.setView(backarrivetime_tv, split[0]);
                        } else {
                            SetViewUtils.setView(backarrivetime_tv, backfilghtTicketListingInternationalDCabinInfo.getDdsj());
                            backarrivetimeadd_tv.setVisibility(View.GONE);
                        }
                    }else{
                        backarrivetimeadd_tv.setVisibility(View.GONE);
                    }
                    String cfjc = backfilghtTicketListingInternationalDCabinInfo.getCfjc() ;
                    String ddjc = backfilghtTicketListingInternationalDCabinInfo.getDdjc() ;
                    String cfhzl =TextUtils.isEmpty(backfilghtTicketListingInternationalDCabinInfo.getCfhzl())?"":backfilghtTicketListingInternationalDCabinInfo.getCfhzl() ;
                    String ddhzl = TextUtils.isEmpty(backfilghtTicketListingInternationalDCabinInfo.getDdhzl())?"":backfilghtTicketListingInternationalDCabinInfo.getDdhzl();
                    // Same airport fallback: when the city lookup throws, only the terminal suffix
                    // is shown.
                    try {
                        SetViewUtils.setView(backstartairport_tv, CacheFlightCityCompose.getInstance().getFlightCity(cfjc).getAirportName()+cfhzl);
                    } catch (Exception e) {
                        SetViewUtils.setView(backstartairport_tv, ""+cfhzl);
                    }

                    try {
                        SetViewUtils.setView(backarriveairport_tv, CacheFlightCityCompose.getInstance().getFlightCity(ddjc).getAirportName()+ddhzl);
                    } catch (Exception e) {
                        SetViewUtils.setView(backarriveairport_tv, ""+ddhzl);
                    }

                    // Same two-slot airline rule, with "," and "..." marking further airlines.
                    List<AirComp> hkgsAirInfo = FlightCommonLogic.getHkgsAirInfo(hdjh);
                    if(hkgsAirInfo!=null&&!hkgsAirInfo.isEmpty()) {
                        backhkgsonelineral.setVisibility(View.VISIBLE);
                        AirComp airComp = hkgsAirInfo.get(0) ;
                        String onegoairCode = airComp.getAirCode().toLowerCase();
                        SetViewUtils.set_img_icon_flight((Activity)context,backhkgsimg,onegoairCode);
                        if(hkgsAirInfo.size()>1){
                            SetViewUtils.setView(backhkgstv, airComp.getShotName()+",");
                            backhkgstwolineral.setVisibility(View.VISIBLE);
                            airComp = hkgsAirInfo.get(1);
                            String twogoairCode = airComp.getAirCode().toLowerCase();
                            SetViewUtils.set_img_icon_flight((Activity)context,backtwohkgsimg,twogoairCode);
                            if(hkgsAirInfo.size()>2){
                                SetViewUtils.setView(backtwohkgstv, airComp.getShotName()+"...");
                            }
                            else{
                                SetViewUtils.setView(backtwohkgstv, airComp.getShotName());
                            }
                        }
                        else{
                            SetViewUtils.setView(backhkgstv, airComp.getShotName());
                            backhkgstwolineral.setVisibility(View.GONE);
                        }
                    }
                    else{
                        backhkgsonelineral.setVisibility(View.GONE);
                    }

                    String fxsj = backfilghtTicketListingInternationalDCabinInfo.getFxsj() ;
                    SetViewUtils.setView(backfxsc_tv, fxsj);
                }
                else{
                    backitemlineral.setVisibility(View.GONE);
                }
                // The round-trip layout shows both direction labels and gives both stop-count
                // labels a white background.
                item_lineral.setBackgroundResource(R.drawable.whitebackground_shape);
                gozc_tv.setBackgroundColor(context.getResources().getColor(R.color.white));
                backzc.setBackgroundColor(context.getResources().getColor(R.color.white));
                goimg.setVisibility(View.VISIBLE);
                arrivetv.setVisibility(View.VISIBLE);
            }
            else{
                // The one-way layout uses INVISIBLE rather than GONE for the direction labels, so
                // they keep their space and the outbound row lines up the same in both modes.
                item_lineral.setBackgroundResource(R.drawable.whitebackground_shape);
                backitemlineral.setVisibility(View.GONE);
                goimg.setVisibility(View.INVISIBLE);
                arrivetv.setVisibility(View.INVISIBLE);
            }

            // The listener is set on every bind, replacing any left on a recycled row, and
            // captures this row's info object.
            cvh.convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no cached control response there are no time limits, and the tap goes
                    // straight to the cabin list.
                    FlightInternationalBookControlResponse internationalControlResponse = CacheFlightCommonData.getInternationalControlResponse() ;
                    if(internationalControlResponse!=null){
                        // This reads the first leg again at click time, not at bind time. A row
                        // whose leg list is empty cannot be checked against the limits, so the
                        // tap is ignored.
                        List<FlightTicketListingInternationalDCabinInfo> legs = flightTicketListingInternationalInfo.getWfhcjh() ;
                        if(legs==null||legs.isEmpty()){
                            return ;
                        }
                        // Date and time of the first leg are joined with a space into the
                        // departure string that VeDate compares with now.
                        String cfrq = flightTicketListingInternationalInfo.getWfhcjh().get(0).getCfrq() ;
                        String cfsj = flightTicketListingInternationalInfo.getWfhcjh().get(0).getCfsj() ;
                        String cfrqsj = cfrq+" "+cfsj ;
                        // First check, model 0, uses getQfsjxz as a hard limit: failing it blocks
                        // the tap with a toast. With a limit of "2" and 4 hours left the check
                        // passes; with 1 hour left the toast shows.
                        String sjxz = internationalControlResponse.getQfsjxz() ;
                        boolean qfsjxcqkz = booleanCanChooseThisHbByQfsj(cfrqsj,sjxz,0) ;
                        if(qfsjxcqkz){
                            // Second check, model 1, uses getQfydtxsj as a warning threshold. With
                            // a threshold of "6" and 4 hours left it fails, so the notice dialog
                            // with getQfydtxxx text appears; confirm proceeds and cancel does
                            // nothing.
                            String qfsjxz = internationalControlResponse.getQfydtxsj();
                            boolean qfsjd = booleanCanChooseThisHbByQfsj(cfrqsj,qfsjxz,1) ;
                            if(qfsjd){
                                toNextActivity(flightTicketListingInternationalInfo);
                            }
                            else{
                                FlightCommonLogic.showNoticeInfoDialog(context, "提示", internationalControlResponse.getQfydtxxx(), new FlightNoticeDialogInterface() {
                                    @Override
                                    public void confirm() {
                                        toNextActivity(flightTicketListingInternationalInfo);
                                    }

                                    @Override
                                    public void cancel() {

                                    }
                                });
                            }
                        }
                        else{
                            // The toast message embeds the raw limit string sjxz.
                            ToastUtils.Toast_default("距航班起飞"+sjxz+"小时内的航班不能预订!");
                        }
                    }
                    else{
                        toNextActivity(flightTicketListingInternationalInfo);
                    }
                }
            });
        } catch (Exception e) {
            // After a binding failure the row keeps no listener, so a recycled row cannot open
            // another flight's cabin list.
            cvh.convertView.setOnClickListener(null);
        }
        return cvh.convertView;
    }


    /**
     * 判断距起飞的小时数是否在限制时间内，在限制内则该航班不能选择
     */
    private boolean booleanCanChooseThisHbByQfsj(String gojipiaokssj,String compareTime,int model){

        // Returns true, meaning the flight may be chosen, when compareTime is empty, not a number
        // or 0. Otherwise it gets the current minute from VeDate.getStringDateMinute and parses
        // the hour value getTwoDayTypeHour returns for the departure and now.
        if(!TextUtils.isEmpty(compareTime)){
            int comparetime = 0 ;
            try {
                // A parse failure leaves comparetime at 0, which the next branch treats as no
                // limit.
                comparetime = Integer.parseInt(compareTime);
            } catch (Exception e) {
            }
            if(comparetime!=0){
                String nowstartbackTime = VeDate.getStringDateMinute();
                String twodatehour = VeDate.getTwoDayTypeHour(gojipiaokssj,nowstartbackTime) ;
                int jiajijianhour = 0 ;
                boolean parsed = false ;
                try {
                    jiajijianhour = Integer.parseInt(twodatehour);
                    parsed = true ;
                } catch (Exception e) {
                }
                // An unparsable result from VeDate counts as choosable, so a departure time that
                // cannot be compared never blocks the flight.
                if(!parsed){
                    return true ;
                }
                else{
                    // Model 0 allows hours equal to the limit and model 1 does not. With a limit
                    // of 3 and a value of 3, model 0 returns true and model 1 returns false.
                    switch (model){
                        case 0:
                            return !(jiajijianhour<comparetime);
                        default:
                            return !(jiajijianhour<=comparetime);
                    }
                }

            }
            else{
                return true ;
            }
        }
        return true ;
    }

    private void toNextActivity(final FlightTicketListingInternationalInfo flightTicketListingInternationalInfo) {
        // The cabin list screen receives the whole row object under the key
        // "flightTicketListingInternationalInfo".
        Intent intent = new Intent(context, FlightTicketInternationalCabinListActivity.class);
        // The sid is written onto the row object itself before it goes into the intent, so it must
        // already be set in listingresponse.
        flightTicketListingInternationalInfo.setSid(listingresponse.getSid());
        intent.putExtra("flightTicketListingInternationalInfo",flightTicketListingInternationalInfo);//进舱位列表
        context.startActivity(intent);
    }

    /**
     * Must run before updataFlis, which calls this listener without a null check.
     */
    public void updateInterface(FlightTicketListingInterface listingInterface) {
        this.listingInterface = listingInterface;
    }

    /**
     * Replaces the stored response and the rows together. A null response clears the rows and
     * reports 0. Otherwise the rows become response.getWfhcjh() and their count is reported, 0
     * when that list is null.
     */
    public void updataFlis(FlightTicketListingInternationalResponseInfo listingresponse){
        this.listingresponse = listingresponse;
        if(listingresponse!=null){
            ticketListings = listingresponse.getWfhcjh() ;
            listingInterface.refreshTitleHbCount(ticketListings==null?0:ticketListings.size());
        }else{
            ticketListings = null ;
            listingInterface.refreshTitleHbCount(0);
        }
        // The redraw runs after the count is reported, so the title and the list update in the
        // same call.
        this.notifyDataSetChanged();
    }

    /**
     * Returns the response last stored by updataFlis or setListingresponse.
     */
    public FlightTicketListingInternationalResponseInfo getListingresponse() {
        return listingresponse;
    }

    /**
     * Replaces only the stored response, with no row change and no refresh; later taps take their
     * sid from this object while the rows stay as they were.
     */
    public void setListingresponse(FlightTicketListingInternationalResponseInfo listingresponse) {
        this.listingresponse = listingresponse;
    }
}
