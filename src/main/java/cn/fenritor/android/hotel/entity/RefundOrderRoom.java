/*
 * One room entry in a refund form. It pairs the daily rate list mrjhjh, whose isCheck flags mark
 * the chosen days, with the occupant list rzfjjh. qxrzrq reflects the current selection only after
 * fromatTfrz has run, unless it is set directly.
 */
package cn.fenritor.android.hotel.entity;

import cn.fenritor.android.hotel.entity.b2gentity.HotelPsgInfo;
import cn.fenritor.android.hotel.entity.b2gentity.RatePrice;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 退订单填写房间信息
 * 
 */
public class RefundOrderRoom implements Serializable{

	private String fjxh;
	private String qxrzrq;
	ArrayList<RatePrice> mrjhjh;
	ArrayList<HotelPsgInfo> rzfjjh;
	
	public  String getFjxh() {
		return fjxh;
	}
	public  void setFjxh(String fjxh) {
		this.fjxh = fjxh;
	}
	public  String getQxrzrq() {
		return qxrzrq;
	}
	public  void setQxrzrq(String qxrzrq) {
		this.qxrzrq = qxrzrq;
	}
	public  ArrayList<RatePrice> getMrjhjh() {
		return mrjhjh;
	}
	public  void setMrjhjh(ArrayList<RatePrice> mrjhjh) {
		this.mrjhjh = mrjhjh;
	}
	public  ArrayList<HotelPsgInfo> getRzfjjh() {
		return rzfjjh;
	}
	public  void setRzfjjh(ArrayList<HotelPsgInfo> rzfjjh) {
		this.rzfjjh = rzfjjh;
	}
	/**
	 * 拼入住人的名字
	 * 
	 * @return
	 */
	public  String formatName(){
		// Names are joined with no separator, and null occupants are skipped.
		StringBuilder str = new StringBuilder();
		if(rzfjjh!=null){
			for (HotelPsgInfo temp : rzfjjh) {
				if(temp!=null){
					str.append(temp.getRzr());
				}
			}
		}
		return str.toString();
	}
	
	/**
	 * 查看是否有选中的每日价格计划
	 * 
	 * @return
	 */
	public  boolean isChoosed(){
		if(mrjhjh!=null){
			for (RatePrice temp : mrjhjh) {
				if(temp.isCheck()){
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 将选中的日期以逗号拼接后写入qxrzrq
	 */
	public  void fromatTfrz(){
	    // Each checked date gets a leading comma, and the first comma is cut off. For example,
	    // checked dates "a" and "b" build ",a,b", which becomes "a,b". With nothing checked,
	    // qxrzrq becomes "" rather than null.
	    StringBuilder sb = new StringBuilder();
	    if(mrjhjh!=null){
	    	for (RatePrice temp : mrjhjh) {
				if(temp.isCheck()){
					sb.append(",");
					sb.append(temp.getRq());
				}
			}
		}
	    qxrzrq = sb.toString().length()>0 ?sb.toString().substring(1):"";
	}
}
