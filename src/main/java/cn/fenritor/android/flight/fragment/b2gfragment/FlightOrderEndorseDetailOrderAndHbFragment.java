/*
 * Shows a flight change (rebooking) order: a header with the order number and status, then one
 * card per original segment and one per new segment. onCreateView inflates the layout and binds
 * the @ViewInject fields, so refreshFragmentData can only run after it. refreshFragmentData clears
 * both containers, fills the header through initOrderNumberView, and builds each segment card
 * through initOldOrNewHbViewShow. Only new-segment cards get a grid of action buttons, whose
 * clicks read the stored response field. When there are no new segments and the shared
 * international flag is set, a notice with a dialable support phone appears instead.
 */
package cn.fenritor.android.flight.fragment.b2gfragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.entity.commonentity.FlightCity;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.PropertiesUtil;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.flight.adapter.FlightOrderDetailGnGridViewAdapter;
import cn.fenritor.android.flight.entity.b2gentity.FlightRefundNewAndOldHbInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightDialogNoticeInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightGetChangeOrderBaseInfo;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.logic.FlightOrderCommonLogic;
import cn.fenritor.android.flight.response.FlightGetChangeOrderByNumRes;
import cn.fenritor.android.flight.utils.FlightUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ScrollViewForGridView;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Has no state of its own beyond the injected views and the last response. Each refresh rebuilds
 * every child view from that response.
 */
public class FlightOrderEndorseDetailOrderAndHbFragment extends BaseFragment{

