/*
 * Holds one recharge record as strings and maps its status code to a display label.
 */
package cn.fenritor.android.index.entity;

import java.io.Serializable;

public class CZDX implements Serializable{
	private String lsh;
	private String czfs;
	private String czje;
	private String sbyy;
	private String czzt;
	private String czsj;
	private String yckye;
	public String getCzje() {
		return czje;
	}
	public void setCzje(String czje) {
		this.czje = czje;
	}
	public String getCzfs() {
		return czfs;
	}
	public void setCzfs(String czfs) {
		this.czfs = czfs;
	}
	public String getCzzt() {
		return czzt;
	}
	public void setCzzt(String czzt) {
		this.czzt = czzt;
	}
	public String getCzsj() {
		return czsj;
	}
	public void setCzsj(String czsj) {
		this.czsj = czsj;
	}
	public String getLsh() {
		return lsh;
	}
	public void setLsh(String lsh) {
		this.lsh = lsh;
	}
	public String getSbyy() {
		return sbyy;
	}
	public void setSbyy(String sbyy) {
		this.sbyy = sbyy;
	}
	public String getYckye() {
		return yckye;
	}
	public void setYckye(String yckye) {
		this.yckye = yckye;
	}
	/**
	 * Maps czzt "1" to 成功, "2" to 失败, "3" to 处理中 and "4" to 充值退回. Any other value, null included,
	 * leaves the builder empty and so yields "" rather than null.
	 */
	public String formatZt(){
		StringBuilder staue=new StringBuilder();
		if("1".equals(czzt))
			staue.append("成功");
		else if("2".equals(czzt))
			staue.append("失败");
		else if("3".equals(czzt))
			staue.append("处理中");
		else if("4".equals(czzt))
			staue.append("充值退回");
		return staue.toString();
	}
}
