/*
 * Holds four string fields and turns the jlzt code into a reward-status label.
 */
package cn.fenritor.android.index.entity;

import java.io.Serializable;

public class GZDX implements Serializable{
	private String wxtx;
	private String wxnc;
	private String gzsj;
	private String jlzt;
	public String getWxtx() {
		return wxtx;
	}
	public void setWxtx(String wxtx) {
		this.wxtx = wxtx;
	}
	public String getWxnc() {
		return wxnc;
	}
	public void setWxnc(String wxnc) {
		this.wxnc = wxnc;
	}
	public String getGzsj() {
		return gzsj;
	}
	public void setGzsj(String gzsj) {
		this.gzsj = gzsj;
	}
	public String getJlzt() {
		return jlzt;
	}
	public void setJlzt(String jlzt) {
		this.jlzt = jlzt;
	}
	
	/**
	 * jlzt "0" gives 待奖励 and "1" gives 已奖励. Other values, null included, give an empty string.
	 */
	public String formatZt(){
		StringBuilder zt=new StringBuilder();
		if("0".equals(jlzt)){
			zt.append("待奖励");
		}else if("1".equals(jlzt)){
			zt.append("已奖励");
		}
		return zt.toString();
	}
}
