/*
 * Supports train booking screens with static helpers that map ticket and document codes, bound the
 * selectable travel dates, show notice and choice dialogs, pick route icons, build and inspect the
 * filter groups, and check chosen passengers. Ordering runs in a fixed sequence: trainOrderRequest
 * sends the create request, its success handler opens a countdown dialog through resreshOrderId,
 * and that timer calls reuqest several times to poll the order status. Each poll either opens the
 * order detail screen or, near the end of the countdown, shows the still-queuing dialog from fail.
 * The static counters coun and start are written by the countdown timers and read by reuqest, so
 * these methods share state across calls. Most navigation reads and writes the CacheTrainB2GData
 * singleton for the current query, chosen train and endorse mode.
 */
package cn.fenritor.android.train.logic.b2glogic;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.TravelAndApprovalAddTravelDetailActivity;
import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.traincache.CacheTrainB2GData;
import cn.fenritor.android.commonly.entity.TrainCityHistory;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.b2gentity.ParaComp;
import cn.fenritor.android.commonly.entity.b2gentity.TravelXckzInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.inter.DataCallBack;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.SortUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.flight.adapter.FlightScreenDialogChildAdapter;
import cn.fenritor.android.flight.adapter.FlightScreenDialogGroupAdapter;
import cn.fenritor.android.flight.entity.GetUsefulCertificateInfo;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.dialog.PromotDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.android.train.activity.TrainEndorseCheckActivity;
import cn.fenritor.android.train.activity.TrainInfoActivity;
import cn.fenritor.android.train.activity.TrainOrderDetailsActivity;
import cn.fenritor.android.train.activity.TrainQueryActivity;
import cn.fenritor.android.train.activity.TrainScrambleForTicketWriteOrderActivity;
import cn.fenritor.android.train.activity.TrainScrambleForTicketsInfoActivity;
import cn.fenritor.android.train.activity.TrainWriteOrderActivity;
import cn.fenritor.android.train.entity.b2bentity.SCreenGroupItem;
import cn.fenritor.android.train.entity.b2bentity.ScrambleForTicketInfo;
import cn.fenritor.android.train.entity.b2bentity.ScreenChildBase;
import cn.fenritor.android.train.entity.b2bentity.TrainCcdx;
import cn.fenritor.android.train.entity.b2bentity.TrainDddxBen;
import cn.fenritor.android.train.entity.b2bentity.TrainOrder;
import cn.fenritor.android.train.entity.b2bentity.TrainPassengerInfo;
import cn.fenritor.android.train.entity.b2bentity.TrainSearchHistory;
import cn.fenritor.android.train.entity.b2bentity.TrainZwdx;
import cn.fenritor.android.train.prot.b2gprot.DialogInterface;
import cn.fenritor.android.train.request.AutoOrderServiceRequest;
import cn.fenritor.android.train.request.SearchTrainOrderDetailRreuqest;
import cn.fenritor.android.train.request.TrainCreateOrderRequest;
import cn.fenritor.android.train.response.AutoOrderServiceResponse;
import cn.fenritor.android.train.response.TrainOrderResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.DbManager;
import org.xutils.db.Selector;
import org.xutils.ex.DbException;
import org.xutils.ex.HttpException;

/**
 * Every member is static. The only mutable state is the two countdown counters, which the polling
 * code also reads.
 */
public class TrainBookLogic {
	
	
	
    /***
     * @param passengerTicketType
     * @return   根据乘客票种code 返回乘客票种 name
     */
    public static String getTicketTypeName(String passengerTicketType){
    	// Blank input and any code other than "1", "2" or "4" give an empty string, so callers can
    	// display the result directly. For example, "4" maps to the third name and "3" maps to "".
    	if(StringUtils.isNotBlank(passengerTicketType)){
    		if("1".equals(passengerTicketType)){
    			return "成人票";
    		}else if("2".equals(passengerTicketType)){
    			return "儿童票";
    		}else if("4".equals(passengerTicketType)){
    			return "残军票";
    		}else{
    			return "";
    		}
    	}else{
    		return "";
    	}
    }
    
    /***
     * @param passengerTicketType
     * @return   根据乘客票种name 返回乘客票种 code
     */
    public static String getTicketTypeNameCode(String passengerTicketType){
    	// Inverse of getTicketTypeName. Any name outside the three known ones, or a blank name,
    	// yields "".
    	if(StringUtils.isNotBlank(passengerTicketType)){
    		if("成人票".equals(passengerTicketType)){
    			return "1";
    		}else if("儿童票".equals(passengerTicketType)){
    			return "2";
    		}else if("残军票".equals(passengerTicketType)){
    			return "4";
    		}else{
    			return "";
    		}
    	}else{
    		return "";
    	}
    }
    
    
    /**
     * Builds one entry per index of OrderLogic.trainCardName, taking its code from
     * OrderLogic.TrainOrderCodeValue at the same index. The two arrays must stay parallel and
     * TrainOrderCodeValue must be at least as long. The list is empty only when trainCardName is
     * empty.
     */
    public static ArrayList<GetUsefulCertificateInfo> getCanUseZjdx() {
		ArrayList<GetUsefulCertificateInfo> usefulCertificateInfos = new ArrayList<GetUsefulCertificateInfo>();
		for (int i = 0; i < OrderLogic.trainCardName.length; i++) {
			GetUsefulCertificateInfo zjdx = new GetUsefulCertificateInfo();
			zjdx.setZjmc(OrderLogic.trainCardName[i]);
			zjdx.setZjlx(OrderLogic.TrainOrderCodeValue[i]);
			usefulCertificateInfos.add(zjdx);
		}
		return usefulCertificateInfos;

    }
    
    public static ZJDX getUseZJDX(Contact query) {
		ZJDX zjdx = null;
		// getCanUseZjdx builds a new list on each call. When that list is non-empty, the contact's
		// document list is matched against the usable types; otherwise the unfiltered
		// OrderLogic.getShowZjdx lookup is used.
		if (getCanUseZjdx()!=null&&!getCanUseZjdx().isEmpty()) {
			zjdx = OrderLogic.getShowZjdxByUsefulCertificateInfos(query.getZjjh(),getCanUseZjdx());
		}else{
			zjdx = OrderLogic.getShowZjdx(query.getZjjh());
		}
		return zjdx;
	}
    
    /**
     * 设置时间选择范围（默认时间）
     * @return
     */
    public static String getCanChooseMaxDate(){
    	// The default upper bound is today plus the number of days from TrainLogic.getYdrq(). A
    	// travel-control end date can replace it only in B2G mode with searchType 1.
    	String current = VeDate.getStringDateShort();
    	String dateStr = VeDate.getNextDay(current,TrainLogic.getYdrq());
    	String maxDate = dateStr;
    	if("B2G".equals(VeApplication.getAppTravelType())&& CacheB2GData.searchType==1){
    		TravelXckzInfo kzxcInfo = CacheB2GData.getKzxcInfo();
    		// The restriction applies only when control info exists, istssqd() is false and
    		// isKzrq() is true. In every other case the default bound stands.
    		if(kzxcInfo!=null&&!kzxcInfo.istssqd()){
    			boolean kzrq = kzxcInfo.isKzrq();
    			if(kzrq){
    				String kzMaxDate = kzxcInfo.getRqz();
    				// A negative value from VeDate.getTwoDay(rqz, default) selects rqz as the
    				// bound. A zero or positive value keeps the default date.
    				int dif = Integer.parseInt(VeDate.getTwoDay(kzMaxDate, dateStr)); 
    				if(dif<0&&!TextUtils.isEmpty(kzMaxDate)){
    					maxDate = kzMaxDate;
    				}
    			}
    		
    		}
    	}
    	return maxDate;
    }
    
    /**
     * 设置时间选择范围（默认时间）
     * @return
     */
    public static String getCanChooseMinDate(){
    	// The lower bound defaults to today. In the same B2G case as the maximum, rqs replaces it
    	// when the VeDate.getTwoDay difference is positive.
    	String current = VeDate.getStringDateShort();
    	String dateStr = current;
    	String minDate = dateStr;
    	if("B2G".equals(VeApplication.getAppTravelType())&& CacheB2GData.searchType==1){
    		TravelXckzInfo kzxcInfo = CacheB2GData.getKzxcInfo();
    		if(kzxcInfo!=null&&!kzxcInfo.istssqd()){
    			boolean kzrq = kzxcInfo.isKzrq();
    			if(kzrq){
    				String kzMinDate = kzxcInfo.getRqs();
    				int dif = Integer.parseInt(VeDate.getTwoDay(kzMinDate, dateStr));
    				if(dif>0&&!TextUtils.isEmpty(kzMinDate)){
    					minDate = kzMinDate;
    				}
    			}
    		}
    	}
    	return minDate;
    }
    
