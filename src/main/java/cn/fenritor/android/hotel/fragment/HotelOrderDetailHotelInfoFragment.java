/*
 * Shows a hotel's name, address, dates and room-night count, and wires buttons for details, call,
 * navigation, car booking and nearby scenery. MODEL picks the source: 2 (the default) reads an
 * order response, 3 a refund response, and any other value the shared HotelCache singleton, with
 * the date row shown only for 1. The refresh methods store phone, id, coordinates, cllx and a
 * RentCarTravelInfo in fields that onClick later reads to build the next screen's extras. The
 * details button writes the shared HotelCache and CacheData before opening the room list, and in
 * B2G mode the scenery button puts travelInfo in TicketDataCache, which onDestroy clears.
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
import cn.fenritor.android.commonly.utils.AppInfoUtils;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.hotel.activity.HotelRoomListActivity;
import cn.fenritor.android.hotel.entity.HotelPoi;
import cn.fenritor.android.hotel.entity.RoomPerson;
import cn.fenritor.android.hotel.entity.b2gentity.Hotel;
import cn.fenritor.android.hotel.entity.b2gentity.HotelRoom;
import cn.fenritor.android.hotel.entity.b2gentity.RoomRatePlan;
import cn.fenritor.android.hotel.logic.Coordtransform;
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
 * Shows the hotel of an order or refund order with its services (details, call, navigation, car, scenery).
 */
public class HotelOrderDetailHotelInfoFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Bound in onCreateView; the refresh methods write into them, so those methods need the view
     * to exist first.
     */
    private TextView hotel_name, xyjd_flag, hotel_address, checkin, checkout, night;
    /**
     * Set by all three refresh paths; hotelId, bdjd, bdwd and cllx below are set only by the order
     * overload and stay null otherwise.
     */
    private String hotelPhone;
    private String hotelId;
    private String bdjd;
    private String bdwd;
    private String cllx;

    /**
     * Rebuilt from the order's room list on each order refresh.
     */
    private ArrayList<Contact> contacts;
    /**
     * Created up front so the navigation and car buttons always have a poi to read and write, even
     * when no refresh filled it.
     */
    private HotelPoi poi = new HotelPoi();
    private LinearLayout date_layout;
    private String jdzwmc;
    /**
     * Only the order overload assigns it, so in refund or cache mode it is null when passed to the
     * map and car screens.
     */
    RentCarTravelInfo travelInfo;
    /**
     * Pickup time, set only when check-in is one to three days ahead; otherwise null is sent with
     * the car intent.
     */
    String ycsj;
    /**
     * Starts true and turns false only when check-in is more than three days ahead, which makes
     * the car button show a toast instead.
     */
    boolean dateIsCanUseCar = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hotel_order_detail_hotel_info_fragment, container, false);
        hotel_name = (TextView) view.findViewById(R.id.hotel_order_detail_hotelinfo_fragment_name);
        xyjd_flag = (TextView) view.findViewById(R.id.hotel_order_detail_hotelinfo_fragment_xyjd_flag);
        hotel_address = (TextView) view.findViewById(R.id.hotel_order_detail_hotelinfo_fragment_address);
        TextView hotel_details = (TextView) view.findViewById(R.id.hotel_order_detail_hotelinfo_fragment_details);
        TextView hotel_call = (TextView) view.findViewById(R.id.hotel_order_detail_hotelinfo_fragment_call);
        TextView hotel_navigation = (TextView) view.findViewById(R.id.hotel_order_detail_hotelinfo_fragment_navigation);
        TextView hotel_car = (TextView) view.findViewById(R.id.hotel_order_detail_hotelinfo_fragment_car);
        TextView hotel_send = (TextView) view.findViewById(R.id.hotel_order_detail_hotelinfo_fragment_send);
        TextView scenic = (TextView) view.findViewById(R.id.hotel_order_detail_hotelinfo_fragment_scenic);

        date_layout = (LinearLayout) view.findViewById(R.id.hotel_order_detail_hotelinfo_fragment_date_layout);
        checkin = (TextView) view.findViewById(R.id.hotel_order_detail_hotelinfo_fragment_checkin);
        checkout = (TextView) view.findViewById(R.id.hotel_order_detail_hotelinfo_fragment_checkout);
        night = (TextView) view.findViewById(R.id.hotel_order_detail_hotelinfo_fragment_night);
        if (getArguments() != null) {
            // The date row shows only for model 1; models 2 and 3 hide it even though the order
            // overload fills the date views.
            int model = getArguments().getInt("MODEL", 2);
            SetViewUtils.setVisible(date_layout, 1 == model);
            if (2 == model) {//订单详情
                HotelOrderInfoResponse response = (HotelOrderInfoResponse) getArguments().getSerializable("HotelOrderInfoResponse");
                if (response != null) {
                    refreshView(response);
                }
                SetViewUtils.setVisible(hotel_details, true);
            } else if (3 == model) {//退单详情
                HoteRefundOrderInfoResponse response = (HoteRefundOrderInfoResponse) getArguments().getSerializable("HoteRefundOrderInfoResponse");
                if (response != null) {
                    refreshView(response);
                }
                SetViewUtils.setVisible(hotel_details, false);
                // Refund details also hide the service row.
                SetViewUtils.setVisible(view.findViewById(R.id.hotel_order_detail_hotelinfo_fragment_service), false);
            } else {// filled from the hotel cache
                // Covers model 1 and every value other than 2 and 3.
                refreshViewByCache();
                SetViewUtils.setVisible(hotel_details, false);
            }
        }
        // Listeners are set even without arguments, so clicks then use the initial field values.
        hotel_details.setOnClickListener(this);
        hotel_call.setOnClickListener(this);
        hotel_navigation.setOnClickListener(this);
        hotel_car.setOnClickListener(this);
        hotel_send.setOnClickListener(this);
        scenic.setOnClickListener(this);
        return view;
    }

    public void refreshView(HotelOrderInfoResponse response) {
        if (response != null) {
            SetViewUtils.setView(hotel_name, response.getJdmc());
            SetViewUtils.setView(hotel_address, response.getJddz());
            hotelPhone = response.getJddh();
            hotelId = response.getJdid();
            bdjd = response.getBdjd();
            bdwd = response.getBdwd();
            cllx = response.getCllx();
            // Null persons are skipped, but the loop expects getFjjh to return a list.
            contacts = new ArrayList<>();
            ArrayList<RoomPerson> fjjh = response.getFjjh();
            for (RoomPerson person : fjjh) {
                if (person != null)
                    contacts.add(person.changeTo());
            }
            jdzwmc = response.getJdmc();
            travelInfo = new RentCarTravelInfo();
            travelInfo.setCllx(response.getCllx());
            travelInfo.setClsx(response.getClsx());
            travelInfo.setSpdh(response.getQysph());
            // Read back from the view just set above, so pnm matches the shown address.
            poi.setPnm(hotel_address.getText().toString());
            poi.setBdwd(bdwd);
            poi.setBdjd(bdjd);
            poi.setCsbh(response.getCsbh());
            poi.setCnm(response.getSzcs());
            // Uses the day count VeDate.getTwoDay gives for check-in against today; a count of 2
            // sets ycsj to the check-in date plus " 12:00", 5 disables car booking, and 0 or less
            // leaves both defaults.
            if (Integer.parseInt(VeDate.getTwoDay(response.getRzrq(), VeDate.getStringDateShort())) > 0) {
                if (Integer.parseInt(VeDate.getTwoDay(response.getRzrq(), VeDate.getStringDateShort())) > 3) {
                    dateIsCanUseCar = false;
                } else {
                    ycsj = response.getRzrq() + " 12:00";
                }
            }
            SetViewUtils.setView(checkin, FormatUtils.formatDateShwo(response.getRzrq(), true, true));
            SetViewUtils.setView(checkout, FormatUtils.formatDateShwo(response.getLdrq(), true, true));
            SetViewUtils.setView(hotel_address, response.getJddz());
            // For example getFjsl 2 and getJys 3 shows "2间3夜", rooms then nights.
            SetViewUtils.setView(night, response.getFjsl() + "间" + response.getJys() + "夜");
            // The flag shows only when getXyid is not blank.
            SetViewUtils.setVisible(xyjd_flag, StringUtils.isNotBlank(response.getXyid()));
        }
    }

    /**
     * Sets no hotelId, cllx or travelInfo, and copies bdjd and bdwd into poi as the fields already
     * stand, since this response does not supply them.
     */
    public void refreshView(HoteRefundOrderInfoResponse response) {
        if (response != null) {
            SetViewUtils.setView(hotel_name, response.getJdmc());
            SetViewUtils.setView(hotel_address, response.getJddz());
            SetViewUtils.setVisible(xyjd_flag, StringUtils.isNotBlank(response.getXyid()));
            hotelPhone = response.getJddh();
            poi.setPnm(hotel_address.getText().toString());
            poi.setBdwd(bdwd);
            poi.setBdjd(bdjd);
            poi.setCsbh(response.getCsbh());
            poi.setCnm(response.getSzcs());
        }
    }

    /**
     * Dates come straight from HotelCache and the name, address and phone from its chosen hotel.
     * The room count is the size of the first chosen rate plan's passage list of the first chosen
     * room, so non-null room and rate lists are expected to hold at least one entry.
     */
    private void refreshViewByCache() {
        HotelCache hotelCache = HotelCache.getInstance();
        if (hotelCache != null) {
            SetViewUtils.setView(checkin, hotelCache.getCheckInDay());
            SetViewUtils.setView(checkout, hotelCache.getCheckOutDay());
            Hotel hotel = hotelCache.getChooseHotelCache();
            if (hotel != null) {
                hotelPhone = hotel.getJddh();
                SetViewUtils.setView(hotel_name, hotel.getJdzwmc());
                SetViewUtils.setView(hotel_address, hotel.getJddz());
                HotelRoom room;
                ArrayList<HotelRoom> rooms = hotel.getChooseRms();
                if (rooms != null) {
                    room = rooms.get(0);
                    if (room != null) {
                        if (room.getJgjhlb() != null) {
                            RoomRatePlan plan = room.getJgjhlb().get(0);
                        }
                        ArrayList<RoomRatePlan> rps = room.getChoosedRp();
                        if (rps != null) {
                            RoomRatePlan plan = rps.get(0);
                            refreshNight(plan.getChoosePassage().size());
                        }
                    }
                }
            }
        }
    }

    /**
     * Public so the room count can be updated later; roomNumber 2 with a day count of 3 between
     * the cached check-out and check-in shows "2间3夜".
     */
    public void refreshNight(int roomNumber) {
        HotelCache hotelCache = HotelCache.getInstance();
        SetViewUtils.setView(night, roomNumber + "间" + VeDate.getTwoDay(hotelCache.getCheckOutDay(), hotelCache.getCheckInDay()) + "夜");
    }

    @Override
    public void onClick(View v) {
        // Each case reads fields filled by an earlier refresh.
        switch (v.getId()) {
            case R.id.hotel_order_detail_hotelinfo_fragment_details://详情
                // Builds a minimal Hotel from the stored fields, makes it the cached choice and
                // opens the room list with MODLE 2.
                Hotel hotel = new Hotel();
                hotel.setJdid(hotelId);
                hotel.setJddh(hotelPhone);
                hotel.setJdzwmc(jdzwmc);
                // Any parse failure, including null coordinates in refund or cache mode, is
                // swallowed so the hotel opens without coordinates.
                try {
                    hotel.setBdjd(Double.valueOf(bdjd));
                    hotel.setBdwd(Double.valueOf(bdwd));
                } catch (Exception e) {
                }
                hotel.setJddz(hotel_address.getText().toString());
                HotelCache chacheData = HotelCache.getInstance();
                chacheData.setChooseHotelCache(hotel);
                // Overwrites the shared check-in day with today, replacing the order's own date.
                chacheData.setCheckInDay(VeDate.getStringDateShort());
                // Has to run before startActivity so the room list sees the updated caches.
                setjumpTravelInfo();
                startActivity(new Intent(getActivity(), HotelRoomListActivity.class).putExtra("MODLE", 2));
                break;
            case R.id.hotel_order_detail_hotelinfo_fragment_call://电话
                AppInfoUtils.call(hotelPhone, getActivity());
                break;
            case R.id.hotel_order_detail_hotelinfo_fragment_navigation://导航
                // travelInfo and the coordinates may be null outside order mode.
                HotelMapLogic.jumpMap(travelInfo, getActivity(), bdjd, bdwd, hotel_name.getText().toString(), poi);
                break;
            case R.id.hotel_order_detail_hotelinfo_fragment_car://约车
                if (dateIsCanUseCar) {
                    // Converts the stored BD-09 pair to GCJ-02 only when both are non-blank,
                    // keeping lon and lat unchanged unless exactly two values come back.
                    if (StringUtils.isNotBlank(poi.getBdjd()) && StringUtils.isNotBlank(poi.getBdwd())) {
                        Double[] startloca = Coordtransform.BD09ToGCJ02(Double.parseDouble(poi.getBdjd()), Double.parseDouble(poi.getBdwd()));
                        if (startloca != null && startloca.length == 2) {
                            poi.setLon(String.valueOf(startloca[0]));
                            poi.setLat(String.valueOf(startloca[1]));
                        }
                    }
                    Intent intent = new Intent(getActivity(), RentCarSpecialCarSearchActivity.class);
                    intent.putExtra("HotelPoi", poi);
                    intent.putExtra("travelInfo", travelInfo);
                    // The car search gets model 2, TYPE 4 and ycsj, which may be null.
                    intent.putExtra("model", 2);
                    intent.putExtra("ycsj",ycsj);
                    intent.putExtra("TYPE", 4);
                    startActivity(intent);
                } else {
                    // Tells the user the booking is too early and may be made within three days
                    // before check-in.
                    ToastUtils.Toast_default("您预约的用车时间过早，请在入住前3天内预约");
                }
                break;
            case R.id.hotel_order_detail_hotelinfo_fragment_scenic://周边景点
                Distance distance = new Distance();
                distance.setJd(bdjd);
                distance.setWd(bdwd);
                // Only B2G mode shares travelInfo; onDestroy clears the same entry.
                if ("B2G".equals(apptraveltype)) {
                    TicketDataCache.getInstance().setCommonTravelInfo(travelInfo);
                }
                // The scenery page gets the city code from poi, which is null if no refresh set
                // it.
                startActivity(new Intent(getActivity(), TicketNearSceneryActivity.class).putExtra("Title", "周边景点").putExtra("type", 0).putExtra("CityCode", poi.getCsbh()));
                break;
            default:
                break;
        }
    }

    /**
     * In B2G mode cllx "1" selects search type 1 and, when clsx is non-empty, makes a
     * CommonTravelInfo holding clsx current; any other cllx selects type 2. travelInfo is non-null
     * whenever cllx is "1", since only the order refresh sets both.
     */
    private void setjumpTravelInfo() {
        if ("B2G".equals(apptraveltype)) {
            if ("1".equals(cllx)) {
                String clsx = travelInfo.getClsx();
                CacheB2GData.setSearchType(1);
                CommonTravelInfo travelinfo = new CommonTravelInfo();
                if (!TextUtils.isEmpty(clsx)) {
                    travelinfo.setTravelitems(clsx);
                    CacheB2GData.setCurrenttravelinfo(travelinfo);
                }
            } else
                CacheB2GData.setSearchType(2);
        }

        // The shared contact list is replaced, not appended to, with a single list holding the VIP
        // contact at index 0.
        Contact vipContact = CacheData.getVipContact(0);
        ArrayList<Contact> vipcontacts = new ArrayList<>();
        vipcontacts.add(vipContact);
        CacheData.Contacts = vipcontacts;
    }

    @Override
    public void onDestroy() {
        // Clears the travel info only in B2G mode, matching where the scenery button sets it.
        if ("B2G".equals(apptraveltype))
            TicketDataCache.getInstance().setCommonTravelInfo(null);
        super.onDestroy();
    }
}
