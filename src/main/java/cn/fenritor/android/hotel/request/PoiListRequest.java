package cn.fenritor.android.hotel.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * Searches the places of a city whose name holds a keyword.
 */
public class PoiListRequest extends BaseRequest {
	private String cityId;// 城市id
	private String value;// 关键字

	public String getCityId() {
		return cityId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
