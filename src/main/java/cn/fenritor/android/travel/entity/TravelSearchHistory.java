/*
 * Maps one row of the travel_search_history table through xUtils annotations and can turn a stored
 * entry into a TravelKeywordHotCityinfos. The three-argument constructor fills only name, mdbh and
 * createDate; modeId, modeName and sfjq must be set through their setters, and id stays 0 until
 * set.
 */
package cn.fenritor.android.travel.entity;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "travel_search_history")
public class TravelSearchHistory implements Serializable{

	@Column(name = "id",isId = true)
	private int id;
	@Column(name = "name")
	private String name;
	@Column(name = "mdbh")
	private String mdbh;
	@Column(name = "modeId")
	private String modeId;
	@Column(name = "modeName")
	private String modeName;
	@Column(name = "createDate")
	private String createDate;
	@Column(name = "sfjq")
	private String sfjq;

	public TravelSearchHistory() {}

	public TravelSearchHistory(String name, String mdbh, String createDate) {
		this.name = name;
		this.mdbh = mdbh;
		this.createDate = createDate;
	}

	public String getSfjq() {
		return sfjq;
	}

	public void setSfjq(String sfjq) {
		this.sfjq = sfjq;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getMdbh() {
		return mdbh;
	}

	public void setMdbh(String mdbh) {
		this.mdbh = mdbh;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getModeName() {
		return modeName;
	}

	public void setModeName(String modeName) {
		this.modeName = modeName;
	}

	public String getModeId() {
		return modeId;
	}

	public void setModeId(String modeId) {
		this.modeId = modeId;
	}

	/**
	 * Creates a fresh object on each call with mdbh as rmbh and name as rmmc; modeId, modeName,
	 * sfjq, createDate and id are dropped, and isCheck starts false. Chained with
	 * TravelKeywordHotCityinfos.changeTo, a row with mdbh M and name N becomes a CityContent with
	 * code M, id M and name N.
	 */
	public TravelKeywordHotCityinfos changeTo() {
		TravelKeywordHotCityinfos infos = new TravelKeywordHotCityinfos();
		infos.setRmbh(this.mdbh);
		infos.setRmmc(this.name);
		return infos;
	}
}
