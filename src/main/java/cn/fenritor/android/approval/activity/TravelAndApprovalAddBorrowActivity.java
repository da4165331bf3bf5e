/*
 * Lets a user fill in and save a loan form, either a new one or a saved one passed in through the
 * Intent for editing, as a draft or sent for approval. initWidget sets things up in a fixed order:
 * it loads the reason codes from ApprovalCache, reads the edit flag, creates request, and only
 * then fills the views, because initData writes the saved reason into request. The user picks a
 * linked application number on a screen that returns a result (request code 102) and adds photos,
 * which are uploaded at once, so piclist holds server addresses by the time the form is saved. The
 * bottom buttons check the form with hasedit and loanAmountIsReasonable, then doRequest sends all
 * fields and opens the detail screen.
 */
package cn.fenritor.android.approval.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.entity.TravelAndApprovalAddpicinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalShijianinfos;
import cn.fenritor.android.approval.entity.UploadPhotoinfos;
import cn.fenritor.android.approval.fragment.CommonBottomButtonsFragment;
import cn.fenritor.android.approval.logic.TaveAndapprovalBaseDataLogic;
import cn.fenritor.android.approval.request.TravalAndApprovalBorrowReimbursementRequest;
import cn.fenritor.android.approval.request.TravelAndApprovalAddnewBorrowRequest;
import cn.fenritor.android.approval.response.TravalAndApprovalBorrowReimbursementResponse;
import cn.fenritor.android.approval.response.TravelAndApprovalAddnewBorrowResponse;
import cn.fenritor.android.approval.response.TravelAndApprovalApplyDeatilResponse;
import cn.fenritor.android.approval.response.TravelAndApprovalBorrowDetailResponse;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.activity.EnterpriseExamineNumbersActivity;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.UpLoadPhotoResinfos;
import cn.fenritor.android.commonly.entity.b2gentity.ApproverPeopleInfo;
import cn.fenritor.android.commonly.entity.b2gentity.TravelListInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.inter.CommonSendApproveInterface;
import cn.fenritor.android.commonly.inter.UploadDelDataInter;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.request.UploadPhotoB2gRequest;
import cn.fenritor.android.commonly.response.UploadPhotoB2GResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.FlowLayout;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.libary.photo.BitmapUtils;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.vip.ui.gzby.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 新增借款单
 * 
 */
@ContentView(R.layout.travelandapproval_addnewborrow_layout)
public class TravelAndApprovalAddBorrowActivity extends BaseActivity implements View.OnClickListener {
	@ViewInject(R.id.travelandapproval_addnewborrow_topview)
	TopView topView;
	@ViewInject(R.id.travelandapproval_addnewborrow_people_tv)
	TextView people_tv;// 申请人，发单人
	@ViewInject(R.id.travelandapproval_addnewborrow_approvaltype_img)
	ImageView approvaltype_img;// 审批图标
	@ViewInject(R.id.travelandapproval_addnewborrow_approvaltype_layout)
	LinearLayout approvaltype_layout;// 审批布局监听区域
	@ViewInject(R.id.travelandapproval_addnewborrow_dailytype_img)
	ImageView dailytype_img;// 日常图标
	@ViewInject(R.id.travelandapproval_addnewborrow_dailytype_layout)
	LinearLayout dailytype_layout;// 日常布局监听区域
	@ViewInject(R.id.travelandapproval_addnewborrow_borrowthing_layout)
	RelativeLayout borrowthing_layout;// 借款事由多选布局
	@ViewInject(R.id.travelandapproval_addnewborrow_borrowthing_content_layout)
	LinearLayout borrowthing_content_layout;// 借款事由内容摆放布局
	@ViewInject(R.id.travelandapproval_addnewborrow_borrowmoney_edit)
	ClearEditText borrowmoney_edit;// 借款金额
	@ViewInject(R.id.travelandapproval_addnewborrow_budget_tv)
	TextView budget_tv;// 审批单的费用总预算
	@ViewInject(R.id.travelandapproval_addnewborrow_borrownote_edit)
	EditText borrownote_edit;// 借款说明
	@ViewInject(R.id.travelandapproval_addnewborrow_applynum_tv)
	TextView applynum_tv;// 关联申请单号
	@ViewInject(R.id.travelandapproval_addnewborrow_borrow_info_layout)
	RelativeLayout borrow_info_layout;// 借款事由拓展布局
	@ViewInject(R.id.travelandapproval_addnewborrow_applynum_manager_tv)
	RelativeLayout applynum_manager_tv;// 关联申请单号右侧按钮布局
	@ViewInject(R.id.travelandapproval_addnewborrow_travelreason_layout)
	RelativeLayout travelreason_layout;// 差旅事由布局
	@ViewInject(R.id.travelandapproval_addnewborrow_travelreason_edit)
	TextView travelreason_edit;// 差旅事由说明内容
	@ViewInject(R.id.travelandapproval_addnewborrow_bottom_layout)
	LinearLayout bottom_layout;// 底部按钮布局
	@ViewInject(R.id.special_approval_upload_layout)
	FlowLayout upload_layout;// 附件摆放
	@ViewInject(R.id.special_approval_upload_more_img)
	ImageView upload_more_img;// 附件图片选择器入口
	@ViewInject(R.id.travelandapproval_addnewborrow_applynum_layout)
	RelativeLayout applynum_layout;
	@ViewInject(R.id.travelandapproval_addnewborrow_budget_layout)
	RelativeLayout budget_layout;
	@ViewInject(R.id.travelandapproval_addnewborrow_addpic_content_layout)
	RelativeLayout addpic_content_layout;
	@ViewInject(R.id.travelandapproval_addnewborrow_borrow_content_layout)
	RelativeLayout borrow_content_layout;
	@ViewInject(R.id.travelandapproval_addnewborrow_borrowmoney_all_layout)
	RelativeLayout all_layout;
	@ViewInject(R.id.travelandapproval_addnewborrow_borrowmoney_all_price_layout)
	TextView all_price_layout;

