/*
 * Lets the user enter one or more passengers, each with a name, an ID type and an ID number,
 * validates them and then sends the list to FlightYudingCommonLogic.jpyzBmd together with the
 * flight objects received through the Intent. The contacts list is the single model: each row's
 * listeners write straight into its Contact and its checked ZJDX entry. Any structural change
 * (add, delete, card-type pick) rebuilds every row through refreshView. cardName and cardCode come
 * from OrderLogic and are treated as parallel arrays, where the dialog position indexes both.
 */
package cn.fenritor.android.commonly.activity;

import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.utils.CheckColumn;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.entity.b2gentity.FilghtTicketListingInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketDetailResInfo;
import cn.fenritor.android.flight.logic.FlightYudingCommonLogic;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.common_white_list_check_activity)
public class CommonWhiteListCheckActivity extends BaseActivity implements View.OnClickListener {
	@ViewInject(R.id.common_white_list_check_topview)
	TopView topView;
	@ViewInject(R.id.common_white_list_contact_layout)
	LinearLayout contact_layout;
	@ViewInject(R.id.common_white_list_check_add_view)
	LinearLayout add_view;
	@ViewInject(R.id.common_white_list_check_submitbutton)
	SubmitButton submitButton;
	/**
	 * Parallel arrays copied from OrderLogic in initWidget; a dialog position i means the name
	 * cardName[i] and the code cardCode[i].
	 */
	String[] cardName;
	String[] cardCode;
	/**
	 * Model for all rows; the index in this list is the passenger number minus one.
	 */
	ArrayList<Contact> contacts;
	private FilghtTicketListingInfo fightticketinfo;
	private FlightTicketDetailResInfo flightTicketDetailResInfo;

	@Override
	public void initWidget() {
		// The flight objects are read first so they are set before any submit can reach jpyzBmd.
		initJPJumpData();
		topView.setTitle("白名单验证");
		cardName = OrderLogic.cardName;
		cardCode = OrderLogic.cardCode;
		contacts = (ArrayList<Contact>) getIntent().getSerializableExtra("contacts");
		// With no passengers passed in, the page starts with one blank passenger so there is
		// always a row to fill in.
		if (contacts == null || contacts.isEmpty()) {
			contacts = new ArrayList<>();
			Contact contact = new Contact();
			contact.setZjjh(getCardList());
			contacts.add(contact);
		}
		refreshView();
		add_view.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}
	
	private void initJPJumpData() { 
    	flightTicketDetailResInfo = (FlightTicketDetailResInfo) getIntent().getSerializableExtra("flightTicketDetailResInfo");
    	fightticketinfo = (FilghtTicketListingInfo) getIntent().getSerializableExtra("fightticketinfo");
    }

	/**
	 * Builds a one-entry card list with code 1003401 and name 身份证, already checked, so a new
	 * passenger has a selected type before the user picks one.
	 */
	private ArrayList<ZJDX> getCardList() {
		ArrayList<ZJDX> zjjh = new ArrayList<ZJDX>();
		ZJDX zjdx = new ZJDX();
		zjdx.setZjlx("1003401");
		zjdx.setZjmc("身份证");
		zjdx.setCheck(true);
		zjjh.add(zjdx);
		return zjjh;
	}

