/*
 * Wraps one list of PayTypeBean entries, yhkmdx, stored and returned as given and null until set.
 */
package cn.fenritor.android.pay.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class PayCouponsList implements Serializable {

	private ArrayList<PayTypeBean> yhkmdx;

	public ArrayList<PayTypeBean> getYhkmdx() {
		return yhkmdx;
	}

	public void setYhkmdx(ArrayList<PayTypeBean> yhkmdx) {
		this.yhkmdx = yhkmdx;
	}
}
