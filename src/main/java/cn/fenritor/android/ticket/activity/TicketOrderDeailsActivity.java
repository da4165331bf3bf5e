/*
 * Shows the details of one ticket order and the actions allowed on it. onResume calls loadData,
 * which fetches the order by its number and parses it into the shared response field. The first
 * successful load hands response to a new base fragment and builds the page through initView.
 * Later loads only refresh that fragment and the approval fragment. refreshBottomView builds the
 * bottom price bar and its buttons from response and from the intent flags read in initData, and
 * oscl dispatches each button click by its title.
 */
package cn.fenritor.android.ticket.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.fenritor.android.commonly.activity.CommonRefundReasonActivity;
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
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.logic.b2glogic.TravelLogic;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.ticket.fragment.TicketOrderDetialBaseFragment;
import cn.fenritor.android.ticket.logic.TicketLogic;
import cn.fenritor.android.ticket.request.TicketOrderDeailsRequest;
import cn.fenritor.android.ticket.response.TicketOrderDeailsResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;

public class TicketOrderDeailsActivity extends OrderDetailActivity{
	public TicketOrderDetialBaseFragment baseFragment;
	private String orderId;
	TicketOrderDeailsResponse response;
	boolean isCanRetire;
	String realName;
	private String bpmid;
	private int model;
	/**
	 * Initial value is overwritten by the IS_PEND extra in initData; once an approval succeeds,
	 * checkApprove sets it false.
	 */
	private boolean isShowSp=true;//能否审批
	/**
	 * Stays true until the first successful load, so onResume keeps retrying loadData while every
	 * earlier attempt has failed.
	 */
	private boolean isFirstFla=true;//是否第一次进入
	/**是否显示终止审批*/
	private boolean isShowZz;
	int czlx;
	
	/**
	 * Stored by the goArrroval callback and used by refreshSendApproveChoosePeople after people
	 * are picked; null until the approval view supplies it.
	 */
	private CommonSendApproveInterface chooseapprovepeopleinterface;//采购发起选择联系人的回调接口
	
	/**
	 * Dispatches by exact title text, so each title must match the one added in refreshBottomView;
	 * the last branch compares against the string resource instead of a literal.
	 */
	GroupButton.OnItemsClickListener oscl=new GroupButton.OnItemsClickListener() {
		@Override
		public void onClick(View view, GroupButton.ButtonConfig button) {
			if("通过".equals(button.getTitle())){
				//审批通过
				checkApprove(true);
			}else if("不通过".equals(button.getTitle())){
				//审批不通过
				checkApprove(false);
			}else if("取消".equals(button.getTitle())){
				//取消
				baseFragment.isCancleDialog();
			}else if("支付".equals(button.getTitle())){
				//支付
				TicketLogic.payJump(response, TicketOrderDeailsActivity.this);
			}else if("送审".equals(button.getTitle())){
				//送审
				goArrroval();
			}else if("退票".equals(button.getTitle())){
				//退票
				if(isCanRetire){
					// Request code 100 has no branch in this class's onActivityResult and is
					// passed on to super.
					Intent intent =new Intent(TicketOrderDeailsActivity.this,CommonRefundReasonActivity.class);
					intent.putExtra("TYPE", 2);
					intent.putExtra("TicketOrderDeailsResponse", response);
					startActivityForResult(intent, 100);
				}else{
					ToastUtils.Toast_default("此单不可退");
				}
			}else if(button.getTitle().equals("终止审批")){
				// The reload and the clearing of isShowZz happen only when the stop call reports
				// success.
				TravelLogic.stopApproveOrder(getDDLX(), getDDBH(), TicketOrderDeailsActivity.this, new ResultImpl() {
					@Override
					public void onResult(boolean result) {
						if(result){
							loadData();
							isShowZz=false;
						}
					}
				});
			}else if(button.getTitle().equals(getResources().getString(R.string.travelandapprovaltonextorder))){
				TravelLogic.toNextApproveOrder(TicketOrderDeailsActivity.this, getDDBH());
			}
		}
	};
	
	
	@Override
	public void initWidget() {
		initData();
	}
	
	/**
	 * Defaults when an extra is missing: MODEL 1 (not the approval layout), IS_PEND and IS_KZZ
	 * false (no approve or stop buttons) and CZLX 0 (no next-order button).
	 */
	public void initData(){
		orderId=getIntent().getStringExtra("OrderId");
		model=getIntent().getIntExtra("MODEL", 1);
		bpmid=getIntent().getStringExtra("BPMID");
		isShowSp=getIntent().getBooleanExtra("IS_PEND", false);
		baseFragment=new TicketOrderDetialBaseFragment();
		isShowZz=getIntent().getBooleanExtra("IS_KZZ", false);
		czlx = getIntent().getIntExtra("CZLX", 0);
		setTitleValue("订单详情");
	}
	
