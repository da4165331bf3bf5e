/*
 * Serializable holder of one passenger row of an order detail. It keeps the traveller id, name,
 * certificate type and number, mobile number, status, and cost centre number and name. Each value
 * is a plain String with a getter and setter, and nothing here checks or converts it.
 */
package cn.fenritor.android.commonly.entity.commonentity;

import java.io.Serializable;

/**
 * Every field starts null and is stored exactly as set, so empty or malformed numbers pass through
 * unchanged. Because it is Serializable, a whole instance can be put into an Intent or Bundle.
 */
public class CommonOrderDetailInfo implements Serializable {
	private String ykid;// 旅客id
	private String xm;// 姓名
	private String zjlx;// 证件类型
	private String zjhm;// 证件号码
	private String sjhm;// 手机号码
	private String zt;// 状态
	private String cbzxbh;// 成本中心编号
	private String cbzxmc;// 成本中心名称

	public String getYkid() {
		return ykid;
	}

	public void setYkid(String ykid) {
		this.ykid = ykid;
	}

	public String getXm() {
		return xm;
	}

	public void setXm(String xm) {
		this.xm = xm;
	}

	public String getZjlx() {
		return zjlx;
	}

	public void setZjlx(String zjlx) {
		this.zjlx = zjlx;
	}

	public String getZjhm() {
		return zjhm;
	}

	public void setZjhm(String zjhm) {
		this.zjhm = zjhm;
	}

	public String getSjhm() {
		return sjhm;
	}

	public void setSjhm(String sjhm) {
		this.sjhm = sjhm;
	}

	public String getZt() {
		return zt;
	}

	public void setZt(String zt) {
		this.zt = zt;
	}

	public String getCbzxbh() {
		return cbzxbh;
	}

	public void setCbzxbh(String cbzxbh) {
		this.cbzxbh = cbzxbh;
	}

	public String getCbzxmc() {
		return cbzxmc;
	}

	public void setCbzxmc(String cbzxmc) {
		this.cbzxmc = cbzxmc;
	}

}
