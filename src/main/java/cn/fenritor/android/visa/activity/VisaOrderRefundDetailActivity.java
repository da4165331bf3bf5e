/*
 * Shows the detail of a visa refund order. The order number and approval flags are read from the
 * launching intent. The first onResume requests the detail by order number and passes the parsed
 * response to the base-info fragment, or shows an error view whose button repeats the request.
 * setBottomData builds the bottom bar from a response: which action buttons appear depends on the
 * model and flags, and the fee rows come from response fields. Approve or stop actions that
 * succeed reload the detail. Approvers picked on another screen return through onActivityResult to
 * the interface captured in goApprvoal.
 */
package cn.fenritor.android.visa.activity;

import android.content.Intent;
import android.view.View;

import cn.fenritor.android.commonly.activity.OrderDetailActivity;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.OrderDetailDistribution;
import cn.fenritor.android.commonly.entity.OrderDetailTravel;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.PriceItem;
import cn.fenritor.android.commonly.entity.b2gentity.ApproverPeopleInfo;
import cn.fenritor.android.commonly.entity.b2gentity.RelatedOrderInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.inter.CommonSendApproveInterface;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.inter.OrderDetailInterface;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.b2glogic.TravelLogic;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.visa.entity.VisaOrderDetailfpinfos;
import cn.fenritor.android.visa.entity.VisaOrderDetailpsinfos;
import cn.fenritor.android.visa.entity.VisaOrderRefundDetails;
import cn.fenritor.android.visa.fragment.VisaOrderDetailRefundBaseinfoFragment;
import cn.fenritor.android.visa.request.VisaOrderDetailRequest;
import cn.fenritor.android.visa.response.VisaOrderRefundDetailResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;

/**
 * 退款单详情
 */
public class VisaOrderRefundDetailActivity extends OrderDetailActivity {
	/**
	 * Latest parsed detail, null until a request succeeds; checkApprove reads its order number, so
	 * approve or reject needs a loaded response.
	 */
	VisaOrderRefundDetailResponse response;
	VisaOrderDetailRefundBaseinfoFragment visaOrderDetailRefundBaseinfoFragment = new VisaOrderDetailRefundBaseinfoFragment();
	/**
	 * The true default is replaced in initJumpData by the IS_PEND extra, which itself defaults to
	 * false.
	 */
	private boolean isShowSp = true;
	private boolean isShowZz;
	private CommonSendApproveInterface chooseapprovepeopleinterface;
	private String bpmid;
	/**
	 * totalFwf uses -1 to mean the response had no service fee, and formatePriceData leaves out
	 * the service-fee row in that case.
	 */
	double visaTotalPrice, fwf, sxf, visaPrice, visaDispatch, totalFwf = -1.0, dispatchPrice;
	int number;
	int czlx;
	String ddbh;
	private int model;
	/**
	 * Limits the automatic request to the first onResume, so coming back from another screen does
	 * not reload the detail.
	 */
	boolean isFirst = true;
	@Override
	public void initWidget() {
		// Must run first: it sets ddbh, which the request started in onResume sends.
		initJumpData();
		setTitleValue("退款单详情");
		setDoBack(new TopView.Dobutton() {
			
			@Override
			public void execute() {
				doBack();
			}
		});
		refreshView();
	}
	
	public void refreshView(){
		
		initView(visaOrderDetailRefundBaseinfoFragment,false,null,null, false);
	}
	@Override
	protected void onResume() {
		super.onResume();
		if(isFirst){
			doRequest();
			isFirst = false;
		}
	}

	@Override
	public void onBackPressed() {
		doBack();
		super.onBackPressed();
	}

	private void doBack() {
		Intent bintent = new Intent();
		// Both the top-bar back and the system back return result code 200 with an empty intent to
		// the caller.
		setResult(200, bintent);
		finish();
	}

