/*
 * Displays a list of allowance entries as rows in an Android list and carries helpers for editing
 * approval amounts and turning attachment records into picture-info objects. refreshAdapter
 * supplies the list that getCount, getItem and getView read from. Each row shows the entry's date
 * and its amount with a "¥" prefix. ApprovalTextWatcher shares that same list: it writes an edited
 * approval amount back into its row's entry and passes the whole list to the listener.
 * changeToFpurl builds picture-info objects from attachments, using getPicName for the name and
 * setWenjianPicByType for the type.
 */
package cn.fenritor.android.approval.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.entity.AddReimburseShdmAllowanceInfo;
import cn.fenritor.android.approval.entity.AddReimburseShdmAttachmentInfo;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddpicinfos;
import cn.fenritor.android.approval.inter.UpdateSubsidyShenPiPriceSHDMListener;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.visa.customview.ExpandableListViewForScrollView;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class ApprovalExpenseDetailsSubsidyInfoSHDMAdapter extends BaseAdapter  {
    Context context;
    /**
     * Backing data shared by getView and ApprovalTextWatcher; it stays null until refreshAdapter
     * receives a non-empty list.
     */
    List<AddReimburseShdmAllowanceInfo> list;
    int scene;
    String spzt;
    boolean isShowSp;
    int model;
    /**
     * Receives the whole list each time afterTextChanged stores a changed approval amount.
     */
    UpdateSubsidyShenPiPriceSHDMListener subsidyShenPiPriceListener;

    // 最近一次触摸的审批金额输入框所在行
    private int mTouchItemPosition = -1;

    /**
     * The list is not set here, so getCount returns 0 until refreshAdapter is called with data.
     */
    public ApprovalExpenseDetailsSubsidyInfoSHDMAdapter(Context context, int scene, int model, boolean isShowSp, UpdateSubsidyShenPiPriceSHDMListener subsidyShenPiPriceListener) {
        this.context = context;
        this.scene = scene;
        this.isShowSp = isShowSp;
        this.model = model;
        this.subsidyShenPiPriceListener = subsidyShenPiPriceListener;
    }

    /**
     * A null or empty argument is ignored, so the previous rows stay and no redraw is requested;
     * this method cannot clear the adapter.
     */
    public void refreshAdapter(List<AddReimburseShdmAllowanceInfo> list) {
        if (list != null && !list.isEmpty()) {
            this.list = list;
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the adapter's own list rather than a copy, so caller edits change what the rows
     * show; when no list is set, a new empty list is returned and changes to it are not kept.
     */
    public List<AddReimburseShdmAllowanceInfo> getTravelAndApprovalList() {
        return list != null ? list : new ArrayList<>();
    }

    public void setDanJuState(String spzt) {
        this.spzt = spzt;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public AddReimburseShdmAllowanceInfo getItem(int position) {
        // Has no bounds check and relies on callers staying within getCount.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ApprovalViewHolder mViewHolder;
        // Inflates and looks up views only for a new row, caching them in a holder stored as the
        // row's tag so recycled rows skip findViewById.
        if (convertView == null) {
            mViewHolder = new ApprovalViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.expense__subsidy_nfo_shdm_adapter, null);
            mViewHolder.shenpiprice_ll = (LinearLayout) convertView.findViewById(R.id.approval_expenseinfo_item_shenpiprice_ll);
            mViewHolder.shenpiprice_et = (EditText) convertView.findViewById(R.id.approval_expenseinfo_item_shenpiprice_et);
            mViewHolder.shenpiprice_tv = (TextView) convertView.findViewById(R.id.approval_expenseinfo_item_shenpiprice_tv);
            mViewHolder.date_tv = (TextView) convertView.findViewById(R.id.expense__subsidy_nfo_shdm_adapter_date_tv);
            mViewHolder.subsidy_price_tv = (TextView) convertView.findViewById(R.id.approval_expenseinfo_item_subsidy_price_tv);
            // Reads the row index from the field's tag as an Integer; returning false lets the
            // EditText still take the touch for focus and cursor placement.
            mViewHolder.shenpiprice_et.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    mTouchItemPosition = (Integer) v.getTag();
                    return false;
                }
            });
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ApprovalViewHolder) convertView.getTag();
        }

        AddReimburseShdmAllowanceInfo mAddReimburseShdmAllowanceInfo = getItem(position);

        SetViewUtils.setView(mViewHolder.date_tv, mAddReimburseShdmAllowanceInfo.getBzrq());
        // For example, a bzje of "120" is shown as "¥120".
        SetViewUtils.setView(mViewHolder.subsidy_price_tv, "¥" + mAddReimburseShdmAllowanceInfo.getBzje());

        // The approval-amount container is passed false for every row, whatever the entry holds.
        SetViewUtils.setVisible(mViewHolder.shenpiprice_ll, false);
        return convertView;
    }

    /**
     * Bound to one row through updatePosition; until that is called, mPosition is 0 and edits
     * apply to the first entry.
     */
    class ApprovalTextWatcher implements TextWatcher {
        private int mPosition;

        public void updatePosition(int position) {
            mPosition = position;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // A null or empty stored spje counts as 0; otherwise the stored text is parsed as a
            // double.
            double oldprice = 0;
            if (list != null && !list.isEmpty()) {
                if (list.get(mPosition).getSpje() != null && !"".equals(list.get(mPosition).getSpje())) {
                    oldprice = Double.parseDouble(list.get(mPosition).getSpje());
                }

            }
            if (!TextUtils.isEmpty(s.toString())) {
                try {
                    // Only parses the typed text; a failed parse is swallowed so that typing can
                    // continue.
                    Double newprice = Double.parseDouble(s.toString());
                } catch (NumberFormatException e) {
                    // Partial input such as "." is not a number yet.
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Writes back only when the list has entries, the row's stored spje is not blank and
            // the new text is not empty. For example, with "100" stored, typing "100.0" parses
            // equal and changes nothing, while "150" is stored and reported.
            if (list != null && !list.isEmpty() && StringUtils.isNotBlank(list.get(mPosition).getSpje()) && !"".equals(s.toString())) {
                try {
                    if (Double.parseDouble(list.get(mPosition).getSpje()) != Double.parseDouble(s.toString())) {
                        list.get(mPosition).setSpje(s.toString());
                        subsidyShenPiPriceListener.updateSubsidyShenPiPriceShdm(list);
                    }
                } catch (NumberFormatException e) {
                    // Partial input such as "." is not a number yet and updates nothing.
                }
            }
        }

    }

    /**
     * Expands every group, then consumes group clicks by returning true so that a tap cannot
     * collapse them.
     */
    private void lockExpendList(ExpandableListViewForScrollView mExpandableListViewForScrollView) {
        int count = mExpandableListViewForScrollView.getExpandableListAdapter().getGroupCount();
        for (int i = 0; i < count; i++) {
            mExpandableListViewForScrollView.expandGroup(i);
        }
        mExpandableListViewForScrollView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
    }

    /**
     * Holds the views of one row so that recycled rows can reuse them without further lookups.
     */
    public static final class ApprovalViewHolder {
        LinearLayout shenpiprice_ll;
        EditText shenpiprice_et;
        TextView shenpiprice_tv;

        TextView date_tv;
        TextView subsidy_price_tv;
        View view;

    }

    /**
     * Produces one picture-info object per attachment, in the same order, with scdz set to the
     * attachment's fjdz. A null or empty input gives an empty list.
     */
    private List<TravelAndApprovalAddpicinfos> changeToFpurl(List<AddReimburseShdmAttachmentInfo> bxfpjh) {
        List<TravelAndApprovalAddpicinfos> list = new ArrayList<TravelAndApprovalAddpicinfos>();
        if (bxfpjh != null && !bxfpjh.isEmpty()) {
            for (int i = 0; i < bxfpjh.size(); i++) {
                TravelAndApprovalAddpicinfos addpicinfos = new TravelAndApprovalAddpicinfos();
                String url = bxfpjh.get(i).getFjdz();
                addpicinfos.setScdz(url);
                addpicinfos.setFjrealname(getPicName(url));
                if (url != null && url.length() > 0) {
                    // Takes the text after the last dot: "dir/c.jpg" gives "jpg". With no dot,
                    // lastIndexOf returns -1, so the whole URL is passed on.
                    String s = url.substring(url.lastIndexOf(".") + 1);
                    addpicinfos.setFjlx(setWenjianPicByType(s));
                }
                list.add(addpicinfos);
            }
        }
        return list;
    }

    /**
     * @Description:得到图片名字
     */
    private String getPicName(String picUrl) {
        // Takes the last "/" segment and then keeps the text before its first dot, so
        // "dir/photo.v2.png" gives "photo". A null URL gives an empty name.
        if (picUrl != null) {
            // 通过/去分隔，取最后一个为图片名称的信息
            String[] urlList = picUrl.split("/");
            if (urlList != null && urlList.length > 0) {
                // 通过。去分隔，取第一个为图片名称的信息
                String[] strings = urlList[urlList.length - 1].split("\\.");
                if (strings != null && strings.length > 0) {
                    return strings[0];
                }
            }
        }
        return "";
    }

    /**
     * @return:放连接中获取到的文件类型
     */
    private String setWenjianPicByType(String fjlx) {
        // Returns the extension unchanged only when it matches one of 14 lowercase types, compared
        // case-sensitively. Anything else, such as "JPG" or "heic", yields an empty string.
        if ("gif".equals(fjlx)) {
            return "gif";
        } else if ("jpeg".equals(fjlx)) {
            return "jpeg";
        } else if ("png".equals(fjlx)) {
            return "png";
        } else if ("jpg".equals(fjlx)) {
            return "jpg";
        } else if ("bmp".equals(fjlx)) {
            return "bmp";
        } else if ("docx".equals(fjlx)) {
            return "docx";
        } else if ("doc".equals(fjlx)) {
            return "doc";
        } else if ("xlsx".equals(fjlx)) {
            return "xlsx";
        } else if ("xls".equals(fjlx)) {
            return "xls";
        } else if ("rar".equals(fjlx)) {
            return "rar";
        } else if ("zip".equals(fjlx)) {
            return "zip";
        } else if ("txt".equals(fjlx)) {
            return "txt";
        } else if ("ppt".equals(fjlx)) {
            return "ppt";
        } else if ("pdf".equals(fjlx)) {
            return "pdf";
        } else {
            return "";
        }
    }


}
