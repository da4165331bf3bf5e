/*
 * Carries thirty text fields describing one order, each null until its setter stores a value
 * unchanged. No method reads one field to derive another, so related pairs are only consistent if
 * the caller sets both. The nine fields of RentCarOrderInfo appear here under the same names, but
 * neither class converts to the other.
 */
package cn.fenritor.android.rentcar.entity;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, the runtime derives one from the fields, so adding or
 * removing a field breaks reading instances serialized before the change.
 */
public class MeetSendOrderInfo implements Serializable{

	private String ddbh;
	/**
	 * ddzt and ddztzw are set separately; changing one does not update the other.
	 */
	private String ddzt;
	private String ddztzw;
	private String ydrq;
	/**
	 * zfzt and the sf-prefixed values here and below are Strings, not booleans, and no allowed
	 * values are enforced. Compare the text and treat null as unset.
	 */
	private String zfzt;
	private String sfqx;
	private String sfzf;
	private String sftd;
	private String tgdh;
	private String sqrq;
	private String sfqr;
	/**
	 * bcje is text, so any arithmetic needs parsing by the caller, and null or non-numeric text is
	 * accepted.
	 */
	private String bcje;
	private String bclx;
	private String cbzx;
	private String cbzxmc;
	private String cfxxdz;
	private String cllx;
	private String ddxxdz;
	/**
	 * scsj and xcsj are unchecked text, so nothing here orders or compares them.
	 */
	private String scsj;
	private String xcsj;
	private String tsxq;
	private String clsx;
	private String sqdh;
	private String xmmc;
	private String qxyy;
	private String ffgz;
	private String tkzt;
	private String sfkyss;
	/**
	 * vip_ddzt and vip_ddztmc are independent of ddzt and ddztzw; setting one pair leaves the
	 * other unchanged.
	 */
	private String vip_ddzt;
	private String vip_ddztmc;
	public String getFfgz() {
		return ffgz;
	}
	public void setFfgz(String ffgz) {
		this.ffgz = ffgz;
	}
	public String getTkzt() {
		return tkzt;
	}
	public void setTkzt(String tkzt) {
		this.tkzt = tkzt;
	}
	public String getSfkyss() {
		return sfkyss;
	}
	public void setSfkyss(String sfkyss) {
		this.sfkyss = sfkyss;
	}
	public String getVip_ddzt() {
		return vip_ddzt;
	}
	public void setVip_ddzt(String vip_ddzt) {
		this.vip_ddzt = vip_ddzt;
	}
	public String getVip_ddztmc() {
		return vip_ddztmc;
	}
	public void setVip_ddztmc(String vip_ddztmc) {
		this.vip_ddztmc = vip_ddztmc;
	}

	public String getClsx() {
		return clsx;
	}
	public void setClsx(String clsx) {
		this.clsx = clsx;
	}
	public String getSqdh() {
		return sqdh;
	}
	public void setSqdh(String sqdh) {
		this.sqdh = sqdh;
	}
	public String getXmmc() {
		return xmmc;
	}
	public void setXmmc(String xmmc) {
		this.xmmc = xmmc;
	}
	public String getQxyy() {
		return qxyy;
	}
	public void setQxyy(String qxyy) {
		this.qxyy = qxyy;
	}
	public String getBcje() {
		return bcje;
	}
	public void setBcje(String bcje) {
		this.bcje = bcje;
	}
	public String getBclx() {
		return bclx;
	}
	public void setBclx(String bclx) {
		this.bclx = bclx;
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
	public String getTsxq() {
		return tsxq;
	}
	public void setTsxq(String tsxq) {
		this.tsxq = tsxq;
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
	public String getYdrq() {
		return ydrq;
	}
	public void setYdrq(String ydrq) {
		this.ydrq = ydrq;
	}
	public String getZfzt() {
		return zfzt;
	}
	public void setZfzt(String zfzt) {
		this.zfzt = zfzt;
	}
	public String getSfqx() {
		return sfqx;
	}
	public void setSfqx(String sfqx) {
		this.sfqx = sfqx;
	}
	public String getSfzf() {
		return sfzf;
	}
	public void setSfzf(String sfzf) {
		this.sfzf = sfzf;
	}
	public String getSftd() {
		return sftd;
	}
	public void setSftd(String sftd) {
		this.sftd = sftd;
	}
	public String getTgdh() {
		return tgdh;
	}
	public void setTgdh(String tgdh) {
		this.tgdh = tgdh;
	}
	public String getSqrq() {
		return sqrq;
	}
	public void setSqrq(String sqrq) {
		this.sqrq = sqrq;
	}
	public String getSfqr() {
		return sfqr;
	}
	public void setSfqr(String sfqr) {
		this.sfqr = sfqr;
	}
}
