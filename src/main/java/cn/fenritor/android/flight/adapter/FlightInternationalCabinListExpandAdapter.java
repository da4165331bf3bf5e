/*
 * Backs an expandable list of international flight cabins, where each group row and each child row
 * shows one cabin's seat count, price, insurance badge and booking button. Clicking book runs a
 * chain of checks, dialogs and requests before the order screen opens. Data arrives through
 * updataExpandDetailData, which must be called before the list has any groups, and the stored
 * listing info feeds every later request. The booking path runs from the row's order click through
 * canOrderFlightTicket, getLowFlightDialog, doCheckOpenDialog, bookVerify, cancleScheduleLowPrice
 * and saveFlightDataAndDoNext to checkMemberLoginStatus, and several steps may stop at a dialog or
 * toast. Group and child rows share one layout and one binding routine,
 * formatGroupAndChildItemShow, and differ only in background and header visibility.
 */
package cn.fenritor.android.flight.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.entity.commonentity.AirComp;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.activity.FlightTicketInternationalOrderEditActivity;
import cn.fenritor.android.flight.activity.FlightTicketSearchActivity;
import cn.fenritor.android.flight.entity.FlightInternationalbookVerifyPriceInfo;
import cn.fenritor.android.flight.entity.FlightTicketInternationalCabinInfo;
import cn.fenritor.android.flight.entity.InternationalTravelInfo;
import cn.fenritor.android.flight.entity.InternationalbookVerifyPassengerInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightDialogNoticeInfo;
import cn.fenritor.android.flight.entity.international.FlightInternationalDetailParentGroupInfo;
import cn.fenritor.android.flight.entity.international.FlightTicketInternationalXsjCabinInfo;
import cn.fenritor.android.flight.entity.international.FlightTicketListingInternationalDCabinInfo;
import cn.fenritor.android.flight.entity.international.FlightTicketListingInternationalInfo;
import cn.fenritor.android.flight.entity.international.FlightTicketListingInternationalSCabinInfo;
import cn.fenritor.android.flight.fragment.FlightInternationalOrderEditSubmitOrderFragment;
import cn.fenritor.android.flight.inter.CommmonDiaogCompleteInterface;
import cn.fenritor.android.flight.inter.FlightInternationalTicketCabinListInter;
import cn.fenritor.android.flight.inter.FlightNoticeDialogInterface;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.logic.InternationalFlightCommonLogic;
import cn.fenritor.android.flight.request.FlightB2GSearchRequest;
import cn.fenritor.android.flight.request.FlightInternationalGetLowFlightPassengerInfo;
import cn.fenritor.android.flight.request.FlightInternationalGetLowFlightRequest;
import cn.fenritor.android.flight.request.FlightInternationalbookVerifyRequest;
import cn.fenritor.android.flight.response.FlightInternationalGetLowFlightResponse;
import cn.fenritor.android.flight.response.FlightInternationalbookVerifyResponse;
import cn.fenritor.android.flight.response.FlightTicketInternationalCabinResponse;
import cn.fenritor.android.flight.utils.FlightUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.android.visa.customview.ExpandableListViewForScrollView;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;

/**
 * 国际机票 舱位列表adapter
 */

public class FlightInternationalCabinListExpandAdapter extends BaseExpandableListAdapter{
	private FlightTicketInternationalCabinResponse ticketdetailresponse;
	/**
	 * Listing of the flight being viewed. Its sid and hcid feed the low-fare and
	 * price-verification requests, and it is passed along the booking chain, so it must be set
	 * through updataExpandDetailData before any order click.
	 */
	private FlightTicketListingInternationalInfo fightticketinfo;
	private Context context;
	/**
	 * Read once in the constructor. Only whether it is empty matters here: it chooses between the
	 * plain and the per-person price labels.
	 */
	private final String internationalJgNoticeString;
	/**
	 * Groups to show, each holding one group cabin plus its child cabins. It is null until
	 * updataExpandDetailData runs, and getGroupCount and getChildrenCount treat that as an empty
	 * list.
	 */
	private ArrayList<FlightInternationalDetailParentGroupInfo> parentgrouplist;
	/**
	 * List this adapter feeds. Group header clicks expand and collapse groups on it directly.
	 */
	private ExpandableListViewForScrollView ticketdetailexpandlistview;
	private final FlightInternationalTicketCabinListInter cabinlistInter;
	/**
	 * Only wires references and reads the notice string. No data is present until
	 * updataExpandDetailData is called, so the list reports zero groups at first.
	 */
	public FlightInternationalCabinListExpandAdapter(Context context, ExpandableListViewForScrollView ticketdetailexpandlistview,FlightInternationalTicketCabinListInter cabinlistInter) {
		super();
		this.ticketdetailexpandlistview=ticketdetailexpandlistview;
		this.context = context;
		this.cabinlistInter=cabinlistInter;
		internationalJgNoticeString = InternationalFlightCommonLogic.getInstance().getInternationalJgNoticeString(context);
	}

	@Override
	public int getGroupCount() {
		return parentgrouplist==null? 0:parentgrouplist.size();
	}

	@Override
	public int getChildrenCount(int i) {
		// Assumes index i is within parentgrouplist and that each group's child list is non-null.
		// A group whose child list is empty has no children, and getGroupView hides its arrow.
		return parentgrouplist==null?0:parentgrouplist.get(i).getChildcabininfolist().size();
	}

	@Override
	public Object getGroup(int i) {
		return null;
	}

	@Override
	public Object getChild(int i, int i2) {
		return null;
	}

	@Override
	public long getGroupId(int i) {
		return 0;
	}

