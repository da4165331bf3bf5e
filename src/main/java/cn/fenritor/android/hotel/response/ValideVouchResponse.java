/*
 * Carries the guarantee amount and the room list from the guarantee check, and decides from them
 * whether a guarantee is needed.
 */
package cn.fenritor.android.hotel.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.hotel.entity.b2gentity.ValideVouchRoomInfo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 担保校验的接口
 */
public class ValideVouchResponse  extends BaseResponse implements Serializable {

	/**
	 * The amount is text and must be parsed before any arithmetic.
	 */
	private String dbje;//担保金额
	private ArrayList<ValideVouchRoomInfo>fjjh;

	public String getDbje() {
		return dbje;
	}

	public void setDbje(String dbje) {
		this.dbje = dbje;
	}

	public ArrayList<ValideVouchRoomInfo> getFjjh() {
		return fjjh;
	}

	public void setFjjh(ArrayList<ValideVouchRoomInfo> fjjh) {
		this.fjjh = fjjh;
	}
	
	/**
	 * 判断是否需要jinxingdanbao
	 */
	public boolean booleanIsneedDanbao(){
		// Only the first room decides the result: it is true when that room's sfdb equals "1". A
		// null or empty fjjh, a null first entry, or any other value such as "0" or null gives
		// false, and later rooms are ignored.
		boolean bool=false;
		if(fjjh!=null&&!fjjh.isEmpty()){
			ValideVouchRoomInfo roomInfoo=fjjh.get(0);
			if(roomInfoo!=null){
				String danbaoStatus=roomInfoo.getSfdb();
				if("1".equals(danbaoStatus)){
					bool=true;
				}
			}
		}
		return bool;
	}
	
	
}
