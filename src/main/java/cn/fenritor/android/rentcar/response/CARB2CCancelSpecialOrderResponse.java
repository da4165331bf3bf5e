/*
 * Carries the reply to a special-order cancel request as eight string fields on top of
 * BaseResponse, each with a plain getter and setter. Nothing is checked or converted, so any field
 * the reply leaves out stays null.
 */
package cn.fenritor.android.rentcar.response;

import cn.fenritor.android.commonly.response.BaseResponse;

public class CARB2CCancelSpecialOrderResponse extends BaseResponse {
	//ddbh, czlx, tgdh, sxf, sfkf, kfsm
	private String ddbh;//订单号
	private String czlx;//操作类型
	private String tgdh;//退改单号
	private String sxf;//手续费
	/**
	 * Held as text rather than a boolean, so callers compare its string value instead of testing
	 * it for truth.
	 */
	private String sfkf;//是否可以操作
	private String kfsm;//可否说明
	
	/**
	 * These last two sit outside the six-name list above, yet they are read and written the same
	 * way.
	 */
	private String sfqx;//取消
	private String sxfid;//手续费id
	
	public String getDdbh() {
		return ddbh;
	}
	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}
	public String getCzlx() {
		return czlx;
	}
	public void setCzlx(String czlx) {
		this.czlx = czlx;
	}
	public String getTgdh() {
		return tgdh;
	}
	public void setTgdh(String tgdh) {
		this.tgdh = tgdh;
	}
	
	public String getSxf() {
		return sxf;
	}
	public void setSxf(String sxf) {
		this.sxf = sxf;
	}
	public String getSfkf() {
		return sfkf;
	}
	public void setSfkf(String sfkf) {
		this.sfkf = sfkf;
	}
	public String getKfsm() {
		return kfsm;
	}
	public void setKfsm(String kfsm) {
		this.kfsm = kfsm;
	}
	public String getSfqx() {
		return sfqx;
	}
	public void setSfqx(String sfqx) {
		this.sfqx = sfqx;
	}
	public String getSxfid() {
		return sxfid;
	}
	public void setSxfid(String sxfid) {
		this.sxfid = sxfid;
	}
	
	
}
