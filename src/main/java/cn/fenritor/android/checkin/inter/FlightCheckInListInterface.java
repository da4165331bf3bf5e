/*
 * Callbacks for a cancel-check-in result; the failure case carries statues and zjdh strings.
 */
package cn.fenritor.android.checkin.inter;

public interface FlightCheckInListInterface {
	void doCancleCheckInResponseSuccess();
	void doCancleCheckInResponseFail(String statues,String zjdh);
}
