/*
 * Backs a list of MemberCentSearchHistoryListinfos entries. Each entry's numeric type code, 0 to
 * 5, chooses the row's icon, which of two layouts is visible, and which screen a tap opens. Codes
 * 0 and 1 show a departure, arrival and date block, with the cabin text shown only for 0. Codes 2
 * to 5 show a title and a price prefixed with "¥". On tap, code 0 opens
 * FlightTicketCabinListActivity; 2 stores the converted entry in HotelCache and then opens
 * HotelRoomListActivity; 3, 4 and 5 pass product fields as extras to their own activities. The
 * list is held by reference, replaced as a whole by update, and reads as empty in getCount when it
 * is null.
 */
package cn.fenritor.android.index.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.activity.FlightTicketCabinListActivity;
import cn.fenritor.android.hotel.activity.HotelRoomListActivity;
import cn.fenritor.android.index.entity.MemberCentSearchHistoryListinfos;
import cn.fenritor.android.ticket.activity.TicketSceneryDetailsActivity;
import cn.fenritor.android.travel.activity.TravelH5QuerySearchActivity;
import cn.fenritor.android.visa.activity.VisaInfoDetailActivity;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

public class MemberCentSearchHistoryAdapter extends BaseAdapter {
    Context context;
    /**
     * May be null. getCount then reports zero, so the list widget never calls getItem or getView,
     * which both index this list directly.
     */
    List<MemberCentSearchHistoryListinfos> list;

    /**
     * Holds the type code of the row bound most recently and is overwritten on every getView. The
     * click handler therefore parses the code again into its own local variable.
     */
    int type;

