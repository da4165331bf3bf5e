/*
 * Drives a form for creating a new travel application or editing an existing one, then either
 * saving it as a draft or sending it on. In edit mode the form is filled from a detail response
 * passed in the intent. Otherwise it starts with the default traveller, today and the next day,
 * and a start city taken from caches. Pickers for travellers, dates, cities, project, cost centre
 * and trips are separate activities, and their results come back through onActivityResult keyed by
 * request code. Much of the state is mirrored into the ApprovalCache singleton so that those
 * screens can read it. A submit runs canDoAdd, then budgetCtrl, then doAddRequest, which sends
 * request as XML, and on success toNextActivity.
 */
package cn.fenritor.android.approval.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.adapter.TravelAndApprovalApplyPeopleAdapter;
import cn.fenritor.android.approval.adapter.TravelAndApprovalTranvelPlanAdapter;
import cn.fenritor.android.approval.adapter.TravelAndApprovaldialogAdapter;
import cn.fenritor.android.approval.entity.TravalAndApprovalAddApplyPriceTypeModel;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyPeopleinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTravelinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddpicinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalShijianinfos;
import cn.fenritor.android.approval.entity.UploadPhotoinfos;
import cn.fenritor.android.approval.fragment.CommonBottomButtonsFragment;
import cn.fenritor.android.approval.logic.TaveAndapprovalBaseDataLogic;
import cn.fenritor.android.approval.request.TravelAndApprovalAddApplyRequest;
import cn.fenritor.android.approval.response.TravelAndApprovalAddApplyResponse;
import cn.fenritor.android.approval.response.TravelAndApprovalApplyDeatilResponse;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.cache.dbcache.CacheTrainCityCompose;
import cn.fenritor.android.cache.ticketcache.TicketDataCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.activity.CityListActivity;
import cn.fenritor.android.commonly.activity.SelectCommonContactsActivity;
import cn.fenritor.android.commonly.activity.TravelCostProjectCenterActivity;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.CommonBudgetControlinfo;
import cn.fenritor.android.commonly.entity.UpLoadPhotoResinfos;
import cn.fenritor.android.commonly.entity.b2gentity.ApproverPeopleInfo;
import cn.fenritor.android.commonly.entity.b2gentity.CostMx;
import cn.fenritor.android.commonly.entity.b2gentity.ProjectMx;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.entity.commonentity.FlightCity;
import cn.fenritor.android.commonly.entity.commonentity.TrainCity;
import cn.fenritor.android.commonly.inter.CommonBudgetControlInter;
import cn.fenritor.android.commonly.inter.CommonSendApproveInterface;
import cn.fenritor.android.commonly.inter.UploadDelDataInter;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.request.CommonBudgetControlRequest;
import cn.fenritor.android.commonly.request.UploadPhotoB2gRequest;
import cn.fenritor.android.commonly.response.UploadPhotoB2GResponse;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.CalendarActivity;
import cn.fenritor.android.commonly.utils.CheckColumn;
import cn.fenritor.android.commonly.utils.DensityUtil;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.FlowLayout;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.dialog.PromotDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.libary.photo.BitmapUtils;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.vip.ui.gzby.R;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * The layout is bound through the xUtils ContentView annotation, and each ViewInject field is
 * filled from its id after construction. The view fields can therefore be used from initWidget on,
 * but not in field initialisers.
 */
