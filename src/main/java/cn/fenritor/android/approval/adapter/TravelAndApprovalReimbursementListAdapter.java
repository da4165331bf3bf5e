/*
 * Shows reimbursement records as swipeable list rows, with a status colour per row, a delete
 * action and a tap that opens the detail screen. getView fills each row from one record and
 * registers this adapter as the row's swipe listener. onOpen, onClose and onSwiping keep
 * unClosedSwipeView, so opening one row closes the other tracked rows. Deleting goes through a
 * confirm dialog and then doDeleteRequest. On a successful response, that method removes the row
 * from the same list object the caller passed in and redraws. update swaps in a new list
 * reference.
 */
package cn.fenritor.android.approval.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.entity.TravelAndApprovalReimbursementListinfos;
import cn.fenritor.android.approval.logic.TaveAndapprovalBaseDataLogic;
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

public class TravelAndApprovalReimbursementListAdapter extends BaseAdapter implements SwipeView.OnSwipeStatusChangeListener {
    List<TravelAndApprovalReimbursementListinfos> list;
    Context context;
    /**
     * Rows that are open or being swiped; onOpen closes every entry here except the row just
     * opened.
     */
    ArrayList<SwipeView> unClosedSwipeView = new ArrayList<>();
    //删除请求
    TravelAndApprovalDeleteListRequest deleteRequest = new TravelAndApprovalDeleteListRequest();

    public TravelAndApprovalReimbursementListAdapter(Context context,
                                                     List<TravelAndApprovalReimbursementListinfos> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so the adapter can exist before data arrives; getItem still
        // needs a non-null list.
        return list == null ? 0 : list.size();
    }

    @Override
    public TravelAndApprovalReimbursementListinfos getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
    	final HolderView holderView;
        // The row views are looked up once per inflated row and kept in the tag, so recycled rows
        // skip findViewById for these fields.
        if (convertView == null) {
        	holderView = new HolderView();
            convertView = View.inflate(
                    context,
                    R.layout.travelandapproval_reimbursementlist_item,
                    null);
            holderView.swipeView=(SwipeView) convertView.findViewById(R.id.travelandaproval_reimbursement_swipview);
            holderView.name_tv=(TextView) convertView.findViewById(R.id.travelandaproval_reimbursement_name_tv);
            holderView.date_tv=(TextView) convertView.findViewById(R.id.travelandaproval_reimbursement_date_tv);
            holderView.reimbursementprice_tv=(TextView) convertView.findViewById(R.id.travelandaproval_reimbursementprice_tv);
            holderView.receiptprice_tv=(TextView) convertView.findViewById(R.id.travelandaproval_reimbursement_receiptprice_tv);
            holderView.state_tv=(TextView) convertView.findViewById(R.id.travelandaproval_reimbursement_state_tv);
            holderView.approval_layout=(LinearLayout) convertView.findViewById(R.id.travelandaproval_reimbursement_approvalprice_layout);
            holderView.approval_tv=(TextView) convertView.findViewById(R.id.travelandaproval_reimbursement_approvalprice_tv);
            convertView.setTag(holderView);
        }else {
        	holderView = (HolderView) convertView.getTag();
		}
        
        // Final so the delete and detail click handlers below keep this row's record and position.
        final TravelAndApprovalReimbursementListinfos item = getItem(position);
        
