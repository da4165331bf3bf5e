/*
 * Builds a login request for password, SMS-code or frequent-flyer login, chosen by dlfs, with
 * defaults for the terminal code and the message switch. At construction, zcid is empty if the
 * push flag (default true) is off or no push id is stored. Otherwise it is the stored id prefixed
 * with ADM_.
 */
package cn.fenritor.android.member.request.b2c;

import android.text.TextUtils;

import cn.fenritor.android.commonly.entity.commonentity.QuantityString;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;

public class MemberLoginRequest extends BaseRequest {

	private String compid;//	|String|N|32|公司ID
	private String yhm;// |String|Y|32|用户名
	private String yhmm;// |String|Y|32|密码
	/**
	 * These defaults fit a member-system login with messages on. Other terminals, or turning
	 * messages off, need the setters.
	 */
	private String dlzd = "ADM";// |String|N|32|登录终端 | ADM：会员系统    LUM：联联系统    LPH：联联手机端
	private String xxsfkq = "1";// |String|N|2|消息是否开启 1：开启 2：不开启
	private String zdbb;// |String|N|20|版本号
	private String clkh;// | String|Y | 32 | 常旅客号
	private String sjh;// |String|N|32|手机号
	private String yzm;// |String|N|32|验证码
	private String dlfs;// |String|N|2|登录类型 0:密码	1:手机验证码 2：常旅客

	/**
	 * Description: 获取jpush_rid
	 */
	private String zcid = SharedPreferencesUtils.getBoolean(QuantityString.JPUSH_ISOPEN, true) ? (TextUtils.isEmpty(SharedPreferencesUtils.get(QuantityString.JPUSH_RID)) ? "" : "ADM_" + SharedPreferencesUtils.get(QuantityString.JPUSH_RID)) : "";// 注册ID获取方法:JPush,ADM:会员系统

	public String getDlfs(){
		return dlfs;
	}

	public void setDlfs(String dlfs){
		this.dlfs = dlfs;
	}

	public String getCompid(){
		return compid;
	}

	public void setCompid(String compid){
		this.compid = compid;
	}

	public String getYhm(){
		return yhm;
	}

	public void setYhm(String yhm){
		this.yhm = yhm;
	}

	public String getYhmm(){
		return yhmm;
	}

	public void setYhmm(String yhmm){
		this.yhmm = yhmm;
	}

	public String getDlzd(){
		return dlzd;
	}

	public void setDlzd(String dlzd){
		this.dlzd = dlzd;
	}

	public String getXxsfkq(){
		return xxsfkq;
	}

	public void setXxsfkq(String xxsfkq){
		this.xxsfkq = xxsfkq;
	}

	public String getZcid(){
		// Reads the stored push id on every call instead of using the field, so an id saved after
		// construction is still picked up. An id of abc gives ADM_abc; a null or empty id gives an
		// empty string. Only the id is read here, not the push-enabled flag.
		String jpush_rid = SharedPreferencesUtils.get(QuantityString.JPUSH_RID);
		if (!TextUtils.isEmpty(jpush_rid)) {
			zcid = "ADM_" + jpush_rid;
		} else {
			zcid = "";
		}
		return zcid;
	}

	/**
	 * A value set here lasts only until the next getZcid call, which overwrites it.
	 */
	public void setZcid(String zcid){
		this.zcid = zcid;
	}

	public String getZdbb(){
		return zdbb;
	}

	public void setZdbb(String zdbb){
		this.zdbb = zdbb;
	}

	public String getClkh(){
		return clkh;
	}

	public void setClkh(String clkh){
		this.clkh = clkh;
	}

	public String getSjh(){
		return sjh;
	}

	public void setSjh(String sjh){
		this.sjh = sjh;
	}

	public String getYzm(){
		return yzm;
	}

	public void setYzm(String yzm){
		this.yzm = yzm;
	}
}
