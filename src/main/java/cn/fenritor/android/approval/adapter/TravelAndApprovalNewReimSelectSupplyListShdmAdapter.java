/*
 * Shows the orders already picked for a reimbursement as rows with a delete icon, and keeps a
 * second, grouped selection list in step when a row is removed. update supplies both lists and
 * redraws. getView reads a tag from the hosting activity to decide whether to fill each row's
 * title, price and category text. Deleting a row unchecks the matching orders in the grouped list
 * by Mxid, removes the row and redraws. When the host is the Shdm apply-list activity, it is then
 * asked to recompute its price and refresh its own adapter for the affected group.
 */
package cn.fenritor.android.approval.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.TravelAndApprovalMyTravelActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalNewReimbursementApplyListShdmActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalSpendListActivity;
import cn.fenritor.android.approval.entity.TravelAndApprovalDetailOrderinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalGetReimburseListinfos;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

public class TravelAndApprovalNewReimSelectSupplyListShdmAdapter extends BaseAdapter {
	Context context;
	/**
	 * Rows on screen; this stays null until update is called, so getCount reports 0 before that.
	 */
	List<TravelAndApprovalDetailOrderinfos> datas;
	/**
	 * Group position found by the last delete; it keeps its previous value (0 at first) when no
	 * Mxid matches.
	 */
	int index;
	int tag;
	List<TravelAndApprovalGetReimburseListinfos> selectList;
	public TravelAndApprovalNewReimSelectSupplyListShdmAdapter(
			Context context) {
		super();
		this.context = context;
	}

	@Override
	public int getCount() {
		return datas == null ? 0 : datas.size();
	}

	@Override
	public TravelAndApprovalDetailOrderinfos getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView,
				context, R.layout.travelandapproval_newreim_selectsupplylist_item);
		ImageView delete_img = (ImageView) viewHolder.getView(R.id.travelandapproval_selectsupplylist_delete_img);
		TextView title_tv = (TextView) viewHolder.getView(R.id.travelandapproval_selectsupplylist_title_tv);
		TextView price_tv = (TextView) viewHolder.getView(R.id.travelandapproval_selectsupplylist_price_tv);
		TextView grey_tv = (TextView) viewHolder.getView(R.id.travelandapproval_selectsupplylist_flightnum_tv);
		final TravelAndApprovalDetailOrderinfos item = getItem(position);
		// The tag is re-read from the host on every bind; if the host is none of the three
		// activities, the value from the last bind (0 at first) is used.
		if(context instanceof TravelAndApprovalSpendListActivity){
			tag = ((TravelAndApprovalSpendListActivity)context).tag;
		}
		if(context instanceof TravelAndApprovalNewReimbursementApplyListShdmActivity){
			tag = ((TravelAndApprovalNewReimbursementApplyListShdmActivity)context).tag;
		}else if(context instanceof TravelAndApprovalMyTravelActivity){
			tag = ((TravelAndApprovalMyTravelActivity)context).tag;
		}
		if(tag == 0){
			SetViewUtils.setView(title_tv, item.getCxrq());
			SetViewUtils.setView(price_tv, "¥"+FormatUtils.formatPrice(item.getFyje()));
			// Cleared first so that a code with no label of its own, such as 07001 or 08001, shows
			// an empty category instead of text left on a recycled view; for Ywlx 03001 the row
			// ends up showing 住宿.
			SetViewUtils.setView(grey_tv, "");
			// Map the business type code to its expense category label
			if(item.getYwlx().equals("00001")){
				SetViewUtils.setView(grey_tv, "其他");
			}else if(item.getYwlx().equals("99001")){
				SetViewUtils.setView(grey_tv, "其他");
			}else if(item.getYwlx().equals("01001")){
				SetViewUtils.setView(grey_tv, "交通");
			}else if(item.getYwlx().equals("06001")){
				SetViewUtils.setView(grey_tv, "交通");
			}else if(item.getYwlx().equals("03001")){
				SetViewUtils.setView(grey_tv, "住宿");
			}else if(item.getYwlx().equals("07001")){
			}else if(item.getYwlx().equals("08001")){
			}else if(item.getYwlx().equals("09001")){
				SetViewUtils.setView(grey_tv, "");
			}else if(item.getYwlx().equals("10001")){
				SetViewUtils.setView(grey_tv, "交通");
			}else if(item.getYwlx().equals("05001")){
				SetViewUtils.setView(grey_tv, "");
			}else if(item.getYwlx().equals("99004") || item.getYwlx().equals("99006")){
				SetViewUtils.setView(grey_tv, "其他");
			}else if(item.getYwlx().equals("99003") || item.getYwlx().equals("99005")){
				SetViewUtils.setView(grey_tv, "其他");
			}
		}
		delete_img.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
					// Scans every group and every order in it; each order whose Mxid equals the
					// deleted row's is unchecked, and index ends on the last group that held a
					// match.
					if(selectList != null && !selectList.isEmpty()){
						for(int i=0;i<selectList.size();i++){
							for(int j=0;j<selectList.get(i).getSqddjh().size();j++){
								if(selectList.get(i).getSqddjh().get(j).getMxid().equals(datas.get(position).getMxid())){
									index = i;
									selectList.get(i).getSqddjh().get(j).setCheck(false);
								}
							}
						}
					}
					// Removal comes after the scan because the scan reads datas.get(position) to
					// get the Mxid.
					datas.remove(position);
					notifyDataSetChanged();
					// Only this host is told; its adapter's refreshList receives the group at
					// index.
					if(context instanceof TravelAndApprovalNewReimbursementApplyListShdmActivity){
						((TravelAndApprovalNewReimbursementApplyListShdmActivity)context).refreshPrice(selectList);
						((TravelAndApprovalNewReimbursementApplyListShdmActivity)context).adapter.refreshList(selectList.get(index));
					}
			}
		});
		return viewHolder.convertView;
	}

	/**
	 * Both lists are kept by reference, so a removal or check change made here also shows in the
	 * caller's lists.
	 */
	public void update(List<TravelAndApprovalDetailOrderinfos> datas,List<TravelAndApprovalGetReimburseListinfos> selectList) {
		this.datas = datas;
		this.selectList = selectList;
		super.notifyDataSetChanged();
	}
	
}
