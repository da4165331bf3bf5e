/*
 * Edits a list of passengers, each row holding a name field, a document-type picker and a
 * document-number field. Every edit is written straight into the Contact objects held in contacts.
 * A contact's documents are its zjjh list, where the entry flagged check marks the selected type.
 * The type-picker dialog moves that flag, or adds an empty entry of the new type. cardName and
 * cardCode come from OrderLogic and are indexed by the dialog position. A row can be deleted only
 * while two or more rows remain.
 */
package cn.fenritor.android.commonly.adapter;

import android.content.Context;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

public class CommonWhiteListCheckAdapter extends BaseAdapter {
	Context context;
	ArrayList<Contact> contacts;
	/**
	 * Created on the first tap of any row's type picker and reused for all later taps.
	 */
	CustomDialog cartTypeDialog;
	/**
	 * cardName and cardCode are read as parallel arrays: cardName[i] is the label at dialog
	 * position i, and cardCode[i] is the zjlx stored when that position is picked.
	 */
	String[] cardName;
	String[] cardCode;

	public CommonWhiteListCheckAdapter(Context mContext) {
		super();
		this.context = mContext;
		this.contacts = new ArrayList<Contact>();
		this.cardName = OrderLogic.cardName;
		this.cardCode = OrderLogic.cardCode;
	}

	public ArrayList<Contact> getContacts() {
		return contacts;
	}

