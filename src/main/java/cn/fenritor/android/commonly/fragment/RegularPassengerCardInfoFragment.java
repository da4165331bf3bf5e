/*
 * Shows a holder's identity documents as one row per ZJDX inside card_layout, lets the user add,
 * delete, retype and fill those rows, and reads them back into fresh ZJDX lists for requests and
 * contacts. yycj picks the row layout: 1 uses regular_passenger_card_item, and 2 uses
 * member_info_card_item, which adds validity and issuing-country rows for the cardCode[1] type.
 * zjjh and card_layout's children are kept in the same order, so entry i is row i. The host calls
 * changeModel to switch edit and view, checkInput or checknewInput to validate, then
 * formatRequestData or formatContact.
 */
package cn.fenritor.android.commonly.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.NationalityListActivity;
import cn.fenritor.android.commonly.activity.RegularPassengerEditActivity;
import cn.fenritor.android.commonly.entity.Nationality;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.request.FrequentPassengerAddOrModifyRequest;
import cn.fenritor.android.commonly.utils.CheckColumn;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.wheel.TimePickerView;
import cn.fenritor.android.member.activity.UserInfoActivity;
import cn.fenritor.android.member.request.b2c.MemberModifyRequest;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Two hosts are used: UserInfoActivity (through its memberInfoFragment) and
 * RegularPassengerEditActivity. Both receive sex and birth-date updates from the ID number, and
 * both are cast to when validating.
 */
