/*
 * Shows two travel products side by side for comparison. When the view is created it reads two
 * route numbers from the host activity's Intent extras fxlbh and sxlbh and builds a
 * contrast-detail request. It sends the request's XML through ProgressDialog.startNetWork, and a
 * successful parsed reply is kept in response. refreshView then copies each field of the first and
 * second product into the matching first_ and second_ TextViews. Tapping either product name
 * stores that product's route number in the TravelCache singleton and opens
 * TravelAttractionsDetailsActivity.
 */
package cn.fenritor.android.travel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.travel.activity.TravelAttractionsDetailsActivity;
import cn.fenritor.android.travel.entity.ProductContrastEntity;
import cn.fenritor.android.travel.request.TravelGetTripProductContrastDetailRequest;
import cn.fenritor.android.travel.response.TravelGetTripProductContrastDetailResponse;
import cn.fenritor.vip.ui.gzby.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 对比详情数据Fragment
 */
public class TravelProductContrastDetailsDataFragment extends BaseFragment implements View.OnClickListener {

    @ViewInject(R.id.travel_product_contrast_details_first_xlmc)
    TextView first_xlmc;
    @ViewInject(R.id.travel_product_contrast_details_second_xlmc)
    TextView second_xlmc;
    @ViewInject(R.id.travel_product_contrast_details_first_cfcsmc)
    TextView first_cfcsmc;
    @ViewInject(R.id.travel_product_contrast_details_second_cfcsmc)
    TextView second_cfcsmc;
    @ViewInject(R.id.travel_product_contrast_details_first_cfbq)
    TextView first_cfbq;
    @ViewInject(R.id.travel_product_contrast_details_second_cfbq)
    TextView second_cfbq;
    @ViewInject(R.id.travel_product_contrast_details_first_crjg)
    TextView first_crjg;
    @ViewInject(R.id.travel_product_contrast_details_second_crjg)
    TextView second_crjg;
    @ViewInject(R.id.travel_product_contrast_details_first_rjjg)
    TextView first_rjjg;
    @ViewInject(R.id.travel_product_contrast_details_second_rjjg)
    TextView second_rjjg;
    @ViewInject(R.id.travel_product_contrast_details_first_ts)
    TextView first_ts;
    @ViewInject(R.id.travel_product_contrast_details_second_ts)
    TextView second_ts;
    @ViewInject(R.id.travel_product_contrast_details_first_xlzp)
    TextView first_xlzp;
    @ViewInject(R.id.travel_product_contrast_details_second_xlzp)
    TextView second_xlzp;
    @ViewInject(R.id.travel_product_contrast_details_first_dprs)
    TextView first_dprs;
    @ViewInject(R.id.travel_product_contrast_details_second_dprs)
    TextView second_dprs;
    @ViewInject(R.id.travel_product_contrast_details_first_xlts)
    TextView first_xlts;
    @ViewInject(R.id.travel_product_contrast_details_second_xlts)
    TextView second_xlts;
    @ViewInject(R.id.travel_product_contrast_details_first_fybh)
    TextView first_fybh;
    @ViewInject(R.id.travel_product_contrast_details_second_fybh)
    TextView second_fybh;
    @ViewInject(R.id.travel_product_contrast_details_first_zlfy)
    TextView first_zlfy;
    @ViewInject(R.id.travel_product_contrast_details_second_zlfy)
    TextView second_zlfy;
    @ViewInject(R.id.travel_product_contrast_details_first_jtfs)
    TextView first_jtfs;
    @ViewInject(R.id.travel_product_contrast_details_second_jtfs)
    TextView second_jtfs;
    @ViewInject(R.id.travel_product_contrast_details_first_ydxz)
    TextView first_ydxz;
    @ViewInject(R.id.travel_product_contrast_details_second_ydxz)
    TextView second_ydxz;


