/*
 * Holds the detail reply for one special order as flat fields on BaseResponse, read and written
 * only through the paired accessors below. Nearly every value is kept as text, amounts and most
 * coordinates included, so callers parse what they need. The exceptions are cfjd and cfwd, which
 * are doubles. Unset string fields read as null and unset doubles as 0.0. No method checks or
 * trims a value, or links one field to another.
 */
package cn.fenritor.android.rentcar.response;

import cn.fenritor.android.commonly.response.BaseResponse;

public class CARB2CgetSpecialOrderDetailResponse extends BaseResponse {
	
	/**
	 * The create-order reply has a field of the same name, but the two objects share nothing, so
	 * the caller must pass a value from one to the other.
	 */
	private String ffgz;
	private String sfkzf;
	/**
	 * These four coordinates are strings and stand apart from cfjd and cfwd below; no method
	 * converts between them or keeps them in step.
	 */
	private String cfd_bd_x;
	private String cfd_bd_y;
	private String mdd_bd_x;
	private String mdd_bd_y;
	private String lxr;//联系人
	private String lxrsj;//联系人手机
	private String ddsj;//订单时间
	private String qxyy;//取消原因
	private String cbzx;//成本中心
	private String cbzxmc;//成本中心名称
	private String cfxxdz;//出发详细地址
	/**
	 * cllx, scsj and xcsj carry no note here; like the others they are passed through untouched.
	 */
	private String cllx;
	private String ddxxdz;//目的详细地址
	private String scsj;
	private String xcsj;
	private String sfykj;//是否已开具发票
	private String zffszw;//支付方式值位
	private String bxf;//保险费用
	private String fwf;//服务费
	private String tksj;//提示时间
	private String ddbh;//订单编号
	/**
	 * The status is kept both as ddzt and as ddztzw. Each is set on its own, so one can be filled
	 * while the other stays null.
	 */
	private String ddzt;//订单状态
	private String ddztzw;//订单状态值位
	private String yysj;//预约时间
	/**
	 * 预车时间
	 */
	private String ycsj;
	/**
	 * 出发地名称
	 */
	private String cfdmc;
	/**
	 * 出发地经度
	 */
	private double cfjd;
	/**
	 * 出发地纬度
	 */
	private double cfwd;
	/**
	 * 目的地名称
	 */
	private String mddmc;
	/**
	 * 目的地经度
	 */
	private String mdjd;
	/**
	 * 目的地纬度
	 */
	private String mdwd;
	/**
	 * 行程间隔
	 */
	private String xcjl;
	/**
	 * 行程时间
	 */
	private String xchs;
	/**
	 * 用车类型
	 */
	private String yclx;
	/**
	 * 车型名称
	 */
	private String cxzmc;
	/**
	 * 供应商名称
	 */
	private String gysmc;
	
	/**
	 * The four fields from here to fwbz have no note; they are plain strings with accessors like
	 * the rest.
	 */
	private String qxgz;
	private String ddgz;
	private String fwys;
	private String fwbz;
	private String ckxm;//乘客姓名
	private String cksj;//乘客手机
	private String sjxm;//司机姓名
	private String sjsj;//司机手机
	private String cph;//车牌号
	private String cxms;//车型描述
	
	/**
	 * Every amount from here down is text, so arithmetic needs parsing by the caller, and an unset
	 * amount is null rather than zero.
	 */
	private String ygje;//预估价格
	private String sfje;//结算价格
	private String zffs;//支付方式
	private String zfzh;//支付账号
	private String sfkqx;//是否可以退改签
	private String kkje;//扣款价格
	private String ytje;//预退价格
	private String xdsj;//下单时间
	
