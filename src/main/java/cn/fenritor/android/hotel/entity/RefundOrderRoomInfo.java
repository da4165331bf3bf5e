/*
 * Refund details for one room, with its dates held as RefundOrderDateInfo entries in tfrqjh. Both
 * helpers read that list and return an empty string, never null, when it is null or yields
 * nothing.
 */
package cn.fenritor.android.hotel.entity;

import java.io.Serializable;
import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * 退订单房间退订入住信息
 * 
 *
 */
public class RefundOrderRoomInfo implements Serializable{

	private String rq;
	private String rzr;
	private String fjxh;
	private ArrayList<RefundOrderDateInfo> tfrqjh;
	
	public  String getFjxh() {
		return fjxh;
	}
	public  void setFjxh(String fjxh) {
		this.fjxh = fjxh;
	}
	public  ArrayList<RefundOrderDateInfo> getTfrqjh() {
		return tfrqjh;
	}
	public  void setTfrqjh(ArrayList<RefundOrderDateInfo> tfrqjh) {
		this.tfrqjh = tfrqjh;
	}
	
	public  String getRq() {
		return rq;
	}
	
	public  void setRq(String rq) {
		this.rq = rq;
	}
	
	public  String getRzr() {
		return rzr;
	}
	
	public  void setRzr(String rzr) {
		this.rzr = rzr;
	}
	/* 格式化展示的日期信息 
	 * 
	 */
	public  String formatShowData(){
		// Whether a comma is added depends on the index, not on whether an earlier entry was
		// written, so [null, x] yields ",x". A null rq is appended as "null".
		StringBuilder sb = new StringBuilder();
		if (tfrqjh != null) {
			for (int i = 0; i < tfrqjh.size(); i++) {
				RefundOrderDateInfo tfrq = tfrqjh.get(i);
				if (tfrq != null) {
					if(i!=0){
						sb.append(",");
					}
					sb.append(tfrq.getRq());
				}
			}
		}
		return sb.toString();
	}
	
	/* 返回第一天的价格信息
	 * 
	 */
	public  String getFirstNightPrice(){
		// Only the first entry's ytje is used, and a blank value gives "".
		StringBuilder sb = new StringBuilder();
		if (tfrqjh != null && !tfrqjh.isEmpty()) {
			RefundOrderDateInfo tfrq = tfrqjh.get(0);
			if (tfrq != null&&StringUtils.isNotBlank(tfrq.getYtje())) {
				sb.append(tfrq.getYtje());
			}
		}
		return sb.toString();
	}
}
