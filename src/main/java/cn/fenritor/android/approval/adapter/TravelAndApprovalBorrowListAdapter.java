/*
 * Lists borrow records in rows that can be swiped, and each row opens its detail screen when
 * tapped. A row can be swiped only when its getSfksc() is "1"; the swipe reveals a delete button.
 * Delete asks for confirmation, then sends a modify request with operation "D" for the record's
 * jzid. On a successful response it removes the item at that position and redraws the list. The
 * adapter also listens to every row's swipe state. Through unClosedSwipeView it closes any other
 * open row when one opens, so only one row stays open at a time.
 */
package cn.fenritor.android.approval.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.TravalAndApprovalBorrowDetailActivity;
import cn.fenritor.android.approval.entity.TravelAndApprovalBorrowListinfos;
import cn.fenritor.android.approval.request.TravelAndApprovalDeleteListRequest;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.swipeview.SwipeView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;

public class TravelAndApprovalBorrowListAdapter extends BaseAdapter implements SwipeView.OnSwipeStatusChangeListener {
    Context context;
    private List<TravelAndApprovalBorrowListinfos> listinfoses;
    /**
     * Rows that are open or being swiped. onOpen, onClose and onSwiping add and remove entries,
     * and onOpen uses the list to close the other rows.
     */
    ArrayList<SwipeView> unClosedSwipeView = new ArrayList<>();
    /**
     * A single request object shared by every delete; doDeleteRequest overwrites its fields before
     * each send.
     */
    TravelAndApprovalDeleteListRequest deleteRequest = new TravelAndApprovalDeleteListRequest();

    public TravelAndApprovalBorrowListAdapter(Context context, List<TravelAndApprovalBorrowListinfos> listinfoses) {
        this.context = context;
        // The list is kept as given, and getCount accepts null.
        this.listinfoses = listinfoses;
    }

    @Override
    public int getCount() {
        return listinfoses == null ? 0 : listinfoses.size();
    }

    @Override
    public TravelAndApprovalBorrowListinfos getItem(int position) {
        // No bounds check here: position must be below getCount().
        return listinfoses.get(position);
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
            convertView = View.inflate(context, R.layout.travelandapproval_borrowlist_item, null);
            holderView.swipeView = (SwipeView) convertView.findViewById(R.id.travelandapproval_borrowlist_swipview);
            holderView.title_tv = (TextView) convertView.findViewById(R.id.travelandapproval_borrowlist_title_tv);
            holderView.people_tv = (TextView) convertView.findViewById(R.id.travelandapproval_borrowlist_names_tv);
            holderView.applyTime_tv = (TextView) convertView.findViewById(R.id.travelandapproval_borrowlist_date_tv);
            holderView.approvalState_tv = (TextView) convertView.findViewById(R.id.travelandapproval_borrowlist_approvalstate_tv);
            holderView.price_tv = (TextView) convertView.findViewById(R.id.travelandapproval_borrowlist_price_tv);
            holderView.applyTime_title_tv = (TextView) convertView.findViewById(R.id.travelandapproval_borrowlist_date_title_tv);
            holderView.price_title_tv = (TextView) convertView.findViewById(R.id.travelandapproval_borrowlist_price_title_tv);
            holderView.apply_tv = (TextView) convertView.findViewById(R.id.travelandapproval_apply_tv);
            holderView.people_title = (TextView) convertView.findViewById(R.id.travelandapproval_borrowlist_names_title_tv);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }

