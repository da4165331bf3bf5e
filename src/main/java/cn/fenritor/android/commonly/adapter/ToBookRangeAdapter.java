/*
 * Drives a selectable list of contacts for booking. Each row shows an employee number, name,
 * department and an icon for its chosen state. A tap either sends one contact back to the calling
 * activity or toggles it in a shared selection list. Rows come from items, which addAll fills.
 * cacheContacts holds the chosen contacts and is the very list the constructor received, so the
 * caller sees every change. After addAll, formatChoosed marks the rows whose person is already in
 * cacheContacts. Each toggle updates the contact's check flag and cacheContacts together, then
 * calls RangeCallBack.execut and redraws the icon.
 */
package cn.fenritor.android.commonly.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.commonly.activity.SelectCommonContactsActivity;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.logic.InternationalFlightCommonLogic;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class ToBookRangeAdapter extends BaseAdapter {
    LayoutInflater mInflater;
    List<Contact> items;
    /**
     * Upper limit on the size of cacheContacts in multi-select. It is compared with >= before
     * adding, so with maxcount 3 a fourth pick is refused.
     */
    private int maxcount;
    private Context context;
    /**
     * Scenario code taken from the constructor's model argument. Codes 1 and 4 leave the limit to
     * FlightCommonLogic, while 2 and 3 show their own limit messages. Code 4 also locks the
     * contact returned by CacheData.getVipContact(1).
     */
    private int type;
    /**
     * Notified after a tap changes or tries to change the selection.
     */
    RangeCallBack callback;
    /**
     * The value 1 makes a tap return at once with that single contact; any other value toggles the
     * contact.
     */
    private int selecttype;//选择框样式：单选or多选
    /**
     * Replaces the selection list. Row flags follow the new list only after the next formatChoosed
     * or addAll.
     */
    public void setCacheContacts(ArrayList<Contact> cacheContacts) {
        this.cacheContacts = cacheContacts;
    }

    /**
     * Returns the same list the adapter uses, so the caller's edits show up here.
     */
    public List<Contact> getCacheContacts() {
        return cacheContacts;
    }
    /**
     * The chosen contacts. It is never null after construction, because a null list is replaced by
     * an empty one.
     */
    ArrayList<Contact> cacheContacts;
    /**
     * When selecttype is 1, context must be an Activity, because a single pick casts it to finish
     * with a result.
     */
    public ToBookRangeAdapter(int model, int selecttype, Context context, ArrayList<Contact> list, int size, RangeCallBack callBack) {
        super();
        this.type = model;
        this.selecttype = selecttype;
        this.context = context;
        this.maxcount = size;
        this.mInflater = LayoutInflater.from(context);
        items = new ArrayList<>();
        this.callback = callBack;
        if (list==null){
            cacheContacts=new ArrayList<>();
        }else{
         cacheContacts = list;
        }
}

    /**
     * When isadd is false the current rows are dropped first, so false reloads and true appends.
     * In both cases the check flags are recomputed from cacheContacts before the list refreshes.
     */
    public void addAll(List<Contact> list, int modle, boolean isadd) {
        if (!isadd) {
            if (items != null) {
                items.clear();
            }
        }
        items.addAll(list);
        formatChoosed();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Contact getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id, so ids change when the list is reloaded.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Contact model = getItem(position);
        ViewHolder holder;
        // Rows are recycled. A new view is inflated only when none is passed in, and the holder
        // stored in its tag avoids repeating findViewById.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.to_book_range_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.to_book_range_no.setText(model.getEmpNo());
        holder.to_book_range_name.setText(model.getName());
        holder.to_book_range_ment.setText(model.getDpm());
        // The notice shows only for passengertype "0", the same value that blocks selection on
        // tap.
        SetViewUtils.setVisible(holder.to_book_range_noticeinfo_tv, "0".equals(model.getPassengertype()));
        doChoose(holder.check_img, model.isCheck(), model.getEmpId());
        // Copied to a final local so the click listener can reach this row's icon.
        final ViewHolder holder1 = holder;
        // The listener is set again on each bind, so a recycled row acts on the contact it now
        // shows.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Contact chooseContact = CacheData.getVipContact(1);
                // In scenario 4, the contact whose empId equals that of CacheData.getVipContact(1)
                // cannot be toggled. doChoose draws it with its own unchecked icon.
                if (4 == type && chooseContact != null && StringUtils.isNotBlank(model.getEmpId()) && model.getEmpId().equals(chooseContact.getEmpId())) {
                    return;
                }
                // An incomplete contact is never added. If it was already chosen, it is removed
                // from the selection first, and then the toast explains why.
                if ("0".equals(model.getPassengertype())) {
                    if (model.isCheck()) {
                        model.setCheck(false);
                        cacheContacts.remove(model);
                        callback.execut();
                        doChoose(holder1.check_img, model.isCheck(), model.getEmpId());
                    }
                    ToastUtils.Toast_default("该同事信息不完整，暂时不可预订");

                    return;

                } else {
                    // Single-select: the selection is emptied so it holds only this contact. It is
                    // sent back under the key "contacts" with result code 301, and the screen
                    // closes.
                    if (selecttype == 1) {
                        Intent intent = new Intent();
                        cacheContacts.clear();
                        cacheContacts.add(model);
                        intent.putExtra("contacts", cacheContacts);
                        ((Activity) context).setResult(301, intent);
                        ((Activity) context).finish();
                    } else {
                        // Multi-select toggle: a chosen contact is simply removed, while an
                        // unchosen one must pass the checks below.
                        if (model.isCheck()) {
                            model.setCheck(false);
                            cacheContacts.remove(model);
                        } else {
                            // In scenarios 1 and 4, a refusal leaves the contact unchosen. If the
                            // pick is allowed, the chain still falls through to the general limit
                            // check in the last branch.
                            if ((1 == type || 4 == type) && !FlightCommonLogic.booleanisCanChoose(model, cacheContacts, maxcount)) {
                                // 不可选择，保持未选中
                            } else if (2 == type && (cacheContacts.size() >= maxcount)) {
                                ToastUtils.Toast_default("你能选择的最大乘车人不能超过" + maxcount + " 个!");
                            }else if (3 == type && (cacheContacts.size() >= maxcount)) {
                                ToastUtils.Toast_default("你能选择的最大入住人不能超过" + maxcount + "个!");
                            } else {
                                // Reached in scenarios 1 and 4 after FlightCommonLogic allows the
                                // pick, and in any other scenario code. For example, with maxcount
                                // 2 and two contacts already chosen, the toast shows and nothing
                                // is added.
                                if (cacheContacts.size() >= maxcount) {
                                    ToastUtils.Toast_default("你能选择的最大人数不能超过" + maxcount + "个!");
                                } else {
                                    boolean canchoose = true;
                                    // Only SelectCommonContactsActivity can veto a pick here. On a
                                    // veto it shows a notice dialog unless its ischaxunshouye flag
                                    // is set.
                                    if (context instanceof SelectCommonContactsActivity) {
                                        canchoose = ((SelectCommonContactsActivity) context).isCanChooseContact(model);
                                        if (!canchoose && !((SelectCommonContactsActivity) context).ischaxunshouye) {
                                            InternationalFlightCommonLogic.getInstance().showInternationalChoosePassengerNoticeDialog(context);
                                        }
                                    }
                                    if (canchoose) {
                                        model.setCheck(true);
                                        cacheContacts.add(model);
                                    }
                                }
                            }
                        }
                        // Runs for every multi-select tap that gets this far, even a refused one,
                        // so the caller can recount from cacheContacts.
                        callback.execut();
                        doChoose(holder1.check_img, model.isCheck(), model.getEmpId());
                    }
                }

            }
        });
        return convertView;
    }

    /**
     * Lets the owner react after the selection changes.
     */
    public static interface RangeCallBack {
        public void execut();
    }

    /**
     * 格式化选中状态
     */
    public void formatChoosed() {
        // Passes false to isCheck, so no cached entry is removed here. Every row's flag is
        // overwritten, which also clears rows that are no longer selected.
        for (int i = 0; i < items.size(); i++) {
            Contact item = items.get(i);
            if (cacheContacts != null) {
                item.setCheck(isCheck(item, false));
            }
        }
    }

    /**
     * Holds the row's views, looked up once per inflated row.
     */
    class ViewHolder {
        TextView to_book_range_no;
        TextView to_book_range_ment;
        TextView to_book_range_name;
        TextView to_book_range_noticeinfo_tv;
        ImageView check_img;

        ViewHolder(View view) {
            to_book_range_no = (TextView) view.findViewById(R.id.to_book_range_no);
            to_book_range_ment = (TextView) view.findViewById(R.id.to_book_range_ment);
            to_book_range_name = (TextView) view.findViewById(R.id.to_book_range_name);
            check_img = (ImageView) view.findViewById(R.id.check_img);
            to_book_range_noticeinfo_tv= (TextView) view.findViewById(R.id.to_book_range_noticeinfo_tv);
        }
    }

    /**
     * Picks one of three icons. The locked contact in scenario 4 gets a distinct unchecked image
     * whatever ischeck says; every other contact shows checked or plain unchecked.
     */
    private void doChoose(ImageView img, boolean ischeck, String empid) {
        Contact chooseContact = CacheData.getVipContact(1);
        if (4 == type && chooseContact != null && StringUtils.isNotBlank(empid) && empid.equals(chooseContact.getEmpId())) {
            img.setImageResource(R.mipmap.default_checkbox_unchecked_new);
        } else {
            if (ischeck) {
                img.setImageResource(R.mipmap.approval_checked);
            } else {
                img.setImageResource(R.mipmap.checkbox_unchecked_new);
            }
        }
    }

    /**
     * Set only by isCheck when it is asked to drop incomplete entries; nothing here resets it.
     */
    boolean hasNoComplete;

    /**
     * 判断该联系人是否已经选择
     */
    private boolean isCheck(Contact contact, boolean checkNoCompelzjdx) {
        // Linear scan that stops at the first cached contact matching on name, certificate type
        // and certificate number. Missing values count as empty strings, except the name of the
        // contact being checked.
        for (int i = 0; i < cacheContacts.size(); i++) {
            Contact cj = cacheContacts.get(i);
            String cj_name = cj.getName() == null ? "" : cj.getName();
            String cj_empid = cj.getEmpId() == null ? "" : cj.getEmpId();
            String cj_phone = cj.getPhone() == null ? "" : cj.getPhone();
            ZJDX cj_zjdx = OrderLogic.getShowZjdx(cj.getZjjh());
            // A blank certificate type or number becomes "". So two people with no shown
            // certificate match on name alone; for example, two entries named A with no
            // certificates match.
            String cj_zjlx = cj_zjdx != null && StringUtils.isNotBlank(cj_zjdx.getZjlx()) ? cj_zjdx.getZjlx() : "";
            String cj_zjhm = cj_zjdx != null && StringUtils.isNotBlank(cj_zjdx.getZjhm()) ? cj_zjdx.getZjhm() : "";
            ZJDX ct_zjdx = OrderLogic.getShowZjdx(contact.getZjjh());
            String ct_zjlx = ct_zjdx != null && StringUtils.isNotBlank(ct_zjdx.getZjlx()) ? ct_zjdx.getZjlx() : "";
            String ct_zjhm = ct_zjdx != null && StringUtils.isNotBlank(ct_zjdx.getZjhm()) ? ct_zjdx.getZjhm() : "";

            // Example: a cached "A" with type "1" and number "X", checked against a contact "A"
            // with no certificates, compares "1" with "" and does not match.
            if (cj_name.equals(contact.getName()) && cj_zjlx.equals(ct_zjlx) && cj_zjhm.equals(ct_zjhm)) {
                // With the flag set, a matched entry of passengertype "0" is removed from the
                // selection, the contact is unchecked, hasNoComplete is raised, and false is
                // returned. The loop ends at once, so the removal does not disturb later
                // iterations.
                if (checkNoCompelzjdx && "0".equals(cj.getPassengertype())) {
                    contact.setCheck(false);
                    cacheContacts.remove(cj);
                    hasNoComplete = true;
                    return false;
                }
                return true;
            }
        }
        return false;
    }

}
