/*
 * Holds one train from a ticket query: train and service numbers, departure and arrival times and
 * stations, stop-sale and validity data, and a list of TrainZwdx seat entries, all as strings.
 * Besides plain accessors, two methods read the seat list: isHaveCanMakeUp checks, during service
 * time only, whether a 硬座 or 二等座 entry shows no tickets, and getPxjg returns the first non-blank
 * seat price. equals and hashCode work over the same sixteen fields and leave bycard out.
 */
package cn.fenritor.android.train.entity.b2bentity;

import cn.fenritor.android.cache.traincache.CacheTrainB2GData;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;

/**
 * 车次信息
 * 
 * 
 */
public class TrainCcdx implements Serializable {
	/**
	 * 不用凭卡标识【0：正常；1：不用凭卡】
	 */
	private String	bycard;
	/**
	 * 列车号
	 */
	private String	lch;
	/**
	 * 车次
	 */
	private String	cch;
	/**
	 * 停售原因
	 */
	private String	tsyy;
	/**
	 * 是否已订
	 */
	private String	sfyd;
	/**
	 * 有效天数
	 */
	private String	yxts;
	/**
	 * 有效时间字符串
	 */
	private String	yxsj;
	/**
	 * 出发时间
	 */
	private String	cfsj;
	/**
	 * 到达时间
	 */
	private String	ddsj;
	/**
	 * 出发站点
	 */
	private String	cfzd;
	/**
	 * 出发站点中文名
	 */
	private String	cfzw;
	/**
	 * 到达站点
	 */
	private String	ddzd;
	/**
	 * 到达站点中文名
	 */
	private String	ddzw;
	/**
	 * 始发站点
	 */
	private String	sfzd;
	/**
	 * 终点站点
	 */
	private String	zdzd;
	/**
	 * 时间
	 */
	private String	sfsj;
	/**
	 * 排序价格
	 */
	private String	pxjg;
	/**
	 * 席别价格信息
	 */
	private List<TrainZwdx> zwjh;

	public String getBycard() {
		return bycard;
	}

	public void setBycard(String bycard) {
		this.bycard = bycard;
	}

	public String getLch() {
		return lch;
	}

	public void setLch(String lch) {
		this.lch = lch;
	}

	public String getCch() {
		return cch;
	}

	public void setCch(String cch) {
		this.cch = cch;
	}

	public String getTsyy() {
		return tsyy;
	}

	public void setTsyy(String tsyy) {
		this.tsyy = tsyy;
	}

	public String getSfyd() {
		return sfyd;
	}

	public void setSfyd(String sfyd) {
		this.sfyd = sfyd;
	}

	public String getYxts() {
		return yxts;
	}

	public void setYxts(String yxts) {
		this.yxts = yxts;
	}

	public String getYxsj() {
		return yxsj;
	}

	public void setYxsj(String yxsj) {
		this.yxsj = yxsj;
	}

	public String getCfsj() {
		return cfsj;
	}

	public void setCfsj(String cfsj) {
		this.cfsj = cfsj;
	}

	public String getDdsj() {
		return ddsj;
	}

	public void setDdsj(String ddsj) {
		this.ddsj = ddsj;
	}

	public String getCfzd() {
		return cfzd;
	}

	public void setCfzd(String cfzd) {
		this.cfzd = cfzd;
	}

	public String getCfzw() {
		return cfzw;
	}

	public void setCfzw(String cfzw) {
		this.cfzw = cfzw;
	}

	public String getDdzd() {
		return ddzd;
	}

	public void setDdzd(String ddzd) {
		this.ddzd = ddzd;
	}

	public String getDdzw() {
		return ddzw;
	}

	public void setDdzw(String ddzw) {
		this.ddzw = ddzw;
	}

	public String getSfzd() {
		return sfzd;
	}

	public void setSfzd(String sfzd) {
		this.sfzd = sfzd;
	}

	public String getZdzd() {
		return zdzd;
	}

	public void setZdzd(String zdzd) {
		this.zdzd = zdzd;
	}

	public String getSfsj() {
		return sfsj;
	}

	public void setSfsj(String sfsj) {
		this.sfsj = sfsj;
	}

	/**
	 * Returns the stored list itself, not a copy, so changes made through it show up in getPxjg,
	 * isHaveCanMakeUp and equals.
	 */
	public List<TrainZwdx> getZwjh() {
		return zwjh;
	}

	public void setZwjh(List<TrainZwdx> zwjh) {
		this.zwjh = zwjh;
	}