    //其他客户是否需要二次提交购票申请
    public static boolean isShowOrder(){
    	// Returns a constant true, so callers' branches on this value always take the
    	// second-submission path.
    	return true;
    } 
    
    /**
     * 显示 预订须知
     * @param context
     */
    public static void tootiltrianPopwind(Context context){
    	// Sections appear in the order of the temp array, not the order of the cached list. Each
    	// code contributes the csz1 text of its first matching entry, because of the break. For
    	// example, if the cache holds 1003 and then 1002, the booking section still comes first.
    	PromotDialog promotDialog = new PromotDialog(context);
    	StringBuilder sb = new StringBuilder();
		// When nothing is cached under CACHE_LOGIN_INFO, or the list is empty, the dialog still
		// opens with an empty body.
		List<ParaComp> list = SharedPreferencesUtils.getObject("CACHE_LOGIN_INFO", null);
    	String[] temp = {"1002","1003","1005","1004","1008"};
		if(list != null && !list.isEmpty()){	
    		for (int i = 0; i < temp.length; i++) {
    			for(int j = 0;j<list.size();j++){
        			if(temp[i].equals(list.get(j).getCsbh())&& "1002".equals(list.get(j).getCsbh())){
        				sb.append("\n").append("【预订须知】");
        				sb.append("\n").append(list.get(j).getCsz1());
        				break;
        			}else if(temp[i].equals(list.get(j).getCsbh())&& "1003".equals(list.get(j).getCsbh())){
        				sb.append("\n").append("【退票须知】");
        				sb.append("\n").append(list.get(j).getCsz1());
        				break;
        			}else if(temp[i].equals(list.get(j).getCsbh())&& "1005".equals(list.get(j).getCsbh())){
        				sb.append("\n").append("【改签须知】");
        				sb.append("\n").append(list.get(j).getCsz1());
        				break;
        			}else if(temp[i].equals(list.get(j).getCsbh())&& "1004".equals(list.get(j).getCsbh())){
        				sb.append("\n").append("【儿童票须知】");
        				sb.append("\n").append(list.get(j).getCsz1());
        				break;
        			}else if(temp[i].equals(list.get(j).getCsbh())&& "1008".equals(list.get(j).getCsbh())){
        				sb.append("\n").append("【常见问题解答】");
        				sb.append("\n").append(list.get(j).getCsz1());
        				break;
    				}
    			}
    		}
    	}
		promotDialog.showDialog("购票须知", sb.toString());
    }
    
    /**
     *   儿童票须知  弹窗
     */
    public static void  ChildTictekTig(Context context){
    	PromotDialog promotDialog = new PromotDialog(context);
    	StringBuilder sb = new StringBuilder();
    	// The text is built as HTML paragraphs. Html.fromHtml turns them into paragraph breaks,
    	// and toString() then keeps only the plain text for the dialog.
    	sb.append("<p>").append("依据合同法有关规定，儿童原则上不能单独乘车，请与具备完全民事行为能力的成年人同行。").append("</p>");
    	
    	sb.append("<p>").append("【1.儿童可以单独乘车吗？】").append("</p>");
    	
    	sb.append("<p>").append("一名成年人旅客可以免费携带一名身高不足1.2米的儿童。如果身高不足1.2米的儿童超过一名时，一名儿童免费，其他儿童请购买儿童票。儿童身高为1.2～1.5米的，请购买儿童票；超过1.5米的，请购买全价座票。成年人旅客持卧铺车票时，儿童可以与其共用一个卧铺，并按上述规定免费或购票。").append("</p>");
    	
    	sb.append("<p>").append("【2.购买儿童票需要身份证吗？】").append("</p>");
    	
    	sb.append("<p>").append("目前，在铁路售票窗口购买实名制车票时，儿童票不实行实名制。在网上购买儿童票时，儿童有效身份证件为居民身份证时，且12306.cn网站上常用联系人中儿童的身份信息核验状态为“已通过”、“请报验”、“预通过”的，可以使用儿童自己的证件购票。儿童没有有效身份证件的，可以使用“已通过”、“请报验”、“预通过”的同行成年人身份信息（姓名、证件类型、证件号码均为同一成年人）购票。 ").append("</p>");
    	
    	sb.append("<p>").append("【3.儿童票价享受哪些优惠？】").append("</p>");
    	
    	sb.append("<p>").append("儿童票可享受客票、加快票和空调票的优惠，儿童票票价按相应客票和附加票公布票价的50%计算。免费乘车及持儿童票乘车的儿童单独使用卧铺时，另收全价卧铺票价，有空调时还另收半价空调票票价。儿童票的座别与成年人旅客的车票相同，到站不能远于成年人旅客车票的到站。(具体以下单成功后的价格为准)").append("</p>");
        
    	sb.append("<p>").append("【4.网上购买儿童票，怎么在售票窗口换取纸质车票？】").append("</p>");
        
    	sb.append("<p>").append("在网上购票后，使用儿童本人居民身份证购票且乘车站、下车站都具备居民身份证检票条件的，该儿童可以使用本人的居民身份证直接通过车站自动检票机（闸机）办理进出站检票；其他情形，请在购票后、乘车前换取纸质车票。换取纸质车票时，使用同行成年人或儿童本人有效身份证件信息购买儿童票的，请提供该同行成年人或儿童本人的有效身份证件原件和订单号码；如果儿童没有办理居民身份证，而使用了居民户口簿所载的儿童身份证号码购买儿童票时，请提供居民户口簿原件或者车站铁路公安制证口开具的乘坐旅客列车临时身份证明。儿童本人或所使用的同行成年人身份信息核验状态为“请报验”的，在网上购票后，请持购票时所使用的港澳居民来往内地通行证、台湾居民来往大陆通行证或按规定可使用的有效护照（均为原件）到车站售票窗口办理身份信息核验，通过预核验后（身份信息核验状态变更为“预通过”），可以换取纸质车票。成年人持儿童票进站、乘车时，车站发现的，应当拒绝其进站、乘车；列车发现时，按无票处理。").append("</p>");
              
    	promotDialog.showDialog("", Html.fromHtml(sb.toString()).toString());
    	
    }
    
    
    @SuppressLint("NewApi")
	public static void setImagerView(Activity context,TrainCcdx trainccdx, ImageView iv_train) {
		// The four branches cover every combination of two tests, so exactly one icon is set. The
		// tests are whether cfzw equals sfzd and whether ddzw equals zdzd. trimToEmpty makes the
		// comparison null-safe and ignores surrounding spaces, so null and "" count as equal.
		if (StringUtils.trimToEmpty(trainccdx.getCfzw()).equals(StringUtils.trimToEmpty(trainccdx.getSfzd())) && StringUtils.trimToEmpty(trainccdx.getDdzw()).equals(StringUtils.trimToEmpty(trainccdx.getZdzd()))) {
		    SetViewUtils.setImageViewBg(context, iv_train,R.mipmap.ic_link_train2);
		}
		if (!StringUtils.trimToEmpty(trainccdx.getCfzw()).equals(StringUtils.trimToEmpty(trainccdx.getSfzd())) && !StringUtils.trimToEmpty(trainccdx.getDdzw()).equals(StringUtils.trimToEmpty(trainccdx.getZdzd()))) {
		    SetViewUtils.setImageViewBg(context, iv_train,R.mipmap.ic_link_train3);
		}
		if (!StringUtils.trimToEmpty(trainccdx.getCfzw()).equals(StringUtils.trimToEmpty(trainccdx.getSfzd())) && StringUtils.trimToEmpty(trainccdx.getDdzw()).equals(StringUtils.trimToEmpty(trainccdx.getZdzd()))) {
		    SetViewUtils.setImageViewBg(context, iv_train,R.mipmap.ic_link_train4);
		}
		if (StringUtils.trimToEmpty(trainccdx.getCfzw()).equals(StringUtils.trimToEmpty(trainccdx.getSfzd())) && !StringUtils.trimToEmpty(trainccdx.getDdzw()).equals(StringUtils.trimToEmpty(trainccdx.getZdzd()))) {
		    SetViewUtils.setImageViewBg(context, iv_train,R.mipmap.ic_link_train1);
		}
	}
    
