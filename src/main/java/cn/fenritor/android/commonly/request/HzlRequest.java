/*
 * Request carrying a key string and a type string over BaseRequest's fields, stored as given and
 * null until set.
 */
package cn.fenritor.android.commonly.request;

public class HzlRequest extends BaseRequest {
	private String key;
	private String type;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

}
