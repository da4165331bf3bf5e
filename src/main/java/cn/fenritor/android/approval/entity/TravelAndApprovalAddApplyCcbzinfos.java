/*
 * Holds one ccbz expense row and converts it into a TravelAndApprovalTravelDisplayInfos through
 * formate(). clone() is the plain Object.clone(), which copies only the String references.
 * formate() reads the fields directly rather than through the getters.
 */
package cn.fenritor.android.approval.entity;

import java.io.Serializable;

public class TravelAndApprovalAddApplyCcbzinfos implements Serializable,Cloneable {
	@Override
	public TravelAndApprovalAddApplyCcbzinfos clone() throws CloneNotSupportedException{
		return  (TravelAndApprovalAddApplyCcbzinfos) super.clone();
	}

	public TravelAndApprovalTravelDisplayInfos formate(){
		TravelAndApprovalTravelDisplayInfos info = new TravelAndApprovalTravelDisplayInfos();
		// Only two fylb codes are recognised. Any other value, including null, leaves cplx and
		// cplxmc unset on the display object. Calling equals on the literal keeps a null fylb from
		// throwing.
		if ("31201160406".equals(fylb)){
			info.setCplx("5");
			info.setCplxmc("差补");
		}else if ("31201160404".equals(fylb)){
			info.setCplx("6");
			info.setCplxmc("其他");
		}
		info.setCfrq(cfrq);
		// xxfyhj is used whenever it is non-null, even if empty. qtfyhj is used only when xxfyhj
		// is null, and may itself be null.
		if (xxfyhj != null){
			info.setFyhj(xxfyhj);
		}else {
			info.setFyhj(qtfyhj);
		}
		info.setFysm(fysm);

		return info;
	}

	/**结构ID  更新时必须选项*/
	private String jtid;
	private String qtfyhj;
	private String fylb;
	private String cfrq;
	private String fysm;
	private String cxrxm;
	private String cxrid;
	private String qtid;
	/**操作类型*/
	private String czlx;
	/**
	 * Not copied by formate(); only its getter exposes it.
	 */
	private String qtfymc;
	private String xxfyhj;

	public String getJtid() {
		return jtid;
	}
	public void setJtid(String jtid) {
		this.jtid = jtid;
	}
	public String getQtfyhj() {
		return qtfyhj;
	}
	public void setQtfyhj(String qtfyhj) {
		this.qtfyhj = qtfyhj;
	}
	public String getFylb() {
		return fylb;
	}
	public void setFylb(String fylb) {
		this.fylb = fylb;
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
	public String getFysm() {
		return fysm;
	}
	public void setFysm(String fysm) {
		this.fysm = fysm;
	}
	public String getQtfymc() {
		return qtfymc;
	}
	public void setQtfymc(String qtfymc) {
		this.qtfymc = qtfymc;
	}

	public String getXxfyhj() {
		return xxfyhj;
	}
	public void setXxfyhj(String xxfyhj) {
		this.xxfyhj = xxfyhj;
	}
	
}
