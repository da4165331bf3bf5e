/*
 * Renders and edits the guests for each chosen room rate plan of the hotel held in the shared
 * HotelCache, one card per plan, with each card showing a room-count picker and one row per
 * check-in slot. On the first onResume it seeds every plan's slot list from CacheData.Contacts,
 * ensures at least one slot, and renders. Count changes, contact picking via
 * SelectCommonContactsActivity, contact editing via RegularPassengerEditActivity, slot deletion
 * and room-type re-selection all change the plans' slot lists in place and rebuild the views. Each
 * of these then asks the host HotelOrderEditActivity to refresh insurance, total price or travel
 * standard. checkInput, formatPersonRequestData and getAllChoosePerson read the same cached lists
 * when the order is checked and submitted.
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
import cn.fenritor.android.commonly.activity.RegularPassengerEditActivity;
import cn.fenritor.android.commonly.activity.SelectCommonContactsActivity;
import cn.fenritor.android.commonly.entity.b2gentity.TravelXckzInfo;
import cn.fenritor.android.commonly.entity.commonentity.CommonInsuranceTypeInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.QuerySprDialogInter;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.b2glogic.VipTravelLogic;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.hotel.activity.HotelOrderEditActivity;
import cn.fenritor.android.hotel.adapter.HotelRoomListAdatper;
import cn.fenritor.android.hotel.adapter.RoomNumberAdapter;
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
import cn.fenritor.android.libary.customview.ScrollViewForGridView;
import cn.fenritor.android.libary.customview.ScrollViewForListView;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.PromotDialog;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;

@SuppressLint("UseSparseArrays") public class HotelOrderEditPersonFragment extends BaseFragment {

    /**
     * Holds one inflated card per rate plan; refreshRoomAndPersonView clears and refills it.
     */
    LinearLayout rootView;
    /**
     * Maps a plan's getJhid() to its selected index in roomNumberValue, which is the room count
     * minus one; a missing key is read as index 0.
     */
    private HashMap<String, Integer> numberCurrentMap = new HashMap<>();
    /**
     * Keeps the most recent RoomNumberAdapter for each plan id so refreshPerson can move the
     * grid's highlighted choice; each rebuild overwrites the entry.
     */
    private HashMap<String,RoomNumberAdapter> numberAdapterMap = new HashMap<>();
    /**
     * Labels for counts one to ten; index i stands for i + 1 rooms, so valid indexes are 0 to 9.
     */
    private String[] roomNumberValue = new String[] { " 1  间", " 2  间", " 3  间", " 4  间", " 5  间",
            " 6  间", " 7  间", " 8  间", " 9  间", " 10  间" };
    /**
     * Request codes that onActivityResult dispatches on; the contact picker uses JUMP_BOOK_RANG
     * and the contact editor uses JUMP_TRABEL_INFO.
     */
    private final int JUMP_BOOK_RANG = 100;
    private final int JUMP_EDIT_PERSON = 200;
    private final int JUMP_TRABEL_INFO = 300;
    private int jumpFlag = 0;
    private HotelCache cacheData = HotelCache.getInstance();
    /**
     * Makes the seeding in onResume run once per fragment instance, so coming back from a child
     * activity does not reset the chosen guests.
     */
    private boolean isfirst = true;
    /**
     * Set after a room type is re-chosen; onActivityResult ORs it with isChagePerson to decide the
     * second argument of refreshTravelStandar.
     */
    public boolean isChagneRoom = false;
    /**
     * The plan id and slot index the contact picker was opened for, kept because the picked
     * contacts only arrive later in onActivityResult.
     */
    private String jhID;
    private int addpassengerindex;
    /**
     * Set by refreshChoosePassengers, only in B2G with search type 1, when the newly picked
     * contacts differ enough to need a new travel-standard request.
     */
    public boolean isChagePerson = false;
    /**
     * The contact whose row was last tapped; the editor's result is copied onto this same object.
     */
    private Contact editItem;

    /**
     * Inflates only the empty container; onResume fills it once the cached hotel data is read.
     */
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (LinearLayout) inflater.inflate(R.layout.hotel_order_edit_person_frament, container, false);
        return rootView;
    }

    /**
     * On the first resume only, rebuilds each chosen plan's slots from the cached contacts,
     * renders all cards, and asks the host to refresh the travel standard.
     */
    @Override public void onResume() {
        if (isfirst) {
            isfirst = false;
            Hotel hotel = cacheData.getChooseHotelCache();
            ArrayList<HotelRoom> hrs = hotel.getChooseRms();
            if (hrs != null) {
                for (HotelRoom item : hrs) {
                    ArrayList<RoomRatePlan> rps = item.getChoosedRp();
                    if (rps != null) {
                        for (int i = 0; i < rps.size(); i++) {
                            RoomRatePlan plan = rps.get(i);
                            // Passes an empty list when CacheData.Contacts is null so
                            // formatChoosePassage always gets a list, together with the room's
                            // getTjrs() value.
                            plan.formatChoosePassage(CacheData.Contacts != null ? CacheData.Contacts : new ArrayList<Contact>(), item.getTjrs());
                            ArrayList<RoomCheckinInfo> choosePassage = plan.getChoosePassage();
                            // Guarantees at least one empty slot, because refreshPerson draws
                            // nothing for an empty list and the card would otherwise have no row
                            // to add guests into.
                            if (choosePassage == null || choosePassage.isEmpty()) {
                                ArrayList<RoomCheckinInfo> choosePassage1 = new ArrayList<>();
                                RoomCheckinInfo info = new RoomCheckinInfo();
                                choosePassage1.add(info);
                                plan.choosePsg =choosePassage1;
                            }
                        }
                    }
                }
                // Rendering and the travel-standard refresh run only when the hotel has a non-null
                // chosen-room list.
                refreshRoomAndPersonView(hotel.getChooseRms());
                ((HotelOrderEditActivity) getActivity()).refreshTravelStandar(false,true);
            }
        }
        super.onResume();
    }

    /**
     * Rebuilds every card from the given rooms: for each room, and each of its chosen plans, it
     * inflates a card, wires its count picker, note link, room-type link and guest rows, and then
     * refreshes the host's price and insurance once at the end. A null or empty list leaves the
     * current views untouched.
     */
    public void refreshRoomAndPersonView(ArrayList<HotelRoom> rms) {
        if (rms != null && !rms.isEmpty()) {
            // Clears the old cards first so repeated calls do not stack duplicate cards.
            rootView.removeAllViews();
            for (int i = 0; i < rms.size(); i++) {
                final HotelRoom room = rms.get(i);
                ArrayList<RoomRatePlan> rps = room.getChoosedRp();
                if (rps != null && !rps.isEmpty()) {
                    for (int j = 0; j < rps.size(); j++) {
                        final RoomRatePlan item = rps.get(j);
                        View view = LayoutInflater.from(getActivity()).inflate(R.layout.hotel_order_edit_room_item, null);

                        final LinearLayout layout = (LinearLayout) view.findViewById(R.id.hotel_order_edit_room_item_person_layout);
                        ImageView pay_type_img = (ImageView) view.findViewById(R.id.hotel_order_edit_room_pay_type_img);
                        TextView room_type = (TextView) view.findViewById(R.id.hotel_order_edit_room_type);
                        final TextView num_spinner = (TextView) view.findViewById(R.id.hotel_order_edit_room_num_spinner);
                        final ScrollViewForGridView gridView = (ScrollViewForGridView) view.findViewById(R.id.hotel_order_edit_room_num_gridview);
                        TextView guass = (TextView) view.findViewById(R.id.hotel_order_edit_room_num_guass);
                        TextView price = (TextView) view.findViewById(R.id.hotel_order_edit_room_num_price);

                        // A getZflx() of "0" or "1" picks one of two pay-type images; any other
                        // value keeps the layout's default image.
                        if ("0".equals(item.getZflx())) {
                            pay_type_img.setImageResource(R.mipmap.underline_pay);
                        } else if ("1".equals(item.getZflx())) {
                            pay_type_img.setImageResource(R.mipmap.online_pay);
                        }
                        SetViewUtils.setView(room_type,room.getFxmc()+item.getJhmc());
                        // Shows the stored count for this plan, or the first label if none is
                        // stored yet; refreshPerson below overwrites it with the real slot count.
                        SetViewUtils.setView(num_spinner,roomNumberValue[(numberCurrentMap.get(item.getJhid()) != null ? numberCurrentMap.get(item.getJhid()) : 0)]);
                        SetViewUtils.setView(price,"¥" + FormatUtils.formatPrice(item.getSrjsg()));

                        // The callback's number is a zero-based index, so the target slot count is
                        // number + 1. Slots are trimmed from the end or padded with empty
                        // RoomCheckinInfo objects, so earlier slots keep their guests. Example: 3
                        // slots and index 0 chosen gives len 2, so the last two slots are removed;
                        // 3 slots and index 4 chosen adds 2 empty slots. When the size already
                        // matches, nothing is refreshed.
                        final RoomNumberAdapter adapter = new RoomNumberAdapter(getActivity(), roomNumberValue,new HotelInter.UpRoomNumberCallBack() {
                            @Override public void execute(int number, String value) {
                                numberCurrentMap.put(item.getJhid(), number);
                                ArrayList<RoomCheckinInfo> chooses = item.getChoosePassage();
                                if (chooses.size() != number + 1) {
                                    if (chooses.size() > number + 1) {
                                        int len = chooses.size() - (number + 1);
                                        for (int i = 0; i < len; i++) {
                                            chooses.remove(chooses.size() - 1);
                                        }
                                    } else {
                                        int len = number + 1 - chooses.size();
                                        for (int i = 0; i < len; i++) {
                                            chooses.add(new RoomCheckinInfo());
                                        }
                                    }
                                    // Hides the grid after a pick and rebuilds only this card's
                                    // rows, then refreshes the host's insurance, price and time
                                    // views.
                                    SetViewUtils.setVisible(gridView,false);
                                    refreshPerson(layout, num_spinner, item);
                                    ((HotelOrderEditActivity) getActivity()).refreuInsurancePerson();
                                    ((HotelOrderEditActivity) getActivity()).refreshTotoaPrice();
                                    // Any exception from the time fragment refresh is caught and
                                    // ignored, so the count change still completes.
                                    try {
                                        ((HotelOrderEditActivity) getActivity()).timeFragment.refeshtimeCallBack();
                                    }catch (Exception e){}
                                }
                            }
                        });
                        // Registered before refreshPerson runs at the end of this card, so
                        // refreshPerson finds the adapter and highlights the current count.
                        numberAdapterMap.put(item.getJhid(),adapter);
                        gridView.setAdapter(adapter);
                        final String zflx = item.getZflx();
                        // For getZflx() "0" the note link appears only when isneeddanbao() is
                        // true; for every other value it always appears, with the second label.
                        if ("0".equals(zflx)){
                            boolean isneeddanbao = item.isneeddanbao();
                            if (isneeddanbao){
                                SetViewUtils.setView(guass,"担保说明");
                                SetViewUtils.setVisible(guass,true);
                            }else{
                                SetViewUtils.setVisible(guass,false);
                            }
                        }else{
                            SetViewUtils.setView(guass,"取消规则");
                            SetViewUtils.setVisible(guass,true);
                        }

                        // Shows a dialog whose title matches the link label and whose body is
                        // getDbsm() for "0" or getQxgz() otherwise, decided by the zflx captured
                        // when the card was built.
                        guass.setOnClickListener(new View.OnClickListener() {
                            @Override public void onClick(View arg0) {
                                StringBuilder shwoMessage = new StringBuilder();
                                StringBuilder shwoTitel = new StringBuilder();
                                if ("0".equals(zflx)){
                                    shwoMessage.append(item.getDbsm());
                                    shwoTitel.append("担保说明");
                                    new PromotDialog(getActivity()).showDialog(shwoTitel.toString(),shwoMessage.toString());
                                }else{
                                    shwoMessage.append(item.getQxgz());
                                    shwoTitel.append("取消规则");
                                    new PromotDialog(getActivity()).showDialog(shwoTitel.toString(),shwoMessage.toString());
                                }
                            }
                        });
                        // Tapping the room type opens the re-selection dialog in model 0, which
                        // moves this plan's slots onto the newly chosen plan.
                        room_type.setOnClickListener(new View.OnClickListener() {
                            @Override public void onClick(View arg0) {
                                showSelectDialog(0, item);
                            }
                        });
                        // Toggles the count grid's visibility on each tap.
                        num_spinner.setOnClickListener(new View.OnClickListener() {
                            @Override public void onClick(View arg0) {
                                boolean z = !(gridView.getVisibility() == View.VISIBLE);
                                SetViewUtils.setVisible(gridView,z);
                            }
                        });
                        // Builds the guest rows before the card is added, so the card appears
                        // complete.
                        refreshPerson(layout, num_spinner, item);
                        rootView.addView(view);
                    }
                }
            }
            ((HotelOrderEditActivity) getActivity()).refreshTotoaPrice();
            ((HotelOrderEditActivity) getActivity()).refreuInsurancePerson();
        }
    }

    /**
     * Rebuilds one plan's guest rows from its slot list, syncs the count label and grid highlight
     * to the slot count, and wires add, delete and rule-violation actions per row. With a null or
     * empty list it does nothing and the old rows stay.
     */
    private void refreshPerson(final LinearLayout layout, final TextView num_spinner, final RoomRatePlan rp) {
        final ArrayList<RoomCheckinInfo> hpis = rp.getChoosePassage();
        if (hpis != null && !hpis.isEmpty()) {
            layout.removeAllViews();
            int len = hpis.size();
            // The count is derived from the real list size; for example, 3 slots store index 2 and
            // show the third label.
            numberCurrentMap.put(rp.getJhid(), len - 1);
            SetViewUtils.setView(num_spinner,roomNumberValue[len - 1]);
            RoomNumberAdapter adapter = numberAdapterMap.get(rp.getJhid());
            if (adapter != null)
                adapter.refreshChoose(len - 1);
            // current and item are final copies so each row's click handlers act on their own
            // slot.
            for (int i = 0; i < len; i++) {
                final int current = i;
                final RoomCheckinInfo item = hpis.get(i);
                final View view = LayoutInflater.from(getActivity()).inflate(R.layout.hotel_order_edit_person_item, null);
                ImageView delete_icon = (ImageView) view.findViewById(R.id.hotel_order_edit_person_item_delete_icon);
                ImageView add_icon = (ImageView) view.findViewById(R.id.hotel_order_edit_person_item_add_icon);
                LinearLayout personLayout = (LinearLayout) view.findViewById(R.id.hotel_order_edit_person_item_person_layout);
                TextView person_position = (TextView) view.findViewById(R.id.hotel_order_edit_person_position);
                final TextView item_wb = (TextView) view.findViewById(R.id.hotel_order_edit_person_item_person_wb);
                SetViewUtils.setView(person_position,String.valueOf(i + 1));
                delete_icon.setBackgroundResource(R.mipmap.ic_delete1);
                // The violation marker is managed only in B2G with search type 1; it shows when
                // isWbsm() is non-blank, and tapping it shows getNameList() joined with that text
                // in a one-button dialog.
                if ("B2G".equals(VeApplication.getAppTravelType()) && 1 == CacheB2GData.getSearchType()) {
                    final String wbsm = item.isWbsm();
                    if (StringUtils.isNotBlank(wbsm)) {
                        SetViewUtils.setVisible(item_wb,true);
                        item_wb.setOnClickListener(new View.OnClickListener() {
                            @Override public void onClick(View v) {
                                String nameList = item.getNameList();
                                String wntsnr = nameList + ",本次预定违背了" + wbsm;
                                HotelLogic.callSimplePormoDialog(getActivity(), "温馨提示", wntsnr, "", "确定", new HotelInter.SimpleDialogCallBack() {
                                    @Override public void execut(CustomDialog dialog) {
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
                // In B2G the add icon is made INVISIBLE, keeping its space, when there is no xckz
                // info, istssqd() is true or isKzcxr() is false, unless booleanisYuDingren() is
                // true; outside B2G it is always visible.
                if ("B2G".equals(VeApplication.getAppTravelType())) {
                    TravelXckzInfo xckzInfo = CacheB2GData.getKzxcInfo();
                    if (xckzInfo == null || xckzInfo.istssqd() == true || xckzInfo.isKzcxr() == false) {
                        if (!CommonlyLogic.booleanisYuDingren()) {
                            SetViewUtils.setVisible(add_icon, View.INVISIBLE);
                        }
                    }
                } else {
                    SetViewUtils.setVisible(add_icon, true);
                }

                // In B2G search type 1, with xckz info present, istssqd() false and isKzcxr()
                // true, a chooser over getSpContacts() is shown instead of the contact picker. Its
                // result replaces CacheData.Contacts for the whole app, and the plan is
                // reformatted and every card rebuilt only when isNeedDoAgainGetTravelStandsRequest
                // returns true. Every other case opens the picker for this slot.
                add_icon.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View arg0) {
                        if ("B2G".equals(VeApplication.getAppTravelType()) && 1 == CacheB2GData.getSearchType()) {
                            TravelXckzInfo xckzInfo = CacheB2GData.getKzxcInfo();
                            if (xckzInfo != null && xckzInfo.istssqd() == false && xckzInfo.isKzcxr() == true) {
                                VipTravelLogic.getInstance().showCanChooseQuerySpCxrDialog(getActivity(), xckzInfo.getSpContacts(), 2, new QuerySprDialogInter() {
                                    @Override public void ChooseSprContacts(List<Contact> sprcontacts) {
                                        boolean isneeddorequest =CommonlyLogic.isNeedDoAgainGetTravelStandsRequest(sprcontacts);
                                        CacheData.Contacts = (ArrayList<Contact>) sprcontacts;
                                        if (isneeddorequest) {
                                            rp.formatChoosePassage(CacheData.Contacts != null ? CacheData.Contacts : new ArrayList<Contact>(), rp.getTjrs());
                                            refreshRoomAndPersonView(cacheData.getChooseHotelCache().getChooseRms());
                                            ((HotelOrderEditActivity) getActivity()).refreshTravelStandar(false,true);
                                            ((HotelOrderEditActivity) getActivity()).refreuInsurancePerson();
                                        }
                                    }
                                });
                            }else{
                                jumpToSelectContacts(current, rp);
                            }
                        } else {
                            jumpToSelectContacts(current, rp);
                        }
                    }
                });
                // After confirmation, a plan with more than one slot loses this slot; a plan's
                // last slot is kept but its contacts are cleared, so one empty slot always
                // remains.
                delete_icon.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View arg0) {
                        HotelLogic.callSimplePormoDialog(getActivity(), "您确认删除当前选择的房间吗？", "确定", new HotelInter.SimpleDialogCallBack() {
                            @Override public void execut(CustomDialog dialog) {
                                dialog.dismiss();
                                if (hpis.size() > 1) {
                                    hpis.remove(item);
                                    // The view is detached at once; refreshPerson then redraws the
                                    // rows and lowers the count label.
                                    layout.removeView(view);
                                    refreshPerson(layout, num_spinner, rp);
                                } else {
                                    if (item.getCtts() != null) {
                                        item.getCtts().clear();
                                        refreshPerson(layout, num_spinner, rp);
                                    }
                                }
                            }
                        });
                    }
                });
                layout.addView(view);
            }
            ((HotelOrderEditActivity) getActivity()).refreuInsurancePerson();
            ((HotelOrderEditActivity) getActivity()).refreshTotoaPrice();
        }
    }

    /**
     * Records which plan and slot the picker serves, then opens SelectCommonContactsActivity. It
     * passes every contact already chosen for the plan as the preselection and getTjrs() times ten
     * as MAXCOUNT; for example, getTjrs() of 2 allows 20 contacts.
     */
    private void jumpToSelectContacts(final int current, RoomRatePlan rp) {
        jumpFlag = current;
        jhID = rp.getJhid();
        this.addpassengerindex = current;
        Intent intent = new Intent(getActivity(), SelectCommonContactsActivity.class);
        intent.putExtra("MODEL", 2);
        intent.putExtra("SELECTTYPE", 0);
        intent.putExtra("MAXCOUNT", rp.getTjrs()*10);
        ArrayList<Contact> allChoose = rp.getAllContact();
        intent.putExtra("contacts", allChoose);
        startActivityForResult(intent, JUMP_BOOK_RANG);
    }

    /**
     * Appends one row per contact in the slot; a null layout, null slot or empty contact list adds
     * nothing. Tapping a row opens RegularPassengerEditActivity for that contact and remembers it
     * in editItem for the result.
     */
    private void refreshPersonNameView(LinearLayout lay, final RoomCheckinInfo info) {
        if (lay != null&&info!=null) {
            final ArrayList<Contact> psgs = info.getCtts();
            if (psgs != null && !psgs.isEmpty()) {
                for(int i=0;i<psgs.size();i++){
                    final Contact item = psgs.get(i);
                    View view = View.inflate(getActivity(), R.layout.hotel_order_edit_person_fragment_person_item, null);
                    TextView item_name = (TextView) view.findViewById(R.id.hotel_order_edit_person_fragment_item_name);
                    TextView item_cost = (TextView) view.findViewById(R.id.hotel_order_edit_person_fragment_item_cost);
                    if (info != null) {
                        SetViewUtils.setView(item_name,item.getName());
                        // Only B2G search type 1 shows the cost-center text, with a prompt label
                        // when getCmc() is blank; other modes hide it.
                        if ("B2G".equals(VeApplication.getAppTravelType()) && 1 == CacheB2GData.getSearchType()) {
                            SetViewUtils.setVisible(item_cost,true);
                            if (StringUtils.isNotBlank(item.getCmc())) {
                                SetViewUtils.setView(item_cost,item.getCmc());
                            } else {
                                SetViewUtils.setView(item_cost,"请选择成本中心");
                            }
                        } else {
                            SetViewUtils.setVisible(item_cost,false);
                        }
                    }
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), RegularPassengerEditActivity.class);
                            intent.putExtra("TYPE", 1);
                            intent.putExtra("MODEL", 1);
                            intent.putExtra("YYCJ", 2);
                            intent.putExtra("Contact", item);
                            editItem = item;
                            startActivityForResult(intent, JUMP_TRABEL_INFO);
                        }
                    });
                    lay.addView(view);
                }
            }
        }
    }

    /**
     * Opens a bottom dialog listing the hotel's selectable rooms with every group expanded. In
     * model 0 a pick unselects the old plan and assigns it the old plan's slot list object, so the
     * same guests carry over. It then rebuilds the cards from getCanChooseHotelRoom(), sets
     * isChagneRoom, closes the dialog and refreshes arrival times using the time fragment's
     * current choice.
     */
    @SuppressLint("NewApi") private void showSelectDialog(final int model, final RoomRatePlan oldRp) {
        final CustomDialog selectDialog = new CustomDialog(getActivity());
        selectDialog.setCanceledOnTouchOutside(true);
        selectDialog.showCloseIcon();
        selectDialog.setType(1);
        ScrollViewForListView listView = new ScrollViewForListView(getActivity());
        listView.setGroupIndicator(null);
        final HotelRoomListAdatper adapter = new HotelRoomListAdatper(getActivity(), 4, new HotelInter.ChooseRoomCallBack() {
            @Override public void execute(RoomRatePlan newRp) {
                if (model == 0) {
                    if (oldRp != null)
                        oldRp.setChoose(false);
                    newRp.choosePsg = oldRp.getChoosePassage();
                }
                // This rebuild reads getCanChooseHotelRoom(), while the other rebuilds in this
                // fragment read getChooseRms().
                refreshRoomAndPersonView(cacheData.getChooseHotelCache().getCanChooseHotelRoom());
                isChagneRoom = true;
                selectDialog.dismiss();

                ((HotelOrderEditActivity) getActivity()).timeCallBack.refreshArrive(((HotelOrderEditActivity) getActivity()).timeFragment.getChecked());
            }
        });
        listView.setAdapter(adapter);
        adapter.refreshAdapter(cacheData.getChooseHotelCache().getCanChooseHotelRoom());
        // Groups are expanded after refreshAdapter, so getGroupCount reflects the loaded rooms.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            listView.expandGroup(i, false);
        }
        selectDialog.setCustomView(listView);
        selectDialog.setTitle("重选房型");
        selectDialog.showDialogBottom();
    }

    /**
     * Merges contacts returned by the picker into the plan whose id equals jhID, and returns that
     * plan or null if none matches; when several plans match, the last one wins. The slot the
     * picker was opened from is refilled first, and further groups fill empty slots and then
     * become new slots. All cards are rebuilt afterwards.
     */
    private RoomRatePlan refreshChoosePassengers(ArrayList<Contact> contacts) {
        HotelRoom hr = null;
        RoomRatePlan rp = null;
        ArrayList<HotelRoom> hrs = cacheData.getChooseHotelCache().getChooseRms();
        if (hrs != null && !hrs.isEmpty()) {
            for (HotelRoom item : hrs) {
                if (item != null) {
                    ArrayList<RoomRatePlan> rps = item.getChoosedRp();
                    if (rps != null && !rps.isEmpty()) {
                        for (RoomRatePlan plan : rps) {
                            if (plan != null) {
                                if (jhID.equals(plan.getJhid())) {
                                    hr = item;
                                    rp = plan;
                                }
                            }
                        }
                    }
                }
            }
        }

        if (rp != null) {
            final ArrayList<RoomCheckinInfo> oldpsg = rp.getChoosePassage();
            // Collects the plan's previous contacts before anything changes, so the comparison
            // with the new selection sees the old state.
            if ("B2G".equals(VeApplication.getAppTravelType()) && 1 == CacheB2GData.getSearchType()) {
                ArrayList<Contact> oldAllChoose = new ArrayList<>();
                formatRoomContact(oldAllChoose,oldpsg);
                isChagePerson = FlightCommonLogic.isNeedDoAgainGetTravelStandsRequest(oldAllChoose, contacts);
            }
            // The target slot is cleared before the duplicate check, so its former contacts are
            // not treated as duplicates and can go back into it.
            RoomCheckinInfo roomCheckinInfo = oldpsg.get(addpassengerindex);

            if (roomCheckinInfo.getCtts() != null) {
                roomCheckinInfo.getCtts().clear();
            }
            // Drops any picked contact already present in another slot, iterating backwards so
            // removals do not skip elements.
            for(RoomCheckinInfo checkinInfo :oldpsg){
                if (checkinInfo!=null){
                    for(int i=contacts.size()-1;i>=0;i--){
                        final Contact item = contacts.get(i);
                        if (item != null&&checkinInfo.isRepeat(item)) {
                            contacts.remove(item);
                        }
                    }
                }
            }

            // Groups the remaining contacts into slot objects by the room's getTjrs(); the first
            // group goes into the target slot.
            ArrayList<RoomCheckinInfo> newChoose = HotelOrderEditLogic.getHotelRoomList(contacts, hr.getTjrs());
            if (newChoose != null && !newChoose.isEmpty()) {
                roomCheckinInfo.setCtts(newChoose.get(0).getCtts());
                newChoose.remove(0);

                // Collects slots whose isRoomCheckinNotNull() is false, in list order, to receive
                // the remaining groups. Example: 2 empty slots and 3 remaining groups fill both
                // empty slots and append the third as a new slot.
                final ArrayList<RoomCheckinInfo> emps = new ArrayList<>();
                for (RoomCheckinInfo checkinInfo : oldpsg) {
                    if (checkinInfo != null) {
                        boolean roomCheckinNotNull = checkinInfo.isRoomCheckinNotNull();
                        if (!roomCheckinNotNull) {
                            emps.add(checkinInfo);
                        }
                    }
                }

                if (emps.size() >= newChoose.size()) {
                    for (int i = 0; i < newChoose.size(); i++) {
                        RoomCheckinInfo empInfo = emps.get(i);
                        RoomCheckinInfo newInfo = newChoose.get(i);
                        empInfo.setCtts(newInfo.getCtts());
                    }
                } else {
                    for (int i = 0; i < emps.size(); i++) {
                        RoomCheckinInfo empInfo = emps.get(i);
                        RoomCheckinInfo newInfo = newChoose.get(i);
                        empInfo.setCtts(newInfo.getCtts());
                    }
                    for (int i = emps.size(); i < newChoose.size(); i++) {
                        // New slots are appended only while the plan has fewer than 10, matching
                        // the ten labels in roomNumberValue.
                        if (oldpsg.size() < 10)
                            oldpsg.add(newChoose.get(i));
                    }
                }
            }
            refreshRoomAndPersonView(cacheData.getChooseHotelCache().getChooseRms());
            return rp;
        }
        return rp;
    }


    /**
     * Results without data are ignored. Picked contacts are merged, then the travel standard is
     * refreshed with true when either the guests or the room type changed.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (JUMP_BOOK_RANG == requestCode) {
                ArrayList<Contact> contacts = (ArrayList<Contact>) data.getSerializableExtra("contacts");
                refreshChoosePassengers(contacts);
                ((HotelOrderEditActivity) getActivity()).refreshTravelStandar(false, isChagePerson||isChagneRoom);
                ((HotelOrderEditActivity) getActivity()).refreuInsurancePerson();
            } else if (JUMP_EDIT_PERSON == requestCode) {
                refreshRoomAndPersonView(cacheData.getChooseHotelCache().getChooseRms());
            } else if (JUMP_TRABEL_INFO == requestCode) {
                // Copies the name, cost-center fields and phone onto the tapped contact in place,
                // so the slot keeps the same object, then rebuilds the cards.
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
     * Returns true only if every chosen room has at least one plan, every plan has slots, and
     * every slot passes isNotNull(). In B2G search type 1, when booleanCostcenterNumber is true,
     * each contact must also have a non-blank getCct(). Most failures show a toast; an incomplete
     * slot returns false without one here, and a null or empty room list also returns false.
     */
    public boolean checkInput() {
        boolean z = false;
        ArrayList<HotelRoom> chooseData = cacheData.getChooseHotelCache().getChooseRms();
        if (chooseData != null && !chooseData.isEmpty()) {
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
                    } else {
                        for (int k = 0; k < choosePassage.size(); k++) {
                            RoomCheckinInfo hotelPsgInfo = choosePassage.get(k);
                            if (!hotelPsgInfo.isNotNull()) {
                                return z;
                            } else {
                                if ("B2G".equals(VeApplication.getAppTravelType()) && 1 == CacheB2GData.getSearchType()) {
                                    if (CommonlyLogic.booleanCostcenterNumber(getActivity(), 2)) {
                                        ArrayList<Contact> ccts = hotelPsgInfo.getCtts();
                                        if (ccts != null) {
                                            for (Contact item : ccts) {
                                                if (item != null && StringUtils.isBlank(item.getCct())) {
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
            }
            z = true;
        }
        return z;
    }

    /**
     * Builds one OrderPrderPlan per non-null plan across all chosen rooms and sets the list on the
     * request, which gets an empty list when nothing is chosen.
     */
    public void formatPersonRequestData(HotelOrderCreateRequest orderCreateRequest,ArrayList<CommonInsuranceTypeInfo> chooseInsuranceinsos) {
        ArrayList<OrderPrderPlan> jhjh = new ArrayList<OrderPrderPlan>();
        ArrayList<HotelRoom> rooms = cacheData.getChooseHotelCache().getChooseRms();
        if (rooms != null && !rooms.isEmpty()) {
            for (HotelRoom room : rooms) {
                if (room != null) {
                    ArrayList<RoomRatePlan> rps = room.getChoosedRp();
                    if (rps != null && !rps.isEmpty()) {
                        for (RoomRatePlan plan : rps) {
                            if (plan != null) {
                                OrderPrderPlan prderPlan = new OrderPrderPlan();
                                prderPlan.setFxid(room.getFxid());
                                prderPlan.setJgjhid(plan.getJhid());
                                prderPlan.setGysbh(plan.getCgly());
                                prderPlan.setGysmc(plan.getGysmc());
                                prderPlan.setGyspt(plan.getGyspt());
                                // formatRequestPerson runs before the slot list is attached, so
                                // the attached slots carry the chosen insurance data.
                                plan.formatRequestPerson(chooseInsuranceinsos);
                                prderPlan.setFjjh(plan.getChoosePassage());
                                jhjh.add(prderPlan);
                            }
                        }
                    }
                }
            }
        }
        orderCreateRequest.setJhjh(jhjh);
    }

    /**
     * Flattens every contact of every slot of every chosen plan into one new list, in display
     * order; a contact that appears in two slots appears twice.
     */
    public ArrayList<Contact> getAllChoosePerson() {
        ArrayList<Contact> allChoose = new ArrayList<Contact>();
        ArrayList<HotelRoom> rooms = cacheData.getChooseHotelCache().getChooseRms();
        if (rooms != null && !rooms.isEmpty()) {
            for (HotelRoom room : rooms) {
                if (room != null) {
                    ArrayList<RoomRatePlan> rps = room.getChoosedRp();
                    if (rps != null && !rps.isEmpty()) {
                        for (RoomRatePlan plan : rps) {
                            if (plan != null) {
                                ArrayList<RoomCheckinInfo>  roomCheckin = plan.getChoosePassage();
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
     * Appends each slot's contacts to allChoose; a null slot list or a slot with null contacts
     * adds nothing.
     */
    private void formatRoomContact(ArrayList<Contact> allChoose,ArrayList<RoomCheckinInfo> roomCheckin) {
        if (roomCheckin != null) {
            for (RoomCheckinInfo item : roomCheckin) {
                if (item.getCtts() != null) {
                    allChoose.addAll(item.getCtts());
                }
            }
        }
    }
}
