/*
 * Drives an expandable list of international flight search results, where each group gathers
 * itineraries under one place name and each child row shows one itinerary's segments, price and an
 * expand control. updateData supplies the groups and the listing response; updatePriceShow
 * switches the price mode; both redraw the list. A tap on a segment row goes through booking-time
 * checks against the cached control response, then through a shared-flight notice, before the
 * cabin list screen opens. Each group's expand flag decides how many children are listed and which
 * child row carries the expand or collapse control.
 */
package cn.fenritor.android.flight.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.flight.activity.FlightTicketInternationalCabinListActivity;
import cn.fenritor.android.flight.entity.FlightInternationalScreenCsGroup;
import cn.fenritor.android.flight.entity.international.FlightTicketListingInternationalDCabinInfo;
import cn.fenritor.android.flight.entity.international.FlightTicketListingInternationalInfo;
import cn.fenritor.android.flight.entity.international.InternationalListTravelInfo;
import cn.fenritor.android.flight.inter.FlightNoticeDialogInterface;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.logic.InternationalFlightCommonLogic;
import cn.fenritor.android.flight.response.FlightInternationalBookControlResponse;
import cn.fenritor.android.flight.response.FlightTicketListingInternationalResponseInfo;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

public class FlightListinglTicketInternationalExpandlvAdapter extends BaseExpandableListAdapter{
	private final Context context;
	/**
	 * Groups of itineraries set by updateData; while it is null the list shows no groups.
	 */
	private List<FlightInternationalScreenCsGroup> zZcsScreenGroupData;
	private FlightTicketListingInternationalResponseInfo listingresponse;
	/**
	 * Price mode set by updatePriceShow; 1 (the default) shows the per-itinerary tax-inclusive
	 * price, and any other value shows the base price with tax listed separately.
	 */
	private int tagprice=1;
	/**
	 * Read once in the constructor; when it is non-empty the tax-inclusive labels use the
	 * per-person wording.
	 */
	private final String internationalJgNoticeString;

	public FlightListinglTicketInternationalExpandlvAdapter(Context context) {
		this.context = context;
		this.internationalJgNoticeString = InternationalFlightCommonLogic.getInstance().getInternationalJgNoticeString(context);
	}
	
	@Override
	public int getGroupCount() {
		return zZcsScreenGroupData==null?0:zZcsScreenGroupData.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		FlightInternationalScreenCsGroup flightInternationalScreenCsGroup = zZcsScreenGroupData.get(groupPosition);
		List<FlightTicketListingInternationalInfo> wfhcjh = flightInternationalScreenCsGroup.getWfhcjh();
		boolean iscanShowExpandMore = flightInternationalScreenCsGroup.iscanShowExpandMore();
		boolean expand = flightInternationalScreenCsGroup.isExpand();
		return iscanShowExpandMore?(expand?wfhcjh.size():3):wfhcjh.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return null;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return null;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView, context, R.layout.international_lvnoticegroupviewheader_layout);
		TextView hbnotice_cstv = (TextView) viewHolder.getView(R.id.flightlistingticketinfo_hbnotice_cstv);
		TextView hbnotice_count = (TextView) viewHolder.getView(R.id.flightlistingticketinfo_hbnotice_count);
		TextView hbnotice_price = (TextView) viewHolder.getView(R.id.flightlistingticketinfo_hbnotice_price);
		FlightInternationalScreenCsGroup flightInternationalScreenCsGroup = zZcsScreenGroupData.get(groupPosition);
		String csmc = flightInternationalScreenCsGroup.getCsmc();
		SetViewUtils.setView(hbnotice_cstv, csmc+"中转");
		
		List<FlightTicketListingInternationalInfo> wfhcjh = flightInternationalScreenCsGroup.getWfhcjh();
		int size = wfhcjh.size();
		SetViewUtils.setView(hbnotice_count, size+"");
		
