/*
 * Address record that holds several coordinate pairs, airport or station codes and names, city and
 * area codes, and address text, all as strings. changeTo and changeToRent copy a subset of the
 * fields into a HotelPoi or a RentCarSearchHistory. copyDzdx writes every field into another Dzdx,
 * and clone makes a shallow copy. No field is validated or parsed, so coordinates stay as text and
 * may be null.
 */
package cn.fenritor.android.commonly.entity.b2centity;

import cn.fenritor.android.hotel.entity.HotelPoi;
import cn.fenritor.android.rentcar.entity.RentCarSearchHistory;

import java.io.Serializable;

/**
 * 地址对象
 */
public class Dzdx implements Serializable, Cloneable {

	/**
	 * 经度 String
	 */
	private String jcjd;
	/**
	 * 纬度 String
	 */
	private String jcwd;
	/**
	 * 机场（车站）代码 String
	 */
	private String jcckdh;
	/**
	 * 机场（车站）名称 String
	 */
	private String jcckmc;
	/**
	 * 经度 String
	 */
	private String czjd;
	/**
	 * 纬度 String
	 */
	private String czwd;
	/**
	 * 地址
	 */
	private String dz;

	/**
	 * 地址名 String(42) 响应值
	 */
	private String dbm;
	/**
	 * 地址类型 String(1) 响应值
	 */
	private String dzlx;

	/**
	 * 城市编号 String(15) 响应值
	 */
	private String csbh;
	/**
	 * 城市名称 String(32) 响应值
	 */
	private String csmc;
	/**
	 * Code and name pairs: jcbm/jcmc, qybm/qymc, sbm/smc, zzbm/zzmc and pbm/pmc here, and
	 * czbm/czmc below. Only qybm and qymc reach changeTo and changeToRent; copyDzdx and clone
	 * carry all of them.
	 */
	private String jcbm;
	private String jcmc;
	private String qybm;
	private String qymc;
	private String sbm;
	private String smc;
	private String zzbm;
	private String zzmc;
	private String pbm;
	private String pmc;

	private String czbm;
	private String czmc;

	/**
	 * jcgdjd, jcgdwd and jczdid are read only by copyDzdx and clone; neither conversion method
	 * uses them.
	 */
	private String jcgdjd;
	private String jcgdwd;
	private String jczdid;

	/**
	 * Two coordinate pairs feed the conversions: gdlon and gdlat become the target's lon and lat,
	 * while lon and lat go to bdjd and bdwd. gglon and gglat are only copied by copyDzdx and
	 * clone.
	 */
	private String lon;
	/** 高德经度 String */
	private String gdlon;
	private String lat;
	private String gdlat;
	private String gglon;
	private String gglat;
	/** 目的地站点id String */
	private String czzdid;

	/**
	 * czgdjd and czgdwd, like czjd, czwd and czzdid, are read only by copyDzdx and clone.
	 */
	private String czgdjd;
	private String czgdwd;

	public String getCzgdjd() {
		return czgdjd;
	}

	public void setCzgdjd(String czgdjd) {
		this.czgdjd = czgdjd;
	}

	public String getCzgdwd() {
		return czgdwd;
	}

	public void setCzgdwd(String czgdwd) {
		this.czgdwd = czgdwd;
	}

	public String getCzjd() {
		return czjd;
	}

	public void setCzjd(String czjd) {
		this.czjd = czjd;
	}

	public String getCzwd() {
		return czwd;
	}

	public void setCzwd(String czwd) {
		this.czwd = czwd;
	}

	public String getCzzdid() {
		return czzdid;
	}

	public void setCzzdid(String czzdid) {
		this.czzdid = czzdid;
	}

	public String getJcckdh() {
		return jcckdh;
	}

	public void setJcckdh(String jcckdh) {
		this.jcckdh = jcckdh;
	}

	public String getJcckmc() {
		return jcckmc;
	}

	public void setJcckmc(String jcckmc) {
		this.jcckmc = jcckmc;
	}

	public String getJcgdjd() {
		return jcgdjd;
	}

	public void setJcgdjd(String jcgdjd) {
		this.jcgdjd = jcgdjd;
	}

	public String getJcgdwd() {
		return jcgdwd;
	}

	public void setJcgdwd(String jcgdwd) {
		this.jcgdwd = jcgdwd;
	}

	public String getJcjd() {
		return jcjd;
	}

	public void setJcjd(String jcjd) {
		this.jcjd = jcjd;
	}

	public String getJcwd() {
		return jcwd;
	}

	public void setJcwd(String jcwd) {
		this.jcwd = jcwd;
	}

	public String getJczdid() {
		return jczdid;
	}

