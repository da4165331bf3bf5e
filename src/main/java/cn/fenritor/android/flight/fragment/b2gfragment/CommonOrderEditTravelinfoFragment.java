/*
 * Shows a travel-information row on the order-edit screen and keeps the travel info that the order
 * will use. When the search type is 1, refreshViewShow starts from the cached current travel info,
 * or a new one, and fills its cost entry from the logged-in VIP member. Tapping the row opens
 * TravelInfoSupplementActivity with the contacts, travel info and flags. The CommonTravelInfo it
 * returns replaces the held one, and the host reads it through getCurrentTravelInfo. Arguments
 * must be set before the view is created.
 */
package cn.fenritor.android.flight.fragment.b2gfragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.activity.TravelInfoSupplementActivity;
import cn.fenritor.android.commonly.entity.b2gentity.CommonTravelInfo;
import cn.fenritor.android.commonly.entity.b2gentity.CostMx;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.flight.inter.FlightTicketOrderEditInterface;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 订单编辑---公务处出差信息编辑
 */
@SuppressLint("ValidFragment")
public class CommonOrderEditTravelinfoFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Only results carrying this request code are handled in onActivityResult.
     */
    private final static int COMMONTRAVELINFOREQUESTCODE = 123;//差旅信息跳转请求码
    /**
     * Read from the TYPE argument (default 0) and sent to the supplement screen as the MODEL
     * extra.
     */
    private int type;
    @ViewInject(R.id.travelfragmentviewshow)
    LinearLayout travelfragmentviewshow;
    @ViewInject(R.id.writetravelinfo_tv)
    TextView writetravelinfo_tv;
    @ViewInject(R.id.chailvinfo_onclicklineral)
    LinearLayout onclicklineral;

    /**
     * Passed as the contactlist extra; when no contacts are given it refers to the shared
     * CacheData.Contacts list itself.
     */
    private ArrayList<Contact> contactlist;//联系人的数据
    private int contactsize;//联系人的数量
    private CommonTravelInfo currenttravelinfo;//差旅信息
    private FlightTicketOrderEditInterface ordereditinter;
    /**
     * Sent as the iswebei extra only when CacheB2GData.booleanIsShowWeiImg() also returns true.
     */
    private boolean iswebei;//是否是为背的信息

    /**
     * Has no value until setWeibeishixiang is called; it is sent as the WEIBEISHIXIANG extra.
     */
    private String weibeishixiang;//未背事项
    /*
    是否可以编辑
     */
    private boolean iscanedit;
    protected final static int REQUESTADDRESS = 124;
    protected final static int LOCALADDRESS = 125;
    /**
     * Defaults to 1 from SEARCHTYPE; a value set through setSearchType only shows on the next
     * refreshViewShow call.
     */
    private int searchType;//差旅信息类别；1 显示差旅信息

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View fragmentview = inflater.inflate(R.layout.flightordereditjourneyinfofragment, container, false);
        // Binds the @ViewInject fields to this layout; refreshViewShow uses them, so this must run
        // first.
        x.view().inject(CommonOrderEditTravelinfoFragment.this, fragmentview);
        return fragmentview;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // getArguments() returns null when no arguments were set, and the getInt call below would
        // then throw, so callers must always supply a bundle.
        Bundle bundle = getArguments();
        type = bundle.getInt("TYPE", 0);
        searchType = bundle.getInt("SEARCHTYPE", 1);
        iswebei = bundle.getBoolean("ISWEIBEI", false);
        iscanedit = bundle.getBoolean("ISCANEDIT", true);
        refreshViewShow();
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * 刷新差旅显示信息，类别为 1 时显示差旅信息并读取缓存的差旅信息，否则，不显示差旅信息
     */
    public void refreshViewShow() {
        VeApplication.getAppTravelType();
        if (searchType == 1) {
            // This local shadows the field; the field is assigned explicitly in each branch.
            CommonTravelInfo currenttravelinfo = CacheB2GData.getCurrenttravelinfo();
            if (currenttravelinfo != null) {
                this.currenttravelinfo = currenttravelinfo;
                // Cached info also gets its cost entry replaced by the member's default whenever a
                // VIP member is cached.
                setDefaultCostMx();
                // The label changes only when cached info exists; otherwise the layout's own text
                // stays.
                writetravelinfo_tv.setText("查看差旅信息");
            } else {
                this.currenttravelinfo = new CommonTravelInfo();
                setDefaultCostMx();
            }
            travelfragmentviewshow.setVisibility(View.VISIBLE);
            // The click listener is attached only when the row is visible, so a hidden row never
            // opens the supplement screen.
            onclicklineral.setOnClickListener(this);
        } else {
            travelfragmentviewshow.setVisibility(View.GONE);
        }
        // Passing null makes the contact list fall back to the cached contacts.
        refreshContactsSize(null);
    }

    /**
     * 设置费用默认值
     */
    private void setDefaultCostMx() {
        LoginResponse vipMember = CacheLoginMemberInfo.getVipMember();
        // Without a cached VIP member, the travel info keeps whatever cost entry it already had.
        if (vipMember != null) {
            String cct = vipMember.getCbzx();
            String cnm = vipMember.getCbzxmc();
            CostMx currentCostMx = new CostMx();
            currentCostMx.setBh(cct);
            currentCostMx.setMc(cnm);
            // The cost-center code goes both into the travel info's ctn and into the CostMx bh
            // field.
            currenttravelinfo.setCtn(cct);
            currenttravelinfo.setCurrentCostMx(currentCostMx);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null Intent is ignored, and resultCode is not checked.
        if (data != null)
            switch (requestCode) {
                case COMMONTRAVELINFOREQUESTCODE:
                    CommonTravelInfo currenttravelinfodata = (CommonTravelInfo) data.getSerializableExtra("commontravelinfo");
                    if (currenttravelinfo != null) {
                        // Copies the old info's edit flag onto the returned object, so the edit
                        // permission survives the replacement.
                        currenttravelinfodata.setIscanedit(currenttravelinfo.iscanedit());
                    }
                    currenttravelinfo = currenttravelinfodata;
                    writetravelinfo_tv.setText("查看差旅信息");
                    break;
                default:
                    break;
            }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 更新联系人列表及数量，未传入联系人时使用缓存的联系人
     */
    public void refreshContactsSize(List<Contact> contact) {
        contactlist = (ArrayList<Contact>) contact;
        // An empty list is treated like null, so passing an empty list still yields the cached
        // contacts.
        if (contact == null || contact.size() == 0) {
            contactlist = CacheData.Contacts;
            contactsize = contactlist.size();
        } else {
            contactsize = contact.size();
        }
    }


    /**
     * 跳转到公务差旅补填界面
     */
    public void toTravelInfoSupplementActivity() {
        Intent intent = new Intent(getActivity(), TravelInfoSupplementActivity.class);
        intent.putExtra("contactlist", contactlist);
        intent.putExtra("currenttravelinfo", currenttravelinfo);
        intent.putExtra("iswebei", iswebei && CacheB2GData.booleanIsShowWeiImg());
        intent.putExtra("ISCANEDIT", iscanedit);
        intent.putExtra("WEIBEISHIXIANG", weibeishixiang);
        intent.putExtra("MODEL", type);
        // The result comes back in onActivityResult under COMMONTRAVELINFOREQUESTCODE.
        startActivityForResult(intent, COMMONTRAVELINFOREQUESTCODE);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the travel-info row is wired to this listener in refreshViewShow.
            case R.id.chailvinfo_onclicklineral://差旅信息布局
                toTravelInfoSupplementActivity();
                break;

            default:
                break;
        }
    }


    /**
     * 获取当前的差旅信息
     */
    public CommonTravelInfo getCurrentTravelInfo() {
        // This stays null if searchType was not 1 at the last refresh and no result has come back
        // yet.
        return currenttravelinfo;
    }

    public void setInterface(FlightTicketOrderEditInterface ordereditinter) {
        this.ordereditinter = ordereditinter;
    }

    public void setIswebei(boolean iswebei) {
        this.iswebei = iswebei;
    }

    public String getWeibeishixiang() {
        return weibeishixiang;
    }

    public void setWeibeishixiang(String weibeishixiang) {
        this.weibeishixiang = weibeishixiang;
    }

    public int getSearchType() {
        return searchType;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }
}
