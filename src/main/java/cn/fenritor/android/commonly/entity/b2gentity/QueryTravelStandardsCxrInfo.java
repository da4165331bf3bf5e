/*
 * Plain holder of three strings with no checks. It does not implement Serializable, so writing it
 * with Java serialization throws NotSerializableException.
 */
package cn.fenritor.android.commonly.entity.b2gentity;

//根据员工类型，查询的账户名称下级菜单数据
public class QueryTravelStandardsCxrInfo{


	/**
	 * 出行人
	 */
	private String cxr;
	/**
	 * 等级
	 */
	private String ygzj;
	/**
	 * 类别
	 */
	private String cxrlb;
	
	public String getCxr() {
		return cxr;
	}
	public void setCxr(String cxr) {
		this.cxr = cxr;
	}
	public String getYgzj() {
		return ygzj;
	}
	public void setYgzj(String ygzj) {
		this.ygzj = ygzj;
	}
	public String getCxrlb() {
		return cxrlb;
	}
	public void setCxrlb(String cxrlb) {
		this.cxrlb = cxrlb;
	}
	
}
