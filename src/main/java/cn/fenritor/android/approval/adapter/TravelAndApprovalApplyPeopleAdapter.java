/*
 * Shows the travellers of an application being edited, each with name, cost-centre name,
 * department and a marker for contacts whose lx is "3". In edit mode, the delete icon removes a
 * contact while more than one remains, stores the list in ApprovalCache and calls refreshPeonum on
 * the hosting TravelAndApprovalAddApplyActivity. Tapping a row records its position in
 * ApprovalCache.costcentrePosition and opens TravelCostProjectCenterActivity for result (request
 * code 100) with that contact's current cost centre. upDate swaps in a new contact list.
 */
package cn.fenritor.android.approval.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.TravelAndApprovalAddApplyActivity;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.commonly.activity.TravelCostProjectCenterActivity;
import cn.fenritor.android.commonly.entity.b2gentity.CostMx;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class TravelAndApprovalApplyPeopleAdapter extends BaseAdapter {
	Context context;
	List<Contact> contacts;
	boolean isEdit;
	/**
	 * Rebuilt from the tapped contact just before the picker opens; getView also overwrites it
	 * with each contact it binds.
	 */
	private CostMx currentCostMx;

	public TravelAndApprovalApplyPeopleAdapter(Context context, List<Contact> contacts, boolean isEdit) {
		this.context = context;
		this.contacts = contacts;
		this.isEdit = isEdit;
	}

	public int getCount() {
		return contacts == null ? 0 : contacts.size();
	}

	public Contact getItem(int position) {
		return contacts.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView, context,
				R.layout.selectpeople_gridview_item);
		ImageView delete_img = (ImageView) viewHolder.getView(R.id.selectpeople_delete_img);
		LinearLayout content_layout = (LinearLayout) viewHolder.getView(R.id.selectpeople_layout);
		viewHolder.getView(R.id.selectpeople_cost_grouptv);
		TextView name_tv = (TextView) viewHolder.getView(R.id.selectpeople_name_tv);
		TextView cost_tv = (TextView) viewHolder.getView(R.id.selectpeople_cost_tv);
		TextView cost_grouptv = (TextView) viewHolder.getView(R.id.selectpeople_cost_grouptv);
		ImageView arrow_img = (ImageView) viewHolder.getView(R.id.selectpeople_delete_arrow_right_img);
		View line = viewHolder.getView(R.id.selectpeople_cost_line);
		ImageView cost_wbimg = (ImageView) viewHolder.getView(R.id.selectpeople_cost_wbimg);
		// Only the last row hides its divider.
		if(position==contacts.size()-1){
			line.setVisibility(View.GONE);
		}else{
			line.setVisibility(View.VISIBLE);
		}
		if (isEdit) {
			delete_img.setVisibility(View.VISIBLE);
			arrow_img.setVisibility(View.VISIBLE);
			delete_img.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// This check keeps at least one contact: with a single contact the tap does
					// nothing.
					if(contacts.size()>1){
						contacts.remove(position);
						notifyDataSetChanged();
						ApprovalCache.getInstance().setApplyContacts(contacts);
						((TravelAndApprovalAddApplyActivity) context).refreshPeonum(contacts);
					}
				}
			});
			content_layout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// The position goes into the shared cache before the picker starts, and the
					// picker gets MODEL 1 plus the contact's cmc and cct as a CostMx.
					ApprovalCache.getInstance().costcentrePosition = position;
					// 取当前点击人员的成本中心
					currentCostMx = new CostMx();
					currentCostMx.setMc(getItem(position).getCmc());
					currentCostMx.setId(getItem(position).getCct());
					Intent intent = new Intent(context, TravelCostProjectCenterActivity.class);
					intent.putExtra("MODEL", 1);
					intent.putExtra("CostMx", currentCostMx);
					((TravelAndApprovalAddApplyActivity) context).startActivityForResult(intent, 100);
				}
			});
		} else {
			// In read-only mode the icons stay in the layout but are invisible, and empty
			// listeners replace any handlers left from an earlier edit-mode bind of a recycled
			// view.
			delete_img.setVisibility(View.INVISIBLE);
			arrow_img.setVisibility(View.INVISIBLE);
			delete_img.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
				}
			});
			content_layout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {

					
				}
			});
		}
		Contact contact = getItem(position);
		
		String lx = contact.getLx();
		
		if("3".equals(lx)){
			cost_wbimg.setVisibility(View.VISIBLE);
		}else{
			cost_wbimg.setVisibility(View.GONE);
		}
		// A blank or null name is shown as an empty string.
		SetViewUtils.setView(name_tv, StringUtils.isNotBlank(contact.getName()) ? contact.getName() : "");
		SetViewUtils.setView(cost_tv, contact.getCmc());
		SetViewUtils.setView(cost_grouptv, contact.getDpm());

		// This runs after the isEdit branch, so the contact count sets the icon's final visibility
		// in both modes; in read-only mode its listener stays empty.
		if(contacts.size()>1){
			delete_img.setVisibility(View.VISIBLE);
		}else{
			delete_img.setVisibility(View.INVISIBLE);
		}
		currentCostMx = new CostMx();
		currentCostMx.setMc(contact.getCmc());
		currentCostMx.setId(contact.getCct());
		return viewHolder.convertView;
	}

	public void upDate(List<Contact> list){
		this.contacts=list;
		notifyDataSetChanged();
	}
	

}
