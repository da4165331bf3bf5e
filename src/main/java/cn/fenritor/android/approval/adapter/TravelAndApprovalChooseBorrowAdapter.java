/*
 * Shows borrow and reimbursement records as selectable rows and keeps the checked ones in
 * seleceList. getView fills a recycled row, choosing the visible views and label text from the
 * item's ddlx type code and zt status. Tapping the check image flips the item's check flag, adds
 * the item to or removes it from seleceList, and passes the whole selection to the hosting
 * activity's refreshPrice. update swaps in a new selection list and either appends rows or
 * replaces them. The context must be a TravelAndApprovalChooseBorrowListSHDMActivity, because the
 * click handler casts it to one.
 */
package cn.fenritor.android.approval.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.TravelAndApprovalChooseBorrowListSHDMActivity;
import cn.fenritor.android.approval.entity.TravelAndApprovalGetReimburseListinfos;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

public class TravelAndApprovalChooseBorrowAdapter extends BaseAdapter {
    Context context;
    /**
     * Backing rows. update changes this same list object with clear and addAll, so the list the
     * caller passed in is changed too.
     */
    List<TravelAndApprovalGetReimburseListinfos> list;
    /**
     * Items the user has checked, in tap order. The whole list goes to the activity on every
     * toggle, and update can replace it.
     */
    public List<TravelAndApprovalGetReimburseListinfos> seleceList;

    public TravelAndApprovalChooseBorrowAdapter(Context context,
                                                List<TravelAndApprovalGetReimburseListinfos> list) {
        super();
        this.context = context;
        this.list = list;
        // The selection starts empty even if some items in list already have their check flag set.
        seleceList = new ArrayList<TravelAndApprovalGetReimburseListinfos>();
    }


    @Override
    public int getCount() {
        // A null list gives zero rows, so getItem is never asked for a position.
        return list == null ? 0 : list.size();
    }

