/*
 * Hosts the main tabbed screen. It starts two background services, registers a receiver for
 * login-change broadcasts, and stacks the tab fragments in one shared container, showing one and
 * hiding the others by tab index. When CommonlyLogic.isJustB2G() is true, initWidget instead puts
 * a single IndexFragment in a separate container and adds no tabs or bottom menu. refreshShow is
 * the central tab switch, called from initWidget, onNewIntent and the login receiver. Through
 * refreshLoginState and refreshTravelState it adds the home and travel fragments once, choosing
 * the B2C or B2G variant from the app travel type and the login state.
 */
package cn.fenritor.android.index.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.indexcache.IndexCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.service.UpdateCityService;
import cn.fenritor.android.commonly.service.UpdateParasService;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.entity.MemberCentTicketListinfo;
import cn.fenritor.android.index.entity.OpenProductInfo;
import cn.fenritor.android.index.fragment.B2CIndexBasicFragment;
import cn.fenritor.android.index.fragment.B2GIndexBasicFragment;
import cn.fenritor.android.index.fragment.IndexB2CZGLTFragment;
import cn.fenritor.android.index.fragment.IndexBottomMenuFragment;
import cn.fenritor.android.index.fragment.IndexFragment;
import cn.fenritor.android.index.fragment.MemberCentAllOrderFragment;
import cn.fenritor.android.index.fragment.MemberCentFragment;
import cn.fenritor.android.index.fragment.MemberCentTravelFragment;
import cn.fenritor.android.index.fragment.MembercentMyTravelItemFragment;
import cn.fenritor.android.index.response.GetAvailableProductsResponse;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.indexactivity_layout)
public class IndexActivity extends BaseActivity {

    /**
     * Action string that LoginChangeReceiver is registered for in initWidget; a broadcast must
     * carry exactly this action for the tabs to be rebuilt.
     */
    public static final String LOGIN_CHANGE = "LOGIN_CHANGE";
    private LoginChangeReceiver changeReceiver;

    /**
     * Tab fragments are created once with the activity and reused. serverFragment is tab 3 and
     * vipFragment is tab 4; the home and travel fragments are added later through isAdded-guarded
     * transactions and after that are only shown or hidden.
     */
    BaseFragment serverFragment = new MemberCentAllOrderFragment(0,false);
    BaseFragment travleFragment = new MembercentMyTravelItemFragment(true);
    BaseFragment b2gTravelFragment = new MemberCentTravelFragment();
    public MemberCentFragment vipFragment = new MemberCentFragment(false);
    public IndexBottomMenuFragment bottomMenuFragment = new IndexBottomMenuFragment();
    /**
     * Home tab fragment for the B2C path. initWidget swaps it for IndexB2CZGLTFragment when
     * isJustB2C, before anything is added, so the later instanceof check decides whether
     * cleanRecommendData applies.
     */
    Fragment b2CIndexBasicFragment = new B2CIndexBasicFragment();
    /**
     * Home tab fragment for logged-in B2G users. refreshShow starts or stops its
     * b2GApplyBillFragment roll depending on whether tab 1 is selected.
     */
    B2GIndexBasicFragment b2GIndexBasicFragment = new B2GIndexBasicFragment();

    /**
     * Read from the launching intent. When true, initWidget calls refreshShow(1) straight away,
     * which selects the home tab and passes 1 to the bottom menu.
     */
    private boolean isShowFirstInterface = false;

