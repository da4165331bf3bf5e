/*
 * Shows flight orders in three swipeable tabs, each backed by its own query request whose date
 * window, scope and contact phone are set up from the intent and the app travel type. initWidget
 * builds the tab list, then hands it and the shared tab-to-pager map to the pager adapter. Pages
 * load lazily on first selection, and their order counts come back through listinginterface to
 * retitle the tabs. The title-bar filter button opens a filter screen for the current tab, and
 * onActivityResult copies the returned criteria into that tab's request and reloads it.
 * currntpagecount is the shared index every handler uses to pick the request and pager it acts on.
 */
package cn.fenritor.android.flight.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.activity.OrderListScreenActivity;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.flight.adapter.FlightOrderListPagerAdapter;
import cn.fenritor.android.flight.entity.commonentity.FlightOrderListTabStripData;
import cn.fenritor.android.flight.inter.FlightOrderListingInterface;
import cn.fenritor.android.flight.request.b2grequest.FlightQueryChangeOrderRequest;
import cn.fenritor.android.flight.request.b2grequest.FlightQueryTicketOrderRequest;
import cn.fenritor.android.flight.request.b2grequest.FlightQueryTicketReturnOrderRequest;
import cn.fenritor.android.flight.view.FlightOrderListInfoBasePager;
import cn.fenritor.android.libary.customview.PagerSlidingTabStrip;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/***
 * 机票订单列表
 */
@ContentView(R.layout.flight_order_list_layout)
public class PlaneOrderListActivity extends BaseActivity {
	/**
	 * Selected tab index, 0 to 2, in the same order as titlelist and the three requests.
	 * onPageSelected and onResume set it; the filter button, onActivityResult and
	 * refreshCurrentTypeRequest read it.
	 */
	public int currntpagecount;
	private List<FlightOrderListTabStripData> titlelist;
	private FlightOrderListPagerAdapter listPagerAdapter;
	/**
	 * Keyed by the tab entries of titlelist. The activity never adds to this map itself; it only
	 * passes it to the adapter and looks pagers up in it, treating a missing entry as no pager to
	 * act on.
	 */
	private HashMap<FlightOrderListTabStripData, FlightOrderListInfoBasePager> pagersmap = new HashMap<FlightOrderListTabStripData, FlightOrderListInfoBasePager>();
	@ViewInject(R.id.flight_order_list_topview)
	TopView order_list_topview;
	@ViewInject(R.id.flight_order_list_pagerTabs)
	PagerSlidingTabStrip slidingtabstrip;
	@ViewInject(R.id.flight_order_list_viewPager)
	ViewPager viewpager;
	/**
	 * Each request is created once and then mutated in place by initData, the title buttons,
	 * onActivityResult and restoreScreenRequest, so every tab keeps working on the same object.
	 */
	FlightQueryTicketOrderRequest ordernormalrequest = new FlightQueryTicketOrderRequest();
	FlightQueryTicketReturnOrderRequest refundrequest = new FlightQueryTicketReturnOrderRequest();
	FlightQueryChangeOrderRequest endorserequest = new FlightQueryChangeOrderRequest();
	private String phonenumber;// 手机号码
	private String startdate;// 开始时间
	private String enddate;// 结束时间
	/**
	 * Base tab titles, indexed like titlelist. refreshPagerCount always rebuilds from these, so
	 * counts never pile up in a title.
	 */
	private String[] pagertabtitle = new String[] { "普通订单", "退票订单", "改签订单" };
	public static int REFRESHLISTVIEWREQUESTCODE = 101;
	/**
	 * Static and public, and only read here. When onResume sees isneedqzrefresh, it selects and
	 * reloads the tab at qzrefreshIndex, then clears the flag so the reload happens once.
	 */
	public static int qzrefreshIndex = 0;
	public static boolean isneedqzrefresh = false;

	private boolean isfirst = true;

	@Override
	public void initWidget() {
		// initData runs after initTitle, so a non-empty "TITLE" extra replaces the title initTitle
		// set for B2C. initData must also come before the adapter is built, because it creates
		// titlelist.
		initTitle();// 初始化topview
		initData();// 初始化数据
		listPagerAdapter = new FlightOrderListPagerAdapter(PlaneOrderListActivity.this, pagersmap, titlelist,
				listinginterface);
		viewpager.setAdapter(listPagerAdapter);
		slidingtabstrip.setViewPager(viewpager);
		slidingtabstrip.setOnPageChangeListener(pagechangelistener);
		slidingtabstrip.setDividerColor(getResources().getColor(R.color.transparent));
	}

