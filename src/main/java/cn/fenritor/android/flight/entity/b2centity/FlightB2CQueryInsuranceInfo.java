/*
 * Carries one insurance product offered in a B2C booking, with its code, name, unit premium,
 * display amount, description and type, and converts it into the b2gentity
 * FlightQueryInsuranceInfo form.
 */
package cn.fenritor.android.flight.entity.b2centity;

import cn.fenritor.android.flight.entity.b2gentity.FlightQueryInsuranceInfo;

import java.io.Serializable;

/**
 * 类描述：查询保险信息---B2C数据
 */
public class FlightB2CQueryInsuranceInfo implements Serializable {

	private String icd;//保险代码   itp购买传值参数  
	private String inn;//名称  
	private double stp;//保费(单价)  
	private String inl;//金额(显示用)  
	private String isn;//描述（与inl一起显示）  
	private String ipd;//险种
	public String getIcd() {
		return icd;
	}
	public void setIcd(String icd) {
		this.icd = icd;
	}
	public String getInn() {
		return inn;
	}
	public void setInn(String inn) {
		this.inn = inn;
	}
	public double getStp() {
		return stp;
	}
	public void setStp(double stp) {
		this.stp = stp;
	}
	public String getInl() {
		return inl;
	}
	public void setInl(String inl) {
		this.inl = inl;
	}
	public String getIsn() {
		return isn;
	}
	public void setIsn(String isn) {
		this.isn = isn;
	}
	public String getIpd() {
		return ipd;
	}
	public void setIpd(String ipd) {
		this.ipd = ipd;
	}
	
	/**
	 * Copies each of the six fields with one setter call apiece and no conversion, so null strings
	 * stay null and an unset stp arrives as 0.0; the field names differ between the two classes,
	 * as with isn going to setIdp.
	 */
	public FlightQueryInsuranceInfo changeToCommonData(){
		FlightQueryInsuranceInfo insurance = new FlightQueryInsuranceInfo();
		insurance.setIdp(isn);//保险描述
		insurance.setIed(inl);//保险内容
		insurance.setInm(inn);//保险名称
		insurance.setIst(icd);//保险代码
		insurance.setIyx(ipd);//险种
		insurance.setJsj(stp);//保险price
		return insurance;
	}
}
