/*
 * Provides the sort bar and the filter dialog above a flight listing, and reorders or filters the
 * list that the host activity's adapter shows. The host hands in the full result with
 * setresponseData and the adapter with setadapter. A filtered result comes back later through
 * screenlistinginterface and is kept apart in listingresponsenew1. screenflag picks which of the
 * two responses the sort buttons and the filter button work on. Applying a filter either filters
 * locally, restores the full list, or clears the cabin fields on the cached go/back search request
 * and asks FlightTicketListingActivity to search again.
 */
package cn.fenritor.android.flight.fragment.b2gfragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SortUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.activity.FlightTicketListingActivity;
import cn.fenritor.android.flight.adapter.FlightScreenDialogChildAdapter;
import cn.fenritor.android.flight.adapter.FlightScreenDialogGroupAdapter;
import cn.fenritor.android.flight.adapter.b2gadapter.FlightTickLisAdapter;
import cn.fenritor.android.flight.entity.b2gentity.FilghtTicketListingInfo;
import cn.fenritor.android.flight.entity.b2gentity.ScreenInfo;
import cn.fenritor.android.flight.inter.FlightTicketListingInterface;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.logic.FlightYudingCommonLogic;
import cn.fenritor.android.flight.request.FlightB2GSearchRequest;
import cn.fenritor.android.flight.response.b2gresponse.FilghtTicketListingResponseInfo;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.train.entity.b2bentity.SCreenGroupItem;
import cn.fenritor.android.train.entity.b2bentity.ScreenChildBase;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * The fragment casts getActivity() to FlightTicketListingActivity in several places, so it must be
 * hosted by that activity.
 */
public class FlightB2GListingTicketSortFragment extends BaseFragment {

