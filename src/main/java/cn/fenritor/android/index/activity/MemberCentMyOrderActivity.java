/*
 * Lets a member add or edit one subscription of type "0700" (titled as travel, with themes and
 * destinations) or "0100" (titled as flight, with cities, dates and a price or discount). The
 * "type" and "isedit" intent extras choose the mode. initWidget reads them, then places two
 * fragments whose views the activity reads directly when submit is tapped. On submit, hasEdit
 * validates the input and the app travel type picks a branch. B2C may first update the member
 * profile through doMemberRequest, and B2G may first show a warning dialog; both branches end in
 * doAddorderRequest or doeditRequest. Those two methods fill the shared addmyorderRequest and post
 * it.
 */
package cn.fenritor.android.index.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.CheckColumn;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.entity.MembercentMyorderListInfos;
import cn.fenritor.android.index.fragment.MembercentMyorderBaseinfoFragment;
import cn.fenritor.android.index.fragment.MembercentMyorderMoreinfoFragment;
import cn.fenritor.android.index.request.MembercentAddmyorderRequest;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog.HpptRequestCallBackImpl;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.request.b2c.MemberModifyRequest;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.vip.ui.gzby.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * Layout and the annotated views are bound by xUtils before initWidget runs; the fragment views
 * used on submit only exist once the fragment transaction has run.
 */
@ContentView(R.layout.membercent_myorder_layout)
public class MemberCentMyOrderActivity extends BaseActivity implements OnClickListener {

	@ViewInject(R.id.mmebercent_myorder_topview)
	TopView topView;
	@ViewInject(R.id.membercent_myorder_baseinfo_layout)
	LinearLayout baseinfo_layout;
	@ViewInject(R.id.membercent_myorder_moreinfo_layout)
	LinearLayout moreinfo_layout;
	@ViewInject(R.id.membercent_myorder_submitbtn)
	SubmitButton submitButton;
	@ViewInject(R.id.membercent_myorder_order_flight_layout)
	LinearLayout order_flight_layout;
	@ViewInject(R.id.membercent_myorder_splite_line)
	TextView splite_line;

	/**
	 * Created with the activity and given their argument bundles in initWidget; onClick, hasEdit
	 * and the send methods read their public views and fields.
	 */
	public MembercentMyorderBaseinfoFragment baseinfoFragment = new MembercentMyorderBaseinfoFragment();
	public MembercentMyorderMoreinfoFragment moreinfoFragment = new MembercentMyorderMoreinfoFragment();
	/**
	 * One request object lives for the whole screen: initJumpdate sets cplx (plus id and tsfs when
	 * editing), and each send fills the rest, so a field not overwritten on a later tap keeps its
	 * earlier value.
	 */
	public MembercentAddmyorderRequest addmyorderRequest = new MembercentAddmyorderRequest();
	MemberModifyRequest memberModifyRequest = new MemberModifyRequest();
	/**
	 * Read from the login cache when the activity is constructed; doMemberRequest replaces it and
	 * the cache after a successful profile update.
	 */
	public LoginResponse loginResponse = CacheLoginMemberInfo.getVipMember();

	/**
	 * Only "0700" and "0100" change layout, title and validation; any other value skips straight
	 * to the subscription-way check in hasEdit.
	 */
	String type;
	/**
	 * 0 means add and 1 means edit; with any other value the title gets no action prefix and
	 * tapping submit does nothing.
	 */
	int isedit;// 是否是编辑操作
	public MembercentMyorderListInfos membercentMyorderListInfos;

	/**
	 * Set when a missing phone or email is copied into memberModifyRequest; doeditRequest clears
	 * it before sending, and the else branches in onClick clear it.
	 */
	boolean isChange = false;// 是否需要修改用户信息

