/*
 * Shows travel budgets as one block per group: the group name, then a row per budget with its
 * amount, the part used and the part left. refreshData copies the groups into the adapter's own
 * list. getView rebuilds a block's rows on each bind, so the row count follows the group's own
 * list of budgets.
 */
package cn.fenritor.android.member.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.member.entity.MemberCentBudget;
import cn.fenritor.android.member.entity.MemberCentBudgetEntity;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

/**
 * 差旅预算表: one table per group (department, project, cost centre), a row per budget with its
 * amount, the part used and the part left.
 */
public class MemberCentTravelBudgetAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<MemberCentBudgetEntity> list = new ArrayList<MemberCentBudgetEntity>();

    public MemberCentTravelBudgetAdapter(Context context) {
        this.context = context;
    }

    /**
     * The adapter keeps its own copy; a null argument leaves it empty.
     */
    public void refreshData(ArrayList<MemberCentBudgetEntity> list) {
        this.list.clear();
        if (list != null) {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public MemberCentBudgetEntity getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView, context, R.layout.member_cent_travel_budget_item);
        TextView name_tv = (TextView) viewHolder.getView(R.id.member_cent_travel_budget_item_name_tv);
        LinearLayout rows_layout = (LinearLayout) viewHolder.getView(R.id.member_cent_travel_budget_item_rows_layout);
        MemberCentBudgetEntity item = getItem(position);
        SetViewUtils.setView(name_tv, item.getName());
        // Old rows are removed first, because a recycled block still holds the rows of the group
        // it showed before.
        rows_layout.removeAllViews();
        // A group with no budget list shows its name alone.
        if (item.getYsjh() != null) {
            for (MemberCentBudget budget : item.getYsjh()) {
                View row = View.inflate(context, R.layout.member_cent_travel_budget_row, null);
                SetViewUtils.setView((TextView) row.findViewById(R.id.member_cent_travel_budget_row_mc_tv), budget.getMc());
                // The amounts arrive as strings and are shown through FormatUtils.formatPrice, the
                // same as the two columns below.
                SetViewUtils.setView((TextView) row.findViewById(R.id.member_cent_travel_budget_row_ysje_tv), FormatUtils.formatPrice(budget.getYsje()));
                SetViewUtils.setView((TextView) row.findViewById(R.id.member_cent_travel_budget_row_yyje_tv), FormatUtils.formatPrice(budget.getYyje()));
                SetViewUtils.setView((TextView) row.findViewById(R.id.member_cent_travel_budget_row_syje_tv), FormatUtils.formatPrice(budget.getSyje()));
                rows_layout.addView(row);
            }
        }
        return viewHolder.convertView;
    }
}
