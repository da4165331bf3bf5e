/*
 * Shows one business-trip application form, either with approval controls (type 2) or as the
 * applicant's own form (any other type), based on intent extras. initWidget reads the extras and
 * attaches the bottom button bar, then requests the detail by form number. Each successful
 * response is kept and passed to initView, which builds the tab pages and the top-right edit
 * action, and to setBottom, which builds the bottom buttons from the response's "1" flags.
 * Approving, rejecting, stopping, sending, editing and adding a change all end by requesting the
 * detail again, so the page is rebuilt from fresh server data. onActivityResult routes results
 * from the picker, edit and change screens back into this cycle.
 */
package cn.fenritor.android.approval.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTravelinfos;
import cn.fenritor.android.approval.fragment.CommonBottomButtonsFragment;
import cn.fenritor.android.approval.fragment.TravelAndApprovalApplyDeatilNewBaseInfoFragment;
import cn.fenritor.android.approval.fragment.TravelAndApprovalApplyDeatilNewXcInfoFragment;
import cn.fenritor.android.approval.fragment.TravelAndApprovalBGhistoryFragment;
import cn.fenritor.android.approval.inter.AddApprovalImpl;
import cn.fenritor.android.approval.inter.AddApprovalSureImpl;
import cn.fenritor.android.approval.inter.ApplyImpl;
import cn.fenritor.android.approval.logic.TaveAndapprovalBaseDataLogic;
import cn.fenritor.android.approval.request.TravelAndApprovalApplyDetailRequest;
import cn.fenritor.android.approval.request.TravelAndApprovalCancelApprovalRequest;
import cn.fenritor.android.approval.response.TravelAndApprovalApplyDeatilResponse;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.activity.ColleagueApproveListActivity;
import cn.fenritor.android.commonly.adapter.CommonNoCacheFragmentAdapter;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.b2gentity.ApproverPeopleInfo;
import cn.fenritor.android.commonly.entity.b2gentity.RelatedOrderInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.OrderDetailApprovalFragment;
import cn.fenritor.android.commonly.inter.CommonApprovaInter;
import cn.fenritor.android.commonly.inter.CommonSendApproveInterface;
import cn.fenritor.android.commonly.inter.OrderDetailInterface;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.b2glogic.TravelLogic;
import cn.fenritor.android.commonly.request.B2GRequest.ApproveOrderRequest;
import cn.fenritor.android.commonly.request.B2GRequest.GetOrderApprovalRecordsRequest;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.libary.scrolltool.HorizontalScrollToolButtom;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 出差申请单详情新页面
 */
@ContentView(R.layout.travelandapprovalapplydeatilnewactivity_layout)
public class TravelAndApprovalApplyDeatilActivity extends BaseActivity {

	@ViewInject(R.id.travelandapprovalapplydeatilnewactivity_layout_toolbutton)
	HorizontalScrollToolButtom scrollToolButtom;
	@ViewInject(R.id.travelandapprovalapplydeatilnewactivity_layout_topview)
	TopView layout_topview;
	@ViewInject(R.id.travelandapprovalapplydeatilnewactivity_layou_baselayout)
	LinearLayout layou_baselayout;
	ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	private TravelAndApprovalApplyDeatilNewBaseInfoFragment baseinfofragment;
	private TravelAndApprovalApplyDeatilNewXcInfoFragment xcinfofragment;
	private int type = 1; // 1-申请单页面 2-审批单页面
	@ViewInject(R.id.bottom_buttons_layput)
	LinearLayout bottom_buttons_layput;
	/**
	 * Attached once in initWidget; setBottom and the add-approver result only push new button
	 * lists into it, never replace it.
	 */
	CommonBottomButtonsFragment buttonsFragment = new CommonBottomButtonsFragment();
	/**
	 * The field default is overwritten by initJumpData from IS_PEND, which defaults to false.
	 * checkApprove clears it after a successful decision so the rebuilt bar drops the approval
	 * buttons.
	 */
	private boolean isShowSp = true;
	String bpmid;
	/**
	 * Kept as fields so the add-approver result in onActivityResult can empty the same list and
	 * push it back to the bottom bar.
	 */
	BottomPriceInfo buttominfo;
	ArrayList<GroupButton.ButtonConfig> buttonconfigs;
	private boolean isShowZz;
	/**
	 * true: 详情加载后可送审时自动发起送审
	 */
	private boolean isapproval;
	private TravelAndApprovalApplyDeatilResponse applydetailresponse;
	/**
	 * 选出审批使用到的
	 */
	private CommonSendApproveInterface chooseapprovepeopleinterface;
	/**
	 * Read from CZLX (default 0); only the value 1 adds the go-to-next-form button in approval
	 * mode.
	 */
	private int czlx;
	@Override
	public void initWidget() {
		// Extras must be read first: the title, the request number and every later branch depend
		// on type and ddbh.
		initJumpData();
		initTopView();
		getSupportFragmentManager().beginTransaction().replace(R.id.bottom_buttons_layput, buttonsFragment).commit();
		doTravelAndApprovalApplyDeatilRequest();
	}
	/**
	 * Form number from the "ddbh" extra; used as the request key for the detail, approval records,
	 * change history, stop and cancel calls.
	 */
	private String ddbh;
	
