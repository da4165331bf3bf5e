/*
 * Lets the user pick how a flight ticket is returned or changed, and passes that choice on. The
 * choice is either a voluntary option or one involuntary reason from a list loaded from the
 * server. The FLAG extra sets the mode: 0 and 2 use refund wording and reason category 10001, and
 * 1 and 3 use change wording and category 10002. Modes 2 and 3 also hide the voluntary row and
 * open the reason list at once. The voluntary row and the reason list are kept mutually exclusive
 * through the voluntarycheck and involuntary flags and the check marks on the reason objects. The
 * bottom button turns the choice into haschoosereason, then doNext either opens the next screen
 * with the order number (modes 0 and 1) or returns the reason with result code 100 and closes
 * (modes 2 and 3).
 */
package cn.fenritor.android.flight.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.adapter.b2gadapter.TicketRefundReasonAdapter;
import cn.fenritor.android.flight.entity.FlightRefundOrEndorseReasonInfo;
import cn.fenritor.android.flight.inter.FlightNoticeDialogInterface;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.request.FlightRefundOrEndorseReasonRequest;
import cn.fenritor.android.flight.response.FlightRefundOrEndorseReasonResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 飞机票退票选择类型
 *
 */
@ContentView(R.layout.flightrefundchoosestyleactivity_layout)
public class FlightRefundChooseStyleActivity extends BaseActivity implements
		View.OnClickListener {
	@ViewInject(R.id.flight_choose_refund_style_topview)
	TopView style_topview;
	@ViewInject(R.id.flight_choose_refund_style_voluntaryticket_lineral)
	LinearLayout voluntaryticket_lineral;
	@ViewInject(R.id.flight_choose_refund_style_voluntaryticket_tv)
	TextView voluntaryticket_tv;
	@ViewInject(R.id.flight_choose_refund_style_voluntaryticket_notice)
	ImageView voluntaryticket_notice;
	@ViewInject(R.id.flight_choose_refund_style_involuntaryticket_real)
	RelativeLayout involuntaryticket_real;
	@ViewInject(R.id.flight_choose_refund_style_involuntaryticket_tv)
	TextView involuntaryticket_tv;
	@ViewInject(R.id.flight_choose_refund_style_involuntaryticket_notice)
	ImageView involuntaryticket_notice;
	/**
	 * 下边的展开箭头
	 */
	@ViewInject(R.id.flight_choose_refund_style_imgexpandand)
	ImageView imgexpandand;
	@ViewInject(R.id.flight_choose_refund_style_reason_listview)
	ListView reason_listview;
	@ViewInject(R.id.flight_choose_refund_style_bootom)
	SubmitButton style_bootom;
	/**
	 * Adapter over the reason list; it is created in initView, so it must exist before the
	 * request's success callback calls refreshAdapterData.
	 */
	private TicketRefundReasonAdapter reasonadapter;
	/**
	 * Reasons from the server, null until the first successful response; the ischeck flag on each
	 * item is the involuntary selection, and the item listener keeps at most one item checked.
	 */
	private List<FlightRefundOrEndorseReasonInfo> reas;
	/**
	 * 自愿退票还是改签标识
	 */
	private boolean voluntarycheck,involuntary;
	/**
	 * 订单id
	 */
	private String orn;
	/**
	 * 标识是退票、升舱还是改签
	 */
	private int flag;
	/**
	 * 标识选择了一种退票或者改签原因，然后直接就跳着后续界面或者就返回
	 */
	private FlightRefundOrEndorseReasonInfo haschoosereason;
	/**
	 * 标识是第一次进入
	 */
	private boolean isfirst =true;

	@Override
	public void initWidget() {
		initView();
	}

	@Override
	protected void onResume() {
		//第一次则直接发送请求
		if(isfirst){
			doRefundReasonRequest();
			isfirst = false;
		}
		super.onResume();
	}
	/**
	 * 获取订单退票/改签原因
	 */
	private void doRefundReasonRequest() {
		FlightRefundOrEndorseReasonRequest reasonRequest = new FlightRefundOrEndorseReasonRequest();
		// A flag outside 0 to 3 sets no category on the request.
		if (flag == 0 || flag == 2) {// 退票和升舱
			reasonRequest.setLb("10001");
		}else if(flag == 1 || flag == 3){//改签
			reasonRequest.setLb("10002");
		}
		ProgressDialog progressDialog = new ProgressDialog(this, true, true);
		RequestForJson requestForJson = new RequestForJson(VeApplication.getAppTravelType());
		progressDialog.startNetWork(requestForJson
				.getFlightRefundOrEndorseReason(reasonRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

			@Override
			public void onFailure(HttpException error, String msg,
					ProgressDialog dialog) {
			}

			@Override
			public String onSuccess(String json) {
				// A response that arrives after the screen has started finishing is dropped, so no
				// list is updated on a closing activity.
				if (FlightRefundChooseStyleActivity.this != null && !FlightRefundChooseStyleActivity.this.isFinishing()) {
					FlightRefundOrEndorseReasonResponse parseJson = PraseUtils
							.parseJson(json,
									FlightRefundOrEndorseReasonResponse.class);
					// A non-null return is the message text handed back to the progress dialog:
					// the server's rtp text, or the fixed fallback when rtp is null; null means
					// the list was loaded.
					if(parseJson.isSuccess()){
						reas = parseJson.getYyjh();
						refreshAdapterData(reas);
					}else{
						return parseJson.getRtp() == null ? "非自愿退票原因获取失败" : parseJson.getRtp();
					}
				}
				return null;
			}
		});
	}

	protected void refreshAdapterData(
			List<FlightRefundOrEndorseReasonInfo> reas) {
		reasonadapter.updateData(reas);
	}

	/**
	 * 初始化界面
	 */
	private void initView() {
		// ORN is only carried forward to the next screen; FLAG defaults to 0, the refund mode,
		// when the extra is absent.
		orn = getIntent().getStringExtra("ORN");
		flag = getIntent().getIntExtra("FLAG", 0);
		if (flag == 0 || flag == 2) {
			style_topview.setTitle(getResources().getString(
					R.string.flightrefundchoosestyleactivity_topview));
		} else if(flag == 1 || flag == 3){
			style_topview.setTitle(getResources().getString(
					R.string.flightendorsechoosestyleactivity_topview));
			// Change modes relabel both rows; refund modes keep the text already set on these
			// views.
			SetViewUtils.setView(voluntaryticket_tv, "自愿改签");
			SetViewUtils.setView(involuntaryticket_tv, "非自愿改签");
		}
		if(flag == 2 || flag == 3){
			style_bootom.setText("确定");
		}
		
		voluntaryticket_lineral.setOnClickListener(this);
		voluntaryticket_notice.setOnClickListener(this);
		involuntaryticket_real.setOnClickListener(this);
		involuntaryticket_notice.setOnClickListener(this);
		style_bootom.setOnClickListener(this);
		reason_listview.setOnItemClickListener(itemlistener);
		// The list starts empty and hidden, and fills once the reason request succeeds.
		reasonadapter = new TicketRefundReasonAdapter(this);
		reason_listview.setAdapter(reasonadapter);
		reason_listview.setVisibility(View.INVISIBLE);
		imgexpandand.setImageResource(R.mipmap.arrow_more);
		//升舱和非自愿改签默认就是选择原因
		if(flag == 2 || flag == 3){
			reason_listview.setVisibility(View.VISIBLE);
			imgexpandand.setImageResource(R.mipmap.arrow_down);
			//隐藏自愿改签和自愿升舱条目
			voluntaryticket_lineral.setVisibility(View.GONE);
		}
	}

	/**
	 * 点击事件监听
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.flight_choose_refund_style_voluntaryticket_lineral:// 自愿退票/改签点击事件
			// Clicking a selected voluntary row just deselects it; selecting it clears any
			// involuntary choice so the two are never held at the same time.
			if (voluntarycheck) {
				voluntarycheck = false;
				refreshvoluntaryticket_lineralBackground();
			} else {
				voluntarycheck = true;
				refreshvoluntaryticket_lineralBackground();
				// 将非自愿退票/改签的选中背景去除
				if (this.involuntary) {
					this.involuntary = false;
					refreshInvoluntaryticket_realBackground();
					// Unchecking every reason keeps checkRefundTicketInfo from later picking up a
					// stale involuntary reason.
					if(reas != null && reas.size()>0){
						//取消掉之前选中项
						for (int i = 0; i < reas.size(); i++) {
							FlightRefundOrEndorseReasonInfo Reason = reas.get(i);
							if(Reason.ischeck()){
								Reason.setIscheck(false);
							}
						}
						reasonadapter.notifyDataSetChanged();
					}
				}
			}
			break;
		case R.id.flight_choose_refund_style_voluntaryticket_notice:// 温馨提示
			// flag 0 shows the voluntary refund notice, and every other flag, including 2, shows
			// the voluntary change text; both dialog callbacks do nothing, so the dialog only
			// informs.
			FlightCommonLogic
					.showNoticeInfoDialog(
							this,
							getResources().getString(R.string.flight_refund_ts),
							flag == 0 ? getResources()
									.getString(
											R.string.flightrefundchoosestyleactivity_zytp)
									: getResources()
											.getString(
													R.string.flightrefundchoosestyleactivity_zygq),
							new FlightNoticeDialogInterface() {
								
								@Override
								public void confirm() {
								}
								
								@Override
								public void cancel() {
								}
							}, "确定", null);
			break;
		case R.id.flight_choose_refund_style_involuntaryticket_real:// 非自愿退票/改签点击事件
			// Only shows or hides the list and swaps the arrow; the selection is unchanged, and
			// INVISIBLE keeps the list's layout space.
			if (reason_listview.isShown()) {
				reason_listview.setVisibility(View.INVISIBLE);
				imgexpandand.setImageResource(R.mipmap.arrow_right);//换图片
			} else {
				reason_listview.setVisibility(View.VISIBLE);
				imgexpandand.setImageResource(R.mipmap.arrow_down);
			}
			break;
		case R.id.flight_choose_refund_style_involuntaryticket_notice:// 温馨提示
			FlightCommonLogic
					.showNoticeInfoDialog(
							this,
							getResources().getString(R.string.flight_refund_ts),
							flag == 0 ? getResources()
									.getString(
											R.string.flightrefundchoosestyleactivity_fzytp)
									:getResources().getString(
											R.string.flightrefundchoosestyleactivity_fzygq),
							new FlightNoticeDialogInterface() {
								
								@Override
								public void confirm() {
								}
								
								@Override
								public void cancel() {
								}
							}, "确定", null);
			break;
		case R.id.flight_choose_refund_style_bootom:
			// 底部下一步按钮
			/*
			 * 下一步的时候要做下判断，如果有选择某一种退票方式，则直接进入后续流程
			 * 如果非自愿退票但是没有选择退票原因，则提示并且不能继续下一步(提交/改签) 要注意的是，自愿退票和非自愿只能有一种方式被点击
			 */
			if(this.voluntarycheck == true){//标识现在是自愿退票或者改签的情况下点击了下一步
				// checkRefundTicketInfo always returns true while voluntarycheck is set; the
				// voluntary choice is sent as a built reason with only a description and an empty
				// code, labelled as a refund for flag 0 and as a change otherwise.
				if (checkRefundTicketInfo()) {
					FlightRefundOrEndorseReasonInfo reason = new FlightRefundOrEndorseReasonInfo();
					if(flag == 0){
						reason.setYysm("自愿退票");	
					}else{
						reason.setYysm("自愿改签");	
					}
					reason.setYybh("");
					haschoosereason = reason;
					doNext();
				}
			}else{
				// With neither choice made, only modes 0 and 1 show a prompt, and modes 2 and 3
				// ignore the click.
				if (this.involuntary) {//标识当前选择的是非自愿退票或者改签的情况下点击了下一步
					// Stores the checked reason in haschoosereason; if none is found it returns
					// false and the click does nothing further.
					if(checkRefundTicketInfo()){
						doNext();
					}
				}else{
					//标识到这里了，就是均没有选择
					if(flag == 0){
						// 提示请选择退票原因
						ToastUtils.Toast_default("你还没有选择退票原因!");	
					}else if(flag == 1){
						// 提示请选择改签原因
						ToastUtils.Toast_default("你还没有选择改签原因!");
					}
				}
			}
			break;
		default:
			break;
		}
	}

	private void doNext() {
		// Modes 0 and 1 start the next screen and keep this one open; modes 2 and 3 return the
		// reason to the caller with result code 100 and close, and any other flag does nothing.
		Intent intent = null;
		if(flag == 0){
			//退票
			//跳转到选择需要退票的机票条目界面
			intent = new Intent(this,FlightOrderRefundChooseActivity.class);
			intent.putExtra("ORN", orn);
			intent.putExtra("refundreason", haschoosereason);
			startActivity(intent);
		}else if(flag == 1){
			//改签
			//跳转到选择需要改签的机票条目界面
			intent = new Intent(this,FlightOrderEndorseChooseActivity.class);
			intent.putExtra("ORN", orn);
			intent.putExtra("refundreason", haschoosereason);
			startActivity(intent);
		}else if(flag == 2){//升舱
			intent = new Intent();
			intent.putExtra("refundreason",haschoosereason);
			setResult(100, intent);
			finish();
		}else if(flag == 3){
			intent = new Intent();
			intent.putExtra("refundreason",haschoosereason);
			setResult(100, intent);
			finish();
		}
	}

	/**
	 * 下一步按钮前期判断所选退票方式条目是否为空
	 * @return
	 */
	private boolean checkRefundTicketInfo() {
		// Returns true at once while voluntarycheck is set. Otherwise it needs involuntary plus a
		// loaded list, and returns true for the first checked reason, which it also stores in
		// haschoosereason. For example, with involuntary true but no item checked, it returns
		// false.
		boolean ischeckBoo = true;
		if (!voluntarycheck) {
			//判断是否选择了某一项原因
			if(involuntary && reas != null && reas.size()>0){
				for (int i = 0; i < reas.size(); i++) {
					FlightRefundOrEndorseReasonInfo Reason = reas.get(i);
					if(Reason.ischeck()){
						//已经有了呢
						haschoosereason = Reason;
						return ischeckBoo;
					}
				}
			}
			ischeckBoo = false;
		}
		return ischeckBoo;
	}

	/**
	 * 刷新自愿退票/改签背景
	 */
	private void refreshvoluntaryticket_lineralBackground() {
		// #E7EFFD marks the row as selected and white as unselected; the involuntary row uses the
		// same pair.
		if (voluntarycheck) {
			voluntaryticket_lineral.setBackgroundColor(Color
					.parseColor("#E7EFFD"));
		} else {
			voluntaryticket_lineral.setBackgroundColor(Color
					.parseColor("#FFFFFF"));
		}
	}

	/**
	 * 刷新非自愿退票/改签背景 
	 */
	protected void refreshInvoluntaryticket_realBackground() {
		if (involuntary) {
			involuntaryticket_real.setBackgroundColor(Color
					.parseColor("#E7EFFD"));
		} else {
			involuntaryticket_real.setBackgroundColor(Color
					.parseColor("#FFFFFF"));
		}
	}
	
	
	AdapterView.OnItemClickListener itemlistener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {
			// arg2 is the clicked position, used directly as an index into reas, the list handed
			// to the adapter.
			FlightRefundOrEndorseReasonInfo Reason = reas.get(arg2);
			// Clicking the checked reason unchecks it and clears involuntary. Clicking another
			// reason unchecks all of them first, so checking item 2 after item 0 leaves only item
			// 2 checked.
			if (Reason.ischeck()) {
				Reason.setIscheck(false);
				involuntary = false;
			} else {
				for (int i = 0; i < reas.size(); i++) {
					FlightRefundOrEndorseReasonInfo Reason1 = reas.get(i);
					if(Reason1.ischeck()){
						Reason1.setIscheck(false);
					}
				}
				Reason.setIscheck(true);
				involuntary = true;
			}
			refreshInvoluntaryticket_realBackground();
			// Choosing or clearing a reason always drops the voluntary selection as well.
			if(FlightRefundChooseStyleActivity.this.voluntarycheck){
				FlightRefundChooseStyleActivity.this.voluntarycheck = false;
				refreshvoluntaryticket_lineralBackground();//取消自愿退票/改签的选中背景
			}
			// The check flags were changed on the items themselves, so the adapter only needs a
			// redraw.
			reasonadapter.notifyDataSetChanged();
		}
	};
}
