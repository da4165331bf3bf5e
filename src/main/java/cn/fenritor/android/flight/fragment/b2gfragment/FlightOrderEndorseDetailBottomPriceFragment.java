/*
 * Shows the bottom bar of a flight change-order detail screen: the change fee, a toggle for a
 * price-detail popup, and a row of action buttons. The host activity passes the parsed order
 * response to refreshFragmentData, which stores it, sets the fee text, and builds the buttons from
 * the order's flags and the company id. Button taps go to the cancel request, the approval dialog
 * or the approve call, and each reads the stored response. After a successful cancel or approval,
 * the host's doendorseRequest is called to reload the order. The host must be
 * FlightOrderEndorseDetailActivity, because several methods cast getActivity() to it.
 */
package cn.fenritor.android.flight.fragment.b2gfragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.commonly.entity.b2gentity.RelatedOrderInfo;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.CommonSendApproveInterface;
import cn.fenritor.android.commonly.inter.OrderDetailInterface;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.b2glogic.TravelLogic;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.PropertiesUtil;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.flight.activity.FlightOrderEndorseDetailActivity;
import cn.fenritor.android.flight.entity.commonentity.FlightGetChangeOrderBaseInfo;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.request.b2grequest.FlightCancelEndorseTicketOrderRequest;
import cn.fenritor.android.flight.response.FlightGetChangeOrderByNumRes;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.button.GroupButton.ButtonConfig;
import cn.fenritor.android.libary.customview.button.GroupButton.OnItemsClickListener;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog.HpptRequestCallBackImpl;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class FlightOrderEndorseDetailBottomPriceFragment extends BaseFragment implements OnClickListener{

	@ViewInject(R.id.flight_detailprice_bootombutton)
	LinearLayout detailprice_bootombutton;
	@ViewInject(R.id.price_tv)
	TextView price_tv;
	@ViewInject(R.id.flight_detailprice_bootombutton_img)
	ImageView bootombutton_img;
	@ViewInject(R.id.priceshow_tv)
	TextView priceshow_tv;

	@ViewInject(R.id.flight_ticket_orderdetail_groupButton)
	GroupButton groupButton;
	/**
	 * Rebuilt from scratch on every refresh, so buttons from an earlier response never pile up.
	 */
	private ArrayList<ButtonConfig> buttonConfigs;
	/**
	 * Stays null until the first refresh; the popup, cancel and approval paths all read it.
	 */
	private FlightGetChangeOrderByNumRes endorseorderJson;
	/**
	 * Kept between taps so the same bar tap can either close an open popup or open a new one.
	 */
	PopupWindow popWindow;
	private CommonSendApproveInterface thisapproveinterface;
	/**
	 * Set to true only when an approval result asks to jump; nothing in this class reads it.
	 */
	private boolean isfirstshowpassorunpass = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.flightorderdetailbottompricefragment, container, false);
		// Fills the @ViewInject fields from the inflated view; onViewCreated and
		// refreshFragmentData need them bound first.
		x.view().inject(FlightOrderEndorseDetailBottomPriceFragment.this,view);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		SetViewUtils.setView(price_tv, "改签费 : ");
		detailprice_bootombutton.setOnClickListener(this);
		super.onViewCreated(view, savedInstanceState);
	}

	public void refreshFragmentData(FlightGetChangeOrderByNumRes parseendorseorderJson){
		endorseorderJson = parseendorseorderJson;
		FlightGetChangeOrderBaseInfo jbxx = endorseorderJson.getJbxx();
		if(jbxx != null){
			String price = jbxx.getYfje();
			// An empty amount or "0" hides the arrow and makes the bar unclickable, so no popup
			// can open when there is no fee.
			if(TextUtils.isEmpty(price) || "0".equals(price)){
				bootombutton_img.setVisibility(View.INVISIBLE);
				detailprice_bootombutton.setClickable(false);
			}else{
				bootombutton_img.setVisibility(View.VISIBLE);
				detailprice_bootombutton.setClickable(true);
			}
			// The raw amount, empty or not, still goes through formatPrice behind the "¥ " prefix.
			SetViewUtils.setView(priceshow_tv, "¥ "+FormatUtils.formatPrice(price));
			buttonConfigs = new ArrayList<ButtonConfig>();
			String canCancel = jbxx.getSfkqx();
			String canPay = jbxx.getSfkzf();
			// jumpclassname is the name of the screen that opened the host; a value of
			// "TravelApproveInfoActivity" leaves the button list empty.
			String classname = ((FlightOrderEndorseDetailActivity)getActivity()).jumpclassname;
			if(!"TravelApproveInfoActivity".equals(classname)){
				// Cancel is offered only when the cancel flag is "0" and the stored company id is
				// not "SZMGW".
				if("0".equals(canCancel) && !"SZMGW".equals(SharedPreferencesUtils.get(PropertiesUtil.COMPID))){
					buttonConfigs.add(new ButtonConfig("取消"));
				}
				if("0".equals(canPay)){
					// When paying is allowed, "确认出票" replaces "支付" only if all three conditions
					// hold; otherwise the plain pay button is added.
					if("SZMGW".equals(SharedPreferencesUtils.get(PropertiesUtil.COMPID))&&("1".equals(""))&&(1 == CacheData.getIsArrears())){
						buttonConfigs.add(new ButtonConfig("确认出票"));
					}else{
						buttonConfigs.add(new ButtonConfig("支付"));
					}
				}
			}
			// The list is set before notifyChangeData so the group draws the current list; the
			// listener is set again on each refresh.
			groupButton.setButtonConfigs(buttonConfigs);
			groupButton.notifyChangeData();
			groupButton.setOnItemsClickListener(itemClickListener);
		}
	}

	OnItemsClickListener itemClickListener = new OnItemsClickListener(){

		@Override
		public void onClick(View v, ButtonConfig config) {//取消、支付、确认出票、送审、通过、不通过
			// Dispatch works by exact title text, so any title added above must match one of these
			// strings.
			if(config.getTitle().equals("取消")){
				cancleEndorseOrder();
			}else if(config.getTitle().equals("支付")||config.getTitle().equals("确认出票")){
				payEndorseOrder();
			}else if(config.getTitle().equals("送审")){
				doapprovel(false);
			}else if(config.getTitle().equals("通过")){
				checkApprove(true);
			}else if(config.getTitle().equals("不通过")){
				checkApprove(false);
			}
		}
	};
	/**
	 * Sends a single related order of type "5" carrying this order's number; if no response has
	 * been stored yet, the list goes out empty.
	 */
	protected void doapprovel(boolean isneedvalidateTravel) {
		List<RelatedOrderInfo> orderinfolist = new ArrayList<RelatedOrderInfo>();
		if(endorseorderJson != null){
			RelatedOrderInfo itemsinfo = new RelatedOrderInfo();
			itemsinfo.setOtp("5");
			itemsinfo.setOno(endorseorderJson.getOrn());
			orderinfolist.add(itemsinfo);
		}
		CommonlyLogic.showApprovalViewShow(getActivity(),"1", "1", isneedvalidateTravel, orderinfolist, null,null, new OrderDetailInterface() {

			@Override
			public void refreshViewRequest() {
				((FlightOrderEndorseDetailActivity)getActivity()).doendorseRequest();
			}
			@Override
			public void refreshCommonSendApproveInterface(CommonSendApproveInterface approveinterface) {
				FlightOrderEndorseDetailBottomPriceFragment.this.thisapproveinterface= approveinterface;
			}
		});
	}

	public void payEndorseOrder(){
		if(endorseorderJson!=null){
		}

	}
	protected void cancleEndorseOrder() {
		FlightCancelEndorseTicketOrderRequest request = new FlightCancelEndorseTicketOrderRequest();
		// Uses the stored order number without a null check, so this runs only after a refresh has
		// created the cancel button.
		request.setDdbh(endorseorderJson.getOrn());
		new ProgressDialog(getActivity(), true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).cancelEndorseTicketOrder(request.toXML()), new HpptRequestCallBackImpl() {
			
			@Override
			public String onSuccess(String json) {
				BaseResponse response = PraseUtils.parseJson(json, BaseResponse.class);
				// On success the host reloads the order and null is returned; on failure the
				// returned text is getRtp(), or "取消改签失败" (cancelling the change failed) when
				// getRtp() is null.
				if(response.isSuccess()){
					 ((FlightOrderEndorseDetailActivity)getActivity()).doendorseRequest();
					 return null;
				}else{
					return response.getRtp()==null? "取消改签失败" : response.getRtp();
				}
			}
			
			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				
			}
		});
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.flight_detailprice_bootombutton:
			// An open popup is closed; in every other case a new popup is built from the current
			// response and replaces the field.
			if(popWindow != null && popWindow.isShowing()){
				popWindow.dismiss();
			}else if(popWindow == null){
				popWindow = FlightCommonLogic.showFlightEndorseDetailPopWindow(getActivity(), endorseorderJson);
			}else if(popWindow != null && !popWindow.isShowing()){
				popWindow = FlightCommonLogic.showFlightEndorseDetailPopWindow(getActivity(), endorseorderJson);
			}
			break;
		default:
			break;
		}
		
	}
	
	protected void checkApprove(boolean isModelopen) {

		// "3" and the order number identify this order to approveOrder; isModelopen is true for
		// pass and false for fail.
		TravelLogic.approveOrder(getActivity(),isModelopen, new ResultImpl() {
			@Override
			public void onResult(boolean isJumpToApproveOrder) {
				// The callback can arrive after the activity has finished or the fragment has
				// detached, so the reload runs only while the activity is still live.
				if(getActivity() != null && !getActivity().isFinishing()){
					if(isJumpToApproveOrder){
						isfirstshowpassorunpass = true;
						((FlightOrderEndorseDetailActivity)getActivity()).doendorseRequest();
					}
				}
			}
			}, "3", endorseorderJson.getOrn());
	}
}
