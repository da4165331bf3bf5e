/*
 * Builds the B2G home screen. Four child fragments (ad banner, application-documents panel,
 * consumption record panel and product menu) are queued into their containers in one transaction,
 * while trip data and approval base data are loaded alongside. initView sets the banner's tap
 * listener once, and it reads ggjh, which onResume fills from the first ad request; taps do
 * nothing until that list arrives. refreshRecordData forwards to the record child, and the
 * documents panel is public so the host can reach it. reqeustData fetches station data and writes
 * it as SQL text into a cache file.
 */
package cn.fenritor.android.index.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.fenritor.android.approval.logic.TaveAndapprovalBaseDataLogic;
import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.entity.HzlBen;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.AdvitiseResult;
import cn.fenritor.android.commonly.request.HzlRequest;
import cn.fenritor.android.commonly.response.HzlResponse;
import cn.fenritor.android.commonly.utils.FileUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.PropertiesUtil;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.hotel.fragment.AdvFragment;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.travel.activity.TravelH5QuerySearchActivity;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.android.visa.entity.VisaAdavitiseinfos;
import cn.fenritor.android.visa.request.VisaAdvitiseRequest;
import cn.fenritor.vip.ui.gzby.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * B2G首页
 */
public class B2GIndexBasicFragment extends BaseFragment {

    //广告图片的网络请求。
    VisaAdvitiseRequest advitiseRequest = new VisaAdvitiseRequest();

    /**
     * Ads from the last response, null before it and when it returns nothing; onResume writes it
     * and the banner tap handler reads it.
     */
    List<VisaAdavitiseinfos> ggjh;
    @ViewInject(R.id.b2g_index_activity_adv_lly)
    LinearLayout adv_lly;

    @ViewInject(R.id.b2g_index_activity_product_menu_lly)
    LinearLayout product_menu_lly;

    @ViewInject(R.id.b2g_index_activity_b2g_apply_bill_lly)
    LinearLayout b2g_apply_bill_lly;

    @ViewInject(R.id.b2g_index_activity_consumption_bill_lly)
    LinearLayout consumption_bill_lly;

    AdvFragment advFragment = new AdvFragment();
    /**
     * Public so the host can call the panel directly, for example to start or stop its notice
     * rotation.
     */
    public B2GApplyBillFragment b2GApplyBillFragment=new B2GApplyBillFragment();

    IndexProductMenuFragment productMenuFragment = new IndexProductMenuFragment();

    /**
     * Consumption record child; refreshRecordData asks it to reload the yearly count.
     */
    IndexRecordFragment recordFragment = new IndexRecordFragment();

    String appTravelType;
    private FragmentManager fragmentManager;

