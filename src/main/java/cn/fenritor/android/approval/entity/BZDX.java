/*
 * Serializable pairing of an area string with a list of BZSX items; the list is null until set and
 * is stored as passed, not copied.
 */
package cn.fenritor.android.approval.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class BZDX implements Serializable{
	private String szqy;//所在区域
	private ArrayList<BZSX> bzsxjh;//补助事项集合
	public String getSzqy() {
		return szqy;
	}
	public void setSzqy(String szqy) {
		this.szqy = szqy;
	}
	public ArrayList<BZSX> getBzsxjh() {
		return bzsxjh;
	}
	public void setBzsxjh(ArrayList<BZSX> bzsxjh) {
		this.bzsxjh = bzsxjh;
	}
}