	@Override
	protected void onResume() {
		if (isfirst) {
			viewpager.setCurrentItem(0);
			isfirst = false;
		}
		if (isneedqzrefresh) {
			viewpager.setCurrentItem(qzrefreshIndex);
			currntpagecount = qzrefreshIndex;
			// The pager can be absent from pagersmap, hence the null check before clearing and
			// reloading.
			FlightOrderListInfoBasePager pager = pagersmap.get(titlelist.get(currntpagecount));
			if (pager != null) {
				pager.cleanAdapterData();
				pager.getRequestData(true);
			}
			isneedqzrefresh = false;
		}
		super.onResume();
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		phonenumber = getIntent().getStringExtra("phonenumber");
		String title = getIntent().getStringExtra("TITLE");
		if (!TextUtils.isEmpty(title)) {
			order_list_topview.setTitle(title);
		}

		// The window ends at VeDate.getNextDay of today's short date with "1", and starts at
		// getNextMonthShort of that end with -1. These two strings are kept so
		// restoreScreenRequest can return to the same window later.
		enddate = VeDate.getStringDateShort();
		enddate = VeDate.getNextDay(enddate, "1");
		startdate = VeDate.getNextMonthShort(enddate, -1);
		ordernormalrequest.setRqs(startdate);
		ordernormalrequest.setRqz(enddate);
		ordernormalrequest.setRqlx("2");
		refundrequest.setSqrqs(startdate);
		refundrequest.setSqrqz(enddate);
		endorserequest.setRqs(startdate);
		endorserequest.setRqz(enddate);
		endorserequest.setRqlx("2");
		// B2G starts every request with an empty Cllx and Cxfw "1", the same value the left title
		// button sets. B2C only adds the phone filter when a "phonenumber" extra is present;
		// otherwise no contact phone is set.
		if ("B2G".equals(apptraveltype)) {
			ordernormalrequest.setCllx("");
			ordernormalrequest.setCxfw("1");
			refundrequest.setCllx("");
			refundrequest.setCxfw("1");
			endorserequest.setCllx("");
			endorserequest.setCxfw("1");
		} else if ("B2C".equals(apptraveltype) && !TextUtils.isEmpty(phonenumber)) {
			ordernormalrequest.setLxrsj(phonenumber);
			refundrequest.setLxrsj(phonenumber);
			endorserequest.setLxrsj(phonenumber);
		}
		titlelist = new ArrayList<FlightOrderListTabStripData>();
		// Builds the three tab entries with titlecode "0", "1" and "2". Each entry carries the
		// request for that tab, so the order here must match pagertabtitle and the index checks
		// elsewhere.
		for (int i = 0; i < 3; i++) {
			FlightOrderListTabStripData listTabStripData = new FlightOrderListTabStripData();
			listTabStripData.setTitlecode(i + "");
			if (i == 0) {
				listTabStripData.setTitle("普通订单");
				listTabStripData.setClzaa(ordernormalrequest);
			} else if (i == 1) {
				listTabStripData.setTitle("退票订单");
				listTabStripData.setClzaa(refundrequest);
			} else if (i == 2) {
				listTabStripData.setTitle("改签订单");
				listTabStripData.setClzaa(endorserequest);
			}
			titlelist.add(listTabStripData);
		}
	}

