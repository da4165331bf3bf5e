/*
 * Holds a list of MembercentMessageTypeinfos and reports, through hasNoRead, whether any entry has
 * a getWdsl value above zero.
 */
package cn.fenritor.android.index.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.index.entity.MembercentMessageTypeinfos;

import java.util.Iterator;
import java.util.List;

public class MembercentMessageTypeResponse extends BaseResponse {
	private List<MembercentMessageTypeinfos> xxjh;

	public List<MembercentMessageTypeinfos> getXxjh() {
		return xxjh;
	}

	public void setXxjh(List<MembercentMessageTypeinfos> xxjh) {
		this.xxjh = xxjh;
	}
	/**
	 * Stops at the first match; a null or empty xxjh and null entries give false, so for values 0,
	 * 0, 3 it returns true at the third entry.
	 */
	public boolean hasNoRead(){
		boolean result = false;
		if(xxjh!=null&&!xxjh.isEmpty()){
			Iterator<MembercentMessageTypeinfos> iterator = xxjh.iterator();
			while (iterator.hasNext()) {
				MembercentMessageTypeinfos item = iterator.next();
				if(item!=null&&item.getWdsl()>0){
					result=true;
					break;
				}
			}
		}
		return result;
	}
}