	@Override
	public String getDDLX() {
		// Order type code looked up for a fixed label; getDDLX and getDDBH together identify the
		// order for the stop-approval call.
		String result = OrderLogic.getOrderDetailOrderTypeCode("门票正常单");
		return result;
	}

	@Override
	public String getDDBH() {
		return orderId;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if(isFirstFla){
			loadData();
		}
	}

	/**
	 * Each call sends a new request for the order number in getDDBH; whether to build or only
	 * refresh the page is decided in the success callback.
	 */
	public void loadData(){
		TicketOrderDeailsRequest request=new TicketOrderDeailsRequest();
		request.setDdbh(getDDBH());
		new ProgressDialog(this, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).SCENERY_B2C_querySceneryOrderDetail(request.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl(){
					@Override
					public String onSuccess(String responseStr) {
						response=PraseUtils.parseJson(responseStr, TicketOrderDeailsResponse.class);
						// A parsed but unsuccessful reply shows the error text from getRtp, and
						// its retry button calls loadData again.
						if(response.isSuccess()){
							//初始化
							contralSuccessViewShow();
							if(isFirstFla){
								isFirstFla=false;
								Bundle baseBundle=new Bundle();
								baseBundle.putSerializable("TicketOrderDeailsResponse", response);
								baseFragment.setArguments(baseBundle);
								// The last argument is true only when getCllx is "1" and the spzt
								// of getSpdx is not "5". A null getSpdx compares "" against "5",
								// so with getCllx "1" it gives true.
								initView(baseFragment,false, response.formatDistributionInfo(),response.getTravelInfos(),"1".equals(response.getCllx())&&!"5".equals(response.getSpdx()!=null?response.getSpdx().getSpzt():""));
							}else{
								baseFragment.refreshChildFragment(response);
								refreshApprovalFragment();
							}
						}else{
							//错误提示
							contralFailViewShow(response.getRtp(), 2, new ContentErrorLayoutInterface() {
					
								@Override
								public void doButtonOnclick() {
									loadData();
								}
							});
						}
						// The returned string is null in every path.
						return null;
					}
					
					@Override
					public void onFailure(HttpException error, String msg, ProgressDialog progressdialog) {
						//错误提示
						contralFailViewShow(msg, 0, new ContentErrorLayoutInterface() {
			
							@Override
							public void doButtonOnclick() {
								loadData();
							}
						});
					}
				});
	}
	
	/**
	 * 刷新底部布局
	 * @param response 返回实体
	 */
	public void refreshBottomView(TicketOrderDeailsResponse response){
		this.response=response;
		BottomPriceInfo bottomPriceInfo = new BottomPriceInfo();
		ArrayList<PriceInfo> data =TicketLogic.formatPriceData(response,apptraveltype);
		//刷新底部信息
		refreshBootomPriceViewShow(data);
		GroupButton.ButtonConfig config;
		ArrayList<GroupButton.ButtonConfig> buttons = new ArrayList<GroupButton.ButtonConfig>();
		String allPricess;
		realName=response.getSfxyzj();
		//退票按钮是否可退
		isCanRetire=isCanRetire(response.getSxflx());
		
		allPricess=String.valueOf(response.getDdjgjh());
		
		bottomPriceInfo.setPrice(allPricess);
		// Model 2 shows only approval-side buttons; any other value shows the order owner's
		// buttons. The order of the adds is the order of the buttons, e.g. 不通过 before 通过.
		if(2==model){
			//审批
			if(isShowSp){
				buttons.add(new GroupButton.ButtonConfig("不通过"));
				buttons.add(new GroupButton.ButtonConfig("通过"));
				bottomPriceInfo.setButtons(buttons);
			}
			// All branches add to the same list and pass that same list to setButtons, so later
			// adds also appear; if no condition holds, setButtons is never called.
			if(isShowZz){
				buttons.add(new GroupButton.ButtonConfig("终止审批"));
				bottomPriceInfo.setButtons(buttons);
			}
			
			//判断是否可以立即预订
			if(czlx==1){
				buttons.add(new GroupButton.ButtonConfig(getResources().getString(R.string.travelandapprovaltonextorder)));
				bottomPriceInfo.setButtons(buttons);
			}
		}else{
			if("1".equals(response.getCanCancel())){
				config = new GroupButton.ButtonConfig("取消");
				buttons.add(config);
				bottomPriceInfo.setButtons(buttons);
			}
			
			if("1".equals(response.getCanPay())){
				//支付按钮
				config = new GroupButton.ButtonConfig("支付");
				buttons.add(config);
				bottomPriceInfo.setButtons(buttons);
			}
			
			//设置送审按钮
			if(response.getSpdx()!=null&&"1".equals(response.getSpdx().getSfxysp())){
				config = new GroupButton.ButtonConfig("送审");
				buttons.add(config);
				bottomPriceInfo.setButtons(buttons);
			}


			//设置退票按钮
			if("1".equals(response.getTp_nftp())&&"1".equals(response.getSfzf())){
				config = new GroupButton.ButtonConfig("退票");
				buttons.add(config);
				bottomPriceInfo.setButtons(buttons);
			}
		}
		
		bottomPriceInfo.setOscl(oscl);
		bottomPriceInfo.setIsviewheightmatch_parent(true);
		refreshBootomPriceViewShow(bottomPriceInfo);
	}
	