	@Override
	public long getChildId(int i, int i2) {
		return 0;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}
	@Override
	public View getGroupView(final int i, final boolean b, View view, ViewGroup viewGroup) {
		// Binds a group row. The group's own cabin from getGroupinfo fills the shared price and
		// booking area, while the header adds the cabin label and, when child cabins exist, an
		// arrow.
		FlightInternationalDetailParentGroupInfo flightInternationalDetailParentGroupInfo=parentgrouplist.get(i);
		final int groupposition=i;
		final List<FlightTicketInternationalCabinInfo> childcabininfos=flightInternationalDetailParentGroupInfo.getChildcabininfolist();
		// getCVH receives the recycled view, so every visibility and listener below is set on both
		// branches. Leaving one out would carry over state from the cabin this view showed before.
		CommonViewHolder cvh=CommonViewHolder.getCVH(view, context, R.layout.flight_ticketdetail_shippingspace_group_internationalnewexpand);
		RelativeLayout reareal=cvh.getView(R.id.flight_ticketdetail_oneareareal , RelativeLayout.class);
		LinearLayout layout = (LinearLayout) cvh.convertView.findViewById(R.id.flight_ticketdetail_shippingspace_group_new_lineral);
		View viewline = cvh.convertView.findViewById(R.id.flight_ticketdetail_shippingspace_group_new_lineral_bootombackgroup_line);
		View jianju = cvh.convertView.findViewById(R.id.flight_ticketdetail_shippingspace_group_new_lineral_bootombackgroup_jianju);
		// An expanded group with children gets a top-rounded background and a divider line, so its
		// children appear attached below. Otherwise the row is a fully rounded card followed by
		// the spacer. A group that is expanded but has no children takes the collapsed look.
		if (b && childcabininfos.size() > 0){
			layout.setBackgroundResource(R.drawable.whitebackground_shape_top);
			viewline.setVisibility(View.VISIBLE);
			jianju.setVisibility(View.GONE);
		}else{
			layout.setBackgroundResource(R.drawable.whitebackground_shape);
			viewline.setVisibility(View.GONE);
			jianju.setVisibility(View.VISIBLE);
		}
		ImageView sortimg=cvh.getView(R.id.flight_ticketdetail_sortimg , ImageView.class);
		TextView shippingspacetv=cvh.getView(R.id.flight_ticketdetail_shippingspacetv , TextView.class);
		formatGroupAndChildItemShow(flightInternationalDetailParentGroupInfo.getGroupinfo(), cvh);
		String cwdj=flightInternationalDetailParentGroupInfo.getCwdj();
		SetViewUtils.setView(shippingspacetv, flightInternationalDetailParentGroupInfo.getGroupinfo().getCwxsfl());
		List<FlightTicketInternationalCabinInfo> childcabininfolist=flightInternationalDetailParentGroupInfo.getChildcabininfolist();
		// The arrow shows up when the group is expanded and down when it is collapsed. INVISIBLE
		// rather than GONE keeps the arrow's space in the header when there are no children.
		if(childcabininfolist.size()>0){
			sortimg.setVisibility(View.VISIBLE);
			sortimg.setBackgroundResource(b?R.mipmap.up:R.mipmap.down);			
		}else{
			sortimg.setVisibility(View.INVISIBLE);
		}
		// The listener captures the expanded flag from this binding. A click collapses a group
		// that was bound expanded and expands one that was bound collapsed.
		reareal.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if (b) {  
					//收缩
					ticketdetailexpandlistview.collapseGroup(groupposition);
				} else {  
					//展开
					ticketdetailexpandlistview.expandGroup(groupposition);
				}
			}
		});
		return cvh.convertView;
	}
	/**
	 * Last dialog built by initInternationalTgqRequestData for any row. This one field is shared
	 * by every row of the adapter.
	 */
	private Dialog initTgqRequestData;
	/**
	 * Cleared while a tgq dialog is being built and set back to true by that dialog's completion
	 * callback.
	 */
	private boolean isshowdialog=true;
	/**
	 * Fills a row's price, seat count, violation icon, insurance badge, booking area and tgq area
	 * from one cabin. Group rows pass the group cabin and child rows pass their child cabin.
	 */
	private void formatGroupAndChildItemShow(final FlightTicketInternationalCabinInfo flightInternationalDetailParentGroupInfo,
			CommonViewHolder cvh) {
		RelativeLayout twoareareal=cvh.getView(R.id.flight_ticketdetail_twoareareal , RelativeLayout.class);
		TextView hszjtv=cvh.getView(R.id.flight_ticketdetail_hszjtv , TextView.class);
		TextView ticketpricetv=cvh.getView(R.id.flight_ticketdetail_ticketprice , TextView.class);
		TextView ticketdetail_order=cvh.getView(R.id.flight_ticketdetail_order , TextView.class);
		ImageView itemlist_weiimg = cvh.getView(R.id.itemlist_weiimg, ImageView.class);
		TextView ticketcount=cvh.getView(R.id.flight_ticketdetail_ticketcount , TextView.class);
		LinearLayout bxbs_lineral = cvh.getView(R.id.flight_ticketdetail_bxbs_lineral, LinearLayout.class);
		TextView view1 = cvh.getView(R.id.flight_ticketdetail_bxbs, TextView.class);
		TextView bxtprice = (TextView) cvh.getView(R.id.flight_ticketdetail_bxtprice);
		//剩余票数
		InternationalTravelInfo travelinfo = flightInternationalDetailParentGroupInfo.getClxx();
		// Raw seat-count string. Besides digits it may be "A", which the order click reads as 9
		// seats.
		final String maxPassengerCount = flightInternationalDetailParentGroupInfo.getMaxPassengerCount();
		ticketcount.setText(FlightUtils.getInstance().fromatSeatNum(maxPassengerCount));
		// The violation icon is considered only in B2G mode with CacheB2GData.searchType 1 and
		// travel info present. In every other case it is hidden, so a recycled row never keeps it.
		if ("B2G".equals(VeApplication.getAppTravelType())&&CacheB2GData.searchType==1&&travelinfo!=null) {
			boolean isWeiBei = travelinfo.booleanIsWeiBei();
			if (isWeiBei&&CacheB2GData.booleanIsShowWeiImg()) {
				itemlist_weiimg.setVisibility(View.VISIBLE);
			}else{
				itemlist_weiimg.setVisibility(View.GONE);
			}
		}else{
			itemlist_weiimg.setVisibility(View.GONE);
		}
		
		/**保险*/
		String bxlx = flightInternationalDetailParentGroupInfo.getBxlx();
		String bxcxfs = flightInternationalDetailParentGroupInfo.getBxcxfs();
		int inu = flightInternationalDetailParentGroupInfo.getBxfs();
		double bxje = flightInternationalDetailParentGroupInfo.getBxje();
		// The badge appears only when bxlx is non-empty, bxcxfs is "1" or "2", getBxfs is non-zero
		// and bxje times getBxfs is non-zero. For example, bxje 30 with getBxfs 2 gives 60, shown
		// after a plus sign for "1" and after the gift prefix for "2".
		if (!TextUtils.isEmpty(bxlx)) {
			if (!TextUtils.isEmpty(bxcxfs)&&inu!=0&&("1".equals(bxcxfs)||"2".equals(bxcxfs))) {
				double mul = Arith.mul(bxje, inu);
				// A zero product hides the badge even when every other condition matched.
				if (mul!=0) {
					bxbs_lineral.setVisibility(View.VISIBLE);
					bxtprice.setVisibility(View.VISIBLE);
					String formatPricebxje = FormatUtils.formatPrice(mul);
					if ("1".equals(bxcxfs)) {
						SetViewUtils.setView(bxtprice, "+"+formatPricebxje+"保");
					}else{
						SetViewUtils.setView(bxtprice, " 赠"+formatPricebxje+"保");
					}
				}else{
					bxbs_lineral.setVisibility(View.GONE);
					bxtprice.setVisibility(View.GONE);
				}
			}else{
				bxtprice.setVisibility(View.GONE);
				bxbs_lineral.setVisibility(View.GONE);
			}
		}else{
			bxtprice.setVisibility(View.GONE);
			bxbs_lineral.setVisibility(View.GONE);
		}
		
		//人均含税价
		String rjhsj = flightInternationalDetailParentGroupInfo.getRjhsj();
		// The price view is made visible on every bind because a recycled view may arrive in any
		// state. The value is FormatUtils.formatPrice of the getRjhsj string, which bookVerify may
		// already have replaced with a verified figure.
		ticketpricetv.setVisibility(View.VISIBLE);
		SetViewUtils.setView(ticketpricetv, FormatUtils.formatPrice(rjhsj));
		// An empty internationalJgNoticeString gives the plain tax-included labels, and a
		// non-empty one gives the per-person labels. Within each set, flighttravle_type 2 picks
		// the round-trip text, 3 picks the multi-city text and any other value picks the one-way
		// text.
		if (TextUtils.isEmpty(internationalJgNoticeString)) {
			if(CacheFlightCommonData.flighttravle_type==2){
				SetViewUtils.setView(hszjtv, "往返含税价:");
			}else if(CacheFlightCommonData.flighttravle_type==3){
				SetViewUtils.setView(hszjtv, "多程含税价:");
			}else{
				SetViewUtils.setView(hszjtv, "含税价:");
			}		
		}else{
			if(CacheFlightCommonData.flighttravle_type==2){
				SetViewUtils.setView(hszjtv, "往返人均含税价:");
			}else if(CacheFlightCommonData.flighttravle_type==3){
				SetViewUtils.setView(hszjtv, "多程人均含税价:");
			}else{
				SetViewUtils.setView(hszjtv, "人均含税价:");
			}
		}
		// Booking is wired only when the cabin has seats and isbookverysuccess is true. Otherwise
		// an empty listener replaces any listener left from an earlier binding of this recycled
		// view, so taps do nothing.
		boolean booleanInternationalCabinHasSeat = FlightCommonLogic.booleanInternationalCabinHasSeat(flightInternationalDetailParentGroupInfo);
		if(booleanInternationalCabinHasSeat && flightInternationalDetailParentGroupInfo.isbookverysuccess()){
			ticketdetail_order.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					// Starts at 0, so a seat string that is neither "A" nor a parsable integer
					// lets any positive selection exceed the limit and brings up the passenger
					// notice dialog.
					int maxcanbuyticketcount=0;
					if ("A".equals(maxPassengerCount)) {
						maxcanbuyticketcount = 9;
					}else{
						try{
							maxcanbuyticketcount=Integer.parseInt(maxPassengerCount);
						}catch (Exception e) {
						}
					}
					// Indexes 0, 1 and 2 are the counts that bookVerify sends as passenger types
					// "1", "2" and "3". For example, counts 2, 1 and 0 sum to 3, which passes
					// against a seat string of "4" or "A" but fails against "2".
					int[] internationalChooseCount = InternationalFlightCommonLogic.getInstance().getInternationalChooseCount();
					int allchoosecount=internationalChooseCount[0]+internationalChooseCount[1]+internationalChooseCount[2];
					// With nothing chosen yet, the seat check is skipped and booking proceeds.
					if (allchoosecount>0) {
						if (maxcanbuyticketcount>=allchoosecount) {
							canOrderFlightTicket(flightInternationalDetailParentGroupInfo);
						}else{
							InternationalFlightCommonLogic.getInstance().showInternationalChoosePassengerNoticeDialog(context, maxcanbuyticketcount);
						}
					}else{
						canOrderFlightTicket(flightInternationalDetailParentGroupInfo);
					}
				}
			});
		}else{
			ticketdetail_order.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
				}
			});
		}
		// Each tap builds a new tgq dialog through initInternationalTgqRequestData and keeps it in
		// the shared field. A previous dialog that is still showing is dismissed first when
		// isshowdialog is true. isshowdialog is cleared before building and restored by the
		// completion callback.
		twoareareal.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if(initTgqRequestData!=null && initTgqRequestData.isShowing() && isshowdialog){				
					initTgqRequestData.dismiss();
					isshowdialog = false;
					initTgqRequestData=FlightCommonLogic.initInternationalTgqRequestData(context, flightInternationalDetailParentGroupInfo, fightticketinfo,new CommmonDiaogCompleteInterface() {
						@Override
						public void complete(boolean b) {
							isshowdialog = true;
						}
					});
				}else{
					isshowdialog = false;
					initTgqRequestData=FlightCommonLogic.initInternationalTgqRequestData(context, flightInternationalDetailParentGroupInfo, fightticketinfo,new CommmonDiaogCompleteInterface() {
						@Override
						public void complete(boolean b) {
							isshowdialog = true;
						}
					});
				}
			}
		});
	}
	/**
	 * In B2G mode with searchType 1, a cabin whose travel info has getGkfs "2" stops at the notice
	 * from createFlightTicketGkNoticeDialog. Every other case, including missing travel info and
	 * non-B2G mode, moves on to getLowFlightDialog.
	 */
	private void canOrderFlightTicket(
			FlightTicketInternationalCabinInfo flightInternationalDetailParentGroupInfo) {
		if ("B2G".equals(VeApplication.getAppTravelType())&&CacheB2GData.searchType==1) {
			InternationalTravelInfo clxx = flightInternationalDetailParentGroupInfo.getClxx();
			if (clxx!=null) {
				String gkfs = clxx.getGkfs();
				if ("2".equals(gkfs)) {
					FlightCommonLogic.createFlightTicketGkNoticeDialog(context);
				}else{
					getLowFlightDialog(flightInternationalDetailParentGroupInfo);
				}
			}else{
				getLowFlightDialog(flightInternationalDetailParentGroupInfo);
			}
		}else{
			getLowFlightDialog(flightInternationalDetailParentGroupInfo);
		}
	}
	/**
	 * Last step of the chain. The listing and cabin are written to CacheFlightCommonData before
	 * the login branch, so they are stored whichever branch then runs.
	 */
	private void checkMemberLoginStatus(FlightTicketListingInternationalInfo fightticketinfo, FlightTicketInternationalCabinInfo flightInternationalDetailParentGroupInfo) {
		CacheFlightCommonData.setFlightTicketListingInternationalInfo(fightticketinfo);
		CacheFlightCommonData.setFlightTicketInternationalCabinInfo(flightInternationalDetailParentGroupInfo);
		if(CacheLoginMemberInfo.isLogin()){			
			// A logged-in member whose getZt is "0" sees the login dialog instead of continuing.
			// Any other status goes on to toNextActivity.
			if("0".equals(CacheLoginMemberInfo.getVipMember().getZt())){
				MemberLoginLogic.showLoginDialog(context, null, FlightTicketSearchActivity.class, FlightInternationalOrderEditSubmitOrderFragment.class);
			}else{
				toNextActivity(fightticketinfo,flightInternationalDetailParentGroupInfo);
			}
		}else{
			// When not logged in, this opens the login class from VeApplication with request code
			// 300 and both jump targets as extras. The cast requires context to be an Activity.
			Intent intent=new Intent(context,VeApplication.getInitLoginClass());
			intent.putExtra("type", 1);
			intent.putExtra("model", 0);
			intent.putExtra("B2C_JUMP", FlightInternationalOrderEditSubmitOrderFragment.class);
			intent.putExtra("B2G_JUMP", FlightTicketSearchActivity.class);
			((Activity)context).startActivityForResult(intent, 300);
		}
	}
	/**
	 * Offers a lower-priced alternative before booking. The request is sent only when
	 * FlightCommonLogic says this cabin needs it and booleanIsShowWeiImg is true; otherwise the
	 * chosen cabin goes straight to doCheckOpenDialog.
	 */
	public void getLowFlightDialog(final FlightTicketInternationalCabinInfo flightInternationalDetailParentGroupInfo){
		boolean booleanisNeedDoLowInternationalFlightRequest = FlightCommonLogic.booleanisNeedDoLowInternationalFlightRequest(flightInternationalDetailParentGroupInfo);
		if(booleanisNeedDoLowInternationalFlightRequest && CacheB2GData.booleanIsShowWeiImg()){
			FlightInternationalGetLowFlightRequest lowflight=new FlightInternationalGetLowFlightRequest();
			// sid and hcid come from the stored listing, and zcid and cwid come from the chosen
			// cabin, so fightticketinfo must already have been set by updataExpandDetailData.
			lowflight.setSid(fightticketinfo.getSid());
			lowflight.setZcid(flightInternationalDetailParentGroupInfo.getZcid());
			lowflight.setCwid(flightInternationalDetailParentGroupInfo.getCwid());
			lowflight.setHcid(fightticketinfo.getHcid());
			List<FlightInternationalGetLowFlightPassengerInfo> cxrjh=new ArrayList<FlightInternationalGetLowFlightPassengerInfo>();
			// Each non-null cached contact becomes one passenger entry. Null entries are skipped,
			// and an empty getLx is sent as "3". With no cached contacts, an empty list is sent.
			if(CacheData.Contacts!=null&&!CacheData.Contacts.isEmpty()){
				for (int i = 0; i < CacheData.Contacts.size(); i++) {
					Contact contact = CacheData.Contacts.get(i);
					if(contact!=null){
						FlightInternationalGetLowFlightPassengerInfo passengerinfo=new FlightInternationalGetLowFlightPassengerInfo();
						String lx = contact.getLx();
						if(TextUtils.isEmpty(lx)){
							lx="3";
						}
						passengerinfo.setCxrlx(lx);
						passengerinfo.setCxrid(contact.getEmpId());
						passengerinfo.setEmplo(contact.getErk());
						cxrjh.add(passengerinfo);
					}
				}
			}
			lowflight.setCxrjh(cxrjh);
			new ProgressDialog(context, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getLowInternationalFlight(lowflight.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
				
				@Override
				public String onSuccess(String json) {
					// The alternative dialog is shown only when the response succeeds, has at
					// least one segment in getHcjh and has a cabin in getCwdx. Any other reply
					// keeps the user's cabin and continues with doCheckOpenDialog.
					final FlightInternationalGetLowFlightResponse flightInternationalGetLowFlightResponse = PraseUtils.parseJson(json, FlightInternationalGetLowFlightResponse.class);
					final List<FlightTicketListingInternationalDCabinInfo> hcjh = flightInternationalGetLowFlightResponse.getHcjh();
					final FlightTicketInternationalCabinInfo cwdx = flightInternationalGetLowFlightResponse.getCwdx();
					if(flightInternationalGetLowFlightResponse.isSuccess() && hcjh!=null && !hcjh.isEmpty() && cwdx!=null){
						final CustomDialog customDialog=new CustomDialog(context);
						View view=LayoutInflater.from(context).inflate(R.layout.flight_cabin_chooselowcabin_dialog, null);
						TextView travelexplain=(TextView) view.findViewById(R.id.lowcabin_dialog_travelexplain);
						TextView dialog_getlow=(TextView) view.findViewById(R.id.lowcabin_dialog_getlow_tv);
						TextView dialog_getnolow=(TextView) view.findViewById(R.id.lowcabin_dialog_getnolow_tv);
						
						//航班信息
						TextView gostarttime = (TextView) view.findViewById(R.id.flightticketinternationaladapter_item_gostarttime);
						TextView gozc_tv = (TextView) view.findViewById(R.id.flightticketinternationaladapter_item_gozc_tv);
						TextView gozhuan_tv = (TextView) view.findViewById(R.id.flightticketinternationaladapter_item_gozhuan_tv);
						TextView goarrivetime_tv = (TextView) view.findViewById(R.id.flightticketinternationaladapter_item_goarrivetime_tv);
						TextView goarrivetimeadd_tv= (TextView) view.findViewById(R.id.flightticketinternationaladapter_item_goarrivetimeadd_tv);
						TextView gostartairporttv = (TextView) view.findViewById(R.id.flightticketinternationaladapter_item_gostartairporttv);
						TextView goarriveairporttv = (TextView) view.findViewById(R.id.flightticketinternationaladapter_item_goarriveairporttv);
						TextView gofxsctv = (TextView) view.findViewById(R.id.flightticketinternationaladapter_item_gofxsctv);
						LinearLayout gohkgsonelineral = (LinearLayout) view.findViewById(R.id.flightticketinternationaladapter_item_gohkgsonelineral);
						TextView gohkgstv = (TextView) view.findViewById(R.id.flightticketinternationaladapter_item_gohkgstv);
						ImageView gohkgsimg = (ImageView) view.findViewById(R.id.flightticketinternationaladapter_item_gohkgsimg);
						LinearLayout gohkgstwolineral = (LinearLayout) view.findViewById(R.id.flightticketinternationaladapter_item_gohkgstwolineral);
						TextView gotwohkgstv = (TextView) view.findViewById(R.id.flightticketinternationaladapter_item_gotwohkgstv);
						ImageView gotwohkgsimg = (ImageView) view.findViewById(R.id.flightticketinternationaladapter_item_gotwohkgsimg);
						//往返航班
						TextView goimg = (TextView) view.findViewById(R.id.flightticketinternationaladapter_item_goimg);
						//提示语言文字
						InternationalTravelInfo clxx = flightInternationalDetailParentGroupInfo.getClxx();
						if(clxx!=null && !TextUtils.isEmpty(clxx.getWbsxsm())){
							String weiBeiItemsExplain=" ''"+clxx.getWbsxsm()+" ''";
							String frist = "您当前选择的舱位违背了";
							String last = "的差旅标准,推荐您预订以下低价航班舱位";
							SetViewUtils.setView(travelexplain,frist+weiBeiItemsExplain+last);
							String zhong = frist+weiBeiItemsExplain;
							// Red covers the quoted violation text, from the end of the prefix to
							// the end of the prefix plus the quote. For example, the prefix is 11
							// characters, so a 4-character getWbsxsm wrapped in the 3-character
							// markers on each side gives a red range from 11 to 21.
							SpannableStringBuilder style=new SpannableStringBuilder(travelexplain.getText().toString());    
							ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
							style.setSpan(redSpan, frist.length(),zhong.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
							travelexplain.setText(style);
						}
						if(hcjh!=null && !hcjh.isEmpty()){
							// The first segment is the outbound leg. The second segment, if
							// present, is shown further down only for round trips.
							FlightTicketListingInternationalDCabinInfo flightTicketListingInternationalDCabinInfo = hcjh.get(0);
							SetViewUtils.setView(gostarttime, flightTicketListingInternationalDCabinInfo.getCfsj());
							String zzcs = flightTicketListingInternationalDCabinInfo.getZzcs();
							List<FlightTicketListingInternationalSCabinInfo> hdjh = flightTicketListingInternationalDCabinInfo.getHdjh();
							// A transfer count other than empty or "0" shows the transfer text
							// and, when getZzCity finds a city, that city as well. Otherwise the
							// direct-flight label is shown and the city view is hidden.
							if (!TextUtils.isEmpty(zzcs) && !"0".equals(zzcs)) {
								SetViewUtils.setView(gozc_tv, "转"+zzcs+"次");
								String zzCity = FlightCommonLogic.getZzCity(hdjh);
								if (TextUtils.isEmpty(zzCity)) {
									gozhuan_tv.setVisibility(View.GONE);
								}else{
									gozhuan_tv.setVisibility(View.VISIBLE);
									SetViewUtils.setView(gozhuan_tv, zzCity);
								}
							}else{
								SetViewUtils.setView(gozc_tv, "直飞");
								gozhuan_tv.setVisibility(View.GONE);
							}
							String ddsj = flightTicketListingInternationalDCabinInfo.getDdsj();
							if (!TextUtils.isEmpty(ddsj)) {
								// Arrival times may carry a day offset after a plus sign.
								// "06:30+1" shows "06:30" with "+1" in the separate view; a string
								// without a plus is shown whole and the offset view is hidden.
								String[] split = ddsj.split("\\+");
								if (split!=null && split.length>1) {
									goarrivetimeadd_tv.setVisibility(View.VISIBLE);
									SetViewUtils.setView(goarrivetimeadd_tv, "+"+split[1]);
									SetViewUtils.setView(goarrivetime_tv, split[0]);
								}else{
									SetViewUtils.setView(goarrivetime_tv, flightTicketListingInternationalDCabinInfo.getDdsj());
									goarrivetimeadd_tv.setVisibility(View.GONE);
								}
							}else{
								goarrivetimeadd_tv.setVisibility(View.GONE);
							}
							String cfjc = flightTicketListingInternationalDCabinInfo.getCfjc();
							String ddjc = flightTicketListingInternationalDCabinInfo.getDdjc();
							String cfhzl = TextUtils.isEmpty(flightTicketListingInternationalDCabinInfo.getCfhzl())?"":flightTicketListingInternationalDCabinInfo.getCfhzl();
							String ddhzl = TextUtils.isEmpty(flightTicketListingInternationalDCabinInfo.getDdhzl())?"":flightTicketListingInternationalDCabinInfo.getDdhzl();
							// Airport names come from the city cache lookup of each code, with
							// getCfhzl or getDdhzl appended. An empty value is appended as empty
							// text rather than null.
							SetViewUtils.setView(gostartairporttv, CacheFlightCityCompose.getInstance().getFlightCity(cfjc).getAirportName()+cfhzl);
							SetViewUtils.setView(goarriveairporttv,CacheFlightCityCompose.getInstance().getFlightCity(ddjc).getAirportName()+ddhzl);
							List<AirComp> hkgsAirInfo = FlightCommonLogic.getHkgsAirInfo(hdjh);
							// At most two airlines are drawn. With one airline, its short name
							// stands alone; with two, the first name ends with a comma and the
							// second row appears; with three or more, the second name also ends
							// with an ellipsis. Icons use the lower-cased air code and need an
							// Activity context.
							if(hkgsAirInfo!=null && !hkgsAirInfo.isEmpty()){
								gohkgsonelineral.setVisibility(View.VISIBLE);
								AirComp airComp = hkgsAirInfo.get(0);
								String xiaoxie = airComp.getAirCode().toLowerCase();
								SetViewUtils.set_img_icon_flight((Activity) context, gohkgsimg, xiaoxie);
								if(hkgsAirInfo.size()>1){
									SetViewUtils.setView(gohkgstv, airComp.getShotName()+",");
									gohkgstwolineral.setVisibility(View.VISIBLE);
									AirComp airComp1 = hkgsAirInfo.get(1);
									String twoxiaoxie = airComp1.getAirCode().toLowerCase();
									SetViewUtils.set_img_icon_flight((Activity) context, gotwohkgsimg, twoxiaoxie);
									if(hkgsAirInfo.size()>2){
										SetViewUtils.setView(gotwohkgstv, airComp1.getShotName()+"...");
									}else{
										SetViewUtils.setView(gotwohkgstv, airComp1.getShotName());
									}
								}else{
									SetViewUtils.setView(gohkgstv, airComp.getShotName());
									gohkgstwolineral.setVisibility(View.GONE);
								}
							}else{
								gohkgsonelineral.setVisibility(View.GONE);
							}
							String fxsj = flightTicketListingInternationalDCabinInfo.getFxsj();
							SetViewUtils.setView(gofxsctv, fxsj);
						}
						//往返舱位信息
						LinearLayout backitemlineral = (LinearLayout) view.findViewById(R.id.flightticketinternationaladapter_item_backitemlineral);
						TextView backstarttimetv = (TextView) view.findViewById(R.id.flightticketinternationaladapter_item_backstarttimetv);
						TextView backzc = (TextView) view.findViewById(R.id.flightticketinternationaladapter_item_backzc_tv);
						TextView backzhuan = (TextView) view.findViewById(R.id.flightticketinternationaladapter_item_backzhuan_tv);
						TextView backarrivetime_tv = (TextView) view.findViewById(R.id.flightticketinternationaladapter_item_backarrivetime_tv);
						TextView backarrivetimeadd_tv = (TextView) view.findViewById(R.id.flightticketinternationaladapter_item_backarrivetimeadd_tv);
						TextView backstartairport_tv = (TextView) view.findViewById(R.id.flightticketinternationaladapter_item_backstartairport_tv);
						TextView backarriveairport_tv= (TextView) view.findViewById(R.id.flightticketinternationaladapter_item_backarriveairport_tv);
						TextView backfxsc_tv= (TextView) view.findViewById(R.id.flightticketinternationaladapter_item_backfxsc_tv);
						//箭头
						TextView arrivetv = (TextView) view.findViewById(R.id.flightticketinternationaladapter_item_arriveimg);
						
						//航空公司
						LinearLayout backhkgsonelineral = (LinearLayout) view.findViewById(R.id.flightticketinternationaladapter_item_backhkgsonelineral);
						TextView backhkgstv = (TextView) view.findViewById(R.id.flightticketinternationaladapter_item_backhkgs_tv);
						ImageView backhkgsimg = (ImageView) view.findViewById(R.id.flightticketinternationaladapter_item_backhkgsimg);
						LinearLayout backhkgstwolineral = (LinearLayout) view.findViewById(R.id.flightticketinternationaladapter_item_backhkgstwolineral);
						TextView backtwohkgstv = (TextView) view.findViewById(R.id.flightticketinternationaladapter_item_backtwohkgs_tv);
						ImageView backtwohkgsimg = (ImageView) view.findViewById(R.id.flightticketinternationaladapter_item_backtwohkgsimg);
						
						//价格信息
						TextView adultprice = (TextView) view.findViewById(R.id.flighttickinternationaladapter_item_adultprice);
						TextView childrenprice = (TextView) view.findViewById(R.id.flighttickinternationaladapter_item_childrenprice);
						TextView babyprice = (TextView) view.findViewById(R.id.flighttickinternationaladapter_item_babyprice);
						ImageView itemlist_weiimg = (ImageView) view.findViewById(R.id.itemlist_weiimg);
						// All three price views start hidden and are shown only for price types
						// found in cwdx's list, so a type missing from the response stays hidden.
						adultprice.setVisibility(View.GONE);
						childrenprice.setVisibility(View.GONE);
						babyprice.setVisibility(View.GONE);
						
						// Same violation-icon rule as the row, but judged on the alternative
						// cabin's travel info from cwdx.
						if ("B2G".equals(VeApplication.getAppTravelType())&&CacheB2GData.searchType==1) {
							InternationalTravelInfo clxx1 = cwdx.getClxx();
							if (clxx1==null) {
								itemlist_weiimg.setVisibility(View.GONE);
							}else{
								boolean isWeiBei = clxx1.booleanIsWeiBei();
								if (isWeiBei&&CacheB2GData.booleanIsShowWeiImg()) {
									itemlist_weiimg.setVisibility(View.VISIBLE);
								}else{
									itemlist_weiimg.setVisibility(View.GONE);
								}
							}
						}else{
							itemlist_weiimg.setVisibility(View.GONE);
						}
						//adultprice
						List<FlightTicketInternationalXsjCabinInfo> jgjh = cwdx.getJgjh();
						if(jgjh!=null && !jgjh.isEmpty()){
							for (int j = 0; j < jgjh.size(); j++) {
								FlightTicketInternationalXsjCabinInfo flightTicketInternationalXsjCabinInfo = jgjh.get(j);
								// Type "1" fills the adult price, "2" the child price and "3" the
								// infant price. Any other type shows the adult view with ¥0. A
								// later entry of the same type overwrites the earlier text.
								if ("1".equals(flightTicketInternationalXsjCabinInfo.getJglx())) {
									adultprice.setVisibility(View.VISIBLE);
									SetViewUtils.setView(adultprice, "¥"+flightTicketInternationalXsjCabinInfo.getHszj());
								}else if("2".equals(flightTicketInternationalXsjCabinInfo.getJglx())){
									childrenprice.setVisibility(View.VISIBLE);
									SetViewUtils.setView(childrenprice, "儿童:¥"+flightTicketInternationalXsjCabinInfo.getHszj());
								}else if("3".equals(flightTicketInternationalXsjCabinInfo.getJglx())){
									babyprice.setVisibility(View.VISIBLE);
									SetViewUtils.setView(babyprice, "婴儿:¥"+flightTicketInternationalXsjCabinInfo.getHszj());
								}else{
									adultprice.setVisibility(View.VISIBLE);
									SetViewUtils.setView(adultprice, "¥0");
								}
							}
						}
						// The return leg and the round-trip markers appear only when
						// flighttravle_type is 2, and the return block also needs a second
						// segment. Other trip types hide the markers with INVISIBLE, so they keep
						// their space.
						if(CacheFlightCommonData.flighttravle_type==2){
							if(hcjh!=null && !hcjh.isEmpty() && hcjh.size()>1){
								backitemlineral.setVisibility(View.VISIBLE);
								FlightTicketListingInternationalDCabinInfo backfilghtTicketListingInternationalDCabinInfo = hcjh.get(1);
								// Applies the same formatting rules as the outbound leg to the
								// second segment and the return views.
								SetViewUtils.setView(backstarttimetv, backfilghtTicketListingInternationalDCabinInfo.getCfsj());
								String zzcs = backfilghtTicketListingInternationalDCabinInfo.getZzcs();
								List<FlightTicketListingInternationalSCabinInfo> hdjh = backfilghtTicketListingInternationalDCabinInfo.getHdjh();
								if (!TextUtils.isEmpty(zzcs) && !"0".equals(zzcs)) {
									SetViewUtils.setView(backzc, "转"+zzcs+"次");
									String zzCity = FlightCommonLogic.getZzCity(hdjh);
									if (TextUtils.isEmpty(zzCity)) {
										backzhuan.setVisibility(View.GONE);
									}else{
										backzhuan.setVisibility(View.VISIBLE);
										SetViewUtils.setView(backzhuan, zzCity);
									}
								}else{
									SetViewUtils.setView(backzc, "直飞");
									backzhuan.setVisibility(View.GONE);
								}
								String ddsj = backfilghtTicketListingInternationalDCabinInfo.getDdsj();
								if (!TextUtils.isEmpty(ddsj)) {
									String[] split = ddsj.split("\\+");
									if (split!=null && split.length>1) {
										backarrivetimeadd_tv.setVisibility(View.VISIBLE);
										SetViewUtils.setView(backarrivetimeadd_tv, "+"+split[1]);
										SetViewUtils.setView(backarrivetime_tv, split[0]);
									}else{
										SetViewUtils.setView(backarrivetime_tv, backfilghtTicketListingInternationalDCabinInfo.getDdsj());
										backarrivetimeadd_tv.setVisibility(View.GONE);
									}
								}else{
									backarrivetimeadd_tv.setVisibility(View.GONE);
								}
								String cfjc = backfilghtTicketListingInternationalDCabinInfo.getCfjc();
								String ddjc = backfilghtTicketListingInternationalDCabinInfo.getDdjc();
								String cfhzl = TextUtils.isEmpty(backfilghtTicketListingInternationalDCabinInfo.getCfhzl())?"":backfilghtTicketListingInternationalDCabinInfo.getCfhzl();
								String ddhzl = TextUtils.isEmpty(backfilghtTicketListingInternationalDCabinInfo.getDdhzl())?"":backfilghtTicketListingInternationalDCabinInfo.getDdhzl();
								SetViewUtils.setView(backstartairport_tv, CacheFlightCityCompose.getInstance().getFlightCity(cfjc).getAirportName()+cfhzl);
								SetViewUtils.setView(backarriveairport_tv,CacheFlightCityCompose.getInstance().getFlightCity(ddjc).getAirportName()+ddhzl);
								List<AirComp> hkgsAirInfo = FlightCommonLogic.getHkgsAirInfo(hdjh);
								if(hkgsAirInfo!=null && !hkgsAirInfo.isEmpty()){
									backhkgsonelineral.setVisibility(View.VISIBLE);
									AirComp airComp = hkgsAirInfo.get(0);
									String xiaoxie = airComp.getAirCode().toLowerCase();
									SetViewUtils.set_img_icon_flight((Activity) context, backhkgsimg, xiaoxie);
									if(hkgsAirInfo.size()>1){
										SetViewUtils.setView(backhkgstv, airComp.getShotName()+",");
										backhkgstwolineral.setVisibility(View.VISIBLE);
										AirComp airComp1 = hkgsAirInfo.get(1);
										String twoxiaoxie = airComp1.getAirCode().toLowerCase();
										SetViewUtils.set_img_icon_flight((Activity) context, backtwohkgsimg, twoxiaoxie);
										if(hkgsAirInfo.size()>2){
											SetViewUtils.setView(backtwohkgstv, airComp1.getShotName()+"...");
										}else{
											SetViewUtils.setView(backtwohkgstv, airComp1.getShotName());
										}
									}else{
										SetViewUtils.setView(backhkgstv, airComp.getShotName());
										backhkgstwolineral.setVisibility(View.GONE);
									}
								}else{
									backhkgsonelineral.setVisibility(View.GONE);
								}
								String fxsj = backfilghtTicketListingInternationalDCabinInfo.getFxsj();
								SetViewUtils.setView(backfxsc_tv, fxsj);
								
							}else{
								backitemlineral.setVisibility(View.GONE);
							}
							goimg.setVisibility(View.VISIBLE);
							arrivetv.setVisibility(View.VISIBLE);
						}else{
							backitemlineral.setVisibility(View.GONE);
							goimg.setVisibility(View.INVISIBLE);
							arrivetv.setVisibility(View.INVISIBLE);
						}
						// Choosing the alternative builds a fresh listing from the response's
						// hcid, cwdx's cwid and zcid, the original sid and the segments as the
						// round-trip list. The rest of the chain then books the alternative cabin
						// instead of the row's cabin.
						dialog_getlow.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View view) {
								FlightTicketListingInternationalInfo internationalInfo=new FlightTicketListingInternationalInfo();
								internationalInfo.setHcid(flightInternationalGetLowFlightResponse.getHcid());
								internationalInfo.setCwid(cwdx.getCwid());
								internationalInfo.setZcid(cwdx.getZcid());	
								internationalInfo.setSid(fightticketinfo.getSid());
								internationalInfo.setWfhcjh(hcjh);
								doCheckOpenDialog(internationalInfo,cwdx);
								customDialog.dismiss();
							}
						});
						dialog_getnolow.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View view) {
								// Declining continues with the row's own listing and cabin.
								doCheckOpenDialog(fightticketinfo, flightInternationalDetailParentGroupInfo);
								customDialog.dismiss();
							}
						});
						customDialog.setContentView(view);
						customDialog.setType(1);
						customDialog.showDialog();
					}else{
						doCheckOpenDialog(fightticketinfo, flightInternationalDetailParentGroupInfo);
					}
					return null;
				}
				@Override
				public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
					
				}
			});
		}else{
			doCheckOpenDialog(fightticketinfo, flightInternationalDetailParentGroupInfo);
		}
	}
	
	/**
	 * Last gate before price verification. A cabin whose travel info marks a violation, while
	 * booleanIsShowWeiImg is true, shows the getWbsxsm notice and reaches bookVerify only on
	 * confirm; cancel ends the flow. Any other cabin goes straight to bookVerify.
	 */
	private void doCheckOpenDialog(final FlightTicketListingInternationalInfo internationalInfo, final FlightTicketInternationalCabinInfo cwdx){
		InternationalTravelInfo clxx = cwdx.getClxx();
		if (clxx!=null) {
			boolean booleanIsWeiBei = clxx.booleanIsWeiBei();
			if (booleanIsWeiBei && CacheB2GData.booleanIsShowWeiImg()) {
				List<FlightDialogNoticeInfo> noticeinfolist=new ArrayList<FlightDialogNoticeInfo>();
				FlightDialogNoticeInfo flightDialogNoticeInfo=new FlightDialogNoticeInfo();
				flightDialogNoticeInfo.setTitle("违背事项:");
				String weiBeiItemsExplain = clxx.getWbsxsm();
				flightDialogNoticeInfo.setContent(weiBeiItemsExplain);
				noticeinfolist.add(flightDialogNoticeInfo);
				FlightCommonLogic.showCabinlistNoticeInfoDialog(context, noticeinfolist, new FlightNoticeDialogInterface() {
					@Override
					public void confirm() {
						bookVerify(internationalInfo,cwdx);
					}
					@Override
					public void cancel() {}
				});
			}else{
				bookVerify(internationalInfo,cwdx);
			}
		}else{
			bookVerify(internationalInfo,cwdx);
		}
	}
	
	/*判断时间是否允许预定*/
	private void saveFlightDataAndDoNext(
			FlightTicketListingInternationalInfo fightticketinfo,
			FlightTicketInternationalCabinInfo flightInternationalDetailParentGroupInfo) {
		// When isAllowInternationalFlight refuses the listing, the toast about departure being
		// under two hours away is shown and booking stops.
		boolean allowFlight = FlightCommonLogic.isAllowInternationalFlight(fightticketinfo);
		if(allowFlight){
			checkMemberLoginStatus(fightticketinfo, flightInternationalDetailParentGroupInfo);
		}else{
			ToastUtils.Toast_default("当前航班离起飞时间已不足两小时,请不要预订!");
		}
	}
	private void cancleScheduleLowPrice(
			final FlightTicketListingInternationalInfo fightticketinfo,
			final FlightTicketInternationalCabinInfo flightInternationalDetailParentGroupInfo) {
		// Continuation shared by every branch of bookVerify that lets booking go on. It only
		// delegates to saveFlightDataAndDoNext.
		saveFlightDataAndDoNext(fightticketinfo, flightInternationalDetailParentGroupInfo);
	}

	@Override
	public View getChildView(final int groupposition, int childposition, final boolean b, View view,ViewGroup viewGroup) {
		// Child rows reuse the group layout. Setting the header area INVISIBLE keeps its space,
		// and clearing the divider background leaves only the price area, filled from the child
		// cabin.
		FlightInternationalDetailParentGroupInfo groupinfo = parentgrouplist.get(groupposition);
		List<FlightTicketInternationalCabinInfo> childcabininfolist = groupinfo.getChildcabininfolist();
		FlightTicketInternationalCabinInfo flightTicketInternationalCabinInfo = childcabininfolist.get(childposition);
		CommonViewHolder cvh=CommonViewHolder.getCVH(view, context, R.layout.flight_ticketdetail_shippingspace_group_internationalnewexpand);
		RelativeLayout oneareareal=cvh.getView(R.id.flight_ticketdetail_oneareareal , RelativeLayout.class);
		LinearLayout layout = (LinearLayout) cvh.convertView.findViewById(R.id.flight_ticketdetail_shippingspace_group_new_lineral);
		View viewline = cvh.convertView.findViewById(R.id.flight_ticketdetail_shippingspace_group_new_lineral_bootombackgroup_line);
		View jianju = cvh.convertView.findViewById(R.id.flight_ticketdetail_shippingspace_group_new_lineral_bootombackgroup_jianju);
		// The last child gets the bottom-rounded background and the spacer, which closes the card
		// begun by the expanded group's top-rounded background. Other children stay square and
		// show a divider line.
		if (b){
			layout.setBackgroundResource(R.drawable.whitebackground_shape_bottom);
			viewline.setVisibility(View.GONE);
			jianju.setVisibility(View.VISIBLE);
		} else {
			layout.setBackgroundResource(R.drawable.whitebackground);
			viewline.setVisibility(View.VISIBLE);
			jianju.setVisibility(View.GONE);
		}
		oneareareal.setVisibility(View.INVISIBLE);
		LinearLayout vline=cvh.getView(R.id.flight_ticketdetail_viewlineral, LinearLayout.class);
		vline.setBackgroundDrawable(null);
		formatGroupAndChildItemShow(flightTicketInternationalCabinInfo,cvh);
		return cvh.convertView;
	}

	@Override
	public boolean isChildSelectable(int i, int i2) {
		return true;
	}
	//更新用于绑定机票列表的数据集合
	public void updataExpandDetailData(FlightTicketListingInternationalInfo fightticketinfo, FlightTicketInternationalCabinResponse ticketdetailresponse, ArrayList<FlightInternationalDetailParentGroupInfo> parentgrouplist) {
		// Replaces all three references at once and redraws. The list reference is kept rather
		// than copied, so later changes to it show after the next notifyDataSetChanged.
		this.fightticketinfo=fightticketinfo;
		this.ticketdetailresponse=ticketdetailresponse;
		this.parentgrouplist = parentgrouplist;
		notifyDataSetChanged();
	}
	
	private void bookVerify(final FlightTicketListingInternationalInfo fightticketinfo,
			final FlightTicketInternationalCabinInfo flightInternationalDetailParentGroupInfo){
		/*** 预先请求 验证价格*/
		FlightInternationalbookVerifyRequest verifyrequest=new FlightInternationalbookVerifyRequest();
		// The booking is identified by the listing's sid and hcid and the cabin's zcid and cwid.
		// When reached from the alternative dialog, these are the alternative's values.
		verifyrequest.setSid(fightticketinfo.getSid());
		verifyrequest.setHcid(fightticketinfo.getHcid());
		verifyrequest.setZcid(flightInternationalDetailParentGroupInfo.getZcid());
		verifyrequest.setCwid(flightInternationalDetailParentGroupInfo.getCwid());
		FlightB2GSearchRequest goSearchRequest = CacheFlightCommonData.goSearchRequest;
		
		List<InternationalbookVerifyPassengerInfo> cjrjh=new ArrayList<InternationalbookVerifyPassengerInfo>();
		// One passenger entry is added per non-zero count: index 0 as type "1" with ADT, index 1
		// as "2" and index 2 as "3". With all counts zero, the list is sent empty.
		int[] internationalChooseCount = InternationalFlightCommonLogic.getInstance().getInternationalChooseCount();
		if(internationalChooseCount[0]!=0){
			InternationalbookVerifyPassengerInfo passengerinfo=new InternationalbookVerifyPassengerInfo();
			passengerinfo.setCjrlx("1");
			passengerinfo.setCrlx("ADT");
			passengerinfo.setCjrsl(String.valueOf(internationalChooseCount[0]));
			cjrjh.add(passengerinfo);
		}
		if(internationalChooseCount[1]!=0){
			InternationalbookVerifyPassengerInfo passengerinfo=new InternationalbookVerifyPassengerInfo();
			passengerinfo.setCjrlx("2");
			passengerinfo.setCjrsl(String.valueOf(internationalChooseCount[1]));
			cjrjh.add(passengerinfo);
		}
		if(internationalChooseCount[2]!=0){
			InternationalbookVerifyPassengerInfo passengerinfo=new InternationalbookVerifyPassengerInfo();
			passengerinfo.setCjrlx("3");
			passengerinfo.setCjrsl(String.valueOf(internationalChooseCount[2]));
			cjrjh.add(passengerinfo);
		}
		verifyrequest.setCjrjh(cjrjh);
		new ProgressDialog(context, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).International_bookVerify(verifyrequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String json) {
				FlightInternationalbookVerifyResponse flightInternationalbookVerifyResponse = PraseUtils.parseJson(json, FlightInternationalbookVerifyResponse.class);
				// On success, the last price per type in getJgjh is taken, and the per-person
				// price is a weighted average. For 2 adults at 1000 and 1 child at 800, the total
				// is 2800 and the value is 2800 divided by 3, about 933.33 before whatever
				// rounding Arith.div applies.
				if(flightInternationalbookVerifyResponse.isSuccess()){
					String zt = flightInternationalbookVerifyResponse.getZt();
					List<FlightInternationalbookVerifyPriceInfo> zdjgjh = flightInternationalbookVerifyResponse.getJgjh();
					double adulthszjprice=0,childrenhszjprice=0,babyhszjprice=0;
					if(zdjgjh!=null && !zdjgjh.isEmpty()){
						for (int i = 0; i < zdjgjh.size(); i++) {
							FlightInternationalbookVerifyPriceInfo flightInternationalbookVerifyPriceInfo = zdjgjh.get(i);
							String jglx = flightInternationalbookVerifyPriceInfo.getJglx();
							if("1".equals(jglx)){
								adulthszjprice=flightInternationalbookVerifyPriceInfo.getHszj();
							}else if("2".equals(jglx)){
								childrenhszjprice=flightInternationalbookVerifyPriceInfo.getHszj();
							}else if("3".equals(jglx)){
								babyhszjprice=flightInternationalbookVerifyPriceInfo.getHszj();
							}
						}
					}
					double adulthszjpricezj = Arith.mul(adulthszjprice, internationalChooseCount[0]);
					double childrenhszjpricezj = Arith.mul(childrenhszjprice, internationalChooseCount[1]);
					double babyhszjpricezj = Arith.mul(babyhszjprice, internationalChooseCount[2]);
					double add = Arith.add(adulthszjpricezj, Arith.add(childrenhszjpricezj, babyhszjpricezj));
					int allpassengercount = internationalChooseCount[0]+internationalChooseCount[1]+internationalChooseCount[2];
					// With no passengers selected yet, the verified adult price is used as the per-person price.
					double newrjhsj = allpassengercount>0 ? Arith.div(add, allpassengercount) : adulthszjprice;
					// getZt "0" applies the new prices without asking. "1" with prices either
					// applies them directly or, when getYzjgms has text, first asks with cancel
					// and continue buttons. "1" without prices, and any other status, continue
					// without updating.
					if("0".equals(zt)){
						if(zdjgjh!=null && !zdjgjh.isEmpty()){
							replaceNewCabinPrice(flightInternationalDetailParentGroupInfo, zdjgjh);
						}
						// The per-person price is stored as String.valueOf of the double, and
						// formatGroupAndChildItemShow formats that string on the row's next bind.
						flightInternationalDetailParentGroupInfo.setRjhsj(String.valueOf(newrjhsj));
						cancleScheduleLowPrice(fightticketinfo,flightInternationalDetailParentGroupInfo);
					}else if("1".equals(zt)){
						if(zdjgjh!=null && !zdjgjh.isEmpty()){
							String yzjgms = flightInternationalbookVerifyResponse.getYzjgms();
							if(TextUtils.isEmpty(yzjgms)){
								replaceNewCabinPrice(flightInternationalDetailParentGroupInfo, zdjgjh);
								flightInternationalDetailParentGroupInfo.setRjhsj(String.valueOf(newrjhsj));
								cancleScheduleLowPrice(fightticketinfo,flightInternationalDetailParentGroupInfo);
							}else{
								// Only the continue button updates prices and proceeds; cancel
								// leaves the cabin unchanged and ends the flow.
								FlightCommonLogic.showNoticeInfoDialog(context, "提示", yzjgms, new FlightNoticeDialogInterface() {
									@Override
									public void confirm() {
										replaceNewCabinPrice(flightInternationalDetailParentGroupInfo, zdjgjh);
										flightInternationalDetailParentGroupInfo.setRjhsj(String.valueOf(newrjhsj));
										cancleScheduleLowPrice(fightticketinfo,flightInternationalDetailParentGroupInfo);
										
									}
									@Override
									public void cancel() {
										
									}
								}, "取消", "继续预订");
							}
							
						}else{
							cancleScheduleLowPrice(fightticketinfo,flightInternationalDetailParentGroupInfo);
						}
						
					}else{
						cancleScheduleLowPrice(fightticketinfo,flightInternationalDetailParentGroupInfo);
					}
				}else{
					// For error code DTICK_0307, the getRtp message is shown and both buttons
					// continue the booking. Other errors show getRtp, or a fallback text when it
					// is empty, then redraw the list without continuing.
					String erc = flightInternationalbookVerifyResponse.getErc();
					if("DTICK_0307".equals(erc)){
						final CustomDialog custdialog=new CustomDialog(context);
						custdialog.setTitle("提示");
						custdialog.setMessage(flightInternationalbookVerifyResponse.getRtp());
						custdialog.setLeftButton("取消", new OnClickListener() {
							@Override
							public void onClick(View view) {
								custdialog.dismiss();
								cancleScheduleLowPrice(fightticketinfo,flightInternationalDetailParentGroupInfo);
							}
						});
						custdialog.setRightButton("预定", new OnClickListener() {
							@Override
							public void onClick(View view) {
								custdialog.dismiss();
								cancleScheduleLowPrice(fightticketinfo,flightInternationalDetailParentGroupInfo);
							}
						});
						custdialog.showDialog();
					}else{
						ToastUtils.Toast_default(TextUtils.isEmpty(flightInternationalbookVerifyResponse.getRtp())?"预订前验价失败!":flightInternationalbookVerifyResponse.getRtp());
						//刷新UI
						notifyDataSetChanged();
					}
				}
				return null;
			}
			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				// A network failure of the verification does not block booking; the flow continues
				// with the prices the cabin already has.
				cancleScheduleLowPrice(fightticketinfo,flightInternationalDetailParentGroupInfo);
			}
		});
	}

	/**
	 * Overwrites the cabin's stored prices with the verified ones. It first makes sure entries of
	 * types "1", "2" and "3" exist, adding blanks where missing with only type "1" given ADT, so
	 * every verified type has an entry to land in.
	 */
	private void replaceNewCabinPrice(FlightTicketInternationalCabinInfo flightInternationalDetailParentGroupInfo, List<FlightInternationalbookVerifyPriceInfo> zdjgjh) {
		List<FlightTicketInternationalXsjCabinInfo> jgjh = flightInternationalDetailParentGroupInfo.getJgjh();
		for (int i = 1; i < 4; i++) {
			boolean booleanContainJglx = booleanContainJglx(i+"", jgjh);
			if(!booleanContainJglx){
				FlightTicketInternationalXsjCabinInfo info=new FlightTicketInternationalXsjCabinInfo();
				info.setJglx(i+"");
				if(i==1){
					info.setCrlx("ADT");
				}
				jgjh.add(info);
			}
		}
		// Matching is by type string, with null treated as empty. Each verified entry updates
		// every stored entry of the same type, copying getHszj, getPj, getSf and getFwf, and
		// passing getYfje to setYhje.
		for (int i = 0; i < zdjgjh.size(); i++) {
			FlightInternationalbookVerifyPriceInfo flightInternationalbookVerifyPriceInfo = zdjgjh.get(i);
			String jglx="";
			jglx = TextUtils.isEmpty(flightInternationalbookVerifyPriceInfo.getJglx())?"":flightInternationalbookVerifyPriceInfo.getJglx();
			if(jgjh!=null && !jgjh.isEmpty()){
				for (int j = 0; j < jgjh.size(); j++) {
					FlightTicketInternationalXsjCabinInfo flightTicketInternationalXsjCabinInfo = jgjh.get(j);
					String oldjglx = TextUtils.isEmpty(flightTicketInternationalXsjCabinInfo.getJglx())?"":flightTicketInternationalXsjCabinInfo.getJglx();
					if(jglx.equals(oldjglx)){
						flightTicketInternationalXsjCabinInfo.setHszj(flightInternationalbookVerifyPriceInfo.getHszj());
						flightTicketInternationalXsjCabinInfo.setPj(flightInternationalbookVerifyPriceInfo.getPj());
						flightTicketInternationalXsjCabinInfo.setSf(flightInternationalbookVerifyPriceInfo.getSf());
						flightTicketInternationalXsjCabinInfo.setFwf(flightInternationalbookVerifyPriceInfo.getFwf());
						flightTicketInternationalXsjCabinInfo.setYhje(flightInternationalbookVerifyPriceInfo.getYfje());
					}
				}
			}
		}
	}

	/**
	 * Linear scan that returns true as soon as an entry's getJglx equals s. A null or empty list
	 * gives false, and an entry with a null type never matches.
	 */
	private boolean booleanContainJglx(String s, List<FlightTicketInternationalXsjCabinInfo> jgjh) {
		if(jgjh!=null && !jgjh.isEmpty()){
			for (int i = 0; i < jgjh.size(); i++) {
				FlightTicketInternationalXsjCabinInfo flightTicketInternationalXsjCabinInfo = jgjh.get(i);
				String jglx = flightTicketInternationalXsjCabinInfo.getJglx();
				if(s.equals(jglx)){
					return true;
				}
			}
		}
		return false;
	}
	private void toNextActivity(FlightTicketListingInternationalInfo fightticketinfo,
			FlightTicketInternationalCabinInfo flightInternationalDetailParentGroupInfo) {
		// Opens the order-edit screen with no extras. The listing and cabin are not put in the
		// intent; checkMemberLoginStatus has already stored them in CacheFlightCommonData.
		Intent intent = new Intent(context, FlightTicketInternationalOrderEditActivity.class);
		context.startActivity(intent);
	}
}
