/*
 * Carries the fields for a guarantee check on a stay and turns them into XML with XStream, so the
 * element names on the wire follow the field names plus the two aliases set in toXML.
 */
package cn.fenritor.android.hotel.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.hotel.entity.b2gentity.ValideVouchRoomInfo;

import com.thoughtworks.xstream.XStream;

import java.util.List;

public class ValideVouchRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
	/**
	 * 直签担保必填 酒店ID
	 */
	private String jdid;
	/**
	 * 直签担保必填 开始日期 2014-01-01
	 */
	private String rzrq;
	/**
	 * 直签担保必填 结束日期
	 */
	private String ldrq;
	/**
	 * 最早到达时间  1200
	 */
	private String zzddsj;
	/**
	 * 直签担保必填 最晚到达时间  2300
	 */
	private String zwddsj;
	/**
	 * 直签担保必填 是否第二天到达
	 */
	private String isMorrowArrive;
	/**
	 * 直签担保必填 房间集合
	 */
	private List<ValideVouchRoomInfo> fjjh;
	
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
	public String getZzddsj() {
		return zzddsj;
	}
	public void setZzddsj(String zzddsj) {
		this.zzddsj = zzddsj;
	}
	public String getZwddsj() {
		return zwddsj;
	}
	public void setZwddsj(String zwddsj) {
		this.zwddsj = zwddsj;
	}
	public String getIsMorrowArrive() {
		return isMorrowArrive;
	}
	public void setIsMorrowArrive(String isMorrowArrive) {
		this.isMorrowArrive = isMorrowArrive;
	}
	public List<ValideVouchRoomInfo> getFjjh() {
		return fjjh;
	}
	public void setFjjh(List<ValideVouchRoomInfo> fjjh) {
		this.fjjh = fjjh;
	}
	
	@Override
	public String toXML() {
		// A new XStream is built on each call, so the aliases below apply only to this output.
		XStream xStream = new XStream();
		// Aliasing getClass() rather than a fixed class gives a subclass instance the same root
		// element, request.
		xStream.alias("request", getClass());
		// Without this alias each room in fjjh would be written under its package-qualified class
		// name instead of fjdx.
		xStream.alias("fjdx", ValideVouchRoomInfo.class);
		return xStream.toXML(this);
	}
}
