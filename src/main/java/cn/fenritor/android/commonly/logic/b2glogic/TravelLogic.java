/*
 * Drives the approval screens of a travel app: approving or rejecting an order from a dialog,
 * adding extra approvers, stopping an approval flow, and moving on to the next pending order. A
 * cached "my approvals" list under the key APPROVALMYAPPROVALLIST holds groups of pending orders.
 * That list is read to decide which buttons to show and to find the next order, trimmed before
 * jumping to an order, and refetched when it has nothing left. The add-approver dialog keeps its
 * views, chosen names and ids, and its dialog in static fields shared across calls, so
 * addApprovalsDialog must run before any of its buttons can act. Network calls go through
 * ProgressDialog.startNetWork, and their results come back on callbacks. The file also holds small
 * helpers that list the supported certificate types and map a type code to its name.
 */
package cn.fenritor.android.commonly.logic.b2glogic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.fenritor.android.approval.entity.ApprovalMyApprovalListinfo;
import cn.fenritor.android.approval.entity.ApprovePeopleInfo;
import cn.fenritor.android.approval.entity.TravelAndApprovalWaitApprovalinfos;
import cn.fenritor.android.approval.inter.AddApprovalImpl;
import cn.fenritor.android.approval.inter.AddApprovalSureImpl;
import cn.fenritor.android.approval.inter.ApprovalSuggestImpl;
import cn.fenritor.android.approval.inter.FindNextMyApprovalInfo;
import cn.fenritor.android.approval.request.TravelAndApprovalWaitApprovalRequest;
import cn.fenritor.android.approval.response.TravelAndApprovalMyApprovalListResponse;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.commonly.activity.ColleagueApproveListActivity;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.inter.AdvitiseResult;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.request.B2GRequest.ApproveOrderRequest;
import cn.fenritor.android.commonly.request.B2GRequest.BmspzzRequest;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.entity.GetUsefulCertificateInfo;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.visa.request.VisaAdvitiseRequest;
import cn.fenritor.android.visa.response.VisaAdavitiseResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

/**
 * Holds only static members; the fields below are shared state for the single add-approver dialog
 * built by addApprovalsDialog.
 */
