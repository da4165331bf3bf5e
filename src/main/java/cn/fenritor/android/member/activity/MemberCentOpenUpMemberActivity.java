/*
 * Shows the logged-in member's name with a default head image, then fetches the membership
 * packages from the server and hands them to a horizontal list adapter. ContentErrorLayout swaps
 * success_layout for a failure view when the reply reports failure, carries no packages, or the
 * network call fails. Tapping submit wraps the package chosen in the adapter into a single
 * OrderInfo and opens WXPayEntryActivity with it. refreshRights shows or hides the rights note
 * row.
 */
package cn.fenritor.android.member.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.HorizontalListView;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.adapter.MemberCentOpenUpMeatAdapter;
import cn.fenritor.android.member.entity.MemberCentOpenUpMeatModel;
import cn.fenritor.android.member.response.GetVIPMemberTypeResponse;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.android.pay.entity.OrderInfo;
import cn.fenritor.vip.ui.gzby.R;
import cn.fenritor.vip.ui.gzby.wxapi.WXPayEntryActivity;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.member_cent_open_up_member_activity)
public class MemberCentOpenUpMemberActivity extends BaseActivity implements View.OnClickListener {

	@ViewInject(R.id.member_cent_open_up_member_topview)
	TopView topView;
	@ViewInject(R.id.open_vip_menber_error_layout)
	ContentErrorLayout errorLayout;
	@ViewInject(R.id.open_vip_menber_success_layout)
	LinearLayout success_layout;
	@ViewInject(R.id.open_vip_menber_head_img)
	ImageView head_img;
	@ViewInject(R.id.open_vip_menber_name_text)
	TextView name_text;
	@ViewInject(R.id.open_vip_menber_set_meal_listview)
	HorizontalListView listView;
	@ViewInject(R.id.open_vip_menber_rights_note_layout)
	LinearLayout note_layout;
	@ViewInject(R.id.open_vip_menber_rights_note_tv)
	TextView note_tv;
	@ViewInject(R.id.open_vip_menber_submitbutton)
	SubmitButton submitbutton;

	/**
	 * Holds the package list and the user's current pick, which onClick reads back through
	 * getChooseVip.
	 */
	MemberCentOpenUpMeatAdapter adapter;

	@Override
	public void initWidget() {
		// initView binds errorLayout to success_layout first, because the request callback relies
		// on that binding when it calls setSuccessViewShow or setFailViewShowMesage.
		initView();
		// The adapter must exist before getVipMemberTypeData runs, since onSuccess passes the
		// fetched list to adapter.refreshAdapter.
		adapter = new MemberCentOpenUpMeatAdapter(this);
		listView.setAdapter(adapter);
		note_layout.setOnClickListener(this);
		submitbutton.setOnClickListener(this);
		getVipMemberTypeData();
	}

	public void initData() {
		ArrayList<MemberCentOpenUpMeatModel> list = new ArrayList<MemberCentOpenUpMeatModel>();
		MemberCentOpenUpMeatModel memberCentOpenUpMeatModel = new MemberCentOpenUpMeatModel();
		memberCentOpenUpMeatModel.setBz("普通权益说明");
		memberCentOpenUpMeatModel.setMc("普通会员");
		memberCentOpenUpMeatModel.setJe("120");
		list.add(memberCentOpenUpMeatModel);
		memberCentOpenUpMeatModel = new MemberCentOpenUpMeatModel();
		memberCentOpenUpMeatModel.setBz("白金权益说明");
		memberCentOpenUpMeatModel.setMc("白金会员");
		memberCentOpenUpMeatModel.setJe("200");
		list.add(memberCentOpenUpMeatModel);
		memberCentOpenUpMeatModel = new MemberCentOpenUpMeatModel();
		memberCentOpenUpMeatModel.setBz("黄金权益说明");
		memberCentOpenUpMeatModel.setMc("黄金会员");
		memberCentOpenUpMeatModel.setJe("300");
		list.add(memberCentOpenUpMeatModel);
		memberCentOpenUpMeatModel = new MemberCentOpenUpMeatModel();
		memberCentOpenUpMeatModel.setBz("钻石权益说明");
		memberCentOpenUpMeatModel.setMc("钻石会员");
		memberCentOpenUpMeatModel.setJe("400");
		list.add(memberCentOpenUpMeatModel);
		adapter.refreshAdapter(list);
	}

