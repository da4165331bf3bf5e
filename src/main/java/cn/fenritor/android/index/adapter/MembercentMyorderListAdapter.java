/*
 * Lists the user's subscriptions, with one row per MembercentMyorderListInfos. Each row shows its
 * channels as tags in a flow layout. Its cplx decides whether the flight block or the travel block
 * is shown. The delete control sends a server request and, on success, removes the entry from the
 * shared list and tells the hosting MembercentMyorderListActivity to refresh and reload. The edit
 * control opens MemberCentMyOrderActivity with the item attached.
 */
package cn.fenritor.android.index.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.activity.MemberCentMyOrderActivity;
import cn.fenritor.android.index.activity.MembercentMyorderListActivity;
import cn.fenritor.android.index.entity.MembercentMyorderListInfos;
import cn.fenritor.android.index.request.MembercentDeleteMyorderRequest;
import cn.fenritor.android.libary.customview.FlowLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

import org.xutils.ex.HttpException;

/**
 * 我的订单列表
 */
public class MembercentMyorderListAdapter extends BaseAdapter {
    Context context;
    /**
     * May be null, and getCount treats null as empty. The list is kept by reference, so a
     * successful delete removes the entry from the caller's list too.
     */
    List<MembercentMyorderListInfos> listInfoses;

    public MembercentMyorderListAdapter(Context Context, List<MembercentMyorderListInfos> listInfoses) {
        this.context = Context;
        this.listInfoses = listInfoses;
    }

    @Override
    public int getCount() {
        return listInfoses == null ? 0 : listInfoses.size();
    }

