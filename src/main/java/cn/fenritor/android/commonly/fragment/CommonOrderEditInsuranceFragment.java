/*
 * Shows the insurance chosen on an order-editing page and keeps each passenger's insurance flags
 * consistent with that choice. initData reads the order type and any bound or given insurance from
 * the arguments and requests products from the server. The reply picks either default products or
 * the forced ones, attaches the contacts, and calls refreshViewShow. refreshViewShow recomputes
 * eligibility, rebuilds the rows and passes the selection to the host callback. Tapping the header
 * opens CommonInsuranceChooseActivity, whose result replaces haschoosetyinfos; the host supplies
 * passengers through refreshContacts, and those Contact objects are changed in place.
 */
package cn.fenritor.android.commonly.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.CommonInsuranceChooseActivity;
import cn.fenritor.android.commonly.entity.ForceOrGivenInsuranceInfo;
import cn.fenritor.android.commonly.entity.commonentity.CommonInsuranceProductInfo;
import cn.fenritor.android.commonly.entity.commonentity.CommonInsuranceTypeInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.request.CommonInsuranceRequest;
import cn.fenritor.android.commonly.response.CommonInsuranceResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 订单下单页
 *
 * @function:下单页面保险公用模块
 */
public class CommonOrderEditInsuranceFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Clickable header, injected by xUtils in onCreateView; initOnclick wires it to open the
     * insurance chooser.
     */
    @ViewInject(R.id.commonordereditinsurancefragment_lineral)
    LinearLayout insurancefragment_lineral;
    @ViewInject(R.id.commonordereditinsurancefragment_title)
    TextView insurancefragment_title;
    @ViewInject(R.id.commonordereditinsurancefragment_insurancecount)
    TextView insurancecount;
    /**
     * Cleared and refilled by chuliinsurancecontent on every refresh, with one row per title or a
     * single placeholder row.
     */
    @ViewInject(R.id.commonordereditinsurancefragment_content)
    LinearLayout insurancefragment_content;
    /**
     * Root view, kept hidden until a request returns a non-empty product list.
     */
    private View allview;

    //绑定或赠送的保险
    private ArrayList<ForceOrGivenInsuranceInfo> forceinsuranceinfos;

    /**
     * Host callback; it may be null, and each call site checks for that before calling.
     */
    private CommonOrderEditInsuranceInterface insuranceInterface;
    private ArrayList<ForceOrGivenInsuranceInfo> insuranceInfos;
    //订单类型
    int type = 0;
    /**
     * Request code used to start the chooser; onActivityResult matches it to read the returned
     * selection.
     */
    private final int REQUESTINSURANCECHOOSETYPEINFO = 200;
    //已经选择好的保险信息
    private ArrayList<CommonInsuranceTypeInfo> haschoosetyinfos;
    /**
     * Row texts in the form name¥pricexcount, built in getInsuranceShowTv and split on "x" in
     * chuliinsurancecontent.
     */
    private List<String> titles;
    //联系人
    private ArrayList<Contact> contacts;
    //保险请求类型
    private int insuranceRequesttype = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        allview = inflater.inflate(R.layout.commonordereditinsurancefragment_layout, container, false);
        x.view().inject(this, allview);
        // Starts hidden; only a successful response with products makes it visible.
        allview.setVisibility(View.GONE);
        return allview;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // initData runs first so that type and forceinsuranceinfos are set before the first
        // render; until the request returns, refreshViewShow finds no selection and draws the
        // placeholder.
        initData();
        refreshViewShow();
        initOnclick();
        super.onViewCreated(view, savedInstanceState);
    }

    private void initOnclick() {
        insurancefragment_lineral.setOnClickListener(this);
    }

    /**
     * Must be set for the host to hear about changes; refreshes made while it is null only update
     * this fragment.
     */
    public void setCommonOrderEditInsuranceInterface(CommonOrderEditInsuranceInterface insuranceInterface) {
        this.insuranceInterface = insuranceInterface;
    }

    /**
     * hasChoosedInsurance both tests the selection and rewrites contact flags and contact lists;
     * only after that does getInsuranceShowTv rebuild titles, so the order of these calls matters.
     */
    private void refreshViewShow() {
        // The count label is always hidden here; counts appear per row instead.
        insurancecount.setVisibility(View.GONE);
        if (hasChoosedInsurance()) {
            getInsuranceShowTv();
            //添加内容
            chuliinsurancecontent();
            //刷新保险的状态显示
            if (insuranceInterface != null) {
                insuranceInterface.refreshhasChooseInsuranceInfoList(haschoosetyinfos);
            }
        } else {
            // An empty titles list makes chuliinsurancecontent draw the "no insurance chosen"
            // placeholder, and the host receives null.
            titles = new ArrayList<>();
            //添加内容
            chuliinsurancecontent();

            if (insuranceInterface != null) {
                insuranceInterface.refreshhasChooseInsuranceInfoList(null);
            }
        }
    }

    private void chuliinsurancecontent() {
        insurancefragment_content.removeAllViews();
        // Null or empty titles produce exactly one pale grey placeholder row; the return keeps any
        // title rows from being added.
        if (titles == null || titles.isEmpty()) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.insurancecontent_layout, null);
            TextView layout_name = (TextView) view.findViewById(R.id.insurancecontent_layout_name);
            TextView layout_count = (TextView) view.findViewById(R.id.insurancecontent_layout_count);
            SetViewUtils.setView(layout_name,getActivity().getResources().getString(R.string.commonordereditinsurancefragment_layout_unchooseinsurancetv));
            layout_name.setTextColor(getResources().getColor(R.color.text_pale_dark_gray));
            insurancefragment_content.addView(view);
            return;
        }
        for (int i = 0; i < titles.size(); i++) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.insurancecontent_layout, null);
            TextView layout_name = (TextView) view.findViewById(R.id.insurancecontent_layout_name);
            TextView layout_count = (TextView) view.findViewById(R.id.insurancecontent_layout_count);
            // Example: "Accident¥20x2" splits into "Accident¥20" for the name and "2", shown as
            // "x2", for the count.
            String[] xes = titles.get(i).split("x");
            SetViewUtils.setView(layout_name,xes[0]);
            SetViewUtils.setView(layout_count,"x" + xes[1]);
            insurancefragment_content.addView(view);
        }
    }

    /**
     * Works in three passes. It finds the saved contact lists for regular and order insurance,
     * builds titles and sums the chosen counts, then matches the current contacts against the
     * saved lists and writes the matches back onto every product. It returns the newline-joined
     * titles, or "" when no contact matched.
     */
    private String getInsuranceShowTv() {
        int insurancount = 0;
        //常旅
        List<Contact> haschoosecontacts = null;
        //订单
        List<Contact> orderchoosecontacts = null;
        // Later products overwrite earlier ones, so the last regular product and the last order
        // product supply the lists used for matching.
        for (int i = 0; i < haschoosetyinfos.size(); i++) {
            CommonInsuranceTypeInfo commonInsuranceTypeInfo = haschoosetyinfos.get(i);
            boolean orderInsurance = commonInsuranceTypeInfo.isOrderInsurance();
            if (!orderInsurance) {
                //获取常旅的
                haschoosecontacts = haschoosetyinfos.get(i).getContactList();
            } else {
                //获取订单的
                orderchoosecontacts = haschoosetyinfos.get(i).getContactList();
            }
        }
        //保险标题名称
        titles = new ArrayList<>();
        // Products with an empty bxmc get no title, but their insurancechooseCount is still added
        // to insurancount.
        for (int i = 0; i < haschoosetyinfos.size(); i++) {
            CommonInsuranceTypeInfo commonInsuranceTypeInfo = haschoosetyinfos.get(i);
            String xzfl = commonInsuranceTypeInfo.getBxmc();
            int insurancechooseCount = commonInsuranceTypeInfo.getInsurancechooseCount();
            insurancount += insurancechooseCount;
            String bxjg = commonInsuranceTypeInfo.getBxjg();
            StringBuffer buffer = new StringBuffer();
            if (!TextUtils.isEmpty(xzfl)) {
                buffer.append(xzfl);
                buffer.append("¥" + bxjg);
                buffer.append("x" + insurancechooseCount);
                titles.add(buffer.toString());
            }
        }
        // Titles are joined with newlines and no trailing newline; for example, two titles give
        // "A¥10x1\nB¥5x2".
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < titles.size(); i++) {
            if (i != titles.size() - 1) {
                buffer.append(titles.get(i) + "\n");
            } else {
                buffer.append(titles.get(i));
            }
        }


        //保险购买的联系人数量
        int chooseinsurancecontactcount = 0;
        //订单保险购买的联系人数量
        int orderchooseinsurancecontactcount = 0;
        //常旅保险购买的联系人
        List<Contact> haschoosecontact = new ArrayList<>();
        //订单保险购买的联系人
        List<Contact> orderhaschoosecontact = new ArrayList<>();
        // Each current contact is checked against the saved lists; the matched current Contact
        // objects, not the saved copies, are collected.
        if (contacts != null && !contacts.isEmpty()) {
            for (int i = 0; i < contacts.size(); i++) {
                Contact contact = contacts.get(i);
                //若是常旅
                chooseinsurancecontactcount = getChooseinsurancecontactcount(haschoosecontacts, chooseinsurancecontactcount, haschoosecontact, contact);
                // Order-insurance lists are only consulted for order type 2.
                if (type == 2) {
                    //订单数据
                    if (orderchoosecontacts != null && !orderchoosecontacts.isEmpty()) {
                        orderchooseinsurancecontactcount = getChooseinsurancecontactcount(orderchoosecontacts, orderchooseinsurancecontactcount, orderhaschoosecontact, contact);
                    }
                }
            }
        }
        //已购买的保险联系人
        for (int i = 0; i < haschoosetyinfos.size(); i++) {
            CommonInsuranceTypeInfo commonInsuranceTypeInfo = haschoosetyinfos.get(i);
            if (!commonInsuranceTypeInfo.isOrderInsurance()) {
                //常旅保险数据赋值
                commonInsuranceTypeInfo.setContactList(haschoosecontact);
            } else {
                //订单保险赋值
                commonInsuranceTypeInfo.setContactList(orderhaschoosecontact);
            }
        }

        // For types other than 2, only regular matches count; for type 2, a match of either kind
        // is enough to return the titles.
        if (type != 2) {
            if (haschoosecontact.isEmpty()) {
                return "";
            }
        } else {
            if (haschoosecontact.isEmpty() && orderhaschoosecontact.isEmpty()) {
                return "";
            }
        }
        int insuranceTotal=insurancount * chooseinsurancecontactcount;
        return buffer.toString();
    }

    /**
     * Looks for the contact in haschoosecontacts using FlightCommonLogic.booleanTheSameContact;
     * the first match wins. On a match it copies the four insurance flags (and zjjh for type 2)
     * onto the current contact, appends it to haschoosecontact and returns the count plus one, so
     * 1 becomes 2. A null or empty saved list leaves the contact untouched and returns the count
     * unchanged.
     */
    private int getChooseinsurancecontactcount(List<Contact> haschoosecontacts, int chooseinsurancecontactcount, List<Contact> haschoosecontact, Contact contact) {
        if (haschoosecontacts != null && !haschoosecontacts.isEmpty()) {
            boolean isfind = false;
            for (int j = 0; j < haschoosecontacts.size(); j++) {
                Contact contact1 = haschoosecontacts.get(j);
                boolean booleanTheSameContact = FlightCommonLogic.booleanTheSameContact(contact, contact1);
                if (booleanTheSameContact) {
                    chooseinsurancecontactcount++;
                    contact.setCanChooseInsurance(contact1.isCanChooseInsurance());
                    contact.setIscheckedInsurance(contact1.ischeckedInsurance());
                    contact.setCanCancleCheckedInsurance(contact1.isCanCancleCheckedInsurance());
                    contact.setCannotCancleCheckInsuranceNotice(contact1.getCannotCancleCheckInsuranceNotice());
                    if (type == 2) {
                        contact.setZjjh(contact1.getZjjh());
                    }
                    haschoosecontact.add(contact);
                    isfind = true;
                    break;
                }
            }
            // A contact absent from the saved list is reset to selectable, unchecked, cancelable
            // and without notice.
            if (!isfind) {
                contact.setCanChooseInsurance(true);
                contact.setIscheckedInsurance(false);
                contact.setCanCancleCheckedInsurance(true);
                contact.setCannotCancleCheckInsuranceNotice(null);
            }
        }
        return chooseinsurancecontactcount;
    }


    /**
     * 判断有无已选择的保险:
     * 取决于已选保险产品的contactList是否有值.
     *
     * @return
     */
    //是否已选择保险
    private boolean hasChoosedInsurance() {
        // With nothing chosen, every contact's insurance state is reset before returning false.
        if (haschoosetyinfos == null || haschoosetyinfos.isEmpty()) {
            //没有已选保险时，重置联系人的保险状态
            if (contacts != null && !contacts.isEmpty()) {
                for (int i = 0; i < contacts.size(); i++) {
                    Contact contact = contacts.get(i);
                    contact.setCanChooseInsurance(true);
                    contact.setIscheckedInsurance(false);
                    contact.setCanCancleCheckedInsurance(true);
                    contact.setCannotCancleCheckInsuranceNotice(null);
                }
            }
            return false;
        }
        // Combines the limits of all chosen products: the highest synls, the lowest nonzero synlz,
        // and the last M or F syxb. These limits only take effect when some product reports
        // booleanIsForceOrGivenInsurance. Returns true if any product ends up with a non-empty
        // contact list.
        boolean ischoosedForceOrGiveInsuranceProduct = false;

        // The defaults impose no limit: minimum 0, maximum 150 * 365 = 54750, and gender "A".
        int mincanbuyinsuranceage = 0;
        //若是默认或者不选择 即默认可买
        //保险可被购买的最大年龄
        int maxcanbuginsuranceage = 150 * 365;
        //保险可被购买的性别
        String canbuyinsurancemale = "A";
        if (haschoosetyinfos != null && !haschoosetyinfos.isEmpty()) {
            for (int i = 0; i < haschoosetyinfos.size(); i++) {
                CommonInsuranceTypeInfo commonInsuranceTypeInfo = haschoosetyinfos.get(i);
                //最小投保年龄 若大于该年龄均可
                String synls = commonInsuranceTypeInfo.getSynls();
                //最大投保年龄 若小于该年龄均可
                String synlz = commonInsuranceTypeInfo.getSynlz();
                //M:男 F：女 A:都可
                String syxb = commonInsuranceTypeInfo.getSyxb();
                boolean isForceOrGivenInsurance = commonInsuranceTypeInfo.booleanIsForceOrGivenInsurance();
                if (isForceOrGivenInsurance) {
                    ischoosedForceOrGiveInsuranceProduct = true;
                }
                // An empty or non-numeric synls stays 0 and so imposes no minimum; with values
                // "1000" and "6570" the minimum becomes 6570.
                int synlsint = 0;
                try {
                    synlsint = Integer.parseInt(synls);
                } catch (Exception e) {
                }
                if (synlsint > mincanbuyinsuranceage) {
                    mincanbuyinsuranceage = synlsint;
                }

                int synlzinz = 150 * 365;
                try {
                    synlzinz = Integer.parseInt(synlz);
                } catch (Exception e) {
                }
                // A zero or unparseable synlz leaves the current maximum, so only real positive
                // bounds can tighten it.
                if (synlzinz < maxcanbuginsuranceage && synlzinz != 0) {
                    maxcanbuginsuranceage = synlzinz;
                }
                // "A" keeps the current value, while F or M overwrite it, so the last gendered
                // product decides; other codes are ignored.
                if (!TextUtils.isEmpty(syxb)) {
                    if ("A".equals(syxb)) {

                    } else if ("F".equals(syxb)) {
                        canbuyinsurancemale = syxb;
                    } else if ("M".equals(syxb)) {
                        canbuyinsurancemale = syxb;
                    }
                }
            }
        }

        //选当绑定或者赠送的保险后，强制选择联系人，不能选择或者取消
        List<Contact> ischoosedForceOrGiveInsurancecontactlist = new ArrayList<>();
        boolean iscangouallinsurance = true;

        // Only bound or given products force the selection; ordinary choices keep whatever contact
        // lists they already have.
        if (ischoosedForceOrGiveInsuranceProduct) {
            //计算联系人的年龄 大于或者小于即不能购买
            if (contacts != null && !contacts.isEmpty()) {
                for (int i = 0; i < contacts.size(); i++) {
                    Contact contact = contacts.get(i);
                    //计算年龄
                    String birthday = contact.getBirthday();
                    String sex = contact.getSex();
                    // A contact without a birthday passes the age test; an unparseable getTwoDay
                    // result becomes 0, which passes only when the minimum is 0.
                    if (!TextUtils.isEmpty(birthday)) {
                        String stringDateShort = VeDate.getStringDateShort();
                        String twoDay = VeDate.getTwoDay(stringDateShort, birthday);
                        int contactyear = 0;
                        try {
                            contactyear = Integer.parseInt(twoDay);
                        } catch (Exception e) {
                        }
                        // Both bounds are inclusive; a failure unchecks the contact and marks the
                        // group as not fully insurable.
                        if (contactyear >= mincanbuyinsuranceage && contactyear <= maxcanbuginsuranceage) {
                            contact.setCanChooseInsurance(true);
                        } else {
                            contact.setCanChooseInsurance(false);
                            contact.setIscheckedInsurance(false);
                            iscangouallinsurance = false;
                        }
                    } else {
                        contact.setCanChooseInsurance(true);
                    }
                    //判断性别
                    boolean sexMatches = FlightCommonLogic.booleanisContainSex(canbuyinsurancemale, sex);
                    if (!sexMatches) {
                        contact.setCanChooseInsurance(false);
                        contact.setIscheckedInsurance(false);
                        iscangouallinsurance = false;
                    }
                    //这里选中的保险有强制选择保险时
                    if (ischoosedForceOrGiveInsuranceProduct) {
                        contact.setCanCancleCheckedInsurance(false);
                        contact.setCannotCancleCheckInsuranceNotice("该保险为绑定或赠送产品不可取消。");
                        boolean canChooseInsurance = contact.isCanChooseInsurance();
                        if (canChooseInsurance) {
                            contact.setIscheckedInsurance(true);
                            ischoosedForceOrGiveInsurancecontactlist.add(contact);
                        }
                    }
                }
            }
            //遍历被选中的产品 如果有强制选中保险联系人 进行一下判断
            for (int i = 0; i < haschoosetyinfos.size(); i++) {
                CommonInsuranceTypeInfo commonInsuranceTypeInfo = haschoosetyinfos.get(i);
                // For type 1, a single ineligible contact empties the shared forced list for every
                // product; other types keep only the eligible contacts.
                if (type == 1) {
                    if (iscangouallinsurance) {
                        commonInsuranceTypeInfo.setContactList(ischoosedForceOrGiveInsurancecontactlist);
                    } else {
                        ischoosedForceOrGiveInsurancecontactlist.clear();
                        commonInsuranceTypeInfo.setContactList(ischoosedForceOrGiveInsurancecontactlist);
                    }
                } else {
                    commonInsuranceTypeInfo.setContactList(ischoosedForceOrGiveInsurancecontactlist);
                }
            }
        }

        // In the forced branch an emptied list makes this return false even though products are
        // chosen, and the caller then shows the placeholder.
        for (int i = 0; i < haschoosetyinfos.size(); i++) {
            CommonInsuranceTypeInfo insuranceTypeInfo = haschoosetyinfos.get(i);
            List<Contact> contactList = insuranceTypeInfo.getContactList();
            if (contactList != null && !contactList.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断是否有强制选中的保险产品
     *
     * @param
     */
    private boolean booleanhasForceInsuranceTypeInfo(ArrayList<CommonInsuranceTypeInfo> haschoosetyinfos) {
        // Returns true as soon as any product has type 1 or 2, and false for an empty list; the
        // list must not be null.
        boolean result = true;
        for (int i = 0; i < haschoosetyinfos.size(); i++) {
            CommonInsuranceTypeInfo commonInsuranceTypeInfo = haschoosetyinfos.get(i);
            int type = commonInsuranceTypeInfo.getType();
            if (type == 1 || type == 2) {
                return result;
            }
        }
        result = false;
        return result;
    }

    /**
     * TYPE stays 0 when no arguments are set; a request is always sent, of type 1 when forced
     * insurance was passed and 0 otherwise.
     */
    private void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            type = arguments.getInt("TYPE");
            forceinsuranceinfos = (ArrayList<ForceOrGivenInsuranceInfo>) arguments.getSerializable("FORCEINSURANCEINFOS");
        }
        if (forceinsuranceinfos != null && !forceinsuranceinfos.isEmpty()) {
            insuranceRequesttype=1;
            dorequestInsuranceData();
        } else {
            insuranceRequesttype=0;
            dorequestInsuranceData();
        }
    }

    /**
     * Stores the list even when it is null or empty, but only a non-empty list triggers a forced
     * request.
     */
    public void refreshForceOrGivenInsuranceInfos(ArrayList<ForceOrGivenInsuranceInfo> insuranceInfos) {
        //若有强制或赠送保险
        forceinsuranceinfos = insuranceInfos;
        if (insuranceInfos != null && !insuranceInfos.isEmpty()) {
            insuranceRequesttype=1;
            dorequestInsuranceData();
        }
    }

    /**
     * Passes the type and contacts, and the current selection and forced list only when they are
     * non-empty; the reply comes back through onActivityResult with
     * REQUESTINSURANCECHOOSETYPEINFO.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commonordereditinsurancefragment_lineral://选择保险
                Intent intent = new Intent(getActivity(), CommonInsuranceChooseActivity.class);
                intent.putExtra("TYPE", type);
                intent.putExtra("CONTACTLIST", contacts);
                if (haschoosetyinfos != null && !haschoosetyinfos.isEmpty()) {
                    intent.putExtra("CHOOSEDINSURANCETYPEINFOS", haschoosetyinfos);
                }
                if (forceinsuranceinfos != null && !forceinsuranceinfos.isEmpty()) {
                    intent.putExtra("FOOCEORGIVENINSURANCEINFOINFOS", forceinsuranceinfos);
                }
                startActivityForResult(intent, REQUESTINSURANCECHOOSETYPEINFO);
                break;
        }
    }

    /**
     * Receives the current selection after each refresh, or null when nothing is chosen.
     */
    public interface CommonOrderEditInsuranceInterface {
        void refreshhasChooseInsuranceInfoList(ArrayList<CommonInsuranceTypeInfo> haschoosetyinfos);
    }

    /**
     * Replaces the contact list and recomputes the eligibility, flags and rows against the current
     * selection.
     */
    public void refreshContacts(ArrayList<Contact> contacts) {
        this.contacts = contacts;
        refreshViewShow();
    }

    /**
     * 根据type请求下单页的保险数据
     */
    private void dorequestInsuranceData() {
        // Sets the product category from the order type; for forced requests it also sends the
        // bound or given codes joined with commas, so codes P1 and P2 give "P1,P2".
        CommonInsuranceRequest insurancerequest = new CommonInsuranceRequest();
        insurancerequest.setCplx(CommonlyLogic.getBxlx(type));
        //若请求类型为强制
        if (insuranceRequesttype == 1) {
            StringBuffer stringBuffer = new StringBuffer();
            if (forceinsuranceinfos != null && !forceinsuranceinfos.isEmpty()) {
                for (int i = 0; i < forceinsuranceinfos.size(); i++) {
                    ForceOrGivenInsuranceInfo forceOrGivenInsuranceInfo = forceinsuranceinfos.get(i);
                    String bxlx = forceOrGivenInsuranceInfo.getBxlx();
                    if (!TextUtils.isEmpty(bxlx)) {
                        if (i != forceinsuranceinfos.size() - 1) {
                            stringBuffer.append(bxlx + ",");
                        } else {
                            stringBuffer.append(bxlx);
                        }
                    }
                }
            }
            //设置绑定或赠送的保险编号
            insurancerequest.setBxbh(stringBuffer.toString());
        }
        // The failure callback does nothing, so on a network error the view stays hidden and the
        // selection unchanged.
        new ProgressDialog(getActivity(), true, true).startNetWork(new RequestForJson(apptraveltype).getInsurance(insurancerequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                CommonInsuranceResponse commonInsuranceResponse = PraseUtils.parseJson(json, CommonInsuranceResponse.class);
                // An unsuccessful reply or an empty xzjh also leaves the view hidden and the
                // selection untouched.
                if (commonInsuranceResponse.isSuccess()) {
                    List<CommonInsuranceProductInfo> xzjh = commonInsuranceResponse.getXzjh();
                    if (xzjh == null || xzjh.isEmpty()) {
                        return null;
                    }
                    allview.setVisibility(View.VISIBLE);

                    //若请求类型为强制
                    if (insuranceRequesttype == 1) {
                        initforceinsuranceinfosData(xzjh);
                    } else {
                        initdefaultinsuranceinfosData(xzjh);
                    }

                    refreshViewShow();
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {

            }

        });
    }

    /**
     * 设置默认线路的保险数据
     *
     * @param xzjh
     */
    private void initdefaultinsuranceinfosData(List<CommonInsuranceProductInfo> xzjh) {
        // From each product group it takes the first type whose mrbx is "1", marks that type and
        // its group checked, and sets its count to 1; groups without such a type add nothing.
        ArrayList<CommonInsuranceTypeInfo> haschoosetyinfos = new ArrayList<>();
        if (xzjh != null && !xzjh.isEmpty()) {
            //选择默认的保险
            for (int i = 0; i < xzjh.size(); i++) {
                CommonInsuranceProductInfo commonInsuranceProductInfo = xzjh.get(i);
                List<CommonInsuranceTypeInfo> cpjh = commonInsuranceProductInfo.getCpjh();
                if (cpjh != null && !cpjh.isEmpty()) {
                    CommonInsuranceTypeInfo defaultInsuranceCp = getDefaultInsuranceCp(cpjh);
                    if (defaultInsuranceCp != null) {
                        commonInsuranceProductInfo.setIschecked(true);
                        defaultInsuranceCp.setIschecked(true);
                        defaultInsuranceCp.setInsurancechooseCount(1);
                        haschoosetyinfos.add(defaultInsuranceCp);
                    }
                }
            }
        }
        setCheckedInsuranceContacts(haschoosetyinfos);
    }

    /**
     * 默认选中的保险
     *
     * @param cpjh
     * @return
     */
    private CommonInsuranceTypeInfo getDefaultInsuranceCp(List<CommonInsuranceTypeInfo> cpjh) {
        // Returns the first type with mrbx "1", or null when there is none or the list is empty.
        if (cpjh == null || cpjh.isEmpty()) {
            return null;
        }
        for (int i = 0; i < cpjh.size(); i++) {
            CommonInsuranceTypeInfo info = cpjh.get(i);
            if ("1".equals(info.getMrbx())) {
                return info;
            }
        }
        return null;
    }

    /**
     * 设置绑定或赠送的保险
     *
     * @param xzjh
     */
    private void initforceinsuranceinfosData(List<CommonInsuranceProductInfo> xzjh) {
        // For each forced entry with a non-empty bxlx, it searches groups not yet checked and
        // takes the first type whose bxbh equals that code. A matched group is marked checked, so
        // each group is used at most once across all entries. The forced type and a capped count
        // are copied onto the chosen type.
        ArrayList<CommonInsuranceTypeInfo> haschoosetyinfos = new ArrayList<>();
        //遍历已选强制保险
        for (int i = 0; i < forceinsuranceinfos.size(); i++) {
            //强制的保险数据
            ForceOrGivenInsuranceInfo forceOrGivenInsuranceInfo = forceinsuranceinfos.get(i);
            String bxlx = forceOrGivenInsuranceInfo.getBxlx();
            int type = forceOrGivenInsuranceInfo.getType();
            int forceinsurancecount = forceOrGivenInsuranceInfo.getForceinsurancecount();
            if (!TextUtils.isEmpty(bxlx)) {
                //遍历所有保险数据
                for (int j = 0; j < xzjh.size(); j++) {
                    CommonInsuranceProductInfo commonInsuranceProductInfo = xzjh.get(j);
                    List<CommonInsuranceTypeInfo> cpjh = commonInsuranceProductInfo.getCpjh();
                    if (cpjh != null && !cpjh.isEmpty() && !commonInsuranceProductInfo.ischecked()) {
                        for (int k = 0; k < cpjh.size(); k++) {
                            CommonInsuranceTypeInfo commonInsuranceTypeInfo = cpjh.get(k);
                            String bxbh = commonInsuranceTypeInfo.getBxbh();
                            if (bxlx.equals(bxbh)) {
                                commonInsuranceProductInfo.setIschecked(true);
                                commonInsuranceTypeInfo.setIschecked(true);
                                commonInsuranceTypeInfo.setType(type);
                                String dczdfs = commonInsuranceTypeInfo.getDczdfs();
                                try {
                                    int dczdfsint = Integer.parseInt(dczdfs);
                                    // The count is the smaller of dczdfs and the forced count:
                                    // dczdfs "3" with a forced count of 2 gives 2, and a
                                    // non-numeric dczdfs falls back to the forced count.
                                    commonInsuranceTypeInfo.setForceinsurancecount(dczdfsint > forceinsurancecount ? forceinsurancecount : dczdfsint);
                                    commonInsuranceTypeInfo.setInsurancechooseCount(dczdfsint > forceinsurancecount ? forceinsurancecount : dczdfsint);
                                } catch (Exception e) {
                                    commonInsuranceTypeInfo.setForceinsurancecount(forceinsurancecount);
                                    commonInsuranceTypeInfo.setInsurancechooseCount(forceinsurancecount);
                                }
                                haschoosetyinfos.add(commonInsuranceTypeInfo);
                                break;
                            }
                        }
                    }
                }
            }
        }
        setCheckedInsuranceContacts(haschoosetyinfos);
    }

    /**
     * 设置已选中保险的联系人
     * @param haschoosetyinfos
     */
    private void setCheckedInsuranceContacts(ArrayList<CommonInsuranceTypeInfo> haschoosetyinfos) {
        // Marks every contact checked and assigns the same contacts list instance to every chosen
        // type; an empty selection is still stored in the field.
        if (contacts != null && !contacts.isEmpty()) {
            for (int i = 0; i < contacts.size(); i++) {
                contacts.get(i).setIscheckedInsurance(true);
            }
        }
        if (!haschoosetyinfos.isEmpty()) {
            for (int i = 0; i < haschoosetyinfos.size(); i++) {
                CommonInsuranceTypeInfo commonInsuranceTypeInfo = haschoosetyinfos.get(i);
                commonInsuranceTypeInfo.setContactList(contacts);
            }
        }
        this.haschoosetyinfos = haschoosetyinfos;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handled whenever data is non-null, whatever the resultCode; a missing extra sets the
        // selection to null, which refreshViewShow treats as nothing chosen.
        if (data != null) {
            switch (requestCode) {
                case REQUESTINSURANCECHOOSETYPEINFO://保险
                    haschoosetyinfos = (ArrayList<CommonInsuranceTypeInfo>) data.getSerializableExtra("CHOOSEDINSURANCETYPEINFOS");
                    refreshViewShow();
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returns the live list that the fragment keeps changing, not a copy.
     */
    public ArrayList<CommonInsuranceTypeInfo> getHaschoosetyinfos() {
        return haschoosetyinfos;
    }

    /**
     * Replaces the selection without redrawing or notifying the host; that happens on the next
     * refreshViewShow, for example through refreshContacts.
     */
    public void setHaschoosetyinfos(ArrayList<CommonInsuranceTypeInfo> haschoosetyinfos) {
        this.haschoosetyinfos = haschoosetyinfos;
    }
}
