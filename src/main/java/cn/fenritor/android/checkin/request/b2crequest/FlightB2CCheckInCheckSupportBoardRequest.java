/*
 * Mutable request bean carrying airways and fromCity as plain strings on top of BaseRequest. Both
 * fields start null, and nothing here checks or trims them. The getters return exactly what the
 * last setter call stored.
 */
package cn.fenritor.android.checkin.request.b2crequest;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 选择是否是值机之前的请求实体类
 */
public class FlightB2CCheckInCheckSupportBoardRequest extends BaseRequest{
	private String airways;
	private String fromCity;
	
	public String getAirways() {
		return airways;
	}
	public void setAirways(String airways) {
		this.airways = airways;
	}
	public String getFromCity() {
		return fromCity;
	}
	public void setFromCity(String fromCity){
		this.fromCity = fromCity;
	}
}
