/*
 * Drives an expandable list of allowance days: each group is one day's record with a check state
 * and a list of detail items, and each child is one detail with a check flag and an editable
 * amount. Group and child clicks change the check flags directly on the model objects,
 * refreshSelect works out the group state again from its children, and every change ends in
 * notifyDataSetChanged so the rows are rebuilt from the model. Amount edits flow through one
 * ApprovalTextWatcher per recycled child row back into the bound detail item, after which the
 * hosting activity is asked to recompute the price from seleceList. The context must be a
 * TravelAllowanceListSHDMActivity, since several handlers cast it to call refreshPrice.
 */
package cn.fenritor.android.approval.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.TravelAllowanceListSHDMActivity;
import cn.fenritor.android.approval.entity.AddReimburseShdmAllowanceDetailsInfo;
import cn.fenritor.android.approval.entity.AddReimburseShdmAllowanceInfo;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TravelAllowanceExpandaleAdapter extends BaseExpandableListAdapter implements ExpandableListAdapter {

    Context context;
    List<AddReimburseShdmAllowanceInfo> list;
    ExpandableListView listView;
    /**
     * Passed to the activity's refreshPrice on every check or amount change; update replaces it
     * wholesale, and this class never adds to it.
     */
    public List<AddReimburseShdmAllowanceInfo> seleceList;
    /**
     * Group and child positions of the amount field last touched, taken from that field's tag; it
     * stays null until the first touch, and while it is null getChildView neither requests nor
     * clears focus.
     */
    private Map<String, Integer> mTouchItemPosition = null;

    public TravelAllowanceExpandaleAdapter(Context context,
                                           List<AddReimburseShdmAllowanceInfo> list,
                                           ExpandableListView listView) {
        this.context = context;
        this.list = list;
        this.listView = listView;
        seleceList = new ArrayList<AddReimburseShdmAllowanceInfo>();
    }

    /**
     * Takes the caller's selection list by reference and appends the new groups onto the list
     * given to the constructor rather than replacing it, so that list must be mutable; a null or
     * empty list only triggers the redraw.
     */
    public void update(List<AddReimburseShdmAllowanceInfo> seleceList,
                       List<AddReimburseShdmAllowanceInfo> list) {
        this.seleceList = seleceList;
        if (list != null && !list.isEmpty()) {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Zero when the list is empty or the group has no detail list; otherwise it is the size of
        // that group's detail list.
        return list != null && !list.isEmpty() && list.get(groupPosition).getBzjh() != null ? list.get(groupPosition).getBzjh().size() : 0;
    }

    @Override
    public AddReimburseShdmAllowanceInfo getGroup(int groupPosition) {
        return getGroupCount() > groupPosition ? list.get(groupPosition) : null;
    }

    @Override
    public AddReimburseShdmAllowanceDetailsInfo getChild(int groupPosition,int childPosition) {
        // Returns null instead of throwing when childPosition is at or past the group's detail
        // count.
        return getChildrenCount(groupPosition) > childPosition ? list.get(groupPosition).getBzjh().get(childPosition) : null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain child positions and hasStableIds is false, so children of different groups
        // can share an id.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        CommonViewHolder viewHolder=CommonViewHolder.getCVH(convertView, context, R.layout.travelallowance_list_shdm_item);
        LinearLayout item_layout=(LinearLayout) viewHolder.getView(R.id.travelallowance_list_item_layout);
        ImageView check_img=(ImageView) viewHolder .getView(R.id.travelallowance_check_img);
        TextView date_tv=(TextView) viewHolder.getView(R.id.travelallowance_list_item_date_tv);
        TextView detail_tv=(TextView) viewHolder.getView(R.id.travelallowance_hasallowance_detail_tv);
        TextView price_tv=(TextView) viewHolder.getView(R.id.travelallowance_list_item_price_tv);
        LinearLayout check_layout=(LinearLayout) viewHolder.getView(R.id.travelallowance_check_layout);
        ImageView arrow_img=(ImageView) viewHolder.getView(R.id.travelallowance_hasallowance_detail_arrow_img);

        final AddReimburseShdmAllowanceInfo item=getGroup(groupPosition);

        SetViewUtils.setView(date_tv,item.getBzrq());
        SetViewUtils.setView(price_tv, item.getCheckedTotalPrice());

        // Check state codes are "0" for all details checked, "1" for some checked and anything
        // else for none; the counter shows checked/total, so 2 of 3 checked details gives （2/3）,
        // and a group without a detail list shows the no-details text.
        if("0".equals(item.getCheckState())){
           check_img.setImageResource(R.mipmap.all_choose);
            if(item.getBzjh()!=null) {
                detail_tv.setText("（" + item.getBzjh().size() + "/" + item.getBzjh().size() + "）");
            }else{
                detail_tv.setText("暂无明细");
            }

        }else if("1".equals(item.getCheckState())){
            check_img.setImageResource(R.mipmap.mytravel_bucheck);
            // Only the partial state counts the actual flags; the other two branches take the
            // count as all or none from the state code.
            int count=0;
            if(item.getBzjh()!=null) {
                for(int i=0;i<item.getBzjh().size();i++){
                    if(item.getBzjh().get(i).isCheck()){
                        count++;
                    }
                }
                detail_tv.setText("（" + count + "/" + item.getBzjh().size() + "）");
            }else{
                detail_tv.setText("暂无明细");
            }
        }else{
            check_img.setImageResource(R.mipmap.mytravel_uncheck);
            if(item.getBzjh()!=null) {
                detail_tv.setText("（0" + "/" + item.getBzjh().size() + "）");
            }else{
                detail_tv.setText("暂无明细");
            }
        }


        check_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping a fully checked group clears it and all its details to state "2".
                // Tapping a group in any other state, partial included, checks every detail, sets
                // "0" and marks the group open so the details show.
                if("0".equals(item.getCheckState())){
                    item.setCheckState("2");
                    if(item.getBzjh()!=null){
                        for(int i=0;i<item.getBzjh().size();i++){
                            item.getBzjh().get(i).setCheck(false);
                        }
                    }

                    ((TravelAllowanceListSHDMActivity)(context)).refreshPrice(seleceList);
                }else{
                    item.setCheckState("0");
                    item.setShow(true);
                    if(item.getBzjh()!=null){
                        for(int i=0;i<item.getBzjh().size();i++){
                            item.getBzjh().get(i).setCheck(true);
                        }
                    }

                    ((TravelAllowanceListSHDMActivity)(context)).refreshPrice(seleceList);
                }
                // The redraw rebinds the counter text and check icon from the new state.
                notifyDataSetChanged();

            }
        });

        // Expansion is not left to the list view: every bind re-applies isShow, so expanding or
        // collapsing must go through the item flag or the next redraw undoes it.
        if (item.isShow()) {
            arrow_img.setImageResource(R.mipmap.arrow_top);
            listView.expandGroup(groupPosition);
        } else {
            arrow_img.setImageResource(R.mipmap.arrow_down);
            listView.collapseGroup(groupPosition);
        }

        // Only toggles the stored open flag; the actual expand or collapse happens when the redraw
        // runs the block above.
        item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item.isShow()) {
                    item.setShow(false);
                } else {
                    item.setShow(true);
                }
                notifyDataSetChanged();
            }
        });

        return viewHolder.convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        ApprovalViewHolder mViewHolder;
        // Each newly inflated row gets its touch listener and watcher once; recycled rows reuse
        // them and only repoint the watcher.
        if (convertView == null) {
            mViewHolder = new ApprovalViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.travelallowance_list_child_item, null);
            mViewHolder.child_check_img=(ImageView) convertView.findViewById(R.id.travelallowance_child_check_img);
            mViewHolder.type_tv=(TextView) convertView.findViewById(R.id.travelallowance_child_type_tv);
            mViewHolder.travelitem_layout=(LinearLayout) convertView.findViewById(R.id.travelallowance_child_travelitem_layout);
            mViewHolder.price_et = (EditText) convertView.findViewById(R.id.travelallowance_child_price_et);
            mViewHolder.price_et.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // remember the touched field so its focus survives a refresh
                    mTouchItemPosition = (Map<String, Integer>) v.getTag();
                    // Returning false lets the EditText still handle the touch and take focus as
                    // usual.
                    return false;
                }
            });
            mViewHolder.mTextWatcher = new ApprovalTextWatcher();
            mViewHolder.price_et.addTextChangedListener(mViewHolder.mTextWatcher);
            // The single watcher per recycled row is pointed at the current positions on every
            // bind. Otherwise text typed into the row would be written into the previous
            // occupant's item.
            mViewHolder.updatePosition(groupPosition, childPosition);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ApprovalViewHolder) convertView.getTag();
            mViewHolder.updatePosition(groupPosition, childPosition);
        }
        final AddReimburseShdmAllowanceDetailsInfo item = getChild(groupPosition, childPosition);

        if(item.isCheck()){
            mViewHolder.child_check_img.setImageResource(R.mipmap.all_choose);
        }else{
            mViewHolder.child_check_img.setImageResource(R.mipmap.mytravel_uncheck);
        }

        mViewHolder.type_tv.setText(item.getBzlx());

        // The watcher is detached while binding so setText does not write back and refresh again;
        // a field already showing the stored amount is left as typed.
        if (!mViewHolder.price_et.getText().toString().trim().equals(item.getBzfy())) {
            mViewHolder.price_et.removeTextChangedListener(mViewHolder.mTextWatcher);
            mViewHolder.price_et.setText(FormatUtils.formatPrice(item.getBzfy()));
            mViewHolder.price_et.addTextChangedListener(mViewHolder.mTextWatcher);
        }
        // A fresh position map is tagged on the field on each bind, so a later touch records where
        // the row sits now and not where it was first created.
        Map<String, Integer> mapPosiiton=new HashMap<>();
        mapPosiiton.put("groupPosition", groupPosition);
        mapPosiiton.put("childPosition", childPosition);
        mViewHolder.price_et.setTag(mapPosiiton);
        // After a redraw caused by typing, the touched field gets focus back with the cursor at
        // the end, while every other bound field drops focus; for example, editing group 1 child 2
        // keeps the cursor in that field only.
        if (mTouchItemPosition != null) {
            if (groupPosition == mTouchItemPosition.get("groupPosition")
                    && childPosition == mTouchItemPosition.get("childPosition")) {
                mViewHolder.price_et.requestFocus();
                mViewHolder.price_et.setSelection(mViewHolder.price_et.getText().length());
            } else {
                mViewHolder.price_et.clearFocus();
            }
        }
        // Toggles one detail, then works out the group's three-way state again before redrawing so
        // the group counter and icon match.
        mViewHolder.travelitem_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(item.isCheck()){
                    item.setCheck(false);
                }else{
                    item.setCheck(true);
                }
                refreshSelect(groupPosition);
                notifyDataSetChanged();
            }
        });


        return convertView;
    }
    /**
     * Counts checked details and maps the count to the group code: all checked is "0", some is
     * "1", none is "2", so 1 of 3 gives "1". A group with zero details meets the first test (0
     * equals 0) and becomes "0".
     */
    private void refreshSelect(int groupPosition){

        int count=0;
        for(int i=0;i<getChildrenCount(groupPosition);i++){
            if(list.get(groupPosition).getBzjh().get(i).isCheck()){
                count++;
            }
        }
        if(count==getChildrenCount(groupPosition)){
            getGroup(groupPosition).setCheckState("0");
        }else if(count<getChildrenCount(groupPosition)&& count>0){
            getGroup(groupPosition).setCheckState("1");
        }
        else if(count==0){
            getGroup(groupPosition).setCheckState("2");
        }

    }

    /**
     * Holds the child row's views together with its watcher, so a recycled row keeps a single
     * watcher that can be repointed.
     */
    public static final class ApprovalViewHolder {
        ImageView child_check_img;
        TextView type_tv,title_tv;
        EditText price_et;
        LinearLayout travelitem_layout;
        ApprovalTextWatcher mTextWatcher;

        public void updatePosition(int position, int childPosition) {
            mTextWatcher.updatePosition(position, childPosition);
        }
    }

    // writes the edited amount back into the detail item bound to the field
    class ApprovalTextWatcher implements TextWatcher {

        private int mGroupPosition;
        private int mChildPosition;

        public void updatePosition(int groupPosition, int childPosition) {
            mGroupPosition = groupPosition;
            mChildPosition = childPosition;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            // Empty text is ignored, so clearing the field leaves the stored amount as it was; any
            // other text is trimmed and becomes the detail's amount.
            if (!(s.toString().equals("")) && (s.toString().length() >= 1)) {

                AddReimburseShdmAllowanceInfo allowanceInfo=list.get(mGroupPosition);
                ArrayList<AddReimburseShdmAllowanceDetailsInfo> bzmxjh=allowanceInfo.getBzjh();
                AddReimburseShdmAllowanceDetailsInfo detailsInfo=bzmxjh.get(mChildPosition);
                detailsInfo.setBzfy(s.toString().trim());
                ((TravelAllowanceListSHDMActivity)(context)).refreshPrice(seleceList);
                // The redraw rebinds this row; since the trimmed text now equals the stored
                // amount, the field is not reset, and the touch map restores its focus.
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

}
