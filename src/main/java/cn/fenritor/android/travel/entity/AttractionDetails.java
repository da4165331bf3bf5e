/*
 * Plain serializable holder of one titled text block, listed by
 * AttractionsDetailsDisplayTextFragment; both strings are stored unchecked.
 */
package cn.fenritor.android.travel.entity;

import java.io.Serializable;

/**
 * 景区详情中按“标题:内容”显示的一段说明
 */
public class AttractionDetails implements Serializable {
	private String tittle;// 标题
	private String content;// 内容

	public String getTittle() {
		return tittle;
	}

	public void setTittle(String tittle) {
		this.tittle = tittle;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
