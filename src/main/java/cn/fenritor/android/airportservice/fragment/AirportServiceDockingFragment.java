/*
 * Shows and edits the docking contact for an airport-service order. The arguments choose the mode:
 * with SYCJ 1 (the default) a passed Contact is shown without click handlers, while SYCJ 2 wires
 * the listeners and preloads the first cached VIP contact. The chosen contact lives in current,
 * which formatShow sets and which the contact picker, the passenger editor and
 * checkInDockingContact all read. Results from the two activities come back through
 * onActivityResult into formatShow. The host calls checkInDockingContact before ordering and
 * getCurrent to read the contact.
 */
package cn.fenritor.android.airportservice.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.commonly.activity.RegularPassengerEditActivity;
import cn.fenritor.android.commonly.activity.SelectCommonContactsActivity;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.logic.b2glogic.TravelLogic;
import cn.fenritor.android.commonly.utils.CheckColumn;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class AirportServiceDockingFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Request code for the contact picker; the passenger editor uses 115, and onActivityResult
     * tells the two apart by these values.
     */
    private static final int CHOOSE_CONTACT = 121;
    private TextView name, sex, phone,  card_type, card_number;
    private SubmitButton fragment_contact;
    private ImageView arrow_right, sex_arrow, card_type_arrow;
    /**
     * Labels for the sex dialog; sexPos indexes this array, so 0 is male and 1 is female.
     */
    public String[] sexName = {"男", "女"};
    /**
     * Contact passed in the arguments, shown only in mode 1; formatShow also copies it into
     * current.
     */
    Contact currentContact;
    private Contact current;
    LinearLayout layout;
    private CustomDialog sexDialog;
    private int sexPos;
    /**
     * Usage mode read from the SYCJ argument: 1 shows a passed contact, 2 enables editing, and any
     * other value leaves every field empty.
     */
    int sycj = 1;

    public Contact getCurrent() {
        return current;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.airport_service_docking_fragment, container, false);
        name = (TextView) v.findViewById(R.id.airport_service_docking_fragment_name);
        sex = (TextView) v.findViewById(R.id.airport_service_docking_fragment_sex);
        sex_arrow= (ImageView) v.findViewById(R.id.airport_service_docking_fragment_sex_arrow);
        phone = (TextView) v.findViewById(R.id.airport_service_docking_fragment_phone);
        card_type= (TextView) v.findViewById(R.id.airport_service_docking_fragment_card_type);
        card_type_arrow= (ImageView) v.findViewById(R.id.airport_service_docking_fragment_card_type_arrow);
        card_number = (TextView) v.findViewById(R.id.airport_service_docking_fragment_card_number);
        fragment_contact = (SubmitButton) v.findViewById(R.id.airport_service_docking_fragment_contact);
        arrow_right = (ImageView) v.findViewById(R.id.airport_service_docking_fragment_arrow_right);
        layout = (LinearLayout) v.findViewById(R.id.airport_service_docking_fragment_info_layout);
        // Without arguments the defaults stay in place: mode 1 with no contact, so nothing is
        // filled in.
        if(getArguments()!=null){
            sycj=getArguments().getInt("SYCJ",1);
            currentContact= (Contact) getArguments().getSerializable("Contact");
        }
        if(1 == sycj){
            if(currentContact!=null){
                formatShow(currentContact);
            }
        }else if(2 == sycj){
            // Inside this branch the condition is always true, so editing is always enabled here.
            initchangeModel(2==sycj ? true : false);
        }



        return v;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.airport_service_docking_fragment_contact://选择常用联系人事件

                Intent intent = new Intent(getActivity(),SelectCommonContactsActivity.class);
                // When a contact is already chosen, it is sent as the preselection and the pick is
                // limited to one; otherwise the picker opens with no extras.
                if(current!=null){
                    ArrayList<Contact> contacts = new ArrayList<>();
                    contacts.add(current);
                    intent.putExtra("contacts",contacts);
                    intent.putExtra("MODEL",1);
                    intent.putExtra("MAXCOUNT",1);
                }
                startActivityForResult(intent,CHOOSE_CONTACT);
                break;
            case R.id.airport_service_docking_fragment_info_layout:
                // Editing needs an existing contact; the result under request code 115 is
                // handled in onActivityResult.
                if(current!=null){
                    Intent intent1 = new Intent(getActivity(),RegularPassengerEditActivity.class);
                    intent1.putExtra("YYCJ",1);
                    // Only the certificate types that the airport service supports are offered to
                    // the editor.
                    ArrayList<ZJDX> ZJJH = TravelLogic.canAirSerSupportCertType();
                    intent1.putExtra("ZJJH", ZJJH);
                    intent1.putExtra("TYPE", 1);
                    intent1.putExtra("MODEL", 1);
                    intent1.putExtra("Contact",current);
                    startActivityForResult(intent1,115);
                }

                break;
            case R.id.airport_service_docking_fragment_sex://性别点击事件
                if (sexDialog == null) {
                    sexDialog = new CustomDialog(getActivity());
                    sexDialog.setType(1);
                    sexDialog.setTitle("选择性别");
                }
                // The dialog is built once and reused, but the items are set again on every click
                // so the current sexPos shows as checked.
                sexDialog.setSingleItems(sexName, sexPos, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        sexPos = position;
                        SetViewUtils.setView(sex, sexName[sexPos]);
                        sexDialog.dismiss();
                    }
                });
                sexDialog.showDialogBottom();
                break;
        }
    }

    /**
     * 初始化编辑状态
     */
    private void initchangeModel(boolean mark){
        if (mark) {
            fragment_contact.setOnClickListener(this);
            SetViewUtils.setVisible(fragment_contact, true);
            SetViewUtils.setVisible(arrow_right, true);
            arrow_right.setOnClickListener(this);
            layout.setOnClickListener(this);
        }
        // Index 0 of the cached VIP contacts replaces current when present; if the cache returns
        // null, current keeps its value, which is null on first entry.
        Contact contact = CacheData.getVipContact(0);
        if(contact!=null){
            current = contact;
        }
        if(current!=null){
            formatShow(current);
        }
    }
    /**
     * 显示对接人信息
     */
    public void formatShow(Contact c) {
        // Because current is set here, every path that displays a contact also makes it the one
        // that checkInDockingContact validates and getCurrent returns.
        current = c;
        SetViewUtils.setView(name, c.getName());
        SetViewUtils.setView(phone, c.getPhone());
        // Sex codes other than M or F leave the previous label in place.
        if ("M".equals(c.getSex())) {
            SetViewUtils.setView(sex, "男");
        } else if ("F".equals(c.getSex())) {
            SetViewUtils.setView(sex, "女");
        }
        // The certificate shown is the one OrderLogic picks from the contact's list; when it
        // returns null, the type and number keep their previous text.
        ZJDX zjdx = OrderLogic.getShowZjdx(c.getZjjh());
        if (zjdx != null) {
            SetViewUtils.setView(card_type,zjdx.getZjmc());
            SetViewUtils.setView(card_number, zjdx.getZjhm());
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Null data is ignored, so current stays unchanged; resultCode is not checked, so any
        // result that carries data is applied.
        if(data==null)return;
        if(CHOOSE_CONTACT==requestCode){
            ArrayList<Contact> cons = (ArrayList<Contact>) data.getSerializableExtra("contacts");
            // Only the first contact of the returned list is used, in line with the MAXCOUNT of 1
            // sent to the picker.
            if(cons!=null&&cons.size()>0){
                formatShow(cons.get(0));
            }
        }else if(115==requestCode){
            Contact con = (Contact) data.getSerializableExtra("Contact");
            if(con!=null){
                formatShow(con);
            }
        }
    }

    /**
     * test code
     */
    private Contact formatContact(){
        Contact contact = new Contact();
        contact.setName("呵呵");
        contact.setSex("男");
        contact.setPhone("13000000000");
        ArrayList<ZJDX> zjdxes = new ArrayList<>();
        ZJDX zjdx = new ZJDX();
        zjdx.setZjlx("1003401");
        zjdx.setZjmc("身份证");
        zjdx.setZjhm("11010119900101000");
        zjdxes.add(zjdx);
        contact.setZjjh(zjdxes);
        return contact;
    }

    /**
     * 检查下单时联系人和证件的正确性
     */
    public boolean checkInDockingContact(boolean isToast) {
        // Checks run in the order name, phone, certificate, certificate number, sex, and stop at
        // the first failure with a toast. isToast silences only the no-contact case; every later
        // failure always toasts. For example, a contact with a valid name and phone but no
        // certificate returned by OrderLogic fails with the empty certificate-type message.
        boolean isTrue = false;
        if(current == null){
            if(isToast)ToastUtils.Toast_default("请选择对接人");
        }else{
            String checkOrderEditName = CheckColumn.checkOrderEditName(current.getName());
            if(StringUtils.isNotBlank(checkOrderEditName)){
                ToastUtils.Toast_default("对接人的"+checkOrderEditName);
            }else if(!CheckColumn.checkPhone(current.getPhone())){
                ToastUtils.Toast_default("对接人的手机号码有误！");
            }else{
                ZJDX zjdx = OrderLogic.getShowZjdx(current.getZjjh());
                if(zjdx!=null){
                    if(StringUtils.isBlank(zjdx.getZjhm())){
                        // For a blank number, the message text comes from CheckColumn.checkSFZ
                        // applied to the contact's certNo field, not to the certificate's own
                        // number.
                        ToastUtils.Toast_default("对接人"+CheckColumn.checkSFZ(current.getCertNo()));
                    }else if(StringUtils.isBlank(current.getSex())){
                        ToastUtils.Toast_default("对接人性别不能为空");
                    }else{
                        isTrue = true;
                    }
                }else {
                    ToastUtils.Toast_default("对接人证件类型不能为空");
                }
            }
        }
        return isTrue;
    }
}
