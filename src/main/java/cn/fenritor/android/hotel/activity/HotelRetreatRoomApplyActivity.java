/*
 * Screen where the user picks which rooms and dates to give back, chooses a reason and submits a
 * hotel refund. The room list, room name and cancellation rule come in through the Intent. The
 * rooms are shown in an expandable list held fully open. On confirm, the chosen rooms and the
 * reason fragment's selection are written into one RefundOrderRequest. doRefundOrder then sends it
 * and, on success, opens the refund detail screen.
 */
package cn.fenritor.android.hotel.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import cn.fenritor.android.commonly.CommonReason;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.fragment.CommonBottomPriceFragment;
import cn.fenritor.android.commonly.fragment.CommonReasonFragment;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.hotel.adapter.HotelRetreatApplyAdapter;
import cn.fenritor.android.hotel.entity.RefundOrderRoom;
import cn.fenritor.android.hotel.entity.b2gentity.RatePrice;
import cn.fenritor.android.hotel.entity.b2gentity.RoomCheckinInfo;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.hotel.request.RefundOrderRequest;
import cn.fenritor.android.hotel.response.RefundOrderResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ScrollViewForListView;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.hotel_retrent_apply_layout)
public class HotelRetreatRoomApplyActivity extends BaseActivity {
	private CommonBottomPriceFragment priceFragment;
	private BottomPriceInfo bottomPriceInfo;
	@ViewInject(R.id.hotel_retrent_apply_listview)
	private ScrollViewForListView listView;
	@ViewInject(R.id.hotel_retrent_apply_room_name)
	private TextView room_name;
	@ViewInject(R.id.hotel_retrent_apply_cancel_rul)
	private TextView cancel_rul;
	@ViewInject(R.id.hotel_retrent_apply_retrent_rul)
	private TextView retrent_rul;

	/**
	 * This request is filled in stages: the order number in initJumpData, the room list on confirm
	 * and the reason data in the dialog callback.
	 */
	private RefundOrderRequest refunRequest = new RefundOrderRequest();
	private HotelRetreatApplyAdapter adapter;
	private ArrayList<RefundOrderRoom> datas;
	private CommonReasonFragment reasonFragment = new CommonReasonFragment();