	public void doRequest(){
		// The request carries only the order number and is sent as XML through the refund-detail
		// query for the current app travel type.
		VisaOrderDetailRequest request = new VisaOrderDetailRequest();
		request.setDdbh(ddbh);
		String requestXML = request.toXML();
		ProgressDialog pd = new ProgressDialog(this, true);
		pd.startNetWork(new RequestForJson(VeApplication.getAppTravelType())
				.queryRefundOrderDetail(requestXML),
				new ProgressDialog.HpptRequestCallBackImpl() {

					@Override
					public String onSuccess(String json) {
						contralSuccessViewShow();
						// The pull-to-refresh spinner is ended on every success callback, before
						// the body is parsed.
						visaOrderDetailRefundBaseinfoFragment.pullToRefreshScrollView
								.onRefreshComplete();
						response = PraseUtils.parseJson(json,
								VisaOrderRefundDetailResponse.class);
						if(response.isSuccess()){
							if(response != null){
								visaOrderDetailRefundBaseinfoFragment
								.refreshData(response);
							}else{
								contralFailViewShow("暂无数据", 1, null);
							}	
						}else{
							// A reply that is not successful shows the server message from getRtp
							// with a retry that repeats doRequest.
							contralFailViewShow(response.getRtp(), 2, new ContentErrorLayoutInterface() {
								
								@Override
								public void doButtonOnclick() {
									doRequest();
								}
							});
						}
						return null;
					}

					@Override
					public void onFailure(HttpException error, String msg,
							ProgressDialog pd) {
						// On network failure, the refresh is only completed when the fragment's
						// scroll view exists; the message is then shown with a retry.
						if(visaOrderDetailRefundBaseinfoFragment.pullToRefreshScrollView != null)visaOrderDetailRefundBaseinfoFragment.pullToRefreshScrollView.onRefreshComplete();
						contralFailViewShow(msg, 0, new ContentErrorLayoutInterface() {
							
							@Override
							public void doButtonOnclick() {
								doRequest();
							}
						});
					}
				});
	}
	/**
	 * One shared instance is mutated on every call, so when fpdx is null, invoice fields written
	 * by an earlier call remain.
	 */
	OrderDetailDistribution orderDetailDistribution = new OrderDetailDistribution();
	private OrderDetailDistribution changeDistribution(
			VisaOrderDetailfpinfos fpdx, VisaOrderDetailpsinfos psdx) {
		if (fpdx != null) {
			orderDetailDistribution.setFplx(fpdx.getFplxmc());
			orderDetailDistribution.setFpmx(fpdx.getFpmx());
			orderDetailDistribution.setFptt(fpdx.getFptt());
			orderDetailDistribution.setKd(fpdx.getKdgs());
			orderDetailDistribution.setNsrsbh(fpdx.getNsrsbh());
			orderDetailDistribution.setPsfs(fpdx.getFppsfs());
			orderDetailDistribution.setSjdz(fpdx.getSjrdz());
			orderDetailDistribution.setSjr(fpdx.getSjrxm());
			orderDetailDistribution.setSjrdh(fpdx.getSjrdh());
			orderDetailDistribution.setYjpsf(fpdx.getFppsf());
		}
		if (psdx != null) {
			// When both objects are present, the delivery method from psdx overwrites the one
			// taken from the invoice object.
			orderDetailDistribution.setPsfs(psdx.getPsfs());
		}
		return orderDetailDistribution;
	}
	
	OrderDetailTravel orderDetailTravel = new OrderDetailTravel();
	/**
	 * Reuses the shared orderDetailTravel and builds one Contact per getQzrjh() entry with only
	 * the name set. size() is called on that list, so it must be non-null.
	 */
	private OrderDetailTravel assembleData(VisaOrderRefundDetailResponse responses) {
		orderDetailTravel.setClsx(responses.getCcsx());
		ArrayList<Contact> contacts = new ArrayList<>();
		for (int i = 0; i < responses.getQzrjh().size(); i++) {
			Contact contact = new Contact();
			contact.setName(responses.getQzrjh().get(i).getLkxm());
			contacts.add(contact);
		}
		orderDetailTravel.setDatas(contacts);
		orderDetailTravel.setQysph(responses.getSpdh());
		orderDetailTravel.setXmmc(responses.getCcxmmc());
		return orderDetailTravel;
	}
	
	public void initJumpData(){
		// Missing extras give MODEL 1, IS_PEND false, IS_KZZ false and CZLX 0.
		ddbh = getIntent().getStringExtra("ddbh");
		model = getIntent().getIntExtra("MODEL", 1);
		bpmid = getIntent().getStringExtra("BPMID");
		isShowSp = getIntent().getBooleanExtra("IS_PEND", false);
		isShowZz = getIntent().getBooleanExtra("IS_KZZ", false);
		czlx = getIntent().getIntExtra("CZLX", 0);
	}
	
