/*
 * Drives the filter bar above an international hotel list: a sort tab opens a bottom dialog of
 * seven sort rows, and a star-and-price tab opens a dialog with a star grid and a price range bar.
 * Choices are written into the hotel list request or search cache held by the HotelCache
 * singleton. The host activity, HotelInternationalListActivity or HotelAgreementListActivity, is
 * then asked to reload. Dialog base data is read from the cache, fetched first when absent, and
 * cloned; edits are made on the clone, which confirm stores back in the cache. Tab colours and
 * flag icons follow the request and are recomputed on view creation and after a sort or price
 * choice.
 */
package cn.fenritor.android.hotel.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.hotel.activity.HotelAgreementListActivity;
import cn.fenritor.android.hotel.activity.HotelInternationalListActivity;
import cn.fenritor.android.hotel.adapter.HotelGroupDataTitleAdapter;
import cn.fenritor.android.hotel.adapter.HotelScreenDataAdapter;
import cn.fenritor.android.hotel.entity.BaseDataFacilitie;
import cn.fenritor.android.hotel.entity.BaseDataStar;
import cn.fenritor.android.hotel.entity.BaseDataTheme;
import cn.fenritor.android.hotel.entity.GroupDataTitleBrand;
import cn.fenritor.android.hotel.entity.HotelCacheSearch;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.hotel.logic.HotelSearchLogic;
import cn.fenritor.android.hotel.request.GetHotelListRequest;
import cn.fenritor.android.hotel.response.HotelBaseDataListResponse;
import cn.fenritor.android.libary.customview.RangeSeekbar;
import cn.fenritor.android.libary.customview.ScrollViewForGridView;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Handles clicks for the order and star-and-price tabs itself; dialog rows and buttons use their
 * own anonymous listeners.
 */
public class HotelInternationalListFilterFragment extends Fragment implements View.OnClickListener{
	/**
	 * Request object taken from the cache singleton when the fragment is constructed. hotelSorting
	 * writes the sort code into it and the tab refreshers read its conditions, so a request
	 * replaced later in the cache is not seen through this field.
	 */
	private GetHotelListRequest request = HotelCache.getInstance().getHotelListRequest();	
	private View rootView;
	private TextView order;
    private  CustomDialog sortDialog;
	private TextView sort;
	private TextView xingji;
	private ImageView sort_flag;
	private ImageView xingji_flag;
	/**
	 * Check-mark images of the sort dialog, in the same row order as the text list built in
	 * initDialogview: 0 default or distance, 1 and 2 price up and down, 3 and 4 star up and down,
	 * 5 and 6 rating up and down. initSelecd indexes into it, so it must be filled before the
	 * first refreshChooseShow call.
	 */
	private List<ImageView> hintimage;
	/**
	 * Star grid adapter built by initStrAdapter; it stays as it was when the star list is null or
	 * empty.
	 */
	private ArrayAdapter<BaseDataStar>  strAdapter;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The views are bound before refreshScreen and initSortDialog run, because those calls
		// recolour the tabs, and initSortDialog sets the order tab text through initSelecd.
		rootView = inflater.inflate(R.layout.hotel_internationallist_filter_fragment, container, false);
		order = (TextView) rootView.findViewById(R.id.hotel_list_filter_fragment_order);
		sort = (TextView) rootView.findViewById(R.id.hotel_list_filter_fragment_screen);
		xingji = (TextView) rootView.findViewById(R.id.hotel_list_filter_fragment_xingji);
		sort_flag = (ImageView) rootView.findViewById(R.id.hotel_list_filter_fragment_screen_flag);
		xingji_flag = (ImageView) rootView.findViewById(R.id.hotel_list_filter_fragment_xingji_flag);

		rootView.findViewById(R.id.hotel_list_filter_fragment_order_layout).setOnClickListener(this);
		rootView.findViewById(R.id.hotel_list_filter_fragment_xingjiorprice_layout).setOnClickListener(this);
		// Only the order and star-and-price tabs get this fragment as click listener; the screen
		// tab is hidden.
		rootView.findViewById(R.id.hotel_list_filter_fragment_screen_layout).setVisibility(View.GONE);
		
