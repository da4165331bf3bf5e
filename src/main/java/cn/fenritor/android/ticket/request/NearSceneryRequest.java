/*
 * Holds the filters, sort order, coordinates and search text for a nearby scenery query, and
 * reports through isHasScreen whether any narrowing filter is set. Callers fill it through the
 * setters. isHasScreen only reads the current field values and changes nothing.
 */
package cn.fenritor.android.ticket.request;

import cn.fenritor.android.commonly.request.BaseRequest;

import org.apache.commons.lang.StringUtils;

/**
 * 查找附近的景区
 */
public class NearSceneryRequest extends BaseRequest{

	//城市编号
	private String csbh;

	//景区档次 {0，常规景点，1，一星级景点，2，二星级景点，3，三星级景点，4，四星级景点，5，五星
	private String jqdj;
	//最小价格
	private String minPrice;
	//最大价格
	private String maxPrice;

	//产品类型
	private String cxlx;
	//经度
	private String jd;
	//纬度
	private String wd;
	
	//排序方式
	private String orderBy;
	
	//主题编号
	private String ztbh;
	
	//搜索参数
	private String value;

	public String getCsbh() {
		return csbh;
	}

	public void setCsbh(String csbh) {
		this.csbh = csbh;
	}

	public String getJqdj() {
		return jqdj;
	}

	public void setJqdj(String jqdj) {
		this.jqdj = jqdj;
	}

	public String getMinPrice() {
		return minPrice;
	}

	public void setMinPrice(String minPrice) {
		this.minPrice = minPrice;
	}

	public String getMaxPrice() {
		return maxPrice;
	}

	public void setMaxPrice(String maxPrice) {
		this.maxPrice = maxPrice;
	}

	public String getCxlx() {
		return cxlx;
	}

	public void setCxlx(String cxlx) {
		this.cxlx = cxlx;
	}

	public String getJd() {
		return jd;
	}

	public void setJd(String jd) {
		this.jd = jd;
	}

	public String getWd() {
		return wd;
	}

	public void setWd(String wd) {
		this.wd = wd;
	}

	public String getOrderBy() {
		return orderBy;
	}

	public void setOrderBy(String orderBy) {
		this.orderBy = orderBy;
	}

	public String getZtbh() {
		return ztbh;
	}

	public void setZtbh(String ztbh) {
		this.ztbh = ztbh;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * 是否有筛选
	 */
	public boolean isHasScreen() {
		// Only jqdj, minPrice, maxPrice and ztbh count as a filter; csbh, cxlx, jd, wd, orderBy
		// and value are ignored. isNotBlank rejects null, empty and whitespace-only text, so a
		// minPrice of " " on its own gives false, while a minPrice of "100" gives true.
		if(StringUtils.isNotBlank(jqdj)||StringUtils.isNotBlank(minPrice)||StringUtils.isNotBlank(maxPrice)||StringUtils.isNotBlank(ztbh))
			return true;
		else
			return false;
	}
	
}