	/**
	 * 是否还有可候补的票
	 * 
	 * @return
	 */
	public boolean isHaveCanMakeUp() {
		boolean isHave = false;
		// The service-time check from the CacheTrainB2GData singleton comes first; outside service
		// time the method returns false without reading the seat list.
		if (CacheTrainB2GData.getInstance().isServiceTime()) {
			for (TrainZwdx info : zwjh) {
				// Only 硬座 and 二等座 entries count, and other seat names are skipped even when sold
				// out. For entries [硬座 ypsl "5", 二等座 ypsl "无"], the second entry sets true and the
				// loop stops there.
				if ("硬座".equals(info.getZwmc()) || "二等座".equals(info.getZwmc())) {
					// Any of "0", "无", "*" or "--" counts as no tickets left, and the match is
					// exact, so "12" or " 0" with a space does not count.
					if ("0".equals(info.getYpsl()) || "无".equals(info.getYpsl()) || "*".equals(info.getYpsl())
							|| "--".equals(info.getYpsl())) {
						isHave = true;
						break;
					}
				}
			}
		}
		return isHave;
	}

	/**
	 * 获取排序价格
	 * 
	 * @return
	 */
	public String getPxjg() {
		// A null or empty seat list skips the search and falls through to the empty string, so the
		// caller gets "" rather than null.
		if (zwjh == null || zwjh.isEmpty()) {
		} else {
			for (TrainZwdx temp : zwjh) {
				// isNotBlank treats null, empty and whitespace-only prices as missing, so for
				// prices [null, " ", "98.5", "60"] the result is "98.5": the first usable price in
				// list order, not the lowest.
				if (StringUtils.isNotBlank(temp.getCpjg())) {
					return temp.getCpjg();
				}
			}
		}
		return "";
	}

	/**
	 * A field that is blank on this object is not checked at all, so this.cch "" matches that.cch
	 * "G1". A non-blank field must equal the other's value exactly, and a null on the other side
	 * fails.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		// Comparing getClass rather than using instanceof means an instance of a subclass never
		// equals a plain TrainCcdx.
		if (o == null || getClass() != o.getClass())
			return false;

		TrainCcdx that = (TrainCcdx) o;

		if (StringUtils.isNotBlank(lch) && !lch.equals(that.lch))
			return false;
		if (StringUtils.isNotBlank(cch) && !cch.equals(that.cch))
			return false;
		if (StringUtils.isNotBlank(tsyy) && !tsyy.equals(that.tsyy))
			return false;
		if (StringUtils.isNotBlank(sfyd) && !sfyd.equals(that.sfyd))
			return false;
		if (StringUtils.isNotBlank(yxts) && !yxts.equals(that.yxts))
			return false;
		if (StringUtils.isNotBlank(yxsj) && !yxsj.equals(that.yxsj))
			return false;
		if (StringUtils.isNotBlank(cfsj) && !cfsj.equals(that.cfsj))
			return false;
		if (StringUtils.isNotBlank(ddsj) && !ddsj.equals(that.ddsj))
			return false;
		if (StringUtils.isNotBlank(cfzd) && !cfzd.equals(that.cfzd))
			return false;
		if (StringUtils.isNotBlank(cfzw) && !cfzw.equals(that.cfzw))
			return false;
		if (StringUtils.isNotBlank(ddzd) && !ddzd.equals(that.ddzd))
			return false;
		if (StringUtils.isNotBlank(ddzw) && !ddzw.equals(that.ddzw))
			return false;
		if (StringUtils.isNotBlank(sfzd) && !sfzd.equals(that.sfzd))
			return false;
		if (StringUtils.isNotBlank(zdzd) && !zdzd.equals(that.zdzd))
			return false;
		if (StringUtils.isNotBlank(sfsj) && !sfsj.equals(that.sfsj))
			return false;
		// zwjh is always compared; a null list matches only a null list.
		return ObjectUtils.equals(zwjh, that.zwjh);

	}

	/**
	 * Each step multiplies the running total by 31 before adding the next hash, so field order
	 * matters: swapping the values of lch and cch changes the result.
	 */
	@Override
	public int hashCode() {
		// Every field is hashed; a null field contributes 0.
		int result = ObjectUtils.hashCode(lch);
		result = 31 * result + ObjectUtils.hashCode(cch);
		result = 31 * result + ObjectUtils.hashCode(tsyy);
		result = 31 * result + ObjectUtils.hashCode(sfyd);
		result = 31 * result + ObjectUtils.hashCode(yxts);
		result = 31 * result + ObjectUtils.hashCode(yxsj);
		result = 31 * result + ObjectUtils.hashCode(cfsj);
		result = 31 * result + ObjectUtils.hashCode(ddsj);
		result = 31 * result + ObjectUtils.hashCode(cfzd);
		result = 31 * result + ObjectUtils.hashCode(cfzw);
		result = 31 * result + ObjectUtils.hashCode(ddzd);
		result = 31 * result + ObjectUtils.hashCode(ddzw);
		result = 31 * result + ObjectUtils.hashCode(sfzd);
		result = 31 * result + ObjectUtils.hashCode(zdzd);
		result = 31 * result + ObjectUtils.hashCode(sfsj);
		result = 31 * result + ObjectUtils.hashCode(zwjh);
		return result;
	}

	@Override
	protected Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
}
