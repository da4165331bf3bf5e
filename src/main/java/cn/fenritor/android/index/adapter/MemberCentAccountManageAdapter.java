/*
 * Lists saved login accounts and lets the user delete one or switch to it. Each row shows the name
 * and phone, a label of 个人 or 差旅, and an online mark on the account matching the cached current
 * member, by hyid when appType is "B2C" and by clkid when it is "B2G". Deleting and switching each
 * go through a confirm dialog. Deleting clears the stored credentials for that account type and
 * removes the row. Switching logs in with the stored credentials and, on success, saves them with
 * the new travel type, re-sorts the list and redraws. The context must be an Activity, because the
 * dialogs and the finish calls cast it.
 */
package cn.fenritor.android.index.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.entity.commonentity.Md5Encrypt;
import cn.fenritor.android.commonly.utils.AppInfoUtils;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.SortUtils;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.activity.MemberCentAccountManageActivity;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.member.entity.MemberCard;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.android.member.request.b2c.MemberLoginRequest;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class MemberCentAccountManageAdapter extends BaseAdapter {

	List<LoginResponse> list;
	/**
	 * Shows the delete strip on every row and blocks switching while true; it changes only through
	 * refreshAdapter.
	 */
	boolean isShowDelete = false;
	Context context;
	String appType;

	public MemberCentAccountManageAdapter(Context context, String appType) {
		this.context = context;
		this.appType = appType;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public LoginResponse getItem(int position) {
		// No bounds check; only positions below getCount are passed, and getCount is zero while
		// list is null.
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView, context,
				R.layout.membercent_account_manage_item);
		ImageView head_img = (ImageView) viewHolder.getView(R.id.membercent_account_manage_head_img);
		TextView type_tv = (TextView) viewHolder.getView(R.id.membercent_account_manage_type_tv);
		TextView name_tv = (TextView) viewHolder.getView(R.id.membercent_account_manage_name_tv);
		TextView phone_tv =(TextView) viewHolder.getView(R.id.membercent_account_manage_phone_tv);
		final ImageView online_img = (ImageView) viewHolder.getView(R.id.membercent_account_manage_online_img);
		LinearLayout deletelineral = (LinearLayout) viewHolder.getView(R.id.membercent_account_manage_delete_lineral);
		SetViewUtils.setVisible(deletelineral, isShowDelete);
		final LoginResponse item = getItem(position);
		SetViewUtils.setHeadBg(head_img);
		// The label shows only when hylx is not blank; "P" reads 个人 and any other value reads 差旅.
		SetViewUtils.setVisible(type_tv, StringUtils.isNotBlank(item.getHylx()));
		SetViewUtils.setView(type_tv, "P".equals(item.getHylx()) ? "个人" : "差旅");
		SetViewUtils.setView(name_tv, item.getXm());
		SetViewUtils.setView(phone_tv, item.getSjh());
		// The online mark is set only for "B2C" or "B2G"; for any other appType a reused row keeps
		// its previous visibility.
		if ("B2C".equals(appType)) {
			if (CacheLoginMemberInfo.getVipMember().getHyid().equals(item.getHyid())) {
				SetViewUtils.setVisible(online_img, true);
			} else {
				SetViewUtils.setVisible(online_img, false);
			}
		}
		if ("B2G".equals(appType)) {
			if (CacheLoginMemberInfo.getVipMember().getClkid().equals(item.getClkid())) {
				SetViewUtils.setVisible(online_img, true);
			} else {
				SetViewUtils.setVisible(online_img, false);
			}
		}
		// The listener is recreated on each bind and captures item, so the dialog acts on the
		// account this row shows now.
		deletelineral.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				HotelLogic.callSimplePormoDialog((Activity) context, "提示", "是否删除账号信息", "确定", "取消",
						new HotelInter.SimpleDialogCallBack() {
							@Override
							public void execut(CustomDialog dialog) {
								// Deleting clears the saved profile, user name and password for
								// the account's type and leaves the current travel type as it is.
								if ("P".equals(item.getHylx())) {
									// "P" accounts use the _B2C keys and "E" accounts the _B2G
									// keys; any other hylx clears nothing but is still removed
									// from the list.
									SharedPreferencesUtils.putObject("MEMBERINFO_B2C", null);
									SharedPreferencesUtils.put("LOGINPASSWORD_B2C", "");
									SharedPreferencesUtils.put("LOGINUSERNAME_B2C", "");
								} else if ("E".equals(item.getHylx())) {
									SharedPreferencesUtils.putObject("MEMBERINFO_B2G", null);
									SharedPreferencesUtils.put("LOGINPASSWORD_B2G", "");
									SharedPreferencesUtils.put("LOGINUSERNAME_B2G", "");
								}
								list.remove(item);
								notifyDataSetChanged();
								// With no saved accounts left, the activity named
								// MemberCentSystemToolsActivity is removed through VeApplication
								// and this screen is closed.
								if (list.isEmpty()) {
									VeApplication.removeActivityByName("MemberCentSystemToolsActivity");
									((Activity) context).finish();
								}
							}
						}, new HotelInter.SimpleDialogCallBack() {
							@Override
							public void execut(CustomDialog dialog) {
							}
						});
			}
		});
		viewHolder.convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// isShown is true on the current account's row, so taps there and any tap in
				// delete mode are ignored before a dialog opens.
				if (online_img.isShown() || isShowDelete) {
					return;
				}
				HotelLogic.callSimplePormoDialog((Activity) context, "提示", "是否切换账号?", "确定", "取消",
						new HotelInter.SimpleDialogCallBack() {
							@Override
							public void execut(CustomDialog dialog) {
								MemberLoginRequest request = new MemberLoginRequest();
								if ("P".equals(item.getHylx())) {
									// Choosing the account that is already active just closes the
									// screen without a new login.
									if (CacheLoginMemberInfo.getVipMember().getHyid().equals(item.getHyid())) {
										((MemberCentAccountManageActivity) context).finish();
									} else {
										// Captured as finals so the login callback saves the same
										// values it logged in with.
										final String number = SharedPreferencesUtils.get("LOGINUSERNAME_B2C");
										final String password = SharedPreferencesUtils.get("LOGINPASSWORD_B2C");
										request.setYhm(number);
										request.setYhmm(Md5Encrypt.md5(password));
										// The B2C request carries the app's version name; the B2G
										// branch sets none and clears hyid and clkid on the
										// request instead.
										request.setZdbb(AppInfoUtils.getAppInfo().getVersionName());
										MemberLoginLogic.doLogin(request, 0, (Activity) context, "B2C",
												new MemberLoginLogic.LoginCallBack() {

													@Override
													public void execut(boolean isSuccess) {
														// Only a successful login rewrites the travel type
														// and credentials.
														if (!isSuccess) {
															return;
														}
														SharedPreferencesUtils.put("APPTRAVELTYPE", "B2C");
														SharedPreferencesUtils.put("LOGINUSERNAME_B2C", number);
														SharedPreferencesUtils.put("LOGINPASSWORD_B2C", password);
														// The same list object is sorted by SortUtils and
														// passed back to refreshAdapter with the unchanged
														// delete flag, so the order and the online mark are
														// redrawn.
														SortUtils.sortDataByTime(list, 2);
														refreshAdapter(list, isShowDelete);
													}
												});
									}
								} else if ("E".equals(item.getHylx())) {
									if (item.getClkid().equals(CacheLoginMemberInfo.getVipMember().getClkid())) {
										((MemberCentAccountManageActivity) context).finish();
									} else {
										final String number = SharedPreferencesUtils.get("LOGINUSERNAME_B2G");
										final String password = SharedPreferencesUtils.get("LOGINPASSWORD_B2G");
										request.setYhm(number);
										request.setYhmm(Md5Encrypt.md5(password));
										request.setHyid("");
										request.setClkid("");
										// B2G goes through getLoginMember rather than doLogin; its
										// success handling mirrors the B2C branch with the _B2G
										// keys.
										MemberLoginLogic.getLoginMember((Activity) context, true, request, "B2G",
												new MemberLoginLogic.LoginCallBack() {
													@Override
													public void execut(boolean isSuccess) {
														if (!isSuccess) {
															return;
														}
														SharedPreferencesUtils.put("APPTRAVELTYPE", "B2G");
														SharedPreferencesUtils.put("LOGINUSERNAME_B2G", number);
														SharedPreferencesUtils.put("LOGINPASSWORD_B2G", password);
														SortUtils.sortDataByTime(list, 2);
														refreshAdapter(list, isShowDelete);
													}
												}, new MemberLoginLogic.LoginMemberCallBack() {
													@Override
													public void callBack(List<MemberCard> khjh) {
													}
												});
									}
								}
							}
						}, new HotelInter.SimpleDialogCallBack() {
							@Override
							public void execut(CustomDialog dialog) {
							}
						});
			}
		});
		return viewHolder.convertView;
	}

	/**
	 * Null or empty lists are ignored together with the flag, so delete mode can only change
	 * alongside a non-empty list.
	 */
	public void refreshAdapter(List<LoginResponse> list, boolean isShowDelete) {
		if (list != null && !list.isEmpty()) {
			this.list = list;
			this.isShowDelete = isShowDelete;
			notifyDataSetChanged();
		}
	}
}
