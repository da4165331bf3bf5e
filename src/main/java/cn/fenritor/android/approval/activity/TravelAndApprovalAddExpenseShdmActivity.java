/*
 * Screen for creating (TAG 0) or editing (TAG 1) an expense reimbursement form. It shows expense
 * details and borrow details in two list adapters, keeps running totals, and submits the form as
 * XML through a progress-dialog network call. Picker screens are launched with
 * startActivityForResult, and most of them return their selection through the ApprovalCache
 * singleton instead of the result Intent. onActivityResult therefore reads the cache, rebuilds
 * approvalDetails or borrowDetails, and only then recalculates prices. approvalDetails,
 * borrowDetails, selectlist and borrowSelectlist are shared between this activity, its adapters
 * and the cache, so rebuilding before summing is required. Before anything is sent, submission
 * checks the title, the account and the details.
 */
package cn.fenritor.android.approval.activity;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.approval.adapter.AddTypeDialogAdapter;
import cn.fenritor.android.approval.adapter.TravelAndApprovalNEWTravelBorrowShdmAdapter;
import cn.fenritor.android.approval.adapter.TravelAndApprovalNEWTravelShdmAdapter;
import cn.fenritor.android.approval.entity.AddReimburseShdmAccountInfo;
import cn.fenritor.android.approval.entity.AddReimburseShdmAllowanceDetailsInfo;
import cn.fenritor.android.approval.entity.AddReimburseShdmAllowanceInfo;
import cn.fenritor.android.approval.entity.AddReimburseShdmAllowanceResponseDetailsInfo;
import cn.fenritor.android.approval.entity.AddReimburseShdmAllowanceResponseInfo;
import cn.fenritor.android.approval.entity.AddReimburseShdmAttachmentInfo;
import cn.fenritor.android.approval.entity.AddReimburseShdmBorrowInfo;
import cn.fenritor.android.approval.entity.AddReimburseShdmPersonInfo;
import cn.fenritor.android.approval.entity.AddReimburseShdmTravelInfo;
import cn.fenritor.android.approval.entity.AddTypeDialogListinos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddFpurlinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalDetailOrderinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalGetReimburseListinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalReimburseDetailBodyinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalReimburseDetailinfosShdm;
import cn.fenritor.android.approval.fragment.CommonBottomButtonsFragment;
import cn.fenritor.android.approval.logic.TaveAndapprovalBaseDataLogic;
import cn.fenritor.android.approval.request.TravelAndApprovalAddReimburseShdmRequest;
import cn.fenritor.android.approval.response.TravelAndApprovalAddReimburseShdmResponse;
import cn.fenritor.android.approval.response.TravelAndApprovalReimbursementSHDMResponse;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.b2gentity.ApproverPeopleInfo;
import cn.fenritor.android.commonly.entity.b2gentity.RelatedOrderInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.inter.CommonSendApproveInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.gzby.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * Implements OnClickListener for the account, add-detail and add-borrow views registered in
 * initWidget, and OnTouchListener for the title field's scroll handling.
 */
@ContentView(R.layout.travelandapproval_newaddexpense_shdm_layout)
public class TravelAndApprovalAddExpenseShdmActivity extends BaseActivity implements View.OnClickListener,View.OnTouchListener{
	@ViewInject(R.id.travelandapproval_newaddexpense_shdm_layout_borrowtype_topview)
	TopView topView;
	@ViewInject(R.id.travelandapproval_newaddexpense_shdm_layout_addtravel_tv)
	TextView addtravel_tv;
	@ViewInject(R.id.travelandapproval_newaddexpense_shdm_layout_addtravel_detail_tv)
	TextView addtravel_detail_tv;
	@ViewInject(R.id.travelandapproval_newaddexpense_shdm_layout_borrow_addtravel_tv)
	TextView borrow_addtravel_tv;
	@ViewInject(R.id.travelandapproval_newaddexpense_shdm_layout_title_edittext)
	ClearEditText title_edittext;
	@ViewInject(R.id.travelandapproval_newaddexpense_shdm_layout_detail_borrow_listview)
	ListViewForScrollView borrow_listview;
	@ViewInject(R.id.travelandapproval_newaddexpense_shdm_layout_addtravel_detail_listview)
	ListViewForScrollView detail_listview;
	@ViewInject(R.id.travelandapproval_newaddexpense_shdm_layout_detail_borrow_tv)
	TextView detail_borrow_tv;
	@ViewInject(R.id.travelandapproval_newaddexpense_shdm_layout_buttons_layout)
	LinearLayout buttons_layout;
	
	//报销明细
	public TravelAndApprovalNEWTravelShdmAdapter adapter;
	//借款明细
	TravelAndApprovalNEWTravelBorrowShdmAdapter borrowShdmAdapter;
	/**
	 * The bottom button bar. initWidget commits it into buttons_layout, and setAddBottom gives
	 * this same instance its button config.
	 */
	CommonBottomButtonsFragment bottomButtonsFragment = new CommonBottomButtonsFragment();
	BottomPriceInfo bottomPriceInfo;
	/**
	 * Expense details, submitted as bxmxjh and summed by refreshData, setAgreePrice and
	 * setBottomPrice. sepratePriceType clears and refills this same instance and stores it into
	 * ApprovalCache.bodyinfosShdm. sepratePriceTypeResponse replaces it with a new list.
	 */
	ArrayList<TravelAndApprovalReimburseDetailinfosShdm> approvalDetails = new ArrayList<TravelAndApprovalReimburseDetailinfosShdm>();
	/**
	 * Borrow rows, submitted as jkmxjh. borrowPriceType clears and refills this instance in place
	 * and returns it, so the borrow adapter can receive the same list. refreshData subtracts their
	 * hkje values from the total.
	 */
	ArrayList<AddReimburseShdmBorrowInfo> borrowDetails = new ArrayList<AddReimburseShdmBorrowInfo>();
	/**
	 * Built once in initWidget and filled step by step: the person in initJumpData, the account on
	 * CHOOSE_ACCOUNT, and the remaining fields in doAddRequest.
	 */
	TravelAndApprovalAddReimburseShdmRequest request;
	/**
	 * Last parsed server reply. goApprvoal reads its bxdh after a successful submit.
	 */
	TravelAndApprovalAddReimburseShdmResponse response;
	CommonSendApproveInterface chooseapprovepeopleinterface;
	@ViewInject(R.id.travelandapproval_newaddexpense_shdm_layout_account_content_tv)
	TextView account_content_tv;
	@ViewInject(R.id.travelandapproval_newaddexpense_shdm_layout_people_tv)
	TextView people_tv;
	@ViewInject(R.id.travelandapproval_newaddexpense_shdm_layout_traveldetail_tv)
	TextView traveldetail_tv;
	@ViewInject(R.id.travelandapproval_newaddexpense_shdm_layout_agreeprice_tv)
	TextView agreeprice_tv;
	@ViewInject(R.id.travelandapproval_newaddexpense_shdm_layout_price_tv)
	TextView price_tv;
	@ViewInject(R.id.travelandapproval_newaddexpense_shdm_layout_tel_tv)
	TextView tel_tv;
	
