/*
 * Holds the member profile returned at login: identity, contact details, documents, points,
 * balances, and employee and approval settings, mostly as strings. Several getters normalize on
 * read, not on write. The phone number loses its spaces, a leading minus is stripped from two
 * amounts, avatar paths switch to forward slashes, the English name falls back to ywmc, and the
 * approval code becomes a label. clone gives the copy a freshly built list of cloned document
 * items instead of the shared one.
 */
package cn.fenritor.android.member.response;

import android.text.TextUtils;

import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.response.BaseResponse;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class LoginResponse extends BaseResponse implements Cloneable {
	/**
	 * Fixed at 1, so Java serialization does not reject stored copies through a version mismatch
	 * after compatible field changes.
	 */
	private static final long serialVersionUID = 1L;
	// 会员id
	private String hyid;
	/**
	 * Captures the wall-clock time in milliseconds, as a string, when the object is constructed. A
	 * clone keeps the source's value because super.clone copies fields, and the setter can
	 * overwrite it.
	 */
	private String currentTimeMillis = String.valueOf(System.currentTimeMillis());
	// 会员等级
	private String hydj;
	// 用户姓名
	private String xm;
	// 英文姓名(中文姓名)
	private String ywxm;
	// 性别
	private String xb;
	// 手机号码
	private String sjh;
	// 证件集合
	private ArrayList<ZJDX> zjjh;
	private String email;
	private String csrq;
	private String lxdz;
	// 累计积分
	private String ljjf;
	// 可用积分
	private String kyjf;
	// 会员卡号
	private String hykh;
	// 预存款余额
	private String yck;
	// 授予欠款额
	private String syqked;
	// 最大欠款额
	private String zdqked;

	private String deptid_qxjb;

	private String ljqk;
	// b2c卡id
	private String clkid;

	private String yggh;// 员工工号

	private String ygzt;

	private String sfydr;// 是否允许代人

	private String sfspr;// 是否允许审批

	private String wlryd;

	private String cbzx;// 成本中心编号

	private String cbzxmc;// 成本中心名称

	private String spgz; // 审批规则

	private String gsmc;// 中文公司名称

	private String gsjc;// 公司简称

	private String bmbh;// 部门编号

	private String bmmc;// 部门名称

	private String ygzj;

	private String zw;// 职务

	private String qxjb;// 审批权限级别

	private String zycd;

	private String clbz; // 处理标志

	private String cfhx;

	private String ptjs;

	private String deptid_qxjb_mc;

	private String grid;

	// 审批属性，取值见 getSpsx
	private String ifdpr;

	// 审批方式
	private String spfs;

	private String gwy;

	private String sfkqk;

	private String smgz;

	/**
	 * 用户级别名称
	 */
	private String ywmc;
	/**
	 * 注册码
	 */
	private String zcm;
	/**
	 * 会员类型
	 */
	private String hylx;
	/**
	 * 移动结算类型名称
	 */
	private String ydxxmc;
	private String spxxmc;
	/**
	 * IOS未读数量
	 */
	private String ioswdsl;
	/**
	 * android未读数量
	 */
	private String azwdsl;
	/**
	 * 是否首次登录
	 */
	private String sfscdl;

	private String yxfjf;
	private String jlze;
	private String wdxx;
	private String cbzxid;
	private String ddjl;
	private String fxjl;
	private String yhtx;

	private String ffhylxmc;

	/**
	 * 可用优惠券
	 */
	private String kyyhq;

	/**
	 * 可用卡券
	 */
	private String kykq;

	private String sfymm;

	private String zfxxmc;

	private String zt;

	@Override
	public LoginResponse clone() throws CloneNotSupportedException {
		// super.clone copies every field by reference, so at this point the copy still shares zjjh
		// with this object.
		LoginResponse loginItemClone = (LoginResponse) super.clone();
		// Replaces the shared document list so that adding or removing documents on one object
		// does not change the other's list.
		loginItemClone.setZjjh(zjjhClone());
		return loginItemClone;
	}

	// 复制证件集合，跳过证件号码为空的项
	private ArrayList<ZJDX> zjjhClone() {
		// Starts with a new list and returns it even when zjjh is null or empty, so the clone
		// always gets a non-null document list.
		ArrayList<ZJDX> listData = new ArrayList<ZJDX>();
		if (zjjh == null || zjjh.isEmpty()) return listData;
		for (ZJDX item : zjjh) {
			try {
				// Items whose number is null are dropped. For example, a source with three
				// documents, one of them without a number, gives a clone with two.
				if (item.getZjhm() == null) continue;
				listData.add(item.clone());
			} catch (CloneNotSupportedException e) {
				// A failed item clone is printed and that item left out; the loop carries on with
				// the remaining documents rather than failing the whole copy.
				e.printStackTrace();
			}
		}
		return listData;
	}

	public String getFfhylxmc() {
		return ffhylxmc;
	}

	public void setFfhylxmc(String ffhylxmc) {
		this.ffhylxmc = ffhylxmc;
	}

	public String getKyyhq() {
		return kyyhq;
	}

	public void setKyyhq(String kyyhq) {
		this.kyyhq = kyyhq;
	}

	public String getKykq() {
		return kykq;
	}

	public void setKykq(String kykq) {
		this.kykq = kykq;
	}

	public String getIoswdsl() {
		return ioswdsl;
	}

	public void setIoswdsl(String ioswdsl) {
		this.ioswdsl = ioswdsl;
	}

	public String getAzwdsl() {
		return azwdsl;
	}

	public void setAzwdsl(String azwdsl) {
		this.azwdsl = azwdsl;
	}

	public String getSfscdl() {
		return sfscdl;
	}

	public void setSfscdl(String sfscdl) {
		this.sfscdl = sfscdl;
	}

	public String getCurrentTimeMillis() {
		return currentTimeMillis;
	}

	public void setCurrentTimeMillis(String currentTimeMillis) {
		this.currentTimeMillis = currentTimeMillis;
	}

	public String getYdxxmc() {
		return ydxxmc;
	}

	public void setYdxxmc(String ydxxmc) {
		this.ydxxmc = ydxxmc;
	}

	public String getSpxxmc() {
		return spxxmc;
	}

	public void setSpxxmc(String spxxmc) {
		this.spxxmc = spxxmc;
	}

	public String getZfxxmc() {
		return zfxxmc;
	}

	public void setZfxxmc(String zfxxmc) {
		this.zfxxmc = zfxxmc;
	}

	public String getSfymm() {
		return sfymm;
	}

	public void setSfymm(String sfymm) {
		this.sfymm = sfymm;
	}

	public String getYhtx() {
		// Rewrites every backslash as a forward slash in the stored field itself on each read, so
		// a path a\b.png becomes a/b.png. Null or blank values are returned untouched.
		if (StringUtils.isNotBlank(yhtx)) {
			yhtx = yhtx.replace("\\", "/");
		}
		return yhtx;
	}

	public String getYxfjf() {
		return yxfjf;
	}

	public void setYxfjf(String yxfjf) {
		this.yxfjf = yxfjf;
	}

	public String getJlze() {
		return jlze;
	}

	public void setJlze(String jlze) {
		this.jlze = jlze;
	}

	public String getWdxx() {
		return wdxx;
	}

	public void setWdxx(String wdxx) {
		this.wdxx = wdxx;
	}

	public String getCbzxid() {
		return cbzxid;
	}

	public void setCbzxid(String cbzxid) {
		this.cbzxid = cbzxid;
	}

	public String getYwmc() {
		return ywmc;
	}

	public void setYwmc(String ywmc) {
		this.ywmc = ywmc;
	}

	public String getDdjl() {
		return ddjl;
	}

	public void setDdjl(String ddjl) {
		this.ddjl = ddjl;
	}

	public String getFxjl() {
		return fxjl;
	}

	public void setFxjl(String fxjl) {
		this.fxjl = fxjl;
	}

	public String getSmgz() {
		return smgz;
	}

	public void setSmgz(String smgz) {
		this.smgz = smgz;
	}

	/**
	 * Reads and writes the same gwy field as getGwy and setGwy, so whichever setter runs last
	 * decides the value both getters return.
	 */
	public String getSfgwy() {
		return gwy;
	}

	public void setSfgwy(String sfgwy) {
		this.gwy = sfgwy;
	}

	public String getZt() {
		return zt;
	}

	public void setZt(String zt) {
		this.zt = zt;
	}

	/**
	 * Stores the path as given; slash conversion happens only when getYhtx is called.
	 */
	public void setYhtx(String yhtx) {
		this.yhtx = yhtx;
	}

	public String getHyid() {
		return hyid;
	}

	public void setHyid(String hyid) {
		this.hyid = hyid;
	}

	public String getZcm() {
		return zcm;
	}

	public void setZcm(String zcm) {
		this.zcm = zcm;
	}

	public String getHylx() {
		return hylx;
	}

	public void setHylx(String hylx) {
		this.hylx = hylx;
	}

	public String getXm() {
		return xm;
	}

	public void setXm(String xm) {
		this.xm = xm;
	}

	public String getYwxm() {
		// Falls back to ywmc only when ywxm is null or has length zero. A value made only of
		// spaces is not empty and is returned as is.
		return TextUtils.isEmpty(ywxm) ? ywmc : ywxm;
	}

	public void setYwxm(String ywxm) {
		this.ywxm = ywxm;
	}

	public ArrayList<ZJDX> getZjjh() {
		return zjjh;
	}

	public void setZjjh(ArrayList<ZJDX> zjjh) {
		this.zjjh = zjjh;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getHydj() {
		return hydj;
	}

	public void setHydj(String hydj) {
		this.hydj = hydj;
	}

	public String getXb() {
		return xb;
	}

	public void setXb(String xb) {
		this.xb = xb;
	}

	public String getSjh() {
		// Gives an empty string, never null, for null or blank input; otherwise it removes every
		// space character, so 12 34 56 reads as 123456. Tabs and other whitespace are kept.
		return StringUtils.isNotBlank(sjh) ? sjh.replaceAll(" ", "") : "";
	}

	public void setSjh(String sjh) {
		this.sjh = sjh;
	}

	public String getCsrq() {
		return csrq;
	}

	public void setCsrq(String csrq) {
		this.csrq = csrq;
	}

	public String getLxdz() {
		return lxdz;
	}

	public void setLxdz(String lxdz) {
		this.lxdz = lxdz;
	}

	public String getLjjf() {
		return ljjf;
	}

	public void setLjjf(String ljjf) {
		this.ljjf = ljjf;
	}

	public String getKyjf() {
		return kyjf;
	}

	public void setKyjf(String kyjf) {
		this.kyjf = kyjf;
	}

	public String getHykh() {
		return hykh;
	}

	public void setHykh(String hykh) {
		this.hykh = hykh;
	}

	public String getYck() {
		return yck;
	}

	public void setYck(String yck) {
		this.yck = yck;
	}

	public String getSyqked() {
		return syqked;
	}

	public void setSyqked(String syqked) {
		this.syqked = syqked;
	}

	public String getZdqked() {
		// Only when the value begins with a minus are all minus signs removed, so -500 reads as
		// 500. Null, empty or values like 5-0 that do not start with a minus are returned
		// unchanged.
		return !TextUtils.isEmpty(zdqked) && zdqked.indexOf("-") == 0 ? zdqked.replaceAll("-", "") : zdqked;
	}

	public String getDeptid_qxjb() {
		return deptid_qxjb;
	}

	public void setDeptid_qxjb(String deptid_qxjb) {
		this.deptid_qxjb = deptid_qxjb;
	}

	/**
	 * Stores the value with its sign; only getZdqked drops a leading minus.
	 */
	public void setZdqked(String zdqked) {
		this.zdqked = zdqked;
	}

	public String getLjqk() {
		return ljqk;
	}

	public void setLjqk(String ljqk) {
		this.ljqk = ljqk;
	}

	public String getClkid() {
		return clkid;
	}

	public void setClkid(String clkid) {
		this.clkid = clkid;
	}

	public String getYggh() {
		return yggh;
	}

	public void setYggh(String yggh) {
		this.yggh = yggh;
	}

	public String getYgzt() {
		return ygzt;
	}

	public void setYgzt(String ygzt) {
		this.ygzt = ygzt;
	}

	public String getSfydr() {
		return sfydr;
	}

	public void setSfydr(String sfydr) {
		this.sfydr = sfydr;
	}

	public String getSfspr() {
		return sfspr;
	}

	public void setSfspr(String sfspr) {
		this.sfspr = sfspr;
	}

	public String getWlryd() {
		return wlryd;
	}

	public void setWlryd(String wlryd) {
		this.wlryd = wlryd;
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

	public String getSpgz() {
		return spgz;
	}

	public void setSpgz(String spgz) {
		this.spgz = spgz;
	}

	public String getGsmc() {
		return gsmc;
	}

	public void setGsmc(String gsmc) {
		this.gsmc = gsmc;
	}

	public String getGsjc() {
		return gsjc;
	}

	public void setGsjc(String gsjc) {
		this.gsjc = gsjc;
	}

	public String getBmbh() {
		return bmbh;
	}

	public void setBmbh(String bmbh) {
		this.bmbh = bmbh;
	}

	public String getBmmc() {
		return bmmc;
	}

	public void setBmmc(String bmmc) {
		this.bmmc = bmmc;
	}

	public String getYgzj() {
		return ygzj;
	}

	public void setYgzj(String ygzj) {
		this.ygzj = ygzj;
	}

	public String getZw() {
		return zw;
	}

	public void setZw(String zw) {
		this.zw = zw;
	}

	public String getQxjb() {
		return qxjb;
	}

	public void setQxjb(String qxjb) {
		this.qxjb = qxjb;
	}

	public String getZycd() {
		return zycd;
	}

	public void setZycd(String zycd) {
		this.zycd = zycd;
	}

	public String getClbz() {
		return clbz;
	}

	public void setClbz(String clbz) {
		this.clbz = clbz;
	}

	public String getCfhx() {
		return cfhx;
	}

	public void setCfhx(String cfhx) {
		this.cfhx = cfhx;
	}

	public String getPtjs() {
		return ptjs;
	}

	public void setPtjs(String ptjs) {
		this.ptjs = ptjs;
	}

	public String getDeptid_qxjb_mc() {
		return deptid_qxjb_mc;
	}

	public void setDeptid_qxjb_mc(String deptid_qxjb_mc) {
		this.deptid_qxjb_mc = deptid_qxjb_mc;
	}

	public String getGrid() {
		return grid;
	}

	public void setGrid(String grid) {
		this.grid = grid;
	}

	public String getIfdpr() {
		return ifdpr;
	}

	public void setIfdpr(String ifdpr) {
		this.ifdpr = ifdpr;
	}

	public String getSpfs() {
		return spfs;
	}

	public void setSpfs(String spfs) {
		this.spfs = spfs;
	}

	public String getGwy() {
		return gwy;
	}

	public void setGwy(String gwy) {
		this.gwy = gwy;
	}

	public String getSfkqk() {
		return sfkqk;
	}

	public void setSfkqk(String sfkqk) {
		this.sfkqk = sfkqk;
	}

	public String getDhked() {
		// Same rule as getZdqked: a value starting with a minus, such as -80, reads as 80, and
		// anything else comes back unchanged.
		return !TextUtils.isEmpty(dhked) && dhked.indexOf("-") == 0 ? dhked.replaceAll("-", "") : dhked;
	}

	private String dhked;

	public void setDhked(String dhked) {
		this.dhked = dhked;
	}

	/**
	 * Turns the ifdpr code into a label. Codes 0, 1, 2 and 3 each give one fixed text, and null,
	 * blank or any other code gives an empty string rather than null.
	 */
	public String getSpsx() {

		StringBuilder spsx = new StringBuilder();
		if (StringUtils.isNotBlank(ifdpr)) {
			// Codes are matched exactly with equals, so a padded value such as " 1" matches no
			// branch and yields an empty label.
			if ("0".equals(ifdpr)) {
				spsx.append("全免");
			} else if ("1".equals(ifdpr)) {
				spsx.append("审批");
			} else if ("2".equals(ifdpr)) {
				spsx.append("预订全免");
			} else if ("3".equals(ifdpr)) {
				spsx.append("个免");
			}
		}

		return spsx.toString();
	}

	/**
	 * True only when sfydr is exactly "1"; null, "0" or any other text gives false.
	 */
	public boolean isBookPerson() {
		return "1".equals(sfydr);
	}
}
