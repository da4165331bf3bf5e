/*
 * Builds an order-detail page inside a pull-to-refresh scroll view from eight child fragments:
 * status, hotel info (domestic or international), room, latest arrival time, guests, contact and
 * payment. On creation, the order passed in the arguments is split into per-child bundles, and all
 * children are placed into their containers in a single transaction. Pulling down asks a
 * HotelOrderDetailActivity host to reload. refreshView ends the pull animation and pushes a fresh
 * order into each child through that child's own refresh method, relying on the children created
 * in onCreateView.
 */
package cn.fenritor.android.hotel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.fragment.CommonPaymentInformationFragment;
import cn.fenritor.android.commonly.fragment.OrderDetailContactInfoFrament;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.hotel.activity.HotelOrderDetailActivity;
import cn.fenritor.android.hotel.response.HotelOrderInfoResponse;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshScrollView;
import cn.fenritor.vip.ui.gzby.R;

import org.apache.commons.lang.StringUtils;

public class HotelOrderDetailBaseInfoFragment extends BaseFragment {
	/**
	 * The child fragments are recreated each time onCreateView runs, so these fields point at the
	 * latest set.
	 */
	HotelOrderDetailBaseOrderStaueFragment orderStaueFragment;
	HotelOrderDetailHotelInfoFragment orderInfoFragment;
	HotelOrderDetailInternationalHotelInfoFragment internationalorderInfoFragment;//国际酒店详情
	HotelOrderRoomFragment roomFragment;
	HotelArraveTimeFragment arraveTimeFragment;
	HotelOrderDetailRoomDataFragment personDataFragment;
	OrderDetailContactInfoFrament contactFragment;
	CommonPaymentInformationFragment paymentInformationFragment;
	PullToRefreshScrollView scrollView ; 
	private TextView promot;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The root of the inflated layout is the pull-to-refresh view itself, so it is cast
		// directly and is also the view returned.
		scrollView = (PullToRefreshScrollView) inflater.inflate(R.layout.hotel_order_detail_base_info_fragment, container, false);
		promot = (TextView) scrollView.findViewById(R.id.hotel_order_detail_base_info_promot);
		scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
				if (getActivity() instanceof HotelOrderDetailActivity) {
					((HotelOrderDetailActivity)getActivity()).refreshView();
				}
			}
		});
		
		orderStaueFragment=new HotelOrderDetailBaseOrderStaueFragment();
		orderInfoFragment=new HotelOrderDetailHotelInfoFragment();
		internationalorderInfoFragment=new HotelOrderDetailInternationalHotelInfoFragment();
		roomFragment=new HotelOrderRoomFragment();
		arraveTimeFragment=new HotelArraveTimeFragment();
		personDataFragment=new HotelOrderDetailRoomDataFragment();
		contactFragment=new OrderDetailContactInfoFrament();
		paymentInformationFragment=new CommonPaymentInformationFragment();
		// Without arguments, or without the order object in them, the children are created but
		// never added, and the page shows only the layout's own content.
		if(getArguments()!=null){
			//展示数据
			 HotelOrderInfoResponse ddxq=(HotelOrderInfoResponse) getArguments().getSerializable("HotelOrderInfoResponse");
			
			if(ddxq!=null){
				//订单状态
				FragmentTransaction transaction=getChildFragmentManager().beginTransaction();
				Bundle stabundle=new Bundle();
				stabundle.putSerializable("HotelOrderInfoResponse", ddxq);
				orderStaueFragment.setArguments(stabundle);
				// The prompt prefers the dbgz text, falls back to qxgz, and keeps the layout's own
				// text when both are blank.
				if(StringUtils.isNotBlank(ddxq.getDbgz())){
					SetViewUtils.setView(promot, ddxq.getDbgz());
				}else if(StringUtils.isNotBlank(ddxq.getQxgz())){
					SetViewUtils.setView(promot, ddxq.getQxgz());
				}
				transaction.replace(R.id.hotel_order_detail_order_statu_layout, orderStaueFragment);
				//酒店基本信息
				Bundle baseBundle=new Bundle();
				baseBundle.putSerializable("HotelOrderInfoResponse",  ddxq);
				baseBundle.putInt("MODEL", 2);
				orderInfoFragment.setArguments(baseBundle);
				// Both hotel-info fragments share one Bundle object, and only the one chosen below
				// is added.
				internationalorderInfoFragment.setArguments(baseBundle);
				//国际酒店、国内酒店展示界面
				String gngj=ddxq.getGngj();
				// gngj 0 selects the international view. Any other value, null included, selects
				// the domestic one.
				if("0".equals(gngj)){
					//国际
					transaction.replace(R.id.hotel_order_detail_hotelinfo_layout, internationalorderInfoFragment);
				}else{
					//国内
					transaction.replace(R.id.hotel_order_detail_hotelinfo_layout, orderInfoFragment);
				}
				//入住房间信息
				Bundle roomBundle=new Bundle();
				roomBundle.putSerializable("HotelOrderInfoResponse", ddxq);
				roomFragment.setArguments(roomBundle);
				transaction.replace(R.id.hotel_order_detail_roominfo_layout, roomFragment);
				//最迟到店时间
				Bundle timeBundle=new Bundle();
				timeBundle.putInt("MODEL", 2);
				timeBundle.putString("TIME", getArriveTime(ddxq));
				arraveTimeFragment.setArguments(timeBundle);
				transaction.replace(R.id.hotel_order_detail_base_info_arrivetiem_layout, arraveTimeFragment);
				//入住人信息
				Bundle personBundle=new Bundle();
				personBundle.putSerializable("HotelOrderInfoResponse", ddxq);
				personDataFragment.setArguments(personBundle);
				transaction.replace(R.id.hotel_order_detail_base_info_checkin_layout, personDataFragment);
				//联系人信息
				Bundle conBundle=new Bundle();
				conBundle.putString("LXR_XM", ddxq.getLxr());
				conBundle.putString("LXR_DH", ddxq.getSj());
				conBundle.putString("LXR_YX", ddxq.getMail());
				contactFragment.setArguments(conBundle);
				transaction.replace(R.id.hotel_order_detail_base_info_contact_layout, contactFragment);
				//订单支付信息
				Bundle payBundle=new Bundle();
				// TYPE is 2 when sfdb is 1 and 0 otherwise, and refreshView applies the same rule.
				payBundle.putInt("TYPE","1".equals(ddxq.getSfdb())?2:0);
				payBundle.putSerializable("CommonOrderDetailPayInfos", ddxq.getPayInfos());
				paymentInformationFragment.setArguments(payBundle);
				transaction.replace(R.id.hotel_order_detail_base_info_pay_layout, paymentInformationFragment);
				
				// A single commit applies all the container replacements together.
				transaction.commit();
			}
		}
		return scrollView;
	}
	public String getArriveTime(HotelOrderInfoResponse ddxq){
		// String concatenation turns the value into text, and a null reference becomes the text
		// null.
		return ""+ddxq.getDdsjms();
	}
	public void refreshView(HotelOrderInfoResponse orderdetailresponse){		
		// The pull animation stops even when the response is null or unsuccessful. The children
		// are only updated when isSuccess is true.
		if (scrollView != null) {
			scrollView.onRefreshComplete();
		}
		if (orderdetailresponse != null&&orderdetailresponse.isSuccess()) {
			//订单状态
			orderStaueFragment.refreshShow(orderdetailresponse);
			//国际国内酒店基本信息展示
			if("0".equals(orderdetailresponse.getGngj())){
				//国际酒店
				internationalorderInfoFragment.refreshView(orderdetailresponse);
			}else{
				//国内酒店
				orderInfoFragment.refreshView(orderdetailresponse);
			}
			roomFragment.refreshView(orderdetailresponse);
			//入住人信息
			personDataFragment.refreshShow(orderdetailresponse);
			// On refresh the arrival time comes from getArriveTime, not from the getDdsjms value
			// used at creation.
			arraveTimeFragment.refreshOrderDetailShow(orderdetailresponse.getArriveTime());
			//联系人信息
			contactFragment.refreshContactInfoFragmentData(orderdetailresponse.getLxr(), orderdetailresponse.getSj(), orderdetailresponse.getMail());
			//支付信息
			paymentInformationFragment.refreshView("1".equals(orderdetailresponse.getSfdb())?2:0, orderdetailresponse.getPayInfos());
		}
	}

}
