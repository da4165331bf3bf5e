package cn.fenritor.android.approval.entity;

import java.io.Serializable;

/**
 * One labelled row of the application summary shown on a change detail; colorId, when not 0,
 * is the text colour of the content.
 */
public class BgTravelAdapterInfo implements Serializable {

	private String title;
	private String content;
	private int colorId;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getColorId() {
		return colorId;
	}

	public void setColorId(int colorId) {
		this.colorId = colorId;
	}

}
