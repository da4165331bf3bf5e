/*
 * Shows the header of a rental-car order, either a normal order or a refund/change order: the
 * date, the status, the order number and, for "B2G" apps only, the trip type. The type given to
 * the constructor picks the label texts and is kept in the saved state across recreation.
 * onViewCreated reads up to two serialized responses from the arguments: the order response goes
 * to the five-argument refreshView and the refund response to refreshRefundView. If both are
 * present the refund one is applied second and overwrites the shared views. The public refresh
 * methods write to injected views, so callers may use them only after onCreateView has run.
 */
package cn.fenritor.android.rentcar.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.rentcar.entity.MeetSendOrderInfo;
import cn.fenritor.android.rentcar.entity.RentCarRefundOrderDetailDDXXInofs;
import cn.fenritor.android.rentcar.response.CAR_B2C_getOrderDetailResponse;
import cn.fenritor.android.rentcar.response.RentCarOrderDetailResponse;
import cn.fenritor.android.rentcar.response.RentCarRefundOrderDetailResponse;
import cn.fenritor.vip.ui.gzby.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class RentCarOrderDetailstateFragmnt extends BaseFragment {
    @ViewInject(R.id.rentcar_ddbh_tv)
    TextView rentcar_ddbh_tv;
    @ViewInject(R.id.rentcar_orderstate_tv)
    TextView rentcar_orderstate_tv;
    @ViewInject(R.id.rentcar_yudindate_tv)
    TextView rentcar_yudindate_tv;
    @ViewInject(R.id.rentcar_yudindate_type)
    TextView rentcar_yudindate_type;
    @ViewInject(R.id.rentcar_ddbh_text)
    TextView rentcar_ddbh_text;
    @ViewInject(R.id.rentcar_travel_type_tv)
    TextView travel_type_tv;

    CAR_B2C_getOrderDetailResponse response;
    RentCarRefundOrderDetailResponse refundResponse;

    int type;//1:订单详情，2退改详情
    
    /**
     * The no-argument form defaults to type 1. Android recreates fragments through this
     * constructor, so a type of 2 survives recreation only through the value stored in
     * onSaveInstanceState.
     */
    public RentCarOrderDetailstateFragmnt() {
    	this(1);
    }
    
    public RentCarOrderDetailstateFragmnt(int types) {
        type=types;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The current type is passed as the default, so a bundle without the key keeps the value
        // from the constructor.
        if(savedInstanceState!=null){
            type=savedInstanceState.getInt("RentCarOrderDetailstateFragmnt_type",type);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read in onCreate, or a refund fragment comes back as an order
        // fragment after recreation.
        outState.putInt("RentCarOrderDetailstateFragmnt_type",type);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.rentcar_orderdetail_carstate_fragment, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // Any type other than 1 or 2 leaves both labels with whatever text the layout gives them.
        if(1==type){
            SetViewUtils.setView(rentcar_yudindate_type,"预订时间:");
            SetViewUtils.setView(rentcar_ddbh_text,"订单编号:");
        }else if(2==type){
            SetViewUtils.setView(rentcar_ddbh_text,"退改单号:");
            SetViewUtils.setView(rentcar_yudindate_type,"申请日期:");
        }
        // The two argument keys are checked on their own, so a caller may supply either one, both
        // or neither.
        if(getArguments()!=null){
            response = (CAR_B2C_getOrderDetailResponse) getArguments().getSerializable("CAR_B2C_getOrderDetailResponse");
            if(response!=null){
                MeetSendOrderInfo orderInfo=response.getDdxx();
                // Vip_ddztmc is passed as the approval status. The five-argument overload appends
                // it to the status text only for "B2G" apps when cllx is "1".
                refreshView(orderInfo.getYdrq(),orderInfo.getDdztzw(),orderInfo.getDdbh(),orderInfo.getCllx(),orderInfo.getVip_ddztmc());
            }
            refundResponse= (RentCarRefundOrderDetailResponse) getArguments().getSerializable("RentCarRefundOrderDetailResponse");
            if(refundResponse!=null){
                RentCarRefundOrderDetailDDXXInofs orderInfo=refundResponse.getDdxx();
                refreshRefundView(orderInfo);
            }
        }

    }

    /**
     * Takes the date from getXdsj, whereas the argument path in onViewCreated uses getYdrq from
     * the order info.
     */
    public void refreshView(RentCarOrderDetailResponse response) {
        SetViewUtils.setView(rentcar_yudindate_tv, response.getXdsj());
        rentcar_orderstate_tv.setText(response.getDdztzw());
        rentcar_ddbh_tv.setText(response.getDdbh());
        // 设置行程类型（因公因私）
        if("B2G".equals(VeApplication.getAppTravelType())){
            SetViewUtils.setVisible(travel_type_tv,true);
            // A cllx other than "1" or "2" leaves the trip-type view visible with its earlier or
            // layout text unchanged.
            if("1".equals(response.getCllx())){
                SetViewUtils.setView(travel_type_tv,"因公");
            }else if("2".equals(response.getCllx())){
                SetViewUtils.setView(travel_type_tv,"因私");
            }
        }else{
            SetViewUtils.setVisible(travel_type_tv,false);

        }
    }

    /**
     * Same as the five-argument form, except that the status view always shows dzztzw alone.
     */
    public void refreshView(String ycsj,String dzztzw,String ddbh,String cllx) {
        SetViewUtils.setView(rentcar_yudindate_tv, ycsj);
        SetViewUtils.setView(rentcar_orderstate_tv, dzztzw);
        SetViewUtils.setView(rentcar_ddbh_tv,   ddbh);
        // 设置行程类型（因公因私）
        if("B2G".equals(VeApplication.getAppTravelType())){
            SetViewUtils.setVisible(travel_type_tv,true);
            if("1".equals(cllx)){
                SetViewUtils.setView(travel_type_tv,"因公");
            }else if("2".equals(cllx)){
                SetViewUtils.setView(travel_type_tv,"因私");
            }
        }else{
            SetViewUtils.setVisible(travel_type_tv,false);

        }
    }

    public void refreshView(String ycsj,String dzztzw,String ddbh,String cllx,String spztzw) {
        SetViewUtils.setView(rentcar_yudindate_tv, ycsj);
        // 因公订单同时显示审批状态
        if(StringUtils.isNotBlank(spztzw)&&"B2G".equals(VeApplication.getAppTravelType())&&"1".equals(cllx)){
            SetViewUtils.setView(rentcar_orderstate_tv, dzztzw+"|"+spztzw);
        }else{
            SetViewUtils.setView(rentcar_orderstate_tv, dzztzw);
        }
        SetViewUtils.setView(rentcar_ddbh_tv,   ddbh);
        // 设置行程类型（因公因私）
        if("B2G".equals(VeApplication.getAppTravelType())){
            SetViewUtils.setVisible(travel_type_tv,true);
            if("1".equals(cllx)){
                SetViewUtils.setView(travel_type_tv,"因公");
            }else if("2".equals(cllx)){
                SetViewUtils.setView(travel_type_tv,"因私");
            }
        }else{
            SetViewUtils.setVisible(travel_type_tv,false);

        }
    }

    /*
    退改订单
     */
    public void refreshRefundView(RentCarRefundOrderDetailDDXXInofs response) {
        // Here the date slot shows the application date (sqrq) and the number slot shows the
        // refund/change number (tgdh), which matches the labels set for type 2.
        SetViewUtils.setView(rentcar_yudindate_tv, response.getSqrq());
        rentcar_orderstate_tv.setText(response.getDdztzw());
        rentcar_ddbh_tv.setText(response.getTgdh());
        // 设置行程类型（因公因私）
        if("B2G".equals(VeApplication.getAppTravelType())){
            SetViewUtils.setVisible(travel_type_tv,true);
            if("1".equals(response.getCllx())){
                SetViewUtils.setView(travel_type_tv,"因公");
            }else if("2".equals(response.getCllx())){
                SetViewUtils.setView(travel_type_tv,"因私");
            }
        }else{
            SetViewUtils.setVisible(travel_type_tv,false);

        }
    }
}
