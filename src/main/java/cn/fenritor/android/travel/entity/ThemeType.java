/*
 * Holds a name and a number as strings along with a list of HotTheme entries, set and read through
 * plain accessors.
 */
package cn.fenritor.android.travel.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class ThemeType implements Serializable{
	
	private String ztlxmc;
	/**
	 * Starts as an empty string rather than null, so getZtlxbh never returns null unless a caller
	 * stores null through the setter.
	 */
	private String ztlxbh = "";
	private ArrayList<HotTheme> ztjh; 
	public String getZtlxmc() {
		return ztlxmc;
	}
	public void setZtlxmc(String ztlxmc) {
		this.ztlxmc = ztlxmc;
	}
	public String getZtlxbh() {
		return ztlxbh;
	}
	public void setZtlxbh(String ztlxbh) {
		this.ztlxbh = ztlxbh;
	}
	public ArrayList<HotTheme> getZtjh() {
		return ztjh;
	}
	public void setZtjh(ArrayList<HotTheme> ztjh) {
		this.ztjh = ztjh;
	}
	
	
}
