/*
 * Shows a list of international itineraries, where each row holds a nested list of that
 * itinerary's legs and a price block. The row data comes from updataFlis, which takes the list
 * matching flightinternationalsearchtype from the stored response, reports its size through
 * listingInterface, and redraws the list. updateInterface must therefore be called before
 * updataFlis, since listingInterface is used without a null check. Tapping any leg runs the same
 * listener, which checks the cached departure-time limits and then calls toNextActivity. That
 * method may first show a codeshare notice and then opens the cabin list screen with the itinerary
 * and the response sid.
 */
package cn.fenritor.android.flight.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.flight.activity.FlightTicketInternationalCabinListActivity;
import cn.fenritor.android.flight.entity.international.FlightTicketListingInternationalDCabinInfo;
import cn.fenritor.android.flight.entity.international.FlightTicketListingInternationalInfo;
import cn.fenritor.android.flight.entity.international.InternationalListTravelInfo;
import cn.fenritor.android.flight.inter.FlightNoticeDialogInterface;
import cn.fenritor.android.flight.inter.FlightTicketListingInterface;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.logic.FlightYudingCommonLogic;
import cn.fenritor.android.flight.logic.InternationalFlightCommonLogic;
import cn.fenritor.android.flight.response.FlightInternationalBookControlResponse;
import cn.fenritor.android.flight.response.FlightTicketListingInternationalResponseInfo;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

