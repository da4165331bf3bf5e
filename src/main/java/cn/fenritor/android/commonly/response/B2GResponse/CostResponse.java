/*
 * Carries a page of CostMx records in cbzxjh plus the count sjzts, with plain accessors and no
 * conversion.
 */
package cn.fenritor.android.commonly.response.B2GResponse;

import cn.fenritor.android.commonly.entity.b2gentity.CostMx;
import cn.fenritor.android.commonly.response.BaseResponse;

import java.util.ArrayList;

public class CostResponse extends BaseResponse{
	private static final long serialVersionUID = 1L;
	/**
	 * Set independently of cbzxjh; nothing here ties it to cbzxjh.size(), and it reads 0 until
	 * set.
	 */
	private int sjzts;
	private ArrayList<CostMx>  cbzxjh;
	public int getSjzts() {
		return sjzts;
	}
	public void setSjzts(int sjzts) {
		this.sjzts = sjzts;
	}
	public ArrayList<CostMx> getCbzxjh() {
		return cbzxjh;
	}
	public void setCbzxjh(ArrayList<CostMx> cbzxjh) {
		this.cbzxjh = cbzxjh;
	}
}
