package cn.fenritor.android.visa.entity;

import java.io.Serializable;

/**
 * Serializable pair of String values, cbzxdh and cbzxmc, each null until set and returned
 * unchanged.
 */
public class VisaCostCentreInfos implements Serializable{
	private String cbzxdh;
	private String cbzxmc;
	public String getCbzxdh() {
		return cbzxdh;
	}
	public void setCbzxdh(String cbzxdh) {
		this.cbzxdh = cbzxdh;
	}
	public String getCbzxmc() {
		return cbzxmc;
	}
	public void setCbzxmc(String cbzxmc) {
		this.cbzxmc = cbzxmc;
	}
	
}
