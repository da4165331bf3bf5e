/*
 * Pairs a Baidu map Marker with a stored visibility flag. setShwo only records the flag and
 * setVisible pushes it to the marker, so call setVisible after changing the flag.
 */
package cn.fenritor.android.hotel.entity;

import com.baidu.mapapi.map.Marker;

public class HotelMarker {

	private Marker marker;
	private boolean isShwo;

	public HotelMarker(Marker marker, boolean isShwo) {
		this.marker = marker;
		this.isShwo = isShwo;
	}

	public Marker getMarker() {
		return marker;
	}

	public void setMarker(Marker marker) {
		this.marker = marker;
	}

	public boolean isShwo() {
		return isShwo;
	}

	public void setShwo(boolean isShwo) {
		this.isShwo = isShwo;
	}

	public void setVisible() {
		marker.setVisible(isShwo);
	}
}
