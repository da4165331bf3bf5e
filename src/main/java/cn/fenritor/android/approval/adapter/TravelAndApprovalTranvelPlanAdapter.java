/*
 * Shows the trip segments of a travel application as numbered cards with four cost amounts and
 * their total. isEdtail selects between two modes. In detail mode the remove button is hidden, and
 * the detail icon opens TravelAndApprovalAddTravelDetailActivity read-only with the matching
 * detailXcjh entry, from a TravelAndApprovalApplyDeatilActivity host. Otherwise rows can be
 * removed, and the icon opens the same screen for editing from a TravelAndApprovalAddApplyActivity
 * host. Before launching, the tapped position is written to ApprovalCache, and the result returns
 * to the host under request code 100. update() feeds the add mode and update2() the detail mode.
 */
package cn.fenritor.android.approval.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.TravelAndApprovalAddApplyActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalAddTravelDetailActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalApplyDeatilActivity;
import cn.fenritor.android.approval.entity.TravalandApprovalApplyTravelinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTravelinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalTravelIteminfos;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 差旅申请 选择 创建行程列表
 */
public class TravelAndApprovalTranvelPlanAdapter extends BaseAdapter {

    /**
     * Set once at construction, so every row, recycled or not, uses the same mode.
     */
    boolean isEdtail;
    private List<TravelAndApprovalTravelIteminfos> list;

    // 新增申请页面用
    List<TravelAndApprovalAddApplyTravelinfos> xcjh;
    // 申请详情页面用
    List<TravalandApprovalApplyTravelinfos> detailXcjh;

    List<Contact> contacts;

    List<CityContent> endCitys;

    CityContent startCity;

    String dateStart;
    String dateEnd;

    Context context;

