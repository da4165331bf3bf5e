/*
 * Shows two entries that open the special-car search, one for airport pickup and one for drop-off.
 * onCreateView makes the fragment the click listener of both entry views. onClick maps the clicked
 * view to its JUMP_TO code, and goToCar builds the intent. getFlight reads the fragment arguments
 * again on every click, so nothing is cached between clicks.
 */
package cn.fenritor.android.flightdynamic.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.flightdynamic.entity.FlightData;
import cn.fenritor.android.flightdynamic.response.GetB2GFlightScheduleResponse;
import cn.fenritor.android.rentcar.activity.RentCarSpecialCarSearchActivity;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

/**
 * 航班动态页面的预约用车: two entries, 接机 and 送机, that open the special-car search. When the
 * fragment was given a flight-status answer ("GetB2GFlightScheduleResponse"), its first flight
 * fills the car search in advance.
 */
public class FlightDynamicOrderCarFragment extends Fragment implements View.OnClickListener {

	/** JUMP_TO of the car search: 2 picks up at the airport, 3 takes to the airport. */
	private static final int JIEJI = 2;
	private static final int SONGJI = 3;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The view is inflated without attaching it, because the fragment manager adds the
		// returned view to the container itself.
		View view = inflater.inflate(R.layout.flightdynamicordercarfragment_layout, container, false);
		view.findViewById(R.id.flightdynamicordercarfragment_layout_jieji).setOnClickListener(this);
		view.findViewById(R.id.flightdynamicordercarfragment_layout_songji).setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.flightdynamicordercarfragment_layout_jieji:
			goToCar(JIEJI);
			break;
		case R.id.flightdynamicordercarfragment_layout_songji:
			goToCar(SONGJI);
			break;
		default:
			break;
		}
	}

	private void goToCar(int type) {
		Intent intent = new Intent(getActivity(), RentCarSpecialCarSearchActivity.class);
		intent.putExtra("JUMP_TO", type);
		// TYPE is 2 for both entries, so only JUMP_TO tells pickup and drop-off apart.
		intent.putExtra("TYPE", 2);
		FlightData flight = getFlight();
		if (flight != null) {
			intent.putExtra("DynamicQuickBen", flight.formatInfo());
		}
		startActivity(intent);
	}

	private FlightData getFlight() {
		Bundle arguments = getArguments();
		if (arguments == null) {
			return null;
		}
		// If the key is present, its value must be a GetB2GFlightScheduleResponse or the cast
		// throws. A missing key or an unsuccessful answer leaves the car search without prefill.
		GetB2GFlightScheduleResponse response = (GetB2GFlightScheduleResponse) arguments.getSerializable("GetB2GFlightScheduleResponse");
		if (response == null || !response.isSuccess()) {
			return null;
		}
		List<FlightData> hbjh = response.getHbjh();
		return hbjh == null || hbjh.isEmpty() ? null : hbjh.get(0);
	}
}
