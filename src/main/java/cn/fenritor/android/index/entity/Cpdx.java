/*
 * Holds one product's consumption figures and turns them into a ConsumpEntity for a chart. It
 * chooses a colour by product number and builds a label with the rounded amount. changTo needs an
 * Android Context to look up the colour resources.
 */
package cn.fenritor.android.index.entity;

import android.content.Context;

import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.libary.customview.cake.ConsumpEntity;
import cn.fenritor.vip.ui.gzby.R;

import java.io.Serializable;

public class Cpdx implements Serializable{
	private String cpbh;
	private String cpmc;
	private double xfje;
	private int gmcs;
	private int wbcs;
	private String ssje;
	private String pjjg;
	private double zk;
	public String getCpbh() {
		return cpbh;
	}
	public void setCpbh(String cpbh) {
		this.cpbh = cpbh;
	}
	public String getCpmc() {
		return cpmc;
	}
	public void setCpmc(String cpmc) {
		this.cpmc = cpmc;
	}
	public double getXfje() {
		return xfje;
	}
	public void setXfje(double xfje) {
		this.xfje = xfje;
	}
	public int getGmcs() {
		return gmcs;
	}
	public void setGmcs(int gmcs) {
		this.gmcs = gmcs;
	}
	public int getWbcs() {
		return wbcs;
	}
	public void setWbcs(int wbcs) {
		this.wbcs = wbcs;
	}
	public String getSsje() {
		return ssje;
	}
	public void setSsje(String ssje) {
		this.ssje = ssje;
	}
	public String getPjjg() {
		return pjjg;
	}
	public void setPjjg(String pjjg) {
		this.pjjg = pjjg;
	}
	public double getZk() {
		return zk;
	}
	public void setZk(double zk) {
		this.zk = zk;
	}
	/**
	 * The branches differ only in colour: cpbh "0200" gives rose_red, "0300" gives text_green,
	 * "0600" gives topview_bg, and anything else, null included, gives other. Because every branch
	 * assigns ce, it is never returned null.
	 */
	public ConsumpEntity changTo(Context context){
		ConsumpEntity ce=null;
		if("0200".equals(cpbh)){
			// The slice value is xfje cast to float, while the label uses Arith.round(xfje, 2).
			// For cpmc "X", the label reads "X(元)¥" followed by that rounded amount.
			ce=new ConsumpEntity((float)xfje,context.getResources().getColor(R.color.rose_red), cpmc+"(元)"+"¥"+Arith.round(xfje, 2));
		}else if("0300".equals(cpbh)){
			ce=new ConsumpEntity((float)xfje,context.getResources().getColor(R.color.text_green), cpmc+"(元)"+"¥"+Arith.round(xfje, 2));
		}else if("0600".equals(cpbh)){
			ce=new ConsumpEntity((float)xfje,context.getResources().getColor(R.color.topview_bg), cpmc+"(元)"+"¥"+Arith.round(xfje, 2));
		}else{
			ce=new ConsumpEntity((float)xfje,context.getResources().getColor(R.color.other), cpmc+"(元)"+"¥"+Arith.round(xfje, 2));
		}
		return ce;
	}
}
