package cn.fenritor.android.rentcar.entity;

import cn.fenritor.android.commonly.entity.b2gentity.CommonTravelInfo;

import java.io.Serializable;

/**
 * Business-travel details handed from an order to a ride or another booking: cllx 1 on business,
 * 2 private; clsx the travel matter and spdh the approval number.
 */
public class RentCarTravelInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String cllx;// 差旅类型 1因公 2因私
	private String clsx;// 差旅事项
	private String spdh;// 审批单号

	public String getCllx() {
		return cllx;
	}

	public void setCllx(String cllx) {
		this.cllx = cllx;
	}

	public String getClsx() {
		return clsx;
	}

	public void setClsx(String clsx) {
		this.clsx = clsx;
	}

	public String getSpdh() {
		return spdh;
	}

	public void setSpdh(String spdh) {
		this.spdh = spdh;
	}

	/**
	 * The same details as the current travel info of a new booking: the approval number and the
	 * travel matter.
	 */
	public CommonTravelInfo formatTravelInfo() {
		CommonTravelInfo info = new CommonTravelInfo();
		info.setApn(spdh);
		info.setTravelitems(clsx);
		return info;
	}
}