	/**
	 * 初始化topview
	 */
	private void initTitle() {
		if ("B2G".equals(apptraveltype)) {
			// B2G
			order_list_topview.showTitleCheckLayout();
			order_list_topview.setTitleLeftBtnText("个人订单");
			order_list_topview.setTitleRightBtnText("全部订单");
			// The two buttons differ only in the Cxfw value, "1" or "2", written to all three
			// requests. Every list is cleared, but only the visible tab reloads now; the others
			// reload when next selected.
			order_list_topview.setTitleLeftBtnListener(new TopView.TitleCheckBtnClickListener() {

				@Override
				public void onClick() {
					ordernormalrequest.setCxfw("1");
					refundrequest.setCxfw("1");
					endorserequest.setCxfw("1");
					cleanAllListData();
					refreshCurrentTypeRequest();
				}
			});
			order_list_topview.setTitleRightBtnListener(new TopView.TitleCheckBtnClickListener() {

				@Override
				public void onClick() {
					ordernormalrequest.setCxfw("2");
					refundrequest.setCxfw("2");
					endorserequest.setCxfw("2");
					cleanAllListData();
					refreshCurrentTypeRequest();
				}
			});
		} else if ("B2C".equals(apptraveltype)) {
			// B2C
			order_list_topview.setTitle("机票订单");
		}
		order_list_topview.setRighttext("筛选");
		order_list_topview.setDobutton(new TopView.Dobutton() {

			@Override
			public void execute() {
				Intent intent = new Intent(PlaneOrderListActivity.this, OrderListScreenActivity.class);
				// Sends the current tab's request under its class-name key with a TYPE value (1, 6
				// or 4). The request code is the tab index, but onActivityResult uses
				// currntpagecount instead of requestCode.
				if (currntpagecount == 0) {
					intent.putExtra("FlightQueryTicketOrderRequest", ordernormalrequest);
					intent.putExtra("TYPE", 1);
				} else if (currntpagecount == 1) {
					intent.putExtra("FlightQueryTicketReturnOrderRequest", refundrequest);
					intent.putExtra("TYPE", 6);
				} else if (currntpagecount == 2) {
					intent.putExtra("FlightQueryChangeOrderRequest", endorserequest);
					intent.putExtra("TYPE", 4);
				}
				startActivityForResult(intent, currntpagecount);
			}
		});
	}

