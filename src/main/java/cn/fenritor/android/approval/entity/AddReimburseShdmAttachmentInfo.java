/*
 * Serializable wrapper around a single attachment string, used as the element type of
 * AddReimburseShdmTravelInfo's attachment list.
 */
package cn.fenritor.android.approval.entity;

import java.io.Serializable;

/**
 * 添加报销附件信息
 * 
 */
public class AddReimburseShdmAttachmentInfo implements Serializable {
	private String fjdz;//附件地址

	public String getFjdz() {
		return fjdz;
	}

	public void setFjdz(String fjdz) {
		this.fjdz = fjdz;
	}
}