	@Override
	public void initWidget() {
		// Must run first, because initTopview and both argument bundles read type and isedit.
		initJumpdate();
		initTopview();
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		Bundle baseinfobundle = new Bundle();
		baseinfobundle.putString("type", type);
		baseinfobundle.putInt("isedit", isedit);
		baseinfoFragment.setArguments(baseinfobundle);
		fragmentTransaction.replace(R.id.membercent_myorder_baseinfo_layout, baseinfoFragment);
		Bundle moreinfobundle = new Bundle();
		moreinfobundle.putInt("isedit", isedit);
		moreinfoFragment.setArguments(moreinfobundle);
		fragmentTransaction.replace(R.id.membercent_myorder_moreinfo_layout, moreinfoFragment);
		// commit() only schedules the transaction, so the fragments' views are not usable inside
		// this method.
		fragmentTransaction.commit();
		submitButton.setOnClickListener(this);
		order_flight_layout.setOnClickListener(this);
	}

	private void initJumpdate() {
		type = getIntent().getStringExtra("type");
		if ("0700".equals(type)) {
			SetViewUtils.setVisible(splite_line, false);
			SetViewUtils.setVisible(order_flight_layout, true);
		} else if ("0100".equals(type)) {
			SetViewUtils.setVisible(splite_line, true);
			SetViewUtils.setVisible(order_flight_layout, false);
		}
		// A missing extra defaults to 0, which opens the screen in add mode.
		isedit = getIntent().getIntExtra("isedit", 0);
		if (isedit == 1) {
			submitButton.setText("提交修改");
			membercentMyorderListInfos = (MembercentMyorderListInfos) getIntent().getSerializableExtra("orderinfos");
			if (membercentMyorderListInfos != null) {
				// The id is copied only when the serialized order is present. Without it the edit
				// request goes out with no id. Its channels stand until another is tapped.
				addmyorderRequest.setId(membercentMyorderListInfos.getId());
				addmyorderRequest.setTsfs(membercentMyorderListInfos.getTsfs());
			}
		} else {
			submitButton.setText("确认添加");
		}
		// Set in both modes, so the server always receives the screen's type as cplx.
		addmyorderRequest.setCplx(type);
	}

	private void initTopview() {
		// Example: isedit 1 and type "0100" give "编辑机票订阅". With isedit 2 and an unknown type
		// nothing is appended, the blank check adds "我的", and the title is "我的订阅".
		StringBuffer title = new StringBuffer();
		if (isedit == 0) {
			title.append("新增");
		} else if (1 == isedit) {
			title.append("编辑");
		}
		if ("0700".equals(type)) {
			title.append("旅游");
		} else if ("0100".equals(type)) {
			title.append("机票");
		}
		if (StringUtils.isBlank(title.toString())) {
			title.append("我的");
		}
		title.append("订阅");
		topView.setTitle(title.toString());
	}