	/**
	 * 采购发起选人后刷新页面
	 * @param persons
	 */
	public void refreshSendApproveChoosePeople(List<ApproverPeopleInfo> persons){
		if(chooseapprovepeopleinterface!=null){
			chooseapprovepeopleinterface.refreshsendApproveChoosePeople(persons);
		}
	}
	
	/**
	 * 审批 
	 * @param sftg 是否同意
	 */
	protected void checkApprove(boolean sftg) {
		// On success the order is reloaded and isShowSp is cleared; a failed call leaves both
		// unchanged.
		TravelLogic.approveOrder(this, sftg, new ResultImpl() {
			
			@Override
			public void onResult(boolean result) {
				if(result){
					loadData();
					isShowSp=false;
				}
			}
		}, "08001", response.getDdbh(), bpmid);
	}

	/**
	 * Only getSxflx values "4" and "5" block a refund; any other value, including null, returns
	 * true.
	 */
	private boolean isCanRetire(String type){
		if("4".equals(type) || "5".equals(type)){
			return false;
		}
		return true;
	}
	/**
	 * Builds the related-order list from response; if response is still null, an empty list is
	 * passed to the approval view.
	 */
	public void goArrroval(){
    	List<RelatedOrderInfo> roc=new ArrayList<RelatedOrderInfo>();
		if (response!=null) {
			RelatedOrderInfo ri=new RelatedOrderInfo();
			ri.setFee(String.valueOf(response.getFwf()));
			ri.setOtp("08001");
			ri.setOno(response.getDdbh());
			ri.setPri(response.getDdjgjh());
			roc.add(ri);
		}
		// refreshViewRequest reloads the order after people are chosen.
		// refreshCommonSendApproveInterface keeps the approval view's interface so
		// onActivityResult can push the chosen people back to it.
		CommonlyLogic.showApprovalViewShow(this, "10", "1", false,roc, null, null, new OrderDetailInterface() {
			
			//选人后刷新详情页数据
			@Override
			public void refreshViewRequest() {
				loadData();
			}
			//刷新回调接口
			@Override
			public void refreshCommonSendApproveInterface(
					CommonSendApproveInterface approveinterface) {
				chooseapprovepeopleinterface=approveinterface;
			}
		});
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Picked contacts are converted to approvers, and only a non-empty result is forwarded. A
		// null intent is ignored.
		if(requestCode==CommonlyLogic.SENDAPPROVECHOOSEPEOPLEREQUESTCODE){
			//采购发起选人后回调
			if(intent!=null){
				@SuppressWarnings("unchecked")
				ArrayList<Contact> clmmx=(ArrayList<Contact>) intent.getExtras().getSerializable("contacts");
				List<ApproverPeopleInfo> changeClkMXToApproverPeople = CommonlyLogic.changeClkMXToApproverPeople(clmmx);
				if(changeClkMXToApproverPeople!=null&&!changeClkMXToApproverPeople.isEmpty()){
					refreshSendApproveChoosePeople(changeClkMXToApproverPeople);
				}	
			}
		}else if(requestCode==CommonlyLogic.WRITETRAVELINFOCOMPLETE){
			// Only result code 101 reopens the approval flow; other results fall through to super.
			if(resultCode==101){
				goArrroval();
			}
		}
		super.onActivityResult(requestCode, resultCode, intent);
	}

}
