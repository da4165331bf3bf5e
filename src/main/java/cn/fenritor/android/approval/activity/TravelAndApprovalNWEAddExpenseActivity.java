/*
 * Collects the detail rows of a reimbursement document, sums them, and saves it through one
 * request that both creates and updates. The rows come from items the user picked on other
 * screens, or from an existing document when opened for editing. The ApprovalCache singleton
 * carries state between screens: pickers write selectList and resultCode, and this screen reads
 * them back. It then rebuilds its header and detail lists and stores those same list objects in
 * the cache. pricetype picks the travel ("99004") or daily category. Saving opens the detail
 * screen in draft mode (MODEL 4) or send-for-approval mode (MODEL 3).
 */
package cn.fenritor.android.approval.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.adapter.AddTypeDialogAdapter;
import cn.fenritor.android.approval.adapter.TravelAndApprovalNEWTravelAdapter;
import cn.fenritor.android.approval.entity.AddTypeDialogListinos;
import cn.fenritor.android.approval.entity.TravelAndApprovalGetReimburseListinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalReimburseDeatilHeadinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalReimburseDetailBodyinfos;
import cn.fenritor.android.approval.fragment.CommonBottomButtonsFragment;
import cn.fenritor.android.approval.logic.TaveAndapprovalBaseDataLogic;
import cn.fenritor.android.approval.request.TravelAndApprovalAddReimburseRequest;
import cn.fenritor.android.approval.response.TravelAndApprovalAddReimburseResponse;
import cn.fenritor.android.approval.response.TravelAndApprovalReimbursementResponse;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.b2gentity.ApproverPeopleInfo;
import cn.fenritor.android.commonly.entity.b2gentity.RelatedOrderInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.inter.CommonSendApproveInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.gzby.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.travelandapproval_newaddexpense_layout)
public class TravelAndApprovalNWEAddExpenseActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener {
    /**
     * Placed into buttons_layout in initWidget; setAddBottom then hands it the two save buttons
     * and their click handler.
     */
    CommonBottomButtonsFragment bottomButtonsFragment = new CommonBottomButtonsFragment();

    @ViewInject(R.id.newaddexpense_layout_borrowtype_topview)
    TopView topView;
    //选择审批人
    CommonSendApproveInterface chooseapprovepeopleinterface;
    //添加报销人
    @ViewInject(R.id.newaddexpense_layout_people_tv)
    TextView people_tv;
    //添加出差申请
    @ViewInject(R.id.newaddexpense_layout_chuchaishenqing_layout)
    LinearLayout chuchaishenqing_layout;
    //差旅费用
    @ViewInject(R.id.newaddexpense_layout_approvaltype_layout)
    LinearLayout approvaltype_layout;
    @ViewInject(R.id.newaddexpense_layout_approvaltype_img)
    ImageView approvaltype_img;
    //日常费用
    @ViewInject(R.id.newaddexpense_layout_dailytype_layout)
    LinearLayout dailytype_layout;
    @ViewInject(R.id.newaddexpense_layout_dailytype_img)
    ImageView dailytype_img;
    /**
     * Shows the requested total sqbxfy, written by refreshData and refreshPrice.
     */
    @ViewInject(R.id.newaddexpense_layout_price_tv)
    TextView price_tv;
    /**
     * Summary text; refreshData fills it from the header rows and doAddRequest copies it back into
     * every header before sending.
     */
    @ViewInject(R.id.newaddexpense_layout_zhaiyao_et)
    EditText newaddexpense_layout_zhaiyao_et;
    @ViewInject(R.id.newaddexpense_layout_beizhu_et)
    EditText newaddexpense_layout_beizhu_et;
    @ViewInject(R.id.newaddexpense_layout_buttons_layout)
    LinearLayout buttons_layout;
    //计划单信息
    @ViewInject(R.id.newaddexpense_layout_detail_listview)
    RecyclerView detail_listview;
    @ViewInject(R.id.newaddexpense_layout_xingchen_layout)
    LinearLayout xingchen_layout;
    @ViewInject(R.id.newaddexpense_layout_traveldetail_tv)
    TextView traveldetail_tv;

    /**
     * Shows the detail rows; it is built once in initWidget and then only given new data through
     * refrshAdapter.
     */
    TravelAndApprovalNEWTravelAdapter adapter;
    @ViewInject(R.id.newaddexpense_layout_travelpeople_layout)
    LinearLayout travelpeople_layout;
    //订单导入
    @ViewInject(R.id.newaddexpense_layout_dingdandaoru_rl)
    RelativeLayout dingdandaoru_rl;
    //线条
    @ViewInject(R.id.approval_expenseinfo_fragment_line3_view)
    View line3_view;
    /**
     * 1 when an existing document is opened for editing, from the "TAG" extra; any other value
     * means a new document. It selects the title, the "U"/"I" operation and is forwarded to every
     * picker screen.
     */
    int tag;
    int flag;
    BottomPriceInfo bottomPriceInfo;
    /**
     * Traveller id, set only for new documents from the logged-in member; sepratePriceType copies
     * it into every detail row it builds.
     */
    String cxr;
    /**
     * Number of the document being edited, from the "ddbh" extra; sent only with "U" requests.
     */
    String bxdh;

