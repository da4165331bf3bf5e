/*
 * Carries one parameter code, paraNoComp, on top of the BaseRequest fields; it stays null until it
 * is set.
 */
package cn.fenritor.android.index.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class GetParaCompsRequest extends BaseRequest {
	/**
	 * 参数代码   paraNoComp ０１
	 * 
	 */
	private String paraNoComp;

	public String getParaNoComp() {
		return paraNoComp;
	}

	public void setParaNoComp(String paraNoComp) {
		this.paraNoComp = paraNoComp;
	}
	
}
