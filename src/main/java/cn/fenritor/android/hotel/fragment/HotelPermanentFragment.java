/*
 * Shows the logged-in member's usual hotels in a pull-to-refresh expandable list that loads 20
 * entries per page. On every resume it looks up the current city from the stored coordinates in
 * the background. If a member is logged in it then reloads the list from the first page; otherwise
 * it shows a login prompt, and returning from that login screen stores the member id and reloads.
 * doRefreshData sends the request, parses the reply and passes the hotels, with the last known
 * cityCode, to the adapter through doRefreshAdapter. The request's start offset, total and
 * cityCode are shared across these callbacks.
 */
package cn.fenritor.android.hotel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.entity.b2centity.Dzdx;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.request.B2CRequest.GetNearPlaceRequest;
import cn.fenritor.android.commonly.response.B2GResponse.GetNearPlaceResponse;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.hotel.activity.HotelSearchAcitivity;
import cn.fenritor.android.hotel.adapter.HotelPermanentFragmentAdapter;
import cn.fenritor.android.hotel.entity.Usualhotelistinfo;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.hotel.request.UsualhotelRequest;
import cn.fenritor.android.hotel.response.UsualhotelResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshExpandableListView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class HotelPermanentFragment extends BaseFragment {


	@ViewInject(R.id.hotel_permanent_fra_pulltorefreshlistview)
	private PullToRefreshExpandableListView pullToRefreshListView;
	@ViewInject(R.id.hotel_permanent_fra_contenterrorlayout)
	ContentErrorLayout contentErrorLayout;
	/**
	 * Carries the page offset (start) and the member id; the same object is reused for every page,
	 * so the offset moves with each load.
	 */
	private UsualhotelRequest usrequest = new UsualhotelRequest();
	private HotelPermanentFragmentAdapter fraadapter;
	private GetNearPlaceRequest localInfoRequest = new GetNearPlaceRequest();
	/**
	 * Total reported by the last successful reply; pull-up compares the next offset against it to
	 * decide whether another page exists.
	 */
	private int total;
	/**
	 * City number taken from the first address of the last successful near-place lookup; stays
	 * null until one succeeds.
	 */
	private String cityCode;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.hotel_permanent_fragment, null);
		// Fills the @ViewInject fields from rootView, which must happen before onViewCreated uses
		// pullToRefreshListView or contentErrorLayout.
		x.view().inject(this, rootView);



		// Fixed business-type value for the near-place lookup; the coordinates set here are read
		// again in refreshLocaCity because they may change between resumes.
		localInfoRequest.setYwlx("1");
		localInfoRequest.setJd(String.valueOf(VeApplication.mlontitude));
		localInfoRequest.setWd(String.valueOf(VeApplication.mlatitude));
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		pullToRefreshListView.getRefreshableView().setGroupIndicator(null);
		pullToRefreshListView.getRefreshableView().setDivider(getResources().getDrawable(R.drawable.line_gray));
		// The error layout wraps the list so it can swap between the list and an empty or error
		// view.
		contentErrorLayout.init(pullToRefreshListView, 1);
		// Starts with no data; rows arrive only through updateData.
		fraadapter = new HotelPermanentFragmentAdapter(getActivity(), null);
		pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {

			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				// Offsets step by 20: with total 35, start 0 becomes 20 (20 ≤ 35, loads), then 40
				// (40 > 35, toast only).
				int start = usrequest.getStart() + 20;
				if(start <= total){
					usrequest.setStart(start);
					doRefreshData(false, true);

				}else{
					ToastUtils.Toast_default("数据已经加载完毕!");
					new Handler().postAtTime(new Runnable() {

						@Override
						public void run() {
							pullToRefreshListView.onRefreshComplete();
						}
					}, 1000);
				}

			}
		});
		pullToRefreshListView.getRefreshableView().setAdapter(fraadapter);
		pullToRefreshListView.getRefreshableView().setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				// Consuming every group click keeps groups from collapsing, so the expanded state
				// set after each load stays.
				return true;
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// The lookup is asynchronous, so the list request below can finish before cityCode is
		// updated and then uses the previous value.
		refreshLocaCity();
		if(CacheLoginMemberInfo.isLogin()){
			doRefreshData(true, false);
		}else{
			// Logged out: the list is replaced by a message and a login button, and pulling is
			// disabled.
			contentErrorLayout.setFailViewShowMesage(R.mipmap.no_data, "还未登录，请登录!");
			contentErrorLayout.setOtherButtonOnclickListener("登录", new ContentErrorLayoutInterface() {

				@Override
				public void doButtonOnclick() {
					Intent intent = new Intent(getActivity(), VeApplication.getInitLoginClass());
					intent.putExtra("type",2);
					// The login screen is opened for a result; onActivityResult checks only the
					// login state, not this request code or the result code.
					startActivityForResult(intent, 100);
				}
			});
			pullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
		}
	}

	/**刷新当前城市*/
	private void refreshLocaCity(){
		localInfoRequest.setJd(String.valueOf(VeApplication.mlontitude));
		localInfoRequest.setWd(String.valueOf(VeApplication.mlatitude));
		HotelLogic.getNearPlace(getActivity(), localInfoRequest, new HotelInter.LocationCallBack() {
			@Override
			public void loading() {
			}

			@Override
			public void requestSuccess(BaseResponse response) {
				// Only the first address is used; an empty list, a null entry or a failed request
				// leaves cityCode unchanged.
				if (response instanceof GetNearPlaceResponse) {
					GetNearPlaceResponse localInfoResponse = (GetNearPlaceResponse) response;
					if (localInfoResponse != null && localInfoResponse.getDzjh() != null && !localInfoResponse.getDzjh().isEmpty()) {
						Dzdx dzdx = localInfoResponse.getDzjh().get(0);
						if (dzdx != null) {
							cityCode=dzdx.getCsbh();
						}
					}
				}
			}

			@Override
			public void requestFail() {

			}

		});
	}


	/**
	 * clean=true resets to the first page and replaces the rows; clean=false appends the page at
	 * the current start offset. isShowDialog only controls whether the progress dialog is visible.
	 */
	private void doRefreshData(final boolean clean, boolean isShowDialog) {

		if(clean){
			usrequest.setStart(0);
			// After a clean load only pull-up (paging) is enabled.
			pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
			contentErrorLayout.setSuccessViewShow();
		}

		ProgressDialog dialog = new ProgressDialog(getActivity(), isShowDialog);
		dialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getUsualhotel(usrequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String responseInfo) {
				// If the activity is gone or finishing, the reply is dropped without touching
				// views.
				if (getActivity() == null || getActivity().isFinishing()) {
				} else {
					pullToRefreshListView.onRefreshComplete();
					UsualhotelResponse response = PraseUtils.parseJson(responseInfo, UsualhotelResponse.class);
					if (response.isSuccess()) {
						// total is refreshed from every successful page, not only the first.
						total = response.getTotal();
						List<Usualhotelistinfo> hts = response.getCsjh();
						if(clean){
							// An empty first page shows the no-data message; an empty appended
							// page changes nothing visible.
							if(hts!=null&&!hts.isEmpty()){
								doRefreshAdapter(hts, clean);

								// Groups are expanded after a clean load; appended pages expand
								// their new groups the same way below.
								for (int i = 0; i < fraadapter.getGroupCount(); i++) {
									pullToRefreshListView.getRefreshableView().expandGroup(i, false);
								}

							}else{
								contentErrorLayout.setFailViewShowMesage(R.mipmap.no_data, "未查询到您的常住酒店");
							}

						}else{
							doRefreshAdapter(hts, clean);
							for (int i = 0; i < fraadapter.getGroupCount(); i++) {
								pullToRefreshListView.getRefreshableView().expandGroup(i, false);
							}
						}

					} else {
						// A failed first page replaces the list with a retry message, while a
						// failed later page only shows a toast, so the rows already loaded stay.
						if(clean){
							contentErrorLayout.setFailViewShowMesage(R.mipmap.system_wrong, "查询常住酒店失败，请点击重试");
						}else{
							ToastUtils.Toast_default(HotelPermanentFragment.this.getResources().getString(R.string.flight_internodata));
						}
					}
				}

				return null;
			}

			@Override
			public void onFailure(HttpException arg0, String arg1, ProgressDialog proDialog) {
				pullToRefreshListView.onRefreshComplete();
				if (!clean) {
					// Moves the offset back so the next pull-up asks for the same page again.
					usrequest.setStart(usrequest.getStart() - 20);
				}
				// The error icon depends on connectivity; the error view is shown for clean and
				// appended loads alike.
				if (CommonlyLogic.isNetworkConnected(getActivity())) {
					contentErrorLayout.setFailViewShowMesage(R.mipmap.system_exception,R.string.refresh_data, arg1);
				} else {
					contentErrorLayout.setFailViewShowMesage(R.mipmap.no_net, "", arg1);
				}
			}
		});

	}



	private void doRefreshAdapter(List<Usualhotelistinfo> ctys, boolean clean) {
		if (ctys != null) {
			// cityCode goes to the adapter with every update, including appended pages.
			fraadapter.updateData(ctys, clean,cityCode);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(CacheLoginMemberInfo.isLogin()){
			LoginResponse memberInfo= CacheLoginMemberInfo.getVipMember();
			//这里设置会员id
			usrequest.setHyid(memberInfo.getHyid());
			pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
			doRefreshData(true, true);

			// For B2G travel type the host must be HotelSearchAcitivity, or this cast throws.
			if("B2G".equals(VeApplication.getAppTravelType())) {
				((HotelSearchAcitivity) getActivity()).refreshVipView();
			}
		}
	}
}