	/**
	 * Full, unfiltered result from the host; the source for local filtering and for restoring
	 * after a filter is cleared.
	 */
	private FilghtTicketListingResponseInfo	listingresponse;
	/**
	 * Filtered result delivered by refreshFlightCabinData; only read while screenflag is true.
	 */
	private FilghtTicketListingResponseInfo	listingresponsenew1;
	@ViewInject(R.id.fragment_myairticketlisting_priveLinal)
	RelativeLayout							pricereal;		//航班价格
	@ViewInject(R.id.fragment_myairticketlisting_timeLinal)
	RelativeLayout							timereal;		//起飞时间
	@ViewInject(R.id.fragment_myairticketlisting_zdllineral)
	RelativeLayout							zdllreal;		//准点率
	@ViewInject(R.id.fragment_myairticketlisting_pricestyletv)
	TextView								pricestyletv;
	@ViewInject(R.id.fragment_myairticketlisting_timetyletv)
	TextView								timetyletv;
	@ViewInject(R.id.fragment_myairticketlisting_zdlstyletv)
	TextView								zdlstyletv;
	@ViewInject(R.id.fragment_myairticketlisting_pricetext)
	ImageView								pricetextimg;
	@ViewInject(R.id.fragment_myairticketlisting_timetext)
	ImageView								timetextimg;
	@ViewInject(R.id.fragment_myairticketlisting_zdltv)
	ImageView								zdltvimg;
	@ViewInject(R.id.flightlistingtiicketsort_screenimg)
	ImageView								sort_screenimg;	   //筛选背影图片
	@ViewInject(R.id.fragment_myairticketlisting_screeninglineal)
	RelativeLayout							screeningrelat;
	private FlightB2GSearchRequest SearchRequest;
	private FlightTickLisAdapter 			lisadapter;
	/**
	 * Groups shown in the filter dialog, taken from the response or rebuilt from cached screen
	 * data; index 1 is taken to be the cabin-type group.
	 */
	ArrayList<SCreenGroupItem>				screenGroupJh;
	/**
	 * True while the adapter shows listingresponsenew1, so sorting and the filter dialog use it
	 * instead of listingresponse.
	 */
	public boolean							screenflag;
	/**
	 * Selection per filter group as produced by the dialog; booleanIsIfFilter treats index 1 as
	 * the cabin selection.
	 */
	public List<String>						screenResaultList;
	/**
	 * Request code that onActivityResult matches to read a filter result from the returned intent.
	 */
	public static final int					SCREENREQUESTCODE	= 125;
	/**
	 * Whether the filter icon should show after the latest selection; this chooses between the two
	 * branches of ScreenHblistData.
	 */
	public boolean							screenresaultisshowsortimg;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.flightlistingticketsort_frgment, container, false);
		// Injection must run before any annotated view field is used, or every click listener set
		// in onViewCreated would hit null views.
		x.view().inject(this, view);
		if (CacheFlightCommonData.isEndorse){
			//改签没有筛选
			screeningrelat.setVisibility(View.GONE);
		}
		// Alpha 200 of 255 leaves the bar background about 78% opaque.
		view.getBackground().setAlpha(200);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		pricereal.setOnClickListener(realonclick);
		timereal.setOnClickListener(realonclick);
		zdllreal.setOnClickListener(realonclick);
		screeningrelat.setOnClickListener(realonclick);
		initSort_screenimg();
	}
	/**
	 * Reads the go request when getSearchTravle() is 1 and the back request otherwise. It only
	 * ever shows the icon, never hides it; hiding is done in ScreenHblistData.
	 */
	private void initSort_screenimg() {
		FlightB2GSearchRequest goSearchRequest=null;
		if (CacheFlightCommonData.getSearchTravle()==1) {
			goSearchRequest=CacheFlightCommonData.goSearchRequest;
		}else{
			goSearchRequest=CacheFlightCommonData.backSearchRequest;
		}
		if (goSearchRequest!=null) {
			String cwdjsxtj = goSearchRequest.getCwdjsxtj();
			// An existing cabin filter on the request shows the filter icon; the shown list is
			// still listingresponse, so sorting works on it.
			if (!TextUtils.isEmpty(cwdjsxtj)) {
				sort_screenimg.setVisibility(View.VISIBLE);
				screenflag=false;
			}
		}
	}


	@Override
	public void onActivityResult(int arg0, int arg1, Intent arg2) {
		// A null intent, such as when the opened screen returns without data, is ignored. The
		// result code is not checked.
		if(arg2!=null){
			switch (arg0) {
			case SCREENREQUESTCODE:
				//筛选数据回传
				screenResaultList = arg2.getStringArrayListExtra("screenresault");
				// When the flag is missing it defaults to false, so ScreenHblistData takes the
				// hide-icon branch.
				screenresaultisshowsortimg = arg2.getBooleanExtra("screenresaultisshowsortimg", false);
				ScreenHblistData();
				break;
			default:
				break;
			}
		}
		super.onActivityResult(arg0, arg1, arg2);
	}
	//选择筛选结果
	private void ScreenHblistData(){
		if (screenresaultisshowsortimg) {
			//显示筛选后的结果
			sort_screenimg.setVisibility(View.VISIBLE);
			screenflag=true;
			boolean booleanIsIfFilter = booleanIsIfFilter(screenResaultList);
			if (booleanIsIfFilter) {
				// Empties the list while filtering runs, so old rows are not shown before
				// refreshFlightCabinData delivers the filtered response.
				lisadapter.updataFlis(null);
				FlightCommonLogic.initHblistscreenResaultList(getActivity(), listingresponse, screenResaultList, screenlistinginterface);;
			}else {
				//正常数据
				restroeScreenData();
			}
		}else {
			//不显示筛选后的结果
			sort_screenimg.setVisibility(View.GONE);
			screenflag=false;
			boolean booleanIsIfFilter = booleanIsIfFilter(screenResaultList);
			if (booleanIsIfFilter) {
				//不做筛选的请求
				if (CacheFlightCommonData.getSearchTravle()==1) {
					// Clearing both cabin fields makes the new search unfiltered, and keeps
					// initSort_screenimg from showing the icon again.
					CacheFlightCommonData.goSearchRequest.setCwdjsxtj("");
					CacheFlightCommonData.goSearchRequest.setCwdj("");
				}else {
					CacheFlightCommonData.backSearchRequest.setCwdjsxtj("");
					CacheFlightCommonData.backSearchRequest.setCwdj("");
				}
				((FlightTicketListingActivity)getActivity()).dorequestData();
			}else {
				//正常数据
				restroeScreenData();
			}
		}
	}
	/**
	 * Returns false for a null or empty list and stops at the first active entry. Index 1 is
	 * judged by FlightCommonLogic.booleanisNeedScreenCabin; any other index counts when it is
	 * non-blank after trim, so entries other than index 1 must not be null. Example: for ["", c, "
	 * "], the result depends only on booleanisNeedScreenCabin(c), because "" and " " both trim to
	 * empty.
	 */
	private boolean booleanIsIfFilter(List<String> screenResaultList){
		boolean isscreen=false;
		if (screenResaultList==null||screenResaultList.isEmpty()) {
			isscreen=false;
		}else {
			for (int i = 0; i < screenResaultList.size(); i++) {
				String screenresault = screenResaultList.get(i);
				if (i==1) {
					//筛选舱位类型
					boolean booleanisNeedScreenCabin = FlightCommonLogic.booleanisNeedScreenCabin(screenresault);
					if(booleanisNeedScreenCabin){
						isscreen=true;
						break;
					}
				}else {
					if (!TextUtils.isEmpty(screenresault.trim())) {
						isscreen=true;
						break;
					}
				}
			}
		}
		return isscreen;
	}
	/**
	 * Shows the unfiltered listingresponse again and switches the info view to success or failure.
	 * On failure the response's rtp message is shown, or the default no-data text when rtp is
	 * empty. This leaves screenflag false.
	 */
	private void restroeScreenData(){
		List<FilghtTicketListingInfo> fds=listingresponse.getHbjh();
		if(fds!=null&&!fds.isEmpty()){
			// Both branches hand the full response to the adapter; they differ only in which info
			// view is shown.
			lisadapter.updataFlis(listingresponse);
			((FlightTicketListingActivity)getActivity()).infoFragment.contralSuccessViewShow();
		}else{
			lisadapter.updataFlis(listingresponse);
			String rtp2 = listingresponse.getRtp();
			if (TextUtils.isEmpty(rtp2)) {
				((FlightTicketListingActivity)getActivity()).infoFragment.contralFailViewShow(getResources().getString(R.string.flight_internodata), 0);
			}else {
				((FlightTicketListingActivity)getActivity()).infoFragment.contralFailViewShow(rtp2, 0);
			}
		}
		screenflag=false;
		// May show the filter icon again if the current search request still carries a cabin
		// filter.
		initSort_screenimg();
	}
	/**
	 * Sort direction for the next click on each column: 1 means ascending or earliest first, 2
	 * means descending or latest first. Example: the first price click sorts low to high and sets
	 * tagprice to 2; the next click sorts high to low and sets it back to 1.
	 */
	public int	tagprice	= 1;
	public int	tagtime		= 1;
	public int	tagzdl		= 1;
	// 点击事件
	View.OnClickListener	realonclick	= new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.fragment_myairticketlisting_priveLinal:
				tagtime = 1;
				tagzdl = 1;	
				timetyletv.setText("时间");
				zdlstyletv.setText("准点率");
				pricestyletv.setVisibility(View.VISIBLE);
				pricestyletv.setTextColor(getActivity().getResources().getColor(R.color.topview_bg));
				timetyletv.setTextColor(getActivity().getResources().getColor(R.color.white));
				zdlstyletv.setTextColor(getActivity().getResources().getColor(R.color.white));
				pricetextimg.setImageResource(R.mipmap.price_picture_selected);
				timetextimg.setImageResource(R.mipmap.start_time);
				zdltvimg.setImageResource(R.mipmap.zdl);
				// The caption and the tag toggle even when booleanListingCanSort is false, so the
				// header can advance without the list being reordered.
				if (tagprice == 1) {//从低到高
					pricestyletv.setText("从低到高");
					boolean booleanListingCanSort = booleanListingCanSort();
					if (booleanListingCanSort) {
						// Sorts the hbjh list of the response that screenflag selects, then passes
						// that same response to the adapter so the new order is shown.
						SortUtils.sortFlightDataByPrice(screenflag?listingresponsenew1.getHbjh():listingresponse.getHbjh(), tagprice);
						lisadapter.updataFlis(screenflag?listingresponsenew1:listingresponse);
					}
					tagprice = 2;
				} else if (tagprice == 2) {//从高到低
					pricestyletv.setText("从高到低");
					if (booleanListingCanSort()) {
						SortUtils.sortFlightDataByPrice(screenflag?listingresponsenew1.getHbjh():listingresponse.getHbjh(), tagprice);
						lisadapter.updataFlis(screenflag?listingresponsenew1:listingresponse);
					}
					tagprice = 1;
				}
				break;
			case R.id.fragment_myairticketlisting_timeLinal:
				tagprice = 1;
				tagzdl = 1;
				timetyletv.setVisibility(View.VISIBLE);
				pricestyletv.setText("价格");
				zdlstyletv.setText("准点率");
				timetyletv.setTextColor(getActivity().getResources().getColor(R.color.topview_bg));
				pricestyletv.setTextColor(getActivity().getResources().getColor(R.color.white));
				zdlstyletv.setTextColor(getActivity().getResources().getColor(R.color.white));
				pricetextimg.setImageResource(R.mipmap.price_picture);
				timetextimg.setImageResource(R.mipmap.start_time_selected);
				zdltvimg.setImageResource(R.mipmap.zdl);
				if (tagtime == 1) {//从早到晚
					timetyletv.setText("从早到晚");
					if (booleanListingCanSort()) {
						SortUtils.sortFlightDataByTime(screenflag?listingresponsenew1.getHbjh():listingresponse.getHbjh(), tagtime);
						lisadapter.updataFlis(screenflag?listingresponsenew1:listingresponse);
					}
					tagtime = 2;
				} else if (tagtime == 2) {//从晚到早
					timetyletv.setText("从晚到早");
					if (booleanListingCanSort()) {
						SortUtils.sortFlightDataByTime(screenflag?listingresponsenew1.getHbjh():listingresponse.getHbjh(), tagtime);
						lisadapter.updataFlis(screenflag?listingresponsenew1:listingresponse);
					}
					tagtime = 1;
				}
				break;
			// Sorts by on-time rate (the 准点率 column), with the same 1/2 toggling as price.
			case R.id.fragment_myairticketlisting_zdllineral:
				tagprice = 1;
				tagtime = 1;
				timetyletv.setText("时间");
				pricestyletv.setText("价格");
				zdlstyletv.setVisibility(View.VISIBLE);
				zdlstyletv.setTextColor(getActivity().getResources().getColor(R.color.topview_bg));
				pricestyletv.setTextColor(getActivity().getResources().getColor(R.color.white));
				timetyletv.setTextColor(getActivity().getResources().getColor(R.color.white));
				pricetextimg.setImageResource(R.mipmap.price_picture);
				timetextimg.setImageResource(R.mipmap.start_time);
				zdltvimg.setImageResource(R.mipmap.zdl_selected);
				if (tagzdl == 1) {
					zdlstyletv.setText("从低到高");
					if (booleanListingCanSort()) {
						SortUtils.sortFlightDataByZdl(screenflag?listingresponsenew1.getHbjh():listingresponse.getHbjh(), tagzdl);
						lisadapter.updataFlis(screenflag?listingresponsenew1:listingresponse);
					}
					tagzdl = 2;
				} else if (tagzdl == 2) {
					zdlstyletv.setText("从高到低");
					if (booleanListingCanSort()) {
						SortUtils.sortFlightDataByZdl(screenflag?listingresponsenew1.getHbjh():listingresponse.getHbjh(), tagzdl);
						lisadapter.updataFlis(screenflag?listingresponsenew1:listingresponse);
					}
					tagzdl = 1;
				}
				break;
			case R.id.fragment_myairticketlisting_screeninglineal://点击筛选
				// While filtered, the dialog is built from the filtered result only if it
				// succeeded and has flights; otherwise it falls back to the full list.
				if (screenflag) {
					if (listingresponsenew1!=null&&listingresponsenew1.isSuccess()&&listingresponsenew1.getHbjh()!=null&&!listingresponsenew1.getHbjh().isEmpty()) {
						toScreenActivity(listingresponsenew1);
					}else {
						toScreenActivity(listingresponse);
					}
				}else {
					toScreenActivity(listingresponse);
				}
				break;
			}
		}
	};



	/**
	 * Opens the filter dialog only for a successful response with at least one flight; otherwise
	 * it shows a toast. Cabins selected in the header are preselected in group 1, then cached go
	 * or back screen data, when present, replaces the groups entirely. In that case the
	 * preselection is not used.
	 */
	private void toScreenActivity(FilghtTicketListingResponseInfo screenresponseinfo) {
		if (screenresponseinfo!=null && screenresponseinfo.isSuccess()&&screenresponseinfo.getHbjh()!=null&&!screenresponseinfo.getHbjh().isEmpty()) {
			screenGroupJh = screenresponseinfo.getScreenGroupJh();
			//和头部一致直接选中
			List<ScreenInfo> screenCabinList = CacheFlightCommonData.screenCabinList;
			if (screenCabinList!=null) {
				for (int i = 0; i < screenCabinList.size(); i++) {
					ScreenInfo screeninfo = screenCabinList.get(i);
					if (screeninfo.isIschoosed()) {
						//这个有选中的舱位和弹窗里一致直接选中要求的相对应的内容
						SCreenGroupItem groupitem = screenGroupJh.get(1);//舱位类型
						ArrayList<ScreenChildBase> childbase = groupitem.getChildata();
						for (int j = 0; j <childbase.size(); j++) {
							ScreenChildBase chidbase = childbase.get(j);
							if (screeninfo.getName().equals(chidbase.getShowValue())) {
								// Child 0 is unselected whenever a cabin name matches a child's
								// show value, and that matching child is selected.
								childbase.get(0).setChoose(false);
								chidbase.setChoose(true);
							}
						}

					}
				}
			}
			//有缓存的筛选数据时使用其副本
			if (CacheFlightCommonData.getSearchTravle()==1) {
				if (CacheFlightCommonData.screenData!=null&&CacheFlightCommonData.screenData.size()>0) {
					ArrayList<SCreenGroupItem> cachecreenData = CacheFlightCommonData.screenData;
					ArrayList<SCreenGroupItem> creenData =new ArrayList<SCreenGroupItem>();
					for (int i = 0; i < cachecreenData.size(); i++) {
						SCreenGroupItem sCreenGroupItem = cachecreenData.get(i);
						// Each cached group goes through getnewGroupItem into a new list, and that
						// list replaces screenGroupJh.
						SCreenGroupItem sCreenGroupItem1 = sCreenGroupItem.getnewGroupItem();
						creenData.add(sCreenGroupItem1);
					}
					screenGroupJh=creenData;
				}
			}else {
				if (CacheFlightCommonData.backscreenData!=null&&CacheFlightCommonData.backscreenData.size()>0) {
					ArrayList<SCreenGroupItem> cachecreenData = CacheFlightCommonData.backscreenData;
					ArrayList<SCreenGroupItem> creenData =new ArrayList<SCreenGroupItem>();
					for (int i = 0; i < cachecreenData.size(); i++) {
						SCreenGroupItem sCreenGroupItem1 = cachecreenData.get(i).getnewGroupItem();
						creenData.add(sCreenGroupItem1);
					}
					screenGroupJh=creenData;
				}
			}
			final CustomDialog	customDialog = new CustomDialog(getActivity());
			View screenlayout = LayoutInflater.from(getActivity()).inflate(R.layout.flightinternationalscreen_layout, null);
			TextView canclebutton=(TextView) screenlayout.findViewById(R.id.flightinternationalscreen_layout_canclebutton);
			TextView cleanscreenbutton=(TextView) screenlayout.findViewById(R.id.flightinternationalscreen_layout_cleanscreenbutton);
			TextView quedingbutton=(TextView) screenlayout.findViewById(R.id.flightinternationalscreen_layout_quedingbutton);
			ListView grouplv=(ListView) screenlayout.findViewById(R.id.flightinternationalscreen_layout_grouplv);
			LinearLayout layout=(LinearLayout) screenlayout.findViewById(R.id.flightinternationalscreen_layout_childlineral);
			ListView childlv=(ListView) screenlayout.findViewById(R.id.flightinternationalscreen_layout_childlv);
			//取消按钮
			canclebutton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					customDialog.dismiss();
				}
			});
			quedingbutton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Turns the dialog selections into the result list and the icon flag, then
					// takes the same path as a result returned to onActivityResult.
					List<String> screenData = FlightYudingCommonLogic.getInstance().getScreenData(screenGroupJh);
					boolean ishowSortScreenImg = FlightYudingCommonLogic.getInstance().ishowSortScreenImg(screenData);
					screenResaultList=screenData;
					screenresaultisshowsortimg=ishowSortScreenImg;
					ScreenHblistData();
					customDialog.dismiss();
				}
			});
			final FlightScreenDialogGroupAdapter groupAdapter = new FlightScreenDialogGroupAdapter(getActivity());
			grouplv.setAdapter(groupAdapter);
			// Position 0 marks the first group as current, matching the children loaded for group
			// 0 below.
			groupAdapter.updateData(screenGroupJh, 0);
			final FlightScreenDialogChildAdapter	childAdapter = new FlightScreenDialogChildAdapter(getActivity());
			childlv.setAdapter(childAdapter);
			int totalHeight = 0;
			// Each group row is measured with unspecified size (both specs 0). The sum plus
			// dividers sets the child list height. Example: 3 rows of 100 px with a 2 px divider
			// give 300 + 2 × 2 = 304.
			for (int i = 0; i < groupAdapter.getCount(); i++) {
				View listItem = groupAdapter.getView(i, null, grouplv);
				listItem.measure(0, 0);
				totalHeight += listItem.getMeasuredHeight();
			}
			int count = groupAdapter.getCount();
			int lvtalheight=totalHeight+(grouplv.getDividerHeight()*(count-1));
			// The cast requires childlv to sit in a RelativeLayout.
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) childlv.getLayoutParams();
			layoutParams.height=lvtalheight;
			childlv.setLayoutParams(layoutParams);
			grouplv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					SCreenGroupItem sCreenGroupItem = screenGroupJh.get(position);
					sCreenGroupItem.getScreenType();
					ArrayList<ScreenChildBase> childata = sCreenGroupItem.getChildata();
					// Marks the tapped group as current and shows that group's children in the
					// right-hand list.
					groupAdapter.updateData(screenGroupJh, position);
					childAdapter.updateData(childata, sCreenGroupItem);
				}
			});
			// Requires at least one group; group 0's children are shown when the dialog opens.
			SCreenGroupItem sCreenGroupItem = screenGroupJh.get(0);
			ArrayList<ScreenChildBase> childata = sCreenGroupItem.getChildata();
			childAdapter.updateData(childata, sCreenGroupItem);
			//清空筛选项
			cleanscreenbutton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Resets the selections in place and redraws both lists. The flight list is
					// unchanged until the confirm button is pressed.
					FlightYudingCommonLogic.getInstance().restoreDefaults(screenGroupJh);
					groupAdapter.notifyDataSetChanged();
					childAdapter.notifyDataSetChanged();
				}
			});
			customDialog.setContentView(screenlayout);
			customDialog.setType(1);
			customDialog.showDialogBottom();
		}else {
			ToastUtils.Toast_default("当前暂无航班数据无法筛选");
		}
	}
	/**
	 * Returns false until setadapter has been called. Otherwise it checks that the response
	 * screenflag selects is non-null, without checking its hbjh list.
	 */
	private boolean booleanListingCanSort() {
		boolean candata=false;
		if (lisadapter!=null) {
			if (screenflag) {
				candata=listingresponsenew1!=null;
			}else {
				candata=listingresponse!=null;
			}
		}
		return candata;
	}
	/**
	 * Only stores the response; the adapter is not refreshed and screenflag is left unchanged.
	 */
	public void setresponseData(FilghtTicketListingResponseInfo listingresponse) {
		this.listingresponse=listingresponse;
	}
	/**
	 * Returns all three columns to unselected colors and icons and resets every direction to
	 * ascending, but keeps the caption texts. It must run after onCreateView, since it touches
	 * injected views.
	 */
	public void setRefreshViewShow() {
		tagprice = 1;
		tagtime = 1;
		tagzdl = 1;
		pricestyletv.setTextColor(getActivity().getResources().getColor(R.color.white));
		timetyletv.setTextColor(getActivity().getResources().getColor(R.color.white));
		zdlstyletv.setTextColor(getActivity().getResources().getColor(R.color.white));
		pricetextimg.setImageResource(R.mipmap.price_picture);
		timetextimg.setImageResource(R.mipmap.start_time);
		zdltvimg.setImageResource(R.mipmap.zdl);
	}
	/**
	 * Must be called before a filter result arrives, because ScreenHblistData and
	 * refreshFlightCabinData use lisadapter without a null check.
	 */
	public void setadapter(FlightTickLisAdapter adaper) {
		this.lisadapter=adaper;
	}
	public void setRefreshSearchRequest(FlightB2GSearchRequest goSearchRequest) {
		SearchRequest=goSearchRequest;
	}
	/**
	 * Callback handed to FlightCommonLogic for local filtering; among its methods, only
	 * refreshFlightCabinData acts.
	 */
	public FlightTicketListingInterface	screenlistinginterface	= new FlightTicketListingInterface() {
		@Override
		public void refreshTitleHbCount(int count) {
		}
		@Override
		public void changeSearchFlightDate() {
		}
		@Override
		public void refreshFlightCabinData(Object data) {
			// The filtered list arrives unsorted, so the sort header is reset. The list counts as
			// a success only if the response succeeded and has at least one flight; otherwise the
			// filter-error text is shown.
			listingresponsenew1 = (FilghtTicketListingResponseInfo) data;
			lisadapter.updataFlis(listingresponsenew1);
			screenflag=true;
			setRefreshViewShow();
			if (listingresponsenew1!=null&&listingresponsenew1.isSuccess()&&listingresponsenew1.getHbjh()!=null&&listingresponsenew1.getHbjh().size()!=0) {
				((FlightTicketListingActivity)getActivity()).infoFragment.contralSuccessViewShow();
			}else {
				((FlightTicketListingActivity)getActivity()).infoFragment.contralFailViewShow(getResources().getString(R.string.flight_orderedit_screenerror), 0);
			}
		}
	};
}
