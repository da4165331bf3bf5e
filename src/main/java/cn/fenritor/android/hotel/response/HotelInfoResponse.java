/*
 * Holds the detail record of one hotel as response data, on top of the fields BaseResponse
 * carries. Every value except the image list is kept as a String, including prices, star level,
 * coordinates and review counts, so any numeric use needs parsing by the caller. There is no logic
 * here: each field has a plain getter and setter that store or return the value unchanged, with no
 * checks, so a field that is never filled stays null. The class is Serializable, so a whole
 * instance can be written out and read back with standard Java serialization.
 */
package cn.fenritor.android.hotel.response;

import cn.fenritor.android.commonly.entity.BaseDataImage;
import cn.fenritor.android.commonly.response.BaseResponse;

import java.io.Serializable;
import java.util.ArrayList;

public class HotelInfoResponse extends BaseResponse implements Serializable{
	private String jdid;//酒店id
	private String jdmc;//酒店名称中文
	private String ywm;//酒店名称英文
	private String jdjj;//酒店简介
	private String csmc;//城市名称
	private String xzq;//行政区
	private String syq;//商圈
	private String jdpp;//酒店品牌
	/**
	 * Prices are text, so parse them before comparing: as strings "90" sorts after "100", though
	 * it is the lower price.
	 */
	private String bzw;//标准间最低价
	private String zdj;//最低价
	private String xj;//星级
	private String xjmc;//星级名称
	/**
	 * Longitude and latitude come as separate strings, and either may be null. Both must be parsed
	 * before they can be used as coordinates.
	 */
	private String bdjd;//经度
	private String bdwd;//纬度
	private String jddz;//酒店地址
	private String jddh;//酒店电话
	/**
	 * The raw status in jdzt and the status name in ztmc are set independently, and nothing here
	 * keeps the two consistent.
	 */
	private String jdzt;//酒店状态
	/**
	 * The review counts are strings too. A ratio needs Integer parsing first: with hps "8" and cps
	 * "2", joining the strings gives "82" rather than the sum 10.
	 */
	private String hps;//好评数
	private String cps;//差评数
	private String tbts;//图比数
	private String jjfw;//酒店服务
	private String jdss;//酒店设施
	private String fxss;//房型设施
	private String xxss;//休闲设施
	private String hyss;//会议设施
	private String cyss;//餐饮设施
	private String zbjt;//周边交通
	private String zbxx;//周边信息
	private String tsxx;//特殊信息
	private String ztmc;//状态名称
	/**
	 * Stays null until set; the class never puts an empty list in its place.
	 */
	private ArrayList<BaseDataImage> images;//酒店图片列表
	private String fwlb;
	private String jdywjj;
	private String etzczw;//儿童入住年龄中文
	private String etzcyw;//儿童入住年龄英文
	private String rzsj;//入住时间
	private String tfsj;//离店时间
	private String szgj;//所在国家
	private String szgjzwmc;//所在国家中文名称
	
