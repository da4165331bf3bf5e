/*
 * Holds one flight segment of a B2C ticket order detail: airline, departure and arrival airports
 * with the departure time, flight number, cabin class and mark, departure terminal, and the
 * attached refund and change rules. Every field except rgas is a String with a plain getter and
 * setter. changeToCommonData returns an instance of FlightOrderDetailHbInfo from the b2gentity
 * package.
 */
package cn.fenritor.android.flight.entity.b2centity;

import cn.fenritor.android.flight.entity.b2gentity.FlightOrderDetailHbInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightOrderDetailTgqResInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 类描述：机票订单详情的行程信息---B2C
 */
public class FlightB2COrderDetailHcResInfo implements Serializable{

	private String air;//航空公司  
	private String dpt;//起飞机场三字码  
	private String dpc;//起飞机场名称  
	private String tdt;//起飞时间  
	private String tct;//到达机场三字码  
	private String tte;//到达机场  
	private String fln;//航班号  
	private String ptp;//舱等  
	private String cab;//舱位标记  
	private String fte;//起飞航站楼  
	/**
	 * Holds the list passed to setRgas by reference, not a copy, and is null until set, so callers
	 * must check before iterating.
	 */
	private List<FlightOrderDetailTgqResInfo> rgas;//退改签集合  
	
	public List<FlightOrderDetailTgqResInfo> getRgas() {
		return rgas;
	}

	public void setRgas(List<FlightOrderDetailTgqResInfo> rgas) {
		this.rgas = rgas;
	}

	public String getAir() {
		return air;
	}

	public void setAir(String air) {
		this.air = air;
	}

	public String getDpt() {
		return dpt;
	}

	public void setDpt(String dpt) {
		this.dpt = dpt;
	}

	public String getDpc() {
		return dpc;
	}

	public void setDpc(String dpc) {
		this.dpc = dpc;
	}

	public String getTdt() {
		return tdt;
	}

	public void setTdt(String tdt) {
		this.tdt = tdt;
	}

	public String getTct() {
		return tct;
	}

	public void setTct(String tct) {
		this.tct = tct;
	}

	public String getFln() {
		return fln;
	}

	public void setFln(String fln) {
		this.fln = fln;
	}

	public String getPtp() {
		return ptp;
	}

	public void setPtp(String ptp) {
		this.ptp = ptp;
	}

	public String getFte() {
		return fte;
	}

	public void setFte(String fte) {
		this.fte = fte;
	}

	public String getTte() {
		return tte;
	}

	public void setTte(String tte) {
		this.tte = tte;
	}

	public String getCab() {
		return cab;
	}

	public void setCab(String cab) {
		this.cab = cab;
	}
	
	public FlightOrderDetailHbInfo changeToCommonData(){
		FlightOrderDetailHbInfo hninfo = new FlightOrderDetailHbInfo();
		
		return hninfo;
	}
	
}
