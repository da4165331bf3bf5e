/*
 * Lists trips in a ListView, one group row per entry of the list passed to updataData, showing the
 * entry's rcrq above an inner list of its display items. Each getView builds a fresh
 * TravelAndApprovalApplyDeatilNewXcInfoTraveAdapter, passing it the stored type, the whole trip
 * list and this adapter, and feeds it the entry's getDisplayXcjh. Nothing shows until updataData
 * supplies the list, since getCount returns 0 while it is null.
 */
package cn.fenritor.android.approval.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTravelinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalTravelDisplayInfos;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

public class TravelAndApprovalApplyDeatilNewXcInfoGroupAdapter extends BaseAdapter {

    private final Context context;
    private int type;
    private List<TravelAndApprovalAddApplyTravelinfos> xcjh;

    public TravelAndApprovalApplyDeatilNewXcInfoGroupAdapter(Context context) {
        this.context = context;

    }

    @Override
    public int getCount() {
        return this.xcjh == null ? 0 : this.xcjh.size();
    }

    /**
     * getItem and getItemId return fixed values (null and 0); rows are rendered straight from xcjh
     * by position.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TravelAndApprovalAddApplyTravelinfos travelAndApprovalAddApplyTravelinfos = this.xcjh.get(position);
        List<TravelAndApprovalTravelDisplayInfos> displayXcjh = travelAndApprovalAddApplyTravelinfos.getDisplayXcjh();
        CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.travelandapprovalapplydeatilnewxcinfogroupadapter_item);
        ListViewForScrollView adapter_item_jt = (ListViewForScrollView) cvh.getView(R.id.travelandapprovalapplydeatilnewxcinfogroupadapter_item_jt);
        TextView xcinfo_item_time = (TextView) cvh.getView(R.id.travelandapprovalapplydeatilnewbaseinfofragment_layout_xcinfo_item_time);
        // A new inner adapter is created on every getView, recycled rows included, so no inner
        // list state carries over between rows.
        TravelAndApprovalApplyDeatilNewXcInfoTraveAdapter traveladapter = new TravelAndApprovalApplyDeatilNewXcInfoTraveAdapter(context,type,xcjh,this);
        adapter_item_jt.setAdapter(traveladapter);
        traveladapter.updataData(displayXcjh);
        SetViewUtils.setView(xcinfo_item_time,travelAndApprovalAddApplyTravelinfos.getRcrq());
        return cvh.convertView;
    }

    /**
     * Sets the trip list and the type handed to every inner adapter, then redraws all rows.
     */
    public void updataData(List<TravelAndApprovalAddApplyTravelinfos> xcjh, int type) {
        this.xcjh = xcjh;
        this.type = type;
        notifyDataSetChanged();
    }
}