	public void getVipMemberTypeData() {
		// The request body is an empty BaseRequest serialised with toXML, and the reply reaches
		// onSuccess as a JSON string.
		new ProgressDialog(this).startNetWork(
				new RequestForJson(VeApplication.getAppTravelType()).getVIPMember(new BaseRequest().toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {

					@Override
					public String onSuccess(String json) {
						GetVIPMemberTypeResponse response = PraseUtils.parseJson(json, GetVIPMemberTypeResponse.class);
						if (response.isSuccess()) {
							// A null or empty ffhylxjh counts as no data: the submit button is
							// hidden so nothing can be ordered, and the no_data image is shown.
							if (response.getFfhylxjh() == null || response.getFfhylxjh().isEmpty()) {
								SetViewUtils.setVisible(submitbutton, false);
								errorLayout.setFailViewShowMesage(R.mipmap.no_data,
										getResources().getString(R.string.noinfoerror));
							} else {
								errorLayout.setSuccessViewShow();
								SetViewUtils.setVisible(submitbutton, true);
								adapter.refreshAdapter(response.getFfhylxjh());
							}
						} else {
							// The server reported failure, so its rtp text is shown under the
							// service error message and submit is hidden.
							SetViewUtils.setVisible(submitbutton, false);
							errorLayout.setFailViewShowMesage(R.mipmap.system_wrong,
									getResources().getString(R.string.serviceerror), response.getRtp());
						}
						return null;
					}

					@Override
					public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
						// A transport failure splits on connectivity: when connected, the
						// refresh_data prompt is shown; when offline, the no_net view gets a 去设置
						// button that calls CommonlyLogic.jumpActivity.
						if (CommonlyLogic.isNetworkConnected(MemberCentOpenUpMemberActivity.this)) {
							errorLayout.setFailViewShowMesage(R.mipmap.system_exception, R.string.refresh_data, msg);
						} else {
							errorLayout.setFailViewShowMesage(R.mipmap.no_net, "", msg);
							errorLayout.setOtherButtonOnclickListener("去设置", new ContentErrorLayoutInterface() {

								@Override
								public void doButtonOnclick() {
									CommonlyLogic.jumpActivity(MemberCentOpenUpMemberActivity.this);
								}
							});
						}
					}
				});
	}

	private void initView() {
		topView.setTitle("开通会员");
		// getXm is called with no null check, so this screen relies on a login already cached by
		// CacheLoginMemberInfo.
		LoginResponse response = CacheLoginMemberInfo.getVipMember();
		SetViewUtils.setView(name_text, response.getXm());
		SetViewUtils.setHeadBg(head_img, R.mipmap.open_vip_default_head);
		errorLayout.init(success_layout, 1);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.open_vip_menber_submitbutton:
			// getChooseVip returning null means no package is selected, which leads to the toast
			// below instead of payment.
			MemberCentOpenUpMeatModel memberCentOpenUpMeatModel = adapter.getChooseVip();
			if (memberCentOpenUpMeatModel != null) {
				Intent intent = new Intent(MemberCentOpenUpMemberActivity.this, WXPayEntryActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("SceneType", "82");
				bundle.putString("CLLX", "2");
				// Builds a one-order list: the package's bh becomes ddbh and its je becomes ddje,
				// while cpbh and ddlx are fixed codes. For example, a package with je "200" yields
				// an order whose ddje is "200".
				ArrayList<OrderInfo> orderInfos = new ArrayList<OrderInfo>();
				OrderInfo orderInfo = new OrderInfo();
				orderInfo.setDdbh(memberCentOpenUpMeatModel.getBh());
				orderInfo.setCpbh("0000");
				orderInfo.setDdlx("000010");
				orderInfo.setDdje(memberCentOpenUpMeatModel.getJe());
				orderInfos.add(orderInfo);
				bundle.putSerializable("OrderInfos", orderInfos);
				intent.putExtras(bundle);
				startActivity(intent);
			} else {
				ToastUtils.Toast_default("请选择您的会员套餐");
			}
			break;
		default:
			break;
		}
	}

	/**
	 * StringUtils.isNotBlank is false for null, empty or whitespace-only text, so a note such as "
	 * " hides the row while the text view still receives it.
	 */
	public void refreshRights(String note) {
		SetViewUtils.setVisible(note_layout, StringUtils.isNotBlank(note));
		SetViewUtils.setView(note_tv, note);
	}
}
