/*
 * Lets the user pick a reason for cancelling a rental-car order and then sends the cancel request.
 * initWidget reads the intent extras and loads the reason list into the shared
 * CommonReasonFragment. Submit checks the fragment's choice and calls cancelrequestHttpOrder,
 * which copies the reason into the request passed in by the intent. The response picks the next
 * step from model, ffgz and type: return result 100 to the caller, open the payment screen for a
 * fee, open a refund detail screen, or show a fee confirmation that forces the cancel and sends
 * the request again.
 */
package cn.fenritor.android.rentcar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.fragment.CommonReasonFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.PropertiesUtil;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.pay.entity.OrderInfo;
import cn.fenritor.android.pay.logic.PayCache;
import cn.fenritor.android.rentcar.request.CARB2CCancelSpecialOrderRequest;
import cn.fenritor.android.rentcar.response.CARB2CCancelSpecialOrderResponse;
import cn.fenritor.android.rentcar.response.RentCatSelectRespon;
import cn.fenritor.vip.ui.gzby.R;
import cn.fenritor.vip.ui.gzby.wxapi.WXPayEntryActivity;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.act_rent_cat_select_reason)
public class RentCarSelectReasonActivity extends BaseActivity {
	/**
	 * Shared by both requests: request() fills it with the reason list, and cancelrequestHttpOrder
	 * has it write the chosen reason into cancelOrderRequest.
	 */
	public  CommonReasonFragment reasonFragment=new CommonReasonFragment();//选择原因
	@ViewInject(R.id.selectreasontopview)TopView selectreasontopview;//顶部视图
	@ViewInject(R.id.rentcar_select_reason_reasonlayout)private LinearLayout reasonlayout;//选择原因layout
	@ViewInject(R.id.rentcar_select_reason_submit)private SubmitButton reason_submit;//提交按钮
	@ViewInject(R.id.cl_error)ContentErrorLayout cl_error;
	/**
	 * Comes from the intent; the same object is changed and re-sent when a forced cancel is
	 * confirmed.
	 */
	CARB2CCancelSpecialOrderRequest cancelOrderRequest;
	/**
	 * Compared with "0" in models 1 and 3 to choose between the fee-payment path and the refund
	 * path.
	 */
	String ffgz;
	/**
	 * Sent on to payment as CLLX only when the travel type is "B2G".
	 */
	String cllx;
	//1:取消订单
	//2:预订时取消
	//3:提取订单时退订
	int model=1;
	//1:退订发送取消
	//2:退订列表
	int type=2;
	int count=1;
	@Override
	public void initWidget() {
		// Must run before the title check, because model keeps its default of 1 until the MODEL
		// extra is read here.
		initJumpData();
		request();
		// Model 2 gets the cancel-reason title and 1 or 3 the refund-reason title; any other value
		// leaves the title as it was.
		if(2==model){
			selectreasontopview.setTitle("选择取消原因");
		}else if(1==model||3==model){
			selectreasontopview.setTitle("选择退款原因");
		}
		// The error layout wraps the reason container: its right button closes the screen and its
		// left button reloads the reason list.
		cl_error.init(reasonlayout, 1);
		cl_error.setRightButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
			@Override
			public void doButtonOnclick() {
				finish();
			}
		});
		cl_error.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
			@Override
			public void doButtonOnclick() {
				request();
			}
		});
		// The argument is set before the fragment is put into the reason container.
		Bundle bundle = new Bundle();
		bundle.putBoolean("JUST_SHOW_REASON", true);
		reasonFragment.setArguments(bundle);
		getSupportFragmentManager().beginTransaction().replace(R.id.rentcar_select_reason_reasonlayout, reasonFragment).commit();
		reason_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// If a reason is chosen but checkInput returns false, nothing is sent and this
				// code shows no toast.
				if(reasonFragment.isChooseReason()){
					if(reasonFragment.checkInput()){
						cancelrequestHttpOrder();
					}
				}else{
					ToastUtils.Toast_default("请选择取消原因");
				}
			}
		});
	}
	private void initJumpData() {
		cancelOrderRequest = (CARB2CCancelSpecialOrderRequest) this.getIntent().getSerializableExtra("CARB2CCancelSpecialOrderRequest");
		// Defaults are MODEL 1 and TYPE 2 when the extras are absent.
		model=getIntent().getIntExtra("MODEL", 1);
		type=getIntent().getIntExtra("TYPE", 2);
		ffgz=getIntent().getStringExtra("ffgz");
		cllx=getIntent().getStringExtra("cllx");
	}
	private void request(){
		// An empty BaseRequest is turned into XML, because the reason-list call needs only the
		// travel type.
		BaseRequest request = new BaseRequest();
		RequestForJson json = new RequestForJson(apptraveltype);
		RequestParams params = json.CAR_B2C_cancelReasonList(request.toXML());
		new ProgressDialog(this,true,true).startNetWork(params, new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String result) {
				RentCatSelectRespon respon = PraseUtils.parseJson(result, RentCatSelectRespon.class);
				// A server failure shows the response's rtp text on the fail view, and a network
				// failure shows the errorLog string; either way the left button retries.
				if(respon.isSuccess()){
					cl_error.setSuccessViewShow();
					reasonFragment.refreshView(respon.formatDatas(), null);
				}else{
					cl_error.setFailViewShow(respon.getRtp());
				}
				return null;
			}
			
			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				cl_error.setFailViewShow(getResources().getString(R.string.errorLog));
			}
		});
	}
	
	public void cancelrequestHttpOrder(){
		// Writes the current selection into the shared request before it is turned into XML, so a
		// forced resend carries the reason too.
		reasonFragment.fromatRequestData(cancelOrderRequest);
		RequestParams params = new RequestForJson(VeApplication.getAppTravelType()).cancelUsecarOrder(cancelOrderRequest.toXML());
		if(params != null){
			ProgressDialog dialog = new ProgressDialog(RentCarSelectReasonActivity.this, true );
			dialog.startNetWork(params, new ProgressDialog.HpptRequestCallBackImpl() {
				@Override
				public String onSuccess(String result) {
					final CARB2CCancelSpecialOrderResponse cancelOrderResponse = PraseUtils.parseJson(result, CARB2CCancelSpecialOrderResponse.class);
					if(cancelOrderResponse.isSuccess()){
						// sfqx "true" means the order was cancelled outright; any other value
						// leads to the fee confirmation below.
						if("true".equals(cancelOrderResponse.getSfqx())){
						    // Models 2 and 4 just return CANCEL_RESULT true with result code 100.
						    if(2==model||4==model){
						    	Intent intent=new Intent();
						    	intent.putExtra("CANCEL_RESULT", true);
						    	setResult(100, intent);
					    		finish();
						    }else if(3==model){
						    	if("0".equals(ffgz)){
						    		// For example, sxf "25.5" parses to 25.5 > 0, so the payment
						    		// screen opens with one OrderInfo of amount "25.5"; a blank or
						    		// "0" fee returns result 100 instead.
						    		if (StringUtils.isNotBlank(cancelOrderResponse.getSxf())&& new Double(cancelOrderResponse.getSxf()) > 0) {
										PayCache.getInstance().ffgz = ffgz;
										Intent intent = new Intent();
										ArrayList<OrderInfo> list = new ArrayList<OrderInfo>();
										OrderInfo orderInfo = new OrderInfo();
										orderInfo.setCpbh("1000");
										orderInfo.setDdbh(cancelOrderRequest.getDdbh());
										orderInfo.setDdlx("10001");
										orderInfo.setDdje(cancelOrderResponse.getSxf());
										list.add(orderInfo);
										Bundle bundle = new Bundle();
										if("B2G".equals(VeApplication.getAppTravelType())){//b2g需要传用车类型
											bundle.putString("CLLX", cllx);
										}
										bundle.putSerializable("OrderInfos", list);
										intent.setClass(RentCarSelectReasonActivity.this,
												WXPayEntryActivity.class);
										// Model 3 uses scene type "23"; model 1 uses "12".
										bundle.putString("SceneType", "23");
										intent.putExtras(bundle);
										startActivity(intent);
										finish();
										// After finishing, also removes this activity class from
										// the application's activity stack.
										VeApplication.clean_acitivitysFromStack(RentCarSelectReasonActivity.class);
									} else {
										Intent intent1=new Intent();
								    	intent1.putExtra("CANCEL_RESULT", true);
								    	setResult(100, intent1);
								    	finish();
									}
						    	}else{
						    		// A non-"0" ffgz goes through the dialog, which passes the
						    		// refund number tgdh to the meet/send refund detail screen.
						    		showcancledialog2(cancelOrderResponse.getTgdh());
								}
						    }else if(1==model){
						    	if("0".equals(ffgz)){
						    		if (StringUtils.isNotBlank(cancelOrderResponse.getSxf())&& new Double(cancelOrderResponse.getSxf()) > 0) {
						    			PayCache.getInstance().ffgz = ffgz;
										Intent intent = new Intent();
										ArrayList<OrderInfo> list = new ArrayList<OrderInfo>();
										OrderInfo orderInfo = new OrderInfo();
										orderInfo.setCpbh("1000");
										orderInfo.setDdbh(cancelOrderRequest.getDdbh());
										orderInfo.setDdlx("10001");
										orderInfo.setDdje(cancelOrderResponse.getSxf());
										list.add(orderInfo);
										Bundle bundle = new Bundle();
										if("B2G".equals(VeApplication.getAppTravelType())){//b2g需要传用车类型
											bundle.putString("CLLX", cllx);
										}
										bundle.putSerializable("OrderInfos", list);
										intent.setClass(RentCarSelectReasonActivity.this,
												WXPayEntryActivity.class);
										bundle.putString("SceneType", "12");
										intent.putExtras(bundle);
										startActivity(intent);
										finish();
										VeApplication.clean_acitivitysFromStack(RentCarSelectReasonActivity.class);
									} else {
										// With no fee to pay, type 1 opens the special-car search
										// and type 2 returns result 100.
										if(1==type){
											startActivity(new Intent(RentCarSelectReasonActivity.this,RentCarSpecialCarSearchActivity.class));
											RentCarSelectReasonActivity.this.finish();
										}else if(2==type){
											Intent intent=new Intent();
									    	intent.putExtra("CANCEL_RESULT", true);
									    	setResult(100, intent);
											finish();
										}
									}
						    	}else{
						    		// Type 1 opens the special-car search; type 2 opens the refund
						    		// detail with tgdh as tgorder.
						    		if(1==type){
										startActivity(new Intent(RentCarSelectReasonActivity.this,RentCarSpecialCarSearchActivity.class));
									}else if(2==type){
										Intent intent =new Intent(RentCarSelectReasonActivity.this,RentCarRefundOrderDetailActivity.class);
										intent.putExtra("tgorder", cancelOrderResponse.getTgdh());
										startActivity(intent);
									}
						    	}
						    	// Every model-1 path reaches these two calls, including the
						    	// payment path that has already called finish.
						    	VeApplication.clean_acitivitys(RentCarRefundOrderDetailActivity.class);
						    	finish();
						    }
						} else {
							//未能直接取消：提示手续费，确认后强制取消
					    	String message = "";
					    	if(StringUtils.isNotBlank(cancelOrderResponse.getKfsm()))
					    		message = cancelOrderResponse.getKfsm()+"\n";
					    	// A blank fee stays 0, so the prompt reads "¥0.0"; a fee of "12" reads
					    	// "¥12.0".
					    	double sxf = 0;
					    	if(StringUtils.isNotBlank(cancelOrderResponse.getSxf()))
					    		sxf = Double.parseDouble(cancelOrderResponse.getSxf());
					    	HotelLogic.callSimplePormoDialog(RentCarSelectReasonActivity.this, "申请退款将会扣除费用:¥"+sxf+"\n"+message+"确认继续取消吗？", "确定", new HotelInter.SimpleDialogCallBack() {
								@Override
								public void execut(CustomDialog dialog) {
									// On confirm, the request gets force "true" and the returned
									// fee id, and the same method is called again with it.
									cancelOrderRequest.setForce("true");
									cancelOrderRequest.setSxfid(cancelOrderResponse.getSxfid());
									cancelrequestHttpOrder();
								}
							});
						}
					}else{
						// Shows the server's rtp message, or "取消失败" when it is blank.
						ToastUtils.Toast_default(StringUtils.isNotBlank(cancelOrderResponse.getRtp())?cancelOrderResponse.getRtp():"取消失败");
					}
					return null;
				}

				@Override
				public void onFailure(HttpException error, String msg, ProgressDialog dialog) {

				}
			});
		}
	}
	
	/**
	 * Confirm dialog for a cancel that returned a refund number; the button opens the meet/send
	 * refund detail with MODEL 2 and that number as tgorder.
	 */
	public void showcancledialog2(String tgbh){
		final CustomDialog dialog = new CustomDialog(this);
		View view = LayoutInflater.from(this).inflate(R.layout.rentcar_orderdetail_cancle_dialog_layout, null);
		dialog.setContentView(view);
		dialog.setType(0);
		dialog.setGravity(Gravity.CENTER);
		// Touching outside does not close the dialog, so the button is the way out of it.
		dialog.setCanceledOnTouchOutside(false);
		Button sure_btn = (Button) view.findViewById(R.id.orderdetail_dialog_submit_btn);
		TextView text=(TextView) view.findViewById(R.id.textView);
		// The help phone line is set only when a PHONE value is stored; otherwise the text view
		// keeps its layout text.
		if(StringUtils.isNotBlank(SharedPreferencesUtils.get(PropertiesUtil.PHONE))){
			SetViewUtils.setView(text, "如有疑问请拨打:"+SharedPreferencesUtils.get(PropertiesUtil.PHONE));
		}
		sure_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				Intent intent =new Intent(RentCarSelectReasonActivity.this,RentCarMeetSendRefundOrderDetailActivity.class);
				intent.putExtra("MODEL", 2);
				intent.putExtra("tgorder",tgbh);
				startActivity(intent);
				// The detail activity is started first, and after that its class is passed to
				// clean_acitivitys before this screen finishes.
				VeApplication.clean_acitivitys(RentCarMeetSendRefundOrderDetailActivity.class);
				finish();
			}
		});
		dialog.showDialog();
	}
}
