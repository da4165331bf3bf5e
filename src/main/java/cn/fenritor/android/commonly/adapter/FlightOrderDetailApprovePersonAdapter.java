/*
 * Read-only list of an order's approval steps. refreshData swaps in the OrderApprovalInfo list and
 * redraws. getView shows each entry's spjb level, the ygxm approver name and a status label
 * derived from zt.
 */
package cn.fenritor.android.commonly.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.b2gentity.OrderApprovalInfo;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

public class FlightOrderDetailApprovePersonAdapter extends BaseAdapter{
	
	private List<OrderApprovalInfo> alt;
	private Context context;
	 
	public FlightOrderDetailApprovePersonAdapter(Context context){
		
		this.context = context;
	}
	@Override
	public int getCount() {
		
		// Before the first refreshData the list is null, and the count is 0.
		return alt == null ? 0:alt.size();
	}

	@Override
	public Object getItem(int positon) {
		return null;
	}

	@Override
	public long getItemId(int positon) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrderApprovalInfo orderApprovalInfo = alt.get(position);
		CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.approveitemsperson_items);
		TextView ordernumberview = cvh.getView(R.id.approveorders, TextView.class);
		TextView approvename = cvh.getView(R.id.approvename, TextView.class);
		TextView approvestatus_zw = cvh.getView(R.id.approvestatus_zw, TextView.class);
		// Prefixing "" turns the level into text whatever type getSpjb returns.
		ordernumberview.setText("" + orderApprovalInfo.getSpjb());
		approvename.setText(orderApprovalInfo.getYgxm());
		// "1" shows 通过 and "0" shows 不通过. Anything else, including null, shows 待审批.
		String aps = orderApprovalInfo.getZt();
		if("1".equals(aps)){
			approvestatus_zw.setText("通过");
		}else if("0".equals(aps)){
			approvestatus_zw.setText("不通过");
		}else{
			approvestatus_zw.setText("待审批");
		}
		
		// Setting a listener makes the row clickable, so taps are consumed here and do nothing.
		cvh.convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
			}
		});
		return cvh.convertView;
	}
	
	/******
	 *刷新数据
	 *****/
	public void refreshData(List<OrderApprovalInfo> alt){
		
		this.alt = alt;
		this.notifyDataSetChanged();
	}

}
