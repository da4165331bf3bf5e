/*
 * Lets the user manage the passenger list on the flight order-edit screen, draws one row per
 * Contact, and keeps each passenger's violation entries in step with the server. onViewCreated
 * reads the fragment arguments and the cached outbound and return flight data. The first onResume
 * fills the list from CacheData. Results from the add and edit screens come back through
 * onActivityResult. Every change runs through refreshPassengerViewShow, which rebuilds all rows
 * and the violation summaries, then hands the shared contacts list to the host through
 * OrderEditPassengerInterface. Because that hand-off happens on every rebuild, setInterFace must
 * be called before the first refresh.
 */
package cn.fenritor.android.flight.fragment.b2gfragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.request.TravelAndApprovalBaseDataRequest;
import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.activity.RegularPassengerEditActivity;
import cn.fenritor.android.commonly.activity.SelectCommonContactsActivity;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.QuerySprDialogInter;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.logic.b2glogic.VipTravelLogic;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ScreenUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.activity.FlightTicketInternationalOrderEditActivity;
import cn.fenritor.android.flight.activity.FlightTicketOrderEditActivity;
import cn.fenritor.android.flight.adapter.b2gadapter.FlightOrderEditPassengerViolationInfoAdapter;
import cn.fenritor.android.flight.entity.FlightContactGetViolationInfo;
import cn.fenritor.android.flight.entity.FlightContactGetViolationResponseHcInfo;
import cn.fenritor.android.flight.entity.FlightTicketInternationalCabinInfo;
import cn.fenritor.android.flight.entity.GetUsefulCertificateInfo;
import cn.fenritor.android.flight.entity.b2gentity.FilghtTicketListingInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightContactGetViolationContactInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightContactGetViolationHcInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightInternationalAgainTravelPassengerInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketDetailResInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketOrderCache;
import cn.fenritor.android.flight.entity.b2gentity.FlightViolationInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightViolationPassengerInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightViolationPassengerTypeInfo;
import cn.fenritor.android.flight.entity.international.FlightTicketListingInternationalInfo;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.logic.FlightYudingCommonLogic;
import cn.fenritor.android.flight.logic.InternationalFlightCommonLogic;
import cn.fenritor.android.flight.request.FlightB2GSearchRequest;
import cn.fenritor.android.flight.request.FlightInternationalAgainStandardTravelTicketRequest;
import cn.fenritor.android.flight.request.b2grequest.FlightContactGetViolationRequest;
import cn.fenritor.android.flight.response.FlightBookControlResponse;
import cn.fenritor.android.flight.response.GwyBankBaseDataResponse;
import cn.fenritor.android.flight.response.b2gresponse.FlightContactGetViolationResponse;
import cn.fenritor.android.flight.response.b2gresponse.FlightInternationalAgainStandardTravelTicketResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Expects "searchType" and "Model" in its arguments, because onViewCreated reads getArguments()
 * with no null check. The model value chooses which host activity type is cast to: 1 for
 * FlightTicketOrderEditActivity, 31 for FlightTicketInternationalOrderEditActivity.
 */