    @ViewInject(R.id.index_layout_marketing_img)
    ImageView marketing_img;
    @Override
    public void initWidget() {

        // Defaults to tab 1 when the intent has no "index" extra. Here it only drives the
        // marketing image visibility; refreshShow works from its own argument.
        index = getIntent().getIntExtra("index", 1);
        mSwipeBackLayout.setEnableGesture(false);
        registerLoginChangeReceiver();
        // Both service intents are kept in fields so that onDestroy can stop the same services
        // started here.
        intentcityservice =  new Intent(IndexActivity.this, UpdateCityService.class);
        startService(intentcityservice);
        parasservice = new Intent(IndexActivity.this, UpdateParasService.class);
        startService(parasservice);
        // The marketing image shows only on tab 1, and only when the stored COMPID is not
        // "NJAXHK"; refreshShow repeats this test on every tab switch.
        SetViewUtils.setVisible(marketing_img,1==index&&!"NJAXHK".equals(SharedPreferencesUtils.get("COMPID")));
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Pure B2G mode: the tab layout is hidden and IndexFragment alone fills its own container.
        // No tab fragments or bottom menu are added, so onNewIntent and the login receiver skip
        // refreshShow in this mode.
        if(CommonlyLogic.isJustB2G()){
            SetViewUtils.setVisible(findViewById(R.id.index_layout_3he1_layout),false);
            SetViewUtils.setVisible(findViewById(R.id.index_layout_fragmentb2g),true);
            transaction.add(R.id.index_layout_fragmentb2g,new IndexFragment()).commit();
        }else{
            //1.添加订单和会员中心fragment
            if(CommonlyLogic.isJustB2C()){
                b2CIndexBasicFragment = new IndexB2CZGLTFragment();
            }
            // The orders and member-centre fragments share one container with the home and travel
            // fragments added later. All of them stay attached, and visibility alone selects the
            // tab. replace drops any fragment already in the bottom menu container, and both
            // changes commit together.
            transaction.add(R.id.index_layout_fragment, serverFragment).add(R.id.index_layout_fragment,vipFragment);
            //2.添加底部bar
            transaction.replace(R.id.index_bottom_menu_layout, bottomMenuFragment).commit();
            // Adds the home fragment at once, so tab 1 has content even when isShowFirstInterface
            // is false.
            refreshLoginState();
        }
        isShowFirstInterface = getIntent().getBooleanExtra("isShowFirstInterface",false);
        if(isShowFirstInterface)
            refreshShow(1);

        // Runs on every creation of this screen and again on each login-change broadcast, so the
        // product codes in CacheData follow the current account type.
        getAvailableProducts();
        // Coupon dialog data is requested here only for a logged-in user. After a later login, the
        // receiver sets IndexCache.isShowCouponsDialog instead, and the next switch to tab 1 makes
        // the same call.
        if(CacheLoginMemberInfo.isLogin()){
            CommonlyLogic.getCouponseDialogDatas(this,false,true,"","","1",null);
        }
        marketing_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(IndexActivity.this,MarketingListActivity.class));
            }
        });

    }

    /**
     * Builds three coupon entries in memory from literal values and makes no request. Entry 0 has
     * code "0300" and status "2"; entries 1 and 2 have codes "0100" and "1000" with status "1".
     */
    private ArrayList<MemberCentTicketListinfo> getResponseData(){
        ArrayList<MemberCentTicketListinfo> yhjjh = new ArrayList<MemberCentTicketListinfo>();
        for (int i=0;i<3;i++){
            MemberCentTicketListinfo yhjdx = new MemberCentTicketListinfo();
            if(i==1){
                yhjdx.setBh("0100");
                yhjdx.setGmje("300");
                yhjdx.setMc("机票");
                yhjdx.setJe("500");
                yhjdx.setYxq("2017-11-30");
                yhjdx.setYhsm("满1000减500");
                yhjdx.setKjlx("1");
                yhjdx.setZt("1");
                yhjdx.setSygz("优惠券有使用期限限制，过了有效期不能使用；订单中包含特价商品时不能使用优惠券，优惠券不能与其他优惠(如促销活动)同时使用；优惠券只能抵扣订单金额，优惠金额超出订单金额\n" +
                        "部分不能再次使用，不能兑换现金；每个订单只能使用一张优惠券");
            }else  if(i==2){
                yhjdx.setBh("1000");
                yhjdx.setGmje("30");
                yhjdx.setMc("专车接送");
                yhjdx.setJe("100");
                yhjdx.setYxq("2017-11-30");
                yhjdx.setYhsm("任意使用");
                yhjdx.setKjlx("2");
                yhjdx.setZt("1");
                yhjdx.setSygz("优惠券有使用期限限制，过了有效期不能使用；订单中包含特价商品时不能使用优惠券，优惠券不能与其他优惠(如促销活动)同时使用；优惠券只能抵扣订单金额，优惠金额超出订单金额\n" +
                        "部分不能再次使用，不能兑换现金；每个订单只能使用一张优惠券");
            }else {
                yhjdx.setBh("0300");
                yhjdx.setGmje("20");
                yhjdx.setMc("酒店");
                yhjdx.setJe("50");
                yhjdx.setYxq("2017-11-30");
                yhjdx.setYhsm("满100减50");
                yhjdx.setKjlx("1");
                yhjdx.setZt("2");

                yhjdx.setSygz("优惠券有使用期限限制，过了有效期不能使用；订单中包含特价商品时不能使用优惠券，优惠券不能与其他优惠(如促销活动)同时使用；优惠券只能抵扣订单金额，优惠金额超出订单金额\n" +
                        "部分不能再次使用，不能兑换现金；每个订单只能使用一张优惠券");
            }

            yhjjh.add(yhjdx);
        }
        return yhjjh;
    }
    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so a login completed in another screen triggers getSfxianshiQQ
        // when the user comes back.
        if(CacheLoginMemberInfo.isLogin()){
            CommonlyLogic.getSfxianshiQQ(this);
        }
    }

    /**
     * Switches between tabs 1 to 4. For the chosen index it prepares that tab's content, shows its
     * fragment and hides the others, then reports the index to the bottom menu. Example:
     * refreshShow(2) calls refreshTravelState, shows the travel fragment that matches the B2G
     * test, and hides the home, orders and member-centre fragments.
     */
    public void refreshShow(int index){
        if(1 == index){
            refreshLoginState();
        }
        if(2 == index){
            refreshTravelState();
        }
        SetViewUtils.setVisible(marketing_img,1==index&&!"NJAXHK".equals(SharedPreferencesUtils.get("COMPID")));
        // The B2C variant serves B2C apps and B2G apps while logged out, matching the choice in
        // refreshLoginState. The other variant is hidden because it may have been added under an
        // earlier login state.
        if(b2CIndexBasicFragment != null && ("B2C".equals(VeApplication.getAppTravelType())
                || ("B2G".equals(VeApplication.getAppTravelType()) && !CacheLoginMemberInfo.isLogin()))){
            refreshFragment(b2CIndexBasicFragment,1 == index);
            if(b2GIndexBasicFragment != null && b2GIndexBasicFragment.isAdded()){
                getSupportFragmentManager().beginTransaction().hide(b2GIndexBasicFragment).commitAllowingStateLoss();
            }
        }else if(b2GIndexBasicFragment != null && "B2G".equals(VeApplication.getAppTravelType()) && CacheLoginMemberInfo.isLogin()){
            refreshFragment(b2GIndexBasicFragment,1 == index);
            if(b2CIndexBasicFragment != null && b2CIndexBasicFragment.isAdded()){
                getSupportFragmentManager().beginTransaction().hide(b2CIndexBasicFragment).commitAllowingStateLoss();
            }
        }
        // Same pairing for the travel tab. The B2G travel fragment needs a B2G app, a logged-in
        // user and a travel-confirm value of "1", as in refreshTravelState.
        if(b2gTravelFragment!=null&&"B2G".equals(VeApplication.getAppTravelType())&& CacheLoginMemberInfo.isLogin()
                &&"1".equals(CacheB2GData.getTravelConfirm())){
            refreshFragment(b2gTravelFragment,2 == index);
            if(travleFragment!=null&&travleFragment.isAdded()){
                getSupportFragmentManager().beginTransaction().hide(travleFragment).commitAllowingStateLoss();
            }
        }else  if(travleFragment!=null) {
            refreshFragment(travleFragment, 2 == index);
            if(b2gTravelFragment!=null&&b2gTravelFragment.isAdded()){
                getSupportFragmentManager().beginTransaction().hide(b2gTravelFragment).commitAllowingStateLoss();
            }
        }
        // These two fragments are added in initWidget, so they are toggled here without isAdded
        // checks.
        refreshFragment(serverFragment,3 == index);
        refreshFragment(vipFragment,4 == index);
        bottomMenuFragment.refreshChooseShow(index);
        // The B2G bill roll runs only while the home tab is selected and is stopped on any other
        // tab.
        if(1 == index){
            if(b2GIndexBasicFragment != null && b2GIndexBasicFragment.isAdded()){
                b2GIndexBasicFragment.b2GApplyBillFragment.startRoll();
            }
        }else{
            if(b2GIndexBasicFragment != null && b2GIndexBasicFragment.isAdded()){
                b2GIndexBasicFragment.b2GApplyBillFragment.stopRoll();
            }
        }
        // One-shot flag set by LoginChangeReceiver after a login. The first switch to tab 1 clears
        // it and requests the coupon dialog data once.
        if(1==index&&IndexCache.isShowCouponsDialog){
            IndexCache.isShowCouponsDialog = false;
            CommonlyLogic.getCouponseDialogDatas(this,false,true,"","","1",null);
        }
    }

    private void refreshB2GFragment() {
    }

    /**
     * intent接到新通知后
     * @param intent
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent, so the "index" read below comes from it
        // and not from the launching intent.
        setIntent(intent);
        if(intent!=null){
            // -1 marks an intent without a tab index, which leaves the current tab as it is.
            int index = getIntent().getIntExtra("index",-1);
            if( index != -1 && !CommonlyLogic.isJustB2G()){
                refreshShow(index);
            }
        }
    }

    /**
     * Commits a show or hide only when the fragment's state differs. A fragment that is not yet
     * added is neither hidden nor visible, so both branches leave it alone.
     * commitAllowingStateLoss lets this run after state has been saved, for example from the
     * broadcast receiver.
     */
    private void refreshFragment(Fragment fragment, boolean isShow) {
        if(isShow){
            if(fragment.isHidden()){
                getSupportFragmentManager().beginTransaction().show(fragment).commitAllowingStateLoss();
            }
        }else {
            if(fragment.isVisible()){
                getSupportFragmentManager().beginTransaction().hide(fragment).commitAllowingStateLoss();
            }
        }
    }

    public void refreshNoticeSignShow() {
        bottomMenuFragment.refreshNoticeSignShow();
    }

    /**
     * 获取已开通的产品
     * */
    private void getAvailableProducts() {
        BaseRequest baseRequest = new BaseRequest();
        ProgressDialog progressDialog = new ProgressDialog(this, false);
        // Sends a default BaseRequest. The failure callback is empty, so CacheData keeps whatever
        // product string it already held.
        progressDialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getAvailableProducts(baseRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {

            }

            @Override
            public String onSuccess(String t) {
                GetAvailableProductsResponse response = PraseUtils.parseJson(t, GetAvailableProductsResponse.class);
                if(response.isSuccess()){
                    String cpbh = "";
                    // The codes joined from cpjh are overwritten whenever cpbh is non-blank, and
                    // that value gets "0100,0200," in front. For example, cpjh codes A and B with
                    // cpbh "0300" give "0100,0200,0300". If both are empty, a fixed marker text is
                    // cached instead of an empty string.
                    if(response.getCpjh()!=null){
                        cpbh = getOpenProductNumber(response.getCpjh());
                    }
                    if(StringUtils.isNotBlank(response.getCpbh())){
                        cpbh ="0100,0200,"+response.getCpbh();
                    }
                    if(StringUtils.isBlank(cpbh)){
                        cpbh = "所有产品未开通";
                    }
                    CacheData.setCpbh(cpbh);
                }
                return null;
            }

        });
    }

    /**
     * Joins each product code with commas and no trailing comma. Codes 0100, 0200 and 0300 give
     * "0100,0200,0300", and an empty list gives "".
     */
    private String getOpenProductNumber(ArrayList<OpenProductInfo> cpjh) {
        StringBuffer stringBuffer = new StringBuffer();
        for(int i=0;i<cpjh.size();i++){
            stringBuffer.append(cpjh.get(i).getCpbh());
            if(i!=cpjh.size()-1){
                stringBuffer.append(",");
            }
        }
        return stringBuffer.toString();
    }


    private Intent intentcityservice;
    private Intent parasservice;
    int index;
    /**
     * Prepares the home tab. For a logged-in B2G app it adds b2GIndexBasicFragment once and
     * afterwards only refreshes its record data. Otherwise it adds the B2C variant once, and on
     * later calls clears its recommendations if it is a B2CIndexBasicFragment. A newly added
     * fragment is visible until refreshShow hides it.
     */
    private void refreshLoginState() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if("B2G".equals(VeApplication.getAppTravelType())&& CacheLoginMemberInfo.isLogin()){
            if(!b2GIndexBasicFragment.isAdded()){
                // Exceptions from the add or commit are swallowed. The fragment then stays
                // unattached, and the next call tries the add again.
                try {
                    transaction.add(R.id.index_layout_fragment,b2GIndexBasicFragment);
                    transaction.commitAllowingStateLoss();
                }catch (Exception e){

                }
            }else{
                b2GIndexBasicFragment.refreshRecordData();
            }
        }else{
            if(!b2CIndexBasicFragment.isAdded()){
                transaction.add(R.id.index_layout_fragment,b2CIndexBasicFragment);
                transaction.commitAllowingStateLoss();
            }else{
                if(b2CIndexBasicFragment instanceof B2CIndexBasicFragment){
                    ((B2CIndexBasicFragment)b2CIndexBasicFragment).cleanRecommendData();
                }
            }
        }
    }

    /**
     * Applies the same add-once-then-refresh pattern to the travel tab. The B2G variant also needs
     * a travel-confirm value of "1", and later calls refresh the view of whichever fragment type
     * is in use.
     */
    private void refreshTravelState() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if("B2G".equals(VeApplication.getAppTravelType())&& CacheLoginMemberInfo.isLogin()
                &&"1".equals(CacheB2GData.getTravelConfirm())){
            if(!b2gTravelFragment.isAdded()){
                try {
                    transaction.add(R.id.index_layout_fragment,b2gTravelFragment);
                    transaction.commitAllowingStateLoss();
                }catch (Exception e){

                }
            }else{
                if(b2gTravelFragment instanceof MemberCentTravelFragment){
                    ((MemberCentTravelFragment)b2gTravelFragment).refreshView();
                }

            }
        }else{
            if(!travleFragment.isAdded()){
                transaction.add(R.id.index_layout_fragment,travleFragment);
                transaction.commitAllowingStateLoss();
            }else{
                if(travleFragment instanceof MembercentMyTravelItemFragment){
                    ((MembercentMyTravelItemFragment)travleFragment).refreshView(false);
                }
            }
        }
    }


    /**
     * On LOGIN_CHANGE it re-applies the current tab so the B2C/B2G variants match the new login
     * state, updates the notice sign and refetches products, unless the activity is finishing. The
     * coupon flag is set whenever the user is logged in, even while finishing.
     */
    public class LoginChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if(LOGIN_CHANGE.equals(action)){
                if(!IndexActivity.this.isFinishing()) {
                    if(!CommonlyLogic.isJustB2G()){
                        refreshShow(bottomMenuFragment.getCurrentIndex());
                        bottomMenuFragment.refreshNoticeSignShow();
                    }
                    getAvailableProducts();
                }
                if(CacheLoginMemberInfo.isLogin()){
                    IndexCache.isShowCouponsDialog=true;
                }
            }
        }
    }
    /**
     * Registration errors are only printed. The receiver stays registered for the activity's
     * lifetime and is released in onDestroy.
     */
    private void registerLoginChangeReceiver() {
        try {
            IntentFilter myIntentFilter = new IntentFilter();
            myIntentFilter.addAction(IndexActivity.LOGIN_CHANGE);
            changeReceiver = new LoginChangeReceiver();
            LogUtils.e("注册LOGIN_CHANGE");
            registerReceiver(changeReceiver, myIntentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Undoes the setup from initWidget by unregistering the receiver and stopping both services,
     * and also clears the stored "EMP_BRANKS" object.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(changeReceiver!=null){
            unregisterReceiver(changeReceiver);
        }
        if(intentcityservice!=null){
            stopService(intentcityservice);
        }
        if(parasservice!=null){
            stopService(parasservice);
        }
        SharedPreferencesUtils.putObject("EMP_BRANKS", null);
    }
}
