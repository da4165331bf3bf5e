/*
 * Holds one visa's detail as a Serializable BaseResponse. Every field is a String that stays null
 * until its setter runs, and each field has one plain getter and setter with no checks or
 * conversions. Values that the comments describe as codes or day counts therefore reach callers as
 * text, and callers must parse them or compare them with equals. The gjmc field is declared after
 * the accessors, which Java allows; field order has no effect on access.
 */
package cn.fenritor.android.visa.response;

import cn.fenritor.android.commonly.response.BaseResponse;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so one is computed from the class shape. Adding, removing or
 * retyping a field changes it, and copies serialized earlier then fail with InvalidClassException.
 * If BaseResponse is not itself Serializable, its fields are not written, and its no-arg
 * constructor rebuilds them when the object is read back.
 */
public class VisaInfoDetailResponse extends BaseResponse implements
		Serializable {

	/**
	 * Each field below is read and written only through its own accessor pair, and none is derived
	 * from another.
	 */
	private String qzid;

	private String qzmc;

	// 各个国家的三字代码
	private String gjdm;

	/**
	 * qzlx 签证类型 012普通签证 1个人旅游签证2：商务签证3：留学签证 5：探亲访友 9：旅游
	 */
	private String qzlx;

	// 是否支援
	private String sfzy;
	// 是否需要资源
	private String sfxsgys;
	// 是否使用资源
	private String sfxszy;

	private String kfqq;

	private String kfdh;

	// 是否可以使用优惠费果
	private String yhje;

	/**
	 * lqhf 领取和返 1到馆 2快递
	 */
	private String lqhf;

	/**
	 * tcfl 套餐分类 //1 按加急时间分 //2 按受理时间分
	 */
	private String tcfl;

	/**
	 * tcflmc 套餐分类名称
	 */
	private String tcflmc;

	/**
	 * gy_shbh 国优商户编号
	 */
	private String gy_shbh;

	private String gymc;
	private String qzlxmc;
	// 有效期 单位：天
	private String yxq;

	/**
	 * yxqz 有效期展示 多个以逗号分隔
	 */
	private String yxqz;

	/**
	 * sfsc 是否拍照
	 */
	private String sfsc;

	/**
	 * scj 拍照规范 0、护照 1、有地址有卡 2、有地址无卡 3、无地址有卡
	 */
	private String scj;

	// 代理费
	private String ygfwf;

	private String ysfwf;

	/**
	 * sqfl 申请分类 1旅游2商务（需要面试）
	 */
	private String sqfl;

	/**
	 * blsc 办理时长 单位天 1=1天
	 */
	private String blsc;
	/**
	 * tlq 提前期
	 */
	private String tlq;

	/**
	 * rjcs 入境次数描述字
	 */
	private String rjcs;

	/**
	 * bhxm 办理项目 0基础旅游、1民营、2组团、3加急 逗号分隔
	 */
	private String bhxm;
	/**
	 * fwbz 服务标准 图文描述
	 */
	private String fwbz;

	/**
	 * qxgz 取消规则 图文描述
	 */
	private String qxgz;

	/**
	 * xssm 信息说明 图文描述
	 */
	private String xssm;

	/**
	 * zysx 资源描述 图文描述
	 */
	private String zysx;

	public String getSfzy() {
		return sfzy;
	}

	public void setSfzy(String sfzy) {
		this.sfzy = sfzy;
	}

	public String getSfxsgys() {
		return sfxsgys;
	}

	public void setSfxsgys(String sfxsgys) {
		this.sfxsgys = sfxsgys;
	}

	public String getSfxszy() {
		return sfxszy;
	}

	public void setSfxszy(String sfxszy) {
		this.sfxszy = sfxszy;
	}

	public String getKfqq() {
		return kfqq;
	}

	public void setKfqq(String kfqq) {
		this.kfqq = kfqq;
	}

	public String getKfdh() {
		return kfdh;
	}

	public void setKfdh(String kfdh) {
		this.kfdh = kfdh;
	}

	public String getYhje() {
		return yhje;
	}

	public void setYhje(String yhje) {
		this.yhje = yhje;
	}

	public String getSfsc() {
		return sfsc;
	}

	public void setSfsc(String sfsc) {
		this.sfsc = sfsc;
	}

	/**
	 * Returns the raw comma-joined text. For example, "30,90".split(",") gives {"30", "90"}, an
	 * empty string gives one empty element, and calling split on a null value throws
	 * NullPointerException.
	 */
	public String getYxqz() {
		return yxqz;
	}

	public void setYxqz(String yxqz) {
		this.yxqz = yxqz;
	}

	public String getYgfwf() {
		return ygfwf;
	}

	public void setYgfwf(String ygfwf) {
		this.ygfwf = ygfwf;
	}

	public String getYsfwf() {
		return ysfwf;
	}

	public void setYsfwf(String ysfwf) {
		this.ysfwf = ysfwf;
	}

	public String getQzid() {
		return qzid;
	}

	public void setQzid(String qzid) {
		this.qzid = qzid;
	}

	public String getQzmc() {
		return qzmc;
	}

	public void setQzmc(String qzmc) {
		this.qzmc = qzmc;
	}

	/**
	 * The code is a String, so compare it with "0".equals(getScj()); == compares references and
	 * can miss equal text.
	 */
	public String getScj() {
		return scj;
	}

	public void setScj(String scj) {
		this.scj = scj;
	}

	public String getQzlxmc() {
		return qzlxmc;
	}

	public void setQzlxmc(String qzlxmc) {
		this.qzlxmc = qzlxmc;
	}

	public String getTcfl() {
		return tcfl;
	}

	public void setTcfl(String tcfl) {
		this.tcfl = tcfl;
	}

	public String getTcflmc() {
		return tcflmc;
	}

	public void setTcflmc(String tcflmc) {
		this.tcflmc = tcflmc;
	}

	public String getGy_shbh() {
		return gy_shbh;
	}

	public void setGy_shbh(String gy_shbh) {
		this.gy_shbh = gy_shbh;
	}

	public String getGymc() {
		return gymc;
	}

	public void setGymc(String gymc) {
		this.gymc = gymc;
	}

	

	public String getQzlx() {
		return qzlx;
	}

	public void setQzlx(String qzlx) {
		this.qzlx = qzlx;
	}

	public String getLqhf() {
		return lqhf;
	}

	public void setLqhf(String lqhf) {
		this.lqhf = lqhf;
	}

	/**
	 * Returned as text, so Integer.parseInt(getBlsc()) turns "3" into 3 but throws
	 * NumberFormatException for null or non-digit values.
	 */
	public String getBlsc() {
		return blsc;
	}

	public void setBlsc(String blsc) {
		this.blsc = blsc;
	}

	public String getTlq() {
		return tlq;
	}

	public void setTlq(String tlq) {
		this.tlq = tlq;
	}

	public String getRjcs() {
		return rjcs;
	}

	public void setRjcs(String rjcs) {
		this.rjcs = rjcs;
	}

	public String getYxq() {
		return yxq;
	}

	public void setYxq(String yxq) {
		this.yxq = yxq;
	}

	public String getSqfl() {
		return sqfl;
	}

	public void setSqfl(String sqfl) {
		this.sqfl = sqfl;
	}

	/**
	 * Comma-joined like yxqz, so split it before testing for a single item.
	 */
	public String getBhxm() {
		return bhxm;
	}

	public void setBhxm(String bhxm) {
		this.bhxm = bhxm;
	}

	public String getFwbz() {
		return fwbz;
	}

	public void setFwbz(String fwbz) {
		this.fwbz = fwbz;
	}

	public String getQxgz() {
		return qxgz;
	}

	public void setQxgz(String qxgz) {
		this.qxgz = qxgz;
	}

	public String getXssm() {
		return xssm;
	}

	public void setXssm(String xssm) {
		this.xssm = xssm;
	}

	public String getZysx() {
		return zysx;
	}

	public void setZysx(String zysx) {
		this.zysx = zysx;
	}

	public String getGjdm() {
		return gjdm;
	}

	public void setGjdm(String gjdm) {
		this.gjdm = gjdm;
	}

	/**
	 * Pairs with the gjmc field declared at the end of the class.
	 */
	public String getGjmc() {
		return gjmc;
	}

	public void setGjmc(String gjmc) {
		this.gjmc = gjmc;
	}

	private String gjmc;

}
