/*
 * Collects the contact person's name and phone number for a travel order. The fields are first
 * filled from the cached VIP contact at index 0. The user can pick one contact through
 * SelectCommonContactsActivity, whose result replaces the contacts list and refills the fields.
 * getContact hands back the first listed contact, and checkInput validates the typed text before
 * submission.
 */
package cn.fenritor.android.travel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.commonly.activity.SelectCommonContactsActivity;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.CheckColumn;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 联系人信息
 */
public class ContactInfoFragment extends BaseFragment {
    @ViewInject(R.id.travel_contact_info_fragment_name_et)
    ClearEditText name_et;
    @ViewInject(R.id.travel_contact_info_fragment_phone_number_et)
    ClearEditText phone_number_et;
    @ViewInject(R.id.travel_contact_info_fragment_choose_contact_iv)
    ImageView choose_contact_iv;
    /**
     * Starts with the cached VIP contact if there is one, and is replaced by the picker's result;
     * getContact reads index 0.
     */
    private ArrayList<Contact> contacts = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.contact_info_fragment, container, false);
        x.view().inject(ContactInfoFragment.this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The prefill runs before the click listener is set, so contacts already holds the default
        // contact when it is passed to the picker.
        initShow();
        //选择联系人
        choose_contact_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), SelectCommonContactsActivity.class);
                // The extras ask the picker for mode 1 with a limit of one contact and pass it the
                // current list; request code 101 routes the reply to onActivityResult.
                intent.putExtra("MODEL", 1);
                intent.putExtra("MAXCOUNT", 1);
                intent.putExtra("contacts", contacts);
                startActivityForResult(intent, 101);
            }
        });
    }

    /**
     * 初始化自己的信息
     */
    private void initShow(){
        // Only the contact at index 0 of the cached VIP contacts is used; if there is none, the
        // fields and the list stay empty.
        Contact contact = CacheData.getVipContact(0);
        if (contact != null){
            refrehShow(contact.getName(),contact.getPhone());
            contacts.add(contact);
        }

    }

    /**
     * 刷新输入框信息
     */
    public void refrehShow(String name,String phone){
        SetViewUtils.setView(name_et,name);
        SetViewUtils.setView(phone_number_et,phone);
    }

    /**
     * 获取当前联系人，没有时返回空的联系人
     */
    public Contact getContact(){
        if (contacts.size()>0) {
            return contacts.get(0);
        }else {
            // Returns a new empty Contact rather than null when the list is empty; the result
            // comes from the list, not from what is typed into the fields.
            return new Contact();
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked. A null Intent keeps the previous list, and a non-empty
        // returned list refills the fields from its first entry.
        switch (requestCode) {
            case 101:
                if (data != null) {
                    contacts = (ArrayList<Contact>) data.getSerializableExtra("contacts");
                }

                    if (contacts != null && !contacts.isEmpty()) {
                        Contact contact = contacts.get(0);
                        refrehShow(contact.getName(), contact.getPhone());
                    }
                break;

        }
    }

    /**
     * 判断输入
     */
    public boolean checkInput(boolean isToast)
    {
        // Checks run in this order: blank name, name format, blank phone, phone format. The first
        // failure returns false and shows a toast only when isToast is true.
        if (StringUtils.isBlank(name_et.getTextTrim())) {
            if (isToast)
                ToastUtils.Toast_default("请输入联系人姓名");
            return false;
        } else if (!CheckColumn.checkName(name_et.getTextTrim())) {
            if (isToast)
                ToastUtils.Toast_default("联系人姓名输入错误");
            return false;
        } else if (StringUtils.isBlank(phone_number_et.getTextTrim())) {
            if (isToast)
                ToastUtils.Toast_default("请输入联系人电话");
            return false;
        }else if (!CheckColumn.checkPhone(phone_number_et.getTextTrim())) {
            if (isToast)
                ToastUtils.Toast_default("联系人电话输入错误");
            return false;
        }
        return true;
    }
}
