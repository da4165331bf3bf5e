/*
 * Edits one train passenger, taken from the host activity's intent extra "trainWriteEdite", and
 * returns it to that activity as a one-element list. onActivityCreated binds the views, loads the
 * Contact and fills the form from it. In B2G mode with search type 1 it also shows the rank and
 * cost-center rows and fetches the member ranks in the background. Clicks open pickers for ID
 * type, ticket type, rank and cost center, and the cost center comes back through
 * onActivityResult. On submit, yz validates the form, ct writes it into the same Contact object,
 * and the activity finishes with result code 102.
 */
package cn.fenritor.android.commonly.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.commonly.activity.TravelCostProjectCenterActivity;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.b2gentity.CostMx;
import cn.fenritor.android.commonly.entity.b2gentity.Rank;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.EditContacLogic;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.response.B2GResponse.GetMemberRanksResponse;
import cn.fenritor.android.commonly.utils.CheckColumn;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.train.logic.b2glogic.TrainBookLogic;
import cn.fenritor.android.train.logic.b2glogic.TrainLogic;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.Iterator;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

public class TrainEditContacFragment extends BaseFragment implements View.OnClickListener {
    RadioButton boy_redio;
    private Contact choose;
    /**
     * Index of the rank picked in the rank dialog. It indexes both ranks and ranksBh, and the
     * dialog preselects it on the next open.
     */
    private int choosePos;
    private ClearEditText cl_train_idNo;
    private ClearEditText cl_train_name;
    private TextView cost;
    RelativeLayout cost_layout;
    /**
     * Null until the cost-center picker returns one. It is sent back to that picker as the
     * "CostMx" extra on each later open.
     */
    private CostMx currentCostMx;
    RadioButton girl_redio;
    private TextView rank;
    RelativeLayout rank_layout;
    private SubmitButton sub_train;
    private TextView tv_train_idtype;
    private TextView tv_train_ticket_type;
    private View view;
    /**
     * Display names for the ID type picker. Entry 0 is the fallback for idTypeValue when the type
     * label is empty.
     */
    private String[] idtyepArr = new String[]{"身份证", "护照", "港澳通行证", "台胞证"};
    /**
     * Used only to find the preselected index in the ticket dialog. The dialog itself lists
     * TrainLogic.trainPassagerValueItems.
     */
    private String[] titickArr = new String[]{"成人票", "儿童票", "残军票"};
    private String idTypeValue = "";
    private String tick = "";
    /**
     * Defaults to "M". getDefaValue sets it to "F" for an "F" contact, the radio clicks update it,
     * and ct writes it to the contact.
     */
    String childSex = "M";
    /**
     * maskedIdNo and realIdNo are both set only in getDefaValue, from the certificate shown. While
     * the ID field still reads the masked text, getIdNoText returns realIdNo instead.
     */
    private String maskedIdNo = null;
    private String realIdNo = null;
    /**
     * ranks and ranksBh are parallel arrays: ranks[i] is the display name and ranksBh[i] is the
     * code stored in the contact's erk. They stay empty until getMemberRanks succeeds.
     */
    private String[] ranks = new String[0];
    private String[] ranksBh = new String[0];
    /**
     * Index of the fetched rank whose code equals the contact's erk.
     */
    int cardTypePos = 0;
    /**
     * Request code for the cost-center picker. onActivityResult checks it before reading the
     * result.
     */
    private final int JUMP_COST_CENT = 100;

    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.view = inflater.inflate(R.layout.fragment_train_edit_contac, container, false);
        return this.view;
    }

    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.cl_train_name = (ClearEditText) this.view.findViewById(R.id.cl_train_name);
        this.tv_train_idtype = (TextView) this.view.findViewById(R.id.cl_train_idtype);
        this.cl_train_idNo = (ClearEditText) this.view.findViewById(R.id.cl_train_idNo);
        this.tv_train_ticket_type = (TextView) this.view.findViewById(R.id.cl_train_ticket_type);
        this.sub_train = (SubmitButton) this.view.findViewById(R.id.sub_train);
        this.boy_redio = (RadioButton) this.view.findViewById(R.id.cl_children_sex_content_boy_redio);
        this.girl_redio = (RadioButton) this.view.findViewById(R.id.cl_children_sex_content_girl_redio);
        this.cost = (TextView) this.view.findViewById(R.id.cl_passenger_modify_cost);
        this.rank = (TextView) this.view.findViewById(R.id.cl_passenger_modify_rank);
        this.cost_layout = (RelativeLayout) this.view.findViewById(R.id.cl_passenger_modify_cost_layout);
        this.rank_layout = (RelativeLayout) this.view.findViewById(R.id.cl_passenger_modify_rank_layout);
        // initData must run first, because getDefaValue reads the contact it loads.
        initData();
        getDefaValue();
        // In B2G mode with search type 1, the name field becomes editable by touch and the rank
        // and cost-center rows are shown.
        if (this.apptraveltype.equals("B2G") && CacheB2GData.searchType == 1) {
            this.cl_train_name.setFocusableInTouchMode(true);
            this.cl_train_name.setFocusable(true);
            SetViewUtils.setVisible(this.cost_layout, true);
            SetViewUtils.setVisible(this.rank_layout, true);
        }
        this.boy_redio.setOnClickListener(this);
        this.girl_redio.setOnClickListener(this);
        this.tv_train_idtype.setOnClickListener(this);
        this.tv_train_ticket_type.setOnClickListener(this);
        this.sub_train.setOnClickListener(this);
        // Only this mode wires the rank and cost-center rows. Every other mode falls through to
        // hide both rows.
        if ("B2G".equals(VeApplication.getAppTravelType()) && CacheB2GData.searchType == 1) {
            this.view.findViewById(R.id.cl_passenger_modify_rank_layout).setOnClickListener(this);
            this.view.findViewById(R.id.cl_passenger_modify_cost_layout).setOnClickListener(this);
            // The hint marks the cost center as required when booleanCostcenterNumber returns true
            // for type 1, and as optional otherwise.
            if (1 == CacheB2GData.getSearchType() && CommonlyLogic.booleanCostcenterNumber(getActivity(), 1)) {
                SetViewUtils.setHint(this.cost, "请选择成本中心(必填)");
            } else {
                SetViewUtils.setHint(this.cost, "请选择成本中心(选填)");
            }
            // The rank fetch is asynchronous. Until it succeeds, the rank dialog has an empty
            // list, and a failure is ignored, which leaves both arrays empty.
            CommonlyLogic.getMemberRanks(getActivity(), false, new ProgressDialog.HpptRequestCallBackImpl() {
                public String onSuccess(String result) {
                    GetMemberRanksResponse response = PraseUtils.parseJson(result, GetMemberRanksResponse.class);
                    // Only a successful response with a non-empty list replaces the arrays. A null
                    // entry leaves a null slot at the same index in both arrays.
                    if (response.isSuccess()) {
                        ArrayList<Rank> rankList = response.getZjjh();
                        if (rankList != null && !rankList.isEmpty()) {
                            TrainEditContacFragment.this.ranks = new String[rankList.size()];
                            TrainEditContacFragment.this.ranksBh = new String[rankList.size()];
                            for (int i = 0; i < rankList.size(); i++) {
                                Rank item = rankList.get(i);
                                if (item != null) {
                                    TrainEditContacFragment.this.ranks[i] = item.getZjmc();
                                    TrainEditContacFragment.this.ranksBh[i] = item.getZjbh();
                                    // When the contact's erk code matches the item's code, the
                                    // rank label switches from the raw code set by getDefaValue to
                                    // the rank name. For example, erk "03" matching zjbh "03"
                                    // shows that item's zjmc.
                                    if (StringUtils.isNotBlank(TrainEditContacFragment.this.choose.getErk()) && TrainEditContacFragment.this.choose.getErk().equals(item.getZjbh())) {
                                        TrainEditContacFragment.this.cardTypePos = i;
                                        SetViewUtils.setView(TrainEditContacFragment.this.rank, item.getZjmc());
                                    }
                                }
                            }
                        }
                    }
                    return null;
                }

                public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                }
            });
            // Returning here skips the code below that hides the rank and cost-center rows.
            return;
        }
        SetViewUtils.setVisible(this.view.findViewById(R.id.cl_passenger_modify_rank_layout), false);
        SetViewUtils.setVisible(this.view.findViewById(R.id.cl_passenger_modify_cost_layout), false);
    }

    private void initData() {
        this.choose = (Contact) getActivity().getIntent().getSerializableExtra("trainWriteEdite");
    }

    /**
     * The trimmed field text is compared with the trimmed masked value. If the user left the
     * masked number untouched, the real number is returned; after any edit, the typed text is
     * returned. With no certificate shown, both values are null and the typed text is always
     * returned.
     */
    private String getIdNoText() {
        String text = this.cl_train_idNo.getTextTrim();
        return (this.maskedIdNo != null && this.realIdNo != null && this.maskedIdNo.trim().equals(text)) ? this.realIdNo : text;
    }

    /**
     * When TrainBookLogic has no usable-certificate list, the certificate to show is chosen from
     * the contact's list alone; otherwise it is chosen only among the usable ones.
     */
    private void getDefaValue() {
        ZJDX showZjdx;
        if (TrainBookLogic.getCanUseZjdx() == null || TrainBookLogic.getCanUseZjdx().isEmpty()) {
            showZjdx = OrderLogic.getShowZjdx(this.choose.getZjjh());
        } else {
            showZjdx = OrderLogic.getShowZjdxByUsefulCertificateInfos(this.choose.getZjjh(), TrainBookLogic.getCanUseZjdx());
        }
        // If no certificate is chosen, the ID fields keep their layout defaults and maskedIdNo and
        // realIdNo stay null.
        if (showZjdx != null) {
            String certNumber = showZjdx.getZjhm();
            String certType2 = showZjdx.getZjlx();
            String certTypeName = OrderLogic.getCardNameByCode(certType2);
            this.realIdNo = certNumber;
            this.maskedIdNo = CommonlyLogic.formatIDjiamiShow(certType2, certNumber);
            SetViewUtils.setView(this.cl_train_idNo, this.maskedIdNo);
            SetViewUtils.setView(this.tv_train_idtype, certTypeName);
        }
        SetViewUtils.setView(this.cl_train_name, this.choose.getName());
        // idTypeValue takes the shown type name, or the first picker entry when that label is
        // empty.
        this.idTypeValue = StringUtils.isNotEmpty(this.tv_train_idtype.getText().toString()) ? this.tv_train_idtype.getText().toString() : this.idtyepArr[0];
        // A blank ticket-type code shows the first passenger-type item; any other code is mapped
        // to its display name.
        SetViewUtils.setView(this.tv_train_ticket_type, StringUtils.isBlank(this.choose.getTicketType()) ? TrainLogic.trainPassagerValueItems[0] : TrainBookLogic.getTicketTypeName(this.choose.getTicketType()));
        // Any sex other than "F", including null, checks the boy button and keeps childSex at "M".
        if ("F".equals(this.choose.getSex())) {
            this.girl_redio.setChecked(true);
            this.childSex = "F";
        } else {
            this.boy_redio.setChecked(true);
        }
        SetViewUtils.setView(this.cost, this.choose.getCmc());
        // The rank label shows the raw erk code until the rank fetch replaces it with the matching
        // name.
        SetViewUtils.setView(this.rank, this.choose.getErk());
    }

    public void onClick(View v) {
        switch (v.getId()) {
            // Each radio branch sets both buttons and childSex explicitly, and acts only when the
            // tapped button is now checked.
            case R.id.cl_children_sex_content_boy_redio:
                if (this.boy_redio.isChecked()) {
                    this.boy_redio.setChecked(true);
                    this.girl_redio.setChecked(false);
                    this.childSex = "M";
                    return;
                }
                return;
            case R.id.cl_children_sex_content_girl_redio:
                if (this.girl_redio.isChecked()) {
                    this.girl_redio.setChecked(true);
                    this.boy_redio.setChecked(false);
                    this.childSex = "F";
                    return;
                }
                return;
            // The picker opens in MODEL 1 with the current cost center. Its result is handled in
            // onActivityResult under JUMP_COST_CENT.
            case R.id.cl_passenger_modify_cost_layout:
                Intent intent = new Intent(getActivity(), TravelCostProjectCenterActivity.class);
                intent.putExtra("MODEL", 1);
                intent.putExtra("CostMx", this.currentCostMx);
                startActivityForResult(intent, JUMP_COST_CENT);
                return;
            // A pick updates the label and writes the code ranksBh[position] into the contact's
            // erk at once, not on submit.
            case R.id.cl_passenger_modify_rank_layout:
                final CustomDialog rankDialog = new CustomDialog(getActivity());
                rankDialog.setType(1);
                rankDialog.setSingleItems(this.ranks, this.choosePos, new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        TrainEditContacFragment.this.choosePos = position;
                        SetViewUtils.setView(TrainEditContacFragment.this.rank, TrainEditContacFragment.this.ranks[TrainEditContacFragment.this.choosePos]);
                        TrainEditContacFragment.this.choose.setErk(TrainEditContacFragment.this.ranksBh[TrainEditContacFragment.this.choosePos]);
                        rankDialog.dismiss();
                    }
                });
                rankDialog.showDialogBottom();
                return;
            case R.id.cl_train_idtype:
                idTypePopup();
                return;
            case R.id.cl_train_ticket_type:
                ticketPopup();
                return;
            // The one-element list goes back under "choosedPassagerList" with result code 102, and
            // only after yz passes.
            case R.id.sub_train:
                if (yz()) {
                    Intent i = new Intent();
                    i.putExtra("choosedPassagerList", ct());
                    getActivity().setResult(102, i);
                    getActivity().finish();
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * The preselected index is the position of the current label in titickArr, applied to the list
     * from trainPassagerValueItems. A pick changes only the label; ct converts it to a code.
     */
    private void ticketPopup() {
        this.tick = StringUtils.isBlank(this.choose.getTicketType()) ? TrainLogic.trainPassagerValueItems[0] : this.choose.getTicketType();
        final CustomDialog dialog = new CustomDialog(getActivity());
        dialog.setTitle("车票类型");
        dialog.setSingleItems(TrainLogic.trainPassagerValueItems, EditContacLogic.getInstance().GetArraySubscript(this.titickArr, this.tv_train_ticket_type.getText().toString()), new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                SetViewUtils.setView(TrainEditContacFragment.this.tv_train_ticket_type, TrainLogic.trainPassagerValueItems[position]);
                dialog.dismiss();
            }
        });
        dialog.showDialogBottom();
    }

    /**
     * On a pick, the contact's certificates are scanned for one whose type code matches the chosen
     * name. Each non-matching certificate before a match clears the field, and the first match
     * fills in its number unmasked. For a list [passport, ID card], picking ID card clears the
     * field on the first entry and fills it from the second. If nothing matches, the field is left
     * empty. A null certificate list leaves the field as it was.
     */
    private void idTypePopup() {
        this.idTypeValue = StringUtils.isNotEmpty(this.tv_train_idtype.getText().toString()) ? this.tv_train_idtype.getText().toString() : this.idtyepArr[0];
        final CustomDialog dialog = new CustomDialog(getActivity());
        dialog.setTitle("证件类型");
        dialog.setSingleItems(this.idtyepArr, EditContacLogic.getInstance().GetArraySubscript(this.idtyepArr, this.idTypeValue), new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                SetViewUtils.setView(TrainEditContacFragment.this.tv_train_idtype, TrainEditContacFragment.this.idtyepArr[position]);
                if (TrainEditContacFragment.this.choose.getZjjh() != null) {
                    Iterator it = TrainEditContacFragment.this.choose.getZjjh().iterator();
                    while (it.hasNext()) {
                        ZJDX zjdx = (ZJDX) it.next();
                        if (zjdx.getZjlx().equals(OrderLogic.getCardCodeByName(TrainEditContacFragment.this.tv_train_idtype.getText().toString()))) {
                            SetViewUtils.setView(TrainEditContacFragment.this.cl_train_idNo, zjdx.getZjhm());
                            break;
                        }
                        SetViewUtils.setView(TrainEditContacFragment.this.cl_train_idNo, "");
                    }
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Mutates the Contact from the intent in place. It replaces its certificate list with one
     * entry built from the selected type and getIdNoText, and maps the ticket label back to a
     * code.
     */
    public ArrayList<Contact> ct() {
        this.choose.setName(this.cl_train_name.getTextTrim());
        ArrayList<ZJDX> mlist = new ArrayList();
        ZJDX zjdx = new ZJDX();
        zjdx.setZjlx(OrderLogic.getCardCodeByName(this.tv_train_idtype.getText().toString()));
        zjdx.setZjhm(getIdNoText());
        this.choose.setSex(this.childSex);
        mlist.add(zjdx);
        this.choose.setZjjh(mlist);
        this.choose.setTicketType(TrainBookLogic.getTicketTypeNameCode(this.tv_train_ticket_type.getText().toString()));
        ArrayList<Contact> al = new ArrayList();
        al.add(this.choose);
        return al;
    }

    /**
     * The soft keyboard is hidden first. Checks run in order: name, then for the ID card type the
     * CheckColumn result, then a non-blank ID field. The first failure shows a toast and returns
     * false.
     */
    public boolean yz() {
        ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        if (StringUtils.isBlank(this.cl_train_name.getTextTrim())) {
            ToastUtils.Toast_default("姓名不能为空");
            return false;
        } else if ("身份证".equals(this.tv_train_idtype.getText())) {
            // checkSFZ gets the upper-cased effective number, so an untouched masked field is
            // checked using the real number. A non-blank return is the error message shown.
            String sie = CheckColumn.checkSFZ(getIdNoText().toUpperCase());
            if (StringUtils.isNotBlank(sie)) {
                ToastUtils.Toast_default(sie);
                return false;
            } else if (!StringUtils.isBlank(this.cl_train_idNo.getTextTrim())) {
                return true;
            } else {
                ToastUtils.Toast_default("证件号码不能为空");
                return false;
            }
        } else if (!StringUtils.isBlank(this.cl_train_idNo.getTextTrim())) {
            return true;
        } else {
            ToastUtils.Toast_default("证件号码不能为空");
            return false;
        }
    }

    /**
     * Acts only on JUMP_COST_CENT with a non-null intent, and a null CostMx is ignored. The code
     * goes into the contact's cct and the name into cmc. resultCode is not checked.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && JUMP_COST_CENT == requestCode) {
            this.currentCostMx = (CostMx) data.getSerializableExtra("CostMx");
            if (this.currentCostMx != null) {
                SetViewUtils.setView(this.cost, this.currentCostMx.getMc());
                this.choose.setCct(this.currentCostMx.getBh());
                this.choose.setCmc(this.currentCostMx.getMc());
            }
        }
    }
}
