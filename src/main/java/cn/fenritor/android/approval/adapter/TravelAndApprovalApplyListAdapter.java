/*
 * Lists travel applications as swipeable rows showing reason, travellers, date, coloured status
 * and budget. Tapping a row opens TravelAndApprovalApplyDeatilActivity with the row's sqdh under
 * the "ddbh" extra. Rows whose sfksc is "1" can be swiped open to reveal a delete action. After
 * confirmation, that action sends a delete request and removes the row locally only when the
 * server reports success. The adapter registers itself as every row's swipe listener and tracks
 * open rows, so opening one row closes the others.
 */
package cn.fenritor.android.approval.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.TravelAndApprovalApplyDeatilActivity;
import cn.fenritor.android.approval.entity.TravelAndApprovalApplyListinfos;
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

public class TravelAndApprovalApplyListAdapter extends BaseAdapter implements SwipeView.OnSwipeStatusChangeListener {
	Context context;
	private List<TravelAndApprovalApplyListinfos> list;
	/**
	 * Rows currently open or being swiped; onOpen and onSwiping add to it and onClose removes from
	 * it.
	 */
	private ArrayList<SwipeView> unClosedSwipeView = new ArrayList<SwipeView>();
	
	/**
	 * A single request object is shared by all deletes; each doDeleteRequest overwrites czlx and
	 * sqdh before serialising it.
	 */
	TravelAndApprovalDeleteListRequest deleteRequest=new TravelAndApprovalDeleteListRequest();
	
	public TravelAndApprovalApplyListAdapter(Context context, List<TravelAndApprovalApplyListinfos> list) {
		this.context=context;
		this.list=list;
	}
	
	@Override
	public int getCount() {
		return list==null ? 0 : list.size();
	}

	@Override
	public TravelAndApprovalApplyListinfos getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		HolderView holder=null;
		// Child views are looked up once per inflated row and kept in the tag; recycled rows reuse
		// them.
		if (convertView==null) {
			holder=new HolderView();
			convertView=View.inflate(context, R.layout.travelandapproval_borrowlist_item, null);
			holder.swipeView=(SwipeView) convertView.findViewById(R.id.travelandapproval_borrowlist_swipview);
			holder.title_tv=(TextView) convertView.findViewById(R.id.travelandapproval_borrowlist_title_tv);
			holder.people_tv=(TextView) convertView.findViewById(R.id.travelandapproval_borrowlist_names_tv);
			holder.applyTime_tv=(TextView) convertView.findViewById(R.id.travelandapproval_borrowlist_date_tv);
			holder.approvalState_tv=(TextView) convertView.findViewById(R.id.travelandapproval_borrowlist_approvalstate_tv);
			holder.price_tv=(TextView) convertView.findViewById(R.id.travelandapproval_borrowlist_price_tv);
			holder.applyTime_title_tv=(TextView)convertView.findViewById(R.id.travelandapproval_borrowlist_date_title_tv);
			holder.price_title_tv=(TextView)convertView.findViewById(R.id.travelandapproval_borrowlist_price_title_tv);
			holder.apply_tv=(TextView) convertView.findViewById(R.id.travelandapproval_apply_tv);
			holder.people_title=(TextView) convertView.findViewById(R.id.travelandapproval_borrowlist_names_title_tv);
			convertView.setTag(holder);
		}else{
			holder=(HolderView) convertView.getTag();
		}
		final TravelAndApprovalApplyListinfos item=getItem(position);
		// Only the exact value "1" enables swiping; any other value, including null, disables it.
		if ("1".equals(item.getSfksc())) {
			holder.swipeView.setScrollAble(true);
		}else{
			holder.swipeView.setScrollAble(false);
		}
		// The cast relies on the item layout's root being a SwipeView. Registering on every bind
		// keeps recycled rows reporting to this adapter.
		final SwipeView view=(SwipeView) convertView;
		view.setOnSwipeStatusChangeListener(this);
		
