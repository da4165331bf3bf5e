package cn.fenritor.android.approval.entity;

import java.io.Serializable;

/**
 * Search value of the approval lists: the traveller name to filter by.
 */
public class TravelSceedBen implements Serializable {

	private String name;	// 出行员工姓名

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
