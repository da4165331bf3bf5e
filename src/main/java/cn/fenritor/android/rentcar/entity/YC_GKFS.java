/*
 * Carries eight String settings for car-use rules, each exposed through a plain getter and setter.
 * The object has no logic and no defaults, so every field is null until a setter or a deserializer
 * fills it.
 */
package cn.fenritor.android.rentcar.entity;

/**
 *@描述 用车规则List
 **/
public class YC_GKFS {
    private String  clbz;
    /**
     * Stored as text, not as a boolean, so a caller has to compare string values to read this
     * flag.
     */
    private String  sfkq;// 是否开启额度验证
    private String  dqcsky;// 当前城市剩余可用
    private String  xq;// 用车时长
    private String  kycxz;
    private String  kycplx;// 可用车品类列表
    /**
     * The start and end of the time range are separate Strings. Nothing here checks that the start
     * comes before the end.
     */
    private String  sjq;// 使用时间区间 早
    private String  sjz;// 使用时间区间 晚
    
  
	public String getClbz() {
		return clbz;
	}
	public void setClbz(String clbz) {
		this.clbz = clbz;
	}
	public String getSfkq() {
		return sfkq;
	}
	public void setSfkq(String sfkq) {
		this.sfkq = sfkq;
	}
	public String getDqcsky() {
		return dqcsky;
	}
	public void setDqcsky(String dqcsky) {
		this.dqcsky = dqcsky;
	}
	public String getXq() {
		return xq;
	}
	public void setXq(String xq) {
		this.xq = xq;
	}
	public String getKycxz() {
		return kycxz;
	}
	public void setKycxz(String kycxz) {
		this.kycxz = kycxz;
	}
	public String getKycplx() {
		return kycplx;
	}
	public void setKycplx(String kycplx) {
		this.kycplx = kycplx;
	}
	public String getSjq() {
		return sjq;
	}
	public void setSjq(String sjq) {
		this.sjq = sjq;
	}
	public String getSjz() {
		return sjz;
	}
	public void setSjz(String sjz) {
		this.sjz = sjz;
	}


   
}
