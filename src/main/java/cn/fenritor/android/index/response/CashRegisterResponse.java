/*
 * Pairs a list of TXDX items with an int zts on BaseResponse; zts is a separate field and is not
 * derived from or kept in step with the list size.
 */
package cn.fenritor.android.index.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.index.entity.TXDX;

import java.util.ArrayList;

public class CashRegisterResponse extends BaseResponse {

	private ArrayList<TXDX> txjh;
	private int zts;
	
	public ArrayList<TXDX> getTxjh() {
		return txjh;
	}
	public void setTxjh(ArrayList<TXDX> txjh) {
		this.txjh = txjh;
	}
	public int getZts() {
		return zts;
	}
	public void setZts(int zts) {
		this.zts = zts;
	}
}
