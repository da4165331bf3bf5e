/*
 * Holds the frequently used hotels, hts, together with their count, tct.
 */
package cn.fenritor.android.hotel.response.b2cresponse;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.hotel.entity.b2gentity.Hotel;

import java.util.ArrayList;

// 商旅常用酒店信息
public class UsualhotelB2CResponse extends BaseResponse {

    private static final long serialVersionUID = 1L;
    private ArrayList<Hotel>hts;
    /**
     * The count defaults to 0 and is stored separately from hts; it is never computed from the
     * list.
     */
    private int tct;//常用酒店数量
    
	public ArrayList<Hotel> getHts() {
		return hts;
	}
	public void setHts(ArrayList<Hotel> hts) {
		this.hts = hts;
	}
	public int getTct() {
		return tct;
	}
	public void setTct(int tct) {
		this.tct = tct;
	}
	
	
	
    
}
