/*
 * Binds flight check-in orders to list rows and runs each row's actions: emailing a boarding pass
 * and a multi-step cancel check-in. updateData loads the orders, and getView fills a row from one
 * order, using its status code to decide the print button, the cancel button and a grey overlay.
 * Cancelling runs doCheckInRequest, then sendValidateCancelCheckIn, which either loops on an image
 * code, asks for an SMS code through dogetMobileCaptchaRequest, or goes straight to
 * doCancelCheckInRequest and sendCancelCheckIn. The lcid returned by validation is kept in
 * CheckInCache and sent with the later requests. Each network callback stops early once the
 * Activity is finishing.
 */
package cn.fenritor.android.checkin.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.checkincache.CheckInCache;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.checkin.entity.b2gentity.FlightCheckInOrderListInfo;
import cn.fenritor.android.checkin.inter.CommonInputEmailInterface;
import cn.fenritor.android.checkin.inter.FlightCheckInListInterface;
import cn.fenritor.android.checkin.request.FlightCheckInSendEmailRequest;
import cn.fenritor.android.checkin.request.b2grequest.FlightCancelCheckInRequest;
import cn.fenritor.android.checkin.request.b2grequest.FlightCheckInGetMobileCaptchaRequest;
import cn.fenritor.android.checkin.request.b2grequest.FlightValidateCancelCheckInRequest;
import cn.fenritor.android.checkin.response.b2gresponse.FlightCheckInSearchOrderResponse;
import cn.fenritor.android.checkin.response.b2gresponse.FlightDoCancelCheckInResponse;
import cn.fenritor.android.checkin.response.b2gresponse.FlightGetMobileCaptchaResponse;
import cn.fenritor.android.checkin.response.b2gresponse.FlightValidateCancelCheckInResponse;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.flight.inter.SubmitBtnListener;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.utils.FlightUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

import org.xutils.ex.HttpException;

/**
 * 机票值机查询
 */
public class FlightCheckInListAdapter extends BaseAdapter {
    /**
     * Orders shown as rows; null until updateData runs, which getCount treats as zero rows.
     */
    private List<FlightCheckInOrderListInfo> getcOrds;
    
    /**
     * The network callbacks cast this to Activity, so it must be an Activity; a null context
     * passes the cast and is caught by the null check that follows it.
     */
    private Context context;
    private FlightCheckInSearchOrderResponse parseJson;
    
    /**
     * Receives the outcome of the cancel flow: the fail callback on a rejected validation and the
     * success callback once cancelling succeeds.
     */
    private FlightCheckInListInterface checkinlistinterface;
    public FlightCheckInListAdapter(Context context,FlightCheckInListInterface checkinlistinterface) {
        this.context = context;
        this.checkinlistinterface=checkinlistinterface;
    }

