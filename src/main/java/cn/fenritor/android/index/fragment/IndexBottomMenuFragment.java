/*
 * Runs a four-tab bottom navigation bar. onCreateView binds each tab's layout, icon and label,
 * sends every tab tap to onClick, and marks tab 1 as selected. Each tap asks the host
 * IndexActivity to show a tab through refreshShow. Before tabs 2 and 3, an entry screen opens when
 * no member is logged in. Tab 4 also requests member data and refreshes the badge and the member
 * fragment when the reply comes. refreshChooseShow paints the tabs and keeps currentIndex, which
 * getCurrentIndex returns, while refreshNoticeSignShow shows or hides the badge from the cached
 * member.
 */
package cn.fenritor.android.index.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.framework.lybd.wxapi.B2CEntryActivity;
import cn.fenritor.android.framework.lybd.wxapi.B2GEntryActivity;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.activity.IndexActivity;
import cn.fenritor.android.index.response.MemberCentResponse;
import cn.fenritor.android.member.inter.MemberCentInter;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.vip.ui.gzby.R;

import org.apache.commons.lang.StringUtils;

public class IndexBottomMenuFragment extends BaseFragment implements View.OnClickListener {
	private LinearLayout index_bottom_menu_main_layout;
	private ImageView index_bottom_menu_main_img;
	private TextView index_bottom_menu_main_tv;
	private LinearLayout index_bottom_menu_travle_layout;
	private ImageView index_bottom_menu_travle_img;
	private TextView index_bottom_menu_travle_tv;
	private LinearLayout index_bottom_menu_server_layout;
	private ImageView index_bottom_menu_server_img;
	private TextView index_bottom_menu_server_tv;
	private LinearLayout index_bottom_menu_vip_layout;
	private ImageView index_bottom_menu_vip_img;
	private ImageView index_bottom_menu_vip_sign;
	private TextView index_bottom_menu_vip_tv;

