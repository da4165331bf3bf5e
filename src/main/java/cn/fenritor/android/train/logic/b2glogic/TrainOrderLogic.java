/*
 * Static helpers for the train order screens. They map ID-type labels to order codes, show change
 * and refund notes built from parameters cached at login, merge seat types across a train search,
 * turn passengers into contacts, and build the old-versus-new train comparison for a ticket
 * change. Payment for a new order or a change starts by packing order data into a Bundle for
 * WXPayEntryActivity. isCanReturnAndEndorse allows or blocks a refund or change by the time left
 * before departure. Shared state lives outside the class: SharedPreferences login data, the query
 * date in CacheTrainB2GData and the current travel info in CacheB2GData.
 */
package cn.fenritor.android.train.logic.b2glogic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.traincache.CacheTrainB2GData;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.b2gentity.CommonTravelInfo;
import cn.fenritor.android.commonly.entity.b2gentity.ParaComp;
import cn.fenritor.android.commonly.entity.b2gentity.ProjectMx;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.libary.customview.dialog.PromotDialog;
import cn.fenritor.android.train.entity.b2bentity.ChangeNewTrainNumberInfo;
import cn.fenritor.android.train.entity.b2bentity.ChangeOriginalTrainNumberInfo;
import cn.fenritor.android.train.entity.b2bentity.TrainCcdx;
import cn.fenritor.android.train.entity.b2bentity.TrainOrder;
import cn.fenritor.android.train.entity.b2bentity.TrainPassengerInfo;
import cn.fenritor.android.train.entity.b2bentity.TrainTravelInfo;
import cn.fenritor.android.train.entity.b2bentity.TrainZwdx;
import cn.fenritor.android.train.response.SearchTrainGqDetailResponse;
import cn.fenritor.android.train.response.TrainListResponse;
import cn.fenritor.vip.ui.gzby.wxapi.WXPayEntryActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class TrainOrderLogic {

    /**
     * 转换证件类型代码
     */
    public static String transitionContact(String type) {

        // A null or blank type skips every lookup and falls through to the empty string at the
        // end.
        if (StringUtils.isNotBlank(type)) {

            // This one label is matched before the table and gets a fixed code.
            if ("二代身份证".equals(type)) {
                return "1003401";
            }else{
                // OrderLogic.trainCardName and OrderLogic.TrainOrderCodeValue are read as parallel
                // arrays: a label found at index 2 returns the code at index 2. The first match
                // wins, and an unknown label returns "".
                for (int i = 0; i < OrderLogic.trainCardName.length; i++) {
                    if (type.equals(OrderLogic.trainCardName[i])) {
                        return OrderLogic.TrainOrderCodeValue[i];
                    }
                }
            }
        }
        return "";
    }
    /**改签说明*/
    public static void getChangeExplainDialog(Context context){
    	PromotDialog dialog =new PromotDialog(context);
    	StringBuilder builder =new StringBuilder();
    	// Reads the parameter list cached under "CACHE_LOGIN_INFO", with null as the fallback when
    	// nothing is stored.
    	List<ParaComp> pcList =SharedPreferencesUtils.getObject("CACHE_LOGIN_INFO", null);
    	if(pcList!=null && !pcList.isEmpty()){
    		for(int i=0,len =pcList.size();i<len;i++){
    			// Every entry whose csbh is "1005" is appended with no separator, so two matches
    			// run together. With no match, the dialog opens with an empty body.
    			if("1005".equals(pcList.get(i).getCsbh())){
    				builder.append(pcList.get(i).getCsz1());
    			}
    		}
    	}
		dialog.showDialog("改签说明", builder.toString());
    }
    /**退票说明*/
    public static void getReturnExplainDialog(Context context){
    	PromotDialog dialog =new PromotDialog(context);
    	StringBuilder builder =new StringBuilder();
    	List<ParaComp> pcList =SharedPreferencesUtils.getObject("CACHE_LOGIN_INFO", null);
    	if(pcList!=null && !pcList.isEmpty()){
    		for(int i=0,len =pcList.size();i<len;i++){
    			// Same scan as the change note, but it collects entries whose csbh is "1003".
    			if("1003".equals(pcList.get(i).getCsbh())){
    				builder.append(pcList.get(i).getCsz1());
    			}
    		}
    	}
		dialog.showDialog("退票说明", builder.toString());
    }

    /**
     * 格式化数据
     * @param trainList
     * @return
     */
	public static String[] formatList(TrainListResponse trainList) {
		// Gathers the distinct seat types across all trains, keyed by zwmc and kept in order of
		// first appearance. For example, train A offering X and Y and train B offering Y and Z
		// gives X, Y, Z, with B's Y dropped.
		ArrayList<TrainZwdx> arrayList = new ArrayList<TrainZwdx>();
		for (TrainCcdx trains : trainList.getCcjh()) {
			for (TrainZwdx item : trains.getZwjh()) {
				if (arrayList.isEmpty()) {
					arrayList.add(item);
				} else {
					if (!isContain(arrayList, item)) {
						arrayList.add(item);
					}
				}
			}
		}
		return TrainBookLogic.formatList(arrayList);
	}
	
	public static boolean isContain(ArrayList<TrainZwdx> arrayList, TrainZwdx item) {
		// Exact string match on zwmc that stops at the first hit. An empty list returns false.
		boolean isContain =false;
		for(TrainZwdx zw : arrayList){
			if(zw.getZwmc().equals(item.getZwmc())){
				isContain =true;
				break;
			}
		}
		return isContain;
	}
	
	/**
	 * 乘客转联系人
	 * @return
	 */
	public static ArrayList<Contact> formatTrainPessenger(ArrayList<TrainPassengerInfo> ckjh) {
		// Produces one contact per passenger in the same order. Passengers that repeat are not
		// merged.
		ArrayList<Contact> chengkeList =new  ArrayList<Contact>();
		for(TrainPassengerInfo info: ckjh){
			Contact contact =new Contact();
			contact.setName(info.getCkmc());
			contact.setCmc(info.getCbzxmc());
			contact.setCct(info.getCbzx());
			contact.setBirthday(info.getBirthday());
			// Each contact gets a one-element ID list built from the passenger's zjlx and zjhm.
			ArrayList<ZJDX> zjjh = new ArrayList<ZJDX>();
			ZJDX zjdx = new ZJDX();
			zjdx.setZjlx(info.getZjlx());
			zjdx.setZjhm(info.getZjhm());
			zjjh.add(zjdx);
			contact.setZjjh(zjjh);
			chengkeList.add(contact);
		}
		return chengkeList;
	}

	/**
	 * 格式化信息
	 */
	public static SearchTrainGqDetailResponse formatGqInfo(TrainCcdx newOderInfo, TrainOrder oldOrderInfo) {
		SearchTrainGqDetailResponse  detailInfo =new SearchTrainGqDetailResponse();
		ChangeOriginalTrainNumberInfo  oldInfo =new ChangeOriginalTrainNumberInfo();
		ChangeNewTrainNumberInfo  newInfo =new ChangeNewTrainNumberInfo();
		
		// The original side is copied field by field from the old order's ccxx.
		oldInfo.setYcch(oldOrderInfo.getCcxx().getCch());
		oldInfo.setCfzd(oldOrderInfo.getCcxx().getCfzd());
		oldInfo.setCfzw(oldOrderInfo.getCcxx().getCfzw());
		oldInfo.setDdzd(oldOrderInfo.getCcxx().getDdzd());
		oldInfo.setDdzw(oldOrderInfo.getCcxx().getDdzw());
		oldInfo.setYcfrq(oldOrderInfo.getCcxx().getCfrq());
		oldInfo.setYcfsj(oldOrderInfo.getCcxx().getCfsj());
		oldInfo.setYddrq(oldOrderInfo.getCcxx().getDdrq());
		oldInfo.setYddsj(oldOrderInfo.getCcxx().getDdsj());
		oldInfo.setYyxsj(oldOrderInfo.getCcxx().getYxsj());
		
		newInfo.setXcch(newOderInfo.getCch());
		newInfo.setCfzd(newOderInfo.getCfzd());
		newInfo.setCfzw(newOderInfo.getCfzw());
		newInfo.setDdzd(newOderInfo.getDdzd());
		newInfo.setDdzw(newOderInfo.getDdzw());
		// The new departure date comes from the cached query date, not from newOderInfo, so
		// CacheTrainB2GData must hold the searched date before this runs.
		newInfo.setXcfrq(CacheTrainB2GData.getInstance().getQueryTime());
		newInfo.setXcfsj(newOderInfo.getCfsj());
		// The arrival date is derived by passing that same query date and the train's yxts value
		// to VeDate.getNextDay.
		newInfo.setXddrq(VeDate.getNextDay(CacheTrainB2GData.getInstance().getQueryTime(),newOderInfo.getYxts()));
		newInfo.setXddsj(newOderInfo.getDdsj());
		newInfo.setXyxsj(newOderInfo.getYxsj());
		
		detailInfo.setYccxx(oldInfo);
		detailInfo.setXccxx(newInfo);
		return detailInfo;
	}
	

    /**
     * 订单支付跳转
     * @param response
     * @param context
     */
    public static void payJump(TrainOrder response,Context context){
        Intent it =new Intent(context,WXPayEntryActivity.class);
        Bundle bData =new Bundle();
        // SceneType "3" marks a new-order payment; payEndorseJump sends "5" for a change.
        bData.putString("SceneType", "3");
        bData.putString("PAY_TYPE", "81053405");
        bData.putString("Introduce", response.getCcxx().getCch());
        bData.putSerializable("OrderInfos", response.getOrderInfo());
        // CLLX is added only when clxx is present; otherwise the key is absent from the Bundle.
        if(response != null) {
            if (response != null && response.getClxx() != null) {
                String clx = response.getClxx().getCllx();
                bData.putString("CLLX", clx);
            }
        }
        it.putExtras(bData);
        // FLAG_ACTIVITY_CLEAR_TOP: if the payment activity is already in the task, the activities
        // above it are finished instead of a new instance being stacked.
        it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(it);
    }

    /**
     * 订单改签跳转
     * @param response
     * @param context
     */
    public static void payEndorseJump(SearchTrainGqDetailResponse response,Context context){
        Intent  it =new Intent(context, WXPayEntryActivity.class);
        Bundle bData =new Bundle();
        bData.putString("SceneType", "5");
        bData.putString("PAY_TYPE", "81053405");
        // Mirrors payJump, but Introduce carries the new train number from the change detail.
        bData.putString("Introduce", response.getXccxx().getXcch());
        bData.putSerializable("OrderInfos", response.getOrderInfo());
        if(response != null) {
            if (response != null && response.getClxx() != null) {
                String clx = response.getClxx().getCllx();
                bData.putString("CLLX", clx);
            }
        }
        it.putExtras(bData);
        it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(it);
    }

    /**
     * 判断改签退票是否能使用
     * @param context
     * @param type
     * @param fcrq
     * @param fcsj
     * @return
     */
    public static boolean isCanReturnAndEndorse(Context context, int type,String fcrq,String fcsj) {
        // The result stays true unless a rule blocks. A blank date or time skips the check
        // entirely and returns true.
        boolean flag = true;
        String str = "";
        if(StringUtils.isNotBlank(fcrq)&& StringUtils.isNotBlank(fcsj)) {
            try {
                // fcsj is expected as hours:minutes, so "08:30" becomes "08:30:00" before it is
                // compared with the current time.
                long diff = VeDate.getTwoMil_long(fcrq + " " + fcsj + ":00", VeDate.getStringDate());
                // This branch runs first, so a diff of exactly 0 ends up here. The next branch
                // therefore only sees negative values.
                if (diff >= 0 && diff <= 35) {
                    flag = false;
                    str = "距离发车时间35分钟内，已无法在线退票/改签，请到车站办理";
                } else if (diff <= 0) {
                    if (type == 0) {
                        flag = false;
                        str = "已过发车时间，不能在线改签";
                    } else if (1 == type) {
                        flag = false;
                        str = "已过发车时间，不能在线退票";
                    }
                }
                if (!flag) {
                    TrainLogic.TextTipDialog(context, "", str);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return flag;
    }

    /**
     * 判断时差是否在48小时内
     * @param context
     * @param fcrq
     * @param fcsj
     * @return
     */
    public static boolean isContain48Hour(Context context,String fcrq,String fcsj){
    	// Delegates to the shared hour check with a threshold of 48.
    	return TrainLogic.isContainHour(context, 48d, fcrq, fcsj);
    }
    
    public static void formatTravelInfo(TrainTravelInfo travelInfo){
    	// A null argument does nothing. Otherwise the shared current travel info in CacheB2GData
    	// is replaced.
    	if(travelInfo!= null){
    		CommonTravelInfo info =new CommonTravelInfo();
    		info.setApn(travelInfo.getCxsqdh());
    		ProjectMx project =new ProjectMx();
    		// The project carries only its name.
    		project.setMc(travelInfo.getXmmc());
    		info.setCurrentProjectMx(project);
    		info.setTravelitems(travelInfo.getCxsx());
        	CacheB2GData.setCurrenttravelinfo(info);
    	}
    }
    
}
