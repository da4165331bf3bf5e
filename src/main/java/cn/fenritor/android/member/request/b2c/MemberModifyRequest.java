/*
 * Carries a member profile update: avatar, names, nationality, contact details, passport validity,
 * birthday, gender, branch, a document number, and a list of ZJDX document entries. toXML
 * serializes it with XStream under a request root and names each list entry zjdx. The field names
 * become the XML element names, so renaming a field changes the XML produced.
 */
package cn.fenritor.android.member.request.b2c;

import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.request.BaseRequest;

import com.thoughtworks.xstream.XStream;

import java.util.ArrayList;

public class MemberModifyRequest extends BaseRequest {
	private String yhtx;// 头像(jpg)可为空 |String|N|32|用户头像
	private String ygxm;// |String|Y|32|用户姓名
	private String ywm;// |String|N|32|英文名
	private String gj;// |String|Y|32|国籍
	private String sjh;// | String | Y | 11|手机号
	private String yzm;// | String | N | 6|验证码
	private String yx;// | String | N | 200 |邮箱
	private String lxdz;// |String|N|200 ||联系地址
	private String yb;// |String|N|10|邮编
	private String hzyxq;// |String|N|32 |护照有效期
	private String sr;// |String|N|32|生日
	private String xb;// |String|N|32|性别
	private String psgid;// |String|N|32|分公司
	private String hzhm;// |String|N|32|证件号码
	/**
	 * Stays null unless set. By default XStream skips null fields, so an unset list writes no zjjh
	 * element at all.
	 */
	private ArrayList<ZJDX> zjjh;

	public String getYzm() {
		return yzm;
	}

	public void setYzm(String yzm) {
		this.yzm = yzm;
	}

	public String getXb() {
		return xb;
	}

	public void setXb(String xb) {
		this.xb = xb;
	}

	public String getGj() {
		return gj;
	}

	public void setGj(String gj) {
		this.gj = gj;
	}

	public String getLxdz() {
		return lxdz;
	}

	public void setLxdz(String lxdz) {
		this.lxdz = lxdz;
	}

	public String getYb() {
		return yb;
	}

	public void setYb(String yb) {
		this.yb = yb;
	}

	public String getHzhm() {
		return hzhm;
	}

	public void setHzhm(String hzhm) {
		this.hzhm = hzhm;
	}

	public String getHzyxq() {
		return hzyxq;
	}

	public void setHzyxq(String hzyxq) {
		this.hzyxq = hzyxq;
	}

	public String getSjh() {
		return sjh;
	}

	public void setSjh(String sjh) {
		this.sjh = sjh;
	}

	public String getYgxm() {
		return ygxm;
	}

	public void setYgxm(String ygxm) {
		this.ygxm = ygxm;
	}

	public String getPsgid() {
		return psgid;
	}

	public void setPsgid(String psgid) {
		this.psgid = psgid;
	}

	public String getYx() {
		return yx;
	}

	public void setYx(String yx) {
		this.yx = yx;
	}

	/**
	 * Returns the stored list itself, so entries added through it change what toXML writes.
	 */
	public ArrayList<ZJDX> getZjjh() {

		return zjjh;
	}

	public void setZjjh(ArrayList<ZJDX> zjjh) {
		this.zjjh = zjjh;
	}

	public String getYhtx() {
		return yhtx;
	}

	public void setYhtx(String vayhtx) {
		this.yhtx = vayhtx;
	}

	public String getYwm() {
		return ywm;
	}

	public void setYwm(String ywm) {
		this.ywm = ywm;
	}

	public String getSr() {
		return sr;
	}

	public void setSr(String sr) {
		this.sr = sr;
	}

	@Override
	public String toXML() {
		// A new XStream is built on each call, so aliases never carry over between requests.
		XStream xStream = new XStream();
		xStream.alias("request", MemberModifyRequest.class);
		// Without this alias, each list entry would be written under the fully qualified ZJDX
		// class name.
		xStream.alias("zjdx", ZJDX.class);
		return xStream.toXML(this);
	}
}
