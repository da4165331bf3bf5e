/*
 * Holds one station record, supplies its sort letter to PinLetterBaseItemEntity, and writes itself
 * out as an SQL insert statement for the trainBaseData table. getFirstLetter and getZdpy both
 * uppercase the stored zdpy, while changeToSql writes the raw field values, each passed through
 * escape so embedded single quotes stay inside their quoted literal.
 */
package cn.fenritor.android.commonly.entity;

import java.io.Serializable;

import org.apache.commons.lang.StringUtils;

public class HzlBen extends PinLetterBaseItemEntity implements Serializable {

	private String type; //类型
	private String zdid; 
	private String zdmc; //站点名称 
	private String zdbh; //站点编号 
	private String zdjd; //站点经度 
	private String zdwd; //站点纬度 
	private String zdgdjd; //站点高德经度 
	private String zdgdwd; //站点高德纬度 
	private String zdcs; //站点城市 
	private String zdpy; //站点拼音 
	private String csbh; //城市编号 
	private String ckdh; //窗口代号 
	private String ckmc; //窗口名称 
	private String sfmc;
	private String zcjs; //站场介绍 

	public String getZcjs() {
		return zcjs;
	}

	public void setZcjs(String zcjs) {
		this.zcjs = zcjs;
	}

	public String getSfmc() {
		return sfmc;
	}

	public void setSfmc(String sfmc) {
		this.sfmc = sfmc;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getZdid() {
		return zdid;
	}

	public void setZdid(String zdid) {
		this.zdid = zdid;
	}

	public String getZdmc() {
		return zdmc;
	}

	public void setZdmc(String zdmc) {
		this.zdmc = zdmc;
	}

	public String getZdbh() {
		return zdbh;
	}

	public void setZdbh(String zdbh) {
		this.zdbh = zdbh;
	}

	public String getZdjd() {
		return zdjd;
	}

	public void setZdjd(String zdjd) {
		this.zdjd = zdjd;
	}

	public String getZdwd() {
		return zdwd;
	}

	public void setZdwd(String zdwd) {
		this.zdwd = zdwd;
	}

	public String getZdgdjd() {
		return zdgdjd;
	}

	public void setZdgdjd(String zdgdjd) {
		this.zdgdjd = zdgdjd;
	}

	public String getZdgdwd() {
		return zdgdwd;
	}

	public void setZdgdwd(String zdgdwd) {
		this.zdgdwd = zdgdwd;
	}

	public String getZdcs() {
		return zdcs;
	}

	public void setZdcs(String zdcs) {
		this.zdcs = zdcs;
	}

	public String getZdpy() {
		// Never returns null: a null zdpy yields an empty string, otherwise the uppercase form, so
		// beijing gives BEIJING; changeToSql still writes the stored case.
		return zdpy != null ? zdpy.toUpperCase() : "";
	}

	public void setZdpy(String zdpy) {
		this.zdpy = zdpy;
	}

	public String getCsbh() {
		return csbh;
	}

	public void setCsbh(String csbh) {
		this.csbh = csbh;
	}

	public String getCkdh() {
		return ckdh;
	}

	public void setCkdh(String ckdh) {
		this.ckdh = ckdh;
	}

	public String getCkmc() {
		return ckmc;
	}

	public void setCkmc(String ckmc) {
		this.ckmc = ckmc;
	}

	/**
	 * Type 1 takes the first character of zdpy, any other type that of zdbh; isNotBlank ensures at
	 * least one character, so substring(0,1) cannot go out of range. A null type throws
	 * NullPointerException at equals. Example: type 1 with zdpy bj gives B; a blank or null field
	 * gives an empty string, and a leading space in a non-blank value comes back as a space.
	 */
	@Override
	public String getFirstLetter(String type) {
		String first = "";
		if (type.equals("1")) {
			if (StringUtils.isNotBlank(zdpy)) {
				first = zdpy.substring(0, 1).toUpperCase();
			}
		}else{
			if (StringUtils.isNotBlank(zdbh)) {
				first = zdbh.substring(0, 1).toUpperCase();
			}
		}
		return first;
	}

	// 转义单引号，防止值中的引号破坏生成的SQL语句
	private static String escape(String value) {
		// String.valueOf turns a null field into the four-letter text null rather than SQL NULL;
		// each single quote is doubled, so O'Hare becomes O''Hare.
		return String.valueOf(value).replace("'", "''");
	}

	/**
	 * Column names and values are appended in the same fifteen-item order, so adding or moving a
	 * field means changing both lists together.
	 */
	public String changeToSql() {
		StringBuffer sqlBf = new StringBuffer();
		sqlBf.append("insert into trainBaseData(");
		sqlBf.append("type,");
		sqlBf.append("zdid,");
		sqlBf.append("zdmc,");
		sqlBf.append("zdbh,");
		sqlBf.append("zdjd,");
		sqlBf.append("zdwd,");
		sqlBf.append("zdgdjd,");
		sqlBf.append("zdgdwd,");
		sqlBf.append("zdcs,");
		sqlBf.append("zdpy,");
		sqlBf.append("csbh,");
		sqlBf.append("ckdh,");
		sqlBf.append("ckmc,");
		sqlBf.append("sfmc,");
		sqlBf.append("zcjs)");
		sqlBf.append(" values(");
		sqlBf.append("'");
		sqlBf.append(escape(type));
		sqlBf.append("',");
		sqlBf.append("'");
		sqlBf.append(escape(zdid));
		sqlBf.append("',");
		sqlBf.append("'");
		sqlBf.append(escape(zdmc));
		sqlBf.append("',");
		sqlBf.append("'");
		sqlBf.append(escape(zdbh));
		sqlBf.append("',");
		sqlBf.append("'");
		sqlBf.append(escape(zdjd));
		sqlBf.append("',");
		sqlBf.append("'");
		sqlBf.append(escape(zdwd));
		sqlBf.append("',");
		sqlBf.append("'");
		sqlBf.append(escape(zdgdjd));
		sqlBf.append("',");
		sqlBf.append("'");
		sqlBf.append(escape(zdgdwd));
		sqlBf.append("',");
		sqlBf.append("'");
		sqlBf.append(escape(zdcs));
		sqlBf.append("',");
		sqlBf.append("'");
		sqlBf.append(escape(zdpy));
		sqlBf.append("',");
		sqlBf.append("'");
		sqlBf.append(escape(csbh));
		sqlBf.append("',");
		sqlBf.append("'");
		sqlBf.append(escape(ckdh));
		sqlBf.append("',");
		sqlBf.append("'");
		sqlBf.append(escape(ckmc));
		sqlBf.append("',");
		sqlBf.append("'");
		sqlBf.append(escape(sfmc));
		sqlBf.append("',");
		sqlBf.append("'");
		sqlBf.append(escape(zcjs));
		// The last value closes both the value list and the statement with a semicolon, with no
		// trailing comma.
		sqlBf.append("');");
		sqlBf.append("\\n");
		return sqlBf.toString();
	}


}
