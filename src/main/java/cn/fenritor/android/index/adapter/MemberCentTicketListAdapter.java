/*
 * Binds coupon entries to list rows in one of two modes chosen by tag. With tag 1 each row shows a
 * buy button and opens the coupon detail screen when tapped. With tag 2 each row shows the
 * validity date, gets a greyed background when the coupon is unusable, and shows the usage rules
 * in a dialog when tapped. The buy button either exchanges points through a network request and
 * then asks the hosting activity to reload, or hands a one-item order to the payment screen.
 */
package cn.fenritor.android.index.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.entity.MemberCentTicketListinfo;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.activity.MemberCentCouponsCentActivity;
import cn.fenritor.android.member.activity.MemberCentCouponsDetailsActivity;
import cn.fenritor.android.member.request.PointsExchangeCouponsRequest;
import cn.fenritor.android.pay.entity.OrderInfo;
import cn.fenritor.vip.ui.gzby.R;
import cn.fenritor.vip.ui.gzby.wxapi.WXPayEntryActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

public class MemberCentTicketListAdapter extends BaseAdapter {
	private Context context; 
	private List<MemberCentTicketListinfo> list;
	private int tag;//1可购买，2可使用
	/**
	 * The list is kept by reference, not copied, and refreshAdapter later clears and refills this
	 * same list in place.
	 */
	public MemberCentTicketListAdapter(List<MemberCentTicketListinfo> list,
									   Context context, int tag) {
		this.list = list;
		this.context = context;
		this.tag = tag;
	}


	@Override
	public int getCount() {
		// A null list counts as empty, but getItem has no such guard and expects a position below
		// getCount.
		return list == null ? 0 : list.size();
	}

	@Override
	public MemberCentTicketListinfo getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommonViewHolder viewHolder = CommonViewHolder.getCVH(
				convertView, context, R.layout.membercent_ticket_list_item);
		LinearLayout layout = viewHolder.getView(R.id.membercent_ticket_list_layout);
		TextView productname_tv = viewHolder.getView(R.id.membercent_ticket_list_productname_tv);
		TextView ticketnum_tv = viewHolder.getView(R.id.membercent_ticket_list_ticketnum_tv);
		TextView cardprice_tv = viewHolder.getView(R.id.membercent_ticket_list_cardprice_tv);
		TextView date_tv = viewHolder.getView(R.id.membercent_ticket_list_date_tv);
		final TextView buy_tv = viewHolder.getView(R.id.membercent_ticket_list_buy_tv);
		final MemberCentTicketListinfo item = getItem(position);
		// Only tag 1 shows the buy button; every other tag hides it and shows the date. Both
		// visibilities are set on each bind because rows are reused.
		if(1 == tag) {
			SetViewUtils.setVisible(buy_tv, true);
			SetViewUtils.setVisible(date_tv, false);
		}else{
			SetViewUtils.setVisible(buy_tv, false);
			SetViewUtils.setVisible(date_tv, true);
		}
		SetViewUtils.setView(productname_tv, item.getMc());
		SetViewUtils.setView(cardprice_tv, item.getJe());
		// gmfs "3" marks a points purchase, so a gmje of "200" gives "200积分购买", while any other
		// gmfs gives "200元购买". The buy click handler below branches on the same value.
		if("3".equals(item.getGmfs())){
			SetViewUtils.setView(buy_tv, item.getGmje()+"积分购买");
		}else {
			SetViewUtils.setView(buy_tv, item.getGmje()+"元购买");
		}




