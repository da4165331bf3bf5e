/*
 * Holds a list of OpenProductInfo under cpjh and a separate String cpbh on top of BaseResponse;
 * nothing links cpbh to an entry of the list.
 */
package cn.fenritor.android.index.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.index.entity.OpenProductInfo;

import java.util.ArrayList;

public class GetAvailableProductsResponse extends BaseResponse{

	private ArrayList<OpenProductInfo> cpjh;
	private String cpbh;
	public ArrayList<OpenProductInfo> getCpjh() {
		return cpjh;
	}
	public void setCpjh(ArrayList<OpenProductInfo> cpjh) {
		this.cpjh = cpjh;
	}
	public String getCpbh() {
		return cpbh;
	}
	public void setCpbh(String cpbh) {
		this.cpbh = cpbh;
	}
}
