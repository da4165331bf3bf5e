/*
 * Holds the details of one travel route read from a response: thirty text fields and six lists of
 * nested entries, each with a plain getter and setter. equals and hashCode cover exactly these
 * thirty-six fields, so instances with the same values compare equal and hash alike, while fields
 * declared in BaseResponse play no part. Any field added here has to be added to both methods, or
 * equal objects could produce different hashes.
 */
package cn.fenritor.android.travel.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.travel.entity.CollectionPlace;
import cn.fenritor.android.travel.entity.OtherCombinationProduct;
import cn.fenritor.android.travel.entity.OwnSpendProject;
import cn.fenritor.android.travel.entity.ShoppingProject;
import cn.fenritor.android.travel.entity.TrafficInfo;
import cn.fenritor.android.travel.entity.TravelInfo;

import java.util.ArrayList;

/**
 * 获取周边、国内及出境旅游线路的资料
 * 
 */
public class GetTripProductDetailResponse extends BaseResponse {
	/**
	 * Every route attribute is a String, including day and night counts, the rating and the price,
	 * so any numeric use needs parsing by the caller and can fail on non-numeric text.
	 */
	private String xlbn; // 路线编码
	private String xlmc; // 路线名称
	private String sfsc; // 是否赊销
	private String zczj; // 支持支付类型
	private String lybq; // 两岸三地标签
	private String jtgz; // 交通标签
	private String flmc; // 分类名称
	private String lxmc; // 类型名称
	private String djmc; // 等级名称
	private String gylx; // 供应类型
	private String ts; // 天数
	private String ys; // 晚数
	private String sfdl; // 是否全程导游
	private String jtgj; // 参考交通工具
	private String cfcs; // 出发城市
	private String mdcs; // 目的地城市
	private String ztmc; // 主题名称
	private String pic; // 路线图片路径
	private String xlzp;
	private String cyrs; // 成团限制
	private String hpl; // 好评率
	private String ttgz; // 退团规则
	private String ydxz; // 预订须知
	private String wxtx; // 温馨提醒
	private String xlts; // 路线特色
	private String xcfs; // 行程方式

	private String xcsm; // 行程说明
	private String fwxm; // 报价含项目
	private String bhxm; // 报价不含项目
	/**
	 * Compared as text in equals, so "100" and "100.0" count as different prices.
	 */
	private String zdjg; // 最低价格

	/**
	 * The lists may be null when absent. Getters return the stored list itself, so a caller that
	 * changes it also changes this object's equals and hashCode results.
	 */
	private ArrayList<CollectionPlace> jhdjh;	//集合地集合CollectionPlaceMessage[]
	private ArrayList<OwnSpendProject> zfxmjh;	//自费项目集合OwnSpendProjectMessage[]
	private ArrayList<ShoppingProject> gwxmjh;	//购物项目集合ShoppingProjectMessage[]
	private ArrayList<TravelInfo> xcxxjh;	//行程信息集合TravelInfoMessage[]
	private ArrayList<OtherCombinationProduct> qtcpjh;	//其他组合产品集合OtherCombinationProductMessage[]
	private ArrayList<TrafficInfo> jtxxjh;	//交通信息集合TrafficInfoMessage[]
	 public String getZdjg() {
		return zdjg;
	}

	/**
	 * The parameter is named zj, unlike the field, so the assignment needs no this qualifier.
	 */
	public void setZdjg(String zj) {
		zdjg = zj;
	}
	
	public String getXlbn() {
		return xlbn;
	}

	public void setXlbn(String xlbn) {
		this.xlbn = xlbn;
	}

	public String getXlmc() {
		return xlmc;
	}

	public void setXlmc(String xlmc) {
		this.xlmc = xlmc;
	}

	public String getSfsc() {
		return sfsc;
	}

	public void setSfsc(String sfsc) {
		this.sfsc = sfsc;
	}

	public String getZczj() {
		return zczj;
	}

	public void setZczj(String zczj) {
		this.zczj = zczj;
	}

	public String getLybq() {
		return lybq;
	}

	public void setLybq(String lybq) {
		this.lybq = lybq;
	}

	public String getJtgz() {
		return jtgz;
	}

