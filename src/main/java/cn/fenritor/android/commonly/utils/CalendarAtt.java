package cn.fenritor.android.commonly.utils;

import java.io.Serializable;

/**
 * What a caller asks of the calendar screen (passed under "ATT"): its title, the preselected
 * date, the range of choosable dates, where the call comes from and what is being chosen.
 */
public class CalendarAtt implements Serializable {

	private static final long serialVersionUID = 1L;

	private String titel_value;// 标题
	private String date;// 选中的日期
	private String from;// 调用来源
	private String mindate;// 最小日期
	private String maxdate;// 最大日期
	private String obj;// 选择的对象

	public String getTitel_value() {
		return titel_value;
	}

	public void setTitel_value(String titel_value) {
		this.titel_value = titel_value;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public String getMindate() {
		return mindate;
	}

	public void setMindate(String mindate) {
		this.mindate = mindate;
	}

	public String getMaxdate() {
		return maxdate;
	}

	public void setMaxdate(String maxdate) {
		this.maxdate = maxdate;
	}

	public String getObj() {
		return obj;
	}

	public void setObj(String obj) {
		this.obj = obj;
	}
}
