/*
 * Shows the details of one hotel and lets the user dial its phone or open its location on a map.
 * initWidget reads the hotel id, title, an optional Hotel object and an international flag from
 * the launching Intent. It then fills the shared HotelInfoRequest and calls refreshData, which
 * sends the request as XML behind a progress dialog. When the parsed response reports success,
 * refreshView fills the star rating, phone, address, introduction and facility sections, hiding
 * each section whose text is blank. The parsed response stays in a field so that an address tap
 * can build a map Hotel from it when no Hotel was passed in.
 */
package cn.fenritor.android.hotel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.AppInfoUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.hotel.entity.b2gentity.Hotel;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.hotel.request.HotelInfoRequest;
import cn.fenritor.android.hotel.response.HotelInfoResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.gzby.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.hotel_detail_info_layout)
public class HotelDetailInfoAcitivity extends BaseActivity implements View.OnClickListener {

	@ViewInject(R.id.hotel_detail_info_topview)
	private TopView topview;

	@ViewInject(R.id.hotel_detail_info_fragment_xj)
	private TextView xj;
	@ViewInject(R.id.hotel_detail_info_fragment_ratingbar)
	private RatingBar xj_ratingbar;
	@ViewInject(R.id.hotel_detail_info_fragment_jddh)
	private TextView jddh;
	@ViewInject(R.id.hotel_detail_info_fragment_phone_layout)
	private LinearLayout phone_layout;
	@ViewInject(R.id.hotel_detail_info_fragment_address_layout)
	private LinearLayout jddz_layout;
	@ViewInject(R.id.hotel_detail_info_fragment_jddj)
	private TextView jddj;

	@ViewInject(R.id.hotel_detail_info_fragment_jdjs)
	private TextView jdjs;

	@ViewInject(R.id.hotel_detail_info_fragment_xxss_layout)
	private LinearLayout xxss_layout;
	@ViewInject(R.id.hotel_detail_info_fragment_xxss)
	private TextView xxss;

	@ViewInject(R.id.hotel_detail_info_fragment_hyss_layout)
	private LinearLayout hyss_layout;
	@ViewInject(R.id.hotel_detail_info_fragment_hyss)
	private TextView hyss;

	@ViewInject(R.id.hotel_detail_info_fragment_zbjt_layout)
	private LinearLayout zbjt_layout;
	@ViewInject(R.id.hotel_detail_info_fragment_zbjt)
	private TextView zbjt;

	@ViewInject(R.id.hotel_detail_info_fragment_jdfw)
	private TextView jdfwtv;
	@ViewInject(R.id.hotel_detail_info_fragment_jdfw_layout)
	private LinearLayout jdfw_layout;
	@ViewInject(R.id.hotel_detail_info_fragment_etzc)
	private TextView fragment_etzc;
	@ViewInject(R.id.hotel_detail_info_fragment_etzc_layout)
	private LinearLayout etzc_layout;
	@ViewInject(R.id.hotel_detail_info_fragment_tbts)
	private TextView fragment_tbts;
	@ViewInject(R.id.hotel_detail_info_fragment_tbts_layout)
	private LinearLayout tbts_layout;
	@ViewInject(R.id.hotel_detail_info_fragment_phonelineral)
	RelativeLayout phonelineral;

	/**
	 * Created once and reused; initWidget sets the hotel id and the domestic/international flag
	 * before the only refreshData call.
	 */
	private HotelInfoRequest request = new HotelInfoRequest();

	/**
	 * Stays null until a network call succeeds and parses; onClick checks for null before reading
	 * coordinates from it.
	 */
	HotelInfoResponse response;

	/**
	 * Null when the caller passed no "HOTEL" extra; onClick then builds a Hotel from the response
	 * for the map page.
	 */
	private Hotel jumphotel;

	private boolean isinternational;

	@Override
	public void initWidget() {
		String hid = getIntent().getStringExtra("HID");
		jumphotel = (Hotel) getIntent().getSerializableExtra("HOTEL");
		topview.setTitle(getIntent().getStringExtra("HNAME"));
		isinternational = getIntent().getBooleanExtra("ISINTERNATIONAL", false);
		request.setJdid(hid);
		phone_layout.setOnClickListener(this);
		jddz_layout.setOnClickListener(this);
		// gngj is "0" for international hotels and "1" otherwise.
		if (isinternational) {
			request.setGngj("0");
		}else{
			request.setGngj("1");
		}
		refreshData(request);
	}