	/**
	 * Request codes that onActivityResult matches. Each picker launched from this screen uses one
	 * of them.
	 */
	public static final int IMPORT_APPROVAL=100;
	public static final int CHOOSE_SUBSIDY=113;
	public static final int IMPORT_APPROVAL_ADD=107;
	public static final int IMPORT_BORROW=108;
	public static final int CHOOSE_ACCOUNT=203;
	/**
	 * Type code that goApprvoal puts on the related order record and that switchDialog switches
	 * between 99004 and 99006. The adapters only receive whether it equals 99004, and that is
	 * evaluated once when initJumpData builds them.
	 */
	public String pricetype = "99004";
	/**
	 * Saved form taken from ApprovalCache.reimburseDetailShdmData. It is only read in edit mode.
	 */
	TravelAndApprovalReimbursementSHDMResponse editResponse;
	/**
	 * Selected entries that the expense details are built from. After each import it points at
	 * ApprovalCache.selectList.
	 */
	List<TravelAndApprovalGetReimburseListinfos> selectlist;
	List<TravelAndApprovalGetReimburseListinfos> borrowSelectlist;//上一次选中的结果
	/**
	 * 1 means an existing form is being edited. Any other value, including the default 0, means a
	 * new form.
	 */
	int tag;
	/**
	 * Row count last passed to refreshCount. It is only stored; the placeholder hints depend on
	 * the cache lists.
	 */
	int count = 0;
	String cxr;
	/**
	 * Shown in agreeprice_tv and sent as xyzfje. It is set by setAgreePrice or by the edit load,
	 * and lowered by refreshAgreePrice.
	 */
	double agreePrice = 0.0;
	/**
	 * sqbxfy plus zfy minus the summed borrow hkje; see refreshData.
	 */
	double totalPrice = 0.0;
	/**
	 * Set by the bottom button before validation. The network success callback reads it later to
	 * choose between goApprvoal and the plain details screen.
	 */
	boolean isApproval = false;
	int flag;
	/**
	 * Form number from the ddbh extra. It is sent as bxdh only when updating.
	 */
	String bxdh;
	/**
	 * zfy is the sum of checked allowance bzfy and sqbxfy is the sum of travel item bxje.
	 * refreshData rebuilds both, and sqbxfy is sent as bxfy.
	 */
	double zfy;
	double sqbxfy;
	/**
	 * Written by setBottomPrice.
	 */
	double cdje = 0.0;

	/**
	 * Order matters. The cache is cleared first. initJumpData then creates the adapters and, in
	 * edit mode, refills the cache and the lists. Only after that are the adapters refreshed from
	 * the cache and from borrowSelectlist. In new mode borrowSelectlist is null, so
	 * borrowPriceType empties borrowDetails and the borrow list starts empty.
	 */
	@Override
	public void initWidget() {
		TaveAndapprovalBaseDataLogic.clearCacheShdm();
		// Created before initJumpData, because edit mode stores the person and the account into it
		// there.
		request= new TravelAndApprovalAddReimburseShdmRequest();
		account_content_tv.setOnClickListener(this);
		addtravel_tv.setOnClickListener(this);
		borrow_addtravel_tv.setOnClickListener(this);
		initJumpData();
		initTopView();
		refreshSelect();
		// Scroll bars and focus are turned off on both detail lists, so focus stays with the
		// form's input fields.
		detail_listview.setVerticalScrollBarEnabled(false);
		detail_listview.setFocusable(false);
		detail_listview.setFocusableInTouchMode(false);
		borrow_listview.setVerticalScrollBarEnabled(false);
		borrow_listview.setFocusable(false);
		borrow_listview.setFocusableInTouchMode(false);
		adapter.refrshAdapter(ApprovalCache.getInstance().bodyinfosShdm);
		borrowShdmAdapter.refrshAdapter(borrowPriceType(borrowSelectlist));
		// setAddBottom runs after this commit call and passes the button config to this same
		// fragment instance.
		getSupportFragmentManager().beginTransaction().replace(R.id.travelandapproval_newaddexpense_shdm_layout_buttons_layout, bottomButtonsFragment).commit();
		setAddBottom();
	}
	/**
	 * The title depends on tag: 1 shows the modify title, anything else shows the add title.
	 */
	private void initTopView() {
		if(1==tag){
			topView.setTitle("修改报销单");
		}else{
			topView.setTitle("新增报销单");
		}
	}

	/**
	 * Reads the launch extras, builds both adapters with empty lists, then fills the form. With
	 * TAG 1 it needs ApprovalCache.reimburseDetailShdmData to be set, because editResponse is
	 * dereferenced without a null check. With any other TAG it fills the person from the logged-in
	 * member.
	 */
	private void initJumpData() {
		tag = getIntent().getIntExtra("TAG", 0);
		flag = getIntent().getIntExtra("FLAG", 0);
		bxdh = getIntent().getStringExtra("ddbh");
		adapter=new TravelAndApprovalNEWTravelShdmAdapter
				(TravelAndApprovalAddExpenseShdmActivity.this,new ArrayList<TravelAndApprovalReimburseDetailinfosShdm>(),tag,1,false,"99004".equals(pricetype));
		detail_listview.setAdapter(adapter);
		//借款
		borrowShdmAdapter=new TravelAndApprovalNEWTravelBorrowShdmAdapter
				(TravelAndApprovalAddExpenseShdmActivity.this,new ArrayList<AddReimburseShdmBorrowInfo>(),tag,1,false,"99004".equals(pricetype));
		borrow_listview.setAdapter(borrowShdmAdapter);
		editResponse = ApprovalCache.getInstance().reimburseDetailShdmData;
		if(tag==1){
			// Edit mode shows the person as "name(department)" and hides the phone row when the
			// phone is blank. The saved person goes straight into the request.
			SetViewUtils.setView(title_edittext, editResponse.getBxdbt());
			AddReimburseShdmPersonInfo personInfo = editResponse.getBxrdx();
			if(personInfo!=null){
				SetViewUtils.setView(people_tv, personInfo.getBxrmc()+"("+personInfo.getBxrbmmc()+")");
				SetViewUtils.setVisible(tel_tv, StringUtils.isNotBlank(personInfo.getBxrsj()));
				SetViewUtils.setView(tel_tv, personInfo.getBxrsj());
				request.setBxrdx(personInfo);
			}
			// The account hint signals whether an account already exists. With one it prompts the
			// user to view it; without one it prompts the user to fill it in.
			AddReimburseShdmAccountInfo accountInfo = editResponse.getZhxxdx();
			if(accountInfo!=null){
				request.setZhxxdx(accountInfo);
				account_content_tv.setHint("查看您的账户信息");
			}else{
				account_content_tv.setHint("请填写您的账户信息");
			}
			// Rebuilds approvalDetails, selectlist, borrowDetails and borrowSelectlist from the
			// saved form. Everything below reads those fields.
			sepratePriceTypeResponse(editResponse.getBxmxjh());
			// When both lists are non-empty, count ends up holding the borrow count, because the
			// borrow block runs second.
			if(selectlist!=null&&!selectlist.isEmpty()){
				refreshData();
				setBottomPrice();
				count = selectlist.size();
				refreshCount(count);
				if(ApprovalCache.getInstance().bodyinfosShdm!=null&&!ApprovalCache.getInstance().bodyinfosShdm.isEmpty()){
					adapter.refrshAdapter(ApprovalCache.getInstance().bodyinfosShdm);
					SetViewUtils.setVisible(detail_listview, true);
					SetViewUtils.setVisible(addtravel_detail_tv, false);
				}else{
					SetViewUtils.setVisible(addtravel_detail_tv, true);
					SetViewUtils.setVisible(detail_listview, false);
				}
			}
			if(borrowSelectlist!=null&&!borrowSelectlist.isEmpty()){
				count = borrowSelectlist.size();
				refreshCount(count);
				if(borrowDetails!=null&&!borrowDetails.isEmpty()){
					borrowShdmAdapter.refrshAdapter(borrowDetails);
					SetViewUtils.setVisible(borrow_listview, true);
					SetViewUtils.setVisible(detail_borrow_tv, false);
				}else{
					SetViewUtils.setVisible(detail_borrow_tv, true);
					SetViewUtils.setVisible(borrow_listview, false);
				}
			}
			// A non-blank xyfkje must be numeric, or parseDouble throws. A blank value falls back
			// to 0.0 and is shown as "¥0.0".
			if(StringUtils.isNotBlank(editResponse.getXyfkje())){
				agreePrice = Double.parseDouble(editResponse.getXyfkje());
				SetViewUtils.setView(agreeprice_tv, "¥"+editResponse.getXyfkje());
			}else{
				agreePrice = 0.0;
				SetViewUtils.setView(agreeprice_tv, "¥"+agreePrice);
			}
		}else{
			// New form: the reimbursing person is the logged-in member. If no member is cached,
			// the request gets no person.
			if(CacheLoginMemberInfo.getVipMember()!=null){
				SetViewUtils.setView(people_tv, CacheLoginMemberInfo.getVipMember().getXm()+"("+CacheLoginMemberInfo.getVipMember().getBmmc()+")");
				SetViewUtils.setVisible(tel_tv, StringUtils.isNotBlank(CacheLoginMemberInfo.getVipMember().getSjh()));
				SetViewUtils.setView(tel_tv, CacheLoginMemberInfo.getVipMember().getSjh());
				cxr = CacheLoginMemberInfo.getVipMember().getClkid();
				AddReimburseShdmPersonInfo personInfo = new AddReimburseShdmPersonInfo();
				personInfo.setBxrmc(CacheLoginMemberInfo.getVipMember().getXm());
				// The department sent is getDeptid_qxjb, while the text shows getBmmc.
				personInfo.setBxrbm(CacheLoginMemberInfo.getVipMember().getDeptid_qxjb());
				personInfo.setBxrid(CacheLoginMemberInfo.getVipMember().getClkid());
				request.setBxrdx(personInfo);
			}
		}
	}

