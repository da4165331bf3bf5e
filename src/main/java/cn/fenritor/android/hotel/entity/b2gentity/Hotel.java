/*
 * Holds one hotel's data, its room list rms, and a running list chooseRms of rooms that have been
 * picked. The selection state itself lives in each HotelRoom's rate plans. cleanAllChoose resets
 * those flags and empties chooseRms together. getCanChooseHotelRoom filters rms down to rooms that
 * still have an unchosen plan. getBdjd and getBdwd consult the HotelCache singleton on every call,
 * so their result depends on global search state as well as on this object; changeToHistory copies
 * a subset of fields into a search-history record.
 */
package cn.fenritor.android.hotel.entity.b2gentity;

import android.text.TextUtils;

import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.hotel.entity.BaseDataFacilitie;
import cn.fenritor.android.hotel.response.HotelInfoResponse;
import cn.fenritor.android.index.entity.MemberCentSearchHistoryListinfos;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @一级实体 Hotel.java
 */

public class Hotel implements Serializable {

	/**
	 * Pinned so that serialized Hotel objects stay readable after compatible changes to this
	 * class.
	 */
	private static final long serialVersionUID = 1L;
	private String FPFL;
	/**
	 * @属性 jdid
	 */

	private String jdid;
	/**
	 * @属性 jdzwmc
	 */

	private String jdzwmc;
	/**
	 * @属性 zdj
	 */

	private String zdj;
	/**
	 * @属性 xj
	 */

	private String xj;
	/**
	 * @属性 xjmc
	 */

	private String xjmc;
	/**
	 * @属性 bdjd
	 */

	private double bdjd;
	/**
	 * Returned by getBdjd in place of bdjd whenever the cached search reports isinternationa().
	 */
	private double gogglejd;
	/**
	 * @属性 bdwd
	 */

	private double bdwd;
	/**
	 * Returned by getBdwd in place of bdwd under the same isinternationa() condition.
	 */
	private double gogglewd;
	/**
	 * @属性 jddz
	 */

	private String jddz;
	/**
	 * @属性 jddh
	 */

	private String jddh;
	/**
	 * @属性 传真
	 */

	private String fax;
	/**
	 * @属性 jdzy
	 */

	private String jdzy;
	/**
	 * @属性 syq
	 */

	private String syq;
	/**
	 * Fallback value for getJddz when jddz is null or empty.
	 */
	private String jdywdz;
	private String	jdywmc;
	private String xyid;
	/**
	 * @属性 xzq
	 */

	private String xzq;
	/**
	 * @属性 jdjj
	 */

	private String jdjj;
	/**
	 * @属性 jl
	 */

	private String jl;
	/**
	 * @属性 tjd
	 */

	private String tjd;
	/**
	 * @属性 zpf
	 */

	private String zpf;
	/**
	 * @属性 jdztlb
	 */

	private String jdztlb;
	/**
	 * @属性 tjbj
	 */

	private String tjbj;
	/**
	 * @属性 rmbj
	 */

	private String rmbj;
	/**
	 * @属性 jxbj
	 */

	private String jxbj;
	/**
	 * @属性 ssjh
	 */
	private ArrayList<BaseDataFacilitie> ssjh;
	/**
	 * @属性 jdztmc
	 */

	private String jdztmc;
	/**
	 * @属性 xyh
	 */

	private String xyh;
	/**
	 * @属性 xyzk
	 */

	private String xyzk;

	/** 
	 * @属性 istjxj
	 */
	
	private String istjxj;
	/** 
	 * @属性 rms
	 */
	
	private ArrayList<HotelRoom>  rms;

	/**
	 * @属性 已选择的房型集合
	 */
	private ArrayList<HotelRoom>  chooseRms=new ArrayList<HotelRoom>();

	private String sfgl;
	
	private HotelInfoResponse hotelinforesonse;
	public String getJdid() {
		return jdid;
	}

	public void setJdid(String jdid) {
		this.jdid = jdid;
	}

	public String getJdzwmc() {
		return jdzwmc;
	}

