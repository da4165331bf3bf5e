/*
 * Holds the refund breakdown for one passenger on a B2C refund order detail. It covers identity
 * and ticket number, insurance count and amount, and the fare, fund, fuel, insurance-fee,
 * handling-fee and actual-refund figures. Amounts are primitive doubles and inu is an int, so any
 * value the source omits reads as 0 rather than null. Each field has a plain getter and setter,
 * and changeToCommonData returns an instance of FlightGetRefundDetailPassengerInfoResponse from
 * the b2gentity package.
 */
package cn.fenritor.android.flight.entity.b2centity;

import cn.fenritor.android.flight.entity.b2gentity.FlightGetRefundDetailPassengerInfoResponse;

import java.io.Serializable;

/**
 * 类描述：退票订单详情乘客信息---B2C数据  
 */
public class FlightB2CGetRefundDetailPassengerInfoResponse implements Serializable{

	private String idn;//证件号  
	/**
	 * Stored as given and not derived from inu here; for two policies at 20.0 each, the expected
	 * value is 40.0.
	 */
	private double ina;//意外险金额 (依照保险件数累加)  
	private int inu;//意外险份数  
	private String pnm;//乘客姓名  
	private double rac;//民航发展基金  
	private double rfa;//退手续费  
	private double rfe;//燃油费  
	private double rsf;//保险费  
	private double rsp;//乘机人原票价(单人) classMemo   
	private double rta;//实际退款  
	private String tkn;//原票证件号    
	
	public double getRsp() {
		return rsp;
	}

	public void setRsp(double rsp) {
		this.rsp = rsp;
	}

	public String getIdn() {
		return idn;
	}

	public void setIdn(String idn) {
		this.idn = idn;
	}

	public double getIna() {
		return ina;
	}

	public void setIna(double ina) {
		this.ina = ina;
	}

	public int getInu() {
		return inu;
	}

	public void setInu(int inu) {
		this.inu = inu;
	}

	public String getPnm() {
		return pnm;
	}

	public void setPnm(String pnm) {
		this.pnm = pnm;
	}

	public double getRac() {
		return rac;
	}

	public void setRac(double rac) {
		this.rac = rac;
	}

	public double getRfa() {
		return rfa;
	}

	public void setRfa(double rfa) {
		this.rfa = rfa;
	}

	public double getRfe() {
		return rfe;
	}

	public void setRfe(double rfe) {
		this.rfe = rfe;
	}

	public double getRsf() {
		return rsf;
	}

	public void setRsf(double rsf) {
		this.rsf = rsf;
	}

	public double getRta() {
		return rta;
	}

	public void setRta(double rta) {
		this.rta = rta;
	}

	public String getTkn() {
		return tkn;
	}

	public void setTkn(String tkn) {
		this.tkn = tkn;
	}
	
	public FlightGetRefundDetailPassengerInfoResponse changeToCommonData(){
		FlightGetRefundDetailPassengerInfoResponse inforesponse = new FlightGetRefundDetailPassengerInfoResponse();
		
		return inforesponse;
	}
	
	
}
