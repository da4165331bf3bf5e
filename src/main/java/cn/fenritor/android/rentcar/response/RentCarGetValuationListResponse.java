/*
 * Valuation-list response that extends BaseResponse with five descriptive strings and the jjgzjh
 * list of RentCarPriceRule entries. Every accessor stores or returns the field directly, with no
 * copying or validation.
 */
package cn.fenritor.android.rentcar.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.rentcar.entity.RentCarPriceRule;

import java.util.ArrayList;

public class RentCarGetValuationListResponse extends BaseResponse {
	//车品类型名称
	private String cplxmc;
	//城市名称
	private String csmc;
	//车型组名称
	private String cxzmc;
	//车型组图片
	private String cxztp;
	//供应商名称
	private String gyshmc;
	//价格规则集合
	private ArrayList<RentCarPriceRule> jjgzjh;
	public String getCplxmc() {
		return cplxmc;
	}
	public void setCplxmc(String cplxmc) {
		this.cplxmc = cplxmc;
	}
	public String getCsmc() {
		return csmc;
	}
	public void setCsmc(String csmc) {
		this.csmc = csmc;
	}
	public String getCxzmc() {
		return cxzmc;
	}
	public void setCxzmc(String cxzmc) {
		this.cxzmc = cxzmc;
	}
	public String getCxztp() {
		return cxztp;
	}
	public void setCxztp(String cxztp) {
		this.cxztp = cxztp;
	}
	public String getGyshmc() {
		return gyshmc;
	}
	public void setGyshmc(String gyshmc) {
		this.gyshmc = gyshmc;
	}
	/**
	 * The type is ArrayList rather than List, so the setter needs a concrete ArrayList. The getter
	 * hands back the stored instance, which is null until set.
	 */
	public ArrayList<RentCarPriceRule> getJjgzjh() {
		return jjgzjh;
	}
	public void setJjgzjh(ArrayList<RentCarPriceRule> jjgzjh) {
		this.jjgzjh = jjgzjh;
	}
	
}