    /**
     * Existing document taken from the cache; initJumpData reads its type, traveller name, headers
     * and rows when tag is 1.
     */
    TravelAndApprovalReimbursementResponse editResponse;
    TravelAndApprovalAddReimburseRequest request;
    TravelAndApprovalAddReimburseResponse response;
    /**
     * Items picked on the other screens; after loading it refers to the same list object as
     * ApprovalCache.selectList, so clearing it also clears the cache's list.
     */
    List<TravelAndApprovalGetReimburseListinfos> selectlist;
    /**
     * Sum of the requested amounts of all header rows, shown in price_tv and sent as the requested
     * total.
     */
    double sqbxfy;
    /**
     * Sum of the invoice amounts (fpfy) of all header rows, sent as zfy.
     */
    double zfy;
    /**
     * Detail rows in transport, lodging, other order; cleared and refilled in place and stored as
     * ApprovalCache.bodyinfos, so both always refer to the same list.
     */
    List<TravelAndApprovalReimburseDetailBodyinfos> bodyinfoses = new ArrayList<>();
    /**
     * One header per expense group with its totals; like bodyinfoses it is refilled in place and
     * shared with ApprovalCache.headinfoses.
     */
    List<TravelAndApprovalReimburseDeatilHeadinfos> headinfoses = new ArrayList<>();
    /**
     * "99004" is the travel category; the other value switchDialog sets is "99006", the daily
     * category. It drives the icons, the detail label, which import dialog opens, and the bxlx
     * sent.
     */
    public String pricetype = "99004";
    /**
     * Number of picked items, shown in the detail label by refreshCount.
     */
    int count = 0;
    /**
     * Set by the pressed bottom button just before saving and read in the success callback to
     * choose send-for-approval or draft.
     */
    boolean isApproval = false;
    /**
     * Sum of the requested amounts of rows typed 99001, 99003 or 99005, worked out by
     * setBottomPrice and sent as yjzje.
     */
    double cdje=0;

    /**
     * Setup order matters: initJumpData sets tag, pricetype and the lists, and only then can the
     * title, the category icons and the adapter be built from them.
     */
    @Override
    public void initWidget() {
        // Resets the shared approval cache before initJumpData reads the edit document and the
        // picked list from it.
        TaveAndapprovalBaseDataLogic.clearCache();
        request = new TravelAndApprovalAddReimburseRequest();
        newaddexpense_layout_zhaiyao_et.setOnTouchListener(this);
        newaddexpense_layout_beizhu_et.setOnTouchListener(this);
        chuchaishenqing_layout.setOnClickListener(this);
        xingchen_layout.setOnClickListener(this);
        initJumpData();
        initTopView();
        refreshSelect();
        // Starts empty and is filled at the refrshAdapter call below. The travel flag passed last
        // is worked out from pricetype only here, after initJumpData may have changed it.
        adapter = new TravelAndApprovalNEWTravelAdapter(this, new ArrayList<>(), 0, tag, 1, false, "99004".equals(pricetype));
        detail_listview.setAdapter(adapter);
        // An anonymous manager whose canScrollVertically always answers true, so the list can
        // scroll inside this page.
        LinearLayoutManager manager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        detail_listview.setLayoutManager(manager);
        detail_listview.setVerticalScrollBarEnabled(false);
        // Taking focus away from the list keeps it from grabbing focus over the two text fields.
        detail_listview.setFocusable(false);
        detail_listview.setFocusableInTouchMode(false);
        // Fills the list from ApprovalCache.bodyinfos, which after initJumpData is the same list
        // as bodyinfoses when rows were loaded.
        adapter.refrshAdapter(ApprovalCache.getInstance().bodyinfos);
        // The fragment must be attached here because setAddBottom passes the button setup to this
        // instance.
        getSupportFragmentManager().beginTransaction().replace(R.id.newaddexpense_layout_buttons_layout, bottomButtonsFragment).commit();
        setAddBottom();
        travelpeople_layout.setOnClickListener(this);
        approvaltype_layout.setOnClickListener(this);
        dailytype_layout.setOnClickListener(this);
    }

    /**
     * Title is "修改报销单" in edit mode (tag 1) and "新增报销单" otherwise.
     */
    private void initTopView() {
        if (1 == tag) {
            topView.setTitle("修改报销单");
        } else {
            topView.setTitle("新增报销单");
        }
    }

    private void initJumpData() {
        // Reads the launch extras; missing ints become 0, so a plain launch is a new document.
        tag = getIntent().getIntExtra("TAG", 0);
        flag = getIntent().getIntExtra("FLAG", 0);
        bxdh = getIntent().getStringExtra("ddbh");
        editResponse = ApprovalCache.getInstance().reimburseDetailData;
        selectlist = ApprovalCache.getInstance().selectList;
        // When earlier picks are still cached, rows, totals and the count are built from them
        // first. In edit mode the branch below rebuilds the lists from the document.
        if (null != selectlist && !selectlist.isEmpty()) {
            sepratePriceType(selectlist);
            refreshData();
            setBottomPrice();
            count = selectlist.size();
            refreshCount(count);
        }
        // Edit mode takes the category from the document and rebuilds headers, rows and selectList
        // from its saved data, replacing anything built above.
        if (1 == tag) {
            //编辑时带出原单据数据
            pricetype = editResponse.getBxlx();
            // The person field shows "name(department)", or only the name when the department is
            // blank; with a blank name the field is left alone.
            if (StringUtils.isNotBlank(editResponse.getCxrxm())) {
                if (StringUtils.isNotBlank(editResponse.getBmmc())) {
                    SetViewUtils.setView(people_tv, editResponse.getCxrxm() + "(" + editResponse.getBmmc() + ")");
                } else {
                    SetViewUtils.setView(people_tv, editResponse.getCxrxm());
                }
            }
            TravelAndApprovalReimbursementResponse datas = ApprovalCache.getInstance().reimburseDetailData;
            sepratePriceTypeResponse(datas.getBxbtjh(), datas.getBxmxjh());
            refreshData();
            setBottomPrice();
            // selectlist here is the list sepratePriceTypeResponse rebuilt from the document rows,
            // so the count equals the number of saved rows.
            count = selectlist.size();
            refreshCount(count);
        } else {
            // New documents use the logged-in member as the traveller, both for the text and for
            // the cxr id put into each row.
            if (null != CacheLoginMemberInfo.getVipMember()) {
                SetViewUtils.setView(people_tv, CacheLoginMemberInfo.getVipMember().getXm() + "(" + CacheLoginMemberInfo.getVipMember().getBmmc() + ")");
                cxr = CacheLoginMemberInfo.getVipMember().getClkid();
            }
        }
    }

