/*
 * Serializable wrapper holding a single AddressInfo reference, which it stores and returns without
 * copying.
 */
package cn.fenritor.android.travel.entity;

import java.io.Serializable;

public class GatherAddress implements Serializable {
	private AddressInfo jhddx;

	public AddressInfo getJhddx() {
		return jhddx;
	}

	public void setJhddx(AddressInfo jhddx) {
		this.jhddx = jhddx;
	}

	
}
