/*
 * Carries a count, a list of NearScenery entries and a Y/N flag string on top of BaseResponse,
 * each with a plain accessor pair.
 */
package cn.fenritor.android.ticket.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.ticket.entity.NearScenery;

import java.util.ArrayList;

/**
 * 周边景点数据结构
 * */
public class NearSceneryResponse extends BaseResponse{
	/**
	 * Primitive int, so it reads 0 when never set; nothing here ties it to the size of jqjh.
	 */
	private int totalCount;//int 是 总的记录数
	private ArrayList<NearScenery> jqjh;//array object 是 景区集合
	private String isAround	;//是 String 是否存在周边区域，Y存在，N不存在
	
	public int getTotalCount() {
		return totalCount;
	}
	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
	public ArrayList<NearScenery> getJqjh() {
		return jqjh;
	}
	public void setJqjh(ArrayList<NearScenery> jqjh) {
		this.jqjh = jqjh;
	}
	public String getIsAround() {
		return isAround;
	}
	public void setIsAround(String isAround) {
		this.isAround = isAround;
	}
	
	
}