	public void setJdzwmc(String jdzwmc) {
		this.jdzwmc = jdzwmc;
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

	public double getBdjd() {
		// The cache is read on every call, so one Hotel can yield bdjd now and gogglejd later if
		// the cached search changes. setBdjd writes only bdjd, never gogglejd.
		if(HotelCache.getInstance().getCacheSearch().isinternationa()){
			return gogglejd;
		}else {
			return bdjd;
		}
	}

	public void setBdjd(double bdjd) {
		this.bdjd = bdjd;
	}

	public double getBdwd() {
		// Same switch as getBdjd: gogglewd when isinternationa() is true, otherwise bdwd.
		if(HotelCache.getInstance().getCacheSearch().isinternationa()){
			return gogglewd;
		}else {
			return bdwd;
		}
	}

	public void setBdwd(double bdwd) {
		this.bdwd = bdwd;
	}

	public String getJddz() {
		// TextUtils.isEmpty treats null and "" alike, so either one falls back to jdywdz. If
		// jdywdz is also unset, the result is jdywdz as it stands, possibly null.
		if(TextUtils.isEmpty(jddz)){
			return jdywdz;
		}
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

	public String getJdzy() {
		return jdzy;
	}


	public void setJdzy(String jdzy) {
		this.jdzy = jdzy;
	}

	public String getSyq() {
		return syq;
	}

	public void setSyq(String syq) {
		this.syq = syq;
	}

	public String getXzq() {
		return xzq;
	}

	public void setXzq(String xzq) {
		this.xzq = xzq;
	}

	public String getJdjj() {
		return jdjj;
	}

	public void setJdjj(String jdjj) {
		this.jdjj = jdjj;
	}

	public String getJl() {
		return jl;
	}

	public void setJl(String jl) {
		this.jl = jl;
	}

	public String getTjd() {
		return tjd;
	}

	public void setTjd(String tjd) {
		this.tjd = tjd;
	}

	public String getZpf() {
		return zpf;
	}

	public void setZpf(String zpf) {
		this.zpf = zpf;
	}

	public String getJdztlb() {
		return jdztlb;
	}

	public void setJdztlb(String jdztlb) {
		this.jdztlb = jdztlb;
	}

	public String getTjbj() {
		return tjbj;
	}

	public void setTjbj(String tjbj) {
		this.tjbj = tjbj;
	}

	public String getRmbj() {
		return rmbj;
	}

	public void setRmbj(String rmbj) {
		this.rmbj = rmbj;
	}

	public String getJxbj() {
		return jxbj;
	}

	public void setJxbj(String jxbj) {
		this.jxbj = jxbj;
	}

	public ArrayList<BaseDataFacilitie> getSsjh() {
		return ssjh;
	}

	public void setSsjh(ArrayList<BaseDataFacilitie> ssjh) {
		this.ssjh = ssjh;
	}

	public String getJdztmc() {
		return jdztmc;
	}

	public void setJdztmc(String jdztmc) {
		this.jdztmc = jdztmc;
	}

	public String getXyh() {
		return xyh;
	}

	public void setXyh(String xyh) {
		this.xyh = xyh;
	}

	public String getXyzk() {
		
		return xyzk;
	}

	public void setXyzk(String xyzk) {
		this.xyzk = xyzk;
	}

	
	public String getIstjxj() {
		return istjxj;
	}

	public void setIstjxj(String istjxj) {
		this.istjxj = istjxj;
	}

	public double getGogglejd() {
		return gogglejd;
	}

	public void setGogglejd(double gogglejd) {
		this.gogglejd = gogglejd;
	}

	public double getGogglewd() {
		return gogglewd;
	}

	public void setGogglewd(double gogglewd) {
		this.gogglewd = gogglewd;
	}

	public String getJdywdz() {
		return jdywdz;
	}

	public void setJdywdz(String jdywdz) {
		this.jdywdz = jdywdz;
	}

	public String getJdywmc() {
		return jdywmc;
	}

	public void setJdywmc(String jdywmc) {
		this.jdywmc = jdywmc;
	}

	public ArrayList<HotelRoom> getRms() {
		return rms;
	}

	public void setRms(ArrayList<HotelRoom> rms) {
		this.rms = rms;
	}

	/**
	 * Returns the live list, not a copy. The field is never reassigned, so callers record
	 * selections through this reference, and cleanAllChoose empties the same object.
	 */
	public ArrayList<HotelRoom> getChooseRms() {
		return chooseRms;
	}

	public String getXyid() {
		return xyid;
	}

	public void setXyid(String xyid) {
		this.xyid = xyid;
	}

	public String getSfgl() {
		return sfgl;
	}

	public void setSfgl(String sfgl) {
		this.sfgl = sfgl;
	}

	/**
	 * 酒店对房型进行重置选择
	 */
	public void cleanAllChoose(){
		// Each room's plan flags are reset first. chooseRms is cleared even when rms is null or
		// empty, so after this call it is always empty.
		if(rms!=null&&!rms.isEmpty()){
			for(HotelRoom rm:rms){
				rm.cleanChoose();
			}
		}
		chooseRms.clear();
	}

	/**
	 * @方法名 getCanChooseHotelRoom
	 * @说明   得到可以选择的房型
	  */
	public ArrayList<HotelRoom> getCanChooseHotelRoom() {
		// A new list is built on each call, in rms order, holding rooms whose canChoose() is true.
		// For example, rooms with plans (chosen, unchosen) and (chosen) yield only the first room.
		// A null or empty rms gives an empty list rather than null.
		ArrayList<HotelRoom> hotelRooms=new ArrayList<HotelRoom>();
		if(rms!=null&&!rms.isEmpty()){
			for(HotelRoom rm:rms){
				if(rm.canChoose()){
					hotelRooms.add(rm);
				}
			}
		}
		return hotelRooms;
	}

	public MemberCentSearchHistoryListinfos changeToHistory(){
		// Reads the fields directly rather than through the getters. So jd and wd always come from
		// bdjd and bdwd regardless of isinternationa(), and dz is jddz without the jdywdz
		// fallback. Doubles become text via String.valueOf, e.g. "0.0" when bdjd was never set.
		// The create date is the current epoch time in milliseconds, as a string.
		MemberCentSearchHistoryListinfos mcshli = new MemberCentSearchHistoryListinfos();
		mcshli.setTypeCode("2");
		mcshli.setProductCode(jdid);
		mcshli.setProductName(jdzwmc);
		mcshli.setPrice(zdj);
		mcshli.setDz(jddz);
		mcshli.setJd(String.valueOf(bdjd));
		mcshli.setWd(String.valueOf(bdwd));
		mcshli.setJddh(jddh);
		mcshli.setXjmc(xjmc);
		mcshli.setXj(xj);
		mcshli.setCreateDate(String.valueOf(System.currentTimeMillis()));
		return mcshli;
	}
	
	public HotelInfoResponse getHotelinforesonse() {
		return hotelinforesonse;
	}

	public void setHotelinforesonse(HotelInfoResponse hotelinforesonse) {
		this.hotelinforesonse = hotelinforesonse;
	}
	

}
