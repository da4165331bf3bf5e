/*
 * Shows the logged-in member's trips in a pull-to-refresh list, with an optional top bar showing
 * the trip count. The first onResume calls refreshView, which clears the adapter and starts the
 * list's refresh. The pull-down listener then runs doRequest, which fills in the member ids, sends
 * the request as XML and, on success, runs the result through filterData before handing it to the
 * adapter. The error layout switches between the list, an empty-trips prompt and network or server
 * error views. When the app travel type is "B2G", the top bar also opens a filter dialog that sets
 * cllx on the request and refreshes.
 */
package cn.fenritor.android.index.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.activity.FlightTicketSearchActivity;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.adapter.MembercentNewMyTravelAdapter;
import cn.fenritor.android.index.entity.MembercentMyTravelDateinfos;
import cn.fenritor.android.index.entity.MembercentMyTravelTravelinfos;
import cn.fenritor.android.index.request.MembercentMyTravelRequest;
import cn.fenritor.android.index.response.MembercentMyTravelResponse;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 会员中心的我的行程
 */
public class MembercentMyTravelItemFragment extends BaseFragment {

	@ViewInject(R.id.member_cent_fargment_searchhistory_errorlayout)
	ContentErrorLayout errorLayout;
	@ViewInject(R.id.member_cent_fargment_searchhistory_topview)
	TopView topView;
	@ViewInject(R.id.member_cent_fargment_searchhistory_listview)
	PullToRefreshListView listView;
	/**
	 * start is the paging offset, moved up 20 per pull-up; total holds the number of date groups
	 * from the last successful response.
	 */
	private int start, total;
	MembercentNewMyTravelAdapter myTravelAdapter;
	MembercentMyTravelRequest request;
	List<MembercentMyTravelDateinfos> list;
	/**
	 * Position of the currently chosen filter item, passed back to the dialog so it opens with
	 * that choice selected.
	 */
	int index = 0;
	int sjts;
	/**
	 * Makes onResume load data only the first time the fragment resumes, not after every return to
	 * it.
	 */
	boolean isFirst = true;
	/**
	 * Reset at the start of each doRequest so the blank trailing entry is appended at most once
	 * per response.
	 */
	boolean hasAdd;
	boolean isShowTop;

	public MembercentMyTravelItemFragment(boolean isShowTop) {
		super();
		this.isShowTop = isShowTop;
	}

	public MembercentMyTravelItemFragment() {
		super();
	}

