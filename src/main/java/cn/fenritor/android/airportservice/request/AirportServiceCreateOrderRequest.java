/*
 * Holds the fields of an airport-service order creation, including a list of passenger entries,
 * and turns them into an XML request body with XStream. Callers fill the fields through the
 * setters and then call toXML. toXML reads the fields at that moment, so values set afterward are
 * not in the output.
 */
package cn.fenritor.android.airportservice.request;

import cn.fenritor.android.airportservice.entity.AirportServicePassengerInfo;
import cn.fenritor.android.commonly.request.BaseRequest;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.XmlFriendlyReplacer;
import com.thoughtworks.xstream.io.xml.XppDriver;

import java.util.ArrayList;

public class AirportServiceCreateOrderRequest extends BaseRequest {
	private String hcid;
	/**
	 * Written as a khjh element whose children are each named khdx by the alias in toXML. XStream
	 * writes no element for a null list.
	 */
	private ArrayList<AirportServicePassengerInfo> khjh;
	private String lxr;
	private String lxrsj;
	private String lxryx;
	private String hbcch;
	private String jkrdh;
	private String jkrxb;
	private String jkrxm;
	private String jkrzjh;
	private String sysj;
	private String clsx;
	private String spdh;
	private String xmdh;
	private String xmmc;
	/**
	 * The underscore in this name reaches the XML unchanged only because toXML installs a replacer
	 * that leaves underscores unescaped.
	 */
	private String vip_tssp;
	// 使用日期
	private String syrq;

	public String getSyrq() {
		return syrq;
	}

	public void setSyrq(String syrq) {
		this.syrq = syrq;
	}

	public String getVip_tssp() {
		return vip_tssp;
	}

	public void setVip_tssp(String vip_tssp) {
		this.vip_tssp = vip_tssp;
	}

	public String getHcid() {
		return hcid;
	}

	public void setHcid(String hcid) {
		this.hcid = hcid;
	}

	public ArrayList<AirportServicePassengerInfo> getKhjh() {
		return khjh;
	}

	public void setKhjh(ArrayList<AirportServicePassengerInfo> khjh) {
		this.khjh = khjh;
	}

	public String getLxr() {
		return lxr;
	}

	public void setLxr(String lxr) {
		this.lxr = lxr;
	}

	public String getLxrsj() {
		return lxrsj;
	}

	public void setLxrsj(String lxrsj) {
		this.lxrsj = lxrsj;
	}

	public String getLxryx() {
		return lxryx;
	}

	public void setLxryx(String lxryx) {
		this.lxryx = lxryx;
	}

	public String getHbcch() {
		return hbcch;
	}

	public void setHbcch(String hbcch) {
		this.hbcch = hbcch;
	}

	public String getJkrdh() {
		return jkrdh;
	}

	public void setJkrdh(String jkrdh) {
		this.jkrdh = jkrdh;
	}

	public String getJkrxb() {
		return jkrxb;
	}

	public void setJkrxb(String jkrxb) {
		this.jkrxb = jkrxb;
	}

	public String getJkrxm() {
		return jkrxm;
	}

	public void setJkrxm(String jkrxm) {
		this.jkrxm = jkrxm;
	}

	public String getJkrzjh() {
		return jkrzjh;
	}

	public void setJkrzjh(String jkrzjh) {
		this.jkrzjh = jkrzjh;
	}

	public String getSysj() {
		return sysj;
	}

	public void setSysj(String sysj) {
		this.sysj = sysj;
	}

	public String getClsx() {
		return clsx;
	}

	public void setClsx(String clsx) {
		this.clsx = clsx;
	}

	public String getSpdh() {
		return spdh;
	}

	public void setSpdh(String spdh) {
		this.spdh = spdh;
	}

	public String getXmdh() {
		return xmdh;
	}

	public void setXmdh(String xmdh) {
		this.xmdh = xmdh;
	}

	public String getXmmc() {
		return xmmc;
	}

	public void setXmmc(String xmmc) {
		this.xmmc = xmmc;
	}

	@Override
	public String toXML() {
		// With the default replacer XStream would write vip_tssp as vip__tssp. Passing "_" as the
		// underscore replacement keeps field names as declared, and "__" is what a dollar sign in
		// a name would become.
		XStream xStream = new XStream(new XppDriver(new XmlFriendlyReplacer(
				"__", "_")));
		// Without these aliases the root and passenger elements would carry fully qualified class
		// names instead of request and khdx.
		xStream.alias("request", AirportServiceCreateOrderRequest.class);
		xStream.alias("khdx", AirportServicePassengerInfo.class);
		// A new XStream is built on each call, so no alias configuration is shared between calls
		// or request classes.
		return xStream.toXML(this);
	}
}
