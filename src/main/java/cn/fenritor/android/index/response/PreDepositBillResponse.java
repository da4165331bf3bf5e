/*
 * Pairs an ArrayList of DepositBill under zdjh with an int zts; zts stays 0 until set and is not
 * computed from the list's size.
 */
package cn.fenritor.android.index.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.index.entity.DepositBill;

import java.util.ArrayList;

public class PreDepositBillResponse extends BaseResponse {

	private ArrayList<DepositBill> zdjh;
	private int zts;
	
	public ArrayList<DepositBill> getZdjh() {
		return zdjh;
	}
	public void setZdjh(ArrayList<DepositBill> zdjh) {
		this.zdjh = zdjh;
	}
	public int getZts() {
		return zts;
	}
	public void setZts(int zts) {
		this.zts = zts;
	}
	
}
