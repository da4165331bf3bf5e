/*
 * Shows the flight ticket search results in a ListView for the hosting
 * FlightTicketListingActivity. onCreateView injects the views and sets up the adapter. It also
 * wires the error layout's retry buttons to the activity's dorequestData, and installs click and
 * touch listeners on the list. The touch listener watches how far the finger drags vertically and
 * flips mShow. tolbarAnim then slides the activity's sort bar in or out and adds or removes the
 * list footer. The activity pushes results in through setRefreshData, contralSuccessViewShow,
 * contralFailViewShow and cleanadapter.
 */
package cn.fenritor.android.flight.fragment.b2gfragment;

import android.animation.Animator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.AnimatorUtils;
import cn.fenritor.android.commonly.utils.ScreenUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.activity.FlightTicketListingActivity;
import cn.fenritor.android.flight.adapter.b2gadapter.FlightTickLisAdapter;
import cn.fenritor.android.flight.entity.b2gentity.FilghtTicketListingInfo;
import cn.fenritor.android.flight.inter.FlightTicketListingInterface;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.request.FlightB2GSearchRequest;
import cn.fenritor.android.flight.response.b2gresponse.FilghtTicketListingResponseInfo;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 航班列表Fragment
 * 
 */
public class FlightListingTicketInfoFragment extends BaseFragment {
	private FlightB2GSearchRequest goSearchRequest;
	@ViewInject(R.id.flightlistingticketinfo_fragment_lv)
	ListView ticketinfo_lv;
	@ViewInject(R.id.flightlistingticketinfo_fragment_contenterrorlayout)
	ContentErrorLayout contentErrorLayout;
	private FlightTickLisAdapter listAdapter;
	/**
	 * The adapter receives this value only inside onCreateView, so setListingInterface has to be
	 * called before the view is created.
	 */
	private FlightTicketListingInterface listingInterface;
	/**
	 * The footer is added in onCreateView. After that, refreshFootViewShow adds or removes it
	 * whenever the sort bar is shown or hidden.
	 */
	private View footview;
	private Animator mAnimator;
	private View sort_lineral;
	private int screenheight;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.flightlistingticketinfo_fragment,
				null);
		x.view().inject(this, view);
		footview = LayoutInflater.from(getActivity()).inflate(
				R.layout.footview_layout, null);
		ticketinfo_lv.addFooterView(footview);
		// The sort bar belongs to the host activity, so this cast throws ClassCastException if the
		// fragment is hosted anywhere else.
		sort_lineral = ((FlightTicketListingActivity) getActivity()).sort_lineral;
		// 获取屏幕高度
		screenheight = ScreenUtils.getScreenHeight(getActivity());
		listAdapter = new FlightTickLisAdapter(getActivity(), null);
		ticketinfo_lv.setAdapter(listAdapter);
		listAdapter.updateInterface(listingInterface);
		contentErrorLayout.init(ticketinfo_lv, 1);
		contentErrorLayout.setCommonLeftButtonLayout("重新查询", null,
				new ContentErrorLayoutInterface() {
					@Override
					public void doButtonOnclick() {
						// 重新请求数据
						((FlightTicketListingActivity) getActivity())
								.dorequestData();
					}
				}, null);
		contentErrorLayout
				.setCommonButtonLayout(new ContentErrorLayoutInterface() {

					@Override
					public void doButtonOnclick() {
						// 重新请求数据
						((FlightTicketListingActivity) getActivity())
								.dorequestData();
					}
				});

		// The touch slop is the platform's minimum drag distance in pixels before a move counts as
		// a scroll. The touch listener below uses it as the threshold.
		mTouchShop = ViewConfiguration.get(getActivity())
				.getScaledTouchSlop();

		ticketinfo_lv
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// The footer row sits after the data rows, so its position has no matching
						// entry in getDatas and must be skipped.
						if (view == footview) {
							return;
						}
						// The list has no header views, so the clicked position indexes the
						// adapter data directly.
						FilghtTicketListingInfo ticketListingInfo = listAdapter
								.getDatas().get(position);
						String seatNumC = null;
						// If Cwdx is null, seatNumC stays null and the sold-out toast below is
						// shown.
						if (ticketListingInfo.getCwdx() != null) {
							seatNumC = FlightCommonLogic
									.getSeatNumC(ticketListingInfo.getCwdx().getZws());
						}
						// An empty seat count or "0" marks the flight as sold out.
						if (!TextUtils.isEmpty(seatNumC)
								&& !"0".equals(seatNumC)) {
							// The check depends on the trip. A single trip (flighttravle_type 1)
							// or an outbound search (getSearchTravle 1) uses isAllowSingleFlight;
							// any other case uses isAllowBackHaulFlight. Every branch ends in
							// listAdapter.forward(ticketListingInfo).
							if (1 == CacheFlightCommonData.flighttravle_type) {
								boolean allowFlight = FlightCommonLogic
										.isAllowSingleFlight(ticketListingInfo);
								if (allowFlight) {
									listAdapter.forward(ticketListingInfo);
								} else {

									listAdapter.forward(ticketListingInfo);
								}
							} else if (1 == CacheFlightCommonData
									.getSearchTravle()) {
								boolean allowFlight = FlightCommonLogic
										.isAllowSingleFlight(ticketListingInfo);
								if (allowFlight) {

									listAdapter.forward(ticketListingInfo);
								} else {
									listAdapter.forward(ticketListingInfo);
								}
							} else {

								boolean allowFlight = FlightCommonLogic
										.isAllowBackHaulFlight(ticketListingInfo);
								if (allowFlight) {

									listAdapter.forward(ticketListingInfo);
								} else {
									listAdapter.forward(ticketListingInfo);
								}
							}
						} else {
							ToastUtils.Toast_default("该航班已售罄，不能预订，请选择其它航班预订!");
						}
					}
				});
		ticketinfo_lv.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// ACTION_DOWN records the start Y, and ACTION_MOVE compares against it. Example
				// with a slop of 24: a down at 500 and a move to 470 gives 500-470=30>24, so
				// direction becomes 1 and a visible bar hides. A move to 530 instead gives
				// direction 0 and shows the bar.
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					mFirstY = event.getY();
					break;

				case MotionEvent.ACTION_MOVE:
					mCurrentY = event.getY();
					if (mCurrentY - mFirstY > mTouchShop) {
						direction = 0;
					} else if (mFirstY - mCurrentY > mTouchShop) {
						direction = 1;
					}

					// mShow is checked first, so tolbarAnim runs only when the state actually
					// changes, not on every move event.
					if (direction == 1) {
						if (mShow) {
							mShow = !mShow;
							tolbarAnim();
						}

						break;
					} else if (direction == 0) {
						if (!mShow) {
							mShow = !mShow;
							tolbarAnim();
						}
					}
					break;

				case MotionEvent.ACTION_UP:
					break;
				}
				// Returning false lets the ListView still handle scrolling and item clicks itself.
				return false;
			}
		});
		return view;
	}

	/**
	 * listview 上下滑动监听
	 */
	protected boolean mShow = true;

	protected float mCurrentY;
	protected float mFirstY;

	/**
	 * Direction keeps its last value while a move stays within the slop. Because mShow guards the
	 * toggle, that repeat does nothing.
	 */
	protected int direction;

	private int mTouchShop;// 判断是上拉还是下拉的参照

	/**
	 * 根据mShow显示或隐藏排序栏
	 */
	private void tolbarAnim() {
		// Both animations move the bar by its own height. The footer is refreshed afterwards so it
		// follows the same shown/hidden state.
		if (mShow) {
			AnimatorUtils.translateYCity2(sort_lineral, false,
					sort_lineral.getHeight());
		} else {
			AnimatorUtils.translateYCity(sort_lineral, true,
					sort_lineral.getHeight());
		}
		refreshFootViewShow();
	}

	/**
	 * 控制footview显示
	 */
	private void refreshFootViewShow() {
		if (mShow) {
			ticketinfo_lv.addFooterView(footview);
		} else {
			ticketinfo_lv.removeFooterView(footview);
		}
	}

	/**
	 * 刷新listview方法
	 * 
	 * @param listingresponse
	 */
	public void setRefreshData(FilghtTicketListingResponseInfo listingresponse) {
		// The adapter is updated first, so an empty result also clears the old rows before the
		// no-data view appears.
		listAdapter.updataFlis(listingresponse);

		// A null or empty hbjh counts as no flights. For a single trip or the outbound leg the
		// message reads departure to arrival; otherwise the two cities are swapped for the return
		// leg.
		if (listingresponse.getHbjh() == null
				|| listingresponse.getHbjh().isEmpty()) {
			String departcityname = SharedPreferencesUtils
					.get("DepartCityNAME");
			String arrivelcityname = SharedPreferencesUtils
					.get("ArrivelCityNAME");
			if (CacheFlightCommonData.flighttravle_type == 1) {
				String rtp = "未查询到" + departcityname + "到" + arrivelcityname
						+ "的直飞航班,请尝试更改查询条件重新查询";
				contralFailViewShow(rtp, 1);
			} else {
				if (CacheFlightCommonData.getSearchTravle() == 1) {
					String rtp = "未查询到" + departcityname + "到"
							+ arrivelcityname + "的直飞航班,请尝试更改查询条件重新查询";
					contralFailViewShow(rtp, 1);
				} else {
					String rtp = "未查询到" + arrivelcityname + "到" + departcityname
							+ "的直飞航班,请尝试更改查询条件重新查询";
					contralFailViewShow(rtp, 1);
				}
			}
		}
	}

	/**
	 * 返回adapter
	 * 
	 * @return
	 */
	public FlightTickLisAdapter getAdaper() {
		return listAdapter;
	}

	/**
	 * 修改接口
	 * 
	 * @param listingInterface
	 */
	public void setListingInterface(
			FlightTicketListingInterface listingInterface) {
		this.listingInterface = listingInterface;
	}

	/**
	 * 获取到预更新数据
	 * 
	 * @param goSearchRequest
	 */
	public void setRefeshSearchRequest(FlightB2GSearchRequest goSearchRequest) {
		// A new search always brings the sort bar back into view and restores the footer.
		this.goSearchRequest = goSearchRequest;
		if (!mShow) {
			mShow = !mShow;
			tolbarAnim();

		}
	}

	/**
	 * 控制请求成功数据显示
	 */
	public void contralSuccessViewShow() {
		contentErrorLayout.setSuccessViewShow();
	}

	/**
	 * 控制请求失败显示
	 */
	public void contralFailViewShow(String rtp, int i) {
		// Mode 0 is a request failure. When the network is connected it shows the system-exception
		// view; when it is not, it shows the no-network view with a "去设置" button that calls
		// CommonlyLogic.jumpActivity. Mode 1 is no data and shows the retry buttons. Mode 2 is a
		// service error. Any other value changes nothing.
		if (i == 0) {
			contentErrorLayout.setButtonsVisible(false);
			if (CommonlyLogic.isNetworkConnected(getActivity())) {
				contentErrorLayout.setFailViewShowMesage(
						R.mipmap.system_exception,
						getResources().getString(R.string.refresh_data), rtp);
			} else {
				contentErrorLayout.setFailViewShowMesage(R.mipmap.no_net, "",
						rtp);
				contentErrorLayout.setOtherButtonOnclickListener("去设置",
						new ContentErrorLayoutInterface() {
							@Override
							public void doButtonOnclick() {
								CommonlyLogic.jumpActivity(getActivity());
							}
						});
			}
		} else if (i == 1) {
			contentErrorLayout.setButtonsVisible(true);
			contentErrorLayout
					.setFailViewShowMesage(R.mipmap.no_data, rtp);
		} else if (i == 2) {
			contentErrorLayout.setButtonsVisible(false);
			contentErrorLayout.setFailViewShowMesage(R.mipmap.system_wrong,
					getString(R.string.serviceerror), rtp);
		}

	}

	/**
	 * 清空adapter内容
	 */
	public void cleanadapter() {
		// Passing null to updataFlis is how the list gets emptied, for example before a new
		// request.
		listAdapter.updataFlis(null);
	}
}
