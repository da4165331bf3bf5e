/*
 * Binds a list of reimbursement lines to ListView rows, each showing a type label, date, amounts,
 * attachment thumbnails and a collapsible block of approval records. The fields scene, model,
 * isShowSp and spzt, the last set through setDanJuState, decide for each row whether the approved
 * amount is editable, read-only or hidden, and whether a comment box appears. Each recycled row
 * keeps two text watchers that write edits back into the current list. Amount edits go into spje
 * and are reported to UpdateShenPiPriceSHDMListener, and comments go into spyj. Callers load rows
 * with refreshAdapter and read the edited items back with getTravelAndApprovalList.
 */
package cn.fenritor.android.approval.adapter;

import android.content.Context;
import android.content.Intent;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.TravelAndApprovalEnclosureActivity;
import cn.fenritor.android.approval.entity.AddReimburseShdmAttachmentInfo;
import cn.fenritor.android.approval.entity.AddReimburseShdmTravelInfo;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddpicinfos;
import cn.fenritor.android.approval.inter.UpdateShenPiPriceSHDMListener;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.entity.b2gentity.OrderApprovalInfo;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.FlowLayout;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.android.visa.customview.ExpandableListViewForScrollView;
import cn.fenritor.vip.ui.gzby.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class ApprovalExpenseInfoSHDMAdapter extends BaseAdapter {
    Context context;
    List<AddReimburseShdmTravelInfo> list;
    /**
     * Scene 0 with no approval records hides the whole expand section. Scene 1 shows the comment
     * input along with the logged-in member's name.
     */
    int scene;// 场景
    boolean isShowSp;// 是否显示审批金额
    /**
     * Only the value 2 is tested; it enables the editable amount row and the review block in
     * getView.
     */
    int model;
    /**
     * Compared against "1", "2", "3" and "4" in getView; null matches none of them.
     */
    String spzt;//单据状态
    UpdateShenPiPriceSHDMListener shenPiPriceListener;
    /**
     * Row whose amount box was last touched, or -1 for none. getView uses it to give focus back to
     * that box after a rebind.
     */
    private int mTouchItemPosition = -1;
    /**
     * Same as the field above, but for the comment box.
     */
    private int mTouchAgreementPosition = -1;

    public ApprovalExpenseInfoSHDMAdapter(Context context, int scene, int model, boolean isShowSp, UpdateShenPiPriceSHDMListener shenPiPriceListener) {
        this.context = context;
        this.scene = scene;
        this.isShowSp = isShowSp;
        this.model = model;
        this.shenPiPriceListener = shenPiPriceListener;
    }

    /**
     * A null or empty list is ignored, so the adapter keeps showing its previous rows; this method
     * cannot clear the list.
     */
    public void refreshAdapter(List<AddReimburseShdmTravelInfo> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, holding the watchers' edits to spje and spyj, or a fresh
     * empty list when none has been set.
     */
    public List<AddReimburseShdmTravelInfo> getTravelAndApprovalList() {
        return list != null ? list : new ArrayList<AddReimburseShdmTravelInfo>();
    }

    public void setDanJuState(String spzt) {
        this.spzt = spzt;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public AddReimburseShdmTravelInfo getItem(int position) {
        // Expects refreshAdapter to have set the list; getCount returns 0 until then, so the
        // ListView does not ask for items before that.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Builds or reuses a row view, points its watchers at this position, then fills every widget
     * from the item. Each branch sets visibility explicitly because a recycled view still carries
     * the state of the row it last showed.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ApprovalViewHolder mViewHolder;
        if (convertView == null) {
            mViewHolder = new ApprovalViewHolder();
            // The layout is inflated with a null parent, so the view gets default layout params
            // rather than those of the ListView.
            convertView = LayoutInflater.from(context).inflate(R.layout.approval_expenseinfo_item_shdm, null);
            mViewHolder.number_tv = convertView.findViewById(R.id.approval_expenseinfo_item_number_tv);
            mViewHolder.view = convertView.findViewById(R.id.approval_expenseinfo_item_line_view);
            mViewHolder.type_tv = convertView.findViewById(R.id.approval_expenseinfo_item_type_tv);
            mViewHolder.date_tv = convertView.findViewById(R.id.approval_expenseinfo_item_date_tv);
            mViewHolder.title_tv = convertView.findViewById(R.id.approval_expenseinfo_item_title_tv);
            mViewHolder.invoiceprice_tv = convertView.findViewById(R.id.approval_expenseinfo_item_invoiceprice_tv);
            mViewHolder.expenseprice_tv = convertView.findViewById(R.id.approval_expenseinfo_item_expenseprice_tv);
            mViewHolder.accessory_layout = convertView.findViewById(R.id.approval_expensedetail_accessory_layout);
            mViewHolder.more_img = convertView.findViewById(R.id.approval_expensedetail_more_img);
            mViewHolder.flowlayout = convertView.findViewById(R.id.approval_expensedetail_accessory_flowlayout);
            mViewHolder.bz_layout = convertView.findViewById(R.id.approval_expenseinfo_item_bz_layout);
            mViewHolder.shenpiprice_ll = convertView.findViewById(R.id.approval_expenseinfo_item_shenpiprice_ll);
            mViewHolder.shenpiprice_et = convertView.findViewById(R.id.approval_expenseinfo_item_shenpiprice_et);
            mViewHolder.shenpiprice_tv = convertView.findViewById(R.id.approval_expenseinfo_item_shenpiprice_tv);
            // Touch listeners are attached only when the view is created; they read the position
            // from the view tag, which getView rewrites on each bind.
            mViewHolder.shenpiprice_et.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    mTouchItemPosition = (Integer) v.getTag();
                    // Returning false leaves the touch unconsumed, so the EditText still takes
                    // focus and shows the keyboard as usual.
                    return false;
                }
            });
            // One watcher per view, not per item: updatePosition and updateEdit retarget it on
            // each bind, so typed text lands in the row now shown.
            mViewHolder.mTextWatcher = new ApprovalTextWatcher();
            mViewHolder.shenpiprice_et.addTextChangedListener(mViewHolder.mTextWatcher);
            mViewHolder.updatePosition(position);
            mViewHolder.updateEdit(mViewHolder.shenpiprice_et);

            mViewHolder.note_tv = convertView.findViewById(R.id.approval_expenseinfo_item_note_tv);
            mViewHolder.expand_layout = convertView.findViewById(R.id.approval_expenseinfo_item_expand_layout);
            mViewHolder.note_layout = convertView.findViewById(R.id.approval_expenseinfo_item_note_layout);
            mViewHolder.bottom_layout = convertView.findViewById(R.id.approval_expenseinfo_item_bottom_layout);
            mViewHolder.note_img = convertView.findViewById(R.id.approval_expenseinfo_item_note_img);
            mViewHolder.input_layout = convertView.findViewById(R.id.approval_expenseinfo_item_input_layout);
            mViewHolder.inputname_tv = convertView.findViewById(R.id.approval_expenseinfo_item_inputname_tv);
            mViewHolder.input_edit = convertView.findViewById(R.id.approval_expenseinfo_item_input_edit);
            mViewHolder.approval_listview = convertView.findViewById(R.id.approval_expenseinfo_item_approval_listview);
            mViewHolder.input_edit.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    mTouchAgreementPosition = (Integer) v.getTag();
                    return false;
                }
            });
            mViewHolder.agreementTextWatcher = new ApprovalAgreementTextWatcher();
            mViewHolder.input_edit.addTextChangedListener(mViewHolder.agreementTextWatcher);
            mViewHolder.updateAgreementPosition(position);

            convertView.setTag(mViewHolder);
        } else {
            // Reused view: only the watcher targets change here, and the widget contents are
            // refilled below.
            mViewHolder = (ApprovalViewHolder) convertView.getTag();
            mViewHolder.updatePosition(position);
            mViewHolder.updateEdit(mViewHolder.shenpiprice_et);
            mViewHolder.updateAgreementPosition(position);
        }
        final AddReimburseShdmTravelInfo item = getItem(position);
        // setText fires the comment watcher, which copies the text back into spyj. Skipping the
        // call when the text already matches keeps the cursor where it is. A null spyj counts as
        // an empty string.
        if (!TextUtils.equals(mViewHolder.input_edit.getText(), item.getSpyj() == null ? "" : item.getSpyj())) {
            mViewHolder.input_edit.setText(item.getSpyj());
        }

        SetViewUtils.setView(mViewHolder.title_tv, item.getBxsm());
        if (StringUtils.isNotBlank(item.getFpje())) {
            SetViewUtils.setView(mViewHolder.invoiceprice_tv, "¥" + item.getFpje());
        } else {
            mViewHolder.invoiceprice_tv.setText("");
        }
        if (StringUtils.isNotBlank(item.getBxje())) {
            SetViewUtils.setView(mViewHolder.expenseprice_tv, "¥" + item.getBxje());
        } else {
            mViewHolder.expenseprice_tv.setText("");
        }
        SetViewUtils.setView(mViewHolder.date_tv, item.getBxrq());
        SetViewUtils.setVisible(mViewHolder.bz_layout, false);
        // The "more" button appears only with more than three attachments, for example with 4 but
        // not with 3.
        SetViewUtils.setVisible(mViewHolder.more_img, item.getFjjh() != null && 3 < item.getFjjh().size());
        if (item.getFjjh() != null && !item.getFjjh().isEmpty()) {
            SetViewUtils.setVisible(mViewHolder.accessory_layout, true);
            // piclist is final so the click listener below opens the attachment list of this row,
            // not of a later one bound to the same view.
            final List<TravelAndApprovalAddpicinfos> piclist = changeToFpurl(item.getFjjh());
            TravelLogic.addFlowLayoutViewForImages(mViewHolder.flowlayout, piclist, context, null);
            mViewHolder.more_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, TravelAndApprovalEnclosureActivity.class)
                            .putExtra("piclist", (Serializable) piclist)
                            .putExtra("tag", 2)
                            .putExtra("TITLE", "更多附件"));
                }
            });
        } else {
            SetViewUtils.setVisible(mViewHolder.accessory_layout, false);
        }

        // Rows are numbered from 1, so position 0 shows "1".
        SetViewUtils.setView(mViewHolder.number_tv, String.valueOf(position + 1));

        // The divider is hidden under the last row only.
        if (position == list.size() - 1) {
            SetViewUtils.setVisible(mViewHolder.view, false);
        } else {
            SetViewUtils.setVisible(mViewHolder.view, true);
        }
        // Maps the business type code to a label. Any other code, including null, shows the
        // generic label.
        String ddlx = item.getYwlx();
        if ("01001".equals(ddlx)) {
            SetViewUtils.setView(mViewHolder.type_tv, "交通费·飞机票");
        } else if ("06001".equals(ddlx)) {
            SetViewUtils.setView(mViewHolder.type_tv, "交通费·火车票");
        } else if ("10001".equals(ddlx)) {
            SetViewUtils.setView(mViewHolder.type_tv, "交通费·用车");
        } else if ("03001".equals(ddlx)) {
            SetViewUtils.setView(mViewHolder.type_tv, "住宿费·酒店");
        } else if ("07001".equals(ddlx)) {
            SetViewUtils.setView(mViewHolder.type_tv, "其他·旅游");
        } else if ("08001".equals(ddlx)) {
            SetViewUtils.setView(mViewHolder.type_tv, "其他·门票");
        } else if ("09001".equals(ddlx)) {
            SetViewUtils.setView(mViewHolder.type_tv, "其他·签证");
        } else if ("05001".equals(ddlx)) {
            SetViewUtils.setView(mViewHolder.type_tv, "其他·机场服务");
        } else if ("99003".equals(ddlx)) {
            SetViewUtils.setView(mViewHolder.type_tv, "借款·差旅费用借款");
        } else if ("99005".equals(ddlx)) {
            SetViewUtils.setView(mViewHolder.type_tv, "借款·日常费用借款");
        } else if ("99004".equals(ddlx)) {
            SetViewUtils.setView(mViewHolder.type_tv, "补录·差旅费用补录");
        } else if ("99006".equals(ddlx)) {
            SetViewUtils.setView(mViewHolder.type_tv, "补录·日常费用补录");
        } else if ("99010".equals(ddlx)) {
            SetViewUtils.setView(mViewHolder.type_tv, "其他·补助单");
        } else {
            SetViewUtils.setView(mViewHolder.type_tv, "其他");
        }

        // With scene 0 and no records the approval section is hidden, and the amount box is
        // disabled and gone so a recycled row cannot leave it editable.
        if (scene == 0 && (item.getSpyjjh() == null || item.getSpyjjh().isEmpty())) {//申请单 / 申请单编辑差标
            SetViewUtils.setVisible(mViewHolder.expand_layout, false);
            // The cast tells the compiler which setAdapter overload to call with the null
            // argument; it clears a list left by a recycled row.
            mViewHolder.approval_listview.setAdapter((ApprovalExpenseinfoRecordAdapter) null);
            SetViewUtils.setVisible(mViewHolder.shenpiprice_ll, false);
            mViewHolder.shenpiprice_et.setEnabled(false);
            mViewHolder.shenpiprice_et.setVisibility(View.GONE);
            mViewHolder.shenpiprice_tv.setVisibility(View.GONE);
        } else {
            SetViewUtils.setVisible(mViewHolder.expand_layout, true);
            if (1 == scene) {//审批单
                SetViewUtils.setVisible(mViewHolder.input_layout, true);//备注输入框
                mViewHolder.input_edit.setTag(position);
                // The name is set only when a member is cached; otherwise the text view keeps what
                // it showed before.
                if (CacheLoginMemberInfo.getVipMember() != null)
                    SetViewUtils.setView(mViewHolder.inputname_tv, CacheLoginMemberInfo.getVipMember().getXm());
            } else {
                SetViewUtils.setVisible(mViewHolder.input_layout, false);
            }
            if (model == 2) {//审批人
                if (!"4".equals(spzt)) {//不是过期的
                    SetViewUtils.setVisible(mViewHolder.shenpiprice_ll, true);
                    // Shows spje if it is not blank, otherwise falls back to bxje. For example,
                    // spje "" and bxje "300" show "300".
                    SetViewUtils.setView(mViewHolder.shenpiprice_et, StringUtils.isBlank(item.getSpje()) ? item.getBxje() : item.getSpje());
                    SetViewUtils.setView(mViewHolder.shenpiprice_tv, StringUtils.isBlank(item.getSpje()) ? item.getBxje() : item.getSpje());

                    //可以操作的状态（待审批） 并且隐藏审批金额是false（显示审批金额） 显示EditText
                    if (isShowSp && !"2".equals(spzt) && !"3".equals(spzt)) {
                        mViewHolder.shenpiprice_et.setEnabled(true);
                        mViewHolder.shenpiprice_et.setVisibility(View.VISIBLE);
                        mViewHolder.shenpiprice_tv.setVisibility(View.GONE);
                        // This tag is read by the touch listener; a box only becomes editable
                        // after its tag is set here.
                        mViewHolder.shenpiprice_et.setTag(position);
                        // notifyDataSetChanged rebinds every row, so the touched box takes focus
                        // again and its cursor moves to the end of the text; every other box drops
                        // focus.
                        if (mTouchItemPosition == position) {
                            mViewHolder.shenpiprice_et.requestFocus();
                            mViewHolder.shenpiprice_et.setSelection(mViewHolder.shenpiprice_et.getText().length());
                        } else {
                            mViewHolder.shenpiprice_et.clearFocus();
                        }
                    } else {//其他情况显示TextView
                        mViewHolder.shenpiprice_et.setEnabled(false);
                        mViewHolder.shenpiprice_et.setVisibility(View.GONE);
                        mViewHolder.shenpiprice_tv.setVisibility(View.VISIBLE);
                        // In the read-only amount state the comment input is hidden too,
                        // overriding the scene 1 setting above.
                        SetViewUtils.setVisible(mViewHolder.input_layout, false);
                    }
                } else {//过期
                    SetViewUtils.setVisible(mViewHolder.shenpiprice_ll, false);
                }
            } else if ("2".equals(spzt)) {//驳回
                SetViewUtils.setVisible(mViewHolder.shenpiprice_ll, true);
                SetViewUtils.setView(mViewHolder.shenpiprice_tv, item.getSpje());
                mViewHolder.shenpiprice_et.setEnabled(false);
                mViewHolder.shenpiprice_et.setVisibility(View.GONE);
                mViewHolder.shenpiprice_tv.setVisibility(View.VISIBLE);
            } else {
                SetViewUtils.setVisible(mViewHolder.shenpiprice_ll, false);
            }

            // Runs after the block above and decides the final visibility of the amount row:
            // unless model is 2 and spzt is "1", the row ends up hidden whatever the earlier
            // branch set.
            if ((model == 2) && "1".equals(spzt)) {//审核
                SetViewUtils.setVisible(mViewHolder.shenpiprice_ll, true);
                SetViewUtils.setView(mViewHolder.shenpiprice_et, StringUtils.isBlank(item.getSpje()) ? item.getBxje() : item.getSpje());

                // Shows the comment input and tags it with the position so its touch listener can
                // record which row is being edited.
                SetViewUtils.setVisible(mViewHolder.input_layout, true);
                mViewHolder.input_edit.setTag(position);
                if (mTouchAgreementPosition == position) {
                    mViewHolder.input_edit.requestFocus();
                    mViewHolder.input_edit.setSelection(mViewHolder.input_edit.getText().length());
                } else {
                    mViewHolder.input_edit.clearFocus();
                }
            } else {
                SetViewUtils.setVisible(mViewHolder.shenpiprice_ll, false);
            }

            // The record list is rebuilt and every group is expanded on each bind. A row without
            // records drops the list a recycled view showed for its previous row.
            if (item.getSpyjjh() != null && !item.getSpyjjh().isEmpty()) {
                ArrayList<ArrayList<OrderApprovalInfo>> spmx = item.formatDatas();
                ApprovalExpenseinfoRecordAdapter adapter = new ApprovalExpenseinfoRecordAdapter(context, spmx);
                mViewHolder.approval_listview.setAdapter(adapter);
                lockExpendList(mViewHolder.approval_listview);
            } else {
                mViewHolder.approval_listview.setAdapter((ApprovalExpenseinfoRecordAdapter) null);
            }
        }

        // isShow lives on the item, not the view, so the expanded or collapsed state survives
        // recycling and scrolling.
        if (item.isShow()) {
            mViewHolder.note_img.setImageResource(R.mipmap.icon_blue_arrow_up);
            SetViewUtils.setVisible(mViewHolder.bottom_layout, true);
        } else {
            mViewHolder.note_img.setImageResource(R.mipmap.icon_blue_arrow_down);
            SetViewUtils.setVisible(mViewHolder.bottom_layout, false);
        }

        // The listener is replaced on each bind so it toggles the item now shown. It then rebinds
        // every row to redraw the arrow and the bottom block.
        mViewHolder.note_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.isShow()) {
                    item.setShow(false);
                } else {
                    item.setShow(true);
                }
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    /**
     * Needs an adapter already set on the list. It expands every group, and the group click
     * listener returns true to consume clicks, so groups cannot be collapsed.
     */
    private void lockExpendList(ExpandableListViewForScrollView listView) {
        // 锁定ExpandableListView，展开全部分组
        int count = listView.getExpandableListAdapter().getGroupCount();
        for (int i = 0; i < count; i++) {
            listView.expandGroup(i);
        }
        // 禁用点击合并分组
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // 返回true
                return true;
            }
        });
    }

    /**
     * Used by the amount watcher. Double.parseDouble trims surrounding spaces and accepts forms
     * such as "1e3", "NaN" and "Infinity". A lone "." or "-" is rejected. Callers pass non-empty
     * strings, not null.
     */
    private static boolean isNumber(String s) {
        try {
            Double.parseDouble(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Caches one row's views and its two watchers. getView stores it as the view tag.
     */
    public static final class ApprovalViewHolder {
        TextView number_tv;
        View view;
        TextView type_tv;
        TextView date_tv;
        TextView title_tv;
        TextView invoiceprice_tv;
        TextView expenseprice_tv;
        RelativeLayout accessory_layout;
        ImageView more_img;
        FlowLayout flowlayout;
        LinearLayout bz_layout;
        LinearLayout shenpiprice_ll;
        EditText shenpiprice_et;
        TextView shenpiprice_tv;

        TextView note_tv;
        LinearLayout expand_layout;
        LinearLayout note_layout;
        LinearLayout bottom_layout;
        ImageView note_img;
        LinearLayout input_layout;
        TextView inputname_tv;
        EditText input_edit;
        ExpandableListViewForScrollView approval_listview;

        ApprovalTextWatcher mTextWatcher;
        ApprovalAgreementTextWatcher agreementTextWatcher;

        /**
         * Called on each bind so amount edits write to the row now shown.
         */
        public void updatePosition(int position) {
            mTextWatcher.updatePosition(position);

        }

        /**
         * The watcher writes its capped value into this EditText.
         */
        public void updateEdit(EditText price_edit) {
            mTextWatcher.updatePriceEdit(price_edit);
        }

        /**
         * Keeps the comment watcher pointed at the row now shown.
         */
        public void updateAgreementPosition(int position) {
            agreementTextWatcher.updatePosition(position);
        }
    }


    /**
     * Watches one row's amount box. onTextChanged caps the typed value, and afterTextChanged
     * stores it in spje and tells the listener.
     */
    class ApprovalTextWatcher implements TextWatcher {
        /**
         * Row index into list. It is set from getView, not from the view tag.
         */
        private int mPosition;
        private EditText price_tv;

        public void updatePosition(int position) {
            mPosition = position;
        }

        public void updatePriceEdit(EditText price_edit) {
            price_tv = price_edit;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        /**
         * Runs on every keystroke in a row's amount box. It caps the entered amount at that row's
         * bxje. Example: bxje "200" and input "250" resets the box to "200.0" and shows a toast.
         * Blank or missing bxje leaves max at 0, so any positive input is capped to 0. Input that
         * is not a number, such as a lone ".", is ignored.
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            double max = 0;
            if (list != null && !list.isEmpty() && list.get(mPosition).getBxje() != null && !"".equals(list.get(mPosition).getBxje()))
                max = Double.parseDouble(list.get(mPosition).getBxje());
            if (!TextUtils.isEmpty(s.toString()) && isNumber(s.toString())) {
                double value = Double.parseDouble(s.toString());
                if (value > max) {
                    SetViewUtils.setView(price_tv, String.valueOf(max));
                    ToastUtils.Toast_default("审批金额不能超过报销金额");
                }
            }

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Non-numeric, non-empty text such as "." returns here without touching spje.
            if (list == null || list.isEmpty()) return;
            if (!"".equals(s.toString()) && !isNumber(s.toString())) return;
            // If spje is set and the box is not empty, a new value is stored and reported only
            // when it differs numerically. For example, spje "150" and text "150.0" count as
            // equal, so nothing is reported. An empty box or a blank spje resets spje to bxje and
            // reports the list.
            if (StringUtils.isNotBlank(list.get(mPosition).getSpje()) && !"".equals(s.toString())) {
                if (Double.parseDouble(list.get(mPosition).getSpje()) != Double.parseDouble(s.toString())) {
                    list.get(mPosition).setSpje(s.toString());
                    shenPiPriceListener.updateShenPiPriceShdm(list);
                }
            } else {
                list.get(mPosition).setSpje(list.get(mPosition).getBxje());
                shenPiPriceListener.updateShenPiPriceShdm(list);
            }
        }
    }

    /**
     * Copies every change in a row's comment box into that row's spyj. Nothing is sent to the
     * listener; callers read spyj through getTravelAndApprovalList.
     */
    class ApprovalAgreementTextWatcher implements TextWatcher {
        private int mPosition;

        public void updatePosition(int position) {
            mPosition = position;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (list == null || list.isEmpty()) return;
            // This also runs when getView calls setText, which writes the same text back.
            list.get(mPosition).setSpyj(s.toString());
        }
    }

    /**
     * Turns each attachment's fjdz URL into a picture entry for the flow layout: scdz holds the
     * URL, fjrealname the file name and fjlx the extension. A null or empty list gives an empty
     * list.
     */
    private List<TravelAndApprovalAddpicinfos> changeToFpurl(List<AddReimburseShdmAttachmentInfo> bxfpjh) {
        List<TravelAndApprovalAddpicinfos> list = new ArrayList<TravelAndApprovalAddpicinfos>();
        if (bxfpjh == null || bxfpjh.isEmpty()) return list;
        for (int i = 0; i < bxfpjh.size(); i++) {
            TravelAndApprovalAddpicinfos pics = new TravelAndApprovalAddpicinfos();
            String url = bxfpjh.get(i).getFjdz();
            pics.setScdz(url);

            // For a null URL, scdz stays null, the name is "" and fjlx is left unset.
            pics.setFjrealname(getPicName(url));
            if (url != null && url.length() > 0) {//文件
                // Takes the text after the last dot. For example, "a/b/report.pdf" gives "pdf".
                // With no dot, lastIndexOf returns -1 and the whole URL is used, which the next
                // call turns into "".
                String s = url.substring(url.lastIndexOf(".") + 1);
                pics.setFjlx(setWenjianPicByType(s));
            }
            list.add(pics);
        }
        return list;
    }

    /**
     * Returns the last path segment up to its first dot. For example, "x/y/report.v2.pdf" gives
     * "report". A null URL gives "".
     */
    private String getPicName(String picUrl) {
        String[] urlList = null;

        if (picUrl != null) {
            urlList = picUrl.split("/");
            if (urlList != null && urlList.length > 0) {
                String[] strings = urlList[urlList.length - 1].split("\\.");
                if (strings != null && strings.length > 0) {
                    return strings[0];
                }
            }
        }
        return "";
    }

    //设置对应的文件图片
    private String setWenjianPicByType(String fjlx) {
        // Passes the extension through unchanged when it is one of fourteen lowercase types and
        // returns "" for anything else. The match is case-sensitive, so "PNG" gives "".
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
