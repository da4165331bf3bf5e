/*
 * Serializable holder of two strings, zjbh and zjmc, with plain accessors and no checks or
 * defaults.
 */
package cn.fenritor.android.commonly.entity.b2gentity;

import java.io.Serializable;

public class Rank implements Serializable {

	private String zjbh;
	private String zjmc;
	
	public String getZjbh() {
		return zjbh;
	}
	public void setZjbh(String zjbh) {
		this.zjbh = zjbh;
	}
	public String getZjmc() {
		return zjmc;
	}
	public void setZjmc(String zjmc) {
		this.zjmc = zjmc;
	}
	
	
	
	
}
