/*
 * Keeps the applicant list for a visa order form as Contact entries, shows it through
 * VisaFillinfoApplyAdapter and copies it into VisaCache after most changes. The list starts from
 * the cached VIP contact and grows or shrinks through addview and removeview. The contact picker
 * result (request 101) replaces the whole list, while cost-centre (100) and edit (111) results
 * change single entries. The adapter exists only after onViewCreated, so setType, addview and
 * removeview must be called after it.
 */
package cn.fenritor.android.visa.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.visacache.VisaCache;
import cn.fenritor.android.commonly.activity.SelectCommonContactsActivity;
import cn.fenritor.android.commonly.entity.b2gentity.CostMx;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.CheckColumn;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.android.visa.activity.VisaEditOrderinfoActivity;
import cn.fenritor.android.visa.adapter.VisaFillinfoApplyAdapter;
import cn.fenritor.vip.ui.gzby.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class FillInfoApplyFragment extends BaseFragment implements View.OnClickListener {
    @ViewInject(R.id.visa_fill_info_apply_listview)
    ListViewForScrollView listView;
    @ViewInject(R.id.visa_fill_info_apply_img)
    RelativeLayout apply_img;
    public VisaFillinfoApplyAdapter adapter;
    ArrayList<Contact> contacts = new ArrayList<>();
    private CostMx currentCostMx;
    int type = 1;

    public void setType(int type) {
        this.type = type;
        adapter.upDate(contacts, type);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.visa_fill_info_apply_fragment, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Seeds the list with the cached VIP contact at index 0 when one exists; otherwise the
        // list starts empty.
        if (CacheData.getVipContact(0) != null)
            contacts.add(CacheData.getVipContact(0));
        VisaCache.getInstance().setContacts(contacts);
        adapter = new VisaFillinfoApplyAdapter(getActivity(), contacts, type);
        listView.setAdapter(adapter);
        // In B2G mode the add button is hidden unless booleanisYuDingren holds; the listener is
        // still attached, but a hidden view receives no taps.
        if ("B2G".equals(apptraveltype) && !CommonlyLogic.booleanisYuDingren()) {
            SetViewUtils.setVisible(apply_img, false);
        }
        apply_img.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.visa_fill_info_apply_img:
                // Only entries with a non-null name are sent as preselected contacts, so a blank
                // row from addview is left out while its name is null.
                List<Contact> contacts1=new ArrayList<>();
                for(int i=0;i<contacts.size();i++){
                    if(contacts.get(i).getName()!=null){
                        contacts1.add(contacts.get(i));
                    }
                }
                Intent intent = new Intent(getActivity(), SelectCommonContactsActivity.class);
                intent.putExtra("MODEL", 11);
                // The picker opens with model 11 and a limit of 50 contacts, and its answer comes
                // back through request code 101.
                intent.putExtra("MAXCOUNT",50);
                intent.putExtra("contacts", (Serializable) contacts1);
                startActivityForResult(intent, 101);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (101 == requestCode) {
                // Clearing empties the old list object before the field is switched to the
                // returned list, so anything still holding the old object sees it empty.
                contacts.clear();
                contacts = (ArrayList<Contact>) data.getSerializableExtra("contacts");
                if (contacts != null) {
                    VisaCache.getInstance().setContacts(contacts);
                    // After the list is replaced, the host is cast to VisaEditOrderinfoActivity to
                    // update its applicant count and bottom bar, so this fragment must be hosted
                    // by that activity.
                    adapter.upDate(contacts, type);
                    ((VisaEditOrderinfoActivity) getActivity()).fillInfodateandNumFragment.refreshNum(contacts.size());
                    ((VisaEditOrderinfoActivity) getActivity()).setBottom();
                }
            } else if (100 == requestCode) {
                currentCostMx = (CostMx) data.getSerializableExtra("CostMx");
                if (currentCostMx != null) {
                    // The entry at VisaCache costcentrePosition gets the returned cost centre's id
                    // and name; that position must be a valid index into contacts.
                    contacts.get(VisaCache.getInstance().costcentrePosition).setCct(currentCostMx.getId());
                    contacts.get(VisaCache.getInstance().costcentrePosition).setCmc(currentCostMx.getMc());
                    VisaCache.getInstance().setContacts(contacts);
                    adapter.upDate(contacts, type);
                }
            }else if(111==requestCode){
                Contact contact=(Contact)data.getSerializableExtra("Contact");
                contacts.set(adapter.editCurrent,contact);
                adapter.upDate(contacts,type);
            }
        }
    }

    public void addview() {
        Contact contact = new Contact();
        contacts.add(contact);
        VisaCache.getInstance().setContacts(contacts);
        adapter.upDate(contacts, type);
    }

    public void removeview() {
        // Removes the last entry; on an empty list this calls remove(-1), which throws
        // IndexOutOfBoundsException.
        contacts.remove(contacts.size() - 1);
        VisaCache.getInstance().setContacts(contacts);
        adapter.upDate(contacts, type);
    }

    /**
     * Returns true only when every name passes checkOrderEditName and every phone is non-blank.
     * Names are checked first, with one toast per bad name; phones are checked only if no name
     * failed. Example: three contacts, one with a bad name, give one toast and false, and the
     * phones are not checked; an empty list returns true.
     */
    public boolean checkEdit() {
        int num = 0;
        for (int i = 0; i < contacts.size(); i++) {
            // A non-null result from checkOrderEditName counts as a failure, and that same string
            // is shown as the toast message.
            if (CheckColumn.checkOrderEditName(contacts.get(i).getName()) != null) {
                num++;
                ToastUtils.Toast_default(CheckColumn.checkOrderEditName(contacts.get(i).getName()));
            }
        }
        int phone = 0;
        if (num == 0) {
            for (int i = 0; i < contacts.size(); i++) {
                if (StringUtils.isBlank(contacts.get(i).getPhone())){
                    phone++;
                    ToastUtils.Toast_default("请填写手机号码");
                }
            }
            if(phone==0){
                return true;
            }else
            return false;
        } else
            return false;
    }
}
