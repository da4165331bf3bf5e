package cn.fenritor.android.approval.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A city of the train-station picker; check marks the city whose stations are shown.
 */
public class SelectTrainCityinfos implements Serializable {

	private String city;
	private boolean isCheck;

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public boolean isCheck() {
		return isCheck;
	}

	public void setCheck(boolean check) {
		this.isCheck = check;
	}

	/**
	 * True when no city of the list is checked (also for an empty list).
	 */
	public boolean isAllUnChoose(List<SelectTrainCityinfos> list) {
		if (list != null) {
			for (SelectTrainCityinfos item : list) {
				if (item.isCheck()) {
					return false;
				}
			}
		}
		return true;
	}
}