	FlightOrderListingInterface listinginterface = new FlightOrderListingInterface() {
		// Example: index 1 with counts 5 gives "退票订单(5)", while counts 0 gives the bare "退票订单".
		// notifyDataSetChanged then redraws the strip.
		public void refreshPagerCount(int index, int counts) {
			FlightOrderListTabStripData findlistTabStripData = titlelist.get(index);
			if (counts == 0) {
				findlistTabStripData.setTitle(pagertabtitle[index]);
			} else {
				findlistTabStripData.setTitle(pagertabtitle[index] + "(" + counts + ")");
			}
			slidingtabstrip.notifyDataSetChanged();
		}

		// Asks whether to drop the filter for tab index. Confirming resets that request, clears
		// the pager's screened flag, reloads it and hides the filter notice; cancelling only
		// closes the dialog.
		public void restoreScreenViewShow(final int index) {
			final CustomDialog customDialog = new CustomDialog(PlaneOrderListActivity.this);
			customDialog.setTitle("提示");
			customDialog.setMessage("没有筛选到相应的数据,是否恢复默认数据?");
			customDialog.setLeftButton("确定", new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					customDialog.dismiss();
					restoreScreenRequest(index);
					FlightOrderListInfoBasePager pager = pagersmap.get(titlelist.get(index));
					if (pager != null) {
						pager.cleanAdapterData();
						pager.setIsscreen(false);
						pager.getRequestData(true);
					}
					order_list_topview.setRighttextNoticeShow(false);
				}
			});
			customDialog.setRightButton("取消", new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					customDialog.dismiss();
				}
			});
			customDialog.showDialog();

		}
	};

	/**
	 * Puts the filter fields back to the values initData set, reusing the stored startdate and
	 * enddate rather than recomputing them. Refund requests have no Rqlx, so that field is only
	 * reset for indexes 0 and 2. An index outside 0 to 2 changes nothing.
	 */
	private void restoreScreenRequest(int index) {
		if (index == 0) {
			// 普通
			ordernormalrequest.setCjrxm("");
			ordernormalrequest.setRqs(startdate);
			ordernormalrequest.setRqz(enddate);
			ordernormalrequest.setDdzt("");
			ordernormalrequest.setRqlx("2");
			ordernormalrequest.setCllx("");
		} else if (index == 1) {
			// 退票
			refundrequest.setCjrxm("");
			refundrequest.setSqrqs(startdate);
			refundrequest.setSqrqz(enddate);
			refundrequest.setDdzt("");
			refundrequest.setCllx("");
		} else if (index == 2) {
			// 改签
			endorserequest.setCjrxm("");
			endorserequest.setRqs(startdate);
			endorserequest.setRqz(enddate);
			endorserequest.setDdzt("");
			endorserequest.setRqlx("2");
			endorserequest.setCllx("");
		}
	}

	ViewPager.OnPageChangeListener pagechangelistener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageSelected(int arg0) {
			currntpagecount = arg0;
			FlightOrderListTabStripData findlistTabStripData = titlelist.get(arg0);
			// Loads a tab only on its first selection, tracked by the entry's isfirst flag. The
			// notice on the filter text then follows the pager's screened state, so switching tabs
			// shows or hides it per tab.
			FlightOrderListInfoBasePager pager = pagersmap.get(titlelist.get(currntpagecount));

			if (findlistTabStripData.isIsfirst()) {
				if (pager != null) {
					pager.getRequestData(true);
				}
				findlistTabStripData.setIsfirst(false);
			}
			if (pager != null)
				order_list_topview.setRighttextNoticeShow(pager.isIsscreen());
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Runs only when the filter screen returned data. The current pager's list is cleared
		// before the result code is even checked, so a code outside 100, 200 and 301 leaves the
		// list empty without reloading.
		if (data != null) {
			FlightOrderListInfoBasePager pager = pagersmap.get(titlelist.get(currntpagecount));
			pager.cleanAdapterData();
			switch (resultCode) {
			case 100:
				if (currntpagecount == 0) {
					FlightQueryTicketOrderRequest screenordernormalrequest = (FlightQueryTicketOrderRequest) data
							.getSerializableExtra("FlightQueryTicketOrderRequest");
					// Copies only the filter fields into the existing request instead of replacing
					// it. The object handed to setClzaa stays the one in use, and fields not
					// copied here, such as Cxfw and Lxrsj, survive.
					ordernormalrequest.setCjrxm(screenordernormalrequest.getCjrxm());
					ordernormalrequest.setDdzt(screenordernormalrequest.getDdzt());
					ordernormalrequest.setRqs(screenordernormalrequest.getRqs());
					ordernormalrequest.setRqz(screenordernormalrequest.getRqz());
					ordernormalrequest.setRqlx(screenordernormalrequest.getRqlx());
					ordernormalrequest.setCllx(screenordernormalrequest.getCllx());
				} else if (currntpagecount == 1) {
					FlightQueryTicketReturnOrderRequest screenrefundrequest = (FlightQueryTicketReturnOrderRequest) data
							.getSerializableExtra("FlightQueryTicketReturnOrderRequest");
					refundrequest.setCjrxm(screenrefundrequest.getCjrxm());
					refundrequest.setSqrqs(screenrefundrequest.getSqrqs());
					refundrequest.setSqrqz(screenrefundrequest.getSqrqz());
					refundrequest.setDdzt(screenrefundrequest.getDdzt());
					refundrequest.setCllx(screenrefundrequest.getCllx());
				} else if (currntpagecount == 2) {
					FlightQueryChangeOrderRequest screenendorserequest = (FlightQueryChangeOrderRequest) data
							.getSerializableExtra("FlightQueryChangeOrderRequest");
					endorserequest.setCjrxm(screenendorserequest.getCjrxm());
					endorserequest.setDdzt(screenendorserequest.getDdzt());
					endorserequest.setRqs(screenendorserequest.getRqs());
					endorserequest.setRqz(screenendorserequest.getRqz());
					endorserequest.setRqlx(screenendorserequest.getRqlx());
					endorserequest.setCllx(screenendorserequest.getCllx());
				}
				// Code 100 applies the copied filter, marks the pager as screened, reloads it and
				// turns on the filter notice.
				pager.setIsscreen(true);
				pager.getRequestData(true);
				order_list_topview.setRighttextNoticeShow(true);
				break;
			case 200:
				// Code 200 reloads with the request unchanged.
				pager.getRequestData(true);
				break;
			case 301:
				// 恢复默认去刷新数据
				restoreScreenRequest(currntpagecount);
				pager.cleanAdapterData();
				pager.setIsscreen(false);
				order_list_topview.setRighttextNoticeShow(false);
				pager.getRequestData(true);
				break;
			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 功能描述：清空所有list的数据。
	 */
	protected void cleanAllListData() {
		// Clears every existing pager, but marks only the other tabs for reload on next selection.
		// The current tab is left for refreshCurrentTypeRequest, which the title buttons call
		// right after.
		for (int i = 0; i < titlelist.size(); i++) {
			FlightOrderListTabStripData findlistTabStripData = titlelist.get(i);
			FlightOrderListInfoBasePager pager = pagersmap.get(findlistTabStripData);
			if (pager != null) {
				pager.cleanAdapterData();
				if (i != currntpagecount) {
					findlistTabStripData.setIsfirst(true);
				}
			}
		}
	}

	/**
	 * 功能描述：更新当前的type的请求体。
	 */
	protected void refreshCurrentTypeRequest() {
		// Reloads only the visible tab's pager, if it exists, using the request state the caller
		// just changed.
		FlightOrderListInfoBasePager pager = pagersmap.get(titlelist.get(currntpagecount));
		if (pager != null) {
			pager.getRequestData(true);
		}
	}

}