	/**
	 * Central refresh: builds the detail request from ddbh and, on success, rebuilds the tabs and
	 * the button bar. Every successful action in this class calls it again rather than patching
	 * the views.
	 */
	private void doTravelAndApprovalApplyDeatilRequest() {
		TravelAndApprovalApplyDetailRequest ascriptiondetailrequest = new TravelAndApprovalApplyDetailRequest();
		ascriptiondetailrequest.setSqdh(ddbh);
		new ProgressDialog(this,true,true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).applyOrderDetail(ascriptiondetailrequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

			@Override
			public String onSuccess(String t) {
				final TravelAndApprovalApplyDeatilResponse response = PraseUtils.parseJson(t, TravelAndApprovalApplyDeatilResponse.class);
				if(response.isSuccess()){
					// Stored so onActivityResult can read the form number when adding approvers
					// after the click handler has returned.
					applydetailresponse = response;
					if(2 == type){
						if(StringUtils.isNotBlank(response.getSqr())){
							layout_topview.setTitle(response.getSqr()+"的申请单");
						}
					}
					// initView runs before setBottom, so an automatic send in initView is started
					// before the button bar for this response is built.
					initView(response);
					setBottom(response);
				}else{
					ToastUtils.Toast_default(response.getRtp() == null ? "获取详情信息失败！" : response.getRtp());
				}
				return null;
			}

			@Override
			public void onFailure(HttpException arg0, String arg1, ProgressDialog dd) {
				ToastUtils.Toast_default("网络异常，请重试！");
			}
		});
	}
	/**
	 * Builds the button list from scratch on every load. In type 2, isShowSp adds add-approver,
	 * reject and pass, and czlx 1 adds next-form. Any other type adds stop when isShowZz and
	 * sfzzsp is "1", and send when sfkss is "1". Add-change appears only for type 1 with sfkbg
	 * "1". Example: type 1, isShowZz false, sfkss "1", sfkbg "0" gives one button, send, and the
	 * bar is shown. An empty list hides the bar.
	 */
	private void setBottom(final TravelAndApprovalApplyDeatilResponse response) {
		buttominfo = new BottomPriceInfo();
		buttonconfigs = new ArrayList<GroupButton.ButtonConfig>();
		if(type == 2){
			if(isShowSp){
				GroupButton.ButtonConfig config = new GroupButton.ButtonConfig("追加审批人");
				config.setBackrecouscode(R.drawable.button_empty_yellow);
				config.setTextColor(R.drawable.button_empty_text);
				buttonconfigs.add(config);
				buttonconfigs.add(new GroupButton.ButtonConfig("不通过"));
				buttonconfigs.add(new GroupButton.ButtonConfig("通过"));
			}
			if(czlx == 1){
				buttonconfigs.add(new GroupButton.ButtonConfig(getResources().getString(R.string.travelandapprovaltonextorder)));
			}
		}else{
			if(isShowZz && response.getSfzzsp().equals("1")){
				buttonconfigs.add(new GroupButton.ButtonConfig("终止审批"));
			}
			if(response.getSfkss().equals("1")){
				buttonconfigs.add(new GroupButton.ButtonConfig("送审"));
			}
		}
		if(response.getSfkbg().equals("1")&&type==1){
			buttonconfigs.add(new GroupButton.ButtonConfig("添加变更"));
		}
		buttominfo.setButtons(buttonconfigs);
		if(buttonconfigs != null && !buttonconfigs.isEmpty() ){
			SetViewUtils.setVisible(bottom_buttons_layput, true);
		}else{
			SetViewUtils.setVisible(bottom_buttons_layput, false);
		}
		// One listener serves all buttons and dispatches on the title text, so any title changed
		// above must also be changed in the matching check below.
		buttominfo.setOscl(new GroupButton.OnItemsClickListener() {
			@Override
			public void onClick(View v,GroupButton.ButtonConfig config) {
				if(config.getTitle().equals("送审")){
					if(isCanApproval(response.getYsfy())) {
						goApprvoal(response);
					}
				}
				if(config.getTitle().equals("终止审批")){
					// With isShowZz set, the stop call is made without confirmation; after success
					// the flag is cleared, so a later refresh leaves the stop button out. Without
					// it, a confirmation dialog sends the cancel request instead.
					if(isShowZz){
						TravelLogic.stopApproveOrder("99001", ddbh, TravelAndApprovalApplyDeatilActivity.this, new ResultImpl() {
							@Override
							public void onResult(boolean ok) {
								if(ok){
									doTravelAndApprovalApplyDeatilRequest();
									isShowZz = false;
								}
							}
						});
					}else{
						final CustomDialog dialog = new CustomDialog(TravelAndApprovalApplyDeatilActivity.this);
						dialog.setTitle("温馨提示");
						dialog.setMessage("终止审批以后，您本次的审批流程将会中止，是否确认操作？");
						dialog.setRightButton("取消", new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
							}
						});
						dialog.setLeftButton("确定", new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// The shared request object is rewritten with the order type and
								// number before each send.
								cancelApprovalRequest.setDjlx("99001");
								cancelApprovalRequest.setDjbh(ddbh);
								TaveAndapprovalBaseDataLogic.doCancelApprovalRequest(TravelAndApprovalApplyDeatilActivity.this,cancelApprovalRequest,new ApplyImpl() {
											@Override
											public void isSuccess(boolean isok) {
												if (isok) {
													doTravelAndApprovalApplyDeatilRequest();
												}
											}
										});
								dialog.dismiss();
							}
						});
						dialog.setCanceledOnTouchOutside(true);
						dialog.showDialog();
					}
				}
				if(config.getTitle().equals("通过")){
					checkApprove(true,response);
				}
				if(config.getTitle().equals("不通过")){
					checkApprove(false,response);
				}
				if(config.getTitle().equals("追加审批人")){
					Intent addapprovalintent = new Intent(TravelAndApprovalApplyDeatilActivity.this, ColleagueApproveListActivity.class);
					ApproveOrderRequest applyrequest = new ApproveOrderRequest();
					applyrequest.setSpzt("2");
					applyrequest.setDdlx("99001");
					applyrequest.setDdbh(response.getSqdh());
					applyrequest.setBpmid(bpmid);
					addapprovalintent.putExtra("REQUEST",applyrequest);
					startActivityForResult(addapprovalintent,CommonlyLogic.ADDTOAPPROVECHOOSEPEOPLEREQUESTCODE);
					// Marks the next add-approver dialog as a first pick; the dialog callback in
					// onActivityResult updates it afterwards.
					zjsprfirst = true;
				}
				if(config.getTitle().equals(getResources().getString(R.string.travelandapprovaltonextorder))){
					TravelLogic.toNextApproveOrder(TravelAndApprovalApplyDeatilActivity.this,ddbh);
				}
				if(config.getTitle().equals("添加变更")){
					Intent intent = new Intent(TravelAndApprovalApplyDeatilActivity.this, TravelAndApprovalApplyChangeActivity.class);
					intent.putExtra("ApplyNumber",ddbh);
					intent.putExtra("listinfos", response);
					// The change screen's result has no dedicated branch in onActivityResult and
					// is handled there only through result code 200 or 100.
					startActivityForResult(intent,1);
				}
				
			}
		});
		buttonsFragment.refreshBootomPriceViewShow(buttominfo);
	}

	/**
	 * 是否可以送审(预算为0时不允许提交)
	 */
	private boolean isCanApproval(String price){
		if(TaveAndapprovalBaseDataLogic.isSHDMSpecial() && StringUtils.isNotBlank(price)){
			try {
				double priceFormat = Double.parseDouble(price);
				if(0  >= priceFormat){
					ToastUtils.Toast_default("出差申请单预算为0不能提交");
					return false;
				}
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}
		return true;
	}

	/**
	 * sftg true passes and false rejects; the form is identified by order type, the response's
	 * form number and the bpmid from the intent.
	 */
	protected void checkApprove(boolean sftg, TravelAndApprovalApplyDeatilResponse response) {
		TravelLogic.approveOrder(this, sftg, new ResultImpl() {
			@Override
			public void onResult(boolean ok) {
				if(ok){
					doTravelAndApprovalApplyDeatilRequest();
					isShowSp = false;
				}
			}
		}, "99001", response.getSqdh(), bpmid);
	}
	/**
	 * Created only when the approval tab exists; the add-approver result refreshes it with the
	 * same request it was built with.
	 */
	private OrderDetailApprovalFragment approvalFragment;
	private GetOrderApprovalRecordsRequest approvalRequest;
	private void initView(final TravelAndApprovalApplyDeatilResponse response) {
		initFragments(response);
		// A top-right handler is always set: "修改" opens the edit screen with request code 201 when
		// sfkxg is "1", otherwise an empty handler replaces any earlier one, since a refresh can
		// withdraw edit rights.
		if(response.getSfkxg().equals("1")){
			layout_topview.setRighttext("修改");
			layout_topview.setDobutton(new TopView.Dobutton() {
				@Override
				public void execute() {
					Intent intent = new Intent(TravelAndApprovalApplyDeatilActivity.this,TravelAndApprovalAddApplyActivity.class);
					intent.putExtra("listinfos", response);
					intent.putExtra("isEdit",true);
					startActivityForResult(intent, 201);
				}
			});
		}else{
			layout_topview.setRighttext("");
			layout_topview.setDobutton(new TopView.Dobutton() {
				@Override
				public void execute() {

				}
			});
		}
		if(isapproval && "1".equals(response.getSfkss())){
			// Cleared before sending so that the refresh triggered by the send flow cannot start a
			// second automatic send.
			isapproval = false;
			if(isCanApproval(response.getYsfy())) {
				goApprvoal(response);
			}
		}
	}
	/**
	 * Wraps the form as a single related order of type "99001" and opens the shared approval flow.
	 * The callback refreshes the detail when the flow asks, and keeps the interface that
	 * onActivityResult later feeds with picked approvers.
	 */
	private void goApprvoal(final TravelAndApprovalApplyDeatilResponse response) {
		List<RelatedOrderInfo> orderinfo = new ArrayList<>();
		if(response != null){
			RelatedOrderInfo info = new RelatedOrderInfo();
			info.setOno(response.getSqdh());
			info.setOtp("99001");
			orderinfo.add(info);
		}
		CommonlyLogic.showApprovalViewShow(this, "41", "1", false, orderinfo, null, null, new OrderDetailInterface() {
			@Override
			public void refreshViewRequest() {
				doTravelAndApprovalApplyDeatilRequest();
			}
			@Override
			public void refreshCommonSendApproveInterface(CommonSendApproveInterface approveinterface) {
				chooseapprovepeopleinterface = approveinterface;
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request-code branches are tested before the result-code ones, so a result carrying code
		// 200 for request 201 is handled by the edit branch. Results for other request codes, such
		// as 1 from the change screen, reach the final checks and reload only for result 200 or
		// 100.
		if (requestCode == CommonlyLogic.SENDAPPROVECHOOSEPEOPLEREQUESTCODE) {
			if (data != null) {
				ArrayList<Contact> clmmx = (ArrayList<Contact>) data.getExtras().getSerializable("contacts");
				List<ApproverPeopleInfo> changeClkMXToApproverPeople = CommonlyLogic.changeClkMXToApproverPeople(clmmx);
				// Picked contacts reach the approval flow only if the conversion gives a non-empty
				// list and the flow has already registered its interface through goApprvoal.
				if(changeClkMXToApproverPeople != null && !changeClkMXToApproverPeople.isEmpty()){
					if(chooseapprovepeopleinterface != null){
						chooseapprovepeopleinterface.refreshsendApproveChoosePeople(changeClkMXToApproverPeople);
					}
				}
			}
		}else if(requestCode == 102){
			// 只交给父类处理
		} else if(requestCode == CommonlyLogic.ADDTOAPPROVECHOOSEPEOPLEREQUESTCODE){//追加审批人
			if (data != null) {
				ArrayList<Contact> contacts = (ArrayList<Contact>) data.getSerializableExtra("contacts");
				// Rebuilt with the same values used when the picker was opened, but the form
				// number comes from the stored response, which must have loaded by then.
				ApproveOrderRequest applyrequest = new ApproveOrderRequest();
				applyrequest.setSpzt("2");
				applyrequest.setDdlx("99001");
				applyrequest.setDdbh(applydetailresponse.getSqdh());
				applyrequest.setBpmid(bpmid);
				TravelLogic.addApprovalsDialog(this, contacts, applyrequest, zjsprfirst, new AddApprovalImpl() {
					@Override
					public void isFirst(boolean isFirst, ArrayList<Contact> contacts) {
						zjsprfirst = isFirst;
					}
				}, new AddApprovalSureImpl() {
					@Override
					public void onResult(boolean ok, String zjfs) {
						// zjfs "0" empties and hides the bottom bar and then refreshes the
						// approval records; any other value only refreshes the records.
						if("0".equals(zjfs)){
							if(buttonconfigs != null && buttominfo != null){
								buttonconfigs.clear();
								SetViewUtils.setVisible(bottom_buttons_layput, false);
								buttominfo.setButtons(buttonconfigs);
								buttonsFragment.refreshBootomPriceViewShow(buttominfo);
								if(approvalFragment != null){
									approvalFragment.refreshView(approvalRequest);
								}
							}
						}else{
							if(approvalFragment != null){
								approvalFragment.refreshView(approvalRequest);
							}
						}
					}
				});
			}

		}else if(requestCode == 201){ //修改
			if (data != null) {
				// The edit screen can request a send; the flag is picked up by initView once the
				// reloaded detail reports sfkss "1".
				isapproval = data.getBooleanExtra("ISAPPROVAL",false);
				doTravelAndApprovalApplyDeatilRequest();
			}
		}else if (resultCode == 200) {
			doTravelAndApprovalApplyDeatilRequest();
		} else if (resultCode == 100) {
			doTravelAndApprovalApplyDeatilRequest();
		}
		// Called for every branch, including 102, which is left entirely to the parent class.
		super.onActivityResult(requestCode, resultCode, data);
	}
	/**
	 * Rebuilds the page list on each load. Base info is always first. Itinerary is added only for
	 * type 1 with a non-empty filtered plan, approval records unless spzt is "0" or "4", and
	 * change history when bgcs is at least 1. Example: type 2, spzt "1", bgcs "2" gives base info,
	 * approval and change history, three pages in the tab pager.
	 */
	private void initFragments(TravelAndApprovalApplyDeatilResponse response) {
		ArrayList<String> titleList = new ArrayList<String>();
		fragments = new ArrayList<Fragment>();
		baseinfofragment = new TravelAndApprovalApplyDeatilNewBaseInfoFragment();
		fragments.add(baseinfofragment);
		titleList.add("基本信息");
		List<TravelAndApprovalAddApplyTravelinfos> xcjh = response.getXcjh();
		ArrayList<TravelAndApprovalAddApplyTravelinfos> resTravels = TaveAndapprovalBaseDataLogic.getResTravels(xcjh);
		// Filtering runs before the emptiness check, so a plan made only of empty entries adds no
		// itinerary tab.
		TaveAndapprovalBaseDataLogic.deleteEmptyDisplayXcjh(resTravels);
		if(type == 1 && resTravels != null && !resTravels.isEmpty()){
			xcinfofragment = new TravelAndApprovalApplyDeatilNewXcInfoFragment();
			fragments.add(xcinfofragment);
			titleList.add("行程信息");
		}
		if(!"0".equals(response.getSpzt()) && !"4".equals(response.getSpzt())) {
			approvalFragment = new OrderDetailApprovalFragment();
			approvalRequest = new GetOrderApprovalRecordsRequest();
			approvalRequest.setDdlx("99001");
			approvalRequest.setDdbh(ddbh);
			Bundle bundlea = new Bundle();
			bundlea.putSerializable("GetOrderApprovalRecordsRequest", approvalRequest);
			approvalFragment.setArguments(bundlea);
			fragments.add(approvalFragment);
			approvalFragment.setApprovaInter(commonApprovaInter);
			titleList.add("审批信息");
		}
		if(!TextUtils.isEmpty(response.getBgcs())){
			int bgcs = Integer.parseInt(response.getBgcs());
			if (bgcs >= 1){
				TravelAndApprovalBGhistoryFragment bGhistoryFragment = new TravelAndApprovalBGhistoryFragment();
				Bundle bundle = new Bundle();
				bundle.putSerializable("sqdh", ddbh);
				bGhistoryFragment.setArguments(bundle );
				fragments.add(bGhistoryFragment);
				titleList.add("变更记录");
			}
		}
		// With a single page the base info is placed directly into the base layout and the tab bar
		// is hidden.
		if(titleList.size() == 1){
			getSupportFragmentManager().beginTransaction().replace(R.id.travelandapprovalapplydeatilnewactivity_layou_baselayout, fragments.get(0)).commit();
			scrollToolButtom.setVisibility(View.GONE);
		}else{
			// the base info placed alone until the form was sent leaves its layout for the pages
			Fragment alone = getSupportFragmentManager().findFragmentById(R.id.travelandapprovalapplydeatilnewactivity_layou_baselayout);
			// Any fragment still in the base layout from an earlier single-page load is removed,
			// so it is not shown together with the pager.
			if (alone != null) {
				getSupportFragmentManager().beginTransaction().remove(alone).commitAllowingStateLoss();
			}
			scrollToolButtom.setVisibility(View.VISIBLE);
			CommonNoCacheFragmentAdapter viewPageAdapter = new CommonNoCacheFragmentAdapter(getSupportFragmentManager(), fragments);
			scrollToolButtom.setLineShow(false);
			// Earlier tabs are cleared first because a refresh can change the set of pages.
			scrollToolButtom.clearNoScrollAllData();
			scrollToolButtom.setNoScrollAdapger(titleList, viewPageAdapter, 0, new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
				}
			});
			scrollToolButtom.setPageChangeCallBack(new HorizontalScrollToolButtom.OnPageChangeCallBack() {
				@Override
				public void onChange(int oldpos, int newpos) {
				}
			});
		}
		// The base info is filled after the page setup in either case; the itinerary is filled
		// only when its fragment was created.
		baseinfofragment.refreshViewShow(response,type);
		if(type == 1 && xcinfofragment != null){
			xcinfofragment.refreshViewShow(resTravels,type);
		}
	}

	private void initJumpData() {
		// Defaults: type 1, approval buttons off, stop off, no automatic send and czlx 0 when the
		// extras are absent.
		type = getIntent().getIntExtra("MODEL",1);
		ddbh = getIntent().getStringExtra("ddbh");
		bpmid = getIntent().getStringExtra("BPMID");
		isShowSp = getIntent().getBooleanExtra("IS_PEND",false);
		isShowZz = getIntent().getBooleanExtra("IS_KZZ",false);
		isapproval = getIntent().getBooleanExtra("ISAPPROVAL",false);
		czlx = getIntent().getIntExtra("CZLX", 0);
	}
	private void initTopView() {
		layout_topview.setTitle("申请单");
	}

	// 在基本信息页显示审批记录返回的追加审批人提示
	CommonApprovaInter commonApprovaInter = new CommonApprovaInter() {

		@Override
		public void refreshData(final boolean isShow,final String content,final String hint) {
			// The area can be null, for example before the base info view exists; in that case
			// nothing is changed.
			if (baseinfofragment.getAdd_approval_layout() != null){
				baseinfofragment.getAdd_approval_layout().removeAllViews();
				if (isShow){
					View contentView = LayoutInflater.from(TravelAndApprovalApplyDeatilActivity.this).inflate(R.layout.approval_record_add_person_layout, null);
					TextView content_tv = (TextView) contentView.findViewById(R.id.approval_record_add_person_layout_content_tv);
					TextView explain_tv = (TextView) contentView.findViewById(R.id.approval_record_add_person_layout_explain_tv);
					SetViewUtils.setView(content_tv,content);
					SetViewUtils.setView(explain_tv,hint);
					SetViewUtils.setVisible(explain_tv, org.apache.commons.lang.StringUtils.isNotBlank(hint));
					baseinfofragment.getAdd_approval_layout().addView(contentView);
				}
			}

		}
	};
	/**
	 * One instance reused for every cancel; the type and number are set right before each send.
	 */
	TravelAndApprovalCancelApprovalRequest cancelApprovalRequest = new TravelAndApprovalCancelApprovalRequest();
	private boolean zjsprfirst = false;//追加审批人是否首次 第一次可选方式
}
