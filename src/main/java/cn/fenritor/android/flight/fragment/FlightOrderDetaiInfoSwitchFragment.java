/*
 * Shows five radio buttons and passes each selection to a FlightOrderDetailInterface as an index
 * from 0 to 4. The callback is either given through the constructor or, if it is still null once
 * the view exists, taken from the hosting activity when that activity implements the interface.
 * The checked-change listener is attached in onViewCreated after that lookup, and injection in
 * onCreateView must already have filled radiogroup by then.
 */
package cn.fenritor.android.flight.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.flight.inter.FlightOrderDetailInterface;
import cn.fenritor.android.flight.response.b2gresponse.FlightGetOrderInfoByNoResponse;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * The system recreates this fragment through its no-argument constructor; the constructor with
 * arguments is kept for callers, so the lint check is silenced here.
 */
@SuppressLint("ValidFragment")
public class FlightOrderDetaiInfoSwitchFragment extends BaseFragment{
	
	@ViewInject(R.id.orderdetail_radiogroup)
	RadioGroup radiogroup;	
	@ViewInject(R.id.orderdetailbuttonone)
	RadioButton buttonone;	
	@ViewInject(R.id.orderdetailbuttontwo)
	RadioButton buttontwo;	
	@ViewInject(R.id.orderdetailbuttonthree)
	RadioButton buttonthree;	
	@ViewInject(R.id.orderdetailbuttonfour)
	RadioButton buttonfour;	
	@ViewInject(R.id.orderdetailbuttonfive)
	RadioButton buttonfive;
	
	private View switchview;
	private FlightOrderDetailInterface detailinterface;
	
	/**
	 * Maps each checked id to a position, first button 0 through fifth 4; any other id, such as -1
	 * when the group is cleared, is ignored.
	 */
	RadioGroup.OnCheckedChangeListener radiobuttonlistener = new RadioGroup.OnCheckedChangeListener() {
		
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			switch (checkedId) {
			case R.id.orderdetailbuttonone:
				// detailinterface comes from the constructor or, after recreation, from the hosting
				// activity, so a null left there fails at the first checked change.
				detailinterface.checkedButton(0);
				break;
			case R.id.orderdetailbuttontwo:
				detailinterface.checkedButton(1);
				break;
			case R.id.orderdetailbuttonthree:
				detailinterface.checkedButton(2);
				break;
			case R.id.orderdetailbuttonfour:
				detailinterface.checkedButton(3);
				break;
			case R.id.orderdetailbuttonfive:
				detailinterface.checkedButton(4);
				break;	
			default:
				break;
			}
		}
	};

	/**
	 * Used when the system recreates the fragment; detailinterface stays null here and is resolved
	 * in onViewCreated.
	 */
	public FlightOrderDetaiInfoSwitchFragment() {
	}

	public FlightOrderDetaiInfoSwitchFragment(FlightOrderDetailInterface detailinterface) {
		this.detailinterface = detailinterface;
	}
		
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	        Bundle savedInstanceState) {
		switchview = inflater.inflate(R.layout.flightorderdetaiinfoswitchfragment, container, false);
		// Fills radiogroup and the buttons from the inflated view; onViewCreated relies on
		// radiogroup being set here.
		x.view().inject(this, switchview);	
		return switchview;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// A callback given to the constructor is kept; the activity is used only when none was
		// given, and detailinterface stays null if the activity does not implement the interface.
		if (detailinterface == null && getActivity() instanceof FlightOrderDetailInterface) {
			detailinterface = (FlightOrderDetailInterface) getActivity();
		}
		// Attached after the lookup above so the listener finds the callback already in place when
		// the user first changes the selection.
		radiogroup.setOnCheckedChangeListener(radiobuttonlistener);
		super.onViewCreated(view, savedInstanceState);
	}

	public void refreshSwitchFragmentData(boolean isshow,
			FlightGetOrderInfoByNoResponse goresponse,
			FlightGetOrderInfoByNoResponse backresponse) {
		
	}
}
