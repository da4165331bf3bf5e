/*
 * Lets the user add a new lodging entry to a travel approval's list of trips, or edit or only view
 * an existing one, and hands the updated trip list back. initWidget reads the launching intent,
 * preloads an edited entry and picks a default city from the city list held in ApprovalCache. That
 * cache also holds the room count, the chosen city clone, the trip dates and the passenger
 * strings. Date and hotel choices come back through onActivityResult, and each is followed by
 * refreshLiveNights, which recomputes room nights and, once a unit price is known, the budget. On
 * save, getData builds the entry, which is placed into xcjh either in its old slots or under the
 * trip with the same date, and xcjh is returned as a result or forwarded to the trip screen.
 */
package cn.fenritor.android.approval.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyLiveinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyPeopleinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTravelinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalTravelDisplayInfos;
import cn.fenritor.android.approval.logic.TaveAndapprovalBaseDataLogic;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.utils.CalendarActivity;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.hotel.activity.HotelListActivity;
import cn.fenritor.android.hotel.entity.b2gentity.Hotel;
import cn.fenritor.android.hotel.entity.b2gentity.HotelRoom;
import cn.fenritor.android.hotel.entity.b2gentity.RoomRatePlan;
import cn.fenritor.android.hotel.request.GetHotelListRequest;
import cn.fenritor.android.libary.calender.DayData;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.travelandapproval_addlive_layout_new)
public class TravelAndApprovalAddLiveActivity extends BaseActivity implements View.OnClickListener {


    @ViewInject(R.id.travelandapproval_addlive_topview)
    TopView topView;
    @ViewInject(R.id.travelandapproval_livedate_tv)
    TextView livedate_tv;
    @ViewInject(R.id.travelandapproval_live_roomtype_edit)
    TextView roomtype_tv;
    @ViewInject(R.id.travelandapproval_livecity_tv)
    TextView livecity_tv;
    @ViewInject(R.id.travelandapproval_live_rightnow_tv)
    TextView rightnow_tv;
    @ViewInject(R.id.travelandapproval_live_roomnum_edit)
    TextView roomnum_tv;
    @ViewInject(R.id.travelandapproval_livecity_arrow_img)
    ImageView livecity_arrow_img;
    @ViewInject(R.id.travelandapproval_leavedate_arrow_img)
    ImageView leavedate_arrow_img;
    @ViewInject(R.id.travelandapproval_livedate_arrow_img)
    ImageView livedate_arrow_img;
    @ViewInject(R.id.travelandapproval_live_roomtype_arrow_img)
    ImageView roomtype_arrow_img;
    @ViewInject(R.id.travelandapproval_live_roomnightnum_edit)
    TextView roomnightnum_tv;
    @ViewInject(R.id.travelandapproval_live_budget_edit)
    ClearEditText budget_edit;
    @ViewInject(R.id.travelandapproval_live_hotelname_edit)
    ClearEditText hotelname_edit;
    @ViewInject(R.id.travelandapproval_live_reason_edit)
    ClearEditText reason_edit;
    @ViewInject(R.id.travelandapproval_live_roomnum_layout)
    LinearLayout roomnum_layout;
    @ViewInject(R.id.travelandapproval_live_roomnum_minus)
    ImageView roomnum_minus;
    @ViewInject(R.id.travelandapproval_live_roomnum_plus)
    ImageView roomnum_plus;
    @ViewInject(R.id.travelandapproval_live_save_btn)
    SubmitButton save_btn;


    /**
     * Entry being edited, read from the "zslist" extra; it stays null when TAG is not 1, and reads
     * of it are guarded by a tag or null check.
     */
    TravelAndApprovalAddApplyLiveinfos zslist;
    /**
     * Passengers copied into hotel-search contacts; when this is null or empty the hotel search
     * gets an empty contact list.
     */
    List<TravelAndApprovalAddApplyPeopleinfos> cxrjh;

