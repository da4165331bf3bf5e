/*
 * Builds the flight and cabin section of the international order-edit screen from the list info
 * and chosen cabin held by the hosting FlightTicketInternationalOrderEditActivity. onViewCreated
 * clears the container and derives the maximum passenger count. It then decides which passenger
 * types may be picked, from the cabin's sycjrlx and the counts returned by
 * InternationalFlightCommonLogic. Next it appends the flight view, followed by a cabin view filled
 * by initcabininfo_liem_layoutView. Finally it may build a one-entry insurance list from the
 * cabin's bxlx, bxcxfs and bxfs. The host reads the results back through the public flags and the
 * getters.
 */
package cn.fenritor.android.flight.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.entity.ForceOrGivenInsuranceInfo;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.activity.FlightTicketInternationalOrderEditActivity;
import cn.fenritor.android.flight.entity.FlightTicketInternationalCabinInfo;
import cn.fenritor.android.flight.entity.international.FlightTicketInternationalXsjCabinInfo;
import cn.fenritor.android.flight.entity.international.FlightTicketListingInternationalDCabinInfo;
import cn.fenritor.android.flight.entity.international.FlightTicketListingInternationalInfo;
import cn.fenritor.android.flight.inter.CommmonDiaogCompleteInterface;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.logic.InternationalFlightCommonLogic;
import cn.fenritor.android.flight.request.FlightB2GSearchRequest;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

public class FlightOrderEditInternationalHbareaFragment extends BaseFragment {
	//国际仓位信息的界面展示布局
	private LinearLayout hbview;
	//国际的航班列表信息
	private FlightTicketListingInternationalInfo ticketlistinfo;
	//国际的仓位信息
	private FlightTicketInternationalCabinInfo  choosecabininfo;
	//国际选择的最大乘机人数
	private int maxPassengerCountint=0;
	
	//选择乘机人 是否是成人
	public boolean isCanChooseAdult=false;
	//选择乘机人 是否是儿童
	public boolean isCanChooseChildren=false;
	//选择乘机人 是否是婴儿
	public boolean isCanChooseBaby=false;
	
	
	//界面展示提示信息
	private String internationalJgNoticeString;
	
	
	private  ArrayList<ForceOrGivenInsuranceInfo> insuranceinfos;
@Nullable
@Override
public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
	// The root is kept as a LinearLayout because the flight and cabin views are appended to it
	// directly in onViewCreated.
	hbview = (LinearLayout) inflater.inflate(R.layout.flightordereditinternationalhbareafragment_layout, container, false);
	return hbview;
}