public class TravelLogic {
	/**
	 * Add-approver dialog, created only when addApprovalsDialog is called with isFirst true; the
	 * approver buttons and toNextApproveOrder dismiss it.
	 */
	static CustomDialog dialog;
	/**
	 * Cached add-approver layout; setting it to null makes the next addApprovalsDialog call
	 * inflate and wire a fresh one.
	 */
	static View view;
	static RelativeLayout addpeople_layout;
	static TextView names_tv;
	static LinearLayout front_layout;
	static ImageView front_img;
	static LinearLayout after_layout;
	static ImageView after_img;
	static EditText note_edit;
	static EditText cv;
	static LinearLayout buttons_lineral;
	static TextView submit,approvenexttv,cancle;
	static LinearLayout approvenextlineral;
	/**
	 * Comma-joined contact names for display, rebuilt only when addApprovalsDialog gets a
	 * non-empty contact list; otherwise it keeps the last value.
	 */
	static String name;
	/**
	 * Comma-joined employee ids sent as sprids, built in the same pass and order as name.
	 */
	static String nameid;
	/**
	 * Set true by the "before" and "after" choices; the add-approver submit refuses to send while
	 * both are false.
	 */
	static boolean checkFront = false;
	static boolean checkAfter = false;
	static LinearLayout approvepeoplelineral;
	static ScrollView aprovepeoplesc;
	public static void doAdvitiseRequest(Context context, VisaAdvitiseRequest request, final AdvitiseResult resultImpl) {
		// Connect time used when no value is given; it is passed straight through to startNetWork.
		int timeout=60000;
        doAdvitiseRequest(context, request, resultImpl, timeout);
    }
	public static void doAdvitiseRequest(Context context, VisaAdvitiseRequest request, final AdvitiseResult resultImpl,int connecttime) {
		// The callback always gets exactly one call: the ad list on success, and null on an
		// unparsable reply, a failed reply or a network failure.
		new ProgressDialog(context,false,true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getAdvertisement(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
				@Override
				public String onSuccess(String str) {
					VisaAdavitiseResponse response = PraseUtils.parseJson(str, VisaAdavitiseResponse.class);
					if (response == null || !response.isSuccess()) {
						resultImpl.getAdvResult(null);
					} else {
						if (response.isSuccess()) {
							resultImpl.getAdvResult(response.getGgjh());
						}
					}
					return null;
				}
				@Override
				public void onFailure(HttpException error, String msg,ProgressDialog dialog) {
					resultImpl.getAdvResult(null);
				}
			}
			,connecttime
			);
	}
	/**
	 * Forwards with no suggestion callback; the longer overload hands the opinion typed to its
	 * suggestImpl, when given one, as the dialog is submitted.
	 */
	public static void approveOrder(final Context context, final boolean isOrder, final ResultImpl resultImpl,final String type, final String orderNo,String bpmid) {
		approveOrder(context, isOrder, resultImpl, type, orderNo, bpmid, null);
	}
	/**
	 * The button row depends on how many pending orders are cached. Example: groups holding 1 and
	 * 2 orders give count 3, so the row with "approve and go to next" is used; 0 or 1 cached order
	 * gives the approve-this-only row. The context must be an Activity because of the casts below.
	 */
	public static void approveOrder(final Context context, final boolean isOrder, final ResultImpl resultImpl,final String type, final String orderNo,String bpmid,final ApprovalSuggestImpl suggestImpl) {
		final CustomDialog c = new CustomDialog(context);
		View view = LayoutInflater.from(context).inflate(R.layout.itme_editext, null);
		TextView editext_title = (TextView) view.findViewById(R.id.itme_editext_title);
		
		// A rejection keeps the layout's own title and colour; only approval changes the text and
		// turns it green.
		if (isOrder) {
			editext_title.setText("审批通过");
			editext_title.setTextColor(((Activity) context).getResources().getColor(R.color.text_green));
		} 
		final ClearEditText edit = (ClearEditText) view.findViewById(R.id.eit);
		LinearLayout buttons_layout = (LinearLayout)view.findViewById(R.id.approval_addapprovalpeople_dialog_buttons_layout);
		int count = 0;
		// Counts entries across all groups only to choose the button layout; the list itself is
		// not changed here.
		List<ApprovalMyApprovalListinfo> list = (List<ApprovalMyApprovalListinfo>) SharedPreferencesUtils.getObject("APPROVALMYAPPROVALLIST", null);
		if(list!=null&&!list.isEmpty()){
			for(ApprovalMyApprovalListinfo group:list){
				for(@SuppressWarnings("unused") TravelAndApprovalWaitApprovalinfos info:group.getDdjh()){
					count ++;
				}
			}
		}
		// These locals share names with the static fields of the add-approver dialog, so this
		// dialog never touches that dialog's buttons.
		final TextView submit,approvenexttv,cancle;
		if(1<count){
			LinearLayout approvenext_layout = (LinearLayout)LayoutInflater.from(context).inflate(R.layout.approval_addapprovalpeople_dialog_buttons_approvenext_layout, null);
			submit = (TextView)approvenext_layout.findViewById(R.id.approval_addapprovalpeople_dialog_submit);
			approvenexttv = (TextView)approvenext_layout.findViewById(R.id.approval_addapprovalpeople_dialog_submit_andapprovenext);
			cancle = (TextView)approvenext_layout.findViewById(R.id.approval_addapprovalpeople_dialog_cancle);
			buttons_layout.addView(approvenext_layout);
		}else{
			LinearLayout approvenext_layout = (LinearLayout)LayoutInflater.from(context).inflate(R.layout.approval_addapprovalpeople_dialog_buttons_approvethis_layout, null);
			submit = (TextView)approvenext_layout.findViewById(R.id.approval_addapprovalpeople_dialog_submit);
			approvenexttv = (TextView)approvenext_layout.findViewById(R.id.approval_addapprovalpeople_dialog_submit_andapprovenext);
			cancle = (TextView)approvenext_layout.findViewById(R.id.approval_addapprovalpeople_dialog_cancle);
			buttons_layout.addView(approvenext_layout);
		}
		c.setContentView(view);
		// Hiding the keyboard is wrapped in a catch-all, so a failure there still lets the dialog
		// dismiss.
		cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try{
				InputMethodManager mm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);  
				mm.hideSoftInputFromWindow(cv.getWindowToken(), 0);
				}catch(Exception e){}
				c.dismiss();
			}
		});
		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The opinion is handed to suggestImpl before the request is built, and whether or
				// not the request later succeeds.
				if (suggestImpl != null) suggestImpl.getSpyj(edit.getTextTrim());
				doApproveBaseOrderRequest(isOrder, type, orderNo, bpmid, context, resultImpl, c, edit,false);
			}
		});
		// The button is looked up in both layouts, so this check covers a layout without an
		// approve-next button.
		if(approvenexttv!=null){
			approvenexttv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (suggestImpl != null) suggestImpl.getSpyj(edit.getTextTrim());
					doApproveBaseOrderRequest(isOrder, type, orderNo, bpmid, context, resultImpl, c, edit,true);
				}
			});
		}
		c.showDialog();
	}
	
	/**
	 * Builds one approval request and either sends it alone or sends it and then opens the next
	 * pending order. Approval (spzt "1") fills in a default opinion when the box is empty.
	 * Rejection (spzt "0") requires an opinion; with an empty box it only shows a toast, and the
	 * dialog stays open.
	 */
	private static void doApproveBaseOrderRequest(final boolean isOrder,final String type, final String orderNo,final String bpmid, final Context context, final ResultImpl resultImpl,  final CustomDialog c,ClearEditText edit,final boolean isnext) {
		if (isOrder) {
			ApproveOrderRequest request = new ApproveOrderRequest();
			String textTrim = edit.getTextTrim();
			if (TextUtils.isEmpty(textTrim)) {
				request.setSpsm("审批通过");
			} else {
				request.setSpsm(textTrim);
			}
			request.setSpzt(isOrder?"1":"0");
			request.setDdlx(type);
			request.setDdbh(orderNo);
			request.setBpmid(bpmid);
			// The next-order branch waits for the server's reply, which the request helper gives
			// only on success, so a failed approval never moves on to another order.
			if(isnext){
				//审批下一单
				doApproveOrderRequest(isOrder, request, context, new ResultImpl() {
					@Override
					public void onResult(boolean ok) {
						// For these two order types the caller's callback fires at once, before
						// the next-order lookup; for the others it fires only when there is no
						// next order.
						if("99004".equals(type)||"99006".equals(type)){
							resultImpl.onResult(true);
						}
						//从我的审批集合里面找出下一单的ddbh
						findDdbhFromMyApprovalList(orderNo, context, new FindNextMyApprovalInfo() {
							@Override
							public void nextMyApprovalInfo(TravelAndApprovalWaitApprovalinfos approvalListinfo) {
								if(approvalListinfo!=null){
									try {
										// Takes the order being opened out of the cached list
										// before jumping, so the cache holds only orders not yet
										// visited. A failure there is logged and the jump still
										// happens.
										SharedPreferencesUtils.putObject("APPROVALMYAPPROVALLIST",formatArray(approvalListinfo));
									} catch (Exception e) {
										e.printStackTrace();
									}
									c.dismiss();
									// Opens the next order as an approval view, passing its
									// approver id and an allow-add flag that is true only when
									// sfkzz is "1".
									CommonlyLogic.jumpTo(context,"1", approvalListinfo.getDdlx(), approvalListinfo.getDdbh(),2,approvalListinfo.getBpmsprid(), "1".equals(approvalListinfo.getSfkzz())?true:false,false,1);
								}else{
									c.dismiss();
									resultImpl.onResult(true);
								}
							}
						});
					}
				});
			}else{
				//审批当前单
				doApproveOrderRequest(isOrder, request, context, resultImpl);
				// Here the dialog closes right after the request is sent, without waiting for the
				// reply.
				c.dismiss();
			}
		} else {
			// Rejection path: spsm is always the typed opinion, and nothing is sent while it is
			// blank.
			String textTrim = edit.getTextTrim();
			if (TextUtils.isEmpty(textTrim)) {
				ToastUtils.Toast_default("请输入审批意见!");
			} else {
				ApproveOrderRequest request = new ApproveOrderRequest();
				request.setSpzt(isOrder?"1":"0");
				request.setDdlx(type);
				request.setDdbh(orderNo);
				request.setSpsm(textTrim);
				request.setBpmid(bpmid);
				if(isnext){
					doApproveOrderRequest(isOrder, request, context, new ResultImpl() {
						@Override
						public void onResult(boolean ok) {
							//从我的审批集合里面找出下一单的ddbh
							findDdbhFromMyApprovalList(orderNo, context, new FindNextMyApprovalInfo() {
								@Override
								public void nextMyApprovalInfo(TravelAndApprovalWaitApprovalinfos approvalListinfo) {
									if(approvalListinfo!=null){
										try {
											SharedPreferencesUtils.putObject("APPROVALMYAPPROVALLIST",formatArray(approvalListinfo));
										} catch (Exception e) {
											e.printStackTrace();
										}
										c.dismiss();
										CommonlyLogic.jumpTo(context,"1", approvalListinfo.getDdlx(), approvalListinfo.getDdbh(),2,approvalListinfo.getBpmsprid(), "1".equals(approvalListinfo.getSfkzz())?true:false,false,1);
									}else{
										c.dismiss();
										resultImpl.onResult(true);
									}
								}
							});
						}
					});
				}else{
					doApproveOrderRequest(isOrder, request, context, resultImpl);
					c.dismiss();
				}
			}
		}
	}

	/**
	 * Reads the cached list again and removes the first order whose ddbh matches the given one.
	 * The labeled break stops every loop after that one removal. Example: groups [[A,B],[C]] with
	 * B given become [[A],[C]]. A group emptied this way stays in the list. A null or empty cache
	 * is returned unchanged.
	 */
	private static List<ApprovalMyApprovalListinfo> formatArray(TravelAndApprovalWaitApprovalinfos approvalListinfo) {
		List<ApprovalMyApprovalListinfo> newlist = (List<ApprovalMyApprovalListinfo>) SharedPreferencesUtils.getObject("APPROVALMYAPPROVALLIST", null);
		if(newlist!=null&&!newlist.isEmpty()){
			flag:for(int index=0;index<newlist.size();index++){
				if(newlist.get(index)!=null){
					List<TravelAndApprovalWaitApprovalinfos> approvalWaitApprovalinfos = newlist.get(index).getDdjh();
					for(int indexs=0;indexs<approvalWaitApprovalinfos.size();indexs++){
						if(approvalWaitApprovalinfos!=null){
							TravelAndApprovalWaitApprovalinfos item = approvalWaitApprovalinfos.get(indexs);
							if(StringUtils.isNotBlank(item.getDdbh())){
								if(item.getDdbh().equals(approvalListinfo.getDdbh())){
									approvalWaitApprovalinfos.remove(indexs);
									indexs--;
									break flag;
								}
							}
						}
					}
				}
			}
		}
		return newlist;
	}
	/**
	 * Asks for confirmation, then sends a stop request for the given order. The callback gets true
	 * only on a successful reply, and false on a failed reply or a network failure. An unparsable
	 * reply shows nothing and gives no callback.
	 */
	public static void stopApproveOrder(final String type,final String ordernumber,final Context context, final ResultImpl impl) {
		final CustomDialog dialog = new CustomDialog(context);
		dialog.setTitle("提示");
		dialog.setMessage("终止审批以后，您本次的审批流程将会中止，是否确认操作？");
		dialog.setLeftButton("确定", new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The confirm dialog closes before the request starts, so the progress dialog from
				// startNetWork is the only one shown while it runs.
				dialog.dismiss();
				BmspzzRequest request = new BmspzzRequest();
				request.setDjbh(ordernumber);
				request.setDjlx(type);
				new ProgressDialog(context, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).bpmspzz(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
					@Override
					public String onSuccess(String str) {
						BaseResponse responser = PraseUtils.parseJson(str, BaseResponse.class);
						if (responser != null) {
							if (responser.isSuccess()) {
								impl.onResult(true);
								ToastUtils.Toast_default("终止审批成功");
							} else {
								impl.onResult(false);
								// Shows the server's rtp message when it has one, and the generic
								// failure text otherwise.
								ToastUtils.Toast_default(TextUtils.isEmpty(responser.getRtp()) ? "终止审批失败" : responser.getRtp());
							}
						}
						return null;
					}
					@Override
					public void onFailure(HttpException error, String msg,ProgressDialog dialog) {
						ToastUtils.Toast_default(msg);
						impl.onResult(false);
					}
				});
			}
		});
		dialog.setRightButton("取消", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.showDialog();
		
	}

	/**
	 * Uses an empty bpmid.
	 */
	public static void approveOrder(Context context, boolean isOrder, ResultImpl resultImpl,String type, String orderNo) {
		approveOrder(context, isOrder, resultImpl, type, orderNo,"");
	}

	/**
	 * Turns the approve/reject flag into the "1" or "0" code that the string overload uses to pick
	 * its toast.
	 */
	protected static void doApproveOrderRequest(boolean isOrder, ApproveOrderRequest request, Context context, final ResultImpl resultImpl) {
		if(isOrder){
			doApproveOrderRequest("1", request, context, resultImpl);
		}else{
			doApproveOrderRequest("0", request, context, resultImpl);
		}
	}
	/**
	 * isOrder is a result code: "1" approve, "0" reject, "2" add approvers, where zjfs "0" means
	 * added before this level. resultImpl.onResult(true) is called only on a successful reply. A
	 * failed or unparsable reply only shows a toast, and a network failure does nothing, so
	 * callers that wait on the callback get nothing back in those cases.
	 */
	public static void doApproveOrderRequest(final String isOrder,final ApproveOrderRequest request2, Context context, final ResultImpl resultImpl) {
		new ProgressDialog(context, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).approveOrder(request2.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String str) {
				BaseResponse responser = PraseUtils.parseJson(str, BaseResponse.class);
				if (responser != null) {
					if (responser.isSuccess()) {
						if("1".equals(isOrder)){
							ToastUtils.Toast_default("审批通过");
						}else if("0".equals(isOrder)){
							ToastUtils.Toast_default("审批不通过");
						}else if("2".equals(isOrder)){
							if("0".equals(request2.getZjfs())){
								ToastUtils.Toast_default("追加成功");
							}else{
								ToastUtils.Toast_default("追加成功,请继续完成本级审批");
							}
						}
						resultImpl.onResult(true);
					} else {
						// Failure text order: the server's rtp when it is not blank, and otherwise
						// a generic message for add-approver or approval.
						if(StringUtils.isNotBlank(responser.getRtp())){
							ToastUtils.Toast_default(responser.getRtp());
						}else{
							if("2".equals(isOrder)){
								ToastUtils.Toast_default("抱歉，追加失败");
							}else{
								ToastUtils.Toast_default("抱歉，审批失败");
							}
						}
					}
				}else{
					ToastUtils.Toast_default("服务器未响应");
				}
				return null;
			}
			@Override
			public void onFailure(HttpException error, String msg,ProgressDialog dialog) {
			}
		});
	}
	/**
	 * Shows a bottom sheet with two choices. The chosen row's position indexes codes, so "before
	 * this level" sends zjfs "0" and "after" sends "1". The request carries spzt "2" and is handed
	 * to the colleague picker, which is started for a result; the context must be an Activity.
	 */
	public static void showFrontDialog(final Context context,final String ddlx,final String ddbh,final String bpmid) {
		final CustomDialog dialog = new CustomDialog(context);
		final String[] items = {"本级审批之前","本级审批之后"};
		final String[] codes = {"0","1"};
		dialog.setSingleItems(items, 0, true, new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				Intent intent = new Intent(context,ColleagueApproveListActivity.class);
				ApproveOrderRequest request = new ApproveOrderRequest();
				request.setSpzt("2");
				request.setDdlx(ddlx);
				request.setDdbh(ddbh);
				request.setBpmid(bpmid);
				request.setZjfs(codes[position]);
				intent.putExtra("REQUEST", request);
				((Activity)context).startActivityForResult(intent, CommonlyLogic.ADDTOAPPROVECHOOSEPEOPLEREQUESTCODE);
				dialog.dismiss();
			}
		});
		dialog.setTitleGone();
		dialog.setType(1);
		dialog.setCanceledOnTouchOutside(true);
		dialog.showDialogBottom();
	}
	/**
	 * Builds or refreshes the shared add-approver dialog. The first call (isFirst true) inflates
	 * the layout, selects "before" with zjfs "0", creates and shows the dialog. Later calls, after
	 * the picker returns, reuse the same view and dialog and only redraw the people rows and
	 * names. Example: contacts with ids 11 and 12 named A and B give nameid "11,12" and name
	 * "A,B". Listeners are reattached on every call so they capture the latest contacts and
	 * request.
	 */
	public static void addApprovalsDialog(final Context context,ArrayList<Contact> contacts,final ApproveOrderRequest request,boolean isFirst,AddApprovalImpl impl,final AddApprovalSureImpl sureImpl){
		if(isFirst){
			view = null;
		}
		if(contacts!=null&&!contacts.isEmpty()){
			StringBuffer sb = new StringBuffer();
			StringBuffer names = new StringBuffer();
			for(Contact contact : contacts){
				sb.append(contact.getEmpId());
				sb.append(",");
				names.append(contact.getName());
				names.append(",");
			}
			// The last character of each buffer is the trailing comma left by the loop, so it is
			// cut here; the non-empty check above keeps both lengths at least 1.
			name = names.substring(0, names.length()-1);
			nameid = sb.substring(0, sb.length()-1);
		}
		if(view==null){
			view = View.inflate(context, R.layout.approval_addapprovalpeople_dialog, null);
			addpeople_layout = (RelativeLayout)view.findViewById(R.id.approval_addapprovalpeople_dialog_addpeople_layout);
			names_tv = (TextView)view.findViewById(R.id.approval_addapprovalpeople_dialog_names_tv);
			front_layout = (LinearLayout)view.findViewById(R.id.approval_addapprovalpeople_dialog_front_layout);
			front_img = (ImageView)view.findViewById(R.id.approval_addapprovalpeople_dialog_front_img);
			after_layout = (LinearLayout)view.findViewById(R.id.approval_addapprovalpeople_dialog_after_layout);
			after_img = (ImageView)view.findViewById(R.id.approval_addapprovalpeople_dialog_after_img);
			note_edit = (EditText)view.findViewById(R.id.approval_addapprovalpeople_dialog_note_edit);
			buttons_lineral = (LinearLayout)view.findViewById(R.id.approval_addapprovalpeople_dialog_buttons_lineral);
			approvepeoplelineral = (LinearLayout)view.findViewById(R.id.approval_addapprovalpeople_dialog_note_edit_aprovepeoplelv);
			aprovepeoplesc = (ScrollView)view.findViewById(R.id.approval_addapprovalpeople_dialog_note_edit_aprovepeoplesc);
			checkFront = true;
			front_img.setImageResource(R.mipmap.mytravel_check);
			after_img.setImageResource(R.mipmap.circle);
			// New layouts always start on "before", so zjfs is set to match the checked icon
			// before the buttons are built, since the button layout depends on it.
			request.setZjfs("0");
			refreshApproveDialogButtonsViewShow(request,context,contacts,sureImpl);
		}
		refreshApprovePeopleViewShow(approvepeoplelineral, contacts,context);
		// With more than three approvers the scroll area gets a fixed height, so the rows scroll
		// instead of making the dialog taller; three or fewer keep the height the layout gives.
		if(contacts!=null&&contacts.size()>3){
			ViewGroup.LayoutParams params = aprovepeoplesc.getLayoutParams();
			int dimension = ((Activity)context).getResources().getDimensionPixelOffset(R.dimen.y230);
			params.height = dimension;
			aprovepeoplesc.setLayoutParams(params);
		}
		
		front_layout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					checkFront = true;
					front_img.setImageResource(R.mipmap.mytravel_check);
					after_img.setImageResource(R.mipmap.circle);
					request.setZjfs("0");
					refreshApproveDialogButtonsViewShow(request,context,contacts,sureImpl);
				}
			});
			after_layout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					checkAfter = true;
					front_img.setImageResource(R.mipmap.circle);
					after_img.setImageResource(R.mipmap.mytravel_check);
					request.setZjfs("1");
					refreshApproveDialogButtonsViewShow(request,context,contacts,sureImpl);
				}
			});
		addpeople_layout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context, ColleagueApproveListActivity.class);
					intent.putExtra("REQUEST", request);
					intent.putExtra("CHOOSES", contacts);
					((Activity) context).startActivityForResult(intent, CommonlyLogic.ADDTOAPPROVECHOOSEPEOPLEREQUESTCODE);
					// Tells the caller that later calls should pass isFirst false, so the result
					// from the picker updates this dialog instead of making a new one.
					impl.isFirst(false,contacts);
				}
			});
		if(isFirst){
			dialog = new CustomDialog(context);
			dialog.setContentView(view);
			dialog.showDialog();
			// The names are set only after the dialog is shown in the first-call case; both
			// branches end up showing the same text.
			SetViewUtils.setView(names_tv,name);
		}else{
			SetViewUtils.setView(names_tv,name);
		}
	}

	/**
	 * Rebuilds one row per contact, showing the name and an editable reason taken from tbz. Typing
	 * writes straight back into that contact's tbz, which the submit step later sends as zjyj. The
	 * last row's divider is hidden.
	 */
	private static void refreshApprovePeopleViewShow(LinearLayout approvepeoplelineral, ArrayList<Contact> contacts,Context context) {
		approvepeoplelineral.removeAllViews();
		if(contacts!=null&&!contacts.isEmpty()){
			for(int i=0;i<contacts.size();i++){
				final Contact contact = contacts.get(i);
				View inflate = LayoutInflater.from(context).inflate(R.layout.approvalzjsppeopledialogadapter_item, null);
				TextView item_xm = (TextView)inflate.findViewById(R.id.approvalzjsppeopledialogadapter_item_xm);
				item_xm.setText(contact.getName());
				ClearEditText yyedit = (ClearEditText)inflate.findViewById(R.id.approvalzjsppeopledialogadapter_item_yyedit);
				yyedit.setText(contact.getTbz());
				 if(i==contacts.size()-1){
					 View split_view = inflate.findViewById(R.id.approvalzjsppeopledialogadapter_item_split_view);
					 split_view.setVisibility(View.GONE);
				 }
				yyedit.setOnFocusChangeListenerAndTextWatcher(new ClearEditText.OnFocusChangeListenerAndTextWatcher() {
					
					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {
						
					}
					
					@Override
					public void beforeTextChanged(CharSequence s, int start, int count, int after) {
						
					}
					
					@Override
					public void afterTextChanged(Editable s) {
						contact.setTbz(s.toString());
					}
					
					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						
					}
				});
				approvepeoplelineral.addView(inflate);
			}
		}
	}

	/**
	 * Replaces the button row to match zjfs: "0" (before this level) gets the layout with "submit
	 * and approve next", and any other value gets the approve-this layout. The static button
	 * fields are reassigned each time, so the listeners below always belong to the row now shown.
	 */
	private static void refreshApproveDialogButtonsViewShow(ApproveOrderRequest request,Context context,ArrayList<Contact> contacts,AddApprovalSureImpl sureImpl){
		buttons_lineral.removeAllViews();
		if("0".equals(request.getZjfs())){
			View buttonsview = LayoutInflater.from(context).inflate(R.layout.approval_addapprovalpeople_dialog_buttons_approvenext_layout, null);
			buttons_lineral.addView(buttonsview);
			submit = (TextView) buttonsview.findViewById(R.id.approval_addapprovalpeople_dialog_submit);
			approvenextlineral = (LinearLayout) buttonsview.findViewById(R.id.approval_addapprovalpeople_dialog_submit_andapprovenextlineral);
			approvenexttv = (TextView) buttonsview.findViewById(R.id.approval_addapprovalpeople_dialog_submit_andapprovenext);
			cancle = (TextView) buttonsview.findViewById(R.id.approval_addapprovalpeople_dialog_cancle);
		}else{
			View buttonsview = LayoutInflater.from(context).inflate(R.layout.approval_addapprovalpeople_dialog_buttons_approvethis_layout, null);
			buttons_lineral.addView(buttonsview);
			submit = (TextView) buttonsview.findViewById(R.id.approval_addapprovalpeople_dialog_submit);
			approvenextlineral = (LinearLayout) buttonsview.findViewById(R.id.approval_addapprovalpeople_dialog_submit_andapprovenextlineral);
			approvenexttv = (TextView) buttonsview.findViewById(R.id.approval_addapprovalpeople_dialog_submit_andapprovenext);
			cancle = (TextView) buttonsview.findViewById(R.id.approval_addapprovalpeople_dialog_cancle);
		}
		cancle.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Dismisses the shared static dialog, not a local one.
					dialog.dismiss();
				}
			});
			submit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					doApproveOrderRequest(contacts,request,context,sureImpl,false);
					
				}
			});
			approvenexttv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					doApproveOrderRequest(contacts,request,context,sureImpl,true);
				}
			});
	}
	/**
	 * Checks that at least one approver and a placement choice exist, then sends an add-approver
	 * request with code "2". sprids comes from the static nameid built by addApprovalsDialog, and
	 * sprjh pairs each contact's id with its reason. Nothing happens after a failed reply, because
	 * the helper calls back only on success.
	 */
	private static void doApproveOrderRequest(final ArrayList<Contact> contacts,final ApproveOrderRequest request,final Context context,final AddApprovalSureImpl sureImpl,final boolean isneedapprovenext) {
		if(contacts==null||contacts.isEmpty()){
			ToastUtils.Toast_default("请选择追加人");
			return;
		}else{
			if(!checkFront&&!checkAfter){
				ToastUtils.Toast_default("请选择追加方式");
				return;
			}else{
				request.setSprids(nameid);
				request.setSpsm(note_edit.getText().toString().trim());
				List<ApprovePeopleInfo> sprjh = new ArrayList<ApprovePeopleInfo>();
				for(int i=0;i<contacts.size();i++){
					Contact contact = contacts.get(i);
					ApprovePeopleInfo info = new ApprovePeopleInfo();
					info.setSprid(contact.getEmpId());
					info.setZjyj(contact.getTbz());
					sprjh.add(info);
				}
				request.setSprjh(sprjh);
				doApproveOrderRequest("2", request, context, new ResultImpl() {
					@Override
					public void onResult(boolean ok) {
						if(ok){
							// When asked to move on, the next pending order after this one is
							// opened. If there is none, the dialog closes and sureImpl gets the
							// result with the zjfs used, as on a plain submit.
							if(isneedapprovenext){
								String ddbh = request.getDdbh();
								findDdbhFromMyApprovalList(ddbh, context, new FindNextMyApprovalInfo() {
									
									@Override
									public void nextMyApprovalInfo(TravelAndApprovalWaitApprovalinfos approvalListinfo) {
										if(approvalListinfo!=null){
											try {
												SharedPreferencesUtils.putObject("APPROVALMYAPPROVALLIST",formatArray(approvalListinfo));
											} catch (Exception e) {
												e.printStackTrace();
											}
											dialog.dismiss();
											CommonlyLogic.jumpTo(context,"1", approvalListinfo.getDdlx(), approvalListinfo.getDdbh(),2,approvalListinfo.getBpmsprid(), "1".equals(approvalListinfo.getSfkzz())?true:false,false,1);
										}else{
											sureImpl.onResult(ok,request.getZjfs());
											dialog.dismiss();
										}
									}
								});
							}else{
								sureImpl.onResult(ok,request.getZjfs());
								dialog.dismiss();
							}
						}
					}
				});
			}
		}
	}
	/**
	 * Gives the callback the pending order after ddbh. It looks first in the cached list; if the
	 * cache is empty or ddbh has no successor there, it refetches the list and takes the first
	 * order of the first group. Any failure on that path, such as an empty first group, gives null
	 * and a toast saying there are no more orders. So each null passed here comes with that toast.
	 */
	private static void findDdbhFromMyApprovalList(final String ddbh,final Context context,final FindNextMyApprovalInfo infoimpl) {
		List<ApprovalMyApprovalListinfo> list = (List<ApprovalMyApprovalListinfo>) SharedPreferencesUtils.getObject("APPROVALMYAPPROVALLIST", null);
		if(list!=null&&!list.isEmpty()){
			TravelAndApprovalWaitApprovalinfos approvalListinfo = findNextMyApprovalInfo(list, ddbh);
			if(approvalListinfo==null){
				getApprovalListData(context, new ResultImpl() {
					
					@Override
					public void onResult(boolean ok) {
						if(ok){
							try{
								// getApprovalListData has just replaced the cache, so this reads
								// the fresh list, not the one searched above.
								TravelAndApprovalWaitApprovalinfos travelAndApprovalWaitApprovalinfos = ((List<ApprovalMyApprovalListinfo>)SharedPreferencesUtils.getObject("APPROVALMYAPPROVALLIST", null)).get(0).getDdjh().get(0);
								infoimpl.nextMyApprovalInfo(travelAndApprovalWaitApprovalinfos);
							}catch(Exception e){
								infoimpl.nextMyApprovalInfo(null);
								ToastUtils.Toast_default("无更多需要待审批单据了!");
							}
						}else{
							ToastUtils.Toast_default("无更多需要待审批单据了!");
							infoimpl.nextMyApprovalInfo(null);
						}
					}
				});
			}else{
				infoimpl.nextMyApprovalInfo(approvalListinfo);
			}
		}else{
			getApprovalListData(context, new ResultImpl() {
				
				@Override
				public void onResult(boolean ok) {
					if(ok){
						try{
							TravelAndApprovalWaitApprovalinfos travelAndApprovalWaitApprovalinfos = ((List<ApprovalMyApprovalListinfo>)SharedPreferencesUtils.getObject("APPROVALMYAPPROVALLIST", null)).get(0).getDdjh().get(0);
							infoimpl.nextMyApprovalInfo(travelAndApprovalWaitApprovalinfos);
						}catch(Exception e){
							infoimpl.nextMyApprovalInfo(null);
							ToastUtils.Toast_default("无更多需要待审批单据了!");
						}
					}else{
						infoimpl.nextMyApprovalInfo(null);
						ToastUtils.Toast_default("无更多需要待审批单据了!");
					}
				}
			});
		}
		
	}
	/**
	 * Finds the entry that follows ddbh when the groups are read in order as one list. Example:
	 * with [[A,B],[C]], A gives B, B (last in its group) gives C (first in the next group), and C
	 * gives null. A ddbh that is not present also gives null. The breaks leave only the inner
	 * loop, so later groups are still scanned after a match.
	 */
	private static TravelAndApprovalWaitApprovalinfos findNextMyApprovalInfo(List<ApprovalMyApprovalListinfo> list,String ddbh) {
		TravelAndApprovalWaitApprovalinfos approvalListinfo = null;
		if(list!=null&&!list.isEmpty()){
			for(int i=0;i<list.size();i++){
				ApprovalMyApprovalListinfo approvalMyApprovalListinfo = list.get(i);
				List<TravelAndApprovalWaitApprovalinfos> ddjh = approvalMyApprovalListinfo.getDdjh();
				if(ddjh!=null&&!ddjh.isEmpty()){
					for(int j=0;j<ddjh.size();j++){
						TravelAndApprovalWaitApprovalinfos travelAndApprovalWaitApprovalinfos = ddjh.get(j);
						String ddbh1 = travelAndApprovalWaitApprovalinfos.getDdbh();
						if(ddbh.equals(ddbh1)){
							//已是最后一单，无下一单
							if(i==list.size()-1&&j==ddjh.size()-1){
								break;
							}
							if(j==ddjh.size()-1){
								approvalListinfo = list.get(i+1).getDdjh().get(0);
								break;
							}
							approvalListinfo = ddjh.get(j+1);
								break;
						}
					}
				}
			}
		}
		return approvalListinfo;
	}
	/**
	 * Fetches up to 50 orders with spzt "1". Only a successful reply with a non-empty ddfzjh
	 * replaces the cached list and reports true. An empty result, a failed reply or a network
	 * failure reports false and leaves the cache as it was.
	 */
	private static void getApprovalListData(Context context,final ResultImpl impl) {
		TravelAndApprovalWaitApprovalRequest request = new TravelAndApprovalWaitApprovalRequest();
		request.setSpzt("1");
		request.setCount(50);
		new ProgressDialog(context, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getApprovalList(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String str) {
				TravelAndApprovalMyApprovalListResponse response = PraseUtils.parseJson(str, TravelAndApprovalMyApprovalListResponse.class);
				if(response.isSuccess()){
					if(response.getDdfzjh()==null||response.getDdfzjh().isEmpty()){
						//无更多待审批了
						impl.onResult(false);
					}else{
						List<ApprovalMyApprovalListinfo> ddfzjh = response.getDdfzjh();
						if(ddfzjh!=null&&!ddfzjh.isEmpty()){
							SharedPreferencesUtils.putObject("APPROVALMYAPPROVALLIST", ddfzjh);
							impl.onResult(true);
						}else{
							impl.onResult(false);
						}
					}
				}else{
					impl.onResult(false);
				}
				return null;
			}
			@Override
			public void onFailure(HttpException error, String msg,
					ProgressDialog dialog) {
				impl.onResult(false);
			}
		});
	
	}
	
	/**
	 * Returns a new list with two entries: ID card and passport.
	 */
	public static ArrayList<ZJDX> canSupportCertType() {
		ArrayList<ZJDX> ZJJH = new ArrayList<ZJDX>();
		ZJDX e1 = new ZJDX();
		e1.setZjlx("1003401");
		e1.setZjmc("身份证");
		ZJJH.add(e1);
		ZJDX e2 = new ZJDX();
		e2.setZjlx("1003402");
		e2.setZjmc("护照");
		ZJJH.add(e2);
		return ZJJH;
	}
	/**
	 * Returns a new list with three entries: the two from canSupportCertType, then "other".
	 */
	public static ArrayList<ZJDX> canAirSerSupportCertType() {
		ArrayList<ZJDX> ZJJH = new ArrayList<ZJDX>();
		ZJDX e1 = new ZJDX();
		e1.setZjlx("1003401");
		e1.setZjmc("身份证");
		ZJJH.add(e1);
		ZJDX e2 = new ZJDX();
		e2.setZjlx("1003402");
		e2.setZjmc("护照");
		ZJJH.add(e2);
		ZJDX e3 = new ZJDX();
		e3.setZjlx("1003410");
		e3.setZjmc("其他");
		ZJJH.add(e3);
		return ZJJH;
	}

	/**
	 * Looks certType up in CacheData.idcardtype and returns the name at the same index in
	 * idcardtypename. A blank or unknown type returns the name at index 2.
	 */
	public static String formatTypeToName(String certType) {
		if(StringUtils.isNotBlank(certType)){
			for(int i=0;i<CacheData.idcardtype.length;i++){
				if(certType.equals(CacheData.idcardtype[i])){
					return CacheData.idcardtypename[i];
				}
			}
		}
		return CacheData.idcardtypename[2];
	}
	/**
	 * Picks the certificate to show for the contact from its zjjh, limited to the types returned
	 * by getCanUseZjdx. Each call of canAirSerSupportCertType builds a new list.
	 */
	public static ZJDX getUseZJDX(Contact contact) {
		ZJDX showZjdx ;
		if(canAirSerSupportCertType()!=null&&!canAirSerSupportCertType().isEmpty()){
			showZjdx = OrderLogic.getShowZjdxByUsefulCertificateInfos(contact.getZjjh(),getCanUseZjdx());
		}else{
			showZjdx = OrderLogic.getShowZjdx(contact.getZjjh());
		}
		return showZjdx;
	}
	/**
	 * Copies each supported type's code and name into a new GetUsefulCertificateInfo, keeping the
	 * order of canAirSerSupportCertType.
	 */
	public static ArrayList<GetUsefulCertificateInfo> getCanUseZjdx() {
		ArrayList<GetUsefulCertificateInfo> list = new ArrayList<GetUsefulCertificateInfo>();
		ArrayList<ZJDX> temp = canAirSerSupportCertType();
		for(ZJDX item:temp){
			GetUsefulCertificateInfo info = new GetUsefulCertificateInfo();
			info.setZjmc(item.getZjmc());
			info.setZjlx(item.getZjlx());
			list.add(info);
		}
		return list;
	}
	/**
	 * Opens the pending order after ddbh and trims it from the cache first, as the approve-next
	 * buttons do. It dismisses the static add-approver dialog, so addApprovalsDialog must have
	 * created that dialog before this is called. When no next order exists, nothing else happens
	 * beyond the lookup's toast.
	 */
	public static void toNextApproveOrder(final Context context,String ddbh) {
		findDdbhFromMyApprovalList(ddbh, context, new FindNextMyApprovalInfo() {
			
			@Override
			public void nextMyApprovalInfo(TravelAndApprovalWaitApprovalinfos approvalListinfo) {
				if(approvalListinfo!=null){
					try {
						SharedPreferencesUtils.putObject("APPROVALMYAPPROVALLIST",formatArray(approvalListinfo));
					} catch (Exception e) {
						e.printStackTrace();
					}
					dialog.dismiss();
					CommonlyLogic.jumpTo(context,"1", approvalListinfo.getDdlx(), approvalListinfo.getDdbh(),2,approvalListinfo.getBpmsprid(), "1".equals(approvalListinfo.getSfkzz())?true:false,false,1);
				}
			}
		});
	
	}
	
	
	
}