		convertView.findViewById(R.id.travelandapproval_borrowlist_delete_tv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog helper needs an Activity, so the context passed in must be one. On
				// confirm the dialog closes first and then the request starts for this row's sqdh
				// and position.
				HotelLogic.callSimplePormoDialog((Activity) context, "是否确认删除？", "确定", new HotelInter.SimpleDialogCallBack() {
					
					@Override
					public void execut(CustomDialog dialog) {
						dialog.dismiss();
						doDeleteRequest(item.getSqdh(),position);
					}
				});
			}
		});
		
		SetViewUtils.setView(holder.title_tv, item.getCcsy());
		SetViewUtils.setView(holder.people_tv, item.getCxry());
		SetViewUtils.setView(holder.applyTime_tv, item.getCxrq());
		// A null status name is shown as an empty string.
		SetViewUtils.setView(holder.approvalState_tv,item.getZtmc()==null?"":item.getZtmc());
		// Status "0" or "1" uses price_color, "2" red, "4" order_state_gray and any other non-null
		// value topview_bg; a null status leaves the colour the row already had.
		if (item.getZt()!=null) {
			if(item.getZt().equals("0")||item.getZt().equals("1")){
				holder.approvalState_tv.setTextColor(context.getResources().getColor(R.color.price_color));
			}else if(item.getZt().equals("2")){
				holder.approvalState_tv.setTextColor(context.getResources().getColor(R.color.red));
			}else if(item.getZt().equals("4")){
				holder.approvalState_tv.setTextColor(context.getResources().getColor(R.color.order_state_gray));
			}else{
				holder.approvalState_tv.setTextColor(context.getResources().getColor(R.color.topview_bg));
			}
		}
		SetViewUtils.setView(holder.price_tv, FormatUtils.formatPrice(item.getFyys()));
		SetViewUtils.setView(holder.applyTime_title_tv, "出差日期");
		SetViewUtils.setView(holder.price_title_tv, "预算");
		SetViewUtils.setView(holder.apply_tv, "出差事项");
		SetViewUtils.setView(holder.people_title, "出差人员");
		convertView.findViewById(R.id.travelandapproval_borrowlist_layout).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(context,TravelAndApprovalApplyDeatilActivity.class);
				intent.putExtra("ddbh", item.getSqdh());
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	/**
	 * The request is sent with operation type "D" while a progress dialog is shown. A successful
	 * BaseResponse removes the row at position and shows a toast. Otherwise the server's rtp
	 * message is shown, or a default text if rtp is null. A transport failure shows a
	 * network-error toast.
	 */
	private void doDeleteRequest(String sqdh, final int position) {
		deleteRequest.setCzlx("D");
		deleteRequest.setSqdh(sqdh);
		new ProgressDialog(context, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).modifyCcsqd(deleteRequest.toXML()),new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String t) {
				BaseResponse baseResponse=PraseUtils.parseJson(t, BaseResponse.class);
				if (baseResponse.isSuccess()) {
					list.remove(position);
					notifyDataSetChanged();
					ToastUtils.Toast_default("删除成功！");
				}else{
					ToastUtils.Toast_default(baseResponse.getRtp()==null?"删除失败！":baseResponse.getRtp());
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
		// Every tracked row except the one just opened is closed, and the opened row is added only
		// if it is not already present.
		for (int i=0;i<unClosedSwipeView.size();i++) {
			if (unClosedSwipeView.get(i) != openedSwipeView) {
				unClosedSwipeView.get(i).close();
			}
		}
		if (!unClosedSwipeView.contains(openedSwipeView)) {
			unClosedSwipeView.add(openedSwipeView);
		}
	}

	@Override
	public void onClose(SwipeView closedSwipeView) {
		unClosedSwipeView.remove(closedSwipeView);
	}

	@Override
	public void onSwiping(SwipeView swipingSwipeView) {
		// This adds without a duplicate check, so one view can be listed more than once;
		// ArrayList.remove in onClose drops only its first occurrence.
		unClosedSwipeView.add(swipingSwipeView);
	}
	 class HolderView{
		SwipeView swipeView;
		TextView title_tv;
		TextView people_tv;
		TextView applyTime_tv;
		TextView approvalState_tv;
		TextView price_tv;
		TextView apply_tv;
		TextView people_title;
		TextView applyTime_title_tv;
		TextView price_title_tv;
	}
	 
	 
	/**
	 * Replaces the backing list and redraws; unClosedSwipeView is left as it is.
	 */
	public void update(List<TravelAndApprovalApplyListinfos> flist) {
		this.list=flist;
		notifyDataSetChanged();
	}

}
