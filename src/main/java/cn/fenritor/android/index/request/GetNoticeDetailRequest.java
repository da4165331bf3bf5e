package cn.fenritor.android.index.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class GetNoticeDetailRequest extends BaseRequest {
	/**
	 * 公告id    	string
	 * 公告类型： 
		1：关于维护    	2：关于调价
		3：关于变更    	4：关于变价
		5：机票，订机票，在机票取消    	6：新版本发布
		7：版本更新提示
	 */
	private String ggid;
	
	/**
	 * Notice type, one of the codes listed above.
	 */
	private String lx;

	public String getGgid() {
		return ggid;
	}

	public void setGgid(String ggid) {
		this.ggid = ggid;
	}

	public String getLx() {
		return lx;
	}

	public void setLx(String lx) {
		this.lx = lx;
	}
	
}
