/*
 * Models one flight in a B2C ticket search listing. Every field except cbn is a String, read and
 * written only through its matching getter and setter, so times, fees, mileage and flight duration
 * arrive and stay as text. The cabin package object cbn is the one nested value, and getMinPrice
 * reads through it rather than from a stored number. The class implements Serializable, so
 * serializing an instance with a non-null cbn also requires FlightB2CTicketListingCabin to be
 * serializable. changeToCommonData returns an instance of FilghtTicketListingInfo from the
 * b2gentity package.
 */
package cn.fenritor.android.flight.entity.b2centity;

import cn.fenritor.android.flight.entity.b2gentity.FilghtTicketListingInfo;

import java.io.Serializable;

/**
 * 类描述：B2C机票列表实体类
 */
public class FilghtB2CTicketListingInfo implements Serializable {
	private String sid;//平台唯一标示  
	private String pmd;//系统商代码  
	private String pmn;//系统商名称  
	private String man;//航空公司名称  
	private String fmn;//机型  
	private String frt;//舱位类型  
	private String acf;//共享航班  
	private String arc;//到达机场城市三字代码  
	private String art;//到达机场代码  
	private String atm;//到达时间  
	private String awy;//有无餐食  
	/**
	 * Must be set before getMinPrice is called, because that getter dereferences it; it is the
	 * only field here whose type is not String.
	 */
	private FlightB2CTicketListingCabin cbn;//舱位套餐列表信息(详见套餐数据)  
	private String cno;//航空公司编码,航空公司三字代码（如：CES）  
	/**
	 * Kept as text, so a caller must parse it; in the documented h.mm form the part after the dot
	 * is minutes, so '2.25' means 2 hours 25 minutes, not 2.25 hours.
	 */
	private String det;//飞行时间（格式：h.mm 如‘2.25’）  
	private String dpc;//出发机场城市三字代码  
	private String dpd;//出发机场代码  
	private String dtm;//出发时间  
	private String fmd;//出发机场代码2（低折 格式 001） 折扣率1  
	private String fmf;
	private String fmt;//出发机场代码(格式  001)  
	private String fno;//航班号  
	/**
	 * Fee values are strings, so adding fti and fut needs numeric parsing first; concatenating
	 * "50" and "110" would give "50110" instead of 160.
	 */
	private String fti;//机建费  
	private String fut;//燃油费  
	private String mal;//里程(英里)  
	private String minPrice;//最低价格  
	private String sto;//经停机场信息 详见经停机场代码  
	private String stp;//经停时间 详见经停机场代码

	public String getSid() {
		return sid;
	}
	public void setSid(String sid) {
		this.sid = sid;
	}
	public String getPmd() {
		return pmd;
	}
	public void setPmd(String pmd) {
		this.pmd = pmd;
	}
	public String getPmn() {
		return pmn;
	}
	public void setPmn(String pmn) {
		this.pmn = pmn;
	}
	public String getMan() {
		return man;
	}
	public void setMan(String man) {
		this.man = man;
	}
	public String getFmn() {
		return fmn;
	}
	public void setFmn(String fmn) {
		this.fmn = fmn;
	}
	public String getFrt() {
		return frt;
	}
	public void setFrt(String frt) {
		this.frt = frt;
	}
	public String getAcf() {
		return acf;
	}
	public void setAcf(String acf) {
		this.acf = acf;
	}
	public String getArc() {
		return arc;
	}
	public void setArc(String arc) {
		this.arc = arc;
	}
	public String getArt() {
		return art;
	}
	public void setArt(String art) {
		this.art = art;
	}
	public String getAtm() {
		return atm;
	}
	public void setAtm(String atm) {
		this.atm = atm;
	}
	public String getAwy() {
		return awy;
	}
	public void setAwy(String awy) {
		this.awy = awy;
	}
	public FlightB2CTicketListingCabin getCbn() {
		return cbn;
	}
	public void setCbn(FlightB2CTicketListingCabin cbn) {
		this.cbn = cbn;
	}
	public String getCno() {
		return cno;
	}
	public void setCno(String cno) {
		this.cno = cno;
	}
	public String getDet() {
		return det;
	}
	public void setDet(String det) {
		this.det = det;
	}
	public String getDpc() {
		return dpc;
	}
	public void setDpc(String dpc) {
		this.dpc = dpc;
	}
	public String getDpd() {
		return dpd;
	}
	public void setDpd(String dpd) {
		this.dpd = dpd;
	}
	public String getDtm() {
		return dtm;
	}
	public void setDtm(String dtm) {
		this.dtm = dtm;
	}
	public String getFmd() {
		return fmd;
	}
	public void setFmd(String fmd) {
		this.fmd = fmd;
	}
	public String getFmf() {
		return fmf;
	}
	public void setFmf(String fmf) {
		this.fmf = fmf;
	}
	public String getFmt() {
		return fmt;
	}
	public void setFmt(String fmt) {
		this.fmt = fmt;
	}
	public String getFno() {
		return fno;
	}
	public void setFno(String fno) {
		this.fno = fno;
	}
	public String getFti() {
		return fti;
	}
	public void setFti(String fti) {
		this.fti = fti;
	}
	public String getFut() {
		return fut;
	}
	public void setFut(String fut) {
		this.fut = fut;
	}
	public String getMal() {
		return mal;
	}
	public void setMal(String mal) {
		this.mal = mal;
	}
	public String getSto() {
		return sto;
	}
	public void setSto(String sto) {
		this.sto = sto;
	}
	public String getStp() {
		return stp;
	}
	public void setStp(String stp) {
		this.stp = stp;
	}
	
	/**
	 * Delegates to cbn.getSgc() on each call, so the result follows later changes to the cabin
	 * object; if cbn was never set it throws NullPointerException.
	 */
	public String getMinPrice() {
		return cbn.getSgc();
	}
	
	public FilghtTicketListingInfo changeToCommonData(){
		FilghtTicketListingInfo listinginfo = new FilghtTicketListingInfo();
		
		return listinginfo;
	}
}
