/*
 * Holds approval records in spjljh and groups them by spjb for display.
 */
package cn.fenritor.android.commonly.response.B2GResponse;

import cn.fenritor.android.approval.logic.TaveAndapprovalBaseDataLogic;
import cn.fenritor.android.commonly.entity.b2gentity.OrderApprovalInfo;
import cn.fenritor.android.commonly.response.BaseResponse;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.commons.lang.StringUtils;

public class GetOrderApprovalRecordsResponse extends BaseResponse {
	private ArrayList<OrderApprovalInfo> spjljh;

	public ArrayList<OrderApprovalInfo> getSpjljh() {
		return spjljh;
	}

	public void setSpjljh(ArrayList<OrderApprovalInfo> spjljh) {
		this.spjljh = spjljh;
	}
	/**
	 * Builds groups in order of first appearance. The HashMap only finds an existing group, while
	 * datas receives each new group when it is created, so map iteration order never matters. Null
	 * items and blank spjb values (null, empty or whitespace) are dropped. Example: records a, b,
	 * c with spjb 1, 2, 1 give [[a, c], [b]].
	 */
	public ArrayList<ArrayList<OrderApprovalInfo>> formatDatas() {
		ArrayList<ArrayList<OrderApprovalInfo>> datas = new ArrayList<ArrayList<OrderApprovalInfo>>();
		if(spjljh!=null&&!spjljh.isEmpty()){
			HashMap<String, ArrayList<OrderApprovalInfo>> maps = new HashMap<String, ArrayList<OrderApprovalInfo>>();
			for(OrderApprovalInfo item:spjljh){
				if(item!=null&&StringUtils.isNotBlank(item.getSpjb())){
					ArrayList<OrderApprovalInfo> infos =  maps.get(item.getSpjb());
					if(infos==null){
						infos = new ArrayList<OrderApprovalInfo>();
						maps.put(item.getSpjb(), infos);
						datas.add(infos);
					}
					infos.add(item);
				}
			}
		}
		return datas;
	}
	/**
	 * 按审批级别分组后，取定位到的分组的第一条记录用于显示
	 * 
	 * @return
	 */
	public ArrayList<ArrayList<OrderApprovalInfo>> getShowList() {
		// Returns an empty list if no group exists; throws if the chosen group is invalid, since get
		// is called on both the group list and the group without checks.
		ArrayList<ArrayList<OrderApprovalInfo>> temp = formatDatas();
		if (temp.isEmpty()) {
			return new ArrayList<ArrayList<OrderApprovalInfo>>();
		}
		int position = TaveAndapprovalBaseDataLogic.getPosition(temp);
		ArrayList<OrderApprovalInfo> group = temp.get(position);
		ArrayList<ArrayList<OrderApprovalInfo>> result = new ArrayList<ArrayList<OrderApprovalInfo>>();
		ArrayList<OrderApprovalInfo> child = new ArrayList<OrderApprovalInfo>();
		// Every group formatDatas builds holds at least one record, so index 0 exists for any
		// valid position.
		child.add(group.get(0));
		result.add(child);
		
		return result;
	}

	
}
