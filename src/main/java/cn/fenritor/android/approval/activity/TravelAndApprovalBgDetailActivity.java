/*
 * Loads one change order by the id passed in the intent and shows it either as a single detail
 * pane or as two tabs (change details and approval records), depending on the approval status in
 * the response. Below it sits a button bar whose buttons depend on the launch mode and on flags in
 * the response. initWidget reads the intent extras, starts the detail request and places the
 * bottom buttons fragment; each successful response rebuilds the tabs and then the buttons. After
 * success, the send, approve, reject and stop actions reload through doRequest, while a successful
 * cancel closes the screen. The people-choosing screens report back through onActivityResult,
 * which reads the shared fields response, bgid and bpmid.
 */
package cn.fenritor.android.approval.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.fragment.CommonBottomButtonsFragment;
import cn.fenritor.android.approval.fragment.TravelAndApprovalBgDetailFragment;
import cn.fenritor.android.approval.inter.AddApprovalImpl;
import cn.fenritor.android.approval.inter.AddApprovalSureImpl;
import cn.fenritor.android.approval.inter.ApplyImpl;
import cn.fenritor.android.approval.logic.TaveAndapprovalBaseDataLogic;
import cn.fenritor.android.approval.request.TravelAndApprovalBgDetailRequest;
import cn.fenritor.android.approval.request.TravelAndApprovalCancelApprovalRequest;
import cn.fenritor.android.approval.response.TravelAndApprovalBgDetailResponse;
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
import cn.fenritor.android.commonly.response.BaseResponse;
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

@ContentView(R.layout.travelandapproval_bgdetail_layout)
public class TravelAndApprovalBgDetailActivity extends BaseActivity {

    @ViewInject(R.id.bgdetail_topview)
    TopView topView;
    @ViewInject(R.id.bgdetail_content_error_layout)
    ContentErrorLayout contentErrorLayout;
    @ViewInject(R.id.bgdetail_content_layout)
    RelativeLayout content_layout;
    @ViewInject(R.id.bgdetail_fragment_layout)
    LinearLayout fragment_layout;
    @ViewInject(R.id.bgdetail_toolbutton)
    HorizontalScrollToolButtom toolButtom;
    @ViewInject(R.id.bgdetail_fragment_bottom_layout)
    LinearLayout botton_layout;
    /**
     * Holds the change id set in initJumpData; the same object is serialized for both the detail
     * query and the cancel call.
     */
    TravelAndApprovalBgDetailRequest request = new TravelAndApprovalBgDetailRequest();
    /**
     * Stays null until the first response is parsed; the button handlers and onActivityResult read
     * it, so they depend on a load having finished.
     */
    TravelAndApprovalBgDetailResponse response;
    /**
     * These page fragments live as long as the activity, so every reload reuses the same instances
     * instead of creating new ones.
     */
    TravelAndApprovalBgDetailFragment deatilFragment = new TravelAndApprovalBgDetailFragment();
    OrderDetailApprovalFragment approvalFragment = new OrderDetailApprovalFragment();
    CommonBottomButtonsFragment buttonsFragment = new CommonBottomButtonsFragment();//底部按钮
    GetOrderApprovalRecordsRequest approvalRequest = new GetOrderApprovalRecordsRequest();//获取审批记录
    /**
     * Pages handed to the pager adapter; a page is appended only in initToolButton, and only when
     * its fragment is not attached.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();
    String bgid;//订单号
    /**
     * Index of the selected tab, passed back to the pager on each rebuild so it reopens on the
     * same tab; index 1 is the approval records page.
     */
    int current = 0;
    /**
     * Read from the "MODEL" extra with default 1; in setBottom the value 2 gives the approver
     * buttons, and any other value gives the applicant buttons.
     */
    private int model;
    private String bpmid;
    private boolean isShowSp = true;//审批按钮是否显示
    BottomPriceInfo buttominfo;
    ArrayList<GroupButton.ButtonConfig> buttonconfigs;
    /**
     * From the "IS_KZZ" extra; when true, setBottom adds the stop-approval button. It is cleared
     * after a successful direct stop.
     */
    private boolean is_kzz;
    private CommonSendApproveInterface chooseapprovepeopleinterface;//选择审批人后的回调，为了把数据回传到送审页面去
    /**
     * Handed to approvalFragment. When called, it empties the detail fragment's add-apply
     * container and, if isVisible, inflates one row with content and explain; explain is hidden
     * when blank. If that container is still null, nothing happens.
     */
    CommonApprovaInter commonApprovaInter = new CommonApprovaInter() {
        @Override
        public void refreshData(boolean isVisible, String content, String explain) {
            if (deatilFragment.getAdd_applyinfo_layout()!=null){
                deatilFragment.getAdd_applyinfo_layout().removeAllViews();
                if (isVisible){
                    View view = LayoutInflater.from(TravelAndApprovalBgDetailActivity.this).inflate(R.layout.approval_record_add_person_layout,null);
                    TextView content_tv = (TextView) view.findViewById(R.id.approval_record_add_person_layout_content_tv);
                    TextView explain_tv = (TextView) view.findViewById(R.id.approval_record_add_person_layout_explain_tv);
                    SetViewUtils.setView(content_tv, content);
                    SetViewUtils.setView(explain_tv, explain);
                    SetViewUtils.setVisible(explain_tv, StringUtils.isNotBlank(explain));
                    deatilFragment.getAdd_applyinfo_layout().addView(view);
                }

            }
        }
    };
    /**
     * Set true when the add-approvers screen opens, then replaced by the value the dialog reports
     * through isFirst, and passed back into addApprovalsDialog on the next result.
     */
    private boolean zjsprfirst = false;
    /**
     * Reused across stop confirmations; its type and number are set again just before each send.
     */
    TravelAndApprovalCancelApprovalRequest cancelApprovalRequest = new TravelAndApprovalCancelApprovalRequest();

