/*
 * Adapter for a list of travel and expense entries that lets the user pick entries for
 * reimbursement. Each row's layout and text are chosen by the entry's ddlx code. Selection is kept
 * in two places: the entry's own check flag and the reimburse list held by ApprovalCache. A tap on
 * the check icon updates both, asks the hosting activity to refresh its price, then redraws.
 * refreshList clears the flag on entries equal to a given one and leaves the cache alone.
 */
package cn.fenritor.android.approval.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.TravelAndApprovalMyTravelActivity;
import cn.fenritor.android.approval.entity.TravelAndApprovalGetReimburseListinfos;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

public class TravelAndApprovalMytravelAdapter extends BaseAdapter {
    /**
     * Must be a TravelAndApprovalMyTravelActivity, because the check click handler casts it to
     * that type to call refreshPrice. Any other Context throws ClassCastException on the first
     * tap.
     */
    Context                                       context;
    /**
     * The caller's list is stored by reference, so changes the caller makes show up after
     * notifyDataSetChanged. refreshList changes check flags on these same objects.
     */
    List<TravelAndApprovalGetReimburseListinfos> list;
    /**
     * Scratch reference only. It is reloaded from ApprovalCache on every click, so nothing here
     * persists between taps.
     */
    List<TravelAndApprovalGetReimburseListinfos> selectList;

