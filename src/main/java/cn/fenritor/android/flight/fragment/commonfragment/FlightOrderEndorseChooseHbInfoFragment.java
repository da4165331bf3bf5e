/*
 * Shows each flight leg of an endorse choice as a row with a checkbox, tracks which legs are
 * checked, and tells a FlightEndorseChooseInterface which passengers go with the current
 * selection. A caller hands in the legs and the callback through refreshHbFragmentData. That call
 * uses the injected layout and getActivity, so it must come after the view is created. It rebuilds
 * the rows and reports once. Row clicks flip the isIschecked flag on the leg objects themselves
 * and report again, and getChoosedHbs reads those same flags to return the checked legs' flights.
 */
package cn.fenritor.android.flight.fragment.commonfragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.entity.b2gentity.FlightOrderIsEndorseLegChangeFliBean;
import cn.fenritor.android.flight.entity.b2gentity.FlightOrderIsEndorseLegPassengerBean;
import cn.fenritor.android.flight.entity.commonentity.FlightEndorseChoose;
import cn.fenritor.android.flight.inter.FlightEndorseChooseInterface;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class FlightOrderEndorseChooseHbInfoFragment extends BaseFragment
{
	@ViewInject(R.id.flighorderdetail_hbdetaillineraltitle)
	TextView hbdetaillineraltitle;
	@ViewInject(R.id.flighorderdetail_hbdetaillineral)
	LinearLayout hbdetaillineral;
	/**
	 * Legs handed in by the caller; their own checked flags are read and written, so the selection
	 * lives on these objects and the checkboxes mirror it.
	 */
	private List<FlightEndorseChoose> refundchooselist;
	private FlightEndorseChooseInterface refundChooseInterface;
	/**
	 * One checkbox per row, kept in the same order as refundchooselist, so index j in the click
	 * handler addresses the matching leg and box.
	 */
	private List<CheckBox> boxes = new ArrayList<CheckBox>();
	/**
	 * Passengers found in the first leg and in at least one later leg; filled only when there is
	 * more than one leg, and reported only when every leg is checked.
	 */
	private List<FlightOrderIsEndorseLegPassengerBean> wfpassengers ; 

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.flightorderdetailorderandhbfragment_layout, container, false);
		x.view().inject(this, view);
		return view;
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		SetViewUtils.setView(hbdetaillineraltitle, getResources().getString(R.string.flight_orderendorsechoose_hbtitleinfo));
		super.onViewCreated(view, savedInstanceState);

	}
	/**
	 * Stores the inputs, computes the shared passengers for multi-leg lists, rebuilds the rows,
	 * then reports the current selection once; the list must not be null, since size() is read
	 * directly.
	 */
	public void refreshHbFragmentData(List<FlightEndorseChoose> refundchooselist, FlightEndorseChooseInterface refundChooseInterface)
	{
		this.refundChooseInterface = refundChooseInterface;
		this.refundchooselist = refundchooselist;
		if(refundchooselist.size()>1){
			getGoAndBackpassengers();
		}
		refreshHbFragmentViewShow();
		refresh_passengerData();
	}
	
	/**此方法为获取去程和返程中都含有的乘机人*/
	private void getGoAndBackpassengers()
	{
		// A fresh list on each call, so results from an earlier leg list do not carry over. For
		// each passenger of leg 0 the inner loops scan legs 1..n; for example, leg 0 {A,B} and leg
		// 1 {B,C} yield [B].
		wfpassengers = new ArrayList<FlightOrderIsEndorseLegPassengerBean>();
		List<FlightOrderIsEndorseLegPassengerBean> passagers = refundchooselist.get(0).getPassagers();
		for(int j = 0; j<passagers.size(); j++)
		{
			FlightOrderIsEndorseLegPassengerBean refundlegpassenger = passagers.get(j);
			for(int i=1;i<refundchooselist.size();i++){
				List<FlightOrderIsEndorseLegPassengerBean> passagers2 = refundchooselist.get(i).getPassagers();
				for(int k=0;k<passagers2.size();k++){
					FlightOrderIsEndorseLegPassengerBean flightOrderrefundLegPassengerBean2 = passagers2.get(k);
					// The check uses the later leg's id, which equals the first leg's id whenever
					// the add below runs, so each cjrid is added at most once even if it appears
					// in several later legs.
					boolean booleanIsContainThisPassenger = booleanIsContainThisPassenger(wfpassengers,flightOrderrefundLegPassengerBean2);
					if(refundlegpassenger.getCjrid().equals(flightOrderrefundLegPassengerBean2.getCjrid()) && !booleanIsContainThisPassenger){
						wfpassengers.add(refundlegpassenger);
					}
				}
			}
		}
	}
	/**
	 * Linear search by cjrid that returns false for a null or empty list or a null passenger. A
	 * null or empty id in the list is compared as "", and a null id on the passenger never matches
	 * because "".equals(null) is false.
	 */
	private boolean booleanIsContainThisPassenger(List<FlightOrderIsEndorseLegPassengerBean> wfpassengers , FlightOrderIsEndorseLegPassengerBean refundlegpassenger){
		boolean flag = false ; 
		if(wfpassengers != null && !wfpassengers.isEmpty() && refundlegpassenger != null){
		for(int i=0;i<wfpassengers.size();i++){
			FlightOrderIsEndorseLegPassengerBean flightOrderIsEndorseLegPassengerBean = wfpassengers.get(i);
			String clkid = TextUtils.isEmpty(flightOrderIsEndorseLegPassengerBean.getCjrid())? "":flightOrderIsEndorseLegPassengerBean.getCjrid();
			if(clkid.equals(refundlegpassenger.getCjrid())){
				flag = true ; 
				return flag ; 
			}
		}
		}
		return flag;
	}
	
	@SuppressLint("NewApi")
	private void refreshHbFragmentViewShow()
	{
		// Clearing the views and the boxes together keeps their indices aligned with
		// refundchooselist when this runs again.
		if (hbdetaillineral.getChildCount() > 0)
		{
			hbdetaillineral.removeAllViews();
			boxes.clear();
		}
		for (int i = 0; i < refundchooselist.size(); i++)
		{
			final FlightEndorseChoose flightdata = refundchooselist.get(i);
			View view = LayoutInflater.from(getActivity()).inflate(R.layout.flight_detailinfo_sharing_checkbox, null);
			final CheckBox flight_voyage_sharing_choose_box = (CheckBox) view.findViewById(R.id.flight_info_sharing_choose_box_one);
			RelativeLayout depart_timelineral = (RelativeLayout) view.findViewById(R.id.flight_info_sharing_depart_timelineral);
			ImageView cannotcheckimg = (ImageView) view.findViewById(R.id.flight_info_sharing_choose_box_one_cannotcheckimg);
			flight_voyage_sharing_choose_box.setVisibility(View.VISIBLE);
			// The box only reflects state; clicks are taken on depart_timelineral below, so the
			// flag and the box always change together.
			flight_voyage_sharing_choose_box.setClickable(false);
			boxes.add(flight_voyage_sharing_choose_box);
			boolean iscanchecked = flightdata.iscanchecked();
			if (iscanchecked)
			{
				flight_voyage_sharing_choose_box.setChecked(flightdata.isIschecked());
				flight_voyage_sharing_choose_box.setVisibility(View.VISIBLE);
				cannotcheckimg.setVisibility(View.INVISIBLE);
				depart_timelineral.setOnClickListener(new View.OnClickListener()

				{

					@Override
					public void onClick(View v)
					{
						if (flightdata.isIschecked())
						{
							flight_voyage_sharing_choose_box.setChecked(false);
							flightdata.setIschecked(false);
						}
						else
						{
							// For travel type 3 a new choice first unchecks every other checkable
							// leg, making the selection single; legs that cannot be checked keep
							// their flag.
							if (CacheFlightCommonData.flighttravle_type==3)
							{
								for (int j = 0; j < boxes.size(); j++)
								{
									if(refundchooselist.get(j).iscanchecked()){
										boxes.get(j).setChecked(false);
										refundchooselist.get(j).setIschecked(false);
									}
									
								}
							}//endif
							flight_voyage_sharing_choose_box.setChecked(true);
							flightdata.setIschecked(true);
							
						}
						// Runs after every toggle, so the callback receives the passengers of the
						// new selection.
						refresh_passengerData();
					}
				});
			}
			else
			{
				// No click listener is set for this row, so its flag cannot change from this
				// screen.
				flight_voyage_sharing_choose_box.setVisibility(View.INVISIBLE);
				cannotcheckimg.setVisibility(View.VISIBLE);
			}
			// 将flightdata封装进入view
			FlightCommonLogic.flight_info_view(view, getActivity(), false, false, false, false, flightdata.getFlight());
			hbdetaillineral.addView(view);

		}
	}
	
	/*重新获取选择的客人数据*/
	protected void refresh_passengerData()
	{
		// None checked reports null. All checked with one leg reports that leg's passengers, and
		// all checked with several legs reports wfpassengers. A partial selection goes to
		// oneRefundChoosed. An empty list counts as none checked and reports null.
		if(!checkAllUnselected()){//不是全部没有选中的：
			if(checkAllIsSelected()){//是全部选了
				if(refundchooselist.size() == 1){//而且是只有一项已经选了---去程
					oneRefundChoosed();
				}else if(refundchooselist.size() > 1){//并且需要两项都选了------往返都选了：
					refundChooseInterface.refreshEndorseChoosePassenger(wfpassengers);
				}
			}else{
				oneRefundChoosed();//并且是至少有一项有选中：
			}
		}else{//没有一个选中：
			refundChooseInterface.refreshEndorseChoosePassenger(null);
		}
	}
	/**刷新（内容）在还有选中一项的情况下*/
	private void oneRefundChoosed()
	{
		// Calls the callback once per checked leg in list order. With legs [go unchecked, back
		// checked] it reports back's passengers. With several checked, the last call carries the
		// last checked leg.
		for(int i=0;i<refundchooselist.size();i++){
			boolean ischecked = refundchooselist.get(i).isIschecked();
			if(ischecked){
				List<FlightOrderIsEndorseLegPassengerBean> passagers = refundchooselist.get(i).getPassagers();
				refundChooseInterface.refreshEndorseChoosePassenger(passagers);
			}
		}
		
	}
	/**如果没有一个是选中的*/
	private boolean checkAllUnselected()
	{
		FlightEndorseChoose endorseChoose;
		boolean ischecked;
		// Stops at the first checked leg; an empty list returns true.
		for(int i=0;i<refundchooselist.size();i++){
			endorseChoose = refundchooselist.get(i);
			ischecked = endorseChoose.isIschecked();
			if(ischecked){
				return false;
			}
		}
		return true;
	}
	/**如果要显示的内容已经全部选中*/
	private boolean checkAllIsSelected()
	{
		FlightEndorseChoose endorseChoose;
		boolean ischecked;
		// Stops at the first unchecked leg. An empty list returns true, but refresh_passengerData
		// only asks after checkAllUnselected has found a checked leg.
		for(int i=0;i<refundchooselist.size();i++){
			endorseChoose = refundchooselist.get(i);
			ischecked = endorseChoose.isIschecked();
			if(!ischecked){
				return false;
			}
		}
		return true;
	}
	public List<FlightOrderIsEndorseLegChangeFliBean> getChoosedHbs()
	{
		// Null before any data is set or for an empty leg list; otherwise a new list, possibly
		// empty, of the checked legs' flights in row order.
		List<FlightOrderIsEndorseLegChangeFliBean> changeFliBeanlist = null;
		if (refundchooselist != null && refundchooselist.size() > 0)
		{
			changeFliBeanlist = new ArrayList<FlightOrderIsEndorseLegChangeFliBean>();
			for (int i = 0; i < refundchooselist.size(); i++)
			{
				FlightEndorseChoose endorseChoose = refundchooselist.get(i);
				if (endorseChoose.isIschecked())
				{
					changeFliBeanlist.add(endorseChoose.getFlight());
				}
			}
		}
		return changeFliBeanlist;
	}
}
