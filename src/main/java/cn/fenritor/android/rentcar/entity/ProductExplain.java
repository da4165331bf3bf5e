/*
 * Wraps one text value, cpsm, which is null until set and is serialized with the object.
 */
package cn.fenritor.android.rentcar.entity;

import java.io.Serializable;

public class ProductExplain implements Serializable{
	private String cpsm;

	public String getCpsm() {
		return cpsm;
	}

	public void setCpsm(String cpsm) {
		this.cpsm = cpsm;
	}


}
