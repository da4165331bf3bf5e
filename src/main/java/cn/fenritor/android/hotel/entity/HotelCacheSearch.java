/*
 * Keeps the current hotel search state in one mutable object. cleanAll and cleanKeyWord each reset
 * part of it. getRzrscountmodel refills a null guest-count model from HotelSearchLogic on read.
 * Code should read that model through the getter rather than the package-visible field, which may
 * be null.
 */
package cn.fenritor.android.hotel.entity;

import cn.fenritor.android.hotel.logic.HotelSearchLogic;

public class HotelCacheSearch {

	/**
	 * Starts null, but both clean methods set it to an empty string, so checks on it must handle
	 * both.
	 */
	private String searchKey;// 搜索关键字
	private String range;// 距离
	/** 目的城市ID */
	private String desCityId;
	/** 始发城市ID */
	private String sruCityId;
	/** 搜索类型，默认是1 */
	private int type = 1;
	/** 位置信息 */
	private HotelPoi poi;
	/** 关键字对象 */
	private KeyWord dis;
	/** 入住人信息 */
	HotelChooseRzrCountModel rzrscountmodel;
	private boolean isinternationa;
	private String jgs;
	private String jgz;

	/**
	 * Resets type to 1 and clears poi, dis, the keyword and the guest model, but leaves range,
	 * both city ids, isinternationa, jgs and jgz alone. Unlike cleanKeyWord, it skips
	 * cleanDisChoose on the old dis.
	 */
	public void cleanAll() {
		type = 1;
		poi = null;
		dis = null;
		searchKey = "";
		rzrscountmodel = null;
	}

	/**
	 * Runs cleanDisChoose on the old KeyWord before dropping it, and keeps the guest model and
	 * type unchanged.
	 */
	public void cleanKeyWord() {
		if (dis != null) {
			dis.cleanDisChoose();
		}
		poi = null;
		dis = null;
		searchKey = "";
	}

	public String getSearchKey() {
		return searchKey;
	}

	public void setSearchKey(String searchKey) {
		this.searchKey = searchKey;
	}

	public String getRange() {
		return range;
	}

	public void setRange(String range) {
		this.range = range;
	}

	public String getDesCityId() {
		return desCityId;
	}

	public void setDesCityId(String desCityId) {
		this.desCityId = desCityId;
	}

	public String getSruCityId() {
		return sruCityId;
	}

	public void setSruCityId(String sruCityId) {
		this.sruCityId = sruCityId;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public HotelPoi getPoi() {
		return poi;
	}

	public void setPoi(HotelPoi poi) {
		this.poi = poi;
	}

	public KeyWord getDis() {
		return dis;
	}

	public void setDis(KeyWord dis) {
		this.dis = dis;
	}

	public HotelChooseRzrCountModel getRzrscountmodel() {
		// After cleanAll nulls the field, the next read installs the model from
		// getInternationalRzrModel, whatever isinternationa holds.
		if (rzrscountmodel == null) {
			rzrscountmodel = HotelSearchLogic.getInternationalRzrModel();
		}
		return rzrscountmodel;
	}

	public void setRzrscountmodel(HotelChooseRzrCountModel rzrscountmodel) {
		this.rzrscountmodel = rzrscountmodel;
	}

	public boolean isinternationa() {
		return isinternationa;
	}

	public void setIsinternationa(boolean isinternationa) {
		this.isinternationa = isinternationa;
	}

	public String getJgs() {
		return jgs;
	}

	public void setJgs(String jgs) {
		this.jgs = jgs;
	}

	public String getJgz() {
		return jgz;
	}

	public void setJgz(String jgz) {
		this.jgz = jgz;
	}

}