    @SuppressLint("NewApi")
	public static void setImagerView(Context context,TrainCcdx trainccdx, ImageView iv_train) {
		// Same four-way choice as the Activity overload. Here the background is set directly from
		// the hc_ico_line drawables, and setBackground is the reason for the NewApi suppression.
		if (StringUtils.trimToEmpty(trainccdx.getCfzw()).equals(StringUtils.trimToEmpty(trainccdx.getSfzd())) && StringUtils.trimToEmpty(trainccdx.getDdzw()).equals(StringUtils.trimToEmpty(trainccdx.getZdzd()))) {
			iv_train.setBackground(ContextCompat.getDrawable(context,R.mipmap.hc_ico_line_ends));
		}
		if (!StringUtils.trimToEmpty(trainccdx.getCfzw()).equals(StringUtils.trimToEmpty(trainccdx.getSfzd())) && !StringUtils.trimToEmpty(trainccdx.getDdzw()).equals(StringUtils.trimToEmpty(trainccdx.getZdzd()))) {
			iv_train.setBackground(ContextCompat.getDrawable(context,R.mipmap.hc_ico_line));
		}
		if (!StringUtils.trimToEmpty(trainccdx.getCfzw()).equals(StringUtils.trimToEmpty(trainccdx.getSfzd())) && StringUtils.trimToEmpty(trainccdx.getDdzw()).equals(StringUtils.trimToEmpty(trainccdx.getZdzd()))) {
			iv_train.setBackground(ContextCompat.getDrawable(context,R.mipmap.hc_ico_line_right));
		}
		if (StringUtils.trimToEmpty(trainccdx.getCfzw()).equals(StringUtils.trimToEmpty(trainccdx.getSfzd())) && !StringUtils.trimToEmpty(trainccdx.getDdzw()).equals(StringUtils.trimToEmpty(trainccdx.getZdzd()))) {
			iv_train.setBackground(ContextCompat.getDrawable(context,R.mipmap.hc_ico_line_left));
		}
	}

