/*
 * Groups list entries under one letter; unlike most entities here it is not Serializable, so it
 * cannot be put in an Intent or Bundle as a Serializable.
 */
package cn.fenritor.android.commonly.entity;

import java.util.List;

/**
 * 按拼音首字母分组的数据公共类：一个字母及其下的条目
 */
public class PinLetterBaseEntity {
	private String letter;// 分组字母
	/**
	 * The wildcard type lets a list of any item subclass be stored, but nothing except null can be
	 * added through it.
	 */
	private List<? extends PinLetterBaseItemEntity> itemEntityList;// 分组下的条目

	public PinLetterBaseEntity(String letter, List<? extends PinLetterBaseItemEntity> itemEntityList) {
		this.letter = letter;
		this.itemEntityList = itemEntityList;
	}

	public String getLetter() {
		return letter;
	}

	public void setLetter(String letter) {
		this.letter = letter;
	}

	public List<? extends PinLetterBaseItemEntity> getItemEntityList() {
		return itemEntityList;
	}

	public void setItemEntityList(List<? extends PinLetterBaseItemEntity> itemEntityList) {
		this.itemEntityList = itemEntityList;
	}
}
