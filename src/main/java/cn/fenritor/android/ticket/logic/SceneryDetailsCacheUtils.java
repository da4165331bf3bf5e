/*
 * Static holder for the scenery-details response and its selected product, shared by any code that
 * loads this class. Values stay until overwritten, and nothing here clears them.
 */
package cn.fenritor.android.ticket.logic;

import cn.fenritor.android.ticket.entity.SceneryDetailsProduct;
import cn.fenritor.android.ticket.response.SceneryDetailsResponse;

/**
 *       景点详情的缓存的数据
 * @ClassName: SceneryDetailsCacheUtils 
 */
public class SceneryDetailsCacheUtils {
		
	/**
	 * Public and also set through the setter below, so callers may read or assign it directly.
	 */
	public static SceneryDetailsResponse response;
	
	/**
	 *    产品
	 */
	private static SceneryDetailsProduct product;


	/**     
	 *    信息
	 * @param loadresponse    
	 */
	public static void setSceneryDetailsResponseResponse(
			SceneryDetailsResponse loadresponse) {
		response = loadresponse;
	}


	/**     
	 *  产品计划的缓存
	 * @return    
	 */
	public static SceneryDetailsProduct getProduct() {
		return product;
	}


	/**     
	 *   设置产品
	 * @param content    
	 */
	public static void setProduct(SceneryDetailsProduct content) {
		product = content;
	}

}
