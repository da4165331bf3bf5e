/*
 * Reply with the yhkjh list of CommonBank entries, which formatData converts into PayBankBean
 * objects for the pay package.
 */
package cn.fenritor.android.commonly.response;

import cn.fenritor.android.commonly.entity.CommonBank;
import cn.fenritor.android.pay.entity.PayBankBean;

import java.util.ArrayList;

public class GetBankResponse extends BaseResponse {

	private ArrayList<CommonBank> yhkjh;

	public ArrayList<CommonBank> getYhkjh() {
		return yhkjh;
	}

	public void setYhkjh(ArrayList<CommonBank> yhkjh) {
		this.yhkjh = yhkjh;
	}

	/**
	 * Always returns a new list, which is empty when yhkjh is null or empty. Null entries are
	 * skipped, and each other bank is converted by chageTo in its original order.
	 */
	public ArrayList<PayBankBean> formatData(){
		ArrayList<PayBankBean> payBankBeens=new ArrayList<>();
		if(null!=yhkjh&&!yhkjh.isEmpty()){
			for (CommonBank commonBank:yhkjh){
				if(null!=commonBank){
					payBankBeens.add(commonBank.chageTo());
				}
			}
		}
		return payBankBeens;
	}

}
