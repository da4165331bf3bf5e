/*
 * Shows international cabin options as an expandable list inside a ContentErrorLayout, with an
 * optional notice line above it. The adapter is built in onCreateView using the host activity's
 * cabinlistInter. onViewCreated wires the retry button, shows or hides the notice, and attaches
 * the adapter and listeners. The host then pushes data through setRefreshCabinViewShow and
 * switches between content and error states with contralSuccessViewShow and contralFailViewShow.
 * Group headers ignore taps, and opening one group closes the rest.
 */
package cn.fenritor.android.flight.fragment.commonfragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.activity.FlightTicketInternationalCabinListActivity;
import cn.fenritor.android.flight.adapter.FlightInternationalCabinListExpandAdapter;
import cn.fenritor.android.flight.entity.FlightTicketInternationalCabinInfo;
import cn.fenritor.android.flight.entity.international.FlightInternationalDetailParentGroupInfo;
import cn.fenritor.android.flight.entity.international.FlightTicketListingInternationalInfo;
import cn.fenritor.android.flight.logic.InternationalFlightCommonLogic;
import cn.fenritor.android.flight.response.FlightTicketInternationalCabinResponse;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.visa.customview.ExpandableListViewForScrollView;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class FlightInternationalCabinListFragment extends BaseFragment {
	@ViewInject(R.id.flightlistingticketinfo_fragment_jgnoticetv)
	TextView jgnoticetv;
	@ViewInject(R.id.flight_ticketdetailexpandlistview_contenterrorlayout)
	ContentErrorLayout contenterrorlayout;
	@ViewInject(R.id.flight_ticketdetailexpandlistview)
	ExpandableListViewForScrollView ticketdetailexpandlistview;

	private FlightInternationalCabinListExpandAdapter expandAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.flightinternationalticketdetailcabin_fragment, container, false);
		x.view().inject(this, view);

		// The adapter is created before the view is returned, so getDetailExpandAdapter is
		// non-null from here on. The cast requires the host to be
		// FlightTicketInternationalCabinListActivity.
		expandAdapter = new FlightInternationalCabinListExpandAdapter(getActivity(), ticketdetailexpandlistview,
				((FlightTicketInternationalCabinListActivity) getActivity()).cabinlistInter);




		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		contenterrorlayout.init(ticketdetailexpandlistview, 1);
		// The error layout's common button asks the host activity to query the cabin data again.
		contenterrorlayout.setCommonButtonLayout(new ContentErrorLayoutInterface() {
			@Override
			public void doButtonOnclick() {
				((FlightTicketInternationalCabinListActivity) getActivity()).doQueryMoreCabinData();
			}
		});

		String internationalJgNoticeString = InternationalFlightCommonLogic.getInstance().getInternationalJgNoticeString(getActivity());
		// TextUtils.isEmpty treats null and "" alike, so the notice row is hidden in both cases.
		if (TextUtils.isEmpty(internationalJgNoticeString)) {
			jgnoticetv.setVisibility(View.GONE);
		} else {
			jgnoticetv.setVisibility(View.VISIBLE);
			SetViewUtils.setView(jgnoticetv, internationalJgNoticeString);
		}

		ticketdetailexpandlistview.setAdapter(expandAdapter);
		// Passing null removes the default expand and collapse arrows for both groups and
		// children.
		ticketdetailexpandlistview.setGroupIndicator(null);
		ticketdetailexpandlistview.setChildIndicator(null);
		ticketdetailexpandlistview.setOnGroupClickListener(onGroupClickListener);
		ticketdetailexpandlistview.setOnGroupExpandListener(ongroupexpandListener);
	}


	/**
	 * Gives the new data to the adapter. If the first parent group has at least one cabin, it
	 * expands group 0. An empty parentgrouplist, or a first group with no cabins, leaves every
	 * group collapsed. Call this only after onViewCreated has attached the adapter.
	 */
	public void setRefreshCabinViewShow(FlightTicketListingInternationalInfo fightticketinfo,
	                                    FlightTicketInternationalCabinResponse ticketdetailresponse,
	                                    ArrayList<FlightInternationalDetailParentGroupInfo> parentgrouplist) {
		expandAdapter.updataExpandDetailData(fightticketinfo, ticketdetailresponse, parentgrouplist);
		if (parentgrouplist.size() > 0) {
			FlightInternationalDetailParentGroupInfo flightparentgroupinfo = parentgrouplist.get(0);
			List<FlightTicketInternationalCabinInfo> childcabininfolist = flightparentgroupinfo.getChildcabininfolist();
			if (childcabininfolist != null && !childcabininfolist.isEmpty()) {
				//有数据,默认给展开第一条
				ticketdetailexpandlistview.expandGroup(0);
			}

		}

	}

	ExpandableListView.OnGroupClickListener onGroupClickListener = new ExpandableListView.OnGroupClickListener() {

		@Override
		public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
			// Returning true consumes the header tap, so users cannot toggle groups. Groups open
			// only through expandGroup calls such as the one in setRefreshCabinViewShow.
			return true;
		}
	};

	ExpandableListView.OnGroupExpandListener ongroupexpandListener = new ExpandableListView.OnGroupExpandListener() {

		@Override
		public void onGroupExpand(int groupPosition) {
			// Collapses every group except the one just expanded, using the adapter's group count.
			for (int i = 0; i < expandAdapter.getGroupCount(); i++) {
				if (groupPosition != i) {
					ticketdetailexpandlistview.collapseGroup(i);
				}

			}
		}
	};

	public FlightInternationalCabinListExpandAdapter getDetailExpandAdapter() {
		return expandAdapter;
	}

	/**
	 * 显示内容
	 */
	public void contralSuccessViewShow() {
		contenterrorlayout.setSuccessViewShow();
	}

	/**
	 * 错误提示
	 *
	 * @param rtp  提示信息
	 * @param type 0:网络异常或系统异常,1:无数据,2:系统错误
	 */
	public void contralFailViewShow(String rtp, int type) {
		// Type 0 picks its image by connectivity. When connected, it shows the system-exception
		// image with the refresh label. When offline, it shows the no-network image with no label,
		// plus an extra button that calls CommonlyLogic.jumpActivity. Types 1 and 2 only change
		// the image. Any other value leaves the layout unchanged.
		if (type == 0) {
			if (CommonlyLogic.isNetworkConnected(getActivity())) {
				contenterrorlayout.setFailViewShowMesage(R.mipmap.system_exception, getResources().getString(R.string.refresh_data), rtp);
			} else {
				contenterrorlayout.setFailViewShowMesage(R.mipmap.no_net, "", rtp);
				contenterrorlayout.setOtherButtonOnclickListener("去设置", new ContentErrorLayoutInterface() {

					@Override
					public void doButtonOnclick() {
						CommonlyLogic.jumpActivity(getActivity());
					}
				});
			}
		} else if (type == 1) {
			contenterrorlayout.setFailViewShowMesage(R.mipmap.no_data, rtp);
		} else if (type == 2) {
			contenterrorlayout.setFailViewShowMesage(R.mipmap.system_wrong, rtp);
		}
	}
}
