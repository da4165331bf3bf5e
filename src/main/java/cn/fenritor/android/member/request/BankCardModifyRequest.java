/*
 * Holds the fields of a bank card edit request as a plain bean. Each setter stores its string
 * unchanged and each getter returns it, null until set. The Y/N column beside each field is not
 * enforced here.
 */
package cn.fenritor.android.member.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/** 银行卡管理验证修改
 * */
public class BankCardModifyRequest extends BaseRequest {
	
	/**
	 * Any string is accepted, so a code outside the two listed values is kept as given.
	 */
	private String xglx;		// |String|N|12|修改类型		YHKZM 银行卡正面	YHKFM 银行卡反面
	private String yhid;		//	|String|N|32|银行卡处理id
	private String klx;			//	|String|Y|32|快乐行账户号
	private String yhkid;		//	|String|Y|32|银行卡表主键
	private String yhkh;		//	|String|Y|32 |银行卡号
	private String ckrxm;		//	|String|Y|20 |持卡人姓名
	private String ckrsj;		//	|String|Y|20 |持卡人身份证号
	
	
	public String getXglx() {
		return xglx;
	}
	public void setXglx(String xglx) {
		this.xglx = xglx;
	}
	public String getYhid() {
		return yhid;
	}
	public void setYhid(String yhid) {
		this.yhid = yhid;
	}
	public String getKlx() {
		return klx;
	}
	public void setKlx(String klx) {
		this.klx = klx;
	}
	public String getYhkid() {
		return yhkid;
	}
	public void setYhkid(String yhkid) {
		this.yhkid = yhkid;
	}
	public String getYhkh() {
		return yhkh;
	}
	public void setYhkh(String yhkh) {
		this.yhkh = yhkh;
	}
	public String getCkrxm() {
		return ckrxm;
	}
	public void setCkrxm(String ckrxm) {
		this.ckrxm = ckrxm;
	}
	public String getCkrsj() {
		return ckrsj;
	}
	public void setCkrsj(String ckrsj) {
		this.ckrsj = ckrsj;
	}
	
}
