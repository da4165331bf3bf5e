/*
 * Carries an int zts, a double ljjlje and a list of GZDX on top of BaseResponse, with setters that
 * store values as given.
 */
package cn.fenritor.android.index.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.index.entity.GZDX;

import java.util.ArrayList;

public class AttentionResponse extends BaseResponse {
	
	private int zts;
	/**
	 * Stored as a double, whereas RewardListResponse keeps a field of the same name as a String.
	 */
	private double ljjlje;
	private ArrayList<GZDX> gzjh;
	
	
	public int getZts() {
		return zts;
	}
	public void setZts(int zts) {
		this.zts = zts;
	}
	public double getLjjlje() {
		return ljjlje;
	}
	public void setLjjlje(double ljjlje) {
		this.ljjlje = ljjlje;
	}
	public ArrayList<GZDX> getGzjh() {
		return gzjh;
	}
	public void setGzjh(ArrayList<GZDX> gzjh) {
		this.gzjh = gzjh;
	}
}
