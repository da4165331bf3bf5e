/*
 * Lists Contact entries in sections keyed by the upper-cased first character of getNamepinying.
 * For each row, getView computes the row's section, then asks getPositionForSection for the first
 * row of that section. That first row shows the letter header and hides the gray divider, and
 * every later row in the section does the reverse. The header appears only on the earliest row
 * with a given character, so it relies on rows of one section being adjacent. Data arrives only
 * through updateData; until then phonecontactList is null and getCount reports zero.
 */
package cn.fenritor.android.commonly.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class PhoneContactAdapter extends BaseAdapter {

	private ArrayList<Contact> choosedEmp;
	private Context context;
	private ArrayList<Contact> phonecontactList;

	public PhoneContactAdapter(Context context) {
		this.context = context;
	}

	public PhoneContactAdapter(Context context, ArrayList<Contact> choosedEmp) {
		this.context = context;
		this.choosedEmp = choosedEmp;
	}

	public int getCount() {
		return this.phonecontactList == null ? 0 : this.phonecontactList.size();
	}

	public Contact getItem(int position) {
		return this.phonecontactList.get(position);
	}

	public long getItemId(int position) {
		return (long) position;
	}

	public View getView(final int position, View view, ViewGroup arg2) {
		final ViewHolder viewHolder;
		final Contact contact = getItem(position);
		if (view == null) {

			viewHolder = new ViewHolder();

			view = LayoutInflater.from(this.context).inflate(
					R.layout.phone_contact_list_item, null);
			viewHolder.tvTitle = (TextView) view
					.findViewById(R.id.phone_contact_list_item_title);
			viewHolder.tvLetter = (TextView) view
					.findViewById(R.id.phone_contact_list_item_catalog);
			viewHolder.ic_check = (CheckBox) view
					.findViewById(R.id.phone_contact_list_item_check);

			viewHolder.gray_line = (TextView) view
					.findViewById(R.id.phone_contact_list_item_gray_line);

			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}

		// 根据position获取分类的首字母的Char ascii值
		int section = getSectionForPosition(position);

		// 如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
		if (position == getPositionForSection(section)) {
			// For pinyin "anna", "Bob", "bill" at positions 0 to 2, rows 1 and 2 both have section
			// 'B' and getPositionForSection returns 1, so row 1 gets the header and row 2 the gray
			// line. Each call scans from the top of the list.
			viewHolder.tvLetter.setVisibility(View.VISIBLE);
			viewHolder.gray_line.setVisibility(View.GONE);
			// Blank pinyin gives an empty header. Empty pinyin has no section (-1), so it never
			// reaches this branch.
			String lt = contact.getNamepinying();
			if (StringUtils.isNotBlank(lt)) {
				// The header uses the first character as stored, not upper-cased, so a section
				// opened by "bill" would show "b".
				viewHolder.tvLetter.setText(String.valueOf(contact
						.getNamepinying().charAt(0)));
			} else {
				viewHolder.tvLetter.setText("");
			}
		} else {
			viewHolder.tvLetter.setVisibility(View.GONE);
			viewHolder.gray_line.setVisibility(View.VISIBLE);
		}

		viewHolder.tvTitle.setText(this.phonecontactList.get(position)
				.getName());
		// The checkbox is reset from the contact on every bind, so a recycled row does not keep
		// another contact's tick.
		viewHolder.ic_check.setChecked(contact.isCheck());
		return view;

	}

	final static class ViewHolder {
		TextView tvLetter;
		TextView tvTitle;
		CheckBox ic_check;
		TextView gray_line;
	}

	/**
	 * Stores the caller's list reference itself, so later changes the caller makes to that list
	 * appear on the next redraw.
	 */
	public void updateData(ArrayList<Contact> phonecontactList) {
		this.phonecontactList = phonecontactList;
		notifyDataSetChanged();
	}

	/**
	 * 根据ListView的当前位置获取分类的首字母的Char ascii值
	 */
	@SuppressLint("DefaultLocale")
	public int getSectionForPosition(int position) {

		// Returns the upper-cased first char, matching getPositionForSection, or -1 when the
		// pinyin is empty.
		String pinyin = getItem(position).getNamepinying();
		if (StringUtils.isEmpty(pinyin)) {
			return -1;
		}
		// The char is widened to its int code; for example, 'b' upper-cases to 'B' and returns 66.
		return pinyin.toUpperCase().charAt(0);
	}

	public ArrayList<Contact> getPhonecontactList() {
		return phonecontactList;
	}

	/**
	 * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
	 */
	@SuppressLint("DefaultLocale")
	public int getPositionForSection(int section) {
		// Linear scan that returns the first row whose upper-cased first char equals section, or
		// -1 if none matches. Entries with empty pinyin are skipped.
		for (int i = 0; i < getCount(); i++) {
			String sortStr = getItem(i).getNamepinying();
			if (StringUtils.isEmpty(sortStr)) {
				continue;
			}
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}

		return -1;
	}
}
