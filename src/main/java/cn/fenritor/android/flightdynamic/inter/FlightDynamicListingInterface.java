/*
 * Declares a single callback that receives an item count as an int.
 */
package cn.fenritor.android.flightdynamic.inter;

public interface FlightDynamicListingInterface {
	void refreshTitleCount(int size);
}