	/**
	 * Copies into the adapter's own list, which stays empty when the input is null or empty.
	 */
	public void refreshData(ArrayList<Contact> contacts) {
		this.contacts.clear();
		if (contacts != null && !contacts.isEmpty()) {
			this.contacts.addAll(contacts);
		}
		notifyDataSetChanged();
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

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		HolderView holder;
		if (null == convertView) {
			holder = new HolderView();
			convertView = LayoutInflater.from(context).inflate(R.layout.common_white_list_check_adapter, null);
			holder.delete_img = (ImageView) convertView.findViewById(R.id.white_list_check_delete_img);
			holder.name_number = (TextView) convertView.findViewById(R.id.white_list_check_name_number);
			holder.name_et = (ClearEditText) convertView.findViewById(R.id.white_list_check_name_et);
			holder.card_choose_layout = (LinearLayout) convertView.findViewById(R.id.white_list_check_card_choose_layout);
			holder.card_type = (TextView) convertView.findViewById(R.id.white_list_check_card_type);
			holder.card_number = (ClearEditText) convertView.findViewById(R.id.white_list_check_card_number);
			convertView.setTag(holder);
		} else {
			holder = (HolderView) convertView.getTag();
		}
		// The delete icon shows only when there are two or more rows; INVISIBLE keeps its space so
		// single rows line up with the others.
		if (contacts.size() > 1) {
			SetViewUtils.setVisible(holder.delete_img, true);
		} else {
			holder.delete_img.setVisibility(View.INVISIBLE);
		}
		final Contact contact = contacts.get(position);
		// Rows are numbered from 1, so position 0 gets the suffix 1.
		SetViewUtils.setView(holder.name_number, "乘机人" + (position + 1));
		// zjdx is the document object whose number this row shows and edits; its zjmc is shown as
		// the card type.
		final ZJDX zjdx = OrderLogic.getShowZjdx(contact.getZjjh());
		SetViewUtils.setView(holder.card_type, zjdx.getZjmc());

		holder.delete_img.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Removes by the position this row was bound to; the redraw then binds every row's
				// listeners again to their new positions.
				contacts.remove(position);
				notifyDataSetChanged();
			}
		});

		// Every text change writes the name straight back into the bound contact.
		holder.name_et.setOnFocusChangeListenerAndTextWatcher(new ClearEditText.OnFocusChangeListenerAndTextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				contact.setName(s.toString());
			}

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		SetViewUtils.setView(holder.name_et, contact.getName());
		holder.name_et.setRigthClickEvent(new ClearEditText.RigthClickEvent() {

			@Override
			public void execute() {
				// The clear button empties the stored name and redraws, so the field shows the
				// empty value.
				contact.setName("");
				notifyDataSetChanged();
			}
		});
		holder.card_choose_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (cartTypeDialog == null) {
					cartTypeDialog = new CustomDialog(context);
					cartTypeDialog.setType(1);
					cartTypeDialog.setTitle("选择证件类型");
				}
				// oldPos is read before the dialog opens; it preselects the current type and tells
				// doCardTypeDataHandle which entry to untick.
				final int oldPos = getCurrentCardPos(contact);
				cartTypeDialog.setSingleItems(cardName, oldPos, new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view, int itemPosition, long id) {
						doCardTypeDataHandle(contact, itemPosition, oldPos);
						cartTypeDialog.dismiss();
						notifyDataSetChanged();
					}
				});
				cartTypeDialog.showDialogBottom();
			}
		});
		holder.card_number.setOnFocusChangeListenerAndTextWatcher(new ClearEditText.OnFocusChangeListenerAndTextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Spaces are removed before storing; for example, "1234 5678" is kept as
				// "12345678".
				zjdx.setZjhm(s.toString().replace(" ", ""));
			}

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		SetViewUtils.setView(holder.card_number, FormatUtils.formatCardShow(zjdx.getZjhm()));
		holder.card_number.setRigthClickEvent(new ClearEditText.RigthClickEvent() {

			@Override
			public void execute() {
				zjdx.setZjhm("");
				notifyDataSetChanged();
			}
		});
		return convertView;
	}

	/**
	 * With no documents, creates one entry of the new type, flagged check, with an empty number.
	 * Otherwise, it unticks the first entry whose zjlx is cardCode[oldPos] and ticks the first
	 * entry with cardCode[newPos]. If none has the new type, j ends equal to the size and a
	 * ticked, empty entry is appended. For example, with one ticked entry of type A and type B
	 * picked, A is unticked and B is added ticked.
	 */
	private void doCardTypeDataHandle(Contact contact, int newPos, int oldPos) {
		ArrayList<ZJDX> zjjh = contact.getZjjh();
		if (zjjh == null || zjjh.isEmpty()) {
			zjjh = new ArrayList<ZJDX>();
			ZJDX fwdx = new ZJDX();
			fwdx.setZjlx(cardCode[newPos]);
			fwdx.setZjmc(cardName[newPos]);
			fwdx.setCheck(true);
			fwdx.setZjhm("");
			zjjh.add(fwdx);
			contact.setZjjh(zjjh);
		} else {
			ZJDX zid = null;
			for (int i = 0; i < zjjh.size(); i++) {
				zid = zjjh.get(i);
				if (cardCode[oldPos].equals(zid.getZjlx())) {
					zid.setCheck(false);
					zid = null;
					break;
				}
			}
			int j = 0;
			for (j = 0; j < zjjh.size(); j++) {
				zid = zjjh.get(j);
				if (cardCode[newPos].equals(zid.getZjlx())) {
					zid.setCheck(true);
					break;
				}
			}
			// No existing document of the new type: add an empty one
			if (j == zjjh.size()) {
				zid = new ZJDX();
				zid.setZjlx(cardCode[newPos]);
				zid.setZjmc(cardName[newPos]);
				zid.setZjhm("");
				zid.setCheck(true);
				zjjh.add(zid);
			}
		}
	}

	/**
	 * Maps the first flagged entry's zjlx to its dialog position through
	 * OrderLogic.getOrderTypPosByCode. Returns 0, the first card type, when there are no documents
	 * or none is flagged.
	 */
	public int getCurrentCardPos(Contact contact) {
		ArrayList<ZJDX> zjjh = contact.getZjjh();
		if (!(zjjh == null || zjjh.isEmpty())) {
			for (int i = 0; i < zjjh.size(); i++) {
				ZJDX zid = zjjh.get(i);
				if (zid.isCheck()) {
					return OrderLogic.getOrderTypPosByCode(cardCode, zid.getZjlx());
				}
			}
		}
		return 0;
	}

	private static class HolderView {
		private ImageView delete_img;
		private TextView name_number;
		private ClearEditText name_et;
		private LinearLayout card_choose_layout;
		private TextView card_type;
		private ClearEditText card_number;
	}
}
