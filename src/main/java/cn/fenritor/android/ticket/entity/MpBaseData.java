/*
 * A generic code and name pair held as two String fields with plain accessors, with no checks on
 * either.
 */
package cn.fenritor.android.ticket.entity;

import java.io.Serializable;

/**
 * 门票基础数据（如价格区间）：编号与名称
 */
public class MpBaseData implements Serializable {
	private String bh;// 编号
	private String mc;// 名称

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
}
