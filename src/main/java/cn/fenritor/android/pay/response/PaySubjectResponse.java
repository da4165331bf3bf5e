/*
 * Response returning a transaction serial jylsh and the payment options grouped by kind. These are
 * three PayTypeBean lists, for prepaid, third-party and bank card, plus one PayCouponsList for
 * coupons. Each field stays null until set, so callers must null-check before iterating.
 */
package cn.fenritor.android.pay.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.pay.entity.PayCouponsList;
import cn.fenritor.android.pay.entity.PayTypeBean;

import java.util.ArrayList;

public class PaySubjectResponse  extends BaseResponse{
	private String jylsh;
	private ArrayList<PayTypeBean> yckjh;      //“预存款”支付的方式
	private ArrayList<PayTypeBean> dsfjh;      //“第三方”支付的方式
	private ArrayList<PayTypeBean> yhkjh;         //银行卡
	/**
	 * Unlike the other groups, coupons come as a single PayCouponsList object, not as a list of
	 * PayTypeBean.
	 */
	private PayCouponsList yhkmjh;        //优惠券支付方式
	public PayCouponsList getYhkmjh() {
		return yhkmjh;
	}
	public void setYhkmjh(PayCouponsList yhkmjh) {
		this.yhkmjh = yhkmjh;
	}
	public String getJylsh() {
		return jylsh;
	}
	public void setJylsh(String jylsh) {
		this.jylsh = jylsh;
	}
	public ArrayList<PayTypeBean> getYckjh() {
		return yckjh;
	}
	public void setYckjh(ArrayList<PayTypeBean> yckjh) {
		this.yckjh = yckjh;
	}
	public ArrayList<PayTypeBean> getDsfjh() {
		return dsfjh;
	}
	public void setDsfjh(ArrayList<PayTypeBean> dsfjh) {
		this.dsfjh = dsfjh;
	}
	public ArrayList<PayTypeBean> getYhkjh() {
		return yhkjh;
	}
	public void setYhkjh(ArrayList<PayTypeBean> yhkjh) {
		this.yhkjh = yhkjh;
	}
	
}
