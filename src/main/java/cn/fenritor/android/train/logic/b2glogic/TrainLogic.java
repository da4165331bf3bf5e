/*
 * Static helpers for the train booking screens, with no state of their own beyond two label
 * arrays. Three of them send requests through a ProgressDialog: stop stations, the travel-standard
 * check for a rebooking, and service fee and insurance matching. Their results go into a dialog or
 * back into the calling activity. The dialog builders share one pattern: an empty title or text
 * gets a default, and the confirm button runs the DialogInterface callback before dismissing. The
 * rest format times, dates, insurance rows and city groups, and check objects through reflection.
 * They read shared state from the CacheTrainB2GData and CacheTrainCityCompose singletons and from
 * the login parameters saved in SharedPreferences.
 */
package cn.fenritor.android.train.logic.b2glogic;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.cache.dbcache.CacheTrainCityCompose;
import cn.fenritor.android.cache.traincache.CacheTrainB2GData;
import cn.fenritor.android.commonly.entity.ForceOrGivenInsuranceInfo;
import cn.fenritor.android.commonly.entity.b2gentity.ParaComp;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.CommonInsuranceTypeInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.entity.commonentity.TrainCity;
import cn.fenritor.android.commonly.utils.DateUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ScreenUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.SortUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.train.activity.TrainEndorseCheckActivity;
import cn.fenritor.android.train.activity.TrainReturnAndEndorseActivity;
import cn.fenritor.android.train.activity.TrainWriteOrderActivity;
import cn.fenritor.android.train.adapter.b2gadapter.TrainStopInfoAdapter;
import cn.fenritor.android.train.entity.b2bentity.AgainStanderdTrainTicket;
import cn.fenritor.android.train.entity.b2bentity.TrainCcdx;
import cn.fenritor.android.train.entity.b2bentity.TrainCreatOrderInsuranceInfo;
import cn.fenritor.android.train.entity.b2bentity.ViolateInfo;
import cn.fenritor.android.train.prot.b2gprot.DialogInterface;
import cn.fenritor.android.train.request.AgainStanderdTrainTicketRequest;
import cn.fenritor.android.train.request.MatchTrainBxRequest;
import cn.fenritor.android.train.request.b2grequest.GetPassStationRequestB2G;
import cn.fenritor.android.train.response.GetPassStationResponse;
import cn.fenritor.android.train.response.MatchTrainBxResponse;
import cn.fenritor.vip.ui.gzby.R;

import com.baidu.mapapi.BMapManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

@SuppressLint("CutPasteId") public class TrainLogic {
    /**
     * Eight order-category labels kept in one shared static array; any code that picks a label by
     * index depends on this order.
     */
    public static String[] orderTypeValueItems = new String[] {"机票", "火车票", "酒店", "值机订单", "航班动态", "签证",
            "旅游", "门票"};
    
    /**
     * Passenger ticket-type labels; code that reads them by index depends on this order.
     */
    public static String[] trainPassagerValueItems = new String[] {"成人票", "儿童票", "残军票"};

    /**
     * 功能：获取机票证件类型
     * @param cert
     * @return
     */
    public static String getFlightCertType(String cert) {
        // A null or blank code returns "" without reaching the comparisons.
        if (StringUtils.isNotBlank(cert)) {
            // Upper-casing first lets lower-case input such as "ni" or "pp" match; any code not
            // listed below also falls through to "".
            cert = cert.toUpperCase();
            if ("1".equals(cert) || "NI".equals(cert)) {
                return "身份证";
            } else if ("PP".equals(cert)) {
                return "护照";
            } else if ("TN".equals(cert)) {
                return "其他";
            }
        }
        return "";
    }
    
    /** 功能：下拉框Adapter
     * @param activity
     * @param spinnerItem
     * @return
     * 
     */
    public static ArrayAdapter<String> get_spinner_adatper(Activity activity, String[] spinnerItem) {
        // Uses R.layout.spinner_text for the closed spinner row.
        return get_spinner_adatper (activity, spinnerItem, R.layout.spinner_text);
    }
 
