/*
 * Serializable holder for four String values with plain getters and setters. Nothing is validated
 * or derived, so every value is null until set and keeps the text its producer gave.
 */
package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

public class TrainApprovalInfo implements Serializable{
	private String qysprgh;
	private String qysprxm;
	private String cbzxdh;
	private String xmmc;
	
	public String getQysprgh() {
		return qysprgh;
	}
	public void setQysprgh(String qysprgh) {
		this.qysprgh = qysprgh;
	}
	public String getQysprxm() {
		return qysprxm;
	}
	public void setQysprxm(String qysprxm) {
		this.qysprxm = qysprxm;
	}
	public String getCbzxdh() {
		return cbzxdh;
	}
	public void setCbzxdh(String cbzxdh) {
		this.cbzxdh = cbzxdh;
	}
	public String getXmmc() {
		return xmmc;
	}
	public void setXmmc(String xmmc) {
		this.xmmc = xmmc;
	}
}
