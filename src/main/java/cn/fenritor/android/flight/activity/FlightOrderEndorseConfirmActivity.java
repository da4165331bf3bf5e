/*
 * Drives the confirmation step of a flight ticket change: it hosts two fragments, one for the
 * chosen flight segments and one for the chosen passengers, then runs a two-step network flow. The
 * button first sends a fee calculation request, and the reply fills a dialog listing the price
 * difference, change fee and service fee. Confirming that dialog sends the change application.
 * Both requests are built from the same static state in CacheFlightCommonData: chosen segments,
 * chosen passengers, the "GO_FLIGHT_DATA" and "BACK_FLIGHT_DATA" entries of travelDataMap, and the
 * search travel type. On a successful application that change state is cleared and the detail
 * screen opens with the returned change number.
 */
package cn.fenritor.android.flight.activity;

import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.flight.entity.FlightRefundOrEndorseReasonInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightCountChangeTicketInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightOrderIsEndorseLegChangeFliBean;
import cn.fenritor.android.flight.entity.b2gentity.FlightOrderIsEndorseLegPassengerBean;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketOrderCache;
import cn.fenritor.android.flight.entity.commonentity.FlightChangeTicketBean;
import cn.fenritor.android.flight.fragment.FlightOrderEndorseConfirmHbFragment;
import cn.fenritor.android.flight.fragment.FlightOrderEndorseConfirmPassengerFragment;
import cn.fenritor.android.flight.request.FlightCountChangeTicketCostRequest;
import cn.fenritor.android.flight.request.b2grequest.FlightApplyChangeTicketRequest;
import cn.fenritor.android.flight.response.FlightApplyChangeTicketRes;
import cn.fenritor.android.flight.response.b2gresponse.FlightCountChangeTicketCostResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 改签确认页面
 */
@ContentView(R.layout.flightorderendorseconfirmactivity_layout)
public class FlightOrderEndorseConfirmActivity extends BaseActivity{
    /**
     * The fragments are created along with the activity, so initWidget checks isAdded to avoid
     * placing the same instance twice.
     */
    FlightOrderEndorseConfirmHbFragment confirmHbFragment = new FlightOrderEndorseConfirmHbFragment();
	FlightOrderEndorseConfirmPassengerFragment passengerFragment = new FlightOrderEndorseConfirmPassengerFragment();
	@ViewInject(R.id.flightorderendorseconfirm_topview)
	TopView 		 topview;
	@ViewInject(R.id.flightorderendorseconfirm_hblineral)
	LinearLayout hblineral;
	@ViewInject(R.id.flightorderendorseconfirm_passengerlineral)
	LinearLayout passengerlineral;
	@ViewInject(R.id.flightorderendorseconfirm_refundbutton)
	SubmitButton confirmbutton;

	@Override
	public void initWidget() {
		initView();
		FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
		if(!confirmHbFragment.isAdded()){
			// Leftover child views are cleared before the replace so each container shows only its
			// fragment.
			if(hblineral.getChildCount()>0){
				hblineral.removeAllViews();
			}
			beginTransaction.replace(R.id.flightorderendorseconfirm_hblineral, confirmHbFragment);
		}
		if(!passengerFragment.isAdded()){
			if(passengerlineral.getChildCount()>0){
				passengerlineral.removeAllViews();
			}
			beginTransaction.replace(R.id.flightorderendorseconfirm_passengerlineral, passengerFragment);
		}
		// Commits even when both fragments were already added, in which case the transaction is
		// empty.
		beginTransaction.commit();
	}

