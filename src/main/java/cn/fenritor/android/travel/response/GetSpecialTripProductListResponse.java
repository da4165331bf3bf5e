/*
 * Carries an int zts, a product list cpjh and three further product lists, each set and read on
 * its own. A private helper filters cpjh by the value that each product returns from getCxbs.
 */
package cn.fenritor.android.travel.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.travel.entity.ProductInfo;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * 首页-特惠旅游(含促销等系列)查询商品明细
 */
public class GetSpecialTripProductListResponse extends BaseResponse {
	private int zts;
	private ArrayList<ProductInfo> cpjh;
	/**
	 * recommend, markdownSale and bargainPrice are held independently of cpjh; nothing in this
	 * class fills them from it.
	 */
	private ArrayList<ProductInfo> recommend;
	private ArrayList<ProductInfo> markdownSale;
	private ArrayList<ProductInfo> bargainPrice;
	//分类获取集合
	private ArrayList<ProductInfo> getCpjhByType(String code){
		ArrayList<ProductInfo> list = new ArrayList<ProductInfo>();
		if(StringUtils.isNotBlank(code)){
			if(cpjh!=null&&cpjh.size()>0){
				for(ProductInfo productInfo:cpjh){
					if(code.equals(productInfo.getCxbs())){
						list.add(productInfo);
					}
				}
			}
		}else{
			LogUtils.e("code输入为空");
		}
		return list;
	}
	public ArrayList<ProductInfo> getRecommend() {
		return recommend;
	}
	public void setRecommend(ArrayList<ProductInfo> recommend) {
		this.recommend = recommend;
	}
	public ArrayList<ProductInfo> getMarkdownSale() {
		return markdownSale;
	}
	public void setMarkdownSale(ArrayList<ProductInfo> markdownSale) {
		this.markdownSale = markdownSale;
	}
	public ArrayList<ProductInfo> getBargainPrice() {
		return bargainPrice;
	}
	public void setBargainPrice(ArrayList<ProductInfo> bargainPrice) {
		this.bargainPrice = bargainPrice;
	}
	public int getZts() {
		return zts;
	}
	public void setZts(int zts) {
		this.zts = zts;
	}
	public ArrayList<ProductInfo> getCpjh() {
		return cpjh;
	}
	public void setCpjh(ArrayList<ProductInfo> cpjh) {
		this.cpjh = cpjh;
	}
	
}
