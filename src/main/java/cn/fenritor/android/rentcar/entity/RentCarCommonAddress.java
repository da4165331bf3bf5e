/*
 * Stores a usual ride address as a row of the rentcar_common_address table through xUtils
 * annotations, each field in a column of the same name. changePoi turns a row into the HotelPoi
 * that the ride screens use. Every field but the int id is a String, so coordinates and codes stay
 * as text and are copied over unchanged.
 */
package cn.fenritor.android.rentcar.entity;

import cn.fenritor.android.hotel.entity.HotelPoi;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A usual address for rides, one per kind: dzlx 1 home, 2 company.
 */
@Table(name = "rentcar_common_address")
public class RentCarCommonAddress implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * isId marks this as the table's primary key, the value xUtils uses to tell rows apart.
	 */
	@Column(name = "id", isId = true)
	private int id;
	@Column(name = "dzlx")
	private String dzlx; // 地址类型 1家 2公司
	@Column(name = "name")
	private String name; // 地点名称
	@Column(name = "dz")
	private String dz; // 地址
	/**
	 * Two coordinate pairs are kept, lon/lat in the national survey system and bdjd/bdwd for
	 * Baidu. changePoi copies both, so a screen can use whichever its map needs.
	 */
	@Column(name = "lon")
	private String lon; // 经度(国测局)
	@Column(name = "lat")
	private String lat; // 纬度(国测局)
	@Column(name = "bdjd")
	private String bdjd; // 百度经度
	@Column(name = "bdwd")
	private String bdwd; // 百度纬度
	@Column(name = "csbh")
	private String csbh; // 城市编号
	@Column(name = "csmc")
	private String csmc; // 城市名称
	@Column(name = "qybm")
	private String qybm; // 区域编码
	@Column(name = "qymc")
	private String qymc; // 区域名称
	@Column(name = "model")
	private String model; // 记录类型
	@Column(name = "createDate")
	private String createDate; // 时间

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getDzlx() {
		return dzlx;
	}

	public void setDzlx(String dzlx) {
		this.dzlx = dzlx;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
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

	public String getBdjd() {
		return bdjd;
	}

	public void setBdjd(String bdjd) {
		this.bdjd = bdjd;
	}

	public String getBdwd() {
		return bdwd;
	}

	public void setBdwd(String bdwd) {
		this.bdwd = bdwd;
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

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	/**
	 * The place as a HotelPoi, the form the ride screens pass around; the reverse of
	 * HotelPoi.changeToCommonAddress.
	 */
	public HotelPoi changePoi() {
		// Only place fields are copied. id, dzlx, model and createDate are left out, so the
		// HotelPoi no longer tells home from company.
		HotelPoi poi = new HotelPoi();
		poi.setPnm(name);
		poi.setDz(dz);
		poi.setLon(lon);
		poi.setLat(lat);
		poi.setBdjd(bdjd);
		poi.setBdwd(bdwd);
		poi.setCsbh(csbh);
		// The city name goes to setCnm and the place name to setPnm, HotelPoi's own field names
		// for them.
		poi.setCnm(csmc);
		poi.setQybm(qybm);
		poi.setQymc(qymc);
		return poi;
	}
}
