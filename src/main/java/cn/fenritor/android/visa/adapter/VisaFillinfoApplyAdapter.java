/*
 * Lists the contacts of a visa order, one row each, with name and phone, and an extra row filled
 * from getCmc only in B2G travel mode with type 1. Tapping a row whose contact passes
 * CommonlyLogic.iscaneditThisContact stores its position in editCurrent and opens
 * RegularPassengerEditActivity for result with request code 111. The delete icon removes the
 * contact from the shared list, passes the list to VisaCache and its size to the host activity's
 * fillInfodateandNumFragment. The list is never shortened below one entry. upDate swaps in a new
 * list and type and redraws.
 */
package cn.fenritor.android.visa.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.visacache.VisaCache;
import cn.fenritor.android.commonly.activity.RegularPassengerEditActivity;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.ticket.logic.TicketLogic;
import cn.fenritor.android.visa.activity.VisaEditOrderinfoActivity;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

public class VisaFillinfoApplyAdapter extends BaseAdapter{
	Context context;
	List<Contact> contacts;
	int type;
	public VisaFillinfoApplyAdapter(Context context, List<Contact> contacts,int type) {
		this.context= context;
		this.contacts = contacts;
		this.type = type;
	}
	@Override
	public int getCount() {
		return contacts==null?0:contacts.size();
	}
	/**
	 * Public and written just before the edit screen starts, so it holds the position of the
	 * contact sent for editing until another row is tapped; it is never reset here.
	 */
	public int editCurrent;  
	@Override
	public Contact getItem(int position) {
		return contacts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Rows are reused through CommonViewHolder, so every visibility and text below is set on
		// each call rather than only when the row is first built.
		CommonViewHolder cvh=CommonViewHolder.getCVH(convertView, context, R.layout.visa_apply_fragment);
		ImageView delete_img = cvh.getView(R.id.visa_fillinfo_addlayout_delete_img, ImageView.class);
		LinearLayout alllayout =  cvh.getView(R.id.visa_fillinfo_addlayout_alllayout, LinearLayout.class);
		TextView name_tv = cvh.getView(R.id.visa_fillinfo_addlayout_name_tv, TextView.class);
		TextView phone_tv = cvh.getView(R.id.visa_fillinfo_addlayout_phone_tv, TextView.class);
		LinearLayout cost_layout = cvh.getView(R.id.visa_fillinfo_addlayout_costcentre_layout, LinearLayout.class);
		TextView cbzx_tv = cvh.getView(R.id.visa_fillinfo_addlayout_costcentre_tv, TextView.class);
		final Contact item = getItem(position);
		// The cost row is shown only for B2G with type 1. Every other case hides it explicitly,
		// because a recycled row may still have it visible.
		if("B2G".equals(VeApplication.getAppTravelType())){
			if(type==1){
				SetViewUtils.setVisible(cost_layout, true);
				SetViewUtils.setView(cbzx_tv, item.getCmc());
			}else
			SetViewUtils.setVisible(cost_layout, false);
		}else{
			SetViewUtils.setVisible(cost_layout,false);
		}
		SetViewUtils.setView(name_tv, item.getName());
		SetViewUtils.setView(phone_tv, item.getPhone());
		// A contact with no name is treated as an empty slot: the cost row is hidden even in B2G
		// with type 1, and the name field shows a hint asking the user to choose a contact.
		if(item.getName()==null){
			SetViewUtils.setVisible(cost_layout, false);
			name_tv.setHint("请选择联系人");
		}
		alllayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(item!= null) {
					if(CommonlyLogic.iscaneditThisContact(item,true)){
						editCurrent = position;
						// Starting for result needs the context to be an Activity.
						Intent intent = new Intent(context,RegularPassengerEditActivity.class);
						intent.putExtra("YYCJ",11);
						intent.putExtra("TYPE",1);
						intent.putExtra("ZJJH", TicketLogic.getTicketNeedZJJH());
						intent.putExtra("Contact", item);
						intent.putExtra("MODEL",1);
						((Activity) context).startActivityForResult(intent, 111);
					}
				}        
			}
		});
		delete_img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// position is the index at the time this listener was built. notifyDataSetChanged
				// below rebuilds every row, so later rows get listeners with their shifted
				// positions.
				int p=position;
				// With only one contact left, removal is refused and a toast asks the user to keep
				// at least one contact.
				if(contacts.size() > 1) {
					contacts.remove(p);
					notifyDataSetChanged();
					// The cache and the host screen's count are updated from the same list, so
					// both match what the adapter now shows. The cast below needs the context to
					// be a VisaEditOrderinfoActivity.
					VisaCache.getInstance().setContacts(contacts);
					((VisaEditOrderinfoActivity)context).fillInfodateandNumFragment.refreshNum(contacts.size());
				}else{
					ToastUtils.Toast_default("至少保留一位联系人");
				}
			}
		});
		return cvh.convertView;
	}
	/**
	 * Keeps the caller's list reference, so later deletes change the caller's list too.
	 */
	public void upDate(List<Contact> contacts1,int type) {
		contacts=contacts1;
		this.type = type;
		notifyDataSetChanged();
	}
}
