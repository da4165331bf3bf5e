/*
 * Shows the hotel part of an order detail screen and sends taps on to follow-up screens. init
 * picks a data source from the MODEL argument: a full order response, a refund response, or the
 * shared HotelCache. The matching refresh method copies phone, id, coordinates, names and a map
 * point into fields. onClick later reads those fields to open the room list, the map, car booking
 * or nearby scenery, so each action uses whatever the last refresh stored. Opening the room list
 * also rewrites shared HotelCache, CacheB2GData and CacheData state, and onDestroy clears the
 * travel info that the scenery action placed in TicketDataCache.
 */
package cn.fenritor.android.hotel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.cache.ticketcache.TicketDataCache;
import cn.fenritor.android.commonly.entity.b2gentity.CommonTravelInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.hotel.activity.HotelInternationalRoomListActivity;
import cn.fenritor.android.hotel.entity.HotelPoi;
import cn.fenritor.android.hotel.entity.RoomPerson;
import cn.fenritor.android.hotel.entity.b2gentity.Hotel;
import cn.fenritor.android.hotel.entity.b2gentity.HotelRoom;
import cn.fenritor.android.hotel.entity.b2gentity.RoomRatePlan;
import cn.fenritor.android.hotel.logic.Coordtransform;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.hotel.logic.HotelMapLogic;
import cn.fenritor.android.hotel.response.HoteRefundOrderInfoResponse;
import cn.fenritor.android.hotel.response.HotelOrderInfoResponse;
import cn.fenritor.android.rentcar.activity.RentCarSpecialCarSearchActivity;
import cn.fenritor.android.rentcar.entity.RentCarTravelInfo;
import cn.fenritor.android.ticket.activity.TicketNearSceneryActivity;
import cn.fenritor.android.ticket.entity.Distance;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * 酒店订单详情
 */
public class HotelOrderDetailInternationalHotelInfoFragment extends BaseFragment implements View.OnClickListener{

