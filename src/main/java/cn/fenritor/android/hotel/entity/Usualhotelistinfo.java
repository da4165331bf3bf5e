package cn.fenritor.android.hotel.entity;

import cn.fenritor.android.hotel.entity.b2gentity.Usualhotel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Usual hotels of one city: the city and the hotels booked there before.
 */
public class Usualhotelistinfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String csbh;// 城市编号
	private String csmc;// 城市名称
	private ArrayList<Usualhotel> jdjh;// 酒店集合

	public String getCsbh() {
		return csbh;
	}

	public void setCsbh(String csbh) {
		this.csbh = csbh;
	}

	public String getCsmc() {
		return csmc;
	}

	public void setCsmc(String csmc) {
		this.csmc = csmc;
	}

	public ArrayList<Usualhotel> getJdjh() {
		return jdjh;
	}

	public void setJdjh(ArrayList<Usualhotel> jdjh) {
		this.jdjh = jdjh;
	}
}
