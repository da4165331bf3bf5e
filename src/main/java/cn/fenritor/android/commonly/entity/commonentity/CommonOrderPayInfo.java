/*
 * Serializable holder of four strings: name, content, otherContent and corlorid. Each has a plain
 * getter and setter, and nothing is checked or converted.
 */
package cn.fenritor.android.commonly.entity.commonentity;

import java.io.Serializable;

public class CommonOrderPayInfo implements Serializable {
	private String name;
	private String content;
	private String otherContent;
	/**
	 * Kept as a String, so nothing here parses or validates it, and it stays null until set.
	 */
	private String corlorid;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getOtherContent() {
		return otherContent;
	}

	public void setOtherContent(String otherContent) {
		this.otherContent = otherContent;
	}

	public String getCorlorid() {
		return corlorid;
	}

	public void setCorlorid(String corlorid) {
		this.corlorid = corlorid;
	}

}
