/*
 * Read-only fragment showing a travel order's contact name and phone number. Views are injected in
 * onCreateView, and the parent fills them afterward through refreshView.
 */
package cn.fenritor.android.travel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TravelDetailContactInfoFrament extends BaseFragment {
	@ViewInject(R.id.travel_detail_contact_info_frament_contact_name)
	TextView contact_name;

	@ViewInject(R.id.travel_detail_contact_info_frament_contact_phone_number)
	TextView contact_phone_number;

	@ViewInject(R.id.travel_detail_contact_info_frament_contact_email_layout)
	LinearLayout contact_email_layout;
	@ViewInject(R.id.travel_detail_contact_info_frament_contact_email)
	TextView contact_email;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.travel_detail_contact_info_frament, container, false);
		x.view().inject(this, view);
		return view;
	}
	
	/**
	 * Must be called after onCreateView, because the text views are only injected there.
	 */
	public void refreshView(String name,String number){
		SetViewUtils.setView(contact_name, name);
		SetViewUtils.setView(contact_phone_number, number);
	}

}
