/*
 * Shows the contacts (passengers) who can be covered by insurance in a collapsible list, and
 * decides which of them are chosen and which may be chosen at all. onViewCreated takes the type
 * from the host CommonInsuranceChooseActivity. refreshData then feeds contacts into
 * CommonInsurancePeopleChooseAdapter, whose callback writes the chosen-people summary into the
 * title text. When the product fragment reports a change in chosen insurance plans,
 * refreshContactDataCanChoose merges their age and sex limits, marks each contact eligible or not
 * with a notice, and redraws the adapter. checkChoosed then collects the chosen contacts and
 * returns null when a contact blocks the order.
 */
package cn.fenritor.android.commonly.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.CommonInsuranceChooseActivity;
import cn.fenritor.android.commonly.adapter.CommonInsurancePeopleChooseAdapter;
import cn.fenritor.android.commonly.entity.commonentity.CommonInsuranceProductInfo;
import cn.fenritor.android.commonly.entity.commonentity.CommonInsuranceTypeInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.inter.CommonInsuranceInterface;
import cn.fenritor.android.commonly.inter.CommonOrderInsuranceEditContactInterface;
import cn.fenritor.android.commonly.utils.AnimatorUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Must be hosted by CommonInsuranceChooseActivity, since onViewCreated and checkChoosed cast
 * getActivity() to it and read its type field.
 */
public class CommonInsurancePeopleChooseFragment extends BaseFragment {

    @ViewInject(R.id.commoninsuranceproductchoosefragment_layout_haschoosepeopletv)
    TextView haschoosepeopletv;

    @ViewInject(R.id.commoninsuranceproductchoosefragment_layout_arrorwimg)
    ImageView layout_arrorwimg;

    @ViewInject(R.id.commoninsurancepeoplechoosefragment_layout_lineral)
    LinearLayout layout_lineral;

    @ViewInject(R.id.commoninsurancepeoplechoosefragment_layout_lv)
    ListViewForScrollView peoplechoosefragment_layout_lv;

    @ViewInject(R.id.commoninsurancepeoplechoosefragment_layout_title)
    LinearLayout layout_title;
    private CommonInsurancePeopleChooseAdapter choosepeopleadapter;
    /**
     * Copied from the host activity in onViewCreated. A value of 1 hides this view and makes
     * checkChoosed auto-select eligible contacts; 9 makes eligibility notices use the contact's
     * eName.
     */
    private int type;


    /**
     * Root of the inflated layout, kept so onViewCreated can hide the whole fragment when type is
     * 1.
     */
    private View allview;

    /**
     * Last list passed to refreshData. refreshContactDataCanChoose updates these same Contact
     * objects in place and hands the list back to the adapter; it is null until refreshData is
     * called.
     */
    private List<Contact> contactList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        allview = inflater.inflate(R.layout.commoninsurancepeoplechoosefragment_layout, container,false);

        // Binds the @ViewInject fields from the inflated root; they stay null until this runs, so
        // onViewCreated depends on it.
        x.view().inject(CommonInsurancePeopleChooseFragment.this, allview);

        return allview;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Read before the adapter is built, because the adapter takes type as a constructor
        // argument.
        type = ((CommonInsuranceChooseActivity)getActivity()).type;


