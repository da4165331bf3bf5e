package cn.fenritor.android.hotel.entity;

import java.io.Serializable;

/**
 * A metro station under a metro line keyword; isCheck is the selection state that
 * KeyWord.getCheckZD reads, and zdjd/zdwd are sent as the search point.
 */
public class MetroStation implements Serializable {
	private String zdmc;// 站点名称
	private String zdjd;// 站点经度
	private String zdwd;// 站点纬度
	private boolean isCheck;

	public String getZdmc() {
		return zdmc;
	}
	public void setZdmc(String zdmc) {
		this.zdmc = zdmc;
	}
	public String getZdjd() {
		return zdjd;
	}
	public void setZdjd(String zdjd) {
		this.zdjd = zdjd;
	}
	public String getZdwd() {
		return zdwd;
	}
	public void setZdwd(String zdwd) {
		this.zdwd = zdwd;
	}
	public boolean isCheck() {
		return isCheck;
	}
	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}
}