@Override
public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
	//界面的展示  仓位信息始终展示  不需要手动点击展开
	internationalJgNoticeString=InternationalFlightCommonLogic.getInstance().getInternationalJgNoticeString(getActivity());
	// Drops any children already in the container so the flight view and cabin view added below
	// are its only content, even if this runs again.
	if (hbview.getChildCount()>0) {
		hbview.removeAllViews();
	}
	
	// The cast means this fragment works only inside FlightTicketInternationalOrderEditActivity;
	// any other host throws ClassCastException here.
	ticketlistinfo=((FlightTicketInternationalOrderEditActivity)getActivity()).internationallistInfo;
	choosecabininfo=((FlightTicketInternationalOrderEditActivity)getActivity()).cabininfo;
	
	
	//国际  计算选择的最大乘机人数    为A时就是9
	String maxPassengerCount=choosecabininfo.getMaxPassengerCount();
	// "A" means the full 9 passengers; any other value goes through Integer.parseInt, so "4" gives
	// 4, while a null or non-numeric value throws NumberFormatException.
	if ("A".equals(maxPassengerCount)) {
		maxPassengerCountint=9;
	}else{
		int parsed=Integer.parseInt(maxPassengerCount);
		maxPassengerCountint=parsed;
	}
	
	
	List<FlightTicketListingInternationalDCabinInfo> wfhcjh=ticketlistinfo.getWfhcjh();
	
	if (choosecabininfo!=null) {
		String sycjrlx=choosecabininfo.getSycjrlx();
		
		
		// sycjrlx is a "/"-separated list of types, so "ADT/CHD" enables adult and child but
		// leaves baby false; tokens other than ADT, CHD and INF are ignored, and an empty value
		// allows all three.
		if (!TextUtils.isEmpty(sycjrlx)) {
			String sys[]=sycjrlx.split("/");
			for (int i = 0; i < sys.length; i++) {
				String  sy=sys[i];
				if ("ADT".equals(sy)) {
					isCanChooseAdult=true;
				}else if("CHD".equals(sy)){
					isCanChooseChildren=true;
				}else if ("INF".equals(sy)) {
					isCanChooseBaby=true;
				}
			}
			
		}else{
			isCanChooseAdult=true;
			isCanChooseChildren=true;
			isCanChooseBaby=true;
		}
	}else{
		isCanChooseAdult=true;
		isCanChooseChildren=true;
		isCanChooseBaby=true;
	}
	
	//选择乘机人的时候   受可选人数控制
	int [] ints= InternationalFlightCommonLogic.getInstance().getInternationalChooseCount();
	if (ints[0]==0) {
		isCanChooseAdult=false;
	}
	if (ints[1]==0) {
		isCanChooseChildren=false;
	}
	if (ints[2]==0) {
		isCanChooseBaby=false;
	}
	
	//1: 航班
	InternationalFlightCommonLogic.getInstance().orderEditHbShow(ticketlistinfo,hbview, getActivity());
	//2: 仓位
	View ordereditcabininfo_liem_layout=LayoutInflater.from(getActivity()).inflate(R.layout.flightinternationalordereditcabininfo_liem_layout, null);
	initcabininfo_liem_layoutView(ordereditcabininfo_liem_layout,choosecabininfo);
	hbview.addView(ordereditcabininfo_liem_layout);
	
	 String bxlx=choosecabininfo.getBxlx();
	 String bxcxfs=choosecabininfo.getBxcxfs();
	 choosecabininfo.getBxje();
	 int bxfs=choosecabininfo.getBxfs(); //保险份额
	 
	 // Insurance is built only when bxlx is set, bxfs is nonzero and bxcxfs is "1" or "2"; e.g.
	 // bxcxfs "2" with bxfs 1 gives one entry of type 2 with count 1, while bxcxfs "3" builds
	 // nothing and insuranceinfos keeps its earlier value, null at first.
	 if (!TextUtils.isEmpty(bxlx)&&!TextUtils.isEmpty(bxcxfs)&&bxfs!=0&&("1".equals(bxcxfs)||"2".equals(bxcxfs))) {
		 insuranceinfos=new ArrayList<ForceOrGivenInsuranceInfo>();
		  ForceOrGivenInsuranceInfo insuranceinfo=new ForceOrGivenInsuranceInfo();
			insuranceinfo.setBxlx(bxlx);
			insuranceinfo.setForceinsurancecount(bxfs);
			if ("1".equals(bxcxfs)) {
				insuranceinfo.setType(1);
			}else if ("2".equals(bxcxfs)) {
				insuranceinfo.setType(2);
			}
		insuranceinfos.add(insuranceinfo);	
	}
	 
	super.onViewCreated(view, savedInstanceState);
}


