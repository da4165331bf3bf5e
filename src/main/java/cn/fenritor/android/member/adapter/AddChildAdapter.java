/*
 * Lists contacts by name in a ListView, one row each; the root of the inflated row layout is used
 * directly as the TextView and is reused when the list recycles it.
 */
package cn.fenritor.android.member.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

/**
 * 添加儿童: one row per passenger that a child ticket can be added to, showing the name.
 */
public class AddChildAdapter extends BaseAdapter {
    private Context context;
    private List<Contact> list;

    public AddChildAdapter(Context context, List<Contact> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    @Override
    public Contact getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The row is inflated only when there is no recycled view to reuse.
            convertView = View.inflate(context, R.layout.item_enter_prise_regist, null);
        }
        // The cast needs the root of item_enter_prise_regist to be a TextView.
        SetViewUtils.setView((TextView) convertView, getItem(position).getName());
        return convertView;
    }
}
