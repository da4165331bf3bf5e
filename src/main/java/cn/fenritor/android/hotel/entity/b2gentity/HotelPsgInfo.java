package cn.fenritor.android.hotel.entity.b2gentity;

import java.io.Serializable;

/**
 * @二级实体 HotelPsgInfo.java
 */

public class HotelPsgInfo implements Serializable{

	
	/** 
	 * @属性 rzr
	 */
	
	private String rzr;
	/** 
	 * @属性 zjhm
	 */
	
	private String zjhm;
	/** 
	 * @属性 zjlx
	 */
	
	private String zjlx;
	/** 
	 * @属性 csrq
	 */
	
	private String csrq;
	/** 
	 * @属性 sjh
	 */
	
	private String sjh;
	/** 
	 * @属性 sfxybx
	 */
	
	private String sfxybx;
	/** 
	 * @属性 passengerempid
	 */
	
	private String passengerempid;
	/** 
	 * @属性 ygzj
	 */
	
	private String ygzj;
	/** 
	 * @属性 cbzxmc
	 */
	
	private String cbzxmc;
	/** 
	 * @属性 cbzxdh
	 */
	
	private String cbzxdh;
	/** 
	 * @属性 wbsxmc
	 */
	
	private String wbsxmc;
	/** 
	 * @属性 wbsx
	 */
	
	private String wbsx;
	/** 
	 * @属性 rzrid
	 */
	
	private String rzrid;
	/** 
	 * @属性 sfwb
	 */
	
	private String sfwb;
	/** 
	 * @属性 clbzid
	 */
	
	private String clbzid;
	/** 
	 * @属性 clbznr
	 */
	
	private String clbznr;
	/** 
	 * @属性 clbzj
	 */
	
	private String clbzj;
	/**
	 * @return 返回 rzr 
	 */
	
	public String getRzr() {
		// Getters and setters below pass values through without checks or trimming.
		return rzr;
	}
	/**
	 * @param 对rzr进行赋值 
	 */
	
	public void setRzr(String rzr) {
		this.rzr = rzr;
	}
	/**
	 * @return 返回 zjhm 
	 */
	
	public String getZjhm() {
		return zjhm;
	}
	/**
	 * @param 对zjhm进行赋值 
	 */
	
	public void setZjhm(String zjhm) {
		this.zjhm = zjhm;
	}
	/**
	 * @return 返回 zjlx 
	 */
	
	public String getZjlx() {
		return zjlx;
	}
	/**
	 * @param 对zjlx进行赋值 
	 */
	
	public void setZjlx(String zjlx) {
		this.zjlx = zjlx;
	}
	/**
	 * @return 返回 csrq 
	 */
	
	public String getCsrq() {
		return csrq;
	}
	/**
	 * @param 对csrq进行赋值 
	 */
	
	public void setCsrq(String csrq) {
		this.csrq = csrq;
	}
	/**
	 * @return 返回 sjh 
	 */
	
	public String getSjh() {
		return sjh;
	}
	/**
	 * @param 对sjh进行赋值 
	 */
	
	public void setSjh(String sjh) {
		this.sjh = sjh;
	}
	/**
	 * @return 返回 sfxybx 
	 */
	
	public String getSfxybx() {
		return sfxybx;
	}
	/**
	 * @param 对sfxybx进行赋值 
	 */
	
	public void setSfxybx(String sfxybx) {
		this.sfxybx = sfxybx;
	}
	/**
	 * @return 返回 passengerempid 
	 */
	
	public String getPassengerempid() {
		return passengerempid;
	}
	/**
	 * @param 对passengerempid进行赋值 
	 */
	
	public void setPassengerempid(String passengerempid) {
		this.passengerempid = passengerempid;
	}
	/**
	 * @return 返回 ygzj 
	 */
	
	public String getYgzj() {
		return ygzj;
	}
	/**
	 * @param 对ygzj进行赋值 
	 */
	
	public void setYgzj(String ygzj) {
		this.ygzj = ygzj;
	}
	/**
	 * @return 返回 cbzxmc 
	 */
	
	public String getCbzxmc() {
		return cbzxmc;
	}
	/**
	 * @param 对cbzxmc进行赋值 
	 */
	
	public void setCbzxmc(String cbzxmc) {
		this.cbzxmc = cbzxmc;
	}
	/**
	 * @return 返回 cbzxdh 
	 */
	
	public String getCbzxdh() {
		return cbzxdh;
	}
	/**
	 * @param 对cbzxdh进行赋值 
	 */
	
	public void setCbzxdh(String cbzxdh) {
		this.cbzxdh = cbzxdh;
	}
	/**
	 * @return 返回 wbsxmc 
	 */
	
	public String getWbsxmc() {
		return wbsxmc;
	}
	/**
	 * @param 对wbsxmc进行赋值 
	 */
	
	public void setWbsxmc(String wbsxmc) {
		this.wbsxmc = wbsxmc;
	}
	/**
	 * @return 返回 wbsx 
	 */
	
	public String getWbsx() {
		return wbsx;
	}
	/**
	 * @param 对wbsx进行赋值 
	 */
	
	public void setWbsx(String wbsx) {
		this.wbsx = wbsx;
	}
	/**
	 * @return 返回 rzrid 
	 */
	
	public String getRzrid() {
		return rzrid;
	}
	/**
	 * @param 对rzrid进行赋值 
	 */
	
	public void setRzrid(String rzrid) {
		this.rzrid = rzrid;
	}
	/**
	 * @return 返回 sfwb 
	 */
	
	public String getSfwb() {
		return sfwb;
	}
	/**
	 * @param 对sfwb进行赋值 
	 */
	
	public void setSfwb(String sfwb) {
		this.sfwb = sfwb;
	}
	/**
	 * @return 返回 clbzid 
	 */
	
	public String getClbzid() {
		return clbzid;
	}
	/**
	 * @param 对clbzid进行赋值 
	 */
	
	public void setClbzid(String clbzid) {
		this.clbzid = clbzid;
	}
	/**
	 * @return 返回 clbznr 
	 */
	
	public String getClbznr() {
		return clbznr;
	}
	/**
	 * @param 对clbznr进行赋值 
	 */
	
	public void setClbznr(String clbznr) {
		this.clbznr = clbznr;
	}
	/**
	 * @return 返回 clbzj 
	 */
	
	public String getClbzj() {
		return clbzj;
	}
	/**
	 * @param 对clbzj进行赋值 
	 */
	
	public void setClbzj(String clbzj) {
		this.clbzj = clbzj;
	}
	
	/**
	 * Blanks only the name, phone, document number, document type and birth date fields with empty
	 * strings, not null; the employee, cost center and standard fields keep their values.
	 */
	public void cleanData(){
		// Empty strings are used so that later reads get "" rather than null.
		this.rzr = "";
		this.sjh = "";
		this.zjhm = "";
		this.zjlx = "";
		this.csrq = "";
	}
}
