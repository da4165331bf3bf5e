/*
 * Serializable holder for one refund entry: twelve String fields, each with a plain getter and
 * setter and no checks, so every value is null until a caller or a deserializer sets it.
 */
package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

public class ReturnInfos implements Serializable{
	private String tno;
	private String id;
	private String pnm;//乘客姓名;
	private String crl;//证件类型;
	private String ino;//证件号码;
	/**
	 * The price fields are plain text like every other field here, so callers must parse them
	 * before any arithmetic and handle null or non-numeric values themselves.
	 */
	private String tpj;//票价;
	private String rpr;//退票费;
	private String sf;//实退;
	private String sno;//车厢号;
	private String stp;//车厢名称;
	private String ttn;
	private String itp;
	
	public String getItp() {
		return itp;
	}
	public void setItp(String itp) {
		this.itp = itp;
	}
	public String getTtn() {
		return ttn;
	}
	public void setTtn(String ttn) {
		this.ttn = ttn;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getTno() {
		return tno;
	}
	public void setTno(String tno) {
		this.tno = tno;
	}
	public String getPnm() {
		return pnm;
	}
	public void setPnm(String pnm) {
		this.pnm = pnm;
	}
	public String getCrl() {
		return crl;
	}
	public void setCrl(String crl) {
		this.crl = crl;
	}
	public String getIno() {
		return ino;
	}
	public void setIno(String ino) {
		this.ino = ino;
	}
	public String getTpj() {
		return tpj;
	}
	public void setTpj(String tpj) {
		this.tpj = tpj;
	}
	public String getRpr() {
		return rpr;
	}
	public void setRpr(String rpr) {
		this.rpr = rpr;
	}
	public String getSf() {
		return sf;
	}
	public void setSf(String sf) {
		this.sf = sf;
	}
	public String getSno() {
		return sno;
	}
	public void setSno(String sno) {
		this.sno = sno;
	}
	public String getStp() {
		return stp;
	}
	public void setStp(String stp) {
		this.stp = stp;
	}
	
}