		refreshScreen();
		refreshxjScreen();
		initSortDialog();
		return rootView;
	}

	/**
	 * Colours one tab by index: 0 order, 1 screen, 2 star-and-price. A selected tab gets the price
	 * colour and an unselected one white; any other index changes nothing.
	 */
	private void refreshChoose(int index, boolean isselect) {
		int chooseColor = getActivity().getResources().getColor(R.color.price_color);
		int unChooseColor = getActivity().getResources().getColor(R.color.white);
		if(index == 0){
			order.setTextColor(isselect ? chooseColor : unChooseColor);
		}
		if(index == 1){
			sort.setTextColor(isselect ? chooseColor : unChooseColor);
		}
		if(index == 2){
			xingji.setTextColor(isselect ? chooseColor : unChooseColor);
		}
	}

	/**
	 * Builds the bottom sort dialog once per view creation; initDialogview wires its rows and
	 * highlights the row matching the current sort code right away.
	 */
	private void initSortDialog(){
		sortDialog 	= new CustomDialog(getActivity());
		sortDialog.setTitle("排序选择");
		sortDialog.setType(1);
		sortDialog.showCloseIcon();
		View view = sortDialog.setCustomView(R.layout.hotel_list_sort_popwindow);
		initDialogview(view);
	}
	
	private void initDialogview(View pop) {
		// hintlist and hintimage are filled in step, one entry per row, so index n in both refers
		// to the same row; refreshChooseShow relies on this order.
		final List<TextView> hintlist = new ArrayList<TextView>();
		hintimage = new ArrayList<ImageView>();
		
		final RelativeLayout unlimited_layout=(RelativeLayout) pop.findViewById(R.id.hotel_list_sort_popwind_unlimited_layout);
		TextView unlimited_hint=(TextView) pop.findViewById(R.id.hotel_list_sort_popwind_unlimited_hint);
		ImageView unlimited_hint_img=(ImageView) pop.findViewById(R.id.hotel_list_sort_popwind_unlimited_hint_img);

		// With both coordinate fields present, the first row reads as the distance label instead
		// of the layout's default text.
		if(StringUtils.isNotBlank(request.getBdjd())&& StringUtils.isNotBlank(request.getBdwd())){
			SetViewUtils.setView(unlimited_hint, getString(R.string.hotel_destance));
		}
		hintlist.add(unlimited_hint);
		hintimage.add(unlimited_hint_img);
		final RelativeLayout price_up_layout=(RelativeLayout) pop.findViewById(R.id.hotel_list_sort_popwind_price_up_layout);
		TextView price_up_hint=(TextView) pop.findViewById(R.id.hotel_list_sort_popwind_price_up_hint);
		ImageView price_up_img=(ImageView) pop.findViewById(R.id.hotel_list_sort_popwind_price_up_img);

		hintlist.add(price_up_hint);
		hintimage.add(price_up_img);
		final RelativeLayout price_down_layout=(RelativeLayout) pop.findViewById(R.id.hotel_list_sort_popwind_price_down_layout);
		TextView price_down_hint=(TextView) pop.findViewById(R.id.hotel_list_sort_popwind_price_down_hint);
		ImageView price_down_hint_img=(ImageView) pop.findViewById(R.id.hotel_list_sort_popwind_price_down_hint_img);

		hintlist.add(price_down_hint);
		hintimage.add(price_down_hint_img);
		final RelativeLayout star_up_layout=(RelativeLayout) pop.findViewById(R.id.hotel_list_sort_popwind_star_up_layout);
		TextView star_up_hint=(TextView) pop.findViewById(R.id.hotel_list_sort_popwind_star_up_hint);
		ImageView star_up_hint_img=(ImageView) pop.findViewById(R.id.hotel_list_sort_popwind_star_up_hint_img);

		hintlist.add(star_up_hint);
		hintimage.add(star_up_hint_img);
		final RelativeLayout star_down_layout=(RelativeLayout) pop.findViewById(R.id.hotel_list_sort_popwind_star_down_layout);
		TextView star_down_hint=(TextView) pop.findViewById(R.id.hotel_list_sort_popwind_star_down_hint);
		ImageView star_down_hint_img=(ImageView) pop.findViewById(R.id.hotel_list_sort_popwind_star_down_hint_img);

		hintlist.add(star_down_hint);
		hintimage.add(star_down_hint_img);
		//评分升序
		final RelativeLayout pingfen_up_layout=(RelativeLayout) pop.findViewById(R.id.hotel_list_sort_popwind_pinfen_up_layout);
		TextView pingfen_up_hint=(TextView) pop.findViewById(R.id.hotel_list_sort_popwind_pingfen_up_hint);
		ImageView pingfen_up_hint_img=(ImageView) pop.findViewById(R.id.hotel_list_sort_popwind_pingfen_up_hint_img);
		
		hintlist.add(pingfen_up_hint);
		hintimage.add(pingfen_up_hint_img);
		pingfen_up_layout.setVisibility(View.VISIBLE);
		//评分降序
		final RelativeLayout pingfen_down_layout=(RelativeLayout) pop.findViewById(R.id.hotel_list_sort_popwind_pinfen_down_layout);
		TextView pingfen_down_hint=(TextView) pop.findViewById(R.id.hotel_list_sort_popwind_pingfen_down_hint);
		ImageView pingfen_down_hint_img=(ImageView) pop.findViewById(R.id.hotel_list_sort_popwind_pingfen_down_hint_img);
		
		hintlist.add(pingfen_down_hint);
		hintimage.add(pingfen_down_hint_img);
		pingfen_down_layout.setVisibility(View.VISIBLE);	
		// Highlights the row for the sort code already in the request, so reopening the dialog
		// shows the earlier choice.
		refreshChooseShow(hintlist);
		
		View.OnClickListener ocl_pop =new View.OnClickListener() {
					
			@Override
			public void onClick(View arg0) {
				switch(arg0.getId()){
				case R.id.hotel_list_sort_popwind_unlimited_layout:
					// The first row sends "+3" when coordinates exist and clears the sort code otherwise;
					// refreshChooseShow then highlights the row that matches the code now stored.
					if(StringUtils.isNotBlank(request.getBdjd())&& StringUtils.isNotBlank(request.getBdwd())){
						hotelSorting("+3");
					}else{
						hotelSorting(null);
					}
					refreshChooseShow(hintlist);
					sortDialog.dismiss();
					break;
				// Each remaining row maps to a fixed code: price up +1, price down -1, star up +2,
				// star down -2, rating up +4, rating down -4. The code is stored and the list
				// reloaded before the highlight is redrawn from the stored code.
				case R.id.hotel_list_sort_popwind_price_up_layout:
					hotelSorting("+1");
					refreshChooseShow(hintlist);
					sortDialog.dismiss();
					break;
				case R.id.hotel_list_sort_popwind_price_down_layout:
					hotelSorting("-1");
					refreshChooseShow(hintlist);
					sortDialog.dismiss();
					break;
				case R.id.hotel_list_sort_popwind_star_up_layout:
					hotelSorting("+2");
					refreshChooseShow(hintlist);
					sortDialog.dismiss();
					break;
				case R.id.hotel_list_sort_popwind_star_down_layout:
					hotelSorting("-2");
					refreshChooseShow(hintlist);
					sortDialog.dismiss();
					break;
				// Here the dialog is dismissed before the highlight is redrawn; the highlight
				// lives in the dialog's own views, so it still shows when the dialog next opens.
				case R.id.hotel_list_sort_popwind_pinfen_up_layout:
					hotelSorting("+4");
					sortDialog.dismiss();
					refreshChooseShow(hintlist);
					break;
				case R.id.hotel_list_sort_popwind_pinfen_down_layout:
					hotelSorting("-4");
					sortDialog.dismiss();	
					refreshChooseShow(hintlist);					
					break;
				}
			}
		};
		unlimited_layout.setOnClickListener(ocl_pop);
		price_up_layout.setOnClickListener(ocl_pop);
		price_down_layout.setOnClickListener(ocl_pop);
		star_up_layout.setOnClickListener(ocl_pop);
		star_down_layout.setOnClickListener(ocl_pop);
		pingfen_up_layout.setOnClickListener(ocl_pop);
		pingfen_down_layout.setOnClickListener(ocl_pop);

	
	}
	
	/**
	 * Resets every row to black text with a hidden check mark, then marks only row pos with the
	 * theme colour and its image. It also puts titelview on the order tab and colours that tab as
	 * selected, whatever code was chosen. pos must be a valid index, 0 to 6, into both lists.
	 */
	private void initSelecd(int pos,String titelview,List<TextView> hintlist){
		for (TextView view : hintlist) {
			view.setTextColor(Color.BLACK);
		}
		for (int i = 0; i < hintimage.size(); i++) {
			hintimage.get(i).setVisibility(View.INVISIBLE);
		}
				
		hintlist.get(pos).setTextColor(getActivity().getResources().getColor(R.color.topview_bg_color));
		
		SetViewUtils.setView(order, titelview);
		refreshChoose(0, true);
		hintimage.get(pos).setVisibility(View.VISIBLE);
	}


	/**
	 * Stores the sort code, null meaning none, in the shared request and asks the host to reload
	 * with refreshView(false, 0). With any other host the code is stored but nothing reloads.
	 */
	private void hotelSorting(String orderBy) {
		request.setPxgz(orderBy);
		if (getActivity() instanceof HotelInternationalListActivity) {
			((HotelInternationalListActivity) getActivity()).refreshView(false, 0);
		} else if(getActivity() instanceof HotelAgreementListActivity) {
			((HotelAgreementListActivity)getActivity()).refreshView(false, 0);
		}
	}

	/**
	 * Maps the stored code to a row: +1 to 1, -1 to 2, +2 to 3, -2 to 4, +4 to 5, -4 to 6. Any
	 * other value, including +3 and null, lands on row 0. That row is labelled as distance when
	 * the cached request holds both coordinates and as the default otherwise. For example, code +3
	 * with coordinates present highlights row 0 with the distance text.
	 */
	private void refreshChooseShow(List<TextView> hintlist){
		if ("+1".equals(request.getPxgz())) {
			initSelecd(1,getString(R.string.hotel_price_up),hintlist);
		} else if ("-1".equals(request.getPxgz())) {
			initSelecd(2,getString(R.string.hotel_price_down),hintlist);
		} else if ("+2".equals(request.getPxgz())) {
			initSelecd(3,getString(R.string.hotel_star_up),hintlist);
		} else if ("-2".equals(request.getPxgz())) {
			initSelecd(4,getString(R.string.hotel_star_down),hintlist);
		} else if ("+4".equals(request.getPxgz())) {
			initSelecd(5,getString(R.string.hotel_pingfen_up),hintlist);
		}
		else if ("-4".equals(request.getPxgz()))  {
			initSelecd(6,getString(R.string.hotel_pingfen_down),hintlist);
		}else if(StringUtils.isNotBlank(HotelCache.getInstance().getHotelListRequest().getBdwd())&& StringUtils.isNotBlank(HotelCache.getInstance().getHotelListRequest().getBdjd()))
		{
			initSelecd(0,getString(R.string.hotel_destance),hintlist);
		}
		else {
			initSelecd(0,"推荐排序",hintlist);
		}
	}
	/**
	 * Shows the screen flag and colours tab 1 according to isNoInternationalConditions on the
	 * request.
	 */
	public void refreshScreen() {
		SetViewUtils.setVisible(sort_flag, request.isNoInternationalConditions());
		refreshChoose(1, request.isNoInternationalConditions());
	}
	/**
	 * Shows the star flag and colours tab 2 according to the star-and-price conditions; also
	 * called again after the price dialog is confirmed.
	 */
	public void refreshxjScreen(){
		SetViewUtils.setVisible(xingji_flag, request.isxingjiandpriceConditions());
		refreshChoose(2, request.isxingjiandpriceConditions());
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.hotel_list_filter_fragment_order_layout:
			//排序类型选择
			sortDialog.showDialogBottom();
			break;
		case R.id.hotel_list_filter_fragment_xingjiorprice_layout:
			// Cached base data, fetched first when absent; either way the dialog receives a clone.
			// A CloneNotSupportedException is printed and no dialog opens.
			HotelBaseDataListResponse baseDataListResponse = HotelCache.getInstance().getBaseData(true);
			try {
				if(baseDataListResponse==null){
					// The callback re-reads the cache after a successful fetch and opens the
					// dialog with a clone of it; on failure no dialog opens.
					HotelLogic.getHotelBaseData(getActivity(), true, new MemberLoginLogic.LoginCallBack() {
						
						@Override
						public void execut(boolean isSuccess) {
							if(isSuccess){
								HotelBaseDataListResponse baseData = HotelCache.getInstance().getBaseData(true);
								try {
									HotelBaseDataListResponse clone = baseData.clone();
									showPriceandStarPopwindow(clone);
								} catch (CloneNotSupportedException e) {
									e.printStackTrace();
								}
							}
						}
					}, true);
				}else{
					HotelBaseDataListResponse clone = baseDataListResponse.clone();
					showPriceandStarPopwindow(clone);
				}
			} catch (CloneNotSupportedException e) {
				e.printStackTrace();
			}	
			break;
		case R.id.hotel_list_filter_fragment_screen_layout:
			// Same fetch-then-clone path as above, opening the facilities and themes dialog
			// instead.
			HotelBaseDataListResponse baseDataListResponse1 = HotelCache.getInstance().getBaseData(true);
			try {
				if(baseDataListResponse1==null){
					HotelLogic.getHotelBaseData(getActivity(), true, new MemberLoginLogic.LoginCallBack() {
						
						@Override
						public void execut(boolean isSuccess) {
							if(isSuccess){
								HotelBaseDataListResponse baseData = HotelCache.getInstance().getBaseData(true);
								try {
									HotelBaseDataListResponse clone = baseData.clone();
									showScreenPopwindow(clone);
								} catch (CloneNotSupportedException e) {
									e.printStackTrace();
								}
							}
						}
					},true);
				}else{
					HotelBaseDataListResponse clone = baseDataListResponse1.clone();
					showScreenPopwindow(clone);
				}	
			} catch (CloneNotSupportedException e) {
				e.printStackTrace();
			}
			break;
		}
		
	}
	/**
	 * Two-pane dialog: the left list shows group titles and the right list the items of the
	 * selected group, both backed by the clone.
	 */
	private void showScreenPopwindow(final HotelBaseDataListResponse clone) {
		View screenpop = LayoutInflater.from(getActivity()).inflate(R.layout.hotellistshaixuanpopwindow_layout, null);
		final ListView layout_onelv=(ListView) screenpop.findViewById(R.id.hotellistpositionpopwindow_layout_onelv);
		final ListView layout_twolv=(ListView) screenpop.findViewById(R.id.hotellistpositionpopwindow_layout_twolv);
		TextView cleanbutton=(TextView) screenpop.findViewById(R.id.hotellistpriceandstartpopwindow_layout_cleanbutton);
		TextView quedingbutton=(TextView) screenpop.findViewById(R.id.hotellistpriceandstartpopwindow_layout_quedingbutton);
		final CustomDialog screendialog = new CustomDialog(getActivity());
		screendialog.setContentView(screenpop);
		final List<GroupDataTitleBrand> titlebrands = new ArrayList<GroupDataTitleBrand>();
	
		// A group is added only when its list is non-empty. Facilities get flag 1 and start
		// selected, themes get flag 2, and updateDataBrand picks the right-hand data by that flag.
		final ArrayList<BaseDataFacilitie> ssjh = clone.getSsjh();
		if (ssjh !=null && !ssjh.isEmpty()) {
			GroupDataTitleBrand titlebrand = new GroupDataTitleBrand();
			titlebrand.setChildtitle("设施服务");
			titlebrand.setSsjh(ssjh);
			titlebrand.setFlag(1);
			titlebrand.setIscheck(true);
			titlebrands.add(titlebrand);
		}
		final ArrayList<BaseDataTheme> ztjh = clone.getZtjh();
		if (ztjh!=null && !ztjh.isEmpty()) {
			GroupDataTitleBrand zttitlebrand = new GroupDataTitleBrand();
			zttitlebrand.setChildtitle("主题");
			zttitlebrand.setZtjh(ztjh);
			zttitlebrand.setFlag(2);
			titlebrands.add(zttitlebrand);
		}
		final HotelGroupDataTitleAdapter titleAdapter =new HotelGroupDataTitleAdapter(getActivity());
		layout_onelv.setAdapter(titleAdapter);
		titleAdapter.updateData(titlebrands);
		final HotelScreenDataAdapter screenDataAdapter=new HotelScreenDataAdapter(getActivity(),titleAdapter);
		layout_twolv.setAdapter(screenDataAdapter);	
		screenDataAdapter.updateResponseData(clone);
		
		// Loads the first group's items into the right pane.
		updateDataBrand(titlebrands, screenDataAdapter, 0);
		layout_onelv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	@Override
		public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
		// Single selection: all groups are unchecked before the tapped one is checked. The right
		// list is then refilled and scrolled back to the top.
		for (int i = 0; i < titlebrands.size(); i++) {
			titlebrands.get(i).setIscheck(false);
		}
		titlebrands.get(position).setIscheck(true);
		titleAdapter.updateData(titlebrands);
		updateDataBrand(titlebrands, screenDataAdapter, position);
		layout_twolv.setSelection(0);
		}
	});
		//清除按钮
		cleanbutton.setOnClickListener(new View.OnClickListener() {
				@Override
			public void onClick(View v) {
				// Clears facility and theme checks on the clone only; the cache is unchanged until
				// confirm.
				clone.cleanFasChecked();
				clone.cleanThemeChecked();
				titleAdapter.notifyDataSetChanged();
				screenDataAdapter.notifyDataSetChanged();
			}
			});
		
		//确定按钮
		quedingbutton.setOnClickListener(new View.OnClickListener() {
					
				@Override
			public void onClick(View v) {
					// Stores the edited clone as the cached base data. Only the international host
					// then reloads, via doHotelrefreshScreen; the agreement host just closes the
					// dialog.
					HotelCache.getInstance().setBaseData(clone, true);
				if(getActivity() instanceof HotelInternationalListActivity){					
					((HotelInternationalListActivity)getActivity()).doHotelrefreshScreen();
				}else if(getActivity() instanceof HotelAgreementListActivity){
					
				}
				screendialog.dismiss();	
			}
		});
		screendialog.setType(1);
		// The dialog is shown from the bottom using the height of the filter bar's root view.
		int viewheight = rootView.getHeight();
		screendialog.showDialogBottom(viewheight);
		
	}
	
	/**
	 * Sends the chosen group's list to the right pane by flag: 1 facilities, 2 themes, anything
	 * else the brand list with type 0.
	 */
	private void updateDataBrand(List<GroupDataTitleBrand> titlebrands,HotelScreenDataAdapter screenDataAdapter,int index) {
		GroupDataTitleBrand groupDataTitleBrand = titlebrands.get(index);
		if (groupDataTitleBrand.getFlag() == 1) {
			screenDataAdapter.updateDataSheshi(groupDataTitleBrand.getSsjh(),1);
		}else if (groupDataTitleBrand.getFlag() == 2) {
			screenDataAdapter.updateDataZhuti(groupDataTitleBrand.getZtjh(),2);
		}else{
			screenDataAdapter.updateDataBrand(groupDataTitleBrand.getDajh(),0);
		}
	}
		
   /**
    * Star grid plus a range bar of price marks, both seeded from the cache and applied on confirm.
    */
   private void showPriceandStarPopwindow(final HotelBaseDataListResponse baseDataListResponse){
	   View pop=LayoutInflater.from(getActivity()).inflate(R.layout.hotellistpriceandstartpopwindow_layout, null);
	   final CustomDialog priceandstarscreendialog = new CustomDialog(getActivity());
	   priceandstarscreendialog.setContentView(pop);
	   //星级筛选
	   ScrollViewForGridView stargridview=(ScrollViewForGridView) pop.findViewById(R.id.hotel_screen_item_fragment_startgridview);
	   // The star grid is attached only when a star adapter exists.
	   initStrAdapter(1,baseDataListResponse);
	   if(strAdapter!=null){
		   stargridview.setAdapter(strAdapter);
	   }
		   
	   //价格轴
	   final RangeSeekbar seekbar=(RangeSeekbar) pop.findViewById(R.id.hotelticket_price_seekbar);
	   final TextView leftpricetv=(TextView) pop.findViewById(R.id.hotel_screen_item_fragment_leftprice);
	   final TextView rightpricetv=(TextView) pop.findViewById(R.id.hotel_screen_item_fragment_rightprice);
	   seekbar.setIsShowCursorText(false);
	   final List<String> priceids=new ArrayList<String>();
	   // Keeps every multiple of 50 from 0 to 1000 as a mark and turns 1050 into the open end.
	   // That gives 22 marks, with index 21 meaning no upper limit; for example, i = 1000 gives
	   // mark 1000 at index 20.
	   for (int i = 0; i <= 1050; i++) {
		// 每50元一个刻度，最后一个为不限
			int yushu = i % 50;
			if (yushu == 0) {
				if (i == 1050) {
					priceids.add("不限");
				} else {
					priceids.add(String.valueOf(i));
				}
			}   
	}
	   
	   String leftprice = "0";// 左侧价格
	   String rightprice = "不限";// 右侧价格
	   GetHotelListRequest hotelListRequest = HotelCache.getInstance().getHotelListRequest();
	   String jgs = hotelListRequest.getJgs();
	   String jgz = hotelListRequest.getJgz();
	   // Stored bounds seed the cursors; an upper bound of 9999999 is shown as the open end,
	   // matching what confirm writes for it.
	   if (!TextUtils.isEmpty(jgs)) {
		leftprice = jgs;
	   }
	   if (!TextUtils.isEmpty(jgz)) {
		if ("9999999".equals(jgz)) {
			rightprice = "不限";
		} else {
			rightprice = jgz;
		}
		
	   }
	   String[] priceRangeArrays = new String[priceids.size()];
	   priceids.toArray(priceRangeArrays);
	   seekbar.setTextMarks(priceRangeArrays);
	   // A stored price that is not one of the marks, such as 120, gives indexOf -1, which is
	   // passed to the seek bar unchanged.
	   int indexOfleft = priceids.indexOf(leftprice);
	   seekbar.setLeftSelection(indexOfleft);// 价格轴左侧
	   leftpricetv.setText("¥" + leftprice);
	   // The tags hold the raw mark, a number string or the open-end text. Confirm reads these
	   // tags rather than the shown text with its currency sign.
	   leftpricetv.setTag(leftprice);
	   int indexOf = priceids.indexOf(rightprice);
	   seekbar.setRightSelection(indexOf);
	   if ("不限".equals(rightprice)) {
		SetViewUtils.setView(rightpricetv, "不限");
		rightpricetv.setTag("不限");
	   } else {
		SetViewUtils.setView(rightpricetv, "¥" + rightprice);
		rightpricetv.setTag(rightprice);
	   }
	   // 同步价格文字和Tag
	   seekbar.setOnCursorChangeListener(new RangeSeekbar.OnCursorChangeListener() {
			
			@Override
			public void onRightCursorChanged(int location, String textMark) {
				// The open end is shown without a currency sign and tagged as is, so confirm can
				// recognise it.
				if("不限".equals(textMark)){
					SetViewUtils.setView(rightpricetv, "不限");
					rightpricetv.setTag("不限");
				}else{
					SetViewUtils.setView(rightpricetv, "¥"+textMark);
					rightpricetv.setTag(textMark);
				}
				
				
			}
			
			@Override
			public void onLeftCursorChanged(int location, String textMark) {
				SetViewUtils.setView(leftpricetv, "¥"+textMark);
				leftpricetv.setTag(textMark);
			}
		});
	   
	   // 清除按钮
	   pop.findViewById(R.id.hotellistpriceandstartpopwindow_layout_cleanbutton).setOnClickListener(new View.OnClickListener() {
				
			@Override
		public void onClick(View v) {
				// Resets the cursors to the first and last marks, 0 and the open end. It also
				// clears price and star checks on the passed-in base data before redrawing the
				// grid.
				seekbar.setLeftSelection(0);
				leftpricetv.setText("¥0");
				leftpricetv.setTag("0");
				seekbar.setRightSelection(priceids.size() - 1);
				SetViewUtils.setView(rightpricetv, "不限");
				rightpricetv.setTag("不限");
				baseDataListResponse.cleanPriceChecked();
				baseDataListResponse.cleanHotelStarChecked();
				if (strAdapter!=null) {
					strAdapter.notifyDataSetChanged();
				}
							
			}
		});
	   // 确定按钮
	   pop.findViewById(R.id.hotellistpriceandstartpopwindow_layout_quedingbutton).setOnClickListener(new View.OnClickListener() {
		
			@Override
			public void onClick(View v) {
				// Only the international host applies the dialog; with the agreement host confirm
				// just closes it.
				if(getActivity() instanceof HotelInternationalListActivity){
					// Price checks are cleared on the base data before it is cached; the price
					// range is taken from the range bar tags instead.
					baseDataListResponse.cleanPriceChecked();
					HotelCache.getInstance().setBaseData(baseDataListResponse, true);
					String leftpricetag = (String) leftpricetv.getTag();
					String rightpricetag = (String) rightpricetv.getTag();
					HotelCacheSearch cacheSearch = HotelCache.getInstance().getCacheSearch();
					cacheSearch.setJgs(leftpricetag);
					// The open end is stored as 9999999, and the full range, 0 to the open end,
					// clears both bounds so no price condition remains. For example, tags 200 and
					// the open end give jgs 200 and jgz 9999999.
					if("不限".equals(rightpricetag)){
						cacheSearch.setJgz("9999999");	
					}else{
						cacheSearch.setJgz(rightpricetag);
					}
					if("0".equals(leftpricetag)&&"不限".equals(rightpricetag)){
						cacheSearch.setJgs(null);
						cacheSearch.setJgz(null);
					}
					// formatScreenRequest then runs with 2 on the cache, after which the star tab
					// is recoloured and the list reloaded.
					HotelSearchLogic.formatScreenRequest(2, HotelCache.getInstance());
					refreshxjScreen();
					((HotelInternationalListActivity)getActivity()).refreshView(false, 0);
					
				}else if(getActivity() instanceof HotelAgreementListActivity) {
					
				}
				priceandstarscreendialog.dismiss();	}
		});
	   
	   // Shown from the bottom with the filter bar's height, like the screen dialog.
	   priceandstarscreendialog.setType(1);
	   int viewheight = rootView.getHeight();
	   priceandstarscreendialog.showDialogBottom(viewheight);
		   
   }

	/**
	 * Builds the star grid adapter over the response's star list; type is passed on to isCancelAll
	 * when a star is unchecked. Returns without touching strAdapter when the list is null or
	 * empty.
	 */
	private void initStrAdapter(final int type,final HotelBaseDataListResponse response){
	
		final ArrayList<BaseDataStar> strs = response.getXjjh();
		if(strs == null || strs.isEmpty()){
			return;
		}
		strAdapter = new ArrayAdapter<BaseDataStar>(getActivity(), R.layout.hotel_screen_item, strs){
			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {
				if(convertView == null) {
					// Fresh cells get a fixed 40dp row height. The cell is cast to TextView below,
					// so the item layout's root must be a TextView.
					convertView = LayoutInflater.from(getActivity()).inflate(R.layout.hotel_screen_item, null);
					AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int)getActivity().getResources().getDimension(R.dimen.dp_40));
					convertView.setLayoutParams(params);
				}
				final BaseDataStar item = strs.get(position);
				// A null entry yields a disabled, unfocusable cell with no text or listener set
				// here.
				convertView.setEnabled(item != null);
				convertView.setFocusable(item == null ? false : true);
				if(item != null){
					((TextView)convertView).setText(item.getXjmc());
					if(item.isChecked()){
						((TextView)convertView).setTextColor(getActivity().getResources().getColor(R.color.topview_bg));
						convertView.setBackgroundResource(R.drawable.border_blue_rd3);
					}else{
						((TextView)convertView).setTextColor(getActivity().getResources().getColor(R.color.text_dark_gray));
						convertView.setBackgroundResource(R.drawable.border_stroke_grey3);
					}
					convertView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							// Entry 0 acts as the catch-all: tapping it unchecks every star and
							// checks only itself. Tapping any other entry unchecks entry 0 and
							// toggles the tapped star; when it unchecks, the response is told
							// through isCancelAll.
							if(position == 0){
								for (BaseDataStar item1 : strs) {
									if(item1 != null){
										item1.setChecked(false);
									}
								}
								strs.get(0).setChecked(true);
							}else{
								strs.get(0).setChecked(false);
								if(item.isChecked()){
									item.setChecked(false);
									response.isCancelAll(type);
								}else{
									item.setChecked(true);
								}
							}
							// Redraws the grid so colours and borders follow the new checked
							// states.
							strAdapter.notifyDataSetChanged();
						}
					});
				}
				return convertView;
			}
		};
	}
}
