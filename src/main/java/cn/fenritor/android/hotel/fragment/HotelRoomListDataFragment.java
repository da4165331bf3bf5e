/*
 * Shows the hotel's rooms in an expandable list held by an error/empty-state container, filled
 * from the room-list request owned by the hosting HotelRoomListActivity. onCreateView builds the
 * list and adapter, then calls refreshData once; the container's retry button calls it again with
 * the same activity request. refreshData picks one of two request builders by the cached hotel
 * search type and sends the request through a ProgressDialog. On success it stores the rooms in
 * the chosen-hotel cache, refreshes the adapter and shows the list; otherwise it shows an error
 * view. The host must be a HotelRoomListActivity, since it is cast to that type.
 */
package cn.fenritor.android.hotel.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.hotel.activity.HotelRoomListActivity;
import cn.fenritor.android.hotel.adapter.HotelRoomListAdatper;
import cn.fenritor.android.hotel.entity.b2gentity.HotelRoom;
import cn.fenritor.android.hotel.request.RoomListRequest;
import cn.fenritor.android.hotel.response.RoomListResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.ScrollViewForListView;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;

public class HotelRoomListDataFragment extends BaseFragment{
	
	private ContentErrorLayout contentView;
	private ScrollViewForListView listView;
	private HotelRoomListAdatper adapter;
	/**
	 * Launch mode from the intent extra "MODLE"; it is passed to the adapter, and value 2 enables
	 * the image refresh after a successful load.
	 */
	private int model;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		// The key is spelled "MODLE" and must match what the launching code puts; a missing extra
		// gives 1.
		this.model= getActivity().getIntent().getIntExtra("MODLE",1);
		contentView = (ContentErrorLayout)inflater.inflate(R.layout.hotel_room_list_data_fragment_layout, container, false);
		listView=new ScrollViewForListView(getActivity());
		listView.setFocusable(false);
		listView.setFocusableInTouchMode(false);
		// setGroupIndicator exists only on ExpandableListView, so the list is of that kind; null
		// removes the default group arrow.
		listView.setGroupIndicator(null);
		listView.setDivider(getActivity().getResources().getDrawable(R.drawable.line_gray));
		contentView.init(listView, 0);
		// The adapter gets the hotel id from the activity's request, so the activity's request
		// must already be set when this fragment's view is created.
		adapter=new HotelRoomListAdatper(getActivity(),((HotelRoomListActivity)getActivity()).request.getJdid(),model);
		listView.setAdapter(adapter);
		contentView.setCommonButtonLayout(new ContentErrorLayoutInterface() {
		@Override
		public void doButtonOnclick() {
			contentView.setFailViewShowMesage("正在请求房源数据");
			refreshData(((HotelRoomListActivity)getActivity()).request);
		}
		});
		
		// The first load starts during view creation, so it runs after the adapter and the retry
		// button are wired.
		refreshData(((HotelRoomListActivity)getActivity()).request);
		return  contentView;
	}

	
	public void refreshData(RoomListRequest request){
		RequestParams params=null;
		// Any search type other than 1 uses getRoomList; both builders take the same request
		// serialized with toXML.
		if(1==HotelCache.getInstance().getHotelSearchType()){
			//B2G酒店查询走这个接口 
			params=new RequestForJson(VeApplication.getAppTravelType()).HOTEL_B2G_xyjdjg(request.toXML());
		}else{
			params=new RequestForJson(VeApplication.getAppTravelType()).getRoomList(request.toXML());
		}
		new ProgressDialog(getActivity()).startNetWork(params, new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String result) {
				// The reply can arrive after the screen was closed, so views are not touched when
				// the activity is gone or finishing.
				if(getActivity()==null || getActivity().isFinishing()){
					return null;
				}
				RoomListResponse response=PraseUtils.parseJson(result, RoomListResponse.class);
				if(response.isSuccess()){
					ArrayList<HotelRoom>rms=response.getFxlb();
					// A null or empty room list counts as no data and leaves the cached room list
					// unchanged.
					if(rms==null || rms.isEmpty()){
						contentView.setFailViewShowMesage(R.mipmap.no_data, "未请求到有效的房源数据");
					}else{
						// The cache is updated before the adapter, so other screens reading the
						// chosen hotel see the same rooms that are shown.
						HotelCache.getInstance().getChooseHotelCache().setRms(rms);
						adapter.refreshAdapter(rms);
						contentView.setSuccessViewShow();
					}
					// Only in mode 2 with a non-blank Tpdz is a one-element URL list handed to the
					// activity's refreshAdv, through a Handler on this thread.
					if(2==model && StringUtils.isNotBlank(response.getTpdz())){
						final ArrayList<String>urls=new ArrayList<>();
						urls.add( response.getTpdz());
						Handler handler=new Handler();
						handler.postAtTime(new Runnable() {
							public void run() {
								// The activity is checked again because it may be finishing by the
								// time the runnable runs.
								if(getActivity().isFinishing()){
									return ;
								}
								((HotelRoomListActivity)getActivity()).refreshAdv(urls);
							}
						}, 500);
					}
				}else{
					// On a non-success response, the server's Rtp text is shown as the error
					// message.
					contentView.setFailViewShowMesage(R.mipmap.system_wrong, response.getRtp());
				}
				return null;
			}
			@Override
			public void onFailure(HttpException error, String msg,ProgressDialog progressDialog) {
				if(getActivity()==null || getActivity().isFinishing()){
					return ;
				}
				// A connected device means a server or request error and gets a refresh button;
				// with no network, an extra button calls CommonlyLogic.jumpActivity instead.
				if(CommonlyLogic.isNetworkConnected(getActivity())){
					contentView.setFailViewShowMesage(R.mipmap.system_exception, R.string.refresh_data, msg);
				}else{
					contentView.setFailViewShowMesage(R.mipmap.no_net, "", msg);
					contentView.setOtherButtonOnclickListener("去设置", new ContentErrorLayoutInterface() {
					@Override
					public void doButtonOnclick() {
						CommonlyLogic.jumpActivity(getActivity());
					}
				});
				}
			}
		});
	}
	
}
