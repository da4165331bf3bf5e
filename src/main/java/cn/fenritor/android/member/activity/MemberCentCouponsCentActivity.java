/*
 * Coupon centre screen that puts a ticket list fragment into the list layout and starts two
 * requests: one for coupon categories, shown in a horizontal list, and one for the first page of
 * coupons. getCardDatas is the only path that loads a page. It stores the offset in start, writes
 * it into the reused listRequest and passes the parsed items, an empty notice or an error to
 * listFragment. refreshView sets a category number on listRequest and reloads from offset 0.
 * listRequest is built in initWidget, so initWidget has to run before getCardDatas or refreshView.
 */
package cn.fenritor.android.member.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.LinearLayout;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.entity.MemberCentTicketListinfo;
import cn.fenritor.android.index.fragment.MemberCentTicketListFragment;
import cn.fenritor.android.libary.customview.HorizontalListView;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.adapter.MemberCentCouponsClassificationAdapter;
import cn.fenritor.android.member.entity.CouponsClassification;
import cn.fenritor.android.member.request.QueryReceivableCouponsRequest;
import cn.fenritor.android.member.request.QueryReceivableTypeRequest;
import cn.fenritor.android.member.response.QueryReceivableCouponsResponse;
import cn.fenritor.android.member.response.QueryReceivableTypeResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**@说明:卡券中心
 */
@ContentView(R.layout.member_cent_coupons_cent_activity)
public class MemberCentCouponsCentActivity extends BaseActivity{

	@ViewInject(R.id.member_cent_coupons_cent_topview)
	TopView topView;
	@ViewInject(R.id.member_cent_coupons_cent_list_data_layout)
	LinearLayout list_data_layout;
	@ViewInject(R.id.member_cent_coupons_cent_product_screen_layout)
	LinearLayout product_screen_layout;
	@ViewInject(R.id.member_cent_coupons_cent_horizontal_listview)
	HorizontalListView listView;
	/**
	 * Public; holds the last parsed total count and keeps its old value when a reply has a blank
	 * count.
	 */
	public int total;
	QueryReceivableTypeRequest request;
	QueryReceivableTypeResponse response;
	QueryReceivableCouponsRequest listRequest;
	QueryReceivableCouponsResponse listResponse;
	MemberCentCouponsClassificationAdapter adapter;
	/**
	 * Created with the activity so initWidget can attach it and every response callback can update
	 * the same instance.
	 */
	MemberCentTicketListFragment listFragment = new MemberCentTicketListFragment();
	/**
	 * Public; mirrors the offset passed to the most recent getCardDatas call.
	 */
	public int start = 0;
	/**
	 * Page size, written once into listRequest and sent with every page request.
	 */
	int count = 20;
	List<MemberCentTicketListinfo> yhjjh;
	@Override
	public void initWidget() {
		topView.setTitle("卡券中心");
		// The arguments are set before the fragment is added, which is when a fragment's arguments
		// have to be supplied.
		Bundle bundle = new Bundle();
		bundle.putInt("TAG", 1);
		listFragment.setArguments(bundle);
		FragmentManager manager = 	getSupportFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		transaction.add(R.id.member_cent_coupons_cent_list_data_layout, listFragment).commit();
		request = new QueryReceivableTypeRequest();
		adapter = new MemberCentCouponsClassificationAdapter(this);
		listView.setAdapter(adapter);
		// A single request object is reused for every page; only start and bh change after this
		// setup, so kjlx "1" and count 20 go with every call.
		listRequest= new QueryReceivableCouponsRequest();
		listRequest.setKjlx("1");
		listRequest.setCount(count);
		// Categories and the first page are fetched independently; (0, false) asks for a fresh
		// first page rather than an append.
		getCouponsClassificationDatas();
		getCardDatas(0, false);
	}
	private void getCouponsClassificationDatas() {
		// The request is sent as XML. On success with a non-empty fljjh the filter bar is shown
		// and the categories are filled in. An empty list or a failure leaves the bar as it was.
		new ProgressDialog(this).startNetWork(new RequestForJson(VeApplication.getAppTravelType())
				.queryReceivableType(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
					@Override
					public String onSuccess(String message) {
						response = PraseUtils.parseJson(message, QueryReceivableTypeResponse.class);
						if(response.isSuccess()){
							if(response.getFljjh()!=null&&!response.getFljjh().isEmpty()){
								SetViewUtils.setVisible(product_screen_layout, true);
								refreshCouponsClassificationView(response.getFljjh());
							}
						}
						return null;
					}
					@Override
					public void onFailure(HttpException error, String msg,ProgressDialog dialog) {

					}
				});
	}
	