    /**
     * 刷新选择类型
     */
    private void refreshSelect() {
        // The two category images swap between the two choice icons: the travel image gets the
        // "_h" icon when pricetype is "99004", and the daily image gets it otherwise. The label
        // count is then rewritten for the new category.
        if ("99004".equals(pricetype)) {
            approvaltype_img.setImageResource(R.mipmap.icon_pricetype_choice_h);
            dailytype_img.setImageResource(R.mipmap.icon_pricetype_choice);
        } else {
            approvaltype_img.setImageResource(R.mipmap.icon_pricetype_choice);
            dailytype_img.setImageResource(R.mipmap.icon_pricetype_choice_h);
        }
        refreshCount(count);
    }

    public void refreshCount(int count) {
        this.count = count;
        // Label changes with the category, e.g. count 3 gives "差旅明细(3)" for travel and "报销明细(3)"
        // for daily.
        if ("99004".equals(pricetype)) {
            SetViewUtils.setView(traveldetail_tv, "差旅明细" + "(" + count + ")");
        } else {
            SetViewUtils.setView(traveldetail_tv, "报销明细" + "(" + count + ")");
        }
    }

    private void switchDialog(int type) {
        // type 1 switches to travel and type 2 to daily. Choosing the category already active does
        // nothing. When items are picked the user must confirm in a dialog that they will be lost;
        // with nothing picked the switch is immediate.
        if (type == 1) {
            if ("99004".equals(pricetype)) {

            } else {
                if (null != selectlist && !selectlist.isEmpty()) {
                    HotelLogic.callSimplePormoDialog(this, "提示", "您当前填写的信息尚未提交，切换差旅费用后，您填写的信息将会丢失，是否切换？", "不切换", "切换", new HotelInter.SimpleDialogCallBack() {
                        @Override
                        public void execut(CustomDialog dialog) {
                            pricetype = "99004";
                            refreshSelect();
                            // The cache holds the same header and row lists as this form, so
                            // clearing it empties them; the totals are worked out again from them.
                            TaveAndapprovalBaseDataLogic.clearCache();
                            refreshData();
                            setBottomPrice();
                            // selectlist is the cache's list, so clearing it in place also empties
                            // the picks that the picker screens receive next time.
                            if (null != selectlist) {
                                selectlist.clear();
                                count = 0;
                                refreshCount(count);
                                adapter.refrshAdapter(ApprovalCache.getInstance().bodyinfos);
                            }
                        }
                    });
                } else {
                    // Nothing is picked, so only the category and icons change and the lists are
                    // left as they are.
                    pricetype = "99004";
                    refreshSelect();
                }
            }
        } else if (type == 2) {
            // Mirror of the travel case: the confirm dialog appears only when leaving travel with
            // picked items, and the new value is "99006".
            if (!"99004".equals(pricetype)) {

            } else {
                if (null != selectlist && !selectlist.isEmpty()) {
                    HotelLogic.callSimplePormoDialog(this, "提示", "您当前填写的信息尚未提交，切换日常费用后，您填写的信息将会丢失，是否切换？", "不切换", "切换", new HotelInter.SimpleDialogCallBack() {
                        @Override
                        public void execut(CustomDialog dialog) {
                            pricetype = "99006";
                            refreshSelect();
                            TaveAndapprovalBaseDataLogic.clearCache();
                            refreshData();
                            setBottomPrice();
                            if (null != selectlist) {
                                selectlist.clear();
                                count = 0;
                                refreshCount(count);
                                adapter.refrshAdapter(ApprovalCache.getInstance().bodyinfos);
                            }
                        }
                    });
                } else {
                    pricetype = "99006";
                    refreshSelect();
                }
            }
        }
    }

    /**
     * 获取添加报销请求
     */
    private void getAddRequestData() {
        // Saving needs at least one detail row; otherwise only a toast is shown and no request is
        // sent.
        if (null == bodyinfoses || bodyinfoses.isEmpty()) {
            ToastUtils.Toast_default("请添加报销明细");
        } else {
            doAddRequest();
        }
    }

