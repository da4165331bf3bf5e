/*
 * Holds the flight segment shown when a B2C refund is requested: airline, departure and arrival
 * airports, times, weather text, cabin, flight number and passenger name, plus the list of refund
 * and change rules. Each scalar field is a String with a plain getter and setter, and nothing is
 * computed or checked.
 */
package cn.fenritor.android.flight.entity.b2centity;

import cn.fenritor.android.flight.entity.b2gentity.FlightOrderDetailTgqResInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 类描述：退票申请查询改期信息返回json实体类---B2C数据
 */
public class FlightB2CGetRefundHbInfoResponse implements Serializable{
	
	private String ada;//到达天气  
	private String air;//航空公司代码  
	private String ara;//到达机场3码  
	private String arn;//到达机场名称  
	private String ati;//到达时间  
	private String cab;//舱位  
	private String dea;//出发天气  
	private String dpt;//出发机场代码  
	private String fda;//出发时间  
	private String fln;//航班号  
	private String lin;//乘机人名称  
	
	/**
	 * The setter stores the caller's list reference, so later changes to that list show through
	 * here; the field stays null until setRgas is called, so callers must check for null before
	 * iterating.
	 */
	private List<FlightOrderDetailTgqResInfo> rgas;//退改签列表  

	public List<FlightOrderDetailTgqResInfo> getRgas() {
		return rgas;
	}

	public void setRgas(List<FlightOrderDetailTgqResInfo> rgas) {
		this.rgas = rgas;
	}

	public String getAda() {
		return ada;
	}

	public void setAda(String ada) {
		this.ada = ada;
	}

	public String getAir() {
		return air;
	}

	public void setAir(String air) {
		this.air = air;
	}

	public String getAra() {
		return ara;
	}

	public void setAra(String ara) {
		this.ara = ara;
	}

	public String getArn() {
		return arn;
	}

	public void setArn(String arn) {
		this.arn = arn;
	}

	public String getAti() {
		return ati;
	}

	public void setAti(String ati) {
		this.ati = ati;
	}

	public String getCab() {
		return cab;
	}

	public void setCab(String cab) {
		this.cab = cab;
	}

	public String getDea() {
		return dea;
	}

	public void setDea(String dea) {
		this.dea = dea;
	}

	public String getDpt() {
		return dpt;
	}

	public void setDpt(String dpt) {
		this.dpt = dpt;
	}

	public String getFda() {
		return fda;
	}

	public void setFda(String fda) {
		this.fda = fda;
	}

	public String getFln() {
		return fln;
	}

	public void setFln(String fln) {
		this.fln = fln;
	}

	public String getLin() {
		return lin;
	}

	public void setLin(String lin) {
		this.lin = lin;
	}

}
