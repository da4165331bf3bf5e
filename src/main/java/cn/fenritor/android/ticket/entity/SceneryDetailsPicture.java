/*
 * Serializable record of one scenic-area picture, holding three strings plus an int rotation, each
 * with a plain accessor.
 */
package cn.fenritor.android.ticket.entity;

import java.io.Serializable;

public class SceneryDetailsPicture implements Serializable{ 
	private String tplx;//门票：获取景区详情（热点介绍/Picture:景区图片）接口 Picture(TIMG_MC(图片名称) TIMG_DZ（图片地址） TIMG_LX（图片类型）)
	private String tpmc;//图片名称
	private String tpdz;//图片地址
	/**
	 * An int that defaults to 0 when unset. The setter stores any value as given, including
	 * negative values and values above 360.
	 */
	private int rotate;//图片角度
	
	public int getRotate() {
		return rotate;
	}
	public void setRotate(int rotate) {
		this.rotate = rotate;
	}
	public String getTplx() {
		return tplx;
	}
	public void setTplx(String tplx) {
		this.tplx = tplx;
	}
	public String getTpmc() {
		return tpmc;
	}
	public void setTpmc(String tpmc) {
		this.tpmc = tpmc;
	}
	public String getTpdz() {
		return tpdz;
	}
	public void setTpdz(String tpdz) {
		this.tpdz = tpdz;
	}
}
