/*
 * Describes one order as Gson-mapped fields with getter and setter pairs and no logic. Under
 * Gson's default naming, fields without @SerializedName use their Java names as JSON keys. The six
 * annotated fields, sendNumber through version, map to short keys such as snb and vsn instead.
 * Renaming an annotated Java field leaves its key unchanged, but renaming any other field changes
 * the key Gson expects.
 */
package cn.fenritor.android.hotel.entity;

import com.google.gson.annotations.SerializedName;

public class HotelOrder {

	/** 协议id */
	private String xyid;
	/** 订单编号 */
	private String ddbh;
	/** 预约时间 */
	private String yysj;
	/** 联系人 */
	private String lxr;
	/** 住客 */
	private String rzr;
	/** 酒店名称 */
	private String jdmc;
	/** 房型名称 */
	private String fxmc;
	/** 订单状态 */
	private String ddzt;
	/** 订单名称 */
	private String ddmc;
	/** 支付类型 */
	private String zflx;
	/** 支付状态 */
	private String zfzt;
	/** 入住日期 */
	private String rzrq;
	/** 离店日期 */
	private String ldrq;
	/** 房间数量 */
	private String fjsl;
	/** 所有价格 包括房费和税 */
	private String ddjys;
	/** 订单总计 */
	private String ddzj;
	/** 是否可取消 */
	private String sfkqx;
	/** 是否可以支付 */
	private String sfkzf;
	/** 是否可退单 */
	private String sfktd;
	/** 余额抵扣 */
	private String reward;
	/** 发送短信的次数 */
	@SerializedName("snb")
	private String sendNumber;
	/** 支付时间 */
	@SerializedName("pat")
	private String payTime;
	/**
	 * Gson fills this only from key lma. The lxr field above is separate and fills from key lxr,
	 * so the two values can differ.
	 */
	@SerializedName("lma")
	private String linkMan;
	/**
	 * Read only from key lkt; a missing key leaves it null.
	 */
	@SerializedName("lkt")
	private String linkTel;
	/**
	 * Read from key lar and kept as raw text; nothing here parses it as a time.
	 */
	@SerializedName("lar")
	private String latestArrive;
	/**
	 * Declared as Number, so Gson accepts any JSON number here. Convert it with intValue or
	 * longValue rather than casting to a boxed type, because the runtime class depends on Gson's
	 * number handling.
	 */
	@SerializedName("vsn")
	private Number version;
	/** 是否担保 */
	private String sfdb;

	public String getXyid() {
		return xyid;
	}

	public void setXyid(String xyid) {
		this.xyid = xyid;
	}

	public String getDdbh() {
		return ddbh;
	}

	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}

	public String getYysj() {
		return yysj;
	}

	public void setYysj(String yysj) {
		this.yysj = yysj;
	}

	public String getLxr() {
		return lxr;
	}

	public void setLxr(String lxr) {
		this.lxr = lxr;
	}

	public String getRzr() {
		return rzr;
	}

	public void setRzr(String rzr) {
		this.rzr = rzr;
	}

	public String getJdmc() {
		return jdmc;
	}

	public void setJdmc(String jdmc) {
		this.jdmc = jdmc;
	}

	public String getFxmc() {
		return fxmc;
	}

	public void setFxmc(String fxmc) {
		this.fxmc = fxmc;
	}

	public String getDdzt() {
		return ddzt;
	}

	public void setDdzt(String ddzt) {
		this.ddzt = ddzt;
	}

	public String getDdmc() {
		return ddmc;
	}

	public void setDdmc(String ddmc) {
		this.ddmc = ddmc;
	}

	public String getZflx() {
		return zflx;
	}

	public void setZflx(String zflx) {
		this.zflx = zflx;
	}

	public String getZfzt() {
		return zfzt;
	}

	public void setZfzt(String zfzt) {
		this.zfzt = zfzt;
	}

	public String getRzrq() {
		return rzrq;
	}

	public void setRzrq(String rzrq) {
		this.rzrq = rzrq;
	}

	public String getLdrq() {
		return ldrq;
	}

	public void setLdrq(String ldrq) {
		this.ldrq = ldrq;
	}

	public String getFjsl() {
		return fjsl;
	}

	public void setFjsl(String fjsl) {
		this.fjsl = fjsl;
	}

	public String getDdjys() {
		return ddjys;
	}

	public void setDdjys(String ddjys) {
		this.ddjys = ddjys;
	}

	public String getDdzj() {
		return ddzj;
	}

	public void setDdzj(String ddzj) {
		this.ddzj = ddzj;
	}

	/**
	 * Kept as a String rather than a boolean, so its meaning depends on the exact text callers
	 * compare against. It is null when its key is absent.
	 */
	public String getSfkqx() {
		return sfkqx;
	}

	public void setSfkqx(String sfkqx) {
		this.sfkqx = sfkqx;
	}

	public String getSfkzf() {
		return sfkzf;
	}

	public void setSfkzf(String sfkzf) {
		this.sfkzf = sfkzf;
	}

	public String getSfktd() {
		return sfktd;
	}

	public void setSfktd(String sfktd) {
		this.sfktd = sfktd;
	}

	public String getReward() {
		return reward;
	}

	public void setReward(String reward) {
		this.reward = reward;
	}

	public String getPayTime() {
		return payTime;
	}

	public void setPayTime(String payTime) {
		this.payTime = payTime;
	}

	public String getLinkMan() {
		return linkMan;
	}

	public void setLinkMan(String linkMan) {
		this.linkMan = linkMan;
	}

	public String getLinkTel() {
		return linkTel;
	}

	public void setLinkTel(String linkTel) {
		this.linkTel = linkTel;
	}

	public String getLatestArrive() {
		return latestArrive;
	}

	public void setLatestArrive(String latestArrive) {
		this.latestArrive = latestArrive;
	}

	public Number getVersion() {
		return version;
	}

	public void setVersion(Number version) {
		this.version = version;
	}

	/**
	 * Returns the text value of key snb. It is a String, so parse it before doing any arithmetic
	 * on it.
	 */
	public String getSendNumber() {
		return sendNumber;
	}

	public void setSendNumber(String sendNumber) {
		this.sendNumber = sendNumber;
	}

	public String getSfdb() {
		return sfdb;
	}

	public void setSfdb(String sfdb) {
		this.sfdb = sfdb;
	}
}
