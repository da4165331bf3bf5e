/*
 * Callback that hands an ArrayList of OrderDetailInsurance records to the implementer.
 */
package cn.fenritor.android.commonly.inter;

import cn.fenritor.android.commonly.entity.OrderDetailInsurance;

import java.util.ArrayList;

public interface OrderDetailInsuranceInter {
	public void refreshInsuranceData(ArrayList<OrderDetailInsurance> infos);
}