//仓位信息的布局显示
private void initcabininfo_liem_layoutView( View ordereditcabininfo_liem_layout, final FlightTicketInternationalCabinInfo choosecabininfo) {
	TextView liem_layout_cabinname=(TextView) ordereditcabininfo_liem_layout.findViewById(R.id.flightinternationalordereditcabininfo_liem_layout_cabinname);
	//退改签说明
	TextView layout_tgqsm=(TextView) ordereditcabininfo_liem_layout.findViewById(R.id.flightinternationalordereditcabininfo_liem_layout_tgqsm);
	//成人价格
	TextView layout_adultprice=(TextView) ordereditcabininfo_liem_layout.findViewById(R.id.flightinternationalordereditcabininfo_liem_layout_adultprice);
	//儿童和婴儿的价格
	TextView childrenandbabyprice=(TextView) ordereditcabininfo_liem_layout.findViewById(R.id.flightinternationalordereditcabininfo_liem_layout_childrenandbabyprice);

	//出入境
	TextView churujingtv=(TextView) ordereditcabininfo_liem_layout.findViewById(R.id.flightinternationalordereditcabininfo_liem_layout_churujingtv);
	TextView hszjtv=(TextView) ordereditcabininfo_liem_layout.findViewById(R.id.flight_ticketdetail_hszjtv);
	
	
	// The cabin title shows the cabin's getCwxsfl value.
	SetViewUtils.setView( liem_layout_cabinname,choosecabininfo.getCwxsfl());
	
	
	// Tapping the rule text hands this cabin and the fragment's ticketlistinfo to
	// FlightCommonLogic.initInternationalTgqRequestData; the completion callback takes no further
	// action.
	layout_tgqsm.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			FlightCommonLogic.initInternationalTgqRequestData(getActivity(), choosecabininfo,ticketlistinfo, 
					new CommmonDiaogCompleteInterface(){
				@Override
				public void complete(boolean iscomplete) {
				}
			});
		}
	});
	
	
	List<FlightTicketInternationalXsjCabinInfo> jgjh=choosecabininfo.getJgjh();
	
	 
    	
	 
	 if (jgjh!=null&&!jgjh.isEmpty()) {
			for (int i = 0; i < jgjh.size(); i++) {
				FlightTicketInternationalXsjCabinInfo  flightTicketInternationalXsjCabinInfo=jgjh.get(i);
				String jglx=flightTicketInternationalXsjCabinInfo.getJglx();
				if ("1".equals(jglx)) {//成人含税价格
					String adulthszj=""+flightTicketInternationalXsjCabinInfo.getHszj();
					
				}else if ("2".equals(jglx)) {//儿童含税价格
					String childrenhszj=""+flightTicketInternationalXsjCabinInfo.getHszj();
				}else if ("3".equals(jglx)) {//婴儿价格
					String babyhszj=""+flightTicketInternationalXsjCabinInfo.getHszj();
					 
				}
			}
		 }
	 // The adult line shows "¥" plus FormatUtils.formatPrice applied to getRjhsj, the per-person
	 // tax-inclusive price.
	 SetViewUtils.setView(layout_adultprice, "¥"+FormatUtils.formatPrice(choosecabininfo.getRjhsj()));  //成人人均价格

	  FlightB2GSearchRequest goSearchRequest=CacheFlightCommonData.goSearchRequest;
	  
	  StringBuffer childrenbabypricetv=new StringBuffer();
      
	  // internationalJgNoticeString was loaded in onViewCreated before this method runs; when it
	  // is empty the label drops the per-person wording.
	  if (TextUtils.isEmpty(internationalJgNoticeString)) {
		  
			  // flighttravle_type 2 labels a round-trip price and 3 a multi-leg price; any other
			  // value gets the plain tax-inclusive label.
			  if (CacheFlightCommonData.flighttravle_type==2) {
				  SetViewUtils.setView(hszjtv, "往返含税价:");
				}else if(CacheFlightCommonData.flighttravle_type==3){
					SetViewUtils.setView(hszjtv, "多程含税价:");
				}else{
					SetViewUtils.setView(hszjtv, "含税价:");
				}
	  }else{
		  
		  if (CacheFlightCommonData.flighttravle_type==2) {
			  SetViewUtils.setView(hszjtv, "往返人均含税价:");
			}else if(CacheFlightCommonData.flighttravle_type==3){
				SetViewUtils.setView(hszjtv, "多程人均含税价:");
			}else{
				SetViewUtils.setView(hszjtv, "人均含税价:");
			}
	  }
	  
	  SetViewUtils.setView(childrenandbabyprice, childrenbabypricetv.toString());
	  // The entry/exit line is always hidden in this layout.
	  churujingtv.setVisibility(View.GONE);
}



public int getMaxPassengerCountint() {
	return maxPassengerCountint;
}

/**
 * A value set here holds only until the next onViewCreated, which recomputes it from the cabin.
 */
public void setMaxPassengerCountint(int maxPassengerCountint) {
	this.maxPassengerCountint = maxPassengerCountint;
}

public ArrayList<ForceOrGivenInsuranceInfo> getInsuranceinfos() {
	return insuranceinfos;
}

}