public class RegularPassengerCardInfoFragment extends BaseFragment implements OnClickListener {
    /**
     * Read from the "MODEL" argument; only the value 1 loads the rows from request in
     * onCreateView.
     */
    int model;
    /**
     * Read from the arguments; its zjjh list, when present and non-empty, replaces the rows at
     * creation.
     */
    FrequentPassengerAddOrModifyRequest request;
    /**
     * Filled from the host intent's "TAG" extra, with 2 when the extra is absent.
     */
    private int scenetype;//入口标示
    private LinearLayout      card_layout;
    private LinearLayout      add_layout;
    /**
     * A copy of OrderLogic.cardCode in the same order, so index i here matches
     * OrderLogic.cardName[i] in getCanUpdateCardType.
     */
    private ArrayList<String> zjCode                       = new ArrayList<>();
    /**
     * Set by getCanUpdateCardType to the place of the row's current type in the option list, so
     * the type dialog opens with that option already selected.
     */
    private int               cardTypePos;
    /**
     * The last issuing country returned by NationalityListActivity. It is shared by all rows and
     * is preferred over the stored values when getZjdxes builds the cardCode[1] entry.
     */
    private Nationality       cardNationality;
    /**
     * Request code used to start NationalityListActivity and to recognise its result in
     * onActivityResult.
     */
    private final int JUMP_NATIONAL_CENT_CARD         = 300;
    /**
     * Built on the first tap of a validity row and reused after that, so its date callback is the
     * one created on that first tap.
     */
    private TimePickerView    effectPicker;//有效期
    /**
     * Stays true until an ID number field gains focus. Until then the watcher ignores text
     * changes, so filling a row with a saved number does not push sex and date to the host.
     */
    boolean isFirst = true;
    /**
     * A single dialog shared by every row's type picker; each tap replaces its items and listener
     * before showing it.
     */
    private CustomDialog cartTypeDialog;
    /**
     * True shows editable rows, the add button and delete buttons; false shows read-only rows, and
     * in layout 2 the ID number is shown through formatIDjiamiShow.
     */
    boolean isEdit = true;
    private int yycj = 1;//应用场景  和证件信息普通频繁公用，所以需要判断是来自于那个界面 1：常旅客  2：我的
    /**
     * One watcher instance is attached to every ID-card number field, so all those fields share
     * the single isFirst flag.
     */
    ClearEditText.OnFocusChangeListenerAndTextWatcher textWatcher = new ClearEditText.OnFocusChangeListenerAndTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        // Once the text has 18 characters after spaces are removed and CheckColumn.checkSFZ
        // returns a blank message, the sex and birth digits are sent to the host.
        @Override
        public void afterTextChanged(Editable s) {
            if (!isFirst) {
                // Spaces are stripped before the length test, so a number shown in spaced groups
                // is still counted as 18 characters.
                String tmpstr = s.toString().replace(" ", "");
                if (18 == tmpstr.length()) {
                    // checkSFZ returns an error message, so a blank result means the number
                    // passed.
                    if (StringUtils.isBlank(CheckColumn.checkSFZ(tmpstr))) {
                        // The second-to-last character, index 16 of 18, is the sex digit;
                        // checkInput treats an odd digit as "男" and an even one as "女".
                        String sexNum = tmpstr.substring(tmpstr.length() - 2, tmpstr.length() - 1);
                        // Characters 6 to 13 hold the eight birth digits; for example, "19900101"
                        // here is later compared as "1990-01-01".
                        String dateNum = tmpstr.substring(6, 14);
                        // The hosts expose refreshSexAndDate in different places, so each is
                        // checked by type; any other host gets nothing.
                        if (getActivity() instanceof UserInfoActivity) {
                            ((UserInfoActivity)getActivity()).memberInfoFragment.refreshSexAndDate(sexNum, dateNum);
                        } else if (getActivity() instanceof RegularPassengerEditActivity) {
                            ((RegularPassengerEditActivity) getActivity()).refreshSexAndDate(sexNum, dateNum);
                        }
                    }

                }
            }
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // The first focus marks the field as touched by the user; losing focus never sets
            // isFirst back.
            if (hasFocus) {
                isFirst = false;
            }
        }
    };
    /**
     * The list behind the rows, index-aligned with card_layout's children. It is replaced by
     * refreshCardTypeShow and changed in place by add, delete, type change and issuing-country
     * selection.
     */
    private ArrayList<ZJDX>   zjjh;

    public RegularPassengerCardInfoFragment() {}

    /**
     * Used for the member screen: it switches to the member row layout and supplies the starting
     * list directly instead of through arguments.
     */
    public RegularPassengerCardInfoFragment(ArrayList<ZJDX> zjjh, boolean isEdit) {
        // Runs the no-arg constructor first, so the field initialisers are in place before yycj,
        // isEdit and zjjh are set here.
        this();
        this.yycj = 2;//我的--证件信息
        this.isEdit = isEdit;
        this.zjjh = zjjh;
    }

    /**
     * Builds the rows in a fixed order: restore saved flags, copy card codes and create the
     * dialog, inflate, load from arguments if model is 1, seed one row if the list is still empty,
     * render the list, then apply the edit mode.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
                             Bundle savedInstanceState) {
        scenetype=getActivity().getIntent().getIntExtra("TAG",2);
        // yycj and isEdit are restored here because a recreated fragment comes back through the
        // no-arg constructor, which would reset yycj to 1. zjjh is not saved, so it falls back to
        // the arguments or the seeded row.
        if (savedInstanceState != null) {
            yycj = savedInstanceState.getInt("yycj", yycj);
            isEdit = savedInstanceState.getBoolean("isEdit", isEdit);
        }
        // zjCode must be filled before any row is built, because getNewZjdx and
        // getCanUpdateCardType read it.
        initData();
        initDialog();
        View view = inflater.inflate(R.layout.regular_passenger_card_info_fragment, container, false);
        card_layout = (LinearLayout) view.findViewById(R.id.regular_passenger_card_info_fragment_card_layout);
        add_layout = (LinearLayout) view.findViewById(R.id.regular_passenger_card_info_fragment_add_layout);
        if (getArguments() != null) {
            model = getArguments().getInt("MODEL", 0);
            request = (FrequentPassengerAddOrModifyRequest) getArguments().getSerializable("FrequentPassengerAddOrModifyRequest");
        }
        // setData renders request's list and makes it zjjh. The call to refreshCardTypeShow below
        // then clears and redraws the same list.
        if (1 == model) {
            setData();
        }
        add_layout.setOnClickListener(this);
        // There is always at least one row. An empty or missing list becomes a single entry with
        // code "1003401" and no number.
        if (null == zjjh || zjjh.isEmpty()) {
            zjjh = new ArrayList<>();
            ZJDX zjdx = new ZJDX();
            zjdx.setZjlx("1003401");
            zjjh.add(zjdx);
        }

        refreshCardTypeShow(zjjh);
        // Applied after the rows exist, so every row gets the current mode's visibility,
        // clickability and hints.
        changeModel(isEdit);
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("yycj", yycj);
        outState.putBoolean("isEdit", isEdit);
    }

    /**
     * Does nothing when request is null or its list is empty, which leaves the constructor's or
     * seeded list in use.
     */
    private void setData() {
        if (request != null) {
            if (request.getZjjh() != null && !request.getZjjh().isEmpty()) {
                refreshCardTypeShow(request.getZjjh());
            }
        }
    }

    /**
     * Appends to zjCode without clearing it, so each call adds another full copy of the codes.
     */
    private void initData() {
        for (String code : OrderLogic.cardCode) {
            zjCode.add(code);
        }
    }

    /**
     * The dialog is created once per view creation; showDialogBottom later presents it from the
     * bottom.
     */
    private void initDialog() {
        cartTypeDialog = new CustomDialog(getActivity());
        cartTypeDialog.setTitle("修改证件类型");
        cartTypeDialog.setType(1);
    }

    /**
     * @param list 新传的证件信息集合
     */
    public void refreshCardTypeShow(ArrayList<ZJDX> list) {
        // A null list is ignored and keeps the current rows. Otherwise the list becomes zjjh by
        // reference, all rows are cleared, and one row is built per non-null entry in the layout
        // yycj selects. An empty list leaves card_layout empty without calling refreshShow.
        if (list != null) {
            zjjh = list;
            card_layout.removeAllViews();
            if (!this.zjjh.isEmpty()) {
                // A null entry is skipped by the row builders but stays in zjjh, so the index
                // alignment with card_layout is lost after it.
                for (ZJDX zjdx : this.zjjh) {
                    if (2 == yycj) {
                        addCardItemMember(zjdx);
                    } else {
                        addCardItem(zjdx);
                    }

                }
                refreshShow();
            }
        }
    }

    /**
     * @param zjdx 修改父层数据
     *             从刷新信息中通过ZJLX去查找相应的证件信息，通过zjlx值去改变证件类型
     */
    public void refreshCardTypeByPos(ZJDX zjdx) {
        // Redraws one row after its entry has been changed in place. The row index is the first
        // zjjh entry whose zjlx equals the given one; because the type dialog only offers types
        // the list does not already hold, that is normally the changed entry itself.
        int pos = -1;
        //查找该类型证件在集合中的下标值，用来对应itemview
        if (!zjjh.isEmpty()) {
            for (int i = 0; i < zjjh.size(); i++) {
                ZJDX item = zjjh.get(i);
                if (item != null) {
                    if (item.getZjlx().equals(zjdx.getZjlx())) {
                        pos = i;
                        break;
                    }
                }
            }
        }
        // When no entry matches, or the index has no row, nothing is redrawn.
        if (pos != -1) {
            if (card_layout.getChildCount() > pos) {
                View view = card_layout.getChildAt(pos);
                if (zjjh.size() > pos) {
                    //通过zjlx值去改变该类型证件值的变化。
                    if (2 == yycj) {
                        TextView type = (TextView) view.findViewById(R.id.member_info_card_item_type);
                        ClearEditText number = (ClearEditText) view.findViewById(R.id.member_info_card_item_number);
                        SetViewUtils.setView(type, OrderLogic.getCardNameByCode(zjdx.getZjlx()));
                        // cardCode[0] numbers use input style 1 and are stored as source data, so
                        // changeModel can switch them between masked and full forms later.
                        if (OrderLogic.cardCode[0].equals(zjdx.getZjlx())) {
                            number.setEdittextNumberStyle(1);
                            number.setSourceData(zjdx.getZjhm());
                            SetViewUtils.setView(number, StringUtils.isNotBlank(zjdx.getZjhm())?
                                    (isEdit ? zjdx.getZjhm() : CommonlyLogic.formatIDjiamiShow(zjdx.getZjlx(), zjdx.getZjhm())):"");
                            refreshPostCard(zjdx, view);
                        } else {
                            number.setEdittextNumberStyle(5);
                            SetViewUtils.setView(number, StringUtils.isNotBlank(zjdx.getZjhm())?zjdx.getZjhm():"");
                            refreshPostCard(zjdx, view);
                        }
                    } else {
                        TextView type = (TextView) view.findViewById(R.id.regular_passenger_card_item_type);
                        ClearEditText number = (ClearEditText) view.findViewById(R.id.regular_passenger_card_item_number);
                        number.setEdittextNumberStyle(OrderLogic.cardCode[0].equals(zjdx.getZjlx())?1:5);
                        SetViewUtils.setView(type, OrderLogic.getCardNameByCode(zjdx.getZjlx()));
                    }
                }
            }
        }
    }

    /**
     * 公用界面属性
     * @param zjdx
     */
    private void addCardItem(final ZJDX zjdx) {
        // Builds one layout 1 row bound to the given entry. Its delete and type handlers keep
        // using this entry and row view, so the entry must be the same object held in zjjh.
        if (zjdx != null) {
            final View view = View.inflate(getActivity(), R.layout.regular_passenger_card_item, null);
            RelativeLayout type_layout = (RelativeLayout) view.findViewById(R.id.regular_passenger_card_item_type_layout);
            TextView type = (TextView) view.findViewById(R.id.regular_passenger_card_item_type);
            ClearEditText number = (ClearEditText) view.findViewById(R.id.regular_passenger_card_item_number);
            LinearLayout delete_layout = (LinearLayout) view.findViewById(R.id.regular_passenger_card_item_delete_layout);
            SetViewUtils.setView(type, OrderLogic.getCardNameByCode(zjdx.getZjlx()));
            SetViewUtils.setView(number, zjdx.getZjhm());
            // The match is on the shown name "身份证", which comes from the entry's code via
            // getCardNameByCode; only such rows get style 1 and the shared watcher.
            if ("身份证".equals(type.getText())) {
                number.setEdittextNumberStyle(1);
                number.setOnFocusChangeListenerAndTextWatcher(textWatcher);
            } else {
                number.setEdittextNumberStyle(5);
            }

            // The deletion happens only while two or more entries remain, so the last row can
            // never be removed; refreshShow then hides delete buttons if one entry is left.
            delete_layout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (zjjh.size() > 1) {
                        zjjh.remove(zjdx);
                        card_layout.removeView(view);
                    }
                    refreshShow();
                }
            });
            type_layout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With three entries, a row with code "1003402" cannot change type and shows a
                    // toast instead; in any other case the dialog opens.
                    if (3 == zjjh.size() && "1003402".equals(zjdx
                            .getZjlx())) {
                        ToastUtils.Toast_default("至少保留一个证件类型为护照的证件");
                    } else {

                        // Builds the option list and sets cardTypePos as a side effect, so it must
                        // run before setSingleItems reads cardTypePos.
                        final String[] arrs = getCanUpdateCardType(zjdx);
                        cartTypeDialog.setSingleItems(arrs, cardTypePos, new AdapterView
                                .OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position,
                                                    long id) {
                                // The picked name is turned back into a code and written into the
                                // entry in place; refreshCardTypeByPos then finds this entry by
                                // its new code to redraw the row.
                                zjdx.setZjlx(OrderLogic.getCardCodeByName(arrs[position]));
                                refreshCardTypeByPos(zjdx);
                                cartTypeDialog.dismiss();
                            }
                        });
                        cartTypeDialog.showDialogBottom();
                    }
                }
            });
            card_layout.addView(view);
        }

    }

    /**
     * 我的证件属性
     * @param zjdx
     */
    private void addCardItemMember(final ZJDX zjdx) {
        // Builds one layout 2 row. Compared with addCardItem it keeps the raw number as source
        // data, masks it outside edit mode, and shows validity and issuing rows for cardCode[1]
        // entries.
        if (zjdx != null) {
            final View view = View.inflate(getActivity(), R.layout.member_info_card_item, null);
            RelativeLayout type_layout = (RelativeLayout) view.findViewById(R.id.member_info_card_item_type_layout);
            TextView type = (TextView) view.findViewById(R.id.member_info_card_item_type);
            ClearEditText number = (ClearEditText) view.findViewById(R.id.member_info_card_item_number);
            LinearLayout delete_layout = (LinearLayout) view.findViewById(R.id.member_info_card_item_delete_layout);
            SetViewUtils.setView(type, OrderLogic.getCardNameByCode(zjdx.getZjlx()));
            SetViewUtils.setView(number, zjdx.getZjhm());
            // For cardCode[0] the number is stored as source data first, and then either the full
            // number or the formatIDjiamiShow form is displayed, depending on isEdit.
            if (OrderLogic.cardCode[0].equals(zjdx.getZjlx())) {
                number.setEdittextNumberStyle(1);
                number.setSourceData(zjdx.getZjhm());
                SetViewUtils.setView(number, isEdit ? zjdx.getZjhm() : CommonlyLogic
                        .formatIDjiamiShow(zjdx.getZjlx(), zjdx.getZjhm()));
                // These two rows are hidden here directly instead of through refreshPostCard,
                // which would hide them anyway for any code other than cardCode[1].
                SetViewUtils.setVisible(view.findViewById(R.id.member_info_card_item_validity_layout), false);
                SetViewUtils.setVisible(view.findViewById(R.id.member_info_card_item_issue_layout), false);
            } else {
                number.setEdittextNumberStyle(5);
                SetViewUtils.setView(number, zjdx.getZjhm());
                refreshPostCard(zjdx, view);
            }
            // The watcher is attached by matching the shown name, separately from the code test
            // above, so both must agree for a row to get style 1 and the watcher.
            if ("身份证".equals(type.getText())) {
                number.setOnFocusChangeListenerAndTextWatcher(textWatcher);
            }
            delete_layout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (zjjh.size() > 1) {
                        zjjh.remove(zjdx);
                        card_layout.removeView(view);
                    }
                    refreshShow();
                }
            });
            // Same rules as the layout 1 type picker: with three entries a "1003402" row is
            // locked, and any other row opens the shared dialog.
            type_layout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (3 == zjjh.size() && "1003402".equals(zjdx
                            .getZjlx())) {
                        ToastUtils.Toast_default("至少保留一个证件类型为护照的证件");
                    } else {
                        final String[] arrs = getCanUpdateCardType(zjdx);
                        cartTypeDialog.setSingleItems(arrs, cardTypePos, new AdapterView
                                .OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position,
                                                    long id) {
                                zjdx.setZjlx(OrderLogic.getCardCodeByName(arrs[position]));
                                refreshCardTypeByPos(zjdx);
                                cartTypeDialog.dismiss();
                            }
                        });
                        cartTypeDialog.showDialogBottom();
                    }
                }
            });
            card_layout.addView(view);
        }

    }

    /**
     * 刷新删除按钮显示
     * 大于一个证件类型，才给删除按钮赋予显示状态。
     */
    private void refreshShow() {
        //更新证件层布局，有多个item
        for (int i = 0; i < card_layout.getChildCount(); i++) {

            // The delete button is looked up with the id for the current layout. A row inflated
            // with the other layout would have no such view.
            View view = card_layout.getChildAt(i);
            LinearLayout delete_layout;
            if (2 == yycj) {
                delete_layout = (LinearLayout) view.findViewById(R.id.member_info_card_item_delete_layout);
            } else {
                delete_layout = (LinearLayout) view.findViewById(R.id.regular_passenger_card_item_delete_layout);
            }

            // The decision uses the size of zjjh, not the child count; the two agree only while
            // they stay index-aligned.
            if (zjjh.size() > 1) {
                delete_layout.setVisibility(View.VISIBLE);
            } else {
                delete_layout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 护照设置有效期和签发国家属性
     * @param zjdx
     * @param view
     */
    private void refreshPostCard(final ZJDX zjdx, final View view) {
        // The validity and issuing-country rows exist only in the member layout, so this method
        // expects a view inflated from member_info_card_item.
        if (OrderLogic.cardCode[1].equals(zjdx.getZjlx())) {
            final RelativeLayout vaidity_layout = (RelativeLayout) view.findViewById(R.id
                    .member_info_card_item_validity_layout);
            final TextView vaidity = (TextView) view.findViewById(R.id.member_info_card_item_validity);
            final RelativeLayout issue_layout = (RelativeLayout) view.findViewById(R.id.member_info_card_item_issue_layout);
            final TextView issue = (TextView) view.findViewById(R.id.member_info_card_item_issue);
            // On UserInfoActivity the rows stay hidden even for a cardCode[1] entry; every other
            // host shows them.
            if (getActivity() instanceof UserInfoActivity) {
                SetViewUtils.setVisible(vaidity_layout, false);
                SetViewUtils.setVisible(issue_layout, false);
            } else {
                SetViewUtils.setVisible(vaidity_layout, true);
                SetViewUtils.setVisible(issue_layout, true);
            }
            SetViewUtils.setView(vaidity, zjdx.getZjyxq());
            // The stored country name is shown first. Without one, the stored country code is
            // looked up; with neither, the issue text is left unchanged.
            if (StringUtils.isNotBlank(zjdx.getGjzw())) {
                SetViewUtils.setView(issue, zjdx.getGjzw());
            } else if (StringUtils.isNotBlank(zjdx.getZjqfg())) {
                formatNationalShow(zjdx.getZjqfg(), issue, cardNationality);
            }
            vaidity_layout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // On the first tap the picker is created by showDateChooseDialog; later taps
                    // only call show on the same instance.
                    if (effectPicker == null) {
                        effectPicker = SetViewUtils.showDateChooseDialog(getActivity(),
                                TimePickerView.Type.YEAR_MONTH_DAY, "选择有效期", "", 20, false, new
                                        TimePickerView
                                        .OnTimeSelectListener() {
                                    @Override
                                    public void onTimeSelect(String year, String month, String day, String
                                            hour,
                                                             String minus) {
                                        // The date is written into the first cardCode[1] entry in
                                        // zjjh, not the entry this row was built for; with at most
                                        // one entry per type these are the same.
                                        ZJDX postCard = getPostCard();
                                        if (postCard != null) {
                                            // Parts are joined with "-": for example year "2030",
                                            // month "05", day "01" become "2030-05-01", the same
                                            // form getZjdxes reads back from the text.
                                            postCard.setZjyxq(
                                                    year + "-" + month + "-" + day);
                                        }
                                        SetViewUtils.setView(vaidity, year + "-" + month + "-" + day);
                                    }
                                });
                    } else {
                        effectPicker.show();
                    }
                }
            });

            issue_layout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent_nation_card = new Intent(getActivity(),
                            NationalityListActivity.class);
                    // The current choice is passed along, and onActivityResult picks up the
                    // returned value under JUMP_NATIONAL_CENT_CARD.
                    intent_nation_card.putExtra("Nationality", cardNationality);
                    startActivityForResult(intent_nation_card, JUMP_NATIONAL_CENT_CARD);
                }
            });

        } else {
            // Any type other than cardCode[1] hides both rows; this also hides them after a row
            // changes away from that type.
            SetViewUtils.setVisible(view.findViewById(R.id.member_info_card_item_validity_layout), false);
            SetViewUtils.setVisible(view.findViewById(R.id.member_info_card_item_issue_layout), false);
        }
    }

    /**
     * @param zjdx 当前证件信息
     * @return 获取可修改证件类型集合：当前证件类型（记录其选中位置）及尚未添加的证件类型名称
     */
    private String[] getCanUpdateCardType(ZJDX zjdx) {
        // Walks zjCode in order and keeps the row's own type plus every type no other entry holds,
        // so a row can never be switched to a type that is already present. For example, with
        // codes [A, B, C], this row on B and another row on A, the options are [name B, name C]
        // and cardTypePos is 0.
        String[] ss;
        if (zjdx != null) {
            ArrayList<String> canUps = new ArrayList<>();
            for (int i = 0; i < zjCode.size(); i++) {
                String code = zjCode.get(i);
                if (code.equals(zjdx.getZjlx())) {
                    // The position is the size of the option list before adding, which is the
                    // index this option will have in the array shown.
                    cardTypePos = canUps.size();
                    canUps.add(OrderLogic.cardName[i]);
                } else if (!isExistence(code)) {
                    canUps.add(OrderLogic.cardName[i]);
                }
            }
            String[] arrs = new String[canUps.size()];
            ss = canUps.toArray(arrs);
        } else {
            // A null entry gets every card name; cardTypePos is not changed in that case.
            ss = OrderLogic.cardName;
        }

        return ss;
    }

    /**
     * @param v 增加证件类型按钮
     */
    @Override
    public void onClick(View v) {
        // Only the add button is routed here; its handler adds a new entry and row if fewer than
        // three entries exist, and otherwise shows a toast.
        switch (v.getId()) {
            case R.id.regular_passenger_card_info_fragment_add_layout:
                if (zjjh.size()<3) {
                    if (2 == yycj) {
                        // getNewZjdx adds the entry to zjjh before the row is built, which keeps
                        // the list and the rows aligned.
                        addCardItemMember(getNewZjdx());
                    } else {
                        addCardItem(getNewZjdx());
                    }
                    refreshShow();
                } else {
                    ToastUtils.Toast_default("最多添加三种证件信息");
                }
                break;

            default:
                break;
        }
    }

    /**
     * @return 获取新证件信息对象（找到一个未有的证件类型返回）
     */
    private ZJDX getNewZjdx() {
        ZJDX zjdx;
        // Picks a type the list does not hold. With exactly two entries and no "1003402", that
        // code is chosen first; otherwise it is the first zjCode entry missing from the list. If
        // every code is already present, zjlx stays unset.
        if (!zjjh.isEmpty()) {
            zjdx = new ZJDX();
            ArrayList<String> list = new ArrayList<>();
            for (ZJDX item : zjjh) {
                list.add(item.getZjlx());
            }
            if (2 == list.size() && !list.contains("1003402")) {
                zjdx.setZjlx("1003402");
            } else {
                for (String code : zjCode) {
                    if (!list.contains(code)) {
                        zjdx.setZjlx(code);
                        break;
                    }
                }
            }

            // The new entry is added to zjjh here, so callers must not add it again.
            zjjh.add(zjdx);
        } else {
            zjdx = new ZJDX();
            // An empty list gets the first code in zjCode.
            zjdx.setZjlx(zjCode.get(0));
            zjjh.add(zjdx);
        }

        return zjdx;
    }

    /**
     * @param code 证件类型编码
     * @return 判断是否当前证件信息集合里含有该证件类型的证件信息
     */
    private boolean isExistence(String code) {
        // A blank code or an empty list gives false without a scan.
        if (StringUtils.isNotBlank(code) && !zjjh.isEmpty()) {
            for (ZJDX item : zjjh) {
                if (code.equals(item.getZjlx())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * @param request 常用旅客添加，修改请求对象
     */
    public void formatRequestData(FrequentPassengerAddOrModifyRequest request) {
        // The request gets a list freshly built from the rows, not zjjh itself.
        request.setZjjh(getZjdxes());
    }

    /**
     * @param request 会员信息修改请求对象
     */
    public void formatRequestData(MemberModifyRequest request) {
        request.setZjjh(getZjdxes());
    }

    /**
     * @return 获取当前界面最新证件信息集合
     */
    @NonNull
    private ArrayList<ZJDX> getZjdxes() {
        // Reads every row back into a new ZJDX: the type code comes from the shown name and the
        // number from the trimmed text. Rows with a blank number are left out, so the result can
        // be shorter than zjjh or empty.
        ArrayList<ZJDX> resutl = new ArrayList<>();
        for (int i = 0; i < card_layout.getChildCount(); i++) {
            ZJDX item = new ZJDX();
            View view = card_layout.getChildAt(i);
            if (2 == yycj) {
                TextView type = (TextView) view.findViewById(R.id.member_info_card_item_type);
                ClearEditText number = (ClearEditText) view.findViewById(R.id.member_info_card_item_number);
                if (StringUtils.isNotBlank(number.getTextTrim())) {
                    item.setZjlx(OrderLogic.getCardCodeByName(type.getText().toString()));
                    item.setZjhm(number.getTextTrim());
                    // Only layout 2 rows with the cardCode[1] type carry validity and issuing
                    // data; layout 1 rows give only type and number.
                    if (OrderLogic.cardCode[1].equals(item.getZjlx())) {
                        TextView validity = (TextView) view.findViewById(R.id.member_info_card_item_validity);
                        item.setZjyxq(validity.getText().toString());
                        // A country picked in this session wins; otherwise the values come from
                        // the cardCode[1] entry still in zjjh.
                        if (cardNationality != null) {
                            item.setZjqfg(cardNationality.getGjezm());
                            item.setGjzw(cardNationality.getGjzw());
                        } else if (getPostCard() != null) {
                            item.setZjqfg(getPostCard().getZjqfg());
                            item.setGjzw(getPostCard().getGjzw());
                        }

                    }
                    resutl.add(item);
                }
            } else {
                TextView type = (TextView) view.findViewById(R.id.regular_passenger_card_item_type);
                ClearEditText number = (ClearEditText) view.findViewById(R.id.regular_passenger_card_item_number);
                if (StringUtils.isNotBlank(number.getTextTrim())) {
                    item.setZjlx(OrderLogic.getCardCodeByName(type.getText().toString()));
                    item.setZjhm(number.getTextTrim());
                    resutl.add(item);
                }
            }

        }
        return resutl;
    }

    /**
     * 改变界面展示状态
     * @param isEdit
     */
    public void changeModel(boolean isEdit) {
        // The flag is stored even when card_layout is null, so onCreateView's later call applies
        // it to the rows once they exist.
        this.isEdit = isEdit;
        SetViewUtils.setVisible(add_layout, isEdit);
        if (card_layout != null) {
            for (int i = 0; i < card_layout.getChildCount(); i++) {
                View view = card_layout.getChildAt(i);
                if (2 == yycj) {
                    ClearEditText number = (ClearEditText) view.findViewById(R.id.member_info_card_item_number);
                    TextView cardType = (TextView) view.findViewById(R.id.member_info_card_item_type);
                    // In view mode the arrow image is made INVISIBLE rather than GONE, so the row
                    // keeps its width.
                    SetViewUtils.setVisible(view.findViewById(R.id.member_info_card_item_img), isEdit ? View.VISIBLE :
                            View.INVISIBLE);
                    SetViewUtils.setVisible(view.findViewById(R.id.member_info_card_item_delete_layout), isEdit);
                    view.findViewById(R.id.member_info_card_item_type_layout).setClickable(isEdit);
                    // In layout 2 the clear button is always off, and editing is gated only by
                    // enabled and clickable.
                    number.setShowClean(false);
                    number.setEnabled(isEdit);
                    SetViewUtils.setHint(number, isEdit ? "请输入证件号" : "");
                    // ID-card rows switch between the full source number and the formatIDjiamiShow
                    // form. Rows without source data keep their current text.
                    if (StringUtils.isNotBlank(cardType.getText().toString()) && cardType.getText().toString()
                            .indexOf
                            ("身份证") != -1) {
                        if (number.getSourceData() != null) {
                            SetViewUtils.setView(number, isEdit ? number.getSourceData() : CommonlyLogic
                                    .formatIDjiamiShow(OrderLogic.getCardCodeByName(cardType.getText().toString())
                                            , number.getSourceData()));
                        }
                    } else if (StringUtils.isNotBlank(cardType.getText().toString()) && cardType.getText().toString()
                            .indexOf
                                    ("护照") != -1) {
                        // Rows whose type name contains "护照" also get their validity and issuing
                        // rows' images, clickability and hints set to match the mode.
                        SetViewUtils.setVisible(view.findViewById(R.id.member_info_card_item_validity_img), isEdit ? View
                                .VISIBLE : View
                                .INVISIBLE);
                        SetViewUtils.setVisible(view.findViewById(R.id.member_info_card_item_issue_img), isEdit ? View
                                .VISIBLE : View
                                .INVISIBLE);
                        view.findViewById(R.id.member_info_card_item_validity_layout).setClickable
                                (isEdit);
                        SetViewUtils.setHint((TextView) view.findViewById(R.id.member_info_card_item_validity),
                                isEdit ? "请输选择有效期" : "");
                        view.findViewById(R.id.member_info_card_item_issue_layout).setClickable
                                (isEdit);
                        SetViewUtils.setHint((TextView) view.findViewById(R.id.member_info_card_item_issue),
                                isEdit ? "请输选择签发国" : "");
                    }
                } else {
                    ClearEditText number = (ClearEditText) view.findViewById(R.id.regular_passenger_card_item_number);
                    SetViewUtils.setVisible(view.findViewById(R.id.regular_passenger_card_item_img), isEdit ?
                            View.VISIBLE :
                            View.INVISIBLE);
                    SetViewUtils.setVisible(view.findViewById(R.id.regular_passenger_card_item_delete_layout), isEdit);
                    view.findViewById(R.id.regular_passenger_card_item_type_layout).setClickable(isEdit);
                    // In layout 1 the clear button follows the edit mode.
                    number.setShowClean(isEdit);
                    number.setEnabled(isEdit);
                    SetViewUtils.setHint(number, isEdit ? "请输入证件号" : "");
                }
            }
            // Run after the loop so delete buttons still follow the more-than-one-entry rule; in
            // view mode this makes them visible again when two or more entries exist.
            refreshShow();
        }
    }

    /**
     * @return 输入证件是否合规
     */
    public boolean checkInput() {
        // Checks every row in order and stops at the first failure with a toast; true only if all
        // rows pass. An empty layout fails with "请添加证件类型". A blank number always fails here,
        // unlike checknewInput.
        boolean isSuc = true;
        if (card_layout.getChildCount() > 0) {
            for (int i = 0; i < card_layout.getChildCount(); i++) {
                View view = card_layout.getChildAt(i);
                if (2 == yycj) {
                    TextView type = (TextView) view.findViewById(R.id.member_info_card_item_type);
                    ClearEditText number = (ClearEditText) view.findViewById(R.id.member_info_card_item_number);
                    if (StringUtils.isBlank(number.getTextTrim())) {
                        ToastUtils.Toast_default("请输入" + type.getText().toString() + "号码");
                        return false;
                    } else {
                        // ID-card rows must pass checkSFZ and then agree with the host's sex and
                        // birth date, both read from the source data rather than the shown text.
                        if (type.getText().toString().indexOf("身份证") != -1) {
                            String string = CheckColumn.checkSFZ(number.getTextTrim());
                            if (StringUtils.isNotBlank(string)) {
                                ToastUtils.Toast_default(string);
                                return false;
                            }

                            // This branch is reached only for yycj 2 and casts the host to
                            // UserInfoActivity, so it expects the member screen as host.
                            String sex = ((UserInfoActivity) getActivity()).memberInfoFragment.getSex();
                            String sfzSex;
                            int sexNum = Integer.parseInt(number.getSourceData().substring(number
                                    .getSourceData().length() - 2, number
                                    .getSourceData().length() - 1));
                            // An even sex digit gives "女" and an odd one "男"; for example, a digit
                            // of 3 gives "男", which must equal the host's getSex value exactly.
                            if (sexNum % 2 == 0) {
                                sfzSex = "女";
                            } else {
                                sfzSex = "男";
                            }
                            if (!sfzSex.equals(sex)) {
                                ToastUtils.Toast_default("您选择的性别与身份证号不匹配");
                                return false;
                            }

                            String birth = ((UserInfoActivity) getActivity()).memberInfoFragment.getDate();
                            String sfzBirth = "";
                            String dateNum = number.getSourceData().substring(6, 14);
                            // The eight birth digits become "yyyy-MM-dd", so "19900101" gives
                            // "1990-01-01", compared with the host's getDate text as strings.
                            sfzBirth = dateNum.substring(0, 4) + "-" + dateNum.substring(4, 6) + "-" + dateNum
                                    .substring(6);
                            if (!birth.equals(sfzBirth)) {
                                ToastUtils.Toast_default("您选择的出生日期与身份证号不匹配");
                                return false;
                            }
                        } else if (type.getText().toString().indexOf("台胞证") != -1) {
                            if (!CheckColumn.checkTBZ(number.getTextTrim())) {
                                ToastUtils.Toast_default("请输入正确的台胞证证件号码");
                                return false;
                            }
                        } else if (type.getText().toString().indexOf("台湾通行证") != -1) {
                            if (!CheckColumn.checkTWTXZ(number.getTextTrim())) {
                                ToastUtils.Toast_default("请输入正确的台湾通行证证件号码");
                                return false;
                            }
                        }

                    }
                } else {
                    TextView type = (TextView) view.findViewById(R.id.regular_passenger_card_item_type);
                    ClearEditText number = (ClearEditText) view.findViewById(R.id.regular_passenger_card_item_number);
                    // Layout 1 tests the untrimmed text for blankness, while the checks below use
                    // the trimmed text.
                    if (StringUtils.isBlank(number.getText().toString())) {
                        ToastUtils.Toast_default("请输入" + type.getText().toString() + "号码");
                        return false;
                    } else {
                        if (type.getText().toString().indexOf("身份证") != -1) {
                            String string = CheckColumn.checkSFZ(number.getTextTrim());
                            if (StringUtils.isNotBlank(string)) {
                                ToastUtils.Toast_default(string);
                                return false;
                            }

                            // For layout 1 the host is cast to RegularPassengerEditActivity, which
                            // supplies sex and date directly.
                            String sex = ((RegularPassengerEditActivity) getActivity()).getSex();
                            String sfzSex;
                            int sexNum = Integer.parseInt(number.getSourceData().substring(number
                                    .getSourceData().length() - 2, number
                                    .getSourceData().length() - 1));
                            if (sexNum % 2 == 0) {
                                sfzSex = "女";
                            } else {
                                sfzSex = "男";
                            }
                            if (!sfzSex.equals(sex)) {
                                ToastUtils.Toast_default("您选择的性别与身份证号不匹配");
                                return false;
                            }

                            String birth = ((RegularPassengerEditActivity) getActivity()).getDate();
                            String sfzBirth = "";
                            String dateNum = number.getSourceData().substring(6, 14);
                            sfzBirth = dateNum.substring(0, 4) + "-" + dateNum.substring(4, 6) + "-" + dateNum
                                    .substring(6);
                            if (!birth.equals(sfzBirth)) {
                                ToastUtils.Toast_default("您选择的出生日期与身份证号不匹配");
                                return false;
                            }
                        } else if (type.getText().toString().indexOf("台胞证") != -1) {
                            if (!CheckColumn.checkTBZ(number.getTextTrim())) {
                                ToastUtils.Toast_default("请输入正确的台胞证证件号码");
                                return false;
                            }
                        } else if (type.getText().toString().indexOf("台湾通行证") != -1) {
                            if (!CheckColumn.checkTWTXZ(number.getTextTrim())) {
                                ToastUtils.Toast_default("请输入正确的台湾通行证证件号码");
                                return false;
                            }
                        }

                    }
                }

            }
            return isSuc;
        } else {
            ToastUtils.Toast_default("请添加证件类型");
            return false;
        }

    }

    /**
     * @return 我的证件信息中已填写的证件号码是否合规
     */
    public boolean checknewInput() {
        // Uses only layout 2 view ids. Rows with a blank number are skipped instead of failing,
        // and with no rows the method returns true. The multi-row branch and the single-row branch
        // apply the same checks.
        if (card_layout.getChildCount() > 1) {

            for (int i = 0; i < card_layout.getChildCount(); i++) {
                View view = card_layout.getChildAt(i);
                TextView type = (TextView) view.findViewById(R.id.member_info_card_item_type);
                ClearEditText number = (ClearEditText) view.findViewById(R.id.member_info_card_item_number);

                // Both sides of this test are the same blank check, so a row is validated exactly
                // when its trimmed number is not blank.
                if (StringUtils.isNotBlank(number.getTextTrim()) && StringUtils.isNotBlank
                        (number.getTextTrim())) {
                    if (type.getText().toString().indexOf("身份证") != -1) {
                        String string = CheckColumn.checkSFZ(number.getTextTrim());
                        if (StringUtils.isNotBlank(string)) {
                            ToastUtils.Toast_default(string);
                            return false;
                        }

                        // As in checkInput, the sex digit and birth digits come from the source
                        // data and are compared with the member fragment's values.
                        String sex = ((UserInfoActivity) getActivity()).memberInfoFragment.getSex();
                        String sfzSex;
                        int sexNum = Integer.parseInt(number.getSourceData().substring(number
                                .getSourceData().length() - 2, number
                                .getSourceData().length() - 1));
                        if (sexNum % 2 == 0) {
                            sfzSex = "女";
                        } else {
                            sfzSex = "男";
                        }
                        if (!sfzSex.equals(sex)) {
                            ToastUtils.Toast_default("您选择的性别与身份证号不匹配");
                            return false;
                        }

                        String birth = ((UserInfoActivity) getActivity()).memberInfoFragment.getDate();
                        String sfzBirth = "";
                        String dateNum = number.getSourceData().substring(6, 14);
                        sfzBirth = dateNum.substring(0, 4) + "-" + dateNum.substring(4, 6) + "-" + dateNum
                                .substring(6);
                        if (!birth.equals(sfzBirth)) {
                            ToastUtils.Toast_default("您选择的出生日期与身份证号不匹配");
                            return false;
                        }
                    } else if (type.getText().toString().indexOf("台胞证") != -1) {
                        if (!CheckColumn.checkTBZ(number.getTextTrim())) {
                            ToastUtils.Toast_default("请输入正确的台胞证证件号码");
                            return false;
                        }
                    } else if (type.getText().toString().indexOf("台湾通行证") != -1) {
                        if (!CheckColumn.checkTWTXZ(number.getTextTrim())) {
                            ToastUtils.Toast_default("请输入正确的台湾通行证证件号码");
                            return false;
                        }
                    }
                }

            }
        } else if (card_layout.getChildCount() == 1) {
            // The single-row case runs the same checks on the only child.
            View view = card_layout.getChildAt(0);
            TextView type = (TextView) view.findViewById(R.id.member_info_card_item_type);
            ClearEditText number = (ClearEditText) view.findViewById(R.id.member_info_card_item_number);

            if (StringUtils.isNotBlank(number.getTextTrim()) && StringUtils.isNotBlank(number
                    .getTextTrim())) {
                if (type.getText().toString().indexOf("身份证") != -1) {
                    String string = CheckColumn.checkSFZ(number.getTextTrim());
                    if (StringUtils.isNotBlank(string)) {
                        ToastUtils.Toast_default(string);
                        return false;
                    }

                    String sex = ((UserInfoActivity) getActivity()).memberInfoFragment.getSex();
                    String sfzSex;
                    int sexNum = Integer.parseInt(number.getSourceData().substring(number
                            .getSourceData().length() - 2, number
                            .getSourceData().length() - 1));
                    if (sexNum % 2 == 0) {
                        sfzSex = "女";
                    } else {
                        sfzSex = "男";
                    }
                    if (!sfzSex.equals(sex)) {
                        ToastUtils.Toast_default("您选择的性别与身份证号不匹配");
                        return false;
                    }

                    String birth = ((UserInfoActivity) getActivity()).memberInfoFragment.getDate();
                    String sfzBirth = "";
                    String dateNum = number.getSourceData().substring(6, 14);
                    sfzBirth = dateNum.substring(0, 4) + "-" + dateNum.substring(4, 6) + "-" + dateNum
                            .substring(6);
                    if (!birth.equals(sfzBirth)) {
                        ToastUtils.Toast_default("您选择的出生日期与身份证号不匹配");
                        return false;
                    }
                } else if (type.getText().toString().indexOf("台胞证") != -1) {
                    if (!CheckColumn.checkTBZ(number.getTextTrim())) {
                        ToastUtils.Toast_default("请输入正确的台胞证证件号码");
                        return false;
                    }
                } else if (type.getText().toString().indexOf("台湾通行证") != -1) {
                    if (!CheckColumn.checkTWTXZ(number.getTextTrim())) {
                        ToastUtils.Toast_default("请输入正确的台湾通行证证件号码");
                        return false;
                    }
                }
            }
        }

        // Reached when every filled row passed, or when there were no rows.
        return true;
    }

    /**
     * @param currenContact 需要写入证件信息的联系人
     */
    public void formatContact(Contact currenContact) {
        // A null contact is ignored; otherwise its list is replaced with one rebuilt from the
        // rows.
        if (currenContact != null) {
            currenContact.setZjjh(getZjdxes());
        }

    }

    /**
     * @return 获取护照类型证件信息对象
     */
    private ZJDX getPostCard() {
        // Returns the first non-null entry with the cardCode[1] type, or null if there is none.
        // Getters and the date and country handlers all use this lookup.
        ZJDX postCard = null;
        for (ZJDX item : zjjh) {
            if (item != null && OrderLogic.cardCode[1].equals(item.getZjlx())) {
                postCard = item;
                break;
            }
        }
        return postCard;
    }

    /**
     * @param szm 签发国编码
     * @param nat 签发国界面，显示签发国名称
     * @param nal 签发国实体对象
     */
    private void formatNationalShow(String szm, TextView nat, Nationality nal) {
        // Shows the name of the first country that VeDbUtils returns for the code. A blank code, a
        // null result or an empty result leaves the view unchanged, and the third parameter is not
        // read.
        if (StringUtils.isNotBlank(szm)) {
            List<Nationality> nationalities = VeDbUtils.searchNationalByCode(szm);
            if (nationalities != null && !nationalities.isEmpty()) {
                Nationality item = nationalities.get(0);
                if (item != null) {
                    SetViewUtils.setView(nat, item.getGjzw());
                }
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data, and other request codes, are ignored.
        if (data != null && JUMP_NATIONAL_CENT_CARD == requestCode) {
            cardNationality  = (Nationality) data.getSerializableExtra("Nationality");
            // The chosen country is written into the cardCode[1] entry, and that entry's row is
            // redrawn. In layout 2 the redraw runs refreshPostCard, which then shows the stored
            // country name.
            if (cardNationality != null) {
                ZJDX postCard = getPostCard();
                if (postCard != null) {
                    postCard.setGjzw(cardNationality.getGjzw());
                    postCard.setZjqfg(cardNationality.getGjezm());
                    refreshCardTypeByPos(postCard);
                }
            }
        }
    }


}
