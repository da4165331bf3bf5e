/*
 * Response holding a list of Module entries and an int tct, each exposed through a plain getter
 * and setter.
 */
package cn.fenritor.android.travel.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.travel.entity.Module;

import java.util.ArrayList;

public class GetTripProductsResponse extends BaseResponse{
	private ArrayList<Module> mkjh;// 模块集合
	/**
	 * As a primitive, tct reads as 0 when it is never set, so 0 cannot be told apart from an
	 * absent value.
	 */
	private int tct;
	public ArrayList<Module> getMkjh() {
		return mkjh;
	}
	public void setMkjh(ArrayList<Module> mkjh) {
		this.mkjh = mkjh;
	}
	public int getTct() {
		return tct;
	}
	public void setTct(int tct) {
		this.tct = tct;
	}
}
