/*
 * Lists the passengers being changed, taken from
 * CacheFlightCommonData.endorseChoosedFlightPassengers. Each passenger gets one inflated row
 * showing a running number, name, ID type and formatted ID number, plus a ticket number row when
 * one exists.
 */
package cn.fenritor.android.flight.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.entity.b2gentity.FlightOrderIsEndorseLegPassengerBean;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

//航班改签乘机人
public class FlightOrderEndorseConfirmPassengerFragment extends BaseFragment {
	@ViewInject(R.id.passenger_lineral)
	LinearLayout linealview;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout view=(LinearLayout) inflater.inflate(R.layout.flightorderdetailpassengerfragment, container,false);
		// Binds the linealview field; onViewCreated reads it, so this must run first.
		x.view().inject(this, view);
		return view;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		//展示改签的乘机人信息
		if (linealview.getChildCount()>0) {
			// Clears old rows so a repeated onViewCreated does not list passengers twice.
			linealview.removeAllViews();
		}
		List<FlightOrderIsEndorseLegPassengerBean> passengers=CacheFlightCommonData.endorseChoosedFlightPassengers;
		// A null or empty cache leaves the list blank rather than failing.
		if (passengers!=null&&passengers.size()>0) {
			for (int i = 0; i < passengers.size(); i++) {
				FlightOrderIsEndorseLegPassengerBean flightOrderIsEndorseLegPassengerBean = passengers.get(i);
				View passengerview=LayoutInflater.from(getActivity()).inflate(R.layout.flightorderdetail_passenger_layout, null);
				// The index is passed as i+1 so numbering starts at 1, e.g. the third passenger
				// shows 3.
				initPassengerViewShow(passengerview,flightOrderIsEndorseLegPassengerBean,(i+1));
				linealview.addView(passengerview);
			}
		}
		super.onViewCreated(view, savedInstanceState);
	}

	/**
	 * 乘机人信息的展示
	 * @param passengerview
	 * @param passenger
	 * @param i 乘机人序号
	 */
	private void initPassengerViewShow(View passengerview, FlightOrderIsEndorseLegPassengerBean passenger,int i) {
		TextView passengers_count=(TextView) passengerview.findViewById(R.id.passengers_count);//乘机人序号
		TextView passengers_name=(TextView) passengerview.findViewById(R.id.passengers_name);//乘机人姓名
		TextView passengers_idcardtype=(TextView) passengerview.findViewById(R.id.passengers_idcardtype);//乘机人证件类型
		TextView idcardnumber=(TextView) passengerview.findViewById(R.id.passengers_idcardnumber);//乘机人证件号码
		
		SetViewUtils.setView(passengers_count, i+"");
		SetViewUtils.setView(passengers_name, passenger.getCjrxm());
		// The ID type code from getZjlx is turned into a display name by OrderLogic; the same code
		// also tells formatIDjiamiShow how to format the number.
		String cardname=OrderLogic.getCardNameByCode(passenger.getZjlx());
		SetViewUtils.setView(passengers_idcardtype,cardname);
		SetViewUtils.setView(idcardnumber,CommonlyLogic.formatIDjiamiShow(passenger.getZjlx(), passenger.getZjhm()));
		
		LinearLayout ticket_number_lineral = (LinearLayout) passengerview.findViewById(R.id.passengers_ticket_number_lineral);
		TextView ticket_number=(TextView) passengerview.findViewById(R.id.passengers_ticket_number);//乘机人票号
		String ticketnumber=passenger.getPh();
		// The ticket-number row is made visible only when getPh is non-empty; otherwise it keeps
		// the visibility set in the layout.
		if (!TextUtils.isEmpty(ticketnumber)) {
			ticket_number_lineral.setVisibility(View.VISIBLE);
			SetViewUtils.setView(ticket_number,ticketnumber);
		}
	}
}