    public TravelAndApprovalMytravelAdapter(Context context, List<TravelAndApprovalGetReimburseListinfos> list) {
        super();
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list shows as an empty list rather than failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public TravelAndApprovalGetReimburseListinfos getItem(int position) {
        // The widget only asks for positions from 0 to getCount()-1, so no bounds check is done
        // here.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an id names a different entry once the list is reordered or
        // changed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows come from CommonViewHolder, so convertView may carry visibility and text from an
        // earlier item. Each branch below sets the layouts it needs. A ddlx matching no branch
        // leaves the recycled row as it was, apart from the reimbursed state reset before them.
        CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView, context, R.layout.travelandapproval_mytravel_item);
        ImageView check_img = ((ImageView) viewHolder.getView(R.id.travelandapproval_mytravel_check_img));
        LinearLayout startend_layout = ((LinearLayout) viewHolder.getView(R.id.member_cent_flightandtrain_layout));
        RelativeLayout name_layout = ((RelativeLayout) viewHolder.getView(R.id.member_cent_titleandprice_layout));
        TextView start_tv = (TextView) viewHolder.getView(R.id.member_cent_departure_tv);
        TextView end_tv = (TextView) viewHolder.getView(R.id.member_cent_arrive_tv);
        TextView flightprice_tv = (TextView) viewHolder.getView(R.id.member_cent_flight_price_tv);
        TextView starttime_tv = (TextView) viewHolder.getView(R.id.member_cent_starttime_tv);
        TextView startairport_tv = (TextView) viewHolder.getView(R.id.member_cent_startairport_tv);
        TextView flightnum_tv = (TextView) viewHolder.getView(R.id.member_cent_flightnum_tv);
        TextView arrivetime_tv = (TextView) viewHolder.getView(R.id.member_cent_arrivetime_tv);
        TextView arriveairport_tv = (TextView) viewHolder.getView(R.id.member_cent_arriveairport_tv);
        ImageView type_img = (ImageView) viewHolder.getView(R.id.member_cent_type_img);
        TextView traffic_hasreimburse_tv = (TextView) viewHolder.getView(R.id.member_cent_flightandtrain_hasreimburse_tv);
        ImageView rentcar_img = (ImageView) viewHolder.getView(R.id.member_cent_rentcar_img);
        LinearLayout rentcar_layout = (LinearLayout) viewHolder.getView(R.id.member_cent_rentcar_layout);
        TextView goaddress_tv = (TextView) viewHolder.getView(R.id.member_cent_rentcar_goaddress_tv);
        TextView backaddress_tv = (TextView) viewHolder.getView(R.id.member_cent_rentcar_backaddress_tv);
        TextView title_tv = (TextView) viewHolder.getView(R.id.member_cent_title_tv);
        TextView price_tv = (TextView) viewHolder.getView(R.id.member_cent_price_tv);
        TextView address_tv = (TextView) viewHolder.getView(R.id.member_cent_flightservice_tv);
        TextView other_hasreimburse_tv = (TextView) viewHolder.getView(R.id.member_cent_titleandprice_hasreimburse_tv);
        LinearLayout view = (LinearLayout) viewHolder.getView(R.id.membercent_service_flightservice_title_layout);
        TextView view1 = (TextView) viewHolder.getView(R.id.membercent_service_flightservice_end_tv);
        TextView   service_num_tv = (TextView) viewHolder.getView(R.id.membercent_service_flightservice_flightnum_tv);
        TextView service_tv = (TextView) viewHolder.getView(R.id.member_cent_flightservice_name_tv);
        // The entry is final so the click listener below can capture it. The listener is replaced
        // on every getView call, so a recycled row always toggles the entry it currently shows.
        final TravelAndApprovalGetReimburseListinfos item = getItem(position);
        // The icon mirrors the entry's flag. It is redrawn after each toggle because the click
        // handler calls notifyDataSetChanged.
        if (item.isCheck()) {
            check_img.setImageResource(R.mipmap.mytravel_check);
        } else {
            check_img.setImageResource(R.mipmap.mytravel_uncheck);
        }
        check_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cached list is read fresh, changed, then written back. The flag check keeps
                // adds and removes paired, so while the flag and the cache agree an entry is never
                // added twice. remove relies on the entry's equals.
                selectList = ApprovalCache.getInstance().getReimburseList();
                if (item.isCheck()) {
                    item.setCheck(false);
                    selectList.remove(item);
                    ApprovalCache.getInstance().setReimburseList(selectList);
                    ((TravelAndApprovalMyTravelActivity) context).refreshPrice();
                } else {
                    item.setCheck(true);
                    selectList.add(item);
                    ApprovalCache.getInstance().setReimburseList(selectList);
                    ((TravelAndApprovalMyTravelActivity) context).refreshPrice();

                }
                // Redraws every row so this icon, and any row whose flag changed, shows the new
                // state.
                notifyDataSetChanged();
            }
        });
        // These three resets must run before the branches. Otherwise a recycled row from a
        // reimbursed entry would keep its label and hidden check icon.
        check_img.setVisibility(View.VISIBLE);
        traffic_hasreimburse_tv.setVisibility(View.GONE);
        other_hasreimburse_tv.setVisibility(View.GONE);
        // getDdlx and, inside the branches, getBxzt must be non-null, since equals is called on
        // them directly.
        if (item.getDdlx().equals("01001")) {
            // A reimbursed entry hides the check icon and shows the label. INVISIBLE keeps the
            // icon's space, so the row does not shift, but the icon can no longer be tapped.
            if (item.getBxzt().equals("已报销")) {
                traffic_hasreimburse_tv.setVisibility(View.VISIBLE);
                check_img.setVisibility(View.INVISIBLE);
            }
            type_img.setImageResource(R.mipmap.approval_plan);
            name_layout.setVisibility(View.GONE);
            startend_layout.setVisibility(View.VISIBLE);
            SetViewUtils.setView(start_tv, item.getCfd());
            SetViewUtils.setView(end_tv, item.getDdd());
            // The price shows as a yuan sign followed by FormatUtils.formatPrice of pj. Every
            // branch uses this same pattern.
            SetViewUtils.setView(flightprice_tv, "¥" + FormatUtils.formatPrice(item.getPj()));
            // Only the hour and minute of each time are shown, through VeDate.getHHmm.
            SetViewUtils.setView(starttime_tv, VeDate.getHHmm(item.getCxrq()));
            SetViewUtils.setView(arrivetime_tv, VeDate.getHHmm(item.getDdsj()));
            SetViewUtils.setView(flightnum_tv, item.getCxms());
            SetViewUtils.setView(startairport_tv, item.getCfzd());
            SetViewUtils.setView(arriveairport_tv, item.getDdzd());

        } else if (item.getDdlx().equals("06001")) {
            if (item.getBxzt().equals("已报销")) {
                traffic_hasreimburse_tv.setVisibility(View.VISIBLE);
                check_img.setVisibility(View.INVISIBLE);
            }
            type_img.setImageResource(R.mipmap.approval_train);
            name_layout.setVisibility(View.GONE);
            startend_layout.setVisibility(View.VISIBLE);
            SetViewUtils.setView(start_tv, item.getCfd());
            SetViewUtils.setView(end_tv, item.getDdd());
            SetViewUtils.setView(flightprice_tv, "¥" + FormatUtils.formatPrice(item.getPj()));
            SetViewUtils.setView(flightnum_tv, item.getCxms());
            SetViewUtils.setView(starttime_tv, VeDate.getHHmm(item.getCxrq()));
            SetViewUtils.setView(arrivetime_tv, VeDate.getHHmm(item.getDdsj()));
            SetViewUtils.setView(startairport_tv, item.getCfzd());
            SetViewUtils.setView(arriveairport_tv, item.getDdzd());
        } else if (item.getDdlx().equals("10001")) {
            // Only this branch shows rentcar_layout and rentcar_img. The later branches hide both
            // on purpose, because a recycled row may come from this one.
            name_layout.setVisibility(View.VISIBLE);
            startend_layout.setVisibility(View.GONE);
            rentcar_layout.setVisibility(View.VISIBLE);
            rentcar_img.setVisibility(View.VISIBLE);
            if (item.getBxzt().equals("已报销")) {
                other_hasreimburse_tv.setVisibility(View.VISIBLE);
                check_img.setVisibility(View.INVISIBLE);
            }
            SetViewUtils.setView(title_tv, item.getCxms());
            SetViewUtils.setView(price_tv, "¥" + FormatUtils.formatPrice(item.getPj()));
            // Joins cxrq and cxr with three spaces, so values "A" and "B" show as "A   B".
            SetViewUtils.setView(address_tv, item.getCxrq() + "   " + item.getCxr());
            SetViewUtils.setView(goaddress_tv, item.getCfd());
            SetViewUtils.setView(backaddress_tv, item.getDdd());
        } else if (item.getDdlx().equals("05001")) {
            name_layout.setVisibility(View.VISIBLE);
            startend_layout.setVisibility(View.GONE);
            rentcar_layout.setVisibility(View.GONE);
            rentcar_img.setVisibility(View.GONE);
            if (item.getBxzt().equals("已报销")) {
                other_hasreimburse_tv.setVisibility(View.VISIBLE);
                check_img.setVisibility(View.INVISIBLE);
            }
            SetViewUtils.setView(service_tv, item.getCxms());
            SetViewUtils.setView(service_num_tv, item.getCfzd());
            SetViewUtils.setView(title_tv, item.getCfd());
            SetViewUtils.setView(price_tv, "¥" + FormatUtils.formatPrice(item.getPj()));
        } else if (item.getDdlx().equals("03001")) {
            name_layout.setVisibility(View.VISIBLE);
            startend_layout.setVisibility(View.GONE);
            rentcar_layout.setVisibility(View.GONE);
            rentcar_img.setVisibility(View.GONE);
            if (item.getBxzt().equals("已报销")) {
                other_hasreimburse_tv.setVisibility(View.VISIBLE);
                check_img.setVisibility(View.INVISIBLE);
            }
            SetViewUtils.setView(title_tv, item.getCxms());
            SetViewUtils.setView(price_tv, "¥" + FormatUtils.formatPrice(item.getPj()));
            SetViewUtils.setView(address_tv, item.getCfzd());
        } else if (item.getDdlx().equals("07001")) {
            name_layout.setVisibility(View.VISIBLE);
            startend_layout.setVisibility(View.GONE);
            rentcar_layout.setVisibility(View.GONE);
            rentcar_img.setVisibility(View.GONE);
            if (item.getBxzt().equals("已报销")) {
                other_hasreimburse_tv.setVisibility(View.VISIBLE);
                check_img.setVisibility(View.INVISIBLE);
            }
            SetViewUtils.setView(title_tv, item.getCxms());
            SetViewUtils.setView(price_tv, "¥" + FormatUtils.formatPrice(item.getPj()));
            SetViewUtils.setView(address_tv, item.getCxrq());
        } else if (item.getDdlx().equals("09001")) {
            name_layout.setVisibility(View.VISIBLE);
            startend_layout.setVisibility(View.GONE);
            rentcar_layout.setVisibility(View.GONE);
            rentcar_img.setVisibility(View.GONE);
            if (item.getBxzt().equals("已报销")) {
                other_hasreimburse_tv.setVisibility(View.VISIBLE);
                check_img.setVisibility(View.INVISIBLE);
            }
            // cxrq is added in parentheses after cxms, so "X" and "Y" show as "X(Y)".
            SetViewUtils.setView(title_tv, item.getCxms()+"("+item.getCxrq()+")");
            SetViewUtils.setView(price_tv, "¥" + FormatUtils.formatPrice(item.getPj()));
            SetViewUtils.setView(address_tv, item.getCfzd());
        }else if (item.getDdlx().equals("08001")) {
            name_layout.setVisibility(View.VISIBLE);
            startend_layout.setVisibility(View.GONE);
            rentcar_layout.setVisibility(View.GONE);
            rentcar_img.setVisibility(View.GONE);
            if (item.getBxzt().equals("已报销")) {
                other_hasreimburse_tv.setVisibility(View.VISIBLE);
                check_img.setVisibility(View.INVISIBLE);
            }
            SetViewUtils.setView(title_tv, item.getCfzd());
            SetViewUtils.setView(price_tv, "¥" + FormatUtils.formatPrice(item.getPj()));
            SetViewUtils.setView(address_tv, item.getCxrq());
        }
        // Returns the holder's row view, which the widget may pass back later as convertView for
        // another position.
        return viewHolder.convertView;
    }

    /**
     * 刷新列表中的数据
     *
     * @param data 要更新的元素 null-表明刷新整个列表
     */
    public void refreshList(TravelAndApprovalGetReimburseListinfos data) {
        // Every entry equal to data is cleared, not just the first, so duplicates are all
        // unchecked. ApprovalCache is not touched here, so the caller must keep the cache in step.
        for (int i = 0; i < list.size(); i++) {
            if (data != null && data.equals(list.get(i))) {
                list.get(i).setCheck(false);
            }
        }
        notifyDataSetChanged();
    }
}
