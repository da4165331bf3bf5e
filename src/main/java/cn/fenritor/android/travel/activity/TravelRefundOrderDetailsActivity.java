/*
 * Shows a tour refund order's details and, in approval mode, lets the user approve or reject it.
 * initWidget reads the intent extras and builds the detail request. onResume fetches it only while
 * isFirst is set. The first successful response builds the page through initView with the
 * base-info fragment, and later responses only refresh that fragment. refreshBootomPriceView turns
 * the stored response into price rows with the refund amount at the bottom, while insurance
 * arrives through a separate callback and is appended as its own row. A successful approve or
 * reject hides the buttons and reloads the order.
 */
package cn.fenritor.android.travel.activity;

import android.os.Bundle;
import android.view.View;

import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.activity.OrderDetailActivity;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.OrderDetailInsurance;
import cn.fenritor.android.commonly.entity.OrderDetailInsuranceBBRinfos;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.PriceItem;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.inter.OrderDetailInsuranceInter;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.logic.b2glogic.TravelLogic;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.PriceDetailedLayout;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.entity.PriceDetailedBen;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.travel.entity.TravelVisitorType;
import cn.fenritor.android.travel.fragment.TravelRefundOrderBaseInfoFragment;
import cn.fenritor.android.travel.request.TravelGetTripOrdersDetailRequest;
import cn.fenritor.android.travel.response.TravelGetTripOrdersDetailResponse;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