	/**
	 * Starts at 0, which matches no tab, so the first refreshChooseShow call in onCreateView
	 * always paints the bar. Tabs are numbered 1 to 4.
	 */
	private int currentIndex = 0;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.index_bottom_menu_fragment, container, false);
		index_bottom_menu_main_layout = (LinearLayout) rootView.findViewById(R.id.index_bottom_menu_main_layout);
		index_bottom_menu_main_img = (ImageView) rootView.findViewById(R.id.index_bottom_menu_main_img);
		index_bottom_menu_main_tv = (TextView) rootView.findViewById(R.id.index_bottom_menu_main_tv);

		index_bottom_menu_travle_layout = (LinearLayout) rootView.findViewById(R.id.index_bottom_menu_travle_layout);
		index_bottom_menu_travle_img = (ImageView) rootView.findViewById(R.id.index_bottom_menu_travle_img);
		index_bottom_menu_travle_tv = (TextView) rootView.findViewById(R.id.index_bottom_menu_travle_tv);

		index_bottom_menu_server_layout = (LinearLayout) rootView.findViewById(R.id.index_bottom_menu_server_layout);
		index_bottom_menu_server_img = (ImageView) rootView.findViewById(R.id.index_bottom_menu_server_img);
		index_bottom_menu_server_tv = (TextView) rootView.findViewById(R.id.index_bottom_menu_server_tv);

		index_bottom_menu_vip_layout = (LinearLayout) rootView.findViewById(R.id.index_bottom_menu_vip_layout);
		index_bottom_menu_vip_img = (ImageView) rootView.findViewById(R.id.index_bottom_menu_vip_img);
		index_bottom_menu_vip_sign = (ImageView) rootView.findViewById(R.id.index_bottom_menu_vip_sign);
		index_bottom_menu_vip_tv = (TextView) rootView.findViewById(R.id.index_bottom_menu_vip_tv);

		index_bottom_menu_main_layout.setOnClickListener(this);
		index_bottom_menu_travle_layout.setOnClickListener(this);
		index_bottom_menu_server_layout.setOnClickListener(this);
		index_bottom_menu_vip_layout.setOnClickListener(this);

		// Paints tab 1 as selected, but only when currentIndex is not already 1, as it is 0 on
		// first creation.
		refreshChooseShow(1);

		return rootView;
	}

	@Override
	public void onClick(View v) {
		// Taps are told apart by view id. Every branch casts getActivity() to IndexActivity
		// without a check, so the fragment must be hosted by that activity.
		switch (v.getId()) {
		case R.id.index_bottom_menu_main_layout:
			((IndexActivity) getActivity()).refreshShow(1);
			break;
		case R.id.index_bottom_menu_travle_layout:
			// With no logged-in member, the B2G entry screen opens when the travel type equals
			// "B2G" and the B2C one opens otherwise. The switch to tab 2 below still runs at once,
			// so tab 2 becomes current behind the entry screen.
			if (!CacheLoginMemberInfo.isLogin()) {
				if (VeApplication.getAppTravelType().equals("B2G")) {
					getActivity().startActivity(new Intent(getActivity(), B2GEntryActivity.class));
				} else {
					getActivity().startActivity(new Intent(getActivity(), B2CEntryActivity.class));
				}
			}
			((IndexActivity) getActivity()).refreshShow(2);
			break;
		case R.id.index_bottom_menu_server_layout:
			// Same login gate as tab 2, followed by the switch to tab 3.
			if (!CacheLoginMemberInfo.isLogin()) {
				if (VeApplication.getAppTravelType().equals("B2G")) {
					getActivity().startActivity(new Intent(getActivity(), B2GEntryActivity.class));
				} else {
					getActivity().startActivity(new Intent(getActivity(), B2CEntryActivity.class));
				}
			}
			((IndexActivity) getActivity()).refreshShow(3);
			break;
		case R.id.index_bottom_menu_vip_layout:
			((IndexActivity) getActivity()).refreshShow(4);
			MemberLoginLogic.getDataRequest(getActivity(), new MemberCentInter() {
				@Override
				public void execut(boolean isSuccess, MemberCentResponse response) {
					// The reply can arrive after the fragment is detached, when getActivity() is
					// null. The callback then returns without touching any view.
					if (getActivity() == null) {
						return;
					}
					// Runs on every reply while attached, success or not, so the badge and the member view are
					// refreshed from whatever is cached at that moment.
					refreshNoticeSignShow();
					((IndexActivity) getActivity()).vipFragment
							.refreshLoginShow(CacheLoginMemberInfo.getVipMember());
				}
			});
			break;
		default:
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Checks the badge again on every resume, so a change to the cached member made while
		// another screen was on top shows on return.
		refreshNoticeSignShow();
	}

	public void refreshNoticeSignShow() {
		// The badge shows only when a member is logged in, a cached member exists, and its
		// getAzwdsl value parses above zero. For example, "3" shows it, while "0" or a blank value
		// hides it. A non-blank value that is not a number makes parseDouble throw.
		if (CacheLoginMemberInfo.isLogin() && CacheLoginMemberInfo.getVipMember() != null) {
			LoginResponse response = CacheLoginMemberInfo.getVipMember();
			if (StringUtils.isNotBlank(response.getAzwdsl()) && Double.parseDouble(response.getAzwdsl()) > 0) {
				SetViewUtils.setVisible(index_bottom_menu_vip_sign, true);
			} else {
				SetViewUtils.setVisible(index_bottom_menu_vip_sign, false);
			}
		} else {
			SetViewUtils.setVisible(index_bottom_menu_vip_sign, false);
		}
	}

	/**
	 * When index differs from currentIndex, exactly one tab gets its sel icon and the
	 * topview_bg_color label, and the other three get nor icons and text_dark_gray. For example,
	 * index 3 highlights the server tab. An index outside 1 to 4 paints every tab as unselected.
	 * The colour lookup needs an attached activity.
	 */
	public void refreshChooseShow(int index) {
		if (currentIndex != index) {
			int tv_check = getActivity().getResources().getColor(R.color.topview_bg_color);
			int tv_uncheck = getActivity().getResources().getColor(R.color.text_dark_gray);
			refreshMainShow(1 == index, 1 == index ? tv_check : tv_uncheck);
			refreshTravleShow(2 == index, 2 == index ? tv_check : tv_uncheck);
			refreshServerShow(3 == index, 3 == index ? tv_check : tv_uncheck);
			refreshVipShow(4 == index, 4 == index ? tv_check : tv_uncheck);
		}
		// Stored even when nothing was repainted, so getCurrentIndex reports the last requested
		// tab.
		currentIndex = index;
	}

	public int getCurrentIndex() {
		return currentIndex;
	}

	/**
	 * All four tab painters work the same way: the caller supplies the label colour, and
	 * setBackgroundResource picks the selected or normal mipmap for the icon.
	 */
	private void refreshMainShow(boolean isChoose, int tv_color) {
		index_bottom_menu_main_tv.setTextColor(tv_color);
		index_bottom_menu_main_img
				.setBackgroundResource(isChoose ? R.mipmap.tabbar_home_sel : R.mipmap.tabbar_home_nor);
	}

	private void refreshTravleShow(boolean isChoose, int tv_color) {
		index_bottom_menu_travle_tv.setTextColor(tv_color);
		index_bottom_menu_travle_img
				.setBackgroundResource(isChoose ? R.mipmap.tabbar_trip_sel : R.mipmap.tabbar_trip_nor);
	}

	private void refreshServerShow(boolean isChoose, int tv_color) {
		index_bottom_menu_server_tv.setTextColor(tv_color);
		index_bottom_menu_server_img
				.setBackgroundResource(isChoose ? R.mipmap.tabbar_order_sel : R.mipmap.tabbar_order_nor);
	}

	private void refreshVipShow(boolean isChoose, int tv_color) {
		index_bottom_menu_vip_tv.setTextColor(tv_color);
		index_bottom_menu_vip_img
				.setBackgroundResource(isChoose ? R.mipmap.tabbar_mine_sel : R.mipmap.tabbar_mine_nor);
	}

}
