/*
 * Holds one page of a hotel list search: the hotels, a status flag, and two counts.
 */
package cn.fenritor.android.hotel.response.b2cresponse;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.hotel.entity.b2gentity.Hotel;

import java.io.Serializable;
import java.util.ArrayList;

public class HotelB2CListResponse extends BaseResponse implements Serializable {
	
	   /**
	    * As an int, sta defaults to 0, which counts as abnormal under the rule above unless the
	    * response sets it to 1.
	    */
	   private int sta;//请求结果状态， 1=可用， 其他=异常。
	   /**
	    * cot counts this page and tct the whole result; neither is checked against the size of
	    * hotels.
	    */
	   private int cot;//本次获得数据数量
	   private int tct;//查询结果总数
	   private ArrayList<Hotel>hotels;
	   
	public int getSta() {
		return sta;
	}
	public void setSta(int sta) {
		this.sta = sta;
	}
	public int getCot() {
		return cot;
	}
	public void setCot(int cot) {
		this.cot = cot;
	}
	public int getTct() {
		return tct;
	}
	public void setTct(int tct) {
		this.tct = tct;
	}
	public ArrayList<Hotel> getHotels() {
		return hotels;
	}
	public void setHotels(ArrayList<Hotel> hotels) {
		this.hotels = hotels;
	}

	   
}
