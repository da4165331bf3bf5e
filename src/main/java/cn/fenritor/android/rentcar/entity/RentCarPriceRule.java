package cn.fenritor.android.rentcar.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Price rule of one way of using a car: jjlb 1 ride now, else booked ahead; fysmjh lists the fees,
 * gzbz is a remark in HTML.
 */
public class RentCarPriceRule implements Serializable {
	private static final long serialVersionUID = 1L;
	private String jjlb;// 计价类别 1立即用车 2预约用车
	private ArrayList<String> fysmjh;// 费用说明集合
	private String gzbz;// 规则备注

	public String getJjlb() {
		return jjlb;
	}

	public void setJjlb(String jjlb) {
		this.jjlb = jjlb;
	}

	public ArrayList<String> getFysmjh() {
		return fysmjh;
	}

	public void setFysmjh(ArrayList<String> fysmjh) {
		this.fysmjh = fysmjh;
	}

	public String getGzbz() {
		return gzbz;
	}

	public void setGzbz(String gzbz) {
		this.gzbz = gzbz;
	}
}