	private void refreshView() {
		// Rows are rebuilt from scratch, so listeners from earlier builds, and the row indices
		// they captured, are dropped on every refresh.
		contact_layout.removeAllViews();
		for (int i = 0; i < contacts.size(); i++) {
			View view = LayoutInflater.from(this).inflate(R.layout.common_white_list_check_adapter, null);
			ImageView delete_img = (ImageView) view.findViewById(R.id.white_list_check_delete_img);
			TextView name_number = (TextView) view.findViewById(R.id.white_list_check_name_number);
			ClearEditText name_et = (ClearEditText) view.findViewById(R.id.white_list_check_name_et);
			LinearLayout card_choose_layout = (LinearLayout) view.findViewById(R.id.white_list_check_card_choose_layout);
			TextView card_type = (TextView) view.findViewById(R.id.white_list_check_card_type);
			ClearEditText card_number = (ClearEditText) view.findViewById(R.id.white_list_check_card_number);
			// Deletion is offered only when at least two passengers exist; INVISIBLE rather than
			// GONE keeps the row layout the same width.
			if(contacts.size() > 1){
				SetViewUtils.setVisible(delete_img, true);
			}else{
				delete_img.setVisibility(View.INVISIBLE);
			}
			final Contact contact = contacts.get(i);
			SetViewUtils.setView(name_number, "乘机人"+(i+1));
			SetViewUtils.setView(name_et, contact.getName());
			// If the chosen entry has no type code, it gets 1003401 written into the model itself,
			// so the label and later validation see the same code.
			ZJDX zjdx = OrderLogic.getShowZjdx(contact.getZjjh());
			if(StringUtils.isBlank(zjdx.getZjlx())){
				zjdx.setZjlx("1003401");
			}
			SetViewUtils.setView(card_type, OrderLogic.getCardNameByCode(zjdx.getZjlx()));
			// A final alias lets the anonymous number listeners below write into this same ZJDX
			// entry.
			final ZJDX zjdx2 = zjdx;
			SetViewUtils.setView(card_number, FormatUtils.formatCardShow(zjdx.getZjhm()));
			// The captured index stays valid only because deleting calls refreshView, which
			// rebinds every row with fresh indices.
			final int count = i;
			delete_img.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					contacts.remove(count);
					refreshView();
				}
			});
			name_et.setOnFocusChangeListenerAndTextWatcher(new ClearEditText.OnFocusChangeListenerAndTextWatcher() {
				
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
			name_et.setRigthClickEvent(new ClearEditText.RigthClickEvent() {
				
				@Override
				public void execute() {
					contact.setName("");
					SetViewUtils.setView(name_et, "");
				}
			});
			card_choose_layout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// One dialog is created lazily and shared by all rows; only its items and
					// click handler are replaced per row.
					if(cartTypeDialog == null){
						cartTypeDialog = new CustomDialog(CommonWhiteListCheckActivity.this);
						cartTypeDialog.setType(1);
						cartTypeDialog.setTitle("选择证件类型");
					}
					// oldPos is fixed when the dialog opens, so doCardTypeDataHandle can uncheck
					// the type that was selected at that moment.
					final int oldPos = getCurrentCardPos(contact);
					cartTypeDialog.setSingleItems(cardName, oldPos,new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							doCardTypeDataHandle(contact, position,oldPos);
							cartTypeDialog.dismiss();
							// Rebuild so the row shows the new type label and binds its number
							// field to the newly checked entry.
							refreshView();
						}
					});
					cartTypeDialog.showDialogBottom();
				}
			});
			card_number.setOnFocusChangeListenerAndTextWatcher(new ClearEditText.OnFocusChangeListenerAndTextWatcher() {
				
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					// Spaces are removed before storing, so the model holds the bare number even
					// when the field shows it grouped.
					zjdx2.setZjhm(s.toString().replace(" ", ""));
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
			card_number.setRigthClickEvent(new ClearEditText.RigthClickEvent() {
				
				@Override
				public void execute() {
					zjdx2.setZjhm("");
					SetViewUtils.setView(card_number, "");
				}
			});
			contact_layout.addView(view);
		}
	}

	/**
	 * 取消原证件类型的选中，并选中（或新增）新的证件类型
	 */
	private void doCardTypeDataHandle(final Contact contact, final int newPos,int oldPos) {
		// An empty or null list gets a fresh one-entry list. Otherwise the first entry with the
		// old code is unchecked and the first entry with the new code is checked. A new
		// empty-number entry is appended when none matches. For example, with [1003401 checked],
		// picking position 2 unchecks that entry and appends cardCode[2] checked with an empty
		// number, so the earlier number stays on the old entry. Picking the same position unchecks
		// and then rechecks the same entry.
		ArrayList<ZJDX> zjjh = contact.getZjjh();
		if(zjjh == null || zjjh.isEmpty()){
			zjjh = new ArrayList<ZJDX>();
			ZJDX zjdx = new ZJDX();
			zjdx.setZjlx(cardCode[newPos]);
			zjdx.setZjmc(cardName[newPos]);
			zjdx.setCheck(true);
			zjdx.setZjhm("");
			zjjh.add(zjdx);
			contact.setZjjh(zjjh);
		}else{
			for (int i = 0; i < zjjh.size(); i++) {
				ZJDX zjdx = zjjh.get(i);
				if(cardCode[oldPos].equals(zjdx.getZjlx())){
					zjdx.setCheck(false);
					break;
				}
			}
			int j = 0;
			for (j = 0; j < zjjh.size(); j++) {
				ZJDX zjdx = zjjh.get(j);
				if(cardCode[newPos].equals(zjdx.getZjlx())){
					zjdx.setCheck(true);
					break;
				}
			}
			// j equals the size only when the search loop finished without a break, meaning no
			// entry had the new code.
			if (j == zjjh.size()) {
				ZJDX zjdx = new ZJDX();
				zjdx.setZjlx(cardCode[newPos]);
				zjdx.setZjmc(cardName[newPos]);
				zjdx.setZjhm("");
				zjdx.setCheck(true);
				zjjh.add(zjdx);
			}
		}
	}

	CustomDialog cartTypeDialog;
	/**
	 * Maps the first checked entry's code to its position in cardCode through OrderLogic. It
	 * returns 0, the first dialog item, when the list is null, empty or has nothing checked.
	 */
	public int getCurrentCardPos(Contact contact) {
		ArrayList<ZJDX> zjjh = contact.getZjjh();
		if (zjjh != null && !zjjh.isEmpty()) {
			for (int i = 0; i < zjjh.size(); i++) {
				ZJDX zjdx = zjjh.get(i);
				if (zjdx.isCheck()) {
					return OrderLogic.getOrderTypPosByCode(cardCode, zjdx.getZjlx());
				}
			}
		}
		return 0;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_white_list_check_add_view:
			Contact contact = new Contact();
			contact.setZjjh(getCardList());
			// New passengers get the same default card list as the first one, so every row starts
			// with a checked type.
			contacts.add(contact);
			refreshView();
			break;
		case R.id.common_white_list_check_submitbutton:
			// The request is sent only when every passenger passes checkInInfo; the result
			// callback takes no action here.
			if (checkInInfo()) {
				FlightYudingCommonLogic.getInstance().jpyzBmd(contacts, new ResultImpl() {
					@Override
					public void onResult(boolean isSuccess) {
					}
				}, this, flightTicketDetailResInfo, fightticketinfo);
				
			}
			break;
		}
	}

	/**
	 * Stops at the first failing passenger and shows one toast with its 1-based number. The checks
	 * run in this order: name, chosen card entry, blank number, then the ID-number format check,
	 * which applies only to code 1003401. The CheckColumn helpers are treated as failing when they
	 * return a non-blank message, which is shown as the toast text.
	 */
	public boolean checkInInfo() {
		// 遍历所有输入框，并判断是否输入
		for (int i = 0; i < contacts.size(); i++) {
			Contact c = contacts.get(i);
			String toast = CheckColumn.checkOrderEditName(c.getName());
			if(StringUtils.isNotBlank(toast)){
				ToastUtils.Toast_default("第" + (i + 1) + "个乘机人的" + toast);
				return false;
			}
			ZJDX zjdx = OrderLogic.getShowZjdx(c.getZjjh());
			if(zjdx == null){
				ToastUtils.Toast_default("第" + (i + 1) + "个乘机人证件类型不能为空");
				return false;
			}
			if(StringUtils.isBlank(zjdx.getZjhm())){
				ToastUtils.Toast_default("第" + (i + 1) + "个乘机人证件号码不能为空");
				return false;
			}
			// checkSFZ is called a second time only to build the message after it has already
			// reported a failure.
			if("1003401".equals(zjdx.getZjlx()) && StringUtils.isNotBlank(CheckColumn.checkSFZ(zjdx.getZjhm()))){
				ToastUtils.Toast_default("第" + (i + 1) + "个乘机人" + CheckColumn.checkSFZ(zjdx.getZjhm()));
				return false;
			}
		}
		return true;
	}
}