    /**
     * Copy of ApprovalCache's city list taken in initJumpData; all of its entries fill the city
     * dialog.
     */
    List<CityContent> citys = new ArrayList<CityContent>();
    private ApprovalCache dataCatch = ApprovalCache.getInstance();
    /**
     * Upper bound for the room count, fixed when the activity object is created from the number of
     * apply contacts in the cache; with no contacts it is 0 and the plus button never raises the
     * count.
     */
    private int maxRoomNum = ApprovalCache.getInstance().getApplyContacts().size();
    /**
     * Single entry object that getData fills and returns on each call, so the hotel number and
     * room id set from a hotel pick stay on it into the saved entry.
     */
    TravelAndApprovalAddApplyLiveinfos hoteltravel = new TravelAndApprovalAddApplyLiveinfos();
    /**
     * Dates are strings in the form VeDate parses; liveDate and leaveDate are the chosen stay,
     * while startDate and endDate are the trip bounds from ApprovalCache that limit the calendar.
     */
    String liveDate, leaveDate, startDate, endDate;
    /**
     * A non-empty list here makes the back key ask for confirmation before leaving.
     */
    List<TravelAndApprovalAddApplyLiveinfos> zsjh = new ArrayList<TravelAndApprovalAddApplyLiveinfos>();
    /**
     * Whole trip list passed in through the "xcjh" extra and handed back on save; each trip holds
     * a lodging list and a display list that are kept in step.
     */
    public ArrayList<TravelAndApprovalAddApplyTravelinfos> xcjh;

    /**
     * Position of the edited entry, as the save branch uses it: index 0 selects the trip in xcjh,
     * index 1 the slot in that trip's display list and index 2 the slot in its lodging list.
     */
    private int[] indices;
    /**
     * Unit price per room night; it stays 0 until setData derives it or a hotel rate plan supplies
     * it, and while it is 0 the budget is left as typed.
     */
    double price;
    int position;
    /**
     * Launch mode from the "TAG" extra: 1 means an existing entry is edited and replaced on save,
     * and any other value adds a new entry.
     */
    int tag;
    /**
     * From the "jumptype" extra: 1 makes save open the trip screen with xcjh, and any other value
     * returns xcjh to the caller with result code 100.
     */
    private int jumpclasstype;
    /**
     * Read-only mode from the "noEdit" extra; setData hides the edit controls only when an entry
     * was passed in, and the back key then leaves without asking.
     */
    boolean noEdit;

    /**
     * Setup runs in a fixed order: the room count is reset to 1 before initJumpData so that an
     * edited entry's count can override it, and the date text is written after initJumpData so it
     * shows the edited entry's range when there is one.
     */
    @Override
    public void initWidget() {
        topView.setTitle("添加住宿计划");
        dataCatch.setNightCount(1);
        // A hotel choice left in the shared HotelCache is cleared before this screen starts its
        // own search.
        if (HotelCache.getInstance().getChooseHotelCache() != null) {
            HotelCache.getInstance().getChooseHotelCache().cleanAllChoose();
        }
        initJumpData();
        SetViewUtils.setView(livedate_tv, liveDate + "/" + leaveDate);
        // citys is only filled at the end of initJumpData, so this read must stay after that call;
        // an empty ApprovalCache city list makes get(0) throw here.
        // The chosen city is stored as a clone in the shared cache, so later edits from the city
        // dialog change the cache copy and never the entry in citys.
        ApprovalCache.getInstance().newliveCity = citys.get(0).clone();
        // For an edited entry, the cache city takes the entry's own code and name in place of the
        // default first city.
        if (zslist != null) {
            ApprovalCache.getInstance().newliveCity.setCityCode(zslist.getXccfdszm());
            ApprovalCache.getInstance().newliveCity.setCityName(zslist.getXccfd());
        }
        SetViewUtils.setView(livecity_tv, ApprovalCache.getInstance().newliveCity.getCityName());
        // Of the watcher's callbacks, only the text length check acts; the focus callback is
        // empty.
        budget_edit.setOnFocusChangeListenerAndTextWatcher(onFocusChangeListenerAndTextWatcher);
        roomnum_minus.setOnClickListener(this);
        roomnum_plus.setOnClickListener(this);
        livedate_tv.setOnClickListener(this);
        livecity_tv.setOnClickListener(this);
        rightnow_tv.setOnClickListener(this);
        roomtype_tv.setOnClickListener(this);
        save_btn.setOnClickListener(this);

    }

