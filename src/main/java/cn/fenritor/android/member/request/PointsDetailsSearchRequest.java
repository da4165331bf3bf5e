/*
 * Holds points-detail search filters: a start date, a points transaction type, and a paging window
 * given as an offset and a row count, all as strings.
 */
package cn.fenritor.android.member.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**积分明细搜索
 * */
public class PointsDetailsSearchRequest extends BaseRequest{

	private String kssj;		//开始日期
	private String jfxflx;		//积分消费类型
	/**
	 * Both window values are strings, so callers must convert numbers themselves; nothing here
	 * checks that they are numeric.
	 */
	private String sjqssy;		//      时间区间数据起始位移|String|N|20|开始位移
	private String sjts;		//                时间区间数据条数|String|N|20|条数

	public String getKssj() {
		return kssj;
	}

	public void setKssj(String kssj) {
		this.kssj = kssj;
	}

	public String getJfxflx() {
		return jfxflx;
	}

	public void setJfxflx(String jfxflx) {
		this.jfxflx = jfxflx;
	}

	public String getSjqssy() {
		return sjqssy;
	}

	public void setSjqssy(String sjqssy) {
		this.sjqssy = sjqssy;
	}

	public String getSjts() {
		return sjts;
	}

	public void setSjts(String sjts) {
		this.sjts = sjts;
	}
	
	
}
