/*
 * Shows the details of one cost supplement record, found by the "fybldh" intent extra. initWidget
 * reads that number, sets up a top bar whose right button opens TravelAndApprovalAddSupplyActivity
 * for the same record, and creates the request object. The first onResume sends the detail
 * request. On success it stores the record's bllx type, fills the views and puts the response in
 * ApprovalCache. bllx decides which sections appear: "1" shows cost fields only, "2" travel fields
 * only, and anything else both.
 */
package cn.fenritor.android.approval.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.request.TravelAndApprovalSupplyDetailRequest;
import cn.fenritor.android.approval.response.TravelAndApprovalSupplyDetailResponse;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.gzby.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/*
      费用补录单详情页
 */
@ContentView(R.layout.travelandapproval_supplydetail_layout)
public class TravelAndApprovalSupplyDetailActivity extends BaseActivity  {
	@ViewInject(R.id.travelandapproval_supplydetail_topview)
	TopView topView;
	@ViewInject(R.id.travelandapproval_supplydetail_needsupply_title_tv)
	TextView needsupply_tv;
	@ViewInject(R.id.travelandapproval_supplydetail_type_tv)
	TextView type_tv;
	@ViewInject(R.id.travelandapproval_supplydetail_spendtype_tv)
	TextView spendtype_tv;
	@ViewInject(R.id.travelandapproval_borrowdetail_applypeople_tv)
	TextView applypeople_tv;
	@ViewInject(R.id.travelandapproval_addsupply_startcity_tv)
	TextView startcity_tv;
	@ViewInject(R.id.travelandapproval_addsupply_arrivecity_tv)
	TextView arrivecity_tv;
	@ViewInject(R.id.travelandapproval_addsupply_datestart_content_tv)
	TextView datestart_content_tv;
	@ViewInject(R.id.travelandapproval_addsupply_dateend_content_tv)
	TextView dateend_content_tv;
	@ViewInject(R.id.travelandapproval_addsupply_datestart_week_tv)
	TextView datestart_week_tv;
	@ViewInject(R.id.travelandapproval_addsupply_dateend_week_tv)
	TextView dateend_week_tv;
	@ViewInject(R.id.addsupply_days_tv)
	TextView addsupply_days_tv;
	@ViewInject(R.id.travelandapproval_addsupply_travelnote_edit)
	TextView travelnote_edit;
	@ViewInject(R.id.travelandapproval_supplydetail_happenprice_tv)
	TextView happenprice_tv;
	@ViewInject(R.id.travelandapproval_supplydetail_happendate_tv)
	TextView happendate_tv;
	@ViewInject(R.id.travelandapproval_supplydetail_pricenote_tv)
	TextView pricenote_tv;
	@ViewInject(R.id.travelandapproval_supplydetail_service_tv)
	TextView service_tv;
	@ViewInject(R.id.travelandapproval_supplydetail_receipt_tv)
	TextView receipt_tv;
	@ViewInject(R.id.travelandapproval_supplydetail_ordernum_tv)
	TextView ordernum_tv;
	@ViewInject(R.id.travelandapproval_supplydetail_costcenter_tv)
	TextView costcenter_tv;
	@ViewInject(R.id.travelandapproval_supplydetail_item_tv)
	TextView item_tv;
	@ViewInject(R.id.travelandapproval_supplydetail_item_layout)
	LinearLayout item_layout;
	@ViewInject(R.id.travelandapproval_supplydetail_costcenter_layout)
	LinearLayout costcenter_layout;
	@ViewInject(R.id.travelandapproval_addsupply_datestart_layout)
	LinearLayout datestart_layout;
	@ViewInject(R.id.travelandapproval_addsupply_dateend_layout)
	LinearLayout dateend_layout;
	@ViewInject(R.id.travelandapproval_addsupply_travel_layout)
	LinearLayout travel_layout;
	@ViewInject(R.id.travelandapproval_supplydetail_view1)
	View view1;
	@ViewInject(R.id.travelandapproval_supplydetail_view2)
	View view2;
	@ViewInject(R.id.travelandapproval_supplydetail_view3)
	View view3;
	@ViewInject(R.id.travelandapproval_supplydetail_view4)
	View view4;
	@ViewInject(R.id.travelandapproval_addsupply_price_layout)
	LinearLayout price_layout;
	/**
	 * Created in initWidget and filled in by doDetailRequest, which relies on it being non-null.
	 */
	TravelAndApprovalSupplyDetailRequest request;
	@ViewInject(R.id.travelandapproval_addsupply_happenprice_layout)
	LinearLayout happenprice_layout;
	@ViewInject(R.id.travelandapproval_supplydetail_service_layout)
	LinearLayout service_layout;
	@ViewInject(R.id.travelandapproval_supplydetail_receipt_layout)
	LinearLayout receipt_layout;
	@ViewInject(R.id.travelandapproval_supplydetail_ordernum_layout)
	LinearLayout ordernum_layout;
	@ViewInject(R.id.travelandapproval_supplydetail_pricenote_layout)
	LinearLayout pricenote_layout;
	/**
	 * bllx is assigned from the response before refreshView runs, and refreshView reads this
	 * field, not the response, to choose its sections.
	 */
	String fybldh,bllx;
	/**
	 * Keeps the detail request to the first onResume of this instance; coming back from the edit
	 * screen does not reload the data.
	 */
	boolean isFirst=true;
	@Override
	public void initWidget() {
		fybldh=getIntent().getStringExtra("fybldh");
		initTopView();
		request=new TravelAndApprovalSupplyDetailRequest();
	}
	private void refreshView(TravelAndApprovalSupplyDetailResponse response){
		// Only the exact value "0" gives the "no reimbursement needed" text; every other value
		// gives the "needs reimbursement" text.
		if (response.getSfxybx().equals("0")){
			SetViewUtils.setView(needsupply_tv,"此单据不需要报销");
		} else {
			SetViewUtils.setView(needsupply_tv,"此单据需要报销");
		}
		// Builds "<supplement kind>·<reimbursement type name>"; for example bllx "2" produces the
		// travel-supplement label followed by "·" and getBxlxmc.
		SetViewUtils.setView(type_tv,getZw(response.getBllx())+"·"+response.getBxlxmc());
		SetViewUtils.setView(spendtype_tv,response.getXflxmc());
		SetViewUtils.setView(applypeople_tv,response.getBlrmc());
		// Turns whole sections on and off. A null or unknown bllx falls to the else branch and
		// shows all three layouts.
		if ("1".equals(bllx)){
			SetViewUtils.setVisible(happenprice_layout,true);
			SetViewUtils.setVisible(price_layout,true);
			SetViewUtils.setVisible(travel_layout,false);
		}else if ("2".equals(bllx)){
			SetViewUtils.setVisible(happenprice_layout,false);
			SetViewUtils.setVisible(price_layout,false);
			SetViewUtils.setVisible(travel_layout,true);
		}else {
			SetViewUtils.setVisible(happenprice_layout,true);
			SetViewUtils.setVisible(price_layout,true);
			SetViewUtils.setVisible(travel_layout,true);
		}
		// Cost details for types "1" and "3". Each optional row's visibility depends on its code
		// field (for example getFws), while the text shows the matching name field (getFwsmc).
		if ("1".equals(bllx)||"3".equals(bllx)){
			SetViewUtils.setVisible(service_layout, StringUtils.isNotBlank(response.getFws()));
			SetViewUtils.setView(service_tv,response.getFwsmc());
			SetViewUtils.setVisible(receipt_layout,StringUtils.isNotBlank(response.getFph()));
			SetViewUtils.setView(receipt_tv,response.getFph());
			SetViewUtils.setVisible(ordernum_layout,StringUtils.isNotBlank(response.getDdbh()));
			SetViewUtils.setView(ordernum_tv, response.getDdbh());
			SetViewUtils.setView(happenprice_tv,response.getFyfsje());
			SetViewUtils.setView(happendate_tv,VeDate.getHotelDate(response.getFyfssj(),true));
			SetViewUtils.setVisible(pricenote_layout,StringUtils.isNotBlank(response.getFysm()));
			SetViewUtils.setView(pricenote_tv,response.getFysm());
			SetViewUtils.setVisible(costcenter_layout,StringUtils.isNotBlank(response.getCbzx()));
			SetViewUtils.setView(costcenter_tv,response.getCbzxmc());
			SetViewUtils.setVisible(item_layout,StringUtils.isNotBlank(response.getXm()));
			SetViewUtils.setView(item_tv,response.getXmmc());
			// The first pair of dividers is hidden only when service provider, receipt number and
			// order number are all blank. Nothing in this method makes them visible again.
			if (StringUtils.isBlank(response.getFws())&&StringUtils.isBlank(response.getFph())&&StringUtils.isBlank(response.getDdbh())){
				SetViewUtils.setVisible(view1,false);
				SetViewUtils.setVisible(view2,false);
			}
			// The second pair of dividers is hidden only when both cost center and project are
			// blank.
			if (StringUtils.isBlank(response.getCbzx())&&StringUtils.isBlank(response.getXm())){
				SetViewUtils.setVisible(view3,false);
				SetViewUtils.setVisible(view4,false);
			}
		}
		// Travel details for types "2" and "3": cities, start and end dates shown as MM-dd with
		// their weekdays, the day count and the trip note.
		if ("2".equals(bllx)||"3".equals(bllx)){
			SetViewUtils.setView(startcity_tv,response.getCfdmc());
			SetViewUtils.setView(arrivecity_tv,response.getMddmc());
			SetViewUtils.setView(datestart_content_tv, VeDate.getFormatDatemonthandday("MM-dd", response.getXcrqs()));
			SetViewUtils.setView(dateend_content_tv, VeDate.getFormatDatemonthandday("MM-dd", response.getXcrqz()));
			SetViewUtils.setView(datestart_week_tv,VeDate.getWeekz(response.getXcrqs()));
			SetViewUtils.setView(dateend_week_tv,VeDate.getWeekz(response.getXcrqz()));
			// The day count is VeDate.getDays with the end date first and the start date second,
			// followed by the "天" (days) suffix.
			SetViewUtils.setView(addsupply_days_tv,String.valueOf(VeDate.getDays(response.getXcrqz(),response.getXcrqs()))+"天");
			SetViewUtils.setView(travelnote_edit,response.getXcsm());
		}
	}

