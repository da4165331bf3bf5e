package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

/**
 * The 12306 account signed in on this phone, kept in preferences under 12306ACCOUNT.
 */
public class Account implements Serializable {
	private static final long serialVersionUID = 1L;
	private String account;// 12306账号
	private String password;// 12306密码
	private String name;// 账号本人姓名

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
