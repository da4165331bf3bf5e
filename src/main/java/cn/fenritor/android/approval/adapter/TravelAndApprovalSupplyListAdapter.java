/*
 * Binds TravelAndApprovalSupplyListinfos records into swipeable rows. getView casts each row's
 * root to SwipeView, so the layout's root must be one. Tapping a row opens
 * TravelAndApprovalNewSupplyDetailActivity with the record's getBldh() under "fybldh". The row's
 * delete button asks for confirmation, then sends a delete request and removes the row from list
 * when the server reports success. The adapter also listens to every row's swipe status and keeps
 * unClosedSwipeView so that opening one row asks the others to close. update() swaps in a new
 * backing list.
 */
package cn.fenritor.android.approval.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.TravelAndApprovalNewSupplyDetailActivity;
import cn.fenritor.android.approval.entity.TravelAndApprovalSupplyListinfos;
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

/**
 * 采购list集合 adapter
 */
public class TravelAndApprovalSupplyListAdapter extends BaseAdapter implements SwipeView.OnSwipeStatusChangeListener {

    Context context;
    List<TravelAndApprovalSupplyListinfos> list;

    /**
     * Rows that are open or being swiped. onOpen, onClose and onSwiping all read and change this
     * list.
     */
    ArrayList<SwipeView> unClosedSwipeView = new ArrayList<SwipeView>();

    /**
     * A single request object is shared by all deletes. doDeleteRequest overwrites czlx and bldh
     * on it before each send.
     */
    TravelAndApprovalDeleteListRequest deleteRequest = new TravelAndApprovalDeleteListRequest();


    public TravelAndApprovalSupplyListAdapter(Context context, List<TravelAndApprovalSupplyListinfos> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public TravelAndApprovalSupplyListinfos getItem(int position) {
        // position must lie in 0..getCount()-1.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HolderView holderView;
        if (convertView == null) {
            holderView = new HolderView();
            convertView = View.inflate(context, R.layout.travelandapproval_supplylist_item, null);
            holderView.title_tv = (TextView) convertView.findViewById(R.id.travelandapproval_supplylist_title_tv);
            holderView.hasreimburse_tv = (TextView) convertView.findViewById(R.id.travelandapproval_supplylist_hasreimburse_tv);
            holderView.service_tv = (TextView) convertView.findViewById(R.id.travelandapproval_supplylist_servicename_tv);
            holderView.price_tv = (TextView) convertView.findViewById(R.id.travelandapproval_supplylist_price_tv);
            holderView.date_tv = (TextView) convertView.findViewById(R.id.travelandapproval_supplylist_date_tv);
            holderView.check_img = (ImageView) convertView.findViewById(R.id.travelandapproval_supplylist_check_img);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }
        // The check image is hidden on every bind.
        holderView.check_img.setVisibility(View.GONE);

        final TravelAndApprovalSupplyListinfos item = getItem(position);
        // This cast throws ClassCastException unless the inflated root is a SwipeView. The
        // listener is set again on every bind, so recycled rows keep reporting to this adapter.
        SwipeView swipe = ((SwipeView) convertView);
        swipe.setOnSwipeStatusChangeListener(this);

        // The delete button is looked up on each bind rather than held in HolderView. Its listener
        // is replaced each time, so it captures the item and position of the current bind.
        TextView delete_tv = (TextView) convertView.findViewById(R.id.travelandapproval_supplylist_delete_tv);
        delete_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // context must be an Activity for this cast. On confirm, the dialog is dismissed
                // before the request starts.
                HotelLogic.callSimplePormoDialog((Activity) context, "是否确认删除？", "确定", new HotelInter.SimpleDialogCallBack() {
                    @Override
                    public void execut(CustomDialog common) {
                        common.dismiss();
                        doDeleteRequest(item.getBldh(), position);
                    }
                });
            }
        });
        // An sfxybx of "0" shows 不需要报销 (no reimbursement needed), any other non-null value shows
        // 需要报销 (needed), and null shows 暂无 (none).
        if (item.getSfxybx() != null) {
            if (item.getSfxybx().equals("0"))
                SetViewUtils.setView(holderView.service_tv, "不需要报销");
            else
                SetViewUtils.setView(holderView.service_tv, "需要报销");
        } else {
            SetViewUtils.setView(holderView.service_tv, "暂无");
        }
        convertView.findViewById(R.id.travelandapproval_supplylist_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TravelAndApprovalNewSupplyDetailActivity.class);
                intent.putExtra("fybldh", item.getBldh());
                context.startActivity(intent);
            }
        });
        // A null xflxmc falls back to 暂无.
        if (item.getXflxmc() != null) {
            SetViewUtils.setView(holderView.title_tv, item.getXflxmc());

        } else {
            SetViewUtils.setView(holderView.title_tv, "暂无");

        }

        // The amount is formatted and prefixed with ¥, and the date is shown as stored.
        SetViewUtils.setView(holderView.price_tv, "¥" + FormatUtils.formatPrice(item.getFyfsje()));
        SetViewUtils.setView(holderView.date_tv, item.getFyfssj());
        return convertView;
    }

    /**
     * Sends czlx "D" with the record's bldh, built as XML by deleteRequest and wrapped by
     * RequestForJson for the current VeApplication travel type. The row is removed only when the
     * parsed BaseResponse reports success. Otherwise the toast shows getRtp(), or 删除失败 when that
     * is null. A network failure only shows a retry toast and leaves list unchanged.
     */
    private void doDeleteRequest(String fybldh, final int position) {
        deleteRequest.setCzlx("D");
        deleteRequest.setBldh(fybldh);
        new ProgressDialog(context, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).collectionCost(deleteRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String respose) {
                BaseResponse base = PraseUtils.parseJson(respose, BaseResponse.class);
                if (base.isSuccess()) {
                    // Removes by the position captured when the row was bound, then redraws the
                    // list.
                    list.remove(position);
                    notifyDataSetChanged();
                    ToastUtils.Toast_default("删除成功！");
                } else {
                    ToastUtils.Toast_default(base.getRtp() == null ? "删除失败！" : base.getRtp());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                ToastUtils.Toast_default("网络异常，请重试！");
            }
        });
    }

    @Override
    public void onOpen(SwipeView openedSwipeView) {
        // Every tracked row other than the one just opened is told to close.
        for (int i = 0; i < unClosedSwipeView.size(); i++) {
            if (unClosedSwipeView.get(i) != openedSwipeView) {
                unClosedSwipeView.get(i).close();
            }
        }

        // Adds the row only when it is absent, so reopening the same row keeps a single entry.
        if (!unClosedSwipeView.contains(openedSwipeView))
            unClosedSwipeView.add(openedSwipeView);

    }

    @Override
    public void onClose(SwipeView closedSwipeView) {
        // ArrayList.remove(Object) drops the first matching entry.
        unClosedSwipeView.remove(closedSwipeView);
    }

    @Override
    public void onSwiping(SwipeView swipingSwipeView) {
        // A row being swiped is tracked as well, so a later onOpen on another row can close it.
        unClosedSwipeView.add(swipingSwipeView);
    }

    /**
     * Keeps the caller's list reference without copying it, so later deletes remove items from
     * that same list.
     */
    public void update(List<TravelAndApprovalSupplyListinfos> list) {
        this.list = list;
        notifyDataSetChanged();
    }


    /**
     * Stored as the row's tag so recycled rows reuse their looked-up views.
     */
    class HolderView {
        TextView title_tv;
        TextView hasreimburse_tv;
        TextView service_tv;
        TextView price_tv;
        TextView date_tv;
        ImageView check_img;
    }

}
