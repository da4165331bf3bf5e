/*
 * Lists contacts, each with a name and an editable text field, and copies what the user types
 * straight into that contact's tbz value. Each reused row carries a holder with one
 * ApprovalSyTextWatcher. getView repoints that watcher at the row's current position before
 * filling the field, so edits land on the contact now shown. updateData swaps the list by
 * reference and redraws.
 */
package cn.fenritor.android.approval.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

public class ApprovalZjspPeopleDialogAdapter extends BaseAdapter {

	private ArrayList<Contact> contacts;
	private final Context context; 
	private int mTouchItemPosition=-1;
	
	public ApprovalZjspPeopleDialogAdapter(Context context) {
		this.context=context;
	}

	@Override
	public int getCount() {
		return contacts == null ? 0 : contacts.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@SuppressLint("ClickableViewAccessibility")
	@SuppressWarnings("deprecation")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Contact contact=contacts.get(position);
		ApprovalPeopleViewHolder mViewHolder = null;
		if(convertView==null){
			mViewHolder = new ApprovalPeopleViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.approvalzjsppeopledialogadapter_item, null);
			mViewHolder.input_edit= (EditText) convertView
					.findViewById(R.id.approvalzjsppeopledialogadapter_item_yyedit);
			mViewHolder.name=  (TextView) convertView.findViewById(R.id.approvalzjsppeopledialogadapter_item_xm);
			mViewHolder.input_edit.setOnTouchListener(new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// remember the row whose input was touched
					mTouchItemPosition = (Integer) v.getTag();
					return false;
				}
			});
			mViewHolder.mTextWatcher = new ApprovalSyTextWatcher();
			mViewHolder.input_edit.addTextChangedListener(mViewHolder.mTextWatcher);
			mViewHolder.updatePosition(position);
			convertView.setTag(mViewHolder);
		}else{
			mViewHolder = (ApprovalPeopleViewHolder) convertView.getTag();
			// The watcher must be repointed before setText below, because setText fires
			// afterTextChanged and would otherwise write this contact's text into the contact the
			// row showed before.
			mViewHolder.updatePosition(position);
		}
		// Set on every bind, not only on creation, because a reused row moves to a new position
		// and the touch listener reads this tag.
		mViewHolder.input_edit.setTag(position);
		mViewHolder.name.setText(contact.getName());
		// This fires the watcher, which writes the same text back to the same contact; a null tbz
		// is shown as empty and is stored back as an empty string.
		mViewHolder.input_edit.setText(contact.getTbz());
		return convertView;
	}
	
	public void updateData(ArrayList<Contact> contacts){
		this.contacts=contacts;
		this.notifyDataSetChanged();
	}
	
	class ApprovalSyTextWatcher implements TextWatcher {
		private int mPosition;

		public void updatePosition(int position) {
			mPosition = position;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			// Stores the whole field text rather than the change, so the contact always holds
			// exactly what the field shows.
			contacts.get(mPosition).setTbz(s.toString());
		}
	}
	public static final class ApprovalPeopleViewHolder{
		EditText input_edit;
		TextView name;
		ApprovalSyTextWatcher mTextWatcher;
		public void updatePosition(int position) {
			mTextWatcher.updatePosition(position);
		}
	}
}
