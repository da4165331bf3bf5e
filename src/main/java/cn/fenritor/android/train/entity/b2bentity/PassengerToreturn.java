package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

/**
 * A 12306 account kept for a traveller; mm is the password as stored (DES, Base64).
 */
public class PassengerToreturn implements Serializable {
	private static final long serialVersionUID = 1L;
	private String yhm;// 用户名
	private String mm;// 密码

	public String getYhm() {
		return yhm;
	}

	public void setYhm(String yhm) {
		this.yhm = yhm;
	}

	public String getMm() {
		return mm;
	}

	public void setMm(String mm) {
		this.mm = mm;
	}
}