	/**
	 * 抢票二次提交
	 * @param requests
	 */
	public static void trainOrderRequest(AutoOrderServiceRequest requests,final Context context) {
		// This is the second submission for a ticket grab. The request is serialized with toXML
		// and sent through RequestForJson for the current travel type.
		ProgressDialog progressDialog = new ProgressDialog(context);
		RequestForJson requestForJson = new RequestForJson(VeApplication.getAppTravelType());
		progressDialog.startNetWork(requestForJson.autoOrderService(requests.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String json) {
				AutoOrderServiceResponse response = PraseUtils.parseJson(json,AutoOrderServiceResponse.class);
				// On success the order detail screen opens in MODEL 2 with the returned ddbh. The
				// context must be a TrainScrambleForTicketWriteOrderActivity, because it is cast
				// and finished. Otherwise the rtp message is shown as a toast.
				if(response.isSuccess()) {
					Intent intent = new Intent(context, TrainOrderDetailsActivity.class);
					intent.putExtra("MODEL", 2);
					intent.putExtra("Orderid", response.getDdbh());
					context.startActivity(intent);
					VeApplication.clean_acitivitys(TrainScrambleForTicketWriteOrderActivity.class);
					((TrainScrambleForTicketWriteOrderActivity) context).finish();
				} else {
					ToastUtils.Toast_default(response.getRtp());
				}
				return null;
			}
			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
				
			}
			
		});
	}
	/**
	 * 常规下单
	 * @param generalTrainRequest
	 */
	public static void trainOrderRequest(TrainCreateOrderRequest generalTrainRequest,final TrainCcdx trainInfo,final Context context) {
		// Creates a normal order. Polling starts only when the response is successful and carries
		// at least one ddjh entry. A successful response with an empty list does nothing further.
		ProgressDialog progressDialog = new ProgressDialog(context,true,true);
		RequestForJson requestForJson = new RequestForJson(VeApplication.getAppTravelType());
		progressDialog.startNetWork(requestForJson.trainCreateOrder(generalTrainRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			
			@Override
			public String onSuccess(String json) {
				TrainOrderResponse response = PraseUtils.parseJson(json,TrainOrderResponse.class);
				if(response.isSuccess()) {
					if(response.getDdjh() != null&&!response.getDdjh().isEmpty()) {
						resreshOrderId(context, trainInfo,response);
					}
				} else {
					ToastUtils.Toast_default(response.getRtp());
				}
				return null;
			}
			
			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
				
			}
			
		});
	}
	/**
	 * Counts elapsed milliseconds for the String overload of resreshOrderId. reuqest also reads it
	 * to decide when to give up.
	 */
	static int coun = 0;
	/**
	 * 刷新订单
	 * @param context
	 */
	private static void resreshOrderId(final Context context,final String ord) {
		// The counter is reset before each run, so the tick values checked below start from 1000
		// again.
		coun = 0;
		final CustomDialog customDialog = new CustomDialog(context);
		View v = LayoutInflater.from(context).inflate(R.layout.resresh_order, null);
		final TextView tv = (TextView) v.findViewById(R.id.resresh_order);
		// 35 秒 间隔为 1 秒的倒计时器
		final ProgressBar pb = (ProgressBar) v.findViewById(R.id.pb_resresh_order);
		customDialog.setCustomView(v);
		customDialog.setCancelable(false);
		customDialog.setTitleGone();
		customDialog.setCanceledOnTouchOutside(false);
		customDialog.show();
    	// The timer runs for 35 s and ticks once a second. The order is polled when the counter
    	// reaches 1000, 6000, 11000, 16000, 21000 and 30000, which gives six polls, and the status
    	// text changes with each poll.
    	new CountDownTimer(35000,1000) {
			
			@Override
			public void onTick(long millisUntilFinished) {
				coun += 1000;
				// The progress value is the number of whole seconds counted. For example, 7000 ms
				// sets it to 7.
				pb.setProgress(coun/1000);
				if (coun == 1000) {
					reuqest(ord, context, this, customDialog);
					SetViewUtils.setView(tv, "正在连接12306...");
				}else if (coun == 6000) {
					reuqest(ord, context, this, customDialog);
					SetViewUtils.setView(tv, "登录中,请稍后...");
				}else if (coun == 11000) {
					reuqest(ord, context, this, customDialog);
					SetViewUtils.setView(tv, "正在为您输入验证码...");
				}else if (coun == 16000) {
					reuqest(ord, context, this, customDialog);
					SetViewUtils.setView(tv, "正在验证乘客姓名和证件号码...");
				}else if (coun == 21000) {
					reuqest(ord, context, this, customDialog);
					SetViewUtils.setView(tv, "下单中,请耐心等待...");
				}else if (coun==30000) {
					reuqest(ord, context, this, customDialog);
					SetViewUtils.setView(tv, "正在确认座位...");
				}
			}
			
			@Override
			public void onFinish() {
					Log.i("i", "计时结束");
				}
		}.start();
	}
	/**
	 * Counts elapsed milliseconds for the TrainCcdx overload of resreshOrderId. reuqest compares
	 * it with 30000.
	 */
	static int start = 0;
	/**
	 * 刷新订单
	 * @param context
	 */
	private static void resreshOrderId(final Context context,final TrainCcdx trainCcdx,TrainOrderResponse response) {
		start = 0;
		// Only the ddbh of the first ddjh entry is polled. The caller guarantees that the list is
		// not empty.
		final String order = response.getDdjh().get(0).getDdbh();
		final CustomDialog customDialog = new CustomDialog(context);
		View view = LayoutInflater.from(context).inflate(R.layout.train_grap_ticket_dialog_layout, null);
		TextView start_tv = (TextView) view.findViewById(R.id.train_grap_ticket_dialog_layout_start_tv);
		TextView start_time_tv = (TextView) view.findViewById(R.id.train_grap_ticket_dialog_layout_start_time_tv);
		TextView date_tv = (TextView) view.findViewById(R.id.train_grap_ticket_dialog_layout_date_tv);
		TextView week_tv = (TextView) view.findViewById(R.id.train_grap_ticket_dialog_layout_week_tv);
		TextView checi = (TextView) view.findViewById(R.id.train_grap_ticket_dialog_layout_checi);
		TextView arrive_tv = (TextView) view.findViewById(R.id.train_grap_ticket_dialog_layout_arrive_tv);
		TextView limit_tv = (TextView) view.findViewById(R.id.train_grap_ticket_dialog_layout_limit_tv);
		TextView arrive_time_tv = (TextView) view.findViewById(R.id.train_grap_ticket_dialog_layout_arrive_time_tv);
		TextView passenger_tv = (TextView) view.findViewById(R.id.train_grap_ticket_dialog_layout_passenger_tv);
		final TextView pb = (TextView) view.findViewById(R.id.train_grap_ticket_dialog_layout_arrive_progress_tv);
		final ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.train_grap_ticket_dialog_layout_arrive_progress_bar);
		SetViewUtils.setView(start_tv, trainCcdx.getCfzw());
		SetViewUtils.setView(start_time_tv, trainCcdx.getCfsj());
		SetViewUtils.setView(date_tv, VeDate.getFormateHotelDate(CacheTrainB2GData.getInstance().getQueryTime(), false));
		SetViewUtils.setVisible(week_tv, false);
		SetViewUtils.setView(checi, trainCcdx.getCch());
		TrainLogic.refreshYxts(limit_tv, trainCcdx.getYxts());
		SetViewUtils.setView(arrive_tv, trainCcdx.getDdzw());
		SetViewUtils.setView(arrive_time_tv, trainCcdx.getDdsj());
		StringBuilder builder = new StringBuilder();
		// The passenger names are joined with commas, and the trailing comma is cut off below. For
		// example, names A and B give "A,B".
		for (TrainDddxBen bean : response.getDdjh()) {
			builder.append(bean.getCkmc()).append(",");
		}
    	SetViewUtils.setView(passenger_tv, builder.substring(0, builder.length()-1).toString());
		customDialog.setCustomView(view);
		customDialog.setCancelable(false);
		customDialog.setTitleGone();
		customDialog.setCanceledOnTouchOutside(false);
		customDialog.show();
    	// Uses the same six polling points as the other overload, but shows a percentage instead
    	// of status text. start/350 maps 35000 ms to 100.
    	new CountDownTimer(35000,1000) {
			
			@Override
			public void onTick(long millisUntilFinished) {
				start += 1000;
				// For example, after 7 ticks start is 7000, and 7000/350 shows "20%" and sets the
				// bar to 20.
				pb.setText(start/350+"%");
				progressBar.setProgress(start/350);
				if (start == 1000) {
					reuqest(order, context, this, customDialog);
				}else if (start == 6000) {
					reuqest(order, context, this, customDialog);
				}else if (start == 11000) {
					reuqest(order, context, this, customDialog);
				}else if (start == 16000) {
					reuqest(order, context, this, customDialog);
				}else if (start == 21000) {
					reuqest(order, context, this, customDialog);
				}else if (start==30000) {
					reuqest(order, context, this, customDialog);
				}
			}
			
			@Override
			public void onFinish() {
					Log.i("i", "计时结束");
				}
		}.start();
	}
	/**
	 * 下单成功提示框
	 * @param context
	 */
	public static void success(final Context context,final String ord) {
		// The TrainLogic.TextDialog confirm action opens the order detail with extra p=1 and
		// clears TrainWriteOrderActivity from the application's activity list.
		TrainLogic.TextDialog(context, "下单成功", "订单提交成功，已进入12306售票排队系统，您可以点击确定查询订单详情", new DialogInterface() {
			
			@Override
			public void execute() {
				Intent intent = new Intent(context, TrainOrderDetailsActivity.class);
				intent.putExtra("p", 1);
				intent.putExtra("Orderid", ord);
				context.startActivity(intent);
				VeApplication.clean_acitivitys(TrainWriteOrderActivity.class);
			}
		});
	}
	
	/**
	 * 订单仍在排队时的提示框
	 * @param context
	 */
	@SuppressLint("NewApi")
	public static void fail(final Context context,final String ord) {
		// Shown when polling ends while the order is still queuing. The dialog cannot be dismissed
		// by back or outside taps, so its button is the only way out.
		final CustomDialog dialog = new CustomDialog(context);
		View v = LayoutInflater.from(context).inflate(R.layout.refresh_fild_view, null);
		SubmitButton sub = (SubmitButton) v.findViewById(R.id.sb_rfbut);
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
        // The content view is 40 px narrower than the screen width, and its height wraps its
        // content.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int w_screen = dm.widthPixels;
        ActionBar.LayoutParams param = new ActionBar.LayoutParams(w_screen - 40, ActionBar.LayoutParams.WRAP_CONTENT );
		dialog.setContentView(v,param);
				sub.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						// Opens the order detail with p=3. The context must be a
						// TrainWriteOrderActivity, because it is cast and finished.
						Intent intent = new Intent(context, TrainOrderDetailsActivity.class);
						intent.putExtra("p", 3);
						intent.putExtra("Orderid", ord);
						context.startActivity(intent);
						VeApplication.clean_acitivitys(TrainWriteOrderActivity.class);
						((TrainWriteOrderActivity) context).finish();
					}
				});
	}
	/**
	 * 刷新订单状态
	 * @param context
	 */
	public static void reuqest(final String ord,final Context context,final CountDownTimer timer,final CustomDialog customDialog) {
		//启动网络请求
		SearchTrainOrderDetailRreuqest requestdetail = new SearchTrainOrderDetailRreuqest();
		// The request carries only the order number. The ProgressDialog flags used here differ
		// from those in the create request.
		requestdetail.setDdbh(ord);
		ProgressDialog progressDialog = new ProgressDialog(context, false,true);
		RequestForJson requestForJson = new RequestForJson(VeApplication.getAppTravelType());
		progressDialog.startNetWork(requestForJson.searchTrainOrderDetail(requestdetail.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

			@Override
			public String onSuccess(String json) {
				TrainOrder oridreDetails = PraseUtils.parseJson(json, TrainOrder.class);
				// A response whose isSuccess() is false is ignored, so the timer keeps running and
				// later ticks poll again.
				if (oridreDetails.isSuccess()) {
					// 判断状态跳转
					if (oridreDetails.getDdxx().getDdzt().equals("1")|| oridreDetails.getDdxx().getDdzt().equals("2")
							|| oridreDetails.getDdxx().getDdzt().equals("4")||oridreDetails.getDdxx().getDdzt().equals("7")||oridreDetails.getDdxx().getDdzt().equals("8")) {
						// The statuses listed above settle the order: the timer is stopped, the
						// dialog closed and the detail screen opened in MODEL 2. The context must
						// be a TrainWriteOrderActivity, because it is cast and finished. Any other
						// status waits for the next poll.
						timer.cancel();
						customDialog.dismiss();
						Intent intent = new Intent(context, TrainOrderDetailsActivity.class);
						intent.putExtra("MODEL", 2);
						intent.putExtra("Orderid", oridreDetails.getDdxx().getDdbh());
						context.startActivity(intent);
						VeApplication.clean_acitivitys(TrainWriteOrderActivity.class);
						((TrainWriteOrderActivity) context).finish();
					}// 继续请求次数超过限制提示还在排队中
					else if (coun >= 30000||start>= 30000) {
						// A poll that returns after either counter has reached 30000, with the
						// order still unsettled, ends the loop and shows the queuing dialog.
						timer.cancel();
						customDialog.dismiss();
						fail(context, ord);
					}
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg,
					ProgressDialog progressDialog) {
				// A network failure stops the countdown and closes the dialog without navigating.
				// The user stays on the current screen.
				timer.cancel();
				customDialog.dismiss();
				}
		});
	}
	/**
	 * 处理座位数据  返回string数组
	 * @param list
	 * @return
	 */
	public static String[] formatList(List<TrainZwdx> list){
		// The returned array keeps the list's order. An empty list gives an empty array.
		String[] str = new String[list.size()];
		for (int i = 0; i < list.size(); i++) {
			str[i] = list.get(i).getZwmc();
		}
		return str;
	}
	


	/**
	 * 处理查询全部历史记录
	 * @param type 历史记录类型 
	 * @return
	 */
	public static ArrayList<TrainCityHistory> getHistoryData(int type) {
		ArrayList<TrainCityHistory> trainCityHistories = new ArrayList<TrainCityHistory>();
		// Both history queries use the database manager with index 2 from VeApplication.
		DbManager db = VeApplication.getXDbManager(2);
		try {

			Selector<TrainCityHistory> selector = db.selector(TrainCityHistory.class);
			// xUtils orderBy with true sorts createDate descending, so newer records come first
			// and win during deduplication below.
			selector.orderBy("createDate", true);
			if (selector.findAll()!=null) {
				List<TrainCityHistory> cityHistories = selector.findAll();
				
				List<TrainCityHistory> submitHistore = new ArrayList<TrainCityHistory>();
				List<String> submitCode=new ArrayList<String>();
				// 按类型过滤：type为1时需同时有出发和到达城市，type为0时按出发城市去重
				if(cityHistories != null &&!cityHistories.isEmpty()){	
		    		for (int i = 0; i < cityHistories.size(); i++) {
		    			TrainCityHistory cityHistory = cityHistories.get(i);
		    			String cityCode = cityHistory.getCityCode();
		    			String cityName = cityHistory.getCityName();
		    			String ddCityCode = cityHistory.getDdCityCode();
		    			String ddCityName = cityHistory.getDdCityName();
		    		
		    			// Type 1 keeps every record that has both a departure and an arrival code,
		    			// including repeats. Type 0 keeps the first record for each departure
		    			// code. Any other type returns an empty list.
		    			if (type == 1) {
		    				if (!TextUtils.isEmpty(cityCode)&&
		    						!TextUtils.isEmpty(ddCityCode)
		    					) {
		    					submitHistore.add(cityHistory);
		    				}
		    			} else if (type == 0) {
		    				
		    				// For example, with newest-first rows (BJ, SH, BJ), type 0 yields the
		    				// first BJ row and the SH row only.
		    				if (!TextUtils.isEmpty(cityCode)&&!submitCode.contains(cityCode) ) {
		    					submitHistore.add(cityHistory);
		    					submitCode.add(cityCode);
		    				}
		    			}
		    		}
				}
		    	trainCityHistories.addAll(submitHistore);
			}
		} catch (DbException e) {
			// A database error is only logged, and the list gathered so far is returned, which is
			// empty at this point.
			e.printStackTrace();
		}
		return trainCityHistories;
	}
		
		/**
		 * 处理查询全部历史记录
		 * @param type 历史记录类型 
		 * @return
		 */
		public static ArrayList<TrainSearchHistory> getSearchHistoryData(int type) {
			ArrayList<TrainSearchHistory> trainSearchHistories = new ArrayList<TrainSearchHistory>();
			DbManager db = VeApplication.getXDbManager(2);
			try {
				
				// Returns every search-history row, newest first, without filtering. A DbException
				// leaves the list empty.
				Selector<TrainSearchHistory> selector = db.selector(TrainSearchHistory.class);
				selector.orderBy("createDate", true);
				if (selector.findAll()!=null) {
					trainSearchHistories.addAll(selector.findAll());
				} 
			} catch (DbException e) {
				e.printStackTrace();
			}
			return trainSearchHistories;
		}
	
		
	/***
	 * 展示Dialog
	 */
	public static void showDialog(Context context,String[] arr,DataCallBack dataCallBack) {
		
		CustomDialog dialog = new CustomDialog(context);
		dialog.setTitle("选择座席类型");
		dialog.setTitleColor(Color.parseColor("#333333"));
		dialog.setTitleBackgroundColor(R.drawable.custom_dialog_bottom_bg);
		dialog.setType(1);
		dialog.showDialogBottom();
		// The option list is the input array with an extra first entry. For example, {"二等座","一等座"}
		// becomes {"全部座席","二等座","一等座"}, and tapping position 2 passes "一等座" to the callback.
		String[] strings = new String[arr.length+1];
		for (int i = 0; i < strings.length; i++) {
			if(i==0){
				strings[0] = "全部座席";
			}else{
				strings[i] = arr[i-1];
			}
		}
		dialog.setSingleItems(strings, false, 0, false, new AdapterView.OnItemClickListener() {
		
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				dialog.dismiss();
				if(dataCallBack!=null){
					dataCallBack.execute(strings[position]);
				}
			}
		});
	
	}

	
	/**
     * 选择座席后跳转
     */
	public static void executeJump(Context context,String apptraveltype,  List<TrainZwdx> trainCcdx, int childPosition,String jumpClassName) {
		// A blank remaining-ticket value makes the whole method a no-op.
		if(!StringUtils.isBlank(trainCcdx.get(childPosition).getYpsl())){
	        // When no ticket is available, only a grab is possible. That is refused in endorse
	        // mode and for the no-seat class, and also when departure is within 3 hours according
	        // to TrainLogic.isContainHour.
	        if(!isHaveTicket(trainCcdx.get(childPosition))){
	        	if(CacheTrainB2GData.getInstance().isEndorse()){
					return;
	     		}else if("无座".equals(trainCcdx.get(childPosition).getZwmc())){
					return;
				}
	    		boolean isContainHour = TrainLogic.isContainHour(context, 3,CacheTrainB2GData.getInstance().getQueryTime(),CacheTrainB2GData.getInstance().getTrainCcdx().getCfsj());
	    		if(isContainHour){
	    			ToastUtils.Toast_default("距离发车时间3小时内，已无法在线抢票");
	    			return;
	    		}
	        }
	        // A blank price or a price of exactly 0.0 blocks booking. The price must otherwise
	        // parse as a double, or parseDouble throws.
	        if(StringUtils.isBlank(trainCcdx.get(childPosition).getCpjg())){
            	return;
            }
	        //当票价为0.0时，则无法预订
	    	if(0.0==Double.parseDouble(trainCcdx.get(childPosition).getCpjg())){
	    		return;
	    	}
            // The chosen seat is cached before any navigation, so the next screen reads it from
            // CacheTrainB2GData.
            CacheTrainB2GData.getInstance().setTrainZwdx(trainCcdx.get(childPosition));
			// When the caller is the travel-detail approval screen, no booking screen opens. The
			// train info screens are closed, and the context must be an Activity to be finished.
			if(StringUtils.isNotBlank(jumpClassName)&&TravelAndApprovalAddTravelDetailActivity.class.getSimpleName().equals(jumpClassName)){
				//铁路信息界面直接销毁
				VeApplication.clean_acitivitys(TrainInfoActivity.class);
				((Activity)context).finish();
			}else{
				Intent intent=new Intent();
				if("B2C".equals(apptraveltype)){
					// In B2C mode, a logged-in member whose zt is "0" goes through the login
					// dialog, and nothing opens in endorse mode. Other logged-in members go to the
					// endorse check or to the write-order or grab screen.
					if(CacheLoginMemberInfo.isLogin()){
						if("0".equals(CacheLoginMemberInfo.getVipMember().getZt())){
							if(!CacheTrainB2GData.getInstance().isEndorse()){
								Class succClass =isHaveTicket(trainCcdx.get(childPosition)) ? TrainWriteOrderActivity.class:TrainScrambleForTicketsInfoActivity.class;
								Class jumpClass =isHaveTicket(trainCcdx.get(childPosition)) ? TrainWriteOrderActivity.class:TrainScrambleForTicketsInfoActivity.class;
								MemberLoginLogic.showLoginDialog(context,succClass, TrainQueryActivity.class,jumpClass);
							}
						}else{
							if(CacheTrainB2GData.getInstance().isEndorse()){
								intent.setClass(context, TrainEndorseCheckActivity.class);
							}else{
								intent.setClass(context,isHaveTicket(trainCcdx.get(childPosition)) ? TrainWriteOrderActivity.class:TrainScrambleForTicketsInfoActivity.class);
							}
							context.startActivity(intent);
						}
					}else{
						// A guest opens the login screen with both follow-up targets as extras. In
						// endorse mode a guest gets no navigation.
						if(!CacheTrainB2GData.getInstance().isEndorse()){
							Intent in = new Intent(context, VeApplication.getInitLoginClass());
    						in.putExtra("type", 1);
    						in.putExtra("model", 1);
    						in.putExtra("B2C_JUMP", isHaveTicket(trainCcdx.get(childPosition)) ? TrainWriteOrderActivity.class:TrainScrambleForTicketsInfoActivity.class);
    						in.putExtra("B2G_JUMP", TrainQueryActivity.class);
    						context.startActivity(in);
						}
					}
				}else if("B2G".equals(apptraveltype)){
					//判断是否为违背
					if(trainCcdx.get(childPosition)!=null&& trainCcdx.get(childPosition).isWbTravel()){
						// The violation dialog shows the first wbsxjh entry, so the list must be
						// non-empty when isWbTravel() is true. Navigation after confirming happens
						// only when that entry's gkfs is "1".
						TrainLogic.travleViolationPromotDialog(context, "违背提醒", trainCcdx.get(childPosition).getWbsxjh().get(0), isHaveTicket(trainCcdx.get(childPosition)), new DialogInterface() {
							
							@Override
							public void execute() {
								if("1".equals(trainCcdx.get(childPosition).getWbsxjh().get(0).getGkfs())){
									if(CacheTrainB2GData.getInstance().isEndorse()){
										intent.setClass(context, TrainEndorseCheckActivity.class);
									}else{
										intent.setClass(context,isHaveTicket(trainCcdx.get(childPosition)) ? TrainWriteOrderActivity.class:TrainScrambleForTicketsInfoActivity.class);
									}
									context.startActivity(intent);
								}
							}
						});
					}else{
						if(CacheTrainB2GData.getInstance().isEndorse()){
							intent.setClass(context, TrainEndorseCheckActivity.class);
						}else{
							intent.setClass(context,isHaveTicket(trainCcdx.get(childPosition)) ? TrainWriteOrderActivity.class:TrainScrambleForTicketsInfoActivity.class);
						}
						context.startActivity(intent);
					}
				}
			}
		}
    } 

	public static boolean isHaveTicket(TrainZwdx trainZwdx){
		// The ticket-count text is not null here; executeJump checks it for blank first. Outside
		// service time, or for "无", "--", "*" or "0", no ticket is reported.
		if(CacheTrainB2GData.getInstance().isServiceTime()&&!"无".equals(trainZwdx.getYpsl())&&!"--".equals(trainZwdx.getYpsl())&&!"*".equals(trainZwdx.getYpsl())&&!trainZwdx.getYpsl().equals("0")){
			try {
				// Numeric text counts as a ticket only when it is above zero. Non-numeric text
				// makes parseDouble throw and counts as available. For example, "3" gives true,
				// "-1" gives false and "有" gives true.
				if(Double.parseDouble( trainZwdx.getYpsl())<=0){
					return false;
				}
			} catch (Exception e) {
				return true;
			}
			return true;
		}else{
			return false;
		}
	}
	
	/*
	 * 显示筛选dialog
	 * items 传入 筛选分组数据
	 * */
	public static void showScreenDialog(Context context,final ArrayList<SCreenGroupItem> items,final DialogInterface inter){
		// A null or empty group list only shows a toast, and no dialog is created.
		if(items!= null&&!items.isEmpty()){
			final CustomDialog customDialog = new CustomDialog(context);
			View screenlayout = LayoutInflater.from(context).inflate(R.layout.flightinternationalscreen_layout, null);
			//子布局的内容
        	TextView canclebutton = (TextView)screenlayout.findViewById(R.id.flightinternationalscreen_layout_canclebutton);
        	TextView cleanscreenbutton = (TextView)screenlayout.findViewById(R.id.flightinternationalscreen_layout_cleanscreenbutton);
        	TextView quedingbutton = (TextView)screenlayout.findViewById(R.id.flightinternationalscreen_layout_quedingbutton);
        	ListView grouplv = (ListView)screenlayout.findViewById(R.id.flightinternationalscreen_layout_grouplv);
        	LinearLayout layout = (LinearLayout)screenlayout.findViewById(R.id.flightinternationalscreen_layout_childlineral);
        	final ListView childlv = (ListView)screenlayout.findViewById(R.id.flightinternationalscreen_layout_childlv);
    	
        	canclebutton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					customDialog.dismiss();
				}
			});
    	
        	// The confirm button runs the callback before closing, so the callback still sees the
        	// dialog's adapters in their current state.
        	quedingbutton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(inter != null){
						inter.execute();
					}
					customDialog.dismiss();
					
				}
			});
        	//设置分组
        	final FlightScreenDialogGroupAdapter groupadapter = new FlightScreenDialogGroupAdapter(context);
        	grouplv.setAdapter(groupadapter);
        	// Group 0 starts highlighted, and its children are loaded further down so both lists
        	// agree on first display.
        	groupadapter.updateData(items, 0);
        	
        	//设置子布局
        	final FlightScreenDialogChildAdapter childadapter = new FlightScreenDialogChildAdapter(context);
        	childlv.setAdapter(childadapter);
        	
        	// The child list is sized to the measured total height of all group rows plus the
        	// dividers between them. For example, 7 rows of 100 px with 2 px dividers give 700 + 6
        	// × 2 = 712 px.
        	int totalHeight = 0;
			for (int i = 0, len = groupadapter.getCount(); i < len; i++) {  
			    View listItem = groupadapter.getView(i, null, grouplv);  
			    listItem.measure(0, 0);    
			    totalHeight += listItem.getMeasuredHeight();
			}
			int count = groupadapter.getCount();
			totalHeight = totalHeight + ( grouplv.getDividerHeight() * (count - 1));
			RelativeLayout.LayoutParams childparams = (RelativeLayout.LayoutParams) childlv.getLayoutParams();
			childparams.height = totalHeight;
			childlv.setLayoutParams(childparams);
			
			grouplv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// Tapping a group highlights it and swaps the child list to that group's
					// options. The filter choices stay on the shared item objects.
					SCreenGroupItem group = items.get(position);
					String screenType = group.getScreenType();
					ArrayList<ScreenChildBase> childata = group.getChildata();
					groupadapter.updateData(items, position);
					childadapter.updateData(childata,group);
				}
			});
			SCreenGroupItem group = items.get(0);
			ArrayList<ScreenChildBase> childata = group.getChildata();
			childadapter.updateData(childata,group);
        	
        	cleanscreenbutton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					//清空筛选内容
					CacheTrainB2GData.getInstance().restoreDefaults(items);
					groupadapter.notifyDataSetChanged();
					childadapter.notifyDataSetChanged();
				
				}
			});
        	
        	
			customDialog.setContentView(screenlayout);
			customDialog.setType(1);
			customDialog.showDialogBottom();
		}else{
			ToastUtils.Toast_default("当前暂无站点数据无法筛选");
		}
	}
	
	/**
	 * 筛选分组
	 * @param list
	 * @return
	 */
	public static ArrayList<SCreenGroupItem> splidData(List<TrainCcdx> list){
		// Builds seven groups in the order of arrayGorupType: status, train type, seat class,
		// departure time, arrival time, departure station and arrival station. A null or empty
		// list returns null.
		ArrayList<SCreenGroupItem>  trainScreenGroup= new ArrayList<SCreenGroupItem>();
		List<String> traintypeSortList = new ArrayList<String>();
		List<String> trainTypeToRepeat = new ArrayList<String>();
		String[] trains = {"硬座","软座","硬卧","动卧","软卧","高级软卧","二等座","一等座","特等座","商务座","无座"};
		ArrayList<String> airlineTypeList = new ArrayList<String>();
		List<String> traintypeList = new ArrayList<String>();
		List<String> startseatlist = new ArrayList<String>();
		List<String> fotimelist = new ArrayList<String>();
		List<String> totimelist = new ArrayList<String>();
		List<String> fotationlist = new ArrayList<String>();
		List<String> totationlist = new ArrayList<String>();
		String[] arrayGorupType = {"车次状态:","车次类型:","座席类型:","出发时段:","到达时段:","出发站点:","到达站点:"};
		String []lookType={"不限","有票","无票"};
		String lookTypeCode[]={"不限","0","1"};
		// Each train number must have at least one character, because substring(0, 1) reads its
		// first letter.
		if(list != null && !list.isEmpty()){
			for (int i = 0; i < list.size(); i++) {
				TrainCcdx trainDatas = list.get(i);
				// Only membership in this list matters afterwards, so repeated "不限" entries and
				// repeated categories do no harm. C trains fall into the G category, and letters
				// outside G, C, D, Z, T and K fall into "其他".
				if(!trainTypeToRepeat.contains(trainDatas.getCch().substring(0, 1))){
					trainTypeToRepeat.add("不限");
				   if("G".equals(trainDatas.getCch().substring(0, 1))||"C".equals(trainDatas.getCch().substring(0, 1)))
					trainTypeToRepeat.add("G");
				else if("D".equals(trainDatas.getCch().substring(0, 1)))
					trainTypeToRepeat.add("D");
				else if("Z".equals(trainDatas.getCch().substring(0, 1)))
					trainTypeToRepeat.add("Z");
				else if("T".equals(trainDatas.getCch().substring(0, 1)))
					trainTypeToRepeat.add("T");
				else if("K".equals(trainDatas.getCch().substring(0, 1)))
					trainTypeToRepeat.add("K");
				else
					trainTypeToRepeat.add("其他");
				}
			}
			if(1>trainTypeToRepeat.size())
				return null;
			// The type labels follow a fixed order, whatever order the trains arrive in. For
			// example, trains G1, K5 and C2 give "不限", "G/C-高铁/城际" and "K-快速".
			if(trainTypeToRepeat.contains("不限"))traintypeSortList.add("不限");
			if(trainTypeToRepeat.contains("G"))traintypeSortList.add("G/C-高铁/城际");
			if(trainTypeToRepeat.contains("D"))traintypeSortList.add("D-动车");
			if(trainTypeToRepeat.contains("Z"))traintypeSortList.add("Z-直达");
			if(trainTypeToRepeat.contains("T"))traintypeSortList.add("T-特快");
			if(trainTypeToRepeat.contains("K"))traintypeSortList.add("K-快速");
			if(trainTypeToRepeat.contains("其他"))traintypeSortList.add("其他");
			
			for (int j=0;j< list.size();j++ ) {
				   List<TrainZwdx>	zwjh = list.get(j).getZwjh();
				   if(zwjh!=null&&!zwjh.isEmpty()){
					   for (int k=0;k< zwjh.size();k++ ) {
						   TrainZwdx tzw = zwjh.get(k);
							if(!traintypeList.contains(tzw.getZwmc())){
								traintypeList.add(tzw.getZwmc());
							}
					   }
				   }
				}
			// The distinct seat names from all trains are reordered to follow the trains array. A
			// seat name not in that array is dropped from the filter.
			for (int i = 0; i <trains.length; i++) {
				for (String t : traintypeList) {
		            if(trains[i].equals(t)){
		            	airlineTypeList.add(trains[i]);
		            }
				}
			}
			
			startseatlist.add("不限");
			startseatlist.addAll(airlineTypeList);
			
			fotimelist.add("不限");
			fotimelist.add("凌晨(00:00-06:00)");
			fotimelist.add("上午(06:00-12:00)");
			fotimelist.add("下午(12:00-18:00)");
			fotimelist.add("晚上(18:00-24:00)");
			
			totimelist.add("不限");
			totimelist.add("凌晨(00:00-06:00)");
			totimelist.add("上午(06:00-12:00)");
			totimelist.add("下午(12:00-18:00)");
			totimelist.add("晚上(18:00-24:00)");
			
			
			fotationlist.add("不限");
			for (int i = 0; i < list.size(); i++) {
				TrainCcdx trainDatas = list.get(i);
				if(!fotationlist.contains(trainDatas.getCfzw())){
					fotationlist.add(trainDatas.getCfzw());
				}
			}
			totationlist.add("不限");
			for (int i = 0; i < list.size(); i++) {
				TrainCcdx trainDatas = list.get(i);
				if(!totationlist.contains(trainDatas.getDdzw())){
					totationlist.add(trainDatas.getDdzw());
				}
			} 
			
			SCreenGroupItem screenState = new SCreenGroupItem();
			screenState.setShowgroup("不限");
			screenState.setGroupType(arrayGorupType[0]);
			ArrayList<ScreenChildBase> stateChildata = new ArrayList<ScreenChildBase>();
			// The status options pair display text with codes: "不限" with itself, "有票" with "0" and
			// "无票" with "1". The first option starts selected.
			for (int i = 0; i < lookType.length; i++) {
				ScreenChildBase state = new ScreenChildBase();
				state.setShowValue(lookType[i]);
				state.setCode(lookTypeCode[i]);
				if(i==0){
					state.setChoose(true);
				}
				stateChildata.add(state);
			}
			
			screenState.setChildata(stateChildata);
			trainScreenGroup.add(screenState);
			
			SCreenGroupItem screentrainType = new SCreenGroupItem();
			screentrainType.setShowgroup("不限");
			screentrainType.setGroupType(arrayGorupType[1]);
			ArrayList<ScreenChildBase> chilData = new ArrayList<ScreenChildBase>();
			for (int i = 0,len =  traintypeSortList.size(); i < len; i++) {
				ScreenChildBase child = new ScreenChildBase();
				child.setShowValue(traintypeSortList.get(i));
				child.setCode(traintypeSortList.get(i));
				if(i==0){
					child.setChoose(true);
				}
				chilData.add(child);
			}
			screentrainType.setChildata(chilData);
			trainScreenGroup.add(screentrainType);
			
			SCreenGroupItem screentraice = new SCreenGroupItem();
			screentraice.setShowgroup("不限");
			screentraice.setGroupType(arrayGorupType[2]);
			ArrayList<ScreenChildBase> trainseatlist = new ArrayList<ScreenChildBase>();
			for (int i = 0, len = startseatlist.size(); i < len; i++) {
				ScreenChildBase childData = new ScreenChildBase();
				childData.setShowValue(startseatlist.get(i));
				childData.setCode(startseatlist.get(i));
				if(i==0){
					childData.setChoose(true);
				}
				trainseatlist.add(childData);
			}
			
			screentraice.setChildata(trainseatlist);
			trainScreenGroup.add(screentraice);
			
			SCreenGroupItem screenfoti = new SCreenGroupItem();
			screenfoti.setShowgroup("不限");
			screenfoti.setScreenType("3");
			screenfoti.setGroupType(arrayGorupType[3]);
			ArrayList<ScreenChildBase> fotitmechilda = new ArrayList<ScreenChildBase>();
			for (int i = 0,len = fotimelist.size(); i < len; i++) {
				ScreenChildBase childData = new ScreenChildBase();
				String time = fotimelist.get(i);
				if(i!=0){
					// substring(3, length - 1) strips the three-character prefix and the closing
					// bracket. For example, "上午(06:00-12:00)" becomes "06:00-12:00", giving code
					// "06:00" and end code "12:00".
					time= time.substring(3, time.length()-1);
	        	    String[] arrtime = time.split("-");
	        	    childData.setShowValue(fotimelist.get(i));
					childData.setCode(arrtime[0]);
					childData.setEndCode(arrtime[1]);
				}else{
					// The "不限" entry carries no code, is the default choice, and is the only entry
					// with no time range.
					childData.setShowValue(time);
					childData.setChoose(true);
				}
				fotitmechilda.add(childData);
			}
			screenfoti.setChildata(fotitmechilda);
			trainScreenGroup.add(screenfoti);
			
			SCreenGroupItem screentoti = new SCreenGroupItem();
			screentoti.setShowgroup("不限");
			screentoti.setScreenType("3");
			screentoti.setGroupType(arrayGorupType[4]);
			ArrayList<ScreenChildBase> totitmechilda = new ArrayList<ScreenChildBase>();
			for (int i = 0, len = totimelist.size(); i < len; i++) {
				ScreenChildBase childData = new ScreenChildBase();
				String totitme = totimelist.get(i);
				if(i!=0){
					// Arrival periods are parsed like departure periods, and the screen type "3"
					// marks both as time-range groups.
					totitme = totitme.substring(3, totitme.length()-1);
		        	String[] toarrtime = totitme.split("-");
		        	childData.setShowValue(totimelist.get(i));
					childData.setCode(toarrtime[0]);
					childData.setEndCode(toarrtime[1]);
				}else{
					childData.setShowValue(totimelist.get(i));
					childData.setChoose(true);
				}
				totitmechilda.add(childData);
			}
			
			screentoti.setChildata(totitmechilda);
			trainScreenGroup.add(screentoti);
			
			
			SCreenGroupItem screentfromcity = new SCreenGroupItem();
			screentfromcity.setShowgroup("不限");
			screentfromcity.setGroupType(arrayGorupType[5]);
			ArrayList<ScreenChildBase> fromcityData = new ArrayList<ScreenChildBase>();
			for (int i = 0, len =  fotationlist.size(); i < len; i++) {
				ScreenChildBase childData = new ScreenChildBase();
				childData.setShowValue(fotationlist.get(i));
				childData.setCode(fotationlist.get(i));
				if(i==0){
					childData.setChoose(true);
				}
				fromcityData.add(childData);
			}
			
			screentfromcity.setChildata(fromcityData);
			trainScreenGroup.add(screentfromcity);
			
			
			SCreenGroupItem screentocity = new SCreenGroupItem();
			screentocity.setShowgroup("不限");
			screentocity.setGroupType(arrayGorupType[6]);
			ArrayList<ScreenChildBase> tocitydata = new ArrayList<ScreenChildBase>();
			for (int i = 0,len = totationlist.size(); i < len; i++) {
				ScreenChildBase childData = new ScreenChildBase();
				childData.setShowValue(totationlist.get(i));
				childData.setCode(totationlist.get(i));
				if(i==0){
					childData.setChoose(true);
				}
				tocitydata.add(childData);
			}
			
			screentocity.setChildata(tocitydata);
			trainScreenGroup.add(screentocity);
			return trainScreenGroup;
	}
		return null;
	}
	
	/**
	 * 判断是否可以在线选座
	 * 
	 * @return
	 */
	public static boolean isCanOnLineChooseSeat(String trainCch) {
		// True only for a non-blank train number starting with C, G or D.
		return StringUtils.isNotBlank(trainCch)&& (trainCch.startsWith("C") || trainCch.startsWith("G") || trainCch.startsWith("D"));
	}

	public static boolean isCanChoose(TrainZwdx trainZwdx){
		try {
			// A seat qualifies when its count is "票量充足", "有" or an integer of at least 0, and its
			// name has no "卧" and is not "无座". For example, "0" on "二等座" gives true. Non-numeric
			// text such as "--" throws and gives false.
			return ("票量充足".equals(trainZwdx.getYpsl())||"有".equals(trainZwdx.getYpsl())||(!"无".equals(trainZwdx.getYpsl())&&Integer.parseInt(trainZwdx.getYpsl())>=0))&&-1==trainZwdx.getZwmc().indexOf("卧")&&!"无座".equals(trainZwdx.getZwmc());
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * 获取最大价格坐席
	 * @param result
	 * @return
	 */
	public static TrainZwdx getPeakPrice(ScrambleForTicketInfo result){
		TrainZwdx zwdx;
		// The result list is sorted by SortUtils in mode 2 before its first entry is taken.
		SortUtils.sortTrainByList(result.getResult(), 2);
		if(result.getResult()!=null&&!result.getResult().isEmpty()){
			zwdx = result.getResult().get(0);
			try {
				// Returns whichever of the first sorted seat and the default seat has the higher
				// parsed price. Ties go to the default. A parse failure or an empty list also
				// falls back to the default seat.
				return Double.parseDouble(zwdx.getCpjg())>Double.parseDouble(result.getDefaultChooseZw().getCpjg())?zwdx:result.getDefaultChooseZw();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result.getDefaultChooseZw();
	}
	
	public static boolean canRedouble(TrainZwdx zwdxlt){
		// True only for the zwlx codes "3", "4", "6" and "F".
		return "3".equals(zwdxlt.getZwlx())||"4".equals(zwdxlt.getZwlx())||"6".equals(zwdxlt.getZwlx())||"F".equals(zwdxlt.getZwlx());
	}
	
	
	public static boolean cardIdIsSame(List<Contact> contacts){
		// 判断证件号是否相同排除一些情况如下两个成人和其中一个所带的儿童证件和证件号相同是允许的
		ArrayList<Contact> set = new ArrayList<Contact>();
		// Works on a copy, so removing the children below does not change the caller's list.
		set.addAll(contacts);
		if (set != null && !set.isEmpty()) {// 过滤掉带票的儿童
			ArrayList<Contact> lists = new ArrayList<Contact>();
			ArrayList<Contact> list = new ArrayList<Contact>();
			ArrayList<Contact> list2 = new ArrayList<Contact>();
			for (Contact query : set) {
				// A contact counts as a child when either ticketType or passengertype is "2".
				// Children whose adultName matches a non-child's name are removed, because they
				// may share that adult's document.
				if ("2".equals(query.getTicketType())|| "2".equals(query.getPassengertype())) {
					list2.add(query);
				} else
					list.add(query);
			}
			for (int i = 0; i < list.size(); i++) {
				for (int j = 0; j < list2.size(); j++) {
					if (list.get(i).getName().equals(list2.get(j).getAdultName())) {
						lists.add(list2.get(j));
					}
				}
			}
			set.removeAll(lists);
		}
		// The remaining contacts are compared in pairs. A pair is a conflict only when ticket
		// type, document type and document number all match. For example, two adults with the same
		// type and number return true, while an adult and their named child with the same number
		// do not.
		for (int i = 0; i < set.size(); i++) {
			Contact query = set.get(i);
			// getUseZJDX resolves each contact's displayed document. Contacts without one are
			// skipped in both loops.
			ZJDX j = getUseZJDX(query);
			if(j!=null) {
				for (int k = i+1; k < set.size(); k++) {
					Contact query2 = set.get(k);
					ZJDX h =getUseZJDX(query2);
					if(h!=null) {
						boolean verifiyTicketCardType = query.getTicketType().equals(query2.getTicketType());
						boolean verifiyCardType = j.getZjlx().equals(h.getZjlx());
						boolean verifiyCardNumber = j.getZjhm().equals(h.getZjhm());
						if (verifiyCardType && verifiyCardNumber &&verifiyTicketCardType) {
							return true;
						}
					} 
				}
			} 
		}
		return false;
	}
	
	public static String formatCci(List<TrainCcdx> TrainCcdxs){
		StringBuilder sb = new StringBuilder() ;
		if(TrainCcdxs != null && !TrainCcdxs.isEmpty()){
			for (TrainCcdx ccdx : TrainCcdxs) {
				sb.append(ccdx.getCch()).append(",");
			}
			// Joins the train numbers with commas and drops the trailing one. For example, G1 and
			// D2 give "G1,D2". A null or empty list gives "".
			return sb.toString().substring(0, sb.length()-1);
		}
		return sb.toString();
		
	}

	/**
	 * 筛选联系人，排除 sfyt 或 sfyg 为1、2的乘客；结果不是恰好一人时返回 null
	 * @return
	 */
	public static ArrayList<TrainPassengerInfo> screenChoosePerson(ArrayList<TrainPassengerInfo> choose) {
		ArrayList<TrainPassengerInfo>  result=new ArrayList<TrainPassengerInfo>();	
		if(choose!=null&&!choose.isEmpty()){
			for (TrainPassengerInfo item : choose) {
				if(!"1".equals(item.getSfyt())&&!"2".equals(item.getSfyt())
						&&!"1".equals(item.getSfyg())&&!"2".equals(item.getSfyg())){
					result.add(item);
				}
			}
		}
		// For example, if three passengers are passed and two have sfyt "1", the single remaining
		// one is returned in a list. Zero or two remaining passengers give null.
		if(result.size()!=1)
			result=null;
		return result;
	}

	public static void showAddChildTicketDialog(Context context, DataCallBack dataCallBack) {
		final CustomDialog dialog = new CustomDialog(context);
		String string = "请问该儿童有证件号码吗？\n该证件包含身份证/护照/港澳通行证/台湾通行证/台胞证/回乡证。";
		SpannableString sp = new SpannableString(string);  
        // Index 13 is the first character after the line break. The grey colour covers the whole
        // second line, and the 0.8 size stops one character short of the end, so it leaves out the
        // final full stop.
        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#828282")), 13, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);  
		sp.setSpan(new RelativeSizeSpan(0.8f), 13, string.length()-1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		dialog.setTitle(sp);
		dialog.setTitleLines(2);
		dialog.setTitleGravity(Gravity.LEFT|Gravity.CENTER);
		dialog.setTitleColor(Color.parseColor("#333333"));
		dialog.setTitleBackgroundColor(R.drawable.custom_dialog_bottom_bg);
		dialog.setType(1);
		dialog.showDialogBottom();
		final String[] strings = new String[2];
		strings[0] = "有证件号码";
		strings[1] = "无证件号码";
		dialog.setSingleItems(strings, false, 0, false, new AdapterView.OnItemClickListener() {
		
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				dialog.dismiss();
				if(dataCallBack!=null){
					// The callback receives "0" for the has-document option and "1" for the
					// no-document option.
					dataCallBack.execute(String.valueOf(position));
				}
			}
		});
	}
	
	public static void screenCanUseAdult(ArrayList<Contact> choose, boolean isEdit, Contact childInfo) {
		if (choose != null && !choose.isEmpty()) {
			// The adult-removal check runs only with at least three contacts. Its own rule needs
			// one adult and two children.
			if(choose.size()>=3){
				checkChooseList(choose, isEdit, childInfo);
			}	
			for (int i =0 ; i<choose.size(); i++) {
				// Every child ticket is removed afterwards, leaving only contacts who are not
				// children. The index is moved back after each removal so the next element is not
				// skipped.
				if ("2".equals(choose.get(i).getTicketType())) {
					choose.remove(choose.get(i));
					i--;
				}

			}
		}

	}
	
	/**
	 * 校验当前所选联系人是否带票
	 * @param chooseList 所有联系人信息
	 * @param isEdit 是否是编辑带票状态
	 * @param childInfo 编辑的儿童信息
	 */
	public static void checkChooseList(List<Contact> chooseList,
			boolean isEdit, Contact childInfo) {
		ArrayList<Contact> listch=new ArrayList<Contact>();
		ArrayList<Contact> lista=new ArrayList<Contact>();
				for (Contact query : chooseList) {
					if ("2".equals(query.getTicketType())) {
						listch.add(query);
					} else
						lista.add(query);
				}
				// Looks for the first adult named as adultName by at least two children, and
				// removes that adult from the caller's list. At most one adult is removed per
				// call.
				if (lista.size() >= 1 && listch.size() >= 2) {
					int count = 0;
					for (int i = 0; i < lista.size(); i++) {
						for (int j = 0; j < listch.size(); j++) {
							if (lista.get(i) != null
									&& lista.get(i).getName()
											.equals(listch.get(j).getAdultName())) {
								count++;
							}
						}
						// For example, with adult A and two children whose adultName is A, A is
						// removed. A is kept when editing a child whose adultName and flag match
						// A. The count restarts for each adult.
						if (count >= 2) {
							if (lista.get(i) != null&& isEdit&& childInfo != null && lista.get(i).getName().equals(childInfo.getAdultName())&&lista.get(i).getFlag().equals(childInfo.getFlag())) {
								return;
							} else {
								chooseList.remove(lista.get(i));
								return;
							}
						} else
							count = 0;
					}
				}
			
	}
	
	/**
	 * 判断筛选框里面是否有数据
	 * @param list
	 * @return
	 */
	public static boolean isHaveSceen(ArrayList<SCreenGroupItem> list){
		if(list!=null&&!list.isEmpty()){
			// True as soon as any group has a non-empty chooseData list. A null or empty group
			// list gives false.
			for (int i = 0,len=list.size(); i < len; i++) {
				ArrayList<ScreenChildBase> chooseData = list.get(i).getChooseData();
				if(chooseData!=null&&!chooseData.isEmpty()){
					return true;
				}
			}
			return false;
		}else{
			return false;
		}
	}
	
}
