/*
 * Holds one cost center's id, number, name and available amount, all as strings with no logic.
 */
package cn.fenritor.android.commonly.entity.b2gentity;

import java.io.Serializable;

public class CostMx implements Serializable {
	private String id;
	private String bh;// 成本中心编号
	private String mc;// 成本中心名称
	/**
	 * Text, so any comparison against a price needs parsing and a null check.
	 */
	private String kyed;// 可用额度

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getBh() {
		return bh;
	}

	public void setBh(String bh) {
		this.bh = bh;
	}

	public String getMc() {
		return mc;
	}

	public void setMc(String mc) {
		this.mc = mc;
	}

	public String getKyed() {
		return kyed;
	}

	public void setKyed(String kyed) {
		this.kyed = kyed;
	}

}
