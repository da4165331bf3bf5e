/*
 * Lets the user create or edit an expense reimbursement form as either a travel or a daily claim,
 * and submit it as a draft or send it straight to approval. initWidget first reads the launch
 * extras and any cached detail. It then attaches both expense fragments and shows the one picked
 * by clOrRc, and installs a two-button bottom bar. A button tap collects the detail items that the
 * fragments left in ApprovalCache, fills the reused request with them and posts it. On success the
 * screen either returns result 200 and finishes, or opens the approval chooser. clOrRc is shared
 * by every step: it picks the visible fragment, the amounts, the cache lists and the type code
 * sent.
 */
package cn.fenritor.android.approval.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.entity.TravelAndApprovalReimburseDeatilHeadinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalReimburseDetailBodyinfos;
import cn.fenritor.android.approval.fragment.ApprovalExpenseDailyFragment;
import cn.fenritor.android.approval.fragment.ApprovalExpenseTravelFragment;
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
import cn.fenritor.android.commonly.inter.OrderDetailInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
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

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * Description: 新增/修改报销单
 */

@ContentView(R.layout.approval_add_expense_layout)
public class TravelAndApprovalAddExpenseActivity extends BaseActivity {
    @ViewInject(R.id.approval_add_expense_topview)
    TopView topView;
    @ViewInject(R.id.approval_add_expense_people_tv)
    TextView people_tv;
    @ViewInject(R.id.approval_add_expense_travel_layout)
    LinearLayout travel_layout;
    @ViewInject(R.id.approval_add_expense_daily_layout)
    LinearLayout daily_layout;
    @ViewInject(R.id.approval_add_expense_daily_img)
    ImageView daily_img;
    @ViewInject(R.id.approval_add_expense_travel_img)
    ImageView travel_img;
    @ViewInject(R.id.approval_add_expense_fragment_layout)
    LinearLayout fragment_layout;
    @ViewInject(R.id.approval_add_expense_bottom_layout)
    LinearLayout bottom_layout;
    /**
     * True selects the travel fragment (list index 0) and type code 99004; false selects the daily
     * fragment (index 1) and 99006.
     */
    public boolean clOrRc;//差旅Or日常
    /**
     * Both fragments are created and added once, and switching only shows or hides them, so
     * entered data stays unless a confirmed switch clears it.
     */
    public ApprovalExpenseTravelFragment travelFragment = new ApprovalExpenseTravelFragment();
    public ApprovalExpenseDailyFragment dailyFragment = new ApprovalExpenseDailyFragment();
    CommonBottomButtonsFragment bottomButtonsFragment = new CommonBottomButtonsFragment();
    /**
     * Filled only in add mode from the logged-in member; in edit mode it reaches the fragments as
     * null.
     */
    String cxr;//出行人
    /**
     * Order matters: refreshFragmentShow treats index 0 as travel and index 1 as daily.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();
    BottomPriceInfo bottomPriceInfo;
    /**
     * tag 1 means edit and any other value means add; flag 0 in edit mode shows the number row.
     * Both default to 0 when the extra is absent.
     */
    int flag,tag;
    String bxdh;
    /**
     * Stays null until the approval view hands it over in goApprvoal; onActivityResult forwards
     * chosen approvers only when it is set.
     */
    CommonSendApproveInterface chooseapprovepeopleinterface;
    TravelAndApprovalReimbursementResponse editResponse;
    /**
     * Rebuilt on every submit; headinfoses is instead replaced by a reference to the matching
     * cache list.
     */
    List<TravelAndApprovalReimburseDetailBodyinfos> bodyinfoses = new ArrayList<>();
    List<TravelAndApprovalReimburseDeatilHeadinfos> headinfoses = new ArrayList<>();
    /**
     * Created once in initWidget and reused, so a second submit overwrites the fields of the
     * first.
     */
    TravelAndApprovalAddReimburseRequest request;
    TravelAndApprovalAddReimburseResponse response;
    /**
     * Set by the tapped button before the request starts and read again in the success callback.
     */
    boolean isApproval = false;
    @ViewInject(R.id.travelandapproval_reimbursement_num_layout)
    RelativeLayout num_layout;
    @ViewInject(R.id.travelandapproval_reimbursement_num_tv)
    TextView num_tv;
    @ViewInject(R.id.travelandapproval_reimbursement_state_tv)
    TextView state_tv;
    @Override
    public void initWidget() {
        TaveAndapprovalBaseDataLogic.clearCache();
        request = new TravelAndApprovalAddReimburseRequest();
        // Must run before bindFragment and refreshFragmentShow, because the bundle carries cxr and
        // tag and the visible fragment depends on clOrRc.
        initJumpData();
        initTopView();
        bindFragment();
        refreshFragmentShow();
        // The bottom fragment is queued first; setAddBottom then gives it the button
        // configuration.
        getSupportFragmentManager().beginTransaction().replace(R.id.approval_add_expense_bottom_layout,bottomButtonsFragment).commit();
        setAddBottom();
        travel_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 1 asks for travel and type 2 for daily.
                switchDialog(1);
            }
        });
        daily_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchDialog(2);
            }
        });
    }
    /**
     * Does nothing when the requested type is already active. If the current fragment has selected
     * items, the switch, cache clearing, clearing of the old list and refresh of any attached
     * fragment happen only inside the dialog callback. With no items it switches at once, without
     * clearing the cache.
     */
    private void switchDialog(final int type){
        if(type==1&&!clOrRc){//当前为日常  改为差旅
            if(dailyFragment.selectlist!= null&&!dailyFragment.selectlist.isEmpty()){
                HotelLogic.callSimplePormoDialog(TravelAndApprovalAddExpenseActivity.this,"提示","您当前填写的信息尚未提交，切换差旅费用后，您填写的信息将会丢失，是否切换？","不切换","切换",new HotelInter.SimpleDialogCallBack() {
                    @Override
                    public void execut(CustomDialog dialog) {
                        clOrRc = true;
                        refreshFragmentShow();
                        TaveAndapprovalBaseDataLogic.clearCache();
                        if(dailyFragment.selectlist!=null)dailyFragment.selectlist.clear();
                        if(dailyFragment.isAdded())dailyFragment.refreshView();
                        if(travelFragment.isAdded())travelFragment.refreshView();
                    }
                });
            }else{
                clOrRc = true;
                refreshFragmentShow();
            }
        }else if(type==2&&clOrRc){//当前为差旅  改为日常
            if(travelFragment.selectlist!= null&&!travelFragment.selectlist.isEmpty()){
                HotelLogic.callSimplePormoDialog(TravelAndApprovalAddExpenseActivity.this,"提示","您当前填写的信息尚未提交，切换日常费用后，您填写的信息将会丢失，是否切换？","不切换","切换",new HotelInter.SimpleDialogCallBack() {
                    @Override
                    public void execut(CustomDialog dialog) {
                        clOrRc = false;
                        refreshFragmentShow();
                        TaveAndapprovalBaseDataLogic.clearCache();
                        if(travelFragment.selectlist!=null)travelFragment.selectlist.clear();
                        if(dailyFragment.isAdded())dailyFragment.refreshView();
                        if(travelFragment.isAdded())travelFragment.refreshView();
                    }
                });
            }else{
                clOrRc = false;
                refreshFragmentShow();
            }
        }
    }
    /**
     * TAG and FLAG default to 0 and ddbh carries the form number. In edit mode the cached detail
     * supplies the status, shown as "(status)". Its bxlx picks the type: "99004" gives travel and
     * any other value gives daily. With no cached detail clOrRc stays false, so daily is shown.
     * Add mode always starts on travel and labels the traveller as "name(department)".
     */
    private void initJumpData() {
        tag = getIntent().getIntExtra("TAG",0);
        flag = getIntent().getIntExtra("FLAG",0);
        bxdh = getIntent().getStringExtra("ddbh");//报销单号
        editResponse = ApprovalCache.getInstance().reimburseDetailData;
        if(1==tag){
            if(flag==0){
                SetViewUtils.setVisible(num_layout,true);
                SetViewUtils.setView(num_tv,bxdh);
            }
            if(editResponse!=null){
                SetViewUtils.setView(state_tv,"("+editResponse.getDjztmc()+")");
                clOrRc = "99004".equals(editResponse.getBxlx());//单据类型标识报销的是差旅还是日常
            }
        }else{
            clOrRc = true;
            if(CacheLoginMemberInfo.getVipMember()!=null){
                SetViewUtils.setView(people_tv,CacheLoginMemberInfo.getVipMember().getXm()+"("+CacheLoginMemberInfo.getVipMember().getBmmc()+")");
                cxr = CacheLoginMemberInfo.getVipMember().getClkid();
            }
        }
    }

    private void bindFragment() {
        // One Bundle instance is shared by both fragments; SCENE 0 and MODEL 1 are fixed values.
        Bundle bundle = new Bundle();
        bundle.putString("CXR",cxr);
        bundle.putInt("SCENE",0);
        bundle.putInt("MODEL",1);
        bundle.putInt("TAG",tag);//1:修改，其他：新增
        travelFragment.setArguments(bundle);
        dailyFragment.setArguments(bundle);
        fragments.add(travelFragment);
        fragments.add(dailyFragment);
        // Both fragments are added in one transaction in list order, so later show or hide calls
        // find them attached.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragmemt:fragments){
            transaction.add(R.id.approval_add_expense_fragment_layout,fragmemt);
        }
        transaction.commit();
    }
    /**
     * Picks id 0 for travel or 1 for daily, shows the fragment at that index and hides the other,
     * then swaps the check icons. For example, clOrRc false gives id 1, so travel is hidden and
     * daily is shown.
     */
    private void refreshFragmentShow(){
        int id;
        if(clOrRc){id=0;
            travel_img.setImageResource(R.mipmap.pay_way_check_sel);
            daily_img.setImageResource(R.mipmap.pay_way_check_nor);
        }
        else{ id = 1;
            travel_img.setImageResource(R.mipmap.pay_way_check_nor);
            daily_img.setImageResource(R.mipmap.pay_way_check_sel);
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for(int i = 0;i<fragments.size();i++) {
            Fragment item = fragments.get(i);
            if (i == id) {
                transaction.show(item);
            } else {
                transaction.hide(item);
            }
        }
        transaction.commit();
    }
    private void initTopView() {
        if(1==tag){
            topView.setTitle("修改报销单");
        }else{
            topView.setTitle("新增报销单");
        }
    }

    /**
     * Button taps are dispatched by comparing titles, so the strings here and in the listener must
     * match exactly.
     */
    public void setAddBottom() {
        bottomPriceInfo = new BottomPriceInfo();
        ArrayList<GroupButton.ButtonConfig> buttonConfigs = new ArrayList<>();
        buttonConfigs.add(new GroupButton.ButtonConfig("存为草稿"));
        buttonConfigs.add(new GroupButton.ButtonConfig("直接送审"));
        bottomPriceInfo.setButtons(buttonConfigs);
        bottomPriceInfo.setOscl(new GroupButton.OnItemsClickListener() {
            @Override
            public void onClick(View v, GroupButton.ButtonConfig config) {
                if(config.getTitle().equals("直接送审")){
                    isApproval = true;
                    getAddRequestData();
                }
                if(config.getTitle().equals("存为草稿")){
                    isApproval = false;
                    getAddRequestData();
                }
            }
        });
        bottomButtonsFragment.setBottomPriceInfo(bottomPriceInfo);
    }

    /**
     * For travel it merges the cached jt, zs and qt detail lists in that order; for daily it uses
     * only the daily list. Null or empty lists are skipped. If nothing was collected, a toast is
     * shown and no request is sent.
     */
    private void getAddRequestData(){
        bodyinfoses.clear();
        if(clOrRc) {//差旅
            if(ApprovalCache.getInstance().jtBodyinfos!=null&&!ApprovalCache.getInstance().jtBodyinfos.isEmpty())
            bodyinfoses.addAll(ApprovalCache.getInstance().jtBodyinfos);
            if(ApprovalCache.getInstance().zsBodyinfos!=null&&!ApprovalCache.getInstance().zsBodyinfos.isEmpty())
            bodyinfoses.addAll(ApprovalCache.getInstance().zsBodyinfos);
            if(ApprovalCache.getInstance().qtBodyinfos!=null&&!ApprovalCache.getInstance().qtBodyinfos.isEmpty())
            bodyinfoses.addAll(ApprovalCache.getInstance().qtBodyinfos);
            // The head list is taken by reference from the cache and is not checked for null.
            headinfoses = ApprovalCache.getInstance().headinfoses;
        }else{
            if(ApprovalCache.getInstance().dailyBodyinfos!=null&&!ApprovalCache.getInstance().dailyBodyinfos.isEmpty())
            bodyinfoses.addAll(ApprovalCache.getInstance().dailyBodyinfos);
            headinfoses = ApprovalCache.getInstance().dailyHeadinfoses;
        }
        if(bodyinfoses==null||bodyinfoses.isEmpty()){
            ToastUtils.Toast_default("还未添加任何报销明细！");
        }else doAddRequest();
    }
    /**
     * Edit sends operation "U" with the existing number and add sends "I". The total, requested
     * and offset amounts come from the visible fragment and are turned into text with
     * String.valueOf.
     */
    private void doAddRequest() {
        if(tag==1) {//修改
            request.setCzlx("U");
            request.setBxdh(bxdh);
        }
        else request.setCzlx("I");
        if(clOrRc){//差旅
            request.setZfy(String.valueOf(travelFragment.zfy));//  总费用
            request.setSqbxzje(String.valueOf(travelFragment.sqbxfy));//  申请报销费用
            request.setYjzje(String.valueOf(travelFragment.cdje));//  冲抵金额
        }else{
            request.setZfy(String.valueOf(dailyFragment.zfy));//  总费用
            request.setSqbxzje(String.valueOf(dailyFragment.sqbxfy));//  申请报销费用
            request.setYjzje(String.valueOf(dailyFragment.cdje));//  冲抵金额
        }
        request.setBxbtjh(headinfoses);
        request.setBxmxjh(bodyinfoses);
        request.setBxlx(getbxlx());
        // The request is serialized to XML and posted under a progress dialog.
        new ProgressDialog(this,true,true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).modifyExpenseAccount(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                response = PraseUtils.parseJson(json,TravelAndApprovalAddReimburseResponse.class);
                // On success the approval path opens the approver chooser. The draft path returns
                // 200, finishes and also closes the detail screen by name. A failed reply shows
                // the server message, or a default text when that is null.
                if(response.isSuccess()){
                    if(isApproval){//直接送审
                        goApprvoal(isApproval);
                    }else{//存为草稿
                        Intent intent = new Intent();//返回刷新界面
                        setResult(200,intent);
                        finish();
                        //关闭报销详情页面
                        VeApplication.removeActivityByName("TravelAndApprovalExpenseDetailActivity");
                    }
                }else ToastUtils.Toast_default(response.getRtp()==null?"新增报销单失败!":response.getRtp());
                return null;
            }
            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                ToastUtils.Toast_default("网络异常，请重试！");
            }
        });
    }
    /**
     * Builds at most one related-order entry from the returned form number and the current type
     * code; with no response the list stays empty. refreshViewRequest returns 200 and finishes,
     * while the other callback keeps the approver interface for onActivityResult.
     */
    private void goApprvoal(boolean isAdd) {
        List<RelatedOrderInfo> orderinfo = new ArrayList<RelatedOrderInfo>();
        RelatedOrderInfo info = new RelatedOrderInfo();
        if(response!=null){
            info.setOno(response.getBxdbh());
            info.setOtp(getbxlx());
            orderinfo.add(info);
        }
        CommonlyLogic.showApprovalViewShow(this, "43", "1", false, orderinfo, null, null,new OrderDetailInterface() {
            @Override
            public void refreshViewRequest() {
                Intent intent = new Intent();//返回刷新界面
                setResult(200,intent);
                finish();
            }
            @Override
            public void refreshCommonSendApproveInterface(
                    CommonSendApproveInterface approveinterface) {
                chooseapprovepeopleinterface = approveinterface;
            }
        });
    }
    //单据类型标识

    private String getbxlx() {
        // These are the same codes initJumpData reads back to restore the type in edit mode.
        return clOrRc?"99004":"99006";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from the approver chooser are turned from Contact objects into approver entries
        // and passed on only when the converted list is non-empty.
        if(CommonlyLogic.SENDAPPROVECHOOSEPEOPLEREQUESTCODE == requestCode){
            if(data!=null){
                ArrayList<Contact> contacts=(ArrayList<Contact>) data.getSerializableExtra("contacts");
                if(contacts!=null&&!contacts.isEmpty()){
                    List<ApproverPeopleInfo> changeClkMXToApproverPeople = CommonlyLogic.changeClkMXToApproverPeople(contacts);
                    if(changeClkMXToApproverPeople!=null&&!changeClkMXToApproverPeople.isEmpty()&&chooseapprovepeopleinterface!=null){
                        chooseapprovepeopleinterface.refreshsendApproveChoosePeople(changeClkMXToApproverPeople);
                    }
                }
            }
        }else if(requestCode==100&&ApprovalCache.getInstance().resultCode == 200){
            if(clOrRc){
                travelFragment.onActivityResult(requestCode,resultCode,data);
            }else{
                dailyFragment.onActivityResult(requestCode,resultCode,data);
            }
        }
    }
}