    /**
     * Reads all launch extras and derives the starting state; for a new entry the stay defaults to
     * the whole trip, from startDate to endDate.
     */
    private void initJumpData() {
        tag = getIntent().getIntExtra("TAG", 0);
        noEdit = getIntent().getBooleanExtra("noEdit", false);
        jumpclasstype = getIntent().getIntExtra("jumptype", 0);
        startDate = ApprovalCache.getInstance().startDate;
        endDate = ApprovalCache.getInstance().endDate;
        // Appending "" turns a null cache date into the text "null" rather than leaving it null.
        liveDate = startDate + "";
        leaveDate = endDate + "";
        // A missing trip list is replaced by an empty one so that save can always add to it.
        xcjh = (ArrayList<TravelAndApprovalAddApplyTravelinfos>) getIntent().getSerializableExtra("xcjh");
        if (xcjh == null) {
            xcjh = new ArrayList<>();
        }
        // setData must run before refreshLiveNights so the edited entry's room count and price are
        // in place when room nights and the budget are shown.
        if (1 == tag) {
            zslist = (TravelAndApprovalAddApplyLiveinfos) getIntent().getSerializableExtra("zslist");
            position = getIntent().getIntExtra("position", 0);
            indices = getIntent().getIntArrayExtra("index");
            save_btn.setText("保存");
            setData();
        }
        refreshLiveNights();
        citys.addAll(ApprovalCache.getInstance().citys);
    }

    /**
     * Copies the edited entry into the form and derives the unit price; in read-only mode it also
     * hides or disables every control that could change the entry.
     */
    private void setData() {
        if (zslist != null) {
            liveDate = zslist.getCfrq();
            leaveDate = zslist.getLdrq();
            // A blank stored room count keeps the 1 set in initWidget, while a non-numeric one
            // throws NumberFormatException.
            if (!TextUtils.isEmpty(zslist.getFjs())) {
                dataCatch.setNightCount(Integer.parseInt(zslist.getFjs()));
            }
            // This date-only text is replaced by the full range in initWidget once initJumpData
            // returns.
            SetViewUtils.setView(livedate_tv, zslist.getCfrq());
            SetViewUtils.setView(livecity_tv, zslist.getXccfd());
            SetViewUtils.setView(budget_edit, zslist.getXxfyhj());
            // The stored total budget divided by the room nights becomes the unit price; a blank or
            // non-numeric value throws NumberFormatException and stops the screen from opening.
            price = Double.parseDouble(zslist.getXxfyhj())
                    / Math.max(1, dataCatch.getNightCount() * (int) VeDate.getDays(leaveDate, liveDate));
            SetViewUtils.setView(hotelname_edit, zslist.getJdmc());
            SetViewUtils.setView(roomtype_tv, zslist.getRoommc());
            SetViewUtils.setView(reason_edit, zslist.getFysm());
            // Arrows, the room stepper, the search and save buttons are hidden and the tappable
            // fields disabled, so their onClick branches can no longer be reached.
            if (noEdit) {
                SetViewUtils.setVisible(leavedate_arrow_img, false);
                SetViewUtils.setVisible(livedate_arrow_img, false);
                SetViewUtils.setVisible(livecity_arrow_img, false);
                SetViewUtils.setVisible(roomtype_arrow_img, false);
                SetViewUtils.setVisible(roomnum_layout, false);
                SetViewUtils.setVisible(save_btn, false);
                SetViewUtils.setVisible(rightnow_tv, false);
                livedate_tv.setClickable(false);
                livedate_tv.setEnabled(false);
                livecity_tv.setClickable(false);
                livecity_tv.setEnabled(false);
                roomtype_tv.setClickable(false);
                roomtype_tv.setEnabled(false);
                budget_edit.setHint("");
                budget_edit.setShowClean(false);
                hotelname_edit.setHint("");

                reason_edit.setHint("");
                budget_edit.setEnabled(false);
                hotelname_edit.setEnabled(false);
                reason_edit.setEnabled(false);
            }
        }
    }

