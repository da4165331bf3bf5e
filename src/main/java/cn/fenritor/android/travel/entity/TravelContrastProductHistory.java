/*
 * Maps one row of the travel_contrast_product_history table through xUtils annotations: four
 * string columns and an integer key, plus an unmapped selection flag kept only in memory.
 */
package cn.fenritor.android.travel.entity;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "travel_contrast_product_history")
public class TravelContrastProductHistory implements Serializable{

	/**
	 * The key column; a new object from either constructor keeps the default 0 until a value is
	 * set with setId.
	 */
	@Column(name = "id",isId = true)
	private int id;
	@Column(name = "xlbh")
	private String xlbh;
	@Column(name = "xlmc")
	private String xlmc;
	@Column(name = "zdjg")
	private String zdjg;
	@Column(name = "lssj")
	private String lssj;
	boolean isChoose;
	public TravelContrastProductHistory() {}

	/**
	 * Fills the four string columns in the order xlbh, xlmc, zdjg, lssj; since all four are
	 * String, swapped arguments still compile, so call sites must keep this order.
	 */
	public TravelContrastProductHistory(String xlbh, String xlmc, String zdjg, String lssj) {
		this.xlbh = xlbh;
		this.xlmc = xlmc;
		this.zdjg = zdjg;
		this.lssj = lssj;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getXlbh() {
		return xlbh;
	}

	public void setXlbh(String xlbh) {
		this.xlbh = xlbh;
	}

	public String getXlmc() {
		return xlmc;
	}

	public void setXlmc(String xlmc) {
		this.xlmc = xlmc;
	}

	public String getZdjg() {
		return zdjg;
	}

	public void setZdjg(String zdjg) {
		this.zdjg = zdjg;
	}

	public String getLssj() {
		return lssj;
	}

	public void setLssj(String lssj) {
		this.lssj = lssj;
	}

	public boolean isChoose() {
		return isChoose;
	}

	public void setChoose(boolean choose) {
		isChoose = choose;
	}
}