	private void initView() {
		topview.setTitle(getResources().getString(R.string.flightorderendorseconfirmactivity_title));
		// The button is the only entry to the fee calculation; the application request is reached
		// only from the dialog that this call opens.
		confirmbutton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				doCountChangeTicketCostRequest();
			}
		});
	}
	/**
	 * 计算改签费用
	 */
	protected void doCountChangeTicketCostRequest() {
		// Builds the fee request from the cached choices, posts it, and on success shows the
		// confirmation dialog whose confirm button calls doApplyChangeTicketRequest.
		FlightCountChangeTicketCostRequest costrequest = new FlightCountChangeTicketCostRequest();
		List<FlightCountChangeTicketInfo > orders = new ArrayList<>();
		List<FlightOrderIsEndorseLegChangeFliBean> endorseChoosedCacheFlightHb = CacheFlightCommonData.endorseChoosedFlightHb;
		FlightTicketOrderCache goFlightTicketOrderCache = CacheFlightCommonData.travelDataMap.get("GO_FLIGHT_DATA");
		FlightTicketOrderCache backFlightTicketOrderCache = CacheFlightCommonData.travelDataMap.get("BACK_FLIGHT_DATA");
		List<FlightOrderIsEndorseLegPassengerBean> endorseChoosedFlightPassengers = CacheFlightCommonData.endorseChoosedFlightPassengers;
		// Joins the passenger ph values with commas, skipping empty ones; for passengers with ph
		// "A", "B", "C" the result is "A,B,C".
		StringBuffer phbuffer = new StringBuffer();
		for(int i=0;i<endorseChoosedFlightPassengers.size();i++){
			FlightOrderIsEndorseLegPassengerBean flightOrderIsEndorseLegPassengerBean = endorseChoosedFlightPassengers.get(i);
			String ph = flightOrderIsEndorseLegPassengerBean.getPh();
			if(!TextUtils.isEmpty(ph)){
				if(i!=endorseChoosedFlightPassengers.size()-1){
					phbuffer.append(ph+",");
				}else{
					phbuffer.append(ph);
				}
			}
		}
		costrequest.setPh(phbuffer.toString());
		// Segment index 0 is paired with the cached outbound choice, and index 1 with the cached
		// return choice only when the search travel type is 2. Any other index adds nothing, so
		// two chosen segments with type 1 yield a single entry.
		if(endorseChoosedCacheFlightHb!=null&&!endorseChoosedCacheFlightHb.isEmpty()){
			for(int i=0;i<endorseChoosedCacheFlightHb.size();i++){
				FlightOrderIsEndorseLegChangeFliBean flightOrderIsEndorseLegChangeFliBean = endorseChoosedCacheFlightHb.get(i);
				if(i==0){
					FlightCountChangeTicketInfo   goticketinfo = new FlightCountChangeTicketInfo();
					// Yhdid carries the original segment id. The Xhc fields carry the newly chosen
					// cabin code, flight number, sid and zcid from the cached outbound detail and
					// list info.
					goticketinfo.setYhdid(flightOrderIsEndorseLegChangeFliBean.getHdid());
					goticketinfo.setXhccw(goFlightTicketOrderCache.getCachedetailres().getCwdm());
					goticketinfo.setXhchbh(goFlightTicketOrderCache.getCachelistinfo().getHbh());
					goticketinfo.setXhcsid(goFlightTicketOrderCache.getCachelistinfo().getSid());
					goticketinfo.setXhczcid(goFlightTicketOrderCache.getCachedetailres().getZcid());
					orders.add(goticketinfo);
				}else if(i==1&&CacheFlightCommonData.getSearchTravle()==2){
					FlightCountChangeTicketInfo   backticketinfo = new FlightCountChangeTicketInfo();
					backticketinfo.setYhdid(flightOrderIsEndorseLegChangeFliBean.getHdid());
					backticketinfo.setXhccw(backFlightTicketOrderCache.getCachedetailres().getCwdm());
					backticketinfo.setXhchbh(backFlightTicketOrderCache.getCachelistinfo().getHbh());
					backticketinfo.setXhcsid(backFlightTicketOrderCache.getCachelistinfo().getSid());
					backticketinfo.setXhczcid(backFlightTicketOrderCache.getCachedetailres().getZcid());
					orders.add(backticketinfo);
				}
			}
		}
		costrequest.setGqhdjh(orders);
		ProgressDialog dialog = new ProgressDialog(this, true, true);
		// The XML of the request is posted through RequestForJson, with the travel type of the app
		// passed to its constructor.
		dialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).countChangeTicketCost(costrequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			
			@Override
			public String onSuccess(String json) {
				// If the activity is finishing, the UI work is skipped and null is returned.
				if(FlightOrderEndorseConfirmActivity.this==null||FlightOrderEndorseConfirmActivity.this.isFinishing()){
					return null;
				}
				FlightCountChangeTicketCostResponse parseJson = PraseUtils.parseJson(json, FlightCountChangeTicketCostResponse.class);
					// A non-success reply returns rtp, or a fixed retry message when rtp is null.
					// A success returns null after the dialog is built.
					if(parseJson.isSuccess()){
						// Cancel only dismisses the dialog. Confirm dismisses it and then sends
						// the change application.
						final CustomDialog customDialog = new CustomDialog(FlightOrderEndorseConfirmActivity.this);
						customDialog.setTitle("改签提醒");
						customDialog.setLeftButton("取消",new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								customDialog.dismiss();
							}
						});
						customDialog.setRightButton("确定",new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								customDialog.dismiss();
								doApplyChangeTicketRequest();
							}
						});
						// The dialog is shown only inside this branch, so a hook returning false
						// would stop the flow before the application step.
						if(booleanisshowrefundticketview(parseJson)){
							LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(FlightOrderEndorseConfirmActivity.this).inflate(R.layout.refundticketnotice_layout, null);
							double cj = parseJson.getCj();//差价
							double chf=parseJson.getGqf();//改签费
							double csf=parseJson.getFwf();//服务费
							// The sum of the three amounts is taken with Arith.add. For example,
							// cj=100, chf=50 and csf=0 give 150, so the heading, the difference
							// line and the change fee line are shown, and the service fee line is
							// left out because it is 0. A sum of 0 or less shows only the notice
							// that fees cannot be calculated.
							if(Arith.add(chf,Arith.add(cj, csf))>0){
								TextView noticeone = new TextView(FlightOrderEndorseConfirmActivity.this);
								noticeone.setText("您本次改签将产生的费用如下:");
								linearLayout.addView(noticeone);
								if(cj>0){
									TextView pricetwo = new TextView(FlightOrderEndorseConfirmActivity.this);
									pricetwo.setText("改签差价:¥"+FormatUtils.formatPrice(cj));
									linearLayout.addView(pricetwo);
								}
								if(chf>0){
									TextView priceone = new TextView(FlightOrderEndorseConfirmActivity.this);
									priceone.setText("改签费:¥"+FormatUtils.formatPrice(chf));
									linearLayout.addView(priceone);
								}
								if(csf>0){
									TextView pricefour = new TextView(FlightOrderEndorseConfirmActivity.this);
									pricefour.setText("服务费:¥"+FormatUtils.formatPrice(csf));
									linearLayout.addView(pricefour);
								}
							}else{
								TextView noticeone = new TextView(FlightOrderEndorseConfirmActivity.this);
								noticeone.setText("当前无法计算相关改签费用，请以后台审核为准.");
								linearLayout.addView(noticeone);
							}
							customDialog.setCustomView(linearLayout);
							customDialog.show();
						}
					} else {
						return parseJson.getRtp() == null ? "改签申请异常,请稍后重试!" : parseJson.getRtp();
					}
					return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
			}
		});
	}

	/**
	 * Hook deciding whether the fee dialog is shown. In this class it always returns true, and
	 * subclasses may override it using the fee response.
	 */
	protected boolean booleanisshowrefundticketview(FlightCountChangeTicketCostResponse parseJson) {
		return true;
	}

	/**
	 * Sends the application built by getRequstData. On success it clears the cached change state,
	 * opens the detail screen with whatflag 1 and the returned change number gqdh, and finishes
	 * this screen so Back does not return to it.
	 */
	protected void doApplyChangeTicketRequest() {
		FlightApplyChangeTicketRequest applychangeticket = getRequstData();
		ProgressDialog dialog = new ProgressDialog(this,true);
		dialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).applyChangeTicket(applychangeticket.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String json) {
				FlightApplyChangeTicketRes parseJson = PraseUtils.parseJson(json, FlightApplyChangeTicketRes.class);
					if(parseJson.isSuccess()){
						String cno = parseJson.getGqdh();
						Intent intent = new Intent(FlightOrderEndorseConfirmActivity.this,FlightOrderEndorseDetailActivity.class);
						// The caches are cleared before leaving so that a later change flow does
						// not reuse these segment and passenger choices.
						CacheFlightCommonData.clean_endorseData();
						CacheFlightCommonData.clean_endorseCacheData();
						intent.putExtra("whatflag", 1);
						intent.putExtra("cno", cno);
						startActivity(intent);
						finish();
					} else {
						// Falls back to a fixed busy message when the failed reply carries no rtp.
						return parseJson.getRtp() == null ? "系统繁忙,改签申请失败!" : parseJson.getRtp();
					}
					return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
			}
		});
	}
	/*
	 * 获取改签数据
	 */
	private FlightApplyChangeTicketRequest getRequstData() {
		// Assembles the application from the cached order number, the chosen reason, the travel
		// dates, the passengers and the segments.
		FlightApplyChangeTicketRequest request = new FlightApplyChangeTicketRequest();
		request.setDdbh(CacheFlightCommonData.flightgetorderinfobynoresponse.getOrn());
		request.setSqlx("2");//改签
		FlightRefundOrEndorseReasonInfo endorseChoosedReason = CacheFlightCommonData.endorseChoosedReason;
		// With no chosen reason, none of the gqlx fields are set. The reason text "自愿改签" gives
		// gqlx "0" with that text; any other reason gives "1" with its number yybh and text yysm.
		if(endorseChoosedReason!=null){
		    String yysm = endorseChoosedReason.getYysm();
	        if("自愿改签".equals(yysm)){
		        request.setGqlx("0");
		        request.setGqyxsm("自愿改签");//如果是自愿改签为0,如果是不是自愿就为1
		    }else{
		        request.setGqlx("1");
		        request.setGqyybh(endorseChoosedReason.getYybh());//改签原因编号
		        request.setGqyxsm(endorseChoosedReason.getYysm());
		    }
		}
		List<FlightOrderIsEndorseLegPassengerBean > choosedPassengers = CacheFlightCommonData.endorseChoosedFlightPassengers;
		List<FlightOrderIsEndorseLegChangeFliBean> endorseChoosedCacheFlightHb = CacheFlightCommonData.endorseChoosedFlightHb;
		FlightTicketOrderCache goFlightTicketOrderCache = CacheFlightCommonData.travelDataMap.get("GO_FLIGHT_DATA");
		FlightTicketOrderCache backFlightTicketOrderCache = CacheFlightCommonData.travelDataMap.get("BACK_FLIGHT_DATA");
		// The outbound date always comes from the outbound cache, while the return date is set
		// only for travel type 2, matching the segment pairing below.
		request.setQcgqrq(goFlightTicketOrderCache.getCachelistinfo().getCfrq());
		if(CacheFlightCommonData.getSearchTravle()==2){
			request.setHcgqrq(backFlightTicketOrderCache.getCachelistinfo().getCfrq());
		}
		// The supplementary note is always sent empty.
		request.setGqbz("");//改签原因的补充说明
		//改签的乘机人的ph，以逗号分隔
		StringBuffer phbuffer = new StringBuffer();
		// Joins the ph values with the same rule as the fee request, so both requests name the
		// same passengers.
		for(int i=0;i<choosedPassengers.size();i++){
		    FlightOrderIsEndorseLegPassengerBean flightOrderIsEndorseLegPassengerBean = choosedPassengers.get(i);
		    String ph = flightOrderIsEndorseLegPassengerBean.getPh();
		    if(!TextUtils.isEmpty(ph)){
		        if(i!=choosedPassengers.size()-1){
		            phbuffer.append(ph+",");
		        }else{
		            phbuffer.append(ph);
		        }
		    }
		}
		request.setPh(phbuffer.toString());//乘机人的ph
		List<FlightChangeTicketBean> gqhdjh = new ArrayList<FlightChangeTicketBean>();
		// Pairs the segments the same way as doCountChangeTicketCostRequest, but into
		// FlightChangeTicketBean. The two pairings must change together or the fee shown and the
		// change applied would differ.
		if(endorseChoosedCacheFlightHb!=null&&!endorseChoosedCacheFlightHb.isEmpty()){
			for(int i=0;i<endorseChoosedCacheFlightHb.size();i++){
				FlightOrderIsEndorseLegChangeFliBean flightOrderIsEndorseLegChangeFliBean = endorseChoosedCacheFlightHb.get(i);
				if(i==0){
					FlightChangeTicketBean goticketbean = new FlightChangeTicketBean();
					goticketbean.setYhdid(flightOrderIsEndorseLegChangeFliBean.getHdid());
					goticketbean.setXhccw(goFlightTicketOrderCache.getCachedetailres().getCwdm());
					goticketbean.setXhchbh(goFlightTicketOrderCache.getCachelistinfo().getHbh());
					goticketbean.setXhcsid(goFlightTicketOrderCache.getCachelistinfo().getSid());
					goticketbean.setXhczcid(goFlightTicketOrderCache.getCachedetailres().getZcid());
					gqhdjh.add(goticketbean);
				}else if(i==1&&CacheFlightCommonData.getSearchTravle()==2){
					FlightChangeTicketBean backticketbean = new FlightChangeTicketBean();
					backticketbean.setYhdid(flightOrderIsEndorseLegChangeFliBean.getHdid());
					backticketbean.setXhccw(backFlightTicketOrderCache.getCachedetailres().getCwdm());
					backticketbean.setXhchbh(backFlightTicketOrderCache.getCachelistinfo().getHbh());
					backticketbean.setXhcsid(backFlightTicketOrderCache.getCachelistinfo().getSid());
					backticketbean.setXhczcid(backFlightTicketOrderCache.getCachedetailres().getZcid());
					gqhdjh.add(backticketbean);
				}
			}
		}
		request.setGqhdjh(gqhdjh);//改签航段
		return request;
	}
}