    /**
     * Dispatches every click registered in initWidget; each branch either opens a picker whose
     * answer arrives in onActivityResult or changes the form directly.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.travelandapproval_livedate_tv:
                // The current stay is passed as two Calendar values so the picker opens with that
                // range marked; the answer comes back under request code 101.
                ArrayList<Calendar> selected = new ArrayList<Calendar>();
                Calendar start = Calendar.getInstance();
                start.setTime(VeDate.strToDate(liveDate));
                selected.add(start);
                Calendar end = Calendar.getInstance();
                end.setTime(VeDate.strToDate(leaveDate));
                selected.add(end);
                Bundle bundel = new Bundle();
                bundel.putSerializable("DATES", selected);
                bundel.putInt("MODEL", 6);
                bundel.putString("TITEL_VALUE", "请选择入住日期");
                // The choosable range starts at the trip start and ends at the day
                // VeDate.getNextDay derives from the trip end with the argument "2".
                bundel.putString("minDate", startDate);
                bundel.putString("maxDate", VeDate.getNextDay(endDate, "2"));
                Intent intent = new Intent(this, CalendarActivity.class);
                intent.putExtras(bundel);
                this.startActivityForResult(intent, 101);
                break;
            case R.id.travelandapproval_livecity_tv:
                ShowCityDialog();
                break;
            case R.id.travelandapproval_live_rightnow_tv:
                // The search runs only when checkSsSearch passes; the hotel cache is reset and its
                // shared request object is filled with the city code and stay before the hotel
                // list opens.
                if (checkSsSearch(true)) {
                    HotelCache.getInstance().cleanAllData();
                    GetHotelListRequest hotelListRequest = HotelCache.getInstance().getHotelListRequest();
                    hotelListRequest.setSzcs(ApprovalCache.getInstance().newliveCity.getCityCode());
                    hotelListRequest.setRzrq(liveDate);
                    hotelListRequest.setLdrq(leaveDate);
                    // Each passenger becomes a Contact carrying id, name, cost center and
                    // department, and the list is stored in the static CacheData.Contacts before
                    // the hotel list opens.
                    ArrayList<Contact> contacts = new ArrayList<>();
                    if (cxrjh != null && !cxrjh.isEmpty()) {
                        for (int i = 0; i < cxrjh.size(); i++) {
                            TravelAndApprovalAddApplyPeopleinfos applyPeopleinfos = cxrjh.get(i);
                            Contact contact = new Contact();
                            contact.setEmpId(applyPeopleinfos.getCxrid());
                            contact.setName(applyPeopleinfos.getCxrxm());
                            // 费用中心ID
                            contact.setCct(applyPeopleinfos.getCbzxid());
                            // 费用中心名称
                            contact.setCmc(applyPeopleinfos.getCbzxmc());
                            // 部门
                            contact.setDpm(applyPeopleinfos.getBmmc());
                            contacts.add(contact);
                        }
                    }
                    CacheData.Contacts = contacts;
                    // The hotel list opens in mode 3, and its pick is read back from HotelCache
                    // under request code 103.
                    startActivityForResult(new Intent(this, HotelListActivity.class).putExtra("MODEL", 3), 103);
                }
                break;
            case R.id.travelandapproval_live_roomtype_edit:
                showRoomDialog();
                break;
            case R.id.travelandapproval_live_roomnum_minus:
                // The room count cannot go below 1, so at 1 the tap does nothing; from 2 it drops
                // to 1 and refreshLiveNights updates room nights and the budget.
                int roomnumber2 = dataCatch.getNightCount();
                if (roomnumber2 > 1) {
                    roomnumber2 = roomnumber2 - 1;
                    dataCatch.setNightCount(roomnumber2);
                    refreshLiveNights();
                }
                break;
            case R.id.travelandapproval_live_roomnum_plus:
                int roomnumber = dataCatch.getNightCount();
                // The count rises by one up to maxRoomNum; with 3 contacts, taps take it from 1 to
                // 2 to 3, and further taps do nothing.
                if (roomnumber < maxRoomNum) {
                    roomnumber = roomnumber + 1;
                    dataCatch.setNightCount(roomnumber);
                    refreshLiveNights();
                }
                break;
            case R.id.travelandapproval_live_save_btn:
                // A failed check leaves the screen open with the form unchanged.
                if (checkSelectInfo(true)) {
                    Intent intent_save;
                    // jumptype 1 targets the trip screen by class; otherwise a bare intent carries
                    // the result back.
                    if (jumpclasstype == 1) {
                        intent_save = new Intent(this, TravelAndApprovalAddTravelActivity.class);
                    } else {
                        intent_save = new Intent();
                    }
                    TravelAndApprovalAddApplyLiveinfos data = getData();
                    String getcfrq = data.getCfrq();
                    // In edit mode, a changed check-in date means the entry must move to the trip
                    // for the new date, so it is not put back in its old slots.
                    boolean isxiugairiqi = false;
                    if (tag == 1) {
                        String cfrq1 = zslist.getCfrq();
                        if (!getcfrq.equals(cfrq1)) {
                            isxiugairiqi = true;
                        }
                    }
                    if (tag == 1) {
                        try {
                            // The old entry is removed from the lodging list at indices[2] and the
                            // display list at indices[1]; with an unchanged date, the new entry
                            // and a fresh display item go back in at the same positions, which
                            // keeps both lists aligned. If an index fails, the catch ends the edit
                            // with the lists as the finished steps left them, and saving goes on.
                            xcjh.get(indices[0]).getZsxcjh().remove(indices[2]);
                            if (!isxiugairiqi) {
                                xcjh.get(indices[0]).getZsxcjh().add(indices[2], data);
                            }
                            xcjh.get(indices[0]).getDisplayXcjh().remove(indices[1]);
                            if (!isxiugairiqi) {
                                TravelAndApprovalTravelDisplayInfos formate = data.formate();
                                formate.setLiveinfos(data);
                                xcjh.get(indices[0]).getDisplayXcjh().add(indices[1], formate);
                            }
                            // A moved entry goes through addLiveInfo, which may place it under
                            // another trip or create a new one.
                            if (isxiugairiqi) {
                                addLiveInfo(data);
                            }
                        } catch (Exception e) {

                        }
                    } else {
                        addLiveInfo(data);
                    }
                    // Both paths put the updated xcjh on the intent and close this screen.
                    if (jumpclasstype == 1) {
                        intent_save.putExtra("xcjh", xcjh);
                        intent_save.putExtra("jumptype", jumpclasstype);
                        startActivity(intent_save);
                        finish();
                    } else {
                        intent_save.putExtra("xcjh", xcjh);
                        setResult(100, intent_save);
                        finish();
                    }

                } else {
                    ToastUtils.Toast_default("请填写费用预算");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Puts the entry under the first trip in xcjh whose date (rcrq) equals the entry's check-in
     * date, appending it to that trip's lodging and display lists; when no trip matches, a new
     * trip with that date and one-item lists is appended at the end. For example, with trips dated
     * A and B, an entry for B joins the second trip and an entry for C adds a third.
     */
    private void addLiveInfo(TravelAndApprovalAddApplyLiveinfos data) {
        String cfrq = data.getCfrq();
        boolean iscanfindcfrq = false;
        for (int i = 0; i < xcjh.size(); i++) {
            TravelAndApprovalAddApplyTravelinfos travelAndApprovalAddApplyTravelinfos = xcjh.get(i);
            String rcrq = travelAndApprovalAddApplyTravelinfos.getRcrq();
            if (cfrq.equals(rcrq)) {
                List<TravelAndApprovalAddApplyLiveinfos> zzxcjh = travelAndApprovalAddApplyTravelinfos.getZsxcjh();
                List<TravelAndApprovalTravelDisplayInfos> displayXcjh = travelAndApprovalAddApplyTravelinfos.getDisplayXcjh();
                // A fresh display list made here is stored on the trip entry; a list that already
                // exists is added to in place.
                if (displayXcjh == null || displayXcjh.isEmpty()) {
                    displayXcjh = new ArrayList<>();
                    travelAndApprovalAddApplyTravelinfos.setDisplayXcjh(displayXcjh);
                }
                // A missing or empty lodging list is replaced by a new list stored on the trip;
                // both branches then add the entry and its display item the same way.
                if (zzxcjh == null || zzxcjh.isEmpty()) {
                    zzxcjh = new ArrayList<>();
                    zzxcjh.add(data);
                    TravelAndApprovalTravelDisplayInfos formate = data.formate();
                    formate.setLiveinfos(data);
                    displayXcjh.add(formate);
                    iscanfindcfrq = true;
                    travelAndApprovalAddApplyTravelinfos.setZsxcjh(zzxcjh);
                } else {
                    zzxcjh.add(data);
                    TravelAndApprovalTravelDisplayInfos formate = data.formate();
                    formate.setLiveinfos(data);
                    displayXcjh.add(formate);
                    iscanfindcfrq = true;
                }

                // Only the first matching trip gets the entry, even if several trips share the
                // date.
                break;
            }
        }
        if (!iscanfindcfrq) {
            TravelAndApprovalAddApplyTravelinfos infos = new TravelAndApprovalAddApplyTravelinfos();
            infos.setRcrq(cfrq);
            List<TravelAndApprovalAddApplyLiveinfos> zsxcjh = new ArrayList<>();
            zsxcjh.add(data);
            infos.setZsxcjh(zsxcjh);
            List<TravelAndApprovalTravelDisplayInfos> displayXcjh = new ArrayList<>();
            TravelAndApprovalTravelDisplayInfos info = data.formate();
            info.setLiveinfos(data);
            displayXcjh.add(info);
            infos.setDisplayXcjh(displayXcjh);
            xcjh.add(infos);
        }
    }