    @Override
    public TravelAndApprovalGetReimburseListinfos getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids change whenever update clears or reorders the
        // rows.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView,
                context, R.layout.travelandapproval_spendlist_item);
        ImageView check_img = (ImageView) viewHolder.getView(R.id.travelandapproval_spendlist_check_img);
        TextView title_tv = (TextView) viewHolder.getView(R.id.travelandapproval_spendlist_title_tv);
        TextView flight_tv = (TextView) viewHolder.getView(R.id.travelandapproval_spendlist_flight_tv);
        LinearLayout people_layout = (LinearLayout) viewHolder.getView(R.id.travelandapproval_spendlist_people_layout);
        TextView people_tv = (TextView) viewHolder.getView(R.id.travelandapproval_spendlist_people_tv);
        TextView num_tv = (TextView) viewHolder.getView(R.id.travelandapproval_spendlist_num_tv);
        LinearLayout view = (LinearLayout) viewHolder.getView(R.id.travelandapproval_spendlist_date_layout);
        TextView date_tv = (TextView) viewHolder.getView(R.id.travelandapproval_spendlist_date_tv);
        TextView state_tv = (TextView) viewHolder.getView(R.id.travelandapproval_spendlist_state_tv);
        TextView hasReimburse_tv = (TextView) viewHolder.getView(R.id.travelandapproval_spendlist_hasreimburse_tv);
        TextView pripce_title_tv = (TextView) viewHolder.getView(R.id.travelandapproval_spendlist_price_title_tv);
        TextView price_tv = (TextView) viewHolder.getView(R.id.travelandapproval_spendlist_price_tv);
        TextView datetitle_tv = (TextView) viewHolder.getView(R.id.travelandapproval_spendlist_datetitle_tv);
        TextView datebehind_tv = (TextView) viewHolder.getView(R.id.travelandapproval_spendlist_date_behind_tv);
        TextView borrow_date_tv = (TextView) viewHolder.getView(R.id.travelandapproval_spendlist_borrow_date_tv);


        final TravelAndApprovalGetReimburseListinfos item = getItem(position);
        if (item == null) {
            return null;
        }
        // These two texts are cleared first because rows are recycled and only some type branches
        // set them. Otherwise a reused row would keep the previous item's ticket number or night
        // count.
        num_tv.setText("");
        datebehind_tv.setText("");
        String type = item.getDdlx();
        // For every code except 99003, a record whose bxzt is "已报销" shows the reimbursed label and
        // hides the check image. INVISIBLE keeps its space but takes no taps, so that row cannot
        // be selected. 99003 rows can always be selected.
        if (!type.equals("99003")) {

            if ("已报销".equals(item.getBxzt())) {

                hasReimburse_tv.setVisibility(View.VISIBLE);
                check_img.setVisibility(View.INVISIBLE);
            } else {
                hasReimburse_tv.setVisibility(View.GONE);
                check_img.setVisibility(View.VISIBLE);
            }

        } else {
            hasReimburse_tv.setVisibility(View.GONE);
            check_img.setVisibility(View.VISIBLE);
        }


        // These four codes share one layout: no traveller or status, the price captioned "借款：",
        // cxrq as the date, and ddbh in the date-title slot.
        if (type.equals("99003") || type.equals("99005") || type.equals("99004") || type.equals("99006")) { //借款类单据
            price_tv.setText("¥" + FormatUtils.formatPrice(item.getPj()));
            if (item.getCxrq() != null) {
                borrow_date_tv.setText(item.getCxrq());
            } else {
                borrow_date_tv.setText("");
            }
            people_layout.setVisibility(View.GONE);
            state_tv.setVisibility(View.GONE);
            pripce_title_tv.setVisibility(View.VISIBLE);
            flight_tv.setVisibility(View.GONE);
            title_tv.setText(item.getCxms());
            pripce_title_tv.setText("借款：");
            datetitle_tv.setText(item.getDdbh());


        } else {
            price_tv.setText("¥" + FormatUtils.formatPrice(item.getPj()));
            // substring(5) drops the first five characters of cxrq. For example, a value shaped
            // yyyy-MM-dd becomes MM-dd.
            date_tv.setText(item.getCxrq().substring(5));
            state_tv.setVisibility(View.VISIBLE);

            state_tv.setText(item.getZt());
            // The status sets the colour and the price caption: "正常" is green and hides the
            // caption, "改签" uses topview_bg with "改签差价:", and any other status is red with "手续费:".
            if (item.getZt().equals("正常")) {
                state_tv.setTextColor(context.getResources().getColor(R.color.text_green));
                pripce_title_tv.setVisibility(View.GONE);
            } else if (item.getZt().equals("改签")) {
                state_tv.setTextColor(context.getResources().getColor(R.color.topview_bg));
                pripce_title_tv.setText("改签差价:");
            } else {
                state_tv.setTextColor(context.getResources().getColor(R.color.red));
                pripce_title_tv.setText("手续费:");
            }
            people_layout.setVisibility(View.VISIBLE);
            people_tv.setText(item.getCxr());

            // 01001 and 06001 title the row with the cfd-ddd route and show cxms in flight_tv.
            // Only 01001 fills num_tv, with szdh-tkno.
            if (type.equals("01001") || type.equals("06001")) {
                title_tv.setText(item.getCfd() + "-" + item.getDdd());
                flight_tv.setVisibility(View.VISIBLE);
                flight_tv.setText(item.getCxms());

                if (type.equals("01001")) {
                    datetitle_tv.setText("起飞：");
                    num_tv.setText(item.getSzdh() + "-" + item.getTkno());
                } else if (type.equals("06001")) {
                    datetitle_tv.setText("出发：");
                }

            } else if (type.equals("03001")) {
                flight_tv.setVisibility(View.GONE);
                title_tv.setText(item.getCxms());
                datebehind_tv.setText(item.getDdd() + "间夜");
                datetitle_tv.setText("入住：");
            } else if (type.equals("07001")) {
                flight_tv.setVisibility(View.GONE);
                title_tv.setText(item.getCxms());
                datetitle_tv.setText("出发团日期：");
            } else if (type.equals("08001")) {
                flight_tv.setVisibility(View.GONE);
                title_tv.setText(item.getCfzd());
                datetitle_tv.setText("使用时间：");
            } else if (type.equals("09001")) {
                flight_tv.setVisibility(View.GONE);
                title_tv.setText(item.getCxms());
                datetitle_tv.setText("旅行时间：");
            } else if (type.equals("10001")) {
                flight_tv.setVisibility(View.GONE);
                title_tv.setText(item.getCxms() + " " + item.getCfd()
                        + "-" + item.getDdd());
                datebehind_tv.setText("12:00");
                datetitle_tv.setText("用车时间：");
            } else if (type.equals("05001")) {
                flight_tv.setVisibility(View.GONE);
                title_tv.setText(item.getCxms());
                datetitle_tv.setText("使用日期：");
            }
        }


        // The selection state lives on the item objects, so the icon is right again after a row is
        // recycled.
        if (item.isCheck()) {
            check_img.setImageResource(R.mipmap.icon_pricetype_choice_h);
        } else {
            check_img.setImageResource(R.mipmap.icon_pricetype_choice);
        }
        // A new listener is set on each bind and captures this row's item, so a recycled view
        // never toggles the old item.
        check_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.isCheck()) {
                    item.setCheck(false);
                    // remove finds the entry through the entity's equals before refreshPrice
                    // recomputes from the remaining selection.
                    seleceList.remove(item);
                    ((TravelAndApprovalChooseBorrowListSHDMActivity) context).refreshPrice(seleceList);
                } else {
                    item.setCheck(true);
                    seleceList.add(item);
                    ((TravelAndApprovalChooseBorrowListSHDMActivity) context).refreshPrice(seleceList);
                }
                // Rebinding redraws the icon from the item's new flag.
                notifyDataSetChanged();
            }
        });
        return viewHolder.convertView;
    }


    /**
     * Replaces the selection reference with _seleceList. With isAdd true, _list is appended to the
     * current rows. With isAdd false, the rows are cleared first, so a null or empty _list leaves
     * the adapter empty.
     */
    public void update(List<TravelAndApprovalGetReimburseListinfos> _seleceList,
                       List<TravelAndApprovalGetReimburseListinfos> _list, boolean isAdd) {
        seleceList = _seleceList;
        if (!isAdd) {
            list.clear();
        }
        if (_list != null && !_list.isEmpty()) {
            list.addAll(_list);
        }
        notifyDataSetChanged();
    }

    /**
     * Clears the check flag on every row equal to data, comparing with equals. seleceList is not
     * changed here. A null data changes nothing but still triggers a rebind.
     */
    public void refreshList(TravelAndApprovalGetReimburseListinfos data) {
        for (int i = 0; i < list.size(); i++) {
            if (data != null && data.equals(list.get(i))) {
                list.get(i).setCheck(false);
            }
        }
        notifyDataSetChanged();
    }

}
