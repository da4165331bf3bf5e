/*
 * Binds a list of expense detail rows to a list item layout showing a type label, amounts, a date,
 * an attachment strip and, depending on scene, model and the state passed to setDanJuState, an
 * approval-amount field, an approval comment box and a nested list of approval records. Data
 * enters through refreshAdapter, and getView reads each row. Two TextWatchers per view holder
 * write the user's edits back into the same row objects, and each bind re-points the watchers at
 * that row's position. A changed approval amount is reported to the UpdateShenPiPriceListener with
 * the whole list, and getTravelAndApprovalList returns that edited list to the caller.
 */
package cn.fenritor.android.approval.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.TravelAndApprovalEnclosureActivity;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddFpurlinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddpicinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalReimburseDetailBodyinfos;
import cn.fenritor.android.approval.inter.UpdateShenPiPriceListener;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.entity.b2gentity.OrderApprovalInfo;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.FlowLayout;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.android.visa.customview.ExpandableListViewForScrollView;
import cn.fenritor.vip.ui.gzby.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class ApprovalExpenseInfoAdapter extends BaseAdapter {
	Context context;
	List<TravelAndApprovalReimburseDetailBodyinfos> list;
	/**
	 * Both are fixed at construction and read only in getView: scene 1 shows the comment box with
	 * the member name, and model 2 with a state other than "4" shows the per-row approval amount.
	 */
	int scene, model;
	boolean isShowSp;// 点击审批，进入该页面时的参数
	UpdateShenPiPriceListener shenPiPriceListener;
	/**
	 * Null until setDanJuState is called; getView compares it with "2", "3" and "4" to choose
	 * between editable, read-only and hidden approval fields.
	 */
	String spzt;

	public ApprovalExpenseInfoAdapter(Context context, int scene, int model,
			boolean isShowSp, UpdateShenPiPriceListener shenPiPriceListener) {
		super();
		this.context = context;
		this.scene = scene;
		this.isShowSp = isShowSp;
		this.model = model;
		this.shenPiPriceListener = shenPiPriceListener;
		
	}

	/**
	 * A null or empty list is ignored, so the previous rows stay on screen and this call cannot
	 * clear the adapter. A non-empty list is kept by reference, and the watchers later change its
	 * elements in place.
	 */
	public void refreshAdapter(
			List<TravelAndApprovalReimburseDetailBodyinfos> list) {
		if (list == null || list.isEmpty()) {
			return;
		}
		this.list = list;
		notifyDataSetChanged();
	}
	
	/**
	 * Returns the held list itself, including amounts and comments typed by the user. Before any
	 * refresh it returns a new empty list that is not stored.
	 */
	public List<TravelAndApprovalReimburseDetailBodyinfos> getTravelAndApprovalList (){
		if (list!=null) {
			return list;
		}else {
			return new ArrayList<TravelAndApprovalReimburseDetailBodyinfos>();
		}
	}
	/**
	 * Does not redraw; the new state affects only rows bound after the next notifyDataSetChanged
	 * or scroll.
	 */
	public void setDanJuState(String spzt){
		this.spzt = spzt;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	/**
	 * Only valid once a list is set; getCount returns 0 while it is null, so the list view asks
	 * for no item before then.
	 */
	@Override
	public TravelAndApprovalReimburseDetailBodyinfos getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	/**
	 * Row whose approval-amount field was touched last, or -1 if none. It is never reset, so after
	 * any redraw that row's field gets focus back with the cursor at its end and every other row's
	 * field loses focus.
	 */
	private int mTouchItemPosition = -1;
	/**
	 * Same as above but for the comment box. It is updated only when the touched box carries a row
	 * tag.
	 */
	private int mTouchAgreementPosition = -1;
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ApprovalViewHolder mViewHolder = null;
		if (convertView == null) {
			mViewHolder = new ApprovalViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.approval_expenseinfo_item, null);
			mViewHolder.number_tv = (TextView) convertView
					.findViewById(R.id.approval_expenseinfo_item_number_tv);
			mViewHolder.view=convertView.findViewById(R.id.approval_expenseinfo_item_line_view);
			mViewHolder.type_tv=(TextView)convertView.findViewById(R.id.approval_expenseinfo_item_type_tv);
			mViewHolder.date_tv=(TextView)convertView
					.findViewById(R.id.approval_expenseinfo_item_date_tv) ;
			mViewHolder.title_tv=(TextView)convertView
					.findViewById(R.id.approval_expenseinfo_item_title_tv) ;
			mViewHolder.invoiceprice_tv=(TextView)convertView
					.findViewById(R.id.approval_expenseinfo_item_invoiceprice_tv) ;
			mViewHolder.expenseprice_tv=(TextView)convertView
					.findViewById(R.id.approval_expenseinfo_item_expenseprice_tv) ;
			mViewHolder.accessory_layout=(RelativeLayout)convertView
					.findViewById(R.id.approval_expensedetail_accessory_layout);
			mViewHolder.more_img=(ImageView)convertView
					.findViewById(R.id.approval_expensedetail_more_img);
			mViewHolder.flowlayout=(FlowLayout)convertView
					.findViewById(R.id.approval_expensedetail_accessory_flowlayout);
			mViewHolder.bz_layout = (LinearLayout) convertView
					.findViewById(R.id.approval_expenseinfo_item_bz_layout);
			mViewHolder.shenpiprice_ll = (LinearLayout) convertView
					.findViewById(R.id.approval_expenseinfo_item_shenpiprice_ll);
			mViewHolder.shenpiprice_et = (EditText) convertView
					.findViewById(R.id.approval_expenseinfo_item_shenpiprice_et);
			mViewHolder.shenpiprice_tv = (TextView) convertView
					.findViewById(R.id.approval_expenseinfo_item_shenpiprice_tv);
			// Reads the row position from the tag that getView sets on the editable path.
			// Returning false lets the touch still reach the EditText, so typing and cursor
			// placement keep working.
			mViewHolder.shenpiprice_et.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					mTouchItemPosition = (Integer) v.getTag();
					return false;
				}
			});
			// One watcher is created per inflated view and kept in the holder. updatePosition
			// moves it to the row now shown, so typing always writes to the row on screen, not the
			// row the view was first made for.
			mViewHolder.mTextWatcher = new ApprovalTextWatcher();
			mViewHolder.shenpiprice_et.addTextChangedListener(mViewHolder.mTextWatcher);
			mViewHolder.updatePosition(position);
			mViewHolder.note_tv = (TextView) convertView
					.findViewById(R.id.approval_expenseinfo_item_note_tv);
			mViewHolder.expand_layout = (LinearLayout) convertView
					.findViewById(R.id.approval_expenseinfo_item_expand_layout);
			mViewHolder.note_layout = (LinearLayout) convertView
					.findViewById(R.id.approval_expenseinfo_item_note_layout);
			mViewHolder.bottom_layout = (LinearLayout) convertView
					.findViewById(R.id.approval_expenseinfo_item_bottom_layout);
			mViewHolder.note_img = (ImageView) convertView
					.findViewById(R.id.approval_expenseinfo_item_note_img);
			mViewHolder.input_layout = (LinearLayout) convertView
					.findViewById(R.id.approval_expenseinfo_item_input_layout);
			mViewHolder.inputname_tv = (TextView) convertView
					.findViewById(R.id.approval_expenseinfo_item_inputname_tv);
			mViewHolder.input_edit = (EditText) convertView
					.findViewById(R.id.approval_expenseinfo_item_input_edit);
			mViewHolder.approval_listview = (ExpandableListViewForScrollView) convertView
					.findViewById(R.id.approval_expenseinfo_item_approval_listview);
			// This listener checks for a null tag because the comment box gets a tag only when the
			// row is editable.
			mViewHolder.input_edit.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					Object tag = v.getTag();
					if (tag != null) {
						mTouchAgreementPosition = (Integer) tag;
					}
					return false;
				}
			});
			// The comment watcher is kept in the holder so getView can detach it while it copies a
			// row's stored comment into a recycled box.
			mViewHolder.agreementTextWatcher = new ApprovalAgreementTextWatcher();
			mViewHolder.input_edit.addTextChangedListener(mViewHolder.agreementTextWatcher);
			mViewHolder.updateAgreementPosition(position);
			convertView.setTag(mViewHolder);
		} else {
			mViewHolder = (ApprovalViewHolder) convertView.getTag();
			mViewHolder.updatePosition(position);
			mViewHolder.updateAgreementPosition(position);
		}
		final  TravelAndApprovalReimburseDetailBodyinfos item=getItem(position);
		// A recycled comment box shows this row's own comment; the watcher is off meanwhile so a
		// row without one keeps none.
		if (!TextUtils.equals(mViewHolder.input_edit.getText(), item.getSpyj() == null ? "" : item.getSpyj())) {
			mViewHolder.input_edit.removeTextChangedListener(mViewHolder.agreementTextWatcher);
			mViewHolder.input_edit.setText(item.getSpyj());
			mViewHolder.input_edit.addTextChangedListener(mViewHolder.agreementTextWatcher);
		}
		
		SetViewUtils.setView(mViewHolder.title_tv, item.getXcxx());
		// Amounts are shown with a ¥ prefix only when not blank, for example "120.5" shows
		// "¥120.5". Otherwise the text is cleared so a recycled view does not keep another row's
		// amount.
		if (org.apache.commons.lang.StringUtils.isNotBlank(item.getFyje())) {
			SetViewUtils.setView(mViewHolder.invoiceprice_tv, "¥"+item.getFyje());
		} else {
			mViewHolder.invoiceprice_tv.setText("");
		}
		if (org.apache.commons.lang.StringUtils.isNotBlank(item.getBxje())) {
			SetViewUtils.setView(mViewHolder.expenseprice_tv, "¥"+item.getBxje());
		} else {
			mViewHolder.expenseprice_tv.setText("");
		}
		SetViewUtils.setView(mViewHolder.date_tv, item.getFyfsrq());
		// The note section is shown whenever bz is not null, even if it is an empty string.
		SetViewUtils.setVisible(mViewHolder.bz_layout, item.getBz() != null);
		SetViewUtils.setView(mViewHolder.note_tv, item.getBz());
		// The "more" icon appears only above three attachments: four shows it, three hides it.
		SetViewUtils.setVisible(mViewHolder.more_img, item.getBxfpjh() != null&&3<item.getBxfpjh().size() );
		if (item.getBxfpjh() != null && !item.getBxfpjh().isEmpty()) {
			SetViewUtils.setVisible(mViewHolder.accessory_layout, true);
			// The attachments are converted on every bind. The click listener below is also
			// replaced on every bind and captures this row's list, so a recycled view opens the
			// right attachments.
			final List<TravelAndApprovalAddpicinfos> piclist=changeToFpurl(item.getBxfpjh());
			
			TravelLogic.addFlowLayoutViewForImages(mViewHolder.flowlayout, piclist,context, null);
			mViewHolder.more_img.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					context.startActivity(new Intent(context, TravelAndApprovalEnclosureActivity.class).putExtra("piclist", (Serializable)piclist).putExtra("tag", 2).putExtra("TITLE", "更多附件"));
				}
			});
		} else {
			SetViewUtils.setVisible(mViewHolder.accessory_layout, false);
		}
		// Rows are numbered from 1, so position 0 shows "1".
		SetViewUtils.setView(mViewHolder.number_tv,
				String.valueOf(position+1));
		// The divider is hidden under the last row only.
		if (position==list.size()-1) {
			SetViewUtils.setVisible(mViewHolder.view, false);
		} else {
			SetViewUtils.setVisible(mViewHolder.view, true);
		}
		// Maps the yelx code to a label. The constant-first equals handles a null code, and a null
		// or unlisted code shows "其他".
		String ddlx=item.getYelx();
		if ("01001".equals(ddlx)) {
			SetViewUtils.setView(mViewHolder.type_tv,"交通费·飞机票");
		}else if ("06001".equals(ddlx)) {
			SetViewUtils.setView(mViewHolder.type_tv,"交通费·火车票");
		}else if ("10001".equals(ddlx)) {
			SetViewUtils.setView(mViewHolder.type_tv,"交通费·用车");
		}else if ("03001".equals(ddlx)) {
			SetViewUtils.setView(mViewHolder.type_tv,"住宿费·酒店");
		}else if ("07001".equals(ddlx)) {
			SetViewUtils.setView(mViewHolder.type_tv,"其他·旅游");
		}else if ("08001".equals(ddlx)) {
			SetViewUtils.setView(mViewHolder.type_tv,"其他·门票");
		}else if ("09001".equals(ddlx)) {
			SetViewUtils.setView(mViewHolder.type_tv,"其他·签证");
		}else if ("05001".equals(ddlx)) {
			SetViewUtils.setView(mViewHolder.type_tv,"其他·机场服务");
		}else if ("99003".equals(ddlx)) {
			SetViewUtils.setView(mViewHolder.type_tv,"借款·差旅费用借款");
		}else if ("99005".equals(ddlx)) {
			SetViewUtils.setView(mViewHolder.type_tv,"借款·日常费用借款");
		}else if ("99004".equals(ddlx)) {
			SetViewUtils.setView(mViewHolder.type_tv,"补录·差旅费用补录");
		}else if ("99006".equals(ddlx)) {
			SetViewUtils.setView(mViewHolder.type_tv,"补录·日常费用补录");
		}else if ("99010".equals(ddlx)) {
			SetViewUtils.setView(mViewHolder.type_tv,"其他·补助单");
		}else {
			SetViewUtils.setView(mViewHolder.type_tv,"其他");
		}
		// The whole expandable section is hidden only in scene 0 when the row has no approval
		// records. Any other scene, or any row with records, shows it.
		if (scene == 0 && (item.getSpmxjh() == null || item.getSpmxjh()
				.isEmpty())) {
			// 报销流程
			SetViewUtils.setVisible(mViewHolder.expand_layout, false);
			SetViewUtils.setVisible(mViewHolder.shenpiprice_ll, false);
			mViewHolder.shenpiprice_et.setEnabled(false);
			mViewHolder.shenpiprice_et.setVisibility(View.GONE);
			mViewHolder.shenpiprice_tv.setVisibility(View.GONE);
		} else {
			SetViewUtils.setVisible(mViewHolder.expand_layout, true);
			if (1 == scene) {
				// 审批流程
				SetViewUtils.setVisible(mViewHolder.input_layout, true);
				// The name is left unchanged when no member is cached, so a recycled view can keep
				// the name from an earlier bind.
				if (CacheLoginMemberInfo.getVipMember() != null) {
					SetViewUtils.setView(mViewHolder.inputname_tv, CacheLoginMemberInfo.getVipMember().getXm());
				}
			} else {
				SetViewUtils.setVisible(mViewHolder.input_layout, false);
			}
			// 明细对应的操作方式
			if (model == 2 && !"4".equals(spzt)) {
				// 表示分项审批， spfy不为空
				SetViewUtils.setVisible(mViewHolder.shenpiprice_ll, true);
				// Both the field and the label get spfy. The branch below decides which of the two
				// is visible.
				SetViewUtils.setView(mViewHolder.shenpiprice_et, item.getSpfy());
				SetViewUtils.setView(mViewHolder.shenpiprice_tv, item.getSpfy());
				// 分项审批不可以编辑, 2 表示审批已通过  3 表示审批已拒绝
				if (isShowSp && !"2".equals(spzt) && !"3".equals(spzt)) {
					// 走该流程，才可以编辑
					SetViewUtils.setVisible(mViewHolder.input_layout, true);
					// Editing is allowed only when isShowSp is set and the state is neither "2"
					// nor "3". A null state counts as editable.
					mViewHolder.shenpiprice_et.setEnabled(true);
					mViewHolder.shenpiprice_et.setVisibility(View.VISIBLE);
					mViewHolder.shenpiprice_tv.setVisibility(View.GONE);
					// The tag tells the touch listener which row the user is in. The focus step
					// then uses that row number to put focus back on the matching field after
					// recycling.
					mViewHolder.shenpiprice_et.setTag(position);
					if(mTouchItemPosition == position) {
						mViewHolder.shenpiprice_et.requestFocus();
						mViewHolder.shenpiprice_et.setSelection(mViewHolder.shenpiprice_et.getText().length());
					} else {
						mViewHolder.shenpiprice_et.clearFocus();
					}
					// 分项审批意见可以编辑
					mViewHolder.input_edit.setEnabled(true);
					// The comment box is enabled on this path but never disabled elsewhere; hiding
					// input_layout is what keeps it out of reach on read-only rows.
					mViewHolder.input_edit.setTag(position);
					if(mTouchAgreementPosition == position) {
						mViewHolder.input_edit.requestFocus();
						mViewHolder.input_edit.setSelection(mViewHolder.input_edit.getText().length());
					} else {
						mViewHolder.input_edit.clearFocus();
					}
				} else {
					// 只可以查看，不可以编辑
					mViewHolder.shenpiprice_et.setEnabled(false);
					// On read-only rows only the label shows, and the comment box is hidden even
					// if scene 1 showed it.
					mViewHolder.shenpiprice_et.setVisibility(View.GONE);
					mViewHolder.shenpiprice_tv.setVisibility(View.VISIBLE);
					SetViewUtils.setVisible(mViewHolder.input_layout, false);// 分项审批不可以编辑
				}
			} else if ("2".equals(spzt)){
				// Reached only when model is not 2. With state "2" the condition above fails only
				// when model is not 2, so this path shows the amount as read-only text for such
				// rows.
				SetViewUtils.setVisible(mViewHolder.shenpiprice_ll, true);
				SetViewUtils.setView(mViewHolder.shenpiprice_tv, item.getSpfy());
				mViewHolder.shenpiprice_et.setEnabled(false);
				mViewHolder.shenpiprice_et.setVisibility(View.GONE);
				mViewHolder.shenpiprice_tv.setVisibility(View.VISIBLE);
			} else {
				// 表示流程审批，spfy为空
				SetViewUtils.setVisible(mViewHolder.shenpiprice_ll, false);
			}

			// A new record adapter is built on every bind. All of its groups are expanded and
			// group clicks are blocked. A row without records drops the list of a recycled view.
			if (item.getSpmxjh() != null && !item.getSpmxjh().isEmpty()) {
				// A new record adapter is built from the grouped records on every bind.
				// lockExpendList must run after setAdapter because it reads the group count from
				// that adapter.
				ArrayList<ArrayList<OrderApprovalInfo>> spmx = item.formatDatas();
				ApprovalExpenseinfoRecordAdapter adapter = new ApprovalExpenseinfoRecordAdapter(
						context, spmx);
				mViewHolder.approval_listview.setAdapter(adapter);
				lockExpendList(mViewHolder.approval_listview);
			} else {
				// The cast selects the setAdapter overload for this adapter type, because a bare
				// null would be ambiguous between the overloads.
				mViewHolder.approval_listview.setAdapter((ApprovalExpenseinfoRecordAdapter) null);
			}
		}	
		// The expanded state lives on the item, not on the view, so it survives scrolling and
		// recycling.
		if (item.isShow()) {
			mViewHolder.note_img
					.setImageResource(R.mipmap.icon_blue_arrow_up);
			SetViewUtils.setVisible(mViewHolder.bottom_layout, true);
		} else {
			mViewHolder.note_img
					.setImageResource(R.mipmap.icon_blue_arrow_down);
			SetViewUtils.setVisible(mViewHolder.bottom_layout, false);
		}

		// The listener flips the captured row's flag and redraws the whole list.
		mViewHolder.note_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (item.isShow()) {
					item.setShow(false);
				} else {
					item.setShow(true);
				}
				notifyDataSetChanged();
			}
		});
		return convertView;
	}
	/**
	 * Writes approval-amount edits back into row mPosition and reports each real change.
	 */
	class ApprovalTextWatcher implements TextWatcher {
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
			double max = 0.00;
			if (list != null && !list.isEmpty()) {
				
				if(!(list.get(mPosition).getSpfy()==null)&&!"".equals(list.get(mPosition).getSpfy())){
					max = Double.parseDouble(list
						.get(mPosition).getSpfy());
				}
			}
			if (!TextUtils.isEmpty(s.toString())) {
				try {
					Double.parseDouble(s.toString());
				} catch (NumberFormatException e) {
					// 输入尚不是完整数字
				}
			}
			
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Updates spfy only when the stored value is not blank, the new text is not empty, and
			// the two differ as numbers. For example, a stored "100" with typed "100.0" is equal,
			// so nothing happens, while "150" stores "150" and calls the listener. Empty text
			// leaves the stored value as it was, and text that is not yet a number, such as ".",
			// is skipped by the catch.
			if (list != null && !list.isEmpty()) {
				if (StringUtils.isNotBlank(list.get(mPosition).getSpfy())&&!s.toString().equals("")) {
					try {
						if (Double.parseDouble(list
								.get(mPosition).getSpfy())!=Double.parseDouble(s.toString())) {
							list.get(mPosition).setSpfy(s.toString());
							// 调用监听函数，变更总金额
							shenPiPriceListener.updateShenPiPrice(list);
						}
					} catch (NumberFormatException e) {
						// 输入尚不是完整数字，不更新
					}
				}
				
			}
		}
	}
	/**
	 * Copies every change of the comment box, including an empty string, into spyj of row
	 * mPosition.
	 */
	class ApprovalAgreementTextWatcher implements TextWatcher {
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
			if (list != null && !list.isEmpty()) {
				list.get(mPosition).setSpyj(s.toString());
			}
		}
	}
	/**
	 * Expects an adapter to be set already. It expands every group, and because the click handler
	 * returns true, group taps are consumed and groups can never collapse.
	 */
	private void lockExpendList(ExpandableListViewForScrollView mExpandableListView) {
		// 设置ExpandableListView为不可点击状态

		int count = mExpandableListView.getExpandableListAdapter()
				.getGroupCount();
		for (int i = 0; i < count; i++) {
			mExpandableListView.expandGroup(i);
		}
		mExpandableListView
		.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

			@Override
			public boolean onGroupClick(ExpandableListView parent,View v, int groupPosition, long id) {

				return true;
			}
		});
	}
	/**
	 * Holds the views looked up once per inflated layout, plus the two watchers attached to that
	 * layout's edit fields.
	 */
	public static final class ApprovalViewHolder {
		TextView number_tv;
		View view;
		TextView type_tv;
		TextView date_tv;
		TextView title_tv;
		TextView invoiceprice_tv;
		TextView expenseprice_tv;
		RelativeLayout accessory_layout;
		ImageView more_img;
		FlowLayout flowlayout;
		LinearLayout bz_layout;
		LinearLayout shenpiprice_ll;
		EditText shenpiprice_et;
		TextView shenpiprice_tv;
		TextView note_tv;
		LinearLayout expand_layout;
		LinearLayout note_layout;
		LinearLayout bottom_layout;
		ImageView note_img;
		LinearLayout input_layout;
		TextView inputname_tv;
		EditText input_edit;
		ExpandableListViewForScrollView approval_listview;
		ApprovalTextWatcher mTextWatcher;
		ApprovalAgreementTextWatcher agreementTextWatcher;
		public void updatePosition(int position) {
			mTextWatcher.updatePosition(position);
		}
		public void updateAgreementPosition(int position) {
			agreementTextWatcher.updatePosition(position);
		}
	}
	/**
	 * Converts attachment URLs into picture entries, setting scdz, a display name and a normalized
	 * type. For example, ".../x/receipt.PNG" gives the name "receipt" and the type "png". A null
	 * or empty URL gets the name "" and no type. A URL without a dot passes its whole text as the
	 * extension, so its type becomes "".
	 */
	private List<TravelAndApprovalAddpicinfos> changeToFpurl(List<TravelAndApprovalAddFpurlinfos> bxfpjh) {
		List<TravelAndApprovalAddpicinfos> list=new ArrayList<TravelAndApprovalAddpicinfos>();
		if (bxfpjh==null||bxfpjh.isEmpty()) {
			return list;
		}
		for (int i = 0; i < bxfpjh.size(); i++) {
			TravelAndApprovalAddpicinfos pics=new TravelAndApprovalAddpicinfos();
			String url=bxfpjh.get(i).getUrl();
			pics.setScdz(url);
			pics.setFjrealname(getPicName(url));
			if (url!=null&&url.length()>0) {
				String s=url.substring(url.lastIndexOf(".")+1);
				pics.setFjlx(setWenjianPicByType(s));
			}
			list.add(pics);
		}
		return list;
	}
	/**
	 * Takes the last path segment and keeps the part before its first dot, so "a/b.c.pdf" gives
	 * "b". A null URL gives "". So does "/", because splitting it leaves no segments.
	 */
	private String getPicName(String picUrl) {
		String name = "";
		if (picUrl != null) {
			String[] urlList = picUrl.split("/");
			if (urlList != null && urlList.length > 0) {
				String[] strings = urlList[urlList.length - 1].split("\\.");
				if (strings != null && strings.length > 0) {
					name = strings[0];
				}
			}
		}
		return name;
	}

	
	/**
	 * Accepts an extension only in all lower or all upper case and returns it in lower case. Mixed
	 * case such as "Png", or an unlisted one such as "pptx", returns "".
	 */
	private String setWenjianPicByType(String fjlx) {
		if ("gif".equals(fjlx) || "GIF".equals(fjlx)) {
			fjlx = "gif";
		} else if ("jpeg".equals(fjlx) || "JPEG".equals(fjlx)) {
			fjlx = "jpeg";
		} else if ("png".equals(fjlx) || "PNG".equals(fjlx)) {
			fjlx = "png";
		} else if ("jpg".equals(fjlx) || "JPG".equals(fjlx)) {
			fjlx = "jpg";
		} else if ("bmp".equals(fjlx) || "BMP".equals(fjlx)) {
			fjlx = "bmp";
		} else if ("docx".equals(fjlx) || "DOCX".equals(fjlx)) {
			fjlx = "docx";
		} else if ("doc".equals(fjlx) || "DOC".equals(fjlx)) {
			fjlx = "doc";
		} else if ("xlsx".equals(fjlx) || "XLSX".equals(fjlx)) {
			fjlx = "xlsx";
		} else if ("xls".equals(fjlx) || "XLS".equals(fjlx)) {
			fjlx = "xls";
		} else if ("rar".equals(fjlx) || "RAR".equals(fjlx)) {
			fjlx = "rar";
		} else if ("zip".equals(fjlx) || "ZIP".equals(fjlx)) {
			fjlx = "zip";
		} else if ("txt".equals(fjlx) || "TXT".equals(fjlx)) {
			fjlx = "txt";
		} else if ("ppt".equals(fjlx) || "PPT".equals(fjlx)) {
			fjlx = "ppt";
		} else if ("pdf".equals(fjlx) || "PDF".equals(fjlx)) {
			fjlx = "pdf";
		} else {
			fjlx = "";
		}
		return fjlx;
	}
}
