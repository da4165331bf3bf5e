/*
 * Wraps a ClkMx list as the property emp, held as passed and null until set.
 */
package cn.fenritor.android.index.entity;

import cn.fenritor.android.commonly.entity.b2gentity.ClkMx;

import java.util.List;

public class ClkList {

	private	List<ClkMx> emp;

	public List<ClkMx> getEmp() {
		return emp;
	}

	public void setEmp(List<ClkMx> emp) {
		this.emp = emp;
	}
	
}
