/*
 * Shows one custom travel demand order, named by the "xqdbh" Intent extra, across three fragments,
 * and lets the user cancel it when the server allows. initWidget places the fragments into their
 * containers in one transaction, then refreshData fetches the order and fills them. The parsed
 * reply is kept in a field, and cancleDemandOrder reads the order number from it. After a
 * successful cancel, refreshData runs again, so the cancel area and the fields follow the server's
 * new state.
 */
package cn.fenritor.android.travel.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.travel.fragment.TravelCustomMadeBasicInfoFragment;
import cn.fenritor.android.travel.fragment.TravelCustomMadeContactInfoFragment;
import cn.fenritor.android.travel.fragment.TravelOrderNumInfoFragment;
import cn.fenritor.android.travel.request.GetCustomTravelDemandOrderDetailsRequest;
import cn.fenritor.android.travel.response.CancelCustomTravelDemandOrderRequest;
import cn.fenritor.android.travel.response.GetCustomTravelDemandOrderDetailsResponse;
import cn.fenritor.vip.ui.gzby.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.travel_custom_made_order_details_activity)
public class TravelCustomMadeOrderDetailsActivity extends BaseActivity implements View.OnClickListener {
	@ViewInject(R.id.travel_custom_made_order_details_order_info_lly)
	LinearLayout order_info_lly;
	@ViewInject(R.id.travel_custom_made_order_details_contact_info_lly)
	LinearLayout contact_info_lly;
	@ViewInject(R.id.travel_custom_made_order_details_travel_basic_info_lly)
	LinearLayout travel_basic_info_lly;
	@ViewInject(R.id.travel_custom_made_order_details_cancle_btn)
	SubmitButton cancle_btn;
	@ViewInject(R.id.travel_custom_made_order_details_cancle_lly)
	LinearLayout cancle_lly;
	@ViewInject(R.id.travel_custom_made_order_details_other_info_tv)
	TextView other_info_tv;
	private FragmentManager fragmentManager;
	/**
	 * The three fragments are created with the activity, so isAdded below tells whether this
	 * instance was already placed.
	 */
	TravelOrderNumInfoFragment orderNumInfoFragment = new TravelOrderNumInfoFragment();
	TravelCustomMadeContactInfoFragment contactInfoFragment = new TravelCustomMadeContactInfoFragment();
	TravelCustomMadeBasicInfoFragment basicInfoFragment = new TravelCustomMadeBasicInfoFragment();
	GetCustomTravelDemandOrderDetailsRequest request;
	/**
	 * Reused for every cancel; only its order number is set before each send.
	 */
	CancelCustomTravelDemandOrderRequest cancelRequest ;
	/**
	 * Set by every parse in refreshData, including replies that aren't successful;
	 * cancleDemandOrder reads its order number.
	 */
	GetCustomTravelDemandOrderDetailsResponse response;
	
	@Override
	public void initWidget() {
		
		request = new GetCustomTravelDemandOrderDetailsRequest();
		cancelRequest = new CancelCustomTravelDemandOrderRequest();
		// The order number comes only from the Intent; a missing extra leaves it null in the
		// request.
		request.setXqdbh(getIntent().getStringExtra("xqdbh"));
		fragmentManager = getSupportFragmentManager();
		FragmentTransaction ft = fragmentManager.beginTransaction();
		// A container's child views are cleared only when its fragment is about to be placed there
		// with replace.
		if (!orderNumInfoFragment.isAdded()) {
			if (order_info_lly.getChildCount() > 0) {
				order_info_lly.removeAllViews();
			}
			ft.replace(R.id.travel_custom_made_order_details_order_info_lly, orderNumInfoFragment);
		}
		if (!contactInfoFragment.isAdded()) {
			if (contact_info_lly.getChildCount() > 0) {
				contact_info_lly.removeAllViews();
			}
			ft.replace(R.id.travel_custom_made_order_details_contact_info_lly, contactInfoFragment);
		}
		if (!basicInfoFragment.isAdded()) {
			if (travel_basic_info_lly.getChildCount() > 0) {
				travel_basic_info_lly.removeAllViews();
			}
			ft.replace(R.id.travel_custom_made_order_details_travel_basic_info_lly, basicInfoFragment);
		}
		// One commit places all three fragments before the details request is started below.
		ft.commit();
		cancle_btn.setOnClickListener(this);
		refreshData();
		
	}

	private void refreshData() {
		ProgressDialog progressDialog = new ProgressDialog(TravelCustomMadeOrderDetailsActivity.this);
		progressDialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getCustomTravelDemandOrderDetails(request.toXML()),
				            new ProgressDialog.HpptRequestCallBackImpl() {
					
					@Override
					public String onSuccess(String result) {
						response = PraseUtils.parseJson(result, GetCustomTravelDemandOrderDetailsResponse.class);
						if(response.isSuccess()){
							// The order section gets label and value pairs for the demand number
							// and the request time, plus getDztm.
							orderNumInfoFragment.refreshView("需求单号:", response.getXqdbh(), "", response.getDztm(), "申请时间:", response.getYdsj());
							contactInfoFragment.refreshView(response);
							basicInfoFragment.refreshView(response);
							// The cancel area is visible only when Sfkqx is "1"; any other value,
							// null included, hides it.
							SetViewUtils.setVisible(cancle_lly, "1".equals(response.getSfkqx()));
							// A blank or null Qtbz hides the remarks line; otherwise it shows the
							// text after "其他备注:".
							if(StringUtils.isNotBlank(response.getQtbz())){
								SetViewUtils.setVisible(other_info_tv, true);
								SetViewUtils.setView(other_info_tv, "其他备注:"+response.getQtbz());
							}else{
								SetViewUtils.setVisible(other_info_tv, false);
							}
						}
						return null;
					}
					
					@Override
					public void onFailure(HttpException error, String msg,ProgressDialog mDialog) {
						
					}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.travel_custom_made_order_details_cancle_btn:
			cancleDemandOrder();
			break;
		default:
			break;
		}
	}
	private void cancleDemandOrder(){
		// Relies on refreshData having already stored a response, since the cancel request takes
		// its number from that field.
		cancelRequest.setXqdbh(response.getXqdbh());
		ProgressDialog progressDialog = new ProgressDialog(TravelCustomMadeOrderDetailsActivity.this);
		progressDialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).cancelCustomTravelDemandOrder(cancelRequest.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {
			
			@Override
			public String onSuccess(String result) {
				// This local BaseResponse shadows the field, so the stored detail response is left
				// unchanged.
				BaseResponse response = PraseUtils.parseJson(result, BaseResponse.class);
				if(response.isSuccess()){
					// After a successful cancel, the details are fetched again so the screen shows
					// the new state and the cancel area follows the new Sfkqx.
					refreshData();
				}
				return null;
			}
			
			@Override
			public void onFailure(HttpException error, String msg,ProgressDialog mDialog) {
				
			}
		});
	}
}