    //酒店名称
    private TextView hotel_name;
    //酒店详细信息
    private TextView hotel_details;
    //酒店地址
    private TextView hotel_address;
    //签约酒店标志
    private TextView xyjd_flag;
    //住宿天数
    private TextView night;
    //入住日期
    private TextView checkin;
    //离店日期
    private TextView checkout;
    //地址导航
    private TextView hotel_navigation;
    //周边景点
    private TextView scenic;
    private LinearLayout date_layout;
    private String hotelPhone;
    private String hotelId;
    private String bdjd;
    private String bdwd;
    /**
     * Created up front so both refresh methods and the car action can call its setters without a
     * null check; it gathers address, coordinates and city for the map and car screens.
     */
    private HotelPoi poi = new HotelPoi();
    private String cllx;
    /**
     * Rebuilt from the order's room guests on each full-order refresh.
     */
    private ArrayList<Contact> contacts;
    private String jdzwmc;
    private String jdywmc;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hotel_order_detail_hotel_internationalinfo_fragment, container, false);
        init(view);
        return view;
    }

    private void init(View view) {
        hotel_name = (TextView) view.findViewById(R.id.hotel_order_detail_hotelinfo_fragment_name);
        xyjd_flag = (TextView) view.findViewById(R.id.hotel_order_detail_hotelinfo_fragment_xyjd_flag);
        hotel_address = (TextView) view.findViewById(R.id.hotel_order_detail_hotelinfo_fragment_address);
        hotel_details = (TextView) view.findViewById(R.id.hotel_order_detail_hotelinfo_fragment_details);
        hotel_navigation = (TextView) view.findViewById(R.id.hotel_order_detail_hotelinfo_fragment_navigation);
        scenic = (TextView) view.findViewById(R.id.hotel_order_detail_hotelinfo_fragment_scenic);
        date_layout = (LinearLayout) view.findViewById(R.id.hotel_order_detail_hotelinfo_fragment_date_layout);
        checkin = (TextView) view.findViewById(R.id.hotel_order_detail_hotelinfo_fragment_checkin);
        checkout = (TextView) view.findViewById(R.id.hotel_order_detail_hotelinfo_fragment_checkout);
        night = (TextView) view.findViewById(R.id.hotel_order_detail_hotelinfo_fragment_night);
        if(getArguments() != null){
            // MODEL defaults to 2 when absent. Only mode 1 shows the date row. Mode 2 loads a full
            // order, 3 loads a refund order, and any other value, 1 included, reads the booking
            // cache. With no arguments nothing is loaded, though the listeners below are still
            // attached.
            int model = getArguments().getInt("MODEL",2);
            SetViewUtils.setVisible(date_layout, 1 == model);
            if(2==model){
                HotelOrderInfoResponse response = (HotelOrderInfoResponse) getArguments().getSerializable("HotelOrderInfoResponse");
                if(null!=response){
                    refreshView(response);
                }
                SetViewUtils.setVisible(hotel_details,true);
            } else if(3==model) {
                HoteRefundOrderInfoResponse response = (HoteRefundOrderInfoResponse) getArguments().getSerializable("HoteRefundOrderInfoResponse");
                if (null != response) {
                    refreshView(response);
                }
                SetViewUtils.setVisible(hotel_details,false);
                // Refund mode also hides the service view, looked up here directly since no field
                // holds it.
                SetViewUtils.setVisible(view.findViewById(R.id.hotel_order_detail_hotelinfo_fragment_service),false);
            } else {
                refreshViewByCache();
                SetViewUtils.setVisible(hotel_details,false);
            }
        }
        //酒店详情
        hotel_details.setOnClickListener(this);
        //地址导航
        hotel_navigation.setOnClickListener(this);
        //周边景点
        scenic.setOnClickListener(this);
    }

    /**
     * Fills the views and the fields that the click actions read from a full order. It also builds
     * travelInfo, which navigation, car booking, scenery and the room-list jump use.
     */
    public void refreshView(HotelOrderInfoResponse response){
        if(null!=response) {
            SetViewUtils.setView(hotel_name, response.getJdmc());
            SetViewUtils.setView(hotel_address, response.getJddz());
            hotelPhone = response.getJddh();
            hotelId = response.getJdid();
            bdjd = response.getBdjd();
            bdwd = response.getBdwd();
            cllx = response.getCllx();
            contacts = new ArrayList<>();
            ArrayList<RoomPerson> fjjh = response.getFjjh();
            // Each non-null room guest is converted to a Contact; null entries are skipped.
            for(RoomPerson person : fjjh){
                if(null!=person) {
                    contacts.add(person.changeTo());
                }
            }
            jdzwmc = response.getJdmc();
            jdywmc = response.getJdywmc();
            travelInfo = new RentCarTravelInfo();
            travelInfo.setCllx(response.getCllx());
            travelInfo.setClsx(response.getClsx());
            travelInfo.setSpdh(response.getQysph());
            // Reads the address back from the view just set, so the map point gets the same text
            // the user sees.
            poi.setPnm(hotel_address.getText().toString());
            poi.setBdwd(bdwd);
            poi.setBdjd(bdjd);
            poi.setCsbh(response.getCsbh());
            poi.setCnm(response.getSzcs());
            // The getTwoDay result for the check-in date and today is parsed as a day count. Above
            // 30 turns car booking off. From 1 to 30 it sets ycsj to check-in at noon; for
            // example, 10 gives the check-in date plus " 12:00". At 0 or less neither changes, so
            // ycsj stays null unless it was set before. A non-numeric result makes parseInt throw.
            if (Integer.parseInt(VeDate.getTwoDay(response.getRzrq(), VeDate.getStringDateShort())) > 0) {
                if (Integer.parseInt(VeDate.getTwoDay(response.getRzrq(), VeDate.getStringDateShort())) > 30) {
                    dateIsCanUseCar = false;
                } else {
                    ycsj = response.getRzrq()+" 12:00";
                }
            }
            SetViewUtils.setView(checkin, FormatUtils.formatDateShwo(response.getRzrq(), true, true));
            SetViewUtils.setView(checkout, FormatUtils.formatDateShwo(response.getLdrq(), true, true));
            SetViewUtils.setView(hotel_address, response.getJddz());
            // Shows rooms and nights as count, 间, count, 夜; for example, 2 rooms and 3 nights give
            // 2间3夜.
            SetViewUtils.setView(night, response.getFjsl() + "间" + response.getJys() + "夜");
            // The contract-hotel mark shows only when the order carries a non-blank xyid.
            SetViewUtils.setVisible(xyjd_flag,StringUtils.isNotBlank(response.getXyid()));
        }
    }
    /**
     * Car pick-up time passed to the car search; null unless the full-order refresh found a day
     * count of 1 to 30.
     */
    String ycsj;
    //入住日期在30天以内时才可预约用车
    boolean dateIsCanUseCar = true;

    /**
     * Refund orders fill only name, address, contract mark, phone and the map point; id, names,
     * guests and travelInfo keep whatever they held.
     */
    public void refreshView(HoteRefundOrderInfoResponse response){
        if(null!=response){
            SetViewUtils.setView(hotel_name,response.getJdmc());
            SetViewUtils.setView(hotel_address,response.getJddz());
            SetViewUtils.setVisible(xyjd_flag,StringUtils.isNotBlank(response.getXyid()));
            hotelPhone = response.getJddh();
            poi.setPnm(hotel_address.getText().toString());
            // bdwd and bdjd are not read from the refund response, so the point gets the fields'
            // current values.
            poi.setBdwd(bdwd);
            poi.setBdjd(bdjd);
            poi.setCsbh(response.getCsbh());
            poi.setCnm(response.getSzcs());
        }
    }

    /**
     *  根据缓存刷新页面
     */
    private void refreshViewByCache() {
        // Used for modes other than 2 and 3. Dates come as stored strings, and the hotel, room and
        // rate plan are each the first chosen entry.
        HotelCache hotelCache =  HotelCache.getInstance();
        if(null!= hotelCache) {
            SetViewUtils.setView(checkin,hotelCache.getCheckInDay());
            SetViewUtils.setView(checkout,hotelCache.getCheckOutDay());
            Hotel hotel = hotelCache.getChooseHotelCache();
            if(null!= hotel) {
                hotelPhone = hotel.getJddh();
                SetViewUtils.setView(hotel_name,hotel.getJdzwmc());
                SetViewUtils.setView(hotel_address,hotel.getJddz());
                ArrayList<HotelRoom> rooms = hotel.getChooseRms();
                if(null!=rooms){
                    HotelRoom room = rooms.get(0);
                    if(null!=room){
                        if(null!=room.getJgjhlb()){
                            RoomRatePlan rp = room.getJgjhlb().get(0);
                        }
                        ArrayList<RoomRatePlan> rps = room.getChoosedRp();
                        if(null!=rps){
                            RoomRatePlan rp = rps.get(0);
                            // The size of the first chosen rate plan's passenger list becomes the
                            // count shown before 间.
                            refreshNight(rp.getChoosePassage().size());
                        }
                    }
                }

            }
        }
    }

    /**
     * 刷新房间数和天数
     * @param gtsl 房间数
     */
    public void refreshNight(int gtsl) {

        HotelCache hotelCache =  HotelCache.getInstance();
        // The night count is getTwoDay of check-out and check-in from the cache; for example, a
        // count of 1 with a result of 2 reads 1间2夜.
        SetViewUtils.setView(night,gtsl + "间" + VeDate.getTwoDay(hotelCache.getCheckOutDay(),hotelCache.getCheckInDay()) + "夜");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //进入酒店详情页面
            case R.id.hotel_order_detail_hotelinfo_fragment_details:
                Hotel hotel = new Hotel();
                hotel.setJdid(hotelId);
                hotel.setJddh(hotelPhone);
                // Coordinates are optional here. A null or non-numeric value makes Double.valueOf
                // throw, and the exception is ignored. Because bdjd is set first, a bad bdwd still
                // leaves the first coordinate in place.
                try {
                    hotel.setGogglejd(Double.valueOf(bdjd));
                    hotel.setGogglewd(Double.valueOf(bdwd));
                } catch(Exception e) {

                }
                hotel.setJdzwmc(jdzwmc);
                hotel.setJdywmc(jdywmc);
                hotel.setJddz(hotel_address.getText().toString());
                // The rebuilt hotel replaces the shared chosen hotel, check-in is reset to today
                // and the search is flagged international. setjumpTravelInfo then sets travel and
                // contact state, all before the next screen starts.
                HotelCache chacheData = HotelCache.getInstance();
                chacheData.setChooseHotelCache(hotel);
                chacheData.setCheckInDay(VeDate.getStringDateShort());
                chacheData.getCacheSearch().setIsinternationa(true);
                setjumpTravelInfo();
                // Extra key MODLE with value 2 is passed as spelled here.
                startActivity(new Intent(getActivity(),HotelInternationalRoomListActivity.class).putExtra("MODLE", 2));
                break;
            //拨打电话
            case R.id.hotel_order_detail_hotelinfo_fragment_call:
                String phoneStr = hotelPhone;
                HotelLogic.callPhone(getActivity(),phoneStr);
                break;
            //地址导航
            case R.id.hotel_order_detail_hotelinfo_fragment_navigation:
                // travelInfo is set only by the full-order refresh.
                HotelMapLogic.jumpMap(travelInfo,getActivity(),bdjd,bdwd,hotel_name.getText().toString(),poi,true);
                break;
            //预订用车
            case R.id.hotel_order_detail_hotelinfo_fragment_car:
                // dateIsCanUseCar turns false only after a full-order refresh finds a day count
                // above 30.
                if (dateIsCanUseCar) {
                    if (StringUtils.isNotBlank(poi.getBdjd()) && StringUtils.isNotBlank(poi.getBdwd())) {
                        // Passes bdjd then bdwd. A two-element result is stored as lon then lat;
                        // otherwise poi keeps its earlier lon and lat. A non-numeric coordinate
                        // throws from parseDouble, since nothing here catches it.
                        Double[] startloca = Coordtransform.BD09ToGCJ02(Double.parseDouble(poi.getBdjd()), Double.parseDouble(poi.getBdwd()));
                        if (startloca != null && startloca.length == 2) {
                            poi.setLon(String.valueOf(startloca[0]));
                            poi.setLat(String.valueOf(startloca[1]));
                        }
                    }
                    Intent intent = new Intent(getActivity(),RentCarSpecialCarSearchActivity.class);
                    intent.putExtra("HotelPoi",poi);
                    intent.putExtra("travelInfo",travelInfo);
                    intent.putExtra("model", 2);
                    // ycsj may be null here, as described at the date check in refreshView.
                    intent.putExtra("ycsj",ycsj);
                    intent.putExtra("TYPE", 4);
                    startActivity(intent);
                }else{
                    ToastUtils.Toast_default("您预约的用车时间过早，请在入住前30天内预约");
                }
                break;
            //周边景点
            case R.id.hotel_order_detail_hotelinfo_fragment_scenic:
                Distance distance = new Distance();
                distance.setJd(bdjd);
                distance.setWd(bdwd);
                // In B2G mode the travel info is handed to TicketDataCache for the scenery screen,
                // and onDestroy clears it. The city code comes from poi, which either refresh
                // method fills.
                if ("B2G".equals(apptraveltype)) {
                    TicketDataCache.getInstance().setCommonTravelInfo(travelInfo);
                }
                startActivity(new Intent(getActivity(),TicketNearSceneryActivity.class).putExtra("Title","周边景点").putExtra("type",0).putExtra("CityCode",poi.getCsbh()));
                break;

            default:
                break;
        }
    }

    /**
     * 设置跳转携带的乘机人，出行事由
     */
    private void setjumpTravelInfo() {
        // B2G only: a cllx of "1" selects search type 1 and, if clsx is non-empty, stores it as
        // the current travel items; any other cllx selects type 2. travelInfo must already be set
        // by the full-order refresh, since its clsx is read here.
        if ("B2G".equals(apptraveltype)) {
            if ("1".equals(cllx)) {
                String clsx = null;
                clsx = travelInfo.getClsx();
                CacheB2GData.setSearchType(1);
                CommonTravelInfo travelinfo = new CommonTravelInfo();
                if (!TextUtils.isEmpty(clsx)) {
                    travelinfo.setTravelitems(clsx);
                    CacheB2GData.setCurrenttravelinfo(travelinfo);
                }
            } else {
                CacheB2GData.setSearchType(2);
            }
        }
        //设置默认乘机人
        Contact vipContact = CacheData.getVipContact(0);
        ArrayList<Contact> vipcontacts = new ArrayList<>();
        vipcontacts.add(vipContact);
        CacheData.Contacts = vipcontacts;
    }

    /**
     * Built by the full-order refresh from cllx, clsx and qysph; read by navigation, car booking,
     * scenery and setjumpTravelInfo.
     */
    RentCarTravelInfo travelInfo;
    @Override
    public void onDestroy() {
        // Clears what the scenery action stored, so TicketDataCache does not keep this order's
        // travel info after the fragment is gone.
        if ("B2G".equals(apptraveltype)) {
            TicketDataCache.getInstance().setCommonTravelInfo(null);
        }
        super.onDestroy();
    }
}
