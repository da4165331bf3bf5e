/*
 * Binds saved contacts to selectable rows for SelectCommonContactsActivity, which must be the
 * context because several paths cast it without checking. Rows come from datas, while the caller's
 * choosedcontactlist holds the current selection, and each Contact's check flag mirrors whether it
 * is in that list. updateData fills datas, then formatChoosed re-derives the check flags by
 * matching each contact against the chosen list on name and displayed certificate. A row click
 * does one of three things: it sends an incomplete contact to the edit screen, returns a single
 * pick to the host, or toggles selection in multi mode and fires the RangeCallBack so the host can
 * refresh.
 */
package cn.fenritor.android.commonly.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.RegularPassengerEditActivity;
import cn.fenritor.android.commonly.activity.SelectCommonContactsActivity;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.logic.SelectContactLogic;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.entity.GetUsefulCertificateInfo;
import cn.fenritor.android.flight.logic.InternationalFlightCommonLogic;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class CommonContactListAdapter extends BaseAdapter {

    private Context context;
    //存储常用人列表
    private ArrayList<Contact> datas = new ArrayList<Contact>();
    //存储已选常用人列表
    private ArrayList<Contact> choosedcontactlist;
    /**
     * A value of 1 means single pick, where the first valid tap returns the result and finishes
     * the activity. Any other value lets rows be toggled in and out of the selection.
     */
    private int selecttype;
    private ToBookRangeAdapter.RangeCallBack callback;
    /**
     * Chooses the edit screen's title and request code in jumpToEdit. When true, it also switches
     * off the B2G marker handling in getView.
     */
    private final boolean isOutLb;
    private int model;
    /**
     * Compared with 3 in updateData to drop child and infant entries, and with 31 when a
     * multi-select pick is refused. It is also forwarded to the edit screen.
     */
    private int yycj;
    private int maxcount;
    private boolean hasNoComplete;
    /**
     * Built once in the constructor from the host's allowed certificates and passed to
     * SelectContactLogic for each row's ID display. It stays null when the host offers none.
     */
    ArrayList<GetUsefulCertificateInfo> getUsefulCertificateInfos = null;
    /**
     * 用于判断产品
     */
    private String apptype = VeApplication.getAppTravelType();

    /**
     * choosedcontactlist is kept by reference, not copied, so every add and remove made here is
     * seen directly by the host that passed it in.
     */
    public CommonContactListAdapter(Context context, ArrayList<Contact> choosedcontactlist,
                                    int selecttype, int model, int yycj, int maxcount, boolean isOutLb,
                                    ToBookRangeAdapter.RangeCallBack callBack) {
        this.context = context;
        this.choosedcontactlist = choosedcontactlist;
        this.selecttype = selecttype;
        this.callback = callBack;
        this.isOutLb = isOutLb;
        this.model = model;
        this.yycj = yycj;
        this.maxcount = maxcount;
        // Each ZJDX in the host's canChooseZj is converted with changToCer. Only results with a
        // non-blank certificate type are kept, so a null entry or a blank-type conversion is
        // skipped rather than stored.
        if (context instanceof SelectCommonContactsActivity) {
            ArrayList<ZJDX> zjjh = ((SelectCommonContactsActivity) context).canChooseZj;
            if (zjjh != null && !zjjh.isEmpty()) {
                getUsefulCertificateInfos = new ArrayList<GetUsefulCertificateInfo>();
                for (ZJDX zjdx : zjjh) {
                    if (zjdx != null) {
                        GetUsefulCertificateInfo crCertificateInfo = zjdx.changToCer();
                        if (crCertificateInfo != null
                                && StringUtils.isNotBlank(crCertificateInfo.getZjlx())) {
                            getUsefulCertificateInfos.add(crCertificateInfo);
                        }
                    }
                }
            }

        }
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem returns null and getItemId returns 0, so any code needing a row's contact must
        // index datas directly, as getView does.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // A new row is inflated and its views cached in a ViewHolder only when nothing is
        // recycled. Otherwise the cached holder from the tag is reused, so every view state below
        // must be set on each bind.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.common_people_layout_item_canchoose, null);
            viewHolder.checkimageView = (ImageView) convertView
                    .findViewById(R.id.contact_check_img);
            viewHolder.noticeview = (ImageView) convertView
                    .findViewById(R.id.contact_check_noticeimg);
            viewHolder.edit_lineral = (LinearLayout) convertView
                    .findViewById(R.id.contact_edit_lineral);
            viewHolder.contact_name = (TextView) convertView
                    .findViewById(R.id.contact_name);
            viewHolder.contact_id = (TextView) convertView
                    .findViewById(R.id.contact_Id);
            viewHolder.contact_phone = (TextView) convertView
                    .findViewById(R.id.contact_phone);
            viewHolder.contact_cert_name = (TextView) convertView
                    .findViewById(R.id.common_contact_cert_name);
            viewHolder.passengertypeimg = (ImageView) convertView
                    .findViewById(R.id.contact_typeimage);
            viewHolder.contact_out = (ImageView) convertView.findViewById(R.id.contact_out);
            viewHolder.noticeinfo_tv = (TextView) convertView.findViewById(R.id.noticeinfo_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final Contact contactMx = datas.get(position);
        // apptype and isOutLb are fixed for the adapter's life, so this test gives the same answer
        // for every row. Recycled rows therefore never need these two views reset on the other
        // path. Contacts with lx "2" hide the edit area, and all others show it.
        if ("B2G".equals(apptype) && !isOutLb) {
            String lb = contactMx.getLx();
            if ("2".equals(lb)) {
                viewHolder.contact_out.setImageResource(R.mipmap.icon_ts);
                SetViewUtils.setVisible(viewHolder.contact_out, true);
                SetViewUtils.setVisible(viewHolder.edit_lineral, false);
            } else {
                viewHolder.contact_out.setImageResource(R.mipmap.icon_wbry);
                SetViewUtils.setVisible(viewHolder.contact_out, true);
                SetViewUtils.setVisible(viewHolder.edit_lineral, true);
            }
        }
        final String passengertype = contactMx.getPassengertype();
        // A passenger type of "0" or empty shows the incomplete-info notice instead of a type
        // badge. The click handler, however, only tests for "0".
        if ("0".equals(passengertype) || TextUtils.isEmpty(passengertype)) {
            SetViewUtils.setVisible(viewHolder.noticeinfo_tv, true);
            SetViewUtils.setVisible(viewHolder.noticeview, true);
            SetViewUtils.setVisible(viewHolder.passengertypeimg, false);
        } else {
            SetViewUtils.setVisible(viewHolder.noticeinfo_tv, false);
            SetViewUtils.setVisible(viewHolder.noticeview, false);
            SetViewUtils.setVisible(viewHolder.passengertypeimg, true);
            // Types "1", "2" and "3" pick the adult, child and baby badges. Any other non-empty
            // value falls back to the adult badge.
            if ("1".equals(passengertype)) {
                viewHolder.passengertypeimg
                        .setBackgroundResource(R.mipmap.adult_img);
            } else if ("2".equals(passengertype)) {
                viewHolder.passengertypeimg
                        .setBackgroundResource(R.mipmap.child_img);
            } else if ("3".equals(passengertype)) {
                viewHolder.passengertypeimg
                        .setBackgroundResource(R.mipmap.babyimg);
            } else {
                viewHolder.passengertypeimg
                        .setBackgroundResource(R.mipmap.adult_img);
            }
        }
        SetViewUtils.setView(viewHolder.contact_phone,
                CommonlyLogic.formatPhonejiamiShow(contactMx.getPhone()));
        // The check image is driven only by the contact's own flag, which formatChoosed and the
        // click handler keep in step with choosedcontactlist.
        if (contactMx.isCheck()) {
            viewHolder.checkimageView
                    .setImageResource(R.mipmap.approval_checked);
        } else {
            viewHolder.checkimageView
                    .setImageResource(R.mipmap.checkbox_unchecked_new);
        }
        SelectContactLogic.setIDviewShowone(viewHolder.contact_cert_name,
                viewHolder.contact_id, contactMx, getUsefulCertificateInfos);
        // Casts context without an instanceof test, so the adapter requires the selection activity
        // as its context. In national mode the row shows "eName(name)", otherwise just the name.
        SetViewUtils.setView(viewHolder.contact_name,
                (((SelectCommonContactsActivity) context).isNational ?
                        contactMx.geteName() + "(" + contactMx.getName() + ")" : contactMx.getName()));
        // 跳转修改常旅客/外部人员界面
        viewHolder.edit_lineral.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                jumpToEdit(contactMx);
            }
        });
        // The listener is re-attached on every bind so it captures this row's contact and
        // passengertype, not those of the row the recycled view last showed.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // An incomplete contact is first unchecked and removed from the selection if it
                // was checked. Then, for lx other than "2", a dialog offers to open the edit
                // screen; lx "2" gets only a toast, matching the row where the edit area is
                // hidden.
                if ("0".equals(passengertype)) {
                    if (contactMx.isCheck()) {
                        contactMx.setCheck(false);
                        // 移除常用人已选数据
                        removeChoose(contactMx);
                        if (callback != null) {
                            callback.execut();
                        }
                        notifyDataSetChanged();
                    }

                    if (!"2".equals(contactMx.getLx())) {
                        final CustomDialog customDialog = new CustomDialog(context);
                        customDialog.setTitle("温馨提示");
                        customDialog.setMessage(context.getResources().getString(R.string.common_people_infonotcomplete));
                        customDialog.setLeftButton("确定", new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                jumpToEdit(contactMx);
                                customDialog.dismiss();
                            }
                        });
                        customDialog.setCanceledOnTouchOutside(true);
                        customDialog.show();
                    } else {
                        ToastUtils.Toast_default("该同事信息不完整，暂时不可预订");
                    }
                } else {
                    // Single-pick mode. Unchecking uses the list's own remove, which matches by
                    // equals, whereas multi mode uses the field-by-field match in removeChoose.
                    if (selecttype == 1) { // 选一个
                        if (contactMx.isCheck()) {
                            contactMx.setCheck(false);
                            // 移除常用人已选数据
                            choosedcontactlist.remove(contactMx);
                            notifyDataSetChanged();
                        } else {
                            if (context instanceof SelectCommonContactsActivity) {
                                if (((SelectCommonContactsActivity) context).isCanChooseContactType(contactMx)) {
                                    // In national mode with sceneType 32, a contact without an
                                    // English name is refused with a toast instead of being
                                    // returned.
                                    if (((SelectCommonContactsActivity) context).isNational
                                            && 32 == ((SelectCommonContactsActivity) context).sceneType
                                            && StringUtils.isBlank(contactMx.geteName())) {
                                        ToastUtils.Toast_default("英文姓名不能为空");
                                    } else {
                                        // 添加已选数据
                                        Intent intent = new Intent();
                                        // Clearing before adding makes the result carry exactly
                                        // one contact under "contacts", with result code 301. The
                                        // activity then finishes, so no list refresh is needed.
                                        choosedcontactlist.clear();
                                        choosedcontactlist.add(contactMx);
                                        intent.putExtra("contacts", choosedcontactlist);
                                        ((Activity) context).setResult(301, intent);
                                        ((Activity) context).finish();
                                    }
                                }
                            }

                        }

                    } else { // 选多个
                        // 根据常用人是否选中判断操作
                        if (contactMx.isCheck()) {
                            contactMx.setCheck(false);
                            //移除常用人已选数据
                            removeChoose(contactMx);
                        } else {
                            if (context instanceof SelectCommonContactsActivity) {
                                if (((SelectCommonContactsActivity) context).isCanChooseContactType(contactMx)) {
                                    // isCanChooseContactType and isCanChooseContact both have to
                                    // pass before the English-name check and the add. When only
                                    // the second fails and yycj is 31, a notice dialog is shown
                                    // unless the host's ischaxunshouye is set.
                                    boolean isCanAdd = ((SelectCommonContactsActivity) context).isCanChooseContact(contactMx);
                                    if (isCanAdd) {
                                        // 外国人特殊判断
                                        if (((SelectCommonContactsActivity) context).isNational
                                                && 32 == ((SelectCommonContactsActivity) context).sceneType
                                                && StringUtils.isBlank(contactMx.geteName())) {
                                            ToastUtils.Toast_default("英文姓名不能为空");

                                        } else {
                                            contactMx.setCheck(true);
                                            // 添加已选数据
                                            choosedcontactlist.add(contactMx);
                                        }
                                    } else {
                                        if (31 == yycj) {
                                            if (!((SelectCommonContactsActivity) context).ischaxunshouye) {
                                                InternationalFlightCommonLogic.getInstance().showInternationalChoosePassengerNoticeDialog(context);
                                            }
                                        }

                                    }
                                }
                            }
                        }
                        // Runs after every multi-mode tap, including a refused pick, so the host's
                        // callback and the list redraw happen even when the selection did not
                        // change.
                        if (callback != null) {
                            callback.execut();
                        }
                        notifyDataSetChanged();
                    }
                }
            }
        });

        return convertView;
    }

    /**
     * Scans the chosen list from the end and removes only the first entry that matches on name
     * (null read as empty), displayed certificate type from OrderLogic.getShowZjdx, and
     * certificate number. The number is compared only when the tapped contact's choose type is "1"
     * or "4", so other choose types remove nothing. For example, unchecking A with passport P1
     * removes the chosen A/P1 entry but leaves A/P2 in place.
     */
    private void removeChoose(Contact contactMx) {
        for (int i = choosedcontactlist.size() - 1; i >= 0; i--) {
            Contact contact = choosedcontactlist.get(i);
            String name = contact.getName() == null ? "" : contact.getName();
            String cnm = contactMx.getName() == null ? "" : contactMx
                    .getName();
            String YGID = ((contact.getEmpId() == null) ? "" : (contact
                    .getEmpId()));
            String YGIDMX = ((contactMx.getEmpId() == null) ? ""
                    : (contactMx.getEmpId()));
            String phone = (contact.getPhone() == null) ? ""
                    : (contact.getPhone());
            String phoneMX = (contactMx.getPhone() == null) ? ""
                    : (contactMx.getPhone());
            String type = contactMx.getChoosetype();
            ZJDX zjdx = OrderLogic.getShowZjdx(contact.getZjjh());
            String zjlx = (zjdx != null && StringUtils.isNotBlank(zjdx.getZjlx())) ? zjdx.getZjlx() : "";
            String idn = (zjdx != null && StringUtils.isNotBlank(zjdx.getZjhm())) ? zjdx.getZjhm() : "";
            ZJDX zjdx1 = OrderLogic.getShowZjdx(contactMx.getZjjh());
            String zjlx1 = (zjdx1 != null && StringUtils.isNotBlank(zjdx1.getZjlx())) ? zjdx1.getZjlx() : "";
            String idn1 = (zjdx1 != null && StringUtils.isNotBlank(zjdx1.getZjhm())) ? zjdx1.getZjhm() : "";
            if (name.equals(cnm)) {
                //判断证件
                boolean zj = zjlx.equals(zjlx1);
                if (zj) {
                    if (type.equals("1") || type.equals("4")) {
                        if (idn.equals(idn1)) {
                            choosedcontactlist.remove(i);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens RegularPassengerEditActivity for result, passing the contact, yycj, the host's phone
     * requirement and, when non-empty, its allowed certificate list. The edited contact then comes
     * back through the host's onActivityResult.
     */
    private void jumpToEdit(Contact contactMx) {
        Intent in = new Intent(context, RegularPassengerEditActivity.class);
        in.putExtra("MODEL", 0);
        in.putExtra("Contact", contactMx);
        in.putExtra("TYPE", 1);
        in.putExtra("IS_GWY", contactMx.isgwy());
        in.putExtra("YYCJ", yycj);
        in.putExtra("PHONE_IS_REQUIRED", ((SelectCommonContactsActivity) context).phoneIsRequired);
        in.putExtra("TITLE", isOutLb ? "修改外部人员" : "修改常旅客");
        if (context instanceof SelectCommonContactsActivity) {
            ArrayList<ZJDX> canChooseZj = ((SelectCommonContactsActivity) context).canChooseZj;
            if (canChooseZj != null && !canChooseZj.isEmpty()) {
                in.putExtra("ZJJH", canChooseZj);
            }
        }

        // The request code tells the host whether an external person or a regular passenger was
        // edited, matching the title chosen above.
        if (isOutLb) {
            ((Activity) context).startActivityForResult(in, SelectCommonContactsActivity.ADD_OR_UPDATE_OUT_PERSON);
        } else {
            ((Activity) context).startActivityForResult(in, SelectCommonContactsActivity.ADD_OR_UPDATE_COMM_PERSON);
        }
    }

    /**
     * Returns how many child or infant entries were dropped. A null cos changes nothing, not even
     * when isClean is true, and returns 0. When isClean is false, the new contacts are appended
     * after the existing ones.
     */
    public int updateData(ArrayList<Contact> cos, boolean isClean) {
        int jiancount = 0;
        if (cos != null) {
            if (isClean) {
                datas.clear();
            }
            // Walks backwards so removals do not shift unvisited indices, and removes from the
            // caller's cos list itself. For example, types [1,2,3,1] with yycj 3 leaves [1,1] and
            // returns 2.
            if (yycj == 3) { // 从传入列表中移除儿童、婴儿并计数
                for (int i = cos.size() - 1; i >= 0; i--) {
                    Contact contactMx = cos.get(i);
                    String passengertype = contactMx.getPassengertype();
                    if ("2".equals(passengertype) || "3".equals(passengertype)) {
                        cos.remove(contactMx);
                        jiancount += 1;
                    }
                }
            }
            // Check flags are recomputed over all of datas after the merge, so entries already
            // shown also pick up changes in choosedcontactlist.
            datas.addAll(cos);
            // 判断已选返回数据
            formatChoosed();
            notifyDataSetChanged();
        }
        return jiancount;
    }

    // 判断已选返回数据
    public void formatChoosed() {
        if (datas != null && choosedcontactlist != null) {
            for (Contact item : datas) {
                if (item != null) {
                    item.setCheck(isChoosed(item, false));
                }
            }
        }
    }

    /**
     * @param contact         判断当前数据
     * @param isCleanNoComplete 该数据不完整是否清理
     * @return 是否已存在
     */
    private boolean isChoosed(Contact contact, boolean isCleanNoComplete) {
        if (contact != null) {
            String name = contact.getName() == null ? "" : contact.getName();
            String YGID = (contact.getEmpId() == null) ? "" : (contact
                    .getEmpId());
            ZJDX zjdx = OrderLogic.getShowZjdx(contact.getZjjh());
            String getjpzjlx = (zjdx != null && StringUtils.isNotBlank(zjdx.getZjlx())) ? zjdx.getZjlx() : "";
            String getjpzjhm = (zjdx != null && StringUtils.isNotBlank(zjdx.getZjhm())) ? zjdx.getZjhm() : "";
            String phone = (contact.getPhone() == null) ? ""
                    : (contact.getPhone());

            for (int j = 0; j < choosedcontactlist.size(); j++) {
                Contact contactMx = choosedcontactlist.get(j);
                String cnm = contactMx.getName();
                String YGIDMX = ((contactMx.getEmpId() == null) ? ""
                        : (contactMx.getEmpId()));
                ZJDX zjdxMx = OrderLogic.getShowZjdx(contactMx.getZjjh());
                // These two names are swapped relative to their contents: getjpzjlxMx holds the
                // number and getjpzjhmMx the type. So the test at 412 compares type with type, and
                // the test at 414 compares number with number.
                String getjpzjlxMx = (zjdxMx != null && StringUtils.isNotBlank(zjdxMx.getZjhm())) ? zjdxMx.getZjhm() : "";
                String getjpzjhmMx = (zjdxMx != null && StringUtils.isNotBlank(zjdxMx.getZjlx())) ? zjdxMx.getZjlx() : "";
                String phoneMX = (contactMx.getPhone() == null) ? ""
                        : (contactMx.getPhone());
                if (name.equals(cnm)) {
                    //判断证件
                    boolean zj = getjpzjlx.equals(getjpzjhmMx);
                    if (zj) {
                        if (getjpzjhm.equals(getjpzjlxMx)) {
                            // Only for B2C with cleanup requested does a matching contact of
                            // passenger type "0" get unchecked, removed from the chosen list and
                            // flagged in hasNoComplete, reporting false. Every other match reports
                            // true.
                            if ("B2C".equals(apptype)) {
                                if (isCleanNoComplete) {
                                    if ("0".equals(contact.getPassengertype())) {
                                        contact.setCheck(false);
                                        // 移除常用人已选数据
                                        choosedcontactlist.remove(contactMx);
                                        hasNoComplete = true;
                                        return false;
                                    } else {
                                        return true;
                                    }
                                } else {
                                    return true;
                                }
                            } else {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Empties the rows but leaves choosedcontactlist untouched, so a later updateData call
     * restores the check marks.
     */
    public void cleanAdapterdata() {
        datas.clear();
        notifyDataSetChanged();
    }

    /**
     * Caches the row's child views so getView looks each one up only once per inflated row.
     */
    public static class ViewHolder {
        ImageView checkimageView;
        ImageView noticeview;
        ImageView contact_out;
        TextView contact_name;
        TextView contact_id;
        TextView contact_phone;
        TextView contact_cert_name;
        ImageView passengertypeimg;
        LinearLayout edit_lineral;
        TextView noticeinfo_tv;
    }

}
