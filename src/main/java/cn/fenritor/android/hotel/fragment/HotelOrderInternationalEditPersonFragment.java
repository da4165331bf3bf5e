/*
 * Builds and edits the guest section of an international hotel order, working directly on the room
 * rate plans held in the shared HotelCache. On first resume it seeds each chosen plan's per-room
 * guest list from CacheData.Contacts and resizes it to the searched room count, then draws one
 * block per plan with one row per room and one name line per guest. Guests are picked either
 * through a VipTravelLogic dialog or through SelectCommonContactsActivity, whose result returns in
 * onActivityResult and is written into the room slot remembered beforehand. The host must be
 * HotelInternationalOrderEditActivity, because every refresh casts getActivity() to it to update
 * price, insurance and travel standards. checkInput validates the same cached data before
 * submission, and formatPersonRequestData copies it into the order request.
 */
package cn.fenritor.android.hotel.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.activity.SelectCommonContactsActivity;
import cn.fenritor.android.commonly.entity.b2gentity.TravelXckzInfo;
import cn.fenritor.android.commonly.entity.commonentity.CommonInsuranceTypeInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.QuerySprDialogInter;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.b2glogic.VipTravelLogic;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.hotel.activity.HotelInternationalOrderEditActivity;
import cn.fenritor.android.hotel.adapter.HotelRoomListAdatper;
import cn.fenritor.android.hotel.adapter.RoomNumberAdapter;
import cn.fenritor.android.hotel.entity.HotelChooseRzrCountModel;
import cn.fenritor.android.hotel.entity.b2gentity.Hotel;
import cn.fenritor.android.hotel.entity.b2gentity.HotelRoom;
import cn.fenritor.android.hotel.entity.b2gentity.OrderPrderPlan;
import cn.fenritor.android.hotel.entity.b2gentity.RoomCheckinInfo;
import cn.fenritor.android.hotel.entity.b2gentity.RoomRatePlan;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.hotel.logic.HotelOrderEditLogic;
import cn.fenritor.android.hotel.request.HotelOrderCreateRequest;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ScrollViewForListView;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * @Description: 编辑订单  编辑乘客信息
 */
