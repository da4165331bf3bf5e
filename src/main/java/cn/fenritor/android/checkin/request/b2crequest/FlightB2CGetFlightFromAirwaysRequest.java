/*
 * Request bean of eight strings for a B2C flight lookup, extending BaseRequest and marked
 * Serializable. Every field starts null, and each setter stores its argument unchanged, so callers
 * fill only what they have. Because the class is Serializable, these eight fields travel with the
 * object when it is serialized. BaseRequest state travels too only if BaseRequest itself is
 * Serializable, which this file does not show.
 */
package cn.fenritor.android.checkin.request.b2crequest;

import cn.fenritor.android.commonly.request.BaseRequest;

import java.io.Serializable;

/**
 * 获取值机航班的请求实体类
 */
public class FlightB2CGetFlightFromAirwaysRequest extends BaseRequest implements Serializable{
	/**
	 * airways and fromCity match the fields of FlightB2CCheckInCheckSupportBoardRequest in name
	 * and type.
	 */
	private String airways;
	private String passenger;
	private String cardType;
	/**
	 * cardType and cardId are independent strings; no pairing between them is enforced here.
	 */
	private String cardId;
	private String fromCity;
	private String checkinMobile;
	/**
	 * handCode and codeFlag also appear on the quick check-in and seat list B2C requests.
	 */
	private String handCode;
	private String codeFlag;

	public String getAirways() {
		return airways;
	}
	public void setAirways(String airways) {
		this.airways = airways;
	}
	public String getPassenger() {
		return passenger;
	}
	public void setPassenger(String passenger) {
		this.passenger = passenger;
	}
	public String getCardType() {
		return cardType;
	}
	public void setCardType(String cardType) {
		this.cardType = cardType;
	}
	public String getCardId() {
		return cardId;
	}
	public void setCardId(String cardId) {
		this.cardId = cardId;
	}
	public String getFromCity() {
		return fromCity;
	}
	public void setFromCity(String fromCity) {
		this.fromCity = fromCity;
	}
	public String getCheckinMobile() {
		return checkinMobile;
	}
	public void setCheckinMobile(String checkinMobile) {
		this.checkinMobile = checkinMobile;
	}
	public String getHandCode() {
		return handCode;
	}
	public void setHandCode(String handCode) {
		this.handCode = handCode;
	}
	public String getCodeFlag() {
		return codeFlag;
	}
	public void setCodeFlag(String codeFlag) {
		this.codeFlag = codeFlag;
	}
	

}
