/*
 * Plain holder of the city, theme, product type and coordinate parameters for a hot recommendation
 * request, all kept as strings behind getters and setters.
 */
package cn.fenritor.android.ticket.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 热销推荐请求
 */
public class HotRecommentRequest extends BaseRequest{

	//城市编号
	private String csbh;

	//主题编号
	private String ztbh;
	
	
	//产品类型
	private String cxlx;
	//经度
	private String jqjd;
	//纬度
	private String jqwd;

	public String getCsbh() {
		return csbh;
	}

	public void setCsbh(String csbh) {
		this.csbh = csbh;
	}

	public String getZtbh() {
		return ztbh;
	}

	public void setZtbh(String ztbh) {
		this.ztbh = ztbh;
	}

	public String getCxlx() {
		return cxlx;
	}

	public void setCxlx(String cxlx) {
		this.cxlx = cxlx;
	}

	/**
	 * The coordinates are stored as text, not numbers, in whatever format the caller passes in.
	 */
	public String getJqjd() {
		return jqjd;
	}

	public void setJqjd(String jqjd) {
		this.jqjd = jqjd;
	}

	public String getJqwd() {
		return jqwd;
	}

	public void setJqwd(String jqwd) {
		this.jqwd = jqwd;
	}
	
}