        final TravelAndApprovalBorrowListinfos info = getItem(position);
        // Only "1" allows swiping. Any other value, including null, locks the row, so its delete
        // button cannot be revealed.
        if ("1".equals(info.getSfksc())) {
            holderView.swipeView.setScrollAble(true);

        } else {
            holderView.swipeView.setScrollAble(false);
        }
        ((SwipeView) convertView).setOnSwipeStatusChangeListener(this);
        // 删除
        convertView.findViewById(R.id.travelandapproval_borrowlist_delete_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Casts the context to Activity, so the adapter must be created with an Activity
                // context for the dialog to open.
                HotelLogic.callSimplePormoDialog((Activity) context, "是否确认删除？",
                        "确定", new HotelInter.SimpleDialogCallBack() {
                            @Override
                            public void execut(CustomDialog dialog) {
                                dialog.dismiss();
                                // Passes the row's position as captured at bind time; the success
                                // handler removes the list entry at that index.
                                doDeleteRequest(info.getJzid(), position);
                            }
                        });
            }
        });
        SetViewUtils.setView(holderView.title_tv, info.getJzsm());
        SetViewUtils.setView(holderView.people_tv, info.getJkrxm());
        SetViewUtils.setView(holderView.applyTime_tv, info.getSqsj());
        SetViewUtils.setView(holderView.approvalState_tv, info.getDjztzw());
        SetViewUtils.setView(holderView.price_tv, FormatUtils.formatPrice(info.getJzje()));
        // Sets the text colour by getDjzt(): "0" or "1" use price_color, "2" uses red, "4" or "6"
        // use order_state_gray, and every other value uses topview_bg. A null value leaves the
        // colour the recycled view already had.
        if (info.getDjzt() != null) {
            // 按单据状态设置状态文字颜色
            if (info.getDjzt().equals("0") || info.getDjzt().equals("1")) {
                holderView.approvalState_tv.setTextColor(context.getResources().getColor(R.color.price_color));
            } else if (info.getDjzt().equals("2")) {
                holderView.approvalState_tv.setTextColor(context.getResources().getColor(R.color.red));
            } else if (info.getDjzt().equals("4") || info.getDjzt().equals("6")) {
                holderView.approvalState_tv.setTextColor(context.getResources().getColor(R.color.order_state_gray));
            }else{
                holderView.approvalState_tv.setTextColor(context.getResources().getColor(R.color.topview_bg));
            }
        }
        // The field titles are fixed strings but are set on every bind, together with the data
        // values.
        SetViewUtils.setView(holderView.applyTime_title_tv, "申请日期");
        SetViewUtils.setView(holderView.price_title_tv, "借支");
        SetViewUtils.setView(holderView.apply_tv, "借支说明");
        SetViewUtils.setView(holderView.people_title, "借支人");
        convertView.findViewById(R.id.travelandapproval_borrowlist_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TravalAndApprovalBorrowDetailActivity.class);
                intent.putExtra("jzid", info.getJzid());
                // Along with the record id, the detail screen receives MODEL set to 1.
                intent.putExtra("MODEL", 1);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    // 删除借支记录
    private void doDeleteRequest(String orderID, final int id) {
        // Sends operation type "D" with the record id, then posts the request's XML through the
        // app's travel-type request builder while a progress dialog is shown.
        deleteRequest.setCzlx("D");
        deleteRequest.setJzid(orderID);
        new ProgressDialog(context, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).modifyAdvanceRequest(deleteRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

            @Override
            public String onSuccess(String t) {
                BaseResponse baseResponse = PraseUtils.parseJson(t, BaseResponse.class);
                // On a successful response the item at index id is removed from the same list
                // passed to the constructor or to update, then the view is redrawn. On failure the
                // server's getRtp() message is shown, or a default failure message when it is
                // null.
                if (baseResponse.isSuccess()) {
                    listinfoses.remove(id);
                    notifyDataSetChanged();
                    ToastUtils.Toast_default("删除成功！");
                } else {
                    ToastUtils.Toast_default(baseResponse.getRtp() == null ? "删除失败！" : baseResponse.getRtp());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException exception, String strMsg, ProgressDialog dialog) {
                // Network or HTTP errors leave the list unchanged and only show a failure message.
                ToastUtils.Toast_default("删除失败！");
            }

        });
    }

    @Override
    public void onOpen(SwipeView openedSwipeView) {
        //保存打开的SwipeView，并关闭之前的SwipeView；
        for (int i = 0; i < unClosedSwipeView.size(); i++) {
            // Closes every tracked view except the one just opened, then records that view once.
            if (unClosedSwipeView.get(i) != openedSwipeView) {
                unClosedSwipeView.get(i).close();
            }
        }
        if (!unClosedSwipeView.contains(openedSwipeView))
            unClosedSwipeView.add(openedSwipeView);
    }

    @Override
    public void onClose(SwipeView closedSwipeView) {
        //移除已关闭的SwipeView；
        unClosedSwipeView.remove(closedSwipeView);
    }

    /**
     * Records the row as soon as it starts moving, so it is already tracked when another row
     * opens.
     */
    @Override
    public void onSwiping(SwipeView swipingSwipeView) {
        //记录正在滑动的SwipeView；
        unClosedSwipeView.add(swipingSwipeView);
    }

    /**
     * Replaces the list reference outright; null is accepted and shows an empty list, because
     * getCount returns 0 for it.
     */
    public void update(List<TravelAndApprovalBorrowListinfos> listinfoses) {
        this.listinfoses = listinfoses;
        notifyDataSetChanged();
    }

    /**
     * 用于存储一个item的view
     */
    class HolderView {
        SwipeView swipeView;
        TextView title_tv;
        TextView price_tv;
        TextView apply_tv;//借支说明
        TextView people_title;//借支人

        TextView applyTime_tv, applyTime_title_tv;

        TextView price_title_tv;//借支

        TextView people_tv;

        TextView approvalState_tv;
    }

}
