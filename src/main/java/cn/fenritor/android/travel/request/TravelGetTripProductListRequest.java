/*
 * Request for a filtered product list. Sixteen String fields hold trip type, date range, cities,
 * route type and category, theme, transport, day range, keyword, price range and sort order, and
 * none has a default. Five of these form a screening set that the three helper methods read or
 * reset together: jtgj, jgfws, jgfwz, tss and tsz. Changing which fields belong to that set means
 * updating all three methods, which list the same five.
 */
package cn.fenritor.android.travel.request;

import cn.fenritor.android.commonly.request.BaseRequest;

import org.apache.commons.lang.StringUtils;

public class TravelGetTripProductListRequest extends BaseRequest {

	/**
	 * 出行类型
	 */
	private String ctlx;
	/**
	 * 出发日期始 yyyy-MM-dd
	 */
	private String cfrqs;
	/**
	 * 出发日期止 yyyy-MM-dd
	 */
	private String cfrqz;
	/**
	 * 出发城市 如：BJS-北京，SHS-上海
	 */
	private String cfcs;
	/**
	 * 目的城市 如：BJS-北京，SHS-上海
	 */
	private String mdcs;
	/**
	 * 线路类型 大类型
	 */
	private String xllx;
	/**
	 * 线路分类 如：国内、境外出境
	 */
	private String xlfl;
	/**
	 * 当国出行 如：跟团游、当地参团、私家团
	 */
	private String dgcx;
	/**
	 * 线路主题
	 */
	private String xlzt;
	/**
	 * 交通工具 如 国内(飞机，火车，汽车/大巴，渡轮) 境外(飞机,汽车/大巴,邮轮)
	 */
	private String jtgj;
	/**
	 * 天数始
	 */
	private String tss;
	/**
	 * 天数止
	 */
	private String tsz;
	/**
	 * 关键字
	 */
	private String gjz;
	/**
	 * 价格范围始
	 */
	private String jgfws;
	/**
	 * 价格范围止
	 */
	private String jgfwz;
	/**
	 * 排序方式
	 */
	private String pxfs;// 0 - 推荐排序;1 - 低价优先;2 - 高价优先;3 - 热门有限;4 - 销量优先

	public String getCtlx() {
		return ctlx;
	}

	public void setCtlx(String ctlx) {
		this.ctlx = ctlx;
	}

	public String getCfrqs() {
		return cfrqs;
	}

	public void setCfrqs(String cfrqs) {
		this.cfrqs = cfrqs;
	}

	public String getCfrqz() {
		return cfrqz;
	}

	public void setCfrqz(String cfrqz) {
		this.cfrqz = cfrqz;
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

	public String getXllx() {
		return xllx;
	}

	public void setXllx(String xllx) {
		this.xllx = xllx;
	}

	public String getXlfl() {
		return xlfl;
	}

	public void setXlfl(String xlfl) {
		this.xlfl = xlfl;
	}

	public String getDgcx() {
		return dgcx;
	}

	public void setDgcx(String dgcx) {
		this.dgcx = dgcx;
	}

	public String getXlzt() {
		return xlzt;
	}

	public void setXlzt(String xlzt) {
		this.xlzt = xlzt;
	}

	public String getJtgj() {
		return jtgj;
	}

	public void setJtgj(String jtgj) {
		this.jtgj = jtgj;
	}

	public String getTss() {
		return tss;
	}

	public void setTss(String tss) {
		this.tss = tss;
	}

	public String getTsz() {
		return tsz;
	}

	public void setTsz(String tsz) {
		this.tsz = tsz;
	}

	public String getGjz() {
		return gjz;
	}

	public void setGjz(String gjz) {
		this.gjz = gjz;
	}

	public String getJgfws() {
		return jgfws;
	}

	public void setJgfws(String jgfws) {
		this.jgfws = jgfws;
	}

	public String getJgfwz() {
		return jgfwz;
	}

	public void setJgfwz(String jgfwz) {
		this.jgfwz = jgfwz;
	}

	public String getPxfs() {
		return pxfs;
	}

	public void setPxfs(String pxfs) {
		this.pxfs = pxfs;
	}

	/**
	 * 任一筛选条件（交通工具、价格范围、天数）不为空时返回true<br>
	 * */
	public boolean isNoConditions() {
		// Gives the same result as isHasScreen for every input, because !isBlank equals
		// isNotBlank. If only tss is "3", it returns true. After cleanScreening it returns false.
		return !StringUtils.isBlank(jtgj) || !StringUtils.isBlank(jgfws)
				|| !StringUtils.isBlank(jgfwz) || !StringUtils.isBlank(tss)
				|| !StringUtils.isBlank(tsz);
	}

	/**
	 * 清除筛选条件
	 */
	public void cleanScreening() {
		// The five fields become empty strings rather than null. The blank checks treat both the
		// same way, so both test methods return false afterwards.
		setJtgj("");
		setJgfws("");
		setJgfwz("");
		setTss("");
		setTsz("");
	}

	/**
	 * 是否设置了筛选条件
	 */
	public boolean isHasScreen() {
		return StringUtils.isNotBlank(jtgj) || StringUtils.isNotBlank(jgfws)
				|| StringUtils.isNotBlank(jgfwz) || StringUtils.isNotBlank(tss)
				|| StringUtils.isNotBlank(tsz);
	}
}
