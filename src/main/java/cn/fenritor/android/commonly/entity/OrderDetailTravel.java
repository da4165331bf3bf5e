/*
 * Serializable bean with four string fields and an ArrayList of Contact in datas. The fields have
 * package access, so classes in this package can read and write them without the accessors.
 * Serializing an instance also writes datas, so every Contact in that list must be serializable
 * too.
 */
package cn.fenritor.android.commonly.entity;

import cn.fenritor.android.commonly.entity.commonentity.Contact;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderDetailTravel implements Serializable {
	String qysph;
	String xmmc;
	String clsx;// 处理事项
	String wbyy;
	ArrayList<Contact> datas;

	public ArrayList<Contact> getDatas() {
		return datas;
	}

	public void setDatas(ArrayList<Contact> datas) {
		this.datas = datas;
	}

	

	public String getQysph() {
		return qysph;
	}

	public void setQysph(String qysph) {
		this.qysph = qysph;
	}

	public String getXmmc() {
		return xmmc;
	}

	public void setXmmc(String xmmc) {
		this.xmmc = xmmc;
	}

	public String getClsx() {
		return clsx;
	}

	public void setClsx(String clsx) {
		this.clsx = clsx;
	}

	public String getWbyy() {
		return wbyy;
	}

	public void setWbyy(String wbyy) {
		this.wbyy = wbyy;
	}
}
