/*
 * Shows the insurance products for an order in a list and reports back which products the user
 * ticked and which contacts go with them. The host activity's type is read once the view exists
 * and is handed to the adapter. Callers push data in through refreshProductData and
 * refreshContactData, and each of these also passes the stored edit-contact callback to the
 * adapter, so setContactEditInterface should come before them. checkChoosed and
 * checkChoosedContact then read the selection back out of the adapter.
 */
package cn.fenritor.android.commonly.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.commonly.activity.CommonInsuranceChooseActivity;
import cn.fenritor.android.commonly.adapter.CommonOrderInsuranceChooseAdapter;
import cn.fenritor.android.commonly.entity.commonentity.CommonInsuranceProductInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.inter.CommonOrderInsuranceEditContactInterface;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class CommonOrderInsuranceChooseFragment extends BaseFragment{

    /**
     * Created in onViewCreated. Every public method here except setContactEditInterface
     * dereferences it, so they can only be used once the view has been created.
     */
    private CommonOrderInsuranceChooseAdapter chooseAdapter;
    @ViewInject(R.id.commonorderinsurancechoosefragment_layout_lv)
    ListViewForScrollView lvscrollView;
    private CommonOrderInsuranceEditContactInterface contactInterface;
    /**
     * Copied from the host activity when the view is created, and used only to build the adapter.
     */
    private int type;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.commonorderinsurancechoosefragment_layout,container,false);
        x.view().inject(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Casts the host activity, so attaching this fragment to any activity other than
        // CommonInsuranceChooseActivity throws ClassCastException here.
        type = ((CommonInsuranceChooseActivity)getActivity()).type;
        chooseAdapter = new CommonOrderInsuranceChooseAdapter(getActivity(), type);
        lvscrollView.setAdapter(chooseAdapter);
        super.onViewCreated(view, savedInstanceState);
    }

    public void refreshProductData(List<CommonInsuranceProductInfo> orderxzjhs){
        chooseAdapter.updateProductData(orderxzjhs);
        chooseAdapter.setContactEditInterface(contactInterface);
    }

    public void refreshContactData(List<Contact> orderxzContactList) {
        chooseAdapter.updateContactList(orderxzContactList);
        chooseAdapter.setContactEditInterface(contactInterface);
    }

    public void setContactEditInterface(CommonOrderInsuranceEditContactInterface contactInterface) {
        this.contactInterface = contactInterface;
    }

    /**
     * Collects the adapter's products whose ischecked() is true, keeping adapter order. It returns
     * a new empty list, never null, when the adapter holds no products or none are ticked.
     */
    public List<CommonInsuranceProductInfo> checkChoosed(){
        List<CommonInsuranceProductInfo> choosedproductInfos = new ArrayList<>();
        List<CommonInsuranceProductInfo> productInfos = chooseAdapter.getProductInfos();
        if(productInfos!=null&&!productInfos.isEmpty()){
            for(int i = 0 ;i<productInfos.size();i++){
                CommonInsuranceProductInfo commonInsuranceProductInfo = productInfos.get(i);
                boolean ischecked = commonInsuranceProductInfo.ischecked();
                if(ischecked){
                    choosedproductInfos.add(commonInsuranceProductInfo);
                }
            }
        }
        return choosedproductInfos;
    }

    /**
     * Returns the adapter's chosen contacts only if at least one product is checked. For example,
     * with two contacts chosen but no product ticked, the result is empty. The result is always a
     * fresh list.
     */
    public List<Contact> checkChoosedContact(){
        List<CommonInsuranceProductInfo> commonInsuranceProductInfos = checkChoosed();
        List<Contact> checkChooseContact = new ArrayList<>();
        if(commonInsuranceProductInfos!=null&&!commonInsuranceProductInfos.isEmpty()){
            List<Contact> checkChooseContact1 = chooseAdapter.getCheckChooseContact();
            if(checkChooseContact1!=null&&!checkChooseContact1.isEmpty()){
                checkChooseContact.addAll(checkChooseContact1);
            }
        }
        return checkChooseContact;
    }
}