@SuppressLint("UseSparseArrays")
public class HotelOrderInternationalEditPersonFragment extends BaseFragment {
    /**
     * Container that refreshRoomAndPersonView empties and refills with one inflated block per
     * chosen rate plan.
     */
    LinearLayout rootView;
    /**
     * Keyed by plan jhid; the value is the zero-based index into roomNumberValue, i.e. the room
     * count minus one, so a plan with 3 rooms stores 2.
     */
    private HashMap<String, Integer> numberCurrentMap = new HashMap<>();
    /**
     * Room-count adapters keyed by plan jhid, so refreshPerson can push the actual room count back
     * into the matching selector after the list is resized.
     */
    private HashMap<String, RoomNumberAdapter> numberAdapterMap = new HashMap<>();
    /**
     * Labels for 1 to 10 rooms, read at index count minus one; refreshPerson reads
     * roomNumberValue[len - 1], so a plan's room list must hold between 1 and 10 entries.
     */
    private String[] roomNumberValue = new String[]{" 1  间", " 2  间", " 3  间", " 4  间",
            " 5  间", " 6  间", " 7  间", " 8  间", " 9  间", " 10  间"};
    /**
     * Request code for the contact picker opened by jumpToSelectContacts; onActivityResult matches
     * it to store the returned contacts.
     */
    private final int JUMP_BOOK_RANG = 100;
    private final int JUMP_EDIT_PERSON = 200;
    private final int JUMP_TRABEL_INFO = 300;
    /**
     * Holds the room index of the last contact-picker launch; jumpToSelectContacts writes it
     * together with addpassengerindex.
     */
    private int jumpFlag = 0;//跳转的位置
    /**
     * Shared singleton; plans and guest lists are changed in place here, so the hosting activity
     * and request building see the same objects.
     */
    private HotelCache cacheData = HotelCache.getInstance();
    /**
     * Makes the seeding in onResume run once per fragment instance, so coming back from the
     * contact picker does not rebuild the guest lists and lose the selections.
     */
    private boolean isfirst = true;
    /**
     * Plan jhid the contact picker was opened for; refreshChoosePassengers uses it to find the
     * plan again after the picker returns.
     */
    private String jhID;
    /**
     * Zero-based room index inside that plan whose guest list receives the returned contacts.
     */
    private int addpassengerindex;
    private Contact editItem;
    /**
     * Set when another room type is picked in showSelectDialog; onActivityResult passes it on so
     * travel standards are rechecked.
     */
    public boolean isChagneRoom = false;
    /**
     * Set when guests change under B2G search type 1, also forwarding a recheck of travel
     * standards from onActivityResult.
     */
    public boolean isChagePerson = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system attaches the returned view itself.
        rootView = (LinearLayout) inflater.inflate(R.layout.hotel_order_edit_person_frament, container, false);
        return rootView;
    }

    @Override
    public void onResume() {
        if (isfirst) {
            isfirst = false;
            // People count from the cached search; it is passed to formatChoosePassage and caps
            // how many contacts each room takes.
            HotelChooseRzrCountModel rzrscountmodel = HotelCache.getInstance().getCacheSearch().getRzrscountmodel();
            int peoplechooseCount = rzrscountmodel.getPeoplechooseCount();
            Hotel hotel = cacheData.getChooseHotelCache();
            ArrayList<HotelRoom> hrs = hotel.getChooseRms();
            if (hrs != null) {
                for (HotelRoom item : hrs) {
                    ArrayList<RoomRatePlan> rps = item.getChoosedRp();
                    if (rps != null) {
                        for (int i = 0; i < rps.size(); i++) {
                            RoomRatePlan plan = rps.get(i);
                            // Fills the plan's guest slots from the globally chosen contacts,
                            // using an empty list when none are cached so formatChoosePassage
                            // always receives a list.
                            plan.formatChoosePassage(CacheData.Contacts != null ? CacheData.Contacts : new ArrayList<>(), peoplechooseCount);
                            ArrayList<RoomCheckinInfo> choosePassage = plan.getChoosePassage();
                            // Guarantees at least one blank room entry so a row is drawn for the
                            // plan even when no contacts were distributed.
                            if (choosePassage == null || choosePassage.isEmpty()) {
                                choosePassage = new ArrayList<>();
                                RoomCheckinInfo info = new RoomCheckinInfo();
                                choosePassage.add(info);
                                plan.choosePsg = choosePassage;
                            }
                            //处理房间数
                            ArrayList<RoomCheckinInfo> chooses = plan.getChoosePassage();
                            // Room count from the search; the plan's room list is trimmed or
                            // padded to match it.
                            int roomchooseCount = rzrscountmodel.getRoomchooseCount();
                            // Example: 3 entries with 2 rooms searched removes the last entry; 1
                            // entry with 3 rooms appends 2 blank RoomCheckinInfo objects. Trimming
                            // always drops from the end, so the first rooms keep their guests.
                            if (chooses.size() != roomchooseCount) {
                                if (chooses.size() > roomchooseCount) {
                                    int len = chooses.size() - (roomchooseCount);
                                    for (int j = 0; j < len; j++) {
                                        chooses.remove(chooses.size() - 1);
                                    }
                                } else {
                                    int len = (roomchooseCount) - chooses.size();
                                    for (int j = 0; j < len; j++) {
                                        chooses.add(new RoomCheckinInfo());
                                    }
                                }

                            }
                        }
                    }
                    // Runs once per chosen room, and each call redraws every plan of every chosen
                    // room from the cache before the activity rechecks travel standards.
                    refreshRoomAndPersonView(hotel.getChooseRms());
                    ((HotelInternationalOrderEditActivity) getActivity()).refreshTravelStandar(false, true);
                }
            }
        }
        // Superclass resume runs after seeding, so the one-time setup happens before the base
        // fragment finishes resuming.
        super.onResume();
    }

    /**
     * 刷新房间数和限住人
     */

    public void refreshRoomAndPersonView(ArrayList<HotelRoom> rms) {
        // A null or empty list leaves the current views untouched instead of clearing the screen.
        if (rms != null&&!rms.isEmpty()) {
            // Cleared first so repeated calls replace the blocks rather than stacking duplicates.
            rootView.removeAllViews();
            for (int i = 0; i < rms.size(); i++) {
                HotelRoom room = rms.get(i);
                ArrayList<RoomRatePlan> rps = room.getChoosedRp();
                if (rps != null&&!rps.isEmpty()) {
                    for (int j = 0; j < rps.size(); j++) {
                        RoomRatePlan item = rps.get(j);
                        View view = LayoutInflater.from(getActivity()).inflate(R.layout.hotel_order_edit_internationalroom_item, null);
                        final LinearLayout layout = (LinearLayout) view.findViewById(R.id.hotel_order_edit_room_item_person_layout);
                        if ("0".equals(item.getZflx()) || !"1".equals(item.getZflx())) {
                        }
                        // Adapter for the room-count selector; its callback receives the
                        // zero-based index of the chosen label, so index 2 means 3 rooms.
                        final RoomNumberAdapter adapter = new RoomNumberAdapter(getActivity(),
                                roomNumberValue,
                                new HotelInter.UpRoomNumberCallBack() {
                                    @Override
                                    public void execute(int number, String value) {
                                        // Stores the new index, then resizes this plan's room list
                                        // to number + 1 entries using the same trim-or-pad rule as
                                        // onResume.
                                        numberCurrentMap.put(item.getJhid(), number);
                                        ArrayList<RoomCheckinInfo> chooses = item.getChoosePassage();
                                        // When the size already matches nothing happens and no
                                        // refresh is triggered; reducing from 4 to 2 rooms
                                        // discards the guests of rooms 3 and 4.
                                        if (chooses.size() != (number + 1)) {
                                            if (chooses.size() > (number + 1)) {
                                                int len = chooses.size() - (number + 1);
                                                for (int i = 0; i < len; i++) {
                                                    chooses.remove(chooses.size() - 1);
                                                }
                                            } else {
                                                int len = (number + 1) - chooses.size();
                                                for (int i = 0; i < len; i++) {
                                                    chooses.add(new RoomCheckinInfo());
                                                }
                                            }
                                            // Only this plan's room rows are rebuilt, then the
                                            // activity recomputes insurance persons and the total
                                            // price for the new room count.
                                            refreshPerson(layout, null, item);
                                            ((HotelInternationalOrderEditActivity) getActivity()).refreuInsurancePerson();
                                            ((HotelInternationalOrderEditActivity) getActivity()).refreshTotoaPrice();
                                        }
                                    }
                                });
                        // Registered before refreshPerson below, so the adapter can be synced with
                        // the current room count during the first draw.
                        numberAdapterMap.put(item.getJhid(), adapter);
                        String zflx = item.getZflx();
                        if ("0".equals(zflx)) {
                            item.isneeddanbao();
                        }
                        // No spinner view is passed here; the current count reaches the selector
                        // through the adapter stored in numberAdapterMap.
                        refreshPerson(layout, null, item);
                        rootView.addView(view);
                    }
                }
            }
            ((HotelInternationalOrderEditActivity) getActivity()).refreshTotoaPrice();
            ((HotelInternationalOrderEditActivity) getActivity()).refreuInsurancePerson();
        }
    }

    /**
     * Rebuilds the room rows of one plan, one row per RoomCheckinInfo, each with a room label,
     * guest names and an add button; an empty or null list leaves the layout as it was.
     */
    private void refreshPerson(final LinearLayout layout, TextView num_spinner, final RoomRatePlan rp) {
        ArrayList<RoomCheckinInfo> hpis = rp.getChoosePassage();
        if (hpis != null && !hpis.isEmpty()) {
            layout.removeAllViews();
            final int len = hpis.size();
            // Keeps numberCurrentMap and the selector in step with the real list size, e.g. 2
            // entries gives index 1 and the label for 2 rooms.
            numberCurrentMap.put(rp.getJhid(), len - 1);
            SetViewUtils.setView(num_spinner, roomNumberValue[len - 1]);
            RoomNumberAdapter adapter = numberAdapterMap.get(rp.getJhid());
            if (adapter != null) {
                adapter.refreshChoose(len - 1);
            }
            for (int i = 0; i < len; i++) {
                // Copied into a final local so the click listener below sends the index of its own
                // row.
                final int current=i;
                final RoomCheckinInfo item = hpis.get(i);
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.hotel_order_edit_internationalperson_item, null);
                ImageView add_icon = (ImageView) view.findViewById(R.id.hotel_order_edit_person_item_add_icon);
                LinearLayout personLayout = (LinearLayout) view.findViewById(R.id.hotel_order_edit_person_item_person_layout);
                TextView person_position = (TextView) view.findViewById(R.id.hotel_order_edit_person_position);
                TextView item_wb = (TextView) view.findViewById(R.id.hotel_order_edit_person_item_person_wb);
                // Rooms are labelled from 1, so the first entry shows "房间1".
                SetViewUtils.setView(person_position, "房间" + String.valueOf(i + 1));
                // Only for B2G with search type 1: a non-blank wbsm shows the marker, and tapping
                // it shows the room's guest names followed by that text in a dialog.
                if ("B2G".equals(VeApplication.getAppTravelType()) && 1 == CacheB2GData.getSearchType()) {
                    final String wbsm = item.isWbsm();
                    if (StringUtils.isNotBlank(wbsm)) {
                        SetViewUtils.setVisible(item_wb, true);
                        item_wb.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String nameList = item.getNameList();
                                String wntsnr = nameList + ",本次预定违背了" + wbsm;
                                HotelLogic.callSimplePormoDialog(getActivity(), "温馨提示", wntsnr, "", "确定", new HotelInter.SimpleDialogCallBack() {
                                    @Override
                                    public void execut(CustomDialog dialog) {
                                        dialog.dismiss();
                                    }
                                });
                            }
                        });
                    } else {
                        SetViewUtils.setVisible(item_wb, false);
                    }
                }
                refreshPersonNameView(personLayout, item);
                // In B2G the add icon gets visibility 4, Android's View.INVISIBLE, when there is
                // no xckz info, istssqd is true or isKzcxr is false, and booleanisYuDingren also
                // returns false; otherwise B2G keeps the layout's default. Other travel types
                // always show it.
                if ("B2G".equals(VeApplication.getAppTravelType())) {
                    TravelXckzInfo xckzInfo = CacheB2GData.getKzxcInfo();
                    if (xckzInfo == null || xckzInfo.istssqd() || !xckzInfo.isKzcxr()) {
                        if (!CommonlyLogic.booleanisYuDingren()) {
                            SetViewUtils.setVisible(add_icon, 4);
                        }
                    }
                } else {
                    SetViewUtils.setVisible(add_icon, true);
                }
                add_icon.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        // Uses the same xckz checks as above: with a usable contact list from the
                        // xckz info the guests are picked in a dialog, otherwise the
                        // contact-picker activity is opened.
                        if ("B2G".equals(VeApplication.getAppTravelType()) && 1 == CacheB2GData.getSearchType()) {
                            TravelXckzInfo xckzInfo = CacheB2GData.getKzxcInfo();
                            if (xckzInfo != null && !xckzInfo.istssqd() && xckzInfo.isKzcxr()) {
                                VipTravelLogic.getInstance().showCanChooseQuerySpCxrDialog(getActivity(), xckzInfo.getSpContacts(), 2, new QuerySprDialogInter() {

                                    @Override
                                    public void ChooseSprContacts(List<Contact> sprcontacts) {
                                        // The check runs before CacheData.Contacts is overwritten;
                                        // only when it returns true is the plan reformatted and
                                        // the screen and travel standards refreshed.
                                        boolean isneeddorequest = CommonlyLogic.isNeedDoAgainGetTravelStandsRequest(sprcontacts);
                                        CacheData.Contacts = (ArrayList<Contact>) sprcontacts;
                                        if (isneeddorequest) {
                                            // Only the plan behind this row is reformatted, using
                                            // its own getTjrs() count rather than the searched
                                            // people count.
                                            rp.formatChoosePassage(CacheData.Contacts != null ? CacheData.Contacts : new ArrayList<>(), rp.getTjrs());
                                            refreshRoomAndPersonView(cacheData.getChooseHotelCache().getChooseRms());
                                            ((HotelInternationalOrderEditActivity)getActivity()).refreshTravelStandar(false, true);
                                            ((HotelInternationalOrderEditActivity) getActivity()).refreuInsurancePerson();
                                        }
                                    }
                                });
                            } else {
                                // Fallback when the xckz settings do not allow dialog selection.
                                jumpToSelectContacts(current, rp, item);
                            }

                        } else {
                            jumpToSelectContacts(current, rp, item);
                        }


                    }
                });
                // Rows are added in list order, so their position matches the room index given to
                // jumpToSelectContacts.
                layout.addView(view);
            }
            ((HotelInternationalOrderEditActivity) getActivity()).refreuInsurancePerson();
            ((HotelInternationalOrderEditActivity) getActivity()).refreshTotoaPrice();
        }
    }

    /**
     * 跳转到选择入住人
     */
    private void jumpToSelectContacts(int current, RoomRatePlan rp, RoomCheckinInfo item) {
        // Plan id and room index are kept in fields because the answer arrives later in
        // onActivityResult, which receives no reference to the row.
        jumpFlag = current;
        jhID = rp.getJhid();
        addpassengerindex = current;
        HotelChooseRzrCountModel rzrscountmodel = HotelCache.getInstance().getCacheSearch().getRzrscountmodel();
        int peoplechooseCount = rzrscountmodel.getPeoplechooseCount();
        Intent intent = new Intent(getActivity(), SelectCommonContactsActivity.class);
        // Extras for the picker: MAXCOUNT is the searched people count, and the room's current
        // contacts are sent as a preselection (null for an empty room).
        intent.putExtra("MODEL", 32);
        intent.putExtra("SELECTTYPE", 0);
        intent.putExtra("MAXCOUNT", peoplechooseCount);
        ArrayList<Contact> allChoose = item.getCtts();
        intent.putExtra("contacts", allChoose);
        intent.putExtra("IS_NATIIONAL", true);
        // The result comes back to this fragment's onActivityResult under JUMP_BOOK_RANG.
        startActivityForResult(intent, JUMP_BOOK_RANG);
    }

    /**
     * 刷新乘客姓名
     */

    private void refreshPersonNameView(LinearLayout lay, RoomCheckinInfo info) {
        // Draws exactly peoplechooseCount name lines whatever the room holds. Example: count 2
        // with one contact shows that contact's eName on line one; psgs.get(1) throws and is
        // caught, leaving line two blank. A null contact list likewise leaves every line blank.
        // The cost view is hidden on both paths.
        if (lay != null && info != null) {
            ArrayList<Contact> psgs = info.getCtts();
            HotelChooseRzrCountModel rzrscountmodel = HotelCache.getInstance().getCacheSearch().getRzrscountmodel();
            int peoplechooseCount = rzrscountmodel.getPeoplechooseCount();
            for (int i = 0; i < peoplechooseCount; i++) {
                View view = View.inflate(getActivity(), R.layout.hotel_order_edit_person_fragment_internationalperson_item, null);
                TextView item_name = (TextView) view.findViewById(R.id.hotel_order_edit_person_fragment_item_name);
                TextView item_cost = (TextView) view.findViewById(R.id.hotel_order_edit_person_fragment_item_cost);
                try {
                    Contact item = psgs.get(i);
                    if (info != null) {
                        SetViewUtils.setView(item_name, item.geteName());
                        SetViewUtils.setVisible(item_cost, false);
                    }
                } catch (Exception e) {
                    SetViewUtils.setVisible(item_cost, false);
                }
                lay.addView(view);
            }
        }
    }

    /**
     * 选择房型
     */
    @SuppressLint("NewApi")
    private void showSelectDialog(final int model, final RoomRatePlan oldRp) {
        // Bottom dialog listing getCanChooseHotelRoom through HotelRoomListAdatper in mode 4. When
        // a plan is picked with model 0, the old plan is unselected and its guest list is moved to
        // the new plan; the screen is then redrawn from that same list and isChagneRoom is set.
        final CustomDialog selectDialog = new CustomDialog(getActivity());
        selectDialog.setCanceledOnTouchOutside(true);
        selectDialog.showCloseIcon();
        selectDialog.setType(1);
        ScrollViewForListView listView = new ScrollViewForListView(getActivity());
        listView.setGroupIndicator(null);
        HotelRoomListAdatper adapter = new HotelRoomListAdatper(getActivity(), 4,
                new HotelInter.ChooseRoomCallBack() {

                    @Override
                    public void execute(RoomRatePlan newRp) {
                        if (model == 0) {
                            if (oldRp != null) {
                                oldRp.setChoose(false);
                            }
                            newRp.choosePsg = oldRp.getChoosePassage();
                        }
                        refreshRoomAndPersonView(cacheData.getChooseHotelCache().getCanChooseHotelRoom());
                        isChagneRoom = true;
                        selectDialog.dismiss();
                    }
                });
        listView.setAdapter(adapter);
        adapter.refreshAdapter(cacheData.getChooseHotelCache().getCanChooseHotelRoom());
        // 伸缩
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            listView.expandGroup(i, false);
        }
        selectDialog.setCustomView(listView);
        selectDialog.setTitle("重选房型");
        selectDialog.showDialogBottom();
    }

    /**
     * 刷新入住人
     */

    private RoomRatePlan refreshChoosePassengers(ArrayList<Contact> contacts) {
        // Scans every chosen room and plan for the remembered jhID; when several plans match, the
        // last one wins.
        RoomRatePlan rp = null;
        ArrayList<HotelRoom> hrs = cacheData.getChooseHotelCache().getChooseRms();
        if (hrs != null&&!hrs.isEmpty()) {
            for (HotelRoom item : hrs) {
                if (item != null) {
                    ArrayList<RoomRatePlan> rps = item.getChoosedRp();
                    if (rps != null&&!rps.isEmpty()) {
                        for (RoomRatePlan plan : rps) {
                            if (plan != null && jhID.equals(plan.getJhid())) {
                                rp = plan;
                            }
                        }
                    }
                }
            }
        }
        // When no plan matches, nothing changes and null is returned.
        if (rp != null) {
            ArrayList<RoomCheckinInfo> oldpsg = rp.getChoosePassage();
            // Under B2G search type 1 a guest change marks isChagePerson, which later forces the
            // travel-standard recheck.
            if ("B2G".equals(VeApplication.getAppTravelType()) && 1 == CacheB2GData.getSearchType()) {
                isChagePerson = true;
            }
            // The slot is the one remembered in addpassengerindex; an existing contact list is
            // cleared and refilled rather than replaced, so the same list object stays in use.
            RoomCheckinInfo roomCheckinInfo = oldpsg.get(addpassengerindex);
            if (roomCheckinInfo.getCtts() == null) {
                roomCheckinInfo.setCtts(contacts);
            } else {
                roomCheckinInfo.getCtts().clear();
                roomCheckinInfo.getCtts().addAll(contacts);
            }
            // The whole view is redrawn from the cache so names, room counts and totals reflect
            // the new guests.
            refreshRoomAndPersonView(cacheData.getChooseHotelCache().getChooseRms());
        }
        return rp;
    }

    /**
     * 提交前校验入住人信息
     */
    public boolean checkInput() {
        // Stops at the first failure and returns false, usually after a toast. Checks run in
        // order: each room has a chosen plan, each plan has room entries, each entry passes
        // isNotNullInternational(k), and under B2G search type 1, when booleanCostcenterNumber(…,
        // 2) holds, every contact has a cost center. No chosen rooms at all returns false without
        // a message.
        boolean z = false;
        ArrayList<HotelRoom> chooseData = cacheData.getChooseHotelCache().getChooseRms();
        if (chooseData != null&&!chooseData.isEmpty()) {
            for (int i = 0; i < chooseData.size(); i++) {
                HotelRoom hotelRoom = chooseData.get(i);
                ArrayList<RoomRatePlan> choosedRp = hotelRoom.getChoosedRp();
                if (choosedRp == null || choosedRp.isEmpty()) {
                    ToastUtils.Toast_default("请重新选择你的房型!");
                    return z;
                }
                for (int j = 0; j < choosedRp.size(); j++) {
                    RoomRatePlan roomRatePlan = choosedRp.get(j);
                    ArrayList<RoomCheckinInfo> choosePassage = roomRatePlan.getChoosePassage();
                    if (choosePassage == null || choosePassage.isEmpty()) {
                        ToastUtils.Toast_default("请完善你的入住人信息!");
                        return z;
                    }
                    for (int k = 0; k < choosePassage.size(); k++) {
                        RoomCheckinInfo hotelPsgInfo = choosePassage.get(k);
                        if (!hotelPsgInfo.isNotNullInternational(k)) {
                            return z;
                        }
                        if ("B2G".equals(VeApplication.getAppTravelType()) && 1 == CacheB2GData.getSearchType()) {
                            if (CommonlyLogic.booleanCostcenterNumber(getActivity(), 2)) {
                                ArrayList<Contact> ccts = hotelPsgInfo.getCtts();
                                if (ccts != null) {
                                    for (Contact item : ccts) {
                                        if (item != null) {
                                            if (StringUtils.isBlank(item.getCct())) {
                                                ToastUtils.Toast_default("请完善你的入住人成本中心!");
                                                return z;
                                            }
                                        }
                                    }
                                }
                            }
                        }

                    }
                }
            }
            // Reached only after every room, plan and entry passed all checks.
            z = true;

        }
        return z;
    }

    /**
     * 提交本页数据
     */
    public void formatPersonRequestData(HotelOrderCreateRequest orderCreateRequest, ArrayList<CommonInsuranceTypeInfo> chooseInsuranceinsos) {
        // Builds one OrderPrderPlan per non-null plan, taking fxid from the room and jhid plus
        // supplier fields from the plan. formatRequestPerson runs before the guest list is
        // attached, so setFjjh receives the list already prepared with the chosen insurance.
        ArrayList<OrderPrderPlan> jhjh = new ArrayList<>();
        ArrayList<HotelRoom> rooms = cacheData.getChooseHotelCache().getChooseRms();
        if (rooms != null&&!rooms.isEmpty()) {
            for (HotelRoom room : rooms) {
                if (room != null) {
                    ArrayList<RoomRatePlan> rps = room.getChoosedRp();
                    if (rps != null&&!rps.isEmpty()) {
                        for (RoomRatePlan plan : rps) {
                            if (plan != null) {
                                OrderPrderPlan prderPlan = new OrderPrderPlan();
                                prderPlan.setFxid(room.getFxid());
                                prderPlan.setJgjhid(plan.getJhid());
                                prderPlan.setGysbh(plan.getCgly());
                                prderPlan.setGysmc(plan.getGysmc());
                                prderPlan.setGyspt(plan.getGyspt());
                                plan.formatRequestPerson(chooseInsuranceinsos);
                                prderPlan.setFjjh(plan.getChoosePassage());
                                jhjh.add(prderPlan);
                            }
                        }
                    }
                }
            }

        }
        // Set even when no plan qualified, so the request then carries an empty list.
        orderCreateRequest.setJhjh(jhjh);
        ArrayList<Contact> allChoosePerson = HotelOrderEditLogic.getAllChoosePerson();
        // The total guest count comes from HotelOrderEditLogic.getAllChoosePerson and is sent as a
        // string, e.g. "3".
        orderCreateRequest.setZrzrs(String.valueOf(allChoosePerson.size()));
    }

    /**
     * 跳转回来后刷新数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null Intent, as from a picker closed without a result, is ignored, so nothing is
        // overwritten.
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (JUMP_BOOK_RANG == requestCode) {
                // Reads the same "contacts" key that jumpToSelectContacts sends, then writes the
                // list into the remembered plan and room.
                ArrayList<Contact> contacts = (ArrayList<Contact>) data.getSerializableExtra("contacts");
                refreshChoosePassengers(contacts);
                ((HotelInternationalOrderEditActivity) getActivity()).refreshTravelStandar(false, isChagePerson || isChagneRoom);
                ((HotelInternationalOrderEditActivity) getActivity()).refreuInsurancePerson();
			} else if (JUMP_EDIT_PERSON == requestCode) {
				//编辑成功 刷新页面
				refreshRoomAndPersonView(cacheData.getChooseHotelCache().getChooseRms()) ;
			} else if (JUMP_TRABEL_INFO == requestCode) {
                // Copies name, cmc, cct and phone onto the held editItem so the object already in
                // the guest list changes in place, then redraws.
                Contact edit = (Contact) data.getSerializableExtra("Contact");
                if (edit != null) {
                    editItem.setName(edit.getName());
                    editItem.setCmc(edit.getCmc());
                    editItem.setCct(edit.getCct());
                    editItem.setPhone(edit.getPhone());
                    refreshRoomAndPersonView(cacheData.getChooseHotelCache().getChooseRms());
                }
            }
        }
    }

    /**
     * Flattens the contacts of every room of every chosen plan into a new list; a contact placed
     * in two rooms appears twice, and an empty selection gives an empty list.
     */
    public ArrayList<Contact> getAllChoosePerson() {
        ArrayList<Contact> allChoose = new ArrayList<>();
        ArrayList<HotelRoom> rooms = cacheData.getChooseHotelCache().getChooseRms();
        if (rooms != null&&!rooms.isEmpty()) {
            for (HotelRoom room : rooms) {
                if (room != null) {
                    ArrayList<RoomRatePlan> rps = room.getChoosedRp();
                    if (rps != null&&!rps.isEmpty()) {
                        for (RoomRatePlan plan : rps) {
                            if (plan != null) {
                                ArrayList<RoomCheckinInfo> roomCheckin = plan.getChoosePassage();
                                formatRoomContact(allChoose, roomCheckin);
                            }
                        }
                    }
                }
            }

        }
        return allChoose;

    }

    /**
     * Rooms with a null contact list are skipped; each room entry itself is expected to be
     * non-null.
     */
    private void formatRoomContact(ArrayList<Contact> allChoose, ArrayList<RoomCheckinInfo> roomCheckin) {
        if (roomCheckin != null) {
            for (RoomCheckinInfo item : roomCheckin) {
                if (item.getCtts() != null) {
                    allChoose.addAll(item.getCtts());
                }
            }
        }
    }


}
