package cn.fenritor.android.hotel.entity.b2gentity;

import java.io.Serializable;

/**
 * A key and the text shown for it, such as a guarantee option or a tab title.
 */
public class Item implements Serializable {
	private static final long serialVersionUID = 1L;
	private String key;
	private String value;

	public Item(String key, String value) {
		this.key = key;
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
