/*
 * Drives the sort and filter bar above an international flight listing: a price toggle, a
 * sort-order dialog and a filter dialog, all acting on a list adapter and on response data passed
 * in through setadapter and setresponseData. Two responses are kept: listingresponse holds the
 * full result and listingresponsenew1 holds a filtered one, and screenflag chooses which one
 * sorting, refreshing and the filter dialog work on. Filter choices arrive from the bottom dialog
 * or through onActivityResult, and doScreen either hands them to FlightCommonLogic with
 * listingInterface as the callback or restores the full list. After each sort or filter change,
 * the hosting activity's infoFragment is asked to regroup its cabin data, from zzcsscreenscult
 * when ishasCsScreen is set and from its own zzjc otherwise.
 */
package cn.fenritor.android.flight.fragment.commonfragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SortUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.activity.FlightTicketInternationalListingActivity;
import cn.fenritor.android.flight.activity.ScreenActivity;
import cn.fenritor.android.flight.adapter.FlightScreenDialogChildAdapter;
import cn.fenritor.android.flight.adapter.FlightScreenDialogGroupAdapter;
import cn.fenritor.android.flight.adapter.FlightTickInternationalMoreAdapter;
import cn.fenritor.android.flight.adapter.FlightTicketListingSortEntityAdapter;
import cn.fenritor.android.flight.entity.FlightInternationalScreenCsGroup;
import cn.fenritor.android.flight.entity.FlightTicketListingSortEntity;
import cn.fenritor.android.flight.entity.international.FlightTicketListingInternationalInfo;
import cn.fenritor.android.flight.inter.FlightTicketListingInterface;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.logic.FlightYudingCommonLogic;
import cn.fenritor.android.flight.request.FlightB2GSearchRequest;
import cn.fenritor.android.flight.response.FlightTicketListingInternationalResponseInfo;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.train.entity.b2bentity.SCreenGroupItem;
import cn.fenritor.android.train.entity.b2bentity.ScreenChildBase;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class FlightListingTicketInternationalSortFragment extends BaseFragment {
	@ViewInject(R.id.fragment_myairticketlisting_priveLinal)
	RelativeLayout pricereal;
	@ViewInject(R.id.fragment_myairticketlisting_timeLinal)
	RelativeLayout timereal;
	@ViewInject(R.id.fragment_myairticketlisting_zdllineral)
	RelativeLayout zdllreal;
    @ViewInject(R.id.fragment_myairticketlisting_screeninglineal)
    RelativeLayout screeningrelat;
	@ViewInject(R.id.flightlistingtiicketsort_screenimg)
	ImageView sort_screenimg;
	@ViewInject(R.id.fragment_myairticketlisting_pricestyletv)
	TextView pricestyletv;
	@ViewInject(R.id.fragment_myairticketlisting_timetyletv)
	TextView timetyletv;
	@ViewInject(R.id.fragment_myairticketlisting_zdlstyletv)
	TextView zdlstyletv;
    /**
     * Filter groups shown in the bottom dialog. They are taken from the response, or rebuilt from
     * CacheFlightCommonData.screenData when that cache is non-empty, and they are read again by
     * the confirm and clear handlers.
     */
    private ArrayList<SCreenGroupItem> screenGroupJh;
    /**
     * When true, sorting, refreshing and the filter button work on listingresponsenew1 instead of
     * listingresponse. doScreen, listingInterface and initSort_screenimg set it, and
     * restroeScreenData clears it.
     */
    public boolean screenflag;
    /**
     * Filter strings from the dialog or from the returned intent. doScreen splits element 0 on
     * commas to decide ishasCsScreen.
     */
    public List<String> screenResaultList ;
    /**
     * Request code that onActivityResult matches for results carrying the screenresault extras.
     */
    public static final int   SCREENREQUESTCODE=125;
    /**
     * Whether the filter icon should show. doScreen branches on this first.
     */
    public boolean screenresaultisshowsortimg ;
    /**
     * The six sort choices built in onViewCreated. Exactly one has ischeckd set, and the first one
     * starts checked.
     */
    private List<FlightTicketListingSortEntity> sortEntities;
    /**
     * The current sort choice. setRefreshViewShow re-applies it after the data changes.
     */
    private FlightTicketListingSortEntity sortEntityentity;
	private FlightTickInternationalMoreAdapter lisadapter; 
	private FlightTicketListingInternationalResponseInfo listingresponse;
	/**
	 * Filtered result delivered to listingInterface, or the same object as listingresponse when
	 * initSort_screenimg finds a Cwdjsxtj value.
	 */
	private FlightTicketListingInternationalResponseInfo listingresponsenew1;
	/**
	 * First filter string, kept so that cabin regrouping can use it while ishasCsScreen is true.
	 */
	private String zzcsscreenscult;
	private List<FlightInternationalScreenCsGroup> csgroups;
	private FlightB2GSearchRequest SearchRequest;
	/**
	 * Last search type passed to refreshSearchType.
	 */
	private int flightinternationalsearchtype;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// x.view().inject fills the @ViewInject fields from this view, so those fields are null
		// until this step has run.
		View view = inflater.inflate(R.layout.flightlistingticketsort_internationalfrgment, container, false);
		x.view().inject(this,view);
		return view;
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// The zdll button is hidden and gets no listener, so only the price, time and filter
		// buttons respond to taps.
		zdllreal.setVisibility(View.GONE);
		pricereal.setOnClickListener(realonclick);
		timereal.setOnClickListener(realonclick);
        screeningrelat.setOnClickListener(realonclick);
        // Builds the sort choices in display order. The sort dialog indexes this list by clicked
        // position, so the order matters. The take-off pair and the arrival pair each share one
        // pxzd key and differ only in pxzl, 1 and 2, under labels of opposite direction.
        sortEntities = new ArrayList<FlightTicketListingSortEntity>();
        FlightTicketListingSortEntity zfsortEntity = new FlightTicketListingSortEntity();
        zfsortEntity.setPxname("价格优先");
        zfsortEntity.setPxzd("minPrice");
        zfsortEntity.setPxzl(1);
        // The first entry starts checked and becomes the current choice, so the first refresh
        // sorts by minPrice with pxzl 1 until the user picks another entry.
        zfsortEntity.setIscheckd(true);
        sortEntities.add(zfsortEntity);
        sortEntityentity = zfsortEntity;

        FlightTicketListingSortEntity hssortEntity = new FlightTicketListingSortEntity();
        hssortEntity.setPxname("耗时短优先");
        hssortEntity.setPxzd("fxsj");
        hssortEntity.setPxzl(1);
        sortEntities.add(hssortEntity);

        FlightTicketListingSortEntity qfsxsjsortEntity = new FlightTicketListingSortEntity();
        qfsxsjsortEntity.setPxname("起飞  早 → 晚");
        qfsxsjsortEntity.setPxzd("cfsj");
        qfsxsjsortEntity.setPxzl(1);
        sortEntities.add(qfsxsjsortEntity);

        FlightTicketListingSortEntity qfjxsjsortEntity = new FlightTicketListingSortEntity();
        qfjxsjsortEntity.setPxname("起飞  晚 → 早");
        qfjxsjsortEntity.setPxzd("cfsj");
        qfjxsjsortEntity.setPxzl(2);
        sortEntities.add(qfjxsjsortEntity);

        FlightTicketListingSortEntity ddsxsjsortEntity = new FlightTicketListingSortEntity();
        ddsxsjsortEntity.setPxname("到达  早 → 晚");
        ddsxsjsortEntity.setPxzd("ddsj");
        ddsxsjsortEntity.setPxzl(1);
        sortEntities.add(ddsxsjsortEntity);


        FlightTicketListingSortEntity ddjxsjsortEntity = new FlightTicketListingSortEntity();
        ddjxsjsortEntity.setPxname("到达  晚 → 早");
        ddjxsjsortEntity.setPxzd("ddsj");
        ddjxsjsortEntity.setPxzl(2);
        sortEntities.add(ddjxsjsortEntity);
        // Runs after the list is built. If the cached request has a Cwdjsxtj value, it points
        // listingresponsenew1 at whatever listingresponse holds at this moment.
        initSort_screenimg();

	}
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// Results without an intent are ignored entirely, including the super call.
    	if(data != null){
	        switch (requestCode){
		        case SCREENREQUESTCODE:
		        	// 获取返回的数据  并且 刷新数据
					screenResaultList = data.getStringArrayListExtra("screenresault");
					// A missing boolean extra defaults to false, which sends doScreen down its
					// no-icon path.
					screenresaultisshowsortimg = data.getBooleanExtra("screenresaultisshowsortimg", false);
					doScreen();
					break;
		        default:break;
		    }
			super.onActivityResult(requestCode, resultCode, data);
    	}
    }
    /**
     * 是否 有筛选
     * @param screenResaultList
     * @return
     */
    private boolean booleanIsIfFilter(List<String> screenResaultList){
    	// A null or empty list means no filter.
    	if(screenResaultList == null || screenResaultList.isEmpty()){
    		return false;
    	}else{
	    	// Returns true as soon as any entry is non-blank after trimming. For example, ["", "
	    	// ", "x"] gives true, while ["", " "] gives false.
	    	for (int i = 0; i < screenResaultList.size(); i++) {
				String screenresault = screenResaultList.get(i);
				if(!TextUtils.isEmpty(screenresault.trim())){
					return true;
				}
			}
    		return false;
    	}
    }
    /**
     * 还原数据
     */
    private void restroeScreenData() {
    	// Puts the full response back into the adapter whether or not it has flights. The branch
    	// only picks which infoFragment view to show.
    	List<FlightTicketListingInternationalInfo> fds = listingresponse.getWfhcjh();
    	if (fds!=null&&!fds.isEmpty()) {
			lisadapter.updataFlis(listingresponse);
			((FlightTicketInternationalListingActivity) getActivity()).infoFragment.contralSuccessViewShow();
		}else {
			lisadapter.updataFlis(listingresponse);
			// With no flights, the server's rtp text is shown when present, and the
			// flight_internodata string is shown otherwise.
			String rtp = listingresponse.getRtp();
			if(TextUtils.isEmpty(rtp))
			{
			    ((FlightTicketInternationalListingActivity) getActivity()).infoFragment.contralFailViewShow(getResources().getString(R.string.flight_internodata),0);
			}else
			    ((FlightTicketInternationalListingActivity) getActivity()).infoFragment.contralFailViewShow(rtp,0);
		}
		// Leaves filtered mode and hides the icon. initSort_screenimg then turns both back on when
		// the cached request carries a Cwdjsxtj value.
		screenflag = false;
		sort_screenimg.setVisibility(View.GONE);
		initSort_screenimg();
	}
    /**
     * 弹出筛选对话框
     * @param listingresponse2 
     */
    private void toScreenActivity(FlightTicketListingInternationalResponseInfo listingresponse2) {
    	final Intent screentintent = new Intent(getActivity(),ScreenActivity.class);
    	// Shows a toast and does not open the dialog when the chosen response has no flights.
    	if(listingresponse2==null ||listingresponse2.getWfhcjh()==null||listingresponse2.getWfhcjh().isEmpty())
		{
    		ToastUtils.Toast_default("当前暂无航班数据无法筛选");
    		return ;
		}
    	// Groups come from the response unless the shared cache holds groups. In that case each
    	// cached group is replaced by the result of its getnewGroupItem before being listed.
    	screenGroupJh = listingresponse2.getScreenGroupJh();
    	if (CacheFlightCommonData.screenData!=null&&CacheFlightCommonData.screenData.size()>0) {
    		ArrayList<SCreenGroupItem> cachecreenData = CacheFlightCommonData.screenData;
    		ArrayList<SCreenGroupItem> creenData = new ArrayList<SCreenGroupItem>();
    		for (int i = 0; i < cachecreenData.size(); i++) {
    			SCreenGroupItem sCreenGroupItem1 = cachecreenData.get(i).getnewGroupItem();
    			creenData.add(sCreenGroupItem1);
			}
    		screenGroupJh = creenData;
		}
    	
    	
    	// Builds the filter sheet with a group list, a child list, and cancel, clear and confirm
    	// buttons.
    	final CustomDialog customDialog = new CustomDialog(getActivity());
    	View screenlayout = LayoutInflater.from(getActivity()).inflate(R.layout.flightinternationalscreen_layout, null);
    	 TextView canclebutton = (TextView) screenlayout.findViewById(R.id.flightinternationalscreen_layout_canclebutton);
    	 TextView  cleanscreenbutton = (TextView) screenlayout.findViewById(R.id.flightinternationalscreen_layout_cleanscreenbutton);
    	 TextView quedingbutton = (TextView) screenlayout.findViewById(R.id.flightinternationalscreen_layout_quedingbutton);
    	 ListView grouplv = (ListView) screenlayout.findViewById(R.id.flightinternationalscreen_layout_grouplv);
    	 LinearLayout layout = (LinearLayout) screenlayout.findViewById(R.id.flightinternationalscreen_layout_childlineral);
    	final ListView childlv = (ListView) screenlayout.findViewById(R.id.flightinternationalscreen_layout_childlv);
    	canclebutton.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				customDialog.dismiss();
			}
		});
    	// 确定
    	quedingbutton.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				// Confirm reads the selections now held in screenGroupJh and decides whether the
				// icon shows. A Cwdjsxtj value on the cached request forces the icon on. The
				// result is stored in the fields that doScreen reads.
				List<String> screenData = FlightYudingCommonLogic.getInstance().getScreenData(screenGroupJh);
				boolean ishowSortScreenImg = FlightYudingCommonLogic.getInstance().ishowSortScreenImg(screenData);
                if(!TextUtils.isEmpty(CacheFlightCommonData.goSearchRequest.getCwdjsxtj())){
                	ishowSortScreenImg = true;
                }
                screenResaultList = screenData;
                screenresaultisshowsortimg =ishowSortScreenImg;
                doScreen();
				customDialog.dismiss();
			}
		});
       // The group adapter starts with position 0 marked, to match the child list that is filled
       // below from group 0.
       final FlightScreenDialogGroupAdapter groupAdapter = new FlightScreenDialogGroupAdapter(getActivity());
       grouplv.setAdapter(groupAdapter);
       groupAdapter.updateData(screenGroupJh,0);
       final FlightScreenDialogChildAdapter childAdapter = new FlightScreenDialogChildAdapter(getActivity());
       childlv.setAdapter(childAdapter);
       // Gives the child list the group list's full height. Each group row is measured
       // unconstrained and the heights are added, plus one divider between each pair of rows. For
       // example, three 120px rows with 2px dividers give 360 + 2*2 = 364px.
       int totalHeight=0;
       for (int i = 0; i < groupAdapter.getCount(); i++) {
          View listItem = groupAdapter.getView(i, null, grouplv);
           listItem.measure(0, 0);
           totalHeight += listItem.getMeasuredHeight();
           }
       int count = groupAdapter.getCount();
       int lvtalheight = totalHeight + grouplv.getDividerHeight() * (count - 1);
    	// This cast only holds while childlv's direct parent in flightinternationalscreen_layout
    	// is a RelativeLayout.
    	RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)childlv.getLayoutParams(); 
        params.height = lvtalheight; 
        childlv.setLayoutParams(params); 
       grouplv.setOnItemClickListener(new OnItemClickListener() {

		   public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
					// Tapping a group marks it in the group adapter and shows that group's
					// children in the child list.
					SCreenGroupItem sCreenGroupItem1 = screenGroupJh.get(position);
					sCreenGroupItem1.getScreenType();
					ArrayList<ScreenChildBase> childata =sCreenGroupItem1.getChildata();
					groupAdapter.updateData(screenGroupJh, position);
					childAdapter.updateData(childata,sCreenGroupItem1);
					}
		});
       // Preloads the children of group 0 so the sheet opens with content.
       SCreenGroupItem sCreenGroupItem1 = screenGroupJh.get(0);
       ArrayList<ScreenChildBase> childata =sCreenGroupItem1.getChildata();
       childAdapter.updateData(childata,sCreenGroupItem1);
       cleanscreenbutton.setOnClickListener(new OnClickListener() {
   		
   			public void onClick(View v) {
   				// Clear resets the groups held in the field and redraws both lists. Nothing is
   				// applied until confirm is pressed.
   				FlightYudingCommonLogic.getInstance().restoreDefaults(FlightListingTicketInternationalSortFragment.this.screenGroupJh);	
   				groupAdapter.notifyDataSetChanged();
   				childAdapter.notifyDataSetChanged();
   				}
   		});
       customDialog.setContentView(screenlayout);
       customDialog.setType(1);
       customDialog.showDialogBottom();
	}
    private void doScreen() {
    	// screenresaultisshowsortimg 显示 刷新筛选图标
    	if (screenresaultisshowsortimg) {
    		sort_screenimg.setVisibility(View.VISIBLE);
    		screenflag = true;
			// 判断有没有筛选
	    	boolean booleanIsIfFilter = booleanIsIfFilter(screenResaultList);
	    	if (booleanIsIfFilter) {
	    		// Clears the main listing and the infoFragment's expandable list and switches
	    		// infoFragment to its success view before the filtered result is produced.
	    		lisadapter.updataFlis(null);
	    		try { 
	    			((FlightTicketInternationalListingActivity) getActivity()).infoFragment.expandlvAdapter.updateData(null,null);
				} catch (Exception e) {
				}
				((FlightTicketInternationalListingActivity) getActivity()).infoFragment.contralSuccessViewShow();
				// Element 0 decides ishasCsScreen. For example, "A,B" splits to ["A","B"], so it
				// is true, while ",B" has an empty first piece, so it is false.
				zzcsscreenscult = screenResaultList.get(0);
				String[] split = zzcsscreenscult.split(",");
				if(TextUtils.isEmpty(split[0]))
				{
				    ishasCsScreen = false;
				}else
				    ishasCsScreen = true;
				    
				// Filtering always starts from the full listingresponse. listingInterface is
				// passed as the callback for the result.
				FlightCommonLogic.getInternationalhblistscreentData(getActivity(), screenResaultList,listingresponse,listingInterface);
			}else{
				// Icon shown but every filter string is blank: regroup cabins from
				// infoFragment.zzjc over the full response and restore it. restroeScreenData then
				// clears screenflag and hides the icon again, unless initSort_screenimg re-enables
				// them.
				ishasCsScreen = false;
				/** 重新分组刷新舱索数据 **/
				List<FlightInternationalScreenCsGroup> zZcsScreenGroupData = FlightYudingCommonLogic.getInstance().getZZcsScreenGroupData(((FlightTicketInternationalListingActivity) getActivity()).infoFragment.zzjc,listingresponse);
				((FlightTicketInternationalListingActivity) getActivity()).infoFragment.refreshCsScreenViewShow(zZcsScreenGroupData);
				restroeScreenData();
			}
		}else{
			// Icon off: leave filtered mode and regroup cabins from the full response. Then either
			// ask the activity to request data again when any filter string is non-blank, or
			// restore the full list.
			sort_screenimg.setVisibility(View.GONE);
			screenflag = false; 
			ishasCsScreen = false;
			/** 重新分组刷新舱索数据 **/
			List<FlightInternationalScreenCsGroup> zZcsScreenGroupData = FlightYudingCommonLogic.getInstance().getZZcsScreenGroupData(((FlightTicketInternationalListingActivity) getActivity()).infoFragment.zzjc,listingresponse);
			((FlightTicketInternationalListingActivity) getActivity()).infoFragment.refreshCsScreenViewShow(zZcsScreenGroupData);
			boolean booleanIsIfFilter = booleanIsIfFilter(screenResaultList);
			if (booleanIsIfFilter) {
				// 有筛选条件时重新请求数据
				((FlightTicketInternationalListingActivity) getActivity()).dorequestData();
			}else{
				restroeScreenData();
			}
		}
    			
    }
	/**
	 * Sets the full result that sorting, filtering and restoring start from.
	 */
	public void setresponseData(FlightTicketListingInternationalResponseInfo listingresponse) {
		this.listingresponse = listingresponse;
	}
	public FlightTicketListingInternationalResponseInfo getListingresponse(){
		return listingresponse;
	}
	/**
	 * Listener whose three callbacks all do nothing.
	 */
	FlightTicketListingInterface ticketListingInterface = new FlightTicketListingInterface() {
		public void refreshTitleHbCount(int count) {
		}
		public void changeSearchFlightDate() {
		}
		public void refreshFlightCabinData(Object listingresponsenew) {
		}
	};
	/**
	 * Cleared when a filtered result arrives through listingInterface.
	 */
	public boolean isfirst = true;
	/**
	 * True when the first filter string has a non-empty first comma piece. It makes cabin
	 * regrouping use zzcsscreenscult instead of infoFragment.zzjc.
	 */
	public boolean ishasCsScreen = false;
	/**
	 * 刷新 
	 */
	public void setRefreshViewShow(){
		try {
			// With no sort choice, this only reloads the response that screenflag selects and
			// regroups cabins. Otherwise it re-applies the chosen sort first and restores the sort
			// label.
			if (sortEntityentity == null) {
				lisadapter.updataFlis(screenflag?listingresponsenew1:listingresponse);
				// In filtered mode with a cabin filter, cabins are grouped by the saved filter
				// string. In every other case they are grouped by infoFragment.zzjc.
				if (screenflag&&ishasCsScreen) {
					/** 重新分组刷新舱索数据 **/
					List<FlightInternationalScreenCsGroup> zZcsScreenGroupData = FlightYudingCommonLogic.getInstance().getZZcsScreenGroupData(zzcsscreenscult,screenflag?listingresponsenew1:listingresponse);
					((FlightTicketInternationalListingActivity) getActivity()).infoFragment.refreshCsScreenViewShow(zZcsScreenGroupData);
				}else{
					/** 重新分组刷新舱索数据 **/
					List<FlightInternationalScreenCsGroup> zZcsScreenGroupData = FlightYudingCommonLogic.getInstance().getZZcsScreenGroupData(((FlightTicketInternationalListingActivity) getActivity()).infoFragment.zzjc,screenflag?listingresponsenew1:listingresponse);
					((FlightTicketInternationalListingActivity) getActivity()).infoFragment.refreshCsScreenViewShow(zZcsScreenGroupData);
				}
			}else{
				timetyletv.setVisibility(View.VISIBLE);
				timetyletv.setTextColor(getActivity().getResources().getColor(R.color.promot_text_color));
				timetyletv.setText(sortEntityentity.getPxname());
				String pxzd = sortEntityentity.getPxzd();
				int pxzl = sortEntityentity.getPxzl();
				// Sorting comes before the adapter reload, so the reload shows the new order.
				SortUtils.sortFlightInternationalDataByTime(screenflag?listingresponsenew1.getWfhcjh():listingresponse.getWfhcjh(), pxzl, pxzd);
				lisadapter.updataFlis(screenflag?listingresponsenew1:listingresponse);
				if (screenflag&&ishasCsScreen) {
					/** 重新分组刷新舱索数据 **/
					List<FlightInternationalScreenCsGroup> zZcsScreenGroupData = FlightYudingCommonLogic.getInstance().getZZcsScreenGroupData(zzcsscreenscult,screenflag?listingresponsenew1:listingresponse);
					((FlightTicketInternationalListingActivity) getActivity()).infoFragment.refreshCsScreenViewShow(zZcsScreenGroupData);
				}else{
					/** 重新分组刷新舱索数据 **/
					List<FlightInternationalScreenCsGroup> zZcsScreenGroupData = FlightYudingCommonLogic.getInstance().getZZcsScreenGroupData(((FlightTicketInternationalListingActivity) getActivity()).infoFragment.zzjc,screenflag?listingresponsenew1:listingresponse);
					((FlightTicketInternationalListingActivity) getActivity()).infoFragment.refreshCsScreenViewShow(zZcsScreenGroupData);
				}
			}
		} catch (Exception e) {
		}
		
	};
	
	private boolean booleanListingCanSort(){
		// True when an adapter is set and the response that screenflag selects exists.
		return lisadapter !=null &&(screenflag?listingresponsenew1 !=null:listingresponse !=null);
	}
	/**
	 * Callback for the filtering that doScreen starts. It stores and shows the filtered response,
	 * enters filtered mode, and calls setRefreshViewShow so the current sort and cabin grouping
	 * apply to it.
	 */
	public FlightTicketListingInterface listingInterface = new FlightTicketListingInterface() {
		public void refreshTitleHbCount(int count) {
		}
		public void refreshFlightCabinData(Object object) {
			// The delivered object must be a FlightTicketListingInternationalResponseInfo, or this
			// cast throws ClassCastException.
			listingresponsenew1 = (FlightTicketListingInternationalResponseInfo) object;
			lisadapter.updataFlis(listingresponsenew1);
			screenflag = true;
			isfirst = false;
			setRefreshViewShow();
		}
		public void changeSearchFlightDate() {
		}
	};
	public void setadapter(FlightTickInternationalMoreAdapter adaper) {
		// Sets the listing adapter that each refresh path here reloads. refreshSearchType and
		// booleanListingCanSort are the only members that check it for null.
		this.lisadapter = adaper;
	}
	/**
	 * tagprice alternates between 1 and 2 on each tap of the price button. Each button handler
	 * resets the other two tags to 1.
	 */
	public int tagprice = 1;
	public int tagtime = 1;
	public int tagzdl = 1;
	public void setRefreshSearchRequest(FlightB2GSearchRequest goSearchRequest) {
		this.SearchRequest = goSearchRequest;
	}
	OnClickListener realonclick = new OnClickListener() {
		
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.fragment_myairticketlisting_priveLinal:
				tagtime = 1;
				tagzdl = 1;
				pricestyletv.setVisibility(View.VISIBLE);
				pricestyletv.setTextColor(getActivity().getResources().getColor(R.color.promot_text_color));
				// From 1, the label switches to the tax-excluded text and 2 is sent to both the
				// listing adapter and infoFragment's expandable adapter. From 2, it switches back
				// to 1 with the tax-included label.
				if (tagprice == 1) {
					pricestyletv.setText("不含税价");
					tagprice = 2;
					lisadapter.updatePriceShow(tagprice);
					((FlightTicketInternationalListingActivity) getActivity()).infoFragment.expandlvAdapter.updatePriceShow(tagprice);
				}else if (tagprice == 2) {
					pricestyletv.setText("含税价");
					tagprice = 1;
					lisadapter.updatePriceShow(tagprice);
					((FlightTicketInternationalListingActivity) getActivity()).infoFragment.expandlvAdapter.updatePriceShow(tagprice);
				}
				break;
			case R.id.fragment_myairticketlisting_timeLinal:
				tagprice = 1;
				tagzdl = 1;
				// 在弹窗中选择 排序方式
				timetyletv.setVisibility(View.VISIBLE);
				timetyletv.setTextColor(getActivity().getResources().getColor(R.color.promot_text_color));
				// Opens a bottom dialog that lists sortEntities, with the dialog's title row
				// hidden.
				final CustomDialog dialog = new CustomDialog(getActivity());
				View view = LayoutInflater.from(getActivity()).inflate(R.layout.flight_search_cabinchoose_dialog ,null);
				ListView cabinlist_lv = (ListView) view.findViewById(R.id.flightsearch_cabinlist_lv);
				RelativeLayout flightsearch_cabinlist_titlereal = (RelativeLayout) view.findViewById(R.id.flightsearch_cabinlist_titlereal);
				flightsearch_cabinlist_titlereal.setVisibility(View.GONE);
				
				final FlightTicketListingSortEntityAdapter flightTicketListingSortEntityAdapter = new FlightTicketListingSortEntityAdapter(getActivity());
				cabinlist_lv.setAdapter(flightTicketListingSortEntityAdapter);
				flightTicketListingSortEntityAdapter.updateData(sortEntities);
				cabinlist_lv.setOnItemClickListener(new OnItemClickListener() {

					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// 设置 点击的item 选中 并且 其他所有item 不选中
						for (int i = 0; i < sortEntities.size(); i++) {
							sortEntities.get(i).setIscheckd(false);
						}
						FlightTicketListingSortEntity flightTicketListingSortlvItem = sortEntities.get(position);
						flightTicketListingSortlvItem.setIscheckd(true);
						flightTicketListingSortEntityAdapter.updateData(sortEntities);
						// Records the choice so that setRefreshViewShow can re-apply it when new
						// data arrives.
						sortEntityentity = flightTicketListingSortlvItem;
						String pxzd = flightTicketListingSortlvItem.getPxzd();
						int pxzl = flightTicketListingSortlvItem.getPxzl();
						// 重新排序 刷新数据
						dialog.dismiss();
						timetyletv.setText(flightTicketListingSortlvItem.getPxname());
						// Sorts the response that screenflag selects, then reloads it and regroups
						// cabins the same way setRefreshViewShow does.
						SortUtils.sortFlightInternationalDataByTime(screenflag?listingresponsenew1.getWfhcjh():listingresponse.getWfhcjh(), pxzl, pxzd);
						lisadapter.updataFlis(screenflag?listingresponsenew1:listingresponse);
						if (screenflag&&ishasCsScreen) {
							/** 重新分组刷新舱索数据 **/
							List<FlightInternationalScreenCsGroup> zZcsScreenGroupData = FlightYudingCommonLogic.getInstance().getZZcsScreenGroupData(zzcsscreenscult,screenflag?listingresponsenew1:listingresponse);
							((FlightTicketInternationalListingActivity) getActivity()).infoFragment.refreshCsScreenViewShow(zZcsScreenGroupData);
						}else{
							/** 重新分组刷新舱索数据 **/
							List<FlightInternationalScreenCsGroup> zZcsScreenGroupData = FlightYudingCommonLogic.getInstance().getZZcsScreenGroupData(((FlightTicketInternationalListingActivity) getActivity()).infoFragment.zzjc,screenflag?listingresponsenew1:listingresponse);
							((FlightTicketInternationalListingActivity) getActivity()).infoFragment.refreshCsScreenViewShow(zZcsScreenGroupData);
						}
					}
				});
				dialog.setContentView(view);
				dialog.setType(1);
				dialog.setCanceledOnTouchOutside(true);
				dialog.showDialogBottom();
				break;

            case R.id.fragment_myairticketlisting_screeninglineal:
            	// In filtered mode the dialog opens on the filtered response, and falls back to
            	// the full one when that has no flights. toScreenActivity shows a toast if the
            	// response it receives is empty too.
            	if (screenflag) {
            		if(listingresponsenew1==null ||listingresponsenew1.getWfhcjh()==null||listingresponsenew1.getWfhcjh().isEmpty()){
            			toScreenActivity(listingresponse);
            		}else
            		toScreenActivity(listingresponsenew1);
				}else
                toScreenActivity(listingresponse);
                break;
			default:
				break;
			}
		}
	};

    /**
     * 搜索请求带有舱位等级筛选条件时 显示筛选图标
     */
    private void initSort_screenimg() {
        // Reads the shared cached request, not SearchRequest. While listingresponsenew1 is the
        // same object as listingresponse, sorting the filtered list also reorders the full one.
        FlightB2GSearchRequest b2gsearchrequest = CacheFlightCommonData.goSearchRequest;
        if(b2gsearchrequest!=null){
            String cwdjsxtj = b2gsearchrequest.getCwdjsxtj();
            if(!TextUtils.isEmpty(cwdjsxtj)){
                sort_screenimg.setVisibility(View.VISIBLE);
                screenflag =true;
                listingresponsenew1 = listingresponse;
            }
        }

    }
	public void refreshSearchType(int flightinternationalsearchtype) {
		// Stores the type and forwards it to the adapter when one is set. Without an adapter, the
		// type is only stored.
		this.flightinternationalsearchtype = flightinternationalsearchtype;
		if (lisadapter!=null) {
			lisadapter.updateFlightInternationalSearchType(flightinternationalsearchtype);
		}
	}
}
