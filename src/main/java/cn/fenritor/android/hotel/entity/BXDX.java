/*
 * A serializable value holder for one insurance entry, whose only logic is getTotalPrice.
 */
package cn.fenritor.android.hotel.entity;

import cn.fenritor.android.commonly.utils.Arith;

import java.io.Serializable;

public class BXDX implements Serializable{

	private String bxdh; //保险单号
	
	private String bxmc; //保险名称
	
	private double bxjg; //保险价格
	
	private int bxfs; // 保险份数

	public String getBxdh() {
		return bxdh;
	}

	public void setBxdh(String bxdh) {
		this.bxdh = bxdh;
	}

	public String getBxmc() {
		return bxmc;
	}

	public void setBxmc(String bxmc) {
		this.bxmc = bxmc;
	}

	public double getBxjg() {
		return bxjg;
	}

	public void setBxjg(double bxjg) {
		this.bxjg = bxjg;
	}

	public int getBxfs() {
		return bxfs;
	}

	public void setBxfs(int bxfs) {
		this.bxfs = bxfs;
	}
	
	/**
	 * Combines the unit price bxjg and the count bxfs through Arith.mul. Nothing is cached, so the
	 * result follows any later setter calls.
	 */
	public double getTotalPrice() {
		return Arith.mul(bxjg, bxfs);
	}
	
	
}
