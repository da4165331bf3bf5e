/*
 * Holds trip query filters whose date range the constructor sets to defaults: jsrq is today's
 * short date string, and ksrq is VeDate.getNextDay of it with the offset "-365". isNoConditions
 * reports whether the main filters all sit at those defaults, and clean_seccing resets some of
 * them along with the inherited start field.
 */
package cn.fenritor.android.index.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.VeDate;

import org.apache.commons.lang.StringUtils;

public class MembercentMyTravelRequest extends BaseRequest{
	/**
	 * 成车方式
	 * 0约车，1自驾
	 */
	private String cllx;
	/**
	 * 申请单号
	 */
	private String sqdh;
	/**
	 *行程id
	 */
	private String xcid;
	/**
	 * 约车人
	 */
	private String ydr;
	/**
	 * 车牌号
	 */
	private String clkxm;
	/**
	 * 订单开始日期
	 */
	private String ksrq;
	/**
	 * 订单结束日期
	 */
	private String jsrq;
	/**
	 * 订单类型
	 * 0全部，1待回复，2回复拒绝，3待确认，4已完成，5取消订单，6未用车
	 */
	private String ddlx;
	/**
	 * 确认结果
	 * 0已付款，1借款中，3账单不吻合
	 */
	private String qrjg;
	/**
	 * 	司机手机
	 */
	private String sjs;
	/**
	 * 约车电话
	 */
	private String sjz;
	/**
	 * 行程类型：3紧急约车
	 */
	private String xclx;
	
	public String getCllx() {
		return cllx;
	}

	public void setCllx(String cllx) {
		this.cllx = cllx;
	}

	public String getSqdh() {
		return sqdh;
	}

	public void setSqdh(String sqdh) {
		this.sqdh = sqdh;
	}

	public String getXcid() {
		return xcid;
	}

	public void setXcid(String xcid) {
		this.xcid = xcid;
	}

	public String getYdr() {
		return ydr;
	}

	public void setYdr(String ydr) {
		this.ydr = ydr;
	}

	
	public String getClkxm() {
		return clkxm;
	}

	public void setClkxm(String clkxm) {
		this.clkxm = clkxm;
	}

	public String getKsrq() {
		return ksrq;
	}

	public void setKsrq(String ksrq) {
		this.ksrq = ksrq;
	}

	public String getJsrq() {
		return jsrq;
	}

	public void setJsrq(String jsrq) {
		this.jsrq = jsrq;
	}

	/**
	 * The constructor and clean_seccing build the defaults the same way, and isNoConditions
	 * compares against that same pair.
	 */
	public MembercentMyTravelRequest(){
		 ksrq = VeDate.getNextDay(VeDate.getStringDateShort(),"-365");
		 jsrq = VeDate.getStringDateShort();
	}
	public String getDdlx() {
		return ddlx;
	}

	public void setDdlx(String ddlx) {
		this.ddlx = ddlx;
	}

	public String getQrjg() {
		return qrjg;
	}

	public void setQrjg(String qrjg) {
		this.qrjg = qrjg;
	}

	

	public String getSjs() {
		return sjs;
	}

	public void setSjs(String sjs) {
		this.sjs = sjs;
	}

	public String getSjz() {
		return sjz;
	}

	public void setSjz(String sjz) {
		this.sjz = sjz;
	}

	public String getXclx() {
		return xclx;
	}

	public void setXclx(String xclx) {
		this.xclx = xclx;
	}

	/**
	 * Resets start, clkxm, ddlx and both dates; cllx and the other fields keep their values, so
	 * isNoConditions stays false afterwards as long as cllx is not blank.
	 */
	public void clean_seccing(){
    	start = 0;
    	clkxm = "";
    	ddlx="";
		 ksrq = VeDate.getNextDay(VeDate.getStringDateShort(),"-365");
		 jsrq = VeDate.getStringDateShort();

    }
	/**
	 * Returns true only when ddlx, clkxm and cllx are all blank (null counts as blank) and both
	 * dates equal the defaults recomputed for today. For example, a new object with nothing set
	 * gives true, and after setDdlx("1") it gives false. Other fields, such as qrjg or xclx, are
	 * not considered.
	 */
	public boolean isNoConditions(){
		boolean flag = false;
		if(StringUtils.isBlank(ddlx) && StringUtils.isBlank(clkxm) && StringUtils.isBlank(cllx)){
			String js_todat = VeDate.getStringDateShort();
			String ks_todat = VeDate.getNextDay(VeDate.getStringDateShort(),"-365");
			if(ks_todat.equals(ksrq) && js_todat.equals(jsrq)){
				flag = true;
			}
		}
		return flag;
	}
   
   
   
    
}
