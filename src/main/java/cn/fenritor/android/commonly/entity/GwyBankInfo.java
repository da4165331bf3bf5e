/*
 * Pairs a code with a display name, both strings and null until set.
 */
package cn.fenritor.android.commonly.entity;

import java.io.Serializable;

public class GwyBankInfo implements Serializable {
	private String code;
	private String name;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