	@Override
	public void onClick(View view) {
		// The add and edit flows differ only in their final call (create or edit) and in how the
		// B2C branch decides whether the profile needs updating.
		if (view.getId() == R.id.membercent_myorder_submitbtn) {
			if (isedit == 0) {
				if (hasEdit()) {
					// B2C客户端走以下
					if ("B2C".equals(VeApplication.getAppTravelType())) {
						if (isHasMemberInfo()) {
							formatRequest();
							// The phone and email check runs when either input row is
							// visible. If neither is shown, isChange is forced false and nothing
							// is written back to the member profile.
							if (moreinfoFragment.mobilphone_layout.isShown() || moreinfoFragment.email_layout.isShown()) {
								// Only a value missing from the cached profile is copied, so a
								// phone number or email already on the profile is never
								// overwritten here.
								if ((moreinfoFragment.mobilphone_layout.isShown() && StringUtils.isBlank(loginResponse.getSjh()))) {
									memberModifyRequest.setSjh(moreinfoFragment.mobilphone_edit.getText().toString());
									isChange = true;
								}
								if ((moreinfoFragment.email_layout.isShown() && StringUtils.isBlank(loginResponse.getEmail()))) {
									memberModifyRequest.setYx(moreinfoFragment.email_edit.getTextTrim().toString());
									isChange = true;
								}
							} else {
								isChange = false;
							}
							// When the profile must change, the subscription request is sent from
							// doMemberRequest's success callback, never in parallel with it.
							if (isChange) {
								doMemberRequest(memberModifyRequest);
							} else {
								doAddorderRequest();
							}
						}
						// B2G客户端走以下
					} else if ("B2G".equals(VeApplication.getAppTravelType())) {
						// B2G never edits the profile; it only warns when a chosen message or
						// email channel has no matching profile value. Example: both missing gives
						// "手机号,邮箱".
						StringBuffer promet = new StringBuffer();
						if (moreinfoFragment.checkIsChooseMessage() && StringUtils.isBlank(loginResponse.getSjh())) {
							promet.append("手机号");
						}
						if (moreinfoFragment.checkIsChooseEmail() && StringUtils.isBlank(loginResponse.getEmail())) {
							if (StringUtils.isNotBlank(promet.toString())) {
								promet.append(",");
							}
							promet.append("邮箱");
						}
						if (StringUtils.isNotBlank(promet.toString())) {
							final CustomDialog dialog = new CustomDialog(this);
							dialog.setMessage("您还没有预留" + promet.toString() + ",可能造成不能及时接收订阅消息,请联系企业管理员进行添加");
							dialog.setLeftButton("取消订阅", new OnClickListener() {
								@Override
								public void onClick(View view) {
									dialog.dismiss();
								}
							});
							// Only the right button goes on to send; the left one just closes the
							// dialog and nothing is submitted.
							dialog.setRightButton("继续订阅", new OnClickListener() {
								@Override
								public void onClick(View view) {
									dialog.dismiss();
									doAddorderRequest();
								}
							});
							dialog.showDialog();
						} else {
							doAddorderRequest();
						}
					}
				}
			} else if (isedit == 1) {
				if (hasEdit()) {
					// B2C客户端走以下
					if ("B2C".equals(VeApplication.getAppTravelType())) {
						if (isHasMemberInfo()) {
							formatRequest();
							// Unlike the add flow, this test looks at what the profile lacks
							// rather than at which rows are shown. Example: the profile has a
							// phone but no email and the email row is visible, so only yx is set,
							// isChange becomes true, and the edit is sent after the profile
							// update.
							if (StringUtils.isBlank(loginResponse.getSjh()) || StringUtils.isBlank(loginResponse.getEmail())) {
								if (moreinfoFragment.mobilphone_layout.isShown() && StringUtils.isBlank(loginResponse.getSjh())) {
									memberModifyRequest.setSjh(moreinfoFragment.mobilphone_edit.getText().toString());
									isChange = true;
								}
								if (moreinfoFragment.email_layout.isShown() && StringUtils.isBlank(loginResponse.getEmail())) {
									memberModifyRequest.setYx(moreinfoFragment.email_edit.getTextTrim().toString());
									isChange = true;
								}
							} else {
								isChange = false;
							}
							if (isChange) {
								doMemberRequest(memberModifyRequest);
							} else {
								doeditRequest();
							}
						}
						// B2G客户端走以下
					} else if ("B2G".equals(VeApplication.getAppTravelType())) {
						StringBuffer promet = new StringBuffer();
						if (moreinfoFragment.checkIsChooseMessage() && StringUtils.isBlank(loginResponse.getSjh())) {
							promet.append("手机号");
						}
						if (moreinfoFragment.checkIsChooseEmail() && StringUtils.isBlank(loginResponse.getEmail())) {
							if (StringUtils.isNotBlank(promet.toString())) {
								// In edit mode the two missing items are joined with "和" instead
								// of a comma.
								promet.append("和");
							}
							promet.append("邮箱");
						}
						if (StringUtils.isNotBlank(promet.toString())) {
							final CustomDialog dialog = new CustomDialog(this);
							dialog.setMessage("您还没有预留" + promet.toString() + ",可能造成不能及时接收订阅消息,请联系企业管理员进行添加");
							dialog.setLeftButton("取消订阅", new OnClickListener() {
								@Override
								public void onClick(View view) {
									dialog.dismiss();
								}
							});
							dialog.setRightButton("继续订阅", new OnClickListener() {
								@Override
								public void onClick(View view) {
									dialog.dismiss();
									doeditRequest();
								}
							});
							dialog.showDialog();
						} else {
							doeditRequest();
						}
					}
				}
			}
		} else if (view.getId() == R.id.membercent_myorder_order_flight_layout) {
			// Opens a fresh add-mode screen fixed to type "0100" and closes this one, so it
			// replaces the current screen.
			Intent intent = new Intent(MemberCentMyOrderActivity.this, MemberCentMyOrderActivity.class);
			intent.putExtra("type", "0100");
			intent.putExtra("isedit", 0);
			startActivityForResult(intent, 100);
			finish();
		}
	}

