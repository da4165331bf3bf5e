/*
 * Holds one team offering as plain strings plus two nested lists, one of TrafficInfo and one of
 * OtherCombinationProduct, filled through setters and read back through getters. Every field, the
 * selection flag included, takes part in equals and hashCode, so two instances match only when all
 * ten values match. Nothing is checked or derived on the way in or out.
 */
package cn.fenritor.android.travel.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class TeamInfo implements Serializable {

	private String tddh;
	private String cfsj; 
	private String bmjz; 
	private String kdsl; 
	private String dfcj; 
	/**
	 *     儿童价格	etjg   
	 */
	private String etjg; 
	/**
	 *     成人价格	crjg
	 */
	private String crjg; 
	/**
	 *     交通信息集合	jtxxjh
	 */
	private ArrayList<TrafficInfo> jtxxjh; 
	/**
	 *      其它产品集合	qtcpjh
	 */
	private ArrayList<OtherCombinationProduct> qtcpjh;
	/**
	 * The flag is part of equals and hashCode, so flipping it with setChoose changes the hash; an
	 * instance held in a HashSet or as a HashMap key must not be toggled while stored there, or
	 * lookups stop finding it.
	 */
	private boolean isChoose; //是否选中

	public boolean isChoose() {
		return isChoose;
	}

	public void setChoose(boolean choose) {
		isChoose = choose;
	}

	public String getTddh() {
		return tddh;
	}

	public void setTddh(String tddh) {
		this.tddh = tddh;
	}

	public String getCfsj() {
		return cfsj;
	}

	public void setCfsj(String cfsj) {
		this.cfsj = cfsj;
	}

	public String getBmjz() {
		return bmjz;
	}
	public void setBmjz(String bmjz) {
		this.bmjz = bmjz;
	}
	public String getKdsl() {
		return kdsl;
	}
	public void setKdsl(String kdsl) {
		this.kdsl = kdsl;
	}
	public String getDfcj() {
		return dfcj;
	}
	public void setDfcj(String dfcj) {
		this.dfcj = dfcj;
	}
	public String getEtjg() {
		return etjg;
	}
	public void setEtjg(String etjg) {
		this.etjg = etjg;
	}
	public String getCrjg() {
		return crjg;
	}
	public void setCrjg(String crjg) {
		this.crjg = crjg;
	}
	public ArrayList<TrafficInfo> getJtxxjh() {
		return jtxxjh;
	}
	public void setJtxxjh(ArrayList<TrafficInfo> jtxxjh) {
		this.jtxxjh = jtxxjh;
	}
	public ArrayList<OtherCombinationProduct> getQtcpjh() {
		return qtcpjh;
	}
	public void setQtcpjh(ArrayList<OtherCombinationProduct> qtcpjh) {
		this.qtcpjh = qtcpjh;
	}

	/**
	 * Compares field by field without failing on null and stops at the first mismatch; two null
	 * fields count as equal. The lists go through ArrayList.equals, which compares elements in
	 * order, and TrafficInfo overrides no equals, so two jtxxjh lists match only when they hold
	 * the very same TrafficInfo objects, not merely ones with equal content.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		TeamInfo teamInfo = (TeamInfo) o;

		if (isChoose != teamInfo.isChoose) return false;
		if (tddh != null ? !tddh.equals(teamInfo.tddh) : teamInfo.tddh != null) return false;
		if (cfsj != null ? !cfsj.equals(teamInfo.cfsj) : teamInfo.cfsj != null) return false;
		if (bmjz != null ? !bmjz.equals(teamInfo.bmjz) : teamInfo.bmjz != null) return false;
		if (kdsl != null ? !kdsl.equals(teamInfo.kdsl) : teamInfo.kdsl != null) return false;
		if (dfcj != null ? !dfcj.equals(teamInfo.dfcj) : teamInfo.dfcj != null) return false;
		if (crjg != null ? !crjg.equals(teamInfo.crjg) : teamInfo.crjg != null) return false;
		if (etjg != null ? !etjg.equals(teamInfo.etjg) : teamInfo.etjg != null) return false;
		if (jtxxjh != null ? !jtxxjh.equals(teamInfo.jtxxjh) : teamInfo.jtxxjh != null) return false;
		return qtcpjh != null ? qtcpjh.equals(teamInfo.qtcpjh) : teamInfo.qtcpjh == null;

	}

	/**
	 * Folds each field's hash in a fixed order with the multiply-by-31 step, using 0 for a null
	 * field and 1 or 0 for the flag. Example: with all fields null and isChoose true, every step
	 * yields 0 and the last gives 31*0+1 = 1. A field added here must also be compared in equals,
	 * or equal objects could hash differently.
	 */
	@Override
	public int hashCode() {
		int result = tddh != null ? tddh.hashCode() : 0;
		result = 31 * result + (cfsj != null ? cfsj.hashCode() : 0);
		result = 31 * result + (bmjz != null ? bmjz.hashCode() : 0);
		result = 31 * result + (kdsl != null ? kdsl.hashCode() : 0);
		result = 31 * result + (dfcj != null ? dfcj.hashCode() : 0);
		result = 31 * result + (crjg != null ? crjg.hashCode() : 0);
		result = 31 * result + (etjg != null ? etjg.hashCode() : 0);
		result = 31 * result + (jtxxjh != null ? jtxxjh.hashCode() : 0);
		result = 31 * result + (qtcpjh != null ? qtcpjh.hashCode() : 0);
		result = 31 * result + (isChoose ? 1 : 0);
		return result;
	}
}
