/*
 * Gathers everything needed to create a hotel order: stay plans, stay dates, hotel, insurance
 * list, invoice, guest counts, contact and booking details. toXML builds a fresh XStream on each
 * call, maps the request and its nested types to short element names and then writes every field
 * of this object. Getters and setters only store and return values; nothing checks that the dates,
 * counts or lists agree with each other.
 */
package cn.fenritor.android.hotel.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.hotel.entity.HotelFpdx;
import cn.fenritor.android.hotel.entity.Hotel_BxInfo;
import cn.fenritor.android.hotel.entity.b2gentity.HotelPsgInfo;
import cn.fenritor.android.hotel.entity.b2gentity.OrderPrderPlan;
import cn.fenritor.android.hotel.entity.b2gentity.RoomCheckinInfo;

import com.thoughtworks.xstream.XStream;

import java.util.ArrayList;

public class HotelOrderCreateRequest extends BaseRequest {

	private ArrayList<OrderPrderPlan> jhjh;
	private String ldrq;
	/**
	 * ddly starts as "1", so an order source is sent even when setDdly is never called.
	 */
	private String ddly = "1"; // 订单来源
	private String jdid;
	private ArrayList<Hotel_BxInfo> bxjh;
	private String tsyq;// 酒店特殊要求
	private String ccsqdh;// 出差申请单号
	private String xm;
	private String gj;
	private String sj;
	private String xyid;
	private HotelFpdx fpdx;// 发票信息
	private String email;
	private String cllx; // 产量来源
	private String lxrxm;// 联系人姓名
	private String rzrq; // 入住日期
	private String wbyybh; // 外部预约编号
	private String wbyysm; // 外部预约说明
	private String clsx;
	private String qysph;
	private String zrzrs;
	private String childage;// 儿童年龄
	private String child;// 儿童数
	private String adult;// 成人数
	private String gngj;//国内国际标识
	/**
	 * GJ and gj are separate fields that differ only in case. Each has its own accessor pair and
	 * each is written as its own element.
	 */
	private String GJ;//国家
	private String zzddsj;
	private String zwddsj;
	private String vip_tssp;
	public String getJdid() {
		return jdid;
	}

	public void setJdid(String jdid) {
		this.jdid = jdid;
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

	public String getLxrxm() {
		return lxrxm;
	}

	public void setLxrxm(String lxrxm) {
		this.lxrxm = lxrxm;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getSj() {
		return sj;
	}

	public void setSj(String sj) {
		this.sj = sj;
	}

	public String getTsyq() {
		return tsyq;
	}

	public void setTsyq(String tsyq) {
		this.tsyq = tsyq;
	}

	public ArrayList<OrderPrderPlan> getJhjh() {
		return jhjh;
	}

	public void setJhjh(ArrayList<OrderPrderPlan> jhjh) {
		this.jhjh = jhjh;
	}

	public String getDdly() {
		return ddly;
	}

	public void setDdly(String ddly) {
		this.ddly = ddly;
	}

	public ArrayList<Hotel_BxInfo> getBxjh() {
		return bxjh;
	}

	public void setBxjh(ArrayList<Hotel_BxInfo> bxjh) {
		this.bxjh = bxjh;
	}

	public String getCcsqdh() {
		return ccsqdh;
	}

	public void setCcsqdh(String ccsqdh) {
		this.ccsqdh = ccsqdh;
	}

	public String getXm() {
		return xm;
	}

	public void setXm(String xm) {
		this.xm = xm;
	}

	public String getCllx() {
		return cllx;
	}

	public void setCllx(String cllx) {
		this.cllx = cllx;
	}

	public String getWbyybh() {
		return wbyybh;
	}

	public void setWbyybh(String wbyybh) {
		this.wbyybh = wbyybh;
	}

	public String getWbyysm() {
		return wbyysm;
	}

	public void setWbyysm(String wbyysm) {
		this.wbyysm = wbyysm;
	}

	public String getClsx() {
		return clsx;
	}

	public void setClsx(String clsx) {
		this.clsx = clsx;
	}

	public String getQysph() {
		return qysph;
	}

	public void setQysph(String qysph) {
		this.qysph = qysph;
	}

	public HotelFpdx getFpdx() {
		return fpdx;
	}

	public void setFpdx(HotelFpdx fpdx) {
		this.fpdx = fpdx;
	}

	public String getXyid() {
		return xyid;
	}

	public void setXyid(String xyid) {
		this.xyid = xyid;
	}

	@Override
	public String toXML() {
		// A new XStream per call means the aliases below never leak into other requests'
		// serialisation. Because XStream reads fields directly, every field is output whether or
		// not it has a getter, and fields left null are skipped.
		XStream xStream = new XStream();
		xStream.alias("request", HotelOrderCreateRequest.class);
		// Plans in jhjh appear as jhdx elements. Room entries, guests, the invoice and insurance
		// entries reachable from this request get the fjdx, rzrdx, fpdx and bxdx names below.
		xStream.alias("jhdx", OrderPrderPlan.class);
		xStream.alias("fjdx", RoomCheckinInfo.class);
		xStream.alias("rzrdx", HotelPsgInfo.class);
		xStream.alias("fpdx", HotelFpdx.class);
		xStream.alias("bxdx", Hotel_BxInfo.class);
		// The ctts field of every RoomCheckinInfo is left out of the XML, wherever that object
		// sits in the graph.
		xStream.omitField(RoomCheckinInfo.class, "ctts");
		// Lets XStream apply XStream annotations on the classes it meets while writing, in
		// addition to the explicit aliases above.
		xStream.autodetectAnnotations(true);
		return xStream.toXML(this);
	}

	public String getGngj() {
		return gngj;
	}

	public void setGngj(String gngj) {
		this.gngj = gngj;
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

	public String getChildage() {
		return childage;
	}

	public void setChildage(String childage) {
		this.childage = childage;
	}

	public String getZrzrs() {
		return zrzrs;
	}

	public void setZrzrs(String zrzrs) {
		this.zrzrs = zrzrs;
	}

	public String getGj() {
		return gj;
	}

	public void setGj(String gj) {
		this.gj = gj;
	}

	public String getGJ() {
		return GJ;
	}

	public void setGJ(String GJ) {
		this.GJ = GJ;
	}

	public String getVip_tssp() {
		return vip_tssp;
	}

	public void setVip_tssp(String vip_tssp) {
		this.vip_tssp = vip_tssp;
	}
}
