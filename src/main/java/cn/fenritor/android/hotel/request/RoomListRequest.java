/*
 * Request bean for one hotel's rooms over a stay, with agreement, travel type, employee ids and
 * guest counts; all eleven fields are strings with pass-through accessors, null until set, and
 * none is validated here.
 */
package cn.fenritor.android.hotel.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * Asks for the room types and rate plans of one hotel for a stay.
 */
public class RoomListRequest extends BaseRequest {
	private String jdid;// 酒店id
	private String rzrq;// 入住日期
	private String ldrq;// 离店日期
	private String xyid;// 协议id
	private String gngj;// 国内国际 1国内 0国际
	private String cllx;// 差旅类型
	/**
	 * Several employees go as one string of ids joined by commas, so three travellers give three
	 * ids and two commas.
	 */
	private String ygzj;// 员工id，逗号分隔
	private String adult;// 成人数
	private String child;// 儿童数
	/**
	 * As with ygzj, ages are joined by commas, one per child, so child "1" pairs with a single age
	 * such as "6".
	 */
	private String age;// 儿童年龄，逗号分隔
	private String fjs;// 房间数

	public String getJdid() {
		return jdid;
	}

	public void setJdid(String jdid) {
		this.jdid = jdid;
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

	public String getXyid() {
		return xyid;
	}

	public void setXyid(String xyid) {
		this.xyid = xyid;
	}

	public String getGngj() {
		return gngj;
	}

	public void setGngj(String gngj) {
		this.gngj = gngj;
	}

	public String getCllx() {
		return cllx;
	}

	public void setCllx(String cllx) {
		this.cllx = cllx;
	}

	public String getYgzj() {
		return ygzj;
	}

	public void setYgzj(String ygzj) {
		this.ygzj = ygzj;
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
