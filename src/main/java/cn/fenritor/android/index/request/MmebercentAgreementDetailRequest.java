/*
 * Carries one field, tpsj, which stays null until it is set and is stored as given.
 */
package cn.fenritor.android.index.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class MmebercentAgreementDetailRequest extends BaseRequest{
		
	/**
	 * tpsj:图片试剂，用于重新获取协议的图片，不涉及接口，
	 */
	private String tpsj;
	
	public String getTpsj(){
		return tpsj;
	}
	public void setTpsj(String tpsj){
		this.tpsj=tpsj;
	}
}
