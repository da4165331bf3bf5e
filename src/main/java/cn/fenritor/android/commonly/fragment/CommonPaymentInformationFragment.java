/*
 * Shows the payment, refund or guarantee details of an order as a titled list of label/value rows.
 * onViewCreated picks its source from the arguments in priority order: a car rental order detail
 * response, then a car rental refund response, then a list of detail pay records, then a prebuilt
 * row list, then loose string fields. Every path goes through the refreshView overloads.
 * refreshView(int) sets the section title, formatData turns raw fields into rows, and
 * refreshView(List) binds those rows to the single-payment list. Two or more detail records switch
 * to the second list, with one adapter item per record, and an empty record list hides the whole
 * fragment view.
 */
package cn.fenritor.android.commonly.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.adapter.CommonOrderDetailPayInfoAdapter;
import cn.fenritor.android.commonly.adapter.CommonOrderDetailSinglePayInfoAdapter;
import cn.fenritor.android.commonly.entity.commonentity.CommonOrderDetailPayInfo;
import cn.fenritor.android.commonly.entity.commonentity.CommonOrderPayInfo;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.hotel.activity.HotelRetreatOrderDetailAcitivity;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.android.rentcar.response.CAR_B2C_getOrderDetailResponse;
import cn.fenritor.android.rentcar.response.RentCarRefundOrderDetailResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 订单支付信息类
 */

public class CommonPaymentInformationFragment extends BaseFragment{

