/*
 * Carries one hotel city entry from a response under short field names. changeTo renames these
 * into a HotelCity, for example hid becomes hotelId and dfg becomes gngj. When the province is
 * empty, cty is used as the province instead.
 */
package cn.fenritor.android.commonly.entity.commonentity;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 
 *@description:酒店城市信息返回
 *
 */
public class HotelCityRes implements Serializable{
	private static final long serialVersionUID = 1L;
	private String hid;//酒店代码
	private String hna;//酒店中文名称
	private String hen;//酒店英文名称
	private String hst;//酒店简拼
	private String hsf;//省份
	private String hcs;//地级市
	private String sycp;//是否提供有发票
	/**
	 * Becomes HotelCity's gngj, which is stored in the domeflag column.
	 */
	private String dfg;//是否国内国际标示
	/**
	 * Used only as a fallback province name in changeTo.
	 */
	private String cty;
	public String getHid() {
		return hid;
	}
	public void setHid(String hid) {
		this.hid = hid;
	}
	public String getHna() {
		return hna;
	}
	public void setHna(String hna) {
		this.hna = hna;
	}
	public String getHen() {
		return hen;
	}
	public void setHen(String hen) {
		this.hen = hen;
	}
	public String getHst() {
		return hst;
	}
	public void setHst(String hst) {
		this.hst = hst;
	}
	public String getHsf() {
		return hsf;
	}
	public void setHsf(String hsf) {
		this.hsf = hsf;
	}
	/**
	 * Static accessor that returns the fixed serialVersionUID value 1.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
	public String getSycp() {
		return sycp;
	}
	public void setSycp(String sycp) {
		this.sycp = sycp;
	}
	public String getHcs() {
		return hcs;
	}
	public void setHcs(String hcs) {
		this.hcs = hcs;
	}
	public String getDfg() {
		return dfg;
	}
	public void setDfg(String dfg) {
		this.dfg = dfg;
	}
	public String getCty() {
		return cty;
	}
	public void setCty(String cty) {
		this.cty = cty;
	}
	/**
	 * Creates a new HotelCity on each call, copying each response field into its matching column.
	 */
	public HotelCity changeTo() {
		HotelCity city = new HotelCity();
		city.setHotelId(hid);
		city.setHotelName(hna);
		city.setHoteleName(hen);
		city.setShoteName(hst);
		city.setProvinceName(hsf);
		city.setPrefecturelevelCity(hcs);
		city.setSycp(sycp);
		city.setGngj(dfg);
		// Must run after setProvinceName(hsf) so that it overrides that value. TextUtils.isEmpty
		// is true only for null or "", so a province of only spaces is kept as is and cty is not
		// used.
		if(TextUtils.isEmpty(hsf)){
			city.setProvinceName(cty);
		}
		return city;
	}
}
