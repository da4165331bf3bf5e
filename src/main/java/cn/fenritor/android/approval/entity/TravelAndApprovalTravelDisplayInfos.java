/*
 * Holds one displayed entry as flat String fields plus three optional nested add-apply objects,
 * and can turn itself into a TravelAndApprovalAddApplyTrafficinfos. formateToTraffic builds a
 * fresh object on each call. It picks the fylb code from the cplx field using the lookup arrays in
 * TaveAndapprovalBaseDataLogic, then copies eleven of its fields straight across. The nested
 * trafficinfos, liveinfos and otherinfos fields are only stored and returned, and no method here
 * fills or reads them.
 */
package cn.fenritor.android.approval.entity;

import cn.fenritor.android.approval.logic.TaveAndapprovalBaseDataLogic;

import java.io.Serializable;

/**
 * 出差详情
 */
public class TravelAndApprovalTravelDisplayInfos implements Serializable{
	private String xccfd;
	private String xccfdszm;
	private String xcddd;
	private String xcdddszm;
	private String cfrq;
	private String cfsj;
	private String ddsj;
	private String hbh;
	private String cw;
	private String fysm;
	private String fjs;
	private String jdmc;
	private String jdbh;
	private String roommc;
	private String roomid;
	private String ldrq;
	private String fyhj;
	/**
	 * cplx is the value formateToTraffic matches against the type array; cplxmc is stored beside
	 * it but plays no part in that mapping.
	 */
	private String cplx;
	private String cplxmc;
	private String xcxx;
	
	private TravelAndApprovalAddApplyTrafficinfos trafficinfos;
	private TravelAndApprovalAddApplyLiveinfos liveinfos;
	private TravelAndApprovalAddApplyOtherinfos otherinfos;
	
	/**
	 * A new object is built on every call, so later changes to the result do not reach this
	 * instance. fjs, jdmc, jdbh, roommc, roomid, ldrq, cplxmc and xcxx are not carried over and
	 * stay unset on the result.
	 */
	public TravelAndApprovalAddApplyTrafficinfos formateToTraffic() {
		TravelAndApprovalAddApplyTrafficinfos traffic=new TravelAndApprovalAddApplyTrafficinfos();
		// cplx is the argument to equals, so a null cplx simply fails to match. Only indexes 0 and
		// 2 of the type array are tested. For example, if cplx equals taveAndapprovaccplx[2], the
		// first test fails, the second matches, and fylb gets taveAndapprovacode[2].
		if (TaveAndapprovalBaseDataLogic.taveAndapprovaccplx[0].equals(cplx)) {
			traffic.setFylb(TaveAndapprovalBaseDataLogic.taveAndapprovacode[0]);
		}else if (TaveAndapprovalBaseDataLogic.taveAndapprovaccplx[2].equals(cplx)) {
			traffic.setFylb(TaveAndapprovalBaseDataLogic.taveAndapprovacode[2]);
		}else {
			// Any cplx that matches neither tested entry, including null, gets
			// taveAndapprovacode[4].
			traffic.setFylb(TaveAndapprovalBaseDataLogic.taveAndapprovacode[4]);
		}
		// fyhj is written to the result's xxfyhj, the only copied field whose name differs between
		// source and target.
		traffic.setXxfyhj(fyhj);
		traffic.setCfrq(cfrq);
		traffic.setCfsj(cfsj);
		traffic.setCw(cw);
		traffic.setDdsj(ddsj);
		traffic.setFysm(fysm);
		traffic.setHbh(hbh);
		traffic.setXccfd(xccfd);
		traffic.setXccfdszm(xccfdszm);
		traffic.setXcddd(xcddd);
		traffic.setXcdddszm(xcdddszm);
		return traffic;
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
	public String getXcddd() {
		return xcddd;
	}
	public void setXcddd(String xcddd) {
		this.xcddd = xcddd;
	}
	public String getXcdddszm() {
		return xcdddszm;
	}
	public void setXcdddszm(String xcdddszm) {
		this.xcdddszm = xcdddszm;
	}
	public String getCfrq() {
		return cfrq;
	}
	public void setCfrq(String cfrq) {
		this.cfrq = cfrq;
	}
	public String getCfsj() {
		return cfsj;
	}
	public void setCfsj(String cfsj) {
		this.cfsj = cfsj;
	}
	public String getDdsj() {
		return ddsj;
	}
	public void setDdsj(String ddsj) {
		this.ddsj = ddsj;
	}
	public String getHbh() {
		return hbh;
	}
	public void setHbh(String hbh) {
		this.hbh = hbh;
	}
	public String getCw() {
		return cw;
	}
	public void setCw(String cw) {
		this.cw = cw;
	}
	public String getFysm() {
		return fysm;
	}
	public void setFysm(String fysm) {
		this.fysm = fysm;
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
	public String getLdrq() {
		return ldrq;
	}
	public void setLdrq(String ldrq) {
		this.ldrq = ldrq;
	}
	public String getFyhj() {
		return fyhj;
	}
	public void setFyhj(String fyhj) {
		this.fyhj = fyhj;
	}
	public String getCplx() {
		return cplx;
	}
	public void setCplx(String cplx) {
		this.cplx = cplx;
	}
	public String getCplxmc() {
		return cplxmc;
	}
	public void setCplxmc(String cplxmc) {
		this.cplxmc = cplxmc;
	}
	public String getXcxx() {
		return xcxx;
	}
	public void setXcxx(String xcxx) {
		this.xcxx = xcxx;
	}

	public TravelAndApprovalAddApplyTrafficinfos getTrafficinfos() {
		return trafficinfos;
	}

	public void setTrafficinfos(TravelAndApprovalAddApplyTrafficinfos trafficinfos) {
		this.trafficinfos = trafficinfos;
	}

	public TravelAndApprovalAddApplyLiveinfos getLiveinfos() {
		return liveinfos;
	}

	public void setLiveinfos(TravelAndApprovalAddApplyLiveinfos liveinfos) {
		this.liveinfos = liveinfos;
	}

	public TravelAndApprovalAddApplyOtherinfos getOtherinfos() {
		return otherinfos;
	}

	public void setOtherinfos(TravelAndApprovalAddApplyOtherinfos otherinfos) {
		this.otherinfos = otherinfos;
	}
	
	
}
