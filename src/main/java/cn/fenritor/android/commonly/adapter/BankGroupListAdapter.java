/*
 * Feeds a pinned-header list of banks grouped by letter, where each ContactGroupData is one
 * section and its item list holds PayBankBean entries. Section and row counts come straight from
 * the group list. Header views show the group's letter, and row views show the bank name with a
 * check mark when it equals the given name. Tapping a row hands that bank back to the calling
 * activity and finishes it, so the context must be an Activity. resreshData swaps in a new group
 * list and redraws.
 */
package cn.fenritor.android.commonly.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.ContactGroupData;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.pinnedheaderlistview.SectionedBaseAdapter;
import cn.fenritor.android.pay.entity.PayBankBean;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class BankGroupListAdapter extends SectionedBaseAdapter {
	private Context mContext;
	/**
	 * A null list gives zero sections; each group's items are cast to PayBankBean in getItemView.
	 */
	private List<ContactGroupData> contactGroupDatas = null;
	/**
	 * Only the three-argument constructor sets this; with the other one no row ever shows the
	 * check mark.
	 */
	private String name;
	public BankGroupListAdapter(Context mContext, List<ContactGroupData> list) {
		super();
		this.mContext = mContext;
		this.contactGroupDatas=list;
	}
	public BankGroupListAdapter(Context mContext, List<ContactGroupData> list,String name) {
		super();
		this.mContext = mContext;
		this.contactGroupDatas=list;
		this.name=name;
	}
	
	
	@Override
	public Object getItem(int section, int position) {
		// Rows are read from contactGroupDatas directly, so no item object is exposed here.
		return null;
	}
	
	@Override
	public long getItemId(int section, int position) {
		return 0;
	}
	
	@Override
	public int getSectionCount() {
		return contactGroupDatas == null ? 0 :contactGroupDatas.size();
	}
	
	@Override
	public int getCountForSection(int section) {
		// Reached only for sections below getSectionCount, so the list is non-null here.
		return contactGroupDatas.get(section).getItemEntityList().size();
	}
	
	@Override
	public View getItemView(int section, int position, View convertView, ViewGroup parent) {
	    CommonViewHolder viewHolder=CommonViewHolder.getCVH(convertView, mContext, R.layout.bank_list_item);
	    ImageView bank_list_item_img=viewHolder.getView(R.id.bank_list_item_img, ImageView.class);
	    TextView tvTitle = viewHolder.getView(R.id.bank_list_item_title,TextView.class);
	    ImageView imageview = viewHolder.getView(R.id.bank_list_item_imageview,ImageView.class);
	    TextView tvLetter=viewHolder.getView(R.id.bank_list_item_catalog,TextView.class);
	    // The letter already appears in the pinned section header, so the row's own catalog label
	    // stays hidden.
	    SetViewUtils.setVisible(tvLetter, false);
        // Any item in a group that is not a PayBankBean fails this cast with ClassCastException.
        final PayBankBean item = (PayBankBean) contactGroupDatas.get(section).getItemEntityList().get(position);
        if (item != null) {
            SetViewUtils.setView(tvTitle, item.getYhmc());
            // With name "A", only the row whose getYhmc is "A" shows the mark; a blank name hides
            // it on every row.
            if (StringUtils.isNotBlank(name)&&name.equals(item.getYhmc())) {
                imageview.setVisibility(View.VISIBLE);
            } else {
                imageview.setVisibility(View.GONE);
            }
            // The listener is set again on each bind so it captures this row's item, not the one a
            // recycled view showed before.
            viewHolder.convertView.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // The bank goes back under "CHOOLSED" with result code 101 before the activity
                    // finishes.
                    intent.putExtra("CHOOLSED", item);
                    ((Activity) mContext).setResult(101, intent);
                    ((Activity) mContext).finish();
                }
            });
        }
		return viewHolder.convertView;
	}
	
	@Override
	public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
		ContactGroupData groupData = contactGroupDatas.get(section);
		CommonViewHolder viewholder=CommonViewHolder.getCVH(convertView, mContext, R.layout.cityinfolistgroup_headview);
		TextView tv=viewholder.getView(R.id.headviewtext,TextView.class);
	    tv.setText(groupData.getLetter());
		return viewholder.convertView;
	}

	/**
	 * A null list is ignored and the current groups stay displayed.
	 */
	public void resreshData(ArrayList<ContactGroupData> contactGroupDatas) {
		if(contactGroupDatas!=null){
			this.contactGroupDatas=contactGroupDatas;
	        notifyDataSetChanged();
	    }
	}
}
