/*
 * Fills a ListView with one row per XYCP item, reusing row views through CommonViewHolder and
 * writing two text fields of the item into each row. upDate swaps in a whole new list and asks for
 * a redraw.
 */
package cn.fenritor.android.index.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.entity.XYCP;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

/**
 * 协议产品列表: each row shows the product type of one agreement product and its description.
 */
public class MembercentAgreementAdapter extends BaseAdapter {
    Context context;
    ArrayList<XYCP> list;

    public MembercentAgreementAdapter(Context context, ArrayList<XYCP> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getItem and getView are never called on it.
        return list == null ? 0 : list.size();
    }

    @Override
    public XYCP getItem(int position) {
        // Throws for a position outside the list; the ListView asks only for positions below
        // getCount.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView, context, R.layout.membercent_agreement_item);
        TextView cplx_tv = (TextView) viewHolder.getView(R.id.membercent_agreement_item_cplx_tv);
        TextView xycpsm_tv = (TextView) viewHolder.getView(R.id.membercent_agreement_item_xycpsm_tv);
        // Read again on every call, so a recycled row always shows the item at its current
        // position.
        XYCP item = getItem(position);
        SetViewUtils.setView(cplx_tv, item.getCplx());
        SetViewUtils.setView(xycpsm_tv, item.getXycpsm());
        return viewHolder.convertView;
    }

    public void upDate(ArrayList<XYCP> list) {
        // Takes the caller's list by reference, so later changes to that list show after the next
        // notifyDataSetChanged. A null list empties the view.
        this.list = list;
        notifyDataSetChanged();
    }
}