	private void initTopView () {
		topView.setTitle("费用补录单");
		// The right-hand "修改" (edit) action opens the add-supply screen instead of editing in
		// place.
		topView.setRighttext("修改");
		topView.setDobutton(new TopView.Dobutton(){
			@Override
			public void execute() {
				Intent intent=new Intent(TravelAndApprovalSupplyDetailActivity.this,TravelAndApprovalAddSupplyActivity.class);
				// Passes type 2 together with this record's fybldh to the add-supply screen.
				intent.putExtra("type",2);
				intent.putExtra("fybldh",fybldh);
				startActivity(intent);
			}
		});
	}
	@Override
	protected void onResume() {
		super.onResume();
		if (isFirst){
			isFirst=false;
			doDetailRequest();
		}
	}
	/*
      请求数据
     */
	private void doDetailRequest() {
		// fybldh is the value read from the intent in initWidget, and it is null if the extra was
		// not supplied.
		request.setFybldh(fybldh);
		new ProgressDialog(this, true,
				true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).collectionCostDetail(request.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {
					@Override
					public void onFailure(HttpException error, String msg,
										  ProgressDialog dialog) {
					}

					@Override
					public String onSuccess(String result) {
						TravelAndApprovalSupplyDetailResponse response = PraseUtils
								.parseJson(result, TravelAndApprovalSupplyDetailResponse.class);
						// If the response is not successful, nothing is filled or cached, and the
						// views keep their layout defaults.
						if (response.isSuccess()) {
							bllx=response.getBllx();
							refreshView(response);
							// Caches the response after the views are filled, so ApprovalCache
							// holds the most recently loaded detail.
							ApprovalCache.getInstance().supplyDetailResponse=response;
						}
						return null;
					}
				});
	}
	/**
	 * "1" gives the cost-supplement label and "2" the trip-supplement label. Any other value,
	 * including null, gives the combined cost-and-trip label.
	 */
	private String getZw(String state){
		return "1".equals(state)?"补录费用":"2".equals(state)?"补录行程":"补录费用和行程";
	}
}
