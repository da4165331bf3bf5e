/*
 * Holds the share-image list, tpjh, and flattens it into plain address strings through formatUrl.
 */
package cn.fenritor.android.hotel.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.hotel.entity.TPDX;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * 获取分享图片的接口
 */
public class HqfxtpResponse  extends BaseResponse{
	 private ArrayList<TPDX> tpjh;

	public ArrayList<TPDX> getTpjh() {
		return tpjh;
	}
	public void setTpjh(ArrayList<TPDX> tpjh) {
		this.tpjh = tpjh;
	}
	
	/**
	 * Returns a new list of tpdz values, skipping null entries and blank values, and gives an
	 * empty list, never null, when tpjh is null or empty. For example, values "a", " " and "b"
	 * give ["a","b"].
	 */
	public ArrayList<String> formatUrl(){
		ArrayList<String> urls=new ArrayList<String>();
		if(tpjh!=null&&!tpjh.isEmpty()){
			for(TPDX tpdx:tpjh){
				if(tpdx!=null&&StringUtils.isNotBlank(tpdx.getTpdz())){
					urls.add(tpdx.getTpdz());
				}
			}
		}
		return urls;
	}
}
