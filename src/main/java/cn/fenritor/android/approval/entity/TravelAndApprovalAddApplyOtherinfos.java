/*
 * Holds one Otherinfos expense row, copies it with Object.clone(), and maps it to a display object
 * in formate(). formate() matches fylb against code table entries 5, 3 and 4 of
 * TaveAndapprovalBaseDataLogic. The amount is chosen differently on each path: formate() prefers a
 * non-null xxfyhj, while getQtfyhj() prefers qtfyhj unless it is empty. czlx starts as "1".
 */
package cn.fenritor.android.approval.entity;

import android.text.TextUtils;

import cn.fenritor.android.approval.logic.TaveAndapprovalBaseDataLogic;

import java.io.Serializable;

public class TravelAndApprovalAddApplyOtherinfos implements Serializable,Cloneable {

	@Override
	public TravelAndApprovalAddApplyOtherinfos clone() throws CloneNotSupportedException{
		return  (TravelAndApprovalAddApplyOtherinfos) super.clone();

	}
	public TravelAndApprovalTravelDisplayInfos formate(){
		TravelAndApprovalTravelDisplayInfos info = new TravelAndApprovalTravelDisplayInfos();
		// Entries are tested in the order 5, 3, 4. The first match sets both cplx and cplxmc from
		// the same index, and no match leaves both unset. A null fylb simply fails each equals
		// test, as long as the table entry itself is non-null.
		if (TaveAndapprovalBaseDataLogic.taveAndapprovacode[5].equals(fylb)){
			info.setCplx(TaveAndapprovalBaseDataLogic.taveAndapprovaccplx[5]);
			info.setCplxmc(TaveAndapprovalBaseDataLogic.taveAndapprovaname[5]);
		}else if (TaveAndapprovalBaseDataLogic.taveAndapprovacode[3].equals(fylb)){
			info.setCplx(TaveAndapprovalBaseDataLogic.taveAndapprovaccplx[3]);
			info.setCplxmc(TaveAndapprovalBaseDataLogic.taveAndapprovaname[3]);
		}else if (TaveAndapprovalBaseDataLogic.taveAndapprovacode[4].equals(fylb)){
			info.setCplx(TaveAndapprovalBaseDataLogic.taveAndapprovaccplx[4]);
			info.setCplxmc(TaveAndapprovalBaseDataLogic.taveAndapprovaname[4]);
		}

		info.setCfrq(cfrq);
		// Reads the fields, not getQtfyhj(). With xxfyhj "" and qtfyhj "30", formate() shows ""
		// while getQtfyhj() returns "30".
		if (xxfyhj != null){
			info.setFyhj(xxfyhj);
		}else {
			info.setFyhj(qtfyhj);
		}
		info.setCfrq(cfrq);
		info.setFysm(fysm);

		return info;
	}
	/**
	 * Only stored and returned; formate() does not copy it.
	 */
	private String jtid;

	private String czlx="1";
	private String qtid;
	private String fysm;
	private String fylb;
	private String cxrid;
	private String xxfyhj;
	private String qtfymc;
	private String cfrq;
	private String qtfyhj;
	private String cxrxm;

	public String getJtid() {
		return jtid;
	}

	public void setJtid(String jtid) {
		this.jtid = jtid;
	}

	public String getXxfyhj() {
		return xxfyhj;
	}
	public void setXxfyhj(String xxfyhj) {
		this.xxfyhj = xxfyhj;
	}
	public String getQtfymc() {
		return qtfymc;
	}
	public void setQtfymc(String qtfymc) {
		this.qtfymc = qtfymc;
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
	public String getQtid() {
		return qtid;
	}
	public void setQtid(String qtid) {
		this.qtid = qtid;
	}
	public String getCzlx() {
		return czlx;
	}
	public void setCzlx(String czlx) {
		this.czlx = czlx;
	}
	public String getQtfyhj() {
		// TextUtils.isEmpty treats null and "" alike, so an unset or empty qtfyhj falls back to
		// xxfyhj. With qtfyhj null and xxfyhj "12", this returns "12".
		return TextUtils.isEmpty(qtfyhj)?xxfyhj:qtfyhj;
	}
	public void setQtfyhj(String qtfyhj) {
		this.qtfyhj = qtfyhj;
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
	public String getFylb() {
		return fylb;
	}
	public void setFylb(String fylb) {
		this.fylb = fylb;
	}
}
