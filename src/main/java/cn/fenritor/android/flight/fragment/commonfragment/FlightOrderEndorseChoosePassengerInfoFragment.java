/*
 * Lists the passengers of the chosen endorse legs, one row each with name, ID type, an ID number
 * formatted by CommonlyLogic.formatIDjiamiShow and an optional ticket number. The user can tick
 * those marked as checkable. refreshChoosedPassengerData replaces the rows for a new passenger
 * list and must come after the view is injected. Each tick writes the flag onto the passenger
 * object, then sends the full set of ticked passengers to the FlightEndorseChooseInterface. That
 * is the same set getChoosedPassengers returns.
 */
package cn.fenritor.android.flight.fragment.commonfragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.entity.b2gentity.FlightOrderIsEndorseLegPassengerBean;
import cn.fenritor.android.flight.inter.FlightEndorseChooseInterface;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class FlightOrderEndorseChoosePassengerInfoFragment extends BaseFragment
{
	@ViewInject(R.id.passenger_lineral)
	LinearLayout linealview;
	@ViewInject(R.id.passengerlineral_titlename)
	TextView titlename;
	/**
	 * Holds the list passed in, not a copy; setIschecked in the row listener changes its elements,
	 * so the caller's list sees the ticks.
	 */
	private List<FlightOrderIsEndorseLegPassengerBean> choosedpassengers;
	private FlightEndorseChooseInterface passengercabinchooseInterface;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		LinearLayout view = (LinearLayout) inflater.inflate(R.layout.flightorderdetailrefundchooseorendorsepassengerfragment, container, false);
		x.view().inject(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		SetViewUtils.setView(titlename, getResources().getString(R.string.flight_orderendorsechoose_passengertitleinfo));
		super.onViewCreated(view, savedInstanceState);

	}

	public void refreshChoosedPassengerData(List<FlightOrderIsEndorseLegPassengerBean> choosedpassengers,
			FlightEndorseChooseInterface passengercabinchooseInterface)
	{
		this.choosedpassengers = choosedpassengers;
		this.passengercabinchooseInterface = passengercabinchooseInterface;
		// Rows are removed even when the new list is null or empty, so those inputs leave an empty
		// section.
		if (linealview.getChildCount() > 0)
		{
			linealview.removeAllViews();
		}
		if (choosedpassengers != null && choosedpassengers.size() > 0)
		{

			refreshViewShow();

		}
	}

	private void refreshViewShow()
	{
		for (int i = 0; i < choosedpassengers.size(); i++)
		{
			final FlightOrderIsEndorseLegPassengerBean passenger = choosedpassengers.get(i);
			View view = LayoutInflater.from(getActivity()).inflate(R.layout.flight_ticket_addpassenger_checkbox, null);
			TextView itemname = (TextView) view.findViewById(R.id.flight_ticket_addpassenger_item_name);
			TextView itemnumber = (TextView) view.findViewById(R.id.flight_ticket_addpassenger_item_idnumber);
			CheckBox checkbox = (CheckBox) view.findViewById(R.id.flight_ticket_addpassenger_checkbox);
			ImageView cannotcheckimg = (ImageView) view.findViewById(R.id.flight_ticket_addpassenger_cannotcheckimg);
			String zjlx = passenger.getZjlx();
			String cardNameByCode = OrderLogic.getCardNameByCode(zjlx);
			TextView item_idtype = (TextView) view.findViewById(R.id.flight_ticket_addpassenger_item_idtype);
			// With no name for the code, the ID type view keeps whatever the layout gives it.
			if (!TextUtils.isEmpty(cardNameByCode))
			{
				SetViewUtils.setView(item_idtype, cardNameByCode);
			}
			SetViewUtils.setView(itemname, passenger.getCjrxm());
			SetViewUtils.setView(itemnumber,
					CommonlyLogic.formatIDjiamiShow(passenger.getZjlx(), passenger.getZjhm()));
			boolean iscanchecked = passenger.iscanchecked();
			if (iscanchecked)
			{
				checkbox.setVisibility(View.VISIBLE);
				cannotcheckimg.setVisibility(View.INVISIBLE);
				// The checked state is set before the listener is attached, so restoring it does
				// not fire a callback.
				checkbox.setChecked(passenger.isIschecked());
				checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
				{

					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
					{
						passenger.setIschecked(isChecked);
						// Sends the whole current selection, not just this change. While rows
						// exist the list is non-empty, so the value is never null here, and an
						// empty list means nothing is ticked.
						passengercabinchooseInterface.refreshEndorseChoosePassenger(getChoosedPassengers());
					}
				});
			}
			else
			{
				checkbox.setVisibility(View.INVISIBLE);
				cannotcheckimg.setVisibility(View.VISIBLE);
			}
			LinearLayout ticket_number_lineral = (LinearLayout) view.findViewById(R.id.passengers_ticket_number_lineral);
			TextView ticket_number = (TextView) view.findViewById(R.id.passengers_ticket_number);
			String ticketnumber = passenger.getPh();
			// The ticket number row is only made visible here; with no number it keeps the
			// layout's visibility.
			if (!TextUtils.isEmpty(ticketnumber))
			{
				ticket_number_lineral.setVisibility(View.VISIBLE);
				SetViewUtils.setView(ticket_number, ticketnumber);
			}
			linealview.addView(view);
		}
	}

	public List<FlightOrderIsEndorseLegPassengerBean> getChoosedPassengers()
	{
		// Null for a null or empty list; otherwise a new list, possibly empty, of the ticked
		// passengers in row order.
		List<FlightOrderIsEndorseLegPassengerBean> choosedPassengers = null;
		if (choosedpassengers != null && choosedpassengers.size() > 0)
		{
			choosedPassengers = new ArrayList<FlightOrderIsEndorseLegPassengerBean>();
			for (int i = 0; i < choosedpassengers.size(); i++)
			{
				FlightOrderIsEndorseLegPassengerBean flightOrderRefundLegPassengerBean = choosedpassengers.get(i);
				if (flightOrderRefundLegPassengerBean.isIschecked())
				{
					choosedPassengers.add(flightOrderRefundLegPassengerBean);
				}
			}
		}
		return choosedPassengers;
	}

}