		FlightTicketListingInternationalInfo minpriceinfo = flightInternationalScreenCsGroup.getMinpriceinfo();
		// The header price comes from the group's cheapest itinerary, so that itinerary must be
		// set for every group.
		String rjhsj = minpriceinfo.getRjhsj();
		SetViewUtils.setView(hbnotice_price, "¥"+FormatUtils.formatPrice(rjhsj));
		return viewHolder.convertView;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.flightickinternationaladapter_moreitem_screenchild);
		final LinearLayout childmorelineral = (LinearLayout) cvh.getView(R.id.flighttickinternationaladapter_item_childmorelineral);
		final FlightInternationalScreenCsGroup flightInternationalScreenCsGroup = zZcsScreenGroupData.get(groupPosition);

		TextView loadmoretv = (TextView) cvh.getView(R.id.flighttickinternationaladapter_item_loadmoretv);
		ImageView item_loadmorrimg = (ImageView) cvh.getView(R.id.flighttickinternationaladapter_item_loadmorrimg);
		List<FlightTicketListingInternationalInfo> wfhcjhinfo = flightInternationalScreenCsGroup.getWfhcjh();
		
		final FlightTicketListingInternationalInfo flightTicketListingInternationalInfo = wfhcjhinfo.get(childPosition);
		// An exception anywhere in this block stops the rest of the row fields from being filled,
		// but the expand control below is still set up.
		try{
			final List<FlightTicketListingInternationalDCabinInfo> wfhcjh = flightTicketListingInternationalInfo.getWfhcjh();
			FlightTickInternationalMoreChildAdapter childAdapter = new FlightTickInternationalMoreChildAdapter(context, wfhcjh ,new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					FlightInternationalBookControlResponse internationalControlResponse = CacheFlightCommonData.getInternationalControlResponse();
					if(internationalControlResponse!=null){
						// The departure time is taken from the first segment only, as "date time",
						// which is the format the hour-difference check expects.
						String cfrq = flightTicketListingInternationalInfo.getWfhcjh().get(0).getCfrq();
						String cfsj = flightTicketListingInternationalInfo.getWfhcjh().get(0).getCfsj();
						String cfrqsj = cfrq+" "+cfsj;
						//预定期小时限制
						String sjxz = internationalControlResponse.getQfsjxz();
						boolean booleanCanChooseThisHbByQfsj = booleanCanChooseThisHbByQfsj(cfrqsj, sjxz, 0);
						if (booleanCanChooseThisHbByQfsj) {
							//预定提醒限制
							String qfydtxsj = internationalControlResponse.getQfydtxsj();
							boolean booleanCanChooseThisHbByQfsj2 = booleanCanChooseThisHbByQfsj(cfrqsj, qfydtxsj, 1);
							if(booleanCanChooseThisHbByQfsj2){
								toNextActivity(flightTicketListingInternationalInfo);
							}else{
								FlightCommonLogic.showNoticeInfoDialog(context, "提示", internationalControlResponse.getQfydtxxx(), new FlightNoticeDialogInterface() {
									@Override
									public void confirm() {
										//点击确定
										toNextActivity(flightTicketListingInternationalInfo);
									}
									@Override
									public void cancel() {
										//点击取消
									}
								});
							}
						}else{
							//起飞时间限制
							ToastUtils.Toast_default("距航班起飞"+sjxz+"小时内的航班不能预订!");
						}
					}else{
						// With no cached control response, no time limits apply and the flow goes
						// straight on.
						toNextActivity(flightTicketListingInternationalInfo);
					}
				}
			});
			ListViewForScrollView moreitem_lv = (ListViewForScrollView) cvh
					.getView(R.id.flightickinternationaladapter_moreitem_lv);
			ImageView itemlist_weiimg = cvh.getView(R.id.itemlist_weiimg, ImageView.class);
			TextView hszjtv = cvh.getView(R.id.flighttickinternationaladapter_item_hszjtv, TextView.class);
			TextView adultprice = cvh.getView(R.id.flighttickinternationaladapter_item_adultprice, TextView.class);
			TextView childrenprice = cvh.getView(R.id.flighttickinternationaladapter_item_childrenprice, TextView.class);
			TextView babyprice = cvh.getView(R.id.flighttickinternationaladapter_item_babyprice, TextView.class);
			moreitem_lv.setAdapter(childAdapter);
			adultprice.setVisibility(View.GONE);
			childrenprice.setVisibility(View.GONE);
			babyprice.setVisibility(View.GONE);
			//判断是否为公用企业，
			if("B2G".equals(VeApplication.getAppTravelType())&&CacheB2GData.searchType==1){
				InternationalListTravelInfo clxx = flightTicketListingInternationalInfo.getClxx();
				if(clxx==null){
					itemlist_weiimg.setVisibility(View.GONE);
				}else{
					if(clxx.booleanIsWeiBei()&&CacheB2GData.booleanIsShowWeiImg()){
						itemlist_weiimg.setVisibility(View.VISIBLE);
					}else{
						itemlist_weiimg.setVisibility(View.GONE);
					}
				}
			}else{
				itemlist_weiimg.setVisibility(View.GONE);
			}
			if(tagprice == 1){
				String rjhsj = flightTicketListingInternationalInfo.getRjhsj();
				adultprice.setVisibility(View.VISIBLE);
				SetViewUtils.setView(adultprice, "¥"+FormatUtils.formatPrice(rjhsj));
				// Picks the price label by trip type: 2 gives the round-trip label, 3 the
				// multi-trip label, and any other value the plain label. A non-empty notice string
				// switches to the per-person wording.
				if(TextUtils.isEmpty(internationalJgNoticeString)){
					if(CacheFlightCommonData.flighttravle_type == 2){
						SetViewUtils.setView(hszjtv, "往返含税价");
					}else{
						if(CacheFlightCommonData.flighttravle_type == 3){
							SetViewUtils.setView(hszjtv, "多程含税价");
						}else{
							SetViewUtils.setView(hszjtv, "含税价");
						}
					}
				}else{
					if(CacheFlightCommonData.flighttravle_type == 2){
						SetViewUtils.setView(hszjtv, "往返人均含税价");
					}else{
						if(CacheFlightCommonData.flighttravle_type == 3){
							SetViewUtils.setView(hszjtv, "多程人均含税价");
						}else{
							SetViewUtils.setView(hszjtv, "人均含税价");
						}
					}
				}
			}else{
				// In the other price mode the large price is the base fare, and the label line
				// shows the tax amount.
				adultprice.setVisibility(View.VISIBLE);
				SetViewUtils.setView(adultprice, "¥"+FormatUtils.formatPrice(flightTicketListingInternationalInfo.getRjpj()));
				SetViewUtils.setView(hszjtv, "税费:¥"+FormatUtils.formatPrice(flightTicketListingInternationalInfo.getRjsf()));
			}
		}catch(Exception e){
			
		}
		
		// Only the last visible child of an expandable group shows the expand or collapse control.
		boolean booleanisShowChildmorelineral = booleanisShowChildmorelineral(groupPosition, childPosition);
		if(booleanisShowChildmorelineral){
			childmorelineral.setVisibility(View.VISIBLE);
		}else{
			childmorelineral.setVisibility(View.GONE);
		}
		// The expand flag is read here and the listener flips this captured value. Tapping the
		// control toggles the group, and the redraw changes getChildrenCount.
		final boolean expand = flightInternationalScreenCsGroup.isExpand();
		if(expand){
			SetViewUtils.setView(loadmoretv, "收起");
			item_loadmorrimg.setImageResource(R.mipmap.down_up);
		}else{
			SetViewUtils.setView(loadmoretv, "查看更多");
			item_loadmorrimg.setImageResource(R.mipmap.down_more);
		}
		childmorelineral.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				flightInternationalScreenCsGroup.setExpand(!expand);
				notifyDataSetChanged();
			}
		});
		return cvh.convertView;
	}
	
	/**
	 * 是否显示此孩子的加载更多
	 * @param groupPosition
	 * @param childPosition
	 * @return
	 */
	private boolean booleanisShowChildmorelineral(int groupPosition,int childPosition){
		// Example: a collapsed expandable group shows children 0 to 2, so child 2 gets the
		// control. Expanded with 7 itineraries, child 6 gets it instead. Groups that cannot expand
		// never get it.
		boolean isto = false;
		FlightInternationalScreenCsGroup flightInternationalScreenCsGroup = zZcsScreenGroupData.get(groupPosition);
		boolean iscanShowExpandMore = flightInternationalScreenCsGroup.iscanShowExpandMore();
		boolean expand = flightInternationalScreenCsGroup.isExpand();
		List<FlightTicketListingInternationalInfo> wfhcjhinfo = flightInternationalScreenCsGroup.getWfhcjh();
		if(iscanShowExpandMore){
			if(expand){
				if(childPosition == wfhcjhinfo.size()-1){
					isto = true;
				}
			}else{
				if(childPosition == 2){
					isto = true;
				}
			}
		}
		return isto;
	}
	
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
	
	/**
	 * Both values are kept together; listingresponse supplies the sid that is attached when the
	 * next screen is opened, so it has to be set before any row is tapped.
	 */
	public void updateData(List<FlightInternationalScreenCsGroup> zZcsScreenGroupData,FlightTicketListingInternationalResponseInfo listingresponse){
		this.zZcsScreenGroupData = zZcsScreenGroupData;
		this.listingresponse = listingresponse;
		notifyDataSetChanged();
	}
	
	/**
	 * 布尔/判断当前航班是否可以预定
	 * @return
	 */
	private boolean booleanCanChooseThisHbByQfsj(String cfrqsj,String sjxz,int model){
		// Returns true (bookable) when the limit is empty, is not a whole number, or is 0, and
		// also when the hour difference does not parse; only a parsed, non-zero limit can block.
		if(!TextUtils.isEmpty(sjxz)){
			int sjxzparseInt=0;
			try{
				sjxzparseInt = Integer.parseInt(sjxz);
			}catch(Exception e){
			}
			if(sjxzparseInt!=0){
				//获取当前时间距离起飞多久的时间差
				String stringDateMinute = VeDate.getStringDateMinute();
				// Hours between departure ("date time") and now, as a string; a value that does not
				// parse skips the check.
				String twoDayTypeHour = VeDate.getTwoDayTypeHour(cfrqsj, stringDateMinute);
				int twoHourarseInt = 0;
				boolean twoHourParsed = false;
				try{
					twoHourarseInt = Integer.parseInt(twoDayTypeHour);
					twoHourParsed = true;
				}catch(Exception e){
				}
				if(twoHourParsed){
					// Mode 0 allows a flight exactly at the limit and mode 1 does not. For
					// example, with a limit of "2" and a difference of 2 hours, mode 0 returns
					// true and mode 1 returns false.
					if(model == 0){
						if(twoHourarseInt<sjxzparseInt){
							return false;
						}else{
							return true;
						}
					}else{
						if(twoHourarseInt<=sjxzparseInt){
							return false;
						}else{
							return true;
						}
					}
				}
			}
		}			
		
		return true;
	}
	
	private void toNextActivity(final FlightTicketListingInternationalInfo flightTicketListingInternationalInfo){
		// An empty notice means the cabin list opens at once; otherwise the notice must be
		// confirmed first.
		final StringBuffer noticebuffer = new StringBuffer();
		List<FlightTicketListingInternationalDCabinInfo> wfhcjh = flightTicketListingInternationalInfo.getWfhcjh();
		if(wfhcjh!=null&&!wfhcjh.isEmpty()){
			StringBuffer buffer= new StringBuffer();//存放共享航班号
			// Joins the shared flight numbers of every segment directly, with no separator,
			// skipping segments whose value is empty.
			for(int i = 0;i<wfhcjh.size();i++){
				FlightTicketListingInternationalDCabinInfo flightTicketListingInternationalDCabinInfo = wfhcjh.get(i);
				String gxHbList = flightTicketListingInternationalDCabinInfo.getGxHbList();
				if(!TextUtils.isEmpty(gxHbList)){
					buffer.append(gxHbList);
				}
			}
			String toString = buffer.toString();
			if(!TextUtils.isEmpty(toString)){
				noticebuffer.append("您选择的行程包含共享航班,");
				noticebuffer.append(toString);
				noticebuffer.append("请按实际承运航班办理值机!");
			}
		}
		if(TextUtils.isEmpty(noticebuffer.toString())){
			Intent intent = new Intent(context,FlightTicketInternationalCabinListActivity.class);
			// The listing response's sid is written onto the itinerary before it is passed as an
			// extra, on both the direct path and the confirmed-dialog path.
			flightTicketListingInternationalInfo.setSid(listingresponse.getSid());
			intent.putExtra("flightTicketListingInternationalInfo", flightTicketListingInternationalInfo);
			context.startActivity(intent);
		}else{
			final CustomDialog customDialog = new CustomDialog(context);
			customDialog.setTitle("提示");
			customDialog.setMessage(noticebuffer.toString());
			customDialog.setLeftButton("确定", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					customDialog.dismiss();
					Intent intent = new Intent(context,FlightTicketInternationalCabinListActivity.class);
					flightTicketListingInternationalInfo.setSid(listingresponse.getSid());
					intent.putExtra("flightTicketListingInternationalInfo", flightTicketListingInternationalInfo);
					context.startActivity(intent);
				}
			});
			// Cancel only closes the dialog; the cabin list is not opened.
			customDialog.setRightButton("取消", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					customDialog.dismiss();
				}
			});
			customDialog.showDialog();
		}
	}

	/**
	 * Stores the price mode that getChildView checks and redraws the list; 1 selects the
	 * tax-inclusive display.
	 */
	public void updatePriceShow(int tagprice) {
		this.tagprice = tagprice;
		notifyDataSetChanged();
	}
}
