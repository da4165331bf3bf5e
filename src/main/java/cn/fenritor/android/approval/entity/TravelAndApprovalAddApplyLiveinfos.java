/*
 * Holds one Liveinfos row and turns it into a display object through formate(), which also builds
 * a short room-and-nights text. clone() is the plain Object.clone(), so a copy has its own fields
 * but shares the same String values. czlx starts as "1"; every other field starts null.
 */
package cn.fenritor.android.approval.entity;

import cn.fenritor.android.approval.logic.TaveAndapprovalBaseDataLogic;
import cn.fenritor.android.commonly.utils.VeDate;

import java.io.Serializable;

import org.apache.commons.lang.StringUtils;

public class TravelAndApprovalAddApplyLiveinfos implements Serializable,Cloneable {
	private String czlx="1";
	private String cfrq;
	private String zsid; //  returnConfirm时必填*****
	private String fylb;  //returnConfirm时修改
	private String ldrq;
	private String cxrxm;
	private String cxrid;
	private String fysm;
	private String jdmc;
	private String jdbh;
	private String roomid;
	private String fjs;
	private String roommc;
	private String xccfd;
	private String xccfdszm;
	private String xxfyhj;
	@Override
	public TravelAndApprovalAddApplyLiveinfos clone() throws CloneNotSupportedException{
		return (TravelAndApprovalAddApplyLiveinfos) super.clone();
	}

	public TravelAndApprovalTravelDisplayInfos formate(){
		TravelAndApprovalTravelDisplayInfos info = new TravelAndApprovalTravelDisplayInfos();
		// Index 1 of the TaveAndapprovalBaseDataLogic arrays supplies both the type code and its
		// name, so the two arrays must stay aligned at that index.
		info.setCplx(TaveAndapprovalBaseDataLogic.taveAndapprovaccplx[1]);
		info.setCplxmc(TaveAndapprovalBaseDataLogic.taveAndapprovaname[1]);
		// Unlike the ccbz and other rows, the total comes only from xxfyhj, with no fallback to
		// another field.
		info.setFyhj(xxfyhj);
		int fjsl;
		StringBuilder roomSb = new StringBuilder();
		// A non-blank fjs is parsed with Integer.parseInt, so a non-numeric value throws
		// NumberFormatException out of formate().
		if (StringUtils.isNotBlank(fjs)){
			if (StringUtils.isNotBlank(fjs)){
				fjsl = Integer.parseInt(fjs);
			}else {
				fjsl = 1;
			}
			roomSb.append(fjsl);
			roomSb.append("间");
		}

		// Nights come from VeDate.getTwoDay(cfrq, ldrq), parsed as an int. A result of zero or
		// below becomes 1. Example: fjs "2" and a difference of "0" give "2间1夜".
		if (StringUtils.isNotBlank(cfrq) && StringUtils.isNotBlank(ldrq)){
			int z = Integer.parseInt(VeDate.getTwoDay(cfrq,ldrq));
			if (z <= 0){
				z = 1;
			}
		roomSb.append(z);
		roomSb.append("夜");
		}
		// The count and the nights are appended with no separator. When fjs, or cfrq or ldrq, is
		// blank, that part is simply absent, leaving xccfd followed by a space.
		info.setXcxx(xccfd + " " + roomSb);
		// The raw fields are still copied, so the display object keeps the unformatted values
		// alongside the summary text.
		info.setCfrq(cfrq);
		info.setLdrq(ldrq);
		info.setFjs(fjs);
		info.setJdbh(jdbh);
		info.setJdmc(jdmc);
		info.setRoomid(roomid);
		info.setRoommc(roommc);
		info.setFysm(fysm);
		info.setXccfd(xccfd);
		info.setXccfdszm(xccfdszm);

		return info;
	}

	public String getFjs() {
		return fjs;
	}

	public void setFjs(String fjs) {
		this.fjs = fjs;
	}

	public String getJdmc() {
		return jdmc;
	}
	public void setJdmc(String jdmc) {
		this.jdmc = jdmc;
	}
	public String getJdbh() {
		return jdbh;
	}
	public void setJdbh(String jdbh) {
		this.jdbh = jdbh;
	}
	public String getRoommc() {
		return roommc;
	}
	public void setRoommc(String roommc) {
		this.roommc = roommc;
	}
	public String getRoomid() {
		return roomid;
	}
	public void setRoomid(String roomid) {
		this.roomid = roomid;
	}
	public String getFylb() {
		return fylb;
	}
	public void setFylb(String fylb) {
		this.fylb = fylb;
	}
	public String getLdrq() {
		return ldrq;
	}
	public void setLdrq(String ldrq) {
		this.ldrq = ldrq;
	}

	public String getZsid() {
		return zsid;
	}
	public void setZsid(String zsid) {
		this.zsid = zsid;
	}
	public String getCzlx() {
		return czlx;
	}
	public void setCzlx(String czlx) {
		this.czlx = czlx;
	}
	public String getXxfyhj() {
		return xxfyhj;
	}
	public void setXxfyhj(String xxfyhj) {
		this.xxfyhj = xxfyhj;
	}
	public String getXccfd() {
		return xccfd;
	}
	public void setXccfd(String xccfd) {
		this.xccfd = xccfd;
	}
	public String getXccfdszm() {
		return xccfdszm;
	}
	public void setXccfdszm(String xccfdszm) {
		this.xccfdszm = xccfdszm;
	}
	public String getCfrq() {
		return cfrq;
	}
	public void setCfrq(String cfrq) {
		this.cfrq = cfrq;
	}
	public String getCxrxm() {
		return cxrxm;
	}
	public void setCxrxm(String cxrxm) {
		this.cxrxm = cxrxm;
	}
	public String getCxrid() {
		return cxrid;
	}
	public void setCxrid(String cxrid) {
		this.cxrid = cxrid;
	}

	public String getFysm() {
		return fysm;
	}

	public void setFysm(String fysm) {
		this.fysm = fysm;
	}
}
