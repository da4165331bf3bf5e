/*
 * Holds a product's type, id, name, icon and lowest price, plus an operation code, czlx, on top of
 * the BaseRequest fields; none has a default, so unset fields stay null.
 */
package cn.fenritor.android.index.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class MembercentMyFavorateDeleteRequest extends BaseRequest{
	/**
	 * 产品类型 
	 * jp机票，ht酒店，de度假，jd自驾，dc用车，py拼云
	 */
	private String cplx;
	/**
	 * 产品id    cpid
	 */
	private String cpid;
	/**
	 * 操作类型     czlx   0添加，1删除
	 */
	private String czlx;
	/**
	 * 产品名称   cpmc
	 */
	private String cpmc;
	/**
	 * 图标图片    tbtp
	 */
	private String tbtp;
	/**
	 * 最低价    zdj
	 */
	private String zdj;
	
	public String getCplx() {
		return cplx;
	}
	public void setCplx(String cplx) {
		this.cplx = cplx;
	}
	public String getCpid() {
		return cpid;
	}
	public void setCpid(String cpid) {
		this.cpid = cpid;
	}
	/**
	 * czlx is stored as given, so the same object can carry either operation code from the field
	 * comment; nothing ties it to the other fields.
	 */
	public String getCzlx() {
		return czlx;
	}
	public void setCzlx(String czlx) {
		this.czlx = czlx;
	}
	public String getCpmc() {
		return cpmc;
	}
	public void setCpmc(String cpmc) {
		this.cpmc = cpmc;
	}
	public String getTbtp() {
		return tbtp;
	}
	public void setTbtp(String tbtp) {
		this.tbtp = tbtp;
	}
	public String getZdj() {
		return zdj;
	}
	public void setZdj(String zdj) {
		this.zdj = zdj;
	}
	
}
