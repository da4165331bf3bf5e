/*
 * Two no-argument notifications, sysNight and sysScreen, for a hotel search screen to implement.
 */
package cn.fenritor.android.hotel.inter;

public interface HotelSearchSysScreenCallBack {
	void sysNight();
	void sysScreen();

}
