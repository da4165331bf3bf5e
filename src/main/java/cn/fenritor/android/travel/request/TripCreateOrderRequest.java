/*
 * Collects the fields of a trip booking request through plain setters and turns the whole object
 * into an XML string in toXML. XStream reads the object's fields by reflection, so each field name
 * becomes an element name, nested objects become child elements and the two lists become repeated
 * child elements. The root element is renamed to request and passenger entries to lkdx, while the
 * other types keep XStream's default naming. Renaming a field therefore changes the XML that is
 * produced.
 */
package cn.fenritor.android.travel.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.travel.entity.DistributionInfo;
import cn.fenritor.android.travel.entity.PassengerInfo;
import cn.fenritor.android.travel.entity.TravelInsuranceInfo;
import cn.fenritor.android.travel.entity.TravelTripInfo;

import com.thoughtworks.xstream.XStream;

import java.util.ArrayList;

/**
 * 旅游预定请求报文
 * 
 */
public class TripCreateOrderRequest extends BaseRequest {
	private String xxid;
	private String tdbh;
	private String xlbh;
	private String bzxx;
	private String lxr;
	private String sjh;
	private String dzyx;
	private String zrs;
	private String crrs;
	private String etrs;
	private String cllx;
	/**
	 * Written as a nested clxx element that holds TravelTripInfo's own fields; XStream leaves a
	 * null value out of the XML.
	 */
	private TravelTripInfo clxx;
	private DistributionInfo fpdx;
	/**
	 * Each passenger is written as an lkdx element because of the alias in toXML; an empty list
	 * still produces an empty lkxxjh element.
	 */
	private ArrayList<PassengerInfo> lkxxjh;
	/**
	 * Insurance entries have no alias, so XStream names each item element after the
	 * TravelInsuranceInfo class itself.
	 */
	private ArrayList<TravelInsuranceInfo> bxjh;

	public String getTdbh() {
		return tdbh;
	}

	public void setTdbh(String tdbh) {
		this.tdbh = tdbh;
	}

	public String getXlbh() {
		return xlbh;
	}

	public void setXlbh(String xlbh) {
		this.xlbh = xlbh;
	}

	public String getLxr() {
		return lxr;
	}

	public void setLxr(String lxr) {
		this.lxr = lxr;
	}

	public String getSjh() {
		return sjh;
	}

	public void setSjh(String sjh) {
		this.sjh = sjh;
	}

	public String getDzyx() {
		return dzyx;
	}

	public void setDzyx(String dzyx) {
		this.dzyx = dzyx;
	}

	public String getXxid() {
		return xxid;
	}

	public void setXxid(String xxid) {
		this.xxid = xxid;
	}

	public String getBzxx() {
		return bzxx;
	}

	public void setBzxx(String bzxx) {
		this.bzxx = bzxx;
	}

	public String getZrs() {
		return zrs;
	}

	public void setZrs(String zrs) {
		this.zrs = zrs;
	}

	public String getCrrs() {
		return crrs;
	}

	public void setCrrs(String crrs) {
		this.crrs = crrs;
	}

	public String getEtrs() {
		return etrs;
	}

	public void setEtrs(String etrs) {
		this.etrs = etrs;
	}

	public ArrayList<PassengerInfo> getLkxxjh() {
		return lkxxjh;
	}

	public void setLkxxjh(ArrayList<PassengerInfo> lkxxjh) {
		this.lkxxjh = lkxxjh;
	}

	public String getCllx() {
		return cllx;
	}

	public void setCllx(String cllx) {
		this.cllx = cllx;
	}

	public TravelTripInfo getClxx() {
		return clxx;
	}

	public void setClxx(TravelTripInfo clxx) {
		this.clxx = clxx;
	}

	public DistributionInfo getFpdx() {
		return fpdx;
	}

	public void setFpdx(DistributionInfo fpdx) {
		this.fpdx = fpdx;
	}

	public ArrayList<TravelInsuranceInfo> getBxjh() {
		return bxjh;
	}

	public void setBxjh(ArrayList<TravelInsuranceInfo> bxjh) {
		this.bxjh = bxjh;
	}

	@Override
	public String toXML() {
		// A fresh XStream is built on every call, so these aliases apply only to this conversion
		// and must be registered before toXML(this) runs.
		XStream xstream = new XStream();
		xstream.alias("request", TripCreateOrderRequest.class);
		xstream.alias("lkdx", PassengerInfo.class);
		return xstream.toXML(this);
	}
}
