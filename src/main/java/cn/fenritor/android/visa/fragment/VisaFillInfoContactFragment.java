/*
 * Collects the contact name and phone for a visa application. Tapping the image row opens
 * CommonContactActivity with the current choice. The picker's result for request code 101 fills
 * both EditTexts, and checkinput validates whatever they hold when the host asks. chooseContact
 * carries the selection from one picker round to the next.
 */
package cn.fenritor.android.visa.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import cn.fenritor.android.commonly.activity.CommonContactActivity;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.InputCheck;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 联系人信息
 */
public class VisaFillInfoContactFragment  extends BaseFragment implements View.OnClickListener{

    @ViewInject(R.id.visa_fill_info_relative_img)
    RelativeLayout img_linear;
    @ViewInject(R.id.visa_fillinfo_relative_name)public
    EditText name_edit;
    @ViewInject(R.id.visa_fillinfo_relative_phone)public
    EditText phone_edit;
    /**
     * Reused on each picker launch: it is emptied and then given at most the current choice, so
     * repeated taps never pass earlier selections.
     */
    ArrayList<Contact> contacts=new ArrayList<>();
    Contact chooseContact;
    
    @Override
    public
    @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.visa_fillinfo_contact_fragment, container, false);
        // Binds the @ViewInject fields to views in this layout; until this runs they are null and
        // the listener setup in onViewCreated would fail.
        x.view().inject(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        img_linear.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.visa_fill_info_relative_img:
                contacts.clear();
                if(null!=chooseContact)
                    contacts.add(chooseContact);
                Intent intent=new Intent(getActivity(), CommonContactActivity.class);
                intent.putExtra("SELECTTYPE", 1);
                intent.putExtra("contacts", contacts);
                // Request code 101 must match the check in onActivityResult, or the chosen contact
                // is ignored.
                startActivityForResult(intent,101);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked. Any returned Intent for request 101 replaces chooseContact,
        // and if it has no chooseContact extra the field becomes null while the EditTexts keep
        // their text.
        if(null!=data&&101==requestCode){
            chooseContact=(Contact)data.getSerializableExtra("chooseContact");
            if(null!=chooseContact){
                name_edit.setText(chooseContact.getName());
                phone_edit.setText(chooseContact.getPhone());
            }
        }
    }

    /**
     * Checks the name, then a blank phone, then the phone format, and stops at the first failure.
     * With istoast true only that one message is shown; with false the check is silent. Example:
     * name "A" and phone "" gives the phone prompt and returns false.
     */
    public boolean checkinput(boolean istoast) {
        boolean ischeck = false;
        String username = name_edit.getText().toString();
        String userphone = phone_edit.getText().toString();

        if (StringUtils.isBlank(username)) {
            if (istoast) ToastUtils.Toast_default("请输入联系人姓名");
        }else if (StringUtils.isBlank(userphone)) {
            if (istoast) ToastUtils.Toast_default("请输入联系电话");
        }else if(!InputCheck.checkPhone(phone_edit.getText().toString())){
            if (istoast) ToastUtils.Toast_default("您输入的电话号码有误");
        } else {
            ischeck = true;
        }

        return ischeck;
    }
    
}