    /**
     * Runs once the injected views are bound. It sets up the error layout around the content area
     * before any request can report into it.
     */
    @Override
    public void initWidget() {
        topView.setTitle("变更单");
        contentErrorLayout.init(content_layout,1);
        contentErrorLayout.setErrorXianShow(false);
        contentErrorLayout.setButtonsVisible(false);
        // initJumpData must run before doRequest so the change id is already in request when toXML
        // serializes it.
        initJumpData();
        doRequest();
        getSupportFragmentManager().beginTransaction().replace(R.id.bgdetail_fragment_bottom_layout,buttonsFragment).commit();
    }

    /**
     * Missing extras fall back to safe defaults: without BGID the request id stays unset, and
     * IS_PEND and IS_KZZ default to false, so no approver or stop buttons appear.
     */
    private void initJumpData() {
        bgid = getIntent().getStringExtra("BGID");
        if (bgid!=null){
            request.setBgid(bgid);
        }
        model = getIntent().getIntExtra("MODEL",1);
        bpmid = getIntent().getStringExtra("BPMID");
        isShowSp = getIntent().getBooleanExtra("IS_PEND",false);
        is_kzz = getIntent().getBooleanExtra("IS_KZZ",false);//是否控制者
    }

    /**
     * Posts the request XML and parses the JSON reply. On a success flag it shows the content,
     * then builds the tabs before the buttons, because setBottom reads the same fresh response.
     * Otherwise it shows the no-data view. Every reload after an action goes through here.
     */
    private void doRequest() {
        new ProgressDialog(TravelAndApprovalBgDetailActivity.this,true,true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getApplyOrderChangeDetailService(request.toXML()),
                new ProgressDialog.HpptRequestCallBackImpl() {
                    @Override
                    public String onSuccess(String arg0) {
                        response = PraseUtils.parseJson(arg0,TravelAndApprovalBgDetailResponse.class);
                        if (response.isSuccess()){
                            contentErrorLayout.setSuccessViewShow();
                            initToolButton();
                            setBottom();
                        }else {
                            contentErrorLayout.setFailViewShowMesage(R.mipmap.no_data,getResources().getString(R.string.noinfoerror));
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException arg0, String arg1, ProgressDialog progressDialog) {
                        // The detail shown is the rtp of an earlier loaded response if there is
                        // one, otherwise the message passed to the callback.
                        contentErrorLayout.setFailViewShowMesage(R.mipmap.system_wrong,getResources().getString(R.string.serviceerror),response != null ? response.getRtp() : arg1);
                    }
                });
    }

    /**
     * Any spzt other than "0" or "4" gets the two-tab pager; those two values get one detail pane
     * with the tab bar hidden. Because reloads call this again, a status change can switch between
     * the two layouts.
     */
    private void initToolButton() {
        if (!"0".equals(response.getSpzt()) && !"4".equals(response.getSpzt())){
            // the detail placed alone until the change was sent leaves its layout for the pages
            Fragment alone = getSupportFragmentManager().findFragmentById(R.id.bgdetail_fragment_layout);
            // The lookup is null when tabs are built on the first load, so the removal only
            // happens after a single-pane load.
            if (alone != null) {
                getSupportFragmentManager().beginTransaction().remove(alone).commitAllowingStateLoss();
            }
            // Old tab data is cleared before titles are added again, since this runs on every
            // successful reload.
            toolButtom.clearNoScrollAllData();
            toolButtom.setVisibility(View.VISIBLE);
            ArrayList<String> strs = new ArrayList<>();
            strs.add("变更明细");
            strs.add("审批记录");
            // Arguments can only be set on a fragment that is not attached, so an attached page
            // keeps its old arguments and is not appended again.
            if (!deatilFragment.isAdded()){
                Bundle bundle = new Bundle();
                bundle.putSerializable("BGDX",response);
                deatilFragment.setArguments(bundle);
                fragments.add(deatilFragment);
            }
            if (!approvalFragment.isAdded()){
                // Approval records are looked up by the fixed type "99002" and the change id. The
                // same request object is reused by every refresh of the records page.
                approvalRequest.setDdlx("99002");
                approvalRequest.setDdbh(bgid);
                Bundle bundle2 = new Bundle();
                bundle2.putSerializable("GetOrderApprovalRecordsRequest",approvalRequest);
                approvalFragment.setArguments(bundle2);
                approvalFragment.setApprovaInter(commonApprovaInter);
                fragments.add(approvalFragment);
            }
            CommonNoCacheFragmentAdapter viewPageAdapter = new CommonNoCacheFragmentAdapter(getSupportFragmentManager(),fragments);
            // The clicked view's id is the tab index. For example, tapping the second tab sets
            // current to 1 and reloads the approval records.
            toolButtom.setNoScrollAdapger(strs, viewPageAdapter, current, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    current = v.getId();
                    if (1==current){
                        approvalFragment.refreshView(approvalRequest);
                    }
                }
            });
        }else {
            // A fresh local fragment goes into the layout, so each single-pane reload replaces the
            // previous one. commitAllowingStateLoss lets the commit run from a network callback
            // even after the state has been saved.
            TravelAndApprovalBgDetailFragment deatilFragment = new TravelAndApprovalBgDetailFragment();
            toolButtom.setVisibility(View.GONE);
            Bundle bundle = new Bundle();
            bundle.putSerializable("BGDX",response);
            deatilFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().replace(R.id.bgdetail_fragment_layout,deatilFragment).commitAllowingStateLoss();
        }

    }

    /**
     * Rebuilds the button list from scratch on every load. For example, with model 1, is_kzz
     * false, sfkss "1" and sfksc "1", the list is send and cancel. With model 2 and IS_PEND true,
     * it is add approver, reject and pass. If no condition matches, the list is empty.
     */
    private void setBottom() {
        buttominfo = new BottomPriceInfo();
        buttonconfigs = new ArrayList<>();
        if (response!=null){
            if (2==model){
                if (isShowSp){
                    GroupButton.ButtonConfig buttonConfig = new GroupButton.ButtonConfig("追加审批人");
                    buttonConfig.setBackrecouscode(R.drawable.button_empty_yellow);
                    buttonConfig.setTextColor(R.drawable.button_empty_text);
                    buttonconfigs.add(buttonConfig);
                    buttonconfigs.add(new GroupButton.ButtonConfig("不通过"));
                    buttonconfigs.add(new GroupButton.ButtonConfig("通过"));
                }
            }else {
                if (is_kzz){//是控制者
                    buttonconfigs.add(new GroupButton.ButtonConfig("终止审批"));
                }
                if ("1".equals(response.getSfkss())){
                    buttonconfigs.add(new GroupButton.ButtonConfig("送审"));
                }
                if ("1".equals(response.getSfksc())){
                    buttonconfigs.add(new GroupButton.ButtonConfig("取消"));
                }
            }
            buttominfo.setButtons(buttonconfigs);
            buttominfo.setOscl(new GroupButton.OnItemsClickListener() {
                @Override
                public void onClick(View v, GroupButton.ButtonConfig config) {
                    // Actions are chosen by comparing button titles, so these strings must match
                    // the titles added above exactly.
                    if (config.getTitle().equals("送审")){
                        goApprvoal(response);
                    }
                    if (config.getTitle().equals("取消")){
                        doCancelRequest();
                    }
                    if (config.getTitle().equals("通过")){
                        checkApprove(true);
                    }
                    if (config.getTitle().equals("不通过")){
                        checkApprove(false);
                    }
                    // The colleague list gets a request keyed by the response's sqdh rather than
                    // bgid. The chosen contacts come back under
                    // ADDTOAPPROVECHOOSEPEOPLEREQUESTCODE.
                    if (config.getTitle().equals("追加审批人")){
                        Intent intent = new Intent(TravelAndApprovalBgDetailActivity.this, ColleagueApproveListActivity.class);
                        ApproveOrderRequest request = new ApproveOrderRequest();
                        request.setSpzt("2");
                        request.setDdlx("99002");
                        request.setDdbh(response.getSqdh());
                        request.setBpmid(bpmid);
                        intent.putExtra("REQUEST",request);
                        startActivityForResult(intent, CommonlyLogic.ADDTOAPPROVECHOOSEPEOPLEREQUESTCODE);
                        zjsprfirst = true;
                    }
                    if (config.getTitle().equals("终止审批")){
                        // A controller stops the flow directly. Everyone else goes through a
                        // confirmation dialog that sends a cancel-approval request. Both paths
                        // reload on success.
                        if (is_kzz){
                            TravelLogic.stopApproveOrder("99002", bgid, TravelAndApprovalBgDetailActivity.this, new ResultImpl() {
                                @Override
                                public void onResult(boolean isok) {
                                    if (isok){
                                        doRequest();
                                        // Cleared so the button bar built from the reload no
                                        // longer offers the direct stop.
                                        is_kzz = false;
                                    }
                                }
                            });
                        }else {
                            final CustomDialog dialog = new CustomDialog(TravelAndApprovalBgDetailActivity.this);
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
                                    cancelApprovalRequest.setDjlx("99002");
                                    cancelApprovalRequest.setDjbh(bgid);
                                    TaveAndapprovalBaseDataLogic.doCancelApprovalRequest(TravelAndApprovalBgDetailActivity.this, cancelApprovalRequest, new ApplyImpl() {
                                        @Override
                                        public void isSuccess(boolean isok) {
                                            if (isok){
                                                doRequest();
                                            }
                                        }
                                    });
                                    dialog.dismiss();
                                }
                            });
                            dialog.setCanceledOnTouchOutside(true);
                            dialog.showDialog();
                        }
                    }
                }
            });
            buttonsFragment.refreshBootomPriceViewShow(buttominfo);
        }
    }

    /**
     * The isok argument selects pass (true) or reject (false), and the callback reuses the name
     * for the server result. On success the screen reloads, and isShowSp turns false so setBottom
     * stops adding the three approver buttons.
     */
    protected void checkApprove(boolean isok) {
        TravelLogic.approveOrder(TravelAndApprovalBgDetailActivity.this, isok, new ResultImpl() {
            @Override
            public void onResult(boolean isok) {
                if (isok){
                    doRequest();
                    isShowSp = false;
                }
            }
        }, "99002", bgid,bpmid);
    }

    /**
     * Sends the same change-id request to the cancel service. On success it closes the activity;
     * otherwise it shows the server's rtp. A network failure shows a generic retry toast.
     */
    private void doCancelRequest() {
        new ProgressDialog(this,true,true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).CancelApplyOrderChangeService(request.toXML()),
                new ProgressDialog.HpptRequestCallBackImpl() {
                    @Override
                    public String onSuccess(String arg0) {
                        BaseResponse response = PraseUtils.parseJson(arg0,BaseResponse.class);
                        if (response.isSuccess()){
                            ToastUtils.Toast_default("取消成功");
                            finish();
                        }else {
                            ToastUtils.Toast_default(response.getRtp());
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException arg0, String arg1, ProgressDialog progressDialog) {
                        ToastUtils.Toast_default("网络异常，请重试！");
                    }
                });
    }
    /**
     * Wraps this change as the single related order (id bgid, type "99002") when a response
     * exists; otherwise the list is empty. The dialog's send-approve interface is stored so
     * onActivityResult can pass chosen approvers back to it.
     */
    private void goApprvoal(TravelAndApprovalBgDetailResponse response) {
        List<RelatedOrderInfo> orderinfo = new ArrayList<>();
        if (response!=null){
            RelatedOrderInfo info = new RelatedOrderInfo();
            info.setOno(bgid);
            info.setOtp("99002");
            orderinfo.add(info);
        }
        CommonlyLogic.showApprovalViewShow(this, "41", "1",false, orderinfo, null,  null, new OrderDetailInterface() {
            @Override
            public void refreshViewRequest() {
                doRequest();
            }

            @Override
            public void refreshCommonSendApproveInterface(
                    CommonSendApproveInterface commonSendApproveInterface) {
                chooseapprovepeopleinterface = commonSendApproveInterface;
            }
        });
    }
    /**
     * Handles the two people-choosing screens. Contacts from the send screen go to the stored send
     * interface. Contacts from the add-approvers screen open the add dialog. Other request codes
     * fall through to super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CommonlyLogic.SENDAPPROVECHOOSEPEOPLEREQUESTCODE) {// 送审时的重新返回时的数据
            if (data != null ) {
                ArrayList<Contact> clmmx = (ArrayList<Contact>) data.getExtras().getSerializable("contacts");
                List<ApproverPeopleInfo> changeClkMXToApproverPeople = CommonlyLogic.changeClkMXToApproverPeople(clmmx);
                // Approvers are forwarded only when the conversion gives a non-empty list and a
                // send dialog has registered its interface; an empty choice changes nothing.
                if (changeClkMXToApproverPeople!=null && !changeClkMXToApproverPeople.isEmpty()){
                    if (chooseapprovepeopleinterface!=null){
                        chooseapprovepeopleinterface.refreshsendApproveChoosePeople(changeClkMXToApproverPeople);
                    }
                }
            }
        }else if (requestCode == CommonlyLogic.ADDTOAPPROVECHOOSEPEOPLEREQUESTCODE){//追加审批人
            if (data!=null){
                ArrayList<Contact> contacts = (ArrayList<Contact>) data.getSerializableExtra("contacts");
                // Built the same way as in the add-approver button handler, so the dialog works on
                // the same order (sqdh) and bpmid.
                ApproveOrderRequest request = new ApproveOrderRequest();
                request.setSpzt("2");
                request.setDdlx("99002");
                request.setDdbh(response.getSqdh());
                request.setBpmid(bpmid);
                TravelLogic.addApprovalsDialog(TravelAndApprovalBgDetailActivity.this, contacts, request, zjsprfirst, new AddApprovalImpl() {
                    @Override
                    public void isFirst(boolean isfirst,ArrayList<Contact> contacts) {
                        zjsprfirst = isfirst;
                    }
                }, new AddApprovalSureImpl() {
                    @Override
                    public void onResult(boolean isok, String zjfs) {
                        // When zjfs is "0", every bottom button is removed and the approval
                        // records are refreshed. Any other value only refreshes the records.
                        if ("0".equals(zjfs)){
                            if (buttonconfigs!=null && buttominfo!=null){
                                buttonconfigs.clear();
                                buttominfo.setButtons(buttonconfigs);
                                buttonsFragment.refreshBootomPriceViewShow(buttominfo);
                                if (approvalFragment!=null){
                                    approvalFragment.refreshView(approvalRequest);
                                }
                            }
                        }else {
                            if (approvalFragment!=null){
                                approvalFragment.refreshView(approvalRequest);
                            }
                        }
                    }
                });
            }
        }
        // Called after both request codes have been handled, so the base class sees every result
        // last.
        super.onActivityResult(requestCode, resultCode, data);
    }

}