	/**
	 * The four injected views are null until onCreateView has run x.view().inject.
	 */
	@ViewInject(R.id.flighorderdetail_ordernumberlineral)
	LinearLayout ordernumberlineral;
	@ViewInject(R.id.flighorderdetail_hbdetaillineral)
	LinearLayout hbdetaillineral;
	@ViewInject(R.id.flighorderdetail_hbdetaillineraltitle)
	TextView gohbdetaillineraltitle;
	@ViewInject(R.id.flighorderdetail_internationalnotice)
	TextView internationalnotice;
	/**
	 * Holds the response from the latest refreshFragmentData call. Grid click listeners read this
	 * field when clicked, not when created, so a later refresh changes what older listeners pass
	 * on.
	 */
	private FlightGetChangeOrderByNumRes parseendorseorderJson;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
			View view=inflater.inflate(R.layout.flightorderdetailorderandhbfragment_layout, container,false);
			// Binds each @ViewInject field to the view with that id in the inflated layout.
			// Without it every field stays null and refreshFragmentData fails on its first line.
			x.view().inject(this, view);
		return view;
	}

	
	/**
	 * Can be called repeatedly for new data, because both containers are emptied before anything
	 * is added. It needs an attached activity, since every inflate goes through getActivity().
	 */
	public void refreshFragmentData(FlightGetChangeOrderByNumRes parseendorseorderJson){
	
		if(ordernumberlineral.getChildCount()>0){
			ordernumberlineral.removeAllViews();
		}
		if(hbdetaillineral.getChildCount()>0){
			hbdetaillineral.removeAllViews();
		}
		this.parseendorseorderJson=parseendorseorderJson;
		// Inflated with no parent, so the header is a fresh view on every refresh and is then
		// added to the cleared container.
		View goviewnumber=LayoutInflater.from(getActivity()).inflate(R.layout.ordernumber_layout, null);
		initOrderNumberView(parseendorseorderJson, goviewnumber);
		ordernumberlineral.addView(goviewnumber);
		
		List<FlightRefundNewAndOldHbInfo> yhcjh = parseendorseorderJson.getYhcjh();//原航程
		List<FlightRefundNewAndOldHbInfo> xhcjh = parseendorseorderJson.getXhcjh();//新航程
		
		//航班信息
		//原航班信息
		if(yhcjh!=null&&!yhcjh.isEmpty()){
			// The title is the injected view from the fragment layout. It is only set when
			// original segments exist; otherwise it keeps its previous or default text.
			SetViewUtils.setView(gohbdetaillineraltitle, "原航程信息");
			for (int i = 0; i < yhcjh.size(); i++) {
				FlightRefundNewAndOldHbInfo flightRefundNewAndOldHbInfo = yhcjh.get(i);
				View hbview=LayoutInflater.from(getActivity()).inflate(R.layout.flight_detailinfo_sharing_new, null);
				LinearLayout lll=(LinearLayout) hbview.findViewById(R.id.lll);
				// Original segments use the cabin layout without a button grid. New segments use
				// the grid variant, which initOldOrNewHbViewShow looks up only when isold is
				// false.
				View cabininfo_lineral = LayoutInflater.from(getActivity()).inflate(R.layout.orderdetail_cabininfo_lineral_layout, null);
				lll.addView(cabininfo_lineral);
				initOldOrNewHbViewShow(hbview,flightRefundNewAndOldHbInfo,true);
				hbdetaillineral.addView(hbview);
			}
		}
		//新航班信息
		View xtitlelayout=LayoutInflater.from(getActivity()).inflate(R.layout.flighorderdetail_hbdetaillineraltitle_layout, null);
		TextView hbdetaillineraltitle=(TextView) xtitlelayout.findViewById(R.id.flighorderdetail_hbdetaillineraltitle);
		SetViewUtils.setView(hbdetaillineraltitle, "新航程信息");
		hbdetaillineraltitle.setBackgroundColor(getResources().getColor(R.color.pale_grey_bg));
		hbdetaillineral.addView(xtitlelayout);
		if(xhcjh!=null&&!xhcjh.isEmpty()){
			for (int i = 0; i < xhcjh.size(); i++) {
				FlightRefundNewAndOldHbInfo flightRefundNewAndOldHbInfo = xhcjh.get(i);
				View hbview=LayoutInflater.from(getActivity()).inflate(R.layout.flight_detailinfo_sharing_new, null);
				LinearLayout lll=(LinearLayout) hbview.findViewById(R.id.lll);
				View cabininfo_lineral = LayoutInflater.from(getActivity()).inflate(R.layout.orderdetail_cabininfo_lineral_layout_gridbutton, null);
				lll.addView(cabininfo_lineral);
				initOldOrNewHbViewShow(hbview,flightRefundNewAndOldHbInfo,false);
				hbdetaillineral.addView(hbview);
			}
		}else{
			// Only reached when there are no new segments. Whether the notice appears depends on
			// the static CacheFlightCommonData flag, not on this response.
			if(CacheFlightCommonData.flightisinternational){
				internationalnotice.setVisibility(View.VISIBLE);
				StringBuffer buffer=new StringBuffer();
				final String phone;
				// An unset phone preference becomes the empty string, so the notice ends with "()"
				// and the span below has zero length.
				if(TextUtils.isEmpty(SharedPreferencesUtils.get(PropertiesUtil.PHONE))){
					phone="";
				}else{
					
					phone=SharedPreferencesUtils.get(PropertiesUtil.PHONE);
				}
				String noticecontent="  您的改签申请已经提交成功,请及时联系客服人员确定您要改签的航程.(客服电话:";
				buffer.append(noticecontent+phone+")");
				 SpannableString msp2 = new SpannableString(buffer.toString());
				 // The underline covers exactly the phone digits. It starts at the notice prefix
				 // length and ends that many characters later; for a phone of length 11 it spans
				 // [prefix, prefix+11), leaving the closing parenthesis plain.
				 msp2.setSpan(new UnderlineSpan(), noticecontent.length(), noticecontent.length()+phone.length(), 33);
				internationalnotice.setText(msp2);
				internationalnotice.setMovementMethod(LinkMovementMethod.getInstance());
				// A tap anywhere on the notice dials the number. ACTION_DIAL only opens the dialer
				// with "tel:"+phone filled in, so no call permission is needed; with an empty
				// phone the dialer opens blank.
				internationalnotice.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public  void onClick(View v) {
						Intent intent = new Intent(Intent.ACTION_DIAL);
				    	Uri data = Uri.parse("tel:" +phone );
						intent.setData(data);
						FlightOrderEndorseDetailOrderAndHbFragment.this.startActivity(intent);
					}
				});
			}
		}
	}


	/**
	 * Fills the header view. It always sets the order number, but sets the status, trip-type and
	 * time fields only when the base info block exists.
	 */
	private void initOrderNumberView(FlightGetChangeOrderByNumRes parseendorseorderJson,View goviewnumber) {
		TextView orderstatus_tv=(TextView) goviewnumber.findViewById(R.id.flightorderdetail_orderstatus_tv);
		TextView ordernumber=(TextView) goviewnumber.findViewById(R.id.flightorderdetail_ordernumber);
		TextView orderstatus=(TextView) goviewnumber.findViewById(R.id.flightorderdetail_orderstatus);
		TextView shenpistatus=(TextView) goviewnumber.findViewById(R.id.flightorderdetail_shenpistatus);
		TextView view=(TextView) goviewnumber.findViewById(R.id.flightorderdetail_orderstatusygys);
		TextView ydsjtv=(TextView) goviewnumber.findViewById(R.id.flightorderdetail_ydsjtv);
		TextView ydsj=(TextView) goviewnumber.findViewById(R.id.flightorderdetail_ydsj);
		TextView ordernumber_ygys=(TextView) goviewnumber.findViewById(R.id.flightorderdetail_ordernumber_ygys);
	 
		SetViewUtils.setView(ordernumber,parseendorseorderJson.getOrn());
		FlightGetChangeOrderBaseInfo jbxx = parseendorseorderJson.getJbxx();
		if(jbxx!=null){
			String ddzt = jbxx.getDdzt();
			SetViewUtils.setView(orderstatus, ddzt);
			String aps=jbxx.getSpzt();
			String cllx=jbxx.getCllx();
			// The business/private label appears only when the app travel type is "B2G". cllx "1"
			// shows 因公 plus any approval status with a leading "|"; any other value, including
			// null, shows 因私 without approval status.
			if("B2G".equals(VeApplication.getAppTravelType())){
				if("1".equals(cllx)){
					ordernumber_ygys.setVisibility(View.VISIBLE);
					ordernumber_ygys.setText("因公");
					if(!TextUtils.isEmpty(aps)){
						SetViewUtils.setView(shenpistatus,"|"+aps);
            		}}else{
					ordernumber_ygys.setVisibility(View.VISIBLE);
					ordernumber_ygys.setText("因私");
				}
				
			}
			// These labels overwrite the layout's defaults so the reused order header reads as a
			// change application rather than a booking.
			SetViewUtils.setView(ydsjtv, "申请时间:");
			SetViewUtils.setView(ydsj, jbxx.getSqsj());
			SetViewUtils.setView(orderstatus_tv, "改签状态:");
		}
		 
	}

	/**
	 * @param hbview
	 * @param flightRefundNewAndOldHbInfo
	 * @param isold 是否是原航程
	 */
	private void initOldOrNewHbViewShow(View hbview,FlightRefundNewAndOldHbInfo flightRefundNewAndOldHbInfo,boolean isold) {
		ImageView flight_voyage_sharing_airlogo=(ImageView) hbview.findViewById(R.id.flight_info_sharing_airlogo);
		TextView flight_voyage_sharing_aircompany=(TextView) hbview.findViewById(R.id.flight_info_sharing_aircompany);
		TextView flight_voyage_sharing_hbh=(TextView) hbview.findViewById(R.id.flight_info_sharing_hbh);
		TextView cabindh=(TextView) hbview.findViewById(R.id.flight_info_sharing_cabindh);
		TextView flight_voyage_sharing_airtype=(TextView) hbview.findViewById(R.id.flight_info_sharing_airtype);
		TextView flight_voyage_sharing_date=(TextView) hbview.findViewById(R.id.flight_info_sharing_date);
		RelativeLayout layout=(RelativeLayout) hbview.findViewById(R.id.flight_info_sharing_build_layout);
		TextView flight_info_sharing_stoping_info=(TextView) hbview.findViewById(R.id.flight_info_sharing_stoping_info);
		//出发机场
		TextView flight_voyage_sharing_depart_airport=(TextView) hbview.findViewById(R.id.flight_info_sharing_depart_airport);
		TextView flight_voyage_sharing_depart_time=(TextView) hbview.findViewById(R.id.flight_info_sharing_depart_time);
		TextView flight_voyage_sharing_depart_date=(TextView) hbview.findViewById(R.id.flight_info_sharing_depart_date);
		//到达机场
		TextView flight_voyage_sharing_arrive_airport=(TextView) hbview.findViewById(R.id.flight_info_sharing_arrive_airport_tv);
		TextView flight_voyage_sharing_arrive_time=(TextView) hbview.findViewById(R.id.flight_info_sharing_arrive_time);
		TextView flight_voyage_sharing_arrive_date=(TextView) hbview.findViewById(R.id.flight_info_sharing_arrive_date);
		
		LinearLayout tgqLayout = (LinearLayout) hbview.findViewById(R.id.flight_info_sharing_tgq_layout);
		// Stop information is hidden on every card, old or new.
		flight_info_sharing_stoping_info.setVisibility(View.GONE);
		
		if(!isold){
			ScrollViewForGridView gridview=(ScrollViewForGridView) hbview.findViewById(R.id.flight_info_sharing_gridbuttonview);
		
			// The list order is the grid order. The click listener indexes this same final list by
			// position, so each tap maps back to the label drawn at that cell.
			final List<String> buttons=new ArrayList<>();
			//支持航班动态
			String sfgzhbdt = flightRefundNewAndOldHbInfo.getSfgzhbdt();
			String jj = flightRefundNewAndOldHbInfo.getJj();//接机
			String sj = flightRefundNewAndOldHbInfo.getSj();//送机
			String sfkzj = flightRefundNewAndOldHbInfo.getSfkzj();//在线值机
			
			if("1".equals(sfgzhbdt)){
				buttons.add("航班动态");
			}
			String starttime = flightRefundNewAndOldHbInfo.getCfsj();
			String curentdate=VeDate.getStringDateShort();
			// An exception from the product checks skips the remaining hotel/scenic steps. The
			// pickup, drop-off, check-in and change-rule buttons are still added after it.
			try {
				if(CacheData.isOpenCurrentProduct("0300")){
					buttons.add("目的地酒店");
				}
				String ddjc = flightRefundNewAndOldHbInfo.getDdjc();
				boolean isinternational=false;
				// If the city lookup fails or throws, isinternational stays false, so the scenic
				// button can still be offered.
				try {
					if(!TextUtils.isEmpty(ddjc)){
						FlightCity flightCity = CacheFlightCityCompose.getInstance().getFlightCity(ddjc);
						String gngj=flightCity.getGngj();
						// A gngj value of "0" marks the destination as international. Scenic-spot
						// buttons are offered only for non-international destinations.
						if("0".equals(gngj)){
							isinternational=true;//国际
						}
					}
				} catch (Exception e) {
				}
				if(CacheData.isOpenCurrentProduct("0800")&&!isinternational){
					buttons.add("目的地景点");
				}
			} catch (Exception e) {
			}
			if("1".equals(jj)){
				buttons.add("接机");
			}
			if("1".equals(sj)){
				buttons.add("送机");
			}
			if("1".equals(sfkzj)){
				buttons.add("在线值机");
			}
			// The same isShowFlightTgqXs check also decides below whether the rules layout is
			// visible.
			boolean showFlightTgqXs = FlightCommonLogic.isShowFlightTgqXs();
			if(showFlightTgqXs){
				buttons.add("退改签说明");
			}
			final FlightOrderDetailGnGridViewAdapter gngridviewadapter=new FlightOrderDetailGnGridViewAdapter(getActivity(),buttons);
			gridview.setAdapter(gngridviewadapter);
			gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// The button's label text, not its position, is handed to the jump logic along
					// with the stored response and this segment.
					String s=buttons.get(position);
					FlightOrderCommonLogic.getInstance().jumpOrderEndorsedetailToOtherGn(s, getActivity(), parseendorseorderJson, flightRefundNewAndOldHbInfo);
				}
			});
		}
				
		//舱位代号
		String cwbh = flightRefundNewAndOldHbInfo.getCwbh();

		// The cabin code is shown with a 舱 suffix. When it is empty, the view keeps whatever
		// visibility the layout gives it.
		if(!TextUtils.isEmpty(cwbh)){
			cabindh.setVisibility(View.VISIBLE);
			SetViewUtils.setView(cabindh,cwbh+"舱");
		}
		//退改签费用 
		if(tgqLayout!=null){
			try{
				if(FlightCommonLogic.isShowFlightTgqXs()) {
					tgqLayout.setVisibility(View.VISIBLE);
			    } else {
			    	tgqLayout.setVisibility(View.INVISIBLE);
			    }
			    tgqLayout.setOnClickListener(new View.OnClickListener() {
			    	@Override
			    	public void onClick(View v) {
			    		// International orders show the segment's free-text rule note, or a
			    		// default sentence when it is empty. Domestic orders prefer the rule-list
			    		// popup and fall back to the same default sentence when the list is null
			    		// or empty.
			    		if(CacheFlightCommonData.flightisinternational){
			    			//国际
			    			List<FlightDialogNoticeInfo> infos=new ArrayList<FlightDialogNoticeInfo>();
			    			FlightDialogNoticeInfo noticeinfo=new FlightDialogNoticeInfo();
			    			noticeinfo.setTitle("退改签说明:");
			    			if(TextUtils.isEmpty(flightRefundNewAndOldHbInfo.getTgqsm())){
			    				noticeinfo.setContent("以航司客规为准，详情请联系客服或航空公司");
			    			}else{
			    				noticeinfo.setContent(flightRefundNewAndOldHbInfo.getTgqsm());
			    			}
			    			infos.add(noticeinfo);
			    			FlightCommonLogic.createNoticeInfoDialog(getActivity(), "提示", infos);
			    		}else{
			    			if(flightRefundNewAndOldHbInfo.getTgqjh()!=null&&!flightRefundNewAndOldHbInfo.getTgqjh().isEmpty()){
			    				FlightCommonLogic.createFlightTgqPopwindow(flightRefundNewAndOldHbInfo.getTgqjh(), null, null, null, null, getActivity());
			    			}else{
					    		List<FlightDialogNoticeInfo> infos=new ArrayList<FlightDialogNoticeInfo>();
				    			FlightDialogNoticeInfo noticeinfo=new FlightDialogNoticeInfo();
				    			noticeinfo.setTitle("退改签说明:");
				    			noticeinfo.setContent("以航司客规为准，详情请联系客服或航空公司");
				    			infos.add(noticeinfo);
				    			FlightCommonLogic.createNoticeInfoDialog(getActivity(), "提示", infos);
			    			}
			    		}
			    	}
			    });
			} catch (Exception e) {
			}
		}
	
		String fno;
		// A missing airline code becomes "". Its lowercase form picks the logo, and the raw code
		// is used for the name lookup.
		if(TextUtils.isEmpty(flightRefundNewAndOldHbInfo.getHkgs())){
			fno="";
		}else{
			fno=flightRefundNewAndOldHbInfo.getHkgs();
		}
		String xiaoxie = fno.toLowerCase();
		SetViewUtils.set_img_icon_flight(getActivity(), flight_voyage_sharing_airlogo, xiaoxie);
		//航空公司
		String twosimplename=CacheFlightCityCompose.getInstance().getAirComp(fno);
		SetViewUtils.setView(flight_voyage_sharing_aircompany, twosimplename);
		SetViewUtils.setView(flight_voyage_sharing_hbh, flightRefundNewAndOldHbInfo.getHbh());
		String jx;
		if(TextUtils.isEmpty(flightRefundNewAndOldHbInfo.getJx())){
			jx="";
		}else{
			jx= flightRefundNewAndOldHbInfo.getJx();
		}
		SetViewUtils.setView(flight_voyage_sharing_airtype, "机型："+jx);
		String dpt = flightRefundNewAndOldHbInfo.getCfsj();
		//日期
		if(StringUtils.isNotBlank(dpt)){
			try {
				// cfsj is expected as a date, a space, then a time. The first four characters are
				// taken as the year, and a shorter string is silently skipped by the catch.
				SetViewUtils.setView(flight_voyage_sharing_date, dpt.substring(0, 4)+"年");
			} catch (Exception e) {
			}
			//出发时间
			String dpttime=dpt.split(" ")[1];
			if(!TextUtils.isEmpty(dpttime)){
				// Times with seconds are cut to hours and minutes, so "08:05:00" shows as "08:05".
				if(dpttime.length()>5){
					SetViewUtils.setView(flight_voyage_sharing_depart_time,dpttime.substring(0, 5));
				}else{
					SetViewUtils.setView(flight_voyage_sharing_depart_time,dpttime);
				}
			}
			//出发日期 
			SetViewUtils.setView(flight_voyage_sharing_depart_date,FlightUtils.getInstance().formatDateShwo(dpt.split(" ")[0], CacheData.formattime,false,true,false,false));
		}
		//出发机场
			String startcityname = FlightCommonLogic.getCabinjcNameShow(flightRefundNewAndOldHbInfo.getCfjc());
			String cfhzl;
			if(TextUtils.isEmpty(flightRefundNewAndOldHbInfo.getCfhzl())){
				cfhzl="";
			}else{
				cfhzl= flightRefundNewAndOldHbInfo.getCfhzl();
			}
			SetViewUtils.setView(flight_voyage_sharing_depart_airport, startcityname+cfhzl);
		//到达机场
			String ddcityname = FlightCommonLogic.getCabinjcNameShow(flightRefundNewAndOldHbInfo.getDdjc());
			String ddhzl;
			if(TextUtils.isEmpty(flightRefundNewAndOldHbInfo.getDdhzl())){
				ddhzl="";
			}else{
				ddhzl= flightRefundNewAndOldHbInfo.getDdhzl();
			}
			SetViewUtils.setView(flight_voyage_sharing_arrive_airport,ddcityname+ddhzl);
		String tdt = flightRefundNewAndOldHbInfo.getDdsj();
		if(StringUtils.isNotBlank(tdt)){
			//到达时间
			if(StringUtils.isNotBlank(tdt.split(" ")[1])){
				// An arrival time carrying a day offset is rebuilt around "+", so "06:10+1" still
				// shows "06:10+1". A time without "+" is cut to its first five characters.
				String[] tempstr = tdt.split(" ")[1].split("\\+");
				if(tempstr != null && tempstr.length > 1){
					SetViewUtils.setView(flight_voyage_sharing_arrive_time,tempstr[0]+"+"+ tempstr[1]);
				}else{
					SetViewUtils.setView(flight_voyage_sharing_arrive_time,tdt.split(" ")[1].substring(0, 5));
				}
			}
			//到达日期 
			SetViewUtils.setView(flight_voyage_sharing_arrive_date,FlightUtils.getInstance().formatDateShwo(tdt.split(" ")[0], CacheData.formattime,false,true,false,false));
		}
	
	}

	/**
	 * Greys out a card by overlaying its cover image. The cover is shown at once but can only be
	 * sized after layout, when the border layout's width and height are known.
	 */
	private void addBackGroundContentDark(View vItem) {
				final ImageView flight_voyage_sharing_cover=(ImageView) vItem.findViewById(R.id.flight_voyage_sharing_cover);
				final LinearLayout flight_voyage_sharing_brder_layout=(LinearLayout) vItem.findViewById(R.id.flight_voyage_sharing_brder_layout);
				flight_voyage_sharing_cover.setVisibility(View.VISIBLE);
				ViewTreeObserver vto2 = flight_voyage_sharing_brder_layout.getViewTreeObserver(); 
				vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override 
					public void onGlobalLayout() { 
						// The listener removes itself first, so the resize and tint run once
						// rather than on every later layout pass.
						flight_voyage_sharing_brder_layout.getViewTreeObserver().removeGlobalOnLayoutListener(this); 
		        RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(flight_voyage_sharing_brder_layout.getWidth(),flight_voyage_sharing_brder_layout.getHeight());
                    Log.e("1",vItem.getWidth()+"----------------"+vItem.getHeight());
		        flight_voyage_sharing_cover.setLayoutParams(params);
		        // A gray multiply filter darkens the cover image, and the background resource is
		        // then placed behind it.
		        flight_voyage_sharing_cover.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
		        flight_voyage_sharing_cover.setBackgroundResource(R.mipmap.test_tm_bg);
			}
		});
	}
	
}