    /**
     * Checks the fields a hotel search needs: the date test passes today's date and leaveDate to
     * VeDate.CheckDates, and a missing cache city fails next. It returns false on the first
     * failure and toasts only when isToast is true.
     */
    private boolean checkSsSearch(boolean isToast) {
        boolean z = false;
        String nowdate = VeDate.getStringDateShort();

        if (!VeDate.CheckDates(nowdate, leaveDate)) {
            if (isToast)
                ToastUtils.Toast_default("入住日期不能小于今天");
        } else if (ApprovalCache.getInstance().newliveCity == null) {
            if (isToast)
                ToastUtils.Toast_default("请选择入住城市");
        } else
            z = true;
        return z;
    }

    /**
     * 检验输入的数据合法性
     *
     * @param isToast 验证失败是否弹出提示
     * @return 数据是否合法
     */
    public boolean checkSelectInfo(boolean isToast) {


        // The budget must be non-empty after trimming; its value is not parsed here, so any text
        // passes.
        boolean z = false;
        if (checkSsSearch(isToast)) {
            if (TextUtils.isEmpty(budget_edit.getTextTrim())) {
                if (isToast)
                    ToastUtils.Toast_default("请填写费用预算");
            } else
                z = true;
        }
        return z;
    }

    /**
     * Builds the entry from the form and the cache: the city comes from the cache clone, the
     * passenger name and id strings from ApprovalCache, and the room count from the shared
     * night-count accessor. The expense category is the second value of taveAndapprovacode and the
     * operation type is "1"; because hoteltravel is reused, repeated calls return the same object.
     */
    public TravelAndApprovalAddApplyLiveinfos getData() {
        hoteltravel.setXccfd(ApprovalCache.getInstance().newliveCity.getCityName());
        hoteltravel.setXccfdszm(ApprovalCache.getInstance().newliveCity.getCityCode());
        hoteltravel.setFjs(String.valueOf(dataCatch.getNightCount()));
        hoteltravel.setJdmc(hotelname_edit.getTextTrim());
        hoteltravel.setRoommc(roomtype_tv.getText().toString());
        hoteltravel.setCfrq(liveDate);
        hoteltravel.setLdrq(leaveDate);
        hoteltravel.setXxfyhj(budget_edit.getTextTrim());
        hoteltravel.setCxrxm(ApprovalCache.getInstance().cxrStr);
        hoteltravel.setCxrid(ApprovalCache.getInstance().cxridStr);
        hoteltravel.setFylb(TaveAndapprovalBaseDataLogic.taveAndapprovacode[1]);
        hoteltravel.setFysm(reason_edit.getTextTrim());
        hoteltravel.setCzlx("1");
        return hoteltravel;
    }