        layout_arrorwimg.setImageResource(R.mipmap.arrow_down);
        // insuranceInterface is a field initializer, so it already exists here; its callback lets
        // the adapter update the chosen-people title.
        choosepeopleadapter = new CommonInsurancePeopleChooseAdapter(getActivity(), insuranceInterface, type);
        peoplechoosefragment_layout_lv.setAdapter(choosepeopleadapter);
        layout_arrorwimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setviewShowOrGone();
            }
        });
        // For type 1 the whole fragment is hidden, but the adapter still holds the contacts and
        // checkChoosed still runs against them.
        if (((CommonInsuranceChooseActivity) getActivity()).type == 1) {
            allview.setVisibility(View.GONE);
        }
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Must run after onViewCreated, since choosepeopleadapter is created there. The contact edit
     * callback is passed again on every call, so a later setContactEditInterface only reaches the
     * adapter at the next refreshData.
     */
    public void refreshData(List<Contact> contacts) {
        this.contactList = contacts;
        choosepeopleadapter.refreshData(contacts);
        choosepeopleadapter.setContactEditInterface(contactInterface);
    }

    /**
     * Callback used by the adapter: refreshTitleViewShow puts the given summary text into the
     * title, while refreshChooseContacts does nothing in this fragment.
     */
    CommonInsuranceInterface insuranceInterface = new CommonInsuranceInterface() {
        @Override
        public void refreshTitleViewShow(String text) {
            SetViewUtils.setView(haschoosepeopletv, text);
        }

        @Override
        public void refreshChooseContacts() {

        }
    };

    /**
     * Collects the checked contacts from the adapter's own list, not from the contactList field.
     * Returns null when a contact blocks the order, showing a toast if showToast is true.
     * Otherwise it returns the chosen list, which is empty when the adapter has no contacts or
     * none are chosen, so callers must check for both null and empty.
     */
    public List<Contact> checkChoosed(boolean showToast) {
        List<Contact> choosedContacts = new ArrayList<>();
        List<Contact> contactList = choosepeopleadapter.getContacts();
        if (contactList != null && !contactList.isEmpty()) {
            for (int i = 0; i < contactList.size(); i++) {
                Contact contact = contactList.get(i);
                boolean ischecked = contact.ischeckedInsurance();
                if (ischecked) {
                    choosedContacts.add(contact);
                }else{
                    //如果type==1即选择保险的时候，所有乘机人都必须符合当前所选择的保险条件
                    if(((CommonInsuranceChooseActivity)getActivity()).type==1){
                        //未选中但能购买保险的乘机人自动选中
                        boolean iscanCheckedInsurance = contact.isCanChooseInsurance();
                        // Side effect: an eligible unchecked contact is marked checked on the
                        // Contact itself, and this stays set even if a later contact makes the
                        // method return null.
                        if(iscanCheckedInsurance){
                            contact.setIscheckedInsurance(true);
                            choosedContacts.add(contact);
                        }else{
                            if (showToast) {
                                ToastUtils.Toast_default("当前乘车人" + contact.getName() + "不符合购买当前保险条件!");
                            }
                            // For type 1 a single ineligible contact rejects the whole set. For
                            // example, with three passengers where only the third fails the age
                            // limit, the result is null after the first two have already been
                            // checked.
                            return null;
                        }
                    }
                }
            }
        }

        // When nothing is chosen, the stored notice of the first ineligible contact explains why.
        // If every contact is eligible, the user is asked to choose at least one person and the
        // empty list is still returned.
        if (choosedContacts.isEmpty()) {
            if (contactList != null && !contactList.isEmpty()) {
                for (int i = 0; i < contactList.size(); i++) {
                    Contact contact = contactList.get(i);
                    //如果当前乘机人不能被选择，提示其不能被选择的原因
                    boolean iscanCheckedInsurance = contact.isCanChooseInsurance();
                    if(!iscanCheckedInsurance){
                        if (showToast) {
                            ToastUtils.Toast_default(contact.getCannotChooseInsuranceNotice());
                        }
                        return null;
                    }


                }

                if (showToast) {
                    ToastUtils.Toast_default("请至少选择一人!");
                }
            }
        }
        return choosedContacts;
    }

    /**
     * Flips isshow, swaps the arrow (down when expanded, right when collapsed) and animates the
     * list container to match; onViewCreated starts the arrow as arrow_down.
     */
    private void setviewShowOrGone() {
        if (isshow) {
            layout_arrorwimg.setImageResource(R.mipmap.arrow_right);
            isshow = false;
        } else {
            isshow = true;
            layout_arrorwimg.setImageResource(R.mipmap.arrow_down);
        }
        AnimatorUtils.animateForVisableOrGone(layout_lineral, isshow,null);

    }


    /**
     * Reaches the adapter only inside refreshData.
     */
    private CommonOrderInsuranceEditContactInterface contactInterface;

    public void setContactEditInterface(CommonOrderInsuranceEditContactInterface contactInterface) {
        this.contactInterface=contactInterface;

    }

    /**
     *
     * 刷新可以被购买的联系人，可能是刚加入一种保险，这个保险的要求是该联系人不符合
     * @param productInfos
     */
    public void refreshContactDataCanChoose(List<CommonInsuranceProductInfo> productInfos){
        //最小年龄限制，按天计
        int mincanbuyinsuranceage=0;
        //最大年龄限制，默认150年，按天计
        int maxcanbuginsuranceage=365*150;
        //A表示不限性别
        String canbuyinsurancemale="A";
        //是否是强制购买或赠送的保险产品
        boolean ischoosedForceOrGiveInsuranceProduct=false;
        // First pass gathers every checked plan (the getCpjh entries) from all given products.
        // productInfos must not be null, and a product with a null or empty plan list adds
        // nothing.
        ArrayList<CommonInsuranceTypeInfo> choosedtypeinfos = new ArrayList<>();
        for (int i = 0; i <productInfos.size(); i++) {
            CommonInsuranceProductInfo commonInsuranceProductInfo = productInfos.get(i);
            List<CommonInsuranceTypeInfo> typeInfos = commonInsuranceProductInfo.getCpjh();
            if(typeInfos!=null&&!typeInfos.isEmpty()){
                for (int j = 0; j < typeInfos.size(); j++) {
                    CommonInsuranceTypeInfo commonInsuranceTypeInfo = typeInfos.get(j);
                    boolean ischecked = commonInsuranceTypeInfo.ischecked();
                    if(ischecked){
                        choosedtypeinfos.add(commonInsuranceTypeInfo);
                    }
                }
            }
        }
        // Second pass merges the limits, all in days: the minimum becomes the largest synls and
        // the maximum the smallest non-zero synlz. For example, plans with synls 30 and 365 and
        // synlz 36500 and 0 give min 365 and max 36500, because 0 is skipped. With no checked
        // plans the defaults 0 and 365*150 stay in force.
        if(choosedtypeinfos!=null&&!choosedtypeinfos.isEmpty()){
            for (int i = 0; i < choosedtypeinfos.size(); i++) {
                CommonInsuranceTypeInfo commonInsuranceTypeInfo = choosedtypeinfos.get(i);
                String synls = commonInsuranceTypeInfo.getSynls();
                String synlz = commonInsuranceTypeInfo.getSynlz();
                String syxb = commonInsuranceTypeInfo.getSyxb();
                boolean isForceOrGivenInsurance = commonInsuranceTypeInfo.booleanIsForceOrGivenInsurance();
                if(isForceOrGivenInsurance){
                    ischoosedForceOrGiveInsuranceProduct=true;
                }
                // An empty or non-numeric synls counts as 0, which never raises the minimum.
                int synlsint=0;
                try{
                    synlsint=Integer.parseInt(synls);
                }catch (Exception e){}
                if(synlsint>mincanbuyinsuranceage){
                    mincanbuyinsuranceage=synlsint;
                }
                // An unparseable synlz keeps 365*150, so it never lowers the maximum.
                int synlzinz=365*150;
                try{
                    synlzinz=Integer.parseInt(synlz);
                }catch (Exception e){}

                if(synlzinz<maxcanbuginsuranceage&&synlzinz!=0){
                    maxcanbuginsuranceage=synlzinz;
                }

                // Only F or M narrow the sex limit. When plans disagree, the last one in list
                // order wins; any other code is ignored.
                if(TextUtils.isEmpty(syxb)||"A".equals(syxb)){
                    //不限性别
                }else{
                    if("F".equals(syxb)){
                        //女
                        canbuyinsurancemale=syxb;
                    }
                    if("M".equals(syxb)){
                        canbuyinsurancemale=syxb;
                    }
                }
            }
        }
        /**
         * 开始刷新数据，根据当前所有的条件，刷新联系人数据
         */
        if(contactList!=null&&!contactList.isEmpty()){
            // Eligibility is recomputed for each contact against the merged limits. A contact
            // rejected under an earlier plan set becomes eligible again once that plan is
            // unchecked.
            for (int i = 0; i < contactList.size(); i++) {
                Contact contact = contactList.get(i);
                String name=contact.getName();
                // For type 9 the notice names the contact by eName instead of name.
                if(type==9){
                    name=contact.geteName();
                }
                String birthday = contact.getBirthday();
                String sex=contact.getSex();
                if(!TextUtils.isEmpty(birthday)){
                    // The age compared with the day limits is what VeDate.getTwoDay returns for
                    // today and the birthday, parsed as an int; an unparseable result counts as
                    // age 0.
                    String stringDateShort=VeDate.getStringDateShort();
                    String twoDay = VeDate.getTwoDay(stringDateShort, birthday);
                    int con_age=0;
                    try{
                        con_age=Integer.parseInt(twoDay);
                    }catch (Exception e){}

                    // An ineligible contact is also unchecked, so an earlier selection cannot
                    // survive a new plan's limit.
                    if(con_age>=mincanbuyinsuranceage&&con_age<=maxcanbuginsuranceage){
                        contact.setCanChooseInsurance(true);
                    }else{
                        contact.setCanChooseInsurance(false);
                        contact.setIscheckedInsurance(false);
                        // The minimum is shown in whole years once it reaches 365 days, otherwise
                        // in days. For example, min 365 and max 36500 read as 1 and 100 years, and
                        // min 30 reads as 30 days. Years use integer division, so 500 days shows
                        // as 1.
                        if(mincanbuyinsuranceage>=365){
                            int maxyear=maxcanbuginsuranceage/365;
                            int minyear=mincanbuyinsuranceage/365;
                            contact.setCannotChooseInsuranceNotice("您当前选择的保险产品限制购买年龄最小为"+minyear+"岁,最大为"+maxyear+"岁,当前旅客"+name+"不符合购买条件");
                        }else{
                            int maxyear=maxcanbuginsuranceage/365;
                            contact.setCannotChooseInsuranceNotice("您当前选择的保险产品限制购买年龄最小为"+mincanbuyinsuranceage+"天,最大为"+ maxyear+"岁,当前旅客"+name+"不符合购买条件");
                        }
                    }
                }else{
                    //没有生日就都能购买
                    contact.setCanChooseInsurance(true);
                }
                // Runs after the age check and can only revoke eligibility, so a contact without a
                // birthday can still fail here; its notice then replaces any age notice.
                boolean booleanisContainSex = FlightCommonLogic.booleanisContainSex(canbuyinsurancemale, sex);
                if(!booleanisContainSex){
                    //性别
                    contact.setCanChooseInsurance(false);
                    contact.setIscheckedInsurance(false);
                    String sexzw="";
                    if("F".equals(canbuyinsurancemale)){
                        sexzw="女性";
                    }else if("M".equals(canbuyinsurancemale)){
                        sexzw="男性";
                    }
                    contact.setCannotChooseInsuranceNotice("您当前选择的保险产品限制购买性别为"+sexzw+",当前旅客"+name+"不符合购买条件");
                }
                // If any checked plan is forced or given, every contact in the list is marked as
                // unable to uncheck insurance, with a fixed notice.
                if(ischoosedForceOrGiveInsuranceProduct){
                    contact.setCanCancleCheckedInsurance(false);
                    contact.setCannotCancleCheckInsuranceNotice("该保险为绑定或赠送产品不可取消。");
                }
            }
        }
        // Hands the same, now updated list back so the adapter redraws eligibility and checks.
        choosepeopleadapter.refreshData(contactList);
    }
}
