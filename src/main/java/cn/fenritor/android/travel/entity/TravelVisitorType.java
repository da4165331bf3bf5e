/*
 * Holds four strings for one visitor type with plain getters and setters.
 */
package cn.fenritor.android.travel.entity;

import java.io.Serializable;

public class TravelVisitorType implements Serializable{

	private String lklx;
	/**
	 * Both lkrs and lkjg are kept as strings; nothing here parses them as numbers, so a caller
	 * doing arithmetic must convert them first.
	 */
	private String lkrs; 
	private String lkjg; 
	/**
	 *     联系名称	lxmc
	 */
	private String lxmc;
	public String getLkjg() {
		return lkjg;
	}
	public void setLkjg(String lkjg) {
		this.lkjg = lkjg;
	}
	public String getLklx() {
		return lklx;
	}
	public void setLklx(String lklx) {
		this.lklx = lklx;
	}
	public String getLxmc() {
		return lxmc;
	}
	public void setLxmc(String lxmc) {
		this.lxmc = lxmc;
	}
	public String getLkrs() {
		return lkrs;
	}
	public void setLkrs(String lkrs) {
		this.lkrs = lkrs;
	}
}
