/*
 * A location record that xUtils stores in the "keyword_history" table. Most fields map to columns
 * with different names: pnm to "dbm", lon to "jd", lat to "wd", pna to "pmc" and cnm to "csmc".
 * After it is filled through setters, changeToDzdx or changeToCommonAddress converts it into
 * another module's address object. Both conversions copy only some fields and leave out _id, pna,
 * type, createDate, sbm, jcmc and jcbm.
 */
package cn.fenritor.android.hotel.entity;

import cn.fenritor.android.commonly.entity.b2centity.Dzdx;
import cn.fenritor.android.rentcar.entity.RentCarCommonAddress;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name="keyword_history")
public class HotelPoi implements Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * Primary key. The column is named "id", not _id, so any query by key must use "id".
	 */
	@Column(name = "id",isId=true)
	private int _id;
	
	
	@Column(name="dbm")
	private String pnm;// 地标名称
	@Column(name="dz")
	private String dz;// 地址
	@Column(name="jd")
	private String lon;// 经度
	@Column(name="wd")
	private String lat;// 纬度
	@Column(name="pmc")
	private String pna;
	@Column(name="csmc")
	private String cnm;// 城市名称
	/**
	 * dnm is not stored; the table's "qymc" column holds the district name of the qymc field below.
	 */
	private String dnm;
	@Column(name="type")
	private String type;
	@Column(name="createDate")
	private String createDate;
	@Column(name="sbm")
	private String sbm;
	@Column(name="csbh")
	private String csbh;// 城市编号
	@Column(name="qybm")
	private String qybm;// 区域编码
	@Column(name="jcmc")
	private String jcmc;// 机场名称
	@Column(name="jcbm")
	private String jcbm;// 机场编码
	@Column(name="bdwd")
	private String bdwd;// 百度纬度
	@Column(name="bdjd")
	private String bdjd;// 百度经度
	@Column(name="qymc")
	private String qymc;// 区域名称
	
	public int get_id() {
		return _id;
	}

	public void set_id(int _id) {
		this._id = _id;
	}

	public String getPnm() {
		return pnm;
	}
	public void setPnm(String pnm) {
		this.pnm = pnm;
	}
	public String getDz() {
		return dz;
	}
	public void setDz(String dz) {
		this.dz = dz;
	}
	public String getLon() {
		return lon;
	}
	public void setLon(String lon) {
		this.lon = lon;
	}
	public String getLat() {
		return lat;
	}
	public void setLat(String lat) {
		this.lat = lat;
	}
	public String getPna() {
		return pna;
	}
	public void setPna(String pna) {
		this.pna = pna;
	}
	public String getCnm() {
		return cnm;
	}
	public void setCnm(String cnm) {
		this.cnm = cnm;
	}
	public String getDnm() {
		return dnm;
	}
	public void setDnm(String dnm) {
		this.dnm = dnm;
	}
 
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getSbm() {
		return sbm;
	}

	public void setSbm(String sbm) {
		this.sbm = sbm;
	}

	public String getCsbh() {
		return csbh;
	}

	public void setCsbh(String csbh) {
		this.csbh = csbh;
	}

	public String getQybm() {
		return qybm;
	}

	public void setQybm(String qybm) {
		this.qybm = qybm;
	}

	public String getJcmc() {
		return jcmc;
	}

	public void setJcmc(String jcmc) {
		this.jcmc = jcmc;
	}

	public String getJcbm() {
		return jcbm;
	}

	public void setJcbm(String jcbm) {
		this.jcbm = jcbm;
	}

	public String getBdwd() {
		return bdwd;
	}

	public void setBdwd(String bdwd) {
		this.bdwd = bdwd;
	}

	public String getBdjd() {
		return bdjd;
	}

	public void setBdjd(String bdjd) {
		this.bdjd = bdjd;
	}

	public String getQymc() {
		return qymc;
	}

	public void setQymc(String qymc) {
		this.qymc = qymc;
	}

	/**
	 * Builds a Dzdx in which bdjd/bdwd become its lon/lat and this object's own lon/lat go to
	 * gdlon/gdlat. The pairs therefore swap roles compared with the field names here. dnm has no
	 * column and is passed as dzlx, so a record loaded back from the table produces a null dzlx.
	 */
	public Dzdx changeToDzdx() {
		Dzdx dzdx = new Dzdx();
		dzdx.setCsbh(csbh);
		dzdx.setCsmc(cnm);
		dzdx.setLon(bdjd);
		dzdx.setLat(bdwd);
		dzdx.setDz(dz);
		dzdx.setDbm(pnm);
		dzdx.setDzlx(dnm);
		dzdx.setQybm(qybm);
		dzdx.setGdlat(lat);
		dzdx.setGdlon(lon);
		dzdx.setQymc(qymc);
		return dzdx;
	}
	
	/**
	 * Unlike changeToDzdx, this keeps lon/lat and bdjd/bdwd under matching names. pnm becomes the
	 * name, and dnm is not carried over.
	 */
	public RentCarCommonAddress changeToCommonAddress(){
		RentCarCommonAddress commonAddress = new RentCarCommonAddress();
		commonAddress.setLon(lon);
		commonAddress.setLat(lat);
		commonAddress.setName(pnm);
		commonAddress.setBdjd(bdjd);
		commonAddress.setBdwd(bdwd);
		commonAddress.setCsbh(csbh);
		commonAddress.setCsmc(cnm);
		commonAddress.setQybm(qybm);
		commonAddress.setQymc(qymc);
		commonAddress.setDz(dz);
		return commonAddress;
	}
}
