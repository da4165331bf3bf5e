/*
 * Holds a reply that does not extend BaseResponse, so it has no status fields of its own; its only
 * payload is the gjjh list of Nationality entries inside the inner res object.
 */
package cn.fenritor.android.commonly.response;

import cn.fenritor.android.commonly.entity.Nationality;

import java.util.ArrayList;

public class AllCountryResponse {
	AllCountryResponseRes res;

	public AllCountryResponseRes getRes() {
		return res;
	}

	public void setRes(AllCountryResponseRes res) {
		this.res = res;
	}

	/**
	 * A non-static inner class, so each instance needs an enclosing AllCountryResponse to exist.
	 */
	public class AllCountryResponseRes{
		private ArrayList<Nationality> gjjh;

		public ArrayList<Nationality> getGjjh() {
			return gjjh;
		}

		public void setGjjh(ArrayList<Nationality> gjjh) {
			this.gjjh = gjjh;
		}
	}
}
