/*
 * Holds three strings and a boolean flag, with plain accessors and Java serialization support.
 */
package cn.fenritor.android.commonly;

import java.io.Serializable;

public class CommonReason implements Serializable {
	private String yybh;

	private String yylx;

	private String yysm;

	/**
	 * Defaults to false. Its getter is named ischeck() rather than isIscheck(), so bean-style
	 * lookup won't pair it with setIscheck.
	 */
	private boolean ischeck;

	public String getYybh() {
		return yybh;
	}

	public void setYybh(String yybh) {
		this.yybh = yybh;
	}

	public String getYylx() {
		return yylx;
	}

	public void setYylx(String yylx) {
		this.yylx = yylx;
	}

	public String getYysm() {
		return yysm;
	}

	public void setYysm(String yysm) {
		this.yysm = yysm;
	}

	public boolean ischeck() {
		return ischeck;
	}

	public void setIscheck(boolean ischeck) {
		this.ischeck = ischeck;
	}

}