    public static ArrayAdapter<String> get_spinner_adatper(Activity activity, String[] spinnerItem, int layout) {
        ArrayAdapter<String> myAdapter = new ArrayAdapter<String>(activity, layout,
                spinnerItem);
        // The open list always uses the platform drop-down row, whatever layout was passed for the
        // closed row.
        myAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
         
        return myAdapter;
    }
    
    
    public static String getYdrq() {
        // Default used when no saved parameter applies.
        String ydrq = "30";
        // Saved login parameters; a null or empty list keeps the default.
        List<ParaComp> list = SharedPreferencesUtils.getObject("CACHE_LOGIN_INFO", null);
        if (list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                // Every entry with this code is checked, so if several match, the last one wins; a
                // blank value on that entry falls back to "30".
                if ("1001".equals(list.get(i).getCsbh())) {
                    if (StringUtils.isNotBlank(list.get(i).getCsz1())) {
                        ydrq = list.get(i).getCsz1();
                    } else {
                        ydrq = "30";
                    }
                }
            }
        }
        
        try {
            // The result is one less than the stored number, e.g. "60" becomes "59" and the
            // default becomes "29". If the value is not an integer, the exception is caught and
            // the unparsed string is returned as it is.
            ydrq = String.valueOf(Integer.parseInt(ydrq) - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return ydrq;
    }
    public static void stopInfostoprequest(final Context context, String apptraveltype, TrainCcdx trainCcdx, String time) {
        // The request is built from the selected train's number, its two codes, the departure time
        // and the start and end stations.
        GetPassStationRequestB2G request = new GetPassStationRequestB2G();
        request.setCch(trainCcdx.getCch());
        request.setLch(trainCcdx.getLch());
        request.setSfsj(time);
        request.setSfzd(trainCcdx.getCfzd());
        request.setZdzd(trainCcdx.getDdzd());
        // The progress dialog runs the call; the stop list is built only on success, and a failure
        // shows the message as a toast.
        new ProgressDialog(context,true).startNetWork(new RequestForJson(apptraveltype).TRAIN_B2C_getPassStation(request.toXML()),new ProgressDialog.HpptRequestCallBackImpl(){
            @Override
            public String onSuccess(String result) {
                GetPassStationResponse response = PraseUtils.parseJson(result, GetPassStationResponse.class);
                if(response.isSuccess()){
                    View view = LayoutInflater.from(context).inflate(R.layout.act_stop_info, null);
                    ListView listview = (ListView) view.findViewById(R.id.lv_train_stop_info);
                    ImageView ivfinsn = (ImageView) view.findViewById(R.id.ivfinsn);
                    // With no stops, the dialog still opens, with an empty list.
                    if(response != null && response.getJtjh() != null && !response.getJtjh().isEmpty()){
                        TrainStopInfoAdapter adapter = new TrainStopInfoAdapter(context, response.getJtjh());
                        for (int i = 0; i < response.getJtjh().size(); i++) {
                            // Each stop's name is compared with the booked departure and arrival
                            // station names, so the adapter can mark the passenger's segment by
                            // index. If a name appears twice, the later index wins.
                            if(trainCcdx.getCfzw().equals(response.getJtjh().get(i).getZdmc())){
                                adapter.setStart(i);
                            }
                            if(trainCcdx.getDdzw().equals(response.getJtjh().get(i).getZdmc())){
                                adapter.setEnd(i);
                            }
                        }
                        listview.setAdapter(adapter);
                    }
                    final CustomDialog customDialog = new CustomDialog(context);
                    customDialog.setTitle("经停信息");
                    customDialog.setContentView(view);
                    // The dialog height is set to two thirds of the screen height.
                    customDialog.getWindow().getAttributes().height = ScreenUtils.getScreenHeight(BMapManager.getContext())*2/3;
                    customDialog.show();
                    // The close icon inside the inflated layout is the only dismiss action this
                    // method adds.
                    ivfinsn.setOnClickListener(new View.OnClickListener() {
                        
                        @Override
                        public void onClick(View v) {
                            customDialog.dismiss();
                        }
                    });
                }else{
                    ToastUtils.Toast_default(response.getRtp());
                }
                return null;
            }
            
            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                ToastUtils.Toast_default(msg);
            }
        }); 
    }
    
    
    /**
     * 
     * 功能：对象改签实际请求接口
     * @param context
     * @param contactsList
     * @param ywcs 业务场所
     * @param zwlx 座位类型
     * @param callBack
     * 
     */
    public static void  requestNet(Context context, List<Contact> contactsList, 
            String ywcs, String zwlx, ProgressDialog.HpptRequestCallBackImpl callBack){
        // A null or empty contact list sends nothing, so the callback is never called.
        if (contactsList != null && !contactsList.isEmpty()) {
            // The train comes from the cached booking state, which must already hold the chosen
            // train before this is called.
            TrainCcdx trainCcdx = CacheTrainB2GData.getInstance().getTrainCcdx();
            AgainStanderdTrainTicketRequest request = new AgainStanderdTrainTicketRequest();
            ArrayList<AgainStanderdTrainTicket> Cxrjh = new ArrayList<AgainStanderdTrainTicket>();
            // One ticket entry per passenger, all sharing the same train, departure time and seat
            // type zwlx.
            for (int i = 0; i < contactsList.size(); i++) {
                AgainStanderdTrainTicket bean = new AgainStanderdTrainTicket();
                // The erk value is sent only when ywcs is "1" and erk is not blank.
                if ("1".equals(ywcs) && StringUtils.isNotBlank(contactsList.get(i).getErk())) {
                    bean.setCxrzj(contactsList.get(i).getErk());
                }
                bean.setCc(trainCcdx.getCch());
                bean.setZwbm(zwlx);
                bean.setCfsj(trainCcdx.getCfsj());
                // A blank employee id is sent as "".
                bean.setCxrid(StringUtils.isNotBlank(contactsList.get(i).getEmpId()) ? contactsList.get(i).getEmpId() : "");
                Cxrjh.add(bean);
            }
            request.setCxrjh(Cxrjh);
            request.setYwcs(ywcs);
            new ProgressDialog(context).startNetWork(new RequestForJson(VeApplication.getAppTravelType())
                    .againStanderdTrainTicket(request.toXML()), callBack);
        }
    }
    
    
    
    
    
