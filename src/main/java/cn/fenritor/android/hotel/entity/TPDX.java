package cn.fenritor.android.hotel.entity;

import java.io.Serializable;

/**
 * One shared picture; tpdz is its address.
 */
public class TPDX implements Serializable {
	private static final long serialVersionUID = 1L;
	private String tpdz;// 图片地址

	public String getTpdz() {
		return tpdz;
	}

	public void setTpdz(String tpdz) {
		this.tpdz = tpdz;
	}
}