    @Override
    public int getCount() {
        return getcOrds == null ? 0 : getcOrds.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint("ResourceAsColor")
	@Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // getcOrds is non-null here because getCount reports rows only after updateData has set
        // it.
        final FlightCheckInOrderListInfo flightCheckInOrderListInfo = getcOrds.get(position);
        final CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView, context, R.layout.flightcheckinlistitem);
        TextView hkgsname = viewHolder.getView(R.id.flightcheckinlistitem_hkgsname, TextView.class);//航空公司
        TextView hbnumber = viewHolder.getView(R.id.flightcheckinlistitem_hbnumber, TextView.class);//航班号
        TextView status = viewHolder.getView(R.id.flightcheckinlistitem_status, TextView.class);//值机状态状态
        TextView name = viewHolder.getView(R.id.flightcheckinlistitem_name, TextView.class);//姓名
        RelativeLayout view1 = viewHolder.getView(R.id.flightcheckinlistitem_hbinreal, RelativeLayout.class);
        TextView cabcode = viewHolder.getView(R.id.flightcheckinlistitem_cabcode, TextView.class);//仓位
        TextView seatnum = viewHolder.getView(R.id.flightcheckinlistitem_seatnum, TextView.class);//座位号
        TextView startairport = viewHolder.getView(R.id.flightcheckinlistitem_startairport, TextView.class);//起飞机场
        TextView arriveairport = viewHolder.getView(R.id.flightcheckinlistitem_arriveairport, TextView.class);//到达机场
        TextView startdate = viewHolder.getView(R.id.flightcheckinlistitem_startdate, TextView.class);//起飞日期
        TextView starttime = viewHolder.getView(R.id.flightcheckinlistitem_starttime, TextView.class);//起飞时间
        SubmitButton canclebutton = viewHolder.getView(R.id.flightcheckinlistitem_canclebutton, SubmitButton.class);//取消
        SubmitButton broadbutton = viewHolder.getView(R.id.flightcheckinlistitem_printboardingpass, SubmitButton.class);//打印登机牌
		// Declared final because the pre-draw listener below reads both views after getView
		// returns.
		final LinearLayout normallineral = viewHolder.getView(R.id.flightcheckinlistitem_normallineral,  LinearLayout.class);
		final RelativeLayout darkbackground = viewHolder.getView(R.id.flightcheckinlistitem_darkbackground,  RelativeLayout.class);
        //航空公司
        String hkgs = flightCheckInOrderListInfo.getHkgs();
        String airlineName = flightCheckInOrderListInfo.getHkzw();
        SetViewUtils.setView(hkgsname, airlineName);
        //值机状态
        String cst=flightCheckInOrderListInfo.getBlzt();
        // The raw status code cst is mapped to display text here, and the same code also gates the
        // print button and the overlay.
        String checkInListStatusName = FlightUtils.getInstance().getCheckInListStatusName(cst);
        SetViewUtils.setView(status,checkInListStatusName);
        //航班号
        String fno=flightCheckInOrderListInfo.getHbh();
        SetViewUtils.setView(hbnumber, fno);
        //乘机人
        String psg=flightCheckInOrderListInfo.getCkmc();
        SetViewUtils.setView(name, psg);
        //仓位
        String scl=flightCheckInOrderListInfo.getHbcw();
        // A cabin code such as "Y" is shown as "Y舱"; a null code leaves the view empty.
        SetViewUtils.setView(cabcode,scl==null?"":scl+"舱");
        //座位号
        String sno=flightCheckInOrderListInfo.getZwh();
        SetViewUtils.setView(seatnum,sno);
        //起止机场
        String fct=flightCheckInOrderListInfo.getCfcs();
        String tct=flightCheckInOrderListInfo.getDdcs();
        // Airport codes are turned into names through the city cache; a missing code shows "--".
        SetViewUtils.setView(startairport, fct==null?"--":CacheFlightCityCompose.getInstance().getAirport(fct));
        SetViewUtils.setView(arriveairport, tct==null?"--":CacheFlightCityCompose.getInstance().getAirport(tct));
        //起飞时间
        String fdt=flightCheckInOrderListInfo.getCfsj();
        if(fdt!=null){
            // The departure string is split on a space: the part after the first space fills the
            // time view and the part before it goes through the date formatter. With no space, the
            // date view gets placeholder text and the time view is not set; with a null string
            // neither view is set.
            String[] split = fdt.split(" ");
            if(split!=null&&split.length>1){
                SetViewUtils.setView(starttime, split[1]);
                SetViewUtils.setView(startdate, FlightUtils.getInstance().formatDateShwo(split[0], CacheData.formattime, false, true, false));
            }else{
                SetViewUtils.setView(startdate, "YY-mm-dd");
            }
        }
        //打印登机牌
        String bdF = flightCheckInOrderListInfo.getDydjp();
        // The print button shows only when the order allows printing ("1"), getCanStartDate
        // accepts the departure time and the status counts as checked in. Rows are recycled, so
        // the else branch must hide the button.
        if(getCanBdf(bdF)&&getCanStartDate(fdt)&&isCheckInOK(cst)){
            broadbutton.setVisibility(View.VISIBLE);
            broadbutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // Asks for an email address first; only confirm sends anything, and cancel
                    // does nothing.
                    FlightCommonLogic.showInputEmailDialog(context, new CommonInputEmailInterface() {
                        @Override
                        public void confirm(String email) {
                            FlightCheckInSendEmailRequest emailRequest = new FlightCheckInSendEmailRequest();
                            emailRequest.setYxdz(email);
                            emailRequest.setZjdh(flightCheckInOrderListInfo.getZjdh());
                            // The send-email request carries the entered address and this order's
                            // check-in number.
                            new ProgressDialog(context, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).sendCheckInEmail(emailRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
                                @Override
                                public String onSuccess(String json) {
                                    // Skips all UI work when the Activity is gone, so no dialog is
                                    // shown on a finishing window.
                                    if ((Activity) context == null || ((Activity) context).isFinishing())
                                        return null;
                                    BaseResponse baseResponse = PraseUtils.parseJson(json, BaseResponse.class);
                                    // On success a dismissible notice dialog opens; otherwise the
                                    // server's rtp text is toasted, or a default message when rtp
                                    // is null.
                                    if (baseResponse.isSuccess()) {
                                        final CustomDialog customDialog = new CustomDialog(context);
                                        customDialog.setTitle("提示");
                                        customDialog.setMessage(context.getResources().getString(R.string.flight_sendemailsuccessnotice));
                                        customDialog.setCanceledOnTouchOutside(true);
                                        customDialog.setLeftButton("确定", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                customDialog.dismiss();
                                            }});
                                        customDialog.showDialog();
                                    } else
                                        ToastUtils.Toast_default(baseResponse.getRtp() == null ? "发送登机牌失败!" : baseResponse.getRtp());
                                    return null;
                                }
                                @Override
                                public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
                                }
                            });
                        }

                        @Override
                        public void cancle() {
                        }
                    });
                }
            });
        }else{
            broadbutton.setVisibility(View.GONE);
        }
        //是否可以取消
         String ccn=flightCheckInOrderListInfo.getSfqx();
         // The cancel button shows only when the order's cancel flag is "1", and is hidden
         // otherwise because row views are reused.
         if("1".equals(ccn)){
             canclebutton.setVisibility(View.VISIBLE);
             canclebutton.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View arg0) {
                     final CustomDialog customDialog = new CustomDialog(context);
                     customDialog.setTitle("温馨提示");
                     customDialog.setMessage("是否取消该值机订单");
                     customDialog.setLeftButton("取消", new View.OnClickListener() {
                         @Override
                         public void onClick(View v) {
                             customDialog.dismiss();
                         }});
                     customDialog.setRightButton("确定", new View.OnClickListener() {
                         @Override
                         public void onClick(View v) {
                             //1:获取值机编号
                             String cno = flightCheckInOrderListInfo.getZjdh();
                             // An empty check-in number stops the flow with a toast, since every
                             // later request is keyed on it.
                             if(TextUtils.isEmpty(cno)){
                                 ToastUtils.Toast_default("服务器数据异常,值机订单编号为空!");
                             }else{
                                 //2：网络请求
                                 doCheckInRequest(flightCheckInOrderListInfo);
                             }
                             // The confirm dialog closes in both branches, whether or not a
                             // request was started.
                             customDialog.dismiss();
                         }});
                     customDialog.showDialog();
                 }
             });
         }else{
             canclebutton.setVisibility(View.GONE);
         }
         //订单状态为已办理或者是已值机的时候不需要画半透明的灰色背景
    	if ("2".equals(cst) || "已办理".equals(cst)) {
    		darkbackground.setBackgroundColor(context.getResources().getColor(R.color.transparent));
		}else{
			// The overlay must match the content's measured size, which is only known at layout
			// time, so the size is set just before the first draw.
			normallineral.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
				@SuppressLint("NewApi")
				@Override
				public boolean onPreDraw() {
					// The listener removes itself first so it resizes the overlay only once per
					// registration.
					normallineral.getViewTreeObserver().removeOnPreDrawListener(this);
					int measuredHeight = normallineral.getMeasuredHeight();
					int measuredWidth = normallineral.getMeasuredWidth();
					RelativeLayout.LayoutParams layoutParams =(RelativeLayout.LayoutParams) darkbackground.getLayoutParams();
					layoutParams.width=measuredWidth;
					layoutParams.height=measuredHeight;
					darkbackground.setLayoutParams(layoutParams);
					darkbackground.setBackgroundColor(Color.parseColor("#55000000"));
					// Returning false cancels this draw pass, so the next pass draws with the new
					// overlay size and the semi-transparent black colour.
					return false;
				}
			});
		}
		return viewHolder.convertView;
    }
    /**
     * 判断当前时间到起飞时间小于等于30分钟
     * @param strate
     * @return
     */
    private boolean getCanStartDate(String strate){
        // Returns false for a null or empty departure string. Otherwise the minute count from
        // VeDate for now and the departure must parse as an integer and be at most 30; for example
        // a value of 25 returns true and 45 returns false. A non-numeric value makes
        // Integer.parseInt throw.
        boolean bl=false;
        String dateMinute = VeDate.getStringDateMinute();
        if(!TextUtils.isEmpty(strate)){
            String twoDayTypeMin = VeDate.getTwoDayTypeMin(dateMinute, strate);
            if(Integer.parseInt(twoDayTypeMin)<=30)
                bl=true;
        }
        return bl;
    }
    /**
     * 判定是值机成功还是值机异常
     * @param cst
     * @return
     */
    public boolean isCheckInOK(String cst){
        // Status code "2" and the text "已办理" both count as checked in; this test also decides the
        // print button and the overlay.
        return "2".equals(cst)||"已办理".equals(cst);
    }
    /**
     * 判定是否可以打印登机牌
     * @param bdF
     * @return
     */
    private boolean getCanBdf(String bdF){
    	// Only the exact value "1" allows printing; null or any other value returns false.
    	return  "1".equals(bdF);
    }
    protected void doCheckInRequest(final FlightCheckInOrderListInfo flightCheckInOrderListInfo) {
        //1:首先值机页面验证请求
        final FlightValidateCancelCheckInRequest CheckInRequest = new FlightValidateCancelCheckInRequest();
        // The validate request starts with only the check-in number; the image-code callbacks
        // later add the code and the refresh flag to this same object.
        CheckInRequest.setZjdh(flightCheckInOrderListInfo.getZjdh());
        sendValidateCancelCheckIn(flightCheckInOrderListInfo, CheckInRequest);
    }
    private void sendValidateCancelCheckIn(final FlightCheckInOrderListInfo flightCheckInOrderListInfo, final FlightValidateCancelCheckInRequest CheckInRequest) {
        new ProgressDialog(context,true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getCancelCheckInValidate(CheckInRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            
            @Override
            public String onSuccess(String json) {
                if ((Activity) context == null || ((Activity) context).isFinishing()) {
                    // 如果activity已执行destory则不进行任何处理
                    return null;
                }
                FlightValidateCancelCheckInResponse validateResponse = PraseUtils.parseJson(json, FlightValidateCancelCheckInResponse.class);
                // The lcid is saved even when validation fails, and the SMS and cancel steps read
                // it later.
                CheckInCache.getInstance().lcid = validateResponse.getLcid();//lcid设置一次其他地方取就行了
                if(!validateResponse.isSuccess()){//1:验证失败
                    // A failed validation goes to the list interface with the response's dnwz and
                    // rtp values, and the flow stops here.
                    checkinlistinterface.doCancleCheckInResponseFail(validateResponse.getDnwz(),validateResponse.getRtp());
                }else{
                    //2：验证成功,(是否需要验证)
                    if("1".equals(validateResponse.getSfyz())){
                        // Sfcf "1" means the user asked for a new image, so the new picture is
                        // passed to changeVerificationPicture and no second dialog is opened.
                        // After confirm sets sfcf to "0", a further sfyz "1" opens a fresh dialog.
                        if("1".equals(CheckInRequest.getSfcf())){
                            //重新拿验证码
                            FlightCommonLogic.changeVerificationPicture(validateResponse.getYztp());
                        }else{
                            //3首先验证验证码
                            FlightCommonLogic.showImgCodeDialog(context, validateResponse.getYztp(), new SubmitBtnListener() {
								@Override
								public void retrieveVerificationCode() {
									// Both callbacks mutate the same captured request and send
									// it again, so these values are sent with it.
									CheckInRequest.setSfcf("1");
									sendValidateCancelCheckIn(flightCheckInOrderListInfo, CheckInRequest);
								}
								@Override
								public void comfirm(String code) {
									CheckInRequest.setYzm(code);
									CheckInRequest.setSfcf("0");
									sendValidateCancelCheckIn(flightCheckInOrderListInfo, CheckInRequest);
								}
							});
                        }
                    }else if("1".equals(validateResponse.getSjyz())){
                        //4:开始发起发送短信验证码请求
                        dogetMobileCaptchaRequest(flightCheckInOrderListInfo,validateResponse);
                    }else{
                        // With no image check and no SMS check, cancelling starts at once with no
                        // code.
                        doCancelCheckInRequest(flightCheckInOrderListInfo,validateResponse,flightCheckInOrderListInfo.getZjdh(),null);
                    }
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
            }
        });
    }
    /**
     * Requests an SMS code for the order's airline under the validation lcid, then collects the
     * code in a dialog and passes it to doCancelCheckInRequest.
     */
    protected void dogetMobileCaptchaRequest(final FlightCheckInOrderListInfo flightCheckInOrderListInfo, final FlightValidateCancelCheckInResponse validateResponse) {
        FlightCheckInGetMobileCaptchaRequest captchaRequest = new FlightCheckInGetMobileCaptchaRequest();
        String rqId=validateResponse.getLcid();
        // Without an lcid the SMS request is not sent; a toast is shown and the flow ends.
        if(TextUtils.isEmpty(rqId)){
            ToastUtils.Toast_default("requestid为空");
            return;
        }else{
            captchaRequest.setLcid(rqId);
        }
        captchaRequest.setHkgs(flightCheckInOrderListInfo.getHkgs());
        new ProgressDialog(context, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getCheckInVerificationCode(captchaRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                if ((Activity) context == null || ((Activity) context).isFinishing()) {
                    // 如果activity已执行destory则不进行任何处理
                    return null;
                }
                FlightGetMobileCaptchaResponse captchaResponse = PraseUtils.parseJson(json, FlightGetMobileCaptchaResponse.class);
                // Only a successful response opens the code dialog; a failure just toasts.
                if(captchaResponse.isSuccess()){
                    ToastUtils.Toast_default("短信验证码已经发送请注意查收!");
                    //弹出框
                    final CustomDialog customDialog = new CustomDialog(context);
                    View view = LayoutInflater.from(context).inflate(R.layout.checkinmobilecaptcha_dialog, null);//自定义布局框
                    final ClearEditText edittextview = (ClearEditText) view.findViewById(R.id.checkinmobiledialog_edittextview);
                    customDialog.setCustomView(view);
                    customDialog.setTitle("请输入手机验证码");
                    customDialog.setButnBgColor(R.color.white, R.color.white);
                    customDialog.setLeftButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            customDialog.dismiss();
                        }
                    });
                    customDialog.setRightButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                           // The code is trimmed, and an empty entry keeps the dialog open with a
                           // toast instead of sending.
                           String trim = edittextview.getText().toString().trim();
                           if(!TextUtils.isEmpty(trim)){
                               doCancelCheckInRequest(flightCheckInOrderListInfo,validateResponse,flightCheckInOrderListInfo.getZjdh(),trim);
                               customDialog.dismiss();
                           }else{
                               ToastUtils.Toast_default("你输入的验证码为空");
                           }
                        }});
                    customDialog.showDialog();
                }else{
                    ToastUtils.Toast_default("验证码获取失败");
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
            }
        });
    }
    /**
     * Builds the cancel request from the check-in number, the order's airline, the lcid and an
     * optional SMS code, then sends it.
     */
    private void doCancelCheckInRequest(final FlightCheckInOrderListInfo flightCheckInOrderListInfo, final FlightValidateCancelCheckInResponse validateResponse,final String zjdh,final String trim) {
        final FlightCancelCheckInRequest checkInRequest = new FlightCancelCheckInRequest();
        // The cached lcid is set first and then replaced by the validate response's lcid, so the
        // value from validateResponse is the one sent.
        checkInRequest.setLcid(CheckInCache.getInstance().lcid);
        checkInRequest.setZjdh(zjdh);
        checkInRequest.setHkgs(flightCheckInOrderListInfo.getHkgs());
        checkInRequest.setLcid(validateResponse.getLcid());
        // A null or empty code leaves yzm unset, which is the path used when no SMS check was
        // required.
        if(!TextUtils.isEmpty(trim)){
            checkInRequest.setYzm(trim);
        }
        sendCancelCheckIn(flightCheckInOrderListInfo, validateResponse, zjdh, trim, checkInRequest);
    }
    /**
     * Sends the cancel request and, when the server asks for an image code, resends this same
     * request object with the code or refresh flag set, until it succeeds without asking.
     */
    private void sendCancelCheckIn(final FlightCheckInOrderListInfo flightCheckInOrderListInfo, final FlightValidateCancelCheckInResponse validateResponse, final String zjdh, final String trim, final FlightCancelCheckInRequest checkInRequest) {
        new ProgressDialog(context, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).cancelCheckIn(checkInRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                if ((Activity) context == null || ((Activity) context).isFinishing()) {
                    // 如果activity已执行destory则不进行任何处理
                    return null;
                }
                FlightDoCancelCheckInResponse doCancelCheckInResponse = PraseUtils.parseJson(json, FlightDoCancelCheckInResponse.class);
                // When isSuccess is false, neither callback of the list interface runs and no
                // message is shown here.
                if(doCancelCheckInResponse.isSuccess()){
                    if("1".equals(doCancelCheckInResponse.getSfyz())){//需验证验证码
                        // Same refresh rule as in validation: sfcf "1" only swaps the picture,
                        // while any other value opens a new code dialog.
                        if("1".equals(checkInRequest.getSfcf())){
                            //要求重拿验证码
                            FlightCommonLogic.changeVerificationPicture(doCancelCheckInResponse.getYztp());
                        }else{
                            //弹出验证码
                            FlightCommonLogic.showImgCodeDialog(context, doCancelCheckInResponse.getYztp(), new SubmitBtnListener() {
								@Override
								public void retrieveVerificationCode() {
									checkInRequest.setSfcf("1");
									// Retrying resends the same request object with its order
									// number and the values set here.
									sendCancelCheckIn(flightCheckInOrderListInfo,validateResponse,zjdh,trim,checkInRequest);
								}
								@Override
								public void comfirm(String code) {
									checkInRequest.setYzm(code);
									checkInRequest.setSfcf("0");
									sendCancelCheckIn(flightCheckInOrderListInfo,validateResponse,zjdh,trim,checkInRequest);
								}
							});
                        }
                    }else{
                        // On success the toast and the list callback run only when no image code
                        // is being asked for.
                        ToastUtils.Toast_default("取消值机成功");
                        checkinlistinterface.doCancleCheckInResponseSuccess();
                    }
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
            }
        });
    }
    /**
     * Replaces the rows with the response's order list and keeps the response, then redraws the
     * list.
     */
    public void updateData(FlightCheckInSearchOrderResponse parseJson) {
        this.getcOrds=parseJson.getDdjh();
        this.parseJson=parseJson;
        notifyDataSetChanged();
    }

}