		SetViewUtils.setView(date_tv, FormatUtils.formatCouponsDate(item.getYxq()));
		// The count text is only shown when zhs is non-blank; otherwise it is cleared so a
		// recycled row does not keep the previous item's count.
		if(StringUtils.isNotBlank(item.getZhs())) SetViewUtils.setView(ticketnum_tv, "含"+item.getZhs()+"张券");
		else ticketnum_tv.setText("");
		// In use mode the background also reflects usability, and kjlx "3" picks the business art
		// while any other kjlx picks the common art, giving four possible backgrounds.
		if(2 == tag) {
			if(isCanUse(item.getZt())) {
				//可用
				if ("3".equals(item.getKjlx())) {
					//优惠券（商务）
					layout.setBackgroundResource(R.mipmap.pic_business_card_bg);
				} else {
					//优惠券（常用）
					layout.setBackgroundResource(R.mipmap.pic_commom_card_bg);
				}
			}else{
				//不可用
				if ("3".equals(item.getKjlx())){
					//优惠券（商务）
					layout.setBackgroundResource(R.mipmap.pic_business_card_nouse_bg);
				}else {
					//优惠券（常用）
					layout.setBackgroundResource(R.mipmap.pic_commom_card_nouse_bg);
				}
			}
		}else {
			// Outside use mode the usable art is always used, whatever zt says.
			if ("3".equals(item.getKjlx())){
				//优惠券（商务）
				layout.setBackgroundResource(R.mipmap.pic_business_card_bg);
			}else {
				//优惠券（常用）
				layout.setBackgroundResource(R.mipmap.pic_commom_card_bg);
			}
		}
		// The listener is set again on every bind and captures this row's item, so a reused view
		// acts on its current entry. Tags other than 1 and 2 do nothing on tap.
		layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(1 == tag){
					Intent intent = new Intent(context, MemberCentCouponsDetailsActivity.class);
					intent.putExtra("MemberCentTicketListinfo", item);
					context.startActivity(intent);
				}else if(2 == tag){
					//使用说明
					CustomDialog customDialog = new CustomDialog(context);
					customDialog.setTitleGone();
					customDialog.setCancleButton("确定");
					customDialog.setMessage(item.getSygz());
					customDialog.showDialog();
				}
			}
		});

		buy_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This is the same gmfs test as the label. "3" spends points through a request run
				// by ProgressDialog, and anything else goes to the payment screen.
				if("3".equals(item.getGmfs())){
					PointsExchangeCouponsRequest request = new PointsExchangeCouponsRequest();
					request.setBh(item.getBh());
					request.setJf(item.getGmje());
					new ProgressDialog(context).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).pointsExchangeCoupons(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
						@Override
						public String onSuccess(String result) {
							BaseResponse baseResponse = PraseUtils.parseJson(result,BaseResponse.class);
							// On success the context is cast to MemberCentCouponsCentActivity to
							// reload from page 0, so this path needs the adapter to be built with
							// that activity. A failed response shows its rtp text instead.
							if(baseResponse.isSuccess()){
								ToastUtils.Toast_default("积分兑换成功!");
								((MemberCentCouponsCentActivity)context).getCardDatas(0,false);
							}else {
								ToastUtils.Toast_default(baseResponse.getRtp());
							}
							return null;
						}
						@Override
						public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
							//失败
						}
					});
				}else{
					// One OrderInfo is built with the coupon's bh as the order number, gmje as the
					// amount, and fixed scene, type and product codes, then passed as a
					// serializable list under OrderInfos.
					Intent intent = new Intent(context, WXPayEntryActivity.class);
					Bundle bundle= new Bundle();
					bundle.putString("SceneType", "80");
					bundle.putString("CLLX", "2");
					ArrayList<OrderInfo> orderInfos = new ArrayList<OrderInfo>();
					OrderInfo orderInfo = new OrderInfo();
					orderInfo.setDdbh(item.getBh());
					orderInfo.setCpbh("0000");
					orderInfo.setDdlx("00008");
					orderInfo.setDdje(item.getGmje());
					orderInfos.add(orderInfo);
					bundle.putSerializable("OrderInfos", orderInfos);
					intent.putExtras(bundle);
					context.startActivity(intent);
				}
			}
		});

		return viewHolder.convertView;
	}
	
	/**
	 * isAdd false clears the rows first, and a null or empty list then adds nothing, so
	 * refreshAdapter(null, false) empties the view.
	 */
	public void refreshAdapter(List<MemberCentTicketListinfo> list ,boolean isAdd) {
		if(!isAdd) this.list.clear();
		if(list != null && !list.isEmpty()) this.list.addAll(list);
		notifyDataSetChanged();
	}

	public void pointsExchangeCoupons(MemberCentTicketListinfo info){
		PointsExchangeCouponsRequest request = new PointsExchangeCouponsRequest();
		request.setBh(info.getBh());
		request.setJf(info.getJe());
	}

	/**
	 * zt "4" or "5" means unusable, and any other value, null included, counts as usable. For
	 * example "1" gives true and "5" gives false.
	 */
	private boolean isCanUse(String zt){
		return !("4".equals(zt)||"5".equals(zt));
	}
}
