/*
 * Shows the contact for a car booking and, for corporate (B2G) builds, a business/personal billing
 * toggle plus a free-text travel-items field. The fragment keeps the chosen contact in `item` and
 * mirrors it as a one-element list in `SpecialCache`, which the contact picker reads and the
 * picker result overwrites. Taps on the contact row go through login or the contact picker, and
 * results come back through `onActivityResult`. Toggling the billing type updates
 * `CacheB2GData.searchType`, and `booleanTravelInfoIsComplete` reads that value before submission.
 */
package cn.fenritor.android.rentcar.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.special.SpecialCache;
import cn.fenritor.android.commonly.activity.SelectCommonContactsActivity;
import cn.fenritor.android.commonly.entity.b2gentity.CommonTravelInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.framework.lybd.wxapi.B2CEntryActivity;
import cn.fenritor.android.libary.customview.button.BarButton;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.android.rentcar.activity.RentCarMeetSentAirportActivity;
import cn.fenritor.vip.ui.gzby.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 订车-账单信息和联系人信息
 */
public class RentCarSZRelateFragment extends BaseFragment implements View.OnClickListener {


    @ViewInject(R.id.rentcar_meetsent_airport_relate_name_tv)
    TextView name_tv;//联系人姓名

    @ViewInject(R.id.rentcar_meetsent_airport_relate_phone_tv)
    TextView phone_tv;//联系人电话号码

    @ViewInject(R.id.rentcar_meetsent_airport_relate_layout)
    LinearLayout relate_layout;//联系人布局

    /**
     * Starts as the first cached VIP contact and is replaced by the "item" argument in
     * `onViewCreated` or by `refreshChoosePerson`.
     */
    Contact item = CacheData.getVipContact(0);

    @ViewInject(R.id.rentcar_sz_travel_line_view)
    View travel_line_view;//账单类型下面的分割线

    @ViewInject(R.id.rentcar_sz_travel_type_layout)
    LinearLayout type_layout;//账单类型布局

    @ViewInject(R.id.rentcar_sz_travel_type_img)
    ImageView type_img;//账单类型控制的图标

    @ViewInject(R.id.rentcar_sz_travel_type_tv)
    TextView type_tv;//账单类型 【因公】【因私】

    @ViewInject(R.id.rentcar_viptravel_approveno_travelitems)
    BarButton approveno_travelitems;//差旅事项

    @ViewInject(R.id.rentcar_viptravel_approveno_travelitems_line)
    View travelitems_line;

    private View travel_items_layout_view;// 因公差旅事项内容布局View

    /**
     * Public so the host can read it; `booleanTravelInfoIsComplete` takes its trimmed text as the
     * travel items.
     */
    public ClearEditText travelitems_layout_edit;// 因公差旅事项内容编辑框

    /**
     * Request code used when the user is sent to log in; the result is handled in
     * `onActivityResult` even when the returned Intent is null.
     */
    private static final int LOGIN_CHOOSE_PERSON = 18;// 用于判断是否登录选择乘车人，登录后返回该标识

    public static final int JUMP_CHOOSE_PERSON = 400;// 选择乘车人请求标识

