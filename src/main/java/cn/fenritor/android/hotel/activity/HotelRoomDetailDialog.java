/*
 * Activity shown as a dialog that displays the first chosen room of the hotel held in HotelCache,
 * together with that room's first chosen rate plan, and lets the user go on to
 * HotelOrderEditActivity. initWidget reads the cached hotel into hotelRoom and the image request,
 * installs an AdvFragment with an empty URL list, then fills the text views. The first onResume
 * sends the room-image request once, and its success callback swaps real images or a fallback
 * image into the fragment. The submit click branches on the app travel type: B2C checks login and
 * member status, and B2G may show a violation notice before opening the order editor.
 */
package cn.fenritor.android.hotel.activity;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.entity.commonentity.FlightDialogNoticeInfo;
import cn.fenritor.android.flight.inter.FlightNoticeDialogInterface;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.hotel.entity.b2gentity.Hotel;
import cn.fenritor.android.hotel.entity.b2gentity.HotelRoom;
import cn.fenritor.android.hotel.entity.b2gentity.RoomRatePlan;
import cn.fenritor.android.hotel.fragment.AdvFragment;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.hotel.request.HqfxtpRequest;
import cn.fenritor.android.hotel.response.HqfxtpResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;

/**
 * The layout is attached through the xUtils ContentView annotation, not through an explicit
 * setContentView call.
 */
@ContentView(R.layout.hotel_room_info_dialog)
public class HotelRoomDetailDialog extends BaseActivity {
	/**
	 * 酒店房型图片
	 */
	ArrayList<String> urls = new ArrayList<String>();
	private AdvFragment imageFragment;
	/**
	 * Filled by initJumpData, then serialized to XML by refreshRoomImgs, so initJumpData must run
	 * before the first onResume.
	 */
	HqfxtpRequest hqfxtpRequest = new HqfxtpRequest();// 查询当前最新
	/**
	 * Keeps the image request to the first onResume only, so returning from the order or login
	 * screen does not reload the images.
	 */
	boolean isFirstFlag = true;
	/**
	 * Stays null when the cache holds no hotel; initShowValue then leaves every view at its layout
	 * default and attaches no submit listener.
	 */
	private HotelRoom hotelRoom;

	@Override
	public void initWidget() {
		// Must come before initShowValue, which reads the hotelRoom set here.
		initJumpData();
		// The fragment starts with the still-empty urls field; real images arrive later through
		// initImgView or initDefaultImgResView.
		imageFragment = new AdvFragment(3, urls);
		getSupportFragmentManager().beginTransaction().replace(R.id.hotel_room_info_image_layout, imageFragment).commit();
		initShowValue();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (isFirstFlag) {
			isFirstFlag = false;
			refreshRoomImgs();
		}
	}

	/**
	 * 获取跳转的值
	 */
	private void initJumpData() {
		Hotel hotel = HotelCache.getInstance().getChooseHotelCache();
		if (hotel != null) {
			Hotel selectedHotel =  hotel;
			hqfxtpRequest.setJdid(selectedHotel.getJdid());
			// Only the first selected room is used; if it is null, the request carries only the
			// hotel id.
			hotelRoom  = selectedHotel.getChooseRms().get(0);
			if (hotelRoom != null) {
				hqfxtpRequest.setFxid(hotelRoom.getFxid());
				hqfxtpRequest.setTplx("1");
				hqfxtpRequest.setTpcc("2");
			}

		}
	}

	/**
	 * 主动请求刷新页面酒店的房型图片
	 */
	private void refreshRoomImgs() {
		ProgressDialog pd = new ProgressDialog(this,false);
		// The endpoint is chosen by the app travel type, and the request body is the XML form of
		// hqfxtpRequest.
		pd.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).Hotel_hqfxtp(hqfxtpRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String result) {
				HqfxtpResponse hqfxtpResponse = PraseUtils.parseJson(result, HqfxtpResponse.class);
				// On a non-success response the fragment keeps whatever it showed before.
				if (hqfxtpResponse.isSuccess()) {
					if(imageFragment != null){
						// This local list shadows the field, so the urls field itself stays empty.
						ArrayList<String> urls = hqfxtpResponse.formatUrl();
						// 填充
						if (urls.isEmpty()) {
							// An empty image list from the server shows the bundled fallback image
							// instead of a blank area.
							imageFragment.initDefaultImgResView(R.mipmap.nopage);
						} else {
							imageFragment.initImgView(2, urls);
						}
					}
				}
				return null;
			}

