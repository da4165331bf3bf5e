/*
 * Holds one hotel's listing and detail data, its room list and the rooms the user has picked. Most
 * accessors pass values through, but the coordinate getters read the international flag from the
 * HotelCache search state and the address getter falls back to the English address. The shared
 * chooseRms list and each HotelRoom's own selection are reset together by cleanAllChoose, and
 * getCanChooseHotelRoom filters rms by each room's canChoose(). changeToHistory copies a subset of
 * fields into a new MemberCentSearchHistoryListinfos record.
 */
package cn.fenritor.android.hotel.entity.b2gentity;

import android.text.TextUtils;

import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.hotel.entity.BaseDataFacilitie;
import cn.fenritor.android.hotel.response.HotelInfoResponse;
import cn.fenritor.android.index.entity.MemberCentSearchHistoryListinfos;

import java.util.ArrayList;

public class Usualhotel {
    private static final long serialVersionUID = 1L;
    
    // 酒店ID
    private  String  jdid;
    // 酒店英文名称
    private  String  jdywmc;
    // 酒店中文名称
    private  String  jdzwmc;
    // 酒店价格
    private  String  zdj;
    // 星级
    private  String  xj;
    // 星级名称
    private  String  xjmc;
    // 纬度经度
    private  String  bdjd;
    // 纬度纬度
    private  String  bdwd;
    // 纬度经度：国外专用--如果有数据，则显示此字段数据（BDJD：国内经度数据）。
    private  String  gogglejd;
    // 纬度纬度：国外专用--如果有数据，则显示此字段数据（BDWD：国内维度数据）
    private  String  gogglewd;
    // 地址
    private  String  jddz;
    // 地址(英):地址为空，显示地址英文
    private String jdywdz;
    // 电话
    private  String  jddh;
    // 简介
    private  String  jdzy;
    // 商圈
    private  String  syq;
    // 行政区
    private  String  xzq;
    // 房间列表
    private  ArrayList<HotelRoom>  rms;
    //已选房间列表
    private  ArrayList<HotelRoom> chooseRms = new ArrayList<HotelRoom>();
    // 酒店描述（详情）
    private  String  jdjj;
    // 距离
    private  String  jl;
    // 推荐等
    private  String  tjd;
    // 平均分
    private  String  zpf;
    // 酒店状态类别
    private  String  jdztlb; // 0关 1开 2即将开业
    //酒店状态名称
    private  String  jdztmc;  //1可预定 2紧张 3维护时不让预定
    //推荐标记
    private  String  tjbj;
    //日期标记
    private  String  rmbj;
    //酒店星级标记
    private  String  jxbj;
    // 设施接口(更多)
    private  ArrayList<BaseDataFacilitie> ssjh;
    // 协议号
    private  String xyh;
    // 协议折扣
    private  String xyzk;
    // 是否推荐星级
    private  String istjxj;
    
    private String sfgl;
    private String xyid;
    /**
     * Holds a HotelInfoResponse attached through the setter; nothing else in this class reads it.
     */
    private HotelInfoResponse hotelinforesonse;
    private String fax;
    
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
	public String getBdjd() {
		// Returns the overseas longitude when the cached search is international and the domestic
		// one otherwise, so the result depends on HotelCache state at call time, not on which
		// field was set.
		return HotelCache.getInstance().getCacheSearch().isinternationa()?gogglejd:bdjd;
	}
	public void setBdjd(String bdjd) {
		this.bdjd = bdjd;
	}
	public String getBdwd() {
		// Same switch as getBdjd: the overseas latitude for international searches, the domestic
		// one otherwise.
		return HotelCache.getInstance().getCacheSearch().isinternationa()?gogglewd:bdwd;
	}
	public void setBdwd(String bdwd) {
		this.bdwd = bdwd;
	}
	public String getJddz() {
		// TextUtils.isEmpty treats null and "" alike, so either falls back to the English address,
		// which may itself be null.
		return TextUtils.isEmpty(jddz)?jdywdz:jddz;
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
	public String getGogglejd() {
		// Returns the raw overseas longitude, unaffected by the international flag that getBdjd
		// consults.
		return gogglejd;
	}
	public void setGogglejd(String gogglejd) {
		this.gogglejd = gogglejd;
	}
	public String getGogglewd() {
		return gogglewd;
	}
	public void setGogglewd(String gogglewd) {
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
	public ArrayList<HotelRoom> getChooseRms() {
		// Returns the live list, which starts empty and has no setter, so callers change the
		// selection through this reference and cleanAllChoose empties the same object.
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
	//清空房间的选择
	public void cleanAllChoose(){
		// Each room's own selection is reset first and the shared chooseRms list is emptied
		// afterwards; a null or empty rms skips straight to clearing the list.
		if(rms!=null&&!rms.isEmpty()){
			for(HotelRoom rm:rms){
				rm.cleanChoose();
			}
		}
		chooseRms.clear();
	}
	
	/**
	 * 获取酒店的可以预订的房间
	 */
	public ArrayList<HotelRoom> getCanChooseHotelRoom(){
		// Returns a new list each call, empty when rms is null or empty, holding the rooms whose
		// canChoose() is true in their original order; changing it leaves rms untouched.
		ArrayList<HotelRoom> result = new ArrayList<HotelRoom>();
		if (rms != null && !rms.isEmpty()) {
			for (HotelRoom rm : rms) {
				if (rm.canChoose()) {
					result.add(rm);
				}
			}
		}
		return result;
	}
	
	/**
	 * 将理想数据转换成历史缓存数据
	 */
	
	public MemberCentSearchHistoryListinfos changeToHistory(){
		// Reads the raw fields rather than the getters, so the address is jddz even when it is
		// empty, and the coordinates are bdjd/bdwd whatever the international flag is.
		MemberCentSearchHistoryListinfos  history = new  MemberCentSearchHistoryListinfos();
		history.setTypeCode("2");
		history.setProductCode(jdid);
		history.setProductName(jdzwmc);
		history.setPrice(zdj);
		history.setDz(jddz);
		history.setJd(String.valueOf(bdjd));
		history.setWd(String.valueOf(bdwd));
		history.setJddh(jddh);
		history.setXjmc(xjmc);
		history.setXj(xj);
		// The creation date is the current time in milliseconds since the epoch, written as
		// decimal text.
		history.setCreateDate(String.valueOf(System.currentTimeMillis()));
		return history;
	}
	public HotelInfoResponse getHotelinforesonse() {
		return hotelinforesonse;
	}
	public void setHotelinforesonse(HotelInfoResponse hotelinforesonse) {
		this.hotelinforesonse = hotelinforesonse;
	}
	
}
