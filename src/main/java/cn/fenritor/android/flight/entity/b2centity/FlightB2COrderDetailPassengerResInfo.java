/*
 * Holds one passenger of a B2C order detail: identity, contact number, insurance choice and
 * amount, the per-passenger fare and each fee, and the ticket number and status after a change.
 * Money values are primitive doubles and inu is an int, so unset values read as 0; every other
 * field is a String. Each field has a plain getter and setter, and changeToCommonData returns an
 * instance of FlightOrderDetailPassengerInfo from the b2gentity package.
 */
package cn.fenritor.android.flight.entity.b2centity;

import cn.fenritor.android.flight.entity.b2gentity.FlightOrderDetailPassengerInfo;

import java.io.Serializable;

/**
 * 类描述：订单详情--乘机人信息--B2C数据
 */
public class FlightB2COrderDetailPassengerResInfo implements Serializable{

	private String ino;//乘机人ID  
	private String pnm;//乘机人姓名  
	private String pid;//乘机人证件号  
	private String pmb;//乘机人手机号  
	/**
	 * An int flag, so test inu == 1 to detect a purchase; an unset value reads as 0.
	 */
	private int inu;//是否购买意外险1为购买  
	private double ipr;//意外险金额(1.00倍/2.00倍)  
	private String itp;//意外险类型(1.儿童保险  2.成人保险  3.顺可保)  
	private double psp;//乘机人单价  
	private double paf;//乘机人民航发展基金  
	private double ptx;//乘机人机建费  
	private double psf;//乘机人保险费  
	private double pdf;//乘机人燃油费  
	private double oth;//其他  
	/**
	 * "A,B".split(",") gives two ticket numbers, one per passenger; check for null first, because
	 * calling split on a null throws NullPointerException.
	 */
	private String tno;//改签后Ticketno  (多人逗号分隔)  
	private String pst;//改签后Pstatus (-1:回调到退票单号, 0:修改失败（原票号有效）， 1:修改成功，（原票号作废）
	
	public double getOth() {
		return oth;
	}
	public void setOth(double oth) {
		this.oth = oth;
	}
	public String getIno() {
		return ino;
	}
	public void setIno(String ino) {
		this.ino = ino;
	}
	public String getPnm() {
		return pnm;
	}
	public void setPnm(String pnm) {
		this.pnm = pnm;
	}
	public String getPid() {
		return pid;
	}
	public void setPid(String pid) {
		this.pid = pid;
	}
	public String getPmb() {
		return pmb;
	}
	public void setPmb(String pmb) {
		this.pmb = pmb;
	}
	public int getInu() {
		return inu;
	}
	public void setInu(int inu) {
		this.inu = inu;
	}
	public double getIpr() {
		return ipr;
	}
	public void setIpr(double ipr) {
		this.ipr = ipr;
	}
	public double getPsp() {
		return psp;
	}
	public void setPsp(double psp) {
		this.psp = psp;
	}
	public double getPaf() {
		return paf;
	}
	public void setPaf(double paf) {
		this.paf = paf;
	}
	public double getPtx() {
		return ptx;
	}
	public void setPtx(double ptx) {
		this.ptx = ptx;
	}
	public double getPsf() {
		return psf;
	}
	public void setPsf(double psf) {
		this.psf = psf;
	}
	public double getPdf() {
		return pdf;
	}
	public void setPdf(double pdf) {
		this.pdf = pdf;
	}
	public String getItp() {
		return itp;
	}
	public void setItp(String itp) {
		this.itp = itp;
	}
	public String getTno() {
		return tno;
	}
	public void setTno(String tno) {
		this.tno = tno;
	}
	public String getPst() {
		return pst;
	}
	public void setPst(String pst) {
		this.pst = pst;
	}
	
	public FlightOrderDetailPassengerInfo changeToCommonData(){
		FlightOrderDetailPassengerInfo passengerinfo = new FlightOrderDetailPassengerInfo();
		
		return passengerinfo;
	}
	
}