	public void setRequest(MembercentMyTravelRequest request) {
		this.request = request;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.membercent_mytravel_item_fragment,
				container, false);
		x.view().inject(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

		super.onViewCreated(view, savedInstanceState);
		SetViewUtils.setVisible(topView, isShowTop);
		topView.setTitle("我的行程");
		topView.setLeftImgGone();
		// The filter button exists only for this travel type; for other types the right-hand text
		// is cleared.
		if("B2G".equals(apptraveltype)){
			topView.setRighttext("筛选");
			topView.setDobutton(new TopView.Dobutton() {
				
				@Override
				public void execute() {
					final CustomDialog ddialog = new CustomDialog(getActivity());
					final String[] iItems = { "全部", "因公", "因私" };
					// These values run parallel to iItems, so the tapped position picks the
					// matching cllx value (position 1, "因公", sends "1"; "全部" sends an empty
					// value).
					final String[] iItemsvalues = { "", "1", "2" };
					ddialog.setSingleItems(iItems, index, true, new AdapterView.OnItemClickListener() {
								@Override
								public void onItemClick(AdapterView<?> arg0,
										View arg1, int position, long arg3) {
									index = position;
									request.setCllx(iItemsvalues[position]);
									refreshView(false);
									ddialog.dismiss();
								}
							});
					ddialog.setTitleGone();
					ddialog.setType(1);
					ddialog.showDialogBottom();
				}
			});
		}else{
			topView.setRighttext("");
		}
		// A fresh request is built here, after the filter listener was set up, and that listener
		// reads the field when clicked, so it uses this instance.
		request = new MembercentMyTravelRequest();
		list = new ArrayList<>();
		myTravelAdapter = new MembercentNewMyTravelAdapter(getActivity(), list);
		listView.getRefreshableView().setAdapter(myTravelAdapter);
		errorLayout.init(listView, 1);
		errorLayout.setLeftButtonOnclickListener(null, null,
				new ContentErrorLayoutInterface() {
					@Override
					public void doButtonOnclick() {
						doRequest();
					}
				});
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				doRequest();
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// For example, with total 3, the first pull-up sets start to 20, which is not
				// below 3, so the else branch ends the spinner and shows the all-loaded toast.
				start = start + 20;
				if (start < total) {
					request.setStart(start);
				} else {
					new Handler().postAtTime(new Runnable() {
						public void run() {
							listView.onRefreshComplete();
							Toast.makeText(
									getActivity(),
									R.string.Data_has_been_loaded_to_complete,
									Toast.LENGTH_LONG).show();
						}
					}, 1500);
				}
			}
		});
	}

	private void refrshTitleCount(int count) {
		topView.setTitleBelowText("共" + count + "条");
	}

	@Override
	public void onResume() {
		super.onResume();
		if (isFirst) {
			isFirst = false;
			refreshView(false);
		}
	}

	/**
	 * Passing false resets the list to allow pulling both ways and shows the list view; passing
	 * true leaves the mode and error state as they are. Either way, setRefreshing fires the
	 * pull-down listener and so doRequest. Exceptions are swallowed.
	 */
	public void refreshView(final boolean isFush) {
		try {
			if (myTravelAdapter != null)
				myTravelAdapter.upDate(null);
			if (listView != null) {
				if (!isFush) {
					listView.setMode(PullToRefreshBase.Mode.BOTH);
					errorLayout.setSuccessViewShow();
				}
				listView.setRefreshing();
			}
		} catch (Exception e) {
		}
	}

	public void doRequest() {
		hasAdd = false;
		// When not logged in, the login screen is opened, but the request below is still built and
		// sent without the member ids.
		if (!CacheLoginMemberInfo.isLogin()) {
			getActivity().startActivity(
					new Intent(getActivity(), VeApplication.getInitLoginClass()));
		} else {
			request.setHyid(CacheLoginMemberInfo.getVipMember().getHyid());
			request.setClkid(CacheLoginMemberInfo.getVipMember().getClkid());
		}
		String requestXml = request.toXML();
		ProgressDialog xmDialog = new ProgressDialog(getActivity(), false, true);
		xmDialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType())
				.getTourInfo(requestXml), new ProgressDialog.HpptRequestCallBackImpl() {

			@Override
			public String onSuccess(String data) {
				// Skips all view updates if the fragment is detached or its activity is finishing,
				// since the callback can arrive after either.
				if (getActivity() == null || getActivity().isFinishing()) {
					return null;
				}
				MembercentMyTravelResponse response;
				errorLayout.setSuccessViewShow();
				listView.onRefreshComplete();
				response = PraseUtils.parseJson(data, MembercentMyTravelResponse.class);
				if (response.isSuccess()) {
					// Only the filtered date groups reach the adapter; a successful response whose
					// groups all fall out of the filter is treated the same as an empty one.
					List<MembercentMyTravelDateinfos> filterData = filterData(response.getRqjh());

					if (filterData == null || filterData.isEmpty()) {
						refrshTitleCount(0);
						errorLayout.setFailViewShowMesage(R.mipmap.pic_travel_error, "您还没有计划的行程！");
						errorLayout.setErrorXianShow(false);
						errorLayout.setLeftButtonOnclickListener("开启您的行程",
								R.drawable.travel_defalutbg, false, null,
								new ContentErrorLayoutInterface() {

									@Override
									public void doButtonOnclick() {
										startActivity(new Intent(getActivity(),
												FlightTicketSearchActivity.class));
									}
								});
						return null;
					} else {
						// total counts date groups, while the title shows the server's sjzts
						// figure, so the two numbers can differ.
						total = filterData.size();
						refrshTitleCount(response.getSjzts());
					}
					myTravelAdapter.upDate(filterData);
					// When the adapter holds every group, pull-up is turned off. A single blank
					// MembercentMyTravelDateinfos is then added to the end of the list and the
					// adapter is updated again.
					if (myTravelAdapter.getCount() == total) {
						listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
						if (!hasAdd) {
							hasAdd = true;
							filterData.add(new MembercentMyTravelDateinfos());
							myTravelAdapter.upDate(filterData);
						}
					}
				} else {
					errorLayout
							.setFailViewShowMesage(
									R.mipmap.system_wrong,
									response.getRtp() == null ? "获取行程失败！"
											: response.getRtp());
				}
				return null;
			}


			@Override
			public void onFailure(HttpException error, String msg,ProgressDialog pDialog) {
				listView.onRefreshComplete();
				if (CommonlyLogic.isNetworkConnected(getActivity())) {
				    errorLayout.setFailViewShowMesage(R.mipmap.system_exception,R.string.refresh_data,msg);
				}else{
					errorLayout.setFailViewShowMesage(R.mipmap.no_net,msg);
					errorLayout.setOtherButtonOnclickListener("去设置", new ContentErrorLayoutInterface() {
						
						@Override
						public void doButtonOnclick() {
							CommonlyLogic.jumpActivity(getActivity());
						}
					});
				}
			}
		});

	}

	/**
	 * Builds new date groups that keep only trips whose xclx is one of the five listed codes,
	 * copying the group's xcrq and xccs. Groups left with no trips are dropped. For example, a
	 * date with three trips of which two match becomes one group with two trips. sjts is the total
	 * number of trips kept.
	 */
	private List<MembercentMyTravelDateinfos> filterData(List<MembercentMyTravelDateinfos> rqjh) {
		sjts = 0;
		List<MembercentMyTravelDateinfos> filterData = new ArrayList<MembercentMyTravelDateinfos>();
		if (rqjh != null && !rqjh.isEmpty()) {
			List<MembercentMyTravelTravelinfos> filterTravel;
			for (int i = 0; i < rqjh.size(); i++) {
				List<MembercentMyTravelTravelinfos> dateInfos = rqjh.get(i).getXcjh();
				if (dateInfos != null && !dateInfos.isEmpty()) {
					MembercentMyTravelDateinfos dateDx = new MembercentMyTravelDateinfos();
					filterTravel = new ArrayList<MembercentMyTravelTravelinfos>();
					for (int j = 0; j < dateInfos.size(); j++) {
						MembercentMyTravelTravelinfos rqdx = dateInfos.get(j);
						// getXclx is called on each trip with no null check, so each trip is
						// expected to carry a type code.
						if (rqdx.getXclx().equals("0100") || rqdx.getXclx().equals("0200") || rqdx.getXclx().equals("0300") || rqdx.getXclx().equals("0600") || rqdx.getXclx().equals("0700")) {
							filterTravel.add(rqdx);
							dateDx.setXcrq(rqjh.get(i).getXcrq());
							dateDx.setXccs(rqjh.get(i).getXccs());
							dateDx.setXcjh(filterTravel);
						}
					}
					if (!filterTravel.isEmpty()) {
						filterData.add(dateDx);
					}
				}
			}
		}
		// Adds up the trip lists of all kept groups; for groups holding 2 and 1 trips, sjts
		// becomes 3.
		if (!filterData.isEmpty()) {
			for (int i = 0; i < filterData.size(); i++) {
				sjts = sjts + filterData.get(i).getXcjh().size();
			}
		}
		return filterData;
	}

	public MembercentMyTravelRequest getRequest() {
		return request;
	}
}