			// Failures are ignored here: no images load and no message is shown from this
			// callback.
			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog pd) {
			}
		});

	}
	/**
	 * 初始化房型数据
	 */
	private void initShowValue(){

		final TextView submit = (TextView)findViewById(R.id.hotel_room_info_room_submit);
		if(hotelRoom != null){

			//面积
			if(StringUtils.isNotBlank(hotelRoom.getMj())) {
				SetViewUtils.setView((TextView)findViewById(R.id.hotel_room_info_area), hotelRoom.getMj());
			}
			//床型
			StringBuilder sb_bead = new StringBuilder();
			if(StringUtils.isNotBlank(hotelRoom.getCxms())) {
				sb_bead.append(hotelRoom.getCxms());
			}
			// The bed view gets cxms, or an empty string when it is blank.
			SetViewUtils.setView((TextView)findViewById(R.id.hotel_room_info_bed), sb_bead.toString());

			SetViewUtils.setView((TextView)findViewById(R.id.hotel_room_info_broadband), hotelRoom.getNet());

			SetViewUtils.setView((TextView)findViewById(R.id.hotel_room_info_floor), hotelRoom.getLc());

			//房型描述
			SetViewUtils.setView((TextView)findViewById(R.id.hotel_room_info_description), hotelRoom.getFxms());
			// The whole description block is hidden when fxms is null or empty, not just its text
			// view.
			if (TextUtils.isEmpty(hotelRoom.getFxms())) {
				findViewById(R.id.hotel_room_info_description_layout).setVisibility(View.GONE);
			}
			//价格计划
			final ArrayList<RoomRatePlan> rps = hotelRoom.getChoosedRp();
			if(rps != null && !rps.isEmpty()){
				final RoomRatePlan roomRatePlan = rps.get(0);
				// Per the inline comment, srft "2" marks a full room, so the submit button is
				// hidden for that plan.
				SetViewUtils.setVisible(submit, !"2".equals(roomRatePlan.getSrft()));//是否是满房
				SetViewUtils.setView((TextView)findViewById(R.id.hotel_room_info_room_type), HotelLogic.getHotelPayType(roomRatePlan.getZflx()));
				// The price is shown with a yuan sign prefix after formatPrice.
				SetViewUtils.setView((TextView)findViewById(R.id.hotel_room_info_room_price), "¥"+FormatUtils.formatPrice(roomRatePlan.getSrxsj()));
				SetViewUtils.setView((TextView)findViewById(R.id.hotel_room_info_name), roomRatePlan.getJhmc());
				//担保规则描述
				SetViewUtils.setVisible(findViewById(R.id.hotel_room_info_collateral_layout), StringUtils.isNotBlank(roomRatePlan.getDbgzms()));
				//取消规则描述
				SetViewUtils.setVisible(findViewById(R.id.hotel_room_info_cancel_layout), StringUtils.isNotBlank(roomRatePlan.getQxgz()));

				// Html.fromHtml renders any markup in the guarantee rule text, and the cancel rule
				// below is handled the same way.
				if(StringUtils.isNotBlank(roomRatePlan.getDbgzms())) {
					((TextView)findViewById(R.id.hotel_room_info_collateral)).setText(Html.fromHtml(roomRatePlan.getDbgzms()));
				}
				if(StringUtils.isNotBlank(roomRatePlan.getQxgz())) {
					((TextView)findViewById(R.id.hotel_room_info_cancel)).setText(Html.fromHtml(roomRatePlan.getQxgz()));
				}

				submit.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Travel types other than B2C and B2G make the click do nothing.
						if ("B2C".equals(VeApplication.getAppTravelType())) {
							if (CacheLoginMemberInfo.isLogin()) {
								// A logged-in member whose zt is "0" is routed through
								// showLoginDialog with the target classes instead of going
								// straight to the order page.
								if("0".equals(CacheLoginMemberInfo.getVipMember().getZt())){
										MemberLoginLogic.showLoginDialog(HotelRoomDetailDialog.this, HotelOrderEditActivity.class, HotelSearchAcitivity.class,HotelOrderEditActivity.class);
									}else{
										startActivity(new Intent(HotelRoomDetailDialog.this, HotelOrderEditActivity.class));
									}
							} else {
								// When not logged in, the login screen opens with type 1 and the
								// screens to open afterwards for B2C and B2G.
								Intent intent = new Intent(HotelRoomDetailDialog.this,
										VeApplication.getInitLoginClass());
								intent.putExtra("type", 1);
								intent.putExtra("B2C_JUMP", HotelOrderEditActivity.class);
								intent.putExtra("B2G_JUMP", HotelSearchAcitivity.class);
								startActivity(intent);
							}
						} else if ("B2G".equals(VeApplication.getAppTravelType())) {
							// When booleanIsWeibei is true, a notice with the wbms text is shown;
							// confirm opens the order editor, and cancel leaves the user on this
							// dialog.
							if(roomRatePlan.booleanIsWeibei()){
								List<FlightDialogNoticeInfo> noticeinfolist = new ArrayList<FlightDialogNoticeInfo>();
								FlightDialogNoticeInfo dialogNoticeInfo  = new FlightDialogNoticeInfo();
								dialogNoticeInfo.setTitle("违背事项:");
								dialogNoticeInfo.setContent(roomRatePlan.getWbms());
								noticeinfolist.add(dialogNoticeInfo);
								FlightCommonLogic.showCabinlistNoticeInfoDialog(HotelRoomDetailDialog.this, noticeinfolist, new FlightNoticeDialogInterface() {
									
									@Override
									public void confirm() {
										startActivity(new Intent(HotelRoomDetailDialog.this, HotelOrderEditActivity.class));
										
									}

									@Override
									public void cancel() {

									}
								});
							}else{
								startActivity(new Intent(HotelRoomDetailDialog.this, HotelOrderEditActivity.class));
							}
						}
					}
				});
			}
		}
	}

}
