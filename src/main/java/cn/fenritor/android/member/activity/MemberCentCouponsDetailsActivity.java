/*
 * Coupon detail screen that reads the MemberCentTicketListinfo passed under the serializable extra
 * "MemberCentTicketListinfo" and, when it is present, fills in the card views. The submit button
 * buys the coupon in one of two ways chosen by gmfs. The value "3" redeems points through a
 * points-exchange request; any other value opens WXPayEntryActivity with a single-order list. The
 * button label and onClick both read gmfs and gmje, so the label's unit and the action taken
 * always match.
 */
package cn.fenritor.android.member.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.entity.MemberCentTicketListinfo;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.request.PointsExchangeCouponsRequest;
import cn.fenritor.android.pay.entity.OrderInfo;
import cn.fenritor.vip.ui.gzby.R;
import cn.fenritor.vip.ui.gzby.wxapi.WXPayEntryActivity;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**@说明:卡券详细
 */
@ContentView(R.layout.member_cent_coupons_details_activity)
public class MemberCentCouponsDetailsActivity extends BaseActivity implements View.OnClickListener{

	@ViewInject(R.id.member_cent_coupons_details_topview)
	TopView topView;
	@ViewInject(R.id.member_cent_coupons_details_layout)
	LinearLayout layout;
	@ViewInject(R.id.member_cent_coupons_details_productname_tv)
	TextView productname_tv;
	@ViewInject(R.id.member_cent_coupons_details_cardprice_tv)
	TextView cardprice_tv;
	@ViewInject(R.id.member_cent_coupons_details_date_tv)
	TextView date_tv;
	@ViewInject(R.id.member_cent_coupons_details_details_tv)
	TextView details_tv;
	@ViewInject(R.id.member_cent_coupons_details_ticketnum_tv)
	TextView ticketnum_tv;
	@ViewInject(R.id.member_cent_coupons_details_submitbutton)
	SubmitButton submitbutton;
	
	/**
	 * Stays null when the extra is missing; the views then keep their layout defaults and the
	 * button does nothing.
	 */
	MemberCentTicketListinfo memberCentTicketListinfo;
	@Override
	public void initWidget() {
		topView.setTitle("卡券详情");
		submitbutton.setOnClickListener(this);
		memberCentTicketListinfo = (MemberCentTicketListinfo) getIntent().getSerializableExtra("MemberCentTicketListinfo");
		if(memberCentTicketListinfo!=null){
			refreshView();
		}
	}
	/**
	 * Requires memberCentTicketListinfo to be non-null. If zhs is blank, ticketnum_tv keeps its
	 * existing text, and a kjlx other than "2" or "3" keeps the layout background.
	 */
	public void refreshView(){
		SetViewUtils.setView(productname_tv, memberCentTicketListinfo.getMc());
		SetViewUtils.setView(cardprice_tv, memberCentTicketListinfo.getJe());
		SetViewUtils.setView(date_tv, FormatUtils.formatCouponsDate(memberCentTicketListinfo.getYxq()));
		SetViewUtils.setView(details_tv, memberCentTicketListinfo.getSygz());
		if(StringUtils.isNotBlank(memberCentTicketListinfo.getZhs())){
			SetViewUtils.setView(ticketnum_tv, "含"+memberCentTicketListinfo.getZhs()+"张券");
		}
		if ("2".equals(memberCentTicketListinfo.getKjlx())) {
			layout.setBackgroundResource(R.mipmap.pic_commom_card_bg);
		}
		if ("3".equals(memberCentTicketListinfo.getKjlx())) {
			layout.setBackgroundResource(R.mipmap.pic_business_card_bg);
		}
		// For example, gmje "300" with gmfs "3" gives "300积分购买"; any other gmfs gives "300元购买".
		SetViewUtils.setView(submitbutton, memberCentTicketListinfo.getGmje()+("3".equals(memberCentTicketListinfo.getGmfs())?"积分":"元")+"购买");
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.member_cent_coupons_details_submitbutton:
			if(memberCentTicketListinfo!=null){
				if("3".equals(memberCentTicketListinfo.getGmfs())){
					//积分兑换
					PointsExchangeCouponsRequest request = new PointsExchangeCouponsRequest();
					request.setBh(memberCentTicketListinfo.getBh());
					// The points charged are the coupon's gmje, the same number shown on the
					// button.
					request.setJf(memberCentTicketListinfo.getGmje());
					new ProgressDialog(this).startNetWork(new RequestForJson(VeApplication.getAppTravelType())
							.pointsExchangeCoupons(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
								@Override
								public String onSuccess(String message) {
									BaseResponse response = PraseUtils.parseJson(message, BaseResponse.class);
									if(response.isSuccess()){
										ToastUtils.Toast_default("积分兑换成功!");
										// This screen is closed before clean_acitivitys is called
										// with this class; a rejected exchange leaves the screen
										// open and toasts rtp.
										finish();
										VeApplication.clean_acitivitys(MemberCentCouponsDetailsActivity.class);
									}else{
										ToastUtils.Toast_default(response.getRtp());
									}
									return null;
								}
								@Override
								public void onFailure(
										HttpException error,
										String msg,ProgressDialog dialog) {
	
								}
							});
				}else{
					 Intent intent = new Intent(this,WXPayEntryActivity.class);
				     Bundle bundle = new Bundle();
				     // Fixed scene, CLLX, product and order-type codes are passed on unchanged;
				     // the coupon's bh is used as the order number and gmje as the order amount.
				     bundle.putString("SceneType", "80");
				     bundle.putString("CLLX", "2");
				     ArrayList<OrderInfo> orders = new ArrayList<OrderInfo>();
				     OrderInfo order = new OrderInfo();
				     order.setDdbh(memberCentTicketListinfo.getBh());
				     order.setCpbh("0000");
				     order.setDdlx("00008");
				     order.setDdje(memberCentTicketListinfo.getGmje());
				     orders.add(order);
				     // The list goes in as a Serializable under "OrderInfos", holding exactly one
				     // order.
				     bundle.putSerializable("OrderInfos", orders);
				     intent.putExtras(bundle);
				     startActivity(intent);
				}
			}
			break;
		default:
			break;
		}
	}
}
