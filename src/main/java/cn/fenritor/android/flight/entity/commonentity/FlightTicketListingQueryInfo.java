/*
 * Serializable bean holding the inputs of a flight listing query: two int type codes, two
 * CityContent objects, two date strings, an int cllx and a list of Contact entries. Fields are
 * read and written only through getters and setters, with no validation.
 */
package cn.fenritor.android.flight.entity.commonentity;

import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.Contact;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("serial")
public class FlightTicketListingQueryInfo implements Serializable {
	/**
	 * Starts at 1 rather than 0, so a query built without setFlight_traveltype carries 1.
	 * flight_type starts at 0.
	 */
	private int flight_traveltype =1;
	private int flight_type;
	/**
	 * Both CityContent objects and both date strings start null; fhrq stays null unless setFhrq is
	 * called.
	 */
	private CityContent cfcityContent, ddcityContent;
	private String cfrq, fhrq;
	/**
	 * Defaults to 1 on a new instance, so callers only need setCllx for other values.
	 */
	private int cllx = 1;
	private List<Contact> cxrjh;
	public int getFlight_traveltype() {
		return flight_traveltype;
	}

	public void setFlight_traveltype(int flight_traveltype) {
		this.flight_traveltype = flight_traveltype;
	}

	public int getFlight_type() {
		return flight_type;
	}

	public void setFlight_type(int flight_type) {
		this.flight_type = flight_type;
	}

	public CityContent getCfcityContent() {
		return cfcityContent;
	}

	public void setCfcityContent(CityContent cfcityContent) {
		this.cfcityContent = cfcityContent;
	}

	public CityContent getDdcityContent() {
		return ddcityContent;
	}

	public void setDdcityContent(CityContent ddcityContent) {
		this.ddcityContent = ddcityContent;
	}

	public String getCfrq() {
		return cfrq;
	}

	public void setCfrq(String cfrq) {
		this.cfrq = cfrq;
	}

	public int getCllx() {
		return cllx;
	}

	public void setCllx(int cllx) {
		this.cllx = cllx;
	}

	public List<Contact> getCxrjh() {
		return cxrjh;
	}

	public void setCxrjh(List<Contact> cxrjh) {
		this.cxrjh = cxrjh;
	}

	public String getFhrq() {
		return fhrq;
	}

	public void setFhrq(String fhrq) {
		this.fhrq = fhrq;
	}
	
}
