/*
 * Holds the fields of a flight search as plain strings, with getters and setters and no toXML
 * override. It implements Serializable, so an instance can be written whole with Java
 * serialization, and every field it declares is a String. Because no serialVersionUID is declared,
 * Java derives one from the class structure. Adding, removing or retyping a field therefore makes
 * previously serialized instances fail to deserialize.
 */
package cn.fenritor.android.flight.request.b2crequest;

import cn.fenritor.android.commonly.request.BaseRequest;

import java.io.Serializable;

/** B2C账户，机票搜索请求对象 **/
public class FlightB2CSearchRequest extends BaseRequest implements Serializable {
	private String cfcs;// 出发城市
	private String ddcs;// 到达城市
	/**
	 * Dates are stored as plain strings, and no format is enforced or parsed in this class.
	 */
	private String cfrq;// 出发日期
	private String crlx;// 乘人类型ID
	private String hkgs;// 航空公司
	private String cwdj;// 舱位等级
	private String cplxsx;
	private String fhrq;// 返回日期
	private String zdzz;
	/**
	 * The passenger counts crsl, etsl and yesl are text. Nothing here checks that they are numeric
	 * or non-negative, so callers must supply valid values.
	 */
	private String crsl;// 成人数量
	private String etsl;// 儿童数量
	private String yesl;// 婴儿数量
	/**
	 * Because this field is named set, its accessors come out as getSet and setSet.
	 */
	private String set;// 航班类型
	private String ycw;// 运价舱位
	private String ycwzk;// 运价舱位折扣
	private String sid;// 搜索id
	private String sfgp;// 是否团队
	/**
	 * sfsx and cwdjsx are stored independently, and this class does nothing to keep them
	 * consistent with each other.
	 */
	private String sfsx;// 舱位等级是否筛选
	private String cwdjsx;// 舱位等级筛选条件
	
	public String getDdcs() {
		return ddcs;
	}

	public void setDdcs(String ddcs) {
		this.ddcs = ddcs;
	}

	public String getCfcs() {
		return cfcs;
	}

	public void setCfcs(String cfcs) {
		this.cfcs = cfcs;
	}

	public String getCfrq() {
		return cfrq;
	}

	public void setCfrq(String cfrq) {
		this.cfrq = cfrq;
	}

	public String getHkgs() {
		return hkgs;
	}

	public void setHkgs(String hkgs) {
		this.hkgs = hkgs;
	}

	public String getCwdj() {
		return cwdj;
	}

	public void setCwdj(String cwdj) {
		this.cwdj = cwdj;
	}

	public String getSfsx() {
		return sfsx;
	}

	public void setSfsx(String sfsx) {
		this.sfsx = sfsx;
	}

	public String getCwdjsx() {
		return cwdjsx;
	}

	public void setCwdjsx(String cwdjsx) {
		this.cwdjsx = cwdjsx;
	}

	public String getCplxsx() {
		return cplxsx;
	}

	public void setCplxsx(String cplxsx) {
		this.cplxsx = cplxsx;
	}

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getSfgp() {
		return sfgp;
	}

	public void setSfgp(String sfgp) {
		this.sfgp = sfgp;
	}

	public String getZdzz() {
		return zdzz;
	}

	public void setZdzz(String zdzz) {
		this.zdzz = zdzz;
	}

	public String getYcw() {
		return ycw;
	}

	public void setYcw(String ycw) {
		this.ycw = ycw;
	}

	public String getYcwzk() {
		return ycwzk;
	}

	public void setYcwzk(String ycwzk) {
		this.ycwzk = ycwzk;
	}


	public String getFhrq() {
		return fhrq;
	}

	public void setFhrq(String fhrq) {
		this.fhrq = fhrq;
	}
	
	public String getSet() {
		return set;
	}

	public void setSet(String set) {
		this.set = set;
	}
	public String getCrsl() {
		return crsl;
	}

	public void setCrsl(String crsl) {
		this.crsl = crsl;
	}

	public String getEtsl() {
		return etsl;
	}

	public void setEtsl(String etsl) {
		this.etsl = etsl;
	}

	public String getYesl() {
		return yesl;
	}

	public void setYesl(String yesl) {
		this.yesl = yesl;
	}

	public String getCrlx() {
		return crlx;
	}

	public void setCrlx(String crlx) {
		this.crlx = crlx;
	}
}