@ContentView(R.layout.travelandapproval_addapply_layout)
public class TravelAndApprovalAddApplyActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.travelandapproval_addapply_topview)
    TopView topView;
    @ViewInject(R.id.travelandapproval_addapply_rootview)
    LinearLayout root_view;
    //标准行程预订人
    @ViewInject(R.id.travelandapproval_addapply_travelpeople_layout)
    LinearLayout travelpeople_img;
    //出差类型
    @ViewInject(R.id.travelandapproval_addapply_traveltype_content_tv)
    TextView type_tv;
    //选择项目
    @ViewInject(R.id.travelandapproval_addapply_travelitem_content_tv)
    TextView item_tv;
    //行程开始日期
    @ViewInject(R.id.travelandapproval_addapply_datestart_layout)
    LinearLayout datestart_layout;
    @ViewInject(R.id.travelandapproval_addapply_datestart_week_tv)
    TextView datestart_week_tv;
    @ViewInject(R.id.travelandapproval_addapply_datestart_content_tv)
    TextView datestart_tv;
    //行程结束日期
    @ViewInject(R.id.travelandapproval_addapply_dateend_layout)
    LinearLayout dateend_layout;
    @ViewInject(R.id.travelandapproval_addapply_dateend_week_tv)
    TextView dateend_week_tv;
    @ViewInject(R.id.travelandapproval_addapply_dateend_content_tv)
    TextView dateend_tv;
    //出差天数

    @ViewInject(R.id.addapply_days_tv)
    TextView addapply_days_tv;
    //始发
    @ViewInject(R.id.travelandapproval_addapply_departruecity_content_tv)
    TextView departruecity_content_tv;
    //目的地
    @ViewInject(R.id.travelandapproval_addapply_arrivecity_content_tv)
    TextView arrivecity_content_tv;
    //添加行程
    @ViewInject(R.id.travelandapproval_addapply_addtravel_layout)
    RelativeLayout addtravel_layout;
    //出差事由
    @ViewInject(R.id.travelandapproval_addapply_travelreason_edit)
    EditText reason_edit;
    //费用预算
    @ViewInject(R.id.travelandapproval_budget_edit)
    ClearEditText budget_edit;
    //底部按钮层
    @ViewInject(R.id.travelandapproval_addapply_buttons_layout)
    LinearLayout buttons_layout;
    /**
     * Placed into the buttons layout by initWidget; setAddBottom hands it the two button configs
     * and their click handler.
     */
    CommonBottomButtonsFragment buttonsFragment = new CommonBottomButtonsFragment();
    @ViewInject(R.id.travelandapproval_addapply_addtravel_tv)
    TextView traveledetail_tv;
    @ViewInject(R.id.travelandapproval_addapply_travelpeople_listview)
    ListViewForScrollView listview;
    @ViewInject(R.id.travelandapproval_addapply_travelpeople_tv)
    TextView people_tv;
    @ViewInject(R.id.special_approval_sfdc_layout)
    RelativeLayout special_approval_sfdc_layout;
    @ViewInject(R.id.special_approval_upload_layout)
    FlowLayout upload_layout;
    /**
     * Travellers shown in listview. After each change this list is pushed into ApprovalCache with
     * setApplyContacts, and doAddRequest and refreshTotalFee read the cached copy rather than this
     * field.
     */
    ArrayList<Contact> contacts = new ArrayList<Contact>();
    TravelAndApprovalApplyPeopleAdapter peopleAdapter;
    /**
     * Set once in initOtherData from the default display height.
     */
    private int screenHeight = 0;// 屏幕高度
    /**
     * One third of screenHeight. A root layout bottom that moves by more than this is taken as the
     * soft keyboard opening or closing.
     */
    private int keyHeight = 0; // 软件盘弹起后所占高度阀值
    /**
     * Action matched by AddApply_NameCheckReceiver; a broadcast with this action and an "xcjh"
     * extra replaces the cached trips.
     */
    public static final String ADDAPPLY_NAME = "ADDAPPLY_NAME";
    //是否开启带车
    @ViewInject(R.id.travelandapproval_isneeddc_approval_img)
    ImageView isneeddc_approval_img;
    /**
     * Car switch state, toggled by isneeddc_approval_img and loaded from sfdc in edit mode. It is
     * sent as "1" or "0" only when isSHDMSpecial is false.
     */
    private boolean iskaiqidaiche = false;
    //增加是否需要特殊审批
    //选择原因
    @ViewInject(R.id.special_approval_note_layout)
    RelativeLayout special_layout;
    @ViewInject(R.id.travelandapproval_isneedspecil_approval_tv)
    TextView approval_tv;
    //特殊审批原因
    @ViewInject(R.id.travelandapproval_addapply_specialreason_edit)
    EditText specialreason_edit;
    @ViewInject(R.id.travelandapproval_addapply_specialreason_layout)
    RelativeLayout specialreason_layout;
    @ViewInject(R.id.travelandapproval_isneedspecil_approval_img)
    ImageView approval_img;
    @ViewInject(R.id.special_approval_note_title_layout)
    LinearLayout note_img;
    @ViewInject(R.id.special_approval_note_sfdc_layout)
    LinearLayout sfdc_layout;
    /**
     * Code of the chosen special-approval reason, taken from iditems in the reason dialog or from
     * the loaded form. It is null when no reason is set, and doAddRequest sends it as sftssp.
     */
    String tsspbh;
    /**
     * Flipped by each tap on approval_img and decides whether that tap opens the reason dialog or
     * clears the reason; setData leaves it at false.
     */
    boolean isTurnOn;
    /**
     * Position preselected in the reason dialog, updated on each pick; position 0 is the custom
     * reason that needs free text.
     */
    int currentItem;
    /**
     * Read from the "isEdit" extra. It picks the title, how the form is filled, czlx "U" or "I",
     * the MODEL passed to the trip screen and where toNextActivity goes.
     */
    boolean isEdit;
    TravelAndApprovalApplyDeatilResponse data;
    /**
     * Filled step by step as the user picks values. In edit mode setData replaces it with a
     * request built from data, and doAddRequest sets the remaining fields just before sending.
     */
    TravelAndApprovalAddApplyRequest request = new TravelAndApprovalAddApplyRequest();
    /**
     * The list object held by ApprovalCache itself, so the chosen flags set in setData, initData
     * and showSelectDialog also change the cached items.
     */
    List<TravelAndApprovalShijianinfos> traveltype;
    /**
     * Start and end dates as strings handed to VeDate. The calendar result handling keeps
     * dateStart no later than dateEnd.
     */
    String dateStart;
    String dateEnd;
    TravelAndApprovalAddApplyResponse respone;
    private List<TravelAndApprovalAddApplyPeopleinfos> cxrjh;
    TravelAndApprovalTranvelPlanAdapter adapter;
    /**
     * Slot 0 holds an empty item that serves as the add-picture slot in upload_layout, and real
     * attachments follow it. setData, initData and uploadPic each put that slot in first.
     */
    List<TravelAndApprovalAddpicinfos> piclist = new ArrayList<TravelAndApprovalAddpicinfos>();
    /**
     * Attachments that came with the loaded form in edit mode. uploadPic puts them back after the
     * placeholder when it rebuilds piclist.
     */
    List<TravelAndApprovalAddpicinfos> respics = new ArrayList<TravelAndApprovalAddpicinfos>();
    /**
     * Last cost centre picked under request code 100.
     */
    private CostMx currentCostMx;
    /**
     * Receives approvers picked under request code 101, and only when it is non-null.
     */
    CommonSendApproveInterface chooseapprovepeopleinterface;
    private AddApply_NameCheckReceiver addapplyReceiver;
    /**
     * Project sent to the budget check as xmid and shown in item_tv. In edit mode it is built from
     * the form's project id and name.
     */
    public ProjectMx currentProjectMx;
    /**
     * Set to false on the first focus change of the budget field, so the clearing below happens
     * once per activity.
     */
    boolean isFirst = true;
    /**
     * Only onFocusChange acts. The first focus change clears whatever the budget field shows, such
     * as the "0" put there by initData, so typing starts from an empty field. Later focus changes
     * leave the text alone.
     */
    ClearEditText.OnFocusChangeListenerAndTextWatcher textWatcher = new ClearEditText.OnFocusChangeListenerAndTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (isFirst) {
                isFirst = false;
                budget_edit.setText("");
            }

        }
    };
    /**
     * Built fresh by setAddBottom and handed to buttonsFragment.
     */
    BottomPriceInfo bottomPriceInfo;

    /********
     * 初始化变量
     */
    @Override
    public void initWidget() {
        // ApprovalCache is a singleton, so the travellers and trips from an earlier form are
        // cleared before this one starts.
        ApprovalCache.getInstance().getApplyContacts().clear();
        if (ApprovalCache.getInstance().requestTravels != null) {
            ApprovalCache.getInstance().requestTravels.clear();
        }
        // The special approval block is shown only when istssp is "1". If the settings response or
        // the flag is missing, the layout keeps its XML visibility.
        if (CacheB2GData.getSetresponse() != null) {
            String isShow = CacheB2GData.getSetresponse().getIstssp();
            if (isShow != null) {
                if ("1".equals(isShow)) {
                    SetViewUtils.setVisible(special_layout, true);
                } else {
                    SetViewUtils.setVisible(special_layout, false);
                }
            }

        }
        // traveltype stays null when the cache has none; every later use checks for null or empty
        // first.
        if (ApprovalCache.getInstance().traveltype != null) {
            traveltype = ApprovalCache.getInstance().traveltype;
        }
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        // changeModel must run before setData. setData then replaces request with one built from
        // data, so the lasting effects of changeModel are the dates on screen, dateStart, dateEnd
        // and the cached start and end dates.
        if (isEdit) {
            data = (TravelAndApprovalApplyDeatilResponse) getIntent().getSerializableExtra("listinfos");
            topView.setTitle("修改出差申请单");
            changeModel(data);
            setData();
        } else {
            topView.setTitle("新增出差申请单");
            // initCurrentCity must come before initData, because initData reads startCity's name
            // and code.
            initCurrentCity();
            initData();
        }
        // Under isSHDMSpecial the project is required by canDoAdd, so only the hint text changes
        // here.
        if (TaveAndapprovalBaseDataLogic.isSHDMSpecial()) {
            //项目必填，其他情况非必填
            item_tv.setHint("请选择项目");
        } else {
            item_tv.setHint("请选择项目(非必填)");
        }

        //是否是预订人
        boolean isyudingren = CommonlyLogic.booleanisYuDingren();
        // Choosing other travellers is offered only to a user for whom
        // CommonlyLogic.booleanisYuDingren returns true.
        if (isyudingren) {
            travelpeople_img.setVisibility(View.VISIBLE);
        } else {
            travelpeople_img.setVisibility(View.GONE);
        }
        // initOtherData sets keyHeight after the layout listener is added; the listener only reads
        // it on later layout changes.
        initListener();
        initOtherData();
        initActivityBorder();
        // The adapter is created after setData or initData has filled contacts, so the list starts
        // with those travellers.
        peopleAdapter = new TravelAndApprovalApplyPeopleAdapter(this, contacts, true);
        listview.setAdapter(peopleAdapter);
        //设置监听事件
        travelpeople_img.setOnClickListener(this);
        datestart_layout.setOnClickListener(this);
        dateend_layout.setOnClickListener(this);
        type_tv.setOnClickListener(this);
        departruecity_content_tv.setOnClickListener(this);
        arrivecity_content_tv.setOnClickListener(this);
        item_tv.setOnClickListener(this);
        approval_img.setOnClickListener(this);
        note_img.setOnClickListener(this);
        sfdc_layout.setOnClickListener(this);
        isneeddc_approval_img.setOnClickListener(this);
        //设置行程
        addtravel_layout.setOnClickListener(this);
        //编辑框焦点
        budget_edit.setOnFocusChangeListenerAndTextWatcher(textWatcher);
        // The car switch row is hidden under isSHDMSpecial, which matches doAddRequest not sending
        // sfdc in that case.
        SetViewUtils.setVisible(special_approval_sfdc_layout, !TaveAndapprovalBaseDataLogic.isSHDMSpecial());
        // The bottom fragment is swapped into the buttons layout before setAddBottom hands it its
        // config.
        getSupportFragmentManager().beginTransaction().replace(R.id.travelandapproval_addapply_buttons_layout, buttonsFragment).commit();
        setAddBottom();
    }

    /**
     * Registers the ADDAPPLY_NAME receiver for the life of the activity; onDestroy unregisters it.
     */
    private void initActivityBorder() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction(ADDAPPLY_NAME);
        addapplyReceiver = new AddApply_NameCheckReceiver();
        // From TIRAMISU on, the receiver is registered as not exported, so only broadcasts from
        // this app can reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            TravelAndApprovalAddApplyActivity.this.registerReceiver(addapplyReceiver, myIntentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            TravelAndApprovalAddApplyActivity.this.registerReceiver(addapplyReceiver, myIntentFilter);
        }
    }

    /**
     * Unregisters the receiver and clears the cached destinations before the base class tears
     * down.
     */
    @Override
    protected void onDestroy() {
        if (addapplyReceiver != null)
            unregisterReceiver(addapplyReceiver);
        // The cached endCitys list is emptied so the next form does not start with these
        // destinations; the catch covers the list being null.
        try {
            ApprovalCache.getInstance().endCitys.clear();
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    /**
     * Builds the draft and submit buttons. The click handler tells the buttons apart by their
     * titles, so changing a label here means changing the comparisons below as well.
     */
    public void setAddBottom() {
        bottomPriceInfo = new BottomPriceInfo();
        GroupButton.ButtonConfig littleLeft = null;
        GroupButton.ButtonConfig littleRight = null;
        //底部两个按钮一个是存为草稿，一个是立即送审或者提交
        ArrayList<GroupButton.ButtonConfig> buttonConfigs = new ArrayList<GroupButton.ButtonConfig>();
        littleLeft = new GroupButton.ButtonConfig("存为草稿");
        littleLeft.setBackrecouscode(R.drawable.button_empty_yellow);
        littleLeft.setTextColor(R.drawable.button_empty_text);
        String ljss = "立即送审";
        // When isMianShen is true the submit button reads 提交 instead of 立即送审; both titles lead to
        // the same path.
        if (TaveAndapprovalBaseDataLogic.isMianShen()) {
            ljss = "提交";
        }
        littleRight = new GroupButton.ButtonConfig(ljss);
        buttonConfigs.add(littleLeft);
        buttonConfigs.add(littleRight);
        bottomPriceInfo.setButtons(buttonConfigs);
        bottomPriceInfo.setOscl(new GroupButton.OnItemsClickListener() {
            @Override
            public void onClick(View v, GroupButton.ButtonConfig bc) {
                // Both buttons validate with canDoAdd first. With trips in the cache they go
                // straight to budgetCtrl; without trips showTravelDialog asks first. The two
                // buttons differ only in the isApproval flag.
                if (bc.getTitle().equals("立即送审") || bc.getTitle().equals("提交")) {
                    if (canDoAdd()) {
                        if (ApprovalCache.getInstance().requestTravels != null && !ApprovalCache.getInstance().requestTravels.isEmpty()) {
                            budgetCtrl(true);
                        } else {
                            showTravelDialog(true);
                        }
                    }
                }

                if (bc.getTitle().equals("存为草稿")) {
                    if (canDoAdd()) {
                        if (ApprovalCache.getInstance().requestTravels != null && !ApprovalCache.getInstance().requestTravels.isEmpty()) {

                            budgetCtrl(false);
                        } else {
                            showTravelDialog(false);
                        }
                    }
                }

            }
        });
        buttonsFragment.setBottomPriceInfo(bottomPriceInfo);
    }

    /**
     * Runs the budget check through CommonlyLogic.budgetControl and, when it passes, calls
     * doAddRequest with the same isApproval value.
     */
    private void budgetCtrl(final boolean isApproval) {
        CommonBudgetControlRequest controlRequest = new CommonBudgetControlRequest();
        // These four codes are the same on every call; only the project, budget, booker and
        // traveller list vary.
        controlRequest.setCpbh("9900");
        controlRequest.setCzly("1");
        controlRequest.setDdlb("3");
        controlRequest.setDdlx("99001");
        // xmid is sent only when a project with an id has been picked or loaded.
        if (currentProjectMx != null && currentProjectMx.getId() != null) {
            controlRequest.setXmid(currentProjectMx.getId());
        }
        // The budget is sent as the trimmed text of budget_edit, which canDoAdd has already
        // checked is not empty.
        controlRequest.setYsje(budget_edit.getTextTrim());
        if (CacheLoginMemberInfo.getVipMember() != null) {
            controlRequest.setYdrid(CacheLoginMemberInfo.getVipMember().getGrid());
        }
        // One entry per traveller, carrying cost centre id, employee id and name; with no
        // travellers an empty rylist is sent.
        List<CommonBudgetControlinfo> rylist = new ArrayList<CommonBudgetControlinfo>();
        if (contacts != null && !contacts.isEmpty()) {
            for (Contact contact : contacts) {
                CommonBudgetControlinfo controlinfo = new CommonBudgetControlinfo();
                controlinfo.setCbzxid(contact.getCct());
                controlinfo.setClkid(contact.getEmpId());
                controlinfo.setXm(contact.getName());
                rylist.add(controlinfo);
            }
        }
        controlRequest.setRylist(rylist);
        CommonlyLogic.budgetControl(this, controlRequest, new CommonBudgetControlInter() {
            @Override
            public void controlResult(boolean yzjg, boolean sfZzyd, boolean sfzxzf) {
                // When yzjg is false the form is not submitted and nothing further happens here.
                if (yzjg) {

                    // sfZzyd takes precedence. With it vip_tssp is the fixed code 31205001;
                    // without it vip_tssp is "1" when sfzxzf is true and an empty string when it
                    // is false.
                    if (sfZzyd) {
                        request.setVip_tssp("31205001");

                    } else {
                        request.setVip_tssp(sfzxzf ? "1" : "");
                    }
                    doAddRequest(isApproval);
                }
            }
        });
    }

    /**
     * Copies the loaded dates, cities, type, project, reason and form number into request and
     * shows the dates.
     */
    private void changeModel(TravelAndApprovalApplyDeatilResponse data) {
        //时间
        dateStart = data.getCcrqs();
        dateEnd = data.getCcrqz();
        // refreshDate formats dateStart and dateEnd for the date views, week labels and day count.
        refreshDate(dateStart, dateEnd);
        ApprovalCache.getInstance().startDate = dateStart;
        ApprovalCache.getInstance().endDate = dateEnd;
        request.setCcrqs(dateStart);
        request.setCcrqz(dateEnd);
        request.setCfd(data.getCfd());
        request.setCfdid(data.getCfdid());
        request.setMdd(data.getMdd());
        request.setMddid(data.getMddid());
        request.setCllx(data.getCclx());
        request.setXmdh(data.getXm());
        request.setClsx(data.getCcsy());

        request.setSqdh(data.getSqdh());
    }

    /**
     * Fills every part of the form from data in edit mode: request, trips, attachments, car
     * switch, travel type, travellers, dates, cities, project, reason, budget and special
     * approval.
     */
    private void setData() {
        if (data != null) {
            request = TaveAndapprovalBaseDataLogic.getApplyRequest(data);
            // Trips go into the cache only when the form has some, so the budget stays editable
            // for forms without trips.
            if (data.getXcjh() != null && !data.getXcjh().isEmpty()) {
                //有行程才放入
                ApprovalCache.getInstance().requestTravels = TaveAndapprovalBaseDataLogic.getResTravels(data.getXcjh());
                refreshTravelDetailView(ApprovalCache.getInstance().requestTravels);
            }
            // The empty placeholder goes in before the loaded attachments, so slot 0 stays the add
            // slot that doAddRequest leaves out.
            respics = data.getFjjh();
            piclist.add(new TravelAndApprovalAddpicinfos());
            if (respics != null && !respics.isEmpty()) {
                piclist.addAll(respics);
            }
            // The car switch is loaded only outside isSHDMSpecial, where its row is visible; sfdc
            // "1" means on.
            if (!TaveAndapprovalBaseDataLogic.isSHDMSpecial()) {

                iskaiqidaiche = "1".equals(data.getSfdc());
                refreshDcImg();
            }

            initFlowlayout();
            // Marks each travel type whose sjbh equals the form's cclx; the others keep whatever
            // chosen flag they already had.
            if (traveltype != null && !traveltype.isEmpty()) {
                for (int i = 0; i < traveltype.size(); i++) {
                    if (traveltype.get(i).getSjbh().equals(data.getCclx())) {
                        traveltype.get(i).setChoosed(true);
                    }
                }
            }

            //出差人
            if (data.getCxrjh() != null && !data.getCxrjh().isEmpty()) {
                // Each loaded traveller becomes a Contact with name, employee id, cost centre id
                // and name, department and lx. Afterwards the count, the total and the cache are
                // refreshed once.
                for (int i = 0; i < data.getCxrjh().size(); i++) {
                    Contact contact = new Contact();
                    contact.setName(data.getCxrjh().get(i).getCxrxm());
                    contact.setEmpId(data.getCxrjh().get(i).getCxrid());
                    contact.setCct(data.getCxrjh().get(i).getCbzxid());
                    contact.setCmc(data.getCxrjh().get(i).getCbzxmc());
                    contact.setDpm(data.getCxrjh().get(i).getBmmc());
                    contact.setLx(data.getCxrjh().get(i).getCxrlx());
                    contacts.add(contact);
                }
                refreshPeonum(contacts);
                ApprovalCache.getInstance().setApplyContacts(contacts);
            }
            //时间
            SetViewUtils.setView(datestart_tv, VeDate.getFormatDatemonthandday("MM-dd", data.getCcrqs()));
            SetViewUtils.setView(dateend_tv, VeDate.getFormatDatemonthandday("MM-dd", data.getCcrqz()));
            // startCity is rebuilt from the loaded form and passed through czErrorData, so its
            // code gets the same mapping as in initCurrentCity.
            startCity = new CityContent();
            startCity.setCityCode(data.getCfdid());
            startCity.setCityName(data.getCfd());
            czErrorData();

            if (data.getMddid() != null) {
                endCitys = new ArrayList<CityContent>();
                CityContent endcity;
                // Destination codes and names are comma-separated lists read at the same index.
                // For example, mddid "a,b" with mdd "N1,N2" gives two cities, a/N1 and b/N2, so
                // each code needs a matching name.
                if (data.getMddid().contains(",")) {
                    String[] codes = data.getMddid().split(",");
                    String[] zws = data.getMdd().split(",");
                    for (int i = 0; i < codes.length; i++) {
                        endcity = new CityContent();
                        endcity.setCityCode(codes[i]);
                        endcity.setCityName(zws[i]);
                        endCitys.add(endcity);
                    }
                } else {
                    //只有一个
                    endcity = new CityContent();
                    endcity.setCityCode(data.getMddid());
                    endcity.setCityName(data.getMdd());
                    endCitys.add(endcity);
                }
            }
            SetViewUtils.setView(departruecity_content_tv, data.getCfd());
            SetViewUtils.setView(arrivecity_content_tv, data.getMdd());
            SetViewUtils.setView(type_tv, data.getCclxmc());
            currentProjectMx = new ProjectMx();
            currentProjectMx.setId(data.getXm());
            currentProjectMx.setMc(data.getXmmc());
            SetViewUtils.setView(item_tv, data.getXmmc());
            SetViewUtils.setView(reason_edit, data.getCcsy());
            SetViewUtils.setView(budget_edit, data.getYsfy());
            //特殊审批
            if (data.getTsspbh() != null) {
                approval_img.setImageResource(R.mipmap.table_on);
                SetViewUtils.setView(approval_tv, data.getTsspmc());
                tsspbh = data.getTsspbh();
                if ("3120605".equals(tsspbh)) {
                    //自定义原因的时候
                    SetViewUtils.setVisible(specialreason_layout, true);
                    SetViewUtils.setView(specialreason_edit, data.getTsspsm());
                }
            } else {
                approval_img.setImageResource(R.mipmap.table_off);
            }


        }
    }

    /**
     * A new intent to the running activity carries a fresh "contacts" list. The old list is
     * emptied first, and getResultContacts then replaces the field.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            contacts.clear();
            getResultContacts(intent);
        }

    }

    /**
     * Shared by onNewIntent and request code 301. The contacts field becomes the list from the
     * extra, and the cache, adapter and count are updated only when that list is non-empty.
     */
    private void getResultContacts(Intent intent) {
        contacts = (ArrayList<Contact>) intent.getSerializableExtra("contacts");
        if (contacts != null && !contacts.isEmpty()) {
            ApprovalCache.getInstance().setApplyContacts(contacts);
            peopleAdapter.upDate(contacts);
            refreshPeonum(contacts);
        }
    }

    /**
     * Sets up a new form: the default traveller, today to the next day, the add-picture slot, the
     * first travel type, the start city and a budget of "0".
     */
    private void initData() {
        //默认出差人
        if (CacheData.getVipContact(0) != null) {
            contacts.add(CacheData.getVipContact(0));
        }
        refreshPeonum(contacts);
        ApprovalCache.getInstance().setApplyContacts(contacts);

        // A new form runs from today to the next day, and the same pair goes into request and the
        // cache below.
        dateStart = VeDate.getStringDateShort();
        dateEnd = VeDate.getNextDay(dateStart, "1");
        refreshDate(dateStart, dateEnd);
        //增加一个添加图片的滑块
        piclist.add(new TravelAndApprovalAddpicinfos());
        if (traveltype != null && !traveltype.isEmpty()) {
            // index is still 0 at this point, so the first travel type is marked chosen, matching
            // the name and code set further down.
            traveltype.get(index).setChoosed(true);
        }
        initFlowlayout();

        request.setCcrqs(dateStart);
        request.setCcrqz(dateEnd);
        ApprovalCache.getInstance().startDate = dateStart;
        ApprovalCache.getInstance().endDate = dateEnd;

        SetViewUtils.setView(departruecity_content_tv, startCity.getCityName());
        // Under isSHDMSpecial no travel type is preset, so the user must pick one before canDoAdd
        // lets the form through.
        if (!(TaveAndapprovalBaseDataLogic.isSHDMSpecial())) {
            if (traveltype != null && !traveltype.isEmpty()) {
                SetViewUtils.setView(type_tv, traveltype.get(0).getSjmc());
                request.setCllx(traveltype.get(0).getSjbh());
            }
        }

        // Both name and code come from initCurrentCity, after czErrorData has run.
        request.setCfd(startCity.getCityName());
        request.setCfdid(startCity.getCityCode());
        //费用预算
        budget_edit.setText("0");
    }

    /**
     * Redraws upload_layout from piclist. The delete callback removes the given item from piclist,
     * so a later submit no longer sends it.
     */
    private void initFlowlayout() {
        TravelLogic.addFlowLayoutViewForImages(upload_layout, piclist, this, new UploadDelDataInter() {
            @Override
            public void execute(TravelAndApprovalAddpicinfos json) {
                piclist.remove(json);
            }
        });
    }

    /**
     * Shows the two dates as MM-dd, their weekdays and the day count.
     */
    private void refreshDate(String dateStart, String dateEnd) {
        // Blank arguments fall back to today and the next day for display only; the dateStart and
        // dateEnd fields are not changed here.
        if (StringUtils.isBlank(dateStart)) {
            dateStart = VeDate.getStringDateShort();
        }
        if (StringUtils.isBlank(dateEnd)) {
            dateEnd = VeDate.getNextDay(dateStart, "1");
        }
        SetViewUtils.setView(datestart_tv, VeDate.getFormatDatemonthandday("MM-dd", dateStart));
        SetViewUtils.setView(dateend_tv, VeDate.getFormatDatemonthandday("MM-dd", dateEnd));
        SetViewUtils.setView(datestart_week_tv, VeDate.getWeekz(dateStart));
        SetViewUtils.setView(dateend_week_tv, VeDate.getWeekz(dateEnd));
        // The +1 counts both end days, so a difference of 2 days shows as 3天.
        SetViewUtils.setView(addapply_days_tv, String.valueOf(VeDate.getDays(dateEnd, dateStart) + 1) + "天");
    }

    /**
     * Routes taps on the form's rows and switches either to a picker activity, keyed by the
     * request code it is started with, or to an in-place dialog or toggle.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.travelandapproval_addapply_travelpeople_layout://标准行程预订人
                Intent intent = new Intent(TravelAndApprovalAddApplyActivity.this, SelectCommonContactsActivity.class);
                intent.putExtra("MODEL", 61);
                intent.putExtra("MAXCOUNT", 10);
                // The cached travellers go in so the picker opens with the current selection, up
                // to MAXCOUNT 10. The result comes back under 301.
                intent.putExtra("contacts", (Serializable) ApprovalCache.getInstance().getApplyContacts());
                startActivityForResult(intent, 301);
                break;
            case R.id.travelandapproval_addapply_traveltype_content_tv://选择出差类型
                showSelectDialog();
                break;
            case R.id.travelandapproval_addapply_travelitem_content_tv://选择项目
                // The current project is passed in so the project picker can show it; the result
                // comes back under 106.
                Intent travelItemIntent = new Intent(TravelAndApprovalAddApplyActivity.this, TravelCostProjectCenterActivity.class);
                travelItemIntent.putExtra("MODEL", 2);
                travelItemIntent.putExtra("projectMx", currentProjectMx);
                travelItemIntent.putExtra("isshow", false);
                startActivityForResult(travelItemIntent, 106);
                break;
            case R.id.travelandapproval_addapply_datestart_layout: //行程开始日期
                // The start picker allows today up to twelve months ahead. The end picker below
                // uses the current start as its lower bound.
                Intent dateStartIntent = new Intent(this, CalendarActivity.class);
                Bundle startBundel = new Bundle();
                startBundel.putString("TITEL_VALUE", "行程日期");
                startBundel.putString("minDate", VeDate.getStringDateShort());
                startBundel.putString("maxDate", VeDate.getNextMonthShort(VeDate.getStringDateShort(), 12));
                startBundel.putInt("MODEL", 1);
                startBundel.putString("DATE", dateStart);
                dateStartIntent.putExtras(startBundel);
                startActivityForResult(dateStartIntent, 102);
                break;
            case R.id.travelandapproval_addapply_dateend_layout:  //行程结束日期
                Intent dateEndIntent = new Intent(this, CalendarActivity.class);
                Bundle endBundel = new Bundle();
                endBundel.putString("TITEL_VALUE", "行程日期");
                endBundel.putString("minDate", dateStart);
                endBundel.putString("maxDate", VeDate.getNextMonthShort(VeDate.getStringDateShort(), 12));
                endBundel.putInt("MODEL", 1);
                endBundel.putString("DATE", dateEnd);
                dateEndIntent.putExtras(endBundel);
                startActivityForResult(dateEndIntent, 107);
                break;
            case R.id.travelandapproval_addapply_departruecity_content_tv://出发地城市
                // The start city is taken from the cache and the result comes back under 103.
                Intent departCityIntent = new Intent(this, CityListActivity.class);
                departCityIntent.putExtra("TOPVIEW_TITLE", "行程出发地");
                departCityIntent.putExtra("MODEL", 2);
                departCityIntent.putExtra("CURRENT_CITY", ApprovalCache.getInstance().startCity);
                startActivityForResult(departCityIntent, 103);
                break;
            case R.id.travelandapproval_addapply_arrivecity_content_tv://目的地城市
                // TYPE 1 with CURRENT_CITYS passes the cached destination list. The result under
                // 104 is a list, so several destinations can be chosen.
                Intent arriveCityIntent = new Intent(this, CityListActivity.class);
                arriveCityIntent.putExtra("TOPVIEW_TITLE", "行程目的地");
                arriveCityIntent.putExtra("MODEL", 2);
                arriveCityIntent.putExtra("TYPE", 1);
                arriveCityIntent.putExtra("CURRENT_CITYS", (Serializable) ApprovalCache.getInstance().endCitys);
                startActivityForResult(arriveCityIntent, 104);
                break;
            case R.id.travelandapproval_addapply_addtravel_layout://添加行程
                jumpToAddTravel();
                break;
            case R.id.special_approval_note_sfdc_layout://带车介绍
                PromotDialog promotDialog1 = new PromotDialog(this);
                promotDialog1.showDialog("带车说明", "开启后，您的行程将不匹配车补");
                break;
            case R.id.travelandapproval_isneeddc_approval_img:
                //是否开启带车开关
                iskaiqidaiche = !iskaiqidaiche;
                // Only the image changes here; the new state is sent when the form is submitted.
                refreshDcImg();
                break;
            case R.id.special_approval_note_title_layout:
                PromotDialog promotDialog = new PromotDialog(this);
                promotDialog.showDialog("特殊审批说明", "开启特殊审批后，您的出差申请单将会匹配专项追加审批流程");
                break;
            case R.id.travelandapproval_isneedspecil_approval_img:
                // Turning the switch off clears the reason label and its code and hides the custom
                // text.
                if (isTurnOn) {
                    isTurnOn = false;
                    approval_img.setImageResource(R.mipmap.table_off);
                    approval_tv.setText("");
                    tsspbh = null;
                    SetViewUtils.setVisible(specialreason_layout, false);

                } else {
                    // Turning the switch on opens the reason list straight away, preselecting
                    // currentItem.
                    isTurnOn = true;
                    approval_img.setImageResource(R.mipmap.table_on);
                    // items and iditems are parallel arrays: the label at a position is shown and
                    // the code at the same position becomes tsspbh. For example, position 2 sets
                    // tsspbh to "3120607".
                    final String[] items = {"客户自定义特殊", "行程变更", "酒店超标", "有外部人员随行"};
                    final String[] iditems = {"3120605", "3120606", "3120607", "3120608"};
                    final CustomDialog dialog = new CustomDialog(this);
                    dialog.setTitle("选择原因");
                    dialog.setSingleItems(items, currentItem, true, new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            currentItem = position;
                            // Only position 0, the custom reason, shows the free-text field.
                            // canDoAdd then requires it, and doAddRequest sends it as tsspsm.
                            if (currentItem == 0) {
                                //自定义原因的时候
                                SetViewUtils.setVisible(specialreason_layout, true);
                            } else {
                                SetViewUtils.setVisible(specialreason_layout, false);

                            }
                            SetViewUtils.setView(approval_tv, items[position]);
                            tsspbh = iditems[position];
                            dialog.dismiss();
                        }
                    });
                    // The dialog cannot be closed by touching outside, so the user is led to pick
                    // a reason.
                    dialog.setType(1);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.showDialogBottom();
                }
                break;
        }

    }

    /**
     * Requires a destination first; then either offers the add-trip dialog when no trips exist or
     * opens the trip list screen.
     */
    private void jumpToAddTravel() {
        if (checkAddTravel()) {
            ArrayList<TravelAndApprovalAddApplyTravelinfos> requestTravels = ApprovalCache.getInstance().requestTravels;
            // deleteEmptyDisplayXcjh is given the cached list before the empty check, so the check
            // sees whatever that call leaves in it.
            TaveAndapprovalBaseDataLogic.deleteEmptyDisplayXcjh(requestTravels);
            // Both branches call initAddTravelJumpData first, so ApprovalCache holds the current
            // cities, dates and travellers before the next step.
            if (requestTravels == null || requestTravels.isEmpty()) {
                //没有数据就弹框，直接添加行程
                initAddTravelJumpData();
                TaveAndapprovalBaseDataLogic.showAddMoreTravelDialog(this, requestTravels, 1);
            } else {
                //有数据就进入行程页面
                initAddTravelJumpData();
                Intent in = new Intent(this, TravelAndApprovalAddTravelActivity.class);
                in.putExtra("xcjh", (Serializable) requestTravels);
                // MODEL is 1 when editing and 0 for a new form; trips come back under request code
                // 110.
                in.putExtra("MODEL", (isEdit ? 1 : 0));
                startActivityForResult(in, 110);
            }
        }
    }

    /**
     * Writes the cities, dates and travellers that the trip screens use into ApprovalCache.
     */
    private void initAddTravelJumpData() {
        //目的地中排除与始发地相同的城市
        List<CityContent> citys = new ArrayList<CityContent>();
        // The start city is the first entry. A destination with the same code is left out, so
        // start A with destinations A and B gives [A, B].
        citys.add(startCity);//始发地
        if (endCitys != null && !endCitys.isEmpty()) {
            for (int i = 0; i < endCitys.size(); i++) {
                // When the start city has no code, every destination is kept.
                if (StringUtils.isBlank(startCity.getCityCode()) || !startCity.getCityCode().equals(endCitys.get(i).getCityCode())) {
                    citys.add(endCitys.get(i));
                }
            }
        }
        ApprovalCache.getInstance().citys = citys;
        ApprovalCache.getInstance().travelStartDate = dateStart;
        ApprovalCache.getInstance().travelEndDate = dateEnd;
        //出行人
        ApprovalCache.getInstance().setCxrjh(changePeoples(contacts));
        StringBuffer sb = new StringBuffer();
        StringBuffer idsb = new StringBuffer();
        // Names and ids are joined with commas and the trailing comma is cut, so travellers X and
        // Y give "X,Y"; with no travellers both strings are empty.
        for (int i = 0; i < contacts.size(); i++) {
            sb.append(contacts.get(i).getName() + ",");
            idsb.append(contacts.get(i).getEmpId() + ",");

        }
        ApprovalCache.getInstance().cxrStr = sb.length() > 0 ? sb.substring(0, sb.length() - 1) : "";
        ApprovalCache.getInstance().cxridStr = idsb.length() > 0 ? idsb.substring(0, idsb.length() - 1) : "";
    }

    /**
     * Shows the car switch image for the current iskaiqidaiche value.
     */
    private void refreshDcImg() {
        isneeddc_approval_img.setImageResource(iskaiqidaiche ? R.mipmap.table_on : R.mipmap.table_off);
    }

    /************
     * 检查是否可以继续进行下一步
     *
     * @return
     */
    private boolean checkAddTravel() {
        // Before adding trips only the destination is required; it shows a toast and returns false
        // when the destination is empty.
        boolean result = true;

        if (TextUtils.isEmpty(arrivecity_content_tv.getText())) {
            ToastUtils.Toast_default("请选择目的地城市");
            result = false;
        }
        return result;
    }

    /**
     * Day difference between end and start, set each time canDoAdd runs.
     */
    int count;

    /**********
     * 检测是否可以继续
     *
     * @return
     */
    private boolean canDoAdd() {
        // Checks run in a fixed order and stop at the first failure, so the user sees one toast at
        // a time. The project is required only when isSHDMSpecial is true.
        boolean result = false;
        // getTwoDay returns a string that is parsed here; it is called with the end date first, as
        // elsewhere in this class.
        count = Integer.parseInt(VeDate.getTwoDay(dateEnd, dateStart));
        if (TextUtils.isEmpty(type_tv.getText())) {
            ToastUtils.Toast_default("请选择出差类型");
        } else if (TaveAndapprovalBaseDataLogic.isSHDMSpecial() && TextUtils.isEmpty(item_tv.getText())) {
            ToastUtils.Toast_default("请选择项目");
        } else if (TextUtils.isEmpty(reason_edit.getText())) {
            ToastUtils.Toast_default("请填写出差事由");
        } else if (StringUtils.isBlank(datestart_tv.getText().toString())) {
            ToastUtils.Toast_default("请选择出差开始日期");
        } else if (StringUtils.isBlank(dateend_tv.getText().toString())) {
            ToastUtils.Toast_default("请选择出差结束日期");
        } else if (StringUtils.isBlank(departruecity_content_tv.getText().toString())) {
            ToastUtils.Toast_default("请选择出发地城市");
        } else if (StringUtils.isBlank(arrivecity_content_tv.getText().toString())) {
            ToastUtils.Toast_default("请选择目的地城市");
        } else if (TextUtils.isEmpty(budget_edit.getTextTrim())) {
            ToastUtils.Toast_default("请填写费用预算");
        } else if (specialreason_layout.isShown() && TextUtils.isEmpty(specialreason_edit.getText().toString().trim())) {
            ToastUtils.Toast_default("请填写特殊原因");
        } else {
            result = true;

        }
        return result;
    }

    /********
     * 如果没有添加行程，提示是否直接提交
     *
     * @param isApproval
     */
    private void showTravelDialog(final boolean isApproval) {
        // With no trips the user can still save or send, or go add trips instead. When sending,
        // the buttons are swapped so 添加行程 sits on the left.
        final CustomDialog dialog = new CustomDialog(this);
        dialog.setTitle("提示");
        if (!isApproval) {
            dialog.setMessage("您还未添加行程，是否直接存为草稿？");
            dialog.setLeftButton("存为草稿", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isApproval is false in this branch, so this saves a draft through the same
                    // budget check.
                    budgetCtrl(isApproval);
                    dialog.dismiss();
                }
            });
            dialog.setRightButton("添加行程", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is closed before jumping, so it is not left open behind the trip
                    // screens.
                    dialog.dismiss();
                    jumpToAddTravel();
                }
            });


        } else {
            dialog.setLeftButton("添加行程", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    jumpToAddTravel();
                }
            });
            dialog.setMessage("您还未添加行程，是否直接送审？");
            dialog.setRightButton("立即送审", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isApproval is true here, so the form is sent for approval once the budget
                    // check passes.
                    budgetCtrl(isApproval);
                    dialog.dismiss();
                }
            });
        }
        dialog.showDialog();

    }

    /**********
     * 页面返回结果处理
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles the picture picks first, then every other picker result by request code.
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 233 and 666 both return picked photo paths under "SELECTED_PHOTOS".
        // Once the upload succeeds, uploadPic rebuilds piclist with a fresh placeholder, the
        // server pictures in respics and the new uploads; a failed upload leaves it as it was.
        if (resultCode == RESULT_OK && (requestCode == 233 || requestCode == 666) && data != null) {
            // This local list of file paths shadows the piclist field; the upload below uses the
            // paths.
            ArrayList<String> piclist = data.getStringArrayListExtra("SELECTED_PHOTOS");
            if (piclist != null && !piclist.isEmpty()) {
                uploadPic(piclist);
            }
        }
        // For the remaining codes only a non-null data is required; resultCode is not looked at.
        if (data != null) {
            switch (requestCode) {
                case 100:
                    //成本中心
                    if (data != null) {
                        currentCostMx = (CostMx) data
                                .getSerializableExtra("CostMx");
                        if (currentCostMx != null) {
                            // The traveller at ApprovalCache.costcentrePosition gets the new cost
                            // centre name and id, and the cache and list are refreshed from
                            // contacts.
                            contacts.get(ApprovalCache.getInstance().costcentrePosition).setCmc(currentCostMx.getMc());
                            contacts.get(ApprovalCache.getInstance().costcentrePosition).setCct(currentCostMx.getId());
                            ApprovalCache.getInstance().setApplyContacts(contacts);
                            peopleAdapter.upDate(contacts);

                        }
                    }
                    break;
                case 101:  //审批人返回
                    if (data != null) {
                        // This local list shadows the contacts field; it holds approvers, not
                        // travellers, and is converted to ApproverPeopleInfo for the interface.
                        ArrayList<Contact> contacts = (ArrayList<Contact>) data
                                .getSerializableExtra("contacts");
                        if (contacts != null && !contacts.isEmpty()) {
                            List<ApproverPeopleInfo> changeClkMXToApproverPeople = CommonlyLogic.changeClkMXToApproverPeople(contacts);
                            if (changeClkMXToApproverPeople != null && !changeClkMXToApproverPeople.isEmpty() && chooseapprovepeopleinterface != null) {
                                chooseapprovepeopleinterface.refreshsendApproveChoosePeople(changeClkMXToApproverPeople);
                            }
                        }
                    }

                    break;
                case 102:
                    if (data != null) {
                        // If the new start falls after the end, the end moves to the day after the
                        // start. For example, when the end date lies one day before the new start,
                        // getTwoDay gives -1 and the end becomes start plus one day.
                        dateStart = (String) data.getSerializableExtra("CHOOSE_DATE");
                        if (dateStart != null) {
                            ApprovalCache.getInstance().startDate = dateStart;
                            if (Integer.parseInt(VeDate.getTwoDay(dateEnd, dateStart)) < 0) {
                                dateEnd = VeDate.getNextDay(dateStart, "1");
                                ApprovalCache.getInstance().endDate = dateEnd;
                            }
                            refreshDate(dateStart, dateEnd);
                            request.setCcrqs(dateStart);

                            request.setCcrqz(dateEnd);
                        }
                    }
                    break;
                case 103:
                    if (data != null) {
                        // The start city is applied only when it has a name. czErrorData then maps
                        // its code after the name and code have gone into request.
                        startCity = (CityContent) data.getSerializableExtra("cityContent");
                        if (startCity != null && startCity.getCityName() != null) {
                            ApprovalCache.getInstance().startCity = startCity;
                            departruecity_content_tv.setText(startCity.getCityName());
                            request.setCfd(startCity.getCityName());
                            request.setCfdid(startCity.getCityCode());
                            czErrorData();
                        }
                    }
                    break;
                case 104:
                    if (data != null) {
                        // Names and codes are joined with commas and the trailing comma is cut, so
                        // cities N1/a and N2/b give mdd "N1,N2" and mddid "a,b".
                        endCitys = (List<CityContent>) data.getSerializableExtra("CURRENT_CITYS");
                        if (endCitys != null && !endCitys.isEmpty()) {
                            ApprovalCache.getInstance().endCitys = endCitys;
                            StringBuffer namesb = new StringBuffer();
                            StringBuffer idsb = new StringBuffer();
                            for (int i = 0; i < endCitys.size(); i++) {
                                namesb.append(endCitys.get(i).getCityName());
                                namesb.append(",");
                                idsb.append(endCitys.get(i).getCityCode());
                                idsb.append(",");
                            }
                            arrivecity_content_tv.setText(namesb.substring(0, namesb.length() - 1));
                            request.setMdd(namesb.substring(0, namesb.length() - 1));
                            request.setMddid(idsb.substring(0, idsb.length() - 1));
                        }
                    }
                    break;
                case 110://继续添加行程
                    if (data != null) {
                        // The trip list is taken only when the screen returns FLAG true; otherwise
                        // the cached trips stay as they were.
                        boolean flag = data.getBooleanExtra("FLAG", false);
                        if (flag) {
                            ArrayList<TravelAndApprovalAddApplyTravelinfos> xcjh = (ArrayList<TravelAndApprovalAddApplyTravelinfos>) data.getSerializableExtra("xcjh");
                            ApprovalCache.getInstance().requestTravels = xcjh;
                            refreshTravelDetailView(xcjh);
                        }
                    }
                    break;
                case 106:
                    // A null ProjectMx leaves the shown project and request unchanged, but
                    // currentProjectMx becomes null.
                    currentProjectMx = (ProjectMx) data.getSerializableExtra("ProjectMx");
                    if (currentProjectMx != null) {
                        item_tv.setText(currentProjectMx.getMc());
                        request.setXmdh(currentProjectMx.getId());
                    }
                    break;
                case 107:  //选择结束日期
                    if (data != null) {
                        // If the new end falls before the start, the start moves to the day before
                        // the end. Only the cached end date is updated here.
                        dateEnd = (String) data.getSerializableExtra("CHOOSE_DATE");
                        if (dateEnd != null) {
                            ApprovalCache.getInstance().endDate = dateEnd;
                            if (Integer.parseInt(VeDate.getTwoDay(dateEnd, dateStart)) < 0) {
                                dateStart = VeDate.getNextDay(dateEnd, "-1");
                            }
                            refreshDate(dateStart, dateEnd);
                            request.setCcrqz(dateEnd);
                            request.setCcrqs(dateStart);
                        }
                    }
                    break;
                case 301:
                    getResultContacts(data);
                    break;
            }
        }
    }

    /*************
     * 刷新行程返回
     */
    private void refreshTravelDetailView(ArrayList<TravelAndApprovalAddApplyTravelinfos> xcjh) {

        // Shows the trip count, for example 已添加2段行程, then recomputes the budget from the trips.
        SetViewUtils.setView(traveledetail_tv, "已添加" + xcjh.size() + "段行程");

        refreshTotalFee();
        // Once any trip exists, the budget shows the computed total and cannot be typed into; with
        // none it is editable again.
        if (xcjh.size() > 0) {
            budget_edit.setEnabled(false);
        } else {
            budget_edit.setEnabled(true);
        }
    }

    /**
     * The budget becomes the sum of all trip fees times the number of cached travellers. For
     * example, trips totalling 450.5 with 2 travellers give "901.0", and no trips give "0.0".
     */
    private void refreshTotalFee() {
        double allFyys = getAllFyys();
        int peopleNum = ApprovalCache.getInstance().getApplyContacts().size();
        double totalFee = Arith.mul(allFyys, peopleNum);
        budget_edit.setText(String.valueOf(totalFee));
    }

    /************
     * 网络请求，添加出差申请单
     */
    private void doAddRequest(final boolean isApproval) {
        // The same modifyCcsqd call serves both new and edited forms; czlx "U" or "I" tells the
        // server which one it is.
        if (isEdit) {
            request.setCzlx("U");
        } else {
            request.setCzlx("I");
        }

        // tsspbh is sent as it stands. It is null unless a special-approval reason was picked or
        // loaded, and it is cleared when the switch is turned off.
        request.setSftssp(tsspbh);
        // Only the custom reason carries free text; for other codes tsspsm keeps whatever request
        // already held.
        if ("3120605".equals(tsspbh)) {
            request.setTsspsm(specialreason_edit.getText().toString().trim());
        }
        // The typed reason goes into both clsx and the form title below.
        request.setClsx(reason_edit.getText().toString());
        request.setFyyshj(budget_edit.getTextTrim());
        request.setCcsqdbt(reason_edit.getText().toString());//出差申请单标题，现在是传出差事由。
        // The first entry of piclist is always the empty "add picture" slot that setData and
        // initData put in front, so it is left out here and only real attachments reach setFjjh.
        if (piclist != null && !piclist.isEmpty()) {
            // piclist itself keeps the placeholder at index 0, so a later submit sends the same
            // attachments.
            request.setFjjh(new ArrayList<TravelAndApprovalAddpicinfos>(piclist.subList(1, piclist.size())));
        }
        // The car flag is sent only outside isSHDMSpecial, where its switch row is shown.
        if (!TaveAndapprovalBaseDataLogic.isSHDMSpecial()) {
            request.setSfdc(iskaiqidaiche ? "1" : "0");
        }
        //行程节点，有就放进去
        ArrayList<TravelAndApprovalAddApplyTravelinfos> infos = ApprovalCache.getInstance().requestTravels;
        List<TravelAndApprovalAddApplyTravelinfos> newxcjh = new ArrayList<TravelAndApprovalAddApplyTravelinfos>();
        if (infos != null && !infos.isEmpty()) {
            // Each cached trip is copied into a new object with its fee groups, dates, id and
            // note. The date override further down therefore changes only the copies sent, not the
            // cached list.
            for (int j = 0; j < infos.size(); j++) {
                TravelAndApprovalAddApplyTravelinfos travelAndApprovalAddApplyTravelinfos = infos.get(j);
                TravelAndApprovalAddApplyTravelinfos newinfo = new TravelAndApprovalAddApplyTravelinfos();
                TravalAndApprovalAddApplyPriceTypeModel fydx = new TravalAndApprovalAddApplyPriceTypeModel();
                fydx.setJtxcjh(travelAndApprovalAddApplyTravelinfos.getJtxcjh());
                fydx.setZsxcjh(travelAndApprovalAddApplyTravelinfos.getZsxcjh());
                fydx.setQtxcjh(travelAndApprovalAddApplyTravelinfos.getQtxcjh());

                newinfo.setFydx(fydx);
                newinfo.setXcrq(travelAndApprovalAddApplyTravelinfos.getXcrq());
                newinfo.setXcrqz(travelAndApprovalAddApplyTravelinfos.getXcrqz());
                newinfo.setXcid(travelAndApprovalAddApplyTravelinfos.getXcid());
                newinfo.setXcsm(travelAndApprovalAddApplyTravelinfos.getXcsm());
                double jtf = 0;
                double zsf = 0;
                double zdf = 0;
                double qtf = 0;
                // Amounts that fail to parse are skipped by the empty catch, so transport amounts
                // "100" and "abc" count as 100.
                if (fydx.getJtxcjh() != null && !fydx.getJtxcjh().isEmpty()) {
                    for (int i = 0; i < fydx.getJtxcjh().size(); i++) {

                        try {
                            jtf = Arith.add(Double.parseDouble(fydx.getJtxcjh().get(i).getXxfyhj()), jtf);
                        } catch (Exception e) {

                        }

                    }
                }

                if (fydx.getZsxcjh() != null && !fydx.getZsxcjh().isEmpty()) {

                    for (int i = 0; i < fydx.getZsxcjh().size(); i++) {

                        try {
                            zsf = Arith.add(Double.parseDouble(fydx.getZsxcjh().get(i).getXxfyhj()), zsf);
                        } catch (Exception e) {

                        }

                    }
                }

                if (fydx.getQtxcjh() != null && !fydx.getQtxcjh().isEmpty()) {
                    for (int i = 0; i < fydx.getQtxcjh().size(); i++) {
                        try {
                            qtf = Arith.add(Double.parseDouble(fydx.getQtxcjh().get(i).getQtfyhj()), qtf);
                        } catch (Exception e) {

                        }
                    }
                }
                // zdf stays 0 in this loop, so the trip fee is transport plus lodging plus other.
                // For example, 150.5, 300 and 0 give fyys "450.5".
                double add = Arith.add(jtf, Arith.add(zsf, Arith.add(zdf, qtf)));

                newinfo.setFyys(String.valueOf(add));
                //这里用的共有数据的行程开始时间和结束时间，行程单单独的不设置了。
                newinfo.setXcrq(dateStart);
                newinfo.setXcrqz(dateEnd);

                newxcjh.add(newinfo);
            }
        }
        // An empty list is sent when there are no trips.
        request.setXcjh(newxcjh);
        //出差人信息
        cxrjh = new ArrayList<TravelAndApprovalAddApplyPeopleinfos>();
        // Travellers are read from the cache rather than the contacts field; the cache is updated
        // wherever the field changes.
        List<Contact> contacts = ApprovalCache.getInstance().getApplyContacts();
        for (int i = 0; i < contacts.size(); i++) {
            Contact contact = contacts.get(i);
            TravelAndApprovalAddApplyPeopleinfos peopleinfos = new TravelAndApprovalAddApplyPeopleinfos();
            peopleinfos.setCxrxm(contact.getName());
            peopleinfos.setCxrid(contact.getEmpId());
            peopleinfos.setCbzxid(contact.getCct());
            peopleinfos.setCxrlx(contact.getLx());
            cxrjh.add(peopleinfos);
        }
        request.setCxrjh(cxrjh);

        final ProgressDialog progressDialog = new ProgressDialog(this, true, true);
        // The whole request is sent as XML, and the progress dialog wraps the network call.
        progressDialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).modifyCcsqd(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                respone = PraseUtils.parseJson(json, TravelAndApprovalAddApplyResponse.class);
                // A failed response shows the server's rtp text, or 新增失败！ when rtp is null.
                if (respone.isSuccess()) {
                    if (isApproval) {
                        //返回1表示无需审批，可直接去预订
                        if ("1".equals(respone.getSfwxsp())) {
                            // 确定 only closes this form; 去预订 calls
                            // VeApplication.cleanAcitivitysFromStack with this activity.
                            HotelLogic.callSimplePormoDialog(TravelAndApprovalAddApplyActivity.this, "提示", "此单据无需审批，您可直接凭此单据进行行程预订", "确定", "去预订", new HotelInter.SimpleDialogCallBack() {
                                @Override
                                public void execut(CustomDialog dialog) {
                                    //完成本页面
                                    finish();
                                }
                            }, new HotelInter.SimpleDialogCallBack() {
                                @Override
                                public void execut(CustomDialog dialog) {
                                    //清理页面栈
                                    VeApplication.cleanAcitivitysFromStack(TravelAndApprovalAddApplyActivity.this);
                                }
                            });

                        } else {

                            toNextActivity(isApproval);
                        }
                    } else {

                        // Drafts always go straight to toNextActivity after a successful save.
                        toNextActivity(isApproval);
                    }
                } else {
                    ToastUtils.Toast_default(respone.getRtp() == null ? "新增失败！" : respone.getRtp());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                // A network failure only shows a toast; the form stays as it is, so the user can
                // submit again.
                ToastUtils.Toast_default("网络异常，请重试！");
            }
        });
    }

    /**
     * Sums the fees of every cached trip with the same per-trip rule as doAddRequest. For example,
     * trips of 450.5 and 200 give 650.5, and no trips give 0.
     */
    private double getAllFyys() {
        ArrayList<TravelAndApprovalAddApplyTravelinfos> infos = ApprovalCache.getInstance().requestTravels;

        double allfyys = 0;
        if (infos != null && !infos.isEmpty()) {
            for (int j = 0; j < infos.size(); j++) {
                TravelAndApprovalAddApplyTravelinfos travelAndApprovalAddApplyTravelinfos = infos.get(j);
                TravalAndApprovalAddApplyPriceTypeModel fydx = new TravalAndApprovalAddApplyPriceTypeModel();
                fydx.setJtxcjh(travelAndApprovalAddApplyTravelinfos.getJtxcjh());
                fydx.setZsxcjh(travelAndApprovalAddApplyTravelinfos.getZsxcjh());
                fydx.setQtxcjh(travelAndApprovalAddApplyTravelinfos.getQtxcjh());
                double jtf = 0;
                double zsf = 0;
                double zdf = 0;
                double qtf = 0;
                if (fydx.getJtxcjh() != null && !fydx.getJtxcjh().isEmpty()) {
                    for (int i = 0; i < fydx.getJtxcjh().size(); i++) {

                        try {
                            jtf = Arith.add(Double.parseDouble(fydx.getJtxcjh().get(i).getXxfyhj()), jtf);
                        } catch (Exception e) {

                        }

                    }
                }

                if (fydx.getZsxcjh() != null && !fydx.getZsxcjh().isEmpty()) {

                    for (int i = 0; i < fydx.getZsxcjh().size(); i++) {

                        try {
                            zsf = Arith.add(Double.parseDouble(fydx.getZsxcjh().get(i).getXxfyhj()), zsf);
                        } catch (Exception e) {

                        }

                    }
                }

                if (fydx.getQtxcjh() != null && !fydx.getQtxcjh().isEmpty()) {
                    for (int i = 0; i < fydx.getQtxcjh().size(); i++) {
                        try {
                            // Other fees are read from qtfyhj, whereas transport and lodging use
                            // xxfyhj.
                            qtf = Arith.add(Double.parseDouble(fydx.getQtxcjh().get(i).getQtfyhj()), qtf);
                        } catch (Exception e) {

                        }
                    }
                }
                double add = Arith.add(jtf, Arith.add(zsf, Arith.add(zdf, qtf)));
                allfyys = Arith.add(allfyys, add);
            }
        }
        return allfyys;
    }

    /**********
     * 根据小页面不同，准备跳转到不同界面
     */
    private void toNextActivity(boolean isApproval) {
        // An edited form returns result code 100 with flag "1" and ISAPPROVAL to the screen that
        // opened it. A new form opens the detail screen for the form number sqdh from the
        // response. Both paths finish this activity.
        if (isEdit) {
            Intent intent = new Intent();
            intent.putExtra("flag", "1");
            intent.putExtra("ISAPPROVAL", isApproval);
            setResult(100, intent);
            finish();
        } else {
            Intent intent = new Intent(this, TravelAndApprovalApplyDeatilActivity.class);
            intent.putExtra("MODEL", 1);
            intent.putExtra("ddbh", respone.getSqdh());
            intent.putExtra("ISAPPROVAL", isApproval);
            startActivity(intent);
            finish();
        }
    }

    private void goApprvoal() {
    }


    /**
     * Position of the travel type last picked in showSelectDialog; initData reads it while it is
     * still 0.
     */
    int index;

    /**********
     * 选择出差类型
     */
    private void showSelectDialog() {
        // Shows the travel types in a bottom dialog. A tap marks only that type as chosen, shows
        // its name and puts its sjbh into request as cllx.
        final CustomDialog dialog = new CustomDialog(this);
        View view = View.inflate(this, R.layout.approval_apply_selecttype_dalog, null);
        TextView title = (TextView) view.findViewById(R.id.approval_apply_selecttype_title);
        ListView listview = (ListView) view.findViewById(R.id.approval_apply_selecttype_listview);
        title.setText("出差类型");
        TravelAndApprovaldialogAdapter adapter1 = new TravelAndApprovaldialogAdapter(TravelAndApprovalAddApplyActivity.this);
        listview.setAdapter(adapter1);
        adapter1.refreshAdapter(traveltype);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                index = position;
                traveltype.get(index).setChoosed(true);
                // Every other type is unmarked, so at most one stays chosen after a pick.
                for (int i = 0; i < traveltype.size(); i++) {
                    if (i != position) {
                        traveltype.get(i).setChoosed(false);
                    }
                }
                SetViewUtils.setView(type_tv, traveltype.get(position).getSjmc());
                request.setCllx(traveltype.get(position).getSjbh());
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.setTitleGone();
        dialog.setType(1);
        dialog.setCanceledOnTouchOutside(true);
        dialog.showDialogBottom();
    }

    /**********
     * 始发地和目的地城市
     */
    CityContent startCity;
    /**
     * Destinations from the picker or the loaded form; null until one of them sets it.
     */
    List<CityContent> endCitys;

    /**
     * Sets the default start city and then maps its code with czErrorData.
     */
    private void initCurrentCity() {
        //初始化始发地
        startCity = TicketDataCache.getInstance().cityContent;
        // The ticket cache city is used unless it is null or has neither code nor name.
        if (startCity == null || (StringUtils.isBlank(startCity.getCityCode()) && StringUtils.isBlank(startCity.getCityName()))) {
            startCity = new CityContent();
            String checkCityName = SharedPreferencesUtils.get("HOTEL_CITY_HISTORY_NAME");
            String checkCityCode = SharedPreferencesUtils.get("HOTEL_CITY_HISTORY_CODE");
            // The saved hotel city is used only when both its name and its code are present;
            // otherwise the fixed default pair below is used.
            if (StringUtils.isNotBlank(checkCityName) && StringUtils.isNotBlank(checkCityCode)) {
                startCity.setCityCode(checkCityCode);
                startCity.setCityName(checkCityName);
            } else {
                startCity.setCityCode("10621");
                startCity.setCityName("上海");
            }
            // Only the fallback city is written to ApprovalCache here; a city taken from
            // TicketDataCache is not.
            ApprovalCache.getInstance().startCity = startCity;
        }
        czErrorData();
    }

    /**
     * When CheckColumn.checkIsYw accepts the start code, the code is replaced by the matching
     * flight city's code. If there is no flight city it falls back to the train city's csbh, and
     * empty replacements are ignored.
     */
    private void czErrorData() {
        if (startCity != null) {
            String citycode = startCity.getCityCode();
            if (CheckColumn.checkIsYw(citycode)) {
                FlightCity flightCity = CacheFlightCityCompose.getInstance().getFlightCity(citycode);
                if (flightCity != null) {
                    String cityCode = flightCity.getCityCode();
                    if (!TextUtils.isEmpty(cityCode)) {
                        startCity.setCityCode(cityCode);
                    }
                } else {
                    TrainCity trainCity = CacheTrainCityCompose.getInstance().getTrainCity(citycode);
                    if (trainCity != null) {
                        String cityCode = trainCity.getCsbh();
                        if (!TextUtils.isEmpty(cityCode)) {
                            startCity.setCityCode(cityCode);
                        }
                    }
                }
            }
        }
    }

    /*********
     * 刷新人数
     *
     * @param contacts
     */
    public void refreshPeonum(List<Contact> contacts) {
        // Because the budget is fee sum times travellers, changing the travellers also rewrites
        // the budget field.
        SetViewUtils.setView(people_tv, "(已选" + String.valueOf(contacts.size()) + "人)");

        refreshTotalFee();
    }


    /*****
     * 初始化一些监听事件
     */
    private void initListener() {
        // Compares the root view's bottom before and after each layout change; a zero on either
        // side is ignored.
        root_view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {

            public void onLayoutChange(View v, int left, int top, int right,
                                       int bottom, int oldLeft, int oldTop, int oldRight,
                                       int oldBottom) {
                // With a screen height of 1920 px, keyHeight is 640. A bottom that shrinks by more
                // than 640 px scrolls the form up by 40dp, and one that grows by more than 640 px
                // scrolls it back down.
                if (oldBottom != 0 && bottom != 0
                        && (oldBottom - bottom > keyHeight)) {
                    _MoveUp(root_view, 40);

                } else if (oldBottom != 0 && bottom != 0
                        && (bottom - oldBottom > keyHeight)) {
                    _MoveDown(root_view, 40);
                }
            }
        });
    }

    /****
     * 初始化屏幕高度变化
     */
    private void initOtherData() {
        // 获取屏幕高度
        screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();
        // 阀值设置为屏幕高度的1/3
        keyHeight = screenHeight / 3;
    }

    /******
     * 设置布局向上移动的距离
     *
     * @param v
     * @param h
     */
    void _MoveUp(View v, int h) {

        // 40dp is converted to pixels with DensityUtil, so the scroll distance is the same on
        // every screen density.
        v.scrollBy(0, DensityUtil.dip2px(this, h));
    }

    /********
     * 设置布局向下移动的距离
     *
     * @param v
     * @param h
     */
    void _MoveDown(View v, int h) {
        // The negative distance undoes _MoveUp by the same amount.
        v.scrollBy(0, -DensityUtil.dip2px(this, h));
    }

    //多图上传的接口
    private void uploadPic(List<String> list) {
        // Each existing file becomes one Base64 entry with tplb "2" and tphz "png"; paths whose
        // files do not exist are skipped.
        if (list != null && !list.isEmpty()) {
            UploadPhotoB2gRequest request = new UploadPhotoB2gRequest();
            List<UploadPhotoinfos> wjjh = new ArrayList<UploadPhotoinfos>();
            for (int i = 0; i < list.size(); i++) {
                UploadPhotoinfos photoitem = new UploadPhotoinfos();
                String path = list.get(i);
                File file = new File(path);
                if (!file.exists()) {
                    continue;
                }
                // The path and 500 are passed to BitmapUtils.Bitmap2StrByBase64 as they stand.
                String tpsj = BitmapUtils.Bitmap2StrByBase64(path, 500);
                photoitem.setTpsj(tpsj);
                photoitem.setTplb("2");
                photoitem.setTphz("png");
                wjjh.add(photoitem);
            }
            request.setWjjh(wjjh);
            // The upload goes through CommonlyLogic.uploadPhoto. On success the returned addresses
            // become attachment items that are shown in upload_layout.
            CommonlyLogic.uploadPhoto(this, request, new ProgressDialog.HpptRequestCallBackImpl() {
                @Override
                public String onSuccess(String json) {
                    UploadPhotoB2GResponse response = PraseUtils.parseJson(json, UploadPhotoB2GResponse.class);
                    if (response.isSuccess()) {
                        List<UpLoadPhotoResinfos> tpdzjh = response.getTpdzjh();
                        List<TravelAndApprovalAddpicinfos> pics = new ArrayList<TravelAndApprovalAddpicinfos>();
                        // When the server returns no addresses, piclist and the layout stay
                        // unchanged.
                        if (tpdzjh != null && !tpdzjh.isEmpty()) {
                            for (int i = 0; i < tpdzjh.size(); i++) {
                                TravelAndApprovalAddpicinfos infos = new TravelAndApprovalAddpicinfos();
                                infos.setScdz(tpdzjh.get(i).getTpdz());
                                infos.setFjlx("png");
                                //从上传地址中取图片真实名称
                                int subindex = tpdzjh.get(i).getTpdz().lastIndexOf("/");
                                String subStr = tpdzjh.get(i).getTpdz().substring(subindex + 1);
                                infos.setFjrealname(subStr);
                                infos.setOpt("1");
                                // The local path is taken from the same index in the picked list.
                                infos.setBddz(list.get(i));
                                pics.add(infos);
                            }
                            // When the list is rebuilt, the placeholder slot goes first again so
                            // that doAddRequest can leave out index 0, followed by the pictures
                            // already on the form and then the ones just uploaded.
                            piclist.clear();
                            piclist.add(new TravelAndApprovalAddpicinfos());
                            if (respics != null && !respics.isEmpty()) {
                                piclist.addAll(respics);
                            }
                            piclist.addAll(pics);
                            initFlowlayout();
                        }
                    } else {
                        ToastUtils.Toast_default(response.getRtp() == null ? "上传图片失败！" : response.getRtp());
                    }
                    return null;
                }

                @Override
                public void onFailure(HttpException error, String msg, ProgressDialog dialog) {

                }
            });
        } else {
            // An empty or null list only shows a toast and sends nothing.
            ToastUtils.Toast_default("请选择要上传的图片！");
        }
    }

    /**
     * Maps each Contact to an applicant entry with name, employee id, cost centre id and lx; null
     * or empty input gives an empty list.
     */
    private List<TravelAndApprovalAddApplyPeopleinfos> changePeoples(List<Contact> contacts) {

        List<TravelAndApprovalAddApplyPeopleinfos> peoples = new ArrayList<TravelAndApprovalAddApplyPeopleinfos>();
        if (contacts != null && !contacts.isEmpty()) {
            for (int i = 0; i < contacts.size(); i++) {
                TravelAndApprovalAddApplyPeopleinfos peopleinfos = new TravelAndApprovalAddApplyPeopleinfos();
                Contact contact = contacts.get(i);
                peopleinfos.setCxrxm(contact.getName());
                peopleinfos.setCxrid(contact.getEmpId());
                peopleinfos.setCbzxid(contact.getCct());
                peopleinfos.setCxrlx(contact.getLx());
                peoples.add(peopleinfos);
            }
        }
        return peoples;
    }

    /**
     * Lets another screen replace the cached trips while this form stays open; registered in
     * initActivityBorder.
     */
    public class AddApply_NameCheckReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            // The cache and the trip count view are both refreshed from the broadcast list, and so
            // is the budget.
            if (ADDAPPLY_NAME.equals(action)) {
                ArrayList<TravelAndApprovalAddApplyTravelinfos> xcjh = (ArrayList<TravelAndApprovalAddApplyTravelinfos>) intent.getSerializableExtra("xcjh");
                ApprovalCache.getInstance().requestTravels = xcjh;
                refreshTravelDetailView(xcjh);
            }

        }
    }
}
