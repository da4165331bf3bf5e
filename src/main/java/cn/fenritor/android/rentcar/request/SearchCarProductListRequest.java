/*
 * Holds the search criteria for a car product list query as strings, plus two DepartureLatitude
 * beans, on top of BaseRequest. Most members are plain accessors. setCkid falls back to the
 * inherited getClkid() when given a blank id. cleanData empties a fixed subset of fields so the
 * object can be reused, and checkTime is called before sending to reject a use time that has
 * already passed.
 */
package cn.fenritor.android.rentcar.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.rentcar.entity.DepartureLatitude;

import java.util.Date;

import org.apache.commons.lang.StringUtils;

public class SearchCarProductListRequest extends BaseRequest {
	private String jslx;//是，接送类型 (0导入酒店列表，1导入赛程列表)
	private String qyid;//是，区域id
	private String cfcs;//是，出发城市
	private String cfjd;//是，出发经度
	private String cfwd;//是，出发纬度
	private String mdcs;//是，目的城市
	private String mdjd;//否，目的经度
	private String mdwd;//否，目的纬度
	private String ycsj;//是，用车时间  格式 2006-10-15 10:10
	private String hbcch;//是，航班次车次
	private String cx;//否，车型
	private String czkdh;//否，租车卡代号
	private String zddh;//否，租车网点代码
	private String cfd_bd_x;//否，出发地百度定位x（百度地图校正经度）
	private String cfd_bd_y;//否，出发地百度定位y（百度地图校正纬度）
	private String mdd_bd_x;//否，目的地百度定位x（百度地图校正经度）
	private String mdd_bd_y;//否，目的地百度定位y（百度地图校正纬度）
	private String cfxxdz;//是，出发详细地址（jslx=2时），机场（jslx=1时） 
	private String ddxxdz;//是，达到详细地址（jslx=2时），机场（jslx=0时） 
	private String clsx;//否，车辆属性


	private String jsfwsfd;//否，接送范围省份地
	private String jsfwmdd;//否，接送范围目的地
	private String cllx;	//否，车辆类型
	private String ckid;	//否，车库id
	