	public void setJtgz(String jtgz) {
		this.jtgz = jtgz;
	}

	public String getFlmc() {
		return flmc;
	}

	public void setFlmc(String flmc) {
		this.flmc = flmc;
	}

	public String getLxmc() {
		return lxmc;
	}

	public void setLxmc(String lxmc) {
		this.lxmc = lxmc;
	}

	public String getDjmc() {
		return djmc;
	}

	public void setDjmc(String djmc) {
		this.djmc = djmc;
	}

	public String getGylx() {
		return gylx;
	}

	public void setGylx(String gylx) {
		this.gylx = gylx;
	}

	public String getTs() {
		return ts;
	}

	public void setTs(String ts) {
		this.ts = ts;
	}

	public String getYs() {
		return ys;
	}

	public void setYs(String ys) {
		this.ys = ys;
	}

	public String getSfdl() {
		return sfdl;
	}

	public void setSfdl(String sfdl) {
		this.sfdl = sfdl;
	}

	public String getJtgj() {
		return jtgj;
	}

	public void setJtgj(String jtgj) {
		this.jtgj = jtgj;
	}

	public String getCfcs() {
		return cfcs;
	}

	public void setCfcs(String cfcs) {
		this.cfcs = cfcs;
	}

	public String getMdcs() {
		return mdcs;
	}

	public void setMdcs(String mdcs) {
		this.mdcs = mdcs;
	}

	public String getZtmc() {
		return ztmc;
	}

