/*
 * Gathers the inputs for creating a rental order as String fields: departure and destination
 * cities with coordinates, times, car and product ids, contact details, project and cost-centre
 * data, and addresses. Callers fill the fields through the setters and then call toXML, which
 * serializes the current field values with XStream under a request root element. It is the only
 * request here that overrides toXML, so its XML naming can differ from the others.
 */
package cn.fenritor.android.rentcar.request;

import cn.fenritor.android.commonly.request.BaseRequest;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.XmlFriendlyReplacer;
import com.thoughtworks.xstream.io.xml.XppDriver;

/**
 * 
 * 创建租车订单
 *
 */
public class RentCarCreateOrderRequest extends BaseRequest {
	/**
	 * 出发城市
	 */
	private String cfcs;
	/**
	 * 订单标志
	 */
	private String ddbz;
	/**
	 * 出发经度
	 */
	private String cfjd;
	/**
	 * 出发纬度
	 */
	private String cfwd;
	/**
	 * 用车时间
	 */
	private String ycsj;
	/**
	 * 目的城市
	 */
	private String mdcs;
	/**
	 * 目的经度
	 */
	private String mdjd;
	/**
	 * 目的纬度
	 */
	private String mdwd;
	private String cxid;
	/**
	 * 产品ID
	 */
	private String cpid;
	private String fwcs;
	/**
	 * 取车时间
	 */
	private String cksj;
	/**
	 * 取车人
	 */
	private String ckxm;
	/**
	 * 联系人电话
	 */
	private String lxrdh;
	private String jslx;
	private String hbcc;
	/**
	 * 车辆类型
	 */
	private String cllx;
	/**
	 * 车辆属性
	 */
	private String clsx;
	/**
	 * 联系人
	 */
	private String lxr;
	/**
	 * 项目代码
	 */
	private String xmdh;
	private String spdh;
	private String xmmc;
	/**
	 * The underscore in vip_tssp is why toXML sets up a replacer that writes _ as a single _, so
	 * the element comes out as vip_tssp rather than the escaped vip__tssp that XStream writes by
	 * default.
	 */
	private String vip_tssp;
	/**
	 * 成本中心
	 */
	private String cbzx;
	/**
	 * 成本中心名称
	 */
	private String cbzxmc;
	/**
	 * 出发地详细地址
	 */
	private String cfxxdz;
	/**
	 * 目的地详细地址
	 */
	private String ddxxdz;
	
	
	
	public String getVip_tssp() {
		return vip_tssp;
	}
	public void setVip_tssp(String vip_tssp) {
		this.vip_tssp = vip_tssp;
	}
	public String getSpdh() {
		return spdh;
	}
	public void setSpdh(String spdh) {
		this.spdh = spdh;
	}
	public String getXmdh() {
		return xmdh;
	}
	public void setXmdh(String xmdh) {
		this.xmdh = xmdh;
	}
	public String getXmmc() {
		return xmmc;
	}
	public void setXmmc(String xmmc) {
		this.xmmc = xmmc;
	}
	public String getCfxxdz() {
		return cfxxdz;
	}
	public void setCfxxdz(String cfxxdz) {
		this.cfxxdz = cfxxdz;
	}
	public String getDdxxdz() {
		return ddxxdz;
	}
	public void setDdxxdz(String ddxxdz) {
		this.ddxxdz = ddxxdz;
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

	public String getCllx() {
		return cllx;
	}

	public void setCllx(String cllx) {
		this.cllx = cllx;
	}

	public String getClsx() {
		return clsx;
	}

	public void setClsx(String clsx) {
		this.clsx = clsx;
	}

	public String getCxid() {
		return cxid;
	}

	public void setCxid(String cxid) {
		this.cxid = cxid;
	}

	public String getCpid() {
		return cpid;
	}

	public void setCpid(String cpid) {
		this.cpid = cpid;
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

	public String getLxrdh() {
		return lxrdh;
	}

	public void setLxrdh(String lxrdh) {
		this.lxrdh = lxrdh;
	}

	public String getLxr() {
		return lxr;
	}

	public void setLxr(String lxr) {
		this.lxr = lxr;
	}

	public String getJslx() {
		return jslx;
	}

	public void setJslx(String jslx) {
		this.jslx = jslx;
	}

	public String getFwcs() {
		return fwcs;
	}

	public void setFwcs(String fwcs) {
		this.fwcs = fwcs;
	}

	public String getCfcs() {
		return cfcs;
	}

	public void setCfcs(String cfcs) {
		this.cfcs = cfcs;
	}

	/**
	 * Coordinates are kept as Strings, so their precision and format are exactly what the caller
	 * passed.
	 */
	public String getCfjd() {
		return cfjd;
	}

	public void setCfjd(String cfjd) {
		this.cfjd = cfjd;
	}

	public String getCfwd() {
		return cfwd;
	}

	public void setCfwd(String cfwd) {
		this.cfwd = cfwd;
	}

	public String getMdcs() {
		return mdcs;
	}

	public void setMdcs(String mdcs) {
		this.mdcs = mdcs;
	}

	public String getMdjd() {
		return mdjd;
	}

	public void setMdjd(String mdjd) {
		this.mdjd = mdjd;
	}

	public String getMdwd() {
		return mdwd;
	}

	public void setMdwd(String mdwd) {
		this.mdwd = mdwd;
	}

	public String getYcsj() {
		return ycsj;
	}

	public void setYcsj(String ycsj) {
		this.ycsj = ycsj;
	}

	public String getHbcc() {
		return hbcc;
	}

	public void setHbcc(String hbcc) {
		this.hbcc = hbcc;
	}

	public String getDdbz() {
		return ddbz;
	}

	public void setDdbz(String ddbz) {
		this.ddbz = ddbz;
	}

	/**
	 * Replaces BaseRequest's serialization so that this class controls its root name and how field
	 * names are escaped.
	 */
	@Override
	public String toXML() {
		// A fresh XStream is built on every call. XppDriver writes the XML, and in the replacer
		// the first argument writes a $ in a name as __ while the second leaves _ as it is.
		XStream xstream = new XStream(new XppDriver(new XmlFriendlyReplacer("__", "_")));
		// Without this alias the root element would be the fully qualified class name.
		xstream.alias("request", RentCarCreateOrderRequest.class);// 根节点
		// XStream walks this object's fields, including those inherited from BaseRequest, and
		// leaves out null fields, so any value never set produces no element.
		return xstream.toXML(this);
	}
}
