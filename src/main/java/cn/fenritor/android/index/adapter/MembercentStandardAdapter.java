/*
 * Binds a list of MembercentStandardinfos to a list view, one row per entry with a type label and
 * a content text. upDate swaps in a new list and asks attached views to redraw, and a null list
 * yields zero rows.
 */
package cn.fenritor.android.index.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.entity.MembercentStandardinfos;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

public class MembercentStandardAdapter extends BaseAdapter {

    Context context;

    List<MembercentStandardinfos> standards;

    public MembercentStandardAdapter(Context context, List<MembercentStandardinfos> standards){
        this.context = context;
        this.standards = standards;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so an adapter created or updated with null draws nothing.
        return standards == null ? 0 : standards.size();
    }

    @Override
    public MembercentStandardinfos getItem(int i) {
        return standards.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int positon, View view, ViewGroup viewGroup) {
        CommonViewHolder viewHolder = CommonViewHolder.getCVH(view, context, R.layout.membercent_standard_item);
        TextView type_tv = (TextView) viewHolder.getView(R.id.membercent_standard_type_tv);//类型
        TextView content_tv = (TextView) viewHolder.getView(R.id.membercent_standard_content_tv);//内容
        MembercentStandardinfos item = getItem(positon);
        // The type cell takes getCplx as it is.
        SetViewUtils.setView(type_tv, item.getCplx());
        // When getClbzsm returns null, the content cell shows a fixed placeholder string instead
        // of being left empty.
        SetViewUtils.setView(content_tv, item.getClbzsm() == null ? "暂未设置" : item.getClbzsm());
        return viewHolder.convertView;
    }

    /**
     * Stores the given reference rather than copying it, then redraws.
     */
    public void upDate(List<MembercentStandardinfos> standards){
        this.standards = standards;
        notifyDataSetChanged();
    }
}
