/*
 * Serializable holder for four String values of one passenger. TrainApplyEndorseRequest keeps a
 * list of these objects and aliases this class as "ckdx" in its XML output.
 */
package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

public class TrainApplyEndorsePassenger implements Serializable{
	private String wbsxsm;
	private String wbsxdh;
	private String ph;
	private String ckid;
	
	public String getCkid() {
		return ckid;
	}
	public void setCkid(String ckid) {
		this.ckid = ckid;
	}
	public String getPh() {
		return ph;
	}
	public void setPh(String ph) {
		this.ph = ph;
	}
	public String getWbsxdh() {
		return wbsxdh;
	}
	public void setWbsxdh(String wbsxdh) {
		this.wbsxdh = wbsxdh;
	}
	public String getWbsxsm() {
		return wbsxsm;
	}
	public void setWbsxsm(String wbsxsm) {
		this.wbsxsm = wbsxsm;
	}
}
