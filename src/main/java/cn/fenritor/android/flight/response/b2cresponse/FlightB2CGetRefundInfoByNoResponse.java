/*
 * Holds a B2C refund detail reply for one order: ticket, route, baggage and refund amounts, plus
 * flight segments in fif and passenger tickets in tks. changeB2CGetRefundInfoToCommonData builds
 * the common FlightGetRefundInfoByNoResponse from it. That result carries the BaseResponse status
 * values, the order number, the segments as they are and the converted passenger tickets. The
 * other fields, such as amounts, fares and baggage details, are not copied into that result and
 * are read only through their getters.
 */
package cn.fenritor.android.flight.response.b2cresponse;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.flight.entity.b2centity.FlightB2CGetRefundDetailPassengerInfoResponse;
import cn.fenritor.android.flight.entity.b2gentity.FlightGetRefundDetailPassengerInfoResponse;
import cn.fenritor.android.flight.entity.b2gentity.FlightGetRefundHbInfoResponse;
import cn.fenritor.android.flight.response.b2gresponse.FlightGetRefundInfoByNoResponse;

import java.util.ArrayList;
import java.util.List;

public class FlightB2CGetRefundInfoByNoResponse extends BaseResponse {
	private String apt;//	航空公司
	private String ccn;//	人民币符号，始终为人民币¥
	private String doi;//	舱位等级(F:头等,J:公务商务,Y:经济)
	private String dtp;//	机场建设费
	private String ina;//	始发机场收取的机建费
	private String inu;//	是否含有保险
	private String lk;//	行李额
	private String lkt;//	行李额类型(Kg/PC)
	private String orn;//	订单号
	private String pnr;//	机票的pnr记录
	private String rac;//	客票序号
	private String rfe;//	到达机场
	private String rfm;//	出发机场
	private String rfn;//	航班号
	private String rms;//	净价
	private String rsb;//	舱位(K/A/S等)
	/**
	 * rsf, rsp and rta are doubles and read 0.0 when never set, whereas money values held as
	 * String, such as rms and rst, stay null.
	 */
	private double rsf;//	实退机票的保险费
	private double rsp;//	实退客票的服务费
	private String rst;//	实退机票的燃油费
	private double rta;//	实退总金额
	private String tkno;//	客票号
	/**
	 * fif already uses the common FlightGetRefundHbInfoResponse type, so the conversion hands it
	 * over unchanged. The tks elements are a B2C type and must go through changeToCommonData().
	 */
	private List<FlightGetRefundHbInfoResponse> fif;//	航班信息（集合）
	private List<FlightB2CGetRefundDetailPassengerInfoResponse> tks;// 客票乘机人信息（集合）
	
	public String getApt() {
		return apt;
	}
	public void setApt(String apt) {
		this.apt = apt;
	}
	public String getCcn() {
		return ccn;
	}
	public void setCcn(String ccn) {
		this.ccn = ccn;
	}
	public String getDoi() {
		return doi;
	}
	public void setDoi(String doi) {
		this.doi = doi;
	}
	public String getDtp() {
		return dtp;
	}
	public void setDtp(String dtp) {
		this.dtp = dtp;
	}
	public String getIna() {
		return ina;
	}
	public void setIna(String ina) {
		this.ina = ina;
	}
	public String getInu() {
		return inu;
	}
	public void setInu(String inu) {
		this.inu = inu;
	}
	public String getLk() {
		return lk;
	}
	public void setLk(String lk) {
		this.lk = lk;
	}
	public String getLkt() {
		return lkt;
	}
	public void setLkt(String lkt) {
		this.lkt = lkt;
	}
	public String getOrn() {
		return orn;
	}
	public void setOrn(String orn) {
		this.orn = orn;
	}
	public String getPnr() {
		return pnr;
	}
	public void setPnr(String pnr) {
		this.pnr = pnr;
	}
	public String getRac() {
		return rac;
	}
	public void setRac(String rac) {
		this.rac = rac;
	}
	public String getRfe() {
		return rfe;
	}
	public void setRfe(String rfe) {
		this.rfe = rfe;
	}
	public String getRfm() {
		return rfm;
	}
	public void setRfm(String rfm) {
		this.rfm = rfm;
	}
	public String getRfn() {
		return rfn;
	}
	public void setRfn(String rfn) {
		this.rfn = rfn;
	}
	public String getRms() {
		return rms;
	}
	public void setRms(String rms) {
		this.rms = rms;
	}
	public String getRsb() {
		return rsb;
	}
	public void setRsb(String rsb) {
		this.rsb = rsb;
	}
	public double getRsf() {
		return rsf;
	}
	public void setRsf(double rsf) {
		this.rsf = rsf;
	}
	public double getRsp() {
		return rsp;
	}
	public void setRsp(double rsp) {
		this.rsp = rsp;
	}
	public String getRst() {
		return rst;
	}
	public void setRst(String rst) {
		this.rst = rst;
	}
	public double getRta() {
		return rta;
	}
	public void setRta(double rta) {
		this.rta = rta;
	}
	public String getTkno() {
		return tkno;
	}
	public void setTkno(String tkno) {
		this.tkno = tkno;
	}
	public List<FlightGetRefundHbInfoResponse> getFif() {
		return fif;
	}
	public void setFif(List<FlightGetRefundHbInfoResponse> fif) {
		this.fif = fif;
	}
	public List<FlightB2CGetRefundDetailPassengerInfoResponse> getTks() {
		return tks;
	}
	public void setTks(List<FlightB2CGetRefundDetailPassengerInfoResponse> tks) {
		this.tks = tks;
	}
	/**
	 * Copies sts, rtp, erc, erm, orn and the flight list fif from this object. When tks is
	 * non-empty, each ticket is converted with changeToCommonData() in order into cjrjh. A null
	 * element throws NullPointerException, and a null or empty tks skips the loop.
	 */
	public FlightGetRefundInfoByNoResponse changeB2CGetRefundInfoToCommonData() {
		// Status and error values come from the inherited BaseResponse getters, so they reflect
		// whatever was set on this object.
		FlightGetRefundInfoByNoResponse refundinfobynoresponse = new FlightGetRefundInfoByNoResponse();
		refundinfobynoresponse.setSts(getSts());
		refundinfobynoresponse.setRtp(getRtp());
		refundinfobynoresponse.setErc(getErc());
		refundinfobynoresponse.setErm(getErm());
		refundinfobynoresponse.setOrn(orn);
		// No null check is made here, so a null fif is passed on as null, while cjrjh is set only
		// when tks has entries.
		refundinfobynoresponse.setHdjh(fif);
		if(tks!=null && !tks.isEmpty()){
		// The new list keeps tks order one to one, so index i in cjrjh matches index i in tks.
		List<FlightGetRefundDetailPassengerInfoResponse> inforesponselist = new ArrayList<>();
		for (int i = 0; i < tks.size(); i++) {
			FlightB2CGetRefundDetailPassengerInfoResponse flightB2CGetRefundDetailPassengerInfoResponse = tks.get(i);
			// changeToCommonData() is called once per ticket, and its result is appended even if
			// null, since ArrayList accepts null elements.
			inforesponselist.add(flightB2CGetRefundDetailPassengerInfoResponse.changeToCommonData()); 
		}
		refundinfobynoresponse.setCjrjh(inforesponselist);
		}
		return refundinfobynoresponse;
	}
	
	
	
	
	
	
	
	
	
}