    /**
     * Makes onResume request the ads only on the first resume of this instance.
     */
    boolean isFirst = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.b2g_index_basic_fragment, container, false);
        x.view().inject(this, view);
        initView();
        return view;
    }

    private void initView() {

        //缓存行程机票配置信息数据
        if (TravelCache.getInstance().tripBasicDataResponse == null) {
            // Runs only while the shared trip cache is empty.
            TravelLogic.cacheTravelRouteScreenData(getActivity());
        }
        appTravelType = VeApplication.getAppTravelType();
        fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        advFragment.setShowBottom(false);
        if (!advFragment.isAdded()) {
            if (adv_lly.getChildCount() > 0) {
                adv_lly.removeAllViews();
            }
            transaction.replace(R.id.b2g_index_activity_adv_lly, advFragment);
        }

        if (!b2GApplyBillFragment.isAdded()) {
            if (b2g_apply_bill_lly.getChildCount() > 0) {
                b2g_apply_bill_lly.removeAllViews();
            }
            transaction.replace(R.id.b2g_index_activity_b2g_apply_bill_lly, b2GApplyBillFragment);
        }


        if (!recordFragment.isAdded()) {
            if (consumption_bill_lly.getChildCount() > 0) {
                consumption_bill_lly.removeAllViews();
            }
            transaction.replace(R.id.b2g_index_activity_consumption_bill_lly, recordFragment);
        }

        // Approval base data is requested on every view creation, separately from the fragment
        // transaction.
        TaveAndapprovalBaseDataLogic.getBaseData(getActivity());


        if (!productMenuFragment.isAdded()) {
            if (product_menu_lly.getChildCount() > 0) {
                product_menu_lly.removeAllViews();
            }
            transaction.replace(R.id.b2g_index_activity_product_menu_lly, productMenuFragment);
        }

        // Commits only while the activity exists and is not finishing; otherwise the queued
        // replacements are dropped.
        if (getActivity() != null && !getActivity().isFinishing()) {
            transaction.commitAllowingStateLoss();
        }

        // Registered before any ads arrive; it reads ggjh at tap time, so it always uses the list
        // stored by the latest response.
        advFragment.setOnItemClicker(new AdvFragment.OnItemClicker() {
            @Override
            public void onItemClick(int position) {

                if (ggjh != null && StringUtils.isNotBlank(ggjh.get(position).getTpljdz())) {

                    Intent intent = new Intent(getActivity(), TravelH5QuerySearchActivity.class);
                    intent.putExtra("MODEL", 4);
                    intent.putExtra("URL", ggjh.get(position).getTpljdz());
                    startActivity(intent);

                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFirst) {
            isFirst = false;
            // Slot code for the B2G ad set, distinct from the B2C one.
            advitiseRequest.setGgwbh("ASMS-0000-G-AZ-1");
            cn.fenritor.android.commonly.logic.b2glogic.TravelLogic.doAdvitiseRequest(getActivity(), advitiseRequest, new AdvitiseResult() {
                @Override
                public void getAdvResult(final List<VisaAdavitiseinfos> adavitiseinfos) {
                    // Assigned before the null check, so a null response also clears any earlier
                    // list and taps stop opening pages.
                    ggjh = adavitiseinfos;
                    if (adavitiseinfos != null) {
                        advFragment.initImgView(1, TravelLogic.getAdvUrls(adavitiseinfos));
                    } else {
                        // No ad list, so a bundled image is chosen by company id; a missing id
                        // falls through to the generic image.
                        String compid = SharedPreferencesUtils.get(PropertiesUtil.COMPID);
                        if ("LYBD".equals(compid)) {
                            advFragment.initDefaultImgResView(R.mipmap.badaindexadv);
                        } else if ("NJAXHK".equals(compid)) {//如果是ax 使用这里
                            advFragment.initDefaultImgResView(R.mipmap.index_njax_default_adv);
                        } else {
                            advFragment.initDefaultImgResView(R.mipmap.icon_index_default_adv);
                        }

                    }
                }
            });

        }
    }

    /**
     * B2G火车站固定数据
     * @param stationrequest
     */
    private void reqeustData(final HzlRequest stationrequest) {
        // Posts the station request. On success each station's changeToSql text is appended and
        // the whole string is written to trainbasicdata.txt under the app's external cache
        // directory. Non-success replies and network failures are ignored.
        new ProgressDialog(getActivity(), true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).CAR_B2C_getStation(stationrequest.toXML()),
                new ProgressDialog.HpptRequestCallBackImpl() {

                    @Override
                    public String onSuccess(String result) {
                        final HzlResponse response = PraseUtils.parseJson(result, HzlResponse.class);
                        if (response.isSuccess()) {
                            try {
                                final ArrayList<HzlBen> alldatas = response.getHczjh();
                                StringBuilder sb = new StringBuilder();
                                // A null station list still leads to writing the file, with empty
                                // content.
                                if(alldatas != null){
                                    for (int i = 0; i < alldatas.size(); i++) {
                                        HzlBen hzlBen = alldatas.get(i);
                                        sb.append(hzlBen.changeToSql());
                                    }
                                }
                                String accountDirPath = VeApplication.getAppContext().getExternalCacheDir().getAbsolutePath() + "/3he1";
                                File accountDirFile = new File(accountDirPath);
                                // mkdirs also creates any missing parent directories.
                                if (!accountDirFile.exists()) {
                                    accountDirFile.mkdirs();
                                }
                                File file=new File(accountDirPath,"trainbasicdata.txt");
                                FileUtils.write(file,sb.toString());
                            } catch (IOException e) {
                                // Write errors are only logged; the callback still returns
                                // normally.
                                e.printStackTrace();
                            }
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException exception, String requestCode, ProgressDialog progressDialog) {

                    }

                });
    }

    public void refreshRecordData() {
        // Lets the host refresh the consumption figures without rebuilding the screen.
        recordFragment.requestYearConsumeCount();
    }
}
