/*
 * Serializable subsidy item grouping a name and category with a list of Allowanceinfos;
 * serializing it succeeds only if those list elements are Serializable too, since ArrayList writes
 * each element.
 */
package cn.fenritor.android.approval.entity;

import cn.fenritor.android.member.entity.Allowanceinfos;

import java.io.Serializable;
import java.util.ArrayList;

public class Subsidyatandardinfos implements Serializable{
	private String bzxmc;//补助项名称
	private String bzxlb;//补助项类别
	private ArrayList<Allowanceinfos> bzxjh;//补助项集合
	public String getBzxmc() {
		return bzxmc;
	}
	public void setBzxmc(String bzxmc) {
		this.bzxmc = bzxmc;
	}
	public String getBzxlb() {
		return bzxlb;
	}
	public void setBzxlb(String bzxlb) {
		this.bzxlb = bzxlb;
	}
	public ArrayList<Allowanceinfos> getBzxjh() {
		return bzxjh;
	}
	public void setBzxjh(ArrayList<Allowanceinfos> bzxjh) {
		this.bzxjh = bzxjh;
	}
	
	
}
