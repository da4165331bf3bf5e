/*
 * Lets the user pick people from the device phone book for the host CommonContactActivity. Once
 * READ_CONTACTS is granted, it reads every phone row that has a number, builds a Contact for each,
 * marks those already chosen, and sorts the list by the first pinyin letter. It then shows the
 * list with a letter side bar and a search box. The fragment and the activity share one chosen
 * list, so a tap here changes the activity's selection directly. That list must be fetched in
 * onCreateView before the adapter is built in onViewCreated.
 */
package cn.fenritor.android.commonly.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.CommonContactActivity;
import cn.fenritor.android.commonly.adapter.PhoneContactAdapter;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.commonly.utils.PinYinUtil;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.libary.customview.ContactListSlidBar;
import cn.fenritor.android.libary.customview.ContactListSlidBar.OnTouchingLetterChangedListener;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.apache.commons.lang.StringUtils;

/**
 * 通讯录类
 * 
 */
@SuppressLint("ValidFragment")
public class ContactListFragment extends BaseFragment {
	/**
	 * Cap on how many contacts may be chosen, copied from the host activity.
	 */
	private int maxcount;
	/**
	 * Matched in onRequestPermissionsResult to recognise the contacts permission reply.
	 */
	private final int REQUEST_CODE = 1; // 自己定义的请求码
	/**
	 * Set to true each time getPhoneContactData starts loading.
	 */
	public boolean getphonecontactdata;
	private TextView contact_search_btn;
	private ListView contactlv;
	private ContactListSlidBar slidbar;
	private TextView dialogview;
	private ClearEditText contact_search_edit;
	private PhoneContactAdapter contactAdapter;
	/**
	 * Holds the same list object as the activity's haschoosecontactlist (a reference, not a copy),
	 * so adds and removes here are seen by the activity's choosedAdapter.
	 */
	private ArrayList<Contact> choosedEmp;
	/**
	 * Full loaded phone book; search builds filtered copies from it, so an empty search can
	 * restore every row.
	 */
	private ArrayList<Contact> phonecontactList = new ArrayList<>();
	/**
	 * Column order fixes the cursor indexes below: name is 0 and number is 1.
	 */
	private static final String[] PHONES_PROJECTION = new String[] {
			Phone.DISPLAY_NAME, Phone.NUMBER, Photo.PHOTO_ID,
			Phone.CONTACT_ID};
	private SubmitButton submitButton;
	private static final int PHONES_DISPLAY_NAME_INDEX = 0;
	private static final int PHONES_NUMBER_INDEX = 1;
	/**
	 * Host activity mode; it picks the cap message and is passed as model-1 to each Contact's
	 * default data.
	 */
	int model;
	/**
	 * When 1, a tap returns a single contact instead of toggling a selection.
	 */
	private int selecttype;



	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Must run first, because initData in onViewCreated builds the adapter from choosedEmp.
		initJumpData();
		View mContacListView = inflater.inflate(
				R.layout.contact_list_fragment_layout, container, false);
		contactlv = (ListView) mContacListView
				.findViewById(R.id.contact_list_fragment_listview);
		slidbar = (ContactListSlidBar) mContacListView
				.findViewById(R.id.contact_list_fragment_sidrbar);
		dialogview = (TextView) mContacListView
				.findViewById(R.id.contact_list_fragment_index);
		contact_search_edit = (ClearEditText) mContacListView
				.findViewById(R.id.contact_list_fragment_search_edit);
		contact_search_btn = (TextView) mContacListView
				.findViewById(R.id.contact_search_btn);
		submitButton = (SubmitButton) mContacListView
				.findViewById(R.id.contact_local_submitbutton);
		// Submit hands the live shared list to the activity.
		submitButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				((CommonContactActivity) getActivity()).doFinish(getChoose());
			}
		});
		return mContacListView;
	}

	private void initJumpData() {
		choosedEmp = ((CommonContactActivity) getActivity()).haschoosecontactlist;
		maxcount = ((CommonContactActivity) getActivity()).maxcount;
		model = ((CommonContactActivity) getActivity()).model;
		selecttype = ((CommonContactActivity) getActivity()).selecttype;
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		initData();
		contactlv.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Positions are taken from the adapter, so they match the rows shown even after a
				// search has narrowed the list.
				Contact contact = contactAdapter.getItem(position);
				// Single-pick mode returns the tapped contact under "chooseContact" with result
				// code 301 and closes the activity.
				if (selecttype == 1) {
					Intent intent = new Intent();
					intent.putExtra("chooseContact", contact);
					getActivity().setResult(301, intent);
					getActivity().finish();
				
				} else if (1 != model
						|| choosedEmp.size() < maxcount
						|| contactAdapter.getItem(position).isCheck()
						|| FlightCommonLogic.booleanisCanChoose(
								contact, choosedEmp, maxcount)) {
					// A full list plus an unchecked contact gives a toast naming maxcount (its
					// wording depends on model 2, model 3 or any other). Otherwise the contact is
					// toggled. With maxcount 3 and three chosen, tapping a checked contact removes
					// it and leaves 2.
					if (2 == model && choosedEmp.size() >= maxcount
							&& !contactAdapter.getItem(position).isCheck()) {
						ToastUtils
								.Toast_default("你能选择的最大乘车人不能超过"
										+ maxcount
										+ "个!");
					} else if (3 == model && choosedEmp.size() >= maxcount
							&& !contactAdapter.getItem(position).isCheck()) {
						ToastUtils
								.Toast_default("你能选择的最大入住人不能超过"
										+ maxcount
										+ "个!");
					} else if (choosedEmp.size() >= maxcount && !contact.isCheck()) {
						ToastUtils
								.Toast_default("你能选择的最大人数不能超过"
										+ maxcount
										+ "个!");
					} else {
						// The check flag and list membership change together, and both adapters
						// refresh because they show the same list.
						if (contact.isCheck()) {
							contact.setCheck(false);
							choosedEmp.remove(contact);
						} else {
							contact.setCheck(true);
							choosedEmp.add(contact);
						}
						contactAdapter.notifyDataSetChanged();
						((CommonContactActivity) getActivity()).choosedAdapter
								.notifyDataSetChanged();
					}
				}
			}
		});
		slidbar.setOnTouchingLetterChangedListener(new OnTouchingLetterChangedListener() {
			@Override
			public void onTouchingLetterChanged(String letter) {
				// Jumps to the first row in the section of the letter's first character; -1 means
				// no such row, so the list stays put.
				int position = contactAdapter.getPositionForSection(letter
						.charAt(0));
				if (position != -1) {
					contactlv.setSelection(position);
				}
			}
		});
		contact_search_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// An empty query restores the full list. Otherwise rows whose name or pinyin
				// contains the text are kept, matching case-sensitively; for example "zh" keeps
				// any contact whose pinyin contains "zh". Filtering copies rows, so
				// phonecontactList stays whole.
				String editstring = contact_search_edit.getText().toString()
						.trim();
				if (TextUtils.isEmpty(editstring)) {
					contactAdapter.updateData(phonecontactList);
				} else {
					ArrayList<Contact> screendata = new ArrayList<Contact>();
					for (int i = 0; i < phonecontactList.size(); i++) {
						Contact contact = phonecontactList.get(i);
						if (contact.getName().contains(editstring)
								|| contact.getNamepinying()
										.contains(editstring)) {
							screendata.add(contact);
						}
					}
					contactAdapter.updateData(screendata);
				}
			}
		});
		super.onViewCreated(view, savedInstanceState);
	}

	public void initData() {
		contactAdapter = new PhoneContactAdapter(getActivity(), choosedEmp);
		contactlv.setAdapter(contactAdapter);
		slidbar.setTextView(dialogview);
		// Loading may be put off until the permission reply arrives in onRequestPermissionsResult.
		checkPhonePermissionandgetPhoneContact();
	}

	public void checkPhonePermissionandgetPhoneContact() {
		// Below API 23 permissions are granted at install, so the load runs directly.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (ActivityCompat.checkSelfPermission(getActivity(),
					Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(getActivity(),
						new String[] { Manifest.permission.READ_CONTACTS },
						REQUEST_CODE);
			} else {
				getPhoneContactData();
			}
		} else {
			getPhoneContactData();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		// Only the first result is read, because exactly one permission is requested.
		if (requestCode == REQUEST_CODE && grantResults.length > 0) {
			if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				getPhoneContactData();
			} else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
			}
		}
		LogUtils.e("grantResults",
				"授权结果"
						+ (grantResults.length > 0
								&& grantResults[0] == PackageManager.PERMISSION_GRANTED));
	}

	private void getPhoneContactData() {
		getphonecontactdata = true;
		// Cleared so that loading again does not duplicate rows.
		phonecontactList.clear();
		ContentResolver resolver = getActivity().getContentResolver();
		// Phone.CONTENT_URI yields one row per number, so a person with two numbers appears twice.
		Cursor phoneCursor = resolver.query(Phone.CONTENT_URI,
				PHONES_PROJECTION, null, null, null);
		if (phoneCursor != null) {
			while (phoneCursor.moveToNext()) {
				String phoneNumber = phoneCursor
						.getString(PHONES_NUMBER_INDEX);
				if (TextUtils.isEmpty(phoneNumber)) {
					continue;
				}
				String contactName = phoneCursor
						.getString(PHONES_DISPLAY_NAME_INDEX);
				Contact contact = new Contact(); 
				contact.setName(contactName);
				contact.setPhone(phoneNumber);
				// Tag "3" marks phone-book contacts; the matching loop below looks only at chosen
				// entries carrying it.
				contact.setChoosetype("3"); //设置为通讯录
				contact.setNamepinying(PinYinUtil.getPinYin(contactName));
				contact.setdeFefaultContactListData(model-1);
				phonecontactList.add(contact);
			}
			phoneCursor.close();
		}
		// Each chosen phone-book entry whose name and phone both equal a loaded row is replaced,
		// at the same index, by that loaded object, which is then marked checked. The chosen list
		// then holds the same objects the adapter shows.
		for (int i = 0; i < choosedEmp.size(); i++) {
			Contact contact = choosedEmp.get(i);
			if ("3".equals(contact.getChoosetype())) {
				for (int j = 0; j < phonecontactList.size(); j++) {
					Contact contact2 = phonecontactList.get(j);
					if (contact.getName().equals(contact2.getName())
							&& contact.getPhone().equals(contact2.getPhone())) {
						contact2.setCheck(true);
						choosedEmp.remove(contact);
						choosedEmp.add(i, contact2);
					}
				}
			}
		}
		if (phonecontactList != null) {
			// Orders only by the first pinyin character; see FirstLetterComparator.
			Collections.sort(phonecontactList, new FirstLetterComparator());
		}
		contactAdapter.updateData(phonecontactList);
	}

	/**
	 * Returns the live shared list, not a copy.
	 */
	public ArrayList<Contact> getChoose() {
		return choosedEmp;
	}

	private class FirstLetterComparator implements Comparator<Contact> {
		public int compare(Contact o1, Contact o2) {
			// Compares only first pinyin characters: "li" and "liu" give 0, and "wang" against
			// "li" is positive. A blank pinyin on either side counts as equal.
			int flag = 0;
			if (StringUtils.isBlank(o1.getNamepinying())
					|| StringUtils.isBlank(o2.getNamepinying())) {
				return 0;
			}
			String flt = String.valueOf(o1.getNamepinying().charAt(0));
			String slt = String.valueOf(o2.getNamepinying().charAt(0));
			flag = flt.compareTo(slt);
			return flag;
		}
	}

	/**
	 * The adapter exists only after onViewCreated, hence the null check.
	 */
	public void refreshAdapter() {
		if (contactAdapter != null) {
			contactAdapter.notifyDataSetChanged();
		}
	}

}
