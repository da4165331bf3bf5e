/*
 * Holds five string values for one entry of the mrfjlb list in CGxdqrfxlbJgjhinfo, with plain
 * accessors and no checks; each field stays null until set.
 */
package cn.fenritor.android.hotel.entity;

public class CGxdqrfxlbJgjhinfomrfjlb {
	private String ft;
	private String rq;
	private String yj;
	private String jl;
	private String xsj;
	
	public String getFt() {
		return ft;
	}
	public void setFt(String ft) {
		this.ft = ft;
	}
	public String getRq() {
		return rq;
	}
	public void setRq(String rq) {
		this.rq = rq;
	}
	public String getYj() {
		return yj;
	}
	public void setYj(String yj) {
		this.yj = yj;
	}
	public String getJl() {
		return jl;
	}
	public void setJl(String jl) {
		this.jl = jl;
	}
	public String getXsj() {
		return xsj;
	}
	public void setXsj(String xsj) {
		this.xsj = xsj;
	}
	
	
}
