/*
 * Maps one row of the xUtils table international to a Serializable bean, and can write it back out
 * as SQL text. getFirstLetter turns gjpyszm into a one-letter group key. changeToSql writes the
 * eleven data columns, in a fixed order, as one INSERT statement and leaves out the id column. The
 * class extends PinLetterBaseItemEntity, whose getFirstLetter takes a type argument; the
 * getFirstLetter here takes none, so it is a separate method.
 */
package cn.fenritor.android.commonly.entity;

import java.io.Serializable;

import org.apache.commons.lang.StringUtils;
import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 国家信息
 */
@Table(name = "international")
public class Nationality extends PinLetterBaseItemEntity implements Serializable {

	/**
	 * Primary key column id (isId = true). changeToSql does not write it.
	 */
	@Column(name = "id", isId = true)
	private String _id;

	/**
	 * First value in the column list that changeToSql writes.
	 */
	@Column(name = "gjbh")
	private String gjbh;

	/**
	 * 国家中文
	 */
	@Column(name = "gjzw")
	private String gjzw;

	/**
	 * 国家拼音
	 */
	@Column(name = "gjpy")
	private String gjpy;

	/**
	 * 国家拼音首字母
	 */
	@Column(name = "gjpyszm")
	private String gjpyszm;

	/**
	 * 国家英文
	 */
	@Column(name = "gjyw")
	private String gjyw;

	/**
	 * 国家英文缩写
	 */

	@Column(name = "gjywsx")
	private String gjywsx;

	/**
	 * 国家二字码
	 */
	@Column(name = "gjezm")
	private String gjezm;

	/**
	 * 所属洲
	 */
	@Column(name = "ssdz")
	private String ssdz;

	/**
	 * 自付券
	 */
	@Column(name = "zfq")
	private String zfq;

	/**
	 * 自付券中文
	 */
	@Column(name = "zfqzw")
	private String zfqzw;

	/**
	 * 国家港区 0国内 1港澳台 2国际
	 */
	@Column(name = "gjgq")
	private String gjgq;

	
	/**
	 * Returns "@" when gjpyszm is null, empty or only whitespace; otherwise returns its first
	 * character upper-cased, so "zg" gives "Z". A value with a leading space, such as " a", is not
	 * blank, so it yields " ".
	 */
	public String getFirstLetter() {
		String result = "@";
		if (StringUtils.isBlank(gjpyszm)) {
			return result;
		} else {
			if (gjpyszm.length() > 0) {
				result = gjpyszm.substring(0, 1).toUpperCase();
			}
		}
		return result;
	}
	
	public String get_id() {
		return _id;
	}

	public void set_id(String _id) {
		this._id = _id;
	}

	public String getGjbh() {
		return gjbh;
	}

	public void setGjbh(String gjbh) {
		this.gjbh = gjbh;
	}

	/**
	 * @return 国家中文
	 */
	public String getGjzw() {
		return gjzw;
	}

	public void setGjzw(String gjzw) {
		this.gjzw = gjzw;
	}

	/**
	 * 国家拼音
	 */
	public String getGjpy() {
		return gjpy;
	}

	public void setGjpy(String gjpy) {
		this.gjpy = gjpy;
	}

	/**
	 * 国家拼音首字母
	 */
	public String getGjpyszm() {
		return gjpyszm;
	}

	public void setGjpyszm(String gjpyszm) {
		this.gjpyszm = gjpyszm;
	}

	/**
	 * 国家英文
	 */
	public String getGjyw() {
		return gjyw;
	}

	public void setGjyw(String gjyw) {
		this.gjyw = gjyw;
	}

	/**
	 * 国家英文缩写
	 */
	public String getGjywsx() {
		return gjywsx;
	}

	public void setGjywsx(String gjywsx) {
		this.gjywsx = gjywsx;
	}

	/**
	 * 国家二字码
	 */
	public String getGjezm() {
		return gjezm;
	}

	public void setGjezm(String gjezm) {
		this.gjezm = gjezm;
	}

	/**
	 * 所属洲
	 */
	public String getSsdz() {
		return ssdz;
	}

	public void setSsdz(String ssdz) {
		this.ssdz = ssdz;
	}

	/**
	 * 自付劵
	 */
	public String getZfq() {
		return zfq;
	}

	public void setZfq(String zfq) {
		this.zfq = zfq;
	}

	/**
	 * 自付劵中文
	 */
	public String getZfqzw() {
		return zfqzw;
	}

	public void setZfqzw(String zfqzw) {
		this.zfqzw = zfqzw;
	}

	/**
	 * @return 国家港区 0国内 1港澳台 2国际
	 */
	public String getGjgq() {
		return gjgq;
	}

	/**
	 * @param gjgq 国家港区 0国内 1港澳台 2国际
	 */
	public void setGjgq(String gjgq) {
		this.gjgq = gjgq;
	}

	/**
	 * 单引号转义，避免值中的单引号破坏SQL语句
	 */
	private static String escapeSql(String value) {
		// Doubles every single quote, so Cote d'Ivoire becomes Cote d''Ivoire. A null stays null,
		// and the concatenation in changeToSql then writes it as the four letters null.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Quotes each field after escapeSql, in the same order as the column list on the return line.
	 * A null field becomes 'null', a text value, not SQL NULL. The result ends with ); followed by
	 * a backslash and the letter n, which are two characters rather than a line break.
	 */
	public String changeToSql() {
		String temp = "";
		temp += "'" + escapeSql(gjbh) + "',";
		temp += "'" + escapeSql(gjzw) + "',";
		temp += "'" + escapeSql(gjpy) + "',";
		temp += "'" + escapeSql(gjpyszm) + "',";
		temp += "'" + escapeSql(gjyw) + "',";
		temp += "'" + escapeSql(gjywsx) + "',";
		temp += "'" + escapeSql(gjezm) + "',";
		temp += "'" + escapeSql(ssdz) + "',";
		temp += "'" + escapeSql(zfq) + "',";
		temp += "'" + escapeSql(zfqzw) + "',";
		temp += "'" + escapeSql(gjgq) + "');";
		return "insert into international(gjbh,gjzw,gjpy,gjpyszm," + "gjyw,gjywsx,gjezm,ssdz,zfq,zfqzw,gjgq) values(" + temp
				+ "\\n";

	}
}
