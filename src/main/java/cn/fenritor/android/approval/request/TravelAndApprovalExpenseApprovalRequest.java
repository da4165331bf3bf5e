/*
 * Pairs a reimbursement number with a list of approval detail entries and serializes both to XML.
 */
package cn.fenritor.android.approval.request;

import cn.fenritor.android.approval.entity.TravelAndApprovalExpenseApprovalinfo;
import cn.fenritor.android.commonly.request.BaseRequest;

import com.thoughtworks.xstream.XStream;

import java.util.List;

public class TravelAndApprovalExpenseApprovalRequest extends BaseRequest {

	private String 											bxdh; 							//报销单号
	private List<TravelAndApprovalExpenseApprovalinfo> 		spmxjh; 						//审批明细集合
	
	
	public String getBxdh() {
		return bxdh;
	}
	public void setBxdh(String bxdh) {
		this.bxdh = bxdh;
	}
	public List<TravelAndApprovalExpenseApprovalinfo> getSpmxjh() {
		return spmxjh;
	}
	public void setSpmxjh(List<TravelAndApprovalExpenseApprovalinfo> spmxjh) {
		this.spmxjh = spmxjh;
	}
	@Override
	public String toXML() {
		// Each TravelAndApprovalExpenseApprovalinfo in spmxjh is written as an spmxdx element
		// under a request root, and a null spmxjh writes no list element at all.
		XStream xStream = new XStream();
		xStream.alias("spmxdx",TravelAndApprovalExpenseApprovalinfo.class);
		xStream.alias("request", TravelAndApprovalExpenseApprovalRequest.class);
		return xStream.toXML(this);
	}
	
	
}
