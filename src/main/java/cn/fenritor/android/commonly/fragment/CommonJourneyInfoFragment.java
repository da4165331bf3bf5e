/*
 * Lets the user pick how a journey document is delivered and reports that choice to a host screen.
 * When local address data is not in use, the view asks the server for a list of `Dlv` delivery
 * options; with `isopenaddress` set, `initValue` may preselect one. The user starts a choice
 * through the checkbox, then a bottom dialog, then a picker activity chosen by the option's
 * `psfsbh` code. `onActivityResult` reads the picker's answer, fills the views and the shared
 * `deliveryInfo`, and calls `CommonJourneyInterface.refreshJourneyPrice`. The setters
 * `setIsopenaddress`, `setIspublic` and `setIsuselocaladdressdata` only take effect if called
 * before the view is created, and a host interface must be present before any path reaches
 * `refreshJourneyPrice`.
 */
package cn.fenritor.android.commonly.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.Dlv;
import cn.fenritor.android.commonly.entity.b2gentity.AddressInfo;
import cn.fenritor.android.commonly.entity.b2gentity.DeliveryTypeResponse;
import cn.fenritor.android.commonly.inter.CommonJourneyInterface;
import cn.fenritor.android.commonly.request.DeliveryTypeRequest;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.activity.AddressInfoActivity;
import cn.fenritor.android.flight.activity.AddressInfoListActivity;
import cn.fenritor.android.flight.activity.FlightAirportZiquActivity;
import cn.fenritor.android.flight.activity.FlightBalletAddressActivity;
import cn.fenritor.android.flight.activity.FlightDepartmentZiquActivity;
import cn.fenritor.android.flight.adapter.b2gadapter.DeliveryTypeAdapter;
import cn.fenritor.android.flight.entity.b2gentity.FlightBookTicketDeliveryTypeInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightBalletAddressInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightCounterInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightDepartmentInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightExpressInfo;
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

public class CommonJourneyInfoFragment extends BaseFragment implements android.view.View.OnClickListener {

    /**
     * Tapping this area reopens the delivery dialog, but only once a choice has been applied (see
     * `onClick`).
     */
    @ViewInject(R.id.open_chooseaddressinfo_areallineral)
    LinearLayout areallineral;
    @ViewInject(R.id.addressinfo_journeyprice_tv)
    TextView journeyprice_tv;

    @ViewInject(R.id.addresstype_checkbox)
    CheckBox addresstype_checkbox;
    @ViewInject(R.id.open_chooseaddressinfo_line)
    ImageView chooseaddressinfo_line;
    @ViewInject(R.id.addresstype)
    TextView addresstype;
    /**
     * Holds the applied option's details. It stays hidden until an option is applied, and is
     * hidden again when the checkbox is cleared.
     */
    @ViewInject(R.id.deliverytypeinfo_lineral)
    LinearLayout eliverytypeinfo_lineral;
    /**
     * Name and phone rows. They are shown for address-based options and set to `GONE` for pickup
     * options by `setAllZiquViewShow`.
     */
    @ViewInject(R.id.addresscontact_info_lineral)
    LinearLayout info_lineral;
    @ViewInject(R.id.addressinfo_detail)
    TextView addressinfo_detail;
    /**
     * Extra detail line, shown only for pickup-style options and hidden for address-based ones.
     */
    @ViewInject(R.id.addressinfo_detailcontent)
    TextView detailcontent;
    @ViewInject(R.id.addressinfo_name)
    TextView addressinfo_name;
    @ViewInject(R.id.addressinfo_number)
    TextView addressinfo_number;
    @ViewInject(R.id.addressinfo_yindaojiantou_img)
    ImageView yindaojiantou_img;

    private final int type;
    /**
     * Request codes for `startActivityForResult`. `goToChooseAddress` pairs each one with one
     * picker activity, and `onActivityResult` switches on them.
     */
    protected static final int LOCALADDRESS = 0x7d;
    protected static final int REQUESTDEPARTMENTZIQU = 0x82;
    protected static final int REQUESTAIRPORTZIQU = 0x83;
    protected static final int REQUESTEXPRESS = 0x84;
    protected static final int REQUESTBALLET = 0x85;