    public MemberCentSearchHistoryAdapter(Context context, List<MemberCentSearchHistoryListinfos> list) {
        super();
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public MemberCentSearchHistoryListinfos getItem(int position) {
        // There is no range check, so a position outside the list throws IndexOutOfBoundsException
        // from the list itself.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HolderView holderView;
        if (convertView == null) {
            holderView = new HolderView();
            convertView = View.inflate(context, R.layout.membercent_serachhistory_item, null);
            holderView.line_img = (ImageView) convertView.findViewById(R.id.member_cent_producttype_line);
            holderView.icon = (ImageView) convertView.findViewById(R.id.member_cent_producttype_img);
            holderView.item_layout = (RelativeLayout) convertView.findViewById(R.id.member_cent_itemlayout);
            holderView.flightandtrain = (LinearLayout) convertView.findViewById(R.id.member_cent_flightandtrain_layout);
            holderView.departure = (TextView) convertView.findViewById(R.id.member_cent_departure_tv);
            holderView.arrive = (TextView) convertView.findViewById(R.id.member_cent_arrive_tv);
            holderView.time = (TextView) convertView.findViewById(R.id.member_cent_ordertime_tv);
            holderView.cabin = (TextView) convertView.findViewById(R.id.member_cent_ordercabin_tv);
            holderView.others = (LinearLayout) convertView.findViewById(R.id.member_cent_titleandprice_layout);
            holderView.title = (TextView) convertView.findViewById(R.id.member_cent_title_tv);
            holderView.price = (TextView) convertView.findViewById(R.id.member_cent_price_tv);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }
        // The divider is hidden only on the last row; for example, with 4 entries, position 3
        // hides it. It is set in both branches because rows are recycled.
        if (position == list.size() - 1) {
            holderView.line_img.setVisibility(View.GONE);
        } else {
            holderView.line_img.setVisibility(View.VISIBLE);
        }
        final MemberCentSearchHistoryListinfos item = getItem(position);
        // A null or non-numeric code throws NumberFormatException. A code outside 0 to 5 matches
        // no branch, so the icon, visibility and texts stay as the reused view last showed them.
        type = Integer.parseInt(item.getTypeCode());
        if (type == 0) {
            // The cast requires the adapter's Context to be an Activity; any other Context throws
            // ClassCastException here.
            SetViewUtils.set_img_BitmapCompress((Activity) context, holderView.icon, "member_flight");
            holderView.flightandtrain.setVisibility(View.VISIBLE);
            holderView.others.setVisibility(View.GONE);
            // The same holder serves both flight and train rows, so the cabin view is made visible
            // here and hidden for code 1.
            holderView.cabin.setVisibility(View.VISIBLE);
            SetViewUtils.setView(holderView.departure, item.getDepartureName());
            SetViewUtils.setView(holderView.arrive, item.getArriveName());
            SetViewUtils.setView(holderView.time, item.getOrderDate());
            SetViewUtils.setView(holderView.cabin, item.getCabinType());
        } else if (type == 1) {
            SetViewUtils.set_img_BitmapCompress((Activity) context, holderView.icon, "member_train");
            holderView.flightandtrain.setVisibility(View.VISIBLE);
            holderView.others.setVisibility(View.GONE);
            holderView.cabin.setVisibility(View.GONE);
            SetViewUtils.setView(holderView.departure, item.getDepartureName());
            SetViewUtils.setView(holderView.arrive, item.getArriveName());
            SetViewUtils.setView(holderView.time, item.getOrderDate());
        } else if (type == 2) {
            SetViewUtils.set_img_BitmapCompress((Activity) context, holderView.icon, "member_hotel");
            // Codes 2 to 5 share this layout and differ only in icon name. FormatUtils.formatPrice
            // shapes the price before "¥" is prepended.
            holderView.flightandtrain.setVisibility(View.GONE);
            holderView.others.setVisibility(View.VISIBLE);
            SetViewUtils.setView(holderView.title, item.getProductName());
            SetViewUtils.setView(holderView.price, "¥" + FormatUtils.formatPrice(item.getPrice()));
        } else if (type == 3) {
            SetViewUtils.set_img_BitmapCompress((Activity) context, holderView.icon, "member_tavel");
            holderView.flightandtrain.setVisibility(View.GONE);
            holderView.others.setVisibility(View.VISIBLE);
            SetViewUtils.setView(holderView.title, item.getProductName());
            SetViewUtils.setView(holderView.price, "¥" + FormatUtils.formatPrice(item.getPrice()));
        } else if (type == 4) {
            SetViewUtils.set_img_BitmapCompress((Activity) context, holderView.icon, "member_ticket");
            holderView.flightandtrain.setVisibility(View.GONE);
            holderView.others.setVisibility(View.VISIBLE);
            SetViewUtils.setView(holderView.title, item.getProductName());
            SetViewUtils.setView(holderView.price, "¥" + FormatUtils.formatPrice(item.getPrice()));
        } else if (type == 5) {
            SetViewUtils.set_img_BitmapCompress((Activity) context, holderView.icon, "member_visa");
            holderView.flightandtrain.setVisibility(View.GONE);
            holderView.others.setVisibility(View.VISIBLE);
            SetViewUtils.setView(holderView.title, item.getProductName());
            SetViewUtils.setView(holderView.price, "¥" + FormatUtils.formatPrice(item.getPrice()));
        }
        // A new listener is set on every bind, capturing the final position and the entry bound
        // here, so a recycled row acts on its current entry.
        holderView.item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The branch is chosen from the entry at the captured position in the current
                // list, while all extras below are read from the entry captured at bind time.
                MemberCentSearchHistoryListinfos clicked = list.get(position);
                int type = Integer.parseInt(clicked.getTypeCode());
                if (type == 0) {
                    context.startActivity(new Intent(context, FlightTicketCabinListActivity.class).putExtra("cpbh", item.getProductCode()));
                } else if (type == 1) {
                } else if (type == 2) {
                    // The hotel reaches the next screen through HotelCache rather than through the
                    // Intent, so the cache is set before the activity starts. The Intent itself
                    // carries only "MODLE" set to 2.
                    HotelCache.getInstance().setChooseHotelCache(item.changeToHotel());
                    context.startActivity(new Intent(context, HotelRoomListActivity.class).putExtra("MODLE", 2));
                } else if (type == 3) {
                    // Passes the price as "ZDJG", a fixed "MODEL" of 1, and the product code as
                    // "XLBH".
                    Intent intent = new Intent(context, TravelH5QuerySearchActivity.class);
                    intent.putExtra("ZDJG", item.getPrice());
                    intent.putExtra("MODEL", 1);
                    intent.putExtra("XLBH", item.getProductCode());
                    context.startActivity(intent);
                } else if (type == 4) {
                    context.startActivity(new Intent(context, TicketSceneryDetailsActivity.class).putExtra("scenerId",
                            item.getProductCode()));
                } else if (type == 5) {
                    // Passes the product code as "qzid" and the product id as "gysid".
                    Intent intent = new Intent(context, VisaInfoDetailActivity.class);
                    intent.putExtra("qzid", item.getProductCode());
                    intent.putExtra("gysid", item.getProductId());
                    context.startActivity(intent);
                }
            }
        });
        return convertView;
    }

    /**
     * A non-static inner class caching one row's views, filled once per inflated view and read
     * back through getTag.
     */
    class HolderView {
        ImageView icon;
        TextView departure;
        TextView arrive;
        TextView time;
        TextView title;
        TextView price;
        LinearLayout flightandtrain;
        LinearLayout others;
        RelativeLayout item_layout;
        ImageView line_img;
        TextView cabin;
    }

    /**
     * Replaces the reference without copying. Passing null makes the adapter report zero rows
     * until a non-null list is set.
     */
    public void update(List<MemberCentSearchHistoryListinfos> list) {
        this.list = list;
        notifyDataSetChanged();
    }
}
