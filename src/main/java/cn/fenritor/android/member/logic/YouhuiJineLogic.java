/*
 * Adds up the coupon amounts that apply to a purchase, capped at the ticket total, and appends one
 * negative price line per coupon used to the caller's dispatchItems list. The type argument
 * chooses which coupon flag counts: empty or "1" checks iscp, "2" checks isinsurance, and any
 * other value makes no coupon count.
 */
package cn.fenritor.android.member.logic;

import android.text.TextUtils;

import cn.fenritor.android.commonly.entity.PriceItem;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.index.entity.MemberCentTicketListinfo;

import java.util.ArrayList;

public class YouhuiJineLogic {

	private static YouhuiJineLogic youhuijinelogic = null;
	
	public static YouhuiJineLogic getInstance(){  
	    if(youhuijinelogic == null){  
	    	youhuijinelogic = new YouhuiJineLogic();  
	    }  
	    return youhuijinelogic;  
	} 
	
	/**
	 * 获取优惠券能优惠的总金额
	 * @param youhuiquandata
	 * @param tickettotal
	 * @param type
	 */
	public double getYouhuijine(ArrayList<MemberCentTicketListinfo> youhuiquandata,double tickettotal,String type,ArrayList<PriceItem> dispatchItems) {
		double youhuicpje = 0.00;
		if(youhuiquandata!=null&&!youhuiquandata.isEmpty()){
			for (int i = 0; i < youhuiquandata.size(); i++) {
				MemberCentTicketListinfo memberCentTicketListinfo = youhuiquandata.get(i);
				boolean iscancaulute = false;
				if(!(TextUtils.isEmpty(type))&&!("1".equals(type))){
					if("2".equals(type)){
						iscancaulute = memberCentTicketListinfo.isinsurance();
					}
				}else{
					iscancaulute = memberCentTicketListinfo.iscp();
				}
				// Example with tickettotal 100 and eligible amounts 30, 50, 40: the running totals
				// reach 30 and then 80, adding lines -30 and -50. At 120 the total exceeds 100, so
				// the 40 is backed out and only 20 is applied as the last line. The total ends at
				// 100 and the loop stops.
				if(iscancaulute){
					String je = memberCentTicketListinfo.getJe();
					try {
						// An amount that Double.valueOf cannot parse, including null, throws and
						// is caught, so that coupon adds neither an amount nor a line.
						Double aDouble = Double.valueOf(je);
						youhuicpje = Arith.add(youhuicpje, aDouble);
						// The check is strictly greater, so a coupon that lands exactly on
						// tickettotal keeps its full amount and full line.
						if(youhuicpje>tickettotal){
							youhuicpje = Arith.sub(youhuicpje, aDouble);
							double sub1 = Arith.sub(tickettotal, youhuicpje);
							PriceItem dispatchItem1 = new PriceItem();
							dispatchItem1.setName(memberCentTicketListinfo.getMc());
							dispatchItem1.setUnitPrice("-"+FormatUtils.formatPrice(sub1));
							dispatchItems.add(dispatchItem1);
							youhuicpje = Arith.add(youhuicpje, sub1);
							break;
						}else{
							PriceItem dispatchItem1 = new PriceItem();
							dispatchItem1.setName(memberCentTicketListinfo.getMc());
							dispatchItem1.setUnitPrice("-"+FormatUtils.formatPrice(je));
							dispatchItems.add(dispatchItem1);
						}
					} catch (Exception e) {
					}
				}
			}
		}
		return youhuicpje;
	}
}
