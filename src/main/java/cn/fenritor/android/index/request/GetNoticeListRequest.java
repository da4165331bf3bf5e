/*
 * Carries one query type, lx, which is "0" until setLx changes it.
 */
package cn.fenritor.android.index.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class GetNoticeListRequest extends BaseRequest {
	/**
	 * 查询类型：0 :首页滚动；1 ：公告列表
	 */
private String lx="0";

public String getLx() {
	return lx;
}

public void setLx(String lx) {
	this.lx = lx;
}

}
