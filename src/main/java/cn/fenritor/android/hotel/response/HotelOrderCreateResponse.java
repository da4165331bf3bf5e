/*
 * Carries the order set produced by order creation, as a list of HotelOrderCreateInfo entries
 * added to the BaseResponse fields.
 */
package cn.fenritor.android.hotel.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.hotel.entity.b2gentity.HotelOrderCreateInfo;

import java.util.ArrayList;

/**
 * 订单生成的接口
 */
public class HotelOrderCreateResponse  extends BaseResponse{

	   /**
	    * Null until set; the getter hands back this same list, not a copy.
	    */
	   private ArrayList<HotelOrderCreateInfo> ddjh;

	/**定单集合 */
	public ArrayList<HotelOrderCreateInfo> getDdjh() {
		return ddjh;
	}
	/** 定单集合 */
	public void setDdjh(ArrayList<HotelOrderCreateInfo> ddjh) {
		this.ddjh = ddjh;
	}
	
	
   
}
