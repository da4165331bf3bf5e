/*
 * Serializable passenger entry of four strings; ApplyChangeRequest holds these in cxrjh, and its
 * toXML writes each as a cxrdx element whose children are named after these fields.
 */
package cn.fenritor.android.approval.entity;

import java.io.Serializable;

/**
 * 费生变更乘客对象
 * 
 */
public class ChangePersonData implements Serializable {
	private String cxrxm;//乘客姓名
	private String cxrid;//乘客ID
	private String cxrlx;//乘客类型
	private String cbzxid;//成本中心ID
	
	public String getCxrxm() {
		return cxrxm;
	}
	public void setCxrxm(String cxrxm) {
		this.cxrxm = cxrxm;
	}
	public String getCxrid() {
		return cxrid;
	}
	public void setCxrid(String cxrid) {
		this.cxrid = cxrid;
	}
	public String getCxrlx() {
		return cxrlx;
	}
	public void setCxrlx(String cxrlx) {
		this.cxrlx = cxrlx;
	}
	public String getCbzxid() {
		return cbzxid;
	}
	public void setCbzxid(String cbzxid) {
		this.cbzxid = cbzxid;
	}
}
