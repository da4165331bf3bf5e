package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

/**
 * One order made by a booking: its number and the passenger it is for.
 */
public class TrainDddxBen implements Serializable {
	private static final long serialVersionUID = 1L;
	private String ddbh;// 订单编号
	private String ckmc;// 乘客名称

	public String getDdbh() {
		return ddbh;
	}

	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}

	public String getCkmc() {
		return ckmc;
	}

	public void setCkmc(String ckmc) {
		this.ckmc = ckmc;
	}
}
