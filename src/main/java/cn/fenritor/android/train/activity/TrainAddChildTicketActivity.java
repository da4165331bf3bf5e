/*
 * Lets the user add or edit a child passenger for a train booking and returns that child to the
 * calling screen. initWidget wires the listeners, then reads the intent extras in initDate,
 * filters the adults the child may travel with, fills the form from an edited contact or the first
 * usable adult, and builds the adult grid. Choosing a certificate type, picking an adult or typing
 * an ID number all write into the shared zjlx, chooseContact, childSex and chooseStartDay fields.
 * On submit, isyztg validates those fields, a new Contact is built and appended to a copy of the
 * incoming list, and the list goes back with result code 104.
 */
package cn.fenritor.android.train.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.utils.CheckColumn;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.customview.wheel.TimePickerView;
import cn.fenritor.android.ticket.logic.GridSpacingItemDecoration;
import cn.fenritor.android.train.adapter.b2gadapter.UseAdultCardAdapter;
import cn.fenritor.android.train.logic.b2glogic.TrainBookLogic;
import cn.fenritor.android.train.logic.b2glogic.TrainLogic;
import cn.fenritor.vip.ui.gzby.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.act_train_add_child_ticket)
public class TrainAddChildTicketActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Child being edited, taken from the "trainWriteEdite" extra; on submit it is replaced by the
     * newly built child.
     */
    private Contact contact;
    /**
     * Certificate type code of the child; only "1003401" enables ID parsing and the checkSFZ
     * check. Spinner selection and initCardInfo overwrite it.
     */
    private String zjlx = "1003401";
    /**
     * Created lazily on the first birthday click and reused afterwards.
     */
    private TimePickerView dayStartDialog;
    @ViewInject(R.id.add_child_ticket_topview)
    TopView topview;
    @ViewInject(R.id.sn_ticket_type)
    Spinner sn_ticket_type;
    @ViewInject(R.id.children_name_cet)
    ClearEditText children_name_cet;//姓名
    @ViewInject(R.id.ev_child_cred)//证件号码
            ClearEditText ev_child_cred;
    @ViewInject(R.id.ev_child_phone)//手机号码
            ClearEditText ev_child_phone;
    @ViewInject(R.id.add_child_ticket_adult_info_fly)
    RecyclerView adultInfo_rlv;//选择成人区域
    @ViewInject(R.id.children_sex_content_boy_redio)
            RadioButton boy_redio;
    @ViewInject(R.id.children_sex_content_girl_redio)
    RadioButton girl_redio;
    @ViewInject(R.id.children_birthday_layout)
    RelativeLayout children_birthday_layout;
    //儿童出生日期
    @ViewInject(R.id.children_birthday_content_tv)
    TextView children_birthday_content_tv;
    /**
     * "M" or "F"; starts as "M", so the sex check in isyztg passes unless an edited contact
     * supplies a blank sex.
     */
    String childSex = "M";
    /**
     * Birthday as "yyyy-MM-dd", from the date picker, a parsed ID number or the edited contact.
     */
    private String chooseStartDay;
    @ViewInject(R.id.iv_train_tig)
    ImageView iv_train_tig;
    @ViewInject(R.id.sub_child)
    SubmitButton sub_child;
    @ViewInject(R.id.add_child_name_rly)
    RelativeLayout add_child_name_rly;
    @ViewInject(R.id.add_child_phone_rly)
    RelativeLayout add_child_phone_rly;
    //当前可用成人
    ArrayList<Contact> choose;
    /**
     * Read from the "isEdites" extra; only changes the title and is echoed back as "isEdit".
     */
    boolean isEdit;
    /**
     * Copy of the incoming people list; the new child is appended to it and the whole list is
     * returned.
     */
    List<Contact> lc = new ArrayList<>();
    @ViewInject(R.id.rl_child_zj)
    RelativeLayout rl_child_zj;
    /**
     * May stay null when isHaveCard is true or no adults are available; submit then skips copying
     * adult fields.
     */
    Contact chooseContact;//选中成人常旅客
    /**
     * When true, the adult grid is not built, the two rows below are hidden, and the phone and
     * certificate fields become editable.
     */
    boolean isHaveCard;

    @Override
    public void initWidget() {
        iv_train_tig.setOnClickListener(this);
        sub_child.setOnClickListener(this);
        rl_child_zj.setOnClickListener(this);
        boy_redio.setOnClickListener(this);
        girl_redio.setOnClickListener(this);
        children_birthday_layout.setOnClickListener(this);
        // Spinner entries come from OrderLogic.trainCardName while the selected position indexes
        // OrderLogic.TrainOrderCodeValue, so both arrays must stay in the same order and length.
        sn_ticket_type.setAdapter(TrainLogic.get_spinner_adatper(this, OrderLogic.trainCardName));
        sn_ticket_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                zjlx = OrderLogic.TrainOrderCodeValue[position];
                // With a chosen adult, the certificate field shows the adult's number of the newly
                // selected type; the loop clears it on each mismatch and stops at the first match,
                // so it ends up empty when the adult has no such type.
                if (chooseContact != null && chooseContact.getZjjh() != null && !chooseContact.getZjjh().isEmpty()) {
                    for (ZJDX item : chooseContact.getZjjh()) {
                        if (item.getZjlx().equals(zjlx)) {
                            SetViewUtils.setView(ev_child_cred, item.getZjhm());
                            break;
                        } else {
                            SetViewUtils.setView(ev_child_cred, "");
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        //当证件号码需要输入身份证时 自动解析性别出生日期
        ev_child_cred.setOnFocusChangeListenerAndTextWatcher(new ClearEditText.OnFocusChangeListenerAndTextWatcher() {
            @Override
            public void onFocusChange(View view, boolean b) {

            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Parsing runs only for the "1003401" type and only once exactly 18 characters are
                // typed and checkSFZ reports no error.
                if (StringUtils.isNotBlank(ev_child_cred.getTextTrim()) && "1003401".equals(zjlx) && ev_child_cred.getTextTrim().length() == 18) {
                    String idn = ev_child_cred.getTextTrim();
                    String checksfz = CheckColumn.checkSFZ(idn);
                    if (TextUtils.isEmpty(checksfz)) {
                        // Characters 7 to 14 hold the birth date; for example "20150312" there
                        // becomes "2015-03-12".
                        String strYear = idn.substring(6, 10);
                        String strMonth = idn.substring(10, 12);
                        String strDay = idn.substring(12, 14);
                        StringBuffer stringBuffer = new StringBuffer();
                        stringBuffer.append(strYear + "-" + strMonth + "-" + strDay);
                        // Birthday and sex are filled in only when isChild says the holder is
                        // under 18; otherwise the form is left unchanged.
                        if (isChild(idn)) {
                            SetViewUtils.setView(children_birthday_content_tv, FormatUtils.formatDateShwo(stringBuffer.toString(), true, false));
                            chooseStartDay = stringBuffer.toString();
                            String sexNumber = idn.substring(16, 17);
                            // The parity of the 17th character picks the sex: a "3" gives odd, so
                            // "M"; a "4" gives "F".
                            if (Integer.parseInt(sexNumber) % 2 == 0) {
                                girl_redio.setChecked(true);
                                boy_redio.setChecked(false);
                                childSex = "F";
                            } else {
                                boy_redio.setChecked(true);
                                girl_redio.setChecked(false);
                                childSex = "M";
                            }
                        }
                    }
                }
            }
        });
        // Must come first: it loads choose, isHaveCard and contact, which the next three steps
        // read.
        initDate();
        //筛选出可用的成人
        TrainBookLogic.screenCanUseAdult(choose, isEdit, contact);
        initChildEdit();
        initAdultInfo();
    }

    /**
     * An edited child takes priority: its name, sex, birthday and certificate are restored.
     * Otherwise, without own cards, the first usable adult's phone and certificate are shown.
     */
    private void initChildEdit() {
        if (!isHaveCard && choose != null && !choose.isEmpty()) {
            chooseContact = choose.get(0);
        }
        if (contact != null && contact.getZjjh() != null && !contact.getZjjh().isEmpty()) {
            SetViewUtils.setView(children_name_cet, contact.getName());
            childSex = contact.getSex();
            if ("F".equals(childSex)) {
                girl_redio.setChecked(true);
                boy_redio.setChecked(false);
            } else {
                boy_redio.setChecked(true);
                girl_redio.setChecked(false);
            }
            chooseStartDay = contact.getBirthday();
            SetViewUtils.setView(children_birthday_content_tv, FormatUtils.formatDateShwo(chooseStartDay, true, false));
            initCardInfo(contact);
        } else if (!isHaveCard && chooseContact != null) {
            initCardInfo(chooseContact);
        }

    }

    /**
     * Shows a contact's phone and one of its certificates. When TrainBookLogic has a non-empty
     * list of usable certificate types, the shown one is picked from that list; otherwise
     * OrderLogic.getShowZjdx chooses it. zjlx and the spinner then follow the shown certificate.
     */
    private void initCardInfo(Contact contact) {
        SetViewUtils.setView(ev_child_phone, contact.getPhone());
        ZJDX showZjdx = null;
        if (TrainBookLogic.getCanUseZjdx() != null && !TrainBookLogic.getCanUseZjdx().isEmpty()) {
            showZjdx = OrderLogic.getShowZjdxByUsefulCertificateInfos(contact.getZjjh(), TrainBookLogic.getCanUseZjdx());
        } else {
            showZjdx = OrderLogic.getShowZjdx(contact.getZjjh());
        }
        if (showZjdx != null) {
            String certNumber = showZjdx.getZjhm();
            String certType2 = showZjdx.getZjlx();
            zjlx = showZjdx.getZjlx();
            SetViewUtils.setView(ev_child_cred, certNumber);
            // Loops over all codes without stopping, so if a code repeated, the last matching
            // position would be selected.
            for (int i = 0; i < OrderLogic.TrainOrderCodeValue.length; i++) {
                if (certType2.equals(OrderLogic.TrainOrderCodeValue[i])) {
                    sn_ticket_type.setSelection(i);
                }
            }
        }
    }

    /**
     * Builds a three-column grid of usable adults; tapping one makes it chooseContact and copies
     * its phone and certificate into the child form. The spinner selection set here updates zjlx
     * through the spinner listener.
     */
    private void initAdultInfo() {
        if (!isHaveCard) {
            GridLayoutManager manager = new GridLayoutManager(this, 3);
            adultInfo_rlv.setLayoutManager(manager);
            adultInfo_rlv.addItemDecoration(new GridSpacingItemDecoration(3, 12, false));
            final UseAdultCardAdapter adultCardAdapter = new UseAdultCardAdapter(this);
            adultInfo_rlv.setAdapter(adultCardAdapter);
            // Highlights the adult matching the edited contact, as located by the adapter.
            adultCardAdapter.refreshView(choose, adultCardAdapter.getPosition(choose, contact));
            adultCardAdapter.setOnItemClickLitener(new UseAdultCardAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(View view, int position) {
                    chooseContact = choose.get(position);
                    adultCardAdapter.refreshView(choose, position);
                    if (chooseContact != null) {
                        SetViewUtils.setView(ev_child_phone, chooseContact.getPhone());
                        ZJDX showZjdx = null;
                        if (TrainBookLogic.getCanUseZjdx() != null && !TrainBookLogic.getCanUseZjdx().isEmpty()) {
                            showZjdx = OrderLogic.getShowZjdxByUsefulCertificateInfos(chooseContact.getZjjh(), TrainBookLogic.getCanUseZjdx());
                        } else {
                            showZjdx = OrderLogic.getShowZjdx(chooseContact.getZjjh());
                        }
                        if (showZjdx != null) {
                            String certNumber = showZjdx.getZjhm();
                            String certType2 = showZjdx.getZjlx();
                            SetViewUtils.setView(ev_child_cred, certNumber);
                            for (int i = 0; i < OrderLogic.TrainOrderCodeValue.length; i++) {
                                if (certType2.equals(OrderLogic.TrainOrderCodeValue[i])) {
                                    sn_ticket_type.setSelection(i);
                                }
                            }
                        }
                    }
                }
            });
        }
    }


    /**
     * Reads the extras that drive the screen: "people" holds the adults, "IsHaveCard" and
     * "isEdites" default to false, and "trainWriteEdite" holds the child being edited.
     */
    private void initDate() {
        choose = (ArrayList<Contact>) getIntent().getSerializableExtra("people");
        isHaveCard = getIntent().getBooleanExtra("IsHaveCard", false);
        isEdit = getIntent().getBooleanExtra("isEdites", false);
        contact = (Contact) getIntent().getSerializableExtra("trainWriteEdite");
        lc.addAll(choose);
        if (isEdit) {
            topview.setTitle("修改儿童信息");
        } else {
            topview.setTitle("添加儿童");
        }
        // Both rows are shown only when the adult grid is used.
        SetViewUtils.setVisible(add_child_phone_rly, isHaveCard ? false : true);
        SetViewUtils.setVisible(add_child_name_rly, isHaveCard ? false : true);
        // Without own cards, phone and certificate come from the chosen adult and cannot be typed.
        ev_child_phone.setEnabled(isHaveCard);
        ev_child_cred.setEnabled(isHaveCard);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_train_tig:
                TrainBookLogic.ChildTictekTig(this);
                break;
            case R.id.children_sex_content_boy_redio:
                // The flag is set only when the tapped button ends up checked, and the other
                // button is unchecked by hand.
                if (boy_redio.isChecked()) {
                    boy_redio.setChecked(true);
                    girl_redio.setChecked(false);
                    childSex = "M";
                }
                break;
            case R.id.children_sex_content_girl_redio:
                if (girl_redio.isChecked()) {
                    girl_redio.setChecked(true);
                    boy_redio.setChecked(false);
                    childSex = "F";
                }
                break;
            case R.id.children_birthday_layout:
                // The first click builds the picker; later clicks only show the existing one.
                if (dayStartDialog == null) {
                    dayStartDialog = SetViewUtils.showDateChooseDialog(this, TimePickerView.Type.YEAR_MONTH_DAY, "请选择出生日期", "", -18, false, new TimePickerView.OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(String year, String month, String day, String hour, String minus) {
                            // Month and day are joined exactly as the picker passes them.
                            TrainAddChildTicketActivity.this.chooseStartDay = year + "-" + month + "-" + day;
                            SetViewUtils.setView(children_birthday_content_tv, FormatUtils.formatDateShwo(chooseStartDay, true, false));
                        }
                    });
                } else {
                    dayStartDialog.show();
                }
                break;
            case R.id.sub_child:
                // Nothing happens when validation fails; isyztg has already shown the reason.
                if (isyztg()) {
                    contact = new Contact();
                    contact.setName(children_name_cet.getTextTrim());
                    contact.setPhone(ev_child_phone.getTextTrim());
                    ArrayList<ZJDX> list = new ArrayList<>();
                    ZJDX zjdx = new ZJDX();
                    zjdx.setZjlx(zjlx);
                    zjdx.setZjhm(ev_child_cred.getTextTrim());
                    list.add(zjdx);
                    contact.setZjjh(list);
                    contact.setSex(childSex);
                    //儿童
                    contact.setPassengertype("2");
                    contact.setTicketType("2");
                    contact.setBirthday(chooseStartDay);
                    // The adult's name, flag and other booking fields are copied onto the child,
                    // and the adult's phone replaces the one typed for the child.
                    if (chooseContact != null) {
                        contact.setAdultName(chooseContact.getName());
                        contact.setFlag(chooseContact.getFlag());
                        chooseContact.setFlag(contact.getFlag());
                        contact.setCmc(chooseContact.getCmc());
                        contact.setErk(chooseContact.getErk());
                        contact.setEmpId(chooseContact.getEmpId());
                        contact.setCct(chooseContact.getCct());
                        contact.setPhone(chooseContact.getPhone());
                    }
                    // The child is appended even when editing, so the caller must use the "isEdit"
                    // extra to treat it as a replacement.
                    lc.add(contact);
                    Intent intent = new Intent();
                    intent.putExtra("addchild", (Serializable) lc);
                    intent.putExtra("isEdit", isEdit);
                    setResult(104, intent);
                    finish();
                }
                break;

        }
    }

    /**
     * Checks the form in order and stops at the first failure, showing a toast and returning
     * false: child name, no digits in it, the chosen adult's name when no own cards are used, the
     * certificate by type, sex and birthday. Returns true only when all pass.
     */
    public boolean isyztg() {
        boolean isValid = false;
        String checkOrderEditName = CheckColumn.checkOrderEditName(children_name_cet.getTextTrim());
        if (!TextUtils.isEmpty(checkOrderEditName)) {
            ToastUtils.Toast_default("儿童" + checkOrderEditName);
        } else if (CheckColumn.hasDigit(children_name_cet.getTextTrim())) {
            ToastUtils.Toast_default("儿童姓名格式有误!");
        } else {
            String adultName = "";
            if (chooseContact != null) {
                adultName = chooseContact.getName();
            }
            // With no adult chosen, an empty name is checked here, so submitting without an adult
            // fails at this step.
            if (!isHaveCard) {
                String checkAdultName = CheckColumn.checkOrderEditName(adultName);
                if (!TextUtils.isEmpty(checkAdultName)) {
                    ToastUtils.Toast_default("成人" + checkAdultName);
                    return isValid;
                } else if (CheckColumn.hasDigit(adultName)) {
                    ToastUtils.Toast_default("成人姓名格式有误!");
                    return isValid;
                }
            }
            // "1003401" goes through checkSFZ, "1003406" through checkTBZ, and any other type only
            // needs a non-empty number.
            if ("1003401".equals(zjlx)) {
                String sie = CheckColumn.checkSFZ(ev_child_cred.getTextTrim());
                if (StringUtils.isNotBlank(sie)) {
                    ToastUtils.Toast_default(sie);
                    return isValid;
                }
            } else if ("1003406".equals(zjlx)) {
                boolean isCan = CheckColumn.checkTBZ(ev_child_cred.getTextTrim());
                if (!isCan) {
                    ToastUtils.Toast_default("证件号码格式错误");
                    return isValid;
                }
            } else {
                if (StringUtils.isEmpty(ev_child_cred.getTextTrim())) {
                    ToastUtils.Toast_default("请填写证件号码");
                    return isValid;
                }
            }
            if (StringUtils.isBlank(childSex)) {
                ToastUtils.Toast_default("请选择儿童性别");
            } else if (StringUtils.isEmpty(chooseStartDay)) {
                ToastUtils.Toast_default("请填写儿童出生日期");
            } else {
                isValid = true;
            }
        }
        return isValid;
    }

    /**
     * Returns true for a blank number, and otherwise true only when the age between today and the
     * birth date in characters 7 to 14 is below 18. Its caller passes only 18-character numbers,
     * so the substrings stay in range.
     */
    private boolean isChild(String idn) {
        boolean result = true;
        if (StringUtils.isNotBlank(idn)) {
            String strYear = idn.substring(6, 10);
            String strMonth = idn.substring(10, 12);
            String strDay = idn.substring(12, 14);
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(strYear + "-" + strMonth + "-" + strDay);
            // Defaults to 18, so an age that cannot be computed or parsed counts as adult.
            double age = 18;
            try {
                // The age is the text VeDate.getTwoYear returns for today's short date and the
                // birth date, read as a double.
                age = Double.parseDouble(VeDate.getTwoYear(VeDate.getStringDateShort(), stringBuffer.toString()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (age < 18) {
                result = true;
            } else {
                result = false;
            }
        }
        return result;

    }
}