        //是否可以滑动：1.可以，其他.不可以
        if("1".equals(item.getSfksc())){
            // Set on every bind because a recycled row may keep the flag from the record it showed
            // before.
            holderView.swipeView.setScrollAble(true);
        }else {
            holderView.swipeView.setScrollAble(false);
        }
        ((SwipeView)convertView).setOnSwipeStatusChangeListener(this);
        //删除
        convertView.findViewById(R.id.travelandaproval_reimbursement_delete_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast requires the adapter's context to be an Activity. On confirm, the
                // dialog is closed first, then the delete runs with this row's bxdbh and the
                // position captured at bind time.
                HotelLogic.callSimplePormoDialog((Activity) context, "是否确认删除？", "确定", new HotelInter.SimpleDialogCallBack() {
                    @Override
                    public void execut(CustomDialog dialog) {
                        dialog.dismiss();
                        doDeleteRequest(item.getBxdbh(),position);
                    }
                });
            }
        });
        //审批
        SetViewUtils.setVisible(holderView.approval_layout, "2".equals(item.getSpzt()));
        //姓名
        if(item.getCxrmc()!=null){
        	// Builds one line from cxrmc, bmmc in brackets and the first ten characters of sqrq,
        	// then the apply suffix. It is only set when cxrmc is non-null.
        	SetViewUtils.setView(holderView.name_tv, item.getCxrmc()+" ("+item.getBmmc()+") "+item.getSqrq().substring(0, 10)+"申请报销");
        }
        //总费用
        SetViewUtils.setView(holderView.reimbursementprice_tv, "¥"+FormatUtils.formatPrice(item.getZfy()));
        //报销金额
        SetViewUtils.setView(holderView.receiptprice_tv, "¥"+FormatUtils.formatPrice(item.getBxje()));
        //审批金额
        SetViewUtils.setView(holderView.approval_tv, "¥"+FormatUtils.formatPrice(item.getSpfy()));
        //订单状态也就是报销单状态
        SetViewUtils.setView(holderView.state_tv, item.getDjztmc());
        
        // The text colour follows djzt: "1" uses price_color, "2" and "8" use red, "4" and "6" use
        // grey, and any other value uses topview_bg. Every branch sets a colour, so a recycled row
        // never keeps the old one.
        if(item.getDjzt().equals("1")){//待提交
            holderView.state_tv.setTextColor(context.getResources().getColor(R.color.price_color));
        }else if(item.getDjzt().equals("2") || item.getDjzt().equals("8")){//待审核
            holderView.state_tv.setTextColor(context.getResources().getColor(R.color.red));
        }else if(item.getDjzt().equals("4") || item.getDjzt().equals("6")){//审核通过、已关单
            holderView.state_tv.setTextColor(context.getResources().getColor(R.color.order_state_gray));
        }else{//其他状态暂时未定义
            holderView.state_tv.setTextColor(context.getResources().getColor(R.color.topview_bg));
        }
        //进入详情
        convertView.findViewById(R.id.travelandaproval_reimbursement_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail activity class comes from TaveAndapprovalBaseDataLogic at click time.
                // The record's bxdbh is passed under the extra key "ddbh".
                Intent intent = new Intent(context,TaveAndapprovalBaseDataLogic.getExpenseDetailsActivity());
                intent.putExtra("ddbh", item.getBxdbh());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Per-row cache of the views filled in getView, stored as the row view's tag.
     */
    class HolderView {
    	SwipeView swipeView;
        TextView name_tv,date_tv,receiptprice_tv,reimbursementprice_tv,state_tv,approval_tv;
        LinearLayout approval_layout;
    }
    
    //删除
    
    private void doDeleteRequest(String bxdh ,final int position) {
        // The one deleteRequest field is reused for every delete: czlx and bxdh are overwritten
        // here before the XML is built.
        final RequestForJson request = new RequestForJson(VeApplication.getAppTravelType());
        deleteRequest.setCzlx("D");
        deleteRequest.setBxdh(bxdh);
        final ProgressDialog dialog = new ProgressDialog(context, true, true);
        // ProgressDialog sends the request and calls back into the handler below, with onSuccess
        // for a response and onFailure for a network error.
        dialog.startNetWork(request.modifyExpenseAccount(deleteRequest.toXML()),
                new ProgressDialog.HpptRequestCallBackImpl() {

					@Override
					public String onSuccess(String results) {
						 BaseResponse response = PraseUtils.parseJson(results, BaseResponse.class);
			                if (response.isSuccess()) {
			                	// Removes by the position captured when the row was bound, then
			                	// redraws so the list reflects the shortened data.
			                	list.remove(position);
			                	notifyDataSetChanged();
			                	 ToastUtils.Toast_default("删除成功！");
			                } else {
			                    // Shows the server's rtp text when present, otherwise the default
			                    // failure message; the list is left unchanged.
			                    ToastUtils.Toast_default(response.getRtp() == null ? "删除失败！" : response.getRtp());
			                }
						return null;
					}

					@Override
					public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
						 // On a network error only a toast is shown; no row is removed.
						 ToastUtils.Toast_default("网络异常，请重试！");
					}
                });
    }

	@Override
	public void onOpen(SwipeView openedSwipeView) {
		// Closes every tracked row that is not the one just opened, then records the opened row if
		// it is not already tracked.
		for(int i=0;i<unClosedSwipeView.size();i++){
			if(unClosedSwipeView.get(i)!=openedSwipeView){
				unClosedSwipeView.get(i).close();
			}
		}
		if(!unClosedSwipeView.contains(openedSwipeView)){
			unClosedSwipeView.add(openedSwipeView);
		}
	}

	@Override
	public void onClose(SwipeView closedSwipeView) {
		// Removes one matching entry from the tracked rows.
		unClosedSwipeView.remove(closedSwipeView);
	}

	@Override
	public void onSwiping(SwipeView swipingSwipeView) {
		// A row being dragged is tracked too, so it gets closed when another row opens.
		unClosedSwipeView.add(swipingSwipeView);
	}
	/**
	 * Replaces the list reference, so later deletes remove from the new list.
	 */
	public void update(List<TravelAndApprovalReimbursementListinfos> list) {
		this.list = list;
		notifyDataSetChanged();
	}
}