public class TravelRefundOrderDetailsActivity extends OrderDetailActivity{
	TravelGetTripOrdersDetailRequest request;
	TravelRefundOrderBaseInfoFragment baseInfoFragment=new TravelRefundOrderBaseInfoFragment();
	ArrayList<PriceInfo> dataList;
	ArrayList<OrderDetailInsurance> bxjh;
	TravelGetTripOrdersDetailResponse response;
	/**
	 * Mode taken from the "MODEL" extra; only 2 enables approval, which also reads BPMID and
	 * IS_PEND.
	 */
	int model=0;
	String bpmId;
	/**
	 * Starts true, but in mode 2 it is overwritten by IS_PEND, which defaults to false. It is
	 * cleared after a successful approval, so setBottomBUttons then adds no buttons.
	 */
	private boolean isShowSp=true;
	/**
	 * Returns a fixed order-type code to the base detail screen; the order number comes from the
	 * "ddbh" extra.
	 */
	@Override
	public String getDDLX() {
		return "07002";
	};
	@Override
	public String getDDBH() {
		return getIntent().getStringExtra("ddbh");
	}
	String IDNum;
	@Override
	public void initWidget() {
		// Must be read before the request is built because mode 2 pulls the approval extras below.
		model=getIntent().getIntExtra("MODEL", 0);
		if(2==model){
			bpmId=getIntent().getStringExtra("BPMID");
			isShowSp=getIntent().getBooleanExtra("IS_PEND", false);
		}
		request=new TravelGetTripOrdersDetailRequest();
		IDNum=getIntent().getStringExtra("ddbh");
		request.setDdbh(IDNum);
		setTitleValue("退团详情");
		// Stores the insurance list and clears isFirstRequestInsurances, so later price rebuilds
		// add the insurance row themselves; the row is also appended right away.
		setOrderDetailInsuranceInter(new OrderDetailInsuranceInter() {
			
			@Override
			public void refreshInsuranceData(
					ArrayList<OrderDetailInsurance> insurances) {
				bxjh=insurances;
				isFirstRequestInsurances=false;
				refreshInsurancePriceView(bxjh);
			}
		});
	}
	@Override
	public void onResume() {
		// Only fetches while the page has not been built, so returning to the screen does not
		// re-request; later reloads come from the retry button and approval.
		if(isFirst){
			refreshView();
		}
		super.onResume();
	}
	public void refreshView(){
		//请求订单详情
		new ProgressDialog(this, true, true).startNetWork(
				new RequestForJson(VeApplication.getAppTravelType()).getTripRefundOrdersDetail(request.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {
					@Override
					public String onSuccess(String json) {
						// Drops the response when the activity is already finishing.
						if(TravelRefundOrderDetailsActivity.this==null||TravelRefundOrderDetailsActivity.this.isFinishing())return null;
						response=PraseUtils.parseJson(json,
								TravelGetTripOrdersDetailResponse.class);
						if (response.isSuccess()) 
						{
							contralSuccessViewShow();
							// Kept in the shared TravelCache singleton as well as in the field
							// used by the price rows.
							TravelCache.getInstance().travelOrdersDetailResponse=response;
							if(isFirst)
							{
								isFirst=false;
								Bundle bundle=new Bundle();
								bundle.putSerializable("TravelGetTripOrdersDetailResponse", response);
								baseInfoFragment.setArguments(bundle);
								// Insurance is shown when sfybx is "1"; the last flag is true only
								// when clxx is "1" and spzt is not "4".
								initView(baseInfoFragment,"1".equals(response.getSfybx()), response.formateFpxx(),response.formateTravelInfo(),("1".equals(response.getClxx())&&!"4".equals(response.getSpzt())));
							}
							else
							{
								baseInfoFragment.refreshView(response);
							}
						} else {
							// A server-side failure shows the returned message with a retry button
							// that calls refreshView again.
							contralFailViewShow(response.getRtp(),2,new ContentErrorLayoutInterface() {
								
								@Override
								public void doButtonOnclick() {
									refreshView();
								}
							});
						}
						return null;
					}	
				@Override
				public void onFailure(HttpException error, String msg,
						ProgressDialog dialog) {
					// A network failure shows the message with no retry callback.
					contralFailViewShow(msg,0,null);
				}
			});
	}
	PriceDetailedLayout priceDetailedLayout;
	PriceDetailedBen priceDetailedBen;
	BottomPriceInfo bottomPriceInfo;
	ArrayList<GroupButton.ButtonConfig> buttons;
	/**
	 * Needs response set by a successful refreshView. Each visitor type adds unit price × head
	 * count. For example, 1000 × 2 plus 500 × 1 gives a base row of 2500. The row is left out when
	 * that total is 0. Delivery is added only when psf is above 0. The handling fee is always
	 * added.
	 */
	public void refreshBootomPriceView() {
		bottomPriceInfo=new BottomPriceInfo();
		priceDetailedBen=new PriceDetailedBen();
		buttons=new ArrayList<GroupButton.ButtonConfig>();
		double psf=0,tempPrice=0;
		if(StringUtils.isNotBlank(response.getPsf()))psf=Double.parseDouble(response.getPsf());
		dataList = new ArrayList<PriceInfo>();
		// 基本团费
		PriceInfo priceInfo = new PriceInfo();
		priceInfo.setName("基本团费");
		if(response.getLkjgjh()!=null&&!response.getLkjgjh().isEmpty())
		{
			ArrayList<PriceItem> priceItems=new ArrayList<PriceItem>(); 
			for (int i = 0; i < response.getLkjgjh().size(); i++) {
				TravelVisitorType type=response.getLkjgjh().get(i);
				if(type==null)continue;
				PriceItem priceItem=new PriceItem();
				priceItem.setName(type.getLxmc());
				priceItem.setUnitPrice(type.getLkjg());
				if(StringUtils.isNotBlank(type.getLkrs())){
					// The head count is set only when lkrs is non-blank, and the price counts
					// toward the total only when lkjg is also non-blank; blank items still appear
					// in the list.
					priceItem.setNumber(Integer.parseInt(type.getLkrs()));
					if(StringUtils.isNotBlank(type.getLkjg()))
					tempPrice=Arith.add(tempPrice, Arith.mul(Double.parseDouble(type.getLkjg()), Integer.parseInt(type.getLkrs())));
				}
				priceItems.add(priceItem);
			}
			priceInfo.setFjjh(priceItems);
		}
		if(tempPrice>0)
		{
			// 总价
			priceInfo.setTotoalPrice(tempPrice);
			dataList.add(priceInfo);
		}
		// 配送费
		if(psf>0)
		{
			PriceInfo priceInfoPsf = new PriceInfo();
			priceInfoPsf.setName("配送费");
			// 总价
			priceInfoPsf.setTotoalPrice(psf);
			dataList.add(priceInfoPsf);
		}
		// 保险费
		if(bxjh!=null&&!isFirstRequestInsurances)
		{
			refreshInsurancePriceView(bxjh);
		}
		PriceInfo statementPrice = new PriceInfo();
		statementPrice.setName("手续费");
		// 总价
		statementPrice.setTotoalPrice(StringUtils.isNotBlank(response.getTtf())?-Double.parseDouble(response.getTtf()):0);
		statementPrice.setPriceAbs(true);
		dataList.add(statementPrice);
		bottomPriceInfo.setIsviewheightmatch_parent(true);
		// The bottom figure is taken from ytje as sent, not summed from the rows above.
		bottomPriceInfo.setPrice(FormatUtils.formatPrice(response.getYtje()));
		setBottomBUttons();
		bottomPriceInfo.setButtons(buttons);
		bottomPriceInfo.setOscl(oscl);
		refreshBootomPriceViewShow(dataList,"应退金额:");
		refreshBootomPriceViewShow(bottomPriceInfo);
	}
	boolean isFirstRequestInsurances=true;
	boolean isFirst=true;
	public void refreshInsurancePriceView(ArrayList<OrderDetailInsurance> bxjh2) 
	{
		// A null or empty list adds no row.
		if(bxjh2==null||bxjh2.isEmpty())return ;
		// 保险费
		PriceInfo insurancePrice = new PriceInfo();
		insurancePrice.setName("保险费");
		double totoalPrice = 0;
		ArrayList<PriceItem> fjjh = new ArrayList<PriceItem>();
		for (int i = 0; i < bxjh2.size(); i++) {
			OrderDetailInsurance ins=bxjh2.get(i);
			// Uses only the first insured person's price and copy count for every insured person.
			// The total is bxjg × bxfs × number of insured; for example, 30 × 2 × 3 gives 180. The
			// displayed count truncates bxfs, so "2.0" becomes 2.
			OrderDetailInsuranceBBRinfos bbrinfo=ins.getBbrjh().get(0);
			PriceItem priceItem=new PriceItem();
			priceItem.setUnitPrice(bbrinfo.getBxjg());
			priceItem.setNumber((int)Double.parseDouble(bbrinfo.getBxfs()));
			priceItem.setName(ins.getBxmc());
			priceItem.setPersionNum(ins.getBbrjh().size());
			fjjh.add(priceItem);
			totoalPrice=Arith.add(totoalPrice, Double.parseDouble(bbrinfo.getBxjg())*Double.parseDouble(bbrinfo.getBxfs())*ins.getBbrjh().size());
		}
		insurancePrice.setFjjh(fjjh);
		insurancePrice.setTotoalPrice(totoalPrice);
		// Appends to dataList, so that list must already have been built by
		// refreshBootomPriceView.
		dataList.add(insurancePrice);
		refreshBootomPriceViewShow(dataList);
	}
	private void setBottomBUttons() {
		buttons=new ArrayList<GroupButton.ButtonConfig>();
		// Reject and approve buttons appear only in mode 2 while approval is still pending.
		if(2==model&&isShowSp){
		buttons.add(new GroupButton.ButtonConfig("不通过"));
		buttons.add(new GroupButton.ButtonConfig("通过"));
		}
	}
	GroupButton.OnItemsClickListener oscl=new GroupButton.OnItemsClickListener() {
		@Override
		public void onClick(View buttonView, GroupButton.ButtonConfig buttonConfig) {
			// Buttons are told apart by their title text, which must match the titles set in
			// setBottomBUttons.
			if("通过".equals(buttonConfig.getTitle())){
				checkApprove(true);
			}else if("不通过".equals(buttonConfig.getTitle())){
				checkApprove(false);
			}
		}
	};
	protected void checkApprove(boolean sftg) {
		// Sends the order number and bpmId; on success the buttons are hidden and the order is
		// fetched again.
		TravelLogic.approveOrder(this, sftg,new ResultImpl() {
			
			@Override
			public void onResult(boolean b) {
				if(b){
					isShowSp=false;
					refreshView();
				}
				
			}
		}, "2", IDNum, bpmId);
		
	}
}
