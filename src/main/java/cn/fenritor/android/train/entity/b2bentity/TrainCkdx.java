package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

/**
 * 乘客信息
 *
 */
public class TrainCkdx implements Serializable{
	/**
	 * 出票价格 【收费] [实际出票价格]
	 */
	private String cpjg;
	/**
	 * 出生日期 【收费] [乘客的出生日期 YYYY-MM-DD]
	 */
	private String	cksj;
	/**
	 * 乘客ID [变长字符型] [Y] [我方采购平台唯一标识]
	 */
	private String	ckid;
	/**
	 * 乘客类型 [变长字符型] [N] [乘客类型，1：成人，2：儿童，3：学生，12：残军]
	 */
	private String	cplx;
	/**
	 * 乘客姓名 [可变字符型] [Y] [出行乘客的姓名，必须与所携带的证件信息一致]
	 */
	private String	ckmc;
	/**
	 * 证件类型 [变长字符型] [Y] [乘客的证件类型， 1-身份证， 3-护照， 5-台湾通行证]
	 */
	private String	zjlx;
	
	/**
	 * 证件号 [可变字符型] [Y] [证件号]
	 */
	private String	zjhm;
	/**
	 * 官网账号 [可变字符型] [Y]
	 */
	private String	gwzh;
	/**
	 * 官网密码 [可变字符型] [Y]
	 */
	private String	gwmm;

	/**
	 * 座位类型【当订单状态不是第0、1、5、6、7、99种状态时这里才有值】
	 */
	private String zwlx;
	
	/** hcid 【当订单状态不是第0、1、5、6、7、99种状态时这里才有值】 [可变字符型]*/
	private String hcid;
	
	/** cbzx 【当订单状态不是第0、1、5、6、7、99种状态时这里才有值】 [可变字符型]*/
	private String cbzx;
	
	/** etmc [可变字符型]*/
	private String etmc;
	
	/** csrq 出生日期	[乘客的出生日期，YYYY-MM-DD] */
	private String csrq;
	
	/** ckxb 旅客性别 [可变字符型]*/
	private String ckxb;
	
	/** wbsxdh 电话 */
	private String wbsxdh;
	
	/** wbsxsm 说明 */
	private String wbsxsm;
	
	/**
	 * Fare of the issued ticket, kept as text.
	 */
	public String getCpjg() {
		return cpjg;
	}
	public void setCpjg(String cpjg) {
		this.cpjg = cpjg;
	}
	/**
	 * Per the field comment this also holds a birth date in YYYY-MM-DD, like csrq.
	 */
	public String getCksj() {
		return cksj;
	}
	public void setCksj(String cksj) {
		this.cksj = cksj;
	}
	public String getCkid() {
		return ckid;
	}
	public void setCkid(String ckid) {
		this.ckid = ckid;
	}
	/**
	 * Passenger type codes per the field comment: 1 adult, 2 child, 3 student, 12 disabled
	 * military.
	 */
	public String getCplx() {
		return cplx;
	}
	public void setCplx(String cplx) {
		this.cplx = cplx;
	}
	public String getCkmc() {
		return ckmc;
	}
	public void setCkmc(String ckmc) {
		this.ckmc = ckmc;
	}
	/**
	 * Document type codes per the field comment: 1 ID card, 3 passport, 5 Taiwan pass.
	 */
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
	public String getGwzh() {
		return gwzh;
	}
	public void setGwzh(String gwzh) {
		this.gwzh = gwzh;
	}
	/**
	 * Holds the password for the account in gwzh as plain text, and it is serialized with the rest
	 * of the object.
	 */
	public String getGwmm() {
		return gwmm;
	}
	public void setGwmm(String gwmm) {
		this.gwmm = gwmm;
	}
	/**
	 * Per the field comment, empty while the order status is 0, 1, 5, 6, 7 or 99.
	 */
	public String getZwlx() {
		return zwlx;
	}
	public void setZwlx(String zwlx) {
		this.zwlx = zwlx;
	}
	public String getHcid() {
		return hcid;
	}
	public void setHcid(String hcid) {
		this.hcid = hcid;
	}
	public String getCbzx() {
		return cbzx;
	}
	public void setCbzx(String cbzx) {
		this.cbzx = cbzx;
	}
	public String getEtmc() {
		return etmc;
	}
	public void setEtmc(String etmc) {
		this.etmc = etmc;
	}
	public String getCsrq() {
		return csrq;
	}
	public void setCsrq(String csrq) {
		this.csrq = csrq;
	}
	public String getCkxb() {
		return ckxb;
	}
	public void setCkxb(String ckxb) {
		this.ckxb = ckxb;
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