	public void setJczdid(String jczdid) {
		this.jczdid = jczdid;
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

	public String getGdlat() {
		return gdlat;
	}

	public void setGdlat(String gdlat) {
		this.gdlat = gdlat;
	}

	public String getGdlon() {
		return gdlon;
	}

	public void setGdlon(String gdlon) {
		this.gdlon = gdlon;
	}

	public String getGglon() {
		return gglon;
	}

	public void setGglon(String gglon) {
		this.gglon = gglon;
	}

	public String getGglat() {
		return gglat;
	}

	public void setGglat(String gglat) {
		this.gglat = gglat;
	}

	public String getDbm() {
		return dbm;
	}

	public void setDbm(String dbm) {
		this.dbm = dbm;
	}

	public String getDz() {
		return dz;
	}

	public void setDz(String dz) {
		this.dz = dz;
	}

	public String getDzlx() {
		return dzlx;
	}

	public void setDzlx(String dzlx) {
		this.dzlx = dzlx;
	}

	public String getCsbh() {
		return csbh;
	}

	public void setCsbh(String csbh) {
		this.csbh = csbh;
	}

	public String getCsmc() {
		return csmc;
	}

	public void setCsmc(String csmc) {
		this.csmc = csmc;
	}

	public String getCzbm() {
		return czbm;
	}

	public void setCzbm(String czbm) {
		this.czbm = czbm;
	}

	public String getCzmc() {
		return czmc;
	}

	public void setCzmc(String czmc) {
		this.czmc = czmc;
	}

	public String getZzbm() {
		return zzbm;
	}

	public void setZzbm(String zzbm) {
		this.zzbm = zzbm;
	}

	public String getZzmc() {
		return zzmc;
	}

	public void setZzmc(String zzmc) {
		this.zzmc = zzmc;
	}

	public String getPbm() {
		return pbm;
	}

	public void setPbm(String pbm) {
		this.pbm = pbm;
	}

	public String getPmc() {
		return pmc;
	}

	public void setPmc(String pmc) {
		this.pmc = pmc;
	}

	public String getSbm() {
		return sbm;
	}

	public void setSbm(String sbm) {
		this.sbm = sbm;
	}

	public String getSmc() {
		return smc;
	}

	public void setSmc(String smc) {
		this.smc = smc;
	}

	public String getQybm() {
		return qybm;
	}

	public void setQybm(String qybm) {
		this.qybm = qybm;
	}

	public String getQymc() {
		return qymc;
	}

	public void setQymc(String qymc) {
		this.qymc = qymc;
	}

	/**
	 * Builds a new HotelPoi from eleven fields. gdlat and gdlon go to lat and lon, lon and lat go
	 * to bdjd and bdwd, dbm goes to setPnm, dzlx to setDnm and csmc to setCnm. dz, csbh, qybm and
	 * qymc are copied under their own names. Airport and station fields are not carried over.
	 */
	public HotelPoi changeTo() {
		HotelPoi poi = new HotelPoi();
		poi.setLat(gdlat);
		poi.setLon(gdlon);
		poi.setBdjd(lon);
		poi.setBdwd(lat);
		poi.setDz(dz);
		poi.setPnm(dbm);
		poi.setDnm(dzlx);
		poi.setCnm(csmc);
		poi.setCsbh(csbh);
		poi.setQybm(qybm);
		poi.setQybm(qybm);
		poi.setQymc(qymc);
		return poi;
	}

	/**
	 * Same projection for RentCarSearchHistory with ten fields: dbm becomes the name, csmc keeps
	 * its name, and dzlx is dropped.
	 */
	public RentCarSearchHistory changeToRent() {
		RentCarSearchHistory poi = new RentCarSearchHistory();
		poi.setLon(gdlon);
		poi.setLat(gdlat);
		poi.setName(dbm);
		poi.setBdjd(lon);
		poi.setBdwd(lat);
		poi.setCsbh(csbh);
		poi.setCsmc(csmc);
		poi.setQybm(qybm);
		poi.setQymc(qymc);
		poi.setDz(dz);
		return poi;
	}

	/**
	 * Writes all 35 fields into poi, overwriting any existing values, nulls included, and returns
	 * it. A null poi is replaced by a new Dzdx, so callers must use the return value. A field
	 * added to the class must also be added here, or copies made this way will not include it.
	 */
	public Dzdx copyDzdx(Dzdx poi) {
		if (poi == null) {
			poi = new Dzdx();
		}
		poi.setCzgdjd(czgdjd);
		poi.setCzgdwd(czgdwd);
		poi.setCzjd(czjd);
		poi.setCzwd(czwd);
		poi.setCzzdid(czzdid);
		poi.setJcckdh(jcckdh);
		poi.setJcckmc(jcckmc);
		poi.setJcgdjd(jcgdjd);
		poi.setJcgdwd(jcgdwd);
		poi.setJcjd(jcjd);
		poi.setJcwd(jcwd);
		poi.setJczdid(jczdid);
		poi.setLon(lon);
		poi.setLat(lat);
		poi.setGdlat(gdlat);
		poi.setGdlon(gdlon);
		poi.setGglon(gglon);
		poi.setGglat(gglat);
		poi.setDbm(dbm);
		poi.setDz(dz);
		poi.setDzlx(dzlx);
		poi.setCsbh(csbh);
		poi.setCsmc(csmc);
		poi.setJcbm(jcbm);
		poi.setJcmc(jcmc);
		poi.setCzbm(czbm);
		poi.setCzmc(czmc);
		poi.setZzbm(zzbm);
		poi.setZzmc(zzmc);
		poi.setPbm(pbm);
		poi.setPmc(pmc);
		poi.setSbm(sbm);
		poi.setSmc(smc);
		poi.setQybm(qybm);
		poi.setQymc(qymc);
		return poi;
	}

	/**
	 * Shallow copy through Object.clone. Every field is a String, so the copy holds no mutable
	 * object shared with the original. The class implements Cloneable, so the catch branch, which
	 * would print the trace and return null, is not reached.
	 */
	@Override
	public Dzdx clone() {
		Dzdx o = null;
		try {
			o = (Dzdx) super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return o;
	}

	public String getJcbm() {
		return jcbm;
	}

	public void setJcbm(String jcbm) {
		this.jcbm = jcbm;
	}

	public String getJcmc() {
		return jcmc;
	}

	public void setJcmc(String jcmc) {
		this.jcmc = jcmc;
	}

}