	public void setZtmc(String ztmc) {
		this.ztmc = ztmc;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getXlzp() {
		return xlzp;
	}

	public void setXlzp(String xlzp) {
		this.xlzp = xlzp;
	}

	public String getCyrs() {
		return cyrs;
	}

	public void setCyrs(String cyrs) {
		this.cyrs = cyrs;
	}

	public String getHpl() {
		return hpl;
	}

	public void setHpl(String hpl) {
		this.hpl = hpl;
	}

	public String getTtgz() {
		return ttgz;
	}

	public void setTtgz(String ttgz) {
		this.ttgz = ttgz;
	}

	public String getYdxz() {
		return ydxz;
	}

	public void setYdxz(String ydxz) {
		this.ydxz = ydxz;
	}

	public String getWxtx() {
		return wxtx;
	}

	public void setWxtx(String wxtx) {
		this.wxtx = wxtx;
	}

	public String getXlts() {
		return xlts;
	}

	public void setXlts(String xlts) {
		this.xlts = xlts;
	}

	public String getXcfs() {
		return xcfs;
	}

	public void setXcfs(String xcfs) {
		this.xcfs = xcfs;
	}

	public String getXcsm() {
		return xcsm;
	}

	public void setXcsm(String xcsm) {
		this.xcsm = xcsm;
	}

	public String getFwxm() {
		return fwxm;
	}

	public void setFwxm(String fwxm) {
		this.fwxm = fwxm;
	}

	public String getBhxm() {
		return bhxm;
	}

	public void setBhxm(String bhxm) {
		this.bhxm = bhxm;
	}

	public ArrayList<CollectionPlace> getJhdjh() {
		return jhdjh;
	}

	public void setJhdjh(ArrayList<CollectionPlace> jhdjh) {
		this.jhdjh = jhdjh;
	}

	public ArrayList<OwnSpendProject> getZfxmjh() {
		return zfxmjh;
	}

	public void setZfxmjh(ArrayList<OwnSpendProject> zfxmjh) {
		this.zfxmjh = zfxmjh;
	}

	public ArrayList<ShoppingProject> getGwxmjh() {
		return gwxmjh;
	}

	public void setGwxmjh(ArrayList<ShoppingProject> gwxmjh) {
		this.gwxmjh = gwxmjh;
	}

	public ArrayList<TravelInfo> getXcxxjh() {
		return xcxxjh;
	}

	public void setXcxxjh(ArrayList<TravelInfo> xcxxjh) {
		this.xcxxjh = xcxxjh;
	}

	public ArrayList<OtherCombinationProduct> getQtcpjh() {
		return qtcpjh;
	}

	public void setQtcpjh(ArrayList<OtherCombinationProduct> qtcpjh) {
		this.qtcpjh = qtcpjh;
	}

	public ArrayList<TrafficInfo> getJtxxjh() {
		return jtxxjh;
	}

	public void setJtxxjh(ArrayList<TrafficInfo> jtxxjh) {
		this.jtxxjh = jtxxjh;
	}

	@Override
	public boolean equals(Object o) {
		// Identity short-circuit, which also skips the field walk when an object is compared with
		// itself.
		if (this == o)
			return true;
		// getClass is used rather than instanceof, so an instance of a subclass is never equal to
		// one of this class, which keeps the comparison symmetric.
		if (o == null || getClass() != o.getClass())
			return false;

		// The cast cannot fail here because the class check above has already passed.
		GetTripProductDetailResponse that = (GetTripProductDetailResponse) o;

		// Each check is null-safe: two nulls count as equal, while one null and one value count as
		// different. The same pattern repeats for every field below.
		if (xlbn != null ? !xlbn.equals(that.xlbn) : that.xlbn != null)
			return false;
		if (xlmc != null ? !xlmc.equals(that.xlmc) : that.xlmc != null)
			return false;
		if (sfsc != null ? !sfsc.equals(that.sfsc) : that.sfsc != null)
			return false;
		if (zczj != null ? !zczj.equals(that.zczj) : that.zczj != null)
			return false;
		if (lybq != null ? !lybq.equals(that.lybq) : that.lybq != null)
			return false;
		if (jtgz != null ? !jtgz.equals(that.jtgz) : that.jtgz != null)
			return false;
		if (flmc != null ? !flmc.equals(that.flmc) : that.flmc != null)
			return false;
		if (lxmc != null ? !lxmc.equals(that.lxmc) : that.lxmc != null)
			return false;
		if (djmc != null ? !djmc.equals(that.djmc) : that.djmc != null)
			return false;
		if (gylx != null ? !gylx.equals(that.gylx) : that.gylx != null)
			return false;
		if (ts != null ? !ts.equals(that.ts) : that.ts != null)
			return false;
		if (ys != null ? !ys.equals(that.ys) : that.ys != null)
			return false;
		if (sfdl != null ? !sfdl.equals(that.sfdl) : that.sfdl != null)
			return false;
		if (jtgj != null ? !jtgj.equals(that.jtgj) : that.jtgj != null)
			return false;
		if (cfcs != null ? !cfcs.equals(that.cfcs) : that.cfcs != null)
			return false;
		if (mdcs != null ? !mdcs.equals(that.mdcs) : that.mdcs != null)
			return false;
		if (ztmc != null ? !ztmc.equals(that.ztmc) : that.ztmc != null)
			return false;
		if (pic != null ? !pic.equals(that.pic) : that.pic != null)
			return false;
		if (xlzp != null ? !xlzp.equals(that.xlzp) : that.xlzp != null)
			return false;
		if (cyrs != null ? !cyrs.equals(that.cyrs) : that.cyrs != null)
			return false;
		if (hpl != null ? !hpl.equals(that.hpl) : that.hpl != null)
			return false;
		if (ttgz != null ? !ttgz.equals(that.ttgz) : that.ttgz != null)
			return false;
		if (ydxz != null ? !ydxz.equals(that.ydxz) : that.ydxz != null)
			return false;
		if (wxtx != null ? !wxtx.equals(that.wxtx) : that.wxtx != null)
			return false;
		if (xlts != null ? !xlts.equals(that.xlts) : that.xlts != null)
			return false;
		if (xcfs != null ? !xcfs.equals(that.xcfs) : that.xcfs != null)
			return false;
		if (xcsm != null ? !xcsm.equals(that.xcsm) : that.xcsm != null)
			return false;
		if (fwxm != null ? !fwxm.equals(that.fwxm) : that.fwxm != null)
			return false;
		if (bhxm != null ? !bhxm.equals(that.bhxm) : that.bhxm != null)
			return false;
		if (zdjg != null ? !zdjg.equals(that.zdjg) : that.zdjg != null)
			return false;
		// From here the list fields are compared. The same six appear in hashCode, in the same
		// order, with jtxxjh before qtcpjh.
		if (jhdjh != null ? !jhdjh.equals(that.jhdjh) : that.jhdjh != null)
			return false;
		if (zfxmjh != null ? !zfxmjh.equals(that.zfxmjh) : that.zfxmjh != null)
			return false;
		if (gwxmjh != null ? !gwxmjh.equals(that.gwxmjh) : that.gwxmjh != null)
			return false;
		if (xcxxjh != null ? !xcxxjh.equals(that.xcxxjh) : that.xcxxjh != null)
			return false;
		if (jtxxjh != null ? !jtxxjh.equals(that.jtxxjh) : that.jtxxjh != null)
			return false;
		// The last field's result is returned directly instead of being followed by a final return
		// true.
		return qtcpjh != null ? qtcpjh.equals(that.qtcpjh) : that.qtcpjh == null;

	}

	@Override
	public int hashCode() {
		// Seeds the fold with the first field. Example: xlbn "a" (hash 97) and xlmc "b" (hash 98)
		// give 97, then 31 * 97 + 98 = 3105 after the next line.
		int result = xlbn != null ? xlbn.hashCode() : 0;
		// Order matters: swapping the values of xlbn and xlmc gives 31 * 98 + 97 = 3135 instead of
		// 3105.
		result = 31 * result + (xlmc != null ? xlmc.hashCode() : 0);
		result = 31 * result + (sfsc != null ? sfsc.hashCode() : 0);
		result = 31 * result + (zczj != null ? zczj.hashCode() : 0);
		result = 31 * result + (lybq != null ? lybq.hashCode() : 0);
		result = 31 * result + (jtgz != null ? jtgz.hashCode() : 0);
		result = 31 * result + (flmc != null ? flmc.hashCode() : 0);
		result = 31 * result + (lxmc != null ? lxmc.hashCode() : 0);
		result = 31 * result + (djmc != null ? djmc.hashCode() : 0);
		result = 31 * result + (gylx != null ? gylx.hashCode() : 0);
		result = 31 * result + (ts != null ? ts.hashCode() : 0);
		result = 31 * result + (ys != null ? ys.hashCode() : 0);
		result = 31 * result + (sfdl != null ? sfdl.hashCode() : 0);
		result = 31 * result + (jtgj != null ? jtgj.hashCode() : 0);
		result = 31 * result + (cfcs != null ? cfcs.hashCode() : 0);
		result = 31 * result + (mdcs != null ? mdcs.hashCode() : 0);
		result = 31 * result + (ztmc != null ? ztmc.hashCode() : 0);
		result = 31 * result + (pic != null ? pic.hashCode() : 0);
		result = 31 * result + (xlzp != null ? xlzp.hashCode() : 0);
		result = 31 * result + (cyrs != null ? cyrs.hashCode() : 0);
		result = 31 * result + (hpl != null ? hpl.hashCode() : 0);
		result = 31 * result + (ttgz != null ? ttgz.hashCode() : 0);
		result = 31 * result + (ydxz != null ? ydxz.hashCode() : 0);
		result = 31 * result + (wxtx != null ? wxtx.hashCode() : 0);
		result = 31 * result + (xlts != null ? xlts.hashCode() : 0);
		result = 31 * result + (xcfs != null ? xcfs.hashCode() : 0);
		result = 31 * result + (xcsm != null ? xcsm.hashCode() : 0);
		result = 31 * result + (fwxm != null ? fwxm.hashCode() : 0);
		result = 31 * result + (bhxm != null ? bhxm.hashCode() : 0);
		result = 31 * result + (zdjg != null ? zdjg.hashCode() : 0);
		// List hashes come from ArrayList.hashCode, which combines the element hashes, so changing
		// a returned list changes this value. An object whose hash changes this way can be lost
		// inside a hash-based collection.
		result = 31 * result + (jhdjh != null ? jhdjh.hashCode() : 0);
		result = 31 * result + (zfxmjh != null ? zfxmjh.hashCode() : 0);
		result = 31 * result + (gwxmjh != null ? gwxmjh.hashCode() : 0);
		result = 31 * result + (xcxxjh != null ? xcxxjh.hashCode() : 0);
		result = 31 * result + (jtxxjh != null ? jtxxjh.hashCode() : 0);
		result = 31 * result + (qtcpjh != null ? qtcpjh.hashCode() : 0);
		return result;
	}
}
