/*
 * Shows one airport-service refund order, fetching its detail from the server and filling a base
 * fragment and a bottom price panel with a fee breakdown and action buttons. The order number,
 * entry mode and approval flags come from the launching intent, and `onResume` starts the first
 * load. The bottom buttons depend on the entry mode and flags. Each click goes to approve/reject,
 * stop approval, send for approval or jump to the next order, and a successful action reloads
 * through `refreshView`. `infoResponse` keeps the last parsed response, which the breakdown, the
 * button rules and send-for-approval all read.
 */
package cn.fenritor.android.airportservice.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import cn.fenritor.android.airportservice.fragment.AirportServiceReturnOrderDetailsBaseFragment;
import cn.fenritor.android.airportservice.request.GetCancelOrderDetailRequest;
import cn.fenritor.android.airportservice.response.GetCancelOrderDetailRespnse;
import cn.fenritor.android.commonly.activity.OrderDetailActivity;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.PriceInfo;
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
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

public class AirportServiceReturnOrderDetailsActivity extends OrderDetailActivity {

	/**
	 * Created once; its arguments are set on the first successful load, and later loads call its
	 * `refreshView` instead of re-adding it.
	 */
	public AirportServiceReturnOrderDetailsBaseFragment baseFragment = new AirportServiceReturnOrderDetailsBaseFragment();
	String orderNumber;
	private BottomPriceInfo priceInfo;
	private String bpmid;
	/**
	 * True until the first successful response. `onResume` loads only while it is true, and
	 * `onSuccess` uses it to choose between attaching the fragment and refreshing it.
	 */
	private boolean isFirstFla = true;
	private boolean isShowSp = true;// 是否显示
	private int model;// 0：从订单列表进入，1：从个人中心进入，2.：从审批列表进入
	private boolean isShowZz; // 是否显示终止审批
	int czlx;// 操作类型
	

	@Override
	public void initWidget() {
		// Runs first so `orderNumber`, `model` and the flags are in fields before the panel is
		// built and before any load reads them.
		initData();
		setTitleValue("退款订单详情");
		setDoBack(new TopView.Dobutton() {
			@Override
			public void execute() {
				onFinish();
			}
		});
		// Must exist before any response arrives, because `onSuccess` writes the title, price and
		// buttons into it.
		priceInfo = new BottomPriceInfo();
		priceInfo.setOscl(new GroupButton.OnItemsClickListener() {
			
			@Override
			public void onClick(View v, GroupButton.ButtonConfig config) {
				// Clicks are routed by button title, so these strings must match the titles built
				// in `setBottomBUttons` exactly.
				if("通过".equals(config.getTitle())){
					checkApprove(true);
				}else if("不通过".equals(config.getTitle())){
					checkApprove(false);
				}else if(config.getTitle().equals("终止审批")){
					TravelLogic.stopApproveOrder(getDDLX(), getDDBH(), AirportServiceReturnOrderDetailsActivity.this, new ResultImpl() {
						@Override
						public void onResult(boolean issuccess) {
							if (issuccess) {
								refreshView();
								// Cleared so the next rebuild of the buttons no longer offers
								// stopping approval.
								isShowZz = false;
							}
						}
					});
				}else if(config.getTitle().equals("送审")){
					goArrroval();
				}else if(config.getTitle().equals(getResources().getString(R.string.travelandapprovaltonextorder))){ 
					TravelLogic.toNextApproveOrder(AirportServiceReturnOrderDetailsActivity.this, getDDBH());
				}
			}
		});
	}


	/**
	 * Model 0 reopens the order list before closing; models 1 and 2 just close; any other value
	 * leaves the screen open.
	 */
	private void onFinish() {
		if(model==0){
			startActivity(new Intent(this, AirportServiceOrderListActivity.class));
			finish();
		}else if(1==model||2==model){
			finish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			onFinish();
			break;
		}
		// Returns true for every key, so all key events are consumed here, not only back.
		return true;
	}


	@Override
	protected void onResume() {
		super.onResume();
		// Only the first load starts here; once a response has succeeded, coming back to the
		// screen does not reload it.
		if (isFirstFla) {
			refreshView();
		}

	}



