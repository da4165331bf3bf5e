/*
 * Serializable contact record of contact person, phone number and email. Each is a String with a
 * plain getter and setter, and none is validated here.
 */
package cn.fenritor.android.commonly.entity.commonentity;

import java.io.Serializable;

public class LinkInfo implements Serializable {
	private String linker;// 联系人
	private String linkTel;// 联系电话
	private String email;

	public String getLinker() {
		return linker;
	}

	public void setLinker(String linker) {
		this.linker = linker;
	}

	public String getLinkTel() {
		return linkTel;
	}

	public void setLinkTel(String linkTel) {
		this.linkTel = linkTel;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

}
