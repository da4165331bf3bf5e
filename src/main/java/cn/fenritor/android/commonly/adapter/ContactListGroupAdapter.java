/*
 * Shows contacts grouped under letter headers in a pinned-header list and lets the user pick them
 * by tapping rows. Picks are kept in chooseds, which comes from the host's getAllChoose() when the
 * host is a SelectCommonContactsActivity. The host's maxCount sets how many can be picked: with 1,
 * a tap returns that contact as the activity result at once; otherwise contacts are added while
 * under the limit and the host's isCanChooseContact allows them. Each tap then calls the
 * RangeCallBack and redraws the list.
 */
package cn.fenritor.android.commonly.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.SelectCommonContactsActivity;
import cn.fenritor.android.commonly.entity.ContactGroupData;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.logic.InternationalFlightCommonLogic;
import cn.fenritor.android.libary.customview.pinnedheaderlistview.SectionedBaseAdapter;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class ContactListGroupAdapter extends SectionedBaseAdapter {

	private final Activity context;

	/**
	 * refreshData clears and refills this list in place, so the list passed to the constructor
	 * changes with it.
	 */
	private final List<ContactGroupData> contactGroupDatas;
	private ArrayList<Contact> chooseds;

	ToBookRangeAdapter.RangeCallBack callback;

	public ContactListGroupAdapter(Activity context, ArrayList<ContactGroupData> contactGroupDatas, ToBookRangeAdapter.RangeCallBack callback) {
		super();
		this.context = context;
		this.contactGroupDatas = contactGroupDatas;
		this.callback = callback;
		if (context instanceof SelectCommonContactsActivity) {
			chooseds = ((SelectCommonContactsActivity) context).getAllChoose();
		} else {
			chooseds = new ArrayList<Contact>();
		}
	}

	public List<ContactGroupData> getContactGroupDatas() {
		return contactGroupDatas;
	}

	public void refreshData(List<ContactGroupData> contactGroupDatas) {
		this.contactGroupDatas.clear();
		if (contactGroupDatas != null && !contactGroupDatas.isEmpty()) {
			this.contactGroupDatas.addAll(contactGroupDatas);
		}
		notifyDataSetChanged();
	}

	public Object getItem(int section, int position) {
		return null;
	}

	public long getItemId(int section, int position) {
		return 0;
	}

	public int getSectionCount() {
		return contactGroupDatas == null ? 0 : contactGroupDatas.size();
	}

	public int getCountForSection(int section) {
		// Each group's getItemEntityList supplies the rows of its section.
		return contactGroupDatas.get(section).getItemEntityList().size();
	}

	public View getItemView(int section, int position, View convertView, ViewGroup parent) {
		getItemViewType(section, position);
		// Section entities are cast to Contact.
		final Contact item = (Contact) contactGroupDatas.get(section).getItemEntityList().get(position);
		CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView, context, R.layout.common_people_layout_item_canchoose);
		ImageView checkimageView = viewHolder.getView(R.id.contact_check_img, ImageView.class);
		LinearLayout edit_lineral = viewHolder.getView(R.id.contact_edit_lineral, LinearLayout.class);
		TextView contact_name = viewHolder.getView(R.id.contact_name, TextView.class);
		TextView contact_id = viewHolder.getView(R.id.contact_Id, TextView.class);
		TextView contact_phone = viewHolder.getView(R.id.contact_phone, TextView.class);
		TextView contact_cert_name = viewHolder.getView(R.id.common_contact_cert_name, TextView.class);
		convertView = viewHolder.convertView;
		if (item != null) {
			// The edit area, document name and id are hidden on every row of this picker; only the
			// check mark, name and phone are shown.
			SetViewUtils.setVisible(edit_lineral, false);
			SetViewUtils.setVisible(contact_cert_name, false);
			SetViewUtils.setVisible(contact_id, false);
			// The check mark comes from isChoosed, which matches contacts by name and phone.
			if (isChoosed(item)) {
				checkimageView.setImageResource(R.mipmap.approval_checked);
			} else {
				checkimageView.setImageResource(R.mipmap.checkbox_unchecked_new);
			}
			SetViewUtils.setView(contact_name, item.getName());
			SetViewUtils.setView(contact_phone, CommonlyLogic.formatPhonejiamiShow(item.getPhone()));
		}
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A tap on a chosen contact removes it; otherwise, the host's limit and rules
				// decide whether it is added.
				if (isChoosed(item)) {
					removeByClkName(item);
				} else {
					if (context instanceof SelectCommonContactsActivity) {
						// Single selection returns the chosen contact immediately
						if (((SelectCommonContactsActivity) context).maxCount == 1) {
							Intent intent = new Intent();
							chooseds.clear();
							chooseds.add(item);
							intent.putExtra("contacts", chooseds);
							// Result code 100 carries the one-item list under "contacts" and
							// closes the picker.
							context.setResult(100, intent);
							context.finish();
						} else if (chooseds.size() < ((SelectCommonContactsActivity) context).maxCount) {
							boolean isCanAdd = ((SelectCommonContactsActivity) context).isCanChooseContact(item);
							if (!isCanAdd && !((SelectCommonContactsActivity) context).ischaxunshouye) {
								InternationalFlightCommonLogic.getInstance().showInternationalChoosePassengerNoticeDialog(context);
							}
							if (isCanAdd) {
								chooseds.add(item);
							}
						} else {
							ToastUtils.Toast_default("选择人数达到上限");
						}
					}
				}
				if (null != callback) {
					callback.execut();
				}
				notifyDataSetChanged();
			}
		});
		return convertView;
	}

	@Override
	public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {

		ContactGroupData groupData = contactGroupDatas.get(section);
		CommonViewHolder viewholder = CommonViewHolder.getCVH(convertView, context, R.layout.cityinfolistgroup_headview);
		TextView view = viewholder.getView(R.id.headviewtext, TextView.class);
		view.setText(groupData.getLetter());
		return viewholder.convertView;
	}

	@Override
	public int getItemViewTypeCount() {
		return 4;
	}

	@Override
	public int getItemViewType(int section, int position) {
		return 0;
	}

	/**
	 * A match needs a non-blank name and phone that both equal the checked contact's. For example,
	 * name "A" with phone "1" matches only a chosen entry with name "A" and phone "1", and a
	 * chosen entry with a blank phone never matches.
	 */
	private boolean isChoosed(Contact check) {
		if (check == null || chooseds == null || chooseds.isEmpty()) {
			return false;
		}
		for (Contact item : chooseds) {
			if (StringUtils.isNotBlank(item.getName()) && item.getName().equals(check.getName()) && StringUtils.isNotBlank(item.getPhone()) && item.getPhone().equals(check.getPhone())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Removes the first chosen entry that isSame reports as matching; returning right after remove
	 * stops the iterator from stepping over the changed list.
	 */
	private void removeByClkName(Contact check) {
		if (chooseds != null && !chooseds.isEmpty()) {
			Iterator<Contact> iterator = chooseds.iterator();
			while (iterator.hasNext()) {
				Contact item = iterator.next();
				if (item.isSame(check)) {
					chooseds.remove(item);
					return;
				}
			}
		}
	}
}