    /**
     * True only after a successful response whose `psfsjh` list is non-empty. It guards every read
     * of that list by index.
     */
    private boolean isgetdeliverytyperesponse = false;
    private String appTravelType;
    /**
     * True once an option has been applied. Each path that checks the checkbox in code sets this
     * first, so the checkbox listener and the dialog's dismiss listener can tell those calls from
     * a user tap.
     */
    private boolean ishaschooseaddress;
    public AddressInfo addressInfo;
    private DeliveryTypeResponse delivertyperesponse;
    private DeliveryTypeAdapter deliveryadapter;
    /**
     * Index into `psfsjh` that `setChoooseDelivertypeData` reads. It must be set before that
     * method runs, as the dialog row tap and `onClick` do.
     */
    private int currentdldindex;
    /**
     * The entry last copied by `setChoooseDelivertypeData`. Picker results write their lists back
     * into it, so reopening a picker starts from the user's last selection.
     */
    public Dlv currentdlv;
    /**
     * Delivery details handed to the host. Each picker result clears it first, so fields from the
     * previous option don't carry over.
     */
    public FlightBookTicketDeliveryTypeInfo deliveryInfo = new FlightBookTicketDeliveryTypeInfo();
    private String currentdld;
    /**
     * Price taken from the chosen entry's `psje`. It is used only by the address-list path.
     */
    private double currentJourneyPrice;
    private CommonJourneyInterface commonjourneyinterface;
    /**
     * When true, `initValue` preselects an option as soon as the server list arrives.
     */
    private boolean isopenaddress;
    private boolean ispublic;
    private AddressInfo expressaddressInfo;
    /**
     * When true, no server request is made and checking the box opens the address list directly.
     */
    private boolean isuselocaladdressdata;


    public CommonJourneyInfoFragment(int type, CommonJourneyInterface commonjourneyinterface) {
        this.type = type;
        this.commonjourneyinterface = commonjourneyinterface;
    }