	/**
	 * These beans sit alongside the string coordinates, and nothing here keeps them in step with
	 * cfjd/cfwd or mdjd/mdwd, so callers must set both sides themselves.
	 */
	private DepartureLatitude cfjwdBean;
	private DepartureLatitude mdjwdBean;
	public String getCfd_bd_x() {
		return cfd_bd_x;
	}
	public void setCfd_bd_x(String cfd_bd_x) {
		this.cfd_bd_x = cfd_bd_x;
	}
	public String getCfd_bd_y() {
		return cfd_bd_y;
	}
	public void setCfd_bd_y(String cfd_bd_y) {
		this.cfd_bd_y = cfd_bd_y;
	}
	public String getMdd_bd_x() {
		return mdd_bd_x;
	}
	public void setMdd_bd_x(String mdd_bd_x) {
		this.mdd_bd_x = mdd_bd_x;
	}
	public String getMdd_bd_y() {
		return mdd_bd_y;
	}
	public void setMdd_bd_y(String mdd_bd_y) {
		this.mdd_bd_y = mdd_bd_y;
	}
	public String getQyid() {
		return qyid;
	}
	public void setQyid(String qyid) {
		this.qyid = qyid;
	}
	public String getCfxxdz() {
		return cfxxdz;
	}
	public void setCfxxdz(String cfxxdz) {
		this.cfxxdz = cfxxdz;
	}
	public String getDdxxdz() {
		return ddxxdz;
	}
	public void setDdxxdz(String ddxxdz) {
		this.ddxxdz = ddxxdz;
	}
	public String getClsx() {
		return clsx;
	}
	public void setClsx(String clsx) {
		this.clsx = clsx;
	}
	public String getJsfwsfd() {
		return jsfwsfd;
	}
	public void setJsfwsfd(String jsfwsfd) {
		this.jsfwsfd = jsfwsfd;
	}
	public String getJsfwmdd() {
		return jsfwmdd;
	}
	public void setJsfwmdd(String jsfwmdd) {
		this.jsfwmdd = jsfwmdd;
	}
	public String getCllx() {
		return cllx;
	}
	public void setCllx(String cllx) {
		this.cllx = cllx;
	}
	public String getJslx() {
		return jslx;
	}
	public void setJslx(String jslx) {
		this.jslx = jslx;
	}
	public String getCfcs() {
		return cfcs;
	}
	public void setCfcs(String cfcs) {
		this.cfcs = cfcs;
	}
	public String getCfjd() {
		return cfjd;
	}
	public void setCfjd(String cfjd) {
		this.cfjd = cfjd;
	}
	public DepartureLatitude getCfjwdBean() {
		return cfjwdBean;
	}
	public void setCfjwdBean(DepartureLatitude cfjwdBean) {
		this.cfjwdBean = cfjwdBean;
	}
	public DepartureLatitude getMdjwdBean() {
		return mdjwdBean;
	}
	public void setMdjwdBean(DepartureLatitude mdjwdBean) {
		this.mdjwdBean = mdjwdBean;
	}
	public String getCfwd() {
		return cfwd;
	}
	public void setCfwd(String cfwd) {
		this.cfwd = cfwd;
	}
	public String getMdcs() {
		return mdcs;
	}
	public void setMdcs(String mdcs) {
		this.mdcs = mdcs;
	}
	public String getMdjd() {
		return mdjd;
	}
	public void setMdjd(String mdjd) {
		this.mdjd = mdjd;
	}
	public String getMdwd() {
		return mdwd;
	}
	public void setMdwd(String mdwd) {
		this.mdwd = mdwd;
	}
	public String getYcsj() {
		return ycsj;
	}
	public void setYcsj(String ycsj) {
		this.ycsj = ycsj;
	}
	public String getHbcch() {
		return hbcch;
	}
	public void setHbcch(String hbcch) {
		this.hbcch = hbcch;
	}
	public String getCx() {
		return cx;
	}
	public void setCx(String cx) {
		this.cx = cx;
	}
	public String getCzkdh() {
		return czkdh;
	}
	public void setCzkdh(String czkdh) {
		this.czkdh = czkdh;
	}
	public String getZddh() {
		return zddh;
	}
	public void setZddh(String zddh) {
		this.zddh = zddh;
	}
	public String getCkid() {
		return ckid;
	}
	/**
	 * A null, empty or whitespace-only ckid is replaced by getClkid() from BaseRequest rather than
	 * kept blank; a value such as "12" is stored unchanged.
	 */
	public void setCkid(String ckid) {
		if(StringUtils.isNotBlank(ckid)){
			this.ckid = ckid;
		}else{
			this.ckid = getClkid();
		}
		
	}
	
	/**
	 * Sets the fourteen core search fields to empty strings, not null. The Baidu coordinates,
	 * addresses, clsx, jsfwsfd, jsfwmdd, cllx and both beans keep their values. ckid is assigned
	 * directly here, so the setCkid fallback does not apply.
	 */
	public void cleanData(){
		this.jslx="";
		this.qyid ="";
		this.cfcs="";
		this.cfjd="";
		this.cfwd="";
		this.mdcs="";
		this.mdjd="";
		this.mdwd="";
		this.ycsj="";
		this.hbcch="";
		this.cx="";
		this.czkdh="";
		this.zddh="";
		this.ckid="";
	}
	
	/**
	 * Returns true for a blank ycsj or one for which VeDate.strToDate returns null, so such a
	 * value is not rejected here. It returns false and shows a toast only for a parsed time at or
	 * before now.
	 */
	public boolean checkTime(){
		boolean isTime=true;
		if(StringUtils.isNotBlank(ycsj)){
			Date date=VeDate.strToDate(ycsj,"yyyy-MM-dd HH:mm");
			if(date!=null){
				long c_time=date.getTime();
				long current_time=new Date().getTime();
				// Both values are epoch milliseconds, so zero or less means the time is not in the
				// future. Because ycsj has minute precision, picking 10:10 when the clock reads
				// 10:10:30 gives a negative difference and already counts as expired.
				if(c_time-current_time <=0){
					ToastUtils.Toast_default("出发时间已失效，请重新选择");
					isTime=false;
				}
				
			}
			
		}
		return  isTime; 
	}
}
