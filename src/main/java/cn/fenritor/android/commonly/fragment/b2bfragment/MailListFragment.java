/*
 * Reads the device's phone contacts, checking READ_CONTACTS first on Android 6.0 and later.
 * Contacts that the hosting SelectCommonContactsActivity lists in uncontacts are dropped, and the
 * rest are grouped by the first character of their pinyin and shown in a pinned-header list with a
 * letter side bar. initPhoneContactData builds the groups once and keeps a full copy in
 * allGroupDatas, so each doSearch filters from the complete set. The side bar maps letters to list
 * rows through stringposit, which is built only after contactAdapter exists because it reads
 * section sizes from it.
 */
package cn.fenritor.android.commonly.fragment.b2bfragment;

import android.Manifest;
import android.content.ContentResolver;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.SelectCommonContactsActivity;
import cn.fenritor.android.commonly.adapter.ContactListGroupAdapter;
import cn.fenritor.android.commonly.adapter.PhoneContactAdapter;
import cn.fenritor.android.commonly.adapter.ToBookRangeAdapter;
import cn.fenritor.android.commonly.entity.ContactGroupData;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.PinYinUtil;
import cn.fenritor.android.libary.customview.ContactListSlidBar;
import cn.fenritor.android.libary.customview.pinnedheaderlistview.PinnedHeaderListView;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class MailListFragment extends BaseFragment {
    private LinearLayout indexes_layout;
    private PinnedHeaderListView listview;
    private ContactListSlidBar slidBar;
    private TextView index_tv;
    private ListView searchListView;
    private PhoneContactAdapter searchAdapter;

    /**
     * Flat list of every kept contact in cursor order; the same list object is given to
     * searchAdapter and is filled only by initPhoneContactData.
     */
    private ArrayList<Contact> phonecontactList = new ArrayList<Contact>();
    ContactListGroupAdapter contactAdapter;
    /**
     * Full sorted groups from the last load; doSearch always starts from these rather than from
     * what the adapter shows, so successive searches do not narrow each other.
     */
    private ArrayList<ContactGroupData> allGroupDatas;
    /**
     * When this request is made, the class itself loads nothing, so the list stays empty unless
     * initPhoneContactData is called later.
     */
    private final int REQUEST_CODE = 1;

    /**
     * The index constants below refer to positions in this array: display name at 0, phone number
     * ("data1" for Phone rows) at 1.
     */
    private static final String[] PHONES_PROJECTION = {"display_name", "data1", "photo_id", "contact_id"};
    private static final int PHONES_DISPLAY_NAME_INDEX = 0;
    private static final int PHONES_NUMBER_INDEX = 1;
    /**
     * Row labels aligned one to one with the list rows: a group letter at each header row, then an
     * empty string for each contact row.
     */
    ArrayList<String> stringposit;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.mail_list_fragment, container, false);
        indexes_layout = (LinearLayout) v.findViewById(R.id.mail_list_fragment_indexes_layout);
        listview = (PinnedHeaderListView) v.findViewById(R.id.mail_list_fragment_listview);
        slidBar = (ContactListSlidBar) v.findViewById(R.id.mail_list_fragment_indexes);
        index_tv = (TextView) v.findViewById(R.id.contact_list_fragment_index);
        searchListView = (ListView) v.findViewById(R.id.mail_list_fragment_search_listview);
        // The adapter is bound before any contact is read; entries are appended to that same list
        // afterwards.
        searchAdapter = new PhoneContactAdapter(getActivity(),phonecontactList);
        searchListView.setAdapter(searchAdapter);
        // ContentResolver.query is synchronous, so loading contacts runs on the UI thread during
        // view creation.
        checkPhonePermissionandgetPhoneContact();
        return v;
    }

    public void checkPhonePermissionandgetPhoneContact() {
        // Below Android 6.0 the permission is granted at install time, so data is read directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int checkReadPhoneState = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CONTACTS);
            if (checkReadPhoneState != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_CODE);
            } else {
                initPhoneContactData();
            }
        } else {
            initPhoneContactData();
        }
    }

    public void initPhoneContactData() {
        HashMap<String, ArrayList<Contact>> phoneConDatas = new HashMap<>();
        ContentResolver resolver = getActivity().getContentResolver();
        Cursor phoneCursor = resolver.query(Phone.CONTENT_URI, PHONES_PROJECTION, null, null, null);
        if (phoneCursor != null) {
            while (phoneCursor.moveToNext()) {
                //得到手机号码
                String phoneNumber = phoneCursor.getString(PHONES_NUMBER_INDEX);
                //当手机号码为空的或者为空字段 跳过当前循环
                if (TextUtils.isEmpty(phoneNumber))
                    continue;
                //得到联系人名称
                String contactName = phoneCursor.getString(PHONES_DISPLAY_NAME_INDEX);
                Contact contact = new Contact();
                contact.setName(contactName);
                // Removes every "+86", so "+8613800000000" becomes "13800000000"; a number of only
                // spaces passes the isEmpty check above but is stored as "".
                contact.setPhone(StringUtils.isNotBlank(phoneNumber) ? phoneNumber.replaceAll("\\+86", "") : "");
                contact.setChoosetype("3");
                boolean isAddd = true;
                // A contact is skipped when both its name and its raw number equal an entry in
                // uncontacts; the raw number still carries any "+86" here.
                if(getActivity() instanceof SelectCommonContactsActivity){
                    ArrayList<Contact> unchoose = ((SelectCommonContactsActivity)getActivity()).uncontacts;
                    if(!unchoose.isEmpty()){
                        for (Contact con:unchoose) {
                            if(contactName.equals(con.getName()) && phoneNumber.equals(con.getPhone())){
                                isAddd = false;
                                break;
                            }
                        }
                    }
                }
                if(isAddd){
                    // The group key is the first character of the pinyin, so a name whose pinyin
                    // is "zhangsan" goes into group "z".
                    contact.setNamepinying(PinYinUtil.getPinYin(contactName));
                    String key = String.valueOf(contact.getNamepinying().charAt(0));
                    //存储首字母分组
                    ArrayList<Contact> list = phoneConDatas.get(key);
                    if (list == null) {
                        list = new ArrayList<>();
                        phoneConDatas.put(key, list);
                    }
                    list.add(contact);
                    phonecontactList.add(contact);
                }
            }
            phoneCursor.close();
        }
        // If no contact survives, contactAdapter stays null, and refreshDataChoose and doSearch
        // then do nothing.
        if (phoneConDatas != null && !phoneConDatas.isEmpty()) {
            //数据按照字母排序
            String[] keys = new String[phoneConDatas.keySet().size()];
            int count = 0;
            for (Iterator iter = phoneConDatas.keySet().iterator(); iter.hasNext();) {
                keys[count++] = (String)iter.next();
            }
            // String natural order compares UTF-16 code units, so digits sort before uppercase
            // letters and uppercase before lowercase.
            Arrays.sort(keys);
            ArrayList<ContactGroupData> groupDatas = new ArrayList<ContactGroupData>();
            for (String item : keys) {
                // Blank keys are left out of the list groups, yet the full keys array still goes
                // to the side bar.
                if(StringUtils.isNotBlank(item)) {
                    ContactGroupData groupItem = new ContactGroupData(item, phoneConDatas.get(item));
                    groupDatas.add(groupItem);
                }
            }
            // A separate list object from the one given to the adapter, though both hold the same
            // group objects.
            allGroupDatas = new ArrayList<ContactGroupData>(groupDatas);
            // Whenever the adapter invokes this callback, a SelectCommonContactsActivity host is
            // asked to refresh its bottom view for this fragment.
            contactAdapter = new ContactListGroupAdapter(getActivity(), groupDatas, new ToBookRangeAdapter.RangeCallBack() {
                @Override
                public void execut() {
                    if(getActivity() instanceof SelectCommonContactsActivity) {
                        ((SelectCommonContactsActivity) getActivity()).refreshBootomView(MailListFragment.this);
                    }
                }
            });
            listview.setAdapter(contactAdapter);
            // Must run after contactAdapter is assigned, because initslidBar asks it for each
            // section's count.
            initslidBar(keys, groupDatas);
        }
    }


    private void initslidBar(String[] indexs, ArrayList<ContactGroupData> contentGroupDatas) {
        if (indexs != null) {
            slidBar.refreshSlidBarData(indexs);
        }
        slidBar.setTextView(index_tv);
        // 每个分组占一个字母位置，其后每个条目占一个空位置，与列表行一一对应
        stringposit = new ArrayList<>();
        // Groups "A" with two contacts and "B" with one give ["A","","","B",""], so touching "B"
        // selects row 3, the header of group B.
        for (int i = 0, size = contentGroupDatas.size(); i < size; i++) {
            ContactGroupData groupData = contentGroupDatas.get(i);
            String letter = groupData.getLetter();
            stringposit.add(letter);
            //获取分组中的条目数
            int countForSection = contactAdapter.getCountForSection(i);
            for (int j = 0; j < countForSection; j++) {
                String k = "";
                stringposit.add(k);
            }
        }
        slidBar.setOnTouchingLetterChangedListener(new ContactListSlidBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // A letter with no group, such as a blank key left on the bar, gives -1, which is
                // passed straight to setSelection.
                int position = stringposit.indexOf(s);
                listview.setSelection(position);
            }

        });
    }

    /**
     * Redraws the current rows without re-reading contacts.
     */
    public void refreshDataChoose() {
        if (contactAdapter != null) {
            contactAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Filters the full contact groups by a substring of the name or the pinyin and keeps only
     * groups that still have matches. The search is case sensitive, and an empty string matches
     * everyone.
     */
    public void doSearch(String cxtj){
        if(contactAdapter!=null){
            // stringposit is not rebuilt here, so after filtering the side bar still jumps to
            // positions computed for the full list.
            ArrayList<ContactGroupData> searchDatas = new ArrayList<>();
            List<ContactGroupData> currentDatas = allGroupDatas;
            if(currentDatas!=null && !currentDatas.isEmpty()){
                for(int i=0;i<currentDatas.size();i++){
                    ContactGroupData contactGroupData = currentDatas.get(i);
                    ArrayList<Contact> contacts = (ArrayList<Contact>) contactGroupData.getItemEntityList();
                    ArrayList<Contact> searchContacts = new ArrayList<Contact>();
                    if(contacts!=null && !contacts.isEmpty()){
                        for(int j=0;j<contacts.size();j++){
                            Contact contact = contacts.get(j);
                            // Only name and pinyin are matched, not the number; "zh" matches a
                            // contact with pinyin "zhangsan" even if the name has no Latin
                            // letters.
                            if(contact.getName().contains(cxtj) || contact.getNamepinying().contains(cxtj)){
                                searchContacts.add(contact);
                            }
                        }
                        if(!searchContacts.isEmpty()){
                            // The new groups reuse the same Contact objects, so a change made to a
                            // contact through the search results also shows in the full list.
                            searchDatas.add(new ContactGroupData(contactGroupData.getLetter(),searchContacts));
                        }
                    }
                }
            }
            // The adapter is refreshed in place; the next search starts again from the full list.
            contactAdapter.refreshData(searchDatas);
        }
    }
}
