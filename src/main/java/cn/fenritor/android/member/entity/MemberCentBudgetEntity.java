/*
 * Serializable pair of a name and a list of MemberCentBudget items, with plain accessors.
 */
package cn.fenritor.android.member.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class MemberCentBudgetEntity implements Serializable{

	private String name;
	/**
	 * Serializing this object also writes each list element, so every element must be
	 * Serializable.
	 */
	private ArrayList<MemberCentBudget> ysjh;
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public ArrayList<MemberCentBudget> getYsjh() {
		return ysjh;
	}
	public void setYsjh(ArrayList<MemberCentBudget> ysjh) {
		this.ysjh = ysjh;
	}
	
	
}
