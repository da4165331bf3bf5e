/*
 * Lists the travellers of a trip order and lets them be edited. When the arguments carry a
 * TravelGetTripOrdersDetailResponse, its passengers are converted into Contact objects and one row
 * per contact is inflated into addVisitor. The response's kxg flag decides whether rows are
 * editable. Tapping an editable row stores its position in currentIndex and opens
 * RegularPassengerEditActivity with request code 104. The returned Contact then replaces the entry
 * at that position, and the list is redrawn.
 */
package cn.fenritor.android.travel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.RegularPassengerEditActivity;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.logic.b2glogic.TravelLogic;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.travel.entity.PassengerInfo;
import cn.fenritor.android.travel.response.TravelGetTripOrdersDetailResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TravelVisitorInfoFragment extends BaseFragment {
    @ViewInject(R.id.travel_visitor_info_fragment_add_visitor)
    LinearLayout addVisitor;//添加游客布局
    /**
     * 页面跳转常量
     */
    private final int JUMP_CONTACT = 0x0002;

    private View view;
    private int adultVisitorNumber;
    private int childVisitorNumber;
    /**
     * Stays null until setContacts or changeToContacts assigns it; refreshView draws nothing while
     * it is null or empty.
     */
    public ArrayList<Contact> contacts;
    private int tag = 1;
    boolean isFirst = true;

    public void setContacts(ArrayList<Contact> contacts) {
        this.contacts = contacts;
    }

    public ArrayList<Contact> getContacts() {
        return contacts;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public void setAdultVisitorNumber(int adultVisitorNumber) {
        this.adultVisitorNumber = adultVisitorNumber;
    }

    public void setChildVisitorNumber(int childVisitorNumber) {
        this.childVisitorNumber = childVisitorNumber;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.travel_visitor_info_fragment, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments, or without a detail response in them, no rows are drawn here.
        if (getArguments() != null) {
            TravelGetTripOrdersDetailResponse detailResponse = (TravelGetTripOrdersDetailResponse) getArguments().getSerializable("TravelGetTripOrdersDetailResponse");
            if (detailResponse != null) {
                changeToContacts(detailResponse.getLkxxjh());
                // Only the exact string "1" enables editing; null or any other value gives
                // read-only rows.
                boolean canUpdate = "1".equals(detailResponse.getKxg());//0订单游客不可修改 1可修改
                refreshView(canUpdate);
            }
        }
    }

    /**
     * Returns true when every name is null, empty or whitespace, and also for an empty list.
     * Passing a null list throws NullPointerException.
     */
    public boolean isBlankObjectList(ArrayList<Contact> contactsDatas) {
        for (Contact contactsData : contactsDatas) {
            if (!StringUtils.isBlank(contactsData.getName())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Holds the row whose edit is in progress; onActivityResult writes the result back at this
     * position.
     */
    private int currentIndex = 0;
    public void refreshView(final boolean isCanUpdate) {
        // Old rows are removed first so that each redraw does not duplicate the list.
        addVisitor.removeAllViews();
        if (contacts != null && !contacts.isEmpty()) {
            for (int i = 0; i < contacts.size(); i++) {
                // The final copy lets the click listener remember which row it belongs to.
                final int index = i;
                final Contact contact = contacts.get(i);
                // Each row is inflated without a parent and is attached by addView at the end of
                // the loop.
                View visitorInfo_view = LayoutInflater.from(getActivity()).inflate(R.layout.travel_visitor_info, null);
                TextView visitor_num_tv = (TextView) visitorInfo_view.findViewById(R.id.travel_visitor_info_visitor_view_number);//游客编号
                TextView visitor_name_tv = (TextView) visitorInfo_view.findViewById(R.id.travel_visitor_info_visitor_name_tv);//游客名字
                ImageView visitor_type_iv = (ImageView) visitorInfo_view.findViewById(R.id.travel_visitor_info_visitor_type_iv);
                TextView visitor_phone_tv = (TextView) visitorInfo_view.findViewById(R.id.travel_visitor_info_visitor_phone_tv);//游客手机号
                TextView visitor_identity_tv = (TextView) visitorInfo_view.findViewById(R.id.travel_visitor_info_visitor_identity_tv);//游客身份证名字
                TextView visitor_identityId_tv = (TextView) visitorInfo_view.findViewById(R.id.travel_visitor_info_visitor_identity_id_tv);//游客身份证
                ImageView visitor_edit_iv = (ImageView) visitorInfo_view.findViewById(R.id.travel_visitor_info_visitor_edit_img);//游客编辑跳转
                visitor_edit_iv.setVisibility(View.VISIBLE);
                if(isCanUpdate){
                    visitor_edit_iv.setVisibility(View.VISIBLE);
                    visitorInfo_view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            currentIndex = index;
                            Intent intent = new Intent(getActivity(), RegularPassengerEditActivity.class);
                            intent.putExtra("TYPE", 1);//选购 0 编辑 1
                            intent.putExtra("MODEL", 1);//常旅客 0 依赖人 1  申城旅客 3
                            intent.putExtra("YYCJ", 9);//不做筛选
                            // The contact is read from the list at click time, so an earlier edit
                            // to this row is what gets passed on.
                            intent.putExtra("Contact", contacts.get(index));//游客资料
                            ArrayList<ZJDX> zjjhs = TravelLogic.canSupportCertType();
                            intent.putExtra("ZJJH", zjjhs);//证件信息
                            // The request code 104 must match the case in onActivityResult.
                            startActivityForResult(intent, 104);
                        }
                    });
                }else {
                    visitor_edit_iv.setVisibility(View.GONE);
                }
                // Numbering starts at 1, so the third contact shows "3".
                SetViewUtils.setView(visitor_num_tv, String.valueOf(i + 1));
                SetViewUtils.setView(visitor_name_tv, contact.getName());
                SetViewUtils.setView(visitor_phone_tv, CommonlyLogic.formatPhonejiamiShow(contact.getPhone()));
                // When getShowZjdx returns null, the two identity views keep their layout text.
                ZJDX showZjdx = OrderLogic.getShowZjdx(contact.getZjjh());
                if (showZjdx != null) {
                    SetViewUtils.setView(visitor_identity_tv, TravelLogic.formatTypeToName(showZjdx.getZjlx()));//证件名字
                    SetViewUtils.setView(visitor_identityId_tv, CommonlyLogic.formatIDjiamiShow(showZjdx.getZjlx(), showZjdx.getZjhm()));//证件号
                }
                addVisitor.addView(visitorInfo_view);
            }
        }
    }

    /**
     * A null list leaves contacts unchanged; otherwise a new list replaces the old one, in
     * passenger order.
     */
    public void changeToContacts(ArrayList<PassengerInfo> passengerInfos) {
        if (passengerInfos != null) {
            contacts = new ArrayList<>();
            for (int i = 0; i < passengerInfos.size(); i++) {
                Contact contact = new Contact();
                PassengerInfo info = passengerInfos.get(i);
                contact.setName(info.getLkxm());
                contact.setName(info.getLkxm());
                contact.seteName(info.getPinyin());
                contact.setSex(info.getXb());
                contact.setPhone(info.getLxdh());
                contact.setEmpId(info.getLkid());
                // Each contact gets a document list with exactly one entry, built from the
                // passenger's document fields.
                ArrayList<ZJDX> zjjhs = new ArrayList<>();
                ZJDX zjdx = new ZJDX();
                zjdx.setZjlx(info.getZjlx());
                zjdx.setZjhm(info.getZjhm());
                // The validity and issuing-country fields are copied only for this one document
                // type code.
                if ("1003402".equals(info.getZjlx())) {
                    zjdx.setZjyxq(info.getHzyxq());
                    zjdx.setZjqfg(info.getZjqfg());
                }
                zjjhs.add(zjdx);
                contact.setZjjh(zjjhs);
                contact.setBirthday(info.getCsrq());
                contact.setCct(info.getCbzx());
                contact.setCmc(info.getCbzxmc());
                contacts.add(contact);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            switch (requestCode) {
                // The result code is not checked, so any Intent returned for request 104 replaces
                // the contact.
                case 104:
                    Contact contact = (Contact) data.getSerializableExtra("Contact");
                    contacts.set(currentIndex, contact);
                    // The list is redrawn as editable, since only editable rows could have started
                    // this request.
                    refreshView(true);
                    break;
            }
        }

    }
}
