/*
 * Backs a selectable list of contacts in which each row shows a name, a passenger-type icon, a
 * formatted phone number and one certificate line. The host activity is checked with instanceof
 * throughout, and its result decides the name format, the certificate filter and the refresh
 * callbacks. The type field switches between modes. In mode 1, rows offer deletion and the
 * checkbox is hidden. In other modes, tapping a row toggles it in the chooseds list, and in mode 0
 * the edit area opens RegularPassengerEditActivity. Callers fill rows through refreshData.
 */
package cn.fenritor.android.commonly.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.ColleagueApproveListActivity;
import cn.fenritor.android.commonly.activity.RegularPassengerEditActivity;
import cn.fenritor.android.commonly.activity.SelectCommonContactsActivity;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.SelectContactLogic;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.entity.GetUsefulCertificateInfo;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class CommonContactsAdapter extends BaseAdapter {
    private Activity           context;
    private ArrayList<Contact> datas = new ArrayList<Contact>();
    /**
     * Selected contacts. This is the list returned by the host's getAllChoose() for the two known
     * host activities, otherwise a fresh list, and the click handlers add to and remove from it
     * directly.
     */
    private ArrayList<Contact> chooseds;
    /**
     * Display mode: 1 means delete mode, 0 adds editing through the edit area, and any value other
     * than 1 allows toggling a row's selection.
     */
    int                        type;
    
    /**
     * Must run with the host activity, because chooseds is taken from it here, once, and is never
     * reassigned later.
     */
    public CommonContactsAdapter(Activity context, int type) {
        this.context = context;
        this.type = type;
        if (context instanceof SelectCommonContactsActivity) {
            chooseds = ((SelectCommonContactsActivity) context).getAllChoose();
        } else if (context instanceof ColleagueApproveListActivity) {
            chooseds = ((ColleagueApproveListActivity) context).getAllChoose();
        } else {
            chooseds = new ArrayList<Contact>();
        }
    }
    
    @Override
    public int getCount() {
        // datas is initialised at declaration and only cleared or appended to, so the null branch
        // only guards against change.
        return datas != null ? datas.size() : 0;
    }
    
    @Override
    public Contact getItem(int position) {
        return datas.get(position);
    }
    
    @Override
    public long getItemId(int position) {
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // CommonViewHolder.getCVH is given the recycled view, so a row view and the listeners set
        // on it below can be reused across positions; each call rebinds every listener for the
        // current item.
        final CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView, context,
                R.layout.common_people_layout_item_canchoose);
        RelativeLayout checkimageLayout = viewHolder.getView(R.id.contact_check_img_layout, RelativeLayout.class);
        ImageView checkimageView = viewHolder.getView(R.id.contact_check_img, ImageView.class);
        ImageView noticeview = viewHolder.getView(R.id.contact_check_noticeimg, ImageView.class);
        LinearLayout edit_lineral = viewHolder.getView(R.id.contact_edit_lineral, LinearLayout.class);
        ImageView arrowss = viewHolder.getView(R.id.arrowss, ImageView.class);
        TextView contact_name = viewHolder.getView(R.id.contact_name, TextView.class);
        TextView contact_id = viewHolder.getView(R.id.contact_Id, TextView.class);
        TextView contact_phone = viewHolder.getView(R.id.contact_phone, TextView.class);
        TextView contact_cert_name = viewHolder.getView(R.id.common_contact_cert_name, TextView.class);
        ImageView passengertypeimg = viewHolder.getView(R.id.contact_typeimage, ImageView.class);
        ImageView view = viewHolder.getView(R.id.contact_out, ImageView.class);
        // Delete mode hides the check column and swaps the trailing arrow for a delete icon, which
        // the edit-area click below treats as removal.
        if (1 == type) {
            SetViewUtils.setVisible(checkimageLayout, false);
            arrowss.setImageResource(R.mipmap.member_delete);
        }
        final Contact item = datas.get(position);
        // 显示数据
        if (item != null) {
            // When the selecting activity's isNational flag is set, the name reads as eName(name),
            // for example "ZHANG(张)"; every other host shows the plain name.
            if (context instanceof SelectCommonContactsActivity) {
                SetViewUtils.setView(contact_name,
                        ((SelectCommonContactsActivity) context).isNational ? item.geteName() + "(" + item.getName() + ")" : item
                                .getName());
            } else {
                SetViewUtils.setView(contact_name, item.getName());
            }
            // The checkbox image is only refreshed outside delete mode, and isChoosed compares
            // through Contact.isSame rather than by reference.
            if (1 != type) {
                if (isChoosed(item)) {
                    checkimageView.setImageResource(R.mipmap.ic_checkedbox);
                } else {
                    checkimageView.setImageResource(R.mipmap.ic_unchecked);
                }
            }
            String passengertype = item.getPassengertype();
            // Both "0" and an empty type show the notice icon instead of a type badge. "1", "2"
            // and "3" select the adult, child and baby images, and any other non-empty value falls
            // back to the adult image.
            if ("0".equals(passengertype)) {
                noticeview.setVisibility(View.VISIBLE);
                passengertypeimg.setVisibility(View.GONE);
            } else if (TextUtils.isEmpty(passengertype)) {
                noticeview.setVisibility(View.VISIBLE);
                passengertypeimg.setVisibility(View.GONE);
            } else {
                noticeview.setVisibility(View.GONE);
                passengertypeimg.setVisibility(View.VISIBLE);
                if ("1".equals(passengertype)) {
                    passengertypeimg.setBackgroundResource(R.mipmap.adult_img);
                } else if ("2".equals(passengertype)) {
                    passengertypeimg.setBackgroundResource(R.mipmap.child_img);
                } else if ("3".equals(passengertype)) {
                    passengertypeimg.setBackgroundResource(R.mipmap.babyimg);
                } else {
                    passengertypeimg.setBackgroundResource(R.mipmap.adult_img);
                }
            }
            SetViewUtils.setView(contact_phone, CommonlyLogic.formatPhonejiamiShow(item.getPhone()));
            ArrayList<GetUsefulCertificateInfo> getUsefulCertificateInfos = null;
            // Only the selecting activity restricts certificates. Its canChooseZj entries are
            // converted with changToCer, and null results or results with a blank zjlx are
            // dropped. Other hosts pass null to setIDviewShowone.
            if (context instanceof SelectCommonContactsActivity) {
                ArrayList<ZJDX> zjjh = ((SelectCommonContactsActivity) context).canChooseZj;
                if (zjjh != null && !zjjh.isEmpty()) {
                    getUsefulCertificateInfos = new ArrayList<GetUsefulCertificateInfo>();
                    for (ZJDX zjdx : zjjh) {
                        if (zjdx != null) {
                            GetUsefulCertificateInfo crCertificateInfo = zjdx.changToCer();
                            if (crCertificateInfo != null && StringUtils.isNotBlank(crCertificateInfo.getZjlx())) {
                                getUsefulCertificateInfos.add(crCertificateInfo);
                            }
                        }
                    }
                }
                
            }
            SelectContactLogic.setIDviewShowone(contact_cert_name, contact_id, item, getUsefulCertificateInfos);
            edit_lineral.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    // Delete mode removes the item from the selection, asks the host to redraw its
                    // bottom view, and then redraws this list.
                    if (1 == type) {
                        removeByClkID(item);
                        if (context instanceof SelectCommonContactsActivity) {
                            ((SelectCommonContactsActivity) context).refreshBootomView(null);
                        } else if (context instanceof ColleagueApproveListActivity) {
                            ((ColleagueApproveListActivity) context).refreshBootomView();
                        }
                        notifyDataSetChanged();
                    } else if (type == 0) {
                        Intent intent = new Intent(context, RegularPassengerEditActivity.class);
                        intent.putExtra("TYPE", 1);
                        intent.putExtra("Contact", item);
                        context.startActivityForResult(intent, 100);
                    }
                    
                }
            });
            viewHolder.convertView.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    // Row taps do nothing in delete mode.
                    if (1 == type) {} else {
                        if (isChoosed(item)) {
                            removeByClkID(item);
                        } else {
                            if (context instanceof SelectCommonContactsActivity) {
                                // A contact is added only while the selection holds fewer than
                                // maxCount entries; at the limit, a toast is shown instead.
                                if (chooseds.size() < ((SelectCommonContactsActivity) context).maxCount) {
                                    chooseds.add(item);
                                } else {
                                    ToastUtils.Toast_default("选择人数达到上限");
                                }
                                // With maxCount 1, the first tap returns chooseds under "contacts"
                                // with result code 100 and closes the activity, so single
                                // selection needs no confirm step.
                                if (((SelectCommonContactsActivity) context).maxCount == 1) {
                                    Intent intent = new Intent();
                                    intent.putExtra("contacts", chooseds);
                                    context.setResult(100, intent);
                                    context.finish();
                                }
                            }
                        }
                        if (context instanceof SelectCommonContactsActivity) {
                            ((SelectCommonContactsActivity) context).refreshBootomView(null);
                        }
                        notifyDataSetChanged();
                    }
                    
                }
            });
        }
        return viewHolder.convertView;
    }
    
    /**
     * Passing isclean true replaces the rows, and false appends them; a null or empty list only
     * clears, or leaves the rows as they are.
     */
    public void refreshData(boolean isclean, ArrayList<Contact> list) {
        if (isclean) {
            datas.clear();
        }
        if (list != null && !list.isEmpty()) {
            datas.addAll(list);
        }
        notifyDataSetChanged();
    }
    
    /**
     * Matching uses Contact.isSame, so a different instance for the same person counts as
     * selected; null entries in chooseds are skipped.
     */
    private boolean isChoosed(Contact check) {
        if (check != null && chooseds != null && !chooseds.isEmpty()) {
            for (Contact item : chooseds) {
                if (item != null) {
                    if (check.isSame(item)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
    
    /**
     * Removes only the first entry that isSame matches.
     */
    private void removeByClkID(Contact check) {
        if (chooseds != null && !chooseds.isEmpty()) {
            for (Contact item : chooseds) {
                if (item.isSame(check)) {
                    // The immediate return after remove ends the for-each loop before its iterator
                    // advances again over the changed list, which would otherwise throw
                    // ConcurrentModificationException.
                    chooseds.remove(item);
                    return;
                }
            }
        }
    }
    
}