	/**
	 * 更新页面数据
	 */
	private void refreshView(HotelInfoResponse response) {
		SetViewUtils.setView(xj, response.getXjmc());
		xj_ratingbar.setRating(HotelLogic.getHotelStarF(response.getXj()));
		SetViewUtils.setView(jddh, response.getJddh());
		// The jddj view receives the address (getJddz), not the phone.
		SetViewUtils.setView(jddj, response.getJddz());
		if (StringUtils.isNotBlank(response.getJdjj())) {
			SetViewUtils.setVisible(jdjs, true);
			SetViewUtils.setView(jdjs, response.getJdjj());
		} else {
			SetViewUtils.setVisible(jdjs, false);
		}
		if (StringUtils.isNotBlank(response.getXxss())) {
			SetViewUtils.setVisible(xxss_layout, true);
			// The comma-separated list is shown with four spaces between items, so "WiFi,Parking"
			// becomes "WiFi    Parking"; the comma is a literal in the regex.
			SetViewUtils.setView(xxss, response.getXxss().replaceAll(",", "    "));
		} else {
			SetViewUtils.setVisible(xxss_layout, false);
		}
		if (StringUtils.isNotBlank(response.getHyss())) {
			SetViewUtils.setView(hyss, response.getHyss().replaceAll(",", "    "));
			SetViewUtils.setVisible(hyss_layout, true);
		} else {
			SetViewUtils.setVisible(hyss_layout, false);
		}
		if (StringUtils.isNotBlank(response.getZbjt())) {
			// The transport text is rendered as HTML, unlike the other sections.
			zbjt.setText(Html.fromHtml(response.getZbjt()));
			SetViewUtils.setVisible(zbjt_layout, true);
		} else {
			SetViewUtils.setVisible(zbjt_layout, false);
		}

		// Service, child-policy and special-tips sections are only filled or hidden for
		// international hotels; otherwise their visibility is left untouched.
		if (isinternational) {
			if (StringUtils.isNotBlank(response.getFwlb())) {
				jdfwtv.setText(response.getFwlb());
				SetViewUtils.setVisible(jdfw_layout, true);
			}else{
				SetViewUtils.setVisible(jdfw_layout, false);
			}
			
			if (StringUtils.isNotBlank(response.getEtzczw())) {
				fragment_etzc.setText(response.getEtzczw());
				SetViewUtils.setVisible(etzc_layout, true);
			}else{
				SetViewUtils.setVisible(etzc_layout, false);
			}
			
			if (StringUtils.isNotBlank(response.getTbts())) {
				fragment_tbts.setText(response.getTbts());
				SetViewUtils.setVisible(tbts_layout, true);
			}else{
				SetViewUtils.setVisible(tbts_layout, false);
			}
		}
		// Checks the text already placed in jddh, so the phone row hides whenever the shown number
		// is empty.
		if (TextUtils.isEmpty(jddh.getText().toString())) {
			SetViewUtils.setVisible(phonelineral, false);
		}else{
			SetViewUtils.setVisible(phonelineral, true);
		}
		// Replaces the listener set in initWidget; both dial the text in jddh, so the phone case
		// in onClick only handles taps made before the first successful load.
		phone_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppInfoUtils.call(jddh.getText().toString(), HotelDetailInfoAcitivity.this);
			}
		});
	}

	/**
	 * 请求酒店详情
	 */
	private void refreshData(HotelInfoRequest request) {
		// The request body is the XML form of request, sent for the current app travel type.
		new ProgressDialog(HotelDetailInfoAcitivity.this, true, true).startNetWork(new RequestForJson(
				VeApplication.getAppTravelType()).getHotelInfo(request.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {
					@Override
					public String onSuccess(String result) {
						response = PraseUtils.parseJson(result, HotelInfoResponse.class);
						// An unsuccessful response still replaces the response field but leaves
						// the page unfilled; network failures are ignored and leave response
						// unchanged.
						if (response.isSuccess()) {
							refreshView(response);
						}
						return null;
					}
					@Override
					public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.hotel_detail_info_fragment_phone_layout:
			AppInfoUtils.call(jddh.getText().toString(), this);

			break;
		case R.id.hotel_detail_info_fragment_address_layout:
			Intent mpaIntent = new Intent(this, HotelMapActivity.class);
			// Both branches open the map with TYPE 2 and a single HOTEL extra.
			if (jumphotel != null) {
				Bundle mapBundle = new Bundle();
				mapBundle.putInt("TYPE", 2);
				mapBundle.putSerializable("HOTEL", jumphotel);
				mpaIntent.putExtras(mapBundle);
				startActivity(mpaIntent);
			} else {
				Bundle mapBundle = new Bundle();
				mapBundle.putInt("TYPE", 2);
				Hotel hotel = new Hotel();
				// If the detail load has not succeeded yet, an empty Hotel is sent to the map.
				if (response != null) {
					// Double.valueOf throws on null or non-numeric text; if either coordinate
					// fails, both are reset to 0.0.
					try {
						hotel.setBdjd(Double.valueOf(response.getBdjd()));
						hotel.setBdwd(Double.valueOf(response.getBdwd()));
					} catch (Exception e) {
						hotel.setBdjd(0.0);
						hotel.setBdwd(0.0);
						e.printStackTrace();
					}
					hotel.setJdzwmc(response.getJdmc());
					hotel.setXjmc(response.getXjmc());
					hotel.setJddz(response.getJddz());
					hotel.setXjmc(response.getJdpp() + "分");
				}
				mapBundle.putSerializable("HOTEL", hotel);
				mpaIntent.putExtras(mapBundle);
				startActivity(mpaIntent);
			}
			break;
		default:
			break;
		}

	}
}