	private String tgdh;//退改单号
	/**
	 * zws is the last field read from the reply and has no note; it is a string like the rest.
	 */
	private String zws;
	public String getFfgz() {
		return ffgz;
	}
	public void setFfgz(String ffgz) {
		this.ffgz = ffgz;
	}
	public String getSfkzf() {
		return sfkzf;
	}
	public void setSfkzf(String sfkzf) {
		this.sfkzf = sfkzf;
	}
	public String getCfd_bd_x() {
		return cfd_bd_x;
	}
	public void setCfd_bd_x(String cfd_bd_x) {
		this.cfd_bd_x = cfd_bd_x;
	}
	public String getCfd_bd_y() {
		return cfd_bd_y;
	}
	public void setCfd_bd_y(String cfd_bd_y) {
		this.cfd_bd_y = cfd_bd_y;
	}
	public String getMdd_bd_x() {
		return mdd_bd_x;
	}
	public void setMdd_bd_x(String mdd_bd_x) {
		this.mdd_bd_x = mdd_bd_x;
	}
	public String getMdd_bd_y() {
		return mdd_bd_y;
	}
	public void setMdd_bd_y(String mdd_bd_y) {
		this.mdd_bd_y = mdd_bd_y;
	}
	public String getLxr() {
		return lxr;
	}
	public void setLxr(String lxr) {
		this.lxr = lxr;
	}
	public String getLxrsj() {
		return lxrsj;
	}
	public void setLxrsj(String lxrsj) {
		this.lxrsj = lxrsj;
	}
	public String getDdsj() {
		return ddsj;
	}
	public void setDdsj(String ddsj) {
		this.ddsj = ddsj;
	}
	public String getQxyy() {
		return qxyy;
	}
	public void setQxyy(String qxyy) {
		this.qxyy = qxyy;
	}
	public String getCbzx() {
		return cbzx;
	}
	public void setCbzx(String cbzx) {
		this.cbzx = cbzx;
	}
	public String getCbzxmc() {
		return cbzxmc;
	}
	public void setCbzxmc(String cbzxmc) {
		this.cbzxmc = cbzxmc;
	}
	public String getCfxxdz() {
		return cfxxdz;
	}
	public void setCfxxdz(String cfxxdz) {
		this.cfxxdz = cfxxdz;
	}
	public String getCllx() {
		return cllx;
	}
	public void setCllx(String cllx) {
		this.cllx = cllx;
	}
	public String getDdxxdz() {
		return ddxxdz;
	}
	public void setDdxxdz(String ddxxdz) {
		this.ddxxdz = ddxxdz;
	}
	public String getScsj() {
		return scsj;
	}
	public void setScsj(String scsj) {
		this.scsj = scsj;
	}
	public String getXcsj() {
		return xcsj;
	}
	public void setXcsj(String xcsj) {
		this.xcsj = xcsj;
	}
	public String getSfykj() {
		return sfykj;
	}
	public void setSfykj(String sfykj) {
		this.sfykj = sfykj;
	}
	public String getZffszw() {
		return zffszw;
	}
	public void setZffszw(String zffszw) {
		this.zffszw = zffszw;
	}
	public String getBxf() {
		return bxf;
	}
	public void setBxf(String bxf) {
		this.bxf = bxf;
	}
	public String getFwf() {
		return fwf;
	}
	public void setFwf(String fwf) {
		this.fwf = fwf;
	}
	public String getTksj() {
		return tksj;
	}
	public void setTksj(String tksj) {
		this.tksj = tksj;
	}
	public String getDdbh() {
		return ddbh;
	}
	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}
	public String getDdzt() {
		return ddzt;
	}
	public void setDdzt(String ddzt) {
		this.ddzt = ddzt;
	}
	public String getDdztzw() {
		return ddztzw;
	}
	public void setDdztzw(String ddztzw) {
		this.ddztzw = ddztzw;
	}
	public String getYysj() {
		return yysj;
	}
	public void setYysj(String yysj) {
		this.yysj = yysj;
	}
	public String getYcsj() {
		return ycsj;
	}
	public void setYcsj(String ycsj) {
		this.ycsj = ycsj;
	}
	public String getCfdmc() {
		return cfdmc;
	}
	public void setCfdmc(String cfdmc) {
		this.cfdmc = cfdmc;
	}
	/**
	 * Returns 0.0 when the reply gave no value, since the field is a double, so a real 0.0 and an
	 * absent value cannot be told apart here.
	 */
	public double getCfjd() {
		return cfjd;
	}
	/**
	 * Takes a primitive, so null can never be stored and an unset value stays 0.0.
	 */
	public void setCfjd(double cfjd) {
		this.cfjd = cfjd;
	}
	/**
	 * Like getCfjd, this returns 0.0 when nothing was set.
	 */
	public double getCfwd() {
		return cfwd;
	}
	public void setCfwd(double cfwd) {
		this.cfwd = cfwd;
	}
	public String getMddmc() {
		return mddmc;
	}
	public void setMddmc(String mddmc) {
		this.mddmc = mddmc;
	}
	/**
	 * Unlike getCfjd, this returns a String, so an unset value here is null and must be parsed
	 * before it is used as a number.
	 */
	public String getMdjd() {
		return mdjd;
	}
	public void setMdjd(String mdjd) {
		this.mdjd = mdjd;
	}
	/**
	 * Returns text like getMdjd, so callers must handle null and parse the value, while the start
	 * coordinates come back as doubles.
	 */
	public String getMdwd() {
		return mdwd;
	}
	public void setMdwd(String mdwd) {
		this.mdwd = mdwd;
	}
	public String getXcjl() {
		return xcjl;
	}
	public void setXcjl(String xcjl) {
		this.xcjl = xcjl;
	}
	public String getXchs() {
		return xchs;
	}
	public void setXchs(String xchs) {
		this.xchs = xchs;
	}
	public String getYclx() {
		return yclx;
	}
	public void setYclx(String yclx) {
		this.yclx = yclx;
	}
	public String getCxzmc() {
		return cxzmc;
	}
	public void setCxzmc(String cxzmc) {
		this.cxzmc = cxzmc;
	}
	public String getGysmc() {
		return gysmc;
	}
	public void setGysmc(String gysmc) {
		this.gysmc = gysmc;
	}
	public String getQxgz() {
		return qxgz;
	}
	public void setQxgz(String qxgz) {
		this.qxgz = qxgz;
	}
	public String getDdgz() {
		return ddgz;
	}
	public void setDdgz(String ddgz) {
		this.ddgz = ddgz;
	}
	public String getFwys() {
		return fwys;
	}
	public void setFwys(String fwys) {
		this.fwys = fwys;
	}
	public String getFwbz() {
		return fwbz;
	}
	public void setFwbz(String fwbz) {
		this.fwbz = fwbz;
	}
	public String getCkxm() {
		return ckxm;
	}
	public void setCkxm(String ckxm) {
		this.ckxm = ckxm;
	}
	public String getCksj() {
		return cksj;
	}
	public void setCksj(String cksj) {
		this.cksj = cksj;
	}
	public String getSjxm() {
		return sjxm;
	}
	public void setSjxm(String sjxm) {
		this.sjxm = sjxm;
	}
	public String getSjsj() {
		return sjsj;
	}
	public void setSjsj(String sjsj) {
		this.sjsj = sjsj;
	}
	public String getCph() {
		return cph;
	}
	public void setCph(String cph) {
		this.cph = cph;
	}
	public String getCxms() {
		return cxms;
	}
	public void setCxms(String cxms) {
		this.cxms = cxms;
	}
	/**
	 * Returns the amount exactly as received; no rounding or number parsing is done here.
	 */
	public String getYgje() {
		return ygje;
	}
	public void setYgje(String ygje) {
		this.ygje = ygje;
	}
	public String getSfje() {
		return sfje;
	}
	public void setSfje(String sfje) {
		this.sfje = sfje;
	}
	public String getZffs() {
		return zffs;
	}
	public void setZffs(String zffs) {
		this.zffs = zffs;
	}
	public String getZfzh() {
		return zfzh;
	}
	public void setZfzh(String zfzh) {
		this.zfzh = zfzh;
	}
	/**
	 * Returns the raw flag text. Nothing here maps it to a boolean, so the caller compares
	 * whatever values the reply uses.
	 */
	public String getSfkqx() {
		return sfkqx;
	}
	public void setSfkqx(String sfkqx) {
		this.sfkqx = sfkqx;
	}
	public String getKkje() {
		return kkje;
	}
	public void setKkje(String kkje) {
		this.kkje = kkje;
	}
	public String getYtje() {
		return ytje;
	}
	public void setYtje(String ytje) {
		this.ytje = ytje;
	}
	public String getXdsj() {
		return xdsj;
	}
	public void setXdsj(String xdsj) {
		this.xdsj = xdsj;
	}
	/**
	 * tgdh also exists on the cancel reply; the two objects keep separate values and neither
	 * updates the other.
	 */
	public String getTgdh() {
		return tgdh;
	}
	public void setTgdh(String tgdh) {
		this.tgdh = tgdh;
	}
	public String getZws() {
		return zws;
	}
	/**
	 * Stores whatever it is given, null included, with no check, like every setter here.
	 */
	public void setZws(String zws) {
		this.zws = zws;
	}
	
	
}