	public void refreshView() {
		GetCancelOrderDetailRequest request = new GetCancelOrderDetailRequest();
		request.setTgdh(orderNumber);
		(new ProgressDialog(this,true,true)).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).airserGetCancelOrderDetail(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			
			@Override
			public String onSuccess(String t) {
				infoResponse = PraseUtils.parseJson(t, GetCancelOrderDetailRespnse.class);
				if(infoResponse.isSuccess()){
					contralSuccessViewShow();
					// A `tkzt` other than "0" or "1" leaves the title unchanged.
					if ("0".equals(infoResponse.getTkzt())) {// 是否退款
						priceInfo.setTitle("应退金额:");
					} else if ("1".equals(infoResponse.getTkzt())) {
						priceInfo.setTitle("已退金额:");

					}
					priceInfo.setPrice(infoResponse.getYtje());
					// Here any `tkzt` other than "1" gives the "to be refunded" label, which
					// differs from the title rule above for unknown values.
					refreshBootomPriceViewShow(formatPriceData(infoResponse), "1".equals(infoResponse.getTkzt()) ? "已退金额" : "应退金额");
					setBottomBUttons();
					priceInfo.setIsviewheightmatch_parent(true);
					refreshBootomPriceViewShow(priceInfo);
					// The first success hands the response to the base fragment through its
					// arguments and shows it. Later successes update that fragment and the
					// approval fragment in place.
					if (isFirstFla) {
						isFirstFla = false;
						Bundle baseBundle = new Bundle();
						baseBundle.putSerializable("GetCancelOrderDetailRespnse",
								infoResponse);
						baseFragment.setArguments(baseBundle);
						initView(baseFragment, false, null, null, false);
					}else{
						baseFragment.refreshView(infoResponse);
						refreshApprovalFragment();
					}
				}else{
					// A server-side failure shows the response's `rtp` message with type 2; a
					// network failure below uses type 0. Both offer a retry that calls
					// `refreshView` again.
					contralFailViewShow(infoResponse.getRtp(), 2,new ContentErrorLayoutInterface() {
						
						@Override
						public void doButtonOnclick() {
							refreshView();
							
						}
					});
				}
				return null;
			}
			
			@Override
			public void onFailure(HttpException t, String strMsg, ProgressDialog progressDialog) {
				contralFailViewShow(strMsg, 0,new ContentErrorLayoutInterface() {
					
					@Override
					public void doButtonOnclick() {
						refreshView();
					}
				});
			}
		});
		
	}


	/**
	 * Builds the breakdown lines. The base fee is added only when above zero. The handling fee is
	 * added, negated, whenever it is non-blank, even at zero. The service fee is charged per
	 * `syrjh` entry and negated. Example: `ddje` "300", `sxf` "15", `fwf` "20" with 3 entries
	 * gives 300, -15 and -60.
	 */
	private ArrayList<PriceInfo> formatPriceData(
			GetCancelOrderDetailRespnse infoResponse2) {
		ArrayList<PriceInfo> priceInfoArrayList = new ArrayList<PriceInfo>();
		if (StringUtils.isNotBlank(infoResponse2.getDdje())
				&& Double.parseDouble(infoResponse2.getDdje()) > 0) {
			PriceInfo ddje = new PriceInfo();
			ddje.setName("基本费用");
			ddje.setTotoalPrice(Double.parseDouble(infoResponse2.getDdje()));
			priceInfoArrayList.add(ddje);
		}

		// Requires `getTkxx()` to return an object, since `getSxf` is called on it directly.
		if (StringUtils.isNotBlank(infoResponse2.getTkxx().getSxf())) {
			PriceInfo sxf = new PriceInfo();
			sxf.setName("手续费");
			sxf.setTotoalPrice(-Double.parseDouble(infoResponse2.getTkxx()
					.getSxf()));
			sxf.setPriceAbs(true);
			priceInfoArrayList.add(sxf);

		}
		if (StringUtils.isNotBlank(infoResponse2.getFwf())
				&& Double.parseDouble(infoResponse2.getFwf()) > 0) {
			PriceInfo ytje = new PriceInfo();
			ytje.setName("服务费");
			ytje.setTotoalPrice(-Arith.mul(Double.parseDouble(infoResponse2.getFwf()),infoResponse2.getSyrjh().size()));
			priceInfoArrayList.add(ytje);

		}
		return priceInfoArrayList;
	}
	
	/**
	 * 初始化页面传输参数
	 */
	private void initData() {
		orderNumber = getIntent().getStringExtra("OrderNumber");
		bpmid = getIntent().getStringExtra("BPMID");
		// Defaults to false when the extra is absent, overriding the field's initial true.
		isShowSp = getIntent().getBooleanExtra("IS_PEND", false);
		model=getIntent().getIntExtra("MODEL", 0);
		isShowZz=getIntent().getBooleanExtra("IS_KZZ", false);
		czlx=getIntent().getIntExtra("CZLX", 0);
	}
	/**
	 * In model 2, approve/reject appear while the order is pending, stop appears when `isShowZz`
	 * is set, and next-order appears when `czlx` is 1. Otherwise, only B2G with `sfkss` "1" gets
	 * send-for-approval, so other cases get an empty button list.
	 */
	private void setBottomBUttons(){
		ArrayList<GroupButton.ButtonConfig> buttons=new ArrayList<GroupButton.ButtonConfig>();
		if(2==model){
			if(isShowSp){
				buttons.add(new GroupButton.ButtonConfig("通过"));
				buttons.add(new GroupButton.ButtonConfig("不通过"));
			}
			if(isShowZz){
				buttons.add(new GroupButton.ButtonConfig("终止审批"));
			}
			if(czlx==1){
				buttons.add(new GroupButton.ButtonConfig(getResources().getString(R.string.travelandapprovaltonextorder)));
			}
		}else if("B2G".equals(apptraveltype)){
			if("1".equals(infoResponse.getSfkss())){
				buttons.add(new GroupButton.ButtonConfig("送审"));
			}
		}
		priceInfo.setButtons(buttons);
	}
	
    @Override
    public String getDDLX() {
        // Order type code used when stopping approval; approving and sending for approval pass
        // "05002" instead.
        return "05001";
    }

    @Override
    public String getDDBH() {
        return orderNumber;
    }
	/**
	 * On success it clears `isShowSp` before the reload, so the rebuilt buttons drop
	 * approve/reject.
	 */
	protected void checkApprove(boolean issuccess) {
		TravelLogic.approveOrder(this, issuccess, new ResultImpl() {
			@Override
			public void onResult(boolean isSuccess) {
				if (isSuccess) {
					// 审批成功后刷新页面
					isShowSp=false;
					refreshView();
				}
			}
		}, "05002", orderNumber, bpmid);
	}


	/**
	 * Sends one related order, built from the loaded response, or an empty list if nothing has
	 * loaded yet. The callback stores the send-approve interface so approvers picked in
	 * `onActivityResult` can be passed back to it.
	 */
	public void goArrroval() {
		List<RelatedOrderInfo> roc=new ArrayList<RelatedOrderInfo>();
		if(infoResponse!=null){
			RelatedOrderInfo ri=new RelatedOrderInfo();
		    ri.setOtp("05002");
		    ri.setOno(infoResponse.getDdbh());
		    ri.setPri(infoResponse.getDdje());
		    roc.add(ri); 
		}
		CommonlyLogic.showApprovalViewShow(this, "27", "1", false,roc,null,null, new OrderDetailInterface() {
			@Override
			public void refreshViewRequest() {
        		refreshView();				
			}
			@Override
			public void refreshCommonSendApproveInterface(
					CommonSendApproveInterface commonSendApproveInterface) {
				chooseapprovepeopleinterface=commonSendApproveInterface;
			}
		});
	}
	
	private GetCancelOrderDetailRespnse infoResponse;
	private CommonSendApproveInterface chooseapprovepeopleinterface;

	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Chosen contacts from the approver picker are converted, and only a non-empty result is
        // forwarded. Finishing travel info with result code 101 reopens send-for-approval.
        if(requestCode == CommonlyLogic.SENDAPPROVECHOOSEPEOPLEREQUESTCODE){
			if(data != null){
				ArrayList<Contact> clmmx = (ArrayList<Contact>) data.getExtras().getSerializable("contacts");
				List<ApproverPeopleInfo> changeClkMXToApproverPeople = CommonlyLogic.changeClkMXToApproverPeople(clmmx);
				if(changeClkMXToApproverPeople != null && !changeClkMXToApproverPeople.isEmpty()){
					refreshSendApproveChoosePeople(changeClkMXToApproverPeople);
				} 
			}
		}else if(requestCode == CommonlyLogic.WRITETRAVELINFOCOMPLETE && resultCode == 101){
			goArrroval();
		}
    }
	
	/**
	 * Does nothing until `goArrroval` has supplied the interface.
	 */
	public void refreshSendApproveChoosePeople(List<ApproverPeopleInfo> changeClkMXToApproverPeople){
		if(chooseapprovepeopleinterface!=null){
			chooseapprovepeopleinterface.refreshsendApproveChoosePeople(changeClkMXToApproverPeople);
		}
	}

}
