/*
 * Request bean carrying the hotel, stay dates, guest nationality, room type, rate plan, supplier
 * and guest counts, all as strings with pass-through accessors; every field is null until set and
 * none is checked here. Several fields share their names with RoomListRequest (jdid, dates, gngj,
 * adult, child, age, fjs), so values chosen on the room list can be copied straight across.
 */
package cn.fenritor.android.hotel.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * Confirms the price and rooms of a chosen rate plan before an international order is written.
 */
public class CGxdqrRequest extends BaseRequest {
	private String jdid;// 酒店id
	private String gngj;// 国内国际 1国内 0国际
	private String rzrq;// 入住日期
	private String ldrq;// 离店日期
	private String rzrgj;// 入住人国籍
	private String fxid;// 房型id
	private String rpid;// 价格计划id
	private String gyshbh;// 供应商编号
	private String adult;// 成人数
	private String child;// 儿童数
	/**
	 * Ages travel as one joined string: two children aged 5 and 8 give child "2" and age "5,8",
	 * and the caller keeps the count and the list in step.
	 */
	private String age;// 儿童年龄，逗号分隔
	private String fjs;// 房间数

	public String getJdid() {
		return jdid;
	}

	public void setJdid(String jdid) {
		this.jdid = jdid;
	}

	public String getGngj() {
		return gngj;
	}

	public void setGngj(String gngj) {
		this.gngj = gngj;
	}

	public String getRzrq() {
		return rzrq;
	}

	public void setRzrq(String rzrq) {
		this.rzrq = rzrq;
	}

	public String getLdrq() {
		return ldrq;
	}

	public void setLdrq(String ldrq) {
		this.ldrq = ldrq;
	}

	public String getRzrgj() {
		return rzrgj;
	}

	public void setRzrgj(String rzrgj) {
		this.rzrgj = rzrgj;
	}

	public String getFxid() {
		return fxid;
	}

	public void setFxid(String fxid) {
		this.fxid = fxid;
	}

	public String getRpid() {
		return rpid;
	}

	public void setRpid(String rpid) {
		this.rpid = rpid;
	}

	public String getGyshbh() {
		return gyshbh;
	}

	public void setGyshbh(String gyshbh) {
		this.gyshbh = gyshbh;
	}

	public String getAdult() {
		return adult;
	}

	public void setAdult(String adult) {
		this.adult = adult;
	}

	public String getChild() {
		return child;
	}

	public void setChild(String child) {
		this.child = child;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getFjs() {
		return fjs;
	}

	public void setFjs(String fjs) {
		this.fjs = fjs;
	}
}
