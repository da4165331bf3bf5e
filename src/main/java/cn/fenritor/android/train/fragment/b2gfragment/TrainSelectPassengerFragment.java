/*
 * Keeps the list of passengers chosen for a train order, draws one row per passenger, and reports
 * every change to the hosting order activity. The list `choose` is first filled in
 * onActivityCreated from the train cache, a VIP contact or the B2G contacts cache. It is then
 * replaced or edited by results from the contact picker, the passenger edit screen and the
 * child-ticket screen, which arrive through onActivityResult. Each change ends in addView, which
 * rebuilds the rows, recounts adults and children, and refreshes price and data on the host. In
 * B2G mode with searchType 1, getTravelStandar asks the server which passengers break travel
 * policy and marks them, and calculatenumber validates the whole list before submit.
 */
package cn.fenritor.android.train.fragment.b2gfragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.traincache.CacheTrainB2GData;
import cn.fenritor.android.commonly.activity.RegularPassengerEditActivity;
import cn.fenritor.android.commonly.activity.SelectCommonContactsActivity;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.DataCallBack;
import cn.fenritor.android.commonly.inter.QuerySprDialogInter;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.logic.b2glogic.VipTravelLogic;
import cn.fenritor.android.commonly.utils.CheckColumn;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.train.activity.TrainAddChildTicketActivity;
import cn.fenritor.android.train.activity.TrainScrambleForTicketWriteOrderActivity;
import cn.fenritor.android.train.activity.TrainWriteOrderActivity;
import cn.fenritor.android.train.entity.b2bentity.AgainStanderd;
import cn.fenritor.android.train.entity.b2bentity.TrainZwdx;
import cn.fenritor.android.train.logic.b2glogic.TrainBookLogic;
import cn.fenritor.android.train.logic.b2glogic.TrainLogic;
import cn.fenritor.android.train.prot.b2gprot.DialogInterface;
import cn.fenritor.android.train.response.b2gresponse.AgainStanderdTrainTicketResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

/**
 * The host activity must be a TrainScrambleForTicketWriteOrderActivity or a
 * TrainWriteOrderActivity, because addView, calculatenumber and getTravelStandar cast
 * getActivity() to one or the other without a fallback.
 */