    /**
     * Offers four fixed room types with item 0 as the initial selection; the picked label goes
     * straight into roomtype_tv and is saved as the room name.
     */
    private void showRoomDialog() {
        final CustomDialog dialog = new CustomDialog(this);
        dialog.setTitle("选择房型");
        final String[] items = new String[]{"不限", "标准间", "大床房", "豪华套间"};
        dialog.setType(1);
        dialog.setDialogHeight(2, 3);
        dialog.setSingleItems(items, 0, true, new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                roomtype_tv.setText(items[position]);
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.showDialogBottom();
    }

    /**
     * 刷新多间夜
     */
    private void refreshLiveNights() {
        // Room nights are the room count times the day count VeDate.getDays returns for leaveDate
        // and liveDate; for example, 2 rooms over 3 days gives 6.
        int roomnumber = dataCatch.getNightCount();
        SetViewUtils.setView(roomnum_tv, roomnumber + "间");
        int days = (int) VeDate.getDays(leaveDate, liveDate);
        int dayNights = roomnumber * days;
        SetViewUtils.setView(roomnightnum_tv, String.valueOf(dayNights) + "间夜");
        // The budget is recomputed from the unit price only when it is not empty and a unit price
        // is known: for example a price of 300 with 6 room nights shows 1800. A budget typed by
        // hand is replaced by price times nights on the next change when a price is known.
        if (price > 0 && !TextUtils.isEmpty(budget_edit.getTextTrim())) {
            double allprice = price * dayNights;
            SetViewUtils.setView(budget_edit, FormatUtils.formatPrice(allprice));
        }
        // The button icons are refreshed last so they match the count just shown.
        refreshNightImg(roomnumber);
    }

    /**
     * At 1 room or fewer the minus button shows the plain icon, and otherwise the "_h" one; the
     * plus button likewise switches to the plain icon once the count reaches maxRoomNum.
     */
    private void refreshNightImg(int roomnumber) {
        if (roomnumber <= 1) {
            roomnum_minus.setImageResource(R.mipmap.icon_addapply_reduce);
        } else {
            roomnum_minus.setImageResource(R.mipmap.icon_addapply_reduce_h);
        }
        if (roomnumber >= maxRoomNum) {
            roomnum_plus.setImageResource(R.mipmap.icon_addapply_plus);
        } else {
            roomnum_plus.setImageResource(R.mipmap.icon_addapply_plus_h);
        }
    }

    /**
     * @功能：城市选择对话框
     */
    private void ShowCityDialog() {
        // Builds parallel name and code arrays from citys so that the tapped position indexes
        // both; item 0 is the initial selection.
        final CustomDialog dialog = new CustomDialog(this);
        dialog.setTitle("选择入住城市");
        dialog.setType(1);
        final String[] items = new String[citys.size()];
        final String[] iditems = new String[citys.size()];
        for (int i = 0; i < citys.size(); i++) {
            items[i] = citys.get(i).getCityName();
            iditems[i] = citys.get(i).getCityCode();
        }
        dialog.setSingleItems(items, 0, true, new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                livecity_tv.setText(items[position]);
                // The pick changes the shared cache city in place, which getData and the hotel
                // search read; if that city is null, only the text changes.
                if (null != ApprovalCache.getInstance().newliveCity) {
                    ApprovalCache.getInstance().newliveCity.setCityCode(iditems[position]);
                    ApprovalCache.getInstance().newliveCity.setCityName(items[position]);
                }
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.showDialogBottom();
    }


    /**
     * Handles the calendar (101) and hotel list (103) results; resultCode is not checked, so each
     * branch acts on whatever data or cache state is present.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 101:
                if (data != null) {
                    @SuppressWarnings("unchecked")
                    ArrayList<DayData> chooseData = (ArrayList<DayData>) data.getSerializableExtra("CHOOSE_DATES");
                    // Exactly two dates are needed, check-in then check-out; any other count
                    // leaves the stay unchanged.
                    if (chooseData != null && chooseData.size() == 2) {
                        liveDate = VeDate.dateToStr(chooseData.get(0).getDate());
                        leaveDate = VeDate.dateToStr(chooseData.get(1).getDate());
                        livedate_tv.setText(liveDate + "/" + leaveDate);
                        refreshLiveNights();
                    }
                }
                break;
            case 103:
                // The pick is read from HotelCache, not from the result intent, so data may be
                // null here.
                Hotel hotel = HotelCache.getInstance().getChooseHotelCache();
                if (hotel != null) {
                    // The hotel number is kept on hoteltravel so that getData's entry carries it;
                    // the room id is set the same way below.
                    hoteltravel.setJdbh(hotel.getJddh());
                    rightnow_tv.setText("重新查询");
                    hoteltravel.setJdbh(hotel.getJddh());
                    // Only the first chosen room and its first rate plan are used; with no rooms,
                    // the hotel name, room type and budget stay as they were.
                    ArrayList<HotelRoom> rooms = hotel.getChooseRms();
                    if (rooms != null && !rooms.isEmpty()) {
                        hotelname_edit.setText(hotel.getJdzwmc());
                        HotelRoom room = rooms.get(0);
                        if (room != null) {
                            hoteltravel.setRoomid(room.getFxid());
                            roomtype_tv.setText(room.getFxmc());
                            ArrayList<RoomRatePlan> plens = room.getChoosedRp();
                            if (plens != null && !plens.isEmpty()) {
                                RoomRatePlan plan = plens.get(0);
                                // The plan's price becomes the unit price and is first written as
                                // the budget, so the refresh below finds a non-empty budget and
                                // replaces it with price times room nights; for example, 300 with
                                // 2 rooms over 2 days ends at 1200.
                                price = plan.getSrxsj();
                                SetViewUtils.setView(budget_edit, FormatUtils.formatPrice(price));
                            }
                            // The reason text becomes the hotel name and room type joined by a
                            // space, replacing what was typed.
                            reason_edit.setText(hotelname_edit.getTextTrim() + " " + roomtype_tv.getText());
                        }
                    }
                    // Runs for any chosen hotel, even one with no room, so the counts stay
                    // current.
                    refreshLiveNights();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only afterTextChanged acts: it warns when the budget text is longer than 10 characters but
     * leaves the text as typed.
     */
    ClearEditText.OnFocusChangeListenerAndTextWatcher onFocusChangeListenerAndTextWatcher = new ClearEditText.OnFocusChangeListenerAndTextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Every character counts toward the length, so "12345678.90" (11 characters) triggers
            // the warning.
            if (s.toString().length() > 10) {
                ToastUtils.Toast_default("输入的金额过大！");
            }
        }
    };

    /**
     * The read-only view leaves at once; otherwise a non-empty zsjh brings up a confirm dialog,
     * and an empty zsjh finishes the screen directly.
     */
    @Override
    public void onBackPressed() {
        if (noEdit) {
            super.onBackPressed();

        } else if (zsjh != null && !zsjh.isEmpty()) {


            // In the dialog, "确定" finishes the activity, while "取消" or a touch outside only closes
            // the dialog.
            final CustomDialog dialog = new CustomDialog(this);
            dialog.setTitle("提示");
            dialog.setMessage("您的信息尚未保存，确定离开吗？");
            dialog.setRightButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.setLeftButton("确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TravelAndApprovalAddLiveActivity.this.finish();
                }
            });
            dialog.setCanceledOnTouchOutside(true);
            dialog.showDialog();
        } else {
            finish();
        }
    }
}
