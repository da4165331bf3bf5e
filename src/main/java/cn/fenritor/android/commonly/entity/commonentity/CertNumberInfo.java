/*
 * Holds one document entry: its type code and type name, its number, a position index and a chosen
 * flag.
 */
package cn.fenritor.android.commonly.entity.commonentity;

import java.io.Serializable;

public class CertNumberInfo implements Serializable {
	/**
	 * An int starting at 0, so a new instance already reads as position 0 unless set.
	 */
	private int index;
	private String certType;// 证件类型
	private String certTypeName;// 证件类型名称
	private String certNumber;// 证件号码
	/**
	 * False on a new instance; only setIschoosed changes it.
	 */
	private boolean ischoosed;

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public String getCertType() {
		return certType;
	}

	public void setCertType(String certType) {
		this.certType = certType;
	}

	public String getCertTypeName() {
		return certTypeName;
	}

	public void setCertTypeName(String certTypeName) {
		this.certTypeName = certTypeName;
	}

	public String getCertNumber() {
		return certNumber;
	}

	public void setCertNumber(String certNumber) {
		this.certNumber = certNumber;
	}

	public boolean isIschoosed() {
		return ischoosed;
	}

	public void setIschoosed(boolean ischoosed) {
		this.ischoosed = ischoosed;
	}

}