	public void setBottomData(VisaOrderRefundDetailResponse response){
		BottomPriceInfo priceInfo = new BottomPriceInfo();
		ArrayList<cn.fenritor.android.libary.customview.button.GroupButton.ButtonConfig> buttonConfig = new ArrayList<>();
		// Model 2 adds reject and approve buttons when pending, stop when IS_KZZ is set, and
		// next-order when czlx is 1. For example, pending with czlx 1 gives three buttons. Any
		// other model only offers submit, when sfkss is "1".
		if (2 == model) {
			if (isShowSp) {
				buttonConfig.add(new GroupButton.ButtonConfig("不通过"));
				buttonConfig.add(new GroupButton.ButtonConfig("通过"));
			}
			if (isShowZz) {
				buttonConfig.add(new GroupButton.ButtonConfig("终止审批"));
			}
			if (czlx == 1) {
				buttonConfig.add(new GroupButton.ButtonConfig(getResources().getString(
						R.string.travelandapprovaltonextorder)));
			}
		} else {
			if ("1".equals(response.getSfkss())) {
				buttonConfig.add(new GroupButton.ButtonConfig("送审"));
			}
		}
		priceInfo.setButtons(buttonConfig);
		priceInfo.setOscl(new GroupButton.OnItemsClickListener() {

			@Override
			public void onClick(View v, GroupButton.ButtonConfig config) {
				// Actions are chosen by comparing button titles, so these strings must match the
				// titles added above exactly.
				if (config.getTitle().equals("送审")) {
					goApprvoal();
				} else if (config.getTitle().equals("通过")) {
					checkApprove(true);
				} else if (config.getTitle().equals("不通过")) {
					checkApprove(false);
				} else if (config.getTitle().equals("终止审批")) {
					TravelLogic.stopApproveOrder(getDDLX(), getDDBH(),
							VisaOrderRefundDetailActivity.this,
							new ResultImpl() {

								@Override
								public void onResult(boolean result) {
									if (result) {
										doRequest();
										// The flag is cleared after a stop succeeds, but the
										// buttons only change when setBottomData runs again.
										isShowZz = false;
									}
								}
							});
				} else if (config.getTitle().equals(
						getResources().getString(
								R.string.travelandapprovaltonextorder))) {
					TravelLogic.toNextApproveOrder(
							VisaOrderRefundDetailActivity.this, getDDBH());
				}

			}
		});
		// The bar is refreshed three times: first with the buttons, then with the fee rows, then
		// again once the title and refund amount are set.
		refreshBootomPriceViewShow(priceInfo);
		priceInfo.setTitle("应退金额：");
		// Both values are parsed without checks, so a null or non-numeric ttf or qzrs throws here.
		visaPrice = Double.parseDouble(response.getTtf());
		number = Integer.parseInt(response.getQzrs());
		visaTotalPrice = visaPrice * number;
		String price = FormatUtils.formatPrice(visaTotalPrice).toString();
		// When more than two decimals remain, only the integer part and the first decimal are
		// kept. For example, "123.456" gives 123.4, while "123.45" or "123" is parsed unchanged.
		if (price.contains(".")) {
			String frontPrice = price.substring(0, price.indexOf("."));
			String afterPrice = price.substring(price.indexOf(".") + 1);
			if (afterPrice.length() > 2) {
				visaTotalPrice = Double
						.parseDouble(frontPrice
								+ price.substring(price.indexOf("."),
										price.indexOf(".") + 2));
			} else {
				visaTotalPrice = Double.parseDouble(price);
			}
		} else {
			visaTotalPrice = Double.parseDouble(price);
		}

		if (response.getFwf() != null) {
			totalFwf = Double.parseDouble(response.getFwf());
			// Per-person fee is the total divided by the visa count; for example, 60 over 3 people
			// gives 20.
			fwf = Arith.div(totalFwf, number);
		} else {
			totalFwf = -1;
		}
		sxf = Double.parseDouble(response.getSxf());
		if (response.getPsdx() == null || response.getPsdx().getPsf() == null) {
			visaDispatch = 0;
		} else {
			// The dispatch fee is stored negated; for example, psf "15" becomes -15.0 for both the
			// row total and its item unit price.
			visaDispatch = -Double.parseDouble(response.getPsdx().getPsf());
		}
		dispatchPrice = visaDispatch;
		// formatePriceData reads the fields set above, so it must run after all of them.
		refreshBootomPriceViewShow(formatePriceData());
		// The refund amount shown comes from tkje as sent by the server, not from summing the
		// rows.
		priceInfo.setPrice(FormatUtils.formatPrice(response.getTkje()));
		priceInfo.setIsviewheightmatch_parent(true);
		priceInfo.setShowpopheight(50);
		refreshBootomPriceViewShow(priceInfo);
	}
	