    public TravelAndApprovalTranvelPlanAdapter(Context context, List<TravelAndApprovalTravelIteminfos> list, boolean isEdtail) {
        this.context = context;
        this.list = list;
        this.isEdtail = isEdtail;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public TravelAndApprovalTravelIteminfos getItem(int position) {
        // position must lie in 0..getCount()-1.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView, context, R.layout.travelandapproval_travelplan_item);
        TextView city_tv = viewHolder.getView(R.id.travelplan_city_tv);
        TextView date_tv = viewHolder.getView(R.id.travelplan_date_tv);
        TextView trafficprice_tv = viewHolder.getView(R.id.travelplan_trafficprice_tv);
        TextView liveprice_tv = viewHolder.getView(R.id.travelplan_liveprice_tv);
        TextView treatprice_tv = viewHolder.getView(R.id.travelplan_treatprice_tv);
        TextView otherprice_tv = viewHolder.getView(R.id.travelplan_otherprice_tv);
        ImageView detail_img = viewHolder.getView(R.id.travelplan_detail_img);
        TextView itemnum_tv = viewHolder.getView(R.id.travelplan_itemnum_tv);
        TextView delete_tv = viewHolder.getView(R.id.travelplan_item_edit_tv);
        TextView allprice_tv = viewHolder.getView(R.id.travelplan_allprice_tv);

        // The edit/remove button is only hidden, never made visible again. This holds because
        // isEdtail never changes after construction.
        if (isEdtail) {
            delete_tv.setVisibility(View.GONE);
        }

        final TravelAndApprovalTravelIteminfos item = getItem(position);
        // Numbering is one-based: position 0 shows 行程1 (trip 1), position 2 shows 行程3.
        itemnum_tv.setText("行程" + String.valueOf(getItemId(position) + 1));
        // A null city leaves the text from any earlier bind in place.
        if (item.getCity() != null) {
            city_tv.setText(item.getCity());
        }
        date_tv.setText(item.getDate());
        // A blank amount shows ¥0 and writes "0" back into the item, so parseDouble below always
        // gets a number string. The same step repeats for the live, treat and other amounts.
        if (StringUtils.isBlank(item.getTrafficPrice())) {
            trafficprice_tv.setText("¥0");
            item.setTrafficPrice("0");
        } else {
            trafficprice_tv.setText("¥" + FormatUtils.formatPrice(item.getTrafficPrice()));
        }

        if (StringUtils.isBlank(item.getLivePrice())) {
            liveprice_tv.setText("¥0");
            item.setLivePrice("0");
        } else {
            liveprice_tv.setText("¥" + FormatUtils.formatPrice(item.getLivePrice()));
        }

        if (StringUtils.isBlank(item.getTreatPrice())) {
            treatprice_tv.setText("¥0");
            item.setTreatPrice("0");
        } else {
            treatprice_tv.setText("¥" + FormatUtils.formatPrice(item.getTreatPrice()));
        }

        if (StringUtils.isBlank(item.getOtherPrice())) {
            otherprice_tv.setText("¥0");
            item.setOtherPrice("0");
        } else {
            otherprice_tv.setText("¥" + FormatUtils.formatPrice(item.getOtherPrice()));
        }
        // Sums the four amounts after blanks became "0". For example, traffic "120", live "300",
        // treat blank and other "50.5" give 470.5, which is then formatted for allprice_tv.
        double allprice = Double.parseDouble(item.getTrafficPrice()) + Double.parseDouble(item.getLivePrice()) + Double.parseDouble(item.getTreatPrice()) + Double.parseDouble(item.getOtherPrice());
        allprice_tv.setText("¥" + FormatUtils.formatPrice(allprice));
        // Removes directly from the shared list by the position captured at bind time, then
        // redraws. The numbering of later rows shifts down by one.
        delete_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                list.remove(position);
                notifyDataSetChanged();
            }
        });

        detail_img.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The tapped index goes through the ApprovalCache singleton rather than the
                // intent.
                ApprovalCache.getInstance().detailPosition = position;
                Intent intent = new Intent(context, TravelAndApprovalAddTravelDetailActivity.class);
                intent.putExtra("isDetail", isEdtail);
                // Detail mode needs update2 to have filled detailXcjh with an entry at this
                // position, and context must be a TravelAndApprovalApplyDeatilActivity. Edit mode
                // needs context to be a TravelAndApprovalAddApplyActivity, or the cast fails.
                if (isEdtail) {
                    intent.putExtra("detailInfos", detailXcjh.get(position));
                    intent.putExtra("isEdit", false);
                    ((TravelAndApprovalApplyDeatilActivity) context).startActivityForResult(intent, 100);
                } else {
                    intent.putExtra("isEdit", true);
                    ((TravelAndApprovalAddApplyActivity) context).startActivityForResult(intent, 100);
                }
            }
        });
        return viewHolder.convertView;
    }


    /**
     * Used for the add-application mode. It stores the given references without copying them and
     * redraws the list.
     */
    public void update(List<TravelAndApprovalTravelIteminfos> list, List<TravelAndApprovalAddApplyTravelinfos> xcjh, String dateStart, String dateEnd, CityContent startCity, List<CityContent> endCitys, List<Contact> contacts) {
        this.list = list;
        this.xcjh = xcjh;
        this.dateStart = dateStart;
        this.dateEnd = dateEnd;
        this.startCity = startCity;
        this.endCitys = endCitys;
        this.contacts = contacts;
        notifyDataSetChanged();
    }
    /**
     * Used for the detail mode. It fills detailXcjh instead of xcjh, which the detail icon reads
     * when isEdtail is true.
     */
    public void update2(List<TravelAndApprovalTravelIteminfos> list, List<TravalandApprovalApplyTravelinfos> xcjh, String dateStart, String dateEnd, CityContent startCity, List<CityContent> endCitys, List<Contact> contacts) {
        this.list = list;
        this.detailXcjh = xcjh;
        this.dateStart = dateStart;
        this.dateEnd = dateEnd;
        this.startCity = startCity;
        this.endCitys = endCitys;
        this.contacts = contacts;
        notifyDataSetChanged();
    }

}
