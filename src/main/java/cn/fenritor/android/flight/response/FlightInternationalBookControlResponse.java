/*
 * Response for international booking checks holding six strings: pickup deadline time and message,
 * passenger name length, departure time limit, and failure and success prompts. Each starts null
 * and is stored exactly as set, with no parsing or defaults.
 */
package cn.fenritor.android.flight.response;

import cn.fenritor.android.commonly.response.BaseResponse;

/**
 * 预定校验响应
 */
public class FlightInternationalBookControlResponse extends BaseResponse{
	/** 取票截止时间提醒*/
	private String qfydtxsj;
	/** 取票截止提醒信息*/
	private String qfydtxxx;
	/** 乘机人姓名长度*/
	private String cjrxmcd;
	/** 起飞时间限制*/
	private String 	qfsjxz;
	/**
	 * 预定失败提示
	 */
	private String ydsbts;
	/**
	 * 预定成功提示
	 */
	private String ydcgts;

	public String getYdsbts() {
		return ydsbts;
	}

	public void setYdsbts(String ydsbts) {
		this.ydsbts = ydsbts;
	}

	public String getQfydtxsj() {
		return qfydtxsj;
	}

	public void setQfydtxsj(String qfydtxsj) {
		this.qfydtxsj = qfydtxsj;
	}

	public String getQfydtxxx() {
		return qfydtxxx;
	}

	public void setQfydtxxx(String qfydtxxx) {
		this.qfydtxxx = qfydtxxx;
	}

	/**
	 * cjrxmcd is a string, so a numeric length must be parsed by the reader; a non-numeric value
	 * is passed through unchanged.
	 */
	public String getCjrxmcd() {
		return cjrxmcd;
	}

	public void setCjrxmcd(String cjrxmcd) {
		this.cjrxmcd = cjrxmcd;
	}

	public String getQfsjxz() {
		return qfsjxz;
	}

	public void setQfsjxz(String qfsjxz) {
		this.qfsjxz = qfsjxz;
	}

	public String getYdcgts() {
		return ydcgts;
	}

	public void setYdcgts(String ydcgts) {
		this.ydcgts = ydcgts;
	}
	
	public void cleanData() {
	}
	
	
}
