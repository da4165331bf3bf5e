/*
 * Editable contact form with name, phone and email. When the view is created, the fields are
 * filled from the host ContactChooseInfoActivity's choosecontact, so the host must be that
 * activity. The address-book button opens SelectCommonContactsActivity for one contact, passing
 * the current one as "uncontacts". Its result, request 101, replaces chooseContact and refills the
 * fields. checkInput validates the fields, and getContact copies the field text into chooseContact
 * and returns it.
 */
package cn.fenritor.android.commonly.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.fenritor.android.commonly.activity.ContactChooseInfoActivity;
import cn.fenritor.android.commonly.activity.SelectCommonContactsActivity;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.utils.CheckColumn;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.edit.EmailEditText;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class ContactChooseFragment extends BaseFragment {

	private LinearLayout contact_lineral;
	public ClearEditText contact_fragment_name;//联系人
	public ClearEditText contact_fragment_phone;//手机号
	private ImageView contact_fragment_notebook;//通讯录按钮
	public EmailEditText contact_fragment_email;//邮箱
	/**
	 * Assigned from the host's choosecontact reference, so getContact writes the edited values
	 * into that same object.
	 */
	private Contact chooseContact;
	private ArrayList<Contact> contacts = new ArrayList<Contact>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.contactchooseinfo_fragment_layout, container, false);// 关联布局
		contact_lineral = (LinearLayout) view.findViewById(R.id.contact_fragment_lineral);
		contact_fragment_name = (ClearEditText) view.findViewById(R.id.contact_fragment_name);
		contact_fragment_phone = (ClearEditText) view.findViewById(R.id.contact_fragment_phone);
		contact_fragment_notebook = (ImageView) view.findViewById(R.id.contact_fragment_notebook);
		contact_fragment_email = (EmailEditText) view.findViewById(R.id.contact_fragment_email);
		contact_fragment_notebook.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The list is reused, so clearing it first means it holds at most the current
				// contact.
				contacts.clear();
				if (!(chooseContact == null)) {
					contacts.add(chooseContact);
				}
				Intent intent = new Intent(getActivity(), SelectCommonContactsActivity.class);
				intent.putExtra("MAXCOUNT", 1);
				intent.putExtra("uncontacts", contacts);
				startActivityForResult(intent, 101);
			}
		});
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		// Fields are filled from the host before the superclass call runs.
		initShow();
		super.onViewCreated(view, savedInstanceState);
	}

	private void initShow() {
		Contact contact = ((ContactChooseInfoActivity) getActivity()).choosecontact;
		if (null != contact) {
			chooseContact = contact;
			refrehShow(chooseContact.getName(), chooseContact.getPhone(), chooseContact.getEml());
		}

	}

	/**
	 * 刷新显示
	 * 
	 * @param name
	 * @param phone
	 * @param eml
	 */
	public void refrehShow(String name, String phone, String eml) {
		SetViewUtils.setView(contact_fragment_name, name);
		SetViewUtils.setView(contact_fragment_phone, phone);
		SetViewUtils.setView(contact_fragment_email, eml);
	}

	@Override
	public void onResume() {
		contact_lineral.setFocusable(true);// 设置控件的获得到焦点
		contact_lineral.setFocusableInTouchMode(true);// 设置触摸模式下可获得焦点
		super.onResume();
	}

	/**
	 * 检查输入
	 * 
	 * @param isToast
	 * @return
	 */
	public boolean checkInput(boolean isToast) {
		// Checks run in order and stop at the first failure: blank name, blank phone, then phone
		// format via CheckColumn.checkPhone. Email is not checked. Passing false validates
		// silently.
		boolean isChack = false;
		if (StringUtils.isBlank(contact_fragment_name.getText().toString())) {
			if (isToast) {
				ToastUtils.Toast_default("请输入联系人姓名");
			}
		} else if (StringUtils.isBlank(contact_fragment_phone.getText().toString())) {
			if (isToast) {
				ToastUtils.Toast_default("请输入联系人电话");
			}
		} else if (!CheckColumn.checkPhone(contact_fragment_phone.getTextTrim().toString().trim())) {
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
	public Contact getContact() {
		if (chooseContact == null) {
			chooseContact = new Contact();
		}
		chooseContact.setName(contact_fragment_name.getText().toString().trim());
		// The phone comes from getTextTrim, while name and email are trimmed from getText.
		chooseContact.setPhone(contact_fragment_phone.getTextTrim());
		chooseContact.setEml(contact_fragment_email.getText().toString().trim());
		return chooseContact;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 101:// 通讯录添加联系人
			// resultCode is not checked. Any returned data with a non-empty "contacts" list is
			// used, and only its first element is taken.
			if (null != data) {
				ArrayList<Contact> chooseContacts = (ArrayList<Contact>) data.getSerializableExtra("contacts");
				if (null != chooseContacts && !chooseContacts.isEmpty()) {
					Contact contact = chooseContacts.get(0);
					if (null != contact) {
						chooseContact = contact;
						refrehShow(chooseContact.getName(), chooseContact.getPhone(), chooseContact.getEml());
					}
				}

			}
			break;
		}
	}
}