	@Override
	public void initWidget() {
		// Order matters here. initBottomPriceInfo must create priceFragment before
		// initBintFragment puts it into the layout, and datas must be set before the adapter is
		// built.
		initJumpData();
		initBottomPriceInfo();
		initBintFragment();
		listView.setGroupIndicator(null);
		listView.setSelector(new ColorDrawable(0));
		adapter = new HotelRetreatApplyAdapter(datas, HotelRetreatRoomApplyActivity.this);
		listView.setAdapter(adapter);
		int count = listView.getExpandableListAdapter()
				.getGroupCount();
		// Every group is expanded once here. The click listener below then consumes group clicks,
		// so no group can collapse.
		for (int i = 0; i < count; i++) {
			listView.expandGroup(i);
		}
		// 拦截分组点击，保持分组始终展开
		listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

			@Override
			public boolean onGroupClick(ExpandableListView parent, View v,
					int groupPosition, long id) {
				return true;
			}
		});
	}

	private void initJumpData() {
		String ddbh = getIntent().getStringExtra("ORDER_NUMBER");
		String fxmc = getIntent().getStringExtra("ROOM_NAME");
		String qxgz = getIntent().getStringExtra("QXGZ");
		refunRequest.setDdbh(ddbh);
		datas = (ArrayList<RefundOrderRoom>) getIntent()
				.getSerializableExtra("ROOM_LIST");
		// A missing ROOM_LIST becomes an empty list, so the adapter always gets a non-null
		// collection.
		if (datas == null) {
			datas = new ArrayList<RefundOrderRoom>();
		}
		SetViewUtils.setView(room_name, fxmc);
		SetViewUtils.setView(cancel_rul, qxgz);
	}

	private void initBintFragment() {
		Bundle bundle = new Bundle();
		// The reason list is fixed at two entries with codes "01" and "QT". The reason fragment
		// receives it through the "REASON_LIST" argument.
		ArrayList<CommonReason> reasons = new ArrayList<CommonReason>();
		CommonReason cr = new CommonReason();
		cr.setYybh("01");
		cr.setYylx("01");
		cr.setYysm("行程发生改变");
		reasons.add(cr);
		CommonReason cr2 = new CommonReason();
		cr2.setYybh("QT");
		cr2.setYylx("QT");
		cr2.setYysm("其他");
		reasons.add(cr2);
		bundle.putSerializable("REASON_LIST", reasons);
		reasonFragment.setArguments(bundle);
		// Both the reason and price fragments go in with a single transaction.
		getSupportFragmentManager()
				.beginTransaction()
				.replace(R.id.hotel_retrent_apply_reason_layout, reasonFragment)
				.replace(R.id.hotel_retrent_apply_bootom_layout, priceFragment)
				.commit();
	}

	private void initBottomPriceInfo() {
		priceFragment = new CommonBottomPriceFragment();
		bottomPriceInfo = new BottomPriceInfo();
		bottomPriceInfo.setTitle("应退金额");
		ArrayList<GroupButton.ButtonConfig> buttons = new ArrayList<GroupButton.ButtonConfig>();
		buttons.add(new GroupButton.ButtonConfig("确定"));
		bottomPriceInfo.setButtons(buttons);
		bottomPriceInfo.setOscl(new GroupButton.OnItemsClickListener() {

			@Override
			public void onClick(View v, GroupButton.ButtonConfig config) {
				if ("确定".equals(config.getTitle())) {
					ArrayList<RefundOrderRoom> choosed = adapter.getChooseData();
					// Confirm needs at least one chosen room. The rooms are formatted and stored
					// in the request before the reason is checked, so a later confirm overwrites
					// that list.
					if (choosed == null || choosed.isEmpty()) {
						ToastUtils.Toast_default("请选择退房日期");
						return;
					}
					for (RefundOrderRoom item : choosed) {
						item.fromatTfrz();
					}
					refunRequest.setTfxxjh(choosed);
					if (!reasonFragment.isChooseReason()) {
						ToastUtils.Toast_default("请选择退房原因");
					} else {
						// The request goes out only after the user accepts the confirmation
						// dialog. The reason fragment writes its selection into the request just
						// before sending.
						HotelLogic.callSimplePormoDialog(
								HotelRetreatRoomApplyActivity.this, "请确认是否退房",
								"确定", new HotelInter.SimpleDialogCallBack() {

									@Override
									public void execut(CustomDialog dialog) {
										reasonFragment
												.fromatRequestData(refunRequest);
										doRefundOrder();
									}
								});
					}
				}
			}
		});

	}

	@Override
	protected void onResume() {
		super.onResume();
		// The bottom bar is pushed to the fragment on every resume, after the fragment was
		// committed in initWidget.
		priceFragment.refreshBootomPriceViewShow(bottomPriceInfo);
	}

	/**
	 * Builds one RefundOrderRoom per checked-in room. Each room gets its own clones of the rate
	 * list, so changes to one room's rates do not touch another's. For example, 2 rooms and 3
	 * rates give 2 rooms with 3 separate copies each. Null rates, and any rate whose clone throws,
	 * are skipped.
	 */
	private ArrayList<RefundOrderRoom> formatShowData(
			ArrayList<RoomCheckinInfo> fjjh, ArrayList<RatePrice> mrjgjh) {
		ArrayList<RefundOrderRoom> result = new ArrayList<RefundOrderRoom>();
		if (fjjh != null) {
			for (RoomCheckinInfo roomItem : fjjh) {
				RefundOrderRoom refundRoom = new RefundOrderRoom();
				refundRoom.setFjxh(roomItem.getFjh());
				refundRoom.setRzfjjh(roomItem.getRzrjh());

				ArrayList<RatePrice> rps = new ArrayList<RatePrice>();
				if (mrjgjh != null) {
					for (RatePrice rtItem : mrjgjh) {
						if (rtItem != null) {
							try {
								rps.add(rtItem.clone());
							} catch (CloneNotSupportedException e) {
								e.printStackTrace();
							}
						}
					}
				}
				refundRoom.setMrjhjh(rps);
				result.add(refundRoom);
			}
		}
		return result;
	}

	private void doRefundOrder() {
		new ProgressDialog(this).startNetWork(new RequestForJson(
				VeApplication.getAppTravelType()).refundOrder(refunRequest.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {

					@Override
					public String onSuccess(String json) {
						final RefundOrderResponse response = PraseUtils
								.parseJson(json, RefundOrderResponse.class);
						if(response.isSuccess()){
							// On success, the detail screen opens with the returned refund number
							// and the "first_apply" flag. That flag makes its back button go to
							// the order list, since this screen finishes here.
							Intent intent = new Intent(HotelRetreatRoomApplyActivity.this, HotelRetreatOrderDetailAcitivity.class);
							intent.putExtra("ORDER_NUMBER", response.getTdbh());
							intent.putExtra("jump_flag", "first_apply");
							
							startActivity(intent);
							finish();
						}else{
							// A refused refund stays on this screen and shows the server's rtp
							// text.
							ToastUtils.Toast_default(response.getRtp());
						}


						return null;
					}

					@Override
					public void onFailure(HttpException error, String msg,
							ProgressDialog dialog) {

					}
				});
	}

}
