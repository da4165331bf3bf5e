/*
 * Describes one delivery option: its number, name, description and fee, lists of business offices,
 * airport counters, pickup addresses and courier choices, a check flag and an address text. It
 * only stores values; CommonInvoiceAllInfo holds a chosen Dlv alongside single entries of the same
 * four list types.
 */
package cn.fenritor.android.commonly.entity;

import cn.fenritor.android.flight.entity.commonentity.FlightBalletAddressInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightCounterInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightDepartmentInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightExpressInfo;

import java.io.Serializable;
import java.util.List;

public class Dlv implements Serializable{
	private List<FlightDepartmentInfo> yybjh;//营业部
	private List<FlightCounterInfo> jczqjh;//机场柜台
	private List<FlightBalletAddressInfo> zcdzjh;//自提地址
	private String psfsbh;//配送方式编号
	/**
	 * The fee is a double, unlike the string amounts in the insurance classes, and reads 0.0 when
	 * never set.
	 */
	private double psje;
	private String pssm;
	private String psfsmc;
	private List<FlightExpressInfo> kdfsjh;
	/**
	 * Defaults to false; it is a plain flag with no link to the lists above.
	 */
	private boolean check;
	private String addressinfo;
	
	public List<FlightDepartmentInfo> getYybjh() {
		return yybjh;
	}
	
	public void setYybjh(List<FlightDepartmentInfo> yybjh) {
		this.yybjh = yybjh;
	}
	public List<FlightCounterInfo> getJczqjh() {
		return jczqjh;
	}
	public void setJczqjh(List<FlightCounterInfo> jczqjh) {
		this.jczqjh = jczqjh;
	}
	public List<FlightBalletAddressInfo> getZcdzjh() {
		return zcdzjh;
	}
	public void setZcdzjh(List<FlightBalletAddressInfo> zcdzjh) {
		this.zcdzjh = zcdzjh;
	}
	public String getPsfsbh() {
		return psfsbh;
	}
	public void setPsfsbh(String psfsbh) {
		this.psfsbh = psfsbh;
	}
	public double getPsje() {
		return psje;
	}
	public void setPsje(double psje) {
		this.psje = psje;
	}
	public String getPssm() {
		return pssm;
	}
	public void setPssm(String pssm) {
		this.pssm = pssm;
	}
	public boolean isCheck() {
		return check;
	}
	public void setCheck(boolean check) {
		this.check = check;
	}
	public String getAddressinfo() {
		return addressinfo;
	}
	public void setAddressinfo(String addressinfo) {
		this.addressinfo = addressinfo;
	}
	public String getPsfsmc() {
		return psfsmc;
	}
	public void setPsfsmc(String psfsmc) {
		this.psfsmc = psfsmc;
	}
	public List<FlightExpressInfo> getKdfsjh() {
		return kdfsjh;
	}
	public void setKdfsjh(List<FlightExpressInfo> kdfsjh) {
		this.kdfsjh = kdfsjh;
	}
	
	
}