    /**
     * List used when there are two or more payment records, with one adapter item per record.
     */
    @ViewInject(R.id.common_payment_information_fragment_type_lv)
    ListViewForScrollView fragment_type_lv;
    @ViewInject(R.id.common_payment_information_fragment_type_name_tv)
    TextView type_name_tv;
    /**
     * List for the label/value rows of a single payment. refreshView(List) gives it a new adapter
     * on every call.
     */
    @ViewInject(R.id.common_payment_information_fragment_type_lineral)
    ListViewForScrollView listViewForScrollView;
    private View allview;
    int model;
    /**
     * 0 means payment, 1 refund and 2 guarantee, as refreshView(int) and formatData read it.
     */
    int type;
    /**
     * The last row list built by the string-based refreshView, or the one taken from the
     * arguments.
     */
    ArrayList<CommonOrderPayInfo> result;
    CAR_B2C_getOrderDetailResponse response;
    RentCarRefundOrderDetailResponse refundResponse;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        allview = inflater.inflate(R.layout.common_payment_information_fragment,container, false);
        x.view().inject(this,allview);
        return allview;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments()!=null){
            // Both car rental responses are read first. When both are present, the order detail
            // response wins and the refund response is ignored.
            response = (CAR_B2C_getOrderDetailResponse) getArguments().getSerializable("CAR_B2C_getOrderDetailResponse");
            refundResponse = (RentCarRefundOrderDetailResponse) getArguments().getSerializable("RentCarRefundOrderDetailResponse");
            if (response!=null){
                refreshView(0);
                // Titles the section as payment, then binds the rows that the response formats by
                // itself.
                refreshView(0,response.formatPayInfo());
            }else if (refundResponse!=null){
                // A refund response always uses type 1, which titles the section as refund
                // information. getZfxx() must be non-null here.
                refreshView(1,refundResponse.getZfxx().getZffs(),refundResponse.getZfxx().getZfje(),
                        refundResponse.getZfxx().getZfzh(),refundResponse.getZfxx().getZfsj());
            }else{
                model = getArguments().getInt("MODEL");
                // TYPE defaults to 0, so without it the section is titled as payment.
                type = getArguments().getInt("TYPE", 0);
                ArrayList<CommonOrderDetailPayInfo> payInfos= (ArrayList<CommonOrderDetailPayInfo>) getArguments().getSerializable("CommonOrderDetailPayInfos");
                result = (ArrayList<CommonOrderPayInfo>) getArguments().getSerializable("CommonOrderPayInfo");
                // The detail-record list takes precedence over the prebuilt rows when both
                // arguments exist.
                if (payInfos!=null){
                    refreshView(type,payInfos);
                }else if(result!=null){
                    refreshView(type);
                    refreshView(result);
                }else{
                    String payWay = getArguments().getString("MODEL");
                    String payPrice = getArguments().getString("PRICE");
                    String payAccount = getArguments().getString("ACCOUNT");
                    String payTime = getArguments().getString("TIME");
                    // Passes an empty serial number, which formatData treats as blank and skips.
                    refreshView(type,payWay,payPrice,payAccount,payTime,"" );
                }
             }
        }
    }

    /**
     * Overload without a serial number. Passing null drops the serial row, just as a blank value
     * would.
     */
    public void refreshView(int type,String payWay,String payPrice,String payAccount,String payTime){
        refreshView(type,payWay,payPrice,payAccount,payTime,null);
    }

    /**
     * Sets the title, rebuilds result from the fields and binds it. formatData never returns null,
     * so the null check always passes, and all-blank input binds an empty list.
     */
    public void refreshView(int type,String payWay,String payPrice,String payAccount,String payTime,String jylsh){
        refreshView(type);
        result =  formatData(type,payWay,payPrice,payAccount,payTime,jylsh);
        if (result!=null){
            refreshView(result);
        }
    }

    /**
     * A fresh adapter is set even for null or empty input, which clears any rows shown before.
     */
    public void refreshView(List<CommonOrderPayInfo> payInfos){
        CommonOrderDetailSinglePayInfoAdapter adapter = new CommonOrderDetailSinglePayInfoAdapter(getActivity());
        listViewForScrollView.setAdapter(adapter);
        if (payInfos!=null&&!payInfos.isEmpty()){
            adapter.refreshView(payInfos);
        }
    }

    /**
     * Stores the type and sets the title. Any type other than 0, 1 or 2 leaves the title text as
     * it was.
     */
    public void refreshView(int type){
        this.type = type;
        if (type == 0){
            SetViewUtils.setView(type_name_tv,"支付信息");
        }else if (1 == type){
            SetViewUtils.setView(type_name_tv,"退款信息");
        }else if (2 == type){
            SetViewUtils.setView(type_name_tv,"担保信息");
        }
    }

    /**
     * A single record is flattened into label/value rows through the string overload and shown in
     * listViewForScrollView. Two or more records go to fragment_type_lv, and the single list is
     * hidden. In the one-record case this method changes the visibility of neither list.
     */
    public void refreshView(int type,List<CommonOrderDetailPayInfo> payInfos){
        refreshView(type);
        // The view is made visible first because an earlier call with no records may have hidden
        // it.
        allview.setVisibility(View.VISIBLE);
        CommonOrderDetailPayInfoAdapter payinfoadapter;
        if (payInfos!=null&&!payInfos.isEmpty()){
            if (payInfos.size()==1){
                CommonOrderDetailPayInfo commonOrderDetailPayInfo = payInfos.get(0);
                refreshView(type, commonOrderDetailPayInfo.getPayWay(), commonOrderDetailPayInfo.getPayPrice(),
                        commonOrderDetailPayInfo.getPayAccount(), commonOrderDetailPayInfo.getPayTime(), commonOrderDetailPayInfo.getJylsh());
            }else{
                listViewForScrollView.setVisibility(View.GONE);
                fragment_type_lv.setVisibility(View.VISIBLE);
                payinfoadapter = new CommonOrderDetailPayInfoAdapter(getActivity(),type);
                fragment_type_lv.setAdapter(payinfoadapter);
                payinfoadapter.updatePayInfoAdapter(payInfos);
            }
        }else{
            listViewForScrollView.setVisibility(View.GONE);
            fragment_type_lv.setVisibility(View.GONE);
            allview.setVisibility(View.GONE);
        }
    }

    /**
     * 数据处理，生成支付/退款信息的显示条目
     * @param type 0 支付，1 退款，2 担保
     */
    public ArrayList<CommonOrderPayInfo> formatData(int type,String payWay,String payPrice,String payAccount,String payTime,String jylsh){
        // Each non-blank field yields one row, always in this order: way, amount, account, time,
        // serial number. Null or blank fields are skipped, so the list may be empty.
        ArrayList<CommonOrderPayInfo> listData = new ArrayList<>();
        CommonOrderPayInfo  commonOrderPayInfo;
        if (StringUtils.isNotBlank(payWay)){
            commonOrderPayInfo = new CommonOrderPayInfo();
            // Types 0 and 2 share the payment labels. A type other than 0, 1 or 2 leaves the row's
            // name unset.
            if (type == 0 || 2 == type){
                commonOrderPayInfo.setName("支付方式");
            }else if (1 == type){
                commonOrderPayInfo.setName("退款方式");
            }
            commonOrderPayInfo.setContent(payWay);
            listData.add(commonOrderPayInfo);
        }
        if (StringUtils.isNotBlank(payPrice)){
            commonOrderPayInfo = new CommonOrderPayInfo();
            if (type == 0 || 2 == type){
                commonOrderPayInfo.setName("支付金额");
            }else if (1 == type){
                commonOrderPayInfo.setName("退款金额");
            }
            commonOrderPayInfo.setCorlorid("#FD7E15");
            // The amount is shown as an absolute value after a yuan sign. Because a double is
            // concatenated, "-120.5" becomes "¥120.5" and "100" becomes "¥100.0". A non-numeric
            // string throws NumberFormatException.
            commonOrderPayInfo.setContent("¥"+ Math.abs(Double.parseDouble(payPrice)));
            listData.add(commonOrderPayInfo);
        }
        if (StringUtils.isNotBlank(payAccount)){
            commonOrderPayInfo = new CommonOrderPayInfo();
            if (type == 0 || 2 == type){
                commonOrderPayInfo.setName("支付账号");
            }else if (1 == type){
                commonOrderPayInfo.setName("退款账号");
            }
            commonOrderPayInfo.setContent(CommonlyLogic.formatPayNumjiamiShow(payAccount));
            listData.add(commonOrderPayInfo);
        }
        if (StringUtils.isNotBlank(payTime)){
            commonOrderPayInfo = new CommonOrderPayInfo();
            if (type == 0 || 2 == type){
                commonOrderPayInfo.setName("支付时间");
            }else if (1 == type){
                commonOrderPayInfo.setName("退款时间");
            }
            commonOrderPayInfo.setContent(payTime);
            listData.add(commonOrderPayInfo);
        }
        if (StringUtils.isNotBlank(jylsh)){
            commonOrderPayInfo = new CommonOrderPayInfo();
            commonOrderPayInfo.setName("交易流水号");
            commonOrderPayInfo.setContent(jylsh);
            // Refund rows get an extra "退" mark beside the serial number, unless the host is
            // HotelRetreatOrderDetailAcitivity.
            if (1 == type && !(getActivity() instanceof HotelRetreatOrderDetailAcitivity)){
                commonOrderPayInfo.setOtherContent("退");
            }
            listData.add(commonOrderPayInfo);
        }
        return  listData;
    }
}
