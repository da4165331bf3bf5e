/*
 * Holds the car-rental booker's name and phone. The fields are prefilled from the first contact in
 * SpecialCache's chosen list, or else from CacheData's VIP contact at index 0. The picker icon
 * opens SelectCommonContactsActivity limited to one contact, and its result (request 101) replaces
 * the contact list and the current contact and refills the fields. Outside callers use
 * getChooseContact and checkInput. Once any contact is set, getChooseContact returns that object
 * rather than the field text, so later edits to the fields are not reflected in it.
 */
package cn.fenritor.android.rentcar.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.special.SpecialCache;
import cn.fenritor.android.commonly.activity.SelectCommonContactsActivity;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.CheckColumn;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 租车订车人选择
 */
public class RentCarTransportPeopleFragment extends BaseFragment {
    @ViewInject(R.id.rent_car_transport_people_fragment_name_et)
    ClearEditText name_et;
    @ViewInject(R.id.rent_car_transport_people_fragment_phone_number_et)
    ClearEditText phone_number_et;
    @ViewInject(R.id.rent_car_transport_people_fragment_select_people_iv)
    ImageView select_people_iv;
    private Contact currentContact;//当前联系人
    ArrayList<Contact> contacts=new ArrayList<>();
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null root, the layout parameters declared on the XML root element are not
        // applied.
        View view = inflater.inflate(R.layout.rent_car_transport_people_fragment,null);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initWidget();
        initView();
    }


    /**
     * 初始化
     */
    private void initWidget() {
        select_people_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SelectCommonContactsActivity.class);
                // Requests at most one contact, excludes the baby option, and passes the current
                // list under "contacts". The request code 101 is matched in onActivityResult.
                intent.putExtra("MODEL", 23);
                intent.putExtra("MAXCOUNT", 1);
                intent.putExtra("CAN_CHOOSE_BADY", false);
                intent.putExtra("contacts",contacts);
                startActivityForResult(intent, 101);
            }
        });
    }

    /**
     * 初始化联系人信息
     */
    private void initView() {
        // A contact chosen earlier and stored in SpecialCache takes priority over the cached VIP
        // contact.
        List<Contact> chooses = SpecialCache.getInstance().getChoosesContact();
        if(chooses != null && !chooses.isEmpty()){
            currentContact = chooses.get(0);
        }else{
            currentContact = CacheData.getVipContact(0);
        }

        // The fields are filled only when a contact was found. Otherwise they stay empty for
        // manual entry.
        if(currentContact != null){
            refreshView(currentContact.getName(), currentContact.getPhone());
        }
        // The current contact becomes the list sent to the picker under "contacts".
        contacts.add(currentContact);
    }

    /**
     * 更新视图
     * @param name 姓名
     * @param phoneNumber 电话号码
     */
    private void refreshView(String name, String phoneNumber){
        SetViewUtils.setView(name_et,name);
        SetViewUtils.setView(phone_number_et,phoneNumber);
    }

    /**
     * 获取当前联系人
     * @return 当前联系人
     */
    public Contact getChooseContact(){
        // With no contact chosen, a new one is built from the trimmed input on each call, so
        // later edits to the fields are read.
        if(currentContact == null){
            Contact contact =  new Contact();
            contact.setName(name_et.getText().toString().trim());
            contact.setPhone(phone_number_et.getText().toString().trim());
            return contact;
        }
        return currentContact;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 101:
                    if (data != null) {
                        // A non-empty result replaces the whole list, and its first entry becomes
                        // the current contact. A null or empty result leaves the earlier state
                        // unchanged.
                        ArrayList<Contact> chooseContact= (ArrayList<Contact>) data.getSerializableExtra("contacts");
                              if (chooseContact != null&&!chooseContact.isEmpty()) {
                                  contacts=chooseContact;
                                  currentContact= chooseContact.get(0);
                                  refreshView(currentContact.getName(), currentContact.getPhone());
                              }
                          }
                          break;
            default:
                    break;
        }
    }

    /**
     * 验证联系人信息
     * @param isToast 是否提示
     * @return 联系人验证结果
     */
    public boolean checkInput(boolean isToast){
        // Checks run in order: name empty, name format, phone empty, then phone format. The first
        // failure stops the chain, so at most one toast appears. For example, a valid name with an
        // empty phone returns false with the phone prompt. Passing false validates silently.
        boolean result = true;
        if(!CheckColumn.checkEditTextNull(name_et)){
            result = false;
            if(isToast){
                ToastUtils.Toast_default("请输入订车人姓名");
            }
        }else if(!CheckColumn.checkName(name_et.getTextTrim().toString())){
            result = false;
            if(isToast){
                ToastUtils.Toast_default("订车人名字格式输入不正确");
            }
        }else if(!CheckColumn.checkEditTextNull(phone_number_et)){
            result = false;
            if(isToast){
                ToastUtils.Toast_default("请输入订车人电话号码");
            }
        }else if(!CheckColumn.checkPhone(phone_number_et.getTextTrim().toString())){
            result = false;
            if(isToast){
                ToastUtils.Toast_default("订车人手机号码输入格式不正确");
            }
        }
        return result;
    }
}
