/*
 * Collects password-change inputs for either mode chosen by mmfs. The old and new passwords each
 * have a plain and an encrypted field. toXML serializes whatever was set with XStream under a
 * request root.
 */
package cn.fenritor.android.member.request;

import cn.fenritor.android.commonly.request.BaseRequest;

import com.thoughtworks.xstream.XStream;

public class ModifyMmRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
	private String xmmjm;//新密码加密
	private String ymmjm;//原密码加密
	private String xmm;//新密码
	private String ymm;//原密码
	private String sjhm;//手机号
	/**
	 * Any string is accepted, and no field is cleared or checked against the chosen mode.
	 */
	private String mmfs;//1:原密码 2:验证码
	private String yzm;//验证码

	public String getXmmjm() {
		return xmmjm;
	}

	public void setXmmjm(String xmmjm) {
		this.xmmjm = xmmjm;
	}

	public String getYmmjm() {
		return ymmjm;
	}

	public void setYmmjm(String ymmjm) {
		this.ymmjm = ymmjm;
	}

	public String getXmm() {
		return xmm;
	}

	public void setXmm(String xmm) {
		this.xmm = xmm;
	}

	public String getYmm() {
		return ymm;
	}

	public void setYmm(String ymm) {
		this.ymm = ymm;
	}

	public String getSjhm() {
		return sjhm;
	}

	public void setSjhm(String sjhm) {
		this.sjhm = sjhm;
	}

	public String getMmfs() {
		return mmfs;
	}

	public void setMmfs(String mmfs) {
		this.mmfs = mmfs;
	}

	public String getYzm() {
		return yzm;
	}

	public void setYzm(String yzm) {
		this.yzm = yzm;
	}

	@Override
	public String toXML() {
		// A default XStream doubles underscores in element names. No instance field here contains
		// one, so the element names match the field names.
		XStream xStream = new XStream();
		xStream.alias("request", ModifyMmRequest.class);
		return xStream.toXML(this);
	}
}
