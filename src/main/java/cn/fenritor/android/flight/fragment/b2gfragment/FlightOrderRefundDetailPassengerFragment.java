/*
 * Fills the passenger section of a refund detail screen. refreshFragment, called after
 * onCreateView, clears the container and inflates one row per entry of getCjrjh. initPassengerView
 * then fills each row with its number, name, ID type and masked ID, passenger type, masked phone
 * and ticket number.
 */
package cn.fenritor.android.flight.fragment.b2gfragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.entity.b2gentity.FlightGetRefundDetailPassengerInfoResponse;
import cn.fenritor.android.flight.response.b2gresponse.FlightGetRefundInfoByNoResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 退票详情-乘机人信息
 * 
 */
public class FlightOrderRefundDetailPassengerFragment extends BaseFragment {

	@ViewInject(R.id.passenger_lineral)
	LinearLayout	passenger_lineral;	// 乘机人详细信息线性布局

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.flightorderdetailpassengerfragment, container, false);
		// Binds passenger_lineral. A refresh before this runs throws NullPointerException.
		x.view().inject(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	/**
	 * 刷新乘机人信息
	 * 
	 * @param parserefundJson
	 */
	public void refreshFragment(FlightGetRefundInfoByNoResponse parserefundJson) {
		// Emptying first keeps a repeated refresh from duplicating rows.
		if (passenger_lineral.getChildCount() > 0) {
			passenger_lineral.removeAllViews();
		}
		List<FlightGetRefundDetailPassengerInfoResponse> tks = parserefundJson.getCjrjh();
		// A null or empty passenger list leaves the section empty.
		if (tks != null && tks.size() > 0) {
			for (int i = 0; i < tks.size(); i++) {
				FlightGetRefundDetailPassengerInfoResponse passengerinfo= tks.get(i);
				View passenger_layout = LayoutInflater.from(getActivity()).inflate(R.layout.flightorderdetail_passenger_layout_new, null);
				initPassengerView(passengerinfo, passenger_layout, i);
				passenger_lineral.addView(passenger_layout);
			}
		}
	}

	/**
	 * Only the views that the code below writes to matter. The ID number and the phone go through
	 * masking formatters before display.
	 */
	private void initPassengerView( FlightGetRefundDetailPassengerInfoResponse passengerinfo, View passengerview, int position) {
		TextView passengers_count = (TextView) passengerview.findViewById(R.id.passengers_count);
		TextView passengers_name = (TextView) passengerview.findViewById(R.id.passengers_name);
		TextView passengers_idcardtype = (TextView) passengerview.findViewById(R.id.passengers_idcardtype);
		TextView idcardnumber = (TextView) passengerview.findViewById(R.id.passengers_idcardnumber);
		TextView passengertype = (TextView) passengerview.findViewById(R.id.passengers_passengertype);
		TextView passengerphone = (TextView) passengerview.findViewById(R.id.passengers_passengerphone);
		TextView view = (TextView) passengerview.findViewById(R.id.passengers_birthdaynumber);

		TextView passengers_ticket_number = (TextView) passengerview.findViewById(R.id.passengers_ticket_number);
		TextView ticket_number_tv = (TextView) passengerview.findViewById(R.id.passengers_ticket_number_tv);
		LinearLayout ticket_number_lineral = (LinearLayout) passengerview.findViewById(R.id.passengers_ticket_number_lineral);
		LinearLayout layout = (LinearLayout) passengerview.findViewById(R.id.passengers_birthday_lineral);
		LinearLayout layout1 = (LinearLayout) passengerview.findViewById(R.id.passengers_xdz_lineral);

		// Rows are numbered from 1, so the list index 0 shows "1".
		SetViewUtils.setView(passengers_count, position + 1 + "");
		SetViewUtils.setView(passengers_name, passengerinfo.getCjrxm());

		// 证件类型和名称和编号
		String idt = passengerinfo.getZjlx();
		// The ID-type code is mapped to a display name.
		String cardNameByCode = OrderLogic.getCardNameByCode(idt);
		SetViewUtils.setView(passengers_idcardtype, cardNameByCode);
		// The formatter gets both the ID type and the number, so the masking can depend on the
		// document type.
		SetViewUtils.setView(idcardnumber, CommonlyLogic.formatIDjiamiShow(passengerinfo.getZjlx(), passengerinfo.getZjhm()));

		// 类型
		String cjrlx = passengerinfo.getCjrlx();
		// Codes "1", "2" and "3" map to adult, child and infant. Any other non-empty value is
		// shown as it is.
		if ("1".equals(cjrlx)) {
			passengertype.setText("成人");
		} else if ("2".equals(cjrlx)) {
			passengertype.setText("儿童");
		} else if ("3".equals(cjrlx)) {
			passengertype.setText("婴儿");
		} else {
			SetViewUtils.setView(passengertype, cjrlx);
		}

		// An empty or null passenger type hides the label entirely.
		if (TextUtils.isEmpty(cjrlx)) {
			passengertype.setVisibility(View.GONE);
		} else {
			passengertype.setVisibility(View.VISIBLE);
		}

		// 手机号
		SetViewUtils.setView(passengerphone, CommonlyLogic.formatPhonejiamiShow(passengerinfo.getCjrsj()));

		// 票号
		String tkn;
			 tkn = passengerinfo.getPh();
		
		// The ticket-number row is shown only when a ticket number exists. Otherwise it keeps its
		// layout visibility.
		if (!TextUtils.isEmpty(tkn)) {
			ticket_number_tv.setText("票号");
			ticket_number_lineral.setVisibility(View.VISIBLE);
			SetViewUtils.setView(passengers_ticket_number, tkn);
		}
	}

}
