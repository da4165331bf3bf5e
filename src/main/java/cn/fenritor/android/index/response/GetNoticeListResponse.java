/*
 * Carries a page of Ggdx items with a total, and formatData buckets them into GgdxGorup groups
 * keyed by each item's getFbsj value, reusing the first match findGorup finds or appending a new
 * group; within a group, items keep ggjh order.
 */
package cn.fenritor.android.index.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.index.entity.Ggdx;
import cn.fenritor.android.index.entity.GgdxGorup;

import java.util.ArrayList;
import java.util.Iterator;

import org.apache.commons.lang.StringUtils;

public class GetNoticeListResponse extends BaseResponse{

	private ArrayList<Ggdx> ggjh;
	private int total;
	
	public ArrayList<Ggdx> getGgjh() {
		return ggjh;
	}
	public void setGgjh(ArrayList<Ggdx> ggjh) {
		this.ggjh = ggjh;
	}
	public int getTotal() {
		return total;
	}
	public void setTotal(int total) {
		this.total = total;
	}
	
	/**
	 * Appends into the caller's list, which must be non-null when ggjh has items; a matched group
	 * whose getGgjh is null receives nothing.
	 */
	public void formatData(ArrayList<GgdxGorup> list){
		if(ggjh!=null&&!ggjh.isEmpty()){
			for (Ggdx ggdx : ggjh) {
				if(ggdx!=null){
					GgdxGorup gorup = findGorup(list, ggdx);
					if(gorup == null){
						gorup=new GgdxGorup();
						gorup.setTime(ggdx.getFbsj());
						gorup.setGgjh(new ArrayList<Ggdx>());
						list.add(gorup);
					}
					if(gorup.getGgjh()!=null)
						gorup.getGgjh().add(ggdx);
				}
			}
		}
	}
	private GgdxGorup findGorup(ArrayList<GgdxGorup> list,Ggdx ggdx){
		GgdxGorup result = null;
		if(ggdx == null || list == null || list.isEmpty()){
			return result;
		}
		Iterator<GgdxGorup> iterator = list.iterator();
		while (iterator.hasNext()) {
			GgdxGorup gorup = iterator.next();
			// Blank times never match, so items whose getFbsj is null or blank each open a new
			// group of their own.
			if(gorup!=null && StringUtils.isNotBlank(gorup.getTime()) && gorup.getTime().equals(ggdx.getFbsj())){
				result = gorup;
				break;
			}
		}
		return result;
	}
}
