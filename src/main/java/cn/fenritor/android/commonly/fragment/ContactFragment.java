/*
 * Read-only contact summary. The phone and email are shown masked through CommonlyLogic, while
 * their raw values are kept in sourcePhone and sourceEmail. The first contact comes from
 * CacheData.getVipContact(0). Tapping the layout opens ContactChooseInfoActivity with the current
 * contact, and result 151 replaces it. checkInput, getLinkInfo and getContact combine the
 * displayed name with the raw phone and email.
 */
package cn.fenritor.android.commonly.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.commonly.activity.ContactChooseInfoActivity;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.entity.commonentity.LinkInfo;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.CheckColumn;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class ContactFragment extends BaseFragment {

	private RelativeLayout contact_lineral;
	public TextView contact_fragment_name;//联系人
	public TextView contact_fragment_phone;//手机号
	public TextView contact_fragment_email;//邮箱
	private Contact chooseContact;
	/**
	 * Unmasked phone from the last refrehShow; it stays null until a contact has been shown.
	 */
	private String sourcePhone;
	private String sourceEmail;
	private ArrayList<Contact> contacts = new ArrayList<Contact>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.contact_fragment_layout, container, false);// 关联布局
       contact_lineral = (RelativeLayout) view.findViewById(R.id.contact_fragment_lineral);
		contact_fragment_name = (TextView) view.findViewById(R.id.contact_fragment_name);
		contact_fragment_phone = (TextView) view.findViewById(R.id.contact_fragment_phone);
		contact_fragment_email = (TextView) view.findViewById(R.id.contact_fragment_email);
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		initShow();
		contact_lineral.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent= new Intent(getActivity(), ContactChooseInfoActivity.class);
				// getContact first syncs chooseContact, creating one if needed, so the editor
				// receives the current values.
				intent.putExtra("contactinfo",getContact());
				startActivityForResult(intent, 151);
			}
		});
		super.onViewCreated(view, savedInstanceState);
	}

	private void initShow() {
		// The cache may return null; in that case the fields keep their layout text and
		// sourcePhone and sourceEmail stay null.
		Contact contact = CacheData.getVipContact(0);
		chooseContact = contact;
		if (null != contact) {
			refrehShow(chooseContact.getName(), chooseContact.getPhone(), chooseContact.getEml());
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// resultCode is not checked; any data carrying a non-null "contactinfo" is accepted.
		if(data!=null){
			switch (requestCode){
				case 151:
					Contact contactinfo=(Contact)data.getSerializableExtra("contactinfo");
					if(contactinfo!=null){
						chooseContact=contactinfo;
						refrehShow(chooseContact.getName(), chooseContact.getPhone(), chooseContact.getEml());
					}
					break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 刷新显示
	 * 
	 * @param name
	 * @param phone
	 * @param eml
	 */
	public void refrehShow(String name, String phone, String eml) {
		// The view shows a masked phone, so validation and the returned objects must read this raw
		// value instead of the view text.
		sourcePhone=phone;
		// The raw email is kept for the same reason.
		sourceEmail=eml;
		SetViewUtils.setView(contact_fragment_name, name);
		SetViewUtils.setView(contact_fragment_phone, CommonlyLogic.formatPhonejiamiShow(phone));
		SetViewUtils.setView(contact_fragment_email, CommonlyLogic.formatEmailjiamiShow(eml));
		// An empty or null email hides the email line completely.
		if(TextUtils.isEmpty(eml)){
			contact_fragment_email.setVisibility(View.GONE);
		}else{
			contact_fragment_email.setVisibility(View.VISIBLE);
		}
	}



	/**
	 * 检查输入
	 * 
	 * @param isToast
	 * @return
	 */
	public boolean checkInput(boolean isToast) {
		boolean isChack = false;
		//校验联系人
		String linkerErrorMsg = CheckColumn.checkOrderEditName(contact_fragment_name.getText().toString());
		if (!TextUtils.isEmpty(linkerErrorMsg)) {
			if (isToast) {
				ToastUtils.Toast_default("联系人" + linkerErrorMsg);
			}
		}
		else if(CheckColumn.hasDigit(contact_fragment_name.getText().toString())){
			if (isToast) {
				ToastUtils.Toast_default("联系人姓名格式有误!");
			}
		}
		else if (StringUtils.isBlank(contact_fragment_phone.getText().toString())) {
			if (isToast) {
				ToastUtils.Toast_default("请输入联系人电话");
			}
		} else if (!CheckColumn.checkPhone(sourcePhone)) {
			if (isToast) {
				ToastUtils.Toast_default("联系人电话输入错误");
			}
		} else {
			isChack = true;
		}
		return isChack;
	}

	/**
	 * 获取联系人信息
	 *
	 * @return
	 */
	public LinkInfo getLinkInfo() {
		// A new LinkInfo is built on every call. Its name is the trimmed displayed text and its
		// phone is the raw stored value.
		LinkInfo linke= new LinkInfo();
		linke.setLinker(contact_fragment_name.getText().toString().trim());
		linke.setLinkTel(sourcePhone);
		// The email is the stored original address, not the masked form shown in the view.
		linke.setEmail(sourceEmail);
		return linke;
	}

	/**
	 * 获取联系人信息
	 *
	 * @return
	 */
	public Contact getContact() {
		// The same chooseContact object is updated and returned on every call, so the caller and
		// this fragment share it.
		if (chooseContact == null) {
			chooseContact = new Contact();
		}
		chooseContact.setName(contact_fragment_name.getText().toString().trim());
		chooseContact.setPhone(sourcePhone);
		// Same as getLinkInfo: the email and the phone are the raw stored values.
		chooseContact.setEml(sourceEmail);
		return chooseContact;
	}

}
