/*
 * Shows the room list for one hotel inside a HotelInternationalRoomListActivity, reading that
 * activity's public request both to build the adapter and to fetch data. refreshData picks one of
 * two request builders from the cached hotel search type, sends the request's XML through a
 * ProgressDialog, and switches contentView between the list and a failure view depending on the
 * result. Non-empty room lists are written to the shared choose-hotel cache before the adapter is
 * refreshed. In model 2 a successful response can also pass one image address back to the
 * activity's refreshAdv.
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
import cn.fenritor.android.hotel.activity.HotelInternationalRoomListActivity;
import cn.fenritor.android.hotel.adapter.HoteInternationalRoomListAdatper;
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

public class HotelInternationalRoomListDataFragment extends BaseFragment{
    /**
     * Comes from the intent extra "MODLE" and defaults to 1; it is passed to the adapter, and only
     * the value 2 enables the refreshAdv step after a successful load.
     */
    private int model;
    private ContentErrorLayout contentView;
    private ScrollViewForListView listView;
    private HoteInternationalRoomListAdatper adapter;	//数据适配器
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Has to be read before the adapter is built, because the adapter constructor takes it.
		model = getActivity().getIntent().getIntExtra("MODLE", 1);
		contentView = (ContentErrorLayout) inflater.inflate(cn.fenritor.vip.ui.gzby.R.layout.hotel_room_internationallist_data_fragment_layout, container, false);
		listView = new ScrollViewForListView(getActivity());
		listView.setFocusable(false);
		listView.setFocusableInTouchMode(false);
		listView.setGroupIndicator(null); 
		listView.setDivider(getActivity().getResources().getDrawable(cn.fenritor.vip.ui.gzby.R.drawable.line_gray));
		// The list is created in code rather than inflated, then handed to contentView, which
		// switches between showing it and showing a failure or message view.
		contentView.init(listView,0);
		// The cast requires the hosting activity to be HotelInternationalRoomListActivity; its
		// request field supplies the jdid for the adapter and the request used by every load.
		adapter = new HoteInternationalRoomListAdatper(getActivity(), ((HotelInternationalRoomListActivity)getActivity()).request.getJdid(),model);
		listView.setAdapter(adapter);
		
		// The retry button shows a loading message, then sends the activity's current request
		// again.
		contentView.setCommonButtonLayout(new ContentErrorLayoutInterface() {
			
			@Override
			public void doButtonOnclick() {
				contentView.setFailViewShowMesage("正在请求房源数据");
				refreshData(((HotelInternationalRoomListActivity)getActivity()).request);
			}
		});
		// The first load starts while the view is still being created, so contentView and adapter
		// must already be assigned, since the callbacks use both.
		refreshData(((HotelInternationalRoomListActivity)getActivity()).request);
		
		return contentView;
	}
	
	public void refreshData(final RoomListRequest request){
		final RequestParams params;
		// A search type of exactly 1 uses the HOTEL_B2G_xyjdjg request; any other value uses
		// getRoomList; both send request.toXML().
		if(1==HotelCache.getInstance().getHotelSearchType()){
			params = new RequestForJson(VeApplication.getAppTravelType()).HOTEL_B2G_xyjdjg(request.toXML());
			
		}else {
			params = new RequestForJson(VeApplication.getAppTravelType()).getRoomList(request.toXML());
		}
		new ProgressDialog(getActivity()).startNetWork(params, new ProgressDialog.HpptRequestCallBackImpl() {
			
			@Override
			public String onSuccess(String json) {
				// A response that arrives after the activity is gone or finishing is dropped
				// without touching any views.
				if(getActivity()!=null&&!getActivity().isFinishing()){
					final RoomListResponse response = PraseUtils.parseJson(json, RoomListResponse.class);
					if(response.isSuccess()){
						final ArrayList<HotelRoom> rms = response.getFxlb();
						// A null or empty room list shows the no-data view, and the rooms already
						// in the cache are left as they were.
						if(rms!=null&&!rms.isEmpty()){
							HotelCache.getInstance().getChooseHotelCache().setRms(rms);
							adapter.refreshAdapter(rms);
							contentView.setSuccessViewShow();
						}else {
							contentView.setFailViewShowMesage(cn.fenritor.vip.ui.gzby.R.mipmap.no_data, "未请求到有效的房源数据");
						}
						// This check sits outside the room-list check, so the image address is
						// still passed on when the list came back empty.
						if(2 == model&&StringUtils.isNotBlank(response.getTpdz())){
							final ArrayList<String> urls = new ArrayList<String>();
							urls.add(response.getTpdz());
							// Sends the single address to the activity's refreshAdv through a
							// Handler on a later turn, after checking again that the activity is
							// not finishing.
							new Handler().postAtTime(new Runnable() {
								
								@Override
								public void run() {
									if(!getActivity().isFinishing()){
										((HotelInternationalRoomListActivity)getActivity()).refreshAdv(urls);
									}
								}
							}, 500L);
						}
					}else {
						// When the server reports failure, its rtp text is shown with the
						// system-wrong image.
						contentView.setFailViewShowMesage(cn.fenritor.vip.ui.gzby.R.mipmap.system_wrong, response.getRtp());
					}
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error,
					String msg, ProgressDialog dialog) {
				// With a network connection, the failure view offers a refresh; without one, it
				// adds a "去设置" button that calls CommonlyLogic.jumpActivity.
				if(getActivity()!=null&&!getActivity().isFinishing()){
					if(CommonlyLogic.isNetworkConnected(getActivity())){
						contentView.setFailViewShowMesage(cn.fenritor.vip.ui.gzby.R.mipmap.system_exception, R.string.refresh_data, msg);
					}else {
						contentView.setFailViewShowMesage(cn.fenritor.vip.ui.gzby.R.mipmap.no_net, "", msg);
						contentView.setOtherButtonOnclickListener("去设置", new ContentErrorLayoutInterface() {
							
							@Override
							public void doButtonOnclick() {
								CommonlyLogic.jumpActivity(getActivity());
							}
						});
					}
					
				}
			}
		});
	}
}
