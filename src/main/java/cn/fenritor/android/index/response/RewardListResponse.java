/*
 * Holds an ArrayList of JLDX, an int zts and ljjlje as a String, while AttentionResponse stores
 * ljjlje as a double; no value here is parsed or derived from another.
 */
package cn.fenritor.android.index.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.index.entity.JLDX;

import java.util.ArrayList;

public class RewardListResponse extends BaseResponse{

	private ArrayList<JLDX> jljh;
	private int zts;
	private String ljjlje;
	public String getLjjlje() {
		return ljjlje;
	}

	public void setLjjlje(String ljjlje) {
		this.ljjlje = ljjlje;
	}

	public ArrayList<JLDX> getJljh() {
		return jljh;
	}

	public void setJljh(ArrayList<JLDX> jljh) {
		this.jljh = jljh;
	}

	public int getZts() {
		return zts;
	}

	public void setZts(int zts) {
		this.zts = zts;
	}
}
