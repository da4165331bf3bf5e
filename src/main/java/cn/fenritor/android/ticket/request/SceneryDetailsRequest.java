/*
 * Request object holding one jqid value for a scenery details lookup, with a plain getter and
 * setter.
 */
package cn.fenritor.android.ticket.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 景区详细信息请求
 */
public class SceneryDetailsRequest extends BaseRequest{

	//景区id
	private String jqid;

	public String getJqid() {
		return jqid;
	}

	public void setJqid(String jqid) {
		this.jqid = jqid;
	}
	
}
