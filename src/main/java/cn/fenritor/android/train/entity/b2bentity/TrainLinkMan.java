/*
 * Holds the order's contact person: name, mobile number and email, each a required string with a
 * plain getter and setter.
 */
package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

/**
 * 联系人信息 
 */
public class TrainLinkMan  implements Serializable{
	/**
	 * 联系人 [变长字符] [Y]
	 */
	private String lxr;
	/**
	 * 联系人手机号码 [变长字符] [Y]
	 */
	private String lxsj;
	/**
	 * 联系人邮箱 [变长字符] [Y]
	 */
	private String lxyx;
	
	public String getLxr() {
		return lxr;
	}
	public void setLxr(String lxr) {
		this.lxr = lxr;
	}
	public String getLxsj() {
		return lxsj;
	}
	public void setLxsj(String lxsj) {
		this.lxsj = lxsj;
	}
	
	public String getLxyx() {
		return lxyx;
	}
	public void setLxyx(String lxyx) {
		this.lxyx = lxyx;
	}
	
	
}
