/*
 * Collects a complaint or suggestion and submits it to the server: a title, a body, a category, a
 * contact name and a phone number. initWidget builds the three category options once with 投诉
 * marked chosen, and fills the contact fields from the cached login member. The category is picked
 * in a bottom dialog built by showTypeDialog. Tapping an option there keeps a single option
 * marked, and confirming copies its code into the field used by the request. Pressing submit runs
 * hasedit first, and doRequest sends the form only when every check passes. On success the
 * suggestion list is started and this form finishes.
 */
package cn.fenritor.android.index.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.request.MembercentSuggestRequest;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.android.visa.adapter.VisaOrderListFilterAdapter;
import cn.fenritor.android.visa.entity.VisaOrderListFilter;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.membercent_suggest_layout)
public class MemberCentSuggestActivity extends BaseActivity implements
		View.OnClickListener {

	@ViewInject(R.id.membercent_suggest_topview)
	TopView topView;
	@ViewInject(R.id.membercent_suggest_title_edit)
	ClearEditText title_tv;
	@ViewInject(R.id.membercent_suggest_clearedit)
	EditText clearEditText;
	@ViewInject(R.id.membercent_suggest_selecttype_tv)
	TextView selecttype_tv;
	@ViewInject(R.id.membercent_suggest_relate_edit)
	ClearEditText relate_edit;
	@ViewInject(R.id.membercent_suggest_phone_edit)
	ClearEditText phone_edit;
	@ViewInject(R.id.membercent_suggest_submitbtn)
	SubmitButton submitBtn;
	/**
	 * Only set inside showTypeDialog: when it first opens and when a choice is confirmed. It is
	 * sent as the category in doRequest.
	 */
	String code;
	/**
	 * The category options are shared by the dialog's adapter and its listeners. Their ischoosed
	 * flags persist on these objects from one opening of the dialog to the next.
	 */
	ArrayList<VisaOrderListFilter> filters;
	/**
	 * Holds the option last found chosen, or last tapped, in the dialog. The sure button reads it.
	 */
	VisaOrderListFilter list;
	/**
	 * One request object is reused across attempts. doRequest overwrites each field it sends on
	 * every submission.
	 */
	MembercentSuggestRequest request = new MembercentSuggestRequest();
	/**
	 * These are parallel arrays: the name at index i goes with the code at the same index, so 建议
	 * pairs with "2".
	 */
	String[] type_arr = { "投诉", "建议", "需求" };
	String[] typeCode_arr = { "1", "2", "3" };

	@Override
	public void initWidget() {
		initTopView();
		// The null-or-empty check builds the options only when none exist, so choices already made
		// on this list are not reset here.
		if (filters == null || filters.size() == 0) {
			filters = new ArrayList<VisaOrderListFilter>();
			for (int i = 0; i < type_arr.length; i++) {
				VisaOrderListFilter visaOrderFilter = new VisaOrderListFilter();
				visaOrderFilter.setName(type_arr[i]);
				visaOrderFilter.setCode(typeCode_arr[i]);
				filters.add(visaOrderFilter);
				// Matching by name makes 投诉, at index 0, the default choice.
				if ("投诉".equals(type_arr[i])) {
					visaOrderFilter.setIschoosed(true);
				}
			}
		}
		selecttype_tv.setOnClickListener(this);
		submitBtn.setOnClickListener(this);
		intiMemberInfo();
	}

	private void initTopView() {
		topView.setTitle("投诉建议");
		topView.setGoBackbutton(new TopView.Dobutton() {
			@Override
			public void execute() {
				finish();
			}
		});
	}

	private void intiMemberInfo() {
		LoginResponse loginResponse = CacheLoginMemberInfo.getVipMember();
		// Without a cached member, the contact fields are left empty for the user.
		if(loginResponse!=null){
			SetViewUtils.setView(relate_edit, loginResponse.getXm());
			SetViewUtils.setView(phone_edit, loginResponse.getSjh());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.membercent_suggest_selecttype_tv:
			showTypeDialog();
			break;
		case R.id.membercent_suggest_submitbtn:
			if (hasedit()) {
				doRequest();
			}
			break;
		default:
			break;
		}
	}

	private void showTypeDialog() {
		final CustomDialog dialog = new CustomDialog(this);
		View view = View.inflate(this, R.layout.visa_order_state_dialog, null);
		TextView cancel_tv = (TextView) view
				.findViewById(R.id.visa_order_state_cancel_tv);
		// This local holds the dialog's heading and hides the form's title field of the same name.
		TextView title_tv = (TextView) view
				.findViewById(R.id.visa_order_state_dialog_titlename);
		TextView sure_tv = (TextView) view
				.findViewById(R.id.visa_order_state_sure_tv);

		ListView listview = (ListView) view
				.findViewById(R.id.visa_order_state_listview);

		dialog.setContentView(view);
		dialog.setType(1);
		dialog.setCanceledOnTouchOutside(true);
		dialog.showDialogBottom();
		final VisaOrderListFilterAdapter adapter = new VisaOrderListFilterAdapter(
				MemberCentSuggestActivity.this, filters);

		listview.setAdapter(adapter);
		// Until a choice is confirmed, code falls back to the first option's code, "1". Because
		// this runs when the dialog opens, even a cancelled dialog sets it.
		if (code == null) {
			code = filters.get(0).getCode();
		}
		// Finds the option already marked, so pressing sure without tapping anything keeps that
		// choice.
		for (int i = 0; i < filters.size(); i++) {
			VisaOrderListFilter visaOrderFilters = filters.get(i);
			if (visaOrderFilters.ischoosed()) {
				list = visaOrderFilters;
			}
		}
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The code is updated only when the user confirms with the sure button.
				list = filters.get(position);
				list.setIschoosed(true);
				// keep only the tapped item selected
				for (int i = 0; i < filters.size(); i++) {
					// This local hides the field of the same name. The loop therefore clears the
					// other flags without changing which option the field points to.
					VisaOrderListFilter list = filters.get(i);
					if (i != position) {
						list.setIschoosed(false);
					}
				}
				adapter.updateData(filters);
			}
		});
		// Cancel only dismisses the dialog. ischoosed flags already changed by taps stay on
		// filters, so the next opening shows them.
		cancel_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		title_tv.setText("选择类别");
		sure_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Confirming copies the chosen name into the category field and takes its code.
				// Cancelling leaves the field's text as it was.
				if (list != null) {
					if (list.ischoosed()) {
						selecttype_tv.setText(list.getName());
						code = list.getCode();
					}
				}
				dialog.dismiss();
			}
		});
	}

	private boolean hasedit() {
		// The checks run in form order and stop at the first empty field, so each attempt shows
		// one toast. The body is compared through getText, while the other text fields use
		// getTextTrim.
		if (title_tv.getTextTrim().toString().equals("")) {
			ToastUtils.Toast_default("请输入投诉标题");
			return false;
		}
		if (clearEditText.getText().toString().equals("")) {
			ToastUtils.Toast_default("请输入投诉内容");
			return false;
		}
		if (selecttype_tv.getText().toString().equals("")) {
			ToastUtils.Toast_default("请选择类别");
			return false;
		}
		if (relate_edit.getTextTrim().toString().equals("")) {
			ToastUtils.Toast_default("请输入联系人姓名");
			return false;
		}
		if (phone_edit.getTextTrim().toString().equals("")) {
			ToastUtils.Toast_default("请输入联系人手机");
			return false;
		}
		return true;
	}

	private void doRequest() {
		// Values are read again from the views here. code holds whatever the dialog last set, or
		// null if the dialog was never opened.
		request.setTsbt(title_tv.getTextTrim().toString());
		request.setTslr(clearEditText.getText().toString());
		request.setLxr(relate_edit.getTextTrim().toString());
		request.setLxdh(phone_edit.getTextTrim().toString());
		request.setLb(code);
		new ProgressDialog(this, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType())
				.memberAdvise(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String json) {
				BaseResponse response = PraseUtils.parseJson(json,
						BaseResponse.class);
				// After a successful response the suggestion list is started and this form
				// finishes. An unsuccessful response leaves the form filled so the user can submit
				// again.
				if (response.isSuccess()) {
					ToastUtils.Toast_default("您的投诉建议已提交成功！");
					VeApplication
							.removeActivityByName("MembercentSuggestListActivity");
					startActivity(new Intent(MemberCentSuggestActivity.this,
							MembercentSuggestListActivity.class));
					VeApplication
							.removeActivityByName("MemberCentSuggestActivity");
					finish();

				} else {
					ToastUtils.Toast_default("提交失败！");
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg,
					ProgressDialog dialog) {
				// On a network failure the entered text is also kept.
				ToastUtils.Toast_default("网络异常，请重试！");
			}
		});
	}
}
