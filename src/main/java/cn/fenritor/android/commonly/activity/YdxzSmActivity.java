/*
 * Shows a booking notice: the title and text come from the TITLE and YDXZSM extras, and beneath
 * them appear the rules views for the cached flights. initWidget reads the extras before building
 * any views. FlightCommonLogic builds each rules view and hands it back through a callback, which
 * appends it to tgqlineral. For a round trip, the return flight's view is requested only inside
 * the outbound callback, so outbound always appears above return.
 */
package cn.fenritor.android.commonly.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.entity.b2gentity.FilghtTicketListingInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketDetailResInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketOrderCache;
import cn.fenritor.android.flight.inter.CommmonViewCompleteInterface;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.ydxzsmactivity_layout)
public class YdxzSmActivity extends BaseActivity {
	@ViewInject(R.id.ydxzsmactivity_layout_tile)
	TopView layout_tile;
	@ViewInject(R.id.ydxzsmactivity_layout_tv)
	TextView ydxzlayout_tv;
	@ViewInject(R.id.ydxzsmactivity_layout_tgqlineral)
	LinearLayout tgqlineral;
	private String ydszsm;
	private String title;

	@Override
	public void initWidget() {
		// The extras must be read first, because initView uses title and ydszsm.
		initJumpData();
		initView();
	}

	private void initView() {
		layout_tile.setTitle(title);
		SetViewUtils.setView(ydxzlayout_tv, ydszsm);
		initTgqViewShow();

	}

	private void initTgqViewShow() {
		// Needs GO_FLIGHT_DATA in the flight cache. flighttravle_type 2 marks a round trip and
		// gives the outbound view its label; otherwise the label stays empty.
		FlightTicketOrderCache flightTicketOrderCache = CacheFlightCommonData.travelDataMap.get("GO_FLIGHT_DATA");
		FilghtTicketListingInfo gocachelistinfo = flightTicketOrderCache.getCachelistinfo();
		FlightTicketDetailResInfo gocachedetailres = flightTicketOrderCache.getCachedetailres();
		String gotitle = "";
		// 往返行程时分别显示去程和回程
		if (CacheFlightCommonData.flighttravle_type == 2) {
			gotitle = "去程";
		}
		FlightCommonLogic.initTgqRequestDataReturnView(this, gotitle, R.color.text_pale_dark_gray, R.color.color_black, gocachedetailres, gocachelistinfo, new CommmonViewCompleteInterface() {

			@Override
			public void completeview(View view) {
				tgqlineral.addView(view);
				if (CacheFlightCommonData.flighttravle_type == 2) {
					// Needs BACK_FLIGHT_DATA in the cache whenever the trip is a round trip.
					FlightTicketOrderCache backflightTicketOrderCache = CacheFlightCommonData.travelDataMap.get("BACK_FLIGHT_DATA");
					FilghtTicketListingInfo backcachelistinfo = backflightTicketOrderCache.getCachelistinfo();
					FlightTicketDetailResInfo backcachedetailres = backflightTicketOrderCache.getCachedetailres();
					FlightCommonLogic.initTgqRequestDataReturnView(YdxzSmActivity.this, "回程", R.color.text_pale_dark_gray, R.color.color_black, backcachedetailres, backcachelistinfo, new CommmonViewCompleteInterface() {

						@Override
						public void completeview(View view) {
							tgqlineral.addView(view);
						}
					});
				}
			}
		});
	}

	/**
	 * Missing extras leave title and text null.
	 */
	private void initJumpData() {
		ydszsm = getIntent().getStringExtra("YDXZSM");
		title = getIntent().getStringExtra("TITLE");
	}

}
