/*
 * Holds a callback type that hands a NearLocationResponse back to its caller.
 */
package cn.fenritor.android.rentcar.inter;

import cn.fenritor.android.hotel.response.NearLocationResponse;

public class SpecialCarSearch {
	public interface LocalCurrentAddress {
		void callBack(NearLocationResponse response);
	}
}
