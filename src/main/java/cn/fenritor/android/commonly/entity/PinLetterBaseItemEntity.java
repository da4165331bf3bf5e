package cn.fenritor.android.commonly.entity;

/**
 * 带拼音首字母的数据实体类公共类
 */
public class PinLetterBaseItemEntity {


}