    /**
     * Filled only by a parsed reply; until the request returns it stays null, and onClick ignores
     * clicks on either name until a successful reply carrying both products is held.
     */
    TravelGetTripProductContrastDetailResponse response;
    /**
     * Built in onViewCreated and kept so that refreshData can serialise it with toXML; refreshData
     * must not run before this field is set.
     */
    TravelGetTripProductContrastDetailRequest request;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.travel_product_contrast_details_data_fragmnet, container, false);
        // Injection has to happen here, before onViewCreated registers click listeners on
        // first_xlmc and second_xlmc and before any reply reaches refreshView.
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 获得Activity传入的线路编号
        Intent intent = getActivity().getIntent();
        // Either extra is null if the launching Intent lacks it; the values go straight into the
        // request with no check here.
        String fxlbh = intent.getStringExtra("fxlbh");
        String sxlbh = intent.getStringExtra("sxlbh");
        request = new TravelGetTripProductContrastDetailRequest();
        request.setFxlbh(fxlbh);
        request.setSxlbh(sxlbh);
        // The request fields are set before this call because refreshData reads request through
        // toXML.
        refreshData();

        // 设置监听
        first_xlmc.setOnClickListener(this);
        second_xlmc.setOnClickListener(this);
    }

    /**
     * 刷新网络数据
     */
    private void refreshData() {
        new ProgressDialog(getActivity()).startNetWork(
                new RequestForJson(VeApplication.getAppTravelType()).getTripProductContrastDetail
                (request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
                    @Override
                    public String onSuccess(String json) {
                        // response is replaced on every reply, including an unsuccessful one,
                        // which is why onClick checks isSuccess as well as null.
                        response = PraseUtils.parseJson(json, TravelGetTripProductContrastDetailResponse
                                .class);
                        // Only a successful reply updates the views; after an unsuccessful one the
                        // labels keep whatever they showed before.
                        if(response.isSuccess()){
                            refreshView();
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog dialog) {

                    }
                });
    }

    /**
     * 刷新界面数据显示
     */
    private void refreshView() {
        // refreshView is only called from onSuccess after isSuccess, so response is already set
        // when these two products are read.
        ProductContrastEntity firstProduct = response.getFxldx();
        ProductContrastEntity secondProduct = response.getSxldx();

        /** 刷新线路名称*/
        SetViewUtils.setView(first_xlmc, firstProduct.getXlmc());
        SetViewUtils.setView(second_xlmc, secondProduct.getXlmc());
        /** 刷新出发地名称*/
        SetViewUtils.setView(first_cfcsmc, firstProduct.getCfcs());
        SetViewUtils.setView(second_cfcsmc, secondProduct.getCfcs());
        /** 刷新标签*/
        SetViewUtils.setView(first_cfbq, firstProduct.getLybq());
        SetViewUtils.setView(second_cfbq, secondProduct.getLybq());
        /** 刷新成人价格*/
        if(StringUtils.isBlank(firstProduct.getJg()) || StringUtils.isBlank(secondProduct.getJg())){
            SetViewUtils.setView(first_crjg, "");
            SetViewUtils.setView(second_crjg, "");
            SetViewUtils.setView(first_rjjg, "");
            SetViewUtils.setView(second_rjjg, "");
            SetViewUtils.setView(first_ts, "");
            SetViewUtils.setView(second_ts, "");
        }else{
            // Prices arrive as strings and are parsed to double here; both values are kept in
            // locals because the per-day price below divides them.
            double firstZdjg = Double.parseDouble(firstProduct.getJg());
            double secondZdjg = Double.parseDouble(secondProduct.getJg());
            SetViewUtils.setView(first_crjg, "¥" + FormatUtils.formatPrice(firstZdjg));
            SetViewUtils.setView(second_crjg, "¥" + FormatUtils.formatPrice(secondZdjg));
            /** 刷新每日价格与天数*/
            if(StringUtils.isBlank(firstProduct.getTs()) || StringUtils.isBlank(secondProduct.getTs())){
                SetViewUtils.setView(first_rjjg, "");
                SetViewUtils.setView(second_rjjg, "");
                SetViewUtils.setView(first_ts, "");
                SetViewUtils.setView(second_ts, "");
            }else{
                int firstTs = Integer.parseInt(firstProduct.getTs());
                int secondTs = Integer.parseInt(secondProduct.getTs());
                // The per-day price is total price divided by days as a double; for example, Jg
                // "2999" and Ts "5" give 2999.0 / 5 = 599.8, which is passed to formatPrice and
                // shown with a ¥ prefix.
                SetViewUtils.setView(first_rjjg, "¥" + FormatUtils.formatPrice(firstZdjg / firstTs));
                SetViewUtils.setView(second_rjjg, "¥" + FormatUtils.formatPrice(secondZdjg / secondTs));
                SetViewUtils.setView(first_ts, firstTs + "");
                SetViewUtils.setView(second_ts, secondTs + "");
            }
        }
        /** 刷新线路总评分*/
        SetViewUtils.setView(first_xlzp, firstProduct.getPf());
        SetViewUtils.setView(second_xlzp, secondProduct.getPf());
        SetViewUtils.setView(first_dprs, firstProduct.getDprs());
        SetViewUtils.setView(second_dprs, secondProduct.getDprs());
        /** 刷新线路天数*/
        SetViewUtils.setView(first_xlts, firstProduct.getXlts());
        SetViewUtils.setView(second_xlts, secondProduct.getXlts());
        /** 刷新费用包含*/
        SetViewUtils.setView(first_fybh, firstProduct.getFysm());
        SetViewUtils.setView(second_fybh, secondProduct.getFysm());
        SetViewUtils.setView(first_zlfy, firstProduct.getZlfy());
        SetViewUtils.setView(second_zlfy, secondProduct.getZlfy());
        /** 刷新交通工具*/
        SetViewUtils.setView(first_jtfs, firstProduct.getJtgj());
        SetViewUtils.setView(second_jtfs, secondProduct.getJtgj());
        /** 刷新预定需知*/
        SetViewUtils.setView(first_ydxz, firstProduct.getYdxz());
        SetViewUtils.setView(second_ydxz, secondProduct.getYdxz());
    }

    @Override
    public void onClick(View v) {
        if (response == null || !response.isSuccess()
                || response.getFxldx() == null || response.getSxldx() == null) {
            return;
        }
        // Only the two name views have this listener, so one of the two cases matches. The chosen
        // route number is written to the shared TravelCache singleton and is not put on the
        // Intent.
        switch (v.getId()){
            case R.id.travel_product_contrast_details_first_xlmc:
                TravelCache.getInstance().routeNumber = response.getFxldx().getXlbh();
                break;
            case R.id.travel_product_contrast_details_second_xlmc:
                TravelCache.getInstance().routeNumber = response.getSxldx().getXlbh();
                break;
        }
        // The Intent carries no extras, so routeNumber in TravelCache is the only value set here
        // for the next screen; it must be assigned before this call.
        startActivity(new Intent(getActivity(), TravelAttractionsDetailsActivity.class));
    }
}
