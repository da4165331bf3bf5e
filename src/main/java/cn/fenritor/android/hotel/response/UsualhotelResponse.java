/*
 * Holds one result of frequently used hotels: csjh is the list and total is the overall result
 * count. The count is stored separately and is not derived from the list size.
 */
package cn.fenritor.android.hotel.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.hotel.entity.Usualhotelistinfo;

import java.util.List;

/**
 * 常用酒店接口
 */
public class UsualhotelResponse  extends BaseResponse{
	        /**
	         * As a primitive int, total reads 0 when it is never set, not null.
	         */
	        private int total;//查询结果总数
	        private List<Usualhotelistinfo> csjh;
			public List<Usualhotelistinfo> getCsjh() {
				return csjh;
			}
			public void setCsjh(List<Usualhotelistinfo> csjh) {
				this.csjh = csjh;
			}
			public int getTotal() {
				return total;
			}
			/** 查询结果总数 */
			public void setTotal(int total) {
				this.total = total;
			}
	
	
}