public class FlightTickInternationalMoreAdapter extends BaseAdapter{
	private Context context;
	private FlightTicketListingInterface listingInterface;
	private FlightTicketListingInternationalResponseInfo listingresponse;
	/**
	 * Rows for the current search type. This stays null until updataFlis receives a non-null
	 * response, and getCount returns 0 while it is null.
	 */
	private List<FlightTicketListingInternationalInfo> wfhcjh;
	private int flightinternationalsearchtype;//国际航班搜索类型
	/**
	 * A value of 1 shows the tax-included price rjhsj with a label. Any other value shows rjpj and
	 * replaces the label with the tax amount rjsf.
	 */
	private int tagprice = 1;//默认显示人均价
	/**
	 * Read once at construction. Whether it is empty chooses between the plain "含税价" labels and
	 * the per-person "人均含税价" labels.
	 */
	private final String internationalJgNoticeString;
	public FlightTickInternationalMoreAdapter(Context context){
		this.context=context;
		internationalJgNoticeString = InternationalFlightCommonLogic.getInstance().getInternationalJgNoticeString(context);
	}
	@Override
	public int getCount() {
		return wfhcjh==null?0:wfhcjh.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.flightickinternationaladapter_moreitem);
		// Any exception during binding is swallowed, so a row may be left partly bound but is
		// still returned.
		try{
			final FlightTicketListingInternationalInfo flightTicketListingInternationalInfo = wfhcjh.get(position);
			// This local hides the field of the same name and holds the legs of this one
			// itinerary, which feed the child list.
			List<FlightTicketListingInternationalDCabinInfo> wfhcjh = flightTicketListingInternationalInfo.getWfhcjh();
			
			// A new child adapter is built on every bind. All of its legs share this listener, so
			// the time checks below apply to the whole itinerary and not to the leg that was
			// tapped.
			FlightTickInternationalMoreChildAdapter childAdapter = new FlightTickInternationalMoreChildAdapter(context, wfhcjh, new OnClickListener() {
				@Override
				public void onClick(View v) {
					// With no cached control response there are no limits, and the itinerary goes
					// straight to toNextActivity.
					FlightInternationalBookControlResponse internationalControlResponse = CacheFlightCommonData.getInternationalControlResponse();
					if(internationalControlResponse!=null){
						// Both limits are measured from the first leg's departure, given as date
						// and time joined by a space.
						String cfrq = flightTicketListingInternationalInfo.getWfhcjh().get(0).getCfrq();//始发日期
						String cfsj = flightTicketListingInternationalInfo.getWfhcjh().get(0).getCfsj();//始发时间
						String cfrqsj = cfrq+" "+cfsj;
						String sjxz = internationalControlResponse.getQfsjxz();
						// First check, mode 0: if the hours left are at least qfsjxz the itinerary
						// can be booked. Otherwise a toast names the limit and nothing else
						// happens.
						if(booleanCanChooseThisHbByQfsj(cfrqsj,sjxz,0)){//可以预订
							String qfydtxsj = internationalControlResponse.getQfydtxsj();
							// Second check, mode 1, is strict: more hours than qfydtxsj goes
							// straight on. Otherwise the qfydtxxx text is shown, and confirming it
							// still proceeds while cancelling does nothing.
							if(booleanCanChooseThisHbByQfsj(cfrqsj,qfydtxsj,1)){//可以选择该航班
								toNextActivity(flightTicketListingInternationalInfo);
							}else{
								FlightCommonLogic.showNoticeInfoDialog(context, "提示", internationalControlResponse.getQfydtxxx(), new FlightNoticeDialogInterface() {
									@Override
									public void confirm() {
										toNextActivity(flightTicketListingInternationalInfo);
									}
									@Override
									public void cancel() {}
								});
							}
						}else{
							ToastUtils.Toast_default("距航班起飞"+sjxz+"小时内的航班不能预订!");
						}
					}else {
						toNextActivity(flightTicketListingInternationalInfo);
					}
				}
			});
			ListViewForScrollView moreitem_lv = (ListViewForScrollView) cvh.getView(R.id.flightickinternationaladapter_moreitem_lv);
			
			ImageView itemlist_weiimg = cvh.getView(R.id.itemlist_weiimg,ImageView.class);
			TextView hszjtv = cvh.getView(R.id.flighttickinternationaladapter_item_hszjtv, TextView.class);
			TextView adultprice = cvh.getView(R.id.flighttickinternationaladapter_item_adultprice,TextView.class);
			TextView childrenprice = cvh.getView(R.id.flighttickinternationaladapter_item_childrenprice,TextView.class);
			TextView babyprice = cvh.getView(R.id.flighttickinternationaladapter_item_babyprice,TextView.class);
			
			moreitem_lv.setAdapter(childAdapter);
			// All three prices are hidden first so a reused row keeps no old state. Only the adult
			// price is turned back on below, so the child and baby prices stay hidden.
			adultprice.setVisibility(View.GONE);
			childrenprice.setVisibility(View.GONE);
			babyprice.setVisibility(View.GONE);
			// The badge is shown only for the B2G travel type with searchType 1, a non-null clxx,
			// booleanIsWeiBei true and the cache flag set. Every other path hides it explicitly.
			if("B2G".equals(VeApplication.getAppTravelType())&&CacheB2GData.searchType == 1){//唯呗标识
				InternationalListTravelInfo clxx = flightTicketListingInternationalInfo.getClxx();
				if(clxx==null){
					itemlist_weiimg.setVisibility(View.GONE);
				}else{
					if(clxx.booleanIsWeiBei()  && CacheB2GData.booleanIsShowWeiImg()){
						itemlist_weiimg.setVisibility(View.VISIBLE);
					}else{
						itemlist_weiimg.setVisibility(View.GONE);
					}
				}
			}else{
				itemlist_weiimg.setVisibility(View.GONE);
			}
			
			flightTicketListingInternationalInfo.getZdjgjh();
			// In mode 1 the label depends on flighttravle_type (2 is round trip, 3 is multi-city,
			// anything else is plain). It also depends on whether the notice string is empty,
			// which picks the plain or per-person wording.
			if(tagprice==1){
				String rjhsj = flightTicketListingInternationalInfo.getRjhsj();
				adultprice.setVisibility(View.VISIBLE);
				SetViewUtils.setView(adultprice, "¥"+FormatUtils.formatPrice(rjhsj));
				if(TextUtils.isEmpty(internationalJgNoticeString)){
					if(CacheFlightCommonData.flighttravle_type==2){//往返
						SetViewUtils.setView(hszjtv, "往返含税价");
					}else if(CacheFlightCommonData.flighttravle_type==3){//多程
						SetViewUtils.setView(hszjtv, "多程含税价");
					}else{
						SetViewUtils.setView(hszjtv, "含税价");
					}
				}else{
					if(CacheFlightCommonData.flighttravle_type==2){//往返
						SetViewUtils.setView(hszjtv, "往返人均含税价");
					}else if(CacheFlightCommonData.flighttravle_type==3){//多程
						SetViewUtils.setView(hszjtv, "多程人均含税价");
					}else{
						SetViewUtils.setView(hszjtv, "人均含税价");
					}
				}
			}else{
				adultprice.setVisibility(View.VISIBLE);
				SetViewUtils.setView(adultprice, "¥"+FormatUtils.formatPrice(flightTicketListingInternationalInfo.getRjpj()));
				SetViewUtils.setView(hszjtv, "税费:¥"+FormatUtils.formatPrice(flightTicketListingInternationalInfo.getRjsf()));
			}
		}catch (Exception e) {
		}
		return cvh.convertView;
	}
	/**
	 * 根据查询到的起飞时间判断时间是否足够
	 * @param flighttime 起飞时间
	 * @param sjxz 设置的限制小时数
	 * @param model 0表示判断时大于等于sjxz就可以预订,1表示判断时大于sjxz就可以预订
	 * @return
	 */
	private boolean booleanCanChooseThisHbByQfsj(String flighttime,String sjxz,int model) {
		// An empty limit means no restriction.
		if(TextUtils.isEmpty(sjxz)){
			return true;
		}else{
			// A failed parse leaves 0, and 0 is treated as no limit, so both "0" and a non-numeric
			// value allow booking.
			int sjxzparseInt = 0;
			try {
				sjxzparseInt = Integer.parseInt(sjxz);
			} catch (Exception e) {}
			if(sjxzparseInt==0){//判断是否不是数字
				return true;
			}else{
				// The hours between the departure and the current minute come back as a string. If
				// that string cannot be parsed, the MIN_VALUE sentinel stays and the flight is
				// allowed.
				String stringDateMinute = VeDate.getStringDateMinute();//当前时间
				String twoDayTypeHour = VeDate.getTwoDayTypeHour(flighttime, stringDateMinute);
				int twoHourarseInt = Integer.MIN_VALUE;
				try {
					twoHourarseInt = Integer.parseInt(twoDayTypeHour);
				} catch (Exception e) {}
				if(twoHourarseInt==Integer.MIN_VALUE){
					return true ;
				}else{
					// Example with a limit of "24": at 24 hours left, mode 0 passes but mode 1
					// fails. At 25 hours left, both modes pass.
					if(model==0){
						if(twoHourarseInt<sjxzparseInt){//等于sjxzparseInt时,也可以预订
							return false;
						}else{
							return true;
						}
					}else{
						if(twoHourarseInt<=sjxzparseInt){//等于sjxzparseInt时,不可以预订
							return false;
						}else{
							return true;
						}
					}
				}
			}
		}
	}
	/**
	 * Joins every leg's non-empty gxHbList without a separator. If the result is empty, the cabin
	 * list opens at once. Otherwise a dialog wraps the text in the codeshare notice, and only "确定"
	 * dismisses it and opens the screen. The sid from listingresponse is written onto the
	 * itinerary itself, so the next screen receives it inside the extra.
	 */
	private void toNextActivity(final FlightTicketListingInternationalInfo flightTicketListingInternationalInfo) {
		StringBuffer noticebuffer = new StringBuffer();
		List<FlightTicketListingInternationalDCabinInfo> wfhcjh = flightTicketListingInternationalInfo.getWfhcjh();
		if(wfhcjh!=null&&!wfhcjh.isEmpty()){//拼装共享航班提示
			StringBuffer buffer = new StringBuffer();
			for(int i = 0 ; i < wfhcjh.size() ; i++){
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
			Intent intent = new Intent(context, FlightTicketInternationalCabinListActivity.class);
			flightTicketListingInternationalInfo.setSid(listingresponse.getSid());
			intent.putExtra("flightTicketListingInternationalInfo", flightTicketListingInternationalInfo);
			context.startActivity(intent);
		}else{
			final CustomDialog customDialog = new CustomDialog(context);
			customDialog.setTitle("提示");
			customDialog.setMessage(noticebuffer.toString());
			customDialog.setLeftButton("确定", new OnClickListener() {
				@Override
				public void onClick(View v) {
					customDialog.dismiss();
					Intent intent = new Intent(context, FlightTicketInternationalCabinListActivity.class);
					flightTicketListingInternationalInfo.setSid(listingresponse.getSid());
					intent.putExtra("flightTicketListingInternationalInfo", flightTicketListingInternationalInfo);
					context.startActivity(intent);
				}
			});
			customDialog.setRightButton("取消", new OnClickListener() {
				@Override
				public void onClick(View v) {
					customDialog.dismiss();
				}
			});
			customDialog.showDialog();
		}
	
	}
	public void updateInterface(FlightTicketListingInterface listingInterface){
		this.listingInterface=listingInterface;
	}
	/**
	 * 更新下数据
	 * @param listingresponse
	 */
	public void updataFlis(FlightTicketListingInternationalResponseInfo listingresponse){
		this.listingresponse=listingresponse;
		if(listingresponse!=null){
			// Picks the rows for the stored search type. It reports their count, or 0 for null,
			// and then always calls notifyDataSetChanged.
			List<FlightTicketListingInternationalInfo> wfhcjh = listingresponse.getWfhcjhByInternationalSearchtype(flightinternationalsearchtype);
			this.wfhcjh = wfhcjh;
			listingInterface.refreshTitleHbCount(wfhcjh != null ? wfhcjh.size() : 0);
		}else{
			this.wfhcjh = null;
			listingInterface.refreshTitleHbCount(0);
		}
		notifyDataSetChanged();
	}
	public FlightTicketListingInternationalResponseInfo getListingresponse() {
		return listingresponse;
	}
	/**
	 * Only stores the response. Rows and redraw do not change until updataFlis runs, but
	 * toNextActivity reads the sid from this value.
	 */
	public void setListingresponse(FlightTicketListingInternationalResponseInfo listingresponse) {
		this.listingresponse = listingresponse;
	}
	/**
	 * Re-derives the rows from the stored response with the new type, which also refreshes the
	 * title count.
	 */
	public void updateFlightInternationalSearchType(int flightinternationalsearchtype) {
		this.flightinternationalsearchtype = flightinternationalsearchtype;
		updataFlis(this.listingresponse);
	}
	/**
	 * 选择最低价格的航班
	 * @return
	 */
	public FlightTicketListingInternationalInfo getMinPriceFlightTicketListingInternationalInfo() {
		// The lowest-price choice is delegated over the rows currently shown, so the result
		// follows the current search type.
		return FlightYudingCommonLogic.getInstance().getFlightTicketListingInternationalMinPriceInfo(wfhcjh);
	}
	/**
	 * Only redraws the list; the rows themselves are unchanged.
	 */
	public void updatePriceShow(int tagprice) {
		this.tagprice = tagprice;
		notifyDataSetChanged();
	}
}