	/**
	 * Fills the profile update with the cached member's ywxm (as ywm) and zjjh; it must run before
	 * doMemberRequest uses memberModifyRequest.
	 */
	private void formatRequest() {
		if (memberModifyRequest != null) {
			memberModifyRequest.setYwm(loginResponse.getYwxm());
			memberModifyRequest.setZjjh(loginResponse.getZjjh());
		}
	}

	/**
	 * On a success response the reply becomes the cached member, and the flow goes on to add or
	 * edit according to isedit. On a rejection the email input is cleared and rtp is shown (empty
	 * when null). On a network failure only a toast appears, and no subscription request is sent.
	 */
	public void doMemberRequest(MemberModifyRequest memberModifyRequest) {
		new ProgressDialog(MemberCentMyOrderActivity.this, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).memberModify(memberModifyRequest.toXML()), new HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String str) {
				LoginResponse response = PraseUtils.parseJson(str, LoginResponse.class);
				if (response.isSuccess()) {
					loginResponse = response;
					CacheLoginMemberInfo.setVipMember(response);
					if (isedit == 0) {
						doAddorderRequest();
					} else {
						doeditRequest();
					}
				} else {
					moreinfoFragment.email_edit.setText("");
					ToastUtils.Toast_default(response.getRtp() == null ? "" : response.getRtp());
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String arg1, ProgressDialog dialog) {
				ToastUtils.Toast_default("网络异常，请重试！");
			}
		});
	}

	/**
	 * Checks run in order and stop at the first failure, each with its own toast; the
	 * subscription-way check runs for every type.
	 */
	private boolean hasEdit() {
		if ("0700".equals(type)) {
			if (baseinfoFragment.taveltheme_flowlayout.getChildCount() == 0) {
				ToastUtils.Toast_default("请至少选择一个主题");
				return false;
			}
			if (baseinfoFragment.currentCity == null || baseinfoFragment.currentCity.isEmpty()) {
				ToastUtils.Toast_default("请至少选择一个目的地");
				return false;
			}
		} else if ("0100".equals(type)) {
			if (TextUtils.isEmpty(baseinfoFragment.diparturecity_tv.getText())) {
				ToastUtils.Toast_default("请选择出发城市");
				return false;
			}
			if (TextUtils.isEmpty(baseinfoFragment.arrivecity_tv.getText())) {
				ToastUtils.Toast_default("请选择到达城市");
				return false;
			}
			// The price is required only while its input is visible, which leaves it optional in
			// the discount mode.
			if (baseinfoFragment.price_content_edit.isShown() && StringUtils.isBlank(baseinfoFragment.price_content_edit.getText().toString())) {
				ToastUtils.Toast_default("请输入价格");
				return false;
			}
			// The request is rejected whenever VeDate.getDays(arrive_date, departure_date) is
			// negative; the message says the earliest departure may not be later than the latest.
			if (VeDate.getDays(baseinfoFragment.arrive_date, baseinfoFragment.departure_date)<0) {
				ToastUtils.Toast_default("最早出发不能晚于最晚出发");
				return false;
			}
		}
		if (!checkIsChooseOrderType(true)) {
			return false;
		}
		return true;
	}

	private boolean checkIsChooseOrderType(boolean isToast) {
		// Equivalent to "isToast and nothing chosen": with isToast false this always returns true,
		// and with true it returns the fragment's own check, toasting on failure.
		if (!(moreinfoFragment.checkIsChooseOrderType() || !isToast)) {
			ToastUtils.Toast_default("请选择订阅方式");
			return false;
		}
		return true;
	}

	/**
	 * Builds the same fields as doAddorderRequest but posts through editSubscribe, relying on the
	 * id and tsfs that initJumpdate copied.
	 */
	private void doeditRequest() {
		if (type.equals("0100")) {
			addmyorderRequest.setCfcs(baseinfoFragment.departrueCity.getCityCode());
			addmyorderRequest.setDdcs(baseinfoFragment.arriveCity.getCityCode());
			addmyorderRequest.setQfrs(baseinfoFragment.departure_date);
			addmyorderRequest.setQfrz(baseinfoFragment.arrive_date);
			addmyorderRequest.setLx(baseinfoFragment.selectType);
			// Only one of jg and zk is written, chosen by selectType "0" or "1"; any other value
			// leaves both as they were.
			if (baseinfoFragment.selectType.equals("0")) {
				addmyorderRequest.setJg(baseinfoFragment.price_content_edit.getText().toString());
			} else if (baseinfoFragment.selectType.equals("1")) {
				addmyorderRequest.setZk(baseinfoFragment.selectDiscount);
			}
		}
		if (type.equals("0700")) {
			// The theme code comes from the TravelCache singleton rather than from the fragment.
			addmyorderRequest.setXlzt(TravelCache.getInstance().ztbh);
			StringBuffer sb = new StringBuffer();
			// Joins destinations with commas and no trailing comma, preferring cityId and falling
			// back to cityCode. Example: ids "A" and blank (code "B") give "A,B"; an empty list
			// gives "".
			for (int i = 0; i < baseinfoFragment.currentCity.size(); i++) {
				if (i == baseinfoFragment.currentCity.size() - 1) {
					if (StringUtils.isNotBlank(baseinfoFragment.currentCity.get(i).getCityId())) {
						sb.append(baseinfoFragment.currentCity.get(i).getCityId());
					} else {
						sb.append(baseinfoFragment.currentCity.get(i).getCityCode());
					}
				} else {
					if (StringUtils.isNotBlank(baseinfoFragment.currentCity.get(i).getCityId())) {
						sb.append(baseinfoFragment.currentCity.get(i).getCityId() + ",");
					} else {
						sb.append(baseinfoFragment.currentCity.get(i).getCityCode() + ",");
					}
				}
			}
			addmyorderRequest.setDdcs(sb.toString());
		}
		// Cleared before sending, so the next tap re-evaluates whether the profile needs an
		// update.
		isChange = false;
		new ProgressDialog(MemberCentMyOrderActivity.this, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).editSubscribe(addmyorderRequest.toXML()), new HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String str) {
				BaseResponse response = PraseUtils.parseJson(str, BaseResponse.class);
				if (response.isSuccess()) {
					ToastUtils.Toast_default("修改成功！");
					// On success a new list screen is started, list activities registered under
					// that name are removed through VeApplication, and this screen closes.
					startActivity(new Intent(MemberCentMyOrderActivity.this, MembercentMyorderListActivity.class));
					VeApplication.removeActivityByName("MembercentMyorderListActivity");
					finish();
				} else {
					ToastUtils.Toast_default(response.getRtp() == null ? "" : response.getRtp());
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String arg1, ProgressDialog dialog) {
				ToastUtils.Toast_default("网络异常，请重试！");
			}
		});
	}

	/**
	 * Public entry point for the add flow, called from onClick, the B2G dialog and
	 * doMemberRequest. Unlike doeditRequest it leaves isChange unchanged.
	 */
	public void doAddorderRequest() {
		if (type.equals("0100")) {
			addmyorderRequest.setCfcs(baseinfoFragment.departrueCity.getCityCode());
			addmyorderRequest.setDdcs(baseinfoFragment.arriveCity.getCityCode());
			addmyorderRequest.setQfrs(baseinfoFragment.departure_date);
			addmyorderRequest.setQfrz(baseinfoFragment.arrive_date);
			addmyorderRequest.setLx(baseinfoFragment.selectType);
			if (baseinfoFragment.selectType.equals("0")) {
				addmyorderRequest.setJg(baseinfoFragment.price_content_edit.getText().toString());
			} else if (baseinfoFragment.selectType.equals("1")) {
				addmyorderRequest.setZk(baseinfoFragment.selectDiscount);
			}
		}
		if (type.equals("0700")) {
			addmyorderRequest.setXlzt(TravelCache.getInstance().ztbh);
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < baseinfoFragment.currentCity.size(); i++) {
				if (i == baseinfoFragment.currentCity.size() - 1) {
					if (StringUtils.isNotBlank(baseinfoFragment.currentCity.get(i).getCityId())) {
						sb.append(baseinfoFragment.currentCity.get(i).getCityId());
					} else {
						sb.append(baseinfoFragment.currentCity.get(i).getCityCode());
					}
				} else {
					if (StringUtils.isNotBlank(baseinfoFragment.currentCity.get(i).getCityId())) {
						sb.append(baseinfoFragment.currentCity.get(i).getCityId() + ",");
					} else {
						sb.append(baseinfoFragment.currentCity.get(i).getCityCode() + ",");
					}
				}
			}
			addmyorderRequest.setDdcs(sb.toString());
		}
		// onSuccess returns null in every case; its outcome is shown only through toasts and
		// navigation.
		new ProgressDialog(MemberCentMyOrderActivity.this, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).createSubscribe(addmyorderRequest.toXML()), new HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String str) {
				BaseResponse response = PraseUtils.parseJson(str, BaseResponse.class);
				if (response.isSuccess()) {
					ToastUtils.Toast_default("新增成功！");
					startActivity(new Intent(MemberCentMyOrderActivity.this, MembercentMyorderListActivity.class));
					VeApplication.removeActivityByName("MembercentMyorderListActivity");
					finish();
				} else {
					ToastUtils.Toast_default(response.getRtp() == null ? "" : response.getRtp());
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String arg1, ProgressDialog dialog) {
				ToastUtils.Toast_default("网络异常，请重试！");
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The request code is ignored; any result carrying code 142 makes the base fragment redraw
		// its travel theme text.
		if (142 == resultCode) {
			baseinfoFragment.refreshTravelThemeText();
		}
	}

	/**
	 * The phone is checked first; a blank visible phone fails at once and the email is not
	 * checked. The email is checked only when it is visible and the phone passed or was hidden. It
	 * must be non-blank and pass CheckColumn.checkEmail, while the phone is only tested for
	 * blankness. With both rows hidden the result is true.
	 */
	private boolean isHasMemberInfo() {
		boolean result = true;
		if (moreinfoFragment.mobilphone_layout.isShown() && StringUtils.isBlank(moreinfoFragment.mobilphone_edit.getText().toString())) {
			ToastUtils.Toast_default("请设置手机号码");
			result = false;
		} else if (moreinfoFragment.email_layout.isShown()) {
			if (StringUtils.isBlank(moreinfoFragment.email_edit.getTextTrim().toString())) {
				ToastUtils.Toast_default("请输入邮箱");
				result = false;
			} else if (!CheckColumn.checkEmail(moreinfoFragment.email_edit.getTextTrim().toString())) {
				ToastUtils.Toast_default("请输入正确的邮箱格式");
				result = false;
			}
		} else {
			result = true;
		}
		return result;
	}
}
