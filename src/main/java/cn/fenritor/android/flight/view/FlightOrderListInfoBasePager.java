/*
 * Common frame for a flight order list tab: it inflates the subclass layout, finds the
 * pull-to-refresh list and the error layout inside it, and switches between the list and error
 * views. Subclasses supply the layout, the loading logic and the clearing of their data. The error
 * layout's retry button calls getRequestData(true), and its left button opens the flight ticket
 * search screen. contralFailViewShow picks the image, text and buttons for the failure kind.
 */
package cn.fenritor.android.flight.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.flight.activity.FlightTicketSearchActivity;
import cn.fenritor.android.flight.entity.commonentity.FlightOrderListTabStripData;
import cn.fenritor.android.flight.inter.FlightOrderListingInterface;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.vip.ui.gzby.R;

public abstract class FlightOrderListInfoBasePager {
	public Context context;
	public View baseview;
	public PullToRefreshListView baserefreshlistview;
	private ContentErrorLayout contentErrorLayout;
	public FlightOrderListingInterface listinginterface;
	public int position;
	public abstract void getRequestData(boolean isclean);

	public abstract int getChildView();

	public abstract void cleanAdapterData();

	public boolean isIsscreen() {
		return isscreen;
	}

	public void setIsscreen(boolean isscreen) {
		this.isscreen = isscreen;
	}

	/**
	 * When true, an empty first page makes subclasses ask the listing interface to restore its
	 * screen view for this position.
	 */
	public boolean isscreen;
	public FlightOrderListTabStripData flightOrderListTabStripData;

	public FlightOrderListInfoBasePager(final Context context, FlightOrderListingInterface listinginterface, int position, FlightOrderListTabStripData flightOrderListTabStripData) {
		this.context = context;
		this.listinginterface = listinginterface;
		this.position = position;
		this.flightOrderListTabStripData = flightOrderListTabStripData;
		// getChildView runs here, inside the base constructor, before subclass fields are
		// assigned, so an override must not depend on subclass state.
		baseview = LayoutInflater.from(context).inflate(getChildView(), null);
		contentErrorLayout = (ContentErrorLayout) baseview.findViewById(R.id.promotionlistinfobasepagerview_contenterrorlayout);
		baserefreshlistview = (PullToRefreshListView) baseview.findViewById(R.id.promotionlistinfobasepagerview_lv);
		baserefreshlistview.setMode(PullToRefreshBase.Mode.BOTH);
		// Ties the error layout to the list so the layout can switch between the list and its
		// failure views.
		contentErrorLayout.init(baserefreshlistview, 1);
		contentErrorLayout.setCommonLeftButtonLayout("去预订机票", null, new ContentErrorLayoutInterface() {

			@Override
			public void doButtonOnclick() {
				// The context is cast as an Activity to start the search screen, so a pager must
				// be built with an Activity context.
				Intent intent=new Intent(context, FlightTicketSearchActivity.class);
				((Activity)context).startActivity(intent);
		
			}
		}, null);
		// Retry reloads from the first page through the subclass's getRequestData(true).
		contentErrorLayout.setCommonButtonLayout(new ContentErrorLayoutInterface() {

			@Override
			public void doButtonOnclick() {
				getRequestData(true);

			}
		});
	}

	public View getBaseView() {
		return baseview;
	}

	public void contralSuccessViewShow() {
		contentErrorLayout.setSuccessViewShow();
	}

	/**
	 * @param failstring
	 *            显示的文字信息
	 * @param i
	 *            0代表加载失败，1没有信息,2请求错误
	 */
	public void contralFailViewShow(String failstring, int i) {
		// Any kind other than 0, 1 or 2 changes nothing. Kind 0 hides the buttons and, depending
		// on the connection, shows either a refresh hint or a no-network image with a "去设置" button
		// that opens the settings screen.
		if (i == 0) {
			contentErrorLayout.setButtonsVisible(false);
			if (CommonlyLogic.isNetworkConnected(context)) {
				contentErrorLayout.setFailViewShowMesage(R.mipmap.system_exception, context.getResources().getString(R.string.refresh_data), failstring);
			} else {
				contentErrorLayout.setFailViewShowMesage(R.mipmap.no_net, "", failstring);
				contentErrorLayout.setOtherButtonOnclickListener("去设置", new ContentErrorLayoutInterface() {

					@Override
					public void doButtonOnclick() {
						CommonlyLogic.jumpActivity(context);
					}
				});
			}
		} else if (i == 1) {
			// Only the no-data view keeps the buttons visible, so the user can go and book a
			// ticket from an empty list.
			contentErrorLayout.setButtonsVisible(true);
			contentErrorLayout.setFailViewShowMesage(R.mipmap.no_data, failstring);

		} else if (i == 2) {
			contentErrorLayout.setButtonsVisible(false);
			// Server errors show a fixed service-error title above the message the server
			// returned.
			contentErrorLayout.setFailViewShowMesage(R.mipmap.system_wrong, context.getResources().getString(R.string.serviceerror), failstring);
		}
	}

}
