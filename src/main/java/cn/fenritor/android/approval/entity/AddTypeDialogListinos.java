package cn.fenritor.android.approval.entity;

import java.io.Serializable;

/**
 * One choice of the bottom "add" dialogs: a code, the text shown and its icon (a mipmap id).
 */
public class AddTypeDialogListinos implements Serializable {

	private String code;
	private String name;
	private int imgId;

	public AddTypeDialogListinos(String code, String name, int imgId) {
		this.code = code;
		this.name = name;
		this.imgId = imgId;
	}

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

	public int getImgId() {
		return imgId;
	}
}
