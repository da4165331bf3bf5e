/*
 * Parent of Nationality. Its single method ignores the type argument, including null, and has no
 * fields to read.
 */
package cn.fenritor.android.commonly.entity;

/**
 * 带拼音首字母的数据实体类公共类
 */
public class PinLetterBaseItemEntity {

	/**
	 * 按 type 取的分组首字母，由带拼音字段的子类给出；这里没有可取的字段，返回空串
	 */
	public String getFirstLetter(String type) {
		return "";
	}
}
