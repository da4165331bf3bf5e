package cn.fenritor.android.rentcar.request;

import cn.fenritor.android.commonly.request.BaseRequest;

import org.apache.commons.lang.StringUtils;

/**
 * Asks for the airports or railway stations served by rides, optionally filtered by a keyword.
 */
public class AirportandTrainStationRequest extends BaseRequest {
	private String type;// 站点类型
	private String key;// 搜索关键字

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	/**
	 * Whether this is a search: true once a non-blank keyword is set, so the answer is shown as a
	 * flat list rather than grouped by letter.
	 */
	public boolean issearch() {
		return StringUtils.isNotBlank(key);
	}
}