@SuppressLint("ValidFragment")
public class FlightOrderEditPassengerinfoFragment extends BaseFragment implements View.OnClickListener {
    /**
     * The two request codes let onActivityResult tell an edit of one passenger apart from a new
     * selection of the whole list.
     */
    private static final int CONTACTEDITREQUESTCODE = 0xc9;//编辑的code
    private static final int CONTACTADDPASSENGERCODE = 0xca;//添加乘客code
    @ViewInject(R.id.flight_ticketorderwrite_passengerinfoaddimg)
    ImageView addpassengertv;
    @ViewInject(R.id.flight_ticketorderwrite_passengerinfocontentliner)
    LinearLayout passengerinfocontentliner;
    @ViewInject(R.id.flightordereditpassengerinfofragment_passengercounttv)//乘机人的数量
    TextView passengercounttv;
    @ViewInject(R.id.flightordereditpassengerinfofragment_weibeinoticetv)
    TextView weibeinoticetv;
    /**
     * The single list behind every row. It is changed in place with clear/addAll/remove, so the
     * host and the add screen always get this same object.
     */
    private ArrayList<Contact> contacts = new ArrayList<Contact>();//联系人
    /**
     * Certificate options set by setUsefulCertificateInfos. When not empty, they decide which
     * certificate each row shows and which types the add and edit screens may offer.
     */
    private ArrayList<GetUsefulCertificateInfo> zjjh;
    /**
     * Makes sure onResume fills the list only once. Coming back from a child activity must not add
     * the cached or VIP contact again.
     */
    private boolean isfirst = true;
    private FilghtTicketListingInfo gocachelistinfo;
    private FilghtTicketListingInfo backcachelistinfo;
    private FlightTicketDetailResInfo gocachedetailres;
    private FlightTicketDetailResInfo backcachedetailres;
    /**
     * 1 and 31 choose the domestic or international host and request paths. Any other value skips
     * both casts and both violation requests.
     */
    private int model = 1;
    /**
     * True only when the cached control response has gpyz "1". It decides whether incomplete gwy
     * rows show a notice, and it is passed to the editor as ISGWYYZ.
     */
    private boolean isneedgpyz;
    private OrderEditPassengerInterface ordereditinter;
    /**
     * These three flags are copied from the host's area fragment on the first resume. Only the
     * child and baby flags are passed to the add screen.
     */
    public boolean isCanChooseAdult = true;//可以选择成人
    public boolean isCanChooseChildren = true;//可以选择儿童
    public boolean isCanChooseBaby = true;//可以选择婴儿
    private int searchType;//类型
    /**
     * Set when either leg's zclx is "GP". Every refresh then marks all contacts with
     * setIsgwy(true); otherwise all are marked false.
     */
    private boolean isgwyrequest;//是否进行公务员请求
    /**
     * Rebuilt from scratch on each refresh, with one entry for each flagged contact whose
     * violation icon may be shown. Its size drives the notice text.
     */
    private List<FlightViolationPassengerInfo> violationPassengerInfos;//违背乘机人信息
    /**
     * Set just before the editor is launched, so that the returned Contact replaces the same slot.
     */
    private int onclickpersonindex;//点击的人员的index
    /**
     * Stays 0 until refreshMaxCount is called. It is passed to the add screen as MAXCOUNT.
     */
    private int maxPassengersCount;//最大允许数量

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.flightordereditpassengerinfofragment, container, false);
        // Fills the @ViewInject fields from the inflated layout. onViewCreated and every refresh
        // use them afterwards.
        x.view().inject(this, view);
        return view;
    }
    /**
     * Asks for common base data of category "10074" and caches the parsed response in
     * CacheFlightCommonData only when it reports success. A failure is ignored, so the cache keeps
     * any earlier value. Only a "GP" leg triggers this call.
     */
    public void getBaseData() {
        TravelAndApprovalBaseDataRequest request = new TravelAndApprovalBaseDataRequest();
        request.setLb("10074");
        new ProgressDialog(getActivity(), true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getCommonBaseData(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                GwyBankBaseDataResponse gwyBankBaseDataResponse = PraseUtils.parseJson(json, GwyBankBaseDataResponse.class);
                if (gwyBankBaseDataResponse.isSuccess()) {
                    CacheFlightCommonData.setGwyBankBaseData(gwyBankBaseDataResponse);
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {

            }
        });
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        // Defaults are 2 for searchType and 1 for Model when the argument is missing.
        searchType = arguments.getInt("searchType", 2);
        model = arguments.getInt("Model", 1);
        // Only the domestic flow reads the leg caches. travelDataMap must hold a "GO_FLIGHT_DATA"
        // entry here, since it is read without a null check.
        if(!CacheFlightCommonData.flightisinternational) {
            FlightTicketOrderCache flightTicketOrderCache = CacheFlightCommonData.travelDataMap.get("GO_FLIGHT_DATA");
            gocachelistinfo = flightTicketOrderCache.getCachelistinfo();
            gocachedetailres = flightTicketOrderCache.getCachedetailres();

            FlightTicketOrderCache backflightTicketOrderCache = CacheFlightCommonData.travelDataMap.get("BACK_FLIGHT_DATA");
            // The return leg is loaded only for flighttravle_type 2. For other trips the back
            // fields stay null, backzclx stays null, and later code treats the trip as one-way.
            if (CacheFlightCommonData.flighttravle_type == 2) {//往返类型取回程
                backcachelistinfo = backflightTicketOrderCache.getCachelistinfo();
                backcachedetailres = backflightTicketOrderCache.getCachedetailres();
            }
            String gozclx = gocachedetailres.getZclx();
            String backzclx = null;
            if(backcachedetailres!=null){
                backzclx = backcachedetailres.getZclx();
            }

            FlightBookControlResponse controlResponse = CacheFlightCommonData.getControlResponse();
            // Reset before reading so the flag reflects only the current control response. A
            // missing response leaves it false.
            isneedgpyz = false;
            if (controlResponse != null) {
                String gpyz = controlResponse.getGpyz();
                if ("1".equals(gpyz)) {
                    isneedgpyz = true;
                }
            }
            // If either leg has a "GP" zclx, every passenger is treated as gwy and the card base
            // data is fetched.
            if("GP".equals(gozclx)||"GP".equals(backzclx)){//公务员政策需加载公务卡基础数据
                isgwyrequest = true;
                getBaseData();
            }
        }
        addpassengertv.setOnClickListener(this);
        // In B2G with searchType 1, only a user for whom booleanisYuDingren() is true sees the add
        // button. In all other modes the layout's visibility is kept.
        if ("B2G".equals(apptraveltype) && searchType == 1) {
            boolean isyudingren = CommonlyLogic.booleanisYuDingren();
            if (isyudingren) {
                addpassengertv.setVisibility(View.VISIBLE);
            } else {
                addpassengertv.setVisibility(View.GONE);
            }
        }
        // Builds the international count label from the three counts in order: adult, child, baby.
        // For example, {2,1,0} gives "(2成人 1儿童)". Zero counts are skipped, so {0,1,0} gives "(
        // 1儿童)" with the leading space kept.
        if (model == 31) {
            int[] internationalChooseCount = InternationalFlightCommonLogic.getInstance().getInternationalChooseCount();
            StringBuffer cretyrcount = new StringBuffer();
            if (internationalChooseCount[0] != 0) {
                cretyrcount.append(String.valueOf(internationalChooseCount[0]) + "成人");
            }
            if (internationalChooseCount[1] != 0) {
                cretyrcount.append(" " + String.valueOf(internationalChooseCount[1]) + "儿童");
            }
            if (internationalChooseCount[2] != 0) {
                cretyrcount.append(" " + String.valueOf(internationalChooseCount[2]) + "婴儿");
            }
            passengercounttv.setVisibility(View.VISIBLE);
            SetViewUtils.setView(passengercounttv, "(" + cretyrcount.toString() + ")");
        }
        // Created before any refresh can run. refreshPassengerViewShow clears this list and
        // appends to it.
        violationPassengerInfos = new ArrayList<>();
        weibeinoticetv.setOnClickListener(this);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        // The flags and the first passengers are loaded only on the first resume. The model value
        // picks the host class to cast to, so the host must match the model.
        if (isfirst == true) {
            if (model == 1) {
                isCanChooseAdult = ((FlightTicketOrderEditActivity) getActivity()).writeHbareaFragment.isCanChooseAdult;
                isCanChooseChildren = ((FlightTicketOrderEditActivity) getActivity()).writeHbareaFragment.isCanChooseChildren;
                isCanChooseBaby = ((FlightTicketOrderEditActivity) getActivity()).writeHbareaFragment.isCanChooseBaby;
            } else if (model == 31) {
                isCanChooseAdult = ((FlightTicketInternationalOrderEditActivity) getActivity()).internationalHbareaFragment.isCanChooseAdult;
                isCanChooseChildren = ((FlightTicketInternationalOrderEditActivity) getActivity()).internationalHbareaFragment.isCanChooseChildren;
                isCanChooseBaby = ((FlightTicketInternationalOrderEditActivity) getActivity()).internationalHbareaFragment.isCanChooseBaby;
            }
            // Cached contacts take priority and also fetch violations. Otherwise, in B2C, or in
            // B2G with CacheB2GData.searchType 2, the VIP contact at index 0 is added
            // automatically with no violation request. In any other case the list stays empty.
            if (CacheData.Contacts != null && !CacheData.Contacts.isEmpty()) {
                contacts.addAll(CacheData.Contacts);
                refreshPassengerViewShow();
                doFlightContactGetViolationRequest();
            } else if ("B2C".equals(VeApplication.getAppTravelType()) || ("B2G".equals(VeApplication.getAppTravelType()) && CacheB2GData.searchType == 2)) {//自动带入本人
                Contact vipContact = CacheData.getVipContact(0);
                if (vipContact != null) {
                    contacts.add(vipContact);
                    refreshPassengerViewShow();
                }
            }
            isfirst = false;
        }

        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with null data are dropped. resultCode is not checked, so any returned data is
        // applied.
        if (data != null) {
            switch (requestCode) {
                case CONTACTEDITREQUESTCODE:
                    Contact editcontact = (Contact) data.getSerializableExtra("Contact");
                    // Replaces the edited passenger in place and keeps the order. For example,
                    // [A,B,C] with index 1 becomes [A,B',B,C], and removing index 2 gives
                    // [A,B',C]. An edit does not fetch violations again.
                    contacts.add(onclickpersonindex, editcontact);
                    contacts.remove(onclickpersonindex + 1);
                    refreshPassengerViewShow();
                    break;
                case CONTACTADDPASSENGERCODE:
                    // The add screen was given the current list, so its result replaces the whole
                    // list. Violations are then fetched again for the new set.
                    ArrayList<Contact> chooseslist = (ArrayList<Contact>) data.getSerializableExtra("contacts");
                    contacts.clear();
                    contacts.addAll(chooseslist);
                    refreshPassengerViewShow();
                    doFlightContactGetViolationRequest();
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Rebuilds every passenger row from contacts and recomputes the violation summaries. It
     * mutates the contacts (certificate format, gwy flag, upper-cased ename, violation flag)
     * before they are handed to the host.
     */
    private void refreshPassengerViewShow() {//刷新乘机人
        if (contacts != null && contacts.size() > 0) {
            for (Contact contact : contacts) {
                contact.formatFlightZjjh();
            }
        }
        // Rows and summaries are produced together in the loop below, so they are cleared together
        // to keep them aligned.
        if (passengerinfocontentliner.getChildCount() > 0) {
            passengerinfocontentliner.removeAllViews();
            violationPassengerInfos.clear();
        }
        // Sets the gwy flag on every contact before any row reads it through isgwy().
        if (isgwyrequest) {//先设置公务员标志
            for (int i1 = 0; i1 < contacts.size(); i1++) {
                contacts.get(i1).setIsgwy(true);
            }
        } else {
            for (int i = 0; i < contacts.size(); i++) {
                contacts.get(i).setIsgwy(false);
            }
        }
        // j is the index at render time. The delete and tap listeners capture it, along with the
        // contact itself.
        for (int i = 0; i < contacts.size(); i++) {
            final int j = i;
            final Contact contact = contacts.get(i);
            LinearLayout v = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.flight_orderedit_person_layout, null);
            TextView passenger_name = (TextView) v.findViewById(R.id.passenger_name);
            TextView passenger_id = (TextView) v.findViewById(R.id.passenger_id);
            TextView typename = (TextView) v.findViewById(R.id.passenger_id_typename);
            TextView view1 = (TextView) v.findViewById(R.id.passenger_lxr_sj);
            final ImageView del = (ImageView) v.findViewById(R.id.flight_order_edit_del_passenger);
            LinearLayout cbzxlineral = (LinearLayout) v.findViewById(R.id.passenger_cbzxlineral);
            LinearLayout layout = (LinearLayout) v.findViewById(R.id.passenger_wbsxlineral);
            TextView passenger_cbzx = (TextView) v.findViewById(R.id.passenger_cbzx);
            TextView view2 = (TextView) v.findViewById(R.id.passenger_wbsx);
            ImageView passenger_type = (ImageView) v.findViewById(R.id.passenger_type);
            final TextView weibeishixiangimg = (TextView) v.findViewById(R.id.passenger_weibeishixiangimg);
            RelativeLayout passenger_gwyreal = (RelativeLayout) v.findViewById(R.id.passenger_gwyreal);
            TextView gwy_notice = (TextView) v.findViewById(R.id.passenger_gwy_notice);
            LinearLayout gwyinfo_lineral = (LinearLayout) v.findViewById(R.id.passenger_gwyinfo_lineral);
            TextView gwyinfo_name = (TextView) v.findViewById(R.id.passenger_gwyinfo_name);
            TextView gwyinfo_id = (TextView) v.findViewById(R.id.passenger_gwyinfo_id);
            TextView passenger_phone = (TextView) v.findViewById(R.id.passenger_phone);

            /**
             * 公务员
             */
            boolean isgwy = contact.isgwy();
            // A gwy passenger shows either the finished card or budget-unit info, or an optional
            // notice when that info is incomplete.
            if (isgwy) {
                passenger_gwyreal.setVisibility(View.VISIBLE);
                boolean gwyInfoCpmplete = contact.isGwyInfoCpmplete();
                if (gwyInfoCpmplete) {
                    gwyinfo_lineral.setVisibility(View.VISIBLE);
                    gwy_notice.setVisibility(View.GONE);
                    String gwylx = contact.getGwylx();
                    // A gwylx of "1" shows khyhmc under the 公务卡 label. Any other value, including
                    // null, shows ysdw under 预算单位.
                    if ("1".equals(gwylx)) {
                        SetViewUtils.setView(gwyinfo_id, contact.getKhyhmc());
                        SetViewUtils.setView(gwyinfo_name, "公务卡:");
                    } else {
                        SetViewUtils.setView(gwyinfo_id, contact.getYsdw());
                        SetViewUtils.setView(gwyinfo_name, "预算单位:");
                    }
                } else {
                    gwyinfo_lineral.setVisibility(View.GONE);
                    // The notice appears only when the info is incomplete and the control response
                    // requires gpyz.
                    if (isneedgpyz) {
                        gwy_notice.setVisibility(View.VISIBLE);
                    } else {
                        gwy_notice.setVisibility(View.GONE);
                    }
                }
            } else {
                passenger_gwyreal.setVisibility(View.GONE);
            }
            // The raw certNo is a fallback. It is overwritten below with a masked number whenever
            // a certificate to show is found.
            SetViewUtils.setView(passenger_id, contact.getCertNo());
            SetViewUtils.setView(passenger_phone, CommonlyLogic.formatPhonejiamiShow(contact.getPhone()));
            String passengertype = contact.getPassengertype();
            // passengertype "1", "2" and "3" choose the adult, child and baby icons. Any other
            // value hides the icon.
            if ("1".equals(passengertype)) {
                passenger_type.setImageResource(R.mipmap.adult_img);
            } else if ("2".equals(passengertype)) {
                passenger_type.setImageResource(R.mipmap.child_img);
            } else if ("3".equals(passengertype)) {
                passenger_type.setImageResource(R.mipmap.babyimg);
            } else {
                passenger_type.setVisibility(View.GONE);
            }
            ZJDX showZjdx = null;
            // When certificate options exist, the shown certificate is chosen by matching against
            // them. Otherwise it comes from the contact's own zjjh alone.
            if (zjjh != null && !zjjh.isEmpty()) {
                showZjdx = OrderLogic.getShowZjdxByUsefulCertificateInfos(contact.getZjjh(), zjjh);
            } else {
                showZjdx = OrderLogic.getShowZjdx(contact.getZjjh());
            }
            // The upper-cased English name is written back into the Contact, so the host also
            // receives the upper-case form.
            if (model == 31) {
                String ename = contact.geteName();//取英文名
                if (!TextUtils.isEmpty(ename)) {
                    contact.seteName(ename.toUpperCase());
                }
            }
            String name = "";
            if (showZjdx != null) {
                String certNumber = showZjdx.getZjhm();
                String certType2 = showZjdx.getZjlx();
                // The English name is shown only for an international order whose certificate type
                // equals OrderLogic.cardCode[1]. In every other case the Chinese name is used.
                if (OrderLogic.cardCode[1].equals(certType2) && model == 31) {
                    name = contact.geteName();//取英文名
                } else {
                    name = contact.getName();
                }
                String certTypeName = OrderLogic.getCardNameByCode(certType2);
                SetViewUtils.setView(passenger_id, CommonlyLogic.formatIDjiamiShow(certType2, certNumber));
                SetViewUtils.setView(typename, certTypeName + ":");
            } else {
                name = contact.getName();
                if (model == 31) {
                    name = contact.getName();
                }
            }
            // An empty name shows the "(姓名)" hint instead of text.
            if (TextUtils.isEmpty(name)) {
                passenger_name.setHint("(姓名)");
            } else {
                SetViewUtils.setView(passenger_name, name);
            }
            //出差执行B2G
            if (searchType == 1 && "B2G".equals(apptraveltype)) {
                cbzxlineral.setVisibility(View.VISIBLE);
                SetViewUtils.setView(passenger_cbzx, contact.getCmc());
                List<FlightViolationInfo> violationinfos = contact.getViolationinfos();
                boolean booleanContactIsWeibei = FlightCommonLogic.booleanContactIsWeibei(contact);
                contact.setContactIsWeibei(booleanContactIsWeibei);
                // A summary is added only when the contact is flagged and CacheB2GData allows the
                // icon. In every other case the row's violation icon is hidden.
                if (booleanContactIsWeibei && CacheB2GData.booleanIsShowWeiImg()) {
                    FlightViolationPassengerInfo flightViolationPassengerInfo = new FlightViolationPassengerInfo();
                    flightViolationPassengerInfo.setPassengername(name);
                    List<FlightViolationPassengerTypeInfo> passengerTypeInfoList = new ArrayList<>();
                    // For a round trip, entry 0 is labelled 去程 and entry 1, if present, 回程. This
                    // matches the leg order in which the violation request appended them. One-way
                    // trips get one unlabelled entry. Index 0 is read directly, so a flagged
                    // contact is expected to carry at least one entry.
                    if(CacheFlightCommonData.flighttravle_type == 2) {
                        FlightViolationInfo flightViolationInfo = violationinfos.get(0);
                        FlightViolationPassengerTypeInfo qutypeInfo = new FlightViolationPassengerTypeInfo();
                        qutypeInfo.setTypename("去程");
                        qutypeInfo.setViolationInfo(flightViolationInfo);
                        passengerTypeInfoList.add(qutypeInfo);
                        if(violationinfos.size()>1){
                            FlightViolationInfo backflightViolationInfo = violationinfos.get(1);
                            FlightViolationPassengerTypeInfo backtypeInfo = new FlightViolationPassengerTypeInfo();
                            backtypeInfo.setTypename("回程");
                            backtypeInfo.setViolationInfo(backflightViolationInfo);
                            passengerTypeInfoList.add(backtypeInfo);
                        }
                    }else{
                        FlightViolationInfo flightViolationInfo = violationinfos.get(0);
                        FlightViolationPassengerTypeInfo qutypeInfo = new FlightViolationPassengerTypeInfo();
                        qutypeInfo.setViolationInfo(flightViolationInfo);
                        passengerTypeInfoList.add(qutypeInfo);
                    }
                    flightViolationPassengerInfo.setPassengerTypeInfoList(passengerTypeInfoList);
                    violationPassengerInfos.add(flightViolationPassengerInfo);
                } else {
                    weibeishixiangimg.setVisibility(View.GONE);
                }
            } else {
                cbzxlineral.setVisibility(View.GONE);
            }
            // Deleting refuses to empty the list. The only contact is always at index 0, so the
            // check comes down to a size of 1. Otherwise the contact is removed by identity and
            // the view rebuilt, with no new violation request.
            del.findViewById(R.id.flight_order_edit_del_passenger).setOnClickListener(new View.OnClickListener() {
                @Override
                @SuppressLint("NewApi")
                public void onClick(View view) {
                    if (j == 0 && contacts.size() == 1) {
                        ToastUtils.Toast_default("最少需要保留一位乘客");
                    } else {
                        contacts.remove(contact);
                        refreshPassengerViewShow();
                    }
                }
            });
            // Tapping a row opens the editor with error toasts enabled, for the contact at this
            // render index.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    goToRegularEditPassengerActivity(contact, j, true);
                }
            });
            passengerinfocontentliner.addView(v);
        }
        // The host gets the live list after every rebuild. A null ordereditinter fails here.
        ordereditinter.refreshOrderEditContacts(contacts);
        // Runs after the loop, so the notice count reflects the summaries just built.
        refreshViolationPassengerNoticeViewShow();
    }

    private void refreshViolationPassengerNoticeViewShow() {
        if (violationPassengerInfos == null || violationPassengerInfos.isEmpty()) {
            weibeinoticetv.setVisibility(View.GONE);
        } else {
            weibeinoticetv.setVisibility(View.VISIBLE);
            int size = violationPassengerInfos.size();
            // The count is placed before the string resource. For example, 2 flagged passengers
            // give "2" followed by the resource text.
            SetViewUtils.setView(weibeinoticetv, size + getActivity().getResources().getString(R.string.flight_orderedit_passengerviolationnoticetv));
        }
    }

    /**
     * Opens the passenger editor only if CommonlyLogic.iscaneditThisContact allows it; otherwise
     * nothing happens. It is public, so a caller may pass isshowerrorts false to suppress
     * messages. onclickpersonindex is set just before launch, so the result replaces slot j.
     */
    public void goToRegularEditPassengerActivity(Contact contact, final int j, boolean isshowerrorts) {
        boolean iscaneditThisContact = CommonlyLogic.iscaneditThisContact(contact, isshowerrorts);
        if (iscaneditThisContact) {
            Intent i = new Intent(getActivity(), RegularPassengerEditActivity.class);
            i.putExtra("TYPE", 1);
            i.putExtra("ISGWYYZ", isneedgpyz);
            // International edits pass the allowed certificate types. Domestic edits pass whether
            // a phone number is required.
            if (model == 31) {//国际需要选择证件，其余不需要
                i.putExtra("IS_NATIIONAL", true);
                ArrayList<ZJDX> zjdxs = getCanChooseZjdxes();
                i.putExtra("ZJJH", zjdxs);
            } else {
                i.putExtra("IS_NATIIONAL", false);
                boolean isgnbooksjhisbt = FlightYudingCommonLogic.getInstance().isgnbooksjhisbt();
                i.putExtra("PHONE_IS_REQUIRED", isgnbooksjhisbt);
            }
            i.putExtra("MODEL", 1);
            i.putExtra("YYCJ", model);
            i.putExtra("Contact", contact);
            onclickpersonindex = j;
            startActivityForResult(i, CONTACTEDITREQUESTCODE);
        }
    }

    @NonNull
    private ArrayList<ZJDX> getCanChooseZjdxes() {
        ArrayList<ZJDX> zjdxs = new ArrayList<>();
        if (zjjh != null && !zjjh.isEmpty()) {
            for (int k = 0; k < zjjh.size(); k++) {
                GetUsefulCertificateInfo getUsefulCertificateInfo = zjjh.get(k);
                if (!"1003407".equals(getUsefulCertificateInfo.getZjlx())) {
                    ZJDX zjdx = new ZJDX();
                    zjdx.setZjmc(getUsefulCertificateInfo.getZjmc());
                    zjdx.setZjlx(getUsefulCertificateInfo.getZjlx());
                    zjdxs.add(zjdx);
                }
            }
        }
        return zjdxs;
    }

    /**
     * 请求违背事项
     */
    private void doFlightContactGetViolationRequest() {
        // A contact with no empId is sent and matched under the VIP contact's empId, so request
        // and response use the same key.
        final Contact vipContact = CacheData.getVipContact(0);
        if (model == 1 && "B2G".equals(VeApplication.getAppTravelType()) && CacheB2GData.searchType == 1) {
            FlightContactGetViolationRequest violationRequest = new FlightContactGetViolationRequest();
            List<FlightContactGetViolationHcInfo> hcxxjh = new ArrayList<>();
            // The outbound leg is always sent. The return leg is added only for a round trip whose
            // back caches were loaded.
            FlightContactGetViolationHcInfo gohcinfo = new FlightContactGetViolationHcInfo();
            gohcinfo.setHbh(gocachelistinfo.getHbh());
            gohcinfo.setCw(gocachedetailres.getCwdm());
            gohcinfo.setSid(gocachelistinfo.getSid());
            gohcinfo.setZcid(gocachedetailres.getZcid());
            hcxxjh.add(gohcinfo);
            if(CacheFlightCommonData.flighttravle_type == 2&&backcachelistinfo!=null&&backcachedetailres!=null) {//往返
                FlightContactGetViolationHcInfo backhcinfo = new FlightContactGetViolationHcInfo();
                backhcinfo.setHbh(backcachelistinfo.getHbh());
                backhcinfo.setCw(backcachedetailres.getCwdm());
                backhcinfo.setSid(backcachelistinfo.getSid());
                backhcinfo.setZcid(backcachedetailres.getZcid());
                hcxxjh.add(backhcinfo);
            }
            List<FlightContactGetViolationContactInfo> cxrjh = new ArrayList<>();
            if (contacts != null && !contacts.isEmpty()) {
                for (int i = 0; i < contacts.size(); i++) {
                    Contact contact = contacts.get(i);
                    // Old entries are cleared before the request. If the call fails they stay
                    // empty, but the rows are not redrawn until the next refresh.
                    contact.getViolationinfos().clear();
                    FlightContactGetViolationContactInfo contactinfo = new FlightContactGetViolationContactInfo();
                    String lx = contact.getLx();
                    // An empty lx defaults to "3". The response matching uses the same default, so
                    // the pair of id and type lines up on both sides.
                    if (TextUtils.isEmpty(lx)) {
                        lx = "3";
                    }
                    contactinfo.setCxrlx(lx);
                    // Because of the guard above, clyy is always "1" here.
                    contactinfo.setClyy(CacheB2GData.searchType + "");
                    contactinfo.setCxrid(TextUtils.isEmpty(contact.getEmpId()) ? vipContact.getEmpId() : contact.getEmpId());
                    cxrjh.add(contactinfo);
                }
            }
            violationRequest.setHcxxjh(hcxxjh);
            violationRequest.setCxrjh(cxrjh);
            new ProgressDialog(getActivity(), true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).DTICK_B2G_getViolation(violationRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
                @Override
                public String onSuccess(String json) {
                    FlightContactGetViolationResponse flightContactGetViolationResponse = PraseUtils.parseJson(json, FlightContactGetViolationResponse.class);
                    // On success, every contact's entries are cleared, then walked leg by leg. For
                    // each leg, every response passenger whose (cxrid, cxrlx) equals the contact's
                    // (id, type) adds one FlightViolationInfo. So a contact matching in both legs
                    // ends with the outbound entry at index 0 and the return entry at index 1.
                    if (flightContactGetViolationResponse.isSuccess()) {
                        List<FlightContactGetViolationResponseHcInfo> hcxxjh = flightContactGetViolationResponse.getHcxxjh();
                        for (int i = 0; i < contacts.size(); i++) {
                            Contact contact = contacts.get(i);
                            List<FlightViolationInfo> violationinfos = contact.getViolationinfos();
                            violationinfos.clear();
                        }
                        if (hcxxjh != null && !hcxxjh.isEmpty()) {
                            for (int z = 0; z < hcxxjh.size(); z++) {
                                FlightContactGetViolationResponseHcInfo flightContactGetViolationResponseHcInfo = hcxxjh.get(z);
                                String hbh = "";
                                String cw = "";
                                if (!TextUtils.isEmpty(flightContactGetViolationResponseHcInfo.getHbh())) {
                                    hbh = flightContactGetViolationResponseHcInfo.getHbh();
                                }
                                if (!TextUtils.isEmpty(flightContactGetViolationResponseHcInfo.getCw())) {
                                    cw = flightContactGetViolationResponseHcInfo.getCw();
                                }
                                List<FlightContactGetViolationInfo> cxrjh = flightContactGetViolationResponseHcInfo.getCjrjh();
                                // A leg with no passenger list adds nothing, so the next leg's
                                // entry can end up at index 0 for that contact.
                                if (cxrjh == null || cxrjh.isEmpty()) {
                                    continue;
                                }
                                for (int i = 0; i < contacts.size(); i++) {
                                    Contact contact = contacts.get(i);
                                    List<FlightViolationInfo> violationinfos = contact.getViolationinfos();
                                    String clkid = "";
                                    if (TextUtils.isEmpty(contact.getEmpId())) {
                                        clkid = vipContact.getEmpId();
                                    } else {
                                        clkid = contact.getEmpId();
                                    }
                                    String lx = contact.getLx();
                                    String clklx = "";
                                    if (TextUtils.isEmpty(lx)) {
                                        clklx = "3";
                                    } else {
                                        clklx = lx;
                                    }
                                    for (int j = 0; j < cxrjh.size(); j++) {
                                        FlightContactGetViolationInfo flightContactGetViolationInfo = cxrjh.get(j);
                                        String cxrid = flightContactGetViolationInfo.getCxrid();
                                        String cxrlx = flightContactGetViolationInfo.getCxrlx();
                                        // Example: a contact with empty empId and null lx matches
                                        // a response row with the VIP empId and cxrlx "3".
                                        if (clkid.equals(cxrid) && clklx.equals(cxrlx)) {
                                            FlightViolationInfo violationinfo = new FlightViolationInfo();
                                            violationinfo.setWbsxsm(flightContactGetViolationInfo.getWbsxsm());
                                            violationinfo.setWbsxdm(flightContactGetViolationInfo.getWbsxdm());
                                            violationinfo.setGkfs(flightContactGetViolationInfo.getGkfs());
                                            violationinfos.add(violationinfo);
                                        }
                                    }
                                }
                            }
                            // The view is rebuilt only when the response listed legs. When it did
                            // not, the entries are cleared but stay undrawn until a later refresh.
                            refreshPassengerViewShow();
                        }
                    }
                    return null;
                }

                @Override
                public void onFailure(HttpException error, String msg, ProgressDialog dialog) {

                }
            });
        } else if (model == 31 && "B2G".equals(VeApplication.getAppTravelType()) && CacheB2GData.searchType == 1) {//国际
            FlightInternationalAgainStandardTravelTicketRequest travelTicketRequest = new FlightInternationalAgainStandardTravelTicketRequest();
            // The international request takes its hcid, zcid, cwid and sid from the host
            // activity's list info. The host must therefore be a
            // FlightTicketInternationalOrderEditActivity.
            FlightTicketInternationalCabinInfo cabininfo = ((FlightTicketInternationalOrderEditActivity) getActivity()).cabininfo;
            FlightTicketListingInternationalInfo internationallistInfo = ((FlightTicketInternationalOrderEditActivity) getActivity()).internationallistInfo;
            travelTicketRequest.setHcid(internationallistInfo.getHcid());
            travelTicketRequest.setZcid(internationallistInfo.getZcid());
            travelTicketRequest.setCwid(internationallistInfo.getCwid());
            travelTicketRequest.setSid(internationallistInfo.getSid());
            List<FlightInternationalAgainTravelPassengerInfo> cxrjh = new ArrayList<>();
            if (contacts != null && !contacts.isEmpty()) {
                for (int i = 0; i < contacts.size(); i++) {
                    Contact contact = contacts.get(i);
                    String lx = contact.getLx();
                    FlightInternationalAgainTravelPassengerInfo passengerinfo = new FlightInternationalAgainTravelPassengerInfo();
                    if (TextUtils.isEmpty(lx)) {
                        lx = "3";
                    }
                    passengerinfo.setCxrlx(lx);
                    passengerinfo.setCxrid(TextUtils.isEmpty(contact.getEmpId()) ? vipContact.getEmpId() : contact.getEmpId());
                    // On top of the domestic fields, each international passenger carries erk as
                    // emplo.
                    passengerinfo.setEmplo(contact.getErk());
                    cxrjh.add(passengerinfo);
                }
            }
            travelTicketRequest.setCxrjh(cxrjh);
            new ProgressDialog(getActivity(), true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getAgainStandardTravelTicket(travelTicketRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
                @Override
                public String onSuccess(String json) {
                    FlightInternationalAgainStandardTravelTicketResponse flightInternationalAgainStandardTravelTicketResponse = PraseUtils.parseJson(json, FlightInternationalAgainStandardTravelTicketResponse.class);
                    if (flightInternationalAgainStandardTravelTicketResponse.isSuccess()) {
                        // The international response is one flat passenger list with no legs.
                        // Matching uses the same (id, type) key, so each contact gets entries in
                        // response order.
                        List<FlightContactGetViolationInfo> cjrjh = flightInternationalAgainStandardTravelTicketResponse.getCjrjh();
                        for (int i = 0; i < contacts.size(); i++) {
                            Contact contact = contacts.get(i);
                            List<FlightViolationInfo> violationinfos = contact.getViolationinfos();
                            violationinfos.clear();
                        }
                        if (cjrjh != null && !cjrjh.isEmpty()) {
                            for (int i = 0; i < contacts.size(); i++) {
                                Contact contact = contacts.get(i);
                                List<FlightViolationInfo> violationinfos = contact.getViolationinfos();
                                String clkid = "";
                                if (TextUtils.isEmpty(contact.getEmpId())) {
                                    clkid = vipContact.getEmpId();
                                } else {
                                    clkid = contact.getEmpId();
                                }
                                String lx = contact.getLx();
                                String clklx = "";
                                if (TextUtils.isEmpty(lx)) {
                                    clklx = "3";
                                } else {
                                    clklx = lx;
                                }
                                for (int j = 0; j < cjrjh.size(); j++) {
                                    FlightContactGetViolationInfo flightContactGetViolationInfo = cjrjh.get(j);
                                    String cxrid = flightContactGetViolationInfo.getCxrid();
                                    String cxrlx = flightContactGetViolationInfo.getCxrlx();
                                    if (clkid.equals(cxrid) && clklx.equals(cxrlx)) {
                                        FlightViolationInfo violationinfo = new FlightViolationInfo();
                                        violationinfo.setWbsxsm(flightContactGetViolationInfo.getWbsxsm());
                                        violationinfo.setWbsxdm(flightContactGetViolationInfo.getWbsxdm());
                                        violationinfo.setGkfs(flightContactGetViolationInfo.getGkfs());
                                        violationinfos.add(violationinfo);
                                    }
                                }
                            }
                            // As in the domestic path, the rows are redrawn only when the response
                            // list is not empty.
                            refreshPassengerViewShow();
                        }
                    }
                    return null;
                }

                @Override
                public void onFailure(HttpException error, String msg, ProgressDialog dialog) {

                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.flightordereditpassengerinfofragment_weibeinoticetv:
                // The dialog lists the current summaries through the adapter. The RecyclerView is
                // made non-scrolling so the dialog itself controls the size.
                if (violationPassengerInfos != null && !violationPassengerInfos.isEmpty()) {
                    final CustomDialog dialog = new CustomDialog(getActivity());
                    dialog.setTitle("违背提示");
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.flightweibeishixiang_newdialog_layout, null);
                    RecyclerView layout_recyclerview = (RecyclerView) view.findViewById(R.id.flightweibeishixiang_newdialog_layout_recyclerview);
                    LinearLayoutManager layout = new LinearLayoutManager(getActivity()) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    };
                    layout_recyclerview.setLayoutManager(layout);
                    layout_recyclerview.setVerticalScrollBarEnabled(false);
                    FlightOrderEditPassengerViolationInfoAdapter violationinfoadapter = new FlightOrderEditPassengerViolationInfoAdapter(getActivity());
                    layout_recyclerview.setAdapter(violationinfoadapter);
                    violationinfoadapter.updateData(violationPassengerInfos);
                    dialog.setCustomView(view);
                    dialog.setLeftButton("关闭", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    // The dialog width is set to 4/5 of the screen. The content is measured
                    // without limits and the height is capped at half the screen when taller. For
                    // example, on a 1080×1920 screen the width is 864 and the height at most 960.
                    WindowManager.LayoutParams l = dialog.getWindow().getAttributes();
                    l.width = ScreenUtils.getScreenWidth(getActivity()) * 4 / 5;
                    int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    dialog.getRootView().measure(width, height);
                    if (dialog.getRootView().getMeasuredHeight() > ScreenUtils.getScreenHeight(getActivity()) / 2) {
                        l.height = ScreenUtils.getScreenHeight(getActivity()) / 2;
                    }
                    dialog.getWindow().setAttributes(l);
                    dialog.show();
                }
                break;
            case R.id.flight_ticketorderwrite_passengerinfoaddimg://添加乘机人
                boolean isyudingren = CommonlyLogic.booleanisYuDingren();
                // In B2G business mode, booleanYgkzCxr switches to a dialog listing the KzxcInfo
                // spContacts. The chosen set replaces the list and fetches violations, and the
                // normal add screen is skipped. Otherwise only the booking user may open the add
                // screen. Other modes always open it.
                if ("B2G".equals(apptraveltype) && searchType == 1) {
                    boolean booleanYgkzCxr = CacheB2GData.booleanYgkzCxr();
                    if (booleanYgkzCxr) {
                        VipTravelLogic.getInstance().showCanChooseQuerySpCxrDialog(getContext(), CacheB2GData.getKzxcInfo().getSpContacts(), model, new QuerySprDialogInter() {
                            @Override
                            public void ChooseSprContacts(List<Contact> sprcontacts) {
                                contacts.clear();
                                contacts.addAll(sprcontacts);
                                refreshPassengerViewShow();
                                doFlightContactGetViolationRequest();
                            }
                        });
                        return;
                    }
                    if (isyudingren) {
                        toAddPassengerActivity();
                    }
                } else {
                    toAddPassengerActivity();
                }
                break;
        }
    }

    /**
     * Opens the contact picker with the rules for the current mode. Its result returns as
     * CONTACTADDPASSENGERCODE and replaces the whole list.
     */
    private void toAddPassengerActivity() {
        Intent intent = new Intent(getActivity(), SelectCommonContactsActivity.class);
        if (model == 31) {//国际需要选择证件，其余不需要
            intent.putExtra("MODEL", model);
            intent.putExtra("IS_NATIIONAL", true);
            ArrayList<ZJDX> zjdxs = getCanChooseZjdxes();
            intent.putExtra("ZJJH", zjdxs);
            FlightB2GSearchRequest goSearchRequest = CacheFlightCommonData.goSearchRequest;
            if (goSearchRequest != null) {
                // Each count is parsed on its own. A missing or non-numeric crsl, etsl or yesl
                // just leaves that extra unset.
                try {
                    intent.putExtra("DOUE_COUNT", Integer.parseInt(goSearchRequest.getCrsl()));
                } catch (Exception e) {
                }
                try {
                    intent.putExtra("CHILD_COUNT", Integer.parseInt(goSearchRequest.getEtsl()));
                } catch (Exception e) {
                }
                try {
                    intent.putExtra("BADY_COUNT", Integer.parseInt(goSearchRequest.getYesl()));
                } catch (Exception e) {
                }
            }
        } else {
            intent.putExtra("MODEL", model);
            boolean isgnbooksjhisbt = FlightYudingCommonLogic.getInstance().isgnbooksjhisbt();
            intent.putExtra("PHONE_IS_REQUIRED", isgnbooksjhisbt);
        }
        // Only B2G business searches restrict the picker with IS_ONLE_COLLEAGUD.
        if (searchType == 1 && "B2G".equals(apptraveltype)) {
            intent.putExtra("IS_ONLE_COLLEAGUD", true);
        }
        FlightBookControlResponse controlResponse = CacheFlightCommonData.getControlResponse();
        // TS_CHECK_PHONE is set to false only for a successful control response whose cjrxz is
        // "1". Otherwise the extra is not set at all.
        if (controlResponse != null && controlResponse.isSuccess()) {
            String cjrxz = controlResponse.getCjrxz();
            if ("1".equals(cjrxz)) {//1是不填写联系人手机号
                intent.putExtra("TS_CHECK_PHONE", false);
            }
        }
        intent.putExtra("CAN_CHOOSE_CHILD", isCanChooseChildren);
        intent.putExtra("CAN_CHOOSE_BADY", isCanChooseBaby);
        // The current list is passed so the picker can start from it, and the picker's result
        // replaces it.
        intent.putExtra("contacts", contacts);
        intent.putExtra("MAXCOUNT", maxPassengersCount);
        startActivityForResult(intent, CONTACTADDPASSENGERCODE);
    }

    /**
     * Must be called before any refresh, since every rebuild calls this interface.
     */
    public void setInterFace(OrderEditPassengerInterface ordereditinter) {
        this.ordereditinter = ordereditinter;
    }

    /**
     * The caller must pass an ArrayList, because the list is cast. It rebuilds at once, so the
     * views and the interface must already be ready.
     */
    public void setUsefulCertificateInfos(List<GetUsefulCertificateInfo> zjjh) {
        this.zjjh = (ArrayList<GetUsefulCertificateInfo>) zjjh;
        refreshPassengerViewShow();
    }

    /**
     * Only stores the value. It takes effect the next time the add screen is launched.
     */
    public void refreshMaxCount(int maxPassengersCount) {
        this.maxPassengersCount = maxPassengersCount;
    }

    /**
     * 添加机票违背事项项目
     */
    public View addFlightWeibeishixiang_dialog_item(boolean ishowgoback, String gobacktv, FlightViolationInfo flightViolationInfo) {
        // Builds one standalone dialog row. The leg label is shown only when ishowgoback is true,
        // and the text comes from wbsxsm.
        View itemview = LayoutInflater.from(getActivity()).inflate(R.layout.flightweibeishixiang_dialog_item, null);
        TextView goback = (TextView) itemview.findViewById(R.id.flightweibeishixiang_dialog_item_goback);
        TextView weibeishixiang = (TextView) itemview.findViewById(R.id.flightweibeishixiang_dialog_item_weibeishixiang);
        if (ishowgoback) {
            goback.setVisibility(View.VISIBLE);
            SetViewUtils.setView(goback, gobacktv);
        } else {
            goback.setVisibility(View.GONE);
        }
        SetViewUtils.setView(weibeishixiang, flightViolationInfo.getWbsxsm());
        return itemview;
    }

    /**
     * Implemented by the host to receive the live contacts list after every rebuild.
     */
    public interface OrderEditPassengerInterface {
        public void refreshOrderEditContacts(List<Contact> contacts);
    }
}