    @Override
    public MembercentMyorderListInfos getItem(int position) {
        // No bounds or null check; it relies on being called only with positions below getCount.
        return listInfoses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HolderView holderView;
        // A new row is inflated and all its views are looked up once into a HolderView tag;
        // recycled rows read the holder back from the tag.
        if (convertView == null) {
            holderView = new HolderView();
            convertView = View.inflate(context, R.layout.membercent_myorderlist_item, null);
            holderView.flight_layout = (LinearLayout) convertView.findViewById(R.id.membercent_myorderlist_flight_layout);
            holderView.product_img = (ImageView) convertView.findViewById(R.id.membercent_myorderlist_img);
            holderView.departurecity_tv = (TextView) convertView.findViewById(R.id.membercent_myorderlist_departurecity_tv);
            holderView.arrivecity_tv = (TextView) convertView.findViewById(R.id.membercent_myorderlist_arrivecity_tv);
            holderView.startdate_tv = (TextView) convertView.findViewById(R.id.membercent_myorderlist_startdate_tv);
            holderView.enddate_tv = (TextView) convertView.findViewById(R.id.membercent_myorderlist_enddate_tv);
            holderView.discount_tv = (TextView) convertView.findViewById(R.id.membercent_myorderlist_discount_tv);
            holderView.ordertype_tv = (TextView) convertView.findViewById(R.id.membercent_myorderlist_ordertype_tv);
            holderView.delete_layout = (LinearLayout) convertView.findViewById(R.id.membercent_myorderlist_delete_layout);
            holderView.edit_layout = (LinearLayout) convertView.findViewById(R.id.membercent_myorderlist_edit_layout);
            holderView.travel_layout = (LinearLayout) convertView.findViewById(R.id.membercent_myorderlist_travel_layout);
            holderView.travel_img = (ImageView) convertView.findViewById(R.id.membercent_myorderlist_travel_img);
            holderView.travel_arrivecity = (FlowLayout) convertView.findViewById(R.id.membercent_myorderlist_travel_arrivecity_tv);
            holderView.traveltheme_tv = (FlowLayout) convertView.findViewById(R.id.membercent_myorderlist_travel_theme_tv);
            holderView.flowLayout = (FlowLayout) convertView.findViewById(R.id.membercent_myorderlist_flowlayout);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }
        final MembercentMyorderListInfos item = getItem(position);
        // tsfs must be non-null, since contains is called on it. Its channel codes may be
        // separated by commas or slashes. Any comma means both kinds are stripped; otherwise only
        // slashes are. For example, "81051801/81051803" becomes a 16-character string of two
        // blocks.
        String tsfs = item.getTsfs();
        String newtsfs = "";
        //判断是否存在“，” 有就全部替换掉
        if (tsfs.contains(",")) {
            newtsfs = tsfs.replaceAll(",", "").replaceAll("/", "");
        } else if (tsfs.contains("/")) {
            newtsfs = tsfs.replaceAll("/", "");
        } else {
            newtsfs = tsfs;
        }
        int lengthDiff = tsfs.length() - newtsfs.length();
        String tsfsItem = "";
        StringBuffer sb = new StringBuffer();
        // Codes are fixed 8-character blocks after separators are removed, so "81051801,81051803"
        // gives "短信,邮件". A trailing block shorter than 8 characters is skipped.
        for (int index = 0; index + 8 <= newtsfs.length(); index += 8) {
            tsfsItem = newtsfs.substring(index, index + 8);
            if (tsfsItem.equals("81051801")) {
                sb.append("短信,");
            } else if (tsfsItem.equals("81051803")) {
                sb.append("邮件,");
            } else if (tsfsItem.equals("81051804")) {
                sb.append("微信,");
            } else if (tsfsItem.equals("81051805")) {
                sb.append("App,");
            }
        }
        //添加订阅类型数据
        TravelLogic.addFlowLayoutView(holderView.flowLayout, R.layout.my_order_ordertype_text_style, sb.length() > 0 ? sb.substring(0, sb.length() - 1)
                .toString() : "", context, ",");

        // cplx must be non-null. Any value other than "0100" or "0700" changes neither block, so a
        // recycled row keeps its earlier visibility and contents.
        if (item.getCplx().equals("0100")) {
            //显示机票
            SetViewUtils.setVisible(holderView.flight_layout, true);
            SetViewUtils.setVisible(holderView.travel_layout, false);
            holderView.departurecity_tv.setText(item.getCfcsmc());
            holderView.arrivecity_tv.setText(item.getDdcsmc());
            holderView.startdate_tv.setText(item.getQfrs());
            holderView.enddate_tv.setText(item.getQfrz());
            // For lx "0" the text is the budget from jg, and for lx "1" the discount from zk; a
            // null value shows as "0". For example, lx "1" with zk "8.5" gives "低于8.5折". Any other
            // lx leaves the text as it was on the recycled row.
            if (item.getLx() != null && item.getLx().equals("0")) {
                holderView.discount_tv.setText("最高预算" + (item.getJg() == null ? "0" : item.getJg()) + "元");
            } else if (item.getLx() != null && item.getLx().equals("1")) {
                holderView.discount_tv.setText("低于" + (item.getZk() == null ? "0" : item.getZk()) + "折");
            }
            holderView.product_img.setBackgroundResource(R.mipmap.icon_type_flight);
            holderView.travel_layout.setVisibility(View.GONE);
        } else if (item.getCplx().equals("0700")) {
            //显示度假
            SetViewUtils.setVisible(holderView.flight_layout, false);
            SetViewUtils.setVisible(holderView.travel_layout, true);
            holderView.product_img.setBackgroundResource(R.mipmap.icon_type_travel);
            // Destination names ddcsmc and route themes xlztmc are each split on commas into their
            // own flow layouts.
            TravelLogic.addFlowLayoutView(holderView.travel_arrivecity, R.layout.membercent_myorderlist_travel_style, item
                    .getDdcsmc(), context, ",");
            TravelLogic.addFlowLayoutView(holderView.traveltheme_tv, R.layout.membercent_myorderlist_travel_style, item
                    .getXlztmc(), context, ",");
        }
        // Listeners are replaced on every bind. The delete click captures this row's item id and
        // position: the id goes to the server, and the position is used to remove the local entry
        // once the server reports success.
        holderView.delete_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doDeleteRequest(item.getId(), position);
            }
        });
        holderView.edit_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the editor with the product type, isedit 1 and the whole item under
                // "orderinfos".
                Intent intent = new Intent(context, MemberCentMyOrderActivity.class);
                intent.putExtra("type", item.getCplx());
                intent.putExtra("isedit", 1);
                intent.putExtra("orderinfos", item);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * 删除订阅机酒数据列表
     */
    private void doDeleteRequest(String id, final int position) {
        // The request carries only the id and is sent as XML through deleteSubscribe.
        // ProgressDialog runs the network call and reports through the callback below.
        MembercentDeleteMyorderRequest deleteRequest = new MembercentDeleteMyorderRequest();
        deleteRequest.setId(id);
        String requestXml = deleteRequest.toXML();
        new ProgressDialog(context, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).deleteSubscribe(requestXml), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String result) {
                BaseResponse response = PraseUtils.parseJson(result, BaseResponse.class);
                // On success, the server's ywclts is shown (empty if null), the captured position
                // is removed, and then the hosting activity is told to refresh and reload. The
                // context must be a MembercentMyorderListActivity, or the casts throw
                // ClassCastException.
                if (response.isSuccess()) {
                    ToastUtils.Toast_default(response.getYwclts() == null ? "" : response.getYwclts());
                    listInfoses.remove(position);
                    ((MembercentMyorderListActivity) context).refreshView(false);
                    ((MembercentMyorderListActivity) context).doRequest(true);
                    notifyDataSetChanged();
                } else {
                    // The server's rtp is shown, or "删除失败!" when it is null; the list is left
                    // unchanged.
                    ToastUtils.Toast_default(response.getRtp() == null ? "删除失败!" : response.getRtp());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException exception, String msg, ProgressDialog progressDialog) {
                // A network failure only shows a toast, and the row stays in the list.
                ToastUtils.Toast_default("网络异常，请重试！");
            }
        });
    }

    // 刷新详情数据
    public void update(List<MembercentMyorderListInfos> listInfoses) {
        // Replaces the list reference without copying; a null list makes getCount return 0.
        this.listInfoses = listInfoses;
        notifyDataSetChanged();
    }

    /**
     * 定义这一组的控件
     */
    class HolderView {
        //机票订阅
        LinearLayout flight_layout;
        ImageView product_img;
        TextView departurecity_tv;
        TextView arrivecity_tv;
        TextView startdate_tv;
        TextView enddate_tv;
        TextView discount_tv;
        TextView ordertype_tv;
        FlowLayout flowLayout;
        LinearLayout delete_layout;
        LinearLayout edit_layout;
        //度假订阅
        LinearLayout travel_layout;
        ImageView travel_img;
        FlowLayout travel_arrivecity;
        FlowLayout traveltheme_tv;
    }
}
