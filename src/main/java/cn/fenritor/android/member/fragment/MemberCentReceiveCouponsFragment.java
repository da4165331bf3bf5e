/*
 * Lists coupon lots the member can claim for an order in a two-column grid, with a bottom dialog
 * for the full list. Loading happens only when the inherited apptraveltype is B2C, or B2G with
 * CacheB2GData.searchType not equal to 1. The last parsed CreateOrderCouponLotResponse is kept in
 * the response field and shared by the grid, the dialog and the claim request, so claims index
 * into whatever doRequest stored last. The query comes from the fragment arguments and can be
 * replaced later through resetRequest.
 */
package cn.fenritor.android.member.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.entity.QueryUsableCouponsRequest;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.adapter.MemberCentReceiveCouponsAdapter;
import cn.fenritor.android.member.entity.CouponLot;
import cn.fenritor.android.member.entity.CreateOrderCouponLotResponse;
import cn.fenritor.android.member.entity.ReceiveSelectedCouponRequest;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 领取优惠券
 */
public class MemberCentReceiveCouponsFragment extends BaseFragment{
    /**
     * Root section whose visibility doRequest and refreshTravelType toggle to hide the coupon
     * area.
     */
    @ViewInject(R.id.member_cent_receive_coupons_fragment)
    LinearLayout coupons_fragment;
    @ViewInject(R.id.member_cent_receive_coupons_fragment_more_tv)
    TextView more_tv;
    @ViewInject(R.id.member_cent_receive_coupons_fragment_recyle_view)
    RecyclerView recyclerView;
    /**
     * Grid adapter created in initData with mode 1.
     */
    MemberCentReceiveCouponsAdapter couponsAdapter;
    /**
     * Dialog adapter, null until moreDialog runs; doRequest refreshes it when set.
     */
    MemberCentReceiveCouponsAdapter couponsAdapterDialog;
    QueryUsableCouponsRequest request=new QueryUsableCouponsRequest();
    /**
     * Starts as an empty object so the more button and receiveSelectedCoupon work on it before the
     * first load.
     */
    CreateOrderCouponLotResponse response=new CreateOrderCouponLotResponse();
    /**
     * Makes onResume fetch only on the first resume; later fetches come from refreshTravelType or
     * resetRequest.
     */
    boolean isFirst=true;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.member_cent_receive_coupons_fragment, container,false);
        x.view().inject(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            // getSerializable returns null when the key is absent, and that null replaces the
            // default request.
            request = (QueryUsableCouponsRequest)getArguments().getSerializable("QueryUsableCouponsRequest");
        }
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This gate appears again in refreshTravelType and resetRequest: B2C always loads, and B2G
        // loads unless the cached searchType is 1.
        if(apptraveltype.equals("B2C")||(apptraveltype.equals("B2G")&&1!= CacheB2GData.searchType)) {
            if (isFirst){
                isFirst=false;
                doRequest();
            }
        }
    }

    /**
     * 根据出行类型刷新优惠券区域
     * */
    public void refreshTravelType(int searchType){
        // Visibility follows the searchType argument, while the decision to fetch below follows
        // the cached CacheB2GData.searchType.
        if(apptraveltype.equals("B2G")){
            SetViewUtils.setVisible(coupons_fragment,!(1==searchType));
        }else{
            SetViewUtils.setVisible(coupons_fragment,true);
        }
        if(apptraveltype.equals("B2C")||(apptraveltype.equals("B2G")&&1!= CacheB2GData.searchType)){
            doRequest();
        }
    }

    /**
     * Replaces the stored query and reloads, but only when the travel-type gate passes and the new
     * request is not null; otherwise the old request stays.
     */
    public void resetRequest(QueryUsableCouponsRequest request){
        if(apptraveltype.equals("B2C")||(apptraveltype.equals("B2G")&&1!= CacheB2GData.searchType)) {
            if (request != null){
                this.request = request;
                doRequest();
            }
        }
    }

    private void initData(){
        couponsAdapter=new MemberCentReceiveCouponsAdapter(getActivity(),1);
        // Two columns in the fragment itself; the dialog uses a vertical list instead.
        GridLayoutManager gridLayoutManager=new GridLayoutManager(getActivity(),2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(couponsAdapter);
        couponsAdapter.setOnItemClickLitener(new MemberCentReceiveCouponsAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position, CouponLot data) {
                // The position is taken as an index into response's yhjjh list, which is the list
                // handed to the adapter.
                receiveSelectedCoupon(position);
            }
        });
        more_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing response, a null list or an empty list all give a toast instead of
                // opening the dialog.
                if(response==null||response.getYhjjh()==null||response.getYhjjh().isEmpty()){
                    ToastUtils.Toast_default("暂无更多优惠券");
                }else{
                    moreDialog(getActivity(),response.getYhjjh());
                }
            }
        });
    }

    /**
     * Only the tapped lot (position) is sent in the claim, and only it is marked as claimed.
     */
    public void receiveSelectedCoupon(final int position){
        ReceiveSelectedCouponRequest receiveSelectedCouponRequest = new ReceiveSelectedCouponRequest();
        // Usage scene code yycj is fixed at "2" for this claim.
        receiveSelectedCouponRequest.setYycj("2");
        // With no loaded lots, kqjh is left unset but the request is still sent.
        if(response!=null&&response.getYhjjh()!=null&&!response.getYhjjh().isEmpty()){
            List<CouponLot> couponLots = new ArrayList<>();
            CouponLot couponLot = new CouponLot();
            // Only cpgzid is copied into the new CouponLot; position has to be valid for the
            // current yhjjh list.
            couponLot.setCpgzid(response.getYhjjh().get(position).getCpgzid());
            couponLots.add(couponLot);
            receiveSelectedCouponRequest.setKqjh(couponLots);
        }
        new ProgressDialog(getActivity(),true,true).startNetWork(new RequestForJson(apptraveltype).receiveSelectedCoupon(receiveSelectedCouponRequest.toXML()),new ProgressDialog.HpptRequestCallBackImpl(){
            @Override
            public String onSuccess(String json) {
                BaseResponse baseResponse = PraseUtils.parseJson(json,BaseResponse.class);
                if(baseResponse!=null&&baseResponse.isSuccess()){
                    // On success the claimed lot is flagged with setZt(true) in the shared list,
                    // and the grid is redrawn from that list.
                    response.getYhjjh().get(position).setZt(true);
                    couponsAdapter.refreshView(response.getYhjjh());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg,ProgressDialog dialog) {
                // Failures only show the message; no lot state is changed.
                ToastUtils.Toast_default(msg);
            }
        });

    }

    public void doRequest(){
        // Sends the current request as XML; a successful parse replaces the shared response.
        new ProgressDialog(getActivity(),true,true).startNetWork(new RequestForJson(apptraveltype).createOrderCouponLot(request.toXML()),new ProgressDialog.HpptRequestCallBackImpl(){
            @Override
            public String onSuccess(String json) {
                CreateOrderCouponLotResponse parsed= PraseUtils.parseJson(json,CreateOrderCouponLotResponse.class);
                // On a null parse the coupon area is hidden and the previous response is kept.
                if(parsed==null){
                    SetViewUtils.setVisible(coupons_fragment,false);
                    return null;
                }
                response=parsed;
                if(response.isSuccess()){
                    if(response.getYhjjh()!=null&&!response.getYhjjh().isEmpty()){
                        // For B2G with the cached searchType 1, the area is hidden even though the
                        // adapters below still receive the lots.
                        if(apptraveltype.equals("B2G")&&1==CacheB2GData.searchType){
                            SetViewUtils.setVisible(coupons_fragment,false);
                        }else {
                            // The grid fits two lots, so the more button appears only past that: 3
                            // lots show it, 2 hide it.
                            if(response.getYhjjh().size()>2){
                                SetViewUtils.setVisible(more_tv,true);
                            }else{
                                SetViewUtils.setVisible(more_tv,false);
                            }
                            SetViewUtils.setVisible(coupons_fragment,true);
                        }
                        couponsAdapter.refreshView(response.getYhjjh());
                        // Keeps an already opened dialog in step with the new list.
                        if(couponsAdapterDialog!=null){
                            couponsAdapterDialog.refreshView(response.getYhjjh());
                        }
                    }else{
                        SetViewUtils.setVisible(coupons_fragment,false);
                    }
                }else{
                    SetViewUtils.setVisible(coupons_fragment,false);
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg,ProgressDialog dialog) {
                SetViewUtils.setVisible(coupons_fragment,false);
            }
        });
    }

    /**
     * Each call builds a new dialog adapter and stores it in couponsAdapterDialog, so doRequest
     * updates the most recent one.
     */
    private void moreDialog(Context context, ArrayList<CouponLot> reuslt){
        CustomDialog customDialog=new CustomDialog(context);
        View view=View.inflate(context, R.layout.member_cent_receive_coupons_dialog,null);
        RecyclerView recyclerView= (RecyclerView) view.findViewById(R.id.member_cent_receive_coupons_dialog_recyle_view);
        LinearLayoutManager layoutManager=new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        // Mode 2 is the dialog's list layout, as opposed to mode 1 used by the grid.
        couponsAdapterDialog=new MemberCentReceiveCouponsAdapter(context,2);
        recyclerView.setAdapter(couponsAdapterDialog);
        couponsAdapterDialog.refreshView(reuslt);
        couponsAdapterDialog.setOnItemClickLitener(new MemberCentReceiveCouponsAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position, CouponLot data) {
                // Dialog rows show the same list as the grid, so their positions index the same
                // response entries.
                receiveSelectedCoupon(position);
            }
        });
        customDialog.setTitleGone();
        customDialog.setType(1);
        customDialog.showDialogBottom();
        customDialog.setCustomView(view);
        customDialog.setCancelable(true);
        customDialog.setCanceledOnTouchOutside(true);
    }


    /**
     * Builds three fixed CouponLot entries, one per loop index, differing in amount and rule text:
     * index 0 gets 50, index 1 gets 500, index 2 gets 100.
     */
    private ArrayList<CouponLot> getResponseData(){
        ArrayList<CouponLot> reuslt=new ArrayList<CouponLot>();
        for (int i=0;i<3;i++){
            CouponLot couponLot=new CouponLot();
            if(i==1){
                couponLot.setMc("天降红包");
                couponLot.setJe("500");
                couponLot.setYxq("2017-11-30");
                couponLot.setYhsm("满1000减500");
                couponLot.setSygz("1、此优惠用于手机票新用户APP预订国内机票（仅含票面价），每一订单满500减5元");
            } else if(i==2){
                couponLot.setMc("天降红包");
                couponLot.setJe("100");
                couponLot.setYxq("2017-11-30");
                couponLot.setYhsm("任意使用");
                couponLot.setSygz("1、一个用户只可参与一次活动，限国内机票使用，且一次性使用，不拆分，不转增，不体现，不与其他优惠券红包同时使用。");
            }else{
                couponLot.setMc("天降红包");
                couponLot.setJe("50");
                couponLot.setYxq("2017-11-30");
                couponLot.setYhsm("满100减50");
                couponLot.setSygz("1、限国内机票使用，且一次性使用，不拆分，不转增，不体现，不与其他优惠券红包同时使用。");
            }
            reuslt.add(couponLot);
        }
        return reuslt;
    }

}
