/*
 * Shows pending travel-approval orders as rows with the order number, type name and title, and
 * starts an order-detail screen when a row is tapped. Callers fill the internal list through
 * addAll, which can clear it first and then notifies observers; clear() empties it without
 * notifying. Each row view keeps a ViewHolder in its tag. The click handler picks the detail
 * activity from the order's ost value and passes the order number, ast and, for trains, the
 * constructor's flag.
 */
package cn.fenritor.android.approval.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.approval.entity.ApprovalOrder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.activity.FlightOrderDetailActivity;
import cn.fenritor.android.flight.activity.FlightOrderEndorseDetailActivity;
import cn.fenritor.android.flight.activity.FlightOrderRefundDetailActivity;
import cn.fenritor.android.flight.entity.b2gentity.FlightBookTicketInfo;
import cn.fenritor.android.hotel.activity.HotelOrderDetailActivity;
import cn.fenritor.android.train.activity.TrainOrderDetailsActivity;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

public class TravelApprovalPendingAdapter extends BaseAdapter {
    /**
     * The list is created here and owned by the adapter. addAll copies entries into it instead of
     * keeping the caller's list.
     */
    private List<ApprovalOrder> items = new ArrayList<ApprovalOrder>();
    Context context;
    private LayoutInflater mInflater;
    /**
     * This is passed on only for train orders (ost 2); no other branch reads it.
     */
    private int currentFlag;

    public TravelApprovalPendingAdapter(Context context, int current) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.currentFlag = current;
    }

    /**
     * Empties the list without notifying observers; the next addAll call triggers the redraw.
     */
    public void clear() {
        items.clear();
    }

    /**
     * The clear flag only decides whether existing rows go before appending. For example, three
     * rows plus two new ones give five with clear false and two with clear true. Either way
     * observers are notified.
     */
    public void addAll(List<ApprovalOrder> data, Boolean clear) {
        if (items!=null && !items.isEmpty() && clear){
            items.clear();
        }
        items.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    private List<ApprovalOrder> fliterData(List<ApprovalOrder> data){
        List<ApprovalOrder> newlist = new ArrayList<>();
        for (ApprovalOrder Orders : data) {
            if("0".equals(Orders.getOst()) ||"1".equals(Orders.getOst()) || "2".equals(Orders.getOst()) || "3".equals(Orders.getOst()) || "4".equals(Orders.getOst()) || "7".equals(Orders.getOst())){
                newlist.add(Orders);
            }
        }
        return newlist;
    }


    @Override
    public Object getItem(int position) {
        // Returns Object, so getView casts the result back to ApprovalOrder.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change when the list is cleared or refilled.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ApprovalOrder model = (ApprovalOrder) getItem(position);
        ViewHolder holder;
        // On first use the layout is inflated without a parent, the three text views are looked up
        // once, and they are stored in the tag. Recycled views read the holder back from the tag
        // instead of searching again.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.act_travel_list, null);
            holder.tvOrd = (TextView) convertView.findViewById(R.id.tvOrd);
            holder.tvOrdtype = (TextView) convertView.findViewById(R.id.tvOrdtype);
            holder.tvOrdtitle = (TextView) convertView.findViewById(R.id.tvOrdtitle);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Each text view is handed with its model string to SetViewUtils.setView: the order
        // number, osn and title.
        SetViewUtils.setView(holder.tvOrd,model.getOrd());
        SetViewUtils.setView(holder.tvOrdtype,model.getOsn());
        SetViewUtils.setView(holder.tvOrdtitle,model.getTit());
        // The listener is set again on every bind and captures this row's model, so a recycled
        // view opens the order it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // ost 1 passes a list holding one FlightBookTicketInfo with the order number and a
                // fixed flag of 0, not currentFlag. Each branch uses its own extra key for the order
                // number (Orderid, ORDER_ID, refundordernumber, cno). ost 7 and unknown values set
                // no target, so nothing starts.
                if ("1".equals(model.getOst())) {
                    ArrayList<FlightBookTicketInfo> fbti = new ArrayList<FlightBookTicketInfo>();
                    FlightBookTicketInfo bookTicketInfo = new FlightBookTicketInfo();
                    bookTicketInfo.setDdbh(model.getOrd());

                    intent.setClass(context, FlightOrderDetailActivity.class);
                    intent.putExtra("flag", 0);
                    intent.putExtra("JUMPCLASSNAME", "TravelApproveInfoActivity");
                    fbti.add(bookTicketInfo);
                    intent.putExtra("AST",model.getAst());
                    intent.putExtra("BTKS", fbti);
                } else if ("2".equals(model.getOst())) {
                    intent.setClass(context, TrainOrderDetailsActivity.class);
                    intent.putExtra("isBook", false);
                    intent.putExtra("flag", currentFlag);
                    intent.putExtra("AST",model.getAst());
                    intent.putExtra("JUMPCLASSNAME", "TravelApproveInfoActivity");
                    intent.putExtra("Orderid", model.getOrd());

                } else if ("3".equals(model.getOst())) {
                    intent.setClass(context, HotelOrderDetailActivity.class);
                    intent.putExtra("JUMPCLASSNAME", "TravelApproveInfoActivity");
                    intent.putExtra("ORDER_ID", model.getOrd());
                    intent.putExtra("AST",model.getAst());
                } else if ("4".equals(model.getOst())) {
                    intent.setClass(context, FlightOrderRefundDetailActivity.class);
                    intent.putExtra("refundordernumber", model.getOrd());
                    intent.putExtra("JUMPCLASSNAME", "TravelApproveInfoActivity");
                    intent.putExtra("AST",model.getAst());
                } else if ("6".equals(model.getOst())) {
                    intent.setClass(context, FlightOrderEndorseDetailActivity.class);
                    intent.putExtra("cno", model.getOrd());
                    intent.putExtra("JUMPCLASSNAME", "TravelApproveInfoActivity");
                    intent.putExtra("AST",model.getAst());
                } else if ("7".equals(model.getOst())) {
                }
                // only start when an order detail screen was chosen above
                if (intent.getComponent() != null) {
                    context.startActivity(intent);
                }
            }
        });
        return convertView;
    }


    /**
     * Caches the row's three text views and lives in the row view's tag, so rebinding skips
     * findViewById.
     */
    class ViewHolder {
        TextView tvOrd;
        TextView tvOrdtype; //订单类型
        TextView tvOrdtitle;
    }

}