	private void goApprvoal() {
		// The list holds the single current order only once a response has loaded, and is empty
		// otherwise.
		List<RelatedOrderInfo> orderinfo = new ArrayList<>();
		if (response != null) {
			RelatedOrderInfo info = new RelatedOrderInfo();
			info.setOno(getDDBH());
			info.setOtp(getDDLX());
			orderinfo.add(info);
		}
		CommonlyLogic.showApprovalViewShow(this, "11", "1", false, orderinfo,
				null, null, new OrderDetailInterface() {

					@Override
					public void refreshViewRequest() {
						doRequest();

					}

					@Override
					public void refreshCommonSendApproveInterface(
							CommonSendApproveInterface approveinterface) {
						// The captured interface is later given approvers chosen on another
						// screen; see refreshSendApproveChoosePeople.
						chooseapprovepeopleinterface = approveinterface;
					}
				});
	}

	public void refreshSendApproveChoosePeople(
			List<ApproverPeopleInfo> changeClkMXToApproverPeople) {
		// Does nothing until goApprvoal has supplied the interface.
		if (chooseapprovepeopleinterface != null) {
			chooseapprovepeopleinterface
					.refreshsendApproveChoosePeople(changeClkMXToApproverPeople);
		}
	}

	
	protected void checkApprove(boolean sftg) {
		TravelLogic.approveOrder(this, sftg, new ResultImpl() {

			@Override
			public void onResult(boolean result) {
				if (result) {
					doRequest();
					// On success the detail reloads and the pending flag is cleared, so a later
					// bottom-bar rebuild drops the approve and reject buttons.
					isShowSp = false;
				}
			}
		}, getDDLX(), response.getDdbh(), bpmid);
	}

	/**
	 * Builds the visa-fee and handling-fee rows every time, the service-fee row only when totalFwf
	 * is not -1, and the dispatch row only when psdx exists.
	 */
	private ArrayList<PriceInfo> formatePriceData() {
		ArrayList<PriceInfo> priceinfos = new ArrayList<>();
		PriceInfo priceinfo = new PriceInfo();
		priceinfo.setName("签证费");
		priceinfo.setTotoalPrice(visaTotalPrice); 
		ArrayList<PriceItem> priceItems = new ArrayList<>();
		PriceItem priceItem = new PriceItem();
		priceItem.setName(response.getQzmc());
		priceItem.setUnitPrice(FormatUtils.formatPrice(visaPrice));
		priceItem.setNumber(number);
		priceItems.add(priceItem);
		priceinfo.setFjjh(priceItems);
		priceinfos.add(priceinfo);

		if (totalFwf != -1) {
			PriceInfo priceInfo2 = new PriceInfo();
			priceInfo2.setName("服务费");
			priceInfo2.setTotoalPrice(totalFwf);
			// Concatenates the raw double, so a 20 per-person fee reads "¥20.0每人".
			priceInfo2.setExplain("¥" + fwf + "每人");
			priceinfos.add(priceInfo2);
		}

		PriceInfo priceInfo3 = new PriceInfo();
		priceInfo3.setName("手续费"); 
		priceInfo3.setTotoalPrice(sxf);
		priceinfos.add(priceInfo3);
		if (response.getPsdx() != null) {
			PriceInfo priceInfo4 = new PriceInfo();
			priceInfo4.setName("配送费");
			priceInfo4.setTotoalPrice(dispatchPrice);
			ArrayList<PriceItem> priceItems2 = new ArrayList<>();
			PriceItem priceItem2 = new PriceItem();
			priceItem2.setName("签证配送费");
			priceItem2.setUnitPrice(FormatUtils.formatPrice(visaDispatch));
			priceItems2.add(priceItem2);
			priceInfo4.setFjjh(priceItems2);
			priceinfos.add(priceInfo4);
		}
		return priceinfos;
	}

	@Override
	public String getDDLX() {
		// A fixed order type that is passed to stop approval, approval submission and approve or
		// reject.
		return "09002";
	}

	@Override
	public String getDDBH() {
		return ddbh;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == CommonlyLogic.SENDAPPROVECHOOSEPEOPLEREQUESTCODE) {
			if (data != null) {
				// The picked contacts are converted to approver records and forwarded only when
				// the converted list is non-empty.
				ArrayList<Contact> clmmx = (ArrayList<Contact>) data.getExtras()
						.getSerializable("contacts");
				List<ApproverPeopleInfo> changeClkMXToApproverPeople = CommonlyLogic
						.changeClkMXToApproverPeople(clmmx);
				if (changeClkMXToApproverPeople != null
						&& !changeClkMXToApproverPeople.isEmpty()) {
					refreshSendApproveChoosePeople(changeClkMXToApproverPeople);
				}
			}
		} else if (requestCode == CommonlyLogic.WRITETRAVELINFOCOMPLETE) {
			// Result code 101 from the travel-info screen reopens the approval submission.
			if (resultCode == 101) {
				goApprvoal();
			}

		}
	}
	
	
}
