/*
 * Shows an order's contact name, phone number and email address in text views bound by xUtils
 * injection. The values come from the arguments LXR_XM, LXR_DH and LXR_YX when the view is
 * created, or from a direct call to refreshContactInfoFragmentData. The phone and the email pass
 * through CommonlyLogic formatters before they are shown, and the email row is hidden when there
 * is no email.
 */
package cn.fenritor.android.commonly.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class OrderDetailContactInfoFrament extends BaseFragment {

	@ViewInject(R.id.order_detail_contact_name)
	TextView contact_name;
	@ViewInject(R.id.order_detail_contact_phonenumber)
	TextView phonenumber;
	@ViewInject(R.id.order_detail_contact_email)
	TextView contact_email;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View allview = inflater.inflate(
				R.layout.flightorderdetailcontactinfoframent, container, false);
		// Binds the three text views; refreshContactInfoFragmentData relies on them, so it must
		// not run before onCreateView.
		x.view().inject(OrderDetailContactInfoFrament.this, allview);
		return allview;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Without arguments the views keep whatever text the layout gives them.
		if (getArguments() != null) {
			String lxr = getArguments().getString("LXR_XM");
			String lxdh = getArguments().getString("LXR_DH");
			String lxyx = getArguments().getString("LXR_YX");
			refreshContactInfoFragmentData(lxr, lxdh, lxyx);
		}
	}

	/**
	 * 刷新联系人界面
	 */
	public void refreshContactInfoFragmentData(String lk, String lkt, String email) {
		// The name is set as given, while the phone number is formatted by CommonlyLogic first.
		SetViewUtils.setView(contact_name, lk);
		SetViewUtils.setView(phonenumber,
				CommonlyLogic.formatPhonejiamiShow(lkt));
		// TextUtils.isEmpty is true for both null and "", so in either case the email row is
		// hidden; otherwise it is shown with the formatted address.
		if (TextUtils.isEmpty(email)) {
			SetViewUtils.setVisible(contact_email, false);
		} else {
			SetViewUtils.setVisible(contact_email, true);
			SetViewUtils.setView(contact_email,
					CommonlyLogic.formatEmailjiamiShow(email));
		}
	}
}