    /**
     * 功能：文本弹出框(外部文字提示)
     * @param context
     * @param title
     * @param text
     *
     */
    public static void TextDialog(final Context context, String title,String text, final DialogInterface dia) {
        // Passes "" as the right button text; the label then depends on how CustomDialog treats an
        // empty text.
        TextDialog(context, title, text, "", dia);
    }
    
    public static void TextDialog(final Context context, String title,String text, String rightText, final DialogInterface dia) {
        final CustomDialog dialog = new CustomDialog(context);
        // A title of null or "" becomes "提示", and a text of null or "" becomes "确定？".
        dialog.setTitle(StringUtils.isEmpty(title) ? "提示" : title);
        dialog.setMessage(StringUtils.isEmpty(text) ? "确定？" : text);
        dialog.setRightButton(rightText, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback may be null, in which case the button only closes the dialog.
                if (dia != null){
                    dia.execute();
                }
                dialog.dismiss();
            }
        });
        // The left button only closes the dialog and never runs the callback.
        dialog.setLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCancelable(true);
        dialog.showDialog();
    }
    
    /**
     * 
     * 功能：违背差旅标准提示框
     * @param context
     * @param title
     * 
     */
    public static void travleViolationPromotDialog(final Context context, String title,
            ViolateInfo violateInfo, boolean isHaveTicket, final DialogInterface dia) {
        final CustomDialog dialog = new CustomDialog(context);
        dialog.setTitle(StringUtils.isEmpty(title) ? "提示" : title);
        // The message lists the violated items from violateInfo, which must not be null.
        dialog.setMessage("违背事项:\n" + violateInfo.getWbsxsm());
        String rightString = "";
        // The checks run in this order, so the first matching one sets the label. gkfs "2" gives
        // "确定" even during a rebooking; otherwise a rebooking gives "改签". Otherwise an available
        // ticket gives "预订" or "代购", chosen by TrainBookLogic.isShowOrder(), and anything else
        // gives "抢票".
        if("2".equals(violateInfo.getGkfs())){
            rightString = "确定";
        }else if(CacheTrainB2GData.getInstance().isEndorse()){
            rightString = "改签";
        }else if(isHaveTicket){
            rightString = TrainBookLogic.isShowOrder() ? "预订" : "代购";
        }else{
            rightString = "抢票";
        }
        dialog.setRightButton(rightString, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dia != null){
                    dia.execute();
                }
                dialog.dismiss();
            }
        });
        // When gkfs is "2" no left button is added, so the confirm button is the only action
        // besides cancelling with back.
        if(! "2".equals(violateInfo.getGkfs())){
            dialog.setLeftButton(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        
        dialog.setCancelable(true);
        dialog.showDialog();
    }
    
 
    /**
     * Information-only variant: its single button just closes the dialog and takes no callback.
     */
    public static void travleViolationPromotDialog(final Context context, String title, String text) {
        final CustomDialog dialog = new CustomDialog(context);
        dialog.setTitle(StringUtils.isEmpty(title) ? "提示" : title);
        dialog.setMessage(StringUtils.isEmpty(text) ? "确定？" : text );
        dialog.setRightButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCancelable(true);
        dialog.showDialog();
    }
     
    /**
     * 功能：文本提示框(无回调)
     *
     */
    public static void TextTipDialog(final Context context, String title,String text) {
        // No callback and an empty right text, so the button only dismisses.
        TextTipDialog(context, title, text, "", null); 
    }
    
    /**
     * 功能：文本提示框
     * @param context
     * @param text
     *
     */
    public static void TextTipDialog(final Context context, String title,String text,String rightText, final DialogInterface dia) {
        final CustomDialog dialog = new CustomDialog(context);
        dialog.setTitle(StringUtils.isEmpty(title) ? "提示" : title);
        // Unlike TextDialog, no left button is added, so the right button is the only button.
        dialog.setMessage(StringUtils.isEmpty(text) ? "确定？" : text, true);
        dialog.setRightButton(rightText, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dia != null){
                    dia.execute();
                }
                dialog.dismiss();
            }
        });
        dialog.setCancelable(true);
        dialog.showDialog();
    }

    /**
     * 功能：文本弹出框(另外一种Dialog样式: 没有取消按钮)
     * @param context
     * @param text
     * @param dia
     *
     */
    public static void TextOnlySureDialog(final Context context, String title,String text,final DialogInterface dia) {
        final CustomDialog builder = new CustomDialog(context);

        builder.setTitle(StringUtils.isEmpty(title) ? "提示" : title);
        // Centres the content, unlike the other builders here.
        builder.setGravity(Gravity.CENTER);
        builder.setMessage(StringUtils.isEmpty(text) ? "确定？" : text);
        builder.setRightButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dia != null){
                    dia.execute();
                }
                builder.dismiss();
            }
        });
        // Not cancelable, so back cannot close it; the only way out is the button, which runs the
        // callback first.
        builder.setCancelable(false);
        builder.showDialog();
    }
    
    public static void refreshYxts(TextView widget, String yxts) {
        try {
            // A value that is not a number throws here, and the catch leaves the widget unchanged.
            int intArd = Integer.parseInt(yxts);
            // Zero or a negative count hides the widget; a positive count shows it.
            if (intArd > 0) {
                SetViewUtils.setVisible(widget, true);
                switch (intArd) {
                case 1:
                    SetViewUtils.setView(widget, "+1");
                    break;
                case 2:
                    SetViewUtils.setView(widget, "+2");
                    break;
                default:
                    // Counts of three and up show "N" plus the number, e.g. 5 shows "N5", while 1
                    // and 2 show "+1" and "+2".
                    SetViewUtils.setView(widget, "N" + intArd);
                    break;
                }
            } else {
                SetViewUtils.setVisible(widget, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public static void matchTrainBxRequest(final Context context, MatchTrainBxRequest request) {
        // The response goes to whichever of three activity types is the context. With any other
        // context the parsed result is discarded.
        new ProgressDialog(context, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType())
                .TRAIN_B2C_matchTrainBx(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String result) {
                MatchTrainBxResponse response = PraseUtils.parseJson(result, MatchTrainBxResponse.class);
                if (response.isSuccess()) {
                    if (context instanceof TrainWriteOrderActivity) {
                        // The service fee comes from the first fee entry only. A positive fee such
                        // as 5.0 is set as "5.0", while zero, a negative fee or a missing entry
                        // clears it to "".
                        if (response.getFyjh() != null && !response.getFyjh().isEmpty() && response.getFyjh().get(0) != null) {
                            double fwf = response.getFyjh().get(0).getFwf();
                            ((TrainWriteOrderActivity)context).setFwf(fwf > 0 ? String.valueOf(fwf) : "");
                        }else{
                            ((TrainWriteOrderActivity)context).setFwf("");
                        }
                        // Mandatory insurance is added only when bdbx is "1" and an insurance id
                        // is present. It is passed as one entry of type 1, with bxfs as the
                        // default number of copies, so bxfs must hold an integer.
                        if ("1".equals(response.getBdbx())) {
                            if(StringUtils.isNotBlank(response.getBxid())){
                                ArrayList<ForceOrGivenInsuranceInfo> list = new ArrayList<ForceOrGivenInsuranceInfo>();
                                ForceOrGivenInsuranceInfo info = new ForceOrGivenInsuranceInfo();
                                info.setBxlx(response.getBxid());// 保险产品类型编号
                                info.setType(1);
                                info.setForceinsurancecount(Integer.parseInt(response.getBxfs()));// 默认保险份数
                                list.add(info);
                                ((TrainWriteOrderActivity)context).insuranceFragment.refreshForceOrGivenInsuranceInfos(list);
                            }
                        }
                    } else if (context instanceof TrainReturnAndEndorseActivity) {
                        // This activity is updated only when the fee list has entries. The next
                        // branch passes the list on even when it is null or empty.
                        if(response.getFyjh() != null && ! response.getFyjh().isEmpty()){
                            ((TrainReturnAndEndorseActivity)context).setBottomPriceInfoAttribute(response);
                        }
                    } else if (context instanceof TrainEndorseCheckActivity) {
                        ((TrainEndorseCheckActivity)context).setBottomPriceInfoAttribute(response.getFyjh());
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
     * 
     * 功能：判断一个任意的类的所有声明的属性是否都是null值(空字符串视为null)
     * @param obj
     * @return
     * 
     */
    public static boolean checkFieldValueNull(Object obj) { 
        boolean flag = true;
        // A null object counts as all-empty.
        if(obj == null){
            flag = true;
        }else{
            Class<?> cls = obj.getClass(); 
            // 得到类对象的所有属性和方法 
            Method [] methodArray = cls.getDeclaredMethods(); 
            Field [] fArray = cls.getDeclaredFields();
            for(Field f:fArray){ 
                try {
                    // Fields without a matching declared getter are skipped, so they never affect
                    // the result.
                    String fgetName = parGetName(f.getName());
                    if(!checkGetMet(methodArray, fgetName)){ 
                        continue; 
                    } 
                    // 得到属性的get方法并取值
                    Method fieldMethod = cls.getMethod(fgetName);      
                    Object val = fieldMethod.invoke(obj);
                    // A null or "" value leaves the result true. The first other value, e.g. a
                    // field returning "a" or 0, sets it to false and stops the loop.
                    if( val != null){
                        if("".equals(val)){
                            flag = true;
                        }else{
                            flag = false;
                            break;
                        }
                    }
                } catch (Exception e) {
                    continue; 
                } 
            } 
        }
        return flag; 
    }

    /** 
     * 构造get 方法 
     * @param fieldName 
     * @return
     * 
     */
    public static String parGetName(String fieldName) { 
        // Null or an empty name gives null instead of a getter name.
        if (null == fieldName || "".equals(fieldName)) { 
            return null; 
        } 
        int startIndex = 0; 
        // One leading underscore is dropped, so "_name" and "name" both give "getName", and "age"
        // gives "getAge".
        if (fieldName.charAt( 0) == '_')
            startIndex = 1; 
        return "get" 
                + fieldName.substring(startIndex, startIndex + 1).toUpperCase() 
                + fieldName.substring( startIndex + 1); 
    }

    /** 
     * 功能：判断该方法名是否存在于方法数组中
     * @param methodArray 
     * @param fieldGetMet 
     * @return
     * 
     */
    public static boolean checkGetMet(Method[] methodArray, String fieldGetMet) { 
        // Exact, case-sensitive match on the method name only; parameters are not compared.
        for( Method met:methodArray){ 
            if(fieldGetMet.equals(met.getName())){ 
                return true; 
            } 
        } 
        return false; 
    }

 

    /** 
     * 功能：计算时间
     * @param yxsj 单位分钟
     * @return
     * 
     */
    public static String getUseTime(String yxsj) { 
        // A null or blank value counts as zero. A non-numeric value throws NumberFormatException,
        // which is not caught here.
        int iRtm = Integer.parseInt(StringUtils.isBlank(yxsj) ? "0" : yxsj);
        String rtm = "";
        // Zero or negative minutes give "". Otherwise, e.g. 135 gives "2时15分" and 60 gives "1时0分".
        if(iRtm > 0){
            int hours = iRtm/60;
            int minus = iRtm%60;
            rtm = hours+"时"+minus+"分";
        }
        return rtm; 
    }

    /** 
     * 功能：返回订单保险信息
     * @param commonInsuranceTypeInfoList
     * @return
     * 
     */
    public static ArrayList<TrainCreatOrderInsuranceInfo> formatInsuranceInfo(
            ArrayList<CommonInsuranceTypeInfo> commonInsuranceTypeInfoList) {
        ArrayList<TrainCreatOrderInsuranceInfo> bxlist = new ArrayList<TrainCreatOrderInsuranceInfo>();
        // A null list gives an empty result list instead of null.
        if(commonInsuranceTypeInfoList != null){
            for (int i = 0; i < commonInsuranceTypeInfoList.size(); i++) {
                TrainCreatOrderInsuranceInfo info = new TrainCreatOrderInsuranceInfo();
                info.setBxlx(commonInsuranceTypeInfoList.get(i).getBxbh());// 保险产品类型编号
                info.setBxfs(String.valueOf(commonInsuranceTypeInfoList.get(i).getInsurancechooseCount()));// 份数
                // Items of type 2 are flagged "1" in sfzsbx; every other type is flagged "0".
                if(2 == commonInsuranceTypeInfoList.get(i).getType()){
                    info.setSfzsbx("1");
                }else{
                    info.setSfzsbx("0");
                }
                bxlist.add(info);
            }
        }
        return bxlist;
    }

    /** 
     * 功能：计算保险总价
     * @param commonInsuranceTypeInfoList
     * @return
     * 
     */
    public static double getInsurancePrice(ArrayList<CommonInsuranceTypeInfo> commonInsuranceTypeInfoList) {
        double allInsurancePrice = 0;
        if(commonInsuranceTypeInfoList != null){
            for (CommonInsuranceTypeInfo item : commonInsuranceTypeInfoList) {
                // Each item adds its price times its chosen count, e.g. "20" times 2 plus "5"
                // times 1 gives 45.0. A price that is not a number throws NumberFormatException.
                allInsurancePrice += Double.parseDouble(item.getBxjg())*item.getInsurancechooseCount();
            }
        }
        return allInsurancePrice;
    }
    
    public static boolean isContainHour(Context context, double hours,String cfrq,String cfsj) {
        boolean isContainHour = false;

        if (StringUtils.isNotBlank(cfrq) && StringUtils.isNotBlank(cfsj)) {
            try {
                // Joins the date and an "HH:mm" time with ":00" seconds, then gets the hour
                // difference between that moment and now from VeDate.
                String result = VeDate.getTwoDayTypeHour(cfrq + " " + cfsj + ":00", VeDate.getStringDate());
                double h = Double.parseDouble(result);
                // True only when the difference is zero or more and less than hours. If either
                // input is blank or the value cannot be parsed, the result is false.
                if (0 <= h && hours > h) {
                    isContainHour = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isContainHour;
    }
    
    /**
     * 
     * 功能：日期加星期和日期描述
     * @param date
     * @return
     * 
     */
    public static String getDate(String date){
        String dateTime = "";
        if (StringUtils.isNotBlank(date)){
            // Builds the date, its weekday and VeDate's day text, separated by single spaces; a
            // blank date gives "".
            dateTime = date + " " + DateUtils.getWeekz(date)
                    + " " + VeDate.getDay(date);
        }
        return dateTime;
    }

    /**
     * 
     * 功能：目的地格式化
     * @param trueDdzd
     * @return
     * 
     */
    public static Map<String, List<CityContent>> formatCity(String trueDdzd) {
        Map<String, List<CityContent>> map = null;
        // A blank input returns null, not an empty map.
        if(StringUtils.isBlank(trueDdzd)){
            map = null;
        }else{    
            map = new HashMap<String, List<CityContent>>();
            ArrayList<TrainCity> trainCities =  new ArrayList<TrainCity>();
            // Comma-separated codes are looked up in the city cache, and codes the cache does not
            // know are dropped.
            String[] city = trueDdzd.split(",");
            for(int i = 0; i < city.length; i++) {
                TrainCity trainCity = CacheTrainCityCompose.getInstance().getTrainCity(city[i]);
                if (trainCity != null) {
                    trainCities.add(trainCity);
                }
            }
            // Stations are grouped by city name, and stations with a blank city name are left out.
            // The group is re-sorted after each addition and stored back in the map.
            for(TrainCity trainCity : trainCities){
                if(StringUtils.isNotBlank(trainCity.getCityName())){
                    List<CityContent> list = map.get(trainCity.getCityName());
                    if(list == null ){
                        list = new ArrayList<CityContent>();
                        list.add(getCityContent(trainCity));
                    }else{
                        list.add(getCityContent(trainCity));
                    }
                    SortUtils.quickSortByList(list, 0, list.size()-1);
                    map.put(trainCity.getCityName(), list);
                }
            }
            // Within each group, stations whose name contains the city name are moved to the front
            // in their sorted order. For example, under "上海" the list 上海南, 松江, 上海虹桥 keeps 上海南 and
            // 上海虹桥 first and 松江 last.
            for(String key : map.keySet()){
                List<CityContent> temlist = new ArrayList<CityContent>();
                List<CityContent> reslist = map.get(key);
                for(int i = 0; i < map.get(key).size(); i++){
                    CityContent bean = reslist.get(i);
                    
                    if(bean.getCityName().contains(key) ){
                        reslist.remove(bean); 
                        temlist.add(bean);
                        // Stepping back one index after the removal keeps the next element from
                        // being skipped.
                        i--;
                    }
                }
                reslist.addAll(0, temlist);
                map.put(key,reslist);
                temlist.clear();
            }
        } 
        return map;
    }

    public static CityContent getCityContent(TrainCity trainCity) {
        CityContent bean = new CityContent();
        // A null station gives an empty CityContent instead of null.
        if(trainCity != null){
            // The station's own name and code fill the city fields, so each entry stands for one
            // station within its city group.
            bean.setCityName(trainCity.getTrainName());
            bean.setCityCode(trainCity.getTrainCode());   
            bean.setCityEName(trainCity.getTraineName());
            bean.setProvinceName(trainCity.getProvincename());
        }
        return bean;
    }

    /**
     *  功能：显示带旋转动画的比价弹出框
     * @param context
     * @param content
     *
     */
    public static CustomDialog showCompareDialog(Context context,String content) {
        final CustomDialog customDialog = new CustomDialog(context);
        
        LayoutInflater layoutInflater =  LayoutInflater.from(context);
        View view =  layoutInflater.inflate(R.layout.compare_dialog, null);
        TextView compare_dialo_tv = (TextView) view.findViewById(R.id.compare_dialo_tv);
        ImageView pb_compare_dialog = (ImageView) view.findViewById(R.id.pb_compare_dialog);
        ImageView delete_compare_dialog = (ImageView) view.findViewById(R.id.delete_compare_dialog);
        // The close icon is the only way to dismiss: the dialog is neither cancelable nor closed
        // by an outside touch.
        delete_compare_dialog.setOnClickListener(new View.OnClickListener() {
         
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
                
            }
        });
        customDialog.setCustomView(view);
        customDialog.setCancelable(false);
        customDialog.setTitleGone();
        customDialog.setRootViewBg(context.getResources().getColor(R.color.transparent));
        customDialog.setCanceledOnTouchOutside(false);
        
        // Spins the image a full turn every 2 seconds at a constant speed, repeating without end.
        ObjectAnimator ob= ObjectAnimator.ofFloat(pb_compare_dialog, "rotation", 0f, 360.0f);  
        ob.setRepeatCount(ValueAnimator.INFINITE);
        ob.setInterpolator(new LinearInterpolator());    
        ob.setDuration(2000);//时间2s  
        ob.start();  

        SpannableString sp = new SpannableString(content);
        // Colors content from index 6 up to the last nine characters. The content must be at least
        // 15 characters long, or setSpan throws.
        sp.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.topview_bg)), 6, content.length()-9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        compare_dialo_tv.setText(sp);

        customDialog.show();
        // Returned so the caller can dismiss the dialog when the comparison finishes.
        return customDialog;
    }
}