    private void doAddRequest() {
        // Edit mode sends operation "U" with the existing document number; new documents send "I"
        // and no number.
        if (1 == tag) {
            request.setCzlx("U");
            request.setBxdh(bxdh);
        } else {
            request.setCzlx("I");
        }
        // The double totals go out as Java strings, e.g. 450.5 becomes "450.5" and 100 becomes
        // "100.0".
        request.setZfy(String.valueOf(zfy));
        request.setSqbxzje(String.valueOf(sqbxfy));
        request.setYjzje(String.valueOf(cdje));
        // Summary and remark are copied into every non-null header. A blank field leaves the
        // header's own value, which refreshData earlier put into that field.
        if (null != headinfoses && !headinfoses.isEmpty()) {
            for (int i = 0; i < headinfoses.size(); i++) {
                if (!"".equals(newaddexpense_layout_zhaiyao_et.getText().toString().trim()) && headinfoses.get(i) != null) {
                    headinfoses.get(i).setFysm(newaddexpense_layout_zhaiyao_et.getText().toString().trim());
                }
                if (!"".equals(newaddexpense_layout_beizhu_et.getText().toString().trim()) && headinfoses.get(i) != null) {
                    headinfoses.get(i).setBz(newaddexpense_layout_beizhu_et.getText().toString().trim());
                }
            }
        }
        request.setBxbtjh(headinfoses);
        request.setBxmxjh(bodyinfoses);
        request.setBxlx(pricetype);
        // Posts the request as XML. Success and failure arrive in the callback below; the form
        // stays open on failure.
        new ProgressDialog(this, true, true).startNetWork(
                new RequestForJson(VeApplication.getAppTravelType()).modifyExpenseAccount(request.toXML()),
                new ProgressDialog.HpptRequestCallBackImpl() {
                    @Override
                    public String onSuccess(String json) {
                        // The saved document number comes back in the response; both success paths
                        // pass it on as "ddbh".
                        response = PraseUtils.parseJson(json, TravelAndApprovalAddReimburseResponse.class);
                        if (response.isSuccess()) {
                            // isApproval was set by the button that started this save, so the same
                            // request serves both draft and send-for-approval.
                            if (isApproval) {
                                goApprvoal();
                            } else {
                                // Draft path: opens the detail screen in MODEL 4 for the saved
                                // document and closes this form.
                                Intent intent = new Intent(TravelAndApprovalNWEAddExpenseActivity.this, TaveAndapprovalBaseDataLogic.getExpenseDetailsActivity());
                                intent.putExtra("ddbh", response.getBxdbh());
                                intent.putExtra("MODEL", 4);
                                startActivity(intent);
                                finish();
                            }
                        } else {
                            // A rejected save shows the server's rtp message, or "新增报销单失败!" when
                            // it has none.
                            ToastUtils.Toast_default(null == response.getRtp() ? "新增报销单失败!" : response.getRtp());
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                        ToastUtils.Toast_default("网络异常，请重试！");
                    }
                });
    }

    public void setAddBottom() {
        // Builds the two bottom buttons: a draft button and a submit button. The submit button is
        // titled "提交" when isMianShen is true and "直接送审" otherwise.
        bottomPriceInfo = new BottomPriceInfo();
        ArrayList<GroupButton.ButtonConfig> buttonConfigs = new ArrayList<>();
        GroupButton.ButtonConfig buttonConfig1 = new GroupButton.ButtonConfig("存为草稿");
        buttonConfig1.setBackrecouscode(R.drawable.button_empty_yellow);
        buttonConfig1.setTextColor(R.drawable.button_empty_text);
        GroupButton.ButtonConfig buttonConfig2;
        if (TaveAndapprovalBaseDataLogic.isMianShen()) {
            buttonConfig2 = new GroupButton.ButtonConfig("提交");
        } else {
            buttonConfig2 = new GroupButton.ButtonConfig("直接送审");
        }
        buttonConfig2.setBackrecouscode(R.drawable.button);
        buttonConfigs.add(buttonConfig1);
        buttonConfigs.add(buttonConfig2);
        bottomPriceInfo.setButtons(buttonConfigs);
        bottomPriceInfo.setOscl(new GroupButton.OnItemsClickListener() {
            @Override
            public void onClick(View v, GroupButton.ButtonConfig config) {
                // Clicks are matched by button title; the "提交" title is routed the same way as
                // "直接送审".
                if (config.getTitle().equals("直接送审") || config.getTitle().equals("提交")) {
                    isApproval = true;
                    getAddRequestData();
                }
                if (config.getTitle().equals("存为草稿")) {
                    isApproval = false;
                    getAddRequestData();
                }
            }
        });
        // The fragment only receives the setup here; it must already be attached, which initWidget
        // does just before calling this.
        bottomButtonsFragment.setBottomPriceInfo(bottomPriceInfo);
    }

    /**
     * 送审
     */
    private void goApprvoal() {
        // Builds a one-item related-order list from the saved document number and the current
        // category. This list and MODEL 3 tell the detail screen to start sending for approval.
        List<RelatedOrderInfo> orderinfo = new ArrayList<>();
        RelatedOrderInfo info = new RelatedOrderInfo();
        // Called only from the success callback after response is parsed, so the document number
        // is available here.
        if (null != response) {
            info.setOno(response.getBxdbh());
            info.setOtp(pricetype);
            orderinfo.add(info);
        }
        Intent intent = new Intent(TravelAndApprovalNWEAddExpenseActivity.this, TaveAndapprovalBaseDataLogic.getExpenseDetailsActivity());
        intent.putExtra("ddbh", response.getBxdbh());
        intent.putExtra("orderinfo", (Serializable) orderinfo);
        intent.putExtra("MODEL", 3);
        startActivity(intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        // Dispatches the category switches, the add-detail row and the two picker screens by view
        // id.
        switch (v.getId()) {
            // The order-import row and its line are shown for travel and hidden for daily, before
            // switchDialog decides whether the switch happens.
            case R.id.newaddexpense_layout_approvaltype_layout:
                line3_view.setVisibility(View.VISIBLE);
                dingdandaoru_rl.setVisibility(View.VISIBLE);
                switchDialog(1);
                break;
            case R.id.newaddexpense_layout_dailytype_layout:
                line3_view.setVisibility(View.GONE);
                dingdandaoru_rl.setVisibility(View.GONE);
                switchDialog(2);
                break;
            // The add-detail row offers different import choices per category: three for travel
            // and two for daily.
            case R.id.newaddexpense_layout_travelpeople_layout:
                if ("99004".equals(pricetype)) {
                    showAddTypeDialog();
                } else {
                    showAddTypeDialogCopy();
                }
                break;
            // Both pickers receive the current cached selection and tag and use request code 100.
            // Their result is read from ApprovalCache.resultCode, not from the Activity result
            // code.
            case R.id.newaddexpense_layout_chuchaishenqing_layout:
                Intent intent4 = new Intent(TravelAndApprovalNWEAddExpenseActivity.this, TravelAndApprovalNewReimbursementApplyListActivity.class);
                intent4.putExtra("seletlist", (Serializable) ApprovalCache.getInstance().selectList);
                intent4.putExtra("TAG", tag);
                startActivityForResult(intent4, 100);
                break;
            case R.id.newaddexpense_layout_xingchen_layout:
                Intent intent5 = new Intent(TravelAndApprovalNWEAddExpenseActivity.this, TravelAndApprovalMyTravelActivity.class);
                intent5.putExtra("seletlist", (Serializable) ApprovalCache.getInstance().selectList);
                intent5.putExtra("TAG", tag);
                startActivityForResult(intent5, 100);
                break;
        }
    }

    /**
     * 日常费用
     */
    private void showAddTypeDialogCopy() {
        // Daily category import choices; the clicked position maps to the list order below, 0 for
        // the supplement form and 1 for the loan form.
        final CustomDialog dialog = new CustomDialog(this);
        View view = View.inflate(this, R.layout.newaddexpense_addtype_dialog, null);
        TextView title_tv = (TextView) view.findViewById(R.id.newaddexpense_addtype_title_tv);
        ListView order_layout = (ListView) view.findViewById(R.id.newaddexpense_addtype_listview);
        title_tv.setText("类别");
        List<AddTypeDialogListinos> list = new ArrayList<>();
        // The first argument is the item's id string; the click handler goes by position, not by
        // this id.
        list.add(new AddTypeDialogListinos("1", "按日常费用补录单导入", R.mipmap.icon_addtravel_rcbulu));
        list.add(new AddTypeDialogListinos("2", "按日常费用借款单导入", R.mipmap.icon_addtravel_rcjiekuan));
        AddTypeDialogAdapter adapter = new AddTypeDialogAdapter(this, list);
        order_layout.setAdapter(adapter);
        order_layout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                // Both choices open the same spend list with TYPE "99006"; only jiezhiOrbulu
                // differs, "bulu" or "jiezhi". The dialog is dismissed before the screen opens.
                if (position == 0) {
                    //日常费用补录单导入
                    Intent intent = new Intent(TravelAndApprovalNWEAddExpenseActivity.this, TravelAndApprovalSpendListActivity.class);
                    intent.putExtra("TYPE", "99006");
                    intent.putExtra("TAG", tag);
                    intent.putExtra("jiezhiOrbulu", "bulu");
                    intent.putExtra("seletlist", (Serializable) ApprovalCache.getInstance().selectList);
                    startActivityForResult(intent, 100);
                } else if (position == 1) {
                    //日常费用借款单导入
                    Intent intent = new Intent(TravelAndApprovalNWEAddExpenseActivity.this, TravelAndApprovalSpendListActivity.class);
                    intent.putExtra("TYPE", "99006");
                    intent.putExtra("TAG", tag);
                    intent.putExtra("jiezhiOrbulu", "jiezhi");
                    intent.putExtra("seletlist", (Serializable) ApprovalCache.getInstance().selectList);
                    startActivityForResult(intent, 100);
                }
            }
        });
        dialog.setContentView(view);
        dialog.setType(1);
        dialog.setCanceledOnTouchOutside(true);
        dialog.showDialogBottom();
    }

    /**
     * 差旅费用
     */
    private void showAddTypeDialog() {
        // Travel category import choices: by order, by travel supplement form, or by travel loan
        // form, mapped by positions 0 to 2.
        final CustomDialog dialog = new CustomDialog(this);
        View view = View.inflate(this, R.layout.newaddexpense_addtype_dialog, null);
        TextView title_tv = (TextView) view.findViewById(R.id.newaddexpense_addtype_title_tv);
        ListView order_layout = (ListView) view.findViewById(R.id.newaddexpense_addtype_listview);
        title_tv.setText("类别");
        List<AddTypeDialogListinos> list = new ArrayList<>();
        list.add(new AddTypeDialogListinos("1", "按订单导入", R.mipmap.icon_addtravel_dingdan));
        list.add(new AddTypeDialogListinos("4", "按差旅费用补录单导入", R.mipmap.icon_addtravel_clbulu));
        list.add(new AddTypeDialogListinos("5", "按差旅费用借款单导入", R.mipmap.icon_addtravel_cljiekuan));
        AddTypeDialogAdapter adapter = new AddTypeDialogAdapter(this, list);
        order_layout.setAdapter(adapter);
        order_layout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                if (position == 0) {
                    //按订单导入
                    Intent intent = new Intent(TravelAndApprovalNWEAddExpenseActivity.this, TravelAndApprovalSpendListActivity.class);
                    // Only the by-order choice sends the int extra "type" = 1 and omits
                    // jiezhiOrbulu; the other two send "bulu" or "jiezhi".
                    intent.putExtra("type", 1);
                    intent.putExtra("TYPE", "99004");
                    intent.putExtra("TAG", tag);
                    intent.putExtra("seletlist", (Serializable) ApprovalCache.getInstance().selectList);
                    startActivityForResult(intent, 100);
                } else if (position == 1) {
                    //按差旅费用补录单导入
                    Intent intent = new Intent(TravelAndApprovalNWEAddExpenseActivity.this, TravelAndApprovalSpendListActivity.class);
                    intent.putExtra("TYPE", "99004");
                    intent.putExtra("TAG", tag);
                    intent.putExtra("jiezhiOrbulu", "bulu");
                    intent.putExtra("seletlist", (Serializable) ApprovalCache.getInstance().selectList);
                    startActivityForResult(intent, 100);
                } else if (position == 2) {
                    //按差旅费用借款单导入
                    Intent intent = new Intent(TravelAndApprovalNWEAddExpenseActivity.this, TravelAndApprovalSpendListActivity.class);
                    intent.putExtra("TYPE", "99004");
                    intent.putExtra("TAG", tag);
                    intent.putExtra("jiezhiOrbulu", "jiezhi");
                    intent.putExtra("seletlist", (Serializable) ApprovalCache.getInstance().selectList);
                    startActivityForResult(intent, 100);
                }
            }
        });
        dialog.setContentView(view);
        dialog.setType(1);
        dialog.setCanceledOnTouchOutside(true);
        dialog.showDialogBottom();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Two kinds of result arrive here: chosen approvers, and picks from the request-code-100
        // screens.
        if (CommonlyLogic.SENDAPPROVECHOOSEPEOPLEREQUESTCODE == requestCode) {
            if (null != data) {
                // Contacts from the approver chooser are converted and handed on only when both
                // lists are non-empty and an interface has been set.
                ArrayList<Contact> contacts = (ArrayList<Contact>) data.getSerializableExtra("contacts");
                if (null != contacts && !contacts.isEmpty()) {
                    List<ApproverPeopleInfo> changeClkMXToApproverPeople = CommonlyLogic.changeClkMXToApproverPeople(contacts);
                    if (null != changeClkMXToApproverPeople && !changeClkMXToApproverPeople.isEmpty()) {
                        if (null != chooseapprovepeopleinterface) {
                            chooseapprovepeopleinterface.refreshsendApproveChoosePeople(changeClkMXToApproverPeople);
                        }
                    }
                }
            }
        } else if (requestCode == 100 && 200 == ApprovalCache.getInstance().resultCode) {
            // The cache flag is reset to 0 right away, so a later return from a picker that did
            // not set 200 again does not reload the form.
            ApprovalCache.getInstance().resultCode = 0;
            selectlist = ApprovalCache.getInstance().selectList;
            // An empty or missing selection leaves the current rows and totals unchanged.
            if (null != selectlist && !selectlist.isEmpty()) {
                //要排查计划单类型
                sepratePriceType(selectlist);
                refreshData();
                setBottomPrice();
                count = selectlist.size();
                refreshCount(count);
                // Rows, totals and count are rebuilt before the list is refreshed, so the adapter
                // gets the new shared bodyinfos.
                adapter.refrshAdapter(ApprovalCache.getInstance().bodyinfos);
            }
        }
    }


    /**
     * Works out both totals again from the header rows and shows the requested total. E.g. headers
     * with sqbxfy "300.0" and "150.5" give 450.5, shown as "¥" followed by
     * FormatUtils.formatPrice(450.5).
     */
    private void refreshData() {
        // Totals start again from zero so repeated calls do not add up twice.
        zfy = 0;
        sqbxfy = 0;
        if (null != headinfoses && !headinfoses.isEmpty()) {
            for (int i = 0; i < headinfoses.size(); i++) {
                if (headinfoses.get(i) != null) {
                    if (null != headinfoses.get(i).getFpfy()) {
                        // Amounts are stored as strings and parsed here; a null amount is skipped,
                        // while a non-numeric one makes parseDouble throw.
                        zfy += Double.parseDouble(headinfoses.get(i).getFpfy());
                    }
                    if (null != headinfoses.get(i).getSqbxfy()) {
                        sqbxfy += Double.parseDouble(headinfoses.get(i).getSqbxfy());
                    }
                    // Each header writes its summary and remark into the two fields in turn, so
                    // the last non-null header's values are the ones shown.
                    SetViewUtils.setView(newaddexpense_layout_zhaiyao_et, headinfoses.get(i).getFysm());
                    SetViewUtils.setView(newaddexpense_layout_beizhu_et, headinfoses.get(i).getBz());
                }
            }
        }
        SetViewUtils.setView(price_tv, "¥" + FormatUtils.formatPrice(sqbxfy));
    }

    /**
     * Turns picked items into detail rows and per-group headers. Codes 01001, 06001 and 10001 are
     * transport, 03001 is lodging, and anything else is other. Each group sums editJe as the
     * requested amount and pj as the fee amount.
     */
    private void sepratePriceType(List<TravelAndApprovalGetReimburseListinfos> datas) {
        List<TravelAndApprovalReimburseDetailBodyinfos> jtBodyinfos = new ArrayList<>();
        List<TravelAndApprovalReimburseDetailBodyinfos> zsBodyinfos = new ArrayList<>();
        List<TravelAndApprovalReimburseDetailBodyinfos> qtBodyinfos = new ArrayList<>();
        //交通住宿其它
        double trafficPrice = 0;
        double trafficPrice2 = 0;
        double livePrice = 0;
        double livePrice2 = 0;
        double otherPrice = 0;
        double otherPrice2 = 0;
        // Both lists are emptied in place because the cache refers to the same objects; every call
        // rebuilds them fully from datas.
        headinfoses.clear();
        bodyinfoses.clear();
        for (int i = 0; i < datas.size(); i++) {
            TravelAndApprovalGetReimburseListinfos reimburseListinfos = datas.get(i);
            // Only transport rows also carry cfd, ddd and ywlx; lodging and other rows are built
            // without them.
            if ("01001".equals(reimburseListinfos.getDdlx()) ||
                    "06001".equals(reimburseListinfos.getDdlx()) ||
                    "10001".equals(reimburseListinfos.getDdlx())) {
                //交通
                if (null != reimburseListinfos.getEditJe()) {
                    trafficPrice += Double.parseDouble(reimburseListinfos.getEditJe());
                }
                if (null != reimburseListinfos.getPj()) {
                    trafficPrice2 += Double.parseDouble(reimburseListinfos.getPj());
                }
                // fyje comes from pj and bxje from editJe, the same two values that are summed
                // into the group totals.
                TravelAndApprovalReimburseDetailBodyinfos bodyinfos = new TravelAndApprovalReimburseDetailBodyinfos();
                bodyinfos.setYelx(reimburseListinfos.getDdlx());
                bodyinfos.setXcxx(reimburseListinfos.getXcxx());
                bodyinfos.setFyje(reimburseListinfos.getPj());
                bodyinfos.setBxje(reimburseListinfos.getEditJe());
                bodyinfos.setFyfsrq(reimburseListinfos.getCxrq());
                bodyinfos.setCfd(reimburseListinfos.getCfd());
                bodyinfos.setDdd(reimburseListinfos.getDdd());
                bodyinfos.setYwlx(reimburseListinfos.getYwlx());
                if (null != reimburseListinfos.getBxfpjh() && !reimburseListinfos.getBxfpjh().isEmpty() && null == reimburseListinfos.getBxfpjh().get(0).getUrl()) {
                    // Drops the blank "add picture" entry (no url) that the detail screen puts
                    // first, in place, before the list is attached to the detail row; a list
                    // without it, empty or already rebuilt, is left as it is.
                    reimburseListinfos.getBxfpjh().remove(0);
                }
                bodyinfos.setBxfpjh(reimburseListinfos.getBxfpjh());

                bodyinfos.setCxr(cxr);
                bodyinfos.setYwdh(reimburseListinfos.getDdbh());
                bodyinfos.setBz(reimburseListinfos.getNote());
                bodyinfos.setTkno(reimburseListinfos.getMxid());
                // Rows for one group are gathered apart first so that bodyinfoses ends up ordered
                // transport, lodging, other, whatever the pick order.
                jtBodyinfos.add(bodyinfos);
            } else if ("03001".equals(reimburseListinfos.getDdlx())) {
                //住宿
                if (null != reimburseListinfos.getEditJe()) {
                    livePrice += Double.parseDouble(reimburseListinfos.getEditJe());
                }
                if (null != reimburseListinfos.getPj()) {
                    livePrice2 += Double.parseDouble(reimburseListinfos.getPj());
                }
                TravelAndApprovalReimburseDetailBodyinfos bodyinfos = new TravelAndApprovalReimburseDetailBodyinfos();
                bodyinfos.setYelx(reimburseListinfos.getDdlx());
                bodyinfos.setXcxx(reimburseListinfos.getXcxx());
                bodyinfos.setFyje(reimburseListinfos.getPj());
                bodyinfos.setBxje(reimburseListinfos.getEditJe());
                bodyinfos.setFyfsrq(reimburseListinfos.getCxrq());
                if (null != reimburseListinfos.getBxfpjh() && !reimburseListinfos.getBxfpjh().isEmpty() && null == reimburseListinfos.getBxfpjh().get(0).getUrl()) {
                    reimburseListinfos.getBxfpjh().remove(0);
                }
                bodyinfos.setBxfpjh(reimburseListinfos.getBxfpjh());

                bodyinfos.setCxr(cxr);
                bodyinfos.setYwdh(reimburseListinfos.getDdbh());
                bodyinfos.setBz(reimburseListinfos.getNote());
                bodyinfos.setTkno(reimburseListinfos.getMxid());
                zsBodyinfos.add(bodyinfos);
            } else {
                //其它
                if (null != reimburseListinfos.getEditJe()) {
                    otherPrice += Double.parseDouble(reimburseListinfos.getEditJe());
                }
                if (null != reimburseListinfos.getPj()) {
                    otherPrice2 += Double.parseDouble(reimburseListinfos.getPj());
                }
                TravelAndApprovalReimburseDetailBodyinfos bodyinfos = new TravelAndApprovalReimburseDetailBodyinfos();
                bodyinfos.setYelx(reimburseListinfos.getDdlx());
                bodyinfos.setXcxx(reimburseListinfos.getXcxx());
                bodyinfos.setFyje(reimburseListinfos.getPj());
                bodyinfos.setBxje(reimburseListinfos.getEditJe());
                bodyinfos.setFyfsrq(reimburseListinfos.getCxrq());
                if (null != reimburseListinfos.getBxfpjh() && !reimburseListinfos.getBxfpjh().isEmpty() && null == reimburseListinfos.getBxfpjh().get(0).getUrl()) {
                    reimburseListinfos.getBxfpjh().remove(0);
                }

                bodyinfos.setBxfpjh(reimburseListinfos.getBxfpjh());

                bodyinfos.setCxr(cxr);
                bodyinfos.setYwdh(reimburseListinfos.getDdbh());
                bodyinfos.setBz(reimburseListinfos.getNote());
                bodyinfos.setTkno(reimburseListinfos.getMxid());
                qtBodyinfos.add(bodyinfos);
            }
        }
        // A group's cache list is replaced only when the new pick has rows of that kind, so a
        // group with no rows keeps whatever list the cache held before.
        if (null != jtBodyinfos && !jtBodyinfos.isEmpty()) {
            ApprovalCache.getInstance().jtBodyinfos = jtBodyinfos;
            bodyinfoses.addAll(jtBodyinfos);
        }
        if (null != zsBodyinfos && !zsBodyinfos.isEmpty()) {
            ApprovalCache.getInstance().zsBodyinfos = zsBodyinfos;
            bodyinfoses.addAll(zsBodyinfos);
        }
        if (null != qtBodyinfos && !qtBodyinfos.isEmpty()) {
            ApprovalCache.getInstance().qtBodyinfos = qtBodyinfos;
            bodyinfoses.addAll(qtBodyinfos);
        }
        // The cache now points at this screen's own list object, which later clears and refills
        // update directly.
        ApprovalCache.getInstance().bodyinfos = bodyinfoses;
        // A header is added only when the group's requested sum is not zero, with bxxm "1", "2" or
        // "3". E.g. flights with editJe 500 and 300 and pj 520 and 300 give bxxm "1", fpfy
        // "820.0", sqbxfy "800.0".
        if (trafficPrice != 0) {
            //交通费
            TravelAndApprovalReimburseDeatilHeadinfos headinfos = new TravelAndApprovalReimburseDeatilHeadinfos();
            headinfos.setBxxm("1");
            headinfos.setFpfy(String.valueOf(trafficPrice2));
            headinfos.setSqbxfy(String.valueOf(trafficPrice));
            headinfoses.add(headinfos);
        }
        if (livePrice != 0) {
            TravelAndApprovalReimburseDeatilHeadinfos headinfos = new TravelAndApprovalReimburseDeatilHeadinfos();
            //住宿费
            headinfos.setBxxm("2");
            headinfos.setFpfy(String.valueOf(livePrice2));
            headinfos.setSqbxfy(String.valueOf(livePrice));
            headinfoses.add(headinfos);
        }
        if (otherPrice != 0) {
            TravelAndApprovalReimburseDeatilHeadinfos headinfos = new TravelAndApprovalReimburseDeatilHeadinfos();
            //其它费用
            headinfos.setBxxm("3");
            headinfos.setFpfy(String.valueOf(otherPrice2));
            headinfos.setSqbxfy(String.valueOf(otherPrice));
            headinfoses.add(headinfos);
        }
        // Headers are shared with the cache the same way as the rows; refreshData reads its totals
        // from this list next.
        ApprovalCache.getInstance().headinfoses = headinfoses;
    }

    //点击修改进来之后排查计划单类型
    private void sepratePriceTypeResponse(List<TravelAndApprovalReimburseDeatilHeadinfos> bxbtjh, List<TravelAndApprovalReimburseDetailBodyinfos> datas) {
        // Edit-mode version of sepratePriceType. It keeps the document's headers as they are and
        // groups its existing row objects without copying them, by the same codes on yelx.
        List<TravelAndApprovalReimburseDetailBodyinfos> jtBodyinfos = new ArrayList<>();
        List<TravelAndApprovalReimburseDetailBodyinfos> zsBodyinfos = new ArrayList<>();
        List<TravelAndApprovalReimburseDetailBodyinfos> qtBodyinfos = new ArrayList<>();
        // The lists are cleared even when the document has no rows, so such a document loads with
        // no headers and no rows, and selectList is left unchanged.
        headinfoses.clear();
        bodyinfoses.clear();
        if (null != datas && !datas.isEmpty()) {
            if (null != bxbtjh && !bxbtjh.isEmpty()) {
                // Headers are taken over only when the document also has rows; the document's own
                // totals are kept rather than summed again here.
                for (TravelAndApprovalReimburseDeatilHeadinfos head : bxbtjh) {
                    headinfoses.add(head);
                }
                ApprovalCache.getInstance().headinfoses = headinfoses;
            }
            for (int i = 0; i < datas.size(); i++) {
                TravelAndApprovalReimburseDetailBodyinfos reimburseListinfos = datas.get(i);
                if ("01001".equals(reimburseListinfos.getYelx()) ||
                        "06001".equals(reimburseListinfos.getYelx()) ||
                        "10001".equals(reimburseListinfos.getYelx())) {
                    jtBodyinfos.add(reimburseListinfos);
                } else if ("03001".equals(reimburseListinfos.getYelx())) {
                    zsBodyinfos.add(reimburseListinfos);
                } else {
                    qtBodyinfos.add(reimburseListinfos);
                }
            }
            if (null != jtBodyinfos && !jtBodyinfos.isEmpty()) {
                ApprovalCache.getInstance().jtBodyinfos = jtBodyinfos;
                bodyinfoses.addAll(jtBodyinfos);
            }
            if (null != zsBodyinfos && !zsBodyinfos.isEmpty()) {
                ApprovalCache.getInstance().zsBodyinfos = zsBodyinfos;
                bodyinfoses.addAll(zsBodyinfos);
            }
            if (null != qtBodyinfos && !qtBodyinfos.isEmpty()) {
                ApprovalCache.getInstance().qtBodyinfos = qtBodyinfos;
                bodyinfoses.addAll(qtBodyinfos);
            }
            ApprovalCache.getInstance().bodyinfos = bodyinfoses;
            // Picked items are rebuilt from the rows so the picker screens open with the
            // document's rows already selected.
            ApprovalCache.getInstance().selectList = TaveAndapprovalBaseDataLogic.bodyChangetoList(bodyinfoses);
            selectlist = ApprovalCache.getInstance().selectList;
        }
    }

    /**
     * Sums the requested amounts of rows typed 99001, 99003 or 99005 into the cdje field; other
     * types and rows without bxje are skipped. E.g. rows 99001 with "200" and 03001 with "300"
     * give 200.0.
     */
    private void setBottomPrice() {
        // A local total is used so the field changes only once, after the loop.
        double cdje = 0;
        if (null != bodyinfoses && !bodyinfoses.isEmpty()) {
            for (int i = 0; i < bodyinfoses.size(); i++) {
                TravelAndApprovalReimburseDetailBodyinfos listinfos1 = bodyinfoses.get(i);
                String ddlx = listinfos1.getYelx();
                if (("99001".equals(ddlx) || "99003".equals(ddlx) || "99005".equals(ddlx)) && null != listinfos1.getBxje()) {
                    cdje += Double.parseDouble(listinfos1.getBxje());
                }
            }
        }
        this.cdje = cdje;
    }

    /**
     * Subtracts the given amount from the requested total and shows it again, e.g. 450.5 minus
     * 150.5 shows 300.0. zfy, cdje and the header rows are not changed here.
     */
    public void refreshPrice(double removePrice) {
        //移除计划单给出时总的报销费用
        sqbxfy -= removePrice;
        SetViewUtils.setView(price_tv, "¥" + FormatUtils.formatPrice(sqbxfy));
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // While a text field can still scroll its own text, the parent is told not to take the
        // touch, so dragging scrolls the text instead of the page. The block is released again on
        // ACTION_UP.
        if (view.getId() == R.id.newaddexpense_layout_zhaiyao_et && canVerticalScroll(newaddexpense_layout_zhaiyao_et)) {
            view.getParent().requestDisallowInterceptTouchEvent(true);
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                view.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        if (view.getId() == R.id.newaddexpense_layout_beizhu_et && canVerticalScroll(newaddexpense_layout_beizhu_et)) {
            view.getParent().requestDisallowInterceptTouchEvent(true);
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                view.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        // Returning false lets each text field still handle the touch itself, for cursor and
        // typing.
        return false;
    }

    /**
     * Works out whether the text field's content is taller than its visible area and not pinned at
     * one end. E.g. content 400 and visible 300 give a difference of 100; scrollY 0 gives 0 < 99,
     * true, and scrollY 99 gives true through scrollY > 0.
     */
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;
        // Equal heights mean nothing to scroll. Content shorter than the view gives a negative
        // difference, e.g. -50, and at scrollY 0 the test 0 < -51 is false as well.
        if (scrollDifference == 0) {
            return false;
        }
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }
}