public class TrainSelectPassengerFragment extends BaseFragment implements View.OnClickListener {
    View view;
    /**
     * Request code for the contact picker opened by toChoosePassenger; its result replaces the
     * whole list.
     */
    private static final int SELECTPASSENCODE = 100;
    /**
     * Request code for editing one adult passenger; its result replaces only the row at
     * editCurrent.
     */
    private static final int EDITESSENCODE = 102;
    /**
     * Working list of passengers. It is reassigned, not just mutated, when the picker or the
     * approval-contact dialog returns, so its identity can change over the fragment's life.
     */
    private List<Contact> choose = new ArrayList<Contact>();
    TextView addChildren;
    /**
     * Used both when adding children from the addChildren button and when editing an existing
     * child row.
     */
    public static final int CHILDCODE = 104;//(火车)儿童添加标记
    private LinearLayout ll_passenger_car;
    /**
     * Adult and child counts, recomputed by Shuaxinrenshu from ticket type or passenger type "2".
     */
    public int chengren = 0;
    public int ertong = 0;
    /**
     * Index of the row last tapped, taken from the row's tag. onActivityResult uses it to put the
     * edited contact back in the same place.
     */
    public int editCurrent;
    public int peopleNum;
    /**
     * Policy-control value from the last travel-standard response that reported violations.
     */
    private String gkfs;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the add icon and the addChildren text get a case in onClick; the list container is
        // registered as well.
        view = inflater.inflate(R.layout.act_select_passenger_fragment, container, false);
        view.findViewById(R.id.ivAddPassengerCar).setOnClickListener(this);
        addChildren = (TextView) view.findViewById(R.id.addChildren);
        addChildren.setOnClickListener(this);
        ll_passenger_car = (LinearLayout) view.findViewById(R.id.ll_passenger_car);
        ll_passenger_car.setOnClickListener(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A choice already held in the train cache takes priority, so returning to this screen
        // keeps the earlier selection.
        ArrayList<Contact> cacheChoose = CacheTrainB2GData.getInstance().getCurrentChoosePerson();
        if (cacheChoose != null && !cacheChoose.isEmpty()) {
            choose.addAll(cacheChoose);
            addView(choose);
        } else if ("B2C".equals(apptraveltype) || ("B2G".equals(apptraveltype) && CacheB2GData.searchType == 2)) {
            Contact chooseContact = CacheData.getVipContact(1);
            if (chooseContact != null) {
                choose.add(chooseContact);
                addView(choose);
            }
        } else if ("B2G".equals(apptraveltype)) {
            boolean booleanYgkzCxr = CacheB2GData.booleanYgkzCxr();
            if (booleanYgkzCxr) {
                SetViewUtils.setVisible(addChildren, false);
            } else {
                boolean yuDingren = CommonlyLogic.booleanisYuDingren();
                if (!yuDingren) {
                    SetViewUtils.setVisible(addChildren, false);
                    // INVISIBLE rather than GONE keeps the icon's space in the layout.
                    view.findViewById(R.id.ivAddPassengerCar).setVisibility(View.INVISIBLE);
                } else {
                    SetViewUtils.setVisible(addChildren, true);
                }
            }
            if (CacheB2GData.Contacts != null) {
                // Rows are built from CacheB2GData.Contacts while taps read from choose. The
                // indexes still match because choose was empty before this addAll.
                choose.addAll(CacheB2GData.Contacts);
                addView(CacheB2GData.Contacts);
            }
        }
        // Called on every path; it does nothing unless the order is B2G with searchType 1.
        getTravelStandar();
    }
    /**
     * Rebuilds every passenger row from the list and pushes the list to the host. It is called
     * after each change, including from getTravelStandar, but never calls getTravelStandar itself,
     * so the two cannot loop.
     */
    public void addView(final List<Contact> list) {
        if (list != null && !list.isEmpty()) {
            // Old rows are dropped first, or each rebuild would append a second copy of every
            // passenger.
            ll_passenger_car.removeAllViews();
            for (int i = 0; i < list.size(); i++) {
                final Contact contact = list.get(i);
                final RelativeLayout relview = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.frg_train_contacts,null);
                // The tag is the row's position in the list, read back as editCurrent on tap. It
                // stays valid because the rows are rebuilt after every change.
                relview.setTag(i);
                TextView tvNPassengerName = (TextView) relview.findViewById(R.id.tvNPassengerName);
                TextView tvTicketType = (TextView) relview.findViewById(R.id.tvTicketType);
                TextView tvIdcard = (TextView) relview.findViewById(R.id.tvIdcard);
                final TextView train_violate_img = (TextView) relview.findViewById(R.id.train_violate_img);
                final TextView tvIdcardname = (TextView) relview.findViewById(R.id.tvIdcardname);
                //成本中心
                TextView cost_center_tv = (TextView) relview.findViewById(R.id.train_cost_center_tv);
                if ("B2G".equals(apptraveltype)) {
                    // In B2G only bookers see the delete button; in other modes the layout's
                    // default visibility stands.
                    SetViewUtils.setVisible(relview.findViewById(R.id.delete_passager), CommonlyLogic.booleanisYuDingren());
                }

                //删除乘车人
                relview.findViewById(R.id.delete_passager).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TrainLogic.TextDialog(getContext(), "", "是否确定删除该乘车人?", new DialogInterface() {
                            @Override
                            public void execute() {
                                ll_passenger_car.removeView(relview);
                                // A child row is removed alone. Deleting an adult also removes
                                // every child whose flag matches the adult's flag.
                                if ("2".equals(contact.getTicketType()) || "2".equals(contact.getPassengertype())) {
                                    choose.remove(contact);
                                } else {
                                    String flag = contact.getFlag();
                                    if (StringUtils.isNotBlank(flag)) {
                                        // j-- offsets the shift after a removal, so the element
                                        // that slides into slot j is also checked. Example:
                                        // deleting A from [A(flag x), C1(child, flag x), B]
                                        // removes C1, then A, leaving [B].
                                        for (int j = 0; j < choose.size(); j++) {
                                            if (StringUtils.isNotBlank(choose.get(j).getFlag()) && ("2".equals(choose.get(j).getTicketType()) || "2".equals(choose.get(j).getPassengertype())) && flag.equals(choose.get(j).getFlag())) {
                                                choose.remove(choose.get(j));
                                                j--;
                                            }
                                        }
                                    }
                                    choose.remove(contact);
                                }
                                // Order matters: recount first, then re-check policy for the
                                // smaller group, then redraw the rows.
                                Shuaxinrenshu(choose);
                                getTravelStandar();
                                addView(choose);
                            }
                        });
                    }
                });

                tvNPassengerName.setText(contact.getName());
                String ticketType;
                // The ticket type falls back to the passenger type when it is blank; "2" marks a
                // child throughout this class.
                if (StringUtils.isBlank(contact.getTicketType())) {
                    ticketType = contact.getPassengertype();
                } else {
                    ticketType = contact.getTicketType();
                }
                tvTicketType.setText(TrainBookLogic.getTicketTypeName(ticketType));
                // Cost centre and violation text appear only in B2G with searchType 1. The
                // violation label comes from the flag set by getTravelStandar.
                if ("B2G".equals(apptraveltype) && CacheB2GData.searchType == 1) {
                    SetViewUtils.setVisible(cost_center_tv, true);
                    if (StringUtils.isNotBlank(contact.getCmc())) {
                        SetViewUtils.setView(cost_center_tv, "成本中心 : " + contact.getCmc());
                    } else {
                        SetViewUtils.setView(cost_center_tv, "成本中心 : ");
                    }
                    if (contact.isContactIsWeibei()) {
                        SetViewUtils.setVisible(train_violate_img, true);
                        SetViewUtils.setView(train_violate_img, "违背:" + contact.getWbsxmc());
                    }
                }

                ZJDX useZJDX;
                // A child who travels on an adult's document shows that adult's name and a note
                // that the adult's certificate is used to collect the ticket.
                if (("2".equals(contact.getTicketType()) || "2".equals(contact.getPassengertype())) && StringUtils.isNotBlank(contact.getFlag()) && StringUtils.isNotBlank(contact.getAdultName())) {
                    SetViewUtils.setView(tvIdcardname, "证件:使用" + contact.getAdultName() + "的证件取票");
                    tvNPassengerName.setText(contact.getAdultName());
                } else {
                    useZJDX = TrainBookLogic.getUseZJDX(contact);
                    if (useZJDX != null) {
                        // Marks the selected certificate on the contact itself, so the choice
                        // stays with the object in the list.
                        useZJDX.setCheck(true);
                        String certNumber = useZJDX.getZjhm();
                        String certType2 = useZJDX.getZjlx();
                        String certTypeName = OrderLogic.getCardNameByCode(certType2);
                        // The number is shown through formatIDjiamiShow for its certificate type
                        // rather than printed raw.
                        SetViewUtils.setView(tvIdcard, CommonlyLogic.formatIDjiamiShow(certType2, certNumber));
                        SetViewUtils.setView(tvIdcardname, certTypeName + ":");
                    } else {
                        SetViewUtils.setView(tvIdcardname, "身份证:");
                    }
                }

                // Copied to a final local so the click listener below can read this row's ticket
                // type.
                final String s = ticketType;
                relview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent in = new Intent();
                        editCurrent = (int) relview.getTag();
                        // Child rows open the child screen with the full list and this row's
                        // contact. IsHaveCard is true when the child has no adult name, meaning
                        // the child has its own document.
                        if ("2".equals(s)) {
                            in.setClass(getActivity(), TrainAddChildTicketActivity.class);
                            in.putExtra("people", (Serializable) choose);
                            in.putExtra("isEdites", true);
                            in.putExtra("IsHaveCard", StringUtils.isBlank(contact.getAdultName()));
                            in.putExtra("trainWriteEdite", (Serializable) choose.get(editCurrent));
                            startActivityForResult(in, CHILDCODE);
                        } else {
                            // Adult rows open the editor only if iscaneditThisContact allows it;
                            // otherwise the tap does nothing.
                            boolean caneditthisContact = CommonlyLogic.iscaneditThisContact(choose.get(editCurrent), true);
                            if (caneditthisContact) {
                                in.setClass(getActivity(), RegularPassengerEditActivity.class);
                                in.putExtra("YYCJ", 3);
                                in.putExtra("TYPE", 1);
                                in.putExtra("MODEL", 1);
                                in.putExtra("ZJJH", OrderLogic.getTrainZjjh());
                                in.putExtra("Contact", (Serializable) choose.get(editCurrent));
                                startActivityForResult(in, EDITESSENCODE);
                            }
                        }
                    }
                });
                ll_passenger_car.addView(relview);
            }
            // Counts are refreshed after the rows are built, so chengren and ertong match what is
            // on screen.
            Shuaxinrenshu(choose);
        } else {
            // An empty or null list just clears the rows. The host refresh below still runs, so
            // removing the last passenger updates the price.
            ll_passenger_car.removeAllViews();
        }
        if (getActivity() instanceof TrainScrambleForTicketWriteOrderActivity) {
            ((TrainScrambleForTicketWriteOrderActivity) getActivity()).refreshPrice();
            ((TrainScrambleForTicketWriteOrderActivity) getActivity()).refreshFragmentData((ArrayList) choose);
        } else {
            ((TrainWriteOrderActivity) getActivity()).refreshPrice();
            ((TrainWriteOrderActivity) getActivity()).refreshFragmentData((ArrayList) choose);
            // The online seat choice is cleared whenever passengers change, because it was made
            // for the previous group.
            if (((TrainWriteOrderActivity) getActivity()).onLinesChooseSeatFrgment != null) {
                ((TrainWriteOrderActivity) getActivity()).onLinesChooseSeatFrgment.cleanData();
            }
        }
    }
    /**
     * Validates the list before the order is sent and shows a toast for the first problem found.
     * The only path that returns true passes through the contact fragment's checkInput.
     */
    public Boolean calculatenumber() {
        if (choose != null && !choose.isEmpty()) {
            // Fewer than six means at most five passengers.
            if (choose.size() < 6) {
                // Counts child passengers; a list made only of children is rejected.
                int isAllchildren = 0;
                for (int i = 0; i < choose.size(); i++) {
                    if ("2".equals(choose.get(i).getTicketType()) || "2".equals(choose.get(i).getPassengertype())) {
                        isAllchildren++;
                    }
                }
                if (isAllchildren != choose.size()) {
                    // Each passenger is checked in turn for name, certificate list, usable
                    // certificate, certificate format and, if insurance is chosen, birthday. The
                    // toast numbers passengers from 1.
                    for (int i = 0; i < choose.size(); i++) {
                        Contact con = choose.get(i);
                        if (StringUtils.isNotBlank(CheckColumn.checkOrderEditName(con.getName()))) {
                            ToastUtils.Toast_default("乘客" + (i + 1) + CheckColumn.checkOrderEditName(con.getName()));
                            return false;
                        }
                        if (con == null || con.getZjjh() == null || con.getZjjh().isEmpty()) {
                            ToastUtils.Toast_default("乘客" + (i + 1) + "证件号码不能为空");
                            return false;
                        }
                        ZJDX showZjdx = TrainBookLogic.getUseZJDX(con);
                        if (showZjdx == null) {
                            ToastUtils.Toast_default("乘客" + (i + 1) + "证件号码不能为空");
                            return false;
                        }
                        // Certificates of the type at index 0 go through checkSFZ, which reports
                        // an error as a non-blank string; those of the type at index 5 go through
                        // checkTBZ, which returns a boolean.
                        if (OrderLogic.TrainOrderCodeValue[0].equals(showZjdx.getZjlx())) {
                            String s;
                            if (con.getZjjh() != null && !con.getZjjh().isEmpty()) {
                                s = CheckColumn.checkSFZ(showZjdx.getZjhm());
                            } else {
                                s = CheckColumn.checkSFZ(con.getCertNo());
                            }
                            if (StringUtils.isNotBlank(s)) {
                                ToastUtils.Toast_default("乘客" + (i + 1) + "证件号码格式错误");
                                return false;
                            }
                        } else if (OrderLogic.TrainOrderCodeValue[5].equals(showZjdx.getZjlx())) {
                            if (!CheckColumn.checkTBZ(showZjdx.getZjhm())) {
                                ToastUtils.Toast_default("乘客" + (i + 1) + "证件号码格式错误");
                                return false;
                            }
                        } else {
                            if (StringUtils.isBlank(showZjdx.getZjlx())) {
                                ToastUtils.Toast_default("乘客" + (i + 1) + "证件号码不能为空");
                                return false;
                            }
                        }
                        // A birthday is required only when the host order includes insurance;
                        // either host type is checked.
                        if (((getActivity() instanceof TrainWriteOrderActivity) && ((TrainWriteOrderActivity) getActivity()).isHaveInsurance) || ((getActivity() instanceof TrainScrambleForTicketWriteOrderActivity) && ((TrainScrambleForTicketWriteOrderActivity) getActivity()).isHaveInsurance)) {
                            if (StringUtils.isBlank(con.getBirthday())) {
                                ToastUtils.Toast_default("请填写乘客" + (i + 1) + "的出生日期");
                                return false;
                            }
                        }
                    }
                    // No two passengers in the list may share a certificate number.
                    boolean isSame = TrainBookLogic.cardIdIsSame(choose);
                    if (isSame) {
                        ToastUtils.Toast_default("乘客证件号码不能相同");
                        return false;
                    }
                    boolean cone;
                    // Passengers pass, so the result depends on the contact-person fields in the
                    // host's contactFragment.
                    if (getActivity() instanceof TrainScrambleForTicketWriteOrderActivity) {
                        cone = ((TrainScrambleForTicketWriteOrderActivity) getActivity()).contactFragment.checkInput(true);
                    } else {
                        cone = ((TrainWriteOrderActivity) getActivity()).contactFragment.checkInput(true);
                    }
                    if (cone) {
                        return true;
                    } else {
                        return false;
                    }

                } else {
                    ToastUtils.Toast_default("儿童不能单独订票");
                    return false;
                }
            } else {
                // This branch shows the toast and then reaches the final return false.
                ToastUtils.Toast_default("预订人数不能超过五个");
            }
        } else {
            ToastUtils.Toast_default("乘车人不能为空");
            return false;
        }
        return false;
    }
    /**
     * Recounts passengers from the given list. Example: [adult, child, adult] gives peopleNum 3,
     * chengren 2, ertong 1; a null or empty list sets all three to 0.
     */
    private void Shuaxinrenshu(List<Contact> choose) {
        if (choose != null && !choose.isEmpty()) {
            peopleNum = choose.size();
            chengren = 0;
            ertong = 0;
            for (int i = 0; i < choose.size(); i++) {
                if ("2".equals(choose.get(i).getTicketType()) || "2".equals(choose.get(i).getPassengertype())) {
                    ertong++;
                } else {
                    chengren++;
                }
            }
        } else {
            peopleNum = 0;
            chengren = 0;
            ertong = 0;
        }

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivAddPassengerCar:
                // In B2G with searchType 1 and booleanYgkzCxr, passengers come from the
                // approval-contact dialog instead of the picker. The dialog's list replaces choose
                // as it is.
                if ("B2G".equals(apptraveltype) && CacheB2GData.searchType == 1) {
                    boolean booleanYgkzCxr = CacheB2GData.booleanYgkzCxr();
                    if (booleanYgkzCxr) {
                        VipTravelLogic.getInstance().showCanChooseQuerySpCxrDialog(getContext(), CacheB2GData.getKzxcInfo().getSpContacts(), 3, new QuerySprDialogInter() {
                            @Override
                            public void ChooseSprContacts(List<Contact> sprcontacts) {
                                choose = sprcontacts;
                                addView(choose);
                                //添加完乘车人之后的处理逻辑 B2G  TYPE =1才有的
                                getTravelStandar();
                            }
                        });
                    } else {
                        toChoosePassenger();
                    }
                } else {
                    toChoosePassenger();
                }
                break;
            case R.id.addChildren:
                // Adding a child is blocked at five passengers, the same limit the picker and
                // calculatenumber use.
                if (choose.size() >= 5) {
                    ToastUtils.Toast_default("预订人数不能超过五个");
                    return;
                }
                final Intent addTicket = new Intent(getActivity(), TrainAddChildTicketActivity.class);
                TrainBookLogic.showAddChildTicketDialog(getActivity(), new DataCallBack() {
                    @Override
                    public void execute(String json) {
                        // A reply of "0" opens the child screen for a child with its own document;
                        // any other reply means the child needs an adult's document.
                        if ("0".equals(json)) {
                            addTicket.putExtra("IsHaveCard", true);
                            addTicket.putExtra("people", (Serializable) choose);
                            startActivityForResult(addTicket, CHILDCODE);
                        } else {
                            // The adult check runs on a new list so choose itself is not passed to
                            // screenCanUseAdult. If that copy comes back empty, a tip is shown and
                            // no screen opens.
                            ArrayList<Contact> result = new ArrayList<Contact>();
                            result.addAll(choose);
                            TrainBookLogic.screenCanUseAdult(result, false, null);
                            if (result == null || result.isEmpty()) {
                                ToastUtils.Toast_default(getResources().getString(R.string.add_adult_tip));
                            } else {
                                addTicket.putExtra("IsHaveCard", false);
                                addTicket.putExtra("people", (Serializable) choose);
                                startActivityForResult(addTicket, CHILDCODE);
                            }
                        }
                    }
                });
                break;
        }
    }
    /**
     * Opens the contact picker capped at 5 passengers with babies not allowed. The current list
     * goes out under "contacts", the same key that onActivityResult reads back.
     */
    private void toChoosePassenger() {
        Intent intent = new Intent(getActivity(), SelectCommonContactsActivity.class);
        intent.putExtra("MODEL", 3);
        intent.putExtra("CAN_CHOOSE_BADY", false);
        intent.putExtra("MAXCOUNT", 5);
        intent.putExtra("contacts", (Serializable) choose);
        intent.putExtra("ZJJH", OrderLogic.getTrainZjjh());
        startActivityForResult(intent, SELECTPASSENCODE);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result without data, such as a cancelled screen, changes nothing.
        if (data != null) {
            switch (requestCode) {
                case SELECTPASSENCODE:
                    // The picker's list replaces choose entirely and is then checked against
                    // travel policy.
                    choose = (ArrayList<Contact>) data.getSerializableExtra("contacts");
                    addView(choose);
                    //添加完乘车人之后的处理逻辑 B2G  TYPE =1才有的
                    getTravelStandar();
                    break;
                case EDITESSENCODE:
                    Contact passengerChoose = (Contact) data.getSerializableExtra("Contact");
                    if (passengerChoose != null) {
                        // Insert-then-remove swaps the row in place. Example: editCurrent 1 in
                        // [A,B,C] gives [A,X,B,C], then removing index 2 gives [A,X,C].
                        choose.add(editCurrent, passengerChoose);
                        choose.remove(editCurrent + 1);
                        addView(choose);
                    }
                    break;
                case CHILDCODE:
                    // The child screen returns a whole list under "addchild". For a new child it
                    // replaces choose; for an edit, its last element replaces the row at
                    // editCurrent.
                    ArrayList<Contact> ac = (ArrayList<Contact>) data.getSerializableExtra("addchild");
                    Boolean b = data.getBooleanExtra("isEdit", false);
                    if (!b) {
                        choose.clear();
                        choose.addAll(ac);
                        addView(choose);
                        //添加完乘车人之后的处理逻辑 B2G  TYPE =1才有的
                        getTravelStandar();
                    } else {
                        Contact editChoose = ac.get(ac.size()-1);
                        choose.add(editCurrent, editChoose);
                        choose.remove(editCurrent + 1);
                        addView(choose);
                    }

                    break;
            }
        }
        // The superclass still gets every result, including those with null data.
        super.onActivityResult(requestCode, resultCode, data);
    }

    //添加完乘车人之后的处理逻辑 B2G  TYPE =1才有的
    public void getTravelStandar() {
        // Re-checks travel policy for the current passengers and seat, marks violating passengers,
        // and passes the overall violation flag to the host's travel-info fragment.
        if ("B2G".equals(apptraveltype) && CacheB2GData.searchType == 1) {
            //无座
            if (getActivity() instanceof TrainWriteOrderActivity && "无座".equals(((TrainWriteOrderActivity) getActivity()).traincheciFragment.getChooseTrainZwdx().getZwmc())) {
                CacheTrainB2GData.getInstance().setViolate(false);
                for (Contact item : choose) {
                    item.setContactIsWeibei(false);
                }
                addView(choose);
                if (getActivity() instanceof TrainScrambleForTicketWriteOrderActivity) {
                    ((TrainScrambleForTicketWriteOrderActivity) getActivity()).commonOrderEditTravelinfoFragment.setIswebei(CacheTrainB2GData.getInstance().isViolate());
                } else {
                    ((TrainWriteOrderActivity) getActivity()).commonOrderEditTravelinfoFragment.setIswebei(CacheTrainB2GData.getInstance().isViolate());
                }
            } else {
                String zwlx;
                // The seat type comes from the scramble host's combined types, or from the seat
                // cached in the train cache.
                if (getActivity() instanceof TrainScrambleForTicketWriteOrderActivity) {
                    zwlx = ((TrainScrambleForTicketWriteOrderActivity) getActivity()).getAllZwlx();
                } else {
                    TrainZwdx trainCcdx = CacheTrainB2GData.getInstance().getTrainZwdx();
                    zwlx = trainCcdx.getZwlx();
                }

                // The request sends the live list returned by getChoose, so the marks set in
                // onSuccess land on the same objects the rows show.
                TrainLogic.requestNet(getActivity(), getChoose(), "1", zwlx, new ProgressDialog.HpptRequestCallBackImpl() {
                    @Override
                    public String onSuccess(String json) {
                        AgainStanderdTrainTicketResponse response = PraseUtils.parseJson(json, AgainStanderdTrainTicketResponse.class);
                        if (response.isSuccess()) {
                            // A non-empty violation list stores gkfs and sets the cache's
                            // violation flag; each passenger is then matched by empId against
                            // cxrid.
                            if (response.getWbxxjh() != null && !response.getWbxxjh().isEmpty()) {
                                setGkfs(response.getGkfs());
                                CacheTrainB2GData.getInstance().setViolate(true);
                                for (Contact item : choose) {
                                    // Each non-matching entry sets the mark to false until a match
                                    // sets it true and stops the loop, so the mark ends true only
                                    // if some entry matches. Example: entries with cxrid 7 then 9
                                    // and empId 9 give false, then true.
                                    for (AgainStanderd standerd : response.getWbxxjh()) {
                                        if (StringUtils.isNotBlank(item.getEmpId()) && item.getEmpId().equals(standerd.getCxrid())) {
                                            item.setContactIsWeibei(true);
                                            item.setWbsx(standerd.getWbsxdh());
                                            item.setWbsxmc(standerd.getWbsxsm());
                                            break;
                                        } else {
                                            item.setContactIsWeibei(false);
                                        }
                                    }
                                }
                            } else {
                                // No violations: the flag and every passenger mark are cleared.
                                CacheTrainB2GData.getInstance().setViolate(false);
                                for (Contact item : choose) {
                                    item.setContactIsWeibei(false);
                                }
                            }
                            // Rows are redrawn so the violation labels appear, then the host's
                            // travel-info fragment gets the same flag. A response that is not
                            // successful changes nothing.
                            addView(choose);
                            if (getActivity() instanceof TrainScrambleForTicketWriteOrderActivity) {
                                ((TrainScrambleForTicketWriteOrderActivity) getActivity()).commonOrderEditTravelinfoFragment.setIswebei(CacheTrainB2GData.getInstance().isViolate());
                            } else {
                                ((TrainWriteOrderActivity) getActivity()).commonOrderEditTravelinfoFragment.setIswebei(CacheTrainB2GData.getInstance().isViolate());
                            }
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                        // A failed request is only logged; earlier marks and the cache flag stay
                        // as they were.
                        Log.e("-", msg + "htmlz");
                    }

                });
            }
        }
    }

    /**
     * Returns the list itself, not a copy. Because choose is reassigned on picker and dialog
     * results, a reference kept from an earlier call can point to an old list.
     */
    public List<Contact> getChoose() {
        return choose;
    }

    /**
     * Holds the value from the last response that had violations; a response without violations
     * leaves it unchanged.
     */
    public String getGkfs() {
        return gkfs;
    }

    public void setGkfs(String gkfs) {
        this.gkfs = gkfs;
    }
}
