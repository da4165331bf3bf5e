package cn.fenritor.android.rentcar.entity;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import cn.fenritor.android.hotel.entity.HotelPoi;

import java.io.Serializable;

import org.apache.commons.lang.StringUtils;
import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A place found for a ride: the search history (model 1 special car home, 2 search page) and the
 * places saved with a star (isSave 1); newest by createDate first.
 */
@Table(name = "rentcar_search_history")
public class RentCarSearchHistory implements Serializable {
	private static final long serialVersionUID = 1L;
	@Column(name = "id", isId = true)
	private int id;
	@Column(name = "name")
	private String name; // 地点名称
	@Column(name = "dz")
	private String dz; // 地址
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
	@Column(name = "isSave")
	private String isSave; // 是否收藏 0否 1是
	@Column(name = "createDate")
	private String createDate; // 时间
	/**
	 * Distance in metres from the place the ride starts; worked out for a list and not stored.
	 */
	private double jl;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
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

	public String getIsSave() {
		return isSave;
	}

	public void setIsSave(String isSave) {
		this.isSave = isSave;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public double getJl() {
		return jl;
	}

	public void setJl(double jl) {
		this.jl = jl;
	}

	/**
	 * The place as a HotelPoi, the form the ride screens pass around; the reverse of
	 * HotelPoi.changeToCommonAddress.
	 */
	public HotelPoi changePoi() {
		HotelPoi poi = new HotelPoi();
		poi.setPnm(name);
		poi.setDz(dz);
		poi.setLon(lon);
		poi.setLat(lat);
		poi.setBdjd(bdjd);
		poi.setBdwd(bdwd);
		poi.setCsbh(csbh);
		poi.setCnm(csmc);
		poi.setQybm(qybm);
		poi.setQymc(qymc);
		return poi;
	}

	/**
	 * Shows text in tv with the first occurrence of key in the given colour. Nothing is set when
	 * the view is null or the text is blank, and no colour is applied when the key is absent.
	 */
	public void formatShow(String text, TextView tv, String key, int color) {
		if (tv != null && StringUtils.isNotBlank(text)) {
			SpannableString spannableString = new SpannableString(text);
			if (StringUtils.isNotBlank(key)) {
				int start = text.indexOf(key);
				if (start != -1) {
					spannableString.setSpan(new ForegroundColorSpan(color), start, start + key.length(),
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}
			tv.setText(spannableString);
		}
	}
}