	BottomPriceInfo bottomPriceInfo;
	/**
	 * Static, so its entries outlive this activity instance; in new mode initData copies them into
	 * CacheData.Contacts and appends the VIP contact to both lists.
	 */
	private static ArrayList<Contact> contactlist = new ArrayList<Contact>();

	CommonBottomButtonsFragment bottomButtonsFragment = new CommonBottomButtonsFragment();
	TravelAndApprovalAddnewBorrowRequest request;// 新增借款单请求实体类
	TravelAndApprovalApplyDeatilResponse response;

	int typeIndex = 0;
	int syIndex = 0;
	/**
	 * Linked application number, set from the saved form, the apply-detail response or the 102
	 * result; when it is non-blank, refreshSelect shows the budget rows and loanAmountIsReasonable
	 * compares the amount with the budget.
	 */
	String sqdh;
	/**
	 * Reason codes and display names as parallel arrays built by getSyinfos: sys[i] is the code
	 * put into request as jzsy and syvalues[i] is the text shown for it. Both stay null when the
	 * cache has no entries, which both click handlers check.
	 */
	String[] sys;
	String[] syvalues;
	/**
	 * Loan type sent as jzlx. onClick switches it between 99003 (approval-linked) and 99005
	 * (daily), and an edited form takes the saved value; refreshSelect treats every value other
	 * than 99003 as daily.
	 */
	String pricetype = "99003";
	
	/**
	 * Attachments drawn in upload_layout. Index 0 is an empty placeholder added by initData, and
	 * doRequest leaves it out when sending.
	 */
	List<TravelAndApprovalAddpicinfos> piclist = new ArrayList<TravelAndApprovalAddpicinfos>();
	/**
	 * Attachments already saved on the edited form; uploadPic puts them back between the
	 * placeholder and the new uploads when it rebuilds piclist.
	 */
	List<TravelAndApprovalAddpicinfos> respics = new ArrayList<TravelAndApprovalAddpicinfos>();
	private Contact contact;
	TextView borrowthing_tv;
	View borrow_info;
	TextView borrowthing_title_tv;
	
	boolean isEdit = false;// 是否为修改借款单
	TravelAndApprovalBorrowDetailResponse listinfos;// 借款单详情实体类，用于修改
	TravelAndApprovalAddnewBorrowResponse addresponse;
	public TravelListInfo currentlistinfo;
	boolean isFirst = true;
	/**
	 * Set once a 102 result arrives, so that when editing, loanAmountIsReasonable takes the budget
	 * from the newly picked application instead of the saved form.
	 */
	boolean isResult = false;

	int model = 1; // 1为新增,2 为从审批单中新增

