/*
 * Lists reasons as rows that the user ticks by tapping, with at most one reason ticked at a time
 * through clicks, and tracks it in curentChoose. A ticked reason of type "QT" shows a text field,
 * and what the user types is written into that reason's yysm, which is also the text shown as the
 * row's label. After each tap, the registered ChooseCallBack gets the current choice, and the list
 * is redrawn. refreshAdapter swaps in a new list and sets the ticks from a given choice.
 */
package cn.fenritor.android.commonly.adapter;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import cn.fenritor.android.commonly.CommonReason;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class CommonReasonAdapter extends BaseAdapter {
	private Activity context;
	private ArrayList<CommonReason> reasons;
	/**
	 * The reason ticked by the last click, or null after the current choice is unticked.
	 */
	private CommonReason curentChoose;
	private ChooseCallBack        callBack;
	public CommonReasonAdapter(Activity context, ArrayList<CommonReason> reasons) {
		super();
		this.context = context;
		this.reasons = reasons == null ? new ArrayList<CommonReason>() : reasons;
	}
	
	public ArrayList<CommonReason> getReasons() {
		return reasons;
	}

	public int getCount() {
		return reasons != null ? reasons.size() : 0;
	}

	public CommonReason getItem(int position) {
		// Positions out of range return null, and getView then leaves that row unbound, with no
		// text set and no click listener.
		return reasons != null && reasons.size() > position ? reasons.get(position) : null;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holder = null;
		if(convertView == null) {
			holder = new HolderView();
			convertView = View.inflate(context, R.layout.common_reason_list_item, null);
			holder.common_reason_list_item_box = (CheckBox) convertView.findViewById(R.id.common_reason_list_item_box);
			holder.common_reason_list_item_name = (TextView) convertView.findViewById(R.id.common_reason_list_item_name);
			holder.common_reason_list_item_other_edit = (EditText) convertView.findViewById(R.id.common_reason_list_item_other_edit);
			convertView.setTag(holder);
		} else {
			holder = (HolderView)convertView.getTag();
		}
		final CommonReason item = getItem(position);
		if(item != null) {
			// Hidden first because a recycled row may have shown the field for a ticked "QT"
			// reason.
			SetViewUtils.setVisible(holder.common_reason_list_item_other_edit, false);
			if(item.ischeck()) {
				holder.common_reason_list_item_box.setBackgroundResource(R.mipmap.travel_has_choose);
				// The "other" reason type lets the user type a free-text reason
				if("QT".equals(item.getYylx())) {
					SetViewUtils.setVisible(holder.common_reason_list_item_other_edit, true);
				}
			} else {
				holder.common_reason_list_item_box.setBackgroundResource(R.mipmap.travel_no_choose);
			}
			SetViewUtils.setView(holder.common_reason_list_item_name, item.getYysm());

			// Final copy of the holder so the watcher below can reach this row's EditText.
			final HolderView view = holder;

			// The recycled EditText keeps a single watcher, bound to the item this row shows now.
			if (holder.otherWatcher != null) {
				holder.common_reason_list_item_other_edit.removeTextChangedListener(holder.otherWatcher);
			}
			holder.otherWatcher = new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					// The typed text replaces the item's yysm, the same field shown as the row
					// label, so after a redraw the label shows what was typed.
					item.setYysm(view.common_reason_list_item_other_edit.getText().toString());
				}
			};
			holder.common_reason_list_item_other_edit.addTextChangedListener(holder.otherWatcher);
			convertView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// A tap on the ticked item unticks it and clears curentChoose, so the callback
					// gets null. A tap on any other item unticks the previous choice first, so
					// clicks never leave two items ticked.
					if(item.ischeck()) {
						item.setIscheck(false);
						curentChoose = null;
					} else {
						if(curentChoose != null) {
							curentChoose.setIscheck(false);
						}
						curentChoose = item;
						item.setIscheck(true);
					}
					if(callBack != null) {
						callBack.callBack(curentChoose);
					}
					// Redraw so every row reads its ischeck flag again, including the previously
					// chosen row that was just unticked.
					notifyDataSetChanged();
				}
			});
		}
		return convertView;
	}

	/**
	 * A null list is ignored, and curentChoose is not changed either. Otherwise, items are ticked
	 * by matching yybh; for example, a choice with yybh "A" ticks each item whose yybh is "A" and
	 * unticks the rest. With a null choice, every item keeps the ischeck flag it came with.
	 */
	public void refreshAdapter(ArrayList<CommonReason> data, CommonReason curentChoose) {
		if (data != null) {
			this.reasons = data;
			this.curentChoose = curentChoose;
			if (curentChoose != null) {
				for (CommonReason item : data) {
					if (curentChoose.getYybh().equals(item.getYybh())) {
						item.setIscheck(true);
					} else {
						item.setIscheck(false);
					}
				}
			}
			notifyDataSetChanged();
		}
	}

	public CommonReason getCurentChoose() {
		return curentChoose;
	}
	
	public CommonReason getReasonByLx(String lx) {
		// Returns null for a blank or null lx, otherwise the first reason whose yylx equals lx,
		// for example "QT" for the free-text reason.
		if (!StringUtils.isNotBlank(lx) || reasons == null) {
			return null;
		}
		for (CommonReason item : reasons) {
			if (lx.equals(item.getYylx())) {
				return item;
			}
		}
		return null;
	}
	
	public void setCallBack(ChooseCallBack callBack) {
		this.callBack = callBack;
	}

	/**
	 * Stored on each row view with setTag, so a recycled view reuses its looked-up children and
	 * its last watcher.
	 */
	private static class HolderView {
		private CheckBox common_reason_list_item_box;
		private TextView common_reason_list_item_name;
		private EditText common_reason_list_item_other_edit;
		private TextWatcher otherWatcher;
	}
	/**
	 * Called after each row tap with the current choice, which is null when the tap unticked it.
	 */
	public interface ChooseCallBack {
		public void callBack(CommonReason choose);
	}
}