	/**
	 * start is the offset sent to the server and isAdd asks the fragment to append. For example,
	 * (20, true) requests items from offset 20 and appends them, while (0, false) replaces the
	 * list.
	 */
	public void getCardDatas(final int start,final boolean isAdd) {
		this.start = start;
		listRequest.setStart(start);
		 new ProgressDialog(this).startNetWork(new RequestForJson(VeApplication.getAppTravelType())
					.queryReceivableCoupons(listRequest.toXML()),
					new ProgressDialog.HpptRequestCallBackImpl() {
						@Override
						public String onSuccess(String message) {
							// Runs on every reply before parsing, including replies whose
							// isSuccess is false.
							listFragment.contralSuccessViewShow();
							listResponse = PraseUtils.parseJson(message, QueryReceivableCouponsResponse.class);
							if(listResponse.isSuccess()){
								if(StringUtils.isNotBlank(listResponse.getTotalCount())){
									// Integer.parseInt throws NumberFormatException if the count
									// text is not numeric.
									total = Integer.parseInt(listResponse.getTotalCount());
								}
								
								if((listResponse.getYhjjh()!=null&&!listResponse.getYhjjh().isEmpty())||isAdd){
									listFragment.refreshView(listResponse.getYhjjh(),isAdd);
								}else{
									// An empty first page shows "暂无数据"; an empty page while
									// appending leaves the loaded list as it is.
									listFragment.refreshView(0, "暂无数据", null);
								}
							}else{
								// Mode 1 shows the server's rtp message; the retry button reloads
								// the first page and keeps whatever bh is already set on
								// listRequest.
								listFragment.refreshView(1, listResponse.getRtp(), new ContentErrorLayoutInterface() {
									@Override
									public void doButtonOnclick() {
										getCardDatas(0,false);
									}
								});
							}
							return null;
						}

						@Override
						public void onFailure(
								HttpException error,
								String msg,ProgressDialog dialog) {
							// Mode 2 shows the network failure message and gives no retry
							// callback.
							listFragment.refreshView(2, msg, null);
						}
					});
		
	}
	/**
	 * bh stays on listRequest, so later pages and retries keep this filter until it is called
	 * again; the 全部 entry carries bh "".
	 */
	public void refreshView(String cpbh) {
		listRequest.setBh(cpbh);
		getCardDatas(0,false);
	}
	/**
	 * Inserts a 全部 entry with empty bh at index 0, already chosen, into the caller's list. Each
	 * server category therefore shifts one place; for example, the first server category ends up
	 * at adapter position 1.
	 */
	private void refreshCouponsClassificationView(ArrayList<CouponsClassification> fljh) {
		CouponsClassification clas= new CouponsClassification();
		clas.setBh("");
		clas.setMc("全部");
		clas.setCyrs("");
		clas.setChoose(true);
		fljh.add(0,clas);
		adapter.refreshData(fljh);
	}
	public void setCurrentAdapterPosition(int position){
		// Selects the index just before position; for example, position 3 selects index 2.
		listView.setSelection(position-1);
	}
	/**
	 * Builds four fixed categories, each with bh, mc and cyrs. After the 全部 entry is prepended,
	 * the adapter holds five entries, and the filter bar is then shown.
	 */
	private void setDefaultData() {
		ArrayList<CouponsClassification> arrayList = new ArrayList<CouponsClassification>();
		CouponsClassification cc = new CouponsClassification();
		cc.setBh("0100");
		cc.setMc("机票券");
		cc.setCyrs("186万");
		arrayList.add(cc);
		CouponsClassification cc4 = new CouponsClassification();
		cc4.setBh("0300");
		cc4.setMc("酒店券");
		cc4.setCyrs("177万");
		arrayList.add(cc4);
		
		CouponsClassification cc2 = new CouponsClassification();
		cc2.setBh("0600");
		cc2.setMc("火车票券");
		cc2.setCyrs("198万");
		arrayList.add(cc2);
		
		CouponsClassification cc3 = new CouponsClassification();
		cc3.setBh("0700");
		cc3.setMc("旅游券");
		cc3.setCyrs("188万");
		arrayList.add(cc3);
		refreshCouponsClassificationView(arrayList);
		SetViewUtils.setVisible(product_screen_layout, true);
	}
	/**
	 * Builds three sample coupons. Index 1 and index 2 get their own values, and index 0 takes the
	 * final else branch.
	 */
	private List<MemberCentTicketListinfo> getResponseData() {
		List<MemberCentTicketListinfo> list = new ArrayList<MemberCentTicketListinfo>();
		for (int i = 0; i < 3; i++) {
			MemberCentTicketListinfo yhjdx= new MemberCentTicketListinfo();
			if(i==1){
				yhjdx.setGmje("300");
				yhjdx.setMc("机票优惠卡");
				yhjdx.setJe("500");
				yhjdx.setYxq("2017-11-30");
				yhjdx.setYhsm("满1000减500");
				yhjdx.setKjlx("1");
				yhjdx.setZt("1");
				yhjdx.setSygz("优惠券有使用期限限制，过了有效期不能使用；订单中包含特价商品时不能使用优惠券，优惠券不能与其他优惠(如促销活动)同时使用；优惠券只能抵扣订单金额，优惠金额超出订单金额\n部分不能再次使用，不能兑换现金；每个订单只能使用一张优惠券");
			}else if(i==2){
				yhjdx.setGmje("30");
				yhjdx.setMc("商旅卡");
				yhjdx.setJe("100");
				yhjdx.setYxq("2017-11-30");
				yhjdx.setYhsm("任意使用");
				yhjdx.setKjlx("2");
				yhjdx.setZt("1");
				yhjdx.setSygz("优惠券有使用期限限制，过了有效期不能使用；订单中包含特价商品时不能使用优惠券，优惠券不能与其他优惠(如促销活动)同时使用；优惠券只能抵扣订单金额，优惠金额超出订单金额\n部分不能再次使用，不能兑换现金；每个订单只能使用一张优惠券");
				
			}else{
				yhjdx.setGmje("20");
				yhjdx.setMc("酒店优惠卡");
				yhjdx.setJe("50");
				yhjdx.setYxq("2017-11-30");
				yhjdx.setYhsm("满100减50");
				yhjdx.setKjlx("1");
				yhjdx.setZt("2");
				yhjdx.setSygz("优惠券有使用期限限制，过了有效期不能使用；订单中包含特价商品时不能使用优惠券，优惠券不能与其他优惠(如促销活动)同时使用；优惠券只能抵扣订单金额，优惠金额超出订单金额\n部分不能再次使用，不能兑换现金；每个订单只能使用一张优惠券");
			}
			list.add(yhjdx);
		}
		return list;
	}
}
