/*
 * Backs a row of membership packages, keeps the chosen one as a position, and pushes the chosen
 * package's bz note to the owning MemberCentOpenUpMemberActivity through refreshRights.
 * refreshAdapter copies the packages into its own list, then clears both the choice and the note.
 * A tap stores the row's position, sends that package's note and redraws, so the chosen row gets
 * the blue border and the others grey.
 */
package cn.fenritor.android.member.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.member.activity.MemberCentOpenUpMemberActivity;
import cn.fenritor.android.member.entity.MemberCentOpenUpMeatModel;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

/**
 * 会员套餐: the packages in a horizontal row. A tap chooses one package, marks it and shows its
 * rights note on the screen; getChooseVip gives the chosen one, or null before any tap.
 */
public class MemberCentOpenUpMeatAdapter extends BaseAdapter {
    /**
     * Typed as the activity because refreshRights is called on it.
     */
    private MemberCentOpenUpMemberActivity context;
    private ArrayList<MemberCentOpenUpMeatModel> list = new ArrayList<MemberCentOpenUpMeatModel>();
    /**
     * -1 means no package is chosen.
     */
    private int choosePosition = -1;

    public MemberCentOpenUpMeatAdapter(MemberCentOpenUpMemberActivity context) {
        this.context = context;
    }

    /**
     * The new packages replace the old ones and the choice is cleared.
     */
    public void refreshAdapter(ArrayList<MemberCentOpenUpMeatModel> list) {
        this.list.clear();
        // A null list leaves no packages.
        if (list != null) {
            this.list.addAll(list);
        }
        choosePosition = -1;
        context.refreshRights("");
        notifyDataSetChanged();
    }

    public MemberCentOpenUpMeatModel getChooseVip() {
        // The bounds check gives null both for -1 and for a stale position past the end of the
        // list.
        return choosePosition >= 0 && choosePosition < list.size() ? list.get(choosePosition) : null;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public MemberCentOpenUpMeatModel getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView, context, R.layout.member_cent_open_up_meat_item);
        View layout = viewHolder.getView(R.id.member_cent_open_up_meat_item_layout);
        TextView name_tv = (TextView) viewHolder.getView(R.id.member_cent_open_up_meat_item_name_tv);
        TextView price_tv = (TextView) viewHolder.getView(R.id.member_cent_open_up_meat_item_price_tv);
        final MemberCentOpenUpMeatModel item = getItem(position);
        SetViewUtils.setView(name_tv, item.getMc());
        SetViewUtils.setView(price_tv, "¥" + FormatUtils.formatPrice(item.getJe()));
        // The border is set on every bind because recycled views keep the border of their last
        // row.
        layout.setBackgroundResource(position == choosePosition ? R.drawable.border_blue_rd5 : R.drawable.border_grey_rd5);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the tapped row's position; the notify that follows redraws every row so
                // the old choice loses its blue border.
                choosePosition = position;
                context.refreshRights(item.getBz());
                notifyDataSetChanged();
            }
        });
        return viewHolder.convertView;
    }
}
