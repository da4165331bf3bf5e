/*
 * Edits a passenger's Chinese name and the two parts of an English name. Typing the Chinese name
 * fills the English parts with the pinyin of its first character and of the rest. Arguments choose
 * the starting values: MODEL 1 prefills from a FrequentPassengerAddOrModifyRequest, and a
 * CURRENT_CONTACT fills in the name and its pinyin. checkInput requires all three fields.
 * formatRequestData and formatContact then copy them out, joining the English parts with "/" in
 * orders that differ between the two.
 */
package cn.fenritor.android.commonly.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.request.FrequentPassengerAddOrModifyRequest;
import cn.fenritor.android.commonly.utils.PinYinUtil;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.vip.ui.gzby.R;

import org.apache.commons.lang.StringUtils;

public class RegularPassengerBaseInfoFragment extends BaseFragment{

    private ClearEditText name;
    private ClearEditText surname;
    private boolean isCanEdit = true;
    private ClearEditText supname;
    int model;
    FrequentPassengerAddOrModifyRequest request;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.regular_passenger_base_info_fragment, container, false);

        name = (ClearEditText) rootView.findViewById(R.id.regular_passenger_base_info_fragment_name);
        surname = (ClearEditText) rootView.findViewById(R.id.regular_passenger_base_info_fragment_surname);
        supname = (ClearEditText) rootView.findViewById(R.id.regular_passenger_base_info_fragment_supname);

        // Arguments are optional; without them model stays 0 and nothing is prefilled.
        if(getArguments() != null){
            model = getArguments().getInt("MODEL", 0);
            request = (FrequentPassengerAddOrModifyRequest) getArguments().getSerializable("FrequentPassengerAddOrModifyRequest");
        }
        // model 1: editing an existing passenger
        if(1 == model ){
            // Runs before the watcher is attached, so the English parts prefilled from the request
            // are not replaced by pinyin of the prefilled Chinese name.
            setData();
        }


        name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit of the Chinese name recomputes both English fields, replacing any
                // manual English input once the name has two or more characters.
                refreshEname(s.toString());
            }
        });
        if(getArguments() != null){
            isCanEdit = getArguments().getBoolean("CAN_EDIT");
            // A contact argument is applied after the request prefill, so its name and pinyin
            // replace those set by setData.
            Contact currenContact = (Contact) getArguments().getSerializable("CURRENT_CONTACT");
            if(currenContact != null){
                refreshShow(currenContact);
            }
        }

        return rootView;
    }

    public void refreshShow(Contact currenContact){
        if(currenContact != null){
            SetViewUtils.setView(name, currenContact.getName());
            refreshEname(currenContact.getName());
        }
    }
    private void setData() {
        if(request != null){
            SetViewUtils.setView(name,request.getClkxm());
            if (StringUtils.isNotBlank(request.getClkywm())){
                // Splits the stored English name at "/" into surname then given name; for example
                // "ZHANG/SAN" fills surname "ZHANG" and supname "SAN", and a value without "/"
                // fills only the surname.
                String [] ename= request.getClkywm().split("/");
                if(ename!=null && ename.length>0){
                    SetViewUtils.setView(surname,ename[0]);
                    if(ename.length>1)
                        SetViewUtils.setView(supname,ename[1]);

                }
            }
        }
    }

    private void refreshEname(String name){
        // Needs at least two characters: for "张三" the surname gets the pinyin of "张" and supname
        // that of "三"; a one-character or blank name leaves both English fields as they are.
        if(StringUtils.isNotBlank(name) && name.length() > 1){
            SetViewUtils.setView(surname,PinYinUtil.getPinYin(name.substring(0,1)));
            SetViewUtils.setView(supname, PinYinUtil.getPinYin(name.substring(1)));
        }
    }

    public boolean checkInput(){
        // Checks run in order and stop at the first blank field, so at most one toast appears per
        // call.
        if(StringUtils.isBlank(name.getText().toString())){
            ToastUtils.Toast_default("请输入中文姓名");
            return false;
        }else if(StringUtils.isBlank(surname.getText().toString())){
            ToastUtils.Toast_default("请输入英文姓");
            return false;
        }else if(StringUtils.isBlank(supname.getText().toString())){
            ToastUtils.Toast_default("请输入英文名");
            return false;
        }
        return true;
    }

    public void formatRequestData(FrequentPassengerAddOrModifyRequest request){
        if(request != null ){
            // The app travel type picks which request fields receive the names; both branches
            // write surname, then "/", then the given name.
            if("B2G".equals(VeApplication.getAppTravelType())){
               request.setXm(name.getText().toString());
               request.setYwm(surname.getText().toString() + "/" + supname.getText().toString());
            }else{
                request.setClkxm(name.getText().toString());
                request.setClkywm(surname.getText().toString() + "/" + supname.getText().toString());
            }
        }
    }
    public void formatContact(Contact currenContact){
        if(currenContact != null){
            currenContact.setName(name.getText().toString());
            // The contact gets the given name first and then the surname, the reverse of the order
            // written into the request.
            currenContact.seteName(supname.getText().toString() + "/" + surname.getText().toString());
        }
    }
}
