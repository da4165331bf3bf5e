/*
 * Loads hotels near the current scenic spot into one list page of the details pager and drops
 * entries whose zdj is "0.0". onCreateView finds the views and registers the root with the pager.
 * onViewCreated sets up the adapter and error layout and fires the first request at offset 0. The
 * parent fragment calls requestgetHotelList again on tab clicks (offset 0) and on pulls (growing
 * offsets, isAdd true). Each callback ends the activity's pull-to-refresh, stores total for the
 * parent's paging check, and switches the error layout between the list, empty, service-error and
 * network states.
 */
package cn.fenritor.android.ticket.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.hotel.adapter.HotelListDataAdapter;
import cn.fenritor.android.hotel.entity.b2gentity.Hotel;
import cn.fenritor.android.hotel.request.GetHotelListRequest;
import cn.fenritor.android.hotel.response.HotelListResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.ViewPagerForScrollView;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.ticket.activity.TicketSceneryDetailsActivity;
import cn.fenritor.android.ticket.logic.SceneryDetailsCacheUtils;
import cn.fenritor.android.ticket.response.SceneryDetailsResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.xutils.ex.HttpException;

public class SceneryDetailsNearHotelFragment extends BaseFragment {
    /**
     * Given only by the two-argument constructor. Through the no-argument constructor both stay at
     * their defaults and the view is not registered with a pager.
     */
    private ViewPagerForScrollView viewPager;
    private int type;
    private ListViewForScrollView listView;
    private HotelListDataAdapter adapter;
    private View view;
    ContentErrorLayout contentErrorLayout;
    /**
     * Server total from the last successful response, read by the parent before each pull. It
     * stays 0 until a response arrives.
     */
    public int total;

    public SceneryDetailsNearHotelFragment() {
    }

    public SceneryDetailsNearHotelFragment(ViewPagerForScrollView viewPager, int type) {
        this.viewPager = viewPager;
        this.type = type;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.scenery_details_hotel_info_fragment, container, false);
        contentErrorLayout = (ContentErrorLayout) view.findViewById(R.id.scenery_detail_hotel_list_error_layout);
        listView = (ListViewForScrollView) view.findViewById(R.id.scenery_detail_hotel_list);
        if (null != viewPager) {
            // Registers the root view under this page's index, so the pager can look the page up
            // by position.
            viewPager.setObjectForPosition(view, type);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new HotelListDataAdapter(getActivity());
        listView.setAdapter(adapter);
        // Turns off focus on the root and the list. At this point getView() is already set and
        // listView is found, so both branches of refeshFauseAble apply.
        refeshFauseAble(false);
        // First load uses the cached details. If they are null, city and coordinates are not set
        // on the request.
        requestgetHotelList(SceneryDetailsCacheUtils.response,0, false);
        /**初始化错误布局*/
        contentErrorLayout.init(listView, 1);
        contentErrorLayout.setCommonButtonLayout(new ContentErrorLayoutInterface() { //刷新的按钮
            @Override
            public void doButtonOnclick() {
                // Retry button: reloads from offset 0 and replaces the list.
                requestgetHotelList(SceneryDetailsCacheUtils.response,0, false);
            }
        });
    }

    public void requestgetHotelList(SceneryDetailsResponse response,final int start, final boolean isAdd) {
        // Only the fields set below are changed on the object HotelCache returns. With a null
        // response, city and coordinates keep whatever that object already held.
        GetHotelListRequest hotelListRequest = HotelCache.getInstance().getHotelListRequest();
        hotelListRequest.setLx("4");
        if (response != null) {
            hotelListRequest.setSzcs(response.getSscs());
            hotelListRequest.setBdwd(response.getJqwd());
            hotelListRequest.setBdjd(response.getJqjd());
        }
        // The first date is today's short date string. The next line derives the second from it
        // with VeDate.getNextDay and "1".
        hotelListRequest.setRzrq(VeDate.getStringDateShort());
        hotelListRequest.setLdrq(VeDate.getNextDay(VeDate.getStringDateShort(), "1"));
        // Offset comes from the caller: 0 for first load, retry and tab click, and the parent's
        // start for pulls.
        hotelListRequest.setStart(start);
        new ProgressDialog(getActivity(), true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getHotelList(hotelListRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String result) {
                HotelListResponse response = PraseUtils.parseJson(result, HotelListResponse.class);
                if (response.isSuccess()) {
                    ((TicketSceneryDetailsActivity)getActivity()).scenery_details_content_info_lly.onRefreshComplete();
                    // Stored before filtering, so it counts every hotel the server reports,
                    // including the ones fliterHotel removes. The parent compares its offsets
                    // against this number.
                    total = response.getTotal();
                    if (total == 0) {
                        contentErrorLayout.setFailViewShowMesage(R.mipmap.no_data, getResources().getString(R.string.noinfoerror));
                        contentErrorLayout.setOtherButtonOnclickListener("", null);
                    } else {
                        // A page can become empty after filtering even when total is above zero.
                        // It then shows the empty state like a zero total.
                        ArrayList<Hotel> arrayList = fliterHotel(response.getJdjh());
                        if (null == arrayList || arrayList.isEmpty()) {
                            contentErrorLayout.setFailViewShowMesage(R.mipmap.no_data, getResources().getString(R.string.noinfoerror));
                            contentErrorLayout.setOtherButtonOnclickListener("", null);
                        } else {
                            contentErrorLayout.setSuccessViewShow();
                            // isAdd is false for first load, retry and tab click, and true only
                            // for the parent's pulls.
                            adapter.refresh(arrayList, isAdd);
                        }
                    }
                } else {
                    ((TicketSceneryDetailsActivity)getActivity()).scenery_details_content_info_lly.onRefreshComplete();
                    // The server's rtp text is passed to the error layout along with the generic
                    // service error message.
                    contentErrorLayout.setFailViewShowMesage(R.mipmap.system_wrong, getResources().getString(R.string.serviceerror), response.getRtp());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog mydialog) {
                ((TicketSceneryDetailsActivity)getActivity()).scenery_details_content_info_lly.onRefreshComplete();
                // With a connection the failure is shown as a service problem with a refresh
                // prompt. Without one, a button is added that calls CommonlyLogic.jumpActivity.
                if (CommonlyLogic.isNetworkConnected(getActivity())) {
                    contentErrorLayout.setFailViewShowMesage(R.mipmap.system_exception, R.string.refresh_data, msg);
                } else {
                    contentErrorLayout.setFailViewShowMesage(R.mipmap.no_net, "", msg);
                    contentErrorLayout.setOtherButtonOnclickListener("去设置", new ContentErrorLayoutInterface() {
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
     * Sets both focus flags to can on the root view and the list. The null checks let it be called
     * before the views exist.
     */
    public void refeshFauseAble(boolean can) {
        if (getView() != null) {
            getView().setFocusableInTouchMode(can);
            getView().setFocusable(can);
        }
        if (listView != null) {
            listView.setFocusableInTouchMode(can);
            listView.setFocusable(can);
        }
    }
    /**
     * Keeps every item whose zdj is not exactly the string "0.0". For zdj values "0.0", "128.0"
     * and null, it keeps the second and the third, and "0" would also pass.
     */
    private ArrayList<Hotel> fliterHotel(ArrayList<Hotel> mlist){
        ArrayList<Hotel> hotelList=new ArrayList<Hotel>();
        for (Hotel item:mlist) {
            if(!"0.0".equals(item.getZdj())){
                hotelList.add(item);
            }
        }
        return hotelList;
    }
}