	@Override
	public void initWidget() {
		// Runs first so that sys exists when initData looks up the saved reason's index.
		getSyinfos();
		// Must come before initTopView and initData, since both branch on isEdit.
		initJumpData();
		initTopView();
		// Inflated without a parent; refreshSelect later attaches it to one of two containers
		// depending on the loan type.
		borrow_info = LayoutInflater.from(TravelAndApprovalAddBorrowActivity.this).inflate(
				R.layout.travelandapproval_addnewborrow_borrowthing_layout, null);
		borrowthing_title_tv = (TextView) borrow_info.findViewById(R.id.travelandapproval_addnewborrow_borrowthing_title_tv);
		borrowthing_tv = (TextView) borrow_info.findViewById(R.id.travelandapproval_addnewborrow_borrowthing_tv);
		borrow_info.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (sys == null || sys.length == 0) {
					ToastUtils.Toast_default("暂无借款事由");
				} else {
					final CustomDialog dialog = new CustomDialog(TravelAndApprovalAddBorrowActivity.this);
					// The dialog preselects syIndex. A pick stores the index, shows the name and
					// puts the matching code into request, so the text and the sent code stay in
					// step.
					dialog.setSingleItems(syvalues, syIndex, true, new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							syIndex = position;
							SetViewUtils.setView(borrowthing_tv, syvalues[position]);
							request.setJzsy(sys[position]);
							dialog.dismiss();
						}
					});
					dialog.setCanceledOnTouchOutside(true);
					dialog.setType(1);
					dialog.showDialogBottom();
				}
			}
		});

		// Created before initData, which calls request.setJzsy when editing.
		request = new TravelAndApprovalAddnewBorrowRequest();
		initData();
		getReimburseData();
		// Called after initData so that an edited form's saved loan type decides where borrow_info
		// is placed.
		refreshSelect();
		applynum_tv.setOnClickListener(this);
		all_layout.setOnClickListener(this);
		applynum_manager_tv.setOnClickListener(this);
		approvaltype_layout.setOnClickListener(this);
		borrowthing_tv.setOnClickListener(this);
		dailytype_layout.setOnClickListener(this);
		// Read after initData has run, so initData never depends on it; with 2 the apply-detail
		// response fills the applicant and the linked number.
		model = getIntent().getIntExtra("MODEL",1);
		if (2 == model) {
			response = (TravelAndApprovalApplyDeatilResponse) getIntent().getSerializableExtra("TravelAndApprovalApplyDeatilResponse");
			// Runs after refreshSelect, so it turns the travel-reason and budget rows on directly
			// instead of relying on refreshSelect.
			refreshDataShow();
		}
		getSupportFragmentManager().beginTransaction().replace(R.id.travelandapproval_addnewborrow_bottom_layout, bottomButtonsFragment).commit();
		// Hands the two button configs and their click handler to the bottom fragment replaced
		// just above.
		setAddBottom();

	}

	private void initFlowlayout() {
		// Redraws the attachment views from piclist. The delete callback removes the item and
		// redraws everything, which registers the callback again for the new views.
		TravelLogic.addFlowLayoutViewForImages(upload_layout, piclist, this, new UploadDelDataInter() {

			@Override
			public void execute(TravelAndApprovalAddpicinfos json) {
				piclist.remove(json);
				initFlowlayout();
			}
		});
	}

	public void setAddBottom() {
		bottomPriceInfo = new BottomPriceInfo();
		ArrayList<GroupButton.ButtonConfig> buttonConfigs = new ArrayList<GroupButton.ButtonConfig>();
		GroupButton.ButtonConfig buttonConfig = new GroupButton.ButtonConfig("存为草稿");
		buttonConfig.setBackrecouscode(R.drawable.button_empty_yellow);
		buttonConfig.setTextColor(R.drawable.button_empty_text);
		GroupButton.ButtonConfig buttonConfig2 = new GroupButton.ButtonConfig();
		// The submit button's title depends on isMianShen; the click handler below accepts either
		// title as a submit.
		if (TaveAndapprovalBaseDataLogic.isMianShen()) {
			buttonConfig2.setTitle("提交");
		} else {
			buttonConfig2.setTitle("立即送审");
		}
		buttonConfig2.setBackrecouscode(R.drawable.button_orange);
		buttonConfigs.add(buttonConfig);
		buttonConfigs.add(buttonConfig2);
		bottomPriceInfo.setButtons(buttonConfigs);
		bottomPriceInfo.setOscl(new GroupButton.OnItemsClickListener() {

			@Override
			public void onClick(View v, GroupButton.ButtonConfig config) {
				// Because && stops early, the checks run only for a matching title; hasedit comes
				// first, so a blank amount is reported before loanAmountIsReasonable tries to
				// parse it.
				if (("立即送审".equals(config.getTitle()) || "提交".equals(config.getTitle())) && hasedit() && loanAmountIsReasonable()) {
					// 送审
					doRequest(true);
				}
				// Draft saving goes through the same checks and differs only in the MODEL passed
				// on to the detail screen.
				if (config.getTitle().equals("存为草稿") && hasedit() && loanAmountIsReasonable()) {
					doRequest(false);
				}
			}
		});
		
		bottomButtonsFragment.setBottomPriceInfo(bottomPriceInfo);
	}

	/**
	 * 数据初始化
	 */
	private void initJumpData() {
		// listinfos is read only in edit mode; in new mode it stays null, and doRequest and
		// initData read it only when isEdit is true.
		isEdit = getIntent().getBooleanExtra("isEdit", false);
		if (isEdit) {
			listinfos = (TravelAndApprovalBorrowDetailResponse) getIntent().getSerializableExtra("listinfos");
		}
	}

	/**
	 * Fills the form from an approval application passed in model 2. With a number it shows the
	 * budget, or ¥0.00 when ysfy is blank; without one it clears sqdh so the budget check is
	 * skipped.
	 */
	private void refreshDataShow() {
		if (response != null) {
			people_tv.setText(response.getSqr());
			if (!TextUtils.isEmpty(response.getSqdh())) {
				sqdh = response.getSqdh();
				applynum_tv.setText(response.getSqdh());

				if (StringUtils.isNotBlank(response.getYsfy())) {
					SetViewUtils.setView(budget_tv, "¥" + response.getYsfy());
				} else {
					SetViewUtils.setView(budget_tv, "¥0.00");
				}
				travelreason_layout.setVisibility(View.VISIBLE);
				budget_layout.setVisibility(View.VISIBLE);
				if (StringUtils.isNotBlank(response.getCcsy())) {
					travelreason_edit.setText(response.getCcsy());
				} else {
					travelreason_edit.setHint("未获取到差旅事项以及费用预算");
				}
			} else {
				sqdh = "";
				SetViewUtils.setView(budget_tv, "¥0.00");
			}
		}
	}

	/**
	 * 赋值操作
	 */
	private void initData() {
		// In edit mode copies every saved field into the views and into request; in new mode it
		// only adds the placeholder, shows the logged-in member's name and prepares the contact
		// cache.
		if (isEdit) {
			if (listinfos != null) {
				respics = listinfos.getFjjh();
				// The placeholder goes in before the saved attachments so that it is always at
				// index 0.
				piclist.add(new TravelAndApprovalAddpicinfos());
				if (respics != null && !respics.isEmpty()){
					piclist.addAll(respics);
				}
				initFlowlayout();
				people_tv.setText(listinfos.getJkrxm());
				// Shown with a "¥" prefix; doRequest and loanAmountIsReasonable strip it before
				// sending or parsing.
				borrowmoney_edit.setText("¥" + listinfos.getJkje());
				borrownote_edit.setText(listinfos.getJzsm());
				sqdh = listinfos.getSqdh();
				applynum_tv.setText(listinfos.getSqdh());

				borrowthing_tv.setText(listinfos.getJzsymc());
				// The saved reason code goes into request directly, so the form can be saved again
				// without opening the reason dialog.
				request.setJzsy(listinfos.getJzsy());

				pricetype = listinfos.getJzlx();
				if (sys != null) {
					// Finds the saved code's position so the dialog preselects it; if the code
					// appears more than once the last match wins, and if it is missing syIndex
					// stays 0.
					for (int i = 0; i < sys.length; i++) {
						if (sys[i].equals(listinfos.getJzsy())) {
							syIndex = i;
						}
					}
				}

				if (StringUtils.isNotBlank(listinfos.getFyys())) {
					SetViewUtils.setView(budget_tv, "¥" + listinfos.getFyys());
				} else {
					SetViewUtils.setView(budget_tv, "¥0.00");
				}
				travelreason_layout.setVisibility(View.VISIBLE);
				budget_layout.setVisibility(View.VISIBLE);
				// The saved travel reason is shown only when both it and the budget are present;
				// otherwise a hint is shown instead.
				if (StringUtils.isNotBlank(listinfos.getClsx())&& StringUtils.isNotBlank(listinfos.getFyys())) {
					travelreason_edit.setText(listinfos.getClsx());
				} else {
					travelreason_edit.setHint("未获取到差旅事项以及费用预算");
				}
			}
		} else {
			piclist.add(new TravelAndApprovalAddpicinfos());
			initFlowlayout();
			if (CacheLoginMemberInfo.getVipMember() != null) {
				SetViewUtils.setView(people_tv, CacheLoginMemberInfo.getVipMember().getXm());
			}
			// Rebuilds CacheData.Contacts from contactlist and adds the VIP contact from
			// getVipContact(5); the same contact is passed to the application picker in onClick.
			CacheData.Contacts.clear();
			CacheData.Contacts.addAll(contactlist);
			contact = CacheData.getVipContact(5);
			if (contact != null) {
				CacheData.Contacts.add(contact);
				contactlist.add(contact);
			}
			if (contactlist == null || contactlist.isEmpty()) {
				if (contact != null) {
					CacheData.Contacts.add(contact);
				}
			}
			borrowmoney_edit.setText("");
		}
	}

	/**
	 * 获取借款金额
	 */
	private void getReimburseData() {
		// Shows the current year's loan balance as jzze minus bxze, e.g. "5000" and "1200.5" give
		// "¥3799.5". Double.parseDouble throws on a non-numeric value, and a failed request leaves
		// the label unchanged.
		TravalAndApprovalBorrowReimbursementRequest borrowReimbursementRequest = new TravalAndApprovalBorrowReimbursementRequest();
		borrowReimbursementRequest.setNyear("" + Calendar.getInstance().get(Calendar.YEAR));
		TaveAndapprovalBaseDataLogic.requestNet(TravelAndApprovalAddBorrowActivity.this, borrowReimbursementRequest, new ProgressDialog.HpptRequestCallBackImpl() {

			@Override
			public String onSuccess(String json) {
				TravalAndApprovalBorrowReimbursementResponse reimburseResponse = PraseUtils.parseJson(json, TravalAndApprovalBorrowReimbursementResponse.class);
				if (reimburseResponse != null) {
					if (reimburseResponse.isSuccess()) {
						double jzze = Double.parseDouble(reimburseResponse.getJzze());
						double bxze = Double.parseDouble(reimburseResponse.getBxze());
						SetViewUtils.setView(all_price_layout, "¥" + String.valueOf(jzze - bxze));
					}
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {

			}
		});
	}

	/**
	 * 初始化顶部标题
	 */
	private void initTopView() {
		// The title depends on isEdit, so initJumpData has to run before this.
		if (isEdit) {
			topView.setTitle("修改借款单");
		} else {
			topView.setTitle("新增借款单");
		}
		topView.setRightButtontext("借款制度");
		topView.setDobutton(new TopView.Dobutton() {
			@Override
			public void execute() {
				// The right-hand button opens the rules screen with tag 1.
				startActivity(new Intent(TravelAndApprovalAddBorrowActivity.this, TravelAndApprovalProcessActivity.class).putExtra("tag", 1));
			}
		});
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.travelandapproval_addnewborrow_approvaltype_layout:// 关联审批
			// Picking a type only changes pricetype and redraws; fields already filled in stay as
			// they are.
			pricetype = "99003";
			refreshSelect();
			break;
		case R.id.travelandapproval_addnewborrow_dailytype_layout:// 日常
			pricetype = "99005";
			refreshSelect();
			break;
		// borrowthing_tv sits inside borrow_info. This path opens the same dialog but shows no
		// toast when there are no reasons.
		case R.id.travelandapproval_addnewborrow_borrowthing_tv:
			if (sys != null && sys.length != 0) {
				final CustomDialog dialog = new CustomDialog(TravelAndApprovalAddBorrowActivity.this);
				dialog.setSingleItems(syvalues, syIndex, true, new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						syIndex = position;
						SetViewUtils.setView(borrowthing_tv, syvalues[position]);
						request.setJzsy(sys[position]);
						dialog.dismiss();
					}
				});
				dialog.setCanceledOnTouchOutside(true);
				dialog.setType(1);
				dialog.showDialogBottom();
			}

			break;
		case R.id.travelandapproval_addnewborrow_applynum_tv:
			// Passes the current contact and the last picked application to the picker; its answer
			// comes back in onActivityResult under code 102.
			intent = new Intent(TravelAndApprovalAddBorrowActivity.this, EnterpriseExamineNumbersActivity.class);
			intent.putExtra("sousuocontact", contact);
			intent.putExtra("travelinfo", currentlistinfo);
			startActivityForResult(intent, 102);

			break;
		case R.id.travelandapproval_addnewborrow_borrowmoney_all_layout:
			startActivity(new Intent(this, TravalAndApprovalBorrowReimbursementActivity.class));
			break;
		default:
			break;
		}
	}

	/**
	 * Switches the form between the approval-linked layout and the daily layout, and moves
	 * borrow_info into the container that layout uses.
	 */
	private void refreshSelect() {
		if ("99003".equals(pricetype)) {
			approvaltype_img.setImageResource(R.mipmap.pay_way_check_sel);
			dailytype_img.setImageResource(R.mipmap.pay_way_check_nor);
			SetViewUtils.setVisible(applynum_layout, true);
			SetViewUtils.setVisible(budget_tv, true);
			// With a linked number the travel-reason and budget rows are shown; with none they are
			// left as they are rather than hidden.
			if (StringUtils.isNotBlank(sqdh)) {
				SetViewUtils.setVisible(travelreason_layout, true);
				SetViewUtils.setVisible(budget_layout, true);
			}
			// Both containers are emptied before addView, because a view can have only one parent
			// and addView throws IllegalStateException if borrow_info is still attached; this lets
			// refreshSelect run any number of times.
			borrow_info_layout.removeAllViews();
			borrowthing_layout.removeAllViews();
			borrowthing_layout.addView(borrow_info);

		} else {
			approvaltype_img.setImageResource(R.mipmap.pay_way_check_nor);
			dailytype_img.setImageResource(R.mipmap.pay_way_check_sel);
			SetViewUtils.setVisible(applynum_layout, false);
			SetViewUtils.setVisible(budget_tv, false);
			SetViewUtils.setVisible(travelreason_layout, false);
			SetViewUtils.setVisible(budget_layout, false);
			borrow_info_layout.removeAllViews();
			borrowthing_layout.removeAllViews();
			borrow_info_layout.addView(borrow_info);
		}
		// The four lines below show one container pair and hide the other, so only one copy of the
		// reason row is visible.
		SetViewUtils.setVisible(borrowthing_layout, "99003".equals(pricetype));
		SetViewUtils.setVisible(borrowthing_content_layout, "99003".equals(pricetype));
		SetViewUtils.setVisible(borrow_info_layout, !"99003".equals(pricetype));
		SetViewUtils.setVisible(borrow_content_layout, "99003".equals(pricetype) ? false : true);
	}

	/**
	 * Copies the form into request and sends it; isApproval only chooses the MODEL given to the
	 * detail screen that opens afterwards.
	 */
	private void doRequest(final boolean isApproval) {

		if (isEdit) {
			// "U" together with the saved jzid updates the edited form; "I" creates a new one.
			request.setCzlx("U");
			request.setJzid(listinfos.getJzid());
		} else {
			request.setCzlx("I");
		}
		request.setJzlx(pricetype);
		// Taken from the label text, so in daily mode whatever the label shows is still sent.
		request.setSqdh(applynum_tv.getText().toString());
		// clsx and jzsm both come from the note field with spaces removed, e.g. "a b c" becomes
		// "abc".
		request.setClsx(borrownote_edit.getText().toString().replace(" ", ""));
		if (isEdit) {
			request.setJkr(listinfos.getJkr());
		} else {
			if (CacheLoginMemberInfo.getVipMember() != null) {
				request.setJkr(CacheLoginMemberInfo.getVipMember().getClkid());
			}
		}
		// A typed amount such as "¥1200" is sent as "1200".
		request.setJkje(borrowmoney_edit.getTextTrim().replace("¥", ""));
		request.setJzsm(borrownote_edit.getText().toString().replace(" ", ""));
		// Index 0 of piclist is always the empty add-picture placeholder, so it is left out of the
		// list that is sent. piclist itself is not changed, so a later submit sends the same
		// attachments.
		if (piclist != null && !piclist.isEmpty()) {
			// 去掉首位的添加图片占位项
			request.setFjjh(new ArrayList<TravelAndApprovalAddpicinfos>(piclist.subList(1, piclist.size())));
		}
		// The request body is request.toXML(), sent through the modify-advance request shown in
		// the progress dialog.
		new ProgressDialog(TravelAndApprovalAddBorrowActivity.this, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).modifyAdvanceRequest(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

			@Override
			public String onSuccess(String json) {
				addresponse = PraseUtils.parseJson(json, TravelAndApprovalAddnewBorrowResponse.class);
				if (addresponse.isSuccess()) {
					ToastUtils.Toast_default("保存成功！");
					Intent intent = new Intent(TravelAndApprovalAddBorrowActivity.this, TravalAndApprovalBorrowDetailActivity.class);
					intent.putExtra("jzid", addresponse.getJzid());
					// MODEL 3 for a submit and 1 for a draft tell the detail screen which mode to
					// open in.
					if (isApproval) {
						intent.putExtra("MODEL", 3);
					} else {
						intent.putExtra("MODEL", 1);
					}
					// Any detail activity registered under that name is closed first, then this
					// screen finishes so the back stack keeps a single detail page.
					VeApplication.removeActivityByName("TravalAndApprovalBorrowDetailActivity");
					startActivity(intent);
					finish();
				} else {
					ToastUtils.Toast_default("保存失败！");
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				// On a network failure the form stays open with its input, so the user can try
				// again.
				ToastUtils.Toast_default("网络请求失败，请重试！");
			}
		});
	}

	/**
	 * Checks reason, amount and note in that order; the first blank one gets a toast and false, so
	 * at most one message shows per attempt.
	 */
	private boolean hasedit() {
		if (StringUtils.isBlank(borrowthing_tv.getText().toString())) {
			ToastUtils.Toast_default("请选择借款事由");
			return false;
		} else if (StringUtils.isBlank(borrowmoney_edit.getTextTrim())) {
			ToastUtils.Toast_default("请填写借款金额");
			return false;
		} else if (StringUtils.isBlank(borrownote_edit.getText().toString().replace(" ", ""))) {
			ToastUtils.Toast_default("请填写借款说明");
			return false;
		}
		return true;
	}

	/**
	 * Only applies when a linked number exists; the amount must not be greater than that
	 * application's budget.
	 */
	private boolean loanAmountIsReasonable() {
		if (StringUtils.isNotBlank(sqdh)) {
			Double fyys= (double) 0;
			Double jkje= (double) 0;
			// Budget source: in model 1 when editing, the newly picked application if a 102 result
			// arrived, otherwise the saved form; when creating, the picked application; in model
			// 2, the passed response. A missing budget stays 0.
			if(1==model){
				if (isEdit) {
					if(isResult){
						if (currentlistinfo != null && StringUtils.isNotBlank(currentlistinfo.getFyys())) {
							fyys = Double.parseDouble(currentlistinfo.getFyys());
						}
					}else {
						if (listinfos != null && StringUtils.isNotBlank(listinfos.getFyys())) {
							fyys = Double.parseDouble(listinfos.getFyys());
						}
					}
				} else {
					if (currentlistinfo != null && StringUtils.isNotBlank(currentlistinfo.getFyys())) {
						fyys = Double.parseDouble(currentlistinfo.getFyys());
					}
				}
			}else if(2 == model){
				if (StringUtils.isNotBlank(response.getYsfy())) {
					fyys = Double.parseDouble(response.getYsfy());
				}
			}
			if (StringUtils.isNotBlank(borrowmoney_edit.getTextTrim())) {
				// Double.parseDouble throws on text that is not a number. When editing, initData
				// puts "¥" in front of the amount, so that prefix is stripped before parsing.
				jkje = Double.parseDouble(borrowmoney_edit.getTextTrim().replace("¥", ""));
			}
			// E.g. a budget of "3000" with "¥3500" typed fails, and "¥3000" passes; with no budget
			// known, any positive amount fails.
			if (jkje > fyys) {
				ToastUtils.Toast_default("借款金额不能大于费用预算");
				return false;
			}
		}
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 102) {
			if (data != null) {
				// Marks that a new application was picked, which changes the budget source in
				// loanAmountIsReasonable.
				isResult = true;
				currentlistinfo = (TravelListInfo) data.getSerializableExtra("currenttravelinfo");
				// A returned application with an empty number changes nothing, so the earlier
				// number and budget stay shown.
				if (!TextUtils.isEmpty(currentlistinfo.getSqdh())) {
					sqdh = currentlistinfo.getSqdh();
					applynum_tv.setText(currentlistinfo.getSqdh());
					travelreason_layout.setVisibility(View.VISIBLE);
					budget_layout.setVisibility(View.VISIBLE);
					// The reason text is shown only when both the reason and the budget came back;
					// otherwise a hint is shown.
					if (StringUtils.isNotBlank(currentlistinfo.getCcsy()) && StringUtils.isNotBlank(currentlistinfo.getFyys())) {
						travelreason_edit.setText(currentlistinfo.getCcsy());
					} else {
						travelreason_edit.setHint("未获取到差旅事项以及费用预算");
					}
					if (StringUtils.isNotBlank(currentlistinfo.getFyys())) {
						SetViewUtils.setView(budget_tv, "¥" + currentlistinfo.getFyys());
					} else {
						SetViewUtils.setView(budget_tv, "¥0.00");
					}
				}
			}
		} else if (CommonlyLogic.SENDAPPROVECHOOSEPEOPLEREQUESTCODE == requestCode) {// 送审人页面返回数据
			if (data != null) {
				ArrayList<Contact> contacts = (ArrayList<Contact>) data.getSerializableExtra("contacts");
				if (contacts != null && !contacts.isEmpty()) {
					// The picked contacts are converted and forwarded only when the conversion
					// gives entries and chooseapprovepeopleinterface is not null.
					List<ApproverPeopleInfo> changeClkMXToApproverPeople = CommonlyLogic.changeClkMXToApproverPeople(contacts);
					if (changeClkMXToApproverPeople != null && !changeClkMXToApproverPeople.isEmpty() && chooseapprovepeopleinterface != null) {
						chooseapprovepeopleinterface.refreshsendApproveChoosePeople(changeClkMXToApproverPeople);
					}
				}
			}

		} else if (resultCode == Activity.RESULT_OK && (requestCode == 666 || requestCode == 233)&&data!=null) {
			// The selected photos replace the whole list once the upload succeeds: the placeholder,
			// the saved attachments (respics) and the new uploads. A failed upload leaves the list
			// as it was.
			ArrayList<String> piclist = data.getStringArrayListExtra("SELECTED_PHOTOS");
			// This local piclist hides the field of the same name, so uploadPic receives the
			// picked file paths, not the attachment list.
			if(piclist!=null&&!piclist.isEmpty()){
				uploadPic(piclist);
			}
		}
	}

	CommonSendApproveInterface chooseapprovepeopleinterface;
	/**
	 * Encodes each picked file in Base64 and uploads them in one request; on success it rebuilds
	 * piclist from the returned addresses and redraws the attachments.
	 */
	private void uploadPic(final List<String> list) {
		if(list!=null&&!list.isEmpty()){
			UploadPhotoB2gRequest request = new UploadPhotoB2gRequest();
			List<UploadPhotoinfos> wjjh = new ArrayList<UploadPhotoinfos>();
			for (int i = 0; i < list.size(); i++) {
				UploadPhotoinfos photoitem = new UploadPhotoinfos();
				String path = list.get(i);
				File file = new File(path);
				// Paths whose file does not exist are skipped, so wjjh can be shorter than list.
				if (file.exists()) {
					String tpsj = BitmapUtils.Bitmap2StrByBase64(path,500);
					photoitem.setTpsj(tpsj);
					photoitem.setTplb("2");
					photoitem.setTphz("png");
					wjjh.add(photoitem);
				}
			}
			request.setWjjh(wjjh);
			// Upload failures at the network level are ignored, leaving piclist unchanged.
			CommonlyLogic.uploadPhoto(this, request, new ProgressDialog.HpptRequestCallBackImpl() {
				
				@Override
				public String onSuccess(String json) {
					UploadPhotoB2GResponse response = PraseUtils.parseJson(json, UploadPhotoB2GResponse.class);
					if (response.isSuccess()) {
						List<UpLoadPhotoResinfos> tpdzjh = response.getTpdzjh();
						List<TravelAndApprovalAddpicinfos> pics = new ArrayList<TravelAndApprovalAddpicinfos>();
						// piclist is rebuilt only when the server returns at least one address.
						if(tpdzjh!=null && !tpdzjh.isEmpty()){
							for (int i = 0; i < tpdzjh.size(); i++) {
								TravelAndApprovalAddpicinfos infos = new TravelAndApprovalAddpicinfos();
								infos.setScdz(tpdzjh.get(i).getTpdz());
							
								infos.setFjlx("png");
								// The real name is the text after the last "/", e.g. "x/y/a.png"
								// gives "a.png"; with no "/", lastIndexOf returns -1 and the whole
								// address is kept.
								int subindex = tpdzjh.get(i).getTpdz().lastIndexOf("/");
								String subStr = tpdzjh.get(i).getTpdz().substring(subindex + 1);
								infos.setFjrealname(subStr);
								infos.setOpt("1");
								// Matches the i-th returned address with the i-th picked path by
								// position.
								infos.setBddz(list.get(i));
								pics.add(infos);
							}
							piclist.clear();
							piclist.add(new TravelAndApprovalAddpicinfos());
							if (respics!=null && !respics.isEmpty()) {
								piclist.addAll(respics);
							}
							piclist.addAll(pics);
							initFlowlayout();
						}
					}else {
						// Shows the server's rtp message, or a default text when it is null.
						ToastUtils.Toast_default(response.getRtp()==null?"上传图片失败！":response.getRtp());
					}
					return null;
				}
				
				@Override
				public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
					
				}
			});
		}else {
			ToastUtils.Toast_default("请选择要上传的图片！");
		}
	}

	/**
	 * Builds sys and syvalues from the cached reason list; an empty or null cache leaves both
	 * arrays null.
	 */
	private void getSyinfos() {
		List<TravelAndApprovalShijianinfos> jzsy = ApprovalCache.getInstance().jzsy;
		if (jzsy != null && !jzsy.isEmpty()) {
			sys = new String[jzsy.size()];
			syvalues = new String[jzsy.size()];
			for (int i = 0; i < jzsy.size(); i++) {
				sys[i] = jzsy.get(i).getSjbh();
				syvalues[i] = jzsy.get(i).getSjmc();
			}
		}
	}
}
