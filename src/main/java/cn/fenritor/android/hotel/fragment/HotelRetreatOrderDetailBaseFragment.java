/*
 * Builds the refund order detail screen from five child fragments inside an error layout that
 * wraps a pull-to-refresh scroll view. onCreateView reads the refund response from its own
 * arguments, makes a separate argument bundle for each child and commits them into their
 * containers in one transaction. Pulling down asks the host HotelRetreatOrderDetailAcitivity to
 * reload; that activity is then expected to pass the new response to refreshView, which stops the
 * spinner and either updates the children or shows the failure message.
 */
package cn.fenritor.android.hotel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.fragment.CommonPaymentInformationFragment;
import cn.fenritor.android.commonly.fragment.OrderDetailContactInfoFrament;
import cn.fenritor.android.hotel.activity.HotelRentreatOrderDetialPersonFragment;
import cn.fenritor.android.hotel.activity.HotelRetreatOrderDetailAcitivity;
import cn.fenritor.android.hotel.response.HoteRefundOrderInfoResponse;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshScrollView;
import cn.fenritor.vip.ui.gzby.R;

/**
 * 酒店退订详情fragment基类（酒店详情的fragment集合）
 */

public class HotelRetreatOrderDetailBaseFragment extends BaseFragment{
    /**订单状态*/
    HotelOrderDetailBaseOrderStaueFragment orderStaueFragment=new HotelOrderDetailBaseOrderStaueFragment();
    /**酒店信息*/
    private HotelOrderDetailHotelInfoFragment infoFragment= new HotelOrderDetailHotelInfoFragment();
    /**入住人*/
    private HotelRentreatOrderDetialPersonFragment personFragment=new HotelRentreatOrderDetialPersonFragment();
    /**联系人信息*/
    private OrderDetailContactInfoFrament contactInfoFragment= new OrderDetailContactInfoFrament();
    /**付款信息*/
    CommonPaymentInformationFragment paymentInformationFragment=new CommonPaymentInformationFragment();
    /**
     * The inflated root is itself the ContentErrorLayout, so the error and success views switch on
     * the whole screen.
     */
    ContentErrorLayout rootView;
    private PullToRefreshScrollView scrollView;

    @Override
    public
    @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = (ContentErrorLayout) inflater.inflate(R.layout.hotel_retrent_order_detail_base_fragment, container, false);
        scrollView = (PullToRefreshScrollView) rootView.findViewById(R.id.hotel_retrent_order_detail_scrollview);
        rootView.init(scrollView,1);
        scrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // The host activity must be HotelRetreatOrderDetailAcitivity; the reload result comes back
        // through refreshView.
        scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                ((HotelRetreatOrderDetailAcitivity)getActivity()).refreshView();
            }
        });
        // Without arguments no child gets arguments; with arguments but no response, only the
        // hotel info fragment gets one, holding only MODEL.
        if (getArguments()!=null){
            Bundle bundle=new Bundle();
            // MODEL is fixed at 3 for the hotel info fragment.
            bundle.putInt("MODEL",3);
            HoteRefundOrderInfoResponse infoResponse= (HoteRefundOrderInfoResponse) getArguments().getSerializable("HoteRefundOrderInfoResponse");
            if (infoResponse!=null){
                Bundle statusBundle=new Bundle();
                // The status fragment gets TYPE 1 and the whole response.
                statusBundle.putInt("TYPE",1);
                statusBundle.putSerializable("HoteRefundOrderInfoResponse",infoResponse);
                orderStaueFragment.setArguments(statusBundle);
                bundle.putSerializable("HoteRefundOrderInfoResponse",infoResponse);
                Bundle bdlpersion=new Bundle();
                bdlpersion.putSerializable("HoteRefundOrderInfoResponse",infoResponse);
                personFragment.setArguments(bdlpersion);
                Bundle bdlcontract=new Bundle();
                // Contact name, phone and mail are passed as plain strings, not as the response.
                bdlcontract.putString("LXR_XM",infoResponse.getLxr());
                bdlcontract.putString("LXR_DH",infoResponse.getSj());
                bdlcontract.putString("LXR_YX",infoResponse.getMail());
                contactInfoFragment.setArguments(bdlcontract);
                Bundle bdlpay=new Bundle();
                bdlpay.putInt("TYPE",1);
                // The payment fragment receives only the pay info list with TYPE 1.
                bdlpay.putSerializable("CommonOrderDetailPayInfos",infoResponse.getPayInfos());
                paymentInformationFragment.setArguments(bdlpay);
            }
            infoFragment.setArguments(bundle);
        }
        initBindFrgment();
        return rootView;
    }

    private void initBindFrgment(){
        // commit is asynchronous, so the five replacements run after this view has been returned
        // and attached.
        getFragmentManager().beginTransaction()
                .replace(R.id.hotel_retrent_order_detail_order_staue_info_layout,orderStaueFragment)
                .replace(R.id.hotel_retrent_order_detail_order_hotel_info_layout,infoFragment)
                .replace(R.id.hotel_retrent_order_detail_order_rentreat_person_layout,personFragment)
                .replace(R.id.hotel_retrent_order_detail_order_contact_layout,contactInfoFragment)
                .replace(R.id.hotel_retrent_order_detail_order_pay_layout,paymentInformationFragment)
                .commit();
    }

    /**
     * Safe to call before the view exists: each step checks for null, and a null response only
     * stops the spinner.
     */
    public void refreshView(HoteRefundOrderInfoResponse response){
        if (scrollView!=null) {
            scrollView.onRefreshComplete();
        }
        if (response!=null && rootView!=null){
            if (response.isSuccess()){
                rootView.setSuccessViewShow();
                orderStaueFragment.refreshShow(response);
                infoFragment.refreshView(response);
                personFragment.refreshPerosnView(response);
                // Four children are updated here; the payment fragment keeps what it got from its
                // arguments.
                contactInfoFragment.refreshContactInfoFragmentData(response.getLxr(),response.getSj(),response.getMail());
            }else {
                // On failure the reply's rtp text is shown in place of the content.
                rootView.setFailViewShow(response.getRtp());
            }
        }
    }
}
