package cn.fenritor.android.rentcar.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Stations of one letter group (A-Z) in the airport and railway station picker. The child list
 * starts empty, not null, so stations can be added to a new group straight away.
 */
public class RecentCarAirportandTrainStationGroupinfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String firstLetter;// 首字母
	private List<RecentCarAirportandTrainStationinfo> childinfos = new ArrayList<RecentCarAirportandTrainStationinfo>();

	public String getFirstLetter() {
		return firstLetter;
	}

	public void setFirstLetter(String firstLetter) {
		this.firstLetter = firstLetter;
	}

	public List<RecentCarAirportandTrainStationinfo> getChildinfos() {
		return childinfos;
	}

	public void setChildinfos(List<RecentCarAirportandTrainStationinfo> childinfos) {
		this.childinfos = childinfos;
	}
}
