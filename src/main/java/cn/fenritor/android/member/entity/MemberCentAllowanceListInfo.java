/*
 * Holds three String fields plus lists of JourneyInfo and SubsidyInfo, and totals the bzje of each
 * SubsidyInfo.
 */
package cn.fenritor.android.member.entity;

import cn.fenritor.android.commonly.utils.Arith;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class MemberCentAllowanceListInfo {
	private String bzrq;
	private String djzt;
	private String djmc;
	private ArrayList<JourneyInfo> xcjh;
	private ArrayList<SubsidyInfo> bzxjh;
	public ArrayList<SubsidyInfo> getBzxjh() {
		return bzxjh;
	}
	public void setBzxjh(ArrayList<SubsidyInfo> bzxjh) {
		this.bzxjh = bzxjh;
	}
	public String getBzrq() {
		return bzrq;
	}
	public void setBzrq(String bzrq) {
		this.bzrq = bzrq;
	}
	public String getDjmc() {
		return djmc;
	}
	public void setDjmc(String djmc) {
		this.djmc = djmc;
	}
	public String getDjzt() {
		return djzt;
	}
	public void setDjzt(String djzt) {
		this.djzt = djzt;
	}
	public ArrayList<JourneyInfo> getXcjh() {
		return xcjh;
	}
	public void setXcjh(ArrayList<JourneyInfo> xcjh) {
		this.xcjh = xcjh;
	}
	/**
	 * Returns 0 for a null or empty bzxjh. Otherwise it skips entries whose bzje is null, empty or
	 * whitespace, parses the rest with Double.parseDouble, which throws NumberFormatException on
	 * non-numeric text, and folds each value into the sum with Arith.add. For example, "12.5", "
	 * " and "7" pass 12.5 and 7 on, and the blank entry is skipped.
	 */
	public double getAllowancePrice(){
		double sum=0;
		if(bzxjh!=null&&!bzxjh.isEmpty()){
			for (SubsidyInfo temp : bzxjh) {
				if(StringUtils.isNotBlank(temp.getBzje())){
					sum=Arith.add(sum, Double.parseDouble(temp.getBzje()));
				}
			}
		}
		return sum;
	}
}
