/*
 * Shows the room details of a hotel refund order: room type, first-night price, room-night count,
 * a cancellation-rule link and a per-item list. A response found in the arguments is shown as the
 * view is created. Callers can push a newer one through refreshPerosnView, which writes to the
 * views and adapter set in onCreateView, so it needs onCreateView to have run first.
 */
package cn.fenritor.android.hotel.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.hotel.adapter.HotelRentreatOrderDetailPersonAdapter;
import cn.fenritor.android.hotel.response.HoteRefundOrderInfoResponse;
import cn.fenritor.android.libary.customview.dialog.PromotDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.vip.ui.gzby.R;

import org.apache.commons.lang.StringUtils;

public class HotelRentreatOrderDetialPersonFragment extends BaseFragment {
	private TextView roomtype;
	private TextView price;
	private TextView night;
	private TextView rule;
	/**
	 * Created empty in onCreateView and refilled from the response's tfxxjh list on each refresh.
	 */
	HotelRentreatOrderDetailPersonAdapter adapter;
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.hotel_retrent_order_detail_person_fragment, container, false);
		roomtype = (TextView) rootView.findViewById(R.id.hotel_retrent_order_detail_person_fragment_roomtype);
		price = (TextView) rootView.findViewById(R.id.hotel_retrent_order_detail_person_fragment_price);
		night = (TextView) rootView.findViewById(R.id.hotel_retrent_order_detail_person_fragment_night);
		rule = (TextView) rootView.findViewById(R.id.hotel_retrent_order_detail_person_fragment_rule);
		ListViewForScrollView listview = (ListViewForScrollView) rootView.findViewById(R.id.hotel_retrent_order_detail_person_fragment_listview);
		adapter = new HotelRentreatOrderDetailPersonAdapter(getActivity(), null);
		listview.setAdapter(adapter);
		// Arguments are optional; without a response the views keep their layout defaults until
		// refreshPerosnView is called.
		if(getArguments()!=null){
			HoteRefundOrderInfoResponse response= (HoteRefundOrderInfoResponse) getArguments().getSerializable("HoteRefundOrderInfoResponse");
			if(response!=null)
				refreshPerosnView(response);
		}
		return rootView;
	}
	public void refreshPerosnView(final HoteRefundOrderInfoResponse response){
		if(response != null){
			SetViewUtils.setView(roomtype, response.getFxmc());
			// When tfxxjh is null, only the room type is set. The price is shown only if the first
			// entry has a non-blank first-night price, for example "¥299".
			if(response.getTfxxjh() != null){
				if(!response.getTfxxjh().isEmpty() && response.getTfxxjh().get(0)!=null && StringUtils.isNotBlank(response.getTfxxjh().get(0).getFirstNightPrice()))
					SetViewUtils.setView(price, "¥"+response.getTfxxjh().get(0).getFirstNightPrice());
				// A getTjys of 3 shows as "(3间夜)".
				SetViewUtils.setView(night, "("+response.getTjys()+"间夜)");
				// The rule link shows only for a non-blank qxgz. Tapping it opens a dialog titled
				// with the link's own text and showing qxgz as the body.
				if(StringUtils.isNotBlank(response.getQxgz())){
					SetViewUtils.setVisible(rule, true);
					rule.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							new PromotDialog(getActivity()).showDialog(rule.getText().toString(), response.getQxgz());
						}
					});
				}else{
					SetViewUtils.setVisible(rule, false);
				}
				adapter.refreshAdapter(response.getTfxxjh());
			}
		}
	}
}
