/*
 * Loads one loan record by its id and shows it either alone or as a two-page pager with its
 * approval records. It also builds a bottom button bar and a title-bar edit action from flags in
 * the response. initWidget reads the launching intent, installs the bottom-button fragment and
 * calls doRequest. Each successful reply is cached in ApprovalCache and then drives
 * initBindFragment and setBottom; edit, send, approve, stop and cancel each reload through
 * doRequest. Picker screens return through onActivityResult, which passes the chosen people either
 * to the stored send-approval interface or to the add-approver dialog.
 */
package cn.fenritor.android.approval.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.fragment.CommonBottomButtonsFragment;
import cn.fenritor.android.approval.fragment.TravelAndApprovalBorrowDetailFragment;
import cn.fenritor.android.approval.inter.AddApprovalImpl;
import cn.fenritor.android.approval.inter.AddApprovalSureImpl;
import cn.fenritor.android.approval.inter.ApplyImpl;
import cn.fenritor.android.approval.logic.TaveAndapprovalBaseDataLogic;
import cn.fenritor.android.approval.request.TravelAndApprovalBorrowDetailRequest;
import cn.fenritor.android.approval.request.TravelAndApprovalCancelApprovalRequest;
import cn.fenritor.android.approval.response.TravelAndApprovalBorrowDetailResponse;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.activity.ColleagueApproveListActivity;
import cn.fenritor.android.commonly.adapter.CommonNoCacheFragmentAdapter;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.b2gentity.ApproverPeopleInfo;
import cn.fenritor.android.commonly.entity.b2gentity.RelatedOrderInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.OrderDetailApprovalFragment;
import cn.fenritor.android.commonly.inter.CommonApprovaInter;
import cn.fenritor.android.commonly.inter.CommonSendApproveInterface;
import cn.fenritor.android.commonly.inter.OrderDetailInterface;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.b2glogic.TravelLogic;
import cn.fenritor.android.commonly.request.B2GRequest.ApproveOrderRequest;
import cn.fenritor.android.commonly.request.B2GRequest.GetOrderApprovalRecordsRequest;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.libary.scrolltool.HorizontalScrollToolButtom;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.travelandapproval_borrow_detail_layout)
public class TravalAndApprovalBorrowDetailActivity extends BaseActivity{
    String jzdh;/**借支id*/
    /**
     * Read from the BPMID extra only when model is 2, otherwise it stays null; it is sent with the
     * approve, reject and add-approver requests.
     */
    String bmpid;
    TravelAndApprovalBorrowDetailRequest request;/**借支单明细*/
    TravelAndApprovalBorrowDetailResponse response;
    @ViewInject(R.id.detail_topview)
    TopView topview;
    @ViewInject(R.id.borrow_detail_content_error_layout)
    ContentErrorLayout contentErrorLayout;
    @ViewInject(R.id.borrow_detail_content_layout)
    LinearLayout content_layout;/**内容界面*/
    @ViewInject(R.id.borrow_detail_toolbutton)
    HorizontalScrollToolButtom toolButtom;/**滚动按钮*/
    @ViewInject(R.id.borrow_detail_layout)
    LinearLayout borrow_detail_layout;/**内容*/
    @ViewInject(R.id.detail_submitbtns_layout)
    LinearLayout btns_layout;/**底部按钮*/
    /**
     * Launch mode from the MODEL extra, default 1. Value 2 selects the pass/reject button set in
     * setBottom; value 3 makes the first successful load open the send flow when sfkss is "1".
     */
    int model ;
    TravelAndApprovalCancelApprovalRequest cancelApprovalRequest;/**取消审批的request*/
    GetOrderApprovalRecordsRequest approvalRequest;/**获取审批流程详情的request*/
    ArrayList<Fragment> fragments;
    CommonNoCacheFragmentAdapter viewPageAdapter;
    BottomPriceInfo bottomPriceInfo;
    private CommonSendApproveInterface chooseapprovepeopleinterface;
    /**
     * Rebuilt by every setBottom call; onActivityResult clears it in place after an add-approver
     * result with status "0", leaving the bar hidden until the next reload.
     */
    ArrayList<GroupButton.ButtonConfig> buttonConfigs;
    private int currentPager;
    /**
     * Read from IS_KZZ only in mode 2, so it stays false in other modes. In mode 2 it both gates
     * the stop button and routes that button to stopApproveOrder instead of the confirmation
     * dialog; a successful stop clears it.
     */
    private boolean isShowZz;
    /**
     * Callback handed to the approval-records fragment; it replaces whatever is in the detail
     * fragment's applicant-info area with at most one row.
     */
    CommonApprovaInter commonApprovaInter = new CommonApprovaInter() {
        @Override
        public void refreshData(boolean isadd, String reason, String person) {
            //刷新追加审批人信息
            if(borrowDetailFragment.getApplyinfo_layout()!=null){
                // Cleared first so repeated refreshes never stack rows; with isadd false the area
                // is simply left empty.
                borrowDetailFragment.getApplyinfo_layout().removeAllViews();
                if(isadd){
                    View view = LayoutInflater.from(TravalAndApprovalBorrowDetailActivity.this).inflate(R.layout.approval_record_add_person_layout,null);
                    TextView content_tv = (TextView) view.findViewById(R.id.approval_record_add_person_layout_content_tv);
                    TextView explain_tv = (TextView) view.findViewById(R.id.approval_record_add_person_layout_explain_tv);
                    SetViewUtils.setView(content_tv,reason);
                    SetViewUtils.setView(explain_tv,person);
                    // The explanation line is hidden when person is null or whitespace, e.g.
                    // person "  " shows only the reason.
                    SetViewUtils.setVisible(explain_tv,StringUtils.isNotBlank(person));
                    borrowDetailFragment.getApplyinfo_layout().addView(view);
                }
            }
        }
    };
    /**
     * Only this instance is paged in the two-page layout and targeted by commonApprovaInter; the
     * single-page branch of initBindFragment adds a fresh instance instead.
     */
    TravelAndApprovalBorrowDetailFragment borrowDetailFragment = new TravelAndApprovalBorrowDetailFragment();
    /**
     * Its arguments are attached only while it is not yet added, so later reloads keep using the
     * same approvalRequest object.
     */
    OrderDetailApprovalFragment approvalFragment = new OrderDetailApprovalFragment();
    CommonBottomButtonsFragment bottomButtonsFragment = new CommonBottomButtonsFragment();
    private boolean isShowSp = true;/**是否展示审批按钮*/
    /**0时审批记录按普通类型查询*/
    int clOrrc = 0;
    /**
     * Cleared on the first successful reply, so the mode 3 auto-send happens at most once per
     * activity instance even though every action reloads.
     */
    boolean isFirst = true;
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The clicked tab view's id is used directly as the page index for both setCurrentItem
            // and setCurrentPage.
            currentPager = v.getId();
            toolButtom.setCurrentItem(v.getId());
            toolButtom.setCurrentPage(v.getId());
        }
    };

    /**
     * Intent data is read before the request gets its id, and the bottom-button fragment is
     * committed before the first load so setBottom has a fragment to refresh.
     */
    @Override
    public void initWidget() {
        topview.setTitle("借款单");
        contentErrorLayout.init(content_layout, 1);
        contentErrorLayout.setErrorXianShow(false);
        contentErrorLayout.setButtonsVisible(false);
        initJumpData();
        cancelApprovalRequest = new TravelAndApprovalCancelApprovalRequest();
        approvalRequest = new GetOrderApprovalRecordsRequest();
        request = new TravelAndApprovalBorrowDetailRequest();
        request.setJzid(jzdh);
        //底部按钮使用fragment展示
        getSupportFragmentManager().beginTransaction().replace(R.id.detail_submitbtns_layout, bottomButtonsFragment).commit();
        doRequest();
    }

    /**
     *description 请求基础数据
     */
    private void doRequest() {
        // A new progress dialog is made per call; the same method serves the first load and every
        // reload after an edit, send, approval, stop or cancel.
        ProgressDialog progressDialog = new ProgressDialog(this, true, true);
        progressDialog.startNetWork(
                new RequestForJson(VeApplication.getAppTravelType()).getAdvanceRequestDetail(request.toXML()),
                new ProgressDialog.HpptRequestCallBackImpl() {
                    @Override
                    public String onSuccess(String result) {
                        response = PraseUtils.parseJson(result, TravelAndApprovalBorrowDetailResponse.class);
                        if (response.isSuccess()) {
                            contentErrorLayout.setSuccessViewShow();
                            // Published to the ApprovalCache singleton before the fragments are
                            // bound.
                            ApprovalCache.getInstance().borrowDetailResponse = response;
                            initBindFragment();
                            if(isFirst){
                                isFirst = false;
                                // Worked case: MODEL 3 with sfkss "1" on the first reply opens the
                                // send flow; a later reload with the same values does not, because
                                // isFirst is already false.
                                if(3==model&&"1".equals(response.getSfkss())){
                                    //可送审（触发送审界面）
                                    goApprvoal(false);
                                }
                            }
                            // Runs on every successful reply, so the buttons and edit action
                            // always follow the latest sfkss, sfkzz and sfkxg flags.
                            setBottom(response);
                        } else {
                            // A reply that parses but reports failure does not call setBottom, so
                            // the previous buttons stay and ApprovalCache keeps the earlier
                            // response.
                            contentErrorLayout.setFailViewShowMesage(R.mipmap.no_data, getResources()
                                    .getString(R.string.noinfoerror));
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
                        // Before any reply, response is null and the transport message is shown;
                        // after an earlier reply the third argument is that reply's rtp instead.
                        contentErrorLayout.setFailViewShowMesage(R.mipmap.system_wrong, getResources().getString(R.string.serviceerror),response == null ? msg : response.getRtp());
                    }
                });
    }

    /**
     * 初始化绑定的fragment
     */
    private void initBindFragment() {
        // Status "0" or "4" shows the detail alone; any other value, including null, builds the
        // two-page view.
        if(!("0".equals(response.getSpzt())||
                "4".equals(response.getSpzt()))){
            //审批状态不为0和4时显示审批记录
            toolButtom.clearNoScrollAllData();
            toolButtom.setVisibility(View.VISIBLE);
            toolButtom.setLineShow(false);
            ArrayList<String> titleList = new ArrayList<String>();
            fragments = new ArrayList<Fragment>();
            titleList.add("借支单");
            // the loan shown alone until it was sent leaves the single layout for the pages
            Fragment alone = getSupportFragmentManager().findFragmentById(R.id.borrow_detail_layout);
            // commitAllowingStateLoss lets this run from the network callback even after the
            // activity state has been saved.
            if (alone != null) {
                getSupportFragmentManager().beginTransaction().remove(alone).commitAllowingStateLoss();
            }
            fragments.add(borrowDetailFragment);
            titleList.add("审批记录");
            // Arguments are set only before the first add; later reloads skip this block and keep
            // the request filled the first time.
            if(!approvalFragment.isAdded()){
                if(clOrrc==0) {//普通类型，请求request填入99003
                    approvalRequest.setDdlx("99003");
                }else{
                    approvalRequest.setDdlx("99005");
                }
                // The record query is keyed by the same loan id as the detail request.
                approvalRequest.setDdbh(jzdh);
                Bundle bundle2 = new Bundle();
                bundle2.putSerializable("GetOrderApprovalRecordsRequest", approvalRequest);
                approvalFragment.setArguments(bundle2);
                approvalFragment.setApprovaInter(commonApprovaInter);
            }
            fragments.add(approvalFragment);
            /**viewpager适配器*/
            viewPageAdapter = new CommonNoCacheFragmentAdapter(getSupportFragmentManager(), fragments);
            // Titles and adapter pages share positions: 0 is the loan, 1 the approval records.
            toolButtom.setNoScrollAdapger(titleList, viewPageAdapter, 0, onClickListener);
            //页面切换监听
            toolButtom.setPageChangeCallBack(new HorizontalScrollToolButtom.OnPageChangeCallBack() {
                @Override
                public void onChange(int oldPos, int newPos) {
                    currentPager = newPos;
                    toolButtom.setCurrentItem(currentPager);
                    toolButtom.setCurrentPage(currentPager);
                    // The bounds and identity checks refresh records only when newPos points at
                    // approvalFragment, e.g. moving 0 to 1 refreshes, 1 to 0 does not.
                    if(fragments!=null&&fragments.size()>newPos&&fragments.get(newPos)!=null&& approvalFragment==fragments.get(newPos)){
                        // 切换到审批记录时刷新数据
                        approvalFragment.refreshView(approvalRequest);
                    }
                }
            });
        }else{
            // 只显示详情
            toolButtom.setVisibility(View.GONE);
            // replace swaps out any fragment already in borrow_detail_layout, so repeated reloads
            // in status 0 or 4 keep a single detail fragment there.
            getSupportFragmentManager().beginTransaction().replace(R.id.borrow_detail_layout, new TravelAndApprovalBorrowDetailFragment()).commitAllowingStateLoss();
        }
    }


    /**
     * Only mode 2 reads the approval extras; in other modes isShowZz stays false and clOrrc 0, and
     * isShowSp keeps its default but setBottom consults it only in mode 2.
     */
    private void initJumpData() {
        jzdh = getIntent().getStringExtra("jzid");
        model = getIntent().getIntExtra("MODEL", 1);
        if (2 == model) {
            bmpid = getIntent().getStringExtra("BPMID");
            isShowSp = getIntent().getBooleanExtra("IS_PEND", false);//是否展示审批按钮
            isShowZz = getIntent().getBooleanExtra("IS_KZZ", false);//是否展示终止审批按钮
            clOrrc  = getIntent().getIntExtra("CLORRC", 0);
        }
    }

    /**
     * 设置底部按钮
     */
    public void setBottom(TravelAndApprovalBorrowDetailResponse response) {
        // Both objects are new on each call, so the bar is rebuilt from scratch rather than
        // patched.
        bottomPriceInfo = new BottomPriceInfo();
        buttonConfigs = new ArrayList<>();
        // Worked case: mode 2 with IS_PEND and IS_KZZ true and sfkzz "1" yields 追加审批人, 不通过, 通过,
        // 终止审批 in that order; mode 1 with sfkss "1" and sfkzz "0" yields only 送审.
        if (2 == model) {
            if (isShowSp) {
                GroupButton.ButtonConfig buttonConfig = new GroupButton.ButtonConfig("追加审批人");
                buttonConfig.setBackrecouscode(R.drawable.button_empty_yellow);
                buttonConfig.setTextColor(R.drawable.button_empty_text);
                buttonConfigs.add(buttonConfig);
                buttonConfigs.add(new GroupButton.ButtonConfig("不通过"));
                buttonConfigs.add(new GroupButton.ButtonConfig("通过"));
            }
            // In mode 2 a sfkzz of "1" is not enough on its own: the IS_KZZ extra must also be
            // true.
            if(isShowZz&&"1".equals(response.getSfkzz())){//添加终止审批，可终止
                buttonConfigs.add(new GroupButton.ButtonConfig("终止审批"));
            }
        } else {
            if ("1".equals(response.getSfkss())) {//可送审
                buttonConfigs.add(new GroupButton.ButtonConfig("送审"));
            }
            if ("1".equals(response.getSfkzz())) {//可终止
                buttonConfigs.add(new GroupButton.ButtonConfig("终止审批"));
            }
        }
        bottomPriceInfo.setButtons(buttonConfigs);
        // An empty list hides the whole bottom container, e.g. in mode 2 once isShowSp is false
        // and stopping is not allowed.
        if (buttonConfigs != null && !buttonConfigs.isEmpty()) {
            SetViewUtils.setVisible(btns_layout, true);
        } else {
            SetViewUtils.setVisible(btns_layout, false);
        }
        // Buttons are matched by title text, so a title changed above must be changed here too.
        bottomPriceInfo.setOscl(new GroupButton.OnItemsClickListener() {
            @Override
            public void onClick(View v, GroupButton.ButtonConfig config) {
                if (config.getTitle().equals("送审")) {
                    goApprvoal(false);
                }
                if (config.getTitle().equals("终止审批")) {
                    // 可终止时直接终止审批，否则确认后取消审批
                    if(isShowZz){
                        // Reached only in mode 2, since isShowZz is never true otherwise; success
                        // reloads the loan and clears isShowZz, so setBottom calls made after that
                        // leave out the stop button.
                        TravelLogic.stopApproveOrder(response.getJzlx(),jzdh,TravalAndApprovalBorrowDetailActivity.this,new ResultImpl() {
                            @Override
                            public void onResult(boolean isapprove) {
                                if(isapprove){
                                    doRequest();
                                    isShowZz = false;//终止后不再展示终止审批按钮
                                }
                            }
                        });
                    }else{
                        // Other modes confirm first: the cancel request is sent only from the left
                        // 确定 button, while 取消 or touching outside just dismisses.
                        final CustomDialog dialog = new CustomDialog(TravalAndApprovalBorrowDetailActivity.this);
                        dialog.setTitle("温馨提示");
                        dialog.setMessage("终止审批以后，您本次的审批流程将会中止，是否确认操作？");
                        dialog.setRightButton("取消", new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.setLeftButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The shared cancelApprovalRequest is refilled with the loan type
                                // and id every time before it is sent.
                                cancelApprovalRequest.setDjlx(response.getJzlx());
                                cancelApprovalRequest.setDjbh(jzdh);
                                TaveAndapprovalBaseDataLogic.doCancelApprovalRequest(TravalAndApprovalBorrowDetailActivity.this, cancelApprovalRequest, new ApplyImpl() {
                                    @Override
                                    public void isSuccess(boolean isok) {
                                        if (isok) {
                                            ToastUtils.Toast_default("中止成功！");
                                            doRequest();
                                        }
                                    }
                                });
                                // The dialog closes right after doCancelApprovalRequest is called;
                                // the reload depends only on its isSuccess callback.
                                dialog.dismiss();
                            }
                        });
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.showDialog();
                    }
                }
                if (config.getTitle().equals("通过")) {
                    checkApprove(true);
                }
                if (config.getTitle().equals("不通过")) {
                    checkApprove(false);
                }
                // The picker gets a request prefilled with status "2", the loan type and id and
                // the process id; its result returns to onActivityResult under the same request
                // code.
                if (config.getTitle().equals("追加审批人")) {
                    Intent intent = new Intent(TravalAndApprovalBorrowDetailActivity.this, ColleagueApproveListActivity.class);
                    ApproveOrderRequest request = new ApproveOrderRequest();
                    request.setSpzt("2");//追加审批人
                    request.setDdlx(response.getJzlx());
                    request.setDdbh(response.getJzid());
                    request.setBpmid(bmpid);
                    intent.putExtra("REQUEST", request);
                    startActivityForResult(intent, CommonlyLogic.ADDTOAPPROVECHOOSEPEOPLEREQUESTCODE);
                    // Reset before each picker launch; the add-approver dialog in onActivityResult
                    // receives this value and its callback may overwrite it.
                    first = true;
                }
            }
        });
        //设置修改
        if ("1".equals(response.getSfkxg())) {//可修改时展示修改按钮
            // Only sfkxg "1" shows the edit action; otherwise the right text and handler are
            // cleared, so an edit action from an earlier reply does not linger.
            topview.setRighttext("修改");
            topview.setDobutton(new TopView.Dobutton() {
                @Override
                public void execute() {
                    Intent intent = new Intent(TravalAndApprovalBorrowDetailActivity.this, TravelAndApprovalAddBorrowActivity.class);
                    intent.putExtra("listinfos", response);
                    intent.putExtra("isEdit", true);
                    // Request code 100 makes onActivityResult reload the loan when the edit screen
                    // returns, whatever its result code.
                    startActivityForResult(intent, 100);
                }
            });
        } else {
            topview.setRighttext("");
            topview.setDobutton(null);
        }
        // The finished bar is pushed to the bottom-button fragment last, after its click listener
        // is attached.
        bottomButtonsFragment.refreshBootomPriceViewShow(bottomPriceInfo);
    }
    /**
     * 送审操作
     * @param isneedvalidateTravel 是否需要判断出差单跳转
     */
    private void goApprvoal( boolean isneedvalidateTravel) {
        // The list holds the current loan as its single related order, or stays empty if no reply
        // has arrived yet.
        List<RelatedOrderInfo> orderinfo = new ArrayList<>();
        if(response!=null){
            RelatedOrderInfo info = new RelatedOrderInfo();
            info.setOno(response.getJzid());
            info.setOtp(response.getJzlx());
            orderinfo.add(info);
        }
        // refreshViewRequest reloads the loan, and refreshCommonSendApproveInterface stores the
        // interface so onActivityResult can later forward people chosen in the send flow.
        CommonlyLogic.showApprovalViewShow(TravalAndApprovalBorrowDetailActivity.this,
                "42", "1",isneedvalidateTravel,orderinfo,null,null,new OrderDetailInterface() {

                    @Override
                    public void refreshViewRequest() {
                        doRequest();
                    }

                    @Override
                    public void refreshCommonSendApproveInterface(CommonSendApproveInterface approveinterface) {
                        TravalAndApprovalBorrowDetailActivity.this.chooseapprovepeopleinterface = approveinterface;
                    }
                });
    }


    /**
     * description 审批订单
     *
     * @param sftg       是否通过
     */
    protected void checkApprove(boolean sftg) {
        // Called from the bottom bar, which exists only after a successful reply, so response is
        // set; only a successful result reloads and clears isShowSp, while a failure keeps the
        // pass/reject buttons.
        TravelLogic.approveOrder(TravalAndApprovalBorrowDetailActivity.this, sftg, new ResultImpl() {
            @Override
            public void onResult(boolean isapprove) {
                if (isapprove) {
                    doRequest();
                    isShowSp = false;//审批后不再展示审批按钮
                }
            }
        }, response.getJzlx(), response.getJzid(), bmpid);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes are checked in turn; code 100 and the send picker accept any result code,
        // while the travel-info branch also needs result code 101.
        if (requestCode == 100) {//修改借款单返回后刷新
            doRequest();
        } else if (requestCode == CommonlyLogic.SENDAPPROVECHOOSEPEOPLEREQUESTCODE) {
            if (data != null) {
                // Contacts chosen in the send flow become approver entries; a null or empty
                // conversion leaves the send screen unchanged.
                ArrayList<Contact> clmmx = (ArrayList<Contact>) data.getExtras().getSerializable("contacts");
                List<ApproverPeopleInfo> changeClkMXToApproverPeople = CommonlyLogic.changeClkMXToApproverPeople(clmmx);
                if (changeClkMXToApproverPeople != null && !changeClkMXToApproverPeople.isEmpty()) {
                    refreshSendApproveChoosePeople(changeClkMXToApproverPeople);
                }
            }
        }else if(requestCode==CommonlyLogic.WRITETRAVELINFOCOMPLETE&&resultCode==101){//从出差单填出差单数据界面返回
            // Returning from the travel-info screen with 101 reopens the send flow without the
            // travel check.
            goApprvoal(false);
        }else if (requestCode == CommonlyLogic.ADDTOAPPROVECHOOSEPEOPLEREQUESTCODE && data != null) {
            // The unchecked cast relies on the picker returning an ArrayList of Contact under
            // "contacts".
            @SuppressWarnings("unchecked")
            final ArrayList<Contact> contacts = (ArrayList<Contact>) data.getSerializableExtra("contacts");
            ApproveOrderRequest request = new ApproveOrderRequest();
            request.setSpzt("2");//追加审批人
            request.setDdlx(response.getJzlx());
            request.setDdbh(response.getJzid());
            request.setBpmid(bmpid);
            // The request is rebuilt with the same fields that went to the picker; the current
            // first flag is passed in, and the dialog's isFirst callback writes the new value
            // back.
            TravelLogic.addApprovalsDialog(TravalAndApprovalBorrowDetailActivity.this, contacts, request, first, new AddApprovalImpl() {
                @Override
                public void isFirst(boolean isFirst, ArrayList<Contact> list) {
                    first = isFirst;
                }
            }, new AddApprovalSureImpl() {
                @Override
                public void onResult(boolean isSuccess, String status) {
                    // Status "0" empties the list in place, hides the bar, pushes the empty bar
                    // and refreshes the records; if setBottom has never run, the null checks skip
                    // all of this, including the records refresh.
                    if ("0".equals(status)) {//隐藏底部按钮并刷新审批记录
                        if (buttonConfigs != null && bottomPriceInfo != null) {
                            buttonConfigs.clear();
                            SetViewUtils.setVisible(btns_layout, false);
                            bottomPriceInfo.setButtons(buttonConfigs);
                            bottomButtonsFragment.refreshBootomPriceViewShow(bottomPriceInfo);
                            approvalFragment.refreshView(approvalRequest);
                        }
                    } else {//审批人列表更新
                        // Any other status keeps the buttons and only reloads the approval
                        // records.
                        approvalFragment.refreshView(approvalRequest);
                    }
                }
            });
        }
        // super is called for every request code, including those handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shared between the add-approver picker launch, which sets it true, and the dialog callback,
     * which overwrites it.
     */
    boolean first = true;

    /**
     * description 选择新的人刷新页面
     */
    public void refreshSendApproveChoosePeople(List<ApproverPeopleInfo> changeClkMXToApproverPeople) {
        // Until the send flow has handed over its interface this stays null, and chosen people are
        // dropped.
        if (chooseapprovepeopleinterface != null) {
            chooseapprovepeopleinterface.refreshsendApproveChoosePeople(changeClkMXToApproverPeople);
        }
    }
}