    /**
     * The system makes the fragment anew through this one; the host then gives its interface again
     * with setInterface.
     */
    public CommonJourneyInfoFragment() {
        // Starts with `type` 0 and no interface.
        this(0, null);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.commonjourneyinfofragment_layout, container, false);
        x.view().inject(this, view);
        return view;

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        appTravelType = VeApplication.getAppTravelType();
        // In local-address mode the list is never fetched, so `isgetdeliverytyperesponse` stays
        // false.
        if (!isuselocaladdressdata) {
            getDeliveryType();
        }
        areallineral.setOnClickListener(this);
        eliverytypeinfo_lineral.setOnClickListener(this);
        // Hidden until `initValue` or a picker result applies an option.
        eliverytypeinfo_lineral.setVisibility(View.GONE);
        refreshInitAddressType();
        // A user check starts a choice; an uncheck resets everything. Code paths that call
        // `setChecked(true)` set `ishaschooseaddress` first, so the inner branch does nothing for
        // them.
        addresstype_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if (!ishaschooseaddress) {
                        if (!isuselocaladdressdata) {
                            showDeliverytypeDialog();
                        } else {
                            Intent intent = new Intent(getActivity(), AddressInfoListActivity.class);
                            intent.putExtra("addresstype", 0);
                            intent.putExtra("currentaddressinfo", addressInfo);
                            startActivityForResult(intent, LOCALADDRESS);
                            // Unchecking here re-enters this listener through its else branch: the
                            // panel is hidden and the host gets price 0. When the list returns a
                            // result, `setPeiSongAddressInfo` checks the box again.
                            addresstype_checkbox.setChecked(false);
                        }
                    }
                } else {
                    eliverytypeinfo_lineral.setVisibility(View.GONE);
                    ishaschooseaddress = false;
                    // Tells the host there is no delivery: price 0, not chosen, no details.
                    commonjourneyinterface.refreshJourneyPrice(0, false, null);
                    refreshInitAddressType();

                }
            }
        });
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result that carries data is applied; `resultCode` is not consulted. Every case first
        // re-reads `currentdlv` from `currentdldindex`, which was set before the picker was
        // launched.
        if (data != null) {
            switch (requestCode) {
                case LOCALADDRESS:
                    setChoooseDelivertypeData();
                    deliveryInfo.cleanData();
                    addressInfo = (AddressInfo) data.getSerializableExtra("addressInfo");
                    setPeiSongAddressInfo();
                    break;
                case REQUESTDEPARTMENTZIQU:
                    setChoooseDelivertypeData();
                    deliveryInfo.cleanData();
                    ArrayList<FlightDepartmentInfo> departmentinfo = (ArrayList<FlightDepartmentInfo>) data.getSerializableExtra("departmentinfolist");
                    // A missing or empty list leaves the views as they were, although
                    // `deliveryInfo` has already been cleared.
                    if (departmentinfo != null && !departmentinfo.isEmpty()) {
                        if (currentdlv != null) {
                            // Stores the returned selection flags so the next `goToChooseAddress`
                            // hands the same list back to the picker.
                            currentdlv.setYybjh(departmentinfo);
                        }
                        setDepartMentZiqu(departmentinfo);
                    }
                    break;
                case REQUESTAIRPORTZIQU:
                    setChoooseDelivertypeData();
                    deliveryInfo.cleanData();
                    ArrayList<FlightCounterInfo> counterinfolist = (ArrayList<FlightCounterInfo>) data.getSerializableExtra("counterinfolist");
                    if (counterinfolist != null && !counterinfolist.isEmpty()) {
                        if (currentdlv != null) {
                            currentdlv.setJczqjh(counterinfolist);
                        }
                        setAirPortZiqu(counterinfolist);
                    }

                    break;
                case REQUESTEXPRESS:
                    setChoooseDelivertypeData();
                    deliveryInfo.cleanData();
                    // The express case sets up its views inline rather than through
                    // `setAllZiquViewShow`, because it shows the name and phone rows and hides
                    // `detailcontent`. The flag is set before `setChecked` so the listener ignores
                    // the check.
                    eliverytypeinfo_lineral.setClickable(true);
                    eliverytypeinfo_lineral.setVisibility(View.VISIBLE);
                    info_lineral.setVisibility(View.VISIBLE);
                    detailcontent.setVisibility(View.GONE);
                    ishaschooseaddress = true;
                    addresstype_checkbox.setChecked(true);
                    expressaddressInfo = (AddressInfo) data.getSerializableExtra("addressInfo");
                    if (expressaddressInfo != null) {
                        List<FlightExpressInfo> expressinfo = expressaddressInfo.getExpressinfo();
                        if (expressinfo != null && !expressinfo.isEmpty()) {
                            if (currentdlv != null) {
                                currentdlv.setKdfsjh(expressinfo);
                            }
                            // This loop does not stop at the first checked entry. Each checked
                            // entry overwrites the views and calls the host, so with entries of
                            // `kdf` 10 and 15 both checked, the host hears 10 and then 15, and the
                            // labels show the second.
                            for (int i = 0; i < expressinfo.size(); i++) {
                                FlightExpressInfo flightExpressInfo = expressinfo.get(i);
                                if (flightExpressInfo.ischecked()) {
                                    SetViewUtils.setView(addresstype, currentdlv.getPsfsmc());
                                    SetViewUtils.setView(addressinfo_detail, expressaddressInfo.getAdd());
                                    SetViewUtils.setView(addressinfo_name, expressaddressInfo.getNm());
                                    SetViewUtils.setView(addressinfo_number, expressaddressInfo.getTel());
                                    // The label is a currency sign followed by
                                    // `FormatUtils.formatPrice(kdf)`.
                                    SetViewUtils.setView(journeyprice_tv, "¥" + FormatUtils.formatPrice(flightExpressInfo.getKdf()));
                                    yindaojiantou_img.setVisibility(View.VISIBLE);

                                    deliveryInfo.setRecipient(expressaddressInfo.getNm());
                                    deliveryInfo.setDeliveryType(currentdlv.getPsfsbh());
                                    // Fields the express path does not use are set to empty
                                    // strings rather than left at their cleared values.
                                    deliveryInfo.setPost("");
                                    deliveryInfo.setDeliveryDate("");
                                    deliveryInfo.setDeliveryTime("");
                                    deliveryInfo.setDeliveryAddress(expressaddressInfo.getAdd());
                                    deliveryInfo.setRcptAddress("");
                                    deliveryInfo.setRecipPhone(expressaddressInfo.getTel());
                                    deliveryInfo.setDeliveryDept(currentdlv.getPsfsbh());
                                    deliveryInfo.setPostPrice(FormatUtils.formatPrice(flightExpressInfo.getKdf()));
                                    deliveryInfo.setExpCompany(flightExpressInfo.getKdgsmc());
                                    deliveryInfo.setDistrRemark("");
                                    // Reports the carrier's fee, not the entry's `psje`.
                                    commonjourneyinterface.refreshJourneyPrice(flightExpressInfo.getKdf(), ishaschooseaddress, deliveryInfo);
                                }

                            }
                        }
                    }

                    break;
                case REQUESTBALLET:
                    setChoooseDelivertypeData();
                    deliveryInfo.cleanData();
                    ArrayList<FlightBalletAddressInfo> balletinfolist = (ArrayList<FlightBalletAddressInfo>) data.getSerializableExtra("balletinfolist");
                    if (balletinfolist != null && !balletinfolist.isEmpty()) {
                        if (currentdlv != null) {
                            currentdlv.setZcdzjh(balletinfolist);
                        }
                        // `setBalletZiqu` shows the first checked entry in the returned list.
                        setBalletZiqu(balletinfolist);
                    }
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    private void getDeliveryType() {
        // Cleared first so the dialog cannot open on an old list while this request is pending.
        isgetdeliverytyperesponse = false;
        DeliveryTypeRequest requests = new DeliveryTypeRequest();

        // The request body is `DeliveryTypeRequest.toXML()`, sent through `RequestForJson` for the
        // current travel type.
        new ProgressDialog(getActivity(), false, true
        ).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getDeliveryType(requests.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

            @Override
            public String onSuccess(String json) {
                // The returned string goes back to `ProgressDialog`. It is null on success,
                // including a success with an empty list; otherwise it is the server's `rtp` text,
                // or a fixed fallback when that text is empty or the response didn't parse.
                String message = null;
                delivertyperesponse = PraseUtils.parseJson(json, DeliveryTypeResponse.class);
                if (delivertyperesponse != null && delivertyperesponse.isSuccess()) {
                    // An empty list leaves the flag false, so a later check of the box only shows
                    // a toast and unchecks it.
                    if (delivertyperesponse.getPsfsjh() != null && !delivertyperesponse.getPsfsjh().isEmpty()) {
                        isgetdeliverytyperesponse = true;
                        initValue();
                    }
                } else {
                    if (delivertyperesponse == null || TextUtils.isEmpty(delivertyperesponse.getRtp())) {
                        message = "行程信息获取失败!";
                    } else {
                        message = delivertyperesponse.getRtp();
                    }
                }


                return message;
            }

            // On failure nothing changes here; the flag stays false.
            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {

            }
        });
    }

    /**
     * Copies the entry at `currentdldindex` into `currentdlv`, `currentdld` (its `psfsmc`) and
     * `currentJourneyPrice` (its `psje`). It does nothing until a successful response, so
     * `currentdlv` stays null in local-address mode.
     */
    private void setChoooseDelivertypeData() {
        if (delivertyperesponse != null && isgetdeliverytyperesponse) {
            ArrayList<Dlv> dlv = (ArrayList<Dlv>) delivertyperesponse.getPsfsjh();
            Dlv dlvinfo = dlv.get(currentdldindex);
            currentdlv = dlvinfo;
            currentdld = dlvinfo.getPsfsmc();
            currentJourneyPrice = dlvinfo.getPsje();
        }
    }




    /**
     * Runs only from a successful fetch. The adapter wraps the same list object the dialog later
     * iterates, so check flags set on those entries are shared with it.
     */
    protected void initValue() {
        List<Dlv> dlv = delivertyperesponse.getPsfsjh();
        deliveryadapter = new DeliveryTypeAdapter(getActivity(), dlv);
        if (dlv != null && !dlv.isEmpty()) {
            // Without `isopenaddress`, nothing is shown until the user checks the box.
            if(isopenaddress) {

                // There is no break, so each entry with code "2" is copied in turn and the last
                // one stays current.
                for (int i = 0; i < dlv.size(); i++) {
                    if ("2".equals(dlv.get(i).getPsfsbh())) {
                        currentdldindex = i;
                        setChoooseDelivertypeData();
                    }
                }
                // The address saved under the key "addressInfo" is applied only when `currentdlv`
                // is set, which here means a code "2" entry was found or an earlier choice is
                // still held.
                AddressInfo address = SharedPreferencesUtils.getObject("addressInfo", AddressInfo.class);
                if (address != null && currentdlv != null) {
                    this.addressInfo = address;
                    setPeiSongAddressInfo();
                } else {
                    // Otherwise the first entry becomes current and is shown according to its
                    // code.
                    Dlv dlv2 = dlv.get(0);
                    if (dlv2 != null) {
                        dlv2.getPsfsmc();
                        String dtc = dlv2.getPsfsbh();
                        currentdldindex = 0;
                        setChoooseDelivertypeData();
                        /*
                                * 默认是配送...
                                * */
                        if (!"3".equals(dtc) && !"4".equals(dtc) && !"7".equals(dtc)) {
                            eliverytypeinfo_lineral.setClickable(true);
                            eliverytypeinfo_lineral.setVisibility(View.VISIBLE);
                            info_lineral.setVisibility(View.INVISIBLE);
                            ishaschooseaddress = true;
                            yindaojiantou_img.setVisibility(View.VISIBLE);
                            addresstype_checkbox.setChecked(true);
                            SetViewUtils.setView(addresstype, currentdld);
                            // Only codes "2" and "6" get a prompt text; any other code leaves
                            // `addressinfo_detail` as it was.
                            if ("2".equals(dtc)) {
                                SetViewUtils.setView(addressinfo_detail, "点击选择地址信息");
                            } else if ("6".equals(dtc)) {
                                SetViewUtils.setView(addressinfo_detail, "点击选择邮寄信息");
                            }
                            commonjourneyinterface.refreshJourneyPrice(0, ishaschooseaddress, null);
                        } else if ("3".equals(dtc)) {
                            // Marks the first entry checked so that `setDepartMentZiqu`, which
                            // shows the first checked entry, picks it.
                            List<FlightDepartmentInfo> yybjh = dlv2.getYybjh();

                            if (yybjh != null && !yybjh.isEmpty()) {
                                FlightDepartmentInfo flightDepartmentInfo = yybjh.get(0);
                                if (flightDepartmentInfo != null) {
                                    flightDepartmentInfo.setIschecked(true);
                                    setDepartMentZiqu((ArrayList<FlightDepartmentInfo>) yybjh);
                                }
                            } else {
                                // An empty list shows the option with a "no data" style label
                                // instead of details.
                                setDefaultZiQuOpenFailViewShow();
                            }

                        } else if ("4".equals(dtc)) {
                            // Same preselection as the code "3" branch, for the counter list and
                            // `setAirPortZiqu`.
                            List<FlightCounterInfo> jcgtjh = dlv2.getJczqjh();
                            if (jcgtjh != null && !jcgtjh.isEmpty()) {
                                FlightCounterInfo flightCounterInfo = jcgtjh.get(0);
                                if (flightCounterInfo != null) {
                                    flightCounterInfo.setIschecked(true);
                                    setAirPortZiqu((ArrayList<FlightCounterInfo>) jcgtjh);
                                }
                            } else {
                                setDefaultZiQuOpenFailViewShow();
                            }

                        } else if ("7".equals(dtc)) {
                            // Same preselection again, for the list `setBalletZiqu` shows.
                            List<FlightBalletAddressInfo> zcdzjh = dlv2.getZcdzjh();
                            if (zcdzjh != null && !zcdzjh.isEmpty()) {
                                FlightBalletAddressInfo flightBalletAddressInfo = zcdzjh.get(0);
                                if (flightBalletAddressInfo != null) {
                                    flightBalletAddressInfo.setIschecked(true);
                                    setBalletZiqu((ArrayList<FlightBalletAddressInfo>) zcdzjh);
                                }
                            } else {
                                setDefaultZiQuOpenFailViewShow();
                            }

                        }


                    }
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.open_chooseaddressinfo_areallineral:
                // Before any choice is applied, tapping the checkbox is the only way into the
                // dialog.
                if (ishaschooseaddress) {
                    showDeliverytypeDialog();
                }
                break;
            case R.id.deliverytypeinfo_lineral:
                // This reopens the picker for the currently chosen type. Without a chosen type
                // (local address data), the address list is opened instead.
                if (currentdlv != null) {
                    if (isgetdeliverytyperesponse) {
                        // `indexOf` finds the entry by `equals`; a result of -1 keeps the old
                        // index. Keeping the index in step matters because the result handler
                        // re-reads the entry through `setChoooseDelivertypeData`.
                        int index = delivertyperesponse.getPsfsjh().indexOf(currentdlv);
                        if (index >= 0) {
                            currentdldindex = index;
                        }
                    }
                    goToChooseAddress(currentdlv, false);
                } else {
                    Intent intent = new Intent(getActivity(), AddressInfoListActivity.class);
                    intent.putExtra("addresstype", 0);
                    intent.putExtra("currentaddressinfo", addressInfo);
                    startActivityForResult(intent, LOCALADDRESS);
                }
                break;
        }
    }


    private void refreshInitAddressType() {
        // `ispublic` must be set before the view is created for the first label to match.
        if (ispublic) {
            SetViewUtils.setView(addresstype, "公司统一配送");
        } else {
            SetViewUtils.setView(addresstype, "无需配送行程单");
        }
    }

    protected void showDeliverytypeDialog() {
        // Without a server list, only a toast is shown, and a user-checked box is unchecked again.
        if (isgetdeliverytyperesponse) {
            final CustomDialog customDialog = new CustomDialog(getActivity());
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.flight_search_cabinchoose_dialog, null);
            TextView canclebutton = (TextView) view.findViewById(R.id.flightsearch_cabinlist_canclebutton);
            TextView verifybutton = (TextView) view.findViewById(R.id.flightsearch_cabinlist_verifybutton);
            ListView cabinlist_lv = (ListView) view.findViewById(R.id.flightsearch_cabinlist_lv);
            TextView title_tv = (TextView) view.findViewById(R.id.dialog_titlename);
            SetViewUtils.setView(title_tv, "选择配送方式");

            // Both buttons are hidden; a choice is made only by tapping a row.
            canclebutton.setVisibility(View.GONE);
            verifybutton.setVisibility(View.GONE);
            ArrayList<Dlv> dlv = (ArrayList<Dlv>) delivertyperesponse.getPsfsjh();
            if (dlv != null && !dlv.isEmpty()) {
                // Clears every check flag, then marks `currentdlv` only if an option is actually
                // applied. These are the same entry objects the adapter from `initValue` holds.
                for (int i = 0; i < dlv.size(); i++) {
                    Dlv dlv2 = dlv.get(i);
                    if (dlv2 != null) {
                        if (dlv2.isCheck()) {
                            dlv2.setCheck(false);
                        }
                    }
                }
            }
            if (ishaschooseaddress && currentdlv != null) {
                currentdlv.setCheck(true);
            }
            // Fallback adapter when `initValue` never ran.
            if (deliveryadapter == null) {
                deliveryadapter = new DeliveryTypeAdapter(getActivity(), null);
            }
            cabinlist_lv.setAdapter(deliveryadapter);
            cabinlist_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The row position indexes `psfsjh` directly, which relies on the adapter
                    // listing entries in the same order.
                    currentdldindex = position;
                    ArrayList<Dlv> dlv = (ArrayList<Dlv>) delivertyperesponse.getPsfsjh();

                    Dlv dlvinfo = dlv.get(position);
                    goToChooseAddress(dlvinfo, true);
                    // The dialog closes right after the picker launches. If no choice was applied
                    // yet, the dismiss listener unchecks the box, and the picker result checks it
                    // again.
                    customDialog.dismiss();
                }
            });
            customDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Dismissing without an applied choice unchecks the box, which runs the
                    // listener's reset branch.
                    if (addresstype_checkbox.isChecked() && !ishaschooseaddress) {
                        addresstype_checkbox.setChecked(false);
                    }
                }
            });
            canclebutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    customDialog.dismiss();
                }
            });
            verifybutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }

            });
            customDialog.setType(1);
            // Tapping outside counts as a dismiss, and so resets the checkbox as above.
            customDialog.setCanceledOnTouchOutside(true);
            customDialog.setContentView(view);
            customDialog.showDialogBottom();
        } else {
            if (addresstype_checkbox.isChecked() && !ishaschooseaddress) {
                ToastUtils.Toast_default("配送地址暂无数据!");
                addresstype_checkbox.setChecked(false);
            }
        }
    }


    /*
            * 按配送方式打开对应的选择页面
            * */
    private void goToChooseAddress(Dlv dlvinfo, boolean ishwodialoggoto) {
        // Each code opens its own picker with the entry's current list and `psfsmc` as its title.
        // A code with no branch here launches nothing, so after the dialog closes the box is
        // unchecked.
        if ("3".equals(dlvinfo.getPsfsbh())) {
            ArrayList<FlightDepartmentInfo> yybjh = (ArrayList<FlightDepartmentInfo>) dlvinfo.getYybjh();
            Intent intent = new Intent(getActivity(), FlightDepartmentZiquActivity.class);
            intent.putExtra("departmentinfolist", yybjh);
            intent.putExtra("TITLE", dlvinfo.getPsfsmc());
            startActivityForResult(intent, REQUESTDEPARTMENTZIQU);
        } else if ("4".equals(dlvinfo.getPsfsbh())) {

            Intent intent = new Intent(getActivity(), FlightAirportZiquActivity.class);
            ArrayList<FlightCounterInfo> jcgtjh = (ArrayList<FlightCounterInfo>) dlvinfo.getJczqjh();
            intent.putExtra("counterinfolist", jcgtjh);
            intent.putExtra("TITLE", dlvinfo.getPsfsmc());
            startActivityForResult(intent, REQUESTAIRPORTZIQU);
        } else if ("6".equals(dlvinfo.getPsfsbh())) {
            Intent intent = new Intent(getActivity(), AddressInfoActivity.class);
            ArrayList<FlightExpressInfo> kdgsjh = (ArrayList<FlightExpressInfo>) dlvinfo.getKdfsjh();
            intent.putExtra("addressinfo", expressaddressInfo);
            intent.putExtra("TITLE", dlvinfo.getPsfsmc());
            intent.putExtra("expresslist", kdgsjh);
            // `FLAG` is 2 when no express address has come back yet and 3 once one has, and the
            // last returned address is passed in.
            if (expressaddressInfo == null) {
                intent.putExtra("FLAG", 2);
            } else {
                intent.putExtra("FLAG", 3);
            }
            startActivityForResult(intent, REQUESTEXPRESS);
        } else if ("7".equals(dlvinfo.getPsfsbh())) {
            Intent intent = new Intent(getActivity(), FlightBalletAddressActivity.class);
            ArrayList<FlightBalletAddressInfo> zcdzjh = (ArrayList<FlightBalletAddressInfo>) dlvinfo.getZcdzjh();
            intent.putExtra("balletinfolist", zcdzjh);
            intent.putExtra("TITLE", dlvinfo.getPsfsmc());
            startActivityForResult(intent, REQUESTBALLET);

        } else if ("2".equals(dlvinfo.getPsfsbh())) {
        /*
        * 从列表中选择
        * */
            Intent intent = new Intent(getActivity(), AddressInfoListActivity.class);
            // Passes the address currently applied, which may be null.
            intent.putExtra("addresstype", 0);
            intent.putExtra("currentaddressinfo", addressInfo);
            intent.putExtra("TITLE", dlvinfo.getPsfsmc());
            startActivityForResult(intent, LOCALADDRESS);
        }

    }


    /**
     * Applies `addressInfo` with the price of the current entry. The flag is set before
     * `setChecked` so the listener ignores the check.
     */
    private void setPeiSongAddressInfo() {
        eliverytypeinfo_lineral.setVisibility(View.VISIBLE);
        eliverytypeinfo_lineral.setClickable(true);
        info_lineral.setVisibility(View.VISIBLE);
        detailcontent.setVisibility(View.GONE);
        yindaojiantou_img.setVisibility(View.VISIBLE);
        ishaschooseaddress = true;
        if (addressInfo != null) {
            SetViewUtils.setView(addressinfo_detail, addressInfo.getAdd());
            SetViewUtils.setView(addressinfo_name, addressInfo.getNm());
            SetViewUtils.setView(addressinfo_number, addressInfo.getTel());
            // The label shows `psje` formatted by `FormatUtils` after a currency sign.
            SetViewUtils.setView(journeyprice_tv, "¥" + FormatUtils.formatPrice(currentJourneyPrice));
        }
        addresstype_checkbox.setChecked(true);
        // Only the B2G travel type shows the type name and records the type code. The code is
        // recorded only when a type has been chosen.
        if ("B2G".equals(VeApplication.getAppTravelType())) {
            SetViewUtils.setView(addresstype, currentdld);
            if (currentdlv != null) {
                deliveryInfo.setDeliveryType(currentdlv.getPsfsbh());
            }
        } else {
            SetViewUtils.setView(addresstype, "");
        }
        deliveryInfo.setRecipPhone(addressInfo.getTel());
        deliveryInfo.setRecipient(addressInfo.getNm());
        deliveryInfo.setPost(addressInfo.getPcd());
        deliveryInfo.setDeliveryAddress(addressInfo.getAdd());
        // Unlike the label, the stored price is plain string concatenation: `psje` 20.0 becomes
        // "20.0".
        deliveryInfo.setPostPrice(currentJourneyPrice + "");


        commonjourneyinterface.refreshJourneyPrice(currentJourneyPrice, ishaschooseaddress, deliveryInfo);
    }


    /**
     * Unlike the express case, this stops at the first checked entry. It needs `currentdlv` to be
     * non-null, and the host gets price 0.
     */
    private void setDepartMentZiqu(ArrayList<FlightDepartmentInfo> departmentinfo) {
        setAllZiquViewShow();
        for (int i = 0; i < departmentinfo.size(); i++) {
            FlightDepartmentInfo flightDepartmentInfo = departmentinfo.get(i);
            boolean ischecked = flightDepartmentInfo.isIschecked();
            if (ischecked) {
                SetViewUtils.setView(addresstype, currentdlv.getPsfsmc());
                SetViewUtils.setView(addressinfo_detail, flightDepartmentInfo.getBmdz());
                SetViewUtils.setView(detailcontent, flightDepartmentInfo.getFwsm());
                deliveryInfo.setDeliveryType(currentdlv.getPsfsbh());
                deliveryInfo.setRcptAddress(flightDepartmentInfo.getBmdz());
                deliveryInfo.setDeliveryDept(flightDepartmentInfo.getBmbh());
                commonjourneyinterface.refreshJourneyPrice(0, ishaschooseaddress, deliveryInfo);
                break;
            }

        }

    }


    /**
     * Null entries are skipped; the first checked one is shown and reported with price "0".
     */
    private void setAirPortZiqu(ArrayList<FlightCounterInfo> counterinfolist) {
        setAllZiquViewShow();
        for (int i = 0; i < counterinfolist.size(); i++) {
            FlightCounterInfo flightCounterInfo = counterinfolist.get(i);
            if (flightCounterInfo != null) {
                boolean ischecked = flightCounterInfo.isIschecked();
                if (ischecked) {
                    SetViewUtils.setView(addresstype, currentdlv.getPsfsmc());
                    SetViewUtils.setView(addressinfo_detail, flightCounterInfo.getGtdz());
                    SetViewUtils.setView(detailcontent, flightCounterInfo.getFwsj());
                    deliveryInfo.setDeliveryType(currentdlv.getPsfsbh());
                    deliveryInfo.setRcptAddress(flightCounterInfo.getGtdz());
                    deliveryInfo.setDeliveryDept(flightCounterInfo.getBmbh());
                    deliveryInfo.setPostPrice("0");
                    commonjourneyinterface.refreshJourneyPrice(0, ishaschooseaddress, deliveryInfo);
                    break;
                }
            }

        }

    }


    /**
     * Shared view setup for pickup-style options: the name and phone rows are hidden and
     * `detailcontent` is shown. The flag is set before `setChecked` so the checkbox listener
     * ignores the check.
     */
    private void setAllZiquViewShow() {
        eliverytypeinfo_lineral.setClickable(true);
        eliverytypeinfo_lineral.setVisibility(View.VISIBLE);
        info_lineral.setVisibility(View.GONE);
        detailcontent.setVisibility(View.VISIBLE);
        ishaschooseaddress = true;
        yindaojiantou_img.setVisibility(View.VISIBLE);
        addresstype_checkbox.setChecked(true);
    }

    /**
     * The same `zqdz` value fills both detail lines and the receipt address.
     */
    private void setBalletZiqu(ArrayList<FlightBalletAddressInfo> balletinfolist) {
        setAllZiquViewShow();
        for (int i = 0; i < balletinfolist.size(); i++) {
            FlightBalletAddressInfo flightBalletAddressInfo = balletinfolist.get(i);
            if (flightBalletAddressInfo != null) {
                boolean ischecked = flightBalletAddressInfo.isIschecked();
                if (ischecked) {
                    SetViewUtils.setView(addresstype, currentdlv.getPsfsmc());
                    SetViewUtils.setView(addressinfo_detail, flightBalletAddressInfo.getZqdz());
                    SetViewUtils.setView(detailcontent, flightBalletAddressInfo.getZqdz());
                    deliveryInfo.setDeliveryType(currentdlv.getPsfsbh());
                    deliveryInfo.setRcptAddress(flightBalletAddressInfo.getZqdz());
                    deliveryInfo.setDeliveryDept(flightBalletAddressInfo.getBmbh());
                    deliveryInfo.setPostPrice("0");
                    commonjourneyinterface.refreshJourneyPrice(0, ishaschooseaddress, deliveryInfo);
                    break;
                }
            }

        }

    }

    /**
     * Used when a pickup option has an empty list. A null `psfsmc` is shown as an empty name, and
     * the host is not called, so its price stays as it was.
     */
    private void setDefaultZiQuOpenFailViewShow() {
        setAllZiquViewShow();
        if (currentdlv != null) {
            String name = currentdlv.getPsfsmc() == null ? "" : currentdlv.getPsfsmc();
            SetViewUtils.setView(addresstype, name);
            SetViewUtils.setView(addressinfo_detail, "暂无" + name + "信息");
            SetViewUtils.setView(detailcontent, "");
        }
    }

    /**
     * Needed after the no-argument constructor, and must be called before any path reaches
     * `refreshJourneyPrice`.
     */
    public void setInterface(CommonJourneyInterface anInterface) {
        commonjourneyinterface = anInterface;
    }

    public boolean isopenaddress() {
        return isopenaddress;
    }

    /**
     * Read by `initValue` when the server list arrives, so it must be set before then.
     */
    public void setIsopenaddress(boolean isopenaddress) {
        this.isopenaddress = isopenaddress;
    }

    public boolean ispublic() {
        return ispublic;
    }

    /**
     * Read by `refreshInitAddressType` when the view is created and whenever the box is unchecked.
     */
    public void setIspublic(boolean ispublic) {
        this.ispublic = ispublic;
    }

    public boolean isuselocaladdressdata() {
        return isuselocaladdressdata;
    }

    /**
     * Read in `onViewCreated` and by the checkbox listener, so it must be set before the view is
     * created.
     */
    public void setIsuselocaladdressdata(boolean isuselocaladdressdata) {
        this.isuselocaladdressdata = isuselocaladdressdata;
    }
}