	/**
	 * Reapplies the placeholder visibility using the current count.
	 */
	private void refreshSelect() {
		refreshCount(count);
	}

	/**
	 * Only stores count. The add-detail hint shows when ApprovalCache.selectList is null or empty,
	 * and the borrow hint shows when the cached borrow list is null or empty.
	 */
	public void refreshCount(int count){
		this.count = count;
		if(ApprovalCache.getInstance().selectList!=null&&!ApprovalCache.getInstance().selectList.isEmpty()){
			SetViewUtils.setVisible(addtravel_detail_tv, false);
		}else{
			SetViewUtils.setVisible(addtravel_detail_tv, true);
		}
		if(ApprovalCache.getInstance().getBorrowListShdm()!=null&&!ApprovalCache.getInstance().getBorrowListShdm().isEmpty()){
			SetViewUtils.setVisible(detail_borrow_tv, false);
		}else{
			SetViewUtils.setVisible(detail_borrow_tv, true);
		}
	}
	/**
	 * Switches pricetype: type 1 switches to 99004 and type 2 to 99006. Nothing happens if
	 * pricetype already holds the target. When entries are selected, the user must confirm, and
	 * confirming clears the cache and selectlist so details built for the old type are dropped.
	 * With nothing selected, it switches at once.
	 */
	private void switchDialog(int type){
		if(type==1&&!"99004".equals(pricetype)){
			if(selectlist!=null&&!selectlist.isEmpty()){
				HotelLogic.callSimplePormoDialog(this, "提示", "您当前填写的信息尚未提交，切换差旅费用后，您填写的信息将会丢失，是否切换？", "不切换", "切换", new HotelInter.SimpleDialogCallBack() {
					@Override
					public void execut(CustomDialog dialog) {
						pricetype = "99004";
						refreshSelect();
						// The cache is cleared after refreshSelect, so refreshCount runs again
						// below to update the placeholders from the emptied cache.
						TaveAndapprovalBaseDataLogic.clearCacheShdm();
						if(selectlist!=null){
							selectlist.clear();
							count = 0;
							refreshCount(count);
							adapter.refrshAdapter(ApprovalCache.getInstance().bodyinfosShdm);
						}
					}
				});
			}else{
				pricetype = "99004";
				refreshSelect();
			}
		}else if(type==2&&"99004".equals(pricetype)){
			if(selectlist!=null&&!selectlist.isEmpty()){
				HotelLogic.callSimplePormoDialog(this, "提示", "您当前填写的信息尚未提交，切换日常费用后，您填写的信息将会丢失，是否切换？", "不切换", "切换", new HotelInter.SimpleDialogCallBack() {
					@Override
					public void execut(CustomDialog dialog) {
						pricetype = "99006";
						refreshSelect();
						TaveAndapprovalBaseDataLogic.clearCacheShdm();
						if(selectlist!=null){
							selectlist.clear();
							count = 0;
							refreshCount(count);
							adapter.refrshAdapter(ApprovalCache.getInstance().bodyinfosShdm);
						}
					}
				});
			}else{
				pricetype = "99006";
				refreshSelect();
			}
		}
	}
	/**
	 * Checks in this order: the title, then an account with a non-blank skrxm, then at least one
	 * expense detail. The first failure shows its toast and nothing is sent.
	 */
	private void getAddRequestData(){
		if(StringUtils.isNotBlank(title_edittext.getTextTrim())){
			if(request.getZhxxdx()!=null&&StringUtils.isNotBlank(request.getZhxxdx().getSkrxm())){
				if(approvalDetails!=null&&!approvalDetails.isEmpty()){
					doAddRequest();
				}else{
					ToastUtils.Toast_default("请添加报销明细");
				}
			}else{
				ToastUtils.Toast_default("请填写账户信息");
			}
		}else{
			ToastUtils.Toast_default("请填写标题");
		}
	}
	/**
	 * An update (U) sends the bxdh from the launch extra; an insert (I) leaves the number to the
	 * server. Amounts come from the last refreshData and setAgreePrice results, so those must be
	 * current before submitting.
	 */
	private void doAddRequest(){
		if(tag==1){
			request.setCzlx("U");
			request.setBxdh(bxdh);
		}else{
			request.setCzlx("I");
		}
		request.setBxdbt(title_edittext.getTextTrim());
		request.setBxfy(String.valueOf(sqbxfy));
		request.setBxmxjh(approvalDetails);
		request.setJkmxjh(borrowDetails);
		request.setXyzfje(agreePrice+"");
		// The request is serialized to XML and posted, and the reply is parsed as JSON.
		new ProgressDialog(this, true , true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).jpmodifyExpenseAccount(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String json) {
				response = PraseUtils.parseJson(json, TravelAndApprovalAddReimburseShdmResponse.class);
				// On success the screen finishes. The draft path opens the details screen in MODEL
				// 4, and the submit path goes through goApprvoal, which uses MODEL 3.
				if(response.isSuccess()){
					if(isApproval){
						goApprvoal();
					}else{
						Intent intent = new Intent(TravelAndApprovalAddExpenseShdmActivity.this,TaveAndapprovalBaseDataLogic.getExpenseDetailsActivity());
						// Prefers the number returned by the server, which is the only source for
						// a new form. For an update it falls back to the bxdh set on the request.
						if(StringUtils.isNotBlank(response.getBxdh())){
							intent.putExtra("ddbh", response.getBxdh());
						}else{
							intent.putExtra("ddbh", request==null?"":request.getBxdh());
						}
						intent.putExtra("MODEL",4);
						startActivity(intent);
						finish();
					}
				}else{
					// Shows the server's rtp message, or a default failure text when rtp is null.
					ToastUtils.Toast_default(response.getRtp()==null?"新增报销单失败!":response.getRtp());
				}
				return null;
			}
			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				ToastUtils.Toast_default("网络异常，请重试！");
			}
		});
	}
	/**
	 * Button clicks are routed by title text. When isMianShen() renames the second button to "提交",
	 * that title is routed the same way as "直接送审".
	 */
	public void setAddBottom(){
		bottomPriceInfo = new BottomPriceInfo();
		ArrayList <GroupButton.ButtonConfig> buttonConfigs = new ArrayList <GroupButton.ButtonConfig>();
		GroupButton.ButtonConfig buttonConfig1 = new GroupButton.ButtonConfig("存为草稿");
		buttonConfig1.setBackrecouscode(R.drawable.button_empty_yellow);
		buttonConfig1.setTextColor(R.drawable.button_empty_text);
		GroupButton.ButtonConfig buttonConfig2;
		if(TaveAndapprovalBaseDataLogic.isMianShen()){
			buttonConfig2 = new GroupButton.ButtonConfig("提交");
		}
		else{
			buttonConfig2 = new GroupButton.ButtonConfig("直接送审");
		}
		buttonConfig2.setBackrecouscode(R.drawable.button);
		buttonConfigs.add(buttonConfig1);
		buttonConfigs.add(buttonConfig2);
		bottomPriceInfo.setButtons(buttonConfigs);
		bottomPriceInfo.setOscl(new GroupButton.OnItemsClickListener() {
			@Override
			public void onClick(View v, GroupButton.ButtonConfig config) {
				if(config.getTitle().equals("直接送审")||config.getTitle().equals("提交")){
					// isApproval must be set before validation, because doAddRequest's callback
					// reads it after the network reply arrives.
					isApproval = true;
					getAddRequestData();
				}
				if(config.getTitle().equals("存为草稿")){
					isApproval = false;
					getAddRequestData();
				}
			}
		});
		bottomButtonsFragment.setBottomPriceInfo(bottomPriceInfo);
	}
	/**
	 * Wraps the saved form as a single related order (number = response bxdh, type = pricetype)
	 * and opens the details screen with MODEL 3 and that list. It is reached only after a
	 * successful response.
	 */
	private void goApprvoal(){
		List<RelatedOrderInfo> orderinfo = new ArrayList<RelatedOrderInfo>();
		RelatedOrderInfo info = new RelatedOrderInfo();
		if(response!=null){
			info.setOno(response.getBxdh());
			info.setOtp(pricetype);
			orderinfo.add(info);
		}
		Intent intent = new Intent(TravelAndApprovalAddExpenseShdmActivity.this,TaveAndapprovalBaseDataLogic.getExpenseDetailsActivity());
		if(StringUtils.isNotBlank(response.getBxdh())){
			intent.putExtra("ddbh", response.getBxdh());
		}else{
			intent.putExtra("ddbh", request==null?"":request.getBxdh());
		}
		intent.putExtra("orderinfo", (Serializable)orderinfo);//订单列表
		intent.putExtra("MODEL", 3);
		startActivity(intent);
		finish();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			//账户信息
			case R.id.travelandapproval_newaddexpense_shdm_layout_account_content_tv:
				// Passes the current account, possibly null, so the account screen can show it.
				// The choice comes back as an AccountInfo extra under CHOOSE_ACCOUNT.
				Intent jumpIntent = new Intent(TravelAndApprovalAddExpenseShdmActivity.this, TravelAccountInfoActivity.class);
				jumpIntent.putExtra("AccountInfo", request.getZhxxdx());
				startActivityForResult(jumpIntent, CHOOSE_ACCOUNT);
				break;
			case R.id.travelandapproval_newaddexpense_shdm_layout_addtravel_tv:
				showAddTypeDialogCopy();
				break;
			case R.id.travelandapproval_newaddexpense_shdm_layout_borrow_addtravel_tv:
				// The borrow picker gets the cached borrow list as its preselection. It returns
				// its choice through ApprovalCache, with resultCode 200 in the cache.
				Intent intent = new Intent(TravelAndApprovalAddExpenseShdmActivity.this,TravelAndApprovalChooseBorrowListSHDMActivity.class);
				intent.putExtra("TYPE", "99004");
				intent.putExtra("TAG", tag);
				intent.putExtra("jiezhiOrbulu", "jiezhi");
				intent.putExtra("seletlist", (Serializable)ApprovalCache.getInstance().getBorrowListShdm());
				startActivityForResult(intent, IMPORT_BORROW);
				break;
		}
	}
	/**
	 * Bottom sheet with two options, routed by list position. "Direct add" needs at least one
	 * entry from getSelectSDQList, otherwise it shows a toast; it opens the detail editor with
	 * TYPE 99006, TAG 0 and bulu. "Import from application form" opens the application list with
	 * the current selection and tag.
	 */
	private void showAddTypeDialogCopy(){
		final CustomDialog dialog = new CustomDialog(this);
		View view=View.inflate(this,R.layout.newaddexpense_addtype_dialog,null);
		TextView title_tv=(TextView)view.findViewById(R.id.newaddexpense_addtype_title_tv);
		ListView order_layout=(ListView)view.findViewById(R.id.newaddexpense_addtype_listview);
		title_tv.setText("类别");
		List<AddTypeDialogListinos> list=new ArrayList<AddTypeDialogListinos>();
		list.add(new AddTypeDialogListinos("1","直接添加", R.mipmap.icon_addtravel_clbulu));
		list.add(new AddTypeDialogListinos("2","从出差申请单导入", R.mipmap.icon_addtravel_shenqing));
		AddTypeDialogAdapter adapter=new AddTypeDialogAdapter(this,list);
		order_layout.setAdapter(adapter);
		order_layout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				dialog.dismiss();
				if(position==0){
					List<TravelAndApprovalGetReimburseListinfos> sqdList = getSelectSDQList();
					if(sqdList.isEmpty()){
						ToastUtils.Toast_default("必须先添加出差申请单才能直接导入！");
					}else{
						Intent intent = new Intent(TravelAndApprovalAddExpenseShdmActivity.this,TravelAndApprovalAddExpenseDetailSHDMActivity.class);
						intent.putExtra("TYPE", "99006");
						intent.putExtra("TAG", 0);
						intent.putExtra("jiezhiOrbulu","bulu");
						startActivityForResult(intent, IMPORT_APPROVAL_ADD);
					}
				}else if(position==1){
					Intent intent = new Intent(TravelAndApprovalAddExpenseShdmActivity.this,TravelAndApprovalNewReimbursementApplyListShdmActivity.class);
					intent.putExtra("seletlist", (Serializable)ApprovalCache.getInstance().selectList);
					intent.putExtra("TAG", tag);
					startActivityForResult(intent, IMPORT_APPROVAL);
				}
			}
		});
		dialog.setContentView(view);
		dialog.setType(1);
		dialog.setCanceledOnTouchOutside(true);
		dialog.showDialogBottom();
	}
	/**
	 * Same bottom sheet with three import options, routed by position rather than by the ids "1",
	 * "4" and "5". Every option opens the spend list for IMPORT_APPROVAL with TYPE 99004, tag and
	 * the current selection. They differ only in extras: type 1 for the first, and jiezhiOrbulu
	 * set to bulu or jiezhi for the other two.
	 */
	private void showAddTypeDialog(){
		final CustomDialog dialog = new CustomDialog(this);
		View view=View.inflate(this,R.layout.newaddexpense_addtype_dialog,null);
		TextView title_tv=(TextView)view.findViewById(R.id.newaddexpense_addtype_title_tv);
		ListView order_layout=(ListView)view.findViewById(R.id.newaddexpense_addtype_listview);
		title_tv.setText("类别");
		List<AddTypeDialogListinos> list=new ArrayList<AddTypeDialogListinos>();
		list.add(new AddTypeDialogListinos("1","按订单导入", R.mipmap.icon_addtravel_dingdan));
		list.add(new AddTypeDialogListinos("4","按差旅费用补录单导入", R.mipmap.icon_addtravel_clbulu));
		list.add(new AddTypeDialogListinos("5","按差旅费用借款单导入", R.mipmap.icon_addtravel_cljiekuan));
		AddTypeDialogAdapter adapter=new AddTypeDialogAdapter(this,list);
		order_layout.setAdapter(adapter);
		order_layout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				dialog.dismiss();
				if(position==0){
					Intent intent = new Intent(TravelAndApprovalAddExpenseShdmActivity.this,TravelAndApprovalSpendListActivity.class);
					intent.putExtra("type", 1);
					intent.putExtra("TYPE", "99004");
					intent.putExtra("TAG", tag);
					intent.putExtra("seletlist", (Serializable)ApprovalCache.getInstance().selectList);
					startActivityForResult(intent, IMPORT_APPROVAL);
				}else if(position==1){
					Intent intent = new Intent(TravelAndApprovalAddExpenseShdmActivity.this,TravelAndApprovalSpendListActivity.class);
					intent.putExtra("TYPE", "99004");
					intent.putExtra("TAG", tag);
					intent.putExtra("jiezhiOrbulu", "bulu");
					intent.putExtra("seletlist", (Serializable)ApprovalCache.getInstance().selectList);
					startActivityForResult(intent, IMPORT_APPROVAL);
				}else if(position==2){
					Intent intent = new Intent(TravelAndApprovalAddExpenseShdmActivity.this,TravelAndApprovalSpendListActivity.class);
					intent.putExtra("TYPE", "99004");
					intent.putExtra("TAG", tag);
					intent.putExtra("jiezhiOrbulu","jiezhi");
					intent.putExtra("seletlist", (Serializable)ApprovalCache.getInstance().selectList);
					startActivityForResult(intent, IMPORT_APPROVAL);
				}
			}
		});
		dialog.setContentView(view);
		dialog.setType(1);
		dialog.setCanceledOnTouchOutside(true);
		dialog.showDialogBottom();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Approver picking: the chosen contacts are converted to approver entries and passed on
		// only when a listener is set.
		if(CommonlyLogic.SENDAPPROVECHOOSEPEOPLEREQUESTCODE==requestCode){
			if(null!=data){
				//选择的人员
				ArrayList<Contact> contacts = (ArrayList<Contact>) data.getSerializableExtra("contacts");
				if(null!=contacts&&!contacts.isEmpty()){
					//转化为送审人员列表
					List<ApproverPeopleInfo> changeClkMXToApproverPeople = CommonlyLogic.changeClkMXToApproverPeople(contacts);
					if(null!=changeClkMXToApproverPeople&&!changeClkMXToApproverPeople.isEmpty()&&null!=chooseapprovepeopleinterface){
						chooseapprovepeopleinterface.refreshsendApproveChoosePeople(changeClkMXToApproverPeople);
					}
				}
			}
		}else if(requestCode==IMPORT_APPROVAL){
			// Resets the cache flag so that a later return is not read as a new selection.
			ApprovalCache.getInstance().resultCode = 0;
			selectlist = ApprovalCache.getInstance().selectList;
			if(selectlist!=null&&!selectlist.isEmpty()){
				// sepratePriceType must run first, because refreshData, setAgreePrice and
				// setBottomPrice all sum the approvalDetails it rebuilds.
				sepratePriceType(selectlist);
				refreshData();
				setAgreePrice();
				setBottomPrice();
				count = selectlist.size();
				refreshCount(count);
				if(ApprovalCache.getInstance().bodyinfosShdm!=null&&!ApprovalCache.getInstance().bodyinfosShdm.isEmpty()){
					adapter.refrshAdapter(ApprovalCache.getInstance().bodyinfosShdm);
					SetViewUtils.setVisible(detail_listview, true);
					SetViewUtils.setVisible(addtravel_detail_tv, false);
				}else{
					SetViewUtils.setVisible(addtravel_detail_tv, true);
					SetViewUtils.setVisible(detail_listview, false);
				}
			}
		}else if(requestCode==IMPORT_BORROW&&200==ApprovalCache.getInstance().resultCode){
			ApprovalCache.getInstance().resultCode = 0;
			borrowSelectlist = ApprovalCache.getInstance().getBorrowListShdm();
			if(borrowSelectlist!=null&&!borrowSelectlist.isEmpty()){
				// borrowDetails is rebuilt before refreshData subtracts their hkje values.
				List<AddReimburseShdmBorrowInfo> list = borrowPriceType(borrowSelectlist);
				refreshData();
				setBottomPrice();
				count = borrowSelectlist.size();
				refreshCount(count);
				if(list!=null&&!list.isEmpty()){
					borrowShdmAdapter.refrshAdapter(list);
					SetViewUtils.setVisible(borrow_listview, true);
					SetViewUtils.setVisible(detail_borrow_tv, false);
				}else{
					SetViewUtils.setVisible(detail_borrow_tv, true);
					SetViewUtils.setVisible(borrow_listview, false);
				}
			}
		}else if(requestCode==IMPORT_APPROVAL_ADD){
			// This code needs a result Intent, but the list itself still comes from the cache.
			if(data!=null){
				selectlist = ApprovalCache.getInstance().selectList;
				if(selectlist!=null&&!selectlist.isEmpty()){
					sepratePriceType(selectlist);
					refreshData();
					setBottomPrice();
					count = selectlist.size();
					refreshCount(count);
					if(ApprovalCache.getInstance().bodyinfosShdm!=null&&!ApprovalCache.getInstance().bodyinfosShdm.isEmpty()){
						adapter.refrshAdapter(ApprovalCache.getInstance().bodyinfosShdm);
						SetViewUtils.setVisible(detail_listview, true);
						SetViewUtils.setVisible(addtravel_detail_tv, false);
					}else{
						SetViewUtils.setVisible(addtravel_detail_tv, true);
						SetViewUtils.setVisible(detail_listview, false);
					}
				}
			}
		}else if(requestCode==CHOOSE_ACCOUNT){
			// The returned account replaces the request's account. The hint switches to "view"
			// only when skrxm is filled, which is the same field getAddRequestData requires.
			if(data!=null&&data.getSerializableExtra("AccountInfo")!=null){
				AddReimburseShdmAccountInfo accountInfo = (AddReimburseShdmAccountInfo) data.getSerializableExtra("AccountInfo");
				if(accountInfo!=null&&StringUtils.isNotBlank(accountInfo.getSkrxm())){
					account_content_tv.setHint("查看您的账户信息");
				}else{
					account_content_tv.setHint("请填写您的账户信息");
				}
				request.setZhxxdx(accountInfo);
			}
		}else if(requestCode == CHOOSE_SUBSIDY){
			// Allowances with check state 2 are dropped before the adapter receives them. The
			// totals are then recomputed so that zfy reflects the new checks.
			if(data!=null&&data.getSerializableExtra("checked")!=null){
				@SuppressWarnings("unchecked")
				List<AddReimburseShdmAllowanceInfo> checkedList = (List<AddReimburseShdmAllowanceInfo>)data.getSerializableExtra("checked");
				adapter.chooseSubsidyCallBack(formatBackData(checkedList));
				refreshData();
			}
		}
	}
	/**
	 * Collects the selected entries that count as application forms: ddlx 99001, or a non-blank
	 * ddbh containing "SQ". For example, ddbh "SQ123" qualifies, while ddbh "AB9" with ddlx 01001
	 * does not. Returns an empty list when nothing is selected.
	 */
	private List<TravelAndApprovalGetReimburseListinfos> getSelectSDQList(){
		List<TravelAndApprovalGetReimburseListinfos> selectSQDList = new ArrayList<TravelAndApprovalGetReimburseListinfos>();
		if(selectlist!=null&&!selectlist.isEmpty()){
			for(TravelAndApprovalGetReimburseListinfos item : selectlist){
				if("99001".equals(item.getDdlx())||(StringUtils.isNotBlank(item.getDdbh())&&item.getDdbh().contains("SQ"))){
					selectSQDList.add(item);
				}
			}
		}
		return selectSQDList;
	}
	/**
	 * 整理反馈的数据
	 * @param detailsInfos
	 * @return
	 */
	public List<AddReimburseShdmAllowanceInfo> formatBackData(List<AddReimburseShdmAllowanceInfo> detailsInfos){
		List<AddReimburseShdmAllowanceInfo> result = new ArrayList<AddReimburseShdmAllowanceInfo>();
		if(detailsInfos!=null&&detailsInfos.size()>0){
			for(int i=0;i<detailsInfos.size();i++){
				// Keeps every entry whose checkState is not "2", including null states. For
				// example, states 0, 2 and 1 keep the first and third entries; a null or empty
				// input gives an empty list.
				if(!"2".equals(detailsInfos.get(i).getCheckState())){
					result.add(detailsInfos.get(i));
				}
			}
		}
		return result;
	}
	private ArrayList<AddReimburseShdmBorrowInfo> formatData(List<TravelAndApprovalReimburseDetailBodyinfos> bodyinfos){
		ArrayList<AddReimburseShdmBorrowInfo> borrowInfos = new ArrayList<AddReimburseShdmBorrowInfo>();
		if(bodyinfos!=null&&!bodyinfos.isEmpty()){
			for(TravelAndApprovalReimburseDetailBodyinfos item : bodyinfos){
				AddReimburseShdmBorrowInfo borrowInfo = new AddReimburseShdmBorrowInfo();
				borrowInfo.setJkdh(item.getBxje());
			}
		}
		return borrowInfos;
	}
	/**
	 * Sums the fpje of travel items whose zffs is non-blank and not "1". For example, items (zffs
	 * 2, fpje 120.5), (zffs 1, fpje 80) and (blank zffs, fpje 40) give 120.5. It starts from 0, so
	 * it replaces a value loaded in edit mode or lowered by refreshAgreePrice.
	 */
	private void setAgreePrice() {
		agreePrice = 0.0;
		if(approvalDetails!=null&&!approvalDetails.isEmpty()){
			for(int i=0;i<approvalDetails.size();i++){
				TravelAndApprovalReimburseDetailinfosShdm item = approvalDetails.get(i);
				if(item!=null&&item.getXcjh()!=null&&!item.getXcjh().isEmpty()){
					for(AddReimburseShdmTravelInfo reimburse : item.getXcjh()){
						if(reimburse!=null&&StringUtils.isNotBlank(reimburse.getZffs())&&!"1".equals(reimburse.getZffs())){
							// Like the other sums, a blank fpje is skipped.
							if(StringUtils.isNotBlank(reimburse.getFpje())){
								agreePrice = Arith.add(agreePrice, Double.parseDouble(reimburse.getFpje()));
							}
						}
					}
				}
			}
		}
		SetViewUtils.setView(agreeprice_tv, "¥"+FormatUtils.formatPrice(agreePrice));
	}
	/**
	 * Recomputes every amount from the lists. For example, travel bxje 300 and 200, one checked
	 * allowance bzfy 50 and a borrow hkje 100 give sqbxfy 500, zfy 50 and a total of 450. Any
	 * non-blank amount must parse as a number, or NumberFormatException escapes.
	 */
	private void refreshData(){
		zfy = 0.0;
		sqbxfy = 0.0;
		if(approvalDetails!=null&&!approvalDetails.isEmpty()){
			for(int i=0;i<approvalDetails.size();i++){
				if(approvalDetails.get(i)!=null){
					if(approvalDetails.get(i).getBzxxjh()!=null&&!approvalDetails.get(i).getBzxxjh().isEmpty()){
						for(AddReimburseShdmAllowanceInfo allowanceInfos : approvalDetails.get(i).getBzxxjh()){
							if(allowanceInfos.getBzjh()!=null&&!allowanceInfos.getBzjh().isEmpty()){
								for(AddReimburseShdmAllowanceDetailsInfo allowanceInfo : allowanceInfos.getBzjh()){
									// Unchecked allowance details are left out, so unticking an
									// allowance lowers zfy on the next call.
									if(StringUtils.isNotBlank(allowanceInfo.getBzfy())&&allowanceInfo.isCheck()){
										zfy = Arith.add(zfy, Double.parseDouble(allowanceInfo.getBzfy()));
									}
								}
							}
						}
					}
					if(approvalDetails.get(i).getXcjh()!=null){
						for(AddReimburseShdmTravelInfo item : approvalDetails.get(i).getXcjh()){
							if(StringUtils.isNotBlank(item.getBxje())){
								sqbxfy = Arith.add(sqbxfy, Double.parseDouble(item.getBxje()));
							}
						}
					}
				}
			}
		}
		// Borrow repayments reduce the total, so the total goes negative when hkje exceeds sqbxfy
		// plus zfy.
		double borrowPrice = 0.0;
		if(borrowDetails!=null&&!borrowDetails.isEmpty()){
			for(AddReimburseShdmBorrowInfo borrowInfo : borrowDetails){
				if(borrowInfo!=null&&StringUtils.isNotBlank(borrowInfo.getHkje())){
					borrowPrice = Arith.add(borrowPrice, Double.parseDouble(borrowInfo.getHkje()));
				}
			}
		}
		totalPrice = Arith.sub(Arith.add(sqbxfy,zfy),borrowPrice);
		SetViewUtils.setView(price_tv, "¥"+FormatUtils.formatPrice(totalPrice));
	}

	/**
	 * Turns each selected entry into one expense detail, grouped by ddlx: 01001, 06001 and 10001
	 * go in the first group, 03001 in the second, and everything else in the third.
	 * approvalDetails is rebuilt in that group order, and datas must not be null. Every allowance
	 * starts with checkState 0 and every allowance detail checked, so refreshData counts all
	 * allowances until the user unticks some.
	 */
	public void sepratePriceType(List<TravelAndApprovalGetReimburseListinfos> datas){
		List<TravelAndApprovalReimburseDetailinfosShdm> jtBodyinfos = new ArrayList<TravelAndApprovalReimburseDetailinfosShdm>();
		List<TravelAndApprovalReimburseDetailinfosShdm> zsBodyinfos = new ArrayList<TravelAndApprovalReimburseDetailinfosShdm>();
		List<TravelAndApprovalReimburseDetailinfosShdm> qtBodyinfos = new ArrayList<TravelAndApprovalReimburseDetailinfosShdm>();
		double trafficPrice=0;
		double trafficPrice2=0;
		double livePrice=0;
		double livePrice2=0;
		double otherPrice=0;
		double otherPrice2=0;
		// Cleared in place, so every holder of this same list, including the cache's bodyinfosShdm
		// from an earlier call, sees the rebuild.
		approvalDetails.clear();
		for(int i=0;i<datas.size();i++){
			TravelAndApprovalGetReimburseListinfos reimburseListinfos = datas.get(i);
			// Here editJe and pj are only null-checked, so non-null values must be numeric.
			if("01001".equals(reimburseListinfos.getDdlx())||"06001".equals(reimburseListinfos.getDdlx())||"10001".equals(reimburseListinfos.getDdlx())){
				if(reimburseListinfos.getEditJe()!=null){
					trafficPrice = Arith.add(trafficPrice, Double.parseDouble(reimburseListinfos.getEditJe()));
				}
				if(reimburseListinfos.getPj()!=null){
					trafficPrice2 = Arith.add(trafficPrice2, Double.parseDouble(reimburseListinfos.getPj()));
				}
				TravelAndApprovalReimburseDetailinfosShdm bodyinfos = new TravelAndApprovalReimburseDetailinfosShdm();
				bodyinfos.setSqdh(reimburseListinfos.getDdbh());
				// Only this group records ddlx on the detail, and, further down, bzbh and bzmxbh
				// on the allowances.
				bodyinfos.ddlx = reimburseListinfos.getDdlx();
				if(reimburseListinfos.getSqddjh()!=null&&!reimburseListinfos.getSqddjh().isEmpty()){
					ArrayList<AddReimburseShdmTravelInfo> travelInfos = new ArrayList<AddReimburseShdmTravelInfo>();
					for(TravelAndApprovalDetailOrderinfos item : reimburseListinfos.getSqddjh()){
						AddReimburseShdmTravelInfo travelInfo = new AddReimburseShdmTravelInfo();
						travelInfo.setBxje(item.getFyje());
						travelInfo.setFpje(item.getFpje());
						travelInfo.setBxsm(item.getXcxx());
						travelInfo.setBxrq(item.getCxrq());
						travelInfo.setFwf(item.getFwf());
						travelInfo.setZffs(item.getSfgsyj());
						travelInfo.setBxmxid(item.getMxid());
						// A travel item is marked strict when its owning entry has no ddbh.
						// sepratePriceTypeResponse applies the same rule to loaded forms using
						// sqdh.
						if(StringUtils.isBlank(reimburseListinfos.getDdbh())){
							travelInfo.isStrict = true;
						}
						travelInfo.setYwlx(item.getYwlx());
						travelInfo.setDdbh(item.getYwdh());
						if(item.getBxfpjh()!=null&&!item.getBxfpjh().isEmpty()){
							ArrayList<AddReimburseShdmAttachmentInfo> attachmentInfos = new ArrayList<AddReimburseShdmAttachmentInfo>();
							for(TravelAndApprovalAddFpurlinfos picture : item.getBxfpjh()){
								AddReimburseShdmAttachmentInfo attachmentInfo = new AddReimburseShdmAttachmentInfo();
								attachmentInfo.setFjdz(picture.getUrl());
								attachmentInfos.add(attachmentInfo);
							}
							travelInfo.setFjjh(attachmentInfos);
						}
						travelInfos.add(travelInfo);
					}
					bodyinfos.setXcjh(travelInfos);
				}
				ArrayList<AddReimburseShdmAllowanceInfo> allowanceInfos = new ArrayList<AddReimburseShdmAllowanceInfo>();
				if(reimburseListinfos.getBzxxjh()!=null&&!reimburseListinfos.getBzxxjh().isEmpty()){
					for(AddReimburseShdmAllowanceResponseInfo item : reimburseListinfos.getBzxxjh()){
						AddReimburseShdmAllowanceInfo allowanceInfo = new AddReimburseShdmAllowanceInfo();
						allowanceInfo.setBzje(item.getBzje());
						allowanceInfo.setBzrq(item.getBzrq());
						allowanceInfo.setBzbh(item.getBzbh());
						allowanceInfo.setCheckState("0");
						if(item.getBzjh()!=null&&!item.getBzjh().isEmpty()){
							ArrayList<AddReimburseShdmAllowanceDetailsInfo> detailsInfos = new ArrayList<AddReimburseShdmAllowanceDetailsInfo>();
							for(AddReimburseShdmAllowanceResponseDetailsInfo responseDetailsInfo : item.getBzjh()){
								AddReimburseShdmAllowanceDetailsInfo detailsInfo = new AddReimburseShdmAllowanceDetailsInfo();
								detailsInfo.setBzfy(responseDetailsInfo.getBzfy());
								detailsInfo.setBzlx(responseDetailsInfo.getBzlx());
								detailsInfo.setBzmxbh(responseDetailsInfo.getBzmxbh());
								detailsInfo.setCheck(true);
								detailsInfos.add(detailsInfo);
							}
							allowanceInfo.setBzjh(detailsInfos);
						}
						allowanceInfos.add(allowanceInfo);
					}
				}
				bodyinfos.setBzxxjh(allowanceInfos);
				jtBodyinfos.add(bodyinfos);
			}else if("03001".equals(reimburseListinfos.getDdlx())){
				if(reimburseListinfos.getEditJe()!=null){
					livePrice = Arith.add(livePrice, Double.parseDouble(reimburseListinfos.getEditJe()));
				}
				if(reimburseListinfos.getPj()!=null){
					livePrice2 = Arith.add(livePrice2, Double.parseDouble(reimburseListinfos.getPj()));
				}
				TravelAndApprovalReimburseDetailinfosShdm liveBodyinfos = new TravelAndApprovalReimburseDetailinfosShdm();
				liveBodyinfos.setSqdh(reimburseListinfos.getDdbh());
				if(reimburseListinfos.getSqddjh()!=null&&!reimburseListinfos.getSqddjh().isEmpty()){
					ArrayList<AddReimburseShdmTravelInfo> travelInfos = new ArrayList<AddReimburseShdmTravelInfo>();
					for(TravelAndApprovalDetailOrderinfos item : reimburseListinfos.getSqddjh()){
						AddReimburseShdmTravelInfo travelInfo = new AddReimburseShdmTravelInfo();
						travelInfo.setBxje(item.getFyje());
						travelInfo.setFpje(item.getFpje());
						travelInfo.setBxsm(item.getXcxx());
						travelInfo.setBxrq(item.getCxrq());
						travelInfo.setFwf(item.getFwf());
						travelInfo.setZffs(item.getSfgsyj());
						travelInfo.setBxmxid(item.getMxid());
						if(StringUtils.isBlank(reimburseListinfos.getDdbh())){
							travelInfo.isStrict = true;
						}
						travelInfo.setYwlx(item.getYwlx());
						travelInfo.setDdbh(item.getYwdh());
						if(item.getBxfpjh()!=null&&!item.getBxfpjh().isEmpty()){
							ArrayList<AddReimburseShdmAttachmentInfo> attachmentInfos = new ArrayList<AddReimburseShdmAttachmentInfo>();
							for(TravelAndApprovalAddFpurlinfos picture : item.getBxfpjh()){
								AddReimburseShdmAttachmentInfo attachmentInfo = new AddReimburseShdmAttachmentInfo();
								attachmentInfo.setFjdz(picture.getUrl());
								attachmentInfos.add(attachmentInfo);
							}
							travelInfo.setFjjh(attachmentInfos);
						}
						travelInfos.add(travelInfo);
					}
					liveBodyinfos.setXcjh(travelInfos);
				}
				ArrayList<AddReimburseShdmAllowanceInfo> allowanceInfos = new ArrayList<AddReimburseShdmAllowanceInfo>();
				if(reimburseListinfos.getBzxxjh()!=null&&!reimburseListinfos.getBzxxjh().isEmpty()){
					for(AddReimburseShdmAllowanceResponseInfo item : reimburseListinfos.getBzxxjh()){
						AddReimburseShdmAllowanceInfo allowanceInfo = new AddReimburseShdmAllowanceInfo();
						allowanceInfo.setBzje(item.getBzje());
						allowanceInfo.setBzrq(item.getBzrq());
						allowanceInfo.setCheckState("0");
						if(item.getBzjh()!=null&&!item.getBzjh().isEmpty()){
							ArrayList<AddReimburseShdmAllowanceDetailsInfo> detailsInfos = new ArrayList<AddReimburseShdmAllowanceDetailsInfo>();
							for(AddReimburseShdmAllowanceResponseDetailsInfo responseDetailsInfo : item.getBzjh()){
								AddReimburseShdmAllowanceDetailsInfo detailsInfo = new AddReimburseShdmAllowanceDetailsInfo();
								detailsInfo.setBzfy(responseDetailsInfo.getBzfy());
								detailsInfo.setBzlx(responseDetailsInfo.getBzlx());
								detailsInfo.setCheck(true);
								detailsInfos.add(detailsInfo);
							}
							allowanceInfo.setBzjh(detailsInfos);
						}
						allowanceInfos.add(allowanceInfo);
					}
				}
				liveBodyinfos.setBzxxjh(allowanceInfos);
				zsBodyinfos.add(liveBodyinfos);
			}else{
				if(StringUtils.isNotBlank(reimburseListinfos.getEditJe())){
					otherPrice = Arith.add(otherPrice, Double.parseDouble(reimburseListinfos.getEditJe()));
				}
				if(StringUtils.isNotBlank(reimburseListinfos.getPj())){
					otherPrice2 = Arith.add(otherPrice2, Double.parseDouble(reimburseListinfos.getPj()));
				}
				TravelAndApprovalReimburseDetailinfosShdm otherBodyinfos = new TravelAndApprovalReimburseDetailinfosShdm();
				otherBodyinfos.setSqdh(reimburseListinfos.getDdbh());
				if(reimburseListinfos.getSqddjh()!=null&&!reimburseListinfos.getSqddjh().isEmpty()){
					ArrayList<AddReimburseShdmTravelInfo> travelInfos = new ArrayList<AddReimburseShdmTravelInfo>();
					for(TravelAndApprovalDetailOrderinfos item : reimburseListinfos.getSqddjh()){
						AddReimburseShdmTravelInfo travelInfo = new AddReimburseShdmTravelInfo();
						travelInfo.setBxje(item.getFyje());
						travelInfo.setFpje(item.getFpje());
						travelInfo.setBxsm(item.getXcxx());
						travelInfo.setBxrq(item.getCxrq());
						travelInfo.setFwf(item.getFwf());
						travelInfo.setZffs(item.getSfgsyj());
						travelInfo.setBxmxid(item.getMxid());
						if(StringUtils.isBlank(reimburseListinfos.getDdbh())){
							travelInfo.isStrict = true;
						}
						travelInfo.setYwlx(item.getYwlx());
						travelInfo.setDdbh(item.getYwdh());
						if(item.getBxfpjh()!=null&&!item.getBxfpjh().isEmpty()){
							ArrayList<AddReimburseShdmAttachmentInfo> attachmentInfos = new ArrayList<AddReimburseShdmAttachmentInfo>();
							for(TravelAndApprovalAddFpurlinfos picture : item.getBxfpjh()){
								AddReimburseShdmAttachmentInfo attachmentInfo = new AddReimburseShdmAttachmentInfo();
								attachmentInfo.setFjdz(picture.getUrl());
								attachmentInfos.add(attachmentInfo);
							}
							travelInfo.setFjjh(attachmentInfos);
						}
						travelInfos.add(travelInfo);
					}
					otherBodyinfos.setXcjh(travelInfos);
				}
				ArrayList<AddReimburseShdmAllowanceInfo> allowanceInfos = new ArrayList<AddReimburseShdmAllowanceInfo>();
				if(reimburseListinfos.getBzxxjh()!=null&&!reimburseListinfos.getBzxxjh().isEmpty()){
					for(AddReimburseShdmAllowanceResponseInfo item : reimburseListinfos.getBzxxjh()){
						AddReimburseShdmAllowanceInfo allowanceInfo = new AddReimburseShdmAllowanceInfo();
						allowanceInfo.setBzje(item.getBzje());
						allowanceInfo.setBzrq(item.getBzrq());
						allowanceInfo.setCheckState("0");
						if(item.getBzjh()!=null&&!item.getBzjh().isEmpty()){
							ArrayList<AddReimburseShdmAllowanceDetailsInfo> detailsInfos = new ArrayList<AddReimburseShdmAllowanceDetailsInfo>();
							for(AddReimburseShdmAllowanceResponseDetailsInfo responseDetailsInfo : item.getBzjh()){
								AddReimburseShdmAllowanceDetailsInfo detailsInfo = new AddReimburseShdmAllowanceDetailsInfo();
								detailsInfo.setBzfy(responseDetailsInfo.getBzfy());
								detailsInfo.setBzlx(responseDetailsInfo.getBzlx());
								detailsInfo.setCheck(true);
								detailsInfos.add(detailsInfo);
							}
							allowanceInfo.setBzjh(detailsInfos);
						}
						allowanceInfos.add(allowanceInfo);
					}
				}
				otherBodyinfos.setBzxxjh(allowanceInfos);
				qtBodyinfos.add(otherBodyinfos);
			}
		}
		// Each group is written to its own cache field only when it is non-empty, so an empty
		// group leaves that field unchanged.
		if(jtBodyinfos!=null&&!jtBodyinfos.isEmpty()){
			ApprovalCache.getInstance().jtBodyinfosShdm = jtBodyinfos;
			approvalDetails.addAll(jtBodyinfos);
		}
		if(zsBodyinfos!=null&&!zsBodyinfos.isEmpty()){
			ApprovalCache.getInstance().zsBodyinfosShdm = zsBodyinfos;
			approvalDetails.addAll(zsBodyinfos);
		}
		if(qtBodyinfos!=null&&!qtBodyinfos.isEmpty()){
			ApprovalCache.getInstance().qtBodyinfosShdm=qtBodyinfos;
			approvalDetails.addAll(qtBodyinfos);
		}
		// From here on the cache holds the same list object as approvalDetails.
		ApprovalCache.getInstance().bodyinfosShdm = approvalDetails;
	}
	/**
	 * Clears and refills borrowDetails and returns that same instance. Each entry maps ddbh to
	 * jkdh, pj to jkje, cxrq to jkrq, fyys to jksm and editJe to hkje. A null or empty input
	 * leaves it empty.
	 */
	private List<AddReimburseShdmBorrowInfo> borrowPriceType(List<TravelAndApprovalGetReimburseListinfos> datas){
		if(borrowDetails!=null){
			borrowDetails.clear();
		}else{
			borrowDetails=new ArrayList<AddReimburseShdmBorrowInfo>();
		}
		if(datas!=null&&!datas.isEmpty()){
			for(TravelAndApprovalGetReimburseListinfos listinfos : datas){
				AddReimburseShdmBorrowInfo borrowInfo = new AddReimburseShdmBorrowInfo();
				borrowInfo.setJkdh(listinfos.getDdbh());
				borrowInfo.setJkje(listinfos.getPj());
				borrowInfo.setJkrq(listinfos.getCxrq());
				borrowInfo.setJksm(listinfos.getFyys());
				borrowInfo.setHkje(listinfos.getEditJe());
				borrowDetails.add(borrowInfo);
			}
		}
		return borrowDetails;
	}
	/**
	 * 将报销单详情中的报销明细和借款明细回填到列表和缓存
	 * @param datas
	 */
	private void sepratePriceTypeResponse(List<TravelAndApprovalReimburseDetailinfosShdm> datas){
		if(datas!=null&&!datas.isEmpty()){
			for(int i=0;i<datas.size();i++){
				TravelAndApprovalReimburseDetailinfosShdm bodyinfos = datas.get(i);
				ArrayList<AddReimburseShdmTravelInfo> xcjh = bodyinfos.getXcjh();
				if(xcjh!=null&&!xcjh.isEmpty()){
					for(int j=0;j<xcjh.size();j++){
						// A travel item is strict when its detail has no sqdh, matching
						// sepratePriceType, which uses a missing ddbh.
						if(StringUtils.isBlank(bodyinfos.getSqdh())){
							xcjh.get(j).setStrict(true);
						}else{
							xcjh.get(j).setStrict(false);
						}
					}
				}
			}
		}
		// A new list is created, so lists handed out earlier are not changed.
		approvalDetails=new ArrayList<TravelAndApprovalReimburseDetailinfosShdm>();
		if(datas!=null&&!datas.isEmpty()){
			approvalDetails.addAll(datas);
		}
		ApprovalCache.getInstance().bodyinfosShdm = approvalDetails;
		// selectList is derived back from the details, so later pickers receive the loaded form as
		// their preselection.
		ApprovalCache.getInstance().selectList = TaveAndapprovalBaseDataLogic.bodyChangetoListShdm(datas);
		selectlist = ApprovalCache.getInstance().selectList;

		borrowDetails=new ArrayList<AddReimburseShdmBorrowInfo>();
		if(editResponse!=null&&editResponse.getJkmxjh()!=null&&!editResponse.getJkmxjh().isEmpty()){
			borrowDetails.addAll(editResponse.getJkmxjh());
		}
		// editResponse must be non-null here. The borrow selection is derived from the saved
		// borrow rows and cached for the borrow picker.
		borrowSelectlist = TaveAndapprovalBaseDataLogic.bodyChangetoBorrowListShdm(editResponse.getJkmxjh());
		ApprovalCache.getInstance().setBorrowListShdm(borrowSelectlist);
	}
	/**
	 * 设置底部价格
	 */
	private void setBottomPrice() {
		double cdje = 0.0;
		if(approvalDetails!=null&&!approvalDetails.isEmpty()){
			for(int i=0;i<approvalDetails.size();i++){
				TravelAndApprovalReimburseDetailinfosShdm detailInfos = approvalDetails.get(i);
				if(detailInfos.getXcjh()!=null&&!detailInfos.getXcjh().isEmpty()){
					for(AddReimburseShdmTravelInfo item : detailInfos.getXcjh()){
						String ddlx = item.getYwlx();
						// Only travel items with ywlx 99001, 99003 or 99005 count. For example,
						// bxje 200 with ywlx 99001 plus bxje 150 with ywlx 01001 give cdje 200.
						if("99001".equals(ddlx)||"99003".equals(ddlx)||"99005".equals(ddlx)){
							if(StringUtils.isNotBlank(item.getBxje())){
								cdje = Arith.add(cdje, Double.parseDouble(item.getBxje()));
							}
						}
					}
				}
			}
		}
		this.cdje = cdje;
	}
	/**
	 * Subtracts a removed amount from sqbxfy and totalPrice without summing again. For example, a
	 * total of 450 with 200 removed shows ¥250. The next refreshData recomputes both from the
	 * lists and replaces this result.
	 */
	public void refreshPrice(double removePrice){
		sqbxfy = Arith.sub(sqbxfy,removePrice);
		totalPrice = Arith.sub(totalPrice,removePrice);
		SetViewUtils.setView(price_tv, "¥"+FormatUtils.formatPrice(totalPrice));
	}
	/**
	 * Same kind of step for agreePrice. setAgreePrice recomputes it from scratch.
	 */
	public void refreshAgreePrice(double price){
		agreePrice = Arith.sub(agreePrice,price);
		SetViewUtils.setView(agreeprice_tv, "¥"+FormatUtils.formatPrice(agreePrice));
	}
	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		int viewId = view.getId();
		if (viewId == R.id.travelandapproval_newaddexpense_shdm_layout_title_edittext) {
			if (canVerticalScroll(title_edittext)) {
				view.getParent().requestDisallowInterceptTouchEvent(true);
				if (motionEvent.getAction() == MotionEvent.ACTION_UP) view.getParent().requestDisallowInterceptTouchEvent(false);
			}
		}
		return false;
	}
	/**
	 * rang is how far the text layout exceeds the field's visible height after padding. For
	 * example, a 600 px layout in a 300 px field with padding 20 and 20 gives extent 260 and rang
	 * 340, and at offset 0 the check 0 < 339 returns true. When rang is 0 the text fits and the
	 * method returns false.
	 */
	private boolean canVerticalScroll(EditText editText) {
		int offset = editText.getScrollY();// 滚动距离
		int range = editText.getLayout().getHeight();// 滚动范围
		int extent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
		int rang = range - extent;//滚动范围
		if (rang == 0) {
			return false;
		} else {
			return offset > 0 ||offset < rang - 1;
		}
	}
}
