/*
 * Serializable theme entry that keeps its selection flag alongside its data, and whose equality
 * and hash both include that flag.
 */
package cn.fenritor.android.ticket.entity;

import java.io.Serializable;

/**
 * 景区主题
 */
public class Theme implements Serializable{

	private String ztbh;//主题编号
	private String ztmc;//主题名称
	private String zttp;//主题图片
	private boolean ischak;//是否选中
	
	/**
	 * Leaves every field at its default: the strings are null and the selection flag is false.
	 */
	public Theme() {
		super();
	}
	
	/**
	 * zttp is not taken by this constructor and stays null until setZttp is called.
	 */
	public Theme(String ztbh, String ztmc, boolean ischak) {
		this.ztbh = ztbh;
		this.ztmc = ztmc;
		this.ischak = ischak;
	}

	public boolean ischak() {
		return ischak;
	}

	public void setIschak(boolean ischak) {
		this.ischak = ischak;
	}

	public String getZtbh() {
		return ztbh;
	}
	public void setZtbh(String ztbh) {
		this.ztbh = ztbh;
	}
	public String getZtmc() {
		return ztmc;
	}
	public void setZtmc(String ztmc) {
		this.ztmc = ztmc;
	}
	public String getZttp() {
		return zttp;
	}
	public void setZttp(String zttp) {
		this.zttp = zttp;
	}

	/**
	 * Compares all four fields, handling null strings safely. Two themes with the same ztbh, ztmc
	 * and zttp but different ischak values are therefore not equal.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		Theme theme = (Theme) o;

		if (ischak != theme.ischak) return false;
		if (ztbh != null ? !ztbh.equals(theme.ztbh) : theme.ztbh != null) return false;
		if (ztmc != null ? !ztmc.equals(theme.ztmc) : theme.ztmc != null) return false;
		return !(zttp != null ? !zttp.equals(theme.zttp) : theme.zttp != null);
	}

	/**
	 * Combines the same four fields as equals, using multiplier 31. With all strings null and
	 * ischak true, the steps give 0, 0, 0, then 31*0+1 = 1. Because ischak is included, toggling
	 * it on a theme stored in a HashSet or used as a HashMap key changes its hash, so the
	 * collection will not find it again until it is toggled back.
	 */
	@Override
	public int hashCode() {
		int result = ztbh != null ? ztbh.hashCode() : 0;
		result = 31 * result + (ztmc != null ? ztmc.hashCode() : 0);
		result = 31 * result + (zttp != null ? zttp.hashCode() : 0);
		result = 31 * result + (ischak ? 1 : 0);
		return result;
	}
}
