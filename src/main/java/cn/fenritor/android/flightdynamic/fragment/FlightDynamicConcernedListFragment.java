/*
 * Shows the user's followed flights in a list. getConcernedListData sends the follow-list request
 * through a progress dialog, parses the JSON reply, and then either fills the adapter or shows an
 * empty or error state. That state has a button that switches the host activity's pager to page 0.
 * Tapping a row opens the detail activity with that flight. getConcernedListData uses the error
 * layout and the adapter, so it must be called after onViewCreated. The button handlers cast the
 * host to FlightDynamicSearchActivity.
 */
package cn.fenritor.android.flightdynamic.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.flightdynamic.activity.FlightDynamicDetailInfoActivity;
import cn.fenritor.android.flightdynamic.activity.FlightDynamicSearchActivity;
import cn.fenritor.android.flightdynamic.adapter.FlightFollowAdapter;
import cn.fenritor.android.flightdynamic.entity.FlightDatas;
import cn.fenritor.android.flightdynamic.request.AttentionB2GFlightScheduleRequrst;
import cn.fenritor.android.flightdynamic.response.AttentionB2GFlightScheduleResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class FlightDynamicConcernedListFragment extends BaseFragment {
	@ViewInject(R.id.flightdynamicconcernedlistfragment_layout_lv)
	ListView fragment_layout_lv;
	/**
	 * This is null until a successful reply arrives, so the adapter is first built with null.
	 */
	private List<FlightDatas> flightDatas;
	private FlightFollowAdapter concernedadapter;
	/**
	 * Set to true only when a non-empty list is loaded, and never set back to false in this class.
	 */
	public boolean isgetConcernedListDatasuccess;
	@ViewInject(R.id.flightdynamicconcernedlistfragment_layout_contenterrorlayout)
	public ContentErrorLayout contenterrorlayout;

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater,
	                         @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View allview = inflater.inflate(
				R.layout.flightdynamicconcernedlistfragment_layout, container,
				false);
		x.view().inject(this, allview);

		return allview;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		// The error layout is bound to the list view, so it can switch between the list and its
		// fail views.
		contenterrorlayout.init(fragment_layout_lv, 1);
		concernedadapter = new FlightFollowAdapter(getActivity(),flightDatas);
		fragment_layout_lv.setAdapter(concernedadapter);
		fragment_layout_lv.setOnItemClickListener(new FlightFollowListViewOnItemClickIml());
		super.onViewCreated(view, savedInstanceState);
	}

	public void getConcernedListData() {
		// Switches back to the list view before each request, so an earlier error or empty message
		// does not stay on screen while the reply loads.
		contenterrorlayout.setSuccessViewShow();
		AttentionB2GFlightScheduleRequrst flightScheduleRequrst = new AttentionB2GFlightScheduleRequrst();
		new ProgressDialog(getActivity()).startNetWork(new RequestForJson(VeApplication.getAppTravelType())
				.Dynamic_B2C_getConcernFlightList(flightScheduleRequrst.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String json) {
				AttentionB2GFlightScheduleResponse response = PraseUtils
						.parseJson(json,
								AttentionB2GFlightScheduleResponse.class);
				if (response.isSuccess()) {
					flightDatas = response.getHbjh();
					// A successful reply with no flights shows the no-data message and a button
					// that jumps to the departure/arrival query page.
					if (flightDatas == null || flightDatas.isEmpty()) {
						contenterrorlayout.setFailViewShowMesage(
								R.mipmap.no_data, "您还没有关注的航班,请去关注!");
						contenterrorlayout.setOtherButtonOnclickListener(
								"起降地查询",
								new ContentErrorLayoutInterface() {
									@Override
									public void doButtonOnclick() {
										((FlightDynamicSearchActivity) getActivity()).query_viewpage
												.setCurrentItem(0);
									}
								});
					} else {
						isgetConcernedListDatasuccess = true;
						// The same list object is handed to the adapter, so row positions match
						// indexes in flightDatas for the click handler.
						concernedadapter.updateData(flightDatas);
					}
				} else {
					// When the server reports failure, the icon is shown together with the
					// server's message from getRtp.
					contenterrorlayout.setFailViewShowMesage(
							R.mipmap.system_wrong, response.getRtp());
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error,
			                      String msg,ProgressDialog dialog) {
				// The network state only picks the icon and the refresh text. In both cases the
				// HTTP message is shown and the query-page button is attached.
				if (CommonlyLogic.isNetworkConnected(getActivity())) {
					contenterrorlayout
							.setFailViewShowMesage(R.mipmap.system_exception,
									R.string.refresh_data, msg);
				} else {
					contenterrorlayout.setFailViewShowMesage(R.mipmap.no_net,
							"", msg);
				}
				contenterrorlayout.setOtherButtonOnclickListener("起降地查询",
						new ContentErrorLayoutInterface() {
							@Override
							public void doButtonOnclick() {
								((FlightDynamicSearchActivity) getActivity()).query_viewpage
										.setCurrentItem(0);
							}
						});
			}
		});
	}

	class FlightFollowListViewOnItemClickIml implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> adapterView, View view, int position,
		                        long id) {

			// Taps before any data has loaded are ignored. The position indexes flightDatas
			// directly because the adapter shows that same list.
			if (flightDatas != null) {
				FlightDatas flightdatas = flightDatas.get(position);
				if (flightdatas != null) {
					Intent intent = new Intent(getActivity(),
							FlightDynamicDetailInfoActivity.class);
					// The detail screen gets type 1 plus the tapped flight under the key
					// "flightfollow".
					intent.putExtra("type", 1);
					intent.putExtra("flightfollow", flightdatas);
					startActivity(intent);
				}
			}
		}
	}
}