    /**
     * 1 means business and 2 means personal; `onClick` flips between them and copies the value
     * into `CacheB2GData` as the search type.
     */
    private int travelType = 1;//账单类型，默认1 因公

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rentcar_sz_relate_fragment, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(getArguments()!=null){
            item = (Contact) getArguments().getSerializable("item");
        }
        // Seeds the shared selection with the current contact, so the picker opened from the
        // contact row receives it as the existing choice.
        List<Contact> choose = new ArrayList<>();
        choose.add(item);
        SpecialCache.getInstance().setChoosesContact(choose);
        // Inflated without a parent and handed to the bar button as its custom value view, so the
        // edit box appears inside that row.
        travel_items_layout_view = LayoutInflater.from(getActivity()).inflate(R.layout.vip_travel_items_layout, null);//差旅事项
        travelitems_layout_edit = (ClearEditText) travel_items_layout_view.findViewById(R.id.travelitems_layout_edit);//差旅事项
        approveno_travelitems.setCustomevalueviewShow(travel_items_layout_view);
        // Must run after the views are injected, because it toggles their visibility from the
        // current `travelType`.
        setTravelInfoViewShow();
        type_img.setOnClickListener(this);
        relate_layout.setOnClickListener(this);
    }

    /**
     * 设置账单类型显示隐藏控制
     */
    private void setTravelInfoViewShow() {
        // In B2G mode the divider and the type row are always shown, and the travel-items row is
        // shown only for business (type 1); outside B2G all four are hidden.
        if ("B2G".equals(apptraveltype)) {
            if (travelType==1) {
                SetViewUtils.setVisible(travel_line_view, true);
                SetViewUtils.setVisible(type_layout, true);
                SetViewUtils.setVisible(travelitems_line, true);
                SetViewUtils.setVisible(approveno_travelitems, true);
            } else {
                SetViewUtils.setVisible(travel_line_view, true);
                SetViewUtils.setVisible(type_layout, true);
                SetViewUtils.setVisible(travelitems_line, false);
                SetViewUtils.setVisible(approveno_travelitems, false);
            }
            relate_layout.setGravity(Gravity.CENTER);
        } else {
            SetViewUtils.setVisible(travel_line_view, false);
            SetViewUtils.setVisible(type_layout, false);
            SetViewUtils.setVisible(travelitems_line, false);
            SetViewUtils.setVisible(approveno_travelitems, false);
            relate_layout.setGravity(Gravity.CENTER_VERTICAL);
        }
    }

    /**
     * 判断账单信息是否完整，如果不完整或者有特殊情况不允许提交
     */
    public boolean booleanTravelInfoIsComplete() {
        boolean isComplete = true;
        // Computed before the search-type test, and it exempts the booking from the travel-items
        // requirement when true.
        boolean ismianshen = CommonlyLogic.ismianshen(CacheData.Contacts);
        if (1 == CacheB2GData.searchType) {
            boolean checkTravelItems = CommonlyLogic.booleanTravelItems(getActivity(), 23);// 是否检测差旅事项
            // `isShown()` ties this check to `setTravelInfoViewShow`: once the type is toggled to
            // personal the row is hidden and the check is skipped, so the method returns true.
            if (checkTravelItems && approveno_travelitems.isShown() && !ismianshen) {
                String travelitems = travelitems_layout_edit.getTextTrim();
                CommonTravelInfo travelInfo = new CommonTravelInfo();
                if (!TextUtils.isEmpty(travelitems)) {
                    travelInfo.setTravelitems(travelitems);
                    // A new `CommonTravelInfo` holding only the travel items replaces the cached
                    // current travel info on every successful check.
                    CacheB2GData.setCurrenttravelinfo(travelInfo);
                } else {
                    isComplete = false;
                    ToastUtils.Toast_default("因公预订,请填写差旅事项!");
                }
            }
        }
        return isComplete;
    }

    /**
     * 刷新联系人信息
     *
     * @param contact 联系人实体
     */
    public void refreshChoosePerson(Contact contact) {
        // A null contact is ignored and leaves the current contact and its labels unchanged.
        if(contact!=null) {
            this.item = contact;
            SetViewUtils.setVisible(phone_tv, true);
            SetViewUtils.setView(name_tv, contact.getName());
            SetViewUtils.setView(phone_tv, contact.getPhone());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            switch (requestCode) {
                case JUMP_CHOOSE_PERSON://选择联系人返回
                    // The picker was opened with MAXCOUNT 1, so only the first returned contact is
                    // shown; the full list still replaces the shared selection.
                    List<Contact> chooses = (List<Contact>) data.getSerializableExtra("contacts");
                    if (chooses != null) {
                        SpecialCache.getInstance().setChoosesContact(chooses);
                        // Inside the meet/send airport activity the refresh is delegated to the
                        // activity; any other host refreshes this fragment directly.
                        if( getActivity() instanceof RentCarMeetSentAirportActivity) {
                            ((RentCarMeetSentAirportActivity) getActivity()).refreshChoosePerson(chooses.get(0));
                        }else{
                            this.refreshChoosePerson(chooses.get(0));
                        }
                    }
                    break;
            }
        }
        // After login, the first VIP contact becomes the single chosen contact. Inside the
        // meet/send airport activity the refresh goes through the activity; in any other host the
        // fragment updates itself.
        if(LOGIN_CHOOSE_PERSON==requestCode){//登录后选择联系人返回处理
            Contact item = CacheData.getVipContact(0);
            ArrayList<Contact> contacts = new ArrayList<>();
            contacts.add(item);
            SpecialCache.getInstance().setChoosesContact(contacts);
            if (getActivity() instanceof RentCarMeetSentAirportActivity) {
                ((RentCarMeetSentAirportActivity) getActivity()).refreshChoosePerson(item);
            } else {
                this.refreshChoosePerson(item);
            }
        }
        // The base class receives the result only after both branches above have run.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rentcar_meetsent_airport_relate_layout://联系人布局点击
                    // Logged-in users with member status "0" get the login dialog instead of the
                    // picker. Users who are not logged in are sent to the login entry screen, and
                    // its result selects the first VIP contact.
                    if (!CacheLoginMemberInfo.getLogin_status().equals(CacheLoginMemberInfo.LoginStatus.NO_LOGIN)) {
                        if ("0".equals(CacheLoginMemberInfo.getVipMember().getZt())) {//会员状态为0时弹出登录框，不允许选择联系人
                            MemberLoginLogic.showLoginDialog(getActivity(), null, null, null);
                        } else {
                            Intent ii = new Intent(v.getContext(), SelectCommonContactsActivity.class);
                            // MODEL 23 matches the scenario code passed to `booleanTravelItems`;
                            // the current selection is passed so the picker opens with it.
                            ii.putExtra("MODEL", 23);
                            ii.putExtra("MAXCOUNT", 1);
                            ii.putExtra("contacts", (Serializable) SpecialCache.getInstance().getChoosesContact());
                            startActivityForResult(ii, JUMP_CHOOSE_PERSON);
                        }
                    } else {
                        Intent ii = new Intent(v.getContext(), B2CEntryActivity.class);
                        startActivityForResult(ii, LOGIN_CHOOSE_PERSON);
                    }
                    break;
                case R.id.rentcar_sz_travel_type_img://账单类型图标点击
                    // Example: starting from 1 (business), a tap sets 2, shows the off icon and
                    // "因私", stores search type 2 and hides the travel-items row.
                    if (travelType==1) {
                        travelType = 2 ;
                        type_img.setImageResource(R.mipmap.table_off);
                        SetViewUtils.setView(type_tv, "因私");
                    } else {
                        travelType = 1;
                        type_img.setImageResource(R.mipmap.table_on);
                        SetViewUtils.setView(type_tv, "因公");
                    }
                    CacheB2GData.setSearchType(travelType);
                    setTravelInfoViewShow();
                    break;
        }
    }
}