	/**
	 * The accessors below are plain field access with no trimming, validation or defaults, so null
	 * and empty strings pass through as given.
	 */
	public String getJdid() {
		return jdid;
	}
	public void setJdid(String jdid) {
		this.jdid = jdid;
	}
	public String getJdmc() {
		return jdmc;
	}
	public void setJdmc(String jdmc) {
		this.jdmc = jdmc;
	}
	public String getYwm() {
		return ywm;
	}
	public void setYwm(String ywm) {
		this.ywm = ywm;
	}
	public String getJdjj() {
		return jdjj;
	}
	public void setJdjj(String jdjj) {
		this.jdjj = jdjj;
	}
	public String getCsmc() {
		return csmc;
	}
	public void setCsmc(String csmc) {
		this.csmc = csmc;
	}
	public String getXzq() {
		return xzq;
	}
	public void setXzq(String xzq) {
		this.xzq = xzq;
	}
	public String getSyq() {
		return syq;
	}
	public void setSyq(String syq) {
		this.syq = syq;
	}
	public String getJdpp() {
		return jdpp;
	}
	public void setJdpp(String jdpp) {
		this.jdpp = jdpp;
	}
	public String getBzw() {
		return bzw;
	}
	public void setBzw(String bzw) {
		this.bzw = bzw;
	}
	public String getZdj() {
		return zdj;
	}
	public void setZdj(String zdj) {
		this.zdj = zdj;
	}
	public String getXj() {
		return xj;
	}
	public void setXj(String xj) {
		this.xj = xj;
	}
	public String getXjmc() {
		return xjmc;
	}
	public void setXjmc(String xjmc) {
		this.xjmc = xjmc;
	}
	public String getBdjd() {
		return bdjd;
	}
	public void setBdjd(String bdjd) {
		this.bdjd = bdjd;
	}
	public String getBdwd() {
		return bdwd;
	}
	public void setBdwd(String bdwd) {
		this.bdwd = bdwd;
	}
	public String getJddz() {
		return jddz;
	}
	public void setJddz(String jddz) {
		this.jddz = jddz;
	}
	public String getJddh() {
		return jddh;
	}
	public void setJddh(String jddh) {
		this.jddh = jddh;
	}
	public String getJdzt() {
		return jdzt;
	}
	public void setJdzt(String jdzt) {
		this.jdzt = jdzt;
	}
	public String getHps() {
		return hps;
	}
	public void setHps(String hps) {
		this.hps = hps;
	}
	public String getCps() {
		return cps;
	}
	public void setCps(String cps) {
		this.cps = cps;
	}
	public String getTbts() {
		return tbts;
	}
	public void setTbts(String tbts) {
		this.tbts = tbts;
	}
	public String getJjfw() {
		return jjfw;
	}
	public void setJjfw(String jjfw) {
		this.jjfw = jjfw;
	}
	public String getJdss() {
		return jdss;
	}
	public void setJdss(String jdss) {
		this.jdss = jdss;
	}
	public String getFxss() {
		return fxss;
	}
	public void setFxss(String fxss) {
		this.fxss = fxss;
	}
	public String getXxss() {
		return xxss;
	}
	public void setXxss(String xxss) {
		this.xxss = xxss;
	}
	public String getHyss() {
		return hyss;
	}
	public void setHyss(String hyss) {
		this.hyss = hyss;
	}
	public String getCyss() {
		return cyss;
	}
	public void setCyss(String cyss) {
		this.cyss = cyss;
	}
	public String getZbjt() {
		return zbjt;
	}
	public void setZbjt(String zbjt) {
		this.zbjt = zbjt;
	}
	public String getZbxx() {
		return zbxx;
	}
	public void setZbxx(String zbxx) {
		this.zbxx = zbxx;
	}
	public String getTsxx() {
		return tsxx;
	}
	public void setTsxx(String tsxx) {
		this.tsxx = tsxx;
	}
	public String getZtmc() {
		return ztmc;
	}
	public void setZtmc(String ztmc) {
		this.ztmc = ztmc;
	}
	/**
	 * Returns the stored list itself, so adding or removing entries through it changes this
	 * response.
	 */
	public ArrayList<BaseDataImage> getImages() {
		return images;
	}
	/**
	 * Keeps the caller's list without copying it, so later changes to that list show here.
	 */
	public void setImages(ArrayList<BaseDataImage> images) {
		this.images = images;
	}
	public String getFwlb() {
		return fwlb;
	}
	public void setFwlb(String fwlb) {
		this.fwlb = fwlb;
	}
	public String getJdywjj() {
		return jdywjj;
	}
	public void setJdywjj(String jdywjj) {
		this.jdywjj = jdywjj;
	}
	public String getEtzczw() {
		return etzczw;
	}
	public void setEtzczw(String etzczw) {
		this.etzczw = etzczw;
	}
	public String getEtzcyw() {
		return etzcyw;
	}
	public void setEtzcyw(String etzcyw) {
		this.etzcyw = etzcyw;
	}
	public String getRzsj() {
		return rzsj;
	}
	public void setRzsj(String rzsj) {
		this.rzsj = rzsj;
	}
	public String getTfsj() {
		return tfsj;
	}
	public void setTfsj(String tfsj) {
		this.tfsj = tfsj;
	}
	public String getSzgj() {
		return szgj;
	}
	public void setSzgj(String szgj) {
		this.szgj = szgj;
	}
	public String getSzgjzwmc() {
		return szgjzwmc;
	}
	public void setSzgjzwmc(String szgjzwmc) {
		this.szgjzwmc = szgjzwmc;
	}
}
