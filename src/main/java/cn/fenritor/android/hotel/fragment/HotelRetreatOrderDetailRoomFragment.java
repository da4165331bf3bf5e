/*
 * Finds the room type, price and night-count text views and a list view in its layout; refreshView
 * sets all three text views to an empty string.
 */
package cn.fenritor.android.hotel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.vip.ui.gzby.R;

/***订单详情房型信息 */
public class HotelRetreatOrderDetailRoomFragment extends BaseFragment {
    /**房型*/
    private TextView roomtype;
    /**价格*/
    private TextView price;
    /**入住几晚*/
    private TextView night;
    /**
     * Looked up in onCreateView but not used by refreshView.
     */
    private ListViewForScrollView listview;
    @Override
    public @Nullable View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.hotel_retrent_order_detail_room_fragment, container, false);
        roomtype= (TextView) rootView.findViewById(R.id.hotel_retrent_order_detail_room_fragment_roomtype);
        price= (TextView) rootView.findViewById(R.id.hotel_retrent_order_detail_room_fragment_price);
        night= (TextView) rootView.findViewById(R.id.hotel_retrent_order_detail_room_fragment_night);
        listview= (ListViewForScrollView) rootView.findViewById(R.id.hotel_retrent_order_detail_room_fragment_listview);
        return rootView;
    }
    /**
     * Must be called after onCreateView, since the text views are assigned there; the list view is
     * left as it is.
     */
    public void refreshView(){
        SetViewUtils.setView(roomtype,"");
        SetViewUtils.setView(price,"");
        SetViewUtils.setView(night,"");
    }
}
