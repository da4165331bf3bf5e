/*
 * Holds Dzdx places in dzjh and converts that same list either to RentCarSearchHistory records or
 * to HotelPoi records.
 */
package cn.fenritor.android.commonly.response.B2GResponse;

import cn.fenritor.android.commonly.entity.b2centity.Dzdx;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.hotel.entity.HotelPoi;
import cn.fenritor.android.rentcar.entity.RentCarSearchHistory;

import java.util.ArrayList;
import java.util.List;

public class GetNearPlaceResponse extends BaseResponse{
private List<Dzdx> dzjh;

public List<Dzdx> getDzjh() {
	return dzjh;
}

public void setDzjh(List<Dzdx> dzjh) {
	this.dzjh = dzjh;
}
/**
 * Uses changeToRent for each item, while formatData below uses changeTo. Both skip null items,
 * keep order and return a new list, which is empty when dzjh is null.
 */
public ArrayList<RentCarSearchHistory> changeGet(){
	ArrayList<RentCarSearchHistory> datas = new ArrayList<RentCarSearchHistory>();
	if(dzjh!=null){
	for(Dzdx item:dzjh){
		if(item!=null){
			datas.add(item.changeToRent());
		}
	}
	}
	return datas;
}

public List<HotelPoi> formatData(){
	List<HotelPoi> datas = new ArrayList<HotelPoi>();
	if(dzjh!=null){
	for(Dzdx item:dzjh){
		if(item!=null){
			datas.add(item.changeTo());
		}
	}
	}
	return datas;
}

}
