/*
 * Callback through which a hotel-list top filter hands a distance back to refresh the list.
 */
package cn.fenritor.android.hotel.inter;

public interface HotelListTopFilterCallBack {
	void refreshHotelListView(int distance );

}
