/*
 * Shows refund reasons as a single-choice list, keeping the choice in each RefundReason's choose
 * flag instead of in the adapter. A tap on an unchosen row sets its flag, clears all others, tells
 * the host TravelApplyRefundActivity whether to show its other-reason view, and redraws so the
 * check images follow the flags.
 */
package cn.fenritor.android.travel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.travel.activity.TravelApplyRefundActivity;
import cn.fenritor.android.travel.entity.RefundReason;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

public class TravelRefundReasonChooseAdapter extends BaseAdapter {

    Context context;
    /**
     * Holds the caller's list by reference, and getList returns that same list, so the caller
     * reads the choose flags directly from it.
     */
    ArrayList<RefundReason> list;

    public TravelRefundReasonChooseAdapter(Context context, ArrayList<RefundReason> list) {
        this.context = context;
        this.list = list;
    }

    public ArrayList<RefundReason> getList() {
        return list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public RefundReason getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        HolderView holderView = null;
        if (convertView == null) {
            holderView = new HolderView();
            convertView = LayoutInflater.from(context).inflate(R.layout.travel_apply_refund_reason_choose_adapter, null);
            holderView.content_tv = (TextView) convertView.findViewById(R.id.travel_apply_refund_reason_content_tv);
            holderView.choose_img = (ImageView) convertView.findViewById(R.id.travel_apply_refund_reason_choose_img);
            convertView.setTag(holderView);
        }

        holderView = (HolderView) convertView.getTag();

        final RefundReason refundReason = list.get(position);
        SetViewUtils.setView(holderView.content_tv, refundReason.getTtyy());
        // The check image comes only from the item's flag, so redrawing after flag changes is all
        // that is needed to move the mark.
        if (refundReason.isChoose()) {
            holderView.choose_img.setImageResource(R.mipmap.gwycheck);
        } else {
            holderView.choose_img.setImageResource(R.mipmap.gwyuncheck);
        }

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the already chosen row does nothing, so once a reason is picked one
                // stays picked until another replaces it.
                if (!refundReason.isChoose()) {
                    refundReason.setChoose(true);
                    // Runs after setting this row's flag and skips its own index, leaving exactly
                    // this one reason chosen.
                    setAllReasonNotChoose(position);
                    // Only the last position shows the other-reason view; any other choice hides
                    // it. The context must be a TravelApplyRefundActivity, or the cast throws.
                    if (position == list.size() - 1 ) {
                        ((TravelApplyRefundActivity) context).setOtherReasonViewVisible(true);
                    } else {
                        ((TravelApplyRefundActivity) context).setOtherReasonViewVisible(false);
                    }
                    notifyDataSetChanged();
                }

            }
        });


        return convertView;
    }

    //将除了当前选中其他均设置为非选中状态
    private void setAllReasonNotChoose(int position) {
        // Walks every index and clears all flags except the one at the given position.
        for (int i = 0; i < list.size(); i++) {
            if (position != i) {
                list.get(i).setChoose(false);
            }
        }
    }

    private static class HolderView {
        TextView content_tv;
        ImageView choose_img;

    }

}
